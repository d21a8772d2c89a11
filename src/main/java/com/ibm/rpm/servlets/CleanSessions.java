package com.ibm.rpm.servlets;

import com.ibm.rpm.core.Query;
import com.ibm.rpm.servutil.jdbc.ConnectionObject;
import com.ibm.rpm.servutil.jdbc.ConnectionPool;

import java.io.IOException;

import javax.servlet.GenericServlet;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <pre>
 *		Servlets implementation class CleanSessions
 * </pre>
 */
public class CleanSessions extends GenericServlet implements Runnable {

	/**
	 * Shared by every instance of this servlet.
	 */
	static Log logger = LogFactory.getLog(CleanSessions.class);

	/**
	 * Pause between cleanup rounds, in milliseconds (20000 = 20 seconds).
	 */
	public static final int sleepTime = 20000;

	/**
	 * No requests are served; the work happens in init.
	 */
	public void service(ServletRequest req, ServletResponse res)
			throws ServletException, IOException {
	}

	// Starts the rounds on a thread of their own, so that the start is not held up.
	public void init() throws ServletException {
		Thread rounds = new Thread(this, "CleanSessions");
		rounds.setDaemon(true);
		rounds.start();
	}

	// Runs SP_CLEAN_SESSIONS on every data source, sleeping sleepTime
	// milliseconds between the rounds.
	public void run() {
		Query q = null;
		ConnectionObject con = null;
		logger.debug("Start: C l e a n S e s s io n s :");

		try {
			// Pools are looked up once, so data sources added later are not cleaned.
			String[] DSN = ConnectionManager.getDataSourceNames();
			ConnectionPool[] conPool = new ConnectionPool[DSN.length];

			for (int i = 0; i < DSN.length; i++) {
				conPool[i] = ConnectionManager
						.getConnectionPool(DSN[i]);
			}
			
			// The loop has no exit; a failure on one data source is logged and the rounds
			// go on, so run only returns if the pool lookup or the sleep fails.
			while (true) {
				for (int i = 0; i < DSN.length; i++) {
					try {
						con = conPool[i].getConnection(null);
						q = new Query(con, "CleanSessions", null, DSN[i], null, null, false);
						q.setProcName("SP_CLEAN_SESSIONS");
						q.executeQuery();
						q.commit();
						logger.debug("Call SP_CLEAN_SESSIONS: C l e a n S e s s io n s :");
					} catch (Exception e) {
						logger.error("Error cleaning sessions.", e);
					} finally {
						if (q != null)
							q.close();
						if (con != null)
							conPool[i].close(con);
						q = null;
						con = null;
					}
				}
				logger.debug("sleep: C l e a n S e s s io n s :");
				Thread.sleep(CleanSessions.sleepTime);
				logger.debug("After sleep: C l e a n S e s s io n s :");
			}
		} catch (Exception e) {
			logger.error("Error initializing.", e);
		}

	}
	
}
