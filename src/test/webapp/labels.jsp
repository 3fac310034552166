<%@ taglib uri="/WEB-INF/topic.tld" prefix="topic" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<topic:topicLabelFindAll var="all"/>
all:<c:forEach items="${all}" var="l"> <c:out value="${l.id}"/></c:forEach>
<topic:topicLabelFindByName name="${param.name}" var="named"/>
named:<c:forEach items="${named}" var="l"> <c:out value="${l.id}"/></c:forEach>
<topic:topicLabelFindByPrimaryKey topicLabelId="${param.labelId}" var="one"/>
one: <c:out value="${one.name}"/>
