package com.ibm.rpm.servlets;

import com.ibm.rpm.servutil.DbUtil;
import com.ibm.rpm.servutil.jdbc.ConnectionObject;
import com.ibm.rpm.servutil.jdbc.ConnectionPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RPMLevelThread extends Thread
{
	Leveling	m_level;
	//VARIABLES FOR LEVEL SCHEDULING
	int			m_SchedOpt   =0;
		// 0=Unknown Option, 1=Hourly, 2=Weekly, 3=Monthly
	int			m_SchedVal   =0;
		// For option: 1=MinutesInterval,2=WeeklyDayBits, 3=MonthlyDayValue
		// For weekly values: bit (6-day) is set for each day, with days
		//						 6=saturday, 5=friday, 4=thursday, 3=wednesday,
		//						 2=tuesday, 1=monday, 0=sunday
		// For monthly values:	 The day of the month
	int			m_SchedAT	 =0;
		// AT time: minutes of day
	int			m_SchedHH	 =0;
		// AT time: hours	of day
	int			m_SchedMM	 =0;
		// AT time: minutes of hour
	long		m_LastMinute =-1;
		// the minute last checked, so that a matching minute fires once
	
	ConnectionPool conPool = null;
	ConnectionObject conObject = null;

	int			m_AutoLevel_ON  =0;		// Automatic Leveling Enabled
	int			m_RunEveryMillis=60*60*1000;
										// Run each hour.
	int			m_PctUtilization=0;		// Utilization %
	String		m_DataSourceNames;
	
    static Log logger= LogFactory.getLog(
  	        RPMLevelThread.class);
	
	public RPMLevelThread()
	{
		m_level = null;
	}
		
	public RPMLevelThread(Leveling lvl)
	{
		m_level=lvl;
	}

	public RPMLevelThread(Leveling lvl, String DataSourceNames)
	{
		m_level=lvl;
		m_DataSourceNames = DataSourceNames;
		
		conPool = ConnectionManager.getConnectionPool(m_DataSourceNames);
	}
	
	public void setLevelClass(Leveling lvl)
	{
		m_level=lvl;
	}

	public void setDataSourceNames(String DataSourceNames)
	{
		m_DataSourceNames=DataSourceNames;
	}

	public String getDataSourceNames()
	{
		return m_DataSourceNames;
	}

	public void setPctUtilization(int val)
	{
		m_PctUtilization=val;
	}
	
	public int getPctUtilization()
	{
		return m_PctUtilization;
	}

	public void run()
	{
		if (conPool == null) conPool=ConnectionManager.getConnectionPool(m_DataSourceNames);

		try 
		{
			logger.debug("\n ****  LEVELING SERVLET LOADED [DSN: "+m_DataSourceNames+"] **** \n");	
			// A delay before the first schedule check.
			this.sleep(15*1000); //wait 15secs.
			LevelRepository_Main();
			logger.debug("\n ****  LEVELING SERVLET EXIT [DSN: "+m_DataSourceNames+"] **** \n");
		} catch (Exception e)
		{
			logger.error(e.getMessage(), e);
		}
	}

	
	/****************************************************	
	 *	RESOURCE/PROJECT LEVELING
	 *  Repeatedly waits for the scheduled time and levels the repository
	 *  when automatic leveling is enabled.
	 *******************************************************/
	public void LevelRepository_Main()
	{
		// Never returns. Each loop waits for the schedule, then runs steps 2, 3 and 4 in order:
		// lock, level by priority groups, unlock.
		while (true)
		{
		    try
		    {	
		    	// Wait till the next ONLY hour change time.
		    	// Check if passed each hour or day, or week , month.- Then LEVEL repository
		    	Wait4ScheduleTime(1);
		    	loadDB_setting();
			    if (m_AutoLevel_ON==1)
			    {
					Time t =new Time(System.currentTimeMillis());
				    logger.debug("\n["+t.getHours()+":"+t.getMinutes()+":"+t.getSeconds()+"]:Leveling Schedule Time = True:"+"\n");
		    	    getConnection();
		    	    LevelCommand("",2); 
					LevelCommand("",3);
		    	    LevelCommand("",4);
		    	    closeConnection();
			    }
			    else
			    {
			    	// Disabled state, we need each minute to check if the user has changed the setting.
			    	this.sleep(60*1000);
			    }
		    }
			 catch (Exception e)
		    {
		     	// Only the code is logged and the exception is dropped, so the loop survives any
		     	// failure.
		     	logger.error("==>Error Leveling: [10]\n");
		     	// keep running
		    }
		}
	}


// P R I V A T E   M E T H O D S
	/****************************************************	
	 * Returns: 0 when the scheduled time is reached, -1 otherwise
	 *******************************************************/
	private int Wait4ScheduleTime()
	{
		return Wait4ScheduleTime(0);
	}
	/****************************************************	
	 * Returns: 0 when the scheduled time is reached,
	 *          -1 when it is not and doWaiting<=0
	 * doWaiting: if >0, waits minute by minute till the scheduled time
	 *******************************************************/
	private int Wait4ScheduleTime(int doWaiting)
	{	
		// Settings are read here too, so the schedule applies even before the first wait.
		loadDB_setting();
	    int day_bit=1;
	    Date dt=new Date(System.currentTimeMillis());
	    
	    while(true)
	    {	    	
	    	// Check ONLY IF passed the ELAPSED TIME
	    	dt.setTime(System.currentTimeMillis());
	    	// The hourly option checks every minute. The other options only proceed at HH:MM. A
	    	// minute is checked once, so a matching minute levels once.
	    	if ((m_SchedOpt==1 || (dt.getMinutes()==m_SchedMM && dt.getHours()==m_SchedHH)) && dt.getTime()/60000!=m_LastMinute)
		    {
	    		m_LastMinute=dt.getTime()/60000;
	    		switch (m_SchedOpt)
		    	{
			    	case 0://Unknown but in settings
				    	break;
			    	case 1://Hourly (check only Sched#Min)
			    		// True when minutes minus AT is a non-negative multiple of the interval.
			    		// Example: AT 0, value 15 fires at minutes 0, 15, 30 and 45. A value of 0
			    		// throws ArithmeticException out of the wait loop.
			    		if  (dt.getMinutes()-m_SchedAT==Math.abs((dt.getMinutes()-m_SchedAT)/m_SchedVal*m_SchedVal ) )
				    		return 0;
				    	break;
				    case 2://Weekly
				    	// Bit 6 is Sunday and bit 0 is Saturday (getDay 0..6). This is the reverse
				    	// of the field comment above.
				    	day_bit=1; day_bit<<=(6-dt.getDay());
				    	if ((day_bit & m_SchedVal)>0)   //day_bit & m_SchedVal
				    		return 0;
				    	break;
				    case 3://Monthly
				    	if (dt.getDate()==m_SchedVal)
				    		return 0;
				    	break;
		    	}

		    }
	    	
			//Keep waiting only if requested (doWaiting>0)
			if(doWaiting>0)
	    	{
		    	// Wait till next minute loop.
	    	    try {
			    	  dt.setTime(System.currentTimeMillis());
			    	  // Sleep to the start of the next minute so each minute is checked once.
			    	  // Settings are reloaded so changes apply while waiting.
			    	  this.sleep((60-dt.getSeconds())*1000);
			    	  loadDB_setting();
	    	    } catch (Exception e){};
	    	}
	    	else
	    		return -1;
	    }
	}
	
	public int LevelCommand(String ids, int loption) 
	{
		Statement		sqlStmt = null;
		ResultSet		rs		=null;
		StringBuffer	sqlStrBuf=null;
		long lStart=0;
		
		sqlStrBuf = new StringBuffer(1024);
		String listIDs="";
		String cuID="";
		int	prPriority=-1, cuPriority=-1;
		int retCode=0;
		try 
		{
			if (conObject==null || conObject.con==null) getConnection();	
			switch (loption) 
			{
				// A project is locked only when no locked row in the table has a RANK that is a
				// prefix of its own. It must run before step 3, which selects LEVEL_LOCK = 900.
				case 2:    // Lock (900) the projects that have no locked child records.
					sqlStrBuf.append("UPDATE TMT_WBS w SET w.LEVEL_LOCK = 900 ");
					sqlStrBuf.append("WHERE (w.TYPE_ID = 1 or w.TYPE_ID = 154) AND (LEVEL_LOCK = 0 or LEVEL_LOCK >= 900)  AND ");
					sqlStrBuf.append("w.RANK not in ");
					sqlStrBuf.append("(SELECT LEFT(RANK,LENGTH(w.RANK)) FROM TMT_WBS ");
					sqlStrBuf.append(" WHERE (TYPE_ID = 1 or TYPE_ID = 154) AND (LEVEL_LOCK <> 0))");
					sqlStmt = conObject.con.createStatement();
					sqlStmt.executeUpdate(sqlStrBuf.toString());
					sqlStmt.close();
					// Call Stored Procedure for Leveling Type == 4
					sqlStrBuf = new StringBuffer(1024);
					sqlStrBuf.append("{CALL SP_RES_DEP_FOR_PROJ('',4,0)}");
					sqlStmt = conObject.con.createStatement();
					sqlStmt.setQueryTimeout(0);
					rs = sqlStmt.executeQuery(sqlStrBuf.toString());
					rs.next();
					retCode=rs.getInt("ERROR");		
					break;
				case 3:
					// Create a list of Projects IDs to level.
					sqlStrBuf.append("SELECT PROJECT_ID, CALC_PRIORITY, LEVEL_INDEX, LEVEL_NETWORK ");
					sqlStrBuf.append("FROM TMT_WBS ");			
					sqlStrBuf.append("WHERE (TYPE_ID = 1 or TYPE_ID = 154) AND LEVEL_LOCK = 900 ");
					// Rows arrive grouped by priority, so consecutive equal priorities are batched
					// into one step-5 call.
					sqlStrBuf.append("ORDER BY LEVEL_INDEX, CALC_PRIORITY DESC ");
					sqlStmt = conObject.con.createStatement();
					rs = sqlStmt.executeQuery(sqlStrBuf.toString());
					while(rs.next()) 
					{
						cuID= rs.getString("PROJECT_ID");
						cuPriority=rs.getInt("CALC_PRIORITY");
						if(cuPriority==prPriority)
						{
							listIDs= listIDs+ ", '"+cuID+"'";
						}
						else
						{
							// -1 marks "no group yet", so a real CALC_PRIORITY of -1 would merge
							// with the first group.
							if (prPriority==-1)
							{
								listIDs="'"+cuID+"'";
								prPriority=cuPriority;						
							}
							else
							{
								// LEVEL all projects with the same priority.
								logger.debug("==>Leveling.Projects:["+prPriority+"] "+listIDs);
								lStart=System.currentTimeMillis();
								// The nested call takes and closes a connection of its own, so rs
								// stays readable on this one.
								ConnectionObject outer=conObject; conObject=null;
								LevelCommand(listIDs,5); // DO latest leveling, then carrying on next iteration.
								conObject=outer;
								lStart=System.currentTimeMillis()-lStart;
								logger.debug("["+lStart+" mSec]");
								// save the last project.
								listIDs="'"+cuID+"'";
								prPriority=cuPriority;
							}
						} 
					}
					// Empty when the query returned no rows, so no final call is made.
					if (listIDs.length()>0) 
					{
						lStart=System.currentTimeMillis();
						ConnectionObject outer=conObject; conObject=null;
						LevelCommand(listIDs,5);// LEVEL LAST All remaining projects
						conObject=outer;
						lStart=System.currentTimeMillis()-lStart;
						logger.debug("["+lStart+" mSec]");
					}
					break;
				// Clears both the 900 and 999 locks left by steps 2 and 5.
				case 4: 
					sqlStrBuf.append("UPDATE TMT_WBS SET LEVEL_LOCK = 0  ");
					sqlStrBuf.append("WHERE (TYPE_ID = 1 or TYPE_ID = 154) AND LEVEL_LOCK >= 900 ");
					sqlStmt = conObject.con.createStatement();
					sqlStmt.executeUpdate(sqlStrBuf.toString());
					break;					
				case 5:
					// Lock (999) the given projects
					sqlStrBuf.append("UPDATE TMT_WBS SET LEVEL_LOCK = 999 ");
					// ids is spliced into SQL as quoted literals built by step 3.
					sqlStrBuf.append( "WHERE (TYPE_ID = 1 or TYPE_ID = 154) AND PROJECT_ID in ("+ids+")");
					sqlStmt = conObject.con.createStatement();
					sqlStmt.executeUpdate(sqlStrBuf.toString());
					sqlStmt.close();
					// Call Stored Procedure for Leveling Type == 5
					sqlStrBuf = new StringBuffer(1024);
					sqlStrBuf.append("{CALL SP_RES_DEP_FOR_PROJ('',5,0)}");
					sqlStmt = conObject.con.createStatement();
					sqlStmt.setQueryTimeout(0);
					rs = sqlStmt.executeQuery(sqlStrBuf.toString());
					rs.next();
					retCode=rs.getInt("ERROR");		
					break;
			}
		}
		catch(SQLException se) 
		{
			logger.error("==>Error Leveling: [LevelCommand/"+loption+"] "+sqlStrBuf.toString()+"\n"+se.toString());
			retCode=-1;
		}
		catch(Exception e) 
		{
			logger.error("==>Error Leveling: [LevelCommand/"+loption+"] "+e.toString()+"\n");
			retCode=-1;
		}
		finally
		{
			DbUtil.close(rs);	rs= null;
			DbUtil.close(sqlStmt);	sqlStmt= null;
			// The connection is always released, so each call reopens it through getConnection.
			closeConnection();
		}
		return retCode;
	}		

	private void loadDB_setting()
    {
		Statement		sqlStmt = null;
		ResultSet		rs		=null;
		StringBuffer	sqlStrBuf=new StringBuffer(1024);
			
	   	try
	   	{
	   		getConnection();
		    sqlStrBuf.append("SELECT * FROM TMT_SETTINGS WHERE ELEMENT_ID in ('LEVEL_INTERVAL','AUTO_LEVEL')");
		    sqlStmt = conObject.con.createStatement();
		    sqlStmt.setQueryTimeout(0);
		    rs = sqlStmt.executeQuery(sqlStrBuf.toString());
		    
		    // Reset before reading so a missing AUTO_LEVEL row leaves leveling disabled. The
		    // schedule fields are not reset and keep their last values.
		    m_AutoLevel_ON=0;
		    m_RunEveryMillis=60*60*1000;
			int m_ScheduleBits;
			while(rs.next())
			{
				if (rs.getString("ELEMENT_ID").equals("AUTO_LEVEL"))
				{
					m_AutoLevel_ON=rs.getInt("SETTING_VALUE");
				}
				else
				if (rs.getString("ELEMENT_ID").equals("LEVEL_INTERVAL"))
				{
					m_ScheduleBits=rs.getInt("SETTING_VALUE");
					// LEVEL_INTERVAL packs three fields: bits 12-15 give the option, bits 0-11 the
					// value, bits 16-27 the AT time in minutes of day. Example: 0x01E01002 gives
					// option 1, value 2, AT 30, so HH 0 and MM 30.
					m_SchedOpt=(0xF000 & m_ScheduleBits)/ 0x1000;
					m_SchedVal=(0x0FFF & m_ScheduleBits);
					m_SchedAT= (0x0FFF0000 & m_ScheduleBits)/0x10000;
					m_SchedHH=  m_SchedAT/60;
					m_SchedMM=  m_SchedAT-m_SchedHH*60;
				}
			}
	   	}
	   	catch(SQLException se)
	   	{
			logger.error("==>Error Leveling: [loadDB_setting] "+sqlStrBuf.toString()+"\n"+se.toString());
			return;
	   	}
	   	catch(Exception e) 
		{
			logger.error("==>Error Leveling: [loadDB_setting] "+e.toString()+"\n");
			return;
		}
	   	finally
	   	{
	   		DbUtil.close(rs);	rs= null;
			DbUtil.close(sqlStmt);	sqlStmt= null;
			closeConnection();
	   	}
	}
		
	private void getConnection()
	{
		try 
		{
			conObject=conPool.getConnection(null);
			// The UPDATEs run without an explicit commit, so auto-commit must be on.
			conObject.con.setAutoCommit(true);
		}
		catch (SQLException e) 
		{
			
			logger.error("\n==>Error Leveling: [12]");
		}
	}
	
	private void closeConnection()
	{
		try 
		{
			// already returned (LevelCommand returns its connection itself)
			if (conObject==null || conObject.con==null) return;
			// Auto-commit is switched back off before the connection returns to the pool, the
			// opposite of getConnection.
			conObject.con.setAutoCommit(false);
			conPool.close(conObject);
		}
		catch (SQLException e) 
		{
			
			logger.error("\n==>Error Leveling: [12]");
		}
	}
}
