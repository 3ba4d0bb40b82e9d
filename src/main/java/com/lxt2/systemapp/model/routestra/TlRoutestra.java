/*
 * Route strategy header linking a strategy id (numstraid) to a product id and a type id; all three
 * setters take Integer and accept null.
 */
package com.lxt2.systemapp.model.routestra;

/**
 * 路由策略（主键numstraid）
 */
public class TlRoutestra {

	private Integer numstraid;
	private Integer numprodid;
	private Integer numtypeid;

	public void setNumstraid(Integer numstraid) {
		this.numstraid = numstraid;
	}

	public void setNumprodid(Integer numprodid) {
		this.numprodid = numprodid;
	}

	public void setNumtypeid(Integer numtypeid) {
		this.numtypeid = numtypeid;
	}

}
