/*
 * Looks up a single topic label by the id set on the tag and stores it as a page variable before
 * the body is evaluated. The container sets topicLabelId, then calls doStartTag; release clears
 * the id so a pooled handler is reset. The nested TEI declares the variable with the TopicLabel
 * type.
 */
package atg.searchadmin.taglib.beans.topic;

import atg.searchadmin.repository.beans.TopicLabel;
import atg.searchadmin.repository.beans.TopicLabelHome;
import atg.searchadmin.repository.beans.TopicRepositoryHomes;
import atg.servlet.jsp.ContainerJspException;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.ejb.FinderException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

public class TopicLabelFindByPrimaryKeyTag extends PageVariableTagSupport
{

    public int doStartTag()
        throws JspException
    {
        try
        {
            TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
            TopicLabelHome topicLabelHome = homes.getTopicLabelHome();
            // Homes are fetched anew on each call, so the handler caches nothing between uses.
            setPageVariable(topicLabelHome.findByPrimaryKey(getTopicLabelId()));
            return EVAL_BODY_INCLUDE;
        }
        catch(FinderException fe)
        {
            throw new ContainerJspException(fe);
        }
    }

    public String getTopicLabelId()
    {
        return mTopicLabelId;
    }

    public void setTopicLabelId(String pTopicLabelId)
    {
        mTopicLabelId = pTopicLabelId;
    }

    @Override
    public void release()
    {
        super.release();
        setTopicLabelId(null);
    }

    private static final long serialVersionUID = 1L;
    private String mTopicLabelId;

    public static class TEI extends PageVariableTagSupport.TEI
    {

        protected String getTagName()
        {
            return "topicLabelFindByPrimaryKey";
        }

        protected String getIdType(TagData tagData)
        {
            // The declared type, TopicLabel, must agree with what is stored in doStartTag.
            return TopicLabel.class.getName();
        }
    }


}
