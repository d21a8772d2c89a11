package com.ibm.rpm.framework;

/**
 * Wrapper of a Property array
 * 
 * 
 */
public class PropertyArray
{
   /**
    * @return Returns the list.
    */
   public Property[] getProperties()
   {
      // Returns the held array itself, not a copy; it is null until set.
      return properties;
   }
   
   /**
    * @param properties The list to set.
    */
   public void setProperties(Property[] properties)
   {
      this.properties = properties;
   }
   
   private Property[] properties = null;
}
