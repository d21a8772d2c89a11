/*
 * Part of the stand-in for the RequisitePro web-service client (the Axis-generated client of the
 * RequisitePro web service; no registry serves it). Not an API class: the service the stand-in
 * locator hands out, working in process on a RequisitePro repository (users, projects with their
 * package tree and requirements) read once from the class-path resource reqpro-standin.properties.
 */
package com.ibm.reqpro.interfaces;

import com.ibm.reqpro.containers.ReqproObject;
import com.ibm.reqpro.containers.ReqproPackage;
import com.ibm.reqpro.containers.ReqproProject;
import com.ibm.reqpro.containers.ReqproReq;
import com.ibm.reqpro.framework.LoadResult;
import com.ibm.reqpro.framework.ReqProException;
import com.ibm.reqpro.framework.Result;
import com.ibm.reqpro.framework.SingleResult;

import java.io.InputStream;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Every operation answers from the properties resource loaded into this JVM, whereas a client from
 * the Axis-generated service locator sends each call as a SOAP request to the URL it was given.
 */
class ReqProRepository implements RequisiteProWebservice
{
	static final String RESOURCE = "reqpro-standin.properties";

	private static final int PROJECT = 0;
	private static final int PACKAGE = 1;
	private static final int REQUIREMENT = 2;

	/** A project, package or requirement of the repository. */
	private static class Node
	{
		int kind;
		String name;
		String guid;
		int key;
		String path;
		String prefix;
		String text;
		String version;
		String dateTime;
		Node parent;
		List children = new ArrayList();
	}

	private static class Project
	{
		Node root;
		Map packages = new HashMap(); // Integer key -> Node
		Map requirements = new HashMap(); // guid -> Node
	}

	private static Map users = null; // login -> password
	private static Map projects = null; // path -> Project

	/**
	 * Kept from the locator but never read: no operation contacts this address.
	 */
	private final URL address;

	ReqProRepository(URL address)
	{
		this.address = address;
	}

	private static synchronized void load() throws RemoteException
	{
		if (projects != null)
			return;
		Properties p = new Properties();
		try
		{
			InputStream in = ReqProRepository.class.getClassLoader().getResourceAsStream(RESOURCE);
			if (in == null)
				throw new RemoteException("RequisitePro repository not found: class-path resource " + RESOURCE);
			try
			{
				p.load(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (java.io.IOException e)
		{
			throw new RemoteException("Cannot read the RequisitePro repository " + RESOURCE, e);
		}
		Map u = new HashMap();
		String[] logins = list(p.getProperty("users"));
		for (int i = 0; i < logins.length; i++)
			u.put(logins[i], p.getProperty("user." + logins[i] + ".password", ""));
		Map prj = new LinkedHashMap();
		String[] ids = list(p.getProperty("projects"));
		for (int i = 0; i < ids.length; i++)
		{
			String pp = "project." + ids[i] + ".";
			Project project = new Project();
			Node root = new Node();
			root.kind = PROJECT;
			root.name = p.getProperty(pp + "name", ids[i]);
			root.guid = p.getProperty(pp + "guid");
			root.path = p.getProperty(pp + "path");
			project.root = root;
			// project.<id>.package.<key> = <parent package key, 0 for the project>|<name>
			TreeMap keys = new TreeMap();
			// project.<id>.requirement.<n> = <guid>|<prefix>|<name>|<parent: package key, or guid of the parent requirement>|<version>|<date time>|<text>
			TreeMap reqs = new TreeMap();
			for (Iterator it = p.keySet().iterator(); it.hasNext();)
			{
				String k = (String) it.next();
				if (k.startsWith(pp + "package."))
					keys.put(new Integer(k.substring((pp + "package.").length())), p.getProperty(k));
				else if (k.startsWith(pp + "requirement."))
					reqs.put(new Integer(k.substring((pp + "requirement.").length())), p.getProperty(k));
			}
			for (Iterator it = keys.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry e = (Map.Entry) it.next();
				String[] v = ((String) e.getValue()).split("\\|", -1);
				Node n = new Node();
				n.kind = PACKAGE;
				n.key = ((Integer) e.getKey()).intValue();
				n.name = v.length > 1 ? v[1] : "";
				project.packages.put(e.getKey(), n);
			}
			for (Iterator it = keys.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry e = (Map.Entry) it.next();
				String parentKey = ((String) e.getValue()).split("\\|", -1)[0].trim();
				Node n = (Node) project.packages.get(e.getKey());
				Node parent = parentKey.length() == 0 || "0".equals(parentKey) ? root
					: (Node) project.packages.get(new Integer(parentKey));
				if (parent == null)
					parent = root;
				n.parent = parent;
				parent.children.add(n);
			}
			List pending = new ArrayList();
			for (Iterator it = reqs.values().iterator(); it.hasNext();)
			{
				String[] v = ((String) it.next()).split("\\|", -1);
				Node n = new Node();
				n.kind = REQUIREMENT;
				n.guid = v[0];
				n.prefix = v.length > 1 ? v[1] : "";
				n.name = v.length > 2 ? v[2] : "";
				n.version = v.length > 4 ? v[4] : "1";
				n.dateTime = v.length > 5 ? v[5] : "";
				n.text = v.length > 6 ? v[6] : "";
				project.requirements.put(n.guid, n);
				pending.add(new Object[] { n, v.length > 3 ? v[3].trim() : "" });
			}
			for (int j = 0; j < pending.size(); j++)
			{
				Object[] o = (Object[]) pending.get(j);
				Node n = (Node) o[0];
				String parentId = (String) o[1];
				Node parent = (Node) project.requirements.get(parentId);
				if (parent == null && parentId.length() > 0 && parentId.matches("[0-9]+"))
					parent = (Node) project.packages.get(new Integer(parentId));
				if (parent == null)
					parent = root;
				n.parent = parent;
				parent.children.add(n);
			}
			prj.put(root.path, project);
		}
		users = u;
		projects = prj;
	}

	private static String[] list(String value)
	{
		if (value == null || value.trim().length() == 0)
			return new String[0];
		String[] s = value.split(",");
		for (int i = 0; i < s.length; i++)
			s[i] = s[i].trim();
		return s;
	}

	private static void logon(String username, String password) throws RemoteException, ReqProException
	{
		load();
		String pwd = (String) users.get(username);
		if (pwd == null || !pwd.equals(password))
			throw new ReqProException("Logon refused for RequisitePro user '" + username + "'", true);
	}

	private static Project open(ReqproProject project, String username, String password)
		throws RemoteException, ReqProException
	{
		logon(username, password);
		Project p = project == null ? null : (Project) projects.get(project.getProjPath());
		if (p == null)
			throw new ReqProException("Cannot open RequisitePro project '"
				+ (project == null ? null : project.getProjPath()) + "'", true);
		return p;
	}

	/** The node the object names (a project by itself, a package by key, a requirement by GUID), or null. */
	private static Node find(Project p, ReqproObject object)
	{
		if (object instanceof ReqproProject)
			return p.root;
		if (object instanceof ReqproPackage)
			return (Node) p.packages.get(new Integer(((ReqproPackage) object).getKey()));
		if (object instanceof ReqproReq)
			return (Node) p.requirements.get(object.getGUID());
		return null;
	}

	private static Node require(Project p, ReqproObject object) throws ReqProException
	{
		Node n = find(p, object);
		if (n == null)
			throw new ReqProException("The element is not in the RequisitePro project", false);
		return n;
	}

	/** The container of a node; children filled to the given depth (-1: all levels). */
	private static ReqproObject toObject(Node n, boolean complete, int depth)
	{
		ReqproObject o;
		if (n.kind == PROJECT)
		{
			ReqproProject prj = new ReqproProject();
			prj.setGUID(n.guid);
			prj.setProjPath(n.path);
			o = prj;
		}
		else if (n.kind == PACKAGE)
		{
			ReqproPackage pkg = new ReqproPackage();
			pkg.setKey(n.key);
			o = pkg;
		}
		else
		{
			ReqproReq req = new ReqproReq();
			req.setGUID(n.guid);
			req.setReqPrefix(n.prefix);
			req.setLatestVersionNum(n.version);
			req.setLatestVersionDateTime(n.dateTime);
			if (complete)
				req.setReqText(n.text);
			o = req;
		}
		o.setName(n.name);
		o.setHasChildren(!n.children.isEmpty());
		if (depth != 0)
		{
			List pkgs = new ArrayList();
			List reqs = new ArrayList();
			for (int i = 0; i < n.children.size(); i++)
			{
				Node c = (Node) n.children.get(i);
				ReqproObject co = toObject(c, complete, depth < 0 ? -1 : depth - 1);
				co.setParent(null);
				if (c.kind == PACKAGE)
					pkgs.add(co);
				else
					reqs.add(co);
			}
			ReqproPackage[] pa = (ReqproPackage[]) pkgs.toArray(new ReqproPackage[pkgs.size()]);
			if (o instanceof ReqproProject)
				((ReqproProject) o).setPackages(pa);
			else if (o instanceof ReqproPackage)
				((ReqproPackage) o).setPackages(pa);
			o.setRequirements((ReqproReq[]) reqs.toArray(new ReqproReq[reqs.size()]));
		}
		return o;
	}

	private static int countRequirements(Node n)
	{
		int count = 0;
		for (int i = 0; i < n.children.size(); i++)
		{
			Node c = (Node) n.children.get(i);
			if (c.kind == REQUIREMENT)
				count++;
			count += countRequirements(c);
		}
		return count;
	}

	public Result getProjectsList(String username, String password) throws RemoteException
	{
		try
		{
			logon(username, password);
		}
		catch (ReqProException e)
		{
			return new LoadResult(e);
		}
		List l = new ArrayList();
		for (Iterator it = projects.values().iterator(); it.hasNext();)
			l.add(toObject(((Project) it.next()).root, false, 0));
		return new LoadResult((ReqproObject[]) l.toArray(new ReqproObject[l.size()]));
	}

	public boolean isElementFound(ReqproProject project, ReqproObject object, String username, String password)
		throws ReqProException, RemoteException
	{
		return find(open(project, username, password), object) != null;
	}

	public int getRequirementsCount(ReqproProject project, ReqproObject object, String username, String password)
		throws ReqProException, RemoteException
	{
		return countRequirements(require(open(project, username, password), object));
	}

	public Result loadChildren(ReqproProject project, ReqproObject object, String username, String password,
		boolean isLoadComplete, boolean isLoadRecursive) throws RemoteException
	{
		try
		{
			Node n = require(open(project, username, password), object);
			return new SingleResult(toObject(n, isLoadComplete, isLoadRecursive ? -1 : 1));
		}
		catch (ReqProException e)
		{
			return new SingleResult(e);
		}
	}

	public Result loadNextSibling(ReqproProject project, ReqproObject object, String username, String password,
		boolean isLoadComplete, boolean loadAllNextSiblings) throws RemoteException
	{
		try
		{
			Node n = require(open(project, username, password), object);
			List l = new ArrayList();
			if (n.parent != null)
			{
				List siblings = n.parent.children;
				for (int i = siblings.indexOf(n) + 1; i < siblings.size(); i++)
				{
					l.add(toObject((Node) siblings.get(i), isLoadComplete, 0));
					if (!loadAllNextSiblings)
						break;
				}
			}
			return new LoadResult((ReqproObject[]) l.toArray(new ReqproObject[l.size()]));
		}
		catch (ReqProException e)
		{
			return new LoadResult(e);
		}
	}

	public Result loadObject(ReqproProject project, ReqproObject object, String username, String password,
		boolean isLoadComplete) throws RemoteException
	{
		try
		{
			Node n = require(open(project, username, password), object);
			return new SingleResult(toObject(n, isLoadComplete, 0));
		}
		catch (ReqProException e)
		{
			return new SingleResult(e);
		}
	}

	public Result loadParent(ReqproProject project, ReqproObject object, String username, String password,
		boolean isLoadComplete, boolean isRecursive) throws RemoteException
	{
		try
		{
			Node n = require(open(project, username, password), object);
			if (n.parent == null)
				return new SingleResult((ReqproObject) null);
			ReqproObject parent = toObject(n.parent, isLoadComplete, 0);
			ReqproObject child = parent;
			for (Node up = n.parent.parent; isRecursive && up != null; up = up.parent)
			{
				ReqproObject o = toObject(up, isLoadComplete, 0);
				child.setParent(o);
				child = o;
			}
			return new SingleResult(parent);
		}
		catch (ReqProException e)
		{
			return new SingleResult(e);
		}
	}
}
