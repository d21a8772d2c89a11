/*
 * Tells the shared object-scope utility which scope class goes with each scorecard container
 * class, so scorecard objects can be paired with their scopes. A single eagerly created instance
 * is handed out by getInstance, and addContainerScopes feeds nine container-to-scope pairs into
 * the utility obtained at construction. Template containers and their assigned counterparts are
 * mapped to the same scope class.
 */
package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.AssignedScorecardCategory;
import com.ibm.rpm.scorecard.containers.AssignedScorecardQuestion;
import com.ibm.rpm.scorecard.containers.AssignedScorecardResponse;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.scorecard.containers.ScorecardCategory;
import com.ibm.rpm.scorecard.containers.ScorecardFolder;
import com.ibm.rpm.scorecard.containers.ScorecardQuestion;
import com.ibm.rpm.scorecard.containers.ScorecardResponse;
import com.ibm.rpm.scorecard.scope.ScorecardCategoryScope;
import com.ibm.rpm.scorecard.scope.ScorecardFolderScope;
import com.ibm.rpm.scorecard.scope.ScorecardQuestionScope;
import com.ibm.rpm.scorecard.scope.ScorecardResponseScope;
import com.ibm.rpm.scorecard.scope.ScorecardScope;

/**
 * Maintains a mapping between container classes and their scope.
 */
public class ContainerScopeMap {
    /**
     * Captured once when the singleton is built, so every registration goes to the same utility
     * instance.
     */
    private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();
    /**
     * Built during class initialization, so getInstance never returns null and needs no locking.
     */
    private static ContainerScopeMap instance = new ContainerScopeMap();
    
    public static ContainerScopeMap getInstance() {
        return instance;
    }
 
    /**
     * loads all scorecard classes
     */
    public void addContainerScopes() {
        // Register class and scope associations in the scope utility
        scopeUtil.addContainerScope(ScorecardCategory.class,
        ScorecardCategoryScope.class);
        // Each assigned variant reuses its template's scope class; for example,
        // AssignedScorecardCategory and ScorecardCategory both map to ScorecardCategoryScope, so
        // both are described by one scope type.
        scopeUtil.addContainerScope(AssignedScorecardCategory.class,
        ScorecardCategoryScope.class);
        scopeUtil.addContainerScope(ScorecardFolder.class,
        ScorecardFolderScope.class);
        scopeUtil.addContainerScope(ScorecardQuestion.class,
        ScorecardQuestionScope.class);
        scopeUtil.addContainerScope(AssignedScorecardQuestion.class,
        ScorecardQuestionScope.class);
        scopeUtil.addContainerScope(ScorecardResponse.class,
        ScorecardResponseScope.class);
        scopeUtil.addContainerScope(AssignedScorecardResponse.class,
        ScorecardResponseScope.class);
        scopeUtil.addContainerScope(Scorecard.class,
        ScorecardScope.class);
        scopeUtil.addContainerScope(AssignedScorecard.class,
        ScorecardScope.class);
    }

}
