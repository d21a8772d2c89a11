package com.ibm.rpm.document.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.resource.containers.ResourceRoleAssignment;
import com.ibm.rpm.wbs.containers.GenericProject;

/**
 * Document element class merges both folder (for DocumentFolder) and GenericFile (for UrlDocument,Document,...)
 */
public class DocumentElement extends RPMObject {
   /*
    * Linked sub document elements.
    */
    private DocumentElement[] children;

   /**
    * Gets the children attribute value
    * Linked sub document elements.
    * @return the children attribute value
    */
    public DocumentElement[] getChildren() {
      // Children have no modified flag, so they are not covered by delta, reset or setModified.
      return children;
    }

   /**
    * Sets the children attribute value
    * Linked sub document elements.
    * @param value the children attribute value to set
    */
    public void setChildren(DocumentElement[] value) {
      children = value;
    }

   /*
    * Provides a rank position in list of documents.
    */
    private java.lang.String documentRank;

   /**
    * Gets the documentRank attribute value
    * Provides a rank position in list of documents.
    * @return the documentRank attribute value
    */
    public java.lang.String getDocumentRank() {
      return documentRank;
    }

   /**
    * Sets the documentRank attribute value
    * Provides a rank position in list of documents.
    * @param value the documentRank attribute value to set
    */
    public void setDocumentRank(java.lang.String value) {
      documentRank = value;
    }

    /**
     * Only the flag is affected; the field is not changed. An equal old value leaves an earlier
     * true flag in place.
     */
    public void deltaDocumentRank(java.lang.String oldValue) {
       if (!CompareUtil.equals(oldValue, documentRank)) {
          this.documentRank_is_modified = true;
       }
    }

    private boolean documentRank_is_modified = false;
   /**
    * Test whether documentRank attribute is modified.
    * @return the documentRank_is_modified value
    */
    public boolean testDocumentRankModified() {
       return this.documentRank_is_modified;
    }

   /*
    * Stores wbs sorting rank.
    */
    private java.lang.String wbsSortingRank;

   /**
    * Gets the wbsSortingRank attribute value
    * Stores wbs sorting rank.
    * @return the wbsSortingRank attribute value
    */
    public java.lang.String getWbsSortingRank() {
      return wbsSortingRank;
    }

   /**
    * Sets the wbsSortingRank attribute value
    * Stores wbs sorting rank.
    * @param value the wbsSortingRank attribute value to set
    */
    public void setWbsSortingRank(java.lang.String value) {
      wbsSortingRank = value;
    }

    public void deltaWbsSortingRank(java.lang.String oldValue) {
       if (!CompareUtil.equals(oldValue, wbsSortingRank)) {
          this.wbsSortingRank_is_modified = true;
       }
    }

    private boolean wbsSortingRank_is_modified = false;
   /**
    * Test whether wbsSortingRank attribute is modified.
    * @return the wbsSortingRank_is_modified value
    */
    public boolean testWbsSortingRankModified() {
       return this.wbsSortingRank_is_modified;
    }

   /*
    * Stores parent element's wbs sorting rank.
    */
    private java.lang.String parentSortingRank;

   /**
    * Gets the parentSortingRank attribute value
    * Stores parent element's wbs sorting rank.
    * @return the parentSortingRank attribute value
    */
    public java.lang.String getParentSortingRank() {
      return parentSortingRank;
    }

   /**
    * Sets the parentSortingRank attribute value
    * Stores parent element's wbs sorting rank.
    * @param value the parentSortingRank attribute value to set
    */
    public void setParentSortingRank(java.lang.String value) {
      parentSortingRank = value;
    }

    public void deltaParentSortingRank(java.lang.String oldValue) {
       if (!CompareUtil.equals(oldValue, parentSortingRank)) {
          this.parentSortingRank_is_modified = true;
       }
    }

    private boolean parentSortingRank_is_modified = false;
   /**
    * Test whether parentSortingRank attribute is modified.
    * @return the parentSortingRank_is_modified value
    */
    public boolean testParentSortingRankModified() {
       return this.parentSortingRank_is_modified;
    }

   /*
    * Stores template rank number.
    */
    private java.lang.String templateSortingRank;

   /**
    * Gets the templateSortingRank attribute value
    * Stores template rank number.
    * @return the templateSortingRank attribute value
    */
    public java.lang.String getTemplateSortingRank() {
      return templateSortingRank;
    }

   /**
    * Sets the templateSortingRank attribute value
    * Stores template rank number.
    * @param value the templateSortingRank attribute value to set
    */
    public void setTemplateSortingRank(java.lang.String value) {
      templateSortingRank = value;
    }

    public void deltaTemplateSortingRank(java.lang.String oldValue) {
       if (!CompareUtil.equals(oldValue, templateSortingRank)) {
          this.templateSortingRank_is_modified = true;
       }
    }

    private boolean templateSortingRank_is_modified = false;
   /**
    * Test whether templateSortingRank attribute is modified.
    * @return the templateSortingRank_is_modified value
    */
    public boolean testTemplateSortingRankModified() {
       return this.templateSortingRank_is_modified;
    }

   /*
    * Name of the document element
    */
    private java.lang.String name;

   /**
    * Gets the name attribute value
    * Name of the document element
    * @return the name attribute value
    */
    public java.lang.String getName() {
      return name;
    }

   /**
    * Sets the name attribute value
    * Name of the document element
    * @param value the name attribute value to set
    */
    public void setName(java.lang.String value) {
      name = value;
    }

    public void deltaName(java.lang.String oldValue) {
       if (!CompareUtil.equals(oldValue, name)) {
          this.name_is_modified = true;
       }
    }

    private boolean name_is_modified = false;
   /**
    * Test whether name attribute is modified.
    * @return the name_is_modified value
    */
    public boolean testNameModified() {
       return this.name_is_modified;
    }

   /*
    * Resource assignments for document folder
    */
    private ResourceRoleAssignment[] resourceAssignments;

   /**
    * Gets the resourceAssignments attribute value
    * Resource assignments for document folder
    * @return the resourceAssignments attribute value
    */
    public ResourceRoleAssignment[] getResourceAssignments() {
      return resourceAssignments;
    }

   /**
    * Sets the resourceAssignments attribute value
    * Resource assignments for document folder
    * @param value the resourceAssignments attribute value to set
    */
    public void setResourceAssignments(ResourceRoleAssignment[] value) {
      // Resource assignments have no modified flag, so setModified and resetIsModified ignore
      // them.
      resourceAssignments = value;
    }

   /*
    * Assigned resources for document element.
    */
    private java.lang.String assignedResources;

   /**
    * Gets the assignedResources attribute value
    * Assigned resources for document element.
    * @return the assignedResources attribute value
    */
    public java.lang.String getAssignedResources() {
      return assignedResources;
    }

   /**
    * Sets the assignedResources attribute value
    * Assigned resources for document element.
    * @param value the assignedResources attribute value to set
    */
    public void setAssignedResources(java.lang.String value) {
      assignedResources = value;
    }

    public void deltaAssignedResources(java.lang.String oldValue) {
       if (!CompareUtil.equals(oldValue, assignedResources)) {
          this.assignedResources_is_modified = true;
       }
    }

    private boolean assignedResources_is_modified = false;
   /**
    * Test whether assignedResources attribute is modified.
    * @return the assignedResources_is_modified value
    */
    public boolean testAssignedResourcesModified() {
       return this.assignedResources_is_modified;
    }

   /*
    * Project containing this document element.
    */
    private GenericProject containingProject;

   /**
    * Gets the containingProject attribute value
    * Project containing this document element.
    * @return the containingProject attribute value
    */
    public GenericProject getContainingProject() {
      return containingProject;
    }

   /**
    * Sets the containingProject attribute value
    * Project containing this document element.
    * @param value the containingProject attribute value to set
    */
    public void setContainingProject(GenericProject value) {
      containingProject = value;
    }

    public void deltaContainingProject(GenericProject oldValue) {
       if (!CompareUtil.equals(oldValue, containingProject)) {
          this.containingProject_is_modified = true;
       }
    }

    private boolean containingProject_is_modified = false;
   /**
    * Test whether containingProject attribute is modified.
    * @return the containingProject_is_modified value
    */
    public boolean testContainingProjectModified() {
       return this.containingProject_is_modified;
    }

   /*
    * Link to another object in a different context. 
    */
    private RPMObject externalParent;

   /**
    * Gets the externalParent attribute value
    * Link to another object in a different context. 
    * @return the externalParent attribute value
    */
    public RPMObject getExternalParent() {
      return externalParent;
    }

   /**
    * Sets the externalParent attribute value
    * Link to another object in a different context. 
    * @param value the externalParent attribute value to set
    */
    public void setExternalParent(RPMObject value) {
      externalParent = value;
    }

    public void deltaExternalParent(RPMObject oldValue) {
       if (!CompareUtil.equals(oldValue, externalParent)) {
          this.externalParent_is_modified = true;
       }
    }

    private boolean externalParent_is_modified = false;
   /**
    * Test whether externalParent attribute is modified.
    * @return the externalParent_is_modified value
    */
    public boolean testExternalParentModified() {
       return this.externalParent_is_modified;
    }

   /**
    * This method reset the is_modified flag of an object
    */
    public void resetIsModified() {
       // Every flag for a tracked field must be cleared here. A new tracked field needs its own
       // line in this method and in setModified.
       super.resetIsModified();
       this.documentRank_is_modified = false;
       this.wbsSortingRank_is_modified = false;
       this.parentSortingRank_is_modified = false;
       this.templateSortingRank_is_modified = false;
       this.name_is_modified = false;
       this.assignedResources_is_modified = false;
       this.containingProject_is_modified = false;
       this.externalParent_is_modified = false;
    }

   /**
    * This method set the is_modified flag of an object
    */
    public void setModified() {
       super.setModified();
       // Any non-null field counts as modified, including one that matches the stored value.
       if (documentRank != null ) {
          this.documentRank_is_modified = true;
       }
       if (wbsSortingRank != null ) {
          this.wbsSortingRank_is_modified = true;
       }
       if (parentSortingRank != null ) {
          this.parentSortingRank_is_modified = true;
       }
       if (templateSortingRank != null ) {
          this.templateSortingRank_is_modified = true;
       }
       if (name != null ) {
          this.name_is_modified = true;
       }
       if (assignedResources != null ) {
          this.assignedResources_is_modified = true;
       }
       if (containingProject != null ) {
          this.containingProject_is_modified = true;
       }
       if (externalParent != null ) {
          this.externalParent_is_modified = true;
       }
    }

}
