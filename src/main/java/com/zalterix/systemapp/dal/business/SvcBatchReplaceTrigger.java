/*
 * Replaces one service code with another inside an H2 trigger: fire reads the product list, route
 * list, old and new code and support flag from the inserted row, then updates the base,
 * active/standby and balance strategies and the routes, in that order, on the trigger's
 * connection.
 */
package com.zalterix.systemapp.dal.business;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.h2.api.Trigger;

/**
 * 通道批量替换：TL_SVC_BATCH插入一条记录后，在所选通道组的基础、备用、均衡策略及所选路由中将原服务码换为新服务码。
 * 新网关不支持扩展（VC2ISSUPPORT不为1）时清除基础策略中的子号码及路由长号码中原长号码之后的扩展号；
 * 路由取新服务码的网关和长号码。
 */
public class SvcBatchReplaceTrigger implements Trigger {

	/**
	 * Tests membership in a comma-separated id list, e.g. ',3,12,' like '%,12,%' matches product
	 * 12, while product 1 gives '%,1,%' and does not match.
	 */
	private static final String OF_PRODUCTS = " NUMSTRAID in"
			+ " (select NUMSTRAID from TL_ROUTESTRA where ',' || ? || ',' like '%,' || NUMPRODID || ',%')";

	/**
	 * The CASE has no ELSE, so VC2SUBCODE becomes NULL unless the bound support flag equals '1'.
	 */
	private static final String REPLACE_IN_STRATEGIES = "update TL_ROUTESTRA_BASE set NUMSVCID = ?,"
			+ " VC2SUBCODE = case when ? = '1' then VC2SUBCODE end where NUMSVCID = ? and" + OF_PRODUCTS;

	private static final String[] REPLACE_IN_OTHER_STRATEGIES = {
			"update TL_ROUTESTRA_AS set NUMSVCID = ? where NUMSVCID = ? and" + OF_PRODUCTS,
			"update TL_ROUTESTRA_BALANCE set NUMSVCID = ? where NUMSVCID = ? and" + OF_PRODUCTS };

	/**
	 * The route takes the new code's gateway and long code; with support '1' and an old prefix
	 * match it also keeps the tail, e.g. old 10658, new 10690, route 1065801 gives 10690 plus
	 * '01', i.e. 1069001.
	 */
	private static final String REPLACE_IN_ROUTES = "update TL_ROUTE r set NUMSVCID = ?,"
			+ " (NUMGWID, VC2LONGCODE) = (select n.NUMGWID, n.VC2LONGCODE || case when ? = '1' and r.VC2LONGCODE like o.VC2LONGCODE || '%'"
			+ " then substr(r.VC2LONGCODE, length(o.VC2LONGCODE) + 1) end from TL_SERVICECODE n, TL_SERVICECODE o"
			+ " where n.NUMSVCID = ? and o.NUMSVCID = ?) where NUMSVCID = ? and ',' || ? || ',' like '%,' || NUMROUTEID || ',%'";

	@Override
	public void fire(Connection conn, Object[] oldRow, Object[] newRow) throws SQLException {
		Object products = newRow[1], routes = newRow[2], oldSvc = newRow[3], newSvc = newRow[4], support = newRow[5];
		try (PreparedStatement ps = conn.prepareStatement(REPLACE_IN_STRATEGIES)) {
			bind(ps, newSvc, support, oldSvc, products).executeUpdate();
		}
		for (String sql : REPLACE_IN_OTHER_STRATEGIES) {
			try (PreparedStatement ps = conn.prepareStatement(sql)) {
				bind(ps, newSvc, oldSvc, products).executeUpdate();
			}
		}
		try (PreparedStatement ps = conn.prepareStatement(REPLACE_IN_ROUTES)) {
			// The six values follow the placeholder order: new id, flag, new and old id for the
			// subquery, old id, route list.
			bind(ps, newSvc, support, newSvc, oldSvc, oldSvc, routes).executeUpdate();
		}
	}

	private static PreparedStatement bind(PreparedStatement ps, Object... values) throws SQLException {
		for (int i = 0; i < values.length; i++) {
			ps.setObject(i + 1, values[i]);
		}
		return ps;
	}
}
