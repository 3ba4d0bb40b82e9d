/*
 * Route entity following BaseDAL's conventions: table TL_ROUTE, columns named by the upper-cased
 * field names, and numrouteid as key because it comes first. Only setters are present, and
 * numrouteid has none. A new route therefore keeps a null key, and if it is saved through
 * BaseDAL.save the driver's generated value is read back into it.
 */
package com.lxt2.systemapp.model.business;

/**
 * 路由（主键numrouteid）
 */
public class TlRoute {

	/**
	 * Must stay the first declared field, because key detection depends on it.
	 */
	private Integer numrouteid;
	private Integer numsvcid;
	private Integer numprodid;
	private Integer numgwid;
	private Integer numflag;
	private Integer numrpgmid;
	private String vc2longcode;
	private String vc2lcmatch;
	private String vc2cmd;
	private String vc2cmdmatch;
	private String vc2type;
	private String vc2validflag;
	private String vc2orderflag;
	private String vc2dsc;
	private Integer numinstid;

	public void setNumsvcid(Integer numsvcid) {
		this.numsvcid = numsvcid;
	}

	public void setNumprodid(Integer numprodid) {
		this.numprodid = numprodid;
	}

	public void setNumgwid(Integer numgwid) {
		this.numgwid = numgwid;
	}

	/**
	 * Takes an int, so null cannot be passed; the field itself can still hold null.
	 */
	public void setNumflag(int numflag) {
		this.numflag = numflag;
	}

	public void setNumrpgmid(Integer numrpgmid) {
		this.numrpgmid = numrpgmid;
	}

	public void setVc2longcode(String vc2longcode) {
		this.vc2longcode = vc2longcode;
	}

	public void setVc2lcmatch(String vc2lcmatch) {
		this.vc2lcmatch = vc2lcmatch;
	}

	public void setVc2cmd(String vc2cmd) {
		this.vc2cmd = vc2cmd;
	}

	public void setVc2cmdmatch(String vc2cmdmatch) {
		this.vc2cmdmatch = vc2cmdmatch;
	}

	public void setVc2type(String vc2type) {
		this.vc2type = vc2type;
	}

	public void setVc2validflag(String vc2validflag) {
		this.vc2validflag = vc2validflag;
	}

	public void setVc2orderflag(String vc2orderflag) {
		this.vc2orderflag = vc2orderflag;
	}

	public void setVc2dsc(String vc2dsc) {
		this.vc2dsc = vc2dsc;
	}

	/**
	 * Same int parameter as setNumflag.
	 */
	public void setNuminstid(int numinstid) {
		this.numinstid = numinstid;
	}

}
