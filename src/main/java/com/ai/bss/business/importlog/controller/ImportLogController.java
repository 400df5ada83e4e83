/*
 * Exposes POST and GET endpoints under /cmp that page through import logs and their detail rows
 * and that stream exported files. The two query handlers turn the client's page number into a
 * zero-based PageInfo and pass it to a service. The service fills in the total count on that same
 * object, and the handler reads it back for the reply. The two export handlers let the service
 * write directly to the servlet response and return null when it succeeds. Any exception is logged
 * and returned as an error result rather than propagated.
 */
package com.ai.bss.business.importlog.controller;

import com.ai.bss.business.dto.adapter.card.request.QueryImportLogDetailReqDto;
import com.ai.bss.business.dto.adapter.card.request.QueryImportLogReqDto;
import com.ai.bss.business.importlog.model.ImportLog;
import com.ai.bss.business.importlog.model.ImportLogDetail;
import com.ai.bss.business.importlog.service.ImportLogDetailService;
import com.ai.bss.business.importlog.service.ImportLogService;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.infrastructure.protocol.RequestParams;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.websocket.server.PathParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/cmp")
public class ImportLogController {
	
	private static final Logger log = LoggerFactory.getLogger(ImportLogController.class);
	@Autowired
	ImportLogService importLogService;
	
	@Autowired
	ImportLogDetailService importLogDetailService;
	
	@RequestMapping(value = "/queryImportLog",method = RequestMethod.POST)
	public ResponseResult queryImportLog(@RequestBody  RequestParams<QueryImportLogReqDto> requestParams){
		try {
			// Clients count pages from 1 and PageInfo counts from 0, so page 3 with size 20
			// becomes index 2 here.
			PageInfo pageInfo = new PageInfo(requestParams.getPageNumber()-1,requestParams.getPageSize());
			List<ImportLog> list = importLogService.findImportLog(requestParams.getBusinessParams(), pageInfo);
			// The total is read after the service call because findImportLog sets it on pageInfo
			// as a side effect; before the call it has not been filled in.
			return ResponseResult.sucess(pageInfo.getTotalNumber(),list);
		} catch (Exception e) {
			log.error("queryImportLog error: ",e);
			return ResponseResult.error(e.getMessage());
		}
	}
	
	@RequestMapping(value = "/queryImportLogDetail",method = RequestMethod.POST)
	public ResponseResult queryImportLogDetail(@RequestBody  RequestParams<QueryImportLogDetailReqDto> requestParams){
		try {
			PageInfo pageInfo = new PageInfo(requestParams.getPageNumber()-1,requestParams.getPageSize());
			// The service throws when the business params carry no logId, and that case ends in
			// the catch below as an error result.
			List<ImportLogDetail> list = importLogDetailService.findImportLogDetail(requestParams.getBusinessParams(), pageInfo);
			return ResponseResult.sucess(pageInfo.getTotalNumber(),list);
		} catch (Exception e) {
			log.error("queryImportLogDetail error: ",e);
			return ResponseResult.error(e.getMessage());
		}
	}
	
	@RequestMapping(value = "/exportImportDetailData",method = RequestMethod.POST)
	public ResponseResult exportImportDetailData(@RequestBody QueryImportLogDetailReqDto queryImportLogDetailReqDto,HttpServletResponse response ){
		try {
			// The service writes the CSV body into response itself, so on success there is no
			// result object to return.
			importLogDetailService.downloadFailedData(queryImportLogDetailReqDto,response);
			return null;
		} catch (Exception e) {
			log.error("downloadImportFailedData error: ",e);
			return ResponseResult.error(e.getMessage());
		}
	}
	
	@RequestMapping(value = "/exportCardUploadFile",method = RequestMethod.GET)
	public ResponseResult exportCardUploadFile(@PathParam("logId") Long logId,HttpServletResponse response){
		try {
			// The service streams the log's stored file into response. An unknown logId throws
			// BaseException, which is reported through the catch.
			importLogService.downCardUploadFile(logId, response);
			return null;
		} catch (Exception e) {
			log.error("exportCardUploadFile error: ",e);
			return ResponseResult.error(e.getMessage());
		}
	}
}
