/*
 * Base of a step tree built from a compiled Xalan op map. Each step holds the shared op map and
 * token queue, its own op code, a parent link and the child steps it creates. build walks the op
 * map from a given position and turns each recognised op code into the matching step subclass,
 * with this step as parent. It then hands control to that child's build, which returns the
 * position where the parent resumes. A step's length must be set before build runs, and subclasses
 * supply the pre- and post-build hooks. findGroupParent lets a step climb past and/or nodes to the
 * step that groups them.
 */
package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.xpathparser.ReflectOpCodes;
import com.ibm.rpm.xpathparser.Table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.XPathException;
import org.apache.xpath.compiler.OpMapVector;

public abstract class XPathStep {

	protected OpMapVector opMap=null;
	
	/**
	 * Op code this step was created for; findGroupParent reads it on each ancestor it visits.
	 */
	private int operation=0;

	protected ObjectVector tokenQueue=null;
	
	private XPathStep parent=null;
	
	protected XPathStep(int op_xpath,OpMapVector opMap, ObjectVector tokenQueue , XPathStep parent){
		this.parent=parent;
		this.opMap=opMap;
		operation=op_xpath;
		this.opMap=opMap;
		this.tokenQueue=tokenQueue;
	}
	
	/**
	 * Number of op-map slots this step spans. build stops at position plus this value, so with the
	 * default of 0 the loop body never runs and build returns its argument unchanged.
	 */
	private int length=0;

	/**
	 * Child steps in the order build created them; toString prints them in this order.
	 */
	private ArrayList children= new ArrayList();
	
	public void setLength(int length) {
		this.length = length;
	}
	
	public int getLength(){		
		return length;
	}

	/**
	 * Returns a new array, so changing it does not alter this step's own list.
	 */
	public XPathStep[] getChildren() {
		return (XPathStep[])children.toArray(new XPathStep[0]);  
	}

	//control
	Table mytable=null;
	Stack lstack=null;
	
	/**
	 * Returns the op-map position after everything this step and its descendants consumed. The
	 * scan ends at a zero op code or at position plus length: for example, a length of 5 called at
	 * position 10 reads up to slot 14.
	 */
	public int build(int position) throws XPathException {
		int opcode=0;
		boolean breakit=false;
		int rlength = getLength()+position;
		XPathStep unit = null;
		while(((opcode=opMap.elementAt(position)) != 0) && (position < rlength))
    	{   		 
			// Each supported op code maps to exactly one step class, created with this step as
			// parent. The child starts building at the same position, which is its own op-code
			// slot.
			if(opcode == ReflectOpCodes.OP_PREDICATE)
			{
				unit = new XPathPredicate(opMap,tokenQueue,this);
			}
			else if(opcode == ReflectOpCodes.OP_OR)
			{
				unit = new Or(opMap,tokenQueue,this);
			}
			else if(opcode == ReflectOpCodes.OP_AND)
			{
				unit = new And(opMap,tokenQueue,this);
			}
			else if(opcode == ReflectOpCodes.OP_NOTEQUALS)
			{
				unit = new NotEquals(opMap,tokenQueue,this);
			}
			else if(opcode == ReflectOpCodes.OP_EQUALS)
			{
				unit = new Equals(opMap,tokenQueue,this);
			}
			else if(opcode == ReflectOpCodes.OP_LITERAL)
			{		
				unit = new Literal(opMap,tokenQueue,this);
			}
			else if(opcode == ReflectOpCodes.OP_NUMBERLIT)
			{		
				unit = new NumberLiteral(opMap,tokenQueue,this);
			}
			else if(opcode == ReflectOpCodes.OP_GROUP)
			{		
				unit = new Group(opMap,tokenQueue,this);
			}
			else if(opcode == ReflectOpCodes.OP_LOCATIONPATH)
			{		
				unit = new LocationPath(opMap,tokenQueue, this);
			}
			else if(opcode == ReflectOpCodes.NODENAME)
			{		
				unit = new Name(opMap,tokenQueue, this);
			}
			else if(opcode == ReflectOpCodes.NODETYPE_ROOT)
			{
				unit = new Root(opMap,tokenQueue, this);
			}
			else if(opcode == ReflectOpCodes.FROM_ROOT)
			{
				unit = new FromRoot(opMap,tokenQueue,this);
			}
			else if(opcode == ReflectOpCodes.FROM_CHILDREN)
			{		
				unit = new FromChildren(opMap,tokenQueue,this);
			}
			else if(opcode == ReflectOpCodes.FROM_DESCENDANTS_OR_SELF)
			{		
				unit = new FromDescendantsOrSelf(opMap,tokenQueue,this);
			}
			else if(opcode == ReflectOpCodes.OP_LT)
			{		
				unit = new LessThen(opMap,tokenQueue,this);
			}
			else if(opcode == ReflectOpCodes.OP_LTE)
			{		
				unit = new LessThenEquals(opMap,tokenQueue,this);
			}
			else if(opcode == ReflectOpCodes.OP_GT)
			{		
				unit = new GreaterThen(opMap,tokenQueue,this);
			}
			else if(opcode == ReflectOpCodes.OP_GTE)
			{		
				unit = new GreaterThenEquals(opMap,tokenQueue,this);
			}
			else if(opcode == ReflectOpCodes.OP_FUNCTION)
			{		
				unit = new Function(opMap,tokenQueue,this);
			}			
			else if(opcode == ReflectOpCodes.OP_ARGUMENT)
			{		
				unit = new Argument(opMap,tokenQueue,this);
			}			
			else if(opcode == ReflectOpCodes.FROM_ATTRIBUTES)
			{		
				unit = new FromAttribute(opMap,tokenQueue,this);
			}			
			else if(opcode == 0)			
			{//NULL TERMINATED STRINGS
				breakit=true;
			}		
			else if(opcode == ReflectOpCodes.ENDOP)			
			{
				position++;
				continue;//keep pointer to the point after the end
			}
			else 
			{
				// Any op code without a mapping aborts the whole build, and the message carries
				// the numeric code.
				throw new XPathException("Unsupported Operation : " + String.valueOf(opcode));
	        }
		if(breakit)	
			break;
		// The child is recorded before it is built. Its returned position replaces this one, so
		// the next iteration starts right after everything the child consumed.
		children.add(unit);
		position=unit.build(position);
    	}//end while
		
		
		return position;
	}
	
	/**
	 * Hooks that receive the preceding step; subclasses decide what each one does.
	 */
	protected abstract void notifyPostBuild(XPathStep previous) throws XPathException;

	protected abstract void notifyPreBuild(XPathStep previous) throws XPathException;

	/**
	 * Prints the op code, class name and length, then the children in brackets. Each child's text
	 * gets one leading tab, so a child's lines after its first are not indented further.
	 */
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("Name("+String.valueOf(operation)+"):"+this.getClass().getName());
		buffer.append(" Length: "+String.valueOf(length));
		buffer.append(System.getProperty("line.separator"));
		if(!children.isEmpty()){
			buffer.append("["+System.getProperty("line.separator"));
			for (Iterator iter = children.iterator(); iter.hasNext();) {
				XPathStep step = (XPathStep) iter.next();
				buffer.append("\t"+step.toString());
			}
			buffer.append("]"+System.getProperty("line.separator"));
		}
		return buffer.toString();
	}

	public XPathStep getParent() {
		return parent;
	}
	protected void setParent(XPathStep parent) {
		this.parent = parent;
	}
	public int getOperation() {
		return operation;
	}
	
	protected void setOperation(int operation) {
		this.operation = operation;
	}

	 /**
	  * Returns step itself unless its operation is OP_AND or OP_OR, in which case it recurses into
	  * the parent. For example, given a step with OP_AND whose parent has OP_OR and whose
	  * grandparent has OP_PREDICATE, it returns the grandparent. The chain must reach such a step
	  * before the parent becomes null, since getOperation is called on each step visited.
	  */
	 protected XPathStep findGroupParent(XPathStep step) {
                XPathStep parent=step;
                int operationCode = parent.getOperation();
                if(operationCode == ReflectOpCodes.OP_AND || operationCode == ReflectOpCodes.OP_OR ){//is in an and/or operation.. so next parent
                        parent = findGroupParent(parent.getParent());
                }
                return parent;
        }

	
}
