package com.ibm.rpm.forms.server.dataAccess;

import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.I18nUtil;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectArray;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.RpmOptions;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.interfaces.Application;
import com.ibm.rpm.interfaces.Authentication;
import com.ibm.rpm.interfaces.SessionUtility;
import com.ibm.rpm.interfaces.impl.ServerFactory;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Lazily created singleton that wraps the framework ServerFactory, set up for web services with
 * API security turned off.
 */
class WebServiceCall {
    private static Log log = LogFactory.getLog(WebServiceCall.class);

    /**
     * getInstance is not synchronized, so two threads calling it first at the same time can each
     * build an instance.
     */
    private static WebServiceCall instance = null;

    private Authentication authenticateInterface = null;

    private Application applicationInterface = null;
    
    //ServerFactory used for the client implementation 
    private ServerFactory serverFactory=null;
    
    public ServerFactory getserverFactory(){
        return serverFactory;
    }

      private WebServiceCall(SessionUtility sessionUtil) {
         /**
         * Initialise the framework with the web service options specified
         */
        RpmOptions options = new RpmOptions();
        options.overrideOption("webServicesEnabled", Boolean.TRUE);
        options.overrideOption("webServicesUseApiSecurityFlagOnLogin", Boolean.FALSE);
        options.overrideOption("webServicesSecurityEnabled", Boolean.FALSE);

        serverFactory = new ServerFactory(options);
        try
        {
            // just cheking if the JNDI is bound.
            // if so then this connection i.e. ctx is not used. So need no closing
            Context ctx = new InitialContext();
            // The lookup only tests whether the data source is bound in JNDI. When it is not, the
            // session utility is registered with the factory instead.
            ctx.lookup("java:comp/env/jdbc/RPMDATASOURCE");
        }
        catch (NamingException ex)
        {
        	log.error("JNDI not initialized. Bypassing all future references to the JNDI. " +ex.getMessage()); 
        	
        	if ( sessionUtil != null )
        		serverFactory.register(sessionUtil);
        }

        applicationInterface = serverFactory.getApplicationInterface();
        authenticateInterface = serverFactory.getAuthenticationImplementation();
        
      }

      /**
       *  Gets the instance of the WebServiceCall
       * @return the shared instance
       */
      public static WebServiceCall getInstance(SessionUtility sessionUtil) {
        if (null == instance) {
          // The session utility is only used on the first call; later arguments are ignored.
          instance = new WebServiceCall(sessionUtil);
        }
        return instance;
      }

      /**
       * @return Gets the application interface.
       */
      public Application getApplicationInterface() {
        return applicationInterface;
      }

      /**
       * @return Gets the authenticate interface
       */
      public Authentication getAuthenticateInterface() {
        return authenticateInterface;
      }

      /**
       * Loads Rpm Object for given id
       * @param sessionId
       * @param object
       * @param scope may or may not be null
       * @return Returns RpmObject for the given id
       * @throws ProcessingException
       */
      public RPMObject loadFromID(String sessionId, RPMObject object,
          RPMObjectScope scope)  throws ProcessingException
      {
        long loadStartTime = System.currentTimeMillis();
        SingleResult result = applicationInterface.loadFromID(sessionId,
		  object, scope);
        long loadEndTime =  System.currentTimeMillis();
        checkException(result);
		String scopeInfo =null;
		if (scope == null) {
		  scopeInfo=" with scope = null";
		}
		else {
		  scopeInfo=" with scope != null";
		}
		log.debug("WS: Loaded " + object.getClass() +" " + scopeInfo +" in "+ (loadEndTime - loadStartTime) + " millis");

        return result.getRpmObject();
      }

      /**
       * Executes the XPath query for the Application class.
       * @param sessionId
       * @param xpath
       * @param scope may or may not be null
       * @return The results
       * @throws ProcessingException
       */
      public ArrayResult loadFromXpath(String sessionId,
          String xpath, RPMObjectScope scope) throws ProcessingException
      {
        long loadStartTime = System.currentTimeMillis();
        ArrayResult result = applicationInterface.loadFromXpath(sessionId, xpath, scope);
        checkException(result);
        String appType = "Application";
        long loadEndTime =  System.currentTimeMillis();
        String scopeInfo =null;
       		if (scope == null) {
        		  scopeInfo=" with scope = null";
       		}
       		else {
       		 	scopeInfo=" with scope != null";
        	}
		
       	log.debug("WS: Loaded " + xpath +scopeInfo+ " using " + appType + " in "+ (loadEndTime - loadStartTime) + " millis");

		return result;
      }

      /**
       * Loads the Rpm Objects for the ids in the given array
       * @param sessionId
       * @param rpmObjectArray
       * @param scope may or may not be null
       * @return Returns the RPMObject[]
       * @throws ProcessingException
       */
      public RPMObject[] loadArrayFromID(String sessionId,
          RPMObjectArray rpmObjectArray, RPMObjectScope scope) throws ProcessingException {

        long loadStartTime = System.currentTimeMillis();
        ArrayResult result = applicationInterface.loadArrayFromID(sessionId, rpmObjectArray, scope);
        checkException(result);
        String appType = "Application";
        long loadEndTime =  System.currentTimeMillis();
        String scopeInfo =null;
		    if (scope == null) {
  		  	scopeInfo=" with scope = null";
		    }
		    else {
		   		scopeInfo=" with scope != null";
  		  }
		// Reads element 0 for the log message when the object list is not empty.
		log.debug("WS: Loaded " + (rpmObjectArray.getRPMObjectList().length > 0 ? rpmObjectArray.getRPMObjectList()[0].getClass() : null) +" with scope "+ scopeInfo +" using " + appType + " in "+ (loadEndTime - loadStartTime) + " millis");
		return result.getRpmObjectList();
      }

      /**
       * @param sessionId
       * @param rpmObject
       * @param scope may or may not be null
       * @throws ProcessingException
       */
      public RPMObject save(String sessionId, RPMObject rpmObject,
          RPMObjectScope scope) throws ProcessingException{

		    long loadStartTime = System.currentTimeMillis();
        // Automatic checkout is on only for the save. If save throws, disable is skipped and the
        // mode stays on for that session.
        applicationInterface.enableAutomaticCheckoutMode(sessionId);
        SingleResult result = applicationInterface.save(sessionId, rpmObject,
            scope, ReloadType.ReloadResult);
        applicationInterface.disableAutomaticCheckoutMode(sessionId);
        checkException(result);
		String appType = "Application";
        long loadEndTime =  System.currentTimeMillis();
        String scopeInfo =null;
  		if (scope == null) {
    		  scopeInfo=" with scope = null";
  		}
  		else {
   		  	scopeInfo=" with scope != null";
  		  }
		log.debug("WS: Loaded " + rpmObject.getClass()  +" with scope "+ scopeInfo +" using " + appType + " in "+ (loadEndTime - loadStartTime) + " millis");
		return result.getRpmObject();
      }

      private void checkException(Result result) throws ProcessingException
      {
        if (!result.isSuccessful()) {
          // Every framework error is turned into one message in a single ProcessingException,
          // which is thrown only when the result is not successful.
          RPMException rpmException[] = result.getErrors();

          ProcessingException pe = new ProcessingException();
          for (int i = 0; i < rpmException.length; i++) {
        	  RPMException exception = rpmException[i];
        	  pe.addError(exception.getRpmMessage()+I18nUtil.getMessage("forms_errorMsg_870100")+exception.getClassName());
          }
          throw pe;
        }
      }
      
      
      public String getProxySessionID(String resourceID, String DSN)throws ProcessingException
  	{
      	String sessionID = null;
  		DataSource dataSource = null;
  		ProcessingException pe = new ProcessingException();
  		
      	// Uses the static instance, so getInstance must have run first or this throws
      	// NullPointerException.
      	ServerFactory serverFactoryInterface = instance.getserverFactory();

  		try
  		{
  			dataSource = serverFactoryInterface.getSession().getDataSource(DSN);

  		}
  		catch (RPMException e)
  		{
  			// An unknown data source name ends the call with an exception. Errors from adding the
  			// resource below also end the call with an exception.
  			pe.addError(e.getMessage());
  			throw pe;
  		}

  		MessageContext messageContext = new MessageContext(serverFactoryInterface);
  		// Registers the message context before the data source and resource are attached, in that
  		// order.
  		messageContext.registerMessageContext();
  		messageContext.addDatasource(dataSource);

  		// A null resource ID skips session creation and returns null with no error.
  		if(resourceID != null)
  		{
  			try
  			{
  				// session id returned from add resource to context is used
  				sessionID = serverFactoryInterface.getSession().addResourceToContext(messageContext, resourceID, DSN);
  				// Automatic checkout is turned off for the new proxy session.
  				serverFactoryInterface.getSession().setAutomaticCheckout(messageContext, sessionID, false);
  			}
  			catch (RPMException e)
  			{
  				pe.addError(e.getMessage());
  				throw pe;
  			}
  		}

  		return sessionID;
  	}

    }
