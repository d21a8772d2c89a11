package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Proposal validation reuses the generic project checks with its own list of allowed parents.
 */
public class ProposalCheckpoint extends GenericProjectCheckpoint {
    private static final List PROPOSAL_PARENT_LIST = new ArrayList();

    static {
        // Allowed parents, in order: WbsModule, Proposal, Project, WorkOrganization, Portfolio.
        PROPOSAL_PARENT_LIST.add(ProposalCheckpoint.wbsModuleClass == null ? (wbsModuleClass =
            loadClass("com.ibm.rpm.wbs.containers.WbsModule")) : ProposalCheckpoint.wbsModuleClass);
        PROPOSAL_PARENT_LIST.add(ProposalCheckpoint.proposalClass == null ? (proposalClass =
            loadClass("com.ibm.rpm.wbs.containers.Proposal")) : ProposalCheckpoint.proposalClass);
        PROPOSAL_PARENT_LIST.add(ProposalCheckpoint.projectClass == null ? (projectClass =
            loadClass("com.ibm.rpm.wbs.containers.Project")) : ProposalCheckpoint.projectClass);
        PROPOSAL_PARENT_LIST.add(ProposalCheckpoint.workOrganizationClass == null ? (workOrganizationClass =
            loadClass("com.ibm.rpm.wbs.containers.WorkOrganization")) : ProposalCheckpoint.workOrganizationClass);
        PROPOSAL_PARENT_LIST.add(ProposalCheckpoint.portfolioClass == null ? (portfolioClass =
            loadClass("com.ibm.rpm.wbs.containers.Portfolio")) : ProposalCheckpoint.portfolioClass);
    }

    protected static ProposalCheckpoint instance = new ProposalCheckpoint();

    public static ProposalCheckpoint getInstance() {
        return instance;
    }

    /**
     * Validates the proposal and, when the state is in scope and modified, the state's type.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // The false argument is passed through to the shared project validation unchanged.
        super.validateSave(rpmObject, rpmScope, msgCtx, false, PROPOSAL_PARENT_LIST);
        Proposal proposal = (Proposal) rpmObject;
        WorkElementScope elementScope = (WorkElementScope) rpmScope;
        // The state type is checked only when the scope asks for state and the state was modified;
        // a null scope skips it.
        if (elementScope != null && elementScope.isState()) {
            if (proposal.testStateModified()) {
                GenericValidator.validateType(rpmObject, (stateClass == null ? (stateClass =
                    loadClass("com.ibm.rpm.applicationadministration.containers.State"))
                    : stateClass), "state", proposal.getState(),
                    msgCtx);
            }
        }
    }
    static Class wbsModuleClass;
    static Class proposalClass;
    static Class projectClass;
    static Class workOrganizationClass;
    static Class portfolioClass;
    static Class stateClass;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
