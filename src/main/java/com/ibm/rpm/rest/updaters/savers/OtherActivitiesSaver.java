package com.ibm.rpm.rest.updaters.savers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import com.ibm.rpm.timesheet.containers.PersonalTask;

/**
 * Saver to use in other activities tab.
 */
public class OtherActivitiesSaver extends GenericSaver {
	
	/**
	 * Does save operation.
	 */
	public void performOperation() {
		// Auto checkout must be on before saving, because the checkOut override below does
		// nothing.
		setAutoCheckout(true);
		super.performOperation(); 
	}
	
	/**
	 * Checks out object.
	 */
	protected void checkOut() throws Exception {
		// doesn't do any checkout
	}
	
	
	/**
	 * Checks in object.
	 */
	protected void checkIn() {
		// Checking in here only turns auto checkout off again.
		setAutoCheckout(false);
	}
	
	
	/**
	 * Sets the user's personal project as parent of a personal task.
	 *
	 * @param object	object that is saved
	 */
	protected void applyWebServicesRules(RPMObject object) {
		if (object instanceof PersonalTask) {
			PersonalProject personalProject = 
				getContext().getUser().getPersonalProject();
			if (personalProject == null) {
				throw new IllegalStateException("getContext().getUser()" +
					".getPersonalProject() should not be null.");
			}
			// Any parent sent in the request is replaced, so a personal task always belongs to the
			// user's personal project.
			object.setParent(personalProject);
		}
	}

}
