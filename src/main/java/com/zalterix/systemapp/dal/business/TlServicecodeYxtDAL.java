/*
 * Maps service-code operations onto injected SQL statements and forwards each call to an inherited
 * BaseDAL helper. The four paged listings use queryPageByArgs, lists use queryListByArgs, the
 * gateway count uses queryCountByArgs, and the batch transfer update and the area delete use
 * executeUpdateByArgs. Statements arrive through setters and must be set before the matching
 * method runs. Two methods add logic of their own: queryServicecodeByGwIdAndPftype picks one of
 * two statements depending on whether a service id is given, and isExistByServiceCodeID reduces a
 * list to a yes/no answer.
 */
package com.zalterix.systemapp.dal.business;

import com.lxt2.common.base.BaseDAL;
import com.lxt2.common.common.model.Page;
import com.lxt2.common.common.model.PageSQL4PartList;
import com.lxt2.common.common.model.SimpleSQL;
import com.zalterix.systemapp.idal.business.ITlServicecodeYxtDAL;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 服务业务代码DAL
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class TlServicecodeYxtDAL extends BaseDAL implements ITlServicecodeYxtDAL{
	private static final long serialVersionUID = 4416722190376881641L;
	protected static final Logger logger=LoggerFactory.getLogger(TlServicecodeYxtDAL.class);
	// Paged statements are held as PageSQL4PartList and the rest as SimpleSQL; each field is read
	// by exactly one method below.
	public PageSQL4PartList queryChildrenServiceCodeSQL;//查询出子业务代码分页信息
	public PageSQL4PartList queryServiceCodeSQL;		//查询业务代码分页信息
	public PageSQL4PartList querySvcBatchListSQL;	//业务转移分页信息查询下发
	public PageSQL4PartList querySvcBatchUpListSQL;	//业务转移上行
	public SimpleSQL queryServicecodeByOpidSQL;		//根据运营商ID查询业务代码
	public SimpleSQL queryServicecodeCountBySvcNameQL;  //根据业务名称查询如果有查询不为空 没有为空
	private SimpleSQL querySameSvcInstByIdSQL; //根据 业务代码/运营商代码/网关ID 判断它们是否相等
	//根据网关Id和运营商类型获取到的业务名称
	private SimpleSQL queryServicecodeByGwIdAndPftypeSQL;
	//根据网关id、运营商类型以及不等于当前服务id，获取到的业务名称
	private SimpleSQL queryServicecodeByGwSvcIdAndPftypeSQL;
	//进行业务转移操作
	private SimpleSQL updateSvcBatchBySvcIdAndProdsSQL;
	private SimpleSQL querySvcCodeByOpidExistSvcIdSQL;	//根据运营商ID查询业务代码
	private SimpleSQL queryNeedOpEcListByProdsAndNewSvcIdSQL;//待业务转移上行的企业列表
	private SimpleSQL queryServiceCodeByEcId;//根据业务编码进行查询
	
	public void setQueryNeedOpEcListByProdsAndNewSvcIdSQL(SimpleSQL queryNeedOpEcListByProdsAndNewSvcIdSQL) {
		this.queryNeedOpEcListByProdsAndNewSvcIdSQL = queryNeedOpEcListByProdsAndNewSvcIdSQL;
	}
	public void setQuerySvcBatchUpListSQL(PageSQL4PartList querySvcBatchUpListSQL) {
		this.querySvcBatchUpListSQL = querySvcBatchUpListSQL;
	}
	public void setQuerySvcCodeByOpidExistSvcIdSQL(SimpleSQL querySvcCodeByOpidExistSvcIdSQL) {
		this.querySvcCodeByOpidExistSvcIdSQL = querySvcCodeByOpidExistSvcIdSQL;
	}
	public void setUpdateSvcBatchBySvcIdAndProdsSQL(SimpleSQL updateSvcBatchBySvcIdAndProdsSQL) {
		this.updateSvcBatchBySvcIdAndProdsSQL = updateSvcBatchBySvcIdAndProdsSQL;
	}
	public void setQuerySvcBatchListSQL(PageSQL4PartList querySvcBatchListSQL) {
		this.querySvcBatchListSQL = querySvcBatchListSQL;
	}
	public void setQueryServicecodeCountBySvcNameQL(SimpleSQL queryServicecodeCountBySvcNameQL) {
		this.queryServicecodeCountBySvcNameQL = queryServicecodeCountBySvcNameQL;
	}
	public void setQueryServicecodeByOpidSQL(SimpleSQL queryServicecodeByOpidSQL) {
		this.queryServicecodeByOpidSQL = queryServicecodeByOpidSQL;
	}
	public void setQueryServiceCodeSQL(PageSQL4PartList queryServiceCodeSQL) {
		this.queryServiceCodeSQL = queryServiceCodeSQL;
	}
	public void setQueryChildrenServiceCodeSQL(PageSQL4PartList queryChildrenServiceCodeSQL) {
		this.queryChildrenServiceCodeSQL = queryChildrenServiceCodeSQL;
	}
	public void setQuerySameSvcInstByIdSQL(SimpleSQL querySameSvcInstByIdSQL) {
		this.querySameSvcInstByIdSQL = querySameSvcInstByIdSQL;
	}
	public void setQueryServicecodeByGwIdAndPftypeSQL(
			SimpleSQL queryServicecodeByGwIdAndPftypeSQL) {
		this.queryServicecodeByGwIdAndPftypeSQL = queryServicecodeByGwIdAndPftypeSQL;
	}
	public void setQueryServicecodeByGwSvcIdAndPftypeSQL(
			SimpleSQL queryServicecodeByGwSvcIdAndPftypeSQL) {
		this.queryServicecodeByGwSvcIdAndPftypeSQL = queryServicecodeByGwSvcIdAndPftypeSQL;
	}
	public void setQueryServiceCodeByEcId(SimpleSQL queryServiceCodeByEcId) {
		this.queryServiceCodeByEcId = queryServiceCodeByEcId;
	}


	/**
	 * 分页查询出子业务代码
	 */
	@Override
	public Page queryChildrenServiceCode(Long start, Long limit,
			Object... args) throws Exception {
		// Start, limit and the filter arguments pass through unchanged; the other three paged
		// methods follow the same pattern with their own statement.
		return queryPageByArgs(queryChildrenServiceCodeSQL, start, limit, args);
	}
	@Override
	public Page queryServiceCode(Long start, Long limit, Object... args)throws Exception {
		return queryPageByArgs(queryServiceCodeSQL, start, limit, args);
	}
	/**
	 * 分页查询业务转移
	 */
	@Override
	public Page querySvcBatchList(Long start, Long limit, Object... args) throws Exception {
		return queryPageByArgs(querySvcBatchListSQL, start, limit, args);
	}
	/***
	 * 业务转移上行分页查询信息
	 */
	@Override
	public Page querySvcBatchUpList(Long start, Long limit, Object... args)
			throws Exception {
		return queryPageByArgs(querySvcBatchUpListSQL, start, limit, args);
	}
	@Override
	public int updateSvcBatchBySvcIdAndProds(String userID,String products, String numrouteids,
			String numsvcid, String numsvcidnew,String isSupport,String remark) throws Exception {
		// All seven strings are passed in the order userID, products, numrouteids, numsvcid,
		// numsvcidnew, isSupport, remark. Because they share one type, a caller who swaps two of
		// them gets no compile error.
		return executeUpdateByArgs(updateSvcBatchBySvcIdAndProdsSQL,userID,products, numrouteids, numsvcid,numsvcidnew,isSupport,remark);
	}
	@Override
	public List queryServicecodeByOpid(Object... args) throws Exception {
		// Forwards the variadic args array as is, so its length and order must follow
		// queryServicecodeByOpidSQL.
		return queryListByArgs(queryServicecodeByOpidSQL, args);
	}
	@Override
	public List<?> querySvcCodeByOpIdAndExistSvcId(String numSvcId)throws Exception {
		return queryListByArgs(querySvcCodeByOpidExistSvcIdSQL, numSvcId);
	}
	@Override
	public List queryServicecodeCountBySvcName(String svcName)throws Exception {
		// Returns the list unchanged; no count is parsed here, so callers judge emptiness
		// themselves.
		return queryListByArgs(queryServicecodeCountBySvcNameQL, svcName);
	}
	@Override
	public List querySameSvcInstById(String svcId,String instId,String gwId) throws Exception {
		// Passes the arguments as svcId, instId, gwId in that order.
		return this.queryListByArgs(this.querySameSvcInstByIdSQL, svcId,instId,gwId);
	}
	@Override
	public List queryServicecodeByGwIdAndPftype(String gwId,String svcId)throws Exception {
		List list;
		// StringUtils.isBlank treats null, empty and whitespace-only ids alike. For svcId "  ",
		// only gwId goes to the first statement, while svcId "12" selects
		// queryServicecodeByGwSvcIdAndPftypeSQL with both values.
		if(StringUtils.isBlank(svcId)){
			list = this.queryListByArgs(this.queryServicecodeByGwIdAndPftypeSQL, gwId);
		}else{
			list = this.queryListByArgs(this.queryServicecodeByGwSvcIdAndPftypeSQL, gwId,svcId);
		}
		return list;
	}
	/**
	 * 查询出待业务上行的企业列表
	 */
	@Override
	public List<?> queryNeedOpEcListByProdsAndNewSvcId(String prods,String svcidnew) throws Exception {
		return this.queryListByArgs(this.queryNeedOpEcListByProdsAndNewSvcIdSQL, prods,svcidnew);
	}
	@Override
	public boolean isExistByServiceCodeID(String svcId) throws Exception {
		// Runs queryServiceCodeByEcId with svcId and returns true when at least one row comes
		// back, without reading the rows.
		List list = this.queryListByArgs(this.queryServiceCodeByEcId,svcId);
		return list.size()>0;
	}
	// These five statements are declared after the methods above but are injected and used the
	// same way, one statement per method below.
	private SimpleSQL getRecordCountByGateWaySQL;	//网关下的通道服务码数
	private SimpleSQL getPermitByProductIdSQL;		//通道组已选的服务码
	private SimpleSQL getNoPermitByProductIdSQL;	//通道组未选的服务码
	private SimpleSQL getSvcInstBySvcIdSQL;			//服务码的地区
	private SimpleSQL deleteChannelAreaByIDSQL;		//删除服务码的地区

	public void setGetRecordCountByGateWaySQL(SimpleSQL getRecordCountByGateWaySQL) {
		this.getRecordCountByGateWaySQL = getRecordCountByGateWaySQL;
	}
	public void setGetPermitByProductIdSQL(SimpleSQL getPermitByProductIdSQL) {
		this.getPermitByProductIdSQL = getPermitByProductIdSQL;
	}
	public void setGetNoPermitByProductIdSQL(SimpleSQL getNoPermitByProductIdSQL) {
		this.getNoPermitByProductIdSQL = getNoPermitByProductIdSQL;
	}
	public void setGetSvcInstBySvcIdSQL(SimpleSQL getSvcInstBySvcIdSQL) {
		this.getSvcInstBySvcIdSQL = getSvcInstBySvcIdSQL;
	}
	public void setDeleteChannelAreaByIDSQL(SimpleSQL deleteChannelAreaByIDSQL) {
		this.deleteChannelAreaByIDSQL = deleteChannelAreaByIDSQL;
	}
	@Override
	public int getRecordCountByGateWay(int gatewayId) throws Exception {
		// Returns the count from queryCountByArgs directly, with the gateway id as the only
		// argument.
		return queryCountByArgs(getRecordCountByGateWaySQL, gatewayId);
	}
	@Override
	public List getPermitByProductId(int productId) throws Exception {
		// getPermitByProductId and getNoPermitByProductId take the same product id and differ only
		// in the statement they run.
		return queryListByArgs(getPermitByProductIdSQL, productId);
	}
	@Override
	public List getNoPermitByProductId(int productId) throws Exception {
		return queryListByArgs(getNoPermitByProductIdSQL, productId);
	}
	@Override
	public List getSvcInstBySvcId(int svcId) throws Exception {
		// Boxes the int svcId and passes it as the sole argument.
		return queryListByArgs(getSvcInstBySvcIdSQL, svcId);
	}
	@Override
	public int deleteChannelAreaByID(Integer svcId) throws Exception {
		// Returns the result of executeUpdateByArgs for the delete, with svcId as the only
		// argument.
		return executeUpdateByArgs(deleteChannelAreaByIDSQL, svcId);
	}
}
