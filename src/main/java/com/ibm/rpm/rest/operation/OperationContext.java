/*
 * Holds the state of one REST operation. Request parameters are read lazily and cached on first
 * access, and the session, user, locale and output format are resolved from them. Backend Result
 * objects are turned into lists of NewRestException errors and warnings, with each one logged on
 * the way in. Named RPMObjectInfo entries, a layout, a container cache and a total object count
 * are also kept for the operation. The request-based constructor is needed by every getter that
 * reads a parameter, and by the API accessors, because the other constructor leaves the request
 * and factory null.
 */
package com.ibm.rpm.rest.operation;

import com.ibm.rpm.RPMUtilityBean;
import com.ibm.rpm.exceptions.NewRestException;
import com.ibm.rpm.factory.WebUIFactory;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.interfaces.Application;
import com.ibm.rpm.interfaces.Authenticate;
import com.ibm.rpm.interfaces.InternalServices;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.util.ContainerCache;
import com.ibm.rpm.rest.util.DatabaseUtil;
import com.ibm.rpm.util.RPMDataUtil;
import com.ibm.rpm.util.RestIoFormat;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OperationContext {

  private static Log log = LogFactory.getLog(OperationContext.class);

  /**
   * The string "true", compared case-insensitively by the flag getters, so "TRUE" enables a flag
   * while a missing or any other value gives false.
   */
  private static final String TRUE_VALUE = Boolean.TRUE.toString();

  private String sessionId;
  private String userId;
  private Locale locale;
  private Resource user;
  private boolean debugging;
  private HttpServletRequest request;
  private HttpServletResponse response;
  private WebUIFactory api;

  /**
   * A null here means "not read yet": each getter fills its field on first call and returns the
   * cached value afterwards, but a non-mandatory parameter that was missing stays null and is
   * re-read on the next call.
   */
  private HttpMethod httpMethod = null;
  private String operationName = null;
  private RestIoFormat format = null;
  private String view = null;
  private String weekOf = null;
  private String field = null;
  private Boolean optionalLoadObjects = null;
  private Boolean optionalLoadLayouts = null;
  private Boolean optionalCheckIn = null;
  private Boolean optionalCheckOut = null;
  private String objectId = null;
  private ContainerCache cache = null;
  /**
   * Starts at -1, the same value as DEFAULT_OBJECT_COUNT, meaning no count has been set.
   */
  private int _totalObjectsCount = -1;

  public static final int DEFAULT_OBJECT_COUNT = -1;

  /**
   * Both lists hold NewRestException instances built from RPMException or added directly.
   */
  private List _errors = new ArrayList();
  private List _warnings = new ArrayList();

  /**
   * Keyed by lower-cased name, so lookups ignore case and a second object whose name differs only
   * in case replaces the first.
   */
  private Map _objects = new HashMap();

  private Layout _layout = null;

  /**
   * The debug parameter is read here, so the request must already be non-null.
   */
  public OperationContext(HttpServletRequest request, HttpServletResponse response) {
    this.request = request;
    this.response = response;

    String debugString = getParameter("debug");
    debugging = TRUE_VALUE.equalsIgnoreCase(debugString);

    api = WebUIFactory.getFactoryInstance();
    sessionId = null;
    userId = null;
    locale = null;
    user = null;
  }

  /**
   * Leaves request, response and api null and debugging false, so only values supplied here or set
   * later can be used without a servlet request.
   */
  public OperationContext(String sessionId, String userId, Locale locale) {
    this.sessionId = sessionId;
    this.userId = userId;
    this.locale = locale;
  }

  /**
   * Allowed only while sessionId is still null; calling getSessionId first fills it from the
   * request, after which this throws.
   */
  public void setSessionId(String sessionId) {
    if (this.sessionId != null) {
      throw new IllegalStateException("setSessionId must be called only by login.");
    } else {
      this.sessionId = sessionId;
    }
  }

  public HttpServletRequest getRequest() {
    return request;
  }

  public HttpServletResponse getResponse() {
    return response;
  }

  public HttpMethod getHttpMethod() {
    if (httpMethod == null) {
      httpMethod = HttpMethod.fromString(request.getMethod());
    }
    return httpMethod;
  }

  public String getOperationName() {
    if (operationName == null) {
      operationName = getParameter("operation", true);
    }
    return operationName;
  }

  /**
   * Values that StringUtil.isBlank accepts are turned into null, so callers see a missing
   * parameter and an empty one the same way.
   */
  public String getParameter(String key) {
    String value = request.getParameter(key);
    if (StringUtil.isBlank(value)) {
      value = null;
    }
    return value;
  }

  /**
   * For example, getParameter("operation", true) with operation="" yields null and throws
   * "Parameter 'operation' is missing".
   */
  public String getParameter(String key, boolean isMandatory) {
    String value = getParameter(key);
    if (isMandatory && value == null) {
      throw new IllegalArgumentException("Parameter '" + key + "' is missing");
    }
    return value;
  }

  public String getSessionId() {
    if (sessionId == null) {
      sessionId = getParameter("sessionId", true);
    }
    return sessionId;
  }

  public boolean isDebugging() {
    return debugging;
  }

  public RestIoFormat getFormat() {
    if (format == null) {
      String formatName = getParameter("format");
      if (StringUtil.isBlank(formatName)) {
        // A missing format defaults to JSON.
        format = RestIoFormat.JSON;
      } else {
        format = RestIoFormat.fromString(formatName);
      }
    }
    return format;
  }

  public String getView() {
    // The view parameter is mandatory even when ctx overrides it; setView replaces the cached
    // value and bypasses this read.
    if (view == null) {
      view = getParameter("view", true);

      String value = getParameter("ctx");
      if (!StringUtil.isBlank(value) && value.trim().length() > 0) {
        // A ctx of "  sched" trims to "sched", whose first char 's' switches the view to
        // "WorkManagement"; only lowercase 's' and 'c' match.
        char ctx = value.trim().charAt(0);

        // contexts starting with 's' or 'c' are served by the work management view
        if ((ctx == 's') || (ctx == 'c')) {
          view = "WorkManagement";
        }
      }
    }
    return view;
  }

  public void setView(String val) {
    view = val;
  }

  public String getWeekOf() {
    if (weekOf == null) {
      String weekOfParam = getParameter("weekOf", true);
      // The raw parameter is converted by DatabaseUtil.getWeekOf before caching.
      weekOf = DatabaseUtil.getWeekOf(weekOfParam, isDebugging());
    }
    return weekOf;
  }

  public Locale getLocale() {
    if (locale == null) {
      locale = RPMUtilityBean.getLocale(request);
    }
    return locale;
  }

  public String getField(boolean isMandatory) {
    // isMandatory matters only while nothing is cached: a non-mandatory first call that finds no
    // value leaves null, so a later mandatory call re-reads and may throw.
    if (field == null) {
      field = getParameter("field", isMandatory);
    }
    return field;
  }

  public boolean getOptionalLoadObjects() {
    if (optionalLoadObjects == null) {
      String optStr = getParameter("optLoadObjects", false);
      // The Boolean wrapper stays non-null once read, and the return auto-unboxes it.
      optionalLoadObjects = (TRUE_VALUE.equalsIgnoreCase(optStr));
    }
    return optionalLoadObjects;
  }

  public void setLoadLayouts() {
    // Forces the flag so optLoadLayouts is never consulted afterwards.
    optionalLoadLayouts = Boolean.TRUE;
  }

  public boolean getOptionalLoadLayouts() {
    if (optionalLoadLayouts == null) {
      String optStr = getParameter("optLoadLayouts", false);
      optionalLoadLayouts = (TRUE_VALUE.equalsIgnoreCase(optStr));
    }
    return optionalLoadLayouts;
  }

  public boolean getOptionalCheckIn() {
    if (optionalCheckIn == null) {
      String optStr = getParameter("optCheckIn", false);
      optionalCheckIn = (TRUE_VALUE.equalsIgnoreCase(optStr));
    }
    return optionalCheckIn;
  }

  public boolean getOptionalCheckOut() {
    if (optionalCheckOut == null) {
      String optStr = getParameter("optCheckOut", false);
      optionalCheckOut = (TRUE_VALUE.equalsIgnoreCase(optStr));
    }
    return optionalCheckOut;
  }

  public String getObjectId(boolean isMandatory) {
    if (objectId == null) {
      objectId = getParameter("objectId", isMandatory);
    }
    return objectId;
  }

  public String getUserId() {
    // Resolution order: a value given to the constructor, then the id of an already loaded user,
    // then a database lookup by session id, which throws if no sessionId parameter exists.
    if (userId == null) {
      if ((user == null) || (user.getID() == null)) {
        userId = DatabaseUtil.getResourceId(getSessionId(), isDebugging());
      } else {
        userId = user.getID();
      }
    }
    return userId;
  }

  public Resource getUser() {
    if (user == null) {
      // getUserId runs first; with no user loaded yet it comes from the session lookup, and the
      // resource is then fetched with both ids.
      user = RPMDataUtil.getResource(getSessionId(), getUserId());
    }
    return user;
  }

  public Application getAppApi() {
    return api.getApplicationInterface();
  }

  public Authenticate getAuthApi() {
    return api.getAuthenticateInterface();
  }

  public InternalServices getIntApi() {
    return api.getInternalServices();
  }

  public ContainerCache getCache() {
    // Created on first use and shared for the life of this context.
    if (cache == null) {
      cache = new ContainerCache();
    }
    return cache;
  }

  public int getTotalObjectsCount() {
    return _totalObjectsCount;
  }

  public void setTotalObjectsCount(int totalObjectsCount) {
    _totalObjectsCount = totalObjectsCount;
  }

  public void addExceptions(Result result, String operationName) {
    addExceptions(result, operationName, null);
  }

  public boolean addExceptions(Result result, String operationName, int[] ignoredErrorCodes) {
    // Ignored codes are removed before conversion so they never reach the lists or the log; the
    // return value is true when the result arrays shrank.
    boolean hasRemovedException = removeExceptions(result, ignoredErrorCodes);
    addExceptions(result.getErrors(), _errors);
    addExceptions(result.getWarnings(), _warnings);
    log(result, operationName);
    return hasRemovedException;
  }

  /**
   * Null entries are skipped, which drops those nulled by removeExceptions.
   */
  private void addExceptions(RPMException[] e, List list) {
    if (e != null) {
      for (int i = 0; i < e.length; i++) {
        RPMException currentError = e[i];
        if (currentError != null) {
          NewRestException exception = new NewRestException(getLocale(), currentError);
          list.add(exception);
        }
      }
    }
  }

  private boolean removeExceptions(Result result, int[] ignoredErrorCodes) {
    boolean hasRemovedException = false;
    // Without an ignore list the result is left untouched and false is returned.
    if (ignoredErrorCodes != null) {
      int originalErrorCount = (result.getErrors() == null) ? 0 : result.getErrors().length;
      int originalWarningCount = (result.getWarnings() == null) ? 0 : result.getWarnings().length;
      int originalCount = originalErrorCount + originalWarningCount;

      int finalErrorCount = removeExceptions(result.getErrors(), ignoredErrorCodes);
      // The success flag is recomputed from what remains, so a failed result whose errors are all
      // ignored becomes successful. Example: errors [100, 200], ignore {100}: entry 0 is nulled, 1
      // error remains, successful stays false, and 2 != 1 returns true.
      result.setSuccessful(finalErrorCount == 0);

      int finalWarningCount = removeExceptions(result.getWarnings(), ignoredErrorCodes);
      result.setWarningFree(finalWarningCount == 0);

      int finalCount = finalErrorCount + finalWarningCount;
      hasRemovedException = (finalCount != originalCount);
    }
    return hasRemovedException;
  }

  /**
   * The result's own arrays are changed in place: ignored entries are set to null and survivors
   * are counted.
   */
  private int removeExceptions(RPMException[] exceptions, int[] ignoredErrorCodes) {
    int remainingExceptions = 0;
    if (exceptions != null) {
      for (int i = 0; i < exceptions.length; i++) {
        if (isIgnored(exceptions[i], ignoredErrorCodes)) {
          exceptions[i] = null;
        } else {
          ++remainingExceptions;
        }
      }
    }
    return remainingExceptions;
  }

  private boolean isIgnored(RPMException e, int[] ignoredErrorCodes) {
    boolean ignored;
    // A null entry counts as ignored, so gaps left by earlier removals, or nulls already in the
    // array, are not counted as remaining.
    if (e == null) {
      ignored = true;
    } else {
      ignored = false;

      if (ignoredErrorCodes != null) {
        int code = e.getErrorID();
        for (int i = 0; i < ignoredErrorCodes.length; i++) {
          if (code == ignoredErrorCodes[i]) {
            ignored = true;
            break;
          }
        }
      }
    }
    return ignored;
  }

  public List getErrors() {
    return _errors;
  }

  public List getWarnings() {
    return _warnings;
  }

  public void addException(RPMException exception) {
    addException(new NewRestException(getLocale(), exception));
  }

  public void addException(NewRestException exception) {
    SeverityLevel severity = exception.getSeverity();
    // A missing severity is treated as SevereError, so the exception lands among the errors.
    addException(exception, (severity == null) ? SeverityLevel.SevereError : severity);
  }

  private void addException(NewRestException exception, SeverityLevel severity) {
    log(severity, exception);
    // Severities that compare at or below Warning go to the warnings list; all others go to
    // errors.
    if (SeverityLevel.Warning.compareTo(severity) >= 0) {
      _warnings.add(exception);
    } else {
      _errors.add(exception);
    }
  }

  private String log(Result result, String operationName) {
    // Errors are logged only when the result is unsuccessful and warnings only when it is not
    // warning-free; the returned message is unused by addExceptions.
    if (result == null) {
      throw new IllegalArgumentException("Result parameter while logging for '" + operationName + "' is null");
    }

    String errorMessage = null;
    if (!result.isSuccessful()) {
      errorMessage = logRpmExceptions(true, result.getErrors(), operationName);
    }

    if (!result.isWarningFree()) {
      logRpmExceptions(false, result.getWarnings(), operationName);
    }

    return errorMessage;
  }

  /**
   * Logs RPM exceptions to the application log
   * and returns a message summarising exceptions.
   **/
  private String logRpmExceptions(boolean isError, RPMException[] exceptions, String operationName) {
    String message;
    // A failure flag with no exceptions is always logged at error level, even for warnings.
    if ((exceptions == null) || (exceptions.length == 0)) {
      message = "Result reports an exception but exception array is null.";
      isError = true;
    } else {
      String exceptionType = isError ? "error" : "warning";
      StringBuffer msg = new StringBuffer(
        operationName +
          " operation has generated " +
          exceptionType +
          "(s). See log for details.");
      for (int i = 0; i < exceptions.length; i++) {
        RPMException currentException = exceptions[i];
        if (currentException != null) {
          // The index is the array position, so after removals numbering can skip: with entry 0
          // nulled, the first line reads "error 1: ...".
          String currentMessage = (exceptionType + ' ' + i + ": " + rpmExceptionToString(currentException));
          msg.append("\n    ");
          msg.append(currentMessage);
        }
      }
      message = msg.toString();
    }

    if (isError) {
      log.error(message);
    } else {
      log.warn(message);
    }

    return message;
  }

  /**
   * Makes relevant info from an RPMException to a String.
   **/
  private String rpmExceptionToString(RPMException x) {
    // Builds "message - Severity: v - Class: c - Object ID: ... - Field name: ... - Other field
    // name: ... - Error ID: n", leaving out null parts and an error ID of 0.
    StringBuffer msg = new StringBuffer(x.getRpmMessage());

    SeverityLevel severity = x.getSeverity();
    if (severity != null) {
      msg.append(" - Severity: ");
      msg.append(severity.getValue());
    }

    String className = x.getClassName();
    if (className != null) {
      msg.append(" - Class: ");
      msg.append(className);
    }

    String containerID = x.getContainerID();
    if (containerID != null) {
      msg.append(" - Object ID: ");
      msg.append(containerID);
    }

    String fieldName = x.getFieldName();
    if (fieldName != null) {
      msg.append(" - Field name: ");
      msg.append(fieldName);
    }

    String secondaryFieldName = x.getSecondaryFieldName();
    if (secondaryFieldName != null) {
      msg.append(" - Other field name: ");
      msg.append(secondaryFieldName);
    }

    int errorID = x.getErrorID();
    if (errorID != 0) {
      msg.append(" - Error ID: ");
      msg.append(errorID);
    }

    return msg.toString();
  }

  //The following methods log messages to the application logs
  public final String log(Throwable x) {
    return log(null, null, x);
  }

  public final String log(SeverityLevel severity, Throwable x) {
    return log(severity, null, x);
  }

  public final String log(String message, Throwable x) {
    return log(null, message, x);
  }

  public final String log(SeverityLevel severity, String message, Throwable x) {
    // x must be non-null; its message is joined to any caller message with " - ", so "Load failed"
    // and "timeout" give "Load failed - timeout".
    String exMessage = x.getMessage();

    if (x instanceof SQLException) {
      // For SQLException the vendor error code is appended, e.g. "timeout - SQL code: 17".
      exMessage = exMessage + " - SQL code: " + ((SQLException) x).getErrorCode();
    }

    if (message == null) {
      message = exMessage;
    } else {
      message = message + " - " + exMessage;
    }

    doLog(severity, message, x);

    return message;
  }

  private final void doLog(SeverityLevel priority, String message, Throwable x) {
    // Severities are compared by identity; null or any level not listed is logged as error.
    if (SeverityLevel.Information == priority) {
      log.info(message, x);
    } else if (SeverityLevel.Warning == priority) {
      log.warn(message, x);
    } else if (SeverityLevel.FatalError == priority) {
      log.fatal(message, x);
    } else {
      log.error(message, x);
    }
  }

  public RPMObjectInfo[] getObjects() {
    // Returns a new array in HashMap iteration order, not insertion order.
    RPMObjectInfo[] objects = new RPMObjectInfo[_objects.size()];
    _objects.values().toArray(objects);
    return objects;
  }

  public void addObject(RPMObjectInfo objectInfo) {
    // The short class name only prefixes the exception messages below.
    String className = StringUtil.getShortClassName(getClass());
    if (objectInfo == null) {
      throw new IllegalArgumentException(className + ".addObject(objectInfo): objectInfo cannot be null");
    }
    if (objectInfo.getName() == null) {
      throw new IllegalArgumentException(className + ".addObject(objectInfo): objectInfo's name cannot be null");
    }
    _objects.put(objectInfo.getName().toLowerCase(), objectInfo);
  }

  public RPMObjectInfo getObject(String name) {
    // A null name returns null; other names are lower-cased to match the keys used by addObject.
    if (name == null) {
      return null;
    }
    return (RPMObjectInfo) _objects.get(name.toLowerCase());
  }

  public Layout getLayout() {
    return _layout;
  }

  public void setLayout(Layout layout) {
    this._layout = layout;
  }
}
