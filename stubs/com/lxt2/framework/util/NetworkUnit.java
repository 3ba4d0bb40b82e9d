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
 * {systemapp.config.dir}/networkunit.txt). Each line "modelid,key,value" is one answer row; a
 * line "REFUSE" makes every command fail with VisitControlException; "#" starts a comment.
 * No file means an empty answer.
 */
public class NetworkUnit {

	public IInvoker invoker = new IInvoker() {
		public Object exeCmd(String cmd) throws VisitControlException {
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			for (String line : answerLines()) {
				line = line.trim();
				if ("REFUSE".equals(line)) {
					throw new VisitControlException("403", "command refused: " + cmd);
				}
				String[] parts = line.split(",", 3);
				if (line.startsWith("#") || parts.length < 3) {
					continue;
				}
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("modelid", parts[0]);
				row.put("key", parts[1]);
				row.put("value", parts[2]);
				rows.add(row);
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
