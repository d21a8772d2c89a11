/*
 * Connects the forms server to the RPM back end over two channels: REST requests built from a
 * configured base URL, whose XML replies are parsed into DOMXPath objects, and web-service calls
 * made through a WebServiceCall built from the shared static SessionUtility. Login sends the
 * credentials, reads the session and resource IDs from the reply and can then gather the user's
 * projects and project-manager roles. Other methods load and save RPM objects, walk XML replies
 * into flat tree elements, and move documents. Every REST helper passes its output through
 * fetchDomPath, fetchDocument or checkSaveDocumentErrors, so a reply that carries errors becomes a
 * ProcessingException. The only mutable shared state is sessionUtil, and each web-service method
 * uses whatever value setSessionUtil stored last.
 */
package com.ibm.rpm.forms.server.dataAccess;

import com.ibm.rpm.forms.server.container.AssignedElement;
import com.ibm.rpm.forms.server.container.DIDateChecking;
import com.ibm.rpm.forms.server.container.FormObjectsList;
import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.container.FormScopeElement;
import com.ibm.rpm.forms.server.container.RPMProject;
import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.container.SecurityRole;
import com.ibm.rpm.forms.server.container.TaskDetails;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.ConfigReaderUtil;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.I18nUtil;
import com.ibm.rpm.forms.util.RPMXPathHelper;
import com.ibm.rpm.forms.util.RestUtils;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectArray;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.interfaces.SessionUtility;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.scope.SecurityRoleScope;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Static facade with no instance state; each method builds its own request, either REST or web
 * service, and returns converted results or throws ProcessingException.
 */
public class RPMFormsAPI {

	private static Log log = LogFactory.getLog(RPMFormsAPI.class);

	/**
	 * Shared by every caller in the process; each WebServiceCall.getInstance call in this class
	 * receives this value, so setSessionUtil governs all later web-service traffic.
	 */
	private static SessionUtility sessionUtil = null;

	/**
	 * English WorkplaceForms bundle loaded once at class initialisation; getRestBaseURL falls back
	 * to its RestBaseUrl key and getDSN reads rpmDatasource from it. If the bundle cannot be
	 * found, getBundle throws and class initialisation fails.
	 */
	private static ResourceBundle labels = ResourceBundle.getBundle("WorkplaceForms", Locale.ENGLISH);

	/**
	 * Runs the login REST call, reads the session and resource IDs from the reply, and then, only
	 * when fetchProjectsWorkingOn is set, adds the user's projects and roles. The returned
	 * RPMResource has a null projects list when the flag is false or no projects are found.
	 */
	public static RPMResource login(String userName, String password, boolean fetchProjectsWorkingOn) throws ProcessingException, RPMFormsException {
		RPMResource rpmResource = null;
		String sessionID = null;

		long startTime = System.currentTimeMillis();

		// makeLoginCall already throws when validateOutput reports a problem, so the reply passed
		// on here has passed that check.
		RestOutput restOutput = makeLoginCall(userName, password);

		DOMXPath domPath = fetchDomPath(restOutput);

		sessionID = getSessionFromRestXML(domPath);

		// get the resource id
		String resourceID = null;
		// The resource ID sits under a lowercase id element, unlike the ID element that project
		// replies use further down.
		resourceID = getResourceIDFromRestXML(domPath);

		ArrayList projectsWorkingOn = null;
		long timeAfterBasicLogin = System.currentTimeMillis();
		log.info("time taken for basic login:" + (timeAfterBasicLogin - startTime));
		// populate the projects information along with the response of login
		if (fetchProjectsWorkingOn) {
			// This can be costly: one loadTree request, then one web-service project load per
			// project, plus a role load for each assignment whose role is not matched directly.
			projectsWorkingOn = getProjectsWorkingOn(sessionID, resourceID);
		}
		// The fourth constructor argument is the one addToResourcesTable fills with a full name;
		// it stays null after login.
		rpmResource = new RPMResource(resourceID, userName, sessionID, null, projectsWorkingOn);
		long timeAfterFetchingProjects = System.currentTimeMillis();
		log.debug("time taken for fetching projects working on:" + (timeAfterFetchingProjects - timeAfterBasicLogin));
		return rpmResource;
	}

	/**
	 * Sends a Logout operation as a GET to /Do for the given session and throws the exception from
	 * validateOutput if there is one; the reply body is not read.
	 */
	public static void logout(String sessionID) throws ProcessingException, RPMFormsException {

		HashMap args = new HashMap();
		args.put("sessionId", sessionID);
		args.put("format", "xml");
		args.put("optLoadLayouts", "true");
		args.put("operation", "Logout");
		RestCall restCall = new RestCall(getRestBaseURL() + "/Do", args, "get");
		RestOutput restOutput = restCall.makeRestCall();

		ProcessingException pe = restOutput.validateOutput();
		if (pe != null) {
			throw pe;
		}

	}

	/**
	 * Loads one task and returns its percentage complete as a string together with its ancestor
	 * path. The string comes from concatenation with an empty string, so it uses Java's default
	 * text form of the value.
	 */
	public static TaskDetails getTaskDetails(String sessionID, String taskID) throws ProcessingException {

		Task t = new Task();
		t.setID(taskID);
		WebServiceCall ws = WebServiceCall.getInstance(sessionUtil);
		WorkElementScope wes = new WorkElementScope();
		// to avoid loading all parents, we are making the parent scope, itself. This way only the names of parents up the hierarchy will be
		// fetched
		wes.setParent(wes);
		t = (Task) ws.loadFromID(sessionID, t, wes);

		TaskDetails taskDetails = new TaskDetails();
		taskDetails.setPercentageDurationComplete(t.getPercentageDurationCompleted() + "");
		// prepareContextPath climbs the getParent chain that the self-parented scope above caused
		// to be loaded.
		taskDetails.setContextPath(prepareContextPath(t));
		return taskDetails;
	}

	/**
	 * Builds a root-first path by prepending each ancestor's name while walking up getParent.
	 * Example: task Design under Phase 1 under Proj gives "Proj->Phase 1->Design". A null argument
	 * returns the empty string.
	 */
	public static String prepareContextPath(WorkElement workElem) {
		String retVal = "";
		String PATH_SEPARATOR = "->";
		WorkElement currentWorkElem = workElem;
		while (currentWorkElem != null) {
			if (retVal.equals("")) {
				retVal = currentWorkElem.getName();
			} else {
				retVal = currentWorkElem.getName() + PATH_SEPARATOR + retVal;
			}
			// Each parent must be a WorkElement, or this cast throws ClassCastException.
			currentWorkElem = (WorkElement) currentWorkElem.getParent();
		}
		return retVal;
	}

	/**
	 * Runs a loadTree request on the WorkManagement view with showMy false, then for each Project
	 * element resolves that project's managers and the given resource's role among them. Returns
	 * null when the tree has no projects. A project where the resource is not a manager is still
	 * added, with a null role.
	 */
	public static ArrayList getProjectsWorkingOn(String sessionID, String resourceID) throws ProcessingException {
		ArrayList resultProjects = null;
		HashMap args = new HashMap();
		args.put("sessionId", sessionID);
		args.put("view", "WorkManagement");
		args.put("layoutName", "Default Layout");
		args.put("format", "xml");
		args.put("showMy", "false");
		args.put("ctx", "s");

		DOMXPath projectsOutput = makeLoadTreeCall(args);
		NodeList projects = projectsOutput.getNodeList("/ResultSet/RPMObjects/Project");

		if (projects != null && projects.getLength() > 0) {

			for (int i = 0; i < projects.getLength(); i++) {
				// XPath positions count from 1, so loop index i selects element i + 1.
				String projectXpath = "/ResultSet/RPMObjects/Project" + "[" + (i + 1) + "]";
				String projectName = projectsOutput.getValue(projectXpath + "/name/value");
				String projectID = projectsOutput.getValue(projectXpath + "/ID/value");
				ArrayList projectManagers = getProjectManagers(sessionID, projectID);

				SecurityRole role = getResourcePMRole(resourceID, projectManagers);

				AssignedElement p = new AssignedElement(projectID, projectName, role);

				if (resultProjects == null) {
					resultProjects = new ArrayList();
				}
				resultProjects.add(p);
			}
		}
		return resultProjects;

	}

	/**
	 * Scans the managers in list order and returns the security role of the first one whose ID
	 * matches resourceID, ignoring case. Returns null for a null list, a null resourceID or no
	 * match.
	 */
	public static SecurityRole getResourcePMRole(String resourceID, ArrayList projectManagers) {
		SecurityRole role = null;
		if (projectManagers != null) {
			Iterator iter = projectManagers.iterator();
			while (iter.hasNext()) {
				AssignedElement projectManager = (AssignedElement) iter.next();
				if (resourceID != null && resourceID.equalsIgnoreCase(projectManager.getID())) {
					role = projectManager.getSecurityRole();
					break;
				}
			}
		}
		return role;
	}

	/**
	 * Loads the project through the scope that RPMXPathHelper supplies, then hands the loaded
	 * object to the private overload. Returns null when no assignment on the project has a
	 * project-manager role.
	 */
	public static ArrayList getProjectManagers(String sessionID, String projectID) throws ProcessingException {
		ArrayList result = null;
		WebServiceCall ws = WebServiceCall.getInstance(sessionUtil);
		WorkElementScope workElementScope = RPMXPathHelper.getWorkElementScope();
		GenericProject p = new GenericProject();
		p.setID(projectID);
		p = (GenericProject) ws.loadFromID(sessionID, p, workElementScope);
		result = getProjectManagers(sessionID, p);
		return result;
	}

	/**
	 * Turns each resource task assignment with a qualifying role into an AssignedElement of
	 * resource ID, user name and role. Duplicates are not removed, so a resource with two
	 * qualifying assignments appears twice.
	 */
	private static ArrayList getProjectManagers(String sessionID, GenericProject rpmProject) throws ProcessingException {
		ArrayList result = null;
		ResourceTaskAssignment[] resources = rpmProject.getResourceTaskAssignments();
		for (int i = 0; i < resources.length; i++) {
			ResourceTaskAssignment resource = resources[i];
			com.ibm.rpm.security.containers.SecurityRole secRole = resource.getSecurityRole();
			// May issue a web-service load for each assignment whose role ID is not matched
			// directly.
			if (isProjectManager(sessionID, secRole)) {
				if (result == null) {
					result = new ArrayList();
				}
				AssignedElement role = new AssignedElement(resource.getResource().getID(), resource.getResource().getUserName(), new SecurityRole(secRole.getID(), secRole.getName()));
				result.add(role);
			}
		}
		return result;
	}

	/**
	 * A role counts when its ID equals SCPROJECTMANAGER, ignoring case; otherwise the role is
	 * loaded with its parent, and only that one parent's ID is compared. A role whose grandparent
	 * matches, but whose parent does not, gives false.
	 */
	private static boolean isProjectManager(String sessionID, com.ibm.rpm.security.containers.SecurityRole secRole) throws ProcessingException {
		boolean result = false;
		if (secRole.getID().equalsIgnoreCase("SCPROJECTMANAGER")) {
			result = true;
		} else {
			WebServiceCall ws = WebServiceCall.getInstance(sessionUtil);
			com.ibm.rpm.security.containers.SecurityRole newRole = new com.ibm.rpm.security.containers.SecurityRole();
			newRole.setID(secRole.getID());
			// The RPMObjectScope is its own parent, and the security role scope points at it, so
			// the loaded role comes back with its parent chain filled in for the check below.
			RPMObjectScope roScope = new RPMObjectScope();
			roScope.setParent(roScope);
			SecurityRoleScope srScope = new SecurityRoleScope();
			srScope.setParent(roScope);

			com.ibm.rpm.security.containers.SecurityRole secRole2 = (com.ibm.rpm.security.containers.SecurityRole) ws.loadFromID(sessionID, newRole,
					srScope);
			if (secRole2.getParent() != null && secRole2.getParent().getID().equalsIgnoreCase("SCPROJECTMANAGER")) {
				result = true;
			}
		}
		return result;

	}

	/**
	 * Sends user name, password and the DSN from the bundle as arguments of a GET to /Do with the
	 * Login operation. Throws the exception from validateOutput if there is one; otherwise returns
	 * the raw output for fetchDomPath to parse.
	 */
	private static RestOutput makeLoginCall(String userName, String password) throws ProcessingException {
		String restBaseURL = getRestBaseURL();

		HashMap args = new HashMap();
		args.put("username", userName);
		args.put("password", password);
		args.put("dsn", getDSN());
		args.put("format", "xml");
		args.put("optLoadLayouts", "true");
		args.put("operation", "Login");
		RestCall restCall = new RestCall(restBaseURL + "/Do", args, "get");
		RestOutput restOutput = restCall.makeRestCall();

		ProcessingException pe = restOutput.validateOutput();
		if (pe != null) {
			throw pe;
		}
		return restOutput;
	}

	private static String getSessionFromRestXML(DOMXPath domPath) {
		String session = null;
		String XPath = "/ResultSet/Session/id/value";
		session = domPath.getValue(XPath);
		return session;
	}

	private static String getResourceIDFromRestXML(DOMXPath domPath) {
		String resourceID = null;
		String XPath = "/ResultSet/RPMObjects/Resource/id/value";
		resourceID = domPath.getValue(XPath);
		return resourceID;
	}

	/**
	 * For a resource flagged as a manager, gathers every resource assigned to the projects where
	 * it is manager. These are merged by resource ID, so each person appears once with all the
	 * shared projects. Returns null for a null argument, a non-manager, or when nothing is found.
	 * Order follows Hashtable.values and is not fixed.
	 */
	public static ArrayList getResourcesforProjectManager(RPMResource res) throws ProcessingException {
		ArrayList resources = null;
		if (res != null) {
			if (res.isManager()) {
				Hashtable resourcesTable = null;
				Iterator iter = res.getProjectsWorkingOn().iterator();
				while (iter.hasNext()) {
					AssignedElement project = (AssignedElement) iter.next();
					if (project.isManager()) {
						// The table is created lazily inside addToResourcesTable and passed back
						// each time, so it stays null until the first assigned resource is found.
						resourcesTable = fetchResources(res.getRPMSession(), project, resourcesTable);
					}
				}
				if (resourcesTable != null) {
					Collection tempcollection = resourcesTable.values();
					resources = new ArrayList(tempcollection);
				}
			}
		}
		return resources;
	}

	/**
	 * Loads the project's resource task assignments through an XPath expression from
	 * RPMXPathHelper, with scopes that include each task assignment and resource. An unsuccessful
	 * result leaves the table as it came in.
	 */
	private static Hashtable fetchResources(String sessionID, AssignedElement project, Hashtable resourcesTable) throws ProcessingException {
		WebServiceCall ws = WebServiceCall.getInstance(sessionUtil);
		String projectID = project.getID();
		String xPath = RPMXPathHelper.getAllProjectResourcesXPathExp(projectID);
		ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
		rtaScope.setTaskAssignment(new TaskAssignmentScope());
		rtaScope.setResource(new ResourceScope());
		ArrayResult result = ws.loadFromXpath(sessionID, xPath, rtaScope);
		if (result.isSuccessful()) {
			RPMObject[] assignedResources = result.getRpmObjectList();
			if (assignedResources != null) {
				ResourceTaskAssignment rta = null;
				for (int i = 0; i < assignedResources.length; i++) {
					rta = (ResourceTaskAssignment) assignedResources[i];
					// Assignments with no resource attached are skipped.
					if (rta.getResource() != null) {
						resourcesTable = addToResourcesTable(rta, resourcesTable, project);
					}
				}
			}
		}

		return resourcesTable;
	}

	/**
	 * Adds the project to the RPMResource already stored under the resource's ID, or creates one
	 * with user name and full name but no session. Example: resource R1 assigned on projects P1
	 * and P2 ends up as one entry whose list holds P1 and P2.
	 */
	private static Hashtable addToResourcesTable(ResourceTaskAssignment assignment, Hashtable resourcesTable, AssignedElement project) {
		if (resourcesTable == null) {
			resourcesTable = new Hashtable();
		}
		Resource resource = assignment.getResource();
		RPMResource formResource = null;
		if (resourcesTable.containsKey(resource.getID())) {
			formResource = (RPMResource) resourcesTable.get(resource.getID());
			addProject(formResource, project);
		} else {
			formResource = new RPMResource(resource.getID(), resource.getUserName(), null, resource.getFullName(), null);
			addProject(formResource, project);
			resourcesTable.put(resource.getID(), formResource);
		}

		return resourcesTable;
	}

	/**
	 * Appends a copy of the project, with a null role, unless an entry with the same ID (compared
	 * ignoring case) is already in the resource's list.
	 */
	private static void addProject(RPMResource formResource, AssignedElement project) {
		ArrayList projectsWorkingOn = null;
		boolean isAssigned = false;
		if (formResource.getProjectsWorkingOn() != null) {
			projectsWorkingOn = formResource.getProjectsWorkingOn();
			Iterator iter = projectsWorkingOn.iterator();
			while (iter.hasNext()) {
				AssignedElement assignedProject = (AssignedElement) iter.next();
				if (assignedProject.getID().equalsIgnoreCase(project.getID())) {
					isAssigned = true;
					break;
				}
			}
		} else {
			projectsWorkingOn = new ArrayList();
		}
		if (!isAssigned && projectsWorkingOn != null) {
			AssignedElement newProjectWorkingOn = new AssignedElement(project.getID(), project.getName(), null);
			projectsWorkingOn.add(newProjectWorkingOn);
			// Needed when the list was created just above; for an existing list it stores the same
			// reference again.
			formResource.setProjectsWorkingOn(projectsWorkingOn);
		}
	}

	/**
	 * Loads every project through the XPath /Project and converts each one with buildFormProject.
	 * Each conversion recomputes the project managers, which can mean extra role loads per
	 * project. An empty result still returns a FormObjectsList, wrapping an empty list.
	 */
	public static FormObjectsList getAllProjects(String sessionID) throws ProcessingException {

		ArrayList formProjectsList = null;

		WebServiceCall ws = WebServiceCall.getInstance(sessionUtil);

		String xPath = "/Project";
		ArrayResult res = null;

		res = ws.loadFromXpath(sessionID, xPath, RPMXPathHelper.getWorkElementScope());
		RPMObject[] projectsArray = res.getRpmObjectList();

		if (formProjectsList == null) {
			formProjectsList = new ArrayList();
		}

		for (int i = 0; i < projectsArray.length; i++) {

			RPMObject rpmProject = projectsArray[i];
			// Every returned object is cast to Project, so any other type in the result throws
			// ClassCastException.
			RPMProject formProject = buildFormProject(sessionID, (Project) rpmProject);
			formProjectsList.add(formProject);

		}

		FormObjectsList formObjectsList = new FormObjectsList("ProjectsList", "ProjectsList", formProjectsList);

		return formObjectsList;
	}

	/**
	 * Copies ID, name, reference number, priority text and state name into the form container and
	 * fills its project managers. Assigned resources are set to null.
	 */
	private static RPMProject buildFormProject(String sessionID, Project rpmProject) throws ProcessingException {

		RPMProject formProject = new RPMProject();

		formProject.setID(rpmProject.getID());
		formProject.setAssignedResources(null);
		formProject.setName(rpmProject.getName());
		formProject.setProjectManagers(getProjectManagers(sessionID, rpmProject));
		formProject.setPriority(rpmProject.getPriority().toString());
		formProject.setReferenceNumber(rpmProject.getReferenceNumber());
		formProject.setState(rpmProject.getState().getName());

		return formProject;

	}

	/**
	 * Obtains a proxy session for the resource's ID and data source, stores it on the resource,
	 * then uses that new session to load the Resource and copy its user name and full name. The
	 * session must be set first because the load uses it. A null resource or DSN throws
	 * RPMFormsException with a localized message.
	 */
	public static void getProxySessionID(RPMResource resource, String DSN) throws ProcessingException, RPMFormsException {
		if (resource != null && DSN != null) {
			WebServiceCall ws = WebServiceCall.getInstance(sessionUtil);
			String resourceID = resource.getID();
			resource.setRPMSession(ws.getProxySessionID(resourceID, DSN));
			Resource r = new Resource();
			r.setID(resourceID);
			r = (Resource) ws.loadFromID(resource.getRPMSession(), r, new ResourceScope());
			resource.setName(r.getUserName());
			resource.setFullName(r.getFullName());
		} else {
			throw new RPMFormsException(I18nUtil.getMessage("forms_errorMsg_870092"));
		}
	}

	/**
	 * Splits the property's type ID on commas and runs one loadObjects request per token,
	 * collecting all results in one list. Example: "A,B" makes two requests. StringTokenizer skips
	 * empty tokens, so "A,,B" also makes two. Returns null when the type ID is null or nothing is
	 * found.
	 */
	public static ArrayList getScopeElements(RPMResource res, FormProperty frmProperty, String restBaseURL) throws ProcessingException {
		ArrayList result = null;
		if (frmProperty.getTypeID() != null) {
			StringTokenizer st = new StringTokenizer(frmProperty.getTypeID(), ",");
			while (st.hasMoreElements()) {
				String typeID = (String) st.nextElement();
				result = getScopeElements(res, typeID, restBaseURL, result);
			}
		}
		return result;
	}

	/**
	 * Parses the totalObjectsCount attribute with Integer.parseInt, so a missing or non-numeric
	 * value throws NumberFormatException. When the count is positive, each matching element
	 * becomes a FormScopeElement appended to result, which is created on first use.
	 */
	private static ArrayList getScopeElements(RPMResource res, String typeID, String restBaseURL, ArrayList result) throws ProcessingException {
		HashMap args = prepareGetScopeElementsArgs(typeID, res);

		DOMXPath scopeElementsDomPath = RPMFormsAPI.makeLoadObjectsCall(args, null);

		int totalObjectsCount = Integer.parseInt(scopeElementsDomPath.getValue("/ResultSet/RPMObjects/@totalObjectsCount"));

		if (totalObjectsCount > 0) {
			NodeList rpmObjectslist = scopeElementsDomPath.getNodeList("/ResultSet/RPMObjects");

			// The element name is taken from the first child of RPMObjects, and only children with
			// that same name are collected.
			String scopeElementType = rpmObjectslist.item(0).getFirstChild().getNodeName();
			String scopeElementsXPath = "/ResultSet/RPMObjects/" + scopeElementType;

			NodeList scopeElementlist = scopeElementsDomPath.getNodeList(scopeElementsXPath);

			for (int i = 0; i < scopeElementlist.getLength(); i++) {
				if (result == null) {
					result = new ArrayList();
				}
				FormScopeElement fsElement = fetchFormScopeElement(scopeElementsDomPath, scopeElementsXPath + "[" + (i + 1) + "]",
						scopeElementType);
				result.add(fsElement);
			}
		}
		return result;
	}

	/**
	 * Builds loadObjects arguments for the ScopeManagement view and its Default Layout, with
	 * showMy true, unlike the showMy false used by getProjectsWorkingOn.
	 */
	private static HashMap prepareGetScopeElementsArgs(String typeID, RPMResource res) {
		HashMap args = new HashMap();
		args.put("sessionId", res.getRPMSession());
		args.put("tid", typeID);
		args.put("view", "ScopeManagement");
		args.put("layoutName", "Default Layout");
		args.put("showMy", "true");
		args.put("format", "xml");
		return args;
	}

	/**
	 * Reads name, ID, reference number and the owning project's name from one element of the
	 * reply; the type passed in is stored alongside them.
	 */
	private static FormScopeElement fetchFormScopeElement(DOMXPath scopeElementsDomPath, String xpathString, String scopeElementType) {
		FormScopeElement fse = null;

		String name = scopeElementsDomPath.getValue(xpathString + "/name" + "/value");
		String ID = scopeElementsDomPath.getValue(xpathString + "/ID" + "/value");
		String referenceNumber = scopeElementsDomPath.getValue(xpathString + "/referenceNumber" + "/value");
		String projectName = scopeElementsDomPath.getValue(xpathString + "/project/name" + "/value");
		fse = new FormScopeElement(ID, name, referenceNumber, projectName, scopeElementType);

		return fse;

	}

	/**
	 * Without a query string, calls /Do and writes operation loadObjects into the caller's map,
	 * adding format xml and optLoadLayouts true only when the caller has not set them. With a
	 * query string, that text is appended to the base URL and args are passed through unchanged.
	 * The caller's map is modified in place.
	 */
	public static DOMXPath makeLoadObjectsCall(HashMap args, String queryString) throws ProcessingException {
		String restBaseURL = getRestBaseURL();
		if (queryString == null || queryString.length() == 0) {
			restBaseURL = restBaseURL + "/Do";

			if (args != null) {
				args.put("operation", "loadObjects");
				if (!args.containsKey("format"))
					args.put("format", "xml");
				if (!args.containsKey("optLoadLayouts"))
					args.put("optLoadLayouts", "true");
			}
		} else {
			restBaseURL = restBaseURL + queryString;
		}
		RestCall restCall = new RestCall(restBaseURL, args, "get");
		RestOutput restOutput = restCall.makeRestCall();
		DOMXPath domPath = fetchDomPath(restOutput);
		return domPath;
	}

	/**
	 * Sends submitTimesheet as a GET to /Do for the given week. The parsed reply is discarded;
	 * fetchDomPath is called only so that a reply with errors throws.
	 */
	public static void submitTimesheet(String weekOf, String sessionID) throws ProcessingException {

		String restBaseURL = getRestBaseURL();
		restBaseURL = restBaseURL + "/Do";

		HashMap args = new HashMap();
		args.put("operation", "submitTimesheet");
		args.put("format", "xml");
		args.put("optLoadLayouts", "false");
		args.put("optLoadLayouts", "false");
		args.put("weekOf", weekOf);
		args.put("sessionId", sessionID);

		RestCall restCall = new RestCall(restBaseURL, args, "get");
		RestOutput restOutput = restCall.makeRestCall();
		fetchDomPath(restOutput);
	}

	/**
	 * Forces operation loadTree in the caller's map, which is modified in place, defaults format
	 * to xml, and returns the parsed reply of a GET to /Do.
	 */
	public static DOMXPath makeLoadTreeCall(HashMap args) throws ProcessingException {
		String restBaseURL = getRestBaseURL();
		restBaseURL = restBaseURL + "/Do";

		if (args != null) {
			args.put("operation", "loadTree");
			if (!args.containsKey("format")) {
				args.put("format", "xml");
			}
		}
		RestCall restCall = new RestCall(restBaseURL, args, "get");
		RestOutput restOutput = restCall.makeRestCall();
		DOMXPath domPath = fetchDomPath(restOutput);
		return domPath;
	}

	/**
	 * Same pattern as makeLoadTreeCall but with operation loadLayouts.
	 */
	public static DOMXPath makeLoadLayoutsCall(HashMap args) throws ProcessingException {
		String restBaseURL = getRestBaseURL();
		restBaseURL = restBaseURL + "/Do";

		if (args != null) {
			args.put("operation", "loadLayouts");
			if (!args.containsKey("format")) {
				args.put("format", "xml");
			}
		}
		RestCall restCall = new RestCall(restBaseURL, args, "get");
		RestOutput restOutput = restCall.makeRestCall();
		DOMXPath domPath = fetchDomPath(restOutput);
		return domPath;
	}

	/**
	 * Walks the XML under currentNodeXPath depth first. Each element that has both name and ID
	 * children is added as an RPM-ELEMENT directly under appendNode, so the output is a flat list
	 * in document order, and nesting is kept only as the level number. Level rises for each step
	 * down, including steps through elements that are not data nodes.
	 */
	public static void buildContextTree(DOMXPath domPath, Node appendNode, String currentNodeXPath, int level) {
		if (isDataNode(domPath, currentNodeXPath)) {
			// If this is a data node (an element which has both name and ID, then it will build a element in tree XML)
			addTreeElement(domPath, appendNode, currentNodeXPath, level);
		}

		NodeList childrens = domPath.getNodeList(currentNodeXPath + "/*");
		// this map will hold the number of occurences of subelements, e.g If object contaions currently X subObject1 and Y subObject2, the map
		// will
		// have values as x,y against these object names
		HashMap nodesMap = new HashMap();
		level++;
		for (int i = 0; i < childrens.getLength(); i++) {
			Node currentNode = childrens.item(i);
			String nodeName = currentNode.getNodeName();
			// name and ID are the current element's own fields, already read by addTreeElement, so
			// they are not walked.
			if (nodeName.equalsIgnoreCase("name") || nodeName.equalsIgnoreCase("ID")) {
				continue; // no elements would be there with tag ID or name
			}
			String NodeXPath = currentNodeXPath + "/" + nodeName;

			// Counts each child name seen so far to build a positional predicate. Example:
			// children Task, Phase, Task become Task[1], Phase[1] and Task[2].
			int count = 1;
			if (nodesMap.containsKey(nodeName)) {
				count = ((Integer) nodesMap.get(nodeName)).intValue();
				count++;
				nodesMap.remove(nodeName);
			}

			nodesMap.put(nodeName, new Integer(count));
			// Add the current number of elements to this xpath for last tag
			NodeXPath = NodeXPath + "[" + count + "]";

			buildContextTree(domPath, appendNode, NodeXPath, level);

		}
	}

	/**
	 * Creates an RPM-ELEMENT with name, ID, type and level children in appendNode's owner
	 * document. The type is the tag name of the first node the XPath matches. appendNode must not
	 * itself be a Document, because a Document node has no owner document.
	 */
	private static void addTreeElement(DOMXPath domPath, Node appendNode, String currentNodeXPath, int level) {
		String type = domPath.getNodeList(currentNodeXPath).item(0).getNodeName();
		String name = domPath.getValue(currentNodeXPath + "/name" + "/value");
		String id = domPath.getValue(currentNodeXPath + "/ID" + "/value");
		Document d = appendNode.getOwnerDocument();
		Node tempNode = d.createElement("RPM-ELEMENT");
		Node nameNode = d.createElement("name");
		RestUtils.setTextContent(d, nameNode, name, false);
		tempNode.appendChild(nameNode);

		Node idNode = d.createElement("ID");
		RestUtils.setTextContent(d, idNode, id, false);
		tempNode.appendChild(idNode);

		Node typeNode = d.createElement("type");
		RestUtils.setTextContent(d, typeNode, type, false);
		tempNode.appendChild(typeNode);

		Node levelNode = d.createElement("level");
		RestUtils.setTextContent(d, levelNode, "" + level, false);
		tempNode.appendChild(levelNode);

		appendNode.appendChild(tempNode);

	}

	/**
	 * A node is data only when at least one name child and at least one ID child exist.
	 */
	private static boolean isDataNode(DOMXPath domPath, String currentNodeXPath) {
		boolean isData = false;
		if (domPath.getNodeList(currentNodeXPath + "/name").getLength() != 0 && domPath.getNodeList(currentNodeXPath + "/ID").getLength() != 0) {
			isData = true;
		}
		return isData;
	}

	/**
	 * Puts operation, session, format and optLoadLayouts in the URL query, plus view when it is
	 * non-null, and hands args to RestCall as a post. The values are concatenated into the URL as
	 * given.
	 */
	public static DOMXPath makeObjectStatusCall(HashMap args, String view, String sessionID, String operationString) throws ProcessingException {
		String restBaseURL = getRestBaseURL();
		String restURL = restBaseURL + "/Do" + "?" + "operation" + "=" + operationString + "&" + "sessionId" + "=" + sessionID + "&" + "format" + "=" + "xml" + "&" + "optLoadLayouts" + "=" + "true";
		if (view != null) {
			restURL = restURL + "&" + "view" + "=" + view;
		}

		RestCall restCall = new RestCall(restURL, args, "post");
		RestOutput restOutput = restCall.makeRestCall();
		DOMXPath domPath = fetchDomPath(restOutput);
		return domPath;
	}

	/**
	 * Update variant: operation updateObjects, and the changed objects are not loaded back into
	 * the reply.
	 */
	public static DOMXPath makeUpdateCall(HashMap args, String view, String sessionID, String specificArgs, String layoutName) throws ProcessingException {
		return makeModifyCall(args, view, sessionID, specificArgs, layoutName, "updateObjects", false);
	}

	/**
	 * Create variant: operation createObject, with optLoadObjects true so the reply carries the
	 * new object.
	 */
	public static DOMXPath makeCreateCall(HashMap args, String view, String sessionID, String specificArgs, String layoutName) throws ProcessingException {
		return makeModifyCall(args, view, sessionID, specificArgs, layoutName, "createObject", true);
	}

	/**
	 * This method would make the modifications to the server
	 * 
	 * @param args
	 *            these are dynamic args that are passed to the RestCall
	 * @param view
	 *            String, the view sent with the operation
	 * @param sessionID
	 *            String, the session sent with the operation
	 * @param specificArgs
	 *            This contains any specific args from calling function that needs to be added to the URL. the format is key=value&
	 * @param layoutName
	 *            String, The layout name that has to be used for this operation
	 * @param operationName
	 *            String, This is the operation name that one would want to perform on the server
	 * @param loadObjects
	 *            boolean, whether the modified object is loaded back in the response
	 * @return the parsed response of the call
	 * @throws ProcessingException
	 */
	public static DOMXPath makeModifyCall(HashMap args, String view, String sessionID, String specificArgs, String layoutName, String operationName, boolean loadObjects) throws ProcessingException {
		// The URL is /Do? followed by session, view, layout and specificArgs, then format,
		// operation, optLoadLayouts, optCheckIn and optLoadObjects; args go to RestCall as a post.
		// A null view or layoutName is concatenated as the text null.
		String restBaseURL = getRestBaseURL();

		String restURL = restBaseURL + "/Do" + "?";

		// Dynamic value dependent parameters, e.g view , layout name, session id
		String dynamicParams = "sessionId" + "=" + sessionID + "&" + "&" + "view" + "=" + view + "&" + "&" + "layoutName" + "=" + layoutName + "&" + specificArgs + "&";

		// These are mandatory and static parameters
		String staticParams = "format" + "=" + "xml" + "&" + "operation" + "=" + operationName + "&" + "optLoadLayouts" + "=" + "true" + "&" + "optCheckIn" + "=" + "true" + "&" + "optLoadObjects" + "=" + (loadObjects == true ? "true" : "false");

		String saveURL = restURL + dynamicParams + staticParams;

		RestCall restCall = new RestCall(saveURL, args, "post");
		RestOutput restOutput = restCall.makeRestCall();
		DOMXPath domPath = fetchDomPath(restOutput);
		return domPath;
	}

	/**
	 * Returns the parsed reply only when it has neither exceptions nor errors. Otherwise it throws
	 * the exception from validateOutput. A null output throws a ProcessingException wrapping an
	 * RPMFormsException with a localized message.
	 */
	private static DOMXPath fetchDomPath(RestOutput restOutput) throws ProcessingException {
		DOMXPath domPath = null;
		if (restOutput == null)
			throw new ProcessingException(new RPMFormsException(I18nUtil.getMessage("forms_errorMsg_870093")));
		if (!restOutput.hasExceptions() && !restOutput.hasErrors()) {
			domPath = restOutput.getDomXPath();
		} else {
			ProcessingException pe = restOutput.validateOutput();
			throw pe;
		}

		return domPath;
	}

	/**
	 * Same checks as fetchDomPath, but returns the raw response bytes, and a null output becomes a
	 * ProcessingException built directly from the message.
	 */
	private static byte[] fetchDocument(RestOutput restOutput) throws ProcessingException {
		byte[] document = null;
		if (restOutput == null)
			throw new ProcessingException(I18nUtil.getMessage("forms_errorMsg_870093"));
		if (!restOutput.hasExceptions() && !restOutput.hasErrors()) {
			document = restOutput.getRawData();
		} else {
			ProcessingException pe = restOutput.validateOutput();
			throw pe;
		}

		return document;
	}

	/**
	 * Unlike the two fetch methods, a null output passes silently; only an output that reports
	 * exceptions or errors throws.
	 */
	private static void checkSaveDocumentErrors(RestOutput restOutput) throws ProcessingException {
		if (restOutput != null && (restOutput.hasExceptions() || restOutput.hasErrors())) {
			ProcessingException pe = restOutput.validateOutput();
			throw pe;
		}
	}

	/**
	 * Loads the tasks with the given IDs and collects their name and last modified date.
	 * 
	 * @param primaryKeys
	 * @param sessionID
	 * @return the list of DIDateChecking entries, or null if no keys were given
	 * @throws ProcessingException
	 */
	public static ArrayList getDIDateList(ArrayList primaryKeys, String sessionID) throws ProcessingException {
		ArrayList diDateList = null;
		if (primaryKeys != null && primaryKeys.size() > 0) {
			WebServiceCall ws = WebServiceCall.getInstance(sessionUtil);

			diDateList = new ArrayList();
			Iterator iter = primaryKeys.iterator();

			while (iter.hasNext()) {
				String taskID = (String) iter.next();
				Task t = new Task();
				t.setID(taskID);
				// One web-service load per key, in the list's iteration order. Results that are
				// not Task objects are skipped, so the list can be shorter than the keys, or
				// empty.
				RPMObject rpmObject = ws.loadFromID(sessionID, t, new WorkElementScope());
				if (rpmObject instanceof Task) {
					t = (Task) rpmObject;
					DIDateChecking di = new DIDateChecking();
					di.setID(t.getID());
					di.setName(t.getName());
					di.setLastModifiedDate(t.getLastModifiedDate());
					diDateList.add(di);
				}
			}
		}
		return diDateList;
	}

	/**
	 * Reads RestBaseUrl from the environment configuration on every call. A null or blank value
	 * falls back to the bundle and logs a notice. Either value is then passed through
	 * RestUtils.trimRestBaseURL before use.
	 */
	private static String getRestBaseURL() {
		String restBaseURL = ConfigReaderUtil.readEnvironmentVariableString("RestBaseUrl", false);
		if (restBaseURL == null || restBaseURL.trim().equals("")) {
			restBaseURL = labels.getString("RestBaseUrl");
			log.info("Caution: restBaseURL is being read from properties file and not from context !");
		}
		restBaseURL = RestUtils.trimRestBaseURL(restBaseURL);
		return restBaseURL;
	}

	/**
	 * The data source name comes only from the bundle, never from the environment configuration.
	 */
	private static String getDSN() {
		String dsn = labels.getString("rpmDatasource");
		return dsn;
	}

	public static SessionUtility getSessionUtil() {
		return sessionUtil;
	}

	/**
	 * Replaces the static instance for every later web-service call from any thread.
	 */
	public static void setSessionUtil(SessionUtility sessionUtil) {
		RPMFormsAPI.sessionUtil = sessionUtil;
	}

	/**
	 * Sends a GET to /DocumentTransfer, with queryString appended verbatim when present, and
	 * returns the raw bytes once fetchDocument confirms the output has no exceptions or errors.
	 */
	public static byte[] makeLoadDocumentCall(HashMap args, String queryString) throws ProcessingException {
		String restBaseURL = getRestBaseURL();
		restBaseURL = restBaseURL + "/DocumentTransfer";
		if (queryString != null) {
			restBaseURL = restBaseURL + queryString;
		}
		RestCall restCall = new RestCall(restBaseURL, args, "get");
		RestOutput restOutput = restCall.makeRestLoadDocumentCall();
		byte[] document = fetchDocument(restOutput);
		return document;
	}

	/**
	 * Posts fileContent with the given headers to /servlet/DocumentTransfer, a different path from
	 * the load call, then throws if the output reports exceptions or errors.
	 */
	public static void makeSaveDocumentCall(HashMap args, HashMap headers, String queryString, byte[] fileContent) throws ProcessingException {
		String restBaseURL = getRestBaseURL();
		restBaseURL = restBaseURL + "/servlet/DocumentTransfer";
		if (queryString != null) {
			restBaseURL = restBaseURL + queryString;
		}
		RestCall restCall = new RestCall(restBaseURL, args, "post");
		RestOutput restOutput = restCall.makeRestSaveDocumentCall(fileContent, headers);
		checkSaveDocumentErrors(restOutput);
	}

	/**
	 * This method loads the given TaskAssignment objects by ID. It returns the loaded objects if the first one is a TaskAssignment,
	 * otherwise null.
	 * 
	 * @param sessionId
	 * @param taskAssignments
	 * @return RPMObject[] result
	 * @throws ProcessingException
	 */
	public static RPMObject[] getTaskAssignmentDetails(String sessionId, TaskAssignment[] taskAssignments) throws ProcessingException {
		RPMObject[] result = null;
		WebServiceCall wsCall = WebServiceCall.getInstance(sessionUtil);
		RPMObjectArray rpmObjectArray = new RPMObjectArray();
		rpmObjectArray.setRPMObjectList(taskAssignments);
		TaskAssignmentScope taScope = new TaskAssignmentScope();
		RPMObjectScope rpmObjectScope = new RPMObjectScope();
		// The RPMObjectScope is its own parent, so each loaded assignment comes back with its
		// parent chain.
		rpmObjectScope.setParent(rpmObjectScope);
		taScope.setParent(rpmObjectScope);

		RPMObject[] resultRPMObjects = wsCall.loadArrayFromID(sessionId, rpmObjectArray, taScope);
		// Only the first element's type is checked; an empty result array gives null.
		if (resultRPMObjects.length > 0 && resultRPMObjects[0] instanceof TaskAssignment) {
			result = resultRPMObjects;
		}
		return result;
	}

	/**
	 * This method saves a TaskAssignment object with the given scope.
	 * 
	 * @param sessionId
	 * @param taskAssignment
	 * @param taskAssignScope
	 * @return RPMObject taskAssignment
	 * @throws ProcessingException
	 */
	public static RPMObject saveTaskAssignmentDetails(String sessionId, TaskAssignment taskAssignment, TaskAssignmentScope taskAssignScope) throws ProcessingException {
		// Saves through the web service with the caller's scope and returns whatever object that
		// save call gives back.
		WebServiceCall wsCall = WebServiceCall.getInstance(sessionUtil);
		RPMObject rpmObject = wsCall.save(sessionId, taskAssignment, taskAssignScope);
		return rpmObject;
	}

	/**
	 * Loads the scope element whose ID is folderID, with its project, and returns that project. A
	 * ProcessingException from the load is logged and swallowed, so the caller gets null rather
	 * than an exception despite the throws clause.
	 */
	public static GenericProject getProject(String sessionID, String folderID) throws ProcessingException {
		GenericProject project = null;
		WebServiceCall wsCall = WebServiceCall.getInstance(sessionUtil);
		ScopeElement sf = new ScopeElement();
		sf.setID(folderID);
		ScopeElementScope ses = new ScopeElementScope();
		ses.setProject(new WorkElementScope());
		try {
			sf = (ScopeElement) wsCall.loadFromID(sessionID, sf, ses);
			project = sf.getProject();
		} catch (ProcessingException e) {
			log.error("Error while loading the Scope elemnt", e);
		}
		return project;
	}

	/**
	 * Delete a ScopeElement
	 * 
	 * @param newScopeElement
	 * @param sessionID
	 * @throws ProcessingException
	 */
	public static void deleteScopeElement(AbstractScope newScopeElement, String sessionID) throws ProcessingException {
		// An unsuccessful result that carries errors throws one ProcessingException collecting
		// every error message; an unsuccessful result with a null error array returns without
		// throwing.
		WebServiceCall wsCall = WebServiceCall.getInstance(sessionUtil);
		Result result = wsCall.getApplicationInterface().delete(sessionID, newScopeElement);
		if (!result.isSuccessful() && result.getErrors() != null) {
			ProcessingException pe = new ProcessingException();
			for (int i = 0; i < result.getErrors().length; i++) {
				pe.addError(result.getErrors()[i].getMessage());
			}
			throw pe;
		}
	}

	/**
	 * Load summary ts
	 * 
	 * @param summaryTSID
	 * @param weekOf
	 * @param sessionId
	 * @return the loaded summary timesheet, or null if loading failed
	 */
	public static SummaryTimesheet getSummaryTS(String summaryTSID, Calendar weekOf, String sessionId) {
		// Loads the summary timesheet by ID and week, including its approval status. A
		// ProcessingException is logged and turned into a null return.
		SummaryTimesheet st = new SummaryTimesheet();
		st.setID(summaryTSID);
		st.setWeekOf(weekOf);
		WebServiceCall wsCall = WebServiceCall.getInstance(sessionUtil);
		SummaryTimesheetScope stScope = new SummaryTimesheetScope();
		stScope.setApprovalStatus(new TimesheetApprovalStatusScope());
		try {
			st = (SummaryTimesheet) wsCall.loadFromID(sessionId, st, stScope);
		} catch (ProcessingException e) {
			log.error("Error while loading the Summary time sheet", e);
			st = null;
		}
		return st;
	}
}
