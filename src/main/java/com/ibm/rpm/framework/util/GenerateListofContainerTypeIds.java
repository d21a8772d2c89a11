package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.RPMObject;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * This program provides a list and sorts them for the container_name and type_id numbers
 * to help developers if they cannot find a corresponding type_id associated with a container.
 * This list may not be accurate. The list is printed using System.out.println.
 * 
 * 
 */
public class GenerateListofContainerTypeIds {
    /**
     * ArrayLists for store ContainersTypeId Objects listed by their corresponding
     * container_name and type_id numbers.
     */
    private static ArrayList list = new ArrayList();

    public static void main(String[] args) {
        getPackages("com.ibm.rpm.applicationadministration.containers");
        getPackages("com.ibm.rpm.asset.containers");
        getPackages("com.ibm.rpm.clientcostcenters.containers");
        getPackages("com.ibm.rpm.communications.containers");
        getPackages("com.ibm.rpm.contract.containers");
        getPackages("com.ibm.rpm.customfield.containers");
        getPackages("com.ibm.rpm.document.containers");
        getPackages("com.ibm.rpm.expense.containers");
        getPackages("com.ibm.rpm.financial.containers");
        getPackages("com.ibm.rpm.framework.containers");
        getPackages("com.ibm.rpm.resource.containers");
        getPackages("com.ibm.rpm.scopemanagement.containers");
        getPackages("com.ibm.rpm.scorecard.containers");
        getPackages("com.ibm.rpm.security.containers");
        getPackages("com.ibm.rpm.timesheet.containers");
        getPackages("com.ibm.rpm.wbs.containers");
        getPackages("com.ibm.rpm.workflow.containers");
        
        System.out.println("Type IDs sorted by container name: ");
        printSortByContainerName();
        System.out.println("\n\n****************************************");
        System.out.println("Type IDs sorted by type ID: ");
        printSortByTypeId();

    }

    /**
     * This method will get the package as a resource and call listFiles() method to get the
     * container_name and type_id numbers of each .class file in a directory.
     * 
     * @param packageName the name of the package to look for.
     * 
     */
    public static void getPackages(String packageName) {
        // Translate the package name into an absolute path
        String name = new String(packageName);

        if (!name.startsWith("/")) {
            name = "/" + name;
        }

        // Example: "com.ibm.rpm.asset.containers" becomes "/com/ibm/rpm/asset/containers" for the
        // resource lookup.
        name = name.replace('.', '/');

        // Get a File object for the package
        URL url = GenerateListofContainerTypeIds.class.getResource(name);

        if (url != null) {

            // This only works when the package lives in a directory; a package inside a jar gives
            // a path that is not a directory, so nothing is listed.
            File entry = new File(url.getFile());

            // The package directory is scanned first, then each of its entries is scanned one
            // level down, but the classes found there are still loaded under the top package name.
            listFiles(entry, packageName);

            if (entry.isDirectory() && entry.getName() != null) {
                String[] fileName = entry.list();

                if (fileName != null) {
                    for (int i = 0; i < fileName.length; i++) {
                        File item = new File(entry.getPath(), fileName[i]);
                        listFiles(item, packageName);
                    }
                }
            }
        }
    }

    /**
     * This method will get the container_name and type_id numbers of each .class file in a directory.
     * 
     */
    public static void listFiles(File directory, String packageName) {

        if (directory.exists()) {
            String[] files = directory.list();

            if (files != null) {
                for (int i = 0; i < files.length; i++) {

                    if (files[i].endsWith(".class")) {
                        String classname = files[i];
                        // Removes the 6 characters of ".class", for example "Task.class" becomes
                        // "Task".
                        classname = classname.substring(0, classname.length() - 6);

                        try {
                            // Each class needs a public no-argument constructor, and creating the
                            // instance runs its initialization code.
                            Object o = Class.forName(packageName + "." + classname).newInstance();

                            if (o instanceof RPMObject) {
                                RPMObject rpm = (RPMObject)o;
                                Integer typeId = rpm.retrieveTypeID();

                                ContainerTypeId container = new ContainerTypeId();
                                container.setContainerName(classname);
                                // A null type ID is stored as 0, and the type ID listing later
                                // leaves those entries out.
                                container.setTypeId(typeId == null ? 0 : typeId.intValue());

                                list.add(container);

                            } // end if
                        } catch (ClassNotFoundException cnfex) {
                            System.err.println(cnfex);
                        } catch (InstantiationException iex) {
                            // We try to instantiate an interface
                            // or an object that does not have a
                            // default constructor
                        } catch (IllegalAccessException iaex) {
                            // The class is not public
                        }
                    } // end if
                } // end for
            } // end if
        } // end if
    } // end listFiles

    // Sorts the list by container_name and then prints it out lexicographically
    private static void printSortByContainerName() {
        // Sort the ArrayList using the sort method in the Collections class
        Collections.sort(list, new CompareContainerNames());

        // Retrieve each ContainerTypeId
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {

            ContainerTypeId container = (ContainerTypeId)iterator.next();
            System.out.println(container.getContainerName() + " " + container.getTypeId());
        }
    }

    // Sorts the list by type_id in ascending order and then prints it out
    private static void printSortByTypeId() {

        CompareTypeIds comparator = new CompareTypeIds();
        // The same shared list is sorted again, so its order after this call is by type ID.
        Collections.sort(list, comparator);

        // Retrieve each ContainerTypeId
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {

            ContainerTypeId container = (ContainerTypeId)iterator.next();

            // Entries with type ID 0, including those whose ID was null, appear only in the
            // listing sorted by name.
            if (container.getTypeId() != 0) {
                System.out.println(container.getTypeId() + " " + container.getContainerName());
            }
        }

    }
}
