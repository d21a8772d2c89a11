package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.xpathparser.ReflectOpCodes;

import java.util.Stack;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.XPathException;
import org.apache.xpath.compiler.OpMapVector;

/**
 * Object representation of the XPath predicates.
 */
public class XPathPredicate extends XPathStep {

    /**
     * Hold an extra stack of tables and predicates for this predicate.
     * <p>
     * The Rpm Predicate, an object that maps the XPath Predicate, requires 
     * a stack of related Tables and Predicates. Thus the necessity of a stack.
     * </p>
     */
    private Stack stack = null;

    /**
     * Create a new parsed XPath object representation of <b>'['</b> &lt;predicate&gt; <b>']'</b> in
     * an XPath expression.
     * @param opMap 
     *      Vector with the compiled XPath expression
     * @param tokenQueue 
     *      Vector with the parsed token from the XPath expression
     * @param parent 
     *      Parent XPath expression step
     */
    protected XPathPredicate(OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent) {
        this(ReflectOpCodes.OP_PREDICATE, opMap, tokenQueue, parent);
    }

    /**
     * Constructor.
     * @param operation 
     *          XPath operation
     * @param opMap 
     *          Vector with the compiled XPath expression
     * @param tokenQueue 
     *          Vector with the parsed token from the XPath expression
     * @param parent 
     *          Parent XPath expression step
     */
    protected XPathPredicate(int operation, OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent) {
        super(operation, opMap, tokenQueue, parent);
    }

    /**
     * {@inheritDoc}
     * @param context 
     */
    protected void notifyPreBuild(XPathStep context) throws XPathException, RPMException {
        // Only the root XPath step creates a stack; predicates reuse their owner's, so all tables
        // land in one shared stack.
        int operation = getOperation();
        if (operation == ReflectOpCodes.OP_XPATH)
            this.stack = new Stack();
        else if (operation == ReflectOpCodes.OP_PREDICATE) {
            // Skips From and its wrapper, then any Function and And/Or groups, to reach the
            // XPathPredicate whose stack is shared.
            XPathStep farparent = getParent().getParent().getParent();
            if (farparent.getOperation() == ReflectOpCodes.OP_FUNCTION)            
                farparent = farparent.getParent();

            if (farparent.getOperation() == ReflectOpCodes.OP_AND || farparent.getOperation() == ReflectOpCodes.OP_OR)
                // get the And parent 
                farparent = findGroupParent(farparent);

            stack = ((XPathPredicate) farparent).getStack();
        }
        else {
            // Subclasses with any other operation code cannot build and raise an error.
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
        // Length excludes opcode and length slots; children start after the length slot.
        setLength(opMap.elementAt(++opPos) - 2);
        notifyPreBuild(this);
        // Build child steps
        opPos++;
        opPos = super.build(opPos);
        notifyPostBuild(this);
        return opPos;
    }

    /**
     * Getter of the stack containing the tables and predicates.
     * <p>
     * This method returns the current stack object containing all
     * the tables that are represented by this predicate.
     * </p>
     * @return  The current "Stack" object representation for this predicate.
     */
    public Stack getStack() {
        return stack;
    }

    /**
     * Setter of the stack.
     * <p>
     * This method sets a new stack that contains all the tables 
     * represented by this predicate.
     * </p>
     * @param stack
     *      The new stack to attached to the predicate.
     */
    public void setStack(Stack stack) {
        // Name swaps this for a container's sub-table list, so later tables go there and not into
        // the root stack.
        this.stack = stack;
    }
}
