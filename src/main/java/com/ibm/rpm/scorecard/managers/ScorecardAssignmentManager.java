/*
 * Loads rows of TMT_ASSIGNED_SCORECARDS whose type is 222 as AssignedScorecardState containers,
 * and writes changes back only through stored procedures. The static block registers the container
 * class with the factory and builds the column list, and decodeRow reads columns by their position
 * in that list. Reads come in as a sub-table of PublishedScorecardManager, joined on the element
 * id. updateObject writes only the active flag, and create and delete do nothing. publishScorecard
 * checks the checkpoint, checks out the parent if needed, runs SP_PUB_SC, then checks the parent
 * back in.
 */
package com.ibm.rpm.scorecard.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.scorecard.checkpoints.AssignedScorecardCheckpoint;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.containers.AssignedScorecardState;
import com.ibm.rpm.scorecard.scope.AbstractScorecardScope;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Persists AssignedScorecardState objects.
 */
public class ScorecardAssignmentManager extends AbstractRPMObjectManager
{
  /**
   * Maps the property name "ID" to its qualified column, returned by getPropertiesMap.
   */
  private static final HashMap<String,String> FIELDPROPERTYMAP = new HashMap<String,String>();
  private static final HashSet<String> CONTAINERS = new HashSet<String>();
  
  /**
   * Each ID_ constant is the 1-based ResultSet column index of its column in FIELD_NAMES: TYPE_ID
   * 1, ELEMENT_ID 2, ACTIVE 3, PUBLISHED 4.
   */
  public static final int ID_TYPE_ID = 1;
  public static final int TYPE_TYPE_ID = 4; // Type
  public static final String NAME_TYPE_ID =  "TMT_ASSIGNED_SCORECARDS.TYPE_ID";
  
  public static final int ID_ELEMENT_ID = 2;
  public static final int TYPE_ELEMENT_ID = 1; // Long
  public static final String NAME_ELEMENT_ID =  "TMT_ASSIGNED_SCORECARDS.ELEMENT_ID";
  public static final String PROPERTY_ELEMENT_ID =  "ID";  
  
  public static final int ID_PARENT_ID = 9;
  public static final int TYPE_PARENT_ID = 1; // Long
  public static final String NAME_PARENT_ID =  "TMT_ASSIGNED_SCORECARDS.PARENT_ID";
  
  public static final int ID_ACTIVE = 3;
  public static final int TYPE_ACTIVE = 1; // Boolean
  public static final String NAME_ACTIVE =  "TMT_ASSIGNED_SCORECARDS.ACTIVE";

  public static final int ID_PUBLISHED = 4;
  public static final int TYPE_PUBLISHED = 1; // Boolean
  public static final String NAME_PUBLISHED =  "TMT_ASSIGNED_SCORECARDS.PUBLISHED";

  private static final String TABLE_NAME = "TMT_ASSIGNED_SCORECARDS";
  private static final String[] FIELD_NAMES;
  private static final String ALL_FIELDS;

  static
  {
    // Registering the class name makes the factory resolve AssignedScorecardState objects to this
    // manager.
    CONTAINERS.add(AssignedScorecardState.class.getName());
    
    String[] objs = new String[CONTAINERS.size()];
    CONTAINERS.toArray(objs);
    for(int i = 0; i < objs.length; i++)
    {
      RPMManagerFactory.getInstance().addContainerToMap(objs[i],
          ScorecardAssignmentManager.class);
    }

    FIELDPROPERTYMAP.put(PROPERTY_ELEMENT_ID, NAME_ELEMENT_ID);
    
    // The order of this array must match the ID_ constants, because decodeRow and getContainerType
    // read columns by index.
    FIELD_NAMES = new String[]{NAME_TYPE_ID, NAME_ELEMENT_ID, NAME_ACTIVE, NAME_PUBLISHED};
    
    // Joins the names with commas, giving
    // "TMT_ASSIGNED_SCORECARDS.TYPE_ID,TMT_ASSIGNED_SCORECARDS.ELEMENT_ID,TMT_ASSIGNED_SCORECARDS.ACTIVE,TMT_ASSIGNED_SCORECARDS.PUBLISHED".
    StringBuffer fieldcat = new StringBuffer(FIELD_NAMES[0]);

    for(int i = 1; i < FIELD_NAMES.length; i++)
    {
      fieldcat.append(",");
      fieldcat.append(FIELD_NAMES[i]);
    }
    ALL_FIELDS = fieldcat.toString();
  }

  public String getTableName()
  {
    return TABLE_NAME;
  }
  
  protected String[] getFieldsNames()
  {
    return FIELD_NAMES;
  }
  
  protected String getAllFields()
  {
    return ALL_FIELDS;
  }
  
  public String getPrimaryKey()
  {
    return NAME_ELEMENT_ID;
  }
  
  protected Integer getContainerType(ResultSet resultSet) throws SQLException
  {
    // Reads column 1 (TYPE_ID); createContainer then turns this id into a container instance.
    int typeId = resultSet.getInt(ID_TYPE_ID);
    return new Integer(typeId);
  }

  /**
   * @see com.ibm.rpm.framework.AbstractRPMObjectManager#getPropertiesMap()
   */
  protected HashMap<String,String> getPropertiesMap()
  {
    return FIELDPROPERTYMAP;
  }
  
  protected RPMObject createContainer(int typeId)
    throws com.ibm.rpm.framework.RPMException
  {
    RPMObject object = null;
    
    // Only type 222 produces a container. Any other id goes to handleUnsupportedTypeId, and if
    // that returns, the result is null.
    switch(typeId)
    {
      case 222: // assigned scorecard state
      {
        return(new AssignedScorecardState());
      }
      default:
      {
        ExceptionUtil.handleUnsupportedTypeId(this,typeId);
      }
    }

    return object;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.rpm.framework.AbstractRPMObjectManager#createObject(com.ibm.rpm.framework.RPMObject,
   *  com.ibm.rpm.framework.MessageContext)
   */
  public void createObject(RPMObject rpmObject, MessageContext messageContext)
  {
    // do nothing
  }
  
  /* (non-Javadoc)
   * @see com.ibm.rpm.framework.AbstractRPMObjectManager#updateObject(com.ibm.rpm.framework.RPMObject,
   *  com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext)
   */
  public RPMObject updateObject(
      RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
      throws java.sql.SQLException, RPMException
  {
      // The cast requires an AssignedScorecardState. Only a modified active flag reaches the
      // database; the published flag is never written here.
      if (((AssignedScorecardState)rpmObject).testActiveModified())
      {
          SP_U_SC_ACTIVE((AssignedScorecardState)rpmObject,messageContext);
      }
      return(rpmObject);
  }

  protected RPMObject decodeRow(
      ResultSet rs, RPMObject rpmObject, boolean isDelta)
    throws RPMException, SQLException
  {
    int typeId = rpmObject.retrieveTypeID();
    
    // The id is taken from ELEMENT_ID before the type switch, so it is set even when the type is
    // unsupported.
    rpmObject.setID(rs.getString(ID_ELEMENT_ID));
    
    switch(typeId)
    {
      case 222: // assigned scorecard state
      {
        AssignedScorecardState state = (AssignedScorecardState)rpmObject;
        
        // ACTIVE is true unless its first character is '0', and PUBLISHED is true unless it is
        // 'N'. For example, "1" and "N" give active true and published false. A null or empty
        // column value throws on charAt(0).
        Boolean active = new Boolean((rs.getString(ID_ACTIVE)).charAt(0)!='0');
        Boolean published = new Boolean((rs.getString(ID_PUBLISHED)).charAt(0)!='N');
        // Delta decoding goes through the delta setters rather than the plain setters.
        if(isDelta)
        {
          state.deltaActive(active);
          state.deltaPublished(published); 
        }
        else
        {
          state.setActive(active);
          state.setPublished(published);
        }
        break;
      }
      default:
      {
        ExceptionUtil.handleUnsupportedTypeId(this,typeId);
        break;
      }
    }
    
    return rpmObject;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.rpm.framework.AbstractRPMObjectManager#doDelete(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.MessageContext)
   */
  protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
  {
    // do nothing here
  }

  protected JoinCondition getForeignKeyCondition(
      RPMObjectManager manager, String extraWhere, String contextName)
    throws RPMException
  {
    // Foreign-key joins reuse the sub-table condition with level 0 and no container name.
    return getSubTableJoinCondition(manager, extraWhere, 0, null, contextName);
  }
  
  protected JoinCondition getJoinCondition(
      RPMObjectManager manager, String condition, int level, String containerName, String contextName)
    throws RPMException
  {
    JoinCondition joinCondition = null;
    
    // Only a root query with no parent manager is supported. A null condition leaves the WHERE
    // text empty.
    if (manager == null)
    {
      joinCondition = new JoinCondition();
      
      joinCondition.setTableName(getTableName());
      
      StringBuffer where = new StringBuffer();
      
      if(condition != null)
      {
        where.append(condition);
      }

      joinCondition.setCondition(where.toString());
    }
    else
    {      
      ExceptionUtil.handleUnsupportedJoinCondition(this,manager,
        ExceptionUtil.JOIN);
    }

    return joinCondition;
  }
  
  public String getFilter()
  {
    // Yields "TMT_ASSIGNED_SCORECARDS.TYPE_ID=222", limiting queries to assigned scorecard state
    // rows.
    return NAME_TYPE_ID+"="+222;
  }

  protected JoinCondition getSubTableJoinCondition(RPMObjectManager manager,
      String condition, int level, String containerName, String contextName)
    throws RPMException
  {
    JoinCondition joinCondition = null;
    
    // Supported only when the parent manager is the AssignedScorecard's, PublishedScorecardManager.
    // The rows are then joined through TMT_PUBLISHED_SCORECARDS.ELEMENT_ID and limited to type 222.
    if (manager instanceof PublishedScorecardManager)
    {
      joinCondition = new JoinCondition();
      StringBuffer where = new StringBuffer();

      where.append("TMT_PUBLISHED_SCORECARDS.ELEMENT_ID").append("=")
        .append(NAME_ELEMENT_ID).append(" and ")
          .append(NAME_TYPE_ID).append("=").append(222);
      // An extra condition is ANDed on. With "X" the result is
      // "TMT_PUBLISHED_SCORECARDS.ELEMENT_ID=TMT_ASSIGNED_SCORECARDS.ELEMENT_ID and
      // TMT_ASSIGNED_SCORECARDS.TYPE_ID=222 AND X".
      if(condition != null)
      {
        where.append(" AND ").append(condition);
      }
      joinCondition.setCondition(where.toString());    
      joinCondition.setTableName(getTableName());
    }
    else
    {      
      ExceptionUtil.handleUnsupportedJoinCondition(this,manager,
        ExceptionUtil.FOREIGN_KEY);
    }

    return joinCondition;
  }

  /**
   * This method is used to publish a scorecard.
   * @param scEval
   *        -- The AssignedScorecard to be published.
   * @param scorecardScope
   *        -- The ScorecardScope in the context where the scorecard was deployed.
   * @param messageContext
   *        -- The message context.
   * @throws RPMException
   * @throws SQLException
   * @throws ParseException
   */
  public void publishScorecard(AssignedScorecard scEval, 
                               AbstractScorecardScope scorecardScope,
                               MessageContext messageContext) 
      throws RPMException, SQLException, ParseException {
      // When the checkpoint refuses, the method returns without error and nothing is changed.
      if( AssignedScorecardCheckpoint.getInstance().canPublishScorecard(scEval,scorecardScope,messageContext)) {
          // The manager is chosen from the parent object, so the same code handles a parent
          // project or folder.
          RPMObjectManager projectOrFolderReferenceObjectManager =          
              RPMManagerFactory.getInstance().getRPMObjectManager(scEval.getParent());
          
          // auto check out folder or project
          if( ! projectOrFolderReferenceObjectManager.isCheckedOut(messageContext, scEval.getParent()) ) {
              // Checkout happens only when the parent is not already checked out, so the stored
              // procedure always runs on a checked-out parent.
              projectOrFolderReferenceObjectManager.checkoutObject(scEval.getParent(), messageContext);
          }             
          SP_PUB_SC( scEval, messageContext);
       
          // auto check in the project or folder
          if( projectOrFolderReferenceObjectManager.isCheckedOut(messageContext, scEval.getParent())) {
              projectOrFolderReferenceObjectManager.checkinObject(scEval.getParent(), messageContext);
          }
      }
  }

  /**
   * This method is used to update the 'ACTIVE' flag of a scorecard
   * (setActive(), setPublished() should not be saved to database).
   * @param scEvalState
   *            --The state scorecard.
   * @param messageContext
   *            --The message context which contains the user.
   * @throws SQLException
   */
  private void SP_U_SC_ACTIVE(AssignedScorecardState scEvalState, 
                              MessageContext messageContext) 
   throws SQLException, RPMException
  {
    // A null active value means there is nothing to write, so no procedure call is made.
    if (scEvalState.getActive() == null)
    {
        return;
    }
    final String procName = "SP_U_SC_ACTIVE";
    // Arguments are the element id, "1" or "0" for the flag (the same encoding decodeRow reads
    // back), and the current user's id.
    final Object[] args = new Object[] {
            scEvalState.getID(),
            scEvalState.getActive().booleanValue()?"1":"0",
            getUser(messageContext).getID() };
      
    
    executeProcedure(messageContext,procName,args);
  }  
  
  /**
   * This method is used to publish a scorecard, called by 
   * ScorecardAssignmentManager.publishScorecard.
   */
  private void SP_PUB_SC(AssignedScorecard assignedScorecard, MessageContext messageContext) 
      throws SQLException, RPMException 
  {
      final String procName = "SP_PUB_SC";
      // The table type comes from the context name, for example "WBS" gives 1 and "Asset" gives 9.
      // An unknown context passes null.
      final Object[] args = new Object[] {
          ScorecardUtil.getTableType(assignedScorecard.getContextName()),
          assignedScorecard.getID(),                 
          getUser(messageContext).getID() };
      
      executeProcedure(messageContext,procName,args);
  }  
}
