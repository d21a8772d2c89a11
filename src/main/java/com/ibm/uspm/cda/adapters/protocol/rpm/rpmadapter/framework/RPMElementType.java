package com.ibm.uspm.cda.adapters.protocol.rpm.rpmadapter.framework;

///////////////////////////////////////////////////////////////////////////////
//
// RPMElementType
//
// Utility class for RPM's type codes.
//
///////////////////////////////////////////////////////////////////////////////

public class RPMElementType 
{		
	// SC_CRI_... classes are scope elements that are not connected in a work breakdown structure
	public static final int SC_CRI_CHANGE_REQUEST = 4;
	/**
	 * These codes must stay distinct from each other, because they are case labels in
	 * getScopeElementTypeName.
	 */
	public static final int SC_CRI_RISK = 5;
	public static final int SC_CRI_ISSUE = 6;
	public static final int SC_CRI_DELIVERABLE = 35;
	public static final int SC_CRI_REQUIREMENT = 213;
	public static final int SC_CRI_DEFECT = 226;
	public static final int SC_CRI_SERVICE_REQUEST = 227;
	public static final int SC_CRI_SUMMARY_TASK = 244;
	public static final int SC_CRI_ACTION_ITEM=257;
	// task types are just another kind of scope element
	public static final int SC_CRI_TASK = 38;
	public static final int SC_CRI_CHANGE_REQUEST_TASK = 65;
	public static final int SC_CRI_RISK_TASK = 66;
	public static final int SC_CRI_ISSUE_TASK = 67;
	public static final int SC_CRI_DEFECT_TASK = 233;
	public static final int SC_CRI_SERVICE_REQUEST_TASK = 234;
	public static final int SC_CRI_REQUIREMENT_TASK = 235;
	public static final int SC_CRI_MILESTONE = 247;
	public static final int SC_CRI_ACTION_ITEM_TASK=258;
	
	// SC_WBS_... classes are scope elements that are connected somewhere in a work breakdown structure
	public static final int SC_WBS_CHANGE_REQUEST = 36;
	public static final int SC_WBS_RISK = 37;
	public static final int SC_WBS_ISSUE = 39;
	public static final int SC_WBS_REQUIREMENT = 225;
	public static final int SC_WBS_DEFECT = 230;
	public static final int SC_WBS_SERVICE_REQUEST = 231;
	public static final int SC_WBS_ACTION_ITEM=259;
	
	/**
	 * Each WBS task code pairs with a CRI task code of the same kind, and both map to one display
	 * name.
	 */
	public static final int SC_WBS_CHANGE_REQUEST_TASK = 236;
	public static final int SC_WBS_RISK_TASK = 237;
	public static final int SC_WBS_ISSUE_TASK = 238;
	public static final int SC_WBS_DEFECT_TASK = 239;
	public static final int SC_WBS_SERVICE_REQUEST_TASK = 240;
	public static final int SC_WBS_REQUIREMENT_TASK = 241;
	public static final int SC_WBS_ACTION_ITEM_TASK=260;
	
	/**
	 * Gets the text that the UI uses for a scope element type, given the type code.
	 * For invalid type codes, returns "Scope Element Type ...type code..."
	 * 
	 * @param	rpmScopeElementTypeID	The type code for the scope element
	 * @return	Scope element type text
	 */
	public static String getScopeElementTypeName(int rpmScopeElementTypeID)
	{
		// WBS and CRI codes of the same kind fall through to one shared label.
		switch (rpmScopeElementTypeID)
		{
			case RPMElementType.SC_WBS_CHANGE_REQUEST:
			case RPMElementType.SC_CRI_CHANGE_REQUEST:
				return "Change Request";
			case RPMElementType.SC_WBS_RISK:
			case RPMElementType.SC_CRI_RISK:
				return "Risk";
			case RPMElementType.SC_WBS_ISSUE:
			case RPMElementType.SC_CRI_ISSUE:
				return "Issue";
			case RPMElementType.SC_WBS_REQUIREMENT:
			case RPMElementType.SC_CRI_REQUIREMENT:
				return "Requirement";
			case RPMElementType.SC_WBS_DEFECT:
			case RPMElementType.SC_CRI_DEFECT:
				return "Defect";
			case RPMElementType.SC_WBS_SERVICE_REQUEST:
			case RPMElementType.SC_CRI_SERVICE_REQUEST:
				return "Service Request";
			case RPMElementType.SC_WBS_ACTION_ITEM:
			case RPMElementType.SC_CRI_ACTION_ITEM:
				return "Action";
			case RPMElementType.SC_WBS_CHANGE_REQUEST_TASK:
			case RPMElementType.SC_CRI_CHANGE_REQUEST_TASK:
				return "Change Request Task";
			case RPMElementType.SC_WBS_RISK_TASK:
			case RPMElementType.SC_CRI_RISK_TASK:
				return "Risk Task";
			case RPMElementType.SC_WBS_ISSUE_TASK:
			case RPMElementType.SC_CRI_ISSUE_TASK:
				return "Issue Task";
			case RPMElementType.SC_WBS_REQUIREMENT_TASK:
			case RPMElementType.SC_CRI_REQUIREMENT_TASK:
				return "Requirement Task";
			case RPMElementType.SC_WBS_DEFECT_TASK:
			case RPMElementType.SC_CRI_DEFECT_TASK:
				return "Defect Task";
			case RPMElementType.SC_WBS_SERVICE_REQUEST_TASK:
			case RPMElementType.SC_CRI_SERVICE_REQUEST_TASK:
				return "Service Request Task";
			case RPMElementType.SC_WBS_ACTION_ITEM_TASK:
			case RPMElementType.SC_CRI_ACTION_ITEM_TASK:
				return "Action Task";
			// The summary task, deliverable, plain task and milestone codes exist only as CRI
			// codes, and their labels carry the "Response" prefix.
			case RPMElementType.SC_CRI_SUMMARY_TASK:
				return "Response Summary Task";
			case RPMElementType.SC_CRI_DELIVERABLE:
				return "Response Deliverable";
			case RPMElementType.SC_CRI_TASK:
				return "Response Task";				
			case RPMElementType.SC_CRI_MILESTONE:
				return "Response Milestone";
			default:
				// Unknown codes are not rejected. They return a label that includes the numeric
				// code, such as "Scope Element Type 999".
				return "Scope Element Type " + rpmScopeElementTypeID;
		}
	}
}
