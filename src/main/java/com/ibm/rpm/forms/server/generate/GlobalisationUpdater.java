package com.ibm.rpm.forms.server.generate;

import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;

import java.util.Map;

/**
 * Updater for the globalisation aspects of the SSML document like:
 * - date/time:various
 * - numbers:various
 * 
 */
public class GlobalisationUpdater
    implements Updater
{

  /**
   * No state is set up; sharedParams is ignored.
   */
  public void initialise(Map sharedParams)
  {
    // nothing to initialise
  }
  
  /**
   * A no-op, so date, time and number formats in the SSML document are left as the transform
   * produced them.
   */
  public void update(DOMXPath ssmlDomPath) throws ProcessingException
  {
    // nothing to do
  }
  
}
