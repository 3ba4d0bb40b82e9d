/*
 * Alert DAL with two injected SQL statements: getAlertLogByType lists alert records for a type id,
 * and insertSendGroup executes an update with the app id and returns the int that
 * executeUpdateByArgs gives. Both setters must run before these calls.
 */
package com.zalterix.systemapp.dal.alert;

import com.lxt2.common.base.BaseDAL;
import com.lxt2.common.common.model.SimpleSQL;
import com.zalterix.systemapp.idal.alert.ITlAlertYxtDAL;

import java.util.List;

/**
 * 预警DAL
 */
public class TlAlertYxtDAL extends BaseDAL implements ITlAlertYxtDAL {
	private SimpleSQL getAlertLogByTypeSQL;	//按预警类型查询预警记录
	private SimpleSQL insertSendGroupSQL;	//写入短信发送分组

	public void setGetAlertLogByTypeSQL(SimpleSQL getAlertLogByTypeSQL) {
		this.getAlertLogByTypeSQL = getAlertLogByTypeSQL;
	}
	public void setInsertSendGroupSQL(SimpleSQL insertSendGroupSQL) {
		this.insertSendGroupSQL = insertSendGroupSQL;
	}

	@Override
	public List<?> getAlertLogByType(int type) throws Exception {
		return queryListByArgs(getAlertLogByTypeSQL, type);
	}
	@Override
	public int insertSendGroup(int appId) throws Exception {
		return executeUpdateByArgs(insertSendGroupSQL, appId);
	}
}
