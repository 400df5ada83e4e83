/*
 * Spring Data repository for detail rows: CRUD, criteria queries through JpaSpecificationExecutor,
 * and finders derived from field names.
 */
package com.ai.bss.business.importlog.repository;

import com.ai.bss.business.importlog.model.ImportLogDetail;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ImportLogDetailRepository extends JpaRepository<ImportLogDetail, Serializable> , JpaSpecificationExecutor{
	public List<ImportLogDetail> findByLogId(Long logId);
	/**
	 * Returns the rows whose logId and importResult both match exactly, unpaged and with no order
	 * requested.
	 */
	public List<ImportLogDetail> findByLogIdAndImportResult(Long logId,String importResult);
}
