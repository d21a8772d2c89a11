package com.ibm.rpm.client.junit.xpath.testcases;

import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.framework.RPMObject;

import java.lang.reflect.Method;

/**
 * Test cases for XPaths with special characters.
 * 
 *  
 */
public class TestXPathWithSpecialCharacter extends ClientTestController {

    // object used for testing
    private PoolDomain object;
    /**
     * Holds the last XPath run, so each assertion message can show which query failed.
     */
    private String xpath;
    /**
     * Shared with validateResults, which reads this field and not a parameter; set it before
     * calling that method.
     */
    private RPMObject[] objects;

    /**
     * Construct the testcases. It creates an object used for testing.
     */
    public TestXPathWithSpecialCharacter() {
        // One instance serves every test method; each call renames and saves it again before
        // querying.
        object = new PoolDomain();
        xpath = null;
        objects = null;
    }

    /**
     * Setup the testcases. It creates a base object used for testing.
     * 
     * @throws Exception
     *             exception occured on setup
     */
    protected void setUp() throws Exception {
        super.setUp();

        // create a base object
        PoolDomain baseObject = new PoolDomain();
        // Single letter name that contains none of the tested characters, so it should never match
        // the name or contains filters below.
        baseObject.setName("A");
        save(baseObject, null);
    }

    /**
     * Tear down the testcases.
     * 
     * @throws Exception
     *             exception occured on teardown
     */
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /*
     * Does not use the common method because it applies 3 different xpaths on the same object 
     */
    public void testLoadWithApostrophe() throws Exception {
        // Leading, inner and trailing positions are covered; the XPath below writes each
        // apostrophe as &apos; so the quoted literal is not closed early.
        String name = "'xpath's";
        object.setName(name);
        save(object, null);

        // load the just created and saved object using its name
        xpath = "/PoolDomain[name = '&apos;xpath&apos;s']";
        objects = loadFromXpath(xpath, null);
        assertNotNull(objects);
        // Exactly one match is expected, so a leftover object with the same name from another run
        // would fail this.
        assertTrue(objects.length == 1);
        
        xpath = "/PoolDomain[contains(name, '&apos;xpath')]";
        objects = loadFromXpath(xpath, null);
        assertNotNull(objects);
        assertTrue(objects.length == 1);
        
        // Only the base object "A" and this one are created here, and only this one starts with an
        // apostrophe.
        xpath = "/PoolDomain[starts-with(name, '&apos;')]";
        objects = loadFromXpath(xpath, null);
        assertNotNull(objects);
        assertTrue(objects.length == 1);
    }
    
    /*
     * One test method per special character
     */
    public void testLoad1() throws Exception {
        testLoadWithSpecialCharacter("~");
    }

    public void testLoad2() throws Exception {
        testLoadWithSpecialCharacter("`");
    }
    
    public void testLoad3() throws Exception {
        testLoadWithSpecialCharacter("!");
    }
    
    public void testLoad4() throws Exception {
        testLoadWithSpecialCharacter("@");
    }
    
    public void testLoad5() throws Exception {
        testLoadWithSpecialCharacter("#");
    }
    
    public void testLoad6() throws Exception {
        testLoadWithSpecialCharacter("$");
    }
    
    public void testLoad7() throws Exception {
        testLoadWithSpecialCharacter("%");
    }
    
    public void testLoad8() throws Exception {
        testLoadWithSpecialCharacter("^");
    }
    
    public void testLoad9() throws Exception {
        // The ampersand and the angle brackets are sent raw inside the XPath literal, unlike the
        // apostrophe test.
        testLoadWithSpecialCharacter("&");
    }
    
    public void testLoad10() throws Exception {
        testLoadWithSpecialCharacter("*");
    }
    
    public void testLoad11() throws Exception {
        testLoadWithSpecialCharacter("(");
    }
    
    public void testLoad12() throws Exception {
        testLoadWithSpecialCharacter(")");
    }
    
    public void testLoad13() throws Exception {
        testLoadWithSpecialCharacter("_");
    }
    
    public void testLoad14() throws Exception {
        testLoadWithSpecialCharacter("-");
    }
    
    public void testLoad15() throws Exception {
        testLoadWithSpecialCharacter("+");
    }
    
    public void testLoad16() throws Exception {
        testLoadWithSpecialCharacter("=");
    }
    
    public void testLoad17() throws Exception {
        testLoadWithSpecialCharacter("{");
    }
    
    public void testLoad18() throws Exception {
        testLoadWithSpecialCharacter("}");
    }
    
    public void testLoad19() throws Exception {
        testLoadWithSpecialCharacter("[");
    }
    
    public void testLoad20() throws Exception {
        testLoadWithSpecialCharacter("]");
    }
    
    public void testLoad21() throws Exception {
        testLoadWithSpecialCharacter("|");
    }
    
    public void testLoad22() throws Exception {
        testLoadWithSpecialCharacter("\\");
    }
        
    /**
     * No numbered case sits between 22 and 24; the apostrophe has its own test above.
     */
    public void testLoad24() throws Exception {
        testLoadWithSpecialCharacter(":");
    }
    
    public void testLoad25() throws Exception {
        testLoadWithSpecialCharacter(";");
    }
    
    public void testLoad26() throws Exception {
        testLoadWithSpecialCharacter("\"");
    }
    
    public void testLoad27() throws Exception {
        testLoadWithSpecialCharacter("<");
    }
    
    public void testLoad28() throws Exception {
        testLoadWithSpecialCharacter(">");
    }
    
    public void testLoad29() throws Exception {
        testLoadWithSpecialCharacter(",");
    }
    
    public void testLoad30() throws Exception {
        testLoadWithSpecialCharacter(".");
    }
    
    public void testLoad31() throws Exception {
        testLoadWithSpecialCharacter("?");
    }
    
    public void testLoad32() throws Exception {
        testLoadWithSpecialCharacter("/");
    }
    
    public void testLoadMultipleEscapeCharacters() throws Exception {
        // Mixes several characters in one name, so escaping must hold for each of them together
        // and not just alone.
        testLoadWithSpecialCharacter("%hi?_the>/re%_.");
    }
    
    /**
     * Load the specific object by the specific name used as a filter on load request.
     * 
     * @param name
     *            specific name of the object
     * @throws Exception
     *             exception occured during save or load of the object.
     */
    private void testLoadWithSpecialCharacter(String name) throws Exception {
        object.setName(name);
        save(object, null);

        /*
         * load the just created and saved object using its name
         */
        // = equal operator
        xpath = "/PoolDomain[name = '" + name + "']";
        objects = loadFromXpath(xpath, null);
        assertNotNull("XPath: " + xpath + "fails.", objects);
        // Equality is checked for every result, so any extra object with a different name fails.
        validateResults(name, false);
        
        // contains function
        xpath = "/PoolDomain[contains(name, '" + name + "')]";
        objects = loadFromXpath(xpath, null);
        assertNotNull("XPath: " + xpath + "fails.", objects);
        // contains may also match other saved names that include this one, so each result only
        // needs the substring.
        validateResults(name, true);
    }

    /**
     * Validate if names from all objects are equal to, or contain, the expected value.
     * 
     * @param expected
     *            expected name
     * @param contains
     *            whether names only have to contain the expected value
     * @throws Exception
     *             exception occured on reflection methods
     */
    private void validateResults(String expected, boolean contains) throws Exception {
        // An empty result fails here, since the saved object must be found.
        assertTrue("XPath: " + xpath + " returns no object.", objects.length > 0);
        for (int i = 0; i < objects.length; i++) {
            RPMObject o = objects[i];

            Class clazz = o.getClass();
            // Reflection reads getName from the runtime class of each result, so results must
            // expose a public no-argument getName.
            Method method = clazz.getMethod("getName", null);
            String value = (String) method.invoke(o, null);
            assertTrue(value != null);
            if (contains) {
                assertTrue(value.indexOf(expected) >= 0);
            } else {
                assertEquals(expected, value);
            }
        }
    }
}
