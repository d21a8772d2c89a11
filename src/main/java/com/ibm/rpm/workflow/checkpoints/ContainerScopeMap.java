package com.ibm.rpm.workflow.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;
import com.ibm.rpm.workflow.containers.WorkflowCategory;
import com.ibm.rpm.workflow.containers.WorkflowGroup;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.scope.WorkflowScope;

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
        // All three workflow containers map to the same WorkflowScope class.
        scopeUtil.addContainerScope(WorkflowProcess.class, 
                WorkflowScope.class);
        scopeUtil.addContainerScope(WorkflowCategory.class, 
                WorkflowScope.class);
        scopeUtil.addContainerScope(WorkflowGroup.class, 
                WorkflowScope.class);

    }
}
