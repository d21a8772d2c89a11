package com.ibm.rpm.init;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Entry point for one-time startup of static metadata and managers; callers invoke the static
 * init() and the class is never instantiated here.
 */
public abstract class RPMInitializer {

    private static Log logger = LogFactory.getLog(RPMInitializer.class);

    /**
     * A simple flag to avoid calling this initialization more than once.
     */
    private static boolean isInitialized = false;

    /**
     * The init method of this initializer.
     * A second call only logs a debug message.
     */
    public static void init()
    {
        // The flag is a plain static boolean with no synchronization, so only repeated calls from
        // one thread are reliably reduced to a single run.
        if (RPMInitializer.isInitialized)
        {
            RPMInitializer.logger.debug("RPMInitializer.init() was called twice.");
            return;
        }

        // Set before any step runs, so if a later step throws, further calls still return early
        // and the remaining steps never run.
        RPMInitializer.isInitialized = true;

        RPMInitializer.printRPMVersion();

        //Needed XalanVersion to be printed too.
        RPMInitializer.printXalanVersion();

        RPMInitializer.initContainersBizMetaInfo();
        RPMInitializer.logger.debug("RPMInitializer.initContainersBizMetaInfo() done");

        // Runs after container metadata and before the container check and field metadata, keeping
        // this order.
        EnumeratedTypeInitializer.init();
        RPMInitializer.logger.debug("EnumeratedTypeInitializer.init() done");
        
        //Check some important BizMetaInfo containers
        ContainerChecker.init();
        
        FieldsBizMetaInfoInitializer.init();

        RPMInitializer.logger.debug("FieldsBizMetaInfoInitializer.init() done");

        RPMInitializer.initCheckpointMap();
        RPMInitializer.logger.debug("initCheckpointMap() done");

        //Create all needed managers.
        RPMInitializer.loadManagers();
        RPMInitializer.logger.debug("RPMInitializer.loadManagers() done");

    }

}
