package com.ibm.rpm.wbs.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * Opportunity keeps one value and one change flag for each attribute. Setters store the value and
 * never touch the flags. Only the delta methods, setModified and resetIsModified change a flag.
 */
public class Opportunity extends RPMObject {
    /**
     * Setter of attribute benefitBeginsMonths
     *
     * @param Integer benefitBeginsMonths
     */
    public void setBenefitBeginsMonths(Integer benefitBeginsMonths) {
        // Setting a value does not mark it as modified. To record a change, call
        // deltaBenefitBeginsMonths with the new value before this setter runs.
        this.benefitBeginsMonths = benefitBeginsMonths;
    }

    /**
     * Method which compares two objects
     *
     * @param Integer benefitBeginsMonths
     */

    public void deltaBenefitBeginsMonths(Integer benefitBeginsMonths)
    {
        // The comparison is made against the value already stored, so calling it after the setter
        // with the same argument finds no difference and leaves the flag unchanged.
        if (!CompareUtil.equals(benefitBeginsMonths, this.benefitBeginsMonths))
        {
            // The flag is only ever raised here. An equal value does not clear an earlier change;
            // only resetIsModified sets it back to false.
            benefitBeginsMonths_is_modified = true;
        }
    }

    /**
     * Starts false on a new object, so nothing counts as modified until a delta call or
     * setModified raises it.
     */
    private boolean benefitBeginsMonths_is_modified = false;

    /**
     * Tells if benefitBeginsMonths of this object was modified.
     *
     * @return boolean
     */
    public boolean testBenefitBeginsMonthsModified()
    {
        // Stays true from the first differing delta call until resetIsModified, however many later
        // calls pass equal values.
        return benefitBeginsMonths_is_modified;
    }

    /**
     * Getter of attribute benefitBeginsMonths
     *
     * @return Integer
     */
    public Integer getBenefitBeginsMonths()
    {
        return benefitBeginsMonths;
    }

    /**
     * May be null. setModified leaves the flag of a null field untouched.
     */
    private Integer benefitBeginsMonths;

    /**
     * Getter of attribute benefitDurationMonths
     *
     * @return Integer
     */
    public Integer getBenefitDurationMonths()
    {
        return benefitDurationMonths;
    }

    /**
     * Setter of attribute benefitDurationMonths
     *
     * @param Integer benefitDurationMonths
     */
    public void setBenefitDurationMonths(Integer benefitDurationMonths)
    {
        // Same rule as the other setters: the flag is not updated here. Run
        // deltaBenefitDurationMonths first if the change must be tracked.
        this.benefitDurationMonths = benefitDurationMonths;
    }

    /**
     * Method which compares two objects
     *
     * @param Integer benefitDurationMonths
     */
    public void deltaBenefitDurationMonths(Integer benefitDurationMonths)
    {
        // Compares the incoming value with the stored one, so it must run before
        // setBenefitDurationMonths overwrites it.
        if (!CompareUtil.equals(benefitDurationMonths, this.benefitDurationMonths))
        {
            // Sticky until resetIsModified. A later call with the old value does not undo it.
            benefitDurationMonths_is_modified = true;
        }
    }

    private boolean benefitDurationMonths_is_modified = false;

    /**
     * Tells if benefitDurationMonths of this object was modified.
     *
     * @return boolean
     */
    public boolean testBenefitDurationMonthsModified()
    {
        return benefitDurationMonths_is_modified;
    }

    private Integer benefitDurationMonths;

    /**
     * Getter of attribute contactNumber
     *
     * @return String
     */
    public String getContactNumber()
    {
        return contactNumber;
    }

    /**
     * Setter of attribute contactNumber
     *
     * @param String contactNumber
     */
    public void setContactNumber(String contactNumber)
    {
        // Stores the value without flagging it. deltaContactNumber must see the old value to
        // detect a change.
        this.contactNumber = contactNumber;
    }

    /**
     * Method which compares two objects
     *
     * @param String contactNumber
     */
    public void deltaContactNumber(String contactNumber)
    {
        // The argument is the candidate new value and this.contactNumber is the current one.
        // Swapping the call order with the setter hides the change.
        if (!CompareUtil.equals(contactNumber, this.contactNumber))
        {
            // Raised only; an equal value never lowers it.
            contactNumber_is_modified = true;
        }
    }

    private boolean contactNumber_is_modified = false;

    /**
     * Tells if contactNumber of this object was modified.
     *
     * @return boolean
     */
    public boolean testContactNumberModified()
    {
        return contactNumber_is_modified;
    }

    private String contactNumber;

    /**
     * Getter of attribute contactType
     *
     * @return String
     */
    public String getContactType()
    {
        return contactType;
    }

    /**
     * Setter of attribute contactType
     *
     * @param String contactType
     */
    public void setContactType(String contactType)
    {
        // Stores only. Change tracking depends on calling deltaContactType beforehand.
        this.contactType = contactType;
    }

    /**
     * Method which compares two objects
     *
     * @param String contactType
     */
    public void deltaContactType(String contactType)
    {
        // Compares with the stored value, so it must precede the setter to be meaningful.
        if (!CompareUtil.equals(contactType, this.contactType))
        {
            contactType_is_modified = true;
        }
    }

    private boolean contactType_is_modified = false;

    /**
     * Tells if contactType of this object was modified.
     *
     * @return boolean
     */
    public boolean testContactTypeModified()
    {
        return contactType_is_modified;
    }

    private String contactType;

    /**
     * Getter of attribute customerNumber
     *
     * @return String
     */
    public String getCustomerNumber()
    {
        return customerNumber;
    }

    /**
     * Setter of attribute customerNumber
     *
     * @param String customerNumber
     */
    public void setCustomerNumber(String customerNumber)
    {
        // Stores only. Call deltaCustomerNumber first to flag a change.
        this.customerNumber = customerNumber;
    }

    /**
     * Method which compares two objects
     *
     * @param String customerNumber
     */
    public void deltaCustomerNumber(String customerNumber)
    {
        // Needs the previous value still in the field, so it must run before setCustomerNumber.
        if (!CompareUtil.equals(customerNumber, this.customerNumber))
        {
            customerNumber_is_modified = true;
        }
    }

    private boolean customerNumber_is_modified = false;

    /**
     * Tells if customerNumber of this object was modified.
     *
     * @return boolean
     */
    public boolean testCustomerNumberModified()
    {
        return customerNumber_is_modified;
    }

    private String customerNumber;

    /**
     * Getter of attribute externalClient
     *
     * @return String
     */
    public String getExternalClient()
    {
        return externalClient;
    }

    /**
     * Setter of attribute externalClient
     *
     * @param String externalClient
     */
    public void setExternalClient(String externalClient)
    {
        // Stores only. Call deltaExternalClient first to flag a change.
        this.externalClient = externalClient;
    }

    /**
     * Method which compares two objects
     *
     * @param String externalClient
     */
    public void deltaExternalClient(String externalClient)
    {
        // Needs the previous value in the field, so it must run before setExternalClient.
        if (!CompareUtil.equals(externalClient, this.externalClient))
        {
            externalClient_is_modified = true;
        }
    }

    private boolean externalClient_is_modified = false;

    /**
     * Tells if externalClient of this object was modified.
     *
     * @return boolean
     */
    public boolean testExternalClientModified()
    {
        return externalClient_is_modified;
    }

    private String externalClient;

    /**
     * Getter of attribute forecastClosed
     *
     * @return Calendar
     */
    public Calendar getForecastClosed()
    {
        return forecastClosed;
    }

    /**
     * Setter of attribute forecastClosed
     *
     * @param Calendar forecastClosed
     */
    public void setForecastClosed(Calendar forecastClosed)
    {
        // The Calendar reference is kept as passed, so changing that Calendar later alters this
        // field without going through deltaForecastClosed.
        this.forecastClosed = forecastClosed;
    }

    /**
     * Method which compares two objects
     *
     * @param Calendar forecastClosed
     */
    public void deltaForecastClosed(Calendar forecastClosed)
    {
        // Equality is decided by CompareUtil.equals on the two Calendar references as given.
        // Mutating the stored instance in place before this call leaves nothing to compare
        // against.
        if (!CompareUtil.equals(forecastClosed, this.forecastClosed))
        {
            forecastClosed_is_modified = true;
        }
    }

    private boolean forecastClosed_is_modified = false;

    /**
     * Tells if forecastClosed of this object was modified.
     *
     * @return boolean
     */
    public boolean testForecastClosedModified()
    {
        return forecastClosed_is_modified;
    }

    private Calendar forecastClosed;

    /**
     * Getter of attribute opportunityOwner
     *
     * @return String
     */
    public String getOpportunityOwner()
    {
        return opportunityOwner;
    }

    /**
     * Setter of attribute opportunityOwner
     *
     * @param String opportunityOwner
     */
    public void setOpportunityOwner(String opportunityOwner)
    {
        // Stores only. Call deltaOpportunityOwner first to flag a change.
        this.opportunityOwner = opportunityOwner;
    }

    /**
     * Method which compares two objects
     *
     * @param String opportunityOwner
     */
    public void deltaOpportunityOwner(String opportunityOwner)
    {
        // Must see the old owner value, so it runs before the setter.
        if (!CompareUtil.equals(opportunityOwner, this.opportunityOwner))
        {
            opportunityOwner_is_modified = true;
        }
    }

    private boolean opportunityOwner_is_modified = false;

    /**
     * Tells if opportunityOwner of this object was modified.
     *
     * @return boolean
     */
    public boolean testOpportunityOwnerModified()
    {
        return opportunityOwner_is_modified;
    }

    private String opportunityOwner;

    /**
     * Getter of attribute opportunityTrackingNumber
     *
     * @return String
     */
    public String getOpportunityTrackingNumber()
    {
        return opportunityTrackingNumber;
    }

    /**
     * Setter of attribute opportunityTrackingNumber
     *
     * @param String opportunityTrackingNumber
     */
    public void setOpportunityTrackingNumber(String opportunityTrackingNumber)
    {
        // Stores only. Call deltaOpportunityTrackingNumber first to flag a change.
        this.opportunityTrackingNumber = opportunityTrackingNumber;
    }

    /**
     * Method which compares two objects
     *
     * @param String opportunityTrackingNumber
     */
    public void deltaOpportunityTrackingNumber(String opportunityTrackingNumber)
    {
        // Must see the old tracking number, so it runs before the setter.
        if (!CompareUtil.equals(opportunityTrackingNumber, this.opportunityTrackingNumber))
        {
            opportunityTrackingNumber_is_modified = true;
        }
    }

    private boolean opportunityTrackingNumber_is_modified = false;

    /**
     * Tells if opportunityTrackingNumber of this object was modified.
     *
     * @return boolean
     */
    public boolean testOpportunityTrackingNumberModified()
    {
        return opportunityTrackingNumber_is_modified;
    }

    private String opportunityTrackingNumber;

    /**
     * Getter of attribute orderOfMagnitudeCost
     *
     * @return Double
     */
    public Double getOrderOfMagnitudeCost()
    {
        return orderOfMagnitudeCost;
    }

    /**
     * Setter of attribute orderOfMagnitudeCost
     *
     * @param Double orderOfMagnitudeCost
     */
    public void setOrderOfMagnitudeCost(Double orderOfMagnitudeCost)
    {
        // Stores only. Call deltaOrderOfMagnitudeCost first to flag a change.
        this.orderOfMagnitudeCost = orderOfMagnitudeCost;
    }

    /**
     * Method which compares two objects
     *
     * @param Double orderOfMagnitudeCost
     */
    public void deltaOrderOfMagnitudeCost(Double orderOfMagnitudeCost)
    {
        // Compares the boxed Double values through CompareUtil.equals before the setter replaces
        // the stored one.
        if (!CompareUtil.equals(orderOfMagnitudeCost, this.orderOfMagnitudeCost))
        {
            orderOfMagnitudeCost_is_modified = true;
        }
    }

    private boolean orderOfMagnitudeCost_is_modified = false;

    /**
     * Tells if orderOfMagnitudeCost of this object was modified.
     *
     * @return boolean
     */
    public boolean testOrderOfMagnitudeCostModified()
    {
        return orderOfMagnitudeCost_is_modified;
    }

    private Double orderOfMagnitudeCost;

    /**
     * Getter of attribute orderOfMagnitudeGPSavingsPercent
     *
     * @return Double
     */
    public Double getOrderOfMagnitudeGPSavingsPercent()
    {
        return orderOfMagnitudeGPSavingsPercent;
    }

    /**
     * Setter of attribute orderOfMagnitudeGPSavingsPercent
     *
     * @param Double orderOfMagnitudeGPSavingsPercent
     */
    public void setOrderOfMagnitudeGPSavingsPercent(Double orderOfMagnitudeGPSavingsPercent)
    {
        // Stores only. Call deltaOrderOfMagnitudeGPSavingsPercent first to flag a change.
        this.orderOfMagnitudeGPSavingsPercent = orderOfMagnitudeGPSavingsPercent;
    }

    /**
     * Method which compares two objects
     *
     * @param Double orderOfMagnitudeGPSavingsPercent
     */
    public void deltaOrderOfMagnitudeGPSavingsPercent(Double orderOfMagnitudeGPSavingsPercent)
    {
        // Must run before the setter for the same reason as the other delta methods.
        if (!CompareUtil.equals(orderOfMagnitudeGPSavingsPercent, this.orderOfMagnitudeGPSavingsPercent))
        {
            orderOfMagnitudeGPSavingsPercent_is_modified = true;
        }
    }

    private boolean orderOfMagnitudeGPSavingsPercent_is_modified = false;

    /**
     * Tells if orderOfMagnitudeGPSavingsPercent of this object was modified.
     *
     * @return boolean
     */
    public boolean testOrderOfMagnitudeGPSavingsPercentModified()
    {
        return orderOfMagnitudeGPSavingsPercent_is_modified;
    }

    private Double orderOfMagnitudeGPSavingsPercent;

    /**
     * Getter of attribute orderOfMagnitudeRevenueBenefits
     *
     * @return Double
     */
    public Double getOrderOfMagnitudeRevenueBenefits()
    {
        return orderOfMagnitudeRevenueBenefits;
    }

    /**
     * Setter of attribute orderOfMagnitudeRevenueBenefits
     *
     * @param Double orderOfMagnitudeRevenueBenefits
     */
    public void setOrderOfMagnitudeRevenueBenefits(Double orderOfMagnitudeRevenueBenefits)
    {
        // Stores only. Call deltaOrderOfMagnitudeRevenueBenefits first to flag a change.
        this.orderOfMagnitudeRevenueBenefits = orderOfMagnitudeRevenueBenefits;
    }

    /**
     * Method which compares two objects
     *
     * @param Double orderOfMagnitudeRevenueBenefits
     */
    public void deltaOrderOfMagnitudeRevenueBenefits(Double orderOfMagnitudeRevenueBenefits)
    {
        // Must run before the setter so that the old value is still stored.
        if (!CompareUtil.equals(orderOfMagnitudeRevenueBenefits, this.orderOfMagnitudeRevenueBenefits))
        {
            orderOfMagnitudeRevenueBenefits_is_modified = true;
        }
    }

    private boolean orderOfMagnitudeRevenueBenefits_is_modified = false;

    /**
     * Tells if orderOfMagnitudeRevenueBenefits of this object was modified.
     *
     * @return boolean
     */
    public boolean testOrderOfMagnitudeRevenueBenefitsModified()
    {
        return orderOfMagnitudeRevenueBenefits_is_modified;
    }

    private Double orderOfMagnitudeRevenueBenefits;

    /**
     * Getter of attribute pursuitFinish
     *
     * @return Calendar
     */
    public Calendar getPursuitFinish()
    {
        return pursuitFinish;
    }

    /**
     * Setter of attribute pursuitFinish
     *
     * @param Calendar pursuitFinish
     */
    public void setPursuitFinish(Calendar pursuitFinish)
    {
        // The Calendar reference is kept as passed. The flag is not raised here.
        this.pursuitFinish = pursuitFinish;
    }

    /**
     * Method which compares two objects
     *
     * @param Calendar pursuitFinish
     */
    public void deltaPursuitFinish(Calendar pursuitFinish)
    {
        // Must run before setPursuitFinish, while the old Calendar is still stored.
        if (!CompareUtil.equals(pursuitFinish, this.pursuitFinish))
        {
            pursuitFinish_is_modified = true;
        }
    }

    private boolean pursuitFinish_is_modified = false;

    /**
     * Tells if pursuitFinish of this object was modified.
     *
     * @return boolean
     */
    public boolean testPursuitFinishModified()
    {
        return pursuitFinish_is_modified;
    }

    private Calendar pursuitFinish;

    /**
     * Getter of attribute pursuitStart
     *
     * @return Calendar
     */
    public Calendar getPursuitStart()
    {
        return pursuitStart;
    }

    /**
     * Setter of attribute pursuitStart
     *
     * @param Calendar pursuitStart
     */
    public void setPursuitStart(Calendar pursuitStart)
    {
        // The Calendar reference is kept as passed. The flag is not raised here.
        this.pursuitStart = pursuitStart;
    }

    /**
     * Method which compares two objects
     *
     * @param Calendar pursuitStart
     */
    public void deltaPursuitStart(Calendar pursuitStart)
    {
        // Must run before setPursuitStart, while the old Calendar is still stored.
        if (!CompareUtil.equals(pursuitStart, this.pursuitStart))
        {
            pursuitStart_is_modified = true;
        }
    }

    private boolean pursuitStart_is_modified = false;

    /**
     * Tells if pursuitStart of this object was modified.
     *
     * @return boolean
     */
    public boolean testPursuitStartModified()
    {
        return pursuitStart_is_modified;
    }

    private Calendar pursuitStart;

    /**
     * Method resets all flags.
     */
    public void resetIsModified()
    {
        // Clears the inherited flags as well. Any new attribute flag added to this class must also
        // be listed below, or it would survive a reset.
        super.resetIsModified();
        benefitBeginsMonths_is_modified = false;
        benefitDurationMonths_is_modified = false;
        contactNumber_is_modified = false;
        contactType_is_modified = false;
        customerNumber_is_modified = false;
        externalClient_is_modified = false;
        forecastClosed_is_modified = false;
        opportunityOwner_is_modified = false;
        opportunityTrackingNumber_is_modified = false;
        orderOfMagnitudeCost_is_modified = false;
        orderOfMagnitudeGPSavingsPercent_is_modified = false;
        orderOfMagnitudeRevenueBenefits_is_modified = false;
        pursuitFinish_is_modified = false;
        pursuitStart_is_modified = false;
    }

    /**
     * Sets modified flag to "true" for all non-null fields.
     */
    public void setModified()
    {
        // Marks every field that holds a value, for example one with only contactNumber and
        // pursuitStart set ends with just those two flags true. Null fields keep whatever flag
        // they had and are not forced to false.
        super.setModified();
        if (benefitBeginsMonths != null)
            benefitBeginsMonths_is_modified = true;
        if (benefitDurationMonths != null)
            benefitDurationMonths_is_modified = true;
        if (contactNumber != null)
            contactNumber_is_modified = true;
        if (contactType != null)
            contactType_is_modified = true;
        if (customerNumber != null)
            customerNumber_is_modified = true;
        if (externalClient != null)
            externalClient_is_modified = true;
        if (forecastClosed != null)
            forecastClosed_is_modified = true;
        if (opportunityOwner != null)
            opportunityOwner_is_modified = true;
        if (opportunityTrackingNumber != null)
            opportunityTrackingNumber_is_modified = true;
        if (orderOfMagnitudeCost != null)
            orderOfMagnitudeCost_is_modified = true;
        if (orderOfMagnitudeGPSavingsPercent != null)
            orderOfMagnitudeGPSavingsPercent_is_modified = true;
        if (orderOfMagnitudeRevenueBenefits != null)
            orderOfMagnitudeRevenueBenefits_is_modified = true;
        if (pursuitFinish != null)
            pursuitFinish_is_modified = true;
        if (pursuitStart != null)
            pursuitStart_is_modified = true;
    }
}
