/*
 * SMS content record: TlSmsSendtasklistBLL.sendSMSAlertLog fills the product id, text, source,
 * creation time and numstatus, and numcontentid is read back through its getter.
 */
package com.lxt2.systemapp.model.sms;

import java.util.Date;

/**
 * 短信内容（主键numcontentid）
 */
public class TlSmsContentSystem {

	private Integer numcontentid;
	private Integer numprodid;
	private String vc2content;
	private String vc2source;
	private Date datcreatetime;
	private Integer numprenum;
	/**
	 * Despite the vc2 prefix this field is an Integer, set through an int setter; sendSMSAlertLog
	 * leaves it and numprenum unset, so they stay null.
	 */
	private Integer vc2status;
	private Integer numstatus;

	public Integer getNumcontentid() {
		return numcontentid;
	}

	public void setNumprodid(int numprodid) {
		this.numprodid = numprodid;
	}

	public void setVc2content(String vc2content) {
		this.vc2content = vc2content;
	}

	public void setVc2source(String vc2source) {
		this.vc2source = vc2source;
	}

	public void setDatcreatetime(Date datcreatetime) {
		this.datcreatetime = datcreatetime;
	}

	public void setNumprenum(int numprenum) {
		this.numprenum = numprenum;
	}

	public void setVc2status(int vc2status) {
		this.vc2status = vc2status;
	}

	public void setNumstatus(int numstatus) {
		this.numstatus = numstatus;
	}

}
