package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.constants.ValidationConstants;
import com.ibm.rpm.applicationadministration.containers.AdministrationModule;
import com.ibm.rpm.applicationadministration.containers.CustomDatafield;
import com.ibm.rpm.applicationadministration.containers.CustomDatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.applicationadministration.containers.GenericDatafield;
import com.ibm.rpm.applicationadministration.containers.State;
import com.ibm.rpm.applicationadministration.containers.ValueDatafield;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class which handles a Checkpoint for the Datafield
 */
public class DatafieldCheckpoint extends AbstractCheckpoint
{
    /**
     * Categories may only sit under an AdministrationModule.
     */
    private static final Class DATAFIELD_CATEGORY_PARENTS = AdministrationModule.class;
    /**
     * Plain datafields need a DatafieldCategory parent, custom ones a CustomDatafieldCategory;
     * chosen in isValidDatafield.
     */
    private static final Class DATAFIELD_PARENTS = DatafieldCategory.class;
    private static final Class CUSTOM_DATAFIELD_PARENTS = CustomDatafieldCategory.class;

    protected static DatafieldCheckpoint instance = new DatafieldCheckpoint();

    public static DatafieldCheckpoint getInstance()
    {
        return instance;
    }

    /**
     * @param mainContainer the RPMObject representing a Datafield
     * @param rpmScope the RPMObjectScope of the container
     * @param messageContext the MessageContext
     */
    public void validateSave(RPMObject mainContainer, RPMObjectScope rpmScope, MessageContext messageContext)
    {
        // validation if somebody tries to use DatafieldCategory instead of
        // CustomDatafieldCategory, need to check like this because it
        // is a sub class of DatafieldCategory, don't use instanceOf!
        if (mainContainer.getClass() == DatafieldCategory.class)
        {
            // A null ID means the object is being created; an existing plain DatafieldCategory may
            // still be updated.
            if (mainContainer.getID() == null)
            {
                List expectedTypes = new ArrayList();
                expectedTypes.add(CustomDatafieldCategory.class);

                // make sure a CustomDatafieldCategory can only be created
                GenericValidator.validateCannotCreate(mainContainer, expectedTypes, messageContext);
            }
        }

        // validation if somebody tries to use Datafield instead of
        // CustomDatafield, need to check like this because it
        // is a sub class of Datafield, don't use instanceOf!
        if (mainContainer.getClass() == Datafield.class)
        {
            // Only creation is rejected; an existing plain Datafield may still be saved.
            if (mainContainer.getID() == null)
            {
                List expectedTypes = new ArrayList();
                expectedTypes.add(CustomDatafield.class);

                // make sure a CustomDatafield can only be created
                GenericValidator.validateCannotCreate(mainContainer, expectedTypes, messageContext);
            }
        }

        // These three type checks are independent, so an object matching several of them gets
        // every matching not-null check.
        if (mainContainer instanceof DatafieldRTF)
        {
            isValidRTF(mainContainer, messageContext);
        }

        if (mainContainer instanceof DatafieldState)
        {
            isValidDatafieldState(mainContainer, messageContext);
        }

        if (mainContainer instanceof State)
        {
            isValidState(mainContainer, messageContext);
        }

        // Categories are checked first, so a category that is also a ValueDatafield is never
        // checked as a datafield.
        if (mainContainer instanceof DatafieldCategory)
        {
            isValidCategory(mainContainer, messageContext);
        } else if (mainContainer instanceof ValueDatafield)
        {
            isValidDatafield(mainContainer, messageContext);
        } else
        {
            // Anything else only has to be a GenericDatafield; the result is not used because
            // nothing follows.
            GenericValidator.validateInstance(mainContainer, GenericDatafield.class, messageContext);
        }
    }

    /**
     * @param container - the RPMObject representing a DatafieldRTF
     * @param messageContext - the MessageContext
     */
    private void isValidRTF(RPMObject container, MessageContext messageContext)
    {
        DatafieldRTF dfRTF = (DatafieldRTF) container;
        // we do not intend that middlewares set appended_only = null intentionally
        GenericValidator.validateNotNull(container, "appendOnly", dfRTF.getAppendOnly(), messageContext);
    }

    /**
     * @param container - the RPMObject representing a DatafieldState.
     * @param messageContext - MessageContext
     */
    private void isValidDatafieldState(RPMObject container, MessageContext messageContext)
    {
        DatafieldState dfstate = (DatafieldState) container;
        // we do not intend that middlewares set closed_state = null intentionally
        GenericValidator.validateNotNull(container, "closedState", dfstate.getClosedState(), messageContext);
    }

    /**
     * @param container
     * @param messageContext
     */
    private void isValidState(RPMObject container, MessageContext messageContext)
    {
        State state = (State) container;
        // we do not intend that middlewares set proposal = null intentionally
        GenericValidator.validateNotNull(container, "proposal", state.getProposal(), messageContext);
    }

    /**
     * validates a category
     * @param container
     * @param messageContext
     */
    private void isValidCategory(RPMObject container, MessageContext messageContext)
    {
        // Parent is optional for categories, but when set it has to be an AdministrationModule.
        super.isValidParent(container, messageContext, false, DATAFIELD_CATEGORY_PARENTS);

        // validate the category
        if (!GenericValidator.validateInstance(container, DatafieldCategory.class, messageContext))
            return;

        DatafieldCategory category = (DatafieldCategory) container;

        isValidName(category, messageContext);
    }

    /**
     * @param container the RPMObject representing a Datafield
     * @param messageContext the MessageContext
     */
    private void isValidDatafield(RPMObject container, MessageContext messageContext)
    {
        // Custom datafields must live in a custom category, plain ones in a plain category.
        Class parentType;

        // store the parent type
        if (container instanceof CustomDatafield)
            parentType = CUSTOM_DATAFIELD_PARENTS;
        else
            parentType = DATAFIELD_PARENTS;

        // parent validation
        super.isValidParent(container, messageContext, false, parentType);

        // validate the datafield
        if (!GenericValidator.validateInstance(container,
                Datafield.class, messageContext))
            return;

        // name check
        isValidName((Datafield) container, messageContext);

        // additional check for the value datafield
        if (container instanceof ValueDatafield)
        {
            ValueDatafield datafield = (ValueDatafield) container;

            // check value (if modified)
            if (datafield.testValueModified())
            {
                // The value is limited to 50 characters and is only checked when it was changed in
                // this save.
                GenericValidator.validateMaxLength(datafield, "value", datafield.getValue(), ValidationConstants.DATAFIELD_VALUE_MAX, messageContext);
            }
        }
    }

    /**
     * Validate a name of a datafield.
     *
     * @param genDatafield the name of which should be validated
     * @param messageContext the Messagecontext
     */
    private void isValidName(GenericDatafield genDatafield, MessageContext messageContext)
    {
        // Only a changed name is checked, so an existing name over 50 characters does not block
        // unrelated edits.
        if (genDatafield.testNameModified())
        {
            GenericValidator.validateMaxLength(genDatafield, "name", genDatafield.getName(), ValidationConstants.DATAFIELD_NAME_MAX, messageContext);
        }
    }

    /**
     * Rights-definition.
     * @return false if user is not allowed to change name of datafield,
     *         otherwise true.
     */
    public static boolean nameIsWritable(GenericDatafield genDatafield)
    {
        // The && terms bind tighter than ||, so a CustomDatafield is always writable; otherwise
        // the object must not be exactly DatafieldCategory, nor an RTF or State datafield.
        return (!genDatafield.getClass().equals(DatafieldCategory.class))
                && (!(genDatafield instanceof DatafieldRTF))
                && (!(genDatafield instanceof DatafieldState))
                || (genDatafield instanceof CustomDatafield);
    }

    /**
     * Validates if the specified datafield is in the specified datafield
     * category. If it is a valid datafield, true is returned, otherwise false
     * and an error message is added to the message context.
     *
     * @param container      the container which has an attribute which should
     *                       contain a datafield of the specified category
     * @param attributeName  the name of the attribute (datafield)
     * @param datafield      the datafield to validate
     * @param category       the category that the specified datafield should be
     *                       in
     * @param messageContext the message context to which a message should be
     *                       added if the specified datafield is not in the
     *                       specified category
     *
     * @return true, if the datafield is in the specified category,
     *         otherwise false
     */
    public static boolean validateDatafieldInCategory(RPMObject container, String attributeName,
        Datafield datafield, DatafieldCategory category, MessageContext messageContext)
    {
        // Stays false when the lookup throws, so a failed lookup also reports the "not in
        // category" error after the wrapped exception.
        boolean isInCategory = false;

        try
        {
            isInCategory = isDatafieldInCategory(datafield, category, messageContext);
        }
        catch (Exception x)
        {
            // wrap the exception
            RPMException e = new RPMException(x);

            // assign container
            e.assignContainer(container);

            // add exception to list
            addException(e, messageContext);
        }

        //if no datafield was set that is o.k. A check if a datafield was
        //specified at all (mandatory) the check is done somewhere else

        if (!isInCategory)
        {
            // datafield is read here with no null check; isDatafieldInCategory returns true for
            // null, so this branch only runs when a datafield was given or the lookup failed.
            String[] arguments = {datafield.getName(), category.getName()};

            // Message 409002 takes the datafield and category names as its two arguments and is
            // tied to the attribute and container ID.
            RPMException e = new RPMException(409002,
                    arguments, container.getClass().getName(), attributeName, container.getID());

            addException(e, messageContext);
        }

        return isInCategory;
    }

    /**
     * Check if the specified datafield and category fit together.
     *
     * @param datafield The datafield
     * @param category The datafield catgeory
     * @param messageContext the message context
     * @return true, if it is a valid datafield, otherwise false
     * @throws com.ibm.rpm.framework.RPMException
     */
    public static boolean isDatafieldInCategory(Datafield datafield, DatafieldCategory category, MessageContext messageContext)
            throws RPMException, ParseException, SQLException
    {
        // validate if the specified datafield is in the same category
        if (datafield == null)
        {
            // A missing datafield counts as valid here; whether one is mandatory is checked
            // elsewhere.
            return true;
        }
        else
        {
            // we need to validate if the specified datafield is in the same
            // category
            SqlBuffer sql = new SqlBuffer();
            // The two placeholders take their values, in order, from the arguments array: category
            // ID for PARENT_ID, datafield ID for ELEMENT_ID.
            sql.appendEqualQuestionMark("TMT_DATAFIELDS.PARENT_ID");
            sql.appendEqualQuestionMark("TMT_DATAFIELDS.ELEMENT_ID");
            sql.appendAnd();
            sql.append(new DatafieldManager().getFilter());
            // Integer.valueOf on a String ID parses it, so a non-numeric ID throws
            // NumberFormatException, which validateDatafieldInCategory catches as an Exception.
            Object[] arguments = {Integer.valueOf(category.getID()), Integer.valueOf(datafield.getID())};

            // check if the datafield is in the specified category
            Integer elementId = null;

            try
            {
                // Reads ELEMENT_ID for the matching row; no row gives null, which the return below
                // treats as not in the category.
                elementId = (Integer) ManagerUtil.selectColumnValue(
                        Integer.class,
                        null, null, "TMT_DATAFIELDS.ELEMENT_ID",
                        "TMT_DATAFIELDS", sql, arguments, messageContext);
            }
            catch (RPMException e)
            {
                // wrap the exception
                RPMException rpmException = new RPMException(e);

                // add exception to message context
                addException(rpmException, messageContext);
            }

            // if no element ID was found, the datafield is not in the
            // specified category
            return elementId != null;
        }
    }
}
