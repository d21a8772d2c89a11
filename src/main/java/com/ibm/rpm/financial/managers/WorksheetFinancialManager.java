package com.ibm.rpm.financial.managers;

import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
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
 * The manager class of a <code>WorksheetFinancial</code> container class
 *
 */
public class WorksheetFinancialManager extends FinancialManager {
    /**
     * Holds the class names of the containers this manager serves; filled once in the static block
     * and used only there to register them with the factory.
     */
    private static final HashSet CONTAINERS = new HashSet();

    /**
     * define public constants for identifying properties of 
     * container 'WorksheetFinancial'
     */
    public static final String PROPERTY_ESTIMATED_BASELINE1 = "BASELINE";
    public static final String PROPERTY_ESTIMATED_BASELINE2 = "BASELINEINITIAL";
    public static final String PROPERTY_ESTIMATED_BASELINE3 = "BASELINEPREVIOUS";
    public static final String PROPERTY_ESTIMATED_BUDGET = "ESTIMATE";
    public static final String PROPERTY_ESTIMATED_ACTUAL = "ACTUAL";
    public static final String PROPERTY_ESTIMATED_ETC = "ETC";
    public static final String PROPERTY_ESTIMATED_PROB_AMOUNT = "PROBABILITYAMOUNT";
    public static final String PROPERTY_TIMEPHASED_FLAG = "TIMEPHASED";

	/**
	 * registers the container with the manager factory and fills the property map
	 */
    static {
    	// The class is registered with the factory when this class loads, so the factory can
    	// resolve WorksheetFinancial to this manager by class name.
    	CONTAINERS.add(WorksheetFinancial.class.getName());
		String [] objs = new String[CONTAINERS.size()];
		CONTAINERS.toArray(objs);

		for (int i = 0; i < objs.length; i++)
		{
			RPMManagerFactory.getInstance().addContainerToMap(objs[i],
					WorksheetFinancialManager.class);			
		}
		
		//  define indices for programmatic work on cursor result
		//  using bean property names		
		String prefix = "BUDGETS.";
		
    	FIELDPROPERTYMAP.put(PROPERTY_ESTIMATED_BASELINE1, prefix + "ESTIMATED_BASELINE1");
        FIELDPROPERTYMAP.put(PROPERTY_ESTIMATED_BASELINE2, prefix + "ESTIMATED_BASELINE2");
        FIELDPROPERTYMAP.put(PROPERTY_ESTIMATED_BASELINE3, prefix + "ESTIMATED_BASELINE3");
        FIELDPROPERTYMAP.put(PROPERTY_ESTIMATED_BUDGET, prefix + "ESTIMATED_BUDGET");
        FIELDPROPERTYMAP.put(PROPERTY_ESTIMATED_ACTUAL, prefix + "ESTIMATED_ACTUAL");
        FIELDPROPERTYMAP.put(PROPERTY_ESTIMATED_ETC, prefix + "ESTIMATED_ETC");
        FIELDPROPERTYMAP.put(PROPERTY_ESTIMATED_PROB_AMOUNT, prefix + "ESTIMATED_PROB_AMOUNT");
        // The flag column is cast to a one-character string, unlike the numeric budget columns
        // above.
        FIELDPROPERTYMAP.put(PROPERTY_TIMEPHASED_FLAG, SqlUtil.castAsChar(prefix + "TIMEPHASED_FLAG", 1));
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

		WorksheetFinancial finObj = (WorksheetFinancial) rpmObject;

		// column indices of the BUDGETS cursor
		finObj.setID(rs.getString(4));
		// In delta mode only the estimate, actual, ETC, probability and sub-element fields are
		// set; the baselines, billed, GL and type fields are left untouched.
		if (isDelta) {
			finObj.deltaActual(new Double(rs
					.getDouble(20)));
			finObj.deltaEstimate(new Double(rs
					.getDouble(19)));
			finObj.deltaETC(new Double(rs
					.getDouble(21)));
            // The column holds the percent scaled by 100 as an integer; dividing by 100.0 restores
            // the fraction, so 3750 becomes 37.5.
            finObj.deltaProbabilityPercent(new Double(rs.getInt(13)/100.0));
            finObj.deltaSubElementActual(new Double(rs
					.getDouble(47)));
			finObj.deltaSubElementEstimate(new Double(rs
					.getDouble(18)));
			finObj.deltaSubElementETC(new Double(rs
					.getDouble(48)));			
			// Remaining is the sub-element estimate minus the sub-element actual, from columns 18
			// and 47; for example, 500 minus 120 gives 380.
			finObj.deltaSubElementRemaining(new Double(new Double(rs
					.getDouble(18)).doubleValue()
					- new Double(rs.getDouble(47)).doubleValue()));
			// EAC is the sub-element ETC plus the sub-element actual, from columns 48 and 47; for
			// example, 300 plus 120 gives 420.
			finObj.deltaSubElementEAC(new Double(new Double(rs
					.getDouble(48)).doubleValue()
					+ new Double(rs.getDouble(47)).doubleValue()));
		} else {
			finObj.setActual(new Double(rs
					.getDouble(20)));
			finObj.setEstimate(new Double(rs
					.getDouble(19)));
			finObj
					.setETC(new Double(
							rs.getDouble(21)));
		    finObj.setProbabilityPercent(new Double(rs.getInt(13)/100.0));
			finObj.setSubElementActual(new Double(rs
					.getDouble(47)));
			finObj.setSubElementEstimate(new Double(rs
					.getDouble(18)));
			finObj.setSubElementETC(new Double(rs
					.getDouble(48)));
			finObj.setBaseline(new Double(rs.getDouble(15)));
			finObj.setBaselineInitial(new Double(rs.getDouble(17)));
			finObj.setBaselinePrevious(new Double(rs.getDouble(16)));
			finObj.setBilled(new Double(rs.getDouble(63)));
			finObj.setGL(new Double(rs.getDouble(64)));
			finObj.setProbabilityAmount(new Double(rs.getDouble(51)));
			// Worksheet rows read the time-phased code from column 33, where WBS rows use column
			// 57.
			finObj.setTimePhased(TimePhasedTypeToDBMap.toType(rs.getInt(33)));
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
			object = new WorksheetFinancial();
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
	 * @param isWorkElementParent flag indicating if the parent is of type WorkElement.
	 * @param rpmObject object fore which the FTE values will be calculated.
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
		
		AbstractFinancial worksheetFinancialsObject = (AbstractFinancial)rpmObject;
		// key fields: work element and charge code
		String workElementID = (String)relatedFields.get(index, 2);
		String chargeCodeID = (String)relatedFields.get(index, 3);
		Map wbsDataForFTE = loadWbsDataForFTE(workElementID, messageContext);
		// When no WBS data is found for the work element, the object is returned without any FTE
		// calculation.
		if (wbsDataForFTE != null){
			FinancialManager manager = (FinancialManager)getManagerInstance(WorksheetFinancial.class.getName());
			WorksheetFinancial worksheetFinancialHoursObject = (WorksheetFinancial)loadHoursFinancial(manager, workElementID, chargeCodeID, messageContext);

			Map SPData = SP_S_FTE(isWorkElementParent, workElementID, messageContext);
			
			FinancialBusinessLogicUtil.calculateFTEForWorksheetFinancial((WorksheetFinancial)worksheetFinancialsObject, worksheetFinancialHoursObject, wbsDataForFTE, SPData,messageContext);
		}
		return worksheetFinancialsObject;
	}
	
	 /**
     * Invokes the SP_U_BUDGET procedure which is utilized on updating the objects.
     * @param financial object to be updated
     * @param messageContext MessageContext
     * @throws SQLException Thrown if any problems will occur while executing the SQL statement 
     * @throws RPMException
     * @throws ParseException
     */
	public void SP_U_BUDGET(AbstractFinancial financial, MessageContext messageContext) throws SQLException, RPMException, ParseException{
        
        String procedureName = "SP_U_BUDGET";
        Object [] args = new Object[20];

		// A Scope context name or a ScopeElement parent is tested first, so a financial matching
		// both branches is sent as context 3.
		if ("Scope".equals(financial.getContextName()) || (financial.getParent() != null && financial.getParent() instanceof ScopeElement)){
			args[0] = new Long(3);
        }
        else if ("WBS".equals(financial.getContextName()) || (financial.getParent() != null && financial.getParent() instanceof WorkElement)){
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
		// at 3750 gives 750.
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
		args[19] = getUser(messageContext).getID();

		executeProcedure(messageContext, procedureName, args);
	}
}
