package com.ibm.rpm.forms.server.dataprocessor;

import com.ibm.rpm.forms.AbstractDataHandler;
import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;

import java.util.HashMap;
import java.util.Map;

/**
 * An Interface for all the DataProcessors. Expects a DOM data, a second
 * DOM data, parameters and a boolean. The returned HashMap contains the
 * output data.
 */
public abstract class AbstractDataProcessor extends AbstractDataHandler
{
    /**
     * Creates an AbstractDataProcessor.
     */
    public AbstractDataProcessor()
    {
        // The no-argument form leaves the resource unset; init must supply it before the processor
        // is used.
        super();
    }

    /**
     * Creates an AbstractDataProcessor with a given RPMResource.
     *
     * @param resource The RPMResource to be used.
     * @see RPMResource
     */
    public AbstractDataProcessor(RPMResource resource)
    {
        // The resource is handed straight to AbstractDataHandler, so no separate init call is
        // needed afterwards.
        super(resource);
    }

    /**
     * Initializes the AbstractDataProcessor.
     *
     * @param resource The RPMResource to be used.
     */
    public void init(RPMResource resource)
    {
        // Subclasses that override init should still reach this call so the handler keeps its
        // resource.
        super.init(resource);
    }

    /**
     * Processes the given data, either committing it to the
     * database or not depending upon the boolean. Other arguments
     * are left flexible for use by the subclasses
     *
     * @param instanceXML Data sent from client
     * @param saveData Additional data for processing
     * @param parameters Parameters set by the application
     * @param commitToDB Determines whether to commit or not
     * @return A HashMap of any generated data.
     */
    public abstract HashMap processData(DOMXPath instanceXML, DOMXPath saveData, Map parameters, boolean commitToDB)
            throws ProcessingException;
}
