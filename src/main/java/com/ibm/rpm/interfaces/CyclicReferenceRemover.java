package com.ibm.rpm.interfaces;

import java.lang.reflect.Array;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class removes cyclic references from graphs of RPM objects by replacing
 * references back to a parent with clones whose cyclic references are nulled out.
 */
public class CyclicReferenceRemover
{
    /** Logging instance */
    private static Log log = LogFactory.getLog(
            CyclicReferenceRemover.class);

    /**
     * Class representing prototype for all RPM objects
     */
    private static Class rpmOjectClass;

    private static Class rpmOjectScopeClass;
    /**
     * If either class is missing, the fields stay null and every later traversal fails with
     * NullPointerException, which the public remove methods catch and log only at debug level.
     */
    static
    {
        try
        {
            rpmOjectClass = Class.forName("com.ibm.rpm.framework.RPMObject");
            rpmOjectScopeClass = Class.forName("com.ibm.rpm.framework.RPMObjectScope");
        }
        catch (ClassNotFoundException e)
        {
            log.fatal("Can not initialize CyclicReferenceRemover",
                        e);
        }
    }

    /**
     * Removes cyclic references by replacing referenced objects to a parent with the clone of that object, with null references properties.
     * @param object instance on which to remove cyclic references.
     * The passed instance will have no circular references upon calling.
     */
    public static void remove(Object object)
    {
        try
        {
            if (object != null)
            {
                // Identity maps, so equals() overrides on the beans cannot make distinct objects
                // look like the same node.
                Map stack = new IdentityHashMap();
                Map clones = new IdentityHashMap();

                replaceCycles(object, stack, clones);
            }
        }
        catch (Exception e)
        {
            // Errors are swallowed, so the graph may be left only partly processed.
            if (log.isDebugEnabled())
            {
                log.debug(e);
            }
        }
    }

    /**
     * Removes cyclic references by replacing referenced objects to a parent with the clone of that object, with null references properties.
     * It removes cycles in each element of the array individually, so having an array with elements that have circular references to one another is possible.
     * @param objects array of instances on which to remove cyclic references.
     * The passed instances will have no circular references upon calling.
     */
    public static void remove(final Object[] objects)
    {
        if (objects != null)
        {
            // Each element gets fresh maps, so cycles are judged per element and elements may
            // still reference each other.
            for (int i = 0; i < objects.length; i++)
            {
                try
                {
                    Object element = objects[i];
                    if (element != null)
                    {
                        Map stack = new IdentityHashMap();
                        Map clones = new IdentityHashMap();

                        replaceCycles(element, stack, clones);
                    }
                }
                catch (Exception e)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug(e);
                    }
                }
            }
        }
    }

    /**
     * Removes cyclic references by replacing referenced objects to a parent with the clone of that object, with null references properties.
     * @param object instance on which to remove cyclic references.
     * @param stack a Map containing instances that create a parent-child hierarchy of references.
     * @param clones a Map containing clones of objects in the parent-child chain.
     * The passed instance will have no circular references upon calling.
     * @throws Exception
     */
    private static void replaceCycles(Object object, Map stack, Map clones) throws Exception
    {
        // The object stays on the stack only while its subtree is walked, so only references back
        // to an ancestor count as cycles; shared siblings do not.
        stack.put(object, object);
        Map props = PropertyUtils.describe(object);
        Iterator it = props.keySet().iterator();
        while (it.hasNext())
        {
            String pname = (String) it.next();
            Object prop = props.get(pname);
            
            if (prop != null)
            {
                // containsValue scans every entry; keys and values are the same object here, so
                // this is an identity lookup with linear cost per property.
                if (stack.containsValue(prop))
                {
                    Object clone = cloneObjectWithoutReferences(prop, stack, clones);
                    // The property must have a writable setter, or an exception aborts the whole
                    // traversal.
                    PropertyUtils.setSimpleProperty(object, pname, clone);
                }
                else if (rpmOjectClass.isAssignableFrom(prop.getClass()) || 
                                rpmOjectScopeClass.isAssignableFrom(prop.getClass()))
                {
                    // Only RPM object and scope types are descended into; other beans are left
                    // untouched.
                    replaceCycles(prop, stack, clones);
                }
                else if (prop.getClass().isArray())
                {
                    // Array elements are walked, but a back-reference found inside an array is not
                    // replaced in the array itself.
                    inspectArray(prop, stack, clones);
                }
            }
        }
        // Popped after all properties, keeping the stack equal to the current ancestor path.
        stack.remove(object);
    }

    /**
     * Inspects the array and removes cyclic references in each element
     * that is an RPM object or RPM object scope.
     * @param array array to inspect
     * @param stack parent-child chain up to the point of inspection
     * @param clones clones cache
     * @throws Exception
     */
    private static void inspectArray(Object array, Map stack, Map clones) throws Exception
    {
        int length = Array.getLength(array);
        for (int idx = 0; idx < length; idx++)
        {
            Object elem = Array.get(array, idx);
            if (elem != null && !stack.containsValue(elem) && (rpmOjectClass.isAssignableFrom(elem.getClass()) || 
                        rpmOjectScopeClass.isAssignableFrom(elem.getClass())))
            {
                replaceCycles(elem, stack, clones);
            }
        }
    }

    /**
     * Clone the object returning a copy of it, including all properties.
     * Any circular references are nulled out.
     * @param object object to clone
     * @param stack parent-child chain up to the point of inspection
     * @param clones already clones objects
     * @return clone of the passed object
     * @throws Exception
     */
    private static Object cloneObjectWithoutReferences(Object object, Map stack, Map clones) throws Exception
    {
        // The clone is cached per original, so repeated back-references to the same ancestor reuse
        // one copy.
        Object clone = clones.get(object);
        if (clone == null)
        {
            // cloneBean copies property values through getters and setters, so nested beans are
            // still shared with the original; only the properties reset below are cut.
            clone = BeanUtils.cloneBean(object);
            clones.put(object, clone);
        }
        Map props = PropertyUtils.describe(object);
        Iterator it = props.keySet().iterator();
        while (it.hasNext())
        {
            String pname = (String) it.next();
            Object prop = props.get(pname);
            
            if (prop != null)
            {
                if (stack.containsValue(prop))
                {
                    // Cuts the clone's link back to the ancestor path, so the copy cannot
                    // reintroduce the cycle.
                    PropertyUtils.setSimpleProperty(clone, pname, null);
                }
                else if (prop.getClass().isArray())
                {
                    if (removeArray(prop, stack))
                    {
                        // The whole array is dropped, not only the offending element.
                        PropertyUtils.setSimpleProperty(clone, pname, null);
                    }
                }
            }
        }
        return clone;
    }

    /**
     * Checks if any of array elements reference an object that is already in the parent-child chain.
     * @param array array of objects
     * @param stack parent-child chain up to the point of inspection.
     * @return true if there is a circular reference between an array and an element of the parent-child chain, false otherwise.
     * @throws Exception
     */
    private static boolean removeArray(Object array, Map stack) throws Exception
    {
        int length = Array.getLength(array);
        for (int idx = 0; idx < length; idx++)
        {
            Object elem = Array.get(array, idx);
            if (elem != null)
            {
                // an element already in the parent-child chain means
                // this array should be reset
                if (stack.containsValue(elem))
                {
                    return true;
                }
            }
        }
        return false;
    }
}
