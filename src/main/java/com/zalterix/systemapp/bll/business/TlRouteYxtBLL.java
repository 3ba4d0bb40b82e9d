/*
 * Handles routes. Most methods forward to the route DAL obtained in initalize. loadMoRouteConfig
 * reads all route rows, replaces their null fields with blanks and renders them through a
 * FreeMarker template into one string. The template directory and name come from ConfigHelper
 * group "501" when the instance is built.
 */
package com.zalterix.systemapp.bll.business;

import com.lxt2.common.base.BaseBLL;
import com.lxt2.common.common.model.Page;
import com.lxt2.common.common.util.ConfigHelper;
import com.lxt2.systemapp.ibll.business.ITlRouteBLL;
import com.lxt2.systemapp.idal.business.ITlRouteDAL;
import com.lxt2.systemapp.model.business.TlRoute;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.dom4j.DocumentFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 路由相关BLL
 */
public class TlRouteYxtBLL extends BaseBLL implements ITlRouteBLL {
	static final Logger logger= LoggerFactory.getLogger(TlRouteYxtBLL.class);
	private ITlRouteDAL iTlRouteDAL;
	private DocumentFactory factory = DocumentFactory.getInstance();
	private final String TEMPLATE_PATH = ConfigHelper.getValueByArgs(
            "501", "templatePath", "TEMPLATE_PATH");
	private final String MOROUTE_TEMPLATE = ConfigHelper
            .getValueByArgs("501", "templatePath", "MOROUTE");
	@Override
	public void initalize() {
		iTlRouteDAL = (ITlRouteDAL) ctx.getBean("TlRouteYxtDAO");
		// The same DAL also goes into the inherited mainDAL field. Every method here needs the DAL
		// field set, either by this call or by the setter, otherwise it is null.
		mainDAL = iTlRouteDAL;
	}

	@Override
	public Page queryByArgs(Long start, Long limit, Object[] args)
			throws Exception {
		return iTlRouteDAL.queryByArgs(start, limit, args);
	}

	@Override
	public int getRecordCountByGateWay(int gatewayId) throws Exception {
		return iTlRouteDAL.getRecordCountByGateWay(gatewayId);
	}

	@Override
	public int saveRoutes(List<TlRoute> routes) throws Exception {
		return iTlRouteDAL.saveRoutes(routes);
	}

	@Override
	public int deleteRoutes(List<TlRoute> routes) throws Exception {
		return iTlRouteDAL.deleteRoutes(routes);
	}

	@Override
	public String getRouteByProductIdAndServiceCodeId(Integer productId,
			Integer servicecodeId) throws Exception {
		return iTlRouteDAL
				.getRouteByProductIdAndServiceCodeId(productId, servicecodeId);
	}

	@Override
	public int getServicecodeCount(Integer servicecodeId) throws Exception {
		return iTlRouteDAL.getServicecodeCount(servicecodeId);
	}

	@Override
	public String loadMoRouteConfig() throws Exception {
		
		// Any failure is logged and passed on, so no empty configuration is taken for a rendered one.
		String str = "";
		try {
			List<?> routeList = iTlRouteDAL.queryAllRouteConfig();
			//将Map中NULL值转为""
			for(int i=0;i<routeList.size();i++){
		 		  // Rows are changed in place through Map.Entry.setValue, so the list returned by
		 		  // the DAL is altered too.
		 		  Map _map=(Map)routeList.get(i);	
		 		  Set set=_map.entrySet();
		 		  for(Iterator it=set.iterator();it.hasNext();){
		 		   Map.Entry entry=(Map.Entry)it.next();
		 		   // FreeMarker treats a null value as missing and stops with an error when such a
		 		   // field is printed without a default. Blanking nulls lets the template print
		 		   // every column, so a null column renders as an empty string.
		 		   if(entry.getValue()==null){
		 		  entry.setValue("");
		 		  }
		 		  }
		 		 }
			Configuration cfg = new Configuration();
			cfg.setEncoding(Locale.getDefault(), "GBK");
			cfg.setClassForTemplateLoading(this.getClass(),
	                TEMPLATE_PATH);
			Template temp = cfg.getTemplate(MOROUTE_TEMPLATE);// 读取模板
			Map<String, Object> root = new HashMap<String, Object>();
			// The template reads the rows under the name deRouters.
			root.put("deRouters", routeList);
				
			StringWriter writer = new StringWriter();
			temp.process(root, writer);
			str = writer.toString();			
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw e;
		}
		return str;
		
	}

	/**
	 * Lets a DAL be supplied directly. It does not update mainDAL, and a later initalize call
	 * replaces it with the context bean.
	 */
	public void setiTlRouteDAL(ITlRouteDAL iTlRouteDAL) {
		this.iTlRouteDAL = iTlRouteDAL;
	}
	
}
