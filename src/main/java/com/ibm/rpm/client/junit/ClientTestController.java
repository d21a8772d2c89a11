package com.ibm.rpm.client.junit;

import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.framework.AlreadyCheckedOutResult;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.Property;
import com.ibm.rpm.framework.PropertyArray;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectArray;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.interfaces.Application;
import com.ibm.rpm.interfaces.Authenticate;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.MetadataStore;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.scope.AbstractScorecardScope;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import junit.framework.TestCase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ClientTestController extends TestCase {
	protected static Log logger = LogFactory.getLog(ClientTestController.class);

    public final static String DSN = "jdbc/RPMDATASOURCE";	
	
    public static ClientTestController INSTANCE;
    public static SpecificTestController INTERFACE_PROVIDER;
    
    public static String sessionid;

    protected static ArrayList objectsToDelete = new ArrayList();
    private static final int MAX_OBJECT_DELETION = 200;
	


	/**
	 * Returns the existing instance when one is set, including one set by the constructor of any
	 * subclass.
	 */
	public static ClientTestController initTestController() {
		if (INSTANCE == null)
			INSTANCE = new ClientTestController();
		
		return INSTANCE;
	}
	
	public ClientTestController() {
		super();
		// Each new instance replaces the shared INSTANCE, so the last constructed controller is
		// the one initTestController returns.
		INSTANCE = this;
	}

    
    
    
    /**
     * Queued at the end of the list, so deleted before everything queued earlier.
     */
    public synchronized void addObjectToDelete(RPMObject rpmObject) {
        addObjectToDelete(rpmObject, false);
    }

    public synchronized void addObjectToDelete(RPMObject rpmObject, boolean deleteLast) {
        final boolean delete;

        // modules are always queued; other objects only if deletable and not queued yet
        if (!(rpmObject instanceof AbstractModule)) {

            // Objects without an ID have not been saved, so they are never queued.
            if (rpmObject != null && rpmObject.getID() != null) {
                MetadataStore store = MetadataStore.getInstance();
                Container container = store.getContainerByJavaClass(rpmObject.getClass());

                // Objects whose metadata container is not deletable are never queued, because
                // tearDown could not remove them anyway.
                if (container.isDeletable()) {
                    boolean possibleMatchFound = false;
                    // find corresponding object with same id and class
                    for (Iterator i = objectsToDelete.iterator(); i.hasNext();) {
                        RPMObject object = (RPMObject) i.next();
                        if (object != null && object.getID() != null) {
                            // The class must match exactly; an object of a subclass with the same
                            // ID counts as a different entry.
                            if (object.getClass().equals(rpmObject.getClass())) {
                                String id = object.getID();
                                if (id.equals(rpmObject.getID())) {
                                    // already queued, don't add it twice
                                    possibleMatchFound = true;
                                }
                            }
                        }
                    }
                    delete = possibleMatchFound == false;
                }
                else {
                    delete = false;
                }
            }
            else {
                delete = false;
            }
        }
        else {
            delete = true;
        }
        
        if (delete) {
        	// tearDown deletes from the end of the list, so objects at the front are deleted last
	        if (deleteLast) {
	            // Inserting at index 0 shifts every queued object one place, which only changes
	            // their index, not their relative deletion order.
	            objectsToDelete.add(0, rpmObject);
	        }
	        else {
	            objectsToDelete.add(rpmObject);
	        }
        }
    }

	public String getSessionID() {
		return sessionid;
	}
	
    /**
     * Removes the object from the delete queue so that it won't be deleted.
     * 
     * @param obj The object to remove.
     */
    public synchronized void removeObjectToDelete(RPMObject obj) {
        // Removes by equals on the object itself, unlike delete, which matches on class and ID.
        objectsToDelete.remove(obj);
    }

    /**
     * Makes setUp accessible for other test cases.
     */
    public void setUp2() throws Exception {
        setUp();
    }

    protected void setUp() throws Exception {
        super.setUp();

        // Set Timezone to GMT.
        java.util.TimeZone tz = java.util.TimeZone.getTimeZone("GMT");
        java.util.TimeZone.setDefault(tz);

        createInterfaceProvider();
        // Set before INTERFACE_PROVIDER.setUp so that the option already applies while the
        // provider sets itself up.
        SpecificTestController.overrideOption("webServicesSecurityEnabled", Boolean.FALSE);
        INTERFACE_PROVIDER.setUp();

        logger.info("=================");
        logger.info(this.getName());
        logger.info("=================");
        
        // Login runs last, after the provider is set up, because it needs the authenticate
        // interface the provider holds.
        performLogin();
    }

    /**
     * The provider is created once and reused across tests because INTERFACE_PROVIDER is static.
     */
    protected void createInterfaceProvider() {
        if (INTERFACE_PROVIDER == null) {
            INTERFACE_PROVIDER = new SpecificTestController();
        }
    }

    public void callTearDown() throws Exception {
        tearDown();
    }

    public void callSetup() throws Exception {
        setUp();
    }

    protected void tearDown() throws Exception {

    	logger.info("=================");
    	logger.info("    cleanup");
    	logger.info("=================");
    	
        // Delete queued objects in reverse order
    	synchronized (objectsToDelete) {
	        // Walking from the last index down deletes the most recently queued objects first, so
	        // objects queued later are removed before those queued earlier, and objects queued
	        // with deleteLast at index 0 go last.
	        for (int i=objectsToDelete.size()-1; i >= 0 ; i--) {
	            RPMObject objectToDelete = (RPMObject)objectsToDelete.get(i);

	            if (objectToDelete instanceof AbstractModule) {
	                delete((AbstractModule) objectToDelete);
	            } else {
	                // The delete result is not checked, so a failed cleanup delete never aborts
	                // tearDown or hides the test's own outcome.
	                Result result = doDelete(objectToDelete);
	                if (result.isSuccessful()) {
	                }
	            }
	        }
            
            // Cleared even if some deletes failed, so objects never carry over into the next
            // test's cleanup.
            objectsToDelete.clear();
    	}
        
        // Logout errors are swallowed so that tearDown still reaches INTERFACE_PROVIDER.tearDown
        // and super.tearDown.
        try {
        	getAuthenticateInterface().logout(sessionid);
        } catch (Exception x) {}
            
        
        // INTERFACE_PROVIDER can still be null if setUp failed before createInterfaceProvider ran.
        if (INTERFACE_PROVIDER != null) {
            INTERFACE_PROVIDER.tearDown();
        }

        super.tearDown();
    }

    /**
     * Returns the authenticate interface.
     *
     * @return authenticate interface
     */
    public Authenticate getAuthenticateInterface() {
        return INTERFACE_PROVIDER.authenticateInterface;
    }

    /**
     * Returns the application interface.
     * 
     * @return application interface
     */
    public Application getApplicationInterface() {
        return INTERFACE_PROVIDER.appInterface;
    }

    /**
     * Is the interface we test remote or local?
     *
     * @return interface is remote
     */
    public boolean isRemote() {
    	return INTERFACE_PROVIDER.isRemote();        
    }
    
    /**
     * The remote URL, when testing a remote interface.
     * 
     * @return the remote URL
     */
    public String getRemoteURL() {
        return INTERFACE_PROVIDER.getRemoteURL();
    }
    
    /**
     * Is the interface we test local?
     *
     * @return interface is local
     */
    public boolean isLocal() {
    	return !INTERFACE_PROVIDER.isRemote();
    }

    /**
     * Log in with the test user from the test properties.
     *
     * @throws java.rmi.RemoteException RemoteException
     * @throws Exception Exception
     */
    public void performLogin() throws RemoteException, RemoteException, Exception {
        String username = RpmTestProperties.getProperty("rpm.test.user.name");
        String password = RpmTestProperties.getProperty("rpm.test.user.password");
        performLogin(username, password);
    }

    public void changePassword(String username, String oldPassword, String newPassword) throws Exception {
        getAuthenticateInterface().changePassword(username, oldPassword, newPassword, DSN);
    }
    
    /**
     * Log in with given user.
     *
     * @param username username
     * @param password password
     * @throws Exception Exception
     */
    public void performLogin(String username, String password) throws Exception {
        // The session ID is static, so every controller instance shares the last login.
        sessionid = getAuthenticateInterface().login(username, password, DSN);
        
        // A null session ID fails the test at once rather than at the first call that needs it.
        assertNotNull(sessionid);
    }

    /**
     * Saves the given rpmObject (Status + uniqueID: new / not new)
     *
     * @param rpmObject the object to save
     * @return result
     * @throws Exception Exception
     */
    public SingleResult save(RPMObject rpmObject, RPMObjectScope rpmObjectScope) throws Exception {
        return save(rpmObject, rpmObjectScope, ReloadType.ReloadResult);
    }

    /**
     * Saves the given rpmObject (Status + uniqueID: new / not new)
     *
     * @param rpmObject the object to save
     * @return result
     * @throws Exception Exception
     */
    public SingleResult save(RPMObject rpmObject, RPMObjectScope rpmObjectScope, ReloadType reloadType) throws Exception {
        SingleResult result = saveWithoutDelete(rpmObject, rpmObjectScope, reloadType);
        // The reloaded object from the result is queued rather than the argument, because a newly
        // saved object only receives its ID from the server.
        rpmObject = result.getRpmObject();
        // Queueing happens only after logAndThrow in saveWithoutDelete passed, so a failed save
        // never queues anything.
        addObjectToDelete(rpmObject);    // happens implicitly also for the modules...
        
        return result;
    }
    
    public SingleResult saveWithoutDelete(RPMObject rpmObject, RPMObjectScope rpmObjectScope) throws Exception {
        return saveWithoutDelete(rpmObject, rpmObjectScope, ReloadType.ReloadResult);
    }
    
    public SingleResult saveWithoutDelete(RPMObject rpmObject, RPMObjectScope rpmObjectScope, ReloadType reloadType) throws Exception {
        SingleResult result = doSave(rpmObject, rpmObjectScope, reloadType);
        logAndThrow(result, "Save");

        return result;
    }

    public SingleResult doSave(RPMObject rpmObject, RPMObjectScope rpmObjectScope, ReloadType reloadType) throws Exception {
        return getApplicationInterface().save(sessionid, rpmObject, rpmObjectScope, reloadType);
    }
    
    public Calendar getDatabaseTimestamp(String sessionID) throws Exception {
    	return getApplicationInterface().getDatabaseTimestamp(sessionID);
    }

    public AssignedScorecard publishScorecard(AssignedScorecard assignedScorecard, 
    		AbstractScorecardScope scorecardScope) throws Exception {
    	SingleResult result = getApplicationInterface().publishScorecard(sessionid, assignedScorecard, scorecardScope);    	
    	logAndThrow(result, "publishScorecard");
    	
    	return (AssignedScorecard)result.getRpmObject();
    }
    
    /**
     * Logs errors and warnings of the result and throws a summary exception if it has errors.
     * 
     * @param result result to check
     * @param operation name of the operation, used in messages
     * @throws RPMException if the result is not successful
     */
    public static void logAndThrow(Result result, String operation) throws RPMException {
        // fail throws an AssertionFailedError, so a null result ends the test here and the
        // isSuccessful call below never runs on null.
        if (result == null) {
            fail(operation + " result is null");
        }
        
        String summary = null;
        if (!result.isSuccessful()) {
            summary = logExceptions(true, result.getErrors(), operation);
        }

        // Warnings are logged on both success and failure; they never cause an exception on their
        // own.
        if (!result.isWarningFree()) {
            logExceptions(false, result.getWarnings(), operation);
        }

        // The summary text was built from every error, while the class, container, error ID, field
        // names, severity and stack trace are copied from the last error only, so callers that
        // inspect getErrorID see the last error's ID.
        if (!result.isSuccessful()) {
            RPMException[] exceptions = result.getErrors();
            RPMException exception =  exceptions[exceptions.length - 1];

            RPMException rpmException = new RPMException();
            rpmException.setRpmMessage(summary);
            rpmException.setClassName(exception.getClassName());
            rpmException.setContainerID(exception.getContainerID());
            rpmException.setErrorID(exception.getErrorID());
            rpmException.setFieldName(exception.getFieldName());
            rpmException.setSecondaryFieldName(exception.getSecondaryFieldName());
            rpmException.setSeverity(exception.getSeverity());
            rpmException.setStackTrace(exception.getStackTrace());

            throw rpmException;
        }
    }
    
    /**
     * Logs the given exceptions as errors or warnings.
     * 
     * @param isError log as errors, otherwise as warnings
     * @param exceptions exceptions to log
     * @param operation name of the operation, used in messages
     * @return the logged message
     */
    private static String logExceptions(boolean isError, RPMException[] exceptions, String operation) {
        String exceptionType = isError ? "error" : "warning";
        // Message format, for two errors in a save: "Save operation has generated error(s). See
        // log for details." followed by one indented line per error, "error 0: ..." and "error 1:
        // ...".
        StringBuffer msg = new StringBuffer(operation + " operation has generated " + exceptionType + "(s). See log for details.");

        for (int i = 0; i < exceptions.length; i++) {
            RPMException currentException = exceptions[i];
            // Numbering starts at 0 and follows the order of the array.
            String currentMessage = exceptionType + " " + i + ": " + currentException.toString();
            msg.append("\n    ");
            msg.append(currentMessage);
        }

        if (isError) {
            logger.error(msg);
        }
        else {
            logger.warn(msg);
        }

        return msg.toString();
    }

    
    /**
     * Saves the given object and adds it to the objects to delete at the end.
     *
     * @param rpmObject the object to save
     * @return result result
     * @throws Exception Exception
     */
    public SingleResult saveMustFail(RPMObject rpmObject, RPMObjectScope rpmObjectScope) throws Exception {
        // Queued before the save because the object is not expected to be saved; addObjectToDelete
        // skips it anyway when it has no ID.
        addObjectToDelete(rpmObject);
        SingleResult saveResult = getApplicationInterface().save(sessionid, rpmObject, rpmObjectScope, ReloadType.ReloadResult);
        // Only a null result fails here; whether the save succeeded is left for the caller to
        // check.
        if (saveResult == null) {
            fail("Result is null");
        }
        return saveResult;
    }

    /**
     * Fails the test when the delete succeeds; the object is not removed from the delete queue
     * either way.
     */
    public Result deleteMustFail(RPMObject rpmObject) throws Exception {
        Result result = getApplicationInterface().delete(sessionid, rpmObject);
        if (result == null) {
            fail("Result is null");
        } else if (result.isSuccessful()) {
            fail("Delete wasn't supposed to be successful.");
        }

        return result;
    }

    /**
     * Deletes the object immediately and removes it from the objects to delete.
     * 
     * @param rpmObject rpmObject
     * @throws Exception Exception
     */
    public synchronized Result delete(RPMObject rpmObject)
        throws Exception
    {
        // Returns null for a null object, so callers must not assume a Result.
        if (rpmObject == null) {
            return null;
        }
        
        Result result = doDelete(rpmObject);
        // The object leaves the delete queue only after a successful delete; on failure
        // logAndThrow throws and the queued entry stays for tearDown.
        logAndThrow(result, "delete");

        // remove objects from list to delete
    	for (Iterator i = objectsToDelete.iterator();i.hasNext();) {
    		RPMObject object = (RPMObject)i.next();
    		String id = object.getID();
    		if (object != null && id != null) {
    			// Every queued entry with the same class and ID is removed, not only the first
    			// one.
    			if (object.getClass() == rpmObject.getClass() && id.equals(rpmObject.getID()))
    				i.remove();
    		}
    	}

        return result;
    }
    
    private Result doDelete(RPMObject rpmObject) throws Exception {
        return getApplicationInterface().delete(sessionid, rpmObject);
    }

    /**
     * Deletes the objects immediately and removes them from the objects to delete.
     * 
     * @param rpmObjects rpmObject
     * @throws Exception Exception
     */
    public void delete(RPMObject[] rpmObjects)
        throws Exception
    {
        if (rpmObjects == null)
            return;

        for (int i = 0; i < rpmObjects.length; i++) {
            delete(rpmObjects[i]);
        }
    }

    /**
     * Delete objects immediately.
     * 
     * @param rpmObjects rpmObject
     * @throws Exception Exception
     */
    public void doDelete(RPMObject[] rpmObjects)
        throws Exception
    {
        if (rpmObjects == null)
            return;

        for (int i = 0; i < rpmObjects.length; i++) {
            RPMObject objectToDelete = rpmObjects[i];
            // Null entries in the array are skipped.
            if (objectToDelete != null)
                doDelete(objectToDelete);
        }
    }

    public void delete(AbstractModule module) {
        // A null module is ignored without error.
        if (module != null) {
            Class moduleClass = module.getClass();
            
            // Every public getter whose name starts with "get" is invoked with no arguments; only
            // those returning RPMObject arrays lead to deletes.
            Method[] methods = moduleClass.getMethods();
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                
                try {
                    // Getters that need arguments or throw are skipped by the catch below, so one
                    // failing getter doesn't stop the other arrays from being deleted.
                    if (method.getName().startsWith("get")) {
                        // Invoke getter method
                        Object invokeResult = method.invoke(module, null);
                        if (invokeResult instanceof RPMObject[]) {
                            RPMObject[] objects = (RPMObject[]) invokeResult;
                            if (objects != null) {
                                // These deletes bypass logAndThrow, so a failed child delete is
                                // neither logged nor thrown.
                                doDelete(objects);
                            }
                        }
                    }
                } catch (Exception x) {
                    
                }
            }
        }
    }
    /**
     * Load data in the application server via xpath.
     * 
     * @param xpath xpath
     * @param scope scope
     * @return loaded objects
     */
    public RPMObject[] loadFromXpath(String xpath, RPMObjectScope scope, 
    		Integer idsType, String idsList, String attributesIdsList, Integer viewType, Integer inclusions, 
    		Integer startIndex, Integer endIndex, String extraWhere, String orderBy, boolean buildSecurity) throws Exception {
        logger.info("loadFromXpath: " + xpath);

        // This overload goes through the provider directly, not through getApplicationInterface.
        ArrayResult result = 
        	INTERFACE_PROVIDER.loadFromXpath(sessionid, xpath, scope, idsType, idsList, 
        		attributesIdsList, viewType, inclusions, startIndex, endIndex, extraWhere, orderBy, buildSecurity);

        logAndThrow(result, "loadFromXpath");

        return result.getRpmObjectList();
    }
    
    /**
     * Load exactly one object in the application server via xpath.
     * 
     * @param xpath xpath
     * @param scope scope
     * @return the loaded object
     */
    public final RPMObject loadOneFromXpath(String xpath, RPMObjectScope scope) throws Exception {
    	RPMObject[] result = loadFromXpath(xpath, scope);
    	if (result == null || result.length == 0) {
    		throw new Exception("loadOneFromXpath returned no result - " + xpath);
    	}
    	// Zero matches and more than one match both throw, so the caller always gets exactly one
    	// object.
    	if (result.length > 1) {
    		throw new Exception("loadOneFromXpath returned more than one result - " + xpath);
    	}
    	
    	return result[0];
    }
    
    /**
     * Load data in the application server via xpath.
     * 
     * @param xpath xpath
     * @param scope scope
     * @return loaded objects
     */
    public RPMObject[] loadFromXpath(String xpath, RPMObjectScope scope) throws Exception {
        logger.info("loadFromXpath: " + xpath);

        ArrayResult result = getApplicationInterface().loadFromXpath(sessionid, xpath, scope);

        logAndThrow(result, "loadFromXpath");

        return result.getRpmObjectList();
    }

    /**
     * Load data in the application server via xpath, throwing the first error on failure.
     * 
     * @param xpath xpath
     * @param scope scope
     * @return loaded objects
     */
    public RPMObject[] loadFromXpathMustFail(String xpath, RPMObjectScope scope) throws Exception {
        // Logged with the same prefix as loadFromXpath, so both calls look alike in the log.
        logger.info("loadFromXpath: " + xpath);

        ArrayResult result = getApplicationInterface().loadFromXpath(sessionid, xpath, scope);
        // Unlike loadFromXpath, errors are not logged; the first error is thrown as is, so a test
        // can catch the exact RPMException it expects.
        if (result.isSuccessful())
        	return result.getRpmObjectList();
        	
        // Only the first of several errors reaches the caller; the rest are dropped.
        throw result.getErrors()[0];
    }

    /**
     * Gets the object with the given ID.
     *
     * @param rpmObject object with the ID to load
     * @param scope scope
     * @return loaded object
     * @throws Exception Exception
     */
    public RPMObject loadFromID(RPMObject rpmObject, RPMObjectScope scope)
        throws Exception
    {
        SingleResult result = getApplicationInterface().loadFromID(sessionid, rpmObject, scope);

        logAndThrow(result, "loadFromID");
        
        return result.getRpmObject();
    }

    /**
     * Gets the objects with the given IDs.
     *
     * @param rpmObjectArray objects with the IDs to load
     * @param scope scope
     * @return loaded objects
     * @throws Exception Exception
     */
    public RPMObject[] loadArrayFromID(RPMObject[] rpmObjectArray, RPMObjectScope scope)
        throws Exception
    {
    	RPMObjectArray rpmObjectArrayObject = new RPMObjectArray();
    	rpmObjectArrayObject.setRPMObjectList(rpmObjectArray);
    	
        ArrayResult result = getApplicationInterface().loadArrayFromID(sessionid, rpmObjectArrayObject, scope);

        logAndThrow(result, "loadArrayFromID");

        return result.getRpmObjectList();
    }

    /**
     * Copies the proposed work element to the plan.
     *
     * @param rpmObject work element
     * @param scope scope
     * @return result
     * @throws Exception Exception
     */
    public SingleResult copyProposedToPlan(WorkElement rpmObject, WorkElementScope scope)
        throws Exception
    {
        SingleResult result = getApplicationInterface().copyProposedToPlan(sessionid, rpmObject, scope);

        logAndThrow(result, "copyProposedToPlan");

        return result;
    }

    /**
     * Transfers the work element under the WBS.
     *
     * @param rpmObject the work element to transfer
     * @param abstractScope scope
     * @return result
     * @throws Exception Exception
     */
    public Result transferUnderWBS(WorkElement rpmObject, AbstractScope abstractScope)
        throws Exception
    {
        Result result = getApplicationInterface().transferUnderWBS(sessionid, rpmObject, abstractScope);

        logAndThrow(result, "transferUnderWBS");

        return result;
    }

    /**
     * Move objectToMove before nextObject.
     *
     * @param objectToMove objectToMove
     * @param nextObject nextObject
     * @return result
     * @throws Exception Exception
     */
    public Result moveBeforeSibling(ScopeElement objectToMove, ScopeElement nextObject) throws Exception {
        Result result = getApplicationInterface().moveBeforeSibling(sessionid, objectToMove, nextObject);

        logAndThrow(result, "moveBeforeSibling");

        return result;
    }

    /**
     * Move objectToMove before nextObject (must fail).
     *
     * @param objectToMove objectToMove
     * @param nextObject nextObject
     * @return result
     * @throws Exception Exception
     */
    public Result moveBeforeSiblingMustFail(ScopeElement objectToMove, ScopeElement nextObject) throws Exception {
        // Fails the test when the move succeeds or no result comes back; the failing result is
        // returned for further checks.
        Result result = getApplicationInterface().moveBeforeSibling(sessionid, objectToMove, nextObject);
        if (result == null) {
            fail("Result is null");
        } else if (result.isSuccessful()) {
            fail("moveBeforeSibling wasn't supposed to be successful.");
        }

        return result;
    }

    /**
     * Lock document.
     *
     * @param documentToLock document
     * @return result
     * @throws Exception Exception
     */
    public SingleResult lockDocument(GenericDocument documentToLock) throws Exception {
    	SingleResult result = doLockDocument(documentToLock);

        logAndThrow(result, "lockDocument");

        return result;
    }

    /**
     * Unlock document.
     *
     * @param documentToUnlock documentToUnlock
     * @return result
     * @throws Exception Exception
     */
    public SingleResult unLockDocument(GenericDocument documentToUnlock) throws Exception {
        SingleResult result = doUnLockDocument(documentToUnlock);

        logAndThrow(result, "unLockDocument");

        return result;
    }

    public SingleResult doLockDocument(GenericDocument documentToLock) throws Exception {
        return getApplicationInterface().lockDocument(sessionid, documentToLock);
    }

    public SingleResult doUnLockDocument(GenericDocument documentToUnlock) throws Exception {
        return getApplicationInterface().unLockDocument(sessionid, documentToUnlock);
    }

    /**
     * Gets info about the system.
     *
     * @throws Exception Exception
     */
    public Property[] getSystemInfo()
        throws Exception
    {
        PropertyArray systemInfo = getApplicationInterface().getSystemInfo(sessionid);
        return systemInfo.getProperties();
    }
    
    /**
     * Asserts that two objects' ids are equal if not null.
     * @param expected expected object to assert id
     * @param actual actual object to assert id
     */
    public static final void assertIdEqualsIfNotNull(RPMObject expected, RPMObject actual) {
        // Nothing is checked when the expected object or its ID is null.
        if (expected != null && expected.getID() != null) {
            assertNotNull(actual);
            assertEquals(expected.getID(), actual.getID());
        }
    }
    
    /**
     * Asserts that two objects ids are equal. 
     * Convenience method to assert null values.
     * @param expected expected object
     * @param actual actual object
     */
    public static final void assertIdEquals(RPMObject expected, RPMObject actual) {
        // With a null expected object the actual object must also be null.
        if (expected == null) {
            assertEquals(expected, actual);
        } else {
            assertNotNull(actual);
            assertEquals(expected.getID(), actual.getID());
        }
    }

    // delete objects

    public void deleteAllTestObjects(Class aClass) throws Exception {
        // objects whose name starts with "TC"
        deleteTestObjects(aClass, "TC", true);
        // objects with an empty name
        deleteTestObjects(aClass, "", false);
        // objects whose name starts with "ABCDE"
        deleteTestObjects(aClass, "ABCDE", true);
        // objects named "A"
        deleteTestObjects(aClass, "A", false);
    }

    public void deleteTestObjects(Class aClass, String objectName, boolean isPrefix) throws Exception {
        RPMObject[] objects = loadObjectsToDelete(aClass, objectName, isPrefix);
        if (objects != null) {
            // At most MAX_OBJECT_DELETION objects (200) are deleted per call; with 350 matches,
            // 200 are deleted and the other 150 stay until a later run.
            int limit = Math.min(MAX_OBJECT_DELETION, objects.length);
            for (int i=0; i<limit; i++) {
                try {
                    delete(objects[i]);
                } catch (RPMException x) {
                    // A negative error ID is rethrown and stops the whole cleanup run; RPM errors
                    // with an ID of zero or more, and any other exception, are ignored so that one
                    // undeletable object doesn't block the rest.
                    if (x.getErrorID() < 0) {
                        throw x;
                    }
                } catch (Exception x) {
                    // ignore this exception
                }
            }
        }
    }

    private RPMObject[] loadObjectsToDelete(Class aClass, String objectName, boolean isPrefix) throws Exception {
        String classShortName = StringUtil.getShortClassName(aClass);
        // Builds a query such as /Resource[starts-with(name, 'TC')] for a prefix or
        // /Resource[name='A'] for an exact name; the name is inserted without escaping.
        StringBuffer queryBuffer = new StringBuffer("/");
        queryBuffer.append(classShortName);
        queryBuffer.append('[');
        if (isPrefix) {
            queryBuffer.append("starts-with(name, '");
            queryBuffer.append(objectName);
            queryBuffer.append("')");
        } else {
            queryBuffer.append("name='");
            queryBuffer.append(objectName);
            queryBuffer.append('\'');
        }
        queryBuffer.append(']');
        String query = queryBuffer.toString();
        // A null scope is passed, so only the objects themselves are loaded.
        RPMObject[] loaded = loadFromXpath(query, null);
        return loaded;
    }

    public Result disableAutomaticCheckout() throws Exception {
        return getApplicationInterface().disableAutomaticCheckoutMode(sessionid);
    }

    public Result enableAutomaticCheckout() throws Exception {
        return getApplicationInterface().enableAutomaticCheckoutMode(sessionid);
    }

    public void checkIn(RPMObject rpmObject) throws Exception {
        Result result = getApplicationInterface().checkIn(sessionid, rpmObject);

        logAndThrow(result, "checkIn");
    }

    public void checkOut(RPMObject rpmObject) throws Exception {
        checkOut(rpmObject, false);
    }

    public void checkOut(RPMObject rpmObject, boolean isTimeless) throws Exception {
        Result result = getApplicationInterface().checkOut(sessionid, rpmObject, isTimeless);

        logAndThrow(result, "checkOut");
    }

    public boolean isCheckedOut(RPMObject rpmObject) throws Exception {
        AlreadyCheckedOutResult result = getApplicationInterface().isCheckedOut(sessionid, rpmObject);

        logAndThrow(result, "isCheckedOut");

        return result.isCheckedOut();
    }

    public void forceCheckinOnRPMObjectCheckOut(RPMObject rpmObject) throws Exception {
        Result result = getApplicationInterface().forceCheckinOnRPMObjectCheckOut(sessionid, rpmObject);

        // The operation name used in messages is "forceUndoRPMObjectCheckOut".
        logAndThrow(result, "forceUndoRPMObjectCheckOut");
    }

    public void forceCheckinOnUsersCheckOut(Resource user) throws Exception {
        Result result = getApplicationInterface().forceCheckinOnUsersCheckOut(sessionid, user);

        logAndThrow(result, "forceCheckinOnUsersCheckOut");
    }

    public void forceCheckinOnSessionsCheckOut(String targetSession) throws Exception {
        Result result = getApplicationInterface().forceCheckinOnSessionsCheckOut(sessionid, targetSession);

        logAndThrow(result, "forceCheckinOnSessionsCheckOut");
    }

    public RPMObject[] searchTimeCodes(String workElementID, String scopeElementID, boolean isTimeCode1) throws Exception {
        // Goes through the provider's internal services instead of the application interface.
        ArrayResult result = INTERFACE_PROVIDER.internalServices.searchTimeCodes(sessionid, workElementID, scopeElementID, isTimeCode1);
        if (result.isSuccessful())
        	return result.getRpmObjectList();
        	
        // Only the first of several errors is thrown; the others are not logged.
        throw result.getErrors()[0];
    }
    /**
     * Executes a procedure with the given name.
     *
     * @param callerClass caller class to load the procedure properties, basically the class using the procedure
     * @param procedureName procedure name
     * @param args args
     * @return result
     * @throws Exception Exception
     */
    public Result executeProcedure(Class callerClass, String procedureName, Object[] args) throws Exception {
        logger.info("executeProcedure: " + procedureName);

        Result result = INTERFACE_PROVIDER.executeProcedure(sessionid, callerClass, procedureName, args);

        logAndThrow(result, "executeProcedure");

        return result;
    }
    
    /**
     * Execute an update. 
     * 
     * @param updateString statement, may contain question marks
     * @param args args for question marks, can be null
     * @return result
     * @throws Exception Exception
     */
    public Result executeSqlUpdate(String updateString, Object[] args) throws Exception {
        logger.info("executeSqlUpdate: " + updateString);

        Result result = INTERFACE_PROVIDER.executeSqlUpdate(sessionid, updateString, args);

        logAndThrow(result, "executeSqlUpdate");

        return result;
    }

    /**
     * Execute a query.
     *  
     * @param query query
     * @param args args for question marks
     * @return result rows
     * @throws Exception Exception
     */
    public ArrayList executeSqlQuery(String query, Object[] args) throws Exception {
        logger.info("executeSqlQuery: " + query);

        // Rows are returned without a result check; errors surface only as thrown exceptions.
        ArrayList rowsList = INTERFACE_PROVIDER.executeSqlQuery(sessionid, query, args);

        return rowsList;
    }
}
