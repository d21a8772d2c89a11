package com.ibm.rpm.framework;

import com.ibm.rpm.framework.util.CompareUtil;

import java.io.Serializable;

/**
 * Base class for all RPM typed objects.
 * 
 * 
 */
public abstract class RPMObject implements Serializable, Cloneable
{
	/**
	 * Defines the clone method
	 * @return Object
	 */
	public Object clone() 
		throws CloneNotSupportedException
	{
		// This is a shallow copy; the parent reference and modified flags are shared values copied
		// as they stand.
		return super.clone();
	}
	
   /**
    * ID of the object
    */
   private String iD = null;
   
   /** 
    * Getter for ID
    */
   public String getID()
   {
       return iD;
   }
   
   /**
    * Setter for ID
    */
   public void setID(String value)
   {
       this.iD=value;
   }
   /**
    * Deleted flag of the object
    */
   private Boolean deleted = Boolean.FALSE;
   
   /** 
    * Getter for Deleted
    */
   public Boolean getDeleted()
   {
       return deleted;
   }
   
   /**
    * Setter for Deleted
    */
   public void setDeleted(Boolean value)
   {
       this.deleted=value;
   }
   /**
    * Type ID of the object
    */
   private Integer typeID = null;
   
   /** 
    * Getter for TypeID
    */
   public Integer retrieveTypeID()
   {
       return typeID;
   }
   
   /**
    * Setter for TypeID
    */
   public void assignTypeID(Integer value)
   {
       this.typeID=value;
   }
   /**
    * Tests if TypeID has changed its value since the object has been
    * created or get by retrieve.
    * @param value the old TypeID
    */
   public void deltaTypeID(Integer value)
   {
       // Pass the value held before the change; the flag is only ever set here, never cleared, so
       // a change back to the old value leaves it set.
       if (CompareUtil.equals(value,typeID))
         return;

       this.typeID_is_modified = true;
   }
   private boolean typeID_is_modified = false;
   /**
    * Tests if TypeID has changed its value since the object has been
    * created or get by retrieve.
    * @return true if it has changed its value false otherwise
    */
   public boolean testTypeIDModified() {
      return typeID_is_modified;
   }
   /**
    * Parent of the object
    */
   private RPMObject parent;
   
   /**
    * Getter for Parent
    */
   public RPMObject getParent()
   {
       return parent;
   }
   
   /**
    * Setter for Parent
    */
   public void setParent(RPMObject value)
   {
       this.parent=value;
   }
   /**
    * Tests if Parent has changed its value since the object has been
    * created or get by retrieve.
    * @param value the old Parent
    */
   public void deltaParent(RPMObject value)
   {
       if (CompareUtil.equals(value,parent))
         return;

       // Parents are compared with CompareUtil, and RPMObject equality is by identity, so a
       // different instance counts as modified.
       this.parent_is_modified = true;
   }
   private boolean parent_is_modified = false;
   /** 
    * Tests if Parent has changed its value since the object has been
    * created or get by retrieve.
    * @return true if it has changed its value false otherwise
    */
   public boolean testParentModified() {
      return parent_is_modified;
   }
   /** 
    * Set Parent modified status to false
    */
   public void resetParentModified() {
      parent_is_modified = false;
   }
   /**
    * Context name of the object
    */
   private String contextName;
   
   /** 
    * Getter for ContextName
    */
   public String getContextName()
   {
       return contextName;
   }

   /**
    * Setter for ContextName
    */
   public void setContextName(String value)
   {
       this.contextName=value;
   }
   /**
    * Tests if ContextName has changed its value since the object has been
    * created or get by retrieve.
    * @param value the old ContextName
    */
   public void deltaContextName(String value)
   {
       if (CompareUtil.equals(value,contextName))
         return;

       this.contextName_is_modified = true;
   }
   private boolean contextName_is_modified = false;
   /**
    * Tests if ContextName has changed its value since the object has been
    * created or get by retrieve.
    * @return true if it has changed its value false otherwise
    */
   public boolean testContextNameModified() {
      return contextName_is_modified;
   }
   /** 
    * Set all the modified flag to false 
    */
   public void resetIsModified()
   {
      // resetIsModified clears all three flags, while resetParentModified clears only the parent
      // flag.
      typeID_is_modified = false;  
      parent_is_modified = false;  
      contextName_is_modified = false;  
   }

   /** 
    * Set all the modified flag to true 
    */
   public void setModified()
   {
      typeID_is_modified = true;
      parent_is_modified = true;
      contextName_is_modified = true;
   }
   
   /**
    * Uses the default identity comparison.
    * @param obj The instance to compare against.
    * @see java.lang.Object#equals(java.lang.Object)
    */
   public boolean equals( Object obj )
   {
       // This is identity comparison, so two objects with the same ID are not equal.
       return super.equals( obj );
   }
   
   /**
    * Uses the default string representation.
    * @see java.lang.Object#toString()
    */
   public String toString()
   {
       return super.toString();
   }
}
