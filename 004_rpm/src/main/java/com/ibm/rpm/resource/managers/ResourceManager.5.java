package com.ibm.rpm.resource.managers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.EmployeeStatus;
import com.ibm.rpm.applicationadministration.containers.Experience;
import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.managers.GeographicalAssignmentManager;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.resource.containers.Education;
import com.ibm.rpm.resource.containers.EmploymentHistory;
import com.ibm.rpm.resource.containers.IndustryExperience;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceRates;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.security.managers.SecurityRoleManager;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;

public class ResourceManager extends AbstractRPMObjectManager 
{

    /**
     * Loads the resource's currency by its ID from the related field values when the scope asks
     * for currency.
     */
    private void loadCurrency(Resource resource, 
            RPMObjectScope rpmScope,
            MessageContext messageContext,
            FieldValueMap relatedFields, int index,
            boolean isDelta)
    throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        
        if (scope != null && scope.isCurrency()) {
            Currency currency = new Currency();
            currency.setID((String) relatedFields.get(index, 72));
            
            // "0" means no currency is assigned
            if (!currency.getID().equals("0")){
                currency = (Currency) RPMManagerFactory.getInstance().getRPMObjectManager(
                        Currency.class)
                        .loadByPrimaryKey(
                        currency, null, messageContext, isDelta);
            
                // In delta mode the currency is applied through the delta setter; otherwise it
                // replaces the current value.
                if (isDelta) {
                    
                    resource.deltaCurrency(currency);
                } else {
                    resource.setCurrency(currency);
                }
            }
        }
    }
    
    
    /**
     * Loads the resource's rates, keyed by the ID held in the related field values.
     */
    private void loadRates(Resource resource, 
            RPMObjectScope rpmScope,
            MessageContext messageContext,
            FieldValueMap relatedFields, int index,
            boolean isDelta)
    throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        
        if (scope != null && scope.isRates()) {
            ResourceRates rates = new ResourceRates();
            rates
            .setID((String) relatedFields.get(index, 36));
            ResourceRatesManager manager = (ResourceRatesManager) RPMManagerFactory
                            .getInstance().getRPMObjectManager(
                                    ResourceRates.class.getName());
            // A lookup is made only when the rates object has a primary key string; otherwise the
            // bare object with its ID is kept.
            if (manager.getPrimaryKeyString(rates) != null) {
                rates = (ResourceRates) manager.loadByPrimaryKey(rates, null, messageContext,
                        isDelta);
            }
            // In delta mode the loaded rates are not attached to the resource.
            if (!isDelta) {
                resource.setRates(rates);
            }
        }
    }
    
    
    /**
     * Loads the resource's document folder only when the scope asks for it; the scope's folder
     * entry acts as the sub-scope for the folder load.
     */
    private void loadDocumentFolder(Resource resource, ResourceScope scope,
            MessageContext messageContext, boolean isDelta)
    throws RPMException, ParseException, SQLException {
        if (scope.getDocumentFolder() != null) {
            DocumentManager manager = (DocumentManager) getManagerInstance(DocumentFolder.class.getName());
            // The resource's current folder is passed as the existing object, the resource ID is
            // the foreign key value, and "Resource_Document" names the link between resources and
            // their documents.
            ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(
                    resource,
                    new RPMObject[] {resource.getDocumentFolder()},
                    scope.getDocumentFolder(), messageContext, this,
                    new Object[] { resource.getID() },
                    null, "Resource_Document", isDelta);
            // When nothing is found, the resource keeps whatever folder it already had.
            if (temp != null && !temp.isEmpty()) {
                // Only the first folder returned is used; a resource has a single document folder.
                DocumentFolder documentFolder = (DocumentFolder) temp.get(0);
                // The context name is set here as well as after a save, so loaded and saved
                // folders carry the same context.
                documentFolder.setContextName("Resource_Document");
                resource.setDocumentFolder(documentFolder);
            }
        }
    }

    /**
     * Saves the resource's document folder when the scope includes one and the resource has one;
     * otherwise it returns the resource unchanged.
     */
    private Resource saveDocumentFolder(Resource resource, ResourceScope scope, 
            MessageContext messageContext) 
            throws RPMException, SQLException, ParseException {
        if (scope.getDocumentFolder() != null) {
            if (resource.getDocumentFolder() != null) {
                DocumentManager manager = (DocumentManager) getManagerInstance(DocumentFolder.class.getName());
                DocumentFolder documentFolder = resource.getDocumentFolder();
                // The parent is set before the save so the folder is stored against this resource.
                documentFolder.setParent(resource);
                manager.internalSave(documentFolder, 
                        scope.getDocumentFolder(), messageContext);
                documentFolder.setContextName("Resource_Document");
                resource.setDocumentFolder(documentFolder);
            }
        }
        return resource;
    }
    
    /**
     * Saves Personal Project for Resource
     */
        private Resource savePersonalProject(Resource pObject, RPMObjectScope rpmScope,
               MessageContext messageContext) throws RPMException, SQLException, ParseException {
            ResourceScope scope = (ResourceScope)rpmScope;
            PersonalProject child = pObject.getPersonalProject();
            
            child = (PersonalProject)updateChild(pObject, child, scope.getPersonalProject(),
                    messageContext);
            
            pObject.setPersonalProject(child);
            return pObject;
        }
    
    
    /**
     * Loads all education entries that belong to this resource and gives each one a back-reference
     * to the resource.
     */
    private void loadEducation(Resource resource, RPMObjectScope rpmScope,
            MessageContext messageContext, boolean isDelta)
    throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        
        if (scope != null && scope.isEducations()) {
            ResourceEducationManager manager = (ResourceEducationManager) RPMManagerFactory
                    .getInstance().getRPMObjectManager(
                            Education.class.getName());
            ArrayList temp = manager.loadByForeignKey(resource
                    .getEducations(), null,messageContext, this,
                    new Object[] { resource.getID() },
                    null, null, isDelta);
            // A null result leaves the resource's current educations in place; an empty list sets
            // an empty array.
            if (temp != null) {
                Education[] educations = new Education[temp.size()];
                temp.toArray(educations);
                resource.setEducations(educations);
                
                Education edu = null;
                for (Iterator iter = temp.iterator(); iter.hasNext();) {
                    edu = (Education) iter.next();
                    edu.setParent(resource);
                }
            }
        }
    }
    
    
    /**
     * Loads the employee status named in the related field values. A null ID gives a null status,
     * and that null is still assigned, which clears the value.
     */
    private void loadEmployeeStatus(Resource resource, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields,
            int index, boolean isDelta)
    throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        if (scope != null && scope.isEmployeeStatus()) {
            EmployeeStatus status = null;
            String employeeStatusId = (String) relatedFields.get(index, 29);
            if (employeeStatusId != null) {
                status = new EmployeeStatus();
                status.setID(employeeStatusId);
                DatafieldManager manager = (DatafieldManager) RPMManagerFactory
                .getInstance().getRPMObjectManager(EmployeeStatus.class.getName());
                
                // This lookup always runs in non-delta mode, whatever isDelta is; isDelta only
                // chooses how the result is assigned below.
                status = (EmployeeStatus)manager.loadByPrimaryKey(
                        status, null, messageContext, false);
            }
            
            if (isDelta) {
                resource.deltaEmployeeStatus(status);
            } else {
                resource.setEmployeeStatus(status);
            }
        }
    }
    
    
    /**
     * Loads the resource's employment history entries and points each entry back at the resource.
     */
    private void loadEmploymentHistory(Resource resource,
            RPMObjectScope rpmScope, MessageContext messageContext,
            boolean isDelta)
    throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        if (scope != null && scope.isEmploymentHistories()) {
            ResourceEmploymentHistoryManager manager = (ResourceEmploymentHistoryManager) RPMManagerFactory
                    .getInstance().getRPMObjectManager(
                            EmploymentHistory.class.getName());
            ArrayList temp = manager.loadByForeignKey(resource
                    .getEmploymentHistories(), null, messageContext, this,
                    new Object[] { resource.getID() },
                    null, null, isDelta);
            // A null result leaves the existing histories in place.
            if (temp != null) {
                EmploymentHistory[] eh = new EmploymentHistory[temp.size()];
                temp.toArray(eh);
                resource.setEmploymentHistories(eh);
                
                EmploymentHistory hist = null;
                for (Iterator iter = temp.iterator(); iter.hasNext();) {
                    hist = (EmploymentHistory) iter.next();
                    hist.setParent(resource);
                }
            }
        }
    }
    
    
    /**
     * Resolves the context name for an object; the attribute loaders pass it to scope the
     * assignment query.
     */
    private String getContextName(final RPMObject rpmObject) throws RPMException {
        return ContextUtil.getInstance().getContextName(rpmObject);
    }
    
    
    /**
     * Loads executive attribute assignments. These are attribute assignments whose element is a
     * resource and whose parent attribute has one of the type IDs in the filter.
     */
    private void loadExecutiveAttributes(Resource resource, RPMObjectScope rpmScope,
            MessageContext messageContext, boolean isDelta) throws RPMException,
    ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        
        if (scope != null && scope.isExecutiveAttributes()) {
            AttributeAssignmentManager manager = (AttributeAssignmentManager) RPMManagerFactory
            .getInstance().getRPMObjectManager(
                    AttributeAssignment.class.getName());
            
            // This text is appended to the generated query as an extra condition, so it starts
            // with a space and has no leading AND.
            String extrawhere = " ELEMENT_ID IN (SELECT RESOURCE_ID FROM RESOURCES) AND  PARENT_ID IN (SELECT ELEMENT_ID FROM TMT_WBS_ATTRIBUTES WHERE TYPE_ID = 144 OR TYPE_ID = 15)";
            
            ArrayList temp = manager.loadByForeignKey(resource
                    .getExecutiveAttributes(), null, messageContext, this, 
                    new Object[] { resource.getID() },
                    extrawhere, getContextName(resource), isDelta);
            if (temp != null) {
                AttributeAssignment[] executiveAttributes = new AttributeAssignment[temp
                                                                                    .size()];
                temp.toArray(executiveAttributes);
                resource.setExecutiveAttributes(executiveAttributes);
                
                AttributeAssignment rwa = null;
                for (Iterator iter = temp.iterator(); iter.hasNext();) {
                    rwa = (AttributeAssignment) iter.next();
                    rwa.setParent(resource);
                }
            }
        }
    }
    
    /**
     * Loads executive attribute classifications. This is the same query as for executive
     * attributes, except that the type ID filter selects different attribute types.
     */
    private void loadExecutiveAttributeClassifications(Resource resource, RPMObjectScope rpmScope,
            MessageContext messageContext, boolean isDelta) throws RPMException,
    ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        
        if (scope != null && scope.isExecutiveAttributeClassifications()) {
            AttributeAssignmentManager manager = (AttributeAssignmentManager) RPMManagerFactory
            .getInstance().getRPMObjectManager(
                    AttributeAssignment.class.getName());
            
            String extrawhere = " ELEMENT_ID IN (SELECT RESOURCE_ID FROM RESOURCES) AND  PARENT_ID IN (SELECT ELEMENT_ID FROM TMT_WBS_ATTRIBUTES WHERE TYPE_ID = 146 OR TYPE_ID = 55)";
            
            ArrayList temp = manager.loadByForeignKey(resource
                    .getExecutiveAttributeClassifications(), null, messageContext, this, 
                    new Object[] { resource.getID() },
                    extrawhere, getContextName(resource), isDelta);
            if (temp != null) {
                AttributeAssignment[] executiveClassifications = new AttributeAssignment[temp
                    .size()];
                temp.toArray(executiveClassifications);
                resource.setExecutiveAttributeClassifications(executiveClassifications);
                
                AttributeAssignment rwa = null;
                for (Iterator iter = temp.iterator(); iter.hasNext();) {
                    rwa = (AttributeAssignment) iter.next();
                    rwa.setParent(resource);
                }
            }
        }
    }
    
    /**
     * Loads the executive security role whose ID is in the related field values, using the scope's
     * security role sub-scope.
     */
    private void loadExecutiveSecurityRole(Resource resource, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) 
            throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        
        if (scope != null && scope.getExecutiveSecurityRole() != null) {
            ProjectSecurityRole projectSecurityRole  = null;
            String executiveId = (String) relatedFields.get(index, 98);
            
            // A null ID gives a null role, which is still assigned below and clears any earlier
            // value.
            if (executiveId != null) {
                projectSecurityRole = new ProjectSecurityRole();
                projectSecurityRole.setID(executiveId);
                SecurityRoleManager manager = (SecurityRoleManager) getManagerInstance(
                        ProjectSecurityRole.class);
                projectSecurityRole = (ProjectSecurityRole) manager.loadByPrimaryKey(
                        projectSecurityRole, scope.getExecutiveSecurityRole(), messageContext, isDelta);
            }
            
            if (isDelta) {
                resource.deltaExecutiveSecurityRole(projectSecurityRole);
            } else {
                resource.setExecutiveSecurityRole(projectSecurityRole);
            }
        }
    }
    
    
    /**
     * Loads the resource's experience level from the related field values. A null ID assigns null.
     */
    private void loadExperience(Resource resource, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) 
            throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        if (scope != null && scope.isExperience()) {
            Experience experience = null;
            String experienceId = (String) relatedFields.get(index, 48);
            if (experienceId != null) {
                experience = new Experience();
                experience.setID(experienceId);
                DatafieldManager manager = (DatafieldManager) RPMManagerFactory.getInstance().
                getRPMObjectManager(Experience.class.getName());
                
                experience = (Experience)manager.loadByPrimaryKey(
                        experience, null, messageContext, isDelta);
            }
            
            if (isDelta) {
                resource.deltaExperience(experience);
            } else {
                resource.setExperience(experience);
            }
        }
    }
    
    
    /**
     * Loads the resource's geographical assignment. The current assignment is wrapped in a
     * one-element array because the foreign key loader works on arrays.
     */
    private void loadGeographical(Resource resource, RPMObjectScope rpmScope,
            MessageContext messageContext, boolean isDelta)
    throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        if (scope != null && scope.isGeographicalAssignment()) {
            GeographicalAssignmentManager manager = (GeographicalAssignmentManager)
            RPMManagerFactory.getInstance().getRPMObjectManager(
                    GeographicalAssignment.class.getName());
            ArrayList temp = manager.loadByForeignKey(
                    new RPMObject[] {resource.getGeographicalAssignment()}, null, messageContext, 
                    this,new Object[] { resource.getID() },
                    null, null, isDelta);
            GeographicalAssignment geoAssignment = null;
            if (temp != null) {
                GeographicalAssignment[] geos = new GeographicalAssignment[temp.size()];
                temp.toArray(geos);
                // A resource holds a single geographical assignment, so only the first loaded
                // entry is used.
                geoAssignment = geos[0];
            }
            
            // When the loader returns null, null is assigned here and the earlier value is
            // cleared.
            if (isDelta) {
                resource.deltaGeographicalAssignment(geoAssignment);
            } else {
                resource.setGeographicalAssignment(geoAssignment);
            }
        }
    }
    
    
    /**
     * Loads industry experience entries for the resource and links each entry back to it. A null
     * result leaves the current entries in place.
     */
    private void loadIndustryExperience(Resource resource,
            RPMObjectScope rpmScope, MessageContext messageContext,
            boolean isDelta)
    throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        
        if (scope != null && scope.isIndustryExperiences()) {
            ResourceIndustryExperienceManager manager = (ResourceIndustryExperienceManager)
            RPMManagerFactory.getInstance().getRPMObjectManager(
                    IndustryExperience.class.getName());
            ArrayList temp = manager.loadByForeignKey(resource
                    .getIndustryExperiences(), null, messageContext, this,
                    new Object[] { resource.getID() },
                    null, null, isDelta);
            if (temp != null){
                IndustryExperience[] ies = new IndustryExperience[ temp.size() ];
                temp.toArray(ies);
                resource.setIndustryExperiences(ies);
                
                IndustryExperience ie = null;
                for (Iterator iter = temp.iterator(); iter.hasNext();) {
                    ie = (IndustryExperience) iter.next();
                    ie.setParent(resource);
                }
            }
        }
    }
}
