package com.ibm.rpm.forms.server.container;

import java.util.ArrayList;

/**
 * Contains the list of generic type of ( assigned ) Forms Objects
 */
public class FormObjectsList extends RPMFormsObject{
	
	/** List of the actual form types */
    private ArrayList list;
    
    /** Constructor */
	public FormObjectsList(){
	}
	/**
	 * Constructor 
	 * @param id
	 * @param name
	 * @param formTypes
	 */
	public FormObjectsList( String id, String name, ArrayList formTypes  ){
		// The list is kept by reference, so later changes by the caller show through.
		super(id,name);
		list = formTypes;
	}
	/**
	 * @return Returns the list of forms objects.
	 */
	public ArrayList getList() {
		return list;
	}
	/**
	 * @param formTypes The list to set.
	 */
	public void setList(ArrayList formTypes) {
		list = formTypes;
	}
	
}
