/*
 * Serves a small HTML page reporting whether the data sources named jdbc/RPMSESSION and
 * jdbc/RPMDATASOURCE can hand out a connection. GET and POST both go to service, which writes
 * through one PrintWriter on the response stream and calls testConnection once per name. The
 * closing tags and stream closes sit in a finally block, so the page is ended even when a test
 * throws.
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

public class ConnectionTestServlet extends HttpServlet implements Servlet {

	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		PrintWriter pw = new PrintWriter(response.getOutputStream());

		try {
			pw.write("<HTML><HEAD></HEAD><BODY>");
			testConnection(pw, "jdbc/RPMSESSION");
			pw.write("<br>");
			testConnection(pw, "jdbc/RPMDATASOURCE");

		} finally {
			pw.write("</BODY></HTML>");
			pw.flush();
			pw.close();

			response.getOutputStream().flush();
			response.getOutputStream().close();
		}
	}

	/**
	 * A success line appears only when both the lookup result and the connection are non-null;
	 * otherwise nothing is written for that name. Lookup and SQL failures become page text rather
	 * than being thrown.
	 */
	private void testConnection(PrintWriter pw, String name) {
		try {
			DataSource ds = (DataSource) EnvironmentUtil.read(name);
			Connection connection = null;
			if(ds!=null){
				connection = ds.getConnection();
				if(connection!=null){
					pw.write("Connection to DataSource '"+ name + "' is successful");
					connection.close();
				}
			}
		} catch (RPMException e) {
			pw.write("Error connecting to the DataSource : ");
			pw.write(e.toString());
		} catch (SQLException e) {
			pw.write("Error while obtaining a connection from the DataSource '" + name + "' : ");
			pw.write(e.toString());
		}
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		service(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		service(request, response);
	}
}
