package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>Language</i> represents the basic structure of a language value datafield
 * in the configuration data hierarchy tree of the administration.<br>
 * 
 * 
 */
public class Language extends ValueDatafield
{
    public static final int TYPE_ID = 33;
    
    public Language()
    {
        // Every instance carries type ID 33.
        assignTypeID(new Integer(TYPE_ID));
    }
}
