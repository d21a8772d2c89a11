/*
 * Tests that the XPath comparison operators =, !=, <, <=, > and >= in Resource queries return only
 * matching resources. setUp creates a parent Pool and builds a Resource fixture under it, using a
 * scope that asks for rates, then saves the resource. Each test appends a predicate to
 * "/Resource", loads with mainScope and checks each loaded Resource against the same condition in
 * Java. Mismatches and exceptions go to the ErrorHandler, and handleError at the end throws
 * AssertionFailedError with the logs if any were recorded. The rate tests use a nested
 * ResourceRates predicate, so they rely on rates being loaded through the scope.
 */
package com.ibm.rpm.client.junit.framework.testcases.xpath.singletests;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.framework.testcases.xpath.errors.ErrorHandler;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;

/*
 * Test case for the XPath operators supported in queries
 */
public class TestSupportedXPathOperators extends ClientTestController {

	/**
	 * Per-instance error collector whose failed flag decides whether handleError throws at the end
	 * of each test.
	 */
	private ErrorHandler errorHandler = null;
	
	private Resource myResource = null;
	private ResourceScope mainScope = null;
	/**
	 * Set in createObject before the resource is built, because ResourceFixture takes it as the
	 * resource's parent.
	 */
	private Pool parentPool;
	
	public TestSupportedXPathOperators()
	{
		super();
		this.errorHandler = new ErrorHandler();
	}	
	
	public void setUp() throws Exception {
		super.setUp();
		this.initWithFullScope();		
		// Saves only after initWithFullScope has assigned both the resource and the scope it was
		// created with.
		save (myResource, mainScope);
}

	private void initWithFullScope () {
		try {
			// The scope comes first because createObject passes mainScope on to ResourceFixture;
			// failures are only printed.
			mainScope = createScope();			
			myResource = createObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	 public void tearDown() throws Exception {
	        super.tearDown();
	    }

	 private Resource createObject () throws Exception {
		 parentPool = PoolFixture.createSaveFixture(this);
		 return ResourceFixture.createFixture(parentPool, mainScope, this);
	 }
	 
	 private ResourceScope createScope () throws Exception {
		 ResourceScope scope = new ResourceScope();
		 // Rates must be requested here: the rate tests skip any loaded resource whose getRates is
		 // null, so without rates they would check nothing.
		 scope.setRates(true);		
		 return scope;
	 }
	 
	 public void testOperatrEquals () {
	    	StringBuffer xpath = new StringBuffer();
	    	// Builds a query such as /Resource[FamilyName = 'Smith'] from the saved resource's
	    	// family name, placed between single quotes.
	    	xpath.append("/")
	    		 .append("Resource")
	    		 .append("[")
	    		 .append("FamilyName = '")
	    		 .append(myResource.getFamilyName())
	    		 .append("'")
	    		 .append("]");
	    	try	{
				RPMObject[] dbReturn = loadFromXpath(xpath.toString(), mainScope);     		

				// A null result counts as no matches and is not logged, so this test fails only on
				// a mismatched name or an exception.
				if (dbReturn != null) {
					for (int i = 0; i < dbReturn.length; i++) {
						if (!((Resource) dbReturn[i]).getFamilyName().equals(myResource.getFamilyName())) {
							errorHandler.logOtherError ("Got : "
									                +((Resource) dbReturn[i]).getFamilyName()
									                +" when expected "
									                +myResource.getFamilyName(),
					                "The family name of the loaded Resource is not what was expected");
					      }
					}
				}
			} catch (Exception e) {
				// An exception ends the loop early; its message becomes the detail line of a
				// single logged error.
				errorHandler.logOtherError ("An error occured", e.getMessage());
			}
			// handle an error
			errorHandler.handleError();
	   }
	
	 public void testOperatorNotEquals () {
	    	StringBuffer xpath = new StringBuffer();
	    	// The test passes as long as no loaded resource has exactly the literal family name
	    	// used in the query, whatever the fixture's own name is.
	    	xpath.append("/")
	    		 .append("Resource")
	    		 .append("[")
	    		 .append("FamilyName != 'Some family name'")
	    		 .append("]");
	    	try	{
				RPMObject[] dbReturn = loadFromXpath(xpath.toString(), mainScope);     		

				if (dbReturn != null) {
					for (int i = 0; i < dbReturn.length; i++) {
						if (((Resource) dbReturn[i]).getFamilyName().equals("Some family name")) {
							errorHandler.logOtherError (
					              "The family name of the loaded DB object was 'Some family name' but was expected to be different",
					              "The family name of the loaded Resource is not what was expected");
					      }
					}
				}
			} catch (Exception e) {
				errorHandler.logOtherError ("An error occured", e.getMessage());
			}
			// handle an error
			errorHandler.handleError();
	   }
	 
	 public void testOperatorLessThan () {
		 	// The query uses this value, but the check below compares with the literal 100, so
		 	// both must change together.
		 	double rate = 100d;
	    	StringBuffer xpath = new StringBuffer();
	    	// StringBuffer.append(double) writes 100.0, giving
	    	// /Resource[ResourceRates[RegularCostPerHour < 100.0]].
	    	xpath.append("/")
	    		 .append("Resource")
	    		 .append("[")
	    		 .append("ResourceRates")
	    		 .append("[")
	    		 .append("RegularCostPerHour < ")
	    		 .append(rate)
	    		 .append("]")
	    		 .append("]");
	    	try	{
				RPMObject[] dbReturn = loadFromXpath(xpath.toString(), mainScope);     		

				if (dbReturn != null) {
					for (int i = 0; i < dbReturn.length; i++) {
						// Resources without rates are skipped; rates with a null
						// RegularCostPerHour would throw and be logged through the catch.
						if (((Resource) dbReturn[i]).getRates() != null
							&& !(((Resource) dbReturn[i]).getRates().getRegularCostPerHour().doubleValue() < 100)) {
							errorHandler.logOtherError (
						              "The regular cost per hour of the loaded DB object was "
						              + ((Resource) dbReturn[i]).getRates().getRegularCostPerHour().doubleValue()
						              +" and was >= than the expected rate of "
						              +rate,
					              "The regular cost per hour of the loaded Resource is not what was expected");
					      }
					}
				}
			} catch (Exception e) {
				errorHandler.logOtherError ("An error occured", e.getMessage());
			}
			// handle an error
			errorHandler.handleError();
	   }
	 
	 public void testOperatorLessThanOrEqual () {
		 	// The query uses this value, while the check compares with the literal 100, so a
		 	// resource at exactly 100.0 must pass.
		 	double rate = 100d;
	    	StringBuffer xpath = new StringBuffer();
	    	xpath.append("/")
	    		 .append("Resource")
	    		 .append("[")
	    		 .append("ResourceRates")
	    		 .append("[")
	    		 .append("RegularCostPerHour <= ")
	    		 .append(rate)
	    		 .append("]")
	    		 .append("]");
	    	try	{
				RPMObject[] dbReturn = loadFromXpath(xpath.toString(), mainScope);     		

				if (dbReturn != null) {
					for (int i = 0; i < dbReturn.length; i++) {
						// Only a cost above 100 is logged, so a resource whose cost equals the
						// bound is accepted, unlike in the strict less-than test.
						if (((Resource) dbReturn[i]).getRates() != null
							&& !(((Resource) dbReturn[i]).getRates().getRegularCostPerHour().doubleValue() <= 100)) {
							errorHandler.logOtherError (
						              "The regular cost per hour of the loaded DB object was "
						              + ((Resource) dbReturn[i]).getRates().getRegularCostPerHour().doubleValue()
						              +" and was > than the expected rate of "
						              +rate,
					              "The regular cost per hour of the loaded Resource is not what was expected");
					      }
					}
				}
			} catch (Exception e) {
				errorHandler.logOtherError ("An error occured", e.getMessage());
			}
			// handle an error
			errorHandler.handleError();
	   }
	 
	 public void testOperatorGreaterThan () {
		 	// The lower bound 10 appears here for the query and again as the literal 10 in the
		 	// check, so both must change together.
		 	double rate = 10d;
	    	StringBuffer xpath = new StringBuffer();
	    	// Produces /Resource[ResourceRates[RegularCostPerHour > 10.0]]; a resource costing
	    	// exactly 10.0 should not be returned.
	    	xpath.append("/")
	    		 .append("Resource")
	    		 .append("[")
	    		 .append("ResourceRates")
	    		 .append("[")
	    		 .append("RegularCostPerHour > ")
	    		 .append(rate)
	    		 .append("]")
	    		 .append("]");
	    	try	{
				RPMObject[] dbReturn = loadFromXpath(xpath.toString(), mainScope);     		

				if (dbReturn != null) {
					for (int i = 0; i < dbReturn.length; i++) {
						if (((Resource) dbReturn[i]).getRates() != null
							&& !(((Resource) dbReturn[i]).getRates().getRegularCostPerHour().doubleValue() > 10)) {
							errorHandler.logOtherError (
						              "The regular cost per hour of the loaded DB object was "
						              + ((Resource) dbReturn[i]).getRates().getRegularCostPerHour().doubleValue()
						              +" and was <= than the expected rate of "
						              +rate,
					              "The regular cost per hour of the loaded Resource is not what was expected");
					      }
					}
				}
			} catch (Exception e) {
				errorHandler.logOtherError ("An error occured", e.getMessage());
			}
			// handle an error
			errorHandler.handleError();
	   }
	 
	 public void testOperatorGreaterThanOrEqual () {
		 	// The same bound as the greater-than test, but here a cost of exactly 10.0 must be
		 	// included.
		 	double rate = 10d;
	    	StringBuffer xpath = new StringBuffer();
	    	xpath.append("/")
	    		 .append("Resource")
	    		 .append("[")
	    		 .append("ResourceRates")
	    		 .append("[")
	    		 .append("RegularCostPerHour >= ")
	    		 .append(rate)
	    		 .append("]")
	    		 .append("]");
	    	try	{
				RPMObject[] dbReturn = loadFromXpath(xpath.toString(), mainScope);     		

				if (dbReturn != null) {
					for (int i = 0; i < dbReturn.length; i++) {
						// Only a cost below 10 is logged; as in the other rate tests, resources
						// whose rates were not loaded are skipped.
						if (((Resource) dbReturn[i]).getRates() != null
							&& !(((Resource) dbReturn[i]).getRates().getRegularCostPerHour().doubleValue() >= 10)) {
							errorHandler.logOtherError (
						              "The regular cost per hour of the loaded DB object was "
						              + ((Resource) dbReturn[i]).getRates().getRegularCostPerHour().doubleValue()
						              +" and was < than the expected rate of "
						              +rate,
					              "The regular cost per hour of the loaded Resource is not what was expected");
					      }
					}
				}
			} catch (Exception e) {
				errorHandler.logOtherError ("An error occured", e.getMessage());
			}
			// handle an error
			errorHandler.handleError();
	   }
}
