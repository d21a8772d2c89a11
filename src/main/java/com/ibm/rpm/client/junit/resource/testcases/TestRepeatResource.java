/*
 * Runs the scoped insert and update tests of TestResource ten times in a row, each round on a new
 * instance after its own setUp, so each round saves under a new pool.
 */
package com.ibm.rpm.client.junit.resource.testcases;

import junit.framework.TestCase;
import junit.framework.TestSuite;

public class TestRepeatResource extends TestCase
{
    public static void test() throws Exception
    {
        TestSuite suite = new TestSuite();
        for (int i=0; i<10;i++)
        {
            TestResource testResource = new TestResource();
            testResource.setUp();
            testResource.testInsertWithScopeLoadFromID();
            testResource.testUpdateWithScopeLoadFromID();
        }
    }
}
