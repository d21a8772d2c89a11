package com.ibm.rpm.servutil.jdbc;

import java.sql.Connection;

/**
 * Holds a database connection together with its usage information.
 */
public class ConnectionObject
{
  public ConnectionObject(ConnectionPool pool)
  {
    parent = pool;
  }

  public ConnectionPool parent;

  /** The actual connection object */
  public Connection con;

  /** indicates the connection is in use */
  public boolean inUse;

  /** last time when the connection was accessed */
  public String lastAccess;

  /** how many times connection has been used */
  public int useCount;

  /** SQL statement for DAs that uses this connection */
  public String LastQuery = " ";

  /** Reference time used to compute diffLaps */
  public long timelaps = 0;

  /** Time elapsed since timelaps */
  public long diffLaps = 0;

  public boolean isDB(int code)
  {
    return parent.isDB(code);
  }

  public boolean isAvailable()
  {
    boolean available = false;

    try
    {
      // Any exception from isClosed() leaves available false, so a connection whose state cannot
      // be read is never reported as free.
      available = ((con != null) && (inUse == false) &&
        (con.isClosed() == false));
    }
    catch (Exception ex)
    {
    }

    return available;
  }

  public String NoQuery(long curTime)
  {
    // diffLaps is stored as well as printed, so this overwrites the last measured interval.
    diffLaps = (curTime - timelaps);

    // Builds one HTML table row: connection, in use, last access, use count, elapsed time, then a
    // placeholder instead of the SQL text.
    return "<TR><TD>" + con + "</TD><TD>" + inUse + "</TD><TD>" + lastAccess +
    "</TD><TD>" + useCount + "</TD><TD>" + diffLaps + "</TD><TD>" + "NO SQL" +
    "</TD></TR>";
  }

  public String WithQuery(long curTime)
  {
    diffLaps = (curTime - timelaps);

    return "<TR><TD>" + con + "</TD><TD>" + inUse + "</TD><TD>" + lastAccess +
    "</TD><TD>" + useCount + "</TD><TD>" + diffLaps + "</TD><TD>" + LastQuery +
    "</TD></TR>";
  }

  public String NoQuery()
  {
    // Same row layout as NoQuery(long) but with elapsed time fixed at 0 and diffLaps left
    // unchanged.
    return "<TR><TD>" + con + "</TD><TD>" + inUse + "</TD><TD>" + lastAccess +
    "</TD><TD>" + useCount + "</TD><TD>" + 0 + "</TD><TD>" + "NO SQL" +
    "</TD></TR>";
  }

  public String WithQuery()
  {
    return "<TR><TD>" + con + "</TD><TD>" + inUse + "</TD><TD>" + lastAccess +
    "</TD><TD>" + useCount + "</TD><TD>" + 0 + "</TD><TD>" + LastQuery +
    "</TD></TR>";
  }
}
