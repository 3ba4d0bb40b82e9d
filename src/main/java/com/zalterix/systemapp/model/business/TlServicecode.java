/*
 * Service code entity, one per numsvcid: setters copy their arguments into fields one for one, and
 * getters expose the id, gateway, name, long code and type. Several fields hold a type their
 * prefix would not suggest, and a few setters take primitives, which decides where null is
 * allowed.
 */
package com.zalterix.systemapp.model.business;

import java.util.Date;

/**
 * 通道服务码（主键numsvcid）
 */
public class TlServicecode {

	private Integer numsvcid;
	private String vc2feevalue;
	private String vc2validflag;
	private String vc2ischg;
	/**
	 * Despite the num prefix this field is a String, set through a String setter.
	 */
	private String numstatflag;
	private String vc2prodseq;
	private String vc2servicetype;
	private String vc2type;
	private String vc2svc;
	private String vc2svcname;
	private String vc2dsc;
	private String vc2longcode;
	private String vc2costdesc;
	private String vc2feetype;
	private String vc2signstatus;
	private String vc2signature;
	private String vc2servcode;
	/**
	 * Despite the vc2 prefix this field is an Integer, set through an int setter.
	 */
	private Integer vc2svctype;
	private Integer nummonthcnt;
	private Integer numisblackbusi;
	private Integer numopid;
	private Integer numgwid;
	private Integer numshare;
	private Integer numbusarea;
	private Integer numisfeeback;
	private Integer numisbigec;
	private Integer numsigntype;
	/**
	 * A boxed Float set from a primitive float, so the ratio keeps only float precision, e.g. 0.1f
	 * is about 0.100000001, not exactly 0.1.
	 */
	private Float numfeebakratio;
	/**
	 * Start and end dates are stored by reference and never compared here, so an end date before
	 * the start date is accepted.
	 */
	private Date datstart;
	private Date datend;

	/**
	 * Getters return fields unchanged, so an unset id or gateway reads as null.
	 */
	public Integer getNumsvcid() {
		return numsvcid;
	}

	public Integer getNumgwid() {
		return numgwid;
	}

	public String getVc2svcname() {
		return vc2svcname;
	}

	public String getVc2longcode() {
		return vc2longcode;
	}

	public String getVc2type() {
		return vc2type;
	}

	public void setVc2feevalue(String vc2feevalue) {
		this.vc2feevalue = vc2feevalue;
	}

	public void setVc2validflag(String vc2validflag) {
		this.vc2validflag = vc2validflag;
	}

	public void setVc2ischg(String vc2ischg) {
		this.vc2ischg = vc2ischg;
	}

	public void setNumstatflag(String numstatflag) {
		this.numstatflag = numstatflag;
	}

	public void setVc2prodseq(String vc2prodseq) {
		this.vc2prodseq = vc2prodseq;
	}

	public void setVc2servicetype(String vc2servicetype) {
		this.vc2servicetype = vc2servicetype;
	}

	public void setVc2type(String vc2type) {
		this.vc2type = vc2type;
	}

	public void setVc2svc(String vc2svc) {
		this.vc2svc = vc2svc;
	}

	public void setVc2svcname(String vc2svcname) {
		this.vc2svcname = vc2svcname;
	}

	public void setVc2dsc(String vc2dsc) {
		this.vc2dsc = vc2dsc;
	}

	public void setVc2longcode(String vc2longcode) {
		this.vc2longcode = vc2longcode;
	}

	public void setVc2costdesc(String vc2costdesc) {
		this.vc2costdesc = vc2costdesc;
	}

	public void setVc2feetype(String vc2feetype) {
		this.vc2feetype = vc2feetype;
	}

	public void setVc2signstatus(String vc2signstatus) {
		this.vc2signstatus = vc2signstatus;
	}

	public void setVc2signature(String vc2signature) {
		this.vc2signature = vc2signature;
	}

	public void setVc2servcode(String vc2servcode) {
		this.vc2servcode = vc2servcode;
	}

	/**
	 * setVc2svctype, setNummonthcnt, setNumisblackbusi and setNumopid take int, so a null Integer
	 * argument throws NullPointerException on unboxing.
	 */
	public void setVc2svctype(int vc2svctype) {
		this.vc2svctype = vc2svctype;
	}

	public void setNummonthcnt(int nummonthcnt) {
		this.nummonthcnt = nummonthcnt;
	}

	public void setNumisblackbusi(int numisblackbusi) {
		this.numisblackbusi = numisblackbusi;
	}

	public void setNumopid(int numopid) {
		this.numopid = numopid;
	}

	/**
	 * Unlike numopid, the gateway id takes an Integer and can be set to null.
	 */
	public void setNumgwid(Integer numgwid) {
		this.numgwid = numgwid;
	}

	public void setNumshare(Integer numshare) {
		this.numshare = numshare;
	}

	public void setNumbusarea(Integer numbusarea) {
		this.numbusarea = numbusarea;
	}

	public void setNumisfeeback(Integer numisfeeback) {
		this.numisfeeback = numisfeeback;
	}

	public void setNumisbigec(Integer numisbigec) {
		this.numisbigec = numisbigec;
	}

	public void setNumsigntype(Integer numsigntype) {
		this.numsigntype = numsigntype;
	}

	public void setNumfeebakratio(float numfeebakratio) {
		this.numfeebakratio = numfeebakratio;
	}

	public void setDatstart(Date datstart) {
		this.datstart = datstart;
	}

	public void setDatend(Date datend) {
		this.datend = datend;
	}

}
