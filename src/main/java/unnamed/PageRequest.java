package unnamed;

/**
 * 来自页面请求的分页信息
 */
public class PageRequest extends PageInfo {
}
