/*
 * Keeps one shared registry of container classes keyed by upper-cased short class name, filled
 * through addContainerClass and searched case-insensitively through getContainerClass.
 */
package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.RPMException;

import java.util.HashMap;

public class ContainerClassMap {

	private static ContainerClassMap instance = new ContainerClassMap();

	private HashMap containerClassMap = new HashMap();

	public static ContainerClassMap getInstance() {
		return instance;
	}

	public void addContainerClass(Class containerClass) {
		if (containerClass != null) {
			String shortName = StringUtil.getShortClassName(containerClass
					.getName()).toUpperCase();
			// The first class registered under a short name wins; a later class with the same
			// short name is ignored.
			if (containerClassMap.get(shortName) == null) {
				containerClassMap.put(shortName, containerClass);
			}
		}
	}

	public Class getContainerClass(String containerShortName)
			throws RPMException {

		Class containerClass = null;
		// Upper-casing the key makes lookups case-insensitive; unregistered names return null.
		containerClass = (Class) containerClassMap.get(containerShortName
				.toUpperCase());
		return containerClass;
	}

}
