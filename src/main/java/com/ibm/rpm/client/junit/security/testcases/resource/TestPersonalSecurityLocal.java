package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment;
import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AttributeAssignmentFixture;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.OrganizationalFixture;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.client.junit.resource.fixtures.EmploymentHistoryFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceAttributeAssignmentFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceContactGroupAssignmentFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceGeographicalAssignmentFixture;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.resource.containers.EmploymentHistory;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.scope.ResourceScope;

import java.util.Arrays;
import java.util.Calendar;

import junit.framework.Assert;

/**
 * 
 * Test cases for personal security fields.
 * 
 */
public class TestPersonalSecurityLocal extends BaseResourceSecurityTestLocal
{

    /**
     * Saves resource and validate.
     * @param scope loading scope
     * @param canSave if it can be saved
     * @throws Exception
     */
    protected void saveResourceAndValidateAndReload(ResourceScope scope,
            boolean canSave) throws Exception
    {
        // Saving with ReloadResult returns the stored resource, so the outcome reflects what the
        // server accepted, not the local edit.
        SingleResult result = getApplicationInterface().save(
                sessionid,
                getCurrentUser(),
                scope,
                ReloadType.ReloadResult);
        Assert.assertNotNull("Result is null", result);

        // canSave selects whether the save must pass or be rejected; the reload runs in both cases
        // so the in-memory user matches the stored one before the next step.
        if (canSave)
        {
            actionMustSucceed(result, getCurrentUser().getClass());
        }
        else
        {
            actionMustFail(result);
        }
        // reload resource to ensure that the data is saved
        loadResourceWithSecurity(scope);
    }

    public void testEditPersonalAddress() throws Exception
    {
        // disable user to edit his address
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalAddress(Boolean.FALSE);
        // The rights are stored before the edit so the following save is judged against the denied
        // permission.
        saveCurrentUserSecurityRights(null);

        // change the address1
        String address = getCurrentUser().getAddress1();
        getCurrentUser().setAddress1(address + "_UPDATED");
        // now try to save user - operation should fail
        saveResourceAndValidateAndReload(null, false);

        // enable user to edit his address
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalAddress(Boolean.TRUE);
        saveCurrentUserSecurityRights(null);

        // now try to save user - operation should succeed
        getCurrentUser().setAddress1(address + "_UPDATED");
        saveResourceAndValidateAndReload(null, true);

        // reset changes made
        getCurrentUser().setAddress1(address);
        saveResourceAndValidateAndReload(null, true);
    }

    public void testEditPersonalBackground() throws Exception
    {
        ResourceScope scope = new ResourceScope();
        scope.setEmploymentHistories(true);

        loadResourceWithSecurity(scope);

        // disable user to edit his background
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalBackground(Boolean.FALSE);
        saveCurrentUserSecurityRights(scope);

        // now try to save user - operation should fail because the save come
        // from employment history container
        EmploymentHistory[] eh = getCurrentUser().getEmploymentHistories();
        // Replaces the histories with a single new entry, so the save carries a change to the
        // employment history container that the background right governs.
        EmploymentHistory[] eh2 = new EmploymentHistory[1];
        eh2[0] = EmploymentHistoryFixture.createFixture(getCurrentUser());
        getCurrentUser().setEmploymentHistories(eh2);
        saveResourceAndValidateAndReload(scope, false);

        // enable user to edit his background
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalBackground(Boolean.TRUE);
        saveCurrentUserSecurityRights(scope);

        // now try to save user - operation should succeed
        eh2 = new EmploymentHistory[1];
        eh2[0] = EmploymentHistoryFixture.createFixture(getCurrentUser());
        getCurrentUser().setEmploymentHistories(eh2);
        saveResourceAndValidateAndReload(scope, true);

        // reset changes made
        getCurrentUser().setEmploymentHistories(eh);
        saveResourceAndValidateAndReload(scope, true);

    }

    public void testEditPersonalCalendar() throws Exception
    {

        ResourceScope scope = new ResourceScope();
        CalendarScope calendarScope = new CalendarScope();
        scope.setCalendar(calendarScope);

        loadResourceWithSecurity(scope);

        // disable user to edit his calendar
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalCalendar(Boolean.FALSE);
        saveCurrentUserSecurityRights(scope);

        // now try to save user - operation should fail because the save come
        // from Calendar container
        RPMCalendar cal = getCurrentUser().getCalendar();
        getCurrentUser().setCalendar(
                RPMCalendarFixture.createSaveFixture(null, this));
        saveResourceAndValidateAndReload(scope, false);

        // enable user to edit his calendar
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalCalendar(Boolean.TRUE);
        saveCurrentUserSecurityRights(scope);

        // now try to save user - operation should succeed
        getCurrentUser().setCalendar(
                RPMCalendarFixture.createSaveFixture(null, this));
        saveResourceAndValidateAndReload(scope, true);

        // reset changes made
        getCurrentUser().setCalendar(cal);
        saveResourceAndValidateAndReload(scope, true);

    }

    public void testEditPersonalCompetencyCostsRates() throws Exception
    {
        ResourceScope scope = new ResourceScope();
        scope.setCompetencyAttributeAssignments(true);

        loadResourceWithSecurity(scope);

        ResourceAttributeAssignment[] raa = getCurrentUser().getCompetencyAttributeAssignments();
        // Rate editing needs an existing competency assignment, so one is created and saved first
        // when the user has none or the first slot is null.
        if (raa == null || raa.length == 0 || raa[0] == null)
        {
            ResourceAttributeAssignment a = ResourceAttributeAssignmentFixture.createFixture(
                    ResourceAttributeAssignmentFixture.COMPETENCY,
                    getCurrentUser(),
                    this);

            getCurrentUser().setCompetencyAttributeAssignments(
                    new ResourceAttributeAssignment[] { a });

            // save resource
            saveResourceAndValidateAndReload(scope, true);
        }
        raa = getCurrentUser().getCompetencyAttributeAssignments();

        // disable user to edit his competency rates
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalCompetencyCostsRates(
                Boolean.FALSE);
        saveCurrentUserSecurityRights(scope);

        // try to change rates and try to save - operation should fail
        ResourceAttributeAssignment[] aa = getCurrentUser().getCompetencyAttributeAssignments();
        // Only the first assignment's rates are changed; the array is assumed non-empty after the
        // setup above.
        ResourceAttributeAssignmentFixture.updateRates(aa[0]);

        saveResourceAndValidateAndReload(scope, false);

        // enable user to edit his costs and rates
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalCompetencyCostsRates(
                Boolean.TRUE);
        saveCurrentUserSecurityRights(scope);

        // try to change rates and try to save - operation should succeed
        aa = getCurrentUser().getCompetencyAttributeAssignments();
        ResourceAttributeAssignmentFixture.updateRates(aa[0]);

        saveResourceAndValidateAndReload(scope, true);

        // delete the assignment from resource
        aa = getCurrentUser().getCompetencyAttributeAssignments();
        // The assignment is marked deleted and saved so later tests do not inherit it; skipped if
        // the reload returned none.
        if (aa != null && aa.length != 0)
        {
            aa[0].setDeleted(new Boolean(true));
            saveResourceAndValidateAndReload(scope, true);
        }
    }

    public void testEditPersonalCompetencySkills() throws Exception
    {

        ResourceScope scope = new ResourceScope();
        scope.setCompetencyAttributeAssignments(true);

        loadResourceWithSecurity(scope);

        // disable user to edit his competency skills
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalCompetencySkills(Boolean.FALSE);
        saveCurrentUserSecurityRights(scope);

        // try to change skills and try to save - operation should fail
        ResourceAttributeAssignment raa = ResourceAttributeAssignmentFixture.createFixture(
                ResourceAttributeAssignmentFixture.COMPETENCY,
                getCurrentUser(),
                this);

        // The new competency assignment replaces the whole array, so the save is a skill change
        // that the skills right must refuse.
        getCurrentUser().setCompetencyAttributeAssignments(
                new ResourceAttributeAssignment[] { raa });

        saveResourceAndValidateAndReload(scope, false);

        // enable user to edit his competency skills
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalCompetencySkills(Boolean.TRUE);
        saveCurrentUserSecurityRights(scope);

        // try to change skills and try to save - operation should succeed
        raa = ResourceAttributeAssignmentFixture.createFixture(
                ResourceAttributeAssignmentFixture.COMPETENCY,
                getCurrentUser(),
                this);

        getCurrentUser().setCompetencyAttributeAssignments(
                new ResourceAttributeAssignment[] { raa });

        saveResourceAndValidateAndReload(scope, true);

        ResourceAttributeAssignment[] aa = getCurrentUser().getCompetencyAttributeAssignments();
        // Removes the competency created by the successful save, leaving the user without the test
        // assignment.
        if (aa != null && aa.length != 0)
        {
            aa[0].setDeleted(new Boolean(true));
            saveResourceAndValidateAndReload(scope, true);
        }
    }

    // Personal Documents Subgroup
    public void testCreatePersonalDocuments() throws Exception
    {
        ResourceScope scope = new ResourceScope();
        // Document scope loaded with the resource, whose child scope is reused when saving the new
        // element into the user's document folder.
        DocumentScope docScope = DocumentElementFixture.createScope(null, 1,
                2, 1);
        scope.setDocumentFolder(docScope);

        loadResourceWithSecurity(scope);

        // disable user to create his personal documents
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalDocuments(
                Boolean.FALSE);
        saveCurrentUserSecurityRights(scope);

        // DocumentElement to be saved AND user document folder is encapsuled
        // into
        DocumentElement de = DocumentElementFixture.createFixture(
                getCurrentUser().getDocumentFolder(), new Document(), 0,
                docScope.getChildren(), this);
        // try to save document - operation should fail
        saveAndValidate(de, docScope.getChildren(), false);

        // enable user to create his personal documents
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalDocuments(
                Boolean.TRUE);
        saveCurrentUserSecurityRights(scope);

        // now try to save document - operation should succeed
        de = DocumentElementFixture.createFixture(
                getCurrentUser().getDocumentFolder(), new Document(), 0,
                docScope.getChildren(), this);
        // The saved element is kept so it can be deleted at the end.
        de = (DocumentElement) saveAndValidate(de, docScope
                .getChildren(), true);

        // delete the document
        deleteAndValidate(de, true);
    }

    // Personal Documents Subgroup
    public void testEditPersonalDocuments() throws Exception
    {
        DocumentScope docScope = DocumentElementFixture.createScope(null, 1,
                2, 1);
        ResourceScope scope = new ResourceScope();
        scope.setDocumentFolder(docScope);

        loadResourceWithSecurity(scope);

        // DocumentElement to be saved AND user document folder is encapsuled
        // into
        DocumentElement de = DocumentElementFixture.createFixture(
                getCurrentUser().getDocumentFolder(), new Document(), 0,
                docScope.getChildren(), this);

        // save the personal document
        de = (DocumentElement) saveAndValidate(de, docScope.getChildren(),
                true);

        // disable user to edit documents
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalDocuments(
                Boolean.FALSE);
        saveCurrentUserSecurityRights(scope);

        // change and try to save - operation should fail
        de.setDocumentRank("test");
        // No child scope is needed because only the rank of the existing element changes.
        saveAndValidate(de, null, false);

        // enable user to edit documents
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalDocuments(
                Boolean.TRUE);
        saveCurrentUserSecurityRights(scope);

        // change and try to save - operation should succeed
        de.setDocumentRank("test");
        saveAndValidate(de, null, true);

        // delete the document
        deleteAndValidate(de, true);
    }

    // Personal Documents Subgroup
    public void testDeletePersonalDocuments() throws Exception
    {
        DocumentScope docScope = DocumentElementFixture.createScope(null, 1,
                2, 1);
        ResourceScope scope = new ResourceScope();
        scope.setDocumentFolder(docScope);

        loadResourceWithSecurity(scope);

        // DocumentElement to be saved AND user document folder is encapsuled
        // into
        DocumentElement de = DocumentElementFixture.createFixture(
                getCurrentUser().getDocumentFolder(), new Document(), 0,
                docScope.getChildren(), this);

        // save the personal document
        de = (DocumentElement) saveAndValidate(de, docScope.getChildren(),
                true);

        // disable user to edit documents
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalDocuments(
                Boolean.FALSE);
        // The document is saved before the right is removed, so the refused delete tests deletion
        // alone.
        saveCurrentUserSecurityRights(null);

        // delete the document. Operation should fail
        deleteAndValidate(de, false);

        // enable user to edit documents
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalDocuments(
                Boolean.TRUE);
        saveCurrentUserSecurityRights(null);

        // delete the document. Operation should succeed
        deleteAndValidate(de, true);
    }

    public void testEditPersonalEffectiveDate() throws Exception
    {
        // disable user to edit effective and discontinue dates
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalEffectiveDiscontinueActiveDates(
                Boolean.FALSE);
        saveCurrentUserSecurityRights(null);

        // now try to save user - operation should fail
        Calendar cal = getCurrentUser().getEffectiveStartDate();
        // set new effective start date on a copy so the original can be restored
        Calendar cal2 = (Calendar) cal.clone();
        // The probe moves the start 100 ms earlier on a clone, so cal keeps the original instant
        // and can be written back at the end; mutating cal itself would make the final reset a
        // no-op.
        cal2.setTimeInMillis(cal.getTimeInMillis() - 100);
        getCurrentUser().setEffectiveStartDate(cal2);

        saveResourceAndValidateAndReload(null, false);

        // enable user to edit effective and discontinue dates
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalEffectiveDiscontinueActiveDates(
                Boolean.TRUE);
        saveCurrentUserSecurityRights(null);

        // now try to save user - operation should succeed
        getCurrentUser().setEffectiveStartDate(cal2);
        saveResourceAndValidateAndReload(null, true);

        // reset changes made
        getCurrentUser().setEffectiveStartDate(cal);
        saveResourceAndValidateAndReload(null, true);

    }

    public void testEditPersonalExecutiveAttributes() throws Exception
    {
        ResourceScope scope = new ResourceScope();
        scope.setExecutiveAttributes(true);

        loadResourceWithSecurity(scope);

        // disable user to edit his executive attributes
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalExecutiveAttributes(
                Boolean.FALSE);
        saveCurrentUserSecurityRights(scope);

        // now try to save user - operation should fail

        AttributeAssignment[] aa = new AttributeAssignment[1];
        // A new executive attribute assignment is a change to that container, so the save fails
        // while the right is off.
        aa[0] = AttributeAssignmentFixture.createAssignmentFixture(
                getCurrentUser(), this);
        getCurrentUser().setExecutiveAttributes(aa);
        saveResourceAndValidateAndReload(scope, false);

        // enable user to edit executive attributes detail
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalExecutiveAttributes(
                Boolean.TRUE);
        saveCurrentUserSecurityRights(scope);

        // now try to save user - operation should succeed

        aa = new AttributeAssignment[1];
        aa[0] = AttributeAssignmentFixture.createAssignmentFixture(
                getCurrentUser(), this);
        getCurrentUser().setExecutiveAttributes(aa);
        saveResourceAndValidateAndReload(scope, true);

        // The assignment added by the successful save is deleted so later tests start without it.
        delete(getCurrentUser().getExecutiveAttributes()[0]);
    }

    public void testEditPersonalDiscontinueDate() throws Exception
    {
        // disable user to edit effective and discontinue date
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalEffectiveDiscontinueActiveDates(
                Boolean.FALSE);
        saveCurrentUserSecurityRights(null);

        // set new discontinue date on a copy so the original can be restored
        Calendar cal = getCurrentUser().getDiscontinueDate();
        // With no discontinue date set, the probe starts from the current time; the final reset
        // then writes the original null back, removing the date again.
        Calendar cal2 = cal == null ? Calendar.getInstance() : (Calendar) cal.clone();
        // Adds 100 ms to whichever calendar was chosen, so the value always differs from what was
        // loaded and the save is a real change the security check must judge.
        cal2.setTimeInMillis(cal2.getTimeInMillis() + 100);
        getCurrentUser().setDiscontinueDate(cal2);

        // now try to save user - operation should fail
        saveResourceAndValidateAndReload(null, false);

        // enable user to edit effective and discontinue dates
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalEffectiveDiscontinueActiveDates(
                Boolean.TRUE);
        saveCurrentUserSecurityRights(null);

        // set new discontinue date
        getCurrentUser().setDiscontinueDate(cal2);

        // now try to save user - operation should succeed
        saveResourceAndValidateAndReload(null, true);

        // reset changes made
        getCurrentUser().setDiscontinueDate(cal);
        saveResourceAndValidateAndReload(null, true);

    }

    public void testEditPersonalActive() throws Exception
    {
        // disable user to edit effective and discontinue dates and active flag
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalEffectiveDiscontinueActiveDates(
                Boolean.FALSE);
        saveCurrentUserSecurityRights(null);

        Boolean active = getCurrentUser().getActive();
        // A null active flag is first treated as TRUE so the negation below cannot unbox null and
        // throw; the saved variable still holds null for the reset.
        if (active == null)
            getCurrentUser().setActive(Boolean.TRUE);
        // Flipping the flag guarantees a changed value whatever it was before, so the failed save
        // is caused by the right being off, not by an unchanged field.
        getCurrentUser().setActive(!getCurrentUser().getActive());

        // try to save user - operation should fail
        saveResourceAndValidateAndReload(null, false);

        getCurrentUser().getResourceSecurityRights().setCanEditPersonalEffectiveDiscontinueActiveDates(
                Boolean.TRUE);
        saveCurrentUserSecurityRights(null);

        // change active detail
        getCurrentUser().setActive(!getCurrentUser().getActive());
        // try to save - operation should succeed
        saveResourceAndValidateAndReload(null, true);

        // reset changes made
        getCurrentUser().setActive(active);
        saveResourceAndValidateAndReload(null, true);
    }

    public void testEditPersonalInformation() throws Exception
    {
        // disable user to edit info detail
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalInformation(
                Boolean.FALSE);
        saveCurrentUserSecurityRights(null);
        // now try to save user - operation should fail

        // change the title
        String title = getCurrentUser().getTitle();
        getCurrentUser().setTitle(title + "_UPDATED");

        // The title is restored locally before the right is granted, then changed again so the
        // permitted save sees a real edit.
        saveResourceAndValidateAndReload(null, false);

        // reset changes
        getCurrentUser().setTitle(title);

        // enable user to edit info detail
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalInformation(
                Boolean.TRUE);
        saveCurrentUserSecurityRights(null);

        // modify info detail
        getCurrentUser().setTitle(title + "_UPDATED");
        // now try to save user - operation should succeed
        saveResourceAndValidateAndReload(null, true);

        // reset changes made
        getCurrentUser().setTitle(title);
        // now try to save user - operation should succeed
        saveResourceAndValidateAndReload(null, true);
    }

    public void testEditPersonalName() throws Exception
    {
        // disable user to edit name detail
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalName(
                Boolean.FALSE);
        saveCurrentUserSecurityRights(null);

        // now try to save user - operation should fail

        // change the name
        String name = getCurrentUser().getGivenName();
        getCurrentUser().setGivenName(name + "_UPDATED");

        // The given name is restored after the refused save so the next edit is made from the
        // stored value.
        saveResourceAndValidateAndReload(null, false);

        // reset changes
        getCurrentUser().setGivenName(name);

        // enable user to edit name detail
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalName(
                Boolean.TRUE);
        saveCurrentUserSecurityRights(null);

        // modify name detail
        getCurrentUser().setGivenName(name + "_UPDATED");
        // now try to save user - operation should succeed
        saveResourceAndValidateAndReload(null, true);

        // reset changes made
        getCurrentUser().setGivenName(name);
        // now try to save user - operation should succeed
        saveResourceAndValidateAndReload(null, true);
    }

    public void testEditPersonalNickName() throws Exception
    {
        // disable user to edit his nick name
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalNickName(
                Boolean.FALSE);
        saveCurrentUserSecurityRights(null);

        // now try to save user - operation should fail

        // change the nick name
        String nickname = getCurrentUser().getNickName();
        getCurrentUser().setNickName(nickname + "_UPDATED");

        saveResourceAndValidateAndReload(null, false);

        // enable user to edit his nick name
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalNickName(
                Boolean.TRUE);
        saveCurrentUserSecurityRights(null);

        getCurrentUser().setNickName(nickname + "_UPDATED");
        // now try to save user - operation should succeed
        saveResourceAndValidateAndReload(null, true);

        // reset changes made
        getCurrentUser().setNickName(nickname);
        saveResourceAndValidateAndReload(null, true);

    }

    public void testEditPersonalOrganization() throws Exception
    {

        ResourceScope scope = new ResourceScope();
        scope.setOrganizationalAssignment(true);

        loadResourceWithSecurity(scope);

        // disable user to edit his organization
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalOrganizationGroupGeographical(
                Boolean.FALSE);
        saveCurrentUserSecurityRights(scope);

        // now try to save user - operation should fail
        OrganizationalAssignment assignment = getCurrentUser().getOrganizationalAssignment();
        // A new organizational assignment to a fresh organization makes the save a change to
        // organization data, which the combined organization, group and geographical right
        // governs.
        OrganizationalAssignment oa = new OrganizationalAssignment();
        oa.setOrganizational(OrganizationalFixture.createSaveFixture(0, this));

        getCurrentUser().setOrganizationalAssignment(oa);
        saveResourceAndValidateAndReload(scope, false);

        // enable user to edit his organization
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalOrganizationGroupGeographical(
                Boolean.TRUE);
        saveCurrentUserSecurityRights(scope);

        oa = new OrganizationalAssignment();
        oa.setOrganizational(OrganizationalFixture.createSaveFixture(0, this));

        getCurrentUser().setOrganizationalAssignment(oa);

        // now try to save user - operation should succeed
        saveResourceAndValidateAndReload(scope, true);

        // reset changes made
        getCurrentUser().setOrganizationalAssignment(assignment);

        saveResourceAndValidateAndReload(scope, true);

    }

    public void testEditPersonalGroup() throws Exception
    {

        ResourceScope scope = new ResourceScope();
        scope.setContactGroupAssignments(true);

        loadResourceWithSecurity(scope);

        // disable user to edit his group
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalOrganizationGroupGeographical(
                Boolean.FALSE);
        saveCurrentUserSecurityRights(scope);

        // now try to save user - operation should fail
        ContactGroupAssignment[] assignment = getCurrentUser().getContactGroupAssignments();
        // A single new contact group assignment replaces the loaded ones; the same combined right
        // that guards organization and geography applies.
        ContactGroupAssignment[] cga = new ContactGroupAssignment[1];
        cga[0] = ResourceContactGroupAssignmentFixture.createAssignmentFixture(
                getCurrentUser(), this);

        getCurrentUser().setContactGroupAssignments(cga);
        saveResourceAndValidateAndReload(scope, false);

        // enable user to edit his group
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalOrganizationGroupGeographical(
                Boolean.TRUE);
        saveCurrentUserSecurityRights(scope);

        // now try to save user - operation should succeed
        cga = new ContactGroupAssignment[1];
        cga[0] = ResourceContactGroupAssignmentFixture.createAssignmentFixture(
                getCurrentUser(), this);

        getCurrentUser().setContactGroupAssignments(cga);
        saveResourceAndValidateAndReload(scope, true);

        // reset changes made
        getCurrentUser().setContactGroupAssignments(assignment);

        saveResourceAndValidateAndReload(scope, true);

    }

    public void testEditPersonalGeographical() throws Exception
    {

        ResourceScope scope = new ResourceScope();
        scope.setGeographicalAssignment(true);

        loadResourceWithSecurity(scope);

        // disable user to edit his geographical assignment
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalOrganizationGroupGeographical(
                Boolean.FALSE);
        saveCurrentUserSecurityRights(scope);

        // now try to save user - operation should fail
        GeographicalAssignment assignment = getCurrentUser().getGeographicalAssignment();
        // A new geographical assignment fixture replaces the loaded one; the original is kept for
        // the final reset.
        GeographicalAssignment ga = ResourceGeographicalAssignmentFixture.createFixture(
                getCurrentUser(), this);

        getCurrentUser().setGeographicalAssignment(ga);
        saveResourceAndValidateAndReload(scope, false);

        // enable user to edit his geographical assignment
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalOrganizationGroupGeographical(
                Boolean.TRUE);
        saveCurrentUserSecurityRights(scope);

        // now try to save user - operation should succeed
        ga = ResourceGeographicalAssignmentFixture.createFixture(
                getCurrentUser(), this);

        getCurrentUser().setGeographicalAssignment(ga);
        saveResourceAndValidateAndReload(scope, true);

        // reset changes made
        getCurrentUser().setGeographicalAssignment(assignment);

        saveResourceAndValidateAndReload(scope, true);
    }

    public void testEditPersonalRates() throws Exception
    {

        ResourceScope scope = new ResourceScope();
        scope.setRates(true);
        scope.setCurrency(true);

        loadResourceWithSecurity(scope);

        // disable user to edit his rates
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalRates(
                Boolean.FALSE);
        saveCurrentUserSecurityRights(scope);

        // now try to save user - operation should fail
        ResourceRates rates = getCurrentUser().getRates();

        // change rates
        ResourceRates rr = getCurrentUser().getRates();
        // The selling rate is truncated to an int and raised by 10, e.g. 42.7 becomes 52.0, so the
        // stored value always changes; a null rate would throw here.
        rr.setSellingRatePerHour(new Double(rr.getSellingRatePerHour()
                .intValue()
                + 10));

        // The rates container is saved directly, so the refusal comes from the rates right and not
        // from other resource fields.
        saveAndValidate(rr, null, false);

        // Reloading drops the rejected rate change before the right is granted, so the later save
        // sends a fresh rates fixture rather than the rejected object.
        loadResourceWithSecurity(scope);

        // enable user to edit his rates
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalRates(
                Boolean.TRUE);
        saveCurrentUserSecurityRights(scope);

        // modify rates
        getCurrentUser().setRates(ResourceFixture.createRates());

        // now try to save user - operation should succeed
        saveResourceAndValidateAndReload(scope, true);

        // reset changes made
        getCurrentUser().setRates(rates);

        saveResourceAndValidateAndReload(scope, true);

    }

    public void testEditPersonalUsername() throws Exception
    {
        // Declared outside the try so the finally block can restore it; if the read fails first,
        // null is written back.
        String username = null;
        try
        {

            // disable user to edit username
            getCurrentUser().getResourceSecurityRights().setCanEditPersonalUserNameEmail(
                    Boolean.FALSE);
            saveCurrentUserSecurityRights(null);

            // now try to save user - operation should fail

            // change the username
            username = getCurrentUser().getUserName();
            getCurrentUser().setUserName(username + "_UPDATED");

            // Changing the user name is refused while the user name and email right is off.
            saveResourceAndValidateAndReload(null, false);

            // enable user to edit username
            getCurrentUser().getResourceSecurityRights().setCanEditPersonalUserNameEmail(
                    Boolean.TRUE);
            saveCurrentUserSecurityRights(null);

            // modify username
            getCurrentUser().setUserName(username + "_UPDATED");
            // now try to save user - operation should succeed
            saveResourceAndValidateAndReload(null, true);

        }
        finally
        {
            // reset changes made
            getCurrentUser().setUserName(username);
            saveResourceAndValidateAndReload(null, true);
        }

    }

    public void testEditPersonalEmail() throws Exception
    {
        // disable user to edit his email
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalUserNameEmail(
                Boolean.FALSE);
        saveCurrentUserSecurityRights(null);

        // now try to save user - operation should fail

        // change the email
        String email = getCurrentUser().getEmailAddress();
        // Email falls under the same right as the user name, so both tests toggle the same flag.
        getCurrentUser().setEmailAddress(email + "_UPDATED");

        saveResourceAndValidateAndReload(null, false);

        // enable user to edit his email
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalUserNameEmail(
                Boolean.TRUE);
        saveCurrentUserSecurityRights(null);

        getCurrentUser().setEmailAddress(email + "_UPDATED");
        // now try to save user - operation should succeed
        saveResourceAndValidateAndReload(null, true);

        // reset changes made
        getCurrentUser().setEmailAddress(email);
        saveResourceAndValidateAndReload(null, true);
    }

    public void testEditPersonalCustomFieldGroups() throws Exception
    {
        // Ten entries, all TRUE, so every custom field group is editable except the one index the
        // test toggles; only index 0 is switched off and on below.
        Boolean[] flagArray = new Boolean[10];
        Arrays.fill(flagArray, Boolean.TRUE);

        ResourceScope scope = new ResourceScope();
        scope.setCustomFieldAssignments(true);
        loadResourceWithSecurity(scope);

        // Create a custom field assignment
        CustomFieldAssignment[] cfa = getCurrentUser().getCustomFieldAssignments();

        // A new text custom field is created and assigned, so group 0 has an assignment whose
        // value can be edited.
        CustomFieldAssignment[] cfa2 =
            new CustomFieldAssignment[] {new CustomFieldAssignment() };
        cfa2[0].setCustomField(CustomFieldFixture.createSaveCustomField(
            "Resource",
            FieldInputType.Text,
            new Integer(1),
            this));
        getCurrentUser().setCustomFieldAssignments(cfa2);

        // Save the user with a custom field assignment
        saveResourceAndValidateAndReload(scope, true);
        // Reload user again
        loadResourceWithSecurity(scope);

        // Disable the current user to edit the custom fields group
        flagArray[0] = Boolean.FALSE;
        // Only group 0 is denied, so the refused save shows the rights are applied per group
        // rather than to all custom fields at once.
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalRecordCustomFieldsGroups(
            flagArray);
        saveCurrentUserSecurityRights(scope);

        // Modify existing custom field assignment and try to save
        cfa2 = getCurrentUser().getCustomFieldAssignments();
        // Appending a suffix keeps the value different from the stored one, even when the loaded
        // value is null and becomes the text "null_MOD".
        cfa2[0].setValue(cfa2[0].getValue() + "_MOD");
        // The custom field assignment is saved on its own, not through the resource, so the
        // per-group right is checked against that container directly.
        saveAndValidate(cfa2[0], null, false);
        // Reload user again and enable the user to edit custom fields
        loadResourceWithSecurity(scope);
        flagArray[0] = Boolean.TRUE;
        getCurrentUser().getResourceSecurityRights().setCanEditPersonalRecordCustomFieldsGroups(
            flagArray);
        saveCurrentUserSecurityRights(scope);

        // Modify existing custom field assignment and try to save
        cfa2 = getCurrentUser().getCustomFieldAssignments();
        cfa2[0].setValue("allo");
        saveAndValidate(cfa2[0], null, true);

        // Switch back the change done into the custom fields group
        this.getCurrentUser().setCustomFieldAssignments(cfa);
        saveResourceAndValidateAndReload(null, true);
    }

}
