/*
 * Builds the REST representation of a user's timesheet data. buildRestObject reads the week and
 * xpath from the context, resolves a layout, asks the subclass for objects through loadRPMObjects,
 * and places each converted object under one "RPMObjects" array node in the context. addRPMData
 * converts each object by kind: a WBS task assignment is kept only when its project is published
 * to the team and has a plan start and finish; personal and administrative assignments get their
 * task's parent attached; and each object gets load-values URLs for fields that have them. The
 * loaded array _objects is shared state that getProjectId scans and may patch, so a data-loading
 * build must run before it. Subclasses also get helpers to load approval statuses, filter and
 * merge steps, and build time-code list URLs.
 */
package com.ibm.rpm.rest.loaders.timesheet;

import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.rest.loaders.GenericLoader;
import com.ibm.rpm.rest.loaders.ViewToLoaderMapping;
import com.ibm.rpm.rest.objects.AbstractFieldInfo;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.util.MetadataUtil;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.timesheet.containers.AbstractTimesheetTaskAssignment;
import com.ibm.rpm.timesheet.containers.AdministrativeProject;
import com.ibm.rpm.timesheet.containers.AdministrativeTask;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;
import com.ibm.rpm.timesheet.containers.GenericStep;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;
import com.ibm.rpm.timesheet.containers.GenericTimesheetElement;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import com.ibm.rpm.timesheet.containers.PersonalTask;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.scope.TimesheetApprovalStatusScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.TaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the actual query in loadRPMObjects; everything else here turns those results
 * into REST object infos or loads related data on demand.
 */
public abstract class AbstractTimesheetLoader extends GenericLoader {

	/**
	 * Set from the context only when buildRestObject loads data, and used verbatim as the weekOf
	 * literal in the approval status xpaths.
	 */
	protected String _weekOf = null;
	/**
	 * Overwritten with the view on every addRPMData call.
	 */
	protected String _view = null;

	/**
	 * Result array of the last data-loading build; it stays null until then, and getProjectId may
	 * replace entries in place with reloaded assignments.
	 */
	protected RPMObject[] _objects = null;
	
	/**
	 * @see com.ibm.rpm.rest.loaders.GenericLoader#buildRestObject(boolean)
	 */
	
	public void buildRestObject(boolean loadData) {
		// The view is read outside the loadData branch because the layout is resolved for
		// layout-only builds too.
		String view = getContext().getView();
		
		if (loadData) {
			_weekOf = getContext().getWeekOf();

			// Fills the inherited _xpath from the view mapping for the current user; this is set
			// only when data is loaded.
			_xpath = ViewToLoaderMapping.getXpath(getContext(), getContext().getUserId());
		}
		Layout layout = null;
		layout = getLayoutData(view);
		
		// The layout goes into the context even when null, so callers can see that none exists; a
		// null layout then ends the build with no objects added.
		getContext().setLayout(layout);
		if (layout == null) {
			return;
		}
		
		if (loadData) {
			// Subclass hook; its result decides which objects appear, and the same array is kept
			// in _objects for later lookups.
			ArrayResult result = loadRPMObjects(view, layout);
			_objects = result.getRpmObjectList();
			
			/*
			 * The loaded objects are placed under a common RPMObjects root.
			 * No security descriptors are passed for timesheet objects.
			 */
			RPMObjectInfo rpmObject = null;
			// A null list adds no RPMObjects node at all, whereas an empty list adds an empty
			// array node.
			if (_objects != null) {
				rpmObject = new RPMObjectInfo("RPMObjects");
				rpmObject.setRpmField(false);
				rpmObject.setArray(true);
				for (int i = 0; i < _objects.length; i++) {
					// The short class name is both the layout lookup key and the type recorded on
					// the info, so an object of class PersonalTaskAssignment is matched against
					// the layout entry named for that class.
					String type = StringUtil.getShortClassName(_objects[i].getClass());
					RPMObjectInfo restRpmObject = null;
					RPMObjectInfo tmp = layout.getRpmObject(type);
					// A type that has no layout entry still gets a bare info of that type, so the
					// object is not skipped for lack of a template.
					if (tmp == null) {
						restRpmObject = new RPMObjectInfo(type);
					} else {
						restRpmObject = tmp.cloneObject();
					}
					restRpmObject.setRpmField(false);
					restRpmObject.setType(type);
					
					// A null result means the object was filtered out, for example a task
					// assignment whose project is not published, and it is then left out of the
					// array.
					restRpmObject = addRPMData(view, layout, restRpmObject, _objects[i], null);
					if (restRpmObject != null) {
						rpmObject.addRpmObject(restRpmObject);
					}
				}

				getContext().addObject(rpmObject);
			}
		}
	}
	
	protected abstract ArrayResult loadRPMObjects(String view, Layout layout);
	
	/**
	 * Returns null when the object must be hidden; the caller drops it. Each branch first fills
	 * the layout fields, then adds parent data, and finally attaches load-values URLs.
	 */
	protected RPMObjectInfo addRPMData(String view, Layout layoutInfo, RPMObjectInfo objectInfo, RPMObject object, Map securityDescriptors) {
		_view = view;

		// WBS task assignments do not call super here directly; addTaskAssignmnetInfo calls it
		// only once the project passes the publication check.
		if (object instanceof TaskAssignment) {
			TaskAssignment taskAssignment = (TaskAssignment) object;
			objectInfo = addTaskAssignmnetInfo(view, layoutInfo, objectInfo, taskAssignment);
			if (objectInfo == null) {
				return null;
			}
			
			// just add whatever is the parent
			RPMObjectInfo parent = getWBSInfo(taskAssignment);
			objectInfo.addRpmObject(parent, true);
		}
		else if (object instanceof PersonalTaskAssignment || object instanceof AdministrativeTaskAssignment) {
			// Personal and administrative assignments are always filled from the layout, then
			// enriched with their task's parent.
			objectInfo = super.addRPMData(view, layoutInfo, objectInfo, object, securityDescriptors);
			if (objectInfo == null) {
				return null;
			}
			
			// addParentInfo returns null when the layout gave no task node, which hides the
			// assignment.
			objectInfo = addParentInfo(objectInfo, (AbstractTimesheetTaskAssignment) object);
			if (objectInfo == null) {
				return null;
			}
			
		}
		else {
			objectInfo = super.addRPMData(view, layoutInfo, objectInfo, object, securityDescriptors);
		}
		
		// Every field of the object's metadata container is checked, not only those in the layout,
		// so a field that has a value list is added even when the layout omits it.
		Container container = MetadataUtil.getContainer(object);

		List fields = container.getFields();
		for (int i = 0; i < fields.size(); i++) {
			Field field = (Field) fields.get(i);
			String url = getLoadValuesURL(view, field.getName(), object);
			// A blank URL means the field has no value list and is left untouched.
			if (!StringUtil.isBlank(url)) {
				AbstractFieldInfo fieldInfo = objectInfo.getField(field.getName());
				// For a field that holds an object, an existing object node is reused; otherwise a
				// new node is made and typed by the field's declared class.
				if (fieldInfo == null && MetadataUtil.isRpmObject(field)) {
					fieldInfo = objectInfo.getRpmObject(field.getName());
					if (fieldInfo == null) {
						fieldInfo = new RPMObjectInfo(field.getName());
						fieldInfo.setType(StringUtil.getShortClassName(field.getType()));
						objectInfo.addRpmObject((RPMObjectInfo) fieldInfo);
					}
				}
				// Any field still without an info is added as a plain field, so the URL always has
				// a place to attach.
				if (fieldInfo == null) {
					fieldInfo = new FieldInfo(field.getName());
					fieldInfo.setType(StringUtil.getShortClassName(field.getType()));
					objectInfo.addField((FieldInfo) fieldInfo);
				}
				fieldInfo.setLoadValuesURL(url);
			}
		}
		
		return objectInfo;
	}
	
	/**
	 * Expects the assignment's parent to be a ResourceTaskAssignment. The project comes from a
	 * WorkElement parent's containing project or from a ScopeElement parent's project, and any
	 * other parent gives null, which hides the assignment.
	 */
	private RPMObjectInfo addTaskAssignmnetInfo(String view, Layout layoutInfo, RPMObjectInfo objectInfo, TaskAssignment taskAssignment) {
		ResourceTaskAssignment rta = 
			(ResourceTaskAssignment) taskAssignment.getParent();
		
		GenericProject project = null;
		if (rta.getParent() instanceof WorkElement) {
			WorkElement workElement = (WorkElement) rta.getParent();
			if (workElement != null) {
				project = (GenericProject) workElement.getContainingProject();
			}				
		} else if (rta.getParent() instanceof ScopeElement) {
			ScopeElement scopeElement = (ScopeElement) rta.getParent();
			if (scopeElement != null) {
				project = scopeElement.getProject();
			}					
		}
		if (project == null) {
			return null;
		}
		
		// Only the ToTeam published state counts as published here.
		boolean projectPublished = project.getPublished().equals(ProjectPublishedType.ToTeam);
		
		boolean copiedProjectToPlan = false;
		WbsScheduleDate planDate = project.getPlanDate();
		if (planDate != null) {
			// Both plan dates must be set: a plan with a start but no finish counts as not copied,
			// so the assignment is dropped.
			copiedProjectToPlan = ((planDate.getStartDate() != null) && (planDate.getFinishDate() != null));
		}
		if (projectPublished && copiedProjectToPlan) {
			// Layout data is added only for assignments that pass both checks, so a hidden
			// assignment never reaches the generic conversion.
			RPMObjectInfo taskAssignementInfo = super.addRPMData(view, layoutInfo, objectInfo, taskAssignment, null);
			
			// set the approval flag if the value entered for EETC hours is 
			// larger than remaining hours
			
			FieldInfo eetcField = taskAssignementInfo.getField("EETCHours");
			// When the layout has no EETCHours field, nothing is flagged and the info is returned
			// as is.
			if (eetcField == null) {
				return taskAssignementInfo;
			}
			double eetc = taskAssignment.getEETCHours();
			double remainingHours = taskAssignment.getRemainingHours();
			
			// Strictly greater: an EETC of 12 against 8 remaining hours flags the field for
			// approval, while 8 against 8 does not.
			eetcField.setPendingApproval(eetc > remainingHours);
			return taskAssignementInfo;
		} else {
			return null;
		}	
	}
	
	/**
	 * Scans _objects linearly, so a data-loading build must have set it first. The first entry
	 * with the given ID decides the answer; a blank ID or no match gives null.
	 */
	protected String getProjectId(String taskAssignmentId) throws Exception {
		
		if (StringUtil.isBlank(taskAssignmentId)) {
			return null;
		}
		
		for (int i = 0; i < _objects.length; i++) {
			if (_objects[i] instanceof TaskAssignment && _objects[i].getID().equals(taskAssignmentId)) {
				/*
				 * Look up the containing project through the parent of the
				 * task assignment's parent.
				 */
				RPMObject parent = _objects[i].getParent();
				if (parent != null) {
					// The assignment's grandparent is either a WorkElement, whose containing
					// project is used, or a ScopeElement, whose own project is used.
					WorkElement workElement = parent.getParent() instanceof WorkElement ? (WorkElement) parent.getParent() : null;
					RPMObject project = null;
					if (workElement != null) {
						project = workElement.getContainingProject();
					} else if (parent.getParent() instanceof ScopeElement) {
						project = ((ScopeElement) parent.getParent()).getProject();
					}	
					if (project != null) {
						return project.getID();
					}
					
					/*
					 * The containing project is not loaded, so reload the task
					 * assignment with its project in scope and replace it.
					 */
					TaskAssignment taskAssignment = reloadTaskAssignementWithProject((TaskAssignment) _objects[i]);
					_objects[i] = taskAssignment;
					ResourceTaskAssignment rta = 
						(ResourceTaskAssignment) taskAssignment.getParent();	
					if (rta != null) {
						// After the reload, only the work element route is followed to reach the
						// project.
						workElement = (WorkElement) rta.getParent();
						if (workElement != null) {
							project = workElement.getContainingProject();
							if (project != null) {
								return project.getID();
							}							
						}
					}															
				}
			} else if (_objects[i] instanceof PersonalTaskAssignment && _objects[i].getID().equals(taskAssignmentId)) {
				PersonalTaskAssignment object = (PersonalTaskAssignment) _objects[i];
				// For a personal assignment, the project is the parent of its personal task.
				PersonalTask personalTask = object.getPersonalTask();
				if (personalTask != null) {
					PersonalProject personalProject = (PersonalProject) personalTask.getParent();
					if (personalProject != null) {
						return personalProject.getID();
					}
				}
			} else if (_objects[i] instanceof AdministrativeTaskAssignment && _objects[i].getID().equals(taskAssignmentId)) {
				// An administrative assignment walks from its task to the administrative project
				// and then to that project's parent, so it reports the personal project's ID
				// rather than the administrative one.
				AdministrativeTaskAssignment object = (AdministrativeTaskAssignment) _objects[i];
				AdministrativeTask adminTask = object.getAdministrativeTask();
				if (adminTask != null) {
					AdministrativeProject adminProject = (AdministrativeProject) adminTask.getParent();
					if (adminProject != null) {
						PersonalProject personalProject = (PersonalProject) adminProject.getParent();
						if (personalProject != null) {
							return personalProject.getID();
						}
					}
				}
			}
 		}
		return null;
	}
	
	/**
	 * Builds a scope chain from the assignment through its ResourceTaskAssignment parent to the
	 * WorkElement and its containing project, then loads by ID. Returns null unless exactly one
	 * object comes back.
	 */
	private TaskAssignment reloadTaskAssignementWithProject(
			TaskAssignment taskAssignment) throws Exception {

		// For an assignment with ID T1 the query is /TaskAssignment[@id='T1'].
		String xpath = new StringBuffer().append(
				 "/TaskAssignment[@id='").append(
				 taskAssignment.getID()).append(
				 "']").toString();
		
		WorkElementScope workElementScope = new WorkElementScope();
		workElementScope.setContainingProject(new WorkElementScope());
		
		ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
		rtaScope.setParent(workElementScope);
		
		TaskAssignmentScope scope = new TaskAssignmentScope();
		scope.setParent(rtaScope);
		
		ArrayResult result = loadfromXpath(xpath, scope);					
		
		RPMObject[] rpmObjects = result.getRpmObjectList();
		if (rpmObjects == null || rpmObjects.length != 1) {
			return null;
		}
		
		return (TaskAssignment) rpmObjects[0];
	}

	/**
	 * When the task of an administrative or personal assignment has no parent loaded, the task is
	 * reloaded by ID and set back on the assignment. The same object is returned, modified in
	 * place, and other types pass through unchanged.
	 */
	protected GenericTaskAssignment loadTimesheetTaskParents(GenericTaskAssignment object) {
		if (object instanceof AdministrativeTaskAssignment) {
			AdministrativeTaskAssignment adminTaskAssignment = (AdministrativeTaskAssignment) object;
			AdministrativeTask adminTask = adminTaskAssignment.getAdministrativeTask();
			if (adminTask != null) {
				GenericTimesheetElement project = (GenericTimesheetElement) adminTask.getParent();
				if (project == null) {
					RPMObjectScope scope = new RPMObjectScope();
					scope.setParent(scope);
					RPMObject result = loadFromID(adminTask, scope);
					// On a failed reload the assignment keeps its original task.
					if (result != null) {
						adminTask = (AdministrativeTask) result;
						adminTaskAssignment.setAdministrativeTask(adminTask);
						object = adminTaskAssignment;
					}
				}
			}
		} else if (object instanceof PersonalTaskAssignment) {
			PersonalTaskAssignment personalTaskAssignment = (PersonalTaskAssignment) object;
			PersonalTask personalTask = personalTaskAssignment.getPersonalTask();
			if (personalTask != null) {
				GenericTimesheetElement project = (GenericTimesheetElement) personalTask.getParent();
				if (project == null) {
					RPMObjectScope scope = new RPMObjectScope();
					scope.setParent(scope);
					RPMObject result = loadFromID(personalTask, scope);
					if (result != null) {
						personalTask = (PersonalTask) result;
						personalTaskAssignment.setPersonalTask(personalTask);
						object = personalTaskAssignment;
					}
				}
			}
		}
		return object;
	}

	/**
	 * Does the same parent reload as loadTimesheetTaskParents but keeps the reloaded task local
	 * and does not set it on the assignment. Returns null when the layout produced no matching
	 * task node; if the task has no parent, the info is returned unchanged.
	 */
	private RPMObjectInfo addParentInfo(RPMObjectInfo objectInfo, AbstractTimesheetTaskAssignment taskAssignment) {
		if (taskAssignment == null) {
			return null;
		}
		if (taskAssignment instanceof AdministrativeTaskAssignment) {
			AdministrativeTaskAssignment adminTaskAssignment = (AdministrativeTaskAssignment) taskAssignment;
			AdministrativeTask adminTask = adminTaskAssignment.getAdministrativeTask();
			if (adminTask != null) {
				GenericTimesheetElement project = (GenericTimesheetElement) adminTask.getParent();
				if (project == null) {
					RPMObjectScope scope = new RPMObjectScope();
					scope.setParent(scope);
					RPMObject result = loadFromID(adminTask, scope);
					if (result != null) {
						adminTask = (AdministrativeTask) result;
					}
				}
			}
			// The node name must match the assignment's field name; a layout without it hides the
			// assignment.
			RPMObjectInfo adminTaskInfo = objectInfo.getRpmObject("administrativeTask");
			if (adminTaskInfo == null) {
				return null;
			}
			
			RPMObjectInfo parentInfo = getParentInfo(adminTask);
			if (parentInfo != null) {
				// The parent is nested under the task node, and then the task node is re-added to
				// the assignment info.
				adminTaskInfo.addRpmObject(parentInfo, true);
				objectInfo.addRpmObject(adminTaskInfo, true);
			}
		} else if (taskAssignment instanceof PersonalTaskAssignment) {
			PersonalTaskAssignment personalTaskAssignment = (PersonalTaskAssignment) taskAssignment;
			PersonalTask personalTask = personalTaskAssignment.getPersonalTask();
			if (personalTask != null) {
				GenericTimesheetElement project = (GenericTimesheetElement) personalTask.getParent();
				if (project == null) {
					RPMObjectScope scope = new RPMObjectScope();
					scope.setParent(scope);
					RPMObject result = loadFromID(personalTask, scope);
					if (result != null) {
						personalTask = (PersonalTask) result;
					}
				}
			}
			
			RPMObjectInfo personalTaskInfo = objectInfo.getRpmObject("personalTask");
			if (personalTaskInfo == null) {
				return null;
			}
			
			RPMObjectInfo parentInfo = getParentInfo(personalTask);
			if (parentInfo != null) {
				personalTaskInfo.addRpmObject(parentInfo, true);
				objectInfo.addRpmObject(personalTaskInfo, true);
			}
		}
		
		return objectInfo;
	}

	/**
	 * Builds a "parent" node carrying the parent's ID and name fields, with the inherited
	 * getParent result for the grandparent nested inside. Returns null when the object has no
	 * parent.
	 */
	private RPMObjectInfo getParentInfo(RPMObject object) {
		RPMObject parent = object.getParent();
		if (parent == null) {
			return null;
		}
		RPMObjectInfo parentInfo = new RPMObjectInfo("parent");
		parentInfo.setType(StringUtil.getShortClassName(parent.getClass()));
		FieldInfo field = getIdFieldInfo(parent);
		if (field != null) {
			parentInfo.addField(field);
		}
		field = getNameFieldInfo(parent);
		if (field != null) {
			parentInfo.addField(field);
		}
		
		// The grandparent node is attached only when getParent yields one.
		RPMObjectInfo tmp = getParent(parent.getParent());
		if (tmp != null) {
			parentInfo.addRpmObject(tmp); 
		}
		
		return parentInfo;
	}

	/*
	 * Builds the parent info of a task assignment, including the
	 * parents above it.
	 */
	private RPMObjectInfo getWBSInfo(TaskAssignment taskAssignment) {
		// The assignment's parent is cast to ResourceTaskAssignment elsewhere; its parent in turn
		// is the work element or scope element whose ID identifies this parent entry, while the
		// entry's type is taken from the resource task assignment itself.
		RPMObject workElement =
			taskAssignment.getParent().getParent();
		RPMObject parent = taskAssignment.getParent();
		RPMObjectInfo directParent = new RPMObjectInfo("parent");
		directParent.setType(StringUtil.getShortClassName(parent.getClass()));
		FieldInfo field = getIdFieldInfo(workElement);
		if (field != null) {
			directParent.addField(field);
		}
		directParent.addRpmObject(getParent(parent.getParent()));
		return directParent;
	}
	
	/*
	 * Creates a map of project ID --> Project entities from 
	 * the array of taskAssignments.
	 */
	private Map getProjects(RPMObject[] taskAssignments) {
		if (taskAssignments == null || taskAssignments.length == 0) {
			return null;
		}
		
		Map projects = new HashMap();
		for (int i = 0; i < taskAssignments.length; i++) {
			if (taskAssignments[i] instanceof TaskAssignment) {
				ResourceTaskAssignment rta = 
					(ResourceTaskAssignment) taskAssignments[i].getParent();
				if (rta != null) {
					RPMObject object = null;
					if (rta.getParent() instanceof WorkElement) {
						WorkElement workElement = (WorkElement) rta.getParent();
						if (workElement != null) {
							object = workElement.getContainingProject();
						}
					} else if (rta.getParent() instanceof ScopeElement) {
						ScopeElement scopeElement = (ScopeElement) rta.getParent();
						if (scopeElement != null) {
							object = scopeElement.getProject();
						}					
					}
					if (object != null) {
						// Only the first project object seen for each ID is kept.
						if (!projects.containsKey(((WorkElement) object).getID())) {
							projects.put(((WorkElement) object).getID(), object);
						}
					}
				}
			} else if (taskAssignments[i] instanceof PersonalTaskAssignment) {
				PersonalTaskAssignment pta = (PersonalTaskAssignment) taskAssignments[i];
				PersonalTask personalTask = pta.getPersonalTask();
				PersonalProject project = (PersonalProject) personalTask.getParent();
				projects.put(project.getID(), project);
			} else if (taskAssignments[i] instanceof AdministrativeTaskAssignment) {
				AdministrativeTaskAssignment ata = (AdministrativeTaskAssignment) taskAssignments[i];
				AdministrativeTask adminTask = ata.getAdministrativeTask();
				AdministrativeProject adminProject = (AdministrativeProject) adminTask.getParent();
				// As in getProjectId, an administrative assignment maps to the personal project
				// above its administrative project.
				PersonalProject project = (PersonalProject) adminProject.getParent();
				projects.put(project.getID(), project);
			}
		}
		
		return projects;
	}

	/*
	 * Returns an RPMObject array of TimesheetApprovalStatus entities of
	 * the current user for the projects of the task assignments in the
	 * current week.  If no task assignments are given, null is returned.
	 */
	protected RPMObject[] loadTimesheetApprovalStatus(RPMObject[] taskAssignments) {
		// A null map, meaning there were no assignments, gives null; the caller must tell this
		// apart from an empty array.
		Map projects = getProjects(taskAssignments);
		if (projects == null) {
			return null;
		}
		if (_weekOf != null && _weekOf.indexOf('\'') >= 0) {
			// a week date never contains a quote, so no status can match
			return new RPMObject[0];
		}
		
		List approvalStatus = new ArrayList();
		// One query runs per distinct project and the results are concatenated; the project order
		// follows HashMap iteration and is not defined.
		for (Iterator iterator = projects.values().iterator(); iterator
				.hasNext();) {
			RPMObject project = (RPMObject) iterator.next();
			
			StringBuffer xpath = new StringBuffer("/TimesheetApprovalStatus");
			xpath.append("[@resource");
			xpath.append("[@id='");
			// With user U1, GenericProject P1 and week W, the query is
			// /TimesheetApprovalStatus[@resource[@id='U1'] and GenericProject[@id='P1'] and
			// @weekOf='W'].
			xpath.append(getContext().getUserId());
			// WBS projects are matched as GenericProject; personal projects use
			// GenericTimesheetElement.
			if ((project instanceof GenericProject)) {
				xpath.append("'] and GenericProject[@id='");
			} else {
				xpath.append("'] and GenericTimesheetElement[@id='");
			}
			xpath.append(project.getID());
			xpath.append("']");
			xpath.append(" and @weekOf='");
			xpath.append(_weekOf);
			xpath.append("'");
			xpath.append("]");			

			TimesheetApprovalStatusScope scope = new TimesheetApprovalStatusScope();
			// The scope asks for the last approving or rejecting resource and the project to be
			// loaded with each status.
			scope.setLastApprovedRejectedBy(new ResourceScope());
			scope.setProject(new WorkElementScope());
			ArrayResult result = loadfromXpath(xpath.toString(), scope);
			RPMObject[] objects = result.getRpmObjectList();
			if (objects != null) {
				for (int i = 0; i < objects.length; i++) {
					approvalStatus.add(objects[i]);
				}
			}
		}	
		// When no status is found, an empty array is returned rather than null.
		RPMObject[] objects = new RPMObject[approvalStatus.size()];
		approvalStatus.toArray(objects);
		return objects;
	}

	/*
	 * This method processes the steps in the provided array and
	 * removes any steps that have the alwaysAvailable field set
	 * to false and have no timesheet associated with the step in
	 * the weekOf that is passed in.
	 */
	protected RPMObject[] removeHiddenSteps(RPMObject[] steps, String weekOf) {
		if (steps == null) {
			return null;
		}
		List list = new ArrayList();
		for (int i = 0; i < steps.length; i++) {
			if (!(steps[i] instanceof Step)) {
				list.add(steps[i]);
			} else {
				Step step = (Step) steps[i];
				if (step.getAlwaysAvailable()) {
					list.add(step);
				} else {
					StepTimesheet[] timesheets = step.getStepTimesheets();
					if (timesheets != null) {
						boolean foundWeekOf = false;
						// The scan stops at the first timesheet for the week.
						for (int j = 0; j < timesheets.length && !foundWeekOf; j++) {
							if (DateUtil.convertToString(timesheets[j].getWeekOf()).equals(weekOf)) {
								foundWeekOf = true;
							}
						}
						if (foundWeekOf) {
							list.add(step);
						}
					}
				}
			}
		}
		RPMObject[] objects = new RPMObject[list.size()];
		list.toArray(objects);
		return objects;
	}

	/**
	 * For each Step, the first step timesheet whose parent ID matches the step's ID is appended to
	 * that step's timesheets. The steps are changed in place and the same array is returned; when
	 * there are no steps, or both timesheet arrays are null, it is returned untouched.
	 */
	protected RPMObject[] mergeGenericStepsAndTimesheets(RPMObject[] genericSteps,
			RPMObject[] stepTimesheets, RPMObject[] creditTimesheets) {

		if ((genericSteps == null) || (stepTimesheets == null && creditTimesheets == null)) {
			return genericSteps;
		}
		
		for (int i = 0; i < genericSteps.length; i++) {
			GenericStep step = (GenericStep) genericSteps[i];
			if (step instanceof Step && stepTimesheets != null) {
				boolean found = false;
				for (int j = 0; j < stepTimesheets.length && !found; j++) {
					// Each step timesheet needs its parent loaded, since the match is by the
					// parent's ID.
					String stepId = stepTimesheets[j].getParent().getID();
					if (step.getID().equals(stepId)) {
						found = true;
						StepTimesheet[] children = ((Step) step).getStepTimesheets();
						int size = 0;
						if (children != null) {
							size = children.length;
						}
						// The array grows by one: a step holding 2 timesheets ends with 3, with
						// the new one at index 2.
						StepTimesheet[] tmp = new StepTimesheet[size + 1];
						for (int k = 0; k < size; k++) {
							tmp[k] = children[k];
						}
						tmp[size] = (StepTimesheet) stepTimesheets[j];
						((Step) step).setStepTimesheets(tmp);
					}
				}
			}
		}
		return genericSteps;
	}

	/**
	 * Returns null without a WBS ID. For field timeCode1 and ID W1 the URL is
	 * /Do?operation=loadList&sessionId=<session>&view=timesheet&field=timeCode1&timeCodeWbsId=W1.
	 */
	protected String getTimeCodeURL(final String fieldName, final String timeCodeWbsId) {
		if (timeCodeWbsId == null) {
			return null;
		}
		return new StringBuffer().append("/Do?operation=").append("loadList").append("&").append(
				"sessionId").append("=").append(getContext().getSessionId()).append("&").append(
				"view").append("=").append("timesheet").append("&").append(
				"field").append("=").append(fieldName).append("&")
				.append("timeCodeWbsId").append("=").append(timeCodeWbsId).toString();
	}
	
	/**
	 * Only timeCode1 and timeCode2 get a special URL, keyed by a WBS ID: an assignment uses its
	 * own ID, while a step or summary timesheet uses its work element's ID, loading the work
	 * element when it is missing.
	 */
	protected String getLoadValuesURL(String view, String fieldName, RPMObject object) {
		if (!fieldName.equals("timeCode1") && !fieldName.equals("timeCode2")) {
			return super.getLoadValuesURL(view, fieldName, object);
		}
		
		String timeCodeWbsID = null;
		if (object instanceof GenericTaskAssignment) {
			timeCodeWbsID = object.getID(); 
		} else if (object instanceof GenericStep) {
			GenericStep step = (GenericStep)object;
			// A step without its work element is reloaded with a scope that brings the work
			// element in.
			if(step.getWorkElement() == null) {
				StepScope stepScope = new StepScope();
				stepScope.setWorkElement(new WorkElementScope());
				step = (GenericStep)loadFromID(step, stepScope);
			}
			if(step.getWorkElement() != null) {
				timeCodeWbsID = step.getWorkElement().getID();
			}
		} else if (object instanceof SummaryTimesheet) {
			SummaryTimesheet timesheet = (SummaryTimesheet) object;
			// A summary timesheet without an ID is not reloaded, so it yields no WBS ID unless a
			// work element is already set.
			if(timesheet.getID() != null && timesheet.getWorkElement() == null) {
				SummaryTimesheetScope timesheetScope = new SummaryTimesheetScope();
				timesheetScope.setWorkElement(new WorkElementScope());
				timesheet = (SummaryTimesheet)loadFromID(timesheet, timesheetScope);
			}
			if(timesheet.getWorkElement() != null) {
				timeCodeWbsID = timesheet.getWorkElement().getID();
			}
		}
		
		if (!fieldName.equals("timeCode1") && !fieldName.equals("timeCode2")) {
			return super.getLoadValuesURL(view, fieldName, object);
		}
		// A null WBS ID gives a null URL, so addRPMData attaches no value list to that field.
		return getTimeCodeURL(fieldName, timeCodeWbsID);
	}
	
	/**
	 * Adds to the inherited rule: actual work, remaining hours, project, approval status and the
	 * daily regular and special hour fields are always included, and the OR keeps any field super
	 * already includes.
	 */
	protected boolean mustIncludeField(Field field) {
		boolean mustInclude = super.mustIncludeField(field);
		mustInclude |= field.getName().equals("actualWork") ||
		field.getName().equals("remainingHours");
		mustInclude |= field.getName().equals("project") ||
					   field.getName().equals("approvalStatus");
		mustInclude |= field.getName().equals("project") ||
						field.getName().equals("regularMonday")    ||
						field.getName().equals("regularTuesday")   ||
						field.getName().equals("regularWednesday") ||
						field.getName().equals("regularThursday")  ||
						field.getName().equals("regularFriday")    ||
						field.getName().equals("regularSaturday")  ||
						field.getName().equals("regularSunday")    ||
						field.getName().equals("specialMonday")    ||
						field.getName().equals("specialTuesday")   ||
						field.getName().equals("specialWednesday") ||
						field.getName().equals("specialThursday")  ||
						field.getName().equals("specialFriday")    ||
						field.getName().equals("specialSaturday")  ||
						field.getName().equals("specialSunday");
		return mustInclude;
	}

}
