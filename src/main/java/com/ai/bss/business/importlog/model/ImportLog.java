/*
 * JPA entity for one row of CB_IMPORT_LOG, a record of an imported file that the query and export
 * endpoints read back; its detail lines refer to it by logId.
 */
package com.ai.bss.business.importlog.model;

import com.ai.abc.jpa.model.AbstractEntity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name ="CB_IMPORT_LOG")
public class ImportLog extends AbstractEntity {
	/**
	 * Assigned by the database identity column on insert, so it is null until the entity is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "LOG_ID")
	private Long logId;
	
	@Column(name = "LOG_TYPE")
	private String logType;
	
	/**
	 * The file name, which the fileName filter of a log query is matched against.
	 */
	@Column(name = "NAME")
	private String name;
	
	@Column(name = "CUST_ID")
	private Long custId;
	
	@Column(name = "CREATE_DATE")
	private Timestamp createDate;
	
	/**
	 * The tests store a local file path here, and the upload-file export sends that file's bytes.
	 */
	@Column(name = "DOWNLOAD_URL")
	private String downloadUrl;

	public Long getLogId() {
		return logId;
	}

	public String getLogType() {
		return logType;
	}

	public String getName() {
		return name;
	}

	public Long getCustId() {
		return custId;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setLogId(Long logId) {
		this.logId = logId;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCustId(Long custId) {
		this.custId = custId;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
