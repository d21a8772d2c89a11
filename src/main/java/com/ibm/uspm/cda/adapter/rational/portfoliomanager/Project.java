package com.ibm.uspm.cda.adapter.rational.portfoliomanager;

import com.ibm.uspm.cda.adapters.protocol.rpm.rpmadapter.framework.ClassNameObjectType;
import com.ibm.uspm.cda.kernel.adapterprotocol.IArtifactProxy;
import com.ibm.uspm.cda.utilities.rpmwebservice.RPMWebServiceContext;
import com.ibm.uspm.cda.utilities.rpmwebservice.RPMWebServiceResultSet;
import com.ibm.uspm.cda.utilities.rpmwebservice.RPMWebServiceResultSetRow;

import java.rmi.RemoteException;

///////////////////////////////////////////////////////////////////////////////
//
// Project
//
// Object-oriented adapter for a RPM Project.
//
///////////////////////////////////////////////////////////////////////////////
public class Project extends ClassNameObjectType 
{	
	///////////////////////////////////////////////////////////////////////////////
	//
	// getGeneralHealthPivot()
	//
	// Pivot #1.
	//
	// Returns a one-row table containing percentage complete and budget data 
	// (the "General Health" data about the project)
	//
	// This pivot's PivotName.PivotParameter are:
	//
	//		GeneralHealthCode		2
	//		ProjectCode				GeneralHealthProjectID
	//
	///////////////////////////////////////////////////////////////////////////////
	public RPMWebServiceResultSetRow getGeneralHealthPivot(
							RPMWebServiceContext webServiceContext,
							IArtifactProxy artifact) throws Exception 
	{
		RPMWebServiceResultSet resultSet;
		RPMWebServiceResultSetRow row;
		String projectCode;
		// The value 2 is passed as the second argument of SP_GENERAL_HEALTH, after the project
		// code. The comment block above lists it as GeneralHealthCode.
		final int generalHealthCode = 2;
		
		// Only RemoteException is caught here. Any other failure, including a null artifact or
		// context, propagates to the caller.
		try 
		{
			// Get the project ID as an attribute of this IArtifactProxy object instance
			projectCode = artifact.findPropertyValue_String("ProjectID");
			
			// Execute the pivot
			resultSet = webServiceContext.storedProcedure("call SP_GENERAL_HEALTH('" + escapeSqlLiteral(projectCode) + "', "
					+ generalHealthCode + ", ' ')");
			
			// Convert to a Row object
			row = resultSet.createRowObject();
			// Return it
			return row;
		}
		catch (RemoteException e) 
		{
			// Just dump the exception's stack trace and return null.
			e.printStackTrace();
			// Callers must handle a null row, because a remote failure is reported only as a
			// printed stack trace.
			return null;
		}
	}
	
	public RPMWebServiceResultSet getGeneralScopeElementsPivot(
			RPMWebServiceContext webServiceContext,
			IArtifactProxy artifact) throws Exception {
		String projectCode;
		// Here 511 is the first argument of SP_EXCEPTION_PIVOT, whereas SP_GENERAL_HEALTH takes
		// the project code first. The argument order differs per procedure.
		final int generalHealthCode = 511;
		projectCode = artifact.findPropertyValue_String("ProjectID");
		// The project code is embedded as a quoted literal, so it must go through escapeSqlLiteral
		// first. For example, O'Neil becomes O''Neil.
		return webServiceContext.storedProcedure("call SP_EXCEPTION_PIVOT(" + generalHealthCode + ",'" + escapeSqlLiteral(projectCode) + "',' ',null,null,0,1,0)");
	}

	public RPMWebServiceResultSet getWorkManagementItems(RPMWebServiceContext webServiceContext,
			IArtifactProxy artifact) throws Exception {
		String projectCode;
		String sql;
		projectCode = artifact.findPropertyValue_String("ProjectID");
		// Select the project's rows from the work breakdown structure table
		sql = "select * from TMT_WBS where PROJECT_ID='"+escapeSqlLiteral(projectCode)+"'";
		// All columns of the project's TMT_WBS rows are returned, with no ordering, so callers
		// must not rely on row order.
		return webServiceContext.select(sql);
	}
	
	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSqlLiteral(String value) {
		// A null value stays null and is concatenated as the text "null" inside the quotes.
		return value == null ? null : value.replace("'", "''");
	}
}
