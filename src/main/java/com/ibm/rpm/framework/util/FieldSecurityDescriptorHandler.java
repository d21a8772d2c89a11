package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.metadata.model.MetadataStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Class for developer customizable call backs. 
 *  
 */
public class FieldSecurityDescriptorHandler {
	
	protected final Class rpmObjectClass;
	protected List readOnlyFields;
	
	/**
	 * This constructor creates the object.
	 * @param rpmObjectClass 
	 */
	public FieldSecurityDescriptorHandler(Class rpmObjectClass) {
		this.rpmObjectClass = rpmObjectClass;
	}
	

	/**
	 * Obtain a list of the fields assigned to a the container class represented by <code>rpmObjectClass</code>
	 * that were switched READONLY during update.
	 * 
	 * @return A list of the read-only fields for the container class where the current class represented by
	 *    <code>rpmObjectClass</code>
	 */
	protected List getReadOnlyFields() {
		// The list is built once per handler and cached, so later changes to the metadata are not
		// seen by this instance.
		if (readOnlyFields == null) {
			readOnlyFields = new ArrayList();
			MetadataStore metadataStore = MetadataStore.getInstance();
			// Get the container by container class
			Container container = metadataStore.getContainerByJavaClass(rpmObjectClass);
			// When no container is registered for the class, the cached list stays empty and no
			// restrictions are applied.
			if (container != null) {
				List fields = container.getFields();
				for (Iterator it = fields.iterator(); it.hasNext(); ) {
					Field field = (Field)it.next();
					if (field.isReadOnlyOnUpdate()) {
						
						readOnlyFields.add(field);
					}
				}
			}
		}
		return readOnlyFields;
	}

	/**
	 * This method guarantees the existence of the field security descriptor map when
	 * it is being called. When <code>null</code> or empty, it is created
	 * automatically.
	 * 
	 * @param containerDescr the container security descriptor containing the map
	 *   to retrieve for the field security descriptors. 
	 *   
	 * @return the initialized/existing map of field security descriptors.
	 */
	protected Map getFieldSecurityDescriptors(ContainerSecurityDescriptor containerDescr) {
		Map map = containerDescr.getFieldSecurityDescriptors();
		// An empty map is also replaced with a new HashMap, so the container descriptor ends up
		// holding a different map object than before.
		if (map == null || map.isEmpty()) {
			map = new HashMap();
			containerDescr.setFieldSecurityDescriptors(map);
		}
		return map;
	}

	/**
	 * Insert a new field security descriptor inside the map specified by
	 * map where the fields are registered and assigns then READONLY.
	 * If a secrurity descriptor for a field already exists, it is assigned
	 * READONLY otherwise. 
	 * 
	 * @param map the map to register new field security descriptor
	 * @param fieldName the field's name that is set/referenced READONLY
	 */
	protected void setReadOnly(Map map, String fieldName) {
		FieldSecurityDescriptor descr = (FieldSecurityDescriptor)map.get(fieldName);
		if (descr == null) {
			descr = new FieldSecurityDescriptor();
			descr.setName(fieldName);
			// Only newly created descriptors are made viewable; for existing ones the view flag is
			// left as it was and only editing is turned off.
			descr.setCanView(true);
			map.put(descr.getName(), descr);
		}
		descr.setCanEdit(false);
		
	}
	
	/**
	 * Apply the READONLY flag to the read-only fields in the container security descriptor.
	 * New descriptors are created viewable; the CanEdit capability is switched off.
	 * 
	 * @param containerDescr the container security descriptor whose fields could be restricted to READONLY
	 *   
	 */
	protected void applyReadOnlyRestrictions(ContainerSecurityDescriptor containerDescr) {
		List fields = getReadOnlyFields();
		// Skipping the empty case leaves the container's descriptor map untouched when no field is
		// read-only.
		if (!fields.isEmpty()) {
			Map map = getFieldSecurityDescriptors(containerDescr);
			for (Iterator it=fields.iterator(); it.hasNext(); ) {
				Field field = (Field)it.next();
				setReadOnly(map, field.getName());
			}
		}
	}
	
}
