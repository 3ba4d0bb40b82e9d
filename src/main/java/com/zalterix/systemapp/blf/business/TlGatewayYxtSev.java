/*
 * Serves a logged-in HTTP endpoint for gateway records. It reads a "flag" request parameter and
 * routes it to one handler that lists, pages, creates, updates, deletes or exports gateways, or
 * reads and writes a gateway's configuration items. Handlers read parameters through inherited
 * helpers and call the business-layer beans held in the fields. Most handlers answer with a JSON
 * result through doOutPut; the export writes a spreadsheet to the response instead. Insert saves
 * the gateway and then copies its type's configuration items. Delete first asks the service-code
 * bean whether the gateway is still referenced.
 */
package com.zalterix.systemapp.blf.business;

import com.lxt2.common.common.model.LogType;
import com.lxt2.common.common.model.Page;
import com.lxt2.common.common.util.ExcelHandleUtil;
import com.lxt2.common.common.util.JsonBuilder;
import com.lxt2.systemapp.blf.common.BaseHttpServletByLogin;
import com.lxt2.systemapp.ibll.business.ITlGatewayBLL;
import com.lxt2.systemapp.ibll.business.ITlServicecodeBLL;
import com.zalterix.systemapp.ibll.business.ITlGatewayYxtBLL;
import com.zalterix.systemapp.model.business.TlGateway;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TlGatewayYxtSev extends BaseHttpServletByLogin {
	private static final long serialVersionUID = 4046823656180838388L;
	protected static Logger logger = LoggerFactory
			.getLogger(TlGatewayYxtSev.class);
	/**
	 * The three beans are looked up by name from the inherited ctx in field initialisers, so each
	 * servlet instance resolves them once, when it is built, and every request handled by that
	 * instance shares them.
	 */
	private ITlGatewayYxtBLL iTlGatewayYxtBLL = ctx
			.getBean("TlGateWayYxtBLL", ITlGatewayYxtBLL.class);
	private ITlGatewayBLL iTlGatewayBLL = ctx
			.getBean("TlGateWayBLL",
					ITlGatewayBLL.class);

	private ITlServicecodeBLL iTlServicecodeBLL = (ITlServicecodeBLL) ctx
			.getBean("TlServicecodeBLL");

	/**
	 * These values are compared against the "flag" parameter in main. SEPARATOR splits the ids
	 * list in delete.
	 */
	private final static String FLAG_SELECT = "selectbykey";
	private final static String FLAG_INSERT = "insert";
	private final static String FLAG_UPDATE = "updateall";
	private final static String SELECT_ALL = "selectall";
	private final static String FLAG_LOADDATA = "loaddata";
	private final static String FLAG_DELETE = "delete";
	private final static String SEPARATOR = "," ;
	private final static String FLAG_SELECTID = "selectsetinfobygwid";
	private final static String FLAG_UPDATESET = "updateset";
	private final static String FLAG_QUERYALLGATEWAYTYPE = "queryallgatewaytype";
	private final static String FLAG_GATEWAYITEMTYPE = "getgatewayconfigitembytype";
	private static final String FLAG_GATEWAYBYNUMSTATUS = "querygatewaybynumstatus";
	@Override
	public void main() throws Exception {
		String flagString = getInPut("flag", false);
		// The first matching flag wins. Most flags match case-insensitively, but "loaddata" and
		// "getgatewayspnumber" must match exactly.
		if (flagString.equalsIgnoreCase(FLAG_SELECT)) {
			query();
		} else if (flagString.equalsIgnoreCase(FLAG_INSERT)) {
			insert();
		} else if (flagString.equalsIgnoreCase(FLAG_UPDATE)) {
			update();
		} else if (SELECT_ALL.equalsIgnoreCase(flagString)) {
			getGateWayNamesList();
		} else if (FLAG_LOADDATA.equals(flagString)) {
			loadData();
		} else if (flagString.equalsIgnoreCase(FLAG_DELETE)) {
			delete();
		} else if (flagString.equalsIgnoreCase(FLAG_SELECTID)) {
			selectGateWayConfigInfo();
		} else if (flagString.equalsIgnoreCase(FLAG_UPDATESET)) {
			updateSet();
		}else if (flagString.equalsIgnoreCase(FLAG_GATEWAYITEMTYPE)) {
			getGateWayConfigInfo();
		}
		else if (SELECT_ALL.equalsIgnoreCase(flagString)) {
			getGateWayNamesList();
		}else if (FLAG_QUERYALLGATEWAYTYPE.equalsIgnoreCase(flagString)) {
			getGateWayTypes();
		}else if (flagString.equals("getgatewayspnumber")) {
			getGatewaySPNumber();
		}else if(flagString.equalsIgnoreCase(FLAG_GATEWAYBYNUMSTATUS)){
			getGatewayByStatus();
		}
	}
	
	private void getGateWayTypes() throws Exception {
		List<?> result = iTlGatewayBLL.queryAllGateWayType();
		// An empty type list is reported as a failure, not as an empty list.
		if (result.size() > 0) {
			doOutPut(JsonBuilder.genFromList(result));
		} else {
			doOutPut(JsonBuilder.genFailure("query gateway types fail "));
		}
		
	}

	/**
	 * Passes typeid and numgwid to queryByTypeID as raw strings, unparsed, and returns the rows as
	 * a JSON list. An empty result is still written as a list. insert calls the same query to seed
	 * a new gateway's configuration.
	 */
	private void getGateWayConfigInfo() throws Exception{
		String typeid = getInPut("typeid", false);
		String numgwid = getInPut("numgwid", false);
		List<?> result = iTlGatewayBLL.queryByTypeID(typeid, numgwid);
		doOutPut(JsonBuilder.genFromList(result));
	}

	/**
	 * Each request parameter left in temp after the removals becomes one configuration key and
	 * value for the gateway. For example, flag=updateset&vc2gwid=7&numgwtypeid=3&speed=100 ends as
	 * insertByGateWayID("7", {speed=100}).
	 */
	private void updateSet() throws Exception{
		String vc2gwid = getInPut("vc2gwid", false);
		Map<String, String[]> map = this.get_request()
				.getParameterMap();
		Map<String, String> temp = new HashMap<String, String>();
		for (String key : map.keySet()) {
			// Only the first value of each request parameter is kept, so repeated parameters lose
			// their later values.
			temp.put(key, map.get(key)[0]);
		}
		// The routing and key parameters are removed so that only configuration items reach
		// insertByGateWayID. numgwtypeid is still read from the request for the failure message.
		temp.remove("flag");
		temp.remove("numgwtypeid");
		temp.remove("vc2gwid");
		boolean result = iTlGatewayBLL.insertByGateWayID(vc2gwid, temp);
		if (result) {
			doOutPut(JsonBuilder.genSuccess());
		} else {
			doOutPut(JsonBuilder.genFailure(getInPut("numgwtypeid", false)
					+ " failure "));
		}
		
	}

	/**
	 * Returns the configuration rows stored for gateway numgwid as a JSON list. Unlike
	 * getGateWayTypes, an empty result is not turned into a failure.
	 */
	private void selectGateWayConfigInfo() throws Exception{
			String numgwid = getInPut("numgwid", false);
			List<?> list = iTlGatewayBLL.queryGateWayConfig(numgwid);
			doOutPut(JsonBuilder.genFromList(list));
	}

	private void delete() throws Exception {
		try {
			boolean result = false;
			String ids = this.getInPut("ids", false);
			// An ids value without a comma is handled as a single id. In a list, each id is
			// checked and deleted in turn. If one gateway is in use, the exception stops the loop,
			// and ids earlier in the list stay deleted. result reflects only the last delete.
			if(ids.indexOf(SEPARATOR) !=-1){
				// Example: ids "3,5" splits into "3" and "5". ids "3," splits into just "3",
				// because String.split drops trailing empty strings. A blank or non-numeric entry
				// makes Integer.parseInt throw NumberFormatException, which the catch below
				// reports.
				String[] iids = ids.split(SEPARATOR);
				for (String id : iids) {

					int Servicecodecount = iTlServicecodeBLL
							.getRecordCountByGateWay(Integer.parseInt(id));
					if (0 != Servicecodecount) {
						throw new Exception("当前网关正在被通道使用，不能删除!");
					}
					TlGateway model = (TlGateway) iTlGatewayBLL.queryByID(
							TlGateway.class, Integer.parseInt(id));
					result = iTlGatewayBLL.delete(model);
				}
			}else {
				int Servicecodecount = iTlServicecodeBLL
						.getRecordCountByGateWay(Integer.parseInt(ids));
				if (0 != Servicecodecount) {
					throw new Exception("当前网关正在被通道使用，不能删除!");
				}
				TlGateway model = (TlGateway) iTlGatewayBLL.queryByID(
						TlGateway.class, Integer.parseInt(ids));
				result = iTlGatewayBLL.delete(model);
			}
			if (result) {
				doOutPut(JsonBuilder.genSuccess(1));
			} else {
				doOutPut(JsonBuilder.genFailure("delete failure"));
			}
		} catch (Exception ex) {
			doOutPut(JsonBuilder.genFailure(ex.getMessage()));
		}
	}

	@SuppressWarnings("unchecked")
	private void getGateWayNamesList() throws Exception {
		Object vc2Obj = _request.getParameter("vc2servicetype");
		// A missing vc2servicetype becomes "-1", which selects every gateway.
		String vc2servicetype = null == vc2Obj ? "-1" : (String) vc2Obj;
		List<?> allGateways =null;
		if("-1".equals(vc2servicetype)){
			allGateways = iTlGatewayBLL.queryAll();
			List<Map<String, String>> jsonList = new ArrayList<Map<String, String>>();
			// queryAll rows are maps keyed by upper-case column names.
			for (Object obj : allGateways) {
				Map m = (Map)obj;
				String numgwid = m.get("NUMGWID").toString();
				String vc2gatewayname = m.get("VC2GATEWAYNAME").toString();
				Map<String, String> maps = new HashMap<String, String>();
				maps.put("numgwid", numgwid);
				maps.put("vc2gatewayname", vc2gatewayname);
				jsonList.add(maps);
			}
			doOutPut(JsonBuilder.genFromList(jsonList));
		}else {
			allGateways = iTlGatewayBLL.querySome(vc2servicetype);
			List<Map<String, String>> jsonList = new ArrayList<Map<String, String>>();
			// querySome rows are arrays, with the id at index 0 and the name at index 1.
			for (Object obj : allGateways) {
				Object[] m = (Object[])obj; 
				String numgwid = m[0].toString();
				String vc2gatewayname = m[1].toString();
				Map<String, String> maps = new HashMap<String, String>();
				maps.put("numgwid", numgwid);
				maps.put("vc2gatewayname", vc2gatewayname);
				jsonList.add(maps);
			}
			doOutPut(JsonBuilder.genFromList(jsonList));
		}
		
	}

	private void update() throws Exception {
		// The model is built from request parameters by getModel, the same way as in insert. Its
		// numgwid and numopid drive the conflict check below.
		TlGateway tlgateway=getModel();
		// The update is refused, and nothing is written, when getSameGateWayById reports any
		// conflicting record.
		int size=iTlGatewayYxtBLL.getSameGateWayById(tlgateway.getNumgwid(),tlgateway.getNumopid());
		if(size > 0){
			doOutPut(JsonBuilder.genFailure("该网关的与所属通道组下其他通道的地区和网关运营商冲突"));
			return ;
		}
		boolean result = iTlGatewayBLL.update(tlgateway);
		if (result) {
			doOutPut(JsonBuilder.genSuccess(1));
		} else {
			doOutPut(JsonBuilder.genFailure("update failure"));
		}
	}

	private void insert() throws Exception {
		// The duplicate check treats any non-null result of queryByID on numgwid as an existing
		// gateway. The save is attempted only when that lookup returns null.
		TlGateway tlgateway=getModel();
		// A gateway whose numgwid already exists is rejected before anything is saved.
		if (iTlGatewayBLL.queryByID(TlGateway.class, tlgateway.getNumgwid()) != null) {
			doOutPut(JsonBuilder.genFailure("存在相同编号的网关"));
		} else {
			Integer id = (Integer) iTlGatewayBLL.save(tlgateway);
			// After the save, the configuration items for the gateway's type are read and copied
			// into this gateway's own configuration.
			List<?> result = iTlGatewayBLL.queryByTypeID(tlgateway.getNumgwtypeid()
					+ "", tlgateway.getNumgwid() + "");
			Map<String, String> configMap = new HashMap<String, String>();
			for (Object o : result) {
				Map map = (Map) o;
				configMap.put(map.get("VC2KEY") + "",
						null == map.get("VC2VALUE") ? "" : map.get("VC2VALUE")
								+ "");
			}
			boolean isSuccess = iTlGatewayBLL.insertByGateWayID(
					tlgateway.getNumgwid() + "", configMap);
			// Success needs both a positive generated id and a successful configuration copy.
			if (id > 0 && isSuccess) {
				doOutPut(JsonBuilder.genSuccess());
			} else {
				doOutPut(JsonBuilder.genFailure("insert failure"));
			}
		}
	}

	@SuppressWarnings("rawtypes")
	private void query() throws Exception {
		// start and limit are parsed with Long.parseLong, so a non-numeric value throws
		// NumberFormatException out of main instead of producing a failure JSON.
		String start = getInPut("start", false);
		String limit = getInPut("limit", false);
		String gatewayname = this.getInPut("gatewayname", true);
		String numopid = this.getInPut("numopid", true);
		String type = this.getInPut("type", true);
		String gatewayNumber = this.getInPut("gatewayNumber", true);
		// The filter array is positional: numopid, gatewayname, gatewayNumber, type. loadData
		// passes the same order.
		Page page = iTlGatewayYxtBLL.queryByKey(Long.parseLong(start),
					Long.parseLong(limit), new Object[] { numopid, gatewayname,gatewayNumber,type });

		if (page != null) {
			doOutPut(JsonBuilder.genFromPage(page));
		} else {
			doOutPut(JsonBuilder.genFailure("query failure "));
		}
	}

	@SuppressWarnings({ "rawtypes"})
	/**
	 * 加载导出数据
	 */
	public void loadData() throws Exception {
		String start = getInPut("start", false);
		String limit = getInPut("limit", false);
		String gatewayname = this.getInPut("gatewayname", true);
		String numopid = this.getInPut("numopid", true);
		String type = this.getInPut("type",false);
		String gatewayNumber = this.getInPut("gatewayNumber", false);
		// This runs the same paged queryByKey as query. The export therefore holds only the rows
		// of the requested start/limit page, not every matching gateway.
		Page page = iTlGatewayYxtBLL.queryByKey(Long.parseLong(start),
					Long.parseLong(limit), new Object[] { numopid, gatewayname,gatewayNumber,type });
		// titles and fields are paired by index, 28 entries each. Add, remove or reorder them
		// together, or columns get the wrong headings.
		String titles[] =new String[]{"网关编号","网关名称",
				"网关类型",
				"运营商编码",
				"网关地址IP",
				"网关端口",
				"MOIP地址",
				"MO端口",
				"企业编码",
				"网关号码",
				"登录用户",
				"登录密码",
				"批次手机号码数量",
				"流速控制",
				"机构编号",
				"协议类型",
				"接入时间",
				"商务归属 分公司表",
				"带宽",
				"是否支持扩展",
				"黑白名单",
				"是否长短信",
				"统付/辅通道",
				"网关所属地",
				"共享 /独享",
				"运营商名称",
				"协议名称",
				"地区名"};
		String fields[] = new String[] { 
				"NUMGWID",
				"VC2GATEWAYNAME",
				"VC2TYPENAME",
				"NUMOPID",
				"VC2GWIP",
				"VC2GWPORT",
				"VC2MOIP",
				"VC2MOPORT",
				"VC2SPID",
				"VC2SPNUM",
				"VC2GWUSERNAME",
				"VC2GWPASSWORD",
				"NUMGROUPMEMBERMAX",
				"VC2SPEED",
				"NUMINSTID",
				"VC2GWTYPENAME",
				"DATINPUT",
				"VC2BRANCHCOMPANY",
				"NUMBW",
				"VC2NUMEXT",
				"VC2BLACKFLAG",
				"VC2LONGFLAG",
				"VC2PFTYPE",
				"VC2AREA",
				"VC2SHARE",
				"VC2OPNAME",
				"VC2GWTYPENAME",
				"VC2INSTNAME"};
		
		// The name is used twice: as the download name in the Content-disposition header, and as
		// the argument handed on to ExcelHandleUtil.
		String fileName = "网关详细信息.xls";

		// An empty page writes no spreadsheet at all.
		if( page.dataList.size() >0 ){
			exportExcel(titles,fields,page.dataList,fileName);
		}
		
	}

	private TlGateway getModel()
			throws NumberFormatException, Exception {
		// Each setter takes the request parameter of the same lower-case name. Integer columns go
		// through getInPutInt, and datinput is parsed with the pattern yyyy-MM-dd. numgwid becomes
		// the key for insert's duplicate check and for update's conflict check.
		TlGateway model = new TlGateway();
		
		model.setNumgwid(getInPutInt("numgwid", false));
		model.setNumgwtypeid(getInPutInt("numgwtypeid", false));
		model.setVc2gatewayname(getInPut("vc2gatewayname", false));
		model.setVc2type(getInPut("vc2type", false));
		model.setNumopid(getInPutInt("numopid", false));
		model.setVc2gwip(getInPut("vc2gwip", false));
		model.setVc2gwport(getInPut("vc2gwport", false));
		model.setVc2moip(getInPut("vc2moip", false));
		model.setVc2moport(getInPut("vc2moport", false));
		model.setVc2spid(getInPut("vc2spid", false));
		model.setVc2spnum(getInPut("vc2spnum", false));
		model.setVc2gwusername(getInPut("vc2gwusername", false));
		model.setVc2gwpassword(getInPut("vc2gwpassword", false));
		model.setNumgroupmembermax(getInPutInt("numgroupmembermax", false));
		model.setVc2speed(getInPut("vc2speed", false));
		model.setNuminstid(getInPutInt("numinstid", false));
		model.setDatinput(getInputDateFormat("datinput", "yyyy-MM-dd", true));
		model.setNumbusarea(getInPutInt("numbusarea", true));
		model.setNumbw(getInPutInt("numbw", true));
		model.setNumext(getInPutInt("numext", true));
		model.setNumblackflag(getInPutInt("numblackflag", true));
		model.setNumlongflag(getInPutInt("numlongflag", true));
		model.setNumpftype(getInPutInt("numpftype", true));
		model.setVc2oapic(getInPut("vc2oapic", true));
		model.setNumarea(getInPutInt("numarea", true));
		model.setNumshare(getInPutInt("numshare", true));
		model.setNumstatus(getInPutInt("numstatus", true));
		model.setVc2level(getInPut("vc2level", true));
		model.setNumgrouplimit(getInPutInt("numgrouplimit", false));
		return model;
	}

	public void exportExcel(String titles[], String fields[], List<?> list,
			String fileName) throws Exception {
		// The content type tells the client the body is an Excel spreadsheet. The attachment
		// disposition asks for it to be saved as a download instead of shown.
		_response.setContentType("application/vnd.ms-excel;charset=UTF-8");
		// The name is encoded as GBK bytes, and those bytes are rewrapped as ISO8859-1 characters,
		// one character per byte. The header therefore carries the GBK bytes unchanged, and a
		// client that decodes it as GBK sees the original Chinese file name.
		_response.setHeader("Content-disposition", "attachment; filename="
				+ new String(fileName.getBytes("GBK"), "ISO8859-1"));
		try {
			ExcelHandleUtil.exportExcel(_response.getOutputStream(), titles,
					fields, list, fileName);
		} catch (IOException e) {
			// An IOException during export is logged, not rethrown, after the download headers
			// have already been set.
			dealLog(e.getMessage() + Arrays.toString(e.getStackTrace()), LogType.EXCEPTION);
		}
	}

	/**
	 * Looks the gateway up through iTlGatewayYxtBLL and writes only its vc2spnum as the success
	 * payload.
	 */
	public void getGatewaySPNumber() throws Exception {
		String numGatewayId = getInPut("numGatewayId", false);
		// numGatewayId must parse as an int.
		TlGateway tlgateway = (TlGateway)iTlGatewayYxtBLL. queryByID(TlGateway.class,  Integer.parseInt(numGatewayId));
		doOutPut(JsonBuilder.genSuccess(tlgateway.getVc2spnum()));
	}
	 
	/**
	 * Produces the same numgwid/vc2gatewayname JSON shape as getGateWayNamesList, but for gateways
	 * with the given status.
	 */
	public void getGatewayByStatus() throws Exception{
		Integer numstatus = getInPutInt("numstatus", false);
		List allGateways = null;
		List<Map<String, String>> jsonList = new ArrayList<Map<String, String>>();
		// When numstatus is null, an empty list is written.
		if(numstatus != null){
			allGateways = iTlGatewayYxtBLL.getGateWayByNumstatus(numstatus);
			for (Object obj : allGateways) {
				// Each row must be a HashMap keyed by upper-case column names. Any other row type
				// fails the cast with ClassCastException, and a missing VC2GATEWAYNAME or NUMGWID
				// value fails on toString.
				HashMap<String, Object> m = (HashMap<String, Object>) obj; 
				String vc2gatewayname = m.get("VC2GATEWAYNAME").toString();
				String numgwid = m.get("NUMGWID").toString();
				Map<String, String> maps = new HashMap<String, String>();
				maps.put("numgwid", numgwid);
				maps.put("vc2gatewayname", vc2gatewayname);
				jsonList.add(maps);
			}
			
		}
		doOutPut(JsonBuilder.genFromList(jsonList));
	}
}
