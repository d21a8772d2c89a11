/*
 * Tests how the flags of a SecurityGroup behave, using helpers inherited from
 * BaseResourceSecurityFlagsTestLocal. Both tests load the group named DEFAULT_SECURITY_ROLE, pass
 * it to prepareSecurityGroup, and then work on the group whose name getChildName derives from it.
 * One test checks that all flags of that child match the value given to prepareSecurityGroup. The
 * other turns each flag on by itself, saving and reloading each time, and checks that only that
 * flag differs.
 */
package com.ibm.rpm.client.junit.security.testcases;

import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.security.managers.SecurityUtil;
import com.ibm.rpm.security.scope.SecurityGroupScope;

import java.util.Iterator;
import java.util.Map;

/**
 * <p>Unit tests for RPM security flags tests.</p>
 *
 * Security flags for single SecurityGroup (role) are set with specified value.
 */
public class TestResourceSecurityFlagsLocal extends BaseResourceSecurityFlagsTestLocal {

    
    /**
     * test all SecurityGroup flags set 
     */
    public void testAllSecurityGroupFlags() throws Exception {
    	
    	boolean flagValue = true;
        
        SecurityGroupScope scope = new SecurityGroupScope();
        SecurityGroup parentSecurityGroup = loadSecurityGroupByName("DEFAULT_SECURITY_ROLE",scope);
        
        prepareSecurityGroup(parentSecurityGroup,flagValue);

        // The flags are checked on the child group, not on the parent that was passed to
        // prepareSecurityGroup.
        String name = getChildName(parentSecurityGroup.getName());
        SecurityGroup securityGroup = loadSecurityGroupByName(name,scope);
        
        verifyGroupFlags(securityGroup,flagValue);
        
    }

    /**
     * test single SecurityGroup flag set up 
     */
    public void testAllSecurityGroupFlagsSingularity() throws Exception {
    	
        SecurityGroupScope scope = new SecurityGroupScope();
        SecurityGroup parentSecurityGroup = loadSecurityGroupByName("DEFAULT_SECURITY_ROLE",scope);
        
        prepareSecurityGroup(parentSecurityGroup,false);
        verifyGroupFlagsSingularity(parentSecurityGroup);
        
    }

    /**
     * Each pass works on a freshly reloaded group, so the values checked are those read back from
     * the server.
     */
    protected void verifyGroupFlagsSingularity(SecurityGroup parentSecurityGroup) throws Exception {

    	String name = getChildName(parentSecurityGroup.getName());
        SecurityGroup securityGroup = loadSecurityGroupByName(name,new SecurityGroupScope());
        assertNotNull(securityGroup);
        
        Map mapMethods = SecurityUtil.getFieldDescrsMap(securityGroup.getClass());
        
        for (Iterator it = mapMethods.entrySet().iterator(); it.hasNext(); ) {
      	  
            Map.Entry entry = (Map.Entry)it.next();
            SecurityUtil.BaseFieldDescr desc = (SecurityUtil.BaseFieldDescr)entry.getValue();
      	     	  
      	    // Only this descriptor's flag is turned on before the save.
      	    setGroupFlag(securityGroup,desc,true);
      	    
      	    //save
            saveWithoutDelete(securityGroup,null);
            
       	    // reload
            securityGroup = loadSecurityGroupByName(name,new SecurityGroupScope());
            //verify group flags
            //the modified descriptor is expected to hold the opposite value
            verifyModifiedGroupFlags(securityGroup,desc,false);
            
            //reset all group flags back to false
            setGroupFlags(securityGroup,false);
            //save
            saveWithoutDelete(securityGroup,null);
            
        }
    }

    /**
     * verify all SecurityGroup flags with skip flag 
     */
    protected void verifyModifiedGroupFlags(SecurityGroup securityGroup,
            						SecurityUtil.BaseFieldDescr skipFlag,
            						boolean flagValue) throws Exception {
        
        // A flag is treated as the modified one only when the map yields the very descriptor
        // instance passed as skipFlag, because the comparison uses identity.
        Map mapMethods = SecurityUtil.getFieldDescrsMap(securityGroup.getClass());
        
        for (Iterator it = mapMethods.entrySet().iterator(); it.hasNext(); ) {
      	  
            Map.Entry entry = (Map.Entry)it.next();
            SecurityUtil.BaseFieldDescr desc = (SecurityUtil.BaseFieldDescr)entry.getValue();
      	     	 
            // With flagValue false, as the caller passes it, the modified flag must read true and
            // every other flag false.
            if(desc == skipFlag) {
                verifyGroupFlag(securityGroup,desc,!flagValue);
            } else {
                verifyGroupFlag(securityGroup,desc,flagValue);
            }        
        }
    }

    
}
