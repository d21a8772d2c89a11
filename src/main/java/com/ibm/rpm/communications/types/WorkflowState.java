/*
 * Defines six workflow states as a type-safe enumeration, each constant registered by its string
 * value for lookup by fromValue. A static counter gives each one an ordinal in declaration order,
 * from Initial as 0 to Canceled as 5. Equality, hash codes, ordering and deserialization all rely
 * on that ordinal. Because static fields initialize in textual order, the map and counter must
 * stay above the constants and VALUES below them.
 */
package com.ibm.rpm.communications.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WorkflowState
        implements Comparable, Serializable
{

        private final transient    String    value;

     protected WorkflowState( String value ) {
        this.value = value;
        // Without this registration fromValue could not map a stored string such as "Open" back to
        // its constant.
        values.put(value, this);
     }

        public String getValue() {
        return value;
        }

    public String toString() {
        return value;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof WorkflowState) && (ordinal == ((WorkflowState) obj).ordinal);
    }

    private static Map values = new HashMap();

    public static WorkflowState fromValue( String value )
        throws IllegalStateException
    {
        // Lookup is exact and case-sensitive, so "open" finds nothing and throws, as does null.
        WorkflowState retVal = (WorkflowState) values.get( value );
        if ( retVal == null )
        {
            throw new IllegalStateException();
        }
        return retVal;
    }

    public static WorkflowState fromString( String value )
        throws IllegalStateException
    {
        return fromValue(value);
    }
    public final int hashCode() {
        return ordinal;
    }

    public int compareTo( Object obj ) {
        // Orders by declaration position rather than by name, so Suspended (3) minus Closed (2)
        // gives 1.
        return (ordinal - ((WorkflowState)obj).ordinal);
    }

    Object readResolves() throws ObjectStreamException {
        // A deserialized copy has a null value because the field is transient, but keeps its
        // ordinal; returning VALUES at that ordinal, such as 4 for Hanged, restores the shared
        // instance.
        return VALUES[ordinal];
    }

    private Object readResolve() throws ObjectStreamException {
        return readResolves();
    }
    private final int ordinal = nextOrdinal++;
    private static int nextOrdinal = 0;

            public static final String _Initial = "Initial";
    public static final WorkflowState Initial = new WorkflowState(_Initial);
            public static final String _Open = "Open";
    public static final WorkflowState Open = new WorkflowState(_Open);
            public static final String _Closed = "Closed";
    public static final WorkflowState Closed = new WorkflowState(_Closed);
            public static final String _Suspended = "Suspended";
    public static final WorkflowState Suspended = new WorkflowState(_Suspended);
            public static final String _Hanged = "Hanged";
    public static final WorkflowState Hanged = new WorkflowState(_Hanged);
            public static final String _Canceled = "Canceled";
    public static final WorkflowState Canceled = new WorkflowState(_Canceled);

    private final static WorkflowState[] VALUES = { Initial, Open, Closed, Suspended, Hanged, Canceled };

}
