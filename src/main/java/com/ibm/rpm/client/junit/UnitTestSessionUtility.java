/*
 * Session utility for unit tests that builds a DBCP pooled DataSource from RpmTestProperties
 * instead of looking up the named DSN. Its start and stop are no-ops, so the inherited lifecycle
 * runs only through explicit superStart and superStop calls. The DataSource is static: it is
 * created on the first getDataSource or createRpmDataSource call and shared by every instance,
 * subclasses included.
 */
package com.ibm.rpm.client.junit;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.interfaces.impl.DefaultSessionUtility;
import com.ibm.rpm.interfaces.impl.ServerFactory;

import java.sql.Driver;
import java.sql.DriverManager;

import javax.sql.DataSource;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDataSource;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.commons.pool.impl.StackKeyedObjectPoolFactory;

public class UnitTestSessionUtility extends DefaultSessionUtility
{
    public static final UnitTestSessionUtility INSTANCE = new UnitTestSessionUtility(ServerFactory.getInstance());
    protected static Log logger = LogFactory.getLog(UnitTestSessionUtility.class);
    /**
     * Null until the first successful createRpmDataSource and only assigned there.
     */
    private static DataSource _rpmDataSource = null;

    public UnitTestSessionUtility(ServerFactory usefactory)
    {
        super(usefactory);
    }
    
    /**
     * The dsn only appears in the failure message; every dsn yields the same shared DataSource.
     */
    public DataSource getDataSource(String dsn) throws RPMException {
        createRpmDataSource(dsn);
        return _rpmDataSource;
    }
    
    /**
     * Creates the pooled DataSource used by the test framework, once.
     * Later calls keep the DataSource already created.
     * @throws RPMException if the DataSource cannot be created
     */
    public void createRpmDataSource(String dsn) throws RPMException
    {
        if (_rpmDataSource != null) {
            return;
        }

        try {
            GenericObjectPool connectionPool = new GenericObjectPool(null);
            Driver driver = (Driver) Class.forName(RpmTestProperties.getProperty("rpm.test.db.driver.name")).newInstance();
            DriverManager.registerDriver(driver);
            ConnectionFactory connectionFactory = new DriverManagerConnectionFactory(RpmTestProperties.getProperty("rpm.test.db.connect.url"), RpmTestProperties.getProperty("rpm.test.db.user.name"), RpmTestProperties.getProperty("rpm.test.db.user.password"));            
            // Pools prepared statements with up to 100 idle per key, validates connections with
            // the configured test query, and makes connections read-write with auto-commit on.
            PoolableConnectionFactory poolableConnectionFactory =
                new PoolableConnectionFactory(connectionFactory, connectionPool, new StackKeyedObjectPoolFactory(100), RpmTestProperties.getProperty("rpm.test.db.connection.test.query"), false, true);
            // the factory attaches itself to the pool in its constructor
            poolableConnectionFactory.getClass();
            PoolingDataSource dataSource = new PoolingDataSource(connectionPool);
            
            _rpmDataSource = dataSource;
            logger.debug("CREATE RPM DATASOURCE");
                
        } catch (Exception e) {
            // Any failure, such as a driver class that cannot be loaded, surfaces as this
            // RPMException and leaves _rpmDataSource null, so the next call tries again.
            throw new RPMException("invalid data source specified for test framework : "+dsn);
        }

    }
    
    /**
     * No-op; use superStart() to start the session utility.
     */
    public void start()
    {
    }

    /**
     * No-op; use superStop() to stop the session utility.
     */
    public void stop()
    {
    }

    /**
     * Runs the inherited start that the overridden start() skips.
     */
    public void superStart()
    {
        super.start();
    }

    public void superStop()
    {
        super.stop();
    }
}
