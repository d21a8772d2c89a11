/*
 * Records an associate's travel and relocation preferences: two Integer durations, two Boolean
 * willingness values and two arrays of country code objects. Only the four scalar values have
 * modified flags and delta methods. The two arrays are stored and returned as given, with no
 * change tracking. resetIsModified and setModified act on the four scalar flags after the parent
 * call, either clearing them or raising those whose value is non-null.
 */
package com.ibm.rpm.resource.containers;

import com.ibm.rpm.applicationadministration.containers.CitizenshipCountryCode;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

public class LocationPreferences extends RPMObject
{
   /**
    * The acceptable relocate duration
    */
   private Integer acceptableRelocateDuration;

   public Integer getAcceptableRelocateDuration() {
      return acceptableRelocateDuration;
   }

   public void setAcceptableRelocateDuration(Integer value) {
      this.acceptableRelocateDuration = value;
   }

   /**
    * Raises the flag when the candidate differs from the stored duration according to
    * CompareUtil.equals, without storing it. No unit or range is enforced on the Integer.
    */
   public void deltaAcceptableRelocateDuration(Integer value) {
      if (!CompareUtil.equals(value, acceptableRelocateDuration)) {
         this.acceptableRelocateDuration_is_modified = true;
      }
   }

   private boolean acceptableRelocateDuration_is_modified = false;
   /**
    * The acceptable travel duration
    */
   private Integer acceptableTravelDuration;

   public boolean testAcceptableRelocateDurationModified() {
      return acceptableRelocateDuration_is_modified;
   }

   public Integer getAcceptableTravelDuration() {
      return acceptableTravelDuration;
   }

   public void setAcceptableTravelDuration(Integer value) {
      this.acceptableTravelDuration = value;
   }

   public void deltaAcceptableTravelDuration(Integer value) {
      if (!CompareUtil.equals(value, acceptableTravelDuration)) {
         this.acceptableTravelDuration_is_modified = true;
      }
   }

   private boolean acceptableTravelDuration_is_modified = false;
   /**
    * Lists the locations to which associate is willing to relocate
    */
   private CitizenshipCountryCode[] relocateLocations;

   public boolean testAcceptableTravelDurationModified() {
      return acceptableTravelDuration_is_modified;
   }

   public CitizenshipCountryCode[] getRelocateLocations() {
      return relocateLocations;
   }

   /**
    * Keeps the caller's array reference itself, so later writes into that array show through
    * getRelocateLocations. No flag records the change.
    */
   public void setRelocateLocations(CitizenshipCountryCode[] value) {
      this.relocateLocations = value;
   }

   /**
    * Lists the locations which the associate is willing to travel
    */
   private CitizenshipCountryCode[] travelLocations;

   public CitizenshipCountryCode[] getTravelLocations() {
      return travelLocations;
   }

   /**
    * Same as setRelocateLocations: the reference is kept and no modified flag exists for this
    * field.
    */
   public void setTravelLocations(CitizenshipCountryCode[] value) {
      this.travelLocations = value;
   }

   /**
    * Flag indicating the willingness to relocate
    */
   private Boolean willingtoRelocate;

   public Boolean getWillingtoRelocate() {
      return willingtoRelocate;
   }

   public void setWillingtoRelocate(Boolean value) {
      this.willingtoRelocate = value;
   }

   public void deltaWillingtoRelocate(Boolean value) {
      if (!CompareUtil.equals(value, willingtoRelocate)) {
         this.willingtoRelocate_is_modified = true;
      }
   }

   private boolean willingtoRelocate_is_modified = false;
   /**
    * Flag indicating the willingness to travel
    */
   private Boolean willingtoTravel;

   public boolean testWillingtoRelocateModified() {
      return willingtoRelocate_is_modified;
   }

   public Boolean getWillingtoTravel() {
      return willingtoTravel;
   }

   public void setWillingtoTravel(Boolean value) {
      this.willingtoTravel = value;
   }

   /**
    * Same compare-and-flag rule for the Boolean. willingtoTravel keeps its old value until
    * setWillingtoTravel is called.
    */
   public void deltaWillingtoTravel(Boolean value) {
      if (!CompareUtil.equals(value, willingtoTravel)) {
         this.willingtoTravel_is_modified = true;
      }
   }

   private boolean willingtoTravel_is_modified = false;

   public boolean testWillingtoTravelModified() {
      return willingtoTravel_is_modified;
   }

   public LocationPreferences() {
      super();
   }

   /**
    * Clears only the four scalar flags; there are no array flags to clear.
    */
   public void resetIsModified() {
      super.resetIsModified();
      this.acceptableRelocateDuration_is_modified = false;
      this.acceptableTravelDuration_is_modified = false;
      this.willingtoRelocate_is_modified = false;
      this.willingtoTravel_is_modified = false;
   }

   /**
    * A non-null array raises nothing here, because only the four scalar fields are checked. For
    * example, with willingtoTravel TRUE and everything else null, only willingtoTravel_is_modified
    * is raised.
    */
   public void setModified() {
      super.setModified();
      if (acceptableRelocateDuration != null) {
         acceptableRelocateDuration_is_modified = true;
      }
      if (acceptableTravelDuration != null) {
         acceptableTravelDuration_is_modified = true;
      }
      if (willingtoRelocate != null) {
         willingtoRelocate_is_modified = true;
      }
      if (willingtoTravel != null) {
         willingtoTravel_is_modified = true;
      }
   }
}
