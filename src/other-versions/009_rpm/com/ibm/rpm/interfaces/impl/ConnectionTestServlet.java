/*
 * Writes a small HTML page that reports whether a connection can be obtained from each of two data
 * sources, "jdbc/RPMSESSION" and "jdbc/RPMDATASOURCE", looked up through EnvironmentUtil. Each
 * test catches its own lookup and SQL errors and writes them into the page, so the second source
 * is still tested after the first fails. GET and POST both route to service.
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

/** A simple servlet to test the connectivity with the RPM data sources. */
public class ConnectionTestServlet extends HttpServlet implements Servlet
{

    protected void service(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException
    {
        PrintWriter pw = new PrintWriter(response.getOutputStream());
        try
        {
            pw.write("<HTML><HEAD></HEAD><BODY>");
            testConnection(pw,"jdbc/RPMSESSION");
            pw.write("<br>");
            testConnection(pw,"jdbc/RPMDATASOURCE");
        }
        finally
        {
            // Written in the finally so the page is closed off even if a test throws an unchecked
            // exception.
            pw.write("</BODY></HTML>");
            pw.flush();
            pw.close();
            response.getOutputStream().flush();
            response.getOutputStream().close();
        }
    }

    private void testConnection(PrintWriter pw, String name)
    {
        Connection connection = null;
        try
        {
            DataSource ds = (DataSource) EnvironmentUtil.read(name);
            // The connection is opened only to prove it can be reached; nothing is queried, and
            // the finally block closes it.
            connection = ds.getConnection();

            if (ds != null && connection != null)
            {
                pw.write("Connection to DataSource '"+name+"' is successful");
            }
        }
        catch (RPMException e)
        {
            // RPMException comes from the lookup step and SQLException from getConnection; both
            // are written into the page rather than sent as an HTTP error.
            pw.write("Error connecting to the DataSource : ");
            pw.write(e.toString());
        } catch (SQLException e)
        {
            pw.write("Error while obtaining a connection from the DataSource '"+name+"' : ");
            pw.write(e.toString());
        }
        finally
        {
            try
            {
                if (connection != null)
                {
                    connection.close();
                }
            }
            catch (SQLException e)
            {
                // A failure to close is printed to standard error only and leaves the page
                // unchanged.
                e.printStackTrace();
            }
        }
    }

    protected void doGet(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException
    {
        service(request, response);
    }

    protected void doPost(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException
    {
        service(request, response);
    }

}
