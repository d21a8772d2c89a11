package com.ibm.rpm.metadata.generator;

import java.io.File;

import junit.framework.TestCase;

import org.apache.commons.io.FileUtils;

/**
 * TestCaseGenerator writes, through the TestCase.vm template, one JUnit suite per container the
 * metadata marks as test ready, in the client suite's package of the container's module.
 */
public class TestTestCaseGenerator extends TestCase {

    public void testGeneratesSuitesOfTestReadyContainers() throws Exception {
        File out = new File("target/metadata-test/testcases");
        // Clearing the output first keeps files from an earlier run from satisfying the existence
        // checks below.
        FileUtils.deleteDirectory(out);

        // The first argument names the template (TestCase.vm) and the second the output root.
        TestCaseGenerator.main(new String[] {"TestCase", out.getPath()});

        // The path follows the generated package: Education of the resource module lands in
        // com.ibm.rpm.client.junit.resource.
        File education = new File(out, "com/ibm/rpm/client/junit/resource/TestEducation.java");
        assertTrue(education.isFile());
        String source = FileUtils.readFileToString(education, "UTF-8");
        assertTrue(source.indexOf("package com.ibm.rpm.client.junit.resource;") >= 0);
        assertTrue(source.indexOf("public class TestEducation") >= 0);
        assertTrue(source.indexOf("SuiteGenerator.createAndPopulateSuite(Education.class)") >= 0);

        // Resource is not test ready
        assertFalse(new File(out, "com/ibm/rpm/client/junit/resource/TestResource.java").exists());
    }
}
