/*
 * Gateway KPI checks over a time window: each check runs its injected SimpleSQL through
 * queryListByArgs, binding the window bounds and thresholds as positional arguments, then names()
 * reduces every result row to one string. Every SQL field is injected through its setter and must
 * be set before its method runs. countGatewayKpi returns a count through queryCountByArgs instead
 * of names.
 */
package com.zalterix.systemapp.dal.alert;

import com.lxt2.common.base.BaseDAL;
import com.lxt2.common.common.model.SimpleSQL;
import com.zalterix.systemapp.idal.alert.ITlAlertKpiLogDAL;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 网关KPI日志DAL：查询时段（起止时间）内出问题的网关名称
 */
public class TlAlertKpiLogDAL extends BaseDAL implements ITlAlertKpiLogDAL {
	private SimpleSQL checkTimelagSQL;			//发送延时超过阈值的网关
	private SimpleSQL checkLinkStateSQL;		//连接不可用的网关
	private SimpleSQL checkRespFailureRateSQL;	//响应失败率超过阈值的网关
	private SimpleSQL checkRepoFailureRateSQL;	//状态报告失败率超过阈值的网关
	private SimpleSQL countGatewayKpiSQL;		//时段内的KPI记录数

	public void setCheckTimelagSQL(SimpleSQL checkTimelagSQL) {
		this.checkTimelagSQL = checkTimelagSQL;
	}
	public void setCheckLinkStateSQL(SimpleSQL checkLinkStateSQL) {
		this.checkLinkStateSQL = checkLinkStateSQL;
	}
	public void setCheckRespFailureRateSQL(SimpleSQL checkRespFailureRateSQL) {
		this.checkRespFailureRateSQL = checkRespFailureRateSQL;
	}
	public void setCheckRepoFailureRateSQL(SimpleSQL checkRepoFailureRateSQL) {
		this.checkRepoFailureRateSQL = checkRepoFailureRateSQL;
	}
	public void setCountGatewayKpiSQL(SimpleSQL countGatewayKpiSQL) {
		this.countGatewayKpiSQL = countGatewayKpiSQL;
	}

	@Override
	public List<String> checkTimelag(String startTime, String endTime, int timeLagSeconds) throws Exception {
		// Binds start, end and the delay threshold in seconds, in that order.
		return names(queryListByArgs(checkTimelagSQL, startTime, endTime, timeLagSeconds));
	}
	@Override
	public List<String> checkLinkState(String startTime, String endTime) throws Exception {
		return names(queryListByArgs(checkLinkStateSQL, startTime, endTime));
	}
	@Override
	public List<String> checkRespFailureRate(String startTime, String endTime, double percent, int sendVolume)
			throws Exception {
		// Binds start, end, sendVolume, then percent, which is not the parameter order, so the SQL
		// placeholders must follow this binding order; the report check below uses the same order.
		return names(queryListByArgs(checkRespFailureRateSQL, startTime, endTime, sendVolume, percent));
	}
	@Override
	public List<String> checkRepoFailureRate(String startTime, String endTime, double percent, int sendVolume)
			throws Exception {
		return names(queryListByArgs(checkRepoFailureRateSQL, startTime, endTime, sendVolume, percent));
	}
	@Override
	public int countGatewayKpi(String startTime, String endTime) throws Exception {
		return queryCountByArgs(countGatewayKpiSQL, startTime, endTime);
	}

	/**
	 * 每行取第一列（网关名称）
	 */
	private List<String> names(List<?> rows) {
		List<String> names = new ArrayList<String>();
		for (Object row : rows) {
			// Takes the first value each row map yields, which is the gateway name only if the
			// name column comes first, e.g. a row {NAME=gw1, CNT=3} gives "gw1". A null value
			// becomes the string "null", and a row with no columns throws NoSuchElementException.
			names.add(String.valueOf(((Map<?, ?>) row).values().iterator().next()));
		}
		return names;
	}
}
