/*
 * Builds the security rules for Resource records and works out per-record permissions for custom
 * field groups. Three generate methods fill maps that the caller passes in. Creation entries are
 * keyed by child container class, and field entries by field name, each holding a read and a write
 * flag array. A single deletion entry is returned. The creation methods call the parent first and
 * then add or overwrite, so entries here win over inherited ones with the same key; the field
 * method does not call the parent. At request time, buildCustomFieldSecurityDescriptors compares
 * the current user's ID with the record's ID to choose personal or other-resources flags for ten
 * custom field groups, and buildCreationOperationSecurityDescriptors merges in the document folder
 * controller's creation descriptors.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment;
import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.resource.containers.EmploymentHistory;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;

import java.util.HashMap;
import java.util.Map;

/**
 * Resource-based implementation of the resource security controller.
 */
class ResourceBasedResourceSecurityController extends ResourceBasedContainerSecurityController {

    /**
     * Returns the Resource container class. Every mapping entry built in this controller is tied
     * to this class.
     */
    public Class getContainerClass() {
        // Every constructor call below gets the container class by calling getContainerClass()
        // rather than using the literal Resource.class. Because this is an ordinary overridable
        // instance method on a non-final class, a subclass that overrode it would change the
        // container class recorded in every creation, deletion and field entry this controller
        // builds, not just in one place.
        return Resource.class;
    }

    /**
     * Generates the creation operation mapping entries for the Resource container.
     *
     * @param mappingEntryMap - the map to be filled with mapping entries
     */
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        // The parent's creation entries go in first. Any entry below that uses the same children
        // class replaces the parent's entry, because Map.put overwrites an existing key.
        super.generateCreationOperationMappingEntries(mappingEntryMap);

        // One variable is reused for every entry. Each entry is fully built before it is put, so
        // no later assignment touches an entry already in the map.
        CreationOperationMappingEntry creationInfo = null;

        //AttributeAssignment
        creationInfo = new ResourceBasedCreateAttributeAssignmentMappingEntry("CreateAttributeAssignment",
                getContainerClass(), AttributeAssignment.class);
        // The map key is the child class, not the operation name. Two entries for the same child
        // class cannot coexist, and the later put wins.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        //ContactGroupAssignment
        creationInfo = new ResourceBasedCreateContactGroupAssignmentMappingEntry("CreateContactGroupAssignment",
                getContainerClass(), ContactGroupAssignment.class);
        // The key here is ContactGroupAssignment.class. The field rules use the string
        // "ContactGroupAssignments". So the rule for creating a contact group assignment and the
        // rule for editing the Resource's field of that name are found by different kinds of key,
        // a Class here and a String there, and changing one does not change the other.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        //DocumentElement
        creationInfo = new ResourceBasedCreateDocumentElementMappingEntry("CreateDocumentElement",
                getContainerClass(), DocumentElement.class);
        // DocumentElement lives in the document package, not the resource package. Moving or
        // renaming it breaks only this lookup, at the time the map is generated.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        //EmploymentHistory
        creationInfo = new ResourceBasedCreateEmploymentHistoryMappingEntry("CreateEmploymentHistory",
                getContainerClass(), EmploymentHistory.class);
        // EmploymentHistory creation is keyed by its class. The "employmentHistories" field entry,
        // which is keyed by name, is a separate rule.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        //GeographicalAssignment
        creationInfo = new ResourceBasedCreateGeographicalAssignmentMappingEntry("CreateGeographicalAssignment",
                getContainerClass(), GeographicalAssignment.class);
        // GeographicalAssignment creation is registered here. Reading and editing the
        // "geographicalAssignment" field is governed separately by its field entry.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        //OrganizationalAssignment
        creationInfo = new ResourceBasedCreateOrganizationalAssignmentMappingEntry("CreateOrganizationalAssignment",
                getContainerClass(), OrganizationalAssignment.class);
        // OrganizationalAssignment creation is registered here. Reading and editing the
        // "organizationalAssignment" field is governed separately by its field entry.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        //ResourceAttributeAssignment
        creationInfo = new ResourceBasedCreateResourceAttributeAssignmentMappingEntry("CreateResourceAttributeAssignment",
                getContainerClass(), ResourceAttributeAssignment.class);
        // This is the last creation entry. Adding a new child type means adding its own mapping
        // entry type and a put keyed by childrenClass.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    /**
     * Generates the deletion operation mapping entry for Resource.
     *
     * @return deletion operation mapping entry for Resource
     */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        // Deleting a Resource is governed by one flag only. There is no separate
        // personal/other-resource pair as there is for fields.
        DeletionOperationMappingEntry deletionEntry =
                new DeletionOperationMappingEntry(getContainerClass());

        // This flag is the single condition stored for deleting any Resource record.
        deletionEntry.securityFlag = SecurityFlags.RESOURCE.CanDeleteResources;

        // A new DeletionOperationMappingEntry is built on every call. A caller that changes the
        // returned entry's securityFlag alters only that object, and a second call returns a fresh
        // entry set to CanDeleteResources again.
        return deletionEntry;
    }

    /**
     * Generates the field mapping entries for the Resource container.
     *
     * @param mappingEntryMap - the map to be filled with mapping entries
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Field entries are keyed by field name, and keys are case-sensitive. For example,
        // "Custom1" and "custom5" are distinct keys, as are "CompetencyAttributeAssignments" and
        // "competencyAttributeAssignments". A later put with an identical name replaces the
        // earlier entry.
        FieldMappingEntry fieldInfo = null;

        // Flag arrays throughout this method list the Personal variant first and the Resource
        // (other record) variant second. Keep that order when adding entries so both slots line
        // up.
        fieldInfo = new ResourceBasedResourceMappingEntry("address1", getContainerClass());
        // The first slot holds SecurityFlags.VIRTUAL.TRUE instead of a Personal view flag. Name,
        // logon and address fields follow this pattern, so only the second slot carries a real
        // view flag.
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.VIRTUAL.TRUE,
                                                       SecurityFlags.RESOURCE.CanViewResourceAddress};
        // Writing keeps the usual pair, so editing an address has a personal and an other-resource
        // flag even though viewing does not.
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanEditPersonalAddress,
                                                        SecurityFlags.RESOURCE.CanEditResourceAddress};
        // address1 and address2 get equal flag values but separate array objects, because each
        // assignment evaluates its own new Integer[]. Changing an element in one entry's array
        // leaves the other entry's rule as it was.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // address2 repeats the address1 rule constant for constant, so a view or edit decision
        // made from these flags comes out the same for both address lines. A change to either pair
        // should be made in both entries, or the two lines will drift apart.
        fieldInfo = new ResourceBasedResourceMappingEntry("address2", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.VIRTUAL.TRUE,
                                                       SecurityFlags.RESOURCE.CanViewResourceAddress};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanEditPersonalAddress,
                                                        SecurityFlags.RESOURCE.CanEditResourceAddress};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Only write flags are set for "calendar". Its read flags stay at whatever
        // FieldMappingEntry defaults to.
        fieldInfo = new ResourceBasedResourceMappingEntry("calendar", getContainerClass());
        // The calendar write pair follows the slot order this method keeps. Slot 0 holds
        // CanEditPersonalCalendar for the user's own record, and slot 1 holds
        // CanEditResourceCalendar for another resource's record.
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalCalendar,
                SecurityFlags.RESOURCE.CanEditResourceCalendar};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // The geographical and organizational assignment fields share the
        // OrganizationGroupGeographical flag pair, so changing one pair affects both fields.
        fieldInfo = new ResourceBasedResourceMappingEntry("geographicalAssignment", getContainerClass());
        // In slot order, the first element is the personal view flag and the second the
        // other-resource view flag. For example, a user opening their own record's geographical
        // assignment is matched against element 0, CanViewPersonalOrganizationGroupGeographical,
        // and a user opening a colleague's record against element 1,
        // CanViewResourceOrganizationGroupGeographical.
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalOrganizationGroupGeographical,
                SecurityFlags.RESOURCE.CanViewResourceOrganizationGroupGeographical};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalOrganizationGroupGeographical,
                SecurityFlags.RESOURCE.CanEditResourceOrganizationGroupGeographical};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // effectiveStartDate, discontinueDate and active all use the
        // EffectiveDiscontinueActiveDates pair. Edit them together or they will drift apart.
        fieldInfo = new ResourceBasedResourceMappingEntry("effectiveStartDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalEffectiveDiscontinueActiveDates,
                SecurityFlags.RESOURCE.CanViewResourceEffectiveDiscontinueActiveDates};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalEffectiveDiscontinueActiveDates,
                SecurityFlags.RESOURCE.CanEditResourceEffectiveDiscontinueActiveDates};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // familyName, givenName and middleName are the three entries built from the Name flags.
        // Each has VIRTUAL.TRUE in read slot 0, CanViewResourceName in read slot 1, and the
        // CanEditPersonalName / CanEditResourceName pair for writing. Keep all three identical
        // when one changes, or parts of a name will follow different rules.
        fieldInfo = new ResourceBasedResourceMappingEntry("familyName", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.VIRTUAL.TRUE,
                                                       SecurityFlags.RESOURCE.CanViewResourceName};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanEditPersonalName,
                                                        SecurityFlags.RESOURCE.CanEditResourceName};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // currency and rates share the Rates pair, so a user who can read rates can also read the
        // currency they are in.
        fieldInfo = new ResourceBasedResourceMappingEntry("currency", getContainerClass());
        // currency and rates store exactly the same four constants in the same slots. Neither
        // field can be given a rule of its own without first introducing separate flags.
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanViewPersonalRates,
                                                       SecurityFlags.RESOURCE.CanViewResourceRates};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanEditPersonalRates,
                                                        SecurityFlags.RESOURCE.CanEditResourceRates};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("givenName", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.VIRTUAL.TRUE,
                                                       SecurityFlags.RESOURCE.CanViewResourceName};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanEditPersonalName,
                                                        SecurityFlags.RESOURCE.CanEditResourceName};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // rates is built the same way as currency above, with the Rates view pair and the Rates
        // edit pair in personal-then-other order.
        fieldInfo = new ResourceBasedResourceMappingEntry("rates", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanViewPersonalRates,
                                                       SecurityFlags.RESOURCE.CanViewResourceRates};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanEditPersonalRates,
                                                        SecurityFlags.RESOURCE.CanEditResourceRates};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Both read slots are VIRTUAL.TRUE here. The write array pairs VIRTUAL.TRUE with
        // CanEditResourceFullName, so only the second write slot holds a real flag.
        fieldInfo = new ResourceBasedResourceMappingEntry("fullName", getContainerClass());
        // Both read slots hold the same constant, so the read rule for fullName comes out the same
        // whichever slot is consulted. Viewing one's own full name and viewing another resource's
        // full name are therefore decided alike.
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.VIRTUAL.TRUE, SecurityFlags.VIRTUAL.TRUE};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.VIRTUAL.TRUE, SecurityFlags.RESOURCE.CanEditResourceFullName};
        // fullName is the only entry in this method whose read array holds VIRTUAL.TRUE in both
        // slots. The address, name and logon fields keep VIRTUAL.TRUE in slot 0 only and a real
        // view flag in slot 1.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // This is a plain FieldMappingEntry, unlike its neighbours, and it carries a single write
        // flag and no read flags. Its one-element array does not follow the two-slot layout used
        // elsewhere.
        fieldInfo = new FieldMappingEntry("externalID", getContainerClass());
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanEditExternalIdentifier};
        // No read array is assigned, and the object is a FieldMappingEntry rather than a
        // ResourceBasedResourceMappingEntry. So externalID's read behaviour, and how its
        // one-element write array is used, both come from FieldMappingEntry's own code and not
        // from the Resource-specific subclass used everywhere else.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // mySummaryOfSkills opens the Background group. Twelve entries in this method use the
        // CanViewPersonalBackground / CanViewResourceBackground read pair and the matching edit
        // pair, from mySummaryOfSkills through languageProficiencies, so one change to these
        // constants moves all twelve fields at once.
        fieldInfo = new ResourceBasedResourceMappingEntry("mySummaryOfSkills", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanViewPersonalBackground,
                                                       SecurityFlags.RESOURCE.CanViewResourceBackground};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanEditPersonalBackground,
                                                        SecurityFlags.RESOURCE.CanEditResourceBackground};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // userName, emailAddress and password all read through CanViewResourceLogon in the second
        // slot. Their write flags differ: password has its own pair.
        fieldInfo = new ResourceBasedResourceMappingEntry("userName", getContainerClass());
        // userName, emailAddress and password have identical read arrays. For another resource's
        // record, all three are decided by the single constant CanViewResourceLogon, so they
        // cannot be shown or hidden one by one through these flags.
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.VIRTUAL.TRUE,
                                                       SecurityFlags.RESOURCE.CanViewResourceLogon};
        // The UserNameEmail write pair is shared by userName and emailAddress only, so those two
        // fields carry the same edit rule. Giving them different edit rights would need separate
        // flags.
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanEditPersonalUserNameEmail,
                                                        SecurityFlags.RESOURCE.CanEditResourceUserNameEmail};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("emailAddress", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.VIRTUAL.TRUE,
                                                       SecurityFlags.RESOURCE.CanViewResourceLogon};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanEditPersonalUserNameEmail,
                                                        SecurityFlags.RESOURCE.CanEditResourceUserNameEmail};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // resourceSecurityRights uses its own mapping entry type. Its write array holds only
        // CanEditResourceSecurity, so there is no personal write slot.
        fieldInfo = new ResourceBasedResourceSecurityRightsMappingEntry("resourceSecurityRights", getContainerClass());
        // Unlike the logon, name and address fields, this read array has a real personal flag,
        // CanViewPersonalSecurity, in slot 0 instead of VIRTUAL.TRUE. Viewing one's own security
        // rights is therefore tied to its own constant.
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanViewPersonalSecurity,
                                                       SecurityFlags.RESOURCE.CanViewResourceSecurity};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanEditResourceSecurity};
        // fieldInfo is declared as FieldMappingEntry, so only the inherited read and write arrays
        // can be set here. Anything specific to ResourceBasedResourceSecurityRightsMappingEntry
        // has to come from its own constructor or the methods it overrides.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("password", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.VIRTUAL.TRUE,
                                                       SecurityFlags.RESOURCE.CanViewResourceLogon};
        // password has its own Password write pair, separate from the UserNameEmail pair. Changing
        // a password and changing a user name are therefore governed by different constants, even
        // though all three logon fields read alike.
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanEditPersonalPassword,
                                                        SecurityFlags.RESOURCE.CanEditResourcePassword};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // nickName uses its own NickName pair for both reading and writing, not the Name pair used
        // by familyName, givenName and middleName. Its rule can be set apart from the other name
        // fields.
        fieldInfo = new ResourceBasedResourceMappingEntry("nickName", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanViewPersonalNickName,
                                                       SecurityFlags.RESOURCE.CanViewResourceNickName};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanEditPersonalNickName,
                                                        SecurityFlags.RESOURCE.CanEditResourceNickName};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("active", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalEffectiveDiscontinueActiveDates,
                SecurityFlags.RESOURCE.CanViewResourceEffectiveDiscontinueActiveDates};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalEffectiveDiscontinueActiveDates,
                SecurityFlags.RESOURCE.CanEditResourceEffectiveDiscontinueActiveDates};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // countryCode starts the long run of Information entries. Most plain profile fields below
        // use the CanViewPersonalInformation / CanViewResourceInformation read pair and the
        // matching edit pair: the phone numbers, the codes, the weekly hour limits, title, the
        // status fields, Custom1 to Custom4 and custom5.
        fieldInfo = new ResourceBasedResourceMappingEntry("countryCode", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // The code fields countryCode, departmentCode, divisionCode, employeeCode, companyCode and
        // zipPostalCode all carry the Information pair, so none of the codes has a rule of its own
        // here.
        fieldInfo = new ResourceBasedResourceMappingEntry("departmentCode", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("workLocation", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("divisionCode", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // The key "divisionCode" is put a second time with the same flags. Because Map.put
        // overwrites, only this entry remains in the map.
        fieldInfo = new ResourceBasedResourceMappingEntry("divisionCode", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("myPersonalPassions", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalBackground,
                SecurityFlags.RESOURCE.CanViewResourceBackground};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalBackground,
                SecurityFlags.RESOURCE.CanEditResourceBackground};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // workPhone, homePhone, mobile, alternativePhone, pager and fax all take the Information
        // pair. One pair of constants decides every phone-type field, with no distinction between
        // numbers.
        fieldInfo = new ResourceBasedResourceMappingEntry("workPhone", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // documentFolder uses the Documents pair, which governs only this field on the Resource.
        // Creating content inside a folder is handled by the descriptors that
        // buildCreationOperationSecurityDescriptors merges in from the DocumentFolder controller.
        // Creating a DocumentElement goes through the creation entry registered in the creation
        // method.
        fieldInfo = new ResourceBasedResourceMappingEntry("documentFolder", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalDocuments,
                SecurityFlags.RESOURCE.CanViewResourceDocuments};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalDocuments,
                SecurityFlags.RESOURCE.CanEditResourceDocuments};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("employeeCode", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("zipPostalCode", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Both arrays put VIRTUAL.FALSE in the first slot. In the layout used here that is the
        // personal slot, and the other-resource slot carries the ExecutiveAccessLevel flag.
        fieldInfo = new ResourceBasedResourceMappingEntry("executiveSecurityRole", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.VIRTUAL.FALSE,
                SecurityFlags.RESOURCE.CanViewResourceExecutiveAccessLevel};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.VIRTUAL.FALSE,
                SecurityFlags.RESOURCE.CanEditResourceExecutiveAccessLevel};
        // executiveSecurityRole uses the ExecutiveAccessLevel constants. These are separate from
        // the ExecutiveAttributes pair used by executiveAttributes and
        // executiveAttributeClassifications, so rights on the role can differ from rights on the
        // attributes.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("whatIDoReallyWell", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalBackground,
                SecurityFlags.RESOURCE.CanViewResourceBackground};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalBackground,
                SecurityFlags.RESOURCE.CanEditResourceBackground};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("middleName", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{SecurityFlags.VIRTUAL.TRUE,
                                                       SecurityFlags.RESOURCE.CanViewResourceName};
        fieldInfo.canWriteSecurityFlags = new Integer[]{SecurityFlags.RESOURCE.CanEditPersonalName,
                                                        SecurityFlags.RESOURCE.CanEditResourceName};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("locationPreferences", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalBackground,
                SecurityFlags.RESOURCE.CanViewResourceBackground};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalBackground,
                SecurityFlags.RESOURCE.CanEditResourceBackground};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("companyCode", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("discontinueDate", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalEffectiveDiscontinueActiveDates,
                SecurityFlags.RESOURCE.CanViewResourceEffectiveDiscontinueActiveDates};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalEffectiveDiscontinueActiveDates,
                SecurityFlags.RESOURCE.CanEditResourceEffectiveDiscontinueActiveDates};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // The document checkout setting and the myPortalURL1 to myPortalURL5 fields share the
        // Settings pair.
        fieldInfo = new ResourceBasedResourceMappingEntry("overrideOriginalDocumentOnCheckout",
                getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalSettings,
                SecurityFlags.RESOURCE.CanViewResourceSettings};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalSettings,
                SecurityFlags.RESOURCE.CanEditResourceSettings};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("fax", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // The Information pair here is a per-field rule. The ten custom field groups handled in
        // buildCustomFieldSecurityDescriptors are checked against separate
        // RecordCustomFieldsGroups constants, so this field entry and a custom field group
        // descriptor can come out differently for the same user and record.
        fieldInfo = new ResourceBasedResourceMappingEntry("custom5", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // myWebsite takes the Information pair, while the myPortalURL fields take the Settings
        // pair. The two kinds of URL field can therefore be given different rules.
        fieldInfo = new ResourceBasedResourceMappingEntry("myWebsite", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("alternativePhone", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("homePhone", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("pager", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("Custom1", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // weeklyMaxHours and weeklyMinHours both use the Information pair, so the upper and lower
        // weekly hour limits always share one rule.
        fieldInfo = new ResourceBasedResourceMappingEntry("weeklyMaxHours", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // experience is in the Information group, not the Background group used by
        // employmentHistories and industryExperiences. It follows the same rule as the phone
        // numbers and codes rather than the history fields.
        fieldInfo = new ResourceBasedResourceMappingEntry("experience", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // organizationalAssignment is built from the same four constants as
        // geographicalAssignment, in the same slots. The two fields read and write alike, and this
        // method has no organization-only flag.
        fieldInfo = new ResourceBasedResourceMappingEntry("organizationalAssignment",
                getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalOrganizationGroupGeographical,
                SecurityFlags.RESOURCE.CanViewResourceOrganizationGroupGeographical};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalOrganizationGroupGeographical,
                SecurityFlags.RESOURCE.CanEditResourceOrganizationGroupGeographical};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // workingStatus and employeeStatus both use the Information pair, so the two status fields
        // cannot be ruled differently through these flags.
        fieldInfo = new ResourceBasedResourceMappingEntry("workingStatus", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("mobile", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("title", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("weeklyMinHours", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("Custom4", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // The portal URLs are put in the order 1, 5, 2, 3, 4. Map.put finds entries by key, so
        // this order matters only when two entries share a name, and none of the five do.
        fieldInfo = new ResourceBasedResourceMappingEntry("myPortalURL1", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalSettings,
                SecurityFlags.RESOURCE.CanViewResourceSettings};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalSettings,
                SecurityFlags.RESOURCE.CanEditResourceSettings};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("Custom3", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("Custom2", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("myPortalURL5", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalSettings,
                SecurityFlags.RESOURCE.CanViewResourceSettings};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalSettings,
                SecurityFlags.RESOURCE.CanEditResourceSettings};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // passport sits in the Background group rather than Information. Its rule moves with the
        // skills and history fields, not with the contact details and codes.
        fieldInfo = new ResourceBasedResourceMappingEntry("passport", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalBackground,
                SecurityFlags.RESOURCE.CanViewResourceBackground};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalBackground,
                SecurityFlags.RESOURCE.CanEditResourceBackground};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("myAchievements", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalBackground,
                SecurityFlags.RESOURCE.CanViewResourceBackground};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalBackground,
                SecurityFlags.RESOURCE.CanEditResourceBackground};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("myPortalURL2", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalSettings,
                SecurityFlags.RESOURCE.CanViewResourceSettings};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalSettings,
                SecurityFlags.RESOURCE.CanEditResourceSettings};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("interviewExperience",
                getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalBackground,
                SecurityFlags.RESOURCE.CanViewResourceBackground};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalBackground,
                SecurityFlags.RESOURCE.CanEditResourceBackground};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("employeeStatus", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalInformation,
                SecurityFlags.RESOURCE.CanViewResourceInformation};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalInformation,
                SecurityFlags.RESOURCE.CanEditResourceInformation};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("myPortalURL3", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalSettings,
                SecurityFlags.RESOURCE.CanViewResourceSettings};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalSettings,
                SecurityFlags.RESOURCE.CanEditResourceSettings};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("myPortalURL4", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalSettings,
                SecurityFlags.RESOURCE.CanViewResourceSettings};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalSettings,
                SecurityFlags.RESOURCE.CanEditResourceSettings};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Only write flags are set for "ContactGroupAssignments". Reading it falls back to the
        // entry's defaults.
        fieldInfo = new ResourceBasedResourceMappingEntry("ContactGroupAssignments",
                getContainerClass());
        // This write pair is the OrganizationGroupGeographical one, not a contact-group flag. Edit
        // rights on ContactGroupAssignments therefore change together with those on
        // geographicalAssignment and organizationalAssignment.
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalOrganizationGroupGeographical,
                SecurityFlags.RESOURCE.CanEditResourceOrganizationGroupGeographical};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Both skill and competency assignment lists read and write through the CompetencySkills
        // pair.
        fieldInfo = new ResourceBasedResourceMappingEntry("skillAttributeAssignments",
                getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalCompetencySkills,
                SecurityFlags.RESOURCE.CanViewResourceCompetencySkills};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalCompetencySkills,
                SecurityFlags.RESOURCE.CanEditResourceCompetencySkills};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // executiveAttributes and executiveAttributeClassifications share the ExecutiveAttributes
        // pair.
        fieldInfo = new ResourceBasedResourceMappingEntry("executiveAttributes",
                getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalExecutiveAttributes,
                SecurityFlags.RESOURCE.CanViewResourceExecutiveAttributes};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalExecutiveAttributes,
                SecurityFlags.RESOURCE.CanEditResourceExecutiveAttributes};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("CompetencyAttributeAssignments",
                getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalCompetencySkills,
                SecurityFlags.RESOURCE.CanViewResourceCompetencySkills};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalCompetencySkills,
                SecurityFlags.RESOURCE.CanEditResourceCompetencySkills};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("executiveAttributeClassifications",
                getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalExecutiveAttributes,
                SecurityFlags.RESOURCE.CanViewResourceExecutiveAttributes};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalExecutiveAttributes,
                SecurityFlags.RESOURCE.CanEditResourceExecutiveAttributes};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // projectHistories, industryExperiences, employmentHistories, educations and
        // languageProficiencies close the Background group. They carry the same view and edit
        // constants as single-value background fields such as passport and mySummaryOfSkills.
        fieldInfo = new ResourceBasedResourceMappingEntry("projectHistories",
                getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalBackground,
                SecurityFlags.RESOURCE.CanViewResourceBackground};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalBackground,
                SecurityFlags.RESOURCE.CanEditResourceBackground};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("industryExperiences",
                getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalBackground,
                SecurityFlags.RESOURCE.CanViewResourceBackground};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalBackground,
                SecurityFlags.RESOURCE.CanEditResourceBackground};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("employmentHistories",
                getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalBackground,
                SecurityFlags.RESOURCE.CanViewResourceBackground};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalBackground,
                SecurityFlags.RESOURCE.CanEditResourceBackground};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("educations",
                getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalBackground,
                SecurityFlags.RESOURCE.CanViewResourceBackground};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalBackground,
                SecurityFlags.RESOURCE.CanEditResourceBackground};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("languageProficiencies",
                getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanViewPersonalBackground,
                SecurityFlags.RESOURCE.CanViewResourceBackground};
        fieldInfo.canWriteSecurityFlags = new Integer[]{
                SecurityFlags.RESOURCE.CanEditPersonalBackground,
                SecurityFlags.RESOURCE.CanEditResourceBackground};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // Entries from here on are registered by name with no read or write flags assigned. Their
        // behaviour comes entirely from the defaults of ResourceBasedResourceMappingEntry.
        fieldInfo = new ResourceBasedResourceMappingEntry("securityGroup", getContainerClass());
        // Nine names are registered this way, from securityGroup to logonReminder. Registering a
        // name with no flags still adds its key, so a lookup for one of these names finds an entry
        // rather than nothing.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // This lowercase key is distinct from "CompetencyAttributeAssignments" above and carries
        // no flags. A lookup must match the name exactly to pick up either rule.
        fieldInfo = new ResourceBasedResourceMappingEntry("competencyAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("dashboard", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("reVerifiedBy", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // administrativeTaskAssignments and personalTaskAssignments are both flagless, so the two
        // task assignment fields share the same default treatment. Neither is tied to any RESOURCE
        // flag in this method.
        fieldInfo = new ResourceBasedResourceMappingEntry("administrativeTaskAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("resourceCostCenterAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new ResourceBasedResourceMappingEntry("personalTaskAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // verifiedBy and reVerifiedBy are both flagless and separate keys. Adding flags to one
        // does not change the other.
        fieldInfo = new ResourceBasedResourceMappingEntry("verifiedBy", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // logonReminder gets no flags, although userName, emailAddress and password read through
        // CanViewResourceLogon. Flags added to those three do not reach this entry, and flags
        // added here do not reach them.
        fieldInfo = new ResourceBasedResourceMappingEntry("logonReminder", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Builds field security descriptors for Resource related custom fields.
     *
     * @param objectInfo - referenced object's details
     * @param combinedSecurityFlags - combined security flags
     * @param messageContext the message context
     * @return Map containing field security descriptors for custom fields
     */
    protected Map buildCustomFieldSecurityDescriptors(
            SecurityControllerUtil.ReferencedObjectInfo objectInfo,
            CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
        // The map is always created and returned, and both branches fill keys 1 through 10.
        // Callers never see an empty map from this method.
        Map customFieldSecurityDescrs = new HashMap();
        // The branch test below checks instanceof before calling getID, so a null rpmObject or any
        // non-Resource object goes to the else branch without its ID being read. For example, a
        // user whose ID equals the ID of the Resource being read gets the Personal flags. The same
        // user reading a colleague's Resource, or reading any object that is not a Resource, gets
        // the OtherResources flags.
        FieldSecurityDescriptor customFieldSecurityDescr = null;
        // The user's own resource record uses the personal flags, any other record the other-resources flags
        if (objectInfo.rpmObject instanceof Resource &&
                messageContext.getUser().getID().equals(objectInfo.rpmObject.getID())) {
            // custom field group 1
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            // The group name is the same in both branches. Only the flags consulted differ, so
            // consumers can key on the name without knowing which branch ran.
            customFieldSecurityDescr.setName("CustomFieldGroup1");
            // calculateFlagValue is called once per flag, always with the same
            // combinedSecurityFlags. Each branch therefore evaluates twenty flags, one view and
            // one edit flag for each of the ten groups, and each result goes straight to
            // setCanView or setCanEdit with no further condition.
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups1, combinedSecurityFlags));
            // The edit value is computed separately from the view value. Nothing in this method
            // makes edit depend on view, so whatever pair of results calculateFlagValue gives is
            // stored as it is.
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups1, combinedSecurityFlags));
            // Group n is stored under SecuredFields.INTEGERS[n]. Index 0 is never used here, so
            // groups 1 to 10 map to indices 1 to 10.
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[1], customFieldSecurityDescr);

            // custom field group 2
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            // A new descriptor is created before each group is filled. Without that new instance,
            // all ten keys would point at one shared object, and every group would end up with the
            // last group's name and flags.
            customFieldSecurityDescr.setName("CustomFieldGroup2");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups2, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups2, combinedSecurityFlags));
            // Group 2 follows the same pattern: the personal view and edit flags are evaluated
            // against the combined flags and stored under INTEGERS[2].
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[2], customFieldSecurityDescr);

            // custom field group 3
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            // Groups 3 to 7 repeat the pattern; only the number in the name, the number in the two
            // flag constants and the INTEGERS index change. A mismatch among those three would
            // attach one group's rights to another group's key.
            customFieldSecurityDescr.setName("CustomFieldGroup3");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups3, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups3, combinedSecurityFlags));
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[3], customFieldSecurityDescr);

            // custom field group 4
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            customFieldSecurityDescr.setName("CustomFieldGroup4");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups4, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups4, combinedSecurityFlags));
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[4], customFieldSecurityDescr);

            // custom field group 5
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            customFieldSecurityDescr.setName("CustomFieldGroup5");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups5, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups5, combinedSecurityFlags));
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[5], customFieldSecurityDescr);

            // custom field group 6
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            customFieldSecurityDescr.setName("CustomFieldGroup6");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups6, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups6, combinedSecurityFlags));
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[6], customFieldSecurityDescr);

            // custom field group 7
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            customFieldSecurityDescr.setName("CustomFieldGroup7");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups7, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups7, combinedSecurityFlags));
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[7], customFieldSecurityDescr);

            // custom field group 8
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            customFieldSecurityDescr.setName("CustomFieldGroup8");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups8, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups8, combinedSecurityFlags));
            // Group 8 is stored under INTEGERS[8]. The next group continues the same numbering.
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[8], customFieldSecurityDescr);
            // custom field group 9
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            customFieldSecurityDescr.setName("CustomFieldGroup9");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups9, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups9, combinedSecurityFlags));
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[9], customFieldSecurityDescr);

            // custom field group 10
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            // The name is a literal, not built from the index, so the two-digit "10" must be typed
            // to match. The key used below is INTEGERS[10], the same number as in the name.
            customFieldSecurityDescr.setName("CustomFieldGroup10");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewPersonalRecordCustomFieldsGroups10, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditPersonalRecordCustomFieldsGroups10, combinedSecurityFlags));
            // This is the last personal group. Adding an eleventh group needs a matching entry in
            // both branches, or the two branches will return different key sets.
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[10], customFieldSecurityDescr);
        } else {
            // custom field group 1
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            // This branch covers any object that is not a Resource, and any Resource other than
            // the current user's own. These are checked against the OtherResources flags.
            customFieldSecurityDescr.setName("CustomFieldGroup1");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups1, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups1, combinedSecurityFlags));
            // Group 1 for another resource's record uses the OtherResources view and edit flags.
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[1], customFieldSecurityDescr);

            // custom field group 2
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            // In this branch, each group's name and key are the same as in the personal branch.
            // For group 2, the only difference a caller can observe is which constants were passed
            // to calculateFlagValue: CanViewOtherResourcesRecordCustomFieldsGroups2 and
            // CanEditOtherResourcesRecordCustomFieldsGroups2.
            customFieldSecurityDescr.setName("CustomFieldGroup2");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups2, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups2, combinedSecurityFlags));
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[2], customFieldSecurityDescr);

            // custom field group 3
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            customFieldSecurityDescr.setName("CustomFieldGroup3");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups3, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups3, combinedSecurityFlags));
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[3], customFieldSecurityDescr);

            // custom field group 4
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            customFieldSecurityDescr.setName("CustomFieldGroup4");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups4, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups4, combinedSecurityFlags));
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[4], customFieldSecurityDescr);

            // custom field group 5
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            customFieldSecurityDescr.setName("CustomFieldGroup5");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups5, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups5, combinedSecurityFlags));
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[5], customFieldSecurityDescr);

            // custom field group 6
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            customFieldSecurityDescr.setName("CustomFieldGroup6");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups6, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups6, combinedSecurityFlags));
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[6], customFieldSecurityDescr);

            // custom field group 7
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            customFieldSecurityDescr.setName("CustomFieldGroup7");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups7, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups7, combinedSecurityFlags));
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[7], customFieldSecurityDescr);

            // custom field group 8
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            customFieldSecurityDescr.setName("CustomFieldGroup8");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups8, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups8, combinedSecurityFlags));
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[8], customFieldSecurityDescr);
            // custom field group 9
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            customFieldSecurityDescr.setName("CustomFieldGroup9");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups9, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups9, combinedSecurityFlags));
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[9], customFieldSecurityDescr);

            // custom field group 10
            customFieldSecurityDescr = new FieldSecurityDescriptor();
            customFieldSecurityDescr.setName("CustomFieldGroup10");
            customFieldSecurityDescr.setCanView(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanViewOtherResourcesRecordCustomFieldsGroups10, combinedSecurityFlags));
            customFieldSecurityDescr.setCanEdit(
                    SecurityControllerUtil.calculateFlagValue(
                            SecurityFlags.RESOURCE.CanEditOtherResourcesRecordCustomFieldsGroups10, combinedSecurityFlags));
            // This is the last other-resource group. Keep its key in step with the personal
            // branch.
            customFieldSecurityDescrs.put(SecuredFields.INTEGERS[10], customFieldSecurityDescr);
        }
        // A new HashMap and new descriptors are built on each call. A caller that adds, removes or
        // changes descriptors in the returned map affects only that result and not later calls.
        return customFieldSecurityDescrs;
    }

    /**
     * Builds the creation operation security descriptors, adding those of the document folder controller.
     *
     * @param objectInfo                - referenced object's details
     * @param combinedSecurityFlags     - combined security flags
     * @param messageContext            - message context
     * @return created FieldSecurityDescriptors
     */
    protected Map buildCreationOperationSecurityDescriptors(
            SecurityControllerUtil.ReferencedObjectInfo objectInfo,
            CombinedSecurityFlags combinedSecurityFlags,
            MessageContext messageContext) {
        // The parent's descriptors come first, so the document folder descriptors added below
        // overwrite any entry with the same key.
        Map map = super.buildCreationOperationSecurityDescriptors(objectInfo,
                        combinedSecurityFlags, messageContext);
         
       // The document folder controller is looked up by class. Its
       // descriptors are merged so creating folder content is checked in the same pass as the
       // Resource.
       ResourceBasedDocumentFolderSecurityController controller =
        	(ResourceBasedDocumentFolderSecurityController) getContainerSecurityController(DocumentFolder.class);
            // If no controller is registered for DocumentFolder, the parent's map is returned
            // unchanged.
            if (controller != null) {
                // putAll copies every folder descriptor into the map. A key that is already
                // present takes the folder controller's value.
                map.putAll(controller.buildCreationOperationSecurityDescriptors(objectInfo,
                           combinedSecurityFlags, messageContext));
             }
        
        // This is the same map object the parent returned, with the folder descriptors added in
        // place.
        return map;
    }

}
