package com.ibm.rpm.core;

import java.io.InputStream;
import java.util.Properties;

/**
 * This class encapsulates the RPM servlets configuration information. 
 * The configuration information is read from file RPMservlets.cfg,
 * that must be located in the class path.
 * <br>The configuration info params are:
 * <br>DataSourceName: The data source name.
 * <br>ApplicationVersion: The application version string.
 * <br>MailProtocol: mail protocol
 * <br>MailHost: mail host
 * <br>MailboxDefault: default mailbox
 * <br>SessionTimeoutInSecs: HTTP session timeout config.
 */
public class RPMServletConfig
{                   
    /** configuration state - has the configuration been initialized? */
    private boolean initialized = false;
    
        
    /** The data source name */  
    private String dataSourceName = null;
    
    /** The application version */
    private String applicationVersion = null;
    
    
    /** The mail protocol */
    private String mailProtocol;
    
    /** The mail host */
    private String mailHost;    	
    
    /** The mailbox default */
    private String mailboxDefault;     

    /** The user session timeout, in seconds */
    private int sessionTimeout = 1800; // default to 30 minutes
    
    //The properties table loaded from the configuration file.
    private Properties propertiesTable;
         
    /**
     * Get the data source name
     *@return the data source name
     */
    public String getDataSourceName()
    {
    	return dataSourceName; 
    }
    

    /**
     * Get the application version
     *@return the application version
     */
    public String getApplicationVersion()
    {
      return applicationVersion; 
    }
    
            
    /**
     * Get the mail protocol
     *@return the mail protocol
     */
    public String getMailProtocol()
    {
      return mailProtocol; 
    }

    /** Get the mail host. 
     *@return the host name 
     */
    public String getMailHost()
    {
    	return mailHost;
    }
    
    /**
     * Get the default mailbox
     * @return the default mailbox
     */
    public String getMailboxDefault()
    {
    	return mailboxDefault;
    }
    
    /**
     * Get the user session timeout in seconds.
     * @return session timeout seconds
     */
    public int getSessionTimeout()
    {
    	return sessionTimeout;
    }
    
    
    /**
     * Check if initialized
     * @return true if init has been called.
     */
    public boolean isInitialized()
    {
      return initialized;	
    }
         
    
    /**
     * Initialize the configuration service.
     * It reads the configuration info from the RPMservlets.cfg file.
     *@return true on success
     *@throws Exception if failed to init.
     */ 
    public boolean initialize() throws Exception  
    {
      // The resource path is resolved on the class path and is case-sensitive.
      return loadConfig( "com/ibm/RPM/core/RPMservlets.cfg" );
    }
    
     
    /**
     *Loads the configuration file
     *@param name the configuration file name (resource name in class path)
     @return true on success, false on failure.
     *@throws Exception if failed to load resource config file.
     */
    private boolean loadConfig( String name ) throws Exception
    {       	                             
        boolean rc = false;

        InputStream in;
      
        ClassLoader cl = getClass().getClassLoader();

        
        // If there is no class loader, the system loader is used instead.
        if ( cl != null )
        {                          		
        	in = cl.getResourceAsStream( name );                      	        	        	        		        	        		        	       	
        }
        else
        {
        	in = ClassLoader.getSystemResourceAsStream( name );           
        }        
                        	        	        	
        if ( in == null )
        {
        	throw new Exception( "Servlets configuration file '" + name + "' not found" );
        }
        
        
        try 
        {                        
            // Keys are removed as they are read, so the properties table keeps only the entries
            // that were not consumed.
            propertiesTable = new Properties();
     		propertiesTable.load( in );       		
            
            // Data Source Name
            dataSourceName = consume( propertiesTable, "DataSourceName" );
            
            // Application
            applicationVersion = consume( propertiesTable, "ApplicationVersion" );
            
            // Mail protocol, host, default username/mailbox
            mailProtocol           = consume( propertiesTable, "MailProtocol" );
            mailHost               = consume( propertiesTable, "MailHost" );
            mailboxDefault         = consume( propertiesTable, "MailboxDefault" );
            
            // Session timeout  (in seconds, by default 30 minutes)
            sessionTimeout = consumeInt(  propertiesTable, "SessionTimeoutInSecs", 30*60 );
            
            // These flags are set only after every key has been read. Any exception leaves
            // initialized false and propagates.
            initialized = true;
            rc = true;
    
        }
        
        finally
        {
          if ( in != null )
          {  
          	// A close failure is ignored so that it cannot hide the result of the load.
          	try {	in.close();	} catch(Exception ex) {}
          }
        }
        
        return rc;
                                            
    }  
    
    /** 
     * Get the value for the specified key from the given properties set,
     * and remove it from the set.
     *@param p Properties set
     *@param key params key
     *@return key value or null if not found
     */
    private String consume( Properties p, String key )
    {
    	String s = null;
    	
    	if ( p != null && key != null ) 
    	{
    	  s = p.getProperty( key );
          if ( s != null )
          {
             p.remove( key );	
          }
    	}
    	return s;
    }
    
    
    /** 
     * Get an int integer value for the specified key from the given 
     * properties set, and remove the key from the set. If the key does
     * not exist or is not a number, the default value is returned.
     *@param p Properties set
     *@param key params key
     *@param defValue default value
     *@return param value or default 
     */
    private int consumeInt( Properties p, String key, int defValue )
    {
    	int n = defValue;
    	
    	String value = consume( p, key );
        if ( value != null )
        {
        	try {
        	   // A non-numeric value silently falls back to the default, which is 1800 seconds for
        	   // the session timeout.
        	   n = Integer.parseInt( value );	
        	} catch( Exception ex ) {}
        }
    	
    	return n;
    }

}  // RPMServletConfig
