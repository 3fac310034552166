/*
 * Looks up one topic pattern by the id set on the tag and stores it as a page variable before the
 * body is evaluated. The container sets topicPatternId, calls doStartTag, and later calls release,
 * which clears the id for the handler's next use. The nested TEI registers the tag name and
 * declares the variable as a TopicPattern.
 */
package atg.searchadmin.taglib.beans.topic;

import atg.searchadmin.repository.beans.TopicPattern;
import atg.searchadmin.repository.beans.TopicPatternHome;
import atg.searchadmin.repository.beans.TopicRepositoryHomes;
import atg.servlet.jsp.ContainerJspException;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.ejb.FinderException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

public class TopicPatternFindByPrimaryKeyTag extends PageVariableTagSupport
{

    public int doStartTag()
        throws JspException
    {
        try
        {
            TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
            TopicPatternHome topicPatternHome = homes.getTopicPatternHome();
            setPageVariable(topicPatternHome.findByPrimaryKey(getTopicPatternId()));
            return EVAL_BODY_INCLUDE;
        }
        catch(FinderException fe)
        {
            // The FinderException is wrapped so it can leave through doStartTag's JspException
            // signature.
            throw new ContainerJspException(fe);
        }
    }

    public String getTopicPatternId()
    {
        return mTopicPatternId;
    }

    public void setTopicPatternId(String pTopicPatternId)
    {
        mTopicPatternId = pTopicPatternId;
    }

    @Override
    public void release()
    {
        super.release();
        // Clearing the id after the superclass release keeps one use's pattern id out of the next.
        setTopicPatternId(null);
    }

    private static final long serialVersionUID = 1L;
    private String mTopicPatternId;

    public static class TEI extends PageVariableTagSupport.TEI
    {

        protected String getTagName()
        {
            return "topicPatternFindByPrimaryKey";
        }

        protected String getIdType(TagData tagData)
        {
            return TopicPattern.class.getName();
        }
    }


}
