package com.lxt2.systemapp.idal.alert;

import com.lxt2.common.base.IBaseDAL;

/**
 * 预警发送日志DAL
 */
public interface ITlAlertSendLogDAL extends IBaseDAL {
}
