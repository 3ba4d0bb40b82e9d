package com.lxt2.systemapp.idal.sms;

import com.lxt2.common.base.IBaseDAL;

/**
 * 短信发送任务DAL
 */
public interface ITlSmsSendtasklistDAL extends IBaseDAL {

	/**
	 * 为一个号码写入发送记录
	 */
	int saveAlertLogSms(int managerId, Integer contentId, String mobile) throws Exception;

}
