/*
 * Checks that LdapAuthenticationController.parseSingleStringConfiguration reads space-separated
 * key="value" pairs into a Properties object, keeping everything between the quotes as written.
 * One Properties object is reused across calls, so each check shows how a later parse adds to or
 * replaces earlier keys.
 */
package com.ibm.rpm.authentication;

import java.util.Properties;

import junit.framework.TestCase;

public class TestSingleStringConfig extends TestCase {
	public void testSingleStringConfig() {
		Properties myprop = new Properties();
		LdapAuthenticationController.parseSingleStringConfiguration(
				"", myprop);
		// An empty string adds no entries.
		assertEquals(0, myprop.size());
		LdapAuthenticationController.parseSingleStringConfiguration(
				"a=\"b\"", myprop);
		assertEquals("b", myprop.get("a"));
		LdapAuthenticationController.parseSingleStringConfiguration(
				"a=\" b \"", myprop);
		assertEquals(" b ", myprop.get("a"));
		LdapAuthenticationController.parseSingleStringConfiguration(
				"a=\" c \" asdf=\" asdf \"", myprop);
		// Key "a" is reused, so the new quoted value replaces the earlier " b " in the shared
		// Properties.
		assertEquals(" c ", myprop.get("a"));
		assertEquals(" asdf ", myprop.get("asdf"));
		// Newline, tab and carriage return between pairs act as separators, yet the same
		// characters inside quotes stay in the value.
		LdapAuthenticationController.parseSingleStringConfiguration(
				"a=\" c \" \n\t\rasdf=\" \n\t\rasdf \"", myprop);
		assertEquals(" c ", myprop.get("a"));
		assertEquals(" \n\t\rasdf ", myprop.get("asdf"));
		// Equals signs inside quotes are part of the value and do not start a new key.
		LdapAuthenticationController.parseSingleStringConfiguration(
				"a=\" c \" \n\t\rasdf=\" \n\t\ras==df \"", myprop);
		assertEquals(" c ", myprop.get("a"));
		assertEquals(" \n\t\ras==df ", myprop.get("asdf"));
	}
}
