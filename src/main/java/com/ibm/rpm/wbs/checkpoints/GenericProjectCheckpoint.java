/*
 * Checks saves of project-like WBS containers, including the Proposal and Project subtypes, and
 * checks the creation of a project template from such a container. validateSave first may detach a
 * Portfolio parent, then runs the inherited aggregate-node checks, then its own per-field checks,
 * the default-project rule and the worksheet financial charge-code rule. It also hands attribute
 * assignments to validateSaveScopedElements. Failures are turned into RPMException objects and
 * passed to addException with the MessageContext, and load or parse exceptions are wrapped the
 * same way rather than propagating. validateProjectTemplateCreation runs separately and checks the
 * template held in the context before marking several fields read-only.
 */
package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.applicationadministration.checkpoints.AttributeAssignmentCheckpoint;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.util.AttributeValidator;
import com.ibm.rpm.document.containers.DocumentModule;
import com.ibm.rpm.financial.util.FinancialCategoryUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.wbs.constants.ErrorCodes;
import com.ibm.rpm.wbs.constants.ValidationConstants;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WbsModule;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ProjectPublishedType;
import com.ibm.rpm.wbs.types.TaskType;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.List;

/**
 *
 * Generic container checkpoint
 *
 */
public class GenericProjectCheckpoint extends AbstractAggregateNodeCheckpoint {
	
    /**
     * Checks one incoming container. Most field checks fire only when the matching test...Modified
     * flag is set, so fields the caller did not send are never checked. The order matters: the
     * parent is adjusted before the superclass runs, and the superclass runs before any
     * container-specific check.
     */
    public void validateSave(RPMObject object, RPMObjectScope objectScope,
            MessageContext context, boolean checkRequired, List fields) {
        RPMObject parent = object.getParent();
        // When the context will validate the Portfolio parent before this object, the reference is
        // cleared on the object before the superclass sees it. The local parent variable still
        // holds the Portfolio, but the new-element branch below only acts on Proposal or Project
        // parents, so the Portfolio is ignored there.
        if (parent != null && parent instanceof Portfolio) {
            if (context.getObjectsToValidate().before(parent, object)) {
                object.setParent(null);
            }
        }
        super.validateSave(object, objectScope, context, checkRequired, fields);
        GenericProject container = (GenericProject) object;
        // The scope may be null; validateSaveScopedElements checks for that before using it.
        WorkElementScope scope = (WorkElementScope) objectScope;
		if (container.testNameModified()) {
			GenericValidator.validateMaxLength(container,
					"name", container.getName(),
					ValidationConstants.PROJECT_NAME_CHARACTER_LIMIT, context);
		}
		if (container.testEarnedValuesCalculationStateModified()) {
			// Any modification of the earned-values state is rejected, whatever value is sent.
			GenericValidator.validateReadOnly(container,
					"earnedValuesActivationState", context);
		}
		if (container.testProbabilityPercentModified()) {
			// Both checks run on a modified probability, so an out-of-range value can produce two
			// errors when it also breaks the default-value rule.
			GenericValidator.validateRange(container,
					"probabilityPercent", container.getProbabilityPercent(),
					ValidationConstants.PROBABILITY_PERCENT_MIN, ValidationConstants.PROBABILITY_PERCENT_MAX, context);
			GenericValidator.validateDefaultValueUpdate(container,
					"probabilityPercent", container.getProbabilityPercent(), context);
		}
		
		if (container.testReferenceNumberModified()) {
			GenericValidator.validateMaxLength(container,
					"referenceNumber",
					container.getReferenceNumber(), ValidationConstants.PROJECT_REFERENCE_NUMBER_CHARACTER_LIMIT, context);
		}

		// Only 1 default container can be added as child in proposal or project
		if (container instanceof Proposal || container instanceof Project) {			
			// A non-null ID marks a container that already exists and can be reloaded. Without an
			// ID, only the parent can be checked.
			if (container.getID() != null) {
				// This check runs only when defaultProject is being switched on in this save.
				// Switching it off, clearing it, or leaving it unchanged, never triggers the child
				// lookup.
				if(container.testDefaultProjectModified() && Boolean.TRUE.equals(container.getDefaultProject())){
					// The nested children scope makes the load return the stored direct children,
					// so the rule is checked against persisted children and not against children
					// in the incoming object.
					WorkElementScope workElementScope = new WorkElementScope();				
					workElementScope.setChildren(new WorkElementScope());
					try {
						WbsManager manager = (WbsManager) RPMManagerFactory.getInstance().getRPMObjectManager(WorkElement.class);
						GenericProject loadedContainer = (GenericProject)manager.load(container, workElementScope, context);						
						if (loadedContainer.getChildren() != null) {
							WorkElement[] workElements = loadedContainer.getChildren();
							boolean isContainsProjectOrProposal = false;
							if (workElements != null) {
								// The loop stops at the first Proposal or Project child. For
								// example, with three stored children where the second is a
								// Project, it exits after index 1 and adds one error, whatever the
								// third child is.
								for (int i = 0; i < workElements.length
										&& !isContainsProjectOrProposal; i++) {
									if ((workElements[i] instanceof Proposal || workElements[i] instanceof Project)) {
										isContainsProjectOrProposal = true;
									}
								}
								if (isContainsProjectOrProposal) {
									String[] errorParams = new String[] {
											StringUtil.getShortClassName(container
													.getClass()),
											"defaultProject"	};
									RPMException exception = new RPMException(
											ErrorCodes.INVALID_DEFAULT_PROJECT_CONTAINS_SUBPROJECT,
											errorParams, container.getClass()
													.getName(),
											"defaultProject", container.getID());
									this.addException(exception, context);
								}
							}
						}					
					} catch (RPMException rpme) {
						addException(new RPMException(rpme), context);
					} catch (SQLException sqle) {
						addException(new RPMException(sqle), context);
					} catch (ParseException pe) {
						addException(new RPMException(pe), context);
					}
				}
			} else if (parent != null && parent.getID() != null
					&& (parent instanceof Proposal || parent instanceof Project)) { //New element
				try {
					WbsManager manager = (WbsManager) RPMManagerFactory.getInstance().getRPMObjectManager(WorkElement.class);
					GenericProject loadedParent = (GenericProject) manager.load(parent, null, context);					
					// A stored default-project parent may not receive a Proposal or Project child,
					// so the new container is rejected.
					if (loadedParent.getDefaultProject()) {
						String[] errorParams = new String[] {
								StringUtil.getShortClassName(container
										.getClass()),
								"defaultProject" };
						RPMException exception = new RPMException(
								ErrorCodes.INVALID_DEFAULT_PROJECT_CONTAINS_SUBPROJECT,
								errorParams, container.getClass().getName(),
								"defaultProject", container.getID());
						this.addException(exception, context);
					}
				} catch (RPMException rpme) {
					addException(new RPMException(rpme), context);
				} catch (SQLException sqle) {
					addException(new RPMException(sqle), context);
				} catch (ParseException pe) {
					addException(new RPMException(pe), context);
				}
			}
		}		
		
		// Validate Attribute assignments of root element members.
		validateSaveScopedElements(context, container, scope);
		
		// Setting published to ToTemplate through a normal save is rejected. The same field also
		// goes through the default-value check further down, so both errors can be reported.
		if(container.testPublishedModified() && container.getPublished() == ProjectPublishedType.ToTemplate) {
			String[] errorParams = new String[]{ StringUtil.getShortClassName(container.getClass()) + " " + "published" };
	        RPMException exception = new RPMException(ErrorCodes.PUBLISHED_TO_TEMPLATE_NOT_SUPPORTED, errorParams, container.getClass().getName(), "published");
	        this.addException(exception, context);			
		}
		
		if (container.testCalendarModified()) {
			// Calendar and currency changes go through the same rule for invalid updates on a
			// container update.
			GenericValidator.validateFieldUpdateInvalidOnContainerUpdate(container,
					"calendar", 
					container.getCalendar(), context);
		}
		if (container.testCurrencyModified()) {
			GenericValidator.validateFieldUpdateInvalidOnContainerUpdate(container,
					"currency", 
					container.getCurrency(), context);
		}
		
		//Default value check
		if(container.testAssignmentTypeModified()){
			GenericValidator.validateDefaultValueUpdate(container, "assignmentType", container.getAssignmentType(), context);			
		}
		
		// Besides the child check above, a modified defaultProject must also pass the
		// default-value rule, whether it is switched on or off.
		if(container.testDefaultProjectModified()){
			GenericValidator.validateDefaultValueUpdate(container, "defaultProject", 
					container.getDefaultProject(), context);
		}
		if (container.testPublishedModified()) {
			GenericValidator.validateDefaultValueUpdate(container,
					"published", container.getPublished(), context);
		}
		
		// Changing effortDriven is rejected with error 407021 while the default task type is
		// DefaultTask (a save that sends no default task type leaves it alone).
		if (container.testEffortDrivenModified() && TaskType.DefaultTask.equals(container.getDefaultTaskType())) {
			String[] errorParams = new String[]{ StringUtil.getShortClassName(container.getClass()) };
	        RPMException exception = new RPMException(407021, errorParams, container.getClass().getName(), "effortDriven");
	        this.addException(exception, context);		
		}
        /*
         * Not to allow update the system reserved charge codes if they exist
         */
        if(container.getWorksheetFinancials() != null) {
            // Both flags start false. If containsExpenseCategory throws, its error is recorded and
            // the system charge-code check is skipped.
            boolean isContains = false;
            // If isValidSystemExpenseChargeCodeCategory throws, this flag stays false. Both the
            // caught error and INVALID_SYSTEM_WORKSHEET_FINANCIALS are then added for the same
            // worksheet.
            boolean validateFinancialCategories = false;
            try {
                isContains = FinancialCategoryUtil.containsExpenseCategory(container.getWorksheetFinancials());
            } catch(RPMException rpme) {
                addException(rpme, context);
            }
            if(isContains) {
                try {
                    validateFinancialCategories = FinancialCategoryUtil.isValidSystemExpenseChargeCodeCategory(container.getWorksheetFinancials());
                } catch(RPMException rpme) {
                    addException(rpme, context);
                }
                // Worksheets that contain an expense category but do not match the system
                // charge-code layout are rejected.
                if(!validateFinancialCategories) {
                    String[] errorParams = new String[]{ StringUtil.getShortClassName(container.getClass()) + " " + "worksheetFinancials" };    
                    RPMException exception = new RPMException(ErrorCodes.INVALID_SYSTEM_WORKSHEET_FINANCIALS, errorParams, container.getClass().getName(), "worksheetFinancials");
                    this.addException(exception, context);
                }
            }
        }
	}
    
    /**
     * Does nothing unless a scope is given and it asks for related attribute assignments. Each
     * non-null module-specific array is checked element by element against its owning module
     * class. Deliverable and task assignments are checked against WbsModule, document assignments
     * against DocumentModule, and the rest against ScopeManagementModule. A null array is skipped,
     * and an empty one passes without any call.
     */
    private void validateSaveScopedElements(MessageContext context, GenericProject container, WorkElementScope scope) {
        if (scope != null && scope.isRelatedAttributeAssignments()) {
            if (container.getActionAttributeAssignments() != null) {
                AttributeAssignment[] aaContainers = container.getActionAttributeAssignments();
                // Each assignment is checked on its own, so one bad entry does not stop the check
                // of later entries.
                for (int i = 0; i < aaContainers.length; i++) {
                AttributeValidator.validateAttributeAssignmentType(container, aaContainers[i],
                    ScopeManagementModule.class, "actionAttributeAssignments", context);	            
                }
            }
			if (container.getChangeRequestAttributeAssignments() != null) {
				AttributeAssignment[] aaContainers = container.getChangeRequestAttributeAssignments();
				for (int i = 0; i < aaContainers.length; i++) {
					AttributeValidator.validateAttributeAssignmentType(
							container,
							aaContainers[i],
							ScopeManagementModule.class,
							"changeRequestAttributeAssignments",
							context);
				}
			}
			if (container.getDefectAttributeAssignments() != null) {
				AttributeAssignment[] aaContainers = container.getDefectAttributeAssignments();
				for (int i = 0; i < aaContainers.length; i++) {
					AttributeValidator
							.validateAttributeAssignmentType(
									container,
									aaContainers[i],
									ScopeManagementModule.class,
									"defectAttributeAssignments",
									context);
				}
			}
			// Deliverable assignments belong to the WBS module, unlike the scope-management arrays
			// above.
			if (container.getDeliverableAttributeAssignments() != null) {
				AttributeAssignment[] aaContainers = container.getDeliverableAttributeAssignments();
				for (int i = 0; i < aaContainers.length; i++) {
					AttributeValidator
							.validateAttributeAssignmentType(
									container,
									aaContainers[i],
									WbsModule.class,
									"deliverableAttributeAssignments",
									context);
				}
			}
			// Document assignments are checked against DocumentModule.
			if (container.getDocumentAttributeAssignments() != null) {
				AttributeAssignment[] aaContainers = container.getDocumentAttributeAssignments();
				for (int i = 0; i < aaContainers.length; i++) {
					AttributeValidator
							.validateAttributeAssignmentType(
									container,
									aaContainers[i],
									DocumentModule.class,
									"documentAttributeAssignments",
									context);
				}
			}
			if (container.getIssueAttributeAssignments() != null) {
				AttributeAssignment[] aaContainers = container.getIssueAttributeAssignments();
				for (int i = 0; i < aaContainers.length; i++) {
					AttributeValidator
							.validateAttributeAssignmentType(
									container,
									aaContainers[i],
									ScopeManagementModule.class,
									"issueAttributeAssignments",
									context);
				}
			}
			if (container.getRequirementAttributeAssignments() != null) {
				AttributeAssignment[] aaContainers = container.getRequirementAttributeAssignments();
				for (int i = 0; i < aaContainers.length; i++) {
					AttributeValidator
							.validateAttributeAssignmentType(
									container,
									aaContainers[i],
									ScopeManagementModule.class,
									"requirementAttributeAssignments",
									context);
				}
			}
			if (container.getRiskAttributeAssignments() != null) {
				AttributeAssignment[] aaContainers = container.getRiskAttributeAssignments();
				for (int i = 0; i < aaContainers.length; i++) {
					AttributeValidator
							.validateAttributeAssignmentType(
									container,
									aaContainers[i],
									ScopeManagementModule.class,
									"riskAttributeAssignments",
									context);
				}
			}
			if (container.getServiceRequestAttributeAssignments() != null) {
				AttributeAssignment[] aaContainers = container.getServiceRequestAttributeAssignments();
				for (int i = 0; i < aaContainers.length; i++) {
					AttributeValidator
							.validateAttributeAssignmentType(
									container,
									aaContainers[i],
									ScopeManagementModule.class,
									"serviceRequestAttributeAssignments",
									context);
				}
			}
			// Task assignments are also checked against WbsModule.
			if (container.getTaskAttributeAssignments() != null) {
				AttributeAssignment[] aaContainers = container.getTaskAttributeAssignments();
				for (int i = 0; i < aaContainers.length; i++) {
					AttributeValidator
							.validateAttributeAssignmentType(
									container,
									aaContainers[i],
									WbsModule.class,
									"taskAttributeAssignments",
									context);
				}
			}
			
            // The single-select rule runs only when the scope also asks for attribute assignments.
            // Because this check sits inside the related-assignments test, both scope flags must
            // be set.
            if(scope.isAttributeAssignments()) {
                AttributeAssignmentCheckpoint attributeAssignmentsCheckpoint = AttributeAssignmentCheckpoint.getInstance();
                // The general attribute assignments reach only the single-select rule; they are
                // not part of the module-type loops above. The arrays are passed as they stand,
                // including nulls.
                attributeAssignmentsCheckpoint.isValidSingleSelectRule(container.getAttributeAssignments(), context);
                attributeAssignmentsCheckpoint.isValidSingleSelectRule(container.getActionAttributeAssignments(), context);
                attributeAssignmentsCheckpoint.isValidSingleSelectRule(container.getChangeRequestAttributeAssignments(), context);
                attributeAssignmentsCheckpoint.isValidSingleSelectRule(container.getDefectAttributeAssignments(), context);
                attributeAssignmentsCheckpoint.isValidSingleSelectRule(container.getDeliverableAttributeAssignments(), context);
                attributeAssignmentsCheckpoint.isValidSingleSelectRule(container.getDocumentAttributeAssignments(), context);
                attributeAssignmentsCheckpoint.isValidSingleSelectRule(container.getIssueAttributeAssignments(), context);
                attributeAssignmentsCheckpoint.isValidSingleSelectRule(container.getRequirementAttributeAssignments(), context);
                attributeAssignmentsCheckpoint.isValidSingleSelectRule(container.getRiskAttributeAssignments(), context);
                attributeAssignmentsCheckpoint.isValidSingleSelectRule(container.getServiceRequestAttributeAssignments(), context);
            }
	}
    }
    /**
     * Validate project template creation 
     * @param inputContainer
     * @param context
     */
    public void validateProjectTemplateCreation(GenericProject inputContainer, MessageContext context) {
        // Template to which container to be published should be project template type,otherwise raise exception
        if(!(context.getTemplate() instanceof GenericProject) || 
                ((GenericProject) context.getTemplate()).getPublished() == null ||
                !ProjectPublishedType.ToTemplate.getValue().equals(((GenericProject) context.getTemplate()).getPublished().getValue() )) {
            
            // The template in the context fails when it is not a GenericProject, has no published
            // value, or has a published value whose getValue differs from ToTemplate's. In any of
            // these cases one INVALID_PROJECT_TEMPLATE_TYPE error is added and no field checks
            // run.
            String[] errorParams = new String[]{ StringUtil.getShortClassName(inputContainer.getClass()) + " " + "template" };
            RPMException exception = new RPMException(ErrorCodes.INVALID_PROJECT_TEMPLATE_TYPE, errorParams, inputContainer.getClass().getName(),
                    "template", inputContainer.getID());
            addException(exception, context);
            
        } else {
            // The template is valid, so the inherited work-element read-only checks run first,
            // then the container-specific fields below.
            super.validateWorkElementReadOnlyFields(inputContainer, context);
            // Validate Individual properties of container for private project template
            if(inputContainer.testAssignmentTypeModified()){
                // Each of these fields is read-only when a project template is created: a modified
                // value adds one read-only error per field, and unmodified fields are not checked.
                GenericValidator.validateReadOnly(inputContainer, "assignmentType", context);
            }
            if(inputContainer.testCalendarModified()){
                GenericValidator.validateReadOnly(inputContainer, "calendar", context);
            }
            if(inputContainer.testCurrencyModified()){
                GenericValidator.validateReadOnly(inputContainer, "currency", context);
            }
            if(inputContainer.testDefaultProjectModified()){
                GenericValidator.validateReadOnly(inputContainer, "defaultProject", context);
            }
            if (inputContainer.testOpportunityModified()) {
                GenericValidator.validateReadOnly(inputContainer, "opportunity", context);
            }
            if (inputContainer.testPortfolioModified()) {
                // The field name passed for the portfolio check is "portfolios", which is the name
                // that appears in the error.
                GenericValidator.validateReadOnly(inputContainer, "portfolios", context);
            }
            if (inputContainer.testProjectCostCenterModified()) {
                // "projectCostcenter" is the field name reported in the read-only error for a
                // modified cost center.
                GenericValidator.validateReadOnly(inputContainer, "projectCostcenter", context);
            }            
            if (inputContainer.testReferenceIDModified()) {
                // The reference ID is the last field checked; any other modified fields are left
                // to the inherited read-only checks above.
                GenericValidator.validateReadOnly(inputContainer, "referenceID", context);
            }
        }        
    }

}
