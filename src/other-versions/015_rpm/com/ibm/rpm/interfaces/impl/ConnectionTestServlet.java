/*
 * Servlet that answers GET or POST with an HTML page reporting whether a connection could be
 * obtained from each of two named datasources. service writes the page frame and calls
 * testConnection once per name, session datasource first, separated by a line break.
 * testConnection looks the name up through EnvironmentUtil.read, opens a connection, writes either
 * a success line or the exception text, and closes any connection it opened. Lookup and SQL
 * failures are written into the page rather than thrown.
 */
package com.ibm.rpm.interfaces.impl;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.util.EnvironmentUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

/**
 * This servlet tests the database connection of 2 Datasources used by RPM:
 * 'jdbc/RPMDATASOURCE', 'jdbc/RPMSESSION'.
 * 
 */
public class ConnectionTestServlet extends HttpServlet implements Servlet {

	/**
	 * An empty constructor
	 */
	public ConnectionTestServlet() {
		super();
	}

	protected void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		PrintWriter pw = new PrintWriter(response.getOutputStream());
		try {
			pw.write("<HTML><HEAD></HEAD><BODY>");
			
			testConnection(pw, "jdbc/RPMSESSION");
			pw.write("<br>");
			testConnection(pw, "jdbc/RPMDATASOURCE");

		} finally {
			// Running in finally, this closes the HTML page even if a test throws an unchecked
			// exception, then flushes and closes both the writer and the response stream.
			pw.write("</BODY></HTML>");
			pw.flush();
			pw.close();
			response.getOutputStream().flush();
			response.getOutputStream().close();
		}
	}

	private void testConnection(PrintWriter pw, String name) {
		Connection connection = null;
		try {
			DataSource ds = (DataSource) EnvironmentUtil.read(name);
			connection = ds.getConnection();
			if (ds != null && connection != null) {
				pw.write("Connection to DataSource '" + name
						+ "' is successful");
			}
		} catch (RPMException e) {
			// A lookup failure is reported without the datasource name, unlike the SQLException
			// branch below, which includes it.
			pw.write("Error connecting to the DataSource : ");
			pw.write(e.toString());
		} catch (SQLException e) {
			pw.write("Error while obtaining a connection from the DataSource '"
					+ name + "' : ");
			pw.write(e.toString());
		} finally {
			// A connection is closed whichever branch ran; a failure while closing goes only to
			// standard error, not to the page.
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * GET and POST both delegate to service, so either method produces the same page.
	 */
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		service(request, response);
	}

	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		service(request, response);
	}

}
