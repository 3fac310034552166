<%@ taglib uri="/WEB-INF/topic.tld" prefix="topic" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<topic:topicGetTopicPath topicId="${param.topicId}" var="path"/>
path: <c:out value="${path}"/>
<topic:topicGetTopicPathIncludingTopicSet topicId="${param.topicId}" var="pathWithSet"/>
with set: <c:out value="${pathWithSet}"/>
