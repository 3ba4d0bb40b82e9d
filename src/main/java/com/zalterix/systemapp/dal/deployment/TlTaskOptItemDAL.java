/*
 * Task option DAL: selectAlertAll runs its injected query with no arguments, and deleteOptItem
 * executes the delete SQL with the option id and key bound in that order, returning the int from
 * executeUpdateByArgs. Both SQL fields must be injected through their setters first.
 */
package com.zalterix.systemapp.dal.deployment;

import com.lxt2.common.base.BaseDAL;
import com.lxt2.common.common.model.SimpleSQL;
import com.zalterix.systemapp.idal.deployment.ITlTaskOptItemDAL;

import java.util.List;

/**
 * 任务选项DAL
 */
public class TlTaskOptItemDAL extends BaseDAL implements ITlTaskOptItemDAL {
	private SimpleSQL selectAlertAllSQL;	//所有预警设置
	private SimpleSQL deleteOptItemSQL;		//按选项编号和键删除

	public void setSelectAlertAllSQL(SimpleSQL selectAlertAllSQL) {
		this.selectAlertAllSQL = selectAlertAllSQL;
	}
	public void setDeleteOptItemSQL(SimpleSQL deleteOptItemSQL) {
		this.deleteOptItemSQL = deleteOptItemSQL;
	}

	@Override
	public List selectAlertAll() throws Exception {
		return queryListByArgs(selectAlertAllSQL);
	}
	@Override
	public int deleteOptItem(int optId, String key) throws Exception {
		return executeUpdateByArgs(deleteOptItemSQL, optId, key);
	}
}
