/*
 * Validates a Proposal. It first delegates the shared project checks to GenericProjectCheckpoint,
 * passing the five parent types allowed for a proposal. It then checks the type of the state
 * field, only when the scope asks for state and the state was modified. A single shared instance
 * is returned by getInstance.
 */
package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;
import java.util.List;

public class ProposalCheckpoint extends GenericProjectCheckpoint {
    private static final List PROPOSAL_PARENT_LIST = new ArrayList();

    static {
        PROPOSAL_PARENT_LIST.add(WbsModule.class);
        // Proposal appears in its own parent list, so a proposal may sit under another proposal.
        PROPOSAL_PARENT_LIST.add(Proposal.class);
        PROPOSAL_PARENT_LIST.add(Project.class);
        PROPOSAL_PARENT_LIST.add(WorkOrganization.class);
        PROPOSAL_PARENT_LIST.add(Portfolio.class);
    }

    protected static ProposalCheckpoint instance = new ProposalCheckpoint();

    public static ProposalCheckpoint getInstance() {
        return instance;
    }

    /**
     * Validates the proposal and, when the state is in scope and modified, the state's type.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // The inherited checks run first, and the cast on the next line follows them.
        super.validateSave(rpmObject, rpmScope, msgCtx, false, PROPOSAL_PARENT_LIST);
        Proposal proposal = (Proposal) rpmObject;
        WorkElementScope elementScope = (WorkElementScope) rpmScope;
        // A null scope, or one that does not include state, skips the state check entirely.
        if (elementScope != null && elementScope.isState()) {
            if (proposal.testStateModified()) {
                // Checks that the state value is a State; the finding goes into msgCtx.
                GenericValidator.validateType(rpmObject, State.class, "state", proposal.getState(),
                    msgCtx);
            }
        }
    }
}
