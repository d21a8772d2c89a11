/*
 * A singly linked chain of class pointers, in which each link holds a Class, an optional field
 * name and the next link.
 */
package com.ibm.rpm.metadata.model;

public class PointerLink {
    
    private Class pointerClass;
    private String fieldName;
    private PointerLink childLink;
    
    public PointerLink getChildLink() {
        return childLink;
    }
    
    public void setChildLink(PointerLink childLink) {
        this.childLink = childLink;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String string) {
        fieldName = string;
    }

    public Class getPointerClass() {
        return pointerClass;
    }

    public void setPointerClass(Class pointerClass) {
        this.pointerClass = pointerClass;
    }
    
    /**
     * Walks to the end of the chain and returns the name of the last non-null class, passing over
     * links without one. Example: A, then a link with no class, then C gives C's name; it is null
     * if no link has a class.
     */
    public String getLastClassName() {
        Class currentClass = pointerClass;
        PointerLink currentPointer = this;
        while (currentPointer != null) {
            Class subClass = currentPointer.getPointerClass();
            if(subClass != null)
                currentClass = subClass;
            currentPointer = currentPointer.getChildLink();
        }
        String retVal = null;
        if (currentClass != null)
            retVal = currentClass.getName();
        return retVal;
    }
    
    /**
     * Loads the class whose name getLastClassName returns.
     */
    public Class getLastClass() throws ClassNotFoundException {
        return Class.forName(getLastClassName());
    }
}
