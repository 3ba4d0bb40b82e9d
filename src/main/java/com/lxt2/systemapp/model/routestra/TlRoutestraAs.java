/*
 * Detail row of a route strategy pairing its strategy id with a service code id and numasflag;
 * each setter takes int, so none accepts null.
 */
package com.lxt2.systemapp.model.routestra;

/**
 * 主备路由策略明细
 */
public class TlRoutestraAs {

	private Integer numstraid;
	private Integer numsvcid;
	private Integer numasflag;

	public void setNumstraid(int numstraid) {
		this.numstraid = numstraid;
	}

	public void setNumsvcid(int numsvcid) {
		this.numsvcid = numsvcid;
	}

	public void setNumasflag(int numasflag) {
		this.numasflag = numasflag;
	}

}
