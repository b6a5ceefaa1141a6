/*
 * Exports one contact's call bills, reusing the CSV headers and field names of
 * CallBillRecordExportSource. getRows expects args[0] to be the User and args[1] the Long contact
 * id. It loads the contact and returns the "data" list from queryContactCallBills for the
 * requested page and sort.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.app.callBill.CallBillView;
import org.app.contactsmanager.Contacts;
import org.pellevio.user.User;
import org.hibernate.Session;

public class ContactCallBillExportSource implements ExportDataSource {

	@Override
	public String[] getHeaders(Session dbSess) {
		return new CallBillRecordExportSource().getHeaders(dbSess);
	}

	@Override
	public String[] getFieldNames(Session dbSess) {
		return new CallBillRecordExportSource().getFieldNames(dbSess);
	}

	@Override
	public List<CallBillView> getRows(Session dbSess, PageInfo page,
			SortInfo sort, Object[] args) {
		List<CallBillView> lst = new ArrayList<CallBillView>();
		try {
			Map<String, Object> m = null;
			User currUser = (User) args[0];
			long contactId = (Long) args[1];
			GenericDao<Contacts> contactDao = new GenericDao<Contacts>(
					Contacts.class);
			Contacts contact = contactDao.get(dbSess, contactId);
			if (contact != null
					&& StringUtils.isNotBlank(contact.取电话快查In字符串())) {
				m = CallBillService.queryContactCallBills(dbSess, contact, page, sort,
						currUser);
				if (m != null) {
					// A missing contact, a blank 取電話快查In字符串() value, a null result or a reflection
					// exception all leave the empty list.
					lst = (List<CallBillView>) m.get("data");
				}
			}
		} catch (IllegalAccessException | InvocationTargetException e) {
			e.printStackTrace();
		}
		return lst;
	}
}
