/*
 * Checks the product servlet, which keeps products (channel groups) in TL_PRODUCTS and their
 * routing strategies in TL_ROUTESTRA. A strategy's details go in a table chosen by its type: base
 * rows for type 1, standby pairs for type 2 and balance services for type 3. The servlet also
 * manages routes, links between an enterprise and its services, and clash checks between services.
 * Deleting a product sets its status to 0 and removes all its strategies. BLL beans render
 * products per client, and all strategies, as XML.
 */
package com.zalterix.systemapp.blf.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lxt2.common.common.util.AppContextHelp;
import com.zalterix.systemapp.ServletTestBase;
import com.zalterix.systemapp.bll.business.TlProductsYxtBLL;
import com.zalterix.systemapp.bll.routestra.TlRoutestraBLL;

import org.junit.Before;
import org.junit.Test;

public class TlProductsYxtSevTest extends ServletTestBase {

	private final TlProductsYxtSev servlet = new TlProductsYxtSev();

	@Before
	public void referenceRows() {
		jdbc.update("insert into TL_EC values (5, 'Acme')");
		jdbc.update("insert into TL_GATEWAY (NUMGWID, VC2GATEWAYNAME, NUMOPID) values (11, 'gw', 1)");
		for (int svc = 21; svc <= 23; svc++) {
			jdbc.update("insert into TL_SERVICECODE (NUMSVCID, VC2SVCNAME, NUMGWID, VC2LONGCODE, VC2TYPE, VC2SERVICETYPE)"
					+ " values (?, ?, 11, ?, '1', '1')", svc, "svc" + svc, "1065" + svc);
			jdbc.update("insert into TL_EC_SERVICE values (5, ?)", svc);
		}
	}

	/**
	 * usedservice is a comma list of service_subcode_dirtytype. For example, "21_801_1" becomes a
	 * base row with service 21, subcode 801 and dirty type 1.
	 */
	private String product(String flag, String id, String name, String ecid, String usedservice) throws Exception {
		return call(servlet, "flag", flag, "numprodid", id, "numecid", ecid, "vc2name", name, "vc2servicetype", "1",
				"vc2dsc", "d", "vc2validflag", "1", "numpriflag", "2", "vc2subcodeflag", "1", "usedservice", usedservice);
	}

	/**
	 * Returns the rows in List-of-Map toString form, which is what the assertions compare against.
	 */
	private String rows(String sql) {
		return jdbc.queryForList(sql).toString();
	}

	@Test
	public void insertSavesProductAndBaseStrategy() throws Exception {
		// The product is stored with status 1 and user 7 from the session. Its base strategy has
		// type 1, with one detail row per usedservice entry.
		assertEquals("{\"success\":true}", product("insert", "1", "one", "5", "21_801_1,22_802_2"));

		assertEquals("[{VC2NAME=one, VC2STATUS=1, NUMUSERID=7}]", rows("select VC2NAME, VC2STATUS, NUMUSERID from TL_PRODUCTS"));
		assertEquals("[{NUMPRODID=1, NUMTYPEID=1, NUMSVCID=21, VC2SUBCODE=801, NUMDIRTYTYPE=1},"
				+ " {NUMPRODID=1, NUMTYPEID=1, NUMSVCID=22, VC2SUBCODE=802, NUMDIRTYTYPE=2}]",
				rows("select r.NUMPRODID, r.NUMTYPEID, b.NUMSVCID, b.VC2SUBCODE, b.NUMDIRTYTYPE from TL_ROUTESTRA r"
						+ " join TL_ROUTESTRA_BASE b on b.NUMSTRAID = r.NUMSTRAID order by b.NUMSVCID"));
	}

	@Test
	public void updateRebuildsBaseStrategyAndKeepsOthers() throws Exception {
		product("insert", "1", "one", "5", "21_801_1,22_802_2");
		// Adds a type 2 strategy, which the update below must leave untouched.
		call(servlet, "flag", "addrotestaras", "numprodid", "1", "numtypeid", "2", "numsvcid", "21", "numassvcid", "22");

		// Only the type 1 base rows are rebuilt: services 21 and 22 are replaced by 23, and the
		// type 2 strategy remains.
		assertEquals("{\"success\":true}", product("updateall", "1", "one", "5", "23_803_1"));

		assertEquals("[{NUMTYPEID=1, NUMSVCID=23, VC2SUBCODE=803}]", rows("select r.NUMTYPEID, b.NUMSVCID, b.VC2SUBCODE"
				+ " from TL_ROUTESTRA r join TL_ROUTESTRA_BASE b on b.NUMSTRAID = r.NUMSTRAID"));
		assertEquals("[{NUMTYPEID=1}, {NUMTYPEID=2}]", rows("select NUMTYPEID from TL_ROUTESTRA order by NUMTYPEID"));
	}

	@Test
	public void deleteMarksProductsAndRemovesTheirStrategies() throws Exception {
		product("insert", "1", "one", "5", "21_801_1");
		product("insert", "2", "two", "5", "22_802_1");
		call(servlet, "flag", "addrotestarbalance", "numprodid", "1", "numtypeid", "3", "numsvcids", "21,22");

		// Product 1 is kept with status 0, while its base and balance strategies are removed.
		// Product 2's strategy is left alone.
		assertEquals("{\"success\":true,\"msg\":\"1\"}", call(servlet, "flag", "delete", "ids", "1"));

		assertEquals("[{NUMPRODID=1, VC2STATUS=0}, {NUMPRODID=2, VC2STATUS=1}]",
				rows("select NUMPRODID, VC2STATUS from TL_PRODUCTS order by NUMPRODID"));
		assertEquals("[{NUMPRODID=2}]", rows("select NUMPRODID from TL_ROUTESTRA"));
		assertEquals("[{COUNT(*)=0}]", rows("select count(*) from TL_ROUTESTRA_BALANCE"));
	}

	@Test
	public void selectByKeyFiltersBySevenInputs() throws Exception {
		product("insert", "1", "one", "5", "21_801_1");
		product("insert", "2", "two", "5", "22_802_1");

		// "o" matches both "one" and "two", and svc22 narrows the result to product 2. The subcode
		// "80" and enterprise name "Ac" match in part, and servicetype -1 does not restrict the
		// list.
		String json = call(servlet, "flag", "selectbykey", "start", "0", "limit", "5", "productname", "o",
				"vc2servicetype", "-1", "vc2svcname", "svc22", "vc2subcode", "80", "numpriflag", "2",
				"vc2validflag", "1", "vc2ecname", "Ac");

		assertTrue(json, json.startsWith("{\"totalCount\":\"1\",\"data\":[{\"NUMPRODID\":\"2\""));
		assertTrue(json, json.contains("\"VC2ECNAME\":\"Acme\""));
		// a deleted product is not listed
		call(servlet, "flag", "delete", "ids", "1");
		json = call(servlet, "flag", "selectbykey", "start", "0", "limit", "5", "productname", "", "vc2servicetype", "-1");
		assertTrue(json, json.startsWith("{\"totalCount\":\"1\",\"data\":[{\"NUMPRODID\":\"2\""));
	}

	@Test
	public void addSvcReplacesRoutes() throws Exception {
		product("insert", "1", "one", "5", "");
		// The product id comes in as numproid here. Each call replaces the product's routes, and
		// each route takes the gateway and long code of its service code.
		call(servlet, "flag", "addsvc", "numproid", "1", "ids", "21,22");

		assertEquals("{\"success\":true,\"msg\":\"1\"}", call(servlet, "flag", "addsvc", "numproid", "1", "ids", "23"));

		assertEquals("[{NUMPRODID=1, NUMSVCID=23, NUMGWID=11, VC2LONGCODE=106523, VC2ORDERFLAG=9001, NUMRPGMID=-1}]",
				rows("select NUMPRODID, NUMSVCID, NUMGWID, VC2LONGCODE, VC2ORDERFLAG, NUMRPGMID from TL_ROUTE"));
		// An id list that is only a space removes every route of the product and adds none.
		call(servlet, "flag", "addsvc", "numproid", "1", "ids", " ");
		assertEquals("[]", rows("select * from TL_ROUTE"));
	}

	@Test
	public void addRoutestraBaseReplacesProductStrategyOfType() throws Exception {
		call(servlet, "flag", "addrotestarbase", "numprodid", "1", "numtypeid", "1", "ids", "21");

		// The type 1 base strategy of product 1 is replaced, so service 21 gives way to services
		// 22 and 23.
		assertEquals("{\"success\":true,\"msg\":\"1\"}",
				call(servlet, "flag", "addrotestarbase", "numprodid", "1", "numtypeid", "1", "ids", "22,23"));

		assertEquals("[{NUMPRODID=1, NUMSVCID=22}, {NUMPRODID=1, NUMSVCID=23}]", rows("select r.NUMPRODID, b.NUMSVCID"
				+ " from TL_ROUTESTRA r join TL_ROUTESTRA_BASE b on b.NUMSTRAID = r.NUMSTRAID order by b.NUMSVCID"));
	}

	private String addStandby(String main, String reserve) throws Exception {
		return call(servlet, "flag", "addrotestaras", "numprodid", "1", "numtypeid", "2", "numsvcid", main,
				"numassvcid", reserve);
	}

	/**
	 * The highest strategy id, which is the one added most recently in these tests.
	 */
	private int strategyId() {
		return jdbc.queryForObject("select max(NUMSTRAID) from TL_ROUTESTRA", Integer.class);
	}

	@Test
	public void addStandbySavesMainAndReserve() throws Exception {
		// The main service 21 is stored with NUMASFLAG 1, and the reserve 22 with 0.
		assertEquals("{\"success\":true,\"msg\":\"1\"}", addStandby("21", "22"));

		assertEquals("[{NUMSVCID=21, NUMASFLAG=1}, {NUMSVCID=22, NUMASFLAG=0}]",
				rows("select NUMSVCID, NUMASFLAG from TL_ROUTESTRA_AS order by NUMSVCID"));
	}

	@Test
	public void selectStandbyListsProductStrategies() throws Exception {
		addStandby("21", "22");

		// Lists each standby strategy of product 1 with the names of both its main and reserve
		// services.
		assertEquals("[{\"NUMSTRAID\":\"" + strategyId() + "\",\"NUMTYPEID\":\"2\",\"NUMSVCID\":\"21\",\"VC2SVCNAME\":\"svc21\","
				+ "\"NUMASSVCID\":\"22\",\"VC2ASSVCNAME\":\"svc22\"}]", call(servlet, "flag", "selectbyrotestraas", "numprodid", "1"));
	}

	@Test
	public void updateStandbyReplacesIt() throws Exception {
		addStandby("21", "22");

		// The strategy row is kept and its pair is replaced: 23 becomes main and 21 becomes
		// reserve. No base rows are created.
		assertEquals("{\"success\":true,\"msg\":\"1\"}", call(servlet, "flag", "updaterotestaras", "numstraid",
				String.valueOf(strategyId()), "numprodid", "1", "numtypeid", "2", "numsvcid", "23", "numassvcid", "21"));

		assertEquals("[{NUMSVCID=21, NUMASFLAG=0}, {NUMSVCID=23, NUMASFLAG=1}]",
				rows("select NUMSVCID, NUMASFLAG from TL_ROUTESTRA_AS order by NUMSVCID"));
		assertEquals("[{COUNT(*)=1}]", rows("select count(*) from TL_ROUTESTRA"));
		assertEquals("[{COUNT(*)=0}]", rows("select count(*) from TL_ROUTESTRA_BASE"));
	}

	@Test
	public void deleteStandbyByIds() throws Exception {
		addStandby("21", "22");
		int first = strategyId();
		addStandby("22", "23");

		// Deleting the first strategy removes only its pair, so the second strategy's services 22
		// and 23 remain.
		assertEquals("{\"success\":true,\"msg\":\"1\"}", call(servlet, "flag", "deleterotestaras", "ids", String.valueOf(first)));

		assertEquals("[{NUMSVCID=22}, {NUMSVCID=23}]", rows("select NUMSVCID from TL_ROUTESTRA_AS order by NUMSVCID"));
	}

	private String addBalance(String numsvcids) throws Exception {
		return call(servlet, "flag", "addrotestarbalance", "numprodid", "1", "numtypeid", "3", "numsvcids", numsvcids);
	}

	@Test
	public void addBalanceSavesEachService() throws Exception {
		// One type 3 strategy is created, with one balance row for each listed service.
		assertEquals("{\"success\":true,\"msg\":\"1\"}", addBalance("21,23"));

		assertEquals("[{NUMPRODID=1, NUMTYPEID=3, NUMSVCID=21}, {NUMPRODID=1, NUMTYPEID=3, NUMSVCID=23}]",
				rows("select r.NUMPRODID, r.NUMTYPEID, l.NUMSVCID from TL_ROUTESTRA r join TL_ROUTESTRA_BALANCE l"
						+ " on l.NUMSTRAID = r.NUMSTRAID order by l.NUMSVCID"));
	}

	@Test
	public void selectBalanceListsProductStrategies() throws Exception {
		addBalance("22");

		assertEquals("[{\"NUMSTRAID\":\"" + strategyId() + "\",\"NUMTYPEID\":\"3\",\"NUMSVCID\":\"22\",\"VC2SVCNAME\":\"svc22\"}]",
				call(servlet, "flag", "selectbyrotestrabalance", "numprodid", "1"));
	}

	@Test
	public void updateBalanceReplacesIt() throws Exception {
		addBalance("21,22");

		// The same strategy keeps one row, and its balance services are replaced by 23 alone.
		assertEquals("{\"success\":true,\"msg\":\"1\"}", call(servlet, "flag", "updaterotestarbalance", "numstraid",
				String.valueOf(strategyId()), "numprodid", "1", "numtypeid", "3", "numsvcids", "23"));

		assertEquals("[{NUMSVCID=23}]", rows("select NUMSVCID from TL_ROUTESTRA_BALANCE"));
		assertEquals("[{COUNT(*)=1}]", rows("select count(*) from TL_ROUTESTRA"));
	}

	@Test
	public void deleteBalanceByIds() throws Exception {
		addBalance("21");
		int first = strategyId();
		addBalance("22");

		// Only the first strategy's balance row is removed.
		assertEquals("{\"success\":true,\"msg\":\"1\"}", call(servlet, "flag", "deleterotestarbalance", "ids", String.valueOf(first)));

		assertEquals("[{NUMSVCID=22}]", rows("select NUMSVCID from TL_ROUTESTRA_BALANCE"));
	}

	@Test
	public void balanceStoreForNewStrategyIsUnchecked() throws Exception {
		// For a new strategy every enterprise service is offered unchecked, with CHECKED given as
		// a JSON boolean.
		assertTrue(call(servlet, "flag", "addrotestarbalancestore").startsWith(
				"[{\"NUMSVCID\":\"21\",\"VC2SVCNAME\":\"svc21\",\"CHECKED\":false},"));
	}

	@Test
	public void balanceStoreForUpdateChecksStrategyServices() throws Exception {
		addBalance("22");

		String json = call(servlet, "flag", "updatgerotestarbalancestore", "numstraid", String.valueOf(strategyId()),
				"numprodid", "1");
		// When editing, CHECKED is given as the strings "true" and "false", marking which services
		// belong to the strategy.
		assertTrue(json, json.contains("\"NUMSVCID\":\"22\",\"VC2SVCNAME\":\"svc22\",\"CHECKED\":\"true\"")
				&& json.contains("\"NUMSVCID\":\"21\",\"VC2SVCNAME\":\"svc21\",\"CHECKED\":\"false\""));
	}

	@Test
	public void selectAllListsProducts() throws Exception {
		product("insert", "1", "one", "5", "");

		assertTrue(call(servlet, "flag", "selectall").startsWith("[{\"NUMPRODID\":\"1\",\"NUMECID\":\"5\""));
	}

	@Test
	public void selectEcServiceForNewUsedAndUnused() throws Exception {
		product("insert", "1", "one", "5", "22_802_1");

		// Type 0 without a product lists all three services of enterprise 5, and type 1 without a
		// product lists none.
		String all = call(servlet, "flag", "selectecservice", "type", "0", "numecid", "5");
		assertEquals(all, 3, all.split("NUMSVCID").length - 1);
		assertEquals("[]", call(servlet, "flag", "selectecservice", "type", "1", "numecid", "5"));
		// For product 1, type 1 lists the service it uses (22, with subcode 802), and type 0 lists
		// the others (21 and 23).
		String used = call(servlet, "flag", "selectecservice", "type", "1", "numecid", "5", "numprodid", "1", "vc2servicetype", "");
		assertTrue(used, used.startsWith("[{\"NUMSVCID\":\"22\"") && used.contains("\"VC2SUBCODE\":\"802\"") && !used.contains("\"21\""));
		String unused = call(servlet, "flag", "selectecservice", "type", "0", "numecid", "5", "numprodid", "1", "vc2servicetype", "");
		assertTrue(unused, unused.contains("\"21\"") && unused.contains("\"23\"") && !unused.contains("\"22\""));
	}

	@Test
	public void deleteEcProductsServiceRemovesLink() throws Exception {
		// Only the link between enterprise 5 and service 23 is removed.
		assertEquals("{\"success\":true,\"msg\":\"1\"}", call(servlet, "flag", "deleteecproductsservice", "numecid", "5", "numsvcid", "23"));

		assertEquals("[{NUMSVCID=21}, {NUMSVCID=22}]", rows("select NUMSVCID from TL_EC_SERVICE order by NUMSVCID"));
	}

	@Test
	public void checkSelectNumSvcIdNamesClashingServices() throws Exception {
		// Services 21 and 22 share instance 10. Selecting 22 next to 21 is refused with svc21's
		// name, while selecting it next to 23 alone is accepted.
		jdbc.update("insert into TL_SVC_INST (NUMSVCID, NUMINSTID) values (21, 10)");
		jdbc.update("insert into TL_SVC_INST (NUMSVCID, NUMINSTID) values (22, 10)");

		assertEquals("{\"success\":false,\"msg\":\"svc21\"}", call(servlet, "flag", "checkselectnumsvcid", "numsvcid", "21,23", "selectsvcid", "22"));
		assertEquals("{\"success\":true,\"msg\":\"true\"}", call(servlet, "flag", "checkselectnumsvcid", "numsvcid", "23", "selectsvcid", "22"));
	}

	@Test
	public void productXmlListsClientsAndProducts() throws Exception {
		product("insert", "1", "one", "5", "");
		product("insert", "2", "two", "5", "");
		// Links of clients 101 and 102 to the products; the last column appears after the product
		// id in the XML, as "1|3".
		jdbc.update("insert into TL_CLIENT_PRODUCT values (101, 1, 3)");
		jdbc.update("insert into TL_CLIENT_PRODUCT values (101, 2, 4)");
		jdbc.update("insert into TL_CLIENT_PRODUCT values (102, 2, 4)");
		// After product 2 is deleted, client 102, whose only link was to product 2, is left out of
		// the XML. Client 101 then lists only product 1.
		call(servlet, "flag", "delete", "ids", "2");

		String xml = ((TlProductsYxtBLL) AppContextHelp.getBean("TlProductsYxtBLL")).getProductXML();

		assertTrue(xml, xml.contains("<client id=\"101\">\n\t\t\t<product>1|3</product>\n\t\t</client>")
				&& xml.contains("<products>\n\t\t<product>1|3</product>\n\t</products>") && !xml.contains("102"));
	}

	@Test
	public void routestraXmlHoldsAllStrategies() throws Exception {
		// One strategy of each type. In the XML, the balance element takes operator 1 from gateway
		// 11, which owns the service codes.
		product("insert", "1", "one", "5", "21_801_2");
		addStandby("22", "23");
		addBalance("23");

		String xml = ((TlRoutestraBLL) AppContextHelp.getBean("TlRoutestraBLL")).getRoutestraXML();

		assertTrue(xml, xml.contains("service=\"21\" subcode=\"801\" dirtytype=\"2\" ec=\"5\"/>")
				&& xml.contains("service=\"22\" main=\"1\"/>") && xml.contains("service=\"23\" main=\"0\"/>")
				&& xml.contains("<balances product=\"1\" operator=\"1\"") && xml.contains("<service id=\"23\" name=\"svc23\""));
	}

	@Test
	public void refusalsSaveNothing() throws Exception {
		// Product 1 takes the name "one" and subcode 801 on service 21, which the inserts below
		// then clash with.
		product("insert", "1", "one", "5", "21_801_1");

		assertEquals("{\"success\":false,\"msg\":\"通道组编号已经存在\"}", product("insert", "1", "new", "5", ""));
		assertEquals("{\"success\":false,\"msg\":\"通道组名称重复\"}", product("insert", "2", "one", "5", ""));
		// Refused even with a different enterprise, because 21_801_1 is already used by product 1.
		assertEquals("{\"success\":false,\"msg\":\"子号码重复\"}", product("insert", "2", "two", "6", "22_900_1,21_801_1"));
		product("insert", "3", "three", "5", "");
		// Renaming product 3 to product 1's name is refused.
		assertEquals("{\"success\":false,\"msg\":\"通道组名称重复\"}", product("updateall", "3", "one", "5", ""));
		// on update the product's own name is free
		assertEquals("{\"success\":true}", product("updateall", "1", "one", "5", "21_801_1"));

		// None of the refused calls saved anything, so only products 1 and 3 exist, and only
		// product 1 has a strategy.
		assertEquals("[{NUMPRODID=1, VC2NAME=one}, {NUMPRODID=3, VC2NAME=three}]",
				rows("select NUMPRODID, VC2NAME from TL_PRODUCTS order by NUMPRODID"));
		assertEquals("[{NUMPRODID=1}]", rows("select NUMPRODID from TL_ROUTESTRA"));
	}
}
