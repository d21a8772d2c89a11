package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Helper for serializing nested RPMObjects in an ArrayList, depending on
 * the scope conditions for including objects as elements in the object tree
 */
public class RPMObjectSerializer
{
    /**
     * Objects in depth-first pre-order: every parent comes before its children. before() relies on
     * this order.
     */
    private ArrayList objects = new ArrayList();
    /**
     * Keyed by the object itself, so if an object is reached twice, only its last scope is kept
     * while the list holds it twice.
     */
    private Map objectMap = new HashMap();
    private int index = -1;

    /**
     * RPMObjectSerializer constructor
     *
     * @param rpmObject
     * @exception com.ibm.rpm.framework.RPMException
     */
    public RPMObjectSerializer(RPMObject rpmObject, RPMObjectScope rpmScope) throws RPMException
    {
        this();

        // serialize() silently ignores null, so a null root is rejected here instead of producing
        // an empty list.
        if (rpmObject == null)
        {
            throw new RPMException(getClass().getName() + " cannot be instanciated with a null object");
        }

        serialize(rpmObject, rpmScope);
    }

    /** no-arg constructor prohibited */
    private RPMObjectSerializer()
    {
    }

    /**
     * Makes serialization of nested RPMObjects
     *
     * @exception com.ibm.rpm.framework.RPMException
     */
    protected void serialize(RPMObject rpmObject, RPMObjectScope rpmScope) throws RPMException
    {
        try
        {
            if (rpmObject == null)
            {
                return;
            }

            // The parent is added before its children are visited, which gives the pre-order used
            // by before().
            addObject(rpmObject, rpmScope);

            FieldInfo fieldInfo = null;
            Method fieldGetter = null;
            Method scopeGetter = null;

            FieldInfo[] children = ContainerFieldInfoMap.getInstance().getFieldInfos(rpmObject.getClass());
            // Classes with no registered field infos are leaves.
            if (children == null)
            {
                return;
            }

            //innerObjects may be simple object or array of objects
            Object childValue = null;
            //scope can be Boolean type or RPMObjectScope-inherited object type
            Object scopeValue = null;
            //child value is either an array of RPMObjects or a simple RPMObject, both are stored in this array
            RPMObject[] childArray = null;
            RPMObjectScope scopeParam = null;

            for (int i = 0; i < children.length; i++)
            {
                fieldInfo = children[i];

                // Only composite fields hold nested RPMObjects to descend into.
                if (!fieldInfo.isComposite())
                {
                    continue;
                }

                //obtain RPMObject or array of RPMObjects
                childValue = null;
                fieldGetter = fieldInfo.getFieldGetter();

                if (fieldGetter != null)
                {
                    childValue = fieldGetter.invoke(rpmObject, null);

                }

                //no value on child object pointed with obtained field --> we don't have nothing to work on
                //continue looping with other fields
                if (childValue == null)
                {
                    continue;
                }

                // Without a scope getter or without a scope, this flag alone decides whether the
                // child is included.
                boolean alwaysInScope = fieldInfo.isAlwaysInScope();
                scopeValue = null;
                scopeParam = null;
                scopeGetter = fieldInfo.getScopeGetter();
                //only if there is defined scope getter the field container is pointed as in scope of parent
                if (scopeGetter != null && rpmScope != null)
                {
                    //no alwaysInScope condition on child RPMObjects,they will be included as in scope of parent
                    //only if their value in scope is explictly set
                    alwaysInScope = false;
                    // When a scope is given and the field has a scope getter, inclusion depends
                    // only on the scope value; alwaysInScope is ignored.
                    scopeValue = scopeGetter.invoke(rpmScope, null);

                    // scope is not provided or it has negative boolean value
                    if (scopeValue != null && Boolean.class.isAssignableFrom(scopeValue.getClass())
                            && !((Boolean) scopeValue).booleanValue())
                    {
                        // Boolean.FALSE counts as "not requested", so the child is skipped below.
                        scopeValue = null;
                    }
                }

                //children always in scope are serialized without scope parameter, otherwise
                //they are serialized only if a scope value is set
                if (alwaysInScope)
                {
                    //nothing to do here, keeping all parameters in initial state
                }
                else if (scopeValue != null)
                {
                    //an RPMObjectScope scope value is passed as scope parameter for the children
                    scopeParam = (scopeValue != null && RPMObjectScope.class.isAssignableFrom(scopeValue.getClass())) ? ((RPMObjectScope) scopeValue)
                            : null;
                }
                else
                {
                    //no continue with the upper level loop --> no included child in the rpm object serialized tree
                    continue;
                }

                //check if base type is array or simple object,
                boolean isArray = false;
                childArray = null;
                isArray = childValue.getClass().isArray();

                //we have following cases:
                //1. innerObjects is simple object
                //2. innerObjects is array of objects
                if (isArray)
                {
                    //eliminate invocations of Array.get methods
                    int length = Array.getLength(childValue);
                    childArray = new RPMObject[length];
                    for (int j = 0; j < length; j++)
                    {
                        //case 2. array of objects --> array of childs in the object tree
                        childArray[j] = (RPMObject) Array.get(childValue, j);
                        // Null array elements are kept in childArray; serialize() returns for them
                        // without adding anything.
                        if (childArray[j] != null)
                        {
                            // Serializing changes the tree: every included child gets its parent
                            // set here.
                            childArray[j].setParent(rpmObject);
                        }

                    }
                }
                else
                {
                    //simple object --> simple child in the tree
                    //filling result array with single object
                    ((RPMObject) childValue).setParent(rpmObject);
                    childArray = new RPMObject[]{(RPMObject) childValue};
                }

                //recursively serialize all obtained child RPMObjects
                for (int j = 0; j < childArray.length; j++)
                {
                    serialize(childArray[j], scopeParam);
                }
            }
        }
        catch (Exception e)
        {
            // Reflection failures and bad casts (e.g. a non-RPMObject child) all surface as
            // RPMException.
            throw new RPMException(e);
        }
    }

    protected void addObject(RPMObject rpmObject, RPMObjectScope rpmScope)
    {
        index++;
        ObjectInfo info = new ObjectInfo(rpmObject, rpmScope);
        objects.add(rpmObject);
        objectMap.put(rpmObject, info);
    }

    public ArrayList getArrayList()
    {
        // Returns the live list, not a copy.
        return objects;
    }

    public Iterator iterator()
    {
        return objects.iterator();
    }

    /**
     * Return RPMObjectScope parameter used for serialization of specified object
     *
     * @exception com.ibm.rpm.framework.RPMException
     * @see RPMObjectScope
     * @see RPMObject
     * @param rpmObject
     * @return rpmScope for specified rpmObject
     */
    public RPMObjectScope getScope(RPMObject rpmObject) throws RPMException
    {
        RPMObjectScope scope = null;
        // A null object gives a null scope; an object never serialized throws.
        if (rpmObject != null)
        {
            ObjectInfo info = (ObjectInfo) objectMap.get(rpmObject);
            if (info == null)
            {
                throw new RPMException(getClass().getName() + " Object not found in the ArrayList");
            }
            scope = info.getRpmScope();
        }

        return scope;
    }

    /**
     * Compares two objects in this object tree.
     *
     * @param object1 the first object
     * @param object2 the second one
     *
     * @return true if object1 precedes object2 in the tree
     */
    public boolean before(RPMObject object1, RPMObject object2)
    {
        boolean before = false;
        // Positions are found by reference, not equals(). The result is false if either object is
        // absent or both are the same.
        int index1 = ArrayUtil.indexOfReference(objects, object1);
        int index2 = ArrayUtil.indexOfReference(objects, object2);

        if (index1 >= 0 && index2 >= 0 && index1 < index2)
        {
            before = true;
        }

        return before;
    }

    private class ObjectInfo
    {
        int level = 0;
        RPMObject rpmObject = null;
        RPMObjectScope rpmScope = null;

        public ObjectInfo(RPMObject rpmobject, RPMObjectScope rpmScope)
        {
            this.rpmObject = rpmobject;
            this.rpmScope = rpmScope;
        }

        public RPMObject getRpmObject()
        {
            return rpmObject;
        }

        public RPMObjectScope getRpmScope()
        {
            return rpmScope;
        }


    }

}
