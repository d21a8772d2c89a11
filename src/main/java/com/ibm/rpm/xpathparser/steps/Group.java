package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.xpathparser.Predicate;
import com.ibm.rpm.xpathparser.ReflectOpCodes;
import com.ibm.rpm.xpathparser.Table;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.XPathException;
import org.apache.xpath.compiler.OpMapVector;

/**
 * Object representation of groupings in XPath expressions within brackets.
 */
public class Group extends XPathStep {

    /**
     * Stays null until notifyPreBuild runs under a predicate; And/Or children read it through
     * getPredicate, so the parent Group must be built first.
     */
    private Predicate predicate = null;

    /**
     * Constructor.
     * @param opMap
     *      Vector with the compiled XPath expression
     * @param tokenQueue
     *      Vector with the parsed token from the XPath expression
     * @param parent
     *      Parent XPath expression step
     */
    protected Group(OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent) {
        this(ReflectOpCodes.OP_GROUP, opMap, tokenQueue, parent);
    }

    /**
     * Constructor.
     * @param opMap
     *      Vector with the compiled XPath expression
     * @param tokenQueue
     *      Vector with the parsed token from the XPath expression
     * @param parent
     *      Parent XPath expression step
     * @param operation
     *      Specific XPath operation
     */
    protected Group(int operation, OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent) {
        super(operation, opMap, tokenQueue, parent);
    }

    /**
     * {@inheritDoc}
     */
    protected void notifyPreBuild(XPathStep context) throws XPathException, RPMException {

        // Walks up past an enclosing Function and then past And/Or groups to reach the Predicate
        // or XPath step that owns this group.
        XPathStep parent = getParent();
        int operation = parent.getOperation();
        Predicate parentPredicate = null;
        boolean isGroup = false;
        if (operation == ReflectOpCodes.OP_FUNCTION) {
            parent = parent.getParent();
            operation = parent.getOperation();
        }
        // Inside And/Or, the new predicate nests in the enclosing group's predicate rather than
        // replacing the table's predicate.
        if (operation == ReflectOpCodes.OP_AND || operation == ReflectOpCodes.OP_OR) {
            isGroup = true;
            parentPredicate = ((Group) parent).getPredicate();
            parent = findGroupParent(parent);
            operation = parent.getOperation();
        }

        if (operation == ReflectOpCodes.OP_PREDICATE) {
            // From <- Predicate <- Group
            From from = (From) parent.getParent();
            Table ptable = from.getTable();

            predicate = new Predicate(this.getOperation());
            if (isGroup) {
                if (parentPredicate != null)
                    // GroupAnd (Group) <- Group
                    parentPredicate.add(predicate);
                else {
                    // A null parent predicate means the enclosing group never reached the
                    // predicate branch, so this is reported as an error.
                    String[] params = { predicate + " should be defined: " + ptable };
                    throw new RPMException(ErrorCodes.INTERNAL_ERROR, params);
                }
            }
            else
                ptable.setPredicate(predicate);

        }
        else
            if (operation == ReflectOpCodes.OP_XPATH)
                throw new RPMException(ErrorCodes.XPATH_INVALID_GROUP);
            else {
                String[] params = { "Operation " + operation + " not supported" };
                throw new RPMException(ErrorCodes.INTERNAL_ERROR, params);
            }
    }

    /**
     * Getter for the predicate.
     * @return  the predicate information
     */
    public Predicate getPredicate() {
        return predicate;
    }

    /**
     * {@inheritDoc}
     */
    protected void notifyPostBuild(XPathStep context) {
        // Defined in each derived class
    }

    /**
     * {@inheritDoc}
     */
    public int build(int opPos) throws XPathException, RPMException {
        // The op map keeps the step length after the opcode; subtracting 2 drops the opcode and
        // length slots.
        setLength(opMap.elementAt(++opPos) - 2);
        notifyPreBuild(this);
        // Build child steps
        opPos++;
        opPos = super.build(opPos);
        notifyPostBuild(this);
        return opPos;
    }

    /**
     * Setter for the predicate.
     * @param predicate
     *      Predicate information
     */
    protected void setPredicate(Predicate predicate) {
        this.predicate = predicate;
    }
}
