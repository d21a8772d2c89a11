/*
 * Interface for metadata types that hold fields. It covers adding and removing declared and
 * inherited fields, listing them, looking fields up by name, linking child containers, and
 * resolving the superclass name and Java class.
 */
package com.ibm.rpm.metadata.model;

import java.util.List;

/**
 * This is the metadta model for a container that has fields.
 *
 */
public interface FieldContainer extends MetadataInfo {

    public void addDeclaredField(Field aField);

    public void removeDeclaredField(Field aField);

    public void addInheritedField(Field aField);

	public void removeInheritedField(Field aField);

	public List getDeclaredFields();

	public List getInheritedFields();

	public List getFields();

	public Field getField(String fieldName);

	public Field getDeclaredField(String fieldName);
	
	public Field getInheritedField(String fieldName);

	public boolean hasNonArrayFields();
	
    public String getSuperClass();
    
    public void addChildInheritance(FieldContainer child);
    
    public Class getJavaClass();
}
