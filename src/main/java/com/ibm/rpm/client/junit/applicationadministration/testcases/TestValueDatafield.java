/*
 * Round-trips value datafields through the server. The class list is built once in setUp from the
 * ValueDatafield types found in GenericDatafield's package. For each class the test loads every
 * instance by XPath and takes at most the first five. Each one is reloaded, changed by
 * DatafieldFixture, saved and reloaded again, and after each of those steps it is compared with
 * the changed object. Every instance taken is recorded before it is updated, and tearDown saves
 * each recorded instance again.
 */
package com.ibm.rpm.client.junit.applicationadministration.testcases;

import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.applicationadministration.containers.GenericDatafield;
import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.applicationadministration.containers.ValueDatafield;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.DatafieldFixture;
import com.ibm.rpm.client.junit.framework.testcases.util.PackageUtil;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;

import java.util.ArrayList;

public class TestValueDatafield extends ClientTestController
{
    /**
     * Class objects from getDatafieldClasses; the test walks them in list order.
     */
    private ArrayList datafieldsClasses;
    /**
     * Instances recorded by the test before their update, so tearDown can save them back.
     */
    private ArrayList originalDatafields;
    /**
     * Per-class cap; a class with 12 instances has only indices 0 to 4 updated.
     */
    private int MAX_DATAFIELD_INSTANCES_TO_TEST = 5;
    
    
    
    protected void setUp() throws Exception
    {
        super.setUp();
        datafieldsClasses = getDatafieldClasses();
        originalDatafields = new ArrayList();
    }
    
    
    /**
     * Restore saves ignore their SingleResult, so a failed restore does not fail the test, and
     * they run before super.tearDown().
     */
    protected void tearDown() throws Exception
    {
        for (int i = 0; i < originalDatafields.size(); i++)
        {
            save((ValueDatafield)originalDatafields.get(i), null);
        }
        
        super.tearDown();
    }
    
    
    public void testUpdateWithNoScopeLoadFromID() throws AssertionError,
        Exception
    {
        Class currentDatafieldClass = null;
        RPMObject[] instancesList = null;
        for (int i = 0; i < datafieldsClasses.size(); i++)
        {
            currentDatafieldClass = (Class)datafieldsClasses.get(i);
            instancesList = loadAllInstances(currentDatafieldClass);
            
            // loadFromXpath can return null, for example when a class has no instances, in which
            // case that class is skipped.
            if (instancesList != null)
            {
                for (int j = 0; j < instancesList.length
                    && j < MAX_DATAFIELD_INSTANCES_TO_TEST; j++)
                {
                    // Recorded before update runs, so the instance is restored in tearDown even if
                    // its update throws.
                    originalDatafields.add(instancesList[j]);
                    update((ValueDatafield)instancesList[j], true);
                }
            }
        }
    }
    
    
    
    /**
     * Reloads the instance in the chosen mode and hands the fresh copy to updateDatafield; the
     * value returned is discarded.
     */
    private void update(ValueDatafield obj, boolean loadFromId)
        throws AssertionError, Exception
    {
        obj = (ValueDatafield)load(obj, loadFromId);
        obj = updateDatafield(obj, loadFromId);
    }
    
    
    /**
     * Compares twice: against the object the save returns, then against a reload in the same mode,
     * so a value that survives the save response but is not persisted still fails.
     */
    private ValueDatafield updateDatafield(ValueDatafield obj,
        boolean loadFromId) throws Exception
    {
        DatafieldFixture.updateFixture(obj);
        
        SingleResult result = save(obj, null);
        ValueDatafield returnedDatafield = (ValueDatafield)result.getRpmObject();
        
        DatafieldFixture.compare(obj, returnedDatafield);
        
        returnedDatafield = (ValueDatafield)load(returnedDatafield, loadFromId);
        DatafieldFixture.compare(obj, returnedDatafield);
        
        return obj;
    }
    
    
    /**
     * With loadFromId true it loads by ID; otherwise it queries by XPath and returns the first
     * match, or null when nothing matches.
     */
    private RPMObject load(ValueDatafield obj, boolean loadFromId)
        throws Exception
    {
        RPMObject result = null;
        
        if (loadFromId)
        {
            RPMObject prObj = new PoolDomain();
            prObj.setID(obj.getID());
            result = loadFromID(obj, null);
        }
        else
        {
            // For a class whose short name is Foo and an ID of 42 this builds "/Foo[id=42]".
            StringBuffer xpath = new StringBuffer();
            String shortClassName = StringUtil.getShortClassName(obj.getClass());
            xpath.append("/").append(shortClassName).append("[id=")
                .append(obj.getID()).append("]");
            RPMObject[] objs = loadFromXpath(xpath.toString(), null);
            if (objs != null && objs.length != 0)
            {
                result = objs[0];
            }
            else
            {
                result = null;
            }
        }
        
        return result;
    }
    
    
    /**
     * The XPath is just the short class name, such as "/Foo", so every instance of that class is
     * requested.
     */
    private RPMObject[] loadAllInstances(Class datafieldClass)
        throws Exception
    {
        StringBuffer xpath = new StringBuffer();
        String shortClassName = StringUtil.getShortClassName(datafieldClass.getName());
        xpath.append("/").append(shortClassName);
        
        RPMObject[] loadedObjects = loadFromXpath(xpath.toString(), null);
        
        return loadedObjects;
    }
    
    
    private static ArrayList getDatafieldClasses()
    {
        // Parent Class
        Class genericDatafieldClass = GenericDatafield.class;
        ArrayList allDatafieldClasses = PackageUtil.getClasses(genericDatafieldClass.getPackage(),
            ValueDatafield.class);
        // This is the same list, not a copy, so the removals below change the list returned by
        // PackageUtil.
        ArrayList valueDatafieldClasses = allDatafieldClasses;
        
        // Removes ValueDatafield, DatafieldRTF and DatafieldState, so these three are never
        // tested; remove is a no-op for any that are absent.
        valueDatafieldClasses.remove(ValueDatafield.class);
        valueDatafieldClasses.remove(DatafieldRTF.class);
        valueDatafieldClasses.remove(DatafieldState.class);
        
        return valueDatafieldClasses;
    }
    
    
}
