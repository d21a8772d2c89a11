/*
 * Serves a binary request protocol over HTTP PUT and POST. The body is read as an RPMRequests
 * batch, each stored-procedure or BLOB request in it runs in order on one pooled connection
 * through a Query, and the collected RPMResultSets go back as an RPMNonSerialResultSets on a
 * stream that may be compressed. Temporary ids starting with "%" are mapped to the GUIDs that
 * earlier inserts in the same batch produce, so later requests can refer to rows the client has
 * not seen yet. GET returns an HTML page with query statistics, connection pool listings and links
 * that mark the server available or unavailable. Static fields hold state that every instance
 * shares: the availability flag checked by doPut, the servlet configuration, a cached data-field
 * result and the client properties. An optional keep-alive timer writes to the same response
 * stream, so most response paths in doPut cancel it before writing.
 */
package com.ibm.rpm.servlets;

import com.ibm.rpm.InstanceFactory;
import com.ibm.rpm.InstanceFactoryException;
import com.ibm.rpm.SPListener;
import com.ibm.rpm.comm.DEFINES;
import com.ibm.rpm.comm.ERRORS;
import com.ibm.rpm.comm.RPMBLOBRequest;
import com.ibm.rpm.comm.RPMBLOBResult;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.comm.RPMNonSerialResultSets;
import com.ibm.rpm.comm.RPMRequests;
import com.ibm.rpm.comm.RPMResult;
import com.ibm.rpm.comm.RPMResultSets;
import com.ibm.rpm.comm.RPMSPRequest;
import com.ibm.rpm.core.Query;
import com.ibm.rpm.core.RPMServerResult;
import com.ibm.rpm.core.RPMServletConfig;
import com.ibm.rpm.core.SPObj;
import com.ibm.rpm.servutil.ConfigReaderUtil;
import com.ibm.rpm.servutil.NameValue;
import com.ibm.rpm.servutil.NameValueList;
import com.ibm.rpm.servutil.RPMLogger;
import com.ibm.rpm.servutil.SerialStream;
import com.ibm.rpm.servutil.general.Swatch;
import com.ibm.rpm.servutil.jdbc.ConnectionObject;
import com.ibm.rpm.servutil.jdbc.ConnectionPool;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Timer;
import java.util.Vector;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.sql.BLOB;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PMOServlet extends HttpServlet implements ERRORS {

	private static final long serialVersionUID = -2724948016848545374L;
	/**
	 * Cached result of the data-field load and the database change time it matched. loadDataFields
	 * reads and replaces both, and because the fields are static every servlet instance shares one
	 * cache.
	 */
	private static RPMResult dataFields = null;
	private static Date dataFieldsLastChange = null;
	private static Properties m_properties;
	/**
	 * Availability flag shared by all instances. doPut rejects every request with
	 * RPMFFICE40_TEMPORARLY_DOWN while it is true, and doGet sets or clears it through os=srvu and
	 * os=srva.
	 */
	private static boolean mServerIsDown = false;
	/**
	 * Created and initialized by the first constructor that finds it null. The getters below fall
	 * back to fixed defaults while it is null or not initialized.
	 */
	protected static RPMServletConfig sConfig = null;
	private static Vector vx = new Vector();
	/**
	 * Filled lazily from the CLIENT_PROPERTIES_FILE resource on the first lookup in
	 * getRecommendedClientBuildProperties, then kept for the life of the class.
	 */
	private static java.util.Properties recommendedClientBuildProperties = new java.util.Properties();
	/**
	 * Resource name and the two keys read from it. The key values reach logon results through
	 * getRecommendedClientBuild and getRecommendedClientVersion.
	 */
	private static String CLIENT_PROPERTIES_FILE = "client.properties";
	private static String CLIENT_BUILD = "client.build";
	private static String CLIENT_VERSION = "client.version";
	
	/**
	 * Column names in a logon result whose row 1 cells processQuery overwrites with the
	 * recommended client build and version.
	 */
	private static String CLIENT_BUILD_NUMBER = "CLIENT_BUILD_NUMBER";
	private static String CLIENT_VERSION_NUMBER = "CLIENT_VERSION_NUMBER";
	/**
	 * Procedure names that isLogonStoredProcedure treats as a logon; they are compared trimmed and
	 * case-insensitively.
	 */
	private static String SP_LOGON_SECURITY = "SP_LOGON_SECURITY";
	private static String SP_LOGON = "SP_LOGON";

	  static Log logger = LogFactory.getLog(PMOServlet.class);
	/**
	 * Commits and releases the first nCon connections in vec, so nCon must not exceed vec.size().
	 * A connection is committed only when it is open and not in auto-commit; each one is then
	 * switched back to auto-commit and closed. An SQLException is logged and ends the loop, so
	 * connections after the failing one are left as they were.
	 */
	public static void doCommit(int nCon, Vector vec) {
		try {
			for (int i = 0; i < nCon; i++) {
				Connection con = (Connection) vec.elementAt(i);
				if (!con.isClosed() && !con.getAutoCommit()) {
					con.commit();
				}
				con.setAutoCommit(true);
				con.close();
			}
		}
		catch (SQLException e) {
		  logger.error(e.getMessage(),e);
		}
	}

	/**
	 * Same walk as doCommit, but it rolls back the open, non-auto-commit connections before
	 * restoring auto-commit and closing each one. The first SQLException is logged and stops the
	 * loop.
	 */
	public static void doRollback(int nCon, Vector vec) {
		try {
			for (int i = 0; i < nCon; i++) {
				Connection con = (Connection) vec.elementAt(i);
				if (!con.isClosed() && !con.getAutoCommit()) {
					con.rollback();
				}
				con.setAutoCommit(true);
				con.close();
			}
		}
		catch (SQLException e) {
		  logger.error(e.getMessage(),e);
		}
	}

	/**
	 * Instance logger passed to the queries built in processTempTables. doPut declares its own
	 * local logger with the same name and replaces it with the pool's logger, so the two can
	 * differ.
	 */
	private RPMLogger mRPMLogger = new RPMLogger();
	boolean seperateLog = false;

	/**
	 * The client's Zip header selects the compression of the request body: "G" for gzip, "D" for
	 * deflate, "N" for none. A missing or different value matches none of these three checks.
	 */
	public final static boolean isGZipped(HttpServletRequest req) {
		return "G".equals(req.getHeader("Zip"));
	}

	public final static boolean isDeflated(HttpServletRequest req) {
		return "D".equals(req.getHeader("Zip"));
	}

	public final static boolean isUncompressed(HttpServletRequest req) {
		return "N".equals(req.getHeader("Zip"));
	}

	/**
	 * The first instance creates the shared configuration and tries to initialize it. Any failure
	 * is swallowed, which leaves sConfig non-null but possibly uninitialized. Later instances skip
	 * this block, and the getters check isInitialized() before using it.
	 */
	public PMOServlet() {
		if (sConfig == null) {
			sConfig = new RPMServletConfig();
			try {
				sConfig.initialize();
			}
			catch (Exception e) {
			}
		}
	}

	/**
	 * Runs SP_IS_LOGGED_ON with the session id and expects "0" in column 1 of the first row. No
	 * row, a null value or any other text throws RPMException with USER_NOT_LOGIN. The query is
	 * closed in the finally block on both outcomes.
	 */
	protected void checkIsLoggedIn(String sessionId, Query q)
			throws SQLException, ServletException {
		try {
			q.setProcName("SP_IS_LOGGED_ON");
			q.addString(sessionId);
			q.executeQuery();
			String error = q.next() ? q.getStringValue(1) : null;
			if (error == null || !error.equals("0")) {
				throw new RPMException(ERRORS.USER_NOT_LOGIN);
			}
		}
		finally {
			q.close();
		}
	}

	/**
	 * Closes the query and hands the connection object back to its pool. Each step is skipped when
	 * its arguments are null, so it can run from a finally block after a partial setup. Clearing q
	 * only affects the local parameter.
	 */
	protected final void cleanup(ConnectionPool cp, ConnectionObject c, Query q) {
		if (q != null) {
			q.close();
			q = null;
		}

		if (cp != null && c != null) {
			cp.close(c);
		}
	}

	// Doubles single quotes so the value stays inside an SQL string literal.
	private static String sqlText(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}

	// Re-quotes a value that already starts with a single quote.
	private static String sqlQuoted(String value) {
		String inner = value;
		// Only a trailing quote triggers stripping, and then both the first and last characters
		// go: "'ab'c'" becomes inner "ab'c", then "ab''c", and is returned as "'ab''c'". A value
		// with no trailing quote keeps its leading quote inside, so "'abc" comes back as
		// "'''abc'".
		if (inner.length() > 1 && inner.endsWith("'")) {
			inner = inner.substring(1, inner.length() - 1);
		}
		return "'" + sqlText(inner) + "'";
	}

	// Escapes text that is written into the HTML status page.
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(text.length());
		// Replaces the five HTML-special characters one by one and copies everything else, so "a<b
		// & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". Null input returns null.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Builds the HTML status page. Parameter o picks a view (qs, dsn, ldsnns, ldsnws, killcon) and
	 * os picks a state change (srva, srvu). The menu is written first, then the view, then the
	 * state change, so the Server State line shows the state from before the change this same
	 * request makes.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		// Killing a connection and changing the server state need the web UI log-in that the
		// AuthorizationFilter checks for (RPMSessionID in the session)
		HttpSession session = request.getSession(false);
		if (("killcon".equals(request.getParameter("o")) || "srva".equals(request.getParameter("os")) || "srvu".equals(request.getParameter("os")))
				&& (session == null || session.getAttribute("RPMSessionID") == null)) {
			// The request is refused before any output is written, so no partial page goes out.
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
			return;
		}
		// Shared list of per-procedure statistics kept by Query; only the qs view reads it.
		java.util.Vector sp = com.ibm.rpm.core.Query.getVec();
			response.setContentType("text/html");
			// An "expires: now" header so browsers do not serve a cached copy of a page whose
			// content changes.
			response.setHeader("expires", "now");
			PrintWriter out = response.getWriter();
			out.print("<html><head><title>IBM Rational Portfolio Manager</title></head><body>");
			out.print("<h1>Welcome to IBM Rational Portfolio Manager</h1><br><br>");
			out.print("Please use your IBM Rational Portfolio Manager client to access this repository.<br>");
			out.print("If you need further assistance please contact your administrator or technical support person.<br><br>");

			// A bare GET with neither parameter gets only the welcome text. Any o or os value also
			// shows the state line and the menu.
			if (request.getParameter("o") != null || request.getParameter("os") != null) {
				out.print("<b>Server State:</b> " + (!mServerIsDown ? "Available" : "Unavailable") + "<br><br>");
				if (request.getParameter("os") != null) {
					out.print("Make server: ");
					// The link offers the opposite of the current state: os=srva while the server
					// is down, os=srvu while it is up.
					if (mServerIsDown) {
						out.print("<a href='");
						out.print(request.getRequestURI());
						out.print("?os=srva'>Available</a><br>");
					}
					else {
						out.print("<a href='");
						out.print(request.getRequestURI());
						out.print("?os=srvu'>Unavailable</a><br>");
					}
				}

				out.print("<a href='");
				out.print(request.getRequestURI());
				out.print("?o=qs'>Query Statistics</a><br>");

				out.print("<a href='");
				out.print(request.getRequestURI());
				out.print("?o=dsn'>List DSNs</a><br>");

				out.print("");

				out.print("<br>");

			}
			if ("qs".equals(request.getParameter("o"))) {
				out.print("<b>Stored Procedures</b><br>");
				out.print("<TABLE cellSpacing=1 cellPadding=1 width=\"100%\" border=1>");
				out.print("<TR><TD> Stored Procedure  </TD><TD>  Min </TD><TD> Max </TD><TD> Average </TD><TD> Calls </TD><TD> Query </TD></TR>");
				SPObj spObject2;
				// Each element of the statistics vector is an SPObj. Its name, minimum, maximum,
				// average, call count and query text fill one table row.
				for (int i = 0; i < sp.size(); i++) {
					spObject2 = new SPObj();
					spObject2 = (SPObj) sp.elementAt(i);

					out.print("<TD>" + spObject2.SP_Name + "</TD>");
					out.print("<TD>" + spObject2.minTime + "</TD>");
					out.print("<TD>" + spObject2.maxTime + "</TD>");
					out.print("<TD>" + spObject2.avgTime + "</TD>");
					out.print("<TD>" + spObject2.calls + "</TD>");
					out.print("<TD>" + spObject2.queryStr + "</TD>");
					out.println("</TR>");

				}
				out.println("</TABLE>");
			}
			else if ("dsn".equals(request.getParameter("o"))) {
				// Lists every datasource name with two links that pass it back as p1: ldsnns shows
				// pooled connections without query text, and ldsnws shows them with it.
				java.lang.String[] dsns = ConnectionManager.getDataSourceNames();
				out.print("<b>DSN Names</b><br><ul>");
				for (int i = 0; i < dsns.length; i++) {
					out.print("<li>");
					out.print(dsns[i]);
					out.print("&nbsp;&nbsp;<a href='");
					out.print(request.getRequestURI());
					out.print("?o=ldsnns&p1=" + dsns[i] + "'>[List]</a>");
					out.print("&nbsp;&nbsp;<a href='");
					out.print(request.getRequestURI());
					out.print("?o=ldsnws&p1=" + dsns[i] + "'>[List Full]</a>");
					out.print("</li>");
				}
				out.print("</ul>");
			}
			else if ("ldsnns".equals(request.getParameter("o"))
					|| "ldsnws".equals(request.getParameter("o"))) {
				// ldsnws selects the WithQuery rendering, which adds each connection's last query;
				// ldsnns uses NoQuery.
				boolean _sql = "ldsnws".equals(request.getParameter("o"));
				com.ibm.rpm.servutil.jdbc.ConnectionPool _pool = ConnectionManager.getConnectionPool(request
						.getParameter("p1"));
				out.print("<b>Connection Pool:</b> ");
				out.print(escapeHtml(request.getParameter("p1")));
				out.print("<br>Pool Info: <br>");
				out.print(_pool.getPoolData());
				out.print("<br><TABLE cellSpacing=1 cellPadding=1 width='100%' border=1>");
				out.print("<CAPTION>Pooled Connections</CAPTION>");
				out.print("<TR><TD> connection  </TD><TD>  INUse </TD><TD> lastAccess Time </TD><TD> UseCount </TD><TD> Time Laps </TD><TD> LastQuery </TD></TR>");
				ConnectionObject co;
				// Idle pooled connections are rendered without a time argument, while the in-use
				// ones below receive the current time in milliseconds. Null vectors are skipped,
				// which leaves that table empty.
				if (_pool.getPoolVector() != null)
					for (int i = 0; i < _pool.getPoolVector().size(); i++) {
						co = (ConnectionObject) _pool.getPoolVector().elementAt(i);
						if (!_sql)
							out.print(co.NoQuery());
						else
							out.print(co.WithQuery());
					}
				out.print("</TABLE>");

				out.print("<br><TABLE cellSpacing=1 cellPadding=1 width='100%' border=1>");
				out.print("<CAPTION>Inuse Connections</CAPTION>");
				out.print("<TR><TD> connection  </TD><TD>  INUse </TD><TD> lastAccess Time </TD><TD> UseCount </TD><TD> Time Laps </TD><TD> LastQuery </TD></TR>");
				if (_pool.getActiveConnections() != null)
					for (int i = 0; i < _pool.getActiveConnections().size(); i++) {
						co = (ConnectionObject) _pool.getActiveConnections().elementAt(i);
						if (!_sql)
							out.print(co.NoQuery(System.currentTimeMillis()));
						else
							out.print(co.WithQuery(System.currentTimeMillis()));
					}
				out.print("</TABLE>");
			}
			else if ("killcon".equals(request.getParameter("o"))) {
				// p1 names the pool and p2 is the connection index. A missing or non-numeric p2
				// makes the Integer constructor throw NumberFormatException.
				com.ibm.rpm.servutil.jdbc.ConnectionPool _pool = ConnectionManager.getConnectionPool(request
						.getParameter("p1"));
				Integer ConIndx = new Integer(request.getParameter("p2"));
				PMOServlet.logger.debug("FORCING:" + ConIndx.intValue());
				_pool.forceConnection(ConIndx);

			}

			// Clears the down flag before re-initializing every pool, so doPut accepts requests
			// again even if a pool fails to initialize. Such failures are only logged.
			if ("srva".equals(request.getParameter("os"))) {
				mServerIsDown = false;
				try {
					java.lang.String[] dsns = ConnectionManager.getDataSourceNames();
					for (int i = 0; i < dsns.length; i++) {
						ConnectionManager.getConnectionPool(dsns[i]).initialize();
					}
				}
				catch (Exception e) {
				  logger.error(e.getMessage(),e);
				}
			}
			else if ("srvu".equals(request.getParameter("os"))) {
				// Setting the flag before destroying the pools makes doPut reject new requests
				// while the pools are being torn down.
				mServerIsDown = true;
				try {
					java.lang.String[] dsns = ConnectionManager.getDataSourceNames();
					for (int i = 0; i < dsns.length; i++) {
						ConnectionManager.getConnectionPool(dsns[i]).destroy();
					}
				}
				catch (Exception e) {
				  logger.error(e.getMessage(),e);
				}
			}

			out.print("</body></html>");


	}

	/**
	 * Logs the parameter names at debug level, then hands the request to doPut, so POST and PUT
	 * share the same binary protocol.
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		Enumeration list = request.getParameterNames();
		while (list.hasMoreElements()) {
			String param = (String) list.nextElement();
			logger.debug("Param: " + param);
		}

		this.doPut(request, response);
	}

	/**
	 * Reads the request batch, chooses a connection pool, runs each request in order on one
	 * connection, commits once at the end and writes the result sets back. On failure,
	 * RPMException rolls back and sends its error, SQLException sends its vendor code, and any
	 * other exception is only logged. PMO_CANCEL and PMO_VERSION are answered without a
	 * connection, and SP_EXEC_REPORTS stops after the first request to read temporary tables. The
	 * finally block returns the connection and closes the stream.
	 */
	protected void doPut(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		Swatch allTimer = new Swatch();
		allTimer.start();
		Swatch timer = new Swatch();
		String procName = null;
		ConnectionPool conPool = null;
		Connection con = null;
		Query query = null;
		RPMResultSets resultSets = null;
		RPMResult result = null;
		// Maps a temporary "%" id to the quoted GUID its insert produced. Only later requests in
		// this same batch can use the mapping.
		Hashtable paramMap = new Hashtable();
		// Set once an interim response has been sent and the stream closed. From then on the catch
		// and finally blocks must not write to or close os again.
		boolean isMSPImport = false;
		ConnectionObject conObject=null;
		String dsnName ="";
		String lineSeperator = "\n";
        boolean reSubmitRequest = false;
        // Local logger that shadows the field. It is replaced by the pool's logger once the pool
        // is known.
        RPMLogger mRPMLogger = new RPMLogger();

		response.setContentType("application/octet-stream");

		// The input and output wrappers follow the request's compression headers. The whole batch
		// is read and the input closed before any database work starts.
		DataInputStream is = getRequestDataInputStream(request);
		DataOutputStream os = getResponseDataOutputStream(request, response);
		RPMNonSerialResultSets serialResult = new RPMNonSerialResultSets();
		timer.start();
		RPMRequests RPMReq = new RPMRequests();
		RPMReq.readDataFromInputStream(is);
		is.close();
		this.getReqInfo(request);

		resultSets = new RPMResultSets(RPMReq.getTransId());
		int KeepAliveCount=0, KeepAliveInterval=0;
		KeepAliveThread KeepAlive=null;
		Timer thekats=null;
		// Keep-alive runs only when the client sends the Keep-Alive header "Y" and the factory
		// returns a positive count and interval. A failed lookup leaves both at zero and disables
		// it. The interval is in seconds: an interval of 30 schedules the task every 30000 ms,
		// first after 100 ms, on a daemon Timer.
		if ("Y".equals(request.getHeader("Keep-Alive"))) {
		    int []k= {0,0};
		    try {
		        k=com.ibm.rpm.InstanceFactory.getKeepAliveParameters();
		    } catch (InstanceFactoryException e1) {
		        logger.debug("Problem: ",e1);
		    }
		    KeepAliveCount = k[0];
		    KeepAliveInterval = k[1];
		    if(KeepAliveCount>0 && KeepAliveInterval>0) {
			// The task is given the same response stream os, which is why each response path below
			// cancels the timer and clears KeepAlive before sendResponse writes to it.
			KeepAlive = new KeepAliveThread(os, KeepAliveCount,
					KeepAliveInterval * 1000);
			thekats=new Timer(true);
			thekats.schedule(KeepAlive,100,
					KeepAliveInterval * 1000);
		    }
		}
		try {
			// Rejects the batch before any pool is touched; the RPMException catch sends the code
			// back to the client.
			if (mServerIsDown) {
				throw new RPMException(ERRORS.RPMFFICE40_TEMPORARLY_DOWN);
			}
            Vector reqList = RPMReq.getReqList();
            // The first request decides the special flows, so the batch must hold at least one
            // request. An empty list throws and ends in the generic Exception branch.
            RPMSPRequest spReq = (RPMSPRequest) reqList.elementAt(0);
            if (spReq.getProcName() != null
            && spReq.getProcName().equals("PMO_CANCEL")) {
            	// The return still runs the finally block, which finds no Query and only flushes
            	// and closes the stream.
            	rpmCancel(resultSets, os, serialResult, spReq);
                return;
            }
            else if (spReq.getProcName() != null
                    && spReq.getProcName().equals("SP_EXEC_REPORTS")) 
            {
            	// Marks a report batch: the loop below runs only the first request, then reads the
            	// session temporary tables through processTempTables.
            	reSubmitRequest = true;
            }

            // An environment-based configuration forces "RPMDATASOURCE". Otherwise a datasource
            // registered for the procedure name wins, and the DSN sent in the request is the
            // fallback.
            if (ConfigReaderUtil.isConfigInEnvironment()) {
                dsnName = "RPMDATASOURCE";
            } 
            else {
                dsnName = InstanceFactory.getSPDatasourceListener(spReq.getProcName());
                if (dsnName == null) {
                    dsnName = RPMReq.getDSN();
                }
            }

            conPool = ConnectionManager.getConnectionPool(dsnName);

            if (conPool == null) {
                logger.fatal("ConnectionManager.getConnectionPool() " +
                        "returns NULL.");
                throw new RPMException(ERRORS.NO_CONNECTION_POOL);
            }
            // Version requests are answered from the pool itself, before any connection is taken
            // or Query built.
            if (spReq.getProcName() != null
            && spReq.getProcName().equals("PMO_VERSION")) {
            	if (KeepAlive != null) {
            		thekats.cancel();
                	KeepAlive=null;
            	}
            	rpmVersion(resultSets, os, serialResult, spReq, conPool);
                return;
            }

            // From here on, the pool's logger replaces the local default for every query in this
            // request.
            mRPMLogger=conPool.getRPMLogger();


            // A null connection is rejected below. The Query wraps the whole connection object,
            // and the finally block takes it back from the Query to return it to the pool.
            conObject = conPool.getConnection(null);
            con = conObject.con;
            if (con == null) {
                logger.error("ConnectionPool returns NULL connection to DB.");
                throw new RPMException(ERRORS.NO_CONNECTION);
            }

            
                String transid=RPMReq.getTransId();
                // The multi-result-set flag comes from the first request only, yet this one Query
                // serves every request in the batch.
                query = new Query(conObject,
                                   RPMReq.getUserName(),
                                   RPMReq.getUserID(),
                                   RPMReq.getDSN(),
                                   mRPMLogger,
                                   transid,
                                   this.isMultiRSet(spReq));
            
            reqList = RPMReq.getReqList();
            
            boolean autoCommitOn = false;
            query.resetTrial();
            // Requests run strictly in list order, because a request may refer to a "%" id that
            // only an earlier insert in the same batch has mapped in paramMap.
            for (int i = 0; i < reqList.size(); i++) {
                spReq = (RPMSPRequest) reqList.elementAt(i);
                String insId = null;
                query.setProcName(spReq.getProcName());

                procName = spReq.getProcName();


                NameValueList nvl = spReq.getNameValues();
                // SP_RES_DEP_FOR_PROJ sends an interim "Leveling release connection" response and
                // closes the stream, so the client gets its reply before the procedure runs. Its
                // parameters are mapped through getMappedId, and its result goes into resultSets
                // but is never sent. The continue skips the listener and insert-id handling.
                if (spReq.getProcName() != null
                        && spReq.getProcName().equals("SP_RES_DEP_FOR_PROJ")) {
                    isMSPImport = true;
                    serialResult
                    .setData(resultSets.getTransId(),
                            "Leveling release connection",
                            resultSets.getVectorOfRPMResults());
                	if (KeepAlive != null) {
                		thekats.cancel();
                    	KeepAlive=null;
                	}
                    sendResponse(os, serialResult, null);
                    os.flush();
                    os.close();
                    

                    if (nvl != null) {
                        for (int j = 0; j < nvl.size(); j++) {
                            query.appendParam(getMappedId(paramMap,
                                    nvl.get(j).getFormattedValue()));
                        }
                    }

                    result = processQuery(spReq, resultSets, query, paramMap);
                    result.setBrokerType(spReq.getBrokerType());
                    resultSets.addResult(result);
                    continue;
                }
                else if (spReq.getProcName() != null
                        && spReq.getProcName().equals("PMO_COMMIT_ALL")) {
                            // PMO_COMMIT_ALL runs no procedure. It switches the connection to
                            // auto-commit, so each later statement in the batch is committed as it
                            // runs, then sends an interim "MSP release connection" response and
                            // closes the stream.
                            autoCommitOn = true;
                            con.setAutoCommit(true);

                            isMSPImport = true;
                            serialResult
                            .setData(resultSets.getTransId(),
                                    "MSP release connection",
                                    resultSets.getVectorOfRPMResults());
                        	if (KeepAlive != null) {
                        		thekats.cancel();
                            	KeepAlive=null;
                        	}
                            sendResponse(os, serialResult, null);
                            os.flush();
                            os.close();
                            continue;
                        }

                // hacked is true when a listener or the PJC shortcut supplied the result;
                // processQuery is then skipped for this request.
                boolean hacked = false;
                if (nvl != null) {
                    // For a command-center request, the raw COMMAND value becomes the query text
                    // and no parameters are appended.
                    if (spReq.getAction() == DEFINES.ACTIONS.COMMAND_CENTER_EXECUTE) {
                        query.queryStr = spReq.getValue("COMMAND");
                    }
                    else {
                        hacked = false;
                        if (spReq.getProcName() != null) {
                            result = null;
                            SPListener[] listeners = null;
                            com.ibm.rpm.InstanceFactory.getInstance();
                            // Listeners registered for the procedure and datasource are called
                            // from last to first, so the result kept is the one from listeners[0].
                            // The procedure name is copied back after each call, so the query uses
                            // whatever name the request holds at that point.
                            listeners = com.ibm.rpm.InstanceFactory.getSPListeners(
                                spReq.getProcName(), dsnName);
                                if (listeners != null) {
                                    for (int it = listeners.length - 1; it >= 0; it--) {
                                        result = listeners[it].callReceived(spReq);
                                        query.setProcName(spReq.getProcName());
                                    }
                                // A null result from the final listener call means the request
                                // runs normally. Otherwise its error becomes the batch error and
                                // execution is skipped.
                                if (result == null) {
                                    hacked = false;
                                }
                                else {
                                    hacked = true;
                                    resultSets.setError(result.getError());
                                }
                            }
                            else {
                                // With no listeners, a procedure whose name starts with "PJC" gets
                                // an empty RPMResult and is not executed.
                                if (spReq.getProcName().startsWith("PJC")) {
                                    hacked = true;
                                    result = new RPMResult();
                                }
                            }
                        }

                        // Only insert, quick insert and assign requests whose own id is a "%" id
                        // record insId, so the GUID the database produces can be mapped after
                        // execution.
                        if ((spReq.getAction() == DEFINES.ACTIONS.INSERT
                                || spReq.getAction() == DEFINES.ACTIONS.QUICK_INSERT || spReq
                                .getAction() == DEFINES.ACTIONS.ASSIGN)
                                && isMappedId(spReq.getId())) {
                            insId = spReq.getId();
                        }

                        for (int j = 0; j < nvl.size(); j++) {
                            NameValue nv = nvl.get(j);
                            String value = nv.getValue();
                            // A mapped "%" value is replaced by its quoted GUID. A value equal to
                            // insId that has no mapping yet yields null from paramMap, so null is
                            // appended in its place. Every other value is appended in its
                            // formatted form.
                            if (isMappedId(value)
                                    && (paramMap.containsKey(value) || value
                                            .equals(insId))) {
                                query.appendParam((String) paramMap.get(value));
                            }
                            else {
                                query.appendParam(nv.getFormattedValue());
                            }
                        }
                    }
                }

                // Runs the request itself unless a listener or the PJC shortcut already produced
                // the result. A result left over from an earlier loop pass is replaced because
                // hacked is false. processQuery throws on any non-zero error, which ends the loop.
                if ((result == null) || !hacked) {
                    result = processQuery(spReq, resultSets, query, paramMap);

                }
                // For a report batch, processTempTables adds this result and the temporary-table
                // results, and the break leaves any later requests unrun.
                if (reSubmitRequest)
                {
                    processTempTables(result, spReq, resultSets, RPMReq, conObject, transid);
                    break;
                }
                result.setBrokerType(spReq.getBrokerType());

                // Stores the new GUID wrapped in single quotes, so a later parameter "%5" is
                // appended as a ready-quoted SQL literal. The temporary id is also recorded on the
                // result for the client.
                if (insId != null) {
                    result.addTempId(insId);
                    paramMap.put(insId, "'" + result.getInsertGuid() + "'");
                }

                resultSets.addResult(result);
                // Extra result sets of a multi-result call are appended after the main one, in
                // order; null entries are skipped.
                if (result.isMultiResult()
                        && result.getMultiResult() != null) {
                    for (int k = 0; k < result.getMultiResult().size(); k++) {
                        RPMResult curRes = (RPMResult) result
                                .getMultiResult().get(k);
                        if (curRes != null)
                            resultSets.addResult(curRes);
                    }
                }
            }


            // One commit after all requests, so the batch is committed together unless
            // PMO_COMMIT_ALL earlier switched the connection to auto-commit.
            con.commit();



            // Time from the start of the request to the commit, used only in the info log line.
            String comt = "<COMMIT: " + allTimer.lap() + ">";
            serialResult.setData(resultSets.getTransId(), resultSets.getError(),
             resultSets.getVectorOfRPMResults());

            // When an interim response has already been sent, the final results are not written.
            if (!isMSPImport) {
            	if (KeepAlive != null) {
            		thekats.cancel();
                	KeepAlive=null;
            	}
                sendResponse(os, serialResult, null);
            }
            String toti = "<TT: " + allTimer.lap() + ">";
            String currentProc;
            // spReq is the last request processed; BLOB requests are logged under the name
            // SELECT_BLOB.
            if (spReq instanceof RPMBLOBRequest) {
                currentProc = "SELECT_BLOB";
            }
            else {
                currentProc = spReq.getProcName();
            }
            logger.info("[" + new Date() + "] ["
                    + currentProc + "] ["
                    + RPMReq.getDSN() + "] ["
                    + RPMReq.getUserName() + "] ["
                    + RPMReq.getUserID() + "] [TID:"
                    + RPMReq.getTransId() + "] "
                    + comt + " " + toti);
        } 
        catch (RPMException p) {
            // Error values from 1 to 99 are not logged here. Outside that range, codes starting
            // with "100" get a one-line entry, and NO_DB_CONNECTION and MAX_POOL_SIZE_REACHED get
            // guidance text. Any code not starting with "200", "-" or "100" is logged with its
            // stack trace.
            if ((p.getErrorVal() < 1) || (p.getErrorVal() > 99)) {
                if (p.getError().startsWith("100") && p.getErrorVal() != ERRORS.NO_DB_CONNECTION) {
						logger.error("["+ new Date()+ "][" + RPMReq.getDSN() + "] ["
								+ RPMReq.getUserName() + "] ["
								+ RPMReq.getUserID() + "] [TID:"
								+RPMReq.getTransId()
								+"] [ERROR] [SVERITY 1] Error has occured: "
								+ p.getError()
								);
                }
                if(p.getErrorVal()==ERRORS.NO_DB_CONNECTION) {
                    logger.error("["+ new Date()+ "]["
                            + RPMReq.getDSN() + "] ["
                            + RPMReq.getUserName() + "] ["
                            + RPMReq.getUserID() + "] [TID:"
                            + RPMReq.getTransId()
                            + "] [ERROR] [SVERITY 1] Error has occured: "
                            +p.getError()
                            +lineSeperator
                            + " Problem obtaining connection to the database.  Check the Following:"
                            + lineSeperator
                            + "  - Make sure that your Connection Pool is loaded"
                            + lineSeperator 
                            + "  - Make sure that the Minimum Connection Pool Size is grater than zero"
                            + lineSeperator
                            + "  - Make sure that your Maximum Connection Pool Size is big enough.  If not increase it"
                            + lineSeperator
                            + "  - Make sure that there is no problem with the database you are trying to connect to");
                    
                }
                else if(p.getErrorVal()==ERRORS.MAX_POOL_SIZE_REACHED) {
                    logger.error("["+ new Date()+ "]["
                            + RPMReq.getDSN() + "] ["
                            + RPMReq.getUserName() + "] ["
                            + RPMReq.getUserID() + "] [TID:"
                            + RPMReq.getTransId()
                            + "][ERROR] [SVERITY 1] Error has occured: "
                            +p.getError()
                            +lineSeperator
                            + " Maximum Connections to Databases exceeded."
                            +lineSeperator
                            + " Please retry your request");
                }
                if ((p.getError().startsWith("200") == false)
                        && (p.getError().startsWith("-") == false)
                        && (p.getError().startsWith("100") == false)) {

                    logger.error("["+ new Date()+ "][" + RPMReq.getDSN()
                            + "] [ERROR] [SEVERITY 1]" );
                    logger.error("RPMException " + p.getError());
                    logger.error("RPMException " + p.toString());
                    logger.error("Timestamp: " + new Date() );
                    logger.error(p.toString(),p);
                }
            }
            try
			{
                // Undoes the batch's uncommitted work before the error reply. con is null when the
                // failure came before a connection was taken.
                if (con != null)
				con.rollback();
                serialResult.setData(resultSets.getTransId(),
                        resultSets.getError(),
                        resultSets.getVectorOfRPMResults());
                if (!isMSPImport)
                {
                    if (KeepAlive != null) {
                		thekats.cancel();
                    	KeepAlive=null;
                	}
                    // sendResponse replaces the error in serialResult with the exception's error
                    // string.
                    sendResponse(os, serialResult, p);
                }
            }
            catch (SQLException e) {
                // If the rollback itself fails, the vendor code of that SQLException is sent
                // instead of the original error.
                serialResult.setData(resultSets.getTransId(),
                        resultSets.getError(),
                        resultSets.getVectorOfRPMResults());
                if (!isMSPImport) {
                	if (KeepAlive != null) {
                		thekats.cancel();
                    	KeepAlive=null;
                	}
                    sendResponse(os, serialResult, e);
                }
                logger.error("["+ new Date()+ "] ["
                        + RPMReq.getDSN() + "] ["
                        + RPMReq.getUserName() + "] ["
                        + RPMReq.getUserID() + "] [TID:"
                        + RPMReq.getTransId() + "] "+ "[ DATABASE ] [ERROR]"
                        +" [SEVERITY 1] RPMServlet.doPut()(1) Error:" +
                        e.getErrorCode() + ": " + e.toString() );
                logger.error(e.getMessage(),e);
                
                
            }
        }
        catch (SQLException sql) {
            // SQLExceptions thrown directly in the try block, such as from the commit or
            // setAutoCommit, are logged and their vendor code is sent. No rollback is attempted
            // here.
            logger.error("["+new Date()+ "] ["
                    + RPMReq.getDSN() + "] ["
                    + RPMReq.getUserName() + "] ["
                    + RPMReq.getUserID() + "] [TID:"
                    + RPMReq.getTransId() + "] [ "
                    + "DATABASE ] [ERROR] [SEVERITY 1] RPMServlet.doPut()(2)"
                    + " Error:" +
                    sql.getErrorCode() + ": " + sql.toString());
            serialResult.setData(resultSets.getTransId(), resultSets.getError(),
                    resultSets.getVectorOfRPMResults());
            if (!isMSPImport) {
            	if (KeepAlive != null) {
            		thekats.cancel();
                	KeepAlive=null;
            	}
                sendResponse(os, serialResult, sql);
            }

            logger.error(sql.getMessage(),sql);
        }
        catch (Exception ex) {
        		// Any other exception, such as an empty request list or a non-numeric error text,
        		// is only logged. No result is written before the finally block closes the stream.
        		logger.error("["+ new Date()+ "] ["
						   + RPMReq.getDSN() + "] ["
						   + RPMReq.getUserName() + "] ["
						   + RPMReq.getUserID() + "] [TID:"
						   + RPMReq.getTransId() + "] "
						              + "[ DATABASE ] [ERROR] ["
						              + "SEVERITY 1] RPMServlet.doPut()"
						              + "(3) Error:" +ex.getMessage() + ": "
						              + ex.toString() );
        		
        		logger.error(ex.getMessage(), ex);
        	}
        finally
        {
			// The connection is returned only through the Query, which holds the connection
			// object; when no Query was built, cleanup is not called.
			logger.debug("1. Return the connection to the pool:");
			if (query != null) {
				conObject=query.getConnectionObject();
				cleanup(conPool,conObject,query);
				logger.debug("2. Return the connection to the pool: Connection inUse = "+conObject.inUse);
			}

			// Flushing and closing also finishes the gzip or deflate stream. This is skipped when
			// an interim response already closed it.
			if (!isMSPImport) {
				try {
					os.flush();
					os.close();
				} catch (Throwable e) {
					logger.error(e.getMessage(), e);
				}
			}
        }
	}

    /**
     * Runs after the first request of an SP_EXEC_REPORTS batch and adds the procedure result
     * first. When its error is "0", the session tables CDS_HIERARCHY and CDS_FIELDS are read into
     * two more results, then each table named in the TEMP_TABLE_NAME column of the hierarchy rows
     * is read into a result and dropped. Every statement gets a fresh Query on the same connection
     * object, and SQL errors become an RPMException carrying the vendor code.
     */
    private void processTempTables(RPMResult result, RPMSPRequest spReq, RPMResultSets resultSets,
        RPMRequests RPMReq, com.ibm.rpm.servutil.jdbc.ConnectionObject conObject, String transid)
    {
        result.setBrokerType(spReq.getBrokerType());                
        resultSets.addResult(result);
        Query que = null;
        String sQuery = null;
        String tempTableName = null;
        java.lang.String[][] tmp = null;
        java.lang.String[][] tmp1 = null;
        java.sql.ResultSet que_res = null;
        RPMResult res = null;
        RPMResult res1 = null;
        RPMServerResult serverRes = null;
        // Temporary tables are read only when the procedure reported error "0"; otherwise only the
        // procedure result is added.
        if (result.getError().equals("0"))
        {
            que = new Query(conObject,
                            RPMReq.getUserName(),
                            RPMReq.getUserID(),
                RPMReq.getDSN(),
                mRPMLogger,
                            transid,
                            this.isMultiRSet(spReq));
                
            try
            {
                tempTableName = "CDS_HIERARCHY";
                que.setProcName("SELECT_FROM_TEMP_TAB");
                sQuery = new StringBuffer().append("SELECT * FROM session.").append(tempTableName).toString();
                logger.debug(new StringBuffer().append("[").append(sQuery).append("]").toString());
                que.executeStatement(sQuery);
                que_res = que.getResultSet();
                // build_result turns the open result set and its metadata into the String[][]
                // table that an RPMResult carries.
                serverRes = new RPMServerResult(1, que,false,false);
                tmp = serverRes.build_result(que_res,
                                             que_res.getMetaData());

                    res = new RPMResult(1, tmp, spReq.getBrokerType());
                    res.setBrokerType(spReq.getBrokerType());
                    resultSets.addResult(res);
            }
            catch (SQLException e)
            {
                logger.error(new StringBuffer().append("[").append(sQuery).append("]").append(
                   "[ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: ")
                   .append(e.getErrorCode()).append(":").append(e.toString()).toString());
                logger.error(e.getMessage(), e);
                que.close();
                throw new RPMException(e.getErrorCode());
            }
            finally
            {
                que.close();
            }
            que = new Query(conObject,
                      RPMReq.getUserName(),
                      RPMReq.getUserID(),
            RPMReq.getDSN(),
            mRPMLogger,
                      transid,
                      this.isMultiRSet(spReq));

            try
            {
                tempTableName = "CDS_FIELDS";
                que.setProcName("SELECT_FROM_TEMP_TAB");
                sQuery = new StringBuffer().append("SELECT * FROM session.").append(tempTableName).toString();
                logger.debug(new StringBuffer().append("[").append(sQuery).append("]").toString());
                que.executeStatement(sQuery);
                que_res = que.getResultSet();
                serverRes = new RPMServerResult(1, que,false,false);
                tmp1 = serverRes.build_result(que_res,
                                             que_res.getMetaData());

                    res1 = new RPMResult(1, tmp1, spReq.getBrokerType());
                    res1.setBrokerType(spReq.getBrokerType());
                    resultSets.addResult(res1);
            }
            catch (SQLException e)
            {
                logger.error(new StringBuffer().append("[").append(sQuery).append("]").append(
                   "[ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: ")
                   .append(e.getErrorCode()).append(":").append(e.toString()).toString());
                logger.error(e.getMessage(), e);
                que.close();
                throw new RPMException(e.getErrorCode());
            }
            finally
            {
                que.close();
            }
            // res is the CDS_HIERARCHY result; its TEMP_TABLE_NAME column lists the further
            // session tables to read.
            int rows = res.getNumOfRows();
            int whichColumn = res.findColumn("TEMP_TABLE_NAME");
            String[][] tmp2 = null;
            RPMResult res2 = null;

            tmp = res.getData();
            for (int iraw = 0; iraw < rows; iraw++)
            {
                // Row index 0 is not used. This matches the layout rpmVersion builds, where row 0
                // holds the column names and row 1 the values. Rows with a null or empty table
                // name are skipped as well.
                if (iraw > 0)
                {
                    try
                    {
                        if (tmp[iraw][whichColumn] != null && !tmp[iraw][whichColumn].equals(""))
                        {
                            que = new Query(conObject,
                                      RPMReq.getUserName(),
                                      RPMReq.getUserID(),
                                      RPMReq.getDSN(),
                      mRPMLogger,
                                      transid,
                                      this.isMultiRSet(spReq));
                            que.setProcName("SELECT_FROM_TEMP_TAB");
                            sQuery = new StringBuffer().append("SELECT * FROM session.").append(tmp[iraw][whichColumn]).toString();
                            logger.debug(new StringBuffer().append("[").append(sQuery).append("]").toString());
                            que.executeStatement(sQuery);
                            que_res = que.getResultSet();
                            serverRes = new RPMServerResult(1, que,false,false);
                            tmp2 = serverRes.build_result(que_res,
                                                         que_res.getMetaData());

                                res2 = new RPMResult(1, tmp2, spReq.getBrokerType());
                                res2.setBrokerType(spReq.getBrokerType());
                                resultSets.addResult(res2);
                            que.close();
                            // The table is dropped with a new Query after its rows have been read;
                            // the finally block closes that Query.
                            que = new Query(conObject,
                                      RPMReq.getUserName(),
                                      RPMReq.getUserID(),
                                      RPMReq.getDSN(),
                                      mRPMLogger,
                                      transid,
                                      this.isMultiRSet(spReq));
                            que.setProcName("SELECT_FROM_TEMP_TAB");
                            sQuery = new StringBuffer().append("DROP TABLE session.").append(tmp[iraw][whichColumn]).toString();
                            logger.debug(new StringBuffer().append("[").append(sQuery).append("]").toString());
                            que.executeCommandCenterQuery(sQuery);

                        }
                    }
                    catch (SQLException e)
                    {
                        logger.error(new StringBuffer().append("[").append(sQuery).append("]").append(
                           "[ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: ")
                           .append(e.getErrorCode()).append(":").append(e.toString()).toString());
                        logger.error(e.getMessage(), e);
                        throw new RPMException(e.getErrorCode());
                    }
                    finally
                    {
                        que.close();
                    }

                }
            }

        }
    }

	/**
	 * The first name-value of the request is the transaction id of another request in progress. If
	 * Query.transactions holds a query for it, that query is cancelled. The reply carries an empty
	 * error whether or not a match was found.
	 */
	private void rpmCancel(RPMResultSets resultSets, DataOutputStream os,
	RPMNonSerialResultSets serialResult, RPMSPRequest spReq)
	throws SQLException {
	    NameValue nv = spReq.getNameValues().get(0);
	    String ctransid=nv.getValue();
	    if(Query.transactions.containsKey(ctransid)) {
	        logger.info("Cancelling:"+ctransid);
	        Query tquery=(Query)Query.transactions.get(ctransid);
	        tquery.cancel();
	    }
	    resultSets.setError("");
	    serialResult.setData(resultSets.getTransId(), resultSets
	    			.getError(), resultSets.getVectorOfRPMResults());
	    sendResponse(os, serialResult, null);
	}

	/**
	 * Answers PMO_VERSION with a two-row table: row 0 holds the column names "Version" and
	 * "Build", and row 1 holds the values the pool returns for those two keys. doPut calls this
	 * before taking a connection.
	 */
	private void rpmVersion(RPMResultSets resultSets, DataOutputStream os,
	    	RPMNonSerialResultSets serialResult, RPMSPRequest spReq, ConnectionPool conPool)
	    throws SQLException {
	        resultSets.setError("");
	        String version = "Version";
	        String versionID = conPool.getVersionBuild(version);
	        String build = "Build";
	        String buildID = conPool.getVersionBuild(build);
	   
	        String[][] versionBuildNumber = {{version ,build},
	        									{versionID, buildID}};

	        resultSets.addResult(new RPMResult(1, versionBuildNumber, spReq.getBrokerType()));
	        serialResult.setData(resultSets.getTransId(), resultSets
	        			.getError(), resultSets.getVectorOfRPMResults());
	        sendResponse(os, serialResult, null);
	 }

    /**
     * Returns null while the shared configuration is missing or not initialized.
     */
    public final String getApplicationVersion() {
		if (sConfig != null && sConfig.isInitialized()) {
			return sConfig.getApplicationVersion();
		}
		return null;
	}

	/**
	 * Maps a numeric table-type code to the table that holds the BLOB ids: "4" gives
	 * "tmt_documents" and "13" gives "tmt_resource_documents". A null type or any unlisted code
	 * gives "", and text that is not a number makes Integer.parseInt throw NumberFormatException.
	 * updateBLOB treats the empty name as an error unless the type is "-1".
	 */
	public String getBlobTableName(String type) {
		String result = "";
		if (type == null) {
			return result;
		}
		int iType = Integer.parseInt(type);

		if (iType == 4) {
			result = "tmt_documents";
		}
		else if (iType == 12) {
			result = "tmt_pool_documents";
		}
		else if (iType == 13) {
			result = "tmt_resource_documents";
		}
		else if (iType == 14) {
			result = "tmt_asset_documents";
		}
		else if (iType == 15) {
			result = "tmt_client_documents";
		}
		else if (iType == 17) {
			result = "tmt_vendor_documents";
		}
		else if (iType == 22) {
			result = "tmt_workflow_cycles";
		}
		else if (iType == 23) {
			result = "tmt_layouts";
		}
		return result;
	}

	/**
	 * Falls back to a fixed datasource name while the configuration is missing or uninitialized.
	 */
	public final String getDataSourceName() { 
		if (sConfig != null && sConfig.isInitialized()) {
			return sConfig.getDataSourceName();
		}
		return "IBMRPM";
	}
	
	/**
	 * Uses the same codes as getBlobTableName but without 22 and 23, so for those
	 * selectBLOBHistory gets an empty name and throws. For example, "4" gives "history_documents".
	 */
	public String getHistoryBlobTableName(String type) {
		String result = "";
		if (type == null) {
			return result;
		}
		int iType = Integer.parseInt(type);

		if (iType == 4) {
			result = "history_documents";
		}
		else if (iType == 12) {
			result = "history_pool_documents";
		}
		else if (iType == 13) {
			result = "history_resource_documents";
		}
		else if (iType == 14) {
			result = "history_asset_documents";
		}
		else if (iType == 15) {
			result = "history_client_documents";
		}
		else if (iType == 17) {
			result = "history_vendor_documents";
		}
		return result;
	}

	/**
	 * Each of these getters delegates to the configuration once it is initialized and otherwise
	 * returns a fixed value, "Inbox" here.
	 */
	public final String getMailboxDefault() {
		if (sConfig != null && sConfig.isInitialized()) {
			return sConfig.getMailboxDefault();
		}
		return "Inbox";
	}

	public final String getMailHost() {
		if (sConfig != null && sConfig.isInitialized()) {
			return sConfig.getMailHost();
		}
		return "";
	}

	public final String getMailProtocol() {
		if (sConfig != null && sConfig.isInitialized()) {
			return sConfig.getMailProtocol();
		}
		return "imap";
	}

	/**
	 * Null and empty ids become null, a "%" id with an entry in paramTable becomes its mapped
	 * value, and anything else is returned unchanged. With paramTable {"%3"="'g1'"}, "%3" gives
	 * "'g1'", "%9" stays "%9" and "abc" stays "abc".
	 */
	protected final String getMappedId(Hashtable paramTable, String id) {
		if (id == null) {
			return null;
		}
		if (id.length() == 0) {
			return null;
		}
		return
			(isMappedId(id) && paramTable.containsKey(id)) ? (String) paramTable
				.get(id)
				: id;
	}

	public void getReqInfo(HttpServletRequest req) throws ServletException,
		IOException {
		if(logger.isDebugEnabled()) {
		}
	}

	private DataInputStream getRequestDataInputStream(HttpServletRequest req)
			throws IOException {
		InputStream is = (InputStream) req.getInputStream();
		String Encoding = req.getHeader("Content-Encoding");
		if (Encoding == null) {
		    Encoding = "";
		}

		// Chooses the request decoder in this order: gzip for Zip "G" or a Content-Encoding
		// containing "gzip", inflate for "D" or "deflate", and plain buffering for "N". With none
		// of these markers the body is still inflated, so a client that sends no header must
		// deflate its body.
		if (isGZipped(req) || Encoding.indexOf("gzip") >= 0) {
			is = new GZIPInputStream(is);
		}
		else if (isDeflated(req) || Encoding.indexOf("deflate") >= 0) {
			is = new InflaterInputStream(is);
		}
		else if (isUncompressed(req)) {
			is = new BufferedInputStream(is);
		}
		else {

			is = new InflaterInputStream(is);
		}
		return new DataInputStream(is);
	}

	private DataOutputStream getResponseDataOutputStream(
			HttpServletRequest req, HttpServletResponse res)
			throws IOException {
		// A failure to set the 8192-byte buffer, such as after output has begun, is ignored and
		// the default buffer stays.
		try {
			res.setBufferSize(8192);
		}
		catch (Exception e) {
		}
		OutputStream os = res.getOutputStream();
		String Encoding = req.getHeader("Accept-Encoding");
		if (Encoding == null) {
		    Encoding = "";
		}

		// gzip is preferred over deflate, and Content-Encoding is set before wrapping. The caller
		// must close the returned stream so the gzip or deflate trailer is written.
		if (Encoding.indexOf("gzip") >= 0) {
			res.setHeader("Content-Encoding", "gzip");
			os = new GZIPOutputStream(os);
		}
		else if (Encoding.indexOf("deflate") >= 0) {
			res.setHeader("Content-Encoding", "deflate");
			os = new DeflaterOutputStream(os);
		}
		else {
			os = new BufferedOutputStream(os);
		}



		return new DataOutputStream(os);
	}

	/**
	 * True only when every bit of bit is set in Action: Action 6 with bit 2 gives true, and with
	 * bit 3 gives false because 6 & 3 is 2.
	 */
	public final boolean hasAction(int Action, int bit) {
		return (Action & bit) == bit;
	}

	/**
	 * A temporary id is any non-null string starting with "%".
	 */
	protected final boolean isMappedId(String param) {
		return param != null ? param.startsWith("%") : false;
	}

	/**
	 * Reads the last change time of the data fields and rebuilds the cached result only when there
	 * is no cache or the database time is later; the timestamp is stored either way. An
	 * RPMException is logged and the previous cache, possibly null, is returned.
	 */
	protected synchronized RPMResult loadDataFields(RPMSPRequest req,
			Query q) {
		try {
			q.executeQuery("select MODIF_DATE_TIME from Change_log where broker_type = 90");
			q.next();
			Date dbLastChange = q.getDateValue(1);

			if (dataFields == null || dbLastChange.after(dataFieldsLastChange)) {
				logger.debug("Loading DataFields from Database");
				dataFields = new RPMServerResult(req.getAction(), q);
			}
			else {
				logger.debug("Loading DataFields from cache.");
			}
			dataFieldsLastChange = dbLastChange;
		}
		catch (RPMException p) {
			logger.error("RPMException in RPMServlet.loadDataFields:"
					+ p.getError());
		}
		return dataFields;
	}
	
	/**
	 * "sp_logon" and " SP_LOGON_SECURITY " both count, because the name is trimmed and compared
	 * case-insensitively; null gives false.
	 */
	public static boolean isLogonStoredProcedure(String procName) {
		boolean result = false;
		if (procName != null) {
			if (procName.trim().equalsIgnoreCase(SP_LOGON) || 
					procName.trim().equalsIgnoreCase(SP_LOGON_SECURITY)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Dispatches on the request action. The three BLOB actions map a "%" id first and call the
	 * BLOB helpers, column-info requests build a result with the extra flag, and everything else
	 * executes through RPMServerResult. The result's error is copied into resultSets before it is
	 * checked, so doPut's catch can still send it.
	 */
	protected RPMResult processQuery(RPMSPRequest req,RPMResultSets resultSets, Query q, Hashtable paramMap) {
			
	    RPMResult result = null;

		if (req.getAction() == DEFINES.ACTIONS.UPDATE_BLOB) {

			req.setId(getMappedId(paramMap,req.getId()));
			result = updateBLOB((RPMBLOBRequest) req, q);

		}
		else if (req.getAction() == DEFINES.ACTIONS.SELECT_BLOB) {

			req.setId(getMappedId(paramMap,req.getId()));


			result = selectBLOB((RPMBLOBRequest) req, q);

		}
		else if (req.getAction() == DEFINES.ACTIONS.SELECT_BLOB_HISTORY) {

			req.setId(getMappedId(paramMap,req.getId()));

			result = selectBLOBHistory((RPMBLOBRequest) req, q);

		}
		else if (req.getAction() == DEFINES.ACTIONS.SELECT_RET_COL_INFO) {
				result = new RPMServerResult(1, q, true);
		}
		else {
			result = new RPMServerResult(req.getAction(), q);
			
			// For a logon result whose column count is not 2, row 1 of CLIENT_BUILD_NUMBER and
			// CLIENT_VERSION_NUMBER is overwritten with the values from the client properties;
			// hashColumns runs before the columns are looked up.
			if (isLogonStoredProcedure(req.getProcName())) {
				result.hashColumns();
				if (result.getNumOfColumns() !=2) {
					int columnNumber = result.findColumn(this.CLIENT_BUILD_NUMBER);
					result.setData(1, columnNumber, getRecommendedClientBuild());
					
					columnNumber = result.findColumn(this.CLIENT_VERSION_NUMBER);
					result.setData(1, columnNumber, getRecommendedClientVersion());
				}
			}
		}
		resultSets.setError(result.getError());

		// The error text must be numeric. "0" returns the result, any other number throws
		// RPMException with that code, and non-numeric text throws NumberFormatException.
		int error = Integer.parseInt(result.getError());
		if (error != 0) {
			throw new RPMException(error);
		}

		return result;
	}

	/**
	 * Reads one BLOB column for an element id and returns every matching row as a SerialStream.
	 * IOException becomes an RPMException with the query text, SQLException one with the vendor
	 * code, and the query is closed in every case.
	 */
	public RPMBLOBResult selectBLOB(RPMBLOBRequest req,Query q) {
		String sQuery = null;
		try {
			q.setProcName("SELECT_BLOB");
			sQuery = new StringBuffer().append("SELECT ").append(
					req.getColumnName()).append(" FROM ").append(
					req.getTableName()).append(" WHERE ELEMENT_ID='").append(
					sqlText(req.getId())).append("'").toString();

			logger.debug("[" + sQuery + "]");

			q.executeStatement(sQuery);
			ResultSet rs = q.getResultSet();
			java.util.Vector v = new java.util.Vector(1, 5);
			SerialStream ss = null;

			while(rs.next()) {
				// A row whose binary stream is null is still added, but its SerialStream is not
				// saved.
				ss = new SerialStream(rs.getBinaryStream(1));
				if (ss.getInput() != null) {
					ss.save();
				}
				v.addElement(ss);
			}
			SerialStream[] as = new SerialStream[v.size()];
			v.copyInto(as);
			v = null;
			RPMBLOBResult res = new RPMBLOBResult(req.getAction(), req.getBrokerType(),as);
			as=null;
			return res;
		}
		catch (IOException e) {
		    logger.error(e.getMessage(),e);
			throw new RPMException(new StringBuffer().append("[").append(sQuery).append("]").append(
					" [ERROR] [SEVERITY 1]  Error has occured:" +
					"-IOException:").append(e.getMessage()).toString());
		}
		catch (SQLException e) {
			logger.error(new StringBuffer().append("[").append(sQuery).append("]").append(
					"[ DATABASE ] [ERROR] [SEVERITY 1]" +
					"  Error has occured: ").append(e.getErrorCode()).append(":").append(e.toString()).toString());

			logger.error(e.getMessage(),e);

			throw new RPMException(e.getErrorCode());
		}
		finally {
			q.close();
		}
	}

	/**
	 * Reads BLOB_DATA from the history table chosen by TABLE_TYPE for a history id. An unknown
	 * type throws before any query, while the query text in the message is still null. Rows are
	 * saved into SerialStreams as in selectBLOB, and the query is closed in every case.
	 */
	public RPMBLOBResult selectBLOBHistory(RPMBLOBRequest req, Query q) {
		String sQuery = null;
		try {
			String HistorytableName = getHistoryBlobTableName(req.getValue("TABLE_TYPE"));

			if (HistorytableName.length() <= 0)
				throw new RPMException(new StringBuffer().append("[").append(sQuery).append("]").append(" Empty Table Name !!!!!").toString());

			q.setProcName("SELECT_HIST__BLOB");
			sQuery = new StringBuffer().append("SELECT BLOB_DATA FROM ").append(HistorytableName).append(" WHERE HISTORY_ID='").append(
					sqlText(req.getId())).append("'").toString();

			logger.debug("[" + sQuery + "]");

			q.executeStatement(sQuery);
			ResultSet rs = q.getResultSet();
			Vector v = new Vector(1, 5);
			SerialStream ss = null;

			while (rs.next()) {
				ss = new SerialStream(rs.getBinaryStream(1));
				ss.save();
				v.addElement(ss);
			}
			SerialStream[] as = new SerialStream[v.size()];
			v.copyInto(as);
			v = null;
			RPMBLOBResult res = new RPMBLOBResult(req.getAction(), req.getBrokerType(),
																				as);
			as=null;
			return res;
		} catch (IOException e) {
		    logger.error(e.getMessage(),e);
			throw new RPMException(new StringBuffer().append("[").append(sQuery).append("]").append(
					" [ERROR] [SEVERITY 1]  Error has occured:" +
					"-IOException:").append(e.getMessage()).toString());
		} catch (SQLException e) {
			logger.error(new StringBuffer().append("[").append(sQuery).append("]").append(
					"[ DATABASE ] [ERROR] [SEVERITY 1]" +
					"  Error has occured: ").append(e.getErrorCode()).append(":").append(e.toString()).toString());

			logger.error(e.getMessage(),e);

			throw new RPMException(e.getErrorCode());
		} finally {
			q.close();
		}
	}

	/**
	 * A null ex leaves the error the caller set on rs. An RPMException supplies its error string,
	 * and any other throwable is cast to SQLException, so callers pass only those two kinds. A
	 * failure while writing is logged and not rethrown.
	 */
	protected void sendResponse(DataOutputStream os,
			RPMNonSerialResultSets rs, Throwable ex) {

		try {
			if (ex != null) {
				if (ex instanceof RPMException) {
					rs.setError(((RPMException) ex).getError());
				}
				else {
					rs.setError(Integer.toString(((SQLException) ex)
							.getErrorCode()));
				}
			}
			rs.writeDataToOutputStream(os);
		}
		catch (Exception e) {
		  logger.error(e.getMessage(),e);
		}
	}

	/**
	 * Writes the request's stream into a BLOB column. When the connection's isDB(2) check holds,
	 * the row is selected FOR UPDATE and the bytes are written through the BLOB locator; otherwise
	 * an UPDATE with one parameter binds the stream. Table type "-1" targets DOCUMENT_BLOBS by
	 * element id directly, while other types find the row through the table from getBlobTableName.
	 * The query and the request stream are closed in the finally block.
	 */
	public RPMResult updateBLOB(RPMBLOBRequest req,Query q) {
		SerialStream ssHandler = req.getSerialStream();
		String sQuery = null;
		int updated = 0;
		PreparedStatement psUpdateBlob = null;

		if (ssHandler == null) {
			logger.error(" [ERROR] [SEVERITY 1]"
							+ " Error has occured: BLOB handler is null");
			throw new RPMException(new StringBuffer().append("[").append(
					new Date()).append(
					"] [ERROR] [SEVERITY 1] Error has occured:" +
					" BLOB handler is null").toString());
		}

		try {
			q.setProcName("UPDATE_BLOB");

			String sBlobTableName = getBlobTableName(req.getValue("TABLE_TYPE"));
			String s_table_type = req.getValue("TABLE_TYPE");

			// Type "-1" is exempt from this check because its statements do not use the mapped
			// table name.
			if (sBlobTableName.length() < 1
				&& !s_table_type.equals("-1")) {
				logger.warn(new StringBuffer().append("[").append(req.getId()).append(
								"] [WARNING] Warning :BLOB was NOT updated, " +
								"EMPTY BLOB TABLE NAME").toString());
				throw new RPMException(new StringBuffer().append("[").append(req.getId()).append(
								"] [WARNING] Warning :BLOB was NOT updated, " +
								"EMPTY BLOB TABLE NAME").toString());
			}

			if (q.getConnectionObject().isDB(2)) {
				// An id that already starts with a quote goes through sqlQuoted, which rewraps it;
				// other ids are escaped and quoted in place.
				if (s_table_type.equals("-1"))
					sQuery = new StringBuffer().append("SELECT BLOB_DATA FROM DOCUMENT_BLOBS WHERE ELEMENT_ID = '").append(
										sqlText(req.getId())).append("'" + " FOR UPDATE").toString();
				else if (req.getId().charAt(0) == '\'')
					sQuery = new StringBuffer().append("SELECT ").append(
											req.getColumnName()).append(" FROM ").append(
											req.getTableName()).append(" WHERE ELEMENT_ID=" +
											"(SELECT BLOB_ID FROM ").append(sBlobTableName).append(
											" WHERE ELEMENT_ID =").append(sqlQuoted(req.getId())).append(") FOR UPDATE").toString();
				else
					sQuery = new StringBuffer().append("SELECT ").append(
											req.getColumnName()).append(" FROM ").append(
											req.getTableName()).append(" WHERE ELEMENT_ID=" +
											"(SELECT BLOB_ID FROM ").append(sBlobTableName).append(
											" WHERE ELEMENT_ID ='").append(sqlText(req.getId())).append("') FOR UPDATE").toString();
			}
			else
				if (s_table_type.equals("-1"))
						sQuery = new StringBuffer().append("UPDATE DOCUMENT_BLOBS SET BLOB_DATA = (?) WHERE ELEMENT_ID = '").append(
												sqlText(req.getId())).append("'").toString();
				else if (req.getId().charAt(0) == '\'')
						sQuery = new StringBuffer().append("UPDATE ").append(
											req.getTableName()).append(" SET ").append(
											req.getColumnName()).append(" =(?) WHERE ELEMENT_ID=" +
											"(Select Blob_id from ").append(sBlobTableName).append(
											" where element_id =").append(sqlQuoted(req.getId())).append(")").toString();
				else
					sQuery = new StringBuffer().append("UPDATE ").append(
											req.getTableName()).append(" SET ").append(
											req.getColumnName()).append(" =(?) WHERE ELEMENT_ID=" +
											"(Select Blob_id from ").append(sBlobTableName).append(
											" where element_id ='").append(sqlText(req.getId())).append("')").toString();

			// Under the isDB(2) check the SELECT runs now, so its locator row can be read later
			// from q.getResultSet(). Otherwise the UPDATE is only prepared and runs after the
			// stream is bound.
			if (q.getConnectionObject().isDB(2))
				q.executeStatement(sQuery);
			else
				psUpdateBlob = q.createPreparedStmt(sQuery);

			int length = ssHandler.length();

			// Zero-length input is refused after the statement was already executed or prepared,
			// so nothing is written.
			if (length <= 0) {
				logger.warn(new StringBuffer().append("[").append(sQuery).append("]").append(
								" [WARNING] Warning :BLOB was NOT updated," +
								" LENGTH WAS ZERO").toString());
				throw new RPMException(new StringBuffer().append("[").append(sQuery).append("]").append(
								" [WARNING] Warning :BLOB was NOT updated," +
								" LENGTH WAS ZERO").toString());
			}
			if (q.getConnectionObject().isDB(2)) {
				byte[] buf = new byte[length];
				InputStream instr = ssHandler.getInputStream();
				int count = 0;
				int n;
				// Reads until the buffer is full or the stream ends: with length 10, reads of 4
				// and 6 bytes give count 10. A stream shorter than length leaves the rest of buf
				// as zeros, and that is only logged.
				while (count < length && (n = instr.read(buf, count, length - count)) != -1) {
					count += n;
				}
				if (count == 0) {
					logger.debug("\nEmpty Stream\n");
				}
				if (count < length) {
					logger.debug(new StringBuffer().append("\nIncomplete Stream:").append(count).append("\n").toString());
				}
				instr.close();
				long start = System.currentTimeMillis();
				BLOB oblob = null;
				java.sql.ResultSet rest = q.getResultSet();

				try {
					// No selected row leaves updated at 0, which the check below logs as failed.
					if (rest.next()) {
						oblob = (BLOB) rest.getBlob(1);
						if (oblob == null) {
							logger.error(new StringBuffer().append("[").append(req.getId()).append("]").append(
											"[DATABASE] [ERROR] Error :BLOB was NOT updated," +
											" EMPTY BLOB LOCATOR").toString());
							throw new RPMException(new StringBuffer().append("[").append(req.getId()).append(
											"][DATABASE] [ERROR] Error  :BLOB was NOT updated," +
											" EMPTY BLOB LOCATOR").toString());
						}
						// The locator is opened read-write and the whole buffer is written from
						// position 1, the first byte in JDBC's one-based numbering.
						oblob.open(BLOB.MODE_READWRITE);

						oblob.putBytes(1, buf);
						oblob.close();
						updated = 1;
					}
				}
				catch (Exception e) {
					// RPMExceptions pass through unchanged; any other failure is wrapped with the
					// element id.
					logger.error(e,e);
					if (e instanceof RPMException) {
						throw (RPMException) e;
					}
					throw new RPMException(new StringBuffer().append("[").append(req.getId()).append(
									"][DATABASE] [ERROR] Error :BLOB was NOT updated: ").append(e.toString()).toString());
				}

			}
			else {
				// The stream is bound with its known length, and PSexecuteUpdate returns the row
				// count.
				psUpdateBlob.setBinaryStream(1, ssHandler.getInputStream(),length);
				long start = System.currentTimeMillis();
				
				updated = q.PSexecuteUpdate(psUpdateBlob);
			}


			// The row count is only logged: 1 is success, fewer than 1 pauses one second, and more
			// than 1 is logged as failed. None of these throws, and an empty result is returned in
			// each case.
			if (updated == 1)
				logger.debug(" <OK>");
			else if (updated < 1) {
				logger.debug(" <FAILED>");
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
				  logger.error(e.getMessage(), e);
				}
			} else if (updated > 1)
				logger.debug(" <FAILED>");


			return new RPMResult(req.getAction(), (String[][])null, req.getBrokerType());
		}
		catch (SQLException e) {
			logger.error(new StringBuffer().append("[").append(sQuery).append("]").append(
				"[DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: ").append(e.getErrorCode()).append(":").append(e.toString()).toString());
			logger.error(e.getMessage(),e);
			throw new RPMException(e.getErrorCode());
		}
		catch (IOException e) {
			logger.error(e.getMessage(),e);
			throw new RPMException(new StringBuffer().append("[").append(sQuery).append("]").append(
					" [ERROR] [SEVERITY 1]  Error has occured:" +
					" Can't retrive blob:").append(e.getMessage()).toString());
		}
		finally {
			q.close();
			ssHandler.close();
			ssHandler = null;
		}
	}

    /**
     * Multiple result sets are requested only for the SELECT_MULTI and SELECT_ALL_MULTI actions.
     */
    private boolean isMultiRSet(RPMSPRequest spReq)
    {
        boolean isMultiRS = false;
        if (spReq.getAction() == DEFINES.ACTIONS.SELECT_MULTI || spReq.getAction() ==DEFINES.ACTIONS.SELECT_ALL_MULTI) {
            isMultiRS = true;
        }
        return isMultiRS;
    }
	/**
	 * Loads the properties file once, on the first call while the cache is empty, through the
	 * thread's context class loader, or the system loader when there is none. A missing key is
	 * logged and gives "", an IOException is logged and also gives "", and the value is trimmed.
	 */
	private String getRecommendedClientBuildProperties(String key) {
		String result = "";
		try {
			if (recommendedClientBuildProperties.size() == 0) {
				InputStream in = null;
				ClassLoader cl = Thread.currentThread().getContextClassLoader();
				if (cl != null) {
					in = cl.getResourceAsStream(CLIENT_PROPERTIES_FILE);
				}
				else {
					in = ClassLoader.getSystemResourceAsStream(CLIENT_PROPERTIES_FILE);
				}
		
				recommendedClientBuildProperties.load(in);
			}
			result = recommendedClientBuildProperties.getProperty(key); 
			if (result == null) {
				logger.error("Failed to retrieve " + key + " from " + CLIENT_PROPERTIES_FILE);
				result = "";
			}
		} catch (IOException e) {
		 logger.error("Failed to retrieve client build and version numbers from " + CLIENT_PROPERTIES_FILE);
		}
		return result.trim();
	}
	
	private String getRecommendedClientBuild() {
		return getRecommendedClientBuildProperties(CLIENT_BUILD);
	}
	
	private String getRecommendedClientVersion() {
		return getRecommendedClientBuildProperties(CLIENT_VERSION);
	}
}
