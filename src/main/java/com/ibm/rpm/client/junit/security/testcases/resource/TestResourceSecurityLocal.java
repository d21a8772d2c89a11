/*
 * Checks resource security rights in local mode by switching one right of the current user and
 * then trying a change that the right governs. Most tests first save a fresh resource under the
 * static pool fixture, using a ResourceScope whose parent is a PoolScope. They then withhold the
 * right, persist it with saveCurrentUserSecurityRights, change one field and call saveAndValidate
 * or deleteAndValidate with false as the last argument. Finally they grant the right, persist it
 * again and repeat the same call with true. The rights being switched live on the inherited
 * current user, so each setter must be followed by saveCurrentUserSecurityRights before the next
 * attempt.
 */
package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment;
import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AttributeAssignmentFixture;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.OrganizationalFixture;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.client.junit.customfield.fixtures.CustomFieldFixture;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceContactGroupAssignmentFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceGeographicalAssignmentFixture;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.containers.ResourceSecurityRights;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Performs security modifications testing in local mode. <P>
 *
 * <HR>
 *
 */
public class TestResourceSecurityLocal extends BaseResourceSecurityTestLocal {

  /**
   * Tests create including persistent verification.<P>
   *
   * @throws Exception if error occurs.
   */
  public void testCreateResource() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    // The create right is withheld before the resource fixture is even built, so the very first
    // save attempt runs without it; no earlier save of this resource happens in this test.
    getCurrentUser().getResourceSecurityRights().setCanCreateResources(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);

    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    // The same unsaved resource object is used for both attempts, so the second call below tries
    // the identical create once the right has been granted.
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    saveAndValidate(resource, scope, false);
    getCurrentUser().getResourceSecurityRights().setCanCreateResources(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    // Unlike most tests here, the result is not reassigned, because nothing further is done with
    // the resource after this successful create.
    saveAndValidate(resource, scope, true);
  }

  /**
   * Tests delete object including persistent verification.
   *
   * @throws Exception if error occurs.
   */
  public void testDeleteResource() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);

    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    // The resource must exist before delete rights are tested, so it is saved first with the
    // current rights, and the returned object replaces the local one for the deletes below.
    resource = (Resource) saveAndValidate(resource, scope, true);

    // Each rights change is made on the object from getCurrentUser and only takes part in the next
    // attempt after saveCurrentUserSecurityRights; that setter-then-save pair precedes every
    // attempt in this class.
    getCurrentUser().getResourceSecurityRights().setCanDeleteResources(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // The same resource object goes to both delete calls, first with false while the right is
    // withheld and then with true after it is granted.
    deleteAndValidate(resource, false);

    getCurrentUser().getResourceSecurityRights().setCanDeleteResources(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    deleteAndValidate(resource, true);
  }

  /**
   * Tests updates of resource address.<P>
   *
   * @throws Exception if error occurs.
   */
  public void testEditResourceAddress() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);

    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);

    getCurrentUser().getResourceSecurityRights().setCanEditResourceAddress(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // Appending a suffix makes the address differ from the saved value, for example "Main St"
    // becomes "Main St_UPDATED", so the save carries a real change; a null address would become
    // "null_UPDATED" through string concatenation.
    resource.setAddress1(resource.getAddress1() + "_UPDATED");
    // A null scope is passed for these field edits, while the create step above used the full
    // scope.
    saveAndValidate(resource, null, false);

    getCurrentUser().getResourceSecurityRights().setCanEditResourceAddress(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    // No new change is made here; the modified address from the denied attempt is simply
    // resubmitted once the right is granted.
    saveAndValidate(resource, null, true);
  }

  /**
   * Tests updates of resource calendar. <P>
   *
   * @throws Exception if error occurs.
   */
  public void testEditResourceCalendar() throws Exception {
    // The calendar sub-scope is attached so that the resource's calendar is part of what is saved
    // and compared.
    CalendarScope cs = new CalendarScope();
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    scope.setCalendar(cs);
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);

    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);

    getCurrentUser().getResourceSecurityRights().setCanEditResourceCalendar(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // createSaveFixture builds a new calendar for the denied attempt; a second call below produces
    // another one, so the granted attempt also carries a calendar change.
    resource.setCalendar(RPMCalendarFixture.createSaveFixture(null, this));
    saveAndValidate(resource, scope, false);

    getCurrentUser().getResourceSecurityRights().setCanEditResourceCalendar(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    resource.setCalendar(RPMCalendarFixture.createSaveFixture(null, this));
    saveAndValidate(resource, scope, true);
  }

  /**
   * Test updates of competency cost rates.<P>
   *
   * @throws Exception if error occurs.
   */
  public void testEditResourceCompetencyCostsRates() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    // Competency attribute assignments must be in scope, otherwise the saved resource would have
    // no assignments to read and edit below.
    scope.setCompetencyAttributeAssignments(true);
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);

    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);

    getCurrentUser().getResourceSecurityRights().setCanEditResourceCompetencyCostsRates(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // Indexing aa[0] requires the saved resource to carry at least one competency assignment; a
    // null or empty array fails here with an exception before any rights check is made.
    ResourceAttributeAssignment[] aa = resource.getCompetencyAttributeAssignments();
    aa[0].setRates(ResourceFixture.createRates());
    // Rates are changed on the assignment but the whole resource is saved with the competency
    // scope, so the rate change travels inside the resource.
    saveAndValidate(resource, scope, false);

    getCurrentUser().getResourceSecurityRights().setCanEditResourceCompetencyCostsRates(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(resource, scope, true);
  }

  /**
   * Test updates of competency skills.<P>
   *
   * @throws Exception if error occurs.
   */
  public void testEditResourceCompetencySkills() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    scope.setCompetencyAttributeAssignments(true);
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);

    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);

    getCurrentUser().getResourceSecurityRights().setCanEditResourceCompetencySkills(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    ResourceAttributeAssignment[] aa = resource.getCompetencyAttributeAssignments();
    // Here the assignment itself, not the resource, is saved with a null scope, so only the
    // description change of that single assignment is attempted.
    aa[0].setDescription("test");
    saveAndValidate(aa[0], null, false);

    getCurrentUser().getResourceSecurityRights().setCanEditResourceCompetencySkills(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    // The same assignment object, still carrying the "test" description, is resubmitted after the
    // skills right is granted.
    saveAndValidate(aa[0], null, true);
  }

  /**
   * Tests create resource documents (independently of the resource's document folder).
   *
   * @throws Exception If errors occurs.
   */
  public void testCreateResourceDocuments() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    // The returned document scope is attached to the resource scope as its document folder, and
    // its children scope is reused below for saving document elements.
    DocumentScope docScope = DocumentElementFixture.createScope(null, 1, 2, 1);
    scope.setDocumentFolder(docScope);
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    // The documents right is withheld after the resource exists but before any document element is
    // created, so creating the element is the guarded action.
    getCurrentUser().getResourceSecurityRights().setCanEditResourceDocuments(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // The new element is built under the resource's saved document folder at index 0, using the
    // children part of the document scope.
    DocumentElement de = DocumentElementFixture.createFixture(resource.getDocumentFolder(), new Document(), 0, docScope.getChildren(), this);
    // The folder's children are replaced by an array holding only the new element, which links the
    // element into the folder held locally.
    resource.getDocumentFolder().setChildren(new DocumentElement[]{de});
    // The element is saved on its own, not through the resource, with the children scope, first
    // without the right and then with it.
    saveAndValidate(de, docScope.getChildren(), false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceDocuments(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(de, docScope.getChildren(), true);
  }

  /**
   * Tests update of the resource documents.
   *
   * @throws Exception If errors occurs.
   */
  public void testEditResourceDocuments() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    DocumentScope docScope = DocumentElementFixture.createScope(null, 1, 2, 1);
    scope.setDocumentFolder(docScope);
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    // Unlike the create test, the element is saved while the right still stands, and the returned
    // element replaces the local one so later edits apply to the persisted copy.
    DocumentElement de = DocumentElementFixture.createFixture(resource.getDocumentFolder(), new Document(), 0, docScope.getChildren(), this);
    de = (DocumentElement) saveAndValidate(de, docScope.getChildren(), true);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceDocuments(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // Changing the document rank gives the element an edit to attempt; the same edited element is
    // then submitted with and without the right.
    de.setDocumentRank("test");
    saveAndValidate(de, null, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceDocuments(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(de, null, true);
  }

  /**
   * Tests delete of the resource documents.
   *
   * @throws Exception If errors occurs.
   */
  public void testDeleteResourceDocuments() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    DocumentScope docScope = DocumentElementFixture.createScope(null, 1, 2, 1);
    scope.setDocumentFolder(docScope);
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    DocumentElement de = DocumentElementFixture.createFixture(resource.getDocumentFolder(), new Document(), 0, docScope.getChildren(), this);
    // The element must already be persisted before a delete can be tested, so it is saved with the
    // right still in place.
    de = (DocumentElement) saveAndValidate(de, docScope.getChildren(), true);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceDocuments(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // Deleting a document is governed by the same documents edit right used for create and update;
    // there is no separate delete right for documents in these tests.
    deleteAndValidate(de, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceDocuments(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    deleteAndValidate(de, true);
  }

  /**
   * Tests update of resource effective date.
   *
   * @throws Exception If errors occurs.
   */
  public void testEditResourceEffectiveDate() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    // One right covers effective, discontinue and active dates together; the next two tests switch
    // the same right.
    getCurrentUser().getResourceSecurityRights().setCanEditResourceEffectiveDiscontinueActiveDates(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    Calendar ed = resource.getEffectiveStartDate();
    // The start date is shifted by 100 milliseconds, for example 1000 becomes 1100, which is
    // enough to make it differ from the saved value; a null start date would fail here with an
    // exception.
    ed.setTimeInMillis(ed.getTimeInMillis() + 100);
    // The shifted Calendar is set back explicitly, so the resource carries the new value whichever
    // object the getter returned.
    resource.setEffectiveStartDate(ed);
    saveAndValidate(resource, null, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceEffectiveDiscontinueActiveDates(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(resource, null, true);
  }

  /**
   * Tests update of resource discontinue date.
   *
   * @throws Exception If errors occurs.
   */
  public void testEditResourceDiscontinueDate() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceEffectiveDiscontinueActiveDates(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    Calendar dd = resource.getDiscontinueDate();
    // A resource may have no discontinue date, so a Calendar for the current time is used instead;
    // in that case the edit sets a date just 100 milliseconds after now.
    if (dd == null) {
      dd = new GregorianCalendar();
    }
    dd.setTimeInMillis(dd.getTimeInMillis() + 100);
    resource.setDiscontinueDate(dd);
    saveAndValidate(resource, null, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceEffectiveDiscontinueActiveDates(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(resource, null, true);
  }

  /**
   * Tests update of resource active flag.
   *
   * @throws Exception If errors occurs.
   */
  public void testEditResourceActive() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceEffectiveDiscontinueActiveDates(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // Setting active to false changes the flag only if the fixture saved the resource as active;
    // the attempts are the same either way.
    resource.setActive(new Boolean(false));
    saveAndValidate(resource, null, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceEffectiveDiscontinueActiveDates(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(resource, null, true);
  }

  /**
   * Tests update of the executive attributes assignments, assigned to a given
   * resource.
   *
   * @throws Exception If errors occurs.
   */
  public void testEditResourceExecutiveAttributes() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    // Executive attributes must be in scope so the new assignment array below is saved and
    // compared with the resource.
    scope.setExecutiveAttributes(true);
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    // Executive attribute changes are governed by the attribute admin right.
    getCurrentUser().getResourceSecurityRights().setCanEditResourceAttributeAdmin(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // The assignments are replaced by a single new assignment from the fixture rather than edited
    // in place.
    AttributeAssignment[] aa = new AttributeAssignment[]{AttributeAssignmentFixture.createAssignmentFixture(resource, this)};
    resource.setExecutiveAttributes(aa);
    saveAndValidate(resource, scope, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceAttributeAdmin(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(resource, scope, true);
  }

  /**
   * Tests update of the resource's full name.
   *
   * @throws Exception If errors occurs.
   */
  public void testEditResourceFullName() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceFullName(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // Full name, title, given name and nick name each have their own right and follow the same
    // suffix pattern, so a change to one does not depend on the others.
    resource.setFullName(resource.getFullName() + "_UPDATED");
    saveAndValidate(resource, null, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceFullName(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(resource, null, true);
  }

  /**
   * Tests update of the resource information.
   *
   * @throws Exception If errors occurs.
   */
  public void testEditResourceInformation() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceInformation(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // The title is used as the field that the general information right governs.
    resource.setTitle(resource.getTitle() + "_UPDATED");
    saveAndValidate(resource, null, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceInformation(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(resource, null, true);
  }

  /**
   * Test update of the resource's name.
   *
   * @throws Exception If errors occurs.
   */
  public void testEditResourceName() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceName(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // The given name is the field edited under the name right.
    resource.setGivenName(resource.getGivenName() + "_UPDATED");
    saveAndValidate(resource, null, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceName(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(resource, null, true);
  }

  /**
   * Test update of the resource's nick name.
   *
   * @throws Exception If errors occurs.
   */
  public void testEditResourceNickName() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceNickName(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    resource.setNickName(resource.getNickName() + "_UPDATED");
    saveAndValidate(resource, null, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceNickName(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(resource, null, true);
  }

  /**
   * Tests update of the resource's organization.
   *
   * @throws Exception If error occurs.
   */
  public void testEditResourceOrganization() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    // The organizational assignment sub-scope is enabled so the new assignment below is part of
    // the save.
    scope.setOrganizationalAssignment(true);
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    // Organization, contact group and geographical assignments share one right, which the next two
    // tests also switch.
    getCurrentUser().getResourceSecurityRights().setCanEditResourceOrganizationGroupGeographical(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // A new assignment is pointed at an organizational element created and saved by the fixture,
    // then replaces the resource's current assignment.
    OrganizationalAssignment oa = new OrganizationalAssignment();
    oa.setOrganizational(OrganizationalFixture.createSaveFixture(0, this));
    resource.setOrganizationalAssignment(oa);
    saveAndValidate(resource, scope, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceOrganizationGroupGeographical(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(resource, scope, true);
  }

  /**
   * Test update of the resource's group.
   *
   * @throws Exception If error occurs.
   */
  public void testEditResourceGroup() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    scope.setContactGroupAssignments(true);
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceOrganizationGroupGeographical(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // The contact group assignments are replaced by a single assignment built by the fixture for
    // this resource.
    ContactGroupAssignment[] cga = new ContactGroupAssignment[]{
      ResourceContactGroupAssignmentFixture.createAssignmentFixture(resource, this)
    };
    resource.setContactGroupAssignments(cga);
    saveAndValidate(resource, scope, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceOrganizationGroupGeographical(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(resource, scope, true);
  }

  /**
   * Test update of the resource's geographical.
   *
   * @throws Exception If errors occurs.
   */
  public void testEditResourceGeographical() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    scope.setGeographicalAssignment(true);
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceOrganizationGroupGeographical(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // The geographical assignment is replaced by one built by the fixture for this resource.
    GeographicalAssignment ga = ResourceGeographicalAssignmentFixture.createFixture(resource, this);
    resource.setGeographicalAssignment(ga);
    saveAndValidate(resource, scope, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceOrganizationGroupGeographical(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(resource, scope, true);
  }

  /**
   * Tests update of the password.
   *
   * @throws Exception If errors occurs.
   */
  public void testEditResourcePassword() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    getCurrentUser().getResourceSecurityRights().setCanEditResourcePassword(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // The password is set to a fixed value rather than suffixed, since the test needs only a
    // change to attempt.
    resource.setPassword("test");
    saveAndValidate(resource, null, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourcePassword(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(resource, null, true);
  }

  /**
   * Tests update of the resource's rates.
   *
   * @throws Exception If errors occurs.
   */
  public void testEditResourceRates() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    // The rates sub-scope is needed so that getRates below returns the saved rates.
    scope.setRates(true);
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceRates(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // getRates must return a non-null object with a non-null selling rate, or the next line fails
    // with an exception.
    ResourceRates rr = resource.getRates();
    // The rate is truncated to an int before adding 10, so 12.75 becomes 22.0; the result always
    // differs from the old value.
    rr.setSellingRatePerHour(new Double(rr.getSellingRatePerHour().intValue() + 10));
    // The denied attempt saves the ResourceRates object directly with a null scope, while the
    // granted attempt below saves the whole resource with the rates scope.
    saveAndValidate(rr, null, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceRates(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(resource, scope, true);
  }

  /**
   * Test update of the resource's user name.
   *
   * @throws Exception If errors occurs.
   */
  public void testEditResourceUserName() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    // User name and email share one right; the next test switches the same right for the email
    // field.
    getCurrentUser().getResourceSecurityRights().setCanEditResourceUserNameEmail(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    resource.setUserName(resource.getUserName() + "_UPDATED");
    saveAndValidate(resource, null, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceUserNameEmail(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(resource, null, true);
  }

  /**
   * Test update of the resource's email.
   *
   * @throws Exception If errors occurs.
   */
  public void testEditResourceEmail() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceUserNameEmail(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // The email gets the same suffix pattern, so the saved address is no longer a well-formed
    // address; only the change itself matters for the attempt.
    resource.setEmailAddress(resource.getEmailAddress() + "_UPDATED");
    saveAndValidate(resource, null, false);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceUserNameEmail(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(resource, null, true);
  }

  /**
   * Updates a members of the extra fields assigned to a specific resource.
   *
   * @throws Exception if error occurs.
   */
  public void testEditResourceCustomFieldGroups() throws Exception {
    // Ten group flags all start as TRUE; only index 0 is switched below, and the same array is
    // reused for both rights updates.
    Boolean[] flagArray = new Boolean[10];
    Arrays.fill(flagArray, Boolean.TRUE);
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    scope.setCustomFieldAssignments(true);
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    // A single assignment to a newly created text custom field replaces the resource's
    // assignments, and the resource is saved with the right as it stands so the assignment exists
    // before rights change.
    CustomFieldAssignment cfa[] = new CustomFieldAssignment[1];
    cfa[0] = new CustomFieldAssignment();
    cfa[0].setCustomField(CustomFieldFixture.createSaveCustomField("Resource", FieldInputType.Text, new Integer(1), this));
    resource.setCustomFieldAssignments(cfa);
    resource = (Resource) saveAndValidate(resource, scope, true);
    // Only the first custom field group is denied, leaving the other nine allowed.
    flagArray[0] = Boolean.FALSE;
    getCurrentUser().getResourceSecurityRights().setCanEditOtherResourcesRecordCustomFieldsGroups(flagArray);
    saveCurrentUserSecurityRights(null);
    cfa = resource.getCustomFieldAssignments();
    // The assignment returned by the saved resource is edited; a null value would become
    // "null_MOD" through string concatenation.
    cfa[0].setValue(cfa[0].getValue() + "_MOD");
    // The assignment is saved on its own with a null scope, so only the custom field value change
    // is attempted.
    saveAndValidate(cfa[0], null, false);
    flagArray[0] = Boolean.TRUE;
    getCurrentUser().getResourceSecurityRights().setCanEditOtherResourcesRecordCustomFieldsGroups(flagArray);
    saveCurrentUserSecurityRights(null);
    saveAndValidate(cfa[0], null, true);
    // The custom field created by the fixture is handed to addObjectToDelete after both attempts
    // have run.
    addObjectToDelete(cfa[0].getCustomField());
  }

  /**
   * Tests update of the resource's security rights.
   *
   * @throws Exception if error occurs.
   */
  public void testEditResourceSecurityRights() throws Exception {
    ResourceScope scope = new ResourceScope();
    scope.setParent(new PoolScope());
    // Security rights must be in scope so the resource's own rights object is returned and can be
    // edited.
    scope.setResourceSecurityRights(true);
    Pool parentPool = PoolFixture.retrieveStaticFixture(this);
    Resource resource = ResourceFixture.createFixture(parentPool, scope, this);
    resource = (Resource) saveAndValidate(resource, scope, true);
    // The order is reversed here: the right is granted first, and only the final attempt runs
    // without it.
    getCurrentUser().getResourceSecurityRights().setCanEditResourceSecurity(Boolean.TRUE);
    saveCurrentUserSecurityRights(null);
    ResourceSecurityRights securityRights = resource.getResourceSecurityRights();
    securityRights.setCanAdoptWhatIfAnalysis(Boolean.FALSE);
    // The saved result is not reassigned, so the resource keeps its local rights object for the
    // next steps.
    saveAndValidate(resource, scope, true);
    // A fresh, empty rights object replaces the edited one, and the second save with the right
    // granted submits it.
    resource.setResourceSecurityRights(new ResourceSecurityRights());
    saveAndValidate(resource, scope, true);
    getCurrentUser().getResourceSecurityRights().setCanEditResourceSecurity(Boolean.FALSE);
    saveCurrentUserSecurityRights(null);
    // The getter now returns the fresh object set above, because the previous save result was not
    // kept; setting the flag on it is the change attempted without the right.
    securityRights = resource.getResourceSecurityRights();
    securityRights.setCanAdoptWhatIfAnalysis(Boolean.FALSE);
    // This is the only attempt made while the security edit right is withheld, and it passes false
    // to match.
    saveAndValidate(resource, scope, false);
  }
}
