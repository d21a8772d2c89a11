package com.ibm.rpm.scopemanagement.containers;

/**
 * ScopeDeliverable class
 * 
 * ScopeDeliverable container extended from abstract aggregate scope.
 * This class has no attributes of its own; it only assigns its type id.
 */
public class ScopeDeliverable extends AbstractAggregateScope 
{
    /**
     * Type id passed to assignTypeID in the constructor.
     */
    public static final int TYPE_ID = 35;
    
    public ScopeDeliverable()
    {
        super();
        // The only behaviour of this class: it sets the type id after the superclass constructor.
        assignTypeID(new Integer(TYPE_ID));
    }


}
