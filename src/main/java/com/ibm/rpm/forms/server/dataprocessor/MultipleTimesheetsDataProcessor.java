/*
 * Saves several weekly timesheets from a single instance document. processData first writes the
 * new document, and the original when present, to files, then walks each Timesheet element. A week
 * is skipped when its toBeSubmitted flag is not yes, and it is skipped with a warning when its
 * summary timesheet is already Submitted. Otherwise the week's arguments are built, sent through
 * makeRestCalls when commitToDB is set, and copied into the result with the week appended to every
 * key. Errors from all weeks are gathered into one exception. When commitToDB is set and no week
 * failed, postProcess then saves changed percent complete and EETC hours for the task assignments
 * before calling the superclass postProcess.
 */
package com.ibm.rpm.forms.server.dataprocessor;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.dataAccess.RPMFormsAPI;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RPMXPathHelper;
import com.ibm.rpm.forms.util.RestUtils;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;

import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.NodeList;

public class MultipleTimesheetsDataProcessor extends TimesheetsDataProcessor {

	public MultipleTimesheetsDataProcessor() {
		super();
	}
	
	public MultipleTimesheetsDataProcessor(RPMResource resource) {
		super(resource);
	}
	
	/**
	 * Process the Instance XML of the resource combining Resource + Timesheet
	 * Instance 
	 * Algorithm 
	 * 
	 * 1) For each week a) Check if the timesheet is submitted. If it is then
	 * add a warning b) If week is open then Process Timesheet using timesheet
	 * method c) If the checkbox for that week is not set then do not process
	 * 2) Return the saveArgs processed 
	 */

	public HashMap processData(DOMXPath instanceXML,
			DOMXPath instanceXML_orig, Map staticParameters,
			boolean commitToDB) throws ProcessingException {

		// A single exception collects the errors of every week and is thrown only after all weeks
		// have been tried.
		ProcessingException pe=new ProcessingException();
		boolean hasExceptions=false;
		HashMap saveArgs = new HashMap();

		try {
			DOMXPath domPath = checkDomXPath(instanceXML);
			DOMXPath domPath_orig = checkDomXPath(instanceXML_orig);
			
			 // Serialized copies of the new document, and of the original when present, are
			 // written to updatedTimesheet.xml and OriginalTimesheet.xml in the working directory,
			 // overwriting earlier copies; each finally block closes its stream even when the
			 // write fails.
			 FileOutputStream fos=new FileOutputStream("updatedTimesheet.xml");
			 try {
				 fos.write(RestUtils.convertToByte(domPath.getDoc()));
			 } finally {
				 fos.close();
			 }
			 
			 // domPath_orig may be null, in which case the original document is not written.
			 if(domPath_orig!=null)
			 {
				 FileOutputStream fos_orig=new FileOutputStream("OriginalTimesheet.xml");
				 try {
					 fos_orig.write(RestUtils.convertToByte(domPath_orig.getDoc()));
				 } finally {
					 fos_orig.close();
				 }
			 }
			 
			 _excludeList = initialiseExcludeList();

			 //Find out how may timesheets are there.
			 NodeList timesheets=domPath.getNodeList("/ResultSet/RPMObjects/Timesheet");
			 
			 for(int i=0;i<timesheets.getLength();i++)
			 {
				 // XPath positions are 1-based, so NodeList item i is addressed as Timesheet[i+1].
				 String currentWeekTSQuery="/ResultSet/RPMObjects/Timesheet["+(i+1)+"]";
				 //Checking if toBeSubmitted otherwise don't Process it.
				 
				  if(!toBeSubmitted(domPath,currentWeekTSQuery)){
					  log.error("Time sheet for the Week: "+_currentWeekOf+"will not be uploaded.");
					  continue;
				  }
				  // The week must be set before isSubmitted, which parses it, and before
				  // copyTosaveArgs, which appends it to every key.
				  setCurrentWeekOf(domPath,currentWeekTSQuery);
				  if( isSubmitted(domPath,currentWeekTSQuery)){
					  log.error("Time sheet for the Week: "+_currentWeekOf+"is already submitted");
					  addWarning("","Time sheet for the Week "+_currentWeekOf+" is already submitted.");
					  continue;
				  }
				 
 				 HashMap tempSaveArgs=new HashMap();
				 // addAllObjectsToMap receives the whole document rather than the week query; the
				 // original document, when present, is read the same way.
				 addAllObjectsToMap(domPath, tempSaveArgs); 
				 HashMap saveArgs_orig=null;
				 if(domPath_orig!=null)
				 {
					 saveArgs_orig=new HashMap();
					 addAllObjectsToMap(domPath_orig,saveArgs_orig); 
				 }
				 // Without commitToDB no REST calls are made, and the arguments are only
				 // collected.
				 if(commitToDB)
				 {
					 try{
						 // If the call fails, tempSaveArgs keeps the arguments built before it,
						 // and those are still copied below.
						 tempSaveArgs=makeRestCalls(tempSaveArgs, saveArgs_orig, staticParameters);
					 }
					 catch(ProcessingException e)
					 {
						 hasExceptions=true;
                         String msg="error while processing time sheet for the week " 
                        	 +_currentWeekOf+". Hence the timesheet will not be submitted";
                         pe.addError(msg);
                         pe.addError(e);
                         log.error(msg, e);
					 }
				 }
				 copyTosaveArgs(saveArgs,tempSaveArgs);
			 }
			 
			 // This throw is caught by the catch block below, which appends a generic message to
			 // the same exception and rethrows it.
			 if(hasExceptions)
				 throw pe;
			 
			 //Update the task assignments once a week has been processed
			 if(commitToDB && _currentWeekOf!=null && !_currentWeekOf.equals(""))
			 {
				 postProcess(domPath, domPath_orig, staticParameters);
			 }

		} catch (Exception e) {
			log.error("error Processing the Instance" + e.getMessage(), e);
           if(pe==null) pe= new ProcessingException();          
           pe.addError("error Processing the Instance" + e.getMessage());
			throw pe;
		}
		return saveArgs;
	}

	private boolean isSubmitted(DOMXPath domPath, String currentWeekTSQuery) {
        boolean isSubmitted=false;	
        String summaryTSQuery=RPMXPathHelper.getFormSummaryTS(currentWeekTSQuery);
        // With no summary timesheet ID, the week counts as not submitted.
        String summaryTSID=domPath.getValue(summaryTSQuery+"/ID");	
        if(summaryTSID!=null && !summaryTSID.equals(""))
        {
             SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
	         GregorianCalendar cal=new GregorianCalendar();

	         Date d;
	         
	         try {
                // weekOf must be in yyyy-MM-dd form; if it cannot be parsed, the week is treated
                // as submitted, so it is skipped with a warning rather than saved.
                d = dateFormat.parse(_currentWeekOf);
             } catch (ParseException e) {
	        	 log.error("Forms is tampered invalid weekOf "+_currentWeekOf,e);
	        	 return true;
	         }
             cal.setTime(d);
             
        	// Fetches the summary timesheet for this ID and week; the week counts as submitted
        	// only when the approval status value is exactly Submitted.
        	SummaryTimesheet sTimesheet=RPMFormsAPI.getSummaryTS(summaryTSID,cal,getSessionID());
        	if(sTimesheet!=null 
        			&& sTimesheet.getApprovalStatus()!=null 
        			&& sTimesheet.getApprovalStatus().getApprovalStatus().getValue().equals("Submitted"))
        		isSubmitted=true;
        }
	    return isSubmitted;
	}

	protected void postProcess(DOMXPath domPath, DOMXPath domPath_orig,
			Map staticParameters) throws ProcessingException {
		 int listSize=taskAssignmentDataList.size();
		 
		 if(listSize >0){
			 // Only the IDs are copied into fresh TaskAssignment objects, which are used to fetch
			 // the currently stored details.
			 TaskAssignment [] taskAssignments_orig=new TaskAssignment[taskAssignmentDataList.size()];
			 for(int i=0;i<taskAssignmentDataList.size();i++){
				 taskAssignments_orig[i]=new TaskAssignment();
				 taskAssignments_orig[i].setID(((TaskAssignment)taskAssignmentDataList.get(i)).getID());
			 }
			 
			 RPMObject[] rpmObjects=RPMFormsAPI.getTaskAssignmentDetails(getSessionID(),taskAssignments_orig);
			 // Each returned object is paired with the list entry at the same index.
			 for(int i=0;i<rpmObjects.length;i++){
				 TaskAssignment taskAssignment=(TaskAssignment)rpmObjects[i];
				
				 Double origPercentComp=taskAssignment.getPercentageComplete();
				 Double origEETCHrs=taskAssignment.getEETCHours();
				 
				 TaskAssignment temp=(TaskAssignment)taskAssignmentDataList.get(i);
				 
			     Double tempPercentComp=temp.getPercentageComplete();
				 Double tempEETCHrs=temp.getEETCHours();
				 // Assignments whose percent complete and EETC hours both match the stored values
				 // are not saved.
				 if(origPercentComp.equals(tempPercentComp) && origEETCHrs.equals(tempEETCHrs))
					 continue;
				 else {
					 // Two saves are made: EETC hours first, then percent complete, which is set
					 // on the object returned by the first save.
					 taskAssignment.setEETCHours(tempEETCHrs);
					 taskAssignment=(TaskAssignment)RPMFormsAPI.saveTaskAssignmentDetails(getSessionID(), taskAssignment, new TaskAssignmentScope());
					 taskAssignment.setPercentageComplete(tempPercentComp);
					 RPMFormsAPI.saveTaskAssignmentDetails(getSessionID(), taskAssignment, new TaskAssignmentScope());
				 }					 
				 
			 }
		 }
		// The superclass postProcess runs after the assignment updates, whether or not any of them
		// were saved.
		super.postProcess(domPath, domPath_orig, staticParameters);
	}

	private void copyTosaveArgs(HashMap saveArgs, HashMap tempSaveArgs) {
		 Iterator iter=tempSaveArgs.keySet().iterator();
		 while(iter.hasNext())
		 {
			 String key=(String)iter.next();
			 // The week is appended to each key, so key k for week W becomes k_W and entries from
			 // different weeks do not overwrite each other.
			 saveArgs.put(key+"_"+_currentWeekOf,tempSaveArgs.get(key));
		 }
		
	}

	private void setCurrentWeekOf(DOMXPath domPath, String timesheetQuery) {
		_currentWeekOf=domPath.getValue(timesheetQuery+"/weekOf");
		
	}

	private boolean toBeSubmitted(DOMXPath domPath, String timesheetQuery) {
        String toBeSubmitted=domPath.getValue(timesheetQuery+"/toBeSubmitted"+"/value");   
        
        // Matches yes in any letter case, for example Yes or YES.
        return toBeSubmitted.equalsIgnoreCase("yes");
		
	}
	

}
