<%@ page contentType="text/html; charset=UTF-8" %><%--
  Shown by AuthorizationFilter when the container's user is not a user of this server.
  Request attributes: message, errorCode, username.
--%><html>
<head><title>RPM</title></head>
<body>
<p id="message"><%= request.getAttribute("message") %></p>
<p><a href="<%= request.getContextPath() %>/login.jsp">Log in</a></p>
</body>
</html>
