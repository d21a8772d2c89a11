package com.ibm.rpm.framework;

/**
 * Result holding a single object.
 */
public class SingleResult extends SaveResult {

    public SingleResult() {
    }
}
