/*
 * Maps metadata-model Containers and Fields to Java classes and walks the field graph between
 * containers. Type strings are reduced to their element type (the part before any '[') and loaded
 * with Class.forName, so the class-based checks and lookups share getClass and raise
 * IllegalArgumentException when a named class cannot be loaded. Container lookups go to the
 * metadata store, by field type or by an object's runtime class name.
 */
package com.ibm.rpm.rest.util;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to help with the Metadata model. Some useful and often used methods.
 *
 *
 */
public abstract class MetadataUtil extends com.ibm.rpm.util.MetadataUtil 
{	
	/**
	 * A mainType without a resolvable type gives a null class, so the overload below returns false
	 * instead of throwing.
	 */
	public static boolean containerInstanceof(Container container, Container mainType) {
		Class mainTypeClass = getClass(mainType);
		return containerInstanceof(container, mainTypeClass);
	}
	
	/**
	 * Both names are looked up in the metadata store; an unknown name yields a null container and
	 * therefore false.
	 */
	public static boolean containerInstanceof(String type, String mainType) {
		Container container = getMetadataStore().getContainerByName(type);
		Container mainTypeContainer = getMetadataStore().getContainerByName(mainType);
		return containerInstanceof(container, mainTypeContainer);
	}
	
	/**
	 * Subtype test: true when the container's class is mainType itself or a subclass or
	 * implementor of it.
	 */
	public static boolean containerInstanceof(Container container, Class mainType) {
		Class type = getClass(container);
		if (type != null && mainType != null) {
			return mainType.isAssignableFrom(type);
		} else {
			return false;
		}
	}
	
	/**
	 * An array type such as "X[]" is reduced to "X" by getClass before the RPMObject check, so
	 * array fields of objects also count.
	 */
	public static boolean isRpmObject(Field field) {
		Class type = getClass(field);
		if (type == null) {
			return false;
		}

		return RPMObject.class.isAssignableFrom(type);
	}
	
	/**
	 * Unlike the Field overload, this checks only that the element type is registered as a
	 * container, not its class hierarchy.
	 */
	public static boolean isRpmObject(String objectType) {
		objectType = extractTypeFromArray(objectType);
		
		Container container = getMetadataStore().getContainerByName(objectType);

		return container != null;
	}
	
	/**
	 * Exact class equality, so a subclass type returns false here while containerInstanceof would
	 * return true.
	 */
	public static boolean fieldInstanceof(Field field, Class classType) {
		Class type = getClass(field);
		if (type != null && classType != null) {
			return classType.equals(type);
		} else {
			return false;
		}
	}
	
	/**
	 * "java.lang.String[]" loads java.lang.String; a missing class becomes
	 * IllegalArgumentException rather than a checked exception.
	 */
	public static Class getClass(String type) {
		type = extractTypeFromArray(type);
		
		Class classType = null;
		try {
			classType = Class.forName(type);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("Class for type : " + type + " not found");
		}
		return classType;
	}
	
	public static Class getClass(Field field) {
		if (field != null && field.getType() != null) {
			return getClass(field.getType());
		} else {
			return null;
		}
	}
	
	public static Class getClass(Container container) {
		if (container != null && container.getType() != null) {
			String type = container.getType();
			type = extractTypeFromArray(type);
			
			try {
				Class classType = Class.forName(type);
				return classType;
			} catch (ClassNotFoundException ex) {
				throw new IllegalArgumentException("Class for container : " + container + " not found");
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Looks for a direct field first, then searches depth-first through each RPMObject-typed
	 * field's container in field order, stopping at the first match; a field whose container is
	 * this same container is skipped.
	 */
	public static Field getField(Container container, String fieldName) {
		Field field = container.getField(fieldName);
		if (field != null) {
			return field;
		}
		List fields = container.getFields();
		for (int i = 0; i < fields.size() && field == null; i++) {
			Field subField = (Field) fields.get(i);
			if (isRpmObject(subField)) {
				Container subContainer = getContainer(subField);
				if (!container.equals(subContainer)) {
					field = getField(subContainer, fieldName);
				}
			}
		}
		return field;
	}
	
	/**
	 * Drops exactly the last two characters for array fields, so "Task[]" becomes "Task" before
	 * the store lookup.
	 */
	public static Container getContainer(Field field) {
		if (field != null && field.getType() != null) {
			String fieldType = field.getType();
			if (field.isArrayType()) {
				fieldType = fieldType.substring(0, fieldType.length() - 2);
			}
			return _metadataStore.getContainer(fieldType);
		} else {
			return null;
		}
	}
	
	/**
	 * A non-null object takes precedence, so a subtype instance gets its own container; it must be
	 * assignable to the field's element type or IllegalArgumentException is thrown.
	 */
	public static Container getContainer(Field field, RPMObject object) {
		Container result;
		if (object != null) {
			result = getContainer(object);
			if (result != null) {
				Class fieldType = field.getJavaTypeNoArray();
				Class objectType = result.getJavaClass();
				if (!fieldType.isAssignableFrom(objectType)) {
					throw new IllegalArgumentException("Object type " + objectType + 
							" cannot be assigned to field type " + fieldType);
				}
			}
		} else {
			result = getContainer(field);
		}
		return result;
	}
	
	/**
	 * Keyed by the runtime class's fully qualified name, not by any field's declared type.
	 */
	public static Container getContainer(RPMObject object) {
		if (object == null) {
			return null;
		}
		return _metadataStore.getContainer(object.getClass().getName());
	}
	
	/**
	 * Searches one level only: returns the first RPMObject-typed field's container that directly
	 * declares fieldName, without checking the given container itself or recursing further.
	 */
	public static Container findContainer(Container container, String fieldName) {
		if (container == null || fieldName == null) {
			return null;
		}
		
		Container subContainer = null;
		List fields = container.getFields();
		for (int i = 0; i < fields.size() && subContainer == null; i++) {
			Field field = (Field) fields.get(i);
			if (isRpmObject(field)) {
				Container tmp = getContainer(field);
				if (tmp != null) {
					Field subField = tmp.getField(fieldName);
					if (subField != null) {
						subContainer = tmp;
					}
				}
			}
		}
		return subContainer;
	}
	
	/**
	 * A null primary-key flag counts as false.
	 */
	public static boolean isPrimaryKey(Field field) {
		return field != null && field.getPrimaryKey() != null
				&& field.getPrimaryKey().booleanValue();
	}
	
	/**
	 * Result keeps the container's field order and is empty when no field is flagged.
	 */
	public static List getPrimaryKeys(Container container) {
		List primaryKeies = new ArrayList();
		List fields = container.getFields();
		for (int i = 0; i < fields.size(); i++) {
			Field field = (Field) fields.get(i);
			if (field.getPrimaryKey() != null && field.getPrimaryKey().booleanValue()) {
				primaryKeies.add(field);
			}
		}
		return primaryKeies;
	}
	
	/**
	 * Cuts at the first '[', so "a.B[]" gives "a.B"; a string with no '[' comes back unchanged.
	 */
	public static String extractTypeFromArray(String arrayType) {
		int index = arrayType.indexOf('[');
		if (index == -1) {
			return arrayType;
		}
		return arrayType.substring(0, index);
	}
}
