/*
 * Models the four dependency kinds between tasks as fixed objects in the typesafe-enum pattern.
 * Each constant adds its string to a static map while it is built, which fromValue and fromString
 * search. Declaration order sets an ordinal used by equals, hashCode, compareTo and readResolve.
 * That ordinal lets a deserialized object resolve back to its constant.
 */
package com.ibm.rpm.wbs.types;

//-----------------------------------------------------------------------
// DependencyType.java - Enum Type class file
//-----------------------------------------------------------------------
public class DependencyType implements java.lang.Comparable, java.io.Serializable
{
    // FIELDS --------------------------------------------------------------
    private final transient java.lang.String value;

    /**
     * The constructors put into this map, so it has to be initialized before the constants below
     * are.
     */
    private static java.util.Map values = new java.util.HashMap();

    // -- FinishFinish
    public static final java.lang.String _FinishFinish = "FinishFinish";
    public static final DependencyType FinishFinish = new DependencyType(_FinishFinish);
    
    // -- FinishStart
    public static final java.lang.String _FinishStart = "FinishStart";
    public static final DependencyType FinishStart = new DependencyType(_FinishStart);
    
    // -- StartFinish
    public static final java.lang.String _StartFinish = "StartFinish";
    public static final DependencyType StartFinish = new DependencyType(_StartFinish);
    
    // -- StartStart
    public static final java.lang.String _StartStart = "StartStart";
    public static final DependencyType StartStart = new DependencyType(_StartStart);
    
    // METHODS -------------------------------------------------------------
    protected DependencyType(java.lang.String value)       
    {
        this.value = value;
        // After every constant is built, the map holds four entries keyed by their strings.
        values.put(value, this);
    }

    public java.lang.String getValue()
    {
        return value;
    }

    public static DependencyType
        fromValue(java.lang.String value)
            throws java.lang.IllegalStateException
    {
        // An unknown string or null yields null from the map, and so an IllegalStateException.
        DependencyType retVal = (DependencyType)values.get(value);
        
        if (retVal == null)
        {
            throw new java.lang.IllegalStateException();
        }
        
        return retVal;
    }

    public static DependencyType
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
        // Compares only ordinals; an object of another class, or null, gives false.
        return obj instanceof DependencyType && ordinal == ((DependencyType)obj).ordinal;
    }

    public final int
        hashCode()
    {
        return ordinal;
    }

    public int
        compareTo(java.lang.Object obj)
    {
        return ordinal - ((DependencyType)obj).ordinal;
    }

    private static int nextOrdinal = 0;
    /**
     * FinishFinish gets 0, FinishStart 1, StartFinish 2 and StartStart 3, matching their slots in
     * VALUES.
     */
    private final int ordinal = nextOrdinal++;

    private static final DependencyType[] VALUES = {
        FinishFinish,
        FinishStart,
        StartFinish,
        StartStart
    };

    Object readResolve ()
        throws java.io.ObjectStreamException
    {
        // The transient value is not written to the stream; an ordinal of 1 read back resolves to
        // FinishStart, restoring its string.
        return VALUES[ordinal];
    }

}
