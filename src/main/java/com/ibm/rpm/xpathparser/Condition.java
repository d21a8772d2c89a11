package com.ibm.rpm.xpathparser;

/**
 * A condition of an XPath predicate, joined to the condition before it by its operator
 * (" AND ", " OR ", or null for the first one).
 */
public abstract class Condition implements Cloneable {

    private String operator = null;

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * super.clone copies the fields shallowly. The operator is an immutable String, so each copy
     * can change its own.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
