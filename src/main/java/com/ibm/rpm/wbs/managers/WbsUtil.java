package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.wbs.containers.Contour;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.EarnedValues;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkProduct;

import java.util.Calendar;
import java.util.List;

/**
 * Utility class for WBS module.
 */
public class WbsUtil
{
	/**
	 * Bit for rollup in SearchContainer2.
	 */
    public static final int SC_BIT_ROLLUP = 1073741824;

	/**
	 * SearchContainer2 type id for Project.
	 */
    public static final int SC_PROJECT = 1;

	/**
	 * SearchContainer2 type id for Proposal.
	 */
    public static final int SC_PROPOSAL = 154;

	/**
	 * SearchContainer2 type id for Deliverable.
	 */
    public static final int SC_DELIVERABLE = 2;

	/**
	 * SearchContainer2 type id for WBS Change Request.
	 */
    public static final int SC_WBS_CHANGE_REQUEST = 36;

	/**
	 * SearchContainer2 type id for WBS Risk.
	 */
    public static final int SC_WBS_RISK = 37;

	/**
	 * SearchContainer2 type id for WBS Issue.
	 */
    public static final int SC_WBS_ISSUE = 39;

	/**
	 * SearchContainer2 type id for Work Product.
	 */
    public static final int SC_WORK_PRODUCT = 58;

	/**
	 * SearchContainer2 type id for Summary Task.
	 */
    public static final int SC_SUMMARY_TASK = 60;

	/**
	 * SearchContainer2 type for WBS Requirement.
	 */
    public static final int SC_WBS_REQUIREMENT = 225;

	/**
	 * SearchContainer2 type for WBS Defect.
	 */
    public static final int SC_WBS_DEFECT = 230;

	/**
	 * SearchContainer2 type for WBS Service Request.
	 */
    public static final int SC_WBS_SERVICE_REQUEST = 231;

	/**
	 * SearchContainer2 type for WBS Action Item.
	 */
    public static final int SC_WBS_ACTION_ITEM = 259;

	/**
	 * SearchContainer2 type id for Task.
	 */
    public static final int SC_TASK = 3;

	/**
	 * SearchContainer2 type id for Milestone.
	 */
    public static final int SC_MILESTONE = 59;

	/**
	 * SearchContainer2 type id for CRI Change Request.
	 */
    public static final int SC_CRI_CHANGE_REQUEST = 4;

	/**
	 * SearchContainer2 type id for CRI Risk.
	 */
    public static final int SC_CRI_RISK = 5;

	/**
	 * SearchContainer2 type id for CRI Issue.
	 */
    public static final int SC_CRI_ISSUE = 6;

	/**
	 * SearchContainer2 type id for CRI Deliverable.
	 */
    public static final int SC_CRI_DELIVERABLE = 35;

	/**
	 * SearchContainer2 type id for CRI Requirement.
	 */
    public static final int SC_CRI_REQUIREMENT = 213;

	/**
	 * SearchContainer2 type id for CRI Work Product.
	 */
    public static final int SC_CRI_WORK_PRODUCT = 215;

	/**
	 * SearchContainer2 type id for CRI Defect.
	 */
    public static final int SC_CRI_DEFECT = 226;

	/**
	 * SearchContainer2 type id for CRI Service Request.
	 */
    public static final int SC_CRI_SERVICE_REQUEST = 227;

	/**
	 * SearchContainer2 type id for CRI Summary Task.
	 */
    public static final int SC_CRI_SUMMARY_TASK = 244;

	/**
	 * SearchContainer2 type id for CRI Action Items.
	 */
    public static final int SC_CRI_ACTION_ITEM = 257;

	/**
	 * SearchContainer2 type id for CRI Task.
	 */
    public static final int SC_CRI_TASK = 38;

	/**
	 * SearchContainer2 type id for CRI Change Request Task.
	 */
    public static final int SC_CRI_CHANGE_REQUEST_TASK = 65;

	/**
	 * SearchContainer2 type id for CRI Risk Task.
	 */
    public static final int SC_CRI_RISK_TASK = 66;

	/**
	 * SearchContainer2 type id for CRI Issue Task.
	 */
    public static final int SC_CRI_ISSUE_TASK = 67;

	/**
	 * SearchContainer2 type for CRI Defect Task.
	 */
    public static final int SC_CRI_DEFECT_TASK = 233;

	/**
	 * SearchContainer2 type for CRI Service Request Task.
	 */
    public static final int SC_CRI_SERVICE_REQUEST_TASK = 234;

	/**
	 * SearchContainer2 type for CRI Requirement Task.
	 */
    public static final int SC_CRI_REQUIREMENT_TASK = 235;

	/**
	 * SearchContainer2 type for CRI milestone.
	 */
    public static final int SC_CRI_MILESTONE = 247;

	/**
	 * SearchContainer2 type for CRI Action Item Task.
	 */
    public static final int SC_CRI_ACTION_ITEM_TASK = 258;

	/**
	 * Computes the type id of container for searching.
	 * @param containerObj Container object.
	 * @return Search type ID.
	 */
	public static int getSpSearch2Type(RPMObject containerObj) {
		// The rollup bit is 2^30, far above every type id here, so adding it to a type id acts as
		// a bitwise OR and the id stays recoverable from the low bits. An unmatched container
		// gives type id 0, so the result is the bare rollup bit.
		int accessCode = SC_BIT_ROLLUP;
		int typeID = 0;
        typeID = getTypeIDByContainer(containerObj);
		// Example: a Task gives 3 + 1073741824 = 1073741827.
		int searchType = typeID + accessCode;
		return searchType;
	}

	/**
	 * Gets the type of the container.
	 * @param containerObj Container object.
	 * @return Type ID.
	 */
	public static int getTypeIDByContainer(RPMObject containerObj) {
		// Stays 0 when the object matches no branch, including null, since instanceof is false for
		// null.
		int ret = 0;
		// Work elements map to plain WBS ids and scope elements to the CRI ids; no branch here
		// returns an SC_WBS_* or *_TASK id.
		if (containerObj instanceof WorkElement) {
            // Tests run in order and the first match wins, so a subtype must be tested before any
            // type it extends or it receives the wider type's id.
            if (containerObj instanceof Project) {
				ret = SC_PROJECT;
			} else if (containerObj instanceof com.ibm.rpm.wbs.containers.Proposal) {
                ret = SC_PROPOSAL;
            } else if (containerObj instanceof SummaryTask) {
				ret = SC_SUMMARY_TASK;
			} else if (containerObj instanceof WorkProduct) {
                ret = SC_WORK_PRODUCT;
            } else if( containerObj instanceof Milestone) {
                ret = SC_MILESTONE;
            } else if( containerObj instanceof Task ) {
				ret = SC_TASK;
			} else if( containerObj instanceof Deliverable ) {
				ret = SC_DELIVERABLE;
			}
		} else if(containerObj instanceof ScopeElement) {
			// Each scope element maps to its CRI id, not to the matching *_TASK id, so the ids
			// read back by getContainerByTypeID from these results are the CRI ones.
			if( containerObj instanceof ChangeRequest ) {
				ret = SC_CRI_CHANGE_REQUEST;
			} else if( containerObj instanceof ServiceRequest ) {
				ret = SC_CRI_SERVICE_REQUEST;
			} else if( containerObj instanceof Action ) {
				ret = SC_CRI_ACTION_ITEM;
			} else if( containerObj instanceof Defect ) {
				ret = SC_CRI_DEFECT;
			} else if( containerObj instanceof Requirement ) {
				ret = SC_CRI_REQUIREMENT;
			} else if( containerObj instanceof Risk ) {
				ret = SC_CRI_RISK;
			} else if( containerObj instanceof Issue ) {
				ret = SC_CRI_ISSUE;
			}
		}
		return ret;
    }

	/**
	 * Gets the container by its type id.
	 * @param typeID Type id.
	 * @return Container object, or null for an unknown type id.
	 */
	public static RPMObject getContainerByTypeID(int typeID) {
        // A new object is built on every call, so callers never share an instance. Ids carrying
        // the rollup bit match no case and give null, so the bit has to be removed before calling.
        switch (typeID) {
        // All WBS scope-item ids map to a plain SummaryTask, so the mapping is not reversible:
        // getTypeIDByContainer on the result gives SC_SUMMARY_TASK, not the id passed in.
        case SC_WBS_CHANGE_REQUEST:
            return new SummaryTask();
        case SC_WBS_RISK:
            return new SummaryTask();
        case SC_WBS_ISSUE:
            return new SummaryTask();
        case SC_SUMMARY_TASK:
            return new SummaryTask();
        case SC_WBS_REQUIREMENT:
            return new SummaryTask();
        case SC_WORK_PRODUCT:
            return new WorkProduct();
        case SC_WBS_DEFECT:
            return new SummaryTask();
        case SC_WBS_SERVICE_REQUEST:
            return new SummaryTask();
        case SC_WBS_ACTION_ITEM:
            return new SummaryTask();
        case SC_MILESTONE:
            return new Milestone();
		// The *_TASK ids build the same container as their CRI id, so both ids for one kind give
		// the same class.
		case SC_CRI_ACTION_ITEM_TASK:
			return new Action();
		case SC_CRI_SERVICE_REQUEST_TASK:
			return new ServiceRequest();
		case SC_CRI_CHANGE_REQUEST_TASK:
			return new ChangeRequest();
		case SC_CRI_REQUIREMENT_TASK:
			return new Requirement();
		case SC_CRI_RISK_TASK:
			return new Risk();
		case SC_CRI_DEFECT_TASK:
			return new Defect();
		case SC_CRI_ISSUE_TASK:
			return new Issue();
		case SC_PROJECT:
			return new Project();
		case SC_DELIVERABLE:
			return new Deliverable();
		// SC_CRI_TASK, SC_CRI_DELIVERABLE, SC_CRI_WORK_PRODUCT, SC_CRI_SUMMARY_TASK and
		// SC_CRI_MILESTONE have no case and give null.
		case SC_TASK:
			return new Task();
		// further task type ids without named constants
		case 236:
			return new Task();
		case 237:
			return new Task();
		case 238:
			return new Task();
		case 239:
			return new Task();
		case 240:
			return new Task();
		case 241:
			return new Task();
		case 260:
			return new Task();
		case SC_CRI_CHANGE_REQUEST:
			return new ChangeRequest();
		case SC_CRI_ISSUE:
			return new Issue();
		case SC_CRI_RISK:
			return new Risk();
		case SC_PROPOSAL:
			return new Proposal();
		case SC_CRI_REQUIREMENT:
			return new Requirement();
		case SC_CRI_DEFECT:
			return new Defect();
		case SC_CRI_SERVICE_REQUEST:
			return new ServiceRequest();
		case SC_CRI_ACTION_ITEM:
			return new Action();
		default:
			break;
		}
        // Reached only for ids with no case, including 0.
        return null;
	}

	/**
	 * Returns the project ID of the work element, read from TMT_WBS.
	 * @param workElement the work element that is checked
	 * @param messageContext MessageContext object.
	 * @return the project ID, or null for a null element, an element without ID or no row.
	 * @throws RPMException
	 */
	public static String getWorkElementProjectID(WorkElement workElement, MessageContext messageContext) throws RPMException
	{
		if (workElement == null || workElement.getID() == null)
		{
			return null;
		}
		SqlBuffer condition = new SqlBuffer();
		condition.appendEqualQuestionMark("TMT_WBS.ELEMENT_ID");
		return (String) ManagerUtil.selectColumnValue(String.class, workElement, null,
				"TMT_WBS.PROJECT_ID", "TMT_WBS", condition, new Object[]{workElement.getID()}, messageContext);
	}

	/**
	 * Tells whether the earned values calculation is enabled for the project
	 * (PROJECT_DETAILS.ENABLE_EV_CALCULATION = 1, set by SP_U_PROJ_BITS).
	 * @param genericProject the project
	 * @param messageContext MessageContext object.
	 * @return true if enabled; false when disabled or when the project has no details row.
	 * @throws RPMException
	 */
	public static boolean getEVCalculationActivationState(GenericProject genericProject, MessageContext messageContext) throws RPMException
	{
		if (genericProject == null || genericProject.getID() == null)
		{
			return false;
		}
		SqlBuffer condition = new SqlBuffer();
		condition.appendEqualQuestionMark("PROJECT_DETAILS.PROJECT_ID");
		Integer state = (Integer) ManagerUtil.selectColumnValue(Integer.class, genericProject, "earnedValuesCalculationState",
				"PROJECT_DETAILS.ENABLE_EV_CALCULATION", "PROJECT_DETAILS", condition, new Object[]{genericProject.getID()}, messageContext);
		return state != null && state.intValue() == 1;
	}

	/**
	 * Loads the project settings that SP_U_PROJ_BITS takes back unchanged when it enables the
	 * earned values calculation. The row holds, in this order: BUDGET_SETTING_BITS,
	 * LEVEL_MOVE_PROJ, CHARGEBACK_FORMULA, ROLLUP_PROJECT_ESTIMATED (Long), NOTIFY_TM_REJECTED,
	 * NOTIFY_TM_ACCEPTED (String), ASSIGNMENT_BILLABLE_FLAG (Long), NOTIFY_PM_SUBMITTED,
	 * NOTIFY_RM_SUBMITTED (String).
	 * @param messageContext MessageContext object.
	 * @param workElement the project work element
	 * @return list of rows (each an ArrayList of columns); empty when the project has no details row.
	 * @throws RPMException
	 */
	public static List loadProjectDetailsEV_Infos(MessageContext messageContext, WorkElement workElement) throws RPMException
	{
		SqlBuffer stmt = new SqlBuffer();
		stmt.appendSelect("PROJECT_DETAILS.BUDGET_SETTING_BITS, PROJECT_DETAILS.LEVEL_MOVE_PROJ, "
				+ "PROJECT_DETAILS.CHARGEBACK_FORMULA, PROJECT_DETAILS.ROLLUP_PROJECT_ESTIMATED, "
				+ "PROJECT_DETAILS.NOTIFY_TM_REJECTED, PROJECT_DETAILS.NOTIFY_TM_ACCEPTED, "
				+ "PROJECT_DETAILS.ASSIGNMENT_BILLABLE_FLAG, PROJECT_DETAILS.NOTIFY_PM_SUBMITTED, "
				+ "PROJECT_DETAILS.NOTIFY_RM_SUBMITTED");
		stmt.appendFrom("PROJECT_DETAILS");
		stmt.appendWhere();
		stmt.appendEqualQuestionMark("PROJECT_DETAILS.PROJECT_ID");
		return ManagerUtil.select(new Class[]{Long.class, Long.class, Long.class, Long.class, String.class,
				String.class, Long.class, String.class, String.class}, workElement, null, stmt,
				new Object[]{workElement.getID()}, messageContext);
	}

	/**
	 * Builds the earned values stored in TMT_WBS from the fields that
	 * WbsManager.decodeRelatedFields keeps for the row.
	 * @param relatedFields the decoded related fields
	 * @param index index of the loaded object
	 * @return EarnedValues holding the stored (not calculated) values.
	 * @throws RPMException if a field was not decoded
	 */
	public static EarnedValues processEarnedValues(FieldValueMap relatedFields, int index) throws RPMException
	{
		EarnedValues ev = new EarnedValues();
		ev.setBudgetAtCompletion((Double) relatedFields.get(index, 128));
		Integer schedAtCompletion = (Integer) relatedFields.get(index, 57);
		ev.setSchedAtCompletion(schedAtCompletion == null ? null : new Double(schedAtCompletion.doubleValue()));
		ev.setBudgetedCostWorkSched((Double) relatedFields.get(index, 130));
		ev.setBudgetedCostWorkPerf((Double) relatedFields.get(index, 131));
		ev.setActualCostWorkPerf((Double) relatedFields.get(index, 132));
		ev.setTimeVariance((Integer) relatedFields.get(index, 252));
		ev.setEstimateToComplete((Double) relatedFields.get(index, 142));
		ev.setEstimateAtComplete((Double) relatedFields.get(index, 129));
		ev.setEstimatedCompletionDate((Calendar) relatedFields.get(index, 37));
		ev.setBudgetedCostWorkSchedForecast((Double) relatedFields.get(index, 249));
		ev.setBudgetedCostWorkPerfForecast((Double) relatedFields.get(index, 250));
		ev.setActualCostWorkPerfForecast((Double) relatedFields.get(index, 251));
		ev.setEstimateToCompleteForecast((Double) relatedFields.get(index, 221));
		ev.setEstimateAtCompleteForecast((Double) relatedFields.get(index, 220));
		return ev;
	}

	/**
	 * Fills the earned values sent to the client: the stored values of dbValues, and the
	 * calculated (_C) values derived from them. A ratio with a zero divisor or dividend gives 0.
	 * The schedule at completion is stored in minutes (the initial baseline's duration) and sent
	 * in days of the work element's minutes per day.
	 * @param clientEarnedValues the earned values to fill
	 * @param dbValues the stored values (see processEarnedValues)
	 * @param workElement the work element the values belong to
	 */
	public static void updateClientEVWithDBValues(EarnedValues clientEarnedValues, EarnedValues dbValues, WorkElement workElement)
	{
		clientEarnedValues.setBudgetAtCompletion(dbValues.getBudgetAtCompletion());
		Integer minutesPerDay = workElement.getMinutesPerDay();
		if (dbValues.getSchedAtCompletion() != null && minutesPerDay != null && minutesPerDay.intValue() > 0) {
			clientEarnedValues.setSchedAtCompletion(new Double(dbValues.getSchedAtCompletion().doubleValue() / minutesPerDay.intValue()));
		} else {
			clientEarnedValues.setSchedAtCompletion(dbValues.getSchedAtCompletion());
		}
		clientEarnedValues.setBudgetedCostWorkSched(dbValues.getBudgetedCostWorkSched());
		clientEarnedValues.setBudgetedCostWorkPerf(dbValues.getBudgetedCostWorkPerf());
		clientEarnedValues.setActualCostWorkPerf(dbValues.getActualCostWorkPerf());
		clientEarnedValues.setTimeVariance(dbValues.getTimeVariance());
		clientEarnedValues.setEstimateToComplete(dbValues.getEstimateToComplete());
		clientEarnedValues.setEstimateAtComplete(dbValues.getEstimateAtComplete());
		clientEarnedValues.setEstimatedCompletionDate(dbValues.getEstimatedCompletionDate());
		clientEarnedValues.setBudgetedCostWorkSchedForecast(dbValues.getBudgetedCostWorkSchedForecast());
		clientEarnedValues.setBudgetedCostWorkPerfForecast(dbValues.getBudgetedCostWorkPerfForecast());
		clientEarnedValues.setActualCostWorkPerfForecast(dbValues.getActualCostWorkPerfForecast());
		clientEarnedValues.setEstimateToCompleteForecast(dbValues.getEstimateToCompleteForecast());
		clientEarnedValues.setEstimateAtCompleteForecast(dbValues.getEstimateAtCompleteForecast());

		double bac = toDouble(dbValues.getBudgetAtCompletion());
		double sac = toDouble(clientEarnedValues.getSchedAtCompletion());
		double bcws = toDouble(dbValues.getBudgetedCostWorkSched());
		double bcwp = toDouble(dbValues.getBudgetedCostWorkPerf());
		double acwp = toDouble(dbValues.getActualCostWorkPerf());
		double eac = toDouble(dbValues.getEstimateAtComplete());

		// SV = BCWP - BCWS, CV = BCWP - ACWP, SPI = BCWP / BCWS, CPI = BCWP / ACWP
		double spi = ratio(bcwp, bcws);
		double cpi = ratio(bcwp, acwp);
		double teac = ratio(sac, spi);
		double tcpi = ratio(bac - bcwp, bac - acwp);
		double spiAtComp = ratio(bac - bcwp, bac - bcws);
		clientEarnedValues.setScheduleVariance_C(new Double(bcwp - bcws));
		clientEarnedValues.setCostVariance_C(new Double(bcwp - acwp));
		clientEarnedValues.setPercentComplete_C(new Double(ratio(bcwp, bac) * 100));
		clientEarnedValues.setSchedPerformIndex_C(new Double(spi));
		clientEarnedValues.setCostPerformIndex_C(new Double(cpi));
		clientEarnedValues.setCriticalRatio_C(new Double(spi * cpi));
		clientEarnedValues.setToCompletePerformIndex_C(new Double(tcpi));
		clientEarnedValues.setVarianceAtCompletion_C(new Double(bac - eac));
		clientEarnedValues.setSchedPerforIndexAtComp_C(new Double(spiAtComp));
		clientEarnedValues.setCriticalRatioAtComp_C(new Double(spiAtComp * tcpi));
		clientEarnedValues.setTimeEstimateAtComp_C(new Double(teac));
		clientEarnedValues.setTimeVarianceAtComp_C(new Double(sac - teac));
	}

	private static double toDouble(Double value) {
		return value == null ? 0 : value.doubleValue();
	}

	private static double ratio(double dividend, double divisor) {
		return divisor == 0 || dividend == 0 ? 0 : dividend / divisor;
	}

	/**
	 * Gets the contour arguments of the search procedure SP_SEARCH_2 for the assignment:
	 * start date, finish date (Calendar), effort in minutes, contour type (its position in
	 * ContourType, ASAP = 0), work, occurrences, and three unused values (0), as SP_SEARCH_1
	 * passes them.
	 * @param assignment the resource task assignment
	 * @return array of 9 values; without a contour the start date and the effort are those of
	 *         the task assignment (its start and proposed duration, as SP_SEARCH_1 sends them),
	 *         else null.
	 */
	public static Object[] getContourValues(RPMObject assignment) {
		Object[] values = new Object[9];
		Contour contour = ((ResourceTaskAssignment) assignment).getContour();
		values[2] = null;
		values[3] = new Long(0);
		values[4] = new Long(0);
		values[5] = new Long(0);
		values[6] = new Long(0);
		values[7] = new Long(0);
		values[8] = new Long(0);
		if (contour != null) {
			values[0] = contour.getStartDate();
			values[1] = contour.getFinishDate();
			values[2] = contour.getEffortInMinutes();
			if (contour.getContourType() != null) {
				// ContourType.hashCode is its ordinal
				values[3] = new Long(contour.getContourType().hashCode());
			}
			if (contour.getWork() != null) {
				values[4] = contour.getWork();
			}
			if (contour.getOccurrences() != null) {
				values[5] = new Long(contour.getOccurrences().longValue());
			}
		} else if (((ResourceTaskAssignment) assignment).getTaskAssignment() != null) {
			TaskAssignment taskAssignment = ((ResourceTaskAssignment) assignment).getTaskAssignment();
			values[0] = taskAssignment.getAssignmentStartDate();
			if (taskAssignment.getProposedDurationHours() != null && taskAssignment.getProposedDurationHours().doubleValue() > 0) {
				values[2] = DateUtil.convertHoursToMinutes(taskAssignment.getProposedDurationHours());
			}
		}
		return values;
	}

	/**
	 * Tells whether work is assigned in the work element: one of its resource task assignments
	 * has a task assignment.
	 * @param workElement the work element, loaded with its resource task assignments
	 * @return true if work is assigned; false for a null element.
	 */
	public static boolean isWorkAssigned(WorkElement workElement) {
		if (workElement == null || workElement.getResourceTaskAssignments() == null) {
			return false;
		}
		ResourceTaskAssignment[] assignments = workElement.getResourceTaskAssignments();
		for (int i = 0; i < assignments.length; i++) {
			if (assignments[i] != null && assignments[i].getTaskAssignment() != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Loads the parent of the stored resource task assignment: a container of the parent's type
	 * (RESOURCE_ASSIGNMENTS.ELEMENT_TYPE, see getContainerByTypeID) with the parent's ID.
	 * @param messageContext MessageContext object.
	 * @param resourceTaskAssignment the resource task assignment
	 * @return the parent, or null if the assignment has no ID, no row or an unknown type; a
	 *         failed query is recorded in the message context.
	 */
	public static RPMObject loadResourceTaskAssignmentParentType(MessageContext messageContext,
			ResourceTaskAssignment resourceTaskAssignment) {
		if (resourceTaskAssignment == null || resourceTaskAssignment.getID() == null) {
			return null;
		}
		SqlBuffer stmt = new SqlBuffer();
		stmt.appendSelect("RESOURCE_ASSIGNMENTS.ELEMENT_ID, RESOURCE_ASSIGNMENTS.ELEMENT_TYPE");
		stmt.appendFrom("RESOURCE_ASSIGNMENTS");
		stmt.appendWhere();
		stmt.appendEqualQuestionMark("RESOURCE_ASSIGNMENTS.RES_ASSIGNMENT_ID");
		List result = null;
		try {
			result = ManagerUtil.select(new Class[]{String.class, Integer.class}, resourceTaskAssignment, null,
					stmt, new Object[]{resourceTaskAssignment.getID()}, messageContext);
		} catch (RPMException e) {
			messageContext.addExceptionNoThrow(e);
		}
		RPMObject parent = null;
		if (result != null && !result.isEmpty()) {
			List columns = (List) result.get(0);
			Integer typeID = (Integer) columns.get(1);
			if (typeID != null) {
				parent = getContainerByTypeID(typeID.intValue());
			}
			if (parent != null) {
				parent.setID((String) columns.get(0));
			}
		}
		return parent;
	}

	/**
	 * Tells whether the stored task assignment is in planned stage, that is whether it has a
	 * scheduled start (TASK_ASSIGNMENTS.SCHED_START).
	 * @param taskAssignment the task assignment
	 * @param messageContext MessageContext object.
	 * @return true if the stored assignment has a scheduled start; a failed query is recorded in
	 *         the message context.
	 */
	public static boolean isTaskAssignmentInPlannedStage(TaskAssignment taskAssignment, MessageContext messageContext) {
		if (taskAssignment == null || taskAssignment.getID() == null) {
			return false;
		}
		SqlBuffer condition = new SqlBuffer();
		condition.appendEqualQuestionMark("TASK_ASSIGNMENTS.TSK_ASSIGNMENT_ID");
		Object schedStart = null;
		try {
			schedStart = ManagerUtil.selectColumnValue(Calendar.class, taskAssignment, "schedStart",
					"TASK_ASSIGNMENTS.SCHED_START", "TASK_ASSIGNMENTS", condition, new Object[]{taskAssignment.getID()}, messageContext);
		} catch (RPMException e) {
			messageContext.addExceptionNoThrow(e);
		}
		return schedStart != null;
	}

}
