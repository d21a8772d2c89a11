/*
 * Defines a fixed set of group constants that behave like an enum. Each constant registers itself
 * in a static map under its string value and takes the next ordinal in declaration order.
 * fromValue and fromString turn a string back into its constant. Equality, hashing and ordering
 * all use the ordinal. After deserialization the object is swapped for the shared constant with
 * the same ordinal.
 */
package com.ibm.rpm.customfield.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Available groups type for RPM categories.<BR>
 * 
 */
public class CustomPortletCategoryGroupType implements Comparable, Serializable {
    /**
     * Being transient, this is not written during serialization, so a deserialized copy has it
     * null until readResolve replaces the copy.
     */
    private final transient String value;

    /**
     * Declared before the constants so the map exists when their constructors register into it.
     */
    private static Map values = new HashMap();

    protected CustomPortletCategoryGroupType(String value) {
        this.value = value;
        // Every constructed instance becomes findable by fromValue; a repeated string would
        // replace the earlier entry.
        values.put(value, this);
    }

    public String getValue() {
        return value;
    }

    public static CustomPortletCategoryGroupType fromValue(String value) throws IllegalStateException {
        CustomPortletCategoryGroupType retVal = (CustomPortletCategoryGroupType) (values.get(value));
        // Reached for null or any string that is not an exact, case-sensitive match, such as
        // "taskgroup".
        if (retVal == null) {
            throw new IllegalStateException();
        }
        return retVal;
    }

    public static CustomPortletCategoryGroupType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }

    public String toString() {
        return value;
    }

    /**
     * Two objects are equal only when their ordinals match, so the value string plays no part.
     */
    public final boolean equals(Object obj) {
        return obj instanceof CustomPortletCategoryGroupType && ordinal == ((CustomPortletCategoryGroupType) obj).ordinal;
    }

    public final int hashCode() {
        return ordinal;
    }

    /**
     * Ordinals run from 0 to 7, so the subtraction cannot overflow; an argument of another type
     * fails the cast.
     */
    public int compareTo(Object obj) {
        return ordinal - ((CustomPortletCategoryGroupType) obj).ordinal;
    }

    private static int nextOrdinal = 0;
    /**
     * Runs once per construction in class-initialization order, so ProjectGroup gets 0,
     * DeliverableGroup 1 and AssetGroup 7.
     */
    private final int ordinal = nextOrdinal++;



    /** Project group. */
    public final static String _ProjectGroup = "ProjectGroup";
    /** Project group. */
    public static final CustomPortletCategoryGroupType ProjectGroup = new CustomPortletCategoryGroupType(_ProjectGroup);
    /** Deliverable group. */
    public final static String _DeliverableGroup = "DeliverableGroup";
    /** Deliverable group. */
    public static final CustomPortletCategoryGroupType DeliverableGroup = new CustomPortletCategoryGroupType(_DeliverableGroup);
    /** Task group. */
    public final static String _TaskGroup = "TaskGroup";
    /** Task group. */
    public static final CustomPortletCategoryGroupType TaskGroup = new CustomPortletCategoryGroupType(_TaskGroup);
    /** Scope group. */
    public final static String _ScopeGroup = "ScopeGroup";
    /** Scope group. */
    public static final CustomPortletCategoryGroupType ScopeGroup = new CustomPortletCategoryGroupType(_ScopeGroup);
    /** Document group. */
    public final static String _DocumentGroup = "DocumentGroup";
    /** Document group. */
    public static final CustomPortletCategoryGroupType DocumentGroup = new CustomPortletCategoryGroupType(_DocumentGroup);
    /** Resource group. */
    public final static String _ResourceGroup = "ResourceGroup";
    /** Resource group. */
    public static final CustomPortletCategoryGroupType ResourceGroup = new CustomPortletCategoryGroupType(_ResourceGroup);
    /** Client group. */
    public final static String _ClientGroup = "ClientGroup";
    /** Client  group. */
    public static final CustomPortletCategoryGroupType ClientGroup = new CustomPortletCategoryGroupType(_ClientGroup);
    /** Asset group. */
    public final static String _AssetGroup = "AssetGroup";
    /** Asset  group. */
    public static final CustomPortletCategoryGroupType AssetGroup = new CustomPortletCategoryGroupType(_AssetGroup);

    /**
     * Listed in the same order the constants are created, so VALUES[ordinal] is the matching
     * constant; for example, ScopeGroup has ordinal 3 and sits at index 3.
     */
    private static final CustomPortletCategoryGroupType[] VALUES = { ProjectGroup, DeliverableGroup, TaskGroup, ScopeGroup,
                                                           DocumentGroup, ResourceGroup, ClientGroup, AssetGroup };

    Object readResolves() throws ObjectStreamException {
        return VALUES[ordinal];
    }

    /**
     * Java serialization calls this after reading an object, so deserialized copies resolve to the
     * shared constants and == comparisons keep working.
     */
    private Object readResolve() throws ObjectStreamException {
        return readResolves();
    }

}
