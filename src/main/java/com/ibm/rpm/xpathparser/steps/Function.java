package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.xpathparser.FieldCondition;
import com.ibm.rpm.xpathparser.Predicate;
import com.ibm.rpm.xpathparser.ReflectFunctionTable;
import com.ibm.rpm.xpathparser.ReflectOpCodes;
import com.ibm.rpm.xpathparser.Table;
import com.ibm.rpm.xpathparser.XPathToStack;

import java.util.ArrayList;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.XPathException;
import org.apache.xpath.compiler.OpMapVector;

/**
 * Converts the function return type to the type that can be used to build the query
 *
 */
public class Function
    extends XPathStep {
    private int function = 0;

    private FieldCondition condition = null;

    private ArrayList arguments = new ArrayList();

    /**
     * @param opMap
     * @param tokenQueue
     * @param parent
     */
    public Function(OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent) {
        super(ReflectOpCodes.OP_FUNCTION, opMap, tokenQueue, parent);
    }

    /**
     * Sets the property and value of the condition from the function arguments.
     */
    protected void notifyPostBuild(XPathStep predicate)
        throws XPathException, RPMException {
        if (this.function == ReflectFunctionTable.FUNC_STARTS_WITH) {
            // starts-with takes exactly two arguments, the property and a quoted literal.
            if (this.arguments.size() != 2) {
                String params[] = new String[] { "starts-with", "2" };
                throw new RPMException(ErrorCodes.XPATH_INVALID_NUMBER_OF_ARGUMENTS, params);
            }
            condition.setProperty((String) arguments.get(0));

            String v = (String) arguments.get(1);

            if (!isQuotedLiteral(v)) {
                String msg[] = { v };
                throw new RPMException(ErrorCodes.XPATH_INVALID_ARGUMENTS, msg);
            }

            // The closing quote is replaced with "%'" to form a prefix LIKE pattern. Example: 'ab'
            // becomes 'ab%'.
            v = v.substring(0, v.length() - 1) + "%'";

            condition.setValue(v);
        } else if (this.function == ReflectFunctionTable.FUNC_CONTAINS) {
            if (this.arguments.size() != 2) {
                String params[] = new String[] { "contains", "2" };
                throw new RPMException(ErrorCodes.XPATH_INVALID_NUMBER_OF_ARGUMENTS, params);
            }
            condition.setProperty((String) arguments.get(0));

            String v = (String) arguments.get(1);

            if (!isQuotedLiteral(v)) {
                String msg[] = { v };
                throw new RPMException(ErrorCodes.XPATH_INVALID_ARGUMENTS, msg);
            }

            // Both quotes are replaced to form a substring LIKE pattern. Example: 'ab' becomes
            // '%ab%'.
            v = "'%" + v.substring(1, v.length() - 1) + "%'";

            condition.setValue(v);
        } else if (this.function == XPathToStack.FUNC_ISNULL
            || this.function == XPathToStack.FUNC_ISNOTNULL) {
            if (this.arguments.size() != 1) {
                String params[] = new String[] {
                    this.function == XPathToStack.FUNC_ISNULL ? "isnull" : "isnotnull",
                    "1" };
                throw new RPMException(ErrorCodes.XPATH_INVALID_NUMBER_OF_ARGUMENTS, params);
            }
            
            condition.setProperty((String) arguments.get(0));

            // The value is the literal NULL for both isnull and isnotnull; the condition's
            // function code tells the two apart.
            String v = "NULL";

            condition.setValue(v);
        } else {
            String name = "operation code = " + this.function;
            String[] params = { name };
            throw new RPMException(ErrorCodes.XPATH_UNSUPPORTED_OPERATION_CODE, params);
        }
    }

    /**
     * Checks that the value is a single-quoted literal whose quotes
     * appear only at its start and end.
     */
    private static boolean isQuotedLiteral(String v) {
        // The check requires the only inner quote to be the last character, which rejects embedded
        // quotes such as 'a'b'. A lone "'" fails the length check.
        return v != null && v.length() >= 2 && v.startsWith("'")
            && v.endsWith("'") && v.indexOf('\'', 1) == v.length() - 1;
    }

    /**
     * Creates the condition for this function and adds it to the enclosing predicate.
     * @throws RPMException
     */
    protected void notifyPreBuild(XPathStep predicate)
        throws XPathException, RPMException {
        XPathStep parent = this.getParent();
        int operation = parent.getOperation();
        Predicate pred = null;

        if (operation == ReflectOpCodes.OP_PREDICATE) {
            Table tparent = ( (From) parent.getParent()).getTable();
            // Unlike Comparator, a function directly in a predicate always replaces the table's
            // existing Predicate rather than ANDing with it.
            pred = new Predicate(0);
            tparent.setPredicate(pred);
        } else if (operation == ReflectOpCodes.OP_AND
            || operation == ReflectOpCodes.OP_OR
            || operation == ReflectOpCodes.OP_FUNCTION) {
            pred = this.findPredicate(parent); // get the outer Predicate,
                                               // which the outer xpath Step
                                               // (which has been converted to a
                                               // Predicate)
        } else {
            String[] params = new String[] { "Function " + this.function +
                " not supported" };
            throw new RPMException(ErrorCodes.INTERNAL_ERROR, params);
        }

        // The condition is keyed by the function code read in build, so setFunction must run
        // before this method.
        condition = new FieldCondition(this.getFunction());
        if (pred != null) {
            pred.add(condition);
        } else {
            String[] params = new String[] { "predicate not defined " };
            throw new RPMException(ErrorCodes.INTERNAL_ERROR, params);
        }

    }

    /**
     * Overriding the build() method in this class.
     */
    public int build(int i)
        throws XPathException, RPMException {
        this.setLength(opMap.elementAt(++i) - 2);
        // The function code follows the length slot, so it is read before the pre-build step
        // creates the condition.
        this.setFunction(opMap.elementAt(++i));

        this.notifyPreBuild(this);
        // This skips the function code slot; the arguments are collected during super.build and
        // checked in notifyPostBuild.
        i++;
        i = super.build(i);
        this.notifyPostBuild(this);
        return i;
    }

    /**
     * Getting the function number used.
     * @return
     */
    public int getFunction() {
        return this.function;
    }

    /**
     * @param function
     */
    protected void setFunction(int function) {
        this.function = function;
    }

    /**
     * Returns condition
     * @return The condition field
     */
    public FieldCondition getCondition() {
        return condition;
    }

    /**
     * Sets condition
     * @param condition The condition to set.
     */
    protected void setCondition(FieldCondition condition) {
        this.condition = condition;
    }

    /**
     * Add argument String to list of arguments.
     * 
     * @param token
     */
    protected void addArgument(String token) {
        this.arguments.add(token);
    }

    /**
     * Get arguments for this Function.
     * 
     * @return
     */
    public String[] getArguments() {
        return (String[]) this.arguments.toArray(new String[0]);
    }
}
