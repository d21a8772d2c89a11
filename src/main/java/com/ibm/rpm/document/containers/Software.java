package com.ibm.rpm.document.containers;

/**
 * Class contains Software container's data members. 
 */
public class Software extends AbstractDocument
{
    /**
     * Stands for type ID of Software code.
     */
    public static final int TYPE_ID = 63;


	/**
	 * Constructor.
	 */	
	public Software()
	{
		// Every Software instance is stamped with type ID 63 when built.
		assignTypeID(new Integer(TYPE_ID));
	}
}
