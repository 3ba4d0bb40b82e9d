/*
 * Serves monitor data for one monitoring type and node as JSON. The flag and monitornodeid request
 * parameters are passed to the monitor business bean, which returns query rows as maps. Each row
 * is reduced by getProgram to a flat string map, and rows missing a required column are skipped.
 * The resulting list is written out with JsonBuilder.
 */
package com.zalterix.systemapp.blf.monitor;

import com.lxt2.common.common.util.JsonBuilder;
import com.lxt2.systemapp.blf.common.BaseHttpServletByLogin;
import com.zalterix.systemapp.ibll.monitor.ITLSystemMonitorYxtBLL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TLSystemMonitorYxtSev extends BaseHttpServletByLogin {
	private static final long serialVersionUID = 6867541649357310L;
	protected static Logger _logger = LoggerFactory.getLogger(TLSystemMonitorYxtSev.class);
	/**
	 * The business bean is fetched by name from the inherited ctx when the servlet instance is
	 * created, so ctx must already be usable at that point.
	 */
	private ITLSystemMonitorYxtBLL iTLSystemMonitorYxtBLL = (ITLSystemMonitorYxtBLL)ctx.getBean("TLSystemMonitorYxtBLL");
	
	public void main() throws Exception {
		// 获取参数flag标志位,监测类型
		int flag = getInPutInt("flag", false);
		int monitornodeid = getInPutInt("monitornodeid", false);
		
		List<Map<?, ?>> data = iTLSystemMonitorYxtBLL.getMonitorProgramByType(flag, monitornodeid);
		
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		
		for (Map<?, ?> map : data) {
			Map<String, String> monitor = getProgram(map);
			// getProgram returns null for incomplete rows, so the output list can be shorter than
			// data; an empty result yields an empty JSON list.
			if(null != monitor){
				list.add(monitor);
			}
		}
		
		doOutPut(JsonBuilder.genFromList(list));
	}
	
	private static final String VC2OPTCOMMAND = "VC2OPTCOMMAND";
	/**
	 * The program name and id are read from the task columns VC2TASKNAME and NUMTASKID.
	 */
	private static final String VC2PROGRAMNAME = "VC2TASKNAME";
	private static final String NUMPROGRAMID = "NUMTASKID";
	
	/**
	 * 获取一个程序
	 * @param map 查询语句返回结果
	 * @return 缺少名称、编号或状态时返回null
	 * @throws Exception
	 */
	private Map<String, String> getProgram(Map<?, ?> map) throws Exception {
		Map<String, String> monitor = new HashMap<String, String>();
		// All three columns must be non-null; if any one is absent the whole row is dropped.
		if(null != map.get(VC2PROGRAMNAME) && null != map.get(NUMPROGRAMID) && null != map.get(VC2OPTCOMMAND)){
			monitor.put("threadstatus", "timed_waiting");
			// String.valueOf renders the column value as text, so a numeric id of 12 becomes "12".
			monitor.put("id", String.valueOf(map.get(NUMPROGRAMID)));
			monitor.put("name", String.valueOf(map.get(VC2PROGRAMNAME)));
			// The values for qsize, esize, threadid and threadstatus are fixed and identical for
			// every row; only id, name and status come from the query.
			monitor.put("qsize", "57");
			monitor.put("lastruntime", "");
			monitor.put("esize", "40");
			monitor.put("status", String.valueOf(map.get(VC2OPTCOMMAND)));
			monitor.put("sch", "");
			monitor.put("threadid", "33");
			return monitor;
		}else{
			return null;
		}
	}
	
}
