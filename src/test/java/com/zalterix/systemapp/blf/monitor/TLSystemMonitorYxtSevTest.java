/*
 * Tests flag 1 of the system monitor servlet, which lists the TL_TASK programs of one monitor node
 * as id, name and status. Only rows matching node 10 and type 1 that also have a state come back.
 */
package com.zalterix.systemapp.blf.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalterix.systemapp.ServletTestBase;

import org.junit.Test;

public class TLSystemMonitorYxtSevTest extends ServletTestBase {

	@Test
	public void listsProgramsOfNodeAndTypeDroppingRowsWithoutState() throws Exception {
		// Task 2 has a null state, task 3 another type and task 4 another node, so only task 1
		// qualifies.
		jdbc.update("insert into TL_TASK values (2, 'receiver', 1, 10, null)");
		jdbc.update("insert into TL_TASK values (1, 'sender', 1, 10, 'running')");
		jdbc.update("insert into TL_TASK values (3, 'other', 2, 10, 'stopped')");
		jdbc.update("insert into TL_TASK values (4, 'elsewhere', 1, 11, 'stopped')");

		String json = call(new TLSystemMonitorYxtSev(), "flag", "1", "monitornodeid", "10");

		assertTrue(json, json.startsWith("[{") && json.contains("\"id\":\"1\"") && json.contains("\"name\":\"sender\"")
				&& json.contains("\"status\":\"running\""));
		// Counting the "id" keys shows exactly one program in the list.
		assertEquals(json, 1, json.split("\"id\"").length - 1);
		assertFalse(json, json.contains("receiver"));
	}
}
