package com.ibm.rpmcq.integration;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpmcq.cq.CQManager;
import com.ibm.rpmcq.cq.MappingProfile;
import com.ibm.rpmcq.exception.RPMCQException;
import com.ibm.rpmcq.rpm.RPMManager;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public class IntegrationManager {
	
	private CQManager cqManager=null;
	private static boolean bInit = false;
		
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
		
		// Only RPMException and RemoteException are converted to RPMCQException. Any other
		// exception is logged, tasks stays null, and the method returns with no tasks processed.
		try{
    		   tasks = RPMManager.getRPMTask(sessionId, projectId);
		   }
  	   catch( Exception e3){
    		 logger.error("checkCancelledExports: Inside Exception");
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
		
		// A null task list is not an error, and the method simply returns errMsg.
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
						// Attribute ids are compared exactly, including their trailing
						// underscores.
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
					
					// Only tasks marked exported with the value "true" are checked against CQ. A
					// count of zero means the CQ record no longer exists, so the export link is
					// cleared.
					if(isExported!=null && isExported.equals("true"))
					{
						logger.info("checkCancelledExports : IsExported TRUE. Check to Clear the attributes");
						int count = cqManager.getCQCountForExportedTask(projectId, recordType, taskId);
						if(count==0)
						{
							logger.info("checkCancelledExports : Count 0 hence clear the attributes in RPM");
							try {
								// The record type is cleared before the export flag. Clearing an
								// attribute means writing an empty string rather than removing it.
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
								// This replaces any messages gathered so far with this one error.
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
		
		// initCQ runs first so that cqManager is set up before the call below.
		if(!bInit)
		{
			initCQ();
		}
		
		try {
			return cqManager.getMandatoryFields(recordType, actionList, futureUse);
		}catch(RPMCQException e)
		{
			// The exception is logged and then rethrown unchanged, so the caller sees the original
			// error.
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
			attributes = cqManager.createNewCQRecord(projectId, parentId, taskId, mappingProfile,recordType, CQFieldName,CQFieldValues,futureUse);
			logger.info("createNewCQRecord: After creating a new CQ record");
		}catch(RPMCQException e)
		{
			logger.error("Error while creating new CQ Record.", e);
			throw  e;		
		}
		
		// Only the CQ id, attributes[0], is returned to the caller. The remaining values are
		// written onto the task below instead.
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
			 // If fetching the task fails, the error is only recorded and the update below still
			 // runs with a null task. Both failures are then reported together in the single
			 // exception at the end.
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
				// Both attributes are changed on the in-memory task and then persisted by one save
				// call. If the save fails, neither change is stored.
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
					// An RPMCQException replaces the accumulated message instead of appending to
					// it, so an earlier fetch error is dropped from the report.
					errorMessage = e.getErrMsg();
				}
			// Any collected error turns into an exception. Because of this, the returned string is
			// always empty when the method returns normally.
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
		// Each create method differs only in the scope type code it passes on. That code also
		// selects the name shown in the result message.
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
		// This method never throws. Success or failure is reported only through returnMessage[0],
		// which starts as the success text and is overwritten by any failure branch below.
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
			// The set is used only to detect and drop repeated CQ ids. The other arrays are
			// matched to CQIds by index, so they must stay aligned with it.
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
				// Duplicates are collapsed keeping the first occurrence of each CQ id, in the
				// order given. Because ids.remove returns true only the first time an id is seen,
				// later copies are skipped along with their name, resource, DBID and state. For
				// example, CQIds [A, B, A] gives a set of size 2, and the result keeps the entries
				// at index 0 and 1.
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
									
			// A null result means no scope elements were created, so the CQ import is skipped. An
			// import with no target elements has nothing to update.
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
		
		// A null session, project or profile is reported through the return value rather than by
		// throwing.
		if(sessionid!=null && projId!=null && mapprofile!=null)
		{
			try{
					// Record types are put into a HashSet so that each type is cleared only once,
					// even if the profile lists it more than once.
					Vector rectypes = new Vector();
					rectypes=mapprofile.getRecordTypesVector(rectypes);
					HashSet setRecTypes = new HashSet(rectypes);
					Iterator iter = setRecTypes.iterator();
					
					while(iter.hasNext()){
						recordType=(String)iter.next();
						// errMsg is overwritten on each pass, so only the result for the last
						// record type processed is returned.
						errMsg=cqManager.clearRPMCQBrokenLinks(sessionid,projId,recordType);					
					 }
				}
			catch(Exception ex){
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
		// True here means the last sync date of the links is updated as well.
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
		// False keeps the links' last sync date unchanged.
		return updateProjectScopeElements(sessionid,projId,mappingId,false);
	}	
}
