/*
 * Validates saving a scorecard category. The inherited check requires a Scorecard parent and
 * checks module ordering for new entities. It also checks that the name is present and checks name
 * and description lengths. The category then passes probabilityType to validateDefaultValueUpdate
 * and range-checks a modified weight against WEIGHT_MIN and WEIGHT_MAX.
 */
package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.scorecard.constants.ValidationConstants;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The <code>com.ibm.rpm.scorecard.checkpoints.ScorecardCategoryCheckpoint</code> class
 * is the validation class for saving scorecard category elements.
 * 
 * 
 */

public class ScorecardCategoryCheckpoint extends
		AbstractScorecardElementCheckpoint {

	/**
	 * Allowed parent types; filled with Scorecard in the static block and passed with
	 * parentRequired true.
	 */
	private final static List SCORECARDCATEGORY_PARENT_LIST = new ArrayList();

	static {
		SCORECARDCATEGORY_PARENT_LIST.add(Scorecard.class);
	}

	/**
	 * Shared instance returned by getInstance; it holds no per-call state.
	 */
	protected static ScorecardCategoryCheckpoint instance = new ScorecardCategoryCheckpoint();

	/**
	 * @return ScorecardCategoryCheckpoint
	 */
	public static ScorecardCategoryCheckpoint getInstance() {
		return instance;
	}

	/**
	 * 
	 * @param rpmObject
	 *            the rpm object
	 * @param rpmScope
	 *            the rpm scope
	 * @param msgCtx
	 *            message context
	 */
	public void validateSave(final RPMObject rpmObject,
			final RPMObjectScope rpmScope, final MessageContext msgCtx) {

		// rpmScope is not forwarded because the base validateSave takes no scope.
		super.validateSave(rpmObject, msgCtx, true, SCORECARDCATEGORY_PARENT_LIST);
		ScorecardCategory scorecardCategory = (ScorecardCategory) rpmObject;

		// Force DefaultValue Update on Probability Type Parameter
		GenericValidator.validateDefaultValueUpdate(scorecardCategory,
				"probabilityType",
				scorecardCategory.getProbabilityType(), msgCtx);

		// Only a weight changed in this request is range-checked; an unchanged stored weight is
		// not re-validated.
		if (scorecardCategory .testWeightModified()) {
			GenericValidator.validateRange(scorecardCategory,
					"weight", scorecardCategory.getWeight(), ValidationConstants.WEIGHT_MIN, ValidationConstants.WEIGHT_MAX, msgCtx);
		}
	}
}
