/*
 * Spring Data repository for import logs; the service uses the inherited findOne, save and
 * specification-based paged findAll.
 */
package com.ai.bss.business.importlog.repository;

import com.ai.bss.business.importlog.model.ImportLog;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ImportLogRepository extends JpaRepository<ImportLog, Serializable> , JpaSpecificationExecutor{
	
}
