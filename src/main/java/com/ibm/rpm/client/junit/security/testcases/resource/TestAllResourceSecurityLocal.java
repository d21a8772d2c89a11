package com.ibm.rpm.client.junit.security.testcases.resource;

import java.lang.reflect.Method;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Test suite for the security tests of the resource branch.
 *  
 */
public class TestAllResourceSecurityLocal {

    public static Test suite() {
        TestSuite suite = new TestSuite();

        return suite;
    }


    /**
     * Helper method for adding tests to the suite without the need to explicitly
     * specify all the methods of a test case, that may be later modified (removal
     * or addition of test methods) . Finds out methods starting with "test" and
     * adds them to the test suite. If an exception occurs it is printed in the
     * console (with the class name that could not be added).
     * 
     * @param suite: the suite to add to
     * @param dynamicTestCaseClass: the test class to load dynamically
     */
    private static void addTestsToSuite(TestSuite suite,
        Class dynamicTestCaseClass) {
        // One try covers the whole loop. The first failure stops adding the remaining methods of
        // this class, and tests already added stay in the suite.
        try {
            TestCase createdTestCase = null;
            String methodName = null;

            //retrieve methods of this test class
            Method[] declaredMethods = dynamicTestCaseClass.getMethods();
            // getMethods() returns public methods, including inherited ones, so any public method
            // whose name starts with "test" is picked up.
            int totalMethod = declaredMethods.length;
            for (int i = 0; i < totalMethod; i++) {
                methodName = declaredMethods[i].getName();
                //add only public test methods
                if (methodName.startsWith("test")) {
                    // Creates a new instance per method, named after it, because a JUnit 3
                    // TestCase runs the single method its name selects. The class needs a public
                    // no-argument constructor.
                    createdTestCase = (TestCase) dynamicTestCaseClass.newInstance();
                    createdTestCase.setName(methodName);
                    suite.addTest(createdTestCase);
                }
            }
        } catch (Exception e) {
            System.out.println("ERROR : Cannot add tests of " +
                dynamicTestCaseClass.getName());
            e.printStackTrace();
        }
    }

}
