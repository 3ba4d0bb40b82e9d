/*
 * Alert BLL contract adding a lookup of alert logs by type id.
 */
package com.zalterix.systemapp.ibll.alert;

import com.lxt2.systemapp.ibll.common.IBaseBLL;

import java.util.List;

/**
 * 预警BLL接口
 */
public interface ITlAlertYxtBLL extends IBaseBLL {

	List<?> getAlertLogByType(int numtypeId) throws Exception;

}
