package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.scorecard.containers.AbstractScorecardEntity;

import java.util.List;

/**
 * The <code>com.ibm.rpm.scorecard.checkpoints.AbstractAssignedScorecardEntityCheckpoint</code> class
 * is the base class of validation features for saving assigned scorecard elements.
 * 
 * 
 */
public abstract class AbstractAssignedScorecardEntityCheckpoint extends AbstractCheckpoint {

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
		// Parent check only; the name rules of the plain scorecard entity checkpoint do not apply
		// to assigned entities.
		super.isValidParent(rpmObject, msgCtx, parentRequired, parentTypes);
		AbstractScorecardEntity scorecardEntity = (AbstractScorecardEntity) rpmObject;
		// Name is read-only for assigned entities: a changed name is flagged and reset to the
		// published ELEMENT_NAME.
		if (scorecardEntity.testNameModified()) {
			GenericValidator.validateReadOnly(scorecardEntity,
					"name", msgCtx);
			final String name = loadScorecardElementName(scorecardEntity, msgCtx);
			scorecardEntity.setName(name);
		}
	}

	/**
	 * Looks up ELEMENT_NAME of the non-deleted published row for this entity's ID. Returns null if
	 * nothing matches or the query fails; a failure is wrapped and added to the message context.
	 */
	private String loadScorecardElementName(AbstractScorecardEntity scorecardEntity, MessageContext msgCtx) {
		SqlBuffer sql = new SqlBuffer();
		sql.appendEqualQuestionMark("TMT_PUBLISHED_SCORECARDS.ELEMENT_ID");
		sql.appendNotEqual("TMT_PUBLISHED_SCORECARDS.REC_STATUS",	"D");
		Object[] arguments = new Object[] { scorecardEntity.getID() };
		String name = null;
		try {
			name = (String) ManagerUtil
					.selectColumnValue(String.class, null, null,
							"TMT_PUBLISHED_SCORECARDS.ELEMENT_NAME",
							"TMT_PUBLISHED_SCORECARDS", sql, arguments, msgCtx);
		} catch (RPMException e) {
			RPMException rpmException = new RPMException(e);
			this.addException(rpmException, msgCtx);
		}
		return name;
	}

}
