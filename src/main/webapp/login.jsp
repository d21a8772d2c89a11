<%@ page contentType="text/html; charset=UTF-8" import="java.util.Locale,com.ibm.rpm.RPMUtilityBean,com.ibm.rpm.i18n.LabelExtractor" %><%--
  Log-in page of the web UI (LegacyLoginServlet, ChangePasswordServlet, AuthorizationFilter forward here).
  Request attributes: message, username, loginMode (legacyLogin | changePassword); LegacyLoginServlet
  puts its message in the session. The buttons' values are the labels the servlets compare with.
--%><%
  Locale locale = RPMUtilityBean.getLocale(request);
  String message = (String) request.getAttribute("message");
  if (message == null && session.getAttribute("message") != null) {
    message = (String) session.getAttribute("message");
    session.removeAttribute("message");
  }
  String username = (String) request.getAttribute("username");
  if (username == null) username = (String) session.getAttribute("username");
  if (username == null) username = "";
  String loginMode = (String) request.getAttribute("loginMode");
  String ctx = request.getContextPath();
%><html>
<head><title>RPM</title></head>
<body>
<% if (message != null && message.length() > 0) { %><p id="message"><%= message %></p><% } %>
<% if ("changePassword".equals(loginMode)) { %>
<form method="post" action="<%= ctx %>/servlet/ChangePasswordServlet">
  <p>User name <input type="text" name="username" value="<%= username %>"/></p>
  <p>Old password <input type="password" name="oldPassword"/></p>
  <p>New password <input type="password" name="newPassword"/></p>
  <p>Confirm password <input type="password" name="confirmPassword"/></p>
  <p><input type="submit" name="changePsw" value="<%= LabelExtractor.get("dojo_login_changePswButton", locale) %>"/>
     <input type="submit" name="cancelChange" value="<%= LabelExtractor.get("dojo_common_cancel", locale) %>"/></p>
</form>
<% } else { %>
<form method="post" action="<%= ctx %>/servlet/LegacyLoginServlet">
  <p>User name <input type="text" name="j_username" value="<%= username %>"/></p>
  <p>Password <input type="password" name="j_password"/></p>
  <p><input type="submit" name="login" value="<%= LabelExtractor.get("dojo_login_login_button", locale) %>"/></p>
</form>
<% } %>
</body>
</html>
