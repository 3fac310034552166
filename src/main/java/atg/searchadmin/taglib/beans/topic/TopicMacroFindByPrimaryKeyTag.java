/*
 * Looks up one topic macro by the id set on the tag and stores it as a page variable, then
 * includes the body. The container supplies topicMacroId before doStartTag; release clears it
 * afterwards so a reused handler holds no old id. Lookup failures reach the page as a JSP
 * exception.
 */
package atg.searchadmin.taglib.beans.topic;

import atg.searchadmin.repository.beans.TopicMacro;
import atg.searchadmin.repository.beans.TopicMacroHome;
import atg.searchadmin.repository.beans.TopicRepositoryHomes;
import atg.servlet.jsp.ContainerJspException;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.ejb.FinderException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

public class TopicMacroFindByPrimaryKeyTag extends PageVariableTagSupport
{

    public int doStartTag()
        throws JspException
    {
        try
        {
            TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
            TopicMacroHome topicMacroHome = homes.getTopicMacroHome();
            // The macro home comes from the same named homes lookup the other topic tags use,
            // repeated on each start tag.
            setPageVariable(topicMacroHome.findByPrimaryKey(getTopicMacroId()));
            return EVAL_BODY_INCLUDE;
        }
        catch(FinderException fe)
        {
            throw new ContainerJspException(fe);
        }
    }

    public String getTopicMacroId()
    {
        return mTopicMacroId;
    }

    public void setTopicMacroId(String pTopicMacroId)
    {
        mTopicMacroId = pTopicMacroId;
    }

    @Override
    public void release()
    {
        super.release();
        setTopicMacroId(null);
    }

    private static final long serialVersionUID = 1L;
    private String mTopicMacroId;

    public static class TEI extends PageVariableTagSupport.TEI
    {

        protected String getTagName()
        {
            return "topicMacroFindByPrimaryKey";
        }

        protected String getIdType(TagData tagData)
        {
            // Declares TopicMacro as the page variable's type, matching the object stored in
            // doStartTag.
            return TopicMacro.class.getName();
        }
    }


}
