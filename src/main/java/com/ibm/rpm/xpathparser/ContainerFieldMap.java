package com.ibm.rpm.xpathparser;

import com.ibm.rpm.framework.RPMException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class provides a lookup service to an RPMObject to discover its fields
 * and return types.
 */
public class ContainerFieldMap {
	/**
	 * The singleton of this class.
	 */
	private static ContainerFieldMap instance = null;
	/**
	 * The map used as a cache for the container and fields.
	 * In this map:
	 * Key = container class (i.e. WebSvcArtifact.class)
	 * Value = HashMap
	 *     HashMap:
	 *       Key = field name (i.e. artifact)
	 *       Value = field class (i.e. java.lang.String)
	 */
	private HashMap containerMap = new HashMap();
	
	/**
	 * The excluded methods used to create the fieldMap
	 */
	private static ArrayList excludeList = new ArrayList();
	
	static {
		// Add all of the excluded methods here
		excludeList.add("getClass");
		excludeList.add("getDeleted");
		excludeList.add("getParent");
		excludeList.add("getContextName");
	}
	
	
	/**
	 * Default constructor is private to support the singleton pattern
	 */
	private ContainerFieldMap() {
	}
	
	/**
	 * Returns the singleton instance of this class.
	 * @return The singleton instance of this class
	 */
	public static ContainerFieldMap getInstance() {
		// The lazy creation is not synchronized, so two threads arriving together can each build
		// an instance; getFieldMap is synchronized only per instance.
		if (ContainerFieldMap.instance == null) {
			ContainerFieldMap.instance = new ContainerFieldMap();
		}
		
		return ContainerFieldMap.instance;
	}
	
	/**
	 * Returns an entry in the containerMap for the given containerType.  If
	 * the map does not exist, it will be created and placed in the containerMap.
	 * @param containerType A Class containerType (i.e. WebSvcArtifact.class)
	 * @return The HashMap of field names and types for the given containerType
	 * @throws RPMException if an error occurs
	 */
	public synchronized HashMap getFieldMap(Class containerType) throws RPMException {
		// The field map for a type is built once and then served from the cache, so later changes
		// to the class are not seen.
		HashMap fields = (HashMap) this.containerMap.get(containerType);
		
		if (fields == null) {
			fields = this.createFieldMap(containerType);
			
			this.containerMap.put(containerType, fields);
		}
		
		return fields;
	}
	
	/**
	 * Creates a map of the field names and types of the given container
	 * type, taken from its public getters.
	 * @param containerType The container type class (i.e. WebSvcArtifact.class)
	 * @return A map of lower-case field names to field classes
	 * @throws RPMException if an error occurs
	 */
	private HashMap createFieldMap(Class containerType) throws RPMException {
		HashMap fields = new HashMap();
		Method[] methods = containerType.getMethods();
		
		for (int i = 0; i < methods.length; ++i) {
			Method method = methods[i];
			String methodName = method.getName();
			
			// Only getter-style names are used; any public method starting with get or is counts,
			// parameters included, inherited methods included.
			if (!(methodName.startsWith("get") || methodName.startsWith("is"))) {
				continue;
			} else if (ContainerFieldMap.excludeList.contains(methodName)) {
				continue;
			}
			
			Class fieldType = method.getReturnType();
			
			// Check to see if return type is an array.
			if (fieldType.isArray()) {
				// If the return type is an array, then 
				// use the class of the component.
				fieldType = fieldType.getComponentType();
			}
			
			String fieldname = null;
			if(methodName.startsWith("get")){
				// Names are lower-cased, so getProjectName becomes projectname; getters differing
				// only in case or in a get/is prefix overwrite one another, last one seen winning.
				fieldname = method.getName().substring(3).toLowerCase();
			}else{
				fieldname = method.getName().substring(2).toLowerCase();
			}
			fields.put(fieldname, fieldType);
		}
		
		return fields;
	}
	
	/**
	 * Returns true if the fieldName exists in the containerType, otherwise
	 * it returns false.
	 * @param containerType The class of the container (i.e. WebSvcArtifact.class)
	 * @param fieldName The name of the field (i.e. artifact)
	 * @return True if the fieldName exists in the containerType, otherwise
	 * returns false
	 * @throws RPMException if an error occurs
	 */
	public boolean fieldExistInContainer(Class containerType, String fieldName) throws RPMException {
		boolean exist = false;
		HashMap fields = this.getFieldMap(containerType);
		
		// The name is lower-cased to match the keys built in createFieldMap; a null fieldName
		// throws NullPointerException.
		exist = fields.containsKey(fieldName.toLowerCase());
		
		return exist;
	}
	
	/**
	 * Returns the class of the field in the container.
	 * @param containerType The class of the container (i.e. WebSvcArtifact.class)
	 * @param fieldName The name of the field (i.e. artifact)
	 * @return The Class of the field name in the containerType
	 * @throws RPMException
	 */
	public Class getFieldType(Class containerType, String fieldName) throws RPMException {
		Class type = null;
		HashMap fields = this.getFieldMap(containerType);
		
		// getFieldMap never returns null, so this check always passes; an unknown field gives a
		// null type.
		if (fields != null) { 
			type = (Class) fields.get(fieldName.toLowerCase());
		}
		
		return type;
	}
}
