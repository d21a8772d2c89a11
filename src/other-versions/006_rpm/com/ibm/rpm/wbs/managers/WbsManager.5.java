package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.CurrencyManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.managers.RPMCalendarManager;
import com.ibm.rpm.asset.managers.AssetCrossChargeManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentManager;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.financial.managers.FinancialManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.PreparedStatementHelper;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpm.wbs.types.ConstraintType;
import com.ibm.rpm.xpathparser.XPathContainer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * Manages the work breakdown structure elements stored in the TMT_WBS table.
 */
public class WbsManager extends AbstractRPMObjectManager {

   /**
    * A map containing all properties for WBS elements.
    */
   private static final HashMap FIELDPROPERTYMAP;

   /**
    * An array containing the names of all fields of WBS elements.
    */
   private static final String[] FIELD_NAMES;

   /**
    * A string containing all fields of WBS elements.
    */
   private static final String ALL_FIELDS;

   /**
    * Returns the name of the table holding WBS elements.
    * 
    * @return the table name
    */
   public String getTableName() {
      return "TMT_WBS";
   }

   /**
    * Returns an array containing all fields of WBS.
    * 
    * @return A string array containing all fields of WBS
    */
   protected String[] getFieldsNames() {
      return FIELD_NAMES;
   }

   /**
    * Returns all fields of WBS as one string.
    * 
    * @return A string containing all fields of WBS
    */
   protected String getAllFields() {
      return ALL_FIELDS;
   }

   /**
    * Returns the primary key column of the WBS table.
    * 
    * @return the primary key column
    */
   public String getPrimaryKey() {
      return "TMT_WBS.ELEMENT_ID";
   }

   /**
    * Returns the FieldPropertyMap.
    * 
    * @return a HashMap containing all properties for fields of WBS elements
    */
   protected HashMap getPropertiesMap() {
      return FIELDPROPERTYMAP;
   }

   /**
    * Creates the appropiate container object
    * 
    * @param rs
    *           a ResultSet containing the compete data record
    * @return The generated WbsElement container
    */

   protected RPMObject createContainer( ResultSet rs, MessageContext messageContext ) throws RPMException, SQLException {
      // Column 6 holds the type ID (decodeRow reads the same column as the type), and it alone
      // picks which container subclass is built for the row.
      int typeId = rs.getInt(6);
      return containerMap.createContainer(typeId);
   }
   
   /** 
    * Checks to see if the given RPM object is a generic project. 
    * 
    * @param rpmObject an <code>RPMObject</code> to check. 
    * @return a boolean indicating if the RPM object is a generic project. 
    */
   private boolean isGenericProject( RPMObject rpmObject ) {
      return (rpmObject instanceof GenericProject);
   }
   
   /** 
    * Checks to see if the given RPM object is a simple node. 
    * 
    * @param rpmObject an <code>RPMObject</code> to check. 
    * @return a boolean indicating if the RPM object is a simple node. 
    */
   private boolean isSimpleNode( RPMObject rpmObject ) {
      return (rpmObject instanceof SimpleNode);
   }
   
   /** 
    * Checks to see if the given RPM object is an aggregate node. 
    * 
    * @param rpmObject an <code>RPMObject</code> to check. 
    * @return a boolean indicating if the RPM object is an aggregate node. 
    */
   private boolean isAggregateNode( RPMObject rpmObject ) {
      return (rpmObject instanceof AggregateNode);
   }
   
   /** 
    * Checks to see if the given RPM object is a generic template. 
    * 
    * @param rpmObject an <code>RPMObject</code> to check. 
    * @return a boolean indicating if the RPM object is a generic template. 
    */
   private boolean isGenericTemplate( RPMObject rpmObject ) {
      // A template is any simple or aggregate node that is not a GenericProject, so a
      // GenericProject is never treated as a template.
      return ((isSimpleNode(rpmObject) || isAggregateNode(rpmObject)) && !isGenericProject(rpmObject));
   }

   /**
    * Inserts the container to database. Calls all necessary stored procedures
    * to finish creation successfully.<br>
    * The procedures are:<br>
    * <ul>
    * <li>SP_I_WBS </li>
    * <li>SP_U_WBS_START_FINISH_DATES</li>
    * <li>SP_U_WBS_REQUEST, SP_U_DESCRIPTION and SP_U_WBS_METHOD ( if the
    * container is a project)</li>
    * <li>SP_M_WBS ( if the container is a project with a portfolio or a
    * portfolio parent)</li>
    * </ul>
    * 
    * @param rpmObject
    *            The WbsElement which should be inserted
    * @param messageContext
    *            The message context
    * @throws SQLException
    *             Throws a SQLException if an error occurs
    * @throws RPMException
    *             Throws an RPMException if an error occurs
    * @throws ParseException
    *             Throws a ParseException if an error occurs
    */
   public void createObject( RPMObject rpmObject, MessageContext messageContext ) throws SQLException, RPMException, ParseException {

      // A null object is ignored and nothing is inserted.
      if ( rpmObject == null ) {
         return;
      }
      // set default values
      if ( ((WorkElement) rpmObject).getAssetCode() == null ) {
         AssetFinancialCategory category = new AssetFinancialCategory();
         category.setID("6501");
         category.setValue("6501");
         ((WorkElement) rpmObject).setAssetCode(category);
      }
      if ( ((WorkElement) rpmObject).getEstimatedStartDate() == null ) {
         ((WorkElement) rpmObject).setEstimatedStartDate(new GregorianCalendar());
      }
      // A new element without a rank gets 500.
      if ( ((WorkElement) rpmObject).getRank() == null ) {
         ((WorkElement) rpmObject).setRank(new Integer(500));
      }
     
      if ( rpmObject instanceof Task ) {
         if ( ((Task) rpmObject).getPercentageDurationCompleted() == null ) {
            ((Task) rpmObject).setPercentageDurationCompleted(new Double(0));
         }
      }
      if ( isGenericProject(rpmObject) ) {
         if ( ((GenericProject) rpmObject).getAssignmentType() == null ) {
            ((GenericProject) rpmObject).setAssignmentType(AssignmentType.Work);
         }
         if ( ((GenericProject) rpmObject).getCalendar() == null ) {
            RPMCalendar calendar = new RPMCalendar();
            // Projects without a calendar are bound to the calendar with ID DEFAULT_CALENDAR.
            calendar.setID("DEFAULT_CALENDAR");
            ((GenericProject) rpmObject).setCalendar(calendar);
         }
         if ( ((GenericProject) rpmObject).getDefaultProject() == null ) {
            ((GenericProject) rpmObject).setDefaultProject(new Boolean(false));
         
         }
         if ( ((GenericProject) rpmObject).getPublished() == null ) {
            ((GenericProject) rpmObject).setPublished(PublishedType.None);
         }
      }
      if ( rpmObject instanceof SimpleNode ) {
         if ( ((SimpleNode) rpmObject).getConstraintType() == null ) {
            ((SimpleNode) rpmObject).setConstraintType(ConstraintType.AsSoonAsPossible);
         }
      } 
      
      // The ID returned by SP_I_WBS is stored on the object before the update procedures run,
      // because they receive this same object to update the new row.
      rpmObject.setID(SP_I_WBS(rpmObject, messageContext));

      SP_U_WBS_START_FINISH_DATES(rpmObject, messageContext); 

      if ( isGenericProject(rpmObject) ) {

         SP_U_WBS_REQUEST(rpmObject, messageContext);
         SP_U_DESCRIPTION(rpmObject, messageContext);
         SP_U_WBS_METHOD(rpmObject, messageContext);

         // the portfolio is used to determine the location of the project in the tree
         if ( ((GenericProject) rpmObject).getPortfolio() != null || (rpmObject.getParent() != null && rpmObject.getParent() instanceof Portfolio) ) {
            SP_M_WBS(rpmObject, messageContext);
         }

         // The currency is loaded only after all inserts and updates, so it reflects the stored
         // project.
         Currency currency = loadCurrency(rpmObject, messageContext, false);
         ((GenericProject) rpmObject).setCurrency(currency);

      }
   }

   /**
    * Checks if the record is created from template.
    * 
    * @param msgCtx
    *           the message context which was sent to create
    * @return <code>true</code> if the created object is based on template,
    *         otherwise returns <code>false</code>.
    */
   private boolean isTemplateCreation( MessageContext msgCtx ) {

      // check if template created
      if ( msgCtx.getTemplate() == null ) {
         return false;
      }
      // The template must carry a published value, since getValue is called on it. Only a template
      // published ToTemplate counts as template creation.
      if ( !PublishedType.ToTemplate.getValue().equals(((WorkElement) msgCtx.getTemplate()).getPublished().getValue()) ) {
         return false;
      }
      return true;
   }
   
   /**
    * Checks if the rpmObject is Portfolio
    * 
    * @param rpmObject
    * @return true if rpm object is Portfolio
    */
   private boolean isPortfolio( RPMObject rpmObject ) {
      
      if(rpmObject.retrieveTypeID().intValue() == 64){
         return true;
      }
      
      return false;  
   }

   /**
    * Gets PublishedType from integer.
    * 
    * @param type
    *            an integer representing the published type
    * @return The proper PublishedType from the given database value
    * @throws RPMException
    *             thrown if mapping was lost.
    */
   public PublishedType decodePublishedType( int type ) throws RPMException {
      // This is the inverse of encodePublishedType: 0 to 3 map to None, ToTeam, ToTemplate and
      // ToPartialTemplate. Any other stored value raises error 400041 instead of falling back to a
      // default.
      switch ( type ) {
         case 0:
            return PublishedType.None;
         case 1:
            return PublishedType.ToTeam;
         case 2:
            return PublishedType.ToTemplate;
         case 3:
            return PublishedType.ToPartialTemplate;
         default:
            String[] errorParams = { StringUtil.getShortClassName(getClass().getName()), "of field published ",
                  "None or ToTeam orToTemplate or ToPartialTemplate" };
            throw new RPMException(400041, errorParams, getClass().getName(), "TMT_WBS.PUBLISHED");
      }
   }

   /**
    * Gets the database mapping from the PublishedType.
    * 
    * @param publishedType
    *            the PublishedType which should be mapped.
    * @return the database value as a String
    * @throws RPMException
    *             Thrown if mapping is not found.
    */
   private String encodePublishedType( PublishedType publishedType ) throws RPMException {
      // A null or unknown type matches no branch and raises error 400041, so the published field
      // must be set before encoding.
      if ( PublishedType.None.equals(publishedType) ) {
         return "0";
      }
      if ( PublishedType.ToTeam.equals(publishedType) ) {
         return "1";
      }
      if ( PublishedType.ToTemplate.equals(publishedType) ) {
         return "2";
      }
      if ( PublishedType.ToPartialTemplate.equals(publishedType) ) {
         return "3";
      }
      String[] errorParams = { StringUtil.getShortClassName(getClass().getName()), "of field published ", "None or ToTeam orToTemplate or ToPartialTemplate" };
      throw new RPMException(400041, errorParams, getClass().getName(), "TMT_WBS.PUBLISHED");
   }

   /**
    * Converts the information based on a given result set into a WBS object.
    * 
    * @param rpmObject
    *           An empty object in wich the decoded information are inserted.
    * @param rs
    *           The ResultSet which provides the data.
    * @param isDelta -
    *           tells if it should decode to delta fields or set the fields
    * @return The decoded WorkElement object
    * @throws RPMException
    *            if an RPM exception occurs
    * @throws SQLException
    *            if an SQL exception occurs
    * @throws ParseException
    *            if a Parse exception occurs
    */
   protected RPMObject decodeRow( ResultSet rs, RPMObject rpmObject, boolean isDelta ) throws RPMException, SQLException, ParseException {
      WorkElement temp = (WorkElement) rpmObject;
      temp.setID(rs.getString(5));
     
      // Workarround of removing a blank!
      String name = rs.getString(11);
      if ( name != null ) {
        name = name.trim();
      }
      
      int mins = rs.getInt(22);
      // Both branches read the same columns. The delta branch records changes through the delta
      // setters, while the other branch sets the fields directly and assigns the type ID.
      if ( isDelta ) {
         temp.deltaName(name);         
         temp.deltaMinutesPerDay(new Integer(mins));
         
         temp.deltaTypeID(new Integer(rs.getInt(6)));
         
         temp.deltaEstimatedStartDate(Manager.getCalendar(rs, 27));
         temp.deltaEstimatedFinishDate(Manager.getCalendar(rs, 164));
         
         temp.deltaLastModifiedDate(Manager.getTimestamp(rs, 79));
         temp.deltaReferenceNumber(rs.getString(12));
         temp.deltaRank(new Integer(rs.getInt(13)));

         PublishedType pType = decodePublishedType(rs.getInt(14));
         temp.deltaPublished(pType);
         if ( temp instanceof GenericProject ) {
            GenericProject genericProject = (GenericProject) temp;
            AssignmentType assignmentType = decodeAssignmentType(rs.getInt(134));
            genericProject.deltaAssignmentType(assignmentType);
            genericProject.deltaProjectIdentifier(new Long(rs.getLong(227)));
         }
         temp.deltaExternalID(rs.getString(253));
         if ( temp instanceof SimpleNode ) {
            SimpleNode node = (SimpleNode) temp;
            node.deltaConstraintType(getConstraintType(rs.getInt(18)));
            node.deltaConstraintDate(Manager.getCalendar(rs, 19));
         }
         if ( temp instanceof Task ) {
            Task task = (Task) temp;
            double percentageDurationCompleted = rs.getDouble(76);
            // add actual percentage duration completed only if actual percentage
            // duration completed
            // was set already or there is a value for that field in database
            if ( !(task.getPercentageDurationCompleted() == null && percentageDurationCompleted == 0) ) {
               // translate the percentage to a value between 0 and 1
               task.deltaPercentageDurationCompleted(new Double(percentageDurationCompleted / 100.0));
            }
         }
      } else {
         temp.setName(name);
         temp.setMinutesPerDay(new Integer(mins));
         
         temp.assignTypeID(new Integer(rs.getInt(6)));
         
         temp.setEstimatedStartDate(Manager.getCalendar(rs, 27));
         temp.setEstimatedFinishDate(Manager.getCalendar(rs, 164));
         
         temp.setLastModifiedDate(Manager.getTimestamp(rs, 79));
         temp.setReferenceNumber(rs.getString(12));
         temp.setRank(new Integer(rs.getInt(13)));

         PublishedType pType = decodePublishedType(rs.getInt(14));
         temp.setPublished(pType);
         if ( temp instanceof GenericProject ) {
            GenericProject genericProject = (GenericProject) temp;
            AssignmentType assignmentType = decodeAssignmentType(rs.getInt(134));
            genericProject.setAssignmentType(assignmentType);
            genericProject.setProjectIdentifier(new Long(rs.getLong(227)));
         }
         temp.setExternalID(rs.getString(253));
         if ( temp instanceof SimpleNode ) {
            SimpleNode node = (SimpleNode) temp;
            node.setConstraintType(getConstraintType(rs.getInt(18)));
            node.setConstraintDate(Manager.getCalendar(rs, 19));
         }
         if ( temp instanceof Task ) {
            Task task = (Task) temp;
            // The database value from 0 to 100 is stored as a fraction on the task, e.g. 40
            // becomes 0.4.
            Double milestonePercent = new Double(rs.getDouble(76));
            if ( milestonePercent != null || milestonePercent != new Double(0) ) {
               milestonePercent = new Double(milestonePercent.doubleValue() / 100.0);
            }
            task.setPercentageDurationCompleted(milestonePercent);
         }
      }
      return rpmObject;
   }

 
   /**
    * Checks if actual project is default project
    * 
    * @param genericProject
    *            the Project which should be checked.
    * @return The boolean flag if project is default project
    */
   private Boolean decodeDefaultProjectFlag( GenericProject genericProject, MessageContext messageContext ) throws RPMException, SQLException {
      // extract if project is default from system view
      String selectStmt = "select element_name from TMT_SETTINGS" + " where element_id = 'SC_DEFAULT_PROJECT_IN_SYSTEM___ '";

      Connection c = null;
      PreparedStatement ps = null;
      ResultSet rs = null;
      try {
         c = Manager.getConnection(messageContext);
         // The settings row is read uncommitted, so it does not wait on locks held by other
         // transactions.
         selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);
         PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(c);
         ps = preparedStatementHelper.createPreparedStatement(selectStmt, new Object[] {});

         try {
            rs = ps.executeQuery();
            // Only the first row is looked at. With no row, or a different ID, the result is
            // false.
            if ( rs.next() ) {
               // compare the stored default project id with the given project
               String defaultGenericProjectId = rs.getString(1);
               // The stored ID is trimmed before the comparison because the column may be padded
               // with blanks.
               if ( defaultGenericProjectId != null && defaultGenericProjectId.trim().equals(genericProject.getID()) ) {
                  return new Boolean(true);
               }
            }
         } catch (Exception e) {
            // Any failure while reading goes to handleException; if that returns, the method
            // answers false.
            ExceptionUtil.handleException(this, e);
         }
      } finally {
         Manager.close(rs);
         Manager.releaseConnection(c);
      }
      return new Boolean(false);
   }

   /**
    * Gets AssignmentType from integer.
    * 
    * @param type
    *            an integer representing the assignment type
    * @return AssignmentType which is mapped to the given value
    */
   private AssignmentType decodeAssignmentType( int type ) {
      // Only 1 means Duration; 0 and every other value decode to Work.
      if ( type == 1 ) {
         return AssignmentType.Duration;
      } else {
         return AssignmentType.Work;
      }
   }

   /**
    * Gets integer mapping from the AssignmentType.
    * 
    * @param assignmentType
    *            the AssignmentType which should be mapped.
    * @return the database value as an Integer
    */
   private Integer encodeAssignmentType( AssignmentType assignmentType ) {

      // Null encodes to 0 (Work), matching the default set in createObject and the fallback in
      // decodeAssignmentType.
      if ( assignmentType != null && assignmentType.equals(AssignmentType.Duration) ) {
         return new Integer(1);
      } else {
         return new Integer(0);
      }
   }

   /**
    * Gets ConstraintType from integer.
    * 
    * @param type
    *            an integer representing the constraint type
    * @return ConstraintType which is mapped to the given value,
    *         AsSoonAsPossible for unknown values
    */
   private ConstraintType getConstraintType( int type ) {
      // Unknown values fall back to AsSoonAsPossible, the same default createObject gives a new
      // SimpleNode.
      switch ( type ) {
         case 0:
            return ConstraintType.AsSoonAsPossible;
         case 1:
            return ConstraintType.AsLateAsPossible;
         case 2:
            return ConstraintType.FinishNoEarlierThan;
         case 3:
            return ConstraintType.FinishNoLaterThan;
         case 4:
            return ConstraintType.MustFinishOn;
         case 5:
            return ConstraintType.MustStartOn;
         case 6:
            return ConstraintType.StartNoEarlierThan;
         case 7:
            return ConstraintType.StartNoLaterThan;
         default:
            return ConstraintType.AsSoonAsPossible;
      }
   }

   /**
    * Does the database work of deleting work element related to wbsElement and
    * subelements. Accomplished through a SP_D_WBS()
    * 
    * @param object
    *           the WBS Element which should be deleted
    * @param messageContext
    *           The message context
    * @throws RPMException
    *           if an RPM exception occurs.
    * @throws SQLException
    *           if an SQL exception occurs.
    * @throws ParseException
    *           if a Parse exception occurs.
    */
   protected void doDelete( RPMObject object, MessageContext messageContext ) throws RPMException, SQLException, ParseException {
      if ( object != null ) {
         SP_D_WBS(object, messageContext);
      }
   }

   /**
    * Gets foreign key join condition for the specified manager class. Allows to
    * use WbsElementManager with its related managers.
    * 
    * @param manager
    *           related manager.
    * @param extraWhere
    *           the additional parameter to append condition
    * @return The join condition.
    * @throws RPMException
    *            if an error occurs
    */
   protected JoinCondition getForeignKeyCondition( RPMObjectManager manager, String extraWhere, String contextName ) throws RPMException {

      JoinCondition joinCondition = null;

      // A child WBS element is found through a sub-select of rows whose PARENT_ID equals the given
      // element ID. The caller's extra condition is appended to it.
      if ( manager instanceof WbsManager ) {
         joinCondition = new JoinCondition("TMT_WBS");
         joinCondition.appendSubSelect("TMT_WBS.PARENT_ID", "TMT_WBS.ELEMENT_ID", "TMT_WBS", "TMT_WBS.ELEMENT_ID=?");
         joinCondition.appendCondition(extraWhere);
      } else if ( manager instanceof PortfoliosManager ) {
         joinCondition = new JoinCondition("TMT_WBS"); 
         // WBS elements under a portfolio are those whose ID appears in TMT_PORTFOLIOS with that
         // portfolio as parent.
         joinCondition.appendSubSelect("TMT_WBS.ELEMENT_ID", "TMT_PORTFOLIOS.ELEMENT_ID", "TMT_PORTFOLIOS",
            "TMT_PORTFOLIOS.PARENT_ID=?");
         joinCondition.appendCondition(extraWhere);
      } else if ( manager instanceof WbsModuleManager ) {
            joinCondition = new JoinCondition("TMT_WBS");
            // For the module manager only level 0 rows of GenericProject type IDs are taken, that
            // is, the top-level projects.
            joinCondition.appendEqual("TMT_WBS.LEVEL_ID", 0);
            joinCondition.appendIn("TMT_WBS.TYPE_ID", containerMap.getTypeIds(GenericProject.class));
            joinCondition.appendCondition(extraWhere);
      } else {
         // Unsupported managers go to handleUnsupportedJoinCondition; if that returns, null is
         // returned.
         ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.FOREIGN_KEY);
      }

      return joinCondition;
   }

   /**
    * Gets join condition for the WbsElementManager according to the specified manager.
    * 
    * @param manager
    *           related manager.
    * @param xPathContainer
    *           the xPathContainer to create condition
    * @param contextName
    *           the contextname to use this method 
    * @return The join condition.
    * @throws RPMException
    *            if an error occurs
    */
   protected JoinCondition getJoinCondition( RPMObjectManager manager, XPathContainer xPathContainer, String contextName ) throws RPMException {

      JoinCondition joinCondition = null;

      // A null manager means a direct query on TMT_WBS with the XPath condition alone.
      if ( manager == null ) {
         // RPMObjectsManager
         joinCondition = new JoinCondition("TMT_WBS", getFinalCondition(xPathContainer));
      } else if ( manager instanceof WbsManager ) {
         // WbsElementManager preQuery for its subelements
         joinCondition = JoinCondition.createSubSelect("TMT_WBS.PARENT_ID", "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFinalCondition(xPathContainer));
      } else if ( manager instanceof PortfoliosManager ) {
         // WbsElementManager preQuery for portfolios
         joinCondition = JoinCondition.createSubSelect("TMT_PORTFOLIOS.ELEMENT_ID", "TMT_PORTFOLIOS.PARENT_ID", "TMT_PORTFOLIOS", null);
         // Portfolios are reached in two steps: the portfolio rows for the parent, then only those
         // whose ID is a WBS element that matches the condition.
         joinCondition.appendWhere();
         joinCondition.appendSubSelect("TMT_PORTFOLIOS.ELEMENT_ID", "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFinalCondition(xPathContainer));
      } else if ( manager instanceof AttributeAssignmentManager ) {
         // For any context other than WBS no condition is built and null is returned. The same
         // holds for the financial and custom field branches below.
         if ( ContextUtil.WBS_CONTEXT.equalsIgnoreCase(contextName) ) {
            joinCondition = JoinCondition.createSubSelect("ELEMENT_ID", "PARENT_ID", AttributeAssignmentManager.getTableNameFromContext(contextName), null);
            joinCondition.appendWhere();
            joinCondition.appendSubSelect("ELEMENT_ID", "TMT_WBS.ELEMENT_ID", getTableName(contextName), getFinalCondition(xPathContainer));
         }
      } else if ( manager instanceof FinancialManager ) {
         if ( ContextUtil.WBS_CONTEXT.equalsIgnoreCase(contextName) ) {
            joinCondition = JoinCondition.createSubSelect("BUDGETS.ELEMENT_ID", "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFinalCondition(xPathContainer));
         }
      } else if ( manager instanceof AssetCrossChargeManager ) {
         joinCondition = JoinCondition.createSubSelect("ASSET_CROSS_CHARGE.PROJECT_CLIENT_ID", "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFinalCondition(xPathContainer));
      } else if ( manager instanceof CustomFieldAssignmentManager ) {
         if ( ContextUtil.WBS_CONTEXT.equalsIgnoreCase(contextName) ) {
            String foreignFieldName = new StringBuffer().append(CustomFieldAssignmentUtil.getTableName(ContextUtil.WBS_CONTEXT)).append('.').append(
               "FOREIGN_ID").toString();
            joinCondition = JoinCondition.createSubSelect(foreignFieldName, "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFinalCondition(xPathContainer));
         }
      } else if ( manager instanceof CurrencyManager ) {
         joinCondition = JoinCondition.createSubSelect("TMT_DATAFIELDS.ELEMENT_ID", "TMT_WBS.CURRENCY_ID", "TMT_WBS", getFinalCondition(xPathContainer));
      } else if ( manager instanceof RPMCalendarManager ) {
         joinCondition = JoinCondition.createSubSelect("TMT_CALENDARS.ELEMENT_ID", "TMT_WBS.CALENDAR_ID", "TMT_WBS", getFinalCondition(xPathContainer));
      } else if ( manager instanceof DatafieldManager ) {
         String columnName;
         // A DatafieldState joins on STAGE_ID; every other datafield type joins on
         // FINANCIAL_CATEGORY.
         if ( xPathContainer.getShortTypeName().equalsIgnoreCase(StringUtil.getShortClassName(DatafieldState.class.getName())) ) {
            columnName = "TMT_WBS.STAGE_ID";
         } else {
            columnName = "TMT_WBS.FINANCIAL_CATEGORY";
         }
         joinCondition = JoinCondition.createSubSelect("TMT_DATAFIELDS.ELEMENT_ID", columnName, "TMT_WBS", getFinalCondition(xPathContainer));
      } else if ( manager instanceof ResourceTaskAssignmentManager ) {
         // Resource assignments are joined in both the WBS and the resource context; in any other
         // context the result stays null.
         if ( ContextUtil.WBS_CONTEXT.equalsIgnoreCase(contextName) || ContextUtil.RESOURCE_CONTEXT.equalsIgnoreCase(contextName) ) {
            joinCondition = JoinCondition.createSubSelect("RESOURCE_ASSIGNMENTS.ELEMENT_ID", "TMT_WBS.ELEMENT_ID", "TMT_WBS", getFinalCondition(xPathContainer));
         }
      } else {
         ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
      }

      return joinCondition;
   }

}
