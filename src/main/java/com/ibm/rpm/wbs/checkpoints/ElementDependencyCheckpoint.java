/*
 * Validates saving an element dependency: it checks that the parent is one of eight work-breakdown
 * types, that a predecessor is given, that created-by is not edited, and that a modified amount is
 * within range, and it runs default-value checks on four fields. A single shared instance is
 * exposed through getInstance, and the allowed-parent list is filled once when the class loads.
 */
package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.wbs.constants.ValidationConstants;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;

import java.util.ArrayList;
import java.util.List;

public class ElementDependencyCheckpoint extends AbstractCheckpoint {

	/**
	 * Must be declared before the static block so it already holds a list when initValidParentList
	 * fills it; if it were moved below the block, the block would run against a null field.
	 */
	private static final List ELEMENT_DEPENDENCY_PARENT_LIST = new ArrayList();

	protected static ElementDependencyCheckpoint instance = new ElementDependencyCheckpoint();

	static {
		initValidParentList();
	}
	
	public static ElementDependencyCheckpoint getInstance() {
		return instance;
	}

	private static void initValidParentList() {
		ELEMENT_DEPENDENCY_PARENT_LIST.add(Proposal.class);
		ELEMENT_DEPENDENCY_PARENT_LIST.add(Project.class);
		ELEMENT_DEPENDENCY_PARENT_LIST.add(WorkOrganization.class);
		ELEMENT_DEPENDENCY_PARENT_LIST.add(Deliverable.class);
		ELEMENT_DEPENDENCY_PARENT_LIST.add(WorkProduct.class);
		ELEMENT_DEPENDENCY_PARENT_LIST.add(SummaryTask.class);
		ELEMENT_DEPENDENCY_PARENT_LIST.add(Milestone.class);
		ELEMENT_DEPENDENCY_PARENT_LIST.add(Task.class);
	}

	public void validateSave(RPMObject rpmObject, RPMObjectScope scope, MessageContext context) {
		// The true argument makes a parent required, and the list passed is the one built in the
		// static block.
		super.isValidParent(rpmObject, context, true, ELEMENT_DEPENDENCY_PARENT_LIST);
		ElementDependency elementDependency = (ElementDependency) rpmObject;
		GenericValidator.validateMandatory(elementDependency, "predecessor", elementDependency.getPredecessor(), context);
		if (elementDependency.testCreatedByModified()) {
			GenericValidator.validateReadOnly(elementDependency, "createdBy", context);
		}
		// The range check runs only for a changed amount, while the default-value checks below run
		// on every save, whether or not those fields changed.
		if (elementDependency.testAmountModified()) {
			GenericValidator.validateRange(elementDependency, "amount", elementDependency.getAmount(), ValidationConstants.ELEMENT_DEPENDENCY_AMOUNT_MIN, ValidationConstants.ELEMENT_DEPENDENCY_AMOUNT_MAX, context);
		}
		GenericValidator.validateDefaultValueUpdate(elementDependency, "amount", elementDependency.getAmount(), context);
		GenericValidator.validateDefaultValueUpdate(elementDependency, "dependencyType", elementDependency.getDependencyType(), context);
		GenericValidator.validateDefaultValueUpdate(elementDependency, "leadlagType", elementDependency.getLeadlagType(), context);
		GenericValidator.validateDefaultValueUpdate(elementDependency, "unitType", elementDependency.getUnitType(), context);
	}

}
