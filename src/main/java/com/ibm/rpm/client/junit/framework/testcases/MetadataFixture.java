/*
 * Test fixture that, on construction, looks up the container metadata for the given class by its
 * full name in the shared MetadataStore. It throws MetadataException when none exists, so an
 * instance exists only for classes that have metadata.
 */
package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.metadata.MetadataException;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.MetadataStore;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MetadataFixture extends RpmObjectAbstractTester {

    private static Log log = LogFactory.getLog( MetadataFixture.class );
    private Container containerMetadata = null;

    public MetadataFixture( Class containerClass ) throws MetadataException {
        super( containerClass );

        containerMetadata = MetadataStore.getInstance().getContainer( containerClass.getName() );
        if ( containerMetadata == null ) {
            throw new MetadataException( "No metadata information found for class " + containerClass.getName() );
        }
    }

}
