/*
 * Checks that the field security descriptors built for a container class agree with the flags of
 * an in-memory security role. Each test loads the security role categories, prepares an in-memory
 * copy of each category's first role with every flag set to one value, builds a descriptor for the
 * class resolved from the category ID, and compares each field's edit or view right with that
 * value. The singularity test then flips one associated field flag at a time, rebuilds the
 * descriptor, expects only the fields tied to that flag to show the flipped value, and restores
 * all flags before the next one. The option overrides in setUp must run before super.setUp() so
 * that the role-based security controller is in force for the tests.
 */
package com.ibm.rpm.client.junit.security.testcases.framework;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.framework.InternalSecuredArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.containers.SecurityRoleCategory;
import com.ibm.rpm.security.managers.SecurityUtil;
import com.ibm.rpm.security.scope.SecurityRoleScope;

import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Map;

import junit.framework.Assert;

/**
 * Test to determine if flags in generated security descriptors share the same information
 * as security roles.
 *
 */
public class TestSecurityDescriptorFlagsLocal extends BaseSecurityFrameworkTestLocal
{
    public void setUp() throws Exception
    {
        SpecificTestController.overrideOption("webServicesSecurityEnabled", Boolean.TRUE);
        SpecificTestController.overrideOption("webServicesSecurityControllerClassName",
                "com.ibm.rpm.framework.security.controller.impl.role.RoleBasedSecurityControllerImpl");
        super.setUp();
    }

    /**
     * Trivial security descriptor test
     *
     * @throws Exception in case of error.
     */
    public void testDescriptorFlagsInMemory() throws Exception
    {
        System.out.println("TEST - Starting testDescriptorFlagsInMemory");
        SecurityRoleScope scope = new SecurityRoleScope();
        // Setting the scope's role branch to the scope itself asks for each category's roles to be
        // loaded along with it; getSecurityRoles() below reads them from the loaded categories.
        scope.setSecurityRoles(scope);

        RPMObject[] rpmObjects = loadFromXpath("/SecurityRoleCategory", scope);
        assertNotNull(rpmObjects);
        SecurityRoleCategory securityRoleCategory = null;
        for (int i = 0; i < rpmObjects.length; i++)
        {
            securityRoleCategory = (SecurityRoleCategory) rpmObjects[i];
            // Only the first role of each category is tested; a category whose role array is empty
            // would throw ArrayIndexOutOfBoundsException here.
            SecurityRole securityRole = prepareInMemorySecurityRole(
                    securityRoleCategory.getSecurityRoles()[0], true);
            Assert.assertNotNull(securityRole);
            System.out.println("INFO - Verifying " + securityRole.getName());
            Class objectClass = getClass(securityRoleCategory.getID());
            // A descriptor can only be built for a concrete class, so categories whose ID resolves
            // to no class or to an abstract class are skipped before either pass runs.
            if (objectClass == null || Modifier.isAbstract(objectClass.getModifiers()))
            {
                continue;
            }

            InternalSecuredArrayResult internalSecuredArrayResult = buildSecurityDescriptor(
                    objectClass, securityRole, false);
            // A null result skips the checks for this pass, so such a category adds no assertion.
            if (internalSecuredArrayResult != null)
            {
                // One descriptor is expected because a single object of objectClass is secured;
                // verifyDescriptorFlags reads only the first map entry and would ignore any
                // others.
                Assert.assertTrue(internalSecuredArrayResult.getContainerSecurityDescriptorsMap().size() == 1);
                verifyDescriptorFlags(securityRole, internalSecuredArrayResult, true);
            }

            // Second pass with every flag cleared; objectClass was already checked as non-null and
            // concrete above, so the same checks are not repeated.
            securityRole = prepareInMemorySecurityRole(
                    securityRoleCategory.getSecurityRoles()[0], false);
            Assert.assertNotNull(securityRole);
            System.out.println("INFO - Verifying " + securityRole.getName());
            objectClass = getClass(securityRoleCategory.getID());
            internalSecuredArrayResult = buildSecurityDescriptor(objectClass, securityRole, false);
            if (internalSecuredArrayResult != null)
            {
                Assert.assertTrue(internalSecuredArrayResult.getContainerSecurityDescriptorsMap().size() == 1);
                verifyDescriptorFlags(securityRole, internalSecuredArrayResult, false);
            }
        }
    }

    /**
     * Tests the real security descriptor flag behaviour
     */
    public void testDescriptorFlagsSingularityInMemory() throws Exception
    {
        System.out.println("TEST - Starting testEmulatedInMemoryDescriptorFlagsSingularity");
        SecurityRoleScope scope = new SecurityRoleScope();
        scope.setSecurityRoles(scope);

        RPMObject[] rpmObjects = loadFromXpath("/SecurityRoleCategory", scope);
        assertNotNull(rpmObjects);
        SecurityRoleCategory securityRoleCategory = null;
        for (int i = 0; i < rpmObjects.length; i++)
        {
            securityRoleCategory = (SecurityRoleCategory) rpmObjects[i];
            SecurityRole[] parentSecurityRoles = securityRoleCategory.getSecurityRoles();
            Assert.assertNotNull(parentSecurityRoles);

            SecurityRole securityRole = prepareInMemorySecurityRole(parentSecurityRoles[0], true);
            Assert.assertNotNull(securityRole);
            // Unlike the test above, the abstract check here is on the role's class; a missing
            // object class is handled inside verifyDescriptorFlagsSingularityInMemory, which then
            // returns without asserting.
            if (!Modifier.isAbstract(securityRole.getClass().getModifiers()))
            {
                System.out.println("INFO - Verifying " + securityRole.getName());
                verifyDescriptorFlagsSingularityInMemory(securityRoleCategory, securityRole, true);
            }
        }
    }

    /**
     * Compares the built security descriptor with the original security role.
     *
     * @param securityRole                security role to be verified
     * @param internalSecuredArrayResult  result holding the built security descriptor.
     * @param flagValue                   expected flag state.
     * @throws Exception in case of error.
     */
    private void verifyDescriptorFlags(SecurityRole securityRole,
                                       InternalSecuredArrayResult internalSecuredArrayResult,
                                       boolean flagValue)
            throws Exception
    {
        Assert.assertNotNull(securityRole);
        Assert.assertNotNull(internalSecuredArrayResult);

        // The key of the only entry is the secured object, and its class decides which role flags
        // govern each field below.
        Map.Entry entry = (Map.Entry)internalSecuredArrayResult.
                getContainerSecurityDescriptorsMap().entrySet().iterator().next();
        ContainerSecurityDescriptor container = (ContainerSecurityDescriptor) entry.getValue();
        FieldSecurityDescriptor[] securityDesc = (FieldSecurityDescriptor[])
                container.getFieldSecurityDescriptors().values().toArray(
                        new FieldSecurityDescriptor[0]);

        for (int i = 0; i < securityDesc.length; i++)
        {
            FieldSecurityDescriptor fieldDesc = securityDesc[i];
            // Edit association is tested first, so a field tied to the role through both edit and
            // view is compared on canEdit only; fields tied to neither are not asserted.
            if (isRoleAssociatedToEditField(securityRole, fieldDesc, entry.getKey().getClass()))
            {
                Assert.assertEquals(entry.getKey().getClass().getName() + ": " +
                        fieldDesc.getName(), flagValue, fieldDesc.isCanEdit());
            }
            else if (isRoleAssociatedToViewField(securityRole, fieldDesc, entry.getKey().getClass()))
            {
                Assert.assertEquals(entry.getKey().getClass().getName() + ": " +
                        fieldDesc.getName(), flagValue, fieldDesc.isCanView());
            }
        }
    }

    /**
     * For every field flag associated with the built descriptor, flips that flag alone,
     * rebuilds the security descriptor and verifies it with verifyModifiedDescriptorFlags.
     *
     * @param securityRoleCategory        security role category, according to which it verifies
     * @param securityRole                security role that is modified during the verification
     * @param flagValue                   flag state the role was prepared with.
     * @throws Exception in case of error.
     */
    private void verifyDescriptorFlagsSingularityInMemory(SecurityRoleCategory securityRoleCategory,
                                                          SecurityRole securityRole,
                                                          boolean flagValue)
            throws Exception
    {
        Assert.assertNotNull(securityRole);
        Assert.assertNotNull(securityRoleCategory);
        // With no class for this category the method returns before any assertion, so the category
        // passes without being checked.
        Class objectClass = getClass(securityRoleCategory.getID());
        if (objectClass == null)
        {
            return;
        }

        // This baseline descriptor, built with every flag at flagValue, is used to pick which
        // flags to flip; it is replaced by each rebuilt descriptor inside the loop.
        InternalSecuredArrayResult internalSecuredArrayResult =
                buildSecurityDescriptor(objectClass, securityRole, false);
        if (internalSecuredArrayResult != null)
        {
            Assert.assertTrue(internalSecuredArrayResult.
                    getContainerSecurityDescriptorsMap().size() == 1);
            Assert.assertNotNull(internalSecuredArrayResult);

            Map mapMethods = SecurityUtil.getFieldDescrsMap(securityRole.getClass());

            for (Iterator it = mapMethods.entrySet().iterator(); it.hasNext(); )
            {
                Map.Entry entry = (Map.Entry) it.next();
                SecurityUtil.BaseFieldDescr desc = (SecurityUtil.BaseFieldDescr) entry.getValue();
                //test only field descriptors
                if (desc instanceof SecurityUtil.FieldDescr)
                {
                    // Only flags that affect some field of the built descriptor are flipped,
                    // because flipping any other flag could not change the descriptor and the
                    // comparison would prove nothing.
                    if (isFlagAssociatedToDescriptor(securityRole,
                            internalSecuredArrayResult, (SecurityUtil.FieldDescr) desc))
                    {
                        // Exactly one flag is set opposite to all the others before the rebuild,
                        // so any field whose right differs from flagValue can be traced to this
                        // flag.
                        setRoleFlag(securityRole, desc, !flagValue);
                        objectClass = getClass(securityRoleCategory.getID());
                        internalSecuredArrayResult = buildSecurityDescriptor(
                                objectClass, securityRole, false);
                        Assert.assertNotNull(internalSecuredArrayResult);
                        // Passing the original flagValue lets the check expect !flagValue only on
                        // fields tied to desc and flagValue everywhere else.
                        verifyModifiedDescriptorFlags(securityRole, internalSecuredArrayResult,
                                (SecurityUtil.FieldDescr) desc, flagValue);
                        // Resetting every flag to flagValue restores the uniform state; without
                        // it, earlier flips would accumulate and later checks of the unchanged
                        // fields would fail.
                        setRoleFlags(securityRole, flagValue);
                    }
                }
            }
        }
    }

    /**
     * Verifies all current flags and the flag that is set as exception,
     * that means checks, if the changed flag has changed also in security descriptors.
     *
     * @param securityRole                security role that was modified
     * @param internalSecuredArrayResult  result holding the built security descriptor.
     * @param skipFlag            changed flag
     * @param flagValue           expected state of the unchanged flags.
     * @throws Exception in case of error.
     */
    private void verifyModifiedDescriptorFlags(SecurityRole securityRole,
                                               InternalSecuredArrayResult internalSecuredArrayResult,
                                               SecurityUtil.FieldDescr skipFlag,
                                               boolean flagValue)
            throws Exception
    {
        Assert.assertNotNull(securityRole);
        Assert.assertNotNull(internalSecuredArrayResult);

        // As in verifyDescriptorFlags, only the first entry is read; the caller has already
        // asserted the map held a single descriptor for the baseline build.
        Map.Entry entry =(Map.Entry) internalSecuredArrayResult.
                getContainerSecurityDescriptorsMap().
                entrySet().
                iterator().
                next();

        ContainerSecurityDescriptor container = (ContainerSecurityDescriptor) entry.getValue();
        FieldSecurityDescriptor[] securityDesc = (FieldSecurityDescriptor[])
                container.getFieldSecurityDescriptors().
                values().
                toArray(new FieldSecurityDescriptor[0]);

        for (int i = 0; i < securityDesc.length; i++)
        {
            FieldSecurityDescriptor fieldDesc = securityDesc[i];
            // The changed flag is identified by clearanceLevelId * 32 + mask; for example, level 2
            // with mask 5 gives 2 * 32 + 5 = 69. Distinct level and mask pairs give distinct
            // numbers only while mask stays below 32.
            if (isFlagAssociatedToEditField(
                    securityRole.getClass(),
                    skipFlag.clearanceLevelId * 32 + skipFlag.mask,
                    fieldDesc, entry.getKey().getClass()))
            {
                // Fields governed by the flipped flag are tested before the role-wide checks, so
                // the flipped flag takes priority and these fields must show the opposite of
                // flagValue.
                Assert.assertEquals(entry.getKey().getClass().getName() + ": " +
                        fieldDesc.getName(), !flagValue, fieldDesc.isCanEdit());
            }
            else if (isFlagAssociatedToViewField(
                    securityRole.getClass(),
                    skipFlag.clearanceLevelId * 32 + skipFlag.mask,
                    fieldDesc, entry.getKey().getClass()))
            {
                Assert.assertEquals(entry.getKey().getClass().getName() + ": " +
                        fieldDesc.getName(), !flagValue, fieldDesc.isCanView());
            }
            else if (isRoleAssociatedToEditField(securityRole, fieldDesc, entry.getKey().getClass()))
            {
                Assert.assertEquals(entry.getKey().getClass().getName() + ": " +
                        fieldDesc.getName(), flagValue, fieldDesc.isCanEdit());
            }
            else if (isRoleAssociatedToViewField(securityRole, fieldDesc, entry.getKey().getClass()))
            {
                Assert.assertEquals(entry.getKey().getClass().getName() + ": " +
                        fieldDesc.getName(), flagValue, fieldDesc.isCanView());
            }
        }
    }
}
