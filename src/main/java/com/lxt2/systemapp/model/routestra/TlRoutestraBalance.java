/*
 * Detail row pairing a strategy id with a service code id; both setters take int, so neither
 * accepts null.
 */
package com.lxt2.systemapp.model.routestra;

/**
 * 均衡路由策略明细
 */
public class TlRoutestraBalance {

	private Integer numstraid;
	private Integer numsvcid;

	public void setNumstraid(int numstraid) {
		this.numstraid = numstraid;
	}

	public void setNumsvcid(int numsvcid) {
		this.numsvcid = numsvcid;
	}

}
