/*
 * Static, process-wide holder of runtime objects: the server, the event type to clear on stop,
 * license data, current personal settings, a phone-number helper and a message sender. The fields
 * are public statics, set through the setters or directly and read anywhere.
 */
package unnamed;

import java.io.IOException;

import org.app.persInfo.PersInfo;
import org.brisarex.msg.WXMsgPkg;
import org.zallalio.OemInfo;

/**
 * 运行时的全局对象.
 */
public class Licensee {

	/** 默认的拨号菜单类型 */
	public static final int DEFAULT_MENU_TYPE = 0;

	/** 本程序的服务 */
	public static AppServer server;

	/** 停止服务时要清除的事件监听类型(为空时清除全部) */
	public static Class<?> eventFilter;

	/** 授权(OEM)信息,没有授权数据时为空 */
	public static OemInfo oemInfo;
	/**
	 * Holds the same object as oemInfo whenever it is set through setOemInfo.
	 */
	public static OemInfo config;

	/** 当前的个人设置 */
	public static PersInfo current;

	/** 电话号码工具 */
	public static CcPhoneNumberUtils phoneNumberUtil;

	/** 微信消息通道 */
	public static WXMsgSender msgSender;

	/**
	 * 微信消息通道.
	 */
	public interface WXMsgSender {
		/**
		 * Declared to throw IOException when a package cannot be sent.
		 */
		void send(WXMsgPkg pkg) throws IOException;
	}

	/**
	 * 设置当前的个人设置.
	 */
	public static void setPersInfo(PersInfo persInfo) {
		current = persInfo;
	}

	/**
	 * 设置授权信息.
	 */
	public static void setOemInfo(OemInfo info) {
		// Both fields are assigned together, so they stay the same object.
		oemInfo = info;
		config = info;
	}

	/**
	 * 设置电话号码工具.
	 */
	public static void setPhoneNumberUtil(CcPhoneNumberUtils utils) {
		phoneNumberUtil = utils;
	}
}
