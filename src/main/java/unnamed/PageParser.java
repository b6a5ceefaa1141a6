package unnamed;

/**
 * 分页信息(同 PageRequest)
 */
public class PageParser extends PageRequest {
}
