package com.ibm.rpmcq.integration;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpmcq.cq.CQManager;
import com.ibm.rpmcq.cq.MappingDetails;
import com.ibm.rpmcq.exception.RPMCQException;
import com.ibm.rpmcq.rpm.RPMManager;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.HashSet;

import javax.xml.rpc.ServiceException;

public class IntegrationManager {

	private CQManager cqManager = null;

	private static boolean bInit = false;

	/**
	 * Updates the RPM work element from the values of the CQ record, saves it
	 * and marks the CQ record as synchronized.
	 * 
	 * @param sessionid
	 * @param task
	 * @param cqentity
	 * @return the collected error messages, empty if none
	 */
	private String modifyRPMFromCQ(String sessionid, WorkElement task,
			CQEntity cqentity, String modifyaction, MappingDetails mapdetails)
			throws RPMCQException {
		String errMsg = "";
		boolean cfDirty = false;
		boolean attDirty = false;
		boolean resDirty = false;

		// Each update step is isolated: a failure adds to errMsg and is logged, and the remaining
		// steps still run. The error text uses the phrase "summary task" even when the element is
		// a plain Task.
		try {
			cfDirty = updateRPMCustomFields(sessionid, task, cqentity,
					mapdetails);
		} catch (Exception e) {
			e.printStackTrace();
			errMsg += "Could not set the Custom fields for summary task '"
					+ task.getName() + "'. Exception : " + e.getMessage();
			logger.error("Could not set the Custom fields for summary task '"
					+ task.getName() + "'. Exception : " + e.getMessage());
		}

		try {
			updateRPMTaskName(cqentity, mapdetails, task);
		} catch (CQException e) {
			e.printStackTrace();
			errMsg += "Error while updating summary taskname for summary task '"
					+ task.getName() + "'. Exception : " + e.getMessage();
			logger
					.error("Could not update the summary task name for summary task '"
							+ task.getName()
							+ "'. Exception : "
							+ e.getMessage());
		}
		try {
			if (task instanceof SummaryTask) {
				updateRPMState(sessionid, cqentity, (SummaryTask) task,
						mapdetails);
			} else {
				// Any WorkElement that is not a SummaryTask is cast to Task. Another subtype would
				// throw ClassCastException here, which is caught and reported as a state error.
				updateRPMState(sessionid, cqentity, (Task) task, mapdetails);
			}
		} catch (Exception e) {
			e.printStackTrace();
			errMsg += "Could not set the cqstate for the summary task '"
					+ task.getName() + "'. Exception : " + e.getMessage();
			logger.error("Could not set the cqstate for the summary task '"
					+ task.getName() + "'. Exception : " + e.getMessage());
		}

		// Set RTF fields
		boolean rtfDirty = false;
		try {
			rtfDirty = RPMManager.updateRTFValues(sessionid, cqentity, task,
					mapdetails);
		} catch (Exception e) {
			errMsg += "Could not set the RTF fields for summary task '"
					+ task.getName() + "'. Exception : " + e.getMessage();
			logger.error(errMsg, e);
		}

		try {
			String error = updateRPMOwner(sessionid, cqentity, mapdetails,
					task);
			// The attachment and resource dirty flags are raised together, and only when
			// updateRPMOwner returns null. Both flags then cause saveTask to write the assignment
			// changes.
			if (error == null) {
				attDirty = true;
				resDirty = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			errMsg += "Could not update the owner for summary task '"
					+ task.getName() + "'. Exception : " + e.getMessage();
			logger.error("Could not update the owner for summary task '"
					+ task.getName() + "'. Exception : " + e.getMessage());
		}

		// The save runs even if earlier steps failed, so a partly updated element is saved with
		// whatever dirty flags were set.
		try {
			task = RPMManager.saveTask(sessionid, task, cfDirty, attDirty,
					resDirty, rtfDirty, false);

		} catch (RPMException rpme) {
			rpme.printStackTrace();
			errMsg += " Modify RPM from CQ : Error while saving the summary task.";
			logger
					.error(" Modify RPM from CQ : Error while saving the summary task. Error : "
							+ rpme.getMessage());
			logger
					.error(" Modify RPM from CQ : Error while saving the summary task.",
							rpme);

		} catch (RemoteException re) {
			re.printStackTrace();
			errMsg += " Modify RPM from CQ : Error while saving the summary task.";
			logger
					.error(" Modify RPM from CQ : Error while saving the summary task. Error : "
							+ re.getMessage());
			logger
					.error(" Modify RPM from CQ : Error while saving the summary task.",
							re);
		}

		// The CQ record is marked synchronized even when update or save errors were collected.
		// Only a failure in this step throws, and errMsg is attached to that exception.
		try {
			CQEntity ent = cqManager.getMasterCQEntityForEdit(cqentity,
					modifyaction);
			cqManager.setSyncDone(ent);
		} catch (RPMCQException rpmcqe) {
			rpmcqe.printStackTrace();
			logger.error("Exception while synchronizing in modifyRPMFromCQ :  ",
					rpmcqe);
			throw new RPMCQException(
					"Exception while synchronizing in modifyRPMFromCQ :"
							+ rpmcqe.getMessage() + ". Prior Errors :"
							+ errMsg);
		} catch (CQException cqee) {
			cqee.printStackTrace();
			logger.error("Exception while synchronizing in modifyRPMFromCQ :  ",
					cqee);
			throw new RPMCQException(
					"Exception while synchronizing in modifyRPMFromCQ :"
							+ cqee.getMessage() + ". Prior Errors :" + errMsg);
		}

		return errMsg;
	}

	/**
	 * 
	 * @return List of all CQ Record Types
	 * @throws RPMCQException
	 */
	public String[] getAllCQRecordTypes() throws RPMCQException {
		// bInit is static and is never set in this class. Whether repeated calls re-run initCQ
		// depends on initCQ itself.
		if (!bInit)
			initCQ();
		return cqManager.getAllCQRecordTypes();
	}

	/**
	 * 
	 * @return the CQ fields of the record type
	 * @throws RPMCQException
	 */
	public String[][] getAllCQFields(String recordType) throws RPMCQException {
		logger.info("getAllCQFields=> recordType: " + recordType);
		if (!bInit)
			initCQ();
		return cqManager.getAllCQFields(recordType);
	}

	/**
	 * @param rectype
	 * @return
	 * @throws RPMCQException
	 */
	public String[] getAllCQStates(String rectype) throws RPMCQException {
		logger.info("getAllCQStates=> recordType: " + rectype);
		if (!bInit)
			initCQ();
		return cqManager.getAllCQStates(rectype);
	}

	/**
	 * 
	 * @throws RPMCQException
	 */
	public String[] getAllMappingProfiles() throws RPMCQException {
		if (!bInit)
			initCQ();
		return cqManager.getAllMappingProfiles();
	}
	
	public String[] getAllCQUsers() throws RPMCQException {
		if (!bInit) {
			initCQ();			
		}
		return cqManager.getAllCQUsers();		
	}
	
	/**
	 * This method either returns the session id or throws. Every caught failure falls through to
	 * the throw below, with the cause text appended to the message.
	 */
	public String rpmWebServiceLogin(String username, String password) throws RPMCQException {
	    String err = "Error while logging on to RPM Web Services.";
		try {
			return RPMManager.login(username, password);
		} catch (RPMException rpme) {
			logger.error(err, rpme);
			err += rpme.getRpmMessage();
		} catch (RemoteException re) {
			logger.error(err, re);
			err += re.getMessage();
		} catch (MalformedURLException murle) {
			logger.error(err, murle);
			err += murle.getMessage();
		} catch (ServiceException se) {
			logger.error(err, se);
			err += se.getMessage();
		}
		throw new RPMCQException(err);
	}
	
	public void rpmWebServiceLogout(String sessionId) throws RPMCQException {
		String err = "Error while logging off from RPM Web Services.";
		try {
			 RPMManager.logout(sessionId);
		} catch(RPMException rpme) {
			logger.error(err, rpme);
			throw new RPMCQException(err + rpme.getRpmMessage());
		} catch(RemoteException re) {
			logger.error(err, re);
			throw new RPMCQException(err + re.getMessage());
		}
	}
	
	/**
	 * 
	 * @param action
	 * @param profileId
	 * @throws RPMCQException
	 */
	public void manageMappingProfile(String sessionid, String action,
			String profileId, String [] details) throws RPMCQException {
		logger.info("manageMappingProfile=> action: " + action + " profileId" +  profileId);
		logArray("Details", details);
		String err = "Error while creating/deleting Mapping profile " + profileId + ".";
		
		String result = null;
		
		if (!bInit)
			initCQ();
		
		try {
			// Only actions "C" (create) and "D" (delete) do anything; any other action returns
			// silently. The RPM call comes before the CQ update, so a CQ failure can leave the RPM
			// side already changed.
			if ("C".equals(action)) {
				result = RPMManager.manageMappingProfile(sessionid, action, details);
				cqManager.setMappingProfile(profileId, result);
			} else if ("D".equals(action)) {
				result = RPMManager.manageMappingProfile(sessionid, action, details);
				cqManager.deleteMappingProfile(profileId);
			}
		} catch (RPMException rpme) {
			logger.error(err, rpme);
			throw new RPMCQException(err + rpme.getRpmMessage());
		} catch (RemoteException re) {
			logger.error(err, re);
			throw new RPMCQException(err + re.getMessage());
		} catch (RPMCQException cqe) {
			logger.error(err, cqe);
			throw cqe;
		}
	}

	/**
	 * 
	 * @param action
	 * @param rpmFields
	 * @param cqFields
	 * @param resourceIds
	 * @throws RPMCQException
	 */
	public String performResourceMapping(String sessionid, String action,
			String[] rpmFields, String[] cqFields, String resourceIds[]) throws RPMCQException {
		logger.info("performResourceMapping=> action: " + action);
		logArray("RPMField", rpmFields);
		logArray("CQField", cqFields);
		logArray("ResourceId", resourceIds);

		if (!bInit)
			initCQ();
		
		String err = "Error while performing CQ-RPM Resource Mapping.";
		
		try {
			String [][] cqUsers = null;
			String[] hack_rpmFields = new String [1];
			// Only one CQ field is sent on: with one field its values come from cqFields[0] and
			// pair with rpmFields[0]; with two or more, "EMAIL" in cqFields[1] wins and pairs with
			// rpmFields[1]. Any further entries are ignored. An empty cqFields leaves cqUsers null
			// and sends a one-element array holding null.
			if(cqFields.length == 1) {
				// The field name "NAME" is rewritten in place to "USERNAME", so the caller's array
				// is changed too. rpmFields must be at least as long as the index read here, or an
				// ArrayIndexOutOfBoundsException is raised, and it is not caught below.
				if (cqFields[0].equals("NAME")) {
					cqFields[0] = "USERNAME";				
				}
				logArray("CQField 1:", cqFields);
				cqUsers = cqManager.getAllCQUserDetails(cqFields[0]);
				hack_rpmFields[0] = rpmFields[0];
			}
			else if(cqFields.length > 1) {
				if (cqFields[1].equals("EMAIL")) { 
					cqUsers = cqManager.getAllCQUserDetails(cqFields[1]);
					hack_rpmFields[0] = rpmFields[1];
				}
				else {
					if (cqFields[0].equals("NAME")) {
						cqFields[0] = "USERNAME";				
					}
					logArray("CQField 2:", cqFields);
					cqUsers = cqManager.getAllCQUserDetails(cqFields[0]);
					hack_rpmFields[0] = rpmFields[0];
				}
			}
			
			return RPMManager.performResourceMappingProxy(sessionid, action,
					hack_rpmFields, cqUsers, resourceIds);
		} catch (RPMException rpme) {
			logger.error(err, rpme);
			throw new RPMCQException(err + rpme.getRpmMessage());
		} catch (RemoteException re) {
			logger.error(err, re);
			throw new RPMCQException(err + re.getMessage());
		}
	}

	/**
	* This is invoked to create new tasks (non-summary tasks) from CQ
	* records.
	* 
	* @param sessionId
	* @param projectId
	* @param summaryTaskId
	* @param taskNames
	* @param CQResourceNames
	* @param CQDBIds
	* @param CQIds
	* @param states
	* @param recordType
	* @param mapName
	* @param isProposal
	* @return
	* @throws RPMCQException
	*/
	public String[] createTasks(String sessionId, String projectId,
		String summaryTaskId, String[] taskNames, String[] CQResourceNames,
		String[] CQDBIds, String[] CQIds, String states[], String recordType,
		String mapName, boolean isProposal) throws RPMCQException {
	return createWorkElements(sessionId, projectId, summaryTaskId,
					  taskNames, CQResourceNames, CQDBIds, CQIds,
					  states, recordType, mapName, isProposal,
					  false);
	}
	
	public String [] createSummaryTasks(String sessionId, String projectId,
			String summaryTaskId, String [] taskNames,
			String [] CQResourceNames, String[] CQDBIds, String [] CQIds, String states[],
			String recordType, String mapName, boolean isProposal)
					throws RPMCQException {
		return createWorkElements(sessionId, projectId, summaryTaskId,
						  taskNames, CQResourceNames, CQDBIds,
						  CQIds, states, recordType, mapName,
						  isProposal, true);
	}

	/**
	 * @param sessionId
	 * @param projectId
	 * @param taskNames
	 * @param CQResourceNames
	 * @param CQIds
	 * @param recordType
	 * @return
	 * @throws RPMCQException
	 */
	public String[] createWorkElements(String sessionId, String projectId,
			String summaryTaskId, String[] taskNames,
			String[] CQResourceNames, String[] CQDBIds,
		    	String CQIds[], String states[], String recordType,
			String mapName, boolean isProposal, boolean isSummaryTask)
			throws RPMCQException {
		String err;

		// All five parallel arrays must be non-null and as long as CQIds, and CQIds must be
		// non-empty; index i in each array describes the same CQ record.
		if (CQIds == null
			|| CQIds.length <= 0
			|| (taskNames == null
				|| taskNames.length != CQIds.length)
			|| (CQResourceNames == null
					|| CQResourceNames.length != CQIds.length)
			|| (CQDBIds == null || CQDBIds.length != CQIds.length)
			|| (states == null || states.length != CQIds.length))
			throw new RPMCQException("Illegal parameters for Import");

		// The same CQ id may be sent more than once, so check for duplicates.
		HashSet<String> ids = new HashSet<String>();
		for (int i = 0;  i < CQIds.length; i++) {
			ids.add(CQIds[i]);
		}
		// if there are duplicates then make new arrays.
		if (ids.size() != CQIds.length) {
			logger.error("Same CQ Records selected multiple times.");
			String [] nCQIDs = new String[ids.size()];
			String [] nTaskNames = new String[ids.size()];
			String [] nResourceNames = new String[ids.size()];
			String [] nCQDBIDs = new String[ids.size()];
			String [] nStates = new String[ids.size()];
			int j = 0;
			for (int i = 0; i < CQIds.length; i++) {
				if (ids.remove(CQIds[i])) {
					nCQIDs[j] = CQIds[i];
					nTaskNames[j] = taskNames[i];
					nResourceNames[j] = CQResourceNames[i];
					nCQDBIDs[j] = CQDBIds[i];
					nStates[j] = states[i];
					j++;
				}
			}
			// put the new values back into the args.
			CQIds = nCQIDs;
			taskNames = nTaskNames;
			CQResourceNames = nResourceNames;
			CQDBIds = nCQDBIDs;
			states = nStates;
		}

		logger
				.info("createSummaryTasks=> projectId: " + projectId
						+ " summaryTaskId :" + summaryTaskId + " recordType : " + recordType
						+ " mapName : " + mapName);
		logArray("TaskName", taskNames);
		logArray("CQResourceName", CQResourceNames);
		logArray("CQDBid", CQDBIds);
		logArray("CQid", CQIds);
		logArray("State", states);

		if (!bInit)
			initCQ();

		err = "Error while loading parent while creating summary tasks.";		
		String RPMParentCqId = null;
		String parentId = null;
		AggregateNode parent = null;
		RPMObject summaryTask = null;

		try {
			// Fetch summary task object
			if (summaryTaskId != null && summaryTaskId.length() > 0) {
				parentId = summaryTaskId;
				summaryTask = RPMManager.getSummaryTask(sessionId, summaryTaskId);
			}
			
			// Or fetch project object
			else {
				parentId = projectId;
				summaryTask = RPMManager.getProject(sessionId, projectId);
			}
		} catch (RemoteException re) {
			logger.error(err + re.getMessage(), re);
			throw new RPMCQException(err + re.getMessage());
		} catch (RPMException rpme) {
			logger.error(err + rpme.getRpmMessage(), rpme);
			throw new RPMCQException(err + rpme.getMessage());
		}
			
		logger.info("createSummaryTasks: After loading the parent");

		WorkElement[] tasks = null;

		boolean isEffort = false;
		err = "Error while creating summary tasks.";

		// Find assignment type of the project
		try {
			// Effort mode is on only when the owning project's assignment type is Work. For a
			// summary task the type is read from its containing project.
			if (summaryTask instanceof SummaryTask) {
				if (((GenericProject) (Object) ((SummaryTask) summaryTask).getContainingProject())
						.getAssignmentType().equals(AssignmentType.Work))
					isEffort = true;
			} else if (summaryTask instanceof GenericProject)
			  if (((GenericProject) summaryTask).getAssignmentType()
					.equals(AssignmentType.Work))
					isEffort = true;

			logger.info("createSummaryTasks: Before calling RPMManager.CreateSummaryTasks");
			tasks = RPMManager.createWorkElements(sessionId,
					(AggregateNode) summaryTask, taskNames, CQResourceNames,
					CQDBIds, CQIds, states, recordType, mapName,
					isSummaryTask, isEffort);
			logger.info("createSummaryTasks: After calling RPMManager.CreateSummaryTasks");		
		} catch (RPMException rpme) {
			logger.error(err, rpme);
			err += rpme.getRpmMessage() + "\n";
		} catch (RemoteException re) {
			logger.error(err, re);
			err += re.getMessage() + "\n";
		} catch (RPMCQException re) {
			logger.error(err, re);
			// An RPMCQException replaces the accumulated message instead of appending to it.
			err = re.getErrMsg();
		}

		// tasks stays null whenever creation threw an exception. The errors are then returned as a
		// single-element array, not thrown, so callers must tell an error string apart from a list
		// of ids.
		if (tasks == null) {
			err = err + "Failed To Create Summary Task Objects in RPM. "
					+ "Failed To Import CQ Records as Summary Tasks";
			return new String[] { err };
		}
		
		// err is reset here, so errors from the creation step only reach the caller through the
		// early return above. From this point err is cleared only when the parent CQ id lookup
		// succeeds; its value after this block decides the throw further down.
		err = "Error while loading parent CQ ID.";
		try {
			logger.info("importCQRecord: Before calling getParentCqId");
			// With no summary task the parent is the project, and RPMParentCqId stays null.
			if (summaryTaskId != null && summaryTaskId.length() > 0)
				RPMParentCqId = RPMManager.getParentCqId(sessionId, summaryTaskId);
			err = "";
			logger.info("importCQRecord: After calling getParentCqId, CQ ID is : " + RPMParentCqId);
		} catch (RPMException pe) {
			logger.info(err, pe);
			err += pe.getRpmMessage() + "\n";
		} catch (RemoteException re) {
			logger.error(err, re);
			err += re.getMessage() + "\n";
		} catch (RPMCQException re) {
			logger.error(err, re);
			err = re.getErrMsg();
		}

		logger.info("createSummaryTasks: Before doing CQ operations");
		// The CQ import runs even if the parent CQ id lookup failed. Any error from that lookup is
		// still raised afterwards, once the sync date has been handled.
		tasks = cqManager.importFromCQ(sessionId, projectId, tasks, CQDBIds,
				recordType, mapName, isEffort, parentId, RPMParentCqId);
		logger.info("createSummaryTasks: After doing CQ operations");

		logger.info("createSummaryTasks: Before setting Last Sync Date");
		String lastSyncDate = null;
		try {
			lastSyncDate = RPMManager.getLastSyncDate(sessionId, projectId);
		} catch (RPMException pe) {
			pe.printStackTrace();
			logger.error("Exception while retrieving Last Sync date of Project.", pe);
		} catch (RemoteException re) {
			re.printStackTrace();
			logger.error("Exception while retrieving Last Sync date of Project.", re);
		}
		// The project's last sync date is set only when none is stored yet, or when reading it
		// failed; a failed read is only logged.
		if (lastSyncDate == null || lastSyncDate.length() == 0)
			setLastSynchDate(sessionId, projectId);

		logger.info("createSummaryTasks: After setting Last Sync date of project");

		// Errors are thrown only after the RPM elements were created and imported into CQ. A
		// caller receiving this exception should not assume nothing was changed.
		if (err != null && err.length() > 0) {
			logger.error("createSummaryTasks: Error message is :" + err);
			throw new RPMCQException("Errors while importing CQ records into RPM : \n" + err);
		} 
		return getIds(tasks);
	}

	/**
	 * Clears broken links for the given record types. A non-null recordType
	 * is replaced by all record types fetched from CQ.
	 * 
	 * @param sessionId
	 * @param recordType
	 * @param attributes
	 * @throws RPMCQException
	 */
	public String clearBrokenLinksScope(String sessionId, String[] recordType,
			String[] attributes) throws RPMCQException {
		logger.info("clearBrokenLinksScope : Begin");
		if (!bInit)
			initCQ();
		;

		String message = "";
		if (recordType != null) {
			logger
					.info("clearBrokenLinksScope : checking if recordType needs to be populated");
			// The comparison uses == on the strings, not equals, and the branch body is empty. In
			// either case, any non-null recordType is replaced by every record type from CQ.
			if (recordType.length == 1 && recordType[0] == "ALL") {

			}
			logger
					.info("clearBrokenLinksScope : Fetching all record types from CQ");
			recordType = getAllCQRecordTypes();
		}

		if (recordType == null || recordType.length == 0) {

		} else {
			for (int i = 0; i < recordType.length; i++) {
				logger
						.info("clearBrokenLinksScope : Before deleting RPM values stored in CQ for recordType - "
								+ recordType[i]);
				try {
					// A failure for one record type is recorded in the message and the loop moves
					// on to the rest. The returned text mixes per-type results with error lines.
					message += cqManager.deleteCQRecordsScope(sessionId,
							recordType[i]);
				} catch (RPMCQException rpme) {

					message += "Could not delete some CQ records : "
							+ rpme.getErrMsg() + "\n";
					logger.error(message);
				}

			}
		}
		return message;
	}
	
	public String getAssignedCQUser(String sessionid, String rpmUserId) 
			throws RPMCQException {
		logger.info("getAssignedCQUser => rpmUserId : " + rpmUserId);				
		String err = "Error while retrieving assigned CQ user for an RPM Resource.";		
		try {		
			String sCqUser = RPMManager.getCQUserForRPMUserId(sessionid, rpmUserId);
			logger.info("return value for getAssignedCQUser : " + sCqUser);
			return sCqUser;
		} catch(RPMException rpme) {		
			logger.error(err, rpme);			
			throw new RPMCQException(err+rpme.getMessage());		
		} catch(RemoteException re) {		
			logger.error(err, re);			
			throw new RPMCQException(err+re.getMessage());		
		}
	}

}
