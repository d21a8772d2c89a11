package com.ibm.rpmcq.integration;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpmcq.config.Config;
import com.ibm.rpmcq.cq.CQManager;
import com.ibm.rpmcq.cq.MappingDetails;
import com.ibm.rpmcq.exception.RPMCQException;
import com.ibm.rpmcq.rpm.RPMManager;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

public class IntegrationManager {
	private CQManager cqManager = null;
	
	/**
	 * Shared by every caller; CQ dates must match "yyyy-MM-dd HH:mm:ss" exactly or parse() throws
	 * ParseException.
	 */
	private static SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Returns true when any mapped CQ field differs from the task's "CQ_"-prefixed custom field,
	 * or when the task has no custom fields at all. An empty mapping returns false before any CQ
	 * field is read.
	 */
	private boolean updateRPMCustomFields(String sessionid,WorkElement task, CQEntity cqentity,MappingDetails mapdetails)
	throws  RemoteException, CQException,RPMCQException 
	{
		CustomFieldAssignment[] customfields = task.getCustomFieldAssignments();
		
		Vector cqcf = mapdetails.getM_customFields();
		
		String[] cfields = new String[cqcf.size()];
		if(cfields.length == 0)
			return false;
    String[] cvals = new String[cqcf.size()];	 
	boolean cfDirty = false;
		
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
					// The value's bytes, in the platform default charset, are re-read as UTF-8.
					cusVal = new String(s.getBytes(),"UTF-8");
				}
			}
			catch(UnsupportedEncodingException e)
			{
				logger.error("Error while converting the string to UTF." + e.getMessage());
				cusVal = "";
			}
			// Values longer than Config.MAX_LENGTH are cut. With a limit of 10, a 15-character
			// value keeps its first 10 characters.
			cvals[i] = cusVal.length() > Config.MAX_LENGTH ? cusVal.substring(0, Config.MAX_LENGTH) : cusVal;
			// RPM names are prefixed "CQ_" before comparison. Every slot is still filled after the
			// task is marked dirty, because the whole arrays are passed to the update.
			cfields[i] = "CQ_" + cfields[i];
			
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
				// An update failure is only logged, and the method still reports the fields as
				// dirty.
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
		// null means no RPM user is mapped, and the message is returned to the caller. An empty
		// mapping or an unknown current owner changes nothing.
		if (newowner != null)
        {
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
        return errMsg;
	}
	/**
	 * Returns the new RPM owner only when ownership actually changed, and null otherwise. A task
	 * with no current owner is always assigned.
	 */
	private String updateRPMOwnerForEffort(String sessionid, Task task,String cqownername) 
	throws RemoteException,
	       CQException,
	       RPMException, RPMCQException
	{
	    
	    if(cqownername==null || cqownername.length()==0)
	        return null;
	    
		String rpmownername = RPMManager.getCQOwner(sessionid,task);
		String newowner = getRpmUserForCQUser(sessionid,cqownername);
		
		if (newowner != null && newowner.length()!=0)
		{
				if(rpmownername != null && !rpmownername.equals(newowner) )
				{
				    logger.info("Old Owner was : '" + rpmownername +"'.  New RPM owner is : '"+ newowner+"'.");


					task = RPMManager.assignResourceToTaskAsWorkWithoutSave(sessionid,task,newowner);
                    task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_OWNER__",newowner);
                    // The CQ assigned-resource attribute is cleared whenever the owner is set from
                    // CQ.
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
					newowner = null;
				}
			
		}
		else
		{
			logger.info("No RPM User Found for : " + cqownername + "\n" );
		}
		return newowner;
	}
	

	
	
	/**
	 * The state attribute is always written. The %DC is changed only when the state maps to a
	 * non-empty value that differs from the current one. A non-numeric mapping throws
	 * NumberFormatException.
	 */
	private void updateRPMState(String sessionid,CQEntity cqentity, Task task, MappingDetails mapdetails) throws RemoteException, CQException, RPMCQException, RPMException
	{
		String cqstate = cqentity.GetFieldValue("State").GetValue();

		Double dpdc = null;
		String pdc = (String)mapdetails.getM_StateMapping().get(cqstate);

		if (pdc != null && pdc.length() > 0)
			dpdc = Double.valueOf(pdc);

		Double taskpdc = task.getPercentageDurationCompleted();


		task = (Task)RPMManager.updateTaskAttributeWithoutSave(sessionid,task,"RPM_CQ_WBS_ATTR_VALUE_CQ_STATE__",cqstate);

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

	/**
	 * Summary tasks get only the state attribute. RPM failures are logged, not thrown.
	 */
	private void updateRPMState(String sessionid,CQEntity cqentity, SummaryTask task, MappingDetails mapdetails) throws RemoteException, CQException, RPMCQException
	{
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
	
	/**
	 * Only a state mapped to exactly 100 sets the state attribute and %DC. Returns whether that
	 * happened.
	 */
	private boolean updateRPMStateEffortBased(String sessionid,CQEntity cqentity, Task task, MappingDetails mapdetails) throws RemoteException, CQException, RPMCQException, RPMException
	{
		String cqstate = cqentity.GetFieldValue("State").GetValue();


		Double dpdc = null;
		String pdc = (String)mapdetails.getM_StateMapping().get(cqstate);

		// The mapping must parse as a number, or parseDouble throws.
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

	/**
	 * Returns true only when the CQ owner field was written. If RPM has an owner but no new value
	 * is written, the assigned-resource attribute is still cleared.
	 */
	private boolean updateCQOwner(String sessionid,WorkElement task, String cqownername, MappingDetails mapdetails, CQEntity cqentity)
	throws RemoteException, RPMCQException, CQException
	{
		String rpmownername = RPMManager.getAssignedResource(sessionid,task);

		if(rpmownername != null && rpmownername.length() > 0)
		{
			String newcqowner = IntegrationManager.getCQUserForRPMUser(sessionid,rpmownername);
			if(newcqowner != null)
			{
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
					// Attribute failures are logged and do not change the true result.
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
					
		
				// Only RPMException is caught here. Remote and integration exceptions propagate.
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
		String[] ids = new String[tasks.length];
		for(int i=0;i<ids.length;i++)
		{
			ids[i] = tasks[i].getID();
		}
		return ids;
	}
	
	private void logArray(String value, String[] s)
	{
		if(s == null)
		{
			return;
		}
		for(int i=0;i<s.length;i++)
		{
			logger.info(value + "["+i+"] : "+s[i]);
		}
	}

	/**
	 * Record types with no modify action are left out of the map.
	 */
	private HashMap getModifyActionMap(Vector rectypes) throws RPMCQException
	{
		HashMap hmap = new HashMap();
		for(int i=0;i<rectypes.size();i++)
		{
			String rectype = (String)rectypes.elementAt(i);
			String actionname = cqManager.getModifyActionTypeName(rectype);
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
				// IDs are matched case-insensitively and the first match wins. Returns null when
				// no attribute matches.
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

	/**
	 * True only for a non-empty id that has a non-null entry in the map.
	 */
	private boolean isModified(HashMap map,String id)
	{
		if(map != null && id != null && id.length() != 0)
		{
			if(map.get(id) != null)
				return true;
		}
		return false;
	}
	
	/**
	 * Copies actuals from the CQ record onto the task's resource assignments in two passes,
	 * without saving. The first pass uses the record's current ETC, work done and start date for
	 * the given user. The second pass replays the "|"-separated RPM_ACTUALS_HISTORY entries, each
	 * in the form "user;start;finish;eetc;actualHours".
	 */
	public static Task updateRPMActualsWithoutSave(String sessionid, Task task, String user,
	        CQEntity cqentity)
	        throws CQException , RPMCQException
	        {
	    String currEetc = cqentity.GetFieldValue("RPM_ACTUAL_ETC").GetValue();
	    String currActual = cqentity.GetFieldValue("RPM_ACTUAL_WORK_DONE").GetValue();
	    String currStartDate =cqentity.GetFieldValue("RPM_ACTUAL_START_DATE").GetValue();
	    String actuals = cqentity.GetFieldValue("RPM_ACTUALS_HISTORY").GetValue();
	    
	    
	    ResourceTaskAssignment[] rta = task.getResourceTaskAssignments();
	    
	    String cqUserName = getRpmUserForCQUser(sessionid,user);
	    int currActualHrs = 0;
	    if(currActual != null && currActual.length()>0)
	       currActualHrs = Integer.parseInt(currActual);
	    
        if(rta!=null)
        {
            for(int i=0;i<rta.length;i++)
            {
                if(rta[i].getResource().getUserName().equals(cqUserName))
                    {
                        // Only the first assignment whose user name matches is considered. If it
                        // is not a plan assignment, the whole first pass ends.
                        if(!isPlan(rta[i].getTaskAssignment()))
                        break;
                        
                        // Zero or negative hours and ETC leave the existing values untouched.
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
                                if(rta[i].getTaskAssignment().getActualStartDate()==null)
                                {
                                    // The assignment start only moves earlier, and only while no
                                    // actual start has been recorded. A later CQ date never
                                    // overrides it.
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
        // Without history, only the first pass applies.
        if(actuals==null || actuals.length()==0)
        return task;
	    int actHrs =0;
        if(rta!=null)
        {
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
		                // History users with no RPM mapping are skipped. If the lookup throws,
		                // cqUserName stays null and processing still continues.
		                if(cqUserName==null)
		                    continue;
		            }
		            catch(RPMCQException e1)
		            {
		                    e1.printStackTrace();
		                    logger.error(e1.getErrMsg());
		            }
		            // Each entry needs all five ";" fields, or indexing past the end throws
		            // ArrayIndexOutOfBoundsException.
		            String startDate = tokens[1];
		            String finishDate = tokens[2];
		            String eetc = tokens[3];
		            String actualHrs= tokens[4];
		            
		            logger.info("User Name: " + cqUserName + ", Start Date: " + startDate + ", Finish Date: " + finishDate + ", EETC: " + eetc + ", Actual Hours: " + actualHrs);
		            // The finish date is only logged and never applied.
		            actHrs = Integer.parseInt(actualHrs);
		            
		            
		            
		            // For the calling user, the current work done is added to the history hours.
		            // For example, 16 history hours plus a current value of 4 gives 20. currActual
		            // is parsed here without an empty check.
		            if(cqUserName.equals(user))
				    {
				        currActualHrs = Integer.parseInt(currActual);
				        actHrs += currActualHrs;
				    }
		            
                    for(int i=0;i<rta.length;i++)
                    {
                            if(rta[i].getResource().getUserName().equals(cqUserName))
                            {
                                // Non-plan assignments are skipped here and later matches are
                                // still tried. The first pass instead stops at the first non-plan
                                // match.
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
    
}
