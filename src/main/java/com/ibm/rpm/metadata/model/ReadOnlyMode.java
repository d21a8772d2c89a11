/*
 * A closed set of three read-only modes, each a shared constant that the constructor registers by
 * its string for lookup. Equality, hashing and ordering use a per-instance ordinal.
 * Deserialization maps that ordinal back to the shared constant, since the string is not
 * serialized.
 */
package com.ibm.rpm.metadata.model;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ReadOnlyMode implements Comparable, Serializable
{
    /** Serial version UID */
    private static final long serialVersionUID = -1525398895415885139L;
    private final transient String value;
    /**
     * Must be declared before the constants, because each constructor call registers itself here.
     */
    private static Map values = new HashMap();

    protected ReadOnlyMode( String value )
    {
        this.value = value;
        values.put( value, this );
    }

    public static final String _ALWAYS = "always";
    public static final ReadOnlyMode ALWAYS = new ReadOnlyMode( _ALWAYS );
    public static final String _NEVER = "never";
    public static final ReadOnlyMode NEVER = new ReadOnlyMode( _NEVER );
    public static final String _AFTER_CREATION = "after-creation";
    public static final ReadOnlyMode AFTER_CREATION = new ReadOnlyMode( _AFTER_CREATION );

    public String getValue()
    {
        return value;
    }
    
    public static ReadOnlyMode fromValue( String value ) throws IllegalStateException
    {
        // The lookup is case-sensitive, so null or "Always" throws.
        ReadOnlyMode retVal = (ReadOnlyMode)values.get( value );
        if ( retVal == null )
            throw new IllegalStateException("invalid creation mode: " + value);
        
        return retVal;
    }
    
    public static ReadOnlyMode fromString(String value) throws IllegalStateException
    {
        return fromValue(value);
    }

    public String toString()
    {
        return value;
    }

    public final boolean equals( Object obj )
    {
        return obj instanceof ReadOnlyMode
            && ordinal == ((ReadOnlyMode) obj).ordinal;
    }

    public final int hashCode()
    {
        return ordinal;
    }

    public int compareTo( Object obj )
    {
        // Ordinals follow declaration order: ALWAYS 0, NEVER 1, AFTER_CREATION 2.
        return ordinal - ((ReadOnlyMode) obj).ordinal;
    }

    /**
     * Runs after the constants have taken ordinals 0 to 2, so this reset leaves them matching
     * their VALUES positions.
     */
    private static int nextOrdinal = 0;
    private final int ordinal = nextOrdinal++;
    private static final ReadOnlyMode[] VALUES = { ALWAYS, NEVER, AFTER_CREATION };

    Object readResolve() throws ObjectStreamException
    {
        // Returns the shared constant, which restores the transient value.
        return VALUES[ordinal];
    }
}
