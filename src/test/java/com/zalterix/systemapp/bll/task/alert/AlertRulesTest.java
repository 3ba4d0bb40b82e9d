/*
 * Tests the gateway alert rules, each a BaseTaskBLL bean run once per call. Before each test two
 * gateways with KPI rows are stored and a mobile list is set in config group 802. run sets a
 * rule's mode and a zero interval, runs the rule and returns TL_ALERT_SEND_LOG; counter reads the
 * rule's alertedtimes. Mode 1 also queues SMS to the mobile list.
 */
package com.zalterix.systemapp.bll.task.alert;

import static org.junit.Assert.assertEquals;

import com.lxt2.common.base.BaseTaskBLL;
import com.lxt2.common.common.util.AppContextHelp;
import com.lxt2.common.common.util.ConfigHelper;
import com.zalterix.systemapp.ServletTestBase;

import org.junit.Before;
import org.junit.Test;

public class AlertRulesTest extends ServletTestBase {

	@Before
	public void gatewaysAndKpi() {
		jdbc.update("insert into TL_GATEWAY (NUMGWID, VC2GATEWAYNAME) values (11, 'gwA')");
		jdbc.update("insert into TL_GATEWAY (NUMGWID, VC2GATEWAYNAME) values (12, 'gwB')");
		// gwA: link down, 60% response failures; gwB: 70% report failures, 900 s delay
		jdbc.update("insert into TL_GATEWAY_KPI values (11, sysdate, 0, 100, 60, 10, 5)");
		jdbc.update("insert into TL_GATEWAY_KPI values (12, sysdate, 1, 100, 5, 70, 900)");
		// An empty rule name sets the mobile list for the group as a whole.
		ConfigHelper.setValueByArgs("802", "", "mobilelist", "13800000001,13800000002");
	}

	private String run(String rule, String mode) {
		ConfigHelper.setValueByArgs("802", rule, "mode", mode);
		// A zero interval lets each run alert whatever the time of the last alert.
		ConfigHelper.setValueByArgs("802", rule, "interval", "0");
		((BaseTaskBLL) AppContextHelp.getBean(rule)).run();
		return jdbc.queryForList("select NUMSENDTYPE, VC2SENDLIST, VC2CONTENT from TL_ALERT_SEND_LOG").toString();
	}

	private String counter(String rule) {
		return ConfigHelper.getValueByArgs("802", rule, "alertedtimes");
	}

	@Test
	public void gatewayStateRuleSendsSmsForUnavailableGateways() throws Exception {
		String log = run("GatewayStateRule", "1");

		// Both mobiles are listed and only gwA is named, the gateway whose link flag is 0.
		assertEquals(log, true, log.startsWith("[{NUMSENDTYPE=1, VC2SENDLIST=13800000001,13800000002, VC2CONTENT=")
				&& log.endsWith(" 最近10分钟内不可用的通道：gwA}]"));
		// Mode 1 queues one send task per mobile under one content, so the mobile count is 2.
		assertEquals("[{NUMMANAGERID=1, VC2MOBILE=13800000001, NUMMOBILECOUNT=2, NUMSTATUS=2, NUMPRENUM=2},"
				+ " {NUMMANAGERID=1, VC2MOBILE=13800000002, NUMMOBILECOUNT=2, NUMSTATUS=2, NUMPRENUM=2}]",
				jdbc.queryForList("select l.NUMMANAGERID, l.VC2MOBILE, g.NUMMOBILECOUNT, c.NUMSTATUS, c.NUMPRENUM from TL_SMS_SENDTASKLIST l"
						+ " join TL_SMS_SEND_GROUP g on g.NUMCONTENTID = l.NUMCONTENTID join TL_SMS_CONTENT_SYSTEM c"
						+ " on c.NUMCONTENTID = l.NUMCONTENTID order by l.VC2MOBILE").toString());
		// A sent alert raises the unset counter to 1.
		assertEquals("1", counter("GatewayStateRule"));
	}

	@Test
	public void reportRuleLogsGatewaysOverReportFailureRate() throws Exception {
		String log = run("ReportRule", "");

		// An empty mode logs the alert with null send type and list.
		assertEquals(log, true, log.startsWith("[{NUMSENDTYPE=null, VC2SENDLIST=null, VC2CONTENT=") && log.endsWith("的通道：gwB}]"));
		assertEquals("1", counter("ReportRule"));
	}

	@Test
	public void responseRuleLogsGatewaysOverResponseFailureRate() throws Exception {
		String log = run("ResponseRule", "");

		// gwA's 60 response failures out of 100 exceed 50%, while gwB's 5 do not.
		assertEquals(log, true, log.endsWith("响应失败率超过50%（发送量不少于100）的通道：gwA}]"));
		assertEquals("1", counter("ResponseRule"));
	}

	@Test
	public void sendTimelagRuleLogsDelayedGateways() throws Exception {
		String log = run("SendTimelagRule", "");

		// gwB's 900 s delay exceeds 5 minutes, while gwA's 5 s does not.
		assertEquals(log, true, log.endsWith("发送延时超过5分钟的通道：gwB}]"));
		assertEquals("1", counter("SendTimelagRule"));
	}

	@Test
	public void sendRuleBranches() throws Exception {
		// the limit of times reached: no send, the counter stays
		ConfigHelper.setValueByArgs("802", "ReportRule", "alertedtimes", "3");
		// At 3 the run logs nothing, so 3 is at or over the limit.
		assertEquals("[]", run("ReportRule", ""));
		assertEquals("3", counter("ReportRule"));

		// within the interval since the last alert: no send
		ConfigHelper.setValueByArgs("802", "ReportRule", "alertedtimes", "1");
		run("ReportRule", "");
		ConfigHelper.setValueByArgs("802", "ReportRule", "interval", "30");
		((BaseTaskBLL) AppContextHelp.getBean("ReportRule")).run();
		// The run under the 30 interval added no log row; only the earlier run logged one, raising
		// the counter from 1 to 2.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from TL_ALERT_SEND_LOG", Integer.class));
		assertEquals("2", counter("ReportRule"));

		// a clear check resets the counter
		jdbc.update("delete from TL_GATEWAY_KPI where NUMGWID = 12");
		run("ReportRule", "");
		// With gwB's KPI gone no gateway is over the report rate, so the counter drops to 0.
		assertEquals("0", counter("ReportRule"));

		// no KPI rows at all: the gateway rule leaves its counter
		ConfigHelper.setValueByArgs("802", "GatewayStateRule", "alertedtimes", "2");
		jdbc.update("delete from TL_GATEWAY_KPI");
		run("GatewayStateRule", "");
		// With no KPI rows at all the counter stays 2, unlike the reset to 0 above.
		assertEquals("2", counter("GatewayStateRule"));
	}
}
