package com.lxt2.systemapp.ibll.sms;

import com.lxt2.systemapp.ibll.common.IBaseBLL;
import com.lxt2.systemapp.model.sms.TlSmsContentSystem;

/**
 * 短信发送任务BLL接口
 */
public interface ITlSmsSendtasklistBLL extends IBaseBLL {

	/**
	 * 生成一条预警短信内容（未保存）
	 */
	TlSmsContentSystem sendSMSAlertLog(int productId, String content, String functionId) throws Exception;

}
