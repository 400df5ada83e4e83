/*
 * Saves import logs, runs filtered paged lookups over them, and downloads their files through
 * ImportLogRepository. findImportLog requires a log type and adds optional filters: a file-name
 * prefix, a customer id, and a window on creation time. It sorts newest first and writes the total
 * into the caller's PageInfo. downCardUploadFile loads one log by id, reads the whole file at its
 * download path into memory, and sends it as a CSV attachment. The output stream is flushed and
 * closed in finally.
 */
package com.ai.bss.business.importlog.service.impl;

import com.ai.abc.exception.BaseException;
import com.ai.abc.util.datatype.TimestampUtils;
import com.ai.bss.business.dto.adapter.card.request.QueryImportLogReqDto;
import com.ai.bss.business.importlog.model.ImportLog;
import com.ai.bss.business.importlog.repository.ImportLogRepository;
import com.ai.bss.business.importlog.service.ImportLogService;
import com.ai.bss.infrastructure.protocol.PageInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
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
public class ImportLogServiceImpl implements ImportLogService {
	
	private static final Logger log = LoggerFactory.getLogger(ImportLogServiceImpl.class);
	@Autowired
	ImportLogRepository importLogRepository;
	
	@Override
	@Transactional
	public ImportLog saveImportLog(ImportLog importLog){
		return importLogRepository.save(importLog);
	}

	@Override
	public List<ImportLog> findImportLog(QueryImportLogReqDto queryImportLogReqDto, PageInfo pageInfo) {
		// Both checks run before the query is built, so the logType equality is always the first
		// predicate.
		if(null == queryImportLogReqDto){
			throw new BaseException("queryImportLogReqDto必传！");
		}
		
		if(null == queryImportLogReqDto.getLogType()){
			throw new BaseException("logType必传！");
		}
		
		Specification<ImportLog> specification = new Specification<ImportLog>() {   
			@Override
			public Predicate toPredicate(Root<ImportLog> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
				List<Predicate> list = new ArrayList<Predicate>();
				list.add(cb.equal(root.get("logType"), queryImportLogReqDto.getLogType()));
				if(StringUtils.isNotEmpty(queryImportLogReqDto.getFileName())){
					// Prefix match: fileName "sim" matches the name "sim_a.csv" but not
					// "old_sim.csv". A % or _ inside fileName also acts as a LIKE wildcard.
					list.add(cb.like(root.get("name"), queryImportLogReqDto.getFileName() + "%"));
				}
				if(null != queryImportLogReqDto.getCustId()){
					list.add(cb.equal(root.get("custId"), queryImportLogReqDto.getCustId()));
				}
				
				// Each bound is added only when its string is non-empty. The window is
				// start-inclusive and end-exclusive: createDate >= start and < end.
				if(!StringUtils.isEmpty(queryImportLogReqDto.getStartImportDate())){
					Path<Timestamp> createDate = root.get("createDate");
					Timestamp startImportDate = TimestampUtils.dateTimeStringToTimestamp(queryImportLogReqDto.getStartImportDate());
					list.add(cb.greaterThanOrEqualTo(
							createDate, startImportDate));
				}
				if(!StringUtils.isEmpty(queryImportLogReqDto.getEndImportDate())){
					Path<Timestamp> createDate = root.get("createDate");
					Timestamp endImportDate = TimestampUtils.dateTimeStringToTimestamp(queryImportLogReqDto.getEndImportDate());
					list.add(cb.lessThan(createDate, endImportDate));
				}
				
				Predicate[] p = new Predicate[list.size()];
				return    cb.and(list.toArray(p));
			}   			
		};		
		// Newest logs come first. Logs with equal createDate have no secondary sort key, so their
		// order between pages is not fixed.
		Sort sort = new Sort(Sort.Direction.DESC, "createDate");
		Pageable pageable = new PageRequest(pageInfo.getPageNumber(), pageInfo.getPageSize(), sort);
		Page<ImportLog> pageList = importLogRepository.findAll(specification,pageable);
		// A null page sets the total to 0 and returns null, the same as in the detail service.
		if(null != pageList){
			pageInfo.setTotalNumber(pageList.getTotalElements());
			return pageList.getContent();
		}
		pageInfo.setTotalNumber(0L);
		return null;
	}
	
	@Override
	public void downCardUploadFile(Long logId,HttpServletResponse response) {
				
		// findOne returns null for an id that does not exist, which the next check turns into an
		// error.
		ImportLog importLog = importLogRepository.findOne(logId);
		if(null == importLog){
			throw new BaseException("logId不存在");
		}
		
		// downloadUrl is opened as a local file-system path and is not fetched over the network.
		String fileUrl = importLog.getDownloadUrl();
		OutputStream toClient = null;
        try {
			final File file = new File(fileUrl);
			final String filename = file.getName();
			InputStream fis =  new BufferedInputStream(new FileInputStream(fileUrl));  
	        // The file is read into memory before the response is touched, so a missing or
	        // unreadable file throws before any headers are reset.
	        byte[] buffer = new byte[fis.available()];  
	        fis.read(buffer);  
	        fis.close();  
	        //清空response  
	        response.reset();  
	        // The reset just before this line clears earlier headers and buffered output. The
	        // attachment name is the last path element of downloadUrl.
	        response.addHeader("Content-Disposition","attachment;filename="+ new String(filename.getBytes()));  
	        // The length comes from the file's size on disk, which equals the buffer size when the
	        // single read filled it.
	        response.addHeader("Content-Length",""+file.length());
	        toClient = new BufferedOutputStream(response.getOutputStream());  
	        response.setContentType("text/csv"); 
			toClient.write(buffer); 
			
        } catch (Exception e) {
        	log.error("downCardUploadFile error: ",e);
			// Only the message is kept in the BaseException; the controller logs the error again
			// and returns an error result.
			throw new BaseException(e.getMessage());
		} finally {
			// Flush and close run on success as well as failure, so the body is actually sent. A
			// failure while closing is only logged, because the response may already be committed.
			if(null != toClient) {
				try {
		            toClient.flush();
		            toClient.close();
				} catch (Exception e) {
					log.error("toClient flush close error: ",e);
				}
            }
		}
	}
}
