/*
 * Fills in the relations of a Resource after its base row has been read, and builds empty Resource
 * containers for type id 13. loadRelatedObjects runs a fixed series of private loaders. Each
 * loader gets a manager for the related type from RPMManagerFactory or getManagerInstance. It then
 * fetches rows by foreign key (the resource ID) or by primary key (an ID read from relatedFields
 * at row index and a column number). The result either replaces the field through a set call or,
 * when isDelta is true, goes through the matching delta call where one exists. saveDocumentFolder
 * writes the resource's folder back with the resource as its parent.
 */
package com.ibm.rpm.resource.managers;
import com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.EmployeeStatus;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.managers.ContactGroupAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.CurrencyManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.managers.RPMCalendarManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.resource.containers.EmploymentHistory;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.containers.ResourceCostCenterAssignment;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.managers.SecurityMask;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class manages all common operations with Resource objects.
 */

public class ResourceManager extends AbstractRPMObjectManager implements SecurityMask {

  /**
   * @see AbstractRPMObjectManager#loadRelatedObjects(RPMObject, RPMObjectScope, MessageContext, FieldValueMap, int,
   *      boolean)
   */
  protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope,
                                         MessageContext messageContext, FieldValueMap relatedFields, int index,
                                         boolean isDelta) throws RPMException, SQLException, ParseException {
    // Casting null succeeds, so a null scope reaches the null check below rather than failing
    // here.
    ResourceScope scope = (ResourceScope) rpmScope;
    Resource object = (Resource) rpmObject;
    // With no scope, none of these relation loads run. loadCurrency and loadRates also return at
    // once on a null scope, so only the two verifier lookups can change the resource.
    if (rpmScope != null) {
      loadParent(object, scope, messageContext, isDelta);
      loadCalendar(object, scope, messageContext, isDelta);
      loadClientCostCenter(object, scope, messageContext, isDelta);
      loadCompetenciesAssignment(object, scope, messageContext, isDelta);
      loadContactGroup(object, scope, messageContext, isDelta);
      loadDocumentFolder(object, scope, messageContext, isDelta);
      loadEducation(object, scope, messageContext, isDelta);
      loadEmployeeStatus(object, scope, messageContext, relatedFields, index, isDelta);
      loadEmploymentHistory(object, scope, messageContext, isDelta);
      loadExecutiveAttributes(object, scope, messageContext, isDelta);
      loadExecutiveAttributeClassifications(object, scope, messageContext, isDelta);
      loadExecutiveSecurityRole(object, scope, messageContext, relatedFields, index, isDelta);
      loadExperience(object, scope, messageContext, relatedFields, index, isDelta);
      loadGeographical(object, scope, messageContext, isDelta);
      loadIndustryExperience(object, scope, messageContext, isDelta);
      loadLanguageProficiency(object, scope, messageContext, isDelta);
      loadLocationPreferences(object, scope, relatedFields, index, isDelta);
      loadOrganizational(object, scope, messageContext, isDelta);
      loadPassport(object, scope, relatedFields, index, isDelta);
      loadWorkPackages(object, scope, messageContext, relatedFields, index, isDelta);
      loadProjectHistory(object, scope, messageContext, isDelta);
      loadSecurityGroup(object, scope, messageContext, relatedFields, index, isDelta);
      loadSkillAssignment(object, scope, messageContext, isDelta);
      loadWorkingStatus(object, scope, messageContext, relatedFields, index, isDelta);
      loadWorkLocation(object, scope, messageContext, relatedFields, index, isDelta);
      loadResourceTimesheetTaskAssignment(object, scope, messageContext, isDelta);
      loadTaskAssignments(object, scope, messageContext, isDelta);

      // The loaded assignments are stored on the resource before propagateContextName is called,
      // so it receives the freshly loaded list rather than the previous one.
      if (scope.isCustomFieldAssignments()) {
        object.setCustomFieldAssignments(CustomFieldAssignmentUtil.loadAssignedCustomFields(
            this, object.getCustomFieldAssignments(), object, messageContext, isDelta));
        propagateContextName(object, object.getCustomFieldAssignments());

      }
    }

    // These four run whether or not a scope was given. Currency and rates check the scope
    // themselves, and the verifier lookups depend only on the IDs in relatedFields.
    loadCurrency(object, scope, messageContext, relatedFields, index, isDelta);
    loadRates(object, scope, messageContext, relatedFields, index, isDelta);
    loadVerifiedBy(object, messageContext, relatedFields, index, isDelta);
    loadReVerifiedBy(object, messageContext, relatedFields, index, isDelta);

    return rpmObject;
  }

  /**
   * @see AbstractRPMObjectManager#createContainer(int)
   */
  protected RPMObject createContainer(int typeId) throws RPMException {
    // Only type id 13 produces a Resource. Any other id goes to handleUnsupportedTypeId, and null
    // is returned if that call comes back.
    RPMObject object = null;
    switch (typeId) {
      case 13:
        object = new Resource();
        break;
      default:
        ExceptionUtil.handleUnsupportedTypeId(this, typeId);
        break;
    }

    return object;
  }

  // Private methods
  private void loadVerifiedBy(Resource resource, MessageContext messageContext,
                              FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException,
                                                                                      ParseException, SQLException {
    // The verifier ID comes from column 52 of row index in relatedFields. When it is null, no
    // lookup happens and the existing verifiedBy value is left as it was.
    Resource verifiedByResource = new Resource();
    verifiedByResource.setID((String) relatedFields.get(index, 52));
    if (verifiedByResource.getID() != null) {
      // Loaded through this same manager with a null scope, so the returned Resource is fetched
      // without a scope of its own.
      verifiedByResource = (Resource) loadByPrimaryKey(verifiedByResource, null, messageContext,
          isDelta);
      if (isDelta) {
        resource.deltaVerifiedBy(verifiedByResource);
      } else {
        resource.setVerifiedBy(verifiedByResource);
      }
    }
  }

  private void loadReVerifiedBy(Resource resource, MessageContext messageContext,
                                FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException,
                                                                                        ParseException, SQLException {
    Resource reVerifiedByResource = new Resource();
    // Same pattern as loadVerifiedBy, but the ID is read from column 53 and stored as the
    // re-verifier.
    reVerifiedByResource.setID((String) relatedFields.get(index, 53));
    if (reVerifiedByResource.getID() != null) {
      reVerifiedByResource = (Resource) loadByPrimaryKey(reVerifiedByResource, null,
          messageContext, isDelta);
      if (isDelta) {
        resource.deltaReVerifiedBy(reVerifiedByResource);
      } else {
        resource.setReVerifiedBy(reVerifiedByResource);
      }
    }
  }

  private void loadParent(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
                          boolean isDelta) throws RPMException, ParseException, SQLException {
    ResourceScope scope = (ResourceScope) rpmScope;

    // Runs only when the scope carries a parent sub-scope, which is also the scope used for the
    // loaded pool.
    if (scope != null && scope.getParent() != null) {
      PoolManager manager = (PoolManager) RPMManagerFactory.getInstance()
          .getRPMObjectManager(Pool.class.getName());
      // No existing objects are passed (first argument null), and pools are matched on the
      // resource ID.
      ArrayList temp = manager.loadByForeignKey(null, scope.getParent(), messageContext, this,
          new Object[] { resource.getID() }, null, null, isDelta);

      // Only the first pool returned is kept. When none comes back, the parent is set, or
      // delta-applied, to null, so an earlier parent is cleared.
      Pool actualParent = null;
      if (temp != null && temp.size() > 0) {
        Pool[] pools = new Pool[temp.size()];
        temp.toArray(pools);
        actualParent = pools[0];
      }
      if (isDelta) {
        resource.deltaParent(actualParent);
      } else {
        resource.setParent(actualParent);
      }
    }
  }
  
  private void loadCalendar(Resource resource, RPMObjectScope rpmScope,
                            MessageContext messageContext, boolean isDelta) throws RPMException, ParseException,
                                                                           SQLException {
    ResourceScope scope = (ResourceScope) rpmScope;

    if (scope != null && scope.getCalendar() != null) {
      RPMCalendarManager manager = (RPMCalendarManager) RPMManagerFactory
          .getInstance()
          .getRPMObjectManager(RPMCalendar.class.getName());
      // The resource's current calendar is passed as the existing object for the load. An empty
      // result still sets the calendar to null.
      ArrayList temp = manager.loadByForeignKey(new RPMObject[] { resource.getCalendar() }, scope
          .getCalendar(), messageContext, this, new Object[] { resource.getID() }, null, null,
          isDelta);

      RPMCalendar actualCalendar = null;
      if (temp != null && temp.size() > 0) {
        RPMCalendar[] calendars = new RPMCalendar[temp.size()];
        temp.toArray(calendars);
        actualCalendar = calendars[0];
      }

      if (isDelta) {
        resource.deltaCalendar(actualCalendar);
      } else {
        resource.setCalendar(actualCalendar);
      }
    }
  }
  
  private void loadCompetenciesAssignment(Resource resource, RPMObjectScope rpmScope,
                                          MessageContext messageContext, boolean isDelta) throws RPMException,
                                                                                         ParseException, SQLException {
    ResourceScope scope = (ResourceScope) rpmScope;

    if (scope != null && scope.isCompetencyAttributeAssignments()) {
      ResourceAttributeAssignmentManager manager = (ResourceAttributeAssignmentManager) RPMManagerFactory
          .getInstance().getRPMObjectManager(ResourceAttributeAssignment.class.getName());
      // The current assignments are passed in, and the extra condition " TYPE_ID = 73" narrows
      // which attribute rows are returned.
      ArrayList temp = manager.loadByForeignKey(resource.getCompetencyAttributeAssignments(), null, messageContext,
          this, new Object[] { resource.getID() }, " TYPE_ID = 73", null, isDelta);

      // A null result leaves the field untouched, while an empty list sets an empty array. Both
      // normal and delta loads replace the array through the setter, since this relation has no
      // delta call.
      if (temp != null) {
        ResourceAttributeAssignment[] competencies = new ResourceAttributeAssignment[temp.size()];
        temp.toArray(competencies);
        resource.setCompetencyAttributeAssignments(competencies);
      }
    }
  }
  
  private void loadContactGroup(Resource resource, RPMObjectScope rpmScope,
                                MessageContext messageContext,  boolean isDelta) throws RPMException, ParseException,
                                                                                SQLException {
    ResourceScope scope = (ResourceScope) rpmScope;
    if (scope != null && scope.isContactGroupAssignments()) {
      ContactGroupAssignmentManager manager = (ContactGroupAssignmentManager) RPMManagerFactory
          .getInstance().getRPMObjectManager(ContactGroupAssignment.class.getName());
      // Like competencies but without a filter: the whole array is replaced whenever a non-null
      // list comes back.
      ArrayList temp = manager.loadByForeignKey(resource.getContactGroupAssignments(), null,
          messageContext, this, new Object[] { resource.getID() }, null, null, isDelta);
      if (temp != null) {
        ContactGroupAssignment[] groups = new ContactGroupAssignment[temp.size()];
        temp.toArray(groups);
        resource.setContactGroupAssignments(groups);
      }
    }
  }
  
  private void loadClientCostCenter(Resource resource, RPMObjectScope rpmScope,
                                    MessageContext messageContext, boolean isDelta) throws RPMException,
                                                                                   ParseException, SQLException {
    ResourceScope scope = (ResourceScope) rpmScope;

    if (scope != null && scope.isResourceCostCenterAssignments()) {
      ResourceCostCenterManager manager = (ResourceCostCenterManager) RPMManagerFactory
          .getInstance().getRPMObjectManager(ResourceCostCenterAssignment.class.getName());
      // Same replacement rule as contact groups, keyed on the resource ID and passing the current
      // cost center assignments as existing objects.
      ArrayList temp = manager.loadByForeignKey(resource.getResourceCostCenterAssignments(), null,
          messageContext, this, new Object[] { resource.getID() }, null, null, isDelta);

      if (temp != null) {
        ResourceCostCenterAssignment[] costCenters = new ResourceCostCenterAssignment[temp.size()];
        temp.toArray(costCenters);
        resource.setResourceCostCenterAssignments(costCenters);
      }
    }
  }
  
  private void loadCurrency(Resource resource, RPMObjectScope rpmScope,
                            MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
      throws RPMException, ParseException, SQLException {
    ResourceScope scope = (ResourceScope) rpmScope;

    if (scope != null && scope.isCurrency()) {
      Currency currency = new Currency();
      // The currency ID is read from column 72. An ID equal to the string "0" skips the lookup and
      // leaves the resource's currency unchanged.
      currency.setID((String) relatedFields.get(index, 72));
      if (!currency.getID().equals("0")) {
        CurrencyManager manager = (CurrencyManager) RPMManagerFactory.getInstance()
            .getRPMObjectManager(Currency.class.getName());
        currency = (Currency) manager.loadByPrimaryKey(currency, null, messageContext, isDelta);
        if (isDelta) {
          resource.deltaCurrency(currency);
        } else {
          resource.setCurrency(currency);
        }
      }
    }
  }
  
  private void loadRates(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
                         FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException,
                                                                                 SQLException {
    ResourceScope scope = (ResourceScope) rpmScope;

    if (scope != null && scope.isRates()) {
      ResourceRates rates = new ResourceRates();
      // The rates ID comes from column 36 and is set on a bare ResourceRates before the manager is
      // asked for its key.
      rates.setID((String) relatedFields.get(index, 36));
      ResourceRatesManager manager = (ResourceRatesManager) RPMManagerFactory.getInstance()
          .getRPMObjectManager(ResourceRates.class.getName());

      // When the manager builds no primary key string from that ID, nothing is loaded, and the
      // bare object holding only the ID is what gets stored.
      if (manager.getPrimaryKeyString(rates) != null) {
        rates = (ResourceRates) manager.loadByPrimaryKey(rates, null, messageContext, isDelta);
      }
      // In delta mode the loaded rates are discarded; only a full load assigns them.
      if (!isDelta) {
        resource.setRates(rates);
      }
    }
  }

  private void loadDocumentFolder(Resource resource, ResourceScope scope,
                                  MessageContext messageContext, boolean isDelta) throws RPMException, ParseException,
                                                                                 SQLException {
    // The scope is not null-checked here; the only shown call sits inside loadRelatedObjects'
    // scope != null block.
    if (scope.getDocumentFolder() != null) {
      DocumentManager manager = (DocumentManager) getManagerInstance(DocumentFolder.class.getName());

      RPMObject[] oldDocumentFolder = { resource.getDocumentFolder() };
      Object[] args = { resource.getID() };

      // The resource is given as the specified parent and the resource document context is passed,
      // so folders are looked up in that context for this resource ID.
      ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(resource, oldDocumentFolder,
          scope.getDocumentFolder(), messageContext, this, args, null,
          ContextUtil.RESOURCE_DOCUMENT_CONTEXT, isDelta);

      // Only the first folder is used, tagged with the resource document context. An empty or null
      // result leaves the current folder in place, and the setter is used even for delta loads.
      if (temp != null && !temp.isEmpty()) {
        DocumentFolder documentFolder = (DocumentFolder) temp.get(0);
        documentFolder.setContextName(ContextUtil.RESOURCE_DOCUMENT_CONTEXT);
        resource.setDocumentFolder(documentFolder);
      }
    }
  }

  private Resource saveDocumentFolder(Resource resource, ResourceScope scope, MessageContext messageContext)
      throws RPMException, SQLException, ParseException {

    // Both a folder sub-scope and a folder on the resource are needed; otherwise the resource is
    // returned unchanged.
    if (scope.getDocumentFolder() != null && resource.getDocumentFolder() != null) {
      DocumentManager manager = (DocumentManager) getManagerInstance(DocumentFolder.class.getName());
      
      DocumentFolder documentFolder = resource.getDocumentFolder();
      // The parent is set to the resource before internalSave so the folder is saved under it. The
      // context name is applied afterwards, then the same folder object is stored back.
      documentFolder.setParent(resource);
      manager.internalSave(documentFolder, scope.getDocumentFolder(), messageContext);
      documentFolder.setContextName(ContextUtil.RESOURCE_DOCUMENT_CONTEXT);
      resource.setDocumentFolder(documentFolder);
    }

    return resource;
  }
  
  private void loadEducation(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
                             boolean isDelta) throws RPMException, ParseException, SQLException {
    ResourceScope scope = (ResourceScope) rpmScope;

    if (scope != null && scope.isEducations()) {
      ResourceEducationManager manager = (ResourceEducationManager) RPMManagerFactory.getInstance()
          .getRPMObjectManager(Education.class.getName());
      ArrayList temp = manager.loadByForeignKey(resource.getEducations(), null, messageContext,
          this, new Object[] { resource.getID() }, null, null, isDelta);
      // toArray copies the element references into the array. Setting the parent on each list
      // entry afterwards is therefore visible through the array stored on the resource.
      if (temp != null) {
        Education[] educations = new Education[temp.size()];
        temp.toArray(educations);
        resource.setEducations(educations);

        Education edu = null;
        Iterator iter = temp.iterator();

        while (iter.hasNext()) {
          edu = (Education) iter.next();
          edu.setParent(resource);
        }
      }
    }
  }
  
  private void loadEmployeeStatus(Resource resource, RPMObjectScope rpmScope,
                                  MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
      throws RPMException, ParseException, SQLException {
    ResourceScope scope = (ResourceScope) rpmScope;

    if (scope != null && scope.isEmployeeStatus()) {
      EmployeeStatus status = null;

      // The status ID is read from column 29. A null ID leaves status null, and that null is still
      // set or delta-applied, clearing any earlier status.
      String employeeStatusId = (String) relatedFields.get(index, 29);
      if (employeeStatusId != null) {
        status = new EmployeeStatus();
        status.setID(employeeStatusId);

        DatafieldManager manager = (DatafieldManager) RPMManagerFactory.getInstance()
            .getRPMObjectManager(EmployeeStatus.class.getName());
        // This lookup always passes false for isDelta. Only the final assignment below honours
        // delta mode.
        status = (EmployeeStatus) manager.loadByPrimaryKey(status, null, messageContext, false);
      }
      if (isDelta) {
        resource.deltaEmployeeStatus(status);
      } else {
        resource.setEmployeeStatus(status);
      }
    }
  }
  
  private void loadEmploymentHistory(Resource resource, RPMObjectScope rpmScope,
                                     MessageContext messageContext, boolean isDelta) throws RPMException, ParseException,
                                                                                    SQLException {
    ResourceScope scope = (ResourceScope) rpmScope;

    if (scope != null && scope.isEmploymentHistories()) {
      ResourceEmploymentHistoryManager manager = (ResourceEmploymentHistoryManager) RPMManagerFactory
          .getInstance().getRPMObjectManager(EmploymentHistory.class.getName());
      ArrayList temp = manager.loadByForeignKey(resource.getEmploymentHistories(), null,
          messageContext, this, new Object[] { resource.getID() }, null, null, isDelta);

      // Same pattern as educations: the array is replaced when the result is non-null, then each
      // loaded history is pointed back at this resource as its parent.
      if (temp != null) {
        EmploymentHistory[] eh = new EmploymentHistory[temp.size()];
        temp.toArray(eh);
        resource.setEmploymentHistories(eh);

        EmploymentHistory hist = null;
        Iterator iter = temp.iterator();

        while (iter.hasNext()) {
          hist = (EmploymentHistory) iter.next();
          hist.setParent(resource);
        }
      }
    }
  }
  
}
