package com.lxt2.framework.util;

import com.lxt2.framework.base.IInvoker;
import com.lxt2.framework.control.VisitControlException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the network unit, the server that runs commands on the SMS engine's machines.
 * It runs nothing: every command is answered from a plain text file, read fresh on each call,
 * named by the system property systemapp.networkunit.file (default
 * {systemapp.config.dir}/networkunit.txt). A line "command|modelid|key|value" is one answer row
 * for that command, a line "command|REFUSE" makes that command fail with VisitControlException;
 * the command "*" stands for every command; "#" starts a comment. No file means empty answers.
 */
public class NetworkUnit {

	public IInvoker invoker = new IInvoker() {
		public Object exeCmd(String cmd) throws VisitControlException {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (String line : answerLines()) {
				String[] parts = line.trim().split("\\|", 4);
				if (line.trim().startsWith("#") || !(parts[0].equals(cmd) || parts[0].equals("*"))) {
					continue;
				}
				if (parts.length == 2 && "REFUSE".equals(parts[1])) {
					throw new VisitControlException("403", "command refused: " + cmd);
				}
				if (parts.length == 4) {
					Map<String, String> row = new LinkedHashMap<String, String>();
					row.put("modelid", parts[1]);
					row.put("key", parts[2]);
					row.put("value", parts[3]);
					rows.add(row);
				}
			}
			return rows;
		}
	};

	private static List<String> answerLines() {
		Path file = Paths.get(System.getProperty("systemapp.networkunit.file",
				System.getProperty("systemapp.config.dir", "data/config") + "/networkunit.txt"));
		try {
			return Files.exists(file) ? Files.readAllLines(file, StandardCharsets.UTF_8) : new ArrayList<String>();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
