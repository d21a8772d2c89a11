/*
 * Routes save, load, delete and XPath validation to a per-container checkpoint found through
 * ContainerToCheckpointMap, and passes canSave, canUpdateOnCreate, canDelete and field restoring
 * straight to static AbstractCheckpoint methods. Each isValid method returns true when no
 * checkpoint is mapped, so only containers with a registered checkpoint can reject an operation.
 */
package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.RestoreRelevantFilteredFieldsParameter;

/**
 * ibm-api
 * This is a convenience class to execute the checkpoint class
 * You can implement the checkpoint to define container specific behavior
 */
public class CheckpointCaller {
	/* for documentation for the functions below see the AbstractCheckpoint class */
	public static boolean isValidSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException {
		// The checkpoint is looked up from the object; if the lookup returns null, isValid stays
		// true.
		AbstractCheckpoint checkpoint = ContainerToCheckpointMap.getCheckpoint(rpmObject);
		boolean isValid = true;
		if(checkpoint != null) {
			isValid = checkpoint.isValidSave(rpmObject, rpmScope, messageContext);
		}
		return isValid;
	}
	/**
	 * No per-container lookup here: the static rule in AbstractCheckpoint decides for every
	 * container alike.
	 */
	public static boolean canSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) {
		return AbstractCheckpoint.canSave(rpmObject, rpmScope, messageContext);
	}
	public static boolean canUpdateOnCreate(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) {
		return AbstractCheckpoint.canUpdateOnCreate(rpmObject, rpmScope, messageContext);
	}
	public static boolean restoreRelevantFilteredFields(RestoreRelevantFilteredFieldsParameter param) {
		return AbstractCheckpoint.restoreRelevantFilteredFields(param);

	}
	public static boolean isValidXPath(Class containerClass, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException {
		// Looked up by container class rather than by an object instance, with the same default of
		// true when nothing is mapped.
		AbstractCheckpoint checkpoint = ContainerToCheckpointMap.getCheckpoint(containerClass);
		boolean isValid = true;
		if(checkpoint != null) {
			isValid = checkpoint.isValidXPath(containerClass, rpmScope, messageContext);
		}
		return isValid;
	}
	public static boolean isValidLoad(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext) throws RPMException {
		AbstractCheckpoint checkpoint = ContainerToCheckpointMap.getCheckpoint(rpmObject);
		boolean isValid = true;
		if(checkpoint != null) {
			isValid = checkpoint.isValidLoad(rpmObject, rpmScope, messageContext);
		}
		return isValid;
	}
	/**
	 * Unlike save and load validation, the delete check takes no scope and passes only the object
	 * and message context on to the checkpoint.
	 */
	public static boolean isValidDelete(RPMObject rpmObject, MessageContext messageContext) throws RPMException{
		AbstractCheckpoint checkpoint = ContainerToCheckpointMap.getCheckpoint(rpmObject);
		boolean isValid = true;
		if(checkpoint != null) {
			isValid = checkpoint.isValidDelete(rpmObject, messageContext);
		}
		return isValid;
	}
	public static boolean canDelete(RPMObject rpmObject, MessageContext messageContext){
		return AbstractCheckpoint.canDelete(rpmObject, messageContext);
	}
}
