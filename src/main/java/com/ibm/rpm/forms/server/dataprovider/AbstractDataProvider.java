/*
 * Base for providers that load form data for an RPMResource. getData returns the main object
 * document, and getInstances returns a map of named documents; both are driven by static
 * parameters and primary keys.
 */
package com.ibm.rpm.forms.server.dataprovider;

import com.ibm.rpm.forms.AbstractDataHandler;
import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractDataProvider extends AbstractDataHandler {

    public AbstractDataProvider() {
    }

    public AbstractDataProvider(RPMResource resource) {
        super(resource);
    }

    public void init(RPMResource resource) {
        super.init(resource);
    }

    public abstract DOMXPath getData(Map staticParameters, ArrayList primaryKeys) throws ProcessingException;

    public abstract HashMap getInstances(Map staticParameters, ArrayList primaryKeys) throws ProcessingException;

}
