package com.ibm.rpm.servlets;

import com.ibm.rpm.RPMUtilityBean;
import com.ibm.rpm.WebUIConstants;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.ToStringUtil;
import com.ibm.rpm.i18n.LabelExtractor;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceSecurityRights;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.scope.SecurityGroupScope;
import com.ibm.rpm.util.RPMDataUtil;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Filter that makes sure each HTTP session carries RPM user details, an RPM session and right
 * attributes before passing the request on; unauthenticated requests are forwarded to a login
 * page.
 */
public class AuthorizationFilter implements Filter, WebUIConstants {
    protected FilterConfig filterConfig;
    protected String _columnName = null;
    protected DataSource _dataSource = null;
    protected String _serverDisplayName = null;

    /** Apache Commons Logging */
    private static Log log = LogFactory.getLog(AuthorizationFilter.class);


    public void init(FilterConfig filterConfig) throws ServletException {
        this.filterConfig = filterConfig;
        // Naming failures are ignored: the data source and column name then stay null, and
        // getColumnName falls back to LOGON_NAME.
        try {
            Context ctx = new InitialContext();
            _dataSource = (DataSource) ctx.lookup("java:comp/env/jdbc/RPMDATASOURCE");
            _columnName = (String) ctx.lookup("java:comp/env/dbColumnName");
        } catch (NamingException e) {
        }
    }

    private String getColumnName() {
        // Falls back to LOGON_NAME when no column is configured
        if (_columnName == null || _columnName.trim().length() == 0) {
            return "LOGON_NAME";
        } else {
            return _columnName;
        }
    }

    private String getServerDisplayName() {
        if (_serverDisplayName == null) {
            return "";
        } else {
            return _serverDisplayName;
        }
    }

    /**
     * Authorization Filter -- if not logged in -- forward the request to login
     * page -- if logged in -- forward the request to forward to target page.
     */
    public void doFilter(ServletRequest servletRequest,
            ServletResponse servletResponse, FilterChain chain)
            throws IOException, ServletException {
        String sessionID = null;
        HttpServletRequest request = (HttpServletRequest) servletRequest;

        /* Log the session information */
        HttpSession session = request.getSession();

        log.info("HttpSessionID=" + session.getId());
        log.info("HttpSession LastAccessedTime="
                + session.getLastAccessedTime());

        // RESOURCE_ID is stored only after a successful user lookup, so once it is in the session
        // every later request skips the checks below and goes straight down the chain.
        if (session.getAttribute("RESOURCE_ID") == null) {
            /*
             * We will check for what type of authentication we are handling
             * depending on that the behavior of this filter will be defined. If
             * using application servers security manager, we will recover the
             * logon name from it.
             */

            if (request.getUserPrincipal() != null
                    && request.getUserPrincipal().getName() != null
                    && request.getUserPrincipal().getName().trim().length() != 0) {
                /*
                 * We are using app server security manager and we already are
                 * logged in. Do not need to ask for form based login again
                 */
                String username = request.getUserPrincipal().getName();

                // Besides returning the ID, this stores the user's columns in the session and
                // invalidates the session when no row matches; that is why LOGON_NAME is read
                // straight afterwards.
                sessionID = getRPMSessionID(request, getColumnName(), username);
                session = request.getSession(false);
                String rpmLogonName = session == null ? null
                        : (String) session.getAttribute("LOGON_NAME");

                // If user not found on RPM 'RESOURCES' table user cannot access the system
                if (rpmLogonName == null) {
                    request.setAttribute("username", "");
                    request.setAttribute("errorCode", "0");
                    request.setAttribute("message", LabelExtractor
                            .get("dojo_login_unknownUser", RPMUtilityBean
                                    .getLocale(request)));
                    // The session is invalidated before forwarding, so the error page gets a fresh
                    // session and nothing from the failed lookup remains.
                    if (session != null) {
                        session.invalidate();
                    }
                    request.getRequestDispatcher("/loginError.jsp").forward(
                            request, servletResponse);
                    return;
                }
                log.debug("Getting Resource Security Rights(129)");
                ResourceSecurityRights rsr = getSecurityRights((String) session
                        .getAttribute("LOGON_NAME"), sessionID);
                setRoles(session, rsr);
            } else if (session.getAttribute("RPMSessionID") == null
                    || session.getAttribute("RPMSessionID").toString().trim()
                            .length() == 0) {
                /*
                 * BASIC authentication not used and session do not exists or
                 * not valid => Redirecting to Login page (Login.jsp)
                 */

                servletRequest.setAttribute("message", request
                        .getParameter("message"));
                servletRequest.setAttribute("username", request
                        .getParameter("username"));
                servletRequest.setAttribute("loginMode", "legacyLogin");
                servletRequest.getRequestDispatcher("/login.jsp").forward(
                        servletRequest, servletResponse);
                return;

            } else {
                /*
                 * BASIC authentication not used and session exists => just to
                 * make sure that user already logged in
                 */

                sessionID = session.getAttribute("RPMSessionID").toString();
                String rpmLogonName = (String) session.getAttribute("LOGON_NAME");
                if (rpmLogonName == null) {
                    servletRequest.setAttribute("loginMode", "legacyLogin");
                    servletRequest.getRequestDispatcher("/login.jsp").forward(
                            request, servletResponse);
                    return;
                }

                // Reloads the logged user's details into the session
                getUserInfos(request, rpmLogonName);

                log.debug("Getting Resource Security Rights (172)");
                ResourceSecurityRights rsr = getSecurityRights((String) session
                        .getAttribute("LOGON_NAME"), sessionID);
                setRoles(session, rsr);
            }
        }
        chain.doFilter(request, servletResponse);
    }

    public void destroy() {
        filterConfig = null;
    }


    /**
     * For every right granted to the currently logged user, sets a session
     * attribute whose name and value are the right's name.
     * 
     * @param session
     * 
     * @param rights
     */
    private void setRoles(HttpSession session, ResourceSecurityRights rights) {

        // Built but never read; only the session attributes set in the loop take effect.
        String roles = "";

        String rightsString = ToStringUtil.getText(rights);

        StringTokenizer st = new StringTokenizer(rightsString, "\n", false);

        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            // A line counts only when "true" and " can" both appear after its first character, for
            // example "  canEdit = true" becomes the attribute canEdit with value canEdit. A
            // matching line with no '=' throws StringIndexOutOfBoundsException.
            if (token.toLowerCase().indexOf(Boolean.TRUE.toString()) > 0
                    && token.toLowerCase().indexOf(" can") > 0) {
                roles = new StringBuffer().append(roles).append(",").append(
                        token.substring(0, token.indexOf('=')).trim())
                        .toString();
                session.setAttribute(token.substring(0, token.indexOf('='))
                        .trim(), token.substring(0, token.indexOf('=')).trim());
            }
        }
    }

    /*
     * Get the RPM SessionID based on information taken from DB table RESOURCES
     */
    private String getRPMSessionID(HttpServletRequest request,
            String dbColumnName, String userName) {
        HttpSession session = request.getSession();

        String rpmSessionID = null;
        String rpmLogonName = null;

        // Set up DB connection and get session information
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;

        try {
            connection = Manager.getConnectionFromDatasource(_dataSource);

            String sql = null;
            if (Manager.isOracle(connection)) {

                // getColumnName(getColumnName()) resolves the configured alias (default
                // LOGON_NAME) to the value of a public field of that name on this filter; if no
                // such field exists the result is null and the SQL reads "where null=?".
                sql = new StringBuffer()
                        .append(
                                "select LOGON_NAME, FIRST_NAME, LAST_NAME, FULL_NAME, MIDDLE_NAME, E_MAIL_ADDRESS, EMPLOYEE_CODE, EXTERNAL_ID, NICK_NAME, RESOURCE_ID from RESOURCES where ")
                        .append(getColumnName(getColumnName())).append("=?")
                        .append(" AND REC_STATUS<>'D'")
                        .toString();
            } else {

                sql = new StringBuffer()
                        .append(
                                "select LOGON_NAME, FIRST_NAME, LAST_NAME, FULL_NAME, MIDDLE_NAME, E_MAIL_ADDRESS, EMPLOYEE_CODE, EXTERNAL_ID, NICK_NAME, RESOURCE_ID from RESOURCES where ")
                        .append(getColumnName(dbColumnName)).append("=?")
                        .append(" AND REC_STATUS<>'D'")
                        .append(" WITH UR").toString();
            }

            statement = connection.prepareStatement(sql);
            statement.setString(1, userName);

            if (statement.execute()) {
                resultSet = statement.getResultSet();
                if (resultSet.next()) {
                    saveUserInfos(request, resultSet);
                    rpmLogonName = (String) session.getAttribute("LOGON_NAME");
                }
            }

        } catch (SQLException e) {
            log.error(e);
            e.printStackTrace();
        }

        finally { // release resources
            try {
                if (connection != null) {
                    // Commit runs before the statement is closed so that read locks held by the
                    // select are released; failures at any release step are ignored so the other
                    // resources still get closed.
                    connection.commit();
                }
            } catch (SQLException e) {
            }
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException e) {
            }
        }

        if (rpmLogonName != null) {
            try {
                if (session != null) {
                    SessionListener sessionListener = new SessionListener(true,
                            rpmLogonName, null, request);
                    // The ID string comes from SessionListener.toString(); the listener object
                    // itself is stored in the session, which is what later requests read back.
                    rpmSessionID = "" + sessionListener; // automatically calls
                    // overriden
                    // toString() method
                    session.setAttribute("RPMSessionID", sessionListener);
                }
            } catch (Throwable e) {
                // Any failure while creating the RPM session invalidates the HTTP session and
                // returns null.
                session.invalidate();
            }
        } else {
            // No matching row, or an SQL error, invalidates the session; callers then find
            // LOGON_NAME missing and route to an error page.
            session.invalidate();
            rpmSessionID = null;
        }
        return rpmSessionID;
    }

    /**
     * Same lookup as getRPMSessionID but always keyed on LOGON_NAME, and it creates no RPM
     * session.
     */
    private void getUserInfos(HttpServletRequest request, String userName) {

        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;

        try {
            connection = Manager.getConnectionFromDatasource(_dataSource);

            String sql = null;
            if (Manager.isOracle(connection)) {
                sql = new StringBuffer()
                        .append(
                                "select LOGON_NAME, FIRST_NAME, LAST_NAME, FULL_NAME, MIDDLE_NAME, E_MAIL_ADDRESS, EMPLOYEE_CODE, EXTERNAL_ID, NICK_NAME, RESOURCE_ID from RESOURCES where LOGON_NAME=?")
                        .append(" AND REC_STATUS<>'D'")
                        .toString();
            } else {
                sql = new StringBuffer()
                        .append(
                                "select LOGON_NAME, FIRST_NAME, LAST_NAME, FULL_NAME, MIDDLE_NAME, E_MAIL_ADDRESS, EMPLOYEE_CODE, EXTERNAL_ID, NICK_NAME, RESOURCE_ID from RESOURCES where LOGON_NAME=?")
                        .append(" AND REC_STATUS<>'D'")
                        .append(" WITH UR").toString();
            }

            statement = connection.prepareStatement(sql);
            statement.setString(1, userName);

            if (statement.execute()) {
                resultSet = statement.getResultSet();
                if (resultSet.next()) {
                    saveUserInfos(request, resultSet);
                }
            }

        } catch (SQLException e) {
            log.error(e);
            e.printStackTrace();
        }

        finally { // release resources
            try {
                if (connection != null) {
                    connection.commit();
                }
            } catch (SQLException e) {
            }
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
            }
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException e) {
            }
        }
    }


    /**
     * <p>
     * Looks up the user's Security Rights bean through the XPath utility.
     * </p>
     * 
     * @param sessionID
     *            ID of the user's current session.
     * @param username
     *            The logged in username that will be searched for in the result
     *            set.
     * 
     * @return ResourceSecurityRights object associated with the user with the
     *         specified ID.
     */
    private ResourceSecurityRights getSecurityRights(String username,
            String sessionID) {
        // Create the xPath query that, when executed, will bring back the
        // Resource
        // object related to our user.
        ResourceScope scope = new ResourceScope();
        scope.setSecurityGroup(new SecurityGroupScope());

        // The username is quoted by xpathLiteral, so a quote character in the name cannot end the
        // literal and alter the query.
        String xpath = new StringBuffer().append("/Resource[@userName=")
                .append(xpathLiteral(username)).append("]").toString();

        // Load the result from Resource using our XPath query.
        ArrayResult result = RPMDataUtil.loadFromXpath(sessionID, xpath, scope);
        RPMObject[] objects = result.getRpmObjectList();

        // If the result was successful, grab the info associated with the first
        // (in this case, only) Resource object off of list the resulted list.
        // The Resource
        // will not be null if the operation was performed correctly.
        if (result.isSuccessful()) {
            if (objects != null) {
                // Only the first element is used; an empty non-null array throws
                // ArrayIndexOutOfBoundsException.
                Resource res = (Resource) objects[0];
                ResourceSecurityRights rsr = res.getResourceSecurityRights();

                return rsr;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * Returns the given value as an XPath string literal.
     */
    private static String xpathLiteral(String value) {
        String text = String.valueOf(value);
        if (text.indexOf('\'') < 0) {
            return "'" + text + "'";
        }
        if (text.indexOf('"') < 0) {
            return "\"" + text + "\"";
        }
        StringBuffer sb = new StringBuffer("concat('");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\'') {
                sb.append("', \"'\", '");
            } else {
                sb.append(c);
            }
        }
        sb.append("')");
        return sb.toString();
    }


    private void saveUserInfos(HttpServletRequest request, ResultSet resultSet)
            throws SQLException {
        String rpmLogonName = resultSet.getString("LOGON_NAME");
        String givenName = resultSet.getString("FIRST_NAME");
        String familyName = resultSet.getString("LAST_NAME");
        String fullName = resultSet.getString("FULL_NAME");
        String middleName = resultSet.getString("MIDDLE_NAME");
        String nickName = resultSet.getString("NICK_NAME");
        String resourceID = resultSet.getString("RESOURCE_ID");
        String eMailAddress = resultSet.getString("E_MAIL_ADDRESS");
        String employeeCode = resultSet.getString("EMPLOYEE_CODE");
        String externalID = resultSet.getString("EXTERNAL_ID");


        // Stores every column, including nulls, so stale values from an earlier user on this
        // session are overwritten.
        HttpSession session = request.getSession();


        session.setAttribute("LOGON_NAME", rpmLogonName);
        session.setAttribute("FIRST_NAME", givenName);
        session.setAttribute("LAST_NAME", familyName);
        session.setAttribute("FULL_NAME", fullName);
        session.setAttribute("MIDDLE_NAME", middleName);
        session.setAttribute("NICK_NAME", nickName);
        session.setAttribute("RESOURCE_ID", resourceID);
        session.setAttribute("E_MAIL_ADDRESS", eMailAddress);
        session.setAttribute("EMPLOYEE_CODE", employeeCode);
        session.setAttribute("EXTERNAL_ID", externalID);
        session.setAttribute("serverDisplayName", getServerDisplayName());

        // FULL_NAME wins; otherwise a localized pattern joins first and last name, and if either
        // is missing the display name stays empty.
        String loggedUserDisplayName = "";
        if (fullName != null) {
            loggedUserDisplayName = fullName;
        } else {
            if (givenName != null && familyName != null) {
                Locale locale = RPMUtilityBean.getLocale(request);
                loggedUserDisplayName = MessageFormat
                        .format(LabelExtractor.get(
                                "dojo_common_loggedUserDisplayName", locale),
                                givenName, familyName);
            }
        }
        session.setAttribute("loggedUserDisplayName", loggedUserDisplayName);
    }

    /**
     * Resolves the given alias to the value of the public field of that name,
     * or null if there is no such field.
     */
    private String getColumnName(String alias) {
        String value = null;
        try {
            if (!(alias == null) && !("".equals(alias))) {
                value = (String) this.getClass().getField(alias).get(this);
            }
        } catch (IllegalArgumentException e) {
            log.warn(e);
        } catch (SecurityException e) {
            log.warn(e);
        } catch (IllegalAccessException e) {
            log.warn(e);
        } catch (NoSuchFieldException e) {
            log.warn(e);
        }
        return value;
    }
}
