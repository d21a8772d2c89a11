<%@ page contentType="text/html; charset=UTF-8" %><%--
  Start page of the web UI, where LegacyLoginServlet sends a log-in; AuthorizationFilter (/rpm/*) has
  put the user in the session: LOGON_NAME, loggedUserDisplayName, RESOURCE_ID, RPMSessionID (the web
  services session id used by the REST servlet /Do).
--%><%
  String ctx = request.getContextPath();
  String sessionId = String.valueOf(session.getAttribute("RPMSessionID"));
%><html>
<head><title>RPM</title></head>
<body>
<p id="user"><%= session.getAttribute("loggedUserDisplayName") %> (<%= session.getAttribute("LOGON_NAME") %>)</p>
<p id="sessionId"><%= sessionId %></p>
<ul>
  <li><a href="<%= ctx %>/Do?operation=loadObjects&amp;view=WorkManagement&amp;sessionId=<%= sessionId %>">Work management</a></li>
  <li><a href="<%= ctx %>/Do?operation=loadObjects&amp;view=Documents&amp;sessionId=<%= sessionId %>">Documents</a></li>
  <li><a href="<%= ctx %>/Do?operation=loadObjects&amp;view=PersonalRecord&amp;sessionId=<%= sessionId %>">Personal record</a></li>
  <li><a href="<%= ctx %>/Do?operation=loadObjects&amp;view=Timesheet&amp;weekOf=<%= new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) %>&amp;sessionId=<%= sessionId %>">Timesheet</a></li>
</ul>
<form method="post" action="<%= ctx %>/servlet/ChangePasswordServlet">
  <input type="hidden" name="username" value="<%= session.getAttribute("LOGON_NAME") %>"/>
  <p>Old password <input type="password" name="oldPassword"/></p>
  <p>New password <input type="password" name="newPassword"/></p>
  <p>Confirm password <input type="password" name="confirmPassword"/></p>
  <p><input type="submit" name="changePsw" value="<%= com.ibm.rpm.i18n.LabelExtractor.get("dojo_login_changePswButton", com.ibm.rpm.RPMUtilityBean.getLocale(request)) %>"/></p>
</form>
<%-- log out: the servlet's cancel ends the HTTP session, whose SessionListener logs out of the server --%>
<form method="post" action="<%= ctx %>/servlet/ChangePasswordServlet">
  <p><input type="submit" name="cancelChange" value="<%= com.ibm.rpm.i18n.LabelExtractor.get("dojo_common_cancel", com.ibm.rpm.RPMUtilityBean.getLocale(request)) %>"/></p>
</form>
</body>
</html>
