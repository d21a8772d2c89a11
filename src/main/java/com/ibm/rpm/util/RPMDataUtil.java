/*
 * Wraps calls to the remote application services so that each load is timed and logged at debug
 * level. All xpath loads go through one private method that chooses between the plain Application
 * interface and a security-aware InternalServices call. The security-aware call is used only when
 * requested and when the xpath names a supported container. MetadataUtil resolves that container,
 * and getViewType and getInclusions supply the extra call arguments. getResource builds on the
 * plain xpath load and turns failures into exceptions.
 */
package com.ibm.rpm.util;

import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.factory.WebUIFactory;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectArray;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.interfaces.Application;
import com.ibm.rpm.interfaces.InternalServices;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.security.scope.SecurityGroupScope;
import com.ibm.rpm.timesheet.scope.PersonalProjectScope;
import com.ibm.rpm.wbs.containers.WorkElement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class RPMDataUtil
{

    private static Log log = LogFactory.getLog(RPMDataUtil.class);

    public static ArrayResult loadFromXpath(String sessionId, String xpath, RPMObjectScope scope)
    {
        // The false flag sends the request straight to the Application interface, whatever
        // container the xpath names.
        return loadFromXpathWithSecurity(sessionId, xpath, scope, false);
    }

    public static ArrayResult loadFromXpathWithSecurity(String sessionId, String xpath, RPMObjectScope scope)
    {
        // Even with the flag set, the private overload falls back to the plain load when the
        // xpath's container is unsupported.
        return loadFromXpathWithSecurity(sessionId, xpath, scope, true);
    }

    private static ArrayResult loadFromXpathWithSecurity(String sessionId, String xpath, RPMObjectScope scope, boolean getSecurity)
    {
        long loadStartTime = System.currentTimeMillis();

        ArrayResult result = null;
        String appType = null;

        // isSecuredLoadSupported returns false when no container is found, so inside this branch
        // the container resolved below is non-null.
        if (getSecurity && isSecuredLoadSupported(xpath))
        {
            Container container = MetadataUtil.getContainer(xpath);
            
            Class contClass = container.getJavaClass();
            InternalServices services = WebUIFactory.getFactoryInstance().getInternalServices();
            // View type and inclusions come from the container class. For a Resource, which
            // isSecuredLoadSupported accepts, both helpers return null, while ScopeElement,
            // WorkElement and GenericDocument types get fixed values.
            result = services.loadFromXpath(sessionId, xpath, scope,
                                            new Integer(1), null,
                                            null, getViewType(contClass),
                                            getInclusions(contClass),
                                            new Integer(1), new Integer(Integer.MAX_VALUE), "", null, true);
            appType = "InternalServices";
        }
        else
        {
            Application application = WebUIFactory.getFactoryInstance().getApplicationInterface();
            result = application.loadFromXpath(sessionId, xpath, scope);
            appType = "Application";
        }
        long loadEndTime = System.currentTimeMillis();
        // Only whether a scope was given is logged, not its contents.
        String scopeInfo = null;
        if (scope == null)
        {
            scopeInfo = " with scope = null";
        }
        else
        {
            scopeInfo = " with scope != null";
        }
        log.debug(LoggingUtil.getDebugMessage("WS: Loaded " + xpath + scopeInfo
                + " using " + appType + " in " + (loadEndTime - loadStartTime) + " ms"));
        return result;
    }


    public static ArrayResult searchTimeCodes(String sessionID, String workElementID, String scopeElementID,
                                              boolean isTimeCode1)
    {
        long loadStartTime = System.currentTimeMillis();
        InternalServices services = WebUIFactory.getFactoryInstance().getInternalServices();
        // The flag is passed through unchanged, and the result is returned as-is whether or not it
        // succeeded.
        ArrayResult result = services.searchTimeCodes(sessionID, workElementID, scopeElementID, isTimeCode1);
        long loadEndTime = System.currentTimeMillis();
        log.debug(LoggingUtil.getDebugMessage("WS: searching for time codes" + (loadEndTime - loadStartTime) + " ms"));
        return result;
    }

    public static SingleResult loadFromID(String sessionId, RPMObject object, RPMObjectScope scope)
    {
        long loadStartTime = System.currentTimeMillis();
        Application application = WebUIFactory.getFactoryInstance().getApplicationInterface();
        // ID loads in this method use the Application interface only; there is no security-aware
        // variant here.
        SingleResult result = application.loadFromID(sessionId, object, scope);
        long loadEndTime = System.currentTimeMillis();
        String scopeInfo = null;
        if (scope == null)
        {
            scopeInfo = " with scope = null";
        }
        else
        {
            scopeInfo = " with scope != null";
        }
        log.debug(LoggingUtil.getDebugMessage("WS: Loaded " + StringUtil.getShortClassName(object.getClass()) + " " + scopeInfo
                + " in " + (loadEndTime - loadStartTime) + " ms"));
        return result;
    }

    public static ArrayResult loadArrayFromID(String sessionId, RPMObject[] objects, RPMObjectScope scope)
    {
        long loadStartTime = System.currentTimeMillis();
        // The objects are wrapped because the interface call takes an RPMObjectArray rather than a
        // plain array.
        RPMObjectArray array = new RPMObjectArray();
        array.setRPMObjectList(objects);

        Application application = WebUIFactory.getFactoryInstance().getApplicationInterface();
        ArrayResult result = application.loadArrayFromID(sessionId, array, scope);
        long loadEndTime = System.currentTimeMillis();
        String scopeInfo = null;
        if (scope == null)
        {
            scopeInfo = " with scope = null";
        }
        else
        {
            scopeInfo = " with scope != null";
        }
        // The log line reads the first element only when the objects array is not empty.
        log.debug(LoggingUtil.getDebugMessage("WS: Loaded " + objects.length + (objects.length > 0 ? StringUtil.getShortClassName(objects[0].getClass()) : "") + " " + scopeInfo
                + " in " + (loadEndTime - loadStartTime) + " ms"));
        return result;
    }

    public static Resource getResource(String sessionId, String resourceId)
    {
        // The scope also asks for the resource's security group and personal project, each with a
        // default sub-scope.
        ResourceScope scope = new ResourceScope();
        scope.setSecurityGroup(new SecurityGroupScope());
        scope.setPersonalProject(new PersonalProjectScope());
        String xpath = "/Resource[@id='" + resourceId + "']";
        // This uses the plain load, so no security info is requested even though Resource is a
        // supported container.
        ArrayResult result = loadFromXpath(sessionId, xpath, scope);
        if (!result.isSuccessful())
        {
            throw new IllegalStateException("Resource loading failed for: " + resourceId + " -- " + result.getErrors()[0]);
        }
        // A null list or any count other than one is treated as a failure, for example zero for an
        // unknown id or two for a duplicate match.
        if (result.getRpmObjectList() == null || result.getRpmObjectList().length != 1)
        {
            throw new IllegalStateException("Resource loading failed for: " + resourceId);
        }
        Resource resource = (Resource) result.getRpmObjectList()[0];
        return resource;
    }

    /**
     * Checks if it is supported to get the security info for the given container
     * @param xpath
     * @return true if supported, false otherwise
     */
    private static boolean isSecuredLoadSupported(String xpath)
    {
        // An xpath with no '/' or an unknown type name gives a null container and therefore false.
        Container container = MetadataUtil.getContainer(xpath);
        if (container == null)
        {
            return false;
        }
        Class contClass = container.getJavaClass();
        // Subclasses match as well.
        if (ScopeElement.class
                .isAssignableFrom(contClass))
        {
            return true;
        }

        if (WorkElement.class
                .isAssignableFrom(contClass))
        {
            return true;
        }

        if (GenericDocument.class
                .isAssignableFrom(contClass))
        {
            return true;
        }

        if (Resource.class.isAssignableFrom(contClass))
        {
            return true;
        }

        return false;
    }


    /**
     * Get the view depending on container passed in
     * @param containerClass
     * @return the view that is necessary for the given container
     */
    public static Integer getViewType(Class containerClass)
    {
        //first, for subclasses of ScopeElement
        if (ScopeElement.class
                .isAssignableFrom(containerClass))
        {
            return new Integer(0);
        }
        if (WorkElement.class
                .isAssignableFrom(containerClass))
        {
            //for WorkElements
            return new Integer(0);
        }
        if (GenericDocument.class
                .isAssignableFrom(containerClass))
        {
            //GenericDocument
            return new Integer(1);
        }
        //default value
        return null;
    }


    /**
     * Get the inclusions depending on container passed in
     * @param containerClass
     * @return the inclusions that are necessary for the given container
     */
    public static Integer getInclusions(Class containerClass)
    {
        //first, for subclasses of ScopeElement
        if (ScopeElement.class
                .isAssignableFrom(containerClass))
        {
            return new Integer(96);
        }

        if (WorkElement.class
                .isAssignableFrom(containerClass))
        {
            //for WorkElements
            return new Integer(96);
        }

        if (GenericDocument.class
                .isAssignableFrom(containerClass))
        {
            //GenericDocument
            return new Integer(0);
        }

        //default value
        return null;
    }

}
