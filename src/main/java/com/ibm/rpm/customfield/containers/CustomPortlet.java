package com.ibm.rpm.customfield.containers;

public class CustomPortlet extends GenericCustomPortlet
{

    /** custom portlet type id */
    public static final int TYPE_ID = 343;

    /**
     * creates a new CustomPortlet
     */
    public CustomPortlet()
    {
        // Assigns type ID 343 to every instance.
        assignTypeID(new Integer(CustomPortlet.TYPE_ID));
    }

}
