/*
 * Extends the assigned-entity save validation with a weight check. The inherited step checks the
 * parent type and restores a modified name. A modified weight is then passed to validateReadOnly
 * and replaced by the weight stored in the published scorecards table. That row is matched by the
 * element's ID and must have a record status other than "D". If the query throws, the stack trace
 * is printed and the weight is set to null.
 */
package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.scorecard.containers.AbstractScorecardElement;

import java.util.List;

public abstract class AbstractAssignedScorecardElementCheckpoint extends AbstractAssignedScorecardEntityCheckpoint {

	/**
	 * 
	 * @param rpmObject
	 *            the rpm object
	 * @param rpmScope
	 *            the rpm scope
	 * @param msgCtx
	 *            message context
	 * @param parentRequired
	 *            true, if the object must have a parent
	 * @param parentTypes
	 *            the allowed parents
	 */
	protected void validateSave(final RPMObject rpmObject,
			final RPMObjectScope rpmScope, final MessageContext msgCtx,
			final boolean parentRequired, final List parentTypes) {
		// The base class runs first, so parent and name messages are added to msgCtx before any
		// weight message.
		super.validateSave(rpmObject, rpmScope, msgCtx, parentRequired,
				parentTypes);
		AbstractScorecardElement scorecardElement = (AbstractScorecardElement) rpmObject;
		// An unchanged weight skips both the read-only check and the database lookup.
		if (scorecardElement.testWeightModified()) {
			GenericValidator.validateReadOnly(scorecardElement,
					"weight", msgCtx);
			// The client's weight is overwritten with the stored one whatever validateReadOnly
			// reports, so the save carries the stored value.
			final Integer weight = loadScorecardElementWeight(scorecardElement,
					msgCtx);
			scorecardElement.setWeight(weight);
		}
	}

	private Integer loadScorecardElementWeight(
			AbstractScorecardElement scorecardElement, MessageContext msgCtx) {
		SqlBuffer sql = new SqlBuffer();
		// The element ID fills this placeholder from the arguments array built below.
		sql.appendEqualQuestionMark("TMT_PUBLISHED_SCORECARDS.ELEMENT_ID");
		sql.appendNotEqual("TMT_PUBLISHED_SCORECARDS.REC_STATUS",
				"D");
		Object[] arguments = new Object[] { scorecardElement.getID() };
		Integer weight = null;
		try {
			weight = (Integer) ManagerUtil
					.selectColumnValue(
							Integer.class,
							null,
							null,
							"TMT_PUBLISHED_SCORECARDS.WEIGHT",
							"TMT_PUBLISHED_SCORECARDS", sql, arguments, msgCtx);
		} catch (RPMException e) {
			// The failure is printed rather than added to msgCtx, so validation continues and
			// setWeight receives null.
			e.printStackTrace();
		}
		return weight;
	}
}
