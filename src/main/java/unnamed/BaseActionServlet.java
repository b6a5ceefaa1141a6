/*
 * Dispatches each GET or POST to a public method of the servlet subclass, named by a request
 * parameter, and writes that method's string result as the response body. doPost runs an optional
 * pre-process hook, then tries signatures in turn: request, response and extra callback arguments;
 * request and response; request and extras; request alone; and last MapBeanUtils.getValue on the
 * name. isActionName limits targets to methods declared in BaseActionServlet or a subclass and not
 * offered by HttpServlet. Exceptions become a JSON failure result, and the grid-layout and
 * filter-field methods are ready-made actions returning JSON.
 */
package unnamed;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.brisarex.arguments.GridDisplayParameter;
import org.brisarex.field.FieldDescribe;
import org.hibernate.Session;
import org.slf4j.Logger;

public class BaseActionServlet
    extends HttpServlet {

  /**
   * Protected and static, so subclasses log through the same logger.
   */
  protected static final Logger logger = org.slf4j.LoggerFactory.getLogger(BaseActionServlet.class);

  /**
   * Runs before dispatch when doPreProcessMethod1 returns true; an exception thrown here goes to
   * doPost's catch and becomes a JSON failure result.
   */
  public void preProcessMethod1(HttpServletRequest req, HttpServletResponse resp) throws Exception {

  }

  public boolean doPreProcessMethod1() {
    return true;
  }

  /**
   * Extra parameter types appended after the request (and response) in the first and third
   * attempts; null leaves only the basic types, because ArrayUtils.addAll returns a copy of the
   * other array.
   */
  public Class<?>[] addCallBackArgTypes() {
    return null;
  }

  /**
   * Values must match addCallBackArgTypes in count and order.
   */
  public Object[] addCallBackArgs() {
    return null;
  }

  /**
   * With the default, a request like ?type=getGridLayout ends up calling getGridLayout(request)
   * through the fourth attempt.
   */
  public String getActionTypeId() {
    return "type";
  }

  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    this.doPost(request, response);
  }

  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    long startTime = new Date().getTime();
    response.setContentType("text/html");
    response.setCharacterEncoding("utf-8");
    response.setHeader("pragma", "no-cache ");
    response.setHeader("cache-control", "no-cache ");
    response.setDateHeader("Expires", 0);
    // Stays empty when the type is blank or no method matches, giving a zero content length and no
    // body.
    String result = "";
    String type = request.getParameter(getActionTypeId());
    try {
      if (this.doPreProcessMethod1()) {
        this.preProcessMethod1(request, response);
      }
      // A blank type skips dispatch, but the pre-process hook has already run.
      if (StringUtils.isNotBlank(type)) {
        Class<?>[] basicArgTypes = new Class[] {HttpServletRequest.class, HttpServletResponse.class};
        Class<?>[] allArgTypes = (Class<?>[])ArrayUtils.addAll(basicArgTypes, this.addCallBackArgTypes());

        Object[] basicArgVals = new Object[] {request, response};
        Object[] allArgVals = ArrayUtils.addAll(basicArgVals, this.addCallBackArgs());

        boolean cbFlag = false;
        boolean callable = isActionName(type);

        // Only a NoSuchMethodException moves on to the next signature; any other exception jumps
        // to the outer catch and ends dispatch.
        if (callable) {
          try {
            result = (String)MapBeanUtils.invoke(this, type, allArgTypes, allArgVals);
            cbFlag = true;
          } catch (NoSuchMethodException ex1) {
          }
        }

        if (callable && !cbFlag) {
          try {
            result = (String)MapBeanUtils.invoke(this, type, basicArgTypes, basicArgVals);
            cbFlag = true;
          } catch (NoSuchMethodException ex2) {

          }
        }

        // Third attempt: the request plus the extra arguments, without the response.
        if (callable && !cbFlag) {
          try {
            Class<?>[] argTypes = (Class<?>[])ArrayUtils
                .addAll(new Class<?>[] {basicArgTypes[0]}, this.addCallBackArgTypes());
            Object[] argVals = ArrayUtils.addAll(new Object[] {basicArgVals[0]}, this.addCallBackArgs());

            result = (String)MapBeanUtils.invoke(this, type, argTypes, argVals);
            cbFlag = true;
          } catch (NoSuchMethodException ex3) {
          }
        }
        if (callable && !cbFlag) {
          try {
            result = (String)MapBeanUtils.invoke(this, type, basicArgTypes[0], basicArgVals[0]);
            cbFlag = true;
          } catch (NoSuchMethodException ex4) {
          }
        }
        if (callable && !cbFlag) {
          try {
            // Final fallback: MapBeanUtils.getValue on the same name, with no request arguments.
            result = (String)MapBeanUtils.getValue(this, type);
            cbFlag = true;
          } catch (NoSuchMethodException ex5) {
          }
        }

        if (!cbFlag) {
          logger.error("type:{}未找到!", type);
        }
      }

    } catch (Exception e) {
      logger.error("Error Type:{}", type);
      // When the exception has a cause, the cause's message is reported instead of the outer
      // exception's.
      if (e.getCause() != null) {
        logger.error("Error Cause:{}", e.getCause());
        result = JsonMapper.toJsonResult(false, e.getCause().getMessage());
      } else {
        logger.error("Error Cause:{}", e);
        result = JsonMapper.toJsonResult(false, e.getMessage());
      }
    } finally {
      // Length is the UTF-8 byte count, not the character count, matching the encoding set above;
      // a Chinese character counts as three bytes.
      response.setContentLength(result.getBytes("UTF-8").length);
      PrintWriter out = response.getWriter();
      // The writer is still flushed and closed when the result is blank, so the response always
      // ends here.
      if (StringUtils.isNotBlank(result)) {
        out.write(result);
      }
      out.flush();
      out.close();
    }

    long endTime = new Date().getTime();
    // For example, 1500 ms is logged as 1500 and about 1.5 seconds.
    long runTime = endTime - startTime;
    logger.debug("{}/{}执行了:{}毫秒(约{}秒)", new Object[] {request.getServletPath(), type, runTime, runTime / 1000f});
  }

  /**
   * Returns false for any public HttpServlet method name such as doPost or service, so requests
   * cannot reach servlet lifecycle methods. Otherwise returns true only when a public method of
   * that name is declared in BaseActionServlet or a subclass, which excludes Object methods like
   * toString.
   */
  private boolean isActionName(String name) {
    for (Method m : HttpServlet.class.getMethods()) {
      if (m.getName().equals(name)) {
        return false;
      }
    }
    for (Method m : this.getClass().getMethods()) {
      if (m.getName().equals(name) && BaseActionServlet.class.isAssignableFrom(m.getDeclaringClass())) {
        return true;
      }
    }
    return false;
  }

  public FieldDescribe[] getFilterClassFieldDesc() {
    return null;
  }

  public String getFilterableFieldList(HttpServletRequest request, HttpServletResponse response) {
    // A null description list is replaced by an empty array, so the response is "[]".
    FieldDescribe[] fields = FieldDescribeUtils.normalize(this.getFilterClassFieldDesc());
    if (fields == null) {
      fields = new FieldDescribe[] {};
    }
    return JsonMapper.toJson(fields);
  }

  public String getFilterableFieldOperator(HttpServletRequest request, HttpServletResponse response) {
    String json = "";
    // A blank or unknown class name yields an empty string; ClassNotFoundException is only logged.
    String arg = request.getParameter("operatorClass");
    if (StringUtils.isNotBlank(arg)) {
      try {
        json = JsonMapper.toJson(FieldDescriber.describe(Class.forName(arg), false));
      } catch (ClassNotFoundException e) {
        logger.error("", e);
      }
    }
    return json;
  }

  public String saveGridLayout(HttpServletRequest request) {

    boolean flag = true;
    String sRet = "布局保存成功.";

    String showColumns = request.getParameter("showColumns");
    String sortName = request.getParameter("sortName");
    String sortType = request.getParameter("sortType");

    // With no showColumns nothing is stored, yet the success message is still returned; layouts
    // are keyed by this servlet's runtime class.
    if (StringUtils.isNotBlank(showColumns)) {
      Session sess = HibernateSessions.openSession();
      try {
        GridLayoutDao.saveLayout(sess, this.getClass(), showColumns, sortName, sortType);
      } catch (Exception ex) {
        flag = false;
        sRet = ex.getMessage();
      } finally {
        // The session is closed whether the save succeeded or failed.
        HibernateSessions.closeSession(sess);
      }
    }

    return JsonMapper.toJsonResult(flag, sRet);
  }

  public String removeGridLayout(HttpServletRequest request) {
    boolean flag = true;
    String sRet = "布局重置成功.";
    Session sess = HibernateSessions.openSession();
    try {
      GridLayoutDao.removeLayout(sess, this.getClass());
    } catch (Exception ex) {
      flag = false;
      sRet = ex.getMessage();
    } finally {
      HibernateSessions.closeSession(sess);
    }

    return JsonMapper.toJsonResult(flag, sRet);
  }

  public String getGridLayout(HttpServletRequest request) {
    boolean flag = true;
    String sErrMsg = "";

    GridDisplayParameter param = null;

    Session sess = HibernateSessions.openSession();
    try {
      param = GridLayoutDao.getLayout(sess, this.getClass());
    } catch (Exception ex) {
      logger.error("",ex);
      flag = false;
      sErrMsg = ex.getMessage();
    } finally {
      HibernateSessions.closeSession(sess);
    }

    // On success the data is the stored GridDisplayParameter; on failure it is the exception
    // message.
    if (flag) {
      return JsonMapper.toJsonResult(true, param);
    } else {
      return JsonMapper.toJsonResult(false, sErrMsg);
    }
  }

}
