/*
 * Extends the lxt2 gateway BLL with a paged key search, a config loader returning a String, a
 * same-gateway check returning int and a lookup by status.
 */
package com.zalterix.systemapp.ibll.business;

import com.lxt2.common.common.model.Page;
import com.lxt2.systemapp.ibll.business.ITlGatewayBLL;

import java.util.List;

/**
 * 网关BLL接口
 */
public interface ITlGatewayYxtBLL extends ITlGatewayBLL {

	Page queryByKey(Long start, Long limit, Object... args) throws Exception;

	String loadGateWayConfig() throws Exception;

	int getSameGateWayById(Integer gateWayId, Integer opId) throws Exception;

	List<?> getGateWayByNumstatus(Integer numstatus) throws Exception;

}
