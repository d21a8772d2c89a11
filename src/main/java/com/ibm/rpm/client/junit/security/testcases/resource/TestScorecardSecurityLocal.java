package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.client.junit.security.testcases.BaseSecurityTestLocal;

/**
 * Keeps a placeholder test so the class can run without failing for having no tests.
 */
public class TestScorecardSecurityLocal extends BaseSecurityTestLocal {

    public void test() {
        // scorecard security is not covered by these tests
    }

}
