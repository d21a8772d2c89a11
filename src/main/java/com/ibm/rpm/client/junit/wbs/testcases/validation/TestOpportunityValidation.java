/*
 * Checks the server-side validation rules for an Opportunity, which is saved through the container
 * it is attached to. setUp gives every test a fresh Opportunity and a shared scope with its
 * opportunity flag set. Each test fills fields, links the opportunity and its parent both ways,
 * then either expects the save to succeed or passes verifySaveMustFail an array of expected
 * RPMExceptionMock entries, one per field, built with an error code, class name, field name and
 * ID. Tests that expect success reload the parent by an XPath query on its ID and compare it with
 * the saved copy.
 */
package com.ibm.rpm.client.junit.wbs.testcases.validation;

import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.wbs.containers.Opportunity;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.GregorianCalendar;

/**
 * Opportunities validation test cases
 */
public class TestOpportunityValidation extends GenericValidation {

	/**
	 * Recreated in setUp before each test, so values set by one test never leak into another.
	 */
	private Opportunity opportunity = null;
	/**
	 * Passed to every save and load that goes through a parent, with the opportunity flag set in
	 * setUp; the tests that save the opportunity directly pass null instead.
	 */
	private WorkElementScope scope = null;
	
	public void setUp() throws Exception {
		super.setUp();
		
		opportunity = new Opportunity();
		scope = new WorkElementScope();
		// Set once here, so every test that uses the scope gets the same flag.
		scope.setOpportunity(true);
	}

	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Test - Insert Opportunity with parent of type Portfolio - parent type validation failure
	 * Opportunity's parent can be a Project.
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithInvalidParent() throws AssertionError, Exception {
		// A saved Portfolio is the parent type these tests expect to be rejected, while Project,
		// WorkOrganization and Proposal parents are accepted elsewhere in this class.
		Portfolio portfolio = PortfolioFixture.createSaveFixture(this);
		
		opportunity.setParent(portfolio);

		RPMExceptionMock[] exceptions = new RPMExceptionMock[1];
		exceptions[0] = createRPMException(400015, 
				opportunity.getClass().getName(), "parent", opportunity.getID());
		// The opportunity itself is saved here, with no scope, so the parent-type check is what
		// fails rather than any field rule.
		verifySaveMustFail(opportunity, null, exceptions);		
	}

	/**
	 * Test - Insert Opportunity - success
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertSuccess() throws AssertionError, Exception {

		Project parent = new Project();
		parent.setName("TCparent project");
		opportunity.setParent(parent);
		
		// The cast truncates a value in [0, 200) to 0..199, which stays within the 0..200 range
		// that the boundary tests show is accepted.
		opportunity.setBenefitBeginsMonths(new Integer((int) (Math.random() * 200)));
		opportunity.setBenefitDurationMonths(new Integer((int) (Math.random() * 200)));
		// These lengths (100, 100, 100, 50, 255, 255) equal the longest strings
		// testSuccessValidationMax saves, so this insert also sits on the length limits.
		opportunity.setContactNumber(getTestString(100));
		opportunity.setContactType(getTestString(100));
		opportunity.setCustomerNumber(getTestString(100));
		opportunity.setExternalClient(getTestString(50));
		opportunity.setForecastClosed(new GregorianCalendar(2006, 12, 12));
		opportunity.setOpportunityOwner(getTestString(255));
		opportunity.setOpportunityTrackingNumber(getTestString(255));
		// Random values below 10000 stay well under the accepted ceiling of 9999999999999.99.
		opportunity.setOrderOfMagnitudeCost(new Double(Math.random() * 10000));
		opportunity.setOrderOfMagnitudeRevenueBenefits(new Double(Math.random() * 10000));
		opportunity.setPursuitFinish(new GregorianCalendar(2006, 10, 10));
		opportunity.setPursuitStart(new GregorianCalendar(2006, 10, 10));
		
		// The link is set in both directions, because only the parent is passed to the save and
		// the opportunity is expected to go with it.
		parent.setOpportunity(opportunity);
		
		parent = (Project) saveMustSucceed(parent, Project.class, scope);
		
		// The saved parent's ID is used for the reload, and the comparison with the same scope
		// checks the opportunity fields as well.
		RPMObject[] foundP = loadFromXpath("/Project[id='" + parent.getID() + "']", scope);
		assertNotNull(foundP);
		assertTrue(foundP[0] instanceof Project);
		WorkElementFixture.compare(parent, (Project)foundP[0], scope);
	}

	/**
	 * Test - Insert Opportunity with values > maximum allowed - validation failure
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMax() throws AssertionError, Exception {
		Project parent = new Project();
		parent.setName("TCparent project");
		opportunity.setParent(parent);
		
		// Each value is one step past the largest that testSuccessValidationMax accepts: 201
		// against 200, lengths 101, 51 and 256 against 100, 50 and 255, and 10000000000000.99
		// against 9999999999999.99.
		opportunity.setBenefitBeginsMonths(new Integer(201));
		opportunity.setBenefitDurationMonths(new Integer(201));
		opportunity.setContactNumber(getTestString(101));
		opportunity.setContactType(getTestString(101));
		opportunity.setCustomerNumber(getTestString(101));
		opportunity.setExternalClient(getTestString(51));
		opportunity.setOpportunityOwner(getTestString(256));
		opportunity.setOpportunityTrackingNumber(getTestString(256));
		opportunity.setOrderOfMagnitudeCost(new Double(10000000000000.99D));
		opportunity.setOrderOfMagnitudeRevenueBenefits(new Double(10000000000000.99D));
		
		parent.setOpportunity(opportunity);

		String className = opportunity.getClass().getName();
		// Ten entries, one per field set above. The numeric fields expect 400003 and the string
		// fields expect 400001, so a rule that stops reporting any single field makes the test
		// fail.
		RPMExceptionMock[] exceptions = new RPMExceptionMock[10];
		exceptions[0] = createRPMException(400003, 
				className, "benefitBeginsMonths", opportunity.getID());
		exceptions[1] = createRPMException(400003, 
				className, "benefitDurationMonths", opportunity.getID());
		exceptions[2] = createRPMException(400001, 
				className, "contactNumber", opportunity.getID());
		exceptions[3] = createRPMException(400001, 
				className, "contactType", opportunity.getID());
		exceptions[4] = createRPMException(400001, 
				className, "customerNumber", opportunity.getID());
		exceptions[5] = createRPMException(400001, 
				className, "externalClient", opportunity.getID());
		exceptions[6] = createRPMException(400001, 
				className, "opportunityOwner", opportunity.getID());
		exceptions[7] = createRPMException(400001, 
				className, "opportunityTrackingNumber", opportunity.getID());
		exceptions[8] = createRPMException(400003, 
				className, "orderOfMagnitudeCost", opportunity.getID());
		exceptions[9] = createRPMException(400003, 
				className, "orderOfMagnitudeRevenueBenefits", opportunity.getID());
		
		// The parent is saved with the scope, so the errors are raised on the nested opportunity.
		verifySaveMustFail(parent, scope, exceptions);
	}

	/**
	 * Test - Insert Opportunity with values < minimum allowed - validation failure
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testFailureValidationMin() throws AssertionError, Exception {
		Project parent = new Project();
		parent.setName("TCparent project");
		opportunity.setParent(parent);
		
		// -1 is one below the minimum of 0 that testSuccessValidationMin accepts, and it draws the
		// same 400003 code the maximum test uses for numbers.
		opportunity.setBenefitBeginsMonths(new Integer(-1));
		opportunity.setBenefitDurationMonths(new Integer(-1));
		opportunity.setOrderOfMagnitudeCost(new Double(-1D));
		opportunity.setOrderOfMagnitudeRevenueBenefits(new Double(-1D));
		
		parent.setOpportunity(opportunity);

		String className = opportunity.getClass().getName();
		RPMExceptionMock[] exceptions = new RPMExceptionMock[4];
		exceptions[0] = createRPMException(400003, 
				className, "benefitBeginsMonths", opportunity.getID());
		exceptions[1] = createRPMException(400003, 
				className, "benefitDurationMonths", opportunity.getID());
		exceptions[2] = createRPMException(400003, 
				className, "orderOfMagnitudeCost", opportunity.getID());
		exceptions[3] = createRPMException(400003, 
				className, "orderOfMagnitudeRevenueBenefits", opportunity.getID());
		
		verifySaveMustFail(parent, scope, exceptions);
	}
	
	/**
	 * Test - Insert Opportunity with read only field - warning
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testReadOnlyFields() throws AssertionError, Exception {
		Project parent = new Project();
		parent.setName("TCparent project");
		opportunity.setParent(parent);
		
		// This field is expected to be read-only, so setting it should produce only a warning and
		// not an error.
		opportunity.setOrderOfMagnitudeGPSavingsPercent(new Double(9D));
		
		parent.setOpportunity(opportunity);
		
		RPMExceptionMock[] warnings = new RPMExceptionMock[1];
		warnings[0] = createRPMException(400046, 
				opportunity.getClass().getName(), "orderOfMagnitudeGPSavingsPercent", 
				opportunity.getID());
		// The null error array with one warning uses the four-argument form, which separates
		// warnings from errors.
		verifySaveMustFail(parent, scope, null, warnings);
		
		//make sure that the db does not contain the new value in the field
		RPMObject[] foundP = loadFromXpath("/Project[id='" + parent.getID() + "']", scope);
		assertNotNull(foundP);
		assertTrue(foundP[0] instanceof Project);
		Opportunity opportunity2 = ((Project) foundP[0]).getOpportunity();
		assertFalse(new Double(9D).equals(opportunity2.getOrderOfMagnitudeGPSavingsPercent()));
	}

	/**
	 * Test - Insert Opportunity without parent
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testInsertWithoutParent() throws AssertionError, Exception {
		// With no parent at all the expected code is 400018, unlike the 400015 for a parent of the
		// wrong type.
		opportunity.setParent(null);

		RPMExceptionMock[] exceptions = new RPMExceptionMock[1];
		exceptions[0] = createRPMException(400018, 
				opportunity.getClass().getName(), "parent", opportunity.getID());
		verifySaveMustFail(opportunity, null, exceptions);		
	}

	/**
	 * Test - Insert Opportunity with values at maximum allowed - success
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidationMax() throws AssertionError, Exception {

		// A WorkOrganization parent shows that this container type is also accepted, while every
		// field sits exactly on its upper limit.
		WorkOrganization parent = new WorkOrganization();
		parent.setName("TCparent work organization");
		opportunity.setParent(parent);
		
		opportunity.setBenefitBeginsMonths(new Integer(200));
		opportunity.setBenefitDurationMonths(new Integer(200));
		opportunity.setContactNumber(getTestString(100));
		opportunity.setContactType(getTestString(100));
		opportunity.setCustomerNumber(getTestString(100));
		opportunity.setExternalClient(getTestString(50));
		opportunity.setOpportunityOwner(getTestString(255));
		opportunity.setOpportunityTrackingNumber(getTestString(255));
		opportunity.setOrderOfMagnitudeCost(new Double(9999999999999.99D));
		opportunity.setOrderOfMagnitudeRevenueBenefits(new Double(9999999999999.99D));
		
		parent.setOpportunity(opportunity);
		
		parent = (WorkOrganization) saveMustSucceed(parent, WorkOrganization.class, scope);
		
		RPMObject[] foundP = loadFromXpath("/WorkOrganization[id='" + parent.getID() + "']", scope);
		assertNotNull(foundP);
		assertTrue(foundP[0] instanceof WorkOrganization);
		WorkElementFixture.compare(parent, (WorkOrganization)foundP[0], scope);
	}

	/**
	 * Test - Insert Opportunity with values at minimum allowed - success
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testSuccessValidationMin() throws AssertionError, Exception {

		// A Proposal parent holds the lower bound: zero is accepted for both month counts and both
		// amounts, while -1 is rejected.
		Proposal parent = new Proposal();
		parent.setName("TCparent proposal");
		opportunity.setParent(parent);
		
		opportunity.setBenefitBeginsMonths(new Integer(0));
		opportunity.setBenefitDurationMonths(new Integer(0));
		opportunity.setOrderOfMagnitudeCost(new Double(0D));
		opportunity.setOrderOfMagnitudeRevenueBenefits(new Double(0D));
		
		parent.setOpportunity(opportunity);
		
		parent = (Proposal) saveMustSucceed(parent, Proposal.class, scope);
		
		RPMObject[] foundP = loadFromXpath("/Proposal[id='" + parent.getID() + "']", scope);
		assertNotNull(foundP);
		assertTrue(foundP[0] instanceof Proposal);
		WorkElementFixture.compare(parent, (Proposal)foundP[0], scope);
	}

	/**
	 * Test - Insert Opportunity - default values for required fields
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testDefaultValuesInsert() throws AssertionError, Exception {

		Project parent = new Project();
		parent.setName("TCparent project");
		opportunity.setParent(parent);
		
		//do not set any values - the required values should be defaulted
		
		parent.setOpportunity(opportunity);
		
		// Nothing was set on the opportunity, so the four non-null checks below depend on the
		// server filling in defaults.
		parent = (Project) saveMustSucceed(parent, Project.class, scope);
		
		RPMObject[] foundP = loadFromXpath("/Project[id='" + parent.getID() + "']", scope);
		assertNotNull(foundP);
		assertTrue(foundP[0] instanceof Project);
		Opportunity savedOpportunity = ((Project) foundP[0]).getOpportunity();
		
		assertNotNull(savedOpportunity.getBenefitBeginsMonths());
		assertNotNull(savedOpportunity.getBenefitDurationMonths());
		assertNotNull(savedOpportunity.getOrderOfMagnitudeCost());
		assertNotNull(savedOpportunity.getOrderOfMagnitudeRevenueBenefits());
		
		// do a save immediately after load - should succeed
		parent = (Project) saveMustSucceed(parent, Project.class, scope);
		
		// The parent returned by the first save is saved again without changes, and the reload
		// must still match, so defaulted values are accepted on update too.
		foundP = loadFromXpath("/Project[id='" + parent.getID() + "']", scope);
		assertNotNull(foundP);
		assertTrue(foundP[0] instanceof Project);
		WorkElementFixture.compare(parent, (Project)foundP[0], scope);
	}

	/**
	 * Test - Update Opportunity required fields to NULL - validation failure
	 * 
	 * @throws AssertionError
	 * @throws Exception
	 */
	public void testDefaultValuesUpdateToNull() throws AssertionError, Exception {

		Project parent = new Project();
		parent.setName("TCparent project");
		opportunity.setParent(parent);
		
		//do not set any values - the required values should be defaulted
		
		parent.setOpportunity(opportunity);
		
		parent = (Project) saveMustSucceed(parent, Project.class, scope);
		
		RPMObject[] foundP = loadFromXpath("/Project[id='" + parent.getID() + "']", scope);
		assertNotNull(foundP);
		assertTrue(foundP[0] instanceof Project);
		// The opportunity is taken from the loaded project so that it carries the saved ID and the
		// server defaults before they are cleared.
		Opportunity opp1 = ((Project) foundP[0]).getOpportunity();
		
		assertNotNull(opp1.getBenefitBeginsMonths());
		assertNotNull(opp1.getBenefitDurationMonths());
		assertNotNull(opp1.getOrderOfMagnitudeCost());
		assertNotNull(opp1.getOrderOfMagnitudeRevenueBenefits());

		// Setting the defaulted fields back to null on update is expected to fail with 400065 for
		// each of them, not with the range code 400003.
		opp1.setBenefitBeginsMonths(null);
		opp1.setBenefitDurationMonths(null);
		opp1.setOrderOfMagnitudeCost(null);
		opp1.setOrderOfMagnitudeRevenueBenefits(null);

		RPMExceptionMock[] exceptions = new RPMExceptionMock[4];
		String className = opp1.getClass().getName();
		exceptions[0] = createRPMException(400065, 
				className, "benefitBeginsMonths", opp1.getID());
		exceptions[1] = createRPMException(400065, 
				className, "benefitDurationMonths", opp1.getID());
		exceptions[2] = createRPMException(400065, 
				className, "orderOfMagnitudeCost", opp1.getID());
		exceptions[3] = createRPMException(400065, 
				className, "orderOfMagnitudeRevenueBenefits", opp1.getID());

		// opp1 is saved directly with no scope, unlike the inserts above, which go through the
		// parent.
		verifySaveMustFail(opp1, null, exceptions);
	}
}
