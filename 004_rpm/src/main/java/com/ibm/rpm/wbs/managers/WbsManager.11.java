package com.ibm.rpm.wbs.managers;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.LoadParams;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.types.ConstraintType;
import com.ibm.rpm.wbs.types.TaskType;
import com.ibm.rpm.workflow.containers.WorkflowRoleMapping;
import com.ibm.rpm.workflow.util.WorkflowUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class WbsManager extends AbstractRPMObjectManager {
	
	private static final int[] spParamsTypes;
	
	/**
	 * Call of the SP_COMMIT stored procedure for a subtree.
	 * @param rpmObject
	 * @param messageContext
	 * @param bitflag commit flags passed to the stored procedure
	 */
	private String SP_COMMIT ( RPMObject rpmObject, MessageContext messageContext, long bitflag ) throws SQLException, RPMException {
		String storedProcedureName = "SP_COMMIT";
		Object[] params = new Object[2];
		WorkElement workelement;
		
		workelement = ( ( WorkElement ) rpmObject );
		params[0] = workelement.getID();
		params[1] = new Long( bitflag );
		
		return executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_ROLLUP_EV stored procedure for a workelement.
	 */
	private String SP_ROLLUP_EV ( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_ROLLUP_EV";
		Object[] params = new Object[2];
		WorkElement workelement;
		
		workelement = ( ( WorkElement ) rpmObject );
		params[0] = workelement.getID();
		params[1] = new Long( 2 );
		
		return executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_U_SETTING stored procedure to update evDelayDays.
	 *
	 */
	private String SP_U_SETTING( MessageContext messageContext, int evDelay ) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_SETTING";
		Object[] params = new Object[3];
		// key parameter
		params[0] = new String ( "EV_DELAY_DAYS" );
		// value parameter
		params[1] = new Long( evDelay );
		// user Id parameter
		params[2] = getUser ( messageContext ).getID ();
		
		return executeProcedure ( messageContext, storedProcedureName, params );
	} // end of SP_U_SETTING ( ... )
	
	/**
	 * Updates the project bits for the EV method and EVDelayDays.
	 * 
	 * @param object The workelement of the project.
	 * @param messageContext
	 * @throws SQLException
	 * @throws RPMException
	 */
	private String SP_U_PROJ_BITS ( RPMObject object, MessageContext messageContext ) throws SQLException, RPMException {
		
		String storedProcedureName = "SP_U_PROJ_BITS";
		Object[] params = new Object[20];
		
		List result = null;
		ArrayList columns = null;
		WorkElement workelement = ( WorkElement ) object ;
		
		result = WbsUtil.loadProjectDetailsEV_Infos( messageContext, workelement );
		
		// without loaded details the procedure is still called, with empty parameters
		if ( result != null && result.size() > 0 ) {
			if ( result.get( 0 ) != null ) {
				columns = ( ArrayList ) result.get( 0 );
				params[0] = workelement.getID();
				params[1] = new String();
				params[2] = ( Long ) columns.get( 0 );
				params[3] = new Long( 1 );
				params[4] = new Long( 0 );
				params[5] = ( Long ) columns.get( 1 );
				params[6] = ( Long ) columns.get( 2 );
				params[7] = new String();
				params[8] = new String();
				params[9] = new String();
				params[10] = new String();
				params[11] = new String();
				params[12] = ( Long ) columns.get( 3 );
				params[13] = ( String ) columns.get( 4 );
				params[14] = ( String ) columns.get( 5 );
				params[15] = ( Long ) columns.get( 6 );
				params[16] = new Long( 0 );
				params[17] = ( String ) columns.get( 7 );
				params[18] = ( String ) columns.get( 8 );
				params[19] = getUser( messageContext ).getID ();  // user ID
			}
		}
		
		return executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Delete subtree by calling SP_D_WBS stored procedure.
	 * @param rpmObject
	 * @param messageContext
	 * @throws RPMException 
	 * @throws SQLException 
	 */
	private void SP_D_WBS ( RPMObject rpmObject, MessageContext messageContext ) throws RPMException, SQLException{
		String storedProcedureName = "SP_D_WBS";
		Object[] params = new Object[4];
		params[0] = rpmObject.getID();
		params[1] = ManagerUtil.getParentId( this, rpmObject, messageContext, getTableName() );
		params[2] = "Q";
		if( getUser( messageContext ) != null ) {
			params[3] = getUser( messageContext ).getID();
		}
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_U_WBS_START_FINISH_DATES stored procedure to update
	 * start date and finish date of a workelement
	 * @param rpmObject
	 * @param messageContext
	 */
	private void SP_U_WBS_START_FINISH_DATES ( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_WBS_START_FINISH_DATES";
		WorkElement workelement = ( WorkElement ) rpmObject;
		// set start date and finish date
		Object[] params = new Object[4];
		params[0] = workelement.getID();
		
		params[1] = DateUtil.convertToString( workelement.getEstimatedStartDate () );
		params[2] = DateUtil.convertToString( workelement.getEstimatedFinishDate () );
		params[3] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_U_WBS_REQUEST stored procedure to update the estimated
	 * start and finish dates, the calendar and the currency of a project
	 * @param rpmObject
	 * @param messageContext
	 */
	private void SP_U_WBS_REQUEST ( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		
		final int numberOfParams = 11;
		Object[] params;
		
		String storedProcedureName = "SP_U_WBS_REQUEST";
		GenericProject genericProject = ( GenericProject ) rpmObject;
		params = new Object[numberOfParams];
		
		params[0] = genericProject.getID();
		params[1] = "0";
		params[2] = new Integer( 0 );
		params[3] = new Integer( 0 );
		params[4] = DateUtil.convertToString( genericProject.getEstimatedStartDate() );
		params[5] = DateUtil.convertToString( genericProject.getEstimatedFinishDate() );
		params[6] = new Integer( 480 );
		
		// DEFAULT_CALENDAR is inserted if property CALENDAR not existent
		if ( genericProject.getCalendar() != null ) {
			params[7] = genericProject.getCalendar().getID();
		} else {
			params[7] = "DEFAULT_CALENDAR";
		}
		
		if ( genericProject.getCurrency() != null ) {
			params[8] = new Integer( genericProject.getCurrency().getID() );
		} else {
			params[8] = new Integer( 219 );
		}
		
		params[9] = "Test";
		params[10] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_U_DESCRIPTION stored procedure to update referenceNumber,
	 * externalID, priority, probability and type
	 * @param rpmObject
	 * @param messageContext
	 */
	private void SP_U_DESCRIPTION( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_DESCRIPTION";
		WorkElement workelement = ( WorkElement ) rpmObject;
		// set properties
		Object[] params = new Object[8];
		params[0] = workelement.getID();
		params[1] = workelement.getReferenceNumber();
		params[2] = workelement.getExternalID();
		params[3] = workelement.getPriority() != null ? workelement.getPriority() : new Integer (500);
		if ( workelement instanceof GenericProject ) {
			params[4] = ( ( GenericProject ) workelement ).getProbabilityPercent();
		} else {
			params[4] = new Integer(100);
		}
		params[5] = workelement.retrieveTypeID();
		params[6] = new Integer( 0 );
		params[7] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_U_WBS_METHOD stored procedure to update 
	 * the assignment type.
	 * @param rpmObject
	 * @param messageContext
	 */
	private void SP_U_WBS_METHOD ( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		
		// constant parameters
		String storedProcedureName = "SP_U_WBS_METHOD";
		Object[] params = new Object[4];
		
		GenericProject genericProject = ( GenericProject ) rpmObject;
		params[0] = genericProject.getID();
		params[1] = new Integer( 0 );
		params[2] = encodeAssignmentType( genericProject.getAssignmentType() );
		params[3] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_M_WBS stored procedure for moving a project
	 * @param rpmObject
	 * @param messageContext
	 */
	private void SP_M_WBS ( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		// constant parameters
		String storedProcedureName = "SP_M_WBS";
		Object[] params = new Object[4];
		
		GenericProject genericProject = ( GenericProject ) rpmObject;
		if ( genericProject.getPortfolio() != null ) {
			// if a portfolio exist parameter has value from portfolio
			params[0] = genericProject.getPortfolio().getID();
		} else {
			// otherwise the ID of the project's parent is used
			params[0] = genericProject.getParent().getID();
		}
		params[1] = genericProject.getID();
		params[2] = new Long( 6 );
		params[3] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_U_CONSTRAINT stored procedure to update
	 * constraint date, type and schedule type of a simple node 
	 * @param simpleNode
	 * @param messageContext
	 */
	private void SP_U_CONSTRAINT_SIMPLENODES ( SimpleNode simpleNode, MessageContext messageContext) throws SQLException, RPMException {
		
		Integer scheduleType = new Integer( 0 );
		
		if ( simpleNode.getTaskType() == TaskType.FixedDuration ) {
			if ( simpleNode.getEffortDriven() != null && simpleNode.getEffortDriven().booleanValue() ) {
				scheduleType = new Integer( 2 );
			} else {
				scheduleType = new Integer( 3 );
			}
		}
		
		// set all params needed for calling the SP
		Object[] params = new Object[5];
		params[0] = simpleNode.getID();
		params[1] = DateUtil.convertToString( simpleNode.getConstraintDate () );
		params[2] = getConstraintTypeValue( simpleNode.getConstraintType() );
		params[3] = scheduleType;
		params[4] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, "SP_U_CONSTRAINT", params );
	}
	
	/**
	 * Call of the SP_U_CONSTRAINT stored procedure to update
	 * schedule type of a generic project 
	 * @param genericProject
	 * @param messageContext
	 */
	private void SP_U_CONSTRAINT_GENERICPROJECTS ( GenericProject genericProject, MessageContext messageContext ) throws SQLException, RPMException {
		
		Integer scheduleType = new Integer( 0 );
		
		if ( genericProject.getDefaultTaskType() == TaskType.FixedDuration ) {
			if ( genericProject.getEffortDriven() != null && genericProject.getEffortDriven().booleanValue() ) {
				scheduleType = new Integer( 2 );
			} else {
				scheduleType = new Integer( 3 );
			}
		}
		
		// set all params needed for calling the SP
		Object[] params = new Object[5];
		params[0] = genericProject.getID();
		params[1] = null;
		params[2] = new Integer( 0 );
		params[3] = scheduleType;
		params[4] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, "SP_U_CONSTRAINT", params );
	}
	
	/**
	 * Method for getting the integer value of a constraint type for calling the SP
	 * @param constraintType
	 * @return the value passed to the SP, 0 if the type is not matched
	 */
	private static Integer getConstraintTypeValue ( ConstraintType constraintType ) {
		if ( ConstraintType.AsSoonAsPossible.equals( constraintType ) ) {
			return new Integer( 0 );
		}
		if ( ConstraintType.AsLateAsPossible.equals( constraintType ) ) {
			return new Integer( 1 );
		}
		if ( ConstraintType.FinishNoEarlierThan.equals( constraintType ) ) {
			return new Integer( 2 );
		}
		if ( ConstraintType.FinishNoLaterThan.equals( constraintType ) ) {
			return new Integer( 3 );
		}
		if ( ConstraintType.MustFinishOn.equals( constraintType ) ) {
			return new Integer( 4 );
		}
		if ( ConstraintType.MustStartOn.equals( constraintType ) ) {
			return new Integer( 5 );
		}
		if ( ConstraintType.StartNoEarlierThan.equals( constraintType ) ) {
			return new Integer( 6 );
		}
		if ( ConstraintType.StartNoEarlierThan.equals( constraintType ) ) {
			return new Integer( 7 );
		}
		
		return new Integer( 0 );
	}
	
	/**
	 * Call of the SP_U_WBS_TIMECODES stored procedure to update time codes of a workelement
	 * @param rpmObject
	 * @param messageContext
	 */
	private void SP_U_WBS_TIMECODES ( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_WBS_TIMECODES";
		WorkElement workelement = ( WorkElement ) rpmObject;
		
		// set all params needed for calling the SP
		Object[] params = new Object[4];
		params[0] = workelement.getID();
		
		if ( workelement.getTimeCode1() != null ) {
			params[1] = workelement.getTimeCode1().getID();
		}
		if ( workelement.getTimeCode2() != null ) {
			params[2] = workelement.getTimeCode2().getID();
		}
		params[3] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_U_WBS_ASSET stored procedure to set or update asset and asset status in a workelement.
	 * @param rpmObject
	 * @param messageContext
	 * @return the result of the stored procedure call
	 */
	private String SP_U_WBS_ASSET( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_WBS_ASSET";
		WorkElement workelement = ( WorkElement ) rpmObject;
		
		// set all params needed for calling the SP
		Object[] params = new Object[5];
		params[0] = rpmObject.getID();
		params[1] = ManagerUtil.getId ( workelement.getAsset() );
		params[2] = workelement.getAsset() == null ? null : workelement.getAsset().getName();
		params[3] = ManagerUtil.getIntId ( workelement.getAssetCode () );
		params[4] = getUser ( messageContext ).getID();
		
		return executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_U_DEFAULT_PROJECT stored procedure to set a new default project
	 * @param genericProject
	 * @param messageContext
	 */
	private void SP_U_DEFAULT_PROJECT(GenericProject genericProject, MessageContext messageContext) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_DEFAULT_PROJECT";
		
		// set all params needed for calling the SP
		Object[] params = new Object[3];
		params[0] = genericProject.getID();
		params[1] = new Integer( 1 );
		params[2] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	private void SP_COMMIT ( WorkElement workElement, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_COMMIT";
		Object[] params = new Object[2];
		params[0] = workElement.getID();
		params[1] = new Long( 2 );
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	private void SP_COMMIT_ASSIGN ( GenericProject genericProject, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_COMMIT_ASSIGN";
		Object[] params = new Object[2];
		params[0] = genericProject.getID();
		params[1] = new Long( 2 );
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	private void SP_U_WBS_TYPE ( WorkElement inputWorkElement, WorkElement outputWorkElement, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_WBS_TYPE";
		Object[] params = new Object[3];
		params[0] = inputWorkElement.getID();
		params[1] = outputWorkElement.retrieveTypeID();
		params[2] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of SP_U_ACTUAL stored procedure to update actual values of a task
	 * @param task
	 * @param messageContext
	 * @throws SQLException
	 * @throws RPMException
	 */
	private void SP_U_ACTUAL ( Task task, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_ACTUAL";
		
		// set all params needed for calling the SP
		Object[] params = new Object[7];
		params[0] = task.getID();
		params[1] = new Integer( 0 );
		params[2] = null;
		params[3] = null;
		if ( task.getPercentageDurationCompleted() != null ) {
			params[4] = new Double ( task.getPercentageDurationCompleted().doubleValue() * 100 );
		}
		params[5] = new Integer( 1 );
		params[6] = getUser ( messageContext ).getID();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of SP_A_WBS_TO_CRI to link a workelement to a scope element
	 * @param workElement
	 * @param scopeElement
	 * @param messageContext
	 * @throws SQLException
	 * @throws RPMException
	 */
	private void SP_A_WBS_TO_CRI( WorkElement workElement, ScopeElement scopeElement, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_A_WBS_TO_CRI";
		// set all params needed for calling the SP
		Object[] params = new Object[3];
		if ( workElement != null ) {
			params[0] = workElement.getID();
		}
		if ( scopeElement != null ) {
			params[1] = scopeElement.getID();
		}
		params[2] = getUser ( messageContext ).getID();
		executeProcedure( messageContext, storedProcedureName, params );
	}
	
	/**
	 * Call of the SP_S_WKF_PROCESS_TYPE stored procedure for a component type.
	 * @param componentType
	 * @param messageContext
	 * @return the value of the first column of the first row, or null if no row is returned.
	 * @throws SQLException
	 * @throws RPMException
	 */
	private Integer SP_S_WKF_PROCESS_TYPE( Integer componentType, MessageContext messageContext ) throws SQLException, RPMException {
		
		String storedProcedureName = "SP_S_WKF_PROCESS_TYPE";
		Integer processTypeID = null;
		Object[] params = new Object[2];
		// set component type param on the 1st position of the array
		params[0] = componentType;
		// set user ID param on the 2nd position of the array
		params[1] = getUser ( messageContext ).getID();
		
		Connection c = null;
		ResultSet rs = null;
		try {
			c = Manager.getConnection( messageContext );
			rs = Manager.executeStoredProcedure( c, storedProcedureName, params, true, messageContext );
			if ( rs.next() ) {
				processTypeID = new Integer( rs.getInt( 1 ) );
			}
		} finally {
			Manager.close( messageContext, rs );
			Manager.releaseConnection( messageContext, c );
		}
		
		return processTypeID;
	}
	
	public WorkflowRoleMapping[] SP_S_PRJ_WKF_ROLE ( GenericProject genericProject, ArrayList mappings, MessageContext messageContext ) throws SQLException, RPMException {
		
		String storedProcedureName = "SP_S_PRJ_WKF_ROLE";
		Object[] params = new Object[4];
		ArrayList listIDs = new ArrayList();
		ArrayList listNames = new ArrayList();
		
		// set all parameters
		params[0] = genericProject.getID();
		params[1] = null;
		params[2] = new Integer( 0 );
		params[3] = getUser ( messageContext ).getID();
        
		Connection c = null;
		ResultSet rs = null;
		try {
			c = Manager.getConnection( messageContext );
			rs = Manager.executeStoredProcedure( c, storedProcedureName, params, true, messageContext );
			while ( rs.next() ) {
				listIDs.add( rs.getObject( 1 ) );
				listNames.add( rs.getObject( 4 ) );
			}
		} finally {
			Manager.close( messageContext, rs );
			Manager.releaseConnection( messageContext, c );
		}
		
		return WorkflowUtil.mergeLoadedWorkflowMappings( listIDs, listNames, mappings, genericProject );
	}
	
	protected void decodeSecurityRoleIds ( MessageContext msgContext, ResultSet rs, String tableAlias ) throws RPMException, SQLException {	
		String objectId = rs.getString ( 5 );
		String securityRoleIds = ( String ) rs.getObject ( "SECURITY_ID" );
		
		ManagerUtil.setSecurityRoleIds ( msgContext, WorkElement.class,
				objectId, securityRoleIds );
	}
	
	protected Object loadWithSecurity ( MessageContext messageContext, Connection c, String filter, Object[] additionalParams, String loadCase ) throws SQLException, RPMException { 
		String storedProcedureName = "SP_S_WBS_PAGES";
		
		String newFilter;
		String fromStatement;
		String[] filters = ManagerUtil.processSelectStatementBeforeSecurityCall( filter, additionalParams );
		fromStatement = filters[0];
		newFilter = filters[2];
		
		LoadParams loadParams = messageContext.getLoadParams();
		
		Integer startIndex = loadParams == null || loadParams.isAlreadySet() || loadParams.getStartIndex() == null ? new Integer( 1 ) :
			loadParams.getStartIndex();
		Integer endIndex = loadParams == null || loadParams.isAlreadySet() || loadParams.getEndIndex() == null ? new Integer( 0 ) :
			loadParams.getEndIndex();
		String orderBy = loadParams == null || loadParams.isAlreadySet() ? null : loadParams.getOrderBy();
		Integer idsType = loadParams == null || loadParams.isAlreadySet() || loadParams.getIdsType() == null ? new Integer( 1 ) :
			loadParams.getIdsType();
		String idsList = loadParams == null || loadParams.isAlreadySet() ? null : loadParams.getIdsList();
		String attributesIdsList = loadParams == null || loadParams.isAlreadySet() ? null : loadParams.getAttributesIdsList();
		Integer viewType = loadParams == null || loadParams.isAlreadySet() || loadParams.getViewType() == null ? new Integer( 0 ) :
			loadParams.getViewType();
		Integer inclusions = loadParams == null || loadParams.isAlreadySet() || loadParams.getInclusions() == null ? new Integer( 96 ) :
			loadParams.getInclusions();
			
			newFilter = ( loadParams == null || loadParams.isAlreadySet() || loadParams.getExtraWhere() == null ? newFilter
				: new StringBuffer ().append( newFilter ).append( " " ).append( loadParams.getExtraWhere()
				).append( " " ).toString() );
			
			boolean isProjectIdListUseful = ( idsType.intValue() == 2 || idsType.intValue() == 3 );
			
			// the given ID list is only kept for ID types 2 and 3
			if ( isProjectIdListUseful == false ) {
				idsList = null;
			}
			
			if ( idsList == null || idsList.length() == 0 ) {
				String tableName = getTableName();
				
				ManagerUtil.IDStorage idStorage = ManagerUtil.getRestrictedProjectIdList( messageContext, storedProcedureName, newFilter, idsType, idsList, tableName );
				
				idsList = idStorage.idsList;
				idsType = idStorage.idsType;
			}

			Object[] params = new Object[15];
			params[0] = idsType;
			params[1] = idsList;
			params[2] = idsType.intValue() == 4 ? idsList : null;
			params[3] = getUser( messageContext ).getID();
			params[4] = viewType;
			params[5] = new Integer( 0 );
			params[6] = new Integer( 0 );
			params[7] = attributesIdsList;
			params[8] = new Integer( 1 );
			params[9] = inclusions;
			params[10] = newFilter;
			params[11] = orderBy;
			params[12] = fromStatement;
			params[13] = startIndex;
			params[14] = endIndex;
			
			return Manager.executeStoredProcedure( c, storedProcedureName, params, spParamsTypes, true, messageContext, true, useDBStatementsForLOBS );
	}
	
	private void SP_U_ELEMENT_CONFIG( SimpleNode simpleNode, MessageContext messageContext ) throws SQLException, RPMException {
		String storedProcedureName = "SP_U_ELEMENT_CONFIG";
		Integer configFlag;
		Object[] params = new Object[4];
		// element ID parameter
		params[0] = simpleNode.getID();
		
		// property parameter - used only for mandatory
		params[1] = new Integer ( 1 );
		
		// flag parameter
		configFlag = ( ( simpleNode.getMandatory() != null ) && ( simpleNode.getMandatory().booleanValue ()) ) ? new Integer ( 1 ) : new Integer ( 0 );
		params[2] = configFlag;
		
		// user Id parameter
		params[3] = getUser ( messageContext ).getID ();
		
		executeProcedure( messageContext, storedProcedureName, params );
	}
}
