package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.checkpoints.ScopeCheckpoint;
import com.ibm.rpm.framework.security.controller.ISecurityController;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.constants.ErrorCodes;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.WbsUtil;

/**
 * Checkpoints for scope management methods.
 */
public class ScopeMethodCheckpoint extends AbstractCheckpoint {

	// static instance (singleton)
	protected static ScopeMethodCheckpoint instance = new ScopeMethodCheckpoint();


	/**
	 * Returns static instance.
	 * 
	 * @return ScopeMethodCheckpoint
	 */
	public static ScopeMethodCheckpoint getInstance() {
		// Checkpoints hold no per-call state, so one shared instance serves every caller.
		return instance;
	}

	/**
	 * Validates transfer abstract scope ID parameters.
	 * 
	 * @param criScope parameter to be validated
	 * @param msgCtx message context
	 */
	public void validateTransferAbstractScopeID(AbstractScope criScope, MessageContext msgCtx) {
		GenericValidator.validateMandatoryID("AbstractScope", criScope, msgCtx);
	}

	/**
	 * Validates move abstract scope ID parameters.
	 * 
	 * @param scopeElement
	 * @param scopeElementTarget
	 * @param messageContext message context
	 */
	public void validateScopeObjectMove(ScopeElement scopeElement,
										ScopeElement scopeElementTarget,
										MessageContext messageContext) {
		
		// Both IDs are checked first because each element's ID is the key of the project lookup
		// when no project is set on it.
		GenericValidator.validateMandatoryID("ScopeElement", scopeElement, messageContext);
		GenericValidator.validateMandatoryID("ScopeElement", scopeElementTarget, messageContext);
		// Checks that the ScopeElement and the ScopeElement (Target) belong to the same project
		try {
			// Only query the database when the project ID is not set
			String sourceProjectID;
			// A project ID already on the element is used as is, and only a missing one costs a
			// query against TMT_CRI by element ID.
			if (scopeElement.getProject() != null && scopeElement.getProject().getID() != null) {
				sourceProjectID = scopeElement.getProject().getID();
			} else {
				SqlBuffer condition = new SqlBuffer();
				condition.appendEqualQuestionMark("TMT_CRI.ELEMENT_ID");
				sourceProjectID = (String) ManagerUtil.selectColumnValue(Object.class,
									                   null,
									                   null,
									                   "TMT_CRI.PROJECT_ID",
									                   "TMT_CRI",
									                   condition,
									                   new Object[] { scopeElement.getID() },
									                   messageContext);
			}

			String targetProjectID;
			if (scopeElementTarget.getProject() != null && scopeElementTarget.getProject().getID() != null) {
				targetProjectID = scopeElementTarget.getProject().getID();
			} else {
				SqlBuffer condition = new SqlBuffer();
				condition.appendEqualQuestionMark("TMT_CRI.ELEMENT_ID");
				targetProjectID = (String) ManagerUtil.selectColumnValue(Object.class,
									                   null,
									                   null,
									                   "TMT_CRI.PROJECT_ID",
									                   "TMT_CRI",
									                   condition,
									                   new Object[] { scopeElementTarget.getID() },
									                   messageContext);
			}

			// When no TMT_CRI row matches the target, targetProjectID comes back null and the
			// equals call throws; the catch below then records that as a general error rather than
			// 404006.
			if (!targetProjectID.equals(sourceProjectID)) {
				addException(new RPMException(ErrorCodes.CANNOT_MOVE_FROM_PROJECT_THROUGH_PARENT), messageContext);
			}
		} catch (Exception e) {
			// Every failure here, including a failed lookup, is recorded in the message context
			// and never thrown, so callers must check the context instead of relying on an
			// exception.
			addException(new RPMException(e), messageContext);
		}
	}

	/**
	 * Validates that the work element ID and the project of the scope element are set.
	 * @param workElement
	 * @param wbsElement
	 * @param msgCtx
	 */
	public void validateTransferAndMoveIDs(WorkElement workElement,
										   AbstractScope wbsElement,
										   MessageContext msgCtx) {
		GenericValidator.validateMandatoryID("WorkElement", workElement, msgCtx);
		// This dereferences wbsElement, so a null scope element fails here before any project
		// check.
		GenericValidator.validateMandatoryID(wbsElement, "project", wbsElement.getProject(), msgCtx);
	}

	/**
	 * Validates that the work element belongs to the same project as the scope element.
	 * @param workElement
	 * @param wbsElement
	 * @param msgCtx
	 * @throws RPMException
	 */
	public void validateTransferUnderWbs(WorkElement workElement,
										 AbstractScope wbsElement,
										 MessageContext msgCtx) throws RPMException {

		// The work element's project ID is dereferenced below without a null check, so this call
		// must return a value whenever the scope element has a project.
		String projectId = WbsUtil.getWorkElementProjectID(workElement, msgCtx);

		// The check is skipped when there is no scope element or it has no project, so only a
		// known, differing project raises 404003.
		if (wbsElement != null &&
			wbsElement.getProject() != null &&
			!projectId.equals(wbsElement.getProject().getID() )) {
			// transfer across projects is not allowed
			RPMException e = new RPMException(ErrorCodes.CANNOT_CROSS_TRANSFER_WITHOUT_MOVE,
											  workElement.getClass().getName());
			addException(e, msgCtx);
		}
	}
	
	/**
	 * Checks whether can convert scope element.
	 *
	 * @param inputScopeElement input scope element
	 * @param outputScopeElement output object
	 * @param rpmScope scope
	 * @param msgCtx message context
	 */
	public final boolean canConvertScopeElement(AbstractScope inputScopeElement,
											  RPMObject outputScopeElement,
											  RPMObjectScope rpmScope,
											  MessageContext msgCtx) {
		try {
			ISecurityController securityController = ISecurityController.INSTANCE;
			// Any result other than FALSE, including results that are neither TRUE nor FALSE,
			// counts as permission.
			return securityController.canConvertContainer(msgCtx,
			                              				 inputScopeElement,
			                              				 outputScopeElement,
			                              				 rpmScope).type != SecurityValidationResult.FALSE;
		} catch (RPMException e) {
            // A security failure is recorded in the context and the method then reports no
            // permission.
            addException(SecurityValidationResult.makeException(e), msgCtx);
        }
		return false;
	}
	
	/**
	 * Validates convert scope element.
	 *
	 * @param inputScopeElement input scope element
	 * @param outputScopeElement output object
	 * @param rpmScope scope
	 * @param msgCtx message context
	 */
	public void validateConvertScopeElement(AbstractScope inputScopeElement,
											RPMObject outputScopeElement,
											RPMObjectScope rpmScope,
											MessageContext msgCtx) {

		GenericValidator.validateMandatoryID("AbstractScope", inputScopeElement, msgCtx);
		// 1. validate scopeElement
		ScopeCheckpoint.getInstance().isValid(inputScopeElement, rpmScope, msgCtx);

		// make sure the conversion make sense
		if (!(outputScopeElement instanceof AbstractScope)) {
			// Targets that are not scope types go through the generic conversion rules; only scope
			// to scope conversions get the task flag check below.
			GenericValidator.validateConversionType(inputScopeElement, outputScopeElement, msgCtx);
		} else {
			AbstractScope outputScopeElementAux = (AbstractScope) outputScopeElement;
			
			// A null task flag counts as not a task, so only an explicit TRUE marks the element as
			// a task.
			if ( inputScopeElement.getTask() != null && inputScopeElement.getTask() ) {
				// Task -> some other type
				if ( outputScopeElementAux.getTask() == null || !outputScopeElementAux.getTask() ) {
					// from a task to something not a task
					String [] params = new String[2];
					
					// The message names the task side with a " Task" suffix, for example "Risk
					// Task" and "Issue" for a task Risk converted to an Issue.
					params[0] = StringUtil.getShortClassName(inputScopeElement.getClass().getName()) + " Task";
					params[1] = StringUtil.getShortClassName(outputScopeElement.getClass().getName());

					RPMException exception = new RPMException(com.ibm.rpm.framework.constants.ErrorCodes.CONVERSION_FROM_TO_TYPE_INVALID,
				                                          	  params,
				                                          	  inputScopeElement.getClass().getName());
			
					addException(exception, msgCtx);
				}
			}
			else {
				if ( outputScopeElementAux.getTask() != null && outputScopeElementAux.getTask() ) {
					// Some other type -> task
					if ( inputScopeElement.getTask() == null || !inputScopeElement.getTask() ) {
						// from something not a task to a task
						String [] params = new String[2];
						
						params[0] = StringUtil.getShortClassName(inputScopeElement.getClass().getName());
						params[1] = StringUtil.getShortClassName(outputScopeElement.getClass().getName()) + " Task";
	
						RPMException exception = new RPMException(com.ibm.rpm.framework.constants.ErrorCodes.CONVERSION_FROM_TO_TYPE_INVALID,
					                                          	  params,
					                                          	  inputScopeElement.getClass().getName());
				
						addException(exception, msgCtx);
					}
				}
			}
		}
	}

	/**
	 * Returns true if a template is available in the message context and the input object
	 * has been set.
	 *
	 * @param inputObject input object
	 * @param msgCtx message context
	 *
	 */
	public boolean isTemplateAndInputAvailable(RPMObject inputObject,
	        								   MessageContext msgCtx) {
		// The second check runs only when the input is present, so at most one null error is
		// recorded.
		return (GenericValidator.validateNotNull(inputObject,
											     "inputObject",
					                             inputObject,
											     msgCtx)
											     &&
				GenericValidator.validateNotNull(inputObject,
					                             "scopeElementTemplate",
					                             msgCtx.getTemplate(),
					                             msgCtx));
	}

	/**
	 * Validates the template and the input object used to create a new instance.
	 *
	 * @param inputObject input object
	 * @param msgCtx message context
	 *
	 */
	public void validateTemplateAndInput(RPMObject inputObject,
	        							 MessageContext msgCtx) {
		// Both the input and the template must be one of these seven scope types.
		final Class [] expectedClassList = new Class [] {
									com.ibm.rpm.scopemanagement.containers.Risk.class,
									com.ibm.rpm.scopemanagement.containers.Requirement.class,
									com.ibm.rpm.scopemanagement.containers.Issue.class,
									com.ibm.rpm.scopemanagement.containers.Defect.class,
									com.ibm.rpm.scopemanagement.containers.ChangeRequest.class,
									com.ibm.rpm.scopemanagement.containers.Action.class,
									com.ibm.rpm.scopemanagement.containers.ServiceRequest.class
								  };

		GenericValidator.validateMandatoryID(inputObject,
				                             "scopeElementTemplate",
				                             msgCtx.getTemplate(),
				                             msgCtx);

		// An object built from a template must be new, so any ID on the input is rejected.
		GenericValidator.validateMustBeNull(inputObject,
				                            "id",
				                            inputObject.getID(),
				                            "creating an object with template",
				                            msgCtx);
		
		GenericValidator.validateMandatory(inputObject,
										   "parent",
										   inputObject.getParent(),
										   msgCtx);
		// The input's class must match the template's exactly, so a template of one scope type
		// cannot create another.
		GenericValidator.validateExactType(inputObject,
				                           inputObject.getClass(),
				                           "inputObject",
				                           msgCtx.getTemplate(),
				                           msgCtx);
		GenericValidator.validateType(inputObject, expectedClassList, "inputObject", inputObject, msgCtx);
		GenericValidator.validateType(msgCtx.getTemplate(), expectedClassList, "scopeElementTemplate", msgCtx.getTemplate(), msgCtx);

	}

	/**
	 * Checks the user running move and transfer on scope elements has permission to create an
	 * object of the corresponding type under the parents.
	 *
	 * @param inputScopeElement
	 * @param wbsElement
	 * @param messageContext
	 * @return boolean true if has permision to create an object of given type under the given parents.
	 */
	public final boolean canMoveAndTransferUnderWBS(WorkElement inputScopeElement,
	                                        		AbstractScope wbsElement,
	                                        		MessageContext messageContext) {
		try {
			ISecurityController securityController = ISecurityController.INSTANCE;
			// Any result other than FALSE counts as permission, and a security failure is recorded
			// and reported as no permission.
			return securityController.canMoveAndTransferUnderWBS(messageContext,
			                                        			 inputScopeElement,
			                                        			 wbsElement).type != SecurityValidationResult.FALSE;
		} catch (RPMException e) {
            addException(SecurityValidationResult.makeException(e), messageContext);
        }
		return false;
	}

	/**
	 * Checks the user running move and transfer on scope elements has permission move an object
     * of the corresponding type under the parents.
	 *
	 * @param inputScopeElement
	 * @param wbsElement
	 * @param messageContext
	 * @return boolean true if has permision to move an object of given type under the given parents.
	 */
	public final boolean canMoveUnderWBS(WorkElement inputScopeElement,
	                                		   AbstractScope wbsElement,
	                                 		   MessageContext messageContext) {
		try {
			ISecurityController securityController = ISecurityController.INSTANCE;
			return securityController.canMoveUnderWBS(messageContext,
													  inputScopeElement,
													  wbsElement).type != SecurityValidationResult.FALSE;
		} catch (RPMException e) {
            addException(SecurityValidationResult.makeException(e), messageContext);
        }
		return false;
	}

    /**
	 * Checks the user running move and transfer on scope elements has permission to transfer an object
	 * of the corresponding type under the parents.
	 *
	 * @param inputScopeElement
	 * @param wbsElement
	 * @param messageContext
	 * @return boolean true if has permision to transfer an object of given type under the given parents.
	 */
    public final boolean canTransferUnderWBS(WorkElement inputScopeElement,
	                                         AbstractScope wbsElement,
	                                         MessageContext messageContext) {
		try {
			ISecurityController securityController = ISecurityController.INSTANCE;
			return securityController.canTransferUnderWBS(messageContext,
														  inputScopeElement,
														  wbsElement).type != SecurityValidationResult.FALSE;
		} catch (RPMException e) {
            addException(SecurityValidationResult.makeException(e), messageContext);
        }
		return false;
	}

	/**
	 * Checks the user running read template has permission to create an object of the corresponding
	 * template type.
	 *
	 *
	 * @param criScopeElement
	 * @param template
	 * @param rpmScope
	 * @param messageContext
	 * @return boolean true if has permision to create an object of provided template.
	 */
	public final boolean canCreateFromTemplate(RPMObject criScopeElement,
									   RPMObject template,
									   RPMObjectScope rpmScope,
									   MessageContext messageContext) {
		try {
			ISecurityController securityController = ISecurityController.INSTANCE;
			return securityController.canCreateObjectFromTemplate(messageContext,
				                                    			  criScopeElement,
				                                    			  template,
				                                    			  rpmScope).type != SecurityValidationResult.FALSE;
		} catch (RPMException e) {
            addException(SecurityValidationResult.makeException(e), messageContext);
        }
		return false;
	}

    /* === END OF PUBLIC METHODS === */

}
