/*
 * Links RPM work elements and scope elements with CQ records: most public methods log their
 * inputs, make sure cqManager is set, and hand the work to CQManager or RPMManager, turning
 * RPMException, RemoteException and CQException into RPMCQException with a readable message.
 * Synchronization enters through synchronizeProjectTree, runScheduleSynchronizer or synchronizeR
 * itself; synchronizeR gathers CQ records changed since the last sync, refreshes exported links
 * and broken links, loads the RPM elements changed since then, and passes both sets to
 * synchronizeWorkElements. That method sends each record to one of six modify methods, chosen by
 * which side changed, whether the element is a plain task in an effort-based project, and the
 * precedence flag. Shared state is static: the two user-name caches, the bInit flag and one
 * SimpleDateFormat; the single INSTANCE holds cqManager.
 */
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
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.types.AssignmentType;
import java.net.MalformedURLException;
import java.util.HashSet;
import javax.xml.rpc.ServiceException;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import java.util.Calendar;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpmcq.config.Config;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpmcq.cq.MappingProfile;
import java.util.ArrayList;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import java.util.Iterator;

/**
 * Used as a singleton through getInstance: the constructor is private and runs once, when the
 * class is initialized.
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
	
	/**
	 * RPM attribute holding the CQ assigned resource. The methods below write literal attribute
	 * IDs that match these constants character for character, so renaming a constant does not
	 * change what they write.
	 */
	public static final String CQ_AssignedResource = "RPM_CQ_WBS_ATTR_VALUE_CQ_A_RES__"; 

	/**
	 * Set by initCQ or initCQForScheduler; every CQ-facing method reads it, so one of those has to
	 * run before the first CQ call.
	 */
	private CQManager cqManager = null;
	/**
	 * Two-way cache of user-name mappings, RPM name to CQ name and CQ name to RPM name. Both maps
	 * are static and always filled together, so a lookup in either direction also answers the
	 * reverse one later; assignCQUser empties both.
	 */
	private static HashMap rpmcqusermap,cqrpmusermap;
	/**
	 * Checked by each CQ entry point before cqManager is used; while it is false, initCQ (or
	 * initCQForScheduler in the scheduler) runs again on that call.
	 */
	private static boolean bInit = false;
	/**
	 * One formatter for every CQ date string read or written here, in the form year-month-day
	 * hour:minute:second. It is static, so the time-zone change made through it in
	 * setLastSynchDate applies to all later formatting and parsing by any method.
	 */
	private static SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Takes the shared CQManager from CQManager.getInstance; its failure reaches the calling entry
	 * point as RPMCQException.
	 */
	private void initCQ() throws RPMCQException
    {
		cqManager = CQManager.getInstance();
		logger.info("CQ Manager initialized.");
    }
	
	
	/**
	 * Same role as initCQ, but the CQManager comes from getInstanceForScheduler with the
	 * scheduler's properties; runScheduleSynchronizer uses this one.
	 */
	private void initCQForScheduler(HashMap schedulerProperties) throws RPMCQException
    {
		cqManager = CQManager.getInstanceForScheduler(schedulerProperties);
		logger.info("CQ Manager initialized.");
    }
	
	
	/**
	 * Must stay above INSTANCE: static fields are initialized in textual order, and the
	 * constructor's init logs through logger, so moving INSTANCE higher would make that call meet
	 * a null logger.
	 */
	private static final Log logger = LogFactory
			.getLog(IntegrationManager.class);

	/**
	 * Created during class initialization, after the caches, bInit, sd and logger above already
	 * hold their initial values.
	 */
	private static IntegrationManager INSTANCE = new IntegrationManager();

	private IntegrationManager()
	{
		init();
	}
	private void init()
	{
		logger.info("Integration Manager initialized.");
		// The maps are static, so the null check keeps an existing cache; both are replaced
		// together when either one is missing.
		if(rpmcqusermap==null||cqrpmusermap==null)
		{
			rpmcqusermap = new HashMap();
			cqrpmusermap = new HashMap();
		}
	}

	/**
	 * Returns the instance created at class load, so every caller shares its cqManager.
	 */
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
		// Each CQ-facing entry point repeats this check before touching cqManager.
		if (!bInit)
			initCQ();
		// The final false asks CQManager for the WBS-level queries; getAllCQQueriesScope makes the
		// same call with true.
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
		// Cache first; an empty cached value is treated like a miss and asked of RPM again.
		String cqUser = (String) rpmcqusermap.get(rpmUser);
		if (cqUser == null || cqUser.length() == 0) {
			try {
				cqUser = RPMManager.getCQUserForRPMUser(sessionid, rpmUser);
				// Only non-empty answers are cached, so an RPM user without a CQ mapping costs a
				// web-service call every time. Storing both directions lets getRpmUserForCQUser
				// answer the reverse question without a call.
				if (cqUser != null && cqUser.length() > 0) {
					rpmcqusermap.put(rpmUser, cqUser);
					cqrpmusermap.put(cqUser, rpmUser);
				}
			} catch (Exception e) {
				// Every failure, RPMException, RemoteException or a runtime exception alike,
				// becomes an RPMCQException; for RPMException the detailed RPM message is logged
				// while the thrown text uses getMessage.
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
		// A null CQ name returns null at once, with no cache lookup and no RPM call.
		if (cqUser == null)
			return null;
		String rpmUser = (String) cqrpmusermap.get(cqUser);
		// Only a missing entry counts as a miss here; empty names never reach the maps, since both
		// lookups store only non-empty results.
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
		// The result table is passed through from CQManager as it comes.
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
		// Makes exactly the same CQManager call as executeQuery; nothing in this method tells the
		// scope variant apart.
		if (!bInit)
			initCQ();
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
		// fields, vals and ops are logged one by one and handed on as parallel arrays; their
		// lengths are not compared here.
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
			// Both RPM and remote failures become an RPMCQException prefixed with RPMWebService
			// Error; the task id appears only in the log for RPM errors.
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
		// Captured before any save, so every later step chooses plan or proposed date handling
		// from the state the sync started with.
		boolean bPlanned = task.getPlanDate() != null;
		boolean dirty = false;
		// Step failures are appended here instead of thrown, so the remaining steps still run; the
		// collected text is thrown once at the end.
		String errMsg = "";
		logger.info("Inside modifyCQFromRPM For ST  "+task.getID()+"   "+ task.getName());
		boolean isSummaryTask = task instanceof SummaryTask;

		try {

			// The master entity is opened for edit with the record type's modify action before any
			// field is read, so name and owner are compared against the editable copy.
			cqentity = cqManager.getMasterCQEntityForEdit(cqentity, modifyaction);
			String cqtaskname = cqentity.GetFieldValue(mapdetails.getM_TasknameField()).GetValue();
			logger.info("Summary TaskName obtained from CQ :"+cqtaskname);

			String cqownername=cqentity.GetFieldValue(mapdetails.getM_OwnerField()).GetValue();
			logger.info("ST OwnerName obtained from CQ :"+cqownername);

			// synchronize the dates of summary tasks
			if (isSummaryTask) {
				// Dates move RPM to CQ here only for summary tasks; plain tasks get theirs through
				// afterCopyProposedModifyCQ below. A date failure is rethrown at once and skips
				// every later step, including setSyncDone.
				logger.info("modifyBothRPMCQ : Synchronizing dates");
				try{
					this.modifyDatesRpmToCq(sessionid, task, cqentity, bPlanned);
				}catch(RPMCQException e){
					logger.error("Exception while synchronizing in modifyRPMFromCQ : after calling modifyDatesRpmToCq() ", e);
					throw e;
				}
				logger.info("modifyBothRPMCQ : Dates synchronized");
			}

			// The next two steps push the RPM name and then the RPM owner into the CQ record; a
			// failure in either only adds to errMsg.
			try
			{
				// update the task name.
				dirty = this.updateCQTaskName(task, cqtaskname, cqentity, mapdetails);

			} catch (Exception e) {
				logger.error("Error while modifying CQEntity name."
						+ e.getMessage(), e);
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
				// Plain tasks send plan dates, duration, actual work and EETC to CQ. This reads
				// task.getPlanDate() without a null check, so it expects a task that has plan
				// dates.
				try {
					this.afterCopyProposedModifyCQ(sessionid,(Task)task,cqentity,bPlanned);
				} catch (CQException e) {
					logger.error("Error : Copy proposed to plan is done. Called method afterCopyProposedModifyCQ ()"
							+ e.getMessage(), e);
					throw new RPMCQException("Error : Copy proposed to plan is  done. Called method afterCopyProposedModifyCQ ()"
							+ e.getMessage());
				}
			}
			
			// Custom fields and RTF values travel the other way, CQ to RPM, and the task is saved
			// only when at least one of them changed.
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

			// Only the custom-field and RTF parts are saved, selected by the third and sixth
			// arguments; the attribute and resource flags stay false.
			if(cfDirty||rtfDirty)
				RPMManager.saveTask(sessionid,task,cfDirty,false,false,rtfDirty,false);

			// update the dates of the parent summary task
			this.updateParentSummaryTaskDates(sessionid, cqentity,modifyaction,bPlanned);

			// Reached whenever no step threw, so the record is marked synchronized even when
			// errMsg is thrown right after.
			this.cqManager.setSyncDone(cqentity);
		}
		catch (CQException e)
		{
			logger.error("could not update cq record in modifycqformrpm"
					+ e.getMessage(), e);
			throw new RPMCQException("Could not update cq record in modifycqfromrpm"+ e.getMessage());
		} catch (RemoteException e) {
			logger.error("Error Saving the RPM Task With Custom Fields and RTF"+ e.getMessage(), e);
			throw new RPMCQException("Error Saving the RPM Task With Custom Fields and RTF"+ e.getMessage()+". Prior Errors :"+errMsg);
		} catch (RPMException e) {
			logger.error("Error Saving the RPM Task/Summary Task"+ e.getMessage(), e);
			throw new RPMCQException("Error Saving the RPM Task/Summary Task"+ e.getRpmMessage()+". Prior Errors :"+errMsg);
		}

		// Collected step errors surface only after both the CQ record and the RPM task have been
		// handled.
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
		// Decides plan versus proposed date handling for every date step below.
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
				// CQ values go into RPM first (custom fields, state, RTF) while the entity is
				// still the one passed in; their failures only add to errMsg.
				cfDirty=this.updateRPMCustomFields(sessionid, task, cqentity, mapdetails);
			}catch (Exception e3)
			{
				e3.printStackTrace();
				errMsg = errMsg + "Could not set the Custom fields for summary task '"+ task.getName() + "'. Exception : " + e3.getMessage();
				logger.error("modifyBothRPMCQ: Could not set the Custom fields for summary task '"+ task.getName() + "'. Exception : " + e3.getMessage());
			}
				

			try
			{
				// The overload follows the cast: the Task version maps the CQ state to a percent
				// complete, the SummaryTask version only records the state attribute.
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

			// Name and owner are read from the incoming entity before the master copy is opened
			// below, and these values are what the precedence branch compares against.
			String cqownername=cqentity.GetFieldValue(mapdetails.getM_OwnerField()).GetValue();
			logger.info("modifyBothRPMCQ: OwnerName obtained from CQ :"+cqownername);

			try{
				// Any failure to open the master record aborts the method, carrying errMsg along
				// as Prior Errors.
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


			// With RPM precedence the RPM name and owner are written into the CQ record; otherwise
			// the CQ name and owner are copied into the RPM task.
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

				// updateRPMOwner returns null whenever a mapped RPM user exists, changed or not,
				// and then attributes and resources are both flagged for the save. A non-empty
				// message means no RPM user maps to the CQ owner, and it is only logged.
				String error=this.updateRPMOwner(sessionid,cqentity,mapdetails,task);
				if(error==null)
				{
					attDirty=true;
					resDirty=true;
				}
				else if(error.length()>0)
					logger.info("modifyBothRPMCQ : Saving RPMOwner failed : " +error);
			}
			logger.info("modifyBothRPMCQ: Saving the summary task : "+task.getName());
			// The save returns the task that the later steps and the caller use, so the
			// reassignment has to stay.
			task=RPMManager.saveTask(sessionid,task,cfDirty,attDirty,resDirty,rtfDirty,false);	

			// only for TASKs, Go and copy Proposed to plan
			if(!isSummaryTask)
			{
				try {
					// For plain tasks the plan values go to CQ after the save, so CQ receives the
					// saved state of the task.
					this.afterCopyProposedModifyCQ(sessionid,(Task)task,cqentity,bPlanned);
				} catch (CQException e) {
					logger.error("Error : Copy proposed to plan is done. Called method afterCopyProposedModifyCQ ()"+ e.getMessage(), e);
					throw new RPMCQException("Error : Copy proposed to plan is  done. Called method afterCopyProposedModifyCQ ()"+ e.getMessage());
				}
			}

			// update the dates of the parent summary task
			this.updateParentSummaryTaskDates(sessionid,cqentity,modifyaction,bPlanned);

			// Marks the CQ record synchronized only when every step above finished without
			// throwing.
			this.cqManager.setSyncDone(cqentity);

		} catch (RPMException e) {
			// Each failure type is rewrapped with errMsg; an RPMCQException thrown above,
			// including those from opening the master record, is wrapped a second time.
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

		// Step errors collected without an exception are thrown only after the save, the date
		// updates and setSyncDone have run.
		if (errMsg.length() > 0)
		{
			logger.error("Record modified in both RPM and CQ. RPMCQException while synchronizing "+errMsg+".");
			throw new RPMCQException("Context: Record modified in both RPM and CQ. RPMCQException while synchronizing "+errMsg+".");
		}

		return task;
	}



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

		try {
			// Each CQ-to-RPM step below has its own try, so a failure in one still lets the rest
			// and the final save run.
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
			// Changes only the in-memory name; it is persisted by the saveTask call below.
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
			// Only a null result sets the dirty flags; a returned message, meaning no RPM user
			// maps to the CQ owner, is dropped here without logging.
			String error = updateRPMOwner(sessionid, cqentity, mapdetails,
					task);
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

		try {
			// One save for all CQ-to-RPM changes; a failed save is recorded, but the CQ record is
			// still marked synchronized below.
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

		try {
			// The master entity is fetched only after the RPM side is done; this step and
			// setSyncDone are the only ones that throw, with earlier errors appended.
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

		// Returned rather than thrown, so partial failures leave the decision on reporting to the
		// caller.
		return errMsg;
	}

	/**
	 * 
	 * @return List of all CQ Record Types
	 * @throws RPMCQException
	 */
	public String[] getAllCQRecordTypes() throws RPMCQException {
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
	
	/**
	 * Plain delegation to CQManager, guarded by the same initialization check as the other CQ
	 * lookups.
	 */
	public String[] getAllCQUsers() throws RPMCQException {
		if (!bInit) {
			initCQ();			
		}
		return cqManager.getAllCQUsers();		
	}
	
	public String rpmWebServiceLogin(String username, String password) throws RPMCQException {
	    // A successful login returns the RPM session id at once; each of the four failure types
	    // appends its detail to err and falls through to the single throw at the end.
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
			 // Failures become RPMCQException with the fixed logoff text in front of the detail.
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
			// Only "C" and "D" do anything: the RPM call runs first and CQManager is updated only
			// if it succeeded, "C" storing the RPM result under profileId. Any other action
			// returns without effect.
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
			// NAME is rewritten to USERNAME in the caller's own cqFields array before the CQ user
			// lookup.
			if(cqFields.length == 1) {
				if (cqFields[0].equals("NAME")) {
					cqFields[0] = "USERNAME";				
				}
				logArray("CQField 1:", cqFields);
				cqUsers = cqManager.getAllCQUserDetails(cqFields[0]);
				hack_rpmFields[0] = rpmFields[0];
			}
			else if(cqFields.length > 1) {
				// With two or more CQ fields, EMAIL in the second position wins and pairs with the
				// second RPM field; for example cqFields NAME, EMAIL with rpmFields a, b looks CQ
				// users up by EMAIL and passes b. Otherwise the first pair is used.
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
			
			// Only the one chosen RPM field is passed on; an empty cqFields leaves both that field
			// and cqUsers null.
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
	// Same import path as createSummaryTasks, with isSummaryTask false.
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
		// Same import path as createTasks, with isSummaryTask true.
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

		// Every parallel array must be non-null and as long as CQIds, and CQIds must not be empty.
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
			// Keeps the first occurrence of each id together with its parallel values: ids A, B, A
			// become A, B, taking names, resources, dbids and states from positions 0 and 1; the
			// second A finds nothing left to remove in the set and is skipped.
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

		// With a summary task id the new elements go under that summary task, otherwise directly
		// under the project; parentId is later handed to importFromCQ.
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
			if (summaryTask instanceof SummaryTask) {
				// The effort flag comes from the containing project's assignment type, Work
				// meaning effort-based; for a summary task parent the project is reached through
				// getContainingProject.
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
			err = re.getErrMsg();
		}

		// A failed creation is reported as a one-element result holding the message, not as an
		// exception.
		if (tasks == null) {
			err = err + "Failed To Create Summary Task Objects in RPM. "
					+ "Failed To Import CQ Records as Summary Tasks";
			return new String[] { err };
		}
		
		err = "Error while loading parent CQ ID.";
		try {
			logger.info("importCQRecord: Before calling getParentCqId");
			// The parent CQ id is looked up only under a summary task; on success err is emptied,
			// so the final check passes.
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
		// The created elements are filled from their CQ records; this runs even when the parent CQ
		// id lookup failed.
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
		// The project's last sync date is set only if it has none yet.
		if (lastSyncDate == null || lastSyncDate.length() == 0)
			setLastSynchDate(sessionId, projectId);

		logger.info("createSummaryTasks: After setting Last Sync date of project");

		// A parent CQ id failure is thrown only here, after the import and the sync-date step have
		// already run.
		if (err != null && err.length() > 0) {
			logger.error("createSummaryTasks: Error message is :" + err);
			throw new RPMCQException("Errors while importing CQ records into RPM : \n" + err);
		} 
		// IDs come back in the order of the elements importFromCQ returned.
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
		// Any non-null recordType, whatever it holds, is replaced by every CQ record type; null
		// leaves nothing to process, and an empty string is returned.
		if (recordType != null) {
			logger
					.info("clearBrokenLinksScope : checking if recordType needs to be populated");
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
				// A failure for one record type is appended to message and the loop goes on;
				// successful calls add their own text.
				try {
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
			// Looks the user up by RPM user id, without going through the static name caches.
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
			// The caches change only after the RPM assignment succeeded; on failure they stay as
			// they were.
			RPMManager.assignCQUser(sessionID, rpmUserId, cqUsername);
			
			String rpmUser = (String ) cqrpmusermap.remove(cqUsername);
			if(rpmUser != null)
				logger.info("Removed cached rpmUser '" + rpmUser + "'.");
			String retcq = (String ) rpmcqusermap.remove(rpmUser);
			if(retcq != null)
				logger.info("Removed cached cqUser '" + retcq + "'.");
			// The RPM user name for rpmUserId is not known here, so every cached pair is dropped.
			rpmcqusermap.clear();
			cqrpmusermap.clear();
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
		// Only "0" in the read-only field, or no value at all, yields true. Any other value, such
		// as "1", yields false, and callers then reconcile actuals through updateCQResourceActuals
		// instead of reading CQ actuals into RPM.
		try {
			String isReadOnly = cqentity.GetFieldValue("RPM_ACTUALS_ISREADONLY").GetValue();
			if(isReadOnly == null || isReadOnly.length() == 0)
				return true;
			return isReadOnly.equals("0");
		}catch(CQException e) {
			logger.error("Error while retrieving 'RPM_ACTUALS_ISREADONLY' field." + e.getMessage(), e);
		}
		// A CQ read error also yields true.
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
		// The comparison is textual: callers pass Integer.toString values, so CQ holding "5"
		// against RPM 5 is unchanged, while "5.0" against 5 counts as a change and is rewritten.
		String work = cqentity.GetFieldValue("RPM_ESTIMATED_WORK").GetValue();
		if(!work.equals(taskactualwork)) {
			logger.info("updateCQTotalWorkAndEETC: Setting RPM_ESTIMATED_WORK - "
																								+ taskactualwork);
			cqentity.SetFieldRequirednessForCurrentAction("RPM_ESTIMATED_WORK", 2L);
			// Written as an integer: "7.9" parses to 7.9 and is cut to 7, and a non-numeric
			// argument throws NumberFormatException out of this method.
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
		// True if either field was written.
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
		// The plan date object is dereferenced without a check, so the task must have plan dates.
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
		// Duration prefers positive work hours, otherwise whole hours from the duration in
		// minutes: 150 minutes gives 150/60 = 2, dropping the remainder. With neither, durationHrs
		// stays null.
		if(planDate.getWorkHours() != null && planDate.getWorkHours().intValue() > 0) {
			durationHrs = Integer.toString(planDate.getWorkHours().intValue());
		}
		else if(planDate.getDurationInMinutes() != null) {
			durationHrs = Integer.toString(planDate.getDurationInMinutes().intValue()/60);
		}
		logger.info("afterCopyProposedModifyCQ : Duration Hours - " + durationHrs);
		
		// Actual work and EETC are summed over all resource assignments before being written.
		int[] d = getActualWork(task);
		int taskactualwork = d[0];
		int taskeetc = d[1];
		logger.info("afterCopyProposedModifyCQ : RPM Task Actual work - " + taskactualwork);
		logger.info("afterCopyProposedModifyCQ : RPM Task EETC - " + taskeetc);
		updateCQTotalWorkAndEETC(cqentity, Integer.toString(taskactualwork), Integer.toString(taskeetc));
		logger.info("afterCopyProposedModifyCQ : After setting Actuals and EETC");
		// Start, finish and duration may each be null here; their handling is left to
		// modifyMasterCQEntityDates.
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
		// With RPM precedence the RPM dates go to CQ and the same task object comes back;
		// otherwise CQ dates are applied to RPM and the saved task is returned, which callers must
		// use from then on.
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
		// Only the CQ start date and duration are read; the finish passed on stays null, and after
		// the save the task's own finish date is read back and written to CQ.
		expectedStartDate = cqentity.GetFieldValue("RPM_ESTIMATED_START_DATE").GetValue();
		durationHrs = cqentity.GetFieldValue("RPM_DURATION_HRS").GetValue();
		logger.info("Synchronizing Effort Based: modifyDatesCqToRpm Task : '" + task.getName() +
				"'. ExpectedStartDate: " + expectedStartDate + ", ExpectedDurationHrs : " + durationHrs);
		RPMManager.updateProposedDatesWithoutSave(expectedStartDate, expectedFinishDate, durationHrs, task, true);
		// Saved with every dirty flag false; the returned task carries the dates the save
		// produced.
		task = (Task) RPMManager.saveTask(sessionid, task,false,false,false,false, false);
		proposedDate = task.getProposedDate();
		WbsScheduleDate expectedDate = task.getExpectedDate();
		Calendar tcal;
		// Proposed dates win over expected dates; if both are missing or lack a finish, null is
		// sent as the finish.
		if(proposedDate != null) {
			tcal = proposedDate.getFinishDate();
			if(tcal != null)
				expectedFinishDate = sd.format(tcal.getTime());
		}else if(expectedDate !=null){
			tcal = expectedDate.getFinishDate();
			if(tcal != null)
				expectedFinishDate = sd.format(tcal.getTime());
		}
		// Start and duration are passed as null, so only a finish date is supplied to CQ.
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
		String duration = "";
		// Takes the first date set present in the order plan, proposed, expected; with none,
		// nothing is written to CQ.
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
			// Same duration rule as afterCopyProposedModifyCQ, except that duration defaults to an
			// empty string rather than null when neither value is set.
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
		boolean bPlanned = (task.getPlanDate() != null)? true : false;
		String errorMessage = null;
		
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
		
		// bCPP4Resource marks that a new owner was assigned, so a copy proposed to plan for that
		// resource runs after the save.
		boolean cqdirty = false;
		boolean bCPP4Resource = false;
		boolean cfDirty = false;
		boolean attDirty = false;
		boolean resDirty = false;
		boolean rtfDirty = false;
		
		/* Update Custom fields */
		try{
			// Custom fields and RTF values always flow CQ to RPM here, whatever the precedence.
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
		if (rpmPrecedence) {	// RPM Gets precedence = TRUE
			
			// RPM wins: name and owner go to CQ. A changed owner also writes the CQ owner
			// attribute on the task, hence attDirty.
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
			if (!cqtaskname.trim().equals(task.getName().trim())) {	// true is indicating modified
				task.setName(cqtaskname);
				logger.info("Task name modified to :" + cqtaskname);
			}
			// CQ wins: the owner is taken from CQ only for tasks that already have plan dates; an
			// uncommitted task keeps its assignment.
			try {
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
			// All RPM edits so far are saved together, and the returned task replaces the local
			// one for the remaining steps.
			task = (Task) RPMManager.saveTask(sessionid, task, cfDirty, attDirty, resDirty, rtfDirty, true);
			// Copy proposed to plan for the new owner runs only after the save; its failure is
			// logged and not collected.
			if(bCPP4Resource) {
				try{
					RPMManager.doCopyProposedtoPlanForResource(sessionid, task, newOwner);
				} catch(Exception e2) {
					e2.printStackTrace();
					logger.error("Error while doing copyProposedToPlan for resource: " + newOwner);
				}
			}
			boolean bState = false;
			// For committed tasks a CQ state mapped to 100 sets percent complete. With editable CQ
			// actuals they are copied into RPM and saved with the resource flag; otherwise the
			// task is saved only if the state changed, and the owner's actuals are reconciled by
			// updateCQResourceActuals.
			if(bPlanned) {
				bState = updateRPMStateEffortBased(sessionid, cqentity, task, mapdetails);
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
		
		// Committed tasks send plan values to CQ; uncommitted tasks exchange dates in the
		// precedence direction. Failures here are thrown at once and skip the parent update and
		// setSyncDone.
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
	
		// Parent summary task dates are refreshed before the record is marked synchronized; this
		// call logs its own failures and never throws.
		updateParentSummaryTaskDates(sessionid, cqentity, modifyaction, bPlanned);
		logger.info("Before setSyncDone to Commit the CQ records");
		try {
			cqManager.setSyncDone(cqentity);
		} catch (CQException e1) {
			e1.printStackTrace();
			errorMessage = errorMessage + "Exception while setting 'sync_done' flag for cq record related to '" + task.getName() + "'. Exception : " + e1.getMessage();
			logger.error("Exception while setting 'sync_done' flag for cq record related to '" + task.getName() + "'. Exception : " + e1.getMessage());
		}
		logger.info("After setSyncDone to Commit the CQ records");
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
		// Without assignments both totals are 0.
		if(rta == null) {
			logger.info("Resource task assignments do not exist for task '"+task.getName()  + "'.");
			return ret;
		}
		for(int i=0;i<rta.length ; i++ ) {
			TaskAssignment t = rta[i].getTaskAssignment();
			if(t != null) {
				// Each value is truncated before summing: 3.7 and 2.6 hours on two assignments add
				// as 3 + 2 = 5, not 6. Assignments without a TaskAssignment are skipped.
				dtotalwork += t.getActualWork().intValue();
				deetc += t.getEETCHours().intValue();
			}	
		}
		logger.info("Total eetc :" + deetc +". Totalwork : " + dtotalwork);
		ret[0] = dtotalwork;
		ret[1] = deetc;
		return ret;
		
	}


  /**
   * Pushes an RPM task's state into its CQ record, then updates RPM from CQ where needed. Most
   * failures are caught and added to errorMessage so later steps still run. A failed copy
   * proposed to plan for an uncommitted task is thrown at once; the collected errors are thrown
   * together at the end.
   */
  private void modifyCQFromRPMEffortBased(String sessionid, Task task, CQEntity cqentity, String modifyaction,
      MappingDetails mapdetails, boolean bCQActuals) throws RPMCQException {
    boolean bPlanned = (task.getPlanDate() != null);
    boolean cqdirty = false;
    // Starts empty; each step adds its message, and only the final check and the uncommitted copy
    // proposed to plan throw.
    String errorMessage = "";

    try {
      // A failed master fetch is recorded, and the method goes on with the entity it was given.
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
      // In this direction the CQ name is always overwritten from RPM when the trimmed names
      // differ.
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
          // If RPM's assigned resource maps to a different CQ user, CQ is updated and the task is
          // saved with the attribute and resource flags so the new CQ owner attribute is stored.
          cqdirty = updateCQOwner(sessionid, task, cqownername, mapdetails, cqentity);
          if (cqdirty) {// owner changed in CQ, save the task
            task = (Task) RPMManager.saveTask(sessionid, task, false, true, true, false, true);
            
          }
          else {

            // Otherwise the CQ state may raise percent complete to 100, and the CQ owner may be
            // brought into RPM below.
            boolean bState = updateRPMStateEffortBased(sessionid, cqentity, task, mapdetails);

            boolean isCPP = false;

            // Assign an owner only if the task is committed in RPM
            if (task.getPlanDate() != null) {
              // assign a resource only if no CQ owner is set in RPM

              String cqownerinrpm = RPMManager.getCQOwner(sessionid, task);
              // Only when RPM holds no CQ owner value is the CQ owner adopted; an existing value
              // is left as it is.
              if ((cqownerinrpm == null) || (cqownerinrpm.length() == 0)) {
                String newOwner = updateRPMOwnerForEffort(sessionid, task, cqownername);
                if (newOwner != null) {
                  // save the task.

                  task = (Task) RPMManager.saveTask(sessionid, task, false, true, true, false, true);
                  try {
                        // do the Copy Proposed to plan
                    isCPP = RPMManager.doCopyProposedtoPlanForResource(sessionid, task, newOwner);
                    // CQ actuals are copied only when the copy proposed to plan succeeded and CQ
                    // actuals are editable.
                    if (isCPP && bCQActuals) {
                      updateRPMActualsWithoutSave(sessionid, task, cqownername, cqentity);
                    }
                  }
                  catch (Exception e1) {
                    e1.printStackTrace();
                    logger
                        .error("Error while updating CQ Owner details in RPM." + e1.getMessage());
                  }

                }
              }
            }
              // if task state is modified save it...
            if (bState || isCPP) { 

              // Saved only if the state or the assignment changed; the resource flag is set when
              // actuals were copied.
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
          // RPM-side failures in this block are logged only and never reach errorMessage;
          // RPMCQException and CQException go to the outer catches and are collected.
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
      // Committed tasks push summed actual work and EETC to CQ, then, unless CQ actuals are
      // editable, reconcile the owner's own actuals.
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

    if (!bPlanned) { // copy proposed to plan
      try {
        // Passing true fixes the RPM-to-CQ date direction, matching a record changed only in RPM.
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

        // A failure here is collected rather than thrown, unlike the uncommitted branch above.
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
        // Custom fields and RTF still flow CQ to RPM on this RPM-driven path.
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
        // Saves only the custom-field and RTF parts, and only when one of them changed.
        RPMManager.saveTask(sessionid, task, cfDirty, false, false, rtfDirty, false);
      }

      updateParentSummaryTaskDates(sessionid, cqentity, modifyaction, bPlanned);
      // Marking the record synchronized is the last CQ step; its failure is collected like the
      // others.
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
      errorMessage = errorMessage + "Error Saving the RPM Task With Custom Fields and RTF" + e.getMessage();
    }
    catch (RPMException e) {
      logger.error("Error Saving the RPM Task" + e.getMessage(), e);
      errorMessage = errorMessage + "Error Saving the RPM Task" + e.getRpmMessage();
    }
    // All collected errors are thrown together after every step has run.
    if (errorMessage.length() > 0) {
      throw new RPMCQException("Context: Record modified in RPM. RPMCQException while synchronizing '"
          + task.getName() + "'. Error : " + errorMessage + ".");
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

    try {
      // Custom fields and RTF are applied to the task first and saved together with the name and
      // owner below.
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
      // Changes only the in-memory name, persisted by the next save.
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
      if (bPlanned) // update only if the task is already committed
      {
        // Owner changes apply only to committed tasks; a new owner sets bCPP4Resource so that copy
        // proposed to plan runs after the save.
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
      // One save for custom fields, RTF, name and owner, selected by the dirty flags; the returned
      // task replaces the local one.
      task = (Task) RPMManager.saveTask(sessionid, task, cfDirty, attDirty, resDirty, rtfDirty, true);

      if (bCPP4Resource) {
        try {
          RPMManager.doCopyProposedtoPlanForResource(sessionid, task, newOwner);
        }
        catch (Exception e2) {
          e2.printStackTrace();
          logger.error("Error while doing copyProposedToPlan for resource: " + newOwner);
        }
      }

      if (bPlanned) {// only if the task is committed
        // The boolean result is not needed, because the save with the resource flag below runs for
        // every committed task anyway.
        updateRPMStateEffortBased(sessionid, cqentity, task, mapdetails);
        // Get the actuals from CQ

        String actuals = cqentity.GetFieldValue("RPM_ACTUALS_HISTORY").GetValue();
        // These two CQ values are only logged here; updateRPMActualsWithoutSave reads them again
        // itself.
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
      // The master CQ entity is opened only after the RPM save; a failure is recorded and the
      // later steps use the entity passed in.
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
        // Passing false takes CQ dates into RPM, and the saved task returned replaces the local
        // one. Any failure here is thrown at once.
        task = beforeCopyProposedModifyBothRPMCQ(sessionid, task, cqentity, false, bPlanned);
      }
      catch (RPMCQException e) {
        logger.error(
            "Error while retrieving expected start date and finish date from CQ." + e.getMessage(), e);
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

        // Committed tasks send their plan values back to CQ; a failure here is thrown at once.
        afterCopyProposedModifyCQ(sessionid, task, cqentity, bPlanned);
        
      }
      catch (CQException e) {
        logger.error("Error while Updating CQ for '" + task.getName() + "' with the proposed dates." + e.getMessage(),
            e);
        throw new RPMCQException("Error while Updating CQ for '" + task.getName() + "' with the proposed dates."
            + e.getMessage());
      }
    }

    updateParentSummaryTaskDates(sessionid, cqentity, modifyaction, bPlanned);

    try {

      cqManager.setSyncDone(cqentity);
    }
    catch (CQException e2) {
      logger.error("Exception while synchronizing in modifyRPMFromCQ :  ", e2);
      throw new RPMCQException("Exception while synchronizing in modifyRPMFromCQ :" + e2.getMessage()
          + ". Prior Errors :" + errorMessage);

    }

    // Returned rather than thrown, as in modifyRPMFromCQ.
    return errorMessage;
  }

	

	private boolean updateRPMCustomFields(String sessionid,WorkElement task, CQEntity cqentity,MappingDetails mapdetails)
	throws  RemoteException, CQException,RPMCQException 
	{
		// The task's current custom-field values are compared against the values of the mapping's
		// CQ fields.
		CustomFieldAssignment[] customfields = task.getCustomFieldAssignments();
		
		Vector cqcf = mapdetails.getM_customFields();
		
		String[] cfields = new String[cqcf.size()];
		// A mapping without custom fields returns false at once, so nothing is read from CQ.
		if(cfields.length == 0)
			return false;
    String[] cvals = new String[cqcf.size()];	 
	boolean cfDirty = false;
		
	// A task without any custom field assignments counts as dirty, so every mapped value is
	// written.
	if(customfields == null)
	    cfDirty = true;
	
	    for(int i=0;i<cqcf.size();i++)
		{
			cfields[i] = (String)cqcf.elementAt(i);
			String s = cqentity.GetFieldValue(cfields[i]).GetValue();
			String cusVal = "";
			try
			{
				if(s != null)
				{
					// getBytes() encodes with the platform default charset and the bytes are then
					// decoded as UTF-8; the text comes back unchanged when that default is UTF-8.
					cusVal = new String(s.getBytes(),"UTF-8");
				}
			}
			catch(UnsupportedEncodingException e)
			{
				logger.error("Error while converting the string to UTF." + e.getMessage());
				cusVal = "";
			}
			// Values longer than Config.MAX_LENGTH are cut to that many characters.
			cvals[i] = cusVal.length() > Config.MAX_LENGTH ? cusVal.substring(0, Config.MAX_LENGTH) : cusVal;
			// RPM custom field names carry a CQ_ prefix: a mapped CQ field Priority is matched
			// against the RPM custom field CQ_Priority.
			cfields[i] = "CQ_" + cfields[i];
			
	    // Once any field differs, this comparison loop is skipped for the rest, but the outer loop
	    // keeps filling cfields and cvals so the update sends every mapped value.
	    for(int j=0;!cfDirty && (customfields != null && j<customfields.length);j++)
	    {
	        if(customfields[j].getCustomField().getName().trim().compareTo(cfields[i].trim())==0 
	                && cvals[i].trim().compareTo(((String)customfields[j].getValue()).trim())!=0)
	        {
	            cfDirty=true;
	            break;
	        }
	    }
		
		}
		if(cfDirty)
		{
		    try {
				// Applied to the task without saving; an RPMException is only logged, and the
				// method still returns true.
				task = RPMManager.updateTaskCustomFieldAssignmentWithoutSave(sessionid,task,cfields,cvals);
			} catch (RPMException e) {
				logger.error("Error while updating task custom fields" + e.getMessage(),e);
                
			}
		}

		return cfDirty;
	}
	
	private void updateRPMTaskName(CQEntity cqentity, MappingDetails mapdetails, WorkElement task) 
	throws CQException
	{
		String cqtaskname = cqentity.GetFieldValue(mapdetails.getM_TasknameField()).GetValue();
		// Names are compared after trimming, but the untrimmed CQ name is stored.
		if(cqtaskname.trim().compareTo(task.getName().trim())!=0)
		{
			logger.info("Name of the task '"+task.getName()+"' is being changed to '"+cqtaskname+"'.");
			task.setName(cqtaskname);
		}
		else
			logger.info("Name of the task '"+task.getName()+"' is unchanged");
	}

	private String updateRPMOwner(String sessionid, CQEntity cqentity,MappingDetails mapdetails, WorkElement task) 
	throws RPMException, RemoteException,CQException, RPMCQException
	{
        String errMsg = null;
		//Check cq owner
		String rpmownername = RPMManager.getCQOwner(sessionid,task);
		String cqownername = cqentity.GetFieldValue(mapdetails.getM_OwnerField()).GetValue();

		//find the corresponding rpm owner for the cqownername
		String newowner = IntegrationManager.getRpmUserForCQUser(sessionid,cqownername);
		if (newowner != null)
        {
            // A change needs a non-empty mapped user and an existing, different RPM owner value;
            // when RPM has no owner value yet, nothing is assigned here, unlike
            // updateRPMOwnerForEffort.
            if(newowner.length()!=0 && rpmownername != null && !rpmownername.equals(newowner))
			{
			    logger.info("Old Owner was : '" + rpmownername +"'.  New RPM owner is : '"+ newowner+"'.");
                   
                task = RPMManager.assignResourceToTaskWithoutSave(sessionid,task,newowner);
			    task = RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_OWNER__",newowner);
			}
			else
			{
				logger.error("No owner changed for '"+task.getName() +"'");
			}
        }
        else
		{
			errMsg = "No RPM User Found for : " + cqownername + "\n";
		}
        // Null whenever a mapped RPM user exists, whether or not anything changed; a message only
        // when no RPM user maps to the CQ owner.
        return errMsg;
	}
	private String updateRPMOwnerForEffort(String sessionid, Task task,String cqownername) 
	throws RemoteException,
	       CQException,
	       RPMException, RPMCQException
	{
	    
	    // An empty or null CQ owner means no change, reported as null.
	    if(cqownername==null || cqownername.length()==0)
	        return null;
	    
		String rpmownername = RPMManager.getCQOwner(sessionid,task);
		String newowner = getRpmUserForCQUser(sessionid,cqownername);
		
		if (newowner != null && newowner.length()!=0)
		{
				// The changed-owner and no-owner branches do the same thing: assign the resource
				// as work, record the new CQ owner and clear the assigned-resource attribute, none
				// of it saved yet.
				if(rpmownername != null && !rpmownername.equals(newowner) )
				{
				    logger.info("Old Owner was : '" + rpmownername +"'.  New RPM owner is : '"+ newowner+"'.");


					task = RPMManager.assignResourceToTaskAsWorkWithoutSave(sessionid,task,newowner);
                    task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_OWNER__",newowner);
                    task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_A_RES__","");
				}
				else if(rpmownername == null )
				{
				    logger.info("Old Owner was : '" + rpmownername +"'.  New RPM owner is : '"+ newowner+"'.");


					task = RPMManager.assignResourceToTaskAsWorkWithoutSave(sessionid,task,newowner);
                    task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_OWNER__",newowner);
                    task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_A_RES__","");

				}
				else
				{
					//what .. same new old and existing
					logger.info("No owner changed for '"+task.getName() +"'");
					// Null tells callers not to set dirty flags or run copy proposed to plan.
					newowner = null;
				}
			
		}
		else
		{
			logger.info("No RPM User Found for : " + cqownername + "\n" );
		}
		// A non-null result is the new RPM user name, which callers pass to
		// doCopyProposedtoPlanForResource; an unmapped CQ owner also gives null.
		return newowner;
	}
	

	
	
	private void updateRPMState(String sessionid,CQEntity cqentity, Task task, MappingDetails mapdetails) throws RemoteException, CQException, RPMCQException, RPMException
	{
		// Reads the state from the CQ field named State and looks it up in the mapping's state
		// table.
		String cqstate = cqentity.GetFieldValue("State").GetValue();

		Double dpdc = null;
		String pdc = (String)mapdetails.getM_StateMapping().get(cqstate);

		// A mapped value must parse as a number; otherwise Double.valueOf throws
		// NumberFormatException to the caller.
		if (pdc != null && pdc.length() > 0)
			dpdc = Double.valueOf(pdc);

		Double taskpdc = task.getPercentageDurationCompleted();


		// The state attribute is recorded whether or not the state has a mapping.
		task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_STATE__",cqstate);

		// Percent complete is set only when the mapping gives a value that differs from the task's
		// current one, or the task has none: mapped 50 against current 40 sets 50, against current
		// 50 nothing changes.
		if(dpdc != null)
		{
			if(taskpdc != null)
			{
				if(dpdc.compareTo(taskpdc)!=0)
				{
					logger.info("Setting %DC for " + task.getName()+ "  to "+ dpdc);
					task.setPercentageDurationCompleted(dpdc);
				}
			}
			else
			{
				task.setPercentageDurationCompleted(dpdc);
			}
		}
	}

	private void updateRPMState(String sessionid,CQEntity cqentity, SummaryTask task, MappingDetails mapdetails) throws RemoteException, CQException, RPMCQException
	{
		// Summary tasks only get the state attribute; the percent mapping is not applied. RPM-side
		// errors are logged, while a CQ read failure is thrown.
		String cqstate = cqentity.GetFieldValue("State").GetValue();
		try
		{
			task = (SummaryTask)RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_STATE__",cqstate);
		}
        catch(RemoteException e)
        {
			logger.error("Exception in updateRPMState " + e.getMessage(),e);
        }
        catch(RPMCQException e)
		{
			logger.error("Exception in updateRPMState " + e.getMessage(),e);
		}
		catch (RPMException e)
		{
			logger.error("Exception in updateRPMState " + e.getMessage(),e);
		}
	}
	
	private boolean updateRPMStateEffortBased(String sessionid,CQEntity cqentity, Task task, MappingDetails mapdetails) throws RemoteException, CQException, RPMCQException, RPMException
	{
		String cqstate = cqentity.GetFieldValue("State").GetValue();


		Double dpdc = null;
		String pdc = (String)mapdetails.getM_StateMapping().get(cqstate);

		// Only a state mapped to exactly 100 has an effect: the state attribute is written,
		// percent complete set to 100, and true returned so the caller saves. Any other state,
		// mapped or not, leaves the task untouched and returns false.
		if(pdc != null && pdc.length() > 0 && Double.parseDouble(pdc) == 100) {
		dpdc = new Double(100.0);
		task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_STATE__",cqstate);

		logger.info("Setting %DC for " + task.getName()+ "  to "+ dpdc);
					task.setPercentageDurationCompleted(dpdc);
					return true;
		}
		return false;

	}
	
	private boolean updateCQTaskName(WorkElement task, String cqtaskname,CQEntity cqentity, MappingDetails mapdetails) 
	throws CQException
	{
		// Trimmed comparison, untrimmed write: RPM "Build " against CQ "Build" counts as equal and
		// nothing changes.
		if(!task.getName().trim().equals(cqtaskname.trim()))
		{
			// Change the field's requiredness for the current action before setting its value.
			cqentity.SetFieldRequirednessForCurrentAction(mapdetails.getM_TasknameField(), 2L);
			cqentity.SetFieldValue(mapdetails.getM_TasknameField(), task.getName());	
			logger.info("ST: Modifiying Record name in CQ :"+task.getName());
			return true;	
					
		}
		return false;
	}

	private boolean updateCQOwner(String sessionid,WorkElement task, String cqownername, MappingDetails mapdetails, CQEntity cqentity)
	throws RemoteException, RPMCQException, CQException
	{
		// The RPM side is the task's assigned resource; an empty or null one returns false with no
		// change anywhere.
		String rpmownername = RPMManager.getAssignedResource(sessionid,task);

		if(rpmownername != null && rpmownername.length() > 0)
		{
			// The assigned resource is mapped to a CQ user through the cached lookup, whose
			// failure is thrown to the caller.
			String newcqowner = IntegrationManager.getCQUserForRPMUser(sessionid,rpmownername);
			if(newcqowner != null)
			{
				// Only a different CQ user, with an owner field in the mapping, is written to CQ;
				// the task then records the RPM owner, clears the assigned-resource attribute, and
				// true is returned.
				if(!(newcqowner.equals(cqownername)))
				{
					String ofld = mapdetails.getM_OwnerField();
					if(ofld != null)
					{
						// Change the field's requiredness for the current action before setting its value.
						cqentity.SetFieldRequirednessForCurrentAction(ofld, 2L);
						cqentity.SetFieldValue(ofld,newcqowner);
						logger.info("Updating Owner in CQ. Old value: '"+cqownername+"'. New value : '"+newcqowner);
					
				try
				{
					// These attribute writes are not saved here; the caller's save stores them.
					// Their failures are only logged.
					RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_OWNER__",rpmownername);
					RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_A_RES__","");
				} 
				catch (RemoteException e1)
				{
					e1.printStackTrace();
					logger.error("Caught Exception while trying to update task with 'CQ_Owner' attribute: " + e1.getMessage());
				}
				catch (RPMCQException e1) 
				{
					e1.printStackTrace();
					logger.error("Caught Exception while trying to update task with 'CQ_Owner' attribute: " + e1.getErrMsg());
				}
				catch (RPMException e1)
				{
					e1.printStackTrace();
					logger.error("Caught Exception while trying to update task with 'CQ_Owner' attribute: " + e1.getMessage());
				}
		return true;
			}
		}
				else
					logger.info("New CQ Owner same as old CQ User. Hence no changes made in the ownername field"); 
					
    }	
				else
					logger.info("No CQ User Found for : '" + rpmownername + "'."); 
					
		
				// Reached when nothing was written to CQ: no mapped CQ user, the same user, or no
				// owner field. The assigned-resource attribute is cleared anyway; only
				// RPMException is caught here.
				try
				{
					RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_A_RES__","");
				} 
				
				catch (RPMException e) 
				{
					logger.error("Caught Exception while trying to update task with 'CQ_AssignedResource' attribute: " + e.getMessage());
				}  
	 
				}
		return false;
	}
	
	private String[] getIds(WorkElement[] tasks)
	{
		// IDs are returned in the order of tasks.
		String[] ids = new String[tasks.length];
		for(int i=0;i<ids.length;i++)
		{
			ids[i] = tasks[i].getID();
		}
		return ids;
	}
	
	private void logArray(String value, String[] s)
	{
		// A null array logs nothing.
		if(s == null)
		{
			return;
		}
		for(int i=0;i<s.length;i++)
		{
			logger.info(value + "["+i+"] : "+s[i]);
		}
	}

	private HashMap getModifyActionMap(Vector rectypes) throws RPMCQException
	{
		HashMap hmap = new HashMap();
		for(int i=0;i<rectypes.size();i++)
		{
			String rectype = (String)rectypes.elementAt(i);
			String actionname = cqManager.getModifyActionTypeName(rectype);
			// Record types without an action name are left out, so looking them up in the map
			// gives null.
			if(actionname != null && actionname.length() != 0)
				hmap.put(rectype,actionname);
		}
		return hmap;
	}

	private String getAttributeValue(WorkElement task, String attributeID)
	{
		String attributeValue = null;
		AttributeAssignment[] attassign = task.getAttributeAssignments();
		if(attassign != null)
		{
			for(int j=0;j<attassign.length;j++)
			{
				// IDs compare case-insensitively and the first match wins; null means the
				// attribute is absent or holds null.
				if(attassign[j].getAttribute().getID().compareToIgnoreCase(attributeID)==0)
				{
					attributeValue = (String)attassign[j].getValue();
					return attributeValue;
				}
			}
			return attributeValue;
		}
		else
			return attributeValue;
	}

	private boolean isModified(HashMap map,String id)
	{
		// True only for a non-empty id with a non-null mapped value.
		if(map != null && id != null && id.length() != 0)
		{
			if(map.get(id) != null)
				return true;
		}
		return false;
	}
	
	/**
	 * Copies actuals from the CQ record into the task's resource assignments in two passes: first
	 * the current values for the CQ owner's assignment, then each entry of the actuals history.
	 * Nothing is saved; callers save with the resource flag.
	 */
	public static Task updateRPMActualsWithoutSave(String sessionid, Task task, String user,
	        CQEntity cqentity)
	        throws CQException , RPMCQException
	        {
	    // These four CQ fields drive the update; empty values leave the matching RPM values alone.
	    String currEetc = cqentity.GetFieldValue("RPM_ACTUAL_ETC").GetValue();
	    String currActual = cqentity.GetFieldValue("RPM_ACTUAL_WORK_DONE").GetValue();
	    String currStartDate =cqentity.GetFieldValue("RPM_ACTUAL_START_DATE").GetValue();
	    String actuals = cqentity.GetFieldValue("RPM_ACTUALS_HISTORY").GetValue();
	    
	    
	    ResourceTaskAssignment[] rta = task.getResourceTaskAssignments();
	    
	    // The CQ owner is mapped to an RPM user name, which is matched against each assignment's
	    // resource user name.
	    String cqUserName = getRpmUserForCQUser(sessionid,user);
	    int currActualHrs = 0;
	    // The current actual must be an integer string; "7.5" would make Integer.parseInt throw.
	    if(currActual != null && currActual.length()>0)
	       currActualHrs = Integer.parseInt(currActual);
	    
        if(rta!=null)
        {
            for(int i=0;i<rta.length;i++)
            {
                if(rta[i].getResource().getUserName().equals(cqUserName))
                    {
                        // An assignment that is not yet planned ends the first pass without
                        // changes.
                        if(!isPlan(rta[i].getTaskAssignment()))
                        break;
                        
                        // Zero or negative values are never written, so CQ cannot bring RPM actual
                        // work or EETC down to zero here.
                        if(currActualHrs>0)
                        rta[i].getTaskAssignment().setActualWork(new Double(currActualHrs));
     
                        double dEetc=0.0;
                        if(currEetc != null && currEetc.length()>0)
                        {
                            try
                            {
                                dEetc = Double.parseDouble(currEetc);
                            }
                            catch(NumberFormatException e2)
                            {
                                e2.printStackTrace();
                            }
                        }
                        if(dEetc>0)
                        rta[i].getTaskAssignment().setEETCHours(new Double(dEetc));
                        
                        try
                        {
                            if(currStartDate!=null && currStartDate.length()>0)
                            {
                                Calendar stCal = Calendar.getInstance();
                                Date sDate = sd.parse(currStartDate);
                                stCal.setTime(sDate);
                                // The assignment start moves only while no actual start is
                                // recorded, and only if none is set yet or the CQ date comes
                                // earlier.
                                if(rta[i].getTaskAssignment().getActualStartDate()==null)
                                {
                                    if(rta[i].getTaskAssignment().getAssignmentStartDate()==null ||
                                    (rta[i].getTaskAssignment().getAssignmentStartDate()!=null &&
                                     sDate.before(rta[i].getTaskAssignment().getAssignmentStartDate().getTime())))
                                    {
                                        rta[i].getTaskAssignment().setAssignmentStartDate(stCal);
                                        logger.info("Setting rpm assignment start date: '"+currStartDate+"' for user '"+cqUserName+"'.");
                                    }
                                    
                                }
                               
                            }
                            
                       }
                       catch(ParseException e)
                        {
                            logger.error("Invalid date values for start and finish dates in CQ record history" + e.getMessage(),e);
                        }
                       
                        break;              
                    }
            }
        }
        // Without an actuals history the first pass is the whole result.
        if(actuals==null || actuals.length()==0)
        return task;
	    int actHrs =0;
        if(rta!=null)
        {
                // Entries are separated by '|' and their fields by ';' in the order user, start,
                // finish, EETC, actual hours; u1;<start>;<finish>;4;6 gives EETC 4 and 6 actual
                // hours for the RPM user mapped from u1. An entry with fewer than five fields
                // makes the index access throw.
                StringTokenizer tokenizer = new StringTokenizer(actuals,"|");
		        while(tokenizer.hasMoreTokens())
		        {
		            String userActual = tokenizer.nextToken();
		            logger.info("userActual : "+userActual);
		            cqUserName = null;
		            String[] tokens = userActual.split(";");
		            try
		            {
		                String userToken = tokens[0];
		                cqUserName = getRpmUserForCQUser(sessionid,userToken);
		                logger.info("CQ User Token : " + userToken +" Mapped RPM User : " + cqUserName);
		                if(cqUserName==null)
		                    continue;
		            }
		            catch(RPMCQException e1)
		            {
		                    e1.printStackTrace();
		                    logger.error(e1.getErrMsg());
		            }
		            String startDate = tokens[1];
		            String finishDate = tokens[2];
		            String eetc = tokens[3];
		            String actualHrs= tokens[4];
		            
		            logger.info("User Name: " + cqUserName + ", Start Date: " + startDate + ", Finish Date: " + finishDate + ", EETC: " + eetc + ", Actual Hours: " + actualHrs);
		            actHrs = Integer.parseInt(actualHrs);
		            
		            
		            
		            // When the mapped name equals the user argument, the record's current actual
		            // is added: history 6 plus current 3 gives 9.
		            if(cqUserName.equals(user))
				    {
				        currActualHrs = Integer.parseInt(currActual);
				        actHrs += currActualHrs;
				    }
		            
                    // Unlike the first pass, an unplanned assignment is skipped with continue and
                    // the search goes on.
                    for(int i=0;i<rta.length;i++)
                    {
                            if(rta[i].getResource().getUserName().equals(cqUserName))
                            {
                                if(!isPlan(rta[i].getTaskAssignment()))
                                continue;
                                if(actHrs>0)
                                rta[i].getTaskAssignment().setActualWork(new Double(actHrs));
                                
                                double dEetc=0.0;
                                if(eetc != null && eetc.length()>0)
                                {
                                    try
                                        {
                                            dEetc = Double.parseDouble(eetc);
                                        }
                                        catch(NumberFormatException e2)
                                        {
                                            e2.printStackTrace();
                                        }
                                }
                                if(dEetc>0)
                                 rta[i].getTaskAssignment().setEETCHours(new Double(dEetc));
                                
                                try
                                {
                                    Calendar stCal = Calendar.getInstance();
                                    Date sDate = sd.parse(startDate);
                                    stCal.setTime(sDate);
                                    if(rta[i].getTaskAssignment().getActualStartDate()==null)
                                    {
                                        if(rta[i].getTaskAssignment().getAssignmentStartDate()==null ||
                                        (rta[i].getTaskAssignment().getAssignmentStartDate()!=null &&
                                         sDate.before(rta[i].getTaskAssignment().getAssignmentStartDate().getTime())))
                                        {
                                            rta[i].getTaskAssignment().setAssignmentStartDate(stCal);
                                            logger.info("Setting rpm assignment start date: '"+startDate+"' for user '"+cqUserName+"'.");
                                        }
                                        
                                    }
                                    
                                }
                                catch(ParseException e)
                                    {
                                        logger.error("Invalid date values for start and finish dates in CQ record history" + e.getMessage(),e);
                                    }
                                break;
                                
                            }
                    }
                }//while
            }
        return task;
    }
    

    //An assignment counts as planned once it has an actual start date or a non-zero planned duration
    private static boolean isPlan(TaskAssignment t)
    {
    	// A null or 0.0 planned duration with no actual start counts as unplanned, and both passes
    	// of updateRPMActualsWithoutSave then leave that assignment alone.
    	return t.getActualStartDate() != null
    		|| (t.getPlannedDurationHours() != null && t.getPlannedDurationHours().doubleValue() != 0.0);
    }

    private void updateCQResourceActuals(String sessionid, Task task, CQEntity cqentity, String cqUserName) throws RPMCQException, CQException
    {
    	// Finds the assignment of the RPM user mapped from the CQ owner; only the first match is
    	// handled.
    	String ownerInRPM = getRpmUserForCQUser(sessionid, cqUserName);
		ResourceTaskAssignment[] rta  = task.getResourceTaskAssignments();
		if(rta == null)
			return;
		for(int i = 0; i < rta.length; i++){
			if(rta[i].getResource().getUserName().equals(ownerInRPM)){
				try{
					Calendar sDate = rta[i].getTaskAssignment().getActualStartDate();
					Calendar fDate = rta[i].getTaskAssignment().getActualFinishDate();

					if(sDate != null){
						String startD = sd.format(sDate.getTime());

						//While setting the actual start date, if the CQ Actual start date is not earlier than RPM Actual start date, then don't set the CQ Actual start date
						String cqActualStart = cqentity.GetFieldValue("RPM_ACTUAL_START_DATE").GetValue();
						Date actual = null;
						try
						{
							actual = sd.parse(cqActualStart);
						}
						catch (ParseException e1)
						{
							e1.printStackTrace();
							logger.error("Error while parsing CQ Actual Start date : " + e1.getMessage());
						}
						// The RPM start is written when CQ has none, its value does not parse, or
						// the CQ date is earlier than the RPM start.
						if (cqActualStart == null || cqActualStart.length() == 0 || actual == null || actual.before(sDate.getTime()))
						{
							cqentity.SetFieldRequirednessForCurrentAction("RPM_ACTUAL_START_DATE", 2);
							cqentity.SetFieldValue("RPM_ACTUAL_START_DATE", startD);
							logger.info("Setting record's start date : " + startD);
						}
						else
						{
							logger.info(" CQ startdate is earlier than RPM start date for the resource. Resource actuals for '" + ownerInRPM + "' ");
						}
					}

					// The RPM actual finish, when present, always overwrites CQ.
					if(fDate != null){
						String finishD = sd.format(fDate.getTime());
						cqentity.SetFieldRequirednessForCurrentAction("RPM_ACTUAL_END_DATE", 2);
						cqentity.SetFieldValue("RPM_ACTUAL_END_DATE", finishD);
						logger.info("Setting record's end date : " + finishD);
					}

					/*
					 * If CQ has no work done yet, copy the RPM actual work and eetc to CQ,
					 * otherwise copy the CQ values to RPM
					 */
					String cqWorkdone = cqentity.GetFieldValue("RPM_ACTUAL_WORK_DONE").GetValue();
					String cqEetc = cqentity.GetFieldValue("RPM_ACTUAL_ETC").GetValue();
					double dworkDone = 0;
					double dEetc = 0;
					if (cqWorkdone != null && cqWorkdone.length() > 0)
					{
						// Non-numeric CQ values throw NumberFormatException, caught by the
						// RuntimeException handler below and only logged.
						dworkDone = Double.parseDouble(cqWorkdone);
					}
					if (cqEetc != null && cqEetc.length() > 0)
					{
						dEetc = Double.parseDouble(cqEetc);
					}
					// CQ without work done receives RPM's actual work and EETC, but only if the
					// assignment has an EETC value; otherwise the CQ values overwrite RPM and the
					// task is saved at once with the resource flag.
					if (dworkDone == 0)
					{
						if(rta[i].getTaskAssignment().getEETCHours() != null){
							cqentity.SetFieldRequirednessForCurrentAction("RPM_ACTUAL_WORK_DONE", 2);
							cqentity.SetFieldValue("RPM_ACTUAL_WORK_DONE", ""+rta[i].getTaskAssignment().getActualWork().intValue());
							logger.info("Setting record's actual : " + rta[i].getTaskAssignment().getActualWork().intValue());


							cqentity.SetFieldRequirednessForCurrentAction("RPM_ACTUAL_ETC", 2);
							cqentity.SetFieldValue("RPM_ACTUAL_ETC", ""+rta[i].getTaskAssignment().getEETCHours().intValue());
							logger.info("Setting record's eetc : " + rta[i].getTaskAssignment().getEETCHours().intValue());
						}
						break;
					}
					//Save the actual and eetc from CQ to RPM
					else
					{
						rta[i].getTaskAssignment().setActualWork(new Double(dworkDone));
						rta[i].getTaskAssignment().setEETCHours(new Double(dEetc));
						try
						{
							RPMManager.saveTask(sessionid, task, false, false, true, false, false);
						}
						catch (RPMException e1)
						{
							e1.printStackTrace();
							logger.error("Error while setting the Actuals for resource '" + ownerInRPM + "' for task '" + task.getName() + "' : " + e1.getRpmMessage() );
							// A failed save is the one case thrown to the caller.
							throw new RPMCQException("Error while setting the Actuals for resource '" + ownerInRPM + "' for task '" + task.getName() + "' : " + e1.getRpmMessage());
						}
						catch (RemoteException e1)
						{
							e1.printStackTrace();
							logger.error("Error while setting the Actuals for resource '" + ownerInRPM + "' for task '" + task.getName() + "' : " + e1.getMessage() );
							throw new RPMCQException("Error while setting the Actuals for resource '" + ownerInRPM + "' for task '" + task.getName() + "' : " + e1.getMessage());
						}
					}
				}
				catch(RuntimeException e){
					logger.error("Exception while updating CQ resource actuals" + e.getMessage(), e);
				}
				break;
			}
		}
    }

//	For converting scheduled Synchronization value
//	from String value to int value, returns the number of hours
//	If any unknown value is set, the returns 0
	private int getScheduledSynchDur(String scheduledSynchValue)
	{
		// Matching is exact and case-sensitive: "1 day" gives 24, while "1 Day" or "4 hours" give
		// 0.
		if ("1 hour".equals(scheduledSynchValue))
		{
			return 1;
		}
		else if ("2 hours".equals(scheduledSynchValue))
		{
			return 2;
		}
		else if ("3 hours".equals(scheduledSynchValue))
		{
			return 3;
		}
		else if ("1 day".equals(scheduledSynchValue))
		{
			return 24;
		}
		else if ("2 days".equals(scheduledSynchValue))
		{
			return 48;
		}
		else
		{
			return 0;
		}
	}

	//Synchronizes every project whose scheduled synchronization interval has elapsed
	public void runScheduleSynchronizer(HashMap schedulerProperties)
	{
		String sessionID = null;
		String[] projectIds = null;
		String errMessage = "";

		// Logon name for the super-user session the scheduler works under; it is also passed to
		// sendNotification.
		String superUserLogonName = "administrator";
		logger.info("SCHEDULE SYNCHRONIZER: " +"Scheduled Synchronizer Started at" +
			Calendar.getInstance().getTime().toString());

		try
		{
			//Only the first time we init CQ
			if (!(IntegrationManager.bInit))
			{
				this.initCQForScheduler(schedulerProperties);
			}

			String dsn = Config.DSN_PROPERTY;

            // A failure to log in or to list projects ends the whole run through the outer
            // catches; per-project failures are contained below.
            sessionID = RPMManager.getSessionIdForSuperUser(superUserLogonName,dsn);
            logger.info("SCHEDULE SYNCHRONIZER: " + "logged in using session ID : " + sessionID);


			//Fetch the ProjectID by calling the cqManager method
			projectIds = this.cqManager.getAllRPMProjectIds();



			//Now call the rpmmanager to get the Project and check the attributes of the same
			logger.info("Number of Projects : " + projectIds.length);
			// The stored last-sync value is parsed with Config.DATE_FORMAT, not with sd.
			SimpleDateFormat dateFormat = new SimpleDateFormat(Config.DATE_FORMAT);

			GenericProject project = null;
			//Now iterate though the project for synchronizing each project by checking the
			// attribute RPM_CQ_WBS_CUSTOM_FIELD_SCHEDULE
			if(projectIds!=null)
			{

				for(int i=0;i<projectIds.length;i++)
				{
					project = null;

					//Getting the project may fail; catch the exception here and continue with other projects
					try
					{
						project = RPMManager.getRPMProjectifExists(sessionID, projectIds[i]);
					}
					catch (RPMException e)
					{
						logger.error("RPMException thrown by getRPMProjectifExists()" + e.getMessage());
					}
					catch (Exception ex)
					{
						logger.error("Exception thrown by getRPMProjectifExists()" + ex.getMessage());
					}

					if(project == null)
					{
						logger.info("SCHEDULE SYNCHRONIZER: "+"RPM Project with project id "+projectIds[i] +"does not exist");
					}
					else
					{
						String scheduledSynchValue = null;
						int scheduledSynchDur_Project = 0;
						String comments = "";
						String projectName = project.getName();
						boolean projSynchronized = false;

						scheduledSynchValue = RPMManager.getScheduledSynchValue(sessionID, projectIds[i]);

						// A project is synchronized only when its schedule value is set, not
						// Disabled, and one of the known intervals.
						if (scheduledSynchValue == null || scheduledSynchValue.length() == 0)
						{
							String msg = "Project: " + projectName + " is not assigned any value for the Custom Field " +
							  "RPM_CQ_WBS_CUSTOM_FIELD_SCHEDULE" + "So not synchronizing this project";
							logger.info("SCHEDULE SYNCHRONIZER: "+msg);
						}
						else
						{
							if ("Disabled".equals(scheduledSynchValue))
							{
								String msg =  "Scheduled Synchronization for this project: " + projectName +
								" is disabled. So Synchronization not done";
								logger.info("SCHEDULE SYNCHRONIZER: "+msg);
							}
							else
							{
								scheduledSynchDur_Project = getScheduledSynchDur(scheduledSynchValue);
								if (scheduledSynchDur_Project == 0)
								{
									String msg =  "Project: " + projectName + " is assigned some wrong value for the Custom Field "
									+ "RPM_CQ_WBS_CUSTOM_FIELD_SCHEDULE" + "So not synchronizing this project";
									logger.error("SCHEDULE SYNCHRONIZER: "+msg);
								}
								else
								{
								//now we are ready for synchronize but before that we check last_synchronized_date
									//Get the LastSynchDate value
									try
									{
									String lastSynchDateValue = RPMManager.getLastSyncDate(sessionID, projectIds[i]);
									// A project with no last sync date is synchronized right away.
									if (lastSynchDateValue == null || lastSynchDateValue.length() == 0)
									{
										logger.info("SCHEDULE SYNCHRONIZER: "+"Last Synchronization Date for he project: " + projectName
											+ " is null." + "But Considered for Synchronizing");

										comments = comments + runSynchronize(sessionID, project);
										projSynchronized = true;
									}
									else
									{
										Date lastSynchDate = dateFormat.parse(lastSynchDateValue);
							    		Calendar lastSynchCal = Calendar.getInstance();
							    		lastSynchCal.setTime(lastSynchDate);

										logger.info("SCHEDULE SYNCHRONIZER: Project: " + project.getName() +
												" was last Synchronized on " + lastSynchDate.toString());


									    //get the last sync Time of the project and add the scheduledSynch_Duration
										//take it as the datetime say, T1
										lastSynchCal.add(Calendar.HOUR,scheduledSynchDur_Project);
										// Example: last sync at 10:00 with "2 hours" gives a next
										// sync at 12:00; a database time of 12:05 is after it, so
										// the project syncs, while 11:55 leaves it for a later
										// run.
										Date nextSynchDate = lastSynchCal.getTime();

										logger.info("SCHEDULE SYNCHRONIZER: " +
												"The next Synch date for the project: " + projectName + " is "
												+ nextSynchDate.toString());
									//get the database time from RPMManager say datetime T2
										Calendar cal = RPMManager.getDatabaseTimestamp(sessionID);
										Date schStartDate = null;
										// The database clock, not the local one, is compared; a
										// missing timestamp aborts only this project through the
										// catch below.
										if(cal == null)
										{
									    	RPMCQException rpmcqEx = new RPMCQException("Failed to get DB TimeStamp during Scheduled Synchronization");
											throw rpmcqEx;
									    }
									       schStartDate = cal.getTime();

										   logger.info("SCHEDULE SYNCHRONIZER: " +
												"Scheduler start time for the project: " + projectName + " is "
												+ schStartDate.toString());
									//If T2 >T1 then the project is considered for Sync. If not
									//ignore.
										if(schStartDate.after(nextSynchDate))
										{
										//Synchronize the projects by calling the private method
											comments = comments + runSynchronize(sessionID,project);
											projSynchronized = true;
										}
										else
										{
											logger.info("SCHEDULE SYNCHRONIZER: The project: " + projectName +
													" does not fall in this interval. So not Synchronized.");
										}
									}
									}
									catch (Exception e)
									{
										logger.error("SCHEDULE SYNCHRONIZER: Error while synchronizing the project: " + projectName, e);
										errMessage = errMessage + e.getMessage();
									}
								}
							}
						}
						// Each synchronized project gets its own notification with its comments,
						// and the notification's returned text is appended to errMessage.
						if (projSynchronized)
						{
							errMessage = errMessage + comments;

							//Notification is sent here for each project
							String notificationName = "Scheduled Synchronization";
							String subject = "Messages during Scheduled Synchronization";
							logger.info("SCHEDULE SYNCHRONIZER: " +"Message for Synchronizing the project **" + projectName
						    	+ "** is : " + comments);
							errMessage = errMessage + RPMManager.sendNotification
							(sessionID, notificationName, subject, superUserLogonName, projectName, comments);
						}
					}
				}
			}
		}
		catch (RPMException e)
		{
			errMessage = errMessage + e.getMessage();
		}
		catch (RemoteException e)
		{
			errMessage = errMessage + e.getMessage();
		}
		catch (RPMCQException e)
		{
			errMessage = errMessage + e.getMessage();
		}
		catch (Exception e)
		{
			errMessage = errMessage + e.getMessage();
		}

		// The scheduler never throws; everything collected is only logged.
		if(errMessage.length()>0)
		{
			logger.error("SCHEDULE SYNCHRONIZER: " +
						"Message during the Scheduled Synchronization is : " + errMessage);
		}
		logger.info("SCHEDULE SYNCHRONIZER: " +"Scheduled Synchronizer ends at " +
						Calendar.getInstance().getTime().toString());

	}

	private String runSynchronize(String sessionID, GenericProject project)
	throws RPMCQException, RPMException, RemoteException
	{
		String precedenceValue;
		String comments = "";
		String projectId = project.getID();
		String projectName = project.getName();

		logger.info("SCHEDULE SYNCHRONIZER: Synchronizing tasks of the project: " + projectName);

		//Check whether the project is Project or Proposal and then pass this to synchronizeR
		boolean isProposal = project instanceof Proposal;
		String mappingProfile = RPMManager.getMappingProfileValue(sessionID, projectId);
		precedenceValue  = RPMManager.getPrecedenceValue(sessionID, projectId);
		Boolean rpmPrecedence = null;
		//rpmPrecedence will be null, but that will be identified that by the calling method.
		if((precedenceValue == null) || (precedenceValue.length() == 0))
		{
			logger.info("SCHEDULE SYNCHRONIZER: " +"Precedence value has not been set. Taking Default : 'Ask During Synchronization'");
		}
		else
		{
			// Only these two exact strings set a precedence; anything else leaves it null, and
			// synchronizeWorkElements then stops at the first record changed on both sides.
			if (precedenceValue.equals("RPM take precedence"))
			{
				rpmPrecedence = new Boolean(true);
			}
			else if (precedenceValue.equals("ClearQuest take precedence"))
			{
				rpmPrecedence = new Boolean(false);
			}
		}

		// Scope elements first, then work elements, then the last sync date; each step's message
		// is appended.
		comments = comments + updateProjectScopeElements(sessionID, projectId, mappingProfile);
		comments = comments + synchronizeR(sessionID, projectId, mappingProfile, rpmPrecedence, isProposal);
		comments = comments + setLastSynchDate(sessionID, projectId);

		if(comments.length()==0)
		{
			comments = comments + "Synchronizing of the project - " + projectName + "is done sucessfully";
			logger.info("SCHEDULE SYNCHRONIZER: "+comments);
		}

		return comments;
	}

    public String[] getCQWebInfo(String[] keyNames) throws RPMCQException
    {
		logger.info("getCQWebInfo : Begin");

		 if (!bInit)
		 {
		 	initCQ();
		 }

		// Anything but exactly two keyNames is rejected.
		if ((keyNames == null) || (keyNames.length == 0) || (keyNames.length != 2))
		{
			throw new RPMCQException("Error in getCQWebInfo : Invalid parameters");
		}
		else
		{
			String values[] = null;
			ArrayList cqInfo = new ArrayList();
			// The result has eleven entries in this fixed order; the last two repeat the database
			// set and database names, URL-encoded by encodeSpecialCharacters.
			cqInfo.add(Config.getProperty(Config.CQWEB_URL));
			cqInfo.add(Config.getProperty(Config.CQDBSET_PROPERTY));
			cqInfo.add(Config.getProperty(Config.CQDATABASE_PROPERTY));
			cqInfo.add(Config.getProperty(Config.CQUSER_PROPERTY));
			cqInfo.add(Config.getProperty(Config.CQPASSWORD_PROPERTY));
			cqInfo.add(Config.DSN_PROPERTY);
			cqInfo.add(Config.getProperty(Config.CQDOC_URL_NAME));
			cqInfo.add(Config.getProperty(Config.RPMCQ_SYNCHRONIZING_SCHEDULER_AUTOSTART));
			cqInfo.add(Config.getProperty(Config.RPMCQ_SYNCHRONIZING_SCHEDULER_INTERVAL));
			cqInfo.add(encodeSpecialCharacters(Config.getProperty(Config.CQDBSET_PROPERTY)));
			cqInfo.add(encodeSpecialCharacters(Config.getProperty(Config.CQDATABASE_PROPERTY)));

			String type[] = new String[1];
			// toArray allocates a new array of the list's size because the one-element array is
			// too small; it only supplies the element type.
			values = (String[])cqInfo.toArray(type);
			return values;
		}
    }

    //Collects the exported CQ records of every record type in the mapping profile
    public String syncExportedTaskInfo(String sessionId, String projectId, MappingProfile mappingProfile)
    throws RPMCQException
    {
    	String errMsg = "";
    	if (!bInit)
    	{
    		initCQ();
    	}
    	Vector rectypes = mappingProfile.getRecordTypes();
    	for (int i = 0; i < rectypes.size(); i++)
    	{
    		// Messages from every record type are concatenated; checkCancelledExports then runs,
    		// and only the export messages are returned.
    		errMsg = errMsg + cqManager.getExportedCQRecords(sessionId, projectId, (String) rectypes.elementAt(i));
    	}
    	checkCancelledExports(sessionId, projectId);
    	return errMsg;
    }
		
	/**
	 * Method checkCancelledExports.
	 * Checks for Cancelled CQ Exports and syncs up RPM
	 * @param sessionId
	 * @param projectId
	 * @throws RPMCQException
	 * This method checks CQ for deleted records and clears the isExported and recordType 
	 * attributes of tasks
	 */
	public String checkCancelledExports(String sessionId, String projectId)throws RPMCQException
	{
		String errMsg=null;		
		Task[] tasks = null;
		
		//INITIAL CHECK
		if(!bInit)
		{
			initCQ();
		}
		
		try{
    		   tasks = RPMManager.getRPMTask(sessionId, projectId);
		   }
  	   catch( Exception e3){
    		 logger.error("checkCancelledExports: Inside Exception");
    		   // RPM and remote failures are thrown; any other exception is only logged, leaving
    		   // tasks null so no task is checked.
    		   if(e3 instanceof RPMException)
    		   {
    		   	errMsg = errMsg + "RPMWebServiceException  Message : "+ ((RPMException)e3).getRpmMessage()+"\n";
    		   	logger.error(errMsg, e3);
    		   	throw new RPMCQException("Error while retrieving Tasks from RPM Web Services :" + ((RPMException)e3).getRpmMessage());
    		   }  			
    		   else if(e3 instanceof RemoteException)
    		   {
    		   	throw new RPMCQException("Error while retrieving Tasks from RPM Web Services :" + e3.getMessage());
    		   }			
    	 }
		
		String taskId = null;
		String isExported = null;
		String recordType = null;
		
		if(tasks!=null)
		{
			logger.info("checkCancelledExports: No of tasks under proposal is - " +tasks.length);
			for(int i = 0; i<tasks.length;i++)
			{
				taskId = tasks[i].getID();
				logger.info("checkCancelledExports : task["+i+"]" +" is - " +taskId);				
				AttributeAssignment[] asgnmts = tasks[i].getAttributeAssignments();
				if(asgnmts!=null)
				{
					for(int j = 0; j<asgnmts.length; j++)
					{
						// The export flag and record type come from the task's RPM CQ attributes.
						if(asgnmts[j].getAttribute().getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_EXPORT_"))
						{
							isExported = (String)asgnmts[j].getValue();
							logger.info("checkCancelledExports : isExported is - " +isExported);
						}
						if(asgnmts[j].getAttribute().getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_RECTYPE"))
						{
							recordType = (String)asgnmts[j].getValue();
						}
					}	
					
					// Only tasks flagged exported are checked; when CQ holds no record for the
					// task, both attributes are cleared so the task no longer counts as exported.
					if(isExported!=null && isExported.equals("true"))
					{
						logger.info("checkCancelledExports : IsExported TRUE. Check to Clear the attributes");
						int count = cqManager.getCQCountForExportedTask(projectId, recordType, taskId);
						if(count==0)
						{
							logger.info("checkCancelledExports : Count 0 hence clear the attributes in RPM");
							try {
								RPMManager.updateTaskAttribute(sessionId, taskId,"RPM_CQ_WBS_ATTR_VALUE_CQ_RECTYPE","");
								RPMManager.updateTaskAttribute(sessionId, taskId,"RPM_CQ_WBS_ATTR_VALUE_CQ_EXPORT_","");
							}catch (RPMException e1)
							{
								logger.error("Error while updating task attributes.", e1);
								errMsg = errMsg + "Error while updating task attributes. Exception :" + e1.getRpmMessage()+"\n";
							}catch(RemoteException e1)
							{
								logger.error("Error while updating task attributes.", e1);
								errMsg = errMsg + "Error while updating task attributes. Exception :" + e1.getMessage()+"\n";
							}catch (RPMCQException e)
							{
								logger.error("Error while updating task attributes.", e);
								// An RPMCQException replaces the collected text rather than adding
								// to it.
								errMsg = e.getErrMsg();
							}
							logger.info("checkCancelledExports: After clearing isExported and recordType");
						}
					}
				}
				
			}
		}
		return errMsg;
	}
	
	/**
	 * Method getMandatoryFields.
	 * Gets the list of mandatory fields corresponding to passed in arguments
	 * @param sessionId String
	 * @param recordType String
	 * @param actionList String []
	 * @param futureUse String []
	 * @return String []
	 * @throws RPMCQException
	 * Returns the Mandatory Fields 
	 */
	
	public String[] getMandatoryFields(String sessionId, String recordType,String[] actionList, String[] futureUse)throws RPMCQException
	{
		
		if(!bInit)
		{
			initCQ();
		}
		
		try {
			// Delegates to CQManager; the error is logged and rethrown unchanged.
			return cqManager.getMandatoryFields(recordType, actionList, futureUse);
		}catch(RPMCQException e)
		{
			logger.error("Error while creating new CQ Record.", e);
			throw e;
		}
					  		  
	}	
	

	
	/**
	 * Method createNewCQRecord. 
	 * This method is used for Create New CQ from a Task within RPM and populates values in the created CQ Record.
	 * @param sessionId String
	 * @param projectId String
	 * @param parentId String
	 * @param taskId String
	 * @param mappingProfile String
	 * @param recordType String
	 * @param CQFieldName String []
	 * @param CQFieldValues String []
	 * @param futureUse String []
	 * @return String []
	 * @throws RPMCQException
	 * signature< cq id, cq dbid, cq state, cq owner, recordtype, assigned resource>
	 * 
	 * Create a new CQ Record and populates values passed in the map profile. 
	 */
	public String[] createNewCQRecord(String sessionId, String projectId, String parentId, String taskId, String mappingProfile,String recordType, String[] CQFieldName, String[] CQFieldValues, String[] futureUse)throws RPMCQException 
    {			
		if(!bInit)
		{
			initCQ();
		}
		String[] attributes = null;		
		String[] returnValue = null;
		try {
			logger.info("createNewCQRecord: Before creating a new CQ record");
			// CQManager creates the record and returns its values in the order given in the
			// signature above: id, dbid, state, owner, record type, assigned resource.
			attributes = cqManager.createNewCQRecord(projectId, parentId, taskId, mappingProfile,recordType, CQFieldName,CQFieldValues,futureUse);
			logger.info("createNewCQRecord: After creating a new CQ record");
		}catch(RPMCQException e)
		{
			logger.error("Error while creating new CQ Record.", e);
			throw  e;		
		}
		
		// Only the new CQ id is returned to the caller; the full list is logged.
		if(attributes.length != 0){
			returnValue = new String[1];		// new length is 1
			returnValue[0] = attributes[0];
			
			for(int i = 0; i < attributes.length ; i++){
				logger.info("createNewCQRecord:" +"Attributes " + attributes[i]);
			}
		
		}
		
		logger.info("createNewCQRecord: Before populating Values in RPM");	
				try {
			/**
			 * Update Tasks with the new CQLinks
			 */			
					RPMManager.updateTaskAttribute(sessionId, taskId,"RPM_CQ_WBS_ATTR_VALUE_CQ_ID_____",attributes[0]);
					logger.info("createNewCQRecord : CQ ID updated");
					RPMManager.updateTaskAttribute(sessionId, taskId,"RPM_CQ_WBS_ATTR_VALUE_CQ_DBID___",attributes[1]);
					logger.info("createNewCQRecord : CQ DBID updated");					
					RPMManager.updateTaskAttribute(sessionId, taskId,"RPM_CQ_WBS_ATTR_VALUE_CQ_STATE__",attributes[2]);
					logger.info("createNewCQRecord : CQ STATE updated");
					RPMManager.updateTaskAttribute(sessionId, taskId,"RPM_CQ_WBS_ATTR_VALUE_CQ_OWNER__",attributes[3]);
					logger.info("createNewCQRecord : CQ OWNER updated");
					RPMManager.updateTaskAttribute(sessionId, taskId,"RPM_CQ_WBS_ATTR_VALUE_CQ_RECTYPE",attributes[4]);					
					logger.info("createNewCQRecord : CQ RECORDTYPE updated");
					RPMManager.updateTaskAttribute(sessionId, taskId,"RPM_CQ_WBS_ATTR_VALUE_CQ_A_RES__",attributes[5]);
					logger.info("createNewCQRecord : CQ ASSGND RES updated");
		
				}catch (RPMException e1)
				{
					logger.error("Error while updating task attributes.", e1);
					throw new RPMCQException("Error while updating task attributes. Exception :" + e1.getRpmMessage());
				}catch(RemoteException e1)
				{
					logger.error("Error while updating task attributes.", e1);
					throw new RPMCQException("Error while updating task attributes. Exception :" + e1.getMessage());
				}catch (RPMCQException e1)
				{
					logger.error("Error while updating task attributes.", e1);
					throw new RPMCQException("Error while updating task attributes. Exception :" + e1.getMessage());
				}
			
			logger.info("createNewCQRecord: After populating Values in RPM");
		return returnValue;		
	}
	
	/**
	 * Method updateTaskAttributes .
	 * updates the task attributes
	 * @param sessionId
	 * @param projectId
	 * @param taskId
	 * @param CQId
	 * @param recordType
	 * @throws RPMCQException
	 * This method sets the record type and export status RPM CQ attributes of the task
	 */
	public String updateTaskAttributes(String sessionId, String projectId, String taskId, String CQId, String recordType) throws RPMCQException
    {
		
		logger.info("updateTaskAttributes=> projectId: " + projectId+ " taskId :" + taskId+ " recordType : " + recordType);
		Task task = null;
		String errorMessage="";
		/**
		 * Get task WBS using ids passed
		 */
		
		try {
			 task = (Task)RPMManager.getWorkElement(sessionId, taskId, false, true,false);
			
			}catch(RPMException e1)
			{
				logger.error("Error while getting task.", e1);
				errorMessage = errorMessage + "Error while getting task. Exception :" + e1.getRpmMessage()+"\n";
			}catch(RemoteException e1)
			{
				logger.error("Error while getting task.", e1);
				errorMessage = errorMessage + "Error while getting task. Exception :" + e1.getMessage()+"\n";
			}
			
			try {
				
				logger.info("updateTaskAttributes: Before calling RPMManager.updateTaskAttributeWithoutSave");
				// Marks the task exported under the given record type; both writes change the task
				// object and are stored together by saveTaskBrokenLinks.
				task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionId, task, "RPM_CQ_WBS_ATTR_VALUE_CQ_RECTYPE",recordType);
				task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionId, task, "RPM_CQ_WBS_ATTR_VALUE_CQ_EXPORT_","true");
				logger.info("updateTaskAttributes: After calling RPMManager.updateTaskAttributeWithoutSave");
												
				RPMManager.saveTaskBrokenLinks(sessionId, task, null, true);
				
				logger.info("updateTaskAttributes: After saving task attributes");
				
				}catch (RPMException e1)
				{
					logger.error("Error while updating task attributes.", e1);
					errorMessage = errorMessage + "Error while updating task attributes. Exception :" + e1.getRpmMessage()+"\n";
				}catch(RemoteException e1)
				{
					logger.error("Error while updating task attributes.", e1);
					errorMessage = errorMessage + "Error while updating task attributes. Exception :" + e1.getMessage()+"\n";
				}catch (RPMCQException e)
				{
					logger.error("Error while updating task attributes.", e);
					// An RPMCQException replaces earlier messages.
					errorMessage = e.getErrMsg();
				}
			// Any message makes the method throw, so a normal return always gives an empty string.
			if(errorMessage!=null && errorMessage.length() > 0)
			{
				logger.error("updateTaskAttributes: Error message is :" + errorMessage);
				throw new RPMCQException("Errors while updating task attributes in RPM : \n" +errorMessage);
			}						
		return errorMessage;
	}
	
	/**
	 *  This function is used to create Risk Scope Elements and perform additional action of importing CQ Record
	 *  and updating the description of the Scope Element.
	 * 
	 * @param sessionId
	 * @param projectId
	 * @param parentId
	 * @param parentType
	 * @param scopeElementNames
	 * @param cqResourceNames
	 * @param CQDBIds
	 * @param CQIds
	 * @param states
	 * @param cqRecordType
	 * @param mapName
	 * @return String Array
	 */	
	public String[] createRisk(String sessionId, String projectId, String parentId, int parentType, String[] scopeElementNames, String[] cqResourceNames, String[] CQDBIds, String[] CQIds, String[] states,String cqRecordType,String mapName)
	{
		// Passes the fixed scope element type code used for risks.
		return createScopeElements(sessionId,projectId,parentId,parentType,5,scopeElementNames,cqResourceNames,CQDBIds,CQIds,states,cqRecordType,mapName);
	}	
	
	/**
	 *  This function is used to create Defect Scope Elements and perform additional action of importing CQ Record
	 *  and updating the description of the Scope Element.
	 * 
	 * @param sessionId
	 * @param projectId
	 * @param parentId
	 * @param parentType
	 * @param scopeElementNames
	 * @param cqResourceNames
	 * @param CQDBIds
	 * @param CQIds
	 * @param states
	 * @param cqRecordType
	 * @param mapName
	 * @return String Array
	 */
	public String[] createDefect(String sessionId, String projectId, String parentId, int parentType, String[] scopeElementNames, String[] cqResourceNames, String[] CQDBIds, String[] CQIds, String[] states,String cqRecordType,String mapName)
	{
		// Passes the fixed scope element type code used for defects.
		return createScopeElements(sessionId,projectId,parentId,parentType,226,scopeElementNames,cqResourceNames,CQDBIds,CQIds,states,cqRecordType,mapName);
	}
	
	/**
	 *  This function is used to create CR Scope Elements and perform additional action of importing CQ Record
	 *  and updating the description of the Scope Element.
	 * 
	 * @param sessionId
	 * @param projectId
	 * @param parentId
	 * @param parentType
	 * @param scopeElementNames
	 * @param cqResourceNames
	 * @param CQDBIds
	 * @param CQIds
	 * @param states
	 * @param cqRecordType
	 * @param mapName
	 * @return String Array
	 */
	public String[] createChangeRequest(String sessionId, String projectId, String parentId, int parentType, String[] scopeElementNames, String[] cqResourceNames, String[] CQDBIds, String[] CQIds, String[] states,String cqRecordType,String mapName)
	{
		// Passes the fixed scope element type code used for change requests.
		return createScopeElements(sessionId,projectId,parentId,parentType,4,scopeElementNames,cqResourceNames,CQDBIds,CQIds,states,cqRecordType,mapName);
	}
	
	/**
	 *  This function is used to create Service Request Scope Elements and perform additional action of importing CQ Record
	 *  and updating the description of the Scope Element.
	 * 
	 * @param sessionId
	 * @param projectId
	 * @param parentId
	 * @param parentType
	 * @param scopeElementNames
	 * @param cqResourceNames
	 * @param CQDBIds
	 * @param CQIds
	 * @param states
	 * @param cqRecordType
	 * @param mapName
	 * @return String Array
	 */
	public String[] createServiceRequest(String sessionId, String projectId, String parentId, int parentType, String[] scopeElementNames, String[] cqResourceNames, String[] CQDBIds, String[] CQIds, String[] states,String cqRecordType,String mapName)
	{
		// Passes the fixed scope element type code used for service requests.
		return createScopeElements(sessionId,projectId,parentId,parentType,227,scopeElementNames,cqResourceNames,CQDBIds,CQIds,states,cqRecordType,mapName);
	}
	
	/**
	 *  This function is used to create Requirement Scope Elements and perform additional action of importing CQ Record
	 *  and updating the description of the Scope Element.
	 * 
	 * @param sessionId
	 * @param projectId
	 * @param parentId
	 * @param parentType
	 * @param scopeElementNames
	 * @param cqResourceNames
	 * @param CQDBIds
	 * @param CQIds
	 * @param states
	 * @param cqRecordType
	 * @param mapName
	 * @return String Array
	 */
	public String[] createRequirement(String sessionId, String projectId, String parentId, int parentType, String[] scopeElementNames, String[] cqResourceNames, String[] CQDBIds, String[] CQIds, String[] states,String cqRecordType,String mapName)
	{
		// Passes the fixed scope element type code used for requirements.
		return createScopeElements(sessionId,projectId,parentId,parentType,213,scopeElementNames,cqResourceNames,CQDBIds,CQIds,states,cqRecordType,mapName);
	}		
		/**
		 *  This function is used to create Issue Scope Elements and perform additional action of importing CQ Record
		 *  and updating the description of the Scope Element.
		 * 
		 * @param sessionId
		 * @param projectId
		 * @param parentId
		 * @param parentType
		 * @param scopeElementNames
		 * @param cqResourceNames
		 * @param CQDBIds
		 * @param CQIds
		 * @param states
		 * @param cqRecordType
		 * @param mapName
		 * @return String Array
		 */
		public String[] createIssue(String sessionId, String projectId, String parentId, int parentType, String[] scopeElementNames, String[] cqResourceNames, String[] CQDBIds, String[] CQIds, String[] states,String cqRecordType,String mapName)
		{
			// Passes the fixed scope element type code used for issues.
			return createScopeElements(sessionId,projectId,parentId,parentType,6,scopeElementNames,cqResourceNames,CQDBIds,CQIds,states,cqRecordType,mapName);
		}			
		
		/**
		 * This function is used to create Action Scope Elements and perform additional action of importing CQ Record
		 * and updating the description of the Scope Element.
		 * 
		 * @param sessionId
		 * @param projectId
		 * @param parentId
		 * @param parentType
		 * @param scopeElementNames
		 * @param cqResourceNames
		 * @param CQDBIds
		 * @param CQIds
		 * @param states
		 * @param cqRecordType
		 * @param mapName
		 * @return String Array
		 */
		public String[] createAction(String sessionId, String projectId, String parentId, int parentType, String[] scopeElementNames, String[] cqResourceNames, String[] CQDBIds, String[] CQIds, String[] states,String cqRecordType,String mapName)
		{
			// Passes the fixed scope element type code used for actions.
			return createScopeElements(sessionId,projectId,parentId,parentType,257,scopeElementNames,cqResourceNames,CQDBIds,CQIds,states,cqRecordType,mapName);
		}
		
	/**
	 * This function is used to create Scope Elements and perform additional action of importing CQ Record
	 * and updating the description of the Scope Element.
	 * 
	 * @param sessionId
	 * @param projectId
	 * @param parentId
	 * @param parentType
	 * @param ScopeElementType
	 * @param scopeElementNames
	 * @param cqResourceNames
	 * @param CQDBIds
	 * @param CQIds
	 * @param states
	 * @param recordType
	 * @param mapName
	 * @return String Array
	 */
	public String[] createScopeElements(String sessionId, String projectId, String parentId, int parentType,
											int ScopeElementType, String[] scopeElementNames, String[] cqResourceNames, 
											String[] CQDBIds, String[] CQIds, String[] states,String recordType,String mapName)
	{		
		// The result is always a one-element array: this success text, or an error text that
		// replaces it; nothing is thrown to the caller.
		String[] returnMessage = new String[]{"Successfully Imported ClearQuest Records as "+RPMManager.getScopeTypeStringName(ScopeElementType,true)};		
		try
		{
			/**
			 * Check validity of arguments passed.
			 */ 
			if(CQIds == null || CQIds.length <= 0
				|| scopeElementNames == null || scopeElementNames.length != CQIds.length
				|| cqResourceNames == null || cqResourceNames.length != CQIds.length
				|| CQDBIds == null || CQDBIds.length != CQIds.length
				|| states == null || states.length != CQIds.length)
			{
				throw new RPMCQException("Illegal parameters for Import");
			}
			
			/*
			 * Remove duplicate CQ Records so that the same record is not
			 * created multiple times.
			 */
			HashSet ids = new HashSet();
			// Duplicates are dropped, keeping the first occurrence and its parallel values: ids A,
			// B, A give A, B with names and states from positions 0 and 1.
			for(int i = 0; i < CQIds.length; i++)
			{
				ids.add(CQIds[i]);				
			}
			/*
			 * If size of HashSet is same as the length of array then it
			 * implies that there are no duplicate IDs, No need to create
			 * smaller arrays as needed below.
			 */
			if(ids.size() != CQIds.length)
			{
				logger.error("Same CQ Records selected multiple times.");
				String[] nCQIDs = new String[ids.size()];
				String[] nTaskNames = new String[ids.size()];
				String[] nResourceNames = new String[ids.size()];
				String[] nCQDBIDs = new String[ids.size()];
				String[] nStates = new String[ids.size()];
				int j = 0;
				for(int i = 0; i < CQIds.length; i++)
				{
					if(ids.remove(CQIds[i]))
					{
						nCQIDs[j] = CQIds[i];
						nTaskNames[j] = scopeElementNames[i];
						nResourceNames[j] = cqResourceNames[i];
						nCQDBIDs[j] = CQDBIds[i];
						nStates[j] = states[i];
						j++;
					}
				}				
				CQIds = nCQIDs;
				scopeElementNames = nTaskNames;
				cqResourceNames = nResourceNames;
				CQDBIds = nCQDBIDs;
				states = nStates;				
			}
						
			/**
			 * Check whether initialization has happened earlier. Otherwise do it 
			 * This initialization will help in importing records in next step.
			 */
			if(!bInit) initCQ();			
			
			/**
			 * For each of the CQ id passed create a corresponding Scope Element.
			 */			
			AbstractScope[] scopeElements = RPMManager.createScopeElements(sessionId,projectId, parentId,parentType,scopeElementNames, ScopeElementType,cqResourceNames, CQDBIds, CQIds,states,recordType);
									
			// A null result from RPM replaces the message but is not thrown; with elements
			// created, importFromCQ fills them from the CQ records.
			if(scopeElements == null)
			{
				returnMessage[0] = "Failed To Create Scope Elements of Type '"+RPMManager.getScopeTypeStringName(ScopeElementType,true) + "'";
				logger.error(returnMessage[0]);
			}
			else
			{
				/**
				 * Import the CQ records such that the descriptions
				 * get updated to the newly created scope elements.
				 */
				scopeElements = cqManager.importFromCQ(sessionId,projectId,scopeElements,ScopeElementType,CQDBIds,CQIds,recordType,mapName,parentId);
			}
		}
		catch(RPMException rpmEx)
		{
			returnMessage[0] = "RPMException Occurred While Importing Scope Elements.\nException Details:" + rpmEx.getRpmMessage() + "\n";
			logger.error(returnMessage[0]);
		}
		catch(RPMCQException rpmcqEx)
		{
			returnMessage[0] = "RPMCQException Occurred While Importing Scope Elements.\nException Details:" + rpmcqEx.getErrMsg() + "\n";
			logger.error(returnMessage[0]);
		}
		catch(Exception Ex)
		{
			returnMessage[0] = "Exception Occurred While Importing Scope Elements.\nException Details:" + Ex.getMessage() + "\n";
			logger.error(returnMessage[0]);
		}		
		
		return returnMessage;
	}
	
	/**
	 * This function is used to clear broken links for the project in RPMCQ database
	 * @param sessionid
	 * @param projId
	 * @param mapprofile
	 * @param cqLogin
	 * @param attributes
	 * @return errormessage
	 */
	public String clearRPMCQBrokenLinksforProject(String sessionid,String projId,MappingProfile mapprofile,String[] cqLogin,String[] attributes)
	{
		String errMsg="";
		String recordType="";
		
		if(sessionid!=null && projId!=null && mapprofile!=null)
		{
			try{
					Vector rectypes = new Vector();
					rectypes=mapprofile.getRecordTypesVector(rectypes);
					// The HashSet removes repeated record types; each call below replaces errMsg,
					// so the text returned comes from the last type visited, and HashSet iteration
					// order is unspecified.
					HashSet setRecTypes = new HashSet(rectypes);
					Iterator iter = setRecTypes.iterator();
					
					while(iter.hasNext()){
						recordType=(String)iter.next();
						errMsg=cqManager.clearRPMCQBrokenLinks(sessionid,projId,recordType);					
					 }
				}
			catch(Exception ex){
				// Any failure stops the remaining record types and returns a fixed message.
				logger.error("ClearBrokenLinks : "+ex.getMessage(),ex);
				errMsg="Exception While Clearing Broken Links";
				}
			
		}
		else{
			errMsg="Invalid Parameters Could not Perform Clear Broken Links";			
			}
		return errMsg;
	}
	
	
	/**
	 * Syncs the scope elements of a project in RPM with their CQ records
	 * and updates the last sync date of the links.
	 * @param sessionid
	 * @param projId
	 * @param mappingId
	 * @return error message
	 */
	public String updateProjectScopeElementsFromScopeView(String sessionid,String projId,String mappingId)
	{
		// Same sync, but the last sync date is also set when the profile has no WBS record types.
		return updateProjectScopeElements(sessionid,projId,mappingId,true);
	}

	/**
	 * Syncs the scope elements of a project in RPM with their CQ records
	 * without updating the last sync date of the links.
	 * @param sessionid
	 * @param projId
	 * @param mappingId
	 * @return error message
	 */
	public String updateProjectScopeElements(String sessionid,String projId,String mappingId)
	{
		return updateProjectScopeElements(sessionid,projId,mappingId,false);
	}	

	public String updateProjectScopeElements(String sessionid, String projId,
			String mappingId, boolean updateLastSync) {
		logger.info("Scope Elements Synch Start : " + new Date().toString());
		String errMsg = new String();
		if (sessionid == null || projId == null || mappingId == null) {
			errMsg = "Invalid Parameters Could not Perform Synchronize";
			return errMsg;
		}
		try {
			if (!bInit) {
				initCQ();
			}
			String mapxml = null;
			MappingProfile mapprofile = null;
			
			//Update Moved Scope Elements 
			try {
				logger.info("Updating Moved Scope Elements");
				// Moved scope elements are handled first; the map is keyed by CQ dbid with the
				// record type as value, entries with an empty key or value are skipped, and
				// failures are logged only.
				HashMap movedSEDBIDs = RPMManager.updateMovedScopeElementsUnderThisProposal(sessionid, projId);
				
				if(!movedSEDBIDs.isEmpty()){ 
					java.util.Iterator keyIterator = movedSEDBIDs.keySet().iterator(); 
					while(keyIterator.hasNext()){
						String iDBID = (String) keyIterator.next();
						String vRecType = (String) movedSEDBIDs.get(iDBID); 
						if(iDBID!= null && iDBID.length()>0 && vRecType!=null && vRecType.length()>0){
							cqManager.updateCQRecordsForMovedScopeElements(sessionid,projId, vRecType, iDBID);
						}
					}
				}
				
				
			}catch(Exception ex){
				logger.error("Failed To Update Moved Scope Elements.\n" + ex.getMessage());
				logger.error("\n" + ex.getStackTrace());					
			}
			
			try {
				// A profile that cannot be loaded or parsed returns its message at once.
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
				// Each distinct scope record type is synchronized with its own scope mapping
				// details; messages accumulate in errMsg.
				HashSet setRecTypes = new HashSet(rectypes);
				Iterator iter = setRecTypes.iterator();
				while(iter.hasNext()) {
					String recordType = (String) iter.next();
					HashMap scopeMapDtls = mapprofile.getMappingProfileScope(recordType);
					errMsg = errMsg+ cqManager.getExportedCQRecordsScope(sessionid, projId, recordType, scopeMapDtls);
				}
			} catch (RPMCQException e3) {
				logger.error("synchronize: Inside Exception after syncExportedTaskInfo");
				// This throw is caught by the outer catch below, which only logs, so callers get
				// the errMsg collected so far.
				throw new RPMCQException("Error while synchronizing exported tasks :" + e3.getMessage());
			}
			
			if(updateLastSync){
				try {
					Vector rectypes = mapprofile.getRecordTypes();
					// The last sync date is set here only for profiles without WBS record types;
					// for others this method leaves it unchanged.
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
	
	public String setLastSynchDate(String sessionid,String projId){
		// The stored date comes from the database clock.
		Calendar calLastSyncDate = RPMManager.getDatabaseTimestamp(sessionid);
		String errMsg = new String();
		
		try{
			RPMManager.setLastSyncDate(sessionid,projId,calLastSyncDate);	
			// Switches the shared sd to the database's time zone, which affects every later format
			// and parse through sd.
			sd.setTimeZone(calLastSyncDate.getTimeZone());		
			logger.info("Last Synch Date for Project Id : " + projId + " set to : " + sd.format(calLastSyncDate.getTime()));
			
		}catch(Exception ex){
			errMsg = "Failed To Set Last Synch Date";
			logger.error(errMsg);
		}
		// Empty on success, a fixed message on any failure.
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
			// Projects with assignment type Work are effort-based, which later sends their plain
			// tasks through the effort-based modify methods.
			parent = RPMManager.getProject(sessionID, projectID);
			if (parent.getAssignmentType().equals(AssignmentType.Work)){
				isEffort = true;
				logger.info("Synchronizer : Is Effort Based - "+isEffort);
			}
			// The isProposal argument is replaced by the type of the loaded parent.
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
			// A profile that cannot be loaded or parsed ends the sync with its message returned,
			// not thrown.
			mapxml = cqManager.getMappingProfile(mappingID);
			mapProfile = new MappingProfile(mapxml);
		} catch (RPMCQException e2) {			
			logger.error("Synchronizer : Error during loading/parsing mapping profile xml :" + mapxml + ".", e2);
			return e2.getErrMsg();
		} catch (Exception e2) {
			logger.error("Synchronizer : General Error during loading/parsing mapping profile xml :" + mapxml + ".", e2);
			return e2.getMessage();
		}
		Vector rectypes = mapProfile.getRecordTypes();
		HashMap actionMap = null;
		/* Get CQ Records Modified one at a time and store in cqModifiedMap */
		HashMap cqModifiedMap = new HashMap();
		// Collects changed CQ records of every mapped record type into cqModifiedMap, keyed by
		// dbid with the record type as value; failures are logged and the sync goes on with what
		// was gathered.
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
		// Broken links are cleared for this project before the changed RPM elements are loaded.
		errMsg += clearRPMCQBrokenLinksforProject(sessionID, projectID, mapProfile, cqLogin, extra);
		logger.info("After ClearBrokenLinks" + new Date().toString());
		
		logger.info("Cleared broken links for this project : " + projectID);
		
		try { // Retrieve the Modified List of Tasks(WorkElements)
			// Loads integrated work elements changed since the last sync; exceptions other than
			// RPM or remote ones leave the list null, and only CQ-side changes are then processed.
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
			// Post processing writes parent CQ ids into the child records; only an RPMCQException
			// from it aborts.
			errMsg += postprocessorZ(sessionID, projectID);
			logger.info("After postprocessorZ " + new Date().toString());
		} catch (Exception e3) {
			logger.error("Synchronizer: Exception in postprocessorZ" + e3.getMessage());
			e3.printStackTrace();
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
		// A null precedence, as passed by the scheduler without a configured value, stays distinct
		// from false: it is checked again when a record changed on both sides.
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
					// The CQ link comes from the task's dbid and record type attributes, which
					// also select the mapping details and the modify action.
					String dbidStr = getAttributeValue(modSummaryTask,
							"RPM_CQ_WBS_ATTR_VALUE_CQ_DBID___");
					recordtype = getAttributeValue(modSummaryTask,
							"RPM_CQ_WBS_ATTR_VALUE_CQ_RECTYPE");
					mapDetails = mapProfile.getMappingDetails(recordtype);
					modifyaction = (String) actionMap.get(recordtype);
					
					boolean isSummaryTask = modTaskList[i] instanceof SummaryTask;
					// Changed on both sides: this needs a precedence. Without one the whole method
					// returns at once, leaving the remaining RPM elements and all CQ-only records
					// unsynchronized.
					if (isModified(cqModifiedMap, dbidStr)) {
						logger.info("This SummaryTask : "
								+ modSummaryTask.getName()
								+ " : is modified in both RPM and CQ.");
						if (rpmPrecedence == null) {
							logger
									.info("Scheduled Synchronization will not do any synchronization for this Project as it requries precedence from the user");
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
								// Plain tasks in effort-based projects take the effort-based path;
								// summary tasks and tasks in other projects take the general one.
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
							// Removing the dbid keeps the CQ-only pass below from handling this
							// record again; a record whose entity came back null stays in the map.
							cqModifiedMap.remove(dbidStr);
							logger.debug("Removed this dbid from cqmodmap : "+ dbidStr);
						}
					} else {
						logger.info("The SummaryTask : " + modSummaryTask.getName() + " : is Only RPM Modified");
						// Changed only in RPM: a missing CQ record disables the link through
						// disableCQ. getEntityById is outside the inner try, so its failure
						// reaches the outer catch and ends the method.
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
				// Iterating a copy lets entries be removed from cqModifiedMap inside the loop
				// without a ConcurrentModificationException.
				HashMap tmpMap = new HashMap();
				tmpMap.putAll(cqModifiedMap);
				Iterator it = tmpMap.keySet().iterator();
				while (it.hasNext()) {
					String cqDbid = (String) it.next();
					logger.info("cqDbid : "+cqDbid);
					String recordType = (String) cqModifiedMap.get(cqDbid);
					logger.info("recordType : "+recordType);
					CQEntity cqentity = cqManager.getEntityById(recordType, cqDbid);
					
					// The RPM element is found through the RPM_TASKID field stored in the CQ
					// record.
					String cqTaskID = cqentity.GetFieldValue("RPM_TASKID").GetValue();					
					logger.info("cqTaskID : "+cqTaskID);
					WorkElement modSummaryTask = RPMManager.getWorkElement(sessionID, cqTaskID, true, true, true);
					boolean isSummaryTask = modSummaryTask instanceof SummaryTask;
					if (modSummaryTask == null) {
						continue;
					}
					mapDetails = mapProfile.getMappingDetails(recordType);
					modifyaction = (String) actionMap.get(recordType);
					logger.info("The SummaryTask : "+ modSummaryTask .getName()
									+ " : is Only CQ Modified");
					String msg = "";
					try {
						if (!isSummaryTask && isEffort){
							boolean bCQActual = getIsCQActual(cqentity);
							// The effort-based variant's returned text is added to errMsg; the
							// general variant's text is kept in msg, which is added only in the
							// catch below.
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
			// Any other exception ends both loops; the errMsg collected so far is still returned.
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
		return clearRPMCQBrokenLinksforProject(sessionid, projId, mapprofile, cqLogin, attributes);
	}

	private String postprocessorZ(String sessionID, String projID) throws RPMCQException {
		String errMsg = "";
		errMsg += validateParentDetails(sessionID, projID);
		return errMsg;
	}
	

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

			// Summary tasks under the proposal are walked one at a time; for each, the CQ id in
			// its CQ_ID attribute, or an empty string, becomes the parent id written to each child
			// record.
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
								// Only children that carry both a record type and a dbid are
								// updated in CQ.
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
			// Failures are logged only; the returned message is empty in every path.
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
	 * Percent-encodes a string in form-encoding style, using UTF-8 byte sequences for non-ASCII
	 * characters and lowercase hex digits.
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
				// A space becomes '+'; letters, digits and - _ . ! ~ * ' ( ) pass through
				// unchanged.
				sbuf.append('+');
			} else if (ch == '-' || ch == '_'	// unreserved
					|| ch == '.' || ch == '!'
						|| ch == '~' || ch == '*'
								|| ch == '\'' || ch == '('
									|| ch == ')') {
				sbuf.append((char)ch);
			} else if (ch <= 0x007f) {		// other ASCII
				sbuf.append('%');
				// Other ASCII characters become two hex digits, zero-padded: '/' gives %2f and a
				// newline gives %0a.
				if (ch < 0x10) {
					sbuf.append('0');
				}
				sbuf.append(Integer.toString(ch, 16));
			} else if (ch <= 0x07FF) {		// non-ASCII <= 0x7FF
				sbuf.append('%');
				// Two-byte UTF-8: é (0xE9) gives 0xc0 | 0xE9 >> 6 = 0xc3 and 0x80 | 0xE9 & 0x3F =
				// 0xa9, so %c3%a9.
				sbuf.append(Integer.toString(0xc0 | (ch >> 6), 16));
				sbuf.append('%');
				sbuf.append(Integer.toString(0x80 | (ch & 0x3F), 16));
			} else {					// 0x7FF < ch <= 0xFFFF
				// Three-byte UTF-8 for the remaining chars: € (0x20AC) gives 0xe0 | 0x2 = 0xe2,
				// 0x80 | 0x02 = 0x82 and 0x80 | 0x2C = 0xac, so %e2%82%ac.
				sbuf.append('%');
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
	 * Runs scope sync, work-element sync and the last sync date for one project and returns their
	 * combined trimmed messages, or null if any step throws.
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

						// A blank profile or "[None]" skips that sub-project with a message; each
						// sub-project's proposal flag comes from its own type.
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

	public String synchronizeProjectTree(String sessionId, String projId, String mappingId, boolean rpmPrecedence,boolean isProposal) {

		// The project is synchronized first, then its sub-projects with the same precedence; an
		// empty combined message becomes the success text.
		String msg = syncProject(sessionId, projId, mappingId, rpmPrecedence,isProposal);

		msg += syncSubProjects(sessionId, projId, rpmPrecedence);

		if(msg == null || msg.trim().length() == 0) {
			msg = "Project (ID:"+projId+") Synchronized Successfully";
		}

		return msg;
	}

	private void updateParentSummaryTaskDates(String sessionid, CQEntity cqentity, String modifyaction, boolean bPlanned)
	{
		try
		{

			// Walks up from a record: both the CQ parent id and the RPM parent id are read from
			// the CQ record.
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
					// The parent is used only if it is a summary task whose CQ_ID attribute equals
					// the record's parent CQ id and whose record type is known.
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
							// Validate returns an empty string when the record can be committed;
							// any other text reverts the edit and is logged.
							String result =  entity.Validate();
							if ( result.length() == 0 ){
								entity.Commit();
								logger.info("Committed to CQ");
							} else {
								entity.Revert();
								logger.error("Could not modify CQ record" +result);
							}

							parentCQid = "";
							// The parent's own RPM_PARENT_CQID drives the recursion, one level per
							// call, until a level has none or does not match; this step runs even
							// after a revert.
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
			// Every failure is logged only, so a problem with a parent never fails the child's
			// synchronization.
			logger.error("Failed to Update the dates for the Parent Summary Task");
		}
	}

}
