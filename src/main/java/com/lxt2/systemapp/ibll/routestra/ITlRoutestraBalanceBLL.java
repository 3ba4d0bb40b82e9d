/*
 * Balanced routing strategy contract: delete by strategy id, query by product, and list stored
 * balance entries, either all of them or for one strategy and product.
 */
package com.lxt2.systemapp.ibll.routestra;

import com.lxt2.systemapp.ibll.common.IBaseBLL;

import java.util.List;

/**
 * 均衡路由策略BLL接口
 */
public interface ITlRoutestraBalanceBLL extends IBaseBLL {

	int deleteByNumStraId(int numstraid) throws Exception;

	List queryRoutestra(Integer numprodid) throws Exception;

	List queryRoutestraBalanceStore() throws Exception;

	List queryRoutestraBalanceStoreForUpdate(int numstraid, int numprodid) throws Exception;

}
