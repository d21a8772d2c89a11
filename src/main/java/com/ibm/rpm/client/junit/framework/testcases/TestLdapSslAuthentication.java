/*
 * Runs every test inherited from TestLdapAuthentication against a configuration that sets the
 * security protocol to ssl instead of simple. The string is built once at class load, and the
 * getLdapConfig override is what the inherited login and bad-configuration tests read.
 */
package com.ibm.rpm.client.junit.framework.testcases;

/**
 * Test variations from TestLdapAuthentication that apply when performing ssl. 
 * 
 *
 */
public class TestLdapSslAuthentication extends TestLdapAuthentication
{
    public static final String SSL_LDAP_CONFIG;
    static
    {
        String assignLdapConfig = "";
        // The entries are concatenated with no separator between them, in the same way as the
        // parent's configuration.
        assignLdapConfig += ("java.naming.provider.url=\"ldaps://testdirectory.corp.example:636\"");
        assignLdapConfig += ("java.naming.factory.initial=\"com.sun.jndi.ldap.LdapCtxFactory\"");
        assignLdapConfig += ("java.naming.ldap.version=\"3\"");
        assignLdapConfig += ("java.naming.security.protocol=\"ssl\"");
        assignLdapConfig += ("ldapsearchcontext=\"o=corp.example\"");
        assignLdapConfig += ("ldapuseridattr=\"email\"");
        assignLdapConfig += ("ldapuserauthdn=\"distinguishedName\"");
        SSL_LDAP_CONFIG = assignLdapConfig;
    }

    /**
     * Return appropriate value for SSL_LDAP_CONFIG
     * @return
     */
    public String getLdapConfig()
    {
        // The inherited tests call this override, so they use the ssl string and not the parent's
        // LDAP_CONFIG.
        return SSL_LDAP_CONFIG;
    }
}
