/*
 * String codes for import and upload results and for log types.
 */
package com.ai.bss.business.importlog.constant;

/**
 * The two groups reuse values: "1" means a failed result but also the SIM card import log type.
 * Compare a code only against the field its own group belongs to.
 */
public class ImportConsts {
	// 导入、上传结果
	// 成功
	public static final String IMPORT_RESULT_SUCCESS = "0";
	// 失败
	public static final String IMPORT_RESULT_FAILED = "1";
	// 上传中
	public static final String IMPORT_RESULT_UPLOADING = "11";
	// 已上传
	public static final String IMPORT_RESULT_UPLOADED = "12";
	
	// 日志类型
	// 导入SIM卡日志
	public static final String LOG_TYPE_IMPORT_CARD = "1";
	// 上传SIM卡日志
	public static final String LOG_TYPE_UPLOAD_CARD = "2";
	// 导入终端日志
	public static final String LOG_TYPE_IMPORT_TERMINAL = "4";
	// 绑定卡终端日志
	public static final String LOG_TYPE_IMPORT_BUINDING_CARDTERMINAL = "5";
}
