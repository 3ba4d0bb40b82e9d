package com.zalterix.systemapp.ibll.monitor;

import com.lxt2.systemapp.ibll.common.IBaseBLL;

import java.util.List;
import java.util.Map;

/**
 * 监控部分业务逻辑层接口
 */
public interface ITLSystemMonitorYxtBLL extends IBaseBLL {
	
	/**
	 * 根据类型获取程序运行状态数据
	 * @param type 监测类型
	 * @param nodeid 监测节点编号
	 * @return list集合
	 */
	List<Map<?, ?>> getMonitorProgramByType(Integer type,Integer nodeid) throws Exception;
	
}
