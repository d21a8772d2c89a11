/*
 * Sets up an in-process test environment. Option overrides collected statically through
 * overrideOption are copied onto the default RpmOptions in setUp, then the server factory is
 * restarted, the unit-test session utility is registered, and new Authenticate, Application and
 * InternalServices objects are created. tearDown clears both the static override map and the
 * overrides held by the factory's current options, so overrides must be registered before setUp to
 * affect that run. The loadFromXpath and execute methods forward directly to internalServices and
 * so need setUp to have run first.
 */
package com.ibm.rpm.client.junit;

import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.RpmOptions;
import com.ibm.rpm.interfaces.Application;
import com.ibm.rpm.interfaces.Authenticate;
import com.ibm.rpm.interfaces.InternalServices;
import com.ibm.rpm.interfaces.impl.ManagerCaller;
import com.ibm.rpm.interfaces.impl.ServerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class can be used to customize how your unit tests should be run.
 * Options registered through overrideOption() are applied on setUp() and
 * cleared on tearDown().
 */
public class SpecificTestController
{
    public Authenticate authenticateInterface = null;
    public Application appInterface = null;
    public InternalServices internalServices = null;
    /**
     * Shared by every instance; each key keeps the value from the first overrideOption call for
     * it.
     */
    private static Map overrideOptions = new HashMap();
    
    public static void overrideOption(String key, Object value)
    {
        // First value wins: a later call with the same key is ignored until clearOverrideOptions
        // empties the map.
        if(!overrideOptions.containsKey(key))
            overrideOptions.put(key, value);
    }
    
    public static void clearOverrideOptions()
    {
        overrideOptions.clear();
        // Also clears the overrides on the factory's current options, which setUp does not touch
        // directly.
        getOptions().clearAllOptionOverride();
    }

    private static RpmOptions getOptions()
    {
        ServerFactory factory = ServerFactory.getInstance();
        RpmOptions options = factory.getCurrentOptions();
        return options;
    }

    public SpecificTestController()
    {
        super();
    }
    
    public void setUp() throws Exception
    {
        // The overrides are placed on the default options before restartServerFactory is called,
        // and logInitialOptions records them.
        RpmOptions options = RpmOptions.getDefaultOptions();
        for(Iterator iterator = overrideOptions.entrySet().iterator(); iterator.hasNext(); ){
            Map.Entry element = (Map.Entry) iterator.next();
            options.overrideOption((String)element.getKey(), element.getValue());
        }
        options.logInitialOptions();
        ServerFactory.restartServerFactory();
        
        // disable printing of exception stack traces in unit tests
        ManagerCaller.PRINT_EXCEPTION_STACKTRACE = false;

        // Registered on the instance that getInstance returns after the restart; the interface
        // objects are created only afterwards.
        ServerFactory.getInstance().register(UnitTestSessionUtility.INSTANCE);
        authenticateInterface = new Authenticate();
        appInterface = new Application();
        internalServices = new InternalServices();
    }
    
    public void tearDown() throws Exception
    {
        clearOverrideOptions();
    }
    
    /**
     * Always reports a local run with no remote URL.
     */
    public boolean isRemote() { return false; }
    public String getRemoteURL() { return null; }
	public ArrayResult loadFromXpath(String SID, String xpath, RPMObjectScope scope, Integer relationshipDepth, String relationshipIds, String onlyTheseAttributes, Integer entityViewSetting, Integer version, Integer startIndex, Integer maxItems, String visualId, String entityCategory, boolean doSecurityCheck)
	{
		return internalServices.loadFromXpath(SID, xpath, scope, relationshipDepth, relationshipIds, onlyTheseAttributes, entityViewSetting, version, startIndex, maxItems, visualId, entityCategory, doSecurityCheck);
	}
	public Result executeProcedure(String sessionID, Class objectClass, String operation, Object[] parameters)
	{
		return internalServices.executeProcedure(sessionID, objectClass, operation, parameters);
	}
	public Result executeSqlUpdate(String sessionID, String SQLStatement, Object[] parameters)
	{
		return internalServices.executeSqlUpdate(sessionID, SQLStatement, parameters);
	}
	public ArrayList executeSqlQuery(String sessionID, String SQLStatement, Object[] parameters) throws RPMException
	{
		return internalServices.executeSqlQuery(sessionID, SQLStatement, parameters);
	}
}
