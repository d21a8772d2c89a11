/*
 * Runs the pool check-out cycle through SOAP calls to an embedded server. setUp starts the server,
 * builds one call object for the Authenticate path and one for the Application path, and logs the
 * admin in twice, so each test has two sessions. The first session checks objects out. The second
 * observes the check-out, is refused, and forces check-ins. One assertion posts a hand-built
 * envelope to the literal endpoint instead of going through a call object. tearDown logs both
 * sessions out before stopping the server, while the server can still answer.
 */
package com.ibm.rpm.interfaces;

import com.ibm.rpm.framework.AlreadyCheckedOutResult;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectArray;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.servlets.WebLayerServer;
import com.ibm.rpm.wbs.containers.Task;

import java.net.URL;

import junit.framework.TestCase;

import org.apache.axis.client.Service;

/**
 * The check-out cycle through SOAP on an embedded server (the Axis servlet with
 * WEB-INF/server-config.wsdd): two sessions of the seeded admin, rpc/encoded calls through the
 * program's own client call class, and the literal isCheckedOut.
 */
public class TestSoapCheckout extends TestCase
{
    /**
     * The only pool these tests act on; pool() wraps it in a fresh Pool on every call.
     */
    private static final String POOL_ID = "1000000000000000000000000000011P";

    /**
     * JUnit 3 makes a new test instance for each test method, so each test starts and stops a
     * server of its own.
     */
    private WebLayerServer server = new WebLayerServer();
    private SoapBindingCall authenticate;
    private SoapBindingCall application;
    private String first;
    private String second;

    protected void setUp() throws Exception
    {
        server.start();
        // Each call object is bound to one service path and is reused for every invoke on that
        // service during the test.
        authenticate = new SoapBindingCall(new URL(server.url("/services/Authenticate")), new Service());
        application = new SoapBindingCall(new URL(server.url("/services/Application")), new Service());
        // Two logins of the same user give two sessions, so one session can hold a check-out while
        // the other sees it from outside.
        first = login();
        second = login();
    }

    protected void tearDown() throws Exception
    {
        authenticate.invoke("logout", new Object[] {first});
        authenticate.invoke("logout", new Object[] {second});
        server.stop();
    }

    private String login() throws Exception
    {
        String session = (String) authenticate.invoke("login", new Object[] {"admin", "admin", "jdbc/RPMDATASOURCE"});
        // Every session, first and second alike, goes through disableAutomaticCheckoutMode before
        // any test call is made with it.
        application.invoke("disableAutomaticCheckoutMode", new Object[] {session});
        return session;
    }

    private Pool pool()
    {
        // The pool carries only its ID, so the server has nothing else to identify it by.
        Pool pool = new Pool();
        pool.setID(POOL_ID);
        return pool;
    }

    private boolean isCheckedOut(String session) throws Exception
    {
        // The encoded reply is cast straight to AlreadyCheckedOutResult; any other reply type ends
        // the test with a ClassCastException.
        return ((AlreadyCheckedOutResult) application.invoke("isCheckedOut", new Object[] {session, pool()})).isCheckedOut();
    }

    /** the literal answer names the checking-out user (whose loaded rights point back at it) */
    private void assertLiteralIsCheckedOut() throws Exception
    {
        // The body names the second session, and xsi:type puts rpmObject in the Pool type's
        // namespace so the literal service can bind it to a Pool.
        String body = "<isCheckedOut xmlns=\"http://interfaces.rpm.ibm.com\"><sessionID>" + second + "</sessionID>"
                + "<rpmObject xsi:type=\"ns:Pool\" xmlns:ns=\"http://containers.resource.rpm.ibm.com\"><ID>" + POOL_ID + "</ID></rpmObject>"
                + "</isCheckedOut>";
        // SOAPAction goes out as an empty quoted string, and the envelope declares the xsi prefix
        // that the body uses.
        WebLayerServer.Reply reply = server.post("/services/ApplicationLiteral", "text/xml; charset=utf-8",
                ("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>").getBytes("UTF-8"),
                new String[][] {{"SOAPAction", "\"\""}});
        assertEquals(200, reply.status);
        String text = reply.text();
        assertTrue(text, text.indexOf("<checkedOut>true</checkedOut>") > 0);
        // This is the same ID that testPoolCheckoutCycle expects from getCheckedOutBy, so the
        // literal answer and the encoded answer must name the same user.
        assertTrue(text, text.indexOf("<ID>1000000000000000000000000000001A</ID>") > 0);
    }

    public void testPoolCheckoutCycle() throws Exception
    {
        // The first session takes the pool, with Boolean.FALSE as the third checkOut argument.
        assertTrue(((Result) application.invoke("checkOut", new Object[] {first, pool(), Boolean.FALSE})).isSuccessful());
        AlreadyCheckedOutResult checkedOut = (AlreadyCheckedOutResult) application.invoke("isCheckedOut", new Object[] {second, pool()});
        assertTrue(checkedOut.isCheckedOut());
        assertEquals("1000000000000000000000000000001A", checkedOut.getCheckedOutBy().getID());
        assertLiteralIsCheckedOut();

        // A check-out of the same pool from the other session must come back with 400089 as its
        // first error ID.
        Result refused = (Result) application.invoke("checkOut", new Object[] {second, pool(), Boolean.FALSE});
        assertEquals(400089, refused.getErrors()[0].getErrorID());

        // The second session forces in whatever the first session holds; afterwards the pool must
        // read as not checked out.
        assertTrue(((Result) application.invoke("forceCheckinOnSessionsCheckOut", new Object[] {second, first})).isSuccessful());
        assertFalse(isCheckedOut(second));

        // The pool is checked out again, with the result left unchecked, so the force-by-object
        // step has a check-out to release.
        application.invoke("checkOut", new Object[] {first, pool(), Boolean.FALSE});
        assertTrue(((Result) application.invoke("forceCheckinOnRPMObjectCheckOut", new Object[] {second, pool()})).isSuccessful());
        assertFalse(isCheckedOut(first));
    }

    public void testLoadArrayFromIDReturnsObjectsInOrder() throws Exception
    {
        Resource admin = new Resource();
        admin.setID("1000000000000000000000000000001A");
        RPMObjectArray ids = new RPMObjectArray();
        ids.setRPMObjectList(new RPMObject[] {admin, pool()});
        // The scope argument is null, and the result is read by position: index 0 is the resource
        // and index 1 is the pool, the same order as the IDs sent.
        ArrayResult result = (ArrayResult) application.invoke("loadArrayFromID", new Object[] {first, ids, null});
        assertEquals("Administrator", ((Resource) result.getRpmObjectList()[0]).getFullName());
        assertEquals("Resource Pool", ((Pool) result.getRpmObjectList()[1]).getName());
    }

    public void testForceCheckinOfATaskIsRefused() throws Exception
    {
        // a task is checked out with its project: it has no check-out of its own to force
        Task task = new Task();
        task.setID("100000000000000000000000BIZ0002T");
        Result result = (Result) application.invoke("forceCheckinOnRPMObjectCheckOut", new Object[] {second, task});
        // Forcing a check-in on the task must answer with error ID 400096 as its first error.
        assertEquals(400096, result.getErrors()[0].getErrorID());
    }
}
