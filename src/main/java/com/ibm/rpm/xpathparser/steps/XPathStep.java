/*
 * Builds a tree of step objects from a compiled XPath op map, one object per operation the tree
 * understands. Starting from a position, build reads each opcode, creates the matching step with
 * this step as its parent and hands control to that child's own build. The child returns the
 * position after its part of the op map, so siblings are parsed in order. Every step in a tree
 * shares the same op map and token queue, and children walk up the parent chain to find an
 * enclosing group's predicate.
 */
package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.xpathparser.Predicate;
import com.ibm.rpm.xpathparser.ReflectOpCodes;
import com.ibm.rpm.xpathparser.Table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.XPathException;
import org.apache.xpath.compiler.OpMapVector;

public abstract class XPathStep {
      
	/**
	 * Shared by every step in one tree: build passes the same op map and token queue to each child
	 * it creates.
	 */
	protected OpMapVector opMap = null;
    /**
     * Opcode that identifies this step's kind; findGroupParent reads it on ancestors to decide
     * whether to keep climbing.
     */
    private int operation = 0;
	protected ObjectVector tokenQueue = null;
    private XPathStep parent = null;

        
    protected XPathStep (
        int op_xpath,
        OpMapVector opMap,
        ObjectVector tokenQueue, XPathStep parent) {
        
        super();
		this.parent = parent;
        this.opMap = opMap;
        operation = op_xpath;
		this.opMap = opMap;
		this.tokenQueue = tokenQueue;
		}
				
	/**
	 * Number of op-map slots the build loop may scan, counted from the start position. While it
	 * stays zero the loop body never runs.
	 */
	private int length = 0;
	private ArrayList children = new ArrayList();

	public void setLength(int length) {
		this.length = length;
	}

	public int getLength() {
		return length;
	}

	public XPathStep[] getChildren(){
		return (XPathStep[])children.toArray(new XPathStep[0]);
	}

	Table mytable = null;
	Stack lstack = null;
    
 
	/**
	 * Parses consecutive child operations from position and returns the position just past the
	 * last one consumed. Each child's build decides how far it advances, so this step never needs
	 * to know the layout of a child's operands.
	 */
	public int build( final int position ) 
		throws XPathException, RPMException {
		
		int opcode     = 0;
		int relativePos = position;
		boolean breakit = false;
		// Exclusive upper bound on positions. With length 5 and position 10, children may start at
		// positions 10 through 14.
		int rlength = getLength() + relativePos; 

		XPathStep unit = null;
		
		// A zero opcode ends the scan as well as reaching the bound, so a zero inside the span
		// stops this level early.
		while ( ((opcode = opMap.elementAt(relativePos)) != 0) && (relativePos < rlength)  ) {
			
			
			if (opcode == ReflectOpCodes.OP_PREDICATE) {
				unit = new XPathPredicate(opMap,tokenQueue, this);
				
			} else if (opcode == ReflectOpCodes.OP_OR) {
							
				unit = new Or(opMap,tokenQueue, this);
			
			} else if (opcode == ReflectOpCodes.OP_AND) {
				unit = new And(opMap,tokenQueue, this);

			} else if (opcode == ReflectOpCodes.OP_NOTEQUALS) {
				unit = new NotEquals(opMap,tokenQueue, this);

			} else if (opcode == ReflectOpCodes.OP_EQUALS) {
				unit = new Equals(opMap,tokenQueue, this);

			} else if (opcode == ReflectOpCodes.OP_LITERAL) {
				unit = new Literal(opMap,tokenQueue, this);

			} else if (opcode == ReflectOpCodes.OP_NUMBERLIT) {
				unit = new NumberLiteral(opMap,tokenQueue, this);

			} else if (opcode == ReflectOpCodes.OP_GROUP) {
				unit = new Group(opMap,tokenQueue, this);

			} else if (opcode == ReflectOpCodes.OP_LOCATIONPATH) {
				unit = new LocationPath(opMap,tokenQueue, this);

			} else if (opcode == ReflectOpCodes.NODENAME) {
				unit = new Name(opMap,tokenQueue, this);

			} else if (opcode == ReflectOpCodes.NODETYPE_ROOT) {
				unit = new Root(opMap,tokenQueue, this);

			} else if (opcode == ReflectOpCodes.FROM_ROOT) {
				unit = new FromRoot(opMap,tokenQueue, this);
			} else if (opcode == ReflectOpCodes.FROM_CHILDREN) {
				unit = new FromChildren(opMap,tokenQueue, this);
			} else if (opcode == ReflectOpCodes.FROM_DESCENDANTS_OR_SELF) {
				unit = new FromDescendantsOrSelf(opMap,tokenQueue, this);
			} else if (opcode == ReflectOpCodes.OP_LT) {
				unit = new LessThen(opMap,tokenQueue, this);
			} else if (opcode == ReflectOpCodes.OP_LTE) {
				unit = new LessThenEquals(opMap,tokenQueue, this);
			} else if (opcode == ReflectOpCodes.OP_GT) {
				unit = new GreaterThen(opMap,tokenQueue, this);
			} else if (opcode == ReflectOpCodes.OP_GTE) {
				unit = new GreaterThenEquals(opMap,tokenQueue, this);
			} else if (opcode == ReflectOpCodes.OP_FUNCTION) {
				unit = new Function(opMap,tokenQueue, this);
			} else if (opcode == ReflectOpCodes.OP_ARGUMENT) {
				unit = new Argument(opMap,tokenQueue, this);
			} else if (opcode == ReflectOpCodes.FROM_ATTRIBUTES) {
				unit = new FromAttribute(opMap,tokenQueue, this);
			} 			
			
			
			else if (opcode == ReflectOpCodes.ENDOP){
				relativePos++;
				continue;
			} else if (opcode == 0){
				breakit = true;
			} else {
				String name = "operation code = " + opcode; 
				String[] params = { name};
				throw new RPMException(ErrorCodes.XPATH_UNSUPPORTED_OPERATION_CODE, params);
			}

			if (breakit){
				break;
			}
						
			// The child is recorded before it is built, so it is listed in document order even if
			// its own build later throws.
			children.add(unit);
			relativePos = unit.build(relativePos);
			
		}
		return relativePos;
	}
    
	/**
	 * Hooks that subclasses such as Function call around their own build, before and after their
	 * children are parsed.
	 */
	protected abstract void notifyPostBuild(XPathStep step) 
		throws XPathException, RPMException;
	protected abstract void notifyPreBuild(XPathStep step) 
		throws XPathException, RPMException;


    
	/**
	 * Lists the opcode, class and length, followed by each child's text in brackets. Only the
	 * first line of each child is prefixed with a tab.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
        buffer.append("Name(" + String.valueOf(operation) + "):" + getClass().getName());
        buffer.append(" Length: " + String.valueOf(length));
		
        buffer.append( System.getProperty("line.separator") );
		if (!children.isEmpty()){
			buffer.append( "[" + System.getProperty("line.separator"));
			Iterator iter = children.iterator();
			while (iter.hasNext()) {
				buffer.append( "\t" + (iter.next()).toString());
			}
			buffer.append( "]" + System.getProperty("line.separator"));
		}
        
		return buffer.toString();
	}
	public XPathStep getParent() {
		return parent;
	}

	protected void setParent(XPathStep xpathstep) {
		parent = xpathstep;
	}
	public int getOperation() {
		return operation;
	}

	protected void setOperation(int i) {
		operation = i;
	}

    /**
     * Climbs past any ancestors that are AND, OR or function steps and returns the first step that
     * is none of these, starting with xpath itself.
     */
    protected XPathStep findGroupParent(XPathStep xpath){
        XPathStep returning = xpath;
        int operation = returning.getOperation();
        if ( operation == ReflectOpCodes.OP_AND ||
                operation == ReflectOpCodes.OP_OR ||
                operation == ReflectOpCodes.OP_FUNCTION
                ){
            returning = findGroupParent(returning.getParent());
        }
        return returning;        
    }
    
	/**
	 * Returns the predicate of the nearest Group at or above xpath, or null when the chain ends
	 * without one.
	 */
	protected Predicate findPredicate(XPathStep xpath){
		Predicate pred = null;

		if (xpath != null){
			if (!(xpath instanceof Group)){
				pred = findPredicate(xpath.getParent());
			} else {
				pred = ((Group)xpath).getPredicate();	
			}
		}
		return pred;
	}

}
