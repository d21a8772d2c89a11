/*
 * Packs form XML and attachment bytes into a result map holding the content, file name and MIME
 * type, and reverses that for uploaded content. packageForm chooses between a zip of the forms and
 * attachments and a single plain XML form. zipData relies on getDuplicates and getDocName deriving
 * attachment names the same way. unpackForm dispatches on the MIME type and returns a map of form
 * content and, for zips, attachments keyed by file name.
 */
package com.ibm.rpm.forms.server.packager;

import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.util.FileElem;
import com.ibm.rpm.forms.util.Zipper;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class concrete implements the Packager interface and represents a packager for the
 * packaging and depackaging of SSML related documents. These might be the case of simple 1 document
 * operation or might be more complicated in case of the packaging of the report or might be the case where
 * there are attachments
 *
 */
public class SSMLPackager implements Packager
{
   /**
    * Written for a single-form result and also accepted by unpackForm for a raw XML upload.
    */
   private final String   MIMETYPE_SSML         = "application/xml";

   private final String   MIMETYPE_ZIP          = "application/zip";
   
   public SSMLPackager()
   {
   }

   /* (non-Javadoc)
    * @see com.ibm.rpm.forms.server.packager.Packager#packageForm(java.util.HashMap, java.util.HashMap, com.ibm.rpm.forms.server.container.FormProperty)
    */
   public HashMap packageForm(HashMap AttachmentsMap, HashMap formsMap,
         FormProperty formProperty)
   {
      HashMap result = new HashMap();
      // Zipping needs a non-null type ID and at least one form or attachment. Otherwise, for
      // example with a null type ID, only the first form is returned as XML and any attachments
      // are dropped.
      if ((formProperty.getTypeID() != null) &&
          ((AttachmentsMap.size() != 0) || (formsMap.size() != 0)))
         packageAsZip(result, AttachmentsMap, formsMap, formProperty);
      else
         packageSSML(result, formsMap, formProperty);      
      return result;
   }

   private void packageAsZip(HashMap result, HashMap AttachmentsMap,
         HashMap formsMap, FormProperty formProperty)
   {
      //generate zip here
      byte[] zippedData = zipData(formsMap, AttachmentsMap, formProperty);
      // If zipping hit an IOException, zippedData is null here, yet the zip file name and MIME
      // type are still set.
      result.put(FILECONTENT, zippedData);
      result.put(FILENAME, formProperty.getName() + ".zip");
      result.put(MIMETYPE, MIMETYPE_ZIP);
   }

   private byte[] zipData(HashMap formsMap, HashMap AttachmentsMap,
         FormProperty formProperty)
   {
      byte[] zippedData = null;
      Vector zipContenet = new Vector();
      Iterator iter;
      if (formsMap != null)
      {
         // Each form key becomes an entry named key plus ".xml", so "budget" gives "budget.xml".
         iter = formsMap.keySet().iterator();
         while (iter.hasNext()){
            String formName = (String)iter.next();
            // file type 0: form file
            FileElem formElem = new FileElem(formName + ".xml",
                  (byte[])formsMap.get(formName), 0);
            zipContenet.add(formElem);
         }
      } 
      
      if (AttachmentsMap != null)
      {
         // i counts keys in iteration order, so getDocName gets the same index here as in
         // getDuplicates, which walks the same unmodified key set.
         int i = 0;
         // A name shared by two keys, such as "1:a.pdf" and "2:a.pdf" both giving "a.pdf", is in
         // this set, so both entries are left out of the zip.
         HashSet listOfDuplicates = getDuplicates(AttachmentsMap);
         iter = AttachmentsMap.keySet().iterator();
         while (iter.hasNext())
         {
            String docIDName = (String)iter.next();
            String docName = getDocName(docIDName, i);
            //documents whose names occur more than once are left out
            if (!listOfDuplicates.contains(docName))
            {
               // file type 2: attachment file
               FileElem docElem = new FileElem(docName,
                     (byte[])AttachmentsMap.get(docIDName), 2);
               zipContenet.add(docElem);
            }
            i++;
         }
      } 
      try
      {
         // Forms carry type code 0 and attachments type code 2, the same codes unpackZip uses to
         // sort entries back apart.
         zippedData = Zipper.zip(zipContenet);
      }
      catch (IOException e)
      {
         e.printStackTrace();
      }
      return zippedData;
   }

   private HashSet getDuplicates(HashMap attachmentsMap)
   {
      int i = 0;
      HashSet listOfDuplicates = new HashSet();
      HashSet temp = new HashSet();
      Iterator iter = attachmentsMap.keySet().iterator();
      while (iter.hasNext())
      {
         String docIDName = (String)iter.next();
         String docName = getDocName(docIDName, i);
         // HashSet.add returns false on a repeat, so a name seen a second or later time lands in
         // listOfDuplicates, which holds each such name once.
         if (!temp.add(docName))
            listOfDuplicates.add(docName);
         i++;
      }      
      return listOfDuplicates;
   }

   private String getDocName(String docIDName, int i)
   {
      // The name is the text after the first colon, so "42:plan.doc" gives "plan.doc". With no
      // colon, colonIndex + 1 is 0 and the whole key is kept.
      int colonIndex = docIDName.indexOf(":");
      if ((colonIndex == -1) && (colonIndex > docIDName.length()) )
         return "document" + i;
      else
         return docIDName.substring(colonIndex + 1, docIDName.length());
   }

   private void packageSSML(HashMap result, HashMap formsMap,
         FormProperty formProperty)
   {
      // Only the first key the HashMap iterator yields is used. An empty formsMap or a null value
      // leaves result empty, so callers get no FILECONTENT.
      Iterator iterator = formsMap.keySet().iterator();
      if (iterator.hasNext())
      {
         Object key = iterator.next();
         Object value = formsMap.get(key);
         if (value != null)
         {
            byte[] formData = (byte[])value;
            result.put(FILECONTENT, formData);
            result.put(FILENAME, formProperty.getName() + ".xml");
            result.put(MIMETYPE, MIMETYPE_SSML);   
         }
      }
      
   }

   /* (non-Javadoc)
    * @see com.ibm.rpm.forms.server.packager.Packager#unpackForm(byte[], java.lang.String)
    */
   public HashMap unpackForm(byte[] content, String mimeType)
         throws RPMFormsException
   {
      HashMap result = null;;
      // The match ignores case. Any other type, such as "text/plain", raises RPMFormsException.
      if (mimeType.equalsIgnoreCase(MIMETYPE_SSML))
         result = unpackSSML(content);
      else if (mimeType.equalsIgnoreCase(MIMETYPE_ZIP))
         result = unpackZip(content);
      else
         throw new RPMFormsException("Invalid mime type only " +
               MIMETYPE_SSML + " and " + MIMETYPE_ZIP + " are supported.");
      return result;
   }

   private HashMap unpackZip(byte[] content) throws RPMFormsException
   {
      HashMap result = new HashMap();
      HashMap formContent = new HashMap();
      HashMap attachments = new HashMap();

      Vector unzippedContent = Zipper.unzip(content);
      Iterator iter = unzippedContent.iterator();
      while (iter.hasNext())
      {
         FileElem element = (FileElem)iter.next();
         // Entries with any other type code are dropped, and a repeated file name keeps the last
         // entry read.
         if (element.getFileType() == 2)
         {
            attachments.put(element.getFileName(), element.getFileContent());
         }
         else if (element.getFileType() == 0)
         {
            formContent.put(element.getFileName(), element.getFileContent());
         }
      }
      
      result.put(Packager.FORMCONTENT, formContent);
      result.put(Packager.ATTACHMENTS, attachments);
      return result;
   }

   private HashMap unpackSSML(byte[] content)
   {
      HashMap result = new HashMap();
      HashMap formContent = new HashMap();
      // The raw XML is stored under the fixed key "temp.xml", and unlike the zip path no
      // ATTACHMENTS entry is added.
      formContent.put("temp.xml", content);
      result.put(Packager.FORMCONTENT, formContent);
      return result;
   }

}
