/*
 * Integration tests that save import logs and details through the services, then call the /cmp
 * endpoints over HTTP and check totals, row order, CSV and file bodies, and error messages.
 * Helpers build the entities and request bodies, and totalAnd reduces a JSON reply to its total
 * followed by one field per row.
 */
package com.ai.bss.business.importlog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.ai.abc.exception.BaseException;
import com.ai.bss.business.dto.adapter.card.request.QueryImportLogDetailReqDto;
import com.ai.bss.business.dto.adapter.card.request.QueryImportLogReqDto;
import com.ai.bss.business.importlog.model.ImportLog;
import com.ai.bss.business.importlog.model.ImportLogDetail;
import com.ai.bss.business.importlog.service.ImportLogDetailService;
import com.ai.bss.business.importlog.service.ImportLogService;
import com.ai.bss.infrastructure.protocol.RequestParams;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.junit4.SpringRunner;

// Runs the whole service against the PostgreSQL of db.sh; each test writes logs of a custId of its own.
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class ImportLogControllerTest {
	@Autowired
	TestRestTemplate rest;
	
	@Autowired
	ImportLogService importLogService;
	
	@Autowired
	ImportLogDetailService importLogDetailService;
	
	/**
	 * JUnit 4 builds a new instance for every test method, so this nanoTime value differs between
	 * tests.
	 */
	private final Long custId = System.nanoTime();

	private Long saveLog(String logType, String name, String createDate, String downloadUrl) {
		ImportLog importLog = new ImportLog();
		importLog.setLogType(logType);
		importLog.setName(name);
		importLog.setCustId(custId);
		importLog.setCreateDate(Timestamp.valueOf(createDate));
		importLog.setDownloadUrl(downloadUrl);
		// The id comes back from the saved entity because the database assigns it.
		return importLogService.saveImportLog(importLog).getLogId();
	}

	/**
	 * Arguments come in pairs of import result then import data; an odd count throws
	 * ArrayIndexOutOfBoundsException on the last pair.
	 */
	private Long saveLogWithDetails(String... resultAndData) {
		Long logId = saveLog("1", "cards.csv", "2026-01-01 00:00:00", null);
		for (int i = 0; i < resultAndData.length; i += 2) {
			ImportLogDetail detail = new ImportLogDetail();
			detail.setLogId(logId);
			detail.setImportResult(resultAndData[i]);
			detail.setImportData(resultAndData[i + 1]);
			importLogDetailService.saveImportLogDetail(detail);
		}
		return logId;
	}

	private static <T> RequestParams<T> page(int pageNumber, int pageSize, T businessParams) {
		RequestParams<T> requestParams = new RequestParams<T>();
		requestParams.setPageNumber(pageNumber);
		requestParams.setPageSize(pageSize);
		requestParams.setBusinessParams(businessParams);
		return requestParams;
	}

	private static QueryImportLogReqDto logQuery(String logType, String startImportDate) {
		QueryImportLogReqDto dto = new QueryImportLogReqDto();
		dto.setLogType(logType);
		dto.setStartImportDate(startImportDate);
		return dto;
	}

	private static QueryImportLogDetailReqDto detailQuery(Long logId, String importResult) {
		QueryImportLogDetailReqDto dto = new QueryImportLogDetailReqDto();
		dto.setLogId(logId);
		dto.setImportResult(importResult);
		return dto;
	}

	/**
	 * The JSON reply is read into a Map, so numbers arrive as Integer or Long depending on size.
	 */
	private Map<?, ?> post(String path, Object body) {
		return rest.postForObject("/cmp/" + path, body, Map.class);
	}

	// the total, then the value of key in each row of data
	private static List<Object> totalAnd(Map<?, ?> result, String key) {
		// The whole reply is the failure message, showing the error text when success is not true.
		assertEquals(result.toString(), true, result.get("success"));
		List<Object> values = new ArrayList<Object>();
		// Numbers become long so they compare equal to the Long ids and counts of the expected
		// lists.
		values.add(((Number) result.get("total")).longValue());
		for (Object row : (List<?>) result.get("data")) {
			Object value = ((Map<?, ?>) row).get(key);
			values.add(value instanceof Number ? ((Number) value).longValue() : value);
		}
		return values;
	}

	/**
	 * Only first and second pass every filter: cards_c sits on the end date, which is excluded,
	 * cards_d has type 2 and other.csv fails the name filter.
	 */
	@Test
	public void queryImportLogFiltersAndPagesNewestFirst() {
		Long first = saveLog("1", "cards_a.csv", "2026-01-01 10:00:00", null);
		Long second = saveLog("1", "cards_b.csv", "2026-01-02 10:00:00", null);
		saveLog("1", "cards_c.csv", "2026-01-03 00:00:00", null);
		saveLog("2", "cards_d.csv", "2026-01-02 10:00:00", null);
		saveLog("1", "other.csv", "2026-01-02 10:00:00", null);
		QueryImportLogReqDto query = logQuery("1", "2026-01-01 10:00:00");
		query.setFileName("cards");
		query.setCustId(custId);
		query.setEndImportDate("2026-01-03 00:00:00");
		// Newest first: second (01-02) before first (01-01), with total 2.
		assertEquals(Arrays.asList(2L, second, first), totalAnd(post("queryImportLog", page(1, 10, query)), "logId"));
		// Page 2 of size 1 holds just the second newest, first, while total still counts both
		// matches.
		assertEquals(Arrays.asList(2L, first), totalAnd(post("queryImportLog", page(2, 1, query)), "logId"));
	}

	@Test
	public void queryImportLogDetailGivesTheLinesOfOneLog() {
		// Three lines saved with results 0, 1, 0; with no result filter all come back in save
		// order.
		Long logId = saveLogWithDetails("0", "a,1", "1", "b,2", "0", "c,3");
		assertEquals(Arrays.asList(3L, "a,1", "b,2", "c,3"),
				totalAnd(post("queryImportLogDetail", page(1, 10, detailQuery(logId, null))), "importData"));
		// Filtering on result 1 leaves only the middle line.
		assertEquals(Arrays.asList(1L, "b,2"),
				totalAnd(post("queryImportLogDetail", page(1, 10, detailQuery(logId, "1"))), "importData"));
	}

	@Test
	public void exportImportDetailDataGivesCsvAndNothingAfter() {
		Long logId = saveLogWithDetails("0", "a,1", "1", "b,2");
		// Header row the export writes before the data lines.
		String title = "导入数据\n";
		ResponseEntity<String> all = rest.postForEntity("/cmp/exportImportDetailData", detailQuery(logId, null), String.class);
		assertEquals("attachment;filename=export.csv", all.getHeaders().getFirst("Content-Disposition"));
		// The body ends right after the last line, so nothing is written once the CSV is done.
		assertEquals(title + "a,1\nb,2\n", all.getBody());
		assertEquals(title + "b,2\n",
				rest.postForObject("/cmp/exportImportDetailData", detailQuery(logId, "1"), String.class));
	}

	@Test
	public void exportCardUploadFileGivesTheFileAndNothingAfter() throws Exception {
		File file = File.createTempFile("upload", ".csv");
		file.deleteOnExit();
		byte[] bytes = "iccid\n8986001\n".getBytes("UTF-8");
		Files.write(file.toPath(), bytes);
		// downloadUrl holds the local path of the temp file, which the endpoint reads back.
		Long logId = saveLog("2", file.getName(), "2026-01-01 00:00:00", file.getPath());
		ResponseEntity<byte[]> response = rest.getForEntity("/cmp/exportCardUploadFile?logId=" + logId, byte[].class);
		assertEquals("attachment;filename=" + file.getName(), response.getHeaders().getFirst("Content-Disposition"));
		// The body must match the file byte for byte.
		assertArrayEquals(bytes, response.getBody());
	}

	private static void assertError(String message, Map<?, ?> result) {
		assertEquals(false, result.get("success"));
		assertEquals(message, result.get("message"));
	}

	/**
	 * Each failure answers with success false and the message of the exception.
	 */
	@Test
	public void errorsAnswerWithTheirMessage() throws Exception {
		assertError("logType必传！", post("queryImportLog", page(1, 10, logQuery(null, null))));
		assertError("logId必传！", post("queryImportLogDetail", page(1, 10, detailQuery(null, null))));
		assertError("logId必传！", post("exportImportDetailData", detailQuery(null, null)));
		assertError("logId不存在", rest.getForObject("/cmp/exportCardUploadFile?logId=-1", Map.class));
		// The date parse error passes through as the message: index 4 is the '/' where the pattern
		// expects '-'.
		assertError("Text '2026/01/01' could not be parsed at index 4",
				post("queryImportLog", page(1, 10, logQuery("1", "2026/01/01"))));
		// A response whose output stream cannot be opened makes ExportCsvUtils catch the
		// IOException and report failure.
		HttpServletResponse gone = mock(HttpServletResponse.class);
		when(gone.getOutputStream()).thenThrow(new IOException("client gone"));
		try {
			importLogDetailService.downloadFailedData(detailQuery(saveLogWithDetails("0", "a,1"), null), gone);
			// fail throws AssertionError, which the BaseException catch below does not swallow.
			fail("a CSV that could not be written was taken as sent");
		} catch (BaseException e) {
			// The test expects the failed write to surface as a BaseException with this message.
			assertEquals("生成csv文件失败", e.getMessage());
		}
	}
}
