package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.security.controller.ISecurityController;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.interfaces.impl.ServerFactory;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scorecard.constants.ErrorCodes;
import com.ibm.rpm.scorecard.constants.ValidationConstants;
import com.ibm.rpm.scorecard.containers.AbstractScorecardElement;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.scope.AbstractScorecardScope;
import com.ibm.rpm.scorecard.scope.ScorecardScope;
import com.ibm.rpm.wbs.containers.GenericProject;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * The <code>com.ibm.rpm.scorecard.checkpoints.AssignedScorecardCheckpoint</code> class
 * is the validation class for saving and publishing assigned scorecard elements.
 * 
 * 
 */

public class AssignedScorecardCheckpoint extends AbstractCheckpoint {
	
	/**
	 * Shared single instance, created when the class loads.
	 */
	protected static AssignedScorecardCheckpoint instance = new AssignedScorecardCheckpoint();
	private final static List PARENT_LIST = new ArrayList();
	
	static {
		// An assigned scorecard may hang under an asset, a generic project or any scope subclass,
		// but publishing under a scope element is refused in canPublishScorecard.
		PARENT_LIST.add(Asset.class);
		PARENT_LIST.add(GenericProject.class);
		PARENT_LIST.add(AbstractScope.class);
	}
	
	/**
	 * @return AssignedScorecardCheckpoint
	 */
	public static AssignedScorecardCheckpoint getInstance() {
		return instance;
	}
	
	/**
	 * validate save of a not empty Assigned Scorecard
	 */
	public void validateSave(final RPMObject rpmObject, final RPMObjectScope rpmScope, final MessageContext msgCtx) {
		// Parent is required. Unlike assigned elements, the name is checked for length here, not
		// reset from the published row.
		super.isValidParent(rpmObject, msgCtx, true, PARENT_LIST);
		AssignedScorecard scorecard = (AssignedScorecard) rpmObject;
		// validate mandatory fields have values
		GenericValidator.validateMandatory(scorecard, "name", scorecard.getName(), msgCtx);
		// Force DefaultValue Update: Score
		GenericValidator.validateDefaultValueUpdate(scorecard, "score", scorecard.getScore(), msgCtx);
		// Force DefaultValue Update: Probability Type
		GenericValidator.validateDefaultValueUpdate(scorecard, "probabilityType",
				scorecard.getProbabilityType(), msgCtx);
		// validate Name constraints
		if (scorecard.testNameModified()) {
			GenericValidator.validateMinLength(scorecard, "name", scorecard.getName(), ValidationConstants.NAME_MIN, msgCtx);
			GenericValidator.validateMaxLength(scorecard, "name", scorecard.getName(), ValidationConstants.SCORECARD_NAME_CHARACTER_LIMIT, msgCtx);
		}

		// Weight is read-only: a client change is flagged and replaced by the published WEIGHT, or
		// by null if no published row exists.
		if (scorecard.testWeightModified()) {
			GenericValidator.validateReadOnly(scorecard,
					"weight", msgCtx);

			final Integer weight = loadScorecardElementWeight(scorecard, msgCtx);
			scorecard.setWeight(weight);
		}
	}

	/**
	 * Same lookup as in the element base class, except that a query failure is added to the
	 * message context, not only printed.
	 */
	private Integer loadScorecardElementWeight(AbstractScorecardElement scorecardElement, MessageContext msgCtx) {
		SqlBuffer sql = new SqlBuffer();
		sql.appendEqualQuestionMark("TMT_PUBLISHED_SCORECARDS.ELEMENT_ID");
		sql.appendNotEqual("TMT_PUBLISHED_SCORECARDS.REC_STATUS",	"D");
		Object[] arguments = new Object[] { scorecardElement.getID() };
		Integer weight = null;
		try {
			weight = (Integer) ManagerUtil
					.selectColumnValue(Integer.class,null,null,
							"TMT_PUBLISHED_SCORECARDS.WEIGHT",
							"TMT_PUBLISHED_SCORECARDS", sql, arguments, msgCtx);
		} catch (RPMException e) {
			RPMException rpmException = new RPMException(e);
			this.addException(rpmException, msgCtx);
		}
		return weight;
	}
	
	/**
	 * Determines whether the current user is allowed to publish the assigned scorecard.
	 *
	 * @param assignedScorecard the assigned scorecard to check
	 * @param scorecardScope    the scope to be used
	 * @param messageContext    the message context to use
	 * @return true, if the current user is allowed to publish the assigned scorecard, false otherwise.
	 * @throws SQLException
	 * @throws ParseException
	 */
	public final boolean canPublishScorecard(final AssignedScorecard assignedScorecard,
											 final AbstractScorecardScope scorecardScope,
											 final MessageContext messageContext)
			throws SQLException, ParseException {

		// Starts as allowed; each later check can only turn it to false.
		boolean result = true;

		try {

			//Call the ISecurityController, to determine whether to allow or reject publishing,
			//only if the user isn't already rejected:
			if (result) {
				// Only an explicit FALSE from the security controller refuses; any other result
				// type counts as allowed.
				result = ISecurityController.INSTANCE.canPublishScorecard(messageContext, assignedScorecard,
						scorecardScope).type != SecurityValidationResult.FALSE;
			}

			// Load the parent when it is not set, so it can be checked below
			RPMObject itsParent;
			// The parent must be known for the scope element check, so it is loaded when the
			// caller did not set it.
			if(assignedScorecard.getParent() == null){
				final RPMObjectManager mgr = ServerFactory.getInstance().getManagerCaller().getManagerFactory()
						.getRPMObjectManager(AssignedScorecard.class);

				ScorecardScope scorecardLoadScope = new ScorecardScope();
				// A load scope with only an empty parent scope requests the parent and no other
				// data.
				scorecardLoadScope.setParent(new RPMObjectScope());
				itsParent = null;
				try {
					final RPMObject loaded = mgr.load(assignedScorecard, scorecardLoadScope,
							messageContext);
					itsParent = loaded == null ? null : loaded.getParent();
				} catch (RPMException e) {
					this.addException(e, messageContext);
					result = false;
				}
				// A failed load still sets the parent, to null, and result is false, so the scope
				// element check is skipped.
				assignedScorecard.setParent(itsParent);
			}
			// Scorecards assigned under a scope element cannot be published; error 405006 is
			// raised with Error severity.
			if (result && assignedScorecard.getParent() instanceof ScopeElement) {
				final RPMException exc = new RPMException(ErrorCodes.CANNOT_PUBLISH_SCOPE_SCORECARDS);
				exc.setSeverity(SeverityLevel.Error);
				addException(exc, messageContext);
				result = false;
			}
		} catch (final RPMException e) {
			// RPMExceptions from the security controller or later steps are converted, recorded
			// and make the result false.
			addException(SecurityValidationResult.makeException(e), messageContext);
			result = false;
		}

		return result;
	}

}
