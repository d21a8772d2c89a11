package com.ibm.rpm.rest.util;

import com.ibm.rpm.framework.RPMObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored procedure result wrapper object
 */
public class StoredProcResult {
    /**
     * Total rows reported by the procedure; this can exceed the number of objects held when the
     * result is one page of a larger set.
     */
    private int _totalCount = 0;
    private List _objects = null;

    /**
     * Constructor.
     */
    public StoredProcResult() {
        // The list starts empty, so getObjects returns a zero-length array rather than null.
        _objects = new ArrayList();
    }

    /**
     * Returns the object array.
     *
     * @return the object array
     */
    public RPMObject[] getObjects() {
        // Builds a fresh typed array on each call; toArray fills the one passed in because its
        // size matches the list exactly.
        RPMObject[] objectArray = new RPMObject[_objects.size()];
        objectArray = (RPMObject[]) _objects.toArray(objectArray);

        return objectArray;
    }

    /**
     * Adds the object into the array.
     *
     * @param object the object to add.
     */
    public void addObject(RPMObject object) {
        _objects.add(object);
    }

    /**
     * Returns the total count.
     *
     * @return the total count
     */
    public int getTotalCount() {
        return _totalCount;
    }

    /**
     * Sets the total count
     *
     * @param totalCount the totalCount
     */
    public void setTotalCount(int totalCount) {
        _totalCount = totalCount;
    }
}
