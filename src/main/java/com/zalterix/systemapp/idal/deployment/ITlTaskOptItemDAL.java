/*
 * DAL contract implemented by TlTaskOptItemDAL and called by TlTaskOptItemBLL: a query for alert
 * settings and a delete by option id and key.
 */
package com.zalterix.systemapp.idal.deployment;

import com.lxt2.common.base.IBaseDAL;

import java.util.List;

/**
 * 任务选项DAL
 */
public interface ITlTaskOptItemDAL extends IBaseDAL {

	List selectAlertAll() throws Exception;

	int deleteOptItem(int optId, String key) throws Exception;

}
