/*
 * Tests the route servlet against the test database. Each test saves or seeds TL_ROUTE rows,
 * either through the servlet's flag-selected actions or directly through jdbc, then checks the
 * JSON reply and the stored columns. The last test reads the MO route XML built by the
 * TlRouteYxtBLL bean instead of going through the servlet.
 */
package com.zalterix.systemapp.blf.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lxt2.common.common.util.AppContextHelp;
import com.zalterix.systemapp.ServletTestBase;
import com.zalterix.systemapp.bll.business.TlRouteYxtBLL;

import org.junit.Test;

public class TlRouteSevTest extends ServletTestBase {

	/**
	 * One servlet instance serves every request of a test, and the flag parameter picks the action
	 * it runs.
	 */
	private final TlRouteSev servlet = new TlRouteSev();

	/**
	 * Posts a full route form under the given flag with numsvcid empty: long code 10657, command
	 * TD, client 101 on gateway 11, product 0.
	 */
	private String save(String flag) throws Exception {
		return call(servlet, "flag", flag, "numsvcid", "", "vc2longcode", "10657", "vc2lcmatch", "1", "vc2cmd", "TD",
				"vc2cmdmatch", "0", "numrpgmid", "101", "numgwid", "11", "vc2dsc", "mo", "numprodid", "0");
	}

	@Test
	public void insertSavesRouteWithDefaults() throws Exception {
		assertEquals("{\"success\":true}", save("insert"));

		// The form sends no VC2TYPE, VC2VALIDFLAG, NUMFLAG or NUMINSTID, so the expected 2, 1, 3
		// and 0 are values the insert supplies on its own.
		assertEquals("[{VC2LONGCODE=10657, VC2CMD=TD, VC2TYPE=2, VC2VALIDFLAG=1, NUMFLAG=3, NUMINSTID=0, NUMRPGMID=101}]",
				jdbc.queryForList("select VC2LONGCODE, VC2CMD, VC2TYPE, VC2VALIDFLAG, NUMFLAG, NUMINSTID, NUMRPGMID from TL_ROUTE").toString());
	}

	@Test
	public void updateChangesRoute() throws Exception {
		save("insert");
		// The key is read back because the insert generates it; queryForObject expects exactly one
		// route to exist here.
		int id = jdbc.queryForObject("select NUMROUTEID from TL_ROUTE", Integer.class);

		// An update replies with msg "1", where the insert replied with success alone.
		assertEquals("{\"success\":true,\"msg\":\"1\"}", call(servlet, "flag", "update", "numrouteid", String.valueOf(id),
				"numsvcid", "", "vc2longcode", "10658", "vc2lcmatch", "1", "vc2cmd", "QX", "vc2cmdmatch", "0",
				"numrpgmid", "102", "numgwid", "11", "vc2dsc", "mo", "numprodid", "0"));

		// VC2TYPE is still 2 after the update, although the form never sends it.
		assertEquals("[{VC2LONGCODE=10658, VC2CMD=QX, NUMRPGMID=102, VC2TYPE=2}]",
				jdbc.queryForList("select VC2LONGCODE, VC2CMD, NUMRPGMID, VC2TYPE from TL_ROUTE").toString());
	}

	@Test
	public void selectByKeyFiltersAndPages() throws Exception {
		save("insert");
		// Adds 10658/QX on gateway 12 and 20000/TD on gateway 11, so each filter below separates
		// the three rows.
		jdbc.update("insert into TL_ROUTE (VC2LONGCODE, VC2CMD, NUMRPGMID, NUMGWID) values ('10658', 'QX', 102, 12)");
		jdbc.update("insert into TL_ROUTE (VC2LONGCODE, VC2CMD, NUMRPGMID, NUMGWID) values ('20000', 'TD', 101, 11)");

		// Long code "1065" matches 10657 and 10658 but not 20000, and gateway 12 then keeps only
		// 10658, giving totalCount 1; empty filters restrict nothing.
		String json = call(servlet, "flag", "selectbykey", "start", "0", "limit", "5", "vc2longcode", "1065", "vc2cmd", "",
				"numrpgmid", "", "numgwid", "12");
		assertTrue(json, json.startsWith("{\"totalCount\":\"1\",\"data\":[{") && json.contains("\"VC2LONGCODE\":\"10658\""));
		// Command TD with client 101 matches 10657 and 20000, so totalCount is 2; with start 1 the
		// page shows 20000 and not 10657.
		json = call(servlet, "flag", "selectbykey", "start", "1", "limit", "5", "vc2longcode", "", "vc2cmd", "TD",
				"numrpgmid", "101");
		assertTrue(json, json.startsWith("{\"totalCount\":\"2\",\"data\":[{") && json.contains("\"VC2LONGCODE\":\"20000\"")
				&& !json.contains("10657"));
	}

	@Test
	public void moRouteConfigListsClientRoutesWithNullsEmpty() throws Exception {
		// The first route has a null command; the second has client -1, product 5 and no valid
		// flag.
		jdbc.update("insert into TL_ROUTE (VC2LONGCODE, VC2CMD, NUMRPGMID, NUMGWID, VC2VALIDFLAG) values ('10657', null, 101, 11, '1')");
		jdbc.update("insert into TL_ROUTE (VC2LONGCODE, NUMRPGMID, NUMGWID, NUMPRODID) values ('10658', -1, 11, 5)");

		String xml = ((TlRouteYxtBLL) AppContextHelp.getBean("TlRouteYxtBLL")).loadMoRouteConfig();

		// Null columns come out as empty attributes, and the route 10658 with client -1, product 5
		// and no valid flag is absent from the XML.
		assertTrue(xml, xml.contains("longcode=\"10657\" lcmatch=\"\" cmd=\"\" cmdmatch=\"\" client=\"101\" gateway=\"11\" service=\"\"/>")
				&& !xml.contains("10658"));
	}
}
