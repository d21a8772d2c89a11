package com.ibm.uspm.cda.adapter.rational.portfoliomanager;

import com.ibm.uspm.cda.adapterinterfaces.IObjectType;
import com.ibm.uspm.cda.adapterinterfaces.kernel.ILocatorArgumentCollection;
import com.ibm.uspm.cda.adapters.protocol.rpm.rpmadapter.framework.ClassNameObjectType;
import com.ibm.uspm.cda.kernel.adapterprotocol.IArtifactProxy;
import com.ibm.uspm.cda.kernel.adapterprotocol.rpm.interfaces.IWebServiceContainer;
import com.ibm.uspm.cda.kernel.utilities.CDAProperties;
import com.ibm.uspm.cda.utilities.rpmwebservice.RPMWebServiceContext;
import com.ibm.uspm.cda.utilities.rpmwebservice.RPMWebServiceResultSet;

///////////////////////////////////////////////////////////////////////////////
//
// Repository
//
// Object-oriented adapter for a RPM Repository.
//
///////////////////////////////////////////////////////////////////////////////
public class Repository extends ClassNameObjectType implements IWebServiceContainer 
{		
	private RPMWebServiceContext m_webServiceContext;
	private String m_serverAddress;
	
	///////////////////////////////////////////////////////////////////////////////
	//
	// Repository
	//
	// Public non-default constructor.
	//
	// Parameters:
	//
	//		serverAddress		Obvious
	//		protocol			Transport protocol
	//		applicationName		RPM application name
	//
	///////////////////////////////////////////////////////////////////////////////
	
	public Repository(String serverAddress, String protocol, String applicationName) throws Exception 
	{
		// The configured timeout is in seconds and the context takes milliseconds, so 30 becomes
		// 30000. A very large setting overflows int.
		int timeOutMS = CDAProperties.getRPMWebServiceTimeout() * 1000; // timeout is in seconds
		
		// The context is created eagerly, so a bad address or protocol fails the constructor and
		// LocateWithUserName rethrows the error.
		m_webServiceContext = new RPMWebServiceContext(serverAddress, protocol, applicationName, timeOutMS);
		
		// Save the server address -- getName() returns it
		m_serverAddress = serverAddress;
	}
	
	///////////////////////////////////////////////////////////////////////////////
	//
	// getWebServiceContext()
	//
	// IWebServiceContainer implementation method. 
	//
	///////////////////////////////////////////////////////////////////////////////
	public RPMWebServiceContext getWebServiceContext() 
	{
		// The same context instance is returned for the lifetime of this Repository.
		return m_webServiceContext;
	}
	
	///////////////////////////////////////////////////////////////////////////////
	//
	// LocateWithUserName()
	//
	// "Locate factory method" that creates a Repository instance from a
	// ILocatorArgumentCollection.
	//
	// Parameters:
	//
	//		arguments		The argument collection.
	//						It must contain 3 elements, in order: server address,
	//						protocol, application name
	//
	///////////////////////////////////////////////////////////////////////////////
	
	public static IObjectType LocateWithUserName(ILocatorArgumentCollection arguments) throws Exception 
	{
		// The arguments are positional: 0 is the server address, 1 the protocol and 2 the
		// application name. If fewer than 3 arguments are supplied, the getArg calls fail inside
		// this try.
		try 
		{
			String serverAddress, protocol, applicationName;
			
			// Extract the 3 string arguments
			serverAddress = arguments.getArg(0).getStringValue();
			protocol = arguments.getArg(1).getStringValue();
			applicationName = arguments.getArg(2).getStringValue();
			
			// Create and return a Repository instance 
			return new Repository(serverAddress, protocol, applicationName);
		}
		catch (Exception ex) 
		{
			// The failure is logged and then rethrown unchanged, so callers still see the original
			// exception.
			System.out.println("RPMAdapter.Repository.LocateWithUserName () failed.");
			ex.printStackTrace();
			throw ex;
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////
	//
	// getName()
	//
	// Returns the server name as the name of the repository.
	//
	///////////////////////////////////////////////////////////////////////////////
	public String getName(Object thisObject) throws Exception 
	{
		// The repository name is the raw server address string as it was passed to the
		// constructor.
		return m_serverAddress;
	}
	
	///////////////////////////////////////////////////////////////////////////////
	//
	// getApplicationName()
	//
	// Returns the web service application name for the repository from which
	// this adapter was located.
	//
	///////////////////////////////////////////////////////////////////////////////
	public String getApplicationName(Object thisObject) throws Exception
	{
		return m_webServiceContext.getApplicationName();
	}
	
	///////////////////////////////////////////////////////////////////////////////
	//
	// getPublishedProjects()
	//
	// Pivot #1.
	//
	// Gets the list of published projects from the target RPM Repository.
	//
	// This pivot's PivotName.PivotParameter are:
	//
	//		IncludeFolders		0 = don't include Folders, 1 = do include Folders
	//
	///////////////////////////////////////////////////////////////////////////////
	public RPMWebServiceResultSet getPublishedProjects(RPMWebServiceContext webServiceContext,
    IArtifactProxy artifact) throws Exception 
	{
		// Because includeFolders is a constant true, folders are always requested and the argument
		// is always 1.
		final boolean includeFolders = true;
    
		// This uses the stored m_webServiceContext. The webServiceContext parameter is ignored.
		return m_webServiceContext.storedProcedure("call SP_WS_GET_PROJECT_LIST(" + (includeFolders ? '1' : '0') + ")");
	}
}
