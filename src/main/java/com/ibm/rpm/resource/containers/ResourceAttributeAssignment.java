/*
 * Carries thirteen nullable details of a resource's attribute assignment, such as dates, flags,
 * experience, rank, proficiency level and rates, each paired with a change flag. The constructor
 * stamps the instance's type ID through assignTypeID before any value is set. Every value follows
 * one pattern: the setter stores it, the delta method compares a caller-supplied prior value with
 * the current one and can only raise that value's flag, and the test method reports the flag.
 * resetIsModified lowers all thirteen flags, and setModified raises the flags of the non-null
 * values; each calls its superclass version first.
 */
package com.ibm.rpm.resource.containers;

import com.ibm.rpm.applicationadministration.containers.Experience;
import com.ibm.rpm.applicationadministration.containers.PreferenceRank;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * resource - assigned skill/competency association.
 *
 */
public class ResourceAttributeAssignment extends RPMObject {

    /**
     * ID of this resource - attribute assignment type
     */
    public static final int TYPE_ID = 13;


    /**
     * Constructor that assigns the type of this resource - attribute assignment.
     */
    public ResourceAttributeAssignment() {
        // Runs for every new instance, so each assignment carries TYPE_ID 13 from construction on,
        // boxed explicitly as an Integer for assignTypeID.
        assignTypeID(new Integer(TYPE_ID));
    }


    /**
     * date the Skill or Competency was assigned to the resource
     */
    private Calendar acquiredOn;

    public Calendar getAcquiredOn() {
        return acquiredOn;
    }

    /**
     * Stores the date without touching acquiredOn_is_modified; pass the date held before this call
     * to deltaAcquiredOn to record a change.
     */
    public void setAcquiredOn(Calendar acquiredOn) {
        this.acquiredOn = acquiredOn;
    }

    public void deltaAcquiredOn(Calendar oldValue) {
        // The flag rises only when CompareUtil.equals judges the two dates unequal. An equal
        // comparison made after an earlier change leaves the flag true, because nothing here
        // lowers it.
        if (!CompareUtil.equals(oldValue, this.acquiredOn)) {
            this.acquiredOn_is_modified = true;
        }
    }

    private boolean acquiredOn_is_modified = false;

    public boolean testAcquiredOnModified() {
        return acquiredOn_is_modified;
    }

    /**
     * default skill/competency flag
     */
    private Integer defaultFlag;

    public Integer getDefaultFlag() {
        return defaultFlag;
    }

    /**
     * Held as a nullable Integer, so null means not set. setModified checks only for null, so 0
     * counts as a value: defaultFlag 0 gets flagged, while null is skipped.
     */
    public void setDefaultFlag(Integer defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void deltaDefaultFlag(Integer oldValue) {
        if (!CompareUtil.equals(oldValue, this.defaultFlag)) {
            this.defaultFlag_is_modified = true;
        }
    }

    private boolean defaultFlag_is_modified = false;

    public boolean testDefaultFlagModified() {
        return defaultFlag_is_modified;
    }

    /**
     * description of the resource skill or competency
     */
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void deltaDescription(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.description)) {
            this.description_is_modified = true;
        }
    }

    private boolean description_is_modified = false;

    public boolean testDescriptionModified() {
        return description_is_modified;
    }

    /**
     * experience link
     */
    private Experience experience;

    public Experience getExperience() {
        return experience;
    }

    /**
     * Keeps the given reference; later edits inside that Experience object do not raise
     * experience_is_modified, only a deltaExperience call can. The same holds for the rank,
     * proficiency level and rates references.
     */
    public void setExperience(Experience experience) {
        this.experience = experience;
    }

    public void deltaExperience(Experience oldValue) {
        if (!CompareUtil.equals(oldValue, this.experience)) {
            this.experience_is_modified = true;
        }
    }

    private boolean experience_is_modified = false;

    public boolean testExperienceModified() {
        return experience_is_modified;
    }

    /**
     * date of last usage
     */
    private Calendar lastUsedDateTime;

    public Calendar getLastUsedDateTime() {
        return lastUsedDateTime;
    }

    public void setLastUsedDateTime(Calendar lastUsedDateTime) {
        this.lastUsedDateTime = lastUsedDateTime;
    }

    public void deltaLastUsedDateTime(Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.lastUsedDateTime)) {
            this.lastUsedDateTime_is_modified = true;
        }
    }

    private boolean lastUsedDateTime_is_modified = false;

    public boolean testLastUsedDateTimeModified() {
        return lastUsedDateTime_is_modified;
    }

    /**
     * location used
     */
    private String lastUsedLocation;

    public String getLastUsedLocation() {
        return lastUsedLocation;
    }

    public void setLastUsedLocation(String lastUsedLocation) {
        this.lastUsedLocation = lastUsedLocation;
    }

    public void deltaLastUsedLocation(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.lastUsedLocation)) {
            this.lastUsedLocation_is_modified = true;
        }
    }

    private boolean lastUsedLocation_is_modified = false;

    public boolean testLastUsedLocationModified() {
        return lastUsedLocation_is_modified;
    }

    /**
     * mandatory?
     */
    private String mandatory;

    public String getMandatory() {
        return mandatory;
    }

    /**
     * mandatory, mandatoryDetails and strategicFlag are kept as text with no value check. Any
     * string, including an empty one, is stored and counts as set for setModified.
     */
    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public void deltaMandatory(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.mandatory)) {
            this.mandatory_is_modified = true;
        }
    }

    private boolean mandatory_is_modified = false;

    public boolean testMandatoryModified() {
        return mandatory_is_modified;
    }

    /**
     * mandatory details
     */
    private String mandatoryDetails;

    public String getMandatoryDetails() {
        return mandatoryDetails;
    }

    public void setMandatoryDetails(String mandatoryDetails) {
        this.mandatoryDetails = mandatoryDetails;
    }

    public void deltaMandatoryDetails(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.mandatoryDetails)) {
            this.mandatoryDetails_is_modified = true;
        }
    }

    private boolean mandatoryDetails_is_modified = false;

    public boolean testMandatoryDetailsModified() {
        return mandatoryDetails_is_modified;
    }

    /**
     * rank
     */
    private PreferenceRank preferenceRank;

    public PreferenceRank getPreferenceRank() {
        return preferenceRank;
    }

    public void setPreferenceRank(PreferenceRank preferenceRank) {
        this.preferenceRank = preferenceRank;
    }

    public void deltaPreferenceRank(PreferenceRank oldValue) {
        if (!CompareUtil.equals(oldValue, this.preferenceRank)) {
            this.preferenceRank_is_modified = true;
        }
    }

    private boolean preferenceRank_is_modified = false;

    public boolean testPreferenceRankModified() {
        return preferenceRank_is_modified;
    }

    /**
     * proficiency level
     */
    private ResourceAttributeProficiencyLevel proficiencyLevel;

    public ResourceAttributeProficiencyLevel getProficiencyLevel() {
        return proficiencyLevel;
    }

    /**
     * Takes the base ResourceAttributeProficiencyLevel type, so both the skill and the competency
     * proficiency-level subclasses in this package are accepted here.
     */
    public void setProficiencyLevel(ResourceAttributeProficiencyLevel proficiencyLevel) {
        this.proficiencyLevel = proficiencyLevel;
    }

    public void deltaProficiencyLevel(ResourceAttributeProficiencyLevel oldValue) {
        if (!CompareUtil.equals(oldValue, this.proficiencyLevel)) {
            this.proficiencyLevel_is_modified = true;
        }
    }

    private boolean proficiencyLevel_is_modified = false;

    public boolean testProficiencyLevelModified() {
        return proficiencyLevel_is_modified;
    }

    /**
     * rate of the Skill or Competency
     */
    private ResourceRates rates;

    public ResourceRates getRates() {
        return rates;
    }

    /**
     * The assignment holds its own ResourceRates, separate from the rates carried inside a
     * ResourceAttributeProficiencyLevel. Setting one never flags the other.
     */
    public void setRates(ResourceRates rates) {
        this.rates = rates;
    }

    public void deltaRates(ResourceRates oldValue) {
        if (!CompareUtil.equals(oldValue, this.rates)) {
            this.rates_is_modified = true;
        }
    }

    private boolean rates_is_modified = false;

    public boolean testRatesModified() {
        return rates_is_modified;
    }

    /**
     * Strategic flag
     */
    private String strategicFlag;

    public String getStrategicFlag() {
        return strategicFlag;
    }

    public void setStrategicFlag(String strategicFlag) {
        this.strategicFlag = strategicFlag;
    }

    public void deltaStrategicFlag(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.strategicFlag)) {
            this.strategicFlag_is_modified = true;
        }
    }

    private boolean strategicFlag_is_modified = false;

    public boolean testStrategicFlagModified() {
        return strategicFlag_is_modified;
    }

    /**
     * Attainment Date
     */
    private Calendar targetAttainmentDate;

    public Calendar getTargetAttainmentDate() {
        return targetAttainmentDate;
    }

    public void setTargetAttainmentDate(Calendar targetAttainmentDate) {
        this.targetAttainmentDate = targetAttainmentDate;
    }

    /**
     * Applies the same sticky rule as the other delta methods. The target attainment date has its
     * own flag, independent of acquiredOn and lastUsedDateTime.
     */
    public void deltaTargetAttainmentDate(Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.targetAttainmentDate)) {
            this.targetAttainmentDate_is_modified = true;
        }
    }

    private boolean targetAttainmentDate_is_modified = false;

    public boolean testTargetAttainmentDateModified() {
        return targetAttainmentDate_is_modified;
    }

    /**
     * resets isModified status for all variables to false
     */
    public void resetIsModified() {
        // Clears superclass state first, then the thirteen flags below. Stored values stay, so a
        // reset followed by setModified re-marks exactly the non-null fields.
        super.resetIsModified();

        this.acquiredOn_is_modified = false;
        this.defaultFlag_is_modified = false;
        this.description_is_modified = false;
        this.experience_is_modified = false;
        this.lastUsedDateTime_is_modified = false;
        this.lastUsedLocation_is_modified = false;
        this.mandatory_is_modified = false;
        this.mandatoryDetails_is_modified = false;
        this.preferenceRank_is_modified = false;
        this.proficiencyLevel_is_modified = false;
        this.rates_is_modified = false;
        this.strategicFlag_is_modified = false;
        this.targetAttainmentDate_is_modified = false;

    }

    /**
     * sets isModified status to true for all variables that are not null
     */
    public void setModified() {
        // Superclass marking runs first; each field below is then flagged only when non-null, so
        // an assignment with only description and rates set ends with just those two flags raised
        // among the thirteen.
        super.setModified();

        // Null values are skipped, so clearing a field to null shows up only if its delta method
        // flagged it before.
        if (acquiredOn != null) {
            this.acquiredOn_is_modified = true;
        }
        if (defaultFlag != null) {
            this.defaultFlag_is_modified = true;
        }
        if (description != null) {
            this.description_is_modified = true;
        }
        if (experience != null) {
            this.experience_is_modified = true;
        }
        if (lastUsedDateTime != null) {
            this.lastUsedDateTime_is_modified = true;
        }
        if (lastUsedLocation != null) {
            this.lastUsedLocation_is_modified = true;
        }
        if (mandatory != null) {
            this.mandatory_is_modified = true;
        }
        if (mandatoryDetails != null) {
            this.mandatoryDetails_is_modified = true;
        }
        if (preferenceRank != null) {
            this.preferenceRank_is_modified = true;
        }
        if (proficiencyLevel != null) {
            this.proficiencyLevel_is_modified = true;
        }
        if (rates != null) {
            this.rates_is_modified = true;
        }
        if (strategicFlag != null) {
            this.strategicFlag_is_modified = true;
        }
        // Covers the last of the thirteen fields; a new field needs a check here and a matching
        // clear in resetIsModified, or its flag will miss bulk marking and reset.
        if (targetAttainmentDate != null) {
            this.targetAttainmentDate_is_modified = true;
        }

    }

}
