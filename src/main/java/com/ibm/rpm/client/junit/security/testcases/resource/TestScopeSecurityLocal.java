package com.ibm.rpm.client.junit.security.testcases.resource;

/**
 * Keeps a placeholder test so the class can run without failing for having no tests.
 */
public class TestScopeSecurityLocal extends BaseResourceSecurityTestLocal {

    public TestScopeSecurityLocal() {
        super();
    }

    public void test() 	{
        // scope security is not covered by these tests
	}
}
