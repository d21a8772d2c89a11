package com.ibm.rpmcq.integration;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpmcq.config.Config;
import com.ibm.rpmcq.cq.CQManager;
import com.ibm.rpmcq.cq.MappingProfile;
import com.ibm.rpmcq.exception.RPMCQException;
import com.ibm.rpmcq.rpm.RPMManager;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class IntegrationManager
{
    private CQManager cqManager = null;
    private static boolean bInit = false;
    private static SimpleDateFormat sd =  new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");

    //An assignment counts as planned once it has an actual start date or a non-zero planned duration
    private static boolean isPlan(TaskAssignment t)
    {
    	return t.getActualStartDate() != null
    		|| (t.getPlannedDurationHours() != null && t.getPlannedDurationHours().doubleValue() != 0.0);
    }

    private void updateCQResourceActuals(String sessionid, Task task, CQEntity cqentity, String cqUserName) throws RPMCQException, CQException
    {
    	String ownerInRPM = getRpmUserForCQUser(sessionid, cqUserName);
		ResourceTaskAssignment[] rta  = task.getResourceTaskAssignments();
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
						dworkDone = Double.parseDouble(cqWorkdone);
					}
					if (cqEetc != null && cqEetc.length() > 0)
					{
						dEetc = Double.parseDouble(cqEetc);
					}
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

            sessionID = RPMManager.getSessionIdForSuperUser(superUserLogonName,dsn);
            logger.info("SCHEDULE SYNCHRONIZER: " + "logged in using session ID : " + sessionID);


			//Fetch the ProjectID by calling the cqManager method
			projectIds = this.cqManager.getAllRPMProjectIds();



			//Now call the rpmmanager to get the Project and check the attributes of the same
			logger.info("Number of Projects : " + projectIds.length);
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
									String lastSynchDateValue = RPMManager.getLastSyncDate(sessionID, projectIds[i]);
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
										Date nextSynchDate = lastSynchCal.getTime();

										logger.info("SCHEDULE SYNCHRONIZER: " +
												"The next Synch date for the project: " + projectName + " is "
												+ nextSynchDate.toString());
									//get the database time from RPMManager say datetime T2
										Calendar cal = RPMManager.getDatabaseTimestamp(sessionID);
										Date schStartDate = null;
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
							}
						}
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
			if (precedenceValue.equals("RPM take precedence"))
			{
				rpmPrecedence = new Boolean(true);
			}
			else if (precedenceValue.equals("ClearQuest take precedence"))
			{
				rpmPrecedence = new Boolean(false);
			}
		}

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

		if ((keyNames == null) || (keyNames.length == 0) || (keyNames.length != 2))
		{
			throw new RPMCQException("Error in getCQWebInfo : Invalid parameters");
		}
		else
		{
			String values[] = null;
			ArrayList cqInfo = new ArrayList();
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
    		errMsg = errMsg + cqManager.getExportedCQRecords(sessionId, projectId, (String) rectypes.elementAt(i));
    	}
    	checkCancelledExports(sessionId, projectId);
    	return errMsg;
    }
}
