/*
 * Checks the alert servlet's four monitor listings, which read TL_ALERT_LOG rows joined with the
 * task name. The gateway and delay listings also merge in live values read from a networkunit.txt
 * file in the settings folder. The update commands save option rows under id 7001 and also write
 * settings, which are still kept when the reload answer is a refusal.
 */
package com.zalterix.systemapp.blf.alert;

import static org.junit.Assert.assertEquals;

import com.lxt2.common.common.util.ConfigHelper;
import com.zalterix.systemapp.ServletTestBase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

public class TlAlertLogYxtSevTest extends ServletTestBase {

	private final TlAlertLogYxtSev servlet = new TlAlertLogYxtSev();

	/**
	 * Adds one alert of each type 1 to 4 for task 7 ("sender"), so each monitor flag should select
	 * exactly one row.
	 */
	@Before
	public void alertRows() {
		jdbc.update("insert into TL_TASK values (7, 'sender', 1, 10, 'running')");
		jdbc.update("insert into TL_ALERT_LOG (NUMALERTID, NUMTYPEID, NUMTASKID, VC2CONTENT) values (1, 1, 7, 'down')");
		jdbc.update("insert into TL_ALERT_LOG (NUMALERTID, NUMTYPEID, NUMTASKID, VC2CONTENT) values (2, 4, 7, 'late')");
		jdbc.update("insert into TL_ALERT_LOG (NUMALERTID, NUMTYPEID, NUMTASKID, VC2CONTENT) values (3, 2, 7, 'resp')");
		jdbc.update("insert into TL_ALERT_LOG (NUMALERTID, NUMTYPEID, NUMTASKID, VC2CONTENT) values (4, 3, 7, 'report')");
	}

	/**
	 * Replaces networkunit.txt with the given lines joined by newlines. The file is removed again
	 * before the next test.
	 */
	private void networkUnitAnswers(String... lines) throws Exception {
		Files.write(new File(CONFIG_DIR, "networkunit.txt").toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The JSON of one stored alert without its closing brace, so a test can append merged live
	 * fields. DATALERTTIME is inserted as null and comes out as "".
	 */
	private static final String STORED = "{\"NUMALERTID\":\"%s\",\"NUMTYPEID\":\"%s\",\"NUMTASKID\":\"7\",\"VC2TASKNAME\":\"sender\","
			+ "\"VC2CONTENT\":\"%s\",\"DATALERTTIME\":\"\"";

	/**
	 * Only the type 1 alert is listed. It takes CONNECTION_STATUS 1 from u1 and QUEUE_COUNT 12
	 * from u2, both for task 7. Neither u1's SMS_DELAY nor its task 8 line appear, and u3, which
	 * answers REFUSE, adds nothing.
	 */
	@Test
	public void gatewayMonitorMergesLiveValuesOfEachUnit() throws Exception {
		ConfigHelper.setValueByArgs("501", "alertGetDataCmd", "networkUnits", "u1,u2,u3");
		networkUnitAnswers("getAlertData u1|7|CONNECTION_STATUS|1", "getAlertData u1|7|SMS_DELAY|9",
				"getAlertData u1|8|QUEUE_COUNT|5", "getAlertData u2|7|QUEUE_COUNT|12", "getAlertData u3|REFUSE",
				"getAlertData u3|7|MODULE_STATUS|0");

		assertEquals("[" + String.format(STORED, 1, 1, "down") + ",\"CONNECTION_STATUS\":\"1\",\"QUEUE_COUNT\":\"12\"}]",
				call(servlet, "flag", "selectgatewaymonitorinfo"));
	}

	@Test
	public void delayMonitorMergesDelay() throws Exception {
		// Of the two task 7 values, only SMS_DELAY 30 is merged into the type 4 alert; QUEUE_COUNT
		// 5 is dropped.
		networkUnitAnswers("*|7|SMS_DELAY|30", "*|7|QUEUE_COUNT|5");

		assertEquals("[" + String.format(STORED, 2, 4, "late") + ",\"SMS_DELAY\":\"30\"}]", call(servlet, "flag", "selectdelaymonitorinfo"));
	}

	@Test
	public void responseFailureRows() throws Exception {
		assertEquals("[" + String.format(STORED, 3, 2, "resp") + "}]", call(servlet, "flag", "selectresponsefailmonitorinfo"));
	}

	@Test
	public void reportFailureRows() throws Exception {
		assertEquals("[" + String.format(STORED, 4, 3, "report") + "}]", call(servlet, "flag", "selectreportfailmonitorinfo"));
	}

	/**
	 * The settings get the receiver list joined with commas, whether lines end in \r\n or \n,
	 * while the option row keeps the raw text. Repeated mode values are joined into "1,2", and the
	 * second call overwrites duration with 20 in both places.
	 */
	@Test
	public void updateSavesOptionRowsAndSettings() throws Exception {
		assertEquals("{\"success\":true,\"msg\":\"操作成功\"}", call(servlet, "flag", "updategwalert", "8001_receiverlist", "a@x\r\nb@x\nc@x",
				"GatewayStateRule_mode", "1", "GatewayStateRule_mode", "2", "GatewayStateRule_duration", "15"));
		call(servlet, "flag", "updategwalert", "GatewayStateRule_duration", "20");

		assertEquals("a@x,b@x,c@x", ConfigHelper.getValueByArgs("802", "", "receiverlist"));
		assertEquals("1,2", ConfigHelper.getValueByArgs("802", "GatewayStateRule", "mode"));
		assertEquals("20", ConfigHelper.getValueByArgs("802", "GatewayStateRule", "duration"));
		assertEquals("[{VC2KEY=8001_receiverlist, VC2VALUE=a@x\r\nb@x\nc@x}, {VC2KEY=GatewayStateRule_duration, VC2VALUE=20},"
				+ " {VC2KEY=GatewayStateRule_mode, VC2VALUE=1,2}]",
				jdbc.queryForList("select VC2KEY, VC2VALUE from TL_TASK_OPT_ITEM where NUMOPTID = 7001 order by VC2KEY").toString());
	}

	@Test
	public void refusedReloadAnswersFailureAndKeepsSettings() throws Exception {
		// A refused reload answers with failure, but the new failure rate is already written to
		// the settings.
		networkUnitAnswers("reloadAlertConfig|REFUSE");

		assertEquals("{\"success\":false,\"msg\":\"执行命令时出错\"}", call(servlet, "flag", "updatereportalert", "ReportRule_failurerate", "7"));

		assertEquals("7", ConfigHelper.getValueByArgs("802", "ReportRule", "failurerate"));
	}

	@Test
	public void selectAlertSetAllListsOptionRows() throws Exception {
		// Only rows whose option id is 7001 are listed; the row under id 9 is left out.
		jdbc.update("insert into TL_TASK_OPT_ITEM values (7001, 'ReportRule_times', '3')");
		jdbc.update("insert into TL_TASK_OPT_ITEM values (9, 'other', 'x')");

		assertEquals("[{\"NUMOPTID\":\"7001\",\"VC2KEY\":\"ReportRule_times\",\"VC2VALUE\":\"3\"}]", call(servlet, "flag", "selectalertsetall"));
	}
}
