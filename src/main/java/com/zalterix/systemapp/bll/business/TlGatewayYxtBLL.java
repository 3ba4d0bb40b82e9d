/*
 * Serves gateway queries and builds the gateway configuration text. loadGateWayConfig runs a fixed
 * sequence: it fills the gateWayType id-to-name map, reads all gateways, reads their extended
 * key/value items through a second DAO bound to this BLL's session, attaches the items to each
 * gateway, and renders gateways and types through a FreeMarker template. The other methods forward
 * to the DAL, and insertByGateWayID and delete also manage a gateway's config items.
 */
package com.zalterix.systemapp.bll.business;

import com.lxt2.common.base.BaseBLL;
import com.lxt2.common.common.model.Page;
import com.lxt2.common.common.util.ConfigHelper;
import com.lxt2.systemapp.idal.business.ITlGatewayDAL;
import com.zalterix.systemapp.ibll.business.ITlGatewayYxtBLL;
import com.zalterix.systemapp.idal.business.ITlGatewayYxtDAL;
import com.zalterix.systemapp.model.business.TlGateway;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 网关相关BLL
 */
public class TlGatewayYxtBLL extends BaseBLL implements ITlGatewayYxtBLL {
	private static final Logger log = LoggerFactory.getLogger(TlGatewayYxtBLL.class);
	ITlGatewayYxtDAL iTlGatewayYxtDAL;
	private final String TEMPLATE_PATH = ConfigHelper.getValueByArgs(
            "11", "templatePath", "TEMPLATE_PATH");
	private final String GATEWAY_TEMPLATE = ConfigHelper
            .getValueByArgs("11", "templatePath", "GATEWAY");
	/**
	 * Filled by loadGateWayType and read by getGateWayXMLStr. Entries persist across calls, and a
	 * repeated type id overwrites its earlier name.
	 */
	Map<String, String> gateWayType = new HashMap<String, String>();
	
	@Override
	public void initalize() {
		iTlGatewayYxtDAL = ctx.getBean("TlGatewayYxtDAO",
				ITlGatewayYxtDAL.class);
		mainDAL = iTlGatewayYxtDAL;
	}

	@Override
	public Page queryByKey(Long start, Long limit, Object... args)
			throws Exception {
		return iTlGatewayYxtDAL.queryByKey(start, limit, args);
	}

	@Override
	public String loadGateWayConfig() throws Exception {
		//查询所有网关的方式类型
		loadGateWayType();
		//查询所有网关配置
		List<TlGateway> gatewayList = iTlGatewayYxtDAL.queryAllGateWay();
		
		// 查询所有网关扩展配置
		ITlGatewayDAL iTlGatewayDAL = (ITlGatewayDAL) ctx
                .getBean("TlGatewayDAO");
		// Binds the second DAO to the same session this BLL uses, so its reads share that session.
		iTlGatewayDAL.setSession(getiSession());
		List<Map<String, String>> gateWayConfList = iTlGatewayDAL.queryAllGateWayConf();
		
		// Merging happens before rendering, so each gateway carries its extended items when it
		// reaches the template.
		processGateWayData(gatewayList , gateWayConfList);
		
		return getGateWayXMLStr(gatewayList);
	}
	
	/**
	 * Errors are passed on, so nothing is rendered with missing or stale type names.
	 */
	private void loadGateWayType() throws Exception {
		ITlGatewayDAL iTlGatewayDAL=(ITlGatewayDAL)ctx.getBean("TlGatewayDAO");
		iTlGatewayDAL.setSession(getiSession());
		List gateWayTypeM = iTlGatewayDAL.queryAllGateWayType();
		for(Object object : gateWayTypeM){
			Map map = (Map) object;
			// Both values go through String.valueOf, so a null type name is stored as the text
			// "null".
			gateWayType.put(String.valueOf(map.get("NUMGWTYPEID")), String.valueOf(map.get("VC2GWTYPENAMECONFIG")));
		}
	}
	
	private void processGateWayData(List<TlGateway> gatewayList , List<Map<String , String>> gateWayConfList){
		Map<String , TlGateway> gatewayMap = new HashMap<String , TlGateway>();
		for(TlGateway gateway : gatewayList){
			// Keys are the gateway id as text, and when two gateways share an id the later one
			// wins.
			gatewayMap.put(String.valueOf(gateway.getNumgwid()), gateway);
		}
		
		for(Map<String , String> extendData : gateWayConfList){
			// Row ids are turned into text the same way before the lookup, and rows whose id
			// matches no gateway are skipped. For example, a row {NUMGWID: 7, VC2ITEM: port,
			// VC2VALUE: 8080} puts port=8080 into the map of the gateway whose id is 7.
			String gatewayId = String.valueOf(extendData.get("NUMGWID"));
			TlGateway gateway = gatewayMap.get(gatewayId);
			if(null != gateway){
				// A null VC2VALUE stays null and does not become "null". If one gateway has a
				// repeated item name, the last value is kept.
				gateway.getExtendConfMap().put(String.valueOf(extendData.get("VC2ITEM")), null == extendData.get("VC2VALUE") ? null : String.valueOf(extendData.get("VC2VALUE")));
			}
		}
	}
	
	private String getGateWayXMLStr(List<TlGateway> gatewayList){
		Configuration cfg = new Configuration();
		cfg.setEncoding(Locale.getDefault(), "GBK");
		try {
			cfg.setClassForTemplateLoading(this.getClass(),
					TEMPLATE_PATH);
			Template temp = cfg.getTemplate(GATEWAY_TEMPLATE);// 读取模板
			Map<String, Object> root = new HashMap<String, Object>();
			root.put("gateWayType", gateWayType);
			root.put("gateWays", gatewayList);
			StringWriter writer = new StringWriter();
			temp.process(root, writer);
			return writer.toString();
		} catch (Exception e) {
			log.error("生成网关配置文件异常!", e);
			// Unlike the other load methods, a rendering failure here is logged and yields an
			// empty string, so loadGateWayConfig returns "" and does not throw.
			return "";
		}
	}
	
	@Override
	public int getSameGateWayById(Integer gateWayId, Integer opId) throws Exception {
		List list = iTlGatewayYxtDAL.getSameGateWayById(gateWayId, opId);
		// Returns the number of matching rows, so 0 means no matching gateway.
		return list.size();
	}
	
	@Override
	public List<?> getGateWayByNumstatus(Integer numstatus) throws Exception {
		return iTlGatewayYxtDAL.getGateWayByNumstatus(numstatus);
	}
	

	@Override
	public List queryAllGateWayType() throws Exception {
		return iTlGatewayYxtDAL.queryAllGateWayType();
	}

	@Override
	public List queryByTypeID(String typeId, String gatewayId) throws Exception {
		return iTlGatewayYxtDAL.queryByTypeID(typeId, gatewayId);
	}

	/**
	 * 先删除网关原有的配置项，再逐项写入。
	 */
	@Override
	public boolean insertByGateWayID(String gatewayId, Map<String, String> config) throws Exception {
		iTlGatewayYxtDAL.deleteGateWayConfig(gatewayId);
		// An empty map only clears the gateway's items. The method returns true whenever no
		// exception is thrown.
		for (Map.Entry<String, String> item : config.entrySet()) {
			iTlGatewayYxtDAL.insertGateWayConfig(gatewayId, item.getKey(), item.getValue());
		}
		return true;
	}

	/**
	 * 网关的配置项随网关删除。
	 */
	@Override
	public boolean delete(Object model) throws Exception {
		// The model must be a TlGateway, otherwise the cast throws before anything is deleted. The
		// config items are removed before the gateway row itself.
		iTlGatewayYxtDAL.deleteGateWayConfig(String.valueOf(((TlGateway) model).getNumgwid()));
		return super.delete(model);
	}

	@Override
	public List queryGateWayConfig(String gatewayId) throws Exception {
		return iTlGatewayYxtDAL.queryGateWayConfig(gatewayId);
	}

	@Override
	public List querySome(String serviceType) throws Exception {
		return iTlGatewayYxtDAL.querySome(serviceType);
	}
}
