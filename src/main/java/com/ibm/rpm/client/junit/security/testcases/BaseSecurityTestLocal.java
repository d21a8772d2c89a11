/*
 * Base for security tests that run client operations as a dedicated test user and check whether
 * each operation is allowed. setUp sets the server's web-services security option, runs the parent
 * setup, and then (unless loginAsTestUser is false) finds or creates the test user resource, turns
 * on all its security rights, logs out the current session, logs in as that user and caches the
 * reloaded resource in currentResource. The *AndValidate helpers call one application operation
 * and pass the result to actionMustSucceed or actionMustFail, depending on an expected-outcome
 * flag. Rights flags are set by reflection through setFlags, filterMethods and setFlag. tearDown
 * logs the time measured from setUp.
 */
package com.ibm.rpm.client.junit.security.testcases;

import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.RpmTestProperties;
import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.client.junit.UnitTestSessionUtility;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.interfaces.impl.ServerFactory;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceSecurityRights;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import junit.framework.Assert;

import org.apache.commons.lang.time.StopWatch;

/**
 * <p>Unit tests for RPM security flags tests.</p>
 */
public class BaseSecurityTestLocal extends ClientTestController {

    /** security controller RPM. */
    public static final String RPM_SEC =
            "com.ibm.rpm.framework.security.controller.impl.rpm.RPMSecurityControllerImpl";

    /** security controller RESOURCE. */
    public static final String RES_SEC =
            "com.ibm.rpm.framework.security.controller.impl.resource." +
            "ResourceBasedSecurityControllerImpl";

    /** security controller ROLE. */
    public static final String ROLE_SEC =
            "com.ibm.rpm.framework.security.controller.impl.role." +
            "RoleBasedSecurityControllerImpl";

    /** security controller IGS. */
    public static final String IGS_SEC =
            "com.ibm.rpm.framework.security.controller.impl.igs.IGSSecurityControllerImpl";

    /** security controller NULL (no security). */
    public static final String NULL_SEC =
            "com.ibm.rpm.framework.security.controller.BaseSecurityController";
    
    /** Test timer. */
    private StopWatch watch = new StopWatch();

    
    /**
     * Flag of evaluating security.
     * Set true to enable, set false to disable.
     */
    protected boolean isEnableSecurity = true;
    
    /**
     * Flag of login as test user.
     * Default true.
     */
    protected boolean loginAsTestUser = true;
 
    /** Test user (security user's). */
    protected String loggedAs = "";
    
    
    /**
     * The test user's resource as last loaded or saved with security rights in scope. It is set by
     * logoutAndLoginAs, saveCurrentUserSecurityRights and loadResourceWithSecurity and read
     * through getCurrentUser, so subclasses change rights on this copy.
     */
    private Resource currentResource;
     
    /**
     * Method setUp.
     * @throws Exception
     */
    protected void setUp() throws Exception {

        // StopWatch will not start again after a stop unless it is reset, so the reset lets a
        // reused instance time each test from zero.
        this.watch.reset();
        this.watch.start();
        
        //override test option on server side
        SpecificTestController.overrideOption("webServicesSecurityEnabled",
                new Boolean(this.isEnableSecurity));
        
        // This runs after the option override, so the parent setup already works with the chosen
        // security setting.
        super.setUp();

        //logout and login as security-test user
        String username = RpmTestProperties.getProperty("rpm.test.security.user.name");
        // The credentials are read even when loginAsTestUser is false, but they are used only by
        // the login below.
        String password = RpmTestProperties.getProperty("rpm.test.security.user.password");

        // Subclasses that clear loginAsTestUser stay in the session opened by the parent setup,
        // and currentResource stays null.
        if (loginAsTestUser) {
            assertTrue(logoutAndLoginAs(username, password));
        }
        
    }

    /**
     * Returns the cached resource, which is null until a login or a load fills it.
     */
    protected Resource getCurrentUser() {
        return currentResource;
    }

    /**
     * Saves the cached user with the given scope (security rights forced on) and replaces the
     * cache with the reloaded copy, so later checks see the rights as stored.
     */
    protected void saveCurrentUserSecurityRights(ResourceScope resourceScope) throws Exception {
        this.currentResource = saveAndReloadResourceWithSecurity(getCurrentUser(),resourceScope);
        assertNotNull(this.currentResource);
    }
    /**
     * Method tearDown.
     * @throws Exception
     */
    protected void tearDown() throws Exception {
          
        // The parent teardown runs before the watch stops, so the logged time includes its
        // cleanup.
        super.tearDown();
        
    	watch.stop();
        logger.info("===================================================");
        logger.info(" Security : " + (isEnableSecurity ? "ON" : "OFF") );
        logger.info(getName() + " finished in: " + watch);
        logger.info("===================================================");

    }

    /**
     * Method loadOrCreateUserResource.
     * @param username String
     * @param password String
     * @return Resource
     * @throws Exception
     */
    protected Resource loadOrCreateUserResource(String username, String password) throws Exception {

            // Try to find existing user resource
            Resource securityUser = loadUserResource(username, password);

            // Create when not found
            if (securityUser == null) {
                // A user is created only when the lookup returned null, so there is one user per
                // name; loadUserResource throws instead if several match.
                securityUser = createUserResource(username, password);
            }
            //reset user's security flags
            enableAllSecurityRights(securityUser);
            
            // Returns the resource that was found or created, not the copy saved by
            // enableAllSecurityRights; callers that need the updated rights reload it by ID, as
            // logoutAndLoginAs does.
            return securityUser;
    }

    
    /**
     * Method logoutAndLoginAs.
     * @param username String
     * @param password String
     * @return boolean
     * @throws Exception
     */
    protected boolean logoutAndLoginAs(String username, String password) throws Exception {

        //load or create the test user resource
        Resource res = loadOrCreateUserResource(username,password);
        
        //logout
        getAuthenticateInterface().logout(sessionid);
        
        //login
        performLogin(username, password);

        // The user lookup and rights reset happen before the logout, while the earlier session is
        // still open; only then is the test user's session opened and its name recorded.
        loggedAs = username;

        // The scope requests security rights so the cached resource carries its
        // ResourceSecurityRights for subclasses to change.
        ResourceScope resourceScope = new ResourceScope();
        resourceScope.setResourceSecurityRights(true);
        this.currentResource = (Resource)loadFromID(res,resourceScope);
        
        assertNotNull(this.currentResource);
        
        // Always true once this line is reached, because a failed step throws or fails an
        // assertion instead; setUp's assertTrue relies on this.
        return true;
        
    }
   
    protected void checkOutAndValidate(RPMObject rpmObject,boolean canCheckOut)
    	throws RPMException {
    	
    	// The object is registered for deletion before the call, so cleanup also covers objects
    	// whose checkout was expected to be refused.
    	addObjectToDelete(rpmObject);
    	
    	Result result = getApplicationInterface().checkOut(
                sessionid, rpmObject, false);
    	Assert.assertNotNull("Result is null", result);
    	
        // canCheckOut picks the expected outcome: a success must return an object of the given
        // class, and a refusal must carry error 400563 as its first error.
        if (canCheckOut) {
            actionMustSucceed(result, rpmObject.getClass());
        } else {
			actionMustFail(result);
		}
    }
	
	/**
	 * Returns the reloaded object from the server when the save is expected to succeed, or null
	 * after asserting that it was refused.
	 */
	protected RPMObject saveAndValidate(RPMObject rpmObject,RPMObjectScope scope,boolean canSave)
		throws Exception {
		
    	addObjectToDelete(rpmObject);

    	SingleResult result = getApplicationInterface().save(sessionid, rpmObject, scope,
    				ReloadType.ReloadResult);
    	Assert.assertNotNull("Result is null", result);
        
    	if(canSave) {
    		actionMustSucceed(result, rpmObject.getClass());
			return result.getRpmObject();
		} else {
			actionMustFail(result);
			return null;
		}
    }
	
	/**
	 * Locks the document and returns the server's copy when locking is expected, or null after
	 * asserting refusal.
	 */
	protected GenericDocument lockAndValidate(GenericDocument documentToLock, boolean canLock)
			throws Exception {
		
    	addObjectToDelete(documentToLock);

		SingleResult result = getApplicationInterface().lockDocument(sessionid, documentToLock);
    	Assert.assertNotNull("Result is null", result);
		
		if(canLock) {
			actionMustSucceed(result, documentToLock.getClass());
			return (GenericDocument)result.getRpmObject();
		} else {
			actionMustFail(result);
			return null;
		}
	}

	/**
	 * Does for unlocking what lockAndValidate does for locking, with the same return rules.
	 */
	protected GenericDocument unLockAndValidate(GenericDocument documentToUnlock, boolean canUnLock)
		throws Exception {

		addObjectToDelete(documentToUnlock);
		
		SingleResult result = getApplicationInterface().unLockDocument(sessionid, documentToUnlock);
		Assert.assertNotNull("Result is null", result);

		if(canUnLock) {
			actionMustSucceed(result, documentToUnlock.getClass());
			return (GenericDocument)result.getRpmObject();
		} else {
			actionMustFail(result);
			return null;
		}
	}

    /**
     * Unlike the helpers above, this one does not register the object for deletion before the
     * call.
     */
    protected void deleteAndValidate(RPMObject rpmObject,boolean canDelete)
    	throws Exception {
        	
    	Result result = getApplicationInterface().delete(sessionid, rpmObject);
    	Assert.assertNotNull("Result is null", result);
        
    	if(canDelete) {
    		actionMustSucceed(result, rpmObject.getClass());
		} else {
			actionMustFail(result);
		}
    	
    }

    /**
     * Transfers the scope under the WBS of the scope's own project; on success the returned object
     * must match the scope's class.
     */
    protected void transferUnderWBS(AbstractScope abstractScope,boolean canTransfer)
            throws Exception {

        Result result = getApplicationInterface().transferUnderWBS(
                sessionid, abstractScope.getProject(), abstractScope);
        Assert.assertNotNull("Result is null", result);

        if (canTransfer) {
            actionMustSucceed(result, abstractScope.getClass());
        } else {
            actionMustFail(result);
        }
    }

    /**
     * Returns the result whatever the outcome, so callers can use the copied work element after a
     * success.
     */
    public SingleResult copyProposedToPlan(WorkElement rpmObject, WorkElementScope scope,
                                  boolean canTransfer) throws Exception {

        SingleResult result = getApplicationInterface().copyProposedToPlan(
                sessionid, rpmObject, scope);
        Assert.assertNotNull("Result is null", result);

        if (canTransfer) {
            actionMustSucceed(result, rpmObject.getClass());
        } else {
            actionMustFail(result);
        }
        return result;
    }

    /**
     * The success check uses the output container's class, so the converted object must be of the
     * target type.
     */
    public SingleResult convertContainer(RPMObject inputContainer, RPMObject outputContainer, RPMObjectScope rpmScope, boolean canConvert) {
        SingleResult result = getApplicationInterface().convertContainer(sessionid, inputContainer, outputContainer, rpmScope);
        Assert.assertNotNull("Result is null",result);
        
        if (canConvert){
            actionMustSucceed(result, outputContainer.getClass());
        } else {
            actionMustFail(result);
        }
        return result;
    }

    /**
     * Asserts that the action succeeded.
     * @param result Result
     * @param expectedClass Class
     */
    protected void actionMustSucceed(Result result, Class expectedClass) {

        // The assertion message is the first error's text, or empty when there are no errors, so a
        // failure shows why the call did not succeed.
        String Error = "";

        if (result.getErrors() != null && result.getErrors()[0] != null) {
            Error = result.getErrors()[0].toString();
        }

        assertTrue(Error,result.isSuccessful());
        
        // Only a SingleResult carries a returned object; that object must exist, must be the
        // expected class or a subclass, and must have an ID unless it is an AbstractModule.
        if(result instanceof SingleResult) {
        	SingleResult singleResult = (SingleResult)result;
        	assertNotNull(singleResult.getRpmObject());
        	assertTrue(expectedClass.isAssignableFrom(singleResult.getRpmObject().getClass()));
        	if(!(singleResult.getRpmObject() instanceof AbstractModule)) {
        		assertNotNull(singleResult.getRpmObject().getID());
        	}
        }

    }

    /**
     * Asserts that the action failed with a security error.
     * @param result Result
     */
    protected void actionMustFail(Result result) {

        // Builds the error message the same way actionMustSucceed does.
        String Error = "";

        if (result.getErrors() != null && result.getErrors()[0] != null) {
            Error = result.getErrors()[0].toString();
        }

        assertFalse(Error,result.isSuccessful());
        // A refusal counts only if the first error has ID 400563; any other kind of failure still
        // fails the test.
        assertTrue(Error,result.getErrors()[0].getErrorID() == 400563);
        
    }
 
    /**
     * A null scope is replaced by a fresh one; a scope that is passed in is changed in place to
     * include security rights.
     */
    protected void loadResourceWithSecurity(ResourceScope resourceScope) throws Exception {

        if (resourceScope == null)
            resourceScope = new ResourceScope();
        
        resourceScope.setResourceSecurityRights(true);
        this.currentResource = (Resource)loadFromID(getCurrentUser(),resourceScope);
        assertNotNull(this.currentResource);
    }
    
    /**
     * Forces security rights into the scope so the reloaded resource carries them, and asserts
     * that the save succeeded before returning the reloaded copy.
     */
    private Resource saveAndReloadResourceWithSecurity(Resource resource, ResourceScope resourceScope)
    	throws Exception {
    	
        if (resourceScope == null)
            resourceScope = new ResourceScope();
        
        resourceScope.setResourceSecurityRights(true);
        SingleResult result = saveWithoutDelete(resource,resourceScope);
        assertTrue(result.isSuccessful());
        return (Resource)result.getRpmObject();
    }
    
    private Resource loadUserResource(String username, String password) throws Exception {

        // The user name is concatenated into an XPath filter on USERNAME.
        RPMObject[] rpmObjects = loadFromXpath("/Resource[USERNAME='" + username + "']", null);

        // No match means the user does not exist yet, and the caller then creates it.
        if ((rpmObjects == null) || (rpmObjects.length == 0)){ 
            return null;
        }

        // More than one match is treated as an error rather than picking one, so rights are never
        // set on an arbitrary duplicate.
        if (rpmObjects.length > 1) {
            throw new Exception(
                "BaseIGSFlagsTestLocal.loadSecurityTestUser : ERROR " + 
                rpmObjects.length + " security test users [" + username + "] were found.");
        }

        Resource resource = (Resource)rpmObjects[0];

        return resource;
    }

    /**
     * Method createUserResource.
     * @param username String
     * @param password String
     * @return Resource
     * @throws Exception
     */
    private Resource createUserResource(String username, String password) throws Exception {

        // The new user is placed in the shared pool fixture and given the calendar fixture meant
        // for inserts.
        Pool pool = PoolFixture.retrieveStaticFixture(this);

        Resource securityUser = ResourceFixture.createFixture(pool,null,this);
        securityUser.setFullName(username + "_FULL_NAME");
        securityUser.setUserName(username);
        securityUser.setParent(pool);
        securityUser.setActive(new Boolean(true));
        securityUser.setCalendar(RPMCalendarFixture.retrieveStaticFixtureForInserts(this));
        //set initial password
        securityUser.setPassword("ibm");
        //save
        ResourceScope scope = new ResourceScope();
        // The scope includes the calendar, so the saved copy comes back with it.
        scope.setCalendar(new CalendarScope());

        // The user is saved with saveWithoutDelete, which fits loadOrCreateUserResource looking
        // the user up first on later runs.
        securityUser = (Resource)saveWithoutDelete(securityUser,scope).getRpmObject();

        //change-reset password
        changePassword(securityUser.getUserName(), "ibm", password);
        // The server password is first set to a fixed initial value and then changed to the
        // configured one; the local object is updated to match.
        securityUser.setPassword(password);
        
        return securityUser;

    }

    /**
     * Enables all security rights of the given user.
     * @param securityUser
     * @throws Exception
     */
    private Resource enableAllSecurityRights(Resource securityUser) throws Exception {

        // Reloads with security rights in scope so that getResourceSecurityRights returns the
        // rights object to change.
        ResourceScope scope = new ResourceScope();
        scope.setResourceSecurityRights(true);
        securityUser = (Resource)loadFromID(securityUser,scope);
        ResourceSecurityRights resourceSecurityRights = securityUser.getResourceSecurityRights();
        // Two passes: every one-argument setter whose name starts with setCan, and then each one
        // starting with setAll, is set to true; other setters are left alone.
        setFlags(resourceSecurityRights,"setCan",true);
        setFlags(resourceSecurityRights,"setAll",true);
        // Returns the saved and reloaded copy.
        return saveAndReloadResourceWithSecurity(securityUser,scope);
        
    }

    /**
     * Collects the public methods that have the prefix (minus names also found on RPMObject) and
     * passes each one-argument method to setFlag; setFlag's result is ignored, so setters it
     * cannot handle are skipped silently.
     */
    private void setFlags(Object object, String prefix, boolean flagValue) throws Exception {

        Method[] methods = object.getClass().getMethods();
        Method method = null;
        List setMethods = filterMethods(methods,prefix);
        
        for (int i = 0; i < setMethods.size(); i++) {
            method = (Method)setMethods.get(i);
            if (method.getParameterTypes().length == 1) {
                setFlag(object, method, flagValue);
            }
        } 
    }

    /**
     * Boolean setters are called directly, and Boolean[] setters get an array sized from the
     * matching getter; returns false for a null method or any other parameter type.
     */
    private boolean setFlag(Object object, Method method, boolean flagValue) throws Exception {
    	
        if(method == null) return false;
    	
        if (method.getParameterTypes().length == 1) {

            Class parameterType = method.getParameterTypes()[0];

            if (parameterType.getName().equals("java.lang.Boolean")) {
                method.invoke(object, new Object[] { new Boolean(flagValue) });
                return true;
            } else {
            
                //find the matching getter to size the array parameter
                String setMethodName = method.getName();
                // substring(3) drops the "set" prefix, for example setCanEdit becomes getCanEdit;
                // if there is no such getter, NoSuchMethodException propagates out of the test.
                String getMethodName = "get" + setMethodName.substring(3);  
                Method getMethod = object.getClass().getMethod(getMethodName,null);
                Object output = getMethod.invoke(object,null);
                
                if (output instanceof Boolean[]) {
                    
                    Boolean[] castedOutput = (Boolean[])output;
                    // The new array has the length of the array the getter returned; for example,
                    // a three-element getter result gives three copies of flagValue.
                    Boolean[] args = new Boolean[castedOutput.length];
                    for (int j = 0; j < args.length; j++) {
                        args[j] = new Boolean(flagValue);
                    }
                    method.invoke(object, new Object[] { args });
                    return true;
                }
            }
        }
        // Reached when the getter returns something other than a Boolean[], including null.
        return false;
    }
    
    /**
     * Names of RPMObject's public methods are gathered into a set; a method is kept only if it
     * starts with the prefix and its name is not in that set, so base-class methods are never
     * included.
     */
    private List filterMethods(Method[] methods,String prefix) {

        Method[] rpmObjectMethods = 
            RPMObject.class.getMethods();

        Set rpmObjectMethodNames = new TreeSet();
        for(int i=0;i<rpmObjectMethods.length;i++) {
            rpmObjectMethodNames.add(rpmObjectMethods[i].getName());
        }
        
        String methodName = null;
        List filteredMethods = new ArrayList();

        // A null array yields an empty list.
        if(methods != null) {
            for (int i = 0; i < methods.length; i++) {
                methodName = methods[i].getName();
                if(methodName.startsWith(prefix) && !rpmObjectMethodNames.contains(methodName)) {
                    filteredMethods.add(methods[i]);
                }
            }
        }

        return filteredMethods;

    } 

    /**
     * @param operationName Operation name
     * @return Fabricated message context
     */
    public MessageContext fabricateBasicMessageContext(String operationName)
        throws RPMException
    {
        // Create new message context
        MessageContext messageContext = new MessageContext(ServerFactory.getInstance());
        
        // Set authentication attribute to message context
        messageContext.setSession(UnitTestSessionUtility.INSTANCE, sessionid, operationName);

        // Binds the current sessionid and operation name to a context built on the server factory
        // instance, for tests that call server-side code directly.
        return messageContext;
    }

}
