<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.rpm.forms.server.container.RPMResource" %><%--
  The logged-in resource of the forms server (session attribute LOGGED_IN_RESOURCE).
--%><% RPMResource resource = (RPMResource) session.getAttribute("LOGGED_IN_RESOURCE"); %><html>
<head><title>RPM forms</title></head>
<body>
<% if (resource == null) { %><p><a href="<%= request.getContextPath() %>/forms/Login.jsp">Log in</a></p><% } else { %>
<table id="resources"><tr><td><%= resource.getID() %></td><td><%= resource.getName() %></td></tr></table>
<p><a href="<%= request.getContextPath() %>/ControllerServlet">Forms</a></p>
<% } %>
</body>
</html>
