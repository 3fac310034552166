<%@ taglib uri="/WEB-INF/topic.tld" prefix="topic" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<topic:topicFindByPrimaryKey topicId="${param.topicId}" var="topic"/>
<topic:topicGetAncestors topicId="${topic.id}" var="ancestors"/>
ancestors:<c:forEach items="${ancestors}" var="t"> <c:out value="${t.id}"/></c:forEach>
<topic:topicGetAncestorsIncludingTopicSet topicId="${topic.id}" var="withSet"/>
with set:<c:forEach items="${withSet}" var="t"> <c:out value="${t.id}"/></c:forEach>
