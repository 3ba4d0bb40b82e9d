/*
 * Builds JSON text by hand for page responses. genFromList, genFromPage and the success and
 * failure helpers all go through appendValue. appendValue recurses into maps, formats dates, and
 * writes every other value, numbers and booleans included, as an escaped string.
 */
package com.lxt2.common.common.util;

import com.lxt2.common.common.model.Page;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 生成页面读取的JSON，值一律写为字符串：
 * 列表 [{...}]，分页 {"totalCount":"n","data":[...]}，
 * 成功 {"success":true[,"msg":"..."]}，失败 {"success":false,"msg":"..."}。
 */
public class JsonBuilder {

	public static String genFromList(List<?> list) {
		StringBuilder json = new StringBuilder("[");
		for (Object row : list) {
			// A length above 1 means an element already follows the opening bracket, so a comma is
			// needed.
			if (json.length() > 1) {
				json.append(',');
			}
			appendValue(json, row);
		}
		return json.append(']').toString();
	}

	public static String genFromPage(Page page) {
		// totalCount is quoted as well, e.g. 42 is written as the string "42".
		return "{\"totalCount\":\"" + page.totalCount + "\",\"data\":" + genFromList(page.dataList) + "}";
	}

	public static String genSuccess() {
		return "{\"success\":true}";
	}

	public static String genSuccess(Object msg) {
		StringBuilder json = new StringBuilder("{\"success\":true,\"msg\":");
		// msg may be a Map, which gives a nested object.
		appendValue(json, msg);
		return json.append('}').toString();
	}

	public static String genFailure(String msg) {
		StringBuilder json = new StringBuilder("{\"success\":false,\"msg\":");
		appendValue(json, msg);
		return json.append('}').toString();
	}

	private static void appendValue(StringBuilder json, Object value) {
		if (value instanceof Map) {
			json.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				if (!first) {
					json.append(',');
				}
				first = false;
				appendString(json, String.valueOf(entry.getKey()));
				json.append(':');
				// Only maps are expanded; a List value is written as its toString text.
				appendValue(json, entry.getValue());
			}
			json.append('}');
		} else if (value instanceof Date) {
			appendString(json, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value));
		} else {
			// null becomes an empty string rather than JSON null.
			appendString(json, null == value ? "" : value.toString());
		}
	}

	private static void appendString(StringBuilder json, String text) {
		json.append('"');
		for (char c : text.toCharArray()) {
			switch (c) {
			case '"':
				json.append("\\\"");
				break;
			case '\\':
				json.append("\\\\");
				break;
			case '\n':
				json.append("\\n");
				break;
			case '\r':
				json.append("\\r");
				break;
			case '\t':
				json.append("\\t");
				break;
			default:
				// Any other control character becomes a backslash-u escape with four hex digits,
				// e.g. char 1 gives 0001.
				if (c < 0x20) {
					json.append(String.format("\\u%04x", (int) c));
				} else {
					json.append(c);
				}
			}
		}
		json.append('"');
	}
}
