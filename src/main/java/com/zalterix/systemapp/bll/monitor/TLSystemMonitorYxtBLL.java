/*
 * Provides the business-layer side of the monitor query. initalize resolves the data bean, and
 * getMonitorProgramByType forwards type and node id to it unchanged.
 */
package com.zalterix.systemapp.bll.monitor;

import com.lxt2.common.base.BaseBLL;
import com.zalterix.systemapp.ibll.monitor.ITLSystemMonitorYxtBLL;
import com.zalterix.systemapp.idal.monitor.ITLSystemMonitorYxtDAL;

import java.util.List;
import java.util.Map;

public class TLSystemMonitorYxtBLL extends BaseBLL implements ITLSystemMonitorYxtBLL {
	private ITLSystemMonitorYxtDAL iTLSystemMonitorYxtDAL ;
	
	public void initalize() {
		iTLSystemMonitorYxtDAL = (ITLSystemMonitorYxtDAL)ctx.getBean("TLSystemMonitorYxtDAO");
		// initalize must run before any query, or the data field stays null; the same bean is also
		// stored in the inherited mainDAL.
		mainDAL = iTLSystemMonitorYxtDAL;
	}
	
	/**
	 * 根据类型获取程序运行状态数据
	 * @param type 监测类型
	 * @param nodeid 监测节点编号
	 * @return list集合
	 */
	@Override
	public List<Map<?, ?>> getMonitorProgramByType(Integer type,Integer nodeid) throws Exception {
		// No filtering or conversion happens here; rows come back exactly as the data layer
		// returns them.
		return iTLSystemMonitorYxtDAL.getMonitorProgramByType(type,nodeid);
	}

}
