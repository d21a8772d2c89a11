package com.ibm.rpmcq.integration;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpmcq.cq.CQManager;
import com.ibm.rpmcq.rpm.RPMManager;
import com.rational.clearquest.cqjni.CQEntity;

public class IntegrationManager {

	private CQManager cqManager 				= null;

	/**
	 * For each summary task under the proposal, writes its CQ ID as the parent CQ ID
	 * into the ClearQuest records of the tasks below it.
	 */
	private String validateParentDetails(String sessionID, String proposalID) {

		String msg = "";
		SummaryTask[] summaryTaskList = null;
		SummaryTask summaryTask 	= null;
		Task[] taskList = null;
		Task task = null;
		try {			

			summaryTaskList = RPMManager.getRPMCQSTTasksUnderProposal(sessionID, proposalID, false, true, false);

			if(summaryTaskList != null && summaryTaskList.length > 0)
			{
				for( int i =0; i<summaryTaskList.length; i++)
				{
					summaryTask = summaryTaskList[i];
					String parentCQid = "";
					taskList = RPMManager.getTasksUnderGivenST(sessionID, summaryTask);
					AttributeAssignment[] assignments = summaryTask.getAttributeAssignments();
					String dbid = "";
					String recordType = "";

					if(assignments != null)
					{
						for( int k=0; k<assignments.length; k++)
						{
							// If the attribute appears more than once, the last value wins.
							if(assignments[k].getAttribute().getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_ID_____"))
							{
								parentCQid = (String)assignments[k].getValue();
							}
						}
					}
					//task list in project

					if(taskList != null && taskList.length > 0)
					{
						for(int j = 0; j<taskList.length; j++)
						{
							dbid = "";
							recordType = "";
							task = taskList[j];
							assignments = task.getAttributeAssignments();
							if(assignments != null)
							{
								for(int k=0; k<assignments.length; k++)
								{
									if(assignments[k].getAttribute().getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_DBID___"))
									{
										dbid = (String)assignments[k].getValue();

									}
									if(assignments[k].getAttribute().getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_RECTYPE"))
									{
										recordType = (String)assignments[k].getValue();
									}
								}
								if(recordType != null && recordType.length() > 0 && dbid!= null && dbid.length() > 0)
								{
									cqManager.updateParentCQID(recordType, dbid, parentCQid);
								}
							}
						}
					}
				}
			}
		} catch (RPMException e) {
			logger.error("RPMException while validating parent details."+e.getMessage());
		} catch (Exception e) {
			logger.error("General Exception while validating parent details."+e.getMessage());

		}
		summaryTaskList	 = null;
		summaryTask 		 = null;
		taskList 		 = null;
		task 			 = null;	
		return msg;

	}

	/**
	 * Percent-encodes a string for form-style URLs: letters, digits and - _ . ! ~ * ' ( ) pass
	 * through, space becomes '+', everything else becomes the UTF-8 bytes of the char as %xx. Each
	 * char is encoded alone, so a surrogate pair becomes two 3-byte sequences, not one 4-byte
	 * sequence.
	 */
	private static String encodeSpecialCharacters(String s) 
	{
		StringBuffer sbuf = new StringBuffer();
		int len = s.length();
		for (int i = 0; i < len; i++) {
			int ch = s.charAt(i);
			if ('A' <= ch && ch <= 'Z') {		// 'A'..'Z'
				sbuf.append((char)ch);
			} else if ('a' <= ch && ch <= 'z') {	// 'a'..'z'
				sbuf.append((char)ch);
			} else if ('0' <= ch && ch <= '9') {	// '0'..'9'
				sbuf.append((char)ch);
			} else if (ch == ' ') {			// space
				sbuf.append('+');
			} else if (ch == '-' || ch == '_'	// unreserved
					|| ch == '.' || ch == '!'
						|| ch == '~' || ch == '*'
								|| ch == '\'' || ch == '('
									|| ch == ')') {
				sbuf.append((char)ch);
			} else if (ch <= 0x007f) {		// other ASCII
				sbuf.append('%');
				// Pads to two hex digits, e.g. a tab (0x09) becomes "%09", not "%9".
				if (ch < 0x10) {
					sbuf.append('0');
				}
				sbuf.append(Integer.toString(ch, 16));
			} else if (ch <= 0x07FF) {		// non-ASCII <= 0x7FF
				sbuf.append('%');
				// Two-byte form, e.g. 'é' (0xE9) gives 0xC3 and 0xA9, so "%c3%a9".
				sbuf.append(Integer.toString(0xc0 | (ch >> 6), 16));
				sbuf.append('%');
				sbuf.append(Integer.toString(0x80 | (ch & 0x3F), 16));
			} else {					// 0x7FF < ch <= 0xFFFF
				sbuf.append('%');
				// Three-byte form, e.g. '€' (0x20AC) gives "%e2%82%ac".
				sbuf.append(Integer.toString(0xe0 | (ch >> 12), 16));
				sbuf.append('%');
				sbuf.append(Integer.toString(0x80 | ((ch >> 6) & 0x3F), 16));
				sbuf.append('%');
				sbuf.append(Integer.toString(0x80 | (ch & 0x3F), 16));
			}
		}
		return sbuf.toString();
	}

	/**
	 * Runs the three sync steps in order and joins their messages; returns null, not an empty
	 * string, if any step throws, so callers that append to the result see "null" text.
	 */
	private String syncProject(String sessionId, String projId, String mappingId, boolean rpmPrecedence, boolean isProposal) {
		try {
			String message = "";

			// 1. update scope elements
			message += updateProjectScopeElements(sessionId, projId, mappingId);

			// 2. Synchronize project
			message += synchronizeR(sessionId, projId, mappingId, new Boolean(rpmPrecedence),isProposal);

			// 3. Set the last synchronization date
			message +=setLastSynchDate(sessionId, projId);

			return message.trim();
		} catch (Exception e) {
			logger.error("Error in synchronize : " + e.getMessage(), e);
			return null;
		}

	}

	private String syncSubProjects(String sessionId, String projectID, boolean rpmPrecedence) {
		String error = "";
		// 4. Load all sub-projects for the current project
		GenericProject[] projects;
		try {
			projects = RPMManager.loadSubProjects(sessionId, projectID);
			// 5. For each sub-project do sync
			if (projects != null) {
				for (int i = 0; i < projects.length; i++) {
					try {
						// 6. load mapping profile for the subproject
						String mapProfile = RPMManager.getMappingProfileValue(sessionId, projects[i].getID());

						boolean isProposal = projects[i] instanceof Proposal;

						// "[None]" and blank values count as "no profile", so the sub-project is
						// skipped and the failure is reported in the message.
						if (mapProfile == null || mapProfile.trim().length() == 0 || "[None]".equals(mapProfile)) {
							error += "Failed to Synchronize SubProject(ID:" + projects[i].getID() + ")." + "Could not load Mapping Profile.\n";
						} else {
							
							error += syncProject(sessionId, projects[i].getID(), mapProfile, rpmPrecedence,isProposal);
						}
					} catch (Exception e) {
						error += "Failed to Synchronize SubProject(ID:" + projects[i].getID() + "). Exception Occurred.\n" + e.getMessage();
					}
				}
			}
		} catch (Exception ex) {
			error += "Failed to load SubProjects. Exception Occurred.\n" + ex.getMessage();

		}
		return error;
	}

	/**
	 * Syncs the project, then each sub-project with its own mapping profile. An empty combined
	 * message means success. If syncProject fails, the message starts with "null" and is therefore
	 * never treated as success.
	 */
	public String synchronizeProjectTree(String sessionId, String projId, String mappingId, boolean rpmPrecedence,boolean isProposal) {

		String msg = syncProject(sessionId, projId, mappingId, rpmPrecedence,isProposal);

		msg += syncSubProjects(sessionId, projId, rpmPrecedence);

		if(msg == null || msg.trim().length() == 0) {
			msg = "Project (ID:"+projId+") Synchronized Successfully";
		}

		return msg;
	}

	/**
	 * Copies dates from the RPM parent summary task into its ClearQuest record, then recurses up
	 * through each ancestor that has a parent CQ ID. It runs only when the CQ ID stored on the RPM
	 * parent matches the child's RPM_PARENT_CQID. Any exception stops the walk up and is only
	 * logged.
	 */
	private void updateParentSummaryTaskDates(String sessionid, CQEntity cqentity, String modifyaction, boolean bPlanned)
	{
		try
		{

			String parentCQid = cqentity.GetFieldValue("RPM_PARENT_CQID").GetValue();
			if(parentCQid != null  && parentCQid.length() > 0)
			{
				String taskID = cqentity.GetFieldValue("RPM_WBS_PARENT_ID").GetValue();
				
				if(taskID != null && taskID.length() > 0)
				{
					WorkElement parent = RPMManager.getWorkElement(sessionid, taskID, false, true, false);
					CQEntity entity = null;
					String recordType = "";
					String parentCQidAttr = "";
					if(parent != null && parent instanceof SummaryTask)
					{
						AttributeAssignment[] assignments = parent.getAttributeAssignments();
						if(assignments != null)
						{
							for (int k=0; k < assignments.length; k++)
							{
								if(assignments[k].getAttribute().getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_ID_____"))
								{
									parentCQidAttr = (String)assignments[k].getValue();
								}
								else if(assignments[k].getAttribute().getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_RECTYPE"))
								{
									recordType = (String)assignments[k].getValue();
								}
							}
						}
						if(parentCQid != null && parentCQid.length() > 0 && recordType != null && recordType.length()>0 && (parentCQidAttr != null && parentCQid.equals(parentCQidAttr)))
						{
							entity = cqManager.getEntityByCQId(recordType, parentCQid);
							entity = cqManager.getMasterCQEntityForEdit(entity, modifyaction);
							modifyDatesRpmToCq(sessionid, parent, entity, bPlanned);
							String result =  entity.Validate();
							// An empty validation result means the record is valid. Otherwise the
							// edit is reverted so the entity does not stay open for edit.
							if ( result.length() == 0 ){
								entity.Commit();
								logger.info("Committed to CQ");
							} else {
								entity.Revert();
								logger.error("Could not modify CQ record" +result);
							}

							parentCQid = "";
							// Reads the next level up from the entity just edited. Recursion ends
							// at a record with no parent CQ ID, or at a parent that is not a
							// summary task or does not match.
							parentCQid = entity.GetFieldValue("RPM_PARENT_CQID").GetValue();
							if(parentCQid != null && parentCQid.length() > 0)
							{
								updateParentSummaryTaskDates(sessionid, entity, modifyaction, bPlanned);
							}
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			logger.error("Failed to Update the dates for the Parent Summary Task");
		}
	}

}
