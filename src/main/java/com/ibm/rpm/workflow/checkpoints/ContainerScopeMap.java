package com.ibm.rpm.workflow.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

/**
 * Alias singleton class that associate container scopes for the WorkflowProcess Containers.
 */
public class ContainerScopeMap {
    /**
     * Initialized before instance below, since instance fields are set when the constructor runs
     * during static initialization.
     */
    private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();
    private static ContainerScopeMap instance = new ContainerScopeMap();

    /**
     * Cached Class objects, loaded lazily by name the first time addContainerScopes needs them.
     */
    static Class workflowProcessClass;
    static Class workflowScopeClass;

    static Class workflowCategoryClass;

    static Class workflowGroupClass;

    /**
     * Gets the instance attribute of the ContainerScopeMap object.
     * 
     * @return The instance value.
     */
    public static ContainerScopeMap getInstance() {
        return instance;
    }

    /**
     * Registers the workflow scope for each workflow container.
     */
    public void addContainerScopes() {
        // All three workflow containers map to the same WorkflowScope class; the first call loads
        // and caches it and the later calls reuse it. The null checks are not synchronized, so
        // concurrent first calls may each load the class, which gives back the same Class either
        // way.
        scopeUtil.addContainerScope(workflowProcessClass == null
                ? (workflowProcessClass = loadClass("com.ibm.rpm.workflow.containers.WorkflowProcess"))
                : workflowProcessClass, 
                workflowScopeClass == null
                ? (workflowScopeClass = loadClass("com.ibm.rpm.workflow.scope.WorkflowScope"))
                : workflowScopeClass);
        scopeUtil.addContainerScope(workflowCategoryClass == null
                ? (workflowCategoryClass = loadClass("com.ibm.rpm.workflow.containers.WorkflowCategory"))
                : workflowCategoryClass, 
                workflowScopeClass == null
                ? (workflowScopeClass = loadClass("com.ibm.rpm.workflow.scope.WorkflowScope"))
                : workflowScopeClass);
        scopeUtil.addContainerScope(workflowGroupClass == null
                ? (workflowGroupClass = loadClass("com.ibm.rpm.workflow.containers.WorkflowGroup"))
                : workflowGroupClass, 
                workflowScopeClass == null
                ? (workflowScopeClass = loadClass("com.ibm.rpm.workflow.scope.WorkflowScope"))
                : workflowScopeClass);

    }

    // Loads a class by name, turning a missing class into NoClassDefFoundError
    static Class loadClass(String className) {
        // Callers get an unchecked error instead of handling ClassNotFoundException; the original
        // exception is kept as the cause.
        try {
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e) {
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
        }
    }
}
