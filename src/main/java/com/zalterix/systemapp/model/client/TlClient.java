/*
 * A client record that holds its settings in boxed fields, all written through setters; no field
 * has a default value, so any value not set stays null.
 */
package com.zalterix.systemapp.model.client;

/**
 * 客户端（主键numclientid）
 */
public class TlClient {

	private Integer numclientid;
	private Integer nummaxsendspeed;
	private Integer numreturnlevel;
	private Integer numclientlevel;
	private Integer numlinkprotocolid;
	private Integer protocolType;
	private Integer moduleId;
	private Integer toexamine;
	private Integer numdepartid;
	private Integer numawaittime;
	private Integer numcreator;
	private String vc2clientname;
	private String vc2username;
	private String vc2password;
	private String vc2clientip;
	private String vc2sublongcode;

	public void setNumclientid(Integer numclientid) {
		this.numclientid = numclientid;
	}

	public void setNummaxsendspeed(Integer nummaxsendspeed) {
		this.nummaxsendspeed = nummaxsendspeed;
	}

	public void setNumreturnlevel(Integer numreturnlevel) {
		this.numreturnlevel = numreturnlevel;
	}

	public void setNumclientlevel(Integer numclientlevel) {
		this.numclientlevel = numclientlevel;
	}

	public void setNumlinkprotocolid(Integer numlinkprotocolid) {
		this.numlinkprotocolid = numlinkprotocolid;
	}

	public void setProtocolType(Integer protocolType) {
		this.protocolType = protocolType;
	}

	public void setModuleId(Integer moduleId) {
		this.moduleId = moduleId;
	}

	public void setToexamine(Integer toexamine) {
		this.toexamine = toexamine;
	}

	/**
	 * Takes a primitive int, so callers cannot clear the department id to null through this
	 * setter, although the field itself can hold null.
	 */
	public void setNumdepartid(int numdepartid) {
		this.numdepartid = numdepartid;
	}

	/**
	 * Like the department setter, a primitive argument is boxed into the Integer field.
	 */
	public void setNumawaittime(int numawaittime) {
		this.numawaittime = numawaittime;
	}

	/**
	 * Primitive argument, boxed on assignment like the two setters above.
	 */
	public void setNumcreator(int numcreator) {
		this.numcreator = numcreator;
	}

	public void setVc2clientname(String vc2clientname) {
		this.vc2clientname = vc2clientname;
	}

	public void setVc2username(String vc2username) {
		this.vc2username = vc2username;
	}

	public void setVc2password(String vc2password) {
		this.vc2password = vc2password;
	}

	public void setVc2clientip(String vc2clientip) {
		this.vc2clientip = vc2clientip;
	}

	public void setVc2sublongcode(String vc2sublongcode) {
		this.vc2sublongcode = vc2sublongcode;
	}

}
