/*
 * Filter for the detail lines of one import log, used both to page them and to export them as CSV.
 */
package com.ai.bss.business.dto.adapter.card.request;

public class QueryImportLogDetailReqDto {
	private Long logId;
	
	/**
	 * Null means every line of the log.
	 */
	private String importResult;

	public Long getLogId() {
		return logId;
	}

	public String getImportResult() {
		return importResult;
	}

	public void setLogId(Long logId) {
		this.logId = logId;
	}

	public void setImportResult(String importResult) {
		this.importResult = importResult;
	}
}
