/*
 * Validates an AbstractScope before it is saved, and checks which fields an input may set when it
 * is created from a template. validateSave first runs the inherited aggregate checks with a fixed
 * list of allowed parent classes. It then checks length and range limits on fields marked
 * modified. For each part the ScopeElementScope selects, it either requires that part (on update
 * only) or hands it to that part's own checkpoint singleton. validateAbstractScopeCreation reads
 * the template from the MessageContext and runs the read-only field checks only when that template
 * is published to template. All problems are reported through the MessageContext rather than
 * returned.
 */
package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.util.FinancialUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.constants.ValidationConstants;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Impact;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.OrderOfMagnitudeCostBenefits;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles validation of class: AbstractScope
 */

public class AbstractScopeCheckpoint extends AbstractAggregateScopeCheckpoint {

  /**
   * Classes allowed as the parent of an AbstractScope; it is passed to the superclass save
   * validation. It is filled once in the static block, and subclasses such as ActionCheckpoint use
   * it too, because they call this validateSave.
   */
  private static final List ABSTRACTSCOPE_PARENTS = new ArrayList();

  static {
    ABSTRACTSCOPE_PARENTS.add(ScopeFolder.class);
    ABSTRACTSCOPE_PARENTS.add(Action.class);
    ABSTRACTSCOPE_PARENTS.add(Issue.class);
    ABSTRACTSCOPE_PARENTS.add(ChangeRequest.class);
    ABSTRACTSCOPE_PARENTS.add(Defect.class);
    ABSTRACTSCOPE_PARENTS.add(Requirement.class);
    ABSTRACTSCOPE_PARENTS.add(Risk.class);
    ABSTRACTSCOPE_PARENTS.add(ServiceRequest.class);
  }

  /**
   * Save validation method
   * 
   * @param rpmObject
   * @param rpmScope
   * @param msgCtx
   */

  public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
    // The inherited checks run first, against the parent list above, before any field of this
    // class is looked at.
    super.validateSave(rpmObject, msgCtx, true, ABSTRACTSCOPE_PARENTS);

    // Both casts fail with ClassCastException on other types; scope may be null, so every
    // scope-driven block below tests it first.
    AbstractScope mainAbstractScope = (AbstractScope)rpmObject;
    ScopeElementScope scope = (ScopeElementScope)rpmScope;

    // The length is checked only when the field was changed, and a null name is skipped.
    if (mainAbstractScope.testApprovedByNameModified()){
      if (mainAbstractScope.getApprovedByName() != null) {
        GenericValidator
                        .validateMaxLength(mainAbstractScope, "approvedByName", mainAbstractScope.getApprovedByName(),
                                        ValidationConstants.APPROVED_BY_NAME_MAX, msgCtx);
      }
    }

    // No null test is made here, so a null value is handed to validateMaxLength as is.
    if (mainAbstractScope.testExternalReferenceNumberModified()){
      GenericValidator
                      .validateMaxLength(mainAbstractScope, "externalReferenceNumber", mainAbstractScope
                                      .getExternalReferenceNumber(),
                                      ValidationConstants.EXTERNALREFERENCENUMBER_MAX, msgCtx);
    }

    // Impact is checked only when the scope asks for it. A missing impact is reported only for an
    // existing object (ID set), so a new object with null ID may omit it; a present impact is
    // validated by ImpactCheckpoint.
    if (scope != null && scope.isImpact()) {
      Impact impact = mainAbstractScope.getImpact();
      if (impact == null) {
        // test if object is updated
        if (mainAbstractScope.getID() != null){
          GenericValidator.validateNotNull(mainAbstractScope, "impact", impact, msgCtx);
        }
      }
      else {
        ImpactCheckpoint.getInstance().validateSave(impact, msgCtx);
      }
    }

    // A client cost center given without an ID is reported as error 404010, with the field name
    // and the owner's ID, which is null for a new object.
    if (scope != null && scope.isClientCostCenter()) {
      ClientCostCenter ccc = mainAbstractScope.getClientCostCenter();
      // a referenced client cost center must carry an ID
      if (ccc != null && ccc.getID() == null) {
        RPMException e = new RPMException(404010,
                        null,
                        mainAbstractScope.getClass().getName(),
                        "clientCostCenter",
                        mainAbstractScope.getID());
        addException(e, msgCtx);
      }
    }

    // Same rule as the client cost center, using error 404011 for the asset field.
    if (scope != null && scope.isAsset()) {
      Asset asset = mainAbstractScope.getAsset();
      // a referenced asset must carry an ID
      if (asset != null && asset.getID() == null) {
        RPMException e = new RPMException(404011,
                        null,
                        mainAbstractScope.getClass().getName(),
                        "asset",
                        mainAbstractScope.getID());
        addException(e, msgCtx);
      }
    }


    // Follows the impact rule: required only on update, otherwise delegated to
    // OrderOfMagnitudeCostBenefitsCheckpoint.
    if (scope != null && scope.isOrderOfMagnitudeCostBenefits()) {
      OrderOfMagnitudeCostBenefits orderOfMagnitudeCostBenefits =
                      mainAbstractScope.getOrderOfMagnitudeCostBenefits();
       if (orderOfMagnitudeCostBenefits == null) {
         // test if object is updated
         if (mainAbstractScope.getID() != null){
           GenericValidator.validateNotNull(mainAbstractScope, "orderOfMagnitudeCostBenefits", orderOfMagnitudeCostBenefits, msgCtx);
         }
       }
       else{
         OrderOfMagnitudeCostBenefitsCheckpoint.getInstance()
                         .validateSave(orderOfMagnitudeCostBenefits, msgCtx);
       }
    }
    // Rank must lie between RANK_MIN and RANK_MAX, and is checked only when changed.
    if (mainAbstractScope.testRankModified()){
      GenericValidator.validateRange(mainAbstractScope, "rank", mainAbstractScope.getRank(), ValidationConstants.RANK_MIN, ValidationConstants.RANK_MAX, msgCtx);
    }

    // A null task flag counts as false here. When the flag is true, children must be null, and the
    // message names the task flag as the reason.
    if(mainAbstractScope.getTask() != null && mainAbstractScope.getTask().booleanValue()){
      GenericValidator.validateMustBeNull(mainAbstractScope, "children", mainAbstractScope.getChildren(), " the task flag is set", msgCtx);

      // Financials are only considered when the scope requests them. A new object (null ID) that
      // carries financials cannot be saved at all. An existing object is blocked only by lines
      // that FinancialUtil reports as modified.
      if (scope != null && scope.getWorksheetFinancials() != null) {
        if (mainAbstractScope.getID() == null && mainAbstractScope.getWorksheetFinancials() != null) {
          GenericValidator.validateCannotSave(mainAbstractScope, msgCtx);
        }
        else{
          if(mainAbstractScope.getWorksheetFinancials() != null){
            WorksheetFinancial[] financials = mainAbstractScope.getWorksheetFinancials();
            // validateCannotSave is called once for each modified line, so two modified lines call
            // it twice.
            for(int i=0; i<financials.length; i++ ){
              if(FinancialUtil.isFinancialLineModified(financials[i])){
                GenericValidator.validateCannotSave(mainAbstractScope, msgCtx);
              }
            }
          }
        }
      }
    }

    // This check and the next one mirror each other with task and defaultScope swapped, so a
    // change to either field runs the dependency check between the two.
    if(mainAbstractScope.testDefaultScopeModified()){
      GenericValidator.validateBooleanDependancy(mainAbstractScope , "task", mainAbstractScope.getTask(), true, 
                      "defaultScope", mainAbstractScope.getDefaultScope(), false, msgCtx);
    }
    
    if(mainAbstractScope.testTaskModified()){
      GenericValidator.validateBooleanDependancy(mainAbstractScope , "defaultScope", mainAbstractScope.getDefaultScope(), true, 
                      "task", mainAbstractScope.getTask(), false, msgCtx);
    }      
  }

  /**
   * The template is taken from the MessageContext and cast to AbstractScope. The read-only checks
   * run only when its published value equals PublishedType.ToTemplate. A null or different
   * published value records error 404005 instead. For an Action input, that error's parameter is
   * the short class name followed by " scopeElementTemplate".
   */
  public void validateAbstractScopeCreation(AbstractScope inputObject, MessageContext msgCtx) {
    if(((AbstractScope)msgCtx.getTemplate()).getPublished() != null 
                    && PublishedType.ToTemplate.getValue()
                                    .equals(((AbstractScope)msgCtx.getTemplate()).getPublished().getValue())){
      validateAbstractScopeReadOnlyFields(inputObject, msgCtx);
    }
    else{
      String[] errorParams = {StringUtil.getShortClassName(inputObject.getClass())+ " " + "scopeElementTemplate"};
      RPMException e = new RPMException(404005,
                      errorParams,
                      inputObject.getClass().getName(),
                      "scopeElementTemplate",
                      inputObject.getID());
      addException(e, msgCtx);
    }
  }

  /**
   * Fields that must not be set on creation from a template. The type-specific fields for Action,
   * Issue, Requirement and Risk are checked first, then the fields common to every AbstractScope.
   * Each modified field is reported on its own, so one input can produce several read-only errors.
   */
  protected void validateAbstractScopeReadOnlyFields(AbstractScope inputObject,
                  MessageContext msgCtx) {
    
    if (inputObject instanceof Action){
      Action action = (Action) inputObject;
      if (action.testApprovedCostBenefitsModified()){
        GenericValidator.validateReadOnly(action, "approvedCostBenefits", msgCtx);
      }
    };
    
    if (inputObject instanceof Issue){
      Issue issue = (Issue) inputObject;
      if (issue.testNumberTimesReassignedModified()){
        GenericValidator.validateReadOnly(issue, "numberTimesReassigned", msgCtx);
      }
      if (issue.testOccuredDateTimeModified()){
        GenericValidator.validateReadOnly(issue, "occuredDateTime", msgCtx);
      }
    }

    if (inputObject instanceof Requirement){
      Requirement requirement = (Requirement) inputObject;
      if (requirement.testApprovedCostBenefitsModified()){
        GenericValidator.validateReadOnly(requirement, "approvedCostBenefits", msgCtx);
      }
    }
    
    if (inputObject instanceof Risk){
      Risk risk = (Risk) inputObject;
      if (risk.testOccuredDateTimeModified()){
        GenericValidator.validateReadOnly(risk, "occuredDateTime", msgCtx);
      }
      if (risk.testRiskMatrixModified()){
        GenericValidator.validateReadOnly(risk, "riskMatrix", msgCtx);
      }
    }
    
    if (inputObject.testApprovedByDateModified()){
      GenericValidator.validateReadOnly(inputObject, "approvedByDate", msgCtx);
    }
    if (inputObject.testApprovedByNameModified()){
      GenericValidator.validateReadOnly(inputObject, "approvedByName", msgCtx);
    }
    if (inputObject.testApprovedDateModified()){
      GenericValidator.validateReadOnly(inputObject, "approvedDate", msgCtx);
    }
    if (inputObject.testAssetCodeModified()){
      GenericValidator.validateReadOnly(inputObject, "assetCode", msgCtx);
    }
    if (inputObject.testAssetModified()){
      GenericValidator.validateReadOnly(inputObject, "asset", msgCtx);
    }
    if (inputObject.testAssignedScorecardModified()){
      GenericValidator.validateReadOnly(inputObject, "assignedScoreCard", msgCtx);
    }
    if (inputObject.testClientCostCenterModified()){
      GenericValidator.validateReadOnly(inputObject, "clientCostCenter", msgCtx);
    }
    if (inputObject.testDefaultScopeModified()){
      GenericValidator.validateReadOnly(inputObject, "defaultScope", msgCtx);
    }
    if (inputObject.testDocumentFolderModified()){
      GenericValidator.validateReadOnly(inputObject, "documentFolder", msgCtx);
    }
    if (inputObject.testDuplicateNumberModified()){
      GenericValidator.validateReadOnly(inputObject, "duplicateNumber", msgCtx);
    }
    if (inputObject.testExternalReferenceNumberModified()){
      GenericValidator.validateReadOnly(inputObject, "externalReferenceNumber", msgCtx);
    }
    if (inputObject.testImpactModified()){
      GenericValidator.validateReadOnly(inputObject, "impact", msgCtx);
    }
    if (inputObject.testOrderOfMagnitudeCostBenefitsModified()){
      GenericValidator.validateReadOnly(inputObject, "orderOfMagnitudeCostBenefits", msgCtx);
    }
    if (inputObject.testPublishedModified()){
      GenericValidator.validateReadOnly(inputObject, "published", msgCtx);
    }
    if (inputObject.testRankModified()){
      GenericValidator.validateReadOnly(inputObject, "rank", msgCtx);
    }
    if (inputObject.testStateModified()){
      GenericValidator.validateReadOnly(inputObject, "state", msgCtx);
    }
    if (inputObject.testTargetDateModified()){
      GenericValidator.validateReadOnly(inputObject, "targetDate", msgCtx);
    }
  }
  
}
