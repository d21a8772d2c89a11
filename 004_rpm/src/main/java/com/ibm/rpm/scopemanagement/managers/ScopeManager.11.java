package com.ibm.rpm.scopemanagement.managers;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.LoadParams;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.EnumeratedTypeUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractRequest;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.WbsManager;
import com.ibm.rpm.wbs.types.ScopeElementSecurityType;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

public class ScopeManager extends AbstractRPMObjectManager
{
    private static final int[] spParamsTypes;

    private void SP_U_CRI_ESTIMATED_HIGH(AbstractAggregateScope element, ScopeElementScope scope, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String spName = "SP_U_CRI_ESTIMATED_HIGH";
        Object[] argValues = new Object[7];

        argValues[0] = element.getID();
        argValues[1] = new Integer(0);

        argValues[2] = null;
        argValues[3] = null;

        argValues[4] = new Integer(0);
        if ((scope != null) && scope.isImpact() && (element instanceof AbstractScope) &&
            (((AbstractScope)element).getImpact() != null))
            argValues[5] = ((AbstractScope)element).getImpact().getOrderOfMagnitudeHighWorkInHours();

        argValues[6] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private void SP_U_CRI_ESTIMATED_LOW(AbstractAggregateScope element, ScopeElementScope scope, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String spName = "SP_U_CRI_ESTIMATED_LOW";
        Object[] argValues = new Object[7];

        argValues[0] = element.getID();
        argValues[1] = new Integer(0);

        argValues[2] = null;
        argValues[3] = null;

        argValues[4] = new Integer(0);
        if ((scope != null) && scope.isImpact() && (element instanceof AbstractScope) &&
            (((AbstractScope)element).getImpact() != null))
            argValues[5] = ((AbstractScope)element).getImpact().getOrderOfMagnitudeLowWorkInHours();

        argValues[6] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private void SP_U_CRI_IDEN(AbstractAggregateScope element, MessageContext messageContext)
            throws SQLException, RPMException, ParseException
    {
        String spName = "SP_U_CRI_IDEN";
        Object[] argValues = new Object[14];
        Object[] tempValues = this.getProposedByValues(element, messageContext);

        argValues[0] = element.getID();
        argValues[1] = element.getReferenceNumber();
        argValues[2] = element.retrieveTypeID();
        argValues[3] = null;

        argValues[4] = new Integer(500);
        argValues[5] = element.getPriority();
        argValues[6] = new Integer(0);
        argValues[7] = null;

        argValues[8] = new Integer(0);
        argValues[9] = null;
        argValues[10] = null;

        argValues[11] = tempValues[0];
        argValues[12] = tempValues[1];

        argValues[13] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private void SP_U_CRI_IDEN(AbstractScope element, MessageContext messageContext)
            throws SQLException, RPMException, ParseException
    {
        String spName = "SP_U_CRI_IDEN";
        Object[] argValues = new Object[14];
        Object[] tempValues = this.getProposedByValues(element, messageContext);

        argValues[0] = element.getID();
        argValues[1] = element.getReferenceNumber();
        argValues[2] = element.retrieveTypeID();
        argValues[3] = element.getExternalReferenceNumber();

        argValues[4] = element.getRank();
        argValues[5] = element.getPriority();
        argValues[6] = new Integer(0);
        argValues[7] = null;

        argValues[8] = new Integer(0);
        argValues[9] = null;
        argValues[10] = null;

        argValues[11] = tempValues[0];
        argValues[12] = tempValues[1];

        argValues[13] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private void SP_U_CRI_IDEN(AbstractScopeTask element, MessageContext messageContext)
            throws SQLException, RPMException, ParseException
    {
        String spName = "SP_U_CRI_IDEN";
        Object[] argValues = new Object[14];
        Object[] tempValues = this.getProposedByValues(element, messageContext);

        argValues[0] = element.getID();
        argValues[1] = element.getReferenceNumber();
        argValues[2] = element.retrieveTypeID();
        argValues[3] = null;

        argValues[4] = new Integer(500);
        argValues[5] = element.getPriority();
        argValues[6] = new Integer(0);
        argValues[7] = null;

        argValues[8] = new Integer(0);
        argValues[9] = null;
        argValues[10] = null;

        argValues[11] = tempValues[0];
        argValues[12] = tempValues[1];

        argValues[13] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private String SP_U_CRI_NAME(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String elementId = null;

        String spName = "SP_U_CRI_NAME";
        Object[] argValues = new Object[3];
        ScopeElement temp = (ScopeElement)rpmObject;

        argValues[0] = rpmObject.getID();
        argValues[1] = temp.getName();
        argValues[2] = this.getUser(messageContext).getID();

        elementId = this.executeProcedure(messageContext, spName, argValues);

        return elementId;
    }

    private void SP_U_CRI_PROP(AbstractRequest element, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String spName = "SP_U_CRI_PROP";
        Object[] argValues = new Object[5];

        argValues[0] = element.getID();
        argValues[1] = element.getNumberTimesReassigned();
        argValues[2] = null;
        argValues[3] = DateUtil.convertToStringWithTime(element.getOccuredDateTime());

        argValues[4] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private void SP_U_CRI_PROP(Issue element, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String spName = "SP_U_CRI_PROP";
        Object[] argValues = new Object[5];

        argValues[0] = element.getID();
        argValues[1] = element.getNumberTimesReassigned();
        argValues[2] = null;
        argValues[3] = DateUtil.convertToStringWithTime(element.getOccuredDateTime());

        argValues[4] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private void SP_U_CRI_PROP(Risk element, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String spName = "SP_U_CRI_PROP";
        Object[] argValues = new Object[5];

        argValues[0] = element.getID();
        argValues[1] = new Integer(0);
        argValues[2] = null;
        argValues[3] = DateUtil.convertToStringWithTime(element.getOccuredDateTime());

        argValues[4] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private String SP_U_CRI_PUBLISHED(ScopeFolder scopeFolder, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String elementId = null;

        String spName = "SP_U_CRI_PUBLISHED";
        Object[] argValues = new Object[4];

        argValues[0] = scopeFolder.getID();
        if ((scopeFolder.getPrivateFolder() != null) && scopeFolder.getPrivateFolder().booleanValue())
            argValues[1] = "Y";
        else
            argValues[1] = "N";
        argValues[2] = "Y";
        argValues[3] = this.getUser(messageContext).getID();

        elementId = this.executeProcedure(messageContext, spName, argValues);

        return elementId;
    }

    private void SP_U_CRI_QUAN(AbstractScope element, ScopeElementScope scope, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String spName = "SP_U_CRI_QUAN";
        Object[] argValues = new Object[8];

        argValues[0] = element.getID();

        if ((scope != null) && scope.isImpact() && (element.getImpact() != null))
            argValues[1] = element.getImpact().getScheduledImpactInDays();
        else
            argValues[1] = new Integer(0);

        argValues[2] = new Integer(0); // high
        argValues[3] = new Integer(0); // cost
        argValues[4] = new Integer(0); // low
        argValues[5] = new Integer(0); // billable revenue
        argValues[6] = new Integer(0); // non-billable benefits

        if ((scope != null) && scope.isOrderOfMagnitudeCostBenefits() &&
            (element.getOrderOfMagnitudeCostBenefits() != null))
        {
            if (element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeHigh() != null)
                argValues[2] = element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeHigh();
            if (element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeCost() != null)
                argValues[3] = element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeCost();
            if (element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeLow() != null)
                argValues[4] = element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeLow();
            if (element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeBillableRevenue() != null)
                argValues[5] = element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeBillableRevenue();
            if (element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeNonBillableBenefits() != null)
                argValues[6] = element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeNonBillableBenefits();
        }

        argValues[7] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private void SP_U_CRI_RESP(ScopeElement element, ScopeElementScope scope, MessageContext messageContext)
            throws SQLException, RPMException
    {
        ApprovedCostBenefits approvedCostBenefits = null;
        if ((scope != null) && scope.isApprovedCostBenefits())
        {
            if (element instanceof AbstractRequest)
                approvedCostBenefits = ((AbstractRequest)element).getApprovedCostBenefits();
            else if (element instanceof Requirement)
                approvedCostBenefits = ((Requirement)element).getApprovedCostBenefits();
            else if (element instanceof Action)
                approvedCostBenefits = ((Action)element).getApprovedCostBenefits();
        }
        String spName = "SP_U_CRI_RESP";
        Object[] argValues = new Object[10];
        Object[] tempValues = this.getApprovedByValues(element, messageContext);
        Object[] tempValues2 = this.getClosedByValues(element, messageContext);

        argValues[0] = element.getID();

        if (element instanceof AbstractScope)
        {
            argValues[1] = tempValues[1];
            argValues[3] = tempValues[0];
        }

        if (approvedCostBenefits != null)
        {
            argValues[2] = approvedCostBenefits.getScheduleImpactInDays();
            argValues[4] = approvedCostBenefits.getCost();
            argValues[5] = approvedCostBenefits.getBillableRevenue();
            argValues[6] = approvedCostBenefits.getNonBillableBenefits();
        }
        else
        {
            argValues[2] = new Integer(0);
            argValues[4] = new Integer(0);
            argValues[5] = new Integer(0);
            argValues[6] = new Integer(0);
        }

        argValues[7] = tempValues2[0];
        argValues[8] = tempValues2[1];
        argValues[9] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    public void SP_U_CRI_REVISION(ScopeFolder scopeFolder, MessageContext messageContext)
            throws SQLException, RPMException
    {
        ExceptionUtil.handleMethodException(this, 400514,
                                            ExceptionUtil.SP_U_POOL_REVISION);
    }

    private void SP_U_CRI_TARGET_DATE(AbstractScope scope, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String spName = "SP_U_CRI_TARGET_DATE";
        Object[] argValues = new Object[3];

        argValues[0] = scope.getID();
        argValues[1] = DateUtil.convertToString(scope.getTargetDate());
        argValues[2] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private void SP_T_CRI(WorkElement workElement, ScopeElement scopeElement, int bitflag,
                          MessageContext messageContext)
        throws SQLException, RPMException
    {
        String spName = "SP_T_CRI";
        Object[] argValues = new Object[4];

        if (workElement != null)
            argValues[0] = workElement.getID();

        if (scopeElement != null)
            argValues[1] = scopeElement.getID();

        argValues[2] = new Integer(bitflag);

        argValues[3] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    public void SP_T_CRI(ScopeElement scopeElement, ScopeElement parent, MessageContext messageContext)
        throws SQLException, RPMException
    {
        String spName = "SP_T_CRI";
        Object[] argValues = new Object[4];

        argValues[0] = parent.getID();
        argValues[1] = scopeElement.getID();
        argValues[2] = new Integer(6);
        argValues[3] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, spName, argValues);
    }

    private Integer SP_S_WKF_PROCESS_TYPE(Integer typeId, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String spName = "SP_S_WKF_PROCESS_TYPE";
        Integer value = null;
        Object[] args = new Object[2];

        args[0] = typeId;
        args[1] = this.getUser(messageContext).getID();

        Connection c = null;
        ResultSet rs = null;

        try
        {
            c = Manager.getConnection(messageContext);

            rs = Manager.executeStoredProcedure(c, spName, args, true, messageContext);
            if (rs.next())
                value = new Integer(rs.getInt(1));
        }
        finally
        {
            Manager.close(messageContext, rs);
            Manager.releaseConnection(messageContext, c);
        }

        return value;
    }

    private ScopeElementSecurityType decodeScopeElementSecurityType(String dbValue)
            throws RPMException
    {
        return (ScopeElementSecurityType)EnumeratedTypeUtil.getInstance().getType(ScopeElement.class,
                                                                                  ScopeElementSecurityType.class,
                                                                                  dbValue);
    }

    protected void decodeSecurityRoleIds(MessageContext msgContext, ResultSet rs, String contextName) throws RPMException, SQLException
    {
        String objectId = rs.getString(8);

        String securityRoleIds = null;
        securityRoleIds = (String)rs.getObject("CRI_SECURITY_ID");
        ManagerUtil.setSecurityRoleIds(msgContext, ScopeElement.class, objectId, securityRoleIds);

        securityRoleIds = (String)rs.getObject("WBS_SECURITY_ID");
        ManagerUtil.setSecurityRoleIds(msgContext, ScopeElement.class, objectId, securityRoleIds);
    }

    protected Object loadWithSecurity(MessageContext messageContext, Connection c, String selectStmtStr, Object[] argValues, String contextName)
    throws SQLException, RPMException
    {
        String spName = "SP_S_CRI_PAGES";
        Object[] spValues = new Object[15];

        String output[] = ManagerUtil.processSelectStatementBeforeSecurityCall(selectStmtStr, argValues);

        String columnList = output[0];
        String whereClause = output[2];

        LoadParams loadParams = messageContext.getLoadParams();
        Integer startIndex = ((loadParams != null) && !loadParams.isAlreadySet() && (loadParams.getStartIndex() != null)) ? loadParams.getStartIndex() : new Integer(1);
        Integer endIndex = ((loadParams != null) && !loadParams.isAlreadySet() && (loadParams.getEndIndex() != null)) ? loadParams.getEndIndex() : new Integer(0);
        String orderBy = ((loadParams != null) && !loadParams.isAlreadySet()) ? loadParams.getOrderBy() : null;

        Integer idsType = ((loadParams != null) && !loadParams.isAlreadySet() && (loadParams.getIdsType() != null)) ? loadParams.getIdsType() : new Integer(1);
        String idsList = ((loadParams != null) && !loadParams.isAlreadySet()) ? loadParams.getIdsList() : null;
        String attributesIdsList = ((loadParams != null) && !loadParams.isAlreadySet()) ? loadParams.getAttributesIdsList() : null;

        Integer viewType = ((loadParams != null) && !loadParams.isAlreadySet() && (loadParams.getViewType() != null)) ? loadParams.getViewType() : new Integer(0);
        Integer inclusions = ((loadParams != null) && !loadParams.isAlreadySet() && (loadParams.getInclusions() != null)) ? loadParams.getInclusions() : new Integer(96);
        whereClause = ((loadParams != null) && !loadParams.isAlreadySet() && (loadParams.getExtraWhere() != null)) ? (whereClause + " " + loadParams.getExtraWhere() + " ") : whereClause;

        boolean isProjectIdListUseful = ((idsType.intValue() == 2) || (idsType.intValue() == 3));
        if (!isProjectIdListUseful)
            idsList = null;

        if ((idsList == null) || (idsList.length() == 0))
        {
            String tableName = this.getTableName();
            ManagerUtil.IDStorage storage = ManagerUtil.getRestrictedProjectIdList(messageContext, spName, whereClause, idsType, idsList,
                                                                                   tableName);
            idsList = storage.idsList;
            idsType = storage.idsType;
        }

        spValues[0] = idsType;
        spValues[1] = idsList;
        spValues[2] = (idsType.intValue() == 4) ? idsList : null;
        spValues[3] = this.getUser(messageContext).getID();
        spValues[4] = viewType;
        spValues[5] = new Integer(0);
        spValues[6] = new Integer(0);
        spValues[7] = attributesIdsList;
        spValues[8] = new Integer(1);
        spValues[9] = inclusions;
        spValues[10] = whereClause;
        spValues[11] = orderBy;
        spValues[12] = columnList;
        spValues[13] = startIndex;
        spValues[14] = endIndex;

        return Manager.executeStoredProcedure(c, spName, spValues, spParamsTypes, true, messageContext, true, this.useDBStatementsForLOBS);
    }

    private void loadOwningWorkElement(ScopeElement scElement, ScopeElementScope scope, MessageContext messageContext,
                                       FieldValueMap relatedFields, int index, boolean isDelta)
        throws RPMException, SQLException
    {
        if ((scope != null) && scope.isWbsParent())
        {
            String rank = (String)relatedFields.get(index, 2);

            // a rank prefixed with the WBS marker points to the owning WBS element
            String marker = "WBS#";
            if (rank.startsWith("WBS#"))
            {
                rank = rank.substring("WBS#".length());

                String selectStmt = "SELECT ELEMENT_ID FROM TMT_WBS WHERE RANK = '" + rank.replace("'", "''") + "'";
                Connection c = null;
                ResultSet rs = null;

                try
                {
                    c = Manager.getConnection(messageContext);
                    selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);

                    rs = ManagerUtil.executeSqlQuery(messageContext, c, selectStmt, null);

                    if (rs.next())
                    {
                        String wbsElementId = rs.getString(1);

                        WbsManager wbsMgr = (WbsManager)RPMManagerFactory.getInstance().getRPMObjectManager(WorkElement.class.getName());
                        WorkElement blank = new WorkElement();
                        blank.setID(wbsElementId);
                        blank = (WorkElement)wbsMgr.loadByPrimaryKey(blank, null, messageContext, isDelta);

                        if (isDelta)
                            scElement.deltaWbsParent(blank);
                        else
                            scElement.setWbsParent(blank);
                    }
                }
                catch (ParseException e)
                {
                    ExceptionUtil.handleException(this, e);
                }
                finally
                {
                    Manager.close(messageContext, rs);
                    Manager.releaseConnection(messageContext, c);
                }
            }
        }
    }
}
