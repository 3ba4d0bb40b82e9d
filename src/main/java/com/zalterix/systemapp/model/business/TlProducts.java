/*
 * Product (channel group) entity with one field per column and getters for the id, EC id and name.
 * Reference-typed setters accept null, while setNumsrc, setNumstatflag, setNumchnid, setNumcomflg,
 * setNumbwflg and setNumuserid take int, so those fields hold null only while unset.
 */
package com.zalterix.systemapp.model.business;

import java.util.Date;

/**
 * 通道组（产品，主键numprodid）
 */
public class TlProducts {

	private Integer numprodid;
	private Integer numecid;
	private Integer numpriflag;
	private String vc2validflag;
	private String vc2prodid;
	private String vc2servcode;
	private String vc2showname;
	private String vc2sendtype;
	private String vc2status;
	private String vc2name;
	private String vc2servicetype;
	private String vc2dsc;
	private String vc2subcodeflag;
	private Integer numsrc;
	private Integer numstatflag;
	private Integer numchnid;
	private Integer numcomflg;
	private Integer numbwflg;
	private Integer numuserid;
	/**
	 * Stored by reference, so changing the same Date object later also changes this product's
	 * creation time.
	 */
	private Date datcreattime;

	/**
	 * Unset fields read as null, so unboxing getNumprodid() on a fresh product throws
	 * NullPointerException.
	 */
	public Integer getNumprodid() {
		return numprodid;
	}

	public Integer getNumecid() {
		return numecid;
	}

	public String getVc2name() {
		return vc2name;
	}

	public void setNumprodid(Integer numprodid) {
		this.numprodid = numprodid;
	}

	public void setNumecid(Integer numecid) {
		this.numecid = numecid;
	}

	public void setNumpriflag(Integer numpriflag) {
		this.numpriflag = numpriflag;
	}

	public void setVc2validflag(String vc2validflag) {
		this.vc2validflag = vc2validflag;
	}

	public void setVc2prodid(String vc2prodid) {
		this.vc2prodid = vc2prodid;
	}

	public void setVc2servcode(String vc2servcode) {
		this.vc2servcode = vc2servcode;
	}

	public void setVc2showname(String vc2showname) {
		this.vc2showname = vc2showname;
	}

	public void setVc2sendtype(String vc2sendtype) {
		this.vc2sendtype = vc2sendtype;
	}

	public void setVc2status(String vc2status) {
		this.vc2status = vc2status;
	}

	public void setVc2name(String vc2name) {
		this.vc2name = vc2name;
	}

	public void setVc2servicetype(String vc2servicetype) {
		this.vc2servicetype = vc2servicetype;
	}

	public void setVc2dsc(String vc2dsc) {
		this.vc2dsc = vc2dsc;
	}

	public void setVc2subcodeflag(String vc2subcodeflag) {
		this.vc2subcodeflag = vc2subcodeflag;
	}

	/**
	 * A primitive int parameter: passing a null Integer here throws NullPointerException on
	 * unboxing before the field is set.
	 */
	public void setNumsrc(int numsrc) {
		this.numsrc = numsrc;
	}

	public void setNumstatflag(int numstatflag) {
		this.numstatflag = numstatflag;
	}

	public void setNumchnid(int numchnid) {
		this.numchnid = numchnid;
	}

	public void setNumcomflg(int numcomflg) {
		this.numcomflg = numcomflg;
	}

	public void setNumbwflg(int numbwflg) {
		this.numbwflg = numbwflg;
	}

	public void setNumuserid(int numuserid) {
		this.numuserid = numuserid;
	}

	public void setDatcreattime(Date datcreattime) {
		this.datcreattime = datcreattime;
	}

}
