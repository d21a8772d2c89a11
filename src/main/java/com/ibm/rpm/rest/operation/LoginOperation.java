/*
 * Authenticates a login GET request and returns the new session. A container-managed login
 * requires the container's remote user to match the username and goes through the delegated
 * authenticator with a null password. Any other login goes through the context's auth API with the
 * given password. Both paths use the jdbc/RPMDATASOURCE name. The session id is stored on the
 * context and returned as a Session object, followed by an RPMObjects array holding the logged-in
 * user's Resource id.
 */
package com.ibm.rpm.rest.operation;

import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.servlets.RPMDelegatedAuthenticator;

/**
 Login operation needed for authentication via REST request
 */
public class LoginOperation extends RestOperation
{
    public static final String OPERATION_NAME = "login";

    protected void get() throws Exception
    {
        OperationContext context = getContext();

        String containerManagedStr = context.getParameter("containerManaged");

        // A blank parameter means false; otherwise only a case-insensitive "true" gives true, so
        // any other text, such as "yes", also means false.
        boolean containerManaged = StringUtil.isBlank(containerManagedStr)
                ? false
                : Boolean.valueOf(containerManagedStr).booleanValue();

        String username = context.getParameter("username", true);
        // The second argument to getParameter is always true for username, and true for password
        // only when the login is not container-managed.
        String password = context.getParameter("password",!containerManaged);
        String sessionId;
        if (containerManaged)
        {
            String remoteUser = context.getRequest().getRemoteUser();
            // The comparison is exact and case-sensitive, so a container user "USER1" does not
            // match a username "user1", and a missing remote user is always rejected.
            if (remoteUser == null || !remoteUser.equals(username))
            {
                throw new SecurityException("User " + username
                        + " is not authenticated by the container");
            }
            RPMDelegatedAuthenticator authenticateInterface = new RPMDelegatedAuthenticator();
            sessionId = authenticateInterface.login(username, null,
                    "jdbc/RPMDATASOURCE");
        }
        else
        {
            sessionId = context.getAuthApi().login(username, password,
                    "jdbc/RPMDATASOURCE");
        }
        context.setSessionId(sessionId);
        String resourceId = context.getUserId();
        setAutoCheckout(false);

        RPMObjectInfo restRPMObject = new RPMObjectInfo("Session");
        restRPMObject.setRpmField(false);
        FieldInfo restField = new FieldInfo("id");
        restField.addValue(sessionId);
        restField.setType(StringUtil.getShortClassName(String.class));
        // Both id fields, the session id and the resource id, are typed as String and marked
        // hidden.
        restField.setHidden(true);
        restRPMObject.addField(restField);
        context.addObject(restRPMObject);

        String type = StringUtil.getShortClassName(Resource.class);
        restRPMObject = new RPMObjectInfo
                ("RPMObjects");
        restRPMObject.setRpmField(false);
        restRPMObject.setArray(true);
        RPMObjectInfo restResource = new RPMObjectInfo(type);
        restResource.setType(type);
        restResource.setRpmField(false);
        restField = new FieldInfo("id");
        restField.setType(StringUtil.getShortClassName(String.class));
        restField.addValue(resourceId);
        restField.setHidden(true);
        restResource.addField(restField);
        restRPMObject.addRpmObject(restResource);
        context.addObject(restRPMObject);
    }
}
