<%@ taglib uri="/WEB-INF/topic.tld" prefix="topic" %>
<topic:getTopicHome id="topicHome"/>
<topic:getTopicSetHome id="topicSetHome"/>
<topic:getTopicLabelHome id="topicLabelHome"/>
<topic:getTopicMacroHome id="topicMacroHome"/>
<topic:getTopicPatternHome id="topicPatternHome"/>
<topic:getGlobalMacroHome id="globalMacroHome"/>
<%= topicHome.getClass().getName() %> <%= topicSetHome.getClass().getName() %>
<%= topicLabelHome.getClass().getName() %> <%= topicMacroHome.getClass().getName() %>
<%= topicPatternHome.getClass().getName() %> <%= globalMacroHome.getClass().getName() %>
