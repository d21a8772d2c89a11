package com.ibm.rpm.framework.util;

import java.lang.reflect.Method;

/**
 * Holder for some stuff related to Fields of the RPMObject.
 *
 */
public class FieldInfo {

    /**
     * Name of the Field.
     */
    private final String fieldName;

    /**
     * Getter of the Field.
     */
    private Method fieldGetter = null;
    /**
     * Scope getter of the Field.
     */
    private Method scopeGetter = null;

    /**
     * Indicates if field is composite.
     */
    private boolean composite = false;

    /**
     * Indicates if field should be always in item (object) scope.
     */
    private boolean alwaysInScope = false;
    

    /**
     * Create the FieldInfo with setting the field name.
     *
     * @param fieldName the field name
     */
    public FieldInfo(String fieldName) {
        // The field name is final and set only here; the getters and flags start as null and false
        // until their setters are called.
        this.fieldName = fieldName;
    }
    
    /**
     * @return getter of the field
     */
    public Method getFieldGetter() {
        return fieldGetter;
    }

    /**
     * @param fieldGetter getter of the field
     */
    public void setFieldGetter(Method fieldGetter) {
        this.fieldGetter = fieldGetter;
    }
    
    /**
     * @return <code>true</code> if the Field is composite<br> 
     *         <code>false</code> otherwise
     */
    public boolean isComposite() {
        return composite;
    }
    
    /**
     * @param reference indicates if Field is composite
     */
    public void setComposite(boolean reference) {
        // The parameter name differs from the flag it sets, but this stores the composite flag.
        this.composite = reference;
    }
   
    /**
     * @return the getter of the scope for this field
     */
    public Method getScopeGetter() {
        return scopeGetter;
    }
      
    /**
     * @param scopeGetter the getter of the scope for this field
     */
    public void setScopeGetter(Method scopeGetter) {
        this.scopeGetter = scopeGetter;
    }
    
    /**
     * @return the alwaysInScope
     */
    public boolean isAlwaysInScope() {
        return alwaysInScope;
    }
    /**
     * @param alwaysInScope the alwaysInScope to set
     */
    public void setAlwaysInScope(boolean alwaysInScope) {
        this.alwaysInScope = alwaysInScope;
    }
 
    /**
     * @return Name of the Field
     */
    public final String getFieldName() {
        // final keeps subclasses from changing the name that identifies this field.
        return fieldName;
    }
}
