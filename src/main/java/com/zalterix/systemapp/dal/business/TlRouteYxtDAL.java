/*
 * Route DAL: each query runs an injected SQL object through a BaseDAL helper, and every setter
 * must inject its SQL before the matching method runs. saveRoutes and deleteRoutes loop over a
 * list, calling the inherited save or delete once per route.
 */
package com.zalterix.systemapp.dal.business;

import com.lxt2.common.base.BaseDAL;
import com.lxt2.common.common.model.Page;
import com.lxt2.common.common.model.PageSQL4PartList;
import com.lxt2.common.common.model.SimpleSQL;
import com.lxt2.systemapp.idal.business.ITlRouteDAL;
import com.lxt2.systemapp.model.business.TlRoute;

import java.util.List;
import java.util.Map;

/**
 * 路由DAL
 */
public class TlRouteYxtDAL extends BaseDAL implements ITlRouteDAL {
	private PageSQL4PartList queryByArgsSQL;		//按长号码、指令、程序、网关分页查询
	private SimpleSQL getRecordCountByGateWaySQL;	//网关下的路由数
	private SimpleSQL getRouteByProductIdAndServiceCodeIdSQL;	//通道组和服务码对应的路由
	private SimpleSQL getServicecodeCountSQL;		//服务码下的路由数
	private SimpleSQL queryAllRouteConfigSQL;		//上行路由配置

	public void setQueryByArgsSQL(PageSQL4PartList queryByArgsSQL) {
		this.queryByArgsSQL = queryByArgsSQL;
	}
	public void setGetRecordCountByGateWaySQL(SimpleSQL getRecordCountByGateWaySQL) {
		this.getRecordCountByGateWaySQL = getRecordCountByGateWaySQL;
	}
	public void setGetRouteByProductIdAndServiceCodeIdSQL(SimpleSQL getRouteByProductIdAndServiceCodeIdSQL) {
		this.getRouteByProductIdAndServiceCodeIdSQL = getRouteByProductIdAndServiceCodeIdSQL;
	}
	public void setGetServicecodeCountSQL(SimpleSQL getServicecodeCountSQL) {
		this.getServicecodeCountSQL = getServicecodeCountSQL;
	}
	public void setQueryAllRouteConfigSQL(SimpleSQL queryAllRouteConfigSQL) {
		this.queryAllRouteConfigSQL = queryAllRouteConfigSQL;
	}

	@Override
	public Page queryByArgs(Long start, Long limit, Object[] args) throws Exception {
		// The args array goes unchanged to queryPageByArgs together with the paging bounds.
		return queryPageByArgs(queryByArgsSQL, start, limit, args);
	}
	@Override
	public int getRecordCountByGateWay(int gatewayId) throws Exception {
		return queryCountByArgs(getRecordCountByGateWaySQL, gatewayId);
	}
	@Override
	public int saveRoutes(List<TlRoute> routes) throws Exception {
		for (TlRoute route : routes) {
			save(route);
		}
		// Returns the list size, not a count of confirmed saves; an exception from save propagates
		// and stops the loop after the earlier routes were passed to save.
		return routes.size();
	}
	@Override
	public int deleteRoutes(List<TlRoute> routes) throws Exception {
		int count = 0;
		for (TlRoute route : routes) {
			// Counts only deletes that report true, e.g. three routes with one not deleted give 2.
			count += delete(route) ? 1 : 0;
		}
		return count;
	}
	/**
	 * 无对应路由时返回null
	 */
	@Override
	public String getRouteByProductIdAndServiceCodeId(Integer productId, Integer servicecodeId) throws Exception {
		List<?> list = queryListByArgs(getRouteByProductIdAndServiceCodeIdSQL, productId, servicecodeId);
		// Reads NUMROUTEID from the first row only, so further matches are ignored; a null column
		// value yields the string "null", not null.
		return list.isEmpty() ? null : String.valueOf(((Map<?, ?>) list.get(0)).get("NUMROUTEID"));
	}
	@Override
	public int getServicecodeCount(Integer servicecodeId) throws Exception {
		return queryCountByArgs(getServicecodeCountSQL, servicecodeId);
	}
	@Override
	public List queryAllRouteConfig() throws Exception {
		// Binds no arguments and returns the raw row list.
		return queryListByArgs(queryAllRouteConfigSQL);
	}
}
