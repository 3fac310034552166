<%@ taglib uri="/WEB-INF/topic.tld" prefix="topic" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<topic:topicMacroFindByPrimaryKey topicMacroId="${param.macroId}" var="macro"/>
macro: <c:out value="${macro.name}"/> = <c:out value="${macro.definition}"/>
<topic:topicPatternFindByPrimaryKey topicPatternId="${param.patternId}" var="pattern"/>
pattern: <c:out value="${pattern.pattern}"/>
