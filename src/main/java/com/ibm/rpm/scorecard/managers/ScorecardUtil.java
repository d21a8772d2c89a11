package com.ibm.rpm.scorecard.managers;

import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.resource.containers.ResourceModule;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.scorecard.containers.AbstractScorecardEntity;
import com.ibm.rpm.scorecard.types.ProbabilityType;
import com.ibm.rpm.wbs.containers.WbsModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScorecardUtil
{
  /** logger. */
  private static Log logger = LogFactory.getLog(ScorecardUtil.class);
  
  /**
   * Both maps are keyed by the context names "Asset", "Scope", "WBS" and "Resource". They are
   * filled in the static block at the end of the class.
   */
  private static final Map<String, String> tableNameByContext = new HashMap<String, String>();
  private static final Map<String, Integer> tableTypeByContext = new HashMap<String, Integer>();
  /* The valid root modules for a scorecard folder */
  private static final List<Object> VALID_SCORECARDFOLDER_ROOT_LIST = new ArrayList<Object>();
  
  static String getTableName(String contextName) { 
      // Returns null for an unknown or null context name.
      return tableNameByContext.get(contextName);
  }
  static Integer getTableType(String contextName) {
      return tableTypeByContext.get(contextName);
  }
  /**
   * A context is legal exactly when it has a table type registered.
   */
  static boolean isLegalContext(String contextName) {
      return getTableType(contextName) != null ;   
  }
  
  /**
   * get scorecard root / module given scorecard container entity
   * @param entity
   * @return the topmost ancestor of the entity
   */
  static RPMObject getScorecardRoot(AbstractScorecardEntity  entity){
      
      // Returns null when the entity has no parent. A parent that itself has no parent is returned
      // as is.
      RPMObject parent = entity.getParent();
      // walk up until the topmost ancestor is reached
      while(parent != null && parent.getParent() != null){
          parent = parent.getParent();       
      }
      return parent;

  }
  
  
  /**
   *  get context name from the module ( folder, scorecardState, scorecardDefinition or scorecard )   
   * @param scorecard
   * @return context name
   */
  static String getContextNameFromModule(AbstractScorecardEntity scorecard) {
      // The root found here must not be null, or the next line fails.
      RPMObject root = getScorecardRoot(scorecard);      
      
      String contextName = root.getContextName();
      // If the root carries no context name, it is derived from its module class instead.
      if(contextName == null){
          contextName = getContextNameFromModule(root);
      }
      return contextName;
  }
  
  /**
   * The names returned here must match the keys of the context maps and the names accepted by
   * getModuleFromContextName.
   */
  static String getContextNameFromModule(RPMObject root) {
      if (root == null) {
          return null;
      }
      if (root instanceof WbsModule) {
          return "WBS";
      }
      if (root instanceof AssetModule) {
          return "Asset";
      }
      if (root instanceof ScopeManagementModule) {
          return "Scope";
      }
      if (root instanceof ResourceModule) {
          return "Resource";
      }
      // Any other root type has no scorecard context.
      return  null;
  }
    
    
  /**
   * get module root object given the context name
   * @param contextName
   * @return root object
   */
  static AbstractModule getModuleFromContextName(String contextName) {
      
      // The checks are independent ifs, and an unknown name leaves the module null.
      AbstractModule module =null;
      
      if (contextName == null) {
          return null;
      }
      
      if (contextName.equals("WBS")) {
          module =  new WbsModule();
      }
      if (contextName.equals("Asset")) {
          module =  new AssetModule();
      }
      if (contextName.equals("Scope")) {
          module =  new ScopeManagementModule();
      }
      if (contextName.equals("Resource")) {
          module =  new ResourceModule();
      }
    return module;
  }
  
    
  /**
   * Maps a ProbabilityType to its category id and back.
   */
  static class ProbabilityTypeID
  {
    /**
     * None
     */
    private static final int _NONE = 0;
    /**
     * Project - Benefits
     */
    private static final int _PROJECT_BENEFITS_ID =  1;
    /**
     * Project - Costs
     */
    private static final int _PROJECT_COSTS_ID = 2;
    /**
     * Project - Customer satisfaction
     */
    private static final int _CUSTOMER_SATISFACTION_ID = 3;
    /**
     * Project - Schedule
     */
    private static final int _PROJECT_SCHEDULE_ID = 4;
    /**
     * Project - Risk
     */
    private static final int _PROJECT_RISK_ID = 5;
    
    /**
     * returns the category id of the ProbabilityType
     * 
     * @param manager
     *        The RPMObject manager which invokes this method.
     * @param type
     *        The ProbabilityType, which the category id has to return.
     * @return The category id of the ProbabilityType.
     * @throws RPMException
     *         If there is an unsupported ProbabilityType the exception will be thrown.
     */
    static Integer getId( RPMObjectManager manager, ProbabilityType type)
      throws RPMException
    {
      // Types are compared by reference, so each ProbabilityType must be a single shared instance.
      if( type == ProbabilityType.None )
      {
        return new Integer(_NONE);
      }
      if( type == ProbabilityType.CustomerSatisfaction )
      {
        return new Integer(_CUSTOMER_SATISFACTION_ID);
      }
      if( type == ProbabilityType.ProjectBenefits )
      {
        return new Integer(_PROJECT_BENEFITS_ID);
      }
      if( type == ProbabilityType.ProjectCosts )
      {
        return new Integer(_PROJECT_COSTS_ID );
      }
      if( type == ProbabilityType.ProjectRisk )
      {
        return new Integer(_PROJECT_RISK_ID);
      }
      if( type == ProbabilityType.ProjectSchedule  )
      {
        return new Integer(_PROJECT_SCHEDULE_ID);
      }
      
      // unsupported scorecard type
      ExceptionUtil.handleNoTypeId( manager, type.getValue());
      // Reached only if the handler does not throw.
      return null;
    }
    
    static ProbabilityType getCategory( RPMObjectManager manager, int id)
      throws RPMException
    {
      // Must stay the exact inverse of getId. For example, 3 maps to CustomerSatisfaction and back
      // to 3.
      switch(id)
      {
        case _NONE:
          return ProbabilityType.None;
        case _PROJECT_BENEFITS_ID:
          return ProbabilityType.ProjectBenefits;
        case _PROJECT_COSTS_ID:
          return ProbabilityType.ProjectCosts;
        case _CUSTOMER_SATISFACTION_ID:
          return ProbabilityType.CustomerSatisfaction;
        case _PROJECT_RISK_ID:
          return ProbabilityType.ProjectRisk;
        case _PROJECT_SCHEDULE_ID:
          return ProbabilityType.ProjectSchedule;
      }
      // Unknown ids such as 6 go to handleUnsupportedTypeId, and null is returned only if it does
      // not throw.
      ExceptionUtil.handleUnsupportedTypeId( manager, id);
      return null;
    }
    
  }
  
  
  // initialize map for context <-> table type
  
  static{
      tableNameByContext.put("Asset", "TMT_SCORECARDS_DEF_AST");
      // Table type numbers for each context are passed to SP_PUB_SC: Asset 9, Scope 3, WBS 1,
      // Resource 7.
      tableTypeByContext.put("Asset", new Integer(9));
      
      tableNameByContext.put("Scope", "TMT_SCORECARDS_DEF_CRI");
      tableTypeByContext.put("Scope", new Integer(3));
      
      tableNameByContext.put("WBS", "TMT_SCORECARDS_DEF_WBS");
      tableTypeByContext.put("WBS", new Integer(1));

      tableNameByContext.put("Resource", "TMT_SCORECARDS_DEF_RES");
      tableTypeByContext.put("Resource", new Integer(7));
      
      VALID_SCORECARDFOLDER_ROOT_LIST.add(AssetModule.class);
      VALID_SCORECARDFOLDER_ROOT_LIST.add(ScopeManagementModule.class);
      VALID_SCORECARDFOLDER_ROOT_LIST.add(WbsModule.class);
      VALID_SCORECARDFOLDER_ROOT_LIST.add(ResourceModule.class);
  }
  

    /**
     * Returns the valid root module classes for a scorecard folder
     * @return list of module classes
     */
    static List<Object> getValidAttributeRoot() {
        // Returns the shared mutable list itself, so any caller that changes it changes it for
        // everyone.
        return VALID_SCORECARDFOLDER_ROOT_LIST; 
    }    
}
