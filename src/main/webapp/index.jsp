<%@ taglib uri="/WEB-INF/topic.tld" prefix="topic" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<html>
<head><title>Topics</title></head>
<body>
<h1>Topic sets</h1>
<topic:topicSetFindAll var="topicSets"/>
<ul>
<c:forEach items="${topicSets}" var="topicSet">
  <li><c:out value="${topicSet.name}"/> (<c:out value="${topicSet.language}" default="no language"/>)</li>
</c:forEach>
</ul>
<h1>Topics</h1>
<topic:topicFindAll var="topics"/>
<ul>
<c:forEach items="${topics}" var="topic">
  <topic:topicIsTopicSet topicId="${topic.id}" var="isTopicSet"/>
  <c:if test="${!isTopicSet}">
    <topic:topicGetTopicPathIncludingTopicSet topicId="${topic.id}" var="path"/>
    <li><c:out value="${path}"/></li>
  </c:if>
</c:forEach>
</ul>
</body>
</html>
