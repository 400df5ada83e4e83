/*
 * Filter for a paged query of import logs, sent as the business parameters of a RequestParams.
 */
package com.ai.bss.business.dto.adapter.card.request;

public class QueryImportLogReqDto {
	/**
	 * Required; the tests expect the message logType必传！ when it is null.
	 */
	private String logType;
	
	/**
	 * Matched against the log's name.
	 */
	private String fileName;
	
	private Long custId;
	
	// yyyy-MM-dd HH:mm:ss
	private String startImportDate;
	
	/**
	 * Same format as the start; the tests show the start is inclusive and the end exclusive.
	 */
	private String endImportDate;

	public String getLogType() {
		return logType;
	}

	public String getFileName() {
		return fileName;
	}

	public Long getCustId() {
		return custId;
	}

	public String getStartImportDate() {
		return startImportDate;
	}

	public String getEndImportDate() {
		return endImportDate;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setCustId(Long custId) {
		this.custId = custId;
	}

	public void setStartImportDate(String startImportDate) {
		this.startImportDate = startImportDate;
	}

	public void setEndImportDate(String endImportDate) {
		this.endImportDate = endImportDate;
	}
}
