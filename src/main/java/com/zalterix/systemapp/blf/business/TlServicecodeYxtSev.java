/*
 * Handles logged-in HTTP requests for service codes (channels): the "flag" request parameter picks
 * one handler, which reads request inputs, calls business beans looked up from ctx, and writes a
 * JSON reply with doOutPut. Create, update and delete keep each service code and its area links
 * (TlSvcInst rows) in step, and run name-uniqueness, area-conflict and in-use checks before
 * writing. The other handlers return paged or plain lists, check gateway settings, or
 * batch-replace one service code with another across products and routes. A failed check answers
 * with a failure message and stops the handler before any later write.
 */
package com.zalterix.systemapp.blf.business;

import com.lxt2.common.common.model.Page;
import com.lxt2.common.common.util.JsonBuilder;
import com.lxt2.systemapp.blf.common.BaseHttpServletByLogin;
import com.lxt2.systemapp.ibll.business.ITlRouteBLL;
import com.lxt2.systemapp.ibll.business.ITlServicecodeBLL;
import com.lxt2.systemapp.model.business.TlSvcInst;
import com.zalterix.systemapp.ibll.business.ITlServicecodeYxtBLL;
import com.zalterix.systemapp.model.business.TlGateway;
import com.zalterix.systemapp.model.business.TlServicecode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TlServicecodeYxtSev extends BaseHttpServletByLogin {
	private static final long serialVersionUID = 592665920877841030L;
	
	static final Logger logger = LoggerFactory.getLogger(TlServicecodeYxtSev.class);
	
	/**
	 * The business beans are looked up by bean name from ctx once, when each servlet instance is
	 * built, and every handler in this class shares them.
	 */
	private ITlRouteBLL iTlRouteBLL = (ITlRouteBLL) ctx.getBean("TlRouteBLL");
	private static final String DELETE = "delete";
	private static final String SELECT_BY_KEY = "selectbykey";
	private static final String SELECT_PERMIT_BY_PID = "selectpermitbypid";
	private static final String SELECT_NO_PERMIT_BY_PID = "selectnopermitbypid";
	private static final String CAN_NOT_DELETE = "当前路由正在被通道组使用，不能删除!";
	private static final String CAN_NOT_DELETE_EC = "当前路由正在被EC使用，不能删除!";
	private static final String SELECT_SVCINST_BY_SVCID = "selectsvcinst";
	private ITlServicecodeBLL iTlServicecodeBLL = (ITlServicecodeBLL) ctx.getBean("TlServicecodeBLL");
	private ITlServicecodeYxtBLL iTlServicecodeYxtBLL = (ITlServicecodeYxtBLL) ctx.getBean("TlServicecodeYxtBLL");
	private static final String INSERT = "insert";
	private static final String UPDATE = "updateall";
	private static final String QUERYCHILDRENSERVICECODE = "querychildrenservicecode";
	private static final String QUERYSERVICECODEBYOPID = "queryservicecodebyopid";
	private static final String QUERYSERVICECODEBYGWIDANDPFTYPE = "queryservicecodebygwidandpftype";

	private static final String QUERYSVCBATCHLIST = "querysvcbatchlist";           //通道批量替换，查询通道列表
	private static final String SVCBATCHUPDATE = "svcbatchupdate";                //通道批量替换
	private static final String SVCBATCHUPDATEALL = "svcbatchupdateall";          //通道批量替换所有通道的
	private static final String GETISSUPPORTSUBCODEBYSVCID = "getissupportsubcodebysvcid";    //通道批量替换获取是否为子码在通道中是否生效
	private static final String GETSVCCODEBYOPIDANDEXISTSVCID = "getsvccodebyopidandexistsvcid";
	private static final String QUERYSVCBATCHUPANDDOWNLIST = "querysvcbatchupanddownlist";           //通道上下行列表
	private static final String ISHASNEEDOPECBYPRODSANDNEWSVCID = "ishasneedopecbyprodsandnewsvcid";         //通道批量替换，子码通道需要做产品配置
	
	/**
	 * Each flag is compared with constant.equals, so a missing flag does not throw. A flag
	 * matching no constant runs no handler and writes no reply.
	 */
	public void main() throws Exception {
		String flagString = getInPut("flag", false);
		if (INSERT.equals(flagString)) {
			saveServiceCode();
		} else if (UPDATE.equals(flagString)) {
			updateServiceCode();
		} else if (DELETE.equals(flagString)) {
			deleteServiceCode();
		} else if (SELECT_BY_KEY.equals(flagString)) {
			selectByKeyYxt();
		}else if (SELECT_PERMIT_BY_PID.equals(flagString)) {
			selectPermitById();
		}else if (SELECT_NO_PERMIT_BY_PID.equals(flagString)) {
			selectNoPermitById();
		}else if (SELECT_SVCINST_BY_SVCID.equals(flagString)) {
			selectSvcInstBySvcId();
		} else if (QUERYCHILDRENSERVICECODE.equals(flagString)) {
			queryChildrenServiceCode();
		}else if(QUERYSERVICECODEBYOPID.equals(flagString)){
			queryServicecodeByOpid();
		}else if(QUERYSERVICECODEBYGWIDANDPFTYPE.equals(flagString)){
			queryServicecodeByGwidAndPftype();
		}else if(QUERYSVCBATCHLIST.equals(flagString)){
			querySvcBatchList();
		}else if(SVCBATCHUPDATE.equals(flagString)){
			updateSvcBatchBySvcIdAndProds();
		}else if(GETISSUPPORTSUBCODEBYSVCID.equals(flagString)){
			getIsSupportSubcodeBySvcId();
		}else if (GETSVCCODEBYOPIDANDEXISTSVCID.equals(flagString)) {
			getSvcCodeByOpIdAndExistSvcID();
		}else if(QUERYSVCBATCHUPANDDOWNLIST.equals(flagString)){
			querySvcBatchUpList();
		}else if (ISHASNEEDOPECBYPRODSANDNEWSVCID.equals(flagString)) {
			queryNeedOpEcListByProdsAndNewSvcId();
		}
	}

	private void queryNeedOpEcListByProdsAndNewSvcId() throws Exception {
		String numsvcidnew = getInPut("numsvcidnew", true);
		String productids = getInPut("productids", true);
		// Both ids go to the business layer as raw strings; this method does no parsing or
		// checking.
		List<?> list = iTlServicecodeYxtBLL.queryNeedOpEcListByProdsAndNewSvcId(productids,numsvcidnew);
		doOutPut(JsonBuilder.genFromList(list));
	}

	private void getSvcCodeByOpIdAndExistSvcID() throws Exception {
		String svcId = getInPut("numsvcid", false);
		List<?> list = iTlServicecodeYxtBLL.querySvcCodeByOpIdAndExistSvcId(svcId);
		doOutPut(JsonBuilder.genFromList(list));
	}

	private void querySvcBatchList() throws Exception {
		String numsvcid = getInPut("numsvcid", true);
		String start = getInPut("start",false);
		String limit = getInPut("limit",false);
		// start and limit go through Long.parseLong, so non-numeric paging values throw
		// NumberFormatException. The first query argument is always an empty string and the second
		// is the service code id.
		doOutPut(JsonBuilder.genFromPage(iTlServicecodeYxtBLL
				.querySvcBatchList(Long.parseLong(start),Long.parseLong(limit),new Object[]{"",numsvcid})));
	}
	
	private void querySvcBatchUpList() throws Exception {
		String numsvcid = getInPut("numsvcid", true);
		String start = getInPut("start",false);
		String limit = getInPut("limit",false);
		doOutPut(JsonBuilder.genFromPage(iTlServicecodeYxtBLL
				.querySvcBatchUpList(Long.parseLong(start),Long.parseLong(limit),new Object[]{numsvcid})));
	}
	
	private void updateSvcBatchBySvcIdAndProds() throws Exception {
		// The user id is read before the call and passed on as a string. The log lines below read
		// it again for their messages.
		int userID = GetUserID();
		String products = getInPut("productids", false);
		String numrouteids = getInPut("routeids",false);
		String numsvcid = getInPut("numsvcid", false);
		String numsvcidnew = getInPut("numsvcidnew", false);
		String isSupport = getInPut("issupport",false);
		String remark = getInPut("remark", false);
		
		try{
			int success = iTlServicecodeYxtBLL.updateSvcBatchBySvcIdAndProds(String.valueOf(userID), products, numrouteids, numsvcid, numsvcidnew, isSupport, remark);
			// Only a return value of exactly 1 counts as success; any other value is logged under
			// code "20" as a failure and answered as one. An exception is logged and answered with
			// a failure reply instead of being rethrown.
			if(success ==1){
				this.loggerSave("20", true, new Object[]{"通道批量替换成功，操作人ID："+this.GetUserID()+" 操作人："+this.GetUserName()});
				this.doOutPut(JsonBuilder.genSuccess("通道批量替换成功！"));
			}else{
				this.loggerSave("20", false, new Object[]{"通道批量替换失败，操作人ID："+this.GetUserID()+" 操作人："+this.GetUserName()});
				this.doOutPut(JsonBuilder.genFailure("通道批量替换失败！"));
			}
		}catch(Exception ex){
			this.doOutPut(JsonBuilder.genFailure("通道批量替换出现异常!"));
			logger.error(ex.getMessage(),ex);
		}
	}
	
	//查询新通道的是否为子码服务
	private void getIsSupportSubcodeBySvcId() throws Exception {
		String numSvcId = getInPut("numsvcidnew", false);
		// Two lookups run in order: the service code by its id, then its gateway by the code's
		// numgwid. The reply's success message is the gateway's numext value turned into a string.
		TlServicecode tlsvc=(TlServicecode) iTlServicecodeYxtBLL.queryByID(TlServicecode.class,Integer.parseInt(numSvcId));
		TlGateway tlgateway=(TlGateway) iTlServicecodeYxtBLL.queryByID(TlGateway.class, tlsvc.getNumgwid());
	    doOutPut(JsonBuilder.genSuccess(tlgateway.getNumext().toString()));
	}
	
	private void queryServicecodeByOpid() throws Exception {
		String numopid = getInPut("numopid", false);
	    doOutPut(JsonBuilder.genFromList(iTlServicecodeYxtBLL.queryServicecodeByOpid(new Object[]{numopid})));
	}
	
	private void selectSvcInstBySvcId() throws Exception {
		String svcId = getInPut("svcid", false);
		// svcid must be an integer string, or Integer.parseInt throws before the query runs.
		List<?> svcInstList = iTlServicecodeBLL.getSvcInstBySvcId(Integer.parseInt(svcId));
		doOutPut(JsonBuilder.genFromList(svcInstList));		
	}
	
	//查询未选中的地市
	private void selectNoPermitById() throws Exception {
		String productid = getInPut("productid", false);
		List<?> records = iTlServicecodeBLL.getNoPermitByProductId(Integer.parseInt(productid));
		doOutPut(JsonBuilder.genFromList(records));
	}

	//查询选中的地市
	private void selectPermitById() throws Exception {
		String productid = getInPut("productid", false);
		List<?> records = iTlServicecodeBLL.getPermitByProductId(Integer.parseInt(productid));
		doOutPut(JsonBuilder.genFromList(records));
	}
	
	private void selectByKey() throws Exception {
		String vc2svcname = getInPut("vc2svcname", false);
		String vc2svc = getInPut("vc2svc", false);
		String numgwid = getInPut("numgwid", false);
		String vc2servicetype = getInPut("vc2servicetype", false);
		// A service type of "-1" is turned into an empty string before it is passed to the query.
		if("-1".equals(vc2servicetype)) vc2servicetype = "";
		// The query arguments go in this order: name, code, gateway id, service type.
		// selectByKeyYxt passes the same order to the other business bean.
		Object[] param = new String[]{vc2svcname, vc2svc, numgwid, vc2servicetype};
		Long start = new Long(getInPutInt("start", false));
		Long limit = new Long(getInPutInt("limit", false));
		Page page = iTlServicecodeBLL.queryByArgs(start, limit, param);
		doOutPut(JsonBuilder.genFromPage(page));
	}
	
	private void selectByKeyYxt() throws Exception {
		String vc2svcname = getInPut("vc2svcname", false);
		String vc2svc = getInPut("vc2svc", false);
		String numgwid = getInPut("numgwid", false);
		String vc2servicetype = getInPut("vc2servicetype", false);
		if("-1".equals(vc2servicetype)) vc2servicetype = "";
		
		Long start = new Long(getInPutInt("start", false));
		Long limit = new Long(getInPutInt("limit", false));
		Page page = iTlServicecodeYxtBLL.queryServiceCode(start, limit, new Object[]{vc2svcname, vc2svc, numgwid, vc2servicetype});
		doOutPut(JsonBuilder.genFromPage(page));
	}

	private void deleteServiceCode() throws Exception {
		String idses = getInPut("ids", false);
		// An empty ids string writes no reply at all.
		if(!"".equals(idses)){
			String ids[] = idses.split(",");
			// Ids are handled one at a time. The first id still used by a route or by an EC stops
			// the loop with a failure reply, and ids before it stay deleted. For example, with
			// "5,7", if 7 is used by a route, 5 is deleted and the reply is CAN_NOT_DELETE.
			for(String id:ids){
				int idInt = Integer.parseInt(id);
				int servicecodeCount = iTlRouteBLL.getServicecodeCount(idInt);
				if(0== servicecodeCount){
					if(!iTlServicecodeYxtBLL.isExistByServiceCodeID(id)){
						//先查询通道服务码，存在再删除通道地区关联和通道
						TlServicecode serviceCode = getServiceCodeByNumSvcId(idInt);
						//不为空，则执行删除操作
						if(null != serviceCode){
							// Area links are removed before the service code itself. An id with no
							// stored service code is skipped and does not block the success reply.
							delSvcInstModel(idInt);
							iTlServicecodeBLL.delete(serviceCode);
						}
					}else{
						doOutPut(JsonBuilder.genFailure(CAN_NOT_DELETE_EC));
						return;
					}
				}else{
					doOutPut(JsonBuilder.genFailure(CAN_NOT_DELETE));
					return;
				}
			}
			doOutPut(JsonBuilder.genSuccess(1));
		}
	}
	
	public void queryChildrenServiceCode() throws Exception
	{
		String start = getInPut("start", false);
		String limit = getInPut("limit", false);
		String numgwid = getInPut("numgwid", true);
		String vc2subcode = getInPut("vc2subcode", true);
		String vc2name = getInPut("vc2name", true);
		String vc2servicetype = getInPut("vc2servicetype", true);
		// The query arguments go in this order: gateway id, subcode, name, service type. start and
		// limit must parse as longs.
		Page page = iTlServicecodeYxtBLL.queryChildrenServiceCode(Long.parseLong(start), Long.parseLong(limit), new Object[]{numgwid,vc2subcode,vc2name,vc2servicetype});
		doOutPut(JsonBuilder.genFromPage(page));
	}

	/**
	 * <p>Title: saveServiceCode</p> 
	 * @throws Exception
	 */
	private void saveServiceCode() throws Exception {
		//获取通道服务码数据
		TlServicecode tlservicecode = this.getModel(null);
		//根据通道服务码名称对通道名称进行全网唯一性校验
		List<Map<Object,Object>> list = iTlServicecodeYxtBLL.queryServicecodeCountBySvcName(tlservicecode.getVc2svcname());
		// Any row with the same name rejects the insert, so a name can belong to one service code
		// only.
		if(list.size() > 0){
			doOutPut(JsonBuilder.genFailure("该通道业务名称已存在"));
		}else{
			iTlServicecodeBLL.save(tlservicecode);
			// The area links take their id from the entity after save, so save has to run first.
			// An id of 0 makes saveSvcInstModel write no links.
			saveSvcInstModel(tlservicecode.getNumsvcid());
			doOutPut(JsonBuilder.genSuccess());
		}
	}
	
	/**
	 * 
	 * <p>Title: saveSvcInstModel</p> 
	 * <p>保存区域</p>
	 * @param numsvcid
	 * @throws Exception
	 */
	private void saveSvcInstModel(Integer numsvcid) throws Exception{
		// Every exception is passed on, so a bad id in the list ends the loop with the earlier rows
		// already saved, and the caller answers failure.
		//区域ID列表
		String instids = getInPut("numinstid", false);
		// Each comma-separated id becomes one TlSvcInst row; for example, "3,4" saves two rows
		// with area ids 3 and 4. String.split drops trailing empty pieces, so "3," saves one row.
		if(instids.indexOf(",")!=-1){
			String[] instidsArr = instids.split(",");
			for(String instid : instidsArr){
				if(!numsvcid.equals(0)){
					TlSvcInst tlsvcinst = new TlSvcInst();
					tlsvcinst.setNumsvcid(numsvcid);
					tlsvcinst.setNuminstid(Integer.parseInt(instid));
					tlsvcinst.setDatcreatetime(getNowDate());
					tlsvcinst.setNumuserid(GetUserID());
					iTlServicecodeBLL.save(tlsvcinst);
				}
			}
		}else{
			// Input with no comma is parsed as a single area id, so an empty string throws
			// NumberFormatException here.
			if(!numsvcid.equals(0)){
				TlSvcInst tlsvcinst = new TlSvcInst();
				tlsvcinst.setNumsvcid(numsvcid);
				tlsvcinst.setNuminstid(Integer.parseInt(instids));
				tlsvcinst.setDatcreatetime(getNowDate());
				tlsvcinst.setNumuserid(GetUserID());
				iTlServicecodeBLL.save(tlsvcinst);
			}
		}
	}
	/**
	 * 
	 * <p>Title: delSvcInstModel</p> 
	 * <p>删除区域</p>
	 * @param numsvcid
	 */
	private void delSvcInstModel(Integer numsvcid) throws Exception {
		// Removes every area link of the given service code id. updateServiceCode relies on this
		// before it saves the new list.
		iTlServicecodeBLL.deleteChannelAreaByID(numsvcid);
	}

	/**
	 * <p>Title: updateServiceCode</p> 
	 * <p>Description: 修改通道服务码信息</p>
	 * @throws Exception
	 */

	private void updateServiceCode() throws Exception {
		String numSvcId = getInPut("numsvcid", false);
		// An empty id skips the lookup, the checks and the writes, yet still reaches the success
		// reply at the end.
		if(!"".equals(numSvcId)){
			//根据通道服务码ID从数据库中获取通道服务码实体
			TlServicecode tlservicecode = getServiceCodeByNumSvcId(Integer.parseInt(numSvcId));
			//前台填充的通道服务码实体
			tlservicecode = getModel(tlservicecode);
			List<Map<Object,Object>> list = iTlServicecodeYxtBLL.queryServicecodeCountBySvcName(tlservicecode.getVc2svcname());
			if(list.size() > 0){
				Map map = list.get(0);
				// A name match is rejected only when the first matching row belongs to another
				// service code, so an entity can keep its own name. Only that first row is
				// compared.
				if(!numSvcId.equals(map.get("NUMSVCID").toString())){
					doOutPut(JsonBuilder.genFailure("该通道名称已存在"));
					return;
				}
			}
			//检查该通道地区是否被同运营商的其他通道使用
			int size = getSameSvcInstById(numSvcId);
			if(size > 0){
				doOutPut(JsonBuilder.genFailure("该通道地区在所属通道组下的其他同运营商通道中已使用"));
				return;
			}else{
				// The area links are replaced by deleting them all and saving the submitted list,
				// and only then is the service code updated. A failed save stops before the update
				// and answers failure.
				delSvcInstModel(Integer.parseInt(numSvcId));
				saveSvcInstModel(Integer.parseInt(numSvcId));
				iTlServicecodeBLL.update(tlservicecode);
			}
		}
		doOutPut(JsonBuilder.genSuccess(1));
	}
	
	/**
	 * <p>Title: getModel</p> 
	 * <p>Description: 根据前台数据以及其他现有数据拼装一个TlServicecode实体</p>
	 * @param tlservicecode
	 * @return
	 * @throws Exception
	 * TlServicecode
	 */

	private TlServicecode getModel(TlServicecode tlservicecode) throws Exception{
		// An existing entity takes only its fee value from the request at this point. A new one
		// gets a fixed set of defaults, and the assignments below overwrite some of them, such as
		// vc2validflag.
		if(null != tlservicecode){
			tlservicecode.setVc2feevalue(getInPut("vc2feevalue", false));
		}else{
			tlservicecode = new TlServicecode();
			tlservicecode.setVc2feevalue("1");
			tlservicecode.setVc2svctype(1);
			tlservicecode.setVc2validflag("1");
			tlservicecode.setVc2ischg("1");
			tlservicecode.setNummonthcnt(0);
			tlservicecode.setNumstatflag("1");
			tlservicecode.setVc2prodseq("");
			tlservicecode.setDatstart(getNowDate());
			tlservicecode.setDatend(getNowDate());
			tlservicecode.setNumisblackbusi(0);
			tlservicecode.setNumopid(0);
		}
		tlservicecode.setVc2servicetype(getInPut("vc2servicetype", false));
		tlservicecode.setVc2type(getInPut("vc2type", false));
		tlservicecode.setVc2svc(getInPut("vc2svc", false));
		tlservicecode.setVc2svcname(getInPut("vc2svcname", false));
		tlservicecode.setVc2dsc(getInPut("vc2dsc", false));
		tlservicecode.setNumgwid(getInPutInt("numgwid", false));
		// vc2servicetype is set a second time from the same input, so the result matches the
		// earlier assignment.
		tlservicecode.setVc2servicetype(getInPut("vc2servicetype", false));
		tlservicecode.setVc2longcode(getInPut("vc2longcode",false));
		//是否存在分成
		tlservicecode.setNumshare(getInPutInt("numshare",true));
		//运营商类型
		tlservicecode.setNumbusarea(getInPutInt("numbusarea",true));
		//通道生效状态
		tlservicecode.setVc2validflag(getInPut("vc2validflag",true));
		tlservicecode.setNumisfeeback(getInPutInt("numisfeeback",true));
		tlservicecode.setNumisbigec(getInPutInt("numisbigec",true));
		// Float.parseFloat throws NumberFormatException when the fee-back ratio text is not a
		// number.
		tlservicecode.setNumfeebakratio(Float.parseFloat(getInPut("numfeebakratio",true)));
		tlservicecode.setVc2costdesc(getInPut("vc2costdesc",true));
		tlservicecode.setVc2feetype(getInPut("vc2feetype", true));
		tlservicecode.setVc2signstatus(getInPut("vc2signstatus", true));
		tlservicecode.setVc2signature(getInPut("vc2signature", true));
		tlservicecode.setVc2servcode(getInPut("vc2servcode", true));
		//签名类型校验类型
		tlservicecode.setNumsigntype(getInPutInt("numsigntype", true));
		return tlservicecode;
	}

	/**
	 * <p>Title: getServiceCodeByNumSvcId</p> 
	 * <p>Description: 通过通道服务码ID从数据库获取通道服务码数据</p>
	 * @param numsvcid
	 * @return
	 * @throws Exception
	 * TlServicecode
	 */

	private TlServicecode getServiceCodeByNumSvcId(Integer numsvcid) throws Exception{
		TlServicecode returnObject = null;
		Object itemObject = iTlServicecodeBLL.queryByID(TlServicecode.class, numsvcid);
		// Any result that is not a TlServicecode, including null, makes this method return null.
		if(itemObject instanceof TlServicecode){
			returnObject = (TlServicecode) itemObject;
		}
		return returnObject;
	}
	
	/**
	 * 
	 * <p>Title: getNowDate</p> 
	 * <p>Description: 取得当前日期</p>
	 * @return
	 * @throws Exception
	 * Date
	 */
	
	private Date getNowDate() throws Exception{
		SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		// Formatting and then parsing at second precision drops the milliseconds; for example,
		// 12:30:45.678 becomes 12:30:45.000. A new formatter is made on each call because
		// SimpleDateFormat is not thread-safe.
		return sf.parse(sf.format(new Date()));
	}
	
	/**
	 * 
	 * <p>Title: getSameSvcInstById</p> 
	 * <p>Description: 查看该通道的地区是否在被相同运营商的其他通道使用</p>
	 * @param numSvcId
	 * @return
	 * @throws Exception
	 * int
	 */
	
	private int getSameSvcInstById(String numSvcId) throws Exception{
		// Reads the same numinstid input that saveSvcInstModel later saves, so the check and the
		// save see the same area list.
		String instids = getInPut("numinstid", false);
		String gwId = getInPut("numgwid",true);
		return iTlServicecodeYxtBLL.querySameSvcInstById(numSvcId,instids,gwId);
	}
	
	/**
	 * 
	 * <p>Title: queryServicecodeByGwidAndPftype</p> 
	 * <p>Description: 根据网关ID判断辅通道类型网关下是否已存在通道</p>
	 * @throws Exception
	 * void
	 */
	
	public void queryServicecodeByGwidAndPftype() throws Exception{
		String gwId = getInPut("numgwid",false);
		String numsvcid = getInPut("numsvcid",true);
		List list = iTlServicecodeYxtBLL.queryServicecodeByGwIdAndPftype(gwId,numsvcid);
		// Any returned row answers with a failure reply, and an empty list answers with a success
		// reply. Both replies are plain messages and write nothing.
		if(list.size() >0){
			doOutPut(JsonBuilder.genFailure("辅通道类型网关只允许建立一个通道，当前已经有该网关的通道，请确认是否需要建立第二个通道"));
		}else{
			doOutPut(JsonBuilder.genSuccess("当前没有辅通道类型网关的通道"));
		}
	}
}
