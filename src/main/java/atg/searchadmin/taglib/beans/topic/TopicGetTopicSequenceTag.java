/*
 * Finds a topic by the id set on the tag and stores its sequence number as a page variable before
 * the JSP body runs. The container sets topicId and then calls doStartTag; release clears the id
 * afterwards so a pooled handler does not keep it. The nested TEI names the tag and declares the
 * variable type.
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

public class TopicGetTopicSequenceTag extends PageVariableTagSupport
{

    public int doStartTag()
        throws JspException
    {
        try
        {
            TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
            TopicHome topicHome = homes.getTopicHome();
            Topic topic = topicHome.findByPrimaryKey(getTopicId());
            // The primitive int is boxed because page variables hold objects; the Integer class
            // here must match the one declared by getIdType below.
            setPageVariable(new Integer(topic.getTopicSequence()));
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
            return "topicGetTopicSequence";
        }

        protected String getIdType(TagData tagData)
        {
            // Declares java.lang.Integer, the type of the stored value.
            return Integer.class.getName();
        }
    }


}
