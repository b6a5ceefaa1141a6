/*
 * Builds a call-bill totals report for a scope and time range, then returns it as JSON or exports
 * it as CSV. Request parameters are bound into a CallBillTotalParameter. The queried rows are
 * normalized, turned into header columns and data indexes, and pivoted on two keys chosen by the
 * show type. Only action=total yields JSON, and any other or missing action exports CSV.
 */
package unnamed;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.app.callBill.CallBillTotalParameter;
import org.app.callBill.logic.CallBillTotalUtils;
import org.app.common.enums.EReportShowType;
import org.app.common.enums.ETotalScope;
import org.hibernate.Session;

@WebServlet(asyncSupported = true, urlPatterns = { "/action/CallBillTotalServlet" })
public class CallBillTotalServlet extends HttpServlet {

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html");
		response.setCharacterEncoding("utf-8");

		String result = "";
		Session sess = null;
		try {
			AuthUtils.authenticate(request, response);
			sess = HibernateSessions.openSession();

			CallBillTotalParameter param = GenericDao.initClassMember(sess,
					request, new CallBillTotalParameter());
			if (param != null) {
				ETotalScope scope = param.getScope();
				long start = param.getStart();
				long end = param.getEnd();
				EReportShowType showType = param.getShowType();
				// The first two entries are the pivot keys passed to buildHeaderColumns and
				// pivotRows, and the third is a label. For 日期横向, the two keys are swapped and the
				// label changes.
				String[] showParam = new String[] { "cn", "dt", "日期" };
				if (showType != null && showType == EReportShowType.日期横向) {
					showParam = new String[] { "dt", "cn", "话务员" };
				}
				List<Map<String, Object>> resultList = CallBillTotalUtils.queryCallBills(sess, scope,
						start, end, null);
				// A null parameter object or null query result leaves the response body empty.
				if (resultList != null) {
					resultList = CallBillTotalUtils.normalizeRows(resultList);
					List<Map<String, String>> columns = CallBillTotalUtils.buildHeaderColumns(
							resultList, showParam[0], showParam[1],
							showParam[2]);
					// Builds the header columns a second time from the same rows, only to extract
					// their data indexes.
					List<String> fields = CallBillTotalUtils.extractDataIndexes(CallBillTotalUtils
							.buildHeaderColumns(resultList, showParam[0],
									showParam[1], showParam[2]));
					List<Map<String, String>> data = CallBillTotalUtils.pivotRows(resultList, showParam[0],
							showParam[1], "tc", "00:00:00");

					String action = request.getParameter("action");
					// Export is the default path: a blank action, or anything other than "total",
					// takes the CSV branch.
					if (!StringUtils.isNotBlank(action)
							|| !action.equals("total")) {
						String fName = "callbilltotal" + TimeUtils.timestamp()
								+ ".csv";
						CallBillExportSource export = new CallBillExportSource();
						List<String> fs = new ArrayList<String>();
						for (Map<String, String> map : columns) {
							// Each header text is the value under whichever key the column map
							// yields first in iteration.
							fs.add(map.get(map.keySet().iterator().next()));
						}
						export.headers = fs.toArray(new String[] {});
						export.fields = fields.toArray(new String[] {});
						export.rows = data;
						SortInfo sort = SortInfo.fromRequest(request);
						ExportUtils.exportCsv(fName, response, export, sort,
								null);
						// Returns before the JSON write, and the finally block still closes the
						// session.
						return;
					}

					Map<String, Object> finalResult = new LinkedHashMap<String, Object>();
					finalResult.put("columns", columns);
					finalResult.put("fields", fields);
					finalResult.put("data", data);
					result = JsonMapper.toJsonResult(true, finalResult);
					
					PrintWriter out = response.getWriter();
					out.write(result);
					out.close();
				}				
			}

		} catch (Exception e) {
			// The error is reported as a failure JSON result in place of the report.
			e.printStackTrace();
			result = JsonMapper.toJsonResult(false, e.getMessage());
			
			PrintWriter out = response.getWriter();
			out.write(result);
			out.close();
		} finally {
			HibernateSessions.closeSession(sess);
		}
	}
}
