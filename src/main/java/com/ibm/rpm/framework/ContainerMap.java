package com.ibm.rpm.framework;

import com.ibm.rpm.framework.util.ExceptionUtil;

import java.lang.reflect.Field;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Container class for maintaining the map between the identifier and the class.
 *  
 */
public class ContainerMap {

    private static Log logger = LogFactory.getLog(ContainerMap.class);

    /** Class to type id set mapping */
    private AbstractMap classToTypeIds;

    /** Type id to class mapping */
    private AbstractMap typeIdToClass;

    private Class managerClass;

    /**
     * Constructor
     * 
     * @param managerClass
     */
    public ContainerMap(Class managerClass) {
        // A null manager class is only logged, not rejected.
        if (managerClass == null) {
            logger.error("ContainerMap(Class managerClass). managerClass is null.");
        }

        typeIdToClass = new HashMap();
        classToTypeIds = new HashMap();
        this.managerClass = managerClass;
    }

    /**
     * Constructor
     * This constructor does not differentiate between root and other containers.
     * Please use <code>addRoot</code> to identify the root classes.
     * @param managerClass
     * @param containerClasses array of containers to be mapped in this container map
     * 
     */
    public ContainerMap(Class managerClass, Class[] containerClasses) {
        this(managerClass);
        add(containerClasses);
    }

    /**
     * Add a container to this map. 
     * This method assumes it is not a root class and therefore will add to classToTypeIds.
     * Use <code>addRoot</code> if the class added is a root container
     * @param containerClass
     */ 
    public void add(Class containerClass) {
        doAdd(containerClass, false);
    }

    /**
     * Add an array of containers to the map
     */
    public void add(Class[] containerClasses) {
        for (int i = 0; i < containerClasses.length; i++) {
            doAdd(containerClasses[i], false);
        }
    }

    /**
     * Add a root container to the map
     * @param containerClass
     */
    public void addRoot(Class containerClass) {
        doAdd(containerClass, true);
    }

    /**
     * Adds a container to the map
     * @param containerClass
     */
    private void doAdd(Class containerClass, boolean isRoot) {
        // Registration with the factory happens before the type ids are mapped.
        RPMManagerFactory.getInstance().addContainerToMap(containerClass, managerClass);
        Integer thisTypeId = getThisTypeId(containerClass); 
        
        if (thisTypeId != null) {
            // type ids still need to be added on type id to class
            addTypeIdToClass(thisTypeId, containerClass);
        }
        
        // Superclasses already in the map gain this class's type id, so lookups by base class
        // cover subtypes.
        updateOtherClassToTypeIds(containerClass, thisTypeId);
        
        // Root containers are kept out of classToTypeIds, so getTypeIds returns null for them
        // unless extra ids are added.
        if (!isRoot) {
            addClassToTypeIds(containerClass, thisTypeId);
        }

    }
    
    public void addExtraTypeIds(Class containerClass, int[] extraTypeIds) {
        addExtraTypeIds(containerClass, intArrayToSet(extraTypeIds));
    }

    public void addExtraTypeIds(Class containerClass, Collection extraTypeIds) {
        if (extraTypeIds == null) { 
            return;
        }
        
        addTypeIdsToClass(extraTypeIds, containerClass);
        addClassToTypeIds(containerClass, extraTypeIds);
        updateOtherClassToTypeIds(containerClass, extraTypeIds);
        
    }
    
    /**
     * Associates all typeIds with the containerClass, properly handling cases where associations
     * already exist.
     * 
     * @param containerClass
     * @param typeIds ints to take for typeIds
     */
    private void addClassToTypeIds(Class containerClass, Collection typeIds) {
        // When typeIds is a Set, it is stored directly rather than copied, so later additions
        // change the caller's set.
        Set typeIdSet = (Set)classToTypeIds.get(containerClass);
        if (typeIdSet == null) { 
            if (typeIds instanceof Set) {
                typeIdSet = (Set)typeIds;
            }
            else {
                typeIdSet = new HashSet(typeIds);
            }
        } else {
            typeIdSet.addAll(typeIds); // add all of the typeIds to the typeIdSet
        }
        
        // put the new set in as there may have been no previous entry
        classToTypeIds.put(containerClass, typeIdSet);
    }
    
    
    private void addTypeIdsToClass(Collection typeIds,
            Class containerClass) {
        
        Iterator i = typeIds.iterator();
        while (i.hasNext()) {
            Integer typeId = (Integer)i.next();
            addTypeIdToClass(typeId, containerClass);
        }
    }

    /**
     * Duplicate type ids are only logged; the new class overwrites the earlier mapping.
     */
    private void addTypeIdToClass(Integer typeId, Class containerClass) {
        Class otherClass = (Class)typeIdToClass.get(typeId);
        if (otherClass != null) {
            // type id is already mapped to a class
            logger.error("Attempting to map type id "+ typeId 
                    + " to class " + containerClass
                    + ". It is already mapped to class "
                    + otherClass + '.');
        } 
        typeIdToClass.put(typeId, containerClass);
    }
    
    
    /**
     * If containerClass has a declared TYPE_ID, return it.
     * If not, return null.
     * @param containerClass
     * @return
     */
    private Integer getThisTypeId(Class containerClass) {
        // Any failure, such as a missing field, a non-Integer value or access denied, yields null.
        // Only a TYPE_ID declared on the class itself counts, not an inherited one.
        Integer typeId = null;
        try {
            Field typeIdField = 
                containerClass.getDeclaredField("TYPE_ID");
            typeId = (Integer)typeIdField.get(containerClass);
        } catch (Exception e) {
            // Don't blow up because this is used internally
        }
        return typeId;
    }
    

    /**
     * Adds newTypeId to existing sets in classToTypeIds sets for
     * each class that newClass is assignable to
     * @param newClass
     * @param newTypeId
     */
    private void updateOtherClassToTypeIds(Class newClass, Integer newTypeId) {
        if (newTypeId != null) {
            Collection newTypeIds = new HashSet();
            newTypeIds.add(newTypeId);
            updateOtherClassToTypeIds(newClass, newTypeIds);
        }
    }
    
    /**
     * Adds all the new type ids to the classToTypeIds sets of
     * each class that newClass is assignable to
     * @param newClass   the class to be added
     * @param newTypeIds The type ids
     * 
     */
    private void updateOtherClassToTypeIds(Class newClass, 
            Collection newTypeIds) {

        Iterator i;

        if (newTypeIds != null) {
            // find classes that are superclasses of the new class
            i = classToTypeIds.keySet().iterator();
            while (i.hasNext()) {
                Class otherClass = (Class)i.next();
                if (otherClass.isAssignableFrom(newClass)) {
                    // otherClass is a superclass of newClass
                    Set otherTypeIds = getTypeIds(otherClass);
                    // Assumes each key has a non-null set, which holds because add only stores
                    // sets.
                    otherTypeIds.addAll(newTypeIds);
                }
            }
        }

    }

    /**
     * Add typeid into classToTypeIds sets.
     * For each mapped class that is assignable to the new one,
     * add all typeIds of those classes into newTypeIds
     * @param newClass
     * @param newTypeId
     */
    private void addClassToTypeIds(Class newClass, Integer newTypeId) {
        // The new class collects the ids of subclasses already registered. For example, adding
        // Base after A (id 1) and B (id 2) gives Base {1, 2} plus its own id.
        Set newTypeIds = new HashSet();
        if (newTypeId != null) {
            newTypeIds.add(newTypeId);
        }
        Iterator i;

        // find classes that are subclasses of the new class
        i = classToTypeIds.keySet().iterator();
        while (i.hasNext()) {
            Class otherClass = (Class)i.next();
            if (newClass.isAssignableFrom(otherClass)) {
                // newClass is a superclass of otherClass
                Set otherTypeIds = getTypeIds(otherClass);
                newTypeIds.addAll(otherTypeIds);
            }
        }
        addClassToTypeIds(newClass, newTypeIds);
    }

    /**
     * Return the typeIds for containerClass.
     * 
     * @param containerClass
     * @return Set
     */
    public Set getTypeIds(Class containerClass) {
        return (Set)classToTypeIds.get(containerClass);
    }


    /**
     * Return the typeId if there is only one, otherwise throw runtime exception
     * 
     * @param containerClass
     * @return Integer
     */
    public Integer getTypeId(Class containerClass) {
        // Fails for root classes and for classes covering several subtypes.
        Set typeIds = getTypeIds(containerClass);
        if (typeIds == null || typeIds.size() != 1) {
            throw new RuntimeException("The container '" + containerClass.getName() + 
                    "' does not match only one type id."); 
        }
        return (Integer) typeIds.iterator().next();

    }


    /**
     * Return the container's class for typeId, or null if there is none.
     * @param typeId must be an Integer
     * @return Class
     */
    public Class getContainerClass(Integer typeId) {
        return (Class) typeIdToClass.get(typeId);
    }

    
    /**
     * Create a container object associated with typeId.
     * @param typeId
     * @return RPMObject
     * @throws RPMException
     */
    public RPMObject createContainer( int typeId) throws RPMException {
        // An unmapped id leaves containerClass null, and the resulting error is handled as an
        // unsupported type id. If the handler does not throw, null is returned.
        RPMObject object = null;
        try {
            Integer typeIdObject = new Integer(typeId); 
            Class containerClass = this.getContainerClass(typeIdObject);
            object = (RPMObject) containerClass.newInstance();
            // assign type id
            object.assignTypeID(typeIdObject);
        } catch (Exception x) {
            ExceptionUtil.handleUnsupportedTypeId(managerClass, typeId);
        }
        return object;
    }

    /**
     * A null array becomes null, which addExtraTypeIds ignores.
     */
    private static Set intArrayToSet(int[] typeIds) {
        Set typeIdCollection = null;
        if (typeIds != null) {
            typeIdCollection = new HashSet();
            for (int i = 0; i < typeIds.length; i++) {
                typeIdCollection.add(new Integer(typeIds[i]));
            }
        }
        return typeIdCollection;
    }
}
