/*
 * Runs the configured queryAllProgram statement with the monitor type and node id as positional
 * arguments. The rows come back as a list of maps.
 */
package com.zalterix.systemapp.dal.monitor;

import com.lxt2.common.base.BaseDAL;
import com.lxt2.common.common.model.SimpleSQL;
import com.zalterix.systemapp.idal.monitor.ITLSystemMonitorYxtDAL;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TLSystemMonitorYxtDAL extends BaseDAL implements ITLSystemMonitorYxtDAL {
	private static final long serialVersionUID = 1L;
	protected static final Logger logger = LoggerFactory.getLogger(BaseDAL.class);
	
	/**
	 * Set through setQueryAllProgram before use; its SQL must accept exactly two parameters.
	 */
	private SimpleSQL queryAllProgram;
	
	public SimpleSQL getQueryAllProgram() {
		return queryAllProgram;
	}
	
	public void setQueryAllProgram(SimpleSQL queryAllProgram) {
		this.queryAllProgram = queryAllProgram;
	}
	
	/**
	 * 根据类型获取程序运行状态数据
	 * @param type 监测类型
	 * @param nodeid 监测节点编号
	 * @return list集合
	 */
	@Override
	public List<Map<?, ?>> getMonitorProgramByType(Integer type,Integer nodeid) throws Exception {
		// The argument order (type, then nodeid) must match the order of the placeholders in
		// queryAllProgram's SQL.
		return queryListByArgs(queryAllProgram,new Object[] {type,nodeid});
	}
}
