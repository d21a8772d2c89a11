/*
 * Validates saving an assigned scorecard question. The inherited checks require an
 * AssignedScorecardCategory parent and restore a modified name and weight from published data.
 * Score, toReport and responseDate are then passed to validateDefaultValueUpdate. When the scope
 * asks for scorecard responses, the question's responses are counted by selected answer. Any count
 * other than exactly one adds WRONG_NUMBER_OF_RESPONSES_FOR_QUESTION to the message context.
 * Callers share one instance through getInstance.
 */
package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scorecard.constants.ErrorCodes;
import com.ibm.rpm.scorecard.containers.AssignedScorecardCategory;
import com.ibm.rpm.scorecard.containers.AssignedScorecardQuestion;
import com.ibm.rpm.scorecard.containers.AssignedScorecardResponse;
import com.ibm.rpm.scorecard.scope.ScorecardQuestionScope;

import java.util.ArrayList;
import java.util.List;

/**
 * The <code>com.ibm.rpm.scorecard.checkpoints.AssignedScorecardQuestionCheckpoint</code> class
 * is the validation class for saving assigned scorecard question elements.
 * 
 * 
 */

public class AssignedScorecardQuestionCheckpoint extends
		AbstractAssignedScorecardElementCheckpoint {

	/**
	 * Shared instance; it keeps no per-call state, since every input arrives through the method
	 * parameters.
	 */
	protected static AssignedScorecardQuestionCheckpoint instance = new AssignedScorecardQuestionCheckpoint();;
	/**
	 * Allowed parent types, passed below with parentRequired true, so a question with no parent or
	 * another parent type is reported.
	 */
	private final static List PARENT_LIST = new ArrayList();

	static {
		PARENT_LIST.add(AssignedScorecardCategory.class);
	}

	/**
	 * @return AssignedScorecardQuestionCheckpoint
	 */
	public static AssignedScorecardQuestionCheckpoint getInstance() {
		return instance;
	}

	/**
	 * validate save of a not empty Assigned Scorecard Question
	 * When responses are in scope, exactly one response must be selected
	 */
	public void validateSave(final RPMObject rpmObject,
			final RPMObjectScope rpmScope, final MessageContext msgCtx) {

		// Runs parent, name and weight checks before the question-specific ones.
		super.validateSave(rpmObject, rpmScope, msgCtx, true, PARENT_LIST);
		AssignedScorecardQuestion assignedScorecardQuestion = (AssignedScorecardQuestion) rpmObject;
		// Assumes the caller passes a ScorecardQuestionScope or null; any other scope type throws
		// ClassCastException here.
		ScorecardQuestionScope assignedScorecardQuestionScope = (ScorecardQuestionScope) rpmScope;

		// Force DefaultValue Update: Score
		GenericValidator.validateDefaultValueUpdate(assignedScorecardQuestion,
				"score",
				assignedScorecardQuestion.getScore(), msgCtx);
		// Force DefaultValue Update: To Report
		GenericValidator.validateDefaultValueUpdate(assignedScorecardQuestion,
				"toReport",
				assignedScorecardQuestion.getToReport(), msgCtx);
		// Force DefaultValue Update: Response Date
		GenericValidator.
				validateDefaultValueUpdate(assignedScorecardQuestion,
						"responseDate",
						assignedScorecardQuestion.getResponseDate(), msgCtx);
		// The count runs only when the scope includes responses, so a save without responses in
		// scope skips it.
		if (assignedScorecardQuestionScope != null && assignedScorecardQuestionScope.getScorecardResponses() != null) {
			final AssignedScorecardResponse[] scorecardResponses = assignedScorecardQuestion.getAssignedScorecardResponses();
			int count = 0;
			// A null response array leaves the count at zero, which fails the check below.
			if (scorecardResponses != null) {
				for (int i = 0; i < scorecardResponses.length; i++) {
					if (scorecardResponses[i].getSelectedAnswer())
						count++;
				}
			}
			// For example, two selected responses give count 2 and zero selected give 0, and both
			// add the error; only one selected passes.
			if (count != 1) {
				// The message parameter is the short class name of the saved object.
				final String[] errorParams = {StringUtil.getShortClassName(rpmObject.getClass())};
				final RPMException exception = new RPMException(ErrorCodes.WRONG_NUMBER_OF_RESPONSES_FOR_QUESTION, errorParams, rpmObject.getClass().getName());
				addException(exception, msgCtx);
			}
		}
	}

}
