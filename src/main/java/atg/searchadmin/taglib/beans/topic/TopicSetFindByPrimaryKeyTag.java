/*
 * Looks up one topic set by the id set on the tag and stores it as a page variable, then includes
 * the body. The container supplies topicSetId before doStartTag, and release clears it afterwards
 * so a pooled handler carries no id. The nested TEI declares the variable as a TopicSet.
 */
package atg.searchadmin.taglib.beans.topic;

import atg.searchadmin.repository.beans.TopicRepositoryHomes;
import atg.searchadmin.repository.beans.TopicSet;
import atg.searchadmin.repository.beans.TopicSetHome;
import atg.servlet.jsp.ContainerJspException;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.ejb.FinderException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

public class TopicSetFindByPrimaryKeyTag extends PageVariableTagSupport
{

    public int doStartTag()
        throws JspException
    {
        try
        {
            // The homes are looked up by the same name as in the other topic tags, on every call,
            // so nothing is cached in the handler.
            TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
            TopicSetHome topicSetHome = homes.getTopicSetHome();
            setPageVariable(topicSetHome.findByPrimaryKey(getTopicSetId()));
            return EVAL_BODY_INCLUDE;
        }
        catch(FinderException fe)
        {
            throw new ContainerJspException(fe);
        }
    }

    public String getTopicSetId()
    {
        return mTopicSetId;
    }

    public void setTopicSetId(String pTopicSetId)
    {
        mTopicSetId = pTopicSetId;
    }

    @Override
    public void release()
    {
        super.release();
        setTopicSetId(null);
    }

    private static final long serialVersionUID = 1L;
    private String mTopicSetId;

    public static class TEI extends PageVariableTagSupport.TEI
    {

        protected String getTagName()
        {
            return "topicSetFindByPrimaryKey";
        }

        protected String getIdType(TagData tagData)
        {
            return TopicSet.class.getName();
        }
    }


}
