/*
 * Imports filled-in spreadsheet forms. processForm unpacks the uploaded bytes into form contents
 * and attachments, then for each form validates it, picks a process transformer matching the
 * form's type, extracts its data XML, validates the submitting resource and initialises the
 * session with it. It then hands the data and the shared attachments to XMLDataProcessor.
 * _formProperty and _validatedForm are set by preProcess and read straight afterwards by
 * processForm, so forms are handled one at a time.
 */
package com.ibm.rpm.forms.server.controllers.excel;

import com.ibm.rpm.forms.ServerFactory;
import com.ibm.rpm.forms.server.container.FormProcessingResult;
import com.ibm.rpm.forms.server.container.FormProperty;
import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.server.exception.ProcessingException;
import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.server.packager.Packager;
import com.ibm.rpm.forms.server.process.FormValidator;
import com.ibm.rpm.forms.server.process.ProcessTransformer;
import com.ibm.rpm.forms.server.process.ResourceValidator;
import com.ibm.rpm.forms.util.DOMXPath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FormProcessingController extends AbstractController {
   /**
    * Logs under FormGenerationController's category, so messages from this class appear there.
    */
   private static Log log = LogFactory.getLog(FormGenerationController.class);
   private FormProperty _formProperty;
   Object _validatedForm = null;

   public FormProcessingController() {
   }

   public FormProcessingController(RPMResource resource) {
      super(resource);
   }

   /**
    * Never throws: errors become entries in the returned list; an exception outside preProcess
    * ends the loop, keeping results already added and appending one result with an empty code and
    * the exception's message.
    */
   public ArrayList processForm(byte[] data, String mimeType, String resourceID) {
      ArrayList results = new ArrayList();

      try {
         HashMap unpackedForm = null;
         unpackedForm = this.unpackForm(data, "Spreadsheet", mimeType, results);
         if (unpackedForm != null) {
            HashMap docsMap = null;
            // The same attachments map is attached to every form from the package.
            if (unpackedForm.containsKey("attachments") && unpackedForm.get("attachments") instanceof HashMap) {
               docsMap = (HashMap)unpackedForm.get("attachments");
            }

            if (unpackedForm.containsKey("formContent") && unpackedForm.get("formContent") instanceof HashMap) {
               HashMap forms = (HashMap)unpackedForm.get("formContent");
               Iterator iter = forms.keySet().iterator();

               while(iter.hasNext()) {
                  String formName = (String)iter.next();
                  FormProcessingResult fpr = new FormProcessingResult();
                  fpr.setFormName(formName);
                  byte[] rawForm = (byte[])forms.get(formName);
                  HashMap formInstancesMap = this.preProcess(rawForm, formName, resourceID, fpr);
                  if (docsMap != null && formInstancesMap != null) {
                     formInstancesMap.put("Documents", docsMap);
                  }

                  // Data is processed only when preProcess read a form property and getResource(),
                  // after preProcess's init call, is non-null; otherwise fpr carries only its
                  // errors.
                  if (formInstancesMap != null && this._formProperty != null && this.getResource() != null) {
                     fpr.setFormType(this._formProperty.getType());
                     XMLDataProcessor dataProcessor = new XMLDataProcessor(this.getResource(), this._formProperty);
                     dataProcessor.processData(formInstancesMap, fpr);
                  }

                  results.add(fpr);
               }
            }
         }
      } catch (Exception e) {
         FormProcessingResult fpr = new FormProcessingResult();
         fpr.addErrors("", e.getMessage());
         results.add(fpr);
      }

      return results;
   }

   private HashMap preProcess(byte[] rawForm, String formName, String resourceID, FormProcessingResult fpr) {
      HashMap formData = null;
      ProcessTransformer processingTransformer = null;
      // Cleared so that a form which fails validation cannot reuse the previous form's property.
      this._formProperty = null;

      try {
         this._validatedForm = this.validateForm(rawForm);
         log.info("form:" + formName + "is valid.");
         processingTransformer = ServerFactory.createProcessTransformer("Spreadsheet", this._validatedForm);
         this._formProperty = processingTransformer.getFormProperty(this._validatedForm);
         // Once the form type is known, the generic transformer is replaced by the one for that
         // type.
         processingTransformer = ServerFactory.changeProcessTransformer(processingTransformer, "Spreadsheet", this._validatedForm, this._formProperty.getType());
         formData = processingTransformer.getDataXML();
      } catch (RPMFormsException e) {
         fpr.addErrors("1", e.getMessage());
      }

      // _formProperty is cleared above, so it is set here only when this form's transformer read it.
      if (this._formProperty != null) {
         DOMXPath resourceDomPath = processingTransformer.getResourceDetails(formData);
         RPMResource res = null;

         try {
            res = this.validateResource(resourceDomPath, resourceID);
         } catch (RPMFormsException e) {
            fpr.addErrors("1", e.getMessage());
         } catch (ProcessingException e) {
            fpr.addErrors("1", e);
         }

         // init runs even when resource validation failed, in which case it receives null.
         this.init(res);
      }

      return formData;
   }

   private RPMResource validateResource(DOMXPath resourceDomPath, String resourceID) throws RPMFormsException, ProcessingException {
      RPMResource resource = null;
      ResourceValidator resourceValidator = ServerFactory.createResourceValidator("Spreadsheet");
      resource = resourceValidator.validateResource(resourceDomPath, this._formProperty, resourceID);
      return resource;
   }

   private Object validateForm(byte[] formData) throws RPMFormsException {
      FormValidator formValidator = ServerFactory.createFormValidator("Spreadsheet");
      return formValidator.validateForm(formData);
   }

   /**
    * Returns null on failure after adding one "Packaged Form" result of type "Zip Form" with the
    * error message.
    */
   private HashMap unpackForm(byte[] data, String format, String mimeType, ArrayList results) {
      Packager packager = ServerFactory.createPackager(format);
      HashMap forms = null;

      try {
         forms = packager.unpackForm(data, mimeType);
      } catch (RPMFormsException e) {
         FormProcessingResult fpr = new FormProcessingResult();
         fpr.setFormName("Packaged Form");
         fpr.setFormType("Zip Form");
         fpr.addErrors("1", e.getMessage());
         results.add(fpr);
      }

      return forms;
   }
}
