/*
 * Exercises the XPath-to-table translation from end to end. Each test sets the xpath field and
 * parses it with Xalan's XPathParser into the shared compiler's op map and token queue. It then
 * builds a StartXPath step tree from position 0 and inspects the resulting stack of Table objects.
 * The top of that stack is the last location step, so tests check multi-step paths by popping down
 * to earlier steps. The compare helpers assert a table's object name and condition count, the four
 * parts of a FieldCondition, and the top sub-table of a ContainerCondition, which lets tests
 * descend into nested predicates. JUnit builds a fresh instance for each test method, so the
 * parser, compiler and xpath fields do not carry over between tests.
 */
package com.ibm.rpm.xpathparser.util;

import com.ibm.rpm.xpathparser.ContainerCondition;
import com.ibm.rpm.xpathparser.FieldCondition;
import com.ibm.rpm.xpathparser.Predicate;
import com.ibm.rpm.xpathparser.ReflectOpCodes;
import com.ibm.rpm.xpathparser.Table;
import com.ibm.rpm.xpathparser.steps.StartXPath;

import java.util.ArrayList;
import java.util.Stack;

import junit.framework.TestCase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xpath.compiler.XPathParser;

public class TestXPathSyntax extends TestCase{

    /**
     * Input for parseXPath; each test assigns it before calling.
     */
    String xpath;
    /**
     * Operator strings come from Predicate, so expectations match whatever text the parser stores.
     * NONE is what the first condition in any list carries, and AND and OR mark how a later
     * condition joins the one before it.
     */
    private String NONE = new Predicate(0).getStringType();
	private String AND = new Predicate(ReflectOpCodes.OP_AND).getStringType();
	private String OR = new Predicate(ReflectOpCodes.OP_OR).getStringType();
	/**
	 * Compared against FieldCondition.getOperation as a raw op code, not as a string.
	 */
	private int EQUALS = ReflectOpCodes.OP_EQUALS;

    /**
     * Created with no error listener or source locator; initXPath writes each parse into the
     * compiler below.
     */
    XPathParser parser = new XPathParser(null, null);
    org.apache.xpath.compiler.Compiler compiler = new org.apache.xpath.compiler.Compiler();

	private static Log logger = LogFactory.getLog(TestXPathSyntax.class);

    /**
     * Parses xpath, builds the step tree from op-map position 0 and returns the stack of tables it
     * produced, failing the test if there is none. Both the raw xpath and the stack are logged at
     * info level, which helps trace a failing case.
     */
    private Stack parseXPath() throws Exception {
        logger.info(xpath);
        parser.initXPath(compiler, xpath, null);
        StartXPath step = new StartXPath(compiler.getOpMap(),compiler.getTokenQueue());
        step.build(0);
        Stack ownStack = step.getStack();
        assertNotNull(ownStack);       
        logger.info(ownStack.toString());
        return ownStack;

    }

    /**
     * Checks a table's object name and its condition count. A count of zero expects getConditions
     * to return null, not an empty list, so a table without predicates must leave its list unset.
     */
    private void compareTable(Table table, String objectName, int numberOfCondition) {
         
        assertNotNull(table);
        assertEquals(objectName, table.getObjectName());        
        ArrayList conditions = table.getConditions();
        if (numberOfCondition == 0) {
            assertNull(conditions);
        }
        else {
            assertNotNull(conditions);
            assertTrue(conditions.size()==numberOfCondition);
        }

    }

    /**
     * Asserts that the condition is a FieldCondition and matches all four parts. Values are
     * compared as the text the parser kept: string literals keep their quotes, as in 'objectName'
     * with the apostrophes, and numbers arrive as the String "123".
     */
    private void compareFieldCondition(Object condition, String operator, String property, int operation, Object value) {
        assertTrue(condition instanceof FieldCondition);
        
        FieldCondition fCond;
     
        fCond = (FieldCondition)condition;
        assertEquals(operator,fCond.getOperator());
        assertEquals(property,fCond.getProperty());
        assertEquals(operation,fCond.getOperation());
        assertEquals(value,fCond.getValue());
    }

    /**
     * Checks a ContainerCondition's operator and the table on top of its sub-table stack. That
     * table is the last step of the nested path: for parent2/child it is child, not parent2.
     */
    private void compareContainerCondition(Object condition,
            String operator, String objectName,int numberOfCondition) {
        
        assertTrue(condition instanceof ContainerCondition);
        ContainerCondition cCond;
        cCond = (ContainerCondition)condition;
        assertEquals(operator, cCond.getOperator());
        Stack subTables = cCond.getSubTables();
        Table subtable = (Table)subTables.peek();
        compareTable(subtable,objectName,numberOfCondition);
        
    }

    /**
     * Fetches one condition by index from the container's top sub-table and checks it as a field
     * condition. The size assertion turns a too-short list into a test failure instead of an
     * IndexOutOfBoundsException.
     */
    private void compareFieldConditionInContainerCondition(Object containerCondition, int conditionIndex, String fieldOperator, String fieldProperty, int fieldOperation, Object fieldValue) {
        
        assertTrue(containerCondition instanceof ContainerCondition);
        ContainerCondition cCond = (ContainerCondition)containerCondition;
        Stack subTables = cCond.getSubTables();
        Table subtable = (Table)subTables.peek();
        ArrayList conditions = subtable.getConditions();
        assertTrue(conditions.size()>=conditionIndex+1);
        Object fieldCondition = conditions.get(conditionIndex);
        compareFieldCondition(fieldCondition, fieldOperator,fieldProperty,fieldOperation,fieldValue);

    }

// with containerCondition of containerCondition
    private Object getContainerConditionInContainerCondition(Object containerCondition, int conditionIndex) {
     
        // Returns the condition at conditionIndex in the container's top sub-table without
        // checking its type. The caller can pass it back into compareContainerCondition to walk
        // one nesting level deeper.
        assertTrue(containerCondition instanceof ContainerCondition);
         ContainerCondition cCond = (ContainerCondition)containerCondition;
         Stack subTables = cCond.getSubTables();
         Table subtable = (Table)subTables.peek();
         ArrayList conditions = subtable.getConditions();
         assertTrue(conditions.size()>=conditionIndex+1);
         Object subContainerCondition = conditions.get(conditionIndex);
         assertNotNull(subContainerCondition);
         return subContainerCondition;
    }

    
    /* conditions on table and tables*/

    //test1 - one table
    public void test1Object() throws Exception {
        // A bare absolute path yields a single table with no conditions.
        xpath = "/Object";
        Stack stack = parseXPath();
        Table table1 = (Table)stack.peek();
        compareTable(table1,"Object",0);
    }
    
    //test1ObjectWithCondition ( table1 with 1 condition )
    public void test1ObjectWithCondition() throws Exception {
        // The first condition in a table carries NONE as its operator, and the literal is stored
        // with its quotes.
        xpath = "/Object[name = 'objectName']";
        Stack stack = parseXPath();
        Table table1 = (Table)stack.peek();
        compareTable(table1,"Object",1);
        ArrayList conditions = table1.getConditions();
        assertTrue(conditions.get(0) instanceof FieldCondition);
        compareFieldCondition(conditions.get(0),NONE,"name",EQUALS,"'objectName'");
    }

    //test1ObjectWith1Child (table1 with Container Condition ) 
    public void test1ObjectWith1Child() throws Exception {
        // A relative path whose predicate names another step: child becomes a ContainerCondition
        // of Parent, holding its own sub-table with one field condition.
        xpath = "Parent[child[name = 'objectName']]";
        Stack stack = parseXPath();
        Table table1 = (Table)stack.peek();
        compareTable(table1,"Parent",1);
        ArrayList conditions = table1.getConditions();
        compareContainerCondition(conditions.get(0),NONE,"child",1);
        compareFieldConditionInContainerCondition(conditions.get(0),0,NONE,"name",EQUALS,"'objectName'");
      }

    
    //test1ObjectWith2Children (table1 with 2 Condition: both of them are=Container Condition ) 
    public void test1ObjectWith2Children() throws Exception {
        // The and between two container conditions is recorded on the second one. Each sub-table's
        // own first condition starts again at NONE.
        xpath = "Parent[child1[name = 'objectName'] and child2[name = 'object2Name']]";
        Stack stack = parseXPath();
        Table table1 = (Table)stack.peek();
        compareTable(table1,"Parent",2);
        ArrayList conditions = table1.getConditions();
        compareContainerCondition(conditions.get(0),NONE,"child1",1);
        compareFieldConditionInContainerCondition(conditions.get(0),0,NONE,"name",EQUALS,"'objectName'");
        compareContainerCondition(conditions.get(1),AND,"child2",1);
        compareFieldConditionInContainerCondition(conditions.get(1),0,NONE,"name",EQUALS,"'object2Name'");
      }

    
    //test1ObjectWithFieldAndContainer_OLDWay (table1 with 2 Conditions: one Field Condition and one Container Condition) 
    public void test1ObjectWithFieldAndContainer_OldWay() throws Exception {
        // Two separate predicates merge into one condition list, and the second predicate gets
        // AND. This gives the same result as the single-predicate form in the next test.
        xpath = "/Parent[id = 123][child[name = 'objectName']]";
        Stack stack = parseXPath();
        Table table1 = (Table)stack.peek();
        compareTable(table1,"Parent",2);
        ArrayList conditions = table1.getConditions();
        compareFieldCondition(conditions.get(0),NONE,"id", EQUALS,"123");
        compareContainerCondition(conditions.get(1),AND,"child", 1);
        compareFieldConditionInContainerCondition(conditions.get(1),0,NONE,"name",EQUALS,"'objectName'");
       }

    
    //test1ObjectWithFieldAndContainer (table1 with 2 Conditions: one Field Condition and one Container Condition) 
    public void test1ObjectWithFieldAndContainer() throws Exception {
        xpath = "/Parent[id = 123 and child[name = 'objectName']]";
        Stack stack = parseXPath();
        Table table1 = (Table)stack.peek();
        compareTable(table1,"Parent",2);
        ArrayList conditions = table1.getConditions();
        compareFieldCondition(conditions.get(0),NONE,"id",EQUALS,"123");
        compareContainerCondition(conditions.get(1),AND, "child", 1);
        compareFieldConditionInContainerCondition(conditions.get(1),0,NONE,"name",EQUALS,"'objectName'");
        }
    

    
    
    //test1ObjectWithContainerAndField_OldWay (table1 with 2 Conditions: one Container Condition and one Field Condition) 
    public void test1ObjectWithContainerAndField_OldWay() throws Exception {
        // Conditions keep their written order: the container comes first with NONE, and the field
        // follows with AND.
        xpath = "/Parent[child[name = 'objectName']][id = 123]";
        Stack stack = parseXPath();
        Table table1 = (Table)stack.peek();
        compareTable(table1,"Parent",2);
        ArrayList conditions = table1.getConditions();
        compareContainerCondition(conditions.get(0),NONE,"child",1);
        compareFieldConditionInContainerCondition(conditions.get(0),0,NONE,"name",EQUALS,"'objectName'");
        compareFieldCondition(conditions.get(1),AND,"id",EQUALS,"123");
    }

//    test1ObjectWithContainerAndField (table1 with 2 Conditions: one Container Condition and one Field Condition) 
    public void test1ObjectWithContainerAndField() throws Exception {
        xpath = "/Parent[child[name = 'objectName'] and id = 123]";
        Stack stack = parseXPath();
        Table table1 = (Table)stack.peek();
        compareTable(table1,"Parent",2);
        ArrayList conditions = table1.getConditions();
        compareContainerCondition(conditions.get(0),NONE,"child",1);
        compareFieldConditionInContainerCondition(conditions.get(0),0,NONE,"name",EQUALS,"'objectName'");
        compareFieldCondition(conditions.get(1),AND,"id",EQUALS,"123");
      }

    
    //test1ObjectWithFieldORContainer (table1 with 2 Conditions: one Field Condition and one Container Condition) 
    public void test1ObjectWithFieldORContainer() throws Exception {
        // Same shape as the and form, but the joining operator recorded is OR.
        xpath = "/Parent[id = 123 or child[name = 'objectName']]";
        Stack stack = parseXPath();
        Table table1 = (Table)stack.peek();
        compareTable(table1,"Parent",2);
        ArrayList conditions = table1.getConditions();
        compareFieldCondition(conditions.get(0),NONE,"id", EQUALS,"123");
        compareContainerCondition(conditions.get(1),OR,"child", 1);
        compareFieldConditionInContainerCondition(conditions.get(1),0,NONE,"name",EQUALS,"'objectName'");
      }

    
  
    //test1ObjectWith4Conditions (table with 4 different conditions)
  public void test1ObjectWith4Conditions() throws Exception {
      // Conditions stay flat in written order with no grouping by precedence. The sequence or,
      // and, or between four conditions becomes NONE, OR, AND, OR on conditions 0 to 3.
      xpath = "/Parent[field1 = '123' or child1[name = 'objectName'] and field2 = '123' or child2[name = 'objectName']]";
      Stack stack = parseXPath();
        Table table1 = (Table)stack.peek();
        compareTable(table1,"Parent",4);
        ArrayList conditions = table1.getConditions();
        compareFieldCondition(conditions.get(0),NONE,"field1", EQUALS,"'123'");
        compareContainerCondition(conditions.get(1),OR,"child1", 1);
        compareFieldConditionInContainerCondition(conditions.get(1),0,NONE,"name",EQUALS,"'objectName'");
        compareFieldCondition(conditions.get(2),AND,"field2", EQUALS,"'123'");
        compareContainerCondition(conditions.get(3),OR,"child2", 1);
        compareFieldConditionInContainerCondition(conditions.get(3),0,NONE,"name",EQUALS,"'objectName'");
    }

    

    //test2Objects
    public void test2Objects() throws Exception {
        // With two steps the stack holds one table per step, with the last step on top. Popping
        // once exposes Parent, whose predicate-free table has null conditions.
        xpath = "Parent/child[name = 'objectName']";
        Stack stack = parseXPath();
        Table table1 = (Table)stack.peek();
        compareTable(table1,"child",1);
        ArrayList conditions = table1.getConditions();
        compareFieldCondition(conditions.get(0),NONE,"name",EQUALS,"'objectName'");
        // Popping changes the stack returned by parseXPath; the top table has already been
        // checked.
        stack.pop();
        Table table2 = (Table)stack.peek();
        compareTable(table2,"Parent",0);
    }

    
    
    //test1ObjectWithContainerConditionwith2Objects
    public void test1ObjectWithContainerConditionwith2Objects() throws Exception {
        // A multi-step path inside a predicate becomes one container condition. Its sub-table
        // stack mirrors the outer stack: child on top, parent2 beneath.
        xpath = "Parent[parent2/child[name = 'objectName']]";
        Stack stack = parseXPath();
        Table table1 = (Table)stack.peek();
        compareTable(table1,"Parent",1);
        ArrayList conditions = table1.getConditions();
        compareContainerCondition(conditions.get(0),NONE,"child",1);
        compareFieldConditionInContainerCondition(conditions.get(0),0,NONE,"name",EQUALS,"'objectName'");
        // The pop comes after the checks above because they peek at this stack's top; run later,
        // they would see parent2 instead of child.
        Stack subStack = ((ContainerCondition)conditions.get(0)).getSubTables();
        subStack.pop();
        Table table2 = (Table)subStack.peek();
        compareTable(table2,"parent2",0);
    }

    
    //test2ObjectsWith4And2Conditions (2 tables: table1 with 4 conditions, table2 with 2 Conditions)
    public void test2ObjectsWith4And2Conditions() throws Exception {
        // Conditions belong to the step they follow. The top table, Parent2, holds the child3
        // container and field1 = '456', while Parent1 below keeps its four. Unquoted 123 is stored
        // as "123", but '456' keeps its quotes.
        xpath = "/Parent1[field1 = 123 or child1[name = 'objectName'] or field2 = 123 or child2[name = 'objectName']]/Parent2[child3[name = 'object3Name'] or field1 = '456']";
        Stack stack = parseXPath();
        Table table1 = (Table)stack.peek();
        compareTable(table1,"Parent2",2);
        ArrayList conditions1 = table1.getConditions();
        compareContainerCondition(conditions1.get(0),NONE,"child3", 1);
        compareFieldConditionInContainerCondition(conditions1.get(0),0,NONE,"name",EQUALS,"'object3Name'");
        compareFieldCondition(conditions1.get(1),OR,"field1", EQUALS,"'456'");
        stack.pop();
        Table table2 = (Table)stack.peek();
        compareTable(table2,"Parent1",4);
        ArrayList conditions2 = table2.getConditions();
        compareFieldCondition(conditions2.get(0),NONE,"field1", EQUALS, "123");
        compareContainerCondition(conditions2.get(1),OR,"child1", 1);
        compareFieldConditionInContainerCondition(conditions2.get(1),0,NONE,"name",EQUALS,"'objectName'");
        compareFieldCondition(conditions2.get(2),OR,"field2", EQUALS,"123");
        compareContainerCondition(conditions2.get(3),OR,"child2", 1);
        compareFieldConditionInContainerCondition(conditions2.get(3),0,NONE,"name",EQUALS,"'objectName'");
        
    }

    /* sub conditions on tables */
    
 //(1 table with 1 conditions (container) with 2 subconditions)
    public void test1ObjectWithChildwith2SubConditions() throws Exception {
        // Conditions inside a container follow the same rule as at top level: NONE first, then the
        // joining operator.
        xpath = "Parent[child[name = 'objectName' or id = 123]]";
        Stack stack = parseXPath();
        Table table1 = (Table)stack.peek();
        compareTable(table1,"Parent",1);
        ArrayList conditions = table1.getConditions();
        compareContainerCondition(conditions.get(0),NONE,"child",2);
        compareFieldConditionInContainerCondition(conditions.get(0),0,NONE,"name",EQUALS,"'objectName'");
        compareFieldConditionInContainerCondition(conditions.get(0),1,OR,"id",EQUALS,"123");
          
    }
    
    //test1ObjectWithFieldAnd3LevelSubTable (1 table with 2 conditions, and one of them is a container that has 2 subconditions one of them is a container that has 2 subconditions)
    public void test1ObjectWithFieldAnd3LevelSubTable() throws Exception {
        // Walks three nesting levels: Parent holds child1, whose second condition is the child2
        // container, whose second condition is the child3 container. Each level's first condition
        // resets to NONE.
        xpath = "/Parent[id = 123 and child1[name = 'objectName' and child2[name = 'child2Name' or child3[id = 456]]]]";
        Stack stack = parseXPath();
        Table table1 = (Table)stack.peek();
        compareTable(table1,"Parent",2);
        ArrayList conditions = table1.getConditions();
        compareFieldCondition(conditions.get(0),NONE,"id", EQUALS,"123");
        compareContainerCondition(conditions.get(1),AND,"child1", 2);
        compareFieldConditionInContainerCondition(conditions.get(1),0,NONE,"name",EQUALS,"'objectName'");
        // Index 1 because child2 follows the name condition inside child1.
        Object subContainerCondition1 = getContainerConditionInContainerCondition(conditions.get(1),1);
        compareContainerCondition(subContainerCondition1,AND,"child2", 2);
        compareFieldConditionInContainerCondition(subContainerCondition1,0,NONE,"name",EQUALS,"'child2Name'");
        Object subContainerCondition2 = getContainerConditionInContainerCondition(subContainerCondition1,1);
        compareContainerCondition(subContainerCondition2,OR,"child3", 1);
        compareFieldConditionInContainerCondition(subContainerCondition2,0,NONE,"id", EQUALS,"456");

    }

}
