/*
 * Counts uplink route records per client by running an injected SQL statement through the
 * inherited list query, so the statement must be set through its setter before any query.
 */
package com.zalterix.systemapp.dal.client;

import com.lxt2.common.base.BaseDAL;
import com.lxt2.common.common.model.SimpleSQL;
import com.zalterix.systemapp.idal.client.ITlClientDAL;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 客户管理
 * 
 */
public class TlClientDAL extends BaseDAL implements ITlClientDAL {
	protected final static Logger logger = LoggerFactory
			.getLogger(BaseDAL.class);
	/**
	 * Stays null until its setter is called.
	 */
	public SimpleSQL queryMoRouteCountByClientIdSQL;

	public void setQueryMoRouteCountByClientIdSQL(
			final SimpleSQL queryMoRouteCountByClientIdSQL) {
		this.queryMoRouteCountByClientIdSQL = queryMoRouteCountByClientIdSQL;
	}

	/**
	 * 按客户ID，统计上行路由记录数
	 * 
	 * @param numClientIds 查询条件
	 */
	@Override
	public List queryMoRouteCountByClientId(final String numClientIds)
			throws Exception {
		// The whole client id string is bound as one argument and is not split here.
		return queryListByArgs(queryMoRouteCountByClientIdSQL,
				new Object[] { numClientIds });
	}
}
