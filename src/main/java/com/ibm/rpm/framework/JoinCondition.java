package com.ibm.rpm.framework;

import com.ibm.rpm.framework.util.SqlBuffer;

import java.util.ArrayList;

/**
 * This class object contains a complex condition build from Conditions, subselects, exists clauses, etc.  It is part of a
 * Join condition in a chain of table join conditions used for foreign keys
 * 
 *
 */
public class JoinCondition extends SqlBuffer {

    /** name of the local table */
    private String tableName = null;

    /** logic operator that joins this condition with the previous condition (local or foreign)*/
    private String operator = null;

    /** conditions */
    private ArrayList conditions = new ArrayList();

    /**
     * Create a JoinCondition object without a table name, for utility constructs such as subselects.
     * 
     */
    public JoinCondition() {
    }

    /**
     * Create a JoinCondition object.
     * 
     * @param myTableName      tableName  of the table of the associated condition 
     */
    public JoinCondition(String myTableName) {
        setTableName(myTableName);
    }

    /**
     * Create a joincondition object.
     * 
     * @param myTableName       table name of the table of the associated condition
     * @param condition
     */
    public JoinCondition(String myTableName, String condition) {
        super(condition);
        setTableName(myTableName);
    }

    /**
     * Create a joincondition object.
     * 
     * @param myTableName
     * @param condition
     */
    public JoinCondition(String myTableName, SqlBuffer condition) {
        super(condition);
        setTableName(myTableName);
    }

    /**
     * Create a condition as a subselect.
     * 
     * @param fromField Name of the foreign key field
     * @param column Column name to select in the subselect
     * @param table Name of the table to select from
     * @param where The condition for the subselect
     */
    public static JoinCondition createSubSelect(String fromField, String column, String table, String where) {
        JoinCondition instance = new JoinCondition();
        instance.appendSubSelect(fromField, column, table, where);
        return instance;
    }

    /**
     * Remove the existing condition and set the new condition passed in.
     * @param newCondition
     */
    public void setCondition(String newCondition) {
        empty();
        append(newCondition);
    }
    
    /**
     * Return the complete condition as a string
     * 
     * @return
     */
    public String getCondition() {
    	return toString();
    }
    
    /**
     * Set the table name to which the condition applies
     * 
     * @param table
     */
    public void setTableName(String table) {
        tableName = table;
    }

    /**
     * 
     * @return table name
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * @return Returns the operator.
     */
    public String getOperator() {
        return operator;
    }

    /**
     * @param operator The operator to set.
     */
    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * @return Returns the conditions.
     */
    public ArrayList getConditions() {
        return conditions;
    }

    /**
     * @param conditions The conditions to set.
     */
    public void setConditions(ArrayList conditions) {
        // Stores the given list without copying it, so changes the caller makes later show
        // through.
        this.conditions = conditions;
    }

   
}
