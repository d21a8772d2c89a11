package com.ibm.rpm.communications.containers;

import com.ibm.rpm.framework.RPMObject;

/**
 * Base class of the workflow response types.
 */
public class GenericResponseType extends RPMObject {

    /**
     * Creates new instance of the <code>GenericResponseType</code>.
     */
    public GenericResponseType() {
        // Carries no type ID of its own; subclasses assign theirs in their constructors.
        super();
    }

}
