package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoint class for {@link com.ibm.rpm.wbs.containers.Project}.
 * It validates all changes of the Project properties which are to be persisted in the database.
 * @see com.ibm.rpm.wbs.containers.Project
 */
public class ProjectCheckpoint extends GenericProjectCheckpoint {

	/** fill in list with possible Prj class hierarchy */
	private static final List PROJECT_PARENT_LIST = new ArrayList();

	/** Singleton instance. */
	protected static ProjectCheckpoint instance = new ProjectCheckpoint();

	static {
		PROJECT_PARENT_LIST.add(Proposal.class);
		PROJECT_PARENT_LIST.add(Project.class);
		PROJECT_PARENT_LIST.add(WorkOrganization.class);
	}

	/**
	 * Returns a singleton instance of {@link ProjectCheckpoint}.
	 * @return checkpoint instance
	 */
	public static ProjectCheckpoint getInstance() {
		return instance;
	}

	/**
	 * Executes before saving objects belonging to {@link ProjectCheckpoint} scope.
	 * here generic validations for each property of Project are performed
	 * @param rpmObject {@link RPMObject} to be checked
	 * @param rpmScope {@link RPMObjectScope} defines specific scopes for {@link RPMObject}s
	 * @param msgCtx listener register to handle potential validation errors and adds them to message context
	 */
	public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
		// The shared project validation, with this parent list and flag false, runs before the
		// Project-specific check.
		super.validateSave(rpmObject, rpmScope, msgCtx, false, PROJECT_PARENT_LIST);

		Project project = (Project) rpmObject;
		WorkElementScope scope = (WorkElementScope) rpmScope;
		// The state type is checked only when the scope asks for state and the client changed it;
		// a null scope skips the check, and the cast throws for a scope that is not a
		// WorkElementScope.
		if (scope != null && scope.isState() && project.testStateModified()) {
			GenericValidator.validateType(rpmObject, State.class, "state", project.getState(), msgCtx);
		}
	}
}
