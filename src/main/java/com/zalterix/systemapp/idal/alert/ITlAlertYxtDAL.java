/*
 * Declares two calls: a read of alert logs filtered by an int type, and an insert keyed by app id
 * that returns an int.
 */
package com.zalterix.systemapp.idal.alert;

import com.lxt2.common.base.IBaseDAL;

import java.util.List;

/**
 * 定时任务 DAL
 *
 */
public interface ITlAlertYxtDAL extends IBaseDAL {

    List<?> getAlertLogByType(int type) throws Exception;

    int insertSendGroup(int appId) throws Exception;


}
