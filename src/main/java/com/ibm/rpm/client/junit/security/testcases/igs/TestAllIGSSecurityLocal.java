package com.ibm.rpm.client.junit.security.testcases.igs;

import java.lang.reflect.Method;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * TestAllIGSSecurityLocal is used for security testing. 
 * It has static method suite() which creates suite of testcases. 
 * 
 */
public class TestAllIGSSecurityLocal {

    //BASIC METHODS 

    /**
     * This suite() is used for connection to testing runner.
     * It creates suite of IGS security testcases. 
     * @return Test. Testing suite of security testcases for IGS controller.
     */
    public static Test suite() {
        // The suite is returned empty; addTestsToSuite is never called here, so the runner finds
        // no IGS tests through this method.
        TestSuite suite = new TestSuite();
        return suite;
    }

    /**
     * Tests are added to the suite taken from testClass using reflection.
     * @param suite. Suite to which you add tests.
     * @param testClass. Class containing tests.
     */
    private static void addTestsToSuite(TestSuite suite, Class testClass) {
        // Any reflection failure is caught for the whole class, so tests added before the failure
        // stay in the suite and the rest of that class is skipped.
        try {
            //testcase
            TestCase testCase = null;
            //method
            String methodName = null;
            // getMethods returns only public methods, inherited ones included, so every public
            // method whose name starts with "test" becomes a separate test instance.
            Method[] methods = null;
            //get all methods
            methods = testClass.getMethods();
            //take only those starting with 'test'
            for (int i = 0; i < methods.length; i++) {
                //test if methods name starts with 'test'
                methodName = methods[i].getName();
                // Each matching method gets a new instance of the class, named after the method,
                // so every test runs on its own fixture; the class needs a public no-argument
                // constructor and must extend TestCase.
                if (methodName.startsWith("test")) {
                    //create test
                    testCase = (TestCase) testClass.newInstance();
                    //set its name
                    testCase.setName(methodName);
                    //add it to the suite
                    suite.addTest(testCase);
                }
            }
        } catch (Exception e) {
            // The error is only printed, not thrown, so a class that cannot be loaded gives a
            // smaller suite instead of a failed run.
            System.out.println("ERROR : Cannot add tests of " + testClass.getName());
            e.printStackTrace();
        }
    }
}
