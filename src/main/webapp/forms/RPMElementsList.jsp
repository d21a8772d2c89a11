<%@ page contentType="text/html; charset=UTF-8" import="java.util.ArrayList,com.ibm.rpm.forms.server.container.AssignedElement,com.ibm.rpm.forms.server.container.RPMResource" %><%--
  The projects the logged-in resource of the forms server works on (loaded at the log-in), by id and
  name; a form for a new object in one of them is downloaded from the forms list with the id of its
  root scope folder.
--%><%
  RPMResource resource = (RPMResource) session.getAttribute("LOGGED_IN_RESOURCE");
  ArrayList elements = resource == null ? null : resource.getProjectsWorkingOn();
%><html>
<head><title>RPM forms</title></head>
<body>
<table id="elements">
<% for (int i = 0; elements != null && i < elements.size(); i++) { AssignedElement element = (AssignedElement) elements.get(i); %>
  <tr><td><%= element.getID() %></td><td><%= element.getName() %></td></tr>
<% } %>
</table>
<p><a href="<%= request.getContextPath() %>/ControllerServlet">Forms</a></p>
</body>
</html>
