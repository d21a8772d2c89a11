/*
 * Builds saved fixtures for scorecard assignment tests on assets. createScorecardFolderFixture
 * assembles an unsaved folder holding one scorecard with one category, one question and two
 * responses. createAssetModule and createResourceModule attach such a folder to a new module and
 * save it with a full scope. prepareScorecardAssignment takes a saved asset module, builds and
 * saves an asset tree whose scope carries a scorecard scope, then assigns it a scorecard from the
 * module's first folder. It therefore needs a module whose folders were saved, such as the one
 * createAssetModule returns.
 */
package com.ibm.rpm.client.junit.scorecard.testcases.validation;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.asset.scope.AssetModuleScope;
import com.ibm.rpm.asset.scope.AssetScope;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetFolderFixture;
import com.ibm.rpm.client.junit.asset.fixtures.AssetModuleFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.resource.fixtures.ResourceModuleFixture;
import com.ibm.rpm.client.junit.scorecard.fixtures.PublishedScorecardFixture;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.resource.containers.ResourceModule;
import com.ibm.rpm.resource.scope.ResourceModuleScope;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;

import junit.framework.AssertionFailedError;

public class ScorecardAssetsValidationUtility
   extends GenericValidation {

   /**
    * Passed as the level argument to both the folder scope fixture and the asset scope fixture.
    */
   private static final int NB_MAX_LEVELS = 2;
   /**
    * Passed to the asset scope fixture as the per-level count, and again as the last argument of
    * the assignment fixture.
    */
   private static final int NB_ASSETS_BY_LEVEL = 1;
   /**
    * asset module to which scorecard is assigned to
    */
   AssetModule module;

   /**
    * The parameter shadows the module field, so only the module passed in is used;
    * module.getScorecardFolders()[0] needs at least one folder on it.
    */
   public Asset prepareScorecardAssignment(AssetModule module)
                                            throws Exception, AssertionError, RPMException,
                                            AssertionFailedError {
      // create the parent folder scope
      AssetScope scope = AssetFolderFixture.createScope(1, NB_MAX_LEVELS, 0, 0, null);

      // create assets
      scope = AssetFixture.createScope(1, NB_MAX_LEVELS, NB_ASSETS_BY_LEVEL, scope);

      // put assigned scorecard to assets
      scope.setAssignedScorecard(PublishedScorecardFixture.createScorecardScope(scope));
      // The asset is saved before the assignment; the assignment fixture then receives it with
      // ReloadType.ReloadResult, and its result replaces the local reference.
      Asset asset = AssetFixture.createSaveFixture(scope, this);
      ScorecardFolder scorecardFolder = module.getScorecardFolders()[0];
      asset = (Asset) PublishedScorecardFixture.createAssignmentFixture(asset, scope, this, ReloadType.ReloadResult, scorecardFolder,
                                                                        NB_ASSETS_BY_LEVEL);
      return asset;
   }

   /**
    * create a scorecard folder fixture
    */
   public ScorecardFolder createScorecardFolderFixture() {
      ScorecardFolder scorecardFolder = new ScorecardFolder();
      scorecardFolder.setName("TCTest assets scorecards - folder");
      // Marked active explicitly; only the first response below is flagged as the default, and the
      // second gets no default flag here.
      Scorecard scorecard = new Scorecard();
      scorecard.setName("TCTest assets scorecards - scorecard");
      scorecard.setActive(new Boolean(true));
      ScorecardCategory scorecardCategory = new ScorecardCategory();
      scorecardCategory.setName("TCTest assets scorecards - category");
      ScorecardQuestion scorecardQuestion = new ScorecardQuestion();
      scorecardQuestion.setName("TCTest assets scorecards - question");
      ScorecardResponse scorecardResponse = new ScorecardResponse();
      scorecardResponse.setName("TCTest assets scorecards - response 1");
      scorecardResponse.setDefaultResponse(new Boolean(true));
      ScorecardResponse scorecardResponse1 = new ScorecardResponse();
      scorecardResponse1.setName("TCTest assets scorecards - response 2");
      // Children are linked top-down after creation, from folder to scorecard to category to
      // question to both responses; nothing is saved in this method.
      scorecardFolder.setScorecards(new Scorecard[] {scorecard});
      scorecard.setScorecardCategories(new ScorecardCategory[] {scorecardCategory});
      scorecardCategory.setScorecardQuestions(new ScorecardQuestion[] {scorecardQuestion});
      scorecardQuestion.setScorecardResponses(new ScorecardResponse[] {scorecardResponse, scorecardResponse1});
      return scorecardFolder;
   }

   /**
    * create a resource module fixture
    */
   public ResourceModule createResourceModule()
                                        throws Exception {
      ResourceModule module = new ResourceModule();
      ScorecardFolder scorecardFolder = createScorecardFolderFixture();

      module.setScorecardFolders(new ScorecardFolder[] {scorecardFolder});

      // Save the resource module
      ResourceModuleScope scope = ResourceModuleFixture.createFullScope();
      // The saved copy is taken from the result's getRpmObject(), so the module returned is the
      // one the save produced, not the local object built above.
      module = (ResourceModule) save(module, scope)
                                                            .getRpmObject();

      return module;
   } // createResourceModule()
   
   /**
    * create asset module fixture on which the asset scorecard assignments are
    * performed
    */
   public AssetModule createAssetModule()
      throws Exception {
      // Unlike createResourceModule, this stores the module in the field, both before and after
      // saving.
      module = new AssetModule();
      ScorecardFolder scorecardFolder = createScorecardFolderFixture();

      module.setScorecardFolders(new ScorecardFolder[] {scorecardFolder});
      AssetModuleScope scope = AssetModuleFixture.createFullScope();
      module = (AssetModule) save(module, scope).getRpmObject();
      return module;
   }
   
}
