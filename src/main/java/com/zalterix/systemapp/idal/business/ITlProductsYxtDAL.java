/*
 * Declares data access for products and their enterprise services: a paged search over a
 * caller-built array, service listings split into used and unused, boolean checks on names, ids
 * and sub codes, and int-returning batch changes and deletes.
 */
package com.zalterix.systemapp.idal.business;

import com.lxt2.common.base.IBaseDAL;
import com.lxt2.common.common.model.Page;

import java.util.List;

/**
 * 章程管理DAL接口
 * 
 */
public interface ITlProductsYxtDAL extends IBaseDAL {

	/**
	 * Takes Object[] rather than varargs like the other Page queries, so callers must build the
	 * array themselves.
	 */
	Page queryByArgs(Long pageNo, Long pageSize, Object[] param)
			throws Exception;

	/**
	 * 企业产品表与服务表查询所有数据
	 * 
	 * @param ecCode
	 * @throws Exception
	 */
	List queryEcAllService(String ecCode) throws Exception;

	/**
	 * Shares its three String parameters, in the same order, with queryEcUnUsedService.
	 */
	List queryEcUsedService(String numprodid, String numecid, String vc2servicetype) throws Exception;

	List queryEcUnUsedService(String numprodid, String numecid, String vc2servicetype) throws Exception;

	/**
	 * All three arguments are Strings, so a swapped enterprise and service id still compiles.
	 */
	boolean checkEcSubCode(String numecid, String numsvcid, String vc2subcode) throws Exception;

	boolean checkProductName(String vc2name, Integer numproductid)
			throws Exception;

	boolean checkProductID(Integer productID)
			throws Exception;

	/**
	 * 批量变更旧路由策略
	 */
	int batOldRoutestra(Integer numprodid, Integer numuserid) throws Exception;

	int deleteEcProductsService(Integer numecid, Integer numsvcid) throws Exception;

	List querySameGwAndInstOperator(String findKey, String findValue) throws Exception;

	List queryProductAndClint() throws Exception;

}
