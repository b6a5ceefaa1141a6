package unnamed;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 * 分页信息, 页号从1开始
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
		PageRequest page = new PageRequest();
		String pageNo = request.getParameter("page");
		if (StringUtils.isNumeric(pageNo) && StringUtils.isNotBlank(pageNo)) {
			page.setPageNo(Integer.parseInt(pageNo));
		}
		String pgSize = request.getParameter("pgSize");
		if (StringUtils.isNumeric(pgSize) && StringUtils.isNotBlank(pgSize)) {
			page.setPageSize(Integer.parseInt(pgSize));
		}
		return page;
	}

	public static PageInfo from(HttpServletRequest request) {
		return fromRequest(request);
	}

	/**
	 * 本页第一条记录的序号(从0开始), 页号小于1时按第一页算
	 */
	public int getFirstResult() {
		return (Math.max(pageNo, 1) - 1) * pageSize;
	}

	/**
	 * 总页数
	 */
	public int getTotalPages() {
		if (pageSize <= 0) {
			return 1;
		}
		return (int)((totalCount + pageSize - 1) / pageSize);
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageIndex(int pageIndex) {
		this.pageNo = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}
}
