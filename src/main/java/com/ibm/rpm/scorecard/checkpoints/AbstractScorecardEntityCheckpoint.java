package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.framework.util.ValidateSerializer;
import com.ibm.rpm.scorecard.constants.ValidationConstants;
import com.ibm.rpm.scorecard.containers.AbstractScorecardEntity;
import com.ibm.rpm.scorecard.containers.Scorecard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The base class of checkpoints for scorecard elements and assigned scorecard elements.
 * 
 * 
 */

public abstract class AbstractScorecardEntityCheckpoint extends
		AbstractCheckpoint {
	/**
	 * 
	 * @param rpmObject
	 *            the rpm object
	 * @param msgCtx
	 *            message context
	 * @param parentRequired
	 *            true, if the object must have a parent
	 * @param parentTypes
	 *            the allowed parents
	 */
	protected void validateSave(final RPMObject rpmObject, MessageContext msgCtx, final boolean parentRequired,
			final List parentTypes) {
		super.isValidParent(rpmObject, msgCtx, parentRequired,
				parentTypes);
		// Only entities without an ID, that is new ones, get the ordering check below.
		AbstractScorecardEntity scorecardEntity = (AbstractScorecardEntity) rpmObject;
		// New entities must be preceded by a module among the objects to validate
		if (scorecardEntity.getID() == null) {
			final ValidateSerializer vs = msgCtx.getObjectsToValidate();
			final ArrayList objects = vs.getArrayList();
			boolean found = false;
			// Every scorecard entity in the validation list that comes before the first module
			// raises error 400070. The error names the entity being saved, not the one found out
			// of order, so several such entries add several copies.
			for (Iterator objIt = objects.iterator(); objIt.hasNext();) {
				RPMObject obj = (RPMObject) objIt.next();
				if (obj instanceof AbstractModule)
					found = true;
				else if (obj instanceof AbstractScorecardEntity) {
					if (!found) {
						String[] errorParams = {
								StringUtil.getShortClassName(scorecardEntity.getClass()) };
						RPMException e = new RPMException(ErrorCodes.MODULE_REQUIRED, errorParams, scorecardEntity.getClass().getName());
						this.addException(e, msgCtx);
					}
				}
			}
		}
		// validate mandatory fields have values
		GenericValidator.validateMandatory(scorecardEntity,
				"name", scorecardEntity.getName(), msgCtx);
		// validate Name constraints
		if (scorecardEntity.testNameModified()) {
			// Minimum length 1 rejects an empty name, which the mandatory check may accept.
			GenericValidator.validateMinLength(scorecardEntity,
					"name", scorecardEntity.getName(), ValidationConstants.NAME_MIN, msgCtx);
			// Scorecards allow names up to 255 characters; every other scorecard entity allows
			// 750.
			int maxLength = ValidationConstants.NAME_CHARACTER_LIMIT;
			if (scorecardEntity instanceof Scorecard) {
				maxLength = ValidationConstants.SCORECARD_NAME_CHARACTER_LIMIT;
			}
			GenericValidator.validateMaxLength(scorecardEntity,
					"name", scorecardEntity.getName(), maxLength, msgCtx);
		}
		// validate Description constraints
		if (scorecardEntity.testDescriptionModified()) {
			GenericValidator.validateMaxLength(scorecardEntity,
					"description",
					scorecardEntity.getDescription(), ValidationConstants.DESCRIPTION_CHARACTER_LIMIT, msgCtx);
		}
	}
}
