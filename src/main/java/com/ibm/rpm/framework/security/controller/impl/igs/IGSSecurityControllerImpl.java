/*
 * Decides whether the current user may edit or view an RPM object, based on the user's security
 * roles on the project that owns the object. getResourceRoleType resolves each object type to its
 * GenericProject, following parent references for objects without an ID and loading saved objects
 * by primary key with a scope that pulls in their project. The project's roles, read from the
 * message context's security cache, are reduced to one of four levels. Editing needs the manager
 * level and viewing needs any role. The public checks then combine that answer with the inherited
 * resource-based checks.
 */
package com.ibm.rpm.framework.security.controller.impl.igs;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.document.containers.DocumentBlobDetails;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.RpmResult;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil.LoadingResult;
import com.ibm.rpm.framework.security.controller.impl.resource.ResourceBasedSecurityControllerImpl;
import com.ibm.rpm.resource.containers.ResourceRoleAssignment;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;
import com.ibm.rpm.scopemanagement.containers.ReqProConnection;
import com.ibm.rpm.scopemanagement.containers.ReqProImportStatus;
import com.ibm.rpm.scopemanagement.containers.RiskMatrix;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.security.types.ProjectSecurityRoleType;
import com.ibm.rpm.timesheet.containers.DefaultStep;
import com.ibm.rpm.timesheet.containers.GenericStep;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.wbs.containers.ElementDependency;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Opportunity;
import com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.containers.WorkflowRoleMapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class IGSSecurityControllerImpl extends ResourceBasedSecurityControllerImpl {
	
	/**
	 * Role levels returned by the resolvers below. UNDEFINED means this controller cannot decide
	 * (no project could be found for a known case, or the type is not handled). NONE means no
	 * roles or a failed lookup. ASSIGNED means some role but no Project Manager role, and MANAGER
	 * means at least one Project Manager role.
	 */
	private static final int UNDEFINED = 0;
	private static final int NONE = 1;
	private static final int ASSIGNED = 2;
	private static final int MANAGER = 3;
	
	/**
	 * A null or empty set gives NONE. Any other set gives ASSIGNED unless one element is a
	 * ProjectSecurityRole of type ProjectManager. Elements of other classes still count toward
	 * ASSIGNED. For example, a set holding one team role and one ProjectManager role gives
	 * MANAGER, while a set holding only the team role gives ASSIGNED.
	 */
	private int extractResourceRoleType(Set securityRoles) {
		
		if (securityRoles != null && !securityRoles.isEmpty()) {
			Iterator roleIt = securityRoles.iterator();
			while (roleIt.hasNext()) {
				Object role = roleIt.next();
				// The first Project Manager role found ends the scan, so the order of the set does
				// not change the result.
				if (role instanceof ProjectSecurityRole && ((ProjectSecurityRole) role).getType() == ProjectSecurityRoleType.ProjectManager){
					return MANAGER;
				}
			}
			return ASSIGNED;
		}
		return NONE;
	}
	
	/**
	 * The cache is read first only when load parameters are present. A NONE from the cache is not
	 * accepted as final: it falls through to loading the project, after which the cache is read
	 * again for the same project object.
	 */
	private int getResourceRoleTypeFromGenericProject(MessageContext messageContext, GenericProject rpmObject) {
		if (messageContext.getLoadParams() != null) {
			Set securityRoles = messageContext.getRPMSecurityCache().getLoadedSecurityRolesSet(rpmObject);
			int type = extractResourceRoleType(securityRoles);
			if (type != NONE) {
				return type;
			}
		}
		
		// A missing project or an unsuccessful context after the load both give NONE, which denies
		// both editing and viewing.
		LoadingResult result = SecurityControllerUtil.loadByPrimaryKey(rpmObject, null, messageContext, true);
		if (result.loadedRPMObject != null) {
			if (messageContext.isSuccessful()) {
				Set securityRoles = messageContext.getRPMSecurityCache().getLoadedSecurityRolesSet(rpmObject);
				return extractResourceRoleType(securityRoles);
			}
		}		
		return NONE;		
	}

	/**
	 * A step without an ID is resolved through its project, then its work element, then its task
	 * assignment, in that order. A null task assignment ends as NONE. A saved step is loaded with
	 * a scope that requests its project, and a missing step or project gives NONE.
	 */
	private int getResourceRoleTypeFromGenericStep(MessageContext messageContext, GenericStep genericStep) throws RPMException {
		if (genericStep.getID() == null) {
			if (genericStep.getProject() != null) {
				return getResourceRoleTypeFromGenericProject(messageContext, genericStep.getProject());
			}
			if (genericStep.getWorkElement() != null) {
				return getResourceRoleType(messageContext, genericStep.getWorkElement());
			}
			return getResourceRoleType(messageContext, genericStep.getTaskAssignment());
		} else {
			StepScope scope = new StepScope();
			scope.setProject(true);
			LoadingResult loadingResult = SecurityControllerUtil.loadByPrimaryKey(genericStep, scope, messageContext, false);
			GenericStep loadedStep = (GenericStep) loadingResult.loadedRPMObject;
			if (loadedStep != null) {
				if (loadedStep.getProject() != null){
					return getResourceRoleTypeFromGenericProject(messageContext, loadedStep.getProject());
				}
			}
		}		
		return NONE;
	}
	
	/**
	 * Dispatches on the runtime type, and the first matching instanceof branch wins. A null object
	 * gives NONE. A project with no ID gives UNDEFINED, so the decision passes to the inherited
	 * checks. Any type not listed here also gives UNDEFINED. The per-type resolvers call back into
	 * this method on parents, so resolution climbs the containment chain until it reaches a
	 * project.
	 */
	private int getResourceRoleType(MessageContext messageContext, RPMObject rpmObject) throws RPMException {
		
		if (rpmObject == null) {
			return NONE;
		}
		
		if (rpmObject instanceof GenericProject) {
			if (rpmObject.getID() == null) {
				return UNDEFINED;
			}
			return getResourceRoleTypeFromGenericProject(messageContext, (GenericProject)rpmObject);
		}
		
		if (rpmObject instanceof WorkElement) {
			return getResourceRoleTypeFromNonProjectWorkElement(messageContext, (WorkElement)rpmObject);
		}
		
		if (rpmObject instanceof ScopeElement) {
			return getResourceRoleTypeFromScopeElement(messageContext, (ScopeElement)rpmObject);
		}
		
		if (rpmObject instanceof DocumentElement) {
			return getResourceRoleTypeFromDocumentElement(messageContext, (DocumentElement)rpmObject);
		}

		if (rpmObject instanceof GenericStep) {
			return getResourceRoleTypeFromGenericStep(messageContext, (GenericStep)rpmObject);
		}
		
		if (rpmObject instanceof SummaryTimesheet) {
			return getResourceRoleTypeFromSummaryTimesheet(messageContext, (SummaryTimesheet)rpmObject);
		}
		
		if (rpmObject instanceof ProjectOrganizationalAssignment) {
			return getResourceRoleTypeFromProjectOrganizationalAssignment(messageContext, (ProjectOrganizationalAssignment)rpmObject);
		}

		// These types carry no direct project link and are resolved through their parent object.
		if (rpmObject instanceof Opportunity ||
			rpmObject instanceof RiskMatrix ||
			rpmObject instanceof MitigationFactor ||
			rpmObject instanceof ReqProConnection ||
			rpmObject instanceof ReqProImportStatus ||
			rpmObject instanceof DefaultStep ||
			rpmObject instanceof AbstractFinancial ||
			rpmObject instanceof TimeCodeAssignment ||
			rpmObject instanceof DocumentBlobDetails ||
			rpmObject instanceof WorkflowRoleMapping ||
			rpmObject instanceof ResourceRoleAssignment ||
			rpmObject instanceof ElementDependency ||
			rpmObject instanceof Duplicate ||
			rpmObject instanceof AssignedScorecard ||
			rpmObject instanceof CustomFieldAssignment ||
			rpmObject instanceof AttributeAssignment ||
			rpmObject instanceof RtfAssignment ||
			rpmObject instanceof GenericTaskAssignment) { 
			return getResourceRoleTypeFromParent(messageContext, rpmObject);
		}

		return UNDEFINED;
	}

	/**
	 * An assignment without an ID is resolved through its parent. A saved one is found by querying
	 * for the GenericProject that contains an organizational assignment with this ID.
	 */
	private int getResourceRoleTypeFromProjectOrganizationalAssignment(MessageContext messageContext,
			ProjectOrganizationalAssignment assignment) throws RPMException {
		if (assignment.getID() == null) {
			return getResourceRoleType(messageContext, assignment.getParent());
		}
		
		// An ID that could end the quoted value in the query gives NONE.
		if (assignment.getID().indexOf('\'') >= 0) {
			// For example, an ID of ab'c returns NONE here without running the query.
			return NONE;
		}
		// Load the GenericProject that holds this organizational assignment.
		RpmResult res = messageContext.getFactory().getManagerCaller().load(messageContext.getSession(), 
				"/GenericProject[ProjectOrganizationalAssignment[id='" + (assignment.getID()) + "']]",
				null);
		// A failed query, or one that finds no project, gives NONE.
		if (res.isSuccessful()){
			GenericProject proj = (GenericProject) res.getFirstObject();
			if (proj != null){
				return getResourceRoleTypeFromGenericProject(messageContext, proj);
			}
		}
		return NONE;		
	}

	/**
	 * A saved work element is loaded with a scope that requests its containing project. That
	 * project is then treated as a GenericProject. A missing element or project gives NONE, and an
	 * element without an ID is resolved through its parent.
	 */
	private int getResourceRoleTypeFromNonProjectWorkElement(MessageContext messageContext, WorkElement workElement) throws RPMException {
		if (workElement.getID() == null) {
			return getResourceRoleType(messageContext, workElement.getParent());
		}
		WorkElementScope wbsScope = new WorkElementScope();
		wbsScope.setContainingProject(new WorkElementScope());
		LoadingResult loadingResult = SecurityControllerUtil.loadByPrimaryKey(workElement, wbsScope, messageContext, false);
		WorkElement loadedWorkElement = (WorkElement)loadingResult.loadedRPMObject;
		if (loadedWorkElement != null && loadedWorkElement.getContainingProject() != null) {
			return getResourceRoleTypeFromGenericProject(messageContext, (GenericProject)loadedWorkElement.getContainingProject());
		}
		return NONE;
	}
	
	/**
	 * Follows the same pattern as work elements, but uses the scope element's project link through
	 * ScopeElementScope.setProject.
	 */
	private int getResourceRoleTypeFromScopeElement(MessageContext messageContext, ScopeElement scopeElement) throws RPMException {
		if (scopeElement.getID() == null) {
			return getResourceRoleType(messageContext, scopeElement.getParent());
		}
		ScopeElementScope scopeScope = new ScopeElementScope();
		scopeScope.setProject(new WorkElementScope());
		LoadingResult loadingResult = SecurityControllerUtil.loadByPrimaryKey(scopeElement, scopeScope, messageContext, false);
		ScopeElement loadedScopeElement = (ScopeElement) loadingResult.loadedRPMObject;
		if (loadedScopeElement != null && loadedScopeElement.getProject() != null) {
			return getResourceRoleTypeFromGenericProject(messageContext, loadedScopeElement.getProject());
		}
		return NONE;
	}

	/**
	 * Documents differ from the other loaded types here. A document that loads but has no
	 * containing project gives UNDEFINED, so the inherited checks decide. Only a document that
	 * fails to load gives NONE.
	 */
	private int getResourceRoleTypeFromDocumentElement(MessageContext messageContext, DocumentElement documentElement) throws RPMException {
		if (documentElement.getID() == null) {
			return getResourceRoleType(messageContext, documentElement.getParent());
		}
		DocumentScope documentScope = new DocumentScope();
		documentScope.setContainingProject(new WorkElementScope());
		LoadingResult loadingResult = SecurityControllerUtil.loadByPrimaryKey(documentElement, documentScope, messageContext, false);
		DocumentElement loadedDocumentElement = (DocumentElement)loadingResult.loadedRPMObject;
		if (loadedDocumentElement == null) {
			return NONE;
		}
		if (loadedDocumentElement.getContainingProject() == null) {
			return UNDEFINED;
		}
		return getResourceRoleTypeFromGenericProject(messageContext, loadedDocumentElement.getContainingProject());
	}
	
	/**
	 * A timesheet without an ID tries its project, then its work element, then its task
	 * assignment. The task assignment is used only if it is a TaskAssignment; any other
	 * GenericTaskAssignment, or none at all, gives UNDEFINED. A saved timesheet is loaded with its
	 * project, and a missing timesheet or project gives NONE.
	 */
	private int getResourceRoleTypeFromSummaryTimesheet(MessageContext messageContext, SummaryTimesheet summaryTimesheet) throws RPMException {
		if (summaryTimesheet.getID() == null) {
			if (summaryTimesheet.getProject() != null) {
				return getResourceRoleTypeFromGenericProject(messageContext, summaryTimesheet.getProject());
			}
			if (summaryTimesheet.getWorkElement() != null) {
				return getResourceRoleType(messageContext, summaryTimesheet.getWorkElement());
			}
			GenericTaskAssignment taskAssignment = summaryTimesheet.getTaskAssignment();
			if (taskAssignment instanceof TaskAssignment) {
				return getResourceRoleType(messageContext, taskAssignment);
			}
			return UNDEFINED;
		} else {
			SummaryTimesheetScope scope = new SummaryTimesheetScope();
			scope.setProject(true);
			LoadingResult loadingResult = SecurityControllerUtil.loadByPrimaryKey(summaryTimesheet, scope, messageContext, false);
			SummaryTimesheet loadedSummaryTimesheet = (SummaryTimesheet) loadingResult.loadedRPMObject;
			if (loadedSummaryTimesheet != null) {
				if (loadedSummaryTimesheet.getProject() != null){
					return getResourceRoleTypeFromGenericProject(messageContext, loadedSummaryTimesheet.getProject());
				}
			}
		}
		return NONE;
	}

	/**
	 * For a saved object, a load scope is derived from its class, and no scope gives NONE. The
	 * object is loaded with that scope, and its parent is then resolved through
	 * getResourceRoleType. A null parent ends as NONE, and an unhandled parent type ends as
	 * UNDEFINED.
	 */
	private int getResourceRoleTypeFromParent(MessageContext messageContext, RPMObject rpmObject) throws RPMException {
		if (rpmObject.getID() == null) {
			return getResourceRoleType(messageContext, rpmObject.getParent());
		}
		//get a scope from rpmObject class for loading
		RPMObjectScope scope = SecurityControllerUtil.getRPMObjectScope(rpmObject, new RPMObjectScope());
		if (scope == null) {
			return NONE;
		} else {
			LoadingResult loadingResult = SecurityControllerUtil.loadByPrimaryKey(rpmObject, scope, messageContext, false);
			RPMObject loadedObject = loadingResult.loadedRPMObject;
			if (loadedObject == null) {
				return NONE;
			}
			return getResourceRoleType(messageContext, loadedObject.getParent());
		}
	}

    /**
     * Requires a successful context and a non-null container; otherwise it returns a false result.
     * Only MANAGER grants editing. NONE and ASSIGNED both deny with a message naming the
     * operation, and UNDEFINED is returned as undefined so callers can defer to the inherited
     * checks.
     */
    private SecurityValidationResult doesResourceRoleAllowEditing(String operationName, MessageContext messageContext, RPMObject inputContainer) throws RPMException{
        if (messageContext.isSuccessful() && inputContainer != null){
        	int type = getResourceRoleType(messageContext, inputContainer);
        	switch (type) {
        		case UNDEFINED:
        			return SecurityValidationResult.UNDEFINED_RESULT;
        		case NONE:
        		case ASSIGNED:
        			return SecurityValidationResult.makeFalseResult(operationName + ". The user is not a Project Manager");
        		case MANAGER:
        			return SecurityValidationResult.TRUE_RESULT;
        		default:
        			// Reached only if a resolver returns a value outside the four level constants.
        			throw new RPMException("Unknown ResourceRole enum type");
        	}
        }
        else {
           return SecurityValidationResult.makeFalseResult(operationName + ". Invalid input to check if user is a Project Manager");
        }
    }

    /**
     * Uses the same precondition as the editing check. Any role, whether ASSIGNED or MANAGER,
     * grants viewing. NONE denies, and UNDEFINED is passed through unchanged.
     */
    private SecurityValidationResult doesResourceRoleAllowViewing(String operationName, MessageContext messageContext, RPMObject inputContainer) throws RPMException{
        if (messageContext.isSuccessful() && inputContainer != null){
        	int type = getResourceRoleType(messageContext, inputContainer);
        	switch (type) {
        		case UNDEFINED:
        			return SecurityValidationResult.UNDEFINED_RESULT;
        		case NONE:
					return SecurityValidationResult.makeFalseResult("The user is not assigned to the Project");
        		case ASSIGNED:
        		case MANAGER:
        			return SecurityValidationResult.TRUE_RESULT;
        		default:
        			throw new RPMException("Unknown ResourceRole enum type");
        	}
        }
        else {
           return SecurityValidationResult.makeFalseResult(operationName + ". Invalid input to check if user can view the data");
        }
    }
    
    /**
     * @inheritDoc
     */    
    public SecurityValidationResult canConvertContainer(MessageContext messageContext, RPMObject inputContainer, RPMObject outputContainer, RPMObjectScope rpmScope) throws RPMException {
        // When the project-role check does not grant, the inherited check is asked, and any
        // definite answer from it wins. For example, an ASSIGNED user gets FALSE here; if the
        // inherited check returns TRUE the convert is allowed, and if it returns UNDEFINED the
        // FALSE stands.
        SecurityValidationResult result = doesResourceRoleAllowEditing("Perform a Convert Container operation", messageContext, inputContainer);
        if (result.type != SecurityValidationResult.TRUE) {
            SecurityValidationResult superResult = super.canConvertContainer(messageContext,inputContainer,outputContainer,rpmScope);
            if (superResult.type != SecurityValidationResult.UNDEFINED) {
                return superResult;
            }
        }
        return result;
    }

    /**
     * @inheritDoc
     */
    public SecurityValidationResult canCreateObjectFromTemplate(MessageContext messageContext, RPMObject rpmObject, RPMObject template, RPMObjectScope scope) throws RPMException {
        // Applies the same project-manager-then-inherited combination to the new object.
        SecurityValidationResult result = doesResourceRoleAllowEditing("Perform a Convert Container operation", messageContext, rpmObject);
        if (result.type != SecurityValidationResult.TRUE) {
            SecurityValidationResult superResult = super.canCreateObjectFromTemplate(messageContext, rpmObject, template, scope);
            if (superResult.type != SecurityValidationResult.UNDEFINED) {
                return superResult;
            }
        }
        return result;
    }
    
    /**
     * @inheritDoc
     */
    public SecurityValidationResult canCreate(MessageContext messageContext, RPMObject rpmObject, RPMObjectScope rpmObjectScope) throws RPMException{
        // A MANAGER result allows the create without calling the inherited check.
        SecurityValidationResult result = doesResourceRoleAllowEditing("Perform a Create operation", messageContext, rpmObject);
        if (result.type != SecurityValidationResult.TRUE) {
            SecurityValidationResult superResult = super.canCreate(messageContext, rpmObject, rpmObjectScope);
            if (superResult.type != SecurityValidationResult.UNDEFINED) {
                return superResult;
            }
        }
        return result;
    }

    /**
     * @inheritDoc
     */
    public SecurityValidationResult canDelete(MessageContext messageContext, RPMObject rpmObject) throws RPMException {
        // Same combination as the other edit checks, with no scope passed on to the inherited
        // check.
        SecurityValidationResult result = doesResourceRoleAllowEditing("Perform a Delete operation", messageContext, rpmObject);
        if (result.type != SecurityValidationResult.TRUE) {
            SecurityValidationResult superResult = super.canDelete(messageContext, rpmObject);
            if (superResult.type != SecurityValidationResult.UNDEFINED) {
                return superResult;
            }
        }
        return result;
    }

    /**
     * @inheritDoc
     */
    public SecurityValidationResult canUpdate(MessageContext messageContext, RPMObject rpmObject, RPMObjectScope rpmObjectScope) throws RPMException{
    	// Same combination as the other edit checks, passing the update scope on to the inherited
    	// check.
    	SecurityValidationResult result = doesResourceRoleAllowEditing("Perform an Update operation", messageContext, rpmObject);
    	if (result.type != SecurityValidationResult.TRUE) {
			SecurityValidationResult superResult = super.canUpdate(messageContext, rpmObject, rpmObjectScope);
			if (superResult.type != SecurityValidationResult.UNDEFINED) {
				return superResult;
			}
		}
		return result;
	}

	/**
	 * @inheritDoc
	 */
	public ArrayList applyFiltering(MessageContext messageContext, ArrayList loadedObjects) throws RPMException {
		// Builds a new list and leaves loadedObjects unchanged. Input order is kept. A load that
		// found nothing (null) comes back as null.
		if (loadedObjects == null) {
			return null;
		}
		// Each object is checked on its own, so one list can trigger several project loads or
		// queries. Objects resolved as UNDEFINED are kept, because only an explicit FALSE removes
		// an object.
		ArrayList filteredObjects = new ArrayList();
		SecurityValidationResult securityValidationResult = null;
		RPMObject rpmObject = null;
		Iterator iterObjects = loadedObjects.iterator();
		while (iterObjects.hasNext()) {
			rpmObject = (RPMObject) iterObjects.next();
			securityValidationResult = doesResourceRoleAllowViewing("LOAD", messageContext, rpmObject);
			if (securityValidationResult.type != SecurityValidationResult.FALSE) {
				filteredObjects.add(rpmObject);
			}
		}
		return filteredObjects;
	}

	/**
	 * @inheritDoc
	 */
	public SecurityValidationResult applyFieldFiltering(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
		// Only a FALSE from the project-role check is final here. Both TRUE and UNDEFINED hand the
		// decision to the inherited field filtering, whose result is returned as is.
		SecurityValidationResult securityValidationResult =  doesResourceRoleAllowViewing("LOAD", messageContext, rpmObject);
		if (securityValidationResult.type != SecurityValidationResult.FALSE) {
			return super.applyFieldFiltering(rpmObject, messageContext);
		}
		return securityValidationResult;
	}

	/**
	 * @inheritDoc
	 */
	public SecurityValidationResult canView(RPMObject rpmObject, MessageContext messageContext) throws RPMException {
		// Same rule as field filtering: only a FALSE from the project-role check blocks the view,
		// and any other result defers to the inherited canView.
		SecurityValidationResult securityValidationResult = doesResourceRoleAllowViewing("LOAD", messageContext, rpmObject);
		if (securityValidationResult.type != SecurityValidationResult.FALSE) {
			return super.canView(rpmObject, messageContext);
		}
		return securityValidationResult;
	}

}
