/*
 * Registers three custom-field container classes, each paired with the same scope class, with the
 * shared RPMObjectScopeUtil singleton. A single instance is created when the class initializes and
 * is reached through getInstance. addContainerScopes resolves each class by name on first use,
 * caches it in a static field, and passes each container and scope pair to addContainerScope.
 */
package com.ibm.rpm.customfield.checkpoints;

import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

/**
 * Adds containers with their scopes to ScopeUtil.
 * 
 */
public class ContainerScopeMap
{

   /**
    * ScopeUtil object.
    */
   private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance ();

   /**
    * Instance of this class.
    */
   private static ContainerScopeMap instance = new ContainerScopeMap ();

   /**
    * Getter for property instance.
    * @return instance
    */
   public static ContainerScopeMap getInstance ()
   {
      return ContainerScopeMap.instance;
   }

   /**
    * These static caches stay null until loadClass first resolves them, and later calls to
    * addContainerScopes reuse them.
    */
   static Class genericCustomFieldClass;
   static Class customFieldScopeClass;
   static Class customFieldCategoryClass;
   static Class customFieldClass;

   /** Adds container and it scope class to ScopeUtil. */
   public void addContainerScopes ()
   {
      // The scope class is loaded while registering this first pair, so the next two pairs reuse
      // its cached value.
      scopeUtil.addContainerScope ((genericCustomFieldClass == null ? (genericCustomFieldClass = ContainerScopeMap.loadClass ("com.ibm.rpm.customfield.containers.GenericCustomField")) : genericCustomFieldClass),
            (customFieldScopeClass == null ? (customFieldScopeClass = ContainerScopeMap.loadClass ("com.ibm.rpm.customfield.scope.CustomFieldScope")) : customFieldScopeClass));
      scopeUtil.addContainerScope ((customFieldCategoryClass == null ? (customFieldCategoryClass = ContainerScopeMap.loadClass ("com.ibm.rpm.customfield.containers.CustomFieldCategory")) : customFieldCategoryClass),
            (customFieldScopeClass == null ? (customFieldScopeClass = ContainerScopeMap.loadClass ("com.ibm.rpm.customfield.scope.CustomFieldScope")) : customFieldScopeClass));
      scopeUtil.addContainerScope ((customFieldClass == null ? (customFieldClass = ContainerScopeMap.loadClass ("com.ibm.rpm.customfield.containers.CustomField")) : customFieldClass),
            (customFieldScopeClass == null ? (customFieldScopeClass = ContainerScopeMap.loadClass ("com.ibm.rpm.customfield.scope.CustomFieldScope")) : customFieldScopeClass));
   }

   static Class loadClass (String className)
   {
      try
      {
         return (Class.forName (className));
      }
      catch (ClassNotFoundException x)
      {
         // The checked ClassNotFoundException is turned into an unchecked error with the original
         // kept as its cause. A missing later class fails addContainerScopes after the earlier
         // pairs are already registered.
         throw (NoClassDefFoundError) (new NoClassDefFoundError ()).initCause (x);
      }
   }

}
