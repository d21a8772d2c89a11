package com.ibm.rpm.client.junit.security.testcases.framework;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.client.junit.UnitTestSessionUtility;
import com.ibm.rpm.framework.InternalSecuredArrayResult;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.interfaces.impl.ServerFactory;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.metadata.model.MetadataStore;
import com.ibm.rpm.scopemanagement.containers.ReqProConnection;
import com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder;
import com.ibm.rpm.wbs.containers.Project;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Tests the read-only field security descriptors built into <code>InternalSecuredArrayResult</code>.
 *
 */
public class TestMetadataRulesUtilityLocal extends BaseSecurityFrameworkTestLocal
{
    /**
     * Enables web services security with the RPM security controller.
     */
    public void setUp() throws Exception
    {
        // The options must be overridden before super.setUp runs, which is where the test
        // environment is built from them.
        SpecificTestController.overrideOption("webServicesSecurityEnabled", Boolean.TRUE);
        SpecificTestController.overrideOption("webServicesSecurityControllerClassName",
                "com.ibm.rpm.framework.security.controller.impl.rpm.RPMSecurityControllerImpl");
        super.setUp();
    }

    public void testReadOnlyFieldSecurityDescriptorHandler() throws Exception
    {
        MessageContext messageContext = new MessageContext(ServerFactory.getInstance());
        messageContext.setSession(UnitTestSessionUtility.INSTANCE,
                sessionid, "testing");

        Project project = new Project();
        project.setID("projectID");
        messageContext.addObject(project);

        ReqProRequirement reqProRequirement = new ReqProRequirement();
        reqProRequirement.setID("reqProRequirementID");
        messageContext.addObject(reqProRequirement);

        ReqProScopeFolder reqProScopeFolder = new ReqProScopeFolder();
        reqProScopeFolder.setID("reqProScopeFolder");
        messageContext.addObject(reqProScopeFolder);

        ReqProIntegrationFolder reqProIntegrationFolder = new ReqProIntegrationFolder();
        reqProIntegrationFolder.setID("reqProIntegrationFolderID");
        messageContext.addObject(reqProIntegrationFolder);

        ReqProConnection reqProConnection = new ReqProConnection();
        reqProConnection.setID("reqProConnectionID");
        // The connection is attached to the integration folder rather than added to the context,
        // so its descriptor is expected to appear in the map through that folder.
        reqProIntegrationFolder.setReqProConnection(reqProConnection);

        InternalSecuredArrayResult result = messageContext.toInternalSecuredArrayResult();
        Map map = result.getContainerSecurityDescriptorsMap();

        verify(map, reqProConnection);
        verify(map, reqProScopeFolder);
        verify(map, reqProIntegrationFolder);
        verify(map, reqProRequirement);
        verify(map, project);
    }

    /**
     * Returns list of read-only fields.
     *
     * @param rpmObjectClass class of field defining <code>RPMObject</code>.
     * @return list of read-only fields.
     */
    private List getReadOnlyFields(Class rpmObjectClass)
    {
        List readOnlyFields = new ArrayList();
        Container container = MetadataStore.getInstance()
                .getContainerByJavaClass(rpmObjectClass);
        // A class with no metadata container yields an empty list, so verifyFields then only
        // checks that a descriptor exists.
        if (container != null)
        {
            for (Iterator it = container.getFields().iterator(); it.hasNext();)
            {
                Field field = (Field) it.next();
                // Only fields marked read-only on update are collected; each must come back with
                // editing denied.
                if (field.isReadOnlyOnUpdate())
                {
                    readOnlyFields.add(field);
                }
            }
        }
        return readOnlyFields;
    }

    /**
     * Verifies fields security descriptors of the <code>rpmObj</code>
     *
     * @param map <code>Map</code> of objects and their container security descriptors.
     * @param rpmObj object to be checked.
     * @return <code>ContainerSecurityDescriptor</code> of verified object.
     */
    private ContainerSecurityDescriptor verifyFields(Map map, RPMObject rpmObj)
    {
        ContainerSecurityDescriptor descr = (ContainerSecurityDescriptor)
                map.get(rpmObj);
        assertNotNull(descr);
        List fields = getReadOnlyFields(rpmObj.getClass());
        for (Iterator it = fields.iterator(); it.hasNext();)
        {
            Field field = (Field) it.next();
            FieldSecurityDescriptor fieldDescr = (FieldSecurityDescriptor)
                    descr.getFieldSecurityDescriptors().get(field.getName());
            assertNotNull(fieldDescr);
            assertFalse(fieldDescr.isCanEdit());
        }
        return descr;
    }

    /**
     * Verifies <code>ReqProScopeFolder</code>.
     *
     * @param map <code>Map</code> of objects and their container security descriptors.
     * @param reqProScopeFolder object to be checked.
     */
    private void verify(Map map, ReqProScopeFolder reqProScopeFolder)
    {
        ContainerSecurityDescriptor descr = verifyFields(map, reqProScopeFolder);
        FieldSecurityDescriptor fieldDescr = (FieldSecurityDescriptor)
                descr.getFieldSecurityDescriptors().get("name");
        assertNotNull(fieldDescr);
        assertFalse(fieldDescr.isCanEdit());
    }

    /**
     * Verifies <code>Project</code>.
     *
     * @param map <code>Map</code> of objects and their container security descriptors.
     * @param project object to be checked.
     */
    private void verify(Map map, Project project)
    {
        verifyFields(map, project);
    }

    /**
     * Verifies <code>ReqProRequirement</code>.
     *
     * @param map <code>Map</code> of objects and their container security descriptors.
     * @param reqProRequirement object to be checked.
     */
    private void verify(Map map, ReqProRequirement reqProRequirement)
    {
        ContainerSecurityDescriptor descr = verifyFields(map, reqProRequirement);
        FieldSecurityDescriptor fieldDescr = (FieldSecurityDescriptor)
                descr.getFieldSecurityDescriptors().get("name");
        assertNotNull(fieldDescr);
        assertFalse(fieldDescr.isCanEdit());

        // This checks a secured field keyed by SecuredFields.INTEGERS[1] in the RTF descriptors
        // rather than a named field.
        fieldDescr = (FieldSecurityDescriptor) descr.getRTFSecurityDescriptors().
                get(SecuredFields.INTEGERS[1]);
        assertNotNull(fieldDescr);
        assertFalse(fieldDescr.isCanEdit());
    }

    /**
     * Verifies <code>ReqProIntegrationFolder</code>.
     *
     * @param map <code>Map</code> of objects and their container security descriptors.
     * @param reqProIntegrationFolder object to be checked.
     */
    private void verify(Map map, ReqProIntegrationFolder reqProIntegrationFolder)
    {
        ContainerSecurityDescriptor descr = verifyFields(map, reqProIntegrationFolder);
        FieldSecurityDescriptor fieldDescr = (FieldSecurityDescriptor)
                descr.getFieldSecurityDescriptors().get("name");
        assertNotNull(fieldDescr);
        assertFalse(fieldDescr.isCanEdit());
    }

    /**
     * Verifies <code>ReqProConnection</code>.
     *
     * @param map <code>Map</code> of objects and their container security descriptors.
     * @param reqProConnection object to be checked.
     */
    private void verify(Map map, ReqProConnection reqProConnection)
    {
        // The connection's descriptor is fetched directly, not through verifyFields, so only
        // reqProID is checked for it.
        ContainerSecurityDescriptor descr = (ContainerSecurityDescriptor)
                map.get(reqProConnection);
        FieldSecurityDescriptor fieldDescr = (FieldSecurityDescriptor)
                descr.getFieldSecurityDescriptors().get("reqProID");
        assertNotNull(fieldDescr);
        assertFalse(fieldDescr.isCanEdit());
    }
}
