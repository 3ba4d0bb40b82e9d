/*
 * SMS send-task BLL: initalize sets mainDAL to the TlSmsSendtasklistDAO bean, and sendSMSAlertLog
 * builds a content entity without touching any DAL.
 */
package com.zalterix.systemapp.bll.sms;

import com.lxt2.common.base.BaseBLL;
import com.lxt2.common.base.IBaseDAL;
import com.lxt2.systemapp.ibll.sms.ITlSmsSendtasklistBLL;
import com.lxt2.systemapp.model.sms.TlSmsContentSystem;

import java.util.Date;

/**
 * 短信发送任务BLL：短信内容以实体保存（TL_SMS_CONTENT_SYSTEM）
 */
public class TlSmsSendtasklistBLL extends BaseBLL implements ITlSmsSendtasklistBLL {

	@Override
	public void initalize() {
		mainDAL = (IBaseDAL) ctx.getBean("TlSmsSendtasklistDAO");
	}

	/**
	 * 新的预警短信内容，状态为0（待发送），由调用方保存
	 */
	public TlSmsContentSystem sendSMSAlertLog(int productId, String content, String functionId) throws Exception {
		// numcontentid, numprenum and vc2status stay null; only the fields set below are filled.
		TlSmsContentSystem smsContent = new TlSmsContentSystem();
		smsContent.setNumprodid(productId);
		smsContent.setVc2content(content);
		smsContent.setVc2source(functionId);
		smsContent.setDatcreatetime(new Date());
		smsContent.setNumstatus(0);
		return smsContent;
	}
}
