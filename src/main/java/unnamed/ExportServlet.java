/*
 * Abstract servlet that streams a CSV download on GET. It runs the optional pre-process hook,
 * reads sort settings from the request with SortInfo, and passes the subclass's file name, data
 * source and arguments to ExportUtils.exportCsv. Failures are logged, and if nothing has been sent
 * yet the response is reset and a JSON failure result written instead.
 */
package unnamed;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;

public abstract class ExportServlet
    extends HttpServlet {

  private static final Logger log = org.slf4j.LoggerFactory.getLogger(ExportServlet.class);

  public void preProcessMethod1(HttpServletRequest req, HttpServletResponse resp) throws Exception {

  }

  public boolean doPreProcessMethod1() {
    return true;
  }

  public abstract String getExportFileName();

  /**
   * The data source type T is inferred at the call site.
   */
  public abstract <T extends ExportDataSource> T getExportLogicInstance();

  public abstract Object[] getExportLogicArgs();

  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    try {
      if (this.doPreProcessMethod1()) {
        preProcessMethod1(request, response);
      }

      SortInfo sort = SortInfo.fromRequest(request);
      ExportUtils.exportCsv(getExportFileName(), response, getExportLogicInstance(), sort, getExportLogicArgs());

    } catch (Exception e) {
      log.error("", e);
      // Once committed, headers or CSV rows have already gone out and reset would throw, so the
      // error is only logged.
      if (!response.isCommitted()) {
        response.reset();
        response.getWriter().write(JsonMapper.toJsonResult(false, e.getMessage()));
      }
    }
  }

}
