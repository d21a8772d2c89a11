/*
 * JUnit test case for DitaGenerator.removePtagsfromDocumentation, which works in place on a
 * Container's documentation. The assertions pin down the expected behaviour: opening and closing p
 * tags are matched regardless of case, whitespace outside the tags is dropped, and text between
 * the tags is kept exactly.
 */
package com.ibm.rpm.metadata.generator.test;

import com.ibm.rpm.metadata.generator.DitaGenerator;
import com.ibm.rpm.metadata.model.Container;

import junit.framework.TestCase;

/**
 * This class tests the com.ibm.rpm.metadata.generator.DitaGenerator
 *
 */
public class TestDitaGenerator extends TestCase {
    private DitaGenerator generator;
    private Container container;


    /* (non-Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    public void setUp() {
        // setUp runs before each test method, so every test gets a fresh generator and an empty
        // Container.
        generator = new DitaGenerator();
        container = new Container();


    }

    /**
     * This test method will test the removal of "&lt;p&gt;" from the documentation
     */
    public void testRemovePtagsfromDocumentation() {

        container.setDocumentation("<p>testme</p>");
        // The method returns nothing here; its result is read back through getDocumentation on the
        // same container.
        generator.removePtagsfromDocumentation(container);
        assertEquals("testme", container.getDocumentation());
        container.setDocumentation("<P>testmeme</p>");
        generator.removePtagsfromDocumentation(container);
        assertEquals("testmeme", container.getDocumentation());
        container.setDocumentation("    <P>testmeme</p>     ");
        generator.removePtagsfromDocumentation(container);
        assertEquals("testmeme", container.getDocumentation());
        // Whitespace inside the tags is kept
        container.setDocumentation("    <P> testmeme</p>     ");
        generator.removePtagsfromDocumentation(container);
        assertEquals(" testmeme",container.getDocumentation());


    }
}
