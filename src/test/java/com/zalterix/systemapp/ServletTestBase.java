/*
 * Sets system properties for a temporary settings folder, an alert period and an H2 database URL
 * when the class is first initialized, so they are already in place when an instance builds its
 * JdbcTemplate from the application context. Before each test, every table is emptied and every
 * file in the settings folder is deleted. Servlets are then called through Spring mock request and
 * response objects, and a caller can choose to include a session user.
 */
package com.zalterix.systemapp;

import com.lxt2.common.common.util.AppContextHelp;
import com.lxt2.systemapp.blf.common.BaseHttpServletByLogin;

import java.io.File;
import java.nio.file.Files;

import javax.sql.DataSource;

import org.junit.Before;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The real Spring context on an in-memory H2 database and a temporary settings folder; each test
 * starts with empty tables and the shipped default settings.
 */
public abstract class ServletTestBase {

	/**
	 * Shared by all subclasses; it is created once per JVM when this class is initialized.
	 */
	protected static final File CONFIG_DIR;

	static {
		// Runs before any instance field, including jdbc, is initialized. This means the first
		// AppContextHelp.getContext() call here already sees these properties.
		try {
			CONFIG_DIR = Files.createTempDirectory("systemapp-config").toFile();
		} catch (Exception e) {
			// A static initializer cannot throw a checked exception, so the IOException is
			// wrapped.
			throw new IllegalStateException(e);
		}
		System.setProperty("systemapp.config.dir", CONFIG_DIR.getPath());
		System.setProperty("systemapp.alert.period", "3600000");
		// DB_CLOSE_DELAY=-1 keeps the H2 in-memory database alive after its last connection
		// closes, so data lasts for the whole JVM instead of vanishing between calls.
		System.setProperty("systemapp.db.url", "jdbc:h2:mem:systemapp;MODE=Oracle;DB_CLOSE_DELAY=-1");
	}

	protected final JdbcTemplate jdbc = new JdbcTemplate(AppContextHelp.getContext().getBean(DataSource.class));

	@Before
	public void freshDatabaseAndSettings() {
		// With foreign key checks off, tables can be truncated in whatever order
		// INFORMATION_SCHEMA returns them.
		jdbc.execute("SET REFERENTIAL_INTEGRITY FALSE");
		for (String table : jdbc.queryForList(
				"select TABLE_NAME from INFORMATION_SCHEMA.TABLES where TABLE_SCHEMA = 'PUBLIC'", String.class)) {
			jdbc.execute("TRUNCATE TABLE " + table);
		}
		jdbc.execute("SET REFERENTIAL_INTEGRITY TRUE");
		// Only files directly in the folder are removed; subfolders are not descended.
		for (File file : CONFIG_DIR.listFiles()) {
			file.delete();
		}
	}

	/**
	 * Calls the servlet as user 7 ("tester"); params are name, value pairs.
	 */
	protected MockHttpServletResponse request(BaseHttpServletByLogin servlet, boolean signedIn, String... params)
			throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/");
		if (signedIn) {
			request.getSession().setAttribute(BaseHttpServletByLogin.SESSION_USER_ID, 7);
			request.getSession().setAttribute(BaseHttpServletByLogin.SESSION_USER_NAME, "tester");
		}
		// Reads params two at a time as name and value. An odd count throws
		// ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response;
	}

	protected String call(BaseHttpServletByLogin servlet, String... params) throws Exception {
		return request(servlet, true, params).getContentAsString();
	}
}
