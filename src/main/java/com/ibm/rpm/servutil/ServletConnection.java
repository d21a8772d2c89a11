/*
 * Builds or wraps one HttpURLConnection to a servlet and hands out its streams, opening each on
 * first request and caching it in a field so later calls return the same object. The reader and
 * data wrappers are built over the raw streams from getInputStream and getOutputStream, so they
 * share them. Most failures are logged and show up as null returns or ignored calls rather than
 * exceptions. Request settings must be made before any stream is opened. Each close method flushes
 * where relevant, closes one cached object and clears only its own field, so the matching getter
 * asks for it afresh on the next call.
 */
package com.ibm.rpm.servutil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class creates a Http connection
 * to the host server and servlet.
 */
public class ServletConnection
{
	/**
	 * Stays null when the five-part constructor gets a null part or the URL cannot be opened; the
	 * setters then only log an error.
	 */
	private HttpURLConnection m_urlcon=null;
	/**
	 * Cached raw response and request streams, which the wrappers below are built on.
	 */
	private InputStream m_input=null;
	private OutputStream m_output=null;
	private BufferedReader m_reader=null;
	private BufferedWriter m_writer=null;
	private DataOutputStream m_dataoutput=null;
	private DataInputStream m_datainput=null;

	static Log logger = LogFactory.getLog( ServletConnection.class );
	/**
	 * <em>Constructor:</em> wraps the given connection
	 */
	public ServletConnection(HttpURLConnection connect)
	{
		m_urlcon = connect;
	}

	/**
	 * <em>Constructor:</em> creates a connection
	 *                       with the given parameters
	 * @param protocol the protocol of the URL
	 * @param host   the name of the host
	 * @param port   the port number to connect to
	 * @param path   the path to the servlet
	 * @param name   the name of the servlet
	 */
	public ServletConnection(String protocol,
						   String host,
						   String port,
						   String path,
						   String name)

	{
		// Any null part except port returns early, leaving m_urlcon null.
		if(protocol == null ||
		   host == null ||
		   path == null ||
		   name == null)
			return;

		StringBuffer cbuf = new StringBuffer();
		cbuf.append(protocol);
		cbuf.append(host);
		// A null port leaves the protocol's default port.
		if(port != null)
			cbuf.append(":"+port);
		cbuf.append(path);
		cbuf.append(name);

		m_urlcon = getServletConnection(cbuf.toString());
	}

	public ServletConnection(String strURL, String sname) {

	   StringBuffer sbuf = new StringBuffer(strURL);
	   sbuf.append("/"+sname);
	   m_urlcon = getServletConnection(sbuf.toString());
	}


	/**
	 * <em>Method:</em> creates the URL connection for the
	 *                 given URL.
	 * @param slocation
	 * @return HttpURLConnection
	 */
	public  HttpURLConnection getServletConnection(String slocation)
	{
		URL webServlet = null;
		
        HttpURLConnection con = null;

		try
		{
			// A malformed URL is logged and leaves webServlet null, so openConnection below throws
			// NullPointerException, which is caught and logged; either failure returns null.
			webServlet = new URL(slocation);
		}
		catch(MalformedURLException e)
		{
			logger.error("\n ServletConnection: "+
					   " \n\"getServletConnection\" failed: new URL \n"+e.toString());
		}

		try
		{
			// openConnection does not contact the server yet; for a protocol whose connection is
			// not an HttpURLConnection, such as file:, the cast throws and is logged.
			con = (HttpURLConnection)webServlet.openConnection();
		}
		catch(Exception e)
		{
			logger.error("\n ServletConnection: "+
					   " \n\"getServletConnection\" failed: openConnection \n"+e.toString());
		}

		return con;
	}

	/**
	 *
	 * @param key
	 */
	public void setDoOutput(boolean key)
	{
		// Like the other setters, call this before any stream is opened, since HttpURLConnection
		// rejects settings once connected; without doOutput true, getOutputStream returns null.
		if(m_urlcon != null)
			m_urlcon.setDoOutput(key);
		else
			logger.error("\n ServletConnection: "+
					   " \n\"setDoOutput\" failed: no connection \n");
	}

	/**
	 * @param key
	 *
	 */
	public void setDoInput(boolean key)
	{
		if(m_urlcon != null)
			m_urlcon.setDoInput(key);
		else
			logger.error("\n ServletConnection: "+
					   "\n\"setDoInput\" failed: no connection \n");
	}

	/**
	 * @param key
	 *
	 */
	public void setUseCaches(boolean key)
	{
		if(m_urlcon != null)
			m_urlcon.setUseCaches(key);
		else
			logger.error("\n ServletConnection: "+
				   " \n\"setDoInput\" failed: no connection \n");
	}

	/**
	 * @param key
	 *
	 */
	public void setAllowUserInteraction(boolean key)
	{
		if(m_urlcon != null)
			m_urlcon.setAllowUserInteraction(key);
		else
			logger.error("\n ServletConnection: "+
				   " \n\"setAllowUserInteraction\" failed: no connection \n");
	}

	/**
	 * @param key
	 *
	 */
	public void setDefaultUseCaches(boolean key)
	{
		if(m_urlcon != null)
			m_urlcon.setDefaultUseCaches(key);
		else
			logger.error("\n ServletConnection: "+
				   " \n\"setDefaultUseCaches\" failed: no connection \n");
	}

	/**
	 *
	 * @param key
	 * @param value
	 */
	public void setRequestProperty(String key, String value)
	{
		if(m_urlcon != null)
			m_urlcon.setRequestProperty(key,value);
		else
			logger.error("\n ServletConnection: "+
				   " \n\"setRequestProperty\" failed: no connection \n");
	}

	/**
	 *
	 * @param method
	 */
	public void setRequestMethod(String method)
	{
		if(m_urlcon != null)
		{
			try
			{
				// An unsupported method name throws ProtocolException, which is logged, and the
				// current method is kept.
				m_urlcon.setRequestMethod(method);
			}
			catch(ProtocolException e)
			{
				logger.error(
					"\n ServletConnection: " +
					" \n\"setRequestMethod\" failed:\n" +
					e.toString() + "\n");
			}
		}
		else
			logger.error("ServletConnection: "+
					   " \n\"setRequestProperty\" failed: no connection \n");
	}

	/**
	 *
	 * @return InputStream
	 */
	public InputStream getInputStream()
	{
		if(m_input != null)
		{
			return m_input;
		}
		else
		{
			try
			{
				// Reading the response sends the request; an error status or refused connection
				// arrives here as IOException, which is logged with null returned, so the next
				// call tries again.
				m_input = m_urlcon.getInputStream();
			}
			catch(IOException e)
			{
				logger.error(
					"\n ServletConnection: "+
					" \n\"getInputStream\" failed:\n"+
					e.toString() + "\n");
				m_input = null;
			}
			return m_input;
		}
	}

	/**
	 *
	 * @return OutputStream
	 */
	public OutputStream getOutputStream()
	{
		if(m_output != null)
		{
			return m_output;
		}
		else
		{
			try
			{
				// With doOutput false this throws ProtocolException, an IOException, so null is
				// returned and nothing is cached.
				m_output = m_urlcon.getOutputStream();
			}
			catch(IOException e)
			{
				logger.error(
					"\n ServletConnection: "+
					" \n\"getOutputStream\" failed:\n"+
					e.toString() + "\n");
				m_output = null;
			}
			return m_output;
		}
	}

	/**
	 *
	 * @return BufferedReader
	 */
	public BufferedReader getBufferedReader()
	{
		if(m_reader != null)
		{
			return m_reader;
		}
		else
		{
			try
			{
				// Called for its effect of filling m_input; the reader decodes it with the
				// platform default charset.
				getInputStream();
				if(m_input != null)
					m_reader = new BufferedReader(new InputStreamReader(m_input));
			}
			catch(Exception e)
			{
				logger.error(
					"\n ServletConnection: "+
					" \n\"getBufferedReader\" failed:\n"+
					e.toString() + "\n");
				m_reader = null;
			}
			return m_reader;
		}
	}

	/**
	 *
	 * @return BufferedWriter
	 */
	public BufferedWriter getBufferedWriter()
	{
		if(m_writer != null)
		{
			return m_writer;
		}
		else
		{
			try
			{
				// Same pattern as the reader: the writer encodes with the platform default charset
				// and buffers until flushed.
				getOutputStream();
				if(m_output != null)
					m_writer = new BufferedWriter(new OutputStreamWriter(m_output));
			}
			catch(Exception e)
			{
				logger.error(
					"\n ServletConnection: "+
					" \n\"getBufferedWriter\" failed:\n"+
					e.toString() + "\n");
				m_writer = null;
			}
			return m_writer;
		}
	}

	/**
	 *
	 * @return DataInputStream
	 */
	public DataInputStream getDataInputStream()
	{
		if(m_datainput != null)
		{
			return m_datainput;
		}
		else
		{
			try
			{
				// A failed getInputStream leaves m_datainput null, so the next call tries again.
				InputStream in = getInputStream();
				if(in != null)
					m_datainput = new DataInputStream(in);
				return m_datainput;
			}
			catch(Exception e)
			{
				logger.error(
					"\n ServletConnection: "+
					"\n\"getDataInputStream\" failed:\n"+
					e.toString() + "\n");
				return null;
			}
		}
	}

	/**
	 *
	 * @return DataOutputStream
	 */
	public DataOutputStream getDataOutputStream()
	{
		if(m_dataoutput != null)
		{
			return m_dataoutput;
		}
		else
		{
			try
			{
				// Shares m_output with getBufferedWriter; characters held in the writer appear
				// only when it is flushed, so writing through both can reorder the output.
				m_dataoutput = new DataOutputStream(getOutputStream());
				return m_dataoutput;
			}
			catch(Exception e)
			{
				logger.error(
					"\n ServletConnection: "+
					" \n\"getDataOutputStream\" failed:\n"+
					e.toString() + "\n");
				return null;
			}
		}
	}

	/**
	 *
	 */
	public void closeInputStream()
	{
		if(m_input != null)
		{
			try
			{
				// The field is cleared only after a successful close; a failing close keeps the
				// cached stream.
				m_input.close();
				m_input = null;
			}
			catch(IOException e)
			{
				logger.error(
					"\n ServletConnection: "+
						   " \n\"closeInputStream\" failed:\n" +
					e.toString() + "\n");
			}
		}
	}


	/**
	 *
	 */
	public void closeOutputStream()
	{
		if(m_output != null)
		{
			try
			{
				// Flushed first so all written bytes reach the connection before the stream is
				// closed.
				m_output.flush();
				m_output.close();
				m_output = null;
			}
			catch(IOException e)
			{
				logger.error(
					"\n ServletConnection: "+
					" \n\"closeOutputStream\" failed:\n"+
					e.toString() + "\n");
			}
		}
	}

	/**
	 *
	 */
	public void closeBufferedReader()
	{
		if(m_reader != null)
		{
			try
			{
				// Closing the reader also closes m_input beneath it, and m_input keeps its
				// reference.
				m_reader.close();
				m_reader = null;
			}
			catch(IOException e)
			{
				logger.error(
					"\n ServletConnection: "+
					" \n\"closeBufferedReader\" failed:\n"+
					e.toString() + "\n");
			}
		}
	}

	/**
	 *
	 */
	public void closeBufferedWriter()
	{
		if(m_writer != null)
		{
			try
			{
				// Flushing moves buffered characters into m_output; closing then closes m_output
				// too, and m_output keeps its reference.
				m_writer.flush();
				m_writer.close();
				m_writer = null;
			}
			catch(IOException e)
			{
				logger.error(
					"\n ServletConnection: "+
					" \n\"closeBufferedWriter\" failed:\n"+
					e.toString() + "\n");
			}
		}
	}

	/**
	 *
	 */
	public void closeDataOutputStream()
	{
		if(m_dataoutput != null)
		{
			try
			{
				m_dataoutput.flush();
				// Closing also closes m_output beneath it; catching Exception turns any failure
				// into a log entry.
				m_dataoutput.close();

				m_dataoutput = null;
			}
			catch(Exception e)
			{
				logger.error(
					"\n ServletConnection: "+
					" \n\"closeDataOutputStream\" failed:\n"+
					e.toString() + "\n");
			}
		}
	}

	/**
	 *
	 */
	public void closeDataInputStream()
	{
		if(m_datainput != null)
		{
			try
			{
				// Closing also closes m_input beneath it, and m_input keeps its reference.
				m_datainput.close();
				m_datainput = null;
			}
			catch(Exception e)
			{
				logger.error(
					"\n ServletConnection: "+
					" \n\"closeDataInputStream\" failed:\n"+
					e.toString() + "\n");
			}
		}
	}

}
