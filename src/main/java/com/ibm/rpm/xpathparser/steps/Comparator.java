package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.xpathparser.FieldCondition;
import com.ibm.rpm.xpathparser.Predicate;
import com.ibm.rpm.xpathparser.ReflectOpCodes;
import com.ibm.rpm.xpathparser.Table;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.XPathException;
import org.apache.xpath.compiler.OpMapVector;

/**
 * This class extends the XPath Step class and is used to generate the condition
 * classes according to the op codes set in the Xalan parser. It is attached to
 * "and" or "or" condition steps, which denote logical relationships
 *  
 */
public abstract class Comparator extends XPathStep {
    /**
     * stores a field condition
     */
    private FieldCondition _condition = null;
    
    /**
     * The constructor
     * @param op_xpath
     * @param opMap
     * @param tokenQueue
     * @param parent
     */
    public Comparator(int op_xpath, OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent){
        // Subclasses supply only the comparison op code; the condition is created and attached in
        // notifyPreBuild.
        super(op_xpath, opMap, tokenQueue, parent);
    }
    
    /**
     * Creates a condition object before converting the XPath string
     * to a table class instance which holds direct RDBMS table query
     * information, such as condition. It will create and attach a
     * Predicate to the enclosing table instance if a Predicate has
     * not already been created.
     * If there is more than one condition it will type the Predicate
     * 'AND' before adding the condition to the Table Predicate 
     */
    protected void notifyPreBuild(XPathStep predicate) throws XPathException, RPMException { 
        XPathStep parent = this.getParent();
        int operation = parent.getOperation();
        Predicate pred = null;
        
        _condition = new FieldCondition(this.getOperation());
        
        // Directly inside a predicate, the first condition creates the table's Predicate. Any
        // later sibling condition switches its type to AND, so bare sibling conditions are ANDed.
        if (operation == ReflectOpCodes.OP_PREDICATE){
            // This relies on the predicate step's parent being a From step that already has its
            // table.
            Table tparent = ((From)parent.getParent()).getTable();
            pred = tparent.getPredicate(); // this is the predicate associated with the Table
            if (pred == null){
                pred = new Predicate(0);
                tparent.setPredicate(pred);
            } else {
                pred.setType(ReflectOpCodes.OP_AND);
            }
        }else if (operation == ReflectOpCodes.OP_AND || operation == ReflectOpCodes.OP_OR || operation == ReflectOpCodes.OP_FUNCTION){
            // Inside and, or or a function, the condition joins the predicate that the enclosing
            // step already created.
            pred = this.findPredicate(parent); // get the outer Predicate, which the outer xpath Step (which has been converted to a Predicate)
        }else {
            String[] params = new String[]{"Operation " +operation + " not supported"};
            throw new RPMException(ErrorCodes.INTERNAL_ERROR,params);
        }

        // The condition is added before the children are built, so the value and property tokens
        // parsed by the children can fill it in.
        pred.add(_condition);
    }

    /**
     * Does nothing.
     */
    protected void notifyPostBuild(XPathStep predicate){
    }
    
    /**
     * Converting each token in this step of XPath statement to a conditional of
     * a Table object instance, such as 'is equal to 10'. XPath statement
     * 'employe/worker[@id=10]'
     */
    public int build(int i) throws XPathException, RPMException{
        // The length is taken from the op map minus the two header slots, the same as Argument.
        this.setLength(opMap.elementAt(++i)-2);
        
        this.notifyPreBuild(this);
        i++;
        i = super.build(i);
        this.notifyPostBuild(this);
        
        return i;
    }
    
    /**
     * getter method for the condition of the XPath string.
     * @return
     */
    public FieldCondition getCondition() {
        return _condition;
    }

    /**
     * The setter method for the condition of XPath string.
     * @param condition
     */
    protected void setCondition(FieldCondition condition) {
        this._condition = condition;
    }

}
