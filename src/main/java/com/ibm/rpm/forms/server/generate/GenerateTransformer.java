package com.ibm.rpm.forms.server.generate;

import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.util.DOMXPath;

import java.util.Map;

import org.w3c.dom.Document;

/**
 * This interface defines the interface for the generation of SpeadsheetML.
 *
 */
public interface GenerateTransformer
{
  /**
   * Key in the sharedParams used to get the form name out. 
   */
  public static final String SHAREDPARAMS_FORMNAME = "FORMNAME";

  /**
   * Initialise internal fields
   */
  public void initialise();

  /**
   * Adds an updater to the transformer process.
   * @param updaterClass The updater that should be added to the transformer
   */
  public void addUpdater(String updaterClass);

  /**
   * Takes a form data xml (OpenSchema) and converts it to a SpreadsheetML
   * xml.
   * @param dataXML The form data in Open Schema
   * @param xslTransform The XSL transformation for converting the dataXML to SpreadeSheetML
   * @param sharedParams Can be used to write and read things that are only valid for
   *                     this specific transformation
   * @return the SpreadsheetML document
   * @throws ProcessingException
   */
  public DOMXPath transform(DOMXPath dataXML, Document xslTransform, Map sharedParams) throws ProcessingException;
}
