/*
 * Models the two assignment kinds, Work and Duration, as fixed objects in the typesafe-enum
 * pattern. Each constant registers its string in a static map while it is built, so fromValue and
 * fromString can turn a string back into that instance. Equality, hashing and ordering all use an
 * ordinal assigned in declaration order. After deserialization, readResolve uses the same ordinal
 * to swap the object read from the stream for the matching constant.
 */
package com.ibm.rpm.wbs.types;

//-----------------------------------------------------------------------
// AssignmentType.java - Enum Type class file
//-----------------------------------------------------------------------
public class AssignmentType implements java.lang.Comparable, java.io.Serializable
{
    // FIELDS --------------------------------------------------------------
    private final transient java.lang.String value;

    /**
     * Must be declared above the constants. Each constructor writes into this map, so a later
     * declaration would leave it null while they are being created.
     */
    private static java.util.Map values = new java.util.HashMap();

    // -- Work
    public static final java.lang.String _Work = "Work";
    public static final AssignmentType Work = new AssignmentType(_Work);
    
    // -- Duration
    public static final java.lang.String _Duration = "Duration";
    public static final AssignmentType Duration = new AssignmentType(_Duration);
    
    // METHODS -------------------------------------------------------------
    protected AssignmentType(java.lang.String value)       
    {
        this.value = value;
        values.put(value, this);
    }

    public java.lang.String getValue()
    {
        return value;
    }

    public static AssignmentType
        fromValue(java.lang.String value)
            throws java.lang.IllegalStateException
    {
        // The lookup is exact and case-sensitive. Null or any unregistered string returns null
        // here, which leads to the IllegalStateException below.
        AssignmentType retVal = (AssignmentType)values.get(value);
        
        if (retVal == null)
        {
            throw new java.lang.IllegalStateException();
        }
        
        return retVal;
    }

    public static AssignmentType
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
        return obj instanceof AssignmentType && ordinal == ((AssignmentType)obj).ordinal;
    }

    public final int
        hashCode()
    {
        return ordinal;
    }

    public int
        compareTo(java.lang.Object obj)
    {
        return ordinal - ((AssignmentType)obj).ordinal;
    }

    private static int nextOrdinal = 0;
    /**
     * This runs during each constant's construction, so Work takes 0 and Duration takes 1. These
     * are the indexes that readResolve uses.
     */
    private final int ordinal = nextOrdinal++;

    private static final AssignmentType[] VALUES = {
        Work,
        Duration
    };

    Object readResolve ()
        throws java.io.ObjectStreamException
    {
        return VALUES[ordinal];
    }

}
