package com.ibm.rpm.financial.managers;

import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.types.TimePhasedType;
import com.ibm.rpm.financial.util.FinancialBusinessLogicUtil;
import com.ibm.rpm.financial.util.FinancialUtil;
import com.ibm.rpm.financial.util.RevenueRecognitionToDBMap;
import com.ibm.rpm.financial.util.TimePhasedTypeToDBMap;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlUtil;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashSet;
import java.util.Map;

/**
 * The manager class of <code>WbsFinancial</code> container class
 *
 */
public class   WbsFinancialManager extends FinancialManager {

	/**
	 * Holds the class names of the containers this manager serves; filled once in the static block
	 * and used only there to register them with the factory.
	 */
	private static final HashSet CONTAINERS = new HashSet();

	/**
	 * define public constants for identifying properties of 
	 * container 'WbsFinancial'
	 */
	public static final String PROPERTY_BUDGET_BASELINE1 = "BASELINE";
	public static final String PROPERTY_BUDGET_BASELINE2 = "BASELINEINITIAL";
	public static final String PROPERTY_BUDGET_BASELINE3 = "BASELINEPREVIOUS";
	public static final String PROPERTY_BUDGET = "ESTIMATE";
	public static final String PROPERTY_ACTUAL = "ACTUAL";
	public static final String PROPERTY_ETC = "ETC";
	public static final String PROPERTY_PROB_AMOUNT = "PROBABILITYAMOUNT";
	public static final String PROPERTY_ACTUAL_TIMEPHASED_FLAG = "TIMEPHASED";

	/**
	 * registers the container with the manager factory and fills the property map
	 */
    static {
    	// The class is registered with the factory when this class loads, so the factory can
    	// resolve WbsFinancial to this manager by class name.
    	CONTAINERS.add(WbsFinancial.class.getName());
    	String [] objs = new String[CONTAINERS.size()];
		CONTAINERS.toArray(objs);

		for (int i = 0; i < objs.length; i++)
		{
			RPMManagerFactory.getInstance().addContainerToMap(objs[i],
					WbsFinancialManager.class);			
		}
		
		//  define indices for programmatic work on cursor result
		//  using bean property names
		
		String prefix = "BUDGETS.";
    	FIELDPROPERTYMAP.put(PROPERTY_BUDGET_BASELINE1, prefix + "BUDGET_BASELINE1");
        FIELDPROPERTYMAP.put(PROPERTY_BUDGET_BASELINE2, prefix + "BUDGET_BASELINE2");
        FIELDPROPERTYMAP.put(PROPERTY_BUDGET_BASELINE3, prefix + "BUDGET_BASELINE3");
        FIELDPROPERTYMAP.put(PROPERTY_BUDGET, prefix + "BUDGET");
        FIELDPROPERTYMAP.put(PROPERTY_ACTUAL, prefix + "ACTUAL");
        FIELDPROPERTYMAP.put(PROPERTY_ETC, prefix + "ETC");
        FIELDPROPERTYMAP.put(PROPERTY_PROB_AMOUNT, prefix + "PROB_AMOUNT");
        // The flag column is cast to a one-character string, unlike the numeric budget columns
        // above.
        FIELDPROPERTYMAP.put(PROPERTY_ACTUAL_TIMEPHASED_FLAG, SqlUtil.castAsChar(prefix + "ACTUAL_TIMEPHASED_FLAG", 1));
    }

	/**
	 * calls methods for populating the different fields of the container
	 * 
	 * @param   rs - ResultSet which contains the data for this container
	 * @param	rpmObject - the object to be populated
	 * @param	isDelta a boolean flag indicating whether to calculate only the delta fields or not
	 * @return	the populated RPMObject
	 * @throws	RPMException
	 * @throws	SQLException
	 * @throws ParseException 
	 */
	protected RPMObject decodeRow(ResultSet rs, RPMObject rpmObject,
			boolean isDelta) throws RPMException, SQLException, ParseException {

    	WbsFinancial finObj = (WbsFinancial) rpmObject;

		// column indices of the BUDGETS cursor
		finObj.setID(rs.getString(4));
		// In delta mode only actual, estimate, ETC and probability are set; the baselines, billed,
		// GL and type fields are left untouched.
		if (isDelta) {
			finObj.deltaActual(new Double(rs.getDouble(26)));
			finObj.deltaEstimate(new Double(rs.getDouble(25)));
			finObj
					.deltaETC(new Double(
							rs.getDouble(27)));
            // The column holds the percent scaled by 100 as an integer; dividing by 100.0 restores
            // the fraction, so 3750 becomes 37.5. This is the inverse of the scaling in
            // SP_U_BUDGET.
            finObj.deltaProbabilityPercent(new Double(rs.getInt(13)/100.0));
		} else {
			finObj.setActual(new Double(rs.getDouble(26)));
			finObj.setEstimate(new Double(rs
					.getDouble(25)));
			finObj
					.setETC(new Double(
							rs.getDouble(27)));
		    finObj.setProbabilityPercent(new Double(rs.getInt(13)/100.0));
		    finObj.setBaseline(new Double(rs.getDouble(22)));
			finObj.setBaselineInitial(new Double(rs.getDouble(24)));
			finObj.setBaselinePrevious(new Double(rs.getDouble(23)));
			finObj.setBilled(new Double(rs.getDouble(61)));
			finObj.setGL(new Double(rs.getDouble(62)));
			finObj.setProbabilityAmount(new Double(rs.getDouble(14)));
			// Column 57 is the time-phased code read back for WBS rows.
			finObj.setTimePhased(TimePhasedTypeToDBMap.toType(rs.getInt(57)));
			finObj.setRevRecType(RevenueRecognitionToDBMap.getRevRecTypeFromInteger(new Integer(rs.getInt(29))));
			
		}
		
		return finObj;
	}

	/**
	 * Creates a container of the specified type.
	 * 
	 * @param typeId integer identifying the type of container to be created
	 * @return object of type
	 * @throws RPMException thrown in the case there is no such defined type.
	 */
	protected RPMObject createContainer(int typeId) throws RPMException{
		
		RPMObject object = null;
		switch (typeId) {
		// Only type 0 is supported; any other id is logged and rethrown.
		case 0:
			object = new WbsFinancial();
			break;
			default:
				RPMException e = new RPMException(
						"TypeId " + typeId + " is not supported");
				logger.error(e);
				throw e;
		}
		return object;
	}

	/**
	 * Calculates the FTE values of the passed container.
	 * 
	 * @param isWorkElementParent boolean flag indicating if the parent context is of WBS.
	 * @param rpmObject object for which the FTE values will be calculated.
	 * @param messageContext MessageContext
	 * @param relatedFields FieldValueMap with key fields of the responsibilities
	 * @param index index in the array of the related responsibilities
	 * @return RPMObject with the calculated FTE value.
	 * @throws RPMException 
	 * @throws SQLException
	 * @throws ParseException 
	 */
	protected RPMObject calculateFTE(boolean isWorkElementParent, RPMObject rpmObject, MessageContext messageContext,
	                                     FieldValueMap relatedFields, int index) throws RPMException, SQLException, ParseException {
	    
		AbstractFinancial wbsFinancialsObject = (AbstractFinancial)rpmObject;
	    // key fields: work element and charge code
	    String workElementID = (String)relatedFields.get(index, 2);
	    String chargeCodeID = (String)relatedFields.get(index, 3);
	    
	    Map wbsDataForFTE = loadWbsDataForFTE(workElementID, messageContext);
	    
	    // When no WBS data is found for the work element, the object is returned without any FTE
	    // calculation.
	    if (wbsDataForFTE != null){
			FinancialManager manager = (FinancialManager)getManagerInstance(WbsFinancial.class.getName());
	        WbsFinancial wbsFinancialHoursObject = (WbsFinancial)loadHoursFinancial(manager, workElementID, chargeCodeID, messageContext);
	        
	        //Stored procedure call
	        Map SPData = SP_S_FTE(isWorkElementParent, workElementID, messageContext);
			
	        FinancialBusinessLogicUtil.calculateFTEForWbsFinancial((WbsFinancial)wbsFinancialsObject, wbsFinancialHoursObject, wbsDataForFTE, SPData,messageContext);
	    }
	    	    
	    return wbsFinancialsObject;
	}

	/**
	 * Invokes the SP_U_BUDGET procedure which is utilized on updating the WbsFinancial objects.
	 * @param financial object to be updated
	 * @param messageContext MessageContext
	 * @throws SQLException Thrown if any problems will occur while executing the SQL statement 
	 * @throws RPMException
	 * @throws ParseException
	 */
	public void SP_U_BUDGET(AbstractFinancial financial, MessageContext messageContext) throws SQLException, RPMException, ParseException{
		
		String procedureName = "SP_U_BUDGET";
		Object [] args = new Object[20];

		// A Scope context name or a ScopeElement parent is tested first, so a financial with both
		// a Scope parent and a WBS context name is sent as context 3.
		if ("Scope".equals(financial.getContextName()) || (financial.getParent() != null && financial.getParent() instanceof ScopeElement)) {
			args[0] = new Long(3);
        }
        else if ("WBS".equals(financial.getContextName()) || (financial.getParent() != null && financial.getParent() instanceof WorkElement)) {
        	args[0] = new Long(1);
        }
        else {
        	// No context code is set here, so args[0] stays null if this handler returns instead
        	// of throwing.
        	ExceptionUtil.handleUnsupportedContext(this, financial, procedureName);
        }
		
		args[1] =  financial.getID();
	    args[2] = RevenueRecognitionToDBMap.getIntegerRevRecType(financial.getRevRecType());
	    // A rev-rec type with no database code is sent as 0 rather than null.
	    if (args[2] == null)
	        args[2]= new Integer(0);
	    Long timephased_flag = TimePhasedTypeToDBMap.toDBCode(financial.getTimePhased());
		if (timephased_flag == null)
		    timephased_flag = TimePhasedTypeToDBMap.toDBCode(TimePhasedType.ManuallyTimephased);        
		args[3] =timephased_flag;
	
		// The actual time-phased flag is taken from the same getTimePhased value as args[3], so
		// both arguments are always equal.
		Long actual_timephased_flag = TimePhasedTypeToDBMap.toDBCode(financial.getTimePhased());
		if (actual_timephased_flag == null)
		    actual_timephased_flag = TimePhasedTypeToDBMap.toDBCode(TimePhasedType.ManuallyTimephased);        
		args[4] = actual_timephased_flag;
	
		// A null probability is sent as 10000, i.e. 100.00 percent; otherwise the percent is
		// scaled by 100 and rounded, so 37.5 becomes 3750.
		int probPercent = (financial.getProbabilityPercent() == null) ? 10000 : (int)Math.round(financial.getProbabilityPercent().doubleValue() * 100);
		args[5] = new Long(probPercent);
		
		// The probability amount is estimate times probPercent divided by 10000, so estimate 2000
		// at 3750 gives 2000 * 3750 / 100 / 100 = 750. The division is in double arithmetic
		// because the estimate is a double.
		args[6] = new Double((FinancialUtil.nullToZero(financial.getEstimate()).doubleValue() * probPercent / 100) / 100);
		args[7] = new Double((FinancialUtil.nullToZero(financial.getEstimate()).doubleValue() * probPercent / 100) / 100);
		args[8] = FinancialUtil.nullToZero(financial.getEstimate());
		args[9] = FinancialUtil.nullToZero(financial.getActual());
		args[10] = FinancialUtil.nullToZero(financial.getETC());
	
		// Positions 11 to 13, 17 and 18 are always sent as zero. Positions 14 to 16 repeat 8 to
		// 10; the procedure takes twenty arguments in this fixed order.
		args[11] = new Double(0);
		args[12] = new Double(0);
		args[13] = new Double(0);
		args[14] = FinancialUtil.nullToZero(financial.getEstimate());
		args[15] = FinancialUtil.nullToZero(financial.getActual());
		args[16] = FinancialUtil.nullToZero(financial.getETC());
	
		args[17] = new Double(0);
		args[18] = new Long(0);
		// The last argument is the ID of the user of the current message context.
		args[19] = getUser(messageContext).getID();
	
		executeProcedure(messageContext, procedureName, args);
	}
}
