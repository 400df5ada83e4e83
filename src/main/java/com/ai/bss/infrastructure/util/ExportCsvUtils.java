/*
 * Streams a list of prepared text lines as a CSV download through a servlet response.
 */
package com.ai.bss.infrastructure.util;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExportCsvUtils {
	
	private static final Logger log = LoggerFactory.getLogger(ExportCsvUtils.class);
	
	// 输出csv文件：标题行，再至多maxLines行数据；写完即关闭输出流
	public static boolean exportFile(String fileName, String title, List<String> dataList, int maxLines, HttpServletResponse response) {
		// Clears headers, status and buffered output set earlier, so the CSV headers below are the
		// only ones sent.
		response.reset();
		response.setContentType("text/csv;charset=UTF-8");
		response.addHeader("Content-Disposition", "attachment;filename=" + fileName + ".csv");
		try (Writer writer = new OutputStreamWriter(response.getOutputStream(), StandardCharsets.UTF_8)) {
			writer.write(title + "\n");
			// maxLines caps the rows: with 5 lines and maxLines 3 only the first three are
			// written; a negative maxLines makes subList throw.
			for (String data : dataList.subList(0, Math.min(maxLines, dataList.size()))) {
				writer.write(data + "\n");
			}
			// The writer is closed after this value is taken; if that close fails, the catch below
			// returns false instead.
			return true;
		} catch (IOException e) {
			log.error("exportFile error: ", e);
			return false;
		}
	}
}
