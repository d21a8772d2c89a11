/*
 * Provides one shared ServerFactory built at class load from the default RpmOptions with four
 * web-services settings overridden: security enabled, the API security flag on login off, a fixed
 * security controller class, and no single connection per context.
 */
package com.ibm.rpm.factory;

import com.ibm.rpm.framework.RpmOptions;
import com.ibm.rpm.interfaces.impl.ServerFactory;

public class WebUIFactory extends ServerFactory{

    /**
     * getOptions runs during class initialization, before any caller can reach getFactoryInstance.
     */
    private static final WebUIFactory _instance = new WebUIFactory(getOptions());

    /**
     * Restricted access to class constructor
     * 
     */
    protected WebUIFactory(RpmOptions options) {
        super(options);
    }

    /**
     * @return Returns the single instance of {@link WebUIFactory}.
     */
    public static WebUIFactory getFactoryInstance() {
        return _instance;
    }
    
    private static RpmOptions getOptions ()
    {
        RpmOptions options = RpmOptions.getDefaultOptions();
        options.overrideOption("webServicesUseApiSecurityFlagOnLogin", Boolean.FALSE);
        options.overrideOption("webServicesSecurityEnabled", Boolean.TRUE);
        options.overrideOption("webServicesSecurityControllerClassName", "com.ibm.rpm.framework.security.controller.impl.rpm.RPMSecurityControllerImpl");
        options.overrideOption("webServicesSingleConnectionPerContext", Boolean.FALSE);
        return options;
    }
}
