/*
 * Supplies role-based security for SummaryTask containers, reusing the aggregate-node controller
 * and adding view and edit descriptors for ten RTF slots. For each slot from 1 to 10 it pairs a
 * CanView and a CanEdit summary-task flag. It evaluates each flag against the caller's combined
 * flags through SecurityControllerUtil.calculateFlagValue and stores the resulting descriptor in a
 * fresh map.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.SummaryTask;

import java.util.HashMap;
import java.util.Map;

class RoleBasedSummaryTaskSecurityController extends RoleBasedAggregateNodeSecurityController {

	/**
	 * Ties this controller, and the descriptor map it builds, to SummaryTask objects.
	 */
	public Class getContainerClass() {
		return SummaryTask.class;
	}

	/**
	 * Returns a new map with one descriptor per RTF slot, built fresh on each call, so no
	 * descriptor is shared between calls.
	 */
	protected Map buildRTFSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
		Map rtfSecurityDescrs = new HashMap();
		// This variable is reassigned for each slot while the map keeps the earlier instances, so
		// a new descriptor must be created before each group of setters.
		FieldSecurityDescriptor rtfSecurityDescr = null;

		rtfSecurityDescr = new FieldSecurityDescriptor();
		rtfSecurityDescr.setName("RTF1");
		// canView and canEdit come from separate flags, so a role can view a slot without editing
		// it, or the reverse.
		rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewSummaryTaskRTFs1, securityFlags));
		rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditSummaryTaskRTFs1, securityFlags));
		// The key is the INTEGERS entry that matches the slot number in the name, here index 1 for
		// RTF1; index 0 is never used as a key.
		rtfSecurityDescrs.put(SecuredFields.INTEGERS[1], rtfSecurityDescr);

		rtfSecurityDescr = new FieldSecurityDescriptor();
		rtfSecurityDescr.setName("RTF2");
		rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewSummaryTaskRTFs2, securityFlags));
		rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditSummaryTaskRTFs2, securityFlags));
		// Each block follows the same pattern, and a mismatch between the flag number, the name
		// and the INTEGERS index would secure one slot under another slot's flags.
		rtfSecurityDescrs.put(SecuredFields.INTEGERS[2], rtfSecurityDescr);

		rtfSecurityDescr = new FieldSecurityDescriptor();
		rtfSecurityDescr.setName("RTF3");
		rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewSummaryTaskRTFs3, securityFlags));
		rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditSummaryTaskRTFs3, securityFlags));
		rtfSecurityDescrs.put(SecuredFields.INTEGERS[3], rtfSecurityDescr);

		rtfSecurityDescr = new FieldSecurityDescriptor();
		rtfSecurityDescr.setName("RTF4");
		rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewSummaryTaskRTFs4, securityFlags));
		rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditSummaryTaskRTFs4, securityFlags));
		rtfSecurityDescrs.put(SecuredFields.INTEGERS[4], rtfSecurityDescr);

		rtfSecurityDescr = new FieldSecurityDescriptor();
		rtfSecurityDescr.setName("RTF5");
		rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewSummaryTaskRTFs5, securityFlags));
		rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditSummaryTaskRTFs5, securityFlags));
		rtfSecurityDescrs.put(SecuredFields.INTEGERS[5], rtfSecurityDescr);

		rtfSecurityDescr = new FieldSecurityDescriptor();
		rtfSecurityDescr.setName("RTF6");
		rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewSummaryTaskRTFs6, securityFlags));
		rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditSummaryTaskRTFs6, securityFlags));
		rtfSecurityDescrs.put(SecuredFields.INTEGERS[6], rtfSecurityDescr);

		rtfSecurityDescr = new FieldSecurityDescriptor();
		rtfSecurityDescr.setName("RTF7");
		rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewSummaryTaskRTFs7, securityFlags));
		rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditSummaryTaskRTFs7, securityFlags));
		rtfSecurityDescrs.put(SecuredFields.INTEGERS[7], rtfSecurityDescr);

		rtfSecurityDescr = new FieldSecurityDescriptor();
		rtfSecurityDescr.setName("RTF8");
		rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewSummaryTaskRTFs8, securityFlags));
		rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditSummaryTaskRTFs8, securityFlags));
		rtfSecurityDescrs.put(SecuredFields.INTEGERS[8], rtfSecurityDescr);

		rtfSecurityDescr = new FieldSecurityDescriptor();
		rtfSecurityDescr.setName("RTF9");
		rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewSummaryTaskRTFs9, securityFlags));
		rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditSummaryTaskRTFs9, securityFlags));
		rtfSecurityDescrs.put(SecuredFields.INTEGERS[9], rtfSecurityDescr);

		rtfSecurityDescr = new FieldSecurityDescriptor();
		rtfSecurityDescr.setName("RTF10");
		rtfSecurityDescr.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewSummaryTaskRTFs10, securityFlags));
		rtfSecurityDescr.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditSummaryTaskRTFs10, securityFlags));
		// RTF10 is the last slot, so adding an eleventh slot needs its own pair of flags and an
		// INTEGERS entry at index 11.
		rtfSecurityDescrs.put(SecuredFields.INTEGERS[10], rtfSecurityDescr);

		// Ten entries are returned, keyed by INTEGERS[1] through INTEGERS[10]; if two of those
		// keys were equal, the later put would replace the earlier descriptor.
		return rtfSecurityDescrs;
	}

}
