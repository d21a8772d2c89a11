/*
 * A condition that carries a stack of sub-tables alongside the operator inherited from Condition.
 * toString prints both, and clone gives the copy a stack built by Table.cloneTableStack.
 */
package com.ibm.rpm.xpathparser;

import java.util.Stack;

public class ContainerCondition extends Condition {
    //sub table in the condition.
    private Stack subTables = new Stack();

    /**
     * @return A stack of subtables
     */
    public Stack getSubTables() {
        return subTables;
    }

    /**
     * Sets the subTable.
     * 
     * @param subTable
     *            The subTable to set
     */
    public void setSubTable(Stack subTable) {
        subTables = subTable;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer("\nContainerCondition: ");

        buffer.append("\nOperator ");
        buffer.append(this.getOperator());
        buffer.append("\nSubTables:");

        // setSubTable accepts any value, including null, so the stack is checked before it is
        // printed.
        if (subTables != null)
            buffer.append(subTables.toString());
        buffer.append("\n");

        return buffer.toString();
    }

    public Object clone() {

        ContainerCondition c = null;

        try {

            c = (ContainerCondition) super.clone();

            // Replaces the stack reference taken over by super.clone with the result of
            // Table.cloneTableStack; if cloning is refused, the method returns null.
            c.subTables = Table.cloneTableStack(subTables);

        } catch (CloneNotSupportedException e) {
            ;
        }

        return c;
    }

}
