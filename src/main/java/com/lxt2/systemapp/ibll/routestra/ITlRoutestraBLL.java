/*
 * Routing strategy contract: delete by strategy id, or by product id and type id.
 */
package com.lxt2.systemapp.ibll.routestra;

import com.lxt2.systemapp.ibll.common.IBaseBLL;

/**
 * 路由策略BLL接口
 */
public interface ITlRoutestraBLL extends IBaseBLL {

	int deleteByNumStraId(int numstraid) throws Exception;

	int deleteRoutestraByProId(int numprodid, int numtypeid) throws Exception;

}
