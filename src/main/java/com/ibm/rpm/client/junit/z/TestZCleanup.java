/*
 * Removes test objects by type, grouped one test method per area. Most methods hand a container
 * class to the inherited deleteAllTestObjects. Charge codes instead go through
 * ChargeCodeFixture.deleteAllChargeCodes with this controller. Within a method the calls run in
 * the order written, and no method catches exceptions. A failure in one call therefore skips the
 * later calls in that same method.
 */
package com.ibm.rpm.client.junit.z;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetFolder;
import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.containers.ContactGroup;
import com.ibm.rpm.applicationadministration.containers.Geographical;
import com.ibm.rpm.applicationadministration.containers.Organizational;
import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.clientcostcenters.containers.GenericClient;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.financial.fixtures.ChargeCodeFixture;
import com.ibm.rpm.contract.containers.GenericContract;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetency;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyClassification;
import com.ibm.rpm.resource.containers.ResourceAttributeSkill;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillCategory;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillClassification;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.WorkElement;

/**
 * Deletes the test objects from the RPM database.
 *
 */
public class TestZCleanup extends ClientTestController {

// Portfolios	
	public void testDeleteTestPortfolios() throws Exception {
		// Only the class is passed; which objects of that type count as test objects is decided
		// inside deleteAllTestObjects.
		deleteAllTestObjects(Portfolio.class);
	}
	
// Work Element	
	public void testDeleteTestWorkElement() throws Exception {
		deleteAllTestObjects(WorkElement.class);
	}	
	
	// Scopes
	public void testDeleteTestScopes() throws Exception
	{
		deleteAllTestObjects(ScopeElement.class);
	}
	
// Assets	
	public void testDeleteTestAssets() throws Exception {
		// AssetFolder is cleared before Asset; if this call throws, the Asset call below is never
		// reached.
		deleteAllTestObjects(AssetFolder.class);
		deleteAllTestObjects(Asset.class);		
	}

// Clients & Cost Centers
	public void testDeleteTestClientsAndCostCenters() throws Exception {
		deleteAllTestObjects(GenericClient.class);
	}

// Contracts
	public void testDeleteTestContracts() throws Exception {
		deleteAllTestObjects(GenericContract.class);
	}

// Documents
	public void testDeleteTestDocuments() throws Exception {
		// Documents go before their folder type here, the reverse of the asset method above, where
		// folders go first.
		deleteAllTestObjects(GenericDocument.class);
		deleteAllTestObjects(DocumentFolder.class);
	}

//Calendars	
	public void testDeleteTestCalendars() throws Exception {
		deleteAllTestObjects(RPMCalendar.class);
	}

//Organizationals	
	public void testDeleteTestOrganizationals() throws Exception {
		deleteAllTestObjects(Organizational.class);
	}

//Geographicals	
	public void testDeleteTestGeographicals() throws Exception {
		deleteAllTestObjects(Geographical.class);
	}

//Pool Domains	
	public void testDeleteTestPoolDomains() throws Exception {
		deleteAllTestObjects(PoolDomain.class);
	}

	//ContactGroups
	public void testDeleteTestContactGroups() throws Exception
	{
		deleteAllTestObjects(ContactGroup.class);
	} 
	
//Attributes
	public void testDeleteTestAttributes() throws Exception {
		// The three attribute types run as item, category, classification; an exception from any
		// one skips the rest.
		deleteAllTestObjects(Attribute.class);
		deleteAllTestObjects(AttributeCategory.class);
		deleteAllTestObjects(AttributeClassification.class);
	}

// Pools and Resources	
	public void testDeleteTestPoolsAndResources() throws Exception {
		// Only Pool is passed; this method makes no call for a separate resource type.
		deleteAllTestObjects(Pool.class);
	}
	
	/**
	 * Competency types run as item, classification, category, unlike the attribute method, which
	 * deletes category before classification.
	 */
	public void testDeleteTestResourceCompetencies() throws Exception {
		deleteAllTestObjects(ResourceAttributeCompetency.class);
		deleteAllTestObjects(ResourceAttributeCompetencyClassification.class);
		deleteAllTestObjects(ResourceAttributeCompetencyCategory.class);
	}

	/**
	 * Skills follow the same item, classification, category order as competencies.
	 */
	public void testDeleteTestResourceSkills() throws Exception {
		deleteAllTestObjects(ResourceAttributeSkill.class);
		deleteAllTestObjects(ResourceAttributeSkillClassification.class);
		deleteAllTestObjects(ResourceAttributeSkillCategory.class);			
	}
	
//Scorecards
	//deletes the scorecard folders
	public void testDeleteTestScorecards() throws Exception
	{
		deleteAllTestObjects(ScorecardFolder.class);
	}
	
	//this will delete the chargecodes
	public void testDeleteTestChargeCodes() throws Exception
	{
		// Charge codes are the one type removed through a fixture helper rather than
		// deleteAllTestObjects, and the helper receives this controller instance.
		ChargeCodeFixture.deleteAllChargeCodes(this);
	}

}
