/*
 * Abstract base handler with no members of its own; it can only be built with an RPMResource,
 * which is passed to AbstractDataHandler.
 */
package com.ibm.rpm.forms.server.dataprocessor;

import com.ibm.rpm.forms.AbstractDataHandler;
import com.ibm.rpm.forms.server.container.RPMResource;

public abstract class AbstractSignatureProcessor extends AbstractDataHandler
{
  public AbstractSignatureProcessor(RPMResource resource)
  {
    super(resource);
  }
}
