/*
 * Adds one more operation-type key, with value "20", to the inherited log utility constants.
 */
package com.zalterix.systemapp.bll.common;

import com.lxt2.common.common.util.LogUtils;

/**
 * Description: 操作日志操作类型
 */
public class LogUtilsYxtSystem extends LogUtils {

    public static final String OPERATION_TYPE_KEY_SVCBATCH_REPLACE = "20";
}
