/*
 * Checks the metadata store two ways: the shared instance built from the shipped resources, and a
 * private instance built through reflection while the thread's context class loader serves a small
 * in-memory metadata set. The second test works only because the loader is swapped before
 * construction and restored afterwards.
 */
package com.ibm.rpm.metadata.model;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

/**
 * The metadata store loads the shipped metadata (metadatastore.properties, metadata-list.txt and
 * the XML files it names) and resolves the inheritance between the types.
 */
public class TestMetadataStore extends TestCase {

    /**
     * The same Container object comes back by full type and by short name, and getField ignores
     * case, since both ACTIVE and active find the declared Boolean field.
     */
    public void testLoadsContainersScopesAndEnumerations() {
        MetadataStore store = MetadataStore.getInstance();

        Container resource = store.getContainer("com.ibm.rpm.resource.containers.Resource");
        assertNotNull(resource);
        assertSame(resource, store.getContainerByName("Resource"));
        assertTrue(resource.hasConstantTypeId());
        assertEquals("com.ibm.rpm.resource.scope.ResourceScope", resource.getScopeMetadata().getType());

        // declared field, and a field inherited from RPMObject, found in any case
        assertEquals("java.lang.Boolean", resource.getField("ACTIVE").getType());
        assertNotNull(resource.getInheritedField("contextName"));
        assertNull(resource.getDeclaredField("contextName"));
        // Whichever spelling finds the field, it reports its declaring container as its parent.
        assertSame(resource, resource.getField("active").getParentFieldContainer());

        Container rpmObject = store.getContainer("com.ibm.rpm.framework.RPMObject");
        // Inheritance is also recorded downward: RPMObject's full child list holds Resource.
        assertTrue(rpmObject.getFullChildInheritedContainerList().contains(resource));

        Enumeration severity = store.getEnumerationByName("SeverityLevel");
        assertNotNull(severity);
        assertNotNull(severity.getState("Error"));
        assertTrue(store.isScope("ResourceScope"));
    }

    public void testRootWithoutSuperClassPassesItsFieldsDown() throws Exception {
        // Touching the shared instance first lets the class and its singleton load from the real
        // resources, so only the instance built below reads the in-memory map.
        MetadataStore.getInstance();
        final Map resources = new HashMap();
        resources.put("metadatastore.properties", "serializedMode=false\nxmlFileList=blankroot/list.txt\n");
        resources.put("blankroot/list.txt", "blankroot/containers/Root.xml\nblankroot/containers/Child.xml\n");
        resources.put("blankroot/containers/Root.xml", "<Container type=\"blankroot.Root\" abstractClass=\"true\">"
                + "<declaredFields><declaredField name=\"ID\" type=\"java.lang.String\"/></declaredFields></Container>");
        resources.put("blankroot/containers/Child.xml", "<Container type=\"blankroot.Child\" superClass=\"blankroot.Root\">"
                + "<declaredFields><declaredField name=\"name\" type=\"java.lang.String\"/></declaredFields></Container>");
        ClassLoader previous = Thread.currentThread().getContextClassLoader();
        // Names found in the map are answered from their text. Any other name falls back to the
        // normal lookup, so classes and resources outside the map still load.
        Thread.currentThread().setContextClassLoader(new ClassLoader(previous) {
            public InputStream getResourceAsStream(String name) {
                String text = (String) resources.get(name);
                return text != null ? new ByteArrayInputStream(text.getBytes()) : super.getResourceAsStream(name);
            }
        });
        MetadataStore store;
        try {
            // The no-argument constructor is private, so reflection opens it to build a fresh
            // store instead of reusing the singleton.
            Constructor constructor = MetadataStore.class.getDeclaredConstructor(new Class[0]);
            constructor.setAccessible(true);
            store = (MetadataStore) constructor.newInstance(new Object[0]);
        }
        finally {
            // Restored in finally so that a failing construction cannot leave the in-memory loader
            // on the thread for later tests.
            Thread.currentThread().setContextClassLoader(previous);
        }

        Container child = store.getContainer("blankroot.Child");
        assertNotNull(child.getDeclaredField("name"));
        // Root has no superClass attribute, yet its ID field still reaches Child.
        assertNotNull(child.getInheritedField("ID"));
    }
}
