/*
 * Finds a topic by the id set on the tag, stores whether it is a top topic as a Boolean page
 * variable and includes the body. The id is an attribute set by the container before doStartTag;
 * release clears it so a reused handler holds no stale id. The nested TEI supplies the tag name
 * and the variable type.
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

public class TopicIsTopTag extends PageVariableTagSupport
{

    public int doStartTag()
        throws JspException
    {
        try
        {
            TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
            TopicHome topicHome = homes.getTopicHome();
            Topic topic = topicHome.findByPrimaryKey(getTopicId());
            // Boxed to Boolean because the page variable is an object; the type must agree with
            // getIdType below.
            setPageVariable(new Boolean(topic.isTop()));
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
        super.release();
        setTopicId(null);
    }

    private static final long serialVersionUID = 1L;
    private String mTopicId;

    public static class TEI extends PageVariableTagSupport.TEI
    {

        protected String getTagName()
        {
            return "topicIsTop";
        }

        protected String getIdType(TagData tagData)
        {
            // Declares java.lang.Boolean, the type of the stored value.
            return Boolean.class.getName();
        }
    }


}
