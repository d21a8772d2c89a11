/*
 * Example for the stand-in of the outside CDA data-collection kernel (com.ibm.uspm.cda): it does
 * the kernel's part for the RPM adapter against a running RPM server.
 */
package com.ibm.uspm.cda.example;

import com.ibm.uspm.cda.adapter.rational.portfoliomanager.GeneralHealthPivotRow;
import com.ibm.uspm.cda.adapter.rational.portfoliomanager.GeneralScopeElementsPivotRow;
import com.ibm.uspm.cda.adapter.rational.portfoliomanager.Project;
import com.ibm.uspm.cda.adapter.rational.portfoliomanager.Repository;
import com.ibm.uspm.cda.adapterinterfaces.IObjectType;
import com.ibm.uspm.cda.adapterinterfaces.kernel.ILocatorArgument;
import com.ibm.uspm.cda.adapterinterfaces.kernel.ILocatorArgumentCollection;
import com.ibm.uspm.cda.kernel.adapterprotocol.IArtifactProxy;
import com.ibm.uspm.cda.kernel.adapterprotocol.rpm.interfaces.IIndexedAdapterObject;
import com.ibm.uspm.cda.utilities.rpmwebservice.RPMWebServiceContext;
import com.ibm.uspm.cda.utilities.rpmwebservice.RPMWebServiceResultSet;
import com.ibm.uspm.cda.utilities.rpmwebservice.RPMWebServiceResultSetRow;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Locates the adapter's Repository with the three locator arguments (server address, protocol,
 * application name), lists the published projects, and for each project asks the Project object
 * for its pivots (general health, general scope elements, work management items) and prints the
 * rows' properties.
 * <p>
 * Usage: <code>RPMAdapterExample &lt;serverAddress&gt; &lt;protocol&gt; &lt;applicationName&gt;</code>,
 * e.g. <code>localhost:8080 http rpm</code>.
 */
public class RPMAdapterExample
{
	/** TYPE_ID of a project in the project list */
	private static final int PROJECT_TYPE_ID = 1;

	public static void main(String[] args) throws Exception
	{
		if (args.length != 3)
		{
			System.out.println("Usage: RPMAdapterExample <serverAddress> <protocol> <applicationName>");
			System.out.println("example: RPMAdapterExample localhost:8080 http rpm");
			return;
		}

		Repository repository = (Repository) Repository.LocateWithUserName(new Arguments(args));
		RPMWebServiceContext context = repository.getWebServiceContext();
		try
		{
			System.out.println(repository.getArtifactTypeName() + ": " + repository.getName(repository)
				+ " (application " + repository.getApplicationName(repository) + ")");

			RPMWebServiceResultSet projects = repository.getPublishedProjects(context, new Artifact(repository, null));
			RPMWebServiceResultSetRow projectRow = projects.createRowObject();
			String projectIDColumn = projects.findColumnID("PROJECT_ID") >= 0 ? "PROJECT_ID" : "ELEMENT_ID";
			if (projectRow == null)
				System.out.println("No published projects.");

			boolean typed = projects.findColumnID("TYPE_ID") >= 0;
			while (projectRow != null && projectRow.hasNext())
			{
				projectRow.nextRow();
				// the list holds the project folders too (the adapter asks for them); only the
				// projects (TYPE_ID 1) have pivots
				if (typed && projectRow.getFieldValue_int("TYPE_ID") != PROJECT_TYPE_ID)
				{
					System.out.println("Folder " + projectRow.getFieldValue_String("ELEMENT_NAME"));
					continue;
				}
				Project project = new Project();
				Artifact projectArtifact = new Artifact(project, projectRow);
				projectArtifact.setProperty("ProjectID", projectRow.getFieldValue_String(projectIDColumn));
				System.out.println(project.getArtifactTypeName() + " " + projectArtifact.findPropertyValue_String("ProjectID"));

				showGeneralHealth(context, project, projectArtifact);
				showScopeElements(context, project, projectArtifact);

				RPMWebServiceResultSetRow item = project.getWorkManagementItems(context, projectArtifact).createRowObject();
				int count = 0;
				while (item != null && item.hasNext())
				{
					item.nextRow();
					count++;
					System.out.println("  work management item: " + item.getFieldValue_String("ELEMENT_NAME")
						+ " (TYPE_ID " + item.getFieldValue_String("TYPE_ID") + ")");
				}
				System.out.println("  work management items: " + count);
			}
		}
		finally
		{
			context.disconnect();
		}
	}

	private static void showGeneralHealth(RPMWebServiceContext context, Project project, Artifact projectArtifact)
		throws Exception
	{
		RPMWebServiceResultSetRow row = project.getGeneralHealthPivot(context, projectArtifact);
		if (row == null || !row.hasNext())
		{
			System.out.println("  general health: no row");
			return;
		}
		row.nextRow();
		GeneralHealthPivotRow health = new GeneralHealthPivotRow();
		Artifact artifact = rowArtifact(health, row);
		System.out.println("  " + health.getArtifactTypeName() + ":");
		artifact.printProperties("    ");
	}

	private static void showScopeElements(RPMWebServiceContext context, Project project, Artifact projectArtifact)
		throws Exception
	{
		RPMWebServiceResultSetRow row = project.getGeneralScopeElementsPivot(context, projectArtifact).createRowObject();
		while (row != null && row.hasNext())
		{
			row.nextRow();
			GeneralScopeElementsPivotRow element = new GeneralScopeElementsPivotRow();
			Artifact artifact = rowArtifact(element, row);
			System.out.println("  " + element.getArtifactTypeName() + ": " + artifact.findPropertyValue_String("TypeName"));
		}
	}

	/**
	 * The artifact of one row of an indexed adapter object, after the object has calculated its
	 * summary fields from the row.
	 */
	private static Artifact rowArtifact(IIndexedAdapterObject adapterObject, RPMWebServiceResultSetRow row)
		throws Exception
	{
		Artifact artifact = new Artifact((IObjectType) adapterObject, row);
		adapterObject.calculateSummaryFields(artifact, row);
		return artifact;
	}

	/**
	 * The locator arguments, taken from the command line.
	 */
	static class Arguments implements ILocatorArgumentCollection
	{
		private String[] m_values;

		Arguments(String[] values)
		{
			m_values = values;
		}

		public ILocatorArgument getArg(final int index) throws Exception
		{
			if (index < 0 || index >= m_values.length)
				throw new IllegalArgumentException("No locator argument " + index);
			return new ILocatorArgument()
			{
				public String getStringValue()
				{
					return m_values[index];
				}
			};
		}
	}

	/**
	 * An artifact of an adapter object: a property is computed on first use by the adapter's
	 * <code>get&lt;Property&gt;(IArtifactProxy, RPMWebServiceResultSetRow)</code> method, or
	 * else read from the row's column of that name, or set by the kernel.
	 */
	static class Artifact implements IArtifactProxy
	{
		private IObjectType m_adapterObject;
		private RPMWebServiceResultSetRow m_row;
		private Map m_values = new HashMap();

		Artifact(IObjectType adapterObject, RPMWebServiceResultSetRow row)
		{
			m_adapterObject = adapterObject;
			m_row = row;
		}

		void setProperty(String name, Object value)
		{
			m_values.put(name, value);
		}

		public String findPropertyValue_String(String propertyName) throws Exception
		{
			Object value = find(propertyName);
			return value == null ? null : value.toString();
		}

		public double findPropertyValue_double(String propertyName) throws Exception
		{
			Object value = find(propertyName);
			if (value instanceof Number)
				return ((Number) value).doubleValue();
			return value == null || value.toString().trim().length() == 0 ? 0.0 : Double.parseDouble(value.toString().trim());
		}

		public int findPropertyValue_int(String propertyName) throws Exception
		{
			return (int) findPropertyValue_double(propertyName);
		}

		private Object find(String propertyName) throws Exception
		{
			if (m_values.containsKey(propertyName))
				return m_values.get(propertyName);

			Object value;
			Method getter = getter(propertyName);
			if (getter != null)
			{
				try
				{
					value = getter.invoke(m_adapterObject, new Object[] { this, m_row });
				}
				catch (InvocationTargetException e)
				{
					throw (Exception) e.getCause();
				}
			}
			else if (m_row != null && m_row.getResultSet().findColumnID(propertyName) >= 0)
				value = m_row.getFieldValue_String(propertyName);
			else
				throw new IllegalArgumentException("No property " + propertyName + " on " + m_adapterObject.getArtifactTypeName());

			m_values.put(propertyName, value);
			return value;
		}

		private Method getter(String propertyName)
		{
			try
			{
				return m_adapterObject.getClass().getMethod("get" + propertyName,
					new Class[] { IArtifactProxy.class, RPMWebServiceResultSetRow.class });
			}
			catch (NoSuchMethodException e)
			{
				return null;
			}
		}

		/**
		 * Prints every property the adapter object computes; a property whose computation fails
		 * is printed with the error.
		 */
		void printProperties(String indent)
		{
			Method[] methods = m_adapterObject.getClass().getMethods();
			for (int i = 0; i < methods.length; i++)
			{
				Class[] types = methods[i].getParameterTypes();
				if (methods[i].getName().startsWith("get") && types.length == 2 && types[0] == IArtifactProxy.class
					&& types[1] == RPMWebServiceResultSetRow.class)
				{
					String name = methods[i].getName().substring(3);
					try
					{
						System.out.println(indent + name + " = " + findPropertyValue_String(name));
					}
					catch (Exception e)
					{
						System.out.println(indent + name + ": " + e);
					}
				}
			}
		}
	}
}
