/*
 * Validates like the generic loader, and for the state field also calls getObjectId(true), so
 * state requests are checked for an object id.
 */
package com.ibm.rpm.rest.loaders.fieldvalues;

public class ScopeElementFieldsValuesLoader extends GenericFieldValuesLoader
{
    protected void validateParameters()
    {
        super.validateParameters();
        String field = getContext().getField(true);
        if("state".equalsIgnoreCase(field))
        {
            getContext().getObjectId(true);
        }
    }
}
