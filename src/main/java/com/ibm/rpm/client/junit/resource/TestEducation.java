/*
 * Exposes a JUnit suite for Education, which SuiteGenerator builds and fills from the Education
 * class.
 */
package com.ibm.rpm.client.junit.resource;

import com.ibm.rpm.client.junit.framework.testcases.SuiteGenerator;
import com.ibm.rpm.resource.containers.Education;

import junit.framework.Test;

public class TestEducation {
    public static Test suite() {
        return SuiteGenerator.createAndPopulateSuite(Education.class);
    }
}
