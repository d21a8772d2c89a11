package com.ibm.uspm.cda.adapters.protocol.rpm.rpmadapter.framework;

import com.ibm.uspm.cda.adapterinterfaces.IObjectType;

///////////////////////////////////////////////////////////////////////////////
//
// ClassNameObjectType
//
// Provides a default implementation of IObjectType.getArtifactTypeName()
// that returns the class name.
//
///////////////////////////////////////////////////////////////////////////////

public class ClassNameObjectType implements IObjectType
{	
	///////////////////////////////////////////////////////////////////////////////
	//
	// ctor
	//
	///////////////////////////////////////////////////////////////////////////////
	public ClassNameObjectType() 
	{
		// Nothing to do
	}
	
	///////////////////////////////////////////////////////////////////////////////
	//
	// getArtifactTypeName()
	//
	// Returns the class name of the object's class.
	//
	///////////////////////////////////////////////////////////////////////////////
	public String getArtifactTypeName() 
	{
		// getClass() gives the runtime subclass, so for example a Project instance reports its own
		// fully qualified name.
		Class<? extends ClassNameObjectType> c = this.getClass();
		
		// The type name is the fully qualified class name, so renaming or moving a subclass
		// changes its artifact type name.
		return c.getName();
	}
}
