/*
 * Tests that the starts-with and contains XPath functions return only Pools whose names match a
 * slice of a saved Pool's name. setUp builds a PoolScope with child scopes, creates a Pool fixture
 * with that scope and saves it. Each test appends the slice to a "/Pool[...]" predicate and loads
 * the matches with the same scope. It then checks every loaded pool's name in Java and logs any
 * mismatch or exception to the ErrorHandler. At the end, handleError throws AssertionFailedError
 * with the error and stats logs if anything was logged.
 */
package com.ibm.rpm.client.junit.framework.testcases.xpath.singletests;

import com.ibm.rpm.applicationadministration.scope.PoolDomainScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.framework.testcases.xpath.errors.ErrorHandler;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.scope.PoolReferenceScope;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;

/*
 * Test case for the XPath functions supported in queries
 */
public class TestSupportedXPathFunctions extends ClientTestController {

	/**
	 * Slice end used by both tests: starts-with takes characters 0 to 5 and contains takes 2 to 5,
	 * so the saved pool's name needs at least six characters or substring throws; for a name
	 * "PoolAB123" the slices are "PoolAB" and "olAB".
	 */
	private static final int VERIFICATION_LENGTH = 6;
	
	/**
	 * Collects mismatches across the whole loop so one test reports all of them at once; once the
	 * error count passes MAX_ERROR_COUNT, the logging call itself throws.
	 */
	private ErrorHandler errorHandler = null;
	
	private Pool myPool = null;
	private PoolScope mainScope = null;
	
	public TestSupportedXPathFunctions()
	{
		super();
		this.errorHandler = new ErrorHandler();
	}	
	
	public void setUp() throws Exception {
		super.setUp();
		this.initWithFullScope();
		// Runs after initWithFullScope so that both the fixture and the scope it was built with
		// are set before saving.
		save (myPool, mainScope);
}

	/**
	 * The scope is created first because createObject passes mainScope to PoolFixture; exceptions
	 * are only printed, so setUp goes on to save whatever was assigned.
	 */
	private void initWithFullScope () {
		try {
			mainScope = createScope();			
			myPool = createObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	 public void tearDown() throws Exception {
	        super.tearDown();
	    }

	 protected Pool createObject() throws Exception {
		 return PoolFixture.createFixture(true, 1, mainScope, this);
	 }
	 
	 protected PoolScope createScope() throws Exception {
		 // An empty PoolScope is used as the parent scope, while the main scope also asks for
		 // attribute assignments, domain, child pools, pool references and resources.
		 PoolScope parentScope = new PoolScope();
	      	      
	      PoolScope s = new PoolScope();
	      
	      s.setAttributeAssignments(true);
	      s.setDomain(new PoolDomainScope());
	      s.setParent(parentScope);
	      s.setPools(new PoolScope());
	      s.setPoolReferences(new PoolReferenceScope());
	      s.setResources(new ResourceScope());
	      
	      return s;
	 }

	 public void testFunctionStartsWith (){
	    	StringBuffer xpath = new StringBuffer();
	    	xpath.append("/")
	    		 .append("Pool")
	    		 .append("[")
	    		 .append("starts-with(Name, '")
	    		 .append(myPool.getName().substring(0, VERIFICATION_LENGTH))
	    		 .append("')")
	    		 .append("]");
	    	try	{
				// Every returned pool is checked, so other pools in the database that share the
				// prefix still pass; a null result throws on length and is logged through the
				// catch below.
				RPMObject[] dbReturn = loadFromXpath(xpath.toString(), mainScope);     		
				for (int i = 0; i < dbReturn.length; i++) {
					if (!((Pool) dbReturn[i]).getName().startsWith(myPool.getName().substring(0, VERIFICATION_LENGTH))) {
						errorHandler.logOtherError (
									             "Got : "
										             +((Pool) dbReturn[i]).getName().substring(0, VERIFICATION_LENGTH)
										             +" when expected "
									             	 +myPool.getName().substring(0, VERIFICATION_LENGTH),
						                  "The name of the loaded Pool does not start like expected");
					}
				}
			} catch (Exception e) {
				// Any exception from the load or the checks is logged as one error, with the
				// exception's message as the detail line.
				errorHandler.logOtherError ("An error occured", e.getMessage());
			}
			// handle an error
			errorHandler.handleError();
	    }
	    
	    public void testFunctionContains (){
	    	StringBuffer xpath = new StringBuffer();
	    	xpath.append("/")
	    		 .append("Pool")
	    		 .append("[")
	    		 .append("contains(Name, '")
	    		 .append(myPool.getName().substring(2, VERIFICATION_LENGTH))
	    		 .append("')")
	    		 .append("]");
	    	try	{
				RPMObject[] dbReturn = loadFromXpath(xpath.toString(), mainScope);     		
				for (int i = 0; i < dbReturn.length; i++) {
					// An indexOf of -1 means the slice is absent; unlike the starts-with test, the
					// message shows the full loaded name.
					if (((Pool) dbReturn[i]).getName().indexOf(myPool.getName().substring(2, VERIFICATION_LENGTH)) == -1) {
						errorHandler.logOtherError (
									             "Got : "
										             +((Pool) dbReturn[i]).getName()
										             +" when expected a name containing "
									             	 +myPool.getName().substring(2, VERIFICATION_LENGTH),
						                  "The name of the loaded Pool does not contain the expected text");
					}
				}
			} catch (Exception e) {
				errorHandler.logOtherError ("An error occured", e.getMessage());
			}
			// handle an error
			errorHandler.handleError();
	    }
	}
