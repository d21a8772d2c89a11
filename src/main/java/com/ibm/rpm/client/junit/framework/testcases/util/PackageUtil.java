package com.ibm.rpm.client.junit.framework.testcases.util;

import com.ibm.rpm.framework.RPMContainer;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.containers.AbstractModule;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import junit.framework.Assert;

/**
 * Scans the file-system directory behind a package to list its classes, so it finds classes only
 * when the package is loaded from a plain directory; packages inside a JAR yield an empty list or
 * a failure.
 */
public class PackageUtil {

  /**
   * @param thePackage -
   * @return a list of classes within a package.
   */
  public static ArrayList getClasses(Package thePackage) {
    // Without a base class every class found in the package is returned.
    return getClasses(thePackage, Object.class);
  }

  /**
   * @param thePackage -
   * @return a list of class objects within a package which support the given base class.
   */
  public static ArrayList getClasses(Package thePackage, Class baseClass) {

    ArrayList classesInPackage = new ArrayList();
    String thePackageName = thePackage.getName();
    File directory = null;
    try {
      // The context class loader is used for the resource lookup, while Class.forName below uses
      // this class's own loader.
      ClassLoader cld = Thread.currentThread().getContextClassLoader();

      if (cld == null) {
        Assert.fail("Can't get class loader.");
      }

      String path = thePackageName.replace('.', '/');
      URL resource = cld.getResource(path);
      if (resource == null) {
        Assert.fail(new StringBuffer().append("No resource for ").append(path).toString());
      }
      // URL.getFile keeps percent-encoding; only encoded spaces are turned back here, so other
      // escaped characters still give a path that does not exist.
      String filename = resource.getFile().replaceAll("%20", " ");
      directory = new File(filename);

      // A missing directory is not an error and leaves the list empty.
      if (directory.exists()) {
        // Get the list of the files contained in the package
        String[] files = directory.list();
        for (int i = 0; i < files.length; i++) {
          String file = files[i];
          // we are only interested in .class files
          if ((file.endsWith(".class"))) {
            // removes the .class extension
            String shortClassName = file.substring(0, files[i].length() - 6);
            // Only top-level files are scanned, so classes in subpackages are not included; nested
            // classes such as Outer$Inner are included because their files also end in .class.
            String fullClassName = new StringBuffer().append(thePackageName).append('.').append(shortClassName).toString();
            // Loading a class runs its static initializers.
            Class theClass = Class.forName(fullClassName);
            // if assignable against baseClass then add to list
            if (baseClass.isAssignableFrom(theClass)) {
              classesInPackage.add(theClass);
            }
          }
        }
      }
    } catch (Exception e) {
      // An exception with no message is swallowed and the classes gathered so far are returned as
      // if the scan had succeeded.
      if (e.getMessage() != null) {
        Assert.fail(e.getMessage());
      }

    }
    return classesInPackage;
  }

  /**
   * @return all RPMObject classes found in the loaded "containers" packages
   */
  public static ArrayList getAllRPMObjectClasses() {
    ArrayList rpmObjectClasses = new ArrayList();

    // Package.getPackages only reports packages that have already been loaded, so the result
    // depends on which classes were touched before this call.
    Package allPackages[] = Package.getPackages();
    for (int i = 0; i < allPackages.length; i++) {
      // Matches any package name containing "containers" anywhere, not only as the last segment.
      if (allPackages[i].getName().indexOf("containers") != -1) {
        rpmObjectClasses.addAll(getClasses(allPackages[i],
            RPMObject.class));
      }
    }
    // remove these classes from list
    for (Iterator j = rpmObjectClasses.iterator(); j.hasNext();) {
      Class c = (Class)j.next();
      // The test is c.isAssignableFrom(RPMContainer), so it drops RPMContainer and its supertypes,
      // not its subclasses; the same holds for AbstractModule below.
      if (c.isAssignableFrom(
          RPMContainer.class)) {
        j.remove();
      } else if (c.isAssignableFrom(AbstractModule.class)) {
        j.remove();
      }
    }

    return rpmObjectClasses;
  }

  // rethrows the given throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T is erased at runtime, so any Throwable passes through without being
    // declared.
    throw (T)thrown;
  }

}
