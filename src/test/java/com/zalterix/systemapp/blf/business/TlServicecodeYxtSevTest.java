/*
 * Tests the service-code servlet. Before each test, institutions, gateways, an EC and a product
 * are inserted as reference rows. Helpers seed service codes together with their areas, routes and
 * base strategies. Each test then drives one flag and checks the JSON reply and the rows left in
 * TL_SERVICECODE, TL_SVC_INST, TL_ROUTE, the strategy tables and TL_SVC_BATCH. The refusal test
 * checks that rejected saves and deletes change no rows.
 */
package com.zalterix.systemapp.blf.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalterix.systemapp.ServletTestBase;

import org.junit.Before;
import org.junit.Test;

public class TlServicecodeYxtSevTest extends ServletTestBase {

	private final TlServicecodeYxtSev servlet = new TlServicecodeYxtSev();

	@Before
	public void referenceRows() {
		// Institutions 10 and 20 are the areas that service codes point to through TL_SVC_INST,
		// and their names come back from selectsvcinst.
		jdbc.update("insert into TL_INST values (10, 'BJ')");
		jdbc.update("insert into TL_INST values (20, 'SH')");
		// Gateway 11 has NUMEXT 1 and NUMPFTYPE 1, gateway 12 has NUMEXT 0, and gateway 13 leaves
		// both unset. Gateway 13 is on operator 2, while 11 and 12 share operator 1; later tests
		// rely on each of these differences.
		jdbc.update("insert into TL_GATEWAY (NUMGWID, VC2GATEWAYNAME, NUMOPID, NUMEXT, NUMPFTYPE) values (11, 'gwA', 1, 1, 1)");
		jdbc.update("insert into TL_GATEWAY (NUMGWID, VC2GATEWAYNAME, NUMOPID, NUMEXT) values (12, 'gwB', 1, 0)");
		jdbc.update("insert into TL_GATEWAY (NUMGWID, VC2GATEWAYNAME, NUMOPID) values (13, 'gwC', 2)");
		// EC 5 owns product 1, the product that the seeded routes and strategies use.
		jdbc.update("insert into TL_EC values (5, 'Acme')");
		jdbc.update("insert into TL_PRODUCTS (NUMPRODID, VC2NAME, NUMECID) values (1, 'one', 5)");
	}

	/**
	 * The service string is "s" plus the name, and the long code is "1065" plus the gateway id, so
	 * gateway 11 gives 106511; instids is a comma-separated list of area ids.
	 */
	private String save(String flag, String svcid, String name, String gwid, String instids) throws Exception {
		return call(servlet, "flag", flag, "numsvcid", svcid, "vc2svcname", name, "numgwid", gwid, "numinstid", instids,
				"vc2servicetype", "1", "vc2type", "1", "vc2svc", "s" + name, "vc2dsc", "d", "vc2longcode", "1065" + gwid,
				"numfeebakratio", "0.5", "vc2feevalue", "2");
	}

	/** a service code row with its areas, in channel group 1 through a route when routed */
	private void seed(int svcid, int gwid, boolean routed, int... instids) {
		// The long code is "1065" plus the service id, for example 106521 for 21, which the later
		// assertions expect.
		jdbc.update("insert into TL_SERVICECODE (NUMSVCID, VC2SVCNAME, NUMGWID, VC2LONGCODE, VC2SERVICETYPE) values (?, ?, ?, ?, '1')",
				svcid, "svc" + svcid, gwid, "1065" + svcid);
		for (int inst : instids) {
			jdbc.update("insert into TL_SVC_INST (NUMSVCID, NUMINSTID) values (?, ?)", svcid, inst);
		}
		if (routed) {
			// The route ties the service code to product 1 on the same gateway and long code.
			jdbc.update("insert into TL_ROUTE (NUMPRODID, NUMSVCID, NUMGWID, VC2LONGCODE) values (1, ?, ?, ?)", svcid, gwid, "1065" + svcid);
		}
	}

	/**
	 * Creates a type-1 strategy for product 1 whose id reuses the service id, with a base row that
	 * uses that service code and the given sub-code.
	 */
	private void baseStrategy(int svcid, String subcode) {
		jdbc.update("insert into TL_ROUTESTRA (NUMSTRAID, NUMPRODID, NUMTYPEID) values (?, 1, 1)", svcid);
		jdbc.update("insert into TL_ROUTESTRA_BASE (NUMSTRAID, NUMSVCID, VC2SUBCODE) values (?, ?, ?)", svcid, svcid, subcode);
	}

	private String rows(String sql) {
		return jdbc.queryForList(sql).toString();
	}

	@Test
	public void insertSavesServiceCodeWithAreas() throws Exception {
		// The area list "10,20" yields one TL_SVC_INST row per id.
		assertEquals("{\"success\":true}", save("insert", "", "chanA", "11", "10,20"));

		int id = jdbc.queryForObject("select NUMSVCID from TL_SERVICECODE where VC2SVCNAME = 'chanA'", Integer.class);
		// Each area row records NUMUSERID 7, although the form sends no user.
		assertEquals("[{NUMSVCID=" + id + ", NUMINSTID=10, NUMUSERID=7}, {NUMSVCID=" + id + ", NUMINSTID=20, NUMUSERID=7}]",
				rows("select NUMSVCID, NUMINSTID, NUMUSERID from TL_SVC_INST order by NUMINSTID"));
	}

	@Test
	public void updateReplacesAreasAndSaves() throws Exception {
		seed(21, 11, true, 10);

		// updateall replaces the area list, so area 10 is dropped and only 20 remains.
		assertEquals("{\"success\":true,\"msg\":\"1\"}", save("updateall", "21", "renamed", "11", "20"));

		assertEquals("[{VC2SVCNAME=renamed, VC2FEEVALUE=2}]", rows("select VC2SVCNAME, VC2FEEVALUE from TL_SERVICECODE"));
		assertEquals("[{NUMINSTID=20}]", rows("select NUMINSTID from TL_SVC_INST"));

		// an area list that is no id fails before the service code is updated
		assertEquals("{\"success\":false,\"msg\":\"For input string: \\\"\\\"\"}", save("updateall", "21", "again", "11", ""));
		// The reply is the number-parsing message for the empty id, and the stored name is still
		// "renamed".
		assertEquals("[{VC2SVCNAME=renamed, VC2FEEVALUE=2}]", rows("select VC2SVCNAME, VC2FEEVALUE from TL_SERVICECODE"));
	}

	@Test
	public void deleteRemovesServiceCodeAndAreas() throws Exception {
		seed(21, 11, false, 10);
		seed(22, 11, false, 10);

		// Deleting 21 also removes its area row, while 22's row for the same area 10 stays.
		assertEquals("{\"success\":true,\"msg\":\"1\"}", call(servlet, "flag", "delete", "ids", "21"));

		assertEquals("[{NUMSVCID=22}]", rows("select NUMSVCID from TL_SERVICECODE"));
		assertEquals("[{NUMSVCID=22}]", rows("select NUMSVCID from TL_SVC_INST"));
	}

	@Test
	public void selectByKeyPagesFilteredServiceCodes() throws Exception {
		seed(21, 11, false);
		seed(22, 12, false);

		// "svc" matches both names and gateway 12 keeps only 22; service type -1 does not exclude
		// the seeded type '1'.
		String json = call(servlet, "flag", "selectbykey", "start", "0", "limit", "5", "vc2svcname", "svc", "vc2svc", "",
				"numgwid", "12", "vc2servicetype", "-1");
		// The row carries the gateway name joined from TL_GATEWAY.
		assertTrue(json, json.startsWith("{\"totalCount\":\"1\",\"data\":[{\"NUMSVCID\":\"22\"") && json.contains("\"VC2GATEWAYNAME\":\"gwB\""));
	}

	@Test
	public void permittedAndNotPermittedForProduct() throws Exception {
		// Only 21 has a route for product 1, so it is listed as permitted and 22 as not permitted.
		seed(21, 11, true);
		seed(22, 11, false);

		assertEquals("[{\"NUMSVCID\":\"21\",\"VC2SVCNAME\":\"svc21\",\"VC2LONGCODE\":\"106521\"}]",
				call(servlet, "flag", "selectpermitbypid", "productid", "1"));
		assertEquals("[{\"NUMSVCID\":\"22\",\"VC2SVCNAME\":\"svc22\",\"VC2LONGCODE\":\"106522\"}]",
				call(servlet, "flag", "selectnopermitbypid", "productid", "1"));
	}

	@Test
	public void areasOfServiceCode() throws Exception {
		seed(21, 11, false, 20);

		assertEquals("[{\"NUMSVCID\":\"21\",\"NUMINSTID\":\"20\",\"VC2INSTNAME\":\"SH\"}]", call(servlet, "flag", "selectsvcinst", "svcid", "21"));
	}

	@Test
	public void childServiceCodesPage() throws Exception {
		seed(21, 11, false);
		// The child code is long code plus sub-code, 106521 + 801 = 106521801, and the filter "80"
		// matches 801 as a partial match.
		baseStrategy(21, "801");

		String json = call(servlet, "flag", "querychildrenservicecode", "start", "0", "limit", "5", "vc2subcode", "80");
		assertTrue(json, json.startsWith("{\"totalCount\":\"1\"") && json.contains("\"VC2CHILDCODE\":\"106521801\""));
	}

	@Test
	public void serviceCodesOfOperator() throws Exception {
		// 21 sits on gateway 11 of operator 1 and 23 on gateway 13 of operator 2, so operator 2
		// yields only 23.
		seed(21, 11, false);
		seed(23, 13, false);

		assertEquals("[{\"NUMSVCID\":\"23\",\"VC2SVCNAME\":\"svc23\",\"NUMGWID\":\"13\"}]",
				call(servlet, "flag", "queryservicecodebyopid", "numopid", "2"));
	}

	@Test
	public void auxiliaryGatewayAllowsOneChannel() throws Exception {
		// Gateway 11 is the one with NUMPFTYPE 1; while no service code uses it, the check
		// succeeds with a message.
		assertEquals("{\"success\":true,\"msg\":\"当前没有辅通道类型网关的通道\"}",
				call(servlet, "flag", "queryservicecodebygwidandpftype", "numgwid", "11"));
		// Once 21 uses gateway 11, another code on it is refused, but passing numsvcid 21, the
		// code already there, is accepted, so the check allows one service code on that gateway.
		seed(21, 11, false);

		assertTrue(call(servlet, "flag", "queryservicecodebygwidandpftype", "numgwid", "11").startsWith("{\"success\":false"));
		assertTrue(call(servlet, "flag", "queryservicecodebygwidandpftype", "numgwid", "11", "numsvcid", "21").startsWith("{\"success\":true"));
	}

	@Test
	public void batchListsDownAndUp() throws Exception {
		seed(21, 11, true);
		baseStrategy(21, "801");

		// The down list pages the products whose base strategy uses the code, with product, EC and
		// sub-code; the up-and-down list pages routes, here the single route seeded for 21.
		assertTrue(call(servlet, "flag", "querysvcbatchlist", "start", "0", "limit", "5", "numsvcid", "21").startsWith(
				"{\"totalCount\":\"1\",\"data\":[{\"NUMPRODID\":\"1\",\"VC2NAME\":\"one\",\"VC2ECNAME\":\"Acme\",\"VC2SUBCODE\":\"801\"}]"));
		String up = call(servlet, "flag", "querysvcbatchupanddownlist", "start", "0", "limit", "5", "numsvcid", "21");
		assertTrue(up, up.startsWith("{\"totalCount\":\"1\",\"data\":[{\"NUMROUTEID\""));
	}

	@Test
	public void batchUpdateReplacesServiceCodeInProductsAndRoutes() throws Exception {
		seed(21, 11, true);
		seed(22, 12, false);
		baseStrategy(21, "801");
		// Strategy 30 of type 2 references 21 from both TL_ROUTESTRA_AS and TL_ROUTESTRA_BALANCE,
		// so every strategy table holds the old code.
		jdbc.update("insert into TL_ROUTESTRA (NUMSTRAID, NUMPRODID, NUMTYPEID) values (30, 1, 2)");
		jdbc.update("insert into TL_ROUTESTRA_AS (NUMSTRAID, NUMSVCID) values (30, 21)");
		jdbc.update("insert into TL_ROUTESTRA_BALANCE (NUMSTRAID, NUMSVCID) values (30, 21)");
		// Appending 9 gives the route an extension beyond its base long code 106521.
		jdbc.update("update TL_ROUTE set VC2LONGCODE = '1065219'");
		String route = String.valueOf(jdbc.queryForObject("select NUMROUTEID from TL_ROUTE", Integer.class));

		// the new gateway supports extension: sub-code and the route's extension stay
		assertEquals("{\"success\":true,\"msg\":\"通道批量替换成功！\"}", call(servlet, "flag", "svcbatchupdate", "productids", "1",
				"routeids", route, "numsvcid", "21", "numsvcidnew", "22", "issupport", "1", "remark", "r"));
		// With issupport 1 the sub-code 801 stays, and the route moves to gateway 12 with 106522
		// plus the kept extension 9, giving 1065229.
		assertEquals("[{NUMSVCID=22, VC2SUBCODE=801}]", rows("select NUMSVCID, VC2SUBCODE from TL_ROUTESTRA_BASE"));
		assertEquals("[{NUMSVCID=22}, {NUMSVCID=22}]",
				rows("select NUMSVCID from TL_ROUTESTRA_AS union all select NUMSVCID from TL_ROUTESTRA_BALANCE"));
		assertEquals("[{NUMSVCID=22, NUMGWID=12, VC2LONGCODE=1065229}]", rows("select NUMSVCID, NUMGWID, VC2LONGCODE from TL_ROUTE"));

		// it does not: both are dropped
		call(servlet, "flag", "svcbatchupdate", "productids", "1", "routeids", route, "numsvcid", "22", "numsvcidnew", "21",
				"issupport", "0", "remark", "r");
		// With issupport 0 the sub-code becomes null, and the route's long code is the plain
		// 106521 on gateway 11.
		assertEquals("[{NUMSVCID=21, VC2SUBCODE=null}]", rows("select NUMSVCID, VC2SUBCODE from TL_ROUTESTRA_BASE"));
		assertEquals("[{NUMSVCID=21, NUMGWID=11, VC2LONGCODE=106521}]", rows("select NUMSVCID, NUMGWID, VC2LONGCODE from TL_ROUTE"));
		// Each batch replacement logs one TL_SVC_BATCH row with the user and the remark, so the
		// two calls leave two rows.
		assertEquals("[{NUMUSERID=7, VC2REMARK=r}, {NUMUSERID=7, VC2REMARK=r}]", rows("select NUMUSERID, VC2REMARK from TL_SVC_BATCH"));
	}

	@Test
	public void extensionSupportOfNewServiceCodesGateway() throws Exception {
		seed(22, 12, false);

		// The reply is msg "0" for 22, whose gateway 12 has NUMEXT 0.
		assertEquals("{\"success\":true,\"msg\":\"0\"}", call(servlet, "flag", "getissupportsubcodebysvcid", "numsvcidnew", "22"));
	}

	@Test
	public void otherServiceCodesOfSameOperator() throws Exception {
		seed(21, 11, false);
		seed(22, 12, false);
		seed(23, 13, false);

		// 21's operator 1 covers gateways 11 and 12, so the result is 22 alone: 23 is on operator
		// 2 and 21 itself is excluded.
		assertEquals("[{\"NUMSVCID\":\"22\",\"VC2SVCNAME\":\"svc22\",\"NUMGWID\":\"12\"}]",
				call(servlet, "flag", "getsvccodebyopidandexistsvcid", "numsvcid", "21"));
	}

	@Test
	public void ecsNeedingNewServiceCode() throws Exception {
		// EC 6 owns product 2 and already holds service 22, so only EC 5, owner of product 1, is
		// listed.
		jdbc.update("insert into TL_EC values (6, 'Beta')");
		jdbc.update("insert into TL_PRODUCTS (NUMPRODID, VC2NAME, NUMECID) values (2, 'two', 6)");
		jdbc.update("insert into TL_EC_SERVICE values (6, 22)");

		assertEquals("[{\"NUMECID\":\"5\",\"VC2ECNAME\":\"Acme\"}]",
				call(servlet, "flag", "ishasneedopecbyprodsandnewsvcid", "productids", "1,2", "numsvcidnew", "22"));
	}

	@Test
	public void refusalsKeepRows() throws Exception {
		// 21 and 22 are routed codes on operator 1 gateways using area 10; 23 is unrouted, on
		// operator 2, uses area 20 and is held by EC 5.
		seed(21, 11, true, 10);
		seed(22, 12, true, 10);
		seed(23, 13, false, 20);
		jdbc.update("insert into TL_EC_SERVICE values (5, 23)");

		// The insert reuses 21's name and is refused; renaming 21 to 22's name gets a different
		// refusal.
		assertEquals("{\"success\":false,\"msg\":\"该通道业务名称已存在\"}", save("insert", "", "svc21", "11", "20"));
		assertEquals("{\"success\":false,\"msg\":\"该通道名称已存在\"}", save("updateall", "21", "svc22", "11", "20"));
		// area 10 is used by service code 22 of the same operator in channel group 1
		assertEquals("{\"success\":false,\"msg\":\"该通道地区在所属通道组下的其他同运营商通道中已使用\"}", save("updateall", "21", "svc21", "11", "10"));
		// 21 has a route, so its delete is refused; 23 appears in TL_EC_SERVICE, so its delete is
		// refused too.
		assertEquals("{\"success\":false,\"msg\":\"当前路由正在被通道组使用，不能删除!\"}", call(servlet, "flag", "delete", "ids", "21"));
		assertEquals("{\"success\":false,\"msg\":\"当前路由正在被EC使用，不能删除!\"}", call(servlet, "flag", "delete", "ids", "23"));

		// None of the refusals removed or changed a service code or an area row.
		assertEquals("[{COUNT(*)=3}]", rows("select count(*) from TL_SERVICECODE"));
		assertEquals("[{NUMSVCID=21, NUMINSTID=10}, {NUMSVCID=22, NUMINSTID=10}, {NUMSVCID=23, NUMINSTID=20}]",
				rows("select NUMSVCID, NUMINSTID from TL_SVC_INST order by NUMSVCID"));
	}
}
