package com.ibm.rpm.interfaces.impl;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RpmOptions;
import com.ibm.rpm.framework.util.EnvironmentUtil;
import com.ibm.rpm.framework.util.Manager;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Serves both GET and POST with one HTML page reporting whether the datasource connects and
 * whether the database and API versions match.
 */
public class ConnectionTestServlet extends HttpServlet implements Servlet {

	/**
	 * The generated serial version ID.
	 */
	private static final long serialVersionUID = -6144421124032309035L;

	private static final String DATASOURCE_NAME = "jdbc/RPMDATASOURCE";

	private static Log logger = LogFactory.getLog(ConnectionTestServlet.class);

	/**
	 * Flag for displaying variable status; currently not used.
	 */
	private static final boolean ENABLE_VARIABLE_STATUS_DISPLAY = false;

	/**
	 * Runs a connection test and prints its result as an HTML page.
	 * 
	 * @param req
	 *            the Servlet request object
	 * @param resp
	 *            the Servlet response object
	 * @throws IOException
	 *             if there is a problem while sending the HTTP Response
	 * @throws ServletException
	 */
	protected void service(final HttpServletRequest req,
			final HttpServletResponse resp) throws ServletException,
			IOException {
		// The writer wraps the response stream directly, so the closing tags in the finally block
		// are written even when the self test throws.
		PrintWriter pw = new PrintWriter(resp.getOutputStream());
		try {
			// set the output type to text html
			resp.setContentType("text/html");

			// always display the HTML headers and the initial html body tag
			pw.write("<HTML><HEAD></HEAD><BODY>");

			// run the Self-Test
			runSelfTest(pw);
		} finally {
			// close the HTML Body and HTML tags
			pw.write("</BODY></HTML>");

			// flush the writer stream
			pw.flush();

			// close the printWriter stream
			pw.close();

			// flush the servlet output stream
			resp.getOutputStream().flush();

			// close the servlet output stream
			resp.getOutputStream().close();
		}
	}

	/**
	 * Prints the RPM Web Application's options to the given PrintWriter stream.
	 * 
	 * @param pw
	 *            the PrintWriter where to print the RPM options.
	 */
	private void getConnectionParameters(PrintWriter pw) {
		// Reads the current options from the server factory singleton; only the accessors shown
		// here are printed.
		RpmOptions options = ServerFactory.getInstance().getCurrentOptions();

		printOption("webServicesSessionTimeoutDelayInSeconds", options
				.getSessionTimeoutInSeconds()
				+ "", pw);
		printOption("webServicesUseSessionTimeout", options
				.isSessionTimeoutUsed()
				+ "", pw);
		printOption("webServicesUseApiSecurityFlagOnLogin", options
				.isSecurityFlagUsed()
				+ "", pw);
		printOption("webServicesEnabled", options.isWebServicesEnabled() + "",
				pw);
		printOption("webServicesSecurityEnabled", options
				.isWebServicesSecurityEnabled()
				+ "", pw);
		printOption("useLdapAuthentication", options.isLdapUsed() + "", pw);
		printOption("ldapConfiguration", options.getLdapConfiguration(), pw);
	}

	/**
	 * Prints a specific parameter to the given PrintWriter in a fixed format
	 * (currently HTML <p> tag)
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the value of the parameter
	 * @param pw
	 *            the PrintWriter used
	 */
	private void printOption(String name, String value, PrintWriter pw) {
		// Name and value are written as given, without HTML escaping, so a value containing markup
		// becomes part of the page.
		pw.write("<p>" + name + " = " + value + "</p>");
	}

	/**
	 * Runs a self test and prints the result to a given PrintWriter stream
	 * 
	 * @param pw
	 *            the PrintWriter where to print the results of the self test
	 */
	private void runSelfTest(PrintWriter pw) {
		// Kept outside the try so the finally block can still commit and close a connection opened
		// before a later step failed.
		Connection connection = null;
		try {
			MessageContext messageContext = new MessageContext(
					ServerFactory.getInstance());

			// The datasource is looked up by its fixed name, not through the session utility that
			// login uses.
			DataSource datasource = (DataSource) EnvironmentUtil
					.read(DATASOURCE_NAME);

			messageContext.addDatasource(datasource);

			connection = Manager.getConnection(messageContext);

			// A null connection writes nothing, so the page then shows only the surrounding HTML
			// tags.
			if (connection != null) {
				pw.write("Connection to DataSource '" + DATASOURCE_NAME
						+ "' is successful.");
				
				// The compatibility check only runs after a connection succeeded, and its message
				// follows the success line.
				DatabaseCompatibility compatibility = new DatabaseCompatibility(
						messageContext);
				pw.write("<BR>");
				pw.write(compatibility.getMessage());
			}
		} catch (Exception e) {
			// Any failure, including a failed lookup or cast, is reported on the page rather than
			// thrown, so the page always completes.
			String msg = "Error connecting to the datasource '"
					+ DATASOURCE_NAME + "': " + e.toString() + '.';
			pw.write(msg);
		} finally {
			// A close failure is only logged, so it cannot replace the result already written to
			// the page.
			try {
				if (connection != null) {
					Manager.commitAndCloseConnection(null, connection);
				}
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Handles GET requests by delegating to service.
	 * 
	 * @param req
	 *            the HttpServletRequest object
	 * @param resp
	 *            the HttpServletResponse object
	 * @throws ServletException
	 * @throws IOException
	 *             if there is a problem while sending the HTTP Response
	 */
	protected void doGet(final HttpServletRequest req,
			final HttpServletResponse resp) throws ServletException,
			IOException {
		// Calls service directly, so GET gives the same page as POST.
		service(req, resp);
	}

	/**
	 * Handles POST requests by delegating to service.
	 * 
	 * @param req
	 *            the HttpServletRequest object
	 * @param resp
	 *            the HttpServletResponse object
	 * @throws ServletException
	 * @throws IOException
	 *             if there is a problem while sending the HTTP Response
	 */
	protected void doPost(final HttpServletRequest req,
			final HttpServletResponse resp) throws ServletException,
			IOException {
		service(req, resp);
	}
}
