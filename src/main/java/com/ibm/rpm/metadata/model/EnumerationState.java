/*
 * Metadata for one enumeration state: its raw value and documentation. It also yields a name,
 * derived from the value, that Enumeration uses as the key for state lookups and for finding the
 * matching Java field.
 */
package com.ibm.rpm.metadata.model;

import com.ibm.rpm.metadata.generator.GeneratorUtils;

import java.io.Serializable;

/**
 * This is the metadta model for an enumeration state.
 *
 */
public class EnumerationState implements Serializable {
    public static final long serialVersionUID = 2772906536141362257L;

	private String value;

    private String documentation;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Passes the value through GeneratorUtils.remove twice, first for the space character and then
	 * for the hyphen, and computes the name again on every call.
	 */
	public String getName() {
	    String name = GeneratorUtils.remove(value, ' ');
	    name = GeneratorUtils.remove(name, '-');
	    return name;
	}
    
    public String getDocumentation() {
        return documentation;
    }

    public void setDocumentation(String documentation) {
        this.documentation = documentation;
    }
    
}
