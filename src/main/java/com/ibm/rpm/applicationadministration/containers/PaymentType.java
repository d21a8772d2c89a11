package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>PaymentType</i> represents the basic structure of a payment type value
 * field in the Configuration Data hierarchy tree of the administration
 * 
 * <br>
 * 
 * 
 */
public class PaymentType extends ValueDatafield
{
    public static final int TYPE_ID = 97;
    
    public PaymentType()
    {
        // Every instance carries type ID 97.
        assignTypeID(new Integer(TYPE_ID));
    }
}
