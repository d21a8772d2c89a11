package com.ibm.rpm.scopemanagement.managers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.managers.AttributeAssignmentManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.applicationadministration.managers.RtfAssignmentManager;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.managers.WbsFinancialManager;
import com.ibm.rpm.financial.managers.WorksheetFinancialManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;
import com.ibm.rpm.scopemanagement.containers.OrderOfMagnitudeCostBenefits;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.RiskMatrix;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.managers.PublishedScorecardManager;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.managers.ResourceTaskAssignmentManager;
import com.ibm.rpm.wbs.managers.WbsManager;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Manager for scope elements and the related objects (cost benefits, risk matrices, RTF,
 * work elements, financials, scorecards, assignments and state) attached to them.
 */
public class ScopeManager extends AbstractRPMObjectManager {

    /**
     * The RELATED_ constants are column keys for FieldValueMap.get(index, key) on the
     * related-fields row. Each must match the column it is meant to read.
     */
    private static final int RELATED_ORDER_OF_MAGNITUDE_COST = 170;

    private static final int RELATED_ORDER_OF_MAGNITUDE_COST_BENEFIT_LOW = 176;

    private static final int RELATED_ORDER_OF_MAGNITUDE_COST_BENEFIT_HIGH = 173;

    private static final int RELATED_ORDER_OF_MAGNITUDE_COST_BENEFIT_REVENUE = 201;

    private static final int RELATED_ORDER_OF_MAGNITUDE_NON_BILLABLE_BENEFIT = 202;

    private static final int RELATED_RISK_MITIGATION_COST = 33;

    private static final int RELATED_RISK_PRECISION = 39;

    private static final int RELATED_RISK_PROBABILITY = 38;

    private static final int RELATED_RISK_EXPOSURE_IMPACT = 40;

    private static final int RELATED_RISK_CONSEQUENCE_IMPACT = 41;

    private static final int RELATED_RISK_PROBABILITY_IMPACT = 42;

    private static final int RELATED_RISK_IMPACT = 90;

    private static final int RELATED_SCOPE_ELEMENT_STATE = 14;

    private static final int RELATED_SCOPE_ELEMENT_WBS_ITEM = 99;

    /**
     * Populate Order Of Magnitude Cost/Benefits object associated with the Scope element object.
     *
     * @param element - Scope element object to be populated with additional information.
     * @param scope - ScopeElementScope object containing flags indicating which scope elements
     *            should be obtained.
     * @param messageContext - MessageContext object used for consistency checking (optimistic
     *            locking.
     * @param isDelta - true if object handle delta relationship.
     * @param relatedFields - field value map required for retrieving related objects.
     * @param index - row index for the field value map.
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadOrderOfMagnitudeCostBenefits(ScopeElement element, ScopeElementScope scope,
            MessageContext messageContext, boolean isDelta,
            FieldValueMap relatedFields, int index) throws RPMException,
            SQLException, ParseException {

        // Cost/benefit figures exist only on abstract scopes; other elements are skipped.
        if (element instanceof AbstractScope) {
            if (scope.isOrderOfMagnitudeCostBenefits()) {
                AbstractScope abstractScope = (AbstractScope) element;
                OrderOfMagnitudeCostBenefits orderOfMagnitudeCostBenefits = new OrderOfMagnitudeCostBenefits();

                // All five figures come from the same row of relatedFields. A null column yields a
                // null figure, while a non-Double value fails the cast.
                orderOfMagnitudeCostBenefits.setOrderOfMagnitudeCost((Double) relatedFields
                        .get(index, RELATED_ORDER_OF_MAGNITUDE_COST));
                orderOfMagnitudeCostBenefits
                        .setOrderOfMagnitudeLow((Double) relatedFields
                                .get(index, RELATED_ORDER_OF_MAGNITUDE_COST_BENEFIT_LOW));
                orderOfMagnitudeCostBenefits
                        .setOrderOfMagnitudeHigh((Double) relatedFields
                                .get(index, RELATED_ORDER_OF_MAGNITUDE_COST_BENEFIT_HIGH));
                orderOfMagnitudeCostBenefits
                        .setOrderOfMagnitudeBillableRevenue((Double) relatedFields
                                .get(index, RELATED_ORDER_OF_MAGNITUDE_COST_BENEFIT_REVENUE));
                orderOfMagnitudeCostBenefits
                        .setOrderOfMagnitudeNonBillableBenefits((Double) relatedFields
                                .get(index, RELATED_ORDER_OF_MAGNITUDE_NON_BILLABLE_BENEFIT));

                // In delta mode the values go through the delta setter; otherwise they replace the
                // current cost/benefits object.
                if (isDelta) {
                    abstractScope.deltaOrderOfMagnitudeCostBenefits(orderOfMagnitudeCostBenefits);
                } else {
                    abstractScope.setOrderOfMagnitudeCostBenefits(orderOfMagnitudeCostBenefits);
                }
            }
        } // if element...

    } // loadOrderOfMagnitudeCostBenefits(...

    /**
     * Populate Risk Matrix object associated with the Scope element object.
     *
     * @param element - Scope element object to be populated with additional information.
     * @param scope - ScopeElementScope object containing flags indicating which scope elements
     *            should be obtained.
     * @param messageContext - MessageContext object used for consistency checking (optimistic
     *            locking.
     * @param isDelta - true if object handle delta relationship.
     * @param relatedFields - field value map required for retrieving related objects.
     * @param index - row index for the field value map.
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadRiskMatrix(ScopeElement element, ScopeElementScope scope,
            MessageContext messageContext, boolean isDelta, FieldValueMap relatedFields, int index)
            throws RPMException, SQLException, ParseException {

        if (element instanceof Risk) {
            if (scope.isRiskMatrix()) {
                Risk risk = (Risk) element;
                // Impact and probability arrive as small integer codes and are scaled to steps of
                // 20. For example, raw impact 2 gives 40, and raw probability 2 gives 2*20+20 =
                // 60. A null in either column fails when unboxed, so both columns must hold values
                // for every risk row.
                RiskMatrix riskMatrix = new RiskMatrix();
                riskMatrix.setConsequenceCost((Double) relatedFields.get(index,
                        RELATED_RISK_CONSEQUENCE_IMPACT));
                riskMatrix.setImpact(new Integer(((Integer) relatedFields
                        .get(index, RELATED_RISK_IMPACT)).intValue() * 20));
                riskMatrix.setProbability(new Integer(((Integer) relatedFields.get(index,
                        RELATED_RISK_PROBABILITY)).intValue() * 20 + 20));
                riskMatrix.setPrecision(getPrecisionType((Integer) relatedFields.get(index,
                        RELATED_RISK_PRECISION)));
                {
                    // The ranking is the scaled impact plus the scaled probability. With impact 40
                    // and probability 60 the ranking is 100.
                    int riskRanking = riskMatrix.getImpact().intValue()
                            + riskMatrix.getProbability().intValue();
                    // The tests run in order and the first match wins. Red applies from 160 up,
                    // for example impact 80 with probability 80.
                    if (riskRanking >= 160) {
                        riskMatrix.setRiskMatrixColor("Red");
                    } else if (riskMatrix.getProbability().intValue() == 60
                            && riskMatrix.getImpact().intValue() == 40) {
                        riskMatrix.setRiskMatrixColor("Yellow");
                    } else if (riskRanking > 100
                            && !(riskRanking == 120 && riskMatrix.getImpact().intValue() == 20)) {
                        riskMatrix.setRiskMatrixColor("Yellow");
                    } else {
                        riskMatrix.setRiskMatrixColor("Green");
                    }
                }
    
                if (isDelta) {
                    risk.deltaRiskMatrix(riskMatrix);
                } else {
                    risk.setRiskMatrix(riskMatrix);
                }
                // These three values are set only after the matrix is attached, and they go
                // through getRiskMatrix(). That way they land on whatever matrix the risk holds
                // after the set or delta call, not necessarily on the local riskMatrix.
                risk.getRiskMatrix().setExposurePercent((Integer) relatedFields.get(index,
                        RELATED_RISK_EXPOSURE_IMPACT));
                risk.getRiskMatrix().setMitigationCost((Double) relatedFields.get(index,
                        RELATED_RISK_MITIGATION_COST));
                risk.getRiskMatrix().setProbabilityCost((Double) relatedFields.get(index,
                        RELATED_RISK_PROBABILITY_IMPACT));
            }
        } // if element...

    } // loadRiskMatrix(...

    /**
     * Populate RTF Assignment objects associated with the Scope element object.
     *
     * @param element - Scope element object to be populated with additional information.
     * @param scope - ScopeElementScope object containing flags indicating which scope elements
     *            should be obtained.
     * @param messageContext - MessageContext object used for consistency checking (optimistic
     *            locking.
     * @param isDelta - true if object handle delta relationship.
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadRtfAssignments(ScopeElement element,
                                    ScopeElementScope scope,
                                    MessageContext messageContext,
                                    boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        // Only aggregate scopes and scope tasks carry RTF assignments; any other element type is
        // passed over without a query.
        if (scope.isRtfAssignments())
        {
            if (element instanceof AbstractAggregateScope)
            {
                AbstractAggregateScope absAggScope = (AbstractAggregateScope)element;

                // Get RTF Assignment Related Fields
                RtfAssignmentManager rtfAssignmentManager = (RtfAssignmentManager)getManagerInstance(RtfAssignment.class.getName());

                // The element ID is the foreign key value the assignments are selected by.
                Object[] args = new Object[]
                {
                    absAggScope.getID()
                };

                // Select back RtfAssignment data
                ArrayList temp = rtfAssignmentManager.loadByForeignKeyWithSpecifiedParent(
                                                                                                       element,
                                                                                                       absAggScope.getRtfAssignments(),
                                                                                                       null,
                                                                                                       messageContext,
                                                                                                       this,
                                                                                                       args,
                                                                                                       null,
                                                                                                       getContextName(element),
                                                                                                       isDelta);

                RtfAssignment[] rtfAssignments = null;
                // An empty or null result leaves the element's existing RTF array untouched rather
                // than clearing it.
                if (temp != null && !temp.isEmpty())
                {
                    // Each loaded assignment is linked back to this element before the array is
                    // stored.
                    setParent(temp, absAggScope);
                    rtfAssignments = new RtfAssignment[temp.size()];
                    temp.toArray(rtfAssignments);
                    absAggScope.setRtfAssignments(rtfAssignments);
                }
            }
            else if (element instanceof AbstractScopeTask)
            {
                AbstractScopeTask absScopeTask = (AbstractScopeTask)element;

                // Get RTF Assignment Related Fields
                RtfAssignmentManager rtfAssignmentManager = (RtfAssignmentManager)getManagerInstance(RtfAssignment.class.getName());

                Object[] args = new Object[]
                {
                    absScopeTask.getID()
                };

                // Select back RtfAssignment data
                ArrayList temp = rtfAssignmentManager.loadByForeignKeyWithSpecifiedParent(
                                                                                                       element,
                                                                                                       absScopeTask.getRtfAssignments(),
                                                                                                       null,
                                                                                                       messageContext,
                                                                                                       this,
                                                                                                       args,
                                                                                                       null,
                                                                                                       getContextName(element),
                                                                                                       isDelta);

                RtfAssignment[] rtfAssignments = null;
                if (temp != null && !temp.isEmpty())
                {
                    setParent(temp, absScopeTask);
                    rtfAssignments = new RtfAssignment[temp.size()];
                    temp.toArray(rtfAssignments);
                    absScopeTask.setRtfAssignments(rtfAssignments);
                }
            }
        }
    }

    /**
     * Loads nothing; status updates are not populated.
     *
     * @param element - Scope element object to be populated with additional information.
     * @param scope - ScopeElementScope object containing flags indicating which scope elements
     *            should be obtained.
     * @param messageContext - MessageContext object used for consistency checking (optimistic
     *            locking.
     * @param isDelta - true if object handle delta relationship.
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadStatusUpdate(ScopeElement element, ScopeElementScope scope,
            MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
            ParseException {
    }

    /**
     * Populate WOrk Element object associated with the Scope element object.
     *
     * @param element - Scope element object to be populated with additional information.
     * @param scope - ScopeElementScope object containing flags indicating which scope elements
     *            should be obtained.
     * @param messageContext - MessageContext object used for consistency checking (optimistic
     *            locking.
     * @param isDelta - true if object handle delta relationship.
     * @param relatedFields - field value map required for retrieving related objects.
     * @param index - row index for the field value map.
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadWorkElement(ScopeElement element, ScopeElementScope scope,
            MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, SQLException, ParseException {

        // work element not requested
        if (scope.getWorkElement() == null) {
            return;
        }

        // The WBS manager is obtained only after the work element scope check, so elements with no
        // work element request never touch it.
        WbsManager manager = (WbsManager) RPMManagerFactory.getInstance().getRPMObjectManager(
                WorkElement.class.getName());
        String workElementID;
        // For a work element the ID is read from column 5 of the row; for other elements it comes
        // from the WBS item column.
        if (isWorkElement(element, relatedFields, index)) {
            String projectID = (String) relatedFields.get(index, 5);
            workElementID = projectID;
        } else {
            String WbsID = (String) relatedFields.get(index, RELATED_SCOPE_ELEMENT_WBS_ITEM);
            workElementID = WbsID;
        }

        WorkElement workElement;
        // without an attached work element, create one holding only the ID to load
        if (element.getWorkElement() == null) {
            workElement = new WorkElement();
            workElement.setID(workElementID);
        } else {
            // reuse the work element already attached to the element
            workElement = element.getWorkElement();
        }

        // With a null ID nothing is loaded, and the element's work element is left exactly as it
        // was.
        if (workElement.getID() != null) {
            // The nested work element scope from the request decides how much of the work element
            // is loaded.
            workElement = (WorkElement) manager.loadByPrimaryKey(workElement,
                    scope.getWorkElement(), messageContext, isDelta);
            if (isDelta) {
                element.deltaWorkElement(workElement);
            } else {
                element.setWorkElement(workElement);
            }
        }

    } // loadWorkElement(...

    /**
     * Populate WorksheetFinancial children objects associated with the Worksheet object.
     *
     * @param element - Scope object to be populated with additional information.
     * @param scope - ScopeElementScope object containing flags indicating which scope elements
     *            should be obtained.
     * @param messageContext - MessageContext object used for consistency checking (optimistic
     *            locking.
     * @param isDelta - true if object handle delta relationship.
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadWorkSheetFinancials(ScopeElement element,
                                         ScopeElementScope scope,
                                         MessageContext messageContext,
                                         boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        // Worksheet financials exist only on aggregate scopes.
        if (! (element instanceof AbstractAggregateScope))
        {
            return;
        }

        AbstractAggregateScope absScope = (AbstractAggregateScope)element;
        // A null scope or a scope without a worksheet financial sub-scope means nothing is loaded.
        if (scope!= null && scope.getWorksheetFinancials() != null)
        {
            WorksheetFinancialManager manager = (WorksheetFinancialManager) RPMManagerFactory.getInstance().getRPMObjectManager(WorksheetFinancial.class.getName());
            ArrayList temp = manager.loadByForeignKey(
                                                                  absScope.getWorksheetFinancials(),
                                                                  scope.getWorksheetFinancials(), messageContext, this,
                                                                  new Object[]{absScope.getID()}, null, null, isDelta);

            // An empty result keeps the previously attached array.
            if (temp != null && temp.size() > 0)
            {
                // creare ne lista din colectie la modul vad ca lucreaza
                WorksheetFinancial[] wf = new WorksheetFinancial[temp.size()];
                temp.toArray(wf);

                // adaug la container-ul script-ului de acum lista
                absScope.setWorksheetFinancials(wf);
            }
            // The context name is pushed down even when nothing was loaded, so it then applies to
            // the array that was already attached, which may be null.
            propagateContextName(absScope, absScope.getWorksheetFinancials());
        }

    } // loadWorksheetFinancials(...

    /**
     * Populate WOrkElement financial object associated with the Scope element object.
     * .
     * @param element - Scope element object to be populated with additional information.
     * @param scope - ScopeElementScope object containing flags indicating which scope elements
     *            should be obtained.
     * @param messageContext - MessageContext object used for consistency checking (optimistic
     *            locking.
     * @param isDelta - true if object handle delta relationship.
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadWBSFinancials(ScopeElement element, ScopeElementScope scope,
            MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
            ParseException {

        // A null scope or a scope with no WBS financial sub-scope skips loading for every element
        // type.
        if (scope != null && scope.getWbsFinancials() != null) {
            // Abstract scopes and scope tasks have no shared type exposing the financials, so the
            // same steps are repeated for each.
            if (element instanceof AbstractScope) {
                AbstractScope absScope = (AbstractScope) element;
                WbsFinancialManager manager = (WbsFinancialManager) RPMManagerFactory.getInstance()
                        .getRPMObjectManager(
                                WbsFinancial.class
                                        .getName());
                // executa REconstitution
                ArrayList temp = manager.loadByForeignKey(absScope.getWbsFinancials(), scope
                        .getWbsFinancials(), messageContext, this,
                        new Object[] {absScope.getID()}, null, null, isDelta);
                // An empty result keeps whatever array was already attached.
                if (temp != null && temp.size() > 0) {
                    // creare ne lista din colectie la modul vad ca lucreaza
                    WbsFinancial[] wf = new WbsFinancial[temp.size()];
                    temp.toArray(wf);

                    // adaug la container-ul script-ului de acum lista
                    absScope.setWbsFinancials(wf);
                }
                // Propagation runs on the attached array whether or not the query returned rows.
                propagateContextName(absScope, absScope.getWbsFinancials());
            } else if (element instanceof AbstractScopeTask) {
                AbstractScopeTask absScope = (AbstractScopeTask) element;
                WbsFinancialManager manager = (WbsFinancialManager) RPMManagerFactory.getInstance()
                        .getRPMObjectManager(
                                WbsFinancial.class
                                        .getName());
                // executa REconstitution
                ArrayList temp = manager.loadByForeignKey(absScope.getWbsFinancials(), scope
                        .getWbsFinancials(), messageContext, this,
                        new Object[] {absScope.getID()}, null, null, isDelta);
                if (temp != null && temp.size() > 0) {
                    // creare ne lista din colectie la modul vad ca lucreaza
                    WbsFinancial[] wf = new WbsFinancial[temp.size()];
                    temp.toArray(wf);

                    // adaug la container-ul script-ului de acum lista
                    absScope.setWbsFinancials(wf);
                }
                propagateContextName(absScope, absScope.getWbsFinancials());
            }
        }

    } // loadWBSFinancials(...

    /**
     * Populate Scorecard Assignment object associated with the Scope element object.
     *
     * @param element - Scope element object to be populated with additional information.
     * @param scope - ScopeElementScope object containing flags indicating which scope elements
     *            should be obtained.
     * @param messageContext - MessageContext object used for consistency checking (optimistic
     *            locking.
     * @param isDelta - true if object handle delta relationship.
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadScorecardAssignment(ScopeElement element, ScopeElementScope scope,
            MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
            ParseException {

        // Scorecards are attached only to abstract scopes.
        if (element instanceof AbstractScope) {
            AbstractScope abstractScope = (AbstractScope) element;
            if (scope != null && scope.getAssignedScorecard() != null) {
                PublishedScorecardManager manager = (PublishedScorecardManager) RPMManagerFactory
                        .getInstance().getRPMObjectManager(
                                AssignedScorecard.class
                                        .getName());
                // execution Reconstitution
                String extraWhere = (new StringBuffer()).append(
                        "AND SUBSTR(RANK, 1, 36) <> ('qqqq' || ELEMENT_ID)").toString();

                // The currently assigned scorecard is passed as the one-element array of existing
                // objects to match against.
                ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(abstractScope,
                        new RPMObject[] {abstractScope.getAssignedScorecard()}, scope
                                .getAssignedScorecard(), messageContext, this,
                        new Object[] {abstractScope.getID()}, extraWhere, abstractScope
                                .getContextName(), isDelta);
                // Only the first row is used; any further rows are ignored.
                if (temp != null && temp.size() > 0) {
                    AssignedScorecard scorecardAssignment = (AssignedScorecard) temp.get(0);
                    if (isDelta) {
                        abstractScope.deltaAssignedScorecard(scorecardAssignment);
                    } else {
                        abstractScope.setAssignedScorecard(scorecardAssignment);
                    }
                    // The parent is set on the object just loaded, after it has been attached in
                    // set or delta mode.
                    scorecardAssignment.setParent(abstractScope);
                }
            }
        }

    } // loadScorecardAssignment(...

    /**
     * Populate ScopeElement objects associated with the AggregateScope object
     * .
     * @param aggObj - The aggregate scope element object to be populated with additional information.
     * @param scope - ScopeElementScope object containing flags indicating which scope elements
     *            should be obtained.
     * @param messageContext - MessageContext object used for consistency checking (optimistic
     *            locking.
     * @param isDelta - true if object handle delta relationship.
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadScopeElements(AggregateScope aggObj, ScopeElementScope scope,
            MessageContext messageContext, boolean isDelta) throws RPMException, SQLException,
            ParseException {

        // existing children, reused when reloading
        ScopeElement[] oldChildren = aggObj.getChildren();

        // loading will be done using a filter on the scope element type IDs
        StringBuffer whereClause = new StringBuffer();
        // Only rows whose TYPE_ID is in this list become children. A child type not listed here is
        // silently left out of the loaded children.
        whereClause.append("TYPE_ID IN ");
        whereClause.append(" ( ");
        whereClause.append(64);
        whereClause.append(" , ");
        whereClause.append(213);
        whereClause.append(" , ");
        whereClause.append(4);
        whereClause.append(" , ");
        whereClause.append(227);
        whereClause.append(" , ");
        whereClause.append(257);
        whereClause.append(" , ");
        whereClause.append(226);
        whereClause.append(" , ");
        whereClause.append(6);
        whereClause.append(" , ");
        whereClause.append(5);
        whereClause.append(" , ");
        whereClause.append(35);
        whereClause.append(" , ");
        whereClause.append(5);
        whereClause.append(" , ");
        whereClause.append(244);
        whereClause.append(" , ");
        whereClause.append(247);
        whereClause.append(" , ");
        whereClause.append(38);
        whereClause.append(" ) ");

        // The existing children are passed in so that loaded rows can be matched to them.
        ArrayList temp = loadByForeignKeyWithSpecifiedParent(aggObj, oldChildren, scope, messageContext,
                this, new Object[] {aggObj.getID()}, whereClause.toString(), null, isDelta);

        // if there were some results then replace the old ones
        if (temp != null) {
            ScopeElement[] children = new ScopeElement[temp.size()];
            temp.toArray(children);

            aggObj.setChildren(children);
        }

    } // loadScopeElements(...

    private void loadResourceTaskAssignments(ScopeElement scopeElement,
											 ScopeElementScope scope,
				                             MessageContext messageContext,
			                                 boolean isDelta)
		throws RPMException,
			   ParseException,
			   SQLException
	{
		// A null scope or a scope without a resource task assignment sub-scope loads nothing.
		if (scope != null && scope.getResourceTaskAssignments() != null)
		{
			ResourceTaskAssignmentManager manager = (ResourceTaskAssignmentManager) RPMManagerFactory.getInstance().getRPMObjectManager(ResourceTaskAssignment.class.getName());
			// execution Reconstitution

			String extraWhere = (new StringBuffer()).append("RESOURCE_ASSIGNMENTS.ELEMENT_TYPE = ").append(scopeElement.retrieveTypeID()).toString();

			ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(scopeElement, scopeElement.getResourceTaskAssignments(), scope.getResourceTaskAssignments(), messageContext, this, new Object[] {scopeElement.getID()}, extraWhere, null, isDelta);
			// Any non-null result replaces the existing assignments, so an empty result leaves an
			// empty array.
			if (temp != null)
			{
				// creare ne lista din colectie la modul vad ca lucreaza
				ResourceTaskAssignment[] resAss = new ResourceTaskAssignment[temp.size()];
				temp.toArray(resAss);

				// adaug la container-ul script-ului de acum lista
				scopeElement.setResourceTaskAssignments(resAss);
				propagateContextName(scopeElement, scopeElement.getResourceTaskAssignments());
			}
		}
	}

    private void loadAttributeAssignment (ScopeElement scopeElement,
                                          ScopeElementScope scope,
                                          MessageContext messageContext,
                                          boolean isDelta)
            throws RPMException, ParseException, SQLException{

        // AttributeAssignments not applicable to Scope Folders
        if(scopeElement instanceof ScopeFolder)
            return;

        // The scope is read without a null check, so callers must pass a non-null scope for every
        // non-folder element.
        if (scope.isAttributeAssignments())
        {
            AttributeAssignmentManager attributeAssignmentManager = (AttributeAssignmentManager)RPMManagerFactory.getInstance().getRPMObjectManager(AttributeAssignment.class.getName());
            if (scopeElement instanceof AbstractScopeTask)
            {
                AbstractScopeTask absScopeTask = (AbstractScopeTask)scopeElement;
                // Select back AttributeAssignment data
                ArrayList temp = attributeAssignmentManager.loadByForeignKey(
                                                                                         absScopeTask.getAttributeAssignments(),
                                                                                         null,
                                                                                         messageContext,
                                                                                         this,
                                                                                         new Object[]{absScopeTask.getID()},
                                                                                         null,
                                                                                         getContextName(absScopeTask),
                                                                                         isDelta);
                // A non-null result, even an empty one, replaces the existing attribute
                // assignments. Each assignment is parented to the task before the array is stored.
                if (temp != null)
                {
                    // creare ne lista din colectie la modul vad ca lucreaza
                    setParent(temp, absScopeTask);
                    AttributeAssignment[] aa = new AttributeAssignment[temp.size()];
                    temp.toArray(aa);

                    // adaug la container-ul script-ului de acum lista
                    absScopeTask.setAttributeAssignments(aa);
                }
            }
            else if (scopeElement instanceof AbstractAggregateScope)
            {
                AbstractAggregateScope absAggScope = (AbstractAggregateScope)scopeElement;
                // Select back AttributeAssignment data

                ArrayList temp = attributeAssignmentManager.loadByForeignKey(
                                                                                         absAggScope.getAttributeAssignments(), null,
                                                                                         messageContext, this,
                                                                                         new Object[]{absAggScope.getID()}, null,
                                                                                         getContextName(absAggScope), isDelta);

                // This follows the same replace-on-non-null rule as the task branch: an empty
                // result leaves an empty array.
                if (temp != null)
                {
                    // creare ne lista din colectie la modul vad ca lucreaza
                    setParent(temp, absAggScope);
                    AttributeAssignment[] aa = new AttributeAssignment[temp.size()];
                    temp.toArray(aa);

                    // adaug la container-ul script-ului de acum lista
                    absAggScope.setAttributeAssignments(aa);
                }
            }
        }
    }

    /**
     * Populate State object associated with the AbstractScope object.
     *
     * @param rpmObject - The scope element object to be populated with additional information.
     * @param rpmScope - RPMObjectScope object containing flags indicating which scope elements
     *            should be obtained.
     * @param messageContext - MessageContext object used for consistency checking (optimistic
     *            locking.
     * @param isDelta - true if object handle delta relationship.
     * @param relatedFields - field value map required for retrieving related objects.
     * @param index - row index for the field value map.
     * @throws RPMException
     * @throws SQLException
     * @throws ParseException
     */
    private void loadState(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta)
            throws RPMException, SQLException, ParseException {

        // State is kept only on abstract scopes; other objects return without reading the row.
        if (!(rpmObject instanceof AbstractScope)) {
            return;
        }

        // check if there is an attached state to be searched for
        AbstractScope scopeElement = (AbstractScope) rpmObject;
        ScopeElementScope scope = (ScopeElementScope) rpmScope;
        if (rpmObject instanceof AbstractScope && scope != null && scope.isState()) {
            // When createState yields no state object for this element, nothing is loaded and the
            // current state stays as it was.
            DatafieldState state = createState(rpmObject);
            if (state != null) {
                // state specific data
                state.setID((String) relatedFields.get(index, RELATED_SCOPE_ELEMENT_STATE));

                // The manager is looked up by the runtime class of the state, so each state
                // subtype is loaded by its own manager.
                DatafieldManager manager = (DatafieldManager) RPMManagerFactory.getInstance()
                        .getRPMObjectManager(state.getClass().getName());
                // A null scope is passed, so the state is loaded without a nested scope.
                state = (DatafieldState) manager.loadByPrimaryKey(state, null, messageContext,
                        isDelta);
                if (isDelta) {
                    scopeElement.deltaState(state);
                } else {
                    scopeElement.setState(state);
                }
            }
        } // if element...

    } // loadState(...

}
