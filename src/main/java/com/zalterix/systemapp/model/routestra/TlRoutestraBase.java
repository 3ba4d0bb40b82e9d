/*
 * One detail row of a base routing strategy, holding the four values read from TL_ROUTESTRA_BASE
 * in the product tests: strategy id, service id, subcode and dirty type.
 */
package com.zalterix.systemapp.model.routestra;

/**
 * 基础路由策略明细
 */
public class TlRoutestraBase {

	private Integer numstraid;
	private Integer numsvcid;
	private String vc2subcode;
	private Integer numdirtytype;

	/**
	 * Primitive int setters box into the Integer fields, so only the subcode can be set back to
	 * null.
	 */
	public void setNumstraid(int numstraid) {
		this.numstraid = numstraid;
	}

	public void setNumsvcid(int numsvcid) {
		this.numsvcid = numsvcid;
	}

	public void setVc2subcode(String vc2subcode) {
		this.vc2subcode = vc2subcode;
	}

	public void setNumdirtytype(int numdirtytype) {
		this.numdirtytype = numdirtytype;
	}

}
