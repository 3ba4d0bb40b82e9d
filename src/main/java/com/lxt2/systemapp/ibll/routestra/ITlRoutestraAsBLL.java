/*
 * Active/standby strategy contract: delete by strategy id, or list by product id.
 */
package com.lxt2.systemapp.ibll.routestra;

import com.lxt2.systemapp.ibll.common.IBaseBLL;

import java.util.List;

/**
 * 主备路由策略BLL接口
 */
public interface ITlRoutestraAsBLL extends IBaseBLL {

	int deleteByNumStraId(int numstraid) throws Exception;

	List queryRoutestraAsByProdId(Integer numprodid) throws Exception;

}
