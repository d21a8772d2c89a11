/*
 * Validates a Resource before it is saved, adding each problem it finds to the shared
 * MessageContext instead of stopping at the first one. validateSave first checks the parent type
 * and that the object really is a Resource. It then checks the resource's own fields, mostly only
 * those flagged as modified, followed by the parts the ResourceScope switches on: location
 * preferences, passport and visas, document folder and linked objects. It ends with a fixed set of
 * default-value checks that run whatever the scope. The single shared instance holds no per-call
 * state, and the static document-class list is filled once when the class loads.
 */
package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.document.checkpoints.DocumentElementCheckpoint;
import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.Software;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.constants.ErrorCodes;
import com.ibm.rpm.resource.constants.ValidationConstants;
import com.ibm.rpm.resource.containers.LocationPreferences;
import com.ibm.rpm.resource.containers.Passport;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.Visa;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.resource.util.ResourceValidator;

import java.util.ArrayList;
import java.util.List;

public class ResourceCheckpoint extends AbstractCheckpoint {

    /**
     * The only type accepted as the parent of a Resource; it is handed to isValidParent at the
     * very start of validateSave.
     */
    private static final Class RESOURCE_PARENTS = Pool.class;

    /**
     * Document element classes a resource's document folder may hold. validateSave passes the list
     * to DocumentElementCheckpoint.validateDocumentElements, but only when the scope includes a
     * document folder.
     */
    private static final List RESOURCE_CHILDREN_DOCUMENT_LIST = new ArrayList();

    /**
     * Shared instance handed out by getInstance; validateSave keeps all its working data in locals
     * and in msgCtx, so one instance serves every call.
     */
    protected static ResourceCheckpoint instance = new ResourceCheckpoint();

    static {
        // The order of additions follows the order of these lines.
        RESOURCE_CHILDREN_DOCUMENT_LIST.add(DocumentFolder.class);
        RESOURCE_CHILDREN_DOCUMENT_LIST.add(DelDoc.class);
        RESOURCE_CHILDREN_DOCUMENT_LIST.add(Document.class);
        RESOURCE_CHILDREN_DOCUMENT_LIST.add(Software.class);
        RESOURCE_CHILDREN_DOCUMENT_LIST.add(UrlDocument.class);
        RESOURCE_CHILDREN_DOCUMENT_LIST.add(WPDoc.class);
    }

    /**
     * Callers reach the checkpoint through this accessor rather than constructing their own.
     */
    public static ResourceCheckpoint getInstance() {
        return instance;
    }

    /**
     * [CP] "Validate Save" operation for Resource objects.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope,
                             MessageContext msgCtx) {
        // Declared up front but only assigned in one case: a reVerifiedBy given without a
        // verifiedBy.
        RPMException exception;
        // The parent check runs before the type check, so a parent problem is still reported even
        // when the object then turns out not to be a Resource.
        super.isValidParent(rpmObject, msgCtx, true, RESOURCE_PARENTS);
        // Nothing below may cast rpmObject unless it is a Resource, so validation ends here with
        // only what isValidParent and validateInstance reported.
        if (!GenericValidator.validateInstance(rpmObject, Resource.class, msgCtx)) {
            return;
        }
        Resource mainResource = (Resource) rpmObject;
        // The scope may be null. The scope-driven checks further down are then skipped, but the
        // field checks and the closing default-value checks still run.
        ResourceScope scope = (ResourceScope) rpmScope;

        // Validate the Resource instance state (itself)
        // Validate id in case an update operation is performed
        if (mainResource.getID() != null) {
            // A non-null ID marks an update, and only then is userName required here; a new
            // resource with a null ID is held only to the checks that follow.
            GenericValidator.validateMandatory(mainResource, "userName", mainResource.getUserName(), msgCtx); //$NON-NLS-1$
        }

        // Validate userName
        if (mainResource.testUserNameModified()) {
            // The length limits apply only when userName changed, so a stored name outside
            // RESOURCE_USERNAME_MIN..MAX does not block an unrelated update.
            GenericValidator
                    .validateMinLength(mainResource, "userName", mainResource.getUserName(), ValidationConstants.RESOURCE_USERNAME_MIN, msgCtx); //$NON-NLS-1$
            GenericValidator.validateMaxLength(mainResource, "userName", mainResource.getUserName(), ValidationConstants.RESOURCE_USERNAME_MAX, msgCtx); //$NON-NLS-1$
        }
        // Unlike the length checks, the character, leading-space and uniqueness checks below run
        // on every save, whether or not userName changed; this is the same character string later
        // passed for fullName and nickName.
        GenericValidator.validateCharacters(mainResource, "userName", //$NON-NLS-1$
            mainResource.getUserName(), "\"%()*/:<>?\\|\u20AC", msgCtx); //$NON-NLS-1$
        GenericValidator.validateLeadingSpace(mainResource, "userName", mainResource.getUserName(), //$NON-NLS-1$
            msgCtx);
        // The uniqueness check is made against the LOGON_NAME column of the RESOURCES table, with
        // RESOURCE_ID and this resource's ID also passed; for a new resource that ID is null.
        GenericValidator.validateUnique(mainResource, "userName", //$NON-NLS-1$
            mainResource.getUserName(), "RESOURCES", "LOGON_NAME", "RESOURCE_ID", //$NON-NLS-1$ //$NON-NLS-2$
            mainResource.getID(), msgCtx);

        // Validate address1
        if (mainResource.testAddress1Modified()) {
            // Like most optional text fields below, address1 is length-checked only when its
            // modified flag is set, so an unchanged value is never re-checked on save.
            GenericValidator.validateMaxLength(mainResource, "address1", mainResource.getAddress1(), //$NON-NLS-1$
                ValidationConstants.RESOURCE_ADDRESS1_MAX, msgCtx);
        }
        // Validate address2
        if (mainResource.testAddress2Modified()) {
            GenericValidator.validateMaxLength(mainResource, "address2", mainResource.getAddress2(), //$NON-NLS-1$
                ValidationConstants.RESOURCE_ADDRESS2_MAX, msgCtx);
        }
        // Validate alternativePhone
        if (mainResource.testAlternativePhoneModified()) {
            GenericValidator.validateMaxLength(mainResource, "alternativePhone", //$NON-NLS-1$
                mainResource.getAlternativePhone(), ValidationConstants.RESOURCE_ALTERNATIVEPHONE_MAX, msgCtx);
        }
        // Validate companyCode
        if (mainResource.testCompanyCodeModified()) {
            GenericValidator.validateMaxLength(mainResource, "companyCode", //$NON-NLS-1$
                mainResource.getCompanyCode(), ValidationConstants.RESOURCE_COMPANYCODE_MAX, msgCtx);
        }
        // Validate countryCode
        if (mainResource.testCountryCodeModified()) {
            GenericValidator.validateMaxLength(mainResource, "countryCode", //$NON-NLS-1$
                mainResource.getCountryCode(), ValidationConstants.RESOURCE_COUNTRYCODE_MAX, msgCtx);
        }
        // Validate custom1
        if (mainResource.testCustom1Modified()) {
            // All five custom fields share the one limit RESOURCE_CUSTOM_MAX rather than a limit
            // each.
            GenericValidator.validateMaxLength(mainResource, "custom1", mainResource.getCustom1(), ValidationConstants.RESOURCE_CUSTOM_MAX, //$NON-NLS-1$
                msgCtx);
        }
        // Validate custom2
        if (mainResource.testCustom2Modified()) {
            GenericValidator.validateMaxLength(mainResource, "custom2", mainResource.getCustom2(), ValidationConstants.RESOURCE_CUSTOM_MAX, //$NON-NLS-1$
                msgCtx);
        }
        // Validate custom3
        if (mainResource.testCustom3Modified()) {
            GenericValidator.validateMaxLength(mainResource, "custom3", mainResource.getCustom3(), ValidationConstants.RESOURCE_CUSTOM_MAX, //$NON-NLS-1$
                msgCtx);
        }
        // Validate custom4
        if (mainResource.testCustom4Modified()) {
            GenericValidator.validateMaxLength(mainResource, "custom4", mainResource.getCustom4(), ValidationConstants.RESOURCE_CUSTOM_MAX, //$NON-NLS-1$
                msgCtx);
        }
        // Validate custom5
        if (mainResource.testCustom5Modified()) {
            GenericValidator.validateMaxLength(mainResource, "custom5", mainResource.getCustom5(), ValidationConstants.RESOURCE_CUSTOM_MAX, //$NON-NLS-1$
                msgCtx);
        }
        // Validate departmentCode
        if (mainResource.testDepartmentCodeModified()) {
            GenericValidator.validateMaxLength(mainResource, "departmentCode", //$NON-NLS-1$
                mainResource.getDepartmentCode(), ValidationConstants.RESOURCE_DEPARTMENTCODE_MAX, msgCtx);
        }
        // Validate divisionCode
        if (mainResource.testDivisionCodeModified()) {
            GenericValidator.validateMaxLength(mainResource, "divisionCode", //$NON-NLS-1$
                mainResource.getDivisionCode(), ValidationConstants.RESOURCE_DIVISIONCODE_MAX, msgCtx);
        }

        // Validate emailAddress
        if (mainResource.testEmailAddressModified()) {
            GenericValidator.validateMaxLength(mainResource, "emailAddress", //$NON-NLS-1$
                mainResource.getEmailAddress(), ValidationConstants.RESOURCE_EMAILADDRESS_MAX, msgCtx);
        }

        // Validate employeeCode
        if (mainResource.testEmployeeCodeModified()) {
            GenericValidator.validateMaxLength(mainResource, "employeeCode", //$NON-NLS-1$
                mainResource.getEmployeeCode(), ValidationConstants.RESOURCE_EMPLOYEECODE_MAX, msgCtx);
        }

        // Validate externalID
        if (mainResource.testExternalIDModified()) {
            GenericValidator.validateMaxLength(mainResource, "externalID", mainResource //$NON-NLS-1$
                .getExternalID(), ValidationConstants.RESOURCE_EXTERNALID_MAX, msgCtx);
        }

        // Validate familyName
        if (mainResource.testFamilyNameModified()) {
            GenericValidator.validateMaxLength(mainResource, "familyName", mainResource //$NON-NLS-1$
                .getFamilyName(), ValidationConstants.RESOURCE_FAMILYNAME_MAX, msgCtx);
        }

        // Validate fax
        if (mainResource.testFaxModified()) {
            GenericValidator.validateMaxLength(mainResource, "fax", //$NON-NLS-1$
                mainResource.getFax(), ValidationConstants.RESOURCE_FAX_MAX, msgCtx);
        }

        // Validate fullName
        GenericValidator.validateMandatory(mainResource, "fullName", //$NON-NLS-1$
            mainResource.getFullName(), msgCtx);
        // fullName is required on every save, new or update, by the mandatory check just above;
        // its minimum and maximum length apply only when it changed.
        if (mainResource.testFullNameModified()) {
            GenericValidator.validateMinLength(mainResource, "fullName", //$NON-NLS-1$
                mainResource.getFullName(), ValidationConstants.RESOURCE_FULLNAME_MIN, msgCtx);
            GenericValidator
                    .validateMaxLength(mainResource, "fullName", mainResource.getFullName(), ValidationConstants.RESOURCE_FULLNAME_MAX, msgCtx); //$NON-NLS-1$
        }
        // This character check on fullName runs on every save, like the one on userName, and not
        // only when the name changed.
        GenericValidator.validateCharacters(mainResource, "fullName", //$NON-NLS-1$
            mainResource.getFullName(), "\"%()*/:<>?\\|\u20AC", msgCtx); //$NON-NLS-1$

        // Validate givenName
        if (mainResource.testGivenNameModified()) {
            GenericValidator.validateMaxLength(mainResource, "givenName", //$NON-NLS-1$
                mainResource.getGivenName(), ValidationConstants.RESOURCE_GIVENNAME_MAX, msgCtx);
        }

        // Validate homePhone
        if (mainResource.testHomePhoneModified()) {
            GenericValidator.validateMaxLength(mainResource, "homePhone", //$NON-NLS-1$
                mainResource.getHomePhone(), ValidationConstants.RESOURCE_HOMEPHONE_MAX, msgCtx);
        }
        // Validate interviewExperience
        if (mainResource.testInterviewExperienceModified()) {
            // interviewExperience uses a literal limit of 512 instead of a ValidationConstants
            // value; myAchievements, myPersonalPassions, mySummaryOfSkills and whatIDoReallyWell
            // use the same literal.
            GenericValidator.validateMaxLength(mainResource, "interviewExperience", //$NON-NLS-1$
                mainResource.getInterviewExperience(), 512, msgCtx);
        }

        // Validate middleName
        if (mainResource.testMiddleNameModified()) {
            GenericValidator.validateMaxLength(mainResource, "middleName", //$NON-NLS-1$
                mainResource.getMiddleName(), ValidationConstants.RESOURCE_MIDDLENAME_MAX, msgCtx);
        }

        // Validate mobile
        if (mainResource.testMobileModified()) {
            GenericValidator.validateMaxLength(mainResource, "mobile", mainResource //$NON-NLS-1$
                .getMobile(), ValidationConstants.RESOURCE_MOBILE_MAX, msgCtx);
        }

        // Validate myAchievements
        if (mainResource.testMyAchievementsModified()) {
            GenericValidator.validateMaxLength(mainResource, "myAchievements", //$NON-NLS-1$
                mainResource.getMyAchievements(), 512, msgCtx);
        }

        // Validate myPersonalPassions
        if (mainResource.testMyPersonalPassionsModified()) {
            // After this block come the five portal URL checks, which are not gated by any
            // modified flag: each runs on every save with a literal limit of 255. The field names
            // passed there are spelled myPortalUrlN, while the getters read myPortalURLN.
            GenericValidator.validateMaxLength(mainResource, "myPersonalPassions", //$NON-NLS-1$
                mainResource.getMyPersonalPassions(), 512, msgCtx);
        }

        // Validate myPortalURL1
        GenericValidator.validateMaxLength(mainResource, "myPortalUrl1", //$NON-NLS-1$
            mainResource.getMyPortalURL1(), 255, msgCtx);

        // Validate myPortalURL2
        GenericValidator.validateMaxLength(mainResource, "myPortalUrl2", //$NON-NLS-1$
            mainResource.getMyPortalURL2(), 255, msgCtx);
        // Validate myPortalURL3
        GenericValidator.validateMaxLength(mainResource, "myPortalUrl3", //$NON-NLS-1$
            mainResource.getMyPortalURL3(), 255, msgCtx);
        // Validate myPortalURL4
        GenericValidator.validateMaxLength(mainResource, "myPortalUrl4", //$NON-NLS-1$
            mainResource.getMyPortalURL4(), 255, msgCtx);
        // Validate myPortalURL5
        GenericValidator.validateMaxLength(mainResource, "myPortalUrl5", //$NON-NLS-1$
            mainResource.getMyPortalURL5(), 255, msgCtx);

        // Validate mySummaryOfSkills
        if (mainResource.testMySummaryOfSkillsModified()) {
            GenericValidator.validateMaxLength(mainResource, "mySummaryOfSkills", //$NON-NLS-1$
                mainResource.getMySummaryOfSkills(), 512, msgCtx);
        }
        // Validate myWebsite
        if (mainResource.testMyWebsiteModified()) {
            // myWebsite, in contrast to the portal URLs, has its limit from ValidationConstants
            // and is checked only on change.
            GenericValidator.validateMaxLength(mainResource, "myWebsite", mainResource //$NON-NLS-1$
                .getMyWebsite(), ValidationConstants.RESOURCE_MYWEBSITE_MAX, msgCtx);
        }

        // Validate nickName
        if (mainResource.testNickNameModified()) {
            GenericValidator.validateMaxLength(mainResource, "nickName", mainResource //$NON-NLS-1$
                .getNickName(), ValidationConstants.RESOURCE_NICKNAME_MAX, msgCtx);
            // Unlike userName and fullName, nickName is checked for characters only when it
            // changed, so an unchanged nickName is not re-checked.
            GenericValidator.validateCharacters(mainResource, "nickName", //$NON-NLS-1$
                mainResource.getNickName(), "\"%()*/:<>?\\|\u20AC", msgCtx); //$NON-NLS-1$
        }

        // Validate pager
        if (mainResource.testPagerModified()) {
            GenericValidator.validateMaxLength(mainResource, "pager", //$NON-NLS-1$
                mainResource.getPager(), ValidationConstants.RESOURCE_PAGER_MAX, msgCtx);
        }

        // Validate password
        if (mainResource.testPasswordModified()) {
            // The password length is checked only on change, while the default-value check on
            // password near the end runs on every save.
            GenericValidator.validateMaxLength(mainResource, "password", mainResource //$NON-NLS-1$
                .getPassword(), ValidationConstants.RESOURCE_PASSWORD_MAX, msgCtx);
        }
        // Runs when either field changed. Changing only the password still compares it with the
        // fullName already held on the object; for example, a new password equal to that fullName
        // is sent to validateFieldsNotTheSame.
        if (mainResource.testPasswordModified() || mainResource.testFullNameModified()) {
            GenericValidator.validateFieldsNotTheSame(mainResource, "fullName", //$NON-NLS-1$
                mainResource.getFullName(), "password", mainResource.getPassword(), msgCtx); //$NON-NLS-1$
        }

        // Validate title
        if (mainResource.testTitleModified()) {
            GenericValidator.validateMaxLength(mainResource, "title", //$NON-NLS-1$
                mainResource.getTitle(), ValidationConstants.RESOURCE_TITLE_MAX, msgCtx);
        }

        // Validate weeklyMaxHours
        if (mainResource.testWeeklyMaxHoursModified()) {
            // The bounds come from RESOURCE_WEEKLYMAXHOURS_MIN and RESOURCE_WEEKLYMAXHOURS_MAX;
            // weeklyMinHours below is checked against its own pair of constants.
            GenericValidator.validateRange(mainResource, "weeklyMaxHours", mainResource //$NON-NLS-1$
                .getWeeklyMaxHours(), ValidationConstants.RESOURCE_WEEKLYMAXHOURS_MIN, ValidationConstants.RESOURCE_WEEKLYMAXHOURS_MAX, msgCtx);
        }
        // Validate weeklyMinHours
        if (mainResource.testWeeklyMinHoursModified()) {
            GenericValidator.validateRange(mainResource, "weeklyMinHours", mainResource //$NON-NLS-1$
                .getWeeklyMinHours(), ValidationConstants.RESOURCE_WEEKLYMINHOURS_MIN, ValidationConstants.RESOURCE_WEEKLYMINHOURS_MAX, msgCtx);
        }
        // Validate whatIDoReallyWell
        if (mainResource.testWhatIDoReallyWellModified()) {
            GenericValidator.validateMaxLength(mainResource, "whatIDoReallyWell", //$NON-NLS-1$
                mainResource.getWhatIDoReallyWell(), 512, msgCtx);
        }

        // Validate workPhone
        if (mainResource.testWorkPhoneModified()) {
            GenericValidator.validateMaxLength(mainResource, "workPhone", //$NON-NLS-1$
                mainResource.getWorkPhone(), ValidationConstants.RESOURCE_WORKPHONE_MAX, msgCtx);
        }
        // Validate zipPostalCode
        if (mainResource.testZipPostalCodeModified()) {
            GenericValidator.validateMaxLength(mainResource, "zipPostalCode", //$NON-NLS-1$
                mainResource.getZipPostalCode(), ValidationConstants.RESOURCE_ZIPPOSTALCODE_MAX, msgCtx);
        }

        // Validate the date range
        if (mainResource.testEffectiveStartDateModified()
            || mainResource.testDiscontinueDateModified()) {

            // Either date changing re-checks the pair. Moving only the discontinue date is
            // therefore still checked against the current effectiveStartDate, and the reverse
            // holds too.
            GenericValidator.validateDates(mainResource, "effectiveStartDate", //$NON-NLS-1$
                mainResource.getEffectiveStartDate(), "discontinueDate", //$NON-NLS-1$
                mainResource.getDiscontinueDate(), msgCtx);
        }

        // Validate verifiedBy and re-verifiedBy
        if (mainResource.getVerifiedBy() == null && mainResource.getReVerifiedBy() != null) {
            // Raised whatever the modified flags say, so a resource holding a reVerifiedBy with no
            // verifiedBy is reported on every save until verifiedBy is set or reVerifiedBy is
            // cleared.
            exception = new RPMException(ErrorCodes.REVERIFIEDBY_SPECIFIED_WITHOUT_A_VERIFIEDBY_RESOURCE, mainResource.getClass()
                .getName());
            addException(exception, msgCtx);
        }
        if (mainResource.testVerifiedByModified() && mainResource.getVerifiedBy() != null) {
            // Only a changed, non-null reference is looked up; the referenced resource's ID is
            // passed together with the column name "ID". An unchanged reference is not re-checked.
            ResourceValidator.validateExistingResource(mainResource, "verifiedBy", mainResource //$NON-NLS-1$
                .getVerifiedBy().getID(), "ID", msgCtx); //$NON-NLS-1$
        }
        if (mainResource.testReVerifiedByModified() && mainResource.getReVerifiedBy() != null) {
            ResourceValidator.validateExistingResource(mainResource, "reVerifiedBy", mainResource //$NON-NLS-1$
                .getReVerifiedBy().getID(), "ID", msgCtx); //$NON-NLS-1$
        }
        // Each part below is checked only when the scope asks for it. Location preferences and
        // passport are also checked only when that part changed on the resource.
        if (scope != null) {
            // Validate the location preferences
            if (scope.isLocationPreferences() && mainResource.testLocationPreferencesModified()) {
                LocationPreferences mainLP = mainResource.getLocationPreferences();
                // the parent didn't save it, it is just checked ,
                // accordingly
                // the modifiedPart and modifiedParts must be false
                super.isValidParent(mainLP, msgCtx, false, false,
                    Resource.class);
                // getBoolean reduces the willingtoRelocate flag to a plain boolean. When true, the
                // list size (skipped if the array is null) and the duration range are checked.
                // When false, both must be null; for example, willingToRelocate false with a
                // relocateLocations array present is sent to validateMustBeNull.
                if (GenericValidator.getBoolean(mainLP.getWillingtoRelocate())) {
                    if (mainLP.getRelocateLocations() != null) {
                        // Validate the relocateLocations
                        GenericValidator.validateMaxSize(mainLP, "relocateLocations", //$NON-NLS-1$
                            mainLP.getRelocateLocations().length, ValidationConstants.LOCATIONPREFERENCES_RELOCATELOCATIONS_MAX, msgCtx);
                    }
                    // Validate the acceptableRelocateDuration
                    GenericValidator.validateRange(mainLP, "acceptableRelocateDuration", //$NON-NLS-1$
                        mainLP.getAcceptableRelocateDuration(), ValidationConstants.LOCATIONPREFERENCES_ACCEPTABLERELOCATEDURATION_MIN, ValidationConstants.LOCATIONPREFERENCES_ACCEPTABLERELOCATEDURATION_MAX, msgCtx);
                } else {
                    // Validate the relocateLocations must be null
                    GenericValidator.validateMustBeNull(mainLP, "relocateLocations", mainLP //$NON-NLS-1$
                            .getRelocateLocations(), "willingToRelocate is false", msgCtx); //$NON-NLS-1$
                    // Validate the acceptableRelocateDuration must be null
                    GenericValidator.validateMustBeNull(mainLP, "acceptableRelocateDuration", mainLP //$NON-NLS-1$
                            .getAcceptableRelocateDuration(), "willingToRelocate is false", //$NON-NLS-1$
                        msgCtx);
                }
                // Same pattern as relocation: when willingToTravel is true, travelLocations are
                // bounded in count and the duration in range; otherwise both must be null.
                if (GenericValidator.getBoolean(mainLP.getWillingtoTravel())) {
                    if (mainLP.getTravelLocations() != null) {
                        // Validate the travelLocations
                        GenericValidator.validateMaxSize(mainLP, "travelLocations", mainLP //$NON-NLS-1$
                            .getTravelLocations().length, ValidationConstants.LOCATIONPREFERENCES_TRAVELLOCATIONS_MAX, msgCtx);
                    }
                    // Validate the acceptableTravelDuration
                    GenericValidator.validateRange(mainLP, "acceptableTravelDuration", mainLP //$NON-NLS-1$
                        .getAcceptableTravelDuration(), ValidationConstants.LOCATIONPREFERENCES_ACCEPTABLETRAVELDURATION_MIN, ValidationConstants.LOCATIONPREFERENCES_ACCEPTABLETRAVELDURATION_MAX, msgCtx);
                } else {
                    // Validate the travelLocations must be null
                    GenericValidator.validateMustBeNull(mainLP, "travelLocations", mainLP //$NON-NLS-1$
                        .getTravelLocations(), "willingToTravel is false", msgCtx); //$NON-NLS-1$
                    // Validate the acceptableTravelDuration must be null
                    GenericValidator.validateMustBeNull(mainLP, "acceptableTravelDuration", mainLP //$NON-NLS-1$
                            .getAcceptableTravelDuration(), "willingToTravel is false", msgCtx); //$NON-NLS-1$
                }
            }
            // Validate the passport
            if (scope.isPassport() && mainResource.testPassportModified()) {
                Passport mainPassport = mainResource.getPassport();
                // the parent didn't save it, it is just checked ,
                // accordingly
                // the modifiedPart and modifiedParts must be false
                super.isValidParent(mainPassport, msgCtx, false, false,
                    Resource.class);
                // With a valid passport, a null visas array passes without further checks. Without
                // one, any visas value is sent to validateMustBeNull with the reason text
                // hasValidPassport is false.
                if (GenericValidator.getBoolean(mainPassport.getHasValidPassport())) {
                    if (mainPassport.getVisas() != null) {
                        // The per-visa parent checks run only when validateMaxSize returns true.
                        // If the size check does not pass, the visas are not checked one by one.
                        if (GenericValidator.validateMaxSize(mainPassport, "visas", mainPassport //$NON-NLS-1$
                            .getVisas().length, ValidationConstants.PASSPORT_VISAS_MAX, msgCtx)) {
                            Visa[] visas = mainPassport.getVisas();
                            // Each visa in the array must name Passport as its parent class.
                            for (int i = 0; i < visas.length; i++) {
                                // the parent didn't save it, it is
                                // just checked , accordingly
                                // the modifiedPart and
                                // modifiedParts must be false
                                super.isValidParent(visas[i], msgCtx, false, false,
                                    Passport.class);
                            }
                        }
                    }
                } else {
                    // Validate the visas must be null
                    GenericValidator.validateMustBeNull(mainPassport, "visas", mainPassport //$NON-NLS-1$
                            .getVisas(), "hasValidPassport is false", msgCtx); //$NON-NLS-1$
                }
            }
            // Validate links to the Document
            if (scope.getDocumentFolder() != null) {
                // The scope's document folder only switches this check on. The value actually
                // checked is the resource's own folder, wrapped in a one-element array and
                // compared against RESOURCE_CHILDREN_DOCUMENT_LIST.
                DocumentElementCheckpoint.validateDocumentElements(mainResource,
                    new DocumentElement[] { mainResource.getDocumentFolder() },
                    RESOURCE_CHILDREN_DOCUMENT_LIST, msgCtx);
            }

            // Validate links to the Currency
            if (scope.isCurrency()) {
                // Currency, experience and workLocation each go to validateDefaultValueUpdate only
                // when the scope's own flag for them is set.
                GenericValidator.validateDefaultValueUpdate(mainResource, "currency", mainResource //$NON-NLS-1$
                    .getCurrency(), msgCtx);
            }

            // Validate links to the Experience
            if (scope.isExperience()) {
                GenericValidator.validateDefaultValueUpdate(mainResource, "experience", mainResource //$NON-NLS-1$
                    .getExperience(), msgCtx);
            }

            // Validate links to the workLocation
            if (scope.isWorkLocation()) {
                GenericValidator.validateDefaultValueUpdate(mainResource, "workLocation", //$NON-NLS-1$
                    mainResource.getWorkLocation(), msgCtx);
            }

            // Validate links to the calendar
            if (scope.getCalendar() != null && mainResource.getCalendar() != null) {
                // Checked only when both the scope and the resource carry a calendar; then its ID
                // is required, so a calendar link with no ID is reported.
                GenericValidator.validateMandatory(mainResource, "calendar.ID", mainResource.getCalendar().getID(), msgCtx); //$NON-NLS-1$
            }

            // Validate links to the securityGroup
            if (scope.getSecurityGroup() != null && mainResource.getSecurityGroup() != null) {
                // Same rule as for the calendar: a security group present in both scope and
                // resource must carry an ID.
                GenericValidator.validateMandatory(mainResource, "securityGroup.ID", mainResource.getSecurityGroup().getID(), msgCtx); //$NON-NLS-1$
            }
        }
        // These five default-value checks sit outside the scope block. They run on every save that
        // gets past the instance check, including when the scope is null.
        GenericValidator.validateDefaultValueUpdate(mainResource, "active", mainResource //$NON-NLS-1$
            .getActive(), msgCtx);
        GenericValidator.validateDefaultValueUpdate(mainResource, "effectiveStartDate", mainResource //$NON-NLS-1$
            .getEffectiveStartDate(), msgCtx);
        GenericValidator.validateDefaultValueUpdate(mainResource, "overrideOriginalDocumentOnCheckout", mainResource //$NON-NLS-1$
            .getOverrideOriginalDocumentOnCheckout(), msgCtx);
        // Runs even when the password did not change, unlike the password length check above.
        GenericValidator.validateDefaultValueUpdate(mainResource, "password", mainResource //$NON-NLS-1$
            .getPassword(), msgCtx);
        GenericValidator.validateDefaultValueUpdate(mainResource, "weeklyMaxHours", mainResource //$NON-NLS-1$
            .getWeeklyMaxHours(), msgCtx);
    }


}
