/*
 * Exposes a JUnit suite for IndustryExperience, which SuiteGenerator builds and fills from that
 * container class.
 */
package com.ibm.rpm.client.junit.resource;

import com.ibm.rpm.client.junit.framework.testcases.SuiteGenerator;
import com.ibm.rpm.resource.containers.IndustryExperience;

import junit.framework.Test;

public class TestIndustryExperience {
    public static Test suite() {
        return SuiteGenerator.createAndPopulateSuite(IndustryExperience.class);
    }
}
