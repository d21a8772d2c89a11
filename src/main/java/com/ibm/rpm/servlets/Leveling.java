/*
 * Servlet whose init reads Leveling.ini from the class path into connection settings. It then
 * starts one RPMLevelThread per data source name returned by ConnectionManager, passing each
 * thread this servlet and a value of 30 through setPctUtilization. consume and consumeInt read the
 * settings and remove each key from the loaded Properties as they go. Failures are logged, not
 * thrown, so the servlet still initializes, just without threads.
 */
package com.ibm.rpm.servlets;

import java.io.InputStream;
import java.sql.Connection;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Leveling extends HttpServlet
{
	String m_JDBCDriver;
	String m_JDBCConnectionURL;
	String m_DataSourceName;
	int m_ConnectionTimeout;
	int m_AutoLevel_ON;
	long m_RunEveryMillis;
	
	String m_Username;
	String m_Password;
	
	Properties m_JDBCProperties;

	int m_MaxConcurrent = 0;
	int m_MaxConnections = 0; 
	int m_MaxConnectionsCreated = 0;

    static Connection con = null;
	public final String VERSION = "1.1";
	public String system;
	public static long sleepTime;
	public String projectTitle;
	public String taskTitle;


	private static final String sProperties = "com/ibm/rpm/servlets/Leveling.ini"; // properties file
	private static final String INI_PREFIX 			= "INI"; // prefix
	private static final String INI_PATH_PREFIX 	= "com/ibm/servutil/jdbc/"; // prefix
	static Log logger = LogFactory.getLog(ConnectionManager.class);



  public void destroy()
  {
    super.destroy();
  }


	public void init(ServletConfig cfg)	throws ServletException
	{
 		try
		{
			if(!loadSetting()){
				logger.error("Could not process Leveling.ini!");	
			}
			else {
				//initialize datasourcenames array
				String[] sPoolNames = null; 
			
				sPoolNames = ConnectionManager.getDataSourceNames();

				RPMLevelThread[] levelThread = new RPMLevelThread[sPoolNames.length]; 

				for (int ii=0; ii<sPoolNames.length; ii++)
				{
					levelThread[ii] = new RPMLevelThread();
					levelThread[ii].setLevelClass(this)	;
					levelThread[ii].setDataSourceNames(sPoolNames[ii]);
					levelThread[ii].setPctUtilization(30);
					levelThread[ii].start	();
				}
			}
		}
		catch	(Exception e) {
			logger.error(e.toString(), e);			
		}
	}

	/**
	 * Reads each setting once. A missing key leaves a String null and an int -1, so an absent
	 * LevelingTimer_sec becomes -1000 after the seconds-to-milliseconds step.
	 */
	private boolean loadSetting() throws Exception
	{
		if(!loadConfig(sProperties)){
			logger.error("Could not process Leveling.ini!");
			return false;
		}
		
		//values that are needed		
		m_JDBCDriver = consume(m_JDBCProperties, "JDBCDriver");
		m_JDBCConnectionURL = consume(m_JDBCProperties, "JDBCConnectionURL");
		m_DataSourceName = consume(m_JDBCProperties, "DataSourceName");
		m_Username = consume(m_JDBCProperties, "User");
		m_Password = consume(m_JDBCProperties, "Password");
		m_ConnectionTimeout = consumeInt(m_JDBCProperties, "ConnectionTimeout");
		m_RunEveryMillis = consumeInt(m_JDBCProperties, "LevelingTimer_sec"); 
			
		// Converts seconds to milliseconds, so 60 becomes 60000. The int is widened to long before
		// the multiplication.
		m_RunEveryMillis *=1000;
		// The password is not included in this debug line.
		logger.debug("m_JDBCDriver:" + m_JDBCDriver + ", m_JDBCConnectionURL:" + m_JDBCConnectionURL + ", m_DataSourceName:" + m_DataSourceName + ", m_Username:" + m_Username + ", m_ConnectionTimeout:" + m_ConnectionTimeout );
		return true;

	}

	/**
	 * Tries the servlet's class loader first and falls back to the system loader. A missing
	 * resource throws an exception rather than returning false.
	 */
	private boolean loadConfig(String name) throws Exception
	{
		boolean rc = false;
		
        // Access the resource as a stream.
		InputStream in = null;
		ClassLoader cl = getClass().getClassLoader();
		if(cl != null){
		    in = cl.getResourceAsStream(name);
		}
        else {
        	in = ClassLoader.getSystemResourceAsStream(name);
		}
        
        if(in == null) {
       		throw new Exception(
       				"\n* * * Leveling configuration file '" + name + "' not found");
       	}

        // The stream is closed in finally whether or not the load succeeds, and close errors are
        // ignored. A load failure propagates up to the catch in init.
        try {
        	m_JDBCProperties = new Properties();
     		m_JDBCProperties.load(in);
     		rc = true;
        }
		finally{
         	if(in != null) {
            	try {
               	in.close();
            	}
            	catch(Exception e){
            		// ignore
            	}
		    }
	    }
		return (rc);
	}

	/**
	 * Removes the key after reading it, so a second consume of the same key returns null.
	 */
	private String consume(Properties p, String key)
	{
       	String s = null;
       	if(p != null && key != null) {
           	s = p.getProperty(key);
           	if(s != null){
               	p.remove(key);
           	}
       	}
       	return (s);
   	}

    private int consumeInt(Properties p, String key)
    {
	    // Unparseable numbers, like missing ones, yield -1.
	    int n = -1;
	    String value = consume(p, key);
	    if(value != null) {
	       	try {
	           	n = Integer.parseInt(value);
	       	}
	       	catch(Exception e){
	       		// ignore
	       	}
	    }
	    return (n);
    }



}
