package com.ibm.rpm.resource.containers;

import com.ibm.rpm.applicationadministration.containers.CompanySize;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * This class represents the PoolReference container class
 */
public class PoolReference extends RPMObject {

   /* ########## companySize ########## */

    /**
     * Company Size Lookup
     */
    private CompanySize companySize;

    /**
     * Returns Company Size Lookup
     * @return Company Size Lookup
     */
    public CompanySize getCompanySize() {
        return companySize;
    }

    /**
     * Sets Company Size Lookup
     * @param value Company Size Lookup
     */
    public void setCompanySize(CompanySize value) {
        this.companySize = value;
    }

    /**
     * Compares old and current value of the field 'companySize'
     * @param oldValue old value of the field 'companySize'
     */
    public void deltaCompanySize(CompanySize oldValue) {
        // Raises the flag on any difference found by CompareUtil, including null against a value;
        // it never lowers it.
        if (!CompareUtil.equals(oldValue, this.companySize)) {
            companySize_is_modified = true;
        }
    }

    /**
     * Starts false, so a new reference reports no change until a delta call or setModified.
     */
    private boolean companySize_is_modified = false;

    /**
     * Returns 'true' if the field 'companySize' is modified, otherwise false
     * @return 'true' if the field 'companySize' is modified, otherwise false
     */
    public boolean testCompanySizeModified() {
        return this.companySize_is_modified;
    }


   /* ########## contactEmail ########## */

    /**
     * Primary contact's e-mail address
     */
    private String contactEmail;

    /**
     * Returns Primary contact's e-mail address
     * @return Primary contact's e-mail address
     */
    public String getContactEmail() {
        return contactEmail;
    }

    /**
     * Sets Primary contact's e-mail address
     * @param value Primary contact's e-mail address
     */
    public void setContactEmail(String value) {
        this.contactEmail = value;
    }

    /**
     * Compares old and current value of the field 'contactEmail'
     * @param oldValue old value of the field 'contactEmail'
     */
    public void deltaContactEmail(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.contactEmail)) {
            contactEmail_is_modified = true;
        }
    }

    private boolean contactEmail_is_modified = false;

    /**
     * Returns 'true' if the field 'contactEmail' is modified, otherwise false
     * @return 'true' if the field 'contactEmail' is modified, otherwise false
     */
    public boolean testContactEmailModified() {
        return this.contactEmail_is_modified;
    }


   /* ########## contactFax ########## */

    /**
     * Contact's Fax Number
     */
    private String contactFax;

    /**
     * Returns Contact's Fax Number
     * @return Contact's Fax Number
     */
    public String getContactFax() {
        return contactFax;
    }

    /**
     * Sets Contact's Fax Number
     * @param value Contact's Fax Number
     */
    public void setContactFax(String value) {
        this.contactFax = value;
    }

    /**
     * Compares old and current value of the field 'contactFax'
     * @param oldValue old value of the field 'contactFax'
     */
    public void deltaContactFax(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.contactFax)) {
            contactFax_is_modified = true;
        }
    }

    private boolean contactFax_is_modified = false;

    /**
     * Returns 'true' if the field 'contactFax' is modified, otherwise false
     * @return 'true' if the field 'contactFax' is modified, otherwise false
     */
    public boolean testContactFaxModified() {
        return this.contactFax_is_modified;
    }


   /* ########## contactName ########## */

    /**
     * Primary contact for the organization
     */
    private String contactName;

    /**
     * Returns Primary contact for the organization
     * @return Primary contact for the organization
     */
    public String getContactName() {
        return contactName;
    }

    /**
     * Sets Primary contact for the organization
     * @param value Primary contact for the organization
     */
    public void setContactName(String value) {
        this.contactName = value;
    }

    /**
     * Compares old and current value of the field 'contactName'
     * @param oldValue old value of the field 'contactName'
     */
    public void deltaContactName(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.contactName)) {
            contactName_is_modified = true;
        }
    }

    private boolean contactName_is_modified = false;

    /**
     * Returns 'true' if the field 'contactName' is modified, otherwise false
     * @return 'true' if the field 'contactName' is modified, otherwise false
     */
    public boolean testContactNameModified() {
        return this.contactName_is_modified;
    }


   /* ########## contactTelephone ########## */

    /**
     * Contact's telephone number
     */
    private String contactTelephone;

    /**
     * Returns Contact's telephone number
     * @return Contact's telephone number
     */
    public String getContactTelephone() {
        return contactTelephone;
    }

    /**
     * Sets Contact's telephone number
     * @param value Contact's telephone number
     */
    public void setContactTelephone(String value) {
        this.contactTelephone = value;
    }

    /**
     * Compares old and current value of the field 'contactTelephone'
     * @param oldValue old value of the field 'contactTelephone'
     */
    public void deltaContactTelephone(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.contactTelephone)) {
            contactTelephone_is_modified = true;
        }
    }

    private boolean contactTelephone_is_modified = false;

    /**
     * Returns 'true' if the field 'contactTelephone' is modified, otherwise false
     * @return 'true' if the field 'contactTelephone' is modified, otherwise false
     */
    public boolean testContactTelephoneModified() {
        return this.contactTelephone_is_modified;
    }


   /* ########## organizationAddress ########## */

    /**
     * Organization Address
     */
    private String organizationAddress;

    /**
     * Returns Organization Address
     * @return Organization Address
     */
    public String getOrganizationAddress() {
        return organizationAddress;
    }

    /**
     * Sets Organization Address
     * @param value Organization Address
     */
    public void setOrganizationAddress(String value) {
        this.organizationAddress = value;
    }

    /**
     * Compares old and current value of the field 'organizationAddress'
     * @param oldValue old value of the field 'organizationAddress'
     */
    public void deltaOrganizationAddress(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.organizationAddress)) {
            organizationAddress_is_modified = true;
        }
    }

    private boolean organizationAddress_is_modified = false;

    /**
     * Returns 'true' if the field 'organizationAddress' is modified, otherwise false
     * @return 'true' if the field 'organizationAddress' is modified, otherwise false
     */
    public boolean testOrganizationAddressModified() {
        return this.organizationAddress_is_modified;
    }


   /* ########## organizationFax ########## */

    /**
     * Fax Number of organization
     */
    private String organizationFax;

    /**
     * Returns Fax Number of organization
     * @return Fax Number of organization
     */
    public String getOrganizationFax() {
        return organizationFax;
    }

    /**
     * Sets Fax Number of organization
     * @param value Fax Number of organization
     */
    public void setOrganizationFax(String value) {
        this.organizationFax = value;
    }

    /**
     * Compares old and current value of the field 'organizationFax'
     * @param oldValue old value of the field 'organizationFax'
     */
    public void deltaOrganizationFax(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.organizationFax)) {
            organizationFax_is_modified = true;
        }
    }

    private boolean organizationFax_is_modified = false;

    /**
     * Returns 'true' if the field 'organizationFax' is modified, otherwise false
     * @return 'true' if the field 'organizationFax' is modified, otherwise false
     */
    public boolean testOrganizationFaxModified() {
        return this.organizationFax_is_modified;
    }


   /* ########## organizationName ########## */

    /**
     * Organization Name
     */
    private String organizationName;

    /**
     * Returns Organization Name
     * @return Organization Name
     */
    public String getOrganizationName() {
        return organizationName;
    }

    /**
     * Sets Organization Name
     * @param value Organization Name
     */
    public void setOrganizationName(String value) {
        this.organizationName = value;
    }

    /**
     * Compares old and current value of the field 'organizationName'
     * @param oldValue old value of the field 'organizationName'
     */
    public void deltaOrganizationName(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.organizationName)) {
            organizationName_is_modified = true;
        }
    }

    private boolean organizationName_is_modified = false;

    /**
     * Returns 'true' if the field 'organizationName' is modified, otherwise false
     * @return 'true' if the field 'organizationName' is modified, otherwise false
     */
    public boolean testOrganizationNameModified() {
        return this.organizationName_is_modified;
    }


   /* ########## organizationTelephone ########## */

    /**
     * Organization's telephone number
     */
    private String organizationTelephone;

    /**
     * Returns Organization's telephone number
     * @return Organization's telephone number
     */
    public String getOrganizationTelephone() {
        return organizationTelephone;
    }

    /**
     * Sets Organization's telephone number
     * @param value Organization's telephone number
     */
    public void setOrganizationTelephone(String value) {
        this.organizationTelephone = value;
    }

    /**
     * Compares old and current value of the field 'organizationTelephone'
     * @param oldValue old value of the field 'organizationTelephone'
     */
    public void deltaOrganizationTelephone(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.organizationTelephone)) {
            organizationTelephone_is_modified = true;
        }
    }

    private boolean organizationTelephone_is_modified = false;

    /**
     * Returns 'true' if the field 'organizationTelephone' is modified, otherwise false
     * @return 'true' if the field 'organizationTelephone' is modified, otherwise false
     */
    public boolean testOrganizationTelephoneModified() {
        return this.organizationTelephone_is_modified;
    }


   /* ########## organizationWebsite ########## */

    /**
     * Organization's Website
     */
    private String organizationWebsite;

    /**
     * Returns Organization's Website
     * @return Organization's Website
     */
    public String getOrganizationWebsite() {
        return organizationWebsite;
    }

    /**
     * Sets Organization's Website
     * @param value Organization's Website
     */
    public void setOrganizationWebsite(String value) {
        this.organizationWebsite = value;
    }

    /**
     * Compares old and current value of the field 'organizationWebsite'
     * @param oldValue old value of the field 'organizationWebsite'
     */
    public void deltaOrganizationWebsite(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.organizationWebsite)) {
            organizationWebsite_is_modified = true;
        }
    }

    private boolean organizationWebsite_is_modified = false;

    /**
     * Returns 'true' if the field 'organizationWebsite' is modified, otherwise false
     * @return 'true' if the field 'organizationWebsite' is modified, otherwise false
     */
    public boolean testOrganizationWebsiteModified() {
        return this.organizationWebsite_is_modified;
    }

    /**
     * Resets all isModified flags
     */
    public void resetIsModified() {
        // The parent flags are cleared before this class's ten flags; a new tracked field must be
        // added here or its flag survives a reset.
        super.resetIsModified();
        companySize_is_modified = false;
        contactEmail_is_modified = false;
        contactFax_is_modified = false;
        contactName_is_modified = false;
        contactTelephone_is_modified = false;
        organizationAddress_is_modified = false;
        organizationFax_is_modified = false;
        organizationName_is_modified = false;
        organizationTelephone_is_modified = false;
        organizationWebsite_is_modified = false;
    }

    /**
     * Sets isModified flag for all not null fields
     */
    public void setModified() {
        // Marks only non-null fields, so an unset contact or organization value is left unmarked.
        super.setModified();
        // The lookup is compared only for null here, not for content.
        if (companySize != null) {
            companySize_is_modified = true;
        }
        if (contactEmail != null) {
            contactEmail_is_modified = true;
        }
        if (contactFax != null) {
            contactFax_is_modified = true;
        }
        if (contactName != null) {
            contactName_is_modified = true;
        }
        if (contactTelephone != null) {
            contactTelephone_is_modified = true;
        }
        if (organizationAddress != null) {
            organizationAddress_is_modified = true;
        }
        if (organizationFax != null) {
            organizationFax_is_modified = true;
        }
        if (organizationName != null) {
            organizationName_is_modified = true;
        }
        if (organizationTelephone != null) {
            organizationTelephone_is_modified = true;
        }
        if (organizationWebsite != null) {
            organizationWebsite_is_modified = true;
        }
    }
}
