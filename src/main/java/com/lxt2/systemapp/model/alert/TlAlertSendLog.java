/*
 * Alert send log entity. Under BaseDAL's naming rules it maps to table TL_ALERT_SEND_LOG, with
 * numalertid as key because it is the first field. Only setters exist, and setNumalertid takes an
 * int, so null cannot be passed to it.
 */
package com.lxt2.systemapp.model.alert;

import java.util.Date;

/**
 * 预警发送日志
 */
public class TlAlertSendLog {

	private Integer numalertid;
	private Date datsendtime;
	private String vc2content;
	private Integer numsendtype;
	private String vc2sendlist;

	public void setNumalertid(int numalertid) {
		this.numalertid = numalertid;
	}

	public void setDatsendtime(Date datsendtime) {
		this.datsendtime = datsendtime;
	}

	public void setVc2content(String vc2content) {
		this.vc2content = vc2content;
	}

	public void setNumsendtype(Integer numsendtype) {
		this.numsendtype = numsendtype;
	}

	public void setVc2sendlist(String vc2sendlist) {
		this.vc2sendlist = vc2sendlist;
	}

}
