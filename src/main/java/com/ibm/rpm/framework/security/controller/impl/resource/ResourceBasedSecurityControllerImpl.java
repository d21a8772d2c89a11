/*
 * Decides whether the session user, taken as a Resource, may act on RPM objects by combining that
 * user's resource security rights with per-container controllers. A static table of
 * ContainerSecurityController instances is filled once at class load and looked up by class. Each
 * check picks a controller by the object, its parent or the Application class. It then gets the
 * user's combined flags from a per-user cache in the MessageContext and asks the controller
 * whether the named permission or child creation is allowed. When no controller or no flags are
 * found, conversion falls back to TRUE_RESULT and creation to UNDEFINED_RESULT.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerImpl;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.interfaces.Application;
import com.ibm.rpm.resource.containers.Passport;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceSecurityRights;
import com.ibm.rpm.wbs.containers.WorkOrganization;

import java.util.HashMap;
import java.util.Map;

/**
 * Security controller that checks operations against the user's resource security rights.
 */

public class ResourceBasedSecurityControllerImpl extends SecurityControllerImpl
{
    /**
     * Map of specialized resource security controllers.
     */
    private final static Map RESOURCE_SECURITY_CONTROLLERS =
            new HashMap();

    /**
     * Runs once when the class is loaded, so the table is complete before the first lookup. Each
     * new controller is passed, together with the shared static map, to the inherited
     * addContainerController. Giving another container type a resource-based controller means
     * adding a line to this block.
     */
    static
    {
        // One instance of each controller is created here and shared by every instance of this
        // class and every request, because the map is static.
        addContainerController(new ResourceBasedAbstractAggregateScopeSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAbstractDeliverableSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAbstractDocumentSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAbstractDocumentSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAbstractScopeSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAbstractScopeSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAbstractSecurityGroupSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAbstractSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAbstractTimeCodeSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAbstractWbsSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedActionItemSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAggregateNodeSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAggregateScopeSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedApplicationSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAssetFolderSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAssetSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAttributeAssignmentSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAttributeCategorySecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAttributeClassificationSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedAttributeSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedCalendarDaySecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedCalendarExceptionSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedCalendarWeekDaySecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedChangeRequestSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedChargeCodeCategorySecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedChargeCodeSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedClientCostCenterSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedClientFolderSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedContactGroupAssignmentSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedContactGroupSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedContractFolderSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedContractSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedCurrencySecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedCustomFieldAssignmentSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedCustomFieldCategorySecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedCustomFieldSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedDatafieldCategorySecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedDatafieldRTFSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedDatafieldStateSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedDefectSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedDeliverableSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedDivisionSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedDocumentElementSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedDocumentFolderSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedDocumentSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedEducationSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedEmploymentHistorySecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedFolderSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedGenericAssetSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedGenericAttributeSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedGenericChargeCodeSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedGenericClientSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedGenericContractSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedGenericCustomFieldSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedGenericDatafieldSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedGenericDocumentSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedGenericProjectSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedGenericSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedGeographicalAssignmentSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedGeographicalSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedIndustryExperienceSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedIssueSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedLanguageProficiencySecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedLocationPreferencesSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedNotesMinutesSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedOrganizationalAssignmentSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedOrganizationalSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedPassportSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedPoolDomainSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedPoolSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedPoolSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedProjectHistorySecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedProjectSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedProjectSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedProposalSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedRequirementSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedRequirementSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedResourceAttributeAssignmentSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedResourceRatesSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedResourceSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedResourceSecurityRightsSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedRiskSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedRPMCalendarSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedScopeElementSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedSecurityGroupSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedSecurityRoleCategorySecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedServiceRequestSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedStateSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedTaskSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedTemplateFolderSecurityRoleSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedTimeCodeCategorySecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedTimeCodeGroupSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedUrlDocumentSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedValueDatafieldSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedWorkElementSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedGenericCustomPortletSecurityController(), RESOURCE_SECURITY_CONTROLLERS);
        addContainerController(new ResourceBasedCustomPortletCategorySecurityController(), RESOURCE_SECURITY_CONTROLLERS);
    }

    /**
     * Get specialized security controller.
     *
     * @param rpmObjectClass
     *            class of rpm object
     * @return container security controller
     */
    public static final ContainerSecurityController getResourceBasedContainerSecurityController(Class rpmObjectClass)
    {
        // Static lookup into the shared table by the class of an RPM object, with the result cast
        // to ContainerSecurityController. The callers in this class test the result for null and
        // skip the controller check when it is null.
        return (ContainerSecurityController)SecurityControllerUtil
                .getValueFromMap(rpmObjectClass, RESOURCE_SECURITY_CONTROLLERS);
    }

    /**
     * @see com.ibm.rpm.framework.security.controller.impl.SecurityControllerImpl#getCombinedSecurityFlags(RPMObject, MessageContext)
     */
    protected CombinedSecurityFlags getCombinedSecurityFlags(RPMObject rpmObject,
                                                             MessageContext messageContext)
            throws RPMException
    {
        // The user in the MessageContext is cast to Resource, and its security rights are the only
        // input to the flags. The rpmObject argument therefore does not change the result, and the
        // same flags serve every object for one user.
        Resource resource =
                (Resource)messageContext.getUser();
        // A missing user, or a user without security rights, gets ALL_FALSE. That value is
        // returned before the cache is touched, so it is never stored and the check runs again on
        // each call.
        if (resource == null || resource.getResourceSecurityRights() == null)
        {
            return CombinedResourceSecurityFlags.ALL_FALSE;
        }
        // combined flags are cached per user resource
        Map cacheMap = messageContext.getRPMSecurityCache().getRPMObjectCacheMap(resource);
        // The fixed string key is read from the cache map belonging to this user's resource. A hit
        // returns the object built on an earlier call instead of rebuilding it from the rights.
        CombinedResourceSecurityFlags combinedResourceSecurityFlags =
                (CombinedResourceSecurityFlags)cacheMap.get("CombinedResourceSecurityFlags");
        if (combinedResourceSecurityFlags != null) {
            return combinedResourceSecurityFlags;
        }
        // First request for this user: the flags are built from the Resource's rights and stored
        // under the same key read above. The two key strings must stay identical, or every call
        // would rebuild the flags.
        combinedResourceSecurityFlags =
                new CombinedResourceSecurityFlags(resource.getResourceSecurityRights());
        cacheMap.put("CombinedResourceSecurityFlags", combinedResourceSecurityFlags);
        return combinedResourceSecurityFlags;
    }

    /**
     * @see com.ibm.rpm.framework.security.controller.impl.SecurityControllerImpl#getContainerSecurityController(Class)
     */
    protected ContainerSecurityController getContainerSecurityController(Class rpmObjectClass) {
        // Routes the inherited controller lookup to the resource-based table. Inherited checks
        // that call this method therefore resolve controllers registered in the static block
        // above.
        return getResourceBasedContainerSecurityController(rpmObjectClass);
    }

    /**
     * Checks whether the input container may be converted; conversion to a work organization
     * requires the "convert project to organization" permission.
     *
     * @param inputContainer input container
     * @param outputContainer factory output container
     * @return result telling whether input container can be converted from in to out
     * @throws RPMException rpm error if anything goes wrong
     */
    public SecurityValidationResult canConvertContainer(MessageContext messageContext,
                                                        RPMObject inputContainer,
                                                        RPMObject outputContainer,
                                                        RPMObjectScope rpmObjectScope)
            throws RPMException
    {
        // Only conversions whose output is a WorkOrganization are checked. Any other output class
        // goes straight to TRUE_RESULT.
        if (outputContainer instanceof WorkOrganization) {
            // find controller
            ContainerSecurityController controller = getContainerSecurityController(inputContainer.getClass());
            // The controller is resolved from the input container's class, not the output's. An
            // input class with no registered controller is allowed to convert.
            if (controller != null) {
                // Flags come from the session user alone. In this class they are either ALL_FALSE
                // or the cached combined flags, so the branch below is taken whenever a controller
                // exists.
                CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(inputContainer, messageContext);
                if (securityFlags != null) {
                    // The controller decides from the user's flags whether the named operation is
                    // permitted on the input container, and its answer is returned unchanged.
                    return controller.canPerform(inputContainer, "convert project to organization",
                                          securityFlags, messageContext);
                }
            }
        }
        // Reached for outputs that are not a WorkOrganization, and also when no controller or
        // flags are found. Conversion is therefore granted by default, unlike creation.
        return SecurityValidationResult.TRUE_RESULT;
    }

    /**
     * Checks whether the session user may create rpmObject. The new object is judged as a child
     * through its parent's controller, or through the Application controller when it is top-level
     * or sits directly under a module. Passports and resource security rights are judged as
     * updates instead.
     */
    public SecurityValidationResult canCreate(MessageContext messageContext,
                                              RPMObject rpmObject, RPMObjectScope rpmScope)
            throws RPMException {
        //cache children, so we don't have to check in canUpdate that child is dirty because of parent
        if (rpmObject.getParent() != null) {
            // Runs before any return. Passports and security rights created under a parent are
            // therefore also recorded as children of that parent.
            SecurityControllerUtil.cacheParentOfCreatedRPMObject(messageContext, rpmObject, rpmObject.getParent());
        }
        //creating passport and resource security rights is checked as an update
        if (rpmObject instanceof ResourceSecurityRights || rpmObject instanceof Passport) {
            // Creating these two kinds is decided entirely by the update check. No creation
            // controller is consulted, and the update result is returned as is.
            return canUpdate(messageContext, rpmObject, rpmScope);
        }
        ContainerSecurityController controller = null;
        // A top-level object or one under a module is checked against the application controller.
        if (rpmObject.getParent() == null || rpmObject
                .getParent() instanceof AbstractModule) {
            // check application controller if parent is application or module
            controller =
                    getContainerSecurityController(Application.class);
        }
        // if the controller is undefined => check parent controller
        if (controller == null) {
            // Taken when no Application controller was chosen. The parent's class, not the new
            // object's, selects the controller. For example, a new SecurityGroup under a
            // SecurityGroup is judged by the SecurityGroup controller's creation entries.
            controller = getContainerSecurityController(rpmObject.getParent().getClass());
        }
        if (controller != null) {
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(rpmObject, messageContext);
            if (securityFlags != null) {
                // The controller receives the new object itself, so it can match the child against
                // its own creation entries and their required flags.
                return controller.canCreateChild(rpmObject, securityFlags, messageContext);
            }
        }
        // No controller or no flags leaves the decision open rather than granting it. This differs
        // from canConvertContainer, which falls back to TRUE_RESULT.
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * Checks whether the object may be created from the template using the
     * "create from WBS template" permission.
     *
     * @param rpmObject rpm object
     * @param template template
     * @return result telling whether rpmObject can be created
     * @throws RPMException rpm error if anything goes wrong
     */
    public SecurityValidationResult canCreateObjectFromTemplate(MessageContext messageContext,
                                                                RPMObject rpmObject,
                                                                RPMObject template,
                                                                RPMObjectScope rpmObjectScope)
            throws RPMException
    {
        // find controller for project or folder
        ContainerSecurityController controller = getContainerSecurityController(rpmObject.getClass());
        // The controller comes from the object being created, while the flags and the permission
        // check below use the template. An object class without a controller leaves the result
        // UNDEFINED_RESULT.
        if (controller != null) {
            // The flags depend only on the session user, so passing the template here yields the
            // same flags that passing rpmObject would.
            CombinedSecurityFlags securityFlags = getCombinedSecurityFlags(template, messageContext);
            if (securityFlags != null) {
                // The named permission is checked on the template, so the controller for the new
                // object's class judges whether this template may be used.
                return controller.canPerform(template, "create from WBS template",
                                             securityFlags, messageContext);
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

}
