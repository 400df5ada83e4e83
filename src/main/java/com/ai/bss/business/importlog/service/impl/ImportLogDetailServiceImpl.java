/*
 * Stores, pages and exports detail rows through ImportLogDetailRepository. Both read paths require
 * a logId and filter on the import result only when a non-empty one is given. The paged query
 * sorts by detail id in ascending order and reports the total through the caller's PageInfo. The
 * export loads every matching row without paging and passes their raw data strings, together with
 * the response, to ExportCsvUtils.
 */
package com.ai.bss.business.importlog.service.impl;

import com.ai.abc.exception.BaseException;
import com.ai.bss.business.dto.adapter.card.request.QueryImportLogDetailReqDto;
import com.ai.bss.business.importlog.model.ImportLogDetail;
import com.ai.bss.business.importlog.repository.ImportLogDetailRepository;
import com.ai.bss.business.importlog.service.ImportLogDetailService;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.infrastructure.util.ExportCsvUtils;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ImportLogDetailServiceImpl implements ImportLogDetailService {
	
	private static final Logger log = LoggerFactory.getLogger(ImportLogDetailServiceImpl.class);
	@Autowired
	ImportLogDetailRepository importLogDetailRepository;
	
	@Override
	@Transactional
	public ImportLogDetail saveImportLogDetail(ImportLogDetail importLogDetail){
		return importLogDetailRepository.save(importLogDetail);
	}

	@Override
	public List<ImportLogDetail> findImportLogDetail(QueryImportLogDetailReqDto queryImportLogDetailReqDto,
			PageInfo pageInfo) {
		Long logId = queryImportLogDetailReqDto.getLogId();
		log.debug("findImportLogDetail logId: {}",logId);
		// This check runs before the query is built, so the logId test inside the specification
		// always passes and every query is limited to one log.
		if(null == logId){
			throw new BaseException("logId必传！");
		}
		
		Specification<ImportLogDetail> specification = new Specification<ImportLogDetail>() {   

			@Override
			public Predicate toPredicate(Root<ImportLogDetail> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
				List<Predicate> list = new ArrayList<Predicate>();
				if(null != queryImportLogDetailReqDto.getLogId()){
					list.add(cb.equal(root.get("logId"), queryImportLogDetailReqDto.getLogId()));
				}
				
				// isNotEmpty is false for both null and empty strings, so a missing result filter
				// returns rows with every result code.
				if(StringUtils.isNotEmpty(queryImportLogDetailReqDto.getImportResult())){
					list.add(cb.equal(root.get("importResult"), queryImportLogDetailReqDto.getImportResult()));
				}
				
				Predicate[] p = new Predicate[list.size()];
				// Spring Data applies the same specification to the count query behind
				// getTotalElements, so the total matches the filters.
				return    cb.and(list.toArray(p));
			}   			
		};		
		Sort sort = new Sort(Sort.Direction.ASC, "logDetailId");
		// pageInfo already holds the zero-based index; index 2 with size 20 skips the first 40
		// matching rows.
		Pageable pageable = new PageRequest(pageInfo.getPageNumber(), pageInfo.getPageSize(), sort);
		Page<ImportLogDetail> pageList = importLogDetailRepository.findAll(specification,pageable);
		// When pageList is null the total becomes 0 and null is returned, so callers must handle a
		// null list.
		if(null != pageList){
			pageInfo.setTotalNumber(pageList.getTotalElements());
			return pageList.getContent();
		}
		pageInfo.setTotalNumber(0L);
		return null;
	}
	
	@Override
	public void downloadFailedData(QueryImportLogDetailReqDto queryImportLogDetailReqDto,HttpServletResponse response) {
		Long logId = queryImportLogDetailReqDto.getLogId();
		log.debug("downloadFailedData logId: {}",logId);
		if(null == logId){
			throw new BaseException("logId必传！");
		}
		
		String importResult = queryImportLogDetailReqDto.getImportResult();
		log.debug("downloadFailedData importResult: {}",importResult);
		
		List<ImportLogDetail> logDetailsList = null;
		
		// The same empty-string rule as the paged query picks which finder runs. Either finder
		// loads all matching rows into memory at once.
		if(StringUtils.isNotEmpty(importResult)){
			logDetailsList = importLogDetailRepository.findByLogIdAndImportResult(logId,queryImportLogDetailReqDto.getImportResult());
		}else{
			logDetailsList = importLogDetailRepository.findByLogId(logId);
		}
		String sTitle = "导入数据";
		List<String> dataList = new ArrayList<String>();
		// Only importData goes into the file; result codes and failure reasons are left out.
		for (ImportLogDetail importLogDetail : logDetailsList) {
			dataList.add(importLogDetail.getImportData());
		}
		// A false return from the utility becomes a BaseException, and the controller turns it
		// into an error result. If part of the file has already been written by then, the client
		// may receive it.
		if(!ExportCsvUtils.exportFile("export", sTitle, dataList, 1000000, response)){
			 log.error("生成csv文件失败");
			 throw new BaseException("生成csv文件失败");
		 }
	}
}
