/*
 * Looks up a topic in the topic repository by the id set on the tag and exposes its topic path as
 * a page variable, then lets the JSP body run. The container sets topicId, calls doStartTag, and
 * later calls release, which clears the id so a reused handler starts empty. The nested TEI
 * declares the variable as a String.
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

public class TopicGetTopicPathTag extends PageVariableTagSupport
{

    public int doStartTag()
        throws JspException
    {
        try
        {
            // Homes are fetched by name on every start tag, so nothing is cached in the handler.
            TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
            TopicHome topicHome = homes.getTopicHome();
            Topic topic = topicHome.findByPrimaryKey(getTopicId());
            setPageVariable(topic.getTopicPath());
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
            return "topicGetTopicPath";
        }

        protected String getIdType(TagData tagData)
        {
            return String.class.getName();
        }
    }


}
