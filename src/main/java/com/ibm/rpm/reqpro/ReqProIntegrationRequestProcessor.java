package com.ibm.rpm.reqpro;

import com.ibm.reqpro.containers.ReqproObject;
import com.ibm.reqpro.containers.ReqproPackage;
import com.ibm.reqpro.containers.ReqproProject;
import com.ibm.reqpro.containers.ReqproReq;
import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.comm.RPMResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;
import com.ibm.rpm.scopemanagement.containers.ReqProConnection;
import com.ibm.rpm.scopemanagement.containers.ReqProImportStatus;
import com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.servutil.NameValueList;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Request Processor for the ReqPro - RPM integration
 */
public class ReqProIntegrationRequestProcessor
{

	/** The JNDI datasource for the RPM */
	public static final String REQPRO_DSN = "jdbc/RPMDATASOURCE";

	/** Session Map */
	private ReqproIntgSessionMapper session = ReqproIntgSessionMapper.getInstance();

	/** Instance of ReqProFacade */
	private ReqProFacade reqProFacade = null;

	/** RPMApiFacade facade */
	private RpmApiFacade rpmApiFacade = null;

	/** Flag to check if import is required while the UpdateNow is executed */
	private boolean importWhileUpdate = false;

	/** Flag used during Update as to update RPM is required */
	private boolean doUpdate = false;

	/** TRUE if there are any children requirements which has been transferred to WBS and they are marked for delete */
	private boolean transferredElementForDelete = false;

	/** <code>importWhileUpdateNow</code> is set to false, if the update is already done and
	 *  we dont have to do import while update, otherwise set it to TRUE
	 */
	private boolean importWhileUpdateNow = true;

	//logger
	private static final Log logger = LogFactory.getLog (ReqProIntegrationRequestProcessor.class);

	/**
	 * Creates the request processor and its facades
	 *
	 * @throws Exception
	 *  			Throws Exception
	 */
	public ReqProIntegrationRequestProcessor () throws Exception
	{
		initializeAction ();
	}

	/**
	 * Creates the RequisitePro and RPM API facades
	 */
	private void initializeAction () throws Exception
	{
		reqProFacade = new ReqProFacade ();
		rpmApiFacade = new RpmApiFacade ();
	}

	/**
	 * Logs the failure of an action
	 *
	 * @param methodName Name of the action
	 * @param x The caught exception
	 */
	private void logAndFailAction (
		final String methodName, final Throwable x)
	{
		String message = new StringBuffer ("Method '")
			.append (methodName)
			.append ("' failed.")
			.toString ();
		// The message is built and logged; the return value of logError is not used.
		message = logError (message, x);
	}

	/**
	 * Returns shared logger
	 *
	 * @return Logger
	 */
	protected final Log getLogger ()
	{
		return logger;
	}

	/**
	 * Logs error message
	 *
	 * @param x Exceptioin
	 * @return message error
	 */
	protected final String logError (final Throwable x)
	{
		return logError (null, x);
	}

	/**
	 * Logs error message
	 *
	 * @param message Custom error message
	 * @param x Exceptioin
	 * @return message error
	 */
	protected final String logError (final String message, final Throwable x)
	{
		String exMessage = null;

		if (x != null)
		{
			exMessage = x.getMessage ();
		}

		String text;

		if (message == null)
		{
			text = exMessage;
		}
		else
		{
			text = new StringBuffer (message)
				.append (" - ")
				.append (exMessage)
				.toString ();
		}

		// Nothing is logged when both the custom message and the exception message are missing.
		if ((text != null) && (text.length () > 0))
		{
			logger.error (text, x);
		}

		return text;
	}

	/**
	 * Dispatches the request to the function given by the CALL_TYPE value
	 *
	 * @param action
	 * @param nvList
	 * @param sessionid
	 * @return
	 * @throws RPMException
	 */
	public RPMResult processRequest (int action, NameValueList nvList, String sessionid)
	    throws RPMException
	{
		RPMResult result = null;
		//determining the request
		String function_type_value =nvList.get("CALL_TYPE");
		int function_type = -1;
		try
		{
			// CALL_TYPE must be an integer code from 0 to 12; anything else, including a missing
			// value, fails with the same RPMException code.
			function_type = Integer.parseInt(function_type_value);
			logger.debug("REQUISITE PRO FUNCTION CODE: " + function_type);
		}
		catch (NumberFormatException e)
		{
			logError (e);
			e.printStackTrace();
			throw new RPMException(ReqProIntg_ERRORS.INVALID_FUNCTION_CODE);
		}
		switch (function_type)
		{
			case 0:
				result = getReqProCatalog (action, nvList, sessionid);
				break;
			case 1:
				result = getReqProElements (action, nvList, sessionid);
				break;
			case 2:
				result = doImport (action, nvList, sessionid);
				break;
			case 3:
				result = getReqproElementsWithStatus (action, nvList, sessionid);
				break;
			case 4:
				result = doUpdate (action, nvList, sessionid);
				break;
			case 5:
				result = getRequirementsCount (action, nvList, sessionid);
				break;
			case 6:
				result = getUpdatePreview (action, nvList, sessionid);
				break;
			// A session is created on first login only; an existing session is kept and reused.
			case 7:
				if (! session.isSessionExists (sessionid))
				{
					startIntegrationSession (sessionid);
				}
				result = logIntoRPMWS (action, nvList, sessionid);
				break;
			case 8:
				result = setReqProProjectContext (nvList, sessionid);
				break;
			case 9:
				result = updateNow (action, nvList, sessionid);
				break;
			case 10:
				result = closeIntegrationSession (sessionid);
				break;
			case 11:
				result = deleteChildrenRequirements (action, nvList, sessionid);
				break;
			case 12:
				result = isReqProParent (action, nvList, sessionid);
				break;
			default:
				throw new RPMException(ReqProIntg_ERRORS.INVALID_FUNCTION_CODE);
		}
		return result;

	}

	/**
	 * To start the integration session
	 *
	 * @param sessionid Unique session Id
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult startIntegrationSession (final String sessionid)
		throws RPMException
	{

		RPMResult result = new RPMResult ();
		session.addSession (sessionid);
		return result;

	}

	/**
	 * To log into RPMDATA through RPMAPI
	 *
	 * @param action Integration Action
	 * @param nvList The NameValueList Containing RPM User's Id and Password
	 * @param sessionid Unique session id
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult logIntoRPMWS (final int action, NameValueList nvList, final String sessionid)
		throws RPMException
	{

		RPMResult result = null;

		//Retrieving the arguments for LogonToRPMWS method

		String rpm_username = nvList.get ("RPM_USER");
		String rpm_password = nvList.get ("PASSWORD");
		String rpm_resource_id = nvList.get ("REC_USER");

		logger.debug ( "Arguments : username= " + rpm_username );
		logger.debug ( "Resource Id = " + rpm_resource_id );

		if ( rpm_username != null
		        && rpm_password != null
		        && rpm_resource_id != null )
		{

			logIntoRPMWS (rpm_username, rpm_password, REQPRO_DSN, sessionid);
			session.updateSessionRPMResourceID (sessionid, rpm_resource_id);
			result = new RPMResult (action, ((String[][]) null), 0);

			return result;
		}
		else
			throw new RPMException(ReqProIntg_ERRORS.INVALID_PARAMS);

	}

	/**
	 * To getReqproCatalog from the RequisitePro server
	 *
	 * @param action Integration Action
	 * @param nvList The NameValueList Containing the RequisitePro UserId, Password, host name/IP Address, RootScopeFolderId
	 * @param sessionid Unique session id
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult getReqProCatalog (final int action, NameValueList nvList, final String sessionid)
		throws RPMException
	{

		RPMResult result = new RPMResult ();
		//Retrieving the arguments for GetReqProCatalog method
		String username = nvList.get ("REQPRO_USER");
		String password = nvList.get ("PASSWORD");
		String url = nvList.get ("REQPRO_URL");
		String parentOfIntgFolderId = nvList.get ("CRI_NODE_ID");
		if ( username != null
		        && password != null
		        && url != null
		        && parentOfIntgFolderId != null )
		{

			logger.debug ( "Arguments : username= " + username );
			logger.debug ( "url= " + url );
			logger.debug ( "Root Scope Folder Id = " + parentOfIntgFolderId );

			ReqproObject[] reqproProjects = getReqProCatalog (username, password, url);

			//Loading the ParentOfIntgFolder from DB
			ScopeFolder parentOfIntgFolder = new ScopeFolder ();
			parentOfIntgFolder.setID (parentOfIntgFolderId);
			ScopeElementScope scope = new ScopeElementScope ();
			ScopeElementScope childrenScope = new ScopeElementScope ();
			childrenScope.setReqProData (new RPMObjectScope ());
			scope.setChildren (childrenScope);
			parentOfIntgFolder =
				(ScopeFolder) rpmApiFacade.loadFromID (sessionid, parentOfIntgFolder, scope);
			ScopeElement[] children = parentOfIntgFolder.getChildren ();

			//Building the Result Set of GetReqProCatalog method
			String[][] catalogs = (String[][]) null;

			if (reqproProjects != null )
			{
				// Row 0 is the header; each project gets one row, flagged "1" when an integration
				// folder under the given RPM folder already points at the same URL, project path
				// and encoded GUID.
				catalogs = new String[reqproProjects.length + 1][3];
				catalogs[0][0] = "PROJECT_NAME";
				catalogs[0][1] = "PROJECT_PATH";
				catalogs[0][2] = "IS_PROJECT_IMPORTED";

				for (int i = 0; i < reqproProjects.length; i++)
				{
					catalogs[i + 1][0] = reqproProjects[i].getName();
					catalogs[i + 1][1] = ((ReqproProject) reqproProjects[i]).getProjPath ();

					//Checking whether the project is already imported under the given folder
					if (isReqProProjectImported ((ReqproProject) reqproProjects[i], children, url))
					{
						catalogs[i + 1][2] = "1";
					}
					else
					{
						catalogs[i + 1][2] = "0";
					}
				}

			}

			result = new RPMResult (action, catalogs, 0);
			return result;
		}
		else
			throw new RPMException(ReqProIntg_ERRORS.INVALID_PARAMS);

	}

	/**
	 * To setReqProProjectContext in RPM
	 *
	 * @param nvList The NameValueList Containing RequisitePro Project Path
	 * @param sessionid Unique session id
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult setReqProProjectContext (NameValueList nvList, final String sessionid)
		throws RPMException
	{

		RPMResult result = new RPMResult ();
		//Retrieving the Arguments required for setReqproProjectContext method
		String username = nvList.get ("REQPRO_USER");
		String password = nvList.get ("PASSWORD");
		String url = nvList.get ("REQPRO_URL");
		String projectPath = nvList.get ("PROJECT_PATH");

		if ( username != null
		        && password != null
		        && url != null
		        && projectPath != null )
		{
			setReqproProjectContext (username, password, url, projectPath, sessionid);
			return result;
		}
		else
			throw new RPMException(ReqProIntg_ERRORS.INVALID_PARAMS);

	}

	/**
	 * To getRequirementsCount in ReqPro
	 *
	 * @param action Integration Action
	 * @param nvList The NameValueList Containing ReqPro elementtype, id and recursive flag
	 * @param sessionid Unique session id
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult getRequirementsCount (final int action, NameValueList nvList, final String sessionid)
		throws RPMException
	{

		RPMResult result = null;

		//Retrieving the arguments for getRequirementsCount method
		String reqproElementType = nvList.get ("ELEMENT_TYPE");
		String reqproElementId = nvList.get ("ELEMENT_ID");
		String isRec = nvList.get ("RECURSIVE");

		logger.debug ( "Arguments: Element Type - " + reqproElementType );
		logger.debug ( "Element Id - " + reqproElementId );
		logger.debug ( "Sync Recursive - " + isRec );

		if ( reqproElementType != null
		        && isRec != null )
		{

			// Any non-zero integer means recursive; a value that is not an integer throws
			// NumberFormatException, not RPMException.
			boolean isRecursive = Integer.parseInt (isRec) != 0;

			int requirementsCount = 0;

			// Without an ID, only a project can be counted. Otherwise the count stays 0.
			if (reqproElementId != null || reqproElementType.equals ("PROJECT"))
			{
				requirementsCount = getRequirementsCount (sessionid, reqproElementType, reqproElementId, isRecursive);
			}

			//Building the Result set for getRequirementsCount method
			String[][] resultSet = new String[2][1];
			resultSet[0][0] = "REQUIREMENTS_COUNT";
			resultSet[1][0] = Integer.toString (requirementsCount);
			result = new RPMResult (action, resultSet, 0);
			return result;
		}

		else
			throw new RPMException(ReqProIntg_ERRORS.INVALID_PARAMS);

	}

	/**
	 * To get ReqPro elements in RequisitePro
	 *
	 * @param action Integration Action
	 * @param nvList The NameValueList containg element type and element id of the selected nodes
	 * 					whose child ReqPro elements are required
	 * @param sessionid Unique session id
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult getReqProElements (final int action, NameValueList nvList, final String sessionid)
		throws RPMException
	{

		RPMResult result = new RPMResult ();

		//Retrieving the arguments for getReqProElements method
		String elementType = nvList.get ("ELEMENT_TYPE");
		String elementKey = nvList.get ("ELEMENT_ID");

		if ( elementType != null
		        && elementType != null )
		{

			logger.debug ( "Arguments : Element Type = " + elementType );
			logger.debug ( "Element Key = " + elementKey );

			ReqproPackage[] packages = null;
			ReqproReq[] requirements = null;

			ReqproObject object = buildReqProObject (elementType, elementKey);

			// Projects are not checked for existence. A missing package or requirement gives a
			// result with only the header row.
			if (elementType.equals ("PROJECT") || reqProFacade.isElementFound (sessionid, object))
			{

				//Retrieving Children elements of the selected ReqPro node
				object = reqProFacade.loadChildren (sessionid, object, false, false);

				if (elementType.equals ("PROJECT"))
				{
					packages = ((ReqproProject) object).getPackages ();
				}
				else if (elementType.equals ("PACKAGE"))
				{
					packages = ((ReqproPackage) object).getPackages ();
				}
				requirements = object.getRequirements ();
			}
			else
			{
				logger.debug ("Selected Element is deleted in RequisitePro");
			}

			//Building the Result set for getReqProElements method
			result = buildResultSetForGetReqProElements (
				action,
				packages,
				requirements
			);

			return result;
		}
		else
			throw new RPMException(ReqProIntg_ERRORS.INVALID_PARAMS);

	}

	/**
	 * To do import in RPM
	 *
	 * @param action Integration Action
	 * @param nvList The NameValueList containing requirement parameters to be imported.
	 * @param sessionid Unique session id
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult doImport (final int action, NameValueList nvList, final String sessionid)
		throws RPMException
	{

		RPMResult result = new RPMResult ();

		//Retrieving the arguments for doImport method
		String reqproElementType = nvList.get ("ELEMENT_TYPE");
		String reqproElementId = nvList.get ("ELEMENT_ID");
		String isSynchRec = nvList.get ("RECURSIVE");
		String parentOfIntgFolderId = nvList.get ("CRI_NODE_ID");

		if ( reqproElementType != null
		        && reqproElementId != null
		        && isSynchRec != null
		        && parentOfIntgFolderId != null )
		{

			boolean isImportRecursive = Integer.parseInt (isSynchRec) != 0;

			logger.debug ( "Arguments: Element Type - " + reqproElementType );
			logger.debug ( "Element Id - " + reqproElementId );
			logger.debug ( "Sync Recursive - " + isImportRecursive );
			logger.debug ( "RootScopeFolder Id - " + parentOfIntgFolderId );

			runImport (
				sessionid,
				parentOfIntgFolderId,
				reqproElementId,
				reqproElementType,
				isImportRecursive
			);

			return result;
		}
		else
			throw new RPMException(ReqProIntg_ERRORS.INVALID_PARAMS);

	}

	/**
	 * To get RequisitePro elements with status
	 *
	 * @param action Integration Action
	 * @param nvList The NameValueList containing RequisitePro ElementType, Id, RPM CRI node ID
	 * @param sessionid Unique session id
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult getReqproElementsWithStatus (final int action, NameValueList nvList, final String sessionid)
		throws RPMException
	{

		RPMResult result = new RPMResult ();

		//Retrieving the arguments for getReqproElementsWithStatus method
		String reqproElementType = nvList.get ("ELEMENT_TYPE");
		String reqproElementId = nvList.get ("ELEMENT_ID");
		String rpmScopeElementId = nvList.get ("CRI_NODE_ID");

		// At least one of the RequisitePro ID and the CRI ID is needed; the other may be null. The
		// element type must still be present, since it is used without a null check.
		if (reqproElementId == null && rpmScopeElementId == null)
		{
			throw new RPMException(ReqProIntg_ERRORS.INVALID_PARAMS);
		}

		logger.debug ( "Arguments : ReqproElementType = " + reqproElementType );
		logger.debug ( "ReqproElementId = " + reqproElementId );
		logger.debug ( "ScopeElement Id = " + rpmScopeElementId );

		// When an RPM project node is given, the RequisitePro context is first opened from that
		// folder's stored connection.
		if (rpmScopeElementId != null && reqproElementType.equals ("PROJECT"))
		{
			buildReqproProjectContext (sessionid, rpmScopeElementId);
		}

		ReqproImportedObject[] synchronizingChildrenObjects = getReqproElementsWithStatus (sessionid, reqproElementType, reqproElementId, rpmScopeElementId);

		//Building the Result set for getReqproElementsWithStatus method
		result = buildResultSetForGetReqProElementsWithStatus (
			action,
			sessionid,
			synchronizingChildrenObjects
		);

		return result;

	}

	/**
	 * To doUpdate in RPM
	 *
	 * @param action Integration Action
	 * @param nvList The NameValueList Containing RPM Scope Element ID, Element Type
	 * 				and the recursive flag.
	 * @param sessionid Unique session id
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult doUpdate (final int action, NameValueList nvList, final String sessionid)
		throws RPMException
	{

		RPMResult result = new RPMResult ();

		//Retrieving the arguments for doUpdate method
		String scopeElementId = nvList.get ("CRI_NODE_ID");
		String elementType = nvList.get ("ELEMENT_TYPE");
		String isSyncRec = nvList.get ("RECURSIVE");

		if ( scopeElementId != null
		        && elementType != null
		        && isSyncRec != null )
		{

			boolean isRecursive = Integer.parseInt (isSyncRec) != 0;

			logger.debug ( "Arguments : RPMElementType = " + elementType );
			logger.debug ( "Is Sync Recursive = " + isRecursive );
			logger.debug ( "Scope Element ID = " + scopeElementId );

			runUpdate (sessionid, scopeElementId, elementType, isRecursive);

			//Building the Result set for doUpdate method
			String[][] resultSet = new String[2][1];
			resultSet[0][0] = "WARNING_DELETE_TRANSFERRED";
			// transferredElementForDelete is an instance field that is never reset here, so once
			// set it stays "1" for later updates on the same processor.
			if (transferredElementForDelete)
			{
				resultSet[1][0] = "1";
			}
			else
			{
				resultSet[1][0] = "0";
			}
			result = new RPMResult (action, resultSet, 0);
			return result;
		}
		else
			throw new RPMException(ReqProIntg_ERRORS.INVALID_PARAMS);

	}

	/**
	 * To get updatePreview of ReqPro elements
	 *
	 * @param action Integration Action
	 * @param nvList The NameValueList containing the RPM Scope Element ID, Element Type and Integration Folder ID
	 * @param sessionid Unique session id
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult getUpdatePreview (final int action, NameValueList nvList, final String sessionid)
		throws RPMException
	{

		RPMResult result = new RPMResult ();

		//Retrieving the arguments for getUpdatePreview method
		String scopeElementId = nvList.get ("CRI_NODE_ID");
		String elementType = nvList.get ("ELEMENT_TYPE");
		String rpmIntgFolderId = nvList.get ("INTG_FOLDER_ID");

		if ( scopeElementId != null
		        && elementType != null
		        && rpmIntgFolderId != null )
		{

			logger.debug ( "Arguments : RPMElementType= " + elementType );
			logger.debug ( "Scope Element ID = " + scopeElementId );
			logger.debug ( "Integration Folder ID = " + rpmIntgFolderId);

			buildReqproProjectContext (sessionid, rpmIntgFolderId);

			boolean isNotSelectedReq = true;
			if ( elementType.equals ("REQUIREMENT") )
			{
				isNotSelectedReq = false;
			}

			//Loading the selected object and its children
			ReqproImportedObject synchronizedObject = getUpdatePreview (sessionid, scopeElementId, elementType, true);


			ArrayList synchronizedChildrenList = new ArrayList();
			//This number will be incremented as we transverse through the nodes to build the result set.
			int numOfRows = 1;
			// A selected requirement takes one extra row for itself; the header row is counted in
			// the starting value of 1.
			if (!isNotSelectedReq)
			{
				numOfRows = 2;
			}

			buildSynchronizedChildrenListForUpdatePreview (sessionid, synchronizedObject.getChildren (), synchronizedChildrenList);

			numOfRows = numOfRows + synchronizedChildrenList.size ();

			//Build the result set for getUpdatePreview method
			result = buildResultSetForUpdatePreview (
				sessionid,
				action,
				numOfRows,
				synchronizedChildrenList,
				synchronizedObject,
				isNotSelectedReq
			);

			return result;
		}
		else
			throw new RPMException(ReqProIntg_ERRORS.INVALID_PARAMS);

	}

	/**
	 * To updateNow in RPM
	 *
	 * @param action Integration Action
	 * @param nvList The NameValueList containing the RPM Scope Element ID, Element Type and Integration Folder ID
	 * @param sessionid Unique session id
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult updateNow (final int action, NameValueList nvList, final String sessionid)
		throws RPMException
	{

		RPMResult result = new RPMResult ();

		//Retrieving the arguments for updateNow method
		String scopeElementId = nvList.get ("CRI_NODE_ID");
		String elementType = nvList.get ("ELEMENT_TYPE");
		String rpmIntgFolderId = nvList.get ("INTG_FOLDER_ID");

		if ( scopeElementId != null
		        && elementType != null
		        && rpmIntgFolderId != null )
		{

			logger.debug ( "Arguments : RPMElementType = " + elementType );
			logger.debug ( " Scope Element ID = " + scopeElementId );
			logger.debug ( "Root Scope Folder ID = " + rpmIntgFolderId );

			buildReqproProjectContext (sessionid, rpmIntgFolderId);

			boolean isSynchRec = true;
			if ( elementType.equals ("REQUIREMENT") )
			{
				isSynchRec = false;
			}

			// Stops the update from offering new imports. The field is never set back to true in
			// this class, so it also applies to later requests on the same processor.
			importWhileUpdateNow = false;

			//Updating the synchronized objects.
			runUpdate (sessionid, scopeElementId, elementType, isSynchRec);

			//Building the Result set for updateNow method
			String[][] resultSet = new String[2][1];
			resultSet[0][0] = "WARNING_DELETE_TRANSFERRED";
			if (transferredElementForDelete)
			{
				resultSet[1][0] = "1";
			}
			else
			{
				resultSet[1][0] = "0";
			}
			result = new RPMResult (action, resultSet, 0);
			return result;
		}
		else
			throw new RPMException(ReqProIntg_ERRORS.INVALID_PARAMS);

	}

	/**
	 * To close the integration session
	 *
	 * @param sessionid Unique session id
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult closeIntegrationSession (final String sessionid)
		throws RPMException
	{
		RPMResult result = new RPMResult ();

		//Logging out of Reqpro and RPMWS
		rpmApiFacade.close (sessionid);
		reqProFacade.close ();

		session.removeSession (sessionid);

		return result;
	}

	/**
	 * To deletechildren in RPM
	 *
	 * @param action Integration Action
	 * @param nvList The NameValueList containing the RPM requirement ID
	 * @param sessionid Unique session id
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult deleteChildrenRequirements (final int action, NameValueList nvList, final String sessionid)
		throws RPMException
	{

		RPMResult result = new RPMResult ();

		//Retrieving the arguments for deleteChildrenRequirements method
		String requirementId = nvList.get ("CRI_NODE_ID");

		if (requirementId == null)
		{
			throw new RPMException(ReqProIntg_ERRORS.INVALID_PARAMS);
		}

		logger.debug ( "Arguments : Requirement ID = " + requirementId );

		boolean isChildTransferred = deleteChildrenRequirements (sessionid, requirementId);

		//Building the Result set for deleteChildrenRequirements method
		String[][] resultSet = new String[2][1];
		resultSet[0][0] = "CHILD_TRANSFERRED";
		if (isChildTransferred)
		{
			resultSet[1][0] = "1";
		}
		else
		{
			resultSet[1][0] = "0";
		}

		result = new RPMResult (action, resultSet, 0);

		return result;

	}

	/**
	 * To check whether a requirement is a parent of another requiremnt
	 *
	 * @param action Integration Action
	 * @param nvList The NameValueList containing the parent and child Requirement Ids respectively
	 * @param sessionid Unique session id
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult isReqProParent (final int action, NameValueList nvList, final String sessionid)
		throws RPMException
	{

		RPMResult result = new RPMResult ();

		//Retrieving the arguments for isReqProParent method
		String parentReqId = nvList.get ("CRI_NODE_ID1");
		String childReqId = nvList.get ("CRI_NODE_ID2");

		if ( parentReqId != null
		        && childReqId != null )
		{

			logger.debug ( "Arguments: Parent Requirement Id =" + parentReqId );
			logger.debug ( "Child Requirement Id =" + childReqId );

			boolean isParent = isReqProParent (sessionid, parentReqId, childReqId);

			//Building the Result Set for isReqProParent method
			String[][] resultSet = new String[2][1];
			resultSet[0][0] = "IS_PARENT";
			// Returns "TRUE" or "FALSE" in upper case.
			resultSet[1][0] = Boolean.toString (isParent).toUpperCase ();

			result = new RPMResult (action, resultSet, 0);
			return result;
		}

		else
			throw new RPMException(ReqProIntg_ERRORS.INVALID_PARAMS);

	}

	/**
	 * @param username The RequisitePro UserId
	 * @param password The RequisitePro Password
	 * @param url The RequisitePro host name/IP Address
	 * @return Array containing RequisitePro project Name and RequisitePro Project Path
	 * @throws RPMException Application Exception
	 */
	private ReqproObject[] getReqProCatalog (String username, String password, String url)
	   throws RPMException
	{

		ReqproObject[] reqproProjects = reqProFacade.getProjectsList (username, password, url);
		return reqproProjects;
	}

	/**
	 * To check whether a project is already imported in RPM or not
	 *
	 * @param project The selected RequisitePro project
	 * @param children Children nodes of RPM Root Scope Folder
	 * @param url RequisitePro host name/IP Address
	 * @return TRUE is the selected project is already imported in RPM False otherwise
	 * @throws RPMException Application Exception
	 */
	private boolean isReqProProjectImported (ReqproProject project, ScopeElement[] children, String url)
	   throws RPMException
	{

		boolean found = false;

		if (children != null)
		{

			for (int i = 0; i < children.length && !found; i++)
			{

				//Checking if the child is an Integration folder or not
				if (isInstanceOfIntgFolder (children[i]))
				{
					//Case of Integration Folder
					ReqProConnection con = ((ReqProIntegrationFolder) children[i]).getReqProConnection ();
					if ( url.equals (con.getReqProServerURL ())
					        && con.getReqProProjectPath ().equals (project.getProjPath ())
											&& con.getReqProID().equals(encode(project.getGUID())))
					{
						//Project found
						found = true;
					}
				}
			}

		}
		return found;

	}

	/**
	 * Build the Result set of the getReqProElements method
	 *
	 * @param action Interation Action
	 * @param packages Selected ReqPro Project's children Packages or
	 * 			Selected ReqPro Package's children Packages
	 * @param requirements Selected ReqPro Project's children Requirements or
	 * 			Selected ReqPro Package's children Requirements
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult buildResultSetForGetReqProElements (final int action, ReqproPackage[] packages, ReqproReq[] requirements)
		throws RPMException
	{

		//RPM Result
		RPMResult result = null;

		String[][] reqproElements = new String[1][5];
		int count = 0;
		//Building the Result Set
		if (packages != null || requirements != null)
		{

			if (packages != null)
			{
				count += packages.length;
			}
			if (requirements != null)
			{
				count += requirements.length;
			}
			// One header row plus one row per package and requirement; packages are written first.
			reqproElements = new String[count + 1][5];

			int i = 0;
			if (packages != null)
			{
				for (; i < packages.length; i++)
				{
					reqproElements[i + 1][0] = packages[i].getName ();
					reqproElements[i + 1][1] = "PACKAGE";
					reqproElements[i + 1][2] = new Integer (packages[i].getKey ()).toString ();
					reqproElements[i + 1][3] = "";
					if (packages[i].isHasChildren ())
					{
						reqproElements[i + 1][4] = "1";
					}
					else
					{
						reqproElements[i + 1][4] = "0";
					}
				}
			}

			if (requirements != null)
			{
				for (int j = 0; i < count; i++)
				{
					reqproElements[i + 1][0] = requirements[j].getName ();
					reqproElements[i + 1][1] = "REQUIREMENT";
					reqproElements[i + 1][2] = requirements[j].getGUID ();
					reqproElements[i + 1][3] = requirements[j].getLatestVersionDateTime();
					if (requirements[j].isHasChildren ())
					{
						reqproElements[i + 1][4] = "1";
					}
					else
					{
						reqproElements[i + 1][4] = "0";
					}
					j++;
				}
			}
		}
		reqproElements[0][0] = "ELEMENT_NAME";
		reqproElements[0][1] = "ELEMENT_TYPE";
		reqproElements[0][2] = "ELEMENT_KEY";
		reqproElements[0][3] = "LAST_UPDATED";
		reqproElements[0][4] = "HAS_CHILDREN";

		result = new RPMResult (
			action,
			reqproElements,
			//no-terminating error
			0
		);

		return result;

	}

	/**
	 * Build the intgeration of RequisitePro with RPM
	 *
	 * @param sessionid Unique session id
	 * @param rpmIntgFolderId The RPM Integration Folder Id
	 *
	 * @throws RPMException Application Exception
	 */
	private void buildReqproProjectContext (
		String sessionid,
		String rpmIntgFolderId)
		throws RPMException
	{

		ReqProIntegrationFolder reqproIntgFolder = new ReqProIntegrationFolder ();
		reqproIntgFolder.setID (rpmIntgFolderId);

		ScopeElementScope scope = new ScopeElementScope ();
		scope.setReqProData (new RPMObjectScope ());

		reqproIntgFolder = (ReqProIntegrationFolder) rpmApiFacade.loadFromID (
			sessionid,
			reqproIntgFolder,
			scope
		);

		ReqProConnection con = reqproIntgFolder.getReqProConnection ();

		String proj_path = con.getReqProProjectPath ();
		String username = con.getReqProLogon ();
		String password = con.getReqProPassword ();
		String url = con.getReqProServerURL ();
		Boolean createNewOnUpdate = con.getCreateNewWhenUpdated ();
		Boolean deleteOnDelete = con.getDeleteOnServerRemoval ();

		String context_proj_path = session.getReqproProjectPath (sessionid);
		String context_url = session.getReqproURL (sessionid);
		String context_username = session.getReqproUsername (sessionid);
		String context_password = session.getReqproPassword (sessionid);

		// The RequisitePro context is reopened unless the session already holds the same project
		// path, URL, user and password.
		if ( ( context_proj_path != null )
		        && ( proj_path.equals (context_proj_path) ) )
		{
			if ( context_url == null
					|| ! context_url.equals (url) )
			{
				setReqproProjectContext (username, password, url, proj_path, sessionid);
			}
			else
			{
				if ( context_username == null
						|| ! context_username.equals (username) )
				{
					setReqproProjectContext (username, password, url, proj_path, sessionid);
				}
				else
				{
					if ( ( context_password == null )
							|| ! password.equals (context_password) )
					{
						setReqproProjectContext (username, password, url, proj_path, sessionid);
					}
				}
			}
		}
		else
		{
			setReqproProjectContext (username, password, url, proj_path, sessionid);
		}

		// The flags are required; later update decisions read them from the session.
		if ( createNewOnUpdate == null
				|| deleteOnDelete == null )
		{
			logError ("Build Project Context: Project flags are NULL", null);
			throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
		}
		else
		{
			session.updateSessionFlags (sessionid, deleteOnDelete, createNewOnUpdate);
		}

	}

	/**
	 * Build the result set for getReqproElementsWithStatus method
	 *
	 * @param action Integration Action ID
	 * @param sessionid Unique session id
	 * @param synchronizingChildrenObjects Array containing the RequisitePro parent node's synchronized objects
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult buildResultSetForGetReqProElementsWithStatus (int action, String sessionid, ReqproImportedObject[] synchronizingChildrenObjects)
		throws RPMException
	{

		RPMResult result = new RPMResult ();

		// With no children, only the header row is returned.
		String[][] reqproElements = new String[1][8];

		if (synchronizingChildrenObjects != null && synchronizingChildrenObjects.length > 0)
		{

			int row = 1;

			int numOfChildren = synchronizingChildrenObjects.length;
			reqproElements = new String[numOfChildren + 1][8];

			//Building the rows of result set
			for (int i = 0; i < numOfChildren; i++)
			{

				reqproElements[row] = buildRowForGetReqProElementsWithStatus (sessionid, synchronizingChildrenObjects[i]);

				row++;

			}
		}

		//Building the ResultSet header
		reqproElements[0][0] = "ELEMENT_NAME";
		reqproElements[0][1] = "ELEMENT_KEY";
		reqproElements[0][2] = "ELEMENT_TYPE";
		reqproElements[0][3] = "CRI_ID";
		reqproElements[0][4] = "LAST_IMPORTED_DATE";
		reqproElements[0][5] = "LAST_UPDATED";
		reqproElements[0][6] = "SYNCH_STATUS";
		reqproElements[0][7] = "HAS_CHILDREN";

		result = new RPMResult (
			action,
			reqproElements,
			//no-terminating error
			0
		);

		return result;

	}

	/**
	 * Buld the result Set for getUpdatePreview method
	 *
	 * @param sessionid Unique Session Id
	 * @param action Integration Action ID
	 * @param numOfRows The number of records to be shown
	 * @param synchronizedChildrenList ArrayList containing the synchronized children
	 * @param synchronizedObject Synchronized object of the selected RPM node
	 * @param isNotSelectedReq TRUE if the selected RPM is non-requirement
	 * 			FALSE if the selected RPM node is requirement
	 * @return Result of the code
	 * @throws RPMException Application Exception
	 */
	private RPMResult buildResultSetForUpdatePreview (
		String sessionid,
		int action,
		int numOfRows,
		ArrayList synchronizedChildrenList,
		ReqproImportedObject synchronizedObject,
		boolean isNotSelectedReq)
		throws RPMException
	{
		RPMResult result = new RPMResult ();

		String[][] synchronizedElements = (String[][]) null;

		//To denote the row to be filled
		int row = 1;
		boolean buildChildren = true;
		//Checks whether the synchronized children are out of sync or sync.
		boolean isChildrenInSync = true;

		ReqproObject reqproObject = null;
		AggregateScope rpmObject = null;

		//Checking whether the synchronized object is synchronized or not
		//(status 0: none, 1: synchronized, 2: out of sync, 3: deleted)
		if (!isNotSelectedReq)
		{
			if (synchronizedObject.getSynchStatus () != 1 &&
					synchronizedObject.getSynchStatus () != 0)
			{

				// Status 3 without delete-on-delete leaves row at 1, so the children are written
				// from directly below the header.
				if (synchronizedObject.getSynchStatus () == 3 && !session.isDeleteOnDelete (sessionid))
				{
					//The deleted requirement itself is not shown
					synchronizedElements = new String[numOfRows - 1][5];
				}
				else
				{
					if (synchronizedObject.getSynchStatus () == 3)
					{
						synchronizedElements = new String[numOfRows][5];
					}
					else
					{
						synchronizedElements = new String[2][5];
						buildChildren = false;

						if (synchronizedChildrenList.size () > 0)
						{
							Iterator synchronizedChildrenIterator = synchronizedChildrenList.iterator ();

							while (synchronizedChildrenIterator.hasNext () && isChildrenInSync)
							{
								ReqproImportedObject synchronizedChildObject = (ReqproImportedObject) synchronizedChildrenIterator.next ();

								if (synchronizedChildObject.getSynchStatus () == 2)
								{
									isChildrenInSync = false;
								}
							}
						}
					}

					synchronizedElements[row] = buildRowForUpdatePreview (synchronizedObject, isChildrenInSync);
					row++;
				}

			}
			else if (synchronizedObject.getSynchStatus () == 1)
			{
				synchronizedElements = new String[2][5];
				buildChildren = false;

				if (synchronizedChildrenList.size () > 0)
				{
					Iterator synchronizedChildrenIterator = synchronizedChildrenList.iterator ();

					while (synchronizedChildrenIterator.hasNext () && isChildrenInSync)
					{
						ReqproImportedObject synchronizedChildObject = (ReqproImportedObject) synchronizedChildrenIterator.next ();

						if (synchronizedChildObject.getSynchStatus () == 2)
						{
							isChildrenInSync = false;
						}
					}
				}

				synchronizedElements[row] = buildRowForUpdatePreview (synchronizedObject, isChildrenInSync);
			}

		}
		else
		{
			synchronizedElements = new String[numOfRows][5];
		}

		// Rows are written only for the children list. When a selected requirement has status 0,
		// synchronizedElements stays null here, because only that case skips every allocation.
		if (buildChildren && synchronizedChildrenList.size () > 0)
		{

			Iterator synchronizedChildrenIterator = synchronizedChildrenList.iterator ();
			while (synchronizedChildrenIterator.hasNext ())
			{

				ReqproImportedObject synchronizedChildObject = (ReqproImportedObject) synchronizedChildrenIterator.next ();

				synchronizedElements[row] = buildRowForUpdatePreview (synchronizedChildObject, isChildrenInSync);

				row++;

			}
		}

		synchronizedElements[0][0] = "ELEMENT_NAME";
		synchronizedElements[0][1] = "LAST_IMPORTED_DATE";
		synchronizedElements[0][2] = "LAST_UPDATED";
		synchronizedElements[0][3] = "SYNCH_STATUS";
		synchronizedElements[0][4] = "CHILDREN_IN_SYNCH";

		result = new RPMResult (
			action,
			synchronizedElements,
			//no-terminating error
			0
		);

		return result;

	}

	/**
	 * Get the status of the imported object
	 * @param status Status of the object
	 * @return The status in string format
	 *
	 * @throws RPMException Application Exception
	 */
	private String getStatusForUpdatePreview (int status)
		throws RPMException
	{

		String statusValue = "";

		if (status == 3)
		{
			statusValue = "Delete";
		}
		else if (status == 4)
		{
			statusValue = "New Import";
		}
		else if (status == 2)
		{
			statusValue = "Update";
		}
		else if (status == 1)
		{
			statusValue = "Synchronized";
		}
		return statusValue;

	}

	/**
	 * It gets the rolled up status of the given requirement
	 *
	 * @param sessionid Unique Session Id
	 * @param rpmRequirement RPM Requirement
	 * @param reqproRequirement RequisitePro Requirement
	 * @return The rolled up status of the requirement
	 * @throws RPMException Application Exception
	 */
	private int getRolledUpSynchStatus (String sessionid, ReqProRequirement rpmRequirement, ReqproReq reqproRequirement)
		throws RPMException
	{

		//Synchronized
		int synchStatus = 1;
		boolean found = false;

		ScopeElementScope scope = new ScopeElementScope ();
		scope.setReqProData (new RPMObjectScope ());
		ScopeElementScope parentScope = new ScopeElementScope ();
		parentScope.setReqProData (new RPMObjectScope ());
		ScopeElementScope childrenScope = new ScopeElementScope ();
		childrenScope.setReqProData (new RPMObjectScope ());
		parentScope.setChildren (childrenScope);
		scope.setParent (parentScope);

		rpmRequirement = (ReqProRequirement) rpmApiFacade.loadFromID (sessionid, rpmRequirement, scope);
		// Loads the RequisitePro subtree recursively, so the rolled-up status reflects every
		// descendant, not only the direct children.
		reqproRequirement = (ReqproReq) reqProFacade.loadChildren (sessionid, reqproRequirement, true, true);

		ReqproImportedObject[] children = buildSynchronizingChildrenObjects (sessionid, reqproRequirement, rpmRequirement, true);

		if (children != null)
		{

			// Stops at the first out-of-sync child. A synchronized requirement becomes out of sync
			// when any child requirement is; deleted or new children do not change its status.
			for (int i = 0; i < children.length && !found; i++)
			{
				//Out of sync
				if (children[i].getSynchStatus () == 2)
				{
					synchStatus = 2;
					found = true;
				}
			}

		}

		return synchStatus;
	}

	/**
	 * Get the status of the imported object
	 * @param status Status of the object
	 * @return The status in string format
	 *
	 * @throws RPMException Application Exception
	 */
	private String getStatus (int status)
		throws RPMException
	{

		String statusValue = "";

		if (status == 3)
		{
			statusValue = "Deleted in RequisitePro";
		}
		else if (status == 4)
		{
			statusValue = "New Import";
		}
		else if (status == 2)
		{
			statusValue = "Out of sync";
		}
		else if (status == 1)
		{
			statusValue = "Synchronized";
		}
		return statusValue;

	}

	/**
	 * To get the synchronized objects for the given ReqPro node
	 *
	 * @param sessionid Unique session id
	 * @param reqproElementType Selected ReqPro node represented by ReqPro Element Type
	 * @param reqproElementId Selected ReqPro node represented by ReqPro Element ID
	 * @param rpmScopeElementId Selected ReqPro node represented by CRI ID
	 * @return Array of synchronized children objects of the selected ReqPro node
	 * @throws RPMException Application Exception
	 */
	private ReqproImportedObject[] getReqproElementsWithStatus (String sessionid, String reqproElementType, String reqproElementId, String rpmScopeElementId)
		throws RPMException
	{
		ReqproObject reqproObject = null;
		RPMObject object = null;

		//The children objects of this
		ReqproImportedObject[] synchronizingChildrenObjects = null;

		if (reqproElementType.equals ("PROJECT"))
		{
			if (reqproElementId != null)
			{
				reqproObject = new ReqproProject ();
				reqproObject.setGUID (reqproElementId);
			}
			object = new ReqProIntegrationFolder ();
		}
		else if (reqproElementType.equals ("PACKAGE"))
		{
			if (reqproElementId != null)
			{
				reqproObject = new ReqproPackage ();
				((ReqproPackage) reqproObject).setKey (new Integer (reqproElementId));
			}
			object = new ReqProScopeFolder ();
		}
		else if (reqproElementType.equals ("REQUIREMENT"))
		{
			if (reqproElementId != null)
			{
				reqproObject = new ReqproReq ();
				reqproObject.setGUID (reqproElementId);
			}
			object = new ReqProRequirement ();
		}

		AggregateScope rpmObject;
		if (rpmScopeElementId != null)
		{
			((AggregateScope) object).setID (rpmScopeElementId);
			ScopeElementScope scope = new ScopeElementScope ();
			scope.setReqProData (new RPMObjectScope ());
			ScopeElementScope childrenScope = new ScopeElementScope ();
			childrenScope.setReqProData (new RPMObjectScope ());
			scope.setChildren (childrenScope);
			ScopeElementScope parentScope = new ScopeElementScope ();
			parentScope.setReqProData (new RPMObjectScope ());
			scope.setParent (parentScope);
			rpmObject = (AggregateScope) rpmApiFacade.loadFromID (sessionid, object, scope);

			// When only the CRI ID of an integration folder is given, the RequisitePro project
			// GUID is taken from its stored connection.
			if ( reqproElementId == null
					&& isInstanceOfIntgFolder (rpmObject) )
			{
				reqproElementId = decode(((ReqProIntegrationFolder) rpmObject).getReqProConnection ().getReqProID ());
				reqproObject = new ReqproProject ();
				reqproObject.setGUID (reqproElementId);
			}
		}
		else
		{
			rpmObject = null;
		}

		if (reqproElementId != null)
		{
			// Projects are not checked for existence. Other elements must exist in RequisitePro
			// and, when an RPM element is given, must not have been moved or removed upstream.
			if (!( ( reqproObject instanceof ReqproProject)
			        || reqProFacade.isElementFound (sessionid, reqproObject) ))
			{
				logger.debug ("Selected Element is deleted in RequisitePro");
				reqproObject = null;
			}
			else
			{
				if (rpmScopeElementId != null && isElementDeletedInReqpro (sessionid, rpmObject))
				{
					logger.debug ("Selected Element is deleted in RequisitePro");
					reqproObject = null;
				}
				else
				{
					reqproObject = reqProFacade.loadChildren (sessionid, reqproObject, true, false);
				}
			}
		}
		else
		{
			logger.debug ("Selected Element is deleted in RequisitePro");
			reqproObject = null;
		}

		//Comparing the RequisitePro and RPM nodes
		if (rpmObject != null || reqproObject != null)
		{

			synchronizingChildrenObjects = buildSynchronizingChildrenObjects (sessionid, reqproObject, rpmObject, false);

			if (synchronizingChildrenObjects != null)
			{
				for (int i = 0; i < synchronizingChildrenObjects.length; i++)
				{

					if (synchronizingChildrenObjects[i].getRpmObject () != null)
					{
						//Synchronized requirements get the rolled up status of their children
						if ( isInstanceOfImportedReq (synchronizingChildrenObjects[i].getRpmObject ())
									&& synchronizingChildrenObjects[i].getSynchStatus () == 1 )
						 {
							synchronizingChildrenObjects[i].setSynchStatus
								(
									getRolledUpSynchStatus
								(
									sessionid,
									(ReqProRequirement) synchronizingChildrenObjects[i].getRpmObject (),
									(ReqproReq) synchronizingChildrenObjects[i].getReqproObj ()
								)
								);
						}
	 				}
				}
			}

		}

		return synchronizingChildrenObjects;

  }

	/**
	 * To delete the children requirements of the give requirement
	 *
	 * @param sessionid Unique session id
	 * @param requirementId Selected RPM Requirement Id for which all the children are to be deleted
	 * @return TRUE if any children requirement is transferred to WBS and marked for delete
	 * @throws RPMException Application Exception
	 */
	private boolean deleteChildrenRequirements (String sessionid, String requirementId)
		throws RPMException
	{

		boolean isChildTransferred = false;

		ReqProRequirement requirement = new ReqProRequirement ();
		requirement.setID (requirementId);
		ScopeElementScope requirementScope = new ScopeElementScope ();
		requirementScope.setReqProData (new RPMObjectScope ());
		requirementScope.setParent (new RPMObjectScope ());
		requirement = (ReqProRequirement) rpmApiFacade.loadFromID (sessionid, requirement, requirementScope);

		if (requirement != null)
		{
			String parentRequirementId = requirement.getParent ().getID();
			String reqProId = requirement.getReqProImportStatus ().getReqProID ();

			//Building the XPath
			String xPath = "/ReqProImportStatus [ReqProParentId = '" + reqProId + "']";
			logger.debug ("Delete Children Requirements: XPath is " + xPath);

			RPMObjectScope childScope = new RPMObjectScope ();
			ScopeElementScope parentScope = new ScopeElementScope ();
			parentScope.setReqProData (new RPMObjectScope ());
			parentScope.setParent (new RPMObjectScope ());
			childScope.setParent (parentScope);

			//Getting the children for the given requirement
			RPMObject[] rpmObject = rpmApiFacade.loadFromXpath (sessionid, xPath, childScope);

			if (rpmObject != null && rpmObject.length > 0)
			{
				for (int i = 0; i < rpmObject.length; i++)
				{

					RPMObject childReq = null;
					childReq = rpmObject[i].getParent ();

					// Candidates come from the import status records whose RequisitePro parent is
					// this requirement. Only those under the same RPM parent and with a tag
					// directly below this requirement's tag are treated as children.
					if ( childReq.getParent ().getID ().equals (parentRequirementId)
							&& isParentOf ( (ScopeElement) childReq, requirement))
					{
						//Delete the children requirements recursively
						boolean retVal = deleteRequirementRecursively (sessionid, (ReqProRequirement) childReq);
						// Keeps the first true; the loop goes on, so every non-transferred child
						// is still deleted.
						if (!isChildTransferred)
						{
							isChildTransferred = retVal;
						}
					}

				}
			}
		}
		return isChildTransferred;
	}

	/**
	 * To delete the children requirements of the give requirement recursively
	 *
	 * @param sessionid Unique session id
	 * @param requirement Selected RPM Requirement for which all children are to be deleted recursively
	 * @return TRUE if any children requirement is transferred to WBS and marked for delete
	 * @throws RPMException Application Exception
	 */
	private boolean deleteRequirementRecursively (String sessionid, ReqProRequirement requirement)
		throws RPMException
	{

		boolean isTransferred = false;
		boolean isChildTransferred = false;
		String parentRequirementId = requirement.getParent ().getID();
		String reqProId = requirement.getReqProImportStatus ().getReqProID ();

		//Building the XPath
		String xPath = "/ReqProImportStatus [ReqProParentId = '" + reqProId + "']";
		logger.debug ("Delete Requirements Recursively: XPath is " + xPath);

		RPMObjectScope childScope = new RPMObjectScope ();
		ScopeElementScope parentScope = new ScopeElementScope ();
		parentScope.setReqProData (new RPMObjectScope ());
		parentScope.setParent (new RPMObjectScope ());
		childScope.setParent (parentScope);

		//Getting the children for the given requirement
		RPMObject[] rpmObject = rpmApiFacade.loadFromXpath (sessionid, xPath, childScope);

		if (rpmObject != null && rpmObject.length > 0)
		{
			for (int i = 0; i < rpmObject.length; i++)
			{

				RPMObject childReq = null;
				childReq = rpmObject[i].getParent ();

				if ( childReq.getParent ().getID ().equals (parentRequirementId)
						&& isParentOf ( (ScopeElement) childReq, requirement))
				{
					//Delete the children requirements recursively
					isChildTransferred = deleteRequirementRecursively (sessionid, (ReqProRequirement) childReq);
					if (!isTransferred)
					{
						isTransferred = isChildTransferred;
					}

				}

			}
			isChildTransferred = isTransferred;
		}

		//Checking for WBS
		if (isTransferredToWBS (sessionid, requirement) || isChildTransferred)
		{
			isTransferred = true;
			//Transferred Req found. Can not delete the requirement
		}
		else
		{
			//Deleting the given requirement
			logger.info("DELETING REQUIREMENT: " + requirement.getName());
			rpmApiFacade.delete (sessionid, requirement);
			isTransferred = false;
		}

		return isTransferred;
	}

	/**
	 * Builds a row of the result set for the given synchronized object
	 *
	 * @param sessionid Unique Session Id
	 * @param synchronizingChildrenObject The synchronized object of the selected ReqPro node
	 * @return Array containing the values of the fields of the row
	 */
	private String[] buildRowForGetReqProElementsWithStatus (String sessionid, ReqproImportedObject synchronizingChildrenObject)
		throws RPMException
		{
		String[] rowValues = new String[8];

		ReqproObject reqproObject = synchronizingChildrenObject.getReqproObj ();
		AggregateScope rpmObject = synchronizingChildrenObject.getRpmObject ();

		if (rpmObject == null && reqproObject == null)
		{
			logError ("RPMObject and ReqproObject are null", null);
			throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
		}

		rowValues[0] = "";
		rowValues[1] = "";
		rowValues[2] = "";
		rowValues[3] = "";
		rowValues[4] = "";
		rowValues[5] = "";
		rowValues[6] = "";
		rowValues[7] = "";

		if (rpmObject == null)
		{
			rowValues[0] = reqproObject.getName ();
			if (reqproObject instanceof ReqproPackage)
			{
				rowValues[1] = Integer.toString (((ReqproPackage) reqproObject).getKey ());
			}
			else
			{
				rowValues[1] = reqproObject.getGUID ();
			}

			if (reqproObject instanceof ReqproProject)
			{
				rowValues[2] += "PROJECT";
			}
			else if (reqproObject instanceof ReqproPackage)
			{
				rowValues[2] += "PACKAGE";
			}
			else
			{
				rowValues[2] += "REQUIREMENT";
				rowValues[5] += ((ReqproReq) reqproObject).getLatestVersionDateTime ();
				rowValues[6] += getStatus (synchronizingChildrenObject.getSynchStatus ());
			}

			if (reqproObject.isHasChildren ())
			{
				rowValues[7] += "1";
			}
			else
				rowValues[7] += "0";

		}

		if (reqproObject == null)
		{
			rowValues[0] = rpmObject.getName ();
			rowValues[3] = rpmObject.getID ();

			if (isInstanceOfIntgFolder (rpmObject))
			{
				rowValues[2] += "PROJECT";
			}
			else if (isInstanceOfImportedPack (rpmObject))
			{
				rowValues[2] += "PACKAGE";
				rowValues[6] += getStatus (synchronizingChildrenObject.getSynchStatus ());
			}
			else if (isInstanceOfImportedReq (rpmObject))
			{
				rowValues[2] += "REQUIREMENT";
				Calendar cal = ((ReqProRequirement) rpmObject).getReqProImportStatus ().getReqProLastImportedDateTime ();
				// Formats the date without zero padding, so a date in March gives "2024-3-5
				// 9:7:4"; the month is shifted by one because Calendar months start at 0.
				rowValues[4] += "" + cal.get (Calendar.YEAR) + "-" +
					 (cal.get (Calendar.MONTH) + 1) + "-" + cal.get (Calendar.DAY_OF_MONTH) +
					" " + cal.get (Calendar.HOUR_OF_DAY) + ":" + cal.get (Calendar.MINUTE) + ":" + cal.get (Calendar.SECOND);
				rowValues[6] += getStatus (synchronizingChildrenObject.getSynchStatus ());
			}

			if (isInstanceOfImportedReq (rpmObject))
			{
				// An RPM-only requirement offers children only when it is the latest copy of its
				// name and some RPM element names it as its RequisitePro parent.
				if ((isLatestReq(sessionid, (ReqProRequirement)rpmObject)) &&
					(isReqProParentInRPM(sessionid, rpmObject)))
				{
					rowValues[7] += "1";
				}
				else
				{
					rowValues[7] += "0";
				}
			}
			else if (isReqProParentInRPM(sessionid, rpmObject))
			{
				rowValues[7] += "1";
			}
			else
				rowValues[7] += "0";

		}

		if (rpmObject != null && reqproObject != null)
		{

			rowValues[0] = rpmObject.getName ();

			if (reqproObject instanceof ReqproPackage)
			{
				rowValues[1] = Integer.toString (((ReqproPackage) reqproObject).getKey ());
			}
			else
			{
				rowValues[1] = reqproObject.getGUID ();
			}

			rowValues[3] = rpmObject.getID ();

			if (isInstanceOfIntgFolder (rpmObject))
			{
				rowValues[2] += "PROJECT";
			}
			else if (isInstanceOfImportedPack (rpmObject))
			{
				rowValues[2] += "PACKAGE";
			}
			else if (isInstanceOfImportedReq (rpmObject))
			{
				rowValues[2] += "REQUIREMENT";
				Calendar cal = ((ReqProRequirement) rpmObject).getReqProImportStatus ().getReqProLastImportedDateTime ();
				rowValues[4] += "" + cal.get (Calendar.YEAR) + "-" +
					 (cal.get (Calendar.MONTH) + 1) + "-" + cal.get (Calendar.DAY_OF_MONTH) +
					" " + cal.get (Calendar.HOUR_OF_DAY) + ":" + cal.get (Calendar.MINUTE) + ":" + cal.get (Calendar.SECOND);
			}

			if (reqproObject instanceof ReqproReq)
			{
				rowValues[5] += ((ReqproReq) reqproObject).getLatestVersionDateTime ();
				rowValues[6] += getStatus (synchronizingChildrenObject.getSynchStatus ());
			}

			// A matched element has children when RequisitePro reports some, or when RPM still has
			// elements that name it as parent (for example, deleted ones).
			if (reqproObject.isHasChildren ())
			{
				rowValues[7] += "1";
			}
			else if (isReqProParentInRPM (sessionid, rpmObject))
			{
				rowValues[7] += "1";
			}
			else
				rowValues[7] += "0";

		}

		return rowValues;

	}

	/**
	 * Build a row of the result set of getUpdatePreview method
	 *
	 * @param synchronizedObject Synchronized object of the selected RPM node
	 * @param isChildInSync boolean flag to indicate whether the synchronized children are sync. or out of sync.
	 * @return A string array containing the value of the synchronized object
	 * @throws RPMException Application Exception
	*/
	private String[] buildRowForUpdatePreview (ReqproImportedObject synchronizedObject, boolean isChildInSync)
		throws RPMException
	{

		String[] rowValues = new String[5];

		AggregateScope rpmObject = synchronizedObject.getRpmObject ();
		ReqproObject reqproObject = synchronizedObject.getReqproObj ();

		if (rpmObject == null && reqproObject == null)
		{
			logError ("buildRowForUpdatePreview :- RPMObject and ReqproObject are null", null);
			throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
		}

		if (rpmObject == null)
		{
			rowValues[0] = reqproObject.getName ();
			rowValues[1] = "";
			// This row builder expects requirements only; other element types fail these casts.
			rowValues[2] = ((ReqproReq)reqproObject).getLatestVersionDateTime ();
			rowValues[3] = getStatusForUpdatePreview (synchronizedObject.getSynchStatus ());
		}
		if (reqproObject == null)
		{
			rowValues[0] = rpmObject.getName ();
			Calendar cal = ((ReqProRequirement) rpmObject).getReqProImportStatus ().getReqProLastImportedDateTime ();
			rowValues[1] = "" + cal.get (Calendar.YEAR) + "-" +
				 (cal.get (Calendar.MONTH) + 1) + "-" + cal.get (Calendar.DAY_OF_MONTH) +
				" " + cal.get (Calendar.HOUR_OF_DAY) + ":" + cal.get (Calendar.MINUTE) + ":" + cal.get (Calendar.SECOND);
			rowValues[2] = "";
			rowValues[3] = getStatusForUpdatePreview (synchronizedObject.getSynchStatus ());
		}
		if (rpmObject != null && reqproObject != null)
		{
			rowValues[0] = rpmObject.getName ();
			Calendar cal = ((ReqProRequirement) rpmObject).getReqProImportStatus ().getReqProLastImportedDateTime ();
			rowValues[1] = "" + cal.get (Calendar.YEAR) + "-" +
				 (cal.get (Calendar.MONTH) + 1) + "-" + cal.get (Calendar.DAY_OF_MONTH) +
				" " + cal.get (Calendar.HOUR_OF_DAY) + ":" + cal.get (Calendar.MINUTE) + ":" + cal.get (Calendar.SECOND);
			rowValues[2] = ((ReqproReq)reqproObject).getLatestVersionDateTime ();
			rowValues[3] = getStatusForUpdatePreview (synchronizedObject.getSynchStatus ());
		}

		if (isChildInSync)
		{
			rowValues[4] = "1";
		}
		else
		{
			rowValues[4] = "0";
		}

		return rowValues;
	}

	/**
	 * Get the synchronized object with or without its children objects.
	 *
	 * @param sessionid Unique Session Id
	 * @param scopeElementId RPM Scope Element Id for which Synchronized objects are to be retreived
	 * @param elementType RPM node type
	 * @param isSynchRec Retreive synchronized children also if selcted RPM node
	 * @return Synchronized ReqproImportedObject
	 * @throws RPMException Application Exception
	 */
	private ReqproImportedObject getUpdatePreview (String sessionid, String scopeElementId,
													String elementType, boolean isSynchRec )
		throws RPMException
	{

		ReqproObject reqproObject = null;
		AggregateScope rpmObject = null;

		RPMObject object = null;

		if (elementType.equals ("PROJECT"))
		{
			object = new ReqProIntegrationFolder ();
		}
		else if (elementType.equals ("PACKAGE"))
		{
			object = new ReqProScopeFolder ();
		}
		else if (elementType.equals ("REQUIREMENT"))
		{
			object = new ReqProRequirement ();
		}
		else
		{
			throw new RPMException(ReqProIntg_ERRORS.INVALID_PARAMS_ELEMENT_TYPES);
		}

		((AggregateScope) object).setID (scopeElementId);

		ScopeElementScope scope = new ScopeElementScope ();
		scope.setReqProData (new RPMObjectScope ());
		scope.setRtfAssignments (true);

		ScopeElementScope parentScope = new ScopeElementScope ();
		parentScope.setReqProData (new RPMObjectScope ());
		scope.setParent (parentScope);

		// The children scope refers to itself, so the load takes in the whole subtree, not only
		// one level.
		if (isSynchRec)
		{
			ScopeElementScope childrenScope = new ScopeElementScope ();
			childrenScope.setReqProData (new RPMObjectScope ());
			childrenScope.setRtfAssignments (true);
			// The scope refers to itself, so every descendant level is loaded.
			childrenScope.setChildren (childrenScope);
			scope.setChildren (childrenScope);
		}
		else
		{
			scope.setChildren (null);
		}

		rpmObject = (AggregateScope) rpmApiFacade.loadFromID (sessionid, object, scope);


		if (!isElementDeletedInReqpro (sessionid, rpmObject))
		{

			if (isInstanceOfIntgFolder (rpmObject))
			{
				reqproObject = new ReqproProject ();
				reqproObject.setGUID (decode(((ReqProIntegrationFolder) rpmObject).getReqProConnection ().getReqProID ()));
			}
			else if (isInstanceOfImportedPack (rpmObject))
			{
				reqproObject = new ReqproPackage ();
				((ReqproPackage) reqproObject).setKey (Integer.parseInt (((ReqProScopeFolder) rpmObject).getReqProImportStatus ().getReqProID ()));
			}
			else
			{
				reqproObject = new ReqproReq ();
				reqproObject.setGUID (decode(((ReqProRequirement) rpmObject).getReqProImportStatus ().getReqProID ()));
			}

			reqproObject = reqProFacade.loadObject (sessionid, reqproObject, true);

		}
		else
		{

			logger.debug ("Selected RPM Element - '" + rpmObject.getName () + "' is deleted in RequisitePro");
			// A deleted requirement is previewed recursively, so its child requirements (siblings
			// in RPM) are shown as deleted too.
			if (isInstanceOfImportedReq (rpmObject))
			{
				isSynchRec = true;
			}
		}


		ReqproImportedObject synchronizingObject = buildSynchronizingObject (reqproObject, rpmObject);

		if (isSynchRec)
		{
			if (reqproObject != null)
			{
				reqproObject = reqProFacade.loadChildren (sessionid, reqproObject, true, true);
			}
			synchronizingObject.setChildren (buildSynchronizingChildrenObjects (sessionid, reqproObject, rpmObject, isSynchRec));
		}
		else
		{
			synchronizingObject.setChildren (null);
		}

		return synchronizingObject;

	}

	/**
	 * Traverse through the ReqproImportedObject to get the requirements which are out of sync
	 * or deleted and save them in the synchronizedChildrenList.
	 *
	 * @param sessionid Unique session id
	 * @param children Synchronized Objects (children of the selcte node)
	 * @param synchronizedChildrenList Synchronized objects of "children" meaning the depth of the tree will increase
	 * @throws RPMException Application Exception
	 */
	private void buildSynchronizedChildrenListForUpdatePreview (String sessionid, ReqproImportedObject[] children, ArrayList synchronizedChildrenList )
		throws RPMException
	{

		if (children != null)
		{

			for (int i = 0; i < children.length; i++)
			{

				if (children[i] != null)
				{

					ReqproObject reqproObject = children[i].getReqproObj ();
					AggregateScope rpmObject = children[i].getRpmObject ();

					if (rpmObject == null && reqproObject == null)
					{
						logError ("buildSynchronizedChildrenListForUpdatePreview :- RPMObject and ReqproObject are null", null);
						throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
					}

					//Synchronized, none and new imports are not shown; deleted ones only if deleteOnDelete is set
					if (rpmObject != null && isInstanceOfImportedReq (rpmObject)
							&& children[i].getSynchStatus () != 1
							&& children[i].getSynchStatus () != 0
							&& children[i].getSynchStatus () != 4
							&& (children[i].getSynchStatus () != 3 || session.isDeleteOnDelete (sessionid)))
					{
						synchronizedChildrenList.add (children[i]);
					}

					buildSynchronizedChildrenListForUpdatePreview (sessionid, children[i].getChildren (), synchronizedChildrenList);

				}

			}
		}

	}

	/**
	* Check whether a ReqPro elment is deleted in RequisitePro
	* @param sessionid The unique session id
	* @param rpmObject rpmObject
	* @return boolean Returns true if ReqPro element is deleted in ReqPro
	* @throws RPMException Application Exception
	*/
	private boolean isElementDeletedInReqpro (String sessionid, AggregateScope rpmObject)
		throws RPMException
	{

		boolean isDeleted = false;

		// Integration folders are never reported as deleted; a project is treated as always
		// present.
		if (!isInstanceOfIntgFolder (rpmObject))
		{
			String reqproId = null;
			ReqproObject reqproObject = null;
			String parentRPMReqProId = null;

			if (isInstanceOfImportedPack (rpmObject))
			{

				reqproId = ((ReqProScopeFolder) rpmObject).getReqProImportStatus ().getReqProID ();
				parentRPMReqProId = ((ReqProScopeFolder) rpmObject).getReqProImportStatus ().getReqProParentID ();

				reqproObject = new ReqproPackage ();
				((ReqproPackage) reqproObject).setKey (Integer.parseInt (reqproId));

			}
			else if (isInstanceOfImportedReq (rpmObject))
			{

				reqproId = decode(((ReqProRequirement) rpmObject).getReqProImportStatus ().getReqProID ());
				parentRPMReqProId = ((ReqProRequirement) rpmObject).getReqProImportStatus ().getReqProParentID ();

				reqproObject = new ReqproReq ();
				reqproObject.setGUID (reqproId);
			}

			boolean elementFound = reqProFacade.isElementFound (sessionid, reqproObject);

			if (elementFound)
			{

				//Loading the parent of the element
				ReqproObject parent = reqProFacade.loadParent (sessionid, reqproObject, true, false);
				String parentId = null;
				if (parent instanceof ReqproPackage)
				{
					parentId = Integer.toString (((ReqproPackage) parent).getKey ());
				}
				else
				{
					parentId = encode(parent.getGUID ());
				}
				// A recorded parent ID that differs from the live RequisitePro parent means the
				// element was moved, and a moved element is treated as deleted here.
				if (!(parentId.trim ()).equals (parentRPMReqProId.trim()))
				{
					//Case when the parent of the RequisitePro has been changed
					//Parent is moved in RequisitePro.
					isDeleted = true;
				}
				else
				{
					//Case when ReqPro parent is sync.
					//Check the parent of the RPM Object
					AggregateScope parentRPMObject = getReqProParentFromRPM (sessionid, rpmObject);
					isDeleted = isElementDeletedInReqpro (sessionid, parentRPMObject);
				}
			}
			else
			{
				isDeleted = true;
			}

		}

		return isDeleted;
	}

	/**
	* Get the new parent of the ReqPro Object by cross-checking with RPM. If parent not found in
	* RPM even though the Selected RequisitePro object in sync, then throw internal error.
	* @param sessionid The unique session id
	* @param rpmobject rpmobject
	* @return AggregateScope The new parent of the requisitePro object found in RPM
	* @throws RPMException Application Exception
	*/
	private AggregateScope getReqProParentFromRPM (String sessionid, AggregateScope rpmobject)
		throws RPMException
	{

		AggregateScope parent = null;

		if (isInstanceOfImportedPack (rpmobject))
		{

			parent = (AggregateScope) rpmobject.getParent ();
			ScopeElementScope scope = new ScopeElementScope ();
			scope.setReqProData (new RPMObjectScope ());
			scope.setParent (new RPMObjectScope ());
			parent = (AggregateScope) rpmApiFacade.loadFromID (sessionid, parent, scope);

		}
		else if (isInstanceOfImportedReq (rpmobject))
		{

			ReqproReq reqproReq = new ReqproReq ();
			reqproReq.setGUID (decode(((ReqProRequirement) rpmobject).getReqProImportStatus().getReqProID()));
			ReqproObject reqproParent = reqProFacade.loadParent (sessionid, reqproReq, true, false);
			String parentName = reqproParent.getName();
			String parentReqType="";
			if (reqproParent instanceof ReqproReq)
			{
				parentReqType = ((ReqproReq)reqproParent).getReqPrefix ();
			}

			String parentReqProId = ((ReqProRequirement) rpmobject).getReqProImportStatus ().getReqProParentID ();

			//Following parameters are used in case ReqPro parent does not exist in RPM
			String parentId = rpmobject.getParent ().getID();

			boolean found = false;
			String xPath = null;
			if (reqproParent instanceof ReqproProject)
			{
				// The RequisitePro project parent is stored on the ReqProConnection of the
				// integration folder, while packages and requirements store theirs on
				// ReqProImportStatus, hence two different query roots.
				xPath = "/ReqProConnection [reqProId = '" + parentReqProId + "']";
			}
			else
			{
				xPath = "/ReqProImportStatus [reqProId = '" + parentReqProId + "']";
			}
			logger.debug ("Get ReqPro parent From RPM: XPath is " + xPath);

			RPMObjectScope scope = new RPMObjectScope ();
			ScopeElementScope parentScope = new ScopeElementScope ();
			parentScope.setParent (new RPMObjectScope ());
			parentScope.setReqProData (new RPMObjectScope ());
			scope.setParent (parentScope);

			RPMObject[] importStatusObjects = rpmApiFacade.loadFromXpath (sessionid, xPath, scope);
			if (importStatusObjects != null && importStatusObjects.length > 0)
			{
				AggregateScope latestParent = null;	//For getting the latest requirement if exists
				boolean continueLoop = true;
				for (int i = 0; i < importStatusObjects.length && continueLoop; i++)
				{
					AggregateScope element = (AggregateScope) importStatusObjects[i].getParent ();
					// A package or folder parent must be the current RPM parent of rpmobject
					// itself. A requirement parent is a sibling (same RPM parent) whose prefix and
					// tag fit; among several such copies the highest version wins.
					if ( isInstanceOfImportedPack (element)
							|| isInstanceOfIntgFolder (element))
					{

						if (element.getID ().equals (parentId))
						{
							parent = element;
							found = true;
							continueLoop = false;
						}

					}
					else if ( isInstanceOfImportedReq (element)
							&& element.getParent ().getID().equals (parentId)
							&& (!(compareReqType(element.getName(), parentReqType))
								|| compareTags (element.getName(), parentName)))
					{
						if ( latestParent == null )
						{
							latestParent = element;
						}
						else
						{
							latestParent = getLatestRequirement ((ReqProRequirement)element, (ReqProRequirement)latestParent);

						}
					}
				}

				// No matching container and no matching requirement copy means the RPM tree
				// disagrees with RequisitePro, and this is raised as an internal error.
				if (!found)
				{
					if (latestParent == null)
					{
						logError ("Parent not Found in RPM for this object -" + rpmobject.getName (), null);
						throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
					}
					else
					{
						parent = latestParent;

					}
				}
			}
		}

		return parent;

	}

	/**
	 * Updates the given RPM element from RequisitePro. Used by UpdateNow and doUpdate.
	 *
	 * @param sessionid Unique session id
	 * @param scopeElementId RPM Scope Element Id for which Synchronized objects are to be retreived
	 * @param elementType Element Type of the selected RPM Scope Element
	 * @param isRecursive To decide whether to get the synchronized children objects or not
	 * @throws RPMException Application Exception
	 */
	private void runUpdate(String sessionid, String scopeElementId, String elementType, boolean isRecursive)
		throws RPMException
	{

		ReqproObject reqproObject = null;
		AggregateScope rpmObject = null;

		RPMObject object = null;

		if (elementType.equals ("PROJECT"))
		{
			object = new ReqProIntegrationFolder ();
		}
		else if (elementType.equals ("PACKAGE"))
		{
			object = new ReqProScopeFolder ();
		}
		else if (elementType.equals ("REQUIREMENT"))
		{
			object = new ReqProRequirement ();
		}
		else
		{
			throw new RPMException(ReqProIntg_ERRORS.INVALID_PARAMS_ELEMENT_TYPES);
		}

		((AggregateScope) object).setID (scopeElementId);

		ScopeElementScope scope = new ScopeElementScope ();
		scope.setReqProData (new RPMObjectScope ());
		scope.setRtfAssignments (true);

		ScopeElementScope parScope = new ScopeElementScope();
		parScope.setReqProData (new RPMObjectScope ());
		scope.setParent (parScope);

		if (isRecursive)
		{
			ScopeElementScope childrenScope = new ScopeElementScope ();
			childrenScope.setReqProData (new RPMObjectScope ());
			childrenScope.setRtfAssignments (true);
			childrenScope.setChildren (childrenScope);
			scope.setChildren (childrenScope);
		}
		else
		{
			scope.setChildren (null);
		}

		rpmObject = (AggregateScope) rpmApiFacade.loadFromID (sessionid, object, scope);

		// Read before the update, because saves go through the parent. The ID of this parent also
		// bounds where new imports may be placed.
		AggregateScope parentOfRPMObject = (AggregateScope)rpmObject.getParent();


		if (!isElementDeletedInReqpro (sessionid, rpmObject))
		{

			if (isInstanceOfIntgFolder (rpmObject))
			{
				reqproObject = new ReqproProject ();
				reqproObject.setGUID (decode(((ReqProIntegrationFolder) rpmObject).getReqProConnection ().getReqProID ()));
			}
			else if (isInstanceOfImportedPack (rpmObject))
			{
				reqproObject = new ReqproPackage ();
				((ReqproPackage) reqproObject).setKey (Integer.parseInt (((ReqProScopeFolder) rpmObject).getReqProImportStatus ().getReqProID ()));
			}
			else
			{
				reqproObject = new ReqproReq ();
				reqproObject.setGUID (decode(((ReqProRequirement) rpmObject).getReqProImportStatus ().getReqProID ()));
			}

			reqproObject = reqProFacade.loadObject (sessionid, reqproObject, true);

		}
		else
		{

			logger.debug ("Selected RPM Element - '" + rpmObject.getName () + "' is deleted in RequisitePro");
			// A requirement deleted in RequisitePro is processed recursively, so its RPM child
			// requirements (its siblings) are also reported as deleted.
			if (isInstanceOfImportedReq (rpmObject))
			{
				isRecursive = true;
			}
		}

		// Builds status objects for the whole subtree, saves updates and deletions, and returns
		// them so that new imports (status 4) can be created afterwards under their proper
		// parents.
		ReqproImportedObject[] importedObject = buildUpdatedElementsWithSave (sessionid, rpmObject, reqproObject, isRecursive);

		//Import new objects as children of the selected object
		if (importWhileUpdate)
		{

			importFromReqProImportedObject (sessionid, importedObject, parentOfRPMObject.getID (), isRecursive);
		}

	}

	/**
	 * To get the number of requirements from RequisitePro
	 *
	 * @param sessionid Unique session id
	 * @param reqproElementType ReqPro node type
	 * @param reqproElementId ReqPro element ID
	 * @param isRecursive Flag to retrieve the requirments count recursively or not
	 * @return Number of requirements in RequisitePro
	 * @throws RPMException Application Exception
	 */
	private int getRequirementsCount (String sessionid, String reqproElementType, String reqproElementId, boolean isRecursive)
		throws RPMException
	{

		int requirementsCount = 0;

		ReqproObject reqproObject = buildReqProObject (reqproElementType, reqproElementId);

		if (!(reqproElementType.equals ("PROJECT") || reqProFacade.isElementFound (sessionid, reqproObject)))
		{
			logger.debug ("Selected element is delted in RequisitePro");
		}
		else if (isRecursive)
		{

			//Get the count of all the requirements recursively
			requirementsCount = reqProFacade.getRequirementsCount (sessionid, reqproObject);
		}
		else
		{
			//Get the children on this level only
			reqproObject = reqProFacade.loadChildren (sessionid, reqproObject, false, false);
			ReqproReq[] requirements = reqproObject.getRequirements ();
			if (requirements != null && requirements.length > 0)
			{
				requirementsCount = requirements.length;
			}
		}

	return requirementsCount;

	}

	/**
	 * To set the reqPro project context for this connection
	 *
	 * @param username    The RequisitePro UserName
	 * @param password    The RequisitePro Password
	 * @param url         The RequisitePro Server URL
	 * @param projectPath The RequisitePro project to open
	 * @param integrationSessionid Unique session id
	 *
	 * @throws RPMException Application Exception
	 */
	private void setReqproProjectContext (
		String username,
		String password,
		String url,
		String projectPath,
		String integrationSessionid)
		throws RPMException
	{

		reqProFacade.setReqProProjectContext (username, password, url, projectPath, integrationSessionid);

	}

	/**
	 * Logs into RPMData through RPMAPI binary
	 *
	 * @param username    the username to log with
	 * @param password    the password to log with
	 * @param dsn         datasource provider name
	 * @param integrationSessionId Access to sesion info on RPM web service
	 *
	 * @throws RPMException thrown if cannot log into RPMDATA
	 */
	private void logIntoRPMWS (
		final String username,
		final String password,
		final String dsn,
		final String integrationSessionId)
		throws RPMException
	{
		rpmApiFacade.logIntoRPMData (integrationSessionId, username, password, dsn);
	}

	/**
	 * Runs the import
	 *
	 * @param sessionid Unique session id
	 * @param parentOfIntgFolderId The RPM Scope Element Id under which the requirement
	 * 				from RequisitePro are going to be imported
	 * @param reqproElementId RequisitePro Element Id for which elements are going to be imported
	 * @param reqproElementType RequisitePro Element Type for which elements are going to be imported
	 * @param isSynchRec To get the descendants of the seected element
	 * @throws RPMException Application Exception
	 */
	private void runImport (
		String sessionid,
		String parentOfIntgFolderId,
		String reqproElementId,
		String reqproElementType,
		boolean isSynchRec)
		throws RPMException
	{

		ReqproObject reqproObject = buildReqProObject (reqproElementType, reqproElementId);

		if (!((reqproObject instanceof ReqproProject) || reqProFacade.isElementFound (sessionid, reqproObject)))
		{
			logger.debug ("Selected requirement is deleted in RequisitePro");
		}
		else
		{

			//Loading the selected object from RequisitePro
			reqproObject = reqProFacade.loadObject (sessionid, reqproObject, true);

			if (isSynchRec)
			{
				reqproObject = reqProFacade.loadChildren (sessionid, reqproObject, true, true);
			}

			//Loading the parent of the selected object from RequisitePro
			reqproObject.setParent (reqProFacade.loadParent (sessionid, reqproObject, true, true));

			//Loading the root scope folder object from DB
			ScopeFolder parentOfIntgFolder = new ScopeFolder ();
			parentOfIntgFolder.setID (parentOfIntgFolderId);
			ScopeElementScope parentOfIntgFolderScope = createFullScope ();
			parentOfIntgFolder =
				(ScopeFolder) rpmApiFacade.loadFromID (sessionid, parentOfIntgFolder, parentOfIntgFolderScope);

			AggregateScope rpmObject = buildRPMObject (sessionid, reqproObject);

			//Building the corresponding RPM elements
			logger.debug ("Building the ancestors of the object - " + reqproObject.getName ());
			ArrayList list = buildParentObjects (sessionid, reqproObject, parentOfIntgFolder);
			AggregateScope[] children = null;
			//If children are to be imported
			if (isSynchRec)
			{
				logger.debug ("Building the descendants of the object - " + reqproObject.getName ());
				children = buildChildrenObjects (sessionid, reqproObject);
			}
			else
			{
				rpmObject.setChildren (null);
			}

			ScopeElement[] newChildren = saveRootScopeFolderTreeWithNewImports (sessionid, list, parentOfIntgFolder,
				rpmObject, reqproObject, children, isSynchRec);
			AggregateScope parentOfRPMObject = (AggregateScope) list.get (1);

			ScopeElement scopeElementToMove = null;

			// Slot 2 of the list from buildParentObjects says whether a newly built ancestor
			// exists. When it does, that ancestor is the element to move; otherwise the imported
			// object itself is moved under its found parent.
			Boolean moveElementFound = (Boolean) list.get (2);
			//The objct to be moved to it new position is already there in RPM
			if (moveElementFound)
			{
				scopeElementToMove = (ScopeElement) list.get (3);
			}
			else
			{
				scopeElementToMove = rpmObject;
				scopeElementToMove.setParent (parentOfRPMObject);
			}

			//Moving the imported requirements to their new position
			//under the given parent in RPM
			ScopeElement[] scopeElementsToMove = (ScopeElement[]) null;
			// Requirements are saved as a flat run of siblings, so all newly added siblings are
			// moved. A folder moves as one unit together with its subtree.
			if (isInstanceOfImportedReq (scopeElementToMove))
			{
				scopeElementsToMove = newChildren;
			}
			else
			{
				scopeElementsToMove = new ScopeElement[1];
				scopeElementsToMove[0] = scopeElementToMove;
			}
			moveNewImportedObjects (sessionid, scopeElementsToMove);
		}

	}

	/**
	 * @param sessionid Unique session id
	 * @param list The ArrayList containing the parent scope element and its ancestors
	 * 				along with thier children from RPM
	 * @param parentOfIntgFolder The RPM project to which the import is done
	 * @param rpmObject The scope element to be imported
	 * @param reqproObject The RequisitePro element associated to the scope element to be imported
	 * @param children Children of parentOfRPMObject
	 * @param isSynchRec To get the descendants of the selected element
	 *
	 * @return Returns the newly added new imported ScopeElements which are the children of the parent RPM node
	 *
	 * @throws RPMException Application Exception
	 */
	private ScopeElement[] saveRootScopeFolderTreeWithNewImports (
		String sessionid,
		ArrayList list,
		ScopeFolder parentOfIntgFolder,
		AggregateScope rpmObject,
		ReqproObject reqproObject,
		ScopeElement[] children,
		boolean isSynchRec)
		throws RPMException
	{
		// Slot 0 false means the direct RequisitePro parent of the imported requirement is absent
		// from RPM. Its missing requirement ancestors are then added in front of it as siblings.
		Boolean check = (Boolean) list.get (0);
		AggregateScope parentOfRPMObject = (AggregateScope) list.get (1);

		//Children that are going to get added newly.
		ArrayList reqList = new ArrayList ();

		// rpmObject goes in first. buildFlatReqList inserts missing ancestors at index 0, so the
		// order ends up top-most ancestor first, then rpmObject, then its descendants.
		reqList.add (rpmObject);

		//Checking whether the parent of the requirement to be imported is available in RPM or not
		if (!check)
		{

			//If Parent not found inRPM, then the certain node in the Tree is modified
			ReqproObject parent = reqproObject.getParent ();
			ScopeElement[] children1 = parentOfRPMObject.getChildren ();

			//No parent was found so get the first parent in the Reqpro tree.
			logger.debug ("Parent of the Selected Requirement in RPM will be - '" + parentOfRPMObject.getName () + "'");
			buildFlatReqList (sessionid, children1, parent, reqList);
		}

		//Building the Children
		if (isSynchRec)
		{
			//Children of a requirement are added as its siblings in RPM

			if (isInstanceOfImportedReq (rpmObject))
			{
				if (children != null)
				{
					for (int i = 0; i < children.length; i++)
					{

						reqList.add (children[i]);
					}
				}

			}
			else
			{
				rpmObject.setChildren (children);
			}
		}

		ScopeElement[] newChildren = new ScopeElement[reqList.size ()];
		reqList.toArray (newChildren);
		// Replaces whatever children were loaded on the parent, so only the new imports are part
		// of the save below.
		parentOfRPMObject.setChildren (newChildren);
		buildTree (parentOfRPMObject, parentOfIntgFolder);

		ScopeElementScope parentOfIntgFolderScope = createFullScope ();

		logger.debug ("Saving the object - " + rpmObject.getName ());
		parentOfIntgFolder =
			(ScopeFolder) rpmApiFacade.save (sessionid, parentOfIntgFolder, parentOfIntgFolderScope);

		return newChildren;
	}

	/**
	 * Builds ReqProSynchronizingObjects which contains the RPM and ReqPro objects of the element to be updated.
	 * Adds the updated RPM objects to the result list
	 *
	 * @param sessionid Unique session id
	 * @param rpmObject synchronized object of the selected node
	 * @param reqproObject RequisitePro object to the selected RPM node
	 * @param isRecursive Flag to retrieve the descendants of the selected RPM node
	 * @return Array of ReqproImportedObject before saving the updated RPM Objects
	 * @throws RPMException Application Exception
	 */
	private ReqproImportedObject[] buildUpdatedElementsWithSave (
		String sessionid,
		AggregateScope rpmObject,
		ReqproObject reqproObject,
		boolean isRecursive)
		throws RPMException
	{

		ReqproImportedObject[] importedObject = null;
		ArrayList childrenOfParentRPMObjectList = new ArrayList ();

		boolean isRequirement = false;
		if (isInstanceOfImportedReq (rpmObject))
		{
			isRequirement = true;
		}


		ReqproImportedObject rootImportedObject = buildSynchronizingObject (reqproObject, rpmObject);

		ScopeElement[] childrenOfParentRPMObject = (ScopeElement[]) null;

		AggregateScope parentOfRPMObject = (AggregateScope)rpmObject.getParent();

		//Transverse the ReqProSynchronizingObject
		if (isRecursive)
		{
			if (reqproObject != null)
			{
				reqproObject = reqProFacade.loadChildren (sessionid, reqproObject, true, true);
			}
			ReqproImportedObject[] childrenOfRootImportedObject = buildSynchronizingChildrenObjects (sessionid, reqproObject, rpmObject, true);

			// For a requirement, the status objects of its children are placed next to it at the
			// top level, because RPM keeps them as siblings. For folders they stay nested.
			if (isRequirement)
			{
				//Child requirements are siblings of the requirement in RPM

				if (childrenOfRootImportedObject != null && childrenOfRootImportedObject.length > 0)
				{
					importedObject = new ReqproImportedObject[childrenOfRootImportedObject.length + 1];
					System.arraycopy (childrenOfRootImportedObject, 0, importedObject, 1, childrenOfRootImportedObject.length);
				}
				else
				{
					importedObject = new ReqproImportedObject[1];
				}
			}
			else
			{
				importedObject = new ReqproImportedObject[1];
				rootImportedObject.setChildren (childrenOfRootImportedObject);
			}
		}
		else
		{
			importedObject = new ReqproImportedObject[1];
		}

		importedObject[0] = rootImportedObject;

		//Loop through the root ReqProImportedObjects
		for (int i = 0; i < importedObject.length; i++)
		{
			ScopeElement child = buildRPMObjectFromReqproImportedObjectWithOutNew (sessionid, importedObject[i], isRecursive);
			if (child != null)
			{
				childrenOfParentRPMObjectList.add (child);
			}
		}

		if (childrenOfParentRPMObjectList.size () > 0)
		{
			childrenOfParentRPMObject = new ScopeElement[childrenOfParentRPMObjectList.size ()];
			childrenOfParentRPMObjectList.toArray (childrenOfParentRPMObject);
		}

		// Saves through the parent only when some child changed (doUpdate) and at least one
		// element is left after skipping new imports. The flags are instance fields and are never
		// reset in this class.
		if (doUpdate && childrenOfParentRPMObject != null)
		{
			//Before saving checking whether the deleted element should be unmarked for delete or not
			if (transferredElementForDelete)
			{
				removeDeleteFlagOnElementWithTransferredChild (sessionid, childrenOfParentRPMObject, parentOfRPMObject);
			}
			parentOfRPMObject.setChildren (childrenOfParentRPMObject);
			ScopeElementScope parentScope = new ScopeElementScope ();
			ScopeElementScope childrenScope = new ScopeElementScope ();
			childrenScope.setReqProData (new RPMObjectScope ());
			childrenScope.setRtfAssignments (true);
			childrenScope.setChildren (childrenScope);
			parentScope.setChildren (childrenScope);
			logger.debug ("Updating the Object - '" + rpmObject.getName () + "'");
			parentOfRPMObject = (AggregateScope) rpmApiFacade.save (sessionid, parentOfRPMObject, parentScope);
		}
		else
		{
			logger.debug ("UPDATE: No Updating is Required");
		}

		return importedObject;

	}

	/**
	 * This will be called while doing updates.
	 * Before saving checks whether any children of the given parent element is not out of synchronziation
	 * and marked for delete which has beeen transferred to WBS.
	 * If so then it removes the delete flag
	 *
	 * @param sessioind Current Session Id
	 * @param children New RPM Objects which are modifed after executing the updates
	 * @param parent Parent of the objects "children"
	 * @return returns true if any of the children is found to be not out of synch and
	 * 		mark for delete and transferred to WBS else false.
	 *
	 * @throws RPMException Application Exception
	 */
	private boolean removeDeleteFlagOnElementWithTransferredChild (
		String sessioind,
		ScopeElement[] children,
		AggregateScope parent)
		throws RPMException
	{

		boolean isChildTransfered = false;
		String parentReqProId = null;

		if (children != null)
		{

			ScopeElementScope scope = new ScopeElementScope ();
			scope.setReqProData (new RPMObjectScope ());

			if (isInstanceOfImportedPack (parent))
			{
				if (((ReqProScopeFolder) parent).getReqProImportStatus () == null)
				{
					ReqProScopeFolder parentElement =
						(ReqProScopeFolder) rpmApiFacade.loadFromID (sessioind, parent, scope);
					parentReqProId = parentElement.getReqProImportStatus ().getReqProID ();
				}
				else
				{
					parentReqProId = ((ReqProScopeFolder) parent).getReqProImportStatus ().getReqProID ();
				}
			}
			else if (isInstanceOfIntgFolder (parent))
			{
				if (((ReqProIntegrationFolder) parent).getReqProConnection () == null)
				{
					ReqProIntegrationFolder parentElement =
						(ReqProIntegrationFolder) rpmApiFacade.loadFromID (sessioind, parent, scope);
					parentReqProId = parentElement.getReqProConnection ().getReqProID ();
				}
				else
				{
					parentReqProId = ((ReqProIntegrationFolder) parent).getReqProConnection ().getReqProID ();
				}
			}

			for (int i = 0; i < children.length; i++)
			{

				// A requirement is checked only when its recorded RequisitePro parent is this
				// folder. Its transferred child requirements (siblings in RPM) then keep it from
				// being deleted.
				if (isInstanceOfImportedReq (children[i]))
				{
					if ((((ReqProRequirement) children[i]).getReqProImportStatus ().getReqProParentID ().trim ())
						.equals (parentReqProId.trim()))
					{
						//Calling the algorithm to check for all the ancestors
						boolean returnValue = removeDeleteFlagOnReqWithTransferredChild (sessioind, (ReqProRequirement) children[i],
							children);
						if (!isChildTransfered)
						{
							isChildTransfered = returnValue;
						}

					}
				}
				else
				{
					// For non-requirement children the check recurses into their subtree. When
					// something below was transferred, the child's own delete flag is cleared.
					boolean returnValue = removeDeleteFlagOnElementWithTransferredChild (
						sessioind,
						((AggregateScope) children[i]).getChildren (),
						(AggregateScope) children[i]
					);

					if (returnValue)
					{
						children[i].setDeleted (new Boolean (false));
						isChildTransfered = true;
					}
					else
					{
						if (!isChildTransfered)
						{
							isChildTransfered = isTransferredToWBS (sessioind, (AggregateScope) children[i]);
						}
					}
				}

			}

		}

		return isChildTransfered;

	}

	/**
	 * This will be called while doing updates for requiments.
	 * Before saving checks whether any children requirments of the given parent requirement is not out of synchronziation
	 * and marked for delete which has beeen transferred to WBS.
	 * If so then it removes the delete flag
	 *
	 * @param sessionid Current Session Id
	 * @param element Parent requirment RPM Objects which are modifed after executing the updates
	 * @param children New RPM Objects which are modifed after executing the updates
	 * @return returns true if any of the children is found to be not out of synch and
	 * 		mark for delete and transferred to WBS else false.
	 *
	 * @throws RPMException Application Exception
	 */
	private boolean removeDeleteFlagOnReqWithTransferredChild (
		String sessionid,
		ReqProRequirement element,
		ScopeElement[] children)
		throws RPMException
	{

		boolean isChildTransfered = false;
		//This is the parent id of the new elements in the sync - out of sync or new import.
		String parentReqProId = element.getReqProImportStatus ().getReqProID ();

		if (children != null)
		{

			boolean returnValue = false;
			for (int i = 0; i < children.length; i++)
			{

				//Need to compare this with the parent and ensure it is the only parent not another parent req.
				if ( isInstanceOfImportedReq (children[i])
						&& parentReqProId.trim ().equals (
								((ReqProRequirement) children[i]).getReqProImportStatus ().getReqProParentID ().trim ())
						&& isParentOf (children[i], element))
				{

					if (!isChildTransfered)
					{
						isChildTransfered = isTransferredToWBS (sessionid, (AggregateScope) children[i]);
					}
					returnValue =
						removeDeleteFlagOnReqWithTransferredChild (sessionid, (ReqProRequirement) children[i], children);

					if (!isChildTransfered)
					{
						isChildTransfered = returnValue;
					}

				}

			}

		}

		// A transferred descendant anywhere below keeps this requirement: its delete flag is
		// cleared.
		if (isChildTransfered)
		{
			element.setDeleted (new Boolean (false));
		}

		return isChildTransfered;

	}

	/**
	 * Creates the ReqProObject for the given element type and element id
	 *
	 * @param reqproElementType The RequisitePro element Type
	 * @param reqproElementId The RequisitePro element Id
	 *
	 * @return The ReqProObject created for the given element type and id
	 * @throws RPMException Application Exception
	 */
	private ReqproObject buildReqProObject (String reqproElementType, String reqproElementId)
	   throws RPMException
		{

		ReqproObject reqproObject = null;

		//Creating the object to be loaded
		if (reqproElementType.equals ("PROJECT"))
		{
			reqproObject = new ReqproProject ();
			reqproObject.setGUID (reqproElementId);
		}
		else if (reqproElementType.equals ("PACKAGE"))
		{
			reqproObject = new ReqproPackage ();
			((ReqproPackage) reqproObject).setKey (new Integer (reqproElementId));
		}
		else if (reqproElementType.equals ("REQUIREMENT"))
		{
			reqproObject = new ReqproReq ();
			reqproObject.setGUID (reqproElementId);
		}
		else
		{
			throw new RPMException(ReqProIntg_ERRORS.INVALID_PARAMS_ELEMENT_TYPES);
		}

		return reqproObject;
	}

	/**
	 * Get the next Scope Element to be moved before
	 *
	 * @param sessionid Unique session id
	 * @param scopeElementToMove The ScopeElement whose next sibling is to be found in RPM
	 *
	 * @return Returns the next sibling of the scope element to be imported
	 * in RPM
	 * @throws RPMException Application Exception
	 */
	private ScopeElement getNextRPMSibling (String sessionid, ScopeElement scopeElementToMove)
		throws RPMException
	{

		ScopeElement nextRPMSibling = null;
		ReqproObject reqproObject = null;
		ReqproObject[] nextReqProSiblings = null;

		boolean found = false;

		boolean isRequirement = false;
		AggregateScope firstReq = null;

		if (isInstanceOfImportedPack (scopeElementToMove))
		{
			reqproObject = new ReqproPackage ();
			((ReqproPackage) reqproObject).setKey (Integer.parseInt (((ReqProScopeFolder) scopeElementToMove).getReqProImportStatus ().getReqProID ()));
			nextReqProSiblings = reqProFacade.loadNextSibling (sessionid, reqproObject, true, true);
		}
		else if (isInstanceOfImportedReq (scopeElementToMove))
		{
			reqproObject = new ReqproReq ();

			isRequirement = true;
			((ReqproReq) reqproObject).setGUID (decode(((ReqProRequirement) scopeElementToMove).getReqProImportStatus ().getReqProID ()));
			nextReqProSiblings = reqProFacade.loadNextSibling (sessionid, reqproObject, true, true);
		}
		String parentId = scopeElementToMove.getParent ().getID ();

		//Retrieving the XPath for each sibling to check whether it is present in RPM as well or not
		if (nextReqProSiblings != null && nextReqProSiblings.length > 0)
		{

			String siblingId = null;
			String siblingName = "";
			String siblingType = "";
			for (int i = 0; i < nextReqProSiblings.length && !found; i++)
			{
				boolean isSibblingRequirement = false;
				if (nextReqProSiblings[i] instanceof ReqproPackage)
				{
					siblingId = Integer.toString (((ReqproPackage) nextReqProSiblings[i]).getKey ());
				}
				else
				{
					if (nextReqProSiblings[i] instanceof ReqproReq)
					{
						siblingType = ((ReqproReq)nextReqProSiblings[i]).getReqPrefix ();
					}
					siblingId = encode(nextReqProSiblings[i].getGUID ());
				}

				siblingName = nextReqProSiblings[i].getName ();

				if (nextReqProSiblings[i] instanceof ReqproReq)
				{
					isSibblingRequirement = true;
				}

				String xPath = "/ReqProImportStatus [reqProId = '" + siblingId + "']";
				logger.debug ("getNextRPMSibling: XPATH : " + xPath);

				RPMObjectScope scope = new RPMObjectScope ();
				ScopeElementScope parentScope = new ScopeElementScope ();
				parentScope.setReqProData (new RPMObjectScope ());
				parentScope.setParent (new RPMObjectScope ());
				scope.setParent (parentScope);
				RPMObject[] siblings = rpmApiFacade.loadFromXpath (sessionid, xPath, scope);

				//Checking for rpm scope element with the same parent in rpm
				if (siblings != null && siblings.length > 0)
				{
					for (int j = 0; j < siblings.length && !found; j++)
					{
						AggregateScope rpmSibling = (AggregateScope) siblings[j].getParent ();

						// Only RPM copies under the same RPM parent as the moved element count;
						// copies elsewhere in the tree are ignored.
						if (parentId.equals (rpmSibling.getParent ().getID()))
						{
							if ( isSibblingRequirement )
							{
								// A copy qualifies when its name lacks the RequisitePro
								// requirement prefix, or when its tag matches. Among the
								// qualifying copies the highest version is used as the insertion
								// anchor.
								if (!(compareReqType(rpmSibling.getName(), siblingType))
										|| compareTags (rpmSibling.getName(), siblingName))
								{
									if ( nextRPMSibling == null)
									{
										nextRPMSibling = rpmSibling;
									}
									else
									{
										nextRPMSibling = getLatestRequirement
												((ReqProRequirement)nextRPMSibling, (ReqProRequirement)rpmSibling);
									}
								}
							}
							else
							{
								nextRPMSibling = rpmSibling;
							}
						}

					}
				}
				if (nextRPMSibling != null)
				{
					found = true;
				}
			}
		}

		//neseted structure like in reqpro - if no sibling in ReqPro check reqpro parent and if RPM Parent is another requirement check its next siblings
		if (!found && isRequirement)
		{
			// Nested requirements have no RequisitePro sibling at the deepest level. The search
			// then climbs to the parent requirement and takes its next sibling, as RPM stores them
			// flat.
			AggregateScope parent = getReqProParentFromRPM (sessionid, (AggregateScope) scopeElementToMove);
			if (isInstanceOfImportedReq (parent))
			{
				nextRPMSibling = getNextElement(sessionid, (ReqProRequirement) parent);
			}
			if (nextRPMSibling != null)
			{
				logger.debug ("getNextRPMSibling: Sibling Requirement Found - '" + nextRPMSibling.getName () + "'.");
				found = true;
			}
		}


		if (!found)
		{
			logger.debug ("getNextRPMSibling: There are no sibblings in ReqPro for the object - " + scopeElementToMove.getName ());
		}

		return nextRPMSibling;
	}

	/**
	 * Gets the Sibling of the Reqpro Requirement object
	 * @param sessionid Unique session id
	 * @param currentElement The currentElement whose next sibling is to be retrieved
	 * @return Returns the next sibling of the requirement
	 * @throws RPMException Application Exception
	 */
	private ScopeElement getNextElement (
		String sessionid,
		ReqProRequirement currentElement)
		throws RPMException
		{
		ScopeElement nextRPMSibling = null;
		ReqproReq reqproObject = null;
		ReqproObject[] nextReqProSiblings = null;

		boolean found = false;

		reqproObject = new ReqproReq ();

		reqproObject.setGUID (decode(currentElement.getReqProImportStatus ().getReqProID ()));
		nextReqProSiblings = reqProFacade.loadNextSibling (sessionid, reqproObject, true, true);
		String parentId = currentElement.getParent ().getID ();

		//Retrieving the XPath for each sibling to check whether it is present in RPM as well or not
		if (nextReqProSiblings != null && nextReqProSiblings.length > 0)
		{

			String siblingId = null;
			String siblingName = "";
			String siblingType = "";
			for (int i = 0; i < nextReqProSiblings.length && !found; i++)
			{
				// Only requirement siblings are expected here, since the current element is a
				// requirement; a package sibling would fail this cast.
				siblingType = ((ReqproReq)nextReqProSiblings[i]).getReqPrefix ();
				siblingId = encode(nextReqProSiblings[i].getGUID ());

				siblingName = nextReqProSiblings[i].getName ();
				String xPath = "/ReqProImportStatus [reqProId = '" + siblingId + "']";
				logger.debug ("getNextRPMSibling: XPATH : " + xPath);


				RPMObjectScope scope = new RPMObjectScope ();
				ScopeElementScope parentScope = new ScopeElementScope ();
				parentScope.setReqProData (new RPMObjectScope ());
				parentScope.setParent (new RPMObjectScope ());
				scope.setParent (parentScope);
				RPMObject[] siblings = rpmApiFacade.loadFromXpath (sessionid, xPath, scope);

				//Checking for rpm scope element with the same parent in rpm
				if (siblings != null && siblings.length > 0)
				{
					for (int j = 0; j < siblings.length && !found; j++)
					{
						AggregateScope rpmSibling = (AggregateScope) siblings[j].getParent ();

						if (parentId.equals (rpmSibling.getParent ().getID()))
						{
							if (!(compareReqType(rpmSibling.getName(), siblingType))
									|| compareTags (rpmSibling.getName(), siblingName))
							{
								if ( nextRPMSibling == null)
								{
									nextRPMSibling = rpmSibling;
								}
								else
								{
									nextRPMSibling = getLatestRequirement
											((ReqProRequirement)nextRPMSibling, (ReqProRequirement)rpmSibling);
								}
							}
						}
					}
				}

				if (nextRPMSibling != null)
				{
					found = true;
				}

			}
		}

		if (!found)
		{
			// No anchor among the siblings, so the search climbs one requirement level. The
			// recursion ends at the first non-requirement RPM parent and then returns null.
			AggregateScope parent = getReqProParentFromRPM (sessionid, currentElement);
			if (isInstanceOfImportedReq (parent))
			{
				nextRPMSibling = getNextElement(sessionid, (ReqProRequirement) parent);
			}
		}


		return nextRPMSibling;
	}

	/**
	 * Gets the Initial Version Requirement object
	 *
	 * @param rpmObjects
	 * @return Returns the initial version requirement
	 * @throws RPMException Application Exception
	 */
	private ReqProRequirement getInitialRequirement (RPMObject[] rpmObjects)
		throws RPMException
		{

		ReqProRequirement initialRequirement = null;
		for (int i = 0; i < rpmObjects.length; i++)
		{
			if (isInstanceOfImportedReq ((ScopeElement)rpmObjects[i]))
			{
				if (initialRequirement == null)
				{
					initialRequirement = (ReqProRequirement)rpmObjects[i];
				}
				else
				{
					initialRequirement = getInitialRequirement ((ReqProRequirement)rpmObjects[i], initialRequirement);
				}
			}

		}

		return initialRequirement;
	}

	/**
	 *
	 * @param req1
	 * @param req2
	 * @return Returns the initial requirement of the 2 requirements
	 * @throws RPMException Application Exception
	 */
	private ReqProRequirement getInitialRequirement (ReqProRequirement req1, ReqProRequirement req2)
		throws RPMException
		{
		ReqProRequirement initialRequirement = null;
		double version1 = Double.parseDouble(req1.getReqProImportStatus ().getReqProVersion ());
		double version2 = Double.parseDouble(req2.getReqProImportStatus ().getReqProVersion ());
		// Ties go to req2.
		if (version1 < version2)
		{
			initialRequirement = req1;
		}
		else
		{
			initialRequirement = req2;
		}
		return initialRequirement;

	}

	/**
	 * Gets the latest version of Requirement object
	 *
	 * @param rpmObjects Array of all the details of requirement objects from the database
	 * @return Returns the latest version requirement
	 * @throws RPMException Application Exception
	 */
	private ReqProRequirement getLatestRequirement (RPMObject[] rpmObjects)
		throws RPMException
		{

		ReqProRequirement latestRequirement = null;
		for (int i = 0; i < rpmObjects.length; i++)
		{
			if (isInstanceOfImportedReq ((ScopeElement)rpmObjects[i]))
			{
				if (latestRequirement == null)
				{
					latestRequirement = (ReqProRequirement)rpmObjects[i];
				}
				else
				{
					latestRequirement = getLatestRequirement ((ReqProRequirement)rpmObjects[i], latestRequirement);
				}
			}

		}
		return latestRequirement;
	}

	/**
	 *
	 * @param req1
	 * @param req2
	 * @return Returns the latest requirement of the 2 requirements
	 * @throws RPMException Application Exception
	 */
	private ReqProRequirement getLatestRequirement (ReqProRequirement req1, ReqProRequirement req2)
		throws RPMException
		{
		ReqProRequirement latestRequirement = null;
		double version1 = Double.parseDouble(req1.getReqProImportStatus ().getReqProVersion ());
		double version2 = Double.parseDouble(req2.getReqProImportStatus ().getReqProVersion ());
		// Ties go to req2, so with equal versions the element already held in latestParent or
		// latestReq wins over the new candidate.
		if (version1 > version2)
		{
			latestRequirement = req1;
		}
		else
		{
			latestRequirement = req2;
		}
		return latestRequirement;

	}


	/**
	 * Check whether this requirement is a parent of the other req or not
	 *
	 * @param sessionid Unique Session Id
	 * @param parentReqId the id of the parent requirement
	 * @param childReqId the id of the requirement whose parent is to be tested against this
	 * @return true if this requirement is parent of the other requirement else false
	 * @throws RPMException Application Exception
	 */
	private boolean isReqProParent (String sessionid, String parentReqId, String childReqId)
		throws RPMException
		{

		boolean isParent = false;
		String parentReqProReqId = null;

		ReqProRequirement parentReq = new ReqProRequirement ();
		parentReq.setID (parentReqId);
		ReqProRequirement childReq = new ReqProRequirement ();
		childReq.setID (childReqId);

		ScopeElementScope scope = new ScopeElementScope ();
		scope.setReqProData (new RPMObjectScope ());

		parentReq = (ReqProRequirement) rpmApiFacade.loadFromID (sessionid, parentReq, scope);
		childReq = (ReqProRequirement) rpmApiFacade.loadFromID (sessionid, childReq, scope);

		parentReqProReqId = parentReq.getReqProImportStatus ().getReqProID ();

		// Compares the stored RequisitePro IDs with surrounding whitespace removed. The hierarchy
		// check uses only RequisitePro data, not RPM tags.
		if (parentReqProReqId.trim ()
			.equals (childReq.getReqProImportStatus ().getReqProParentID ().trim ()))
		{
			isParent = true;
		}

		return isParent;
	}

	/**
	 * @param sessionid Unique Session Id
	 * @param children Children nodes of the parent RPM Scope Element which is going to get the imports
	 * @param parent ReqPro Element whose ancestor is not present in RPM
	 * @param reqList Flat list of Objects to be imported to RPM
	 * @throws RPMException
	 */
	private void buildFlatReqList (String sessionid, ScopeElement[] children, ReqproObject parent, ArrayList reqList)
		throws RPMException
	{

		// Walks up the RequisitePro parents until it reaches a package or project, or a
		// requirement already present among children. Each missing requirement is built and
		// inserted at index 0, so the list ends in top-down order.
		boolean flag = true;

		//Transverse the way up until the parent is found then only return.
		while (flag)
		{
			// A null parent before any package or project is reached means the chain is broken,
			// which is treated as an internal error.
			if (parent == null)
			{
				logError ("buildFlatReqList :- Reqpro Parent is NULL so not able to build the Flat Requirement List", null);
				throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
			}
			else if ((parent instanceof ReqproPackage) || (parent instanceof ReqproProject))
			{
				flag = false;
			}
			else
			{

				if (requirementExists (children, (ReqproReq) parent))
				{
					//Object Found
					flag = false;
				}
				else
				{
					//Object not found in RPM
					logger.debug ("Parent - '" + parent.getName () + "' of the Requirement is not found");
					ScopeElement rpmParent = buildRPMObject (sessionid, parent);

					//We have to insert the ancestor to the top in the list so
					//that we get them iun the order in which they should be added in the
					//RPM. Since going from the selected requiremnt to its
					//top level ancestor we would otherwise enter them in the inverted order
					reqList.add (0, rpmParent);

				}
				// Depends on the RequisitePro parents having been loaded earlier (runImport loads
				// them recursively). An unloaded parent shows up as null and throws on the next
				// pass.
				parent = parent.getParent ();
			}

		}

	}

	/**
	 * Creates entire scope
	 *
	 * @return scope
	 */
	private ScopeElementScope createFullScope ()
	{

		ScopeElementScope parentScope = new ScopeElementScope ();
		ScopeElementScope reqproScope = new ScopeElementScope ();
		reqproScope.setReqProData (new RPMObjectScope ());
		reqproScope.setRtfAssignments (true);
		// Self-referencing children scope: saving or loading with this scope covers the whole
		// subtree.
		reqproScope.setChildren (reqproScope);
		parentScope.setChildren (reqproScope);

		return parentScope;
	}

	/**
	 * @param children Children nodes of the parent RPM Scope Element which is going to get the imports
	 * @param element Requirement whose presence is to be checked in RPM
	 * @return TRUE if the Reqpor Requirmenet is found in RPM else FALSE
	 * @throws RPMException Application Exception
	 */
	private boolean requirementExists (
		ScopeElement[] children,
		ReqproReq element)
		throws RPMException
	{

		boolean found = false;

		if (children == null || children.length == 0)
		{
			//no children
		}
		else
		{
			//Check the GUID of each RPM lment with the Reqpro element gien
			for (int i = 0; i < children.length && !found; i++)
			{
				if ( element instanceof ReqproReq
						&& isInstanceOfImportedReq (children[i])
						&& encode(element.getGUID ()).equals (
							((ReqProRequirement) children[i]).getReqProImportStatus ().getReqProID())
						&& (!(compareReqType(children[i].getName(), element.getReqPrefix ()))
							|| compareTags (element.getName(), children[i].getName())) )
				{
					logger.debug ("Element " + element.getName () + " is found");
					found = true;
				}
			}
		}

		return found;
	}

	/**
	 * Links the given object and its ancestors as a single chain under the given folder
	 */
	private void buildTree (AggregateScope object, ScopeFolder parentOfIntgFolder)
		throws RPMException
	{

		// Recursion climbs object's parent chain until it reaches the integration folder's parent,
		// then links each level as the only child of the level above. The result is a
		// single-branch tree from parentOfIntgFolder down to object, so the later save walks only
		// this path. Every ancestor in the chain must have a non-null parent, or
		// getParent().getID() throws.
		if (parentOfIntgFolder.getID ().equals (object.getParent ().getID ()))
		{
			parentOfIntgFolder.setChildren (new ScopeElement[] { object });
		}
		else
		{
			buildTree ((AggregateScope) object.getParent (), parentOfIntgFolder);
			AggregateScope parentOfObject = (AggregateScope) (parentOfIntgFolder.getChildren ())[0];
			// After the recursive call the branch is a chain of single children, so following
			// index 0 reaches the deepest node, where object is attached.
			while (parentOfObject.getChildren () != null)
			{
				parentOfObject = (AggregateScope) (parentOfObject.getChildren ())[0];
			}
			parentOfObject.setChildren (new ScopeElement[] { object });
		}

	}

	/**
	 * RPM Web Services stores the GUID as the hexadecimal value of the RequisitePro GUID
	 * leaving out dashes and braces
	 * @param id The ID to be encoded
	 * @return Returns the encoded ID, as discussed above
	 */
	private String encode (String id)
	{

		// Strips the first and last character (the braces) and joins the dash-separated groups, so
		// "{12345678-9ABC-DEF0-1234-56789ABCDEF0}" becomes "123456789ABCDEF0123456789ABCDEF0". The
		// input must be at least two characters long, or substring throws.
		id = id.substring (1, id.length () - 1);
		StringTokenizer tokenizer = new StringTokenizer (id, "-");
		String encodedId = "";
		while (tokenizer.hasMoreTokens ())
		{
			encodedId += tokenizer.nextToken ();
		}
		return encodedId;

	}

	/**
	 * RPM Web Services stores the GUID as the hexadecimal value of the RequisitePro GUID
	 * leaving out dashes and braces, here it decodes the same performing the opposite
	 * @param encodedId The ID to be decoded
	 * @return Returns the decoded ID, as discussed above
	 */
	private String decode (String encodedId)
	{

		// Inverse of encode: re-inserts the 8-4-4-4-12 dash grouping and the braces. The input
		// must be at least 32 characters long, or substring throws; any characters past 32 are
		// dropped.
		String id = "{";
		id += encodedId.substring (0, 8);
		id += '-';
		id += encodedId.substring (8, 12);
		id += '-';
		id += encodedId.substring (12, 16);
		id += '-';
		id += encodedId.substring (16, 20);
		id += '-';
		id += encodedId.substring (20, 32);
		id += "}";

		return id;

	}

	/**
	 * @param sessionid Unique session id
	 * @param reqproObject The ReqPro Element for which respective RPM Element is to be created
	 * @return AggregateScope The built RPM Element
	 * @throws RPMException Application Exception
	 */
	private AggregateScope buildRPMObject (String sessionid, ReqproObject reqproObject)
		throws RPMException
	{

		RPMObject object = null;
		if (reqproObject instanceof ReqproProject)
		{
			object = buildIntegrationFolder (sessionid, (ReqproProject) reqproObject);
		}
		else if (reqproObject instanceof ReqproPackage)
		{
			object = buildReqProScopeFolder (sessionid, (ReqproPackage) reqproObject);
		}
		else if (reqproObject instanceof ReqproReq)
		{
			object = buildReqProRequirement (sessionid, (ReqproReq) reqproObject);
		}
		return (AggregateScope) object;
	}

	/**
	 * @param sessionid Unique session id
	 * @param reqproObject ReqPro Project
	 * @return ReqProIntegrationFolder RPM Intergration Folder Object for the selectd RequisitePro Project
	 * @throws RPMException Application Exception
	 */
	private ReqProIntegrationFolder buildIntegrationFolder (String sessionid, ReqproProject reqproObject)
	   throws RPMException
	{

		ReqProIntegrationFolder rpmObject = new ReqProIntegrationFolder ();
		rpmObject.setName (getValidName(reqproObject.getName()));
		//RPM Integration Folder has only one ReqProConnection, which stores the reference to the RequisitePro
		//Project
		ReqProConnection reqproConnection = new ReqProConnection ();
		// The connection stores the encoded GUID plus the session's URL, user and password.
		// isReqProProjectImported later matches on URL, path and encoded GUID.
		reqproConnection.setReqProID (encode(reqproObject.getGUID ()));
		reqproConnection.setReqProServerURL (session.getReqproURL (sessionid));
		reqproConnection.setReqProProjectPath (reqproObject.getProjPath ());
		reqproConnection.setReqProLogon (session.getReqproUsername (sessionid));
		reqproConnection.setReqProPassword (session.getReqproPassword (sessionid));
		rpmObject.setReqProConnection (reqproConnection);

		return rpmObject;

	}

	/**
	 * @param sessionid Unique session id
	 * @param reqproObject Reqpro Package
	 * @return ReqProScopeFolder RPM ReqProScopeFolder Object for the selectd RequisitePro Package
	 * @throws RPMException Application Exception
	 */
	private ReqProScopeFolder buildReqProScopeFolder (String sessionid, ReqproPackage reqproObject)
	   throws RPMException
	{

		ReqProScopeFolder rpmObject = new ReqProScopeFolder ();
		rpmObject.setName (getValidName(reqproObject.getName()));
		ReqProImportStatus reqproImportStatus = new ReqProImportStatus ();
		reqproImportStatus.setReqProID (Integer.toString (reqproObject.getKey ()));
		ReqproObject parent = reqProFacade.loadParent (sessionid, reqproObject, true, false);
		if (parent instanceof ReqproPackage)
		{
			reqproImportStatus.setReqProParentID (Integer.toString (((ReqproPackage) parent).getKey ()));
		}
		else
		{
			reqproImportStatus.setReqProParentID (encode(parent.getGUID ()));
		}
		// Each newly built element is stamped with the current time as its last import.
		Calendar importedDateTime = Calendar.getInstance ();
		reqproImportStatus.setReqProLastImportedDateTime (importedDateTime);
		rpmObject.setReqProImportStatus (reqproImportStatus);
		return rpmObject;
	}

	/**
	 * @param sessionid Unique session id
	 * @param reqproObject Reqpro Requirement
	 * @return ReqProRequirement Built RPM requirement
	 * @throws RPMException Application Exception
	 */
	private ReqProRequirement buildReqProRequirement (String sessionid, ReqproReq reqproObject)
		throws RPMException
	{

		ReqProRequirement rpmObject = new ReqProRequirement ();
		rpmObject.setName (getValidName(reqproObject.getName ()));
		ReqProImportStatus reqProImportStatus = new ReqProImportStatus ();
		reqProImportStatus.setReqProID (encode(reqproObject.getGUID ()));
		reqProImportStatus.setReqProVersion (reqproObject.getLatestVersionNum ().trim());
		ReqproObject parent = reqProFacade.loadParent (sessionid, reqproObject, true, false);
		if (parent instanceof ReqproPackage)
		{
			reqProImportStatus.setReqProParentID (Integer.toString (((ReqproPackage) parent).getKey ()));
		}
		else
		{
			reqProImportStatus.setReqProParentID (encode(parent.getGUID ()));
		}
		Calendar importedDateTime = Calendar.getInstance ();
		reqProImportStatus.setReqProLastImportedDateTime (importedDateTime);
		rpmObject.setReqProImportStatus (reqProImportStatus);

		// The RTF data field is looked up by the name "1", and the requirement text is stored in
		// that field; the first match is used.
		String rtfXpath = "/RequirementRTF [name='" + 1 + "']";

		logger.debug ("Build ReqPro ScopeFolder: Rtf Xpath is " + rtfXpath);

		DatafieldRTF rtf = (DatafieldRTF)rpmApiFacade.loadFromXpath (sessionid, rtfXpath, null)[0];

		RtfAssignment[] rtfs = new RtfAssignment[1];
		rtfs[0] = new RtfAssignment ();
		rtfs[0].setValue (reqproObject.getReqText ());
		rtfs[0].setRtf (rtf);

		rpmObject.setRtfAssignments (rtfs);

		return rpmObject;

	}

	/**
	 * @param nameValue
	 * @return returns a valid name which is under the max limit.
	 * @throws RPMException Application Exception
	 */
	private String getValidName(String nameValue) throws RPMException
	{
		String retValue = nameValue;
		String utf8FieldValue = null;

		try
		{
			//name is a String...
			utf8FieldValue = StringUtil.convertUnicodeToUtf8 (retValue);
			// Names are limited to 255 characters after conversion to UTF-8.
			if ( exceedsMaxLength(utf8FieldValue, 255) )
			{
				retValue = nameValue.substring(0, Math.min(255, nameValue.length()));

				utf8FieldValue = StringUtil.convertUnicodeToUtf8 (retValue);
				if ( exceedsMaxLength(utf8FieldValue, 255) )
				{
					utf8FieldValue = utf8FieldValue.substring(0,255);
					retValue = new String( utf8FieldValue.getBytes() , "UTF-8");
				}
			}
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RPMException(500051);
		}
		return retValue;
	}


	/**
	 * @param s
	 * @param max
	 * @return
	 * @throws RPMException
	 */
	private boolean exceedsMaxLength (String s, int max) throws RPMException
	{
		boolean returnValue = false;
		if ( s != null )
		{
		 returnValue = s.length() > max;
		}
		return returnValue;
	}

	/**
	 * Builds the Parents and their descendants of the RPM Elemnt for the given ReqPro element.
	 *
	 * @param sessionid Unique session id
	 * @param reqproObject A requirement from RequisitePro
	 * @param parentOfIntgFolder The parent of the given RPM Integration Folder
	 * @return a list with 4 elements - firstly a Boolean flag indicating whether the parent of the
	 * 					selected RPM element is present in RPM or not
	 * 					secondly the parent of the selected RPM element
	 * 					thirdly a Boolean flag to denotoe whether there is an object to be moved or not
	 * 					4th element will be available only if there is an object to be moved i.e if 3rd element
	 * 						is true.
	 * @throws RPMException Application Exception
	 */
	private ArrayList buildParentObjects (String sessionid, ReqproObject reqproObject, AggregateScope parentOfIntgFolder)
		throws RPMException
	{

		// The recursion ends at the RequisitePro element without a parent (the project). The
		// integration folder's parent is returned there as the found, already existing level.
		ReqproObject parentOfReqproObject = reqproObject.getParent ();
		ArrayList returnList = new ArrayList (4);
		boolean parentFound = false;

		if (parentOfReqproObject != null)
		{

			//Recursing the way up until the REQPRO integration folder element reached
			ArrayList list = buildParentObjects (sessionid, parentOfReqproObject, parentOfIntgFolder);
			Boolean check = (Boolean) list.get (0);
			AggregateScope parent_parentOfRPMObject = (AggregateScope) list.get (1);
			Boolean objectToBeMovedFound = (Boolean) list.get (2);

			// check is true when the level above exists in RPM, or was just built as a container.
			// Only then can this level be looked up among that parent's RPM children.
			if (check)
			{
				//Parent is present. Find out the parent in RPM
				ScopeElement[] children = parent_parentOfRPMObject.getChildren ();

				if ( (children == null) || (children.length == 0) )
				{
					//No children for parent of this requirement in RPM
				}
				else
				{

					//Check for the parent of the given requirement in the children
					for (int i = 0; i < children.length && !parentFound; i++)
					{

						// A requirement parent is located by its encoded GUID alone. Its RPM
						// parent is returned as slot 1, because child requirements sit as siblings
						// of their parent requirement in RPM, not under it.
						if ( parentOfReqproObject instanceof ReqproReq
								&& isInstanceOfImportedReq (children[i]))
						{

							if (encode(parentOfReqproObject.getGUID ()).equals (
									((ReqProRequirement) children[i]).getReqProImportStatus ().getReqProID ()) )
							{
								logger.debug ("Parent " + parent_parentOfRPMObject.getName () + " of the requirement " +
									reqproObject.getName () + " is found");
								returnList.add (0, new Boolean (true));
								returnList.add (1, parent_parentOfRPMObject);
								returnList.add (2, new Boolean (false));
								returnList.add (3, null);
								parentFound = true;
							}

						}
						else if (parentOfReqproObject instanceof ReqproProject
									&& isInstanceOfIntgFolder (children[i]))
						{

							if ( ( encode(parentOfReqproObject.getGUID ()).equals (
										((ReqProIntegrationFolder) children[i]).getReqProConnection ().getReqProID ()))
									&& ( (session.getReqproURL (sessionid)).equals (
											((ReqProIntegrationFolder) children[i]).getReqProConnection ().getReqProServerURL ()) )
									&& ( (((ReqproProject) parentOfReqproObject).getProjPath ()).equals (
											((ReqProIntegrationFolder) children[i]).getReqProConnection ().getReqProProjectPath ())))
							{
								// The matched child becomes the new branch head. The children of
								// the level above are cleared, so the later save writes only this
								// branch and not every sibling loaded earlier.
								parent_parentOfRPMObject.setChildren (null);
								children[i].setParent (parent_parentOfRPMObject);
								logger.debug ("Parent, RequisitePro Integration Folder, " + children[i].getName () + " of " + reqproObject.getName () +
								" is found");
								returnList.add (0, new Boolean (true));
								returnList.add (1, children[i]);
								returnList.add (2, new Boolean (false));
								returnList.add (3, null);
								parentFound = true;
							}

						}
						else if ( ( parentOfReqproObject instanceof ReqproPackage)
								&& isInstanceOfImportedPack (children[i]) )
						{
							if ( Integer.toString (((ReqproPackage) parentOfReqproObject).getKey ()).equals (
								((ReqProScopeFolder) children[i]).getReqProImportStatus ().getReqProID ()) )
							{
								parent_parentOfRPMObject.setChildren (null);
								children[i].setParent (parent_parentOfRPMObject);
								logger.debug ("Parent, Reqpro Scope Folder, " + children[i].getName () + " of " + reqproObject.getName () +
								" is found");
								returnList.add (0, new Boolean (true));
								returnList.add (1, children[i]);
								returnList.add (2, new Boolean (false));
								returnList.add (3, null);
								parentFound = true;
							}
						}

					}

				}
			}

			if (!parentFound)
			{

				logger.debug (" Parent of " + reqproObject.getName () + " has not found");

				AggregateScope parentOfRPMObject = null;
				//Building the parent of the requirement if not found
				if (parentOfReqproObject instanceof ReqproReq)
				{
					parentOfRPMObject = buildRPMObject (sessionid, parentOfReqproObject);
					parentOfRPMObject.setParent (parent_parentOfRPMObject);
					returnList.add (0, new Boolean (false));
					returnList.add (1, parent_parentOfRPMObject);
				}
				else
				{
					//Returen the newly created element also for comparison
					parentOfRPMObject = buildRPMObject (sessionid, parentOfReqproObject);
					parentOfRPMObject.setParent (parent_parentOfRPMObject);
					parent_parentOfRPMObject.setChildren (null);
					returnList.add (0, new Boolean (true));
					returnList.add (1, parentOfRPMObject);
				}

				// Slot 3 keeps the topmost newly built element across recursion levels. runImport
				// moves that element into position, because everything below it was created
				// together in one save.
				if (objectToBeMovedFound)
				{
					returnList.add (2, objectToBeMovedFound);
					returnList.add (3, list.get (3));
				}
				else
				{
					// This appends at index 2, so the list ends with four entries, the same as the
					// indexed adds on the other paths.
					returnList.add (new Boolean (true));
					//Return the new parent object
					returnList.add (3, parentOfRPMObject);
				}

			}

		}
		else
		{
			returnList.add (0, new Boolean (true));
			returnList.add (1, parentOfIntgFolder);
			returnList.add (2, new Boolean (false));
			returnList.add (3, null);
		}

		return returnList;

	}

	/**
	 * Build the "descendants" or "children" of the given selected object.
	 *
	 * @param sessionid Unique session id
	 * @param reqproObject A requirement from RequisitePro whose "children" are to be built
	 *
	 * @return The children of the given REQPRO object
	 * @throws RPMException Application Exception
	 */
	private AggregateScope[] buildChildrenObjects (String sessionid, ReqproObject reqproObject)
		throws RPMException
	{


		ReqproPackage[] packages = (ReqproPackage[]) null;
		ReqproReq[] requirements = reqproObject.getRequirements ();
		ArrayList childrenList = new ArrayList ();

		if (reqproObject instanceof ReqproProject)
		{
			packages = ((ReqproProject) reqproObject).getPackages ();
		}
		else if (reqproObject instanceof ReqproPackage)
		{
			packages = ((ReqproPackage) reqproObject).getPackages ();
		}

		//Packages
		if (packages != null)
		{
			for (int i = 0; i < packages.length; i++)
			{
				AggregateScope rpmPackage = buildRPMObject (sessionid, packages[i]);
				logger.debug ("Building the descendats of the RequisitePro Scope Folder - " + rpmPackage.getName ());
				rpmPackage.setChildren (buildChildrenObjects (sessionid, packages[i]));
				childrenList.add (rpmPackage);
			}
		}

		//Requirements
		if (requirements != null)
		{
			for (int i = 0; i < requirements.length; i++)
			{
				AggregateScope rpmReq = buildRPMObject (sessionid, requirements[i]);
				childrenList.add (rpmReq);
				logger.debug ("Building the descendants of the RequisitePro Requirement - " + rpmReq.getName ());
				AggregateScope[] rpmReqChildren = buildChildrenObjects (sessionid, requirements[i]);
				if (rpmReqChildren != null)
				{
					for (int j = 0; j < rpmReqChildren.length; j++)
					{
						childrenList.add (rpmReqChildren[j]);
					}
				}
			}
		}

		AggregateScope[] children = (AggregateScope[]) null;

		if (childrenList.size () > 0)
		{
			children = new AggregateScope[childrenList.size ()];
			children = (AggregateScope[]) childrenList.toArray (children);
		}

		return children;

	}

	/**
	 * Builds the Synchronizing Object which contains the ReqPro object and RPM object
	 *
	 * @param reqproObject RequisitePro object
	 * @param rpmObject RPM Scope Element
	 *
	 * @return Returns a ReqproImportedObject containing the values of reqproObject and rpmObject
	 * @throws RPMException Application Exception
	 */
	private ReqproImportedObject buildSynchronizingObject (ReqproObject reqproObject, AggregateScope rpmObject)
		throws RPMException
	{

		//ReqproImportedObject
		ReqproImportedObject importedObject = null;

		// Status codes built here: 3 means the RPM element has no RequisitePro counterpart
		// (deleted), 4 means the RequisitePro element has no RPM counterpart (new import), and 1
		// or 2 come from compare for matched requirements. Matched projects and packages get 0.
		// When both arguments are null, null is returned.
		if (reqproObject == null && rpmObject != null)
		{
			importedObject = new ReqproImportedObject ();
			importedObject.setReqproObj (null);
			importedObject.setRpmObject (rpmObject);
			logger.debug ("Synchronization Status for this object - '" + rpmObject.getName () + "' is 'DELETED'");
			importedObject.setSynchStatus (3);
		}
		else if (rpmObject == null && reqproObject != null)
		{
			importedObject = new ReqproImportedObject ();
			importedObject.setReqproObj (reqproObject);
			importedObject.setRpmObject (null);
			logger.debug ("Synchronization Status for this object - '" + reqproObject.getName () + "' is 'NEW IMPORT'");
			importedObject.setSynchStatus (4);
		}
		else if (rpmObject != null && reqproObject != null)
		{
			importedObject = new ReqproImportedObject ();
			importedObject.setReqproObj (reqproObject);
			importedObject.setRpmObject (rpmObject);
			if (reqproObject instanceof ReqproReq)
			{
				int synchStatus = compare ((ReqproReq) reqproObject, rpmObject);
				if (synchStatus == 2)
				{
					logger.debug ("Synchronization Status for this requirement - '" + rpmObject.getName () +
						"' is 'OUT OF SYNCHRONIZATION'");
				}
				if (synchStatus == 1)
				{
					logger.debug ("Synchronization Status for this requirement - '" + rpmObject.getName () +
						"' is 'SYNCHRONIZED'");
				}
				importedObject.setSynchStatus (synchStatus);
			}
			else
			{
				importedObject.setSynchStatus (0);
			}
		}

		return importedObject;

	}

	/**
	 * Creates new ReqProScopeFolder for new import of ReqPro Package and builds the
	 * corresponding ReqProScopeFolders corresponding to already ReqproPackages
	 *
	 * @param sessionid Unique session id
	 * @param synchronizingObjectsList List of synchronizing objects whose requirement objects
	 * 			have to be added to this list
	 * @param packagesList ArrayList made up of all the children packages of the selectd REQPRO Element
	 * @param reqproScopeFoldersList ArrayList made up of all the children requirements
	 * 			of the selected RPM Element corresponding to the ReqPro Element.
	 * @param isRecursive
	 * @throws RPMException Application Exception
	 */
	private void buildRPMPackagesList (String sessionid, ArrayList synchronizingObjectsList, ArrayList packagesList,
		ArrayList reqproScopeFoldersList, boolean isRecursive)
		throws RPMException
	{

		Iterator packIterator = packagesList.iterator ();

		while (packIterator.hasNext ())
		{


			//Locating package in both lists
			ReqproImportedObject object = null;
			ReqproPackage pack = (ReqproPackage) packIterator.next ();

			Iterator reqproScopeFoldersIterator = reqproScopeFoldersList.iterator ();
			boolean found = false;
			ReqProScopeFolder element = null;
			while (reqproScopeFoldersIterator.hasNext () && !found)
			{

				element = (ReqProScopeFolder) reqproScopeFoldersIterator.next ();

				if ( (element.getReqProImportStatus ().getReqProID ()).equals
					(Integer.toString (pack.getKey ())) )
				{

					// Matched packages are removed from both lists. Whatever is left on the RPM
					// side after this loop is reported as deleted.
					object = buildSynchronizingObject (pack, element);
					if (isRecursive)
					{
						object.setChildren (buildSynchronizingChildrenObjects (sessionid, pack, element, true));
					}
					else
					{
						object.setChildren (null);
					}
					packIterator.remove ();
					reqproScopeFoldersIterator.remove ();
					found = true;

				}

			}

			// Unmatched packages become new imports only while importWhileUpdateNow is true, and
			// they are dropped from the list either way.
			if (!found)
			{
				//Import of a new ReqprScopeFolder from ReqProPackage
				//only if importing while updating
				if (importWhileUpdateNow)
				{

					object = buildSynchronizingObject (pack, null);
					if (isRecursive)
					{
						object.setChildren (buildSynchronizingChildrenObjects (sessionid, pack, null, true));
					}
					else
					{
						object.setChildren (null);
					}
				}
				packIterator.remove ();
			}

			if (object != null)
			{
				boolean returnValue = synchronizingObjectsList.add (object);
				if (!returnValue)
				{
					logError ("buildRPMPackagesList :- Unable to add the package - '" + pack.getName () +"' to the List", null);
					throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
				}
			}

		}

		//Removing all other ReqproScopeFolders only from the RPM Tree
		Iterator reqproScopeFoldersIterator = reqproScopeFoldersList.iterator ();
		ReqProScopeFolder element = null;
		while (reqproScopeFoldersIterator.hasNext ())
		{
			//Creating Indiviaul Object for each for denoting deleted
			ReqproImportedObject object = null;
			element = (ReqProScopeFolder) reqproScopeFoldersIterator.next ();


			object = buildSynchronizingObject (null, element);

			if (isRecursive)
			{
				object.setChildren (buildSynchronizingChildrenObjects (sessionid, null, element, true));
			}
			else
			{
				object.setChildren (null);
			}

			//Handling the failure case as well
				if (object != null)
				{
					boolean returnValue2 = synchronizingObjectsList.add (object);
					if (!returnValue2)
					{
						logError ("buildRPMPackagesList :- Unable to add the package -'" + element.getName () +"' to the List", null);
						throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
					}
				}

			reqproScopeFoldersIterator.remove ();

		}

	}

	/**
	 * Builds synchronized children i.e. ReqproImportedObject which contains the RPM and ReqPro objects of the element to be imported.
	 *
	 * @param sessionid Unique Session Id
	 * @param reqproObject RequisitePro object whose children are to be synchronized
	 * @param rpmObject RPM Scope Element whose children along with rpmObject are to be synchronized
	 * @param isRecursive Flag to get the childre nrecursively of the reqpro object
	 * @return The children of the given REQPRO object and of the RPM_Object created while doing import
	 *         if Children not found
	 * @throws RPMException Application Exception
	 */
	private ReqproImportedObject[] buildSynchronizingChildrenObjects (
		String sessionid, ReqproObject reqproObject, AggregateScope rpmObject, boolean isRecursive)
		throws RPMException
	{

		ReqproReq[] requirements = (ReqproReq[]) null;
		ReqproPackage[] packages = (ReqproPackage[]) null;
		ScopeElement[] children = (ScopeElement[]) null;

		AggregateScope parentRPMObject = null;

		ArrayList synchronizingObjectsList = new ArrayList ();
		ArrayList synchronizingReqsList = new ArrayList ();

		ArrayList packagesList = new ArrayList ();
		ArrayList reqproScopeFoldersList = new ArrayList ();

		ArrayList reqproRequirementsList = new ArrayList ();
		ArrayList rpmRequirementsList = new ArrayList ();

		boolean isRequirementSelected = false;

		if (reqproObject == null && rpmObject == null)
		{
			logError ("buildSynchronizingChildrenObjects :- Both rpmObject and reqproObject are null", null);
			throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
		}

		//Retrieving the List<Requirements> and List<Packages> from ReqPro
		if (reqproObject != null)
		{

			if (reqproObject instanceof ReqproReq)
			{
				isRequirementSelected = true;
			}
			requirements = reqproObject.getRequirements ();
			if (requirements != null)
			{
				for (int i = 0; i < requirements.length; i++)
				{
					reqproRequirementsList.add (requirements[i]);
				}
			}

			if (reqproObject instanceof ReqproProject)
			{
				packages = ((ReqproProject) reqproObject).getPackages ();
			}
			else if (reqproObject instanceof ReqproPackage)
			{
				packages = ((ReqproPackage) reqproObject).getPackages ();
			}

			if (packages != null)
			{
				for (int i = 0; i < packages.length; i++)
				{
					packagesList.add (packages[i]);
				}
			}

		}

		//Retrieving the List<ReqProRequirements> and List<ReqProScopeFolders> from RPM
		if (rpmObject != null)
		{
			// In RPM, a requirement's child requirements are stored as its siblings under the same
			// parent. The parent's children are therefore the candidates, and they are filtered
			// later by ReqPro parent ID and tag prefix.
			if (isInstanceOfImportedReq (rpmObject))
			{

				isRequirementSelected = true;

				//Checking whether the parent object is loaded or not
				if ( rpmObject.getParent () == null ||
						 ((AggregateScope) rpmObject.getParent ()).getChildren () == null )
				{

					ScopeElementScope scope = new ScopeElementScope ();
					scope.setReqProData (new RPMObjectScope ());
					scope.setRtfAssignments (true);
					ScopeElementScope parentScope = new ScopeElementScope ();
					parentScope.setRtfAssignments (true);
					parentScope.setReqProData (new RPMObjectScope ());
					ScopeElementScope childrenScope = new ScopeElementScope ();
					childrenScope.setRtfAssignments (true);
					childrenScope.setReqProData (new RPMObjectScope ());
					parentScope.setChildren (childrenScope);
					scope.setParent (parentScope);
					rpmObject =
						(AggregateScope) rpmApiFacade.loadFromID (sessionid, rpmObject, scope);

				}

				parentRPMObject = (AggregateScope) rpmObject.getParent ();
				children = parentRPMObject.getChildren ();
			}
			else
			{
				children = rpmObject.getChildren ();
			}

			if (children != null)
			{
				for (int i = 0; i < children.length; i++)
				{
					if (isInstanceOfImportedReq (children[i]))
					{
						rpmRequirementsList.add (children[i]);
					}

					//Packages are only compared when no requirement is selected
					else if (isInstanceOfImportedPack (children[i]) && !isRequirementSelected)
					{
						reqproScopeFoldersList.add (children[i]);
					}

				}
			}

		}

		// Packages are matched only when neither side is a requirement. Under a requirement, the
		// RPM "children" are really its siblings, so packages there are not its children.
		if (!isRequirementSelected)
		{
		//Locating package in both lists if possible
			buildRPMPackagesList (sessionid, synchronizingObjectsList, packagesList, reqproScopeFoldersList, isRecursive);
		}

		//Locating Requirement in both lists if possible
		buildRPMRequirementsListFromReqpro (sessionid, synchronizingReqsList, rpmRequirementsList, reqproRequirementsList, isRecursive);
		buildRPMDeletedRequirementList (sessionid, synchronizingReqsList, rpmRequirementsList, rpmObject, reqproObject, isRecursive);

		if (synchronizingReqsList.size () != 0)
		{
			synchronizingObjectsList.addAll (synchronizingReqsList);
		}

		ReqproImportedObject[] childrenObjects = (ReqproImportedObject[]) null;
		//The children list is made from the list filled from during packages and objects created during requirement imports subsequently
		if (synchronizingObjectsList.size () != 0)
		{
			childrenObjects = new ReqproImportedObject[synchronizingObjectsList.size ()];
			synchronizingObjectsList.toArray (childrenObjects);
		}

		return childrenObjects;
	}

	/**
	 * Building the rpmRequirementsList with the RPM requirements whose children are to be shown.
	 *
	 * @param sessionid Unique session id
	 * @param synchronizingReqsList Requirement elements which are both synhronized and out of sync and marked deleted
	 * @param rpmRequirementsList List of synchronized requirements to be added to parent in RPM which are present in RPM
	 * @param reqproRequirementsList List of requirements to be added to parent in RPM for new imports
	 * @param isRecursive Flag to get the children recursively
	 */
	private void buildRPMRequirementsListFromReqpro (
		String sessionid,  ArrayList synchronizingReqsList, ArrayList rpmRequirementsList,
		ArrayList reqproRequirementsList, boolean isRecursive)
		throws RPMException
	{
		Iterator reqproReqIterator = reqproRequirementsList.iterator ();
		while (reqproReqIterator.hasNext ())
		{

			ReqproImportedObject object = null;
			ReqproReq requirement = (ReqproReq) (reqproReqIterator.next ());
			boolean found = false;
			ReqproImportedObject[] reqChildren = null;

			Iterator rpmRequirementsIterator = rpmRequirementsList.iterator ();
			ReqProRequirement latestReq = null;

			boolean isMoveChecked = false;
			boolean isMovedInReqPro = false;
			while (rpmRequirementsIterator.hasNext ())
			{
				ReqProRequirement element = (ReqProRequirement) rpmRequirementsIterator.next ();
				// Several RPM copies of one RequisitePro requirement can exist under a parent (for
				// example, when create-new-on-update is set). All copies with the same GUID are
				// consumed here and the highest version is kept as the match.
				if (encode(requirement.getGUID ()).equals (element.getReqProImportStatus ().getReqProID ())) {
					// A copy whose name starts with the requirement prefix but whose tag differs
					// is dropped from the RPM list without being matched. It is then never
					// reported as deleted either.
					if ( compareReqType(element.getName(), requirement.getReqPrefix())
							&& !(compareTags (element.getName(), requirement.getName())) )
					{
						rpmRequirementsIterator.remove ();
					}
					else
					{
						// The move check runs once per RequisitePro requirement, not once per RPM
						// copy, because all copies share the same recorded parent ID.
						if (!isMoveChecked)
						{
							isMovedInReqPro = isMovedInReqPro (sessionid, requirement, element);
							isMoveChecked = true;
						}

						// A requirement moved to a different parent in RequisitePro is not matched
						// here. Its RPM copy stays in the list and is reported as deleted by
						// buildRPMDeletedRequirementList, and the RequisitePro side becomes a new
						// import.
						if (!isMovedInReqPro)
						{
							//Building SyncronizingObject for this case
							if ( latestReq == null )
							{
								latestReq = element;
							}
							else
							{
								latestReq = getLatestRequirement(element, latestReq);
							}
							//Removing the requirement from parent in RPM Requirements List
							rpmRequirementsIterator.remove ();
							found = true;
						}
					}
				}
			}

			// Descendants are appended flat after their parent in the same list, which mirrors the
			// sibling layout used in RPM.
			if (found)
			{
				object = buildSynchronizingObject (requirement, latestReq);
				object.setChildren (null);
				if (isRecursive)
				{
					reqChildren = buildSynchronizingChildrenObjects (sessionid, requirement, latestReq, true);
				}
				reqproReqIterator.remove ();
			}
			else
			{
				//creating a Virtual Individual Object to denote new import only if importing while updating
				if (importWhileUpdateNow)
				{
					//Creating a Virtual Individual Object to denote new import
					object = buildSynchronizingObject (requirement, null);
					object.setChildren (null);
					if (isRecursive)
					{
						reqChildren = buildSynchronizingChildrenObjects (sessionid, requirement, null, true);
					}
				}
				//Removing the requirement from Reqpro List
				reqproReqIterator.remove ();
			}

			if (object != null)
			{
				boolean returnValue = synchronizingReqsList.add (object);

				//handling the failure case as well
				if (!returnValue)
				{
					logError ("buildRPMRequirementsListFromReqpro :- Unable to add requirement - '" + requirement.getName () +"' to the List", null);
					throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
				}
			}

			//adding the synchronized children to the list
			if (reqChildren != null)
			{
				for (int i = 0; i < reqChildren.length; i++)
				{
					if (reqChildren[i] != null)
					{
						if (!synchronizingReqsList.add (reqChildren[i]))
						{
							logError ("buildRPMRequirementsListFromReqpro :- Unable to add the child requirement to the list", null);
							throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
						}
					}
				}
			}

		}

	}

	/**
	 * Checks whether a requirement in RPM and RequisitePro have the same parent
	 *
	 * @param sessionid Unique session id
	 * @param reqproReq
	 * @param rpmReq
	 * @return true if the requirement is moved i.e the parent of the requirement in RPM and ReqPro are different else false
	 * @throws RPMException
	 */
	private boolean isMovedInReqPro (String sessionid, ReqproReq reqproReq, ReqProRequirement rpmReq ) throws RPMException
	{

		boolean isMovedInReqPro = false;
		ReqproObject reqProParent = null;
		String reqProParentid = null;
		String rpmParentId = null;

		if (reqproReq.getParent() == null)
		{
			reqProParent = reqProFacade.loadParent(sessionid,reqproReq,true,false);
		}
		else
		{
			reqProParent = reqproReq.getParent();
		}

		if (reqProParent instanceof ReqproPackage)
		{
			reqProParentid = Integer.toString (((ReqproPackage) reqProParent).getKey ());
		}
		else
		{
			reqProParentid = encode(reqProParent.getGUID ());
		}
		rpmParentId = rpmReq.getReqProImportStatus ().getReqProParentID ();

		if (!(reqProParentid.trim ()).equals (rpmParentId.trim ()))
		{
			isMovedInReqPro = true;
		}

		return isMovedInReqPro;

	}

	/**
	 * Building RPM Requirement list for which Reqpro Requirements are deleted.
	 *
	 * @param sessionid Unique session id
	 * @param synchronizingReqsList Requirement elements which are both synhronized and out of sync and marked deleted
	 * @param rpmRequirementsList List of synchronized requirements to be added to parent in RPM which are present in RPM
	 * @param rpmObject Selected RPM Scope Element
	 * @param reqproObject Selected ReqProObject of the above selected object
	 * @param isRecursive Flag to indicate whether the selected objects children objects are to be shown resursively
	 * @throws RPMException Application Exception
	 */
	private void buildRPMDeletedRequirementList (
		String sessionid, ArrayList synchronizingReqsList, ArrayList rpmRequirementsList,
		AggregateScope rpmObject, ReqproObject reqproObject, boolean isRecursive)
		throws RPMException
	{

		if (reqproObject == null && rpmObject == null)
		{
			logError ("RPMObject and ReqproObject are null", null);
			throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
		}
		if (rpmObject == null)
		{
			logger.debug ("buildRPMDeletedRequirements: Zero deleted children requirements as the parent has no associate in RPM.");
		}
		else
		{
			Iterator rpmRequirementsIterator = rpmRequirementsList.iterator ();
			ReqproObject parent = null;
			String rpmReqproId = null;

			if (isInstanceOfImportedReq ((ScopeElement) rpmObject))
			{
				rpmReqproId = ((ReqProRequirement) rpmObject).getReqProImportStatus ().getReqProID ();
			}
			else if (isInstanceOfIntgFolder ((ScopeElement) rpmObject))
			{
				rpmReqproId = ((ReqProIntegrationFolder) rpmObject).getReqProConnection ().getReqProID ();
			}
			else if (isInstanceOfImportedPack ((ScopeElement) rpmObject))
			{
				rpmReqproId = ((ReqProScopeFolder) rpmObject).getReqProImportStatus ().getReqProID ();
			}

			String prevReqName = null;

			while (rpmRequirementsIterator.hasNext ())
			{

				ReqproImportedObject object = null;
				ReqproImportedObject[] reqChildren = null;

				String parentId = null;
				ReqProRequirement element = (ReqProRequirement) rpmRequirementsIterator.next ();

				parentId = element.getReqProImportStatus ().getReqProParentID ();

				// Only RPM requirements whose recorded RequisitePro parent is the selected element
				// are reported as deleted. When the selected element is itself a requirement, the
				// tag must also show it as the direct parent, so siblings of the selected
				// requirement are left alone.
				if (rpmReqproId.trim ().equals (parentId.trim ())
						&& !(isInstanceOfImportedReq ((ScopeElement) rpmObject)
							 && !(isParentOf ((ScopeElement) element, (ScopeElement) rpmObject)))
					)
				{

					//Building a Individual Synchronizing Object
					object = buildSynchronizingObject (null, element);
					object.setChildren (null);
					// Only the highest version among same-named copies recurses into children, so
					// the descendants of older copies are not listed again.
					if (isRecursive && isLatestReq (sessionid, element))
					{
						reqChildren = buildSynchronizingChildrenObjects (sessionid, null, element, true);
					}

					if (object != null)
					{
						boolean returnValue = synchronizingReqsList.add (object);

							//handling the failure case as well
							if (!returnValue)
							{
								logError ("buildRPMDeletedRequirementList :- Unable to add requirement - '" +
									element.getName () + "' to the List", null);
								throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
							}
					}


					if (reqChildren != null && reqChildren.length > 0)
					{
						//adding the synchronized children to the list
						for (int i = 0; i < reqChildren.length; i++)
						{

							if (reqChildren[i] != null)
							{
								boolean returnValue = synchronizingReqsList.add (reqChildren[i]);
								if (!returnValue)
								{
									logError ("buildRPMDeletedRequirementList :- Unable to add child requirement to the List", null);
									throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
								}
							}
						}
					}

					rpmRequirementsIterator.remove ();
				}

			}

		}

	}

	/**
	 * @param reqName
	 * @param reqType
	 * @return true if the requirement name starts with the given requirement type
	 * @throws RPMException
	 */
	private boolean compareReqType (String reqName, String reqType) throws RPMException
	{
		boolean retVal = false;

		// Throws when reqType is null.
		retVal = reqName.startsWith(reqType);
		return retVal;
	}



	/**
	 * Compares the tags of two requirements
	 *
	 * @param reqName1
	 * @param reqName2
	 * @return true if the tags are same else false
	 * @throws RPMException
	 */
	private boolean compareTags (String reqName1, String reqName2) throws RPMException
	{
		boolean retVal = false;
		String prefix1 = getPrefix (reqName1);
		String prefix2 = getPrefix (reqName2);

		retVal = prefix1.equals(prefix2);

		return retVal;
	}

	/**
	 * Retrieves the tag of the Requirement
	 *
	 * @param reqName
	 * @return the tag of the requirement
	 * @throws RPMException
	 */
	private String getPrefix (String reqName) throws RPMException
	{
		// The tag is the text before the first ':'. A name without ':' gives "", so two such names
		// always compare as equal tags.
		String prefix = "";
		int index=reqName.indexOf(":");
		if (index != -1)
		{
			prefix = reqName.substring(0, index);
		}
		return prefix;
	}

	/**
	 * @param child
	 * @param parent
	 * @return true if the child's tag is directly below the parent's tag
	 * @throws RPMException
	 */
	private boolean isParentOf (ScopeElement child, ScopeElement parent) throws RPMException
	{
		String childName = child.getName();
		String parentName = parent.getName();

		return isParentOf (childName, parentName);
	}

	/**
	 * Detects if one requirement is the parent or not
	 *
	 * @param childName The requirement Name whose ancestor is to be tested
	 * @param parentName Name of the parent
	 * @return true is this requirement is parent of the other requirement
	 * 		false otherwise
	 * @throws RPMException
	 */
	private boolean isParentOf (String childName, String parentName) throws RPMException
	{
		// Parent means: drop the last ".n" from the child's tag (the text before ':'), and it must
		// equal the parent's tag. For example, "SR1.2.3: x" has parent tag "SR1.2", so "SR1.2: y"
		// matches and "SR1: z" does not.
		boolean isParent = false;

		int childIndex = childName.indexOf(":");
		int parentIndex = parentName.indexOf(":");

		if (childIndex != -1 && parentIndex != -1)
		{
			String childPrefix = childName.substring(0, childIndex);
			String parentPrefix = parentName.substring(0, parentIndex);

			childIndex = childPrefix.lastIndexOf(".");
			// A tag with no '.' has no parent tag, so false is returned.
			if (childIndex != -1)
			{
				childPrefix = childPrefix.substring(0, childIndex);
				if (childPrefix.length() == parentPrefix.length())
				{
					isParent = true;
					boolean continueLoop = true;
					for (int i=0; i<childPrefix.length() && continueLoop; i++)
					{
						if (childPrefix.charAt(i) != parentPrefix.charAt(i))
						{
							isParent = false;
							continueLoop = false;
						}
					}
				}
			}
		}

		return isParent;
	}

	/**
	 * Checks whether the requirement is the latest version among the requirements of the same name
	 *
	 * @param sessionid Unique session id
	 * @param requirement
	 * @return boolean true if the requirement is the latest version
	 * @throws RPMException
	 */
	private boolean isLatestReq (String sessionid, ReqProRequirement requirement) throws RPMException
	{
		boolean retVal = false;
		String parentId = null;
		ReqProRequirement rpmObject = requirement;
		String reqProId = null;

		if (requirement.getParent () == null ||
			requirement.getReqProImportStatus () == null)
		{
			ScopeElementScope scope = new ScopeElementScope ();
			scope.setReqProData (new RPMObjectScope ());
			scope.setParent (new RPMObjectScope ());
			rpmObject =
			(ReqProRequirement) rpmApiFacade.loadFromID (sessionid, requirement, scope);
		}

		parentId = rpmObject.getParent ().getID();
		reqProId = rpmObject.getReqProImportStatus ().getReqProID();

		// Siblings with the same name under the same RPM parent are versions of one requirement;
		// the one with the highest version is considered the latest.
		String xPath = "/AggregateScope [id = '" + parentId +
			"'] /AggregateScope [name = " + xpathLiteral (requirement.getName ()) + "]";

		ScopeElementScope scope = new ScopeElementScope ();
		scope.setReqProData (new RPMObjectScope ());
		RPMObject[] siblings = rpmApiFacade.loadFromXpath (sessionid, xPath, scope);
		ReqProRequirement latestReq = getLatestRequirement (siblings);

		// Throws when no same-named sibling is a requirement, since getLatestRequirement then
		// returns null.
		if (requirement.getID().equals(latestReq.getID()))
		{
			retVal = true;
		}

		return retVal;
	}

	/**
	 * Check whether a ReqPro parent of a requirement is present in RPM.
	 *
	 * @param sessionid Unique session id
	 * @param rpmObject
	 * @return boolean true if an element in RPM has the given element as its ReqPro parent
	 * @throws RPMException
	 */
	private boolean isReqProParentInRPM (String sessionid, ScopeElement rpmObject) throws RPMException
	{
		boolean isParent = false;
		String parentId = null;
		String parentReqProId = null;

		if (isInstanceOfImportedReq (rpmObject))
		{
			parentReqProId = ((ReqProRequirement) rpmObject).getReqProImportStatus ().getReqProID();

			if (rpmObject.getParent () == null)
			{
				ScopeElementScope scope = new ScopeElementScope ();
				scope.setReqProData (new RPMObjectScope ());
				scope.setParent (new RPMObjectScope ());
				rpmObject =
				(ScopeElement) rpmApiFacade.loadFromID (sessionid, rpmObject, scope);
			}
			parentId = rpmObject.getParent ().getID();
		}
		else
		{
			parentId = rpmObject.getID();
			if (isInstanceOfImportedPack (rpmObject))
			{
				parentReqProId = ((ReqProScopeFolder) rpmObject).getReqProImportStatus ().getReqProID();
			}
			else if (isInstanceOfIntgFolder (rpmObject))
			{
				parentReqProId = ((ReqProIntegrationFolder) rpmObject).getReqProConnection ().getReqProID();
			}
		}

		String xPath = "/ReqProImportStatus [ReqProParentId = '" + parentReqProId + "']";
		logger.debug ("Is ReqPro parent in RPM: XPath is " + xPath);
		RPMObjectScope scope = new RPMObjectScope ();
		RPMObjectScope parentScope = new RPMObjectScope ();
		parentScope.setParent (new RPMObjectScope ());
		scope.setParent (parentScope);

		RPMObject[] elements = rpmApiFacade.loadFromXpath (sessionid, xPath, scope);

		if (elements != null && elements.length > 0)
		{
			for (int i = 0; i < elements.length && !isParent; i++)
			{
				// An element counts as a child when its RPM parent's parent is the scope element
				// (for containers), or the same RPM parent (for requirements, whose children are
				// siblings). For requirements the tag must also match.
				if (((elements[i].getParent ()).getParent ()).getID().equals(parentId))
				{
					if (isInstanceOfImportedReq (rpmObject))
					{
						isParent = isParentOf ( (ScopeElement)elements[i].getParent (), rpmObject);
					}
					else
					{
						isParent = true;
					}
				}
			}
		}
		return isParent;
	}

	/**
	 * Moves the newly imported objects to their correct position under the new parent,
	 * following the tree in RequisitePro
	 *
	 * @param sessionid Unique session id
	 * @param scopeElementsToMove Children Objects of the parent which are to be moved before siblings in RPM
	 * @throws RPMException Application Exception
	 */
	private void moveNewImportedObjects (String sessionid, ScopeElement[] scopeElementsToMove)
		throws RPMException
	{

		if (scopeElementsToMove != null && scopeElementsToMove.length > 0)
		{

			boolean isRequirement = false;
			ScopeElement scopeElementToMove = scopeElementsToMove[0];
			String parentId = null;

			if (scopeElementToMove == null)
			{
				logError ("moveNewImportedObjects: ScopeElement To move is null", null);
				throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
			}

			if (scopeElementToMove.getParent () == null)
			{
				logError ("runImport: The parent of ScopeElement to be Moved is NULL", null);
				throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
			}

			if (isInstanceOfImportedReq (scopeElementToMove))
			{
				isRequirement = true;
			}

			//Getting the next Sibling of the scopeElementToMove.
			ScopeElement nextRPMSibling = getNextRPMSibling (sessionid, scopeElementToMove);
			if (nextRPMSibling != null)
			{

				parentId = scopeElementToMove.getParent ().getID ();

				//Loading the saved scopeElement to Move by its parent and name
				String xPath = "/AggregateScope [ id = '" + parentId + "']/AggregateScope" +
					" [name = " + xpathLiteral (scopeElementToMove.getName()) + "]";
				logger.debug ("moveNewImportedObjects: XPath is " + xPath);
				// The saved element is found again by its parent ID and name. It must be re-read,
				// because the built object has no ID before the save.
				RPMObject[] returnList = rpmApiFacade.loadFromXpath (sessionid, xPath, null);
				if (returnList == null || returnList.length == 0)
				{
					logError ("Run Import: Scope Element to Move - '" + scopeElementToMove.getName() + "' not found in RPM", null);
					throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
				}

				boolean found = false;
				for (int j = 0; j< returnList.length && !found; j++)
				{
					if (isInstanceOfImportedPack ((ScopeElement)returnList[j]) ||
						isInstanceOfImportedReq ((ScopeElement)returnList[j]))
					{
						scopeElementToMove = (ScopeElement)returnList[j];
						found = true;
					}
				}

				if (!found)
				{
					logError ("Run Import: Scope Element to Move - '" + scopeElementToMove.getName() + "' not found in RPM", null);
					throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
				}

				rpmApiFacade.moveBeforeSibling (sessionid, scopeElementToMove, nextRPMSibling);

				// The remaining elements are each moved before the same anchor, in list order, so
				// they keep their relative order in front of it.
				for (int i=1; i<scopeElementsToMove.length; i++)
				{
					scopeElementToMove = scopeElementsToMove[i];
					isRequirement = false;
					if (isInstanceOfImportedReq (scopeElementToMove))
					{
						isRequirement = true;
					}

					//Loading the saved scopeElement to Move by its parent and name

					xPath = "/AggregateScope [ id = '" + parentId + "']/AggregateScope" +
					" [name = " + xpathLiteral (scopeElementToMove.getName()) + "]";
					logger.debug ("moveNewImportedObjects: XPath is " + xPath);
					returnList = rpmApiFacade.loadFromXpath (sessionid, xPath, null);
					if (returnList == null || returnList.length == 0)
					{
						logError ("Run Import: Scope Element to Move - '" + scopeElementToMove.getName() + "' not found in RPM", null);
						throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
					}

					found = false;
					for (int j = 0; j< returnList.length && !found; j++)
					{
						if (isInstanceOfImportedPack ((ScopeElement)returnList[j]) ||
							isInstanceOfImportedReq ((ScopeElement)returnList[j]))
						{
							scopeElementToMove = (ScopeElement)returnList[j];
							found = true;
						}
					}

					if (!found)
					{
						logError ("Run Import: Scope Element to Move - '" + scopeElementToMove.getName() + "' not found in RPM", null);
						throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
					}

					rpmApiFacade.moveBeforeSibling (sessionid, scopeElementToMove, nextRPMSibling);
				}


			}
		}

	}


	/**
     * Gets the requirement with the highest version below the version of the given requirement
     *
     * @param latestRequirement The requirement whose version is the upper bound
     * @param rpmObjects Array of all the details of requirement objects from the database
     * @return Returns the next latest version requirement
     * @throws RPMException Application Exception
     */
		private ReqProRequirement getNextLatestRequirement (ReqProRequirement latestRequirement, RPMObject[] rpmObjects)
		throws RPMException
    	{

		ReqProRequirement nextLatestRequirement = null;

		double latestVersion = Double.parseDouble(latestRequirement.getReqProImportStatus ().getReqProVersion ());
		for (int i = 0; i < rpmObjects.length; i++)
        	{
			if (isInstanceOfImportedReq ((ScopeElement)rpmObjects[i]))
			{
				//Not to include the latest version requirement in the list to be iterated through to get the next latest
				double currentVersion = Double.parseDouble(((ReqProRequirement)rpmObjects[i]).getReqProImportStatus ().getReqProVersion ());
				// Returns the highest version strictly below latestRequirement's version, or null
				// when there is none. For example, with versions 1, 2 and 3 and a latest of 3, the
				// result is version 2.
				if (nextLatestRequirement == null)
				{
					if (currentVersion < latestVersion)
					{
						nextLatestRequirement = (ReqProRequirement)rpmObjects[i];
					}
				}
				else
				{
					double nextLatestVersion = Double.parseDouble(nextLatestRequirement.getReqProImportStatus ().getReqProVersion ());
					if (currentVersion < latestVersion && currentVersion > nextLatestVersion)
					{
						nextLatestRequirement = (ReqProRequirement)rpmObjects[i];
					}
				}
			}

        	}
		return nextLatestRequirement;
    	}

	/**
	 * Imports new products from the requisitepro in rpm
	 *
	 * @param sessionid Unique session id
	 * @param importedObjects Children Objects of the selected object which are to be created as New Import object
	 * @param parentToCheckId This checks whether creating new objects or not is controlled by the parent scope folder id
	 * 				The new object is to be created only if the rpm parent of reqproparent is same as this parent.
	 * @param isRecursive
	 * @throws RPMException Application Exception
	 */
	private void importFromReqProImportedObject (
		String sessionid, ReqproImportedObject[] importedObjects, String parentToCheckId, boolean isRecursive)
		throws RPMException
	{

		if (importedObjects != null && importedObjects.length > 0)
		{
			for (int i = 0; i < importedObjects.length; i++)
			{

				ReqproImportedObject importedObject = importedObjects[i];
				//New import
				if (importedObject.getSynchStatus () == 4)
				{

					//Have to check whether the parent under which new import has to be done is present or not
					boolean isRequirement = false;
					ReqproObject reqproObject = null;
					ReqproObject parentReqObject = null;

					reqproObject = importedObject.getReqproObj ();

					// A requirement is imported without descendants. isRecursive is overwritten
					// for the rest of this loop, so later siblings are not recursed into either.
					if (reqproObject instanceof ReqproReq)
					{
						isRequirement = true;
						//Only the requirement object should be loaded and not the children objects
						isRecursive = false;
					}

					//Loading the parent of the selected object from RequisitePro
					parentReqObject = reqProFacade.loadParent (sessionid, reqproObject, true, true);
					AggregateScope parentRPMObject = getParentOfNewImportFromRPM (sessionid, parentReqObject, parentToCheckId);

					if (parentRPMObject == null)
					{
						logError ("Import From Syhcronized Object: Unable to import '" +
								reqproObject.getName () + "'. Parent of this element is not found in RPM", null);
						throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
					}

					saveNewImports (sessionid, importedObject, reqproObject, parentRPMObject, isRecursive, isRequirement);
				}
				else if (isRecursive)
				{
					importFromReqProImportedObject (sessionid, importedObject.getChildren (), parentToCheckId, isRecursive);
				}

			}
		}

	}

	/**
     * Get the ReqPro contianer corresponding to the ReqPro object to get its parent in the RPM.
     *
	 * @param sessionid Unique session id
	 * @param parentReqObject Parent Container
 	 * @param parentToCheckId Given ScopeElement Id There exists a parent which has same ReqProID as the ReqProObject
     * @return The parent Aggregate Scope
     * @throws RPMException Application Exception
     */
    private AggregateScope getParentOfNewImportFromRPM (
		String sessionid, ReqproObject parentReqObject, String parentToCheckId)
		throws RPMException
    {

		AggregateScope parentRPMObject = null;
		String parentReqProId = null;

		String parentName = parentReqObject.getName();
		ReqproObject reqproParentObjectToCheck = null;
		String parentReqType="";
		if (parentReqObject instanceof ReqproReq)
		{
			parentReqType = ((ReqproReq)parentReqObject).getReqPrefix ();
		}

		if (parentReqObject instanceof ReqproPackage)
		{
			parentReqProId = Integer.toString (((ReqproPackage) parentReqObject).getKey ());
		}
		else
		{
			parentReqProId = encode(parentReqObject.getGUID ());
		}
		String xPath = null;
		if (parentReqObject instanceof ReqproProject)
		{
			xPath = "/ReqProConnection [ReqProId = '" + parentReqProId + "']";
		}
		else
		{
			xPath = "/ReqProImportStatus [ReqProId = '" + parentReqProId + "']";
		}

		logger.debug ("Import during Update: Xpath - " + xPath);

		RPMObjectScope scope = new RPMObjectScope ();
		ScopeElementScope parentScope = new ScopeElementScope ();
		parentScope.setReqProData (new RPMObjectScope ());
		// The parent scope refers to itself, so the full ancestor chain is loaded and can be
		// walked upward below.
		parentScope.setParent (parentScope);
		scope.setParent (parentScope);

		RPMObject[] elements = rpmApiFacade.loadFromXpath (sessionid, xPath, scope);

		if (elements != null && elements.length > 0)
		{

			boolean found = false;
			for (int i = 0; i < elements.length && !found; i++)
			{

				parentRPMObject = (AggregateScope) elements[i].getParent ();

				// A record is a candidate when it is not a requirement, or when its name either
				// lacks the requirement prefix or matches the tag. Its ancestors are then compared
				// level by level with the RequisitePro ancestors until parentToCheckId is reached.
				if ( !isInstanceOfImportedReq (parentRPMObject)
						|| !(compareReqType (parentRPMObject.getName(), parentReqType))
							|| compareTags (parentRPMObject.getName(), parentName) )
				{
					//Now getting the corresponding parent from RPM from the Tree
					//It checks whether there is a parent object with selected rpmParentId
					//And it checks for the ReqPro node along with its ancestors in ReqPro

					ScopeElement parentObject = (ScopeElement) elements[i].getParent ();

					boolean continueLoop = true;
					reqproParentObjectToCheck = parentReqObject;
					while ( (parentObject != null) && continueLoop )
					{
						//Check the loop for scope folder first

						if (isInstanceOfImportedPack (parentObject))
						{

							if ( reqproParentObjectToCheck instanceof ReqproPackage )
							{

								if ( ((ReqProScopeFolder) parentObject).getReqProImportStatus ().getReqProID ().trim ()
											.equals (Integer.toString (((ReqproPackage) reqproParentObjectToCheck).getKey ()).trim ()))
								{

									//The given Id is met so continue with the next RPM element in RPM Tree
									if (parentToCheckId.equals (parentObject.getID ()))
									{
										found = true;
										continueLoop = false;
									}
									else
									{
										parentObject = (ScopeElement) parentObject.getParent ();
										reqproParentObjectToCheck = reqproParentObjectToCheck.getParent ();
									}

								}
								else
								{
									continueLoop = false;
								}

							}
							else
							{
								continueLoop = false;
							}

						}
						else if (isInstanceOfImportedReq (parentObject))
						{

							if (parentToCheckId.equals (parentObject.getID ()))
							{
								found = true;
								continueLoop = false;
							}
							else
							{
								parentObject = (ScopeElement) parentObject.getParent ();
								reqproParentObjectToCheck = reqproParentObjectToCheck.getParent ();

								// RPM requirement parents are skipped together with their
								// RequisitePro requirement ancestors, because in RPM nested
								// requirements are flat siblings under one container.
								while (reqproParentObjectToCheck instanceof ReqproReq)
								{
									reqproParentObjectToCheck = reqproParentObjectToCheck.getParent ();
								}
							}

						}
						else if (isInstanceOfIntgFolder (parentObject))
						{
							if (parentToCheckId.equals (parentObject.getID ()))
							{
								found = true;
							}
							continueLoop = false;
						}

					}

					// A candidate that does not lead to parentToCheckId is discarded.
					// parentRPMObject is left null unless a later candidate matches.
					if (!found)
					{
						parentRPMObject = null;
					}
				}
			}
		}

		// A requirement parent is replaced by its RPM parent, since new child requirements are
		// placed as its siblings.
		if (isInstanceOfImportedReq (parentRPMObject))
		{
			parentRPMObject = (AggregateScope)parentRPMObject.getParent ();
		}

		return parentRPMObject;

    }

	/**
	 * Saves the newly imported objects
	 *
	 * @param sessionid Unique session id
	 * @param importedObject Imported Object which contains the object returned from RequisitePro
	 * 				and the synchronization status of the object
	 * @param reqproObject The Reqpro Object which has to be added to the parent
	 * 						in RPM to which it belongs to
	 * @param parentRPMObject The corresponding parent in RPM of the parentReqObject
	 * @param isRecursive Flag to build the tree recursively
	 * @param isRequirement boolean to denote whether the userselections are for the requirement or non-requirement
	 * @throws RPMException Application Exception
	 */
	private void saveNewImports (
		String sessionid,
		ReqproImportedObject importedObject,
		ReqproObject reqproObject,
		AggregateScope parentRPMObject,
		boolean isRecursive,
		boolean isRequirement )
	throws RPMException
	{

		ScopeElement[] children = null;

		AggregateScope rpmObject = buildRPMObject (sessionid, reqproObject);

		if (isRecursive && !isRequirement)
		{
			children = buildChildrenObjectsForNewImports (sessionid, importedObject);
			rpmObject.setChildren (children);
		}

		//Saving the object
		rpmObject.setParent (parentRPMObject);

		ScopeElementScope rpmObjectScope = new ScopeElementScope ();
		rpmObjectScope.setParent (new RPMObjectScope ());
		rpmObjectScope.setReqProData (new RPMObjectScope ());

		if (isRequirement)
		{
			rpmObjectScope.setRtfAssignments (true);
		}
		else if (isRecursive)
		{
			ScopeElementScope childrenScope = new ScopeElementScope ();
			childrenScope.setReqProData (new RPMObjectScope ());
			childrenScope.setRtfAssignments (true);
			childrenScope.setChildren (childrenScope);
			rpmObjectScope.setChildren (childrenScope);
		}

		logger.debug ("Saving the object - '" + rpmObject.getName () + "'");
		rpmObject = (AggregateScope) rpmApiFacade.save (
			sessionid,
			rpmObject,
			rpmObjectScope);

		// Restores the parent when the save result came back without one, because the sibling
		// lookup below reads the parent ID.
		if (rpmObject.getParent () == null)
		{
			rpmObject.setParent (parentRPMObject);
		}

		//Moves the object in RPM taking reference from ReqPro Tree
		ScopeElement nextRPMSibling = null;
		if (isInstanceOfImportedReq (rpmObject))
		{

			String parentId = rpmObject.getParent ().getID ();
			boolean found = false;

			String reqType = ((ReqproReq)reqproObject).getReqPrefix ();

			String xPath = "/ReqProImportStatus [reqProId = '" +
				((ReqProRequirement) rpmObject).getReqProImportStatus ().getReqProID () + "']";
			logger.debug ("Save New Imports: XPATH : " + xPath);

			RPMObjectScope scope = new RPMObjectScope ();
			ScopeElementScope parentScope = new ScopeElementScope ();
			parentScope.setReqProData (new RPMObjectScope ());
			parentScope.setParent (new RPMObjectScope ());
			scope.setParent (parentScope);
			RPMObject[] siblings = rpmApiFacade.loadFromXpath (sessionid, xPath, scope);

			ArrayList list=new ArrayList();

			//Checking for rpm scope element with the same parent in rpm
			if (siblings != null && siblings.length > 0)
			{

				for (int j = 0; j < siblings.length && !found; j++)
				{

					AggregateScope rpmSibling = (AggregateScope) siblings[j].getParent ();

					if (parentId.equals (rpmSibling.getParent ().getID ()))
					{
						// Prefix and tag must match, so only copies of the same requirement are
						// collected. The saved object itself is among them, so the list cannot be
						// empty after a successful save.
						if ( compareReqType(rpmSibling.getName(), reqType)
								&& compareTags (rpmSibling.getName(), rpmObject.getName()) )
						{
							list.add(rpmSibling);
						}

					}

				}
			}
			AggregateScope[] returnList=null;
			if (list.size()!=0)
			{
				returnList = new AggregateScope[list.size()];

				list.toArray(returnList);
			}
			if (returnList == null || returnList.length == 0)
			{
				logError ("Save New Imports: Scope Element to Move - '" + rpmObject.getName() + "' not found in RPM", null);
				throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
			}
			// The freshly saved requirement is placed directly after the previous version of the
			// same requirement when one exists. Otherwise it falls back to the next RequisitePro
			// sibling.
			nextRPMSibling = getNextLatestRequirement((ReqProRequirement)rpmObject,returnList);
		}
		if (nextRPMSibling == null)
		{
			nextRPMSibling = getNextRPMSibling (sessionid, rpmObject);
		}
		if (nextRPMSibling != null)
		{
			rpmApiFacade.moveBeforeSibling (sessionid, rpmObject, nextRPMSibling);
		}

	}

	/**
	 * Builds the children objects of the sychObjct
	 *
	 * @param sessionid Unique session id
	 * @param reqproImportedObject Container whose children are to be created
	 * @return ScopeElement[] containing the created children
	 * @throws RPMException Application Exception
	 */
	private ScopeElement[] buildChildrenObjectsForNewImports (String sessionid, ReqproImportedObject reqproImportedObject)
	throws RPMException
    {

		ScopeElement[] children = (ScopeElement[]) null;

		if (reqproImportedObject != null)
		{

			ReqproImportedObject[] childrenImportedObjects = reqproImportedObject.getChildren ();

			if (childrenImportedObjects != null && childrenImportedObjects.length > 0)
			{
				children = new ScopeElement[childrenImportedObjects.length];

				for (int i = 0; i < childrenImportedObjects.length; i++)
				{
					AggregateScope child = buildRPMObject (sessionid, childrenImportedObjects[i].getReqproObj ());
					child.setChildren (buildChildrenObjectsForNewImports (sessionid, childrenImportedObjects[i]));
					children[i] = child;
				}
			}
		}
		else
		{
			logError ("Building Children Objects For New Imports: Imported Object is NULL", null);
			throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
		}

		return children;
	}

	/**
	 * Creates the RPM Object from reqproimPortedObect. Does not(skips) create the new object.
	 *
	 * @param sessionid Unique Session Id
	 * @param importedObject Container whose rpm parent object is to be returned along with children
	 * @param isRecursive Flag to build the children recuresively
	 * @return The built RPM Object
	 * @throws RPMException Application Exception
	 */
	private AggregateScope buildRPMObjectFromReqproImportedObjectWithOutNew(
		String sessionid, ReqproImportedObject importedObject, boolean isRecursive)
		throws RPMException
	{
		AggregateScope rpmObject = null;

		if (importedObject == null)
		{
			rpmObject=null;
		}
		else if (importedObject.getSynchStatus () == 4)
		{
			//Skipping the new object to be created in this update.
			rpmObject=null;

			importWhileUpdate = true;
		}
		else if (importedObject.getSynchStatus () == 3)
		{

			//If the session has deleteOnDelete then only mark the object as deleted.
			if (session.isDeleteOnDelete (sessionid))
			{
				rpmObject = importedObject.getRpmObject ();

				 // Elements transferred to the WBS are never marked deleted. The flag is reported
				 // back to the caller as WARNING_DELETE_TRANSFERRED.
				 if (!isTransferredToWBS (sessionid, rpmObject))
				 {
					 //Deleting the requirement in RPM
					 doUpdate = true;
					 rpmObject.setDeleted (new Boolean (true));
				 }
				 else
				 {
					 transferredElementForDelete = true;
					 logger.debug ("This element - '" + rpmObject.getName () + "' is transferred to WBS." +
						 " Hence not deleting.");
				 }
			}
			else
			{
				rpmObject = null;
				logger.debug ("Delete on Delete is false. So not deleting - '" +
					importedObject.getRpmObject ().getName () + "'.");
			}

		}
		else if (importedObject.getSynchStatus () == 1)
		{
			rpmObject = importedObject.getRpmObject ();
		}
		else if (importedObject.getSynchStatus () == 2)
		{
			//If create new option is selected realize the new object instead of updating it.
			if (session.isCreateNewOnUpdate (sessionid))
			{
				importWhileUpdate = true;
				rpmObject = importedObject.getRpmObject ();

				importedObject.setRpmObject (null);
				importedObject.setSynchStatus (4);
			}
			else
			{
				doUpdate = true;

				rpmObject = buildRPMObjectForOutOfSynch (sessionid, importedObject.getRpmObject (), importedObject.getReqproObj ());
			}
		}

		else
		{
			// Status 0 (matched project or package): only the name is synchronised.
			rpmObject = importedObject.getRpmObject ();
			ReqproObject reqproObject = importedObject.getReqproObj ();

			if (!(rpmObject.getName ()).equals (reqproObject.getName ()))
			{
				rpmObject.setName (reqproObject.getName ());
				doUpdate = true;
			}
		}

		// Children are attached only below elements that stay in the tree; descendants of skipped
		// new imports are not built here.
		if (rpmObject != null && isRecursive)
		{
			logger.debug ("Bulding the Children objects for the imported object");

			ScopeElement[] children = (ScopeElement[]) null;

			ArrayList childrenList = new ArrayList ();
			ReqproImportedObject[] reqproImportedChildren = importedObject.getChildren ();

			if (reqproImportedChildren != null)
			{
				for (int i = 0; i < reqproImportedChildren.length; i++)
				{
					logger.debug ("Building the Child RPM Object from the Synchronizing Object");
					ScopeElement element =
					  buildRPMObjectFromReqproImportedObjectWithOutNew (sessionid, reqproImportedChildren[i], isRecursive);
					if (element != null)
					{
						childrenList.add (element);
					}
				}

				if (childrenList.size () > 0)
				{
					children = new ScopeElement[childrenList.size ()];
					childrenList.toArray (children);
				}

			}

			rpmObject.setChildren (children);

		}

		return rpmObject;

	}

	 /**
	 * @param sessioind Unique session id
	 * @param rpmObject Scope Element to be checked
	 * @return true if the scope element has been transferred to the WBS
	 * @throws RPMException
	 */
	private boolean isTransferredToWBS (String sessioind, AggregateScope rpmObject)
	   throws RPMException
	   {

	 	boolean isTransferred = false;
	 	ScopeElementScope scope = new ScopeElementScope ();
	 	 // Loads only the work element link; a non-null work element means the element was
	 	 // transferred to the WBS.
	 	 scope.setWorkElement (new WorkElementScope ());
	 	 ScopeElement element =
	 			 (ScopeElement) rpmApiFacade.loadFromID (sessioind, rpmObject, scope);

	 	 if (element.getWorkElement () != null)
	 	 {
	 		 isTransferred = true;
	 	 }

	 	return isTransferred;
	   }

	/**
	 * Builds the Updated parent RPM Object taking the information from ReqProImportedObject
	 * @param sessionid Unique session id
	 * @param rpmObject Parent Scope Element to be updated
	 * @param reqproObject Corresponding reqPro object
	 * @return Returns the updated parent scope element of the children to be updated which are out of sync.
	 * @throws RPMException Application Exception
	 */
	private AggregateScope buildRPMObjectForOutOfSynch (String sessionid, AggregateScope rpmObject, ReqproObject reqproObject)
		throws RPMException
	{

		//Modifying the importstatus object of the Requirement
		if (reqproObject instanceof ReqproProject)
		{
			logError ("buildRPMObjectForOutOfSynch :- RequisitePro Integraion Folder will not change", null);
			throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
		}

		else if (reqproObject instanceof ReqproPackage)
		{
			//Updating the last imported date and time in the ReqProImportStatus Container
			Calendar importedDateTime = Calendar.getInstance ();
			((ReqProScopeFolder) rpmObject).getReqProImportStatus ().setReqProLastImportedDateTime (importedDateTime);
		}
		else if (reqproObject instanceof ReqproReq)
		{
			//Updating last imported time and date and RPM
			Calendar importedDateTime = Calendar.getInstance ();
			((ReqProRequirement) rpmObject).getReqProImportStatus ().setReqProLastImportedDateTime (importedDateTime);
			//Updating the version number
			((ReqProRequirement) rpmObject).getReqProImportStatus ().setReqProVersion (((ReqproReq) reqproObject).getLatestVersionNum ().trim());

			//Updating the requirement text
			RtfAssignment[] rtfs = ((ReqProRequirement) rpmObject).getRtfAssignments ();

			boolean found = false;
			if (rtfs != null)
			{

				for (int i = 0; i < rtfs.length; i++)
				{

					// The text is written into the existing assignment for the RTF field named
					// "1". Only when there is no assignment list at all is a new one created from
					// a fresh lookup.
					if (rtfs[i].getRtf ().getName().equals ("1"))
					{
						rtfs[i].setValue (((ReqproReq) reqproObject).getReqText ());
						//Updating name
						found = true;
						rpmObject.setName (getValidName(reqproObject.getName ()));
						return rpmObject;
					}

				}

				//Updating name
				rpmObject.setName (getValidName(reqproObject.getName ()));
				return rpmObject;

			}

			//No RTF assignment exists yet
			if (!found)
			{

				String rtfXpath = "/RequirementRTF [name='" + 1 + "']";

				DatafieldRTF rtf = (DatafieldRTF)rpmApiFacade.loadFromXpath (sessionid, rtfXpath, null)[0];

				RtfAssignment[] newRtfs = new RtfAssignment[1];
				newRtfs[0] = new RtfAssignment ();
				newRtfs[0].setValue (((ReqproReq) reqproObject).getReqText ());
				newRtfs[0].setRtf (rtf);

				((ReqProRequirement) rpmObject).setRtfAssignments (newRtfs);

			}
		}

		//Updating name
		rpmObject.setName (getValidName(reqproObject.getName ()));

		return rpmObject;

	}

	private boolean isInstanceOfIntgFolder (ScopeElement rpmObject)
	{
		return rpmObject instanceof ReqProIntegrationFolder;
	}

	/**
	 * Builds an XPath string literal for the given value
	 */
	private String xpathLiteral (String value)
	{
		if (value.indexOf ('\'') == -1)
		{
			return "'" + value + "'";
		}
		return "\"" + value + "\"";
	}

	private boolean isInstanceOfImportedPack (ScopeElement rpmObject)
	{
		return rpmObject instanceof ReqProScopeFolder;
	}

	private boolean isInstanceOfImportedReq (ScopeElement rpmObject)
	{
		return rpmObject instanceof ReqProRequirement;
	}

	/**
	 * Compares the ReqproRequirement and the RPM element to decide whether the
	 * RPM element is synchronized or out-of-sync
	 *
	 * @param requirement
	 * @param rpmObject
	 *
	 * @return Returns the status of Requirement (0: none, 1: synchronized, 2: out of sync)
	 *
	 * @throws RPMException Application Exception
	 */
	private int compare (ReqproReq requirement, AggregateScope rpmObject) throws RPMException
	{

		// Stays 0 when rpmObject is not an imported requirement, so folders and packages never
		// report synchronized or out of sync from here.
		int synchStatus = 0;
		if (isInstanceOfImportedReq (rpmObject))
		{

			double reqProVersionNum = Double.parseDouble (requirement.getLatestVersionNum ().trim());
			double rpmReqProVersionNum = Double.parseDouble (((ReqProRequirement) rpmObject).getReqProImportStatus ().getReqProVersion ().trim());

			// Versions are compared as doubles, so "1.10" and "1.1" count as equal, and "1.2"
			// counts as newer than "1.10".
			if (reqProVersionNum == rpmReqProVersionNum)
			{
				synchStatus = 1;
			}
			else if (reqProVersionNum > rpmReqProVersionNum)
			{
				synchStatus = 2;
			}
			else
			{
				// An RPM copy newer than RequisitePro is treated as an internal error, not as a
				// status.
				logError ("Version of ReqProRequirement in RPM is greatr than that in RequisitePro", null);
				throw new RPMException(ReqProIntg_ERRORS.INTERNAL_ERROR);
			}
		}

		return synchStatus;
	}

}
