/*
 * Reads a node name from the compiled op map and, depending on where it sits in the step tree,
 * turns it into a Table, a function argument or a comparator's property. build reads the optional
 * namespace and the name token, then notifyPreBuild climbs three parents, skipping one Function
 * and leaving any And/Or group, to choose the case. New tables take the top of the enclosing
 * XPathPredicate's table stack as their parent, so this stack is the state shared between steps.
 */
package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.xpathparser.ContainerCondition;
import com.ibm.rpm.xpathparser.Predicate;
import com.ibm.rpm.xpathparser.ReflectOpCodes;
import com.ibm.rpm.xpathparser.Table;

import java.util.Stack;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.XPathException;
import org.apache.xpath.compiler.OpMapVector;

/**
 * Object representation of a 'NODENAME' within XPath expressions.
 */
public class Name extends TokenedXPathStep {

    /**
     * Constructor.
     * @param opMap 
     *      Vector with the compiled XPath expression
     * @param tokenQueue 
     *      Vector with the parsed token from the XPath expression
     * @param parent 
     *      Parent XPath expression step
     */
    protected Name(OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent) {
        super(ReflectOpCodes.NODENAME, opMap, tokenQueue, parent);
    }

    /**
     * {@inheritDoc}
     * @param context 
     */
    protected void notifyPreBuild(XPathStep context) throws XPathException, RPMException {
        // Decides the case by the step three levels up; a Function there is skipped once, and an
        // And/Or group is swapped for the step findGroupParent returns after its predicate is kept
        // in parentpred.
        XPathStep farparent = getParent().getParent().getParent();
        Table tparent = null;
        int operation = farparent.getOperation();
        Predicate parentpred = null;
        boolean isGroup = false;

        if (operation == ReflectOpCodes.OP_FUNCTION) {
            farparent = farparent.getParent();
            operation = farparent.getOperation();
        }
        if (operation == ReflectOpCodes.OP_AND || operation == ReflectOpCodes.OP_OR) {
            // get the And parent 
            parentpred = ((Group) farparent).getPredicate();
            farparent = findGroupParent(farparent);
            operation = farparent.getOperation();
            // parentpred is the Predicate of the And step or
            // the predicate of the parent step
            isGroup = true;
        }

        if (operation == ReflectOpCodes.OP_PREDICATE) {
            // From <- Predicate/SubPredicate/And <- Name
            XPathPredicate pred = (XPathPredicate) farparent;
            Stack tableStack = pred.getStack();
            tparent = (Table) tableStack.peek();
            // Inside a group, a top table whose predicate has type 0 is only the holder of a
            // sub-predicate, so the new table hangs off that table's parent instead.
            if (isGroup && tparent.getPredicate()!=null && tparent.getPredicate().getType()==0) {
                // The parentpred variable should hold the SubPredicate which has a type 0 in this case
                tparent = tparent.getParent();

            }

            From from = (From) getParent();
            Table table;

            // Attribute steps get an '@' prefix: the token id gives the table name @id.
            if (from.getClass() == FromAttribute.class) 
                table = new Table("@" + getToken(), tparent);
            else 
                table = new Table(getToken(), tparent);

            // The container's only subtable is the new table, so the table can sit inside a
            // predicate as one condition.
            ContainerCondition conditionContainer = new ContainerCondition();
            conditionContainer.getSubTables().add(table);

            if (from.isSubPredicate()) {
                Predicate subpred;

                if (isGroup) {
                    // it was an &or or an &and
                    if (parentpred == null) {
                        String[] params = { context + " should be defined: " + tparent };
                        throw new RPMException(ErrorCodes.INTERNAL_ERROR, params);
                    }
                }
                else {
                    // Outside a group the table's own predicate is reused: the first sub-predicate
                    // creates a type-0 predicate, and a later one switches it to OP_AND so both
                    // are combined.
                    parentpred = tparent.getPredicate();
                    if (parentpred == null) {
                        // FROM <- Predicate <- Name
                        parentpred = new Predicate(0);
                        tparent.setPredicate(parentpred);
                    }
                    else {
                        // FROM <- Predicate <- SubPredicate <- Name
                        parentpred.setType(ReflectOpCodes.OP_AND);
                    }
                }

                // A new type-0 predicate wraps the container; replacing the predicate's stack with
                // the container's subtable list makes later Names nest under this table.
                subpred = new Predicate(0);
                subpred.add(conditionContainer);
                parentpred.add(subpred);
                pred.setStack(conditionContainer.getSubTables());
            }
            else {
                // In a plain path the table is pushed and becomes the parent of the next Name's
                // table.
                tableStack.add(table);
            }
            from.setTable(table);
        }
        else if (operation == ReflectOpCodes.OP_XPATH) {
            // From <- Name
            XPathPredicate pred = (XPathPredicate) farparent;
            From from = (From) this.getParent();
            Table table; 
            // tparent is still null here, so a table at the top of the expression has no parent.
            if (from.getClass() == FromAttribute.class) 
                table = new Table("@" + getToken(), tparent);
            else 
                table = new Table(this.getToken(), tparent);
            pred.getStack().add(table);
            from.setTable(table);
        }
        else if (operation == ReflectOpCodes.OP_ARGUMENT) {
            // The step above an argument is the Function, which takes the raw name.
            Function func = (Function) farparent.getParent();
            func.addArgument(this.getToken());
        }
        else
            if (farparent instanceof Comparator) {
                // A name beside a comparator becomes the property compared.
                Comparator comp = (Comparator) farparent;
                comp.getCondition().setProperty(getToken());
            }
            else {
                String[] params = { "Operation " + operation + " not supported" };
                throw new RPMException(ErrorCodes.INTERNAL_ERROR, params);
            }
    }

    /**
     * {@inheritDoc}
     * @param context 
     */
    protected void notifyPostBuild(XPathStep context) {
        // Defined in each derived class
    }

    /**
     * {@inheritDoc}
     * @param opPos 
     */
    public int build(int opPos) throws XPathException, RPMException {
        // EMPTY means the name has no prefix; any other value indexes the namespace in tokenQueue.
        int nsindex = opMap.elementAt(++opPos);
        if (nsindex != ReflectOpCodes.EMPTY)
            this.setNamespace((String) tokenQueue.elementAt(nsindex));
        this.setToken((String) tokenQueue.elementAt(opMap.elementAt(++opPos)));
        notifyPreBuild(this);
        notifyPostBuild(this);
        // Moves past the name's token index so the caller resumes at the next operation.
        opPos++;
        return opPos;
    }
}
