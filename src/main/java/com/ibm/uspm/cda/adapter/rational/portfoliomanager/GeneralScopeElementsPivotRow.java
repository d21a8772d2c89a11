package com.ibm.uspm.cda.adapter.rational.portfoliomanager;

import com.ibm.uspm.cda.adapters.protocol.rpm.rpmadapter.framework.ClassNameObjectType;
import com.ibm.uspm.cda.adapters.protocol.rpm.rpmadapter.framework.RPMElementType;
import com.ibm.uspm.cda.kernel.adapterprotocol.IArtifactProxy;
import com.ibm.uspm.cda.kernel.adapterprotocol.rpm.interfaces.IIndexedAdapterObject;
import com.ibm.uspm.cda.utilities.rpmwebservice.RPMWebServiceResultSetRow;

///////////////////////////////////////////////////////////////////////////////
//
// GeneralScopeElementsPivotRow
//
// IndexedAdapterObject class for one row in the General Scope Elements Pivot
// table: indexed by row, i.e. "by scope element".
//
///////////////////////////////////////////////////////////////////////////////
public class GeneralScopeElementsPivotRow extends ClassNameObjectType implements IIndexedAdapterObject 
{
	///////////////////////////////////////////////////////////////////////////////
	//
	// ctor
	//
	///////////////////////////////////////////////////////////////////////////////
	
	public GeneralScopeElementsPivotRow() 
	{
		// Nothing to do
	}
	
	///////////////////////////////////////////////////////////////////////////////
	//
	// calculateSummaryFields()
	//
	// IIndexedAdapterObject implementation method.
	//
	///////////////////////////////////////////////////////////////////////////////
	public void calculateSummaryFields(IArtifactProxy thisArtifact, 
				RPMWebServiceResultSetRow thisRow) throws Exception 
	{
		// No summary fields to calculate for this row type
	}
	
	///////////////////////////////////////////////////////////////////////////////
	//
	// getTypeName()
	//
	// Returns the display name of the scope element type, as indicated by the
	// TYPE_ID field.
	//
	///////////////////////////////////////////////////////////////////////////////
	public String getTypeName(IArtifactProxy thisArtifact, RPMWebServiceResultSetRow thisRow) throws Exception 
	{
		// TYPE_ID is read as an int, and getScopeElementTypeName maps it to display text. The WBS
		// and CRI codes of one kind give the same name, so rows from either side group under one
		// label.
		int typeID;
		// This row type has no summary fields. The only per-row derived value is this type name.
		String typeName;
		
		// Get the scope element's type ID field
		typeID = thisRow.getFieldValue_int("TYPE_ID");
		
		// Any TYPE_ID without a named constant still yields a string, of the form "Scope Element
		// Type <id>", so this never returns null.
		typeName = RPMElementType.getScopeElementTypeName(typeID);
		// Return it
		return typeName;
	}
}
