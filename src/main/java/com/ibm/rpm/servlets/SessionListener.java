/*
 * Logs a user in as soon as it is constructed and keeps the returned session ID. With
 * container-managed authentication it uses a DelegatedAuthenticator; otherwise it uses the
 * Authenticate interface from the WebUIFactory. When the servlet container binds the object to an
 * HTTP session it logs the ID. When the object is unbound it logs that ID out through the factory
 * interface.
 */
package com.ibm.rpm.servlets;

import com.ibm.rpm.WebUIConstants;
import com.ibm.rpm.factory.WebUIFactory;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.interfaces.Authenticate;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SessionListener implements HttpSessionBindingListener, WebUIConstants
{
    private static Log log = LogFactory.getLog(SessionListener.class);

    private String _rpmSessionID = null;
    
    /**
     * Login runs inside the constructor, so an RPMException from login propagates to the caller
     * and no listener is created.
     */
    public SessionListener(boolean isContainerManagedAuthentication, String rpmLogonName, String password, HttpServletRequest req)  throws RPMException
    {
        localAuthentication(isContainerManagedAuthentication, rpmLogonName, password, req);
    }
    
    private void localAuthentication(boolean isContainerManagedAuthentication, String rpmLogonName, String password, HttpServletRequest req) throws RPMException
    {
        log.debug("authenticateInterface.login('" + rpmLogonName + "','**********','" + "jdbc/RPMDATASOURCE" + "');");
    
        if(isContainerManagedAuthentication) {
            DelegatedAuthenticator authInt = new DelegatedAuthenticator();
            // Null is passed as the password here, so the supplied password is unused on this
            // path.
            _rpmSessionID = authInt.login(rpmLogonName, null, "jdbc/RPMDATASOURCE");
        }
        else {
            Authenticate authInt = WebUIFactory.getFactoryInstance().getAuthenticateInterface();
            // If the factory returns no interface, _rpmSessionID stays null and valueUnbound later
            // skips logout.
            if (authInt != null)
            {
                _rpmSessionID = authInt.login(rpmLogonName, password, "jdbc/RPMDATASOURCE");
            }
        }
    }
    
    public void valueBound(HttpSessionBindingEvent arg0) 
    {
        log.info("New rpmsession has been created: " + _rpmSessionID);
    }

    public void valueUnbound(HttpSessionBindingEvent arg0) 
    {
        log.info("Session is terminating for rpmsession: " + _rpmSessionID);
        // A null or blank ID means no login produced a session, so there is nothing to log out.
        if (_rpmSessionID != null && _rpmSessionID.trim().length() > 0)
        {
            Authenticate authenticateInterface = WebUIFactory.getFactoryInstance().getAuthenticateInterface();
            if (authenticateInterface != null)
            {
                try
                {
                    authenticateInterface.logout(_rpmSessionID);
                    log.info("RPM Logout done.");
                }
                catch (Exception e)
                {
                    // Logout failures are logged and swallowed, so valueUnbound never throws from
                    // logout.
                    log.info("exception: " + e);
                }
            }
        }
    }

    public String get_rpmSessionID() {
        return _rpmSessionID;
    }
    
    public String toString()
    {
        // Returns null when no login produced an ID.
        return this.get_rpmSessionID();
    }
}
