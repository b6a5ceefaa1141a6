/*
 * Maps each SMS record to one list row in the same order, copying fields and choosing the
 * counterpart by direction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.app.sms.SmsBox;
import org.app.sms.SmsListView;
import org.brisarex.enums.ESmsDirection;

/**
 * 短信记录转为列表显示行
 */
public class SmsRowConverter {

	public static List<SmsListView> convert(List<SmsBox> smsList) {
		List<SmsListView> rows = new ArrayList<SmsListView>();
		for (SmsBox sms : smsList) {
			SmsListView v = new SmsListView();
			v.setPid(sms.getPid());
			v.set时间(sms.get时间_YMDHMS());
			// Anything not marked as received, including a null direction, counts as sent, so the
			// row shows the recipient's number and name. Received rows show the sender's.
			boolean sent = sms.get短信方向() != ESmsDirection.接收;
			v.set号码(sent ? sms.get接收号码_FMT() : sms.get发送号码_FMT());
			v.set联系人姓名(sent ? sms.get接收人() : sms.get发送人());
			v.set发送人(sms.get发送人());
			v.set方向(sms.get短信方向() == null ? "" : sms.get短信方向().name());
			v.set内容(sms.get内容());
			v.set状态(sms.get状态());
			v.set状态说明(sms.get状态说明());
			rows.add(v);
		}
		return rows;
	}
}
