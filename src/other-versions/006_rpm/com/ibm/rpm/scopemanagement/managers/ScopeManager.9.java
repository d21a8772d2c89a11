package com.ibm.rpm.scopemanagement.managers;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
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
import com.ibm.rpm.scopemanagement.types.PrecisionType;
import com.ibm.rpm.wbs.containers.WorkElement;
import java.sql.SQLException;
import java.text.ParseException;

public class ScopeManager extends AbstractRPMObjectManager {

    /**
     * Duplicate the source scope element onto the target scope element.
     *
     * @param sourceObject          source scope element
     * @param targetObject          target scope element
     * @param messageContext        message context
     * @return the result of the stored procedure
     * @exception RPMException      indicates an error in the process
     */

    private String SP_A_DUPLICATE_CRI(AbstractScope sourceObject, AbstractScope targetObject,
    MessageContext messageContext) throws SQLException, RPMException 
    {
    	String name = "SP_A_DUPLICATE_CRI";
        Object[] args = new Object[3];
        args[0] = sourceObject.getID();
        args[1] = targetObject.getID();
        args[2] = this.getUser(messageContext).getID();
        return this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the determination of the "default scope" for the element.
     *
     * @param scopeObject - object for which it is being executed
     * @param messageContext - message context object
     * @return the result of the stored procedure
     * @throws RPMException           indicates an error in the process
     */
    private String SP_U_DEFAULT_CRI(AbstractScope scopeObject, MessageContext messageContext)
    throws SQLException, RPMException {
    	String elementId = null;
    	String name = "SP_U_DEFAULT_CRI";
        Object[] args = new Object[3];
        args[0] = scopeObject.getID();
        args[1] = this.isDefaultScopeElement(scopeObject) ? "1" : "2";
        args[2] = this.getUser(messageContext).getID();
        elementId = this.executeProcedure(messageContext, name, args);
    	return elementId;
    }

    /**
     * Update the mandatory flag of the element configuration.
     *
     * @param element               scope task element
     * @param messageContext        message context
     * @exception RPMException      indicates an error in the process
     */

    private void SP_U_ELEMENT_CONFIG(AbstractScopeTask element, MessageContext messageContext)
            throws SQLException, RPMException {
    	String name = "SP_U_ELEMENT_CONFIG";
        Object[] args = new Object[4];
        args[0] = element.getID();
        args[1] = new Integer(3);
        args[2] = element.getMandatory() == Boolean.TRUE ? new Integer(1) : new Integer(0);
        args[3] = this.getUser(messageContext).getID();
        this.executeProcedure(messageContext, name, args);
    }

    private void SP_U_RSK_QUAN(Risk element, MessageContext messageContext) throws SQLException, RPMException 
    {
    	String name = "SP_U_RSK_QUAN";
        Object[] args = new Object[13];
        args[0] = element.getID();
        args[1] = new Integer(0);
        args[2] = new Integer(0);
        args[3] = new Integer(0);
        args[4] = new Integer(0);
        args[5] = new Integer(0);
        args[6] = new Integer(0);
        args[8] = new Integer(0);
        args[9] = new Integer(0);
        args[10] = new Integer(0);
        args[11] = new Integer(0);
        if (element.getRiskMatrix().getMitigationCost() != null) {
            args[1] = element.getRiskMatrix().getMitigationCost();
        }
        if (element.getRiskMatrix().getProbability() != null) {
            args[6] = new Integer((element.getRiskMatrix().getProbability().intValue() - 20) / 20);
        }
        if (element.getRiskMatrix().getPrecision() == PrecisionType.High) {
            args[7] = new Integer(2);
        } else if (element.getRiskMatrix().getPrecision() == PrecisionType.Medium) {
            args[7] = new Integer(1);
        } else {
            args[7] = new Integer(0);
        }
        if (element.getRiskMatrix().getImpact() != null) {
            args[8] = new Integer(element.getRiskMatrix().getImpact().intValue() / 20);
        }
        if (element.getRiskMatrix().getExposurePercent() != null)
            args[9] = element.getRiskMatrix().getExposurePercent();
        if (element.getRiskMatrix().getConsequenceCost() != null)
            args[10] = element.getRiskMatrix().getConsequenceCost();
        if (element.getRiskMatrix().getProbabilityCost() != null)
            args[11] = element.getRiskMatrix().getProbabilityCost();
        args[12] = this.getUser(messageContext).getID();
        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the stage ID for the element.
     *
     * @param scopeObject - object for which it is being executed
     * @param messageContext - message context object
     * @return the result of the stored procedure
     * @throws RPMException           indicates an error in the process
     */
    private String SP_U_STAGE_ID(AbstractScope scopeObject, MessageContext messageContext)
    throws SQLException, RPMException {
    	String elementId = null;
    	String name = "SP_U_STAGE_ID";
        Object[] args = new Object[4];
        args[0] = scopeObject.getID();
        args[1] = new Integer(3);
        args[2] = Integer.valueOf(scopeObject.getState().getID());
        args[3] = this.getUser(messageContext).getID();
        elementId = this.executeProcedure(messageContext, name, args);
    	return elementId;
    }

    /**
     * Update template config data of the element.
     *
     * @param element - template config object
     * @param messageContext - message context object
     * @throws RPMException           indicates an error in the process
     */
    private void SP_U_TEMPLATE(AbstractScope element, MessageContext messageContext)
    throws SQLException, RPMException {
    	String name = "SP_U_TEMPLATE";
        Object[] args = new Object[5];
        args[0] = new Integer(3);
        args[1] = element.getID();
        args[2] = element.getPublished() == PublishedType.ToTemplate ? "1" : "0";
        args[3] = null;
        args[4] = this.getUser(messageContext).getID();
        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the approved date and assigned effort of the element.
     *
     * @param element - the scope element
     * @param scope - the scope of the element
     * @param messageContext - message context object
     * @throws RPMException           indicates an error in the process
     */

    private void SP_U_CRI_APPROVED(AbstractScope element, ScopeElementScope scope, MessageContext messageContext)
    throws SQLException, RPMException, ParseException {
        String name = "SP_U_CRI_APPROVED";
        Object[] args = new Object[7];
        // if applying scope, all dates were not populated
        // make sure approved date is set
        if (!scope.isScheduleDates() || element.getApprovedDate() == null) {
            ScopeElement temp = new ScopeElement();
            temp.setID(element.getID());
            ScopeElementScope tempScope = new ScopeElementScope();
            tempScope.setScheduleDates(true);
            temp = (ScopeElement) loadByPrimaryKey(temp, tempScope, messageContext, false);
            element.setApprovedDate(((AbstractScope)temp).getApprovedDate());
        }

        args[0] = element.getID();
        args[1] = new Integer(0);
        if (element.getApprovedDate() != null) {
            args[2] = DateUtil.convertToStringWithTime(element.getApprovedDate().getStartDate());
            args[3] = null;
            if (element.getApprovedDate() != null &&
                    element.getApprovedDate().getDurationInMinutes() != null) {
                args[4] = element.getApprovedDate().getDurationInMinutes();
            }
        }

        if (scope != null && scope.isApprovedCostBenefits()) {
            if (element instanceof AbstractRequest && ((AbstractRequest)element).getApprovedCostBenefits().
                                    getWorkInHours() != null) {
                args[5] = new Integer(((AbstractRequest)element).getApprovedCostBenefits().getWorkInHours().intValue() * 60);
            } else if (element instanceof Requirement && ((Requirement)element).getApprovedCostBenefits().
                                    getWorkInHours() != null) {
                args[5] = new Integer(((Requirement)element).getApprovedCostBenefits().getWorkInHours().intValue() * 60);
            } else if (element instanceof Action && ((Action)element).getApprovedCostBenefits().
                                    getWorkInHours() != null) {
                args[5] = new Integer(((Action)element).getApprovedCostBenefits().getWorkInHours().intValue() * 60);
            }
        }
        args[6] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the asset of the element.
     *
     * @param element - the scope element
     * @param messageContext - message context object
     * @throws RPMException           indicates an error in the process
     */

    private void SP_U_CRI_ASSET(AbstractScope element,
                               MessageContext messageContext) throws SQLException, RPMException {

        String name = "SP_U_CRI_ASSET";
        Object[] args = new Object[5];
        args[0] = element.getID();


        if (element.getAsset() != null)
        {
            args[1] = element.getAsset().getID();
            args[2] = element.getAsset().getName();
        }

        if (element.getAssetCode() != null)
            args[3] = new Integer(element.getAssetCode().getValue());
        else
            // default asset code
            args[3] = new Integer(6501);

        args[4] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the client cost center of the element.
     *
     * @param element - the scope element
     * @param messageContext - message context object
     * @throws RPMException           indicates an error in the process
     */

    private void SP_U_CRI_CLIENT(AbstractScope element,
                                MessageContext messageContext) throws SQLException, RPMException {
        String name = "SP_U_CRI_CLIENT";
        Object[] args = new Object[4];
        args[0] = element.getID();

        if (element.getClientCostCenter() != null)
        {
            args[1] = element.getClientCostCenter().getID();
            args[2] = element.getClientCostCenter().getName();
        }
        args[3] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the estimated values of the element.
     *
     * @param element - the scope element
     * @param scope - the scope of the element
     * @param messageContext - message context object
     * @throws RPMException           indicates an error in the process
     */

    private void SP_U_CRI_ESTIMATED(AbstractAggregateScope element, ScopeElementScope scope, MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_U_CRI_ESTIMATED";
        Object[] args = new Object[7];
        args[0] = element.getID();
        args[1] = new Integer(0);


        args[2] = DateUtil.convertToStringWithTime(element.getEstimatedStartDate());
        args[3] = null;


        if (element.getEstimatedDurationInMinutes() != null)
            args[4] = element.getEstimatedDurationInMinutes();
        else
            args[4] = new Integer(0);

        if (scope != null && scope.isImpact() && element instanceof AbstractScope &&
                            ((AbstractScope)element).getImpact() != null)
            args[5] = ((AbstractScope)element).getImpact().getOrderOfMagnitudeWorkInHours();
        else
            args[5] = new Integer(0);

        args[6] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the high estimated values of the element.
     *
     * @param element - the scope element
     * @param scope - the scope of the element
     * @param messageContext - message context object
     * @throws RPMException           indicates an error in the process
     */

    private void SP_U_CRI_ESTIMATED_HIGH(AbstractAggregateScope element, ScopeElementScope scope, MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_U_CRI_ESTIMATED_HIGH";
        Object[] args = new Object[7];
        args[0] = element.getID();
        args[1] = new Integer(0);
        // no estimated start date is passed
        args[2] = null;
        args[3] = null;
        args[4] = new Integer(0);

        if (scope != null && scope.isImpact() && element instanceof AbstractScope &&
                            ((AbstractScope)element).getImpact() != null)
            args[5] = ((AbstractScope)element).getImpact().getOrderOfMagnitudeHighWorkInHours();

        args[6] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the low estimated values of the element.
     *
     * @param element - the scope element
     * @param scope - the scope of the element
     * @param messageContext - message context object
     * @throws RPMException           indicates an error in the process
     */

    private void SP_U_CRI_ESTIMATED_LOW(AbstractAggregateScope element, ScopeElementScope scope, MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_U_CRI_ESTIMATED_LOW";
        Object[] args = new Object[7];
        args[0] = element.getID();
        args[1] = new Integer(0);
        // no estimated start date is passed
        args[2] = null;
        args[3] = null;
        args[4] = new Integer(0);

        if (scope != null && scope.isImpact() && element instanceof AbstractScope &&
                            ((AbstractScope)element).getImpact() != null)
            args[5] = ((AbstractScope)element).getImpact().getOrderOfMagnitudeLowWorkInHours();

        args[6] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the identification of the element.
     *
     * @param element - the scope element
     * @param messageContext - message context object
     * @throws RPMException           indicates an error in the process
     */

    private void SP_U_CRI_IDEN(AbstractAggregateScope element,
                              MessageContext messageContext) throws SQLException, RPMException {

        String name = "SP_U_CRI_IDEN";
        Object[] args = new Object[14];
        args[0] = element.getID();
        args[1] = element.getReferenceNumber();
        args[2] = element.retrieveTypeID();
        // no external reference number
        args[3] = null;
        // default rank
        args[4] = new Integer(500);
        args[5] = element.getPriority();
        args[6] = new Integer(0);
        args[7] = null;
        args[8] = new Integer(0);
        args[9] = null;
        args[10] = null;
        args[11] = element.getProposedByName();

        args[12] = DateUtil.convertToStringWithTime(element.getProposedByDate());

        args[13] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the identification of the element.
     *
     * @param element - the scope element
     * @param messageContext - message context object
     * @throws RPMException           indicates an error in the process
     */

    private void SP_U_CRI_IDEN(AbstractScope element,
                              MessageContext messageContext) throws SQLException, RPMException {

        String name = "SP_U_CRI_IDEN";
        Object[] args = new Object[14];
        args[0] = element.getID();
        args[1] = element.getReferenceNumber();
        args[2] = element.retrieveTypeID();
        args[3] = element.getExternalReferenceNumber();
        args[4] = element.getRank();
        args[5] = element.getPriority();
        args[6] = new Integer(0);
        args[7] = null;
        args[8] = new Integer(0);
        args[9] = null;
        args[10] = null;
        args[11] = element.getProposedByName();

        args[12] = DateUtil.convertToStringWithTime(element.getProposedByDate());

        args[13] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the identification of the element.
     *
     * @param element - the scope task element
     * @param messageContext - message context object
     * @throws RPMException           indicates an error in the process
     */

    private void SP_U_CRI_IDEN(AbstractScopeTask element,
                              MessageContext messageContext) throws SQLException, RPMException {

        String name = "SP_U_CRI_IDEN";
        Object[] args = new Object[14];
        args[0] = element.getID();
        args[1] = element.getReferenceNumber();
        args[2] = element.retrieveTypeID();
        // no external reference number
        args[3] = null;
        // default rank
        args[4] = new Integer(500);
        args[5] = element.getPriority();
        args[6] = new Integer(0);
        args[7] = null;
        args[8] = new Integer(0);
        args[9] = null;
        args[10] = null;
        args[11] = element.getProposedByName();

        args[12] = DateUtil.convertToStringWithTime(element.getProposedByDate());

        args[13] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the name of the element.
     *
     * @param rpmObject - object for which it is being executed
     * @param messageContext - message context object
     * @return the result of the stored procedure
     * @throws RPMException           indicates an error in the process
     */
    private String SP_U_CRI_NAME(RPMObject rpmObject, MessageContext messageContext)
            throws SQLException, RPMException {

        String elementId = null;
        String name = "SP_U_CRI_NAME";
        Object[] args = new Object[3];

        ScopeElement temp = (ScopeElement)rpmObject;

        args[0] = rpmObject.getID();
        args[1] = temp.getName();
        args[2] = this.getUser(messageContext).getID();
        elementId = this.executeProcedure(messageContext, name, args);

        return elementId;
    }

    /**
     * Update the proposed values of the element.
     *
     * @param element - the request element
     * @param messageContext - message context object
     * @throws RPMException           indicates an error in the process
     */

    private void SP_U_CRI_PROP(AbstractRequest element,
                              MessageContext messageContext) throws SQLException, RPMException {
        String name = "SP_U_CRI_PROP";
        Object[] args = new Object[5];
        args[0] = element.getID();
        args[1] = element.getNumberTimesReassigned();
        args[2] = null;
        args[3] = DateUtil.convertToStringWithTime(element.getOccuredDateTime());
        args[4] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the proposed values of the element.
     *
     * @param element - the issue element
     * @param messageContext - message context object
     * @throws RPMException           indicates an error in the process
     */

    private void SP_U_CRI_PROP(Issue element,
                              MessageContext messageContext) throws SQLException, RPMException {
        String name = "SP_U_CRI_PROP";
        Object[] args = new Object[5];
        args[0] = element.getID();
        args[1] = element.getNumberTimesReassigned();
        args[2] = null;
        args[3] = DateUtil.convertToStringWithTime(element.getOccuredDateTime());
        args[4] = this.getUser(messageContext).getID();


        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the proposed values of the element.
     *
     * @param element - the risk element
     * @param messageContext - message context object
     * @throws RPMException           indicates an error in the process
     */

    private void SP_U_CRI_PROP(Risk element,
                              MessageContext messageContext) throws SQLException, RPMException {
        String name = "SP_U_CRI_PROP";
        Object[] args = new Object[5];
        args[0] = element.getID();
        args[1] = new Integer(0);
        args[2] = null;
        args[3] = DateUtil.convertToStringWithTime(element.getOccuredDateTime());
        args[4] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the determination of the "published folder"
     *
     * @param scopeFolder - scope folder object
     * @param messageContext - message context object
     * @return the result of the stored procedure
     * @throws RPMException           indicates an error in the process
     */
    private String SP_U_CRI_PUBLISHED(ScopeFolder scopeFolder, MessageContext messageContext)
    throws SQLException, RPMException
    {
        String elementId = null;
        String name = "SP_U_CRI_PUBLISHED";
        Object[] args = new Object[4];
        args[0] = scopeFolder.getID();
        if (scopeFolder.getPrivateFolder() != null && scopeFolder.getPrivateFolder().booleanValue())
        {
            args[1] = "Y";
        } else {
            args[1] = "N";
        }
          args[2] = "Y";
          args[3] = this.getUser(messageContext).getID();
          elementId = this.executeProcedure(messageContext, name, args);
        return elementId;
    }

    /**
     * Update the quantization values defined for the element.
     *
     * @param element - the scope element
     * @param scope - the scope of the element
     * @param messageContext - message context object
     * @throws RPMException           indicates an error in the process
     */

    private void SP_U_CRI_QUAN(AbstractScope element, ScopeElementScope scope,
                              MessageContext messageContext)
            throws SQLException, RPMException {
        String name = "SP_U_CRI_QUAN";
        Object[] args = new Object[8];

        args[0] = element.getID();
        if (scope != null && scope.isImpact() && element.getImpact() != null)
            args[1] = element.getImpact().getScheduledImpactInDays();
        else
            args[1] = new Integer(0);
        args[2] = new Integer(0);
        args[3] = new Integer(0);
        args[4] = new Integer(0);
        args[5] = new Integer(0);
        args[6] = new Integer(0);

        if (scope != null && scope.isOrderOfMagnitudeCostBenefits() && element.getOrderOfMagnitudeCostBenefits() != null) {
            if (element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeHigh() != null)
                args[2] = element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeHigh();
            if (element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeCost() != null)
                args[3] = element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeCost();
            if (element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeLow() != null)
                args[4] = element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeLow();
            if (element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeBillableRevenue() != null)
                args[5] = element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeBillableRevenue();
            if (element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeNonBillableBenefits() != null)
                args[6] = element.getOrderOfMagnitudeCostBenefits().getOrderOfMagnitudeNonBillableBenefits();
        }

        args[7] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the response values of the element.
     *
     * @param element - the scope element
     * @param scope - the scope of the element
     * @param messageContext - message context object
     * @throws RPMException           indicates an error in the process
     */

    private void SP_U_CRI_RESP(ScopeElement element,
                              ScopeElementScope scope,
                              MessageContext messageContext) throws SQLException, RPMException {
        ApprovedCostBenefits approvedCostBenefits = null;

        // objects that will not have the approved cost benefits will be null
        if (scope != null && scope.isApprovedCostBenefits())
        {
            if (element instanceof AbstractRequest)
                approvedCostBenefits = ((AbstractRequest)element).getApprovedCostBenefits();
            else if (element instanceof Requirement)
                approvedCostBenefits = ((Requirement)element).getApprovedCostBenefits();
            else if (element instanceof Action)
                approvedCostBenefits = ((Action)element).getApprovedCostBenefits();
        }

        String name = "SP_U_CRI_RESP";
        Object[] args = new Object[10];
        args[0] = element.getID();
        if (element instanceof AbstractScope)
        {
            args[1] = DateUtil.convertToStringWithTime(((AbstractScope)element).getApprovedByDate());
            args[3] = ((AbstractScope)element).getApprovedByName();
        }

        if (approvedCostBenefits != null)
        {
            args[2] = approvedCostBenefits.getScheduleImpactInDays();

            args[4] = approvedCostBenefits.getCost();
            args[5] = approvedCostBenefits.getBillableRevenue();
            args[6] = approvedCostBenefits.getNonBillableBenefits();
        }
        else
        {
            args[2] = new Integer(0);

            args[4] = new Integer(0);
            args[5] = new Integer(0);
            args[6] = new Integer(0);
        }

        if (element instanceof AbstractScopeTask)
        {
            args[7] = ((AbstractScopeTask)element).getClosedByName();
            args[8] = DateUtil.convertToStringWithTime(((AbstractScopeTask)element).getClosedByDate());
        }
        else
        {
            args[7] = ((AbstractAggregateScope)element).getClosedByName();
            args[8] = DateUtil.convertToStringWithTime(((AbstractAggregateScope)element).getClosedByDate());
        }

        args[9] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Update the revision of the scope folder; not supported, always reports an error.
     *
     * @param scopeFolder - scope folder object
     * @param messageContext - message context object
     * @throws RPMException           always
     */
    private void SP_U_CRI_REVISION(ScopeFolder scopeFolder, MessageContext messageContext) throws SQLException, RPMException
    {
        ExceptionUtil.handleMethodException(this, 400514,
                ExceptionUtil.SP_U_POOL_REVISION);
    }

    /**
     * Update the targeted date of the element.
     *
     * @param element - the scope element
     * @param messageContext - message context object
     * @throws RPMException           indicates an error in the process
     */

    private void SP_U_CRI_TARGET_DATE(AbstractScope element,
                                     MessageContext messageContext) throws SQLException, RPMException {
        String name = "SP_U_CRI_TARGET_DATE";
        Object[] args = new Object[3];
        args[0] = element.getID();
        args[1] = DateUtil.convertToString(element.getTargetDate());
        args[2] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Add the relationship between the WBS element and the scope element.
     *
     * @param workElement - the WBS work element
     * @param scopeElement - the scope element
     * @param messageContext - the message context object
     * @throws RPMException - if exception occurs
     */
    private void SP_A_WBS_TO_CRI(WorkElement workElement, ScopeElement scopeElement, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String name = "SP_A_WBS_TO_CRI";
        Object[] args = new Object[3];

        if (workElement != null)
            args[0] = workElement.getID();
        if (scopeElement != null)
            args[1] = scopeElement.getID();

        args[2] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, name, args);
    }

    /**
     * Run SP_T_CRI for the WBS element and the scope element.
     *
     * @param workElement - the WBS work element
     * @param scopeElement - the scope element
     * @param messageContext - the message context object
     * @throws RPMException - if exception occurs
     */
    private void SP_T_CRI(WorkElement workElement, ScopeElement scopeElement, MessageContext messageContext)
            throws SQLException, RPMException
    {
        String name = "SP_T_CRI";
        Object[] args = new Object[4];

        if (workElement != null)
            args[0] = workElement.getID();
        if (scopeElement != null)
            args[1] = scopeElement.getID();

        args[2] = new Integer(0);

        args[3] = this.getUser(messageContext).getID();


        this.executeProcedure(messageContext, name, args);
    }

    /**
     * will be calling SP_CHANGE_OBJ_TYPE
     * @param inputScopeElementID
     * @param outputScopeElementID
     * @param inputTypeId
     * @param outputTypeId
     * @param messageContext
     * @throws RPMException
     */
    private void SP_CHANGE_OBJ_TYPE(String inputScopeElementID,
                                   String outputScopeElementID,
                                   Integer inputTypeId,
                                   Integer outputTypeId,
                                   MessageContext messageContext) throws RPMException, SQLException
    {
        String name = "SP_CHANGE_OBJ_TYPE";
        Object[] args = new Object[6];
        args[0] = new Integer(0);
        args[1] = inputScopeElementID;
        args[2] = inputTypeId;
        args[3] = outputScopeElementID;
        args[4] = outputTypeId;
        if (this.getUser(messageContext) != null)
            args[5] = this.getUser(messageContext).getID();

        this.executeProcedure(messageContext, name, args);
    }
}
