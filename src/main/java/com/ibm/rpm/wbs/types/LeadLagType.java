/*
 * Models the two offset kinds, Lead and Lag, as fixed objects in the typesafe-enum pattern.
 * Construction registers each string in a static map for fromValue and fromString. The
 * declaration-order ordinal is used for equality, hashing, ordering and resolving deserialized
 * objects back to their constants.
 */
package com.ibm.rpm.wbs.types;

//-----------------------------------------------------------------------
// LeadLagType.java - Enum Type class file
//-----------------------------------------------------------------------
public class LeadLagType implements java.lang.Comparable, java.io.Serializable
{
    // FIELDS --------------------------------------------------------------
    private final transient java.lang.String value;

    /**
     * Has to be declared ahead of the constants because their constructors write into it.
     */
    private static java.util.Map values = new java.util.HashMap();

    // -- Lead
    public static final java.lang.String _Lead = "Lead";
    public static final LeadLagType Lead = new LeadLagType(_Lead);
    
    // -- Lag
    public static final java.lang.String _Lag = "Lag";
    public static final LeadLagType Lag = new LeadLagType(_Lag);
    
    // METHODS -------------------------------------------------------------
    protected LeadLagType(java.lang.String value)       
    {
        this.value = value;
        values.put(value, this);
    }

    public java.lang.String getValue()
    {
        return value;
    }

    public static LeadLagType
        fromValue(java.lang.String value)
            throws java.lang.IllegalStateException
    {
        // Only "Lead" and "Lag", spelled exactly, are found; anything else, including null, throws
        // IllegalStateException.
        LeadLagType retVal = (LeadLagType)values.get(value);
        
        if (retVal == null)
        {
            throw new java.lang.IllegalStateException();
        }
        
        return retVal;
    }

    public static LeadLagType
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
        return obj instanceof LeadLagType && ordinal == ((LeadLagType)obj).ordinal;
    }

    public final int
        hashCode()
    {
        return ordinal;
    }

    public int
        compareTo(java.lang.Object obj)
    {
        // Lead (0) against Lag (1) gives -1, so Lead sorts first.
        return ordinal - ((LeadLagType)obj).ordinal;
    }

    private static int nextOrdinal = 0;
    private final int ordinal = nextOrdinal++;

    private static final LeadLagType[] VALUES = {
        Lead,
        Lag
    };

    Object readResolve ()
        throws java.io.ObjectStreamException
    {
        // Because value is transient, the deserialized copy lacks its string; returning the array
        // element for its ordinal hands back the full constant.
        return VALUES[ordinal];
    }

}
