package com.ibm.rpm.forms.server.generate;

import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;

import java.util.Map;

/**
 * Updater for the drop down lists in the SSML document.
 * 
 */
public class DropdownListUpdater
    implements Updater
{

  /**
   * Leaves the updater stateless; sharedParams is neither read nor kept.
   */
  public void initialise(Map sharedParams)
  {
    // nothing to initialise
  }
  
  /**
   * A no-op, so adding this updater leaves the SSML document unchanged.
   */
  public void update(DOMXPath ssmlDomPath) throws ProcessingException
  {
    // nothing to do
  }

}
