package com.ibm.rpm.json;

public abstract class AbstractJsonObject {
		
	/**
	 * Returns the JSON string representation of that object.
	 */
	protected abstract String toString (boolean prettyPrint,
										int indention);
	
	/**
	 * Top-level rendering always starts at indentation zero.
	 */
	public String toString (boolean prettyPrint) {
		return toString(prettyPrint, 0);		
	}
}
