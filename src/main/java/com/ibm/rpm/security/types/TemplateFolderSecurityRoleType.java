package com.ibm.rpm.security.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** 
 * Class representing template folder security role type
 */
public class TemplateFolderSecurityRoleType implements Comparable, Serializable {
    private final transient String value;

    /**
     * Declared before the constants because each constructor call below writes its instance into
     * this map.
     */
    private static Map values = new HashMap();
    
    public static final String _FolderGroup = "Folder Group";
    /**
     * Ordinals come from declaration order, from FolderGroup at 0 to FolderVisitor at 3.
     */
    public static final TemplateFolderSecurityRoleType FolderGroup = new TemplateFolderSecurityRoleType(_FolderGroup);
    public static final String _FolderManager = "Folder Manager";
    public static final TemplateFolderSecurityRoleType FolderManager = new TemplateFolderSecurityRoleType(_FolderManager);
    public static final String _FolderParticipant = "Folder Participant";
    public static final TemplateFolderSecurityRoleType FolderParticipant = new TemplateFolderSecurityRoleType(_FolderParticipant);
    public static final String _FolderVisitor = "Folder Visitor";
    public static final TemplateFolderSecurityRoleType FolderVisitor = new TemplateFolderSecurityRoleType(_FolderVisitor);

    /**
     * Stores this instance by its string, and a repeated string would replace the earlier entry.
     */
    protected TemplateFolderSecurityRoleType(String value) {
        this.value = value;
        values.put(value, this);
    }


    public String getValue() { return value; }

    /**
     * Used to retrieve TemplateFolderSecurityRoleType object from string
     * @param value String representation of TemplateFolderSecurityRoleType
     * @return TemplateFolderSecurityRoleType object if it found, otherwise throw IllegalStateException
     * @throws java.lang.IllegalStateException Thrown if TemplateFolderSecurityRoleType is not found
     */
    public static TemplateFolderSecurityRoleType fromValue(String value) throws IllegalStateException {
        // A null or unregistered string has no entry, so the method throws IllegalStateException
        // and never returns null.
        TemplateFolderSecurityRoleType retVal = (TemplateFolderSecurityRoleType) values.get(value);
        if (retVal == null) {
            throw new IllegalStateException();
        }
        return retVal;
    }

    /**
     * Used to retrieve TemplateFolderSecurityRoleType object from string
     * @param value String representation of TemplateFolderSecurityRoleType
     * @return TemplateFolderSecurityRoleType object if it found, otherwise throw IllegalStateException
     * @throws java.lang.IllegalStateException Thrown if TemplateFolderSecurityRoleType is not found
     */
    public static TemplateFolderSecurityRoleType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public String toString() { return value; }

    public final boolean equals(Object obj) {
        // Instances are equal only when their ordinals match, which keeps equals consistent with
        // hashCode.
        return (obj instanceof TemplateFolderSecurityRoleType) && (ordinal == ((TemplateFolderSecurityRoleType)obj).ordinal);
    }

    public final int hashCode() { return ordinal; }

    public int compareTo(Object obj) {
        // Orders instances by declaration position. The ordinals are small, so the subtraction
        // cannot overflow.
        return ordinal - ((TemplateFolderSecurityRoleType)obj).ordinal;
    }

    // Implementation of ordinal pattern

    private static int nextOrdinal = 0;
    private final int ordinal = nextOrdinal++;
    /**
     * Keep this list in declaration order so that VALUES[ordinal] returns the matching constant.
     * For example, VALUES[1] is FolderManager.
     */
    private static final TemplateFolderSecurityRoleType[] VALUES = { FolderGroup, FolderManager, FolderParticipant, FolderVisitor, };

    Object readResolves() throws ObjectStreamException { return VALUES[ordinal]; }
    private Object readResolve() throws ObjectStreamException { return readResolves(); }
}
