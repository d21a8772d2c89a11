package com.ibm.rpm.rest.objects;

import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.rest.util.MetadataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 
 * <p>The concrete RPM object description holder and all it's holder capabilities are implemented 
 * here. This holder contains collections of <code>FieldInfo</code> and <code>RPMObjectInfo</code>, 
 * as well as <code>RPMOperation</code> objects.</p>
 * 
 */

public class RPMObjectInfo extends AbstractFieldInfo {

    /** The fields that that object has. */
    private Map _fields = null;

    /** The RPM objects that that object has. */
    private List _rpmObjects = null;

    /** The operations that that object has. */
    private List _operations = new ArrayList();

    /**
     * <p>Construct a new instance of this class. Here the object name is passed.</p>
     * 
     * @param name This is the name of the RPM object.
     */
    public RPMObjectInfo(String name) {

        // set default values implicitly used
        setCanView(false);
        setCanEdit(false);

        // The name is assigned directly rather than through a setter, so no validation runs and a
        // null name is accepted here.
        _name = name;

        // The field map and the object list are wrapped as synchronized. Single calls are atomic,
        // but the multi-step scans below are not locked as a whole. _operations is a plain
        // ArrayList.
        _fields = Collections.synchronizedMap(new java.util.HashMap());
        _rpmObjects = Collections.synchronizedList(new java.util.ArrayList());

    }

    /**
     * <p>Get all the fields, which are hold by this object.</p>
     * 
     * @return FieldInfo[] The array of all the fields known to this object.
     */
    public FieldInfo[] getFields() {
        FieldInfo[] fields = new FieldInfo[_fields.size()];
        // toArray fills the presized array. The order follows HashMap iteration, not insertion
        // order.
        _fields.values().toArray(fields);
        return fields;
    }

    /**
     * <p>Add a field to this object, if the field name and the object is not <code>null</code>.</p>
     * 
     * @param field The FieldInfo added to this object.
     */
    public void addField(FieldInfo field) {
        if (field == null) {
            throw new IllegalArgumentException("RPMObjectInfo.addField(field): field cannot be null");
        }
        if (field.getName() == null) {
            throw new IllegalArgumentException(
                    "RPMObjectInfo.addField(field): field's name cannot be null");
        }

        // Keys are lower-cased, so two fields that differ only in case share one entry and the
        // later one wins. Lookups and removals lower-case the same way.
        _fields.put(field.getName().toLowerCase(), field);
    }

    /**
     * <p>Get the field with the given name.</p>
     * 
     * This is a wrapper for the <code>getField(String name, String objectType, boolean recursive)
     * </code> and the 
     * <code>recursive</code> parameter is set to <code>false</code>.
     * 
     * @param name The field's name we're interested in.
     * @return FieldInfo This is the interesting field or null, if not found.
     */
    public FieldInfo getField(String name) {

        // The object's own type is passed as objectType, so its own fields are always eligible
        // when _type is set.
        return getField(name, _type, false);

    }

    /**
     * <p>Get the field with the given name.</p>
     * 
     * @param name       The field's name we're interested in.
     * @param objectType This is the type of the object, where the fields are retrieved. The own 
     *                   fields are only checked if it is <code>null</code> or a container of this 
     *                   object's type. The type can be simple or array type.
     * @param  recursive This is the boolean flag. If it is set to <code>true</code>, the embedded 
     *                   objects are checked too for the requested field. Otherwise only the fields 
     *                   of this objects are retrieved.
     * @return FieldInfo This is the interesting field or <code>null</code>, if not found.
     */

    public FieldInfo getField(String name, String objectType, boolean recursive) {
        // With a blank _type nothing is found, not even the object's own fields and not even with
        // recursion. The object must be typed before lookups.
        if (StringUtil.isBlank(name) || StringUtil.isBlank(_type)) {

            return null;

        }
        
        FieldInfo restField = null;

        // Both types are reduced to their element type, so an array form matches the plain form of
        // the same type.
        String type = MetadataUtil.extractTypeFromArray(_type);
        objectType = MetadataUtil.extractTypeFromArray(objectType);

        // A null objectType skips the type check. Otherwise the own fields are searched only when
        // this object's type matches according to containerInstanceof.
        if (objectType == null || MetadataUtil.containerInstanceof(objectType, type)) {

            restField = (FieldInfo) _fields.get(name.toLowerCase());

        }

        if (restField == null && recursive) {

            // The children are searched depth-first in list order, and the first match stops the
            // search.
            for (int i = 0; i < _rpmObjects.size() && restField == null; i++) {

                RPMObjectInfo rpmObject = (RPMObjectInfo) _rpmObjects.get(i);

                // The already normalized objectType is passed down, so every child is checked
                // against the same requested type.
                restField = rpmObject.getField(name, objectType, recursive);

            }

        }

        return restField;

    }

    /**
     * <p>Replace the old field with the new one in the filed list.</p>
     * 
     * @param oldField The old FieldInfo, which will be replaced.
     * @param newField The new FieldInfo which will replace the old one.
     */
    
    public void replaceField(FieldInfo oldField, FieldInfo newField) {

        // The remove step runs first, so a null oldField throws before newField is checked. If the
        // two names differ only in case, the new entry takes the same slot.
        removeField(oldField);

        addField(newField);

    }

    /**
     * <p>Remove the given field from this object, if the field name and the object is not <code>
     * null</code>.</p>
     * 
     * @param field The FieldInfo removed from this object.
     */
    
    public void removeField(FieldInfo field) {
        if (field == null) {
            throw new IllegalArgumentException(
                    "RPMObjectInfo.removeField(field): field cannot be null");
        }
        if (field.getName() == null) {
            throw new IllegalArgumentException(
                    "RPMObjectInfo.removeField(field): field's name cannot be null");
        }

        _fields.remove(field.getName().toLowerCase());
    }

    /**
     * <p>Get all the Rpm Objects, which are hold for this object.</p>
     *
     * @return RPMObjectInfo[] The array of all the objects of this object.
     */
    public RPMObjectInfo[] getRpmObjects() {
        RPMObjectInfo[] objects = new RPMObjectInfo[_rpmObjects.size()];
        _rpmObjects.toArray(objects);
        return objects;
    }

    /**
     * <p>Get the List of objects of this object.</p>
     * 
     * @return List The list of all the objects of this object.
     */
    public List getRpmObjectList() {
        // This returns the live synchronized list, not a copy. Changes made by callers bypass the
        // null and name checks of addRpmObject.
        return _rpmObjects;
    }

    /**
     * <p>Get the object with the name.</p>
     * 
     * This is a wrapper for the <code>getRpmObject(String name, boolean recursive)</code> and the 
     * <code>recursive</code> parameter is set to <code>false</code>.
     * 
     * @param name This is the name of the object.
     */
    public RPMObjectInfo getRpmObject(String name) {
        return getRpmObject(name, false);
    }

    /**
     * <p>Get the object with the name.</p>
     *
     * @param name      This is the name of the object.
     * @param recursive This is the boolean flag. If this is <code>true</code>, the object/field is
     *                  retrieved from embedded objects also.
     * @return RPMObjectInfo This is the searched object in this object or <code>null</code>, if not
     *         found.
     */

    public RPMObjectInfo getRpmObject(String name, boolean recursive) {

        // The match is on the name only, yet a blank _type still returns null, the same gate as in
        // getField.
        if (StringUtil.isBlank(name) || StringUtil.isBlank(_type)) {

            return null;

        }

        RPMObjectInfo objectInfo = null;

        // Direct children are scanned fully before any recursion, so a shallower match always wins
        // over a deeper one.
        for (int i = 0; i < _rpmObjects.size() && objectInfo == null; i++) {
            RPMObjectInfo object = (RPMObjectInfo) _rpmObjects.get(i);

            // object names are compared case sensitively
            if (name.equals(object.getName())) {

                objectInfo = object;

            }

        }

        if (objectInfo == null && recursive) {

            for (int i = 0; i < _rpmObjects.size() && objectInfo == null; i++) {

                RPMObjectInfo rpmObject = (RPMObjectInfo) _rpmObjects.get(i);

                objectInfo = rpmObject.getRpmObject(name, recursive);

            }

        }

        return objectInfo;

    }

    /**
     * <p>Add an object to this object.</p>
     * 
     * This is a wrapper for the <code>addRpmObject(RPMObjectInfo object, boolean replace)</code>
     * and the <code>replace</code> parameter is set to <code>false</code>.
     * 
     * @param object The RPMObjectInfo added to this object.
     */
    public void addRpmObject(RPMObjectInfo object) {
        addRpmObject(object, false);
    }

    /**
     * <p>Add an object to this object. If the parameter <code>replace</code> is <code>false</code>
     * the object is always added. Otherwise an existing object with the same name is replaced with 
     * the new one, or the new one is added if no such object exists; an object without a name is 
     * then ignored.</p>
     * 
     * @param object The RPMObjectInfo added to this object.
     * @param replace This is the flag indicates, should the method replace existing objects with 
     *                the new one with the same name or not.
     */
    public void addRpmObject(RPMObjectInfo object, boolean replace) {
        if (object == null) {
            throw new IllegalArgumentException(
                    "RPMObjectInfo.addRpmObject(object): object cannot be null");
        }

        // Without replace, duplicate names are allowed. Later lookups by name then return the
        // first one in list order.
        if (!replace) {
            _rpmObjects.add(object);
        } else {
            // In replace mode, an object with a null name is dropped silently with no exception.
            if (object.getName() != null) {
                RPMObjectInfo oldObject = null;

                for (int i = 0; i < _rpmObjects.size() && oldObject == null; i++) {
                    RPMObjectInfo tmp = (RPMObjectInfo) _rpmObjects.get(i);

                    if (tmp.getName() != null && tmp.getName().equals(object.getName())) {
                        oldObject = tmp;
                    }
                }

                if (oldObject != null) {
                    // replaceRpmObject finds the first entry with the same name again, which is
                    // the one just found, so it keeps that list position.
                    replaceRpmObject(oldObject, object);
                } else {
                    _rpmObjects.add(object);
                }
            }
        }
    }

    /**
     * <p>Replace the <code>oldObject</code> by <code>newObject</code> object in the objects list.
     * </p>
     *
     * @param oldObject This is the object we want to replace.
     * @param newObject This is the object we want put in the objects list instead of oldObject.
     */
    public void replaceRpmObject(RPMObjectInfo oldObject, RPMObjectInfo newObject) {
        if (oldObject == null || newObject == null) {
            throw new IllegalArgumentException(
                    "RPMObjectInfo.replaceRpmObject(oldObject, newObject): oldObject and newObject cannot be null");
        }

        if (oldObject.getName() == null || newObject.getName() == null) {
            throw new IllegalArgumentException(
                    "RPMObjectInfo.replaceRpmObject(oldObject, newObject): oldObject and newObject must have a name");
        }

        int index = -1;

        // The match is by name, not by identity. Only the first entry with that name is replaced.
        for (int i = 0; i < _rpmObjects.size() && index == -1; i++) {
            RPMObjectInfo tmp = (RPMObjectInfo) _rpmObjects.get(i);

            if (oldObject.getName().equals(tmp.getName())) {
                index = i;
            }
        }

        if (index != -1) {
            _rpmObjects.set(index, newObject);
        } else {
            // A missing name is an error here, whereas addRpmObject in replace mode falls back to
            // adding.
            throw new IllegalStateException(
                    "RPMObjectInfo.replaceRpmObject(oldObject, newObject): oldObject '" + oldObject
                            .getName() + "' does not exist");
        }
    }

    /**
     * <p>Clone the current RPM object.</p>
     * 
     * @return RPMObjectInfo The clone object from the current one.
     */
    public RPMObjectInfo cloneObject() {
        
        // The copy starts with view and edit set to false by the constructor. Only the attributes
        // copied below are carried over, and the operations are not.
        RPMObjectInfo restRPMObject = new RPMObjectInfo(_name);

        restRPMObject._isRpmField = _isRpmField;

        restRPMObject._isArray = _isArray;

        if (_label != null) {

            restRPMObject._label = new String(_label);

        }

        if (_type != null) {

            restRPMObject._type = new String(_type);

        }

        if (_ui != null) {

            restRPMObject._ui = new String(_ui);

        }

        if (_area != null) {

            restRPMObject._area = new String(_area);

        }

        // Fields are deep-copied through their own cloneObject, so the clone shares no FieldInfo
        // with this object.
        for (Iterator iterator = _fields.values().iterator(); iterator.hasNext();) {

            FieldInfo tmp = ((FieldInfo) iterator.next()).cloneObject();

            restRPMObject.addField(tmp);

        }

        for (int i = 0; i < _rpmObjects.size(); i++) {

            RPMObjectInfo tmp = ((RPMObjectInfo) _rpmObjects.get(i)).cloneObject();

            // Children are added without replace, so their order and any duplicate names are kept
            // as they are.
            restRPMObject.addRpmObject(tmp);

        }

        return restRPMObject;
    }
    
    /**
     * <p>Add the not identical object's elements to this object.</p>
     * 
     * @param objectInfo For this object the elements are added.
     */
    public void mergeRpmObject(RPMObjectInfo objectInfo) {
        
        // add new field
        FieldInfo[] fields = objectInfo.getFields();
        
        for (int i = 0; i < fields.length; i++) { 
            
            FieldInfo field;

            // The existence check goes through getField, so it returns nothing if this object's
            // _type is blank. Every incoming field is then added and overwrites any existing field
            // with the same lower-cased key.
            field = getField(fields[i].getName());

            if (field == null) {
                // The incoming FieldInfo instance is added itself, not a clone, so both objects
                // share it.
                addField(fields[i]);
            }
        }

        // add new object
        RPMObjectInfo[] objects = objectInfo.getRpmObjects();
        for (int i = 0; i < objects.length; i++) { 

            // The match is by exact, case-sensitive name, and it only finds something when _type
            // is not blank.
            RPMObjectInfo object = getRpmObject(objects[i].getName());
            if (object == null) {

                addRpmObject(objects[i]);

            } else  {

                // The merge goes into the existing child. That child then replaces the entry with
                // the same name, which is itself, so its list position stays the same.
                object.mergeRpmObject(objects[i]);

                replaceRpmObject(objects[i], object);
            }
        }

    }

    /**
     * <p>Remove an object from this object.</p>
     * 
     * @param object The RPMObjectInfo to be removed from the object list.
     */
    public void removeRpmObject(RPMObjectInfo object) {
        if (object == null) {
            throw new IllegalArgumentException(
                    "RPMObjectInfo.removeRpmObject(object): object cannot be null");
        }
        if (object.getName() == null) {
            throw new IllegalArgumentException(
                    "RPMObjectInfo.removeRpmObject(object): object's name cannot be null");
        }

        int index = -1;

        for (int i = 0; i < _rpmObjects.size() && index == -1; i++) {
            RPMObjectInfo tmp = (RPMObjectInfo) _rpmObjects.get(i);

            // A child with a null name throws a NullPointerException here.
            if (tmp.getName().equals(object.getName())) {
                index = i;
            }
        }

        // If no name matches, index stays at -1 and remove(-1) throws IndexOutOfBoundsException.
        _rpmObjects.remove(index);
    }

    /**
     * <p>Get the array of the operations associated with this object.</p>
     *
     * @return RPMOperation[] This is the array of all the operations of this object.
     */
    public RPMOperation[] getOperations() {
    
        RPMOperation[] operations = new RPMOperation[_operations.size()];
        
        _operations.toArray(operations);
        
        return operations;
        
    }
    
    /**
     * <p>Add an operation to this object.</p>
     * 
     * @param operation This is the operation added to this object.
     */
    public void addOperation(RPMOperation operation) {
        
        // Null and duplicate operations are accepted. getOperations returns them in the order they
        // were added.
        _operations.add(operation);
        
    }

}
