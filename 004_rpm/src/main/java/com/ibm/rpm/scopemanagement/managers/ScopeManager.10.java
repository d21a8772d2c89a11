package com.ibm.rpm.scopemanagement.managers;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.asset.managers.AssetManager;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.managers.ClientManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.EnumeratedTypeUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractRequest;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scopemanagement.types.PrecisionType;
import com.ibm.rpm.wbs.types.ScopeElementSecurityType;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;

public class ScopeManager extends AbstractRPMObjectManager {

  private Object[] getApprovedByValues(ScopeElement element,
    MessageContext context) throws RPMException {
    Object[] values = new Object[2];
    String byDate = null;
    String byName = null;
    boolean byDateModified = false;
    boolean byNameModified = false;

    if (element instanceof AbstractScope) {
      AbstractScope scope = (AbstractScope) element;
      byDate = DateUtil.convertToStringWithTime(scope.getApprovedByDate());
      byDateModified = scope.testApprovedByDateModified();
      byName = scope.getApprovedByName();
      byNameModified = scope.testApprovedByNameModified();
    }

    return getByNameByDateValues(byName, byDate, byNameModified, byDateModified, context);
  }

  private Object[] getClosedByValues(ScopeElement element, MessageContext context) 
  throws RPMException {
    Object[] values = new Object[2];
    String byName = null;
    String byDate = null;
    boolean byNameModified = false;
    boolean byDateModified = false;

    if (element instanceof AbstractScopeTask) {
      AbstractScopeTask task = (AbstractScopeTask) element;
      byName = task.getClosedByName();
      byNameModified = task.testClosedByNameModified();
      byDate = DateUtil.convertToStringWithTime(task.getClosedByDate());
      byDateModified = task.testClosedByDateModified();
    } else if (element instanceof AbstractAggregateScope) {
      AbstractAggregateScope scope = (AbstractAggregateScope) element;
      byName = scope.getClosedByName();
      byNameModified = scope.testClosedByNameModified();
      byDate = DateUtil.convertToStringWithTime(scope.getClosedByDate());
      byDateModified = scope.testClosedByDateModified();
    }

    return getByNameByDateValues(byName, byDate, byNameModified, byDateModified, context);
  }

  private Object[] getByNameByDateValues(String byName, String byDate, boolean byNameModified, 
  boolean byDateModified, MessageContext context) throws RPMException {
    Object[] values = new Object[2];

    if ((byName != null) || (byDate != null)) {
      if ((byName == null) && (byNameModified == false)) {
        Resource user = (Resource) getUser(context);
        byName = user.getFullName();
      } else if ((byDate == null) && (byDateModified == false)) {
        Calendar timeStamp = context.getFactory().getManagerCaller().getDatabaseTimestamp(
          context);
        byDate = DateUtil.convertToStringWithTime(timeStamp);
      }
    }

    values[0] = byName;
    values[1] = byDate;
    return values;
  }

  private void SP_CHANGE_OBJ_TYPE(AbstractScope newElement, ScopeElement oldElement,
    MessageContext context) throws RPMException, SQLException {
    String procedureName = "SP_CHANGE_OBJ_TYPE";

    Object[] arguments = new Object[6];
    arguments[0] = new Integer(0);
    arguments[1] = newElement.getID();
    arguments[2] = newElement.retrieveTypeID();
    arguments[3] = oldElement.getID();
    arguments[4] = oldElement.retrieveTypeID();
    if (getUser(context) != null) {
      arguments[5] = getUser(context).getID();
    }
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_CHANGE_OBJ_TYPE(String newElementID, String oldElementID, Integer newElementTypeId,
    Integer oldElementTypeId, MessageContext context) throws RPMException, SQLException {
    String procedureName = "SP_CHANGE_OBJ_TYPE";

    Object[] arguments = new Object[6];
    arguments[0] = new Integer(0);
    arguments[1] = newElementID;
    arguments[2] = newElementTypeId;
    arguments[3] = oldElementID;
    arguments[4] = oldElementTypeId;
    if (getUser(context) != null) {
      arguments[5] = getUser(context).getID();
    }
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_CHANGE_OBJ_TYPE(ScopeElement newElement, ScopeElement oldElement,
    MessageContext context) throws RPMException, SQLException {
    String procedureName = "SP_CHANGE_OBJ_TYPE";

    Object[] arguments = new Object[6];
    arguments[0] = new Integer(0);
    arguments[1] = newElement.getID();
    arguments[2] = newElement.retrieveTypeID();
    arguments[3] = oldElement.getID();
    arguments[4] = oldElement.retrieveTypeID();
    if (getUser(context) != null) {
      arguments[5] = getUser(context).getID();
    }
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_D_CRI(RPMObject rpmObject, String listId,
    MessageContext context) throws RPMException, SQLException {
    String procedureName = "SP_D_CRI";
    Object[] arguments = new Object[4];
    arguments[0] = rpmObject.getID();
    arguments[1] = listId;
    arguments[2] = "Q";
    if (getUser(context) != null) {
      arguments[3] = getUser(context).getID();
    }
    executeProcedure(context, procedureName, arguments);
  }

  private String SP_C_CRI(RPMObject rpmObject, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_C_CRI";
    Object[] arguments = new Object[6];
    arguments[0] = new Long(3);
    arguments[1] = ((AbstractScope) rpmObject).getParent().getID();
    SqlBuffer sqlBuffer = new SqlBuffer();
    sqlBuffer.appendEqualQuestionMark("TMT_CRI.ELEMENT_ID");
    Object[] filterParams = new Object[1];
    filterParams[0] = ((AbstractScope) rpmObject).getParent().getID();
    String value = (String) ManagerUtil.selectColumnValue(Object.class,
      null, null, "TMT_CRI.PROJECT_ID",
      "TMT_CRI", sqlBuffer, filterParams, context);
    arguments[2] = value;
    arguments[3] = context.getTemplate().getID();
    arguments[4] = new Long(2);
    arguments[5] = getUser(context).getID();
    return executeProcedure(context, procedureName, arguments);
  }

  private String SP_I_CRI(ScopeElement rpmObject, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_I_CRI";
    Object[] arguments = new Object[6];
    arguments[0] = new Integer(3);

    arguments[1] = rpmObject.getName();
    if (rpmObject.getParent() != null) {
      arguments[2] = rpmObject.getParent().getID();
    }
    arguments[3] = null;

    arguments[4] = rpmObject.retrieveTypeID();

    arguments[5] = getUser(context).getID();
    return executeProcedure(context, procedureName, arguments);
  }

  private void SP_M_CRI(RPMObject sourceObject, RPMObject targetObject,
    boolean toParent, MessageContext context) throws SQLException, RPMException {
    String procedureName = "SP_M_CRI";
    Object[] arguments = new Object[4];
    arguments[0] = targetObject.getID();
    arguments[1] = sourceObject.getID();
    if (toParent) {
      arguments[2] = new Long(4);
    } else {
      arguments[2] = new Long(5);
    }
    arguments[3] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_CKIN_CRI(RPMObject rpmObject, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_CKIN_CRI";

    Object[] arguments = new Object[3];
    arguments[0] = rpmObject.getID();
    arguments[1] = new Integer(0);
    arguments[2] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private String encodeElementSecurityType(ScopeElement element) {
    EnumeratedTypeUtil enumUtil = EnumeratedTypeUtil.getInstance();
    return (String) enumUtil.getValue(ScopeElement.class, ScopeElementSecurityType.class, 
    (element.getElementSecurityType()).getValue());
  }

  private void SP_U_CRI_PUBLISHED(RPMObject rpmObject, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_U_CRI_PUBLISHED";
    Object[] arguments = new Object[4];
    arguments[0] = rpmObject.getID();
    arguments[1] = encodeElementSecurityType((ScopeElement) rpmObject);
    arguments[2] = "Y";
    arguments[3] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_CHECK_OUT_WKF(RPMObject rpmObject, String wfSecurityId, 
    MessageContext context) throws SQLException, RPMException {
    String procedureName = "SP_CHECK_OUT_WKF";

    Object[] arguments = new Object[4];
    arguments[0] = rpmObject.getID();
    arguments[1] = wfSecurityId;
    arguments[2] = new Integer(3);
    arguments[3] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_CKOUT_CRI(RPMObject rpmObject, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_CKOUT_CRI";

    Object[] arguments = new Object[3];
    arguments[0] = rpmObject.getID();
    arguments[1] = new Integer(0);
    arguments[2] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_UCKOUT_CRI(RPMObject rpmObject, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_UCKOUT_CRI";

    Object[] arguments = new Object[3];
    arguments[0] = rpmObject.getID();
    arguments[1] = new Integer(0);
    arguments[2] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private String SP_A_DUPLICATE_CRI(AbstractScope sourceObject, 
    AbstractScope destinationObject, MessageContext context)
    throws SQLException, RPMException {
    String procedureName = "SP_A_DUPLICATE_CRI";
    Object[] arguments = new Object[3];

    // source element
    arguments[0] = sourceObject.getID();
    // destination element
    arguments[1] = destinationObject.getID();
    // user
    arguments[2] = getUser(context).getID();

    return executeProcedure(context, procedureName, arguments);
  }

  private String SP_U_DEFAULT_CRI(AbstractScope scope, MessageContext context)
  throws SQLException, RPMException {
    String retId = null;
    String procedureName = "SP_U_DEFAULT_CRI";
    Object[] arguments = new Object[3];
    arguments[0] = scope.getID();
    arguments[1] = isDefaultScopeElement(scope) ? "1" : "2";
    arguments[2] = getUser(context).getID();

    retId = executeProcedure(context, procedureName, arguments);
    return retId;
  }

  private void SP_U_ELEMENT_CONFIG(AbstractScopeTask element, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_U_ELEMENT_CONFIG";
    Object[] arguments = new Object[4];
    arguments[0] = element.getID();
    arguments[1] = new Integer(3);

    Boolean isMandatory = element.getMandatory();
    if (isMandatory.equals(Boolean.TRUE)) {
      arguments[2] = new Integer(1);
    } else {
      arguments[2] = new Integer(0);
    }

    arguments[3] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_U_RSK_QUAN(Risk element, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_U_RSK_QUAN";
    Object[] arguments = new Object[13];

    // risk id
    arguments[0] = element.getID();
    // mitigation cost
    arguments[1] = new Integer(0);

    arguments[2] = new Integer(0);
    arguments[3] = new Integer(0);
    arguments[4] = new Integer(0);
    arguments[5] = new Integer(0);
    arguments[6] = new Integer(0);
    arguments[8] = new Integer(0);
    arguments[9] = new Integer(0);
    arguments[10] = new Integer(0);
    arguments[11] = new Integer(0);

    if (element.getRiskMatrix().getMitigationCost() != null) {
      arguments[1] = element.getRiskMatrix().getMitigationCost();
    }
    if (element.getRiskMatrix().getProbability() != null) {
      arguments[6] = new Integer((element.getRiskMatrix().getProbability().intValue() - 20) / 20);
    }
    if (element.getRiskMatrix().getPrecision() == PrecisionType.High) {
      arguments[7] = new Integer(2);
    } else if (element.getRiskMatrix().getPrecision() == PrecisionType.Medium) {
      arguments[7] = new Integer(1);
    } else {
      arguments[7] = new Integer(0);
    }
    if (element.getRiskMatrix().getImpact() != null) {
      arguments[8] = new Integer(element.getRiskMatrix().getImpact().intValue() / 20);
    }
    if (element.getRiskMatrix().getExposurePercent() != null) {
      arguments[9] = element.getRiskMatrix().getExposurePercent();
    }
    if (element.getRiskMatrix().getConsequenceCost() != null) {
      arguments[10] = element.getRiskMatrix().getConsequenceCost();
    }
    if (element.getRiskMatrix().getProbabilityCost() != null) {
      arguments[11] = element.getRiskMatrix().getProbabilityCost();
    }
    // user id
    arguments[12] = getUser(context).getID();

    executeProcedure(context, procedureName, arguments);
  }

  private String SP_U_STAGE_ID(AbstractScope scopeElement, MessageContext context) 
  throws SQLException, RPMException {
    String retId = null;
    String procedureName = "SP_U_STAGE_ID";
    Object[] arguments = new Object[4];
    arguments[0] = scopeElement.getID();
    arguments[1] = new Integer(3);
    arguments[2] = Integer.valueOf(scopeElement.getState().getID());
    arguments[3] = getUser(context).getID();

    retId = executeProcedure(context, procedureName, arguments);
    return retId;
  }

  public void SP_U_TEMPLATE(AbstractScope element, MessageContext context) 
  throws SQLException, RPMException {
    String procedureName = "SP_U_TEMPLATE";
    Object[] arguments = new Object[5];
    arguments[0] = new Integer(3);
    arguments[1] = element.getID();
    arguments[2] = (element.getPublished() == PublishedType.ToTemplate ? "1" : "0");
    arguments[3] = null;
    arguments[4] = getUser(context).getID();

    executeProcedure(context, procedureName, arguments);
  }

  private void SP_U_CRI_APPROVED(AbstractScope element, ScopeElementScope scope, 
    MessageContext context) throws SQLException, RPMException, ParseException {
    String procedureName = "SP_U_CRI_APPROVED";
    Object[] arguments = new Object[7];
    boolean scheduleDates = scope.isScheduleDates();
    if (scheduleDates == false || element.getApprovedDate() == null) {
      ScopeElement temp = new ScopeElement();
      temp.setID(element.getID());
      ScopeElementScope tempScope = new ScopeElementScope();
      tempScope.setScheduleDates(true);
      temp = (ScopeElement) loadByPrimaryKey(temp, tempScope, context, false);
      element.setApprovedDate(((AbstractScope) temp).getApprovedDate());
    }

    arguments[0] = element.getID();
    arguments[1] = new Integer(0);
    if (element.getApprovedDate() != null) {
      arguments[2] = DateUtil.convertToStringWithTime(element.getApprovedDate().getStartDate());
      arguments[3] = null;
      if (element.getApprovedDate() != null &&
        element.getApprovedDate().getDurationInMinutes() != null) {
        arguments[4] = element.getApprovedDate().getDurationInMinutes();
      }
    }

    if (scope != null && scope.isApprovedCostBenefits()) {
      if (element instanceof AbstractRequest &&
        ((AbstractRequest) element).getApprovedCostBenefits().getWorkInHours() != null) {
        arguments[5] = new Integer(((AbstractRequest) element).getApprovedCostBenefits().
          getWorkInHours().intValue() * 60);
      } else if (element instanceof Requirement &&
        ((Requirement) element).getApprovedCostBenefits().getWorkInHours() != null) {
        arguments[5] = new Integer(((Requirement) element).getApprovedCostBenefits().
          getWorkInHours().intValue() * 60);
      } else if (element instanceof Action &&
        ((Action) element).getApprovedCostBenefits().getWorkInHours() != null) {
        arguments[5] = new Integer(((Action) element).getApprovedCostBenefits().
          getWorkInHours().intValue() * 60);
      }
    }

    // user
    arguments[6] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_U_CRI_ASSET(AbstractScope element, MessageContext context) 
  throws SQLException, RPMException, ParseException {
    String procedureName = "SP_U_CRI_ASSET";
    Object[] arguments = new Object[5];
    arguments[0] = element.getID();

    if (element.getAsset() != null) {
      AssetManager assetManager = (AssetManager)
        RPMManagerFactory.getInstance().getRPMObjectManager(Asset.class.getName());
      Asset asset = (Asset)assetManager.load(element.getAsset(), null , context);   
      arguments[1] = asset.getID(); 
      arguments[2] = asset.getName();
    }

    if (element.getAssetCode() != null) {
      arguments[3] = new Integer(element.getAssetCode().getID());
    } else {
      arguments[3] = new Integer(6501);
    }
    
    // user
    arguments[4] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_U_CRI_CLIENT(AbstractScope element, MessageContext context) 
  throws SQLException, RPMException, ParseException {
    String procedureName = "SP_U_CRI_CLIENT";
    Object[] arguments = new Object[4];
    arguments[0] = element.getID();

    if (element.getClientCostCenter() != null) {
      ClientManager clientManager = (ClientManager)
        RPMManagerFactory.getInstance().getRPMObjectManager(ClientCostCenter.class.getName());
      ClientCostCenter client = (ClientCostCenter)clientManager.
        load(element.getClientCostCenter(), null , context);   
      arguments[1] = client.getID(); 
      arguments[2] = client.getName();
    }
    
    // user
    arguments[3] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }

  private void SP_U_CRI_ESTIMATED(AbstractAggregateScope element,
                                  ScopeElementScope scope,
                                  MessageContext context)
    throws SQLException, RPMException {
    String procedureName = "SP_U_CRI_ESTIMATED";
    Object[] arguments = new Object[7];
    arguments[0] = element.getID();
    arguments[1] = new Integer(0);

    arguments[2] = DateUtil.convertToStringWithTime(element.getEstimatedStartDate());
    arguments[3] = DateUtil.convertToStringWithTime(element.getEstimatedFinishDate());

    if (element.getEstimatedDurationInMinutes() != null) {
      arguments[4] = element.getEstimatedDurationInMinutes();
    } else {
      arguments[4] = new Integer(0);
    }

    if (scope != null && (scope.isImpact() && 
    element instanceof AbstractScope && 
    ((AbstractScope) element).getImpact() != null)) {
      arguments[5] = ((AbstractScope) element).getImpact().getOrderOfMagnitudeWorkInHours();
    } else {
      arguments[5] = new Integer(0);
    }

    // user
    arguments[6] = getUser(context).getID();
    executeProcedure(context, procedureName, arguments);
  }
}
