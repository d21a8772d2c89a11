package com.ibm.rpmcq.interfaces;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

/**
 * The JNDI entries a web container gives the application (java:comp/env/...), for tests that run
 * the CQ integration in process: the code looks up its data source and its CQ settings there.
 * Installed with install() (system property java.naming.factory.initial), removed with uninstall().
 * A data source among the entries opens its connections one at a time: each new connection runs the
 * database's INIT scripts, and two runs side by side (the scheduler's thread and the test's) collide
 * on the seed rows.
 */
public class InProcessNamingContext implements InitialContextFactory
{
    /**
     * Shared by every context the factory makes, and read on each lookup; install() replaces the
     * whole map, so entries of an earlier install never linger.
     */
    private static final Map ENTRIES = new HashMap();
    /**
     * One lock for all wrapped data sources, however many lookups made them, so only one call into
     * any of them runs at a time.
     */
    private static final Object OPENING = new Object();

    public static void install(Map entries)
    {
        ENTRIES.clear();
        ENTRIES.putAll(entries);
        // new InitialContext() reads this property, so contexts made before install() keep their
        // earlier factory.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, InProcessNamingContext.class.getName());
    }

    /** one more entry, or a changed one, while installed */
    public static void put(String name, Object value)
    {
        ENTRIES.put(name, value);
    }

    public static void uninstall()
    {
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        ENTRIES.clear();
    }

    public Context getInitialContext(Hashtable environment)
    {
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] { Context.class },
            new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
                {
                    // Object's methods run on the handler, not on the proxy, which would call back
                    // into invoke without end.
                    if (method.getDeclaringClass() == Object.class)
                        return method.invoke(this, args);
                    // Covers lookup(String) and lookup(Name) alike: String.valueOf turns either
                    // into the name.
                    if ("lookup".equals(method.getName()) && args.length == 1) {
                        String name = String.valueOf(args[0]);
                        // The env context is this same proxy, so looking up "java:comp/env" and
                        // then "jdbc/RPMDATASOURCE" gives the same entry as the full name.
                        if ("java:comp/env".equals(name))
                            return proxy;
                        if (name.startsWith("java:comp/env/"))
                            name = name.substring("java:comp/env/".length());
                        if (!ENTRIES.containsKey(name))
                            throw new NameNotFoundException(name);
                        // A data source is wrapped anew on each lookup; the wrappers share one
                        // lock.
                        return ENTRIES.get(name) instanceof DataSource ? oneAtATime((DataSource) ENTRIES.get(name)) : ENTRIES.get(name);
                    }
                    if ("close".equals(method.getName()))
                        return null;
                    // Every other Context method throws, so code that binds or lists names fails
                    // here.
                    throw new UnsupportedOperationException(method.getName());
                }
            });
    }

    private static DataSource oneAtATime(final DataSource dataSource)
    {
        return (DataSource) Proxy.newProxyInstance(DataSource.class.getClassLoader(), new Class[] { DataSource.class },
            new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
                {
                    // Holds the lock only for the call itself; a connection once returned is used
                    // without it.
                    synchronized (OPENING) {
                        try {
                            return method.invoke(dataSource, args);
                        } catch (InvocationTargetException e) {
                            // Rethrows the data source's own exception (an SQLException, say), not
                            // the reflection wrapper.
                            throw e.getTargetException();
                        }
                    }
                }
            });
    }
}
