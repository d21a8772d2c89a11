<%@ page contentType="text/html; charset=UTF-8" import="java.util.ArrayList,com.ibm.rpm.forms.server.container.FormProperty,com.ibm.rpm.forms.server.container.RPMResource,com.ibm.rpm.forms.server.formsMetadata.FormsManager" %><%--
  Forms list, shown by the ControllerServlet to a logged-in resource (session attribute
  LOGGED_IN_RESOURCE) with the request attribute formsList (the FormsManager). Each form can be
  downloaded filled with an object's data (action downloadExisting, objectId = the object's id) or
  empty for a new object (action downloadNew, objectId = the containing element's id); several
  forms at once take ids separated by |. A filled form is sent back as the body of a POST to
  ControllerServlet?action=UPLOADUNZIPPED, with the form's MIME type as its content type.
--%><%
  String ctx = request.getContextPath();
  RPMResource resource = (RPMResource) session.getAttribute("LOGGED_IN_RESOURCE");
  FormsManager formsList = (FormsManager) request.getAttribute("formsList");
  ArrayList forms = formsList == null ? null : formsList.getForms();
%><html>
<head><title>RPM forms</title></head>
<body>
<p id="user"><%= resource.getName() %></p>
<table id="forms">
<% for (int i = 0; forms != null && i < forms.size(); i++) { FormProperty form = (FormProperty) forms.get(i); %>
  <tr>
    <td><%= form.getID() %></td><td><%= form.getName() %></td><td><%= form.getType() %></td><td><%= form.getDescription() %></td>
    <td><form method="post" action="<%= ctx %>/ControllerServlet">
      <input type="hidden" name="selectedFormProperty" value="<%= form.getID() %>"/>
      <input type="text" name="objectId"/>
      <select name="action"><option value="downloadExisting">existing</option><option value="downloadNew">new</option></select>
      <input type="submit" value="Download"/>
    </form></td>
  </tr>
<% } %>
</table>
<form method="post" action="<%= ctx %>/ControllerServlet">
  <input type="hidden" name="action" value="logout"/>
  <input type="submit" value="Log out"/>
</form>
</body>
</html>
