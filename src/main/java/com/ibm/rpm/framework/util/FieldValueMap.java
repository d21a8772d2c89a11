package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.RPMException;

import java.util.HashMap;
import java.util.Map;

/**
 * Field Storage for Fields loaded from related containers using SQL statements.
 * The Field is identified by currently loader object and field ID.
 * 
 *
 */
public class FieldValueMap {

    /** Underlaying Map storage*/
    private Map map = new HashMap();
    
    /**
     * Store the Value for currently loaded object specified by the <code>objectIndex</code>
     * and the specified <code>fieldIndex</code>
     * 
     * @param objectIndex index of currently loaded object
     * @param fieldIndex index of the field
     * @param value value of the field
     */
    public void put(int objectIndex, int fieldIndex, Object value) {
        String key = getKey(objectIndex, fieldIndex);
        // Keys have the form "object_field", for example object 3 and field 7 give "3_7", so the
        // two indexes never collide.
        map.put(key.toString(), value);
    }
    
    /**
     * Retrive the Value for currently loaded object specified by the <code>objectIndex</code>
     * and the specified <code>fieldIndex</code>.
     * 
     * 
     * @param objectIndex index of currently loaded object
     * @param fieldIndex index of the field
     * @throws RPMException if runtime Error occurs
     * @return the related field value
     */
    public Object get(int objectIndex, int fieldIndex) throws RPMException {
        String key = getKey(objectIndex, fieldIndex);
        // The key is checked with containsKey rather than by testing for null, so a field that was
        // stored with a null value still counts as loaded.
        if (!map.containsKey(key)) {
            throw new RPMException("Field number " + fieldIndex + " was not loaded. Review method decodeRelatedFields().");
        }
        Object o = map.get(key.toString());
        return o;
    }
    
    /**
     * Create the Key for Field.
     * 
     * 
     * @param objectIndex index of currently loaded object
     * @param fieldIndex index of the field
     * @return the created Key
     */
    private String getKey(int objectIndex, int fieldIndex) {
        StringBuffer key = new StringBuffer();
        key.append(objectIndex);
        key.append("_");
        key.append(fieldIndex);
        return key.toString();
    }
}
