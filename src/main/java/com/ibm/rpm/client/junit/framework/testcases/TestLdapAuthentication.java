package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;

import java.rmi.RemoteException;

public class TestLdapAuthentication extends ClientTestController
{
    public static final String USERNAME = "testuser@mail.example";
    public static final String PASSWORD = "PASSWORD_PLACEHOLDER";
    public static final String BAD_USERNAME = "BAD-testuser@mail.example";
    public static final String BAD_PASSWORD = "PASSWORD_PLACEHOLDER_BAD"; 
    public static final String LDAP_CONFIG;
    static
    {
        // The entries are joined with no separator between them; the server receives that one
        // string unchanged.
        String assignLdapConfig = "";
        assignLdapConfig += ("java.naming.provider.url=\"ldaps://testdirectory.corp.example:636\"");
        assignLdapConfig += ("java.naming.factory.initial=\"com.sun.jndi.ldap.LdapCtxFactory\"");
        assignLdapConfig += ("java.naming.ldap.version=\"3\"");
        assignLdapConfig += ("java.naming.security.protocol=\"simple\"");
        assignLdapConfig += ("ldapsearchcontext=\"o=corp.example\"");
        assignLdapConfig += ("ldapuseridattr=\"email\"");
        assignLdapConfig += ("ldapuserauthdn=\"distinguishedName\"");
        LDAP_CONFIG = assignLdapConfig;
    }
    
    /**
     * Return appropriate value for LDAP_CONFIG
     * @return
     */
    public String getLdapConfig()
    {
        return LDAP_CONFIG;
    }
    
    /**
     * When setUp is run, login normally. Reset the switchToLdapMode state at 
     * the beginning of setUp. This way, the subclasses control the value of 
     * this flag rather than trying to implement their own setUp
     */
    public boolean switchToLdapMode = false;
    
    /**
     * setUp first logs in normally, since switchToLdapMode is cleared before super.setUp runs.
     */
    protected void setUp() throws Exception
    {
        // reset switchToLdapMode before each invocation of setUp. All the 
        // subclasses will have the same understanding. Many subclasses use 
        // this to control switching to LDAP mode
        this.switchToLdapMode = false;
        
        super.setUp();
        
        // Create a user for our LDAP tests if the user does not exist yet.
        RPMObject[] ldapUserArray = loadFromXpath("/resource[@fullname='"+USERNAME+"']", 
                                                  null);     
        // The LDAP user is created only once and is never deleted, so later runs find it and skip
        // this block.
        if ( ldapUserArray == null || ldapUserArray.length == 0 )
        {
            // No user represents us, continue with the creation.
            Pool newPool = new Pool();
            newPool.setName(USERNAME);
            Resource newResource = new Resource();
            newResource.setActive(Boolean.TRUE);
            newResource.setFullName(USERNAME);
            newResource.setNickName(USERNAME);
            newResource.setFamilyName(USERNAME);
            // The same value serves as user name, email and every name field; the configuration
            // reads the user id from the email attribute.
            newResource.setUserName(USERNAME);
            newResource.setEmailAddress(USERNAME);
            newResource.setGivenName(USERNAME);
            newResource.setMiddleName(USERNAME);            
            newResource.setPassword(PASSWORD);
            RPMCalendar cal = RPMCalendarFixture.retrieveStaticFixtureForInserts(this);
            newResource.setCalendar(cal);
            newPool.setResources(new Resource [] {newResource});

            PoolScope poolScope = new PoolScope();
            ResourceScope resourceScope = new ResourceScope();
            CalendarScope calendarScope = new CalendarScope();
            resourceScope.setCalendar(calendarScope);
            poolScope.setResources(resourceScope);
            
            // Saved without delete so the user stays for the LDAP logins that follow.
            saveWithoutDelete(newPool, poolScope);
        }      
    }

    protected void tearDown() throws Exception
    {
        // Clearing the override options keeps the LDAP settings from leaking into the next test.
        SpecificTestController.clearOverrideOptions();
        super.tearDown();
    }

    /**
     * Set the override properties and then execute the normal login procedure.
     * 
     * @throws Exception
     */
    private void applyLdapConfigAndLogin() throws Exception
    {
        // Options cannot be overridden for a remote server, so LDAP tests do nothing remotely.
        if (isRemote())
            return;
        
        SpecificTestController.overrideOption("useLdapAuthentication", Boolean.TRUE);
        SpecificTestController.overrideOption("ldapConfiguration", getLdapConfig());       
        SpecificTestController.overrideOption("webServicesUseApiSecurityFlagOnLogin", 
                                                                                                       Boolean.FALSE);
        SpecificTestController.overrideOption("webServicesSecurityEnabled", Boolean.FALSE);
        // The flag must be set before super.setUp, whose login step calls performLogin below and
        // then uses the LDAP credentials.
        this.switchToLdapMode = true;
        super.setUp();
    }
    
    /**
     * Authenticate successfully using LDAP.
     * 
     * @throws Exception
     */
    public void testLdapAuthentication() throws Exception
    {
        if (isRemote())
            return;
        
        applyLdapConfigAndLogin();
    }
    
    /**
     * Authenticate unsuccessfully using LDAP and bad credentials.
     * 
     * @throws Exception
     */
    public void testLdapAuthenticationBadUser() throws Exception
    {
        if (isRemote())
            return;
        
        applyLdapConfigAndLogin();
        
        try
        {
            // If the login does not throw, the test fails; a thrown RPMException's
            // code is checked.
            this.getAuthenticateInterface().login(BAD_USERNAME, PASSWORD, "jdbc/RPMDATASOURCE");
            fail("Login was successful but should have thrown an error");
        }
        catch(RPMException x)
        {
            assertEquals(100009, x.getErrorID());
        } 
    }
    
    /**
     * Authenticate unsuccessfully using LDAP and bad credentials.
     * 
     * @throws Exception
     */
    public void testLdapAuthenticationBadPassword() throws Exception
    {
        if (isRemote())
            return;
        
        applyLdapConfigAndLogin();
        
        try
        {
            this.getAuthenticateInterface().login(USERNAME, BAD_PASSWORD, "jdbc/RPMDATASOURCE");
            fail("Login was successful but should have thrown an error");
        }
        catch(RPMException x)
        {
            assertEquals(100009, x.getErrorID());
        } 
    }
    
    /**
     * Authenticate unsuccessfully using LDAP and bad credentials.
     * 
     * @throws Exception
     */
    public void testLdapAuthenticationNullUser() throws Exception
    {
        if (isRemote())
            return;
        
        applyLdapConfigAndLogin();
        
        try
        {
            this.getAuthenticateInterface().login(null, PASSWORD, "jdbc/RPMDATASOURCE");
            fail("Login was successful but should have thrown an error");
        }
        catch(RPMException x)
        {
            assertEquals(100009, x.getErrorID());
        } 
    }
    
    /**
     * Authenticate unsuccessfully using LDAP and bad credentials.
     * 
     * @throws Exception
     */
    public void testLdapAuthenticationNullPassword() throws Exception
    {
        if (isRemote())
            return;

        applyLdapConfigAndLogin();
        
        try
        {
            this.getAuthenticateInterface().login(USERNAME, null, "jdbc/RPMDATASOURCE");
            fail("Login was successful but should have thrown an error");
        }
        catch(RPMException x)
        {
            assertEquals(100009, x.getErrorID());
        } 
    }
    
    /**
     * Authenticate unsuccessfully using LDAP and bad ldap configuration.
     * 
     * @throws Exception
     */
    public void testBadLdapConfigurationURL() throws Exception
    {
        if (isRemote())
            return;

        applyLdapConfigAndLogin();
        
        // Runs after a successful LDAP login; the next setUp uses the changed URL.
        SpecificTestController.overrideOption("ldapConfiguration", 
                                              getLdapConfig().replaceFirst("testdirectory",
                                                                                                              "testBADdirectory"));

        try
        {
            // We are expecting an error to occur.
            super.setUp();
        }
        catch(RPMException x)
        {
            // A bad configuration is expected to give 400092, unlike the 100009 for bad
            // credentials.
            assertEquals(400092, x.getErrorID());
        } 
    }
    
    /**
     * Authenticate unsuccessfully using LDAP and bad ldap configuration.
     * 
     * @throws Exception
     */
    public void testBadLdapConfigurationFactory() throws Exception
    {
        if (isRemote())
            return;

        applyLdapConfigAndLogin();
        
        SpecificTestController.overrideOption("ldapConfiguration",
                                              getLdapConfig().replaceFirst("LdapCtxFactory", "LdapBADCtxFactory"));

        try
        {
            // We are expecting an error to occur.
            super.setUp();
        }
        catch(RPMException x)
        {
            assertEquals(400092, x.getErrorID());
        } 
    }
    
    /**
     * Authenticate using LDAP and then attempt to change 
     * password. Ensure that the correct error is thrown.
     * 
     * @throws Exception
     */
    public void testChangePasswordFails() throws Exception
    {
        if (isRemote())
            return;
        
        applyLdapConfigAndLogin();
        
        try
        {
            String newPassword = "Stub";
            this.getAuthenticateInterface().changePassword(USERNAME, PASSWORD, newPassword, "jdbc/RPMDATASOURCE");
            fail("Change password was successful but should have thrown an error");
        }
        catch(RPMException x)
        {
            // Only error 400999 counts as the expected rejection; any other RPMException is thrown
            // again.
            if (x.getErrorID() != 400999)
                throw x;
        }
    }
    
    /**
     * Perform a performLogin using the default LDAP user
     * 
     * @see com.ibm.rpm.client.junit.ClientTestController#performLogin()
     */
    public void performLogin() throws RemoteException, RemoteException, Exception
    {
        // With the flag set, login uses the LDAP test user instead of the default account.
        if (this.switchToLdapMode)
            this.performLogin(USERNAME, PASSWORD);
        else
            super.performLogin();
    }
}
