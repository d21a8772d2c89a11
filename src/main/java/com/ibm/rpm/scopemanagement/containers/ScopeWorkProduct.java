package com.ibm.rpm.scopemanagement.containers;

/**
 * This class represents a scope element of type ScopeWorkProduct.
 *
 */
public class ScopeWorkProduct extends AbstractAggregateScope {

    /**
     * The Type ID for ScopeWorkProduct
     */
    public static final int TYPE_ID = 215;

    /**
     * default constructor for ScopeWorkProduct
     */
    public ScopeWorkProduct() {
        super();
        // Every new instance is given TYPE_ID, 215, as its type ID.
        assignTypeID(new Integer(TYPE_ID));
    }
}
