package com.ibm.rpmcq.integration;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpmcq.cq.CQManager;
import com.ibm.rpmcq.cq.MappingDetails;
import com.ibm.rpmcq.cq.MappingProfile;
import com.ibm.rpmcq.exception.RPMCQException;
import com.ibm.rpmcq.rpm.RPMManager;
import com.rational.clearquest.cqjni.CQEntity;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public class IntegrationManager {
	private CQManager cqManager = null;
	private static boolean bInit = false;
	private static SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Returns accumulated error text, empty when every step succeeded; most failures are logged
	 * and swallowed by the outer catch, so a partial sync still returns whatever text was gathered
	 * so far.
	 */
	public String updateProjectScopeElements(String sessionid, String projId,
			String mappingId, boolean updateLastSync) {
		logger.info("Scope Elements Synch Start : " + new Date().toString());
		String errMsg = new String();
		// Null arguments are reported through the returned text rather than thrown, matching how
		// callers read the result of this method.
		if (sessionid == null || projId == null || mappingId == null) {
			errMsg = "Invalid Parameters Could not Perform Synchronize";
			return errMsg;
		}
		try {
			// bInit is static and shared by every instance, so cqManager is only initialised
			// through initCQ when no instance has done so yet.
			if (!bInit) {
				initCQ();
			}
			String mapxml = null;
			MappingProfile mapprofile = null;
			
			//Update Moved Scope Elements 
			try {
				logger.info("Updating Moved Scope Elements");
				HashMap movedSEDBIDs = RPMManager.updateMovedScopeElementsUnderThisProposal(sessionid, projId);
				
				if(!movedSEDBIDs.isEmpty()){ 
					java.util.Iterator keyIterator = movedSEDBIDs.keySet().iterator(); 
					while(keyIterator.hasNext()){
						String iDBID = (String) keyIterator.next();
						String vRecType = (String) movedSEDBIDs.get(iDBID); 
						// Entries with a null or empty DBID or record type are skipped rather than
						// sent to CQ.
						if(iDBID!= null && iDBID.length()>0 && vRecType!=null && vRecType.length()>0){
							cqManager.updateCQRecordsForMovedScopeElements(sessionid,projId, vRecType, iDBID);
						}
					}
				}
				
				
			}catch(Exception ex){
				logger.error("Failed To Update Moved Scope Elements.\n" + ex.getMessage());
				// getStackTrace returns an array, so this logs the array reference and not the
				// trace lines.
				logger.error("\n" + ex.getStackTrace());					
			}
			
			// A profile that cannot be loaded or parsed ends the method with its error text,
			// leaving the moved-element updates above already applied.
			try {
				mapxml = cqManager.getMappingProfile(mappingId);
				mapprofile = new MappingProfile(mapxml);
			} catch (RPMCQException e2) {
				logger.error("Synchronize : Error during loading/parsing mapping profile xml. Map XML is "+mapxml+"\n"+e2.getErrMsg());
				return e2.getErrMsg();
			} catch (Exception e2) {
				logger.error("synchronize : General Error during loading/parsing mapping profile xml :" + mapxml + "\n", e2);
				return e2.getMessage();
			}
				
			logger.info("Synchronizing Imported Scope Elements");
			try {
				if (!bInit) {
					initCQ();
				}
				Vector rectypes = new Vector();
				rectypes = mapprofile.getRecordTypesVectorForScope(rectypes);
				// Copying into a HashSet drops duplicate record types so each type is queried
				// once; the iteration order is therefore unspecified.
				HashSet setRecTypes = new HashSet(rectypes);
				Iterator iter = setRecTypes.iterator();
				while(iter.hasNext()) {
					String recordType = (String) iter.next();
					HashMap scopeMapDtls = mapprofile.getMappingProfileScope(recordType);
					// Each record type appends its own message, so the result concatenates
					// messages from all types.
					errMsg = errMsg+ cqManager.getExportedCQRecordsScope(sessionid, projId, recordType, scopeMapDtls);
				}
			} catch (RPMCQException e3) {
				logger.error("synchronize: Inside Exception after syncExportedTaskInfo");
				// This rethrow is caught by the outer catch of this method and only logged, so it
				// never reaches the caller.
				throw new RPMCQException("Error while synchronizing exported tasks :" + e3.getMessage());
			}
			
			if(updateLastSync){
				try {
					Vector rectypes = mapprofile.getRecordTypes();
					// The last sync date is set here only when the profile maps no record types;
					// otherwise it is left to the task synchronization.
					if (rectypes.isEmpty()) {
						errMsg += setLastSynchDate(sessionid, projId);
					}
				} catch (Exception e4) {
					logger.error("Error while trying to update the 'Last Synchronised Date while Synchronizing Scope Elements");
				}
			}			
			
		} catch (Exception ex) {
			logger.error("Error While Updating Imported Scope Elements(Exception)\n"+ ex.getMessage());
		}
		logger.info("Scope Elements Synch End : " + new Date().toString());
		return errMsg;
	}
	
	/**
	 * Uses the database timestamp, not the local clock, so the stored value lines up with the
	 * timestamps used to find later modifications.
	 */
	public String setLastSynchDate(String sessionid,String projId){
		Calendar calLastSyncDate = RPMManager.getDatabaseTimestamp(sessionid);
		String errMsg = new String();
		
		try{
			RPMManager.setLastSyncDate(sessionid,projId,calLastSyncDate);	
			// sd is static and shared; setting its time zone here changes formatting for every
			// caller, and SimpleDateFormat is not thread safe.
			sd.setTimeZone(calLastSyncDate.getTimeZone());		
			logger.info("Last Synch Date for Project Id : " + projId + " set to : " + sd.format(calLastSyncDate.getTime()));
			
		}catch(Exception ex){
			errMsg = "Failed To Set Last Synch Date";
			logger.error(errMsg);
		}
		return(errMsg);
	}
	
	/**
	 * This function is responsible for synchronizing WorkElements between RPM
	 * and the corresponding CQ records.
	 * 
	 * @param sessionID
	 *            : The GUID session String.
	 * @param projectID
	 *            : The ID of the parent Proposal / Project
	 * @param mappingID
	 *            : The ID of the mappingProfile.
	 * @param rpmPrecedence
	 *            : Boolean which tells which precedence to be given to in case
	 *            the Task is changed in both RPM and CQ. It is passed as null
	 *            for schedule synchronization.
	 * @param isProposal
	 *            : Boolean which tells whether the parent is Project or
	 *            Proposal. It is recomputed from the loaded parent.
	 * @return errMsg : The error Message (if any) to be conveyed.
	 * @throws RPMCQException
	 */
	public String synchronizeR(String sessionID, String projectID,
			String mappingID, Boolean rpmPrecedence, boolean isProposal)
			throws RPMCQException {		
		logger.info("Synchronizer : Begin" + new Date().toString());
		if (!bInit) {
			initCQ();
		}
		WorkElement[] modSTaskList = null;
		GenericProject parent = null;
		boolean isEffort = false;
		try {
			parent = RPMManager.getProject(sessionID, projectID);
			// Work assignment type marks the project as effort based, which routes plain Tasks
			// through the effort-based update methods below.
			if (parent.getAssignmentType().equals(AssignmentType.Work)){
				isEffort = true;
				logger.info("Synchronizer : Is Effort Based - "+isEffort);
			}
			// The isProposal argument is overwritten here, so the value passed in is never used.
			isProposal = parent instanceof Proposal;
		} catch (RemoteException e4) {
			e4.printStackTrace();
			logger.error("Error while getting parent Project with ID : "
					+ projectID);
			throw new RPMCQException(
					"Error while getting parent Project with ID : " + projectID
							+ ". Exception :" + e4.getMessage());
		} catch (RPMException e4) {
			e4.printStackTrace();
			logger.error("Error while getting parent Project with ID : "
					+ projectID);
			throw new RPMCQException(
					"Error while getting parent Project with ID : " + projectID
							+ ". Exception :" + e4.getMessage());
		}
		logger.info("Synchronizer : isEffort and isProposal populated. Loading/Parsing mapping profile xml");
		String mapxml = null;
		MappingProfile mapProfile = null;
		String errMsg = "";
		try {
			mapxml = cqManager.getMappingProfile(mappingID);
			mapProfile = new MappingProfile(mapxml);
		} catch (RPMCQException e2) {			
			logger.error("Synchronizer : Error during loading/parsing mapping profile xml :" + mapxml + ".", e2);
			return e2.getErrMsg();
		} catch (Exception e2) {
			logger.error("Synchronizer : General Error during loading/parsing mapping profile xml :" + mapxml + ".", e2);
			return e2.getMessage();
		}
		// Must follow the profile load above; an early return there means mapProfile is never null
		// past this point.
		Vector rectypes = mapProfile.getRecordTypes();
		HashMap actionMap = null;
		/* Get CQ Records Modified one at a time and store in cqModifiedMap */
		HashMap cqModifiedMap = new HashMap();
		// A failure while collecting CQ changes is only logged, so synchronization continues with
		// whatever cqModifiedMap holds, possibly nothing.
		try {
			actionMap = getModifyActionMap(rectypes);
			for (int i = 0; i < rectypes.size(); i++)
				cqManager.getModifiedCQRecords(projectID, (String) rectypes
						.elementAt(i), cqModifiedMap);
		} catch (RPMCQException rpmcqEx) {
			logger.error("abySyncTask: Exception while trying to getCQRecordsModified"
							+ rpmcqEx.getErrMsg());
		}
		logger.info("Synchronizer : Before calling syncExportedTaskInfo : "+ new Date().toString());
		// Exported task info is synchronized before broken links are cleared and before modified
		// work elements are read, so those later steps see its results.
		try { // Synchronize Exported Tasks
			errMsg += syncExportedTaskInfo(sessionID, projectID, mapProfile);
		} catch (RPMCQException e3) {
			logger.error("Synchronizer: Exception in syncExportedTaskInfo");
			e3.printStackTrace();
			throw new RPMCQException("Error while synchronizing exported tasks :" + e3.getMessage());
		}
		
		String[] cqLogin = null;
		String[] extra = null;
		
		logger.info("before ClearBrokenLinks" + new Date().toString());
		// cqLogin and extra are always null here.
		errMsg += clearRPMCQBrokenLinksforProject(sessionID, projectID, mapProfile, cqLogin, extra);
		logger.info("After ClearBrokenLinks" + new Date().toString());
		
		logger.info("Cleared broken links for this project : " + projectID);
		
		try { // Retrieve the Modified List of Tasks(WorkElements)
			modSTaskList = RPMManager.getIntegratedWorkElementsUnderProposalAfterLastSync(sessionID, projectID, isProposal, true, true, true);
		} catch (Exception e3) {
			logger.error("Synchronizer: Exception While trying to load the linked tasks / summary tasks");
			e3.printStackTrace();
			if (e3 instanceof RPMException) {
				errMsg += "RPMWebServiceException  Message : " + ((RPMException) e3).getRpmMessage() + "\n";
				logger.error(errMsg, e3);
				throw new RPMCQException("Error while retrieving Tasks from RPM Web Services :" + ((RPMException) e3).getRpmMessage());
			} else if (e3 instanceof RemoteException) {
				throw new RPMCQException("Error while retrieving Tasks from RPM Web Services :" + e3.getMessage());
			}
		}
		try { // Synchronize Work Element
			errMsg += synchronizeWorkElements(sessionID, projectID, mappingID, rpmPrecedence, mapProfile, isEffort, modSTaskList, actionMap, cqModifiedMap);
		} catch (RPMCQException e3) {
			logger.error("Synchronizer: Exception while Synchronizing summary Tasks.");
			e3.printStackTrace();
			throw new RPMCQException("Error while Synchronizing summary Tasks :" + e3.getMessage());
		}
		
		logger.info("Synchronizer : Before calling postprocessorZ" + new Date().toString());
		try {
			errMsg += postprocessorZ(sessionID, projectID);
			logger.info("After postprocessorZ " + new Date().toString());
		} catch (Exception e3) {
			logger.error("Synchronizer: Exception in postprocessorZ" + e3.getMessage());
			e3.printStackTrace();
			// Only RPMCQException from post processing aborts the sync; any other exception is
			// logged and the accumulated message is still returned.
			if (e3 instanceof RPMCQException) {
				errMsg += "Error in post processorZ";
				logger.error("Synchronizer : Error in post processorZ : "+ e3.getMessage());
				throw new RPMCQException("Synchronizer : Error In post processorZ :" + e3.getMessage());
			}
		}

		modSTaskList = null;
		cqModifiedMap = null;
		logger.info("End Synchronizer :" + new Date().toString());
		return errMsg;
	}

	/*
	 * This function takes care of syncing the Work Elements in RPM and CQ.
	 * Work Elements modified in RPM are handled first: if the CQ record was
	 * modified as well, both sides are reconciled using the precedence;
	 * otherwise CQ is updated from RPM. The CQ records left in cqModifiedMap
	 * are then used to update RPM from CQ.
	 */
	public String synchronizeWorkElements(String sessionID, String projectID,
			String mappingID, Boolean rpmPrecedence, MappingProfile mapProfile,
			boolean isEffort, WorkElement[] modTaskList, HashMap actionMap,
			HashMap cqModifiedMap) throws RPMCQException {
		String errMsg = "";
		boolean rpmPrecedenceValue = false;
		MappingDetails mapDetails;
		String modifyaction, recordtype;
		// A null precedence means a scheduled run; it is treated as false for logging, but
		// conflicts below stop the whole run instead.
		if (rpmPrecedence != null) {
			rpmPrecedenceValue = rpmPrecedence.booleanValue();
		}
		logger.info("SynchronizeTask: Project: " + projectID + " mappingId : "
				+ mappingID + " rpmPrecedence : " + rpmPrecedenceValue);
		if (modTaskList != null)
			logger.info("No. of RPM Tasks Modified since last synchronize : "
					+ modTaskList.length);
		else
			logger.info("No. of RPM Tasks Modified since last synchronize : 0");
		try {
			if (modTaskList != null && modTaskList.length > 0) {
				for (int i = 0; i < modTaskList.length; i++) {
					WorkElement modSummaryTask = modTaskList[i];
					String dbidStr = getAttributeValue(modSummaryTask,
							"RPM_CQ_WBS_ATTR_VALUE_CQ_DBID___");
					recordtype = getAttributeValue(modSummaryTask,
							"RPM_CQ_WBS_ATTR_VALUE_CQ_RECTYPE");
					mapDetails = mapProfile.getMappingDetails(recordtype);
					modifyaction = (String) actionMap.get(recordtype);
					
					boolean isSummaryTask = modTaskList[i] instanceof SummaryTask;
					// A DBID present in cqModifiedMap means both sides changed since the last
					// sync.
					if (isModified(cqModifiedMap, dbidStr)) {
						logger.info("This SummaryTask : "
								+ modSummaryTask.getName()
								+ " : is modified in both RPM and CQ.");
						if (rpmPrecedence == null) {
							logger
									.info("Scheduled Synchronization will not do any synchronization for this Project as it requries precedence from the user");
							// Returning here skips every remaining task and the CQ-only pass
							// below, so one conflict leaves the whole project unsynchronized.
							return "Project : " + projectID
									+ " is not Synchronized";
						}
						CQEntity cqentity = null;
						try {
							cqentity = cqManager.getEntityById(recordtype, dbidStr);
						} catch (RPMCQException e1) {
							logger.error("Caught exception : ", e1);
							errMsg += "Could not retrieve CQEntity with id : '"	+ dbidStr + "'"; 
							continue;
						}
						if (cqentity == null) {
							errMsg += "Could not retrieve CQEntity with id : "+ dbidStr;
						} else {
							try {
								// The effort-based path applies only to plain Tasks in
								// effort-based projects; the cast to Task relies on the
								// SummaryTask check.
								if (!isSummaryTask && isEffort){
									boolean bCQActual = getIsCQActual(cqentity);
									modifyBothRPMCQEffortBased(sessionID, (Task) modSummaryTask, cqentity, modifyaction, mapDetails,rpmPrecedenceValue,bCQActual);
								}else{
									modifyBothRPMCQ(sessionID, modSummaryTask,cqentity, modifyaction, mapDetails, rpmPrecedenceValue);
								}
								
							} catch (RPMCQException e7) {
								e7.printStackTrace();
								errMsg += e7.getErrMsg() + "\n";
							}
							// Removing the DBID after reconciling keeps the record out of the
							// CQ-only pass below; it is removed even when the modify call failed.
							cqModifiedMap.remove(dbidStr);
							logger.debug("Removed this dbid from cqmodmap : "+ dbidStr);
						}
					} else {
						logger.info("The SummaryTask : " + modSummaryTask.getName() + " : is Only RPM Modified");
						CQEntity cqentity = cqManager.getEntityById(recordtype, dbidStr);						
						try {
							if (cqentity != null) {
								if (!isSummaryTask && isEffort){
									boolean bCQActual = getIsCQActual(cqentity);
									modifyCQFromRPMEffortBased(sessionID, (Task) modSummaryTask, cqentity, modifyaction, mapDetails,bCQActual);
								}else{
									modifyCQFromRPM(sessionID, modSummaryTask,cqentity, modifyaction, mapDetails);
								}
								
							} else{
								// A missing CQ record disables the CQ link on the RPM element
								// instead of updating CQ.
								RPMManager.disableCQ(sessionID, modSummaryTask);
							}
						} catch (RPMCQException e7) {
							e7.printStackTrace();
							errMsg += "\n" + e7.getErrMsg();
						}
					}
				}
			}
			/* Handle CQ Records, for Whom CQ Records are only modified */
			if (!cqModifiedMap.isEmpty()) {
				// Iterates over a copy because entries are removed from cqModifiedMap inside the
				// loop, which would otherwise break the iterator.
				HashMap tmpMap = new HashMap();
				tmpMap.putAll(cqModifiedMap);
				Iterator it = tmpMap.keySet().iterator();
				while (it.hasNext()) {
					String cqDbid = (String) it.next();
					logger.info("cqDbid : "+cqDbid);
					String recordType = (String) cqModifiedMap.get(cqDbid);
					logger.info("recordType : "+recordType);
					CQEntity cqentity = cqManager.getEntityById(recordType, cqDbid);
					
					// RPM_TASKID on the CQ record identifies the linked RPM work element.
					String cqTaskID = cqentity.GetFieldValue("RPM_TASKID").GetValue();					
					logger.info("cqTaskID : "+cqTaskID);
					WorkElement modSummaryTask = RPMManager.getWorkElement(sessionID, cqTaskID, true, true, true);
					boolean isSummaryTask = modSummaryTask instanceof SummaryTask;
					// Records whose RPM element cannot be found are skipped and stay in
					// cqModifiedMap.
					if (modSummaryTask == null) {
						continue;
					}
					mapDetails = mapProfile.getMappingDetails(recordType);
					modifyaction = (String) actionMap.get(recordType);
					logger.info("The SummaryTask : "+ modSummaryTask .getName()
									+ " : is Only CQ Modified");
					String msg = "";
					try {
						// Effort-based results are appended directly, while modifyRPMFromCQ output
						// is only added to errMsg when an exception follows.
						if (!isSummaryTask && isEffort){
							boolean bCQActual = getIsCQActual(cqentity);
							errMsg +=  modifyRPMFromCQEffortBased(sessionID, (Task) modSummaryTask, cqentity,modifyaction,mapDetails, bCQActual);
						}else{
							msg = modifyRPMFromCQ(sessionID, modSummaryTask,cqentity, modifyaction, mapDetails);
						}
						cqModifiedMap.remove(cqDbid);
						logger.debug("Removed this dbid from cqmodmap : "+cqDbid);
					} catch (RPMCQException e7) {
						e7.printStackTrace();
						errMsg += msg + "\n" + e7.getErrMsg();
					}
				}
			}
		}
		catch (Exception e) {
			logger.error("Exception in SummaryTask synchronization : "
					+ e.getMessage());
		}
		return errMsg;
	}

	public String clearRPMCQBrokenLinksforProject(String sessionid,
			String projId, String mappingId, String[] cqLogin, String[] attributes) {
		String errMsg = "";
		if (sessionid == null || projId == null || mappingId == null) {
			errMsg = "Invalid Parameters Could not Perform Clear Broken Links";
			return errMsg;
		}
		String mapxml = null;
		MappingProfile mapprofile = null;
		try {
			if (!bInit) {
				initCQ();
			}
			mapxml = cqManager.getMappingProfile(mappingId);
			mapprofile = new MappingProfile(mapxml);
		} catch (RPMCQException e2) {
			logger.error("synchronize : Error during loading/parsing mapping profile xml :"+ mapxml+".", e2);
			return e2.getErrMsg();
		} catch (Exception e2) {
			logger.error("synchronize : General Error during loading/parsing mapping profile xml :"+ mapxml+".", e2);
			return e2.getMessage();
		} 
		// Delegates to the overload taking a parsed profile once the mapping ID has been resolved.
		return clearRPMCQBrokenLinksforProject(sessionid, projId, mapprofile, cqLogin, attributes);
	}

	private String postprocessorZ(String sessionID, String projID) throws RPMCQException {
		String errMsg = "";
		errMsg += validateParentDetails(sessionID, projID);
		return errMsg;
	}
	
}
