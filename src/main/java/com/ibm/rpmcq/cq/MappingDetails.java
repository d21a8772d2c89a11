/*
 * Holds the field names and lookup maps read for one record type: owner and task-name fields, a
 * list of custom fields, and maps for states, rich-text fields and standard fields. The
 * constructors copy the custom-field list but keep the caller's maps themselves. The setters and
 * getters pass every reference through unchanged.
 */
package com.ibm.rpmcq.cq;

import java.util.HashMap;
import java.util.Vector;

/**
 * Supplies methods to get/set information for maps.
 */
public class MappingDetails {
	private String m_OwnerField;
	private String m_TasknameField;
	private Vector m_customFields;
	private HashMap m_StateMapping;
	private HashMap m_rtfMapping;
	private HashMap m_StandardFieldMapping;
	

	/**
	 * Leaves the standard-field map null, so getM_SFMapping returns null until setM_SFMapping is
	 * called. customFields must not be null, since its size is read.
	 */
	public MappingDetails(String owner, String Taskname, Vector customFields,HashMap StateMapping, HashMap rtfMapping) {
		m_OwnerField = owner;
		m_TasknameField = Taskname;
		
		m_customFields = new Vector();

		// Copies element by element into a new Vector, so later changes to the caller's Vector do
		// not show here; setM_customFields instead stores the given Vector itself.
		for (int i = 0; i < customFields.size();++ i)
			m_customFields.addElement(customFields.elementAt(i));

		m_StateMapping = new HashMap();
		m_StateMapping = StateMapping;
		
		m_rtfMapping = new HashMap();
		m_rtfMapping = rtfMapping;
		
		m_StandardFieldMapping = null;
		
	}
	
	public MappingDetails(String owner, String Taskname, Vector customFields,HashMap StateMapping, HashMap rtfMapping, HashMap sfMapping) {
		m_OwnerField = owner;
		m_TasknameField = Taskname;
		
		m_customFields = new Vector();

		for (int i = 0; i < customFields.size();++ i)
			m_customFields.addElement(customFields.elementAt(i));

		m_StateMapping = new HashMap();
		m_StateMapping = StateMapping;
		
		m_rtfMapping = new HashMap();
		m_rtfMapping = rtfMapping;
		m_StandardFieldMapping = sfMapping;
		
	}


	public Vector getM_customFields() {
		return m_customFields;
	}

	public void setM_customFields(Vector fields) {
		m_customFields = fields;
	}

	public String getM_OwnerField() {
		return m_OwnerField;
	}

	public void setM_OwnerField(String ownerField) {
		m_OwnerField = ownerField;
	}

	public HashMap getM_StateMapping() {
		return m_StateMapping;
	}

	public void setM_StateMapping(HashMap stateMapping) {
		m_StateMapping = stateMapping;
	}

	public String getM_TasknameField() {
		return m_TasknameField;
	}

	public void setM_TasknameField(String tasknameField) {
		m_TasknameField = tasknameField;
	}

	public void setM_RtfMapping(HashMap rtfMapping)
	{
		m_rtfMapping = rtfMapping;
	}

	public HashMap getM_RtfMapping() {
		return m_rtfMapping;
	}
	
	public void setM_SFMapping(HashMap sfMapping)
	{
		m_StandardFieldMapping = sfMapping;
	}
	
	public HashMap getM_SFMapping() {
		return m_StandardFieldMapping;
	}
}
