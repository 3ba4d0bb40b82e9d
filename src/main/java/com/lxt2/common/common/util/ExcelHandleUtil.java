/*
 * Writes a single-sheet .xls workbook to the given stream. A header row comes from titles, then
 * there is one row per map in rows, with fields[i] supplying column i. Every cell is written as
 * text.
 */
package com.lxt2.common.common.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 将查询行导出为Excel（.xls）：首行为标题，其后每行按fields取行中的值。
 */
public class ExcelHandleUtil {

	public static void exportExcel(OutputStream out, String[] titles, String[] fields, List<?> rows,
			String fileName) throws IOException {
		try (HSSFWorkbook workbook = new HSSFWorkbook()) {
			// The sheet name is fileName minus a trailing .xls, e.g. report.xls -> report.
			HSSFSheet sheet = workbook.createSheet(fileName.replaceAll("\\.xls$", ""));
			HSSFRow head = sheet.createRow(0);
			for (int i = 0; i < titles.length; i++) {
				head.createCell(i).setCellValue(titles[i]);
			}
			for (int r = 0; r < rows.size(); r++) {
				// Each row must be a Map, or a ClassCastException is thrown; BaseDAL's column maps
				// use upper-case keys.
				Map<?, ?> data = (Map<?, ?>) rows.get(r);
				HSSFRow row = sheet.createRow(r + 1);
				for (int i = 0; i < fields.length; i++) {
					Object value = data.get(fields[i]);
					// Missing or null values become empty strings.
					row.createCell(i).setCellValue(null == value ? ""
							: value instanceof Date ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value)
									: value.toString());
				}
			}
			workbook.write(out);
		}
		// Flushes but does not close the stream; the caller owns it.
		out.flush();
	}
}
