package com.zalterix.systemapp.dal.alert;

import com.lxt2.common.base.BaseDAL;
import com.lxt2.systemapp.idal.alert.ITlAlertSendLogDAL;

/**
 * 预警发送日志DAL：日志以实体保存（TL_ALERT_SEND_LOG）
 */
public class TlAlertSendLogDAL extends BaseDAL implements ITlAlertSendLogDAL {
}
