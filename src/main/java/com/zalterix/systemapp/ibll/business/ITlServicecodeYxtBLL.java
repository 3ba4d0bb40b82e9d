/*
 * Service code BLL contract extending the lxt2 one with paged queries for codes, child codes and
 * batch lists, plus lookups, a batch replacement call and an existence check.
 */
package com.zalterix.systemapp.ibll.business;

import com.lxt2.common.common.model.Page;
import com.lxt2.systemapp.ibll.business.ITlServicecodeBLL;

import java.util.List;

/**
 * 服务代码BLL接口
 */
public interface ITlServicecodeYxtBLL extends ITlServicecodeBLL {

	Page queryServiceCode(Long start, Long limit, Object... args) throws Exception;

	Page queryChildrenServiceCode(Long start, Long limit, Object... args) throws Exception;

	Page querySvcBatchList(Long start, Long limit, Object... args) throws Exception;

	Page querySvcBatchUpList(Long start, Long limit, Object... args) throws Exception;

	List queryServicecodeByOpid(Object... args) throws Exception;

	List queryServicecodeCountBySvcName(String svcName) throws Exception;

	/**
	 * The service code, inst and gateway ids arrive as Strings, and the result is an int.
	 */
	int querySameSvcInstById(String svcId, String instId, String gwId) throws Exception;

	List queryServicecodeByGwIdAndPftype(String gwId, String svcId) throws Exception;

	/**
	 * All seven arguments are Strings, the ids and the isSupport flag included; the result is an
	 * int.
	 */
	int updateSvcBatchBySvcIdAndProds(String userID, String products, String numrouteids, String numsvcid,
			String numsvcidnew, String isSupport, String remark) throws Exception;

	List<?> querySvcCodeByOpIdAndExistSvcId(String numSvcId) throws Exception;

	List<?> queryNeedOpEcListByProdsAndNewSvcId(String prods, String svcidnew) throws Exception;

	/**
	 * Existence check by a service code id given as a String.
	 */
	boolean isExistByServiceCodeID(String svcId) throws Exception;

}
