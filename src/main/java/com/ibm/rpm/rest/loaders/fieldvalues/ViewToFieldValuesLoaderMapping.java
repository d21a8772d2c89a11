/*
 * Maps a request's view and field to the loader that lists the field's values and to the XPath
 * that selects them. Five static maps, filled once in the static block, hold the supported fields
 * per view family: personal record, timesheet, scope elements, work elements and documents. A map
 * value is either a fixed XPath, the marker enumeration, which makes getLoader pick an
 * EnumerationValuesLoader, or null, meaning getXpath derives the path from the view or request.
 * isSupportedField checks only key presence, so null-valued fields still count as supported.
 */
package com.ibm.rpm.rest.loaders.fieldvalues;

import com.ibm.rpm.layout.util.ViewsUtil;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.rest.util.StringUtil;
import com.ibm.rpm.util.MetadataUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewToFieldValuesLoaderMapping
{

  private static final String ENUMERATION = "enumeration";
  /**
   * Shared by all callers; the shown code writes these maps only in the static initializer.
   */
  private static Map _personalRecord = new HashMap();
  private static Map _timesheet = new HashMap();
  private static Map _scopeElements = new HashMap();
  private static Map _workElements = new HashMap();
  private static Map _docElements = new HashMap();

  public static String getGenericXpath(String field)
  {
      // Prefixes a slash to the field name passed through capitalizeFirstLetter.
      StringBuffer xpath = new StringBuffer("/");
      xpath.append(StringUtil.capitalizeFirstLetter(field));
      return xpath.toString();
  }

  public static GenericFieldValuesLoader getLoader(OperationContext context)
  {
      // Every branch below assigns a loader or throws, so loader is set by the time setContext
      // runs. In scope, work and document views a field mapped to the enumeration marker, such as
      // published, gets an EnumerationValuesLoader; other fields get the family's own loader.
      // Timesheet and personal-record views do not consult their maps here.
      GenericFieldValuesLoader loader = null;
      String view = context.getView();
      String field = context.getField(true);
      // dataField is checked before the view, so it gets a DataFieldValuesLoader in every view,
      // even an unsupported one.
      if("dataField".equalsIgnoreCase(field))
          loader = new DataFieldValuesLoader();
      else
      if(ViewsUtil.isTimesheetView(view))
          loader = new TimesheetFieldsValuesLoader();
      else
      if(ViewsUtil.isPersonalRecordView(view))
          loader = new PersonalRecordFieldsValuesLoader();
      else
      if(ViewsUtil.isDefectView(view) || ViewsUtil.isActionView(view) || ViewsUtil.isRiskView(view) || ViewsUtil.isIssueView(view) || ViewsUtil.isRequirementView(view) || ViewsUtil.isChangeRequestView(view) || ViewsUtil.isServiceRequestView(view) || ViewsUtil.isScopeSummaryTaskView(view) || ViewsUtil.isScopeMilestoneView(view) || ViewsUtil.isScopeTaskView(view) || ViewsUtil.isScopeDeliverableView(view))
          if(_scopeElements.get(field) != null && _scopeElements.get(field).equals("enumeration"))
              loader = new EnumerationValuesLoader();
          else
              loader = new ScopeElementFieldsValuesLoader();
      else
      if(ViewsUtil.isProjectView(view) || ViewsUtil.isProposalView(view) || ViewsUtil.isDeliverableView(view) || ViewsUtil.isWorkProductView(view) || ViewsUtil.isSummaryTaskView(view) || ViewsUtil.isMilestoneView(view) || ViewsUtil.isTaskView(view))
          if(_workElements.get(field) != null && _workElements.get(field).equals("enumeration"))
              loader = new EnumerationValuesLoader();
          else
              loader = new WorkElementFieldValuesLoader();
      else
      if(ViewsUtil.isDocumentView(view) || ViewsUtil.isDelDocView(view) || ViewsUtil.isNoteMinutesView(view) || ViewsUtil.isSoftwareView(view) || ViewsUtil.isWPDocView(view) || ViewsUtil.isUrlDocumentView(view))
          if(_docElements.get(field) != null && _docElements.get(field).equals("enumeration"))
              loader = new EnumerationValuesLoader();
          else
              loader = new GenericFieldValuesLoader();
      else
          throw new IllegalStateException((new StringBuffer("Unsupported view: ")).append(view).toString());
      // The loader receives the caller's context before it is returned.
      loader.setContext(context);
      return loader;
  }

  public static String getXpath(OperationContext context)
  {
      String view = context.getView();
      String field = context.getField(true);
      StringBuffer xpath = new StringBuffer();
      // Time-code fields of a timesheet view are built from the projectId parameter, not the map,
      // which holds null for them; other timesheet fields fall through to the checks below.
      if(ViewsUtil.isTimesheetView(view))
      {
          String projectId = context.getParameter("projectId");
          if("timeCode1".equalsIgnoreCase(field) || "timeCode2".equalsIgnoreCase(field))
          {
              // A single quote in projectId would end the quoted id literal early, so it is
              // rejected. Example: projectId P1 gives
              // /GenericProject[@id='P1']/TimeCodeAssignment.
              if(projectId != null && projectId.indexOf('\'') >= 0)
                  throw new IllegalArgumentException((new StringBuffer("Invalid projectId: ")).append(projectId).toString());
              xpath.append("/GenericProject[@id='");
              xpath.append(projectId);
              xpath.append("']/TimeCodeAssignment");
              return xpath.toString();
          }
      }
      // Personal-record fields are looked up directly; an unknown field gives null.
      if(ViewsUtil.isPersonalRecordView(view))
          return (String)_personalRecord.get(field);
      if(ViewsUtil.isDefectView(view) || ViewsUtil.isActionView(view) || ViewsUtil.isRiskView(view) || ViewsUtil.isIssueView(view) || ViewsUtil.isRequirementView(view) || ViewsUtil.isChangeRequestView(view) || ViewsUtil.isServiceRequestView(view) || ViewsUtil.isScopeSummaryTaskView(view) || ViewsUtil.isScopeMilestoneView(view) || ViewsUtil.isScopeTaskView(view) || ViewsUtil.isScopeDeliverableView(view))
      {
          // state maps to null, so its path is derived from the view instead.
          if("state".equalsIgnoreCase(field))
              return getStateXpath(view);
          else
              return (String)_scopeElements.get(field);
      }
      if(ViewsUtil.isProjectView(view) || ViewsUtil.isProposalView(view) || ViewsUtil.isDeliverableView(view) || ViewsUtil.isWorkProductView(view) || ViewsUtil.isSummaryTaskView(view) || ViewsUtil.isMilestoneView(view) || ViewsUtil.isTaskView(view))
      {
          if("state".equalsIgnoreCase(field))
              return getStateXpath(view);
          // securityRole, also null in the map, is derived the same way; timeCode1 and timeCode2
          // here map to /FinancialModule, unlike in timesheet views.
          if("securityRole".equalsIgnoreCase(field))
              return getSecurityRoleXpath(view);
          else
              return (String)_workElements.get(field);
      }
      if(ViewsUtil.isDocumentView(view) || ViewsUtil.isDelDocView(view) || ViewsUtil.isNoteMinutesView(view) || ViewsUtil.isSoftwareView(view) || ViewsUtil.isWPDocView(view) || ViewsUtil.isUrlDocumentView(view))
      {
          if("state".equalsIgnoreCase(field))
              return getDocumentStateXpath(view);
          else
              return (String)_docElements.get(field);
      } else
      {
          // Views outside every family give null here, whereas getLoader throws for them.
          return null;
      }
  }

  private static String getDocumentStateXpath(String view)
  {
      // The view string serves as the container name in the metadata store; an unknown view, or
      // one without a state field, throws.
      Container documentContainer = MetadataUtil.getMetadataStore().getContainerByName(view);
      if(documentContainer == null)
          throw new IllegalStateException((new StringBuffer("Cannot initialize container. The type '")).append(view).append("' is invalid").toString());
      Field stateField = documentContainer.getField("state");
      if(stateField == null)
          throw new IllegalStateException((new StringBuffer("The field 'state' does not exist in the container '")).append(view).append("'").toString());
      // The path is a slash plus the short type name of the state field, so it follows the
      // metadata rather than the view name.
      StringBuffer sb = new StringBuffer("/");
      sb.append(stateField.getShortTypeName());
      return sb.toString();
  }

  private static String getStateXpath(String view)
  {
      // Project and proposal states are the State container's (TYPE_ID 12); there is no ProjectState.
      if(ViewsUtil.isProjectView(view) || ViewsUtil.isProposalView(view))
          return "/State";
      // Milestone, work-product and summary-task views are renamed first, so a milestone view
      // builds its path from Task, not from its own name.
      view = getView(view);
      StringBuffer sb = new StringBuffer("/");
      sb.append(StringUtil.capitalizeFirstLetter(view));
      sb.append(StringUtil.capitalizeFirstLetter("state"));
      return sb.toString();
  }

  private static String getView(String view)
  {
      // Milestone is tested first, so a view matching both milestone and work product or summary
      // task maps to Task.
      if(ViewsUtil.isMilestoneView(view))
          return "Task".toString();
      if(ViewsUtil.isWorkProductView(view) || ViewsUtil.isSummaryTaskView(view))
          return "Deliverable".toString();
      else
          return view;
  }

  private static String getSecurityRoleXpath(String view)
  {
      // Same naming scheme as getStateXpath with securityRole as the suffix; project and proposal
      // views get no special case here.
      view = getView(view);
      StringBuffer sb = new StringBuffer("/");
      sb.append(StringUtil.capitalizeFirstLetter(view));
      sb.append(StringUtil.capitalizeFirstLetter("securityRole"));
      return sb.toString();
  }

  public static boolean isSupportedField(String view, String field)
  {
      // The first matching view family decides, and its map's keys are the supported fields
      // whatever their values.
      if(ViewsUtil.isTimesheetView(view))
          return _timesheet.containsKey(field);
      if(ViewsUtil.isPersonalRecordView(view))
          return _personalRecord.containsKey(field);
      if(ViewsUtil.isDefectView(view) || ViewsUtil.isActionView(view) || ViewsUtil.isRiskView(view) || ViewsUtil.isIssueView(view) || ViewsUtil.isRequirementView(view) || ViewsUtil.isChangeRequestView(view) || ViewsUtil.isServiceRequestView(view) || ViewsUtil.isScopeSummaryTaskView(view) || ViewsUtil.isScopeMilestoneView(view) || ViewsUtil.isScopeTaskView(view) || ViewsUtil.isScopeDeliverableView(view))
          return _scopeElements.containsKey(field);
      if(ViewsUtil.isProjectView(view) || ViewsUtil.isProposalView(view) || ViewsUtil.isDeliverableView(view) || ViewsUtil.isWorkProductView(view) || ViewsUtil.isSummaryTaskView(view) || ViewsUtil.isMilestoneView(view) || ViewsUtil.isTaskView(view))
          return _workElements.containsKey(field);
      // Views outside all five families support no field.
      return ViewsUtil.isDocumentView(view) || ViewsUtil.isDelDocView(view) || ViewsUtil.isNoteMinutesView(view) || ViewsUtil.isSoftwareView(view) || ViewsUtil.isWPDocView(view) || ViewsUtil.isUrlDocumentView(view) ? _docElements.containsKey(field) : false;
  }

  static 
  {
      _personalRecord.put("currency", getGenericXpath("currency"));
      _personalRecord.put("experience", getGenericXpath("experience"));
      _personalRecord.put("workLocation", getGenericXpath("workLocation"));
      _personalRecord.put("workingStatus", getGenericXpath("workingStatus"));
      _personalRecord.put("employeeStatus", getGenericXpath("employeeStatus"));
      // Null because getXpath builds timesheet time-code paths from projectId.
      _timesheet.put("timeCode1", null);
      _timesheet.put("timeCode2", null);
      _scopeElements.put("clientCostCenter", getGenericXpath("clientCostCenter"));
      _scopeElements.put("asset", getGenericXpath("asset"));
      // assetCode uses a fixed path that does not follow the field name.
      _scopeElements.put("assetCode", "/AssetFinancialCategory");
      _scopeElements.put("state", null);
      // The enumeration marker routes these fields to EnumerationValuesLoader; getXpath returns
      // the marker string itself for them.
      _scopeElements.put("published", "enumeration");
      _scopeElements.put("elementSecurityType", "enumeration");
      _scopeElements.put("precision", "enumeration");
      _workElements.put("asset", getGenericXpath("asset"));
      _workElements.put("assetCode", "/AssetFinancialCategory");
      _workElements.put("state", null);
      _workElements.put("published", "enumeration");
      _workElements.put("assignmentType", "enumeration");
      _workElements.put("securityRole", null);
      // In work-element views both time-code fields share one path.
      _workElements.put("timeCode1", "/FinancialModule");
      _workElements.put("timeCode2", "/FinancialModule");
      _workElements.put("constraintType", "enumeration");
      _workElements.put("taskType", "enumeration");
      _docElements.put("elementSecurityType", "enumeration");
      _docElements.put("published", "enumeration");
      _docElements.put("state", null);
  }
}
