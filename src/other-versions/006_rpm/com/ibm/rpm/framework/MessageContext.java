package com.ibm.rpm.framework;

import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.ValidateSerializer;
import com.ibm.rpm.framework.util.stats.Operation;
import com.ibm.rpm.interfaces.SessionUtility;
import com.ibm.rpm.interfaces.impl.ServerFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Framework context. User information for validation and audit.
 *
 */
public class MessageContext extends RpmResult {
  /**
   * current user
  **/
  private static final String CURRENT_USER = "CURRENT_USER";

  /**
   * reload type
   */
  private static final String RELOAD_TYPE = "RELOAD_TYPE";

  /**
	 * datasource
	 */
	private static final String DATASOURCE = "DATASOURCE";

  /**
   * key for the containers cache
   */
  private static final String CONTAINERS_KEY = "CONTAINERS";

	/**
	 * number of retry of store procedure if requested by user.
	 */
	private static final String NB_CALL_RETRY = "NB_CALL_RETRY";

	/**
	 * key for stats
	 */
	private static final String STATS = "STATS";
	/**
	 * Flag for watching select query duration
	 */
	private static final String STATS_SELECT_DURATION = "SELECT_DURATION";

	/**
	 * collection that contains all objects added to and removed from the client request
	 */
	private static final String VALIDATE = "VALIDATE";

	/**
	 * All keyed properties live in this map, so each context instance holds its own user,
	 * datasource, cache and stats.
	 */
	private Map messageContextObjects = new HashMap();

  private static Log logger = LogFactory.getLog(MessageContext.class);
  
  /**
   * Weak keys let contexts be garbage-collected while still registered; the synchronized wrapper
   * allows registration from several threads.
   */
  private static Map registeredMessageContexts = Collections.synchronizedMap(new WeakHashMap());
  
  private String currentSpCall = null;

  private long currentSpTime = 0;

  private SessionUtility sessionUtility;
  
  private RPMObject template = null;

  private String checkOutRecUser = null;
  private String workflowId;

  public MessageContext() {}

	public MessageContext(String sessionId) throws RPMException {
    this();
    setSession(sessionId);
  }

	/**
	 * Registers before filling, so the context shows up in dumpStoredProcedureStack from this
	 * point on.
	 */
	public void setSession(String sessionID) throws RPMException {
    registerMessageContext();
  	if (sessionUtility == null) {
  		sessionUtility = ServerFactory.getInstance().getSessionUtility();
    }
    sessionUtility.fillContext(this, sessionID);
	}

	private Map getMap() {
    // The field is initialized at construction, so this only runs if it was set to null, and then
    // every stored property is lost.
    if (messageContextObjects == null) {
      //right, here we loose all our properties
      messageContextObjects = new HashMap();
    }
    return messageContextObjects;
	}

	private void put(String key, Object object) {
    getMap().put(key, object);
	}

	private Object get(String key) {
    return getMap().get(key);
	}

  public void addUser(RPMObject resource) throws RPMException {
		String type = "com.ibm.rpm.resource.containers.Resource";
		// Only an exact class name match is accepted; subclasses of that resource class and null
		// are both rejected with error 400545.
		if (resource != null && resource.getClass().getName().equals(type)) {
			put(CURRENT_USER, resource);
		} else {
			String[] params = new String[] {this.getClass().getName(), type};
	    ExceptionUtil.createAndHandleRPMException(this.getClass(), 400545, params);
    }
	}

  public RPMObject getUser() {
    return (RPMObject)get(CURRENT_USER);
  }

  public void addDatasource(DataSource datasource) {
    put(DATASOURCE, datasource);
  }

	public DataSource getDatasource() {
	  return (DataSource)get(DATASOURCE);
	}

	public void addReloadType(ReloadType reloadType) {
    // no reload type means ReloadResult
    if (reloadType==null) {
      reloadType = ReloadType.ReloadResult;
    }
    put(RELOAD_TYPE, reloadType);
  }

  public ReloadType getReloadType() {
    return (ReloadType)get(RELOAD_TYPE);
  }

  /**
	 * Stores the containers cache.
	 */
  void addCache(Map cache) {
    put(CONTAINERS_KEY, cache);
  }

  Map getCache() {
    return (Map)get(CONTAINERS_KEY);
  }

  public void addContainerInCache(RPMObjectManager manager, String key, RPMObject object) {

  	RPMObjectCache.getInstance().addContainerInCache(manager, key, object, this);
  }

  public boolean containerExistInCache(RPMObjectManager manager, Object[] primaryKey) {
    return RPMObjectCache.getInstance().containerExistInCache(manager, primaryKey, this);
  }

  public RPMObject getContainerInCache(RPMObjectManager manager, String key) {
  	return RPMObjectCache.getInstance().getContainerInCache(manager, key, this);    
  }

  public void removeContainerFromCache(RPMObject object) throws RPMException {
  	RPMObjectCache.getInstance().removeContainerFromCache(object, this);
  }

  public void resetLoadedContainers() {
    RPMObjectCache.getInstance().resetLoadedContainers(this);
  }
  
  //registers the context so the stored procedure it runs can be dumped
  public void registerMessageContext() {
  	// Only the key matters; the null value is a placeholder in the weak map.
  	registeredMessageContexts.put(this, null);
  }
  
  public void addCurrentSPCall(String spCall) {
  	currentSpCall = spCall;
  	// The start time lets dumpStoredProcedureStack report how long the call has been running.
  	currentSpTime = System.currentTimeMillis();
  }
  
  public void removeCurrentSPCall() {
		currentSpCall = null;
		currentSpTime = 0l;
  }

  /**
   * Logs the stored procedures currently running in the registered contexts
   */
  public static void dumpStoredProcedureStack () {
    
  	final StringBuffer log = new StringBuffer("\n*** begin dumpStoredProcedureStack ***\n");
    
    long currentTime = System.currentTimeMillis();
    //convert set to array in order to avoid concurrent exception
    final int size = registeredMessageContexts.size();
		// Copies the keys into an array first so the loop does not iterate the live synchronized
		// set while other threads change it; entries may still be null if collected after size was
		// read.
		MessageContext[] contexts = (MessageContext[]) registeredMessageContexts.keySet().toArray(new MessageContext[size]);
    
    MessageContext context;
    String sp;
    long waitingTime;
    if (contexts != null) {
      for (int i=0; i < contexts.length; i++) {
        context = contexts[i];
        if (context != null) {
          sp = context.currentSpCall;
          //ignore free contexts
          if (sp != null) {
            // Elapsed milliseconds since addCurrentSPCall, e.g. a call started at 1000 and dumped
            // at 4500 reports 3500 ms.
            waitingTime = currentTime - context.currentSpTime;
            log.append(" waiting time: ").append(waitingTime).append(" ms - ").append(sp).append("\n");
          }
        }
      }
    }
    log.append(" *** ends dumpStoredProcedureStack *** \n");
    // Logged at error level so the dump appears even when lower levels are disabled.
    logger.error(log);
  }
  
  /**
   * Add statistics object to context
   * @param statsOperation  statistic object to add in context
   */
  public void addStatsOperation(Operation statsOperation) {
  	put(STATS, statsOperation);
  }

  /**
   * @return statistic object
   */
  public Operation getStatsOperation() {
  	Operation statsOperation = (Operation) get(STATS);
  	// Created on first access and stored, so later calls return the same Operation.
  	if (statsOperation == null) {
          statsOperation = new Operation();
      addStatsOperation(statsOperation);
  	}
    return statsOperation;
  }

  public void addSelectDurationFlag() {
    // Only presence matters; the value stored is the key string itself, and a null return means
    // the flag is unset.
    put(STATS_SELECT_DURATION, STATS_SELECT_DURATION);
  }

  public String getSelectDurationFlag() {
    return (String) get(STATS_SELECT_DURATION);
  }
	
	/**
	 * Set a flag indicating the number of retry if stored procedure fails.
	 * @param nbCallRetry number of retry
	 */
	public void addNbCallRetry(Integer nbCallRetry) {
		put(NB_CALL_RETRY, nbCallRetry);  		
	}
	
	/**
	 * Gets the number of retry of store procedure if requested by user.
	 * @return number of retry
	 */
	public Integer getNbCallRetry() {
		return (Integer) get(NB_CALL_RETRY);
	}
    
    private RPMObject rootObject;

    public boolean isRootObject(RPMObject container) {
    	// Comparison goes through ManagerUtil.areSame rather than reference equality.
    	return ManagerUtil.areSame(rootObject, container);
    }

    public RPMObject getRootObject() {
    	return rootObject;
    }

    public void setRootObject(RPMObject rootObject) {
        this.rootObject = rootObject;
    }
    
    private RPMObjectScope rootScope;
    
    public boolean isRootScope(RPMObjectScope scope) {
    	return ManagerUtil.areSame(rootScope, scope);
    }

    public RPMObjectScope getRootScope() {
    	return rootScope;
    }

    public void setRootScope(RPMObjectScope rpmScope) {
        rootScope = rpmScope;
    }

  /**
   * internal object to carry information during validation
   */
	void addObjectsToValidate(ValidateSerializer validateSerializer) {
  	put(VALIDATE, validateSerializer);
  }

  public ValidateSerializer getObjectsToValidate() {
  	return (ValidateSerializer)get(VALIDATE);
  }

  /**
	 * @param template The template to set.
	 */
	public void setTemplate(RPMObject template) {
		this.template = template;
	}

	/**
	 * @return Returns the template.
	 */
	public RPMObject getTemplate() {
		return template;
	}

  /**
   * sets the user for checking out certain objects
   */
  public void setCheckOutRecUser(String checkOutRecUser) {
    this.checkOutRecUser = checkOutRecUser;
  }

  /**
   * returns the user for checking out certain objects
   */
  public String getCheckOutRecUser() {
    return checkOutRecUser;
  }

  /**
   * @return Returns the workflowId.
   */
  public String getWorkflowId() {
    return workflowId;
  }
  /**
   * @param workflowId The workflowId to set.
   */
  public void setWorkflowId(String workflowId) {
    this.workflowId = workflowId;
  }
}
