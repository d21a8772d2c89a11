/*
 * A GenericChargeCode that adds a linked charge code, a billable setting, a financial category and
 * a state, each tracked for changes by the usual set, delta and test methods. The constructor
 * stamps TYPE_ID through assignTypeID. resetIsModified and setModified extend the
 * GenericChargeCode versions with the four flags declared here. AbstractFinancial holds one of
 * these as its chargeCode.
 */
package com.ibm.rpm.financial.containers;

import com.ibm.rpm.applicationadministration.containers.ChargeCodeState;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.framework.util.CompareUtil;

public class ChargeCode extends GenericChargeCode
{
    /** The TYPE_ID passed by the constructor of the type <code>ChargeCode</code> */
    public static final int TYPE_ID = 8;
    /**
     * Every instance gets this type ID at construction, before any field is set.
     */
    public ChargeCode()
    {
        assignTypeID(new Integer(TYPE_ID));
    }
    /**
     * A reference of the same class, so charge codes can be linked to one another.
     */
    private ChargeCode associatedChargeCode;
    public ChargeCode getAssociatedChargeCode()
    {
        return associatedChargeCode;
    }
    public void setAssociatedChargeCode(ChargeCode value)
    {
        associatedChargeCode= value;
    }

    /**
     * The flag rises when oldValue differs from the current reference under CompareUtil.equals;
     * only resetIsModified lowers it.
     */
    public void deltaAssociatedChargeCode(ChargeCode oldValue)
    {
        if (!CompareUtil.equals(oldValue,associatedChargeCode))
        { 
            associatedChargeCode_is_modified=true;
            
        }
    }
	
    private boolean associatedChargeCode_is_modified=false;

    public boolean testAssociatedChargeCodeModified() 
    { 
        return this.associatedChargeCode_is_modified;
    }

    /**
     * Boxed, so it can be null as well as true or false; setModified does not flag a null value.
     */
    private Boolean billable;
    public Boolean getBillable()
    {
        return billable;
    }
    public void setBillable(Boolean value)
    {
        billable= value;
    }

    public void deltaBillable(Boolean oldValue)
    {
        if (!CompareUtil.equals(oldValue,billable))
        { 
            billable_is_modified=true;
            
        }
    }
	
    private boolean billable_is_modified=false;

    public boolean testBillableModified() 
    { 
        return this.billable_is_modified;
    }

    private FinancialCategory financialCategory;
    public FinancialCategory getFinancialCategory()
    {
        return financialCategory;
    }
    public void setFinancialCategory(FinancialCategory value)
    {
        financialCategory= value;
    }

    public void deltaFinancialCategory(FinancialCategory oldValue)
    {
        if (!CompareUtil.equals(oldValue,financialCategory))
        { 
            financialCategory_is_modified=true;
            
        }
    }
	
    private boolean financialCategory_is_modified=false;

    public boolean testFinancialCategoryModified() 
    { 
        return this.financialCategory_is_modified;
    }

    private ChargeCodeState state;
    public ChargeCodeState getState()
    {
        return state;
    }
    public void setState(ChargeCodeState value)
    {
        state= value;
    }

    public void deltaState(ChargeCodeState oldValue)
    {
        if (!CompareUtil.equals(oldValue,state))
        { 
            state_is_modified=true;
            
        }
    }
	
    private boolean state_is_modified=false;

    public boolean testStateModified() 
    { 
        return this.state_is_modified;
    }

    /**
     * Clears the inherited flags first, then the four declared here.
     */
    public void resetIsModified()
    {
        super.resetIsModified();
        associatedChargeCode_is_modified=false;
        billable_is_modified=false;
        financialCategory_is_modified=false;
        state_is_modified=false;
        
    }
    
    /**
     * Raises each flag whose field is non-null; a linked charge code is flagged just for being
     * present, without looking at its own flags.
     */
    public void setModified()
    {
        super.setModified();
        if ( this.associatedChargeCode != null )
            this.associatedChargeCode_is_modified=true; 

        if ( this.billable != null ) 
            this.billable_is_modified=true;
		
        if ( this.financialCategory != null ) 
            this.financialCategory_is_modified=true;
		
        if ( this.state != null ) 
            this.state_is_modified=true;
		
        

    }

}
