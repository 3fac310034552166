<%@ taglib uri="/WEB-INF/topic.tld" prefix="topic" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<topic:topicFindAll var="all"/>
all:<c:forEach items="${all}" var="t"> <c:out value="${t.id}"/></c:forEach>
<topic:topicFindByName name="${param.name}" var="named"/>
named:<c:forEach items="${named}" var="t"> <c:out value="${t.id}"/></c:forEach>
<topic:topicFindByPrimaryKey topicId="${param.topicId}" var="one"/>
one: <c:out value="${one.name}"/>
