package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.xpathparser.ReflectOpCodes;
import com.ibm.rpm.xpathparser.Table;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.XPathException;
import org.apache.xpath.compiler.OpMapVector;

/**
 * This class extends the conversion of XPath Step to RPMObject within a Table
 * class instance to execute a relational database table query.
 *  
 */
public abstract class From extends XPathStep {

    /**
     * whether sub predicates are detected before building
     */
    private static final boolean INLINE_PREDICATES = true;

    /**
     * the issued RPM query
     */
    private Table _table = null;

    /**
     * flag storing if sub query
     */
    private boolean _subPredicate = false;

    /**
     * the constructor
     * @param op_xpath
     * @param opMap
     * @param tokenQueue
     * @param step
     */
    protected From(int op_xpath, OpMapVector opMap, ObjectVector tokenQueue, XPathStep step) {
        super(op_xpath, opMap, tokenQueue, step);
    }

    /**
     * Converting each token in XPath statement to classes such as Table and
     * Field. The purpose is to convert XPath statement to RPM object query and
     * It iterates through token which are the XPath statement, e.g.
     * employe/worker[@id=10].
     */
    public int build(int i) throws XPathException, RPMException{
        // From steps carry three header slots: the op code, the length and one more. So 3 is
        // subtracted, and the index advances by 2 below to reach the payload.
        this.setLength(opMap.elementAt(++i) - 3);

        this.notifyPreBuild(this);
        i = i + 2;
        i = super.build(i);
        this.notifyPostBuild(this);

        return i;
    }

    /**
     * Gets the value of the table object.
     * @return
     */
    public Table getTable() {
        return _table;
    }

    /**
     * Sets the value of the table object from the xpath statement.
     * @param table
     */
    protected void setTable(Table table) {
        this._table = table;
    }

    /**
     * Override - empty method
     */
    protected void notifyPostBuild(XPathStep predicate) {
        // Do nothing
    }

    /**
     * Marks this step as a sub predicate if the parent step has at most
     * one child step with operation FROM_CHILDREN.
     */
    protected void notifyPreBuild(XPathStep predicate) {
        if (INLINE_PREDICATES) {
            XPathStep parent = this.getParent();
            XPathStep children[] = parent.getChildren();

            int nbChild = 0;
            for (int i = 0; i < children.length; i++) {
                if (children[i].getOperation() == ReflectOpCodes.FROM_CHILDREN) {
                    nbChild++;
                }
            }

            // A parent with zero or one child step is inlined as a sub predicate; two or more
            // child steps keep it a separate step.
            if (nbChild <= 1)
                _subPredicate = true;
        }
    }

    /**
     * Checks if an XPath statement is a sub predicate.
     * @return
     */
    public boolean isSubPredicate() {
        return _subPredicate;
    }

}
