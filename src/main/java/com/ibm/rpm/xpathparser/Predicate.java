/*
 * Builds a binary tree for a boolean filter, in which each node has a left and a right side. Each
 * side has a Condition slot and a nested Predicate slot. A node's type is CONDITION (0) or an
 * AND/OR code from ReflectOpCodes, and getStringType turns that code into the joining word. clone
 * copies the tree by cloning each non-null child.
 */
package com.ibm.rpm.xpathparser;

public class Predicate implements Cloneable {

    private Condition leftCondition = null;

    private Condition rightCondition = null;

    private Predicate leftPredicate = null;

    private Predicate rightPredicate = null;

    private int type = 0;

    public final static int CONDITION = 0;

    public Predicate(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int newType) {
        type = newType;
    }

    public Condition getLeftCondition() {
        return leftCondition;
    }

    public Condition getRightCondition() {
        return rightCondition;
    }
    
    public Predicate getRightPredicate()
    {
    	return rightPredicate;
    }
    
    public Predicate getLeftPredicate()
    {
    	return leftPredicate;
    }
    
    
    public void add(Condition condition) {

        // The first item goes left only while both left slots are empty. Later conditions go into
        // the right condition slot if it is free, and anything beyond that is dropped silently.
        // Example: add(c1), add(c2), add(c3) leaves c1 on the left, c2 on the right and c3
        // nowhere.
        if (leftCondition == null && leftPredicate == null)
            leftCondition = condition;
        else if (rightCondition == null)
            rightCondition = condition;
        
    }

    public void add(Predicate predicate) {

        // Mirrors add(Condition): once a left condition is present, a predicate can only go into
        // the right predicate slot.
        if (leftPredicate == null && leftCondition == null)
            leftPredicate = predicate;
        else if (rightPredicate == null)
            rightPredicate = predicate;

    }

    public String getStringType() {
        String operator = null;

        if (type == CONDITION) {
            // Returns null for a plain condition and for any type other than AND and OR; toString
            // then prints "null".
            operator = null;
        } else if (type == ReflectOpCodes.OP_AND) {
            operator = " AND ";
        } else if (type == ReflectOpCodes.OP_OR) {
            operator = " OR ";
        }

        return operator;
    }

    public String toString() {

        StringBuffer returnbuf = new StringBuffer(
                "[Type:" + getStringType() + "\n");

        returnbuf.append("\nLeft Condition: ");

        if (leftCondition != null) {
            returnbuf.append(leftCondition.toString());
        }

        returnbuf.append("\nLeft Predicate: \n");

        if (leftPredicate != null) {
            returnbuf.append(leftPredicate.toString() + "\n");
        }

        returnbuf.append("\nRight Condition: ");
        
        if (rightCondition != null) {
            returnbuf.append(rightCondition.toString());
        }

        returnbuf.append("\nRight Predicate: \n");
        
        if (rightPredicate != null) {
            returnbuf.append(rightPredicate.toString() + "\n");
        }

        return returnbuf.toString();

    }

    public Object clone() throws CloneNotSupportedException {

        Predicate p = null;

        try {
            p = (Predicate) super.clone();

            if (leftCondition != null)
                p.leftCondition = (Condition) (leftCondition.clone());

            if (rightCondition != null)
                p.rightCondition = (Condition) (rightCondition.clone());

            if (leftPredicate != null)
                p.leftPredicate = (Predicate) (leftPredicate.clone());

            if (rightPredicate != null)
                p.rightPredicate = (Predicate) (rightPredicate.clone());

        } catch (CloneNotSupportedException e) {
            // Although the method declares the exception, a refused clone is caught here and the
            // method returns null.
            ;
        }

        return p;

    }

}
