/*
 * Paging position and size handed to queries, with the total row count filled in afterwards.
 */
package com.ai.bss.infrastructure.protocol;

public class PageInfo {
	// 页码，从0开始
	private int pageNumber;
	
	private int pageSize;
	
	/**
	 * Null until setTotalNumber is called.
	 */
	private Long totalNumber;

	public PageInfo(int pageNumber, int pageSize) {
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public Long getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(Long totalNumber) {
		this.totalNumber = totalNumber;
	}
}
