package com.ibm.rpm.framework;

/**
 * A named value, for example one entry of the system info. A bean, so that a SOAP client can
 * rebuild it.
 */
public class Property
{
   private String key;

   private String value;

   public Property()
   {
   }

   /**
    * Neither argument is checked; either may be null.
    */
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

   public void setKey(String key)
   {
      this.key = key;
   }

   public void setValue(String value)
   {
      this.value = value;
   }
}
