<%@ page errorPage="rootCause.jsp" %>
<%@ taglib uri="/WEB-INF/topic.tld" prefix="topic" %>
<topic:topicFindByPrimaryKey topicId="${param.topicId}" var="topic"/>
found
