/*
 * Task option entry holding an option id and a key/value string pair; setNumoptid takes an int, so
 * a null Integer argument throws on unboxing.
 */
package com.lxt2.systemapp.model.deployment;

/**
 * 任务选项
 */
public class TlTaskOptItem {

	private Integer numoptid;
	private String vc2key;
	private String vc2value;

	public void setNumoptid(int numoptid) {
		this.numoptid = numoptid;
	}

	public void setVc2key(String vc2key) {
		this.vc2key = vc2key;
	}

	public void setVc2value(String vc2value) {
		this.vc2value = vc2value;
	}

}
