package com.ibm.rpm.forms.server.generate;

import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;

import java.util.Map;

/**
 * Updater for the ranges in SpreadsheetML.
 * 
 */
public class RangeUpdater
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
   * A no-op; the range fields are set by SSMLTransformer itself, not here.
   */
  public void update(DOMXPath ssmlDomPath) throws ProcessingException
  {
    // nothing to do
  }
  
}
