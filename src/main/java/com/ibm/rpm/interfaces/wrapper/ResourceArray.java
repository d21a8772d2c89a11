package com.ibm.rpm.interfaces.wrapper;

import com.ibm.rpm.resource.containers.Resource;

/**
 * Wrapper of a Resource array, used as a web service parameter.
 */
public class ResourceArray
{
   /**
    * Null until set; the getter hands back this same array, not a copy.
    */
   private Resource[] resourceArray = null;

   public Resource[] getResourceArray()
   {
      return resourceArray;
   }

   public void setResourceArray(Resource[] resourceArray)
   {
      this.resourceArray = resourceArray;
   }
}
