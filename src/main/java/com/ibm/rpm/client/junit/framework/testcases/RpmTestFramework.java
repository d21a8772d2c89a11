/*
 * Keeps one shared registry, INSTANCE, that maps container classes to test fixtures and pointer
 * links and maps pointers to static fixture tables, plus reflection helpers that classify bean
 * getters and setters. findFixture builds a fixture on first request, either a class found by
 * naming convention or a MetadataFixture fallback, and registers it. getStaticFixtureFromPointer
 * walks a pointer's chain of child links and asks each linked class's fixture to load a static
 * fixture from the previous link's result. The maps are identity-keyed, so lookups match only the
 * same Class or PointerLink instance.
 */
package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.metadata.model.MetadataUtility;
import com.ibm.rpm.metadata.model.PointerLink;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.IdentityHashMap;

public class RpmTestFramework
{
    public static final RpmTestFramework INSTANCE = new RpmTestFramework();
    
    private IdentityHashMap fixtureMap = new IdentityHashMap();
    
    private IdentityHashMap scopeMap = new IdentityHashMap();
    
    /**
     * Maps each PointerLink to a HashMap from Integer index to the loaded RPMObject.
     */
    private IdentityHashMap staticFixtureMap = new IdentityHashMap();
    
    private IdentityHashMap staticPointerMap = new IdentityHashMap();
    
    private IdentityHashMap enumMap = new IdentityHashMap();
    
    public PointerLink getStaticPointer(Class containerClass)
    {
        PointerLink retVal = (PointerLink) staticPointerMap.get(containerClass);
        // A created pointer is stored so later calls return the same instance, which the
        // identity-keyed staticFixtureMap needs to find its entries again.
        if (retVal == null)
        {
            retVal = MetadataUtility.createPointer(containerClass);
            staticPointerMap.put(containerClass, retVal);
        }
        return retVal;
    }
    
    public RPMObject getStaticFixtureFromPointer(PointerLink pointer, int index)
            throws Exception
    {
        RPMObject retVal = null;
        HashMap pointerMap = (HashMap) staticFixtureMap.get(pointer);
        if (pointerMap == null)
        {
            pointerMap = new HashMap();
            staticFixtureMap.put(pointer, pointerMap);
        }
        
        Integer key = new Integer(index);
        retVal = (RPMObject) pointerMap.get(key);
        if (retVal == null)
        {
            // Each link's fixture gets the object from the previous link, null for the first, and
            // the same index; the value returned for the last link is the result.
            PointerLink currentPointer = pointer;
            while (currentPointer != null)
            {
                RpmObjectAbstractTester currentTester = findFixture(currentPointer.getPointerClass());
                retVal = currentTester.loadStaticFixture(retVal, index);
                currentPointer = currentPointer.getChildLink();
            }
        }
        
        return retVal;
    }
    
    public RpmObjectAbstractTester findFixture(Class objectClass)
            throws Exception
    {
        RpmObjectAbstractTester rpmObjectAbstractTester = (RpmObjectAbstractTester) fixtureMap.get(objectClass);
        if (rpmObjectAbstractTester == null)
        {
            rpmObjectAbstractTester = createFixture(objectClass);
            
            // The fixture is stored under the class it reports from getObjectClass, not under
            // objectClass.
            registerFixture(rpmObjectAbstractTester);
        }
        return rpmObjectAbstractTester;
    }
    
    public static String extractFieldName(Method temp)
    {
        // The whole rest of the name is lowercased: getStartDate gives "startdate" and isActive
        // gives "active".
        String retVal = temp.getName();
        if (retVal.startsWith("is"))
        {
            retVal = retVal.substring(2).toLowerCase();
        }
        else
        {
            retVal = retVal.substring(3).toLowerCase();
        }
        return retVal;
    }
    
    public static boolean isSetterMethod(Method temp)
    {
        Class[] parameterTypes = temp.getParameterTypes();
        // A setter is non-static, has one parameter and a name starting with "set"; names ending
        // in "Modified" are excluded.
        return !Modifier.isStatic(temp.getModifiers())
                && temp.getName().startsWith("set") && parameterTypes.length == 1
                && !temp.getName().endsWith("Modified");
    }
    
    public static boolean isGetterMethod(Method temp)
    {
        Class[] parameterTypes = temp.getParameterTypes();
        // getClass is excluded so Object's own accessor is not taken for a field.
        return !Modifier.isStatic(temp.getModifiers())
                && (temp.getName().startsWith("get") || temp.getName().startsWith("is"))
                && parameterTypes.length == 0
                && !temp.getName().endsWith("Modified")
                && !temp.getName().equals("getClass");
    }
    
    public RpmObjectAbstractTester createFixture(Class objectClass)
            throws Exception
    {
        RpmObjectAbstractTester rpmObjectAbstractTester = null;
        
        try
        {
            // Drops the first 11 characters of the class's full name, puts the client junit
            // package in front and appends "Fixture".
            String fixtureName = "com.ibm.rpm.client.junit"
                    + objectClass.getName().substring(11) + "Fixture";
            Class fixtureClass = Class.forName(fixtureName);
            rpmObjectAbstractTester = (RpmObjectAbstractTester) fixtureClass.getConstructor(
                    null).newInstance(null);
        }
        catch (Exception e)
        {
            // okay, some fixtures are not generated
        }
        
        // Any failure to find the class or call its public no-argument constructor leaves null
        // here, so MetadataFixture is used instead.
        if (rpmObjectAbstractTester == null)
        {
            rpmObjectAbstractTester = new MetadataFixture(objectClass);
        }
        return rpmObjectAbstractTester;
    }
    
    public void registerFixture(RpmObjectAbstractTester fixture)
    {
        fixtureMap.put(fixture.getObjectClass(), fixture);
    }
}
