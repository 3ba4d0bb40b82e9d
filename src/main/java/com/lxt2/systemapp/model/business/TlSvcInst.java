/*
 * Record tying a service code id (numsvcid) to an inst id, with a creation time and a user id,
 * filled through setters.
 */
package com.lxt2.systemapp.model.business;

import java.util.Date;

/**
 * 通道服务码的地区
 */
public class TlSvcInst {

	private Integer numsvcid;
	private Integer numinstid;
	private Date datcreatetime;
	private Integer numuserid;

	public void setNumsvcid(Integer numsvcid) {
		this.numsvcid = numsvcid;
	}

	/**
	 * Takes a primitive int, so a null Integer argument throws NullPointerException on unboxing;
	 * numuserid behaves the same way, while numsvcid and the creation time accept null.
	 */
	public void setNuminstid(int numinstid) {
		this.numinstid = numinstid;
	}

	public void setDatcreatetime(Date datcreatetime) {
		this.datcreatetime = datcreatetime;
	}

	public void setNumuserid(int numuserid) {
		this.numuserid = numuserid;
	}

}
