/*
 * Base for security mapping entries: pairs a fixed name with the container class that the entry
 * belongs to.
 */
package com.ibm.rpm.framework.security.controller.impl;

public abstract class AbstractSecurityMappingEntry {
	public final Class container;
	public final String name;

	public AbstractSecurityMappingEntry(String name, Class container) {
		this.container = container;
		this.name = name;
	}
}
