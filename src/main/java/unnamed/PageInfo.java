/*
 * Holds the page number, page size and total count, fills the first two from request parameters,
 * and derives the page count.
 */
package unnamed;

import javax.servlet.http.HttpServletRequest;

/**
 * 分页信息, 页号从1开始, 每页记录数为0时取全部
 */
public class PageInfo {
	/**
	 * 默认每页记录数
	 */
	public static final int DEFAULT_PAGE_SIZE = 20;

	private int pageNo = 1;
	private int pageSize = DEFAULT_PAGE_SIZE;
	private long totalCount = 0;

	/**
	 * 从请求参数 page(页号) 与 pgSize(每页记录数) 取分页信息
	 */
	public static PageInfo fromRequest(HttpServletRequest request) {
		PageInfo page = new PageInfo();
		String pageNo = request.getParameter("page");
		// A missing or non-numeric parameter leaves the defaults of page 1 and DEFAULT_PAGE_SIZE.
		if (FileDownloadUtils.isNumeric(pageNo)) {
			page.setPageNo(Integer.parseInt(pageNo.trim()));
		}
		String pgSize = request.getParameter("pgSize");
		if (FileDownloadUtils.isNumeric(pgSize)) {
			page.setPageSize(Integer.parseInt(pgSize.trim()));
		}
		return page;
	}

	/**
	 * 总页数
	 */
	public int getTotalPages() {
		// A size of 0 or less puts everything on one page, so the count is 1 even with no records.
		if (pageSize <= 0) {
			return 1;
		}
		// Ceiling division: 45 records at 20 per page give (45+19)/20 = 3, and zero records give
		// 0.
		return (int)((totalCount + pageSize - 1) / pageSize);
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}
}
