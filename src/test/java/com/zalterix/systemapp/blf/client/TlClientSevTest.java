/*
 * Tests the client servlet. Clients are saved through a full form, then updated, deleted in
 * batches and refused, and each outcome is read back from TL_CLIENT. The refusal test also sends a
 * request without a signed-in user through request(servlet, false, ...).
 */
package com.zalterix.systemapp.blf.client;

import static org.junit.Assert.assertEquals;

import com.zalterix.systemapp.ServletTestBase;

import java.util.Map;

import org.junit.Test;

public class TlClientSevTest extends ServletTestBase {

	private final TlClientSev servlet = new TlClientSev();

	/**
	 * The department is sent as "s3"; the insert test shows it stored as 3.
	 */
	private String save(String flag, String id, String name) throws Exception {
		return call(servlet, "flag", flag, "numclientid", id, "numdepartid", "s3", "vc2clientname", name,
				"vc2username", "u1", "vc2password", "p1", "nummaxsendspeed", "100", "vc2clientip", "127.0.0.1",
				"vc2sublongcode", "01", "numreturnlevel", "1", "numclientlevel", "2", "protocoltype", "1",
				"moduleid", "2", "toexamine", "0");
	}

	@Test
	public void insertSavesClientWithCreator() throws Exception {
		assertEquals("{\"success\":true}", save("insert", "101", "one"));

		Map<String, Object> row = jdbc.queryForMap("select * from TL_CLIENT where NUMCLIENTID = 101");
		assertEquals("one", row.get("VC2CLIENTNAME"));
		assertEquals(3, ((Number) row.get("NUMDEPARTID")).intValue());
		// NUMCREATOR comes out as 7, although the form sends no creator.
		assertEquals(7, ((Number) row.get("NUMCREATOR")).intValue());
	}

	@Test
	public void updateChangesClient() throws Exception {
		save("insert", "101", "one");

		// update replies with msg "1" where insert replied with success alone.
		assertEquals("{\"success\":true,\"msg\":\"1\"}", save("update", "101", "renamed"));

		assertEquals("renamed", jdbc.queryForObject("select VC2CLIENTNAME from TL_CLIENT", String.class));
	}

	@Test
	public void deleteRemovesEachListedClient() throws Exception {
		save("insert", "101", "one");
		save("insert", "102", "two");
		save("insert", "103", "three");

		// ids is comma-separated, so 101 and 103 go and 102 is left.
		assertEquals("{\"success\":true,\"msg\":\"1\"}", call(servlet, "flag", "delete", "ids", "101,103"));

		assertEquals(Integer.valueOf(102), jdbc.queryForObject("select NUMCLIENTID from TL_CLIENT", Integer.class));
	}

	@Test
	public void refusals() throws Exception {
		save("insert", "101", "one");
		// This route names client 101, which blocks deleting 101.
		jdbc.update("insert into TL_ROUTE (NUMRPGMID, VC2LONGCODE) values (101, '1065')");

		// a taken client number
		assertEquals("{\"success\":false,\"msg\":\"对不起，客户端编号已经存在，请重新输入！\"}", save("insert", "101", "again"));
		// a client named by an MO route
		assertEquals("{\"success\":false,\"msg\":\"被删除的客户端已被配置上行路由\"}",
				call(servlet, "flag", "delete", "ids", "102,101"));
		// no signed-in user
		assertEquals("{\"success\":false,\"msg\":\"请先登录\"}",
				request(servlet, false, "flag", "delete", "ids", "101").getContentAsString());

		// After all three refusals, client 101 is still the only row and keeps its name, so the
		// batch 102,101 removed nothing.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from TL_CLIENT", Integer.class));
		assertEquals("one", jdbc.queryForObject("select VC2CLIENTNAME from TL_CLIENT", String.class));
	}
}
