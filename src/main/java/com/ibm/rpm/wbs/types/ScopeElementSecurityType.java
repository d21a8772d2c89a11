/*
 * Models two security scopes, ProjectLevel and ByInvitation, as fixed objects in the typesafe-enum
 * pattern. Construction stores each string in a static map, so fromValue and fromString return the
 * registered instance. A declaration-order ordinal supports equals, hashCode and compareTo, and
 * readResolve uses it to map a deserialized object back to its constant.
 */
package com.ibm.rpm.wbs.types;

//-----------------------------------------------------------------------
// ScopeElementSecurityType.java - Enum Type class file
//-----------------------------------------------------------------------
public class ScopeElementSecurityType implements java.lang.Comparable, java.io.Serializable
{
// FIELDS --------------------------------------------------------------
// ProjectLevel
// ByInvitation

	private final transient java.lang.String value;

	/**
	 * Initialized before the constants, because each constructor writes into it.
	 */
	private static java.util.Map values = new java.util.HashMap();

	// -- ProjectLevel
	public static final java.lang.String _ProjectLevel = "ProjectLevel";
	public static final ScopeElementSecurityType ProjectLevel = new ScopeElementSecurityType(_ProjectLevel);
	
	// -- ByInvitation
	public static final java.lang.String _ByInvitation = "ByInvitation";
	public static final ScopeElementSecurityType ByInvitation = new ScopeElementSecurityType(_ByInvitation);
    
    
	// METHODS -------------------------------------------------------------
	protected ScopeElementSecurityType(java.lang.String value)      
	{
		this.value = value;
		values.put(value, this);
	}

	public java.lang.String getValue()
	{
		return value;
	}

	public static ScopeElementSecurityType
		fromValue(java.lang.String value)
			throws java.lang.IllegalStateException
	{
	    // A string matching neither constant exactly, or null, leads to IllegalStateException.
	    ScopeElementSecurityType retVal = (ScopeElementSecurityType)values.get(value);
        
        if (retVal == null)
        {
            throw new java.lang.IllegalStateException();
        }
        
		return retVal;
	}

	public static ScopeElementSecurityType
		fromString(java.lang.String value)
			throws java.lang.IllegalStateException
	{
		return fromValue(value);
	}

	public java.lang.String
		toString()
	{
		return value;
	}

	public final boolean
		equals(java.lang.Object obj)
	{
		return obj instanceof ScopeElementSecurityType
				&& ordinal == ((ScopeElementSecurityType)obj).ordinal;
	}

	public final int
		hashCode()
	{
		return ordinal;
	}

	public int
		compareTo(java.lang.Object obj)
	{
		// ProjectLevel (0) against ByInvitation (1) gives -1. A non-matching class throws
		// ClassCastException.
		return ordinal - ((ScopeElementSecurityType)obj).ordinal;
	}

	private static int nextOrdinal = 0;
	private final int ordinal = nextOrdinal++;

	private static final ScopeElementSecurityType[] VALUES = {
		ProjectLevel,
		ByInvitation
	};

	Object readResolve ()
		throws java.io.ObjectStreamException
	{
		// Only the ordinal survives serialization; indexing VALUES with it restores the constant
		// with its string, for example 0 gives ProjectLevel.
		return VALUES[ordinal];
	}


}
