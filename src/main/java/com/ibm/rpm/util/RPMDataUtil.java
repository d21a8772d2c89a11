package com.ibm.rpm.util;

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
import com.ibm.rpm.security.scope.SecurityGroupScope;
import com.ibm.rpm.timesheet.scope.PersonalProjectScope;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class RPMDataUtil
{

    private static Log log = LogFactory.getLog(RPMDataUtil.rpmDataUtilClass == null ? RPMDataUtil.rpmDataUtilClass = loadClass("com.ibm.rpm.util.RPMDataUtil") : RPMDataUtil.rpmDataUtilClass);

    public static ArrayResult loadFromXpath(String sessionId, String xpath, RPMObjectScope scope)
    {
        return loadFromXpathWithSecurity(sessionId, xpath, scope, false);
    }

    public static ArrayResult loadFromXpathWithSecurity(String sessionId, String xpath, RPMObjectScope scope)
    {
        return loadFromXpathWithSecurity(sessionId, xpath, scope, true);
    }

    private static ArrayResult loadFromXpathWithSecurity(String sessionId, String xpath, RPMObjectScope scope, boolean getSecurity)
    {
        long loadStartTime = System.currentTimeMillis();

        ArrayResult result = null;
        String appType = null;

        // The secured load is used only when the xpath's container is one of the types accepted by
        // isSecuredLoadSupported; every other request goes through the plain Application
        // interface.
        if (getSecurity && isSecuredLoadSupported(xpath))
        {
            // isSecuredLoadSupported has just returned true, so the container is known to be
            // non-null here.
            Container container = MetadataUtil.getContainer(xpath);
            
            Class contClass = container.getJavaClass();
            InternalServices services = WebUIFactory.getFactoryInstance().getInternalServices();
            // The view and inclusions depend on the container class; for Resource both are null
            // because neither helper matches it.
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
        String scopeInfo = null;
        // Only whether a scope was given is logged, not its contents.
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
        ArrayResult result = services.searchTimeCodes(sessionID, workElementID, scopeElementID, isTimeCode1);
        long loadEndTime = System.currentTimeMillis();
        // There is no space before the elapsed time, so the number follows "codes" directly.
        log.debug(LoggingUtil.getDebugMessage("WS: searching for time codes" + (loadEndTime - loadStartTime) + " ms"));
        return result;
    }

    public static SingleResult loadFromID(String sessionId, RPMObject object, RPMObjectScope scope)
    {
        long loadStartTime = System.currentTimeMillis();
        Application application = WebUIFactory.getFactoryInstance().getApplicationInterface();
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
        ResourceScope scope = new ResourceScope();
        scope.setSecurityGroup(new SecurityGroupScope());
        scope.setPersonalProject(new PersonalProjectScope());
        String xpath = "/Resource[@id='" + resourceId + "']";
        // This is an unsecured load, even though the scope requests security group data.
        ArrayResult result = loadFromXpath(sessionId, xpath, scope);
        if (!result.isSuccessful())
        {
            // On failure only the first reported error goes into the exception message.
            throw new IllegalStateException("Resource loading failed for: " + resourceId + " -- " + result.getErrors()[0]);
        }
        // Exactly one resource must come back; no result or several results both count as failure.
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
        Container container = MetadataUtil.getContainer(xpath);
        if (container == null)
        {
            return false;
        }
        Class contClass = container.getJavaClass();
        // Each class literal is loaded on first use and cached in its static field; subclasses
        // match as well.
        if ((scopeElementClass == null ? scopeElementClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeElement") : scopeElementClass)
                .isAssignableFrom(contClass))
        {
            return true;
        }

        if ((workElementClass == null ? workElementClass = loadClass("com.ibm.rpm.wbs.containers.WorkElement") : workElementClass)
                .isAssignableFrom(contClass))
        {
            return true;
        }

        if ((genericDocumentClass == null ? genericDocumentClass = loadClass("com.ibm.rpm.document.containers.GenericDocument") : genericDocumentClass)
                .isAssignableFrom(contClass))
        {
            return true;
        }

        // Resource is accepted here but is not matched by getViewType or getInclusions.
        if ((resourceClass == null ? resourceClass = loadClass("com.ibm.rpm.resource.containers.Resource") : resourceClass).isAssignableFrom(contClass))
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
        if ((scopeElementClass == null ? scopeElementClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeElement") : scopeElementClass)
                .isAssignableFrom(containerClass))
        {
            // ScopeElement and WorkElement subtypes share view 0, GenericDocument subtypes use
            // view 1, and every other class gets null.
            return new Integer(0);
        }
        if ((workElementClass == null ? workElementClass = loadClass("com.ibm.rpm.wbs.containers.WorkElement") : workElementClass)
                .isAssignableFrom(containerClass))
        {
            //for WorkElements
            return new Integer(0);
        }
        if ((genericDocumentClass == null ? genericDocumentClass = loadClass("com.ibm.rpm.document.containers.GenericDocument") : genericDocumentClass)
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
        if ((scopeElementClass == null ? scopeElementClass = loadClass("com.ibm.rpm.scopemanagement.containers.ScopeElement") : scopeElementClass)
                .isAssignableFrom(containerClass))
        {
            // ScopeElement and WorkElement subtypes both request inclusions 96, GenericDocument
            // subtypes 0, and other classes null.
            return new Integer(96);
        }

        if ((workElementClass == null ? workElementClass = loadClass("com.ibm.rpm.wbs.containers.WorkElement") : workElementClass)
                .isAssignableFrom(containerClass))
        {
            //for WorkElements
            return new Integer(96);
        }

        if ((genericDocumentClass == null ? genericDocumentClass = loadClass("com.ibm.rpm.document.containers.GenericDocument") : genericDocumentClass)
                .isAssignableFrom(containerClass))
        {
            //GenericDocument
            return new Integer(0);
        }

        //default value
        return null;
    }


    /**
     * Shared lazy class caches for this class and the container types tested above.
     */
    static Class rpmDataUtilClass; static Class scopeElementClass; static Class workElementClass; static Class genericDocumentClass; static Class resourceClass; static Class loadClass(String className) {try {return Class.forName(className);} catch (ClassNotFoundException e) {throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);}}
}
