package com.ibm.rpm.framework.util;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The ContainerInfo maps the FieldInfos to the container class
 */
public class ContainerFieldInfoMap {

	/**
	 * the ContainerInfo instance
	 */
	private static ContainerFieldInfoMap instance = new ContainerFieldInfoMap();

	/**
	 * the Hashtable for the container and it's fieldinfos
	 */
	private Map containerFieldmap = new Hashtable();

	
	/**
	 * Constructor is private
	 */
	private ContainerFieldInfoMap() {}

	/**
	 * get the static instance of the ContainerInfos
	 * @return ContainerFieldInfoMap
	 */
	public static ContainerFieldInfoMap getInstance() {
		return instance;
	}

	
	/**
	 * adds a fieldinfo to the list of fieldinfos of the container class 
	 * @param container Class
	 * @param fieldName String
	 * @param fieldGetter Method
	 * @param scopeGetter Method
	 */
	public void addFieldInfo(Class container, String fieldName, Method fieldGetter, Method scopeGetter, boolean isComposite, boolean isAlwaysInScope) {
		// The per-class map is a Hashtable, so a single put is synchronised; the check-then-put
		// pair is not atomic.
		Map fields = (Hashtable)containerFieldmap.get(container);
		if (fields == null) {
			fields = new Hashtable();
			containerFieldmap.put(container, fields);
		}
		FieldInfo fieldInfo = new FieldInfo(fieldName);
		fieldInfo.setFieldGetter(fieldGetter);
		fieldInfo.setScopeGetter(scopeGetter);
		fieldInfo.setComposite(isComposite);
		fieldInfo.setAlwaysInScope(isAlwaysInScope);
		// Keys are upper-cased, so re-adding a name in a different case replaces the earlier
		// entry.
		fields.put(fieldName.toUpperCase(), fieldInfo);
	}
	
	
	/**
	 * Returns the fieldInfos for the container
	 * @param container
	 * @return FieldInfo[] Array of FieldInfos for the container or null
	 */
	public FieldInfo[] getFieldInfos(Class container) {
		FieldInfo[] fieldInfos = null;
		Map fields = (Hashtable)containerFieldmap.get(container);
		if (fields != null) {
			// Element order follows the Hashtable and is not defined; null is returned if the
			// class has no fields.
			fieldInfos = new FieldInfo[fields.size()];
			fields.values().toArray(fieldInfos);
		}
		return fieldInfos;
	}
	
	/**
	 * Returns the fieldInfosMap for the container. Note: The result of these calls must not be modified otherwise
	 * you get multi-threading problems
	 * @param container
	 * @return Map Map of FieldInfos for the container or null
	 */
	public Map getFieldMap(Class container) {
		// Returns the live internal map, not a copy.
		return (Hashtable)containerFieldmap.get(container);
	}
	
	
	/**
	 * this function return the number of all mapped fields
	 * @return int
	 */
	public int getNumberOfFieldsMapped() {
		int count = 0;
		Set x =  containerFieldmap.keySet();
		Iterator it = x.iterator();
		while(it.hasNext()) {
			Class element = (Class) it.next();
			
			// Builds a temporary array per class just to count; the total equals the sum of the
			// per-class map sizes.
			FieldInfo[] infos = getFieldInfos(element);
			if(infos != null) {
				count = count + infos.length;	
			}		
		}
		return count;
	}
	
    
}
