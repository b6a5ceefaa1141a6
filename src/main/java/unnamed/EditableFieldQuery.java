/*
 * Collects the names of Contacts fields whose FieldDescribe marks them user-editable, in the order
 * Contacts.getTmFieldAnnos returns them. The result is an empty array when no field qualifies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.app.contactsmanager.Contacts;
import org.brisarex.field.FieldDescribe;
import org.hibernate.Session;

/**
 * 联系人中用户可编辑的字段名
 */
public class EditableFieldQuery {

	public String[] listEditableFields(Session sess) {
		List<String> names = new ArrayList<String>();
		for (FieldDescribe fd : Contacts.getTmFieldAnnos()) {
			if (fd.isUserEditable()) {
				names.add(fd.getName());
			}
		}
		return names.toArray(new String[0]);
	}
}
