package com.ibm.rpm.resource.managers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.CitizenshipCountryCode;
import com.ibm.rpm.applicationadministration.containers.Experience;
import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.managers.GeographicalAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.OrganizationalAssignmentManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.resource.containers.IndustryExperience;
import com.ibm.rpm.resource.containers.LanguageProficiency;
import com.ibm.rpm.resource.containers.LocationPreferences;
import com.ibm.rpm.resource.containers.Passport;
import com.ibm.rpm.resource.containers.ProjectHistory;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.Visa;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.security.managers.SecurityMask;
import com.ibm.rpm.security.managers.SecurityRoleManager;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * A <code>Resource</code> resource manager.
 * This Manager is used to manage Resource Objects.
 * 
 */
public class ResourceManager extends AbstractRPMObjectManager implements SecurityMask {

	/**
     * Returns the full context name of the object.
     * 
     * @param rpmObject The object to get the context name.
     * 
     * @throws RPMException If an RPM exception error occurs.
     * 
     * @return The associated context name.
     */
	private String getContextName(RPMObject rpmObject) throws RPMException {
		// Delegates to the shared ContextUtil singleton so that every loader derives the context
		// name the same way.
		return ContextUtil.getInstance().getContextName(rpmObject);
	}


	/**
	 * Load the executive attributes of the resource.
	 * 
	 * @param resource       The <code>Resource</code> object.
	 * @param rpmScope       The <code>RPMObjectScope</code> object.
	 * @param messageContext The <code>MessageContext</code> object.
     * @param isDelta        <code>true</code>, if the last row contains delta
     *                       values, <code>false</code>, if not.
	 * 
     * @throws RPMException   RPMException If an RPM exception error occurs.
     * @throws ParseException If a parsing error occures, when parsing the
     *                        result row.
     * @throws SQLException   If an SQL exception error occures, when
     *                        access the result row.
	 */
	private void loadExecutiveAttributes(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
		// The cast runs before the null check. A null rpmScope passes through as null, but a
		// non-null scope that is not a ResourceScope throws ClassCastException here.
		ResourceScope scope = (ResourceScope)rpmScope;
		if (scope != null && scope.isExecutiveAttributes()) {
			// The manager is fetched from the factory on every call, keyed by the container's
			// class name, rather than kept in a field.
			AttributeAssignmentManager manager = (AttributeAssignmentManager)RPMManagerFactory.getInstance().getRPMObjectManager(AttributeAssignment.class.getName());
			
			// The extra clause restricts the loaded assignments to elements that exist in
			// RESOURCES and to parent attributes whose TYPE_ID is one of the two listed values.
			// The classification loader uses the same clause with a different pair of type IDs, so
			// these two lists decide which assignments count as attributes and which count as
			// classifications.
			String extrawhere = " ELEMENT_ID IN (SELECT RESOURCE_ID FROM RESOURCES) AND " +
								" PARENT_ID IN (SELECT ELEMENT_ID FROM TMT_WBS_ATTRIBUTES WHERE TYPE_ID = 144 OR TYPE_ID = 15)";

			// The current executive attributes are passed in as the existing objects, the resource
			// ID is the foreign key value, and the resource's context name scopes the load. A null
			// scope argument lets the attribute manager use its own default fields.
			ArrayList temp = manager.loadByForeignKey(resource.getExecutiveAttributes(), 
													  null, 
													  messageContext, 
													  this, 
													  new Object[]{resource.getID()},
													  extrawhere,
													  getContextName(resource), 
													  isDelta);
			
			// A null result leaves the resource's current collection untouched. A non-null empty
			// list replaces it with a zero-length array.
			if (temp != null) {
				// toArray into an array sized to the list fills that same array in list order. An
				// element that is not an AttributeAssignment makes it throw ArrayStoreException.
				AttributeAssignment[] executiveAttributes = new AttributeAssignment[temp.size()];
				temp.toArray(executiveAttributes);
				// The loop below walks temp, which holds the same objects as the stored array, so
				// setting parents after the store still reaches the stored elements.
				resource.setExecutiveAttributes(executiveAttributes);
				AttributeAssignment rwa = null;
				// Each loaded child gets the resource as its parent, so back-references point at
				// the object being filled and not at whatever owned the child before.
				for (Iterator iter = temp.iterator(); iter.hasNext();) {
					// The cast relies on the manager returning only AttributeAssignment objects.
					// Any other element would already have made toArray fail above.
					rwa = (AttributeAssignment)iter.next();
					rwa.setParent(resource);
				}
			}
		}
	}

	/**
	 * Load the executive attribute classifications of the resource.
	 * 
	 * @param resource       The <code>Resource</code> object.
	 * @param rpmScope       The <code>RPMObjectScope</code> object.
	 * @param messageContext The <code>MessageContext</code> object.
     * @param isDelta        <code>true</code>, if the last row contains delta
     *                       values, <code>false</code>, if not.
	 * 
     * @throws RPMException   RPMException If an RPM exception error occurs.
     * @throws ParseException If a parsing error occures, when parsing the
     *                        result row.
     * @throws SQLException   If an SQL exception error occures, when
     *                        access the result row.
	 */
	private void loadExecutiveAttributeClassifications(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
		// As in the other loaders, a non-null scope that is not a ResourceScope throws
		// ClassCastException here.
		ResourceScope scope = (ResourceScope)rpmScope;
		if (scope != null && scope.isExecutiveAttributeClassifications()) {
			AttributeAssignmentManager manager = (AttributeAssignmentManager)RPMManagerFactory.getInstance().getRPMObjectManager(AttributeAssignment.class.getName());

			// Same filter shape as the executive attribute loader, but with its own TYPE_ID pair.
			// Changing either pair moves rows between the two collections on the resource.
			String extrawhere = " ELEMENT_ID IN (SELECT RESOURCE_ID FROM RESOURCES) AND " +
								" PARENT_ID IN (SELECT ELEMENT_ID FROM TMT_WBS_ATTRIBUTES WHERE TYPE_ID = 146 OR TYPE_ID = 55)";
			
			// Mirrors the executive attribute call. The existing classifications, the resource ID
			// and the context name drive the foreign key load.
			ArrayList temp = manager.loadByForeignKey(resource.getExecutiveAttributeClassifications(), 
													  null, 
													  messageContext, 
													  this, 
													  new Object[]{resource.getID()},
													  extrawhere,
													  getContextName(resource), 
													  isDelta);
			// A null result leaves the classifications as they were. A non-null empty list stores
			// a zero-length array.
			if (temp != null) {
				AttributeAssignment[] executiveClassifications = new AttributeAssignment[temp.size()];
				temp.toArray(executiveClassifications);
				resource.setExecutiveAttributeClassifications(executiveClassifications);
				AttributeAssignment rwa = null;
				// Parent links are set after the array is stored on the resource, matching the
				// other collection loaders.
				for (Iterator iter = temp.iterator(); iter.hasNext();) {
					rwa = (AttributeAssignment)iter.next();
					rwa.setParent(resource);
				}
			}
		}
	}

	/**
	 * Load the executive security role of the resource.
	 * 
	 * @param resource       The <code>Resource</code> object.
	 * @param rpmScope       The <code>RPMObjectScope</code> object.
	 * @param messageContext The <code>MessageContext</code> object.
	 * @param relatedFields  The <code>FieldValueMap</code> object.
	 * @param index          If <b>relatedFields</b> contains more than one row data of the main table, only the
     *                       row with the given index is used for the resource creation.
     *                       If <b>relatedFields</b> contains only one row, <b>index</b> is not relevant.
     * @param isDelta        <code>true</code>, if the last row contains delta
     *                       values, <code>false</code>, if not.
	 * 
     * @throws RPMException   RPMException If an RPM exception error occurs.
     * @throws ParseException If a parsing error occures, when parsing the
     *                        result row.
     * @throws SQLException   If an SQL exception error occures, when
     *                        access the result row.
	 */
	private void loadExecutiveSecurityRole(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
									   FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException, SQLException {
		ResourceScope scope = (ResourceScope)rpmScope;
		// The scope object for the role both turns the load on and is passed on as the role's own
		// scope. A null role scope skips the load entirely.
		if (scope != null && scope.getExecutiveSecurityRole() != null) {
			// A new role object is built on each call, so any role already on the resource is not
			// used as the key holder.
			ProjectSecurityRole projectSecurityRole = new ProjectSecurityRole();
			// The role ID is read as a String from the given row of relatedFields. Only the ID is
			// set here, because loadByPrimaryKey fills in the rest.
			projectSecurityRole.setID((String)relatedFields.get(index, 98));

			// The manager is looked up by class through getManagerInstance, unlike the other
			// loaders, which go through RPMManagerFactory by class name.
			SecurityRoleManager manager = (SecurityRoleManager)getManagerInstance(ProjectSecurityRole.class);			
			// The local is replaced by whatever loadByPrimaryKey returns. That returned object,
			// not the one built above, is what the resource receives.
			projectSecurityRole = (ProjectSecurityRole)manager.loadByPrimaryKey(projectSecurityRole, 
																				scope.getExecutiveSecurityRole(), 
																				messageContext, 
																				isDelta);
			
			// The delta branch hands the role to deltaExecutiveSecurityRole instead of the setter,
			// as the other single-valued loaders do.
			if (isDelta)
				resource.deltaExecutiveSecurityRole(projectSecurityRole);
			else
				resource.setExecutiveSecurityRole(projectSecurityRole);
		}
	}

	/**
	 * Load the experience of the resource.
	 * 
	 * @param resource       The <code>Resource</code> object.
	 * @param rpmScope       The <code>RPMObjectScope</code> object.
	 * @param messageContext The <code>MessageContext</code> object.
	 * @param relatedFields  The <code>FieldValueMap</code> object.
	 * @param index          If <b>relatedFields</b> contains more than one row data of the main table, only the
     *                       row with the given index is used for the resource creation.
     *                       If <b>relatedFields</b> contains only one row, <b>index</b> is not relevant.
     * @param isDelta        <code>true</code>, if the last row contains delta
     *                       values, <code>false</code>, if not.
	 * 
     * @throws RPMException   RPMException If an RPM exception error occurs.
     * @throws ParseException If a parsing error occures, when parsing the
     *                        result row.
     * @throws SQLException   If an SQL exception error occures, when
     *                        access the result row.
	 */
	private void loadExperience(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext,
							    FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, ParseException, SQLException {
		ResourceScope scope = (ResourceScope)rpmScope;
		if (scope != null && scope.isExperience()) {
			Experience experience = null;
			// A null experience ID skips the lookup, and null is then stored or passed as a delta.
			// A missing experience therefore clears the field instead of leaving the old value.
			String experienceId = (String)relatedFields.get(index, 48);
			if (experienceId != null) {
				experience = new Experience();
				experience.setID(experienceId);
				// The manager is looked up under the Experience class name and used through the
				// DatafieldManager type. The factory must return an instance of that type, or the
				// cast fails.
				DatafieldManager manager = (DatafieldManager)RPMManagerFactory.getInstance().getRPMObjectManager(Experience.class.getName());
				// A null scope is passed, so the experience is loaded with the manager's default
				// fields.
				experience = (Experience)manager.loadByPrimaryKey(experience, null, messageContext, isDelta);
			}

			if (isDelta)
				resource.deltaExperience(experience);
			else
				resource.setExperience(experience);
		}
	}

	/**
	 * Load the geographical assignment of the resource.
	 * 
	 * @param resource       The <code>Resource</code> object.
	 * @param rpmScope       The <code>RPMObjectScope</code> object.
	 * @param messageContext The <code>MessageContext</code> object.
     * @param isDelta        <code>true</code>, if the last row contains delta
     *                       values, <code>false</code>, if not.
	 * 
     * @throws RPMException   RPMException If an RPM exception error occurs.
     * @throws ParseException If a parsing error occures, when parsing the
     *                        result row.
     * @throws SQLException   If an SQL exception error occures, when
     *                        access the result row.
	 */
	private void loadGeographical(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
		ResourceScope scope = (ResourceScope)rpmScope;
		if (scope != null && scope.isGeographicalAssignment()) {
			// When the resource has no assignment yet, the array passed still has one element,
			// which is null, rather than zero elements.
			GeographicalAssignmentManager manager = (GeographicalAssignmentManager)RPMManagerFactory.getInstance().getRPMObjectManager(GeographicalAssignment.class.getName());
			// The single current assignment is wrapped in a one-element array because
			// loadByForeignKey works on arrays of existing objects. No extra where clause or
			// context name is passed.
			ArrayList temp = manager.loadByForeignKey(new RPMObject[]{resource.getGeographicalAssignment()}, 
													  null, 
													  messageContext, 
													  this, 
													  new Object[]{resource.getID()},
													  null,
													  null, 
													  isDelta);
			GeographicalAssignment geoAssignment = null;
			// The size check keeps geos[0] from throwing ArrayIndexOutOfBoundsException. An empty
			// result is handled like a null one, and null is stored or passed as the delta.
			if (temp != null && temp.size() > 0) {
				GeographicalAssignment[] geos = new GeographicalAssignment[temp.size()];
				temp.toArray(geos);
				// Only the first loaded assignment is kept, so a resource carries at most one
				// geographical assignment. When the result is null, null is stored (or passed as
				// the delta).
				geoAssignment = geos[0];
			}

			// In delta mode the value goes through deltaGeographicalAssignment rather than the
			// setter, matching how the other single-valued fields apply delta rows.
			if (isDelta)
				resource.deltaGeographicalAssignment(geoAssignment);
			else
				resource.setGeographicalAssignment(geoAssignment);
		}
	}

	/**
	 * Load the industry experiences of the resource.
	 * 
	 * @param resource       The <code>Resource</code> object.
	 * @param rpmScope       The <code>RPMObjectScope</code> object.
	 * @param messageContext The <code>MessageContext</code> object.
     * @param isDelta        <code>true</code>, if the last row contains delta
     *                       values, <code>false</code>, if not.
	 * 
     * @throws RPMException   RPMException If an RPM exception error occurs.
     * @throws ParseException If a parsing error occures, when parsing the
     *                        result row.
     * @throws SQLException   If an SQL exception error occures, when
     *                        access the result row.
	 */
	private void loadIndustryExperience(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
		ResourceScope scope = (ResourceScope)rpmScope;
		if (scope != null && scope.isIndustryExperiences()) {
			// The lookup key is the IndustryExperience class name. The returned manager must be a
			// ResourceIndustryExperienceManager, or the cast fails.
			ResourceIndustryExperienceManager manager = (ResourceIndustryExperienceManager)RPMManagerFactory.getInstance().getRPMObjectManager(IndustryExperience.class.getName());
			// Industry experiences load by the resource ID with no extra filter or context name.
			ArrayList temp = manager.loadByForeignKey(resource.getIndustryExperiences(), 
													  null, 
													  messageContext, 
													  this, 
													  new Object[]{resource.getID()},
													  null,
													  null, 
													  isDelta);

			// A null result leaves the industry experiences as they were. An empty list stores a
			// zero-length array.
			if (temp != null) {
				IndustryExperience[] ies = new IndustryExperience[temp.size()];
				temp.toArray(ies);
				resource.setIndustryExperiences(ies);
				IndustryExperience ie = null;
				// Each industry experience gets the resource as its parent after the array is
				// stored.
				for (Iterator iter = temp.iterator(); iter.hasNext();) {
					ie = (IndustryExperience)iter.next();
					ie.setParent(resource);
				}
			}
		}
	}

	/**
	 * Load the language proficiencies of the resource.
	 * 
	 * @param resource       The <code>Resource</code> object.
	 * @param rpmScope       The <code>RPMObjectScope</code> object.
	 * @param messageContext The <code>MessageContext</code> object.
     * @param isDelta        <code>true</code>, if the last row contains delta
     *                       values, <code>false</code>, if not.
	 * 
     * @throws RPMException   RPMException If an RPM exception error occurs.
     * @throws ParseException If a parsing error occures, when parsing the
     *                        result row.
     * @throws SQLException   If an SQL exception error occures, when
     *                        access the result row.
	 */
	private void loadLanguageProficiency(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
		ResourceScope scope = (ResourceScope)rpmScope;
		if (scope != null && scope.isLanguageProficiencies()) {
			ResourceLanguageProficiencyManager manager = (ResourceLanguageProficiencyManager)RPMManagerFactory.getInstance().getRPMObjectManager(LanguageProficiency.class.getName());
			// Language proficiencies load the same way as industry experiences: by foreign key on
			// the resource ID.
			ArrayList temp = manager.loadByForeignKey(resource.getLanguageProficiencies(), 
													  null, 
													  messageContext, 
													  this, 
													  new Object[]{resource.getID()},
													  null,
													  null, 
													  isDelta);

			// A null result leaves the proficiencies as they were. An empty list stores a
			// zero-length array.
			if (temp != null) {
				LanguageProficiency[] lps = new LanguageProficiency[temp.size()];
				temp.toArray(lps);
				resource.setLanguageProficiencies(lps);
				LanguageProficiency lp = null;
				// Parent links point each proficiency at the resource being filled.
				for (Iterator iter = temp.iterator(); iter.hasNext();) {
					lp = (LanguageProficiency)iter.next();
					lp.setParent(resource);
				}
			}
		}
	    
	}

	/**
	 * Load the location preferences of the resource.
	 * 
	 * @param resource      The <code>Resource</code> object.
	 * @param rpmScope      The <code>RPMObjectScope</code> object.
	 * @param relatedFields The <code>FieldValueMap</code> object.
	 * @param index         If <b>relatedFields</b> contains more than one row data of the main table, only the
     *                      row with the given index is used for the resource creation.
     *                      If <b>relatedFields</b> contains only one row, <b>index</b> is not relevant.
     * @param isDelta       <code>true</code>, if the last row contains delta
     *                      values, <code>false</code>, if not.
	 * 
     * @throws RPMException   RPMException If an RPM exception error occurs.
	 */
	private void loadLocationPreferences(Resource resource, RPMObjectScope rpmScope,
										 FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException {
		ResourceScope scope = (ResourceScope)rpmScope;
		// Unlike the other loaders, this one dereferences the scope without checking it for null,
		// so callers must pass a non-null ResourceScope.
		if (scope.isLocationPreferences()) {
			// A fresh LocationPreferences is built on every call, unlike the passport loader,
			// which reuses the resource's existing object. In delta mode, the object handed to
			// deltaLocationPreferences has had only the four delta values applied to it.
			LocationPreferences lp = new LocationPreferences();

			// Up to three relocation countries are read from fixed row columns. Each non-null ID
			// becomes a country code object carrying only its ID, and null columns are skipped, so
			// the list holds 0 to 3 entries in column order.
			ArrayList locations = new ArrayList();
			// The relocation columns form one block: the willingness flag is column 54, the
			// duration is 55 and the country IDs are 56 to 58. Travel uses the same layout in
			// columns 59 to 63.
			String relocId1 = (String)relatedFields.get(index, 56);
			if(relocId1 != null) {
				// Each country code object carries only its ID. Nothing here looks up its other
				// fields.
				CitizenshipCountryCode cc = new CitizenshipCountryCode();
				cc.setID(relocId1);
				locations.add(cc);
			}
			String relocId2 = (String)relatedFields.get(index, 57);
			if(relocId2 != null) {
				CitizenshipCountryCode cc = new CitizenshipCountryCode();
				cc.setID(relocId2);
				locations.add(cc);
			}
			String relocId3 = (String)relatedFields.get(index, 58);
			if(relocId3 != null) {
				CitizenshipCountryCode cc = new CitizenshipCountryCode();
				cc.setID(relocId3);
				locations.add(cc);
			}
			
			// An empty list becomes null instead of a zero-length array, so "no locations" is
			// stored as null.
			CitizenshipCountryCode[] reloc = null;
			// Entries keep column order but not column positions. If only column 57 holds an ID,
			// reloc has length 1 and that ID sits at index 0.
			if (locations.size() > 0) {
				reloc = new CitizenshipCountryCode[locations.size()];
				locations.toArray(reloc);
			}

			// Travel countries follow the same rule as relocation countries: up to three fixed
			// columns, nulls skipped, order kept.
			ArrayList travelsLoc = new ArrayList();
			String travelId1 = (String)relatedFields.get(index, 61);
			if(travelId1 != null) {
				CitizenshipCountryCode cc = new CitizenshipCountryCode();
				cc.setID(travelId1);
				travelsLoc.add(cc);
			}
			String travelId2 = (String)relatedFields.get(index, 62);
			if(travelId2 != null) {
				CitizenshipCountryCode cc = new CitizenshipCountryCode();
				cc.setID(travelId2);
				travelsLoc.add(cc);
			}
			String travelId3 = (String)relatedFields.get(index, 63);
			if(travelId3 != null) {
				CitizenshipCountryCode cc = new CitizenshipCountryCode();
				cc.setID(travelId3);
				travelsLoc.add(cc);
			}
			
			CitizenshipCountryCode[] trloc = null;
			// Travel IDs collapse the same way. With only column 63 set, trloc has length 1 and
			// holds that ID at index 0.
			if (travelsLoc.size() > 0) {
				trloc = new CitizenshipCountryCode[travelsLoc.size()];
				travelsLoc.toArray(trloc);
			}
			
			// The delta branch applies only the durations and the willingness flags. The
			// relocation and travel arrays are assigned only in the non-delta branch.
			if (isDelta) {
				// The column values are cast directly to Integer and Boolean, so the row must hold
				// those types or null there, otherwise a ClassCastException is thrown.
				lp.deltaAcceptableRelocateDuration((Integer)relatedFields.get(index, 55));
				lp.deltaAcceptableTravelDuration((Integer)relatedFields.get(index, 60));
				lp.deltaWillingtoRelocate((Boolean)relatedFields.get(index, 54));
				lp.deltaWillingtoTravel((Boolean)relatedFields.get(index, 59));
				resource.deltaLocationPreferences(lp);
			}
			else {
				// The non-delta branch reads the same four columns with the same casts, so the
				// type rules stated for the delta branch apply here too.
				lp.setAcceptableRelocateDuration((Integer)relatedFields.get(index, 55));
				lp.setAcceptableTravelDuration((Integer)relatedFields.get(index, 60));
				lp.setWillingtoRelocate((Boolean)relatedFields.get(index, 54));
				lp.setWillingtoTravel((Boolean)relatedFields.get(index, 59));
				lp.setRelocateLocations(reloc);
				lp.setTravelLocations(trloc);
				resource.setLocationPreferences(lp);
			}
		}
	}

	/**
	 * Load the organizational assignment of the resource.
	 * 
	 * @param resource       The <code>Resource</code> object.
	 * @param rpmScope       The <code>RPMObjectScope</code> object.
	 * @param messageContext The <code>MessageContext</code> object.
     * @param isDelta        <code>true</code>, if the last row contains delta
     *                       values, <code>false</code>, if not.
	 * 
     * @throws RPMException   RPMException If an RPM exception error occurs.
     * @throws ParseException If a parsing error occures, when parsing the
     *                        result row.
     * @throws SQLException   If an SQL exception error occures, when
     *                        access the result row.
	 */
	private void loadOrganizational(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
		ResourceScope scope = (ResourceScope)rpmScope;
		if (scope != null && scope.isOrganizationalAssignment()) {
			OrganizationalAssignmentManager manager = (OrganizationalAssignmentManager)RPMManagerFactory.getInstance().getRPMObjectManager(OrganizationalAssignment.class.getName());
			// As with the geographical assignment, the single current value is wrapped so it fits
			// the array-based foreign key load.
			ArrayList temp = manager.loadByForeignKey(new RPMObject[]{resource.getOrganizationalAssignment()}, 
													  null, 
													  messageContext, 
													  this, 
													  new Object[]{resource.getID()},
													  null,
													  null, 
													  isDelta);
			OrganizationalAssignment orgAssignment = null;
			// This follows the geographical loader: a null or empty result yields null, and any
			// elements after the first are dropped.
			if (temp != null && temp.size() > 0) {
				OrganizationalAssignment[] orgs = new OrganizationalAssignment[temp.size()];
				temp.toArray(orgs);
				// Only the first element is used, so the resource keeps a single organizational
				// assignment.
				orgAssignment = orgs[0];
			}

			if (isDelta)
				resource.deltaOrganizationalAssignment(orgAssignment);
			else
				resource.setOrganizationalAssignment(orgAssignment);
		}
	}

	/**
	 * Load the passport of the resource.
	 * 
	 * @param resource       The <code>Resource</code> object.
	 * @param rpmScope       The <code>RPMObjectScope</code> object.
	 * @param relatedFields  The <code>FieldValueMap</code> object.
	 * @param index          If <b>relatedFields</b> contains more than one row data of the main table, only the
     *                       row with the given index is used for the resource creation.
     *                       If <b>relatedFields</b> contains only one row, <b>index</b> is not relevant.
     * @param isDelta        <code>true</code>, if the last row contains delta
     *                       values, <code>false</code>, if not.
	 * 
     * @throws RPMException   RPMException If an RPM exception error occurs.
	 */
	private void loadPassport(Resource resource, RPMObjectScope rpmScope,
							  FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException {
		ResourceScope scope = (ResourceScope)rpmScope;
		if (scope != null && scope.isPassport()) {
			// The existing passport object is reused when present, so fields not set below keep
			// their previous values. A new one is created only when the resource has none.
			Passport passport = resource.getPassport();
			// The resource's own Passport is edited in place. The changes below are visible
			// through resource.getPassport() even in delta mode, before deltaPassport is called.
			// In the non-delta branch, setPassport stores the same object back.
			if (passport == null) {
				passport = new Passport();
			}
			
			// Each visa is made from a country column and the expiry-date column next to it. A
			// visa is added only when its country ID is non-null, and its expiry date may still be
			// null.
			ArrayList visas = new ArrayList();
			// Visa columns come in pairs, a country followed by its expiry date: 66/67, 68/69 and
			// 70/71. A date whose paired country is null is never read.
			String country1 = (String)relatedFields.get(index, 66);
			if(country1 != null) {
				CitizenshipCountryCode ccc1 = new CitizenshipCountryCode();
				ccc1.setID(country1);

				Visa visa =  new Visa();
				visa.setCountry(ccc1);
				// The expiry value is cast to Calendar, so each date column of a pair must hold a
				// Calendar or null.
				visa.setExpiryDate((Calendar)relatedFields.get(index, 67));
				visas.add(visa);
			}

			String country2 = (String)relatedFields.get(index, 68);
			if(country2 != null) {
				CitizenshipCountryCode ccc2 = new CitizenshipCountryCode();
				ccc2.setID(country2);

				Visa visa =  new Visa();
				visa.setCountry(ccc2);
				visa.setExpiryDate((Calendar)relatedFields.get(index, 69));
				visas.add(visa);
			}

			String country3 = (String)relatedFields.get(index, 70);
			if(country3 != null) {
				CitizenshipCountryCode ccc3 = new CitizenshipCountryCode();
				ccc3.setID(country3);

				Visa visa =  new Visa();
				visa.setCountry(ccc3);
				visa.setExpiryDate((Calendar)relatedFields.get(index, 71));
				visas.add(visa);
			}
			
			// With no visa countries the array stays null instead of zero-length.
			Visa[] vi = null;
			// Positions collapse here too. With country1 null and country2 set, vi has length 1
			// and holds the second visa at index 0.
			if (visas.size() > 0) {
				vi = new Visa[visas.size()];
				visas.toArray(vi);
			}
			
			
			// The delta branch updates only the valid-passport flag and the expiry date. The visas
			// array is set only in the non-delta branch.
			if (isDelta) {
				// Column 64 is cast to Boolean, so it must hold a Boolean or null.
				passport.deltaHasValidPassport((Boolean)relatedFields.get(index, 64));
				// The expiry date is cast to Calendar, so that column must hold a Calendar or
				// null.
				passport.deltaExpiryDate((Calendar)relatedFields.get(index, 65));
				resource.deltaPassport(passport);
			}
			else {
				passport.setHasValidPassport((Boolean)relatedFields.get(index, 64));
				passport.setExpiryDate((Calendar)relatedFields.get(index, 65));
				// On a reused passport this overwrites any earlier visas, so a row with no visa
				// countries clears them to null rather than keeping the old array.
				passport.setVisas(vi);
				resource.setPassport(passport);
			}
		}
	}


	/**
	 * Load the project histories of the resource.
	 * 
	 * @param resource       The <code>Resource</code> object.
	 * @param rpmScope       The <code>RPMObjectScope</code> object.
	 * @param messageContext The <code>MessageContext</code> object.
     * @param isDelta        <code>true</code>, if the last row contains delta
     *                       values, <code>false</code>, if not.
	 * 
     * @throws RPMException   RPMException If an RPM exception error occurs.
     * @throws ParseException If a parsing error occures, when parsing the
     *                        result row.
     * @throws SQLException   If an SQL exception error occures, when
     *                        access the result row.
	 */
	private void loadProjectHistory(Resource resource, RPMObjectScope rpmScope, MessageContext messageContext, boolean isDelta) throws RPMException, ParseException, SQLException {
		ResourceScope scope = (ResourceScope)rpmScope;
		if (scope != null && scope.isProjectHistories()) {
			ResourceProjectHistoryManager manager = (ResourceProjectHistoryManager)RPMManagerFactory.getInstance().getRPMObjectManager(ProjectHistory.class.getName());
			// The existing project histories, keyed by the resource ID, are handed to the manager.
			// A null result leaves the resource's histories unchanged.
			ArrayList temp = manager.loadByForeignKey(resource.getProjectHistories(), 
													  null, 
													  messageContext, 
													  this, 
													  new Object[]{resource.getID()},
													  null,
													  null, 
													  isDelta);

			if (temp != null) {
				ProjectHistory[] phs = new ProjectHistory[temp.size()];
				temp.toArray(phs);
				resource.setProjectHistories(phs);
				ProjectHistory ph = null;
				// Every loaded history is linked back to this resource as its parent.
				for (Iterator iter = temp.iterator(); iter.hasNext();) {
					ph = (ProjectHistory)iter.next();
					ph.setParent(resource);
				}
			}
		}
	}

}
