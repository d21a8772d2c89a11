package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkProduct;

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

}
