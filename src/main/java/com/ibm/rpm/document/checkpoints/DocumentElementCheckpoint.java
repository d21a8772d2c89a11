package com.ibm.rpm.document.checkpoints;

import com.ibm.rpm.document.constants.ErrorCodes;
import com.ibm.rpm.document.constants.ValidationConstants;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;

import java.util.Iterator;
import java.util.List;

/**
 * This class is a Checkpoint class for the DocumentElement container.
 */
public class DocumentElementCheckpoint
extends AbstractCheckpoint {

  /**
   * This method validates the DocumentElement object prior to being saved in the
   * database: it checks the parent of the object and the length of its name.
   * Validation errors are added to the MessageContext.
   * @param rpmObject the DocumentElement Object to be validated.
   * @param msgCtx the MessageContext to which validation errors will be added
   * @param parentRequired specifies whether this object requires a parent.
   * @param validParentTypes a list of valid parent types for the object.
   */
  protected void validateSave(RPMObject rpmObject, MessageContext msgCtx, 
                              boolean parentRequired, List validParentTypes) {

      // Parent checks come before the name check; both add their failures to msgCtx rather than
      // stopping.
      super.isValidParent(rpmObject, msgCtx, parentRequired, validParentTypes);

      DocumentElement mainDocumentElement = (DocumentElement)rpmObject;

      // The 255-character limit applies only when the name was modified.
      if (mainDocumentElement.testNameModified())
        GenericValidator.validateMaxLength(mainDocumentElement, "name", mainDocumentElement.getName(), ValidationConstants.DOCUMENTELEMENT_NAME_MAX, msgCtx);
  }

  /**
   * Intentionally empty here; subclasses override it and call the four-argument validateSave.
   */
  public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
    // blank method, to be implemented in subclasses if needed.
  }
  
  /**
   * This method recursively validates an array of DocumentElement objects prior
   * to being saved in the database. An error is added to the MessageContext
   * if any element is not of a valid type.
   * @param rootParent the object the DocumentElement array belongs to
   * @param documentElements an array of DocumentElement objects to be validated.
   * @param validDocumentTypes a list of valid types for the DocumentElement
   * objects
   * @param msgCtx the MessageContext to which validation errors will be added
   * @return true if all elements are valid
   */
  public static boolean validateDocumentElements(RPMObject rootParent, DocumentElement[] documentElements, 
                                                 List validDocumentTypes, MessageContext msgCtx) {
    // A single error naming the root parent class and the allowed types is added for the whole
    // tree, not one per bad element.
    if(!isValidDocumentElements(documentElements, validDocumentTypes)) {
      String rootParentClassName = StringUtil.getShortClassName(rootParent.getClass());
      String[] errorParams = {rootParentClassName, rootParentClassName, 
        getStringValidDocumentTypesList(validDocumentTypes)};
      RPMException e = new RPMException(ErrorCodes.WRONG_DOCUMENT_ELEMENT_TYPE, errorParams); 
      addException(e, msgCtx);
      return false;
    }
    
    return true;
  }

  /**
   * A helper method used to recursively validate the DocumentElement arrays
   */
  private static boolean isValidDocumentElements(DocumentElement[] documentElements, List validDocumentTypes) {
    boolean isValid = true;
    
    // A null or empty array is valid, so leaves end the recursion.
    if((documentElements == null) ||
       (documentElements.length == 0))
      return true;
    
    // With a null type list every element passes without being inspected.
    if (validDocumentTypes != null) {
      // Stops at the first invalid element.
      for(int i=0; (i<documentElements.length) && isValid; i++) {
        isValid = isValid && isValidDocumentElement(documentElements[i], validDocumentTypes);
      }
    }
    
    return isValid;
  }
  
  /**
   * A helper method used to recursively validate the DocumentElement objects
   */
  private static boolean isValidDocumentElement(DocumentElement documentElement, List validDocumentTypes) {
    // Starts invalid, so an element matching no allowed type fails, and so does everything under
    // it.
    boolean isValid = false;
    
    // Null entries in the array are skipped as valid.
    if(documentElement == null)
      return true;
    
    // The element is valid if it is an instance of one of the
    // classes in the validDocumentTypes list.
    if (validDocumentTypes != null) {
      Class documentType = null;
      
      for (Iterator iterator = validDocumentTypes.iterator(); iterator.hasNext() && (!isValid);) {
        documentType = (Class) iterator.next();
        
        if (documentType.isInstance(documentElement))
          isValid = true;
      }
    }
    
    DocumentElement[] subDocuments = documentElement.getChildren();
    // Recursively validate the subchildren of the given document
    if(isValid)
      isValid = isValid && isValidDocumentElements(subDocuments, validDocumentTypes);
    
    return isValid;
  }
  
  /**
   * A helper method used to construct a String containing a list of valid DocumentElement types
   */
  private static String getStringValidDocumentTypesList(List validDocumentTypes) {
    // Builds a comma-separated list of short class names, for example "Document, DocumentFolder";
    // empty when the list is null.
    StringBuffer sb = new StringBuffer();
    
    if (validDocumentTypes != null) {
      for (Iterator iterator = validDocumentTypes.iterator(); iterator.hasNext();) {
        Class documentType = (Class) iterator.next();
        sb.append(StringUtil.getShortClassName(documentType));
        
        if (iterator.hasNext())
          sb.append(", ");
      }
    }
    
    return sb.toString();
  }
  

}
