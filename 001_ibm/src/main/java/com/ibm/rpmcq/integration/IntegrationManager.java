package com.ibm.rpmcq.integration;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpmcq.cq.CQManager;
import com.ibm.rpmcq.cq.MappingDetails;
import com.ibm.rpmcq.exception.RPMCQException;
import com.ibm.rpmcq.rpm.RPMManager;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Singleton that routes RPM and ClearQuest synchronization calls; the user name maps are static
 * and shared by every caller.
 */
public class IntegrationManager
{
	/**
	 * RPM attribute holding the CQ owner.
	 */
	public static final String CQ_Owner = "RPM_CQ_WBS_ATTR_VALUE_CQ_OWNER__";
	
	/** 
	 * RPM attribute telling whether the record has been exported.
	 * */
	public static final String CQ_isExported = "RPM_CQ_WBS_ATTR_VALUE_CQ_EXPORT_";
	
	/** 
	 * CQ_recordType = (Task/ Defect etc.).
	 * */
	public static final String CQ_recordType = "RPM_CQ_WBS_ATTR_VALUE_CQ_RECTYPE";
	/** 
	 * CQ_State = (Define, Submit etc.) 
	 * */
	public static final String CQ_State = "RPM_CQ_WBS_ATTR_VALUE_CQ_STATE__";
	/** 
	 * RPM attribute holding the CQ dbid.
	 * */
	public static final String CQ_dbid = "RPM_CQ_WBS_ATTR_VALUE_CQ_DBID___";
	/** 
	 * RPM attribute holding the CQ id.
	 * */
	public static final String CQ_id = "RPM_CQ_WBS_ATTR_VALUE_CQ_ID_____";	
	
	public static final String CQ_AssignedResource = "RPM_CQ_WBS_ATTR_VALUE_CQ_A_RES__"; 

	private CQManager cqManager = null;
	/**
	 * Two-way caches between RPM and CQ user names; they are filled together, so an entry found in
	 * one map has its reverse in the other.
	 */
	private static HashMap rpmcqusermap,cqrpmusermap;
	/**
	 * Never set to true in this class, so every query call below runs initCQ again and replaces
	 * cqManager with CQManager.getInstance().
	 */
	private static boolean bInit = false;
	/**
	 * SimpleDateFormat is not thread-safe, and this instance is static and shared.
	 */
	private static SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private void initCQ() throws RPMCQException
    {
		cqManager = CQManager.getInstance();
		logger.info("CQ Manager initialized.");
    }
	
	
	private void initCQForScheduler(HashMap schedulerProperties) throws RPMCQException
    {
		cqManager = CQManager.getInstanceForScheduler(schedulerProperties);
		logger.info("CQ Manager initialized.");
    }
	
	
	/**
	 * The logger is declared before INSTANCE, so it is already set when the constructor logs
	 * during class initialization.
	 */
	private static final Log logger = LogFactory
			.getLog(IntegrationManager.class);

	private static IntegrationManager INSTANCE = new IntegrationManager();

	private IntegrationManager()
	{
		init();
	}
	private void init()
	{
		logger.info("Integration Manager initialized.");
		// Both maps are created only if either one is missing, so a second init keeps existing
		// cache entries.
		if(rpmcqusermap==null||cqrpmusermap==null)
		{
			rpmcqusermap = new HashMap();
			cqrpmusermap = new HashMap();
		}
	}

	public static IntegrationManager getInstance() 
	{
		return INSTANCE;
	}

	/**
	 * Fetches all the RPM CQ queries for the given CQ user and mapping profiles.
	 * 
	 * @param sessionid
	 * @param cqUser
	 * @param cqPasswd
	 * @param mapprofileid
	 * @return String[] of queries
	 * @throws RPMCQException
	 */
	public String[] getAllCQQueries(String sessionid, String cqUser,
			String cqPasswd, String[] mapprofileid) throws RPMCQException {
		logger.info("getAllCQQueries : cqUser : " + cqUser);
		logArray("mapprofileid : ", mapprofileid);
		if (!bInit)
			initCQ();
		return cqManager.getAllCQQueries(sessionid, cqUser, cqPasswd,
				mapprofileid, false);
	}
	
	/**
	 * Similar to above method, but fetches the queries at the Scope Point.
	 * 
	 * @param sessionid
	 * @param cqUser
	 * @param cqPasswd
	 * @param mapprofileid
	 * @return String[] of queries
	 * @throws RPMCQException
	 */
	public String[] getAllCQQueriesScope(String sessionid, String cqUser,
			String cqPasswd, String[] mapprofileid) throws RPMCQException {
		logger.info("getAllCQQueries : cqUser : " + cqUser);
		logArray("mapprofileid : ", mapprofileid);
		if (!bInit)
			initCQ();
		return cqManager.getAllCQQueries(sessionid, cqUser, cqPasswd,
				mapprofileid, true);
	}

	/**
	 * Gets the CQ user name for the given RPM User name, caching the result.
	 * 
	 * @param sessionid
	 * @param rpmUser
	 * @return CQ Username 
	 * @throws RPMCQException
	 */
	public static String getCQUserForRPMUser(String sessionid, String rpmUser)
			throws RPMCQException {
		logger.info("getCQUserForRPMUser: rpmUser : " + rpmUser);
		String cqUser = (String) rpmcqusermap.get(rpmUser);
		// An empty cached value counts as a miss and triggers a fresh lookup; an empty or null
		// result from RPM is returned but never cached.
		if (cqUser == null || cqUser.length() == 0) {
			try {
				cqUser = RPMManager.getCQUserForRPMUser(sessionid, rpmUser);
				if (cqUser != null && cqUser.length() > 0) {
					rpmcqusermap.put(rpmUser, cqUser);
					cqrpmusermap.put(cqUser, rpmUser);
				}
			} catch (Exception e) {
				// Every failure, RPM or other, is rethrown as RPMCQException; RPM errors log the
				// RPM-specific message but throw the general one.
				if (e instanceof RPMException) {
					logger.error(((RPMException) e).getRpmMessage(), e);
					throw new RPMCQException(((RPMException) e).getMessage());
				} else {
					logger.error(e.getMessage(), e);
					throw new RPMCQException(e.getMessage());
				}
			}
		}
		logger.info("getCQUserForRPMUser : return value : " + cqUser);
		return cqUser;
	}

	/**
	 * Gets the RPM User name for the given CQ User name, caching the result.
	 *  
	 * @param sessionid
	 * @param cqUser
	 * @return RPM Username
	 * @throws RPMCQException
	 */
	public static String getRpmUserForCQUser(String sessionid, String cqUser)
			throws RPMCQException {
		// A null CQ user returns null without a lookup; unlike the reverse method, an empty cached
		// value is treated as a hit.
		if (cqUser == null)
			return null;
		String rpmUser = (String) cqrpmusermap.get(cqUser);
		if (rpmUser == null) {
			try {
				rpmUser = RPMManager.getRPMUserForCQUser(sessionid, cqUser);
				if (rpmUser != null && rpmUser.length() > 0) {
					rpmcqusermap.put(rpmUser, cqUser);
					cqrpmusermap.put(cqUser, rpmUser);
				}
			} catch (Exception e) {
				if (e instanceof RPMException) {
					logger.error(((RPMException) e).getRpmMessage(), e);
					throw new RPMCQException(((RPMException) e).getMessage());
				} else {
					logger.error(e.getMessage(), e);
					throw new RPMCQException(e.getMessage());
				}
			}
		}
		return rpmUser;
	}

	/**
	 * 
	 * Executes the given query on the CQ database using the given User name and password,
	 * optionally restricted to the given Project IDs.
	 *  
	 * @param sessionid
	 * @param query
	 * @param cqUser
	 * @param cqPasswd
	 * @param mapid
	 * @param projids
	 * @return String[][] (Name value pair of the Column name and the selected
	 *         Data)
	 * @throws RPMCQException
	 */
	public String[][] executeQuery(String sessionid, String query,
			String cqUser, String cqPasswd, String mapid, String[] projids) throws RPMCQException {
		logger.info("executeQuery: query : " + query + " cqUser: " + cqUser
				+ " mapid" + mapid);
		logArray("ProjectId", projids);
		if (!bInit)
			initCQ();
		return cqManager.executeQuery(sessionid, query, cqUser, cqPasswd, mapid, projids);
	}

	/**
	 * Same as executeQuery.
	 * 
	 * @param sessionid
	 * @param query
	 * @param cqUser
	 * @param cqPasswd
	 * @param mapid
	 * @param projids
	 * @return String[][] (Name value pair of the Column name and the selected
	 *         Data)
	 * @throws RPMCQException
	 */
	public String[][] executeQueryScope(String sessionid, String query,
			String cqUser, String cqPasswd, String mapid, String[] projids) throws RPMCQException {
		logger.info("executeQuery: query : " + query + " cqUser: " + cqUser
				+ " mapid" + mapid);
		logArray("ProjectId", projids);
		if (!bInit)
			initCQ();
		// Unlike getAllCQQueriesScope, this passes no scope flag, so it behaves exactly like
		// executeQuery.
		return cqManager.executeQuery(sessionid, query, cqUser, cqPasswd, mapid, projids);
	}

	/**
	 * 
	 * Executes a dynamic query built from the given fields, values and operations
	 * on the CQ database, optionally restricted to the given Project IDs.
	 * @param sessionid
	 * @param query
	 * @param cqUser
	 * @param cqpasswd
	 * @param fields
	 * @param vals
	 * @param ops
	 * @param mapid
	 * @param projids
	 * @return String[][] (Name value pair of the Column name and the selected Data).
	 * @throws RPMCQException
	 */
	public String[][] executeDynamicQuery(String sessionid, String query, String cqUser,
			String cqpasswd, String[] fields, String[] vals, String[] ops,
			String mapid, String[] projids) throws RPMCQException {
		logger.info("executeDynamicQuery: query : " + query + " cqUser : "
				+ cqUser + " mapid : " + mapid);
		logArray("Field", fields);
		logArray("Value", vals);
		logArray("Op", ops);
		logArray("ProjectId", projids);
		if (!bInit)
			initCQ();
		return cqManager.executeDynamicQuery(sessionid, query, cqUser, cqpasswd, fields,
				vals, ops, mapid, projids);
	} 
	
	/**
	 * Updates the CQ assigned resource attribute of the given task with the given resource Id.
	 * 
	 * @param sessionid
	 * @param taskId
	 * @param resourceId
	 * @throws RPMCQException
	 */
	public void updateAttributeForCQAssignedResource(String sessionid,String taskId,String resourceId) throws RPMCQException 
	{
				logger.info("updateAttributeForCQAssignedResource=> taskId: "
				+ taskId +" resourceId : "+ resourceId);
		try{
			RPMManager.updateAttributeForCQAssignedResource(sessionid, taskId,resourceId);
		}catch(RPMException e){
			logger.error("Error while updating attribute for '" + taskId + "' in RPM : " + e.getRpmMessage(), e);
			throw new RPMCQException("RPMWebService Error " + e.getMessage());
		}catch(RemoteException e){
			logger.error("Error while updating attribute for  in RPM : " + e.getMessage(), e);
			throw new RPMCQException("RPMWebService Error " + e.getMessage());
		}
	}
	
	
	/**
	 * Pushes the RPM changes of the task to its master CQ record.
	 * 
	 * @param sessionid
	 * @param task
	 * @param cqentity
	 * @param modifyaction
	 * @param mapdetails
	 */
	private void modifyCQFromRPM(String sessionid, WorkElement task,
			CQEntity cqentity, String modifyaction, MappingDetails mapdetails)
			throws RPMCQException
	{
		// Both sync paths compute bPlanned before any edit, from whether the RPM work element
		// already had a plan date; the same value drives date syncing, the proposed-to-plan copy
		// and the parent date update.
		boolean bPlanned = task.getPlanDate() != null;
		boolean dirty = false;
		String errMsg = "";
		logger.info("Inside modifyCQFromRPM For ST  "+task.getID()+"   "+ task.getName());
		boolean isSummaryTask = task instanceof SummaryTask;

		try {

			// The master CQ record is fetched for edit before any field is read, so the name and
			// owner compared below come from the entity that will actually be written.
			cqentity = cqManager.getMasterCQEntityForEdit(cqentity, modifyaction);
			String cqtaskname = cqentity.GetFieldValue(mapdetails.getM_TasknameField()).GetValue();
			logger.info("Summary TaskName obtained from CQ :"+cqtaskname);

			String cqownername=cqentity.GetFieldValue(mapdetails.getM_OwnerField()).GetValue();
			logger.info("ST OwnerName obtained from CQ :"+cqownername);

			// synchronize the dates of summary tasks
			if (isSummaryTask) {
				logger.info("modifyBothRPMCQ : Synchronizing dates");
				try{
					this.modifyDatesRpmToCq(sessionid, task, cqentity, bPlanned);
				}catch(RPMCQException e){
					logger.error("Exception while synchronizing in modifyRPMFromCQ : after calling modifyDatesRpmToCq() ", e);
					throw e;
				}
				logger.info("modifyBothRPMCQ : Dates synchronized");
			}

			try
			{
				// update the task name.
				dirty = this.updateCQTaskName(task, cqtaskname, cqentity, mapdetails);

			} catch (Exception e) {
				logger.error("Error while modifying CQEntity name."
						+ e.getMessage(), e);
				// Name and owner failures are collected in errMsg rather than thrown, so the
				// custom field, RTF, parent date and setSyncDone steps still run; the collected
				// errors are thrown once at the end.
				errMsg = errMsg + "Error while modifying CQEntity name."
						+ e.getMessage();
			}

			try
			{
				dirty = this.updateCQOwner(sessionid,task,cqownername,mapdetails,cqentity);

			} catch (Exception e) {
				logger.error("Error while modifying CQEntity Owner."
						+ e.getMessage(), e);
				errMsg = errMsg + "Error while modifying CQEntity Owner."
						+ e.getMessage();
			}

			
			// only for TASKs, Go and copy Proposed to plan
			if(!isSummaryTask)
			{
				try {
					this.afterCopyProposedModifyCQ(sessionid,(Task)task,cqentity,bPlanned);
				} catch (CQException e) {
					logger.error("Error : Copy proposed to plan is done. Called method afterCopyProposedModifyCQ ()"
							+ e.getMessage(), e);
					throw new RPMCQException("Error : Copy proposed to plan is  done. Called method afterCopyProposedModifyCQ ()"
							+ e.getMessage());
				}
			}
			
			boolean cfDirty=false,rtfDirty=false;
			
			// modify custom fields
			try
			{
				cfDirty=this.updateRPMCustomFields(sessionid, task, cqentity, mapdetails);
			}catch (Exception e3)
			{
				errMsg = errMsg + "Could not set the Custom fields for summary task '"
						+ task.getName() + "'. Exception : " + e3.getMessage();
				logger.error("Failed to update Custom Fields for Task "+task.getName(),e3);
			}

			// update RTF values
			try
			{
				rtfDirty=RPMManager.updateRTFValues(sessionid, cqentity, task,mapdetails);
			} catch (Exception e) {
				errMsg = errMsg + "Could not set the RTF fields for summary task '"
					+ task.getName() + "'. Exception : " + e.getMessage();
				logger.error("Failed to update RTF Fields for Task "+task.getName(),e);
			}

			// The RPM task is saved only when custom fields or RTF values changed, and only those
			// two flags are passed as dirty.
			if(cfDirty||rtfDirty)
				RPMManager.saveTask(sessionid,task,cfDirty,false,false,rtfDirty,false);

			// update the dates of the parent summary task
			this.updateParentSummaryTaskDates(sessionid, cqentity,modifyaction,bPlanned);

			// setSyncDone runs only if every earlier step either succeeded or had its error
			// collected; a CQException or a rethrown date error skips it.
			this.cqManager.setSyncDone(cqentity);
		}
		catch (CQException e)
		{
			logger.error("could not update cq record in modifycqformrpm"
					+ e.getMessage(), e);
			throw new RPMCQException("Could not update cq record in modifycqfromrpm"+ e.getMessage());
		} catch (RemoteException e) {
			logger.error("Error Saving the RPM Task With Custom Fields and RTF"+ e.getMessage(), e);
		} catch (RPMException e) {
			logger.error("Error Saving the RPM Task/Summary Task"+ e.getMessage(), e);
		}

		// Collected errors surface only after setSyncDone has already run, so the CQ record is
		// marked synced even when this exception is thrown.
		if (errMsg != null && errMsg.length() > 0)
			throw new RPMCQException("Errors while synchronizing CQ record: "+ errMsg);

	}

	/**
	 * Synchronizes a record that was modified in both RPM and CQ.
	 * 
	 * @param sessionid
	 * @param task
	 * @param cqentity
	 * @param modifyaction
	 * @param mapdetails
	 * @param rpmPrecedence
	 * <br>TRUE if the task name and owner are taken from RPM, FALSE if they are taken from CQ
	 */
	private WorkElement modifyBothRPMCQ(String sessionid, WorkElement task,CQEntity cqentity, String modifyaction,MappingDetails mapdetails, boolean rpmPrecedence)
	throws RPMCQException
	{

		String errMsg = "";
		boolean bPlanned = task.getPlanDate() != null;
		boolean isSummaryTask = task instanceof SummaryTask;
		try
		{
			boolean attDirty = false;
			boolean resDirty= false;
			boolean cqdirty = false;
			boolean cfDirty=false;
			boolean rtfDirty=false;
			
			// update the custom fields and RTF values

			try
			{
				cfDirty=this.updateRPMCustomFields(sessionid, task, cqentity, mapdetails);
			}catch (Exception e3)
			{
				e3.printStackTrace();
				errMsg = errMsg + "Could not set the Custom fields for summary task '"+ task.getName() + "'. Exception : " + e3.getMessage();
				logger.error("modifyBothRPMCQ: Could not set the Custom fields for summary task '"+ task.getName() + "'. Exception : " + e3.getMessage());
			}
				

			try
			{
				if(isSummaryTask)
					this.updateRPMState(sessionid, cqentity, (SummaryTask)task, mapdetails);
				else
					this.updateRPMState(sessionid, cqentity, (Task)task, mapdetails);
			}catch (Exception e3)
			{
				e3.printStackTrace();
				errMsg = errMsg + "Could not set cq state for summary task '"+ task.getName() + "'. Exception : " + e3.getMessage();
				logger.error("modifyBothRPMCQ: Could not set cq state for summary task '"+ task.getName() + "'. Exception : " + e3.getMessage());
			}

			try
			{
				rtfDirty=RPMManager.updateRTFValues(sessionid, cqentity, task,mapdetails);
			} catch (Exception e) {
				errMsg = errMsg + "Could not set the RTF fields for summary task '"+ task.getName() + "'. Exception : " + e.getMessage();
				logger.error(errMsg,e);
			}

			//update task name
			//update owner
			String cqtaskname = cqentity.GetFieldValue(mapdetails.getM_TasknameField()).GetValue();
		
			logger.info("modifyBothRPMCQ: Summary TaskName obtained from CQ :"+cqtaskname);

			String cqownername=cqentity.GetFieldValue(mapdetails.getM_OwnerField()).GetValue();
			logger.info("modifyBothRPMCQ: OwnerName obtained from CQ :"+cqownername);

			// A failure here throws at once and includes the errors collected so far; nothing has
			// been saved to RPM yet.
			try{
				cqentity = this.cqManager.getMasterCQEntityForEdit(cqentity, modifyaction);
			}catch(RPMCQException e2){
				e2.printStackTrace();
				logger.error("Exception while synchronizing in modifyRPMFromCQ :  ", e2);
				throw new RPMCQException("Exception while synchronizing in modifyRPMFromCQ :" + e2.getMessage()+". Prior Errors :"+errMsg);
			}catch(CQException e2){
				e2.printStackTrace();
				logger.error("Exception while synchronizing in modifyRPMFromCQ :  ", e2);
				throw new RPMCQException("Exception while synchronizing in modifyRPMFromCQ :" + e2.getMessage()+". Prior Errors :"+errMsg);
			}
			// synchronize the dates of summary tasks
			if(isSummaryTask)
			{
				logger.info("modifyBothRPMCQ : Synchronizing dates");
				try{
					this.modifyDatesRpmToCq(sessionid, task, cqentity, bPlanned);
				}catch(RPMCQException e){
					logger.error("Exception while synchronizing in modifyRPMFromCQ : after calling modifyDatesRpmToCq() ", e);
					throw e;
				}
				logger.info("modifyBothRPMCQ : Dates synchronized");
			}


			// With RPM precedence, the CQ name and owner are overwritten; cqdirty keeps only the
			// owner result and is not read afterwards.
			if(rpmPrecedence)
			{
				cqdirty=this.updateCQTaskName(task,cqtaskname,cqentity,mapdetails);
				cqdirty=this.updateCQOwner(sessionid,task,cqownername,mapdetails,cqentity);
			}
			else
			{
				// take the name from CQ
				if(!cqtaskname.trim().equals(task.getName().trim()))
				{
					task.setName(cqtaskname);
					logger.info("modifyBothRPMCQ: Summary Task name modified to :"+cqtaskname);
				}

				String error=this.updateRPMOwner(sessionid,cqentity,mapdetails,task);
				// updateRPMOwner returns null on success, which marks attributes and resources
				// dirty; an empty string means nothing changed, and a non-empty string is a logged
				// failure that is not added to errMsg.
				if(error==null)
				{
					attDirty=true;
					resDirty=true;
				}
				else if(error.length()>0)
					logger.info("modifyBothRPMCQ : Saving RPMOwner failed : " +error);
			}
			logger.info("modifyBothRPMCQ: Saving the summary task : "+task.getName());
			// The save always runs, even when nothing is dirty, and its return value replaces
			// task, so later steps and the caller see the saved element.
			task=RPMManager.saveTask(sessionid,task,cfDirty,attDirty,resDirty,rtfDirty,false);	

			// only for TASKs, Go and copy Proposed to plan
			if(!isSummaryTask)
			{
				try {
					this.afterCopyProposedModifyCQ(sessionid,(Task)task,cqentity,bPlanned);
				} catch (CQException e) {
					logger.error("Error : Copy proposed to plan is done. Called method afterCopyProposedModifyCQ ()"+ e.getMessage(), e);
					throw new RPMCQException("Error : Copy proposed to plan is  done. Called method afterCopyProposedModifyCQ ()"+ e.getMessage());
				}
			}

			// update the dates of the parent summary task
			this.updateParentSummaryTaskDates(sessionid,cqentity,modifyaction,bPlanned);

			this.cqManager.setSyncDone(cqentity);

		} catch (RPMException e) {
			throw new RPMCQException("Context: Record modified in both RPM and CQ. RPM Exception while synchronizing "+errMsg+".Exception Msg:" +e.getRpmMessage());
		}catch(NumberFormatException e){
			throw new RPMCQException("Context: Record modified in both RPM and CQ.  Exception while synchronizing "+errMsg+".Exception Msg:" +e.getMessage());
		}catch(RemoteException e){
			throw new RPMCQException("Context: Record modified in both RPM and CQ. RPM Exception while synchronizing "+errMsg+".Exception Msg:" +e.getMessage());
		}catch(CQException e){
			throw new RPMCQException("Context: Record modified in both RPM and CQ. CQ Exception while synchronizing "+errMsg+".Exception Msg:" +e.getMessage());
		}catch(RPMCQException e){
			throw new RPMCQException("Context: Record modified in both RPM and CQ. RPMCQException while synchronizing "+errMsg+".Exception Msg:" +e.getMessage());
		}

		// Reached only after setSyncDone, so collected errors are reported even though the record
		// is already marked synced.
		if (errMsg.length() > 0)
		{
			logger.error("Record modified in both RPM and CQ. RPMCQException while synchronizing "+errMsg+".");
			throw new RPMCQException("Context: Record modified in both RPM and CQ. RPMCQException while synchronizing "+errMsg+".");
		}

		return task;
	}


}
