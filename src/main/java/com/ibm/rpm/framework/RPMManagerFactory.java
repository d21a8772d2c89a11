package com.ibm.rpm.framework;

import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.ContainerClassMap;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.StringUtil;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Factory of RPMObjectManager instances, looked up by container name.
 * 
 */
public class RPMManagerFactory 
{
   /**
    * Logger
    */
   private static Log logger = LogFactory.getLog(RPMManagerFactory.class);
   

   /**
    * Both maps are plain HashMaps read and written without locking; only getInstance is
    * synchronized.
    */
   private HashMap MANAGERCONTAINERMAP = new HashMap();
   private HashMap MANAGERMAP = new HashMap();
   //singleton objects of the factory
   private static RPMManagerFactory singleton = new RPMManagerFactory();

   /**
    * Getter of the only class instance
    * @return the singleton instance
    */
   public static synchronized RPMManagerFactory getInstance()
   {
      return singleton;
   }

   /**
    * Common method retrieves a handle to the correct <code>RPMObjectManager</code>
    * @param rpmObjectName name of the RpmObject
    * @param managerIsMandatory true if an error is to be raised when no match is found	
    * @throws RPMException
    * @return the Manager corresponding to the given RPMObject type
    */
   public RPMObjectManager getRPMObjectManager(String rpmObjectName, boolean managerIsMandatory)
      throws RPMException
   {
      RPMObjectManager retval = null;
   
      if ( rpmObjectName != null )
      {
         // Keys are stored in upper case, so an upper-case lookup comes first; the exact-name
         // lookup covers entries stored any other way.
         Object obj = MANAGERCONTAINERMAP.get(rpmObjectName.toUpperCase());
         if( obj == null )
         {
            obj = MANAGERCONTAINERMAP.get(rpmObjectName);
         }
         
         if ( obj != null )
         {
            Class manager = (Class)obj;
            try   
            {
               // One manager instance is created for each manager class and reused for all
               // container names mapped to that class.
               retval = (RPMObjectManager)MANAGERMAP.get( manager );
               
               if( retval == null )
               {
                  // The manager class needs a public no-argument constructor.
                  retval = (RPMObjectManager)manager.newInstance();
                  MANAGERMAP.put(manager, retval);
               }
            }
            catch ( InstantiationException e )
            {
               ExceptionUtil.handleMethodException(this, ErrorCodes.MF_NO_CONSTRUCTOR, StringUtil.getShortClassName(manager));
            }
            catch ( IllegalAccessException e  )
            {
               ExceptionUtil.handleMethodException(this, ErrorCodes.MF_CONSTRUCTOR_NOT_PUBLIC, StringUtil.getShortClassName(manager));
            }
            catch ( Exception e )
            {
               ExceptionUtil.handleMethodException(this, ErrorCodes.MF_CANNOT_CREATE_INSTANCE, StringUtil.getShortClassName(manager));   
            }
         }
      }
    
      //throw Exception if a manager was mandatory
      if( ( managerIsMandatory == true ) && ( retval == null ) )   
      {         
         ExceptionUtil.handleUnsupportedAPICall(this, rpmObjectName);
      }
      return retval;
   }

   /**
    * Common method retrieves a handle to the correct <code>RPMObjectManager</code>
    * @param rpmObjectName name of the RpmObject
    * @throws RPMException
    * @return the Manager corresponding to the given RPMObject type
    */
   public RPMObjectManager getRPMObjectManager(String rpmObjectName)
      throws 
         RPMException
   {
      RPMObjectManager retval = getRPMObjectManager( rpmObjectName, true );
      return retval;
   }

   /**
    * Common method retrieves a handle to the correct <code>RPMObjectManager</code> from RPMObject
    * @param rpmObject RPMObject object
    * @throws RPMException
    * @return the Manager corresponding to the given RPMObject type
    */
   public RPMObjectManager getRPMObjectManager(RPMObject rpmObject)
      throws 
         RPMException
   {
      // A null object here throws NullPointerException before the lookup.
      RPMObjectManager retval = getRPMObjectManager( rpmObject.getClass().getName() );
      return retval;
   }

   /**
    * Common method retrieves a handle to the correct <code>RPMObjectManager</code> from Class
    * @param rpmObjectClass RPMObject object class
    * @throws RPMException
    * @return the Manager corresponding to the given RPMObject type
    */
   public RPMObjectManager getRPMObjectManager(Class rpmObjectClass)
      throws 
         RPMException
   {
      RPMObjectManager retval = getRPMObjectManager( rpmObjectClass.getName() );
      return retval;
   }

   /**
    * Method to relate the a Container with his ContainerManager
    * @param container the Container related with
    * @param manager the ContainerManager related with
    */
   public void addContainerToMap( Class container, Class manager )
   {
      addContainerToMap( container.getName(), manager );
   }

   /**
    * Method to relate the a Container with his ContainerManager
    * @param container the Container name related with
    * @param manager the ContainerManager related with
    */
   public void addContainerToMap( String container, Class manager )
   {
      if( container != null )
      {
         Object o = MANAGERCONTAINERMAP.get( container.toUpperCase() );
         // The first mapping for a name wins; a later mapping to a different manager is only
         // logged and does not replace it.
         if( o != null )
         {
            if ( o != manager )
            {
               logger.error( new StringBuffer("The container name ")
                                    .append(container).append(" is already mapped to ")
                                    .append(((Class)o).getName()).toString());
            }
         }
         else
         {
            if ( manager != null )
            {
               // Both the full and the short class name are registered in upper case, so lookups
               // by either name succeed regardless of case.
               MANAGERCONTAINERMAP.put( container.toUpperCase(), manager );
               MANAGERCONTAINERMAP.put( StringUtil.getShortClassName(container).toUpperCase(), manager );

               // The container class is registered only on the first mapping for a name.
               ContainerClassMap.getInstance().addContainerClass(
                  convertToClass(container));
            }
         }
      }
   }

   /**
    * Converts a container type into a class type
    * @param containerType the type of container
    * @return the class of container type
    */
   private Class convertToClass(String containerType) {
      Class containerClass = null;
      try {
         containerClass = Class.forName(containerType);
      }
      catch(NoClassDefFoundError e) {
         RPMException ex = new RPMException(ErrorCodes.INVALID_CONTAINER_NAME,
            new String[]{containerType});
         logger.error(ex);
         //if this exception occurs it is for fatal and must be thrown
         e.printStackTrace();
         // A missing class definition is logged and then thrown again; a ClassNotFoundException is
         // only logged and null is returned.
         throw e;
      }
      catch (ClassNotFoundException e) {
         RPMException ex = new RPMException(ErrorCodes.INVALID_CONTAINER_NAME,
            new String[]{containerType});
         logger.error(ex);
      }
      
      return containerClass;
   }
}
