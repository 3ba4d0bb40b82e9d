/*
 * A login-checked servlet that serves alert monitoring data and saves alert settings, choosing its
 * action from the "flag" request parameter. For gateway-status and delay queries it loads stored
 * alert log rows by type. It then runs a configured command once per configured network unit
 * through the shared invoker and merges the returned key/value rows into the stored rows before
 * writing them out as JSON. Response-failure and report-failure queries return the stored rows
 * unchanged. Update flags copy each request parameter that is present into option item records and
 * into configuration under the task id, then run a configured command; the success message is
 * written only after that returns.
 */
package com.zalterix.systemapp.blf.alert;

import com.lxt2.common.common.util.ConfigHelper;
import com.lxt2.common.common.util.JsonBuilder;
import com.lxt2.framework.base.IInvoker;
import com.lxt2.framework.control.VisitControlException;
import com.lxt2.framework.util.GlobleStaticHandler;
import com.lxt2.systemapp.blf.common.BaseHttpServletByLogin;
import com.lxt2.systemapp.ibll.deployment.ITlTaskOptItemBLL;
import com.lxt2.systemapp.model.deployment.TlTaskOptItem;
import com.zalterix.systemapp.ibll.alert.ITlAlertYxtBLL;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TlAlertLogYxtSev extends BaseHttpServletByLogin {

	private static final long serialVersionUID = 3443617968009302802L;

	protected static Logger _logger = LoggerFactory.getLogger(TlAlertLogYxtSev.class);

	/**
	 * Field initializers run when the servlet instance is built, after the base constructor, so
	 * the inherited ctx must already be usable at that point.
	 */
	private ITlAlertYxtBLL alertBll = ((ITlAlertYxtBLL) ctx.getBean("TlAlertBLL_yxt"));
	private ITlTaskOptItemBLL taskOptItemBll = (ITlTaskOptItemBLL)ctx.getBean("TlTaskOptItemBLL");

	// flag参数
	private final String SELECT_GATEWAY_MONITOR_INFO = "selectgatewaymonitorinfo";// 查询网关监控预警列表信息更新
	/**
	 * Flag values are matched with equals, so they are exact and case-sensitive.
	 */
	private final String SELECT_RESPONSE_FAIL_MONITOR_INFO = "selectresponsefailmonitorinfo"; // 查询响应失败预警信息信息更新
	private final String SELECT_REPORT_FAIL_MONITOR_INFO = "selectreportfailmonitorinfo";// 查询状态报告获取失败预警信息更新
	private final String SELECT_DELAY_MONITOR_INFO = "selectdelaymonitorinfo"; // 查询延时监控预警信息更新

	// 预警类型参数
	private final int CONNECT_STATUS_ALERT = 0x1;// 连接网关状态异常预警
	/**
	 * These type codes select stored log rows through getAlertLogByType and are compared again in
	 * updateLocalList, where only the connect-status and delay types merge live values.
	 */
	private final int RESPONSE_ALERT = 0x2;// 响应失败预警
	private final int REPORT_ALERT = 0x3;// 状态报告获取失败预警
	private final int DELAY_ALERT = 0x4;// 延时监控

	private final String SYSTEM_TASK_ID = "802"; // 预警监控任务id

	/**
	 * Each request takes exactly one branch; a flag that matches none of them writes no output at
	 * all.
	 */
	public void main() throws Exception {

		String flagString = this.getInPut("flag");

		/* 查询网关监控预警信息 */
		if (flagString.equals(SELECT_GATEWAY_MONITOR_INFO)) {

			// Gateway status goes through getMonitorInfoList, so stored rows are enriched with
			// live values fetched from the network units.
			doOutPut(getMonitorInfoList(CONNECT_STATUS_ALERT));

		}
		/* 查询响应失败预警信息 */
		else if (flagString.equals(SELECT_RESPONSE_FAIL_MONITOR_INFO)) {

			// No command is run for this type: the stored rows are serialized as they are.
			doOutPut(JsonBuilder.genFromList(alertBll.getAlertLogByType(RESPONSE_ALERT)));

		}
		/* 查询状态报告预警信息 */
		else if (flagString.equals(SELECT_REPORT_FAIL_MONITOR_INFO)) {
			doOutPut(JsonBuilder.genFromList(alertBll.getAlertLogByType(REPORT_ALERT)));

		}
		/* 查询延时监控预警信息 */
		else if (flagString.equals(SELECT_DELAY_MONITOR_INFO)) {

			doOutPut(getMonitorInfoList(DELAY_ALERT));
		}
		/* 更新预警设置 */
		else if (flagString.equals("updategwalert")
				|| flagString.equals("updatereportalert")
				|| flagString.equals("updateresponsealert")
				|| flagString.equals("updatedelayalert")
				|| flagString.equals("updatealertmailset")
				|| flagString.equals("updatealertmobileset")) {
			// All six update flags share one handler that reads every known parameter whatever the
			// flag was, so the flag only picks the branch. The success text is written only if the
			// handler returns without throwing.
			updateTaskOptItemPar();

			doOutPut(JsonBuilder.genSuccess("操作成功"));
		}
		/* 查询所有预警设置 */
		else if(flagString.equals("selectalertsetall")){
			// Returns every saved alert setting, as filled by insertTaskOptItem, for the settings
			// form.
			String reValue = JsonBuilder.genFromList(taskOptItemBll.selectAlertAll());
			doOutPut(reValue);
			
		}

	}

	/**
	 * 获取预警监控 数据
	 * @param alertType
	 * @return
	 * @throws Exception
	 */
	private String getMonitorInfoList(Integer alertType) throws Exception {

		// This list is changed in place by updateLocalList and serialized afterwards, so the live
		// values end up in the returned JSON.
		List<?> _listLocal = alertBll.getAlertLogByType(alertType);

		// strCmd is a format template that receives the unit name as its argument. If it has no
		// format specifier, String.format ignores the argument and every unit runs the same
		// command.
		String strCmd = ConfigHelper.getValueByArgs("501", "alertGetDataCmd", "alertCmd");
		String strNetWorks = ConfigHelper.getValueByArgs("501", "alertGetDataCmd", "networkUnits");
		// With networkUnits "a,b" the loop runs two commands, and their results are merged in that
		// order.
		String[] arrNetWorkUnits = strNetWorks.split(",");
		
		for (String strNetUnit : arrNetWorkUnits) {
			String strCmdTemp = String.format(strCmd, strNetUnit);
			List<Map<String, String>> _listMapsNet = this.getGateWayInfoByCmd(strCmdTemp);

			// Units are merged one after another, so a later unit overwrites a value an earlier
			// unit set for the same task id and key.
			updateLocalList(_listLocal, _listMapsNet, alertType);

		}
		return JsonBuilder.genFromList(_listLocal);
	}

	/**
	 * 执行命令 获取list 数据
	 * @param strCmd
	 * @return
	 * @throws Exception
	 */
	private List<Map<String, String>> getGateWayInfoByCmd(String strCmd)
			throws Exception {

		// Uses the shared static invoker from GlobleStaticHandler, also used by
		// updateTaskOptItemPar.
		IInvoker _invoker = GlobleStaticHandler.networkUnit.invoker;

		// 得到返回值
		Object obj = null;
		try {

			// A VisitControlException is logged and swallowed, leaving obj null, so the caller
			// gets an empty list and nothing is merged for that unit. Other exceptions propagate
			// to the caller.
			obj = _invoker.exeCmd(strCmd);

		} catch (VisitControlException e) {

			if (_logger.isErrorEnabled())
				_logger.error(e.getErrorCode() + "  " + e.getErrorMsg());

		}

		// 处理返回值
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		// Any non-List result, including null, yields the empty list. The cast is unchecked, so
		// element types are first relied on in updateLocalList.
		if (obj instanceof List) {

			list = (List<Map<String, String>>) obj;

		}

		return list;
	}

	/**
	 * Each network row is one key/value pair tagged with a modelid. Its value is copied onto every
	 * local row whose NUMTASKID text equals that modelid, and only for keys listed for the alert
	 * type. Example: {modelid:"12", key:"QUEUE_COUNT", value:"30"} with type 1 sets QUEUE_COUNT to
	 * "30" on the local row with NUMTASKID 12. The nested loops cost network rows times local
	 * rows.
	 */
	private void updateLocalList(List<?> _listLoc, List<Map<String, String>> _listNet, Integer alertType) throws Exception {

		for (Map<String, String> _mapNet : _listNet) {

			if (_mapNet.isEmpty()) {
				continue;
			}
			String strmodel = _mapNet.get("modelid") == null ? ""
					: _mapNet.get("modelid").toString();

			for (int i = 0; i < _listLoc.size(); i++) {
				// Local rows are cast to mutable maps so live values can be added to them
				// directly.
				Map<String, Object> _mapLoc = (Map<String, Object>) _listLoc
						.get(i);

				if (_mapLoc.isEmpty()) {
					continue;
				}
				// toString lets a numeric task id compare with the string modelid, because both
				// are compared in text form.
				String strtaskid = _mapLoc.get("NUMTASKID") == null ? ""
						: _mapLoc.get("NUMTASKID").toString();

				// The empty-string guard stops a network row without a modelid from matching local
				// rows that have no NUMTASKID, since both would otherwise be "".
				if ((!strmodel.equals("")) && strmodel.equals(strtaskid)) {

					// alertType is an Integer and the constant is autoboxed, so equals compares
					// the values. Keys outside the list below are ignored.
					if (alertType.equals(CONNECT_STATUS_ALERT)) {

						if (_mapNet.get("key").equals("CONNECTION_STATUS")) {

							_mapLoc.put("CONNECTION_STATUS", _mapNet.get("value"));
						}

						if (_mapNet.get("key").equals("MODULE_STATUS")) {
							_mapLoc.put("MODULE_STATUS", _mapNet.get("value"));
						}

						if (_mapNet.get("key").equals("RESPONSE_COUNT")) {

							_mapLoc.put("RESPONSE_COUNT", _mapNet.get("value"));
						}
						if (_mapNet.get("key").equals("SUBMIT_SPEED")) {

							_mapLoc.put("SUBMIT_SPEED", _mapNet.get("value"));
						}
						if (_mapNet.get("key").equals("QUEUE_COUNT")) {

							_mapLoc.put("QUEUE_COUNT", _mapNet.get("value"));
						}

					}

					// 延时
					if (alertType.equals(DELAY_ALERT)) {
						// For the delay type, only SMS_DELAY is copied; the gateway keys above are
						// not.
						if (_mapNet.get("key").equals("SMS_DELAY")) {

							_mapLoc.put("SMS_DELAY", _mapNet.get("value"));
						}
					}

				}
			}

		}

	}
	
	/**
	 * 保存报警设置的一些参数
	 * @throws NumberFormatException
	 * @throws Exception
	 */
	private  void updateTaskOptItemPar() throws NumberFormatException, Exception{
		
		// Each parameter is handled on its own: an absent one leaves both stores unchanged, and a
		// present one, even an empty string, is written first to option items and then to
		// configuration.
		Object obj = null;
		// 8001_password
		if (null != (obj = _request.getParameter("8001_password"))) {

			this.insertTaskOptItem("8001_password", obj);
			// A null section argument writes the key at the top level under the task id rather
			// than inside a rule section.
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, null, "password",
					obj.toString());
		}

		// 8001_receiverlist
		if (null != (obj = _request.getParameter("8001_receiverlist"))) {

			this.insertTaskOptItem("8001_receiverlist", obj);
			// Line breaks become commas before the value is saved to configuration, for example
			// "a\r\nb\nc" becomes "a,b,c". Replacing \r\n first keeps a Windows line break from
			// becoming two commas. The option item keeps the raw text with its line breaks.
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, null, "receiverlist",
					obj.toString()
							.replace("\r\n", ",").replace("\n", ",")
							.replace("\r", ","));

		}
		// 8001_sender
		if (null != (obj = _request.getParameter("8001_sender"))) {

			this.insertTaskOptItem("8001_sender", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, null, "sender",
					obj.toString());
		}
		// 8001_server
		if (null != (obj = _request.getParameter("8001_server"))) {

			this.insertTaskOptItem("8001_server", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, null, "server",
					obj.toString());
		}
		// 8001_subject
		if (null != (obj = _request.getParameter("8001_subject"))) {

			this.insertTaskOptItem("8001_subject", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, null, "subject",
					obj.toString());
		}
		// 8001_user
		if (null != (obj = _request.getParameter("8001_user"))) {

			this.insertTaskOptItem("8001_user", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, null, "user",
					obj.toString());
		}
		// 8001_defaultproduct
		if (null != (obj = _request.getParameter("8001_defaultproduct"))) {

			this.insertTaskOptItem("8001_defaultproduct", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, null,
					"defaultproduct", obj.toString());
		}

		// 8001_mobilelist
		if (null != (obj = _request.getParameter("8001_mobilelist"))) {

			this.insertTaskOptItem("8001_mobilelist", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, null, "mobilelist",
					obj.toString()
							.replace("\r\n", ",").replace("\n", ",")
							.replace("\r", ","));

		}

		

		// /////////////////////////GatewayStateRule 网关状态监控规则//////////////////////
		if (null != (obj = _request.getParameter("GatewayStateRule_duration"))) {

			this.insertTaskOptItem("GatewayStateRule_duration", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "GatewayStateRule", "duration",
					obj.toString());
		}

		// GatewayStateRule_interval
		if (null != (obj = _request.getParameter("GatewayStateRule_interval"))) {

			this.insertTaskOptItem("GatewayStateRule_interval", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "GatewayStateRule", "interval",
					obj.toString());
		}

		// GatewayStateRule_message
		if (null != (obj = _request.getParameter("GatewayStateRule_message"))) {

			this.insertTaskOptItem("GatewayStateRule_message", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "GatewayStateRule","message",
					obj.toString());
		}

		// GatewayStateRule_times
		if (null != (obj = _request.getParameter("GatewayStateRule_times"))) {

			this.insertTaskOptItem("GatewayStateRule_times", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "GatewayStateRule", "times",
					obj.toString());
		}

		// This parameter is saved only as an option item and is never written to configuration.
		if (null != (obj = _request.getParameter("ext-comp-1057"))) {
			
			this.insertTaskOptItem("ext-comp-1057", obj);
			
		}

		// ///////////////////////// ReportRule 状态报告获取异常预警规则//////////////////////
		if (null != (obj = _request.getParameter("ReportRule_duration"))) {

			this.insertTaskOptItem("ReportRule_duration", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "ReportRule", "duration",
					obj.toString());
		}

		// ReportRule_failurerate
		if (null != (obj = _request.getParameter("ReportRule_failurerate"))) {

			this.insertTaskOptItem("ReportRule_failurerate", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "ReportRule", "failurerate",
					obj.toString());
		}

		// ReportRule_interval
		if (null != (obj = _request.getParameter("ReportRule_interval"))) {

			this.insertTaskOptItem("ReportRule_interval", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "ReportRule", "interval",
					obj.toString());
		}

		// ReportRule_message
		if (null != (obj = _request.getParameter("ReportRule_message"))) {

			this.insertTaskOptItem("ReportRule_message", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "ReportRule", "message",
					obj.toString());
		}

		// ///////////////////////// GatewayStateRule_mode 网关状态监控规则预警方式//////////////////////
		if (null != (obj = _request.getParameter("GatewayStateRule_mode"))) {
			// getParameter only tests whether the parameter is present; getParameterValues
			// collects every selected value. For ["1","3"] the loop builds "1,3," and the trim
			// gives "1,3".
			String[] modes = _request.getParameterValues("GatewayStateRule_mode");
			String modeIds = "";
			for (String mode : modes) {

				modeIds += mode + ","; // 递加

			}
			// modes always has at least one element here, so modeIds always ends in a comma. A
			// single empty value gives "," and is trimmed to "".
			if (!modeIds.equals("")) {
				modeIds = modeIds.substring(0, modeIds.lastIndexOf(","));
			}
			// The joined string is saved instead of obj, which holds only the first value.
			this.insertTaskOptItem("GatewayStateRule_mode", modeIds);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "GatewayStateRule", "mode",
					modeIds);
		}

		// /////// /ReportRule_mode 状态报告获取异常预警 预警方式//////////////////////
		if (null != (obj = _request.getParameter("ReportRule_mode"))) {

			// 多选值以逗号拼接
			String[] modes = _request.getParameterValues("ReportRule_mode");
			String modeIds = "";
			for (String mode : modes) {

				modeIds += mode + ","; // 递加

			}
			if (!modeIds.equals("")) {
				modeIds = modeIds.substring(0, modeIds.lastIndexOf(","));
			}
			this.insertTaskOptItem("ReportRule_mode", modeIds);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "ReportRule", "mode", modeIds);
		}

		// ///////////////////////// SendTimelagRule_mode预警方式//////////////////////
		if (null != (obj = _request.getParameter("SendTimelagRule_mode"))) {

			// 多选值以逗号拼接
			String[] modes = _request.getParameterValues("SendTimelagRule_mode");
			String modeIds = "";
			for (String mode : modes) {

				modeIds += mode + ","; // 递加

			}
			if (!modeIds.equals("")) {
				modeIds = modeIds.substring(0, modeIds.lastIndexOf(","));
			}
			this.insertTaskOptItem("SendTimelagRule_mode", modeIds);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "SendTimelagRule", "mode",
					modeIds);
		}

		// ///////////////////////// ResponseRule_mode预警方式//////////////////////
		if (null != (obj = _request.getParameter("ResponseRule_mode"))) {

			// 多选值以逗号拼接
			String[] modes = _request.getParameterValues("ResponseRule_mode");
			String modeIds = "";
			for (String mode : modes) {

				modeIds += mode + ","; // 递加

			}
			if (!modeIds.equals("")) {
				modeIds = modeIds.substring(0, modeIds.lastIndexOf(","));
			}
			this.insertTaskOptItem("ResponseRule_mode", modeIds);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "ResponseRule", "mode",
					modeIds);
		}

		// ///////////////////////// ReportRule_sendvolume
		// 状态报告获取异常预警规则计算发送量////////////////////
		if (null != (obj = _request.getParameter("ReportRule_sendvolume"))) {

			this.insertTaskOptItem("ReportRule_sendvolume", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "ReportRule", "sendvolume",
					obj.toString());
		}

		// ReportRule_times
		if (null != (obj = _request.getParameter("ReportRule_times"))) {

			this.insertTaskOptItem("ReportRule_times", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "ReportRule", "times",
					obj.toString());
		}

		// ///////////////////////// ResponseRule
		// 响应失败预警规则////////////////////
		if (null != (obj = _request.getParameter("ResponseRule_duration"))) {

			this.insertTaskOptItem("ResponseRule_duration", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "ResponseRule", "duration",
					obj.toString());
		}

		// ResponseRule_failurerate
		if (null != (obj = _request.getParameter("ResponseRule_failurerate"))) {

			this.insertTaskOptItem("ResponseRule_failurerate", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "ResponseRule", "failurerate",
					obj.toString());
		}

		// ResponseRule_interval
		if (null != (obj = _request.getParameter("ResponseRule_interval"))) {

			this.insertTaskOptItem("ResponseRule_interval", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "ResponseRule", "interval",
					obj.toString());
		}

		// ResponseRule_message
		if (null != (obj = _request.getParameter("ResponseRule_message"))) {

			this.insertTaskOptItem("ResponseRule_message", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "ResponseRule", "message",
					obj.toString());
		}

		// ResponseRule_sendvolume
		if (null != (obj = _request.getParameter("ResponseRule_sendvolume"))) {

			this.insertTaskOptItem("ResponseRule_sendvolume", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "ResponseRule", "sendvolume",
					obj.toString());
		}

		// ResponseRule_times
		if (null != (obj = _request.getParameter("ResponseRule_times"))) {

			this.insertTaskOptItem("ResponseRule_times", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "ResponseRule", "times",
					obj.toString());
		}

		// ///////////////////////// SendTimelagRule
		// 延时监控预警规则////////////////////
		if (null != (obj = _request.getParameter("SendTimelagRule_duration"))) {

			this.insertTaskOptItem("SendTimelagRule_duration", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "SendTimelagRule", "duration",
					obj.toString());
		}

		// SendTimelagRule_interval
		if (null != (obj = _request.getParameter("SendTimelagRule_interval"))) {

			this.insertTaskOptItem("SendTimelagRule_interval", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "SendTimelagRule", "interval",
					obj.toString());
		}

		// SendTimelagRule_message
		if (null != (obj = _request.getParameter("SendTimelagRule_message"))) {

			this.insertTaskOptItem("SendTimelagRule_message", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "SendTimelagRule", "message",
					obj.toString());
		}

		// SendTimelagRule_timelagduration
		if (null != (obj = _request.getParameter("SendTimelagRule_timelagduration"))) {

			this.insertTaskOptItem("SendTimelagRule_timelagduration", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "SendTimelagRule", "timelagduration",
					obj.toString());
		}

		// SendTimelagRule_times
		if (null != (obj = _request.getParameter("SendTimelagRule_times"))) {

			this.insertTaskOptItem("SendTimelagRule_times", obj);
			ConfigHelper.setValueByArgs(SYSTEM_TASK_ID, "SendTimelagRule", "times",
					obj.toString());
		}

		if (null != (obj = _request.getParameter("ext-comp-1097"))) {

			this.insertTaskOptItem("ext-comp-1097", obj);
		}

		// Runs only after every setting is saved. A failure is logged and rethrown as a plain
		// Exception, so main writes no success text, but the values saved above stay in place.
		IInvoker _invoker = GlobleStaticHandler.networkUnit.invoker;

		String strCmd = ConfigHelper.getValueByArgs("501", "alertCmdConfig", "alertCmd");

		try {

			_invoker.exeCmd(strCmd);

		} catch (VisitControlException ex) {

			if (_logger.isErrorEnabled()) {
				_logger.error(ex.getErrorCode() + "  " + ex.getErrorMsg());
			}
			
			throw new Exception("执行命令时出错");

		}

	}
	
	/**
	 * 更新 TaskOptItem 表
	 * @param key
	 * @param obj
	 * @throws Exception
	 */
	private void insertTaskOptItem(String key, Object obj) throws Exception{ 
		
		// Delete must come before save for the same opt id and key; in the other order, the row
		// just saved would be deleted.
		taskOptItemBll.deleteOptItem(7001, key);
		
		TlTaskOptItem taskOptItem  = new TlTaskOptItem();
		taskOptItem.setNumoptid(7001);
		taskOptItem.setVc2key(key);
		// Every caller passes a non-null String, so valueOf simply returns it.
		taskOptItem.setVc2value(String.valueOf(obj));
		taskOptItemBll.save(taskOptItem);
		
		
	}
}
