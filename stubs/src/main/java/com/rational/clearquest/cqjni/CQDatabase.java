/*
 * Part of the stand-in for the ClearQuest CQJNI Java API (cqjni.jar, shipped with the ClearQuest
 * client; no registry serves it). Not an API class: the in-memory record store behind the
 * stand-in's sessions. The schema repository (users, databases and the schemas' record types,
 * fields, actions and states, saved queries) is read once from the class-path resource
 * clearquest-standin.properties; the records live in memory for the life of the JVM.
 */
package com.rational.clearquest.cqjni;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;

class CQDatabase
{
	static final String RESOURCE = "clearquest-standin.properties";

	// field types
	static final int SHORT_STRING = 1;
	static final int MULTILINE_STRING = 2;
	static final int INT = 3;
	static final int DATE_TIME = 4;
	static final int REFERENCE = 5;
	static final int ID = 8;
	static final int STATE = 9;
	static final int DBID = 11;

	// requiredness
	static final int MANDATORY = 1;
	static final int OPTIONAL = 2;
	static final int READONLY = 3;

	// action types
	static final int SUBMIT = 1;
	static final int MODIFY = 2;
	static final int CHANGE_STATE = 3;
	static final int DELETE = 7;

	private static Properties config = null;
	private static Map databases = new HashMap();
	private static Map users = null;

	/** A record type of a schema. */
	static class RecordType
	{
		String name;
		boolean stateful;
		String keyField;
		Map fields = new LinkedHashMap(); // name -> Field
		Map actions = new LinkedHashMap(); // name -> Action
		List states = new ArrayList();
		String initialState;
	}

	static class Field
	{
		String name;
		int type;
		int requiredness;
		String refType;
	}

	static class Action
	{
		String name;
		int type;
		String destState;
	}

	static class Record
	{
		long dbid;
		RecordType type;
		Map values = new HashMap();
	}

	static class User
	{
		String login;
		String password;
		String fullName;
		String email;
		String phone;
	}

	static class SavedQuery
	{
		String name;
		String recordType;
		String[] fields;
		String[] filters;
	}

	String name;
	List dbsets = new ArrayList();
	Map recordTypes = new LinkedHashMap();
	Map records = new TreeMap(); // dbid -> Record
	Map queries = new LinkedHashMap();
	long nextDbid = 1;

	private CQDatabase(String name)
	{
		this.name = name;
	}

	private static synchronized Properties config() throws CQException
	{
		if (config == null)
		{
			Properties p = new Properties();
			try
			{
				InputStream in = CQDatabase.class.getClassLoader().getResourceAsStream(RESOURCE);
				if (in == null)
					throw new CQException("ClearQuest schema repository not found: class-path resource " + RESOURCE);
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
				throw new CQException("Cannot read the ClearQuest schema repository " + RESOURCE + ": " + e.getMessage());
			}
			config = p;
		}
		return config;
	}

	private static String[] list(String value)
	{
		if (value == null)
			return new String[0];
		List l = new ArrayList();
		StringTokenizer st = new StringTokenizer(value, ",");
		while (st.hasMoreTokens())
		{
			String t = st.nextToken().trim();
			if (t.length() > 0)
				l.add(t);
		}
		return (String[]) l.toArray(new String[l.size()]);
	}

	static synchronized Map users() throws CQException
	{
		if (users == null)
		{
			Properties p = config();
			Map m = new LinkedHashMap();
			String[] logins = list(p.getProperty("users"));
			for (int i = 0; i < logins.length; i++)
			{
				User u = new User();
				u.login = logins[i];
				u.password = p.getProperty("user." + logins[i] + ".password", "");
				u.fullName = p.getProperty("user." + logins[i] + ".fullname", logins[i]);
				u.email = p.getProperty("user." + logins[i] + ".email", "");
				u.phone = p.getProperty("user." + logins[i] + ".phone", "");
				m.put(u.login, u);
			}
			users = m;
		}
		return users;
	}

	static User checkUser(String login, String password) throws CQException
	{
		User u = (User) users().get(login);
		if (u == null || !u.password.equals(password == null ? "" : password))
			throw new CQException("Logon failed for user '" + login + "': unknown user or wrong password");
		return u;
	}

	static void checkDbset(String dbset) throws CQException
	{
		String[] dbsets = list(config().getProperty("dbsets"));
		for (int i = 0; i < dbsets.length; i++)
			if (dbsets[i].equals(dbset))
				return;
		throw new CQException("Unknown database set (schema repository) '" + dbset + "'");
	}

	/** The user database dbname as seen through the database set dbset. */
	static synchronized CQDatabase open(String dbname, String dbset) throws CQException
	{
		checkDbset(dbset);
		CQDatabase db = (CQDatabase) databases.get(dbname);
		if (db == null)
		{
			Properties p = config();
			if (p.getProperty("database." + dbname + ".schema") == null)
				throw new CQException("Unknown user database '" + dbname + "'");
			db = new CQDatabase(dbname);
			db.dbsets.addAll(java.util.Arrays.asList(list(p.getProperty("database." + dbname + ".dbsets"))));
			db.loadSchema(p, p.getProperty("database." + dbname + ".schema"));
			databases.put(dbname, db);
		}
		if (!db.dbsets.contains(dbset))
			throw new CQException("User database '" + dbname + "' is not in database set '" + dbset + "'");
		return db;
	}

	private void loadSchema(Properties p, String schema)
	{
		String prefix = "schema." + schema + ".";
		String[] types = list(p.getProperty(prefix + "recordtypes"));
		for (int i = 0; i < types.length; i++)
		{
			String tp = prefix + types[i] + ".";
			RecordType rt = new RecordType();
			rt.name = types[i];
			rt.stateful = "true".equalsIgnoreCase(p.getProperty(tp + "stateful"));
			rt.keyField = p.getProperty(tp + "key", "id");
			// Only dbid, id, State and ratl_mastership are added as system fields here, while
			// ClearQuest record types also carry other system fields such as history.
			addField(rt, "dbid", DBID, READONLY, null);
			if (rt.stateful)
			{
				addField(rt, "id", ID, READONLY, null);
				addField(rt, "State", STATE, READONLY, null);
			}
			addField(rt, "ratl_mastership", SHORT_STRING, READONLY, null);
			// name:TYPE:REQUIREDNESS[:referenced record type]
			String[] fields = list(p.getProperty(tp + "fields"));
			for (int j = 0; j < fields.length; j++)
			{
				String[] parts = fields[j].split(":");
				addField(rt, parts[0], typeCode(parts.length > 1 ? parts[1] : "SHORT_STRING"),
					requirednessCode(parts.length > 2 ? parts[2] : "OPTIONAL"), parts.length > 3 ? parts[3] : null);
			}
			// name:TYPE[:destination state]
			String[] actions = list(p.getProperty(tp + "actions"));
			for (int j = 0; j < actions.length; j++)
			{
				String[] parts = actions[j].split(":");
				Action a = new Action();
				a.name = parts[0];
				a.type = actionCode(parts[1]);
				a.destState = parts.length > 2 ? parts[2] : null;
				rt.actions.put(a.name, a);
			}
			rt.states.addAll(java.util.Arrays.asList(list(p.getProperty(tp + "states"))));
			rt.initialState = rt.states.isEmpty() ? null : (String) rt.states.get(0);
			recordTypes.put(rt.name, rt);
		}
		// query.<name>.recordtype, .fields, .filters (field:OP:value|value[:prompt];...)
		String[] qnames = list(p.getProperty(prefix + "queries"));
		for (int i = 0; i < qnames.length; i++)
		{
			String qp = prefix + "query." + qnames[i] + ".";
			SavedQuery q = new SavedQuery();
			q.name = qnames[i];
			q.recordType = p.getProperty(qp + "recordtype");
			q.fields = list(p.getProperty(qp + "fields"));
			String f = p.getProperty(qp + "filters");
			q.filters = (f == null || f.trim().length() == 0) ? new String[0] : f.split(";");
			queries.put(q.name, q);
		}
	}

	private static void addField(RecordType rt, String name, int type, int requiredness, String refType)
	{
		Field f = new Field();
		f.name = name;
		f.type = type;
		f.requiredness = requiredness;
		f.refType = refType;
		rt.fields.put(name, f);
	}

	private static int typeCode(String s)
	{
		if ("MULTILINE_STRING".equals(s)) return MULTILINE_STRING;
		if ("INT".equals(s)) return INT;
		if ("DATE_TIME".equals(s)) return DATE_TIME;
		if ("REFERENCE".equals(s)) return REFERENCE;
		return SHORT_STRING;
	}

	private static int requirednessCode(String s)
	{
		if ("MANDATORY".equals(s)) return MANDATORY;
		if ("READONLY".equals(s)) return READONLY;
		return OPTIONAL;
	}

	private static int actionCode(String s)
	{
		if ("SUBMIT".equals(s)) return SUBMIT;
		if ("MODIFY".equals(s)) return MODIFY;
		if ("CHANGE_STATE".equals(s)) return CHANGE_STATE;
		if ("DELETE".equals(s)) return DELETE;
		return Integer.parseInt(s);
	}

	RecordType recordType(String name) throws CQException
	{
		RecordType rt = (RecordType) recordTypes.get(name);
		if (rt == null)
			throw new CQException("'" + name + "' is not a record type of database " + this.name);
		return rt;
	}

	static Field field(RecordType rt, String name) throws CQException
	{
		Field f = (Field) rt.fields.get(name);
		if (f == null)
			throw new CQException("Field '" + name + "' is not defined for record type " + rt.name);
		return f;
	}

	/** The display name: the id of a stateful record, the unique key of a stateless one. */
	static String displayName(RecordType rt, Map values)
	{
		String v = (String) values.get(rt.keyField);
		return v == null ? "" : v;
	}

	synchronized Record newRecord(RecordType rt, String site)
	{
		Record r = new Record();
		r.dbid = nextDbid++;
		r.type = rt;
		r.values.put("dbid", Long.toString(r.dbid));
		r.values.put("ratl_mastership", site);
		if (rt.stateful)
		{
			// The id takes the database name followed by the dbid, padded to eight digits. For
			// example, database SAMPL and dbid 7 give SAMPL00000007. Here the number comes
			// straight from a dbid counted from 1 in each database, which keeps ids and dbids in
			// step, unlike ClearQuest.
			String n = "00000000" + r.dbid;
			r.values.put("id", name + n.substring(n.length() - 8));
			if (rt.initialState != null)
				r.values.put("State", rt.initialState);
		}
		return r;
	}

	synchronized Record find(RecordType rt, String displayName)
	{
		for (Iterator it = records.values().iterator(); it.hasNext();)
		{
			Record r = (Record) it.next();
			if (r.type == rt && displayName(rt, r.values).equals(displayName))
				return r;
		}
		return null;
	}

	synchronized Record find(RecordType rt, long dbid)
	{
		Record r = (Record) records.get(new Long(dbid));
		return (r != null && r.type == rt) ? r : null;
	}

	synchronized void store(Record r, Map values)
	{
		r.values = new HashMap(values);
		records.put(new Long(r.dbid), r);
	}

	synchronized void remove(Record r)
	{
		records.remove(new Long(r.dbid));
	}

	synchronized List recordsOf(RecordType rt)
	{
		List l = new ArrayList();
		for (Iterator it = records.values().iterator(); it.hasNext();)
		{
			Record r = (Record) it.next();
			if (r.type == rt)
				l.add(r);
		}
		return l;
	}

	/** Choice list of a field: the states, or the users for a reference to users. */
	static String[] choiceList(RecordType rt, Field f) throws CQException
	{
		// Only the State field and references to users get a choice list here, and every other
		// field gets an empty one. ClearQuest also fills choice lists from the constant lists and
		// hooks a schema defines.
		if (f.type == STATE)
			return (String[]) rt.states.toArray(new String[rt.states.size()]);
		if (f.type == REFERENCE && "users".equals(f.refType))
			return (String[]) users().keySet().toArray(new String[0]);
		return new String[0];
	}
}
