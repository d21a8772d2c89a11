package com.ibm.rpm.metadata.model;

import junit.framework.TestCase;

/**
 * The metadata store loads the shipped metadata (metadatastore.properties, metadata-list.txt and
 * the XML files it names) and resolves the inheritance between the types.
 */
public class TestMetadataStore extends TestCase {

    public void testLoadsContainersScopesAndEnumerations() {
        MetadataStore store = MetadataStore.getInstance();

        Container resource = store.getContainer("com.ibm.rpm.resource.containers.Resource");
        assertNotNull(resource);
        // A lookup by simple name must return the same instance as a lookup by full class name.
        assertSame(resource, store.getContainerByName("Resource"));
        assertTrue(resource.hasConstantTypeId());
        assertEquals("com.ibm.rpm.resource.scope.ResourceScope", resource.getScopeMetadata().getType());

        // declared field, and a field inherited from RPMObject, found in any case
        assertEquals("java.lang.Boolean", resource.getField("ACTIVE").getType());
        // contextName is declared on RPMObject, so only the inherited lookup finds it on Resource.
        assertNotNull(resource.getInheritedField("contextName"));
        assertNull(resource.getDeclaredField("contextName"));
        // Field names match regardless of case: "ACTIVE" and "active" resolve to the same field,
        // owned by Resource.
        assertSame(resource, resource.getField("active").getParentFieldContainer());

        Container rpmObject = store.getContainer("com.ibm.rpm.framework.RPMObject");
        // Inheritance is resolved in both directions: the parent also lists Resource among its
        // descendants.
        assertTrue(rpmObject.getFullChildInheritedContainerList().contains(resource));

        Enumeration severity = store.getEnumerationByName("SeverityLevel");
        assertNotNull(severity);
        assertNotNull(severity.getState("Error"));
        assertTrue(store.isScope("ResourceScope"));
    }
}
