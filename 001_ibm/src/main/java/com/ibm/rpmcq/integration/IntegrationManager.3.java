package com.ibm.rpmcq.integration;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpmcq.cq.CQManager;
import com.ibm.rpmcq.cq.MappingDetails;
import com.ibm.rpmcq.exception.RPMCQException;
import com.ibm.rpmcq.rpm.RPMManager;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Synchronises RPM tasks and ClearQuest entities: copies dates, work and owners
 * between the two sides and saves the results.
 */
public class IntegrationManager {
	
	/**
	 * purpose : CQManager object.
	 */
	private CQManager cqManager = null;
	
	private static HashMap rpmcqusermap = null;
	
	private static HashMap cqrpmusermap = null;
	
	/**
	 * One shared formatter produces every date string sent to CQ, so all dates use the "yyyy-MM-dd
	 * HH:mm:ss" layout.
	 */
	private static SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 *
	 * Assigns given RPM user with given CQ user and drops the cached mappings. 
	 * 
	 * @param sessionID
	 * @param rpmUserId
	 * @param cqUsername
	 * @throws RPMCQException
	 */
	public void assignCQUser(String sessionID, String rpmUserId, String cqUsername) throws RPMCQException{
		logger.info("assignCQUser => rpmUserId : " + rpmUserId + "cqUsername : " + cqUsername);
		String err = "Error while assigning CQ user to RPM Resource mapping.";
		try{
			RPMManager.assignCQUser(sessionID, rpmUserId, cqUsername);
			
			// Removal runs in this order because the CQ-keyed entry yields the RPM user, and that
			// user is the key of the reverse entry. If no CQ entry exists, rpmUser is null and the
			// second remove is done with a null key.
			String rpmUser = (String ) cqrpmusermap.remove(cqUsername);
			if(rpmUser != null)
				logger.info("Removed cached rpmUser '" + rpmUser + "'.");
			String retcq = (String ) rpmcqusermap.remove(rpmUser);
			if(retcq != null)
				logger.info("Removed cached cqUser '" + retcq + "'.");
		}catch (RPMException e) {
			logger.error(err, e);
			throw new RPMCQException(err + e.getMessage());
		} catch (RemoteException e) {
			logger.error(err, e);
			throw new RPMCQException(err + e.getMessage());
		}
	}
	
	/**
	 * Tells whether the CQ record's actuals are editable; an unset or unreadable
	 * read-only flag counts as editable.
	 * @param cqentity
	 */
	private boolean getIsCQActual(CQEntity cqentity) {
		try {
			// An empty or missing flag counts as editable, and so does a read failure (see the
			// catch). Only the exact value "0" among non-empty values returns true.
			String isReadOnly = cqentity.GetFieldValue("RPM_ACTUALS_ISREADONLY").GetValue();
			if(isReadOnly == null || isReadOnly.length() == 0)
				return true;
			return isReadOnly.equals("0");
		}catch(CQException e) {
			logger.error("Error while retrieving 'RPM_ACTUALS_ISREADONLY' field." + e.getMessage(), e);
		}
		return true;
	}
	
	/**
	 * Writes the RPM actual work and EETC to the CQ record.
	 * @param cqentity
	 * @param taskactualwork
	 * @param taskeetc
	 * @return true when a CQ field was changed
	 * @throws CQException
	 */
	private boolean updateCQTotalWorkAndEETC(CQEntity cqentity, String taskactualwork, String taskeetc)
							throws CQException{
		boolean returnVal = false;
		logger.info("updateCQTotalWorkAndEETC: Begin");
		String work = cqentity.GetFieldValue("RPM_ESTIMATED_WORK").GetValue();
		// The check is a plain string comparison, so "12" and "12.0" count as different and
		// trigger a write. The written value is then truncated to a whole number.
		if(!work.equals(taskactualwork)) {
			logger.info("updateCQTotalWorkAndEETC: Setting RPM_ESTIMATED_WORK - "
																								+ taskactualwork);
			// Requiredness is changed for the current action before the value is set on the same
			// field. Keep that order for both fields.
			cqentity.SetFieldRequirednessForCurrentAction("RPM_ESTIMATED_WORK", 2L);
			// The cast truncates rather than rounds, so "7.9" is written as "7". A non-numeric
			// string throws NumberFormatException, which is not declared here.
			cqentity.SetFieldValue("RPM_ESTIMATED_WORK", ("" + (int)Double.parseDouble(taskactualwork)));
			returnVal = true;
		}
		String remwork = cqentity.GetFieldValue("RPM_ESTIMATED_REM_WORK").GetValue();
		if(!remwork.equals(taskeetc)) {
			logger.info("updateCQTotalWorkAndEETC: Setting RPM_ESTIMATED_REM_WORK - " + taskeetc);
			cqentity.SetFieldRequirednessForCurrentAction("RPM_ESTIMATED_REM_WORK", 2L);
			cqentity.SetFieldValue("RPM_ESTIMATED_REM_WORK", "" + (int)Double.parseDouble(taskeetc));
			returnVal = true;
		}
		return returnVal;
	}
	
	/**
	 * Copies the task's plan dates, duration, actual work and EETC to the CQ record.
	 * @param sessionid
	 * @param task
	 * @param cqentity
	 * @param bPlanned : Indicates if it is proposed or plan dates
	 * @throws RPMCQException
	 * @throws CQException
	 */
	private void afterCopyProposedModifyCQ(String sessionid, Task task, CQEntity cqentity, boolean bPlanned)
				throws RPMCQException, CQException{
		String startDate = null;
		String finishDate = null;
		String durationHrs = null;
		logger.info("afterCopyProposedModifyCQ : Begin");
		WbsScheduleDate planDate = task.getPlanDate();
		Calendar tcal = planDate.getStartDate();

		if(tcal != null) {
			startDate = sd.format(tcal.getTime());
		}
		logger.info("afterCopyProposedModifyCQ : Start date - " + startDate);
		tcal = planDate.getFinishDate();
		if(tcal != null) {
			finishDate = sd.format(tcal.getTime());
		}
		logger.info("afterCopyProposedModifyCQ : Finish date - " + finishDate);
		// Work hours win only when positive. Otherwise the duration comes from minutes with
		// integer division, so 150 minutes becomes "2" and 59 minutes becomes "0". If neither is
		// set, durationHrs stays null.
		if(planDate.getWorkHours() != null && planDate.getWorkHours().intValue() > 0) {
			durationHrs = Integer.toString(planDate.getWorkHours().intValue());
		}
		else if(planDate.getDurationInMinutes() != null) {
			durationHrs = Integer.toString(planDate.getDurationInMinutes().intValue()/60);
		}
		logger.info("afterCopyProposedModifyCQ : Duration Hours - " + durationHrs);
		
		int[] d = getActualWork(task);
		int taskactualwork = d[0];
		int taskeetc = d[1];
		logger.info("afterCopyProposedModifyCQ : RPM Task Actual work - " + taskactualwork);
		logger.info("afterCopyProposedModifyCQ : RPM Task EETC - " + taskeetc);
		// Totals are written to CQ before the dates. The boolean telling whether anything changed
		// is ignored.
		updateCQTotalWorkAndEETC(cqentity, Integer.toString(taskactualwork), Integer.toString(taskeetc));
		logger.info("afterCopyProposedModifyCQ : After setting Actuals and EETC");
		cqManager.modifyMasterCQEntityDates(cqentity, startDate, finishDate, durationHrs, bPlanned);
		
		logger.info("afterCopyProposedModifyCQ : End");
	}

	/**
	 * Syncs dates before copy proposed to plan, in the direction that has precedence.
	 * @param sessionid
	 * @param task
	 * @param cqentity
	 * @param bPlanned : Indicates if it is proposed or plan dates
	 * @param RPMPrecedence
	 * @throws RPMCQException
	 * @throws RemoteException
	 * @throws RPMException
	 * @throws CQException
	 */
	private Task beforeCopyProposedModifyBothRPMCQ(String sessionid, Task task, CQEntity cqentity, boolean RPMPrecedence, boolean bPlanned)
			throws RPMCQException, RemoteException, CQException, RPMException {
		Task returnTask = null;
		// Under RPM precedence the task passed in is returned unchanged and only CQ is written.
		// Otherwise the task is saved and the saved copy is returned, so callers must use the
		// return value.
		if(RPMPrecedence) {
			returnTask = task;
			modifyDatesRpmToCq(sessionid, task, cqentity, bPlanned);
		}
		else
			returnTask = modifyDatesCqToRpm(sessionid, task, cqentity, bPlanned);
		return returnTask;
	}
	
	/**
	 * Sets the task's proposed dates from CQ, saves it and writes the resulting finish date back to CQ.
	 * @param sessionid
	 * @param task
	 * @param cqentity
	 * @param bPlanned : Indicates if it is proposed or plan dates
	 * @return the saved task
	 * @throws RPMCQException
	 * @throws CQException
	 * @throws RemoteException
	 * @throws RPMException
	 */
	private Task modifyDatesCqToRpm(String sessionid, Task task, CQEntity cqentity, boolean bPlanned)
										throws RPMCQException, CQException, RemoteException, RPMException {
		WbsScheduleDate proposedDate;
		String expectedStartDate = null;
		String expectedFinishDate = null;
		String durationHrs = null;
		expectedStartDate = cqentity.GetFieldValue("RPM_ESTIMATED_START_DATE").GetValue();
		durationHrs = cqentity.GetFieldValue("RPM_DURATION_HRS").GetValue();
		logger.info("Synchronizing Effort Based: modifyDatesCqToRpm Task : '" + task.getName() +
				"'. ExpectedStartDate: " + expectedStartDate + ", ExpectedDurationHrs : " + durationHrs);
		// No finish date is passed (it is still null here), and the task is saved with every dirty
		// flag false. The finish date is read back from the saved task instead.
		RPMManager.updateProposedDatesWithoutSave(expectedStartDate, expectedFinishDate, durationHrs, task, true);
		task = (Task) RPMManager.saveTask(sessionid, task,false,false,false,false, false);
		proposedDate = task.getProposedDate();
		WbsScheduleDate expectedDate = task.getExpectedDate();
		Calendar tcal;
		// The proposed finish date is preferred. The expected finish date is used only when no
		// proposed date exists at all, not when it merely lacks a finish.
		if(proposedDate != null) {
			tcal = proposedDate.getFinishDate();
			if(tcal != null)
				expectedFinishDate = sd.format(tcal.getTime());
		}else if(expectedDate !=null){
			tcal = expectedDate.getFinishDate();
			if(tcal != null)
				expectedFinishDate = sd.format(tcal.getTime());
		}
		// Only the finish date goes back to CQ. Start and duration are passed as null because CQ
		// supplied them.
		cqManager.modifyMasterCQEntityDates(cqentity, null, expectedFinishDate, null, bPlanned);
		return task;
	}

	/**
	 * Copies the task's plan, proposed or expected dates (first one present) to the CQ record.
	 * @param sessionid
	 * @param task
	 * @param cqentity
	 * @param bPlanned : Indicates if it is proposed or plan dates
	 * @throws RPMCQException
	 */
	private void modifyDatesRpmToCq(String sessionid, WorkElement task, CQEntity cqentity, boolean bPlanned)
			throws RPMCQException {
		WbsScheduleDate schDate=null;
		String eStartDate = null;
		String eFinishDate = null;
		// Duration defaults to "" here, whereas afterCopyProposedModifyCQ leaves it null when
		// nothing is set.
		String duration = "";
		// The first schedule present is used, in the order plan, proposed, expected. If all three
		// are absent, CQ is not touched.
		if(task.getPlanDate()!= null)
			schDate = task.getPlanDate();
		else if(task.getProposedDate()!= null)
			schDate = task.getProposedDate();
		else if(task.getExpectedDate() !=null)
			schDate = task.getExpectedDate();
		
		if(schDate!=null)
		{
			Calendar tcal = schDate.getStartDate();
			if(tcal != null)
				eStartDate = sd.format(tcal.getTime());
			tcal = schDate.getFinishDate();
			if(tcal != null)
				eFinishDate = sd.format(tcal.getTime());
			if(schDate.getWorkHours() != null && schDate.getWorkHours().intValue() > 0)
				duration = Integer.toString(schDate.getWorkHours().intValue());
			else if(schDate.getDurationInMinutes()!= null)
				duration = Integer.toString(schDate.getDurationInMinutes().intValue()/60);
			
		    cqManager.modifyMasterCQEntityDates(cqentity, eStartDate, eFinishDate, duration, bPlanned);
		}
	}
	
	/**
	 * Synchronises an effort based task that was modified in both RPM and CQ.
	 * @param sessionid
	 * @param task
	 * @param cqentity
	 * @param modifyaction
	 * @param mapdetails
	 * @param rpmPrecedence
	 * @param bCQActuals
	 * @throws RPMCQException
	 */
	private void modifyBothRPMCQEffortBased(String sessionid, Task task, CQEntity cqentity, 
			String modifyaction, MappingDetails mapdetails, boolean rpmPrecedence, boolean bCQActuals) throws RPMCQException {
		
		String cqownername = null;
		String cqtaskname = null;
		// A plan date on the task selects the plan branch throughout this method: owner change,
		// state, actuals and afterCopyProposedModifyCQ. Without a plan date the before-copy date
		// sync is used instead.
		boolean bPlanned = (task.getPlanDate() != null)? true : false;
		String errorMessage = null;
		
		// A failure here is only recorded, and processing carries on with the entity that was
		// passed in.
		try {
			// Get the latest cq entity and operate only on CQ objects from this point.
			cqentity = cqManager.getMasterCQEntityForEdit(cqentity, modifyaction);
		} catch (RPMCQException e1) {
			e1.printStackTrace();
			errorMessage = errorMessage + "Could not get the master entity for CQ record related to '" + task.getName() + "'. Exception : " + e1.getMessage();
			logger.error("Could not get the master entity for CQ record related to '" + task.getName() + "'. Exception : " + e1.getMessage());
		} catch (CQException e1) {
			e1.printStackTrace();
			errorMessage = errorMessage + "Could not get the master entity for CQ record related to '" + task.getName() + "'. Exception : " + e1.getMessage();
			logger.error("Could not get the master entity for CQ record related to '" + task.getName() + "'. Exception : " + e1.getMessage());
		}
		
		// Each dirty flag tells saveTask which part of the task to persist. The flags are filled
		// in by the steps below and consumed at the save.
		boolean cqdirty = false;
		boolean bCPP4Resource = false;
		boolean cfDirty = false;
		boolean attDirty = false;
		boolean resDirty = false;
		boolean rtfDirty = false;
		
		/* Update Custom fields */
		try{
			cfDirty = updateRPMCustomFields(sessionid, task, cqentity, mapdetails);
		} catch (Exception e3) {
			e3.printStackTrace();
			errorMessage = errorMessage + "Could not set the Custom fields for task '" + task.getName() + "'. Exception : " + e3.getMessage();
			logger.error("Could not set the Custom fields for task '" + task.getName() + "'. Exception : " + e3.getMessage());
		}
		
		try{
			rtfDirty = RPMManager.updateRTFValues(sessionid, cqentity, task, mapdetails);
		}
		catch(Exception e) {
			errorMessage += "Could not set the RTF fields for task '" + task.getName() + "'. Exception : " + e.getMessage();
			logger.error(errorMessage, e);
		}
		
		try{
			// Values of the tasknamefield and getOwnerfield are taken.
			 cqtaskname = (cqentity.GetFieldValue(mapdetails.getM_TasknameField())).GetValue();
			logger.info("TaskName obtained from CQ :" + cqtaskname);
			 cqownername = (cqentity.GetFieldValue(mapdetails.getM_OwnerField())).GetValue();
			logger.info("OwnerName obtained from CQ :" + cqownername);
		} catch (CQException e1) {
			e1.printStackTrace();
			errorMessage = errorMessage + "Could not get the name/owner for CQ record related to '" + task.getName() + "'. Exception : " + e1.getMessage();
			logger.error("Could not get the name/owner for CQ record related to '" + task.getName() + "'. Exception : " + e1.getMessage());
		} 
		
		String newOwner = null;
		// With RPM precedence, CQ's name and owner are overwritten from the task. The later owner
		// result replaces cqdirty from the name update.
		if (rpmPrecedence) {	// RPM Gets precedence = TRUE
			
			try {
				cqdirty = updateCQTaskName(task, cqtaskname, cqentity, mapdetails);
			} catch (CQException e1) {
				e1.printStackTrace();
				errorMessage = errorMessage + "Could not update name for CQ record related to '" + task.getName() + "'. Exception : " + e1.getMessage();
				logger.error("Could not update name for CQ record related to '" + task.getName() + "'. Exception : " + e1.getMessage());
			} 
			try {
				cqdirty = updateCQOwner(sessionid, task, cqownername,  mapdetails, cqentity);
				if(cqdirty)
					attDirty = true;
			} 
			catch(RPMCQException e2) {
				e2.printStackTrace();
				errorMessage = errorMessage + e2.getErrMsg();
			} catch (CQException e1) {
				e1.printStackTrace();
				errorMessage = errorMessage + "Could not update owner for CQ record related to '" + task.getName() + "'. Exception : " + e1.getMessage();
				logger.error("Could not update owner for CQ record related to '" + task.getName() + "'. Exception : " + e1.getMessage());
			} catch (RemoteException e) {
				errorMessage+="Could not update CQ_Owner in RPM.Task '" + task.getName() + "'. Exception : " + e.getMessage();
				logger.error("Could not update CQ_Owner in RPM.Task '" + task.getName() + "'. Exception : " + e.getMessage(), e);
			}
		}
		else {	// CQ gets precedence = TRUE
			// With CQ precedence, the task name is replaced only when the trimmed names differ.
			if (!cqtaskname.trim().equals(task.getName().trim())) {	// true is indicating modified
				task.setName(cqtaskname);
				logger.info("Task name modified to :" + cqtaskname);
			}
			try {
				// An owner change in RPM is attempted only on planned tasks. A non-null new owner
				// marks attributes and resources dirty and requests the per-resource copy to plan
				// after the save.
				if(bPlanned) {
					newOwner = updateRPMOwnerForEffort(sessionid, task, cqownername);
					if(newOwner != null) {
						attDirty = true; resDirty = true; bCPP4Resource = true;
					}
				}
			} catch (Exception e2) {
				e2.printStackTrace();
				if(e2 instanceof RPMCQException)
					errorMessage = errorMessage + e2.getMessage();
				else
					errorMessage = errorMessage + "Exception while updating RPM Owner : " + e2.getMessage();
				logger.error("Exception while updating RPM Owner : " + e2.getMessage());
			} 
		}
		logger.info("Saving the task : " + task.getName());
		try {
			// The saved task replaces the local one, so later steps work on what RPM returned.
			task = (Task) RPMManager.saveTask(sessionid, task, cfDirty, attDirty, resDirty, rtfDirty, true);
			if(bCPP4Resource) {
				// A failure of the per-resource copy is logged but not added to errorMessage, so
				// it does not fail the sync.
				try{
					RPMManager.doCopyProposedtoPlanForResource(sessionid, task, newOwner);
				} catch(Exception e2) {
					e2.printStackTrace();
					logger.error("Error while doing copyProposedToPlan for resource: " + newOwner);
				}
			}
			boolean bState = false;
			if(bPlanned) {
				bState = updateRPMStateEffortBased(sessionid, cqentity, task, mapdetails);
				// When CQ owns the actuals, they are written into the task and saved with the
				// resource flag set. Otherwise the task is saved only if the state changed, and
				// actuals flow from RPM to CQ.
				if(bCQActuals) {
					updateRPMActualsWithoutSave(sessionid, task, cqownername, cqentity);
					task = (Task) RPMManager.saveTask(sessionid, task, false, false, true, false, true);
					
				}else {
					if(bState) {
						task = (Task) RPMManager.saveTask(sessionid, task, false, false, false, false, false);
					}
					updateCQResourceActuals(sessionid, task, cqentity, cqownername);
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			errorMessage = errorMessage + "Exception while saving task '" + task.getName() + "'. Exception : " + e1.getMessage();
			logger.error("Exception while saving task  '" + task.getName() + "'. Exception : " + e1.getMessage());
		}
		
		// Date failures here are not collected. They abort the method at once, skipping the parent
		// update and setSyncDone.
		if(bPlanned) {
			try {
				afterCopyProposedModifyCQ(sessionid, task, cqentity, bPlanned);
			} catch (CQException e) {
				logger.error("Error : Copy proposed to plan is done. Called method afterCopyProposedModifyCQ ()" + e.getMessage(), e);
				throw new RPMCQException("Error : Copy proposed to plan is  done. Called method afterCopyProposedModifyCQ ()" + e.getMessage());
			}
		}
		else {
			try {
				task = beforeCopyProposedModifyBothRPMCQ(sessionid, task, cqentity, rpmPrecedence, bPlanned);
			}catch (CQException e) {
				logger.error("Error : Copy proposed to plan is not done. Called method beforeCopyProposedModifyBothRPMCQ ()" + e.getMessage(), e);
				throw new RPMCQException("Error : Copy proposed to plan is not done. Called method beforeCopyProposedModifyBothRPMCQ ()" + e.getMessage());
			} catch (Exception e) {
				logger.error("Error : Copy proposed to plan is not done. Called method beforeCopyProposedModifyBothRPMCQ ()" + e.getMessage(), e);
				throw new RPMCQException("Error : Copy proposed to plan is not done. Called method beforeCopyProposedModifyBothRPMCQ ()" + e.getMessage());
			}
		}
	
		// Parent summary dates are updated only after this task's dates are final in both systems.
		updateParentSummaryTaskDates(sessionid, cqentity, modifyaction, bPlanned);
		logger.info("Before setSyncDone to Commit the CQ records");
		// setSyncDone runs even when earlier steps recorded errors. The collected errors are
		// thrown only afterwards, so the CQ side is committed first.
		try {
			cqManager.setSyncDone(cqentity);
		} catch (CQException e1) {
			e1.printStackTrace();
			errorMessage = errorMessage + "Exception while setting 'sync_done' flag for cq record related to '" + task.getName() + "'. Exception : " + e1.getMessage();
			logger.error("Exception while setting 'sync_done' flag for cq record related to '" + task.getName() + "'. Exception : " + e1.getMessage());
		}
		logger.info("After setSyncDone to Commit the CQ records");
		// All errors recorded along the way are reported together in a single exception at the
		// very end.
		if(errorMessage != null && errorMessage.length() > 0) {
			throw new RPMCQException("Context: Record modified in both RPM and CQ. RPMCQException while synchronizing '" +
					task.getName() + "'. Error : " + errorMessage + ".");
		}
	}
	
	/**
	 * Sums actual work and EETC hours over the task's resource assignments.
	 * @return { total actual work, total EETC }
	 */
	private int[] getActualWork(Task task) {
		ResourceTaskAssignment[] rta = task.getResourceTaskAssignments();
		int dtotalwork = 0;
		int deetc = 0;
		int ret[] = new int[2];
		// With no assignments the result is {0, 0}, which then gets written to CQ as zero work.
		if(rta == null) {
			logger.info("Resource task assignments do not exist for task '"+task.getName()  + "'.");
			return ret;
		}
		for(int i=0;i<rta.length ; i++ ) {
			TaskAssignment t = rta[i].getTaskAssignment();
			// Assignments without a TaskAssignment are skipped. For the others, fractional hours
			// are truncated per assignment before summing, so 1.5 + 1.5 gives 2, not 3.
			if(t != null) {
				dtotalwork += t.getActualWork().intValue();
				deetc += t.getEETCHours().intValue();
			}	
		}
		logger.info("Total eetc :" + deetc +". Totalwork : " + dtotalwork);
		ret[0] = dtotalwork;
		ret[1] = deetc;
		return ret;
		
	}
}
