/*
 * Derives portfolio health figures for one adapter row: open and closed item counts, cost, revenue
 * and margin amounts, percentages, variances against baselines, effort, FTE and risk scores.
 * calculateSummaryFields reads per-row settings and risk scores, then scans the owning result set
 * for scorecard rows, and caches the results in instance fields. The convert methods and several
 * getters read those fields, so calculateSummaryFields must run first or they see the Java
 * defaults of 0. The getters take the artifact proxy and the row; some read raw row columns, while
 * others combine artifact properties whose names match getters in this class, so those properties
 * must already be resolvable. Ratios come from DataUtil.Divide, mostly scaled by 10000, and totals
 * blend an estimated and a scheduled value through the DataUtil.AsTotal family using the cached
 * mode bits.
 */
package com.ibm.uspm.cda.adapter.rational.portfoliomanager;

import com.ibm.uspm.cda.adapters.protocol.rpm.rpmadapter.framework.ClassNameObjectType;
import com.ibm.uspm.cda.adapters.protocol.rpm.rpmadapter.framework.DataUtil;
import com.ibm.uspm.cda.kernel.adapterprotocol.IArtifactProxy;
import com.ibm.uspm.cda.kernel.adapterprotocol.rpm.interfaces.IIndexedAdapterObject;
import com.ibm.uspm.cda.utilities.rpmwebservice.RPMWebServiceResultSet;
import com.ibm.uspm.cda.utilities.rpmwebservice.RPMWebServiceResultSetRow;

/**
 * One instance holds the summary state from its latest calculateSummaryFields call, and every call
 * overwrites it, so getters that read the cached fields reflect whichever row was summarized last.
 */
public class GeneralHealthPivotRow extends ClassNameObjectType
		implements
			IIndexedAdapterObject {
	/**
	 * TYPE_ID value that marks a result-set row as a scorecard entry in calculateSummaryFields. It
	 * is public static and not final, so assigning it anywhere changes which rows are summed for
	 * every instance.
	 */
	public static int pmeSCORECARD = 222;

	/**
	 * Scorecard ratio scaled by 10000; it stays at its previous value, 0.0 on a new instance, when
	 * createRowObject returns null.
	 */
	private double m_sumSTATUS_SCORECARD_RATING = 0.0;
	/**
	 * MINUTE_PER_WEEK times 4 divided by 60; for example 2400 gives 2400 * 4 / 60 = 160, and
	 * convertAMonthlyHours divides by it.
	 */
	private double m_AMonthlyHours = 0.0;
	/**
	 * Raw MINUTE_PER_DAY value, used as the divisor in convertMinutesToDays.
	 */
	private double m_minutesPerDay = 0.0;
	/**
	 * MINUTE_PER_DAY divided by 60, so 480 gives 8; used by convertMinutesToHours and
	 * getFteTotalEstimated.
	 */
	private double m_hoursPerDay = 0.0;
	/**
	 * BUDGET_SETTING_BITS, passed unchanged as the last argument to every DataUtil.AsTotal,
	 * AsTotalActual and AsTotalETC call in this class; it is 0 until calculateSummaryFields runs.
	 */
	private int m_TotalMode;
	/**
	 * These five values each hold the DataUtil.Divide result of a SCORE column over its WEIGHT
	 * column times 100, so a score of 3 with weight 4 gives 75. The cost and benefit values also
	 * serve as divisors in the EstimatedProb getters, and each feeds one getRiskProject getter.
	 */
	private double m_valPROJECT_RISK_BENEFIT;
	private double m_valPROJECT_RISK_COST;
	private double m_valPROJECT_RISK_SCOPE;
	private double m_valPROJECT_RISK_SCHEDULE;
	private double m_valPROJECT_RISK_QUALITY;

	/**
	 * <p>
	 * Read summary fields from the result set and store them for future
	 * reference.
	 * </p>
	 * 
	 * @param thisArtifact
	 * @param thisRow
	 * @throws Exception
	 */
	public void calculateSummaryFields(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		// '*****************************************************************************************
		// ' Summary
		// '*****************************************************************************************
		m_AMonthlyHours = thisRow.getFieldValue_double("MINUTE_PER_WEEK")
				* 4.0 / 60.0;
		// A zero MINUTE_PER_DAY leaves both this and m_hoursPerDay at zero. The divisions that use
		// them then follow Java double rules and yield Infinity or NaN instead of throwing.
		m_minutesPerDay = thisRow.getFieldValue_double("MINUTE_PER_DAY");
		m_hoursPerDay = m_minutesPerDay / 60.0;

		// Read once here and reused by every total getter, so all totals of one row are blended
		// under the same mode.
		m_TotalMode = thisRow.getFieldValue_int("BUDGET_SETTING_BITS");
		// These five assignments use one pattern: Divide(score, weight) * 100. For example
		// BENEFIT_SCORE 2 and BENEFIT_WEIGHT 5 give 40 if Divide returns the plain quotient.
		m_valPROJECT_RISK_BENEFIT = DataUtil.Divide(thisRow
				.getFieldValue_double("BENEFIT_SCORE"), thisRow
				.getFieldValue_double("BENEFIT_WEIGHT"))
				* 100.0;
		m_valPROJECT_RISK_COST = DataUtil.Divide(thisRow
				.getFieldValue_double("COST_SCORE"), thisRow
				.getFieldValue_double("COST_WEIGHT"))
				* 100.0;
		m_valPROJECT_RISK_SCOPE = DataUtil.Divide(thisRow
				.getFieldValue_double("SCOPE_SCORE"), thisRow
				.getFieldValue_double("SCOPE_WEIGHT"))
				* 100.0;
		m_valPROJECT_RISK_SCHEDULE = DataUtil.Divide(thisRow
				.getFieldValue_double("SCHEDULE_SCORE"), thisRow
				.getFieldValue_double("SCHEDULE_WEIGHT"))
				* 100.0;
		m_valPROJECT_RISK_QUALITY = DataUtil.Divide(thisRow
				.getFieldValue_double("QUALITY_SCORE"), thisRow
				.getFieldValue_double("QUALITY_WEIGHT"))
				* 100.0;

		// The scorecard average spans every row of the result set that owns thisRow, not just
		// thisRow. A separate row object from createRowObject serves as the cursor, so thisRow
		// itself is not used to iterate.
		RPMWebServiceResultSet resultSet = thisRow.getResultSet();
		RPMWebServiceResultSetRow iterator = resultSet.createRowObject();

		// On a null cursor the method returns after the hour, mode and risk fields are already
		// set. Only the scorecard field keeps its prior value.
		if (iterator == null)
			return;

		// Column IDs are resolved by name once, before the loop, so each row is read by index.
		int idScore = resultSet.findColumnID("SCORE");
		int idRating = resultSet.findColumnID("RATING");
		int idType = resultSet.findColumnID("TYPE_ID");

		// If no row has the scorecard type, both sums stay 0.0, and the final Divide receives 0.0
		// over 0.0.
		double scoreSum = 0.0;
		double weightSum = 0.0;

		// hasNext is checked before nextRow advances the cursor, and fields are read only after
		// advancing, so the body always reads a current row.
		while (iterator.hasNext()) {
			iterator.nextRow();

			int currentElementType = iterator.getFieldValue_int(idType);

			// Only rows whose TYPE_ID equals pmeSCORECARD, 222, contribute. SCORE accumulates as
			// the numerator and RATING as the denominator.
			if (currentElementType == pmeSCORECARD) {
				scoreSum += iterator.getFieldValue_double(idScore);
				weightSum += iterator.getFieldValue_double(idRating);
			}
		}
		// Example: two scorecard rows with SCORE 3 and 4 and RATING 5 and 5 give 7 / 10. A
		// quotient of 0.7 times 10000 stores 7000, which getScorecardAverage later truncates to an
		// int.
		m_sumSTATUS_SCORECARD_RATING = DataUtil.Divide(scoreSum, weightSum)
				* 10000.0;
	}

	/**
	 * Divides by the cached minutes per day with no zero check, so 960 with 480 per day returns 2.
	 * Before calculateSummaryFields runs, the divisor is 0.0 and the result is Infinity or NaN.
	 */
	public double convertMinutesToDays(double propertyValue) {
		return propertyValue / m_minutesPerDay;
	}

	/**
	 * Divides by m_hoursPerDay, which is MINUTE_PER_DAY / 60. With 480 minutes per day, an input
	 * of 40 returns 40 / 8 = 5, and there is no zero check.
	 */
	public double convertMinutesToHours(double propertyValue) {
		return propertyValue / m_hoursPerDay;
	}

	/**
	 * Uses a fixed divisor and reads no cached state, so its result does not depend on
	 * calculateSummaryFields having run: 150 returns 2.5.
	 */
	public double convertDivideBy60(double propertyValue) {
		return propertyValue / 60.0;
	}

	/**
	 * Unlike the day and hour conversions, this one returns 0.0 when the monthly hours are zero.
	 * Otherwise 320 with 160 monthly hours returns 2.0.
	 */
	public double convertAMonthlyHours(double propertyValue) {
		return m_AMonthlyHours != 0.0 ? (propertyValue / m_AMonthlyHours) : 0.0;
	}

	/**
	 * Divides by 100, so a value stored on the 10000 scale, such as 2500 from a ratio of 0.25,
	 * becomes 25.
	 */
	public double convertInternalToDisplayPercent(double propertyValue) {
		return (propertyValue) / 100.0;
	}

	/**
	 * The per-kind open counts all subtract a _CLOSED column from the matching _TOTAL column as
	 * ints, for example 12 - 5 = 7. They ignore thisArtifact, and the result is not clamped, so it
	 * goes negative when CLOSED exceeds TOTAL.
	 */
	public int getCrOpenedCount(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		int crOpenedCount = thisRow.getFieldValue_int("CR_TOTAL")
				- thisRow.getFieldValue_int("CR_CLOSED");

		return crOpenedCount;
	}

	public int getRsOpenedCount(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		int rsOpenedCount = thisRow.getFieldValue_int("RS_TOTAL")
				- thisRow.getFieldValue_int("RS_CLOSED");

		return rsOpenedCount;
	}

	public int getIsOpenedCount(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		int isOpenedCount = thisRow.getFieldValue_int("IS_TOTAL")
				- thisRow.getFieldValue_int("IS_CLOSED");

		return isOpenedCount;
	}

	public int getRqOpenedCount(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		int rqOpenedCount = thisRow.getFieldValue_int("RQ_TOTAL")
				- thisRow.getFieldValue_int("RQ_CLOSED");

		return rqOpenedCount;
	}

	public int getDfOpenedCount(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		int dfOpenedCount = thisRow.getFieldValue_int("DF_TOTAL")
				- thisRow.getFieldValue_int("DF_CLOSED");

		return dfOpenedCount;
	}

	/**
	 * Reads the SR_TOTAL and SR_CLOSED columns. getExOpenedCount reads a property named
	 * SqOpenedCount, which matches this method's name.
	 */
	public int getSqOpenedCount(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		int srOpenedCount = thisRow.getFieldValue_int("SR_TOTAL")
				- thisRow.getFieldValue_int("SR_CLOSED");

		return srOpenedCount;
	}

	/**
	 * Sums the six _TOTAL columns straight from the row with int addition, which wraps silently on
	 * overflow.
	 */
	public int getExAllCount(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		int exAllCount = thisRow.getFieldValue_int("CR_TOTAL")
				+ thisRow.getFieldValue_int("RS_TOTAL")
				+ thisRow.getFieldValue_int("IS_TOTAL")
				+ thisRow.getFieldValue_int("RQ_TOTAL")
				+ thisRow.getFieldValue_int("DF_TOTAL")
				+ thisRow.getFieldValue_int("SR_TOTAL");

		return exAllCount;
	}

	/**
	 * Counterpart of getExAllCount over the six _CLOSED columns.
	 */
	public int getExClosedCount(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		int exClosedCount = thisRow.getFieldValue_int("CR_CLOSED")
				+ thisRow.getFieldValue_int("RS_CLOSED")
				+ thisRow.getFieldValue_int("IS_CLOSED")
				+ thisRow.getFieldValue_int("RQ_CLOSED")
				+ thisRow.getFieldValue_int("DF_CLOSED")
				+ thisRow.getFieldValue_int("SR_CLOSED");

		return exClosedCount;
	}

	/**
	 * Adds six open counts read as artifact properties instead of subtracting row columns. It
	 * equals getExAllCount minus getExClosedCount only when those properties hold the same
	 * per-kind differences as the row.
	 */
	public int getExOpenedCount(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		int exOpenedCount = thisArtifact.findPropertyValue_int("CrOpenedCount")
				+ thisArtifact.findPropertyValue_int("RsOpenedCount")
				+ thisArtifact.findPropertyValue_int("IsOpenedCount")
				+ thisArtifact.findPropertyValue_int("RqOpenedCount")
				+ thisArtifact.findPropertyValue_int("DfOpenedCount")
				+ thisArtifact.findPropertyValue_int("SqOpenedCount");

		return exOpenedCount;
	}

	/**
	 * Reads columns spelled TRANSFERED as they appear in the row, one per item kind, summed as
	 * ints.
	 */
	public int getExTransferredCount(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		int exTransferredCount = thisRow.getFieldValue_int("CR_TRANSFERED")
				+ thisRow.getFieldValue_int("RS_TRANSFERED")
				+ thisRow.getFieldValue_int("IS_TRANSFERED")
				+ thisRow.getFieldValue_int("RQ_TRANSFERED")
				+ thisRow.getFieldValue_int("DF_TRANSFERED")
				+ thisRow.getFieldValue_int("SR_TRANSFERED");

		return exTransferredCount;
	}

	/**
	 * Uses only artifact properties and no row columns, so each per-kind pending count must be
	 * resolvable on the artifact.
	 */
	public int getExPendingCount(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		int exPendingCount = thisArtifact.findPropertyValue_int("CrPendingCount")
				+ thisArtifact.findPropertyValue_int("RsPendingCount")
				+ thisArtifact.findPropertyValue_int("IsPendingCount")
				+ thisArtifact.findPropertyValue_int("RqPendingCount")
				+ thisArtifact.findPropertyValue_int("DfPendingCount")
				+ thisArtifact.findPropertyValue_int("SqPendingCount");

		return exPendingCount;
	}

	/**
	 * The cast truncates toward zero, so 6999.9 gives 6999 and -12.5 gives -12. The result is 0 if
	 * calculateSummaryFields has not run.
	 */
	public int getScorecardAverage(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		int scorecardAverage = (int) m_sumSTATUS_SCORECARD_RATING;

		return scorecardAverage;
	}

	public int getScorecardHealthColor(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		int scorecardHealthColor = 0;

		return scorecardHealthColor;
	}

	/**
	 * FORECAST_BUDGET minus ACTUAL_BUDGET, so 1000 - 400 = 600. A negative result is kept here,
	 * unlike the clamped total ETC getters.
	 */
	public double getCostSchedEtc(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costSchedEtc = thisRow.getFieldValue_double("FORECAST_BUDGET")
				- thisRow.getFieldValue_double("ACTUAL_BUDGET");

		return costSchedEtc;
	}

	/**
	 * Java evaluates the expression left to right, so it equals (R forecast - R actual) + (S
	 * forecast - S actual): 500 - 200 + 300 - 100 = 500.
	 */
	public double getRevenueSchedEtc(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueSchedEtc = thisRow
				.getFieldValue_double("R_FORECAST_BUDGET")
				- thisRow.getFieldValue_double("R_ACTUAL_BUDGET")
				+ thisRow.getFieldValue_double("S_FORECAST_BUDGET")
				- thisRow.getFieldValue_double("S_ACTUAL_BUDGET");

		return revenueSchedEtc;
	}

	/**
	 * Uses CURRENT_BUDGET rather than FORECAST_BUDGET, so it differs from getCostSchedEtc whenever
	 * the two budgets differ; for example 900 - 400 = 500.
	 */
	public double getCostSchedRemaining(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costSchedRemaining = thisRow
				.getFieldValue_double("CURRENT_BUDGET")
				- thisRow.getFieldValue_double("ACTUAL_BUDGET");

		return costSchedRemaining;
	}

	/**
	 * Adds two artifact properties, CostSchedActual and CostSchedEtc, rather than row columns.
	 */
	public double getCostSchedSac(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costSchedSac = thisArtifact
				.findPropertyValue_double("CostSchedActual")
				+ thisArtifact.findPropertyValue_double("CostSchedEtc");

		return costSchedSac;
	}

	/**
	 * The initial baseline reads the BASELINE3 columns, while getRevenueSchedBaselineL below reads
	 * BASELINE1. Each sums the R_ and S_ values.
	 */
	public double getRevenueSchedBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueSchedInitialBaseline = thisRow
				.getFieldValue_double("R_BASELINE3_BUDGET")
				+ thisRow.getFieldValue_double("S_BASELINE3_BUDGET");

		return revenueSchedInitialBaseline;
	}

	public double getRevenueSchedBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueSchedLastBaseline = thisRow
				.getFieldValue_double("R_BASELINE1_BUDGET")
				+ thisRow.getFieldValue_double("S_BASELINE1_BUDGET");

		return revenueSchedLastBaseline;
	}

	/**
	 * Sums the two CURRENT_BUDGET columns; several margin getters read this value back as the
	 * RevenueSchedSchedule property.
	 */
	public double getRevenueSchedSchedule(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueSchedSchedule = thisRow
				.getFieldValue_double("R_CURRENT_BUDGET")
				+ thisRow.getFieldValue_double("S_CURRENT_BUDGET");

		return revenueSchedSchedule;
	}

	/**
	 * R_ACTUAL_BUDGET plus S_ACTUAL_BUDGET; the remaining, SAC and margin getters read this under
	 * the property name RevenueSchedActual.
	 */
	public double getRevenueSchedActual(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueSchedActual = thisRow
				.getFieldValue_double("R_ACTUAL_BUDGET")
				+ thisRow.getFieldValue_double("S_ACTUAL_BUDGET");

		return revenueSchedActual;
	}

	/**
	 * Both operands come from artifact properties, so 1000 scheduled and 650 actual give 350.
	 */
	public double getRevenueSchedRemaining(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueSchedRemaining = thisArtifact
				.findPropertyValue_double("RevenueSchedSchedule")
				- thisArtifact.findPropertyValue_double("RevenueSchedActual");

		return revenueSchedRemaining;
	}

	/**
	 * Mirrors getCostSchedSac, adding the actual and ETC revenue properties.
	 */
	public double getRevenueSchedSac(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueSchedSAC = thisArtifact
				.findPropertyValue_double("RevenueSchedActual")
				+ thisArtifact.findPropertyValue_double("RevenueSchedEtc");

		return revenueSchedSAC;
	}

	/**
	 * The Margin Sched getters each subtract the cost property from the revenue property at the
	 * same point, for example 1000 revenue and 750 cost give 250.
	 */
	public double getMarginSchedBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginSchedInitialBaseline = thisArtifact
				.findPropertyValue_double("RevenueSchedBaselineI")
				- thisArtifact.findPropertyValue_double("CostSchedBaselineI");

		return marginSchedInitialBaseline;
	}

	public double getMarginSchedBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginSchedLastBaseline = thisArtifact
				.findPropertyValue_double("RevenueSchedBaselineL")
				- thisArtifact.findPropertyValue_double("CostSchedBaselineL");

		return marginSchedLastBaseline;
	}

	public double getMarginSchedSchedule(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginSchedSchedule = thisArtifact
				.findPropertyValue_double("RevenueSchedSchedule")
				- thisArtifact.findPropertyValue_double("CostSchedSchedule");

		return marginSchedSchedule;
	}

	public double getMarginSchedActual(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginSchedActual = thisArtifact
				.findPropertyValue_double("RevenueSchedActual")
				- thisArtifact.findPropertyValue_double("CostSchedActual");

		return marginSchedActual;
	}

	public double getMarginSchedRemaining(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginSchedRemaining = thisArtifact
				.findPropertyValue_double("RevenueSchedRemaining")
				- thisArtifact.findPropertyValue_double("CostSchedRemaining");

		return marginSchedRemaining;
	}

	public double getMarginSchedEtc(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginSchedETC = thisArtifact
				.findPropertyValue_double("RevenueSchedEtc")
				- thisArtifact.findPropertyValue_double("CostSchedEtc");

		return marginSchedETC;
	}

	/**
	 * Subtracts CostSchedSac from RevenueSchedSac, so it depends on both SAC properties.
	 */
	public double getMarginSchedSac(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginSchedSAC = thisArtifact
				.findPropertyValue_double("RevenueSchedSac")
				- thisArtifact.findPropertyValue_double("CostSchedSac");

		return marginSchedSAC;
	}

	/**
	 * The MarginP getters divide margin by revenue and scale by 10000: 250 over 1000 gives 0.25,
	 * stored as 2500.
	 */
	public double getMarginPSchedBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginPSchedInitialBaseline = DataUtil
				.Divide(thisArtifact
						.findPropertyValue_double("MarginSchedBaselineI"),
						thisArtifact
								.findPropertyValue_double("RevenueSchedBaselineI")) * 10000.0;

		return marginPSchedInitialBaseline;
	}

	public double getMarginPSchedBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginPSchedLastBaseline = DataUtil
				.Divide(thisArtifact
						.findPropertyValue_double("MarginSchedBaselineL"),
						thisArtifact
								.findPropertyValue_double("RevenueSchedBaselineL")) * 10000.0;

		return marginPSchedLastBaseline;
	}

	public double getMarginPSchedSchedule(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginPSchedSchedule = DataUtil
				.Divide(thisArtifact
						.findPropertyValue_double("MarginSchedSchedule"),
						thisArtifact
								.findPropertyValue_double("RevenueSchedSchedule")) * 10000.0;

		return marginPSchedSchedule;
	}

	public double getMarginPSchedActual(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginPSchedActual = DataUtil
				.Divide(thisArtifact
						.findPropertyValue_double("MarginSchedActual"),
						thisArtifact
								.findPropertyValue_double("RevenueSchedActual")) * 10000.0;

		return marginPSchedActual;
	}

	public double getMarginPSchedSac(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginPSchedSAC = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("MarginSchedSac"), thisArtifact
				.findPropertyValue_double("RevenueSchedSac"))
				* 10000.0;

		return marginPSchedSAC;
	}

	/**
	 * The Gpp getters divide margin by cost rather than revenue: 250 over 750 gives about 0.3333,
	 * stored as 3333.33.
	 */
	public double getGppSchedBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double gppSchedInitialBaseline = DataUtil
				.Divide(thisArtifact
						.findPropertyValue_double("MarginSchedBaselineI"),
						thisArtifact
								.findPropertyValue_double("CostSchedBaselineI")) * 10000.0;

		return gppSchedInitialBaseline;
	}

	public double getGppSchedBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double gppSchedLastBaseline = DataUtil
				.Divide(thisArtifact
						.findPropertyValue_double("MarginSchedBaselineL"),
						thisArtifact
								.findPropertyValue_double("CostSchedBaselineL")) * 10000.0;

		return gppSchedLastBaseline;
	}

	public double getGppSchedSchedule(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double gppSchedSchedule = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("MarginSchedSchedule"), thisArtifact
				.findPropertyValue_double("CostSchedSchedule"))
				* 10000.0;

		return gppSchedSchedule;
	}

	public double getGppSchedActual(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double gppSchedActual = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("MarginSchedActual"), thisArtifact
				.findPropertyValue_double("CostSchedActual"))
				* 10000.0;

		return gppSchedActual;
	}

	public double getGppSchedSac(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double gppSchedSAC = DataUtil
				.Divide(thisArtifact
						.findPropertyValue_double("MarginSchedSac"), thisArtifact
						.findPropertyValue_double("CostSchedSac"))
				* 10000.0;

		return gppSchedSAC;
	}

	/**
	 * CostEstSchedule minus CostEstActual. getCostTotalEtc repeats the same subtraction inline
	 * instead of reading this result.
	 */
	public double getCostEstRemaining(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costEstRemaining = thisArtifact
				.findPropertyValue_double("CostEstSchedule")
				- thisArtifact.findPropertyValue_double("CostEstActual");

		return costEstRemaining;
	}

	/**
	 * Sums the R_ and S_ estimated budgets from the row; getRevenueTotalEstimated uses this under
	 * the property name RevenueEstSchedule.
	 */
	public double getRevenueEstSchedule(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueEstSchedule = thisRow
				.getFieldValue_double("R_ESTIMATED_BUDGET")
				+ thisRow.getFieldValue_double("S_ESTIMATED_BUDGET");

		return revenueEstSchedule;
	}

	public double getRevenueEstRemaining(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueEstRemaining = thisArtifact
				.findPropertyValue_double("RevenueEstSchedule")
				- thisArtifact.findPropertyValue_double("RevenueEstActual");

		return revenueEstRemaining;
	}

	/**
	 * The estimated value goes first and the scheduled value second, the order every AsTotal call
	 * in this class uses, with the cached mode bits last.
	 */
	public double getCostTotalEstimated(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costTotalEstimated = DataUtil.AsTotal(thisArtifact
				.findPropertyValue_double("CostEstSchedule"), thisArtifact
				.findPropertyValue_double("CostSchedSchedule"), m_TotalMode);

		return costTotalEstimated;
	}

	/**
	 * Divides by the cached cost risk value, not an artifact property. With a risk value of 75 and
	 * a total of 1000, the result is 1000 / 75 * 100, about 1333.3, and before
	 * calculateSummaryFields the divisor is 0.0.
	 */
	public double getCostTotalEstimatedProb(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costTotalEstimatedProb = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("CostTotalEstimated"),
				m_valPROJECT_RISK_COST)
				* 100.0;

		return costTotalEstimatedProb;
	}

	/**
	 * The baseline totals blend the baseline estimate with the baseline schedule using the same
	 * mode bits as the current total.
	 */
	public double getCostTotalBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costTotalInitialBaseline = DataUtil.AsTotal(thisArtifact
				.findPropertyValue_double("CostEstBaselineI"), thisArtifact
				.findPropertyValue_double("CostSchedBaselineI"), m_TotalMode);

		return costTotalInitialBaseline;
	}

	public double getCostTotalBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costTotalLastBaseline = DataUtil.AsTotal(thisArtifact
				.findPropertyValue_double("CostEstBaselineL"), thisArtifact
				.findPropertyValue_double("CostSchedBaselineL"), m_TotalMode);

		return costTotalLastBaseline;
	}

	/**
	 * Uses AsTotalActual rather than AsTotal, keeping the estimate-then-schedule argument order.
	 */
	public double getCostTotalActual(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costTotalActual = DataUtil.AsTotalActual(thisArtifact
				.findPropertyValue_double("CostEstActual"), thisArtifact
				.findPropertyValue_double("CostSchedActual"), m_TotalMode);

		return costTotalActual;
	}

	/**
	 * Estimated total minus actual total; this feeds getCostTotalEtc through the
	 * CostTotalRemaining property.
	 */
	public double getCostTotalRemaining(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costTotalRemaining = thisArtifact
				.findPropertyValue_double("CostTotalEstimated")
				- thisArtifact.findPropertyValue_double("CostTotalActual");

		return costTotalRemaining;
	}

	/**
	 * Passes four candidates to AsTotalETC: the row's ESTIMATED_ETC_BUDGET, the scheduled ETC
	 * property, the estimate remaining computed inline, and the total remaining property, followed
	 * by the mode bits.
	 */
	public double getCostTotalEtc(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costTotalETC = DataUtil.AsTotalETC(thisRow
				.getFieldValue_double("ESTIMATED_ETC_BUDGET"), thisArtifact
				.findPropertyValue_double("CostSchedEtc"), thisArtifact
				.findPropertyValue_double("CostEstSchedule")
				- thisArtifact.findPropertyValue_double("CostEstActual"),
				thisArtifact.findPropertyValue_double("CostTotalRemaining"),
				m_TotalMode);

		// if negative then default to 0
		if (costTotalETC < 0) {
			costTotalETC = 0;
		}

		return costTotalETC;
	}

	/**
	 * Adds the CostTotalEtc property to the actual total; that property is the value
	 * getCostTotalEtc returns after its clamp at zero.
	 */
	public double getCostTotalEac(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costTotalEAC = thisArtifact
				.findPropertyValue_double("CostTotalActual")
				+ thisArtifact.findPropertyValue_double("CostTotalEtc");

		return costTotalEAC;
	}

	/**
	 * Same blend as getCostTotalEstimated but over the revenue estimate and schedule properties.
	 */
	public double getRevenueTotalEstimated(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueTotalEstimated = DataUtil.AsTotal(thisArtifact
				.findPropertyValue_double("RevenueEstSchedule"), thisArtifact
				.findPropertyValue_double("RevenueSchedSchedule"), m_TotalMode);

		return revenueTotalEstimated;
	}

	/**
	 * Divides by the cached benefit risk value rather than the cost one; otherwise it matches
	 * getCostTotalEstimatedProb.
	 */
	public double getRevenueTotalEstimatedProb(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueTotalEstimatedProb = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("RevenueTotalEstimated"),
				m_valPROJECT_RISK_BENEFIT)
				* 100.0;

		return revenueTotalEstimatedProb;
	}

	/**
	 * Combines the revenue estimate and schedule properties for the initial baseline through
	 * AsTotal under the mode bits.
	 */
	public double getRevenueTotalBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueTotalInitialBaseline = DataUtil
				.AsTotal(thisArtifact
						.findPropertyValue_double("RevenueEstBaselineI"), thisArtifact
						.findPropertyValue_double("RevenueSchedBaselineI"),
						m_TotalMode);

		return revenueTotalInitialBaseline;
	}

	public double getRevenueTotalBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueTotalLastBaseline = DataUtil
				.AsTotal(thisArtifact
						.findPropertyValue_double("RevenueEstBaselineL"), thisArtifact
						.findPropertyValue_double("RevenueSchedBaselineL"),
						m_TotalMode);

		return revenueTotalLastBaseline;
	}

	/**
	 * Revenue counterpart of getCostTotalActual.
	 */
	public double getRevenueTotalActual(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueTotalActual = DataUtil.AsTotalActual(thisArtifact
				.findPropertyValue_double("RevenueEstActual"), thisArtifact
				.findPropertyValue_double("RevenueSchedActual"), m_TotalMode);

		return revenueTotalActual;
	}

	public double getRevenueTotalRemaining(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueTotalRemaining = thisArtifact
				.findPropertyValue_double("RevenueTotalEstimated")
				- thisArtifact.findPropertyValue_double("RevenueTotalActual");

		return revenueTotalRemaining;
	}

	/**
	 * Unlike the cost version, the first AsTotalETC argument is the RevenueEstEtc artifact
	 * property, not a row column; the other arguments follow the same order.
	 */
	public double getRevenueTotalEtc(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueTotalETC = DataUtil
				.AsTotalETC(thisArtifact
						.findPropertyValue_double("RevenueEstEtc"), thisArtifact
						.findPropertyValue_double("RevenueSchedEtc"),
						thisArtifact.findPropertyValue_double("RevenueEstSchedule")
								- thisArtifact
										.findPropertyValue_double("RevenueEstActual"),
						thisArtifact
								.findPropertyValue_double("RevenueTotalRemaining"),
						m_TotalMode);

		// if negative then default to 0
		if (revenueTotalETC < 0) {
			revenueTotalETC = 0;
		}

		return revenueTotalETC;
	}

	/**
	 * Revenue actual total plus the revenue ETC property.
	 */
	public double getRevenueTotalEac(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueTotalEAC = thisArtifact
				.findPropertyValue_double("RevenueTotalActual")
				+ thisArtifact.findPropertyValue_double("RevenueTotalEtc");

		return revenueTotalEAC;
	}

	/**
	 * Both operands exist only as artifact properties; no row column is read.
	 */
	public double getMarginTotalBallpark(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginTotalBallpark = thisArtifact
				.findPropertyValue_double("RevenueTotalBallpark")
				- thisArtifact.findPropertyValue_double("CostTotalBallpark");

		return marginTotalBallpark;
	}

	/**
	 * The Margin Total getters subtract the cost property from the revenue property at each point,
	 * as the schedule-level margins do.
	 */
	public double getMarginTotalEstimated(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginTotalEstimated = thisArtifact
				.findPropertyValue_double("RevenueTotalEstimated")
				- thisArtifact.findPropertyValue_double("CostTotalEstimated");

		return marginTotalEstimated;
	}

	/**
	 * Subtracts the two probability-scaled values, so it carries their scale: 1500 - 1333.3 =
	 * 166.7.
	 */
	public double getMarginTotalEstimatedProb(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginTotalEstimatedProb = thisArtifact
				.findPropertyValue_double("RevenueTotalEstimatedProb")
				- thisArtifact.findPropertyValue_double("CostTotalEstimatedProb");

		return marginTotalEstimatedProb;
	}

	public double getMarginTotalBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginTotalInitialBaseline = thisArtifact
				.findPropertyValue_double("RevenueTotalBaselineI")
				- thisArtifact.findPropertyValue_double("CostTotalBaselineI");

		return marginTotalInitialBaseline;
	}

	public double getMarginTotalBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginTotalLastBaseline = thisArtifact
				.findPropertyValue_double("RevenueTotalBaselineL")
				- thisArtifact.findPropertyValue_double("CostTotalBaselineL");

		return marginTotalLastBaseline;
	}

	public double getMarginTotalActual(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginTotalActual = thisArtifact
				.findPropertyValue_double("RevenueTotalActual")
				- thisArtifact.findPropertyValue_double("CostTotalActual");

		return marginTotalActual;
	}

	public double getMarginTotalRemaining(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginTotalRemaining = thisArtifact
				.findPropertyValue_double("RevenueTotalRemaining")
				- thisArtifact.findPropertyValue_double("CostTotalRemaining");

		return marginTotalRemaining;
	}

	public double getMarginTotalEtc(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginTotalETC = thisArtifact
				.findPropertyValue_double("RevenueTotalEtc")
				- thisArtifact.findPropertyValue_double("CostTotalEtc");

		return marginTotalETC;
	}

	public double getMarginTotalEac(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginTotalEAC = thisArtifact
				.findPropertyValue_double("RevenueTotalEac")
				- thisArtifact.findPropertyValue_double("CostTotalEac");

		return marginTotalEAC;
	}

	/**
	 * The MarginP Total getters divide margin by revenue times 10000, matching the schedule-level
	 * MarginP getters.
	 */
	public double getMarginPTotalBallpark(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginPTotalBallpark = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("MarginTotalBallpark"), thisArtifact
				.findPropertyValue_double("RevenueTotalBallpark"))
				* 10000.0;

		return marginPTotalBallpark;
	}

	public double getMarginPTotalEstimated(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginPTotalEstimated = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("MarginTotalEstimated"),
				thisArtifact.findPropertyValue_double("RevenueTotalEstimated"))
				* 10000.0;

		return marginPTotalEstimated;
	}

	/**
	 * Divides one probability-scaled value by another, so the probability scale cancels before the
	 * 10000 factor.
	 */
	public double getMarginPTotalEstimatedProb(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginPTotalEstimatedProb = DataUtil
				.Divide(
						thisArtifact
								.findPropertyValue_double("MarginTotalEstimatedProb"),
						thisArtifact
								.findPropertyValue_double("RevenueTotalEstimatedProb"))
				* 10000.0;

		return marginPTotalEstimatedProb;
	}

	public double getMarginPTotalBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginPTotalInitialBaseline = DataUtil
				.Divide(thisArtifact
						.findPropertyValue_double("MarginTotalBaselineI"),
						thisArtifact
								.findPropertyValue_double("RevenueTotalBaselineI")) * 10000.0;

		return marginPTotalInitialBaseline;
	}

	public double getMarginPTotalBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginPTotalLastBaseline = DataUtil
				.Divide(thisArtifact
						.findPropertyValue_double("MarginTotalBaselineL"),
						thisArtifact
								.findPropertyValue_double("RevenueTotalBaselineL")) * 10000.0;

		return marginPTotalLastBaseline;
	}

	public double getMarginPTotalActual(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginPTotalActual = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("MarginTotalActual"), thisArtifact
				.findPropertyValue_double("RevenueTotalActual"))
				* 10000.0;

		return marginPTotalActual;
	}

	public double getMarginPTotalEac(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginPTotalEAC = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("MarginTotalEac"), thisArtifact
				.findPropertyValue_double("RevenueTotalEac"))
				* 10000.0;

		return marginPTotalEAC;
	}

	/**
	 * The Gpp Total getters divide margin by the matching cost total times 10000.
	 */
	public double getGppTotalBallpark(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double gppTotalBallpark = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("MarginTotalBallpark"), thisArtifact
				.findPropertyValue_double("CostTotalBallpark"))
				* 10000.0;

		return gppTotalBallpark;
	}

	public double getGppTotalEstimated(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double gppTotalEstimated = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("MarginTotalEstimated"), thisArtifact
				.findPropertyValue_double("CostTotalEstimated"))
				* 10000.0;

		return gppTotalEstimated;
	}

	public double getGppTotalEstimatedProb(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double gppTotalEstimatedProb = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("MarginTotalEstimatedProb"),
				thisArtifact.findPropertyValue_double("CostTotalEstimatedProb"))
				* 10000.0;

		return gppTotalEstimatedProb;
	}

	public double getGppTotalBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double gppTotalInitialBaseline = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("MarginTotalBaselineI"),
				thisArtifact.findPropertyValue_double("CostTotalBaselineI"))
				* 10000.0;

		return gppTotalInitialBaseline;
	}

	public double getGppTotalBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double gppTotalLastBaseline = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("MarginTotalBaselineL"),
				thisArtifact.findPropertyValue_double("CostTotalBaselineL"))
				* 10000.0;

		return gppTotalLastBaseline;
	}

	public double getGppTotalEac(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double gppTotalEAC = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("MarginTotalEac"), thisArtifact
				.findPropertyValue_double("CostTotalEac"))
				* 10000.0;

		return gppTotalEAC;
	}

	public double getGppTotalActual(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double gppTotalActual = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("MarginTotalActual"), thisArtifact
				.findPropertyValue_double("CostTotalActual"))
				* 10000.0;

		return gppTotalActual;
	}

	/**
	 * Passes the current schedule first and the baseline second; every NumericVar call here uses
	 * that order.
	 */
	public double getCostVarSchedBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costVarSchedBaselineI = DataUtil.NumericVar(thisArtifact
				.findPropertyValue_double("CostSchedSchedule"),
				thisArtifact.findPropertyValue_double("CostSchedBaselineI"));

		return costVarSchedBaselineI;
	}

	/**
	 * The schedule-level percent variances divide by the absolute baseline, so the sign follows
	 * the variance: -20 over a baseline of -200 gives -0.1, stored as -1000.
	 */
	public double getCostVarPSchedBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costVarSchedBaselineI = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("CostVarSchedBaselineI"),
				DataUtil.Abs(thisArtifact
						.findPropertyValue_double("CostSchedBaselineI")))
				* 10000.0;

		return costVarSchedBaselineI;
	}

	public double getCostVarSchedBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costVarSchedLastBaseline = DataUtil.NumericVar(thisArtifact
				.findPropertyValue_double("CostSchedSchedule"),
				thisArtifact.findPropertyValue_double("CostSchedBaselineL"));

		return costVarSchedLastBaseline;
	}

	public double getCostVarPSchedBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costVarPNumericLastBaseline = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("CostVarSchedBaselineL"), DataUtil
				.Abs(thisArtifact.findPropertyValue_double("CostSchedBaselineL")))
				* 10000.0;

		return costVarPNumericLastBaseline;
	}

	public double getRevenueVarSchedBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueVarNumericInitialBaseline = DataUtil
				.NumericVar(
						thisArtifact
								.findPropertyValue_double("RevenueSchedSchedule"),
						thisArtifact
								.findPropertyValue_double("RevenueSchedBaselineI"));

		return revenueVarNumericInitialBaseline;
	}

	public double getRevenueVarPSchedBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueVarPNumericInitialBaseline = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("RevenueVarSchedBaselineI"), DataUtil
				.Abs(thisArtifact.findPropertyValue_double("RevenueSchedBaselineI")))
				* 10000.0;

		return revenueVarPNumericInitialBaseline;
	}

	public double getRevenueVarSchedBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueVarNumericLastBaseline = DataUtil
				.NumericVar(
						thisArtifact
								.findPropertyValue_double("RevenueSchedSchedule"),
						thisArtifact
								.findPropertyValue_double("RevenueSchedBaselineL"));

		return revenueVarNumericLastBaseline;
	}

	public double getRevenueVarPSchedBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueVarPNumericLastBaseline = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("RevenueVarSchedBaselineL"), DataUtil
				.Abs(thisArtifact.findPropertyValue_double("RevenueSchedBaselineL")))
				* 10000.0;

		return revenueVarPNumericLastBaseline;
	}

	public double getMarginVarSchedBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginVarNumericInitialBaseline = DataUtil.NumericVar(
				thisArtifact.findPropertyValue_double("MarginSchedSchedule"),
				thisArtifact.findPropertyValue_double("MarginSchedBaselineI"));

		return marginVarNumericInitialBaseline;
	}

	public double getMarginVarPSchedBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginVarPNumericInitialBaseline = DataUtil
				.Divide(
						thisArtifact
								.findPropertyValue_double("MarginVarSchedBaselineI"),
						DataUtil.Abs(thisArtifact
								.findPropertyValue_double("MarginSchedBaselineI")))
				* 10000.0;

		return marginVarPNumericInitialBaseline;
	}

	public double getMarginVarSchedBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginVarNumericLastBaseline = DataUtil.NumericVar(thisArtifact
				.findPropertyValue_double("MarginSchedSchedule"), thisArtifact
				.findPropertyValue_double("MarginSchedBaselineL"));

		return marginVarNumericLastBaseline;
	}

	public double getMarginVarPSchedBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginVarPNumericLastBaseline = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("MarginVarSchedBaselineL"), DataUtil
				.Abs(thisArtifact.findPropertyValue_double("MarginSchedBaselineL")))
				* 10000.0;

		return marginVarPNumericLastBaseline;
	}

	/**
	 * Compares the estimated cost total with the initial baseline total, in the same
	 * current-then-baseline order.
	 */
	public double getCostVarTotalBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costVarTotalInitialBaseline = DataUtil.NumericVar(thisArtifact
				.findPropertyValue_double("CostTotalEstimated"), thisArtifact
				.findPropertyValue_double("CostTotalBaselineI"));

		return costVarTotalInitialBaseline;
	}

	/**
	 * The total-level percent variances divide by the raw baseline, without Abs. With a negative
	 * baseline the sign flips: -20 over -200 gives +1000, where the schedule form gives -1000.
	 */
	public double getCostVarPTotalBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costVarPTotalInitialBaseline = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("CostVarTotalBaselineI"),
				thisArtifact.findPropertyValue_double("CostTotalBaselineI"))
				* 10000.0;

		return costVarPTotalInitialBaseline;
	}

	public double getCostVarTotalBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costVarTotalLastBaseline = DataUtil.NumericVar(thisArtifact
				.findPropertyValue_double("CostTotalEstimated"), thisArtifact
				.findPropertyValue_double("CostTotalBaselineL"));

		return costVarTotalLastBaseline;
	}

	public double getCostVarPTotalBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double costVarPTotalLastBaseline = DataUtil
				.Divide(
						thisArtifact
								.findPropertyValue_double("CostVarTotalBaselineL"),
						thisArtifact
								.findPropertyValue_double("CostTotalBaselineL")) * 10000.0;

		return costVarPTotalLastBaseline;
	}

	/**
	 * Estimated revenue total against the initial baseline total.
	 */
	public double getRevenueVarTotalBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueVarTotalInitialBaseline = DataUtil.NumericVar(thisArtifact
				.findPropertyValue_double("RevenueTotalEstimated"), thisArtifact
				.findPropertyValue_double("RevenueTotalBaselineI"));

		return revenueVarTotalInitialBaseline;
	}

	public double getRevenueVarPTotalBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueVarPTotalInitialBaseline = DataUtil
				.Divide(
						thisArtifact
								.findPropertyValue_double("RevenueVarTotalBaselineI"),
						thisArtifact
								.findPropertyValue_double("RevenueTotalBaselineI")) * 10000.0;

		return revenueVarPTotalInitialBaseline;
	}

	public double getRevenueVarTotalBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueVarTotalLastBaseline = DataUtil.NumericVar(thisArtifact
				.findPropertyValue_double("RevenueTotalEstimated"), thisArtifact
				.findPropertyValue_double("RevenueTotalBaselineL"));

		return revenueVarTotalLastBaseline;
	}

	public double getRevenueVarPTotalBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double revenueVarPTotalLastBaseline = DataUtil
				.Divide(
						thisArtifact
								.findPropertyValue_double("RevenueVarTotalBaselineL"),
						thisArtifact
								.findPropertyValue_double("RevenueTotalBaselineL")) * 10000.0;

		return revenueVarPTotalLastBaseline;
	}

	/**
	 * Uses the estimated margin total against the initial margin baseline.
	 */
	public double getMarginVarTotalBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginVarTotalInitialBaseline = DataUtil.NumericVar(thisArtifact
				.findPropertyValue_double("MarginTotalEstimated"),
				thisArtifact.findPropertyValue_double("MarginTotalBaselineI"));

		return marginVarTotalInitialBaseline;
	}

	public double getMarginVarPTotalBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginVarPTotalInitialBaseline = DataUtil
				.Divide(
						thisArtifact
								.findPropertyValue_double("MarginVarTotalBaselineI"),
						thisArtifact
								.findPropertyValue_double("MarginTotalBaselineI")) * 10000.0;

		return marginVarPTotalInitialBaseline;
	}

	public double getMarginVarTotalBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginVarTotalLastBaseline = DataUtil.NumericVar(thisArtifact
				.findPropertyValue_double("MarginTotalEstimated"), thisArtifact
				.findPropertyValue_double("MarginTotalBaselineL"));

		return marginVarTotalLastBaseline;
	}

	public double getMarginVarPTotalBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double marginVarPTotalLastBaseline = DataUtil
				.Divide(
						thisArtifact
								.findPropertyValue_double("MarginVarTotalBaselineL"),
						thisArtifact
								.findPropertyValue_double("MarginTotalBaselineL")) * 10000.0;

		return marginVarPTotalLastBaseline;
	}

	/**
	 * The row's ESTIMATED_EFFORT is divided by 60 before blending, matching the scale of
	 * getEffortSchedSchedule; for example 6000 becomes 100.
	 */
	public double getEffortTotalEstimated(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double effortTotalEstimated = DataUtil.AsTotal(thisRow
				.getFieldValue_double("ESTIMATED_EFFORT")
				/ 60.0, thisArtifact
				.findPropertyValue_double("EffortSchedSchedule"), m_TotalMode);

		return effortTotalEstimated;
	}

	/**
	 * Reads the BASELINE3 effort column for the initial baseline and BASELINE1 for the last, the
	 * same mapping the revenue baselines use.
	 */
	public double getEffortTotalBaselineI(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double effortTotalInitialBaseline = DataUtil.AsTotal(thisRow
				.getFieldValue_double("ESTIMATED_BASELINE3_EFFORT") / 60.0,
				thisArtifact.findPropertyValue_double("EffortSchedBaselineI"),
				m_TotalMode);

		return effortTotalInitialBaseline;
	}

	public double getEffortTotalBaselineL(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double effortTotalLastBaseline = DataUtil.AsTotal(thisRow
				.getFieldValue_double("ESTIMATED_BASELINE1_EFFORT") / 60.0,
				thisArtifact.findPropertyValue_double("EffortSchedBaselineL"),
				m_TotalMode);

		return effortTotalLastBaseline;
	}

	/**
	 * Divides the actual effort column by 60 and passes it with the scheduled actual property to
	 * AsTotalActual.
	 */
	public double getEffortTotalActual(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double effortTotalActual = DataUtil
				.AsTotalActual(thisRow
						.getFieldValue_double("ESTIMATED_ACTUAL_EFFORT") / 60.0,
						thisArtifact.findPropertyValue_double("EffortSchedActual"),
						m_TotalMode);

		return effortTotalActual;
	}

	/**
	 * Estimated minus actual effort total, both read from the artifact.
	 */
	public double getEffortTotalRemaining(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double effortTotalRemaining = thisArtifact
				.findPropertyValue_double("EffortTotalEstimated")
				- thisArtifact.findPropertyValue_double("EffortTotalActual");

		return effortTotalRemaining;
	}

	/**
	 * The third argument is computed from row columns: (ESTIMATED_EFFORT -
	 * ESTIMATED_ACTUAL_EFFORT) / 60, so 600 and 180 give 7.
	 */
	public double getEffortTotalEtc(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double effortTotalETC = DataUtil.AsTotalETC(thisRow
				.getFieldValue_double("ESTIMATED_ETC_EFFORT") / 60.0,
				thisArtifact.findPropertyValue_double("EffortSchedEtc"),
				(thisRow.getFieldValue_double("ESTIMATED_EFFORT") - thisRow
						.getFieldValue_double("ESTIMATED_ACTUAL_EFFORT")) / 60.0,
				thisArtifact.findPropertyValue_double("EffortTotalRemaining"),
				m_TotalMode);

		// if negative then default to 0
		if (effortTotalETC < 0) {
			effortTotalETC = 0;
		}

		return effortTotalETC;
	}

	/**
	 * Actual effort plus the effort ETC property.
	 */
	public double getEffortTotalEac(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double effortTotalEAC = thisArtifact
				.findPropertyValue_double("EffortTotalActual")
				+ thisArtifact.findPropertyValue_double("EffortTotalEtc");

		return effortTotalEAC;
	}

	/**
	 * Adds SCHED_EFFORT and PLANNED_EFFORT before dividing by 60: (300 + 180) / 60 = 8.
	 */
	public double getEffortSchedSchedule(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double effortSchedSchedule = (thisRow.getFieldValue_double("SCHED_EFFORT") + thisRow
				.getFieldValue_double("PLANNED_EFFORT")) / 60.0;

		return effortSchedSchedule;
	}

	/**
	 * Scheduled effort minus the scheduled actual property.
	 */
	public double getEffortSchedRemaining(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double effortSchedRemaining = thisArtifact
				.findPropertyValue_double("EffortSchedSchedule")
				- thisArtifact.findPropertyValue_double("EffortSchedActual");

		return effortSchedRemaining;
	}

	/**
	 * Scheduled actual plus scheduled ETC, both taken from artifact properties.
	 */
	public double getEffortSchedSac(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double effortSchedSAC = thisArtifact
				.findPropertyValue_double("EffortSchedActual")
				+ thisArtifact.findPropertyValue_double("EffortSchedEtc");

		return effortSchedSAC;
	}

	/**
	 * Estimated schedule minus estimated actual effort, both artifact properties.
	 */
	public double getEffortEstRemaining(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double effortEstRemaining = thisArtifact
				.findPropertyValue_double("EffortEstSchedule")
				- thisArtifact.findPropertyValue_double("EffortEstActual");

		return effortEstRemaining;
	}

	/**
	 * Divides the EffortDSchedSchedule property by DaysSchedule with no extra scaling, unlike the
	 * percent getters.
	 */
	public double getFteSchedSchedule(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double fteSchedSchedule = DataUtil.Divide(thisArtifact
				.findPropertyValue_double("EffortDSchedSchedule"),
				thisArtifact.findPropertyValue_double("DaysSchedule"));

		return fteSchedSchedule;
	}

	/**
	 * Needs calculateSummaryFields first, since it divides by the cached hours per day.
	 */
	public double getFteTotalEstimated(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		// Example: 4800 / 60 = 80, then 80 / 8 hours per day = 10. With DaysEstimated of 5, the
		// Divide below gives 2.
		double effortDEstimated = (thisRow
				.getFieldValue_double("ESTIMATED_EFFORT") / 60.0 / m_hoursPerDay);
		// The quotient computed here is combined with the scheduled FTE according to
		// m_TotalMode by the next statement.
		double fteTotalEstimated = DataUtil.Divide(effortDEstimated,
				thisArtifact.findPropertyValue_double("DaysEstimated"));

		fteTotalEstimated = DataUtil
				.AsTotal(
						fteTotalEstimated,
						thisArtifact.findPropertyValue_double("FteSchedSchedule"),
						m_TotalMode);

		return fteTotalEstimated;
	}

	/**
	 * The cached value already carries a factor of 100, so multiplying again gives score over
	 * weight times 10000: 3 over 4 becomes 7500.
	 */
	public double getRiskProjectBenefit(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double riskProjectBenefit = m_valPROJECT_RISK_BENEFIT * 100;

		return riskProjectBenefit;
	}

	/**
	 * Cost risk, on the same doubled scale as the benefit risk: the cached value times 100.
	 */
	public double getRiskProjectCost(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double riskProjectCost = m_valPROJECT_RISK_COST * 100;

		return riskProjectCost;
	}

	/**
	 * Scope risk on the same scale, from SCOPE_SCORE over SCOPE_WEIGHT.
	 */
	public double getRiskProjectScope(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double riskProjectScope = m_valPROJECT_RISK_SCOPE * 100;

		return riskProjectScope;
	}

	/**
	 * Schedule risk on the same scale, from SCHEDULE_SCORE over SCHEDULE_WEIGHT.
	 */
	public double getRiskProjectSchedule(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double riskProjectSchedule = m_valPROJECT_RISK_SCHEDULE * 100;

		return riskProjectSchedule;
	}

	/**
	 * Quality risk on the same scale; it returns 0 if calculateSummaryFields has not run.
	 */
	public double getRiskProjectQuality(IArtifactProxy thisArtifact,
			RPMWebServiceResultSetRow thisRow) throws Exception {
		double riskProjectQuality = m_valPROJECT_RISK_QUALITY * 100;

		return riskProjectQuality;
	}
}
