/*
 * Checks server-side validation of TimePhasedFinancial saves against a worksheet fixture that
 * setUp builds fresh for every test, using a TimePhasedFinancialScope whose parent is a
 * FinancialScope. Each test changes the fixture, such as the twelve monthly values, the parent,
 * the read-only yearly total or the budget type. It then either requires the save to succeed or
 * passes the expected errors to verifySaveMustFail. The update tests first save the fixture with
 * an Estimate budget type and then change that stored record, and for those the expected error is
 * 400549 with no field name.
 */
package com.ibm.rpm.client.junit.financial.testcases.validation;

import com.ibm.rpm.client.junit.financial.fixtures.TimePhasedFinancialFixture;
import com.ibm.rpm.client.junit.framework.testcases.GenericValidation;
import com.ibm.rpm.client.junit.framework.testcases.RPMExceptionMock;
import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.financial.scope.TimePhasedFinancialScope;
import com.ibm.rpm.financial.types.BudgetType;
import com.ibm.rpm.framework.SingleResult;

public class TestTimePhasedFinancialValidation extends GenericValidation {
    private TimePhasedFinancial mainTimePhasedFinancial;

    /**
     * Used as the expected class in saveMustSucceed and, through its name, in most of the expected
     * errors below.
     */
    private static final Class TIMEPHASED_FINANCIAL_CLASS = TimePhasedFinancial.class;

    private static final String TIMEPHASED_FINANCIAL_CLASS_NAME = TIMEPHASED_FINANCIAL_CLASS
            .getName();

    protected void setUp() throws Exception {
        super.setUp();

        // The scope has to exist before the fixture is created, because createWorksheetFixture
        // receives it. It also stays in the field for the scoped save in
        // testFailureMandatoryFieldsUpdate.
        scope = new TimePhasedFinancialScope();
        scope.setParent(new FinancialScope());
        mainTimePhasedFinancial = TimePhasedFinancialFixture
                .createWorksheetFixture(scope, this);
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Declared after setUp but assigned inside it; field order does not matter to instance
     * methods.
     */
    private TimePhasedFinancialScope scope = null;

    public void testFailureWithInvalidParent() throws Exception {
        // A ChargeCode parent is expected to be rejected with 400015 on "parent".
        ChargeCode parent = new ChargeCode();
        mainTimePhasedFinancial.setParent(parent);

        RPMExceptionMock[] exceptions = { createRPMException(
                400015,
                mainTimePhasedFinancial.getClass().getName(), "parent",
                mainTimePhasedFinancial.getID()) };

        verifySaveMustFail(mainTimePhasedFinancial, null, exceptions);
    }

    public void testSuccessValidationMax() throws Exception {
        // Every month is set to exactly 1E13 in magnitude, with alternating signs, so both the
        // positive and the negative limit are tried in one save. The save must succeed, which
        // pairs with testFailureValidation, where each value is one larger in magnitude.
        mainTimePhasedFinancial.setMonth01Value(new Double(
                1E13));
        mainTimePhasedFinancial.setMonth02Value(new Double(
                -1E13));
        mainTimePhasedFinancial.setMonth03Value(new Double(
                1E13));
        mainTimePhasedFinancial.setMonth04Value(new Double(
                -1E13));
        mainTimePhasedFinancial.setMonth05Value(new Double(
                1E13));
        mainTimePhasedFinancial.setMonth06Value(new Double(
                -1E13));
        mainTimePhasedFinancial.setMonth07Value(new Double(
                1E13));
        mainTimePhasedFinancial.setMonth08Value(new Double(
                -1E13));
        mainTimePhasedFinancial.setMonth09Value(new Double(
                1E13));
        mainTimePhasedFinancial.setMonth10Value(new Double(
                -1E13));
        mainTimePhasedFinancial.setMonth11Value(new Double(
                1E13));
        mainTimePhasedFinancial.setMonth12Value(new Double(
                -1E13));

        saveMustSucceed(mainTimePhasedFinancial, TIMEPHASED_FINANCIAL_CLASS,
                null);
    }

    public void testSuccessValidationNull() throws Exception {
        // Eleven months are null and only month12 holds a value of 1, showing that null monthly
        // values pass validation.
        mainTimePhasedFinancial.setMonth01Value(null);
        mainTimePhasedFinancial.setMonth02Value(null);
        mainTimePhasedFinancial.setMonth03Value(null);
        mainTimePhasedFinancial.setMonth04Value(null);
        mainTimePhasedFinancial.setMonth05Value(null);
        mainTimePhasedFinancial.setMonth06Value(null);
        mainTimePhasedFinancial.setMonth07Value(null);
        mainTimePhasedFinancial.setMonth08Value(null);
        mainTimePhasedFinancial.setMonth09Value(null);
        mainTimePhasedFinancial.setMonth10Value(null);
        mainTimePhasedFinancial.setMonth11Value(null);
        mainTimePhasedFinancial.setMonth12Value(new Double(1));

        saveMustSucceed(mainTimePhasedFinancial, TIMEPHASED_FINANCIAL_CLASS,
                null);
    }

    public void testFailureValidation() throws Exception {
        // 1.0000000000001E13 is 10,000,000,000,001, one more than the 1E13 accepted in
        // testSuccessValidationMax, again with alternating signs. Each month is expected to
        // produce its own 400003 error.
        mainTimePhasedFinancial.setMonth01Value(new Double(
                1.0000000000001E13));
        mainTimePhasedFinancial.setMonth02Value(new Double(
                -1.0000000000001E13));
        mainTimePhasedFinancial.setMonth03Value(new Double(
                1.0000000000001E13));
        mainTimePhasedFinancial.setMonth04Value(new Double(
                -1.0000000000001E13));
        mainTimePhasedFinancial.setMonth05Value(new Double(
                1.0000000000001E13));
        mainTimePhasedFinancial.setMonth06Value(new Double(
                -1.0000000000001E13));
        mainTimePhasedFinancial.setMonth07Value(new Double(
                1.0000000000001E13));
        mainTimePhasedFinancial.setMonth08Value(new Double(
                -1.0000000000001E13));
        mainTimePhasedFinancial.setMonth09Value(new Double(
                1.0000000000001E13));
        mainTimePhasedFinancial.setMonth10Value(new Double(
                -1.0000000000001E13));
        mainTimePhasedFinancial.setMonth11Value(new Double(
                1.0000000000001E13));
        mainTimePhasedFinancial.setMonth12Value(new Double(
                -1.0000000000001E13));
        // The ID is read once and reused, so all twelve expected errors refer to the same object.
        String TIMEPHASEDFINANCIAL_ID = mainTimePhasedFinancial.getID();

        RPMExceptionMock[] exceptions = {
                createRPMException(400003,
                        TIMEPHASED_FINANCIAL_CLASS_NAME, "month01",
                        TIMEPHASEDFINANCIAL_ID),
                createRPMException(400003,
                        TIMEPHASED_FINANCIAL_CLASS_NAME, "month02",
                        TIMEPHASEDFINANCIAL_ID),
                createRPMException(400003,
                        TIMEPHASED_FINANCIAL_CLASS_NAME, "month03",
                        TIMEPHASEDFINANCIAL_ID),
                createRPMException(400003,
                        TIMEPHASED_FINANCIAL_CLASS_NAME, "month04",
                        TIMEPHASEDFINANCIAL_ID),
                createRPMException(400003,
                        TIMEPHASED_FINANCIAL_CLASS_NAME, "month05",
                        TIMEPHASEDFINANCIAL_ID),
                createRPMException(400003,
                        TIMEPHASED_FINANCIAL_CLASS_NAME, "month06",
                        TIMEPHASEDFINANCIAL_ID),
                createRPMException(400003,
                        TIMEPHASED_FINANCIAL_CLASS_NAME, "month07",
                        TIMEPHASEDFINANCIAL_ID),
                createRPMException(400003,
                        TIMEPHASED_FINANCIAL_CLASS_NAME, "month08",
                        TIMEPHASEDFINANCIAL_ID),
                createRPMException(400003,
                        TIMEPHASED_FINANCIAL_CLASS_NAME, "month09",
                        TIMEPHASEDFINANCIAL_ID),
                createRPMException(400003,
                        TIMEPHASED_FINANCIAL_CLASS_NAME, "month10",
                        TIMEPHASEDFINANCIAL_ID),
                createRPMException(400003,
                        TIMEPHASED_FINANCIAL_CLASS_NAME, "month11",
                        TIMEPHASEDFINANCIAL_ID),
                createRPMException(400003,
                        TIMEPHASED_FINANCIAL_CLASS_NAME, "month12",
                        TIMEPHASEDFINANCIAL_ID) };

        verifySaveMustFail(mainTimePhasedFinancial, null, exceptions);
    }

    public void testFailureWithoutParentID() throws Exception {
        // A new WorksheetFinancial is of the parent type the fixture uses but has no ID, which the
        // test expects to be reported as 400017 on "parent".
        mainTimePhasedFinancial.setParent(new WorksheetFinancial());

        RPMExceptionMock[] exceptions = { createRPMException(
                400017,
                TIMEPHASED_FINANCIAL_CLASS_NAME, "parent",
                mainTimePhasedFinancial.getID()) };

        verifySaveMustFail(mainTimePhasedFinancial, null, exceptions);
    }

    public void testReadOnlyFields() throws Exception {
        // totalForYear is set directly, and the test expects 400046 on it. This test uses the
        // four-argument verifySaveMustFail with both middle arguments null.
        mainTimePhasedFinancial.setTotalForYear(new Double(19));

        String TIMEPHASEDFINANCIAL_ID = mainTimePhasedFinancial.getID();
        RPMExceptionMock[] exceptions = { createRPMException(
                400046,
                TIMEPHASED_FINANCIAL_CLASS_NAME, "totalForYear",
                TIMEPHASEDFINANCIAL_ID) };
        verifySaveMustFail(mainTimePhasedFinancial, null, null, exceptions);
    }

    public void testFailureMandatoryFields() throws Exception {
        // Clearing only budgetType gives a single expected error, 400006 on that field.
        mainTimePhasedFinancial.setBudgetType(null);
        String TIMEPHASEDFINANCIAL_ID = mainTimePhasedFinancial.getID();

        RPMExceptionMock[] exceptions = { createRPMException(
                400006,
                TIMEPHASED_FINANCIAL_CLASS_NAME, "budgetType",
                TIMEPHASEDFINANCIAL_ID) };
        verifySaveMustFail(mainTimePhasedFinancial, null, exceptions);
    }

    public void testFailureMandatoryFieldsInsert() throws Exception {
        mainTimePhasedFinancial.setBudgetType(null);
        // The IDs are cleared through the fixture's parent chain. The cast assumes the fixture's
        // parent is an AbstractFinancial and would throw ClassCastException otherwise. Together
        // with the null budget type, three errors are expected in one save: 400006 on budgetType,
        // and 400011 on both "parent's parent" and "parent's charge code".
        mainTimePhasedFinancial.getParent().getParent().setID(null);
        ((AbstractFinancial) mainTimePhasedFinancial.getParent())
                .getChargeCode().setID(null);
        String TIMEPHASEDFINANCIAL_ID = mainTimePhasedFinancial.getID();

        RPMExceptionMock[] exceptions = {
                createRPMException(400006,
                        TIMEPHASED_FINANCIAL_CLASS_NAME, "budgetType",
                        TIMEPHASEDFINANCIAL_ID),
                createRPMException(400011,
                        TIMEPHASED_FINANCIAL_CLASS_NAME, "parent's parent",
                        TIMEPHASEDFINANCIAL_ID),
                createRPMException(400011,
                        TIMEPHASED_FINANCIAL_CLASS_NAME,
                        "parent's charge code", TIMEPHASEDFINANCIAL_ID) };
        verifySaveMustFail(mainTimePhasedFinancial, null, exceptions);
    }

    public void testFailureUpdateWithoutParent() throws Exception {
        // The budget type is set to Estimate before the first save, since
        // testFailureMandatoryFields shows a null budget type is rejected. The result of this save
        // is not checked.
        mainTimePhasedFinancial.setBudgetType(BudgetType.Estimate);
        save(mainTimePhasedFinancial, null);

        // The copy is reloaded with a null scope before being saved again. The expected 400549
        // names no field, so the field argument is null.
        TimePhasedFinancial mainUpdateTimePhasedFinancial = (TimePhasedFinancial) loadFromID(
                mainTimePhasedFinancial, null);

        RPMExceptionMock[] exceptions = { createRPMException(
                400549,
                TIMEPHASED_FINANCIAL_CLASS_NAME, null,
                mainTimePhasedFinancial.getID()) };
        verifySaveMustFail(mainUpdateTimePhasedFinancial, null, exceptions);
    }

    public void testFailureUpdateWithoutBudgetType() throws Exception {
        mainTimePhasedFinancial.setBudgetType(BudgetType.Estimate);
        save(mainTimePhasedFinancial, null);

        // budgetType is cleared on the same in-memory object after it was stored. Here the
        // expected error is 400549, not the 400006 that testFailureMandatoryFields expects when
        // budgetType is null from the start.
        mainTimePhasedFinancial.setBudgetType(null);

        RPMExceptionMock[] exceptions = { createRPMException(
                400549,
                TIMEPHASED_FINANCIAL_CLASS_NAME, null,
                mainTimePhasedFinancial.getID()) };
        verifySaveMustFail(mainTimePhasedFinancial, null, exceptions);
    }

    public void testFailureMandatoryFieldsUpdate() throws Exception {
        mainTimePhasedFinancial.setBudgetType(BudgetType.Estimate);
        // Unlike the two tests above, this save passes the shared scope and keeps the returned
        // object, so the charge code ID cleared next belongs to the copy the save sent back.
        SingleResult result = save(mainTimePhasedFinancial, scope);
        mainTimePhasedFinancial = (TimePhasedFinancial) result.getRpmObject();
        ((AbstractFinancial) mainTimePhasedFinancial.getParent())
                .getChargeCode().setID(null);

        RPMExceptionMock[] exceptions = { createRPMException(
                400549,
                TIMEPHASED_FINANCIAL_CLASS_NAME, null,
                mainTimePhasedFinancial.getID()) };
        verifySaveMustFail(mainTimePhasedFinancial, null, exceptions);
    }
}
