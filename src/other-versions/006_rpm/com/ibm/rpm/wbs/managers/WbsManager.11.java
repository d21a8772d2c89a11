/*
 * Each private method here writes one aspect of a work-breakdown node to the database through a
 * single stored procedure call. It builds an ordered Object array from the node's fields and hands
 * it, with the procedure name, to the inherited executeProcedure. No method here calls another,
 * and none keeps state between calls; every value comes from the node passed in and from the user
 * resolved from the MessageContext. Most arrays end with that user's ID, but SP_COMMIT and
 * SP_COMMIT_ASSIGN pass none. Only SP_U_WBS_ASSET hands back the procedure's String result; the
 * rest discard it.
 */
package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.types.ConstraintType;
import java.sql.SQLException;

/**
 * Argument arrays are passed whole to executeProcedure, so the position of each element is what
 * reaches the procedure; adding, removing or reordering an element changes what the procedure
 * receives.
 */
public class WbsManager extends AbstractRPMObjectManager
{

    private void SP_U_WBS_START_FINISH_DATES( RPMObject node,
                                              MessageContext mContext )
        throws SQLException,
            RPMException
    {
        String proc = "SP_U_WBS_START_FINISH_DATES";
        // The node is cast without a check, so passing an RPMObject that is not a WorkElement
        // throws ClassCastException before any call is made.
        WorkElement project = (WorkElement) node;
        // Both estimated dates go through DateUtil.convertToString, so the procedure receives text
        // rather than date objects.
        Object argObjs[] = { project.getID(),
            DateUtil.convertToString( project.getEstimatedStartDate() ),
            DateUtil.convertToString( project.getEstimatedFinishDate() ),
            getUser( mContext ).getID(), };
        executeProcedure( mContext, proc, argObjs );
    }

    private void SP_U_WBS_REQUEST( RPMObject node,
                                   MessageContext mContext )
        throws SQLException,
            RPMException
    {
        String proc = "SP_U_WBS_REQUEST";
        GenericProject project = (GenericProject) node;
        // Most positions are fixed literals. The calendar and currency fall back to defaults when
        // the project has none: a project without a calendar sends "DEFAULT_CALENDAR", and one
        // without a currency sends 219. When a currency is set, its ID is boxed into an Integer.
        Object argObjs[] = { project.getID(),
            "0",
            new Integer( 0 ),
            new Integer( 0 ),
            DateUtil.convertToString( project.getEstimatedStartDate() ),
            DateUtil.convertToString( project.getEstimatedFinishDate() ),
            new Integer( 480 ),
            (project.getCalendar() != null) ? project.getCalendar().getID()
                : "DEFAULT_CALENDAR",
            (project.getCurrency() != null) ? new Integer( project.getCurrency()
                .getID() ) : new Integer( 219 ),
            "Test", getUser( mContext ).getID(), };
        executeProcedure( mContext, proc, argObjs );

    }

    private void SP_U_DESCRIPTION( RPMObject node,
                                   MessageContext mContext )
        throws SQLException,
            RPMException
    {
        String proc = "SP_U_DESCRIPTION";
        WorkElement workElement = (WorkElement) node;
        // The rank defaults to 500 when unset. Slot 4 starts as null and is filled just below,
        // before the array is used.
        Object argObjs[] = { workElement.getID(),
            workElement.getReferenceNumber(), workElement.getExternalID(),
            workElement.getRank() != null ? workElement.getRank()
                : new Integer( 500 ), null,
            workElement.retrieveTypeID(), new Integer( 0 ),
            getUser( mContext ).getID(), };
        // Only a GenericProject can carry an opportunity, so other work elements skip straight to
        // the default.
        GenericProject gp = null;
        if(workElement instanceof GenericProject)
        {
            gp = (GenericProject)node;
        }
        // A project with an opportunity sends its probability percent. Every other case, including
        // a project whose opportunity is null, sends 100.
        if ( gp!=null && gp.getOpportunity() != null )
        {
            argObjs[4] = gp.getOpportunity().getProbabilityPercent();
        }
        else
        {
            argObjs[4] = new Integer( 100 );
        }
        executeProcedure( mContext, proc, argObjs );
    }

    private void SP_U_WBS_METHOD( RPMObject node,
                                  MessageContext mContext )
        throws SQLException,
            RPMException
    {
        String proc = "SP_U_WBS_METHOD";
        // The node is cast to GenericProject twice, so it must be one. The assignment type is
        // translated by the inherited encodeAssignmentType before being sent.
        Object argObjs[] = {
            ( (GenericProject) node ).getID(),
            new Integer( 0 ),
            encodeAssignmentType( ( (GenericProject) node ).getAssignmentType() ),
            getUser( mContext ).getID(), };
        executeProcedure( mContext, proc, argObjs );
    }

    private void SP_M_WBS( RPMObject node,
                           MessageContext mContext )
        throws SQLException,
            RPMException
    {
        String proc = "SP_M_WBS";
        // The first argument is the portfolio's ID when a portfolio is set. The parent's ID is
        // used only when the portfolio is null.
        Object argObjs[] = {
            (((GenericProject) node).getPortfolio() != null)
                ? ((GenericProject) node).getPortfolio().getID()
                : ( (GenericProject) node ).getParent().getID(),
            ((GenericProject) node).getID(),
            new Long( 6L ), getUser( mContext ).getID(), };
        executeProcedure( mContext, proc, argObjs );

    }

    private void SP_U_CONSTRAINT( SimpleNode mstTask,
                                  MessageContext mContext )
        throws SQLException,
            RPMException
    {
        String proc = "SP_U_CONSTRAINT";
        // A SimpleNode is taken directly, so no cast is needed. Its constraint date is sent as a
        // string, and its type as the integer code from getConstraintTypeValue.
        Object argObjs[] = { mstTask.getID(),
            DateUtil.convertToString( mstTask.getConstraintDate() ),
            getConstraintTypeValue( mstTask.getConstraintType() ),
            new Integer( 0 ), getUser( mContext ).getID(), };
        executeProcedure( mContext, proc, argObjs );

    }

    // Maps a constraint type to the code expected by the stored procedure.
    private static Integer getConstraintTypeValue( ConstraintType type )
    {
        // Each comparison calls equals on the constant, so a null type is safe and simply fails
        // every test.
        if ( ConstraintType.AsSoonAsPossible.equals( type ) )
        {
            return new Integer( 0 );
        }
        else if ( ConstraintType.AsLateAsPossible.equals( type ) )
        {
            return new Integer( 1 );
        }
        else if ( ConstraintType.FinishNoEarlierThan.equals( type ) )
        {
            return new Integer( 2 );
        }
        else if ( ConstraintType.FinishNoLaterThan.equals( type ) )
        {
            return new Integer( 3 );
        }
        else if ( ConstraintType.MustFinishOn.equals( type ) )
        {
            return new Integer( 4 );
        }
        else if ( ConstraintType.MustStartOn.equals( type ) )
        {
            return new Integer( 5 );
        }
        else if ( ConstraintType.StartNoEarlierThan.equals( type ) )
        {
            return new Integer( 6 );
        }
        else if ( ConstraintType.StartNoLaterThan.equals( type ) )
        {
            return new Integer( 7 );
        }
        // A null type, or one not listed above, ends here and gets 0, which is the same code as
        // AsSoonAsPossible.
        return new Integer( 0 );
    }

    private void SP_U_WBS_TIMECODES( RPMObject node,
                                     MessageContext mContext )
        throws SQLException,
            RPMException
    {
        String proc = "SP_U_WBS_TIMECODES";
        WorkElement workElement = (WorkElement) node;
        // Both time-code slots start as null and stay null when the matching time code is absent.
        // Each code is sent independently of the other.
        Object argObjs[] = { workElement.getID(), null, null,
            getUser( mContext ).getID() };

        if ( workElement.getTimeCode1() != null )
        {
            argObjs[1] = workElement.getTimeCode1().getID();
        }

        if ( workElement.getTimeCode2() != null )
        {
            argObjs[2] = workElement.getTimeCode2().getID();
        }

        executeProcedure( mContext, proc, argObjs );
    }

    private String SP_U_WBS_ASSET( RPMObject node,
                                 MessageContext mContext )
        throws SQLException,
            RPMException
    {
        String proc = "SP_U_WBS_ASSET";

        WorkElement workElement = (WorkElement) node;

        // When the asset is null, its name slot is null. The asset's ID and the asset code are
        // read through ManagerUtil helpers rather than directly.
        Object argObjs[] = { node.getID(),
            ManagerUtil.getId( workElement.getAsset() ),
            (workElement.getAsset() == null) ? null : workElement.getAsset().getName(),
            ManagerUtil.getIntId( workElement.getAssetCode() ),
            getUser( mContext ).getID(), };
        // This is the only method that returns the procedure's result to its caller.
        return executeProcedure( mContext, proc, argObjs );
    }

    private void SP_U_DEFAULT_PROJECT( GenericProject node,
                                       MessageContext mContext )
        throws SQLException,
            RPMException
    {
        String proc = "SP_U_DEFAULT_PROJECT";

        // The second argument is always the fixed value 1, so this call only marks the given
        // project and carries no other project data.
        Object argObjs[] = { node.getID(), new Integer( 1 ),
            getUser( mContext ).getID(), };
        executeProcedure( mContext, proc, argObjs );
    }

    private void SP_U_MLST_PERCENT( Task node,
                                    MessageContext mContext )
        throws SQLException,
            RPMException
    {
        String proc = "SP_U_MLST_PERCENT";

        // The completed fraction is scaled by 100, so 0.25 becomes 25.0. doubleValue is called on
        // it directly, so the percentage must be set before this method is called.
        Object argObjs[] = {
            node.getID(),
            new Double( node.getPercentageDurationCompleted().doubleValue() * 100 ),
            getUser( mContext ).getID() };
        executeProcedure( mContext, proc, argObjs );

    }

    private void SP_COMMIT( WorkElement node,
                            MessageContext mContext )
        throws SQLException,
            RPMException
    {
        String proc = "SP_COMMIT";
        // Unlike the update procedures, this call sends no user ID, only the node's ID and the
        // fixed value 2.
        Object argObjs[] = { node.getID(), new Long( 2 ) };
        executeProcedure( mContext, proc, argObjs );
    }

    private void SP_COMMIT_ASSIGN( GenericProject node,
                                   MessageContext mContext )
        throws SQLException,
            RPMException
    {
        String proc = "SP_COMMIT_ASSIGN";
        Object argObjs[] = { node.getID(), new Long( 2 ) };
        executeProcedure( mContext, proc, argObjs );
    }

    private void SP_U_WBS_TYPE( WorkElement node,
                                WorkElement proxy,
                                MessageContext mContext )
        throws SQLException,
            RPMException
    {
        String proc = "SP_U_WBS_TYPE";
        // The ID comes from node but the type comes from proxy, so the two objects may differ.
        // Only proxy's type is written.
        Object argObjs[] = { node.getID(), proxy.retrieveTypeID(),
            getUser( mContext ).getID() };
        executeProcedure( mContext, proc, argObjs );
    }

    private void SP_U_ACTUAL( Task node,
                              MessageContext mContext )
        throws SQLException,
            RPMException
    {
        String proc = "SP_U_ACTUAL";
        // Slot 4 stays null unless a completed percentage is set; when it is, it is scaled by 100,
        // so 0.5 is sent as 50.0.
        Object argObjs[] = { node.getID(), new Integer( 0 ), null, null,
            null, new Integer( 1 ),
            getUser( mContext ).getID(), };
        if(node.getPercentageDurationCompleted()!=null)
            argObjs[4] = new Double(node.getPercentageDurationCompleted().doubleValue() * 100);
        executeProcedure( mContext, proc, argObjs );
    }
}
