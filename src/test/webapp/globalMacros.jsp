<%@ taglib uri="/WEB-INF/topic.tld" prefix="topic" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<topic:globalMacroFindAll var="all"/>
all:<c:forEach items="${all}" var="m"> <c:out value="${m.id}"/></c:forEach>
<topic:globalMacroFindByName name="${param.name}" var="named"/>
named: <c:out value="${named.id}"/>
<topic:globalMacroFindByPrimaryKey globalMacroId="${param.macroId}" var="one"/>
one: <c:out value="${one.name}"/> = <c:out value="${one.definition}"/>
