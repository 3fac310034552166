<%@ taglib uri="/WEB-INF/topic.tld" prefix="topic" %>
<topic:topicGetTopicSequence id="sequence" topicId="${param.topicId}"/>
<topic:topicHasChildren id="hasChildren" topicId="${param.topicId}"/>
<topic:topicIsTop id="isTop" topicId="${param.topicId}"/>
<topic:topicIsTopicSet id="isTopicSet" topicId="${param.topicId}"/>
sequence=<%= sequence %> hasChildren=<%= hasChildren %> isTop=<%= isTop %> isTopicSet=<%= isTopicSet %>
