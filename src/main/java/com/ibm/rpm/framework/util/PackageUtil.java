package com.ibm.rpm.framework.util;

import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.MetadataStore;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists the container classes of the program.
 */
public class PackageUtil
{
    /**
     * @return the java classes of all containers of the metadata store; containers whose class
     * cannot be loaded are left out.
     */
    public static ArrayList getAllContainers()
    {
        ArrayList containers = new ArrayList();
        for (Iterator i = MetadataStore.getInstance().getContainers().iterator(); i.hasNext();)
        {
            Class containerClass = ((Container) i.next()).getJavaClass();
            if (containerClass != null)
            {
                containers.add(containerClass);
            }
        }
        return containers;
    }
}
