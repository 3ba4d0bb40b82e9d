/*
 * Gateway entity with one field per stored column, filled through setters and partly read back
 * through getters, plus extendConfMap for extra key/value settings that are not stored. Every
 * setter takes a reference type, so null can be stored in any column field.
 */
package com.zalterix.systemapp.model.business;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 网关（主键numgwid）；extendConfMap为扩展配置项，不存表
 */
public class TlGateway {

	private Integer numgwid;
	private Integer numgwtypeid;
	private Integer numopid;
	private Integer numgroupmembermax;
	private Integer numinstid;
	private Integer numbusarea;
	private Integer numbw;
	private Integer numext;
	private Integer numblackflag;
	private Integer numlongflag;
	private Integer numpftype;
	private Integer numarea;
	private Integer numshare;
	private Integer numstatus;
	private Integer numgrouplimit;
	private String vc2gatewayname;
	private String vc2type;
	private String vc2gwip;
	private String vc2gwport;
	private String vc2moip;
	private String vc2moport;
	private String vc2spid;
	private String vc2spnum;
	private String vc2gwusername;
	private String vc2gwpassword;
	private String vc2speed;
	private String vc2oapic;
	private String vc2level;
	/**
	 * The Date is stored by reference, so a caller that changes the same Date object later also
	 * changes this gateway's value.
	 */
	private Date datinput;
	/**
	 * Created empty with each instance, so getExtendConfMap on a fresh gateway returns a usable
	 * map; transient makes serialization that honours the modifier skip it.
	 */
	private transient Map<String, String> extendConfMap = new HashMap<String, String>();

	/**
	 * Getters return the fields as they are, so an unset field reads as null, e.g. unboxing
	 * getNumext() to int on a fresh gateway throws NullPointerException.
	 */
	public Integer getNumgwid() {
		return numgwid;
	}

	public Integer getNumgwtypeid() {
		return numgwtypeid;
	}

	public Integer getNumopid() {
		return numopid;
	}

	public String getVc2spnum() {
		return vc2spnum;
	}

	public Integer getNumext() {
		return numext;
	}

	public Map<String, String> getExtendConfMap() {
		// Returns the map itself, not a copy, so callers add or change extended settings directly
		// on this gateway.
		return extendConfMap;
	}

	public String getVc2gatewayname() {
		return vc2gatewayname;
	}

	public String getVc2gwip() {
		return vc2gwip;
	}

	/**
	 * The IP and port are kept as Strings, so any numeric or format check has to happen wherever
	 * the values are used.
	 */
	public String getVc2gwport() {
		return vc2gwport;
	}

	public String getVc2spid() {
		return vc2spid;
	}

	public String getVc2gwusername() {
		return vc2gwusername;
	}

	public String getVc2gwpassword() {
		return vc2gwpassword;
	}

	public String getVc2speed() {
		return vc2speed;
	}

	/**
	 * Setters assign exactly what they receive, with no trimming or range checks, so a value such
	 * as an empty port string reaches the entity unchanged.
	 */
	public void setNumgwid(Integer numgwid) {
		this.numgwid = numgwid;
	}

	public void setNumgwtypeid(Integer numgwtypeid) {
		this.numgwtypeid = numgwtypeid;
	}

	public void setNumopid(Integer numopid) {
		this.numopid = numopid;
	}

	public void setNumgroupmembermax(Integer numgroupmembermax) {
		this.numgroupmembermax = numgroupmembermax;
	}

	public void setNuminstid(Integer numinstid) {
		this.numinstid = numinstid;
	}

	public void setNumbusarea(Integer numbusarea) {
		this.numbusarea = numbusarea;
	}

	public void setNumbw(Integer numbw) {
		this.numbw = numbw;
	}

	public void setNumext(Integer numext) {
		this.numext = numext;
	}

	public void setNumblackflag(Integer numblackflag) {
		this.numblackflag = numblackflag;
	}

	public void setNumlongflag(Integer numlongflag) {
		this.numlongflag = numlongflag;
	}

	public void setNumpftype(Integer numpftype) {
		this.numpftype = numpftype;
	}

	public void setNumarea(Integer numarea) {
		this.numarea = numarea;
	}

	public void setNumshare(Integer numshare) {
		this.numshare = numshare;
	}

	public void setNumstatus(Integer numstatus) {
		this.numstatus = numstatus;
	}

	public void setNumgrouplimit(Integer numgrouplimit) {
		this.numgrouplimit = numgrouplimit;
	}

	public void setVc2gatewayname(String vc2gatewayname) {
		this.vc2gatewayname = vc2gatewayname;
	}

	public void setVc2type(String vc2type) {
		this.vc2type = vc2type;
	}

	public void setVc2gwip(String vc2gwip) {
		this.vc2gwip = vc2gwip;
	}

	public void setVc2gwport(String vc2gwport) {
		this.vc2gwport = vc2gwport;
	}

	public void setVc2moip(String vc2moip) {
		this.vc2moip = vc2moip;
	}

	public void setVc2moport(String vc2moport) {
		this.vc2moport = vc2moport;
	}

	public void setVc2spid(String vc2spid) {
		this.vc2spid = vc2spid;
	}

	public void setVc2spnum(String vc2spnum) {
		this.vc2spnum = vc2spnum;
	}

	public void setVc2gwusername(String vc2gwusername) {
		this.vc2gwusername = vc2gwusername;
	}

	public void setVc2gwpassword(String vc2gwpassword) {
		this.vc2gwpassword = vc2gwpassword;
	}

	public void setVc2speed(String vc2speed) {
		this.vc2speed = vc2speed;
	}

	public void setVc2oapic(String vc2oapic) {
		this.vc2oapic = vc2oapic;
	}

	public void setVc2level(String vc2level) {
		this.vc2level = vc2level;
	}

	public void setDatinput(Date datinput) {
		this.datinput = datinput;
	}

}
