/*
 * Specialises the planned security test base for scope elements that sit in a work element's scope
 * folder. prepareParentHierarchy prepares and reloads the grandparent work element with its scope
 * element, then takes that element as the parent folder. changeArgValue returns an altered setter
 * argument for scope-management value types, mostly by adding one to numbers and flipping enums or
 * two-state values, so that a later save carries a real change. The change-type hooks convert the
 * test object to a different scope type and pass the expected outcome to convertContainer.
 */
package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.client.junit.helpers.HelperTestUtilities;
import com.ibm.rpm.client.junit.wbs.fixtures.TaskAssignmentFixture;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.Impact;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;
import com.ibm.rpm.scopemanagement.containers.MitigationTrigger;
import com.ibm.rpm.scopemanagement.containers.OrderOfMagnitudeCostBenefits;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.RiskMatrix;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.scopemanagement.types.PrecisionType;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ScopeElementSecurityType;

import java.util.ArrayList;

public abstract class AbstractPlannedScopeElementSecurityTestLocal extends AbstractPlannedSecurityTestLocal
{
	/**
	 * Both constructors keep the work element as grandparentObject, since the base constructor
	 * takes only the container. One takes a single field and the other a list.
	 */
	public AbstractPlannedScopeElementSecurityTestLocal(Class securityRoleClass, RPMObject containerObject, 
		RPMObject grandparentWorkElement, RPMObjectScope testObjectScope, 
		String fieldToTest, String flagName)
	{
		super(securityRoleClass, containerObject, testObjectScope,
				fieldToTest, flagName);
		this.grandparentObject = grandparentWorkElement;
	}
	
	public AbstractPlannedScopeElementSecurityTestLocal(Class securityRoleClass, RPMObject containerObject, 
		RPMObject grandparentWorkElement, RPMObjectScope testObjectScope, 
		ArrayList fieldsToTest, String flagName)
	{
		super(securityRoleClass, containerObject, testObjectScope,
				fieldsToTest, flagName);
		this.grandparentObject = grandparentWorkElement;
	}

    protected void prepareParentHierarchy() throws Exception
    {
        //prepare grandparent for container
        grandparentObjectSecurityRole = prepareSecurityRole(grandparentObject.getClass(), true);
        // The grandparent gets its own prepared role. The cast relies on it being a work element.
        grandparentObject = (WorkElement)prepareContainer(grandparentObject, null, new WorkElementScope(),
            	securityTestUser, grandparentObjectSecurityRole);
        //load grandparent object
        WorkElementScope grandparentWorkElementScope = new WorkElementScope();
        grandparentWorkElementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
        // The scope element is requested with its resource task assignments, so the folder read
        // below comes loaded.
        ScopeElementScope parentScopeFolderScope = new ScopeElementScope();
        parentScopeFolderScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
        grandparentWorkElementScope.setScopeElement(parentScopeFolderScope);
		grandparentObject = (WorkElement)loadFromID(grandparentObject, grandparentWorkElementScope);
		assertNotNull(grandparentObject);
		
		//get scope element's parent object - scope folder of the work element
		parentObject = (ScopeFolder)((WorkElement)grandparentObject).getScopeElement();
		assertNotNull(parentObject);
		parentObjectSecurityRole = prepareSecurityRole(parentObject.getClass(), true);
    }
    
    protected Object changeArgValue(Object object) throws Exception
    {
    	boolean isArray = false;
    	//work on the first element of an array argument
    	if(object.getClass().isArray()) { object = ((Object[])object)[0]; isArray = true; }

    	if(object instanceof ApprovedCostBenefits)
        {            
        	object = getChangedApprovedCostBenefits((ApprovedCostBenefits)object);
        }
        else if(object instanceof ScopeElementSecurityType)
        {     
        	object = getChangedScopeElementSecurityType((ScopeElementSecurityType)object);
        } 
        else if(object instanceof RiskMatrix)
        {  	
        	object = getChangedRiskMatrix((RiskMatrix)object);
        }
        else if(object instanceof MitigationFactor)
        {
        	// getChangedMitigationFactors edits the factor in place and returns the same instance.
        	// When the argument was not an array, object therefore already holds the changed
        	// factor.
        	MitigationFactor retVal = getChangedMitigationFactors((MitigationFactor)object);
        	//restore array for mitigation factor
        	if (isArray) object = new MitigationFactor[]{retVal};
        }
        else if(object instanceof OrderOfMagnitudeCostBenefits)
        {   
        	object = getChangedOrderOfMagnitudeCostBenefits((OrderOfMagnitudeCostBenefits)object);
        }
        else if(object instanceof Impact)
        {
        	object = getChangedImpact((Impact)object);
        }
        else if(object instanceof ClientCostCenter)
        {
            ((ClientCostCenter)object).setName(getReverseString(((ClientCostCenter)object).getName()));
        }
        else if(object instanceof ResourceTaskAssignment)
        {
        	// The same ResourceTaskAssignment instance comes back with its task assignment altered
        	// or replaced.
        	object = getChangedTaskAssignment((ResourceTaskAssignment)object);
        	//restore array for resource task assignment
            if(isArray) object = new ResourceTaskAssignment[]{(ResourceTaskAssignment)object};
        }
        else if(object instanceof Duplicate)
        {
        	object = getChangedDuplicates((Duplicate)object);
        	//restore array for duplicate
            if(isArray) object = new Duplicate[]{(Duplicate)object};
        }
        else
        {  
        	// The element is rewrapped as a plain Object[] before the base sees it, so the array's
        	// original component type is not kept.
        	if(isArray) object = new Object[]{object};
        	object = super.changeArgValue(object);
        }
        return object;
    }
    
    private Duplicate getChangedDuplicates(Duplicate value) throws Exception
    {
    	// testObject must be one of these seven types, or dupSE stays null and setName throws. The
    	// incoming value is not used. A fresh element of the test object's type is built instead.
    	AbstractScope dupSE = null;
    	//create scope element of the same type as the test object
    	if(testObject instanceof Action) dupSE = new Action();
    	else if(testObject instanceof ChangeRequest) dupSE = new ChangeRequest();
    	else if(testObject instanceof Defect) dupSE = new Defect();
    	else if(testObject instanceof Issue) dupSE = new Issue();
    	else if(testObject instanceof Requirement) dupSE = new Requirement();
    	else if(testObject instanceof Risk) dupSE = new Risk();
    	else if(testObject instanceof ServiceRequest) dupSE = new ServiceRequest();
    	
    	dupSE.setName(HelperTestUtilities.createName());
    	// The new element goes under the same parent folder as the test object.
    	dupSE.setParent(parentObject);
    	
    	// The element returned by save is linked rather than the local one, and it must not be
    	// null.
    	dupSE = (AbstractScope)save(dupSE, null).getRpmObject();
    	assertNotNull(dupSE);
    	
    	// The new Duplicate points to the saved element and has the test object as its parent.
    	Duplicate pd = new Duplicate();
    	pd.setScopeElement(dupSE);
    	pd.setParent(testObject);
    	    	
		return pd;
    }

    private ResourceTaskAssignment getChangedTaskAssignment(ResourceTaskAssignment value) throws Exception
    {
    	//get existing taskAssignment
    	TaskAssignment taskAssignment = value.getTaskAssignment();
        
    	if(taskAssignment == null)
    		taskAssignment = TaskAssignmentFixture.createSaveFixture(new TaskAssignmentScope(), this);
        
    	if(taskAssignment != null)
        {
	        // Only the flags CanEditResourceProfileCost and CanEditResourceProfileRates, matched
	        // case-insensitively, alter values. Any other flag leaves the assignment unchanged.
	        // Each rate rises by 1.0, and a null rate counts as 1.0: a cost of 50.0 becomes 51.0,
	        // and an unset cost becomes 2.0.
	        if(flagName.equalsIgnoreCase("CanEditResourceProfileCost"))
	        {
	        	Double d = taskAssignment.getCostPerHour();
	            if (d==null) d = new Double(1D);
	        	taskAssignment.setCostPerHour(new Double(d.doubleValue()+1D)); 
	        	
	        	d = taskAssignment.getSpecialCostPerHour();
	            if (d==null) d = new Double(1D);
	        	taskAssignment.setSpecialCostPerHour(new Double(d.doubleValue()+1D)); 
	        }
	        else if(flagName.equalsIgnoreCase("CanEditResourceProfileRates"))
	        {
	        	Double d = taskAssignment.getSellingRatePerHour();
	            if (d==null) d = new Double(1D);
	        	taskAssignment.setSellingRatePerHour(new Double(d.doubleValue()+1D)); 
	        	
	        	d = taskAssignment.getSpecialSellingRatePerHour();
	            if (d==null) d = new Double(1D);
	        	taskAssignment.setSpecialSellingRatePerHour(new Double(d.doubleValue()+1D)); 
	        }
        }
        else//create new taskAssignment without saving it
        {
        	// This branch runs only when the fixture returned null. It builds an assignment
        	// without saving it.
        	taskAssignment = TaskAssignmentFixture.createTaskAssignmentUnsavableFixture(null, false, this);
        	value.setTaskAssignment(taskAssignment);
        }
        
        // This call covers both branches, so the argument always ends up holding the assignment
        // that was used.
        value.setTaskAssignment(taskAssignment);
        return value;
    }

    private Impact getChangedImpact(Impact value)
    {
    	// All four counts must be non-null and each rises by one. For example, 8 hours becomes 9.
    	value.setOrderOfMagnitudeHighWorkInHours(new Integer(value.getOrderOfMagnitudeHighWorkInHours().intValue()+1));
        value.setOrderOfMagnitudeLowWorkInHours(new Integer(value.getOrderOfMagnitudeLowWorkInHours().intValue()+1));
        value.setOrderOfMagnitudeWorkInHours(new Integer(value.getOrderOfMagnitudeWorkInHours().intValue()+1));
        value.setScheduledImpactInDays(new Integer(value.getScheduledImpactInDays().intValue()+1));
		return value;
    }
    
    private OrderOfMagnitudeCostBenefits getChangedOrderOfMagnitudeCostBenefits(OrderOfMagnitudeCostBenefits value)
    {

    	// All five amounts must be non-null and each rises by 1.0. For example, a cost of 100.0
    	// becomes 101.0.
    	value.setOrderOfMagnitudeHigh(new Double(value.getOrderOfMagnitudeHigh().doubleValue()+1.0));
        value.setOrderOfMagnitudeLow(new Double(value.getOrderOfMagnitudeLow().doubleValue()+1.0));
        value.setOrderOfMagnitudeBillableRevenue(new Double(value.getOrderOfMagnitudeBillableRevenue().doubleValue()+1.0));
        value.setOrderOfMagnitudeCost(new Double(value.getOrderOfMagnitudeCost().doubleValue()+1.0));
        value.setOrderOfMagnitudeNonBillableBenefits(new Double(value.getOrderOfMagnitudeNonBillableBenefits().doubleValue()+1.0));
		return value;
    	
    }
    
    private MitigationFactor getChangedMitigationFactors(MitigationFactor value)
    {
		
		// The priority toggles: 20 becomes 40, and anything else, including 40 or null, becomes
		// 20.
		if (value.getPriority() != null && value.getPriority().intValue() == 20)
		{
			value.setPriority(new Integer(40));
		}
		else
		{
			value.setPriority(new Integer(20));
		}
		
		// A non-empty description is reversed. A null or empty one gets fixed text, so the value
		// always changes.
		if (value.getDescription() != null && value.getDescription().length() > 0)
		{
			value.setDescription(getReverseString(value.getDescription()));
		}
		else
		{
			value.setDescription("Description Mitigation Factor");
		}
		
		
		// With existing triggers, the first trigger's description is changed. The triggers are
		// then replaced by a new array one slot longer that holds only a new empty trigger in its
		// last slot. For example, two triggers become an array of three: null, null, new.
		if (value.getMitigationTriggers() != null 
			&& value.getMitigationTriggers()[0] != null)
		{
			if (value.getMitigationTriggers()[0].getDescription() != null 
				&& value.getMitigationTriggers()[0].getDescription().length() > 0)
			{
				value.getMitigationTriggers()[0].setDescription(
					getReverseString(value.getMitigationTriggers()[0].getDescription()));
			}
			else
			{
				value.getMitigationTriggers()[0].setDescription("Description Mitigation Trigger");
			}
			
			MitigationTrigger[] mt = new MitigationTrigger[value.getMitigationTriggers().length + 1];
			mt[value.getMitigationTriggers().length] = new MitigationTrigger();
			value.setMitigationTriggers(mt);
		}
		else
		{
			// With no triggers, the factor gets a single trigger with fixed text.
			MitigationTrigger m = new MitigationTrigger();
			m.setDescription("Description Mitigation Trigger");
			value.setMitigationTriggers(new MitigationTrigger[] {m} );
		}
		
		// The mitigation cost rises by 1.0, or is set to 20.0 when unset.
		if (value.getMitigationCost() != null)
		{
			value.setMitigationCost(new Double(value.getMitigationCost().doubleValue()+1.0));
		}
		else
		{
			value.setMitigationCost(new Double(20));
		}
		
		return value;
    	
    }
    
    private RiskMatrix getChangedRiskMatrix(RiskMatrix value)
    {
		// Every field read here must be non-null. Costs and exposure rise by one, precision flips
		// between High and Low, and the colour flips between Green and Red.
		value.setProbabilityCost(new Double(value.getProbabilityCost().doubleValue()+1.0));
		if (value.getPrecision().equals(PrecisionType.High))
		{
			value.setPrecision(PrecisionType.Low);
		}
		else
		{
			value.setPrecision(PrecisionType.High);
		}
		value.setExposurePercent(new Integer(value.getExposurePercent().intValue() + 1));
		// Probability toggles 20 to 40 and any other value to 20. For example, 60 becomes 20. The
		// impact below follows the same rule.
		if (value.getProbability().intValue() == 20)
		{
			value.setProbability(new Integer(40));
		}
		else
		{
			value.setProbability(new Integer(20));
		}
		
		if (value.getRiskMatrixColor().equals("Green"))
		{
			value.setRiskMatrixColor("Red");
		}
		else
		{
			value.setRiskMatrixColor("Green");
		}
		
		value.setMitigationCost(new Double(value.getMitigationCost().doubleValue()+1.0));
		
		if (value.getImpact().intValue() == 20)
		{
			value.setImpact(new Integer(40));
		}
		else
		{
			value.setImpact(new Integer(20));
		}

		value.setConsequenceCost(new Double(value.getConsequenceCost().doubleValue()+1.0));
		return value;
    }
    
    /**
     * Used to change fields with ScopeElementSecurityType type. 
     */
    private ScopeElementSecurityType getChangedScopeElementSecurityType(ScopeElementSecurityType value)
    {
    	// ByInvitation becomes ProjectLevel, and any other value becomes ByInvitation.
    	if (ScopeElementSecurityType.ByInvitation.equals(value)) 
    	{
    		value = ScopeElementSecurityType.ProjectLevel;
    	}
    	else
    	{
    		value = ScopeElementSecurityType.ByInvitation;
    	}
    	return value;
    }

	private ApprovedCostBenefits getChangedApprovedCostBenefits(ApprovedCostBenefits value) {
		// All four values must be non-null, and each rises by one.
		value.setBillableRevenue(new Double(value.getBillableRevenue().doubleValue() + 1.0));
		value.setNonBillableBenefits(new Double(value.getNonBillableBenefits().doubleValue() + 1.0));
		value.setWorkInHours(new Integer(value.getWorkInHours().intValue() + 1));
		value.setScheduleImpactInDays(new Integer(value.getScheduleImpactInDays().intValue() + 1));
		return value;
	}

	protected void verifyMustFailScenarioForChangeTypes() throws Exception
	{
		// A Risk becomes a Defect, and any other type becomes a Risk, so the target type always
		// differs from the current one. The conversion is expected to fail.
		AbstractScope newAbstractScope = null;
        
		//convert type
		if (testObject instanceof Risk)
		{
			newAbstractScope = new Defect();
		}
		else
		{
			newAbstractScope = new Risk();
		}
		convertContainer(testObject, newAbstractScope, testObjectScope, false);
	}
	
	protected void verifyMustSuccessScenarioForChangeTypes() throws Exception
	{
		AbstractScope newAbstractScope = null;

		// The target type is chosen by the same rule as the failing case, but here the conversion
		// is expected to succeed.
		if (testObject instanceof Risk)
		{
			newAbstractScope = new Defect();
		}
		else
		{
			newAbstractScope = new Risk();
		}
		convertContainer(testObject, newAbstractScope, testObjectScope, true);
	}    
}
