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

	List queryEcUsedService(String ecCode, String productId, String serviceId) throws Exception;

	List queryEcUnUsedService(String ecCode, String productId, String serviceId) throws Exception;

	boolean checkEcSubCode(String ecCode, String subCode, String productId) throws Exception;

	/**
	 * ecCode is an Integer here, while the service queries take it as a String.
	 */
	boolean checkProductName(String productName, Integer ecCode)
			throws Exception;

	boolean checkProductID(Integer productID)
			throws Exception;

	/**
	 * 批量变更旧路由策略
	 */
	int batOldRoutestra(Integer newRoutestraId, Integer oldRoutestraId) throws Exception;

	int deleteEcProductsService(Integer serviceId, Integer productId) throws Exception;

	List querySameGwAndInstOperator(String findKey, String findValue) throws Exception;

	List queryProductAndClint() throws Exception;

}
