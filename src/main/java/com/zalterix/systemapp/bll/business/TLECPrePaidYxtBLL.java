/*
 * Renders the EC prepaid configuration as text. initalize fetches the DAL bean, then
 * loadPrePaidConfig queries every prepaid config row and feeds the list to a FreeMarker template
 * loaded from the classpath. The template directory and file name come from ConfigHelper when the
 * instance is built.
 */
package com.zalterix.systemapp.bll.business;

import com.lxt2.common.base.BaseBLL;
import com.lxt2.common.common.util.ConfigHelper;
import com.zalterix.systemapp.ibll.business.ITLECPrePaidYxtBLL;
import com.zalterix.systemapp.idal.business.ITLECPrePaidYxtDAL;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TLECPrePaidYxtBLL extends BaseBLL implements
		ITLECPrePaidYxtBLL {

	private static final Logger log = LoggerFactory.getLogger(TLECPrePaidYxtBLL.class);
	ITLECPrePaidYxtDAL iTLECPrePaidYxtDAL;
	
	/**
	 * Resolved once per instance from group "11" of the templatePath settings, so a changed
	 * setting is seen only by a new instance.
	 */
	private final String TEMPLATE_PATH = ConfigHelper.getValueByArgs(
            "11", "templatePath","TEMPLATE_PATH");
	
	private final String ECPREPAID_TEMPLATE = ConfigHelper
            .getValueByArgs("11", "templatePath", "ECPREPAID");

	
	@Override
	public void initalize() {
		this.iTLECPrePaidYxtDAL = ctx.getBean(
                "TLECPrePaidYxtDAO", ITLECPrePaidYxtDAL.class);
        mainDAL = iTLECPrePaidYxtDAL;
		
	}
	/**
	 * 
	 * loadPrePaidConfig
	 * @see com.zalterix.systemapp.ibll.business.ITLECPrePaidYxtBLL#loadPrePaidConfig()
	 */
	@Override
	public String loadPrePaidConfig() throws Exception {
		// Any failure is logged and passed on, so no empty configuration is taken for a rendered one.
		String str = "";
		try {
			List prePaidList = iTLECPrePaidYxtDAL.queryECPayPaidConfig();
			
			// A new Configuration is built on each call, so the template is read from the
			// classpath every time and not cached here.
			Configuration cfg = new Configuration();
			cfg.setEncoding(Locale.getDefault(), "GBK");
			cfg.setClassForTemplateLoading(this.getClass(),
	                TEMPLATE_PATH);
			Template temp = cfg.getTemplate(ECPREPAID_TEMPLATE);// 读取模板
			Map<String, Object> root = new HashMap<String, Object>();
			// The template reads the rows under the name PrePaidList, so renaming this key breaks
			// the template.
			root.put("PrePaidList", prePaidList);

			StringWriter writer = new StringWriter();
			temp.process(root, writer);
			str = writer.toString();			
		} catch (Exception e) {
			
			log.error(e.getMessage(), e);
			throw e;
		}
		return str;
	}
	
}
