package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.AssignedScorecardCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The <code>com.ibm.rpm.scorecard.checkpoints.AssignedScorecardCategoryCheckpoint</code> class
 * is the validation class for saving assigned scorecard category elements.
 * 
 * 
 */

public class AssignedScorecardCategoryCheckpoint extends
		AbstractAssignedScorecardElementCheckpoint {

	/**
	 * Shared single instance, created when the class loads.
	 */
	protected static AssignedScorecardCategoryCheckpoint instance = new AssignedScorecardCategoryCheckpoint();;
	private final static List PARENT_LIST = new ArrayList();

	static {
		// An assigned category may only have an assigned scorecard as parent.
		PARENT_LIST.add(AssignedScorecard.class);
	}

	/**
	 * @return AssignedScorecardCategoryCheckpoint
	 */
	public static AssignedScorecardCategoryCheckpoint getInstance() {
		return instance;
	}

	/**
	 * validate save of a not empty Assigned Scorecard Category
	 */
	public void validateSave(final RPMObject rpmObject,
			final RPMObjectScope rpmScope, final MessageContext msgCtx) {
		// Parent is required. The inherited steps check the name and weight against the published
		// scorecard, and the default-value checks on score and probability type follow.
		super.validateSave(rpmObject, rpmScope, msgCtx, true, PARENT_LIST);
		AssignedScorecardCategory assignedScorecardCategory = (AssignedScorecardCategory) rpmObject;
		// Force DefaultValue Update: Score
		GenericValidator.validateDefaultValueUpdate(assignedScorecardCategory,
				"score",
				assignedScorecardCategory.getScore(), msgCtx);
		// Force DefaultValue Update: Probability Type
		GenericValidator.validateDefaultValueUpdate(assignedScorecardCategory,
				"probabilityType",
				assignedScorecardCategory.getProbabilityType(), msgCtx);
	}

}
