package com.ibm.rpm.scorecard.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

/**
 * Maintains a mapping between container classes and their scope.
 */
public class ContainerScopeMap {
    /**
     * The scope utility is fetched once, when this singleton is built, and every registration
     * below goes to that same utility.
     */
    private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();
    /**
     * This is created eagerly during class initialisation, so getInstance never returns null and
     * needs no locking.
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
        scopeUtil.addContainerScope(scorecardCategoryClass == null ? scorecardCategoryClass = loadClass("com.ibm.rpm.scorecard.containers.ScorecardCategory") : scorecardCategoryClass,
        scorecardCategoryScopeClass == null ? scorecardCategoryScopeClass = loadClass("com.ibm.rpm.scorecard.scope.ScorecardCategoryScope") : scorecardCategoryScopeClass);
        // This reuses the category scope class cached by the call above, so no second lookup is
        // made.
        scopeUtil.addContainerScope(assignedScorecardCategoryClass == null ? assignedScorecardCategoryClass = loadClass("com.ibm.rpm.scorecard.containers.AssignedScorecardCategory") : assignedScorecardCategoryClass,
        scorecardCategoryScopeClass == null ? scorecardCategoryScopeClass = loadClass("com.ibm.rpm.scorecard.scope.ScorecardCategoryScope") : scorecardCategoryScopeClass);
        scopeUtil.addContainerScope(scorecardFolderClass == null ? scorecardFolderClass = loadClass("com.ibm.rpm.scorecard.containers.ScorecardFolder") : scorecardFolderClass,
        scorecardFolderScopeClass == null ? scorecardFolderScopeClass = loadClass("com.ibm.rpm.scorecard.scope.ScorecardFolderScope") : scorecardFolderScopeClass);
        scopeUtil.addContainerScope(scorecardQuestionClass == null ? scorecardQuestionClass = loadClass("com.ibm.rpm.scorecard.containers.ScorecardQuestion") : scorecardQuestionClass,
        scorecardQuestionScopeClass == null ? scorecardQuestionScopeClass = loadClass("com.ibm.rpm.scorecard.scope.ScorecardQuestionScope") : scorecardQuestionScopeClass);
        scopeUtil.addContainerScope(assignedScorecardQuestionClass == null ? assignedScorecardQuestionClass = loadClass("com.ibm.rpm.scorecard.containers.AssignedScorecardQuestion") : assignedScorecardQuestionClass,
        scorecardQuestionScopeClass == null ? scorecardQuestionScopeClass = loadClass("com.ibm.rpm.scorecard.scope.ScorecardQuestionScope") : scorecardQuestionScopeClass);
        scopeUtil.addContainerScope(scorecardResponseClass == null ? scorecardResponseClass = loadClass("com.ibm.rpm.scorecard.containers.ScorecardResponse") : scorecardResponseClass,
        scorecardResponseScopeClass == null ? scorecardResponseScopeClass = loadClass("com.ibm.rpm.scorecard.scope.ScorecardResponseScope") : scorecardResponseScopeClass);
        scopeUtil.addContainerScope(assignedScorecardResponseClass == null ? assignedScorecardResponseClass = loadClass("com.ibm.rpm.scorecard.containers.AssignedScorecardResponse") : assignedScorecardResponseClass,
        scorecardResponseScopeClass == null ? scorecardResponseScopeClass = loadClass("com.ibm.rpm.scorecard.scope.ScorecardResponseScope") : scorecardResponseScopeClass);
        scopeUtil.addContainerScope(scorecardClass == null ? scorecardClass = loadClass("com.ibm.rpm.scorecard.containers.Scorecard") : scorecardClass,
        scorecardScopeClass == null ? scorecardScopeClass = loadClass("com.ibm.rpm.scorecard.scope.ScorecardScope") : scorecardScopeClass);
        scopeUtil.addContainerScope(assignedScorecardClass == null ? assignedScorecardClass = loadClass("com.ibm.rpm.scorecard.containers.AssignedScorecard") : assignedScorecardClass,
        scorecardScopeClass == null ? scorecardScopeClass = loadClass("com.ibm.rpm.scorecard.scope.ScorecardScope") : scorecardScopeClass);
    }

    // Resolves a class by name, failing with NoClassDefFoundError when it is missing
    static Class loadClass(String className) {
        // ClassNotFoundException is checked, so it is rethrown as an unchecked error with the
        // cause kept. Callers do not have to declare it, and the original failure stays visible.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
    /**
     * These are lazy caches filled by addContainerScopes. They stay null until that method first
     * runs, and are package-visible and unsynchronised.
     */
    static Class scorecardCategoryClass;
    
    static Class scorecardCategoryScopeClass;
    
    static Class assignedScorecardCategoryClass;
    
    static Class scorecardFolderClass;
    
    static Class scorecardFolderScopeClass;
    
    static Class scorecardQuestionClass;
    
    static Class scorecardQuestionScopeClass;
    
    static Class assignedScorecardQuestionClass;
    
    static Class scorecardResponseClass;
    
    static Class scorecardResponseScopeClass;
    
    static Class assignedScorecardResponseClass;
    
    static Class scorecardClass;
    
    static Class scorecardScopeClass;
    
    static Class assignedScorecardClass;

}
