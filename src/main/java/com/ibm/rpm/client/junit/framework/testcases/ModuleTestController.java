package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.lang.reflect.Array;

import junit.framework.AssertionFailedError;

/**
 * This class is abstract class of tests for modules.
 *
 */
public abstract class ModuleTestController extends ClientTestController
{
    /**
     * Name of the module container used as the root step of every XPath query built here, so "/" +
     * this value must form a valid path prefix.
     */
    protected String moduleContaineName;
    
    /**
     * Scope passed to every insert, update, load and delete in the standard tests; null is allowed
     * where the subclass accepts it.
     */
    protected RPMObjectScope mainScope;
    
    /**
     * This method load object with given ID.
     * 
     * @param RPMObject module - module to load
     * @param RPMObjectScope scope - scope to load
     * @return RPMObject
     * @throws Exception
     */
    public abstract RPMObject load(AbstractModule module, RPMObjectScope scope)
            throws Exception;
    
    /**
     * This method delete container class with given ID.
     * 
     * @param AbstractModule module - module to delete
     * @param RPMObjectScope scope - scope to delete
     * @throws Exception
     */
    protected abstract void deleteModule(AbstractModule module,
            RPMObjectScope scope) throws AssertionError, Exception;
    
    /**
     * This method create fixture object and fills it.
     * 
     * @param RPMObjectScope scope - relation scope
     * @return AbstractModule - fixture module
     * @throws Exception
     */
    protected abstract AbstractModule createFixture(RPMObjectScope scope)
            throws Exception;
    
    /**
     * This method update fixture object.
     * 
     * @param RPMObjectScope scope - relation scope
     * @return AbstractModule
     * @throws Exception
     */
    protected abstract AbstractModule updateFixture(AbstractModule module,
            RPMObjectScope scope) throws Exception;
    
    /**
     * This method compares two RPMObjects.
     * 
     * @param AbstractModule module1
     * @param AbstractModule module2
     * @param RPMObjectScope scope
     * @throws AssertionFailedError, Exception
     */
    protected abstract void compare(AbstractModule module1,
            AbstractModule module2, RPMObjectScope scope)
            throws AssertionFailedError, Exception;
    
    /** 
     * This method test fetching of object with loadFromXpath interface with scope.
     * 
     * @throws Exception 
     * @throws AssertionError
     */
    public void testLoadFromXPath() throws AssertionError, Exception
    {
        // Only checks that the query returns a non-null array; an empty result still passes.
        RPMObject[] objs = loadFromXpath("/" + moduleContaineName, mainScope);
        assertNotNull(objs);
    }
    
    /** 
     * This method test inserting and deleting of object with scope.
     * 
     * @throws Exception 
     * @throws AssertionError
     */
    public void testInsertWithScopeLoadFromXPath() throws AssertionError,
            Exception
    {
        AbstractModule module = null;
        module = insertModule(mainScope);
        deleteModule(module, mainScope);
    }
    
    /** 
     * This method test inserting, updating and deleting of object with scope.
     * 
     * @throws Exception 
     * @throws AssertionError
     */
    public void testUpdateWithScopeLoadFromXPath() throws AssertionError,
            Exception
    {
        AbstractModule module = null;
        // The updated module is the freshly reloaded copy, so the delete works on what the server
        // returned rather than the local fixture.
        module = insertModule(mainScope);
        module = updateModule(module, mainScope);
        deleteModule(module, mainScope);
    }
    
    /**
     * This method test inserting of fixture object.
     * 
     * @param RPMObjectScope scope - save scope
     * @throws Exception 
     * @throws AssertionError
     */
    private AbstractModule insertModule(RPMObjectScope scope)
            throws AssertionError, Exception
    {
        AbstractModule module = createFixture(scope);
        // The object returned by save is compared against the original fixture, then reloaded and
        // compared again, so both the save response and the stored state are checked.
        SingleResult result = save(module, scope);
        AbstractModule returnedModule = (AbstractModule) result.getRpmObject();
        compare(module, returnedModule, scope);
        
        // The reload starts from the returned module because only it carries the ID assigned on
        // insert.
        returnedModule = (AbstractModule) load(returnedModule, scope);
        compare(module, returnedModule, scope);
        return returnedModule;
    }
    
    /**
     * This method test updating of fixture object.
     * 
     * @param RPMObjectScope scope - save scope
     * @throws Exception 
     * @throws AssertionError
     */
    private AbstractModule updateModule(AbstractModule module,
            RPMObjectScope scope) throws AssertionError, Exception
    {
        // The return value of updateFixture is ignored, so subclasses must change the passed
        // module in place for the update to take effect.
        updateFixture(module, scope);
        save(module, scope);
        AbstractModule returnedModule = (AbstractModule) load(module,
                scope);
        compare(module, returnedModule, scope);
        return returnedModule;
    }
    
    /**
     * This method return AbstractModule if module with setted ID is not deleted.
     * 
     * @param module - module with id to delete
     */
    protected AbstractModule loadDeletedModule(AbstractModule module,
            RPMObjectScope scope) throws Exception
    {
        AbstractModule deletedModule = null;
        try
        {
            // Any exception from load counts as "deleted" and gives null, so a load failure for
            // another reason also looks like a successful delete.
            deletedModule = (AbstractModule) load(module, scope);
        }
        catch (Exception e)
        {
            return null;
        }
        return deletedModule;
    }
    
    /**
     * This method load all categories to array in order to test them.
     * 
     * @param attributeCategories - categories to load
     * @param scope - scope to load
     * @return AttributeCategory[]
     * @throws Exception
     */
    protected AttributeCategory[] loadAttributeCategories(
            AttributeCategory[] attributeCategories, AttributeScope scope)
            throws Exception
    {
        return (AttributeCategory[]) loadElements(attributeCategories, scope,
                AttributeCategory.class);
    }
    
    /**
     * This method load all generic projects to array in order to test them.
     * 
     * @param genericProjects - generic projects to load
     * @param scope - scope to load
     * @return GenericProject[]
     * @throws Exception
     */
    protected GenericProject[] loadGenericProjects(
            GenericProject[] genericProjects, WorkElementScope scope)
            throws Exception
    {
        return (GenericProject[]) loadElements(genericProjects, scope,
                GenericProject.class);
    }
    
    protected DatafieldRTF[] loadRtfs(DatafieldRTF[] rtfs,
            boolean isInScopeFlag, Class baseClass) throws Exception
    {
        // Passing a null scope with isInScopeFlag true still runs the query; with the flag false
        // the result is always null.
        return (DatafieldRTF[]) loadElements(rtfs, null, isInScopeFlag,
                baseClass);
    }
    
    protected Datafield[] loadDatafields(Datafield[] datafields,
            boolean isInScopeFlag, Class baseClass) throws Exception
    {
        return (Datafield[]) loadElements(datafields, null, isInScopeFlag,
                baseClass);
    }
    
    protected DatafieldCategory[] loadDatafieldCategories(
            DatafieldCategory[] datafieldCategories, boolean isInScopeFlag,
            Class baseClass) throws Exception
    {
        return (DatafieldCategory[]) loadElements(datafieldCategories, null,
                isInScopeFlag, baseClass);
    }
    
    /**
     * This method load all elements into array in order to test them with xpath.
     * 
     * @param oldObjs - elements to load
     * @param scope - scope to load
     * @return RPMObject[]
     * @throws Exception
     */
    protected RPMObject[] loadElements(RPMObject[] oldObjs,
            RPMObjectScope scope, Class baseClass) throws Exception
    {
        // With the flag false, a null scope always makes the result null without querying.
        boolean dummy = false;
        return loadElements(oldObjs, scope, dummy, baseClass);
    }
    
    /**
     * This method load all elements into array in order to test them with xpath.
     * 
     * @param oldObjs - elements to load
     * @param scope - scope to load
     * @param isInScopeFlag - load even without scope, also for datafields
     * @return RPMObject[] - loaded elements, or null if none
     * @throws Exception
     */
    private RPMObject[] loadElements(RPMObject[] oldObjs,
            RPMObjectScope scope, boolean isInScopeFlag, Class baseClass)
            throws Exception
    {
        RPMObject[] loadedObjs = null;
        // Returns null, not an empty array, when the scope is null without the flag, when no
        // objects are given, or when the query finds nothing.
        if ((scope != null || isInScopeFlag) && oldObjs != null
                && oldObjs.length != 0)
        {
            String containerName = StringUtil.getShortClassName(baseClass);
            String XPathCondition = constructXPathCondition(oldObjs,
                    containerName);
            // For example, container "Mod", class Task and IDs A and B give "/Mod/Task[ID='A' or
            // ID='B']".
            RPMObject[] objs = loadFromXpath("/" + moduleContaineName
                    + XPathCondition, scope);
            if (objs != null && objs.length != 0)
            {
                // The result is copied into an array of baseClass so callers can cast it to the
                // concrete array type.
                loadedObjs = constructArray(objs, baseClass);
            }
        }
        return loadedObjs;
    }
    
    /**
     * This method construct XPathCondition for elements.
     * 
     * @param objs - objects to test
     * @param containerName - objects container class name
     * @return String - return XPathCondition for objects
     */
    private String constructXPathCondition(RPMObject[] objs, String containerName)
    {
        StringBuffer XPathCondition = new StringBuffer();
        if (objs != null && objs.length != 0)
        {
            XPathCondition.append("/" + containerName + "[");
            for (int i = 0; i < objs.length; i++)
            {
                if (i != 0)
                {
                    XPathCondition.append(" or ");
                }
                // Currency IDs are written without quotes, all other IDs are quoted, e.g. ID=5
                // versus ID='5'.
                if(objs[i] instanceof Currency){
                    XPathCondition.append("ID=" + objs[i].getID());
                }else{
                    XPathCondition.append("ID='" + objs[i].getID() + "'");
                }
            }
            XPathCondition.append("]");
        }
        // Gives an empty string for null or empty input, so the caller's path is then only the
        // container root.
        return XPathCondition.toString();
    }
    
    private RPMObject[] constructArray(RPMObject[] rpmObjects, Class baseClass)
    {
        // Throws ArrayStoreException if any loaded object is not an instance of baseClass.
        RPMObject[] array = (RPMObject[]) Array.newInstance(baseClass, rpmObjects.length);
        for (int i = 0; i < rpmObjects.length; i++)
        {
            array[i] = rpmObjects[i];
        }
        return array;
    }
}
