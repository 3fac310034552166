<%@ page isErrorPage="true" %>
error: <%= exception.getClass().getName() %>
root cause: <%= ((javax.servlet.jsp.JspException) exception).getRootCause().getClass().getName() %>
