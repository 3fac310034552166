<%@ taglib uri="/WEB-INF/topic.tld" prefix="topic" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<topic:topicSetFindAll var="all"/>
all:<c:forEach items="${all}" var="s"> <c:out value="${s.id}"/></c:forEach>
<topic:topicSetFindByLanguage language="${param.language}" var="ofLanguage"/>
language:<c:forEach items="${ofLanguage}" var="s"> <c:out value="${s.id}"/></c:forEach>
<topic:topicSetFindByLanguageOrNull language="${param.language}" var="ofLanguageOrNull"/>
language or null:<c:forEach items="${ofLanguageOrNull}" var="s"> <c:out value="${s.id}"/></c:forEach>
<topic:topicSetFindByName name="${param.name}" var="named"/>
named: <c:out value="${named.id}"/>
<topic:topicSetFindByPrimaryKey topicSetId="${param.topicSetId}" var="one"/>
one: <c:out value="${one.name}"/> <c:out value="${one.language}"/>
