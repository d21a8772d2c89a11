package com.ibm.rpm.servutil;

/**
 * Lets callers request content by a method name and an argument array.
 */
public interface ObjectAdapter {

    /**
     * returns content
     * @param method is method name
     * @param args is parameters list
     * @return returns content
     */
    public Object getContents(final String method, Object[] args);
}
