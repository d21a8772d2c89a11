/*
 * Declares a component set up with a raw Map of elements and then given a DOMXPath to update.
 */
package com.ibm.rpm.forms.server.generate;

import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;

import java.util.Map;

public interface Updater
{
    public void initialise( Map elements );

    public void update( DOMXPath xpath ) throws ProcessingException;

}
