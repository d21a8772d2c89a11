/*
 * Checks that a set of malformed or unsupported XPath strings are each rejected with a specific
 * RPMException error ID. Each test passes its string, with null as the second argument, to the
 * inherited loadFromXpathMustFail. It then catches RPMException, checks the ID and sets a local
 * flag. The closing assertTrue on that flag fails the test when no RPMException reaches the catch
 * block. The class declares no fields, so tests share no state.
 */
package com.ibm.rpm.client.junit.xpath.testcases.validation;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.framework.RPMException;

public class TestXPathParserValidation extends ClientTestController
{

	public void testXPathFailWithInvalidGroup() throws Exception {
		// The 'and' joins a bracketed step to a bare isnotnull call that sits outside any
		// predicate.
		String xpath = "Pooldomain[@name = \'a name\'] and isnotnull(address1)";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			// A mismatch here raises an assertion error, not an RPMException, so it escapes the
			// catch and fails the test straight away.
			assertEquals(400313, rpme.getErrorID());
			invalid = true;
		}
		// The flag stays false only when the call returns without throwing, so this catches a
		// string that was not rejected.
		assertTrue(invalid);
	}

	public void testXPathFailWithInvalidSyntax() throws Exception {
		// One extra closing bracket leaves the brackets unbalanced.
		String xpath = "Pooldomain[@name = \'a name\']]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400312, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}

	public void testXPathFailWithUnsupportedFunction() throws Exception {
		// count is a standard XPath 1.0 function, yet this test expects it to be rejected.
		String xpath = "Pooldomain[count(name)]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400311, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}

	public void testXPathFailWithNonExistentFunction() throws Exception {
		String xpath = "Pooldomain[test(name)]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			//the function may or may not be known to the parser, so both error codes are accepted
			if (rpme.getErrorID() == 400311 || rpme.getErrorID() == 400312)
				invalid = true;
		}
		// Any other ID leaves the flag false and drops the caught exception, so the failure shows
		// up only here, without the ID that was received.
		assertTrue(invalid);
	}

	public void testXPathFailWithInvalidArguments_1() throws Exception {
		// The second argument a is unquoted, so it reads as a name rather than a string literal;
		// the starts-with test below expects the same 400314.
		String xpath = "Pooldomain[contains(field,a)]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);	
		}
		catch (RPMException rpme)
		{
			assertEquals(400314, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}

	public void testXPathFailWithInvalidArguments_2() throws Exception {
		String xpath = "Pooldomain[starts-with(field,a)]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400314, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}

	public void testXPathFailWithInvalidNumberOfArguments_1() throws Exception {
		// contains gets one argument instead of two; the starts-with test and isnull() with no
		// arguments below expect the same 400315.
		String xpath = "Pooldomain[contains(a)]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400315, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}

	public void testXPathFailWithInvalidNumberOfArguments_2() throws Exception {
		String xpath = "Pooldomain[starts-with(a)]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400315, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}

	public void testXPathFailWithInvalidNumberOfArguments_3() throws Exception {
		String xpath = "Pooldomain[isnull()]";
		boolean invalid = false;
		try
		{
			loadFromXpathMustFail(xpath, null);
		}
		catch (RPMException rpme)
		{
			assertEquals(400315, rpme.getErrorID());
			invalid = true;
		}
		assertTrue(invalid);
	}
}
