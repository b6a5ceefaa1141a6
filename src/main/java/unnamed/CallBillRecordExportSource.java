/*
 * Supplies the export layer with fixed column headers, the matching field names, and rows taken
 * from the call-bill query for the filter and user passed in args. HEADERS and FIELDS are parallel
 * arrays: the i-th header labels the i-th field, so the two must change together.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.app.callBill.CallBillView;
import org.app.callBill.logic.CallBillFilter;
import org.pellevio.user.User;
import org.hibernate.Session;

/**
 * 通话记录导出：按当前用户的话单过滤条件导出通话列表。args = {CallBillFilter, User}
 */
public class CallBillRecordExportSource implements ExportDataSource {
	private static final String[] HEADERS = new String[] { "外线号码", "联系人姓名", "归属地", "运营商", "通话方向", "通话起始时间", "通话结束时间", "通话时长", "振铃次数", "话务人", "通话类别", "备注", "录音文件" };
	private static final String[] FIELDS = new String[] { "外线显示号码_FMT", "联系人姓名", "外线归属地", "外线运营商", "通话方向", "通话起始时间_FMT", "通话结束时间_FMT", "通话时长_FMT", "振铃次数", "话务人", "通话类别_FMT", "备注", "录音文件" };

	@Override
	public String[] getHeaders(Session dbSess) {
		return HEADERS;
	}

	@Override
	public String[] getFieldNames(Session dbSess) {
		return FIELDS;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<CallBillView> getRows(Session dbSess, PageInfo page, SortInfo sort, Object[] args) {
		List<CallBillView> lst = new ArrayList<CallBillView>();
		try {
			CallBillFilter cbf = (CallBillFilter) args[0];
			User currUser = (User) args[1];
			// args must hold the CallBillFilter at index 0 and the User at index 1; a wrong type
			// or a shorter array throws. The values of the query result are copied in the map's
			// iteration order. On a reflection failure the stack trace is printed and an empty
			// list is returned.
			lst = new ArrayList<CallBillView>(CallBillService.queryCallBills(dbSess, page, sort, cbf, currUser).values());
		} catch (IllegalAccessException | InvocationTargetException e) {
			e.printStackTrace();
		}
		return lst;
	}
}
