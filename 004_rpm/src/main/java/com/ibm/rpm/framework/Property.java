package com.ibm.rpm.framework;

/**
 * A named value, for example one entry of the system info.
 */
public class Property
{
   private String key;

   private String value;

   public Property(String key, String value)
   {
      this.key = key;
      this.value = value;
   }

   public String getKey()
   {
      return key;
   }

   public String getValue()
   {
      return value;
   }
}
