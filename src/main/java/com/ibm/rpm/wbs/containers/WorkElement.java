package com.ibm.rpm.wbs.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

public class WorkElement extends RPMObject {
    /**
     returns the actual date ...
     */
    public com.ibm.rpm.wbs.containers.WbsScheduleDate getActualDate() {
        return actualDate;
    }

    /**
     sets the actual date ...
     */
    public void setActualDate( com.ibm.rpm.wbs.containers.WbsScheduleDate value ) {
        actualDate = value;
    }

    /**
     * A setter never touches a modification flag. The usual sequence is to read the old value,
     * call the setter, then pass the old value here. Calling this before the setter compares the
     * value with itself and flags nothing.
     */
    public void deltaActualDate( com.ibm.rpm.wbs.containers.WbsScheduleDate oldValue ) {
        // The flag is only ever raised here, never lowered. Setting a value back to what it was
        // does not clear an earlier change; only resetIsModified does that.
        if ( !CompareUtil.equals( oldValue, actualDate ) ) {
            actualDate_is_modified = true;
        }
    }

    /**
     Determines whether the property ActualDate was modified.
     */
    public boolean testActualDateModified() {
        return actualDate_is_modified;
    }

    private com.ibm.rpm.wbs.containers.WbsScheduleDate actualDate;
    private boolean actualDate_is_modified = false;

    /**
     returns the asset on which work is performed
     */
    public com.ibm.rpm.asset.containers.Asset getAsset() {
        return asset;
    }

    /**
     sets the asset on which work is performed
     */
    public void setAsset( com.ibm.rpm.asset.containers.Asset value ) {
        asset = value;
    }

    public void deltaAsset( com.ibm.rpm.asset.containers.Asset oldValue ) {
        if ( !CompareUtil.equals( oldValue, asset ) ) {
            asset_is_modified = true;
        }
    }

    /**
     Determines whether the property Asset was modified.
     */
    public boolean testAssetModified() {
        return asset_is_modified;
    }

    private com.ibm.rpm.asset.containers.Asset asset;
    private boolean asset_is_modified = false;

    /**
     returns the asset category code, which represents the asset financial category this task is
     associated with.


     */
    public com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory getAssetCode() {
        return assetCode;
    }

    /**
     sets the asset category code, which represents the asset financial category this task is
     associated with.


     */
    public void setAssetCode( com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory value ) {
        assetCode = value;
    }

    public void deltaAssetCode( com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory oldValue ) {
        if ( !CompareUtil.equals( oldValue, assetCode ) ) {
            assetCode_is_modified = true;
        }
    }

    /**
     Determines whether the property assetCode was modified.
     */
    public boolean testAssetCodeModified() {
        return assetCode_is_modified;
    }

    private com.ibm.rpm.applicationadministration.containers.AssetFinancialCategory assetCode;
    private boolean assetCode_is_modified = false;

    /**
     returns the attribute assignments for this work element.
     */
    public com.ibm.rpm.applicationadministration.containers.AttributeAssignment[] getAttributeAssignments() {
        return attributeAssignments;
    }

    /**
     sets the attribute assignments for this work element.
     */
    public void setAttributeAssignments( com.ibm.rpm.applicationadministration.containers.AttributeAssignment[] value ) {
        // The array properties have no delta method and no flag. They are not covered by
        // resetIsModified or setModified, so changes to them are not tracked by this class.
        attributeAssignments = value;
    }

    /**
     * The array is held by reference, so changes made to its elements through the getter or by the
     * caller are seen here.
     */
    private com.ibm.rpm.applicationadministration.containers.AttributeAssignment[] attributeAssignments;

    public com.ibm.rpm.wbs.containers.EarnedValues getEarnedValues() {
        return earnedValues;
    }

    public void setEarnedValues( com.ibm.rpm.wbs.containers.EarnedValues value ) {
        earnedValues = value;
    }

    public void deltaEarnedValues( com.ibm.rpm.wbs.containers.EarnedValues oldValue ) {
        if ( !CompareUtil.equals( oldValue, earnedValues ) ) {
            earnedValues_is_modified = true;
        }
    }

    /**
     Determines whether the property EarnedValues was modified.
     */
    public boolean testEarnedValuesModified() {
        return earnedValues_is_modified;
    }

    private com.ibm.rpm.wbs.containers.EarnedValues earnedValues;
    private boolean earnedValues_is_modified = false;

    /**
     returns the baseline date
     */
    public com.ibm.rpm.wbs.containers.WbsScheduleDate getBaselineDate() {
        return baselineDate;
    }

    /**
     sets the baseline date
     */
    public void setBaselineDate( com.ibm.rpm.wbs.containers.WbsScheduleDate value ) {
        baselineDate = value;
    }

    public void deltaBaselineDate( com.ibm.rpm.wbs.containers.WbsScheduleDate oldValue ) {
        if ( !CompareUtil.equals( oldValue, baselineDate ) ) {
            baselineDate_is_modified = true;
        }
    }

    /**
     Determines whether the property BaselineDate was modified.
     */
    public boolean testBaselineDateModified() {
        return baselineDate_is_modified;
    }

    private com.ibm.rpm.wbs.containers.WbsScheduleDate baselineDate;
    private boolean baselineDate_is_modified = false;

    /**
     returns the containing project (i.e. the Big-P) for
     this element.
     */
    public com.ibm.rpm.wbs.containers.WorkElement getContainingProject() {
        return containingProject;
    }

    /**
     sets the containing project (i.e. the Big-P) for
     this element.
     */
    public void setContainingProject( com.ibm.rpm.wbs.containers.WorkElement value ) {
        containingProject = value;
    }

    /**
     * The value is another WorkElement, so the comparison is made through CompareUtil on that
     * object rather than on this one's properties.
     */
    public void deltaContainingProject( com.ibm.rpm.wbs.containers.WorkElement oldValue ) {
        if ( !CompareUtil.equals( oldValue, containingProject ) ) {
            containingProject_is_modified = true;
        }
    }

    /**
     Determines whether the property ContainingProject was modified.
     */
    public boolean testContainingProjectModified() {
        return containingProject_is_modified;
    }

    /**
     * Holds a WorkElement of the same type, so a chain of containing projects can be formed
     * through this field.
     */
    private com.ibm.rpm.wbs.containers.WorkElement containingProject;
    private boolean containingProject_is_modified = false;

    /**
     returns all custom field assignments for a work element.
     */
    public com.ibm.rpm.customfield.containers.CustomFieldAssignment[] getCustomFieldAssignments() {
        return customFieldAssignments;
    }

    /**
     sets all custom field assignments for a work element.
     */
    public void setCustomFieldAssignments( com.ibm.rpm.customfield.containers.CustomFieldAssignment[] value ) {
        customFieldAssignments = value;
    }

    private com.ibm.rpm.customfield.containers.CustomFieldAssignment[] customFieldAssignments;

    /**
     returns all the dependencies involving this work element.


     */
    public com.ibm.rpm.wbs.containers.ElementDependency[] getDependencies() {
        return dependencies;
    }

    /**
     sets all the dependencies involving this work element.


     */
    public void setDependencies( com.ibm.rpm.wbs.containers.ElementDependency[] value ) {
        dependencies = value;
    }

    private com.ibm.rpm.wbs.containers.ElementDependency[] dependencies;

    /**
     returns the DocumentFolder of this element.
     */
    public com.ibm.rpm.document.containers.DocumentFolder getDocumentFolder() {
        return documentFolder;
    }

    /**
     sets the DocumentFolder of this element.
     */
    public void setDocumentFolder( com.ibm.rpm.document.containers.DocumentFolder value ) {
        documentFolder = value;
    }

    public void deltaDocumentFolder( com.ibm.rpm.document.containers.DocumentFolder oldValue ) {
        if ( !CompareUtil.equals( oldValue, documentFolder ) ) {
            documentFolder_is_modified = true;
        }
    }

    /**
     Determines whether the property DocumentFolder was modified.
     */
    public boolean testDocumentFolderModified() {
        return documentFolder_is_modified;
    }

    private com.ibm.rpm.document.containers.DocumentFolder documentFolder;
    private boolean documentFolder_is_modified = false;

    /**
     returns the estimated finish date of the work element.
     */
    public java.util.Calendar getEstimatedFinishDate() {
        return estimatedFinishDate;
    }

    /**
     sets the estimated finish date of the work element.
     */
    public void setEstimatedFinishDate( java.util.Calendar value ) {
        estimatedFinishDate = value;
    }

    /**
     * Calendar is mutable. A Calendar changed in place and passed back as both the old and the
     * current value compares equal, so no change is flagged.
     */
    public void deltaEstimatedFinishDate( java.util.Calendar oldValue ) {
        if ( !CompareUtil.equals( oldValue, estimatedFinishDate ) ) {
            estimatedFinishDate_is_modified = true;
        }
    }

    /**
     Determines whether the property EstimatedFinishDate was modified.
     */
    public boolean testEstimatedFinishDateModified() {
        return estimatedFinishDate_is_modified;
    }

    /**
     * The Calendar is stored by reference. Changing it after the setter call changes this
     * element's value without raising the flag.
     */
    private java.util.Calendar estimatedFinishDate;
    private boolean estimatedFinishDate_is_modified = false;

    /**
     returns the estimated start date of the work element.
     */
    public java.util.Calendar getEstimatedStartDate() {
        return estimatedStartDate;
    }

    /**
     sets the estimated start date of the work element.
     */
    public void setEstimatedStartDate( java.util.Calendar value ) {
        estimatedStartDate = value;
    }

    public void deltaEstimatedStartDate( java.util.Calendar oldValue ) {
        if ( !CompareUtil.equals( oldValue, estimatedStartDate ) ) {
            estimatedStartDate_is_modified = true;
        }
    }

    /**
     Determines whether the property EstimatedStartDate was modified.
     */
    public boolean testEstimatedStartDateModified() {
        return estimatedStartDate_is_modified;
    }

    private java.util.Calendar estimatedStartDate;
    private boolean estimatedStartDate_is_modified = false;

    /**
     returns the expected date of the work element


     */
    public com.ibm.rpm.wbs.containers.WbsScheduleDate getExpectedDate() {
        return expectedDate;
    }

    /**
     sets the expected date of the work element


     */
    public void setExpectedDate( com.ibm.rpm.wbs.containers.WbsScheduleDate value ) {
        expectedDate = value;
    }

    public void deltaExpectedDate( com.ibm.rpm.wbs.containers.WbsScheduleDate oldValue ) {
        if ( !CompareUtil.equals( oldValue, expectedDate ) ) {
            expectedDate_is_modified = true;
        }
    }

    /**
     Determines whether the property ExpectedDate was modified.
     */
    public boolean testExpectedDateModified() {
        return expectedDate_is_modified;
    }

    private com.ibm.rpm.wbs.containers.WbsScheduleDate expectedDate;
    private boolean expectedDate_is_modified = false;

    /**
     optional identifier for integration purpose for external applications.


     */
    public java.lang.String getExternalID() {
        return externalID;
    }

    /**
     optional identifier for integration purpose for external applications.


     */
    public void setExternalID( java.lang.String value ) {
        externalID = value;
    }

    public void deltaExternalID( java.lang.String oldValue ) {
        if ( !CompareUtil.equals( oldValue, externalID ) ) {
            externalID_is_modified = true;
        }
    }

    /**
     Determines whether the property ExternalID was modified.
     */
    public boolean testExternalIDModified() {
        return externalID_is_modified;
    }

    private java.lang.String externalID;
    private boolean externalID_is_modified = false;

    /**
     returns the forecast date of the work element


     */
    public com.ibm.rpm.wbs.containers.WbsScheduleDate getForecastDate() {
        return forecastDate;
    }

    /**
     sets the forecast date of the work element


     */
    public void setForecastDate( com.ibm.rpm.wbs.containers.WbsScheduleDate value ) {
        forecastDate = value;
    }

    public void deltaForecastDate( com.ibm.rpm.wbs.containers.WbsScheduleDate oldValue ) {
        if ( !CompareUtil.equals( oldValue, forecastDate ) ) {
            forecastDate_is_modified = true;
        }
    }

    /**
     Determines whether the property ForecastDate was modified.
     */
    public boolean testForecastDateModified() {
        return forecastDate_is_modified;
    }

    private com.ibm.rpm.wbs.containers.WbsScheduleDate forecastDate;
    private boolean forecastDate_is_modified = false;

    /**
     returns the initial baseline date
     */
    public com.ibm.rpm.wbs.containers.WbsScheduleDate getInitialBaselineDate() {
        return initialBaselineDate;
    }

    /**
     sets the initial baseline date
     */
    public void setInitialBaselineDate( com.ibm.rpm.wbs.containers.WbsScheduleDate value ) {
        initialBaselineDate = value;
    }

    public void deltaInitialBaselineDate( com.ibm.rpm.wbs.containers.WbsScheduleDate oldValue ) {
        if ( !CompareUtil.equals( oldValue, initialBaselineDate ) ) {
            initialBaselineDate_is_modified = true;
        }
    }

    /**
     Determines whether the property InitialBaselineDate was modified.
     */
    public boolean testInitialBaselineDateModified() {
        return initialBaselineDate_is_modified;
    }

    private com.ibm.rpm.wbs.containers.WbsScheduleDate initialBaselineDate;
    private boolean initialBaselineDate_is_modified = false;

    public java.util.Calendar getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate( java.util.Calendar value ) {
        lastModifiedDate = value;
    }

    public void deltaLastModifiedDate( java.util.Calendar oldValue ) {
        if ( !CompareUtil.equals( oldValue, lastModifiedDate ) ) {
            lastModifiedDate_is_modified = true;
        }
    }

    /**
     Determines whether the property LastModifiedDate was modified.
     */
    public boolean testLastModifiedDateModified() {
        return lastModifiedDate_is_modified;
    }

    private java.util.Calendar lastModifiedDate;
    private boolean lastModifiedDate_is_modified = false;

    /**
     returns Minutes per Day of this work element.
     */
    public java.lang.Integer getMinutesPerDay() {
        return minutesPerDay;
    }

    /**
     sets Minutes per Day of this work element.
     */
    public void setMinutesPerDay( java.lang.Integer value ) {
        minutesPerDay = value;
    }

    /**
     * A boxed Integer, so null is a possible value, distinct from zero. The comparison is done
     * through CompareUtil, not with ==.
     */
    public void deltaMinutesPerDay( java.lang.Integer oldValue ) {
        if ( !CompareUtil.equals( oldValue, minutesPerDay ) ) {
            minutesPerDay_is_modified = true;
        }
    }

    /**
     Determines whether the property MinutesPerDay was modified.
     */
    public boolean testMinutesPerDayModified() {
        return minutesPerDay_is_modified;
    }

    /**
     * Null means no value is held. setModified skips the flag for a null value.
     */
    private java.lang.Integer minutesPerDay;
    private boolean minutesPerDay_is_modified = false;

    /**
     returns the name of the work element.


     */
    public java.lang.String getName() {
        return name;
    }

    /**
     sets the name of the work element.


     */
    public void setName( java.lang.String value ) {
        name = value;
    }

    public void deltaName( java.lang.String oldValue ) {
        if ( !CompareUtil.equals( oldValue, name ) ) {
            name_is_modified = true;
        }
    }

    /**
     Determines whether the property Name was modified.
     */
    public boolean testNameModified() {
        return name_is_modified;
    }

    private java.lang.String name;
    private boolean name_is_modified = false;

    /**
     returns the plan date


     */
    public com.ibm.rpm.wbs.containers.WbsScheduleDate getPlanDate() {
        return planDate;
    }

    /**
     sets the plan date


     */
    public void setPlanDate( com.ibm.rpm.wbs.containers.WbsScheduleDate value ) {
        planDate = value;
    }

    public void deltaPlanDate( com.ibm.rpm.wbs.containers.WbsScheduleDate oldValue ) {
        if ( !CompareUtil.equals( oldValue, planDate ) ) {
            planDate_is_modified = true;
        }
    }

    /**
     Determines whether the property PlanDate was modified.
     */
    public boolean testPlanDateModified() {
        return planDate_is_modified;
    }

    private com.ibm.rpm.wbs.containers.WbsScheduleDate planDate;
    private boolean planDate_is_modified = false;

    /**
     returns the previous baseline date
     */
    public com.ibm.rpm.wbs.containers.WbsScheduleDate getPreviousBaselineDate() {
        return previousBaselineDate;
    }

    /**
     sets the previous baseline date
     */
    public void setPreviousBaselineDate( com.ibm.rpm.wbs.containers.WbsScheduleDate value ) {
        previousBaselineDate = value;
    }

    public void deltaPreviousBaselineDate( com.ibm.rpm.wbs.containers.WbsScheduleDate oldValue ) {
        if ( !CompareUtil.equals( oldValue, previousBaselineDate ) ) {
            previousBaselineDate_is_modified = true;
        }
    }

    /**
     Determines whether the property PreviousBaselineDate was modified.
     */
    public boolean testPreviousBaselineDateModified() {
        return previousBaselineDate_is_modified;
    }

    private com.ibm.rpm.wbs.containers.WbsScheduleDate previousBaselineDate;
    private boolean previousBaselineDate_is_modified = false;

    /**
     returns the proposed date


     */
    public com.ibm.rpm.wbs.containers.WbsScheduleDate getProposedDate() {
        return proposedDate;
    }

    /**
     sets the proposed date


     */
    public void setProposedDate( com.ibm.rpm.wbs.containers.WbsScheduleDate value ) {
        proposedDate = value;
    }

    public void deltaProposedDate( com.ibm.rpm.wbs.containers.WbsScheduleDate oldValue ) {
        if ( !CompareUtil.equals( oldValue, proposedDate ) ) {
            proposedDate_is_modified = true;
        }
    }

    /**
     Determines whether the property ProposedDate was modified.
     */
    public boolean testProposedDateModified() {
        return proposedDate_is_modified;
    }

    private com.ibm.rpm.wbs.containers.WbsScheduleDate proposedDate;
    private boolean proposedDate_is_modified = false;

    /**
     * The published type is tracked like the other scalar properties, through deltaPublished and
     * testPublishedModified.
     */
    public com.ibm.rpm.wbs.types.ProjectPublishedType getPublished() {
        return published;
    }

    public void setPublished( com.ibm.rpm.wbs.types.ProjectPublishedType value ) {
        published = value;
    }

    public void deltaPublished( com.ibm.rpm.wbs.types.ProjectPublishedType oldValue ) {
        if ( !CompareUtil.equals( oldValue, published ) ) {
            published_is_modified = true;
        }
    }

    /**
     Determines whether the property Published was modified.
     */
    public boolean testPublishedModified() {
        return published_is_modified;
    }

    private com.ibm.rpm.wbs.types.ProjectPublishedType published;
    private boolean published_is_modified = false;

    /**
     returns Priority of the work element


     */
    public java.lang.Integer getPriority() {
        return priority;
    }

    /**
     sets Priority of the work element


     */
    public void setPriority( java.lang.Integer value ) {
        priority = value;
    }

    public void deltaPriority( java.lang.Integer oldValue ) {
        if ( !CompareUtil.equals( oldValue, priority ) ) {
            priority_is_modified = true;
        }
    }

    /**
     Determines whether the property Priority was modified.
     */
    public boolean testPriorityModified() {
        return priority_is_modified;
    }

    private java.lang.Integer priority;
    private boolean priority_is_modified = false;

    /**
     returns the reference number set by user for the work element.
     */
    public java.lang.String getReferenceNumber() {
        return referenceNumber;
    }

    /**
     sets the reference number set by user for the work element.
     */
    public void setReferenceNumber( java.lang.String value ) {
        referenceNumber = value;
    }

    public void deltaReferenceNumber( java.lang.String oldValue ) {
        if ( !CompareUtil.equals( oldValue, referenceNumber ) ) {
            referenceNumber_is_modified = true;
        }
    }

    /**
     Determines whether the property ReferenceNumber was modified.
     */
    public boolean testReferenceNumberModified() {
        return referenceNumber_is_modified;
    }

    private java.lang.String referenceNumber;
    private boolean referenceNumber_is_modified = false;

    /**
     returns All Resource Assignments for this work element.
     */
    public com.ibm.rpm.wbs.containers.ResourceTaskAssignment[] getResourceTaskAssignments() {
        return resourceTaskAssignments;
    }

    /**
     sets All Resource Assignments for this work element.
     */
    public void setResourceTaskAssignments( com.ibm.rpm.wbs.containers.ResourceTaskAssignment[] value ) {
        resourceTaskAssignments = value;
    }

    private com.ibm.rpm.wbs.containers.ResourceTaskAssignment[] resourceTaskAssignments;

    /**
     * These RTF assignments, like the other array properties, are plain getters and setters with
     * no change tracking.
     */
    public com.ibm.rpm.applicationadministration.containers.RtfAssignment[] getRtfAssignments() {
        return rtfAssignments;
    }

    public void setRtfAssignments( com.ibm.rpm.applicationadministration.containers.RtfAssignment[] value ) {
        rtfAssignments = value;
    }

    private com.ibm.rpm.applicationadministration.containers.RtfAssignment[] rtfAssignments;

    /**
     a reference to the scope element associated to this activity.
     */
    public com.ibm.rpm.scopemanagement.containers.ScopeElement getScopeElement() {
        return scopeElement;
    }

    /**
     a reference to the scope element associated to this activity.
     */
    public void setScopeElement( com.ibm.rpm.scopemanagement.containers.ScopeElement value ) {
        scopeElement = value;
    }

    public void deltaScopeElement( com.ibm.rpm.scopemanagement.containers.ScopeElement oldValue ) {
        if ( !CompareUtil.equals( oldValue, scopeElement ) ) {
            scopeElement_is_modified = true;
        }
    }

    /**
     Determines whether the property ScopeElement was modified.
     */
    public boolean testScopeElementModified() {
        return scopeElement_is_modified;
    }

    private com.ibm.rpm.scopemanagement.containers.ScopeElement scopeElement;
    private boolean scopeElement_is_modified = false;

    /// <p>state  of the entry
    public com.ibm.rpm.applicationadministration.containers.DatafieldState getState() {
        return state;
    }

    /// <p>state  of the entry
    public void setState( com.ibm.rpm.applicationadministration.containers.DatafieldState value ) {
        state = value;
    }

    public void deltaState( com.ibm.rpm.applicationadministration.containers.DatafieldState oldValue ) {
        if ( !CompareUtil.equals( oldValue, state ) ) {
            state_is_modified = true;
        }
    }

    /**
     Determines whether the property State was modified.
     */
    public boolean testStateModified() {
        return state_is_modified;
    }

    private com.ibm.rpm.applicationadministration.containers.DatafieldState state;
    private boolean state_is_modified = false;

    /**
     returns all status update questions of this work element.


     */
    public com.ibm.rpm.framework.containers.StatusUpdate[] getStatusUpdates() {
        return statusUpdates;
    }

    /**
     sets all status update questions of this work element.


     */
    public void setStatusUpdates( com.ibm.rpm.framework.containers.StatusUpdate[] value ) {
        statusUpdates = value;
    }

    private com.ibm.rpm.framework.containers.StatusUpdate[] statusUpdates;

    /**
     * The two time codes are separate properties, each with its own flag. A change to one does not
     * flag the other.
     */
    public com.ibm.rpm.financial.containers.TimeCode getTimeCode1() {
        return timeCode1;
    }

    public void setTimeCode1( com.ibm.rpm.financial.containers.TimeCode value ) {
        timeCode1 = value;
    }

    public void deltaTimeCode1( com.ibm.rpm.financial.containers.TimeCode oldValue ) {
        if ( !CompareUtil.equals( oldValue, timeCode1 ) ) {
            timeCode1_is_modified = true;
        }
    }

    /**
     Determines whether the property TimeCode1 was modified.
     */
    public boolean testTimeCode1Modified() {
        return timeCode1_is_modified;
    }

    private com.ibm.rpm.financial.containers.TimeCode timeCode1;
    private boolean timeCode1_is_modified = false;

    public com.ibm.rpm.financial.containers.TimeCode getTimeCode2() {
        return timeCode2;
    }

    public void setTimeCode2( com.ibm.rpm.financial.containers.TimeCode value ) {
        timeCode2 = value;
    }

    public void deltaTimeCode2( com.ibm.rpm.financial.containers.TimeCode oldValue ) {
        if ( !CompareUtil.equals( oldValue, timeCode2 ) ) {
            timeCode2_is_modified = true;
        }
    }

    /**
     Determines whether the property TimeCode2 was modified.
     */
    public boolean testTimeCode2Modified() {
        return timeCode2_is_modified;
    }

    private com.ibm.rpm.financial.containers.TimeCode timeCode2;
    private boolean timeCode2_is_modified = false;

    /**
     returns the time codes assigned to this work element
     */
    public com.ibm.rpm.financial.containers.TimeCodeAssignment[] getTimeCodeAssignments() {
        return timeCodeAssignments;
    }

    /**
     sets the time codes assigned to this work element
     */
    public void setTimeCodeAssignments( com.ibm.rpm.financial.containers.TimeCodeAssignment[] value ) {
        timeCodeAssignments = value;
    }

    private com.ibm.rpm.financial.containers.TimeCodeAssignment[] timeCodeAssignments;

    /**
     * Financial rows are stored as a plain array with no modification flag.
     */
    public com.ibm.rpm.financial.containers.WbsFinancial[] getWbsFinancials() {
        return wbsFinancials;
    }

    public void setWbsFinancials( com.ibm.rpm.financial.containers.WbsFinancial[] value ) {
        wbsFinancials = value;
    }

    private com.ibm.rpm.financial.containers.WbsFinancial[] wbsFinancials;

    /**
     returns the sortingRank of the WbsElement
     */
    public java.lang.String getWbsSortingRank() {
        return wbsSortingRank;
    }

    /**
     sets the sortingRank of the WbsElement
     */
    public void setWbsSortingRank( java.lang.String value ) {
        wbsSortingRank = value;
    }

    /**
     * Sorting ranks are Strings, so their order depends on the string values, not on numbers.
     */
    public void deltaWbsSortingRank( java.lang.String oldValue ) {
        if ( !CompareUtil.equals( oldValue, wbsSortingRank ) ) {
            wbsSortingRank_is_modified = true;
        }
    }

    /**
     Determines whether the property WbsSortingRank was modified.
     */
    public boolean testWbsSortingRankModified() {
        return wbsSortingRank_is_modified;
    }

    private java.lang.String wbsSortingRank;
    private boolean wbsSortingRank_is_modified = false;

    /**
     returns the sorting rank within a project template



     */
    public java.lang.String getTemplateSortingRank() {
        return templateSortingRank;
    }

    /**
     sets the sorting rank within a project template



     */
    public void setTemplateSortingRank( java.lang.String value ) {
        templateSortingRank = value;
    }

    public void deltaTemplateSortingRank( java.lang.String oldValue ) {
        if ( !CompareUtil.equals( oldValue, templateSortingRank ) ) {
            templateSortingRank_is_modified = true;
        }
    }

    /**
     Determines whether the property TemplateSortingRank was modified.
     */
    public boolean testTemplateSortingRankModified() {
        return templateSortingRank_is_modified;
    }

    private java.lang.String templateSortingRank;
    private boolean templateSortingRank_is_modified = false;

    /**
     returns the currently running workflow process
     */
    public com.ibm.rpm.workflow.containers.RunningWorkflowProcess[] getWorkflowProcessesRunning() {
        return workflowProcessesRunning;
    }

    /**
     sets the currently running workflow process
     */
    public void setWorkflowProcessesRunning( com.ibm.rpm.workflow.containers.RunningWorkflowProcess[] value ) {
        workflowProcessesRunning = value;
    }

    private com.ibm.rpm.workflow.containers.RunningWorkflowProcess[] workflowProcessesRunning;

    /**
     returns the available workflow process
     */
    public com.ibm.rpm.workflow.containers.AvailableWorkflowProcess[] getWorkflowProcessesAvailable() {
        return workflowProcessesAvailable;
    }

    /**
     sets the available workflow process
     */
    public void setWorkflowProcessesAvailable( com.ibm.rpm.workflow.containers.AvailableWorkflowProcess[] value ) {
        workflowProcessesAvailable = value;
    }

    private com.ibm.rpm.workflow.containers.AvailableWorkflowProcess[] workflowProcessesAvailable;

    /**
     returns the username by whom this workelement is closed



     */
    public java.lang.String getClosedByName() {
        return closedByName;
    }

    /**
     sets the username by whom this workelement is closed



     */
    public void setClosedByName( java.lang.String value ) {
        closedByName = value;
    }

    public void deltaClosedByName( java.lang.String oldValue ) {
        if ( !CompareUtil.equals( oldValue, closedByName ) ) {
            closedByName_is_modified = true;
        }
    }

    /**
     Determines whether the property ClosedByName was modified.
     */
    public boolean testClosedByNameModified() {
        return closedByName_is_modified;
    }

    private java.lang.String closedByName;
    private boolean closedByName_is_modified = false;

    /**
     returns the date on which this workelement is closed


     */
    public java.util.Calendar getClosedByDate() {
        return closedByDate;
    }

    /**
     sets the date on which this workelement is closed


     */
    public void setClosedByDate( java.util.Calendar value ) {
        closedByDate = value;
    }

    public void deltaClosedByDate( java.util.Calendar oldValue ) {
        if ( !CompareUtil.equals( oldValue, closedByDate ) ) {
            closedByDate_is_modified = true;
        }
    }

    /**
     Determines whether the property ClosedByDate was modified.
     */
    public boolean testClosedByDateModified() {
        return closedByDate_is_modified;
    }

    private java.util.Calendar closedByDate;
    private boolean closedByDate_is_modified = false;

    /**
     * Unlike most properties here, the reference ID has no description comment. It is tracked like
     * the other scalar properties.
     */
    public java.lang.Long getReferenceID() {
        return referenceID;
    }

    public void setReferenceID( java.lang.Long value ) {
        referenceID = value;
    }

    /**
     * Follows the same pattern as the other delta methods. Call it after setReferenceID with the
     * value that was held before.
     */
    public void deltaReferenceID( java.lang.Long oldValue ) {
        if ( !CompareUtil.equals( oldValue, referenceID ) ) {
            referenceID_is_modified = true;
        }
    }

    /**
     Determines whether the property ReferenceID was modified.
     */
    public boolean testReferenceIDModified() {
        return referenceID_is_modified;
    }

    /**
     * A boxed Long, so null is possible and is treated by setModified as no value.
     */
    private java.lang.Long referenceID;
    private boolean referenceID_is_modified = false;

    /**
     * Clears the modification flag of every scalar property, after the base class clears its own.
     * Any new property that gets an _is_modified flag must also be added here and in setModified,
     * or its flag will survive a reset or never be set in bulk.
     */
    public void resetIsModified() {
        // The base class is reset first, so its state is cleared before this class's flags.
        super.resetIsModified();

        actualDate_is_modified = false;
        asset_is_modified = false;
        assetCode_is_modified = false;
        earnedValues_is_modified = false;
        baselineDate_is_modified = false;
        containingProject_is_modified = false;
        documentFolder_is_modified = false;
        estimatedFinishDate_is_modified = false;
        estimatedStartDate_is_modified = false;
        expectedDate_is_modified = false;
        externalID_is_modified = false;
        forecastDate_is_modified = false;
        initialBaselineDate_is_modified = false;
        lastModifiedDate_is_modified = false;
        minutesPerDay_is_modified = false;
        name_is_modified = false;
        planDate_is_modified = false;
        previousBaselineDate_is_modified = false;
        proposedDate_is_modified = false;
        published_is_modified = false;
        priority_is_modified = false;
        referenceNumber_is_modified = false;
        scopeElement_is_modified = false;
        state_is_modified = false;
        timeCode1_is_modified = false;
        timeCode2_is_modified = false;
        wbsSortingRank_is_modified = false;
        templateSortingRank_is_modified = false;
        closedByName_is_modified = false;
        closedByDate_is_modified = false;
        // Every flag declared in this class is cleared in this list. It must stay in step with the
        // declarations and with setModified.
        referenceID_is_modified = false;
    }


    /**
     * Marks every scalar property that currently holds a non-null value as modified, after the
     * base class has done its own marking. A property that is null here keeps whatever flag it
     * already had, so a cleared value is not flagged by this method. The array properties have no
     * flags and are not touched.
     */
    public void setModified() {
        super.setModified();

        // The null test is what decides the flag. To have a null property count as changed, use
        // its delta method with a non-null old value instead.
        if ( actualDate != null ) {
            actualDate_is_modified = true;
        }
        if ( asset != null ) {
            asset_is_modified = true;
        }
        if ( assetCode != null ) {
            assetCode_is_modified = true;
        }
        if ( earnedValues != null ) {
            earnedValues_is_modified = true;
        }
        if ( baselineDate != null ) {
            baselineDate_is_modified = true;
        }
        if ( containingProject != null ) {
            containingProject_is_modified = true;
        }
        if ( documentFolder != null ) {
            documentFolder_is_modified = true;
        }
        if ( estimatedFinishDate != null ) {
            estimatedFinishDate_is_modified = true;
        }
        if ( estimatedStartDate != null ) {
            estimatedStartDate_is_modified = true;
        }
        if ( expectedDate != null ) {
            expectedDate_is_modified = true;
        }
        if ( externalID != null ) {
            externalID_is_modified = true;
        }
        if ( forecastDate != null ) {
            forecastDate_is_modified = true;
        }
        if ( initialBaselineDate != null ) {
            initialBaselineDate_is_modified = true;
        }
        if ( lastModifiedDate != null ) {
            lastModifiedDate_is_modified = true;
        }
        if ( minutesPerDay != null ) {
            minutesPerDay_is_modified = true;
        }
        if ( name != null ) {
            name_is_modified = true;
        }
        if ( planDate != null ) {
            planDate_is_modified = true;
        }
        if ( previousBaselineDate != null ) {
            previousBaselineDate_is_modified = true;
        }
        if ( proposedDate != null ) {
            proposedDate_is_modified = true;
        }
        if ( published != null ) {
            published_is_modified = true;
        }
        if ( priority != null ) {
            priority_is_modified = true;
        }
        if ( referenceNumber != null ) {
            referenceNumber_is_modified = true;
        }
        if ( scopeElement != null ) {
            scopeElement_is_modified = true;
        }
        if ( state != null ) {
            state_is_modified = true;
        }
        if ( timeCode1 != null ) {
            timeCode1_is_modified = true;
        }
        if ( timeCode2 != null ) {
            timeCode2_is_modified = true;
        }
        if ( wbsSortingRank != null ) {
            wbsSortingRank_is_modified = true;
        }
        if ( templateSortingRank != null ) {
            templateSortingRank_is_modified = true;
        }
        if ( closedByName != null ) {
            closedByName_is_modified = true;
        }
        if ( closedByDate != null ) {
            closedByDate_is_modified = true;
        }
        // This is the last tracked property. A property added after it must get its own check here
        // to be included in bulk marking.
        if ( referenceID != null ) {
            referenceID_is_modified = true;
        }
    }
}
