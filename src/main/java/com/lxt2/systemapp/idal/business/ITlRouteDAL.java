/*
 * Route data access with the same queries as ITlRouteBLL, plus queryAllRouteConfig.
 */
package com.lxt2.systemapp.idal.business;

import com.lxt2.common.base.IBaseDAL;
import com.lxt2.common.common.model.Page;
import com.lxt2.systemapp.model.business.TlRoute;

import java.util.List;

/**
 * 路由DAL
 */
public interface ITlRouteDAL extends IBaseDAL {

	Page queryByArgs(Long start, Long limit, Object[] args) throws Exception;

	int getRecordCountByGateWay(int gatewayId) throws Exception;

	int saveRoutes(List<TlRoute> routes) throws Exception;

	int deleteRoutes(List<TlRoute> routes) throws Exception;

	String getRouteByProductIdAndServiceCodeId(Integer productId, Integer servicecodeId) throws Exception;

	int getServicecodeCount(Integer servicecodeId) throws Exception;

	/**
	 * Every route configuration row as a list.
	 */
	List queryAllRouteConfig() throws Exception;

}
