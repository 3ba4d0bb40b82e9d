/*
 * Declares service-code data access. Four paged queries take a page number, a page size and
 * varargs filter values and return a Page. The remaining methods look up lists by gateway,
 * product, service or instance ids, update service batches, check existence, count by gateway and
 * delete by id. Every method may throw Exception.
 */
package com.zalterix.systemapp.idal.business;

import com.lxt2.common.base.IBaseDAL;
import com.lxt2.common.common.model.Page;

import java.util.List;

/**
 * 服务代码DAL接口
 * 
 */
public interface ITlServicecodeYxtDAL extends IBaseDAL {

	Page queryChildrenServiceCode(Long pageNo, Long pageSize, Object... param)
			throws Exception;

	Page querySvcBatchList(Long pageNo, Long pageSize, Object... param)
			throws Exception;

	Page querySvcBatchUpList(Long pageNo, Long pageSize, Object... param)
			throws Exception;

	Page queryServiceCode(Long pageNo, Long pageSize, Object... param)
			throws Exception;

	List queryServicecodeByOpid(Object... param) throws Exception;

	List queryServicecodeCountBySvcName(String svcName) throws Exception;

	List querySameSvcInstById(String svcId, String instId, String gatewayId) throws Exception;

	List queryServicecodeByGwIdAndPftype(String gatewayId, String svcId) throws Exception;

	/**
	 * All seven arguments are Strings, including ids and the isSupport flag, so callers must
	 * convert values before calling.
	 */
	int updateSvcBatchBySvcIdAndProds(String userID, String products, String numrouteids, String numsvcid,
			String numsvcidnew, String isSupport, String remark) throws Exception;

	List<?> querySvcCodeByOpIdAndExistSvcId(String numSvcId) throws Exception;

	List<?> queryNeedOpEcListByProdsAndNewSvcId(String prods, String svcidnew)
			throws Exception;

	/**
	 * Answers with a boolean, so callers need not inspect returned rows.
	 */
	boolean isExistByServiceCodeID(String serviceCodeId) throws Exception;

	int getRecordCountByGateWay(int gatewayId) throws Exception;

	List getPermitByProductId(int productId) throws Exception;

	List getNoPermitByProductId(int productId) throws Exception;

	List getSvcInstBySvcId(int svcId) throws Exception;

	/**
	 * Takes a boxed Integer, while the product and service lookups above take a primitive int.
	 */
	int deleteChannelAreaByID(Integer svcId) throws Exception;



	
}
