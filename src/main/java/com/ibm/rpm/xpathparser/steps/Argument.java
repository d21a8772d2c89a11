package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.xpathparser.ReflectOpCodes;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.XPathException;
import org.apache.xpath.compiler.OpMapVector;

/**
 * This class extends the XPath Step class with operation code OP_ARGUMENT and is
 * used to convert the parameters of an XPath function.
 */
public class Argument extends XPathStep {

    /**
     * the constructor
     * @param opMap
     * @param tokenQueue
     * @param parent
     */
    public Argument(OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent){
        super(ReflectOpCodes.OP_ARGUMENT, opMap, tokenQueue, parent);
    }
    
    /**
     * override-empty method
     */
    protected void notifyPreBuild(XPathStep predicate) { 
    }
    
    /**
     * override-empty method
     */
    protected void notifyPostBuild(XPathStep predicate) {
    }
    
    /**
     * converting the parameters of XPath function.
     */
    public int build(int i) throws XPathException, RPMException{
        // The op map entry after the op code holds the step length including the two header slots,
        // so 2 is subtracted to get the payload length.
        this.setLength(opMap.elementAt(++i)-2);
        
        this.notifyPreBuild(this);
        // This skips the length slot so that the children are built from the first payload entry.
        i++;
        i = super.build(i);
        this.notifyPostBuild(this);
        
        return i;
    }
}
