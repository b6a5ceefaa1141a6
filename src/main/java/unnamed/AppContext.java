package unnamed;

import org.app.persInfo.PersInfo;

/**
 * 程序运行时的上下文
 */
public class AppContext {

	/** 欢迎词的来源: 当前的个人设置 */
	public static PersInfo welcomeTips;
}
