/*
 * Stand-in for the outside CDA data-collection kernel (com.ibm.uspm.cda), which no registry serves:
 * only the members the RPM adapter calls, plus disconnect for the kernel itself. It
 * really calls this program's RPMWebService (com.ibm.rpm.ws.service.RPMWebService) over SOAP,
 * with the Axis 1.4 client API.
 */
package com.ibm.uspm.cda.utilities.rpmwebservice;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * One session with the RPM web service of a server: <code>connect</code> when it is created, then
 * <code>select</code> and <code>storedProcedure</code> calls whose answers come back as
 * RPMWebServiceResultSet objects, and <code>disconnect</code> at the end.
 * <p>
 * The endpoint is <code>&lt;protocol&gt;://&lt;serverAddress&gt;/&lt;applicationName&gt;/services/RPMWebService</code>.
 * The repository (the data source name the service connects to) is read from the system property
 * <code>cda.rpm.repository</code>, default <code>RPMDATASOURCE</code>.
 * <p>
 * The service answers each call with a table: row 0 holds the column names, row 1 the number of
 * data rows that follow and END or MORE, then the data rows. While it says MORE, the next rows
 * are asked for with the same call and a row count; all rows are read before the result set is
 * returned.
 */
public class RPMWebServiceContext
{
	public static final String SERVICE_NAME = "RPMWebService";

	public static final String REPOSITORY = "cda.rpm.repository";

	private static final String DEFAULT_REPOSITORY = "RPMDATASOURCE";

	private static final String NAMESPACE = "urn:" + SERVICE_NAME;

	/** Number of rows asked for on each follow-up call */
	private static final int FETCH_SIZE = 100;

	private Service m_service = new Service();
	private URL m_endpoint;
	private int m_timeOutMS;
	private String m_applicationName;
	private String m_sessionID;

	/**
	 * Connects to the RPM web service.
	 * 
	 * @param serverAddress host and port of the server, e.g. localhost:8080
	 * @param protocol http or https
	 * @param applicationName the web application name, e.g. rpm
	 * @param timeOutMS timeout of each call, in milliseconds
	 * @throws Exception if the endpoint is not a valid URL or the connection fails
	 */
	public RPMWebServiceContext(String serverAddress, String protocol, String applicationName, int timeOutMS)
		throws Exception
	{
		m_endpoint = new URL(protocol + "://" + serverAddress + "/" + applicationName + "/services/" + SERVICE_NAME);
		m_applicationName = applicationName;
		m_timeOutMS = timeOutMS;

		String repository = System.getProperty(REPOSITORY, DEFAULT_REPOSITORY);
		Object sessionID = invoke("connect", new Object[] { repository });
		if (sessionID == null)
			throw new RemoteException("No session from " + m_endpoint + " for repository " + repository);
		m_sessionID = sessionID.toString();
	}

	public String getApplicationName()
	{
		return m_applicationName;
	}

	/**
	 * Runs a query.
	 * 
	 * @param query the SQL select statement
	 * @return all the rows of the query
	 * @throws RemoteException if the call fails or the service could not run the query
	 */
	public RPMWebServiceResultSet select(String query) throws RemoteException
	{
		return fetch("select", query);
	}

	/**
	 * Runs a stored procedure that returns a result set.
	 * 
	 * @param storedProc the call, e.g. <code>call SP_WS_GET_PROJECT_LIST(1)</code>
	 * @return all the rows of the procedure's result set
	 * @throws RemoteException if the call fails or the service could not run the procedure
	 */
	public RPMWebServiceResultSet storedProcedure(String storedProc) throws RemoteException
	{
		return fetch("storedProcedure", storedProc);
	}

	/**
	 * Ends the session on the server.
	 * 
	 * @throws RemoteException if the call fails
	 */
	public void disconnect() throws RemoteException
	{
		if (m_sessionID != null)
		{
			invoke("disconnect", new Object[] { m_sessionID });
			m_sessionID = null;
		}
	}

	private RPMWebServiceResultSet fetch(String operation, String statement) throws RemoteException
	{
		if (m_sessionID == null)
			throw new RemoteException("Not connected to " + m_endpoint);

		String[] columnNames = null;
		List rows = new ArrayList();
		int numberOfRows = -1;
		boolean more = true;
		while (more)
		{
			String[][] table = toTable(invoke(operation, new Object[] { m_sessionID, statement, new Integer(numberOfRows) }));
			if (table == null || table.length < 2 || table[0] == null || table[1] == null)
				throw new RemoteException("The RPM web service could not run: " + statement);

			if (columnNames == null)
			{
				columnNames = new String[table[0].length];
				for (int i = 0; i < columnNames.length; i++)
					columnNames[i] = decode(table[0][i]);
			}

			int count = Integer.parseInt(table[1][0]);
			for (int r = 2; r < 2 + count && r < table.length; r++)
			{
				String[] row = new String[columnNames.length];
				for (int c = 0; c < row.length && table[r] != null && c < table[r].length; c++)
					row[c] = decode(table[r][c]);
				rows.add(row);
			}

			more = "MORE".equals(table[1][1]);
			numberOfRows = FETCH_SIZE;
		}
		return new RPMWebServiceResultSet(columnNames, rows);
	}

	private Object invoke(String operation, Object[] params) throws RemoteException
	{
		try
		{
			Call call = (Call) m_service.createCall();
			call.setTargetEndpointAddress(m_endpoint);
			call.setOperationName(new QName(NAMESPACE, operation));
			call.setTimeout(new Integer(m_timeOutMS));
			return call.invoke(params);
		}
		catch (ServiceException e)
		{
			throw new RemoteException("Can not create the call to " + m_endpoint, e);
		}
	}

	/**
	 * The answer comes back as an array of rows, each an array of strings.
	 */
	private static String[][] toTable(Object answer)
	{
		if (!(answer instanceof Object[]))
			return null;
		Object[] rows = (Object[]) answer;
		String[][] table = new String[rows.length][];
		for (int r = 0; r < rows.length; r++)
		{
			Object row = rows[r];
			if (row instanceof List)
				row = ((List) row).toArray();
			if (row instanceof Object[])
			{
				Object[] cells = (Object[]) row;
				table[r] = new String[cells.length];
				for (int c = 0; c < cells.length; c++)
					table[r][c] = cells[c] == null ? null : cells[c].toString();
			}
		}
		return table;
	}

	/**
	 * Reverses the escapes the service puts into each value: &amp;amp; &amp;lt; &amp;gt; &amp;quot;
	 * &amp;apos; &amp;bpos; (the back quote) and &amp;#n; (characters above 0x7e).
	 */
	static String decode(String value)
	{
		if (value == null || value.indexOf('&') < 0)
			return value;

		StringBuffer result = new StringBuffer();
		int i = 0;
		while (i < value.length())
		{
			char c = value.charAt(i);
			int end = value.indexOf(';', i);
			if (c == '&' && end > i)
			{
				String entity = value.substring(i + 1, end);
				String replacement = null;
				if (entity.equals("amp"))
					replacement = "&";
				else if (entity.equals("lt"))
					replacement = "<";
				else if (entity.equals("gt"))
					replacement = ">";
				else if (entity.equals("quot"))
					replacement = "\"";
				else if (entity.equals("apos"))
					replacement = "'";
				else if (entity.equals("bpos"))
					replacement = "`";
				else if (entity.startsWith("#"))
				{
					try
					{
						replacement = String.valueOf((char) Integer.parseInt(entity.substring(1)));
					}
					catch (NumberFormatException e)
					{
						replacement = null;
					}
				}
				if (replacement != null)
				{
					result.append(replacement);
					i = end + 1;
					continue;
				}
			}
			result.append(c);
			i++;
		}
		return result.toString();
	}
}
