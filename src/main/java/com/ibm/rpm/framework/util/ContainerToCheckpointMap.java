package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.RPMObject;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContainerToCheckpointMap {

  private static Log logger = LogFactory.getLog(ContainerToCheckpointMap.class);

  private static Map containerToCheckpointMap = new HashMap();

  /**
   * Maps a container class to a new instance of its Checkpoint class. An error is logged if the
   * container class is added more than once or the Checkpoint cannot be instantiated.
   * @param containerClass Container class
   * @param checkpointClass Checkpoint class
   */
  public static void add(Class containerClass, Class checkpointClass) {
    if (checkpointClass != null) {
      // A duplicate is only logged; when the new checkpoint can be instantiated it still replaces
      // the earlier one.
      if (containerToCheckpointMap.containsKey(containerClass)) {
        logger.error(new StringBuffer().append(containerClass.getName()).append(
                " must be added only once to the ContainerToCheckpointMap.").toString());
      }

      AbstractCheckpoint checkpoint = null;

      try {
        checkpoint = (AbstractCheckpoint) checkpointClass.newInstance();
      } catch (Exception x) {
        logger.error(new StringBuffer().append("Cannot instantiate checkpoint ").append(
                checkpointClass.getName()).toString(), x);
      }

      // A checkpoint that fails to instantiate is never mapped, so later lookups fall back to a
      // superclass checkpoint or to none.
      if (checkpoint != null) {
        containerToCheckpointMap.put(containerClass, checkpoint);
      }
    }
  }

  /**
   * Gets the corresponding Checkpoint class for a container.
   * @param container the Container for which we need to get a Checkpoint
   * @return the Checkpoint of the Container
   */
  public static AbstractCheckpoint getCheckpoint(RPMObject container) {
    return getCheckpoint(container.getClass());
  }

  /**
   * Gets the corresponding Checkpoint class for a container, walking up the superclasses until one
   * is found.
   * @param containerClass the Container class for which we need to get a Checkpoint
   * @return the Checkpoint of the Container class
   */
  public static AbstractCheckpoint getCheckpoint(Class containerClass) {

    AbstractCheckpoint result = null;
    Class containerSuperClass = null;

    // Stops at the first mapped class, from the given class up to Object; it returns null when no
    // class in the chain is mapped.
    do {
      result = (AbstractCheckpoint) containerToCheckpointMap.get(containerClass);

      if (result != null) {
        break;
      }

      containerSuperClass = containerClass.getSuperclass();

      containerClass = containerSuperClass;
    } while (containerSuperClass != null);

    return result;
  }
}
