/*
 * Validates geographical objects before save. After confirming the object is Geographical, it
 * chooses a parent-type list by the object's kind (Location, City, CountryState, Region or
 * Country) and checks the parent against that list. Any other Geographical kind is reported as one
 * that cannot be created. It then checks the length of the name and description, but only when
 * that field was modified on this object. All outcomes go to the message context, and nothing is
 * returned.
 */
package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.constants.ValidationConstants;
import com.ibm.rpm.applicationadministration.containers.AdministrationModule;
import com.ibm.rpm.applicationadministration.containers.City;
import com.ibm.rpm.applicationadministration.containers.Country;
import com.ibm.rpm.applicationadministration.containers.CountryState;
import com.ibm.rpm.applicationadministration.containers.Geographical;
import com.ibm.rpm.applicationadministration.containers.Location;
import com.ibm.rpm.applicationadministration.containers.Region;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.ArrayList;
import java.util.List;

public class GeographicalCheckpoint extends AbstractCheckpoint{

    /**
     * Allowed parent types for each kind, filled once in the static block and never changed in
     * this class. Location lists Location and Region lists Region, so those kinds can nest under
     * their own kind.
     */
    private static final List LOCATION_PARENTS = new ArrayList();
    private static final List CITY_PARENTS = new ArrayList();
    private static final List COUNTRYSTATE_PARENTS = new ArrayList();
    private static final List REGION_PARENTS = new ArrayList();
    private static final List COUNTRY_PARENTS = new ArrayList();
    
    static
    {
        COUNTRY_PARENTS.add(AdministrationModule.class);
        COUNTRY_PARENTS.add(Region.class);

        LOCATION_PARENTS.add(Country.class);
        LOCATION_PARENTS.add(Region.class);
        LOCATION_PARENTS.add(City.class);
        LOCATION_PARENTS.add(CountryState.class);
        LOCATION_PARENTS.add(Location.class);

        CITY_PARENTS.add(Country.class);
        CITY_PARENTS.add(Region.class);
        CITY_PARENTS.add(CountryState.class);
        
        COUNTRYSTATE_PARENTS.add(Country.class);
        COUNTRYSTATE_PARENTS.add(Region.class);

        REGION_PARENTS.add(AdministrationModule.class);
        REGION_PARENTS.add(Country.class);
        REGION_PARENTS.add(Region.class);

    }
    
    /**
     * One shared instance reached through getInstance. The class has no instance fields, so calls
     * share no state.
     */
    protected static GeographicalCheckpoint instance = new GeographicalCheckpoint();

    public static GeographicalCheckpoint getInstance()
    {
        return instance;
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {    
        // Everything below runs only when this returns true. Otherwise no parent check and no
        // length check is made.
        if(GenericValidator.validateInstance(rpmObject, Geographical.class, msgCtx))
        {
            // The kinds are tested in this order and the first match wins, so an object that
            // matched several of these types would be checked only against that branch's list.
            if(rpmObject instanceof com.ibm.rpm.applicationadministration.containers.Location)
            {
                super.isValidParent(rpmObject, msgCtx, true, LOCATION_PARENTS);
            }
            else if(rpmObject instanceof com.ibm.rpm.applicationadministration.containers.City)
            {
                super.isValidParent(rpmObject, msgCtx, true, CITY_PARENTS);
            }
            else if(rpmObject instanceof com.ibm.rpm.applicationadministration.containers.CountryState)
            {
                super.isValidParent(rpmObject, msgCtx, true, COUNTRYSTATE_PARENTS);
            }
            else if(rpmObject instanceof com.ibm.rpm.applicationadministration.containers.Region)
            {
                // Region and Country pass false as the third argument, while Location, City and
                // CountryState pass true. Organization makes the same split in the organizational
                // checkpoint.
                super.isValidParent(rpmObject, msgCtx, false, REGION_PARENTS);
            }
            else if(rpmObject instanceof com.ibm.rpm.applicationadministration.containers.Country)
            {
                super.isValidParent(rpmObject, msgCtx, false, COUNTRY_PARENTS);
            }
            else 
            {
                // A Geographical that is none of the five kinds handled above. The list names
                // exactly those five kinds for the cannot-create check.
                List expectedTypes = new ArrayList();
                
                expectedTypes.add(Location.class);
                expectedTypes.add(City.class);
                expectedTypes.add(CountryState.class);
                expectedTypes.add(Region.class);
                expectedTypes.add(Country.class);
                
                GenericValidator.validateCannotCreate(rpmObject, expectedTypes, msgCtx);
            }

            // Reached after every branch, including the cannot-create one, so the length checks
            // still run for an unhandled kind.
            Geographical mainGeographical = (Geographical)rpmObject;
            // Only a field changed in this save is checked, so a stored value over the limit that
            // this save does not touch produces no message.
            if(mainGeographical.testNameModified())
            {
                GenericValidator.validateMaxLength(mainGeographical, "name", mainGeographical.getName(), ValidationConstants.GEOGRAPHICAL_NAME_MAX, msgCtx);
            }
  
            if(mainGeographical.testDescriptionModified())
            {
                GenericValidator.validateMaxLength(mainGeographical, "description", mainGeographical.getDescription(), ValidationConstants.GEOGRAPHICAL_DESCRIPTION_MAX, msgCtx);
            }
        }
    }
}
