/*
 * JUnit tests that feed XPath-like strings to XPathToStack.parse and check the Stack of Table
 * objects it returns. Each test assigns the shared xpath field, calls parseXPath, then walks the
 * result with the compare helpers. A Table holds an object name and a list of conditions. Each
 * condition is either a FieldCondition (operator, property, operation code, value) or a
 * ContainerCondition whose own stack of sub-tables holds a nested path.
 * getContainerConditionInContainerCondition lets a test descend one nesting level at a time, and
 * the operator strings NONE, AND and OR mark which connector joined a condition to the one before
 * it.
 */
package com.ibm.rpm.xpathparser.test;

import com.ibm.rpm.xpathparser.ContainerCondition;
import com.ibm.rpm.xpathparser.FieldCondition;
import com.ibm.rpm.xpathparser.Predicate;
import com.ibm.rpm.xpathparser.ReflectOpCodes;
import com.ibm.rpm.xpathparser.Table;
import com.ibm.rpm.xpathparser.XPathToStack;

import java.util.ArrayList;
import java.util.Stack;

import junit.framework.TestCase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TestXPathSyntax extends TestCase
{
	/**
	 * Input for parseXPath, which reads it directly, so every test must assign it before calling
	 * parseXPath.
	 */
	String xpath;
	
	/**
	 * Connector text expected where a condition has no and/or before it, as for the first
	 * condition in a predicate; built through Predicate so the test compares against the same
	 * string form the parser produces.
	 */
	private String NONE = new Predicate(0).getStringType();
	/**
	 * The connector string a condition gets when the word and precedes it in the predicate.
	 */
	private String AND = new Predicate(ReflectOpCodes.OP_AND).getStringType();
	/**
	 * The connector string a condition gets when the word or precedes it in the predicate.
	 */
	private String OR = new Predicate(ReflectOpCodes.OP_OR).getStringType();
	
	/**
	 * Integer codes compared with FieldCondition.getOperation; the isnull/isnotnull function codes
	 * come from XPathToStack, not ReflectOpCodes.
	 */
	private int EQUALS	  = ReflectOpCodes.OP_EQUALS;
	private int ISNULL	  = XPathToStack.FUNC_ISNULL;
	private int ISNOTNULL = XPathToStack.FUNC_ISNOTNULL;
	
	/**
	 * Used only by parseXPath to record each input string and the parsed stack, which helps when
	 * an assertion fails.
	 */
	private static Log logger = LogFactory.getLog(TestXPathSyntax.class);

	/**
	 * Logs the input, parses it, fails the test on a null result and logs the stack's toString.
	 * The returned stack has the table for the last path step on top, so "Parent/child" yields
	 * child on peek and Parent beneath it.
	 */
	private Stack parseXPath() throws Exception
	{
		logger.info(xpath);
		Stack stack = XPathToStack.parse(xpath);
		assertNotNull(stack);
		logger.info(stack.toString());
		return stack;
	}

	/**
	 * Checks a table's name and condition count. A count of 0 requires getConditions to return
	 * null, so a table that holds an empty list would fail here.
	 */
	private void compareTable(Table table, String objectName, int numberOfCondition)
	{
		assertNotNull(table);
		assertEquals(objectName, table.getObjectName());
		ArrayList conditions = table.getConditions();
		if (numberOfCondition == 0)
		{
			assertNull(conditions);
		}
		else
		{
			assertNotNull(conditions);
			// Fails as an assertion, not an exception, when the parser produced a different number
			// of conditions.
			assertTrue (conditions.size() == numberOfCondition);

		}
	}
	
	/**
	 * Type-checks and unpacks one condition. The value is compared with assertEquals on Objects,
	 * so expected values are strings exactly as written in the XPath: quoted literals keep their
	 * quotes ("'objectName'") and numbers stay text ("123").
	 */
	private void compareFieldCondition(Object condition, String operator, String property, int operation, Object value)
	{
		assertTrue(condition instanceof FieldCondition);
		FieldCondition fCond = (FieldCondition)condition;
		assertEquals(operator, fCond.getOperator());
		assertEquals(property, fCond.getProperty());
		assertEquals(operation, fCond.getOperation());
		assertEquals(value, fCond.getValue());
	}

	/**
	 * Checks the connector on the container condition itself, then applies compareTable to the top
	 * of its sub-table stack, which is the last step of the nested path (child for
	 * "parent2/child[...]").
	 */
	private void compareContainerCondition(Object condition, String operator, String objectName, int numberOfCondition)
	{
		
		assertTrue(condition instanceof ContainerCondition);
		ContainerCondition cCond = (ContainerCondition)condition;

		// compare the operator
		assertEquals(operator, cCond.getOperator());

		Stack subTables = cCond.getSubTables();
		Table subtable = (Table)subTables.peek();
		compareTable(subtable, objectName, numberOfCondition);
	}
	
	/**
	 * Looks at the top sub-table of a container condition and checks that its parent table has the
	 * given name. For a one-step nested path that is the enclosing table; for "parent2/child" it
	 * is parent2. It then compares one field condition in that sub-table by index.
	 */
	private void compareFieldConditionInContainerCondition(Object containerCondition, int conditionIndex, String fieldOperator, String fieldProperty, int fieldOperation, Object fieldValue, String parentName)
	{
		assertTrue(containerCondition instanceof ContainerCondition);
		ContainerCondition cCond = (ContainerCondition)containerCondition;

		Stack subTables = cCond.getSubTables();
		Table subtable = (Table)subTables.peek();
		assertEquals(parentName, subtable.getParent().getObjectName());
		ArrayList conditions = subtable.getConditions();
		// Keeps an out-of-range index a test failure rather than an IndexOutOfBoundsException;
		// index 1 needs at least 2 conditions.
		assertTrue(conditions.size() >= conditionIndex + 1);
		Object fieldCondition = conditions.get(conditionIndex);

		compareFieldCondition(fieldCondition, fieldOperator, fieldProperty, fieldOperation, fieldValue);
	}
	
	/**
	 * Returns the condition at an index in a container's top sub-table without checking its type,
	 * so a caller can descend another level; the caller's following compareContainerCondition does
	 * the type check.
	 */
	private Object getContainerConditionInContainerCondition(Object containerCondition, int conditionIndex)
	{
		assertTrue(containerCondition instanceof ContainerCondition);
		ContainerCondition cCond = (ContainerCondition)containerCondition;
		
		Stack subTables = cCond.getSubTables();
		Table subtable = (Table)subTables.peek();
		ArrayList conditions = subtable.getConditions();
		assertTrue(conditions.size() >= conditionIndex + 1);
		Object subContainerCondition = conditions.get(conditionIndex);
		assertNotNull(subContainerCondition);
		
		return subContainerCondition;
	}


	
	/**
	 * Test for xpath components with one object
	 */
	public void test1Object() throws Exception
	{
		// A bare path with no predicate yields a single table whose condition list is null.
		xpath = "/Object";
		Stack stack = parseXPath();

		// only have one table
		Table table1 = (Table)stack.peek();

		// compare the table
		this.compareTable(table1, "Object", 0);
	}

	public void test1ObjectWithCondition() throws Exception 
	{
		// A single predicate yields one field condition with the NONE connector and the literal
		// still quoted.
		xpath = "/Object[name = 'objectName']";
		Stack stack = parseXPath();
		
		// only have one table
		Table table1 = (Table)stack.peek();
		
		// compare the table
		compareTable(table1, "Object", 1);		
		
		// compare the field conditions
		ArrayList conditions = table1.getConditions();
		assertTrue(conditions.get(0) instanceof FieldCondition);
		compareFieldCondition(conditions.get(0), NONE, "name", EQUALS, "'objectName'");
	}
	
	
	public void test1ObjectWith1Child() throws Exception 
	{
		// No leading slash is used; a step inside a predicate becomes a ContainerCondition whose
		// sub-table's parent is the enclosing Parent table.
		xpath = "Parent[child[name = 'objectName']]";
		Stack stack = parseXPath();
		
		// only have one table
		Table table1 = (Table)stack.peek();
		
		// compare the table and the first sub table
		this.compareTable(table1, "Parent", 1); 
		ArrayList conditions = table1.getConditions();
		compareContainerCondition(conditions.get(0), NONE, "child", 1);
		compareFieldConditionInContainerCondition(conditions.get(0), 0, NONE,"name", EQUALS, "'objectName'", "Parent");
	}

	
	public void test1ObjectWith2Children() throws Exception
	{
		// The second child gets AND as its operator because "and" stands between the two container
		// predicates.
		xpath = "Parent[child1[name = 'objectName'] and child2[name = 'object2Name']]";
		Stack stack = parseXPath();
		
		// only have one table
		Table table1 = (Table)stack.peek();
		
		// compare the table and the first and last sub table
		compareTable(table1, "Parent", 2); 
		ArrayList conditions = table1.getConditions();
		compareContainerCondition(conditions.get(0), NONE, "child1", 1);
		compareFieldConditionInContainerCondition(conditions.get(0), 0, NONE, "name", EQUALS, "'objectName'", "Parent");
		compareContainerCondition(conditions.get(1), AND, "child2", 1);
		compareFieldConditionInContainerCondition(conditions.get(1), 0, NONE, "name", EQUALS, "'object2Name'", "Parent");
	}
	
	
	public void test1ObjectWithFieldAndContainer_OldWay() throws Exception
	{
		// Two bracketed predicates in a row are expected to parse the same as joining them with
		// "and" inside one bracket, as in the next test: the second condition carries AND.
		xpath = "/Parent[id = 123][child[name = 'objectName']]";
		Stack stack = parseXPath();
		
		// only have one table
		Table table1 = (Table)stack.peek();
		
		// compare the table and the first and last sub table
		compareTable(table1, "Parent", 2); 
		ArrayList conditions = table1.getConditions();
		compareFieldCondition(conditions.get(0), NONE, "id", EQUALS, "123");
		compareContainerCondition(conditions.get(1), AND, "child", 1);
		compareFieldConditionInContainerCondition(conditions.get(1), 0, NONE, "name", EQUALS, "'objectName'", "Parent");
	}
	
	public void test1ObjectWithFieldAndContainer() throws Exception
	{
		// Same expected structure as the test above, written with an explicit "and".
		xpath = "/Parent[id = 123 and child[name = 'objectName']]";
		Stack stack = parseXPath();
		
		// only have one table
		Table table1 = (Table)stack.peek();
		
		// compare the table and the first and last sub table
		compareTable(table1, "Parent", 2); 
		ArrayList conditions = table1.getConditions();
		compareFieldCondition(conditions.get(0), NONE, "id", EQUALS, "123");
		compareContainerCondition(conditions.get(1), AND, "child", 1);
		compareFieldConditionInContainerCondition(conditions.get(1), 0, NONE, "name", EQUALS, "'objectName'", "Parent");
	}

	public void test1ObjectWithContainerAndContainer() throws Exception
	{
		// Each container keeps its own field condition; only the second container carries AND.
		xpath = "/Parent[child1[name = 'objectName'] and child2[value = 'objectValue']]";
		Stack stack = parseXPath();
		
		// only have one table
		Table table1 = (Table)stack.peek();
		
		// compare the table and the first and last sub table
		compareTable(table1, "Parent", 2); 
		ArrayList conditions = table1.getConditions();
		compareContainerCondition(conditions.get(0), NONE, "child1", 1);
		compareFieldConditionInContainerCondition(conditions.get(0), 0, NONE, "name", EQUALS, "'objectName'", "Parent");
		compareContainerCondition(conditions.get(1), AND,  "child2", 1);
		compareFieldConditionInContainerCondition(conditions.get(1), 0, NONE, "value", EQUALS, "'objectValue'", "Parent");
	}
	
	public void test1ObjectWithContainerAndField_OldWay() throws Exception
	{
		// Field after container in a separate bracket, expected to match the single-bracket form
		// below with AND on the field.
		xpath = "/Parent[child[name = 'objectName']][id = 123]";
		Stack stack = parseXPath();
		
		// only have one table
		Table table1 = (Table)stack.peek();
		
		// compare the table and the first and last sub table
		compareTable(table1, "Parent", 2); 
		ArrayList conditions = table1.getConditions();
		compareContainerCondition(conditions.get(0), NONE, "child", 1);
		compareFieldConditionInContainerCondition(conditions.get(0), 0, NONE, "name", EQUALS, "'objectName'", "Parent");
		compareFieldCondition(conditions.get(1), AND, "id", EQUALS, "123");
		
	}
	
	public void test1ObjectWithContainerAndField() throws Exception
	{
		xpath = "/Parent[child[name = 'objectName'] and id = 123]";
		Stack stack = parseXPath();
		
		// only have one table
		Table table1 = (Table)stack.peek();
		
		// compare the table and the first and last sub table
		compareTable(table1, "Parent", 2);
		ArrayList conditions = table1.getConditions();
		compareContainerCondition(conditions.get(0), NONE, "child", 1);
		compareFieldConditionInContainerCondition(conditions.get(0), 0, NONE, "name", EQUALS, "'objectName'", "Parent");
		compareFieldCondition(conditions.get(1), AND, "id", EQUALS, "123");
	}
	
	public void test1ObjectWithFieldORContainer() throws Exception
	{
		// "or" before the container gives it the OR connector while the first field keeps NONE.
		xpath = "/Parent[id = 123 or child[name = 'objectName']]";
		Stack stack = parseXPath();
		
		// only have one table
		Table table1 = (Table)stack.peek();
		
		// compare the table and the first and last sub table
		compareTable(table1, "Parent", 2); 
		ArrayList conditions = table1.getConditions();
		compareFieldCondition(conditions.get(0), NONE, "id", EQUALS, "123");
		compareContainerCondition(conditions.get(1), OR, "child", 1);
		compareFieldConditionInContainerCondition(conditions.get(1), 0, NONE, "name", EQUALS, "'objectName'", "Parent");
	}
	
	public void test1ObjectWith4Conditions() throws Exception
	{
		// Mixed and/or are expected as a flat list in written order, each condition tagged only
		// with the connector before it: field1 NONE, child1 OR, field2 AND, child2 OR. No
		// precedence grouping is asserted.
		xpath = "/Parent[field1 = '123' or child1[name = 'objectName'] and field2 = '123' or child2[name = 'objectName']]";
		Stack stack = parseXPath();
		
		// only have one table
		Table table1 = (Table)stack.peek();
		
		// compare the table and the first and last sub table
		compareTable(table1, "Parent", 4); 
		ArrayList conditions = table1.getConditions();
		compareFieldCondition(conditions.get(0), NONE, "field1", EQUALS, "'123'");
		compareContainerCondition(conditions.get(1), OR, "child1", 1);
		compareFieldConditionInContainerCondition(conditions.get(1), 0, NONE, "name", EQUALS, "'objectName'", "Parent");
		compareFieldCondition(conditions.get(2), AND, "field2", EQUALS, "'123'");
		compareContainerCondition(conditions.get(3), OR, "child2", 1);
		compareFieldConditionInContainerCondition(conditions.get(3), 0, NONE, "name", EQUALS, "'objectName'", "Parent");
	}

	public void test2Objects() throws Exception 
	{
		// The predicate belongs to the last step only, so Parent is expected to have no
		// conditions.
		xpath = "Parent/child[name = 'objectName']";
		Stack stack = parseXPath();
		
		// the last table
		Table table1 = (Table)stack.peek();
		
		// compare the table
		compareTable(table1, "child", 1);
		
		// compare the field conditions
		ArrayList conditions = table1.getConditions();
		compareFieldCondition(conditions.get(0), NONE, "name", EQUALS, "'objectName'");

		// the first table
		stack.pop();
		Table table2 = (Table)stack.peek();
		compareTable(table2, "Parent", 0);		
	}
	

	public void test1ObjectWithContainerConditionwith2Objects() throws Exception 
	{
		// A multi-step path inside a predicate gives the container a sub-table stack of parent2
		// below child; the field condition sits on child, whose parent is parent2.
		xpath = "Parent[parent2/child[name = 'objectName']]";
		Stack stack = parseXPath();
		
		// only have one table
		Table table1 = (Table)stack.peek();
		
		// compare the table and the sub table
		compareTable(table1, "Parent", 1); 
		ArrayList conditions = table1.getConditions();
		compareContainerCondition(conditions.get(0), NONE, "child", 1);
		compareFieldConditionInContainerCondition(conditions.get(0), 0, NONE, "name", EQUALS, "'objectName'", "parent2");
		Stack subStack = ((ContainerCondition)conditions.get(0)).getSubTables();
		// Popping the condition's own sub-table stack exposes parent2; it must follow the checks
		// above, which peek and expect child on top.
		subStack.pop();
		Table table2 = (Table)subStack.peek();
		compareTable(table2, "parent2", 0);
	}
	

	public void test2ObjectsWith4And2Conditions() throws Exception
	{
		// Each step's predicate goes to that step's own table, so Parent2 on top has 2 conditions
		// and Parent1 below it has 4, with containers' parents set to their own step.
		xpath = "/Parent1[field1 = 123 or child1[name = 'objectName'] or field2 = 123 or child2[name = 'objectName']]/Parent2[child3[name = 'object3Name'] or field1 = '456']";
		Stack stack = parseXPath();
		
		// the second table
		Table table1 = (Table)stack.peek();
		
		// compare the second table and it's 2 conditions
		compareTable(table1, "Parent2", 2);

		ArrayList conditions1 = table1.getConditions();

		compareContainerCondition(conditions1.get(0), NONE, "child3", 1);
		compareFieldConditionInContainerCondition(conditions1.get(0), 0, NONE, "name", EQUALS, "'object3Name'", "Parent2");
		compareFieldCondition(conditions1.get(1), OR, "field1", EQUALS, "'456'");
		
		// the first table
		stack.pop();
		Table table2 = (Table)stack.peek();
		
		// compare the first table and it's 4 conditions
		compareTable(table2, "Parent1", 4);
		ArrayList conditions2 = table2.getConditions();
		compareFieldCondition(conditions2.get(0), NONE, "field1", EQUALS, "123");
		compareContainerCondition(conditions2.get(1), OR, "child1", 1);
		compareFieldConditionInContainerCondition(conditions2.get(1), 0, NONE, "name", EQUALS, "'objectName'", "Parent1");
		compareFieldCondition(conditions2.get(2), OR, "field2", EQUALS, "123");
		compareContainerCondition(conditions2.get(3), OR, "child2", 1);
		compareFieldConditionInContainerCondition(conditions2.get(3), 0, NONE, "name", EQUALS, "'objectName'", "Parent1");
	}
		
	public void test1ObjectWithChildwith2SubConditions() throws Exception
	{
		// Both conditions in the nested predicate land in child's sub-table, the second carrying
		// OR.
		xpath = "Parent[child[name = 'objectName' or id = 123]]";
		Stack stack = parseXPath();
		
		// only have one table
		Table table1 = (Table)stack.peek();
		
		// compare the table and the only sub table
		compareTable(table1, "Parent", 1); 
		ArrayList conditions = table1.getConditions();
		compareContainerCondition(conditions.get(0), NONE, "child", 2);
		compareFieldConditionInContainerCondition(conditions.get(0), 0, NONE, "name", EQUALS, "'objectName'", "Parent");
		compareFieldConditionInContainerCondition(conditions.get(0), 1, OR, "id", EQUALS, "123", "Parent");
	}
	
	public void test1ObjectWithFieldAnd3LevelSubTable() throws Exception
	{
		// Three nested levels: each container's top sub-table has the enclosing container's object
		// as parent (child1 for child2, child2 for child3), and child3 gets OR from the "or"
		// before it.
		xpath = "/Parent[id = 123 and child1[name = 'objectName' and child2[name = 'child2Name' or child3[id = 456]]]]";
		Stack stack = parseXPath();
		
		// the first table
		Table table1 = (Table)stack.peek();
		
		// compare the first table and it's 2 conditions
		compareTable(table1, "Parent", 2);

		ArrayList conditions1 = table1.getConditions();
		// compare the first field id = 123
		compareFieldCondition(conditions1.get(0), NONE, "id", EQUALS, "123");
		
		// compare second condition child1
		compareContainerCondition(conditions1.get(1), AND, "child1", 2);
		compareFieldConditionInContainerCondition(conditions1.get(1), 0, NONE, "name", EQUALS, "'objectName'", "Parent");
		
		// compare child2
		Object subContainerCondition1 = getContainerConditionInContainerCondition(conditions1.get(1), 1);
		compareContainerCondition(subContainerCondition1, AND, "child2", 2);
		compareFieldConditionInContainerCondition(subContainerCondition1, 0, NONE, "name", EQUALS, "'child2Name'", "child1");
		
		// compare child3
		Object subContainerCondition2 = getContainerConditionInContainerCondition(subContainerCondition1, 1);
		compareContainerCondition(subContainerCondition2, OR, "child3", 1);
		compareFieldConditionInContainerCondition(subContainerCondition2, 0, NONE, "id", EQUALS, "456", "child2");
	}
	
	public void testIsNull() throws Exception
	{
		// isnull(name) becomes a field condition on property name with the FUNC_ISNULL code and
		// the string "NULL" as its value.
		xpath = "/Object[isnull(name)]";
		Stack stack = parseXPath();
		
		// the first table
		Table table1 = (Table)stack.peek();
		
		// compare the first table and it's condition isnull(name)
		compareTable(table1, "Object", 1);		
		
		//  compare the field conditions
		ArrayList conditions = table1.getConditions();
		assertTrue(conditions.get(0) instanceof FieldCondition);
		compareFieldCondition(conditions.get(0), NONE, "name", ISNULL, "NULL");
	}
	
	public void testIsNotNull() throws Exception
	{
		// isnotnull follows the same shape as isnull, differing only in the operation code.
		xpath = "/Object[isnotnull(name)]";
		Stack stack = parseXPath();
		
		// the first table
		Table table1 = (Table)stack.peek();
		
		// compare the first table and it's condition isnotnull(name)
		compareTable(table1, "Object", 1);		
		
		//  compare the field conditions
		ArrayList conditions = table1.getConditions();
		assertTrue(conditions.get(0) instanceof FieldCondition);
		compareFieldCondition(conditions.get(0), NONE, "name", ISNOTNULL, "NULL");
	}
	
	public void testIsNullOrField() throws Exception
	{
		// A function condition joins a plain comparison with an ordinary OR connector.
		xpath = "/Object[isnull(name) or name = 'a']";
		Stack stack = parseXPath();
		
		// the first table
		Table table1 = (Table)stack.peek();
		
		// compare the first table and it's condition isnull(name) or name = 'a'
		compareTable(table1, "Object", 2);		
		
		//  compare the field conditions
		ArrayList conditions = table1.getConditions();
		assertTrue(conditions.get(0) instanceof FieldCondition);
		compareFieldCondition(conditions.get(0), NONE, "name", ISNULL, "NULL");
		assertTrue(conditions.get(1) instanceof FieldCondition);
		compareFieldCondition(conditions.get(1), OR, "name", EQUALS, "'a'");
	}
	
	public void testFieldOrIsNullOrField() throws Exception
	{
		// A function condition in the middle of a list gets the connector before it like any field
		// condition.
		xpath = "/Object[name = 'b' or isnull(name) or name = 'a']";
		Stack stack = parseXPath();
		
		// compare the first table and it's condition
		Table table1 = (Table)stack.peek();
		compareTable(table1, "Object", 3);		
		
		//  compare the field conditions
		ArrayList conditions = table1.getConditions();
		assertTrue(conditions.get(0) instanceof FieldCondition);
		compareFieldCondition(conditions.get(0), NONE, "name", EQUALS, "'b'");
		assertTrue(conditions.get(1) instanceof FieldCondition);
		compareFieldCondition(conditions.get(1), OR, "name", ISNULL, "NULL");
		assertTrue(conditions.get(2) instanceof FieldCondition);
		compareFieldCondition(conditions.get(2), OR, "name", EQUALS, "'a'");
	}

	public void testObjectWithChildWithNullFieldAndContainerCondition() throws Exception
	{
		// isnull inside a nested predicate is the first condition of child1's sub-table, whose
		// parent is Object; the following child2 container carries AND and has child1 as parent.
		xpath = "/Object[child1[isnull(field1) and child2[name = 'a']]]";
		Stack stack = parseXPath();
		
		// the first table
		Table table1 = (Table)stack.peek();
		compareTable(table1, "Object", 1);	
		ArrayList conditions = table1.getConditions();
		assertTrue(conditions.get(0) instanceof ContainerCondition); 
		
		// first condition is a ContainerCondition
		compareContainerCondition(conditions.get(0), NONE, "child1", 2);
		
		// field condition isnull(field1)
		compareFieldConditionInContainerCondition(conditions.get(0), 0, NONE, "field1", ISNULL, "NULL", "Object");
		
		// second ContainerCondition child2[name = 'a']
		Object subCondition = getContainerConditionInContainerCondition(conditions.get(0), 1);
		compareContainerCondition(subCondition, AND, "child2", 1);
		compareFieldConditionInContainerCondition(subCondition, 0, NONE, "name", EQUALS, "'a'", "child1");
	}
	
	public void testObjectWithChildWithContainerConditionAndNullField() throws Exception
	{
		// isnull(field1) is written after child1's closing bracket.
		xpath = "/Object[child1[child2[name = 'a']] and isnull(field1)]";
		Stack stack = parseXPath();
		
		// the first table
		Table table1 = (Table)stack.peek();
		// Object is expected to hold only the child1 container; the isnull condition is not
		// counted here.
		compareTable(table1, "Object", 1);	
		ArrayList conditions = table1.getConditions();
		assertTrue(conditions.get(0) instanceof ContainerCondition); 
		
		// the first child1
		compareContainerCondition(conditions.get(0), NONE, "child1", 2);
		
		// child2
		Object subCondition = getContainerConditionInContainerCondition(conditions.get(0), 0);
		// child2 is expected to carry AND although it is the first condition in child1's
		// predicate.
		compareContainerCondition(subCondition, AND, "child2", 1);
		
		// name = 'a' condition
		compareFieldConditionInContainerCondition(subCondition, 0, NONE, "name", EQUALS, "'a'", "child1");
		
		// The isnull condition is expected at index 1 of child1's sub-table with NONE and a parent
		// named Object.
		compareFieldConditionInContainerCondition(conditions.get(0), 1, NONE, "field1", ISNULL, "NULL", "Object");
	}
}
