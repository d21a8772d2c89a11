/*
 * Checks ScopeCheckpoint.isValid against container names paired with scope classes. Each paired
 * scope is created by reflection, and isValid must not throw for it. A scope from another module,
 * given for ScopeWorkProduct, must throw RPMException with error 400025.
 */
package com.ibm.rpm.metadata.scope;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.checkpoints.ScopeCheckpoint;

import junit.framework.TestCase;

/**
 * A load or save with a typed scope passes ScopeCheckpoint only when the container's metadata
 * names that scope class: here the scopes the containers' managers cast to in loadRelatedObjects
 * and validateSave.
 */
public class TestContainerScopes extends TestCase {

    /**
     * Each row holds a container name and the fully qualified scope class to create for it;
     * ScopeWorkProduct shares ScopeElement's scope.
     */
    private static final String[][] PAIRS = {
        {"ScopeElement", "com.ibm.rpm.scopemanagement.scope.ScopeElementScope"},
        {"ScopeWorkProduct", "com.ibm.rpm.scopemanagement.scope.ScopeElementScope"},
        {"Notification", "com.ibm.rpm.communications.scope.GenericCommunicationScope"},
        {"WorkflowResponse", "com.ibm.rpm.communications.scope.WorkflowResponseScope"},
        {"AvailableWorkflowProcess", "com.ibm.rpm.workflow.scope.AvailableWorkflowProcessScope"},
        {"RunningWorkflowProcess", "com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope"},
        {"WorkflowRoleMapping", "com.ibm.rpm.workflow.scope.WorkflowRoleMappingScope"},
        {"ExternalActionCategory", "com.ibm.rpm.workflow.scope.ExternalActionScope"},
    };

    public void testManagersScopesPassTheCheck() throws Exception {
        for (int i = 0; i < PAIRS.length; i++) {
            // A class that cannot be loaded, or that has no public no-argument constructor, fails
            // the test here, before the check runs.
            RPMObjectScope scope = (RPMObjectScope) Class.forName(PAIRS[i][1]).newInstance();
            // The result of isValid is ignored; a pair fails only if the call throws.
            ScopeCheckpoint.getInstance().isValid(PAIRS[i][0], scope);
        }
    }

    public void testAnotherModulesScopeIsRefused() throws Exception {
        try {
            ScopeCheckpoint.getInstance().isValid("ScopeWorkProduct", new com.ibm.rpm.wbs.scope.WorkElementScope());
            fail("a WorkElementScope passed for a ScopeWorkProduct");
        } catch (RPMException e) {
            assertEquals(400025, e.getErrorID());
        }
    }
}
