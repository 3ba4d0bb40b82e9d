/*
 * Looks up the DAL bean named TlAlertDAO_yxt from the application context and forwards queries for
 * alert logs by numeric type id to it, so initalize must run before getAlertLogByType.
 */
package com.zalterix.systemapp.bll.alert;

import com.lxt2.common.base.BaseBLL;
import com.zalterix.systemapp.ibll.alert.ITlAlertYxtBLL;
import com.zalterix.systemapp.idal.alert.ITlAlertYxtDAL;

import java.util.List;

/**
 * 预警相关BLL
 */
public class TlAlertYxtBLL extends BaseBLL implements ITlAlertYxtBLL {
	private ITlAlertYxtDAL iTlAlertDAL;

	@Override
	public void initalize() {
		iTlAlertDAL = (ITlAlertYxtDAL) ctx.getBean("TlAlertDAO_yxt");
		mainDAL = iTlAlertDAL;
	}

	public List<?> getAlertLogByType(int numtypeId) throws Exception {
		return iTlAlertDAL.getAlertLogByType(numtypeId);
	}
}
