/*
 * Finds a topic by the id set on the tag, stores whether it is a topic set as a Boolean page
 * variable, then evaluates the body. The container sets topicId before doStartTag and calls
 * release afterwards to reset it.
 */
package atg.searchadmin.taglib.beans.topic;

import atg.searchadmin.repository.beans.Topic;
import atg.searchadmin.repository.beans.TopicHome;
import atg.searchadmin.repository.beans.TopicRepositoryHomes;
import atg.servlet.jsp.ContainerJspException;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.ejb.FinderException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

public class TopicIsTopicSetTag extends PageVariableTagSupport
{

    public int doStartTag()
        throws JspException
    {
        try
        {
            TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
            TopicHome topicHome = homes.getTopicHome();
            Topic topic = topicHome.findByPrimaryKey(getTopicId());
            // The result is wrapped in Boolean to match the type declared by getIdType; changing
            // one means changing the other.
            setPageVariable(new Boolean(topic.isTopicSet()));
            return EVAL_BODY_INCLUDE;
        }
        catch(FinderException fe)
        {
            throw new ContainerJspException(fe);
        }
    }

    public String getTopicId()
    {
        return mTopicId;
    }

    public void setTopicId(String pTopicId)
    {
        mTopicId = pTopicId;
    }

    @Override
    public void release()
    {
        // The superclass is released first, then the id is cleared, so no topic id carries over to
        // the next use of this handler.
        super.release();
        setTopicId(null);
    }

    private static final long serialVersionUID = 1L;
    private String mTopicId;

    public static class TEI extends PageVariableTagSupport.TEI
    {

        protected String getTagName()
        {
            return "topicIsTopicSet";
        }

        protected String getIdType(TagData tagData)
        {
            // Declares java.lang.Boolean, the type of the stored value.
            return Boolean.class.getName();
        }
    }


}
