/*
 * SMS send-task DAL with one injected SQL: saveAlertLogSms executes it with the manager id,
 * content id and mobile bound in that order and returns executeUpdateByArgs's result; the setter
 * must run first.
 */
package com.zalterix.systemapp.dal.sms;

import com.lxt2.common.base.BaseDAL;
import com.lxt2.common.common.model.SimpleSQL;
import com.lxt2.systemapp.idal.sms.ITlSmsSendtasklistDAL;

/**
 * 短信发送任务DAL
 */
public class TlSmsSendtasklistDAL extends BaseDAL implements ITlSmsSendtasklistDAL {
	private SimpleSQL saveAlertLogSmsSQL;	//写入一个号码的发送记录

	public void setSaveAlertLogSmsSQL(SimpleSQL saveAlertLogSmsSQL) {
		this.saveAlertLogSmsSQL = saveAlertLogSmsSQL;
	}

	@Override
	public int saveAlertLogSms(int managerId, Integer contentId, String mobile) throws Exception {
		return executeUpdateByArgs(saveAlertLogSmsSQL, managerId, contentId, mobile);
	}
}
