/*
 * Prepaid BLL contract adding one config loader that returns a String.
 */
package com.zalterix.systemapp.ibll.business;

import com.lxt2.systemapp.ibll.common.IBaseBLL;

/**
 * 缴费管理BLL接口
 */
public interface ITLECPrePaidYxtBLL extends IBaseBLL {

	String loadPrePaidConfig() throws Exception;

}
