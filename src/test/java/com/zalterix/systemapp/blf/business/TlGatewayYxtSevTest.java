/*
 * Checks the gateway servlet, which stores gateways in TL_GATEWAY together with their
 * configuration items in TL_GATEWAY_CONFIG. Saving a gateway copies the items of its gateway type,
 * and listings join the operator and type names, with gateways that have neither still included.
 * The servlet also pages and filters gateways, exports a page as an Excel sheet, and reads or
 * replaces items. A BLL bean renders all gateways as XML. Refusals cover duplicate ids, operator
 * conflicts within a channel group, deleting a gateway in use, and an empty type table.
 */
package com.zalterix.systemapp.blf.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lxt2.common.common.util.AppContextHelp;
import com.zalterix.systemapp.ServletTestBase;
import com.zalterix.systemapp.bll.business.TlGatewayYxtBLL;

import java.io.ByteArrayInputStream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

public class TlGatewayYxtSevTest extends ServletTestBase {

	private final TlGatewayYxtSev servlet = new TlGatewayYxtSev();

	/**
	 * Operator 1 and gateway type 3, whose two items (window 16 and version 48) are what a saved
	 * gateway should receive.
	 */
	@Before
	public void referenceRows() {
		jdbc.update("insert into TL_OPERATOR values (1, 'op one')");
		jdbc.update("insert into TL_GATEWAY_TYPE values (3, 'CMPP', 'cmpp30')");
		jdbc.update("insert into TL_GATEWAY_TYPE_ITEM values (3, 'window', '16')");
		jdbc.update("insert into TL_GATEWAY_TYPE_ITEM values (3, 'version', '48')");
	}

	/**
	 * Submits a full gateway form, so gateway id 11 gets SP id "sp11" and SP number "106511"; an
	 * empty opid saves a gateway with no operator.
	 */
	private String save(String flag, String id, String name, String opid) throws Exception {
		return call(servlet, "flag", flag, "numgwid", id, "numgwtypeid", "3", "vc2gatewayname", name, "vc2type", "1",
				"numopid", opid, "vc2gwip", "10.0.0.1", "vc2gwport", "7890", "vc2moip", "", "vc2moport", "",
				"vc2spid", "sp" + id, "vc2spnum", "1065" + id, "vc2gwusername", "u", "vc2gwpassword", "p",
				"numgroupmembermax", "100", "vc2speed", "50", "numinstid", "10", "numstatus", "1", "numgrouplimit", "5");
	}

	@Test
	public void selectByKeyFiltersAndPages() throws Exception {
		// The name filter "alpha" with operator 1 matches 11 and 13, while 12 is excluded by both
		// name and operator.
		save("insert", "11", "alpha", "1");
		save("insert", "12", "beta", "2");
		save("insert", "13", "alphabet", "1");

		String json = call(servlet, "flag", "selectbykey", "start", "1", "limit", "5", "numopid", "1",
				"gatewayname", "alpha", "gatewayNumber", "", "type", "");

		// totalCount counts every match, which is 2. The page starts at offset 1, so it holds just
		// gateway 13.
		assertTrue(json, json.startsWith("{\"totalCount\":\"2\",\"data\":[{\"NUMGWID\":\"13\""));
		assertEquals(json, 1, json.split("\"NUMGWID\"").length - 1);
		assertTrue(json, json.contains("\"VC2OPNAME\":\"op one\"") && json.contains("\"VC2GWTYPENAME\":\"CMPP\""));
		// an empty filter filters nothing, a gateway without operator included
		save("insert", "14", "none", "");
		// Gateways 11 to 14 are all counted, including 14, which has no operator.
		assertTrue(call(servlet, "flag", "selectbykey", "start", "0", "limit", "5", "numopid", "", "gatewayname", "",
				"gatewayNumber", "", "type", "").startsWith("{\"totalCount\":\"4\""));
	}

	@Test
	public void insertSavesGatewayAndCopiesTypeItems() throws Exception {
		// Saving gateway 11 copies both type 3 items into its configuration rows.
		assertEquals("{\"success\":true}", save("insert", "11", "alpha", "1"));

		assertEquals("alpha", jdbc.queryForObject("select VC2GATEWAYNAME from TL_GATEWAY where NUMGWID = 11", String.class));
		assertEquals("[{NUMGWID=11, VC2ITEM=version, VC2VALUE=48}, {NUMGWID=11, VC2ITEM=window, VC2VALUE=16}]",
				jdbc.queryForList("select * from TL_GATEWAY_CONFIG order by VC2ITEM").toString());
	}

	@Test
	public void updateAllSavesGateway() throws Exception {
		save("insert", "11", "alpha", "1");

		assertEquals("{\"success\":true,\"msg\":\"1\"}", save("updateall", "11", "renamed", "2"));

		assertEquals("renamed 2", jdbc.queryForObject(
				"select VC2GATEWAYNAME || ' ' || NUMOPID from TL_GATEWAY where NUMGWID = 11", String.class));
	}

	@Test
	public void selectAllListsAllOrOfOneServiceType() throws Exception {
		save("insert", "11", "alpha", "1");
		// Inserted with VC2TYPE '2' and no operator or gateway type. The vc2servicetype filter
		// below matches on that value, so only gateway 12 is returned.
		jdbc.update("insert into TL_GATEWAY (NUMGWID, VC2GATEWAYNAME, VC2TYPE) values (12, 'mms', '2')");

		String all = call(servlet, "flag", "selectall");
		assertTrue(all, all.contains("\"numgwid\":\"11\"") && all.contains("\"vc2gatewayname\":\"mms\""));
		String some = call(servlet, "flag", "selectall", "vc2servicetype", "2");
		// The second listing contains no value "11" at all.
		assertTrue(some, some.contains("\"numgwid\":\"12\"") && !some.contains("\"11\""));
	}

	@Test
	public void loadDataExportsFilteredPageAsExcel() throws Exception {
		save("insert", "11", "alpha", "1");
		save("insert", "12", "none", "");

		MockHttpServletResponse response = request(servlet, true, "flag", "loaddata", "start", "0", "limit", "10",
				"type", "", "gatewayNumber", "");

		assertEquals("application/vnd.ms-excel;charset=UTF-8", response.getContentType());
		HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
		// getLastCellNum is one past the last cell index, so the header row has 28 cells, numbered
		// 0 to 27.
		assertEquals(28, sheet.getRow(0).getLastCellNum());
		assertEquals("网关编号", sheet.getRow(0).getCell(0).getStringCellValue());
		assertEquals("alpha", sheet.getRow(1).getCell(1).getStringCellValue());
		// Column 25 holds the operator name, and row 2's gateway is still exported even though it
		// has none.
		assertEquals("op one", sheet.getRow(1).getCell(25).getStringCellValue());
		assertEquals("none", sheet.getRow(2).getCell(1).getStringCellValue());
		// an empty page writes no file
		assertEquals(0, request(servlet, true, "flag", "loaddata", "start", "0", "limit", "10", "type", "9",
				"gatewayNumber", "").getContentAsByteArray().length);
	}

	@Test
	public void deleteRemovesListedGateways() throws Exception {
		save("insert", "11", "alpha", "1");
		save("insert", "12", "beta", "1");
		save("insert", "13", "gamma", "1");

		// Removing gateways 11 and 13 also deletes their configuration rows, leaving only gateway
		// 12's.
		assertEquals("{\"success\":true,\"msg\":\"1\"}", call(servlet, "flag", "delete", "ids", "11,13"));

		assertEquals(Integer.valueOf(12), jdbc.queryForObject("select NUMGWID from TL_GATEWAY", Integer.class));
		assertEquals("[{NUMGWID=12}]", jdbc.queryForList("select distinct NUMGWID from TL_GATEWAY_CONFIG").toString());
	}

	@Test
	public void selectSetInfoListsGatewayItems() throws Exception {
		jdbc.update("insert into TL_GATEWAY_CONFIG values (11, 'window', '8')");
		jdbc.update("insert into TL_GATEWAY_CONFIG values (12, 'window', '9')");

		// Only gateway 11's item is returned, not gateway 12's.
		assertEquals("[{\"NUMGWID\":\"11\",\"VC2ITEM\":\"window\",\"VC2VALUE\":\"8\"}]",
				call(servlet, "flag", "selectsetinfobygwid", "numgwid", "11"));
	}

	@Test
	public void updateSetReplacesGatewayItems() throws Exception {
		jdbc.update("insert into TL_GATEWAY_CONFIG values (11, 'old', 'x')");

		// The gateway id comes in as vc2gwid here. The old item is dropped, and only the type 3
		// item present in the request (window) is written, so version is not added back.
		assertEquals("{\"success\":true}", call(servlet, "flag", "updateset", "vc2gwid", "11", "numgwtypeid", "3",
				"window", "32"));

		assertEquals("[{NUMGWID=11, VC2ITEM=window, VC2VALUE=32}]",
				jdbc.queryForList("select * from TL_GATEWAY_CONFIG").toString());
	}

	@Test
	public void configItemsOfTypeTakeGatewayValues() throws Exception {
		jdbc.update("insert into TL_GATEWAY_CONFIG values (11, 'window', '32')");

		// Each item of type 3 is listed by key: version falls back to the type's 48, while window
		// takes gateway 11's own 32.
		assertEquals("[{\"VC2KEY\":\"version\",\"VC2VALUE\":\"48\"},{\"VC2KEY\":\"window\",\"VC2VALUE\":\"32\"}]",
				call(servlet, "flag", "getgatewayconfigitembytype", "typeid", "3", "numgwid", "11"));
	}

	@Test
	public void queryAllGatewayTypes() throws Exception {
		assertEquals("[{\"NUMGWTYPEID\":\"3\",\"VC2GWTYPENAME\":\"CMPP\",\"VC2GWTYPENAMECONFIG\":\"cmpp30\"}]",
				call(servlet, "flag", "queryallgatewaytype"));
	}

	@Test
	public void spNumberOfGateway() throws Exception {
		save("insert", "11", "alpha", "1");

		// The msg is the SP number saved for gateway 11, which is "1065" followed by its id.
		assertEquals("{\"success\":true,\"msg\":\"106511\"}", call(servlet, "flag", "getgatewayspnumber", "numGatewayId", "11"));
	}

	@Test
	public void gatewaysByStatus() throws Exception {
		save("insert", "11", "alpha", "1");
		jdbc.update("insert into TL_GATEWAY (NUMGWID, VC2GATEWAYNAME, NUMSTATUS) values (12, 'down', 0)");

		String json = call(servlet, "flag", "querygatewaybynumstatus", "numstatus", "0");
		// Only gateways with status 0 are returned, so alpha, saved with status 1, is left out.
		assertTrue(json, json.contains("\"numgwid\":\"12\"") && json.contains("\"vc2gatewayname\":\"down\"")
				&& !json.contains("alpha"));
	}

	@Test
	public void loadGateWayConfigWritesGatewaysWithTypeAndItems() throws Exception {
		// The name "a&b" must come out XML-escaped. Gateway 12 has no type, and its type attribute
		// is written as an empty string.
		save("insert", "11", "a&b", "1");
		jdbc.update("insert into TL_GATEWAY (NUMGWID, VC2GATEWAYNAME) values (12, 'bare')");

		String xml = ((TlGatewayYxtBLL) AppContextHelp.getBean("TlGateWayYxtBLL")).loadGateWayConfig();

		assertTrue(xml, xml.contains("<gateway id=\"11\" type=\"cmpp30\">") && xml.contains("<name>a&amp;b</name>")
				&& xml.contains("<item key=\"version\">48</item>") && xml.contains("<item key=\"window\">16</item>"));
		assertTrue(xml, xml.contains("<gateway id=\"12\" type=\"\">"));
	}

	@Test
	public void refusals() throws Exception {
		save("insert", "11", "alpha", "1");
		save("insert", "12", "beta", "2");
		// a service code of gateway 12 shares an area with one of gateway 11 in channel group 5
		jdbc.update("insert into TL_SERVICECODE (NUMSVCID, NUMGWID) values (21, 11)");
		jdbc.update("insert into TL_SERVICECODE (NUMSVCID, NUMGWID) values (22, 12)");
		jdbc.update("insert into TL_ROUTE (NUMPRODID, NUMSVCID) values (5, 21)");
		jdbc.update("insert into TL_ROUTE (NUMPRODID, NUMSVCID) values (5, 22)");
		jdbc.update("insert into TL_SVC_INST (NUMSVCID, NUMINSTID) values (21, 10)");
		jdbc.update("insert into TL_SVC_INST (NUMSVCID, NUMINSTID) values (22, 10)");

		assertEquals("{\"success\":false,\"msg\":\"存在相同编号的网关\"}", save("insert", "11", "again", "1"));
		assertEquals("{\"success\":false,\"msg\":\"该网关的与所属通道组下其他通道的地区和网关运营商冲突\"}",
				save("updateall", "11", "renamed", "2"));
		assertEquals("{\"success\":false,\"msg\":\"当前网关正在被通道使用，不能删除!\"}",
				call(servlet, "flag", "delete", "ids", "12"));
		// The refused update leaves the name unchanged, and the refused delete leaves both
		// gateways in place.
		assertEquals("alpha", jdbc.queryForObject("select VC2GATEWAYNAME from TL_GATEWAY where NUMGWID = 11", String.class));
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("select count(*) from TL_GATEWAY", Integer.class));

		jdbc.update("delete from TL_GATEWAY_TYPE");
		// With no gateway types stored, the type query answers with a failure message instead of
		// an empty list.
		assertEquals("{\"success\":false,\"msg\":\"query gateway types fail \"}", call(servlet, "flag", "queryallgatewaytype"));
	}
}
