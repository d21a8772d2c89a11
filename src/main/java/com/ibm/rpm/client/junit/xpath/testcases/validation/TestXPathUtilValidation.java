/*
 * Checks that a range of XPath strings are each rejected with one expected RPMException error ID.
 * Every test follows one pattern. The string goes to the inherited loadFromXpathMustFail with a
 * null second argument, assertEquals compares the caught exception's ID, and a local flag checked
 * by assertTrue makes a normal return fail the test. No fields are declared, so tests share no
 * state.
 */
package com.ibm.rpm.client.junit.xpath.testcases.validation;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.framework.RPMException;

public class TestXPathUtilValidation extends ClientTestController {
	
	public void testXPathFailsWithInvalidField ( ) throws Exception {
		// The root step 'pools' is lowercase plural; the next test repeats it as a child step and
		// expects the same 400300.
		String xpath = "/pools[name='beef']";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400300, rpme.getErrorID());
			invalid = true;
		}
		// A normal return from the helper leaves the flag false and fails the test here; every
		// test in the class ends with this check.
		assertTrue(invalid);
	}
	
	public void testXPathFailsWithInvalidFieldAsContainer ( ) throws Exception {
		String xpath = "/pools/pools";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);	
		}
		catch (RPMException rpme)
		{
			assertEquals(400300, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}

	public void testXPathFailsWithParentAsContainer ( ) throws Exception {
		// 'parent' is used here as a path step; the next three tests use 'parent' as a compared
		// field and 'deleted' both bare and compared, and all four expect 400302.
		String xpath = "/Pool/parent[id = '1234']";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);	
		}
		catch (RPMException rpme)
		{
			assertEquals(400302, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}	

	public void testXPathFailsWithParentAsField ( ) throws Exception {
		String xpath = "/Pool[parent = '1234']";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400302, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}	

	public void testXPathFailsWithDeletedAsContainer ( ) throws Exception {
		String xpath = "/Pool[deleted]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400302, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}
	
	public void testXPathFailsWithDeletedAsField ( ) throws Exception {
		String xpath = "/Pool[deleted = 1]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400302, rpme.getErrorID());			
			invalid = true;
		}
		assertTrue(invalid);
	}
	
	public void testXPathFailsWithNonExistentContainer ( ) throws Exception {
		// a_field after Pool gives 400303, the same ID that the next test expects for field bbb in
		// a predicate and that the numeric-argument test expects further down.
		String xpath = "/Pool/a_field";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400303, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}
	
	public void testXPathFailWithInvalidField() throws Exception {
		// This string has no leading slash, unlike the tests above, and the expected ID stays the
		// same.
		String xpath = "Pooldomain[bbb = 'bbb']";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400303, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}

	public void testXPathFailsWithUnsupportedFieldAsContainer ( ) throws Exception {
		// A single bare step name serves as the predicate on Resource.
		String xpath = "/Resource[passport]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400304, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}
	
	public void testXPathFailsWithInvalidJoinRelation ( ) throws Exception {
		// Pool follows Pool twice after Resource.
		String xpath = "/Resource/Pool/Pool/Pool";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400306, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}

	public void testXPathFailsWithInvalidSubTableRelation ( ) throws Exception {
		// The predicate nests a Pool step, with its own resources predicate, inside the Resource
		// step.
		String xpath = "Pool/Resource[Pool[resources]]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);	
		}
		catch (RPMException rpme)
		{
			assertEquals(400307, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}
	
	public void testXPathFailsWithMandatoryFieldName ( ) throws Exception {
		// AssetFolder is repeated directly under itself.
		String xpath = "/AssetFolder/AssetFolder";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400305, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}
	
	public void testXPathFailWithUnsupportedOperationOnField ( ) throws Exception {
		// First of four tests expecting 400309: a comparison on @pooldomains, then isnotnull on
		// it, isnull on @active and isnull on published.
		String xpath = "Pooldomain[@pooldomains = 0]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);	
		}
		catch (RPMException rpme)
		{
			assertEquals(400309, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}
	
	public void testXPathFailWithUnsupportedFunctionOnField ( ) throws Exception {
		String xpath = "Pooldomain[isnotnull(@pooldomains)]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);	
		}
		catch (RPMException rpme)
		{
			assertEquals(400309, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}

	public void testXPathFailWithUnsupportedFunctionOnBoolean ( ) throws Exception {
		String xpath = "resource[isnull(@active)]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);	
		}
		catch (RPMException rpme)
		{
			assertEquals(400309, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}
	
	public void testXPathFailWithUnsupportedFunctionOnEnumeratedType ( ) throws Exception {
		// published carries no @ prefix, yet the expected ID matches the @-prefixed cases above.
		String xpath = "project[isnull(published)]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400309, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}

	public void testXPathFailWithNumericNonExistentField ( ) throws Exception {
		// A numeric literal as the isnull argument yields 400303, as the unknown-field tests do,
		// rather than one of the argument IDs 400314 or 400315 that the parser tests expect.
		String xpath = "Pooldomain[isnull(2)]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400303, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}
	
	public void testXPathFailWithNonSupportedEnumeratedType ( ) throws Exception {
		// The predicate sits on an @-prefixed step and compares budgettype with a quoted string;
		// this is the only test expecting 400317.
		String xpath = "WbsFinancial[@actualTimePhased[budgettype='actual']]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400317, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}
}
