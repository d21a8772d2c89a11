package com.ibm.rpm.scopemanagement.managers;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.EnumeratedTypeUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractRequest;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.types.PrecisionType;
import com.ibm.rpm.scopemanagement.util.ReqProUtil;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ScopeManager
     extends AbstractRPMObjectManager
{
    public static List abstractScopeTaskIds = new ArrayList();

    private static final HashMap FIELDPROPERTYMAP;
    
    public String getTableName()
	{
		return "TMT_CRI";
	}



    private static final String[] FIELD_NAMES;

    private static final String ALL_FIELDS;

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
        return "TMT_CRI.ELEMENT_ID";
    }

    protected HashMap getPropertiesMap()
    {
        return FIELDPROPERTYMAP;
    }

    private Boolean getBooleanFrom01(int booleanInt)
    {
        Boolean booleanValue = Boolean.FALSE;
        if (booleanInt == 1)
        {
            booleanValue = Boolean.TRUE;
        }
        return booleanValue;
    }

    private Boolean getBooleanFromYN(String booleanString)
    {
        Boolean booleanValue = Boolean.FALSE;
        if (booleanString != null && booleanString.equalsIgnoreCase("Y"))
        {
            booleanValue = Boolean.TRUE;
        }
        return booleanValue;
    }

    private PrecisionType getPrecisionType(Integer type)
    {
        if (type == null)
        {
            return null;
        }
        PrecisionType precisionType;
        switch (type.intValue())
        {
            case 0:
                precisionType = PrecisionType.Low;
                break;

            case 1:
                precisionType = PrecisionType.Medium;
                break;

            case 2:
                precisionType = PrecisionType.High;
                break;

            default:
                return null;
        }
        return precisionType;
    }



	/**
	 * Creates the container matching the element's type id,
	 * or a ReqPro container for ReqPro sub types.
	 */
	protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext) 
		throws RPMException, SQLException 
	{
		int typeId = resultSet.getInt(3);		
		
		int subTypeID = resultSet.getInt(234);
		if (TempReqProOverride.DISABLE_REQPRO || subTypeID == 0) {
			return containerMap.createContainer(typeId);
		}
		if (subTypeID == 8 || subTypeID == 9) {
			return containerMap.createContainer(typeId);
		}
		if (ReqProUtil.isReqProObject(new Integer(subTypeID))) {
			Integer iSubTypeID = new Integer(subTypeID);
			ScopeElement reqProObject = null;
			if (ReqProUtil.isReqProIntegrationFolder(iSubTypeID)) {
				reqProObject = new ReqProIntegrationFolder();
			} else if (ReqProUtil.isReqProScopeFolder(iSubTypeID)) {
					reqProObject = new ReqProScopeFolder();
			} else if (ReqProUtil.isReqProRequirement(iSubTypeID)) {
				reqProObject = new ReqProRequirement();
			} 
			if (reqProObject != null) {
				reqProObject.assignTypeID(new Integer(typeId));
				return reqProObject;
			}
		}
		ExceptionUtil.handleUnsupportedSubTypeId(this, subTypeID);
		return null;
	}

    protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject, boolean isDelta)
        throws RPMException, SQLException, ParseException
    {
        ScopeElement temp = (ScopeElement) rpmObject;
        temp.setID(rs.getString(8));
        String name = rs.getString(12);
        String priority = rs.getString(107);
        String rank = rs.getString(19);
        
        if(name != null) {
	        //remove spaces
	        name = name.trim();
 		}
        // Deltas
        if (isDelta)
        {
            temp.deltaName(name);
            temp.deltaTypeID(new Integer(rs.getInt(3)));
            temp.deltaElementSecurityType(decodeScopeElementSecurityType(rs.getString(206)));
            temp.deltaWbsSortingRank(rs.getString(1));
            temp.deltaParentSortingRank(rs.getString(2));
        }
        else
        {
            temp.setName(name);
            temp.assignTypeID(new Integer(rs.getInt(3)));
            temp.setElementSecurityType(decodeScopeElementSecurityType(rs.getString(206)));
            temp.setWbsSortingRank(rs.getString(1));
            temp.setParentSortingRank(rs.getString(2));
        }
       
        
        if (rpmObject instanceof AbstractAggregateScope)
        {
            AbstractAggregateScope abstractAggregateScope = (AbstractAggregateScope)rpmObject;
            abstractAggregateScope.setReferenceNumber(rs.getString(17));
            Boolean transferedUnderWbsRoot = rs.getString(99) == null ? Boolean.FALSE : Boolean.TRUE;
            abstractAggregateScope.setTransferedUnderWbsRoot(transferedUnderWbsRoot);
            // Deltas
            if (isDelta)
            {
                Date closedByDate = rs.getDate(48);
                abstractAggregateScope.deltaClosedByDate(DateUtil.convertToCalendar(closedByDate));
                abstractAggregateScope.deltaClosedByName(rs.getString(157));
                Date estimatedFinishDate = rs.getDate(32);
                abstractAggregateScope.deltaEstimatedFinishDate(DateUtil.convertToCalendar(estimatedFinishDate));
                Date estimatedStartDate = rs.getDate(31);
                abstractAggregateScope.deltaEstimatedStartDate(DateUtil.convertToCalendar(estimatedStartDate));
                if(priority != null) {
		    		abstractAggregateScope.deltaPriority(Integer.valueOf(priority));
		    	}
                Date proposedByDate = rs.getDate(21);
                abstractAggregateScope.deltaProposedByDate(DateUtil.convertToCalendar(proposedByDate));
                abstractAggregateScope.deltaProposedByName(rs.getString(156));
            }
            else
            {
                Date closedByDate = rs.getDate(48);
                abstractAggregateScope.setClosedByDate(DateUtil.convertToCalendar(closedByDate));
                abstractAggregateScope.setClosedByName(rs.getString(157));
                Date estimatedFinishDate = rs.getDate(32);
                abstractAggregateScope.setEstimatedFinishDate(DateUtil.convertToCalendar(estimatedFinishDate));
                Date estimatedStartDate = rs.getDate(31);
                abstractAggregateScope.setEstimatedStartDate(DateUtil.convertToCalendar(estimatedStartDate));
                if(priority != null) {
		    		abstractAggregateScope.setPriority(Integer.valueOf(priority));
		    	}
                Date proposedByDate = rs.getDate(21);
                abstractAggregateScope.setProposedByDate(DateUtil.convertToCalendar(proposedByDate));
                abstractAggregateScope.setProposedByName(rs.getString(156));
            }
        }
        // Attributes for AbstractScope
        if (rpmObject instanceof AbstractScope)
        {
            AbstractScope abstractScope = (AbstractScope)rpmObject;
            abstractScope.setDuplicateNumber(rs.getString(204));
            // Deltas
            if (isDelta)
            {
                Date approvedByDate = rs.getDate(43);
                abstractScope.deltaApprovedByDate(DateUtil.convertToCalendar(approvedByDate));
                abstractScope.deltaApprovedByName(rs.getString(180));
                abstractScope.deltaDefaultScope(getBooleanFromYN(rs.getString(228)));
                abstractScope.deltaExternalReferenceNumber(rs.getString(18));
                PublishedType pType = (PublishedType) EnumeratedTypeUtil.getInstance().getType(ScopeElement.class, PublishedType.class, rs.getString(229));
                abstractScope.deltaPublished(pType);
                if(rank != null) {
		    		abstractScope.deltaRank(Integer.valueOf(rank));
		    	}
                Date targetDate = rs.getDate(200);
                abstractScope.deltaTargetDate(DateUtil.convertToCalendar(targetDate));
                
                String typeId = rs.getString(3);
                if (abstractScopeTaskIds.contains(Integer.valueOf(typeId)))
                {
                    abstractScope.deltaTask(new Boolean(true));
                } else {
                    abstractScope.deltaTask(new Boolean(false));
                }
            }
            else
            {
                Date approvedByDate = rs.getDate(43);
                abstractScope.setApprovedByDate(DateUtil.convertToCalendar(approvedByDate));
                abstractScope.setApprovedByName(rs.getString(180));
                abstractScope.setDefaultScope(getBooleanFromYN(rs.getString(228)));
                abstractScope.setExternalReferenceNumber(rs.getString(18));
                PublishedType pType = (PublishedType) EnumeratedTypeUtil.getInstance().getType(ScopeElement.class, PublishedType.class, rs.getString(229));
		        abstractScope.setPublished(pType);
                if(rank != null) {
		    		abstractScope.setRank(Integer.valueOf(rank));
		    	}
                Date targetDate = rs.getDate(200);
                abstractScope.setTargetDate(DateUtil.convertToCalendar(targetDate));
                
                String typeId = rs.getString(3);
                if (abstractScopeTaskIds.contains(Integer.valueOf(typeId)))
                {
                    abstractScope.setTask(new Boolean(true));
                } else {
                    abstractScope.setTask(new Boolean(false));
                }
            }
        }
        // Attributes for AbstractScopeTask
        if (rpmObject instanceof AbstractScopeTask)
        {
            AbstractScopeTask abstractScopeTask = (AbstractScopeTask)rpmObject;
            abstractScopeTask.setReferenceNumber(rs.getString(17));
            Boolean transferedUnderWbsRoot = rs.getString(99) == null ? Boolean.FALSE : Boolean.TRUE;
            abstractScopeTask.setTransferedUnderWbsRoot(transferedUnderWbsRoot);
            // Deltas
            if (isDelta)
            {
                Date closedByDate = rs.getDate(48);
                abstractScopeTask.deltaClosedByDate(DateUtil.convertToCalendar(closedByDate));
                abstractScopeTask.deltaClosedByName(rs.getString(157));
                abstractScopeTask.deltaMandatory(getBooleanFrom01(rs.getInt(233)));
                if(priority != null) {
		    		abstractScopeTask.deltaPriority(Integer.valueOf(priority));
		    	}
                Date proposedByDate = rs.getDate(21);
                abstractScopeTask.deltaProposedByDate(DateUtil.convertToCalendar(proposedByDate));
                abstractScopeTask.deltaProposedByName(rs.getString(156));
            }
            else
            {
                Date closedByDate = rs.getDate(48);
                abstractScopeTask.setClosedByDate(DateUtil.convertToCalendar(closedByDate));
                abstractScopeTask.setClosedByName(rs.getString(157));
                abstractScopeTask.setMandatory(getBooleanFrom01(rs.getInt(233)));
                if(priority != null) {
		    		abstractScopeTask.setPriority(Integer.valueOf(priority));
		    	}
                Date proposedByDate = rs.getDate(21);
                abstractScopeTask.setProposedByDate(DateUtil.convertToCalendar(proposedByDate));
                abstractScopeTask.setProposedByName(rs.getString(156));
            }
        }

        // Attributes for AbstractRequest
        if (rpmObject instanceof AbstractRequest)
        {
            AbstractRequest abstractRequest = (AbstractRequest) rpmObject;
            // Deltas
            if (isDelta)
            {
                abstractRequest.deltaNumberTimesReassigned(new Integer(rs.getInt(152)));
                Date occuredDateTime = rs.getDate(154);
                abstractRequest.deltaOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
            else
            {
                abstractRequest.setNumberTimesReassigned(new Integer(rs.getInt(152)));
                Date occuredDateTime = rs.getDate(154);
                abstractRequest.setOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
        }

		// Attributes for ScopeFolder
        if (isScopeFolder(rpmObject))
        {
            ScopeFolder scopeFolder = (ScopeFolder)rpmObject;
            // Deltas
            if (isDelta)
            {                
                scopeFolder.deltaPrivateFolder(getBooleanFromYN(rs.getString(206)));
            }
            else
            {
                scopeFolder.setPrivateFolder(getBooleanFromYN(rs.getString(206)));
            }

        } else if (isIssue(rpmObject)) {	//Attributes for Issue
	        Issue issue = (Issue)rpmObject;
            // Deltas
            if (isDelta)
            {
                issue.deltaNumberTimesReassigned(new Integer(rs.getInt(152)));
                Date occuredDateTime = rs.getDate(154);
                issue.deltaOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
            else
            {
                issue.setNumberTimesReassigned(new Integer(rs.getInt(152)));
                Date occuredDateTime = rs.getDate(154);
                issue.setOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
        } else if (isRisk(rpmObject)) {		//Attributes for Risk
        	Risk risk = (Risk)rpmObject;
            // Deltas
            if (isDelta)
            {
                Date occuredDateTime = rs.getDate(154);
                risk.deltaOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
            else
            {
                Date occuredDateTime = rs.getDate(154); 
                risk.setOccuredDateTime(DateUtil.convertToCalendar(occuredDateTime));
            }
        }

        return rpmObject;
    }






    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields, int index)
            throws RPMException, SQLException
    {
        String parentId = resultSet.getString(6);
        relatedFields.put(index, 6, parentId);

        String status = resultSet.getString(14);
        relatedFields.put(index, 14, status);

        String assetID = resultSet.getString(224);
        relatedFields.put(index, 224, assetID);

        String assetCodeID = resultSet.getString(226);
        relatedFields.put(index, 226, assetCodeID);

        String cccID = resultSet.getString(150);
        relatedFields.put(index, 150, cccID);

        String proposedBy = resultSet.getString(20);
        relatedFields.put(index, 20, proposedBy);

        relatedFields.put(index, 5, resultSet.getString(5));
        relatedFields.put(index, 47, resultSet.getString(47));
        relatedFields.put(index, 179, resultSet.getString(179));


        Integer aCBScheduleImpactInDays = new Integer(resultSet.getInt(209));
        relatedFields.put(index, 209, aCBScheduleImpactInDays);

        Double aCBCost = new Double(resultSet.getDouble(46));
        relatedFields.put(index, 46, aCBCost);

        Double aCBBillableRevenue = new Double(resultSet.getDouble(198));
        relatedFields.put(index, 198, aCBBillableRevenue);

        Double aCBNonBillableBenefits = new Double(resultSet.getDouble(199));
        relatedFields.put(index, 199, aCBNonBillableBenefits);

        Integer aCBWorkInHours = new Integer(resultSet.getInt(168));
        relatedFields.put(index, 168, aCBWorkInHours);

        // ImpactResultData
        Integer impactScheduledImpactInDays = new Integer(resultSet.getInt(22));
        relatedFields.put(index, 22, impactScheduledImpactInDays);

        Integer impactOrderOfMagnitudeWorkInHours = new Integer(resultSet.getInt(159));
        relatedFields.put(index, 159, impactOrderOfMagnitudeWorkInHours);

        Integer impactOrderOfMagnitudeLowWorkInHours = new Integer(resultSet.getInt(167));
        relatedFields.put(index, 167, impactOrderOfMagnitudeLowWorkInHours);

        Integer impactOrderOfMagnitudeHighWorkInHours = new Integer(resultSet.getInt(163));
        relatedFields.put(index, 163, impactOrderOfMagnitudeHighWorkInHours);

        // OrderOfMagnitudeCostBenefits
        Double orderOfMagnitudeCostBenefitsCost = new Double(resultSet.getDouble(170));
        relatedFields.put(index, 170, orderOfMagnitudeCostBenefitsCost);

        Double orderOfMagnitudeCostBenefitsLow = new Double(resultSet.getDouble(176));
        relatedFields.put(index, 176, orderOfMagnitudeCostBenefitsLow);

        Double orderOfMagnitudeCostBenefitsHigh = new Double(resultSet.getDouble(173));
        relatedFields.put(index, 173, orderOfMagnitudeCostBenefitsHigh);

        Double orderOfMagnitudeCostBenefitsBillableRevenue = new Double(resultSet.getDouble(201));
        relatedFields.put(index, 201, orderOfMagnitudeCostBenefitsBillableRevenue);

        Double orderOfMagnitudeCostBenefitsNonBillableBenefits = new Double(resultSet.getDouble(202));
        relatedFields.put(index, 202, orderOfMagnitudeCostBenefitsNonBillableBenefits);

        // RiskMatrix
        Double riskMatrixConsequenceCost = new Double(resultSet.getDouble(41));
        relatedFields.put(index, 41, riskMatrixConsequenceCost);

        Integer riskMatrixImpact = new Integer(resultSet.getInt(90));
        relatedFields.put(index, 90, riskMatrixImpact);

        Integer riskMatrixProbability = new Integer(resultSet.getInt(38));
        relatedFields.put(index, 38, riskMatrixProbability);

        Integer riskMatrixPrecision = new Integer(resultSet.getInt(39));
        relatedFields.put(index, 39, riskMatrixPrecision);

        Double riskMatrixProbabilityCost = new Double(resultSet.getDouble(42));
        relatedFields.put(index, 42, riskMatrixProbabilityCost);

        Integer riskMatrixExposurePercent = new Integer(resultSet.getInt(40));
        relatedFields.put(index, 40, riskMatrixExposurePercent);

        Double riskMatrixMitigationCost = new Double(resultSet.getDouble(33));
        relatedFields.put(index, 33, riskMatrixMitigationCost);

        // WORK_ELEMENT_REF
        String workElementID = resultSet.getString(99);
        relatedFields.put(index, 99, workElementID);

        Integer parentTypeID = new Integer(resultSet.getInt(7));
        relatedFields.put(index, 7, parentTypeID);
        
        String projectId = resultSet.getString(5);
        relatedFields.put(index, 5, projectId);
        
        String parentSortingRank = resultSet.getString(2);
        relatedFields.put(index, 2, parentSortingRank);

        return relatedFields;
    }

  	protected void doDelete(RPMObject rpmObject, MessageContext messageContext)
  	throws RPMException, SQLException
	{
  		if (rpmObject != null)
		{		
  			String parentId = ManagerUtil.getParentId(this, rpmObject, messageContext, "TMT_CRI");
  			SP_D_CRI(rpmObject, parentId, messageContext);
		}
	}

    /**
     * Returns the filter excluding type 145 and elements of deleted projects
     * @return filter String
     */
    public String getFilter()
    {
        StringBuffer filter = new StringBuffer();
   		filter.append ("TMT_CRI").append (".").append ("ELEMENT_ID") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   			  .append (" IS NOT NULL "); //$NON-NLS-1$
   		filter.append(" AND ");
   		filter.append ("TMT_CRI").append (".").append ("TYPE_ID") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   			  .append (" <> 145 "); //$NON-NLS-1$
   		//keep only elements whose project is not deleted
   		filter.append(" AND ("); //$NON-NLS-1$
   		filter.append("(SELECT COUNT(*) FROM ").append("TMT_WBS");
   		filter.append(" WHERE ").append("TMT_WBS").append(".");
   		filter.append("ELEMENT_ID").append("=");
   		filter.append("TMT_CRI").append(".").append("PROJECT_ID");
   		filter.append(" AND ").append("TMT_WBS").append (".").append("REC_STATUS");
        filter.append("!='D'")
		.append(") > 0")
		.append(") ");


		return filter.toString();
    }


    

}
