package com.ibm.rpm.resource.managers;
import com.ibm.rpm.applicationadministration.containers.CitizenshipCountryCode;
import com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.applicationadministration.containers.WorkingStatus;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.managers.OrganizationalAssignmentManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ArrayUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.resource.containers.LanguageProficiency;
import com.ibm.rpm.resource.containers.LocationPreferences;
import com.ibm.rpm.resource.containers.Passport;
import com.ibm.rpm.resource.containers.ProjectHistory;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.containers.Visa;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.security.managers.SecurityGroupManager;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * Manager class for Resource.
 */
public class ResourceManager extends AbstractRPMObjectManager {

    private void loadLanguageProficiency(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
            boolean isDelta) throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        if (scope != null && scope.isLanguageProficiencies()) {
            ResourceLanguageProficiencyManager manager = (ResourceLanguageProficiencyManager) RPMManagerFactory
                    .getInstance().getRPMObjectManager(LanguageProficiency.class.getName());
            // The existing proficiencies are passed in so the manager can match loaded rows
            // against them. The resource ID is the only foreign-key value.
            ArrayList temp = manager.loadByForeignKey(resource.getLanguageProficiencies(), null, messageContext,
                    this, new Object[] { resource.getID() }, null, null, isDelta);
            // A null result leaves the resource's current proficiencies untouched, while a
            // non-null but empty result replaces them with an empty array.
            if (temp != null) {
                LanguageProficiency[] lps = new LanguageProficiency[temp.size()];
                temp.toArray(lps);
                resource.setLanguageProficiencies(lps);
                LanguageProficiency lp = null;
                Iterator iter = temp.iterator();
                // Each loaded proficiency gets the resource as its parent so it can reach its
                // owner.
                while (iter.hasNext()) {
                    lp = (LanguageProficiency) iter.next();
                    lp.setParent(resource);
                }       
            }
        }
    }
    
    private void loadLocationPreferences(Resource resource, RPMObjectScope rpmScope, FieldValueMap relatedFields,
            int index, boolean isDelta) throws RPMException {
    	ResourceScope scope = (ResourceScope)rpmScope;
        // Unlike the sibling loaders, scope is cast and used without a null check, so callers must
        // pass a non-null ResourceScope here.
        if (scope.isLocationPreferences()) {
            LocationPreferences lp = new LocationPreferences();
            ArrayList locations = new ArrayList();
            
            // Relocation country IDs sit in three consecutive relatedFields columns, 56 to 58, for
            // the row at index. Each non-null one becomes a CitizenshipCountryCode holding only
            // its ID. For example, 56 set, 57 null and 58 set give a two-element list in column
            // order.
            String relocId1 = (String) relatedFields.get(index, 56);
            if (relocId1 != null) {
                CitizenshipCountryCode cc = new CitizenshipCountryCode();
                cc.setID(relocId1);
                locations.add(cc);
            }
            String relocId2 = (String) relatedFields.get(index, 57);
            if (relocId2 != null) {
                CitizenshipCountryCode cc = new CitizenshipCountryCode();
                cc.setID(relocId2);
                locations.add(cc);
            }
            String relocId3 = (String) relatedFields.get(index, 58);
            if (relocId3 != null) {
                CitizenshipCountryCode cc = new CitizenshipCountryCode();
                cc.setID(relocId3);
                locations.add(cc);
            }
            // The array stays null, not empty, when no column held an ID, so consumers must treat
            // null as "no locations".
            CitizenshipCountryCode[] reloc = null;
            if (locations.size() > 0) {
                reloc = new CitizenshipCountryCode[locations.size()];
                locations.toArray(reloc);
            }
                     
            // Travel country IDs follow the same pattern in columns 61 to 63.
            ArrayList travelsLoc = new ArrayList();
            String travelId1 = (String) relatedFields.get(index, 61);
            if (travelId1 != null) {
                CitizenshipCountryCode cc = new CitizenshipCountryCode();
                cc.setID(travelId1);
                travelsLoc.add(cc);
            }
            String travelId2 = (String) relatedFields.get(index, 62);
            if (travelId2 != null) {
                CitizenshipCountryCode cc = new CitizenshipCountryCode();
                cc.setID(travelId2);
                travelsLoc.add(cc);
            }
            String travelId3 = (String) relatedFields.get(index, 63);
            if (travelId3 != null) {
                CitizenshipCountryCode cc = new CitizenshipCountryCode();
                cc.setID(travelId3);
                travelsLoc.add(cc);
            }
            CitizenshipCountryCode[] trloc = null;
            if (travelsLoc.size() > 0) {
                trloc = new CitizenshipCountryCode[travelsLoc.size()];
                travelsLoc.toArray(trloc);
            }
            
            // The delta setters record field changes on lp, and deltaLocationPreferences hands lp
            // to the resource through its delta path. Only the set branch also attaches the
            // relocation and travel arrays.
            if(isDelta){
                // Durations are read as Integer from columns 55 and 60, and willingness flags as
                // Boolean from 54 and 59. The casts throw ClassCastException if the map holds
                // another type.
                lp.deltaAcceptableRelocateDuration((Integer) relatedFields.get(index,
                		55));
                lp.deltaAcceptableTravelDuration((Integer) relatedFields.get(index, 
                		60));
                lp.deltaWillingtoRelocate((Boolean) relatedFields.get(index,
                		54));
                lp.deltaWillingtoTravel((Boolean) relatedFields.get(index,
                		59));  
                resource.deltaLocationPreferences(lp);
            }else{
                lp.setAcceptableRelocateDuration((Integer) relatedFields.get(index,
                		55));
                lp.setAcceptableTravelDuration((Integer) relatedFields.get(index,
                		60));
                lp.setWillingtoRelocate((Boolean) relatedFields.get(index,
                        54));
                lp.setWillingtoTravel((Boolean) relatedFields.get(index, 
                        59));
                lp.setRelocateLocations(reloc);
                lp.setTravelLocations(trloc);
                resource.setLocationPreferences(lp);
            }
        }  
    }
    
    private void loadOrganizational(Resource resource, RPMObjectScope rpmScope, 
            MessageContext messageContext, boolean isDelta) 
    throws RPMException, ParseException, SQLException{
        ResourceScope scope = (ResourceScope) rpmScope;
        if (scope != null && scope.isOrganizationalAssignment()){    
            OrganizationalAssignmentManager manager = (OrganizationalAssignmentManager) RPMManagerFactory
                    .getInstance().getRPMObjectManager(OrganizationalAssignment.class.getName());
            // The current assignment is passed as a one-element array so the manager can reuse or
            // update it in place. The result is reduced to a single object below.
            ArrayList temp = manager.loadByForeignKey(new RPMObject[] 
                    { resource.getOrganizationalAssignment() },
                    null, messageContext, this,  new Object[] {resource.getID()}, null, null, isDelta);
            OrganizationalAssignment orgAssignment = null;
            if (temp != null) {
                OrganizationalAssignment[] orgs = new OrganizationalAssignment[temp.size()];
                temp.toArray(orgs);
                // Only the first loaded element becomes the resource's assignment. Any further
                // elements are ignored.
                orgAssignment = orgs[0];
            }  
            // A null temp leaves orgAssignment null, and that null is still written to the
            // resource in both modes, clearing any previous assignment.
            if (isDelta){
                resource.deltaOrganizationalAssignment(orgAssignment);
            }else{
                resource.setOrganizationalAssignment(orgAssignment);
            }
        }            
    }
    
    private void loadPassport(Resource resource, RPMObjectScope rpmScope, FieldValueMap relatedFields,
            int index, boolean isDelta) throws RPMException{
        ResourceScope scope = (ResourceScope) rpmScope;
        if (scope != null && scope.isPassport()){                          
            // An existing passport on the resource is reused and updated, so repeated loads modify
            // the same object instead of replacing it.
            Passport passport = resource.getPassport();
            if (passport == null) {
                passport = new Passport();
            }
            ArrayList visas = new ArrayList();
            // Up to three visas come from paired columns: country 66 with expiry 67, 68 with 69,
            // and 70 with 71. A visa is created only when its country column is non-null, and its
            // expiry may still be null.
            String country1 = (String) relatedFields.get(index, 66);
            if (country1 != null) {
                CitizenshipCountryCode ccc1 = new CitizenshipCountryCode();
                ccc1.setID(country1);
                Visa visa = new Visa();
                visa.setCountry(ccc1);
                visa.setExpiryDate((Calendar) relatedFields.get(index, 67));
                visas.add(visa);
            }
            String country2 = (String) relatedFields.get(index, 68);
            if (country2 != null) {
                CitizenshipCountryCode ccc2 = new CitizenshipCountryCode();
                ccc2.setID(country2);
                Visa visa = new Visa();
                visa.setCountry(ccc2);
                visa.setExpiryDate((Calendar) relatedFields.get(index, 69));
                visas.add(visa);
            }
            String country3 = (String) relatedFields.get(index, 70);
            if (country3 != null) {
                CitizenshipCountryCode ccc3 = new CitizenshipCountryCode();
                ccc3.setID(country3);
                Visa visa = new Visa();
                visa.setCountry(ccc3);
                visa.setExpiryDate((Calendar) relatedFields.get(index, 71));
                visas.add(visa);
            }
            // Stays null when no visa country was present.
            Visa[] vi = null;
            if (visas.size() > 0) {
                vi = new Visa[visas.size()];
                visas.toArray(vi);
            }
            if (isDelta){
                passport.deltaHasValidPassport((Boolean) relatedFields.get(index,
                		64));
                passport.deltaExpiryDate((Calendar) relatedFields.get(index,
                		65));
                resource.deltaPassport(passport); 
            }else{
                passport.setHasValidPassport((Boolean) relatedFields.get(index,
                		64));
                passport.setExpiryDate((Calendar) relatedFields.get(index,
                		65));
                passport.setVisas(vi);
                resource.setPassport(passport);
                // The parent link is set after attaching, and only in the non-delta branch.
                passport.setParent(resource);
            }
        }              
    }
    private void loadProjectHistory(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
            boolean isDelta) throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope) rpmScope;
        if (scope != null && scope.isProjectHistories()) {
            ResourceProjectHistoryManager manager = (ResourceProjectHistoryManager) RPMManagerFactory
                    .getInstance().getRPMObjectManager(ProjectHistory.class.getName());
            // Same pattern as language proficiencies: a null result keeps the old histories, and
            // every loaded entry is re-parented to this resource.
            ArrayList temp = manager.loadByForeignKey(resource.getProjectHistories(), null, messageContext, 
                    this, new Object[] { resource.getID() }, null, null, isDelta);
            if (temp != null) {
                ProjectHistory[] phs = new ProjectHistory[temp.size()];
                temp.toArray(phs);
                resource.setProjectHistories(phs);
                ProjectHistory ph = null;
                Iterator iter = temp.iterator();
                while (iter.hasNext()) {
                    ph = (ProjectHistory) iter.next();
                    ph.setParent(resource);
                }
            }
        }
    }
    
    private void loadSecurityGroup(Resource resource, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields,
            int index, boolean isDelta) throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope)rpmScope;
        // The nested security-group scope both enables this load and controls how deeply the group
        // itself is loaded.
        if (scope !=null && scope.getSecurityGroup() !=null){
            SecurityGroup securityGroup =new SecurityGroup();
            // The group ID comes from column 105. Only the ID is set before loadByPrimaryKey fills
            // in the rest.
            securityGroup.setID((String) relatedFields.get(index, 105));
            SecurityGroupManager manager = (SecurityGroupManager) getManagerInstance(SecurityGroup.class);
            securityGroup = (SecurityGroup) manager.loadByPrimaryKey(securityGroup, scope.getSecurityGroup(),
                    messageContext, isDelta);
            if (isDelta) {
                resource.deltaSecurityGroup(securityGroup);
            }else{
                resource.setSecurityGroup(securityGroup);
            }
        }
    }
    
    private void loadSkillAssignment(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
            boolean isDelta) throws RPMException, ParseException, SQLException{
        ResourceScope scope = (ResourceScope)rpmScope;
        if (scope != null && scope.isSkillAttributeAssignments()){
            ResourceAttributeAssignmentManager manager =
                (ResourceAttributeAssignmentManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                ResourceAttributeAssignment.class.getName());
            // The filter restricts the foreign-key load to rows whose TYPE_ID is 76, and the
            // context name from getContextName(resource) is passed through, so only this subset
            // lands in skillAttributeAssignments.
            ArrayList temp = manager.loadByForeignKey(resource.getSkillAttributeAssignments(), null, messageContext,
                    this, new Object[] { resource.getID() }, " TYPE_ID = 76",
                    getContextName(resource), isDelta);
            if (temp != null){
                ResourceAttributeAssignment[] skills = new ResourceAttributeAssignment[temp.size()];
                temp.toArray(skills);
                resource.setSkillAttributeAssignments(skills);
            }
        }
    }
    
    private void loadWorkingStatus(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException, SQLException {
        ResourceScope scope =(ResourceScope)rpmScope;
        if (scope != null && scope.isWorkingStatus()){
            WorkingStatus status = null;
            // The working status ID comes from column 28. When it is null, no lookup is made, and
            // null is stored on the resource, clearing any earlier status.
            String workingStatusId = (String) relatedFields.get(index, 28);
            if (workingStatusId != null) {
                status = new WorkingStatus();
                status.setID(workingStatusId);
                DatafieldManager manager = (DatafieldManager) RPMManagerFactory
                        .getInstance().getRPMObjectManager(WorkingStatus.class.getName());
                // The lookup passes a null scope, so only the status object itself is loaded.
                status = (WorkingStatus) manager.loadByPrimaryKey(status, null, messageContext, isDelta);
            }
            if (isDelta) {
                resource.deltaWorkingStatus(status);
            }else{
                resource.setWorkingStatus(status);
            }          
        }
    }
    
    /**
     * Work packages are not loaded for a resource; this does nothing.
     */
    private void loadWorkPackages(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException, SQLException {  

    }

    private void loadWorkLocation(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
            FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException, SQLException {
        ResourceScope scope = (ResourceScope)rpmScope;
        if (scope != null && scope.isWorkLocation()){
            WorkLocation workLocation = null;
            // The work location ID comes from column 38. A null ID skips the lookup and stores
            // null on the resource.
            String workLocationId = (String) relatedFields.get(index, 38);
            if (workLocationId != null) {
                workLocation = new WorkLocation();
                workLocation.setID(workLocationId);
                DatafieldManager manager = (DatafieldManager) RPMManagerFactory
                        .getInstance().getRPMObjectManager(WorkLocation.class.getName());
                // The DatafieldManager is fetched by the WorkLocation class name and loaded with a
                // null scope.
                workLocation = (WorkLocation) manager.loadByPrimaryKey(workLocation, null, messageContext, isDelta);
            }
            if (isDelta) {
                resource.deltaWorkLocation(workLocation);
            }else{
                resource.setWorkLocation(workLocation);
            }          
        }
    }

    /**
     * Loads resource's personal task assignments.
     * @param resource
     * @param scope
     * @param messageContext
     * @param isDelta
     * @throws RPMException
     * @throws ParseException
     * @throws SQLException
     */
    private void loadPersonalTaskAssignments(Resource resource, ResourceScope scope,
            MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
        // scope is dereferenced directly here, so callers must not pass null.
        if (scope.isPersonalTaskAssignments()) { 
            RPMObjectManager manager = getManagerInstance(PersonalTaskAssignment.class);
            ArrayList temp = manager.loadByForeignKey(resource.getPersonalTaskAssignments(), null, messageContext,
                    this, new Object[] { resource.getID() }, null, null, isDelta);
            // The result is converted with ArrayUtil.listToArray and stored on every call,
            // regardless of what the manager returned.
            resource.setPersonalTaskAssignments((PersonalTaskAssignment[]) ArrayUtil
                    .listToArray(PersonalTaskAssignment.class, temp));
        }
    }

    /**
     * Loads resource's personal project.
     * @param resource
     * @param scope
     * @param messageContext
     * @param isDelta
     * @throws RPMException
     * @throws ParseException
     * @throws SQLException
     */
    private void loadPersonalProject(Resource resource, ResourceScope scope,
            MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
        // A non-null personal-project sub-scope both enables the load and is passed on to control
        // its depth.
        if (scope.getPersonalProject() != null) {
            RPMObjectManager manager = getManagerInstance(PersonalProject.class);

            ArrayList temp = manager.loadByForeignKey(new RPMObject[] { resource.getPersonalProject() }, scope.getPersonalProject(),
                    messageContext, this, new Object[] { resource.getID() }, null, null, isDelta);
            // Only the first loaded project is kept. A null or empty result leaves the resource's
            // current personal project unchanged.
            if (temp != null && !temp.isEmpty()) {
                resource.setPersonalProject((PersonalProject) temp.get(0));
            }
        }
    }
}
