package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.xpathparser.Condition;
import com.ibm.rpm.xpathparser.ContainerCondition;
import com.ibm.rpm.xpathparser.Predicate;
import com.ibm.rpm.xpathparser.ReflectOpCodes;
import com.ibm.rpm.xpathparser.Table;

import java.util.ArrayList;
import java.util.Stack;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.compiler.OpMapVector;

/**
 * Object representation of the XPath step start within brackets.
 */
public class StartXPath extends XPathPredicate {

    /**
     * Constructor.
     * @param opMap
     *      Vector with the compiled XPath expression
     * @param tokenQueue
     *      Vector with the parsed token from the XPath expression
     */
    public StartXPath(OpMapVector opMap, ObjectVector tokenQueue) {
        // Top of the step tree, so no parent; OP_XPATH makes notifyPreBuild create the shared
        // table stack.
        super(ReflectOpCodes.OP_XPATH, opMap, tokenQueue, null);
    }

    /**
     * {@inheritDoc}
     * @param context 
     */
    protected void notifyPostBuild(XPathStep context) {
        int op = this.getOperation();
        // Conditions are computed once, after the whole tree is built and every table has its
        // predicate.
        if(op == ReflectOpCodes.OP_XPATH){
            prepareStack(this.getStack());            
        }
    }

    /**
     * Prepares the stack tables, e.g. all subtables get the conditions computed.
     * @param stack
     *      Stack containing tables 
     */
    private void prepareStack(Stack stack) {
        Table table = null;
        // the elements on the stack must be processed first
        for(int t=stack.size()-1; t>-1; t--){
            table = (Table) stack.get(t);
            Predicate pred = table.getPredicate();
            if(pred != null){
                ArrayList conditions = buildConditions(pred, null);
                table.setConditions(conditions);
            }
        }
    }

    /**
     * Build the conditions contained in a predicate.
     * @param predicate
     *      Table containing the predicate information
     * @param operator
     *      This is the operator that comes before our predicate. "AND"
     *      or "OR".
     * @return ArrayList containing the conditions.
     */
    private ArrayList buildConditions(Predicate predicate, String operator) {
        // Order kept: left condition, left subtree, right subtree, right condition. Left parts
        // carry the operator before this predicate; right parts carry this predicate's own type.
        ArrayList conditions = new ArrayList();
        Condition left = predicate.getLeftCondition();
        if (left != null) {
            left.setOperator(operator);
            // the elements on the stack must be processed first
            if(left instanceof ContainerCondition){
                // Nested tables in a container get their own conditions computed recursively
                // before the container is added.
                prepareStack(((ContainerCondition) left).getSubTables());
            }
            conditions.add(left);
        }
        Predicate leftPredicate = predicate.getLeftPredicate();
        if (leftPredicate != null) {
            conditions.addAll(buildConditions(leftPredicate, operator));
        }
        Predicate rightPredicate = predicate.getRightPredicate();
        if (rightPredicate != null) {
            conditions.addAll(buildConditions(rightPredicate, predicate.getStringType()));
        }
        Condition right = predicate.getRightCondition();
        if (right != null) {
            right.setOperator(predicate.getStringType());
            // the elements on the stack must be processed first
            if(right instanceof ContainerCondition){
                prepareStack(((ContainerCondition) right).getSubTables());
            }
            conditions.add(right);
        }
        return conditions;
    }
}
