/*
 * Runs every test inherited from TestLdapAuthentication against a configuration that omits the
 * ldapuserauthdn entry and otherwise matches the parent's simple-protocol settings. getLdapConfig
 * returns this string for the inherited tests.
 */
package com.ibm.rpm.client.junit.framework.testcases;

/**
 * Test the ability to override the user id attribute.
 * 
 *
 */
public class TestLdapUserIDAuthentication extends TestLdapAuthentication
{
    public static final String OVERRIDE_LDAP_CONFIG;
    static
    {
        String assignLdapConfig = "";
        assignLdapConfig += ("java.naming.provider.url=\"ldaps://testdirectory.corp.example:636\"");
        assignLdapConfig += ("java.naming.factory.initial=\"com.sun.jndi.ldap.LdapCtxFactory\"");
        assignLdapConfig += ("java.naming.ldap.version=\"3\"");
        assignLdapConfig += ("java.naming.security.protocol=\"simple\"");
        assignLdapConfig += ("ldapsearchcontext=\"o=corp.example\"");
        // ldapuseridattr stays email, and no ldapuserauthdn entry follows it.
        assignLdapConfig += ("ldapuseridattr=\"email\"");
        OVERRIDE_LDAP_CONFIG = assignLdapConfig;
    }

    /**
     * Return appropriate value for OVERRIDE_LDAP_CONFIG
     * @return
     */
    public String getLdapConfig()
    {
        // The inherited login and bad-configuration tests read this override.
        return OVERRIDE_LDAP_CONFIG;
    }
}
