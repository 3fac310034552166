<%@ taglib uri="/WEB-INF/topic.tld" prefix="topic" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<topic:topicFindWithMacroId topicMacroId="${param.macroId}" var="macroOwner"/>
macro: <c:out value="${macroOwner.id}"/>
<topic:topicFindWithPatternId patternId="${param.patternId}" var="patternOwner"/>
pattern: <c:out value="${patternOwner.id}"/>
<topic:topicFindWithPattern pattern="${param.pattern}" var="withPattern"/>
with pattern:<c:forEach items="${withPattern}" var="t"> <c:out value="${t.id}"/></c:forEach>
