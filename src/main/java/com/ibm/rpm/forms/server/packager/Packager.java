package com.ibm.rpm.forms.server.packager;

import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.exception.RPMFormsException;

import java.util.HashMap;

/**
 * This interface defines the various operation which would be allowed over the packaged form
 * which would enable us to package the data into a particular format.
 *
 */
public interface Packager
{
   /**
    * Keys shared by both sides of a packager. FILENAME, FILECONTENT and MIMETYPE key the map from
    * packageForm. FORMCONTENT and ATTACHMENTS key the map from unpackForm, and each holds a nested
    * map of file name to bytes.
    */
   static final String     FILENAME       = "fileName";
   static final String     FILECONTENT    = "fileContent";
   static final String     MIMETYPE       = "mimeType";
   static final String     FORMCONTENT    = "formContent";
   static final String     ATTACHMENTS    = "attachments";
   
   /**
    * This method would be called for performing operations on the data dump to
    * create a zip object properly formated in the way one wants.
    * e.g; SSMLPackager which would take all the attachments and the files and package
    * them into the zip object adhereing to the architecture laid out for th SSML documents
    * @param attachmentsMap
    * @param formsMap
    * @param formProperty 
    */
   HashMap packageForm(HashMap attachmentsMap, HashMap formsMap,
         FormProperty formProperty);

   /**
    * This method would be called to get the objects for the files sent in from 
    * the clients in an already packaged order and would be called by the PackageController
    * to be transformed further.
    * @param content
    * @param mimeType 
    */
   HashMap unpackForm(byte[] content, String mimeType) throws RPMFormsException;

}
