/*
 * Builds deterministic test values for model objects and compares objects for JUnit tests.
 * findSetValue and findUpdateValue pick a value per field from its metadata (Field, Container),
 * and hand nested model objects to fixtures from RpmTestFramework.INSTANCE. setByIntrospection and
 * setChildsByIntrospection fill objects through their public one-argument setters, while
 * assertEqualsByIntrospection compares matching getters of two objects. The shared static state is
 * the TOGGLE flag, reset on each setByIntrospection call, and userName, resolved once at class
 * load; createName combines the prefix, user name and calling test frame into readable names.
 * Field types it cannot handle fail the running test via Assert.fail.
 */
package com.ibm.rpm.client.junit.helpers;

import com.ibm.rpm.applicationadministration.types.CalendarExceptionType;
import com.ibm.rpm.client.junit.framework.testcases.RpmObjectAbstractTester;
import com.ibm.rpm.client.junit.framework.testcases.RpmTestFramework;
import com.ibm.rpm.document.types.ElementSecurityType;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.framework.types.TimeUnitType;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.metadata.model.PointerLink;
import com.ibm.rpm.scorecard.types.ProbabilityType;
import com.ibm.rpm.wbs.types.AssignmentType;
import com.ibm.rpm.wbs.types.DependencyType;
import com.ibm.rpm.wbs.types.LeadLagType;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import junit.framework.Assert;

/**
 * This class contains general utilities for JUnit tests.
 */
public class HelperTestUtilities
{
   /** This field toggles on and off to return alternating test booleans. */
   private static boolean TOGGLE = true;

   /** The currently logged in user name, same as the System Property "user.name" */
   private static String userName = System.getProperty("user.name");

   /** String for updating strings */
   public static final String UPDATE_STRING1 = "TCuA";

   /** String for updating strings */
   public static final String UPDATE_STRING2 = "TCuB";

   /** Types whose getter values are compared by introspection. */
   public final static List VALID_CLASS_LIST = new ArrayList();
   /**
    * Resolves the user name once at class load, falling back to a fixed value when the system
    * property is absent, so names from createName always contain a non-null user part.
    */
   static
   {
      if (null == userName)
      {
         userName = "test";
      }
   }

   static
   {
      // Only getters returning one of these types are compared in assertEqualsByIntrospection;
      // primitive and wrapper forms are both listed because getMethods reports the declared return
      // type.
      VALID_CLASS_LIST.add(String.class);
      VALID_CLASS_LIST.add(Boolean.class);
      VALID_CLASS_LIST.add(boolean.class);
      VALID_CLASS_LIST.add(Integer.class);
      VALID_CLASS_LIST.add(int.class);
      VALID_CLASS_LIST.add(Float.class);
      VALID_CLASS_LIST.add(float.class);
      VALID_CLASS_LIST.add(Double.class);
      VALID_CLASS_LIST.add(double.class);
      VALID_CLASS_LIST.add(Calendar.class);
   }

   public static Calendar convertToCalendar(java.util.Date date)
   {
      Calendar calendar = new GregorianCalendar();
      calendar.setTime(date);
      return calendar;
   }

   /**
    * @param objectToSet
    * 
    */
   public static void setByIntrospection(Object objectToSet, int index) throws Exception
   {
      // Delegates with an empty skip list, so every eligible public setter of the object is
      // called.
      setByIntrospection(objectToSet, index, new ArrayList());
   }

   /**
    * @param objectToFill
    * @param classInfo
    * @param fieldInfo
    * @param seed
    * @param forCreation
    * @return
    * @throws Exception
    */
   public static Object findSetValue(RPMObject objectToFill, 
         Container classInfo, Field fieldInfo, int seed, boolean forCreation) throws Exception
   {
      // The metadata's Java type selects the branch; the seed makes every generated value
      // reproducible and distinct between calls with different seeds.
      Class parameterType = fieldInfo.getJavaType();
      String fieldName = fieldInfo.getName();

      Object retVal = null;
      if (parameterType == String.class)
      {
         String value = null;

         // Name fields get a name derived from the calling test plus the seed, so a created object
         // can later be found by name; other strings are the field name, a space and the seed,
         // e.g. "Description 7".
         if (fieldName.equalsIgnoreCase("Name"))
         {
            value = createName() + seed;
         }
         else
         {
            value = fieldName + " " + seed;
         }
         retVal = value;
      }
      else if (parameterType == boolean.class || parameterType == Boolean.class)
      {
         // Even seeds give true and odd seeds false, e.g. seed 7 yields false.
         boolean toggle = (seed % 2) == 0;
         Boolean valueOf = toggle;
         retVal = valueOf;
      }
      else if (parameterType == int.class || parameterType == Integer.class)
      {
         Integer valueOf = seed;
         retVal = valueOf;
      }
      else if (parameterType == long.class || parameterType == Long.class)
      {
         Long valueOf = (long) seed;
         retVal = valueOf;
      }
      else if (parameterType == float.class || parameterType == Float.class)
      {
         // Computed in integer arithmetic before the cast, so seed 450 gives 450000 + 2 =
         // 450002.0.
         Float valueOf = (float) ((seed * 1000) + (seed / 200));
         retVal = valueOf;
      }
      else if (parameterType == double.class || parameterType == Double.class)
      {
         Double valueOf = (double) ((seed * 1000) + (seed / 200));
         retVal = valueOf;
      }
      else if (parameterType == Calendar.class)
      {
         // Calendar and Date fields share the same seed-derived date so both forms stay consistent
         // for the same seed.
         Calendar calendar = createCalendar(seed);
         retVal = calendar;
      }
      else if (parameterType == Date.class)
      {

         Calendar calendar = createCalendar(seed);
         retVal = calendar.getTime();
      }
      else if (parameterType.isArray())
      {
         // Arrays are only supported for composite fields, whose children are created along with
         // the parent; any other array field fails the test.
         if (!fieldInfo.compositeValue())
         {
            Assert.fail("there should be no array of reference in the model : "
                  + fieldInfo.getName());
         }
         retVal = 
            createArrayOfChilds(objectToFill, fieldInfo);
      }
      else if (RPMObject.class.isAssignableFrom(parameterType))
      {
         List childTypeList = fieldInfo.getValidTypePointerList();

         // A parent field that may be null on creation with no pointer list, or any field whose
         // pointer list is empty, is left null instead of being filled.
         if (fieldName.equals("parent")
               && fieldInfo.createCanBeNullValue()
               && childTypeList == null
               || childTypeList.size() < 1)
         {
            retVal = null;
         }
         else
         {
            Assert.assertNotNull(childTypeList);
            Assert.assertTrue(childTypeList.size() > 0);

            PointerLink childPointer = (PointerLink) childTypeList.get(0);
            // if the child is compositeValue, then this means, the object id
            // is
            // passed to the server for creation and this object should not be
            // accessed from static framework!!!
            if (!fieldInfo.compositeValue())
            {
               // Reference fields take an existing object from the static fixture loader, using
               // the pointer type chosen by getValidChildType rather than simply the first entry.
               childPointer = 
                  getValidChildType(classInfo, fieldInfo);

               retVal = 
                  RpmTestFramework.INSTANCE.getStaticFixtureFromPointer(childPointer, seed);
            }
            else
            {
               // Composite children are new objects built and filled by the fixture for the first
               // listed pointer class, passing the same seed and creation flag down.
               RpmObjectAbstractTester findFixture = 
                  RpmTestFramework.INSTANCE.findFixture(childPointer.getPointerClass());
               RPMObject createObject = findFixture.createObject();
               findFixture.fillObject(createObject, null, seed, forCreation);
               retVal = createObject;
            }
         }
      }
      else if (fieldInfo.isEnumeration())
      {
         Collection enumValues = fieldInfo.getEnumerationInfo().getJavaStateMap().values();

         // The seed picks an entry by position in the state map's value iteration order, e.g. seed
         // 7 with three values picks index 1.
         int index = (seed % enumValues.size());

         retVal = enumValues.toArray()[index];
      }
      else if (parameterType == ProbabilityType.class)
      {
         // These model types get a fixed constant each, independent of the seed.
         ProbabilityType type = ProbabilityType.None;
         retVal = type;
      }
      else if (parameterType == ProjectPublishedType.class)
      {
         ProjectPublishedType type = ProjectPublishedType.None;
         retVal = type;
      }
      else if (parameterType == CalendarExceptionType.class)
      {
         retVal = CalendarExceptionType.NonDefaultWorking;
      }
      else if (parameterType == LeadLagType.class)
      {
         retVal = LeadLagType.Lead;
      }
      else if (parameterType == TimeUnitType.class)
      {
         retVal = TimeUnitType.Days;
      }
      else if (parameterType == DependencyType.class)
      {
         retVal = DependencyType.FinishStart;
      }
      else if (parameterType == ElementSecurityType.class)
      {
         retVal = ElementSecurityType.ByInvitation;
      }
      else if (parameterType == PublishedType.class)
      {
         retVal = PublishedType.None;
      }
      else if (parameterType == AssignmentType.class)
      {
         retVal = AssignmentType.Work;
      }
      else if (parameterType == Object.class)
      {
         // Fields typed as plain Object are left null.
         retVal = null;
      }
      else
      {
         Assert.fail("unable to set object type " + parameterType.getName());
      }
      return retVal;
   }

   /**
    * Return a valid child type: the only one if there is just one, otherwise
    * the first whose class differs from the container's class, otherwise the
    * first non-null one.
    * 
    * @param classInfo
    * @param fieldInfo
    * @return
    */
   public static PointerLink getValidChildType(Container classInfo, Field fieldInfo)
   {
      // A single listed type is returned as is, even when it equals the container's own class.
      List children = fieldInfo.getValidTypePointerList();
      if (children.size() == 1)
      {
         return (PointerLink) children.get(0);
      }

      PointerLink child = null;

      // Prefers the first type that is not the container's own class, which keeps a reference from
      // pointing back at an object of the same type.
      for (int i = 0; i < children.size() && child == null; i++)
      {
         PointerLink temp = (PointerLink) children.get(i);

         if (temp.getPointerClass() != classInfo.getJavaClass())
         {
            child = temp;
         }
      }

      if (child == null)
      {
         // Falls back to the first non-null entry when every listed type is the container's class;
         // an empty list returns null.
         for (int i = 0; i < children.size() && child == null; i++)
         {
            PointerLink temp = (PointerLink) children.get(i);

            if (temp != null)
            {
               child = temp;
            }
         }
      }

      return child;
   }

   /**
    * This method creates and sets an array of valid child elements
    * 
    * @param fieldInfo
    * @return
    * @throws Exception
    */
   public static Object createArrayOfChilds(RPMObject parent, Field fieldInfo)
         throws Exception
   {
      // The component type lets the returned array be typed, e.g. a field of type Foo[] yields a
      // Foo[] rather than an Object[].
      Class parameterType = fieldInfo.getJavaType();
      Class componentType = parameterType.getComponentType();

      List childTypeList = fieldInfo.getValidTypePointerList();
      
      // Fails the test when the field lists no valid child types, naming the field and its
      // declaring class.
      Assert.assertTrue("no defined child for element " + fieldInfo.getName() + " in container " +
            StringUtil.getShortClassName(fieldInfo.getGetterMethod().getDeclaringClass()), childTypeList.size() > 0);
      List createdChilds = new ArrayList();
      //for null value extend the set with a null value
      createdChilds.add(null);
     
      
      
      for (Iterator it = childTypeList.iterator(); it.hasNext();)
      {
         // Each listed pointer type contributes one new child filled only with mandatory fields,
         // so two types yield an array of length three: null, then the two children.
         PointerLink childType = (PointerLink) it.next();

            RpmObjectAbstractTester childFixture = RpmTestFramework.INSTANCE.findFixture(childType.getPointerClass());

            if (!childFixture.getClassInformation().isAbstractClass())
            {   
               // only concrete classes effect the creation !!!
               RPMObject createObject = childFixture.createObject();
               childFixture.fillMandatoryFields(createObject, true);
               createdChilds.add(createObject);
            }
            else
            {
               // Abstract classes in the valid child list cannot be instantiated, so they fail the
               // test.
               Assert.fail("detected abstract class in valid child list of field:" + fieldInfo.getName()+
                       ", abstract class: " + childFixture.getClassInformation().getShortTypeName());
            }
      }

      // The array is sized to the list, so toArray fills and returns this same typed instance.
      Object[] retValArray = (Object[]) Array.newInstance(componentType, createdChilds.size());

      retValArray = createdChilds.toArray(retValArray);

      Object retVal = retValArray;
      return retVal;
   }

   /**
    * Creates a calendar whose year, month and day are derived from the seed
    * 
    * @param seed
    * @return
    */
   private static Calendar createCalendar(int seed)
   {
      // Only year, month and day are set; the time of day comes from the current instant.
      Calendar calendar = Calendar.getInstance();
      // Seed 7 gives year 2007, month field 8 and day 8. The month field is zero-based and the
      // calendar lenient by default, so 1 + (seed % 12) equal to 12 rolls over into January of the
      // following year.
      calendar.set(2000 + (seed % 50), 1 + (seed % 12), 1 + (seed % 28));
      return calendar;
   }

   /**
    * Creates a new value for the specified field, different to the oldValue.
    * 
    * @param fieldInfo
    * @param oldValue
    * @param seed
    * @return
    * @throws Exception
    */
   public static Object findUpdateValue(Container container, 
         Field fieldInfo, Object oldValue,
         int seed) throws Exception
   {
      Class parameterType = fieldInfo.getJavaType();
      if (oldValue != null)
      {
         Class oldValueType = oldValue.getClass();
      }

      Object retVal = null;
      // Alternates between the two update strings, so the result always differs from an old value
      // that is one of them or anything else.
      if (parameterType == String.class)
      {
         if (oldValue == null)
         {
            retVal = UPDATE_STRING1;
         }
         else if (oldValue.equals(UPDATE_STRING1))
         {
            retVal = UPDATE_STRING2;
         }
         else
         {
            retVal = UPDATE_STRING1;
         }
      }
      else if (parameterType == boolean.class || parameterType == Boolean.class)
      {
         // Negates the old value, so an unboxed boolean old value is required here.
         Boolean valueOf = (!((Boolean) oldValue).booleanValue());
         retVal = valueOf;
      }
      else if (parameterType == int.class || parameterType == Integer.class)
      {
         // fetch some target values:
         Number typedMaxValue = (Number) fieldInfo.getTypedMaxValue();

         // Adds 10 and clamps to the field's typed maximum when there is one, e.g. old 5 with
         // maximum 12 gives 12.
         Integer oldInteger = (Integer) oldValue;
         Integer newValueInt = new Integer(oldInteger.intValue() + 10);
         retVal = newValueInt;

         // overwrite the value if it exceeds the limits!
         if (typedMaxValue != null && newValueInt.intValue() > typedMaxValue.intValue())
         {
            retVal = new Integer(typedMaxValue.intValue());
         }
      }
      else if (parameterType == float.class || parameterType == Float.class)
      {
         // fetch some target values:
         Number typedMaxValue = (Number) fieldInfo.getTypedMaxValue();

         Float oldFloat = (Float) oldValue;
         // Adds 10.1 in double arithmetic then stores a Float; the result is clamped to the typed
         // maximum like the integer case.
         Float valueOf = new Float(oldFloat.floatValue() + 10.1);
         retVal = valueOf;

         // overwrite the value if it exceeds the limits!
         if (typedMaxValue != null
               && ((Float) retVal).floatValue() > ((Float) typedMaxValue).floatValue())
         {
            retVal = new Float(typedMaxValue.floatValue());
         }
      }
      else if (parameterType == double.class || parameterType == Double.class)
      {
         // fetch some target values:
         Number typedMaxValue = (Number) fieldInfo.getTypedMaxValue();

         Double oldDouble = (Double) oldValue;
         // Same step and clamping as the float case, but kept in double precision.
         Double valueOf = new Double(oldDouble.doubleValue() + 10.1);
         retVal = valueOf;

         // overwrite the value if it exceeds the limits!
         if (typedMaxValue != null
               && ((Double) retVal).doubleValue() > typedMaxValue.doubleValue())
         {
            retVal = new Double(typedMaxValue.doubleValue());
         }
      }
      else if (parameterType == Calendar.class)
      {
         Calendar oldCalendarValue = (Calendar) oldValue;

         Calendar calendar = null;
         // Start dates move one day earlier while other calendars move forward ten years, so a
         // start date stays before any end date updated in the same pass.
         if (fieldInfo.isStartDate())
         {
            calendar = updateStartDate(oldCalendarValue);
         }
         else
         {
            calendar = updateCalendar(oldCalendarValue);
         }
         retVal = calendar;
      }
      else if (parameterType == Date.class)
      {
         Date oldDate = (Date) oldValue;

         // A Date is converted to a Calendar so it goes through the same shift as calendar fields,
         // then converted back.
         Calendar oldCalendar = Calendar.getInstance();
         oldCalendar.setTime(oldDate);

         Calendar calendar = updateCalendar(oldCalendar);
         retVal = calendar.getTime();
      }
      else if (parameterType.isArray())
      {
         Object[] oldArray = (Object[]) oldValue;

         if (!fieldInfo.compositeValue())
         {
            Assert.fail("there should be no array of reference in the model : "
                  + fieldInfo.getName());
         }
         else
         {
            // fail if the array is missing !!!
            if (oldArray != null)
            {
               // Each element of a composite array is updated in place through its own fixture;
               // the same array instance is returned.
               for (int i = 0; i < oldArray.length; i++)
               {
                  Object object = oldArray[i];
                  updateRPMObject(object, seed);
               }
            }
            else
            {
               // A null array cannot be updated element by element, so the test fails.
               Assert.fail("failed to update empty array : " + fieldInfo.getName());
            }
         }
         retVal = oldValue;
      }
      else if (RPMObject.class.isAssignableFrom(parameterType))
      {
         List childTypeList = fieldInfo.getValidTypePointerList();

         Assert.assertNotNull(childTypeList);
         Assert.assertTrue(childTypeList.size() > 0);

         if (!fieldInfo.compositeValue())
         {
            // Uses seed + 1 so the static fixture loader returns a different object than the one
            // picked for creation with the same seed.
            PointerLink childPointer = (PointerLink) childTypeList.get(0);
            // retry to get data from static fixture loader :
            retVal = RpmTestFramework.INSTANCE.getStaticFixtureFromPointer(childPointer, seed + 1);
         }
         else
         {
            // call update method from sub-object :
            // find corresponding fixture

            retVal = updateRPMObject(oldValue, seed);
         }
      }
      else if (fieldInfo.isEnumeration())
      {
         Collection enumValues = fieldInfo.getEnumerationInfo().getJavaStateMap().values();

         int index = (seed % enumValues.size());

         Object[] toArray = enumValues.toArray();
         retVal = toArray[index];

         // if we have the retVal like the old value, assign the next in the
         // list!
         if (retVal == oldValue)
         {
            index = ((seed + 1) % enumValues.size());
            retVal = toArray[index];
         }
      }
      else if (parameterType == ProbabilityType.class)
      {
         ProbabilityType type = ProbabilityType.None;
         retVal = type;
      }
      else
      {
         Assert.fail("unable to update object type " + parameterType.getName());
      }
      return retVal;
   }

   /**
    * @param oldCalendar
    */
   private static Calendar updateStartDate(Calendar oldCalendar)
   {
      // Copies only year, month and day, then steps back one day; the add call carries over month
      // and year boundaries, e.g. 1 March becomes the last day of February.
      Calendar calendar = Calendar.getInstance();
      calendar.set(oldCalendar.get(Calendar.YEAR), oldCalendar.get(Calendar.MONTH),
            oldCalendar.get(Calendar.DATE));
      calendar.add(Calendar.DATE, -1);
      return calendar;
   }

   private static Object updateRPMObject(Object oldValue, int seed) throws Exception
   {
      // The fixture is looked up from the object's runtime class, so a null old value cannot be
      // updated here.
      RpmObjectAbstractTester findFixture = 
         RpmTestFramework.INSTANCE.findFixture(oldValue.getClass());

      RPMObject updateObject = (RPMObject) oldValue;

      findFixture.updateOneField(updateObject, seed);

      Object retVal = updateObject;
      return retVal;
   }

   /**
    * Add 10 years to field and shift month and day
    * 
    * @param oldCalendar
    * @return
    */
   private static Calendar updateCalendar(Calendar oldCalendar)
   {
      Calendar calendar = Calendar.getInstance();
      // Old 2005 with month field 1 and day 10 gives year 2015, month field 1 + (4 % 12) = 5 and
      // day 1 + (13 % 28) = 14; the day is kept at or below 28.
      calendar.set(oldCalendar.get(Calendar.YEAR) + 10, 1 + ((oldCalendar.get(Calendar.MONTH) + 3) % 12), 1 + ((oldCalendar.get(Calendar.DATE) + 3) % 28));
      return calendar;
   }

   /**
    * @param objectClass
    * @return
    */
   public static List getSetterMethodList(Class objectClass)
   {
      List retVal = new ArrayList();

      Method[] methods = objectClass.getMethods();
      for (int i = 0; i < methods.length; i++)
      {
         Method temp = methods[i];
         Class[] parameterTypes = temp.getParameterTypes();
         // Public one-argument methods starting with "set" count as setters, except those ending
         // in "Modified".
         if (temp.getName().startsWith("set") && parameterTypes.length == 1
               && !temp.getName().endsWith("Modified"))
         {
            retVal.add(temp);
         }
      }
      return retVal;
   }

   /**
    * @param objectClass
    * @return
    */
   public static List getFieldList(Class objectClass)
   {
      List retVal = new ArrayList();
      Method[] methods = objectClass.getMethods();
      for (int i = 0; i < methods.length; i++)
      {
         Method temp = methods[i];
         Class[] parameterTypes = temp.getParameterTypes();
         if (temp.getName().startsWith("set") && parameterTypes.length == 1
               && !temp.getName().endsWith("Modified"))
         {
            // Removes the "set" prefix, so setName yields "Name" with its original capitalisation.
            String field = temp.getName().substring(3);
            retVal.add(field);
         }
      }
      return retVal;

   }

   /**
    * Set all mutable fields by introspection.
    * 
    * @param index -
    *           this is used to generate unique references e.g. instead of
    *           strings (they should be distinct otherwise hascode won't work)
    *           and dates.
    * 
    * @throws Exception
    */
   public static void setByIntrospection(Object objectToSet, int index,
         List skipMethodList) throws Exception
   {
      // A null object is silently ignored.
      if (objectToSet == null)
      {
         return;
      }
      Method[] methods = objectToSet.getClass().getMethods();
      // Even indices start booleans at true and odd at false; the flag flips after each boolean
      // setter, so consecutive boolean fields alternate.
      TOGGLE = (index % 2) == 0;
      for (int i = 0; i < methods.length; i++)
      {
         Method temp = methods[i];
         Class[] parameterTypes = temp.getParameterTypes();
         if (temp.getName().startsWith("set") && parameterTypes.length == 1
               && !skipMethodList.contains(temp.getName())
               && !temp.getName().endsWith("Modified"))
         {
            Object[] args = new Object[1];
            Class param = parameterTypes[0];
            // Values depend on both the index and the method's position i in the getMethods array,
            // whose order is not specified, so the same index can give different field values on
            // different runtimes.
            if (param == String.class)
            {
               String field = temp.getName().substring(3);

               String value = null;
               // constraint for Name field
               // this is necessary for the updateByReference test when
               // searching the
               // updated object by name!
               if (field.equals("Name"))
               {
                  value = createName() + index;
               }
               else
               {
                  value = field + " " + index;
               }
               args[0] = value;
            }
            else if (param == boolean.class || param == Boolean.class)
            {
               Boolean valueOf = TOGGLE;
               TOGGLE = !TOGGLE;
               args[0] = valueOf;
            }
            else if (param == int.class || param == Integer.class)
            {
               // Index 3 for the method at position 5 gives 8.
               Integer valueOf = (index + i);
               args[0] = valueOf;
            }
            else if (param == float.class || param == Float.class)
            {
               // Method position 2 with index 450 gives 2000 + 450 + 2 = 2452.0, computed in
               // integer arithmetic.
               Float valueOf = (float) ((i * 1000) + index + (index / 200));
               args[0] = valueOf;
            }
            else if (param == double.class || param == Double.class)
            {
               Double valueOf = (double) ((i * 1000) + index + (index / 200));
               args[0] = valueOf;
            }
            else if (param == Calendar.class)
            {
               // Year and month come from the method position and the day from the index, e.g.
               // position 3 and index 30 give year 2003, month field 4 and day 3.
               Calendar calendar = Calendar.getInstance();
               // limit the day to 28, otherwise it could be invalid
               calendar.set(2000 + (i % 50), 1 + (i % 12), 1 + (index % 28));
               args[0] = calendar;
            }
            else if (param == Date.class)
            {
               Calendar calendar = Calendar.getInstance();
               calendar.set(2000 + (i % 50), 1 + (i % 12), 1 + (index % 28));
               args[0] = calendar.getTime();
            }
            else
            {
               // unsupported parameter type: leave the setter alone
               continue;
            }
            // Any exception thrown by the setter propagates, wrapped by reflection, to the caller.
            temp.invoke(objectToSet, args);
         }

      }
   }

   /**
    * Sets all child's from a parent object   
    *
    * @param objectToSet
    * @param index
    * @param recursive
    * @param skipMethodList
    * @throws Exception
    */
   public static void setChildsByIntrospection(Object objectToSet, int index, boolean recursive,
         List skipMethodList) throws Exception
   {
      // A fresh list of visited classes is passed so loop detection starts empty for each
      // top-level call.
      internalSetChild(objectToSet, index, recursive, new LinkedList(), skipMethodList);
   }

   /**
    * Sets all child's from a parent object   
    *
    * @param objectToSet
    * @param index
    * @param recursive
    * @throws Exception
    */
   public static void setChildsByIntrospection(Object objectToSet, int index, boolean recursive)
      throws Exception
   {
      internalSetChild(objectToSet, index, recursive, new LinkedList(), new ArrayList());
   }

   /**
    * @param objectToSet
    * @param index
    * @throws Exception
    */
   private static void internalSetChild(Object objectToSet, int index, boolean recursive, List parsedObjects, List skipMethodList)
         throws Exception
   {

      // The visited list holds the classes on the current path; meeting a class again aborts the
      // fill rather than recursing without end.
      if (parsedObjects.contains(objectToSet.getClass()))
      {
         throw new IllegalArgumentException("Object reference loop detected, don't fill recursively");
      }
      // Pushed at the front and removed at the end, so the list mirrors the recursion path and
      // sibling fields of the same type are allowed.
      parsedObjects.add(0, objectToSet.getClass());

      Method[] methods = objectToSet.getClass().getMethods();
      for (int i = 0; i < methods.length; i++)
      {
         Method temp = methods[i];
         Class[] parameterTypes = temp.getParameterTypes();
         if (temp.getName().startsWith("set") && parameterTypes.length == 1)
         {
            if (temp.getName().equals("setCurrency"))
            {
               int junk = 4;
               junk++;
            }
            Object[] args = new Object[1];
            Class param = parameterTypes[0];
            // Only setters taking a model type are handled; each gets a new instance from its
            // public no-argument constructor, filled with simple values before being set.
            if (RPMObject.class.isAssignableFrom(param))
            {
               Object newInstance = param.getConstructor(null)
                     .newInstance(null);
               setByIntrospection(newInstance, index, skipMethodList);

               // With recursion the new child's own model-typed setters are filled too before it
               // is attached to its parent.
               if (recursive) // recursive traversal of the tree
               {
                  internalSetChild(newInstance, index, recursive, parsedObjects, skipMethodList);
               }

               args[0] = newInstance;

               temp.invoke(objectToSet, args);
            }
         }
      }
      parsedObjects.remove(0);
   }

   /**
    *Similar to Assert.assertEquals(,), but using introspection for comparing.
    * 
    * @param expected
    * @param value
    * @throws AssertionFailedError
    */
   public static void assertEqualsByIntrospection(Object expected, Object value)
         throws Exception
   {
      assertEqualsByIntrospection(expected, value, new ArrayList());
   }

   /**
    *Similar to Assert.assertEquals, but using introspection for comparing. 
    *
    * @param expected
    * @param value
    * @param skipMethodList
    * @throws AssertionFailedError
    */
   public static void assertEqualsByIntrospection(Object expected, Object value,
         List skipMethodList) throws Exception
   {
      assertEqualsByIntrospection(expected, value, skipMethodList, null);
   }
   
   /**
    * @param expected Object that contains expected values
    * @param value Object with real values
    * @param skipMethodList Methods that will be ignored for comparison
    * @param skipRegexPatterns Patterns that will be used to ignore certain methods that match the pattern
    * @throws Exception 
    */
   public static void assertEqualsByIntrospection(Object expected, Object value,
                                                 List skipMethodList,
                                                 String [] skipRegexPatterns) throws Exception
   {
      // A null expected value requires a null actual value and skips all getter comparisons.
      if (expected == null)
      {
         Assert.assertNull(value);
         return;
      }
      // Both objects must be of exactly the same runtime class.
      Assert.assertSame(expected.getClass(), value.getClass());
      Method[] methods = expected.getClass().getMethods();
      for (int i = 0; i < methods.length; i++)
      {
         Method method = methods[i];
         boolean compare = true;
         if (skipRegexPatterns != null)
         {
            for (int j = 0; j < skipRegexPatterns.length; j++)
            {
               // A method is skipped when its name fully matches any one of the patterns, since
               // String.matches tests the whole name.
               if (method.getName().matches(skipRegexPatterns[j]))
               {
                  compare = false;
               }
            }
         }
         
         Class[] parameterTypes = method.getParameterTypes();
         // Only public no-argument getters not in the skip list are compared, and only when their
         // return type is in VALID_CLASS_LIST.
         if (compare && method.getName().startsWith("get") && parameterTypes.length == 0
               && !skipMethodList.contains(method.getName()))
         {
            Object[] args = new Object[0];
            Class param = method.getReturnType();
            if (VALID_CLASS_LIST.contains(param))
            {
               Object expectValue = method.invoke(expected, args);
               Object resultValue = method.invoke(value, args);
               if (expectValue instanceof String && resultValue instanceof String)
               {
                  // trim before comparing
                  expectValue = ((String)expectValue).trim();
                  resultValue = ((String)resultValue).trim();
                  
                  Assert.assertEquals("expected equal property : " + method.getName(), expectValue, resultValue);
               }
               else if (expectValue instanceof Calendar && resultValue instanceof Calendar)
               {
                  // Calendars are compared by year, month and day only, so time of day and time
                  // zone fields do not affect equality.
                  String tempExpectValue = convertCalendarToString((Calendar)expectValue);
                  String tempResultValue = convertCalendarToString((Calendar)resultValue);
                  Assert.assertEquals("expected equal property : " + method.getName(), tempExpectValue, 
                        tempResultValue);
               }
               else
               {
                  Assert.assertEquals("expected equal property : " + method.getName(), expectValue, 
                     resultValue);
               }
            }
         }
      }
   }
   
   /**
    * This method converts a Calendar comprising year month and day into a String
    *
    * @param calendar
    * @return
    */
   public static String convertCalendarToString(Calendar calendar)
   {
      String date = null;
      if (calendar == null)
      {
         date = null;
      }
      else
      {
         // The zero-based month is shifted by one and nothing is padded, e.g. 10 February 2005
         // becomes "2005-2-10".
         date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)
         + "-" + calendar.get(Calendar.DAY_OF_MONTH);
      }
      return date;
   }

   /**
    * finds a sub-string of the passed id in a RPMObject list
    * 
    * @param id
    * @param objArray
    * @return
    */
   public static RPMObject findRPMObjectFromList(String id, RPMObject[] objArray)
   {
      // Returns the first element whose ID is a prefix of the given id, e.g. id "12345" matches an
      // element with ID "123"; with no match it returns null.
      for (int i = 0; i < objArray.length; i++)
      {
         if (id.startsWith(objArray[i].getID()))
         {
            return objArray[i];
         }
      }
      return null;
   }

   /**
    * Creates the next test name using the name of the caller
    * @return
    */
   public static String createName()
   {
      // The result is the prefix and user name, then, when a calling class's short name starts
      // with "Test", up to 13 characters of that name after "Test", an underscore and up to 12
      // characters of the method name.
      StringBuffer testName = new StringBuffer(unitTestPrefix + userName);
      Throwable t = new Throwable();
      StackTraceElement[] stackTraceElement = t.getStackTrace();
      // Walks the stack from this method outward, so the innermost frame of a class starting with
      // "Test" is used; with none, only prefix and user name remain.
      for (int i = 0; i < stackTraceElement.length; i++)
      {
         String className = StringUtil.getShortClassName(stackTraceElement[i].getClassName());
         if (className.startsWith("Test"))
         {
            // For class TestProjectScopeManagement and method testCreateObject this appends
            // "ProjectScopeM_testCreateOb".
            className = className.substring(4, Math.min(4 + 13, className.length()));
            testName.append(className);
            testName.append("_");

            String methodName = stackTraceElement[i].getMethodName();
            methodName = methodName.substring(0, Math.min(12, methodName.length()));
            testName.append(methodName);

            break;
         }
      }

      return testName.toString();
   }

   public static String getUserName()
   {
      return userName;
   }

   public static String getUnitTestPrefix()
   {
      return unitTestPrefix;
   }

   /**
    * A compile-time constant, so createName can use it even though it is declared after the static
    * initialisers.
    */
   public final static String unitTestPrefix = "TC";
}
