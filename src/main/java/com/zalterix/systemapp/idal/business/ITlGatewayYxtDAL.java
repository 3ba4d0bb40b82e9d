/*
 * Adds gateway queries to the inherited gateway DAL: a paged search, plus list lookups of all
 * gateways, by gateway and operator id, and by number status.
 */
package com.zalterix.systemapp.idal.business;

import com.lxt2.common.base.IBaseDAL;
import com.lxt2.common.common.model.Page;

import java.util.List;

/**
 * 短信网关 DAL
 * 
 */
public interface ITlGatewayYxtDAL extends com.lxt2.systemapp.idal.business.ITlGatewayDAL {

	Page queryByKey(Long nPageNo, Long nPageSize, Object... param)
			throws Exception;

	List queryAllGateWay() throws Exception;

	List getSameGateWayById(Integer gatewayId, Integer opId) throws Exception;

	List getGateWayByNumstatus(Integer numStatus) throws Exception;

}
