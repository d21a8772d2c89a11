package com.ibm.rpm.document.containers;

/**
 * Class contains WPDoc container's data members.
 */
public class WPDoc extends AbstractDocument
{
    /**
     * Stands for type ID of WPDoc code.
     */
    public static final int TYPE_ID = 62;


	/**
	 * Constructor.
	 */	
	public WPDoc()
	{
		// Every WPDoc instance is stamped with type ID 62 when built.
		assignTypeID(new Integer(TYPE_ID));
	}
}
