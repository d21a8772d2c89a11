/*
 * Builds a JUnit suite from the cross product of three static lists, so that each parent
 * container, each document element container and each test method name yields one
 * TestDocumentElement. With six parents, one document container and five method names, suite()
 * returns 30 tests. The lists are filled once in the static initializer, and suite() reads them by
 * index and casts each entry.
 */
package com.ibm.rpm.client.junit.document.testcases;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.ArrayList;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * <code>AllDocumentTests</code> class is a test (test suit) which
 * contains all test classes concerning <code>DocumentElements</code> classes.
 */

public class AllDocumentTests {
    /**
     * Each parent object is handed to every test built for it, so tests that share a parent share
     * the same instance.
     */
    private static ArrayList TEST_PARENTS = new ArrayList();
    private static ArrayList TEST_DOCUMENTS = new ArrayList();
    /**
     * Each name must match a public no-argument method of TestDocumentElement, because the test
     * constructor passes it to setName, and JUnit runs the method of that name. Methods not listed
     * here are not part of this suite.
     */
    private static ArrayList TEST_METHODS = new ArrayList();
	static {
        // Container for parent
        TEST_PARENTS.add(new ClientCostCenter());
        TEST_PARENTS.add(new Asset());
        TEST_PARENTS.add(new Pool());
        TEST_PARENTS.add(new Resource());
        TEST_PARENTS.add(new Proposal());
        TEST_PARENTS.add(new Action());

        // Container for document element
        TEST_DOCUMENTS.add(new DocumentFolder());

        // Container for test methods
        TEST_METHODS.add("testInsertWithNoScopeLoadFromXPath");
        TEST_METHODS.add("testInsertWithNoScopeLoadFromID");
        TEST_METHODS.add("testUpdateWithNoScopeLoadFromID");
        TEST_METHODS.add("testInsertWithScopeLoadFromID");
        TEST_METHODS.add("testUpdateWithScopeLoadFromID");
    }

    public static Test suite() {
        TestSuite suite = new TestSuite();
        RPMObject parent = null;
        DocumentElement docElement = null;
        String testName = null;
        String testMethodName = null;
        // Parents form the outer loop, so the tests are grouped by parent: all five methods for
        // ClientCostCenter come first, then the five for Asset, and so on.
        for (int k = 0; k < TEST_PARENTS.size(); k++) {
            parent = (RPMObject) TEST_PARENTS.get(k);
            for (int i = 0; i < TEST_DOCUMENTS.size(); i++) {
                docElement = (DocumentElement) TEST_DOCUMENTS.get(i);
                for (int j = 0; j < TEST_METHODS.size(); j++) {
                    testMethodName = (String) TEST_METHODS.get(j);
                    // The test name is the bare method name, so tests for different parents carry
                    // identical names. For example, k=1, i=0, j=2 gives
                    // "testUpdateWithNoScopeLoadFromID" with an Asset parent and the
                    // DocumentFolder.
                    testName = testMethodName;
                    suite.addTest(new TestDocumentElement(testName, parent, docElement));
                }
            }
        }
        // If any of the lists were empty, the suite would contain no tests.
        return suite;
    }
}
