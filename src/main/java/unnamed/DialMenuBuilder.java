/*
 * Builds dial menu entries for one number: a direct-dial item, plus one item per IP prefix from
 * Licensee.current. Each item dials the real trimmed number but shows a masked copy to non-admin
 * users.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.app.contactsmanager.phone.DialMenuItem;
import org.pellevio.user.User;
import org.hibernate.Session;

/**
 * 拨号菜单: 一个号码的直拨项, 以及加上各IP号头的拨号项
 */
public class DialMenuBuilder {

	/**
	 * @param phoneNum 号码
	 * @param group 菜单分组名, 为空时用号码本身
	 * @param menuType 菜单类型(调用者都用 Licensee.DEFAULT_MENU_TYPE: 含IP拨号项)
	 */
	public static List<DialMenuItem> buildMenu(String phoneNum, String group, int menuType, User currUser) {
		List<DialMenuItem> items = new ArrayList<DialMenuItem>();
		String num = phoneNum.trim();
		String shown = num;
		// Only a non-admin user gets masking. A null user or an admin sees the trimmed number as
		// is.
		if (currUser != null && !currUser.isAdmin()) {
			Session sess = HibernateSessions.openSession();
			try {
				shown = PhoneMaskUtils.mask(num, UserDao.getPhoneMaskType(sess, currUser));
			} finally {
				HibernateSessions.closeSession(sess);
			}
		}
		// When no group is given, the shown text is used as the group, so a non-admin user sees
		// the masked number there as well.
		String g = StringUtils.isBlank(group) ? shown : group;
		items.add(new DialMenuItem(g, "直拨 " + shown, num));
		if (Licensee.current != null) {
			for (String ip : Licensee.current.getIpNumberArray()) {
				// The dialed value is the prefix joined to the number, so prefix 123 and number
				// 456 dial 123456.
				items.add(new DialMenuItem(g, "IP拨号(" + ip + ") " + shown, ip + num));
			}
		}
		return items;
	}
}
