/*
 * Loads every SmsCard row through the generic DAO, ordered by ascending pid.
 */
package unnamed;

import java.util.List;

import org.hibernate.Session;
import org.sms.card.SmsCard;

/**
 * 短信卡查询
 */
public class SmsCardQueries {

	/**
	 * 本地保存的全部短信卡
	 */
	public static List<SmsCard> findAllCards(Session sess) {
		return new GenericDao<SmsCard>(SmsCard.class).findAllOrdered(sess, "pid", "asc");
	}
}
