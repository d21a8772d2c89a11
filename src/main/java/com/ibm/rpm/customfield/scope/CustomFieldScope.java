/*
 * Extends RPMObjectScope with one nested CustomFieldScope held in children, read and replaced
 * through a plain getter and setter.
 */
package com.ibm.rpm.customfield.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Class representing a customfield scope.
 * 
 */
public class CustomFieldScope extends RPMObjectScope {

	private CustomFieldScope children;

	public CustomFieldScope getChildren() {
		return children;
	}

	public void setChildren(CustomFieldScope value) {
		children = value;
	}
}
