/*
 * Generic request envelope pairing 1-based paging with a business filter of type T.
 */
package com.ai.bss.infrastructure.protocol;

public class RequestParams<T> {
	// 页码，从1开始
	private int pageNumber;
	
	/**
	 * Primitive, so a request that omits it binds as 0.
	 */
	private int pageSize;
	
	private T businessParams;

	public int getPageNumber() {
		return pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public T getBusinessParams() {
		return businessParams;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setBusinessParams(T businessParams) {
		this.businessParams = businessParams;
	}
}
