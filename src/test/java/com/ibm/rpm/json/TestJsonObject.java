package com.ibm.rpm.json;

import junit.framework.TestCase;

/**
 * The JSON text that the REST servlet writes for a string value.
 */
public class TestJsonObject extends TestCase
{
    public void testLineFeedTabAndBackslashInAValueAreEscaped() throws Exception
    {
        JsonObject object = new JsonObject("description", "first line\nsecond\tline C:\\", false);
        // The expected text holds \n, \t and \\ as two-character JSON escapes; the Java literal
        // doubles each backslash.
        assertEquals("{\"description\":\"first line\\nsecond\\tline C:\\\\\"}", object.toString(false));
    }
}
