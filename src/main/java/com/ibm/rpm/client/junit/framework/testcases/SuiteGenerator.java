/*
 * Builds a JUnit suite for one container class: the class's fixture first plans its tests, then
 * the suite gets a shared setup case, each pending planned test in list order, and a shared
 * teardown case, so the controller's setup runs before all planned tests and its teardown after
 * them.
 */
package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.client.junit.ClientTestController;

import java.util.Iterator;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class SuiteGenerator
{
    
    public SuiteGenerator()
    {
    }
    
    public static TestSuite createAndPopulateSuite(Class classToTest)
    {
        TestSuite suite = new TestSuite();
        populateSuite(suite, classToTest);
        return suite;
    }
    
    
    public static void populateSuite(TestSuite suite, Class classToTest)
    {
        ClientTestController.initTestController();
        RpmObjectAbstractTester findFixture = null;
        try
        {
            findFixture = RpmTestFramework.INSTANCE.findFixture(classToTest);
            findFixture.planTestList();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            Assert.fail(e.toString());
            return;
        }
        
        suite.addTest(SETUP);

        for (Iterator it = findFixture.getPendingTestList().iterator(); it.hasNext();)
        {
            PlannedTest element = (PlannedTest) it.next();
            suite.addTest(element);
        }
        
        suite.addTest(TEARDOWN);
    }
    
    /**
     * SETUP and TEARDOWN are single shared instances, so every suite built here holds the same two
     * objects.
     */
    public static final SetupTest SETUP = new SetupTest();
    
    public static final TeardownTest TEARDOWN = new TeardownTest();
    
    /**
     * testCase for test setup
     */
    public static class SetupTest extends TestCase
    {
        public SetupTest() {
            super("runSetup");
        }
        
        public void runSetup() throws Exception
        {
            ClientTestController.INSTANCE.callSetup();
        }
    }
    
    /**
     * testCase for test teardown
     */
    public static class TeardownTest extends TestCase
    {
        public TeardownTest() {
            super("runTearDown");
        }
        
        public void runTearDown() throws Exception
        {
            ClientTestController.INSTANCE.callTearDown();
        }
    }
}
