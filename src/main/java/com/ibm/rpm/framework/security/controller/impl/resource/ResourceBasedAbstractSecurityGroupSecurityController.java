/*
 * Registers the permission flags of AbstractSecurityGroup with the resource-based container
 * security checks by filling a map that the caller owns. getContainerClass names the container
 * class. generateFieldMappingEntries wraps each flag name together with that class in a new
 * FieldMappingEntry, then stores the entry under the entry's own name. The class declares no
 * fields, so the caller's map is the only shared state it writes. No setup call is needed first,
 * because generateFieldMappingEntries fetches the class itself, and the map is ready to read as
 * soon as that method returns.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.security.containers.AbstractSecurityGroup;

import java.util.Map;

/**
 * This controller exposes the permission flags of the container class named in getContainerClass
 * to the resource-based container security checks, using the field mapping built in
 * generateFieldMappingEntries.
 */
class ResourceBasedAbstractSecurityGroupSecurityController extends ResourceBasedContainerSecurityController
{

	/**
	 * Returns the class whose permission fields are mapped below.
	 */
	public Class getContainerClass()
	{
		// A class literal, so every call yields the same Class object without any lookup. The
		// method is public and not final, so a subclass in this package could override it.
		// generateFieldMappingEntries calls it through virtual dispatch for every entry, so such
		// an override would change the class recorded in all the entries at once.
		return AbstractSecurityGroup.class;
	}

	/**
	 * Adds one mapping for each permission flag of the container class, keyed by the entry's name
	 * field. The method only puts entries and never clears the map, so entries the caller already
	 * placed there remain unless a key here replaces them. Map.put overwrites an existing value,
	 * so with a repeated key the later entry wins and the map still holds a single mapping for it.
	 * The caller must pass a non-null map that allows put, or the first put throws. Every entry is
	 * built with the same container class.
	 */
	protected void generateFieldMappingEntries(Map mappingEntryMap)
	{
		// The initial null is never read. Each step below assigns a new entry before using it.
		FieldMappingEntry fieldInfo = null;
		// The name is a plain string literal passed straight to the constructor together with the
		// class. Nothing in this method checks that AbstractSecurityGroup has a member of that
		// name, so a misspelt literal still compiles and shows up only where the entry is later
		// used. getContainerClass() is called again for every entry rather than stored once. Here
		// it returns a constant literal, so the repeated calls give identical results.
		fieldInfo = new FieldMappingEntry("canEditResourcePassword", getContainerClass());
		// The key comes from the entry itself, so the map key always matches the name stored in
		// the entry it points to.
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		// Reusing the local variable does not disturb the entry stored just before. The map keeps
		// its own reference to that object, and new always makes a fresh one, so each pair of
		// lines leaves a separate entry behind. Worked example: a caller passing an empty map sees
		// one mapping after the first put, two after this one, and one more after each later pair
		// while no name repeats.
		fieldInfo = new FieldMappingEntry("canCreateDeleteAssetsAndFolders", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		// mappingEntryMap is a raw Map, so the compiler checks neither key nor value types here.
		// The key has whatever type the name field has, and every value this method stores is a
		// FieldMappingEntry. Code that reads the map back gets Object from get and must cast each
		// value before using it as an entry.
		fieldInfo = new FieldMappingEntry("canEditResourceAttributeAdmin", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		// If a constructor call or a put throws partway through, the method stops at that point.
		// Entries already put stay in the caller's map, so the map can end up holding only the
		// leading part of this sequence. Nothing here undoes the earlier puts or reports how far
		// the method got.
		fieldInfo = new FieldMappingEntry("canAccessAssetManagement", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceCompetencySkills", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canCreateProjectsFromDefault", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceRates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPersonalNickName", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditLocationPoolDomains", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewCommunications", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		// Names are neither grouped nor sorted: delete, view, edit and create flags are
		// interleaved throughout. Whether a caller later iterates them in this order depends only
		// on the map implementation it passes in. A hash-based map ignores insertion order, while
		// an insertion-ordered map reproduces the sequence of these put calls exactly.
		fieldInfo = new FieldMappingEntry("canDeleteResources", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		// This literal differs from canCreateProjectsFromWBSTemplate further down. A lookup under
		// one name will not find the entry stored under the other, so callers must use the exact
		// spelling of whichever flag they mean.
		fieldInfo = new FieldMappingEntry("canCreateFromWBSTemplate", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canCreateScopeTemplateFolders", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canUseWebServicesAPI", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canDeleteTemplates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditLocationOrganizations", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPersonalBackground", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canPublishLocalWBSTemplates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditClientCostCenterDivisionFolderNames", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPersonalRates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceDocuments", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceRates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceName", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceCompetencySkills", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPersonalScorecardPivot", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		// Many flags come in Personal and Resource variants and in View and Edit variants, such as
		// canEditPersonalAddress here and canEditResourceAddress and canViewResourceAddress
		// further down. Each variant is built and stored by its own pair of lines. Adding,
		// renaming or removing one variant therefore leaves its counterparts untouched.
		fieldInfo = new FieldMappingEntry("canEditPersonalAddress", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceSettings", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canDeleteProjects", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewDocuments", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceSettings", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceCalendar", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canPublishToMethodWBSTemplates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceNickName", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPortfolioDashboard", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPersonalRates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canAccessPjC", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceFullName", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditLocationGroups", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPersonalCompetencySkills", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceInformation", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPoolNames", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditFinancialAdmin", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewWorkManagement", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPersonalCalendar", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPersonalCalendar", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canDeleteResourcePools", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPivotsReports", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPersonalInformation", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPersonalExecutiveAttributes", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceEffectiveDiscontinueActiveDates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditTimeCodes", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewFullProjectWBS", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canCreateDocumentTemplateFolders", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canCustomizeLayouts", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPersonalOrganizationGroupGeographical", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		// canUpdateScorecardAdmin here and canEditScorecardAdmin further down are separate
		// literals and separate entries. This method creates no link between them, so code that
		// treats one as implying the other does so outside this method.
		fieldInfo = new FieldMappingEntry("canUpdateScorecardAdmin", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPersonalRecordCustomFieldsGroups", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourcePublishedWorkPackages", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canAccessPersonalProject", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceNickName", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canAdministerFinancialSystem", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPersonalRecordCustomFieldsGroups", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditCalendarAdmin", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPersonalBackground", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceAddress", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceExecutiveAttributes", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditExternalActionAdmin", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewDocumentTemplates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		// Deleting a pair of lines only stops this method from adding that key. A mapping with
		// that name that was already in the caller's map before the call would remain, because
		// nothing here removes keys.
		fieldInfo = new FieldMappingEntry("canEditContractsAndFolderNames", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPersonalDocuments", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditWorkflowAdmin", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewScopeManagement", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditDefaultResourceSecurity", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPersonalSettings", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPersonalPublishedWorkPackages", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPersonalInformation", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canAdoptWhatIfAnalysis", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceDocuments", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceAddress", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPersonalCompetencyCostsRates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceExecutiveAttributes", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceBackground", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditCustomFieldsAdmin", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canAccessWorkflowDesignAdministration", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceExecutiveAccessLevel", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceAssignedOrganization", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceLogon", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceOrganizationGroupGeographical", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceAssignedOrganization", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceExecutiveAccessLevel", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPersonalSettings", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canCreateEmptyProjects", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditCurrencyExchangeRates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPersonalOrganizationGroupGeographical", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewOtherResourcesRecordCustomFieldsGroups", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditDatafieldAdmin", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPersonalEffectiveDiscontinueActiveDates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		// Every name is handled the same way. Flags that govern security settings themselves, such
		// as this one, canEditResourceSecurity and canEditDefaultResourceSecurity, get no special
		// treatment, no different class and no extra check compared with any other flag.
		fieldInfo = new FieldMappingEntry("canViewResourceSecurity", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canDeleteClientCostCenterDivisionFolders", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canCreateResources", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canAccessWorkflowDesign", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canCreateResourcePools", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceSecurity", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditGeneralAdmin", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPersonalName", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPersonalDocuments", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditLocationGeographies", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canCreateClientCostCenterDivisionFolders", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		// The two UserNameEmail flags sit on adjacent lines, but adjacency carries no meaning
		// here. Each pair of lines stands alone, and moving either pair elsewhere in the method
		// changes nothing about which keys end up in the map.
		fieldInfo = new FieldMappingEntry("canEditResourceUserNameEmail", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPersonalUserNameEmail", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceScorecardPivot", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceOrganizationGroupGeographical", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canConvertProjectToOrganization", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canDeleteAssetsAndFoldersFromOthers", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditPersonalPassword", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditScorecardAdmin", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceInformation", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewArchivedProject", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPersonalSecurity", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPersonalCompetencySkills", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceCompetencyCostsRates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditAttributeAdmin", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewExpenses", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewWhatIfAnalysis", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canSetOrDeleteMandatoryTask", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canDesignReport", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canCreateContractsAndFolders", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewScopeTemplates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceName", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		// Verbs other than view and edit, such as modify, set, design, adopt and convert, appear
		// around here. The method does not interpret the verb or any other part of the name; it
		// builds each entry from the literal unchanged.
		fieldInfo = new FieldMappingEntry("canModifyAlertMessages", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceCompetencyCostsRates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditExternalIdentifier", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canDeleteContractsAndFolders", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceBackground", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPersonalEffectiveDiscontinueActiveDates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewTimesheets", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPersonalCompetencyCostsRates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		// Each getContainerClass() call here is an instance call on this object. The method must
		// therefore run on a constructed controller, and it could not be made static without
		// changing every one of these calls.
		fieldInfo = new FieldMappingEntry("canAccessAssetPortfolioDashboard", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPersonalNickName", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditAccountCodes", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canCreateProjectsFromWBSTemplate", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewPersonalExecutiveAttributes", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditWBSSecurity", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canViewResourceRecords", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		fieldInfo = new FieldMappingEntry("canEditResourceEffectiveDiscontinueActiveDates", getContainerClass());
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
		// The final entry is built with the same pattern as all the others. The method returns
		// void, so the caller must keep its own reference to the map it passed in to see the
		// results. Nothing here reports how many entries were added or how many existing ones were
		// replaced.
		fieldInfo = new FieldMappingEntry("canEditOtherResourcesRecordCustomFieldsGroups", getContainerClass());
		// This is the last mapping. After this point, the caller's map contains every name listed
		// above, each mapped to an entry for the container class.
		mappingEntryMap.put(fieldInfo.name, fieldInfo);
	}

}
