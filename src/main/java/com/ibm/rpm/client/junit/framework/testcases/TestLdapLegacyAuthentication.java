package com.ibm.rpm.client.junit.framework.testcases;

/**
 * Test the existence of old configuration options being migrated to 
 * our more recent configuration that does not prepend properties with 
 * 'com.ibm.rpm.auth.jndi'
 * 
 *
 */
public class TestLdapLegacyAuthentication extends TestLdapAuthentication
{
    public static final String LEGACY_LDAP_CONFIG;
    static
    {
        // Same as the base configuration except that the last three keys carry the old prefix,
        // which the server is expected to accept.
        String assignLdapConfig = "";
        assignLdapConfig += ("java.naming.provider.url=\"ldaps://testdirectory.corp.example:636\"");
        assignLdapConfig += ("java.naming.factory.initial=\"com.sun.jndi.ldap.LdapCtxFactory\"");
        assignLdapConfig += ("java.naming.ldap.version=\"3\"");
        assignLdapConfig += ("java.naming.security.protocol=\"simple\"");
        assignLdapConfig += ("com.ibm.rpm.auth.jndi.ldapsearchcontext=\"o=corp.example\"");
        assignLdapConfig += ("com.ibm.rpm.auth.jndi.ldapuseridattr=\"email\"");
        assignLdapConfig += ("com.ibm.rpm.auth.jndi.ldapuserauthdn=\"distinguishedName\"");
        LEGACY_LDAP_CONFIG = assignLdapConfig;
    }

    /**
     * Return appropriate value for LEGACY_LDAP_CONFIG
     * @return
     */
    public String getLdapConfig()
    {
        // Overriding this makes every inherited test, including the bad URL and factory ones, use
        // the legacy keys.
        return LEGACY_LDAP_CONFIG;
    }
}
