/*
 * Holds the integration's property names, their default values and attribute-name constants, and
 * resolves property values at run time. getProperty hands each key to getObjectFromJndi, which
 * builds the default map on its first call, then checks the override map, then looks the key up in
 * JNDI under java:comp/env/, and falls back to the default. The override map, the default map and
 * the bypass flag are static, so every caller in the JVM shares them. getCQPassword resolves the
 * stored password the same way and decrypts it with KEY.
 */
package com.ibm.rpmcq.config;

import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NoInitialContextException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Config
{
	/**
	 * Used only by getObjectFromJndi to report failed JNDI lookups.
	 */
	protected static Log logger = LogFactory.getLog(Config.class);
	
    /* RPMCQ property names */
    public static String CQWEB_URL = "CQWebURL";
    /**
     * Each property name serves both as the key in overrideOptions and overrideOptionsDefault and
     * as the JNDI name appended to java:comp/env/.
     */
    public static String CQUSER_PROPERTY ="CQUserName";
    public static String CQPASSWORD_PROPERTY = "CQPassword";
    public static String CQDBSET_PROPERTY = "CQDBSet";
    public static String CQDATABASE_PROPERTY = "CQDatabase";
    public static String CQREPLICAS_PROPERTY = "CQReplicas";
    public static String RPMCQ_SYNCHRONIZING_SCHEDULER_AUTOSTART = "CQSchedulerAutoStart";
    public static String RPMCQ_SYNCHRONIZING_SCHEDULER_INTERVAL = "CQSchedulerInterval";
    public static String CQDOC_URL_NAME = "CQDocURLName";
    public static String CQ_ASSIGN_RESOURCE_DURING_IMPORT_FOR_EFFORT_TYPE = "CQAssignResourceDuringImportForEffortType";
    /**
     * Because this name already contains a path, its lookup becomes
     * java:comp/env/jdbc/RPMDATASOURCE, and its default is the same string.
     */
    public static String DSN_PROPERTY = "jdbc/RPMDATASOURCE" ;
 
    /**
     * AdminConfigTool encrypts with this same key, so its output is what getCQPassword expects to
     * decrypt.
     */
    protected static final String KEY = "123456789012345678901234567890";
    
    public static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static int MAX_LENGTH = 399;
  
    public static String RPM_ST_PARENT_TYPE = "SummaryTask";
    public static String RPM_PROJ_PARENT_TYPE = "Project";
  
    /*
     * Default properties values.   
     * These values are used only when not able to find property value in the JNDI context.
     */
    public static String DEFAULT_DSN_PROPERTY = "jdbc/RPMDATASOURCE" ;
    
    public static String DEFAULT_CQWEB_URL = "http://localhost/cqweb/main";
    public static String DEFAULT_CQDOC_URL_NAME = "CQ Web link";
    public static String DEFAULT_CQUSER_PROPERTY ="admin";
    /**
     * Kept in encrypted form, because getCQPassword decrypts whatever getProperty returns,
     * including this default.
     */
    public static String DEFAULT_CQPASSWORD_PROPERTY = "/rlZt9RkL8s=";
    public static String DEFAULT_CQDBSET_PROPERTY = "RPMCQ";
    public static String DEFAULT_CQDATABASE_PROPERTY = "SAMPL";
    public static String DEFAULT_CQREPLICAS_PROPERTY = "";
    /**
     * Boolean and numeric defaults are kept as strings because every value passes through the
     * String casts in getObjectFromJndi.
     */
    public static String DEFAULT_RPMCQ_SYNCHRONIZING_SCHEDULER_AUTOSTART = "true";
    public static String DEFAULT_RPMCQ_SYNCHRONIZING_SCHEDULER_INTERVAL = "60";
    public static String DEFAULT_CQ_ASSIGN_RESOURCE_DURING_IMPORT_FOR_EFFORT_TYPE = "false";
    
    /**
     * Each attribute identifier here and in the WBS block below is padded with underscores to
     * exactly 32 characters.
     */
    public static final String ClearQuest_Scope_Attributes  					= "RPM_CQ_SCOPE_ATTRIBUTES_CATEGORY";
     
    public static final String ClearQuest_Scope_Identity					    = "RPM_CQ_SCOPE_ATTR_CLASSIFICATION";
    public static final String CQ_SCP_Owner 								    = "RPM_CQ_SCOPE_ATTR_VALUE_CQ_OWNER";
    public static final String CQ_SCP_recordType 							    = "RPM_CQ_SCOPE_ATTR_VALUE_CQ_RTYPE";  
    public static final String CQ_SCP_State 								    = "RPM_CQ_SCOPE_ATTR_VALUE_CQ_STATE";
    public static final String CQ_SCP_dbid  								    = "RPM_CQ_SCOPE_ATTR_VALUE_CQ_DBID_";
    public static final String CQ_SCP_id  								    = "RPM_CQ_SCOPE_ATTR_VALUE_CQ_ID___";   
    public static final String CQ_SCP_Imported_ProjectID 					    = "RPM_CQ_SCOPE_ATTR_VALUE_CQ_REF01";
    
    public static final int ScopeElementType_ChangeRequest 	= 4;
    public static final int ScopeElementType_Risk 			= 5;
    public static final int ScopeElementType_Issue 			= 6;
    public static final int ScopeElementType_Requirement 	= 213;
    public static final int ScopeElementType_Defect 		= 226;
    public static final int ScopeElementType_ServiceRequest = 227;
    public static final int ScopeElementType_Action 		= 257;
    public static final int ScopeElementType_ScopeFolder 	= 64;
    
    public static final int WBSElementType_SummaryTask 		= 60;
    public static final int WBSElementType_Task 				= 3;
     
    /**
     * Values here take precedence over JNDI; a key gets an entry when its lookup fails with an
     * error other than a missing initial context, so later calls skip the lookup for it.
     */
    private static Map overrideOptions = new HashMap();
	/**
	 * A null value marks the defaults as not yet loaded; getObjectFromJndi checks it on every
	 * call.
	 */
	private static Map overrideOptionsDefault = null;	// Remark - Initialize this variable at the first time only
	
	/**
	 * Set once a NoInitialContextException occurs and never reset here, so from then on every key
	 * without an override returns its default.
	 */
	private static boolean bypassJndi = false;
    
    /**
     *  Gets properties values from the JNDI context. 
     */
    public static String getProperty(String key)
    {
        // For example, with no JNDI entry and no override, getProperty("CQDatabase") returns
        // "SAMPL"; a key with no default returns null.
        String objectValue = getObjectFromJndi(key); 
        return objectValue;
    }
    
    /**
     * Only keys registered here have a default; any other key falls back to null.
     */
    private static void overrideAllOptionsUsingDefaultValues()
    {
    	overrideOptionDefault(DSN_PROPERTY, DEFAULT_DSN_PROPERTY);
    
    	overrideOptionDefault(CQWEB_URL, DEFAULT_CQWEB_URL);
    	overrideOptionDefault(CQUSER_PROPERTY, DEFAULT_CQUSER_PROPERTY);
    	overrideOptionDefault(CQPASSWORD_PROPERTY, DEFAULT_CQPASSWORD_PROPERTY);
    	overrideOptionDefault(CQDBSET_PROPERTY, DEFAULT_CQDBSET_PROPERTY);
    	overrideOptionDefault(CQDATABASE_PROPERTY, DEFAULT_CQDATABASE_PROPERTY);
    	overrideOptionDefault(CQREPLICAS_PROPERTY, DEFAULT_CQREPLICAS_PROPERTY);
    	overrideOptionDefault(RPMCQ_SYNCHRONIZING_SCHEDULER_AUTOSTART, DEFAULT_RPMCQ_SYNCHRONIZING_SCHEDULER_AUTOSTART);
    	overrideOptionDefault(RPMCQ_SYNCHRONIZING_SCHEDULER_INTERVAL, DEFAULT_RPMCQ_SYNCHRONIZING_SCHEDULER_INTERVAL);
    	overrideOptionDefault(CQDOC_URL_NAME, DEFAULT_CQDOC_URL_NAME);
    	overrideOptionDefault(CQ_ASSIGN_RESOURCE_DURING_IMPORT_FOR_EFFORT_TYPE, DEFAULT_CQ_ASSIGN_RESOURCE_DURING_IMPORT_FOR_EFFORT_TYPE);
    }
    
    private static String getObjectFromJndi(String key)
    {
    	String defaultValue = null;	
    	
    	// first, read default value.  
    	// The statement below is executed only the first time.
    	if (overrideOptionsDefault==null)
    	{
    		// The map must exist before the call below, because overrideOptionDefault writes into
    		// it.
    		overrideOptionsDefault = new HashMap();
    		
        	overrideAllOptionsUsingDefaultValues();
    	}
    	
    	defaultValue = (String)overrideOptionsDefault.get(key);
    
    	
        // A key that failed once is found here and returns its cached default without a new
        // lookup.
        String retVal = (String) overrideOptions.get(key);
        
        // Check if JNDI lookup should be avoided
        if ((retVal==null) && (bypassJndi==false))
        {
                try
		        {
                    Context ctx = new InitialContext();
                    // For example, "CQUserName" is looked up as "java:comp/env/CQUserName"; a
                    // bound object that is not a String fails the cast, the generic catch handles
                    // it, and the default is used.
                    retVal = (String) ctx.lookup("java:comp/env/" + key);
                }
                catch (NoInitialContextException ex)
                {
                	// Nothing is cached in overrideOptions here; retVal stays null, so this call
                	// returns the default.
                	logger.error("JNDI not initialized. Bypassing all future references to the JNDI. " + ex.getMessage());
                	bypassJndi = true;
		        }
                catch (Exception ex)
                {
                    // The password key is masked in the log message, whereas any other key's
                    // default is printed in full.
                    logger.info("Failed to read JNDI parameter " + key + " because of error : " + ex.getMessage()+". Overriding with default : "+(CQPASSWORD_PROPERTY.equals(key) ? "********" : defaultValue),ex);
                    
                    // If the default is null, the stored null is read back as a miss, so the
                    // lookup is tried again on the next call for that key.
                    overrideOption(key, defaultValue);
                }
		}
        
        return retVal!=null?retVal:defaultValue;
    }
    
    private static void overrideOption(String key, String value)
    {
    	overrideOptions.put(key, value);
    }
    
    private static void overrideOptionDefault(String key, String value)
    {
    	overrideOptionsDefault.put(key, value);
    }

    
    
    /************    Encrypted/decrypted    **********/
	public static String getCQPassword()
	{
		// A fresh Encryptor is built on each call with the shared KEY, and the value it decrypts
		// comes from JNDI, an override or the encrypted default.
		Encryptor encryptor = new Encryptor(KEY);
		return encryptor.decrypt(getProperty(CQPASSWORD_PROPERTY));
	}
	/************    Encrypted/decrypted - END    **********/
	
	/* WBS Task */
	public static final String CQ_Owner 				= "RPM_CQ_WBS_ATTR_VALUE_CQ_OWNER__" ; 
	/**
	 * Identifiers for WBS task, project and resource attributes, each padded to the same
	 * 32-character width as the scope identifiers.
	 */
	public static final String CQ_isExported			= "RPM_CQ_WBS_ATTR_VALUE_CQ_EXPORT_"; 	        
	public static final String CQ_recordType			= "RPM_CQ_WBS_ATTR_VALUE_CQ_RECTYPE" ; 
	public static final String CQ_State				= "RPM_CQ_WBS_ATTR_VALUE_CQ_STATE__" ;  
	public static final String CQ_dbid  				= "RPM_CQ_WBS_ATTR_VALUE_CQ_DBID___" ;  
	public static final String CQ_id  				= "RPM_CQ_WBS_ATTR_VALUE_CQ_ID_____" ;    
	public static final String CQ_AssignedResource 	    = "RPM_CQ_WBS_ATTR_VALUE_CQ_A_RES__" ; 
	
	public static final String ClearQuest_Task_Attributes  							= "RPM_CQ_WBS_ATTRIBUTES_CATEGORY__";
	public static final String ClearQuest_Task_Identity							    = "RPM_CQ_WBS_ATTR_CLASSIFICATION__";
	public static final String ClearQuest_Integration_WBS_Task 					    = "RPM_CQ_WBS_CUSTOM_FIELD_TASK____";
	public static final String ClearQuest_Integration_WBS_Project 					= "RPM_CQ_WBS_CUSTOM_FIELD_PROJECT_";
	public static final String ClearQuest_Integration_Resource 					    = "RPM_CQ_RES_CUSTOM_FIELD_CATEGORY";
	
	public static final String CQ_MappingProfile                            		= "RPM_CQ_WBS_CUSTOM_FIELD_MAP_NAME";
	public static final String CQ_Synchronize_Precedence                    		= "RPM_CQ_WBS_CUSTOM_FIELD_PRECEDE_";
	public static final String CQ_Scheduled_Synchronization                 		= "RPM_CQ_WBS_CUSTOM_FIELD_SCHEDULE";
	
	public static final String CQ_UserName                            			    = "RPM_CQ_RES_CUSTOM_FIELD_USERNAME";
    
    public static final String RPM_CQ_DEFAULT_MAPPING_PROFILE               = "[None]";

}
