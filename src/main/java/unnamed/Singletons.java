package unnamed;

/**
 * 全局单例.
 */
public class Singletons {

	/** 电话号码工具,同Licensee.phoneParser */
	public static CcPhoneNumberUtils phoneUtils;
}
