package com.ibm.rpmcq.rpm;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.CustomDatafield;
import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.LoadResult;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.RpmOptions;
import com.ibm.rpm.framework.SaveResult;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.interfaces.Application;
import com.ibm.rpm.interfaces.Authenticate;
import com.ibm.rpm.interfaces.impl.ServerFactory;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.ActionItemSecurityRole;
import com.ibm.rpm.security.containers.ChangeRequestSecurityRole;
import com.ibm.rpm.security.containers.DefectSecurityRole;
import com.ibm.rpm.security.containers.DeliverableSecurityRole;
import com.ibm.rpm.security.containers.IssueSecurityRole;
import com.ibm.rpm.security.containers.RequirementSecurityRole;
import com.ibm.rpm.security.containers.RiskSecurityRole;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.containers.ServiceRequestSecurityRole;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpmcq.config.Config;
import com.ibm.rpmcq.cq.MappingDetails;
import com.ibm.rpmcq.exception.RPMCQException;
import com.rational.clearquest.cqjni.CQEntity;
import com.rational.clearquest.cqjni.CQException;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.sql.DataSource;
import javax.xml.rpc.ServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * This class is the main transaction class that gets all the information of a
 * RPM object. This class will retrieve all the required elements of a RPM
 * object. RPMManager class include all the utility methods which are used by CQ
 * objects to communicate with the WORKElement objects in RPM. custom attribute
 * and fields.
 * </p>
 * 
 * <p>
 * All information and details in RPM for IBM Rational ClearQuest (hereafter
 * referred to as CQ), may be accessed and updated using this class as per the
 * requirements.
 * </p>
 * 
 */


public class RPMManager {

	/**
	 * Contains the instance of IBM RPM's Application object which facilitates
	 * calls to RPM.
	 */
	private static Application applicationInterface = null;

	/**
	 * Contains the instance of IBM RPM's Authenticate object which facilitates
	 * logging in to RPM.
	 */
	private static Authenticate authenticateInterface = null;

	/**
	 * Contains a instance of IBM RPM's ServerFactory which is used for creating
	 * the RPM API objects.
	 */
	private static ServerFactory serverFactoryInterface = null;

	/**
	 * Value indicating whether the RPM API's have been initialized and ready to
	 * be used.
	 */
	private static boolean bInit = false;

	private static SimpleDateFormat format = new SimpleDateFormat(Config.DATE_FORMAT);

	/**
	 * Static Logger to log error messages.
	 */
	private static Log logger = LogFactory.getLog(RPMManager.class);

	/**
	 * Constant to represent a field mapping for a user. <b> Value : "EMAIL" </b>
	 */
	protected static final String EMAIL = "EMAIL";

	/**
	 * Constant to represent a field mapping for a user. <b> Value : "FULLNAME"
	 * </b>
	 */
	protected static final String FULLNAME = "FULLNAME";

	/**
	 * Constant to represent a field mapping for a user. <b> Value : "USERNAME"
	 * </b>
	 */
	protected static final String USERNAME = "USERNAME";

	/**
	 * Constant to represent a field mapping for a user. <b> Value : "NICKNAME"
	 * </b>
	 */
	protected static final String NICKNAME = "NICKNAME";

	/**
	 * Constant to represent a field mapping for a user. <b> Value : "HOMEPHONE"
	 * </b>
	 */
	protected static final String HOMEPHONE = "HOMEPHONE";

	/**
	 * Constant to represent a field mapping for a user. <b> Value : "WORKPHONE"
	 * </b>
	 */
	protected static final String WORKPHONE = "WORKPHONE";

	/**
	 * Constant to represent a field mapping for a user. <b> Value : "MOBILEPHONE"
	 * </b>
	 */
	protected static final String MOBILEPHONE = "MOBILEPHONE";

	/**
	 * Maximum Number of Users to be used in a Single Query.<br>
	 * So if the number of users are more than the size of this batch, the query is
	 * iterated to load above the resources
	 */
	private static int RESOURCE_BATCH_SIZE = 90;

	/**
	 * Initializes the RPM interfaces and logs in to RPM with the specified user
	 * details.
	 * 
	 * @param userName The user name which has to be used in logging.
	 * @param password The password which has to be used for logging in to RPM.
	 * @return Returns the session ID if the login is successful.
	 * @throws RPMException
	 * @throws RemoteException
	 * @throws ServiceException      Thrown if the RPM's WebServices have not been
	 *                               enabled.
	 * @throws MalformedURLException Thrown if the RPM web service URLs have not
	 *                               been provided properly.
	 */
	public static String login(String userName, String password)
			throws RPMException, RemoteException, ServiceException, MalformedURLException {
		// If the objects have not been initialized.
		if (bInit == false) {
			// We call the init method to get all the objects initialized.
			init();
		}

		// We get the DSN property ID.
		String dsn = Config.DSN_PROPERTY;

		// Authenticate the user and get the session.
		String sessionid = authenticateInterface.login(userName, password, dsn);

		if (sessionid != null) {
			logger.info("Login complete.");
		}

		// We return the session ID retrieved from RPM.
		return sessionid;
	}

	/**
	 * Logs out the user, using the session token configured with RPM.
	 * 
	 * @param sessionid The remote token which has to be cleared.
	 * @throws RPMException
	 * @throws RemoteException
	 */
	public static void logout(String sessionid) throws RPMException, RemoteException {
		// We clear the session specified.
		authenticateInterface.logout(sessionid);

		logger.info("Logout complete.");
	}

	/**
	 * This method is used to instantiate the ServerFactory object, the
	 * application and authentication objects are instantiated from the
	 * ServerFactory object. <br>
	 * The ServerFactory object is a variable on the entire class level.
	 * 
	 * @throws ServiceException      Thrown if the RPM's WebServices have not been
	 *                               enabled.
	 * @throws MalformedURLException Thrown if the RPM web service URLs have not
	 *                               been provided properly.
	 */
	private static void init() throws ServiceException, MalformedURLException {
		// We get a RPM options object which hold all the information regarding
		// connection to the RPM server
		RpmOptions rpmOptions = new RpmOptions();

		// Use web services to connect to the RPM server.
		rpmOptions.overrideOption("webServicesEnabled", Boolean.TRUE);

		// Do not use the API security flag on login for web service connections.
		rpmOptions.overrideOption("webServicesUseApiSecurityFlagOnLogin", Boolean.FALSE);

		// Disable web services security.
		rpmOptions.overrideOption("webServicesSecurityEnabled", Boolean.FALSE);

		// We initialize the server factory object.
		serverFactoryInterface = new ServerFactory(rpmOptions);

		// we retrieve the Application object.
		applicationInterface = serverFactoryInterface.getApplicationInterface();

		// We retrieve the Authentication server factory interface
		authenticateInterface = serverFactoryInterface.getAuthenticateInterface();

		// We set the Initialization flag to true, so that we don't re-initialize.
		bInit = true;
	}

	public static String getSessionIdForSuperUser(String superUserLogonName, String dsn)
			throws RPMException, ServiceException, MalformedURLException {
		// If the objects have not been initialized.
		if (bInit == false) {
			// We call the init method to get all the objects initialized.
			init();
		}

		// We get the DataSource
		DataSource dataSource = serverFactoryInterface.getSession().getDataSource(dsn);

		// Create message context
		MessageContext messageContext = new MessageContext(serverFactoryInterface);
		messageContext.registerMessageContext();
		messageContext.addDatasource(dataSource);

		// Build the query to get the resourceID for the log on name
		// The select statement below will be
		// 'SELECT RESOURCES.RESOURCE_ID FROM RESOURCES WHERE
		// RESOURCES.LOGON_NAME=superUserLogonName

		SqlBuffer condition = new SqlBuffer();
		// The logon name is passed through SqlBuffer's equality helper, not joined into the SQL by
		// hand.
		condition.appendEqual("RESOURCES.LOGON_NAME", superUserLogonName);

		SqlBuffer statementBuffer = new SqlBuffer();
		statementBuffer.appendSelect();
		statementBuffer.append("RESOURCES.RESOURCE_ID");
		statementBuffer.appendFrom();
		statementBuffer.append("RESOURCES");
		statementBuffer.appendWhere(condition.toString());

		List result = ManagerUtil.select(new Class[] { String.class }, null, "RESOURCES.RESOURCE_ID", statementBuffer,
				null, messageContext);

		if (result == null || result.size() == 0) {
			logger.error("Unable to get Resource ID");
		}

		Object resourceIdObject = ((List) result.get(0)).get(0);
		String resourceId = null;
		if (resourceIdObject != null) {
			resourceId = resourceIdObject.toString();

		}

		// Add the resource to the context and get the token
		String sessionid = serverFactoryInterface.getSession().addResourceToContext(messageContext, resourceId, dsn);
		return sessionid;
	}

	public static String getLastSyncDate(String sessionid, String projectID) throws RPMException, RemoteException {
		String ret = null;
		String xpath = null;

		// Selects only the assignment of the last-sync custom field under the project. A result
		// whose first element is not a CustomFieldAssignment would fail the cast below.
		xpath = "/GENERICPROJECT[id=" + xpathLiteral(projectID) + "]"
				+ "/CUSTOMFIELDASSIGNMENT[CUSTOMFIELD[ID='RPM_CQ_WBS_CUSTOM_FIELD_LASTSYNC']]";

		// This scope is not passed to the load, which uses a null scope.
		WorkElementScope scope = new WorkElementScope();
		scope.setCustomFieldAssignments(true);

		LoadResult result = applicationInterface.loadFromXpath(sessionid, xpath, null);

		CustomFieldAssignment cfa = null;
		if ((result.getRpmObjectList() != null) && (result.getRpmObjectList().length > 0)) {
			cfa = (CustomFieldAssignment) result.getRpmObjectList()[0];
		}

		// Validate the date stored in the last-sync field
		if (cfa != null) {
			// The cast assumes the last-sync field stores its value as text.
			ret = (String) cfa.getValue();
			if ((ret != null) && (ret.length() > 0)) {
				try {
					// format is a single static SimpleDateFormat shared by all methods. Its time
					// zone is whatever the last setLastSyncDate or timestamp call set it to.
					Date d = format.parse(ret);

					// if returned and formatted date not matching, return null and reset
					// Last-Synch-Date
					if (!(ret.equals(format.format((d))))) {
						ret = null;
					}
				} catch (ParseException pEx) {
					logger.error("Failed to parse Last Synchronized Date.\n" + pEx.getMessage());
					ret = null;
				}
			}
		} else {
			logger.error("Custom Field RPM_CQ_WBS_CUSTOM_FIELD_LASTSYNC --'CQ_LastSynchronized' could not be loaded.");
		}

		return ret;
	}

	/**
	 * This function is used for setting the Last Synchronization date between CQ
	 * and RPM.
	 * 
	 * @param sessionid This is the unique id created during login and needs to be
	 *                  passed in future calls to RPM API's.
	 * @param projectID The ID of the project for which the last-sync date has to
	 *                  be set.
	 * @param syncDate  Last Sync date which has to be set. If null, the existing
	 *                  value is removed.
	 * @throws RemoteException
	 * @throws RPMCQException Thrown if the project or the last-sync custom field
	 *                        could not be loaded.
	 */
	
	public static void setLastSyncDate(String sessionid, String projectID, Calendar syncDate)
			throws RemoteException, RPMCQException {
		// The same scope is used for the load and for the later save, so the saved project carries
		// its custom field assignments.
		WorkElementScope scope = new WorkElementScope();
		scope.setCustomFieldAssignments(true);
		String errorMessage = "";
		String xpath = "/GENERICPROJECT[id=" + xpathLiteral(projectID) + "]";

		LoadResult res = null;
		try {
			res = applicationInterface.loadFromXpath(sessionid, xpath, scope);
		} catch (Exception e) {
			logger.error(e);
			errorMessage = errorMessage + "Error while loading the Project to set the Last-Sync date. Reason : "
					+ e.getMessage();
			throw new RPMCQException(errorMessage);
		}

		if (res == null || res.getRpmObjectList() == null || res.getRpmObjectList().length <= 0) {
			throw new RPMCQException("No RPM Element with id: " + "'" + projectID + "'.");
		}
		SaveResult saveRes = null;

		AggregateNode r = (AggregateNode) res.getRpmObjectList()[0];

		CustomField cFieldCQName = null;
		// Three outcomes: an existing assignment is updated or marked deleted, no assignment and
		// null date returns, otherwise a new assignment is added.
		if (r.getCustomFieldAssignments() != null) {
			CustomFieldAssignment[] asgmnts = r.getCustomFieldAssignments();
			for (int j = 0; j < asgmnts.length; j++) {
				if (asgmnts[j].getCustomField().getID().equals("RPM_CQ_WBS_CUSTOM_FIELD_LASTSYNC")) {
					String value = null;
					if (syncDate == null) {
						// A null date marks the existing assignment deleted instead of writing an
						// empty value.
						asgmnts[j].setDeleted(new Boolean(true));
						logger.info("Removing the last sync value for " + r.getName());
					} else {
						// This sets the shared formatter's zone to the calendar's zone, so the
						// text shows the calendar's local time. The zone remains set for later
						// callers of format.
						format.setTimeZone(syncDate.getTimeZone());
						value = format.format(syncDate.getTime());
						asgmnts[j].setValue(value);
						logger.info(
								"Setting the CQ_LastSync date  of '" + r.getName() + "' to :" + value);
					}

					// Saves right away and returns, so the code below for adding a new assignment
					// only runs when the field was not assigned yet.
					saveRes = applicationInterface.save(sessionid, r, scope, ReloadType.SavedResult);

					return;
				}
			}

			if (syncDate == null) {
				// No last-sync value is assigned, so there is nothing to remove.
				return;
			}

			LoadResult result = applicationInterface.loadFromXpath(sessionid,
					"/CustomFieldCategory[id='RPM_CQ_WBS_CUSTOM_FIELD_PROJECT_']"
							+ "/CustomField[ID = 'RPM_CQ_WBS_CUSTOM_FIELD_LASTSYNC']",
					new CustomFieldScope()); // select the last-synch custom field

			if (result.getRpmObjectList() != null && result.getRpmObjectList().length > 0) {
				cFieldCQName = (CustomField) result.getRpmObjectList()[0]; // now we have the custom field
			}

			else {
				logger.error("Couldnt get the custom field RPM_CQ_WBS_CUSTOM_FIELD_LASTSYNC--CQ_LastSynchronized."
						+ "Admin activities for RPM CQ integration have not been done."
						+ "Please contact your administrator.");
				throw new RPMCQException("Admin activities for RPM CQ integration have not been done."
						+ "Please contact your administrator.");
			}

			CustomFieldAssignment c = new CustomFieldAssignment();
			c.setCustomField(cFieldCQName);

			String value = null;

			format.setTimeZone(syncDate.getTimeZone());
			value = format.format(syncDate.getTime());

			c.setValue(value);

			// Grows the array by one and keeps the existing assignments, so other custom field
			// values on the project are saved unchanged.
			CustomFieldAssignment[] newAssignments = new CustomFieldAssignment[asgmnts.length + 1];
			System.arraycopy(asgmnts, 0, newAssignments, 0, asgmnts.length);
			newAssignments[newAssignments.length - 1] = c;
			r.setCustomFieldAssignments(newAssignments);
		} else {
			if (syncDate == null) {
				// No last-sync value is assigned, so there is nothing to remove.
				return;
			}

			LoadResult result = applicationInterface.loadFromXpath(sessionid,
					"/CustomFieldCategory[id='RPM_CQ_WBS_CUSTOM_FIELD_PROJECT_']"
							+ "/CustomField[ID = 'RPM_CQ_WBS_CUSTOM_FIELD_LASTSYNC']",
					new CustomFieldScope());

			if (result.getRpmObjectList() != null && result.getRpmObjectList().length > 0) {
				cFieldCQName = (CustomField) result.getRpmObjectList()[0];
			}

			else {
				logger.error("Couldnt get the custom field RPM_CQ_WBS_CUSTOM_FIELD_LASTSYNC--CQ_LastSynchronized."
						+ "Admin activities for RPM CQ integration have not been done."
						+ "Please contact your administrator.");
				throw new RPMCQException("Admin activities for RPM CQ integration have not been done."
						+ "Please contact your administrator.");
			}

			CustomFieldAssignment c = new CustomFieldAssignment();
			c.setCustomField(cFieldCQName);

			String value = null;
			// Format the date in the time-zone of the given calendar
			format.setTimeZone(syncDate.getTimeZone());
			value = format.format(syncDate.getTime());

			c.setValue(value);

			// The project had no custom field assignments loaded, so the new one is the whole
			// array.
			r.setCustomFieldAssignments(new CustomFieldAssignment[] { c });
		}

		saveRes = applicationInterface.save(sessionid, r, scope, ReloadType.SavedResult);

		return;
	}

	public static String manageMappingProfile(String sessionID, String action, String[] details)
			throws RPMException, RPMCQException, RemoteException {
		if ("C".equals(action)) {
			StringBuffer xml = new StringBuffer("<rpmcqprofile>");
			xml.append("<recordtypes>");

			int i = 0;

			// details holds a flat layout. details[0] is the record type count N. Record type i
			// uses the six slots i*6+1 to i*6+6: name, task-name field, owner field, comma list of
			// custom fields, comma list of state=value pairs, and comma list of RTF name=index
			// pairs. With N=2 the slots are 1-6 and 7-12.
			for (i = 0; i < Integer.parseInt(details[0]); i++) {
				xml.append("<recordtype Name=\"");
				// Values are appended without XML escaping, so a '<', '&' or '"' in a name ends up
				// in the XML as is.
				xml.append(details[i * 6 + 1]);
				xml.append("\"><fieldmapping><TaskName>");
				xml.append(details[i * 6 + 2]);
				xml.append("</TaskName><Owner>");
				xml.append(details[i * 6 + 3]);
				xml.append("</Owner></fieldmapping><customfields>");

				String[] tokens = details[i * 6 + 4].split(",");
				// cFields gets a "CQ_" name for each token but is only built here. The XML uses
				// the raw token.
				String[] cFields = new String[tokens.length];
				int j = 0;

				for (j = 0; j < tokens.length; j++) {
					xml.append("<field>");
					cFields[j] = "CQ_" + tokens[j];
					xml.append(tokens[j]);
					xml.append("</field>");
				}

				xml.append("</customfields><statemapping>");

				// Parse the state map string
				tokens = details[i * 6 + 5].split(",");

				for (j = 0; j < tokens.length; j++) {

					xml.append("<state Name=\"");
					// Each state token must contain '='. "Open=Active" becomes <state
					// Name="Open">Active</state>. A token without '=' has no subtokens[1].
					String[] subtokens = tokens[j].split("=");
					xml.append(subtokens[0]);
					xml.append("\">");
					xml.append(subtokens[1]);
					xml.append("</state>");
				}

				xml.append("</statemapping>");

				// Parse the RTF mapping string
				xml.append("<rtfmapping>");
				String[] rtfmap = details[i * 6 + 6].split(",");

				for (int p = 0; p < rtfmap.length; p++) {

					String[] elts = rtfmap[p].split("=");

					// Elts Should only have 2 values.
					// The left hand value being the RTF field name and
					// the right hand value being the index

					if (elts.length == 2) {
						xml.append("<RTFTaskFieldIndex Name=\"");
						xml.append(elts[0]);
						xml.append("\">");
						xml.append(elts[1]);
						xml.append("</RTFTaskFieldIndex>");
					}
				}
				xml.append("</rtfmapping>");

				xml.append("</recordtype>");
			}

			xml.append("</recordtypes>");
			xml.append("<scoperecordtypes>");

			// Parse the Scope Record types
			int scopeindex = Integer.parseInt(details[0]) * 6 + 1;

			// i points at the slot before each group of five. With M=2 the groups are 14-18 and
			// 19-23.
			for (i = scopeindex; i < scopeindex + Integer.parseInt(details[scopeindex]) * 5; i += 5) {
				xml.append("<scoperecordtype Name=\"");

				// Record type name and the Scope Mapping.
				String[] recscp = details[i + 1].split(",");
				xml.append(recscp[0]);
				xml.append("\"");
				xml.append(" Scope=\"");
				xml.append(recscp[1]);
				xml.append("\">");

				xml.append("<standardfields>");

				// Parse the ScopeElement Standard field mapping string
				String[] stdmap = details[i + 2].split(",");

				for (int x = 0; x < stdmap.length; x++) {

					String[] stdfld = stdmap[x].split("=");
					if (stdfld.length == 2) {
						xml.append("<RPMField Name=\"");
						xml.append(stdfld[0]);
						xml.append("\">");
						xml.append(stdfld[1]);
						xml.append("</RPMField>");
					}
				}

				// Parse the cqweb url
				xml.append("<CqWebURL>");
				xml.append(details[i + 3]);
				xml.append("</CqWebURL>");

				xml.append("</standardfields>");

				// Parse the custom fields
				xml.append("<customfields>");

				String[] tokens = details[i + 4].split(",");
				String[] cFields = new String[tokens.length];
				int j = 0;

				for (j = 0; j < tokens.length; j++) {
					xml.append("<field>");
					cFields[j] = "CQ_" + tokens[j];
					xml.append(tokens[j]);
					xml.append("</field>");
				}

				xml.append("</customfields>");

				// Parse the RTF mapping string
				xml.append("<rtfmapping>");
				String[] rtfmap = details[i + 5].split(",");

				for (int p = 0; p < rtfmap.length; p++) {

					String[] elts = rtfmap[p].split("=");

					// Elts Should only have 2 values.
					// The left hand value being the RTF field name and
					// the right hand value being the index

					if (elts.length == 2) {
						xml.append("<RTFTaskFieldIndex Name=\"");
						xml.append(elts[0]);
						xml.append("\">");
						xml.append(elts[1]);
						xml.append("</RTFTaskFieldIndex>");
					}
				}
				xml.append("</rtfmapping>");

				xml.append("</scoperecordtype>");
			}

			xml.append("</scoperecordtypes>");

			xml.append("</rpmcqprofile>");

			return (xml.toString());

		} else if ("D".equals(action)) {
			return (null);
		} else {
			throw new RPMCQException("Illegal 'action' parameter.");
		}

	}

	public static void deleteCustomFields(String sessionid, String[] fields, String categoryName)
			throws RPMException, RemoteException {
		CustomFieldScope scope = new CustomFieldScope();
		scope.setChildren(new CustomFieldScope());

		LoadResult result = applicationInterface.loadFromXpath(sessionid,
				"/CustomFieldCategory[name=" + xpathLiteral(categoryName) + "]", scope);

		if (result.getRpmObjectList() == null || result.getRpmObjectList().length == 0) {
			return;
		}

		CustomFieldCategory category = (CustomFieldCategory) result.getRpmObjectList()[0];

		if (category.getChildren() == null) {
			return;
		}

		CustomField[] oldChildren = category.getChildren();

		// Each requested name marks at most the first child with that name. bFound stops the inner
		// loop once a match is found.
		for (int j = 0; j < fields.length; j++) {

			int bFound = -1;

			for (int i = 0; (bFound == -1) && (i < category.getChildren().length); i++) {

				// Names that match no child are ignored. The category is still saved.
				if (oldChildren[i].getName().equals(fields[j])) {
					oldChildren[i].setDeleted(new Boolean(true));
					bFound = i;
				}
			}

		}

		// Saving the category with the deleted flags set is what removes the marked fields.
		SaveResult res = applicationInterface.save(sessionid, category, scope, ReloadType.ReloadResult);

		handleException(res);

		logger.info("Deleted " + fields.length + " CustomFields successfully");

		return;
	}

	/**
	 * This method is used to retrieve the details of the specified Task together
	 * with its schedule dates.
	 * 
	 * @param sessionid     This is the unique id created during login and needs to
	 *                      be passed in future calls to RPM API's.
	 * @param taskId        The task for which the details have to be retrieved.
	 * @param bCustomFields Value indicating whether custom fields has to be loaded
	 *                      or not.
	 * @param bAttributes    Value indicating whether attributes has to be loaded or
	 *                      not.
	 * @param bResource     Value indicating whether resource assignments has to be
	 *                      loaded or not.
	 * @return Returns the Task object, which has been loaded using the id.
	 * @throws RemoteException
	 * @throws RPMException
	 */

	public static Task getTaskWithSchedules(String sessionid, String taskId, boolean bCustomFields, boolean bAttributes,
			boolean bResource) throws RPMException, RemoteException {

		logger.debug("getTask: Begin");

		Task task = null;

		WorkElementScope scope = new WorkElementScope();
		scope.setAttributeAssignments(bAttributes);
		scope.setCustomFieldAssignments(bCustomFields);
		scope.setScheduleDates(true);

		scope.setContainingProject(new WorkElementScope());
		// Children are not loaded, only the task itself with its dates and optional assignments.
		scope.setChildren(null);

		if (bResource) {
			ResourceTaskAssignmentScope rscope = new ResourceTaskAssignmentScope();

			ResourceScope resScope = new ResourceScope();
			// Calendar and resource assignments are needed to get a value for AssignmentID.
			resScope.setCalendar(new CalendarScope());
			rscope.setResource(resScope);

			// Load the task assignments as well
			rscope.setTaskAssignment(new TaskAssignmentScope());

			scope.setResourceTaskAssignments(rscope);
		}

		LoadResult result = applicationInterface.loadFromXpath(sessionid, "/Task[id=" + xpathLiteral(taskId) + "]",
				scope);

		logger.info("getTask: After loading task");

		// Returns null when the load fails or finds nothing. Load errors are not thrown here.
		if (result.isSuccessful()) {
			if ((result.getRpmObjectList() != null) && (result.getRpmObjectList().length > 0)) {
				task = (Task) result.getRpmObjectList()[0];
				if (task != null) {
					logger.info(
							"Task with id: " + task.getID() + " and name: " + task.getName() + " loaded.");
				} else {
					logger.info("Task with id " + taskId + " could not be loaded.");
				}
			}
		}
		return task;
	}

	public static Object[] getConvertedScopeElement(String sessionid, String taskId, int iRPMScopeType,
			boolean bCustomFields, boolean bAttributes, boolean bResource) throws RPMException, RemoteException {
		// All seven scope element types except the one the caller already tried. Used when an
		// element has moved to another type.
		HashSet setScopeTypes = new HashSet(7);
		setScopeTypes.add(new Integer(257)); // Action
		setScopeTypes.add(new Integer(4)); // Change Request
		setScopeTypes.add(new Integer(226)); // Defect
		setScopeTypes.add(new Integer(6)); // Issue
		setScopeTypes.add(new Integer(213)); // Requirement
		setScopeTypes.add(new Integer(5)); // Risk
		setScopeTypes.add(new Integer(227)); // Service Request
		// Removing the given type means it is not queried again.
		setScopeTypes.remove(new Integer(iRPMScopeType));

		AbstractScope action = null;

		// Prepare the Scope Element Scope Object.
		ScopeElementScope scope = new ScopeElementScope();
		scope.setAttributeAssignments(bAttributes);
		scope.setCustomFieldAssignments(bCustomFields);
		scope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());

		scope.setChildren(null);

		LoadResult result = null;

		// HashSet order is not fixed, so the types are tried in no set order. The first type that
		// returns an object wins.
		Iterator iter = setScopeTypes.iterator();

		// Try every other scope type until the element is found.
		while (iter.hasNext()) {
			iRPMScopeType = ((Integer) iter.next()).intValue();

			String xpath = "/" + getScopeTypeStringName(iRPMScopeType, false) + "[id=" + xpathLiteral(taskId) + "]";
			result = applicationInterface.loadFromXpath(sessionid, xpath, scope);

			if (result != null && result.isSuccessful()) {
				if ((result.getRpmObjectList() != null) && (result.getRpmObjectList().length > 0)) {
					if (result.getRpmObjectList()[0] != null) {
						switch (iRPMScopeType) {
							case 257:
								action = (Action) result.getRpmObjectList()[0];
								break;
							case 226:
								action = (Defect) result.getRpmObjectList()[0];
								break;
							case 4:
								action = (ChangeRequest) result.getRpmObjectList()[0];
								break;
							case 213:
								action = (Requirement) result.getRpmObjectList()[0];
								break;
							case 5:
								action = (Risk) result.getRpmObjectList()[0];
								break;
							case 6:
								action = (Issue) result.getRpmObjectList()[0];
								break;
							case 227:
								action = (ServiceRequest) result.getRpmObjectList()[0];
								break;
							default:
								return null;
						}
						// This break leaves the while loop once an element is found.
						break;
					}
				}
			}
		}

		// Slot 0 is the element or null, slot 1 the type where it was found. When nothing is found
		// slot 1 holds the last type tried, not the caller's type, so callers must check slot 0
		// first.
		Object[] objArr = new Object[2];
		objArr[0] = action;
		objArr[1] = new Integer(iRPMScopeType);

		return objArr;
	}

	/**
	 * This method is used to get a Scope Element from RPM
	 * 
	 * @param sessionid     This is the unique id created during login and needs to
	 *                      be passed in future calls to RPM API's.
	 * @param taskId        The 'id' of the scope element to be fetched.
	 * @param iRPMScopeType The RPM Scope Type ID
	 * @param bCustomFields Value indicating whether custom fields has to be loaded
	 *                      or not.
	 * @param bAttributes    Value indicating whether attributes has to be loaded or
	 *                      not.
	 * @param bResource     Value indicating whether resource assignments has to be
	 *                      loaded or not.
	 * @return Returns an AbstractScope object, which has been loaded from RPM.
	 * @throws RPMException
	 * @throws RemoteException
	 */

	public static AbstractScope getScopeElement(String sessionid, String taskId, int iRPMScopeType,
			boolean bCustomFields, boolean bAttributes, boolean bResource) throws RPMException, RemoteException {

		AbstractScope task = null;

		// Prepare the Scope Element Scope Object.
		ScopeElementScope scope = new ScopeElementScope();
		scope.setAttributeAssignments(bAttributes);

		scope.setChildren(null);

		scope.setCustomFieldAssignments(bCustomFields);
		// RTF assignments are always loaded so that updateScopeElementRTF can find existing
		// entries.
		scope.setRtfAssignments(true);
		scope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());

		String xpath = "/" + getScopeTypeStringName(iRPMScopeType, false) + "[id=" + xpathLiteral(taskId) + "]";

		LoadResult result = applicationInterface.loadFromXpath(sessionid, xpath, scope);

		if (result != null && result.isSuccessful()) {
			if ((result.getRpmObjectList() != null) && (result.getRpmObjectList().length > 0)) {
				task = (AbstractScope) result.getRpmObjectList()[0];
			}
		}

		return task;
	}

	/**
	 * This method is used for setting an attribute value of the Scope Element
	 * specified.
	 * 
	 * @param sessionid   This is the unique id created during login and needs to be
	 *                    passed in future calls to RPM API's.
	 * @param task        The ScopeElement object for which the attribute has to be
	 *                    set.
	 * @param attributeID The ID of the attribute which has to be set or updated.
	 * @param value       The value which has to set in the specified attribute.
	 * @return Returns the task object with the required attribute/value.
	 * @throws RemoteException
	 * @throws RPMCQException
	 * @throws RPMException
	 */
	
	public static AbstractScope updateSEAttributeWithoutSave(String sessionid, AbstractScope task, String attributeID,
			String value) throws RemoteException, RPMCQException, RPMException {

		// An existing assignment is updated in place and nothing is loaded. Only a missing one
		// needs the attribute definition from RPM.
		AttributeAssignment[] assignments = task.getAttributeAssignments();
		if (assignments != null) {
			for (int i = 0; i < assignments.length; i++) {
				if (assignments[i].getAttribute().getID().equals(attributeID)) {
					assignments[i].setValue(value);
					return task;
				}
			}
		}
		Attribute attr = null;
		// Scope chain attribute, then classification, then category, so the loaded attribute
		// carries its parents.
		AttributeScope scope = new AttributeScope();

		AttributeScope clscope = new AttributeScope();
		AttributeScope catscope = new AttributeScope();
		clscope.setParent(catscope);

		scope.setParent(clscope);
		LoadResult result = applicationInterface.loadFromXpath(sessionid,
				"/AttributeCategory[id='RPM_CQ_SCOPE_ATTRIBUTES_CATEGORY']"
						+ "/AttributeClassification[id='RPM_CQ_SCOPE_ATTR_CLASSIFICATION']"
						+ "/Attribute[id=" + xpathLiteral(attributeID) + "]", scope);

		// Load errors are thrown before the result is used. An empty result ends in the
		// RPMCQException at the end of the method.
		handleException(result);

		if (result.getRpmObjectList() != null && result.getRpmObjectList().length > 0) {
			attr = (Attribute) result.getRpmObjectList()[0];
			AttributeAssignment assgn = new AttributeAssignment();
			assgn.setParent(task);
			assgn.setValue(value);
			assgn.setAttribute(attr);
			// "SCOPE" is the context for scope elements. The WBS variant uses "WBS".
			assgn.setContextName("SCOPE");

			AttributeAssignment[] assgmts = null;
			if ((task.getAttributeAssignments() != null) && (task.getAttributeAssignments().length > 0)) {
				assgmts = new AttributeAssignment[task.getAttributeAssignments().length + 1];
				System.arraycopy(task.getAttributeAssignments(), 0, assgmts, 0,
						task.getAttributeAssignments().length);
			} else {
				assgmts = new AttributeAssignment[1];
			}

			assgmts[assgmts.length - 1] = assgn;

			task.setAttributeAssignments(assgmts);

			return task;
		}
		throw new RPMCQException(
				"The Attributes required for CQ integration are not created. Contact your system administrator");
	}

	/**
	 * This method is used to get the work element + Schedule Dates based on the
	 * attributes specified.
	 * 
	 * @param sessionid     This is the unique id created during login and needs to
	 *                      be passed in future calls to RPM API's.
	 * @param taskId        The 'id' of the work element to be fetched.
	 * @param bCustomFields Value indicating whether custom fields has to be loaded
	 *                      or not.
	 * @param bAttributes    Value indicating whether attributes has to be loaded or
	 *                      not.
	 * @param bResource     Value indicating whether resource assignments has to be
	 *                      loaded or not.
	 * @return Returns the work element object, which has been loaded from RPM.
	 * @throws RPMException
	 * @throws RemoteException
	 */
	
	public static WorkElement getWorkElement(String sessionid, String taskId, boolean bCustomFields,
			boolean bAttributes, boolean bResource) throws RPMException, RemoteException {

		WorkElementScope scope = new WorkElementScope();
		scope.setAttributeAssignments(bAttributes);
		scope.setCustomFieldAssignments(bCustomFields);
		scope.setScheduleDates(true);

		if (bResource) {
			ResourceTaskAssignmentScope rscope = new ResourceTaskAssignmentScope();

			rscope.setResource(new ResourceScope());
			scope.setResourceTaskAssignments(rscope);
		}

		// If the load fails, the placeholder holding only the ID is returned, not null, so callers
		// cannot use null to detect a missing task.
		WorkElement task = new WorkElement();
		task.setID(taskId);

		SingleResult result = applicationInterface.loadFromID(sessionid, task, scope);

		if (result.isSuccessful() && (result.getRpmObject() != null)) {
			task = (WorkElement) result.getRpmObject();

		} else {
			logger.info("Task with id " + taskId + " could not be loaded.");
		}

		return task;
	}

	/**
	 * This method is used to get all the tasks under a Project.
	 * 
	 * @param sessionid  This is the unique id created during login and needs to be
	 *                   passed in future calls to RPM API's.
	 * @param proposalId The project for which the Work Elements need to be
	 *                   retrieved.
	 * @return Returns an array of tasks, which have been loaded from RPM.
	 * @throws RPMException
	 * @throws RemoteException
	 */
	
	public static Task[] getRPMTask(String sessionid, String proposalId) throws RPMException, RemoteException {

		logger.info("getRPMTask: Begin");

		WorkElementScope scope = new WorkElementScope();
		scope.setAttributeAssignments(true);

		logger.info("getRPMTask : After setting scope");

		// All Task objects whose containing project has the given ID, with attributes only.
		String xPath = "/Task" + "[@containingProject[@ID=" + xpathLiteral(proposalId) + "]" + "]";

		LoadResult result = applicationInterface.loadFromXpath(sessionid, xPath, scope);

		logger.info("getTask: After loading task");
		if ((result.getRpmObjectList() != null) && (result.getRpmObjectList().length > 0)) {

			logger.info(" Number of 'Tasks'under Project with id: " + proposalId + "is :"
					+ result.getRpmObjectList().length);

			Task[] tasks = new Task[result.getRpmObjectList().length];
			System.arraycopy(result.getRpmObjectList(), 0, tasks, 0, result.getRpmObjectList().length);
			return tasks;
		}

		// No tasks found; report any load errors.
		handleException(result);

		return null;
	}

	
	/**
	 * This method is used to get all the the Summary tasks/deliverables associated
	 * with a RPM project.
	 * 
	 * @param sessionid     This is the unique id created during login and needs to
	 *                      be passed in future calls to RPM API's.
	 * @param proposalId    String representing the RPM Project's ID.
	 * @param bCustomFields Value indicating whether custom fields has to be loaded
	 *                      or not.
	 * @param bAttributes    Value indicating whether attributes has to be loaded or
	 *                      not.
	 * @param bResource     Value indicating whether resource assignments has to be
	 *                      loaded or not.
	 * @return Returns an array of summary tasks, which have been loaded from RPM.
	 * @throws RPMException
	 * @throws RemoteException
	 */
	
	public static SummaryTask[] getRPMCQSTTasksUnderProposal(String sessionid, String proposalId,
			boolean bCustomFields, boolean bAttributes, boolean bResource) throws RPMException, RemoteException {

		logger.info("getRPMCQSTTasksUnderProposal : Begin");

		WorkElementScope scope = new WorkElementScope();
		scope.setAttributeAssignments(bAttributes);
		scope.setCustomFieldAssignments(bCustomFields);
		scope.setScheduleDates(true);

		scope.setContainingProject(new WorkElementScope());

		if (bResource) {
			ResourceTaskAssignmentScope rscope = new ResourceTaskAssignmentScope();

			ResourceScope resScope = new ResourceScope();
			// Calendar and resource assignments are needed to get a value for AssignmentID.
			resScope.setCalendar(new CalendarScope());
			rscope.setResource(resScope);

			// Load the task assignments as well
			rscope.setTaskAssignment(new TaskAssignmentScope());

			scope.setResourceTaskAssignments(rscope);
		}

		// Only summary tasks that carry the CQ DBID attribute, meaning those linked to a CQ
		// record, are returned.
		String xPath = "/SummaryTask[/Attributeassignment[Attribute[ID ='RPM_CQ_WBS_ATTR_VALUE_CQ_DBID___']]"
				+ " and @containingProject[@ID=" + xpathLiteral(proposalId) + "]" + "]";

		LoadResult result = applicationInterface.loadFromXpath(sessionid, xPath, scope);

		if ((result.getRpmObjectList() != null) && (result.getRpmObjectList().length > 0)) {

			logger.info(" Number of summary 'Tasks'under Project with id: " + proposalId + "is :"
					+ result.getRpmObjectList().length);

			SummaryTask[] tasks = new SummaryTask[result.getRpmObjectList().length];

			System.arraycopy(result.getRpmObjectList(), 0, tasks, 0, result.getRpmObjectList().length);

			return tasks;
		}

		logger.info("getRPMCQSTTasksUnderProposal : No summary tasks under proposal");

		// If an exception occurred while loading , get it.
		handleException(result);

		return null;
	}

	/**
	 * This method is used to get all the modified Work Elements associated with a
	 * project/summary task.
	 * 
	 * @param sessionid     This is the unique id created during login and needs to
	 *                      be passed in future calls to RPM API's.
	 * @param proposalId    String representing the RPM Project's ID.
	 * @param isProposal  Boolean flag that represents whether we're currently
	 *                      trying to synchronize a summary task or a project.
	 * @param bCustomFields Value indicating whether custom fields has to be loaded
	 *                      or not.
	 * @param bAttributes    Value indicating whether attributes has to be loaded or
	 *                      not.
	 * @param bResource     Value indicating whether resource assignments has to be
	 *                      loaded or not.
	 * @return Returns an array of summary tasks, which have been loaded from RPM.
	 * @throws RPMException
	 * @throws RemoteException
	 * @throws RPMCQException
	 * @throws ParseException
	 */
	
	public static WorkElement[] getIntegratedWorkElementsUnderProposalAfterLastSync(String sessionid, String proposalId,
			boolean isProposal, boolean bCustomFields, boolean bAttributes, boolean bResource)
			throws RPMException, RemoteException, RPMCQException, ParseException {

		WorkElementScope scope = new WorkElementScope();
		scope.setAttributeAssignments(bAttributes);
		scope.setCustomFieldAssignments(bCustomFields);
		scope.setScheduleDates(true);

		scope.setContainingProject(new WorkElementScope());

		if (bResource) {
			ResourceTaskAssignmentScope rscope = new ResourceTaskAssignmentScope();

			ResourceScope resScope = new ResourceScope();
			// Calendar and resource assignments are needed to get a value for AssignmentID.
			resScope.setCalendar(new CalendarScope());
			rscope.setResource(resScope);

			// Load the task assignments as well
			rscope.setTaskAssignment(new TaskAssignmentScope());

			scope.setResourceTaskAssignments(rscope);
		}

		String syncDateValue = getLastSyncDate(sessionid, proposalId);
		logger.info("Syncdate value: " + syncDateValue);

		String xpath = null;

		// With no valid last-sync date no change set can be worked out, so null is returned
		// instead of every element.
		if (syncDateValue == null) {
			return null;
		}

		// The date is compared as text in the Config.DATE_FORMAT form written by setLastSyncDate.
		xpath = "/WorkElement[/Attributeassignment[Attribute[ID ='RPM_CQ_WBS_ATTR_VALUE_CQ_DBID___']]"
				+ " and @containingProject[@ID=" + xpathLiteral(proposalId) + "]"
				+ " and LASTMODIFIEDDATE > '" + syncDateValue + "']";

		logger.info("XPath for Summary task: " + xpath);

		// Work elements under the project modified after the last sync date
		LoadResult result = applicationInterface.loadFromXpath(sessionid, xpath, scope);

		// Results of both queries are merged in order of first appearance. idSet drops elements
		// that both queries return.
		ArrayList map = new ArrayList();
		HashSet idSet = new HashSet();
		RPMObject[] objects = result.getRpmObjectList();

		if ((objects != null) && (objects.length > 0)) {
			logger.info("Number of 'summary Tasks'under Project with id: " + proposalId + "is :" + objects.length);
			for (int g = 0; g < objects.length; g++) {
				if (idSet.add(objects[g].getID())) {
					map.add(objects[g]);
				}
			}
		} else {
			handleException(result);
		}

		// Summary tasks whose children were modified after the last sync date
		xpath = "/GenericProject[@ID=" + xpathLiteral(proposalId) + "]/SummaryTask[@children[LASTMODIFIEDDATE > '"
				+ syncDateValue
				+ "'] and /Attributeassignment[Attribute[ID ='RPM_CQ_WBS_ATTR_VALUE_CQ_DBID___']]]";

		logger.info("XPath for Summary task: " + xpath);

		result = applicationInterface.loadFromXpath(sessionid, xpath, scope);

		objects = result.getRpmObjectList();

		if ((objects != null) && (objects.length > 0)) {
			logger.info("Number of 'summary Tasks'under Project with id: " + proposalId + "is :" + objects.length);
			for (int g = 0; g < objects.length; g++) {
				if (idSet.add(objects[g].getID())) {
					map.add(objects[g]);
				}
			}
		} else {
			handleException(result);
		}

		WorkElement[] tasks = new WorkElement[map.size()];

		for (int i = 0; i < map.size(); i++) {
			tasks[i] = (WorkElement) map.get(i);
		}

		if (tasks != null || tasks.length != 0) {
			logger.info("Number of Summary tasks the qualify for Synch : " + tasks.length);
		}
		return tasks;
	}

	public static WorkElement updateTaskAttributeWithoutSave(String sessionid, WorkElement task, String attributeID,
			String value) throws RemoteException, RPMCQException, RPMException {
		logger.info(
				"Setting attribute '" + attributeID + "' of summary task '" + task.getName() + "' to value '"
						+ value + "'.");
		// Same flow as updateSEAttributeWithoutSave but for work elements: WBS category,
		// classification and "WBS" context.
		AttributeAssignment[] assignments = task.getAttributeAssignments();
		if (assignments != null) {
			for (int i = 0; i < assignments.length; i++) {
				if (assignments[i].getAttribute().getID().equals(attributeID)) {
					assignments[i].setValue(value);
					return task;
				}
			}
		}
		Attribute attr = null;
		AttributeScope scope = new AttributeScope();

		AttributeScope clscope = new AttributeScope();
		AttributeScope catscope = new AttributeScope();
		clscope.setParent(catscope);

		scope.setParent(clscope);
		LoadResult result = applicationInterface.loadFromXpath(sessionid,
				"/AttributeCategory[id='RPM_CQ_WBS_ATTRIBUTES_CATEGORY__']"
						+ "/AttributeClassification[id='RPM_CQ_WBS_ATTR_CLASSIFICATION__']"
						+ "/Attribute[id=" + xpathLiteral(attributeID) + "]",
				scope);

		handleException(result);

		if (result.getRpmObjectList() != null && result.getRpmObjectList().length > 0) {
			attr = (Attribute) result.getRpmObjectList()[0];
			AttributeAssignment assgn = new AttributeAssignment();
			assgn.setParent(task);
			assgn.setValue(value);
			assgn.setAttribute(attr);
			assgn.setContextName("WBS");

			AttributeAssignment[] assgmts = null;
			if ((task.getAttributeAssignments() != null) && (task.getAttributeAssignments().length > 0)) {
				assgmts = new AttributeAssignment[task.getAttributeAssignments().length + 1];
				System.arraycopy(task.getAttributeAssignments(), 0, assgmts, 0,
						task.getAttributeAssignments().length);
			} else {
				assgmts = new AttributeAssignment[1];
			}

			assgmts[assgmts.length - 1] = assgn;

			task.setAttributeAssignments(assgmts);

			return task;
		}
		throw new RPMCQException(
				"The Attributes required for CQ integration are not created. Contact your system administrator");
	}

	public static AbstractScope updateScopeElementRTF(String sessionid, AbstractScope action, int importType,
			HashMap mapRTF) throws RemoteException, RPMCQException {

		if (mapRTF == null) {
			return action;
		}

		// The first pass updates RTF values already assigned and removes their keys from mapRTF.
		// The second pass creates assignments for the keys that remain. The caller's map is
		// changed by this.
		RtfAssignment[] assignments = action.getRtfAssignments();
		Iterator keyIterator = mapRTF.keySet().iterator();

		if (assignments != null) {
			while (keyIterator.hasNext()) {
				String index = (String) keyIterator.next();
				String rtfValue = (String) mapRTF.get(index);
				boolean matched = false;

				for (int i = 0; i < assignments.length; i++) {
					if (assignments[i].getRtf().getName().equals(index)) {
						// RPM doesn't send back the RTF-values while loading the RTF objects.
						// So checking if the RTF field we're trying to set has value or not
						if (!assignments[i].getValue().trim().equals(rtfValue)) {
							assignments[i].setValue(rtfValue);
						}
						matched = true;
					}
				}

				// Already assigned RTF fields need no new assignment.
				if (matched) {
					// Iterator.remove is the only way to drop the key while iterating without a
					// ConcurrentModificationException.
					keyIterator.remove();
				}
			}
		}

		String xpath = null;
		keyIterator = mapRTF.keySet().iterator();

		// Builds a single query for all remaining names. For Defect with keys a and b:
		// /DefectRTF[Name='a' or Name='b'].
		while (keyIterator.hasNext()) {
			String index = (String) keyIterator.next();

			if (xpath == null) {
				xpath = "/" + getScopeTypeStringName(importType, false) + "RTF"
						+ "[Name=" + xpathLiteral(index);
			} else {
				xpath = xpath + " or Name=" + xpathLiteral(index);
			}
		}

		// Every key was already assigned, so nothing new needs loading.
		if (xpath == null) {
			return action;
		}

		xpath = xpath + "]";

		LoadResult result = applicationInterface.loadFromXpath(sessionid, xpath, null);

		int noOfRTFs = 0;
		if (null != result.getRpmObjectList()) {
			noOfRTFs = result.getRpmObjectList().length;
		}

		RtfAssignment[] newRTFAssignments = new RtfAssignment[noOfRTFs];

		DatafieldRTF rtf;
		for (int f = 0; f < noOfRTFs; f++) {
			rtf = (DatafieldRTF) result.getRpmObjectList()[f];
			newRTFAssignments[f] = new RtfAssignment();
			newRTFAssignments[f].setRtf(rtf);
		}

		// Each loaded RTF definition gets the map value for its name. Definitions with no entry
		// keep a null value.
		for (int f = 0; f < noOfRTFs; f++) {
			keyIterator = mapRTF.keySet().iterator();
			while (keyIterator.hasNext()) {
				String index = (String) keyIterator.next();
				if (newRTFAssignments[f].getRtf().getName().equals(index)) {
					newRTFAssignments[f].setValue((String) mapRTF.get(index));
				}
			}
		}

		// Existing assignments come first and new ones after them.
		Vector vRTFAssignments = new Vector();

		if (assignments != null) {
			for (int g = 0; g < assignments.length; g++) {
				vRTFAssignments.add(assignments[g]);
			}
		}
		if (newRTFAssignments != null) {
			for (int g = 0; g < newRTFAssignments.length; g++) {
				vRTFAssignments.add(newRTFAssignments[g]);
			}
		}

		int noOfAssignments = vRTFAssignments.size();

		RtfAssignment[] allAssignments = new RtfAssignment[noOfAssignments];
		for (int h = 0; h < noOfAssignments; h++) {
			allAssignments[h] = (RtfAssignment) vRTFAssignments.toArray()[h];
		}

		action.setRtfAssignments(allAssignments);
		return action;
	}

	public static AbstractScope synchScopeElementRTF(String sessionid, AbstractScope action, HashMap mapRTF,
			RtfAssignment[] rtfFieldsNew) throws RemoteException, RPMCQException {

		// The new assignments are matched against the current ones with equals, as the RTF objects
		// define it. Matches take the current object, the rest are appended.
		RtfAssignment[] assignments = action.getRtfAssignments();
		HashSet setRTFNew = new HashSet();

		// rtfFieldsNew must not be null. Its length drives the set.
		for (int i = 0; i < rtfFieldsNew.length; i++) {
			setRTFNew.add(rtfFieldsNew[i]);
		}
		Vector vectRTF = new Vector();
		String rtfValue = "";

		if (assignments != null) {
			for (int i = 0; i < assignments.length; i++) {
				if (setRTFNew.contains(assignments[i])) {
					rtfValue = (String) mapRTF.get(assignments[i].getRtf().getName());
					assignments[i].setValue(rtfValue);
					setRTFNew.remove(assignments[i]);
					vectRTF.add(assignments[i]);
				}
			}
		}

		Iterator setIterator = setRTFNew.iterator();
		RtfAssignment rtfAssg = null;
		while (setIterator.hasNext()) {
			rtfAssg = (RtfAssignment) setIterator.next();
			rtfValue = (String) mapRTF.get(rtfAssg.getRtf().getName());
			rtfAssg.setValue(rtfValue);
			vectRTF.add(rtfAssg);
		}

		RtfAssignment[] rtfNew = new RtfAssignment[vectRTF.size()];
		for (int i = 0; i < vectRTF.size(); i++) {
			rtfNew[i] = (RtfAssignment) vectRTF.get(i);
		}
		action.setRtfAssignments(rtfNew);

		return action;

	}

	public static AbstractScope updateScopeElementRTFValues(String sessionid, AbstractScope scopeElement,
			RtfAssignment[] rtfFields, HashMap mapRTF) throws RemoteException, RPMCQException {

		Iterator keyIterator = null;
		String index = "";

		// Every RTF in the array gets the value for its name from the map. Entries with no
		// matching key keep their value.
		for (int f = 0; f < rtfFields.length; f++) {
			keyIterator = mapRTF.keySet().iterator();
			while (keyIterator.hasNext()) {
				index = (String) keyIterator.next();
				if (rtfFields[f].getRtf().getName().equals(index)) {
					rtfFields[f].setValue((String) mapRTF.get(index));
				}
			}
		}
		scopeElement.setRtfAssignments(rtfFields);
		return scopeElement;
	}


	/**
	 * Returns unsaved RTF assignments without values for all map keys found as RTF definitions of
	 * the given type. Returns null when the map is empty.
	 */
	public static RtfAssignment[] createScopeElementRTF(String sessionid, int importType, HashMap mapRTF)
			throws RemoteException, RPMCQException, Exception {

		Iterator keyIterator = mapRTF.keySet().iterator();
		String xpath = null;
		String index = "";

		while (keyIterator.hasNext()) {
			index = (String) keyIterator.next();
			if (xpath == null) {
				xpath = "/" + getScopeTypeStringName(importType, false) + "RTF"
						+ "[Name=" + xpathLiteral(index);
			} else {
				xpath = xpath + " or Name=" + xpathLiteral(index);
			}
		}

		if (xpath == null) {
			return null;
		}

		xpath = xpath + "]";

		LoadResult result = applicationInterface.loadFromXpath(sessionid, xpath, null);

		RtfAssignment[] rtfAssignments = null;

		if (null != result.getRpmObjectList()) {
			rtfAssignments = new RtfAssignment[result.getRpmObjectList().length];
			DatafieldRTF rtf = null;
			for (int f = 0; f < rtfAssignments.length; f++) {
				rtf = (DatafieldRTF) result.getRpmObjectList()[f];
				rtfAssignments[f] = new RtfAssignment();
				rtfAssignments[f].setRtf(rtf);
			}
		}

		return rtfAssignments;
	}

	public static WorkElement updateTaskRTFWithoutSave(String sessionid, WorkElement task, String rtfValue,
			String index) throws RemoteException, RPMCQException {
		RtfAssignment[] assignments = task.getRtfAssignments();
		if (assignments != null) {
			for (int i = 0; i < assignments.length; i++) {
				if (assignments[i].getRtf().getName().equals(index)) {
					//RPM doesn't send back the RTF-values while loading the RTF objects.
					//So checking if the RTF field we're trying to set has value or not
					if (!assignments[i].getValue().trim().equals(rtfValue)) {
						logger.info("RTF Update : The RTF field" + "'" + assignments[i].getRtf().getName() + "'"
								+ " value : '" + rtfValue + "' is being updated.");
						assignments[i].setValue(rtfValue);
					}
					return task;
				}
			}
		}
		// Work elements use the TaskRTF definitions. The index argument is the RTF name, for
		// example "3".
		String xpath = "/TaskRTF[Name=" + xpathLiteral(index) + "]";
		logger.info(xpath);
		LoadResult result = applicationInterface.loadFromXpath(sessionid, xpath, null);

		// Assumes the RTF exists. An empty result has no element 0.
		DatafieldRTF rtf = (DatafieldRTF) result.getRpmObjectList()[0];

		RtfAssignment a = new RtfAssignment();
		a.setRtf(rtf);
		a.setValue(rtfValue);

		RtfAssignment[] allAssignments = null;
		if (assignments != null) {
			allAssignments = new RtfAssignment[assignments.length + 1];
			System.arraycopy(assignments, 0, allAssignments, 0, assignments.length);
		} else {
			allAssignments = new RtfAssignment[1];
		}

		allAssignments[allAssignments.length - 1] = a;
		task.setRtfAssignments(allAssignments);
		return task;
	}
	
	public static WorkElement saveTask(String sessionid, WorkElement task, boolean bCustomFields, boolean bAttributes,
			boolean bResource, boolean bRtf, boolean btaskAssgn) throws RPMException, RemoteException {
		logger.info("Params : Saving Summary task '" + task.getName() + "' with [" + "customfields="
				+ bCustomFields + ",attributes=" + bAttributes + ",resource=" + bResource + ",rtf="
				+ bRtf + ",taskassign=" + btaskAssgn + "]");
		boolean isTask = task instanceof Task;
		WorkElementScope wscope = new WorkElementScope();
		wscope.setContainingProject(new WorkElementScope());

		// Schedule dates are saved only when proposed dates or percent complete have been set, so
		// untouched dates are not written back.
		if (task.getProposedDate() != null || (isTask && ((Task) task).getPercentageDurationCompleted() != null)) {
			wscope.setScheduleDates(true);
		}

		if (task.getRtfAssignments() != null) {
			wscope.setRtfAssignments(bRtf);
		}

		if (task.getAttributeAssignments() != null) {
			wscope.setAttributeAssignments(true);
		}

		wscope.setCustomFieldAssignments(bCustomFields);

		// Plain tasks always save their resource assignments when there are any. Summary tasks
		// only do so when bResource is set.
		if ((bResource || isTask) && task.getResourceTaskAssignments() != null) {
			ResourceTaskAssignmentScope rscope = new ResourceTaskAssignmentScope();
			ResourceScope resourceScope = new ResourceScope();
			resourceScope.setCalendar(new CalendarScope());

			rscope.setResource(resourceScope);
			rscope.setParent(wscope);

			// Only the first assignment is checked for a task assignment before that part of the
			// scope is added.
			if (task.getResourceTaskAssignments()[0].getTaskAssignment() != null || btaskAssgn) {
				rscope.setTaskAssignment(new TaskAssignmentScope());
			}

			wscope.setResourceTaskAssignments(rscope);
		}

		SaveResult res = applicationInterface.save(sessionid, task, wscope, ReloadType.ReloadResult);

		if (res.getErrors() != null) {
			// Log the errors and throw the first one.
			RPMException[] e = res.getErrors();
			for (int i = 0; i < e.length; i++) {
				logger.info(e[i].getRpmMessage());
			}
			// All errors are logged and the first is thrown. The later ones appear only in the
			// log.
			throw e[0];
		}

		if (res.getWarnings() != null) {
			// Display any non-fatal warnings.
			RPMException[] e = res.getWarnings();
			for (int i = 0; i < e.length; i++) {
				logger.info(e[i].getRpmMessage());
			}
		}
		return (WorkElement) res.getRpmObject();
	}

	/**
	 * Saves the task, or the summary task when no task is given, together with
	 * its attribute assignments.
	 * 
	 */
	public static void saveTaskBrokenLinks(String sessionid, Task task, SummaryTask stask, boolean bAttributes)
			throws RPMException, RemoteException {
		WorkElementScope wscope = new WorkElementScope();
		wscope.setContainingProject(new WorkElementScope());

		// Attributes are always saved here, whatever bAttributes says, so that the changed link
		// attribute is stored.
		wscope.setAttributeAssignments(true); // We need to assign the Attribute during Broken-Link

		SaveResult res = null;
		if (task != null) {
			res = applicationInterface.save(sessionid, task, wscope, ReloadType.ReloadResult);
		} else {
			res = applicationInterface.save(sessionid, stask, wscope, ReloadType.ReloadResult);
		}

		if (res.getErrors() != null) {
			// Log the errors and throw the first one.
			RPMException[] e = res.getErrors();
			for (int i = 0; i < e.length; i++) {
				logger.info(e[i].getRpmMessage());
			}
			throw e[0];
		}

		if (res.getWarnings() != null) {
			// Display any non-fatal warnings.
			RPMException[] e = res.getWarnings();
			for (int i = 0; i < e.length; i++) {
				logger.info(e[i].getRpmMessage());
			}
		}

		return;
	}

	/**
	 * This method is used for setting an attribute value of the Work element
	 * specified.
	 * 
	 * @param sessionid   This is the unique id created during login and needs to be
	 *                    passed in future calls to RPM API's.
	 * @param taskId      The task id for which the attribute has to be set.
	 * @param attributeID The ID of the attribute which has to be set or updated.
	 * @param value       The value which has to set in the specified attribute.
	 * @return Returns the task object with the required attribute/value.
	 * @throws RemoteException
	 * @throws RPMCQException
	 * @throws RPMException
	 */
	
	public static Task updateTaskAttribute(String sessionid, String taskId, String attributeID, String value)
			throws RPMException, RemoteException, RPMCQException {

		// The cast needs the ID to belong to a Task.
		Task task = (Task) getWorkElement(sessionid, taskId, false, true, false);

		AttributeAssignment[] assignments = task.getAttributeAssignments();
		if (assignments != null) {

			for (int i = 0; i < assignments.length; i++) {
				if (assignments[i].getAttribute().getID().equals(attributeID)) {

					assignments[i].setValue(value);

					WorkElementScope wscope = new WorkElementScope();
					wscope.setAttributeAssignments(true);

					SaveResult res = applicationInterface.save(sessionid, task, wscope, ReloadType.ReloadResult);

					handleException(res);

					return (Task) res.getRpmObject();
				}
			}
		}

		AttributeScope scope = new AttributeScope();

		AttributeScope clscope = new AttributeScope();
		AttributeScope catscope = new AttributeScope();
		clscope.setParent(catscope);

		scope.setParent(clscope);

		Attribute attr = null;

		LoadResult result = applicationInterface.loadFromXpath(sessionid,
				"/AttributeCategory[id='RPM_CQ_WBS_ATTRIBUTES_CATEGORY__']"
						+ "/AttributeClassification[id='RPM_CQ_WBS_ATTR_CLASSIFICATION__']"
						+ "/Attribute[id=" + xpathLiteral(attributeID) + "]", scope);

		// Assumes the WBS attribute exists. An empty result has no element 0.
		attr = (Attribute) result.getRpmObjectList()[0];

		AttributeAssignment assgn = new AttributeAssignment();
		assgn.setParent(task);
		assgn.setValue(value);
		assgn.setAttribute(attr);
		assgn.setContextName("WBS");

		AttributeAssignment[] assgmts = null;
		if ((task.getAttributeAssignments() != null) && (task.getAttributeAssignments().length > 0)) {
			assgmts = new AttributeAssignment[task.getAttributeAssignments().length + 1];
			System.arraycopy(task.getAttributeAssignments(), 0, assgmts, 0, task.getAttributeAssignments().length);
		} else {
			assgmts = new AttributeAssignment[1];
		}

		assgmts[assgmts.length - 1] = assgn;

		task.setAttributeAssignments(assgmts);

		WorkElementScope wscope = new WorkElementScope();
		wscope.setAttributeAssignments(true);

		SaveResult res = applicationInterface.save(sessionid, task, wscope, ReloadType.ReloadResult);

		handleException(res);

		return (Task) res.getRpmObject();
	}

	/**
	 * This method is used for assigning a resource as "work" for the task
	 * specified. For effort-based tasks, the owner has to be assigned as work
	 * resource for the task.
	 * 
	 * @param sessionid    This is the unique id created during login and needs to be
	 *                     passed in future calls to RPM API's.
	 * @param task         The WorkElement to which the resource has to be assigned.
	 * @param resourceName The resource who has to be assigned as "work".
	 * @return Returns the task object with the required attribute/value.
	 * @throws RemoteException
	 * @throws RPMCQException
	 * @throws RPMException
	 */
	
	public static Task assignResourceToTaskAsWorkWithoutSave(String sessionid, Task task, String resourceName)
			throws RemoteException, RPMCQException, RPMException {
		Resource resource = null;
		ResourceScope resScope = new ResourceScope();
		// The calendar is loaded because an assignee without one is rejected below.
		resScope.setCalendar(new CalendarScope());
		LoadResult result = applicationInterface.loadFromXpath(sessionid,
				"/RESOURCE[UserName=" + xpathLiteral(resourceName) + "]",
				resScope);

		handleException(result);

		if (result.isSuccessful()) {
			if ((result.getRpmObjectList() != null) && (result.getRpmObjectList().length > 0)) {
				resource = (Resource) result.getRpmObjectList()[0];
				if (resource != null) {
					logger.info("Resource with user name: " + resource.getUserName() + " loaded.");
					if (resource.getCalendar() == null) {
						throw new RPMCQException(" The user " + "'" + resourceName + "' doesn't have a calender assigned.");
					}

				} else {
					logger.info("Resource with user name: " + resourceName + " could not be loaded.");
				}
			}
		}

		ResourceTaskAssignment[] newRta = null;
		ResourceTaskAssignment[] oldRta = task.getResourceTaskAssignments();
		if (oldRta != null) {
			for (int i = 0; i < oldRta.length; i++) {
				if (oldRta[i].getResource().getUserName().equals(resourceName)) {
					logger.info("Resource already assigned");
					return task;
				}
			}
			// Replaces the existing assignment list with just the new one instead of adding to it.
			newRta = new ResourceTaskAssignment[1];
		} else {
			newRta = new ResourceTaskAssignment[1];
		}

		ResourceTaskAssignment rta = new ResourceTaskAssignment();
		rta.setResource(resource);
		rta.setParent(task);
		// Planned duration of 8 hours for the new assignment.
		TaskAssignment t = new TaskAssignment();
		// Every new work assignment starts with 8 planned hours.
		t.setPlannedDurationHours(new Double("8.0"));
		rta.setTaskAssignment(t);

		SecurityRole securityRole = new SecurityRole();
		securityRole.setID("SCTASKTEAMMEMBER");
		securityRole.setName("Task Team Member");

		rta.setSecurityRole(securityRole);

		newRta[newRta.length - 1] = rta;

		task.setResourceTaskAssignments(newRta);

		return task;
	}

	public static WorkElement assignResourceToTaskWithoutSave(String sessionid, WorkElement task, String resourceName)
			throws RPMException, RemoteException, RPMCQException {
		LoadResult resResource = applicationInterface.loadFromXpath(sessionid,
				"/RESOURCE[UserName=" + xpathLiteral(resourceName) + "]",
				new ResourceScope());

		handleException(resResource);

		// Only a null list is checked here. An empty array would fail on element 0.
		if (resResource.getRpmObjectList() == null) {
			throw new RPMCQException("Resource with name '" + resourceName + "'does not exist.");
		}

		Resource resource = (Resource) resResource.getRpmObjectList()[0];

		ResourceTaskAssignment[] newRta = null;
		ResourceTaskAssignment[] oldRta = task.getResourceTaskAssignments();

		if (oldRta != null) {
			boolean bFound = false;
			for (int i = 0; i < oldRta.length; i++) {
				if (oldRta[i].getResource().getUserName().equals(resourceName)) {
					bFound = true;
				}
			}
			if (bFound) {
				return task;
			}
		}

		newRta = new ResourceTaskAssignment[1];
		ResourceTaskAssignment rta = new ResourceTaskAssignment();
		rta.setResource(resource);
		rta.setParent(task);

		SecurityRole securityRole = null;
		// Summary tasks need the deliverable participant role class. Plain work elements take a
		// generic task participant role.
		if (task instanceof SummaryTask) {
			securityRole = new DeliverableSecurityRole();

			securityRole.setID("SCDELIVERABLEPARTICIPANT");
			securityRole.setName("Deliverable Participant");
		} else {
			securityRole = new SecurityRole();

			securityRole.setID("SCTASKPARTICIPANT");
			securityRole.setName("Task Participant");
		}

		rta.setSecurityRole(securityRole);

		newRta[newRta.length - 1] = rta;

		task.setResourceTaskAssignments(newRta);

		return task;
	}

	public static String getAssignedResource(String sessionid, WorkElement task) {
		AttributeAssignment[] asgnmts = task.getAttributeAssignments();

		if (asgnmts == null) {
			return null;
		}

		for (int i = 0; i < asgnmts.length; i++) {
			if (asgnmts[i].getAttribute().getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_A_RES__")) {
				return (String) asgnmts[i].getValue();
			}
		}

		return null;
	}

	public static String getCQOwner(String sessionid, WorkElement task) {
		AttributeAssignment[] asgnmts = task.getAttributeAssignments();

		if (asgnmts == null) {
			return null;
		}

		for (int i = 0; i < asgnmts.length; i++) {
			if (asgnmts[i].getAttribute().getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_OWNER__")) {
				return (String) asgnmts[i].getValue();
			}
		}

		return null;
	}

	/**
	 * Builds an XPath string literal for any text so that a quote inside the value cannot end the
	 * literal early. Without quotes it uses single quotes ("abc" gives 'abc'). With a single quote
	 * but no double quote it uses double quotes ("O'Neil" gives "O'Neil"). With both it splits on
	 * each single quote, so a'b"c gives concat('a', "'", 'b"c').
	 */
	private static String xpathLiteral(String value) {
		// String.valueOf turns a null argument into the four letters "null", so a null id becomes
		// the literal 'null' and the query still runs.
		String text = String.valueOf(value);
		if (text.indexOf('\'') < 0) {
			return "'" + text + "'";
		}
		if (text.indexOf('"') < 0) {
			return "\"" + text + "\"";
		}
		// Fallback for text that holds both quote kinds: every single quote closes the current
		// single-quoted part, adds "'" as its own argument and opens a new part.
		StringBuffer s = new StringBuffer("concat('");
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\'') {
				s.append("', \"'\", '");
			} else {
				s.append(c);
			}
		}
		s.append("')");
		return s.toString();
	}

	private static String prepareResourceXPath(String[] resources) {
		StringBuffer s = new StringBuffer("/RESOURCE[");

		// Every name except the last is added as an OR-term followed by " or ". The last one
		// closes the bracket. {"a","b"} gives /RESOURCE[UserName='a' or UserName='b'].
		for (int i = 0; i < (resources.length) - 1; i++) {
			if (resources[i] != null && resources[i].length() > 0) {
				s.append("UserName=");
				s.append(xpathLiteral(resources[i]));
				s.append(" or ");
			}
		}
		s.append("UserName=");
		s.append(xpathLiteral(resources[(resources.length) - 1]));
		s.append("]");
		logger.info("Xpath :" + s.toString());
		return s.toString();
	}

	private static CustomFieldAssignment createCustomFieldAssignmentForTask(String sessionid, String field,
			String value) throws RPMException, RemoteException, RPMCQException {

		CustomField cFieldCQName = null;

		LoadResult result = applicationInterface.loadFromXpath(sessionid,
				"/CustomFieldCategory[id='RPM_CQ_WBS_CUSTOM_FIELD_TASK____']"
						+ "/CustomField[Name = " + xpathLiteral(field) + "]",
				new CustomFieldScope());

		handleException(result);

		if (result.getRpmObjectList().length > 0) {
			cFieldCQName = (CustomField) result.getRpmObjectList()[0];
		} else {
			throw new RPMCQException("Admin activities for RPM CQ integration have not been done."
					+ "Please contact your administrator.");
		}

		CustomFieldAssignment c = new CustomFieldAssignment();
		c.setCustomField(cFieldCQName);
		c.setValue(value);

		return c;
	}

	public static WorkElement updateTaskCustomFieldAssignmentWithoutSave(String sessionid, WorkElement task,
			String[] fieldNames, String[] values) throws RPMException, RemoteException, RPMCQException {

		CustomField cField = null;

		if (task.getCustomFieldAssignments() != null) {
			// Marks fields that already have an assignment. Slots left at 0 get a new assignment
			// below.
			int[] unAssignedFields = new int[fieldNames.length];
			int assignedCount = 0;
			CustomFieldAssignment[] asgmnts = task.getCustomFieldAssignments();
			for (int j = 0; j < asgmnts.length; j++) {
				for (int k = 0; k < fieldNames.length; k++) {
					if (asgmnts[j].getCustomField().getName().equals(fieldNames[k])) {
						asgmnts[j].setValue(values[k]);
						unAssignedFields[k] = 1;
						assignedCount++;
						break;
					}
				}
			}

			int toBeAssigned = fieldNames.length - assignedCount;

			if (toBeAssigned > 0) {
				CustomFieldAssignment[] newAssignments = new CustomFieldAssignment[toBeAssigned];

				for (int i = 0; i < unAssignedFields.length; i++) {
					if (unAssignedFields[i] == 0) {
						CustomFieldAssignment c = createCustomFieldAssignmentForTask(sessionid, fieldNames[i],
								values[i]);
						// New assignments are filled from the end backwards, so they end up in
						// reverse order of fieldNames. With unassigned fields x and y, the array
						// is {y, x}.
						newAssignments[--toBeAssigned] = c;
					}
				}
				CustomFieldAssignment[] allAssignments = new CustomFieldAssignment[asgmnts.length
						+ newAssignments.length];

				System.arraycopy(asgmnts, 0, allAssignments, 0, asgmnts.length);
				System.arraycopy(newAssignments, 0, allAssignments, asgmnts.length, newAssignments.length);

				task.setCustomFieldAssignments(allAssignments);
			}
		} else {
			// The task had no custom fields loaded, so every requested field is loaded in one
			// query and given the matching value.
			String xpath = prepareCustomFieldXpath(fieldNames);
			LoadResult result = applicationInterface.loadFromXpath(sessionid, xpath, new CustomFieldScope());

			handleException(result);

			RPMObject[] customfields = null;
			if (result.getRpmObjectList() != null && result.getRpmObjectList().length > 0) {
				customfields = result.getRpmObjectList();
			} else {
				throw new RPMCQException("Admin activities for RPM CQ integration have not been done."
						+ "Please contact your administrator.");
			}

			CustomFieldAssignment[] allAssignments = new CustomFieldAssignment[customfields.length];
			for (int i = 0; i < customfields.length; i++) {
				cField = (CustomField) customfields[i];
				CustomFieldAssignment c = new CustomFieldAssignment();
				c.setCustomField(cField);

				// A loaded field with no matching name keeps a null value.
				for (int j = 0; j < fieldNames.length; j++) {
					if (fieldNames[j].equals(cField.getName())) {
						c.setValue(values[j]);
						break;
					}
				}
				allAssignments[i] = c;
			}

			task.setCustomFieldAssignments(allAssignments);
		}
		return task;
	}

	public static AbstractScope updateScopeElementCustomFieldAssignment(String sessionid, AbstractScope action,
			String[] fieldNames, String[] values) throws RPMException, RemoteException, RPMCQException
	{
		CustomField cField = null;
		if (action.getCustomFieldAssignments() != null) {
			int[] unAssignedFields = new int[fieldNames.length];
			int assignedCount = 0;
			CustomFieldAssignment[] asgmnts = action.getCustomFieldAssignments();
			for (int j = 0; j < asgmnts.length; j++) {
				for (int k = 0; k < fieldNames.length; k++) {
					if (asgmnts[j].getCustomField().getName().equals(fieldNames[k])) {
						asgmnts[j].setValue(values[k]);
						unAssignedFields[k] = 1;
						assignedCount++;
						break;
					}
				}
				// Refresh the last-sync field with the database time
				if (asgmnts[j].getCustomField().getID().equals("RPM_CQ_WBS_CUSTOM_FIELD_LASTSYNC")) {
					String value = "";
					Calendar cl = getDatabaseTimestamp(sessionid);
					if (cl != null) {
						format.setTimeZone(cl.getTimeZone());
						value = format.format(cl.getTime());
					}
					asgmnts[j].setValue(value);
				}
			}

			int toBeAssigned = fieldNames.length - assignedCount;
			if (toBeAssigned > 0) {
				CustomFieldAssignment[] newAssignments = new CustomFieldAssignment[toBeAssigned];
				for (int i = 0; i < unAssignedFields.length; i++) {
					if (unAssignedFields[i] == 0) {
						CustomFieldAssignment c = createCustomFieldAssignmentForTask(sessionid, fieldNames[i],
								values[i]);
						newAssignments[--toBeAssigned] = c;
					}
				}
				CustomFieldAssignment[] allAssignments = new CustomFieldAssignment[asgmnts.length
						+ newAssignments.length];

				System.arraycopy(asgmnts, 0, allAssignments, 0, asgmnts.length);
				System.arraycopy(newAssignments, 0, allAssignments, asgmnts.length, newAssignments.length);

				action.setCustomFieldAssignments(allAssignments);
			}
		} else {

			String xpath = prepareCustomFieldXpath(fieldNames);
			LoadResult result = applicationInterface.loadFromXpath(sessionid, xpath, new CustomFieldScope());

			handleException(result);

			RPMObject[] customfields = null;
			if (result.getRpmObjectList() != null && result.getRpmObjectList().length > 0) {
				customfields = result.getRpmObjectList();
			} else {
				throw new RPMCQException("Admin activities for RPM CQ integration have not been done."
						+ "Please contact your administrator.");
			}

			CustomFieldAssignment[] allAssignments = new CustomFieldAssignment[customfields.length];
			for (int i = 0; i < customfields.length; i++) {
				cField = (CustomField) customfields[i];
				CustomFieldAssignment c = new CustomFieldAssignment();
				c.setCustomField(cField);

				for (int j = 0; j < fieldNames.length; j++) {
					if (fieldNames[j].equals(cField.getName())) {
						c.setValue(values[j]);
						break;
					}
				}
				allAssignments[i] = c;
			}

			action.setCustomFieldAssignments(allAssignments);
		}
		return action;
	}

	public static AbstractScope createScopeElementCustomFieldAssignments(String sessionid, AbstractScope action,
			String[] fieldNames, CustomField[] cFields, String[] values) throws RPMException, RemoteException,
			RPMCQException {

		if (cFields == null || cFields.length <= 0) {
			return action;
		}

		CustomFieldAssignment c = null;	

		CustomFieldAssignment[] allAssignments = new CustomFieldAssignment[cFields.length];
		// Relies on cFields being ordered like fieldNames, as createScopeElementCustomFields
		// builds it, with one extra slot at the end. Only the first fieldNames.length entries are
		// filled here.
		if (fieldNames != null && values != null && fieldNames.length > 0 && values.length == fieldNames.length) {

			for (int i = 0; i < fieldNames.length; i++) {

				c = new CustomFieldAssignment();
				c.setCustomField(cFields[i]);

				for (int j = 0; j < fieldNames.length; j++) {
					if (fieldNames[j].equals(cFields[i].getName())) {
						c.setValue(values[j]);
						break;
					}
				}
				allAssignments[i] = c;
			}
		}

		// The last custom field is the last-sync field.
		c = new CustomFieldAssignment();
		// The last slot takes the last-sync field. If fieldNames is as long as cFields, this
		// overwrites the last named field.
		c.setCustomField(cFields[cFields.length - 1]);

		String value = "";
		Calendar cl = getDatabaseTimestamp(sessionid);
		if (cl != null) {
			format.setTimeZone(cl.getTimeZone());
			value = format.format(cl.getTime());
		}
		c.setValue(value);

		allAssignments[allAssignments.length - 1] = c;
		action.setCustomFieldAssignments(allAssignments);

		return action;
	}

	public static CustomField[] createScopeElementCustomFields(String sessionid, String[] fieldNames)
			throws RPMException, RemoteException, RPMCQException, Exception {
		String errMsg = "";
		CustomField[] cFields = null;
		LoadResult result = null;

		if (fieldNames != null) {
			// One extra slot is reserved for the last-sync field at the end.
			// createScopeElementCustomFieldAssignments depends on this.
			cFields = new CustomField[fieldNames.length + 1];
			String xpath = prepareCustomFieldXpath(fieldNames);
			result = applicationInterface.loadFromXpath(sessionid, xpath, new CustomFieldScope());

			handleException(result);

			RPMObject[] customfields = null;
			if (result.getRpmObjectList() != null && result.getRpmObjectList().length > 0) {
				customfields = result.getRpmObjectList();

				for (int i = 0; i < customfields.length; i++) {
					cFields[i] = (CustomField) customfields[i];
				}
			} else {
				// The error is only recorded here, so the last-sync field is still loaded before
				// anything is thrown.
				errMsg = "Admin activities for RPM CQ integration have not been done.Please contact your administrator.";
			}

		} else {
			cFields = new CustomField[1];
		}

		// Load the last-sync custom field into the last slot
		result = applicationInterface.loadFromXpath(sessionid,
				"/CustomFieldCategory[id='RPM_CQ_WBS_CUSTOM_FIELD_PROJECT_']"
						+ "/CustomField[ID = 'RPM_CQ_WBS_CUSTOM_FIELD_LASTSYNC']",
				new CustomFieldScope());

		handleException(result);

		if (result.getRpmObjectList() != null && result.getRpmObjectList().length > 0) {
			cFields[cFields.length - 1] = (CustomField) result.getRpmObjectList()[0]; // now we have the custom field
		} else {
			errMsg = "Couldnt get the custom field RPM_CQ_WBS_CUSTOM_FIELD_LASTSYNC--CQ_LastSynchronized."
					+ "Admin activities for RPM CQ integration have not been done."
					+ "Please contact your administrator.";
		}

		if ((errMsg != null) && (errMsg.length() > 0)) {
			throw new RPMCQException(errMsg);
		}
		return cFields;
	}

	/**
	 * Same OR-building as prepareResourceXPath, against custom fields of the task category. Empty
	 * names in the middle are skipped and the last name is always used.
	 */
	private static String prepareCustomFieldXpath(String[] fields) {
		StringBuffer s = new StringBuffer(
				"/CustomFieldCategory[id='RPM_CQ_WBS_CUSTOM_FIELD_TASK____']/CustomField[");

		for (int i = 0; i < (fields.length) - 1; i++) {
			if (fields[i] != null && fields[i].length() > 0) {
				s.append("Name =");
				s.append(xpathLiteral(fields[i]));
				s.append(" or ");
			}
		}
		s.append("Name=");
		s.append(xpathLiteral(fields[(fields.length) - 1]));
		s.append("]");
		return s.toString();
	}

	public static String getRPMUserForCQUser(String sessionid, String cqUserName) throws RPMException,
			RemoteException, RPMCQException {

		if (cqUserName == null || cqUserName.length() == 0) {
			return null;
		}

		LoadResult res = applicationInterface.loadFromXpath(sessionid,
				"/RESOURCE/CUSTOMFIELDASSIGNMENT[CUSTOMFIELD[id='RPM_CQ_RES_CUSTOM_FIELD_USERNAME']"
						+ " and VALUE= " + xpathLiteral(cqUserName) + "]",
				null);

		if (res.isSuccessful() && res.getRpmObjectList() != null) {
			// The query returns the custom field assignment, so its parent is the Resource. If
			// several resources share the value, the first one is used.
			Resource r = (Resource) res.getRpmObjectList()[0].getParent();
			return r.getUserName();
		}

		handleException(res);

		return null;
	}

	public static HashMap getRPMResourceForCQUser(String sessionid, String cqUserName) throws RPMException,
			RemoteException, RPMCQException {
		HashMap retMap = new HashMap();
		if (cqUserName == null || cqUserName.length() == 0) {
			return retMap;
		}

		LoadResult res = applicationInterface.loadFromXpath(sessionid,
				"/RESOURCE/CUSTOMFIELDASSIGNMENT[CUSTOMFIELD[id='RPM_CQ_RES_CUSTOM_FIELD_USERNAME']"
						+ " and VALUE= " + xpathLiteral(cqUserName) + "]",
				null);

		if (res.isSuccessful() && res.getRpmObjectList() != null) {
			Resource r = (Resource) res.getRpmObjectList()[0].getParent();
			// "USER" holds the RPM user name and "RESOURCE" the Resource object. When nothing
			// matches, the map is empty.
			retMap.put("USER", r.getUserName());
			retMap.put("RESOURCE", r);
			return retMap;
		}

		handleException(res);

		return retMap;
	}

	public static void assignCQUser(String sessionid, String rpmUserId, String cqUsername) throws RemoteException,
			RPMCQException, RPMException {

		LoadResult customresult = null;

		// We first check if the CQUser has been assigned to another resource.
		// In that case we throw an Exception.
		if (cqUsername.length() > 0) {
			customresult = applicationInterface.loadFromXpath(sessionid,
					"/RESOURCE/CUSTOMFIELDASSIGNMENT[CUSTOMFIELD[id='RPM_CQ_RES_CUSTOM_FIELD_USERNAME']"
							+ " and VALUE=" + xpathLiteral(cqUsername) + "]",
					null);

			// If there is a resource for which this ClearQuest user has been assigned, we
			// throw an Exception
			if (customresult.isSuccessful() && customresult.getRpmObjectList() != null) {
				Resource r = (Resource) customresult.getRpmObjectList()[0].getParent();

				// One CQ user may be mapped to only one resource. When it is already on this
				// resource, only that assignment is saved again.
				if (!r.getID().equals(rpmUserId)) {
					throw new RPMCQException("Resource '" + r.getUserName() + "' is already mapped to '" + cqUsername
							+ "'.");
				} else {
					CustomFieldAssignment a = (CustomFieldAssignment) customresult.getRpmObjectList()[0];
					a.setValue(cqUsername);
					SaveResult saveRes = applicationInterface.save(sessionid, a, null, ReloadType.SavedResult);

					handleException(saveRes);

					return;
				}
			}
		}

		ResourceScope scope = new ResourceScope();
		scope.setCustomFieldAssignments(true);
		scope.setCurrency(true);
		scope.setWorkLocation(true);
		scope.setExperience(true);

		LoadResult res = applicationInterface.loadFromXpath(sessionid,
				"/RESOURCE[id=" + xpathLiteral(rpmUserId) + "]",
				scope);

		handleException(res);

		if (res.getRpmObjectList() != null && res.getRpmObjectList().length > 0) {
			SaveResult saveRes = null;
			Resource r = (Resource) res.getRpmObjectList()[0];

			CustomField cFieldCQName = null;
			if (r.getCustomFieldAssignments() != null) {
				CustomFieldAssignment[] asgmnts = r.getCustomFieldAssignments();
				for (int j = 0; j < asgmnts.length; j++) {
					if (asgmnts[j].getCustomField().getID().equals("RPM_CQ_RES_CUSTOM_FIELD_USERNAME")) {
						asgmnts[j].setValue(cqUsername);
						saveRes = applicationInterface.save(sessionid, r, scope, ReloadType.SavedResult);

						handleException(saveRes);

						return;
					}
				}
				LoadResult result = applicationInterface.loadFromXpath(sessionid,
						"/CustomFieldCategory[id='RPM_CQ_RES_CUSTOM_FIELD_CATEGORY']"
								+ "/CustomField[id='RPM_CQ_RES_CUSTOM_FIELD_USERNAME']",
						new CustomFieldScope());

				handleException(result);

				// getRpmObjectList is read without a null check here.
				if (result.getRpmObjectList().length <= 0) {
					throw new RPMCQException("Admin activities for RPM CQ integration have not been done."
							+ "Please contact your administrator.");
				}

				cFieldCQName = (CustomField) result.getRpmObjectList()[0];

				CustomFieldAssignment c = new CustomFieldAssignment();
				c.setCustomField(cFieldCQName);
				c.setValue(cqUsername);

				CustomFieldAssignment[] newAssignments = new CustomFieldAssignment[asgmnts.length + 1];
				System.arraycopy(asgmnts, 0, newAssignments, 0, asgmnts.length);
				newAssignments[newAssignments.length - 1] = c;
				r.setCustomFieldAssignments(newAssignments);
			} else {
				LoadResult result = applicationInterface.loadFromXpath(sessionid,
						"/CustomFieldCategory[id='RPM_CQ_RES_CUSTOM_FIELD_CATEGORY']"
								+ "/CustomField[id='RPM_CQ_RES_CUSTOM_FIELD_USERNAME']",
						new CustomFieldScope());

				handleException(result);
				if (result.getRpmObjectList().length <= 0) {
					throw new RPMCQException("Admin activities for RPM CQ integration have not been done."
							+ "Please contact your administrator.");
				}

				cFieldCQName = (CustomField) result.getRpmObjectList()[0];

				CustomFieldAssignment c = new CustomFieldAssignment();
				c.setCustomField(cFieldCQName);
				c.setValue(cqUsername);

				r.setCustomFieldAssignments(new CustomFieldAssignment[] { c });
			}
			saveRes = applicationInterface.save(sessionid, r, scope, ReloadType.SavedResult);

			handleException(saveRes);

			return;
		}
		throw new RPMCQException("No RPM user with login-id: " + rpmUserId);

	}

	public static String getCQUserForRPMUser(String sessionid, String rpmUserName) throws RemoteException, RPMException {
		if (rpmUserName == null) {
			return null;
		}

		String xpath = "/RESOURCE[UserName=" + xpathLiteral(rpmUserName) + "]"
				+ "/CUSTOMFIELDASSIGNMENT[CUSTOMFIELD[id='RPM_CQ_RES_CUSTOM_FIELD_USERNAME']]";

		LoadResult res = applicationInterface.loadFromXpath(sessionid, xpath, null);

		handleException(res);

		CustomFieldAssignment result = null;

		if ((res.getRpmObjectList() != null) && (res.getRpmObjectList().length > 0)) {
			result = (CustomFieldAssignment) res.getRpmObjectList()[0];
			return (String) result.getValue();
		}

		return null;
	}
	
	public static String getCQUserForRPMUserId(String sessionid, String rpmUserId) throws RemoteException, RPMException {
		if (rpmUserId == null) {
			return null;
		}

		String xpath = "/RESOURCE[id=" + xpathLiteral(rpmUserId) + "]"
				+ "/CUSTOMFIELDASSIGNMENT[CUSTOMFIELD[id='RPM_CQ_RES_CUSTOM_FIELD_USERNAME']]";

		LoadResult res = applicationInterface.loadFromXpath(sessionid, xpath, null);

		handleException(res);

		CustomFieldAssignment result = null;

		if ((res.getRpmObjectList() != null) && (res.getRpmObjectList().length > 0)) {
			result = (CustomFieldAssignment) res.getRpmObjectList()[0];
			return (String) result.getValue();
		}

		return null;
	}

	public static void updateAttributeForCQAssignedResource(String sessionid, String taskID, String resourceID)
			throws RPMException, RemoteException, RPMCQException {
		String xpath = "/Resource[ID=" + xpathLiteral(resourceID) + "]";

		LoadResult res = applicationInterface.loadFromXpath(sessionid, xpath, null);

		handleException(res);

		// Assumes the resource exists. The attribute is set to its user name and the task is
		// saved.
		Resource r = (Resource) res.getRpmObjectList()[0];

		updateTaskAttribute(sessionid, taskID, "RPM_CQ_WBS_ATTR_VALUE_CQ_A_RES__", r.getUserName());
	}

	private static String prepareResourceXPathByID(String[] resourceIds) {
		StringBuffer s = new StringBuffer("/RESOURCE[");

		for (int i = 0; i < (resourceIds.length) - 1; i++) {
			if (resourceIds[i] != null && resourceIds[i].length() > 0) {
				s.append("id =");
				s.append(xpathLiteral(resourceIds[i]));
				s.append(" or ");
			}
		}
		s.append("id=");
		s.append(xpathLiteral(resourceIds[(resourceIds.length) - 1]));
		s.append("]");
		logger.info("Xpath :" + s.toString());
		return s.toString();
	}

	/**
	 * Builds one batch of at most RESOURCE_BATCH_SIZE OR-terms, starting at values[index]. For
	 * example, with 200 values and a batch of 90: index 0 covers values[0..89], index 90 covers
	 * values[90..179], index 180 covers values[180..199], and index 200 returns null.
	 */
	private static String prepareResourceXPathByField(String field, String[] values, int index) {
		// Returning null is the stop signal that ends the while loop in
		// performResourceMappingProxy.
		if (index >= values.length) {
			return null;
		}

		int counter = index;
		StringBuffer s = new StringBuffer("/RESOURCE[");
		// The loop writes up to batch-1 terms, each followed by " or ", and counter ends on the
		// slot of the final term. With index 0 and a batch of 90, the loop covers i = 0..88 and
		// counter ends at 89.
		for (int i = index; i < (values.length) - 1 && i < index + RESOURCE_BATCH_SIZE - 1; i++) {
			// Empty or null entries are left out of the middle terms. The final term at
			// values[counter] is always written, even when it is empty.
			if (values[i] != null && values[i].length() > 0) {
				s.append(field + "=");
				s.append(xpathLiteral(values[i]));
				s.append(" or ");
			}
			counter++;
		}
		// The final term has no trailing " or ", so the bracketed expression stays well formed.
		s.append(field + "=");
		s.append(xpathLiteral(values[counter]));
		s.append("]");
		logger.info("Xpath :" + s.toString());
		return s.toString();
	}

	private static String getResourceKey(Resource resource, String[] rpmFields) {
		StringBuffer key = new StringBuffer();
		for (int i = 0; i < rpmFields.length; i++) {
			// Each field is checked on its own, so a name listed twice in rpmFields is appended
			// twice.
			if (rpmFields[i].equals(USERNAME)) {
				key.append(resource.getUserName());
				key.append(":");
			}
			if (rpmFields[i].equals(FULLNAME)) {
				key.append(resource.getFullName());
				key.append(":");
			}
			if (rpmFields[i].equals(NICKNAME)) {
				key.append(resource.getNickName());
				key.append(":");
			}
			if (rpmFields[i].equals(EMAIL)) {
				key.append(resource.getEmailAddress());
				key.append(":");
			}
			if (rpmFields[i].equals(HOMEPHONE)) {
				key.append(resource.getHomePhone());
				key.append(":");
			}
			if (rpmFields[i].equals(WORKPHONE)) {
				key.append(resource.getWorkPhone());
				key.append(":");
			}
			if (rpmFields[i].equals(MOBILEPHONE)) {
				key.append(resource.getMobile());
				key.append(":");
			}
		}
		// Drops the trailing ':'. If no field name matched, null is returned, and the caller's map
		// lookup then finds nothing.
		if (key != null && key.length() > 0) {
			key.deleteCharAt(key.length() - 1);
			return key.toString();
		}

		return null;
	}

	/**
	 * Performs the resource mapping batch by batch until no batch is left.
	 * 
	 * @param sessionid
	 * @param action
	 * @param rpmFields
	 * @param cqData
	 * @param resourceIds
	 * @return The collected error messages of all batches.
	 * @throws RPMException
	 * @throws RemoteException
	 * @throws RPMCQException
	 */
	public static String performResourceMappingProxy(String sessionid, String action, String[] rpmFields,
			String[][] cqData, String[] resourceIds) throws RPMException, RemoteException, RPMCQException {
		// Batches start at 0 and move forward by RESOURCE_BATCH_SIZE. They must use the same step
		// as prepareResourceXPathByField, so that no value is skipped or queried twice.
		int index = 0;
		// The map is built once and shared by all batches. Each matched key is removed from it, so
		// a key matched in an earlier batch counts as a conflict in a later one.
		HashMap cqUsers = prepareCQUserHashMap(cqData);

		String errorMessage = "";

		while (true) {
			// cqData[1] holds the values of the mapping field that are matched against RPM
			// resources. cqData[0] holds the CQ user names that get stored.
			String error = performResourceMapping(sessionid, action, rpmFields, cqUsers, cqData[1], resourceIds, index);
			// A null result means no batch is left. An empty string means the batch ran without
			// errors, so the loop goes on.
			if (error == null) {
				break;
			}
			errorMessage = errorMessage + error;
			index += RESOURCE_BATCH_SIZE;
		}
		return errorMessage;
	}

	/**
	 * Maps one batch of RPM resources to ClearQuest users by storing the CQ user
	 * name in the resource's custom field.
	 * 
	 * @return null if there is no batch left to map, otherwise the error
	 *         messages of this batch.
	 */
	
	public static String performResourceMapping(String sessionid, String action, String[] rpmFields, HashMap cqUsers,
			String[] cqData, String[] resourceIds, int index) throws RPMException, RemoteException, RPMCQException {
		Vector unMappedUsers = new Vector();
		Vector mappedUsersList = new Vector();
		String errorMessage = "";

		ResourceScope scope = new ResourceScope();
		scope.setCustomFieldAssignments(true); // ONLY FOCUSING ON CUSTOM FIELD

		String xpath = null;

		// In "ALL" mode resources are searched in batches by the first mapping field only. Any
		// other action maps exactly the given resource IDs.
		if ("ALL".equals(action)) {

			// Only EMAIL, USERNAME, FULLNAME and NICKNAME can drive the search. With any other
			// first field xpath stays null and the method reports that no batch is left.
			if (rpmFields[0].equals(EMAIL)) {
				xpath = prepareResourceXPathByField("emailAddress", cqData, index);
			} else if (rpmFields[0].equals(USERNAME)) {
				xpath = prepareResourceXPathByField("UserName", cqData, index);
			} else if (rpmFields[0].equals(FULLNAME)) {
				xpath = prepareResourceXPathByField("FullName", cqData, index);
			} else if (rpmFields[0].equals(NICKNAME)) {
				xpath = prepareResourceXPathByField("NickName", cqData, index);
			}
			if (xpath == null) {
				return null;
			}

		} else {
			// In the by-ID mode all given IDs are mapped in the first call, so later calls
			// report that no batch is left.
			if (index > 0) {
				return null;
			}
			xpath = prepareResourceXPathByID(resourceIds);
		}

		LoadResult res = null;

		res = applicationInterface.loadFromXpath(sessionid, xpath, scope);

		handleException(res);

		RPMObject[] resources = res.getRpmObjectList();
		CustomField cFieldCQName = null;

		// No resources found in this batch gives an empty error string, not null. The proxy loop
		// therefore moves on to the next batch.
		if (resources == null) {
			return errorMessage;
		}

		int mappedUsers = 0;
		for (int i = 0; i < resources.length; i++) {
			boolean bFound = false;

			String key = getResourceKey((Resource) resources[i], rpmFields);
			Resource r = (Resource) resources[i];

			String rpmusername = null;

			// remove() lets each key map to one resource only. A second resource with the same key
			// gets null here and is reported as a conflict instead of overwriting the first
			// mapping.
			rpmusername = (String) cqUsers.remove(key);
			if (rpmusername == null) {
				/**
				 * If a duplicate exists after mapping it means that the search key has been
				 * found more than a single time in RPM Raise an error saying that there are
				 * duplication's and there cannot be a successful mapping
				 */
				logger.error("RPMUser: " + "'" + r.getUserName() + "'"
						+ " has a conflicting mapping field with other RPM user.");
				errorMessage = errorMessage + "RPMUser: " + "'" + r.getUserName() + "'"
						+ " has a conflicting mapping field with other RPM user.";
				continue;
			}

			logger.info(
					"Mapping => RPMUser: " + r.getUserName() + "\tCQUser : " + rpmusername + ". Key : " + key);

			mappedUsersList.add(r.getUserName());
			mappedUsers++;

			if (r.getCustomFieldAssignments() != null) {
				CustomFieldAssignment[] asgmnts = r.getCustomFieldAssignments();
				for (int j = 0; j < asgmnts.length; j++) {
					if (asgmnts[j].getCustomField().getID().equals("RPM_CQ_RES_CUSTOM_FIELD_USERNAME")) {
						asgmnts[j].setValue(rpmusername);
						bFound = true;
						break;
					}
				}

				if (!bFound) {
					// The username custom field is loaded at most once per batch and then reused
					// for every resource that lacks an assignment.
					if (cFieldCQName == null) {
						LoadResult result = applicationInterface.loadFromXpath(sessionid,
								"/CustomFieldCategory[id='RPM_CQ_RES_CUSTOM_FIELD_CATEGORY']"
										+ "/CustomField[id='RPM_CQ_RES_CUSTOM_FIELD_USERNAME']",
								new CustomFieldScope());

						handleException(result);

						if (result.getRpmObjectList().length <= 0) {
							throw new RPMCQException(
									"Admin activities for RPM CQ integration have not been done."
											+ "Please contact your administrator.");
						}

						cFieldCQName = (CustomField) result.getRpmObjectList()[0];
					}

					CustomFieldAssignment c = new CustomFieldAssignment();
					c.setCustomField(cFieldCQName);
					c.setValue(rpmusername);

					// The new assignment is appended after the existing ones, so the resource's
					// other custom field values are saved unchanged.
					CustomFieldAssignment[] newAssignments = new CustomFieldAssignment[asgmnts.length + 1];
					System.arraycopy(asgmnts, 0, newAssignments, 0, asgmnts.length);
					newAssignments[newAssignments.length - 1] = c;
					((Resource) resources[i]).setCustomFieldAssignments(newAssignments);
				}

			} else {
				if (cFieldCQName == null) {
					LoadResult result = applicationInterface.loadFromXpath(sessionid,
							"/CustomFieldCategory[id='RPM_CQ_RES_CUSTOM_FIELD_CATEGORY']"
									+ "/CustomField[id='RPM_CQ_RES_CUSTOM_FIELD_USERNAME']",
							new CustomFieldScope());

					handleException(result);

					if (result.getRpmObjectList().length <= 0) {
						throw new RPMCQException("Admin activities for RPM CQ integration have not been done."
								+ "Please contact your administrator.");
					}

					cFieldCQName = (CustomField) result.getRpmObjectList()[0];
				}

				CustomFieldAssignment c = new CustomFieldAssignment();
				c.setCustomField(cFieldCQName);
				c.setValue(rpmusername);

				((Resource) resources[i]).setCustomFieldAssignments(new CustomFieldAssignment[] { c });

			}

			SaveResult saveRes = null;
			try {
				// A failed save of one resource is collected in the message, and the loop carries
				// on with the remaining resources.
				saveRes = applicationInterface.save(sessionid, resources[i], scope, ReloadType.ReloadResult);

			} catch (Exception e) {
				logger.error(e);
				errorMessage = errorMessage + "The RPM resource " + "'" + r.getUserName() + "'"
						+ " could not be mapped due to exception: " + e.getMessage() + "\n";

				unMappedUsers.add(r.getFullName());

			}

			// Errors reported inside the save result are thrown from here, which ends the whole
			// batch.
			if (saveRes != null) {
				handleException(saveRes);
			}
		}

		return errorMessage; 
	}

	/**
	 * Key is the mapping-field value (cqData[1][j]) and value is the CQ user name (cqData[0][j]).
	 * Both rows must have at least cqData[0].length entries. If a key repeats, the later user name
	 * replaces the earlier one.
	 */
	private static HashMap prepareCQUserHashMap(String[][] cqData) {
		HashMap cqusers = new HashMap();

		for (int j = 0; j < cqData[0].length; j++) {
			cqusers.put(cqData[1][j], cqData[0][j]);
		}

		return cqusers;
	}

	/**
	 * This method is used to remove the CQ DBID attribute of the task and save
	 * it.
	 * 
	 * @param sessionid This is the unique id created during login and needs to be
	 *                  passed in future calls to RPM API's.
	 * @param task      The task for which the CQ integration has to be removed.
	 * @throws RemoteException
	 * @throws RPMCQException
	 */
	public static void disableCQ(String sessionid, WorkElement task)
			throws RPMCQException, RemoteException {

		AttributeAssignment[] a = task.getAttributeAssignments();

		if (a == null) {
			return;
		}

		boolean found = false;

		for (int i = 0; i < a.length; i++) {
			if (a[i].getAttribute().getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_DBID___")) {
				a[i].setDeleted(new Boolean(true));
				found = true;
				break;
			}
		}
		if (found) {
			try {
				saveTask(sessionid, task, false, true, false, false, false);
			} catch (RemoteException e) {
				logger.error(e);
			} catch (RPMException e) {
				logger.error("disableCQ :Error while saving task" + e.getMessage(), e);
			}

		}
	}

	public static void disableCQ(String sessionid, SummaryTask task)
			throws RPMCQException, RemoteException, RPMException {

		AttributeAssignment[] a = task.getAttributeAssignments();

		if (a == null) {
			return;
		}

		boolean found = false;
		for (int i = 0; i < a.length; i++) {
			if (a[i].getAttribute().getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_DBID___")) {
				a[i].setDeleted(new Boolean(true));
				found = true;
				break;
			}
		}

		if (found) {
			saveTask(sessionid, task, false, true, false, false, false);
		}
	}

	/**
	 * This method is used to handle the error messages, which are returned from RPM
	 * after saving an object
	 * 
	 * @param res RPM API object containing the result of a Save action
	 * @throws RPMException Thrown if the given result has any errors
	 */
	private static void handleException(SaveResult res) throws RPMException {
		// Logs every error and throws the first. A result with only warnings passes.
		if (res.getErrors() != null) {
			// Log every error and throw the first one.
			for (int i = 0; i < res.getErrors().length; i++) {
				logger.error(res.getErrors()[i].getRpmMessage());
			}
			throw res.getErrors()[0];
		}
	}

	/**
	 * This method is used to handle the error messages, which are returned from RPM
	 * after loading an object
	 * 
	 * @param res RPM API object containing the result of a Load action
	 * @throws RPMException Thrown if the given result has any errors
	 */
	private static void handleException(LoadResult res) throws RPMException {
		if (res.getErrors() != null) {
			// Log every error and throw the first one.
			for (int i = 0; i < res.getErrors().length; i++) {
				// The stack trace is also printed, unlike the save variant.
				res.getErrors()[i].printStackTrace();
				logger.error(res.getErrors()[i].getRpmMessage());
			}
			throw res.getErrors()[0];
		}
	}

	public static AbstractScope checkAndAssignResource(String sessionid, AbstractScope scopeElement, int iScopeType,
			String cqUser, HashMap mapRPMResourceToCQ) {

		try {

			Resource resource = null;
			resource = (Resource) mapRPMResourceToCQ.get(cqUser);

			if (resource != null) {

				// The role ID and name follow the scope type name. 226 gives "SCDEFECTPARTICIPANT"
				// and "Defect Participant". Action (257) gives "SCACTIONITEMPARTICIPANT" and
				// "Action Item Participant".
				String scopeParticipantID = "SC" + getScopeTypeStringName(iScopeType, false).toUpperCase();
				String scopeParticipantName = getScopeTypeStringName(iScopeType, true);

				if (scopeParticipantName.equals("Action")) {
					scopeParticipantID += "ITEMPARTICIPANT";
					scopeParticipantName += " Item Participant";
				} else {
					scopeParticipantID += "PARTICIPANT";
					scopeParticipantName += " Participant";
				}
				SecurityRole securityRole = getScopeTypeSecurityRole(iScopeType);

				securityRole.setID(scopeParticipantID);
				securityRole.setName(scopeParticipantName);

				ResourceTaskAssignment[] rt = scopeElement.getResourceTaskAssignments();
				boolean found = false;
				if (rt != null && rt.length > 0) {
					Resource assignedResource = null;
					for (int i = 0; i < rt.length; i++) {
						assignedResource = rt[i].getResource();
						if (assignedResource.getID().equals(resource.getID())) {
							found = true;
							break;
						}

					}
				}

				// Null means nothing to save: the resource is already assigned, it is not mapped,
				// or an error happened.
				if (found == true)
					return null;

				ResourceTaskAssignment rta = new ResourceTaskAssignment();
				rta.setResource(resource);
				rta.setParent(scopeElement);
				rta.setSecurityRole(securityRole);
				// The element is given only the new assignment. Existing assignments are not in
				// the array sent.
				scopeElement.setResourceTaskAssignments(new ResourceTaskAssignment[] { rta });

				return scopeElement;
			} else {
				logger.error("Failed To Load Resource Mapped To ClearQuest User: " + cqUser);
				return null;
			}
		} catch (Exception ex) {

			logger.error("Exception Occurred While Assigning RPM Resource. CQ User:" + cqUser + "\n"
					+ ex.getMessage());
			return null;
		}

	}

	public static AbstractScope setScopeElementSFValues(String sessionid, AbstractScope action, String cqUser_ProposedBy,
			String cqUser_ApprovedBy, Calendar cal_ProposedBy, Calendar cal_ApprovedBy, String ExtRefNo, int Priority,
			String seName, ScopeElementScope wscope, HashMap mapRPMUsersToCQ) {
		try {
			String rpmUser = "";

			if (cqUser_ProposedBy != null && cqUser_ProposedBy.length() > 0) {
				rpmUser = (String) mapRPMUsersToCQ.get(cqUser_ProposedBy);
				if (rpmUser != null && rpmUser.length() > 0) {
					action.setProposedByName(rpmUser);
					wscope.setProposedByName(true);
				}
			}

			if (cqUser_ApprovedBy != null && cqUser_ApprovedBy.length() > 0) {
				rpmUser = (String) mapRPMUsersToCQ.get(cqUser_ApprovedBy);
				if (rpmUser != null && rpmUser.length() > 0) {
					action.setApprovedByName(rpmUser);
					wscope.setApprovedByName(true);
				}
			}

			if (cal_ProposedBy != null) {
				action.setProposedByDate(cal_ProposedBy);
			}

			if (cal_ApprovedBy != null) {
				action.setApprovedByDate(cal_ApprovedBy);
			}

			// A negative priority means "leave unchanged". Zero is set.
			if (Priority >= 0) {
				action.setPriority(new Integer(Priority));
			}

			// ExtRefNo must not be null. An empty string leaves the number unchanged.
			if (ExtRefNo.length() > 0) {
				action.setExternalReferenceNumber(ExtRefNo);
			}

			if (seName != null && seName.length() > 0) {
				action.setName(seName);
			} else {
				logger.error("Failed To set the Name for the scope element");
			}

			// Exceptions, including the first save error, are logged and swallowed, and the
			// element is returned anyway.
			SaveResult res = applicationInterface.save(sessionid, action, wscope, ReloadType.None);

			if (res.getErrors() != null) {
				// Log the errors and throw the first one.
				RPMException[] e = res.getErrors();
				for (int i = 0; i < e.length; i++) {
					logger.error(e[i].getRpmMessage());
				}
				throw e[0];
			}

			if (res.getWarnings() != null) {
				// Display any non-fatal warnings.
				RPMException[] e = res.getWarnings();
				for (int i = 0; i < e.length; i++) {
					logger.warn(e[i].getRpmMessage());
				}
			}

		} catch (Exception e) {
			logger.error("setScopeElementSFValues - Exception Occurred While Creating Standard Fields");
		}

		return action;

	}

	public static String getParentCqId(String sessionid, String parentId) throws RPMException, RPMCQException,
			RemoteException {
		String xPath = "";
		WorkElementScope parentScope = new WorkElementScope();
		parentScope.setAttributeAssignments(true);
		parentScope.setChildren(null);
		String cqid = null;

		logger.info("getParentCqId: Begin");
		logger.info("getParentCqId: Parent is Summary Task: " + parentId);
		xPath = "/SummaryTask[id = " + xpathLiteral(parentId) + "]";

		SummaryTask task = null;

		LoadResult result = applicationInterface.loadFromXpath(sessionid, xPath, parentScope);
		logger.info("getParentCqId: After loading the Summary Task");

		if (result.isSuccessful()) {
			if ((result.getRpmObjectList() != null) && (result.getRpmObjectList().length > 0)) {
				task = (SummaryTask) result.getRpmObjectList()[0];

				if (task != null) {
					logger.info("Summary Task with id: " + task.getID() + " and name: " + task.getName()
							+ " loaded.");
				} else {
					logger.info("Summary Task with id " + parentId + " could not be loaded.");
				}
			}
		}

		logger.info("getParentCqId: Before reading attribute assignments");

		// If the load found nothing, there is no CQ ID to read.
		if (task == null) {
			return null;
		}
		AttributeAssignment[] asgnmts = task.getAttributeAssignments();

		if (asgnmts == null) {
			logger.info("getParentCqId: Attribute assignment is null");
			return null;
		}

		// No break, so the last CQ ID assignment wins if there are several.
		for (int i = 0; i < asgnmts.length; i++) {
			if (asgnmts[i].getAttribute().getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_ID_____")) {
				cqid = (String) asgnmts[i].getValue();
			}
		}

		logger.info("getParentCqId: CQ ID is : " + cqid);
		return cqid;
	}

	public static WorkElement[] createWorkElements(String sessionid, AggregateNode parent, String[] taskNames,
			String[] cqResourceNames, String[] CQDBIds, String[] CQids, String[] states, String recordtype,
			String mappingName, boolean isSummaryTask,
			boolean isEffort) throws RPMException, RPMCQException, RemoteException {

		String errorMessage = "";

		SaveResult sRes = null;

		// All four arrays must be non-null and of equal length, because index k is used in all of
		// them.
		if (taskNames == null || cqResourceNames == null || CQDBIds == null || CQids == null) {
			throw new RPMCQException("Illegal parameters for creating Tasks. ");
		}

		if ((taskNames.length != cqResourceNames.length) || (taskNames.length != CQDBIds.length)
				|| (taskNames.length != CQids.length)) {
			throw new RPMCQException("Illegal parameters for creating Tasks. ");
		}

		logger.info("createSummaryTasks of RPMManager: After validating input parameters");

		WorkElement[] tasks = new WorkElement[taskNames.length];

		WorkElementScope parentScope = new WorkElementScope();
		WorkElementScope scope = new WorkElementScope();

		parentScope.setChildren(scope);
		scope.setScheduleDates(true);

		for (int i = 0; i < taskNames.length; i++) {

			if (isSummaryTask) {
				tasks[i] = new SummaryTask();
			} else {
				tasks[i] = new Task();
			}
			// Names are trimmed, and trimmed names are also how the saved children are found again
			// below.
			tasks[i].setName(taskNames[i].trim());
			tasks[i].setParent(parent);
		}

		// Summary tasks and duration-based tasks are saved first, so their proposed dates can be
		// copied to plan before resources and attributes are added. Effort tasks skip this step.
		if (isSummaryTask || !isEffort) {

			parent.setChildren(tasks);

			sRes = applicationInterface.save(sessionid, parent, parentScope, ReloadType.SavedResult);

			handleException(sRes);

			logger.info("createSummaryTasks of RPMManager: After creating Summary task in RPM");

			// Pick the newly created children by name and copy their proposed dates to plan.
			HashSet set = new HashSet();
			for (int i = 0; i < taskNames.length; i++) {
				set.add(taskNames[i].trim());
			}

			// The saved parent returns all its children, so only those whose name was in the
			// request are picked. set.remove matches each name once.
			WorkElement[] returnChildren = ((AggregateNode) sRes.getRpmObject()).getChildren();
			WorkElementScope sc = new WorkElementScope();
			sc.setScheduleDates(true);

			SaveResult sTemp = null;
			int counter = 0;
			for (int i = 0; i < returnChildren.length; i++) {
				if (set.remove(returnChildren[i].getName())) {

					try {
						sTemp = applicationInterface.copyProposedToPlan(sessionid, returnChildren[i], sc);
					} catch (Exception e) {
						logger.error(e.getMessage());
						sTemp = null;
					}
					// A failed copy keeps the saved child and records a message, so import goes
					// on.
					if ((sTemp == null) || (sTemp.isSuccessful() == false) || (sTemp.getRpmObject() == null)) {
						tasks[counter] = returnChildren[i];
						errorMessage = errorMessage
								+ "CopyProposedToPlan failed for the Work Element "
								+ "'" + returnChildren[i].getName() + "'" + "\n";
					} else {
						tasks[counter] = (WorkElement) sTemp.getRpmObject();
					}
					// tasks is refilled in the order of the returned children, which may differ
					// from the order of taskNames. The later loops therefore match by name, not by
					// index.
					counter++;

				}
			}
			logger.info("createSummaryTasks of RPMManager: After performing CopyProposedToPlan");

		}

		boolean isResource = false;
		boolean isAttributes = false;
		AttributeScope attrscope = new AttributeScope();

		AttributeScope clscope = new AttributeScope();
		AttributeScope catscope = new AttributeScope();
		clscope.setParent(catscope);

		attrscope.setParent(clscope);

		String attrXpath = null;
		// The state attribute is only requested when states are given. That changes the assignment
		// array size below from 5 to 6.
		if (states != null) {
			attrXpath = "/AttributeCategory[id='RPM_CQ_WBS_ATTRIBUTES_CATEGORY__']"
					+ "/AttributeClassification[id='RPM_CQ_WBS_ATTR_CLASSIFICATION__']"
					+ "/Attribute[ID='RPM_CQ_WBS_ATTR_VALUE_CQ_ID_____'"
					+ " or ID='RPM_CQ_WBS_ATTR_VALUE_CQ_DBID___'" + " or ID='RPM_CQ_WBS_ATTR_VALUE_CQ_RECTYPE'"
					+ " or ID='RPM_CQ_WBS_ATTR_VALUE_CQ_A_RES__'" + " or ID='RPM_CQ_WBS_ATTR_VALUE_CQ_OWNER__'"
					+ " or ID='RPM_CQ_WBS_ATTR_VALUE_CQ_STATE__'" + "]";
		} else {
			attrXpath = "/AttributeCategory[id='RPM_CQ_WBS_ATTRIBUTES_CATEGORY__']"
					+ "/AttributeClassification[id='RPM_CQ_WBS_ATTR_CLASSIFICATION__']"
					+ "/Attribute[ID='RPM_CQ_WBS_ATTR_VALUE_CQ_ID_____'"
					+ " or ID='RPM_CQ_WBS_ATTR_VALUE_CQ_DBID___'" + " or ID='RPM_CQ_WBS_ATTR_VALUE_CQ_RECTYPE'"
					+ " or ID='RPM_CQ_WBS_ATTR_VALUE_CQ_A_RES__'" + " or ID='RPM_CQ_WBS_ATTR_VALUE_CQ_OWNER__'"
					+ "]";
		}

		logger.info(attrXpath);

		LoadResult result = null;
		try {
			result = applicationInterface.loadFromXpath(sessionid, attrXpath, attrscope);

			if (result.getRpmObjectList() != null) {
				isAttributes = true;
				scope.setAttributeAssignments(true);
			}
		} catch (Exception e) {
			logger.error("Loading CQ related attributes failed. XPath :'" + attrXpath + "'.", e);
			errorMessage = errorMessage + "Loading CQ related attributes failed. XPath :'" + attrXpath
					+ "'. Reason : " + e.getMessage() + "\n";
		}

		logger.info("createSummaryTasks of RPMManager: After loading CQ attributes");

		Attribute id = null;
		Attribute dbid = null;
		Attribute type = null;
		Attribute state = null;
		Attribute assignedResource = null;
		Attribute owner = null;

		if (isAttributes) {
			for (int i = 0; i < result.getRpmObjectList().length; i++) {
				logger.info("ATTR [" + i + "]" + ((Attribute) result.getRpmObjectList()[i]).getName());
				if (((Attribute) result.getRpmObjectList()[i]).getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_ID_____")) {
					id = (Attribute) result.getRpmObjectList()[i];
				}

				if (((Attribute) result.getRpmObjectList()[i]).getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_DBID___")) {
					dbid = (Attribute) result.getRpmObjectList()[i];
				}

				if (((Attribute) result.getRpmObjectList()[i]).getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_RECTYPE")) {
					type = (Attribute) result.getRpmObjectList()[i];
				}

				if (((Attribute) result.getRpmObjectList()[i]).getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_STATE__")) {
					state = (Attribute) result.getRpmObjectList()[i];
				}

				if (((Attribute) result.getRpmObjectList()[i]).getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_A_RES__")) {
					assignedResource = (Attribute) result.getRpmObjectList()[i];
				}

				if (((Attribute) result.getRpmObjectList()[i]).getID().equals("RPM_CQ_WBS_ATTR_VALUE_CQ_OWNER__")) {
					owner = (Attribute) result.getRpmObjectList()[i];
				}
			}
		}

		boolean doResourceMapping = true;

		ResourceScope resourceScope = new ResourceScope();
		// Effort tasks map resources only when the config flag allows it, and need calendars for
		// their assignments.
		if (!isSummaryTask && isEffort) {
			doResourceMapping = isImportResourceForEffortType();
			scope.setScheduleDates(true);
			scope.setContainingProject(new WorkElementScope());

			resourceScope.setCalendar(new CalendarScope());
		}

		HashMap map = new HashMap();
		String[] resourceNames = new String[cqResourceNames.length];

		if (doResourceMapping) {
			// Map the CQ users to RPM user names and load those resources
			for (int i = 0; i < resourceNames.length; i++) {
				// CQ user names are translated to RPM user names one at a time. Unmapped users
				// give null, which the XPath builder skips in the middle of the list.
				resourceNames[i] = getRPMUserForCQUser(sessionid, cqResourceNames[i]);
			}
			String xpath = prepareResourceXPath(resourceNames);
			LoadResult resResource = applicationInterface.loadFromXpath(sessionid, xpath, resourceScope);

			ResourceTaskAssignmentScope rscope = new ResourceTaskAssignmentScope();
			rscope.setResource(new ResourceScope());
			rscope.setParent(scope);

			scope.setResourceTaskAssignments(rscope);

			if ((resResource != null) && (resResource.getRpmObjectList() != null)
					&& (resResource.getRpmObjectList().length > 0)) {
				RPMObject[] resources = resResource.getRpmObjectList();
				// Put the resource name and the object into the map
				for (int i = 0; i < resources.length; i++) {
					map.put(((Resource) resources[i]).getUserName(), resources[i]);
				}
				isResource = true;
			} else {
				isResource = false;
				// No resources were found, so the save scope leaves out resource assignments
				// entirely.
				scope.setResourceTaskAssignments(null);
			}
		}

		logger.info("createSummaryTasks of RPMManager: Getting the elements with custom fields");

		for (int k = 0; k < taskNames.length; k++) {
			for (int i = 0; i < tasks.length; i++) {
				if (tasks[i].getName().equals(taskNames[k].trim())) {
					Resource resource = null;

					if (isResource && (resourceNames[k] != null) && (resourceNames[k].length() > 0)
							&& (map.get(resourceNames[k]) != null)) {
						resource = (Resource) map.get(resourceNames[k]);

						// For effort tasks in this branch, assignments are cleared. The owner is
						// assigned later by createResourceTaskAssignmentForEffortTask.
						if (isSummaryTask || !isEffort) {
		
							// To add a resource to an existing task scenario
							String resxpath = "/WorkElement[@ID=" + xpathLiteral(tasks[i].getID()) + "]"
									+ "/ResourceTaskAssignment[@resource[@ID=" + xpathLiteral(resource.getID()) + "]" + "]";

							ResourceTaskAssignmentScope rtas = new ResourceTaskAssignmentScope();
							rtas.setResource(new ResourceScope());
							result = applicationInterface.loadFromXpath(sessionid, resxpath, rtas);

							// The resource is already on the task, so resource assignments are
							// left out of the save scope. This affects the rest of the loop as
							// well.
							if ((result.getRpmObjectList() != null) && (result.getRpmObjectList().length > 0)) {
								scope.setResourceTaskAssignments(null);
							} else {
								ResourceTaskAssignment rta = new ResourceTaskAssignment();
								rta.setResource(resource);
								rta.setParent(tasks[i]);

								SecurityRole securityRole = null;
								if (isSummaryTask) {
									securityRole = new DeliverableSecurityRole();
									securityRole.setID("SCDELIVERABLEPARTICIPANT");
								} else {
									securityRole = new SecurityRole();
									securityRole.setID("SCTASKRESPONSIBLE");
								}

								rta.setSecurityRole(securityRole);

								tasks[i].setResourceTaskAssignments(new ResourceTaskAssignment[] { rta });
							}

						} else {

							tasks[i].setResourceTaskAssignments(null);
							scope.setResourceTaskAssignments(null);

						}
					}

					if (isAttributes) {
						
						// Fixed slots: 0 CQ ID, 1 DBID, 2 record type, 3 owner, 4 assigned
						// resource, 5 state. A slot stays null when its attribute was not loaded.
						AttributeAssignment[] assgn = (state == null) ? new AttributeAssignment[5]
								: new AttributeAssignment[6];

						if (id != null) {
							assgn[0] = new AttributeAssignment();
							assgn[0].setParent(tasks[i]);
							assgn[0].setValue(CQids[k]);
							assgn[0].setAttribute(id);
							assgn[0].setContextName("WBS");
						}

						if (dbid != null) {
							assgn[1] = new AttributeAssignment();
							assgn[1].setParent(tasks[i]);
							assgn[1].setValue(CQDBIds[k]);
							assgn[1].setAttribute(dbid);
							assgn[1].setContextName("WBS");
						}

						if (type != null) {
							assgn[2] = new AttributeAssignment();
							assgn[2].setParent(tasks[i]);
							assgn[2].setValue(recordtype);
							assgn[2].setAttribute(type);
							assgn[2].setContextName("WBS");
						}

						if (owner != null) {
							assgn[3] = new AttributeAssignment();
							assgn[3].setParent(tasks[i]);
							if (resource != null) {
								// The owner attribute holds the RPM user name of the mapped
								// resource, or "" when none was mapped.
								assgn[3].setValue(resource.getUserName());
							} else {
								assgn[3].setValue("");
							}
							assgn[3].setAttribute(owner);
							assgn[3].setContextName("WBS");
						}

						if (assignedResource != null) {
							assgn[4] = new AttributeAssignment();
							assgn[4].setParent(tasks[i]);
							assgn[4].setValue("");
							assgn[4].setAttribute(assignedResource);
							assgn[4].setContextName("WBS");
						}

						if (state != null) {
							assgn[5] = new AttributeAssignment();
							assgn[5].setParent(tasks[i]);
							assgn[5].setValue(states[k]);
							assgn[5].setAttribute(state);
							assgn[5].setContextName("WBS");
						}

						tasks[i].setAttributeAssignments(assgn);
						// Stops looking once the task for this name has its attributes. Without
						// attributes, duplicate names can match more than once.
						break;

					}
				}

			}

		}

		parent.setChildren(tasks);
		HashMap idMap = new HashMap();

		WorkElement[] tmpArr = null;

		// Positions are keyed by ID, so the children returned after the second save can be put
		// back in request order. Effort tasks have no ID yet and skip this.
		if (isSummaryTask || !isEffort) {
			// Remember the position of each created task by its ID
			for (int f = 0; f < tasks.length; f++) {
				idMap.put(tasks[f].getID(), new Integer(f));
			}
		}
		try {
			sRes = applicationInterface.save(sessionid, parent, parentScope, ReloadType.SavedResult);

			if (sRes.getErrors() != null) {
				logger.info("Errors while saving summary tasks. Error : " + sRes.getErrors()[0].getRpmMessage()
						+ "\n");
				errorMessage = errorMessage + "Errors while saving summary tasks. Error : "
						+ sRes.getErrors()[0].getRpmMessage() + "\n";
			} else {
				parent = (AggregateNode) sRes.getRpmObject();

				tmpArr = parent.getChildren();

				if (tmpArr == null || tmpArr.length == 0) {
					errorMessage = errorMessage + "Tasks Are Not Loaded After Save";
				} else {
					// The array is sized by the number of requests. A returned child with a known
					// ID goes back to its slot. Effort tasks had no ID before this save, so they
					// are matched by requested name in returned order. Other children are skipped.
					tasks = new WorkElement[CQids.length];
					ArrayList newNames = new ArrayList();
					for (int f = 0; f < taskNames.length; f++) {
						newNames.add(taskNames[f].trim());
					}
					int next = 0;
					for (int f = 0; f < tmpArr.length; f++) {
						Integer index = (Integer) idMap.get(tmpArr[f].getID());
						if (index != null) {
							tasks[index.intValue()] = tmpArr[f];
						} else if (!isSummaryTask && isEffort && next < tasks.length
								&& newNames.remove(tmpArr[f].getName())) {
							tasks[next++] = tmpArr[f];
						}
					}
				}

			}
		} catch (Exception e1) {
			e1.printStackTrace();
			errorMessage = errorMessage
					+ "Error while saving all the summary tasks with resource assignments,customfield assignments and attribute assignments. Parent name : "
					+ "'" + parent.getName() + "'" + "."
					+ "Reason : " + e1.getMessage() + "\n";
		}

		// An exception is thrown only when the save failed and errors were collected. Messages
		// from partial failures are otherwise dropped.
		if ((sRes == null || sRes.isSuccessful() == false) && (!errorMessage.equals(""))) {
			logger.info("THROWING EXCEPTION");
			throw new RPMCQException("Errors while importing summary tasks into RPM." + errorMessage);
		}

		logger.info("createSummaryTasks of RPMManager: End");

		return tasks;
	}

	/**
	 * Assigns the CQ owner of an effort-based task as responsible resource with
	 * the given start date and proposed duration, and saves the task.
	 * 
	 * @param sessionId
	 * @param task
	 * @param sDate
	 * @param dur
	 */
	public static WorkElement createResourceTaskAssignmentForEffortTask(String sessionId, WorkElement task, String sDate,
			String dur) {
		try {
			String rpmOwner = RPMManager.getCQOwner(sessionId, task);
			if (rpmOwner != null && rpmOwner.length() > 0) {
				ResourceScope resourceScope = new ResourceScope();
				resourceScope.setCalendar(new CalendarScope());

				String xpath = RPMManager.prepareResourceXPath(new String[] { rpmOwner });
				LoadResult resResource = applicationInterface.loadFromXpath(sessionId, xpath, resourceScope);
				if (resResource.getRpmObjectList() != null && resResource.getRpmObjectList().length > 0) {
					Resource resource = (Resource) resResource.getRpmObjectList()[0];

					ResourceTaskAssignment rta = new ResourceTaskAssignment();
					rta.setResource(resource);
					rta.setParent(task);

					TaskAssignment ta = new TaskAssignment();
					rta.setTaskAssignment(ta);

					WorkElementScope scope = new WorkElementScope();
					ResourceTaskAssignmentScope rscope = new ResourceTaskAssignmentScope();
					rscope.setResource(new ResourceScope());
					rscope.setParent(scope);
					scope.setResourceTaskAssignments(rscope);
					rscope.setTaskAssignment(new TaskAssignmentScope());

					SecurityRole securityRole = null;

					securityRole = new SecurityRole();
					securityRole.setID("SCTASKRESPONSIBLE");

					rta.setSecurityRole(securityRole);

					if (sDate != null && sDate.length() > 0) {
						// The start date uses the shared formatter and so its current time zone.
						Date std = format.parse(sDate);
						Calendar stc = Calendar.getInstance();
						stc.setTime(std);
						ta.setAssignmentStartDate(stc);

					}

					if (dur != null && dur.length() > 0) {
						// The parsed integer is used directly as proposed duration hours. Zero and
						// negative values are ignored.
						int mins = Integer.parseInt(dur);
						if (mins > 0) {
							ta.setProposedDurationHours(new Double(mins));
						}
					}

					task.setResourceTaskAssignments(new ResourceTaskAssignment[] { rta });
					task = RPMManager.saveTask(sessionId, task, false, false, true, false, true);

				}
			}
		} catch (Exception ex) {

			logger.info("Failed to set Resource Task Assignment to Effort Based Task with ID - " + task.getID());
		}
		return task;
	}
	
	public static String updateProposedDatesWithoutSave(String expectedStartDate, String expectedFinishDate,
			String durationHrs, WorkElement task, boolean isEffort) {

		String errorMessage = null;
		logger.info("Param expectedStartDate : " + expectedStartDate + " expectedFinishDate : " + expectedFinishDate
				+ " durationHrs : " + durationHrs + "for task : " + task.getName());

		if ((expectedStartDate == null) || (expectedStartDate.length() == 0)) {
			return "Expected Start date is invalid.";
		}

		WbsScheduleDate schDate = new WbsScheduleDate();
		WbsScheduleDate planDate = new WbsScheduleDate();
		boolean isSummaryTask = task instanceof SummaryTask;

		try {
			if ((expectedStartDate != null) && (expectedStartDate.length() > 0)) {
				Date std = format.parse(expectedStartDate);
				Calendar stc = Calendar.getInstance();
				stc.setTime(std);
				schDate.setStartDate(stc);

				// Plan dates are only set for non-effort tasks
				if (!isSummaryTask && !isEffort) {
					planDate.setStartDate(stc);
					logger.info("Setting the plan dates of task '" + task.getName() + "' to Start Date : "
							+ format.format(stc.getTime()) + ".");
				}
				logger.info("Setting the proposed dates of task '" + task.getName() + "' to Start Date : "
						+ format.format(stc.getTime()) + ".");
			}

			try {
				if ((durationHrs != null) && (durationHrs.length() > 0)) {
					// durationHrs is in whole hours and is stored as minutes. "8" gives 480. A
					// non-integer is logged and skipped, and the start date still applies.
					int mins = 60 * Integer.parseInt(durationHrs);
					schDate.setDurationInMinutes(new Integer(mins));

					// Plan dates are only set for non-effort tasks
					if (!isSummaryTask && !isEffort) {
						planDate.setDurationInMinutes(new Integer(mins));
						logger.info("Setting the (plan date) duration Mins of task '" + task.getName() + "' to '"
								+ mins + "'.");
					}

					logger.info("Setting the duration Mins of task '" + task.getName() + "' to '" + mins
							+ "'.");
				}
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
				logger.error("Error while setting duration for '" + task.getName() + "'.Error : " + e1.getMessage());
			}

			task.setProposedDate(schDate);
			logger.info("ProposedDate set");
			// For a summary task that is not effort-based, the empty plan date object is still
			// set.
			if (!isEffort) {
				task.setPlanDate(planDate);
				logger.info("PlanDate set");
			}
		} catch (ParseException e) {
			errorMessage = "Invalid StartDate/FinishDate params. StartDate : " + expectedStartDate + ". Finish Date : "
					+ expectedFinishDate + ".";
			logger.error(errorMessage, e);
		}

		return errorMessage;
	}

	public static String updateProposedDatesWithoutSave(String expectedStartDate, String expectedFinishDate,
			String durationHrs, SummaryTask task) {

		// Summary tasks are always handled as effort, so they never get plan dates.
		return updateProposedDatesWithoutSave(expectedStartDate, expectedFinishDate, durationHrs, task, true);
	}

	/**
	 * This method is used for loading a Summary task with its children.
	 * 
	 * @param sessionid This is the unique id created during login and needs to be
	 *                  passed in future calls to RPM API's.
	 * @param id        The id of the task which has to be loaded and returned.
	 * @return The summary task which has been loaded from RPM for the given id.
	 * @throws RPMException
	 * @throws RemoteException
	 */
	public static SummaryTask getSummaryTask(String sessionid, String id)
			throws RemoteException, RPMException {

		WorkElementScope parentScope = new WorkElementScope();
		SummaryTask parent = new SummaryTask();
		parent.setID(id);

		parentScope.setContainingProject(new WorkElementScope());

		WorkElementScope scope = new WorkElementScope();
		scope.setScheduleDates(true);

		parentScope.setChildren(scope);

		SingleResult res = applicationInterface.loadFromID(sessionid, parent, parentScope);

		handleException(res);

		parent = (SummaryTask) res.getRpmObject();

		return parent;
	}

	/**
	 * This method is used for loading a project with its children.
	 * 
	 * @param sessionID This is the unique id created during login and needs to be
	 *                     passed in future calls to RPM API's.
	 * @param projectID      The id of the project which has to be loaded and returned.
	 * @return The project which has been loaded from RPM for the given id.
	 * @throws RPMException
	 * @throws RemoteException
	 */
	public static GenericProject getProject(String sessionID, String projectID)
			throws RemoteException, RPMException {

		WorkElementScope parentScope = new WorkElementScope();
		GenericProject parent = new GenericProject();
		parent.setID(projectID);

		WorkElementScope scope = new WorkElementScope();
		scope.setScheduleDates(true);

		parentScope.setChildren(scope);
		parentScope.setContainingProject(new WorkElementScope());

		SingleResult res = applicationInterface.loadFromID(sessionID, parent, parentScope);

		handleException(res);

		parent = (GenericProject) res.getRpmObject();

		return parent;
	}

	public static AggregateScope getParentScopeElementObject(String sessionid, String parentID, int parentType)
			throws RPMException, Exception {

		ScopeElementScope parentScope = new ScopeElementScope();
		AggregateScope parent = null;
		RPMObject object = null;
		// 64 is the scope folder type
		if (parentType == 64) {
			object = new ScopeFolder();
		} else {
			object = createNewScopeElement(parentType);
		}

		if (object == null) {
			return null;
		}

		((AggregateScope) object).setID(parentID);

		ScopeElementScope scope = new ScopeElementScope();
		parentScope.setChildren(scope);

		SingleResult res = applicationInterface.loadFromID(sessionid, object, parentScope);

		handleException(res);

		parent = (AggregateScope) res.getRpmObject();

		return parent;
	}

	/**
	 * This method is used for creating a link from 'proposed' to 'plan'.
	 * 
	 * @param sessionid  This is the unique id created during login and needs to be
	 *                     passed in future calls to RPM API's.
	 * @param rta        The ResourceTaskAssignment which has to be copied( proposed
	 *                   to plan) to RPM
	 * @param rtaScope   The scope object, which needs to be used for loading the
	 *                   copied data.
	 * @return The copied resource assignments which has been loaded from RPM for
	 *         the given reource task assignment.
	 * @throws RPMException
	 * @throws RemoteException
	 */

	public static ResourceTaskAssignment copyProposedToPlan(String sessionid, ResourceTaskAssignment rta,
			ResourceTaskAssignmentScope rtaScope) throws RemoteException, RPMException {

		ResourceTaskAssignment reloaded = null;

		SingleResult res = applicationInterface.copyAssignmentProposedToPlan(sessionid, rta, rtaScope);

		if (res.getErrors() != null) {
			for (int i = 0; i < res.getErrors().length; i++) {
				// The loop throws the first error on its first pass.
				throw res.getErrors()[0];
			}
		}

		if (res.isSuccessful() && (res.getRpmObject() != null)) {
			reloaded = (ResourceTaskAssignment) (Object) res.getRpmObject();
		}

		return reloaded;

	}

	/**
	 * This method is used for creating a link from 'proposed' to 'plan' for the
	 * ResourceTaskAssignment corresponding to a resource for a task.
	 * 
	 * @param sessionid    This is the unique id created during login and needs to be
	 *                     passed in future calls to RPM API's.
	 * @param task         The task corresponding to which the resource copy proposed
	 *                     to plan has to be performed.
	 * @param resourceName The RPM user name for which the copy proposed to plan has
	 *                     to be performed.
	 * @return Returns true if the copy proposed to plan was performed successfully.
	 * @throws RPMException
	 * @throws RemoteException
	 */
	public static boolean doCopyProposedtoPlanForResource(String sessionid, Task task, String resourceName)
			throws RemoteException, RPMException {

		ResourceTaskAssignment[] rtas = task.getResourceTaskAssignments();
		ResourceTaskAssignment rta = null;
		int index = 0;

		if (rtas != null) {
			for (int i = 0; i < rtas.length; i++) {
				if (rtas[i].getResource().getUserName().compareTo(resourceName) == 0) {
					rta = rtas[i];
					index = i;
					break;
				}
			}

			if (rta != null) {
				ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
				rtaScope.setTaskAssignment(new TaskAssignmentScope());

				ResourceScope rScope = new ResourceScope();
				rScope.setCalendar(new CalendarScope());
				rtaScope.setResource(rScope);

				// Copying is only allowed while no plan exists.
				if (!isPlan(rta.getTaskAssignment())) {
					rta = copyProposedToPlan(sessionid, rta, rtaScope);
					rtas[index] = rta;

					logger.info("Copy Proposed to Plan is done for the resource: " + resourceName
							+ " on the task: " + task.getName());
					return true;
				}
				logger.error(
						"Copy proposed to plan not valid if the TaskAssignment's actualStartDate or plannedDurationHours exist.");
				return false;
			}

			return false;
		}

		return false;

	}

	private static boolean isPlan(TaskAssignment t) {
		// A plan exists when an actual start is set or planned hours are non-zero. Zero hours
		// counts as no plan.
		return (t.getActualStartDate() != null) || ((t.getPlannedDurationHours() != null)
				&& (t.getPlannedDurationHours().doubleValue() != 0));
	}
	
	
	public static GenericProject getRPMProjectifExists(String sessionid, String projid)
			throws RPMException, RemoteException, Exception {
		WorkElementScope parentScope = new WorkElementScope();
		GenericProject parent = new GenericProject();
		parent.setID(projid);

		WorkElementScope scope = new WorkElementScope();
		scope.setScheduleDates(true);

		parentScope.setChildren(scope);

		SingleResult res = null;
		res = applicationInterface.loadFromID(sessionid, parent, parentScope);

		// Any errors or an empty result give null instead of an exception.
		if (res != null) {
			if ((res.getErrors() == null) && res.isSuccessful() && res.getRpmObject() != null) {
				return (GenericProject) res.getRpmObject();
			}
		}

		return null;
	}

	public static GenericProject checkRPMProjectExists(String sessionid, String projid)
			throws RPMException, RemoteException, Exception {
		WorkElementScope parentScope = new WorkElementScope();
		GenericProject parent = new GenericProject();
		parent.setID(projid);

		SingleResult res = null;

		try {
			res = applicationInterface.loadFromID(sessionid, parent, parentScope);
			if (res != null) {
				if ((res.getErrors() == null) && res.isSuccessful() && res.getRpmObject() != null) {
					return (GenericProject) res.getRpmObject();
				}
			}

		} catch (Exception ex) {
			logger.error("Exception thrown by checkRPMProjectExists()" + ex.getMessage());
			throw new RPMCQException("Exception while trying to check if RPM Project Exists." + ex.getMessage());
		}
		return null;

	}

	public static String getScheduledSynchValue(String sessionid, String projId)
			throws RPMException, RemoteException {

		String scheduledSynchValue = null;

		String xpath = "/GENERICPROJECT" + "[id=" + xpathLiteral(projId) + "]" + "/CUSTOMFIELDASSIGNMENT[CUSTOMFIELD"
				+ "[ID=" + "'" + "RPM_CQ_WBS_CUSTOM_FIELD_SCHEDULE" + "'" + "]" + "]";

		logger.info(
				"Loading the Value of the Custom Field Assignment for " + "Custom Field - 'RPM_CQ_WBS_CUSTOM_FIELD_SCHEDULE'");

		LoadResult result = applicationInterface.loadFromXpath(sessionid, xpath, null);

		CustomFieldAssignment cfa = null;

		if ((result.getRpmObjectList() != null) && (result.getRpmObjectList().length > 0)) {
			cfa = (CustomFieldAssignment) result.getRpmObjectList()[0];
			// The value of this field is a choice list entry, so the entry's name is returned.
			scheduledSynchValue = ((CustomDatafield) cfa.getValue()).getName();
		}

		if (cfa != null) {
			logger.info("Custom Field with value : " + cfa.getValue() + " and name: "
					+ cfa.getCustomField().getName() + " loaded.");

			logger.info("Retrieved mapping profile val :" + scheduledSynchValue);

		} else {
			logger.error("Custom Field RPM_CQ_WBS_CUSTOM_FIELD_SCHEDULE --'CQ_Scheduled_Synchronization' could not be loaded.");
		}
		return scheduledSynchValue;
	}

	/**
	 * This method is used for getting the name of the mapping profile which has
	 * to be used for mapping the CQ work item and CQ Scope element to RPM work
	 * element and RPM Scope Objects. This method loads the Custom field value,
	 * which is used for storing the Mapping file (Read from CQ) name.
	 * 
	 * @param sessionid This is the unique id created during login and needs to be
	 *                  passed in future calls to RPM API's.
	 * @param projId    The ID of the project whose custom field is read.
	 * @return The name of the mapping profile, or null if it could not be loaded.
	 * @throws RemoteException
	 * @throws RPMException
	 */
	public static String getMappingProfileValue(String sessionid, String projId) 
			throws RPMException, RemoteException {

		String mapProfile = null;

		String xpath = "/GENERICPROJECT" + "[id=" + xpathLiteral(projId) + "]" + "/CUSTOMFIELDASSIGNMENT[CUSTOMFIELD"
				+ "[ID=" + "'" + "RPM_CQ_WBS_CUSTOM_FIELD_MAP_NAME"
				+ "'" + "]" + "]";

		logger.info("Loading the Value of the Custom Field Assignment for "
				+ "Custom Field - 'RPM_CQ_WBS_CUSTOM_FIELD_MAP_NAME'");

		LoadResult result = applicationInterface.loadFromXpath(sessionid, xpath, null);

		CustomFieldAssignment cfa = null;

		if ((result.getRpmObjectList() != null) && (result.getRpmObjectList().length > 0)) {
			cfa = (CustomFieldAssignment) result.getRpmObjectList()[0];
			// Like the schedule field, this stores a list entry, and its name is the profile name.
			mapProfile = ((CustomDatafield) cfa.getValue()).getName();
		}

		if (cfa != null) {
			logger.info("Custom Field with value : " + cfa.getValue() + " and name: "
					+ cfa.getCustomField().getName() + " loaded.");

			logger.info("Retrived mapping profile val :" + mapProfile);

		} else {
			logger.error("Custom Field RPM_CQ_WBS_CUSTOM_FIELD_MAP_NAME --'CQ_MappingProfile' could not be loaded.");
		}
		return mapProfile;
	}
	
	/**
	 * This method is used for getting the synchronization precedence value stored
	 * in the project's custom field.
	 * 
	 * @param sessionid This is the unique id created during login and needs to be
	 *                  passed in future calls to RPM API's.
	 * @param projId    The ID of the project whose custom field is read.
	 * @return The precedence value, or null if it could not be loaded.
	 * @throws RemoteException
	 * @throws RPMException
	 */
	public static String getPrecedenceValue(String sessionid, String projId) 
			throws RPMException, RemoteException {

		String precedenceValue = null;

		String xpath = "/GENERICPROJECT" + "[id=" + xpathLiteral(projId) + "]" + "/CUSTOMFIELDASSIGNMENT[CUSTOMFIELD"
				+ "[ID=" + "'" + "RPM_CQ_WBS_CUSTOM_FIELD_PRECEDE_"
				+ "'" + "]" + "]";

		logger.info("Loading the Value of the Custom Field Assignment for "
				+ "Custom Field - 'RPM_CQ_WBS_CUSTOM_FIELD_PRECEDE_'");

		LoadResult result = applicationInterface.loadFromXpath(sessionid, xpath, null);

		CustomFieldAssignment cfa = null;

		if ((result.getRpmObjectList() != null) && (result.getRpmObjectList().length > 0)) {
			cfa = (CustomFieldAssignment) result.getRpmObjectList()[0];
			precedenceValue = ((CustomDatafield) cfa.getValue()).getName();
		}

		if (cfa != null) {
			logger.info("Custom Field with value : " + cfa.getValue() + " and name: "
					+ cfa.getCustomField().getName() + " loaded.");

			logger.info("Retrived Precedence val :" + precedenceValue);

		} else {
			logger.error("Custom Field RPM_CQ_WBS_CUSTOM_FIELD_PRECEDE_ --'CQ_Synchronize_Precedence' could not be loaded.");
		}
		return precedenceValue;
	}
	
	/**
	 * No notification is sent; always returns an empty error message.
	 */
	public static String sendNotification(String sessionid,String notificationName,String subject,String rpmUsername,String projectName ,String comments){
		// Placeholder behavior: no message is sent, and callers always get an empty error string.
		return "";
	}

	/**
		 * This method is used for getting the Scope Object which has to be loaded for synchronization.
		 * This method returns the scope object to be loaded based on the scope type supplied.
		 * 
		 * @param scopeElementType			An integer value which represents the type of scope object which has to be loaded.
	         * @return 						Scope object based on the ID of the scope object supplied.
		 */
	private static AbstractScope createNewScopeElement(int scopeElementType) {
		AbstractScope scopeElementNew = null;

		// Types other than the seven listed give null. Callers must check for it.
		switch (scopeElementType) {
			case 257:
				scopeElementNew = new Action();
				break;
			case 226:
				scopeElementNew = new Defect();
				break;
			case 4:
				scopeElementNew = new ChangeRequest();
				break;
			case 213:
				scopeElementNew = new Requirement();
				break;
			case 5:
				scopeElementNew = new Risk();
				break;
			case 6:
				scopeElementNew = new Issue();
				break;
			case 227:
				scopeElementNew = new ServiceRequest();
				break;
		}

		return scopeElementNew;
	}

	/**
	 * This method is used for creating a set of scope elements in RPM for a project
	 * or folder.
	 * 
	 * @param sessionid  This is the unique id created during login and needs to be
	 *                     passed in future calls to RPM API's.
	 * @param projectId  The ID of the project to which the scope element has to be
	 *                   imported into.
	 * @param parentId   The ID of a aggregating scope element or scope folder to
	 *                   which the scope element has to be imported into.
	 * @param parentType The scope type of the aggregating scope element to which
	 *                   the scope element has to be imported into.(Please refer RPM
	 *                   API).
	 * @param scopeElementNames  Array of strings representing names of the Scope
	 *                   elements/records which have to be created.
	 * @param importSEType Scope type of the Objects are being imported.
	 * @param cqResourceNames Array of strings representing the ClearQuest
	 *                   users/resources who are assigned to the scope elements/records which have
	 *                   to be created.
	 * @param CQDBIds    Array of strings representing the ClearQuest DB IDs to which
	 *                   the scope elements/records map.
	 * @param CQIds      Array of strings representing the ClearQuest IDs of the
	 *                   scope elements/records.
	 * @param states     Array of strings representing the ClearQuest states of the
	 *                   scope elements/records.
	 * @param cqRecordType String representing the ClearQuest Record type of the scope
	 *                   elements/records.
	 * @return Returns an array of scope elements, which have been created in RPM.
	 * @throws RPMCQException
	 * @throws RPMException
	 * @throws Exception
	 */

	public static AbstractScope[] createScopeElements(String sessionid, String projectId, String parentId,
			int parentType, String[] scopeElementNames, int importSEType, String[] cqResourceNames, String[] CQDBIds,
			String[] CQIds, String[] states, String cqRecordType) throws RPMCQException, RPMException, Exception {

		AggregateScope parent = null;
		parent = getParentScopeElementObject(sessionid, parentId, parentType);
		// Element names, DBIDs and CQ IDs must be given, and the parent must load.
		if ((parent == null) || (scopeElementNames == null || CQDBIds == null || CQIds == null)) {
			throw new RPMCQException("Illegal parameters for creating Scope Elements. ");
		}

		AbstractScope[] scopeElements = new AbstractScope[scopeElementNames.length];

		ScopeElementScope parentScope = new ScopeElementScope();
		ScopeElementScope rpmScope = new ScopeElementScope();

		parentScope.setChildren(rpmScope);

		for (int i = 0; i < scopeElementNames.length; i++) {
			scopeElements[i] = createNewScopeElement(importSEType);

			if (scopeElements[i] == null) {
				RPMCQException rpmEx = new RPMCQException("Failed to create scope element object");
				throw rpmEx;
			}

			scopeElements[i].setName(scopeElementNames[i].trim());
			scopeElements[i].setParent(parent);
		}

		parent.setChildren((ScopeElement[]) (Object) scopeElements);

		AttributeScope attrscope = new AttributeScope();

		AttributeScope clscope = new AttributeScope();
		AttributeScope catscope = new AttributeScope();
		clscope.setParent(catscope);

		attrscope.setParent(clscope);

		String attrXpath = "/AttributeCategory[id='RPM_CQ_SCOPE_ATTRIBUTES_CATEGORY']"
				+ "/AttributeClassification[id='RPM_CQ_SCOPE_ATTR_CLASSIFICATION']"
				+ "/Attribute";

		LoadResult result = null;
		result = applicationInterface.loadFromXpath(sessionid, attrXpath, attrscope);

		handleException(result);

		if (result.getRpmObjectList() == null) {
			RPMCQException rpmcqEx = new RPMCQException();
			rpmcqEx.setErrMsg("Loading CQ related attributes failed. XPath :" + attrXpath);
			throw rpmcqEx;
		}
		rpmScope.setAttributeAssignments(true);

		Attribute id = null;
		Attribute dbid = null;
		Attribute type = null;
		Attribute state = null;
		Attribute owner = null;
		Attribute rpmProject = null;

		for (int i = 0; i < result.getRpmObjectList().length; i++) {
			if (((Attribute) result.getRpmObjectList()[i]).getID().equals("RPM_CQ_SCOPE_ATTR_VALUE_CQ_ID___")) {
				id = (Attribute) result.getRpmObjectList()[i];
			} else if (((Attribute) result.getRpmObjectList()[i]).getID().equals("RPM_CQ_SCOPE_ATTR_VALUE_CQ_DBID_")) {
				dbid = (Attribute) result.getRpmObjectList()[i];
			} else if (((Attribute) result.getRpmObjectList()[i]).getID().equals("RPM_CQ_SCOPE_ATTR_VALUE_CQ_RTYPE")) {
				type = (Attribute) result.getRpmObjectList()[i];
			} else if (((Attribute) result.getRpmObjectList()[i]).getID().equals("RPM_CQ_SCOPE_ATTR_VALUE_CQ_STATE")) {
				state = (Attribute) result.getRpmObjectList()[i];
			} else if (((Attribute) result.getRpmObjectList()[i]).getID().equals("RPM_CQ_SCOPE_ATTR_VALUE_CQ_OWNER")) {
				owner = (Attribute) result.getRpmObjectList()[i];
			} else if (((Attribute) result.getRpmObjectList()[i]).getID().equals("RPM_CQ_SCOPE_ATTR_VALUE_CQ_REF01")) {
				rpmProject = (Attribute) result.getRpmObjectList()[i];
			}
		}

		// All six scope attributes must exist before anything is saved. Otherwise no element is
		// created.
		if (id == null || dbid == null || type == null || state == null || owner == null || rpmProject == null) {
			RPMCQException rpmcqEx = new RPMCQException("Some of the Attribute values were null ");
			throw rpmcqEx;
		}

		for (int i = 0; i < scopeElements.length; i++) {
			if (scopeElements[i].getName().equals(scopeElementNames[i].trim())) {
				// Six slots: 0 CQ ID, 1 DBID, 2 record type, 3 owner, 4 state, 5 project
				// reference. Slot 5 stays null when no projectId is given.
				AttributeAssignment[] assgn = new AttributeAssignment[6];

				if (id != null) {
					assgn[0] = new AttributeAssignment();
					assgn[0].setParent(scopeElements[i]);
					assgn[0].setValue(CQIds[i]);
					assgn[0].setAttribute(id);
					assgn[0].setContextName("SCOPE");
				}

				if (dbid != null) {
					assgn[1] = new AttributeAssignment();
					assgn[1].setParent(scopeElements[i]);
					assgn[1].setValue(CQDBIds[i]);
					assgn[1].setAttribute(dbid);
					assgn[1].setContextName("SCOPE");
				}

				if (type != null) {
					assgn[2] = new AttributeAssignment();
					assgn[2].setParent(scopeElements[i]);
					assgn[2].setValue(cqRecordType);
					assgn[2].setAttribute(type);
					assgn[2].setContextName("SCOPE");
				}

				if (owner != null) {
					assgn[3] = new AttributeAssignment();
					assgn[3].setParent(scopeElements[i]);
					assgn[3].setValue(cqResourceNames[i]);
					assgn[3].setAttribute(owner);
					assgn[3].setContextName("SCOPE");
				}

				if (state != null) {
					assgn[4] = new AttributeAssignment();
					assgn[4].setParent(scopeElements[i]);
					assgn[4].setValue(states[i]);
					assgn[4].setAttribute(state);
					assgn[4].setContextName("SCOPE");
				}

				if ((projectId != null) && (projectId.trim().length() > 0)) {
					assgn[5] = new AttributeAssignment();
					assgn[5].setParent(scopeElements[i]);
					assgn[5].setValue(projectId);
					assgn[5].setAttribute(rpmProject);
					assgn[5].setContextName("SCOPE");
				}
				scopeElements[i].setAttributeAssignments(assgn);
			}
		}

		parent.setChildren((ScopeElement[]) (Object) scopeElements);

		SaveResult sRes = applicationInterface.save(sessionid, parent, parentScope, ReloadType.SavedResult);

		handleException(sRes);

		parent = (AggregateScope) sRes.getRpmObject();

		// The saved children whose names were requested are copied back over the request array,
		// in returned order. Other children of the parent are skipped.
		ArrayList newNames = new ArrayList();
		for (int i = 0; i < scopeElementNames.length; i++) {
			newNames.add(scopeElementNames[i].trim());
		}
		Object[] savedChildren = parent.getChildren();
		int next = 0;
		for (int i = 0; i < savedChildren.length && next < scopeElements.length; i++) {
			if (newNames.remove(((AbstractScope) savedChildren[i]).getName())) {
				scopeElements[next++] = (AbstractScope) savedChildren[i];
			}
		}

		return scopeElements;
	}
	
	public static AbstractScope updateScopeElementDocs(String sessionid, AbstractScope scopeElement, String docName, String docURLVal) {

		ScopeElementScope ses = new ScopeElementScope();
		DocumentScope ds = new DocumentScope();
		ds.setChildren(new DocumentScope());
		ses.setDocumentFolder(ds);
		// The document folder with its children is loaded first, so an identical URL document can
		// be detected.
		SaveResult res = applicationInterface.loadFromID(sessionid, scopeElement, ses);
		if (res.getErrors() != null) {
			logger.error(res.getErrors());
		}
		scopeElement = (AbstractScope) res.getRpmObject();
		DocumentFolder docFolder = scopeElement.getDocumentFolder();
		if(docFolder != null && docName != null && docURLVal != null){
			DocumentElement[] docs = docFolder.getChildren();
			if(docs != null && docs.length > 0){
				for(int i=0;i<docs.length;i++){
					// Name and URL are compared without case. A match returns without saving.
					if(docs[i] instanceof UrlDocument && docName.equalsIgnoreCase(docs[i].getName()) && docURLVal.equalsIgnoreCase(((UrlDocument)docs[i]).getUrl())){
						logger.error("Document URL Already Exists.");
						return scopeElement;
					}
				}
			}
			UrlDocument urldoc = new UrlDocument();
			urldoc.setName(docName);
			urldoc.setUrl(docURLVal);
			// Only the new URL document is sent as the folder's children.
			docFolder.setChildren(new DocumentElement[] { urldoc });
			scopeElement.setDocumentFolder(docFolder);
			res.setErrors(null);
			res = applicationInterface.save(sessionid, scopeElement, ses, ReloadType.None);
			if (res.getErrors() != null) {
				logger.error(res.getErrors());
			}
		}else
			logger.error("Failed to create Doc URL. Could not load the Document Folder.");
		
		return scopeElement;
	}
	
	public static Calendar getDatabaseTimestamp(String sessionID) {
		Calendar dbTimeStamp = null;
		try {
			// On RPMException null is returned. Callers then write an empty last-sync value.
			dbTimeStamp = applicationInterface.getDatabaseTimestamp(sessionID);

			// A null timestamp would fail this log line. The timestamp is needed by callers that
			// write the last-sync field.
			logger.info("TimeStamp retrieved : " + dbTimeStamp.getTime() + "\t" + "TimeZone: "
					+ dbTimeStamp.getTimeZone().getDisplayName());

		} catch (RPMException e) {
			logger.error("getCurrentDBTime : Error while trying to retrieve dbTimeStamp");
		}

		return dbTimeStamp;

	}

	/**
	 * This method is used for getting the String version/name of a scope type which is represented as an int.
	 * 
	 * @param iScopeType 			            An integer value which represents the type of the scope element.
	 * @param withSpaceinName                               Parameter which is used for deciding whether to have space in the scope type name or not.
	 * @return 						            String version/name of the scope type which is supplied as an int.
	 */
	public static String getScopeTypeStringName(int iScopeType, boolean withSpaceinName) {
		// Unknown types give an empty string, which makes XPath queries such as "/[id=...]".
		String strScopeType = "";
		switch (iScopeType) {
			case 4:// ChangeRequest
				if (withSpaceinName)
					strScopeType = "Change Request";
				else {
					strScopeType = "ChangeRequest";
				}
				break;
			case 5:// Risk
				strScopeType = "Risk";
				break;
			case 257:// Action
				strScopeType = "Action";
				break;
			case 226:// Defect
				strScopeType = "Defect";
				break;
			case 213:// Requirement
				strScopeType = "Requirement";
				break;
			case 6:// Issue
				strScopeType = "Issue";
				break;
			case 227:// ServiceRequest
				if (withSpaceinName)
					strScopeType = "Service Request";
				else
					strScopeType = "ServiceRequest";
				break;
			case 64:// Scope Folder
				if (withSpaceinName)
					strScopeType = "Scope Folder";
				else
					strScopeType = "ScopeFolder";
				break;

		}
		return strScopeType;
	}
	
	/**
	 * This method is used for getting the security role object for a scope type which is represented as an int.
	 * 
	 * @param iScopeType 			            An integer value which represents the type of the scope element.
	 * @return 						            Security role matching the scope type.
	 */
	public static SecurityRole getScopeTypeSecurityRole(int iScopeType) {
		// Types without a case get a plain SecurityRole.
		Object o =  new SecurityRole();
		switch (iScopeType) {
			case 4:// ChangeRequest
				o =  new ChangeRequestSecurityRole();
				break;
			case 5:// Risk
				o =  new RiskSecurityRole();
				break;
			case 257:// Action
				o =  new ActionItemSecurityRole();
				break;
			case 226:// Defect
				o =  new DefectSecurityRole();
				break;
			case 213:// Requirement
				o =  new RequirementSecurityRole();
				break;
			case 6:// Issue
				o =  new IssueSecurityRole();
				break;
			case 227:// ServiceRequest
				o =  new ServiceRequestSecurityRole();
				break;

		}
		return (SecurityRole)o;
	}

	public static HashMap updateMovedScopeElementsUnderThisProposal(String sessionID, String proposalID) {
		HashMap movedSEDBIDs = new HashMap();
		try {

			WorkElementScope wScope = new WorkElementScope();
			AbstractScope[] scopeElements = null;
			GenericProject gProject = new GenericProject();
			gProject.setID(proposalID);

			SingleResult res = applicationInterface.loadFromID(sessionID, gProject, wScope);

			if ((res == null) || (res.getErrors() != null) || (res.isSuccessful() == false)
					|| (res.getRpmObject() == null)) {
				return null;
			}

			gProject = (GenericProject) res.getRpmObject();
			// Scope elements under the project are found by a sorting rank prefix. Both the "WBS#"
			// and "PRJ#" forms are tried.
			String sortingRank = gProject.getWbsSortingRank();

			ScopeElementScope scope = new ScopeElementScope();
			scope.setAttributeAssignments(true);

			String xPath = "/AbstractScope[starts-with(@ParentSortingRank," + xpathLiteral("WBS#" + sortingRank) + ")"
					+ " or starts-with(@ParentSortingRank," + xpathLiteral("PRJ#" + sortingRank) + ")"
					+ "]";

			logger.debug("XPATH - " + xPath);

			LoadResult result = applicationInterface.loadFromXpath(sessionID, xPath, scope);

			if ((result.getRpmObjectList() != null) && (result.getRpmObjectList().length > 0)) {
				scopeElements = new AbstractScope[result.getRpmObjectList().length];
				System.arraycopy(result.getRpmObjectList(), 0, scopeElements, 0, result.getRpmObjectList().length);
				AttributeAssignment[] attributeAssignments = null;
				String attrProposalId = null;
				String cqRecType = null;
				String cqDBID = null;
				SaveResult sResult;

				for (int i = 0; i < result.getRpmObjectList().length; i++) {
					attrProposalId = null;
					cqRecType = null;
					cqDBID = null;
					attributeAssignments = scopeElements[i].getAttributeAssignments();

					if (attributeAssignments != null) {
						for (int l = 0; l < attributeAssignments.length; l++) {

							if ((attributeAssignments[l].getAttribute() != null)
									&& attributeAssignments[l].getAttribute().getID()
									.equals("RPM_CQ_SCOPE_ATTR_VALUE_CQ_REF01")
									&& attributeAssignments[l].getValue() != null) {
								attrProposalId = (String) attributeAssignments[l].getValue();
							} else if ((attributeAssignments[l].getAttribute() != null)
									&& attributeAssignments[l].getAttribute().getID()
									.equals("RPM_CQ_SCOPE_ATTR_VALUE_CQ_RTYPE")
									&& attributeAssignments[l].getValue() != null) {
								cqRecType = (String) attributeAssignments[l].getValue();
							} else if ((attributeAssignments[l].getAttribute() != null)
									&& attributeAssignments[l].getAttribute().getID()
									.equals("RPM_CQ_SCOPE_ATTR_VALUE_CQ_DBID_")
									&& attributeAssignments[l].getValue() != null) {
								cqDBID = (String) attributeAssignments[l].getValue();
							}
						}
					}

					// An element whose project reference differs from this project has moved here.
					// Its DBID is reported with its record type and the reference is updated to
					// this project.
					if ((attrProposalId != null) && (attrProposalId.length() > 0)
							&& !attrProposalId.equals(proposalID)) {
						if ((cqRecType != null) && (cqRecType.length() > 0) && (cqDBID != null)
								&& (cqDBID.length() > 0)) {
							movedSEDBIDs.put(cqDBID, cqRecType);

							scopeElements[i] = updateSEAttributeWithoutSave(sessionID, scopeElements[i],
									"RPM_CQ_SCOPE_ATTR_VALUE_CQ_REF01", proposalID);
							sResult = applicationInterface.save(sessionID, scopeElements[i], scope,
									ReloadType.None);

							if (sResult.getErrors() != null) {
								// Log the errors.
								RPMException[] e = sResult.getErrors();

								for (int k = 0; k < e.length; k++) {
									logger.error(e[k].getRpmMessage());
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			// Any failure ends processing and returns the elements found so far.
			logger.error("Failed To Update RPM Attribute For Moved Scope Elements.\n" + ex.getMessage());
		}

		return movedSEDBIDs;
	}

	public static Task[] getTasksUnderGivenST(String sessionID, SummaryTask summaryTask) throws RPMException {
		String sortingRank = "";
		String xPath = "";
		WorkElementScope scope = new WorkElementScope();
		scope.setAttributeAssignments(true);

		sortingRank = summaryTask.getWbsSortingRank();
		// Tasks below the summary task share its WBS sorting rank as a prefix.
		xPath = "/Task[starts-with(@wbsSortingRank," + xpathLiteral(sortingRank) + ")]";

		LoadResult result = applicationInterface.loadFromXpath(sessionID, xPath, scope);

		if ((result.getRpmObjectList() != null) && (result.getRpmObjectList().length > 0)) {
			logger.info(" Number of 'Tasks' under SummaryTask with Name: " + summaryTask.getName() + "is :"
					+ result.getRpmObjectList().length);

			Task[] tasks = new Task[result.getRpmObjectList().length];

			System.arraycopy(result.getRpmObjectList(), 0, tasks, 0, result.getRpmObjectList().length);

			return tasks;
		}

		logger.info("getTasksUnderGivenST : No tasks under ST : " + summaryTask.getName());

		handleException(result);

		return null;
	}
	public static WorkElement updateWorkElementDocs(String sessionid, WorkElement workElement, String docName, String docURLVal) {

		WorkElementScope ses = new WorkElementScope();
		DocumentScope ds = new DocumentScope();
		ds.setChildren(new DocumentScope());
		ses.setDocumentFolder(ds);
		SaveResult res = applicationInterface.loadFromID(sessionid, workElement, ses);
		if (res.getErrors() != null) {
			logger.error(res.getErrors());
		}
		workElement = (WorkElement) res.getRpmObject();
		DocumentFolder docFolder = workElement.getDocumentFolder();
		if(docFolder != null && docName != null && docURLVal != null){
			DocumentElement[] docs = docFolder.getChildren();
			if(docs != null && docs.length > 0){
				for(int i=0;i<docs.length;i++){
					if(docs[i] instanceof UrlDocument && docName.equalsIgnoreCase(docs[i].getName()) && docURLVal.equalsIgnoreCase(((UrlDocument)docs[i]).getUrl())){
						logger.error("Document URL Already Exists.");
						return workElement;
					}
				}
			}
			UrlDocument urldoc = new UrlDocument();
			urldoc.setName(docName);
			urldoc.setUrl(docURLVal);
			docFolder.setChildren(new DocumentElement[] { urldoc });
			workElement.setDocumentFolder(docFolder);
			res.setErrors(null);
			res = applicationInterface.save(sessionid, workElement, ses, ReloadType.ReloadResult);
			if (res.getErrors() == null && res.getRpmObject() != null) {
				workElement = (WorkElement) res.getRpmObject();
			
			} else {
				logger.error(res.getErrors());
			}
			}else
				logger.error("Failed to create Doc URL. Could not load the Document Folder.");
			return workElement;
	

	}
	public static GenericProject[] loadSubProjects(String sessionid, String projectID) throws Exception {
		GenericProject[] subProjects = null;
		WorkElementScope wScope = new WorkElementScope();

		GenericProject parent = new GenericProject();
		parent.setID(projectID);

		SingleResult sr = applicationInterface.loadFromID(sessionid, parent, wScope);

		if (sr.getRpmObject() == null) {
			throw new RPMException("Failed to Load Project(ID:" + projectID + ")");
		}

		String parentSortingRank = ((GenericProject) sr.getRpmObject()).getWbsSortingRank();

		if ((parentSortingRank != null) && (parentSortingRank.length() > 0)) {
			// Sub projects have a sorting rank starting with the parent's one
			parentSortingRank = "WBS#" + parentSortingRank;
			String xpath = "/GenericProject[starts-with(@wbsSortingRank," + xpathLiteral(parentSortingRank) + ")]";
			LoadResult lr = applicationInterface.loadFromXpath(sessionid, xpath, wScope);

			if (lr.getRpmObjectList() == null) {
				return null;
			}

			RPMObject[] objects = lr.getRpmObjectList();
			subProjects = new GenericProject[objects.length];
			for (int i = 0; i < objects.length; i++) {
				subProjects[i] = (GenericProject) objects[i];
			}
		}

		return subProjects;
	}
	
	/**
	 * Only the text "true", in any case, turns on resource assignment for effort imports. A
	 * missing value counts as false.
	 */
	private static boolean isImportResourceForEffortType() {
		String configValue = Config.getProperty(Config.CQ_ASSIGN_RESOURCE_DURING_IMPORT_FOR_EFFORT_TYPE);
		boolean assignResource = false;
		if ("true".equalsIgnoreCase(configValue)) {
			assignResource = true;
		}

		return assignResource;

	}
	
	public static boolean updateRTFValues(String sessionid, CQEntity cqentity, WorkElement task, MappingDetails mapdetails) throws RPMCQException, RemoteException, CQException {

		boolean bRet = false;

		HashMap rtfMap = mapdetails.getM_RtfMapping();

		Iterator keyIterator = rtfMap.keySet().iterator();
		boolean isSummaryTask = task instanceof SummaryTask;
		while (keyIterator.hasNext()) {
			String index = (String) keyIterator.next();
			String cqField = (String) rtfMap.get(index);
			// Map keys must be integer strings. Anything else throws NumberFormatException.
			int i = Integer.parseInt(index);
			// Summary tasks use the indexes above 10
			if(isSummaryTask){
				if(i>10){
					i-=10;
				}
				else{
					 continue;
				}
			}
			// Plain tasks use only indexes 1-10. Larger indexes are ignored for them.
			if (i < 11) {
				String value = cqentity.GetFieldValue(cqField).GetValue();
				logger.info("RTF Sync : The CQ field '" + cqField + "' value : '" + value + "'.");

				task = RPMManager.updateTaskRTFWithoutSave(sessionid, task, value, "" + i);
				bRet = true;
			}
		}
		return bRet;

	}
}
