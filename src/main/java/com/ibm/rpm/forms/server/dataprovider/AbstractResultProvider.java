package com.ibm.rpm.forms.server.dataprovider;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.exception.ProcessingException;

/**
 * Base for providers that pass on the result of an earlier step, including its error.
 */
public abstract class AbstractResultProvider extends AbstractDataProvider {

    public AbstractResultProvider() {
        super();
    }

    /**
     * @param resource
     */
    public AbstractResultProvider(RPMResource resource) {
        super(resource);
    }

    /**
     * Sets the error to be exposed by this provider.
     * 
     * @param e
     */
    public abstract void setError(ProcessingException e);

}
