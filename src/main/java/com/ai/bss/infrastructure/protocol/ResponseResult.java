/*
 * Uniform JSON reply of the endpoints, built only through the static factories since there are no
 * setters.
 */
package com.ai.bss.infrastructure.protocol;

public class ResponseResult {
	private boolean success;
	
	private String message;
	
	private Long total;
	
	private Object data;

	/**
	 * message, total and data stay null.
	 */
	public static ResponseResult sucess() {
		ResponseResult result = new ResponseResult();
		result.success = true;
		return result;
	}

	public static ResponseResult sucess(Long total, Object data) {
		ResponseResult result = sucess();
		result.total = total;
		result.data = data;
		return result;
	}

	/**
	 * success keeps its default false, so callers detect errors by that flag and read message.
	 */
	public static ResponseResult error(String message) {
		ResponseResult result = new ResponseResult();
		result.message = message;
		return result;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public Long getTotal() {
		return total;
	}

	public Object getData() {
		return data;
	}
}
