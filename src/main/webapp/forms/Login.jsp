<%@ page contentType="text/html; charset=UTF-8" %><%--
  Log-in page of the forms server: LoginServlet reads username, password and PageName (this page's
  path); on an error it forwards back here with the request attribute message, on success to the
  ControllerServlet, which shows the forms list.
--%><html>
<head><title>RPM forms</title></head>
<body>
<% if (request.getAttribute("message") != null) { %><p id="message"><%= request.getAttribute("message") %></p><% } %>
<form method="post" action="<%= request.getContextPath() %>/LoginServlet">
  <input type="hidden" name="PageName" value="/forms/Login.jsp"/>
  <p>User name <input type="text" name="username"/></p>
  <p>Password <input type="password" name="password"/></p>
  <p><input type="submit" value="Log in"/></p>
</form>
</body>
</html>
