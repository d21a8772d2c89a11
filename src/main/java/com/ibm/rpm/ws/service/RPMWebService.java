/*
 * Exposes a relational repository to web-service clients through numbered sessions, paged SELECT
 * results and paged stored-procedure results. connect opens a session and files its RPMSession,
 * its Query and a last-use timestamp under one random id in static maps that all share timerlist
 * as their lock. select and storedProcedure take that id, start a new cursor when the row count is
 * -1 and otherwise continue the cursor kept for the session, returning column names, a
 * count/END-or-MORE row and the data rows as escaped strings. disconnect and the background
 * ClearTask close cursors and sessions, the latter only for sessions idle longer than INTERVAL.
 */
package com.ibm.rpm.ws.service;

import com.ibm.rpm.AuthController;
import com.ibm.rpm.auth.AuthControllerException;
import com.ibm.rpm.auth.AuthListener;
import com.ibm.rpm.comm.ERRORS;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.servlets.ConnectionManager;
import com.ibm.rpm.servutil.ConfigReaderUtil;
import com.ibm.rpm.servutil.DbUtil;
import com.ibm.rpm.ws.database.Query;
import com.ibm.rpm.ws.database.RPMSession;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import javax.servlet.http.HttpServletRequest;

import org.apache.axis.MessageContext;
import org.apache.axis.transport.http.HTTPConstants;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RPMWebService implements RPMService {

	private static final String sProperties = "protocol.ini";
	private static final String pro_str= "PjC_ALLOW_HTTP";
	private static final String ldap_str="useLdapAuthentication";
	private static final String LOGONSP = "SP_LOGON";
	
	/**
	 * Starts true, meaning only https requests may connect; it is static, so each constructor's
	 * config load changes it for all instances.
	 */
	private static boolean blockhttp = true;
	/**
	 * When true, SP_LOGON calls are checked through AuthController and rewritten before they reach
	 * the database.
	 */
	private static boolean ldapauthenticate = false;

	// Session ids are handed to clients and grant database access, so they must not be guessable
	private static final SecureRandom sessionRandom = new SecureRandom();

	/**
	 * Instance fields are reassigned from the static maps on each call, so they hold whatever
	 * session the latest call on this instance looked up.
	 */
	private Query rpmQuery = null;
	private RPMSession rpmsession = null;
	ResultSet rsselect = null;
	ResultSet rssp = null;
	/**
	 * sess, qu, rsselectlist and rssplist are keyed by the session id string and are read and
	 * written only inside synchronized(timerlist) blocks, apart from the ClearTask which also
	 * locks timerlist.
	 */
	static HashMap sess = new HashMap();
	static HashMap qu = new HashMap();
	static HashMap rsselectlist = new HashMap();
	static HashMap rssplist = new HashMap();

	/**
	 * Maps session id to the millisecond time of its last use, stored as a String; presence of a
	 * key is what makes a session id valid.
	 */
	static HashMap timerlist = new HashMap();
	/**
	 * 1,800,000 ms, that is 30 minutes, used both as the timer period and as the idle limit.
	 */
	static int INTERVAL = 1800000;

	static Log logger = LogFactory.getLog(RPMWebService.class);

	static ClearTask clear = new ClearTask();
	static Timer timer = new Timer();

	static {
		// First run comes one INTERVAL after class load, then every INTERVAL; a session idle 29
		// minutes at one run survives until the next, so it can live close to twice INTERVAL.
		timer.schedule(clear, INTERVAL, INTERVAL);
	}

	public RPMWebService() {
		super();
		// The Query is created before loadConfig so that connect can later use it through
		// setConnection and isValidConnection.
		rpmQuery = new Query();
		try {
			this.loadConfig();
		} catch (Exception e) {
			logger.error("Load protocol configuration file failed.", e);
		}
	}

	/**
	 * Environment settings take precedence over the file; if neither source is configured, the
	 * static defaults stay as they are.
	 */
	private void loadConfig() throws Exception {
		if (ConfigReaderUtil.isConfigInEnvironment())
			loadConfigFromEnvironment();
		else
		if (ConfigReaderUtil.isConfigInFiles())
			this.loadConfigFromFile();
	}

	private void loadConfigFromEnvironment() throws Exception{
		String http = ConfigReaderUtil.readEnvironmentVariableString(pro_str);
		// Only an explicit FALSE blocks http here; any other value, including an unset variable,
		// allows it, after logging an error when it is empty.
		if(http != null && http.equalsIgnoreCase("FALSE")) {
			blockhttp = true;
		}else{
			if(http==null||http.trim().length()==0) {
				logger.error("Environment variable " + pro_str + " not set.");
			}
			logger.info("Allowing http by default.");
			blockhttp = false;
		}

		String ldap=ConfigReaderUtil.readEnvironmentVariableString(ldap_str);
		 
		if(ldap != null && ldap.equalsIgnoreCase("TRUE")){
			ldapauthenticate  =true;				
		}else{
			if(ldap==null||ldap.trim().length()==0) {
				logger.error("Environment variable " + ldap_str + " not set.");
			}
			logger.info("PjC use database authenticate by default.");
			ldapauthenticate = false;			
		}
	}	

	/**
	 * Unlike the environment path, the file can only relax the defaults: blockhttp is only set to
	 * false and ldapauthenticate only set to true, never back.
	 */
	private void loadConfigFromFile() throws Exception {
		ClassLoader cl = this.getClass().getClassLoader();
		InputStream in = null;

		if (cl != null)
			in = cl.getResourceAsStream(sProperties);
		else
			in = ClassLoader.getSystemResourceAsStream(sProperties);

		if (in != null) {
			Properties props = new Properties();

			try {
				props.load(in);
				String http = props.getProperty(pro_str);
				if(http != null && http.equalsIgnoreCase("TRUE")) {
					blockhttp = false;					
				}

				String ldap = props.getProperty(ldap_str);
				if(ldap != null && ldap.equalsIgnoreCase("TRUE")) {
					ldapauthenticate = true;					
				}
			} catch (IOException io) {
			}
		} else {
			logger.info("protocol configuration file "+"'"+sProperties+"'" + " not found.");
		}
	}
	/**
	 * This procedure return false if the existing connection is not valid
	 */
	private boolean isValidConnection(Connection con) {
		// The probe query is set before the null check, and a successful probe leaves rpmQuery
		// bound to con as a side effect that setConnection relies on.
		rpmQuery.setSelectQuery("SELECT COUNT(*) FROM DUAL");

		if (con == null) {
			return false;
		} else {
			try {
				rpmQuery.setConnection(con);
				rpmQuery.select();
				rpmQuery.clean();
			} catch (Exception e) {
				logger.error("Connection are closed/corrupted");
				rpmQuery.clean();
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the new session id only after a valid connection is obtained; with blockhttp set,
	 * the servlet request is pulled from the Axis MessageContext and any scheme other than https
	 * is rejected before a database session is created.
	 */
	public String connect(String repository) throws Exception {
		logger.info("Connect function start");
		MessageContext mc = MessageContext.getCurrentContext();
		logger.info("Get MessageContext handle");
		if(blockhttp){
			HttpServletRequest req = (HttpServletRequest)mc.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);
			logger.info("req.getscheme : "+req.getScheme());
			if(!req.getScheme().equalsIgnoreCase("https")) {
				throw new Exception("Access to the RPMPJC web service using "
						+ req.getScheme() + " protocol is not permitted. Connections must use https protocol.");				
			}
		}

		rpmsession = new RPMSession();
		if (!this.setConnection(repository)) {
			throw new Exception(
					"Can not connect to data repository : " + repository);
		}

		// Masking with Long.MAX_VALUE clears the sign bit, so the id is non-negative and its
		// decimal string never starts with a minus sign.
		Long sessionid = new Long(sessionRandom.nextLong() & Long.MAX_VALUE);
		// All three maps are filled under one lock so ClearTask and other calls never see a
		// session id in timerlist without its session and query.
		synchronized (timerlist) {
			sess.put(String.valueOf(sessionid), rpmsession);
			qu.put(String.valueOf(sessionid), rpmQuery);
			timerlist.put(String.valueOf(sessionid), String.valueOf(System.currentTimeMillis()));
		}
		return String.valueOf(sessionid);
	}

	/**
	 * Throws for an unknown id; otherwise closes both cursors, cleans the query and disconnects
	 * the session, ignoring their failures so that every map entry is still removed.
	 */
	public void disconnect(String sessionid) throws Exception {
		synchronized (timerlist) {
			if (!timerlist.containsKey(sessionid))
				throw new Exception("Invalid session ID");

			rsselect = (ResultSet) rsselectlist.get(sessionid);
			DbUtil.close(rsselect);
			rsselect = null;
			rsselectlist.remove(sessionid);

			rssp = (ResultSet) rssplist.get(sessionid);
			DbUtil.close(rssp);
			rssp = null;
			rssplist.remove(sessionid);

			rpmQuery = (Query) qu.get(sessionid);
			if (rpmQuery != null)
				try {
					rpmQuery.clean();
				} catch (Exception ex) {
				} finally {
				}
			qu.remove(sessionid);

			rpmsession = (RPMSession) sess.get(sessionid);
			if (rpmsession != null)
				try {
					rpmsession.disconnect();
				} catch (Exception ex) {
				} finally {
				}
			sess.remove(sessionid);
			timerlist.remove(sessionid);
		}

	}

	/**
	 * Paging contract: numberofrows of -1 runs query and returns up to 100 rows, any other value
	 * continues the cursor kept for the session; the result is column names, then a row of page
	 * size plus END or MORE, then the data rows.
	 */
	public String[][] select(String sessionid, String query, int numberofrows)
			throws Exception {
		ArrayList list = null;
		boolean isLastSelect = false;
		boolean isDb2 = true;

		synchronized (timerlist) {
			if (!timerlist.containsKey(sessionid))
				throw new Exception("Invalid session ID");

			rpmsession = (RPMSession) sess.get(sessionid);
		}
		// Reached only if the id is in timerlist but has no session stored; callers then get null
		// instead of an array.
		if (rpmsession == null) {
			return null;
		}

		if (!isValidConnection(rpmsession.getConnection())) {
			throw new Exception(
					"Can not connect to data repository : " + rpmsession.dsn);
		}

		// Refreshing the timestamp here keeps an active session from being cleared by ClearTask.
		synchronized (timerlist) {
			timerlist.remove(sessionid);
			timerlist.put(sessionid, String.valueOf(System.currentTimeMillis()));

			rpmQuery = (Query) qu.get(sessionid);
		}
		try {
			ArrayList listdata = new ArrayList();
			int cols;

			// A new query first closes any cursor left from an earlier unfinished select for this
			// session.
			if (numberofrows == -1) {
				synchronized (timerlist) {
					rsselect = (ResultSet) rsselectlist.get(sessionid);
					DbUtil.close(rsselect);
					rsselect = null;
					rsselectlist.remove(sessionid);
				}

				if (rpmQuery == null) {
					rpmQuery = new Query();
				}
				rpmQuery.clean();

				// The pool reporting isDB(1) selects DB2 handling and isDB(2) selects Oracle
				// handling; if it reports neither, the select returns null without running the
				// query.
				if (ConnectionManager.getConnectionPool("RPMDATASOURCE").isDB(
						1)) {
					rpmQuery.setDatabase("DB2");
					logger.debug("Database found: DB2");
					isDb2 = true;
				} else if (ConnectionManager.getConnectionPool("RPMDATASOURCE")
						.isDB(2)) {
					rpmQuery.setDatabase("ORACLE");
					logger.debug("Database found: ORACLE");
					isDb2 = false;
				} else {
					logger.debug("Could not identify the database.");
					return null;
				}

				rpmQuery.setSelectQuery(query);
				logger.debug("Query " + query);
				rsselect = rpmQuery.select();

				list = new ArrayList();
				cols = printMetaData(list, rsselect);
				// first() positions on the first row because printResultSet reads the current row
				// before advancing; an empty result is marked as the last page with no data rows.
				if (rsselect.first())
					isLastSelect = printResultSet(listdata, rsselect, 100, isDb2);
				else {
					isLastSelect = true;
				}
				// The cursor is stored even when finished; the finally block below removes and
				// closes it in that case.
				synchronized (timerlist) {
					rsselectlist.put(String.valueOf(sessionid), rsselect);
				}
			} else {
				// Continuation calls read from the stored cursor, which printResultSet left on the
				// first unread row of the previous page.
				synchronized (timerlist) {
					rsselect = (ResultSet) rsselectlist.get(sessionid);
				}

				if (rsselect == null)
					throw new SQLException("Session resultset is lost");

				list = new ArrayList();
				cols = printMetaData(list, rsselect);
				isLastSelect = printResultSet(listdata, rsselect, numberofrows, isDb2);
			}

			// The count row goes after the header and before the data, so clients find it at index
			// 1.
			printRowNumber(list, listdata.size(), cols, isLastSelect);
			list.addAll(listdata); 
		} catch (SQLException e) {
			logger.error("Problem performing select.", e);
			throw e;

		} finally {
			// Only a completed result releases the cursor and cleans the query; a MORE page keeps
			// both for the next call.
			if (isLastSelect) {
				synchronized (timerlist) {
					try {
						rsselect = (ResultSet) rsselectlist.get(sessionid);
						if (rsselect != null)
							rsselect.close();
					} catch (SQLException e) {
					}
					rsselectlist.remove(sessionid);
				}
				rpmQuery.clean();
			}
		}

		return arrayListToArrayString(list);
	}

	/**
	 * Connects the current session to the repository, retrying with a new
	 * session if the resulting connection is not valid
	 * @param repository
	 * @return false if the retry could not connect
	 */

	private boolean setConnection(String repository) {
		// A failure of the first connect attempt is ignored here; the validity check below decides
		// whether to retry.
		try {
			rpmsession.connect(repository);
		} catch (Exception ex1) {
		} finally {
		}

		Connection con = rpmsession.getConnection();

		// On success the session's connection is also the one rpmQuery uses; on failure the
		// session is cleaned and replaced and a second connect is tried, whose exception makes the
		// method return false.
		if (isValidConnection(con)) {
			rpmQuery.setConnection(con);
		} else {
			rpmsession.clean();
			rpmsession = new RPMSession();

			try {
				rpmsession.connect(repository);
			} catch (Exception ex2) {
				return false;
			} finally {
			}

			rpmQuery.setConnection(rpmsession.getConnection());
		}

		return true;
	}

	/**
	 * Expects rs already on a row and appends up to numberofrows rows to rowsArray; returns true
	 * when the cursor runs out and false when the limit stops it.
	 */
	private boolean printResultSet(ArrayList rowsArray, ResultSet rs,
			int numberofrows, boolean isDB2) throws SQLException {

		ResultSetMetaData metaData = rs.getMetaData();
		int numColumns = metaData.getColumnCount();

		int row = 0;
		// A do-while is needed because the current row is read before next(); when the limit is
		// hit after next() moved to an unread row, that row is left for the next page. With 101
		// rows and a limit of 100, the 101st row stops the loop and MORE is reported; with exactly
		// 100, next() fails and END is reported.
		do {
			if (row >= numberofrows) {
				return false;
			}
			String[] array = new String[numColumns];
			String value;

			for (int i = 0; i < numColumns; i++) {
				value = null;
				//Build and add an array to the arrayList for this row and add the row to the arraylist for the resultset.
				logger.debug("About to look for DB...");
				if (isDB2) {
					value = rs.getString(i + 1);
					logger.debug("DB2 Resultset: " + value);
				} else {
					// On Oracle, DATE and TIMESTAMP columns are read as date/time objects and
					// turned into strings, and CLOB columns are read whole; a null or empty CLOB
					// becomes an empty string, not null.
					if (metaData.getColumnType(i + 1) == oracle.jdbc.OracleTypes.DATE) {
						java.sql.Date d = rs.getDate(i + 1);
						if (d != null)
							value = d.toString();

					} else if (metaData.getColumnType(i + 1) == oracle.jdbc.OracleTypes.TIMESTAMP) {
						java.sql.Timestamp t = rs.getTimestamp(i + 1);
						if (t != null)
							value = t.toString();

					} else if (metaData.getColumnType(i + 1) == oracle.jdbc.OracleTypes.CLOB) {
						Clob oclob = null;

						try {
							// The CLOB is closed in finally whether or not reading it succeeded.
							oclob = (oracle.sql.CLOB) com.ibm.rpm.rpmservlets.Utilities.unWrap(rs.getObject(i + 1));

							if (oclob != null && oclob.length() != 0) {

								long length = oclob.length();
								if (length > 0) {
									String clobString = 
										((oracle.sql.CLOB)oclob).getSubString(1, (int) length);
									value = clobString;
								} else {
									value = "";
								}
							} else {
								value = "";
							}
						} finally {
							if (oclob instanceof oracle.sql.CLOB) {
								oracle.sql.CLOB clob = (oracle.sql.CLOB) oclob;
								DbUtil.close(clob);
								clob = null;
							}

							oclob = null;
						}
					} else {
						value = rs.getString(i + 1);
					}
				}
				array[i] = replaceSpecialChars(value);
				logger.debug("Before replaceSpecialChars: " + value
						+ " after: " + array[i]);
			}
			rowsArray.add(array);
			array = null;
			row++;
		} while (rs.next());

		return true;
	}

	/**
	 * Adds one row of escaped column names and returns the column count, or -1 when the driver
	 * gives no metadata.
	 */
	private int printMetaData(ArrayList rowsArray, ResultSet rs)
			throws SQLException {
		ResultSetMetaData metaData = rs.getMetaData();
		if (metaData == null)
			return -1;

		int numColumns = metaData.getColumnCount();
		String[] array = new String[numColumns];

		for (int i = 0; i < numColumns; i++) {
			array[i] = replaceSpecialChars(metaData.getColumnName(i + 1));
		}

		rowsArray.add(array);

		return numColumns;
	}

	/**
	 * The row is at least two wide so it can hold both the count and the flag; with one column or
	 * -1 columns it is still two entries long.
	 */
	private void printRowNumber(ArrayList rowsArray, int size, int cols,
			boolean nomore) throws SQLException {
		int numColumns = cols;
		if (numColumns < 2)
			numColumns = 2;

		String[] array = new String[numColumns];
		array[0] = String.valueOf(size);

		if (nomore)
			array[1] = "END";
		else
			array[1] = "MORE";

		rowsArray.add(array);
	}

	/**
	 * An empty or null list yields one null row; otherwise the second dimension follows the first
	 * row's length, though toArray stores the row arrays themselves, so rows of other lengths keep
	 * their own length.
	 */
	private String[][] arrayListToArrayString(ArrayList list) {
		if (list == null || list.size() == 0)
			return new String[1][];

		String[][] array = new String[list.size()][((String[]) list.get(0)).length];

		list.toArray(array);

		list = null;

		return array;
	}

	/**
	 * Takes the text between the first space and the first parenthesis of the trimmed call,
	 * upper-cased; for "call sp_logon('user1','pw',1)" it returns "SP_LOGON", and without a
	 * parenthesis it returns an empty string.
	 */
	private String getProcName(String storedProc) {

		String ProcName = "";

		if (storedProc.indexOf("(") > 0)
			ProcName = storedProc.trim().substring(storedProc.trim().indexOf(" "),
					storedProc.trim().indexOf("(")).toUpperCase().trim();

		return ProcName;
	}

	/**
	 * Returns the first argument between the parenthesis and the first comma with one surrounding
	 * quote stripped each side, so "call SP_LOGON('user1','pw',1)" gives "user1".
	 */
	private String getLogonName(String storedProc) {

		String Value = "";

		if (storedProc.indexOf("(") > 0 && storedProc.indexOf(",") > 0)
			Value = storedProc.substring(storedProc.indexOf("(") + 1,
					storedProc.indexOf(",")).trim();

		// Remove any ' characters from the string
		if (Value.startsWith("'"))
			Value = Value.substring(1);
		if (Value.endsWith("'"))
			Value = Value.substring(0, Value.length() - 1);

		return Value;
	}

	/**
	 * Returns the text between the first and second commas, trimmed and with single quotes
	 * stripped at either end, so the same call gives "pw"; with no second comma the result is
	 * empty.
	 */
	private String getLogonPassword(String storedProc) {

		String Value = "";
		String NameValues = "";

		if (storedProc.indexOf(",") > 0) {
			NameValues = storedProc.substring(storedProc.indexOf(",") + 1,
					storedProc.length());
			if (NameValues.indexOf(",") > 0)
				Value = NameValues.substring(0, NameValues.indexOf(",")).trim();

			// Remove any ' characters
			if (Value.startsWith("'"))
				Value = Value.substring(1);
			if (Value.endsWith("'"))
				Value = Value.substring(0, Value.length() - 1);
		}

		return Value;
	}

	/**
	 * Follows the same -1-starts, otherwise-continues paging as select, keeping its cursor in
	 * rssplist so a select and a stored procedure can be paged in one session at once.
	 */
	public String[][] storedProcedure(String sessionid, String storedProc,
			int numberofrows) throws Exception {
		ArrayList list = null;
		boolean isLastSP = false;
		boolean isDB2 = false;

		synchronized (timerlist) {
			if (!timerlist.containsKey(sessionid))
				throw new Exception("Invalid session ID");

			rpmsession = (RPMSession) sess.get(sessionid);
		}
		if (rpmsession == null) {
			return null;
		}

		if (!isValidConnection(rpmsession.getConnection())) {
			throw new Exception(
					"Can not connect to data repository : " + rpmsession.dsn);
		}

		synchronized (timerlist) {
			timerlist.remove(sessionid);
			timerlist.put(sessionid, String.valueOf(System.currentTimeMillis()));

			rpmQuery = (Query) qu.get(sessionid);
		}
		try {
			ArrayList listdata = new ArrayList();
			int cols;

			if (numberofrows == -1) {
				synchronized (timerlist) {
					rssp = (ResultSet) rssplist.get(sessionid);
					DbUtil.close(rssp);
					rssp = null;
					rssplist.remove(sessionid);
				}

				if (rpmQuery == null) {
					rpmQuery = new Query();
				}
				rpmQuery.clean();

				// Unlike select, an unrecognised database does not stop the call; isDB2 stays
				// false and Oracle-style column reading is used.
				if (ConnectionManager.getConnectionPool("RPMDATASOURCE").isDB(
						1)) {
					rpmQuery.setDatabase("DB2");
					isDB2 = true;
				} else if (ConnectionManager.getConnectionPool("RPMDATASOURCE")
						.isDB(2)) {
					rpmQuery.setDatabase("ORACLE");
					isDB2 = false;
				}

				String procName = getProcName(storedProc);
				// Logon calls carry the password, so only their name is logged
				logger.info(procName.equals(LOGONSP) ? procName : storedProc);
				// With LDAP enabled, an SP_LOGON call is authenticated outside the database and,
				// on success, replaced by a call to SP_LOGON_SECURITY that carries only the user
				// name.
				if(getProcName(storedProc).equals(LOGONSP) && ldapauthenticate){
					String handle = null;
					String username = getLogonName(storedProc);
					logger.debug("Logging in user: " + username);
					String password = getLogonPassword(storedProc);
					if(password==null){password="";}
					try {
						AuthListener authlistener = new AuthListener();
						AuthController authcontrol = authlistener.getAuthController();
						handle = authcontrol.authenticate(username, password);
						// Keeps the first word of the original call, so "call
						// SP_LOGON('user1','pw',1)" becomes "call
						// SP_LOGON_SECURITY('user1',null,481)".
						storedProc = storedProc.trim().substring(0,storedProc.trim().indexOf(" "))+" "+
						LOGONSP+"_SECURITY('"+username+"',null,481)";
					} catch (AuthControllerException ex1) {
						logger.error("PjC Authentication Failure");
						throw new RPMException(ex1.getErrorCode());
					}

					// A null handle without an exception is also treated as a failed login.
					if (handle == null) {
						logger.error("User "+ username +" failed authentication, SP_LOGON call will not proceed!");
						throw new RPMException(ERRORS.INVALID_LOGIN);
					} else {
						logger.debug("User "+ username +" Authenticated using handle:"+handle);
					}
				}

				rpmQuery.setStoreProcedureQuery(storedProc);
				rssp = rpmQuery.executeStoreProcedure();

				list = new ArrayList();
				cols = printMetaData(list, rssp);

				// next() moves onto the first row because printResultSet reads the current row
				// before advancing.
				if (rssp.next()) {
					isLastSP = printResultSet(listdata, rssp, 100, isDB2);
				} else {
					isLastSP = true;
				}
				synchronized (timerlist) {
					rssplist.put(String.valueOf(sessionid), rssp);
				}
			} else {
				synchronized (timerlist) {
					rssp = (ResultSet) rssplist.get(sessionid);
				}

				if (rssp == null)
					throw new SQLException("Session resultset is lost");
				// Continuation calls look up the database type again, since isDB2 starts false on
				// each call.
				isDB2 = ConnectionManager.getConnectionPool("RPMDATASOURCE").isDB(1);

				list = new ArrayList();
				cols = printMetaData(list, rssp);
				isLastSP = printResultSet(listdata, rssp, numberofrows, isDB2);
			}

			printRowNumber(list, listdata.size(), cols, isLastSP);
			list.addAll(listdata); 

		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// A completed procedure result commits the session's connection before its cursor is
			// closed and removed.
			if (isLastSP) {
				synchronized (timerlist) {
					try {
						rpmQuery.getConnection().commit();
						rssp = (ResultSet) rssplist.get(sessionid);
						DbUtil.close(rssp);
						rssp = null;
					} catch (SQLException e) {
					}
					rssplist.remove(sessionid);
				}
				rpmQuery.clean();
			}
		}

		return arrayListToArrayString(list);
	}

	/**
	 * Escapes the characters listed below as named entities, drops the 0x12 character, keeps other
	 * characters below 0x7f and writes the rest as numeric references; "a<b" becomes "a&lt;b", 'é'
	 * becomes "&#233;", and null becomes an empty string.
	 */
	private String replaceSpecialChars(String sp) {
		StringBuffer retstr = new StringBuffer();
		if (sp != null) {
			for (int i = 0; i < sp.length(); i++) {
				char c = sp.charAt(i);

				switch (c) {
				case '&':
					retstr.append("&amp;");
					break;
				case '<':
					retstr.append("&lt;");
					break;
				case '>':
					retstr.append("&gt;");
					break;
				case '"':
					retstr.append("&quot;");
					break;
				case '\'':
					retstr.append("&apos;");
					break;
				case '`':
					retstr.append("&bpos;");
					break;
				case 0x12:
					retstr.append("");
					break;
				default:
					if (c < 0x7f)
						retstr.append(c);
					else
						retstr.append("&#" + Integer.toString((int) c) + ';');
				}
			}
		}

		return retstr.toString();
	}

	/**
	 * <P>
	 * Periodically clears sessions that have been idle longer than INTERVAL
	 */
	static class ClearTask extends TimerTask {
		public ClearTask() {
		}

		public void run() {
			logger.info("Clear is running");
			synchronized (timerlist) {
				String sessionid = null;
				String time = null;

				// Copying the keys to an array lets entries be removed from timerlist while
				// looping.
				String[] sessionids = new String[timerlist.size()];
				logger.info("Sessionid List size : " + sessionids.length);
				timerlist.keySet().toArray(sessionids);

				Long lasttime = null;
				Long timenow = new Long(System.currentTimeMillis());
				for (int i = 0; i < sessionids.length; i++) {
					time = (String) timerlist.get(sessionids[i]);
					lasttime = new Long(time);
					logger.info("Time Now : " + timenow);
					logger.info("Last Time :" + time);
					logger.info("Diff : " + (timenow.longValue() - lasttime.longValue()));

					// A session is cleared only when its idle time strictly exceeds INTERVAL;
					// clearing mirrors disconnect, closing both cursors, cleaning the query,
					// disconnecting the session and removing it from all maps.
					if ((timenow.longValue() - lasttime.longValue()) > INTERVAL) {
						ResultSet rs = null;
						Query query = null;
						RPMSession session = null;

						sessionid = sessionids[i];
						logger.info("Session is cleared : " + sessionid);

						rs = (ResultSet) rsselectlist.get(sessionid);
						DbUtil.close(rs);
						rs = null;
						rsselectlist.remove(sessionid);

						rs = (ResultSet) rssplist.get(sessionid);
						DbUtil.close(rs);
						rs = null;
						rssplist.remove(sessionid);

						query = (Query) qu.get(sessionid);
						if (query != null)
							try {
								query.clean();
							} catch (Exception ex) {
							} finally {
							}
						qu.remove(sessionid);

						session = (RPMSession) sess.get(sessionid);
						if (session != null)
							session.disconnect();
						sess.remove(sessionid);
						timerlist.remove(sessionid);
					}
				}
			}
		}
	}
}
