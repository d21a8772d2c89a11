/*
 * Integration tests check how XPath filters on a document element's date field (creationdate) and
 * timestamp field (lastupdated) accept or reject differently formatted date strings. setUp builds
 * one pool with a document folder and saves a single DelDoc in it, keeping the saved element and
 * its two stored times in static fields. Each test picks a formatter, a stored time and a field
 * name, and passes them to xpathMustWork or xpathMustFail. Both helpers build the same query
 * through formXpath; they differ only in whether they expect that element back or exactly one
 * error.
 */
package com.ibm.rpm.client.junit.xpath.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.scope.PoolScope;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Tests usage of Date and Timestamp input formats in XPath filters.
 */
public class TestXPathDatesAndTimestamps extends ClientTestController {

    /**
     * Saved document element that every query targets by ID; while it is null, setUp treats the
     * fixture as not yet created.
     */
    private static DelDoc documentElement;

    private static Pool parent;

    /**
     * Creation time read back from the saved element, so the formatted filter value comes from the
     * element's own stored data.
     */
    private static Calendar creationDate;

    private static Calendar lastUpdate;

    private static String creationDateString = "creationdate";

    private static String lastupdatedString = "lastupdated";

    /**
     * Each formatter turns the same Calendar into a different filter string; with this one,
     * milliseconds are included after a dot.
     */
    private static SimpleDateFormat timestampFormatWithMilli = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    private static SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // invalid timestamp formats
    private static SimpleDateFormat badTimestampFormat = new SimpleDateFormat("MM-dd yyyy HH:mm:ss");

    /**
     * Lacks seconds, so the field expects the string to be rejected even though the date and time
     * parts are in order.
     */
    private static SimpleDateFormat incompleteTimestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    // invalid date formats
    private static SimpleDateFormat incompleteDateFormat = new SimpleDateFormat("yyyy-MM");

    /**
     * Day and month come before the year, which the field expects to be rejected.
     */
    private static SimpleDateFormat badDateFormat = new SimpleDateFormat("MM-dd yyyy");

    protected void setUp() throws Exception {
        super.setUp();
        // The static fields outlive each test instance, so this block runs only on the first setUp
        // and later tests reuse the same pool and element.
        if (documentElement == null) {
            parent = new Pool();
            documentElement = new DelDoc();
            PoolScope poolScope = new PoolScope();
            Pool pool = PoolFixture.createFixture(false, 0, poolScope, this);
            parent = (Pool) saveWithoutDelete(pool, poolScope).getRpmObject();
            DocumentScope documentScope = new DocumentScope();
            // The document folder scope is set before the pool is reloaded, so the reloaded pool
            // carries the folder that becomes the document's parent.
            poolScope.setDocumentFolder(documentScope);
            parent = (Pool) loadFromID(parent, poolScope);
            RPMObject parentDocumentElement = DocumentElementFixture.getParentDocumentFolder(parent);
            documentElement = (DelDoc) DocumentElementFixture.createFixture(parentDocumentElement, documentElement, 0, (DocumentScope) null, this);
            documentElement = (DelDoc) saveWithoutDelete(documentElement, null).getRpmObject();
            // Both times are taken from the object returned by the save, not the unsaved fixture,
            // so they match what the server stored.
            creationDate = documentElement.getCreationDate();
            lastUpdate = documentElement.getLastUpdated();
        }
    }

    public void testDateWithDateInput() throws Exception {
        SimpleDateFormat selectedFormatter = dateFormat;
        Calendar calendarToBeUsed = creationDate;
        String fieldToBeUsed = creationDateString;
        xpathMustWork(selectedFormatter, calendarToBeUsed, fieldToBeUsed);
    }

    /**
     * Runs the filter through the controller's loadFromXpath and expects exactly the fixture
     * element back. The value is formatted from that element's own time, so any format drops only
     * finer fields, and a ">=" comparison should still include the element.
     */
    private void xpathMustWork(SimpleDateFormat selectedFormatter, Calendar calendarToBeUsed, String fieldToBeUsed) throws Exception {
        String xpath = formXpath(selectedFormatter, calendarToBeUsed, fieldToBeUsed);
        RPMObject[] result = loadFromXpath(xpath, null);
        assertNotNull(result);
        assertEquals(1, result.length);
        assertEquals(documentElement.getID(), result[0].getID());
    }

    /**
     * Calls the application interface directly with the session ID so the ArrayResult's error list
     * can be inspected. It expects exactly one error whose ID is above 400000.
     */
    private void xpathMustFail(SimpleDateFormat selectedFormatter, Calendar calendarToBeUsed, String fieldToBeUsed) throws Exception {
        String xpath = formXpath(selectedFormatter, calendarToBeUsed, fieldToBeUsed);
        ArrayResult failLoadResult = getApplicationInterface().loadFromXpath(sessionid, xpath, null);
        RPMException[] errors = failLoadResult.getErrors();
        assertNotNull(errors);
        assertEquals(1, errors.length);
        assertTrue(errors[0].getErrorID() > 400000);
    }

    private String formXpath(SimpleDateFormat selectedFormatter, Calendar calendarToBeUsed, String fieldToBeUsed) {
        String printDate = selectedFormatter.format(calendarToBeUsed.getTime());
        String xpath = new StringBuffer().append("/DelDoc[@id='").append(documentElement.getID()).append("' and @")
            .append(fieldToBeUsed).append(">='").append(printDate).append("']").toString();
        return xpath;
    }

    public void testDateWithTimestampInput() throws Exception {
        xpathMustWork(timestampFormat, creationDate, creationDateString);
    }

    public void testDateWithTimestampInputMilli() throws Exception {
        xpathMustWork(timestampFormatWithMilli, creationDate, creationDateString);
    }

    public void testDateWithBadInputDate() throws Exception {
        xpathMustFail(badDateFormat, creationDate, creationDateString);
    }

    public void testDateWithBadInputTimestamp() throws Exception {
        xpathMustFail(badTimestampFormat, creationDate, creationDateString);
    }

    public void testDateWithBadInputIncompleteTimestamp() throws Exception {
        xpathMustFail(incompleteTimestampFormat, creationDate, creationDateString);
    }

    public void testDateWithBadInputIncompleteDate() throws Exception {
        xpathMustFail(incompleteDateFormat, creationDate, creationDateString);
    }

    public void testTimestampWithTimestampInput() throws Exception {
        xpathMustWork(timestampFormat, lastUpdate, lastupdatedString);
    }

    public void testTimestampWithTimestampInputMilli() throws Exception {
        xpathMustWork(timestampFormatWithMilli, lastUpdate, lastupdatedString);
    }

    /**
     * A plain yyyy-MM-dd value is expected to fail on the timestamp field, though the date field
     * accepts timestamp-shaped input.
     */
    public void testTimestampWithBadInputDate() throws Exception {
        xpathMustFail(dateFormat, lastUpdate, lastupdatedString);
    }

    public void testTimestampWithBadInputBadDate() throws Exception {
        xpathMustFail(badDateFormat, lastUpdate, lastupdatedString);
    }

    public void testTimestampWithBadInputBadTimestamp() throws Exception {
        xpathMustFail(badTimestampFormat, lastUpdate, lastupdatedString);
    }

    public void testTimestampWithBadInputIncompleteTimestamp() throws Exception {
        xpathMustFail(incompleteTimestampFormat, lastUpdate, lastupdatedString);
    }

    public void testTimestampWithBadInputIncompleteDate() throws Exception {
        xpathMustFail(incompleteDateFormat, lastUpdate, lastupdatedString);
    }
}
