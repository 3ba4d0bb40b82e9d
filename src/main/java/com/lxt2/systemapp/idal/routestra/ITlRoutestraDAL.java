/*
 * Routing strategy data access for strategies and their active/standby and balanced details. It
 * offers a delete by strategy id for each kind, lookups by product, and listings of all service
 * codes and the stored balance entries.
 */
package com.lxt2.systemapp.idal.routestra;

import com.lxt2.common.base.IBaseDAL;

import java.util.List;

/**
 * 路由策略DAL：策略及其基础、主备、均衡明细
 */
public interface ITlRoutestraDAL extends IBaseDAL {

	List getAllServiceCodes() throws Exception;

	int deleteRoutestra(int numstraid) throws Exception;

	int deleteRoutestraByProId(int numprodid, int numtypeid) throws Exception;

	int deleteRoutestraAs(int numstraid) throws Exception;

	List queryRoutestraAsByProdId(Integer numprodid) throws Exception;

	int deleteRoutestraBalance(int numstraid) throws Exception;

	List queryRoutestraBalance(Integer numprodid) throws Exception;

	List queryRoutestraBalanceStore() throws Exception;

	List queryRoutestraBalanceStoreForUpdate(int numstraid, int numprodid) throws Exception;

}
