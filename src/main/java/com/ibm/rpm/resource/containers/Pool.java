package com.ibm.rpm.resource.containers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.PoolDomain;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.timesheet.containers.DefaultAdministrativeTask;

/**
 * This class represents the Pool container class
 */
public class Pool extends RPMObject {

    /**
     * This field contains the REST type ID (which is used for building ID of item)
     */
    public static final int TYPE_ID = 11;

   /* ########## address ########## */

    /**
     * Complete Address
     */
    private String address;

    /**
     * Returns Complete Address
     * @return Complete Address
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets Complete Address
     * @param value Complete Address
     */
    public void setAddress(String value) {
        this.address = value;
    }

    /**
     * Compares old and current value of the field 'address'
     * @param oldValue old value of the field 'address'
     */
    public void deltaAddress(String oldValue) {
        // The flag is only ever raised here, never cleared, so a later call that finds the values
        // equal leaves an earlier change marked; only resetIsModified clears it.
        if (!CompareUtil.equals(oldValue, this.address)) {
            address_is_modified = true;
        }
    }

    /**
     * Starts false, so a freshly built Pool reports no change for this field until deltaAddress or
     * setModified raises it.
     */
    private boolean address_is_modified = false;

    /**
     * Returns 'true' if the field 'address' is modified, otherwise false
     * @return 'true' if the field 'address' is modified, otherwise false
     */
    public boolean testAddressModified() {
        return this.address_is_modified;
    }


   /* ########## administrativeTasks ########## */

    /**
     * Default administrative tasks of the pool
     */
    private DefaultAdministrativeTask[] administrativeTasks;

    /**
     * Returns Default administrative tasks of the pool
     * @return Default administrative tasks of the pool
     */
    public DefaultAdministrativeTask[] getAdministrativeTasks() {
        // The array itself is returned, so edits to its elements by a caller reach this pool; this
        // field has no modified flag and no delta method.
        return administrativeTasks;
    }

    /**
     * Sets Default administrative tasks of the pool
     * @param value Default administrative tasks of the pool
     */
    public void setAdministrativeTasks(DefaultAdministrativeTask[] value) {
        // Stored as given, with no copy and no change tracking; neither resetIsModified nor
        // setModified touches this field.
        this.administrativeTasks = value;
    }


   /* ########## attributeAssignments ########## */

    /**
     * Skills &amp; Capabilities
     */
    private AttributeAssignment[] attributeAssignments;

    /**
     * Returns Skills &amp; Capabilities
     * @return Skills &amp; Capabilities
     */
    public AttributeAssignment[] getAttributeAssignments() {
        return attributeAssignments;
    }

    /**
     * Sets Skills &amp; Capabilities
     * @param value Skills &amp; Capabilities
     */
    public void setAttributeAssignments(AttributeAssignment[] value) {
        this.attributeAssignments = value;
    }


   /* ########## clientCostCenter ########## */

    /**
     * Contracts Tracking
     */
    private ClientCostCenter clientCostCenter;

    /**
     * Returns Contracts Tracking
     * @return Contracts Tracking
     */
    public ClientCostCenter getClientCostCenter() {
        return clientCostCenter;
    }

    /**
     * Sets Contracts Tracking
     * @param value Contracts Tracking
     */
    public void setClientCostCenter(ClientCostCenter value) {
        this.clientCostCenter = value;
    }

    /**
     * Compares old and current value of the field 'clientCostCenter'
     * @param oldValue old value of the field 'clientCostCenter'
     */
    public void deltaClientCostCenter(ClientCostCenter oldValue) {
        // Compares through CompareUtil rather than ==, so the result depends on how the cost
        // center defines equality, not on whether the two references are the same object.
        if (!CompareUtil.equals(oldValue, this.clientCostCenter)) {
            clientCostCenter_is_modified = true;
        }
    }

    private boolean clientCostCenter_is_modified = false;

    /**
     * Returns 'true' if the field 'clientCostCenter' is modified, otherwise false
     * @return 'true' if the field 'clientCostCenter' is modified, otherwise false
     */
    public boolean testClientCostCenterModified() {
        return this.clientCostCenter_is_modified;
    }


   /* ########## companyBackground ########## */

    /**
     * Company Background
     */
    private String companyBackground;

    /**
     * Returns Company Background
     * @return Company Background
     */
    public String getCompanyBackground() {
        return companyBackground;
    }

    /**
     * Sets Company Background
     * @param value Company Background
     */
    public void setCompanyBackground(String value) {
        this.companyBackground = value;
    }

    /**
     * Compares old and current value of the field 'companyBackground'
     * @param oldValue old value of the field 'companyBackground'
     */
    public void deltaCompanyBackground(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.companyBackground)) {
            companyBackground_is_modified = true;
        }
    }

    private boolean companyBackground_is_modified = false;

    /**
     * Returns 'true' if the field 'companyBackground' is modified, otherwise false
     * @return 'true' if the field 'companyBackground' is modified, otherwise false
     */
    public boolean testCompanyBackgroundModified() {
        return this.companyBackground_is_modified;
    }


   /* ########## contactName ########## */

    /**
     * Contact Name
     */
    private String contactName;

    /**
     * Returns Contact Name
     * @return Contact Name
     */
    public String getContactName() {
        return contactName;
    }

    /**
     * Sets Contact Name
     * @param value Contact Name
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


   /* ########## description ########## */

    /**
     * Description of the pool
     */
    private String description;

    /**
     * Returns Description of the pool
     * @return Description of the pool
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets Description of the pool
     * @param value Description of the pool
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Compares old and current value of the field 'description'
     * @param oldValue old value of the field 'description'
     */
    public void deltaDescription(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.description)) {
            description_is_modified = true;
        }
    }

    private boolean description_is_modified = false;

    /**
     * Returns 'true' if the field 'description' is modified, otherwise false
     * @return 'true' if the field 'description' is modified, otherwise false
     */
    public boolean testDescriptionModified() {
        return this.description_is_modified;
    }


   /* ########## documentFolder ########## */

    /**
     * Documents
     */
    private DocumentFolder documentFolder;

    /**
     * Returns Documents
     * @return Documents
     */
    public DocumentFolder getDocumentFolder() {
        return documentFolder;
    }

    /**
     * Sets Documents
     * @param value Documents
     */
    public void setDocumentFolder(DocumentFolder value) {
        this.documentFolder = value;
    }

    /**
     * Compares old and current value of the field 'documentFolder'
     * @param oldValue old value of the field 'documentFolder'
     */
    public void deltaDocumentFolder(DocumentFolder oldValue) {
        if (!CompareUtil.equals(oldValue, this.documentFolder)) {
            documentFolder_is_modified = true;
        }
    }

    private boolean documentFolder_is_modified = false;

    /**
     * Returns 'true' if the field 'documentFolder' is modified, otherwise false
     * @return 'true' if the field 'documentFolder' is modified, otherwise false
     */
    public boolean testDocumentFolderModified() {
        return this.documentFolder_is_modified;
    }


   /* ########## domain ########## */

    /**
     * Pool domain
     */
    private PoolDomain domain;

    /**
     * Returns Pool domain
     * @return Pool domain
     */
    public PoolDomain getDomain() {
        return domain;
    }

    /**
     * Sets Pool domain
     * @param value Pool domain
     */
    public void setDomain(PoolDomain value) {
        this.domain = value;
    }

    /**
     * Compares old and current value of the field 'domain'
     * @param oldValue old value of the field 'domain'
     */
    public void deltaDomain(PoolDomain oldValue) {
        if (!CompareUtil.equals(oldValue, this.domain)) {
            domain_is_modified = true;
        }
    }

    private boolean domain_is_modified = false;

    /**
     * Returns 'true' if the field 'domain' is modified, otherwise false
     * @return 'true' if the field 'domain' is modified, otherwise false
     */
    public boolean testDomainModified() {
        return this.domain_is_modified;
    }


   /* ########## email ########## */

    /**
     * Email of the contact
     */
    private String email;

    /**
     * Returns Email of the contact
     * @return Email of the contact
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets Email of the contact
     * @param value Email of the contact
     */
    public void setEmail(String value) {
        this.email = value;
    }

    /**
     * Compares old and current value of the field 'email'
     * @param oldValue old value of the field 'email'
     */
    public void deltaEmail(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.email)) {
            email_is_modified = true;
        }
    }

    private boolean email_is_modified = false;

    /**
     * Returns 'true' if the field 'email' is modified, otherwise false
     * @return 'true' if the field 'email' is modified, otherwise false
     */
    public boolean testEmailModified() {
        return this.email_is_modified;
    }


   /* ########## fax ########## */

    /**
     * Fax Number
     */
    private String fax;

    /**
     * Returns Fax Number
     * @return Fax Number
     */
    public String getFax() {
        return fax;
    }

    /**
     * Sets Fax Number
     * @param value Fax Number
     */
    public void setFax(String value) {
        this.fax = value;
    }

    /**
     * Compares old and current value of the field 'fax'
     * @param oldValue old value of the field 'fax'
     */
    public void deltaFax(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.fax)) {
            fax_is_modified = true;
        }
    }

    private boolean fax_is_modified = false;

    /**
     * Returns 'true' if the field 'fax' is modified, otherwise false
     * @return 'true' if the field 'fax' is modified, otherwise false
     */
    public boolean testFaxModified() {
        return this.fax_is_modified;
    }


   /* ########## industriesServed ########## */

    /**
     * Contractor Pool information
     */
    private String industriesServed;

    /**
     * Returns Contractor Pool information
     * @return Contractor Pool information
     */
    public String getIndustriesServed() {
        return industriesServed;
    }

    /**
     * Sets Contractor Pool information
     * @param value Contractor Pool information
     */
    public void setIndustriesServed(String value) {
        this.industriesServed = value;
    }

    /**
     * Compares old and current value of the field 'industriesServed'
     * @param oldValue old value of the field 'industriesServed'
     */
    public void deltaIndustriesServed(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.industriesServed)) {
            industriesServed_is_modified = true;
        }
    }

    private boolean industriesServed_is_modified = false;

    /**
     * Returns 'true' if the field 'industriesServed' is modified, otherwise false
     * @return 'true' if the field 'industriesServed' is modified, otherwise false
     */
    public boolean testIndustriesServedModified() {
        return this.industriesServed_is_modified;
    }


   /* ########## locationsServed ########## */

    /**
     * Contract Pool information
     */
    private String locationsServed;

    /**
     * Returns Contract Pool information
     * @return Contract Pool information
     */
    public String getLocationsServed() {
        return locationsServed;
    }

    /**
     * Sets Contract Pool information
     * @param value Contract Pool information
     */
    public void setLocationsServed(String value) {
        this.locationsServed = value;
    }

    /**
     * Compares old and current value of the field 'locationsServed'
     * @param oldValue old value of the field 'locationsServed'
     */
    public void deltaLocationsServed(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.locationsServed)) {
            locationsServed_is_modified = true;
        }
    }

    private boolean locationsServed_is_modified = false;

    /**
     * Returns 'true' if the field 'locationsServed' is modified, otherwise false
     * @return 'true' if the field 'locationsServed' is modified, otherwise false
     */
    public boolean testLocationsServedModified() {
        return this.locationsServed_is_modified;
    }


   /* ########## maskEmployeeInfo ########## */

    /**
     * If true, employee information on resources from this pool is masked
     */
    private Boolean maskEmployeeInfo;

    /**
     * Returns If true, employee information on resources from this pool is masked
     * @return If true, employee information on resources from this pool is masked
     */
    public Boolean getMaskEmployeeInfo() {
        return maskEmployeeInfo;
    }

    /**
     * Sets If true, employee information on resources from this pool is masked
     * @param value If true, employee information on resources from this pool is masked
     */
    public void setMaskEmployeeInfo(Boolean value) {
        this.maskEmployeeInfo = value;
    }

    /**
     * Compares old and current value of the field 'maskEmployeeInfo'
     * @param oldValue old value of the field 'maskEmployeeInfo'
     */
    public void deltaMaskEmployeeInfo(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, this.maskEmployeeInfo)) {
            maskEmployeeInfo_is_modified = true;
        }
    }

    private boolean maskEmployeeInfo_is_modified = false;

    /**
     * Returns 'true' if the field 'maskEmployeeInfo' is modified, otherwise false
     * @return 'true' if the field 'maskEmployeeInfo' is modified, otherwise false
     */
    public boolean testMaskEmployeeInfoModified() {
        return this.maskEmployeeInfo_is_modified;
    }


   /* ########## name ########## */

    /**
     * Name of the pool
     */
    private String name;

    /**
     * Returns Name of the pool
     * @return Name of the pool
     */
    public String getName() {
        return name;
    }

    /**
     * Sets Name of the pool
     * @param value Name of the pool
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Compares old and current value of the field 'name'
     * @param oldValue old value of the field 'name'
     */
    public void deltaName(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.name)) {
            name_is_modified = true;
        }
    }

    private boolean name_is_modified = false;

    /**
     * Returns 'true' if the field 'name' is modified, otherwise false
     * @return 'true' if the field 'name' is modified, otherwise false
     */
    public boolean testNameModified() {
        return this.name_is_modified;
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


   /* ########## ownership ########## */

    /**
     * Ownership
     */
    private String ownership;

    /**
     * Returns Ownership
     * @return Ownership
     */
    public String getOwnership() {
        return ownership;
    }

    /**
     * Sets Ownership
     * @param value Ownership
     */
    public void setOwnership(String value) {
        this.ownership = value;
    }

    /**
     * Compares old and current value of the field 'ownership'
     * @param oldValue old value of the field 'ownership'
     */
    public void deltaOwnership(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.ownership)) {
            ownership_is_modified = true;
        }
    }

    private boolean ownership_is_modified = false;

    /**
     * Returns 'true' if the field 'ownership' is modified, otherwise false
     * @return 'true' if the field 'ownership' is modified, otherwise false
     */
    public boolean testOwnershipModified() {
        return this.ownership_is_modified;
    }


   /* ########## poolReferences ########## */

    /**
     * Invited organizations
     */
    private PoolReference[] poolReferences;

    /**
     * Returns Invited organizations
     * @return Invited organizations
     */
    public PoolReference[] getPoolReferences() {
        return poolReferences;
    }

    /**
     * Sets Invited organizations
     * @param value Invited organizations
     */
    public void setPoolReferences(PoolReference[] value) {
        this.poolReferences = value;
    }


   /* ########## pools ########## */

    /**
     * Contract Pools
     */
    private Pool[] pools;

    /**
     * Returns Contract Pools
     * @return Contract Pools
     */
    public Pool[] getPools() {
        return pools;
    }

    /**
     * Sets Contract Pools
     * @param value Contract Pools
     */
    public void setPools(Pool[] value) {
        this.pools = value;
    }


   /* ########## productsExpertiseUsed ########## */

    /**
     * Products Expertise
     */
    private String productsExpertiseUsed;

    /**
     * Returns Products Expertise
     * @return Products Expertise
     */
    public String getProductsExpertiseUsed() {
        return productsExpertiseUsed;
    }

    /**
     * Sets Products Expertise
     * @param value Products Expertise
     */
    public void setProductsExpertiseUsed(String value) {
        this.productsExpertiseUsed = value;
    }

    /**
     * Compares old and current value of the field 'productsExpertiseUsed'
     * @param oldValue old value of the field 'productsExpertiseUsed'
     */
    public void deltaProductsExpertiseUsed(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.productsExpertiseUsed)) {
            productsExpertiseUsed_is_modified = true;
        }
    }

    private boolean productsExpertiseUsed_is_modified = false;

    /**
     * Returns 'true' if the field 'productsExpertiseUsed' is modified, otherwise false
     * @return 'true' if the field 'productsExpertiseUsed' is modified, otherwise false
     */
    public boolean testProductsExpertiseUsedModified() {
        return this.productsExpertiseUsed_is_modified;
    }


   /* ########## publish ########## */

    /**
     * If true, this pool data will be available to all invited organizations
     */
    private Boolean publish;

    /**
     * Returns If true, this pool data will be available to all invited organizations
     * @return If true, this pool data will be available to all invited organizations
     */
    public Boolean getPublish() {
        return publish;
    }

    /**
     * Sets If true, this pool data will be available to all invited organizations
     * @param value If true, this pool data will be available to all invited organizations
     */
    public void setPublish(Boolean value) {
        this.publish = value;
    }

    /**
     * Compares old and current value of the field 'publish'
     * @param oldValue old value of the field 'publish'
     */
    public void deltaPublish(Boolean oldValue) {
        if (!CompareUtil.equals(oldValue, this.publish)) {
            publish_is_modified = true;
        }
    }

    private boolean publish_is_modified = false;

    /**
     * Returns 'true' if the field 'publish' is modified, otherwise false
     * @return 'true' if the field 'publish' is modified, otherwise false
     */
    public boolean testPublishModified() {
        return this.publish_is_modified;
    }


   /* ########## resourceAssignments ########## */

    /**
     * Resources
     */
    private ResourceRoleAssignment[] resourceAssignments;

    /**
     * Returns Resources
     * @return Resources
     */
    public ResourceRoleAssignment[] getResourceAssignments() {
        return resourceAssignments;
    }

    /**
     * Sets Resources
     * @param value Resources
     */
    public void setResourceAssignments(ResourceRoleAssignment[] value) {
        this.resourceAssignments = value;
    }


   /* ########## resources ########## */

    /**
     * Resources
     */
    private Resource[] resources;

    /**
     * Returns Resources
     * @return Resources
     */
    public Resource[] getResources() {
        return resources;
    }

    /**
     * Sets Resources
     * @param value Resources
     */
    public void setResources(Resource[] value) {
        this.resources = value;
    }


   /* ########## securityGroup ########## */

    /**
     * Security group of the pool
     */
    private SecurityGroup securityGroup;

    /**
     * Returns Security group of the pool
     * @return Security group of the pool
     */
    public SecurityGroup getSecurityGroup() {
        return securityGroup;
    }

    /**
     * Sets Security group of the pool
     * @param value Security group of the pool
     */
    public void setSecurityGroup(SecurityGroup value) {
        this.securityGroup = value;
    }

    /**
     * Compares old and current value of the field 'securityGroup'
     * @param oldValue old value of the field 'securityGroup'
     */
    public void deltaSecurityGroup(SecurityGroup oldValue) {
        if (!CompareUtil.equals(oldValue, this.securityGroup)) {
            securityGroup_is_modified = true;
        }
    }

    private boolean securityGroup_is_modified = false;

    /**
     * Returns 'true' if the field 'securityGroup' is modified, otherwise false
     * @return 'true' if the field 'securityGroup' is modified, otherwise false
     */
    public boolean testSecurityGroupModified() {
        return this.securityGroup_is_modified;
    }


   /* ########## servicesOffered ########## */

    /**
     * What services does this pool offer
     */
    private String servicesOffered;

    /**
     * Returns What services does this pool offer
     * @return What services does this pool offer
     */
    public String getServicesOffered() {
        return servicesOffered;
    }

    /**
     * Sets What services does this pool offer
     * @param value What services does this pool offer
     */
    public void setServicesOffered(String value) {
        this.servicesOffered = value;
    }

    /**
     * Compares old and current value of the field 'servicesOffered'
     * @param oldValue old value of the field 'servicesOffered'
     */
    public void deltaServicesOffered(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.servicesOffered)) {
            servicesOffered_is_modified = true;
        }
    }

    private boolean servicesOffered_is_modified = false;

    /**
     * Returns 'true' if the field 'servicesOffered' is modified, otherwise false
     * @return 'true' if the field 'servicesOffered' is modified, otherwise false
     */
    public boolean testServicesOfferedModified() {
        return this.servicesOffered_is_modified;
    }


   /* ########## servicesSpecialized ########## */

    /**
     * Company skills &amp; certification
     */
    private String servicesSpecialized;

    /**
     * Returns Company skills &amp; certification
     * @return Company skills &amp; certification
     */
    public String getServicesSpecialized() {
        return servicesSpecialized;
    }

    /**
     * Sets Company skills &amp; certification
     * @param value Company skills &amp; certification
     */
    public void setServicesSpecialized(String value) {
        this.servicesSpecialized = value;
    }

    /**
     * Compares old and current value of the field 'servicesSpecialized'
     * @param oldValue old value of the field 'servicesSpecialized'
     */
    public void deltaServicesSpecialized(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.servicesSpecialized)) {
            servicesSpecialized_is_modified = true;
        }
    }

    private boolean servicesSpecialized_is_modified = false;

    /**
     * Returns 'true' if the field 'servicesSpecialized' is modified, otherwise false
     * @return 'true' if the field 'servicesSpecialized' is modified, otherwise false
     */
    public boolean testServicesSpecializedModified() {
        return this.servicesSpecialized_is_modified;
    }


   /* ########## telephone ########## */

    /**
     * Telephone
     */
    private String telephone;

    /**
     * Returns Telephone
     * @return Telephone
     */
    public String getTelephone() {
        return telephone;
    }

    /**
     * Sets Telephone
     * @param value Telephone
     */
    public void setTelephone(String value) {
        this.telephone = value;
    }

    /**
     * Compares old and current value of the field 'telephone'
     * @param oldValue old value of the field 'telephone'
     */
    public void deltaTelephone(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.telephone)) {
            telephone_is_modified = true;
        }
    }

    private boolean telephone_is_modified = false;

    /**
     * Returns 'true' if the field 'telephone' is modified, otherwise false
     * @return 'true' if the field 'telephone' is modified, otherwise false
     */
    public boolean testTelephoneModified() {
        return this.telephone_is_modified;
    }

    /**
     * Create a new container and set its ID's type
     */
    public Pool() {
        // The parent constructor runs first, so whatever state it sets up exists before the type
        // ID is assigned.
        super();
        // Every Pool gets type 11 at construction, so IDs built for it carry this type without the
        // caller setting it.
        assignTypeID(new Integer(TYPE_ID));
    }

    /**
     * Resets all isModified flags
     */
    public void resetIsModified() {
        // The parent flags are cleared first, then every tracked field of this class; a new
        // tracked field must be added to this list too, or its flag survives a reset.
        super.resetIsModified();
        // Collection fields such as pools, resources and poolReferences have no flag, so nothing
        // is listed for them here.
        address_is_modified = false;
        clientCostCenter_is_modified = false;
        companyBackground_is_modified = false;
        contactName_is_modified = false;
        description_is_modified = false;
        documentFolder_is_modified = false;
        domain_is_modified = false;
        email_is_modified = false;
        fax_is_modified = false;
        industriesServed_is_modified = false;
        locationsServed_is_modified = false;
        maskEmployeeInfo_is_modified = false;
        name_is_modified = false;
        organizationName_is_modified = false;
        ownership_is_modified = false;
        productsExpertiseUsed_is_modified = false;
        publish_is_modified = false;
        securityGroup_is_modified = false;
        servicesOffered_is_modified = false;
        servicesSpecialized_is_modified = false;
        telephone_is_modified = false;
    }

    /**
     * Sets isModified flag for all not null fields
     */
    public void setModified() {
        // Marks only fields that hold a value, so a null field stays unmarked and is not reported
        // as changed.
        super.setModified();
        // A field set to an empty string is not null and is therefore marked here.
        if (address != null) {
            address_is_modified = true;
        }
        if (clientCostCenter != null) {
            clientCostCenter_is_modified = true;
        }
        if (companyBackground != null) {
            companyBackground_is_modified = true;
        }
        if (contactName != null) {
            contactName_is_modified = true;
        }
        if (description != null) {
            description_is_modified = true;
        }
        if (documentFolder != null) {
            documentFolder_is_modified = true;
        }
        if (domain != null) {
            domain_is_modified = true;
        }
        if (email != null) {
            email_is_modified = true;
        }
        if (fax != null) {
            fax_is_modified = true;
        }
        if (industriesServed != null) {
            industriesServed_is_modified = true;
        }
        if (locationsServed != null) {
            locationsServed_is_modified = true;
        }
        // The Boolean wrapper lets null mean unset; a value of false is still not null and gets
        // marked.
        if (maskEmployeeInfo != null) {
            maskEmployeeInfo_is_modified = true;
        }
        if (name != null) {
            name_is_modified = true;
        }
        if (organizationName != null) {
            organizationName_is_modified = true;
        }
        if (ownership != null) {
            ownership_is_modified = true;
        }
        if (productsExpertiseUsed != null) {
            productsExpertiseUsed_is_modified = true;
        }
        if (publish != null) {
            publish_is_modified = true;
        }
        // Like every other field, a new tracked field needs its own check here as well as a line
        // in resetIsModified.
        if (securityGroup != null) {
            securityGroup_is_modified = true;
        }
        if (servicesOffered != null) {
            servicesOffered_is_modified = true;
        }
        if (servicesSpecialized != null) {
            servicesSpecialized_is_modified = true;
        }
        if (telephone != null) {
            telephone_is_modified = true;
        }
    }
}
