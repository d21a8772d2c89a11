package com.ibm.rpm.security.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** 
 * Class representing pool security role type
 */
public class PoolSecurityRoleType implements Comparable, Serializable {
    private final transient String value;

    /**
     * Must come before the constants below, since each constructor writes into this map while the
     * class initializes.
     */
    private static Map values = new HashMap();
    
    public static final String _PoolGroup = "Pool Group";
    /**
     * Ordinals follow declaration order: PoolGroup is 0, PoolParticipant is 1 and ResourceManager
     * is 2.
     */
    public static final PoolSecurityRoleType PoolGroup = new PoolSecurityRoleType(_PoolGroup);
    public static final String _PoolParticipant = "Pool Participant";
    public static final PoolSecurityRoleType PoolParticipant = new PoolSecurityRoleType(_PoolParticipant);
    public static final String _ResourceManager = "Resource Manager";
    public static final PoolSecurityRoleType ResourceManager = new PoolSecurityRoleType(_ResourceManager);

    /**
     * Adds itself to the lookup map under its string, and a duplicate string would replace the
     * earlier entry.
     */
    protected PoolSecurityRoleType(String value) {
        this.value = value;
        values.put(value, this);
    }


    public String getValue() { return value; }

    /**
     * Used to retrieve PoolSecurityRoleType object from string
     * @param value String representation of PoolSecurityRoleType
     * @return PoolSecurityRoleType object if it found, otherwise throw IllegalStateException
     * @throws java.lang.IllegalStateException Thrown if PoolSecurityRoleType is not found
     */
    public static PoolSecurityRoleType fromValue(String value) throws IllegalStateException {
        // A null or unregistered string has no entry, so the lookup ends in IllegalStateException.
        PoolSecurityRoleType retVal = (PoolSecurityRoleType) values.get(value);
        if (retVal == null) {
            throw new IllegalStateException();
        }
        return retVal;
    }

    /**
     * Used to retrieve PoolSecurityRoleType object from string
     * @param value String representation of PoolSecurityRoleType
     * @return PoolSecurityRoleType object if it found, otherwise throw IllegalStateException
     * @throws java.lang.IllegalStateException Thrown if PoolSecurityRoleType is not found
     */
    public static PoolSecurityRoleType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public String toString() { return value; }

    public final boolean equals(Object obj) {
        // Two instances are equal exactly when their ordinals match.
        return (obj instanceof PoolSecurityRoleType) && (ordinal == ((PoolSecurityRoleType)obj).ordinal);
    }

    public final int hashCode() { return ordinal; }

    public int compareTo(Object obj) {
        // Sorts by declaration order, and ordinals are small enough that the subtraction does not
        // overflow.
        return ordinal - ((PoolSecurityRoleType)obj).ordinal;
    }

    // Implementation of ordinal pattern

    private static int nextOrdinal = 0;
    private final int ordinal = nextOrdinal++;
    /**
     * Entries must stay in declaration order so that VALUES[ordinal] returns the matching
     * constant.
     */
    private static final PoolSecurityRoleType[] VALUES = { PoolGroup, PoolParticipant, ResourceManager, };
    Object readResolves() throws ObjectStreamException { return VALUES[ordinal]; }
    private Object readResolve() throws ObjectStreamException { return readResolves(); }
}
