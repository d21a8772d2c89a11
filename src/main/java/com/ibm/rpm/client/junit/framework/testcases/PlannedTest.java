/*
 * Wraps one planned fixture test as a JUnit case: setUp gets the fixture for testClass from the
 * shared RpmTestFramework, the test method runs the plan entry at testIndex and then fails on any
 * collected errors, and tearDown clears the error list so the next case on the same fixture starts
 * empty.
 */
package com.ibm.rpm.client.junit.framework.testcases;

import junit.framework.TestCase;

public class PlannedTest extends TestCase
{
    public PlannedTest()
    {
        // JUnit runs the method with this name, so every instance runs testPlannedTest.
        super("testPlannedTest");
    }
    
    public Class testClass;
    public String testName;
    public String testComment;
    
    public Object[] args;
    
    public int testIndex;
    
    public String getLogString()
    {
        String logString = testIndex + " " + testName;
        if (testComment != null)
        {
            logString = logString + " " + testComment;
        }
        return logString;
    }
    
    protected void setUp() throws Exception
    {
        testFixture = RpmTestFramework.INSTANCE.findFixture(testClass);
        testFixture.setFailOnFirstError(true);
    }
    
    protected void tearDown() throws Exception
    {
        testFixture.clearErrorList();
    }
    
    public void testPlannedTest() throws Throwable
    {
        testFixture.runPlannedTest(testIndex);
        testFixture.failAllErrors();
    }
    
    private String overrideName;
    
    private RpmObjectAbstractTester testFixture;
    
    /**
     * The name is built on the first call and cached, so fields changed after that call do not
     * alter it.
     */
    public String getName()
    {
        if (overrideName == null)
        {
            overrideName = testIndex + " : " + testName + " : " + testComment;
        }
        return overrideName;
    }
}
