/*
 * Finds a topic by the id set on the tag, stores whether it has children as a Boolean page
 * variable, then includes the body. The container supplies topicId before doStartTag and calls
 * release afterwards, which resets the id for reuse. A lookup failure reaches the page as a JSP
 * exception.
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

public class TopicHasChildrenTag extends PageVariableTagSupport
{

    public int doStartTag()
        throws JspException
    {
        try
        {
            TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
            TopicHome topicHome = homes.getTopicHome();
            Topic topic = topicHome.findByPrimaryKey(getTopicId());
            // The boolean is wrapped so it can be stored as an object; it must stay a Boolean to
            // match what getIdType declares.
            setPageVariable(new Boolean(topic.hasChildren()));
            return EVAL_BODY_INCLUDE;
        }
        catch(FinderException fe)
        {
            // Wrapping the FinderException lets it leave through doStartTag's JspException
            // signature.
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
            return "topicHasChildren";
        }

        protected String getIdType(TagData tagData)
        {
            // Declares java.lang.Boolean, the type of the stored value.
            return Boolean.class.getName();
        }
    }


}
