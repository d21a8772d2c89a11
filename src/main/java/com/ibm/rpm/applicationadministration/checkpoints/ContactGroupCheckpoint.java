/*
 * Checks a contact group before it is saved: its parent must be a resource module or another
 * contact group, and its name and description must fit their length limits. Only fields flagged as
 * modified are length-checked, and errors go to the message context.
 */
package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.constants.ValidationConstants;
import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.ResourceModule;

import java.util.ArrayList;
import java.util.List;

public class ContactGroupCheckpoint extends AbstractCheckpoint {
	
	private static final List CONTACTGROUP_PARENTS = new ArrayList();
	
	protected static ContactGroupCheckpoint instance;
	
	static {
		CONTACTGROUP_PARENTS.add(ResourceModule.class);
		CONTACTGROUP_PARENTS.add(ContactGroup.class);
		// The singleton is created in the same static block, after the parent list has been
		// filled.
		instance = new ContactGroupCheckpoint();
	}
	
	public static ContactGroupCheckpoint getInstance() {		
		return instance;
	}
	
	public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
		super.isValidParent(rpmObject, msgCtx, false, CONTACTGROUP_PARENTS);
		
		if(!GenericValidator.validateInstance(rpmObject,ContactGroup.class, msgCtx))
			return;		
			
		ContactGroup mainCG = (ContactGroup)rpmObject;		
		
		// The name is length-checked only when it was modified in this save, so unchanged values
		// are not checked again.
		if(mainCG.testNameModified())
			GenericValidator.validateMaxLength(mainCG, "name", mainCG.getName(), ValidationConstants.CONTACTGROUP_NAME_MAX, msgCtx);
		
		if(mainCG.testDescriptionModified())
			GenericValidator.validateMaxLength(mainCG, "description", mainCG.getDescription(), ValidationConstants.CONTACTGROUP_DESCRIPTION_MAX, msgCtx);
	}
}
