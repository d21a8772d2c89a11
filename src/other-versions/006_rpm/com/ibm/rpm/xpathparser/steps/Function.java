/*
 * Turns an XPath function call inside a predicate into a field condition added to that predicate.
 * build reads the function id, runs notifyPreBuild to create the condition and attach it to the
 * right predicate, parses the arguments as child steps, then runs notifyPostBuild. notifyPostBuild
 * checks the argument count and sets the condition's property and value. starts-with and contains
 * produce LIKE patterns, and isnull and isnotnull produce the value NULL.
 */
package com.ibm.rpm.xpathparser.steps;

import com.ibm.rpm.framework.RPMException;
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

public class Function extends XPathStep {

	/**
	 * Function id read from the op map; it selects the branch in notifyPostBuild and is given to
	 * the FieldCondition.
	 */
	private int function  = 0;
	private FieldCondition condition = null;
    /**
     * String arguments collected through addArgument while the child steps are built, in call
     * order.
     */
    private ArrayList arguments = new ArrayList();


	public Function(OpMapVector m, ObjectVector tokenQueue, XPathStep parent) {
		super(ReflectOpCodes.OP_FUNCTION, m, tokenQueue, parent);
		
	}

	/**
	 * Runs after the arguments are parsed. The first argument always becomes the condition's
	 * property, and any unknown function id is rejected with 400311.
	 */
	protected void notifyPostBuild(XPathStep step)
		throws XPathException, RPMException {

		if (function == ReflectFunctionTable.FUNC_STARTS_WITH){
		    if (arguments.size() != 2){
                String[] params = { "starts-with", "2" };
                throw new RPMException(
                    400315,
                    params);		        
		    }
			
            condition.setProperty((String)arguments.get(0));
            String value = (String)arguments.get(1);
            
            
            // The pattern is built from the literal's inner text, so the argument must still carry
            // its surrounding apostrophes.
            if (!value.startsWith("'") || !value.endsWith("'")){
                String[] params = {value};
                throw new RPMException(
                    400314,
                    params);
            }
            
            // turn 'abc' into the LIKE pattern 'abc%'
            value = "'" + quoteLiteralText(value.substring(1, value.length() - 1)) + "%'";
            condition.setValue(value);
		
		} else if (function == ReflectFunctionTable.FUNC_CONTAINS){

            if (arguments.size() != 2){
                String[] params = { "contains", "2" };
                throw new RPMException(
                    400315,
                    params);                
            }
            
            condition.setProperty((String)arguments.get(0));
            String value = (String)arguments.get(1);
            
            
            if (!value.startsWith("'") || !value.endsWith("'")){
                String[] params = {value};
                throw new RPMException(
                    400314,
                    params);
            }
            
            // turn 'abc' into the LIKE pattern '%abc%'
            value = "'%" + quoteLiteralText(value.substring(1, value.length() - 1)) + "%'";
            condition.setValue(value);
		
		} else if ((function == XPathToStack.FUNC_ISNULL) || (function == XPathToStack.FUNC_ISNOTNULL)) {
			if (arguments.size() != 1){
				String[] params = {(function == XPathToStack.FUNC_ISNULL) ? "isnull" : "isnotnull" , "1"};
				throw new RPMException(
					400315,
					params);				
			} 				
			condition.setProperty((String)arguments.get(0));
			
			String value = "NULL";				
			condition.setValue(value);

		} else {
			String name = "operation code = " + function; 
			String[] params = { name};
			throw new RPMException(400311, params);			
		}
		
	}

	/**
	 * Runs before the arguments are parsed so that the condition already exists and belongs to a
	 * predicate by the time notifyPostBuild fills it in.
	 */
	protected void notifyPreBuild(XPathStep step)
		throws XPathException, RPMException {
        
		XPathStep parent = getParent();
		int operation = parent.getOperation();
		Predicate pred = null;

		// Directly under a predicate step, the grandparent is cast to From and its table gets a
		// fresh Predicate, replacing the one it held.
		if (operation == ReflectOpCodes.OP_PREDICATE){
			Table ptable = ((From)parent.getParent()).getTable();
			pred = new Predicate(0); 
			ptable.setPredicate(pred);
		} else if (operation == ReflectOpCodes.OP_AND || operation == ReflectOpCodes.OP_OR || operation == ReflectOpCodes.OP_FUNCTION) {
			// Nested under AND, OR or another function, the condition joins the predicate of the
			// nearest enclosing Group.
			pred = findPredicate(parent);
		} else {
			String[] params = 
				{"Function " + function + " not supported"};
			throw new RPMException(400557, params);
		}
		condition = new FieldCondition(getFunction());

		if (pred != null){
			pred.add(condition);
		} else {
			String[] params = 
				{"predicate not defined "}; 
			throw new RPMException(400557, params);
		}
	}

	/**
	 * Example: with OP_FUNCTION at p, a length L at p+1 and the function id at p+2, arguments
	 * start at p+3. The span is set to L-2, so the child scan stops before p+L+1.
	 */
	public int build(int position) throws XPathException, RPMException {
		
		int length = opMap.elementAt(++position);		
		setLength(length - 2);
		int function = opMap.elementAt(++position); 
		setFunction(function); 
		notifyPreBuild(this);
		position ++;
		position = super.build(position);
		notifyPostBuild(this);
		return position;		
	}

	public int getFunction() {
		return function;
	}

	protected void setFunction(int i) {
		function = i;
	}

	public FieldCondition getCondition() {
		return condition;
	}

	protected void setCondition(FieldCondition condition) {
		this.condition = condition;
	}

	protected void addArgument(String arg){
		arguments.add(arg);
	}

	/**
	 * Doubles each apostrophe so the text stays inside one quoted literal; for example, a'b
	 * becomes a''b.
	 */
	private static String quoteLiteralText(String text){
		StringBuffer buffer = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\'') {
				buffer.append('\'');
			}
			buffer.append(c);
		}
		return buffer.toString();
	}
    
	/**
	 * Returns the collected arguments as a new array in the order they were added.
	 */
	public String[] getArguments(){
		return (String[])arguments.toArray(new String[0]);
	}
    
}
