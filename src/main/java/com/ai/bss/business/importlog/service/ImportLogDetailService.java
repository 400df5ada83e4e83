/*
 * Contract for saving detail rows, paging through the rows of one log, and exporting their data as
 * a CSV download written to the HTTP response.
 */
package com.ai.bss.business.importlog.service;

import com.ai.bss.business.dto.adapter.card.request.QueryImportLogDetailReqDto;
import com.ai.bss.business.importlog.model.ImportLogDetail;
import com.ai.bss.infrastructure.protocol.PageInfo;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface ImportLogDetailService {
	public ImportLogDetail saveImportLogDetail(ImportLogDetail importLogDetail);
	
	/**
	 * The shown implementation also writes the total match count into pageInfo.
	 */
	public List<ImportLogDetail> findImportLogDetail(QueryImportLogDetailReqDto queryImportLogDetailReqDto, PageInfo pageInfo);
	
	public void downloadFailedData(QueryImportLogDetailReqDto queryImportLogDetailReqDto,HttpServletResponse response);	
}
