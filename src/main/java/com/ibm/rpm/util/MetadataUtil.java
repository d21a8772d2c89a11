/*
 * Holds one metadata store and maps an xpath to the metadata container named by its last step. The
 * store is fetched once when the class is initialized, and its load time is logged at debug level.
 */
package com.ibm.rpm.util;

import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.MetadataStore;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class MetadataUtil {

    private static Log log = LogFactory.getLog(MetadataUtil.class);

    /**
     * This is set during class initialization, so every caller of getMetadataStore shares this
     * same instance.
     */
    protected static final MetadataStore _metadataStore = getMetadataStoreInstance();

    private static MetadataStore getMetadataStoreInstance() {
        long startTime = System.currentTimeMillis();
        MetadataStore metadataStore = MetadataStore.getInstance();
        long endTime = System.currentTimeMillis();
        log.debug(LoggingUtil.getDebugMessage("Initialized metadata in " + (endTime - startTime) + " ms"));
        return metadataStore;
    }

    public static MetadataStore getMetadataStore() {
        return _metadataStore;
    }

    public static Container getContainer(String xpath) {
        //xpath is something like "/ScopeElement[@id='02def7bb-4a14-4e9b-b101-c6f61e63ce80']"
        //and get "ScopeElement" value from it
        int startIndex = xpath.lastIndexOf('/');
        if (startIndex == -1) {
            return null;
        }
        // The type name runs from just after the last '/' to the next '[' or to the end of the
        // string, so "/Resource" gives "Resource"; an xpath with no '/' yields null.
        int endIndex = xpath.indexOf('[', startIndex + 1);
        if (endIndex == -1) {
            endIndex = xpath.length();
        }
        if (startIndex != -1) {
            //get type from the xpath
            String type = xpath.substring(startIndex + 1, endIndex);
            return getMetadataStore().getContainerByName(type);
        } 
        return null;
    }

}
