/*
 * Defines three response states as a type-safe enumeration whose constants register their string
 * values for lookup by fromValue. Ordinals are numbered from a static counter as each constant is
 * built, so NotComplete is 0, Rejected 1 and Accepted 2. Those ordinals decide equality, hash
 * codes, ordering and which constant deserialization returns.
 */
package com.ibm.rpm.communications.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WorkflowResponseState
        implements Comparable, Serializable
{

        private final transient    String    value;

     protected WorkflowResponseState( String value ) {
        this.value = value;
        values.put(value, this);
     }

        public String getValue() {
        return value;
        }

    public String toString() {
        return value;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof WorkflowResponseState) && (ordinal == ((WorkflowResponseState) obj).ordinal);
    }

    private static Map values = new HashMap();

    public static WorkflowResponseState fromValue( String value )
        throws IllegalStateException
    {
        // A string that matches no registered value, including null, leaves retVal null and raises
        // the exception.
        WorkflowResponseState retVal = (WorkflowResponseState) values.get( value );
        if ( retVal == null )
        {
            throw new IllegalStateException();
        }
        return retVal;
    }

    public static WorkflowResponseState fromString( String value )
        throws IllegalStateException
    {
        return fromValue(value);
    }
    public final int hashCode() {
        return ordinal;
    }

    public int compareTo( Object obj ) {
        // Compares by declaration position, so Accepted (2) against NotComplete (0) gives 2; a
        // non-state argument fails its cast.
        return (ordinal - ((WorkflowResponseState)obj).ordinal);
    }

    Object readResolves() throws ObjectStreamException {
        // The transient value is lost on deserialization while the ordinal survives, so this swaps
        // the copy for the canonical constant at that index, keeping toString and getValue
        // working.
        return VALUES[ordinal];
    }

    private Object readResolve() throws ObjectStreamException {
        return readResolves();
    }
    private final int ordinal = nextOrdinal++;
    private static int nextOrdinal = 0;

            public static final String _NotComplete = "NotComplete";
    public static final WorkflowResponseState NotComplete = new WorkflowResponseState(_NotComplete);
            public static final String _Rejected = "Rejected";
    public static final WorkflowResponseState Rejected = new WorkflowResponseState(_Rejected);
            public static final String _Accepted = "Accepted";
    public static final WorkflowResponseState Accepted = new WorkflowResponseState(_Accepted);

    private final static WorkflowResponseState[] VALUES = { NotComplete, Rejected, Accepted };

}
