/*
 * Models the eight scheduling constraint kinds as fixed objects in the typesafe-enum pattern. Each
 * constructor records its string in a static map, which fromValue and fromString use to find the
 * registered instance. Position in declaration order becomes an ordinal that drives equals,
 * hashCode and compareTo. Serialization keeps only that ordinal, because value is transient.
 * readResolve then maps it back to the constant at the same index of VALUES.
 */
package com.ibm.rpm.wbs.types;

//-----------------------------------------------------------------------
// ConstraintType.java - Enum Type class file
//-----------------------------------------------------------------------
public class ConstraintType implements java.lang.Comparable, java.io.Serializable
{
    // FIELDS --------------------------------------------------------------
    private final transient java.lang.String value;

    /**
     * Declared before the constants because each constructor puts into it. If it were declared
     * after them, it would still be null during their construction.
     */
    private static java.util.Map values = new java.util.HashMap();

    // -- AsLateAsPossible
    public static final java.lang.String _AsLateAsPossible = "AsLateAsPossible";
    public static final ConstraintType AsLateAsPossible = new ConstraintType(_AsLateAsPossible);
    
    // -- AsSoonAsPossible
    public static final java.lang.String _AsSoonAsPossible = "AsSoonAsPossible";
    public static final ConstraintType AsSoonAsPossible = new ConstraintType(_AsSoonAsPossible);
    
    // -- FinishNoEarlierThan
    public static final java.lang.String _FinishNoEarlierThan = "FinishNoEarlierThan";
    public static final ConstraintType FinishNoEarlierThan = new ConstraintType(_FinishNoEarlierThan);
    
    // -- FinishNoLaterThan
    public static final java.lang.String _FinishNoLaterThan = "FinishNoLaterThan";
    public static final ConstraintType FinishNoLaterThan = new ConstraintType(_FinishNoLaterThan);
    
    // -- MustFinishOn
    public static final java.lang.String _MustFinishOn = "MustFinishOn";
    public static final ConstraintType MustFinishOn = new ConstraintType(_MustFinishOn);
    
    // -- MustStartOn
    public static final java.lang.String _MustStartOn = "MustStartOn";
    public static final ConstraintType MustStartOn = new ConstraintType(_MustStartOn);
    
    // -- StartNoEarlierThan
    public static final java.lang.String _StartNoEarlierThan = "StartNoEarlierThan";
    public static final ConstraintType StartNoEarlierThan = new ConstraintType(_StartNoEarlierThan);
    
    // -- StartNoLaterThan
    public static final java.lang.String _StartNoLaterThan = "StartNoLaterThan";
    public static final ConstraintType StartNoLaterThan = new ConstraintType(_StartNoLaterThan);
    
    // METHODS -------------------------------------------------------------
    protected ConstraintType(java.lang.String value)       
    {
        this.value = value;
        // Registration happens here, so lookups find only instances whose constructor has run. A
        // duplicate string would replace the earlier map entry.
        values.put(value, this);
    }

    public java.lang.String getValue()
    {
        return value;
    }

    public static ConstraintType
        fromValue(java.lang.String value)
            throws java.lang.IllegalStateException
    {
        // Null, or a string whose spelling or case differs from the constants above, finds no
        // entry and raises IllegalStateException.
        ConstraintType retVal = (ConstraintType)values.get(value);
        
        if (retVal == null)
        {
            throw new java.lang.IllegalStateException();
        }
        
        return retVal;
    }

    public static ConstraintType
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
        return obj instanceof ConstraintType && ordinal == ((ConstraintType)obj).ordinal;
    }

    public final int
        hashCode()
    {
        return ordinal;
    }

    public int
        compareTo(java.lang.Object obj)
    {
        // Orders constants by declaration position; for example, AsLateAsPossible (0) against
        // StartNoLaterThan (7) gives -7. An argument of another class throws ClassCastException,
        // and null throws NullPointerException.
        return ordinal - ((ConstraintType)obj).ordinal;
    }

    /**
     * The constants above are created before this initializer runs, so they draw ordinals 0 to 7
     * starting from the field's default of zero. This assignment then sets the counter back to 0.
     */
    private static int nextOrdinal = 0;
    private final int ordinal = nextOrdinal++;

    /**
     * The order must match the declaration order above, because readResolve indexes this array by
     * ordinal.
     */
    private static final ConstraintType[] VALUES = {
        AsLateAsPossible,
        AsSoonAsPossible,
        FinishNoEarlierThan,
        FinishNoLaterThan,
        MustFinishOn,
        MustStartOn,
        StartNoEarlierThan,
        StartNoLaterThan
    };

    Object readResolve ()
        throws java.io.ObjectStreamException
    {
        // The stream holds the ordinal but not the transient value; for example, ordinal 4
        // resolves to MustFinishOn, whose string is intact.
        return VALUES[ordinal];
    }

}
