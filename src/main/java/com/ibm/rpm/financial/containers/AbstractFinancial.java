/*
 * Holds the amounts and settings shared by financial containers and tracks, for each scalar field,
 * whether it changed. Each scalar follows one pattern: a plain setter, a delta method that
 * compares a prior value with the current one through CompareUtil.equals and raises a private
 * flag, and a test method that reads the flag. The flags stay raised: only resetIsModified lowers
 * them, while setModified raises the flag of every non-null field. The TimePhasedFinancial arrays
 * have no flags, and neither of those two methods touches them. TimePhasedFinancialCheckpoint
 * reads several of these flags through the test methods.
 */
package com.ibm.rpm.financial.containers;

import com.ibm.rpm.financial.types.RevenueRecognitionMethodType;
import com.ibm.rpm.financial.types.TimePhasedType;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Abstract, so only subclasses are created; each financial row has its own copy of every field and
 * flag.
 */
public abstract class AbstractFinancial extends RPMObject
{
    /**
     * May be null; setModified leaves the flag of a null field down.
     */
    private Double EAC;
    public Double getEAC()
    {
        return EAC;
    }
    /**
     * Setting a value does not raise EAC_is_modified; to record a change, call setEAC and then
     * deltaEAC with the value it replaced.
     */
    public void setEAC(Double value)
    {
        EAC= value;
    }

    /**
     * The flag rises when oldValue differs from the current EAC. Example: EAC goes from 100.0 to
     * 120.0, then deltaEAC(100.0) sets the flag. A later deltaEAC(120.0) leaves it true rather
     * than clearing it.
     */
    public void deltaEAC(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue,EAC))
        { 
            EAC_is_modified=true;
            
        }
    }
	
    private boolean EAC_is_modified=false;

    /**
     * TimePhasedFinancialCheckpoint reads this flag, along with the actual, estimate, ETC and
     * remaining flags, to refuse saves that also change time-phased values.
     */
    public boolean testEACModified() 
    { 
        return this.EAC_is_modified;
    }

    private Double EACVariance;
    public Double getEACVariance()
    {
        return EACVariance;
    }
    public void setEACVariance(Double value)
    {
        EACVariance= value;
    }

    /**
     * Same compare-then-flag rule as deltaEAC.
     */
    public void deltaEACVariance(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue,EACVariance))
        { 
            EACVariance_is_modified=true;
            
        }
    }
	
    private boolean EACVariance_is_modified=false;

    public boolean testEACVarianceModified() 
    { 
        return this.EACVariance_is_modified;
    }

    private Double ETC;
    public Double getETC()
    {
        return ETC;
    }
    public void setETC(Double value)
    {
        ETC= value;
    }

    /**
     * Same rule; the ETC flag is one of the five the checkpoint reads.
     */
    public void deltaETC(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue,ETC))
        { 
            ETC_is_modified=true;
            
        }
    }
	
    private boolean ETC_is_modified=false;

    public boolean testETCModified() 
    { 
        return this.ETC_is_modified;
    }

    private Double GL;
    public Double getGL()
    {
        return GL;
    }
    public void setGL(Double value)
    {
        GL= value;
    }

    /**
     * Same rule; the checkpoint does not check GL's flag, so GL may change in the same save as
     * time-phased values.
     */
    public void deltaGL(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue,GL))
        { 
            GL_is_modified=true;
            
        }
    }
	
    private boolean GL_is_modified=false;

    public boolean testGLModified() 
    { 
        return this.GL_is_modified;
    }

    /**
     * A plain array reference with no flag: replacing it or editing its elements is not tracked,
     * and resetIsModified and setModified skip it.
     */
    private TimePhasedFinancial[] GLTimePhased;
    public TimePhasedFinancial[] getGLTimePhased()
    {
        return GLTimePhased;
    }
    public void setGLTimePhased(TimePhasedFinancial[] value)
    {
        GLTimePhased= value;
    }
    
    private Double actual;
    public Double getActual()
    {
        return actual;
    }
    public void setActual(Double value)
    {
        actual= value;
    }

    /**
     * Same rule; the time-phased checkpoint checks the actual flag.
     */
    public void deltaActual(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue,actual))
        { 
            actual_is_modified=true;
            
        }
    }
	
    private boolean actual_is_modified=false;

    public boolean testActualModified() 
    { 
        return this.actual_is_modified;
    }

    /**
     * Not tracked, like GLTimePhased.
     */
    private TimePhasedFinancial[] actualTimePhased;
    public TimePhasedFinancial[] getActualTimePhased()
    {
        return actualTimePhased;
    }
    public void setActualTimePhased(TimePhasedFinancial[] value)
    {
        actualTimePhased= value;
    }
    
    private Double baseline;
    public Double getBaseline()
    {
        return baseline;
    }
    public void setBaseline(Double value)
    {
        baseline= value;
    }

    /**
     * Same rule; the checkpoint does not weigh baseline changes against time-phased edits.
     */
    public void deltaBaseline(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue,baseline))
        { 
            baseline_is_modified=true;
            
        }
    }
	
    private boolean baseline_is_modified=false;

    public boolean testBaselineModified() 
    { 
        return this.baseline_is_modified;
    }

    private Double baselineInitial;
    public Double getBaselineInitial()
    {
        return baselineInitial;
    }
    public void setBaselineInitial(Double value)
    {
        baselineInitial= value;
    }

    public void deltaBaselineInitial(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue,baselineInitial))
        { 
            baselineInitial_is_modified=true;
            
        }
    }
	
    private boolean baselineInitial_is_modified=false;

    public boolean testBaselineInitialModified() 
    { 
        return this.baselineInitial_is_modified;
    }

    /**
     * Each baseline variant has its own untracked time-phased array.
     */
    private TimePhasedFinancial[] baselineInitialTimePhased;
    public TimePhasedFinancial[] getBaselineInitialTimePhased()
    {
        return baselineInitialTimePhased;
    }
    public void setBaselineInitialTimePhased(TimePhasedFinancial[] value)
    {
        baselineInitialTimePhased= value;
    }
    
    private Double baselinePrevious;
    public Double getBaselinePrevious()
    {
        return baselinePrevious;
    }
    public void setBaselinePrevious(Double value)
    {
        baselinePrevious= value;
    }

    public void deltaBaselinePrevious(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue,baselinePrevious))
        { 
            baselinePrevious_is_modified=true;
            
        }
    }
	
    private boolean baselinePrevious_is_modified=false;

    public boolean testBaselinePreviousModified() 
    { 
        return this.baselinePrevious_is_modified;
    }

    private TimePhasedFinancial[] baselinePreviousTimePhased;
    public TimePhasedFinancial[] getBaselinePreviousTimePhased()
    {
        return baselinePreviousTimePhased;
    }
    public void setBaselinePreviousTimePhased(TimePhasedFinancial[] value)
    {
        baselinePreviousTimePhased= value;
    }
    
    private TimePhasedFinancial[] baselineTimePhased;
    public TimePhasedFinancial[] getBaselineTimePhased()
    {
        return baselineTimePhased;
    }
    public void setBaselineTimePhased(TimePhasedFinancial[] value)
    {
        baselineTimePhased= value;
    }
    
    /**
     * Tracked like the other scalars, but it has no time-phased array.
     */
    private Double baselineVariance;
    public Double getBaselineVariance()
    {
        return baselineVariance;
    }
    public void setBaselineVariance(Double value)
    {
        baselineVariance= value;
    }

    public void deltaBaselineVariance(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue,baselineVariance))
        { 
            baselineVariance_is_modified=true;
            
        }
    }
	
    private boolean baselineVariance_is_modified=false;

    public boolean testBaselineVarianceModified() 
    { 
        return this.baselineVariance_is_modified;
    }

    private Double billed;
    public Double getBilled()
    {
        return billed;
    }
    public void setBilled(Double value)
    {
        billed= value;
    }

    /**
     * Same rule as deltaEAC.
     */
    public void deltaBilled(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue,billed))
        { 
            billed_is_modified=true;
            
        }
    }
	
    private boolean billed_is_modified=false;

    public boolean testBilledModified() 
    { 
        return this.billed_is_modified;
    }

    private TimePhasedFinancial[] billedTimePhased;
    public TimePhasedFinancial[] getBilledTimePhased()
    {
        return billedTimePhased;
    }
    public void setBilledTimePhased(TimePhasedFinancial[] value)
    {
        billedTimePhased= value;
    }
    
    /**
     * The checkpoint requires this charge code's ID for every time-phased row under this parent.
     */
    private ChargeCode chargeCode;
    public ChargeCode getChargeCode()
    {
        return chargeCode;
    }
    public void setChargeCode(ChargeCode value)
    {
        chargeCode= value;
    }

    /**
     * Compared with CompareUtil.equals, so what counts as a change depends on how that utility
     * compares ChargeCode objects.
     */
    public void deltaChargeCode(ChargeCode oldValue)
    {
        if (!CompareUtil.equals(oldValue,chargeCode))
        { 
            chargeCode_is_modified=true;
            
        }
    }
	
    private boolean chargeCode_is_modified=false;

    public boolean testChargeCodeModified() 
    { 
        return this.chargeCode_is_modified;
    }

    private Double estimate;
    public Double getEstimate()
    {
        return estimate;
    }
    public void setEstimate(Double value)
    {
        estimate= value;
    }

    /**
     * Same rule; the time-phased checkpoint checks the estimate flag.
     */
    public void deltaEstimate(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue,estimate))
        { 
            estimate_is_modified=true;
            
        }
    }
	
    private boolean estimate_is_modified=false;

    public boolean testEstimateModified() 
    { 
        return this.estimate_is_modified;
    }

    private TimePhasedFinancial[] estimateTimePhased;
    public TimePhasedFinancial[] getEstimateTimePhased()
    {
        return estimateTimePhased;
    }
    public void setEstimateTimePhased(TimePhasedFinancial[] value)
    {
        estimateTimePhased= value;
    }
    
    /**
     * Tracked apart from probabilityPercent; nothing here keeps the two consistent.
     */
    private Double probabilityAmount;
    public Double getProbabilityAmount()
    {
        return probabilityAmount;
    }
    public void setProbabilityAmount(Double value)
    {
        probabilityAmount= value;
    }

    public void deltaProbabilityAmount(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue,probabilityAmount))
        { 
            probabilityAmount_is_modified=true;
            
        }
    }
	
    private boolean probabilityAmount_is_modified=false;

    public boolean testProbabilityAmountModified() 
    { 
        return this.probabilityAmount_is_modified;
    }

    private Double probabilityPercent;
    public Double getProbabilityPercent()
    {
        return probabilityPercent;
    }
    public void setProbabilityPercent(Double value)
    {
        probabilityPercent= value;
    }

    public void deltaProbabilityPercent(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue,probabilityPercent))
        { 
            probabilityPercent_is_modified=true;
            
        }
    }
	
    private boolean probabilityPercent_is_modified=false;

    public boolean testProbabilityPercentModified() 
    { 
        return this.probabilityPercent_is_modified;
    }

    private Double remaining;
    public Double getRemaining()
    {
        return remaining;
    }
    public void setRemaining(Double value)
    {
        remaining= value;
    }

    /**
     * Same rule; the time-phased checkpoint checks the remaining flag.
     */
    public void deltaRemaining(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue,remaining))
        { 
            remaining_is_modified=true;
            
        }
    }
	
    private boolean remaining_is_modified=false;

    public boolean testRemainingModified() 
    { 
        return this.remaining_is_modified;
    }

    private RevenueRecognitionMethodType revRecType;
    public RevenueRecognitionMethodType getRevRecType()
    {
        return revRecType;
    }
    public void setRevRecType(RevenueRecognitionMethodType value)
    {
        revRecType= value;
    }

    public void deltaRevRecType(RevenueRecognitionMethodType oldValue)
    {
        if (!CompareUtil.equals(oldValue,revRecType))
        { 
            revRecType_is_modified=true;
            
        }
    }
	
    private boolean revRecType_is_modified=false;

    public boolean testRevRecTypeModified() 
    { 
        return this.revRecType_is_modified;
    }

    /**
     * A single TimePhasedType setting, distinct from the arrays of TimePhasedFinancial rows held
     * above.
     */
    private TimePhasedType timePhased;
    public TimePhasedType getTimePhased()
    {
        return timePhased;
    }
    public void setTimePhased(TimePhasedType value)
    {
        timePhased= value;
    }

    public void deltaTimePhased(TimePhasedType oldValue)
    {
        if (!CompareUtil.equals(oldValue,timePhased))
        { 
            timePhased_is_modified=true;
            
        }
    }
	
    private boolean timePhased_is_modified=false;

    public boolean testTimePhasedModified() 
    { 
        return this.timePhased_is_modified;
    }

    /**
     * Clears the superclass flags first, then every flag declared here. Afterwards each test
     * method returns false until a delta call or setModified raises its flag again.
     */
    public void resetIsModified()
    {
        super.resetIsModified();
        EAC_is_modified=false;
        EACVariance_is_modified=false;
        ETC_is_modified=false;
        GL_is_modified=false;
        actual_is_modified=false;
        baseline_is_modified=false;
        baselineInitial_is_modified=false;
        baselinePrevious_is_modified=false;
        baselineVariance_is_modified=false;
        billed_is_modified=false;
        chargeCode_is_modified=false;
        estimate_is_modified=false;
        probabilityAmount_is_modified=false;
        probabilityPercent_is_modified=false;
        remaining_is_modified=false;
        revRecType_is_modified=false;
        timePhased_is_modified=false;
        
    }
    
    /**
     * Marks as changed every field that holds a value, whatever it held before. Example: with EAC
     * 5.0, actual 50.0 and every other field null, only EAC_is_modified and actual_is_modified
     * rise here, on top of whatever super.setModified sets. A field set to null stays unflagged,
     * so this method does not record a value being cleared.
     */
    public void setModified()
    {
        super.setModified();
        if ( this.EAC != null ) 
            this.EAC_is_modified=true;
		
        if ( this.EACVariance != null ) 
            this.EACVariance_is_modified=true;
		
        if ( this.ETC != null ) 
            this.ETC_is_modified=true;
		
        if ( this.GL != null ) 
            this.GL_is_modified=true;
		
        if ( this.actual != null ) 
            this.actual_is_modified=true;
		
        if ( this.baseline != null ) 
            this.baseline_is_modified=true;
		
        if ( this.baselineInitial != null ) 
            this.baselineInitial_is_modified=true;
		
        if ( this.baselinePrevious != null ) 
            this.baselinePrevious_is_modified=true;
		
        if ( this.baselineVariance != null ) 
            this.baselineVariance_is_modified=true;
		
        if ( this.billed != null ) 
            this.billed_is_modified=true;
		
        // Checks only that the reference is non-null; the ChargeCode's own flags are left as they
        // are.
        if ( this.chargeCode != null )
            this.chargeCode_is_modified=true; 

        if ( this.estimate != null ) 
            this.estimate_is_modified=true;
		
        if ( this.probabilityAmount != null ) 
            this.probabilityAmount_is_modified=true;
		
        if ( this.probabilityPercent != null ) 
            this.probabilityPercent_is_modified=true;
		
        if ( this.remaining != null ) 
            this.remaining_is_modified=true;
		
        if ( this.revRecType != null ) 
            this.revRecType_is_modified=true;
		
        if ( this.timePhased != null ) 
            this.timePhased_is_modified=true;
		
        

    }

}
