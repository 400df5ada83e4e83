/*
 * JPA entity for table CB_IMPORT_LOG_DETAIL. Each row belongs to a parent log through logId and
 * keeps one imported data string, its result code, a failure reason and remarks.
 */
package com.ai.bss.business.importlog.model;

import com.ai.abc.jpa.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name ="CB_IMPORT_LOG_DETAIL")
public class ImportLogDetail extends AbstractEntity {
	/**
	 * Filled by the database identity column when the row is inserted; the paged detail query
	 * sorts on it in ascending order.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "LOG_DETAIL_ID")
	private Long logDetailId;
	
	/**
	 * Stored as a plain column, not a JPA relation; the repository finders and the detail query
	 * all filter on it by equality.
	 */
	@Column(name = "LOG_ID")
	private Long logId;
	
	/**
	 * Matched as an exact string when a result filter is given.
	 */
	@Column(name = "IMPORT_RESULT")
	private String importResult;
	
	/**
	 * The export writes this value unchanged as one line per row.
	 */
	@Column(name = "IMPORT_DATA")
	private String importData;
	
	@Column(name = "FAILED_REASON")
	private String failedReason;
	
	@Column(name = "REMARKS")
	private String remarks;

	public Long getLogDetailId() {
		return logDetailId;
	}

	public Long getLogId() {
		return logId;
	}

	public String getImportResult() {
		return importResult;
	}

	public String getImportData() {
		return importData;
	}

	public String getFailedReason() {
		return failedReason;
	}
	
	public String getRemarks() {
		return remarks;
	}
	
	public void setLogDetailId(Long logDetailId) {
		this.logDetailId = logDetailId;
	}

	public void setLogId(Long logId) {
		this.logId = logId;
	}

	public void setImportResult(String importResult) {
		this.importResult = importResult;
	}

	public void setImportData(String importData) {
		this.importData = importData;
	}

	public void setFailedReason(String failedReason) {
		this.failedReason = failedReason;
	}
	
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
