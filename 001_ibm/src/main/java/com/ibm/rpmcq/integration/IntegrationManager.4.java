package com.ibm.rpmcq.integration;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpmcq.cq.CQManager;
import com.ibm.rpmcq.cq.MappingDetails;
import com.ibm.rpmcq.exception.RPMCQException;
import com.ibm.rpmcq.rpm.RPMManager;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import java.rmi.RemoteException;

public class IntegrationManager {
  private CQManager cqManager = null;


  /**
   * Pushes an RPM task's state into its CQ record, then updates RPM from CQ where needed. Most
   * failures are caught and added to errorMessage so later steps still run. Only a failed copy
   * proposed to plan for an uncommitted task is thrown. errorMessage is built but never returned,
   * so callers see only that thrown exception.
   */
  private void modifyCQFromRPMEffortBased(String sessionid, Task task, CQEntity cqentity, String modifyaction,
      MappingDetails mapdetails, boolean bCQActuals) throws RPMCQException {
    // A task counts as committed only when it has a plan date. Owner, actuals and planned-date
    // steps run only then; otherwise the proposed-to-plan path runs.
    boolean bPlanned = (task.getPlanDate() != null);
    boolean cqdirty = false;
    String errorMessage = "";

    try {
      // The master entity is fetched for edit before any CQ field is read or written. If this
      // fails, the original cqentity is kept and the later steps still run on it.
      cqentity = cqManager.getMasterCQEntityForEdit(cqentity, modifyaction);
    }
    catch (RPMCQException e1) {
      e1.printStackTrace();
      errorMessage = errorMessage + "Could not get the master entity for CQ record related to '" + task.getName()
          + "'. Exception : " + e1.getMessage();
      logger.info("Could not get the master entity for CQ record related to '" + task.getName() + "'. Exception : "
          + e1.getMessage());
    }
    catch (CQException e1) {
      e1.printStackTrace();
      errorMessage = errorMessage + "Could not get the master entity for CQ record related to '" + task.getName()
          + "'. Exception : " + e1.getMessage();
      logger.error("Could not get the master entity for CQ record related to '" + task.getName() + "'. Exception : "
          + e1.getMessage());
    }

    // These stay null if the read below fails, and are passed on as null to the name, owner and
    // actuals updates.
    String cqtaskname = null;
    String cqownername = null;
    try {
      // get name and owner from CQ.
      cqtaskname = cqentity.GetFieldValue(mapdetails.getM_TasknameField()).GetValue();
      logger.info("TaskName obtained from CQ :" + cqtaskname);
      cqownername = cqentity.GetFieldValue(mapdetails.getM_OwnerField()).GetValue();
      logger.info("OwnerName obtained from CQ :" + cqownername);
    }
    catch (CQException e1) {
      e1.printStackTrace();
      errorMessage = errorMessage + "Could not get the name/owner for CQ record related to '" + task.getName()
          + "'. Exception : " + e1.getMessage();
      logger.error("Could not get the name/owner for CQ record related to '" + task.getName() + "'. Exception : "
          + e1.getMessage());

    }

    try {
      // cqdirty is overwritten by each later update rather than combined, so only the last
      // update's result survives.
      cqdirty = updateCQTaskName(task, cqtaskname, cqentity, mapdetails);
    }
    catch (CQException e1) {
      e1.printStackTrace();
      errorMessage = errorMessage + "Could not update name for CQ record related to '" + task.getName()
          + "'. Exception : " + e1.getMessage();
      logger.error("Could not update name for CQ record related to '" + task.getName() + "'. Exception : "
          + e1.getMessage());
    }

    try {
      // Change owner only if the task is committed in RPM
      if (bPlanned) {
        try {
          // When the CQ owner changed, the RPM task is saved at once. The RPM state, owner and
          // actuals branch below is skipped for this pass.
          cqdirty = updateCQOwner(sessionid, task, cqownername, mapdetails, cqentity);
          if (cqdirty) {// owner changed in CQ, save the task
            task = (Task) RPMManager.saveTask(sessionid, task, false, true, true, false, true);
            
          }
          else {

            // The state update is kept even when no owner is assigned, so a changed state can
            // still be saved below.
            boolean bState = updateRPMStateEffortBased(sessionid, cqentity, task, mapdetails);

            boolean isCPP = false;

            // Assign an owner only if the task is committed in RPM
            if (task.getPlanDate() != null) {
              // assign a resource only if no CQ owner is set in RPM

              String cqownerinrpm = RPMManager.getCQOwner(sessionid, task);
              // An RPM owner is taken from CQ only when no CQ owner is recorded on the RPM task
              // yet, so an existing assignment is never replaced here.
              if ((cqownerinrpm == null) || (cqownerinrpm.length() == 0)) {
                String newOwner = updateRPMOwnerForEffort(sessionid, task, cqownername);
                if (newOwner != null) {
                  // save the task.

                  task = (Task) RPMManager.saveTask(sessionid, task, false, true, true, false, true);
                  try {
                        // do the Copy Proposed to plan
                    isCPP = RPMManager.doCopyProposedtoPlanForResource(sessionid, task, newOwner);
                    if (isCPP && bCQActuals) {
                      // CQ actuals are copied into RPM only when CQ is the actuals source and the
                      // copy for the new owner succeeded. Otherwise there is no plan row to carry
                      // them.
                      updateRPMActualsWithoutSave(sessionid, task, cqownername, cqentity);
                    }
                  }
                  catch (Exception e1) {
                    // A failure here is logged but not added to errorMessage, and does not stop
                    // the state save below.
                    e1.printStackTrace();
                    logger
                        .error("Error while updating CQ Owner details in RPM." + e1.getMessage());
                  }

                }
              }
            }
              // if task state is modified save it...
            if (bState || isCPP) { 

              if (isCPP && bCQActuals) {
                task = (Task) RPMManager.saveTask(sessionid, task, false, false, true, false, true);
              }
              else {
                task = (Task) RPMManager.saveTask(sessionid, task, false, false, false, false, false);
              }
            }
          }
        }
        catch (RemoteException e1) {
          e1.printStackTrace();
          logger
              .error("Caught Exception while trying to update task with 'CQ_Owner' attribute: "
                  + e1.getMessage());

        }
        catch (RPMException e1) {
          e1.printStackTrace();
          logger
              .error("Caught Exception while trying to update task with 'CQ_Owner' attribute: "
                  + e1.getMessage());

        }
      }
    }
    catch (RPMCQException e2) {
      e2.printStackTrace();
      errorMessage = errorMessage + e2.getErrMsg();
    }
    catch (CQException e1) {
      e1.printStackTrace();
      errorMessage = errorMessage + "Could not update owner for CQ record related to '" + task.getName()
          + "'. Exception : " + e1.getMessage();
      logger.error("Could not update owner for CQ record related to '" + task.getName() + "'. Exception : "
          + e1.getMessage());
    }

    // update CQ with information of actual work &eetc

    if (bPlanned) {
      // d[0] is actual work and d[1] is the estimate to complete, both integers. They are written
      // to CQ as decimal strings.
      int d[] = getActualWork(task);
      int taskactualwork = d[0];
      int taskeetc = d[1];
      logger.info(Integer.toString(taskactualwork));
      logger.info(Integer.toString(taskeetc));

      try {
        cqdirty = updateCQTotalWorkAndEETC(cqentity, Integer.toString(taskactualwork), Integer.toString(taskeetc));
      }
      catch (CQException e3) {
        e3.printStackTrace();
        errorMessage = errorMessage + "Could not update totalwork & eetc for CQ record related to '"
            + task.getName() + "'. Exception : " + e3.getMessage();
        logger.error("Could not update totalwork & eetc for CQ record related to '" + task.getName()
            + "'. Exception : " + e3.getMessage());

      }

      // Resource actuals flow from RPM to CQ only when CQ is not the actuals source. When it is,
      // they flow the other way, as in the owner branch above.
      if (!bCQActuals) {
        try {
          updateCQResourceActuals(sessionid, task, cqentity, cqownername);
        }
        catch (CQException e4) {
          e4.printStackTrace();
          errorMessage = errorMessage + "Could not update planned dates for CQ record related to '" + task.getName()
              + "'. Exception : " + e4.getMessage();
          logger.error("Could not update planned dates for CQ record related to '" + task.getName() + "'. Exception : "
              + e4.getMessage());
        }
      }
    }

    // An uncommitted task first needs copy proposed to plan. This step is the only one whose
    // failure aborts the method, wrapped as RPMCQException.
    if (!bPlanned) { // copy proposed to plan
      try {
        task = beforeCopyProposedModifyBothRPMCQ(sessionid, task, cqentity, true, bPlanned);
        
      }
      catch (CQException e) {
        logger.error(
            "Error : Copy proposed to plan is not done. Called method beforeCopyProposedModifyBothRPMCQ ()"
                + e.getMessage(), e);
        throw new RPMCQException(
            "Error : Copy proposed to plan is not done. Called method beforeCopyProposedModifyBothRPMCQ ()"
                + e.getMessage());
      }
      catch (Exception e) {
        logger.error(
            "Error : Copy proposed to plan is not done. Called method beforeCopyProposedModifyBothRPMCQ ()"
                + e.getMessage(), e);
        throw new RPMCQException(
            "Error : Copy proposed to plan is not done. Called method beforeCopyProposedModifyBothRPMCQ ()"
                + e.getMessage());
      }
    }
    else {
      try {

        // Planned dates are pushed to CQ here. A failure goes only into errorMessage and is not
        // logged.
        afterCopyProposedModifyCQ(sessionid, task, cqentity, bPlanned);
      }
      catch (CQException e4) {
        e4.printStackTrace();
        errorMessage = errorMessage + "Could not update the planned dates for CQ record related to '" + task.getName()
            + "'. Exception : " + e4.getMessage();
      }
    }

    try {

      boolean cfDirty = false;
      boolean rtfDirty = false;
      try {
        cfDirty = updateRPMCustomFields(sessionid, task, cqentity, mapdetails);
      }
      catch (Exception e3) {
        errorMessage = errorMessage + "Could not set the Custom fields for Task/Summary Task '" + task.getName()
            + "'. Exception : " + e3.getMessage();
        logger.error("Failed to update Custom Fields for Task " + task.getName(), e3);
      }

      try {
        rtfDirty = RPMManager.updateRTFValues(sessionid, cqentity, task, mapdetails);
      }
      catch (Exception e) {
        errorMessage = errorMessage + "Could not set the RTF fields for summary task '" + task.getName()
            + "'. Exception : " + e.getMessage();
        logger.error("Failed to update RTF Fields for Task " + task.getName(), e);
      }

      if (cfDirty || rtfDirty) {
        // The return value is ignored, so later steps keep the task reference from before this
        // save.
        RPMManager.saveTask(sessionid, task, cfDirty, false, false, rtfDirty, false);
      }

      // Parent dates and the sync-done flag come last, after all RPM and CQ edits. A CQException
      // from the saves above skips both.
      updateParentSummaryTaskDates(sessionid, cqentity, modifyaction, bPlanned);
      cqManager.setSyncDone(cqentity);
    }
    catch (CQException e) {
      logger.error("Error while setting synch done flag for cq record relate to task '" + task.getName()
          + "'. Exception :" + e.getMessage(), e);
      errorMessage = errorMessage + "Error while setting synch done flag for cq record relate to task '"
          + task.getName() + "'. Exception message : " + e.getMessage();
    }
    catch (RemoteException e) {
      logger.error("Error Saving the RPM Task With Custom Fields and RTF" + e.getMessage(), e);
    }
    catch (RPMException e) {
      logger.error("Error Saving the RPM Task" + e.getMessage(), e);
    }
  }


  /**
   * Updates the RPM task from its CQ record and returns the collected error messages.
   */
  private String modifyRPMFromCQEffortBased(String sessionid, Task task, CQEntity cqentity, String modifyaction,
      MappingDetails mapdetails, boolean bActuals) throws RPMCQException {
    boolean bPlanned = (task.getPlanDate() != null);
    String errorMessage = "";

    boolean attDirty = false;
    boolean resDirty = false;
    boolean cfDirty = false;
    boolean rtfDirty = false;

    boolean bCPP4Resource = false;

    String cqtaskname = null;
    String cqownername = null;

    // Custom and RTF changes are only noted in flags here. They are written by the single save
    // further down, along with any owner change.
    try {
      cfDirty = updateRPMCustomFields(sessionid, task, cqentity, mapdetails);
    }
    catch (Exception e3) {
      e3.printStackTrace();
      errorMessage = errorMessage + "Could not set the Custom fields for task '" + task.getName() + "'. Exception : "
          + e3.getMessage();
      logger.error("Could not set the Custom fields for task '" + task.getName() + "'. Exception : " + e3.getMessage());

    }

    try {
      rtfDirty = RPMManager.updateRTFValues(sessionid, cqentity, task, mapdetails);
    }
    catch (Exception e) {
      errorMessage = errorMessage + "Could not set the RTF fields for task '" + task.getName() + "'. Exception : "
          + e.getMessage();
      logger.error("Could not set the RTF fields for task '" + task.getName() + "'. Exception : " + e.getMessage(), e);

    }

    try {
      // get name and owner from CQ.

      cqtaskname = cqentity.GetFieldValue(mapdetails.getM_TasknameField()).GetValue();
      logger.info("TaskName obtained from CQ :" + cqtaskname);
      cqownername = cqentity.GetFieldValue(mapdetails.getM_OwnerField()).GetValue();
      logger.info("OwnerName obtained from CQ :" + cqownername);

    }
    catch (CQException e1) {
      e1.printStackTrace();
      errorMessage = errorMessage + "Could not get the name/owner for CQ record related to '" + task.getName()
          + "'. Exception : " + e1.getMessage();
      logger.error("Could not get the name/owner for CQ record related to '" + task.getName() + "'. Exception : "
          + e1.getMessage());
    }

    try {
      updateRPMTaskName(cqentity, mapdetails, task);
    }
    catch (CQException e4) {
      e4.printStackTrace();
      errorMessage = errorMessage + "Error while updating taskname for task '" + task.getName() + "'. Exception : "
          + e4.getMessage();
      logger.error("Could not update the task name for task '" + task.getName() + "'. Exception : " + e4.getMessage());
    }

    String newOwner = null;
    try {
      // A new owner marks both attributes and resources as dirty. It also triggers copy proposed
      // to plan after the save.
      if (bPlanned) // update only if the task is already committed
      {
        newOwner = updateRPMOwnerForEffort(sessionid, task, cqownername);
        if (newOwner != null) {
          attDirty = true;
          resDirty = true;
          bCPP4Resource = true;
        }
      }
    }
    catch (Exception e2) {
      e2.printStackTrace();
      if (e2 instanceof RPMCQException) {
        errorMessage = errorMessage + e2.getMessage();
      }
      else {
        errorMessage = errorMessage + "Exception while updating RPM Owner : " + e2.getMessage();
      }
      logger.error("Exception while updating RPM Owner : " + e2.getMessage());
    }
    try {
      // The save must come before copy proposed to plan, so the new resource already exists on the
      // saved task.
      task = (Task) RPMManager.saveTask(sessionid, task, cfDirty, attDirty, resDirty, rtfDirty, true);

      if (bCPP4Resource) {
        try {
          // A failure here is logged but not added to the returned errors.
          RPMManager.doCopyProposedtoPlanForResource(sessionid, task, newOwner);
        }
        catch (Exception e2) {
          e2.printStackTrace();
          logger.error("Error while doing copyProposedToPlan for resource: " + newOwner);
        }
      }

      if (bPlanned) {// only if the task is committed
        updateRPMStateEffortBased(sessionid, cqentity, task, mapdetails);
        // Get the actuals from CQ

        String actuals = cqentity.GetFieldValue("RPM_ACTUALS_HISTORY").GetValue();
        logger.info("Actuals obtained from CQ : " + actuals);
        String currentActual = cqentity.GetFieldValue("RPM_ACTUAL_WORK_DONE").GetValue();
        logger.info("Current Actuals obtained from CQ : " + currentActual);

        // Copy the actuals from CQ into RPM
        updateRPMActualsWithoutSave(sessionid, task, cqownername, cqentity);

        task = (Task) RPMManager.saveTask(sessionid, task, false, false, true, false, true);
      }
    }
    catch (Exception e1) {
      e1.printStackTrace();
      errorMessage = errorMessage + "Exception while saving task '" + task.getName() + "'. Exception : "
          + e1.getMessage();
      logger.error("Exception while saving task  '" + task.getName() + "'. Exception : " + e1.getMessage());

    }

    // get the master CQ entity for edit.
    try {
      // The master entity is taken only after RPM is saved. Later CQ date and sync writes go to
      // it, or to the original entity if this fails.
      cqentity = cqManager.getMasterCQEntityForEdit(cqentity, modifyaction);

    }
    catch (RPMCQException e1) {
      e1.printStackTrace();
      errorMessage = errorMessage + "Could not get the master entity for CQ record related to '" + task.getName()
          + "'. Exception : " + e1.getMessage();
      logger.error("Could not get the master entity for CQ record related to '" + task.getName() + "'. Exception : "
          + e1.getMessage());
    }
    catch (CQException e1) {
      e1.printStackTrace();
      errorMessage = errorMessage + "Could not get the master entity for CQ record related to '" + task.getName()
          + "'. Exception : " + e1.getMessage();
      logger.error("Could not get the master entity for CQ record related to '" + task.getName() + "'. Exception : "
          + e1.getMessage());
    }

    if (!bPlanned) { // copy proposed to plan if the task is
      // not committed
      try {
        task = beforeCopyProposedModifyBothRPMCQ(sessionid, task, cqentity, false, bPlanned);
      }
      catch (RPMCQException e) {
        logger.error(
            "Error while retrieving expected start date and finish date from CQ." + e.getMessage(), e);
        // Unlike the other error paths, a failure to copy proposed to plan aborts the method.
        // Errors gathered so far are not included in the exception.
        throw new RPMCQException("Error while retrieving expected start date and finish date from CQ." + e.getMessage());
      }
      catch (RemoteException e) {
        logger.error("Error while saving task '" + task.getName() + "' with the proposed dates." + e.getMessage(), e);
        throw new RPMCQException("Error while saving task '" + task.getName() + "' with the proposed dates."
            + e.getMessage());
      }
      catch (CQException e) {
        logger.error("Error while saving task '" + task.getName() + "' with the proposed dates." + e.getMessage(), e);
        throw new RPMCQException("Error while saving task '" + task.getName() + "' with the proposed dates."
            + e.getMessage());
      }
      catch (RPMException e) {
        logger.error("Error while saving task '" + task.getName() + "' with the proposed dates." + e.getMessage(), e);
        throw new RPMCQException("Error while saving task '" + task.getName() + "' with the proposed dates."
            + e.getMessage());
      }
    }
    else { // update CQ with planned dates.
      try {

        afterCopyProposedModifyCQ(sessionid, task, cqentity, bPlanned);
        
      }
      catch (CQException e) {
        logger.error("Error while Updating CQ for '" + task.getName() + "' with the proposed dates." + e.getMessage(),
            e);
        throw new RPMCQException("Error while Updating CQ for '" + task.getName() + "' with the proposed dates."
            + e.getMessage());
      }
    }

    // This runs without a try block, so any RPMCQException it throws leaves the sync flag unset.
    updateParentSummaryTaskDates(sessionid, cqentity, modifyaction, bPlanned);

    try {

      cqManager.setSyncDone(cqentity);
    }
    catch (CQException e2) {
      logger.error("Exception while synchronizing in modifyRPMFromCQ :  ", e2);
      // If sync-done fails, errors collected earlier are appended to the exception, so they are
      // not lost.
      throw new RPMCQException("Exception while synchronizing in modifyRPMFromCQ :" + e2.getMessage()
          + ". Prior Errors :" + errorMessage);

    }

    return errorMessage;
  }

}
