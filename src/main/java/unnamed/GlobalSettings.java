package unnamed;

/**
 * 全局设置
 */
public class GlobalSettings {

	/** 来电时是否弹出振铃窗口(设置项 popscreen.enabled) */
	public static boolean popScreenEnabled = Boolean.parseBoolean(SystemConfig.get("popscreen.enabled", "true"));
}
