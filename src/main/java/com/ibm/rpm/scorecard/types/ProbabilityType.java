package com.ibm.rpm.scorecard.types;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Represents valid probability types.
 * </p>
 * <p>
 * This class is <i>DOC_OK</i>.
 * </p>
 */
public class ProbabilityType implements Comparable, Serializable
{
    /**
     * Transient, so only the ordinal is serialized and readResolve restores the shared instance
     * from it.
     */
    private final transient String value;
    /**
     * Must stay declared before the constants, because each constructor registers its value here
     * for fromValue.
     */
    private static Map values = new HashMap();
    public static final String _None = "None";
    protected ProbabilityType(String value)
    {
        this.value = value;
        // A later instance with the same string would replace the earlier entry in the lookup map.
        values.put(value, this);
    }

    public static final ProbabilityType None = new ProbabilityType(_None);
    public static final String _CustomerSatisfaction = "CustomerSatisfaction";
    public static final ProbabilityType CustomerSatisfaction = new ProbabilityType(_CustomerSatisfaction);
    public static final String _ProjectBenefits = "ProjectBenefits";
    public static final ProbabilityType ProjectBenefits = new ProbabilityType(_ProjectBenefits);
    public static final String _ProjectCosts = "ProjectCosts";
    public static final ProbabilityType ProjectCosts = new ProbabilityType(_ProjectCosts);
    public static final String _ProjectRisk = "ProjectRisk";
    public static final ProbabilityType ProjectRisk = new ProbabilityType(_ProjectRisk);
    public static final String _ProjectSchedule = "ProjectSchedule";
    public static final ProbabilityType ProjectSchedule = new ProbabilityType(_ProjectSchedule);
    
    public String getValue()
    {
        return this.value;
    }

    /**
     * <p>
     * Retrieves the <code>ProbabilityType</code> value fromValue the given <code>String</code>.
     * </p>
     * 
     * @param value
     *          the <code>String</code> value.
     * @return
     *          the <code>ProbabilityType</code> value.
     * @exception IllegalStateException
     *          if the given <code>String</code> is not a value of the enumeration.
     */
    public static ProbabilityType fromValue(String value) throws IllegalStateException
    {
        // Lookup is by exact, case-sensitive string. A null or unknown string finds no entry.
        ProbabilityType retVal = (ProbabilityType)values.get(value);
        if (retVal == null)
            throw new IllegalStateException();
        return retVal;
    }

    /**
     * <p>
     * Retrieves the <code>ProbabilityType</code> value fromString the given <code>String</code>.
     * </p>
     * 
     * @param value
     *          the <code>String</code> value.
     * @return
     *          the <code>ProbabilityType</code> value.
     * @exception IllegalStateException
     *          if the given <code>String</code> is not a value of the enumeration.
     */
    static public ProbabilityType fromString(String value) throws IllegalStateException
    {
        return fromValue(value);
    }

    public String toString()
    {
        return this.value;
    }

    public final boolean equals(Object obj)
    {
        // Equality and hashing use the ordinal, not the string value.
        return obj instanceof ProbabilityType && ordinal == ((ProbabilityType) obj).ordinal;
    }

    public final int hashCode()
    {
        return ordinal;
    }

    public int compareTo(Object obj)
    {
        // Negative, zero or positive by creation order. Passing anything other than a
        // ProbabilityType throws ClassCastException.
        return ordinal - ((ProbabilityType) obj).ordinal;
    }

    // Make all values sequentially based upon the order they are crated.
    private static int nextOrdinal = 0;
    /**
     * Each instance takes the next counter value as it is constructed.
     */
    private final int ordinal = nextOrdinal++;

    /**
     * The order must match the declaration order of the constants, since readResolve indexes this
     * array by ordinal. For example, ordinal 3 resolves to ProjectCosts.
     */
    private static final ProbabilityType[] VALUES =
    {
        None,
        CustomerSatisfaction,
        ProjectBenefits,
        ProjectCosts,
        ProjectRisk,
        ProjectSchedule
    };

    /**
     * Swaps a deserialized copy for the shared constant, so identity comparisons keep working
     * after serialization.
     */
    Object readResolve() throws ObjectStreamException
    {
        return VALUES[ordinal]; 
    } 

    
}
