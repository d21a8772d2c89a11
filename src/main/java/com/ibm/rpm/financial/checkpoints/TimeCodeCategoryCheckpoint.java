package com.ibm.rpm.financial.checkpoints;

import com.ibm.rpm.financial.containers.TimeCodeCategory;
import com.ibm.rpm.financial.containers.TimeCodeGroup;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Validates the save operation for <CODE>TimeCodeCategory</CODE> objects.
 */
public class TimeCodeCategoryCheckpoint extends AbstractTimeCodeCheckpoint {

	/**
	 * Valid parent list
	 */
	private static final List TIME_CODE_PARENT_LIST = new ArrayList();

	/**
	 * Holds instance of this class.
	 */
	protected static TimeCodeCategoryCheckpoint instance = new TimeCodeCategoryCheckpoint();

	static {
		// A category may sit under another category or under a group.
		TIME_CODE_PARENT_LIST.add(TimeCodeCategory.class);
		TIME_CODE_PARENT_LIST.add(TimeCodeGroup.class);
	}
	
    /**
     * Returns the instance of the checkpoint.
     * @return instance of the checkpoint.
     */
	public static TimeCodeCategoryCheckpoint getInstance() {
		return instance;
	}

	/**
	 * Validates the save operation of the <code>rpmObject</code>.
	 */
	public void validateSave(RPMObject rpmObject, RPMObjectScope rpmObjectScope, MessageContext msgContext) {
		// The shared time-code checks run first; the parent and type checks that follow still run
		// whatever those shared checks report.
		super.validateSave(rpmObject, rpmObjectScope, msgContext);
		super.isValidParent(rpmObject, msgContext, true, TIME_CODE_PARENT_LIST);
		// Because this is the last step, a wrong type is reported without stopping any checks
		// earlier in the method.
		GenericValidator.validateInstance(rpmObject, TimeCodeCategory.class, msgContext);
	}

}
