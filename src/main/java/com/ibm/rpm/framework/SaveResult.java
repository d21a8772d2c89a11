/*
 * Adds one RPMObject, null until set, to Result; RpmResult.fillResult sets it to the first object
 * for a SingleResult.
 */
package com.ibm.rpm.framework;

public class SaveResult extends Result {

    private RPMObject rpmObject = null;

    public SaveResult() {
    }

    public RPMObject getRpmObject() {
        return rpmObject;
    }

    public void setRpmObject(RPMObject rpmObject) {
        this.rpmObject = rpmObject;
    }
}
