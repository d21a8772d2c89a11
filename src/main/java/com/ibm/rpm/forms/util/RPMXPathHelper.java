/*
 * Builds XPath expression strings for finding data in REST result XML, whose root is /ResultSet,
 * and in form XML rooted at /RPMObjects. It also builds default scope objects for work element
 * queries. Fixed paths are constants that later constants and methods build on, and methods append
 * element names, 1-based positions, IDs or user names to them. Methods that take a Node insert the
 * name RestUtils.getNodeName returns for it as the element under RPMObjects, while methods that
 * take a prefix string build paths relative to whatever the caller passes. All members are static
 * and no state is kept between calls.
 */
package com.ibm.rpm.forms.util;

import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import org.w3c.dom.Node;

public class RPMXPathHelper {
	/** REST Output Root */
	public static final String REST_OUTPUT_ROOT = "/ResultSet";
	/**
	 * Suffix appended to an element path to select its value child; getRTFValue_Form and
	 * getRestOutputTaskAssignmentContextPath use it.
	 */
	public static final String REST_OUTPUT_VALUE_NODE = "/value";

	/** REST Login Session Id */
	public static final String REST_LOGIN_SESSION_ID = "/ResultSet/Session/id/value";
	/**
	 * Absolute paths for reading login results, written out in full rather than built from
	 * REST_OUTPUT_ROOT, though they start with the same /ResultSet root.
	 */
	public static final String REST_LOGIN_RESOURCE_ID = "/ResultSet/RPMObjects/Resource/id/value";

	/** REST RPMObjects root */
	public static final String REST_OUTPUT_RPMOBJECTS = REST_OUTPUT_ROOT + "/RPMObjects";

	/** REST output layout root */
	public static final String REST_OUTPUT_RPMLAYOUT = REST_OUTPUT_ROOT + "/RPMLayout";

	/** REST RPMObjects project query */
	public static final String REST_OUTPUT_OBJECTS_PROJECT = REST_OUTPUT_RPMOBJECTS + "/Project";

	/** Query to get project reference number */
	public static final String REST_OUTPUT_PROJECT_REFERENCE_NUMBER_ELEMENT = "/referenceNumber/value";

	/** Query to get project name */
	public static final String REST_OUTPUT_PROJECT_NAME_ELEMENT = "/name/value";
	/** REST Element ID value query */
	public static final String REST_OUTPUT_ELEMENT_ID_VALUE = "/ID/value";
	
	/** REST total objects count query */
	public static final String REST_OUTPUT_TOTAL_OBJECTS_COUNT = REST_OUTPUT_ROOT + "/RPMObjects/@totalObjectsCount";

	/** Postback userName */
	public static final String POSTBACK_USERNAME = "/postback/username";
	
	/** Postback password */
	public static final String POSTBACK_PASSWORD = "/postback/password";

	/**
	 * Form-side root without the /ResultSet wrapper that REST_OUTPUT_RPMOBJECTS carries.
	 */
	public static final String RPMOBJECTS_XPATH = "/RPMObjects";

	public static final String REST_OUTPUT_TASKS = REST_OUTPUT_ROOT + "/RPMObjects/Task";
	/**
	 * Ends in a slash, so callers append a child step directly with no separator of their own.
	 */
	public static final String REST_OUTPUT_SHOWINTIMESHEET_FALSE = REST_OUTPUT_ROOT + "/RPMObjects/Task/";
	/**
	 * Child step appended after an object path; for example getRTFID_Form("/RPMObjects/Task", 1)
	 * gives /RPMObjects/Task/rtfAssignments/rtf[1]/ID.
	 */
	public static final String REST_OUTPUT_RTFASSIGNMENT = "/rtfAssignments";

	/** REST summary timesheet layout query*/
	public static final String REST_OUTPUT_SUMMARYTIMESHEET_LAYOUT = REST_OUTPUT_RPMLAYOUT + "/fields/SummaryTimesheet";
	public static final String REST_OUTPUT_RPMTREE = REST_OUTPUT_ROOT + "/RPMTree";
	
	/**
	 * Returns a relative step, starting with a slash, to append to a root path; it keeps Task
	 * elements having an assignment whose Resource has the given userName, so "u1" gives
	 * /Task[ResourceTaskAssignment[Resource[userName='u1']]]. The next three methods follow the
	 * same pattern for other element types.
	 */
	public static String getTasks(String resourceUserName){
		return "/Task[ResourceTaskAssignment[Resource[userName='" + resourceUserName + "']]]";
   }
	public static String getProjects(String resourceUserName){
		return "/Project[ResourceTaskAssignment[Resource[userName='" + resourceUserName + "']]]";
   }
	public static String getSummaryTimesheets(String resourceUserName){
		return "/SummaryTimesheet[Resource[userName='" + resourceUserName + "']]";
   }
	
   public static String getGenericProjectsXPathExp(String resourceUserName){
	   return "/GenericProject[ResourceTaskAssignment[Resource[userName='" + resourceUserName + "']]]";
   } 
   
   /**
    * Relative step selecting the ResourceTaskAssignments of Task elements whose containingProject
    * ID equals the given projectID string.
    */
   public static String getAllProjectResourcesXPathExp(String projectID){
	   return "/Task[@containingProject[@ID='" + projectID + "']]/ResourceTaskAssignments";
  }
   	
   /**
    * Creates a new scope with fresh task assignment and resource sub-scopes on each call, so a
    * caller can change the result without affecting other callers.
    */
   public static ResourceTaskAssignmentScope getResourceTaskAssignmentScope(){
		ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
		rtaScope.setTaskAssignment(new TaskAssignmentScope());
		rtaScope.setResource(new ResourceScope());
		return rtaScope;
	}
   
   /**
    * Reuses getResourceTaskAssignmentScope so the work element scope includes resource task
    * assignments, then turns state on.
    */
   public static WorkElementScope getWorkElementScope(){
		WorkElementScope workElementScope = new WorkElementScope();
		workElementScope.setResourceTaskAssignments(getResourceTaskAssignmentScope());
		workElementScope.setState(true);
		return workElementScope;
	}



   /**
    * i is an XPath position and so is 1-based: i = 1 gives
    * /ResultSet/RPMObjects/Task[1]/timesheetStatus, and 0 matches no Task. The next three methods
    * index the same way.
    */
   public static String getTaskTimeSheetStatusQuery(int i){
 		return REST_OUTPUT_RPMOBJECTS + "/Task[" + i + "]" +"/timesheetStatus" ;
 	}
  
   public static String getTaskPlanDateQuery(int i){
		return REST_OUTPUT_RPMOBJECTS + "/Task[" + i + "]" +"/planDate" ;
	} 
   
   public static String getTaskActualDateQuery(int i){
		return REST_OUTPUT_RPMOBJECTS + "/Task[" + i + "]" +"/actualDate" ;
	} 

   /**
    * Unlike the three methods above, it goes down to the value child; i = 3 gives
    * /ResultSet/RPMObjects/Task[3]/ID/value.
    */
   public static String getTaskID(int i){
	   return REST_OUTPUT_RPMOBJECTS + "/Task[" + i + "]" +"/ID" +"/value" ;
   }
   
   

   
   /**
    * The scope node's name picks the object type under RPMObjects; if getNodeName returns Task,
    * the result is /ResultSet/RPMObjects/Task/rtfAssignments.
    */
   public static String getRTFAssignmentsQuery(Node scopeElement)
	{
		String rtfAssignmentsQuery = REST_OUTPUT_RPMOBJECTS + "/" + RestUtils.getNodeName(scopeElement) +
					REST_OUTPUT_RTFASSIGNMENT;
		return rtfAssignmentsQuery;
	}
	
	public static String getRTFAreasQuery()
	{
		return REST_OUTPUT_RPMLAYOUT + "/areas/area[@ui='RichText']";
	}
	
	/**
	 * Appends another rtfAssignments step after the path from getRTFAssignmentsQuery, then keeps
	 * only entries whose rtf ID value equals rtfID.
	 */
	public static String getCheckRTFPresenceQuery(Node scopeElement, String rtfID)
	{
		String checkRTFPresenceQuery = getRTFAssignmentsQuery(scopeElement) + REST_OUTPUT_RTFASSIGNMENT +
			"[rtf/ID/value='"+rtfID+"']";
		return checkRTFPresenceQuery;
	}
	
	/**
	 * rpmObjectQuery is a form object path and index a 1-based position among its rtf children;
	 * the path ends at the ID element, while getRTFValue_Form ends at value.
	 */
	public static String getRTFID_Form(String rpmObjectQuery, int index)
	{
		return rpmObjectQuery + REST_OUTPUT_RTFASSIGNMENT + "/rtf[" + index + "]" + "/ID";
	}
	
	public static String getRTFValue_Form(String rpmObjectQuery, int index)
		{
			return rpmObjectQuery + REST_OUTPUT_RTFASSIGNMENT + "/rtf[" + index + "]" + REST_OUTPUT_VALUE_NODE;
		}
	

	/**
	 * For a node named Project this gives /ResultSet/RPMObjects/Project/ID/value.
	 */
	public static String getRestOutputScopeElementID(Node scopeElement)
	{
		String idQuery = REST_OUTPUT_RPMOBJECTS + "/" + RestUtils.getNodeName(scopeElement) +
				REST_OUTPUT_ELEMENT_ID_VALUE;
		return idQuery;
	}

	public static String getRestOutputScopeElementParent(Node scopeElement){
		String parentQuery = REST_OUTPUT_RPMOBJECTS + "/" + RestUtils.getNodeName(scopeElement) + "/parent" ;
		return parentQuery;
	}

	public static String getRestOutputScopeElementDocumentFolder(Node scopeElement){
		String documentsQuery = REST_OUTPUT_RPMOBJECTS + "/" + RestUtils.getNodeName(scopeElement) + "/" + 
									  "documentFolder"  ;
		return documentsQuery;
	}

	public static String getRestOutputScopeElementDocumentChildren(Node scopeElement){
		return REST_OUTPUT_RPMOBJECTS + "/" + RestUtils.getNodeName(scopeElement) + "/" + 
		  "documentFolder" + "/children";
	}
	
	/**
	 * Form paths use documentFolder/document where REST output paths use
	 * documentFolder/children/children; the form helpers here take the object path as their
	 * prefix.
	 */
	public static String getFormScopeElementDocumentChildren(String prefix){
		String documentsQuery = prefix + "/" + 
		  "documentFolder" ;
		return documentsQuery;
	}

	public static String getRestOutputScopeElementDocuments(Node scopeElement){
		return REST_OUTPUT_RPMOBJECTS + "/" + RestUtils.getNodeName(scopeElement) + "/" + 
			  "documentFolder" + "/children/children";
	}
	
	public static String getFormScopeElementDocuments(String prefix){
		String documentsQuery = prefix + "/" + 
			  "documentFolder" + "/document";
		return documentsQuery;
	}
	
	/**
	 * index is 1-based among the nested children; index 2 for a Project node gives
	 * /ResultSet/RPMObjects/Project/documentFolder/children/children[2]/ID/value.
	 */
	public static String getRestOutputScopeElementDocId(Node scopeElement, int index){
		return REST_OUTPUT_RPMOBJECTS + "/" + RestUtils.getNodeName(scopeElement) + "/" + 
		  		"documentFolder" + "/children/children" + "[" + index + "]" +
		  		REST_OUTPUT_ELEMENT_ID_VALUE;		
	}

	/**
	 * Ends at the ID element with no value step, unlike getRestOutputScopeElementDocId.
	 */
	public static String getFormScopeElementDocId(String prefix, int index){
		String documentsQuery = prefix + "/" + 
	  		"documentFolder" + "/document" + "[" + index + "]" +
	  		"/ID";		
		return documentsQuery;
	}
	
	public static String getRestOutputScopeElementDocName(Node scopeElement, int index){
		String prefix = REST_OUTPUT_RPMOBJECTS + "/" + RestUtils.getNodeName(scopeElement);
		String documentNameQuery =  prefix + "/" + 
	    		"documentFolder" + "/children/children" + "[" + index + "]" + "/name" +"/value";
		return documentNameQuery;
	}
	
	public static String getFormScopeElementDocUpdated(String prefix, int index){
		String documentsQuery = prefix + "/" + 
				"documentFolder" + "/document" + "[" + index + "]" + "/" +
				 "updated" + "/value";
		return documentsQuery;
	}
	
	public static String getFormScopeElementDocName(String prefix, int index){
		String documentsQuery = prefix + "/" + 
				"documentFolder" + "/document" + "[" + index + "]" + "/" +
				 "name";
		return documentsQuery;
	}

	/**
	 * Takes a caller-supplied prefix instead of a scope node, but follows the REST
	 * children/children layout and reads the DOC-CONTENT value.
	 */
	public static String getRestOutputScopeElementDocContent(String prefix, int index){
		String documentsQuery = prefix + "/" + 
		  "documentFolder" + "/children/children" +"[" + index + "]" + "/"+ 
		  "DOC-CONTENT" + "/value";
		return documentsQuery;
	}
	
	public static String getRestOutputTaskAssignment(){
		return REST_OUTPUT_RPMOBJECTS + "/TaskAssignment";
	}
	
	/**
	 * Overload that filters TaskAssignment elements by their ID value; the no-argument version
	 * selects all of them.
	 */
	public static String getRestOutputTaskAssignment(String id){
		return REST_OUTPUT_RPMOBJECTS + "/TaskAssignment[./ID/value='" + id +"']";
	}
	
	public static String getRestOutputSummaryTimesheet(String id){
		return REST_OUTPUT_RPMOBJECTS + "/SummaryTimesheet[./taskAssignment/ID/value='"+ id +"']";
	}
	
	/**
	 * weekOf is compared as a string, so it must match the stored text exactly.
	 */
	public static String getSummaryTimesheetQuery(String weekOf){
		return REST_OUTPUT_RPMOBJECTS + "/Timesheet[./weekOf='" + weekOf +"']/TimesheetRow";
	}
	
	public static final String FORM_TIMESHEET_QUERY = RPMXPathHelper.REST_OUTPUT_RPMOBJECTS + "/Timesheet";
	/**
	 * Reads weekOf from the first Timesheet, since XPath positions start at 1.
	 */
	public static final String FORM_INITIALIZE_TIMESHEET_QUERY = RPMXPathHelper.REST_OUTPUT_RPMOBJECTS + "/Timesheet[1]/weekOf";

	/**
	 * Same ID filter as getRestOutputTaskAssignment(String), but rooted at the form /RPMObjects
	 * path without /ResultSet.
	 */
	public static String getFormTaskAssignment(String taID){
		return "/RPMObjects/TaskAssignment[./ID/value='"+taID+"']";			
	}
	/**
	 * Selects Step elements whose taskAssignment ID value equals the given ID; the result can be
	 * passed as stepQuery to getRestOutputStepTimeSheetQuery.
	 */
	public static String getRestOutputSteps(String taskAssignmentID){
		return REST_OUTPUT_RPMOBJECTS + "/Step" + "[./taskAssignment" + REST_OUTPUT_ELEMENT_ID_VALUE + "='" + taskAssignmentID + "']";
	}
	/**
	 * Appends stepTimesheets twice, reaching the nested stepTimesheets elements under each matched
	 * step.
	 */
	public static String getRestOutputStepTimeSheetQuery(String stepQuery){
		return stepQuery + "/" + "stepTimesheets" + "/"+ "stepTimesheets";
	}

	public static String getRestOutputTaskAssignmentContextPath(String taskAssignmentID){
		 return getRestOutputTaskAssignment(taskAssignmentID) + "/contextPath" + REST_OUTPUT_VALUE_NODE;
	} 
	
	public static final String FORM_RPMOBJECTS_ROOT =  RPMXPathHelper.REST_OUTPUT_RPMOBJECTS;
	/**
	 * The leading "/" and "/SummaryTimesheet" join into //SummaryTimesheet, which matches
	 * SummaryTimesheet elements at any depth; the predicate compares each one's own ID value with
	 * taskAssignmentID.
	 */
	public static String getRestOutputAllSummaryTimesheet(String taskAssignmentID){
		return "/" + "/SummaryTimesheet" + "[" + "." + REST_OUTPUT_ELEMENT_ID_VALUE +"='" + taskAssignmentID + "']";
	}
	
	/**
	 * i is the 1-based Timesheet position; unlike getRestOutputSummaryTimesheet, which filters on
	 * taskAssignment/ID/value, this compares the SummaryTimesheet's own ID value.
	 */
	public static String getSummaryTimesheet(int i,  String taskAssignmentID){
		return REST_OUTPUT_RPMOBJECTS + "/Timesheet[" + i + "]" + "/SummaryTimesheet["+"." + REST_OUTPUT_ELEMENT_ID_VALUE +"='" + taskAssignmentID + "']";
	}
	
	/**
	 * Filters TimesheetRow on its type attribute, then takes [1], so only the first
	 * SummaryTimesheet row under the given week's path is selected.
	 */
	public static String getFormSummaryTS(String currentWeekTSQuery){
  		return currentWeekTSQuery + "/TimesheetRow[@type='" + "SummaryTimesheet']" + "[1]"; 
  	}
}
