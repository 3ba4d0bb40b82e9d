/*
 * Renders the filing signature configuration. After initalize fetches the DAL bean,
 * loadFilingSignatureConfig queries all filing signature rows, passes them to a FreeMarker
 * template loaded from the classpath and returns the output as a string. The template directory
 * and name are read from ConfigHelper when the instance is built.
 */
package com.zalterix.systemapp.bll.business;

import com.lxt2.common.base.BaseBLL;
import com.lxt2.common.common.util.ConfigHelper;
import com.zalterix.systemapp.ibll.business.ITlECSignatureBLL;
import com.zalterix.systemapp.idal.business.ITlECSignatureYxtDAL;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TlECSignatureYxtBLL extends BaseBLL implements
		ITlECSignatureBLL {
	private static final Logger log = LoggerFactory.getLogger(TlECSignatureYxtBLL.class);
	ITlECSignatureYxtDAL iTlECSignatureYxtDAL;
	private final String TEMPLATE_PATH = ConfigHelper.getValueByArgs(
            "11", "templatePath","TEMPLATE_PATH");
	/**
	 * The settings key is spelled FILINGSIGNTURE, and the settings entry must match that spelling
	 * as written.
	 */
	private final String FILINGSIGNATURE_TEMPLATE = ConfigHelper
            .getValueByArgs("11", "templatePath", "FILINGSIGNTURE");
	Map<String,String> SIGNTURETYPE=new HashMap<String,String>();	
	

	@Override
	public void initalize() {
		iTlECSignatureYxtDAL = ctx.getBean(
                "TlECSignatureYxtDAO", ITlECSignatureYxtDAL.class);
        mainDAL = iTlECSignatureYxtDAL;
		
	}

	@Override
	public String loadFilingSignatureConfig() throws Exception {
	
		// Any failure is logged and passed on, so no empty configuration is taken for a rendered one.
		String str = "";
		try {
			List<?> ClientList = iTlECSignatureYxtDAL.queryAllFilingSignatureConfig();
			Configuration cfg = new Configuration();
			// Template files are decoded as GBK for the default locale, so a template saved in
			// another encoding renders garbled text.
			cfg.setEncoding(Locale.getDefault(), "GBK");
			cfg.setClassForTemplateLoading(this.getClass(),
	                TEMPLATE_PATH);
			Template temp = cfg.getTemplate(FILINGSIGNATURE_TEMPLATE);// 读取模板
			Map<String, Object> root = new HashMap<String, Object>();
			// The template must refer to the rows by the name ClientList.
			root.put("ClientList", ClientList);
			
	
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
