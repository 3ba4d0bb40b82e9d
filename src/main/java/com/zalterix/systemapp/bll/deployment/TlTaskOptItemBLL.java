/*
 * Business-layer facade for task options: initalize fetches the TlTaskOptItemDAO bean, and both
 * query methods forward straight to it, so initalize must run before either is called.
 */
package com.zalterix.systemapp.bll.deployment;

import com.lxt2.common.base.BaseBLL;
import com.lxt2.systemapp.ibll.deployment.ITlTaskOptItemBLL;
import com.zalterix.systemapp.idal.deployment.ITlTaskOptItemDAL;

import java.util.List;

/**
 * 任务选项BLL
 */
public class TlTaskOptItemBLL extends BaseBLL implements ITlTaskOptItemBLL {
	private ITlTaskOptItemDAL iTlTaskOptItemDAL;

	@Override
	public void initalize() {
		// The bean is looked up by name and cast, so a bean of another type fails here with
		// ClassCastException.
		iTlTaskOptItemDAL = (ITlTaskOptItemDAL) ctx.getBean("TlTaskOptItemDAO");
		mainDAL = iTlTaskOptItemDAL;
	}

	public List selectAlertAll() throws Exception {
		return iTlTaskOptItemDAL.selectAlertAll();
	}

	public int deleteOptItem(int optId, String key) throws Exception {
		return iTlTaskOptItemDAL.deleteOptItem(optId, key);
	}
}
