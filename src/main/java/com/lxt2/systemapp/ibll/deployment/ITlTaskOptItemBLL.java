/*
 * Task option item contract: read all alert settings, or delete one option entry by id and key.
 */
package com.lxt2.systemapp.ibll.deployment;

import com.lxt2.systemapp.ibll.common.IBaseBLL;

import java.util.List;

/**
 * 任务选项BLL接口
 */
public interface ITlTaskOptItemBLL extends IBaseBLL {

	/**
	 * 所有预警设置
	 */
	List selectAlertAll() throws Exception;

	int deleteOptItem(int optId, String key) throws Exception;

}
