/*
 * Contract for saving import logs, paging through them with filters, and streaming a log's stored
 * file to the HTTP response.
 */
package com.ai.bss.business.importlog.service;

import com.ai.bss.business.dto.adapter.card.request.QueryImportLogReqDto;
import com.ai.bss.business.importlog.model.ImportLog;
import com.ai.bss.infrastructure.protocol.PageInfo;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface ImportLogService {
	public ImportLog saveImportLog(ImportLog importLog);

	/**
	 * The shown implementation also sets the total count on pageInfo and expects a zero-based page
	 * number.
	 */
	public List<ImportLog> findImportLog(QueryImportLogReqDto queryImportLogReqDto, PageInfo pageInfo);
	
	public void downCardUploadFile(Long logId,HttpServletResponse response);
}
