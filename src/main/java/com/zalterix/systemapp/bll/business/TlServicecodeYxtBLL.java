/*
 * Service-code lookups, counts and batch updates are passed to one DAL bean that initalize fetches
 * by name from the context. initalize must run before any other method, because the DAL field
 * stays null until then. Apart from initalize and querySameSvcInstById, each public method makes a
 * single DAL call and returns its result unchanged. querySameSvcInstById reduces the DAL's row
 * list to its size. queryByArgs and queryServiceCode both reach the same DAL query, so a change to
 * one changes both.
 */
package com.zalterix.systemapp.bll.business;

import com.lxt2.common.base.BaseBLL;
import com.lxt2.common.common.model.Page;
import com.zalterix.systemapp.ibll.business.ITlServicecodeYxtBLL;
import com.zalterix.systemapp.idal.business.ITlServicecodeYxtDAL;

import java.util.List;

/**
 * 服务代码（业务代码）相关BLL
 */
public class TlServicecodeYxtBLL extends BaseBLL implements ITlServicecodeYxtBLL {

	/**
	 * Null until initalize runs. This field is package-private, so other classes in the package
	 * can replace it, but mainDAL keeps the bean that initalize set.
	 */
	ITlServicecodeYxtDAL iTlServicecodeYxtDAL;
	
	@Override
	public void initalize() {

		// The same bean is kept in mainDAL, the field BaseBLL holds.
		iTlServicecodeYxtDAL = (ITlServicecodeYxtDAL) ctx.getBean("TlServicecodeYxtDAO");
		
		mainDAL = iTlServicecodeYxtDAL;
	}

	@Override
	public Page queryServiceCode(Long start, Long limit, Object... args)
			throws Exception {
		// Paging bounds and filter args go to the DAL as given.
		return iTlServicecodeYxtDAL.queryServiceCode(start, limit, args);
	}
	/**
	 * Same pass-through as queryServiceCode, but against the DAL's child-service query.
	 */
	@Override
	public Page queryChildrenServiceCode(Long start, Long limit,
			Object... args) throws Exception {
		return iTlServicecodeYxtDAL.queryChildrenServiceCode(start, limit, args);
	}

	@Override
	public Page querySvcBatchList(Long start, Long limit, Object... args)
			throws Exception {
		return iTlServicecodeYxtDAL.querySvcBatchList(start, limit, args);
	}

	@Override
	public Page querySvcBatchUpList(Long start, Long limit, Object... args)
			throws Exception {
		return iTlServicecodeYxtDAL.querySvcBatchUpList(start, limit, args);
	}

	/**
	 * The varargs are handed on as one array, so calling with no arguments passes an empty array,
	 * not null.
	 */
	@Override
	public List queryServicecodeByOpid(Object... args) throws Exception {
		
		return iTlServicecodeYxtDAL.queryServicecodeByOpid(args);
	}
	/**
	 * 根据服务名称查询记录数
	 * queryServicecodeCountBySvcName
	 * @param svcName
	 * @return
	 * @throws Exception
	 * @see com.zalterix.systemapp.ibll.business.ITlServicecodeYxtBLL#queryServicecodeCountBySvcName(java.lang.String)
	 */
	@Override
	public List queryServicecodeCountBySvcName(String svcName) throws Exception {
		// This returns the DAL's list unchanged, not a number.
		return iTlServicecodeYxtDAL.queryServicecodeCountBySvcName(svcName);
	}
	@Override
	public int querySameSvcInstById(String svcId, String instId, String gwId)
			throws Exception {
		// Only the number of matching rows is returned, so 0 means no matching service exists for
		// this instance and gateway.
		List list = iTlServicecodeYxtDAL.querySameSvcInstById(svcId, instId, gwId);
		return list.size();
	}
	/**
	 * 根据网关标识和业务码查询
	 * queryServicecodeByGwIdAndPftype
	 * @param gwId
	 * @param svcId
	 * @return
	 * @throws Exception
	 * @see com.zalterix.systemapp.ibll.business.ITlServicecodeYxtBLL#queryServicecodeByGwIdAndPftype(java.lang.String, java.lang.String)
	 */
	@Override
	public List queryServicecodeByGwIdAndPftype(String gwId, String svcId)
			throws Exception {
		return iTlServicecodeYxtDAL.queryServicecodeByGwIdAndPftype(gwId, svcId);
	}
	
	/**
	 * The seven strings go to the DAL in this exact order. Swapping two of them compiles, because
	 * all seven are Strings, but sends wrong values. The int returned is whatever the DAL reports.
	 */
	@Override
	public int updateSvcBatchBySvcIdAndProds(String userID,String products,String numrouteids, String numsvcid,String numsvcidnew,String isSupport,String remark) throws Exception {
		//产品新路由整理
		return iTlServicecodeYxtDAL.updateSvcBatchBySvcIdAndProds(userID,products,numrouteids, numsvcid,numsvcidnew,isSupport,remark);
	}
	@Override
	public List<?> querySvcCodeByOpIdAndExistSvcId(String numSvcId)
			throws Exception {
		return iTlServicecodeYxtDAL.querySvcCodeByOpIdAndExistSvcId(numSvcId);
	}
	@Override
	public List<?> queryNeedOpEcListByProdsAndNewSvcId(String prods,
			String svcidnew) throws Exception {
		return iTlServicecodeYxtDAL.queryNeedOpEcListByProdsAndNewSvcId(prods, svcidnew);
	}
	@Override
	public boolean isExistByServiceCodeID(String svcId) throws Exception {
		return iTlServicecodeYxtDAL.isExistByServiceCodeID(svcId);
	}

	
	
	
	/**
	 * The id is a primitive int, so a caller holding a null Integer fails on unboxing before the
	 * DAL is reached.
	 */
	@Override
	public int getRecordCountByGateWay(int gatewayId) throws Exception {
		return iTlServicecodeYxtDAL.getRecordCountByGateWay(gatewayId);
	}
	/**
	 * Also takes a primitive int. getNoPermitByProductId below takes the same id and calls the
	 * DAL's opposite query.
	 */
	@Override
	public List getPermitByProductId(int productId) throws Exception {
		return iTlServicecodeYxtDAL.getPermitByProductId(productId);
	}
	@Override
	public List getNoPermitByProductId(int productId) throws Exception {
		return iTlServicecodeYxtDAL.getNoPermitByProductId(productId);
	}
	@Override
	public List getSvcInstBySvcId(int svcId) throws Exception {
		return iTlServicecodeYxtDAL.getSvcInstBySvcId(svcId);
	}
	/**
	 * 与queryServiceCode同为按名称、服务码、网关、服务类型分页查询
	 */
	@Override
	public Page queryByArgs(Long start, Long limit, Object[] args) throws Exception {
		// This calls the DAL's queryServiceCode, not a queryByArgs of its own, so equal arguments
		// give the same page as queryServiceCode.
		return iTlServicecodeYxtDAL.queryServiceCode(start, limit, args);
	}
	/**
	 * The DAL's int is returned unchecked. This class does not treat zero as an error.
	 */
	@Override
	public int deleteChannelAreaByID(Integer svcId) throws Exception {
		return iTlServicecodeYxtDAL.deleteChannelAreaByID(svcId);
	}
}
