/*
 * Defines a fixed set of folder constants as a type-safe enumeration. Each constant registers its
 * string value for lookup by fromValue and takes an ordinal from a static counter in declaration
 * order. That ordinal drives equality, hashing, ordering and deserialization. Static fields
 * initialize top to bottom, so the map and counter must stay declared above the constants, and
 * VALUES below them.
 */
package com.ibm.rpm.communications.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CommunicationsFolder
        implements Comparable, Serializable
{

        private final transient    String    value;

     protected CommunicationsFolder( String value ) {
        this.value = value;
        // Registering here is what lets fromValue find the constant; two constants sharing a
        // string would leave only the later one in the map.
        values.put(value, this);
     }

        public String getValue() {
        return value;
        }

    public String toString() {
        return value;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof CommunicationsFolder) && (ordinal == ((CommunicationsFolder) obj).ordinal);
    }

    private static Map values = new HashMap();

    public static CommunicationsFolder fromValue( String value )
        throws IllegalStateException
    {
        CommunicationsFolder retVal = (CommunicationsFolder) values.get( value );
        // An unknown string, or null, which no constant uses as its value, finds no entry and so
        // throws.
        if ( retVal == null )
        {
            throw new IllegalStateException();
        }
        return retVal;
    }

    public static CommunicationsFolder fromString( String value )
        throws IllegalStateException
    {
        return fromValue(value);
    }
    public final int hashCode() {
        return ordinal;
    }

    public int compareTo( Object obj ) {
        // Ordinals are small, so subtraction cannot overflow; Inbox (0) against Archived (2) gives
        // -2.
        return (ordinal - ((CommunicationsFolder)obj).ordinal);
    }

    Object readResolves() throws ObjectStreamException {
        // Because value is transient, a deserialized copy arrives with a null value but its
        // ordinal intact; indexing VALUES by that ordinal, such as 3 for Deleted, returns the
        // shared constant, so VALUES must list the constants in construction order.
        return VALUES[ordinal];
    }

    private Object readResolve() throws ObjectStreamException {
        return readResolves();
    }
    private final int ordinal = nextOrdinal++;
    private static int nextOrdinal = 0;

            public static final String _Inbox = "Inbox";
    public static final CommunicationsFolder Inbox = new CommunicationsFolder(_Inbox);
            public static final String _Sent = "Sent";
    public static final CommunicationsFolder Sent = new CommunicationsFolder(_Sent);
            public static final String _Archived = "Archived";
    public static final CommunicationsFolder Archived = new CommunicationsFolder(_Archived);
            public static final String _Deleted = "Deleted";
    public static final CommunicationsFolder Deleted = new CommunicationsFolder(_Deleted);
            public static final String _NotVisible = "NotVisible";
    public static final CommunicationsFolder NotVisible = new CommunicationsFolder(_NotVisible);

    private final static CommunicationsFolder[] VALUES = { Inbox, Sent, Archived, Deleted, NotVisible };

}
