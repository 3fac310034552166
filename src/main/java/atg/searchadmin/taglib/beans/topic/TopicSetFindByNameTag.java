/*
 * Finds one topic set by the name set on the tag and stores it as a page variable before the body
 * runs. The container sets name, calls doStartTag, then release clears the name for reuse. Unlike
 * the label finder by name, the nested TEI declares a single TopicSet, not a Collection.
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

public class TopicSetFindByNameTag extends PageVariableTagSupport
{

    public int doStartTag()
        throws JspException
    {
        try
        {
            TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
            TopicSetHome topicSetHome = homes.getTopicSetHome();
            // Whatever the finder returns is stored directly; its type must match the TopicSet
            // declared in getIdType.
            setPageVariable(topicSetHome.findByName(getName()));
            return EVAL_BODY_INCLUDE;
        }
        catch(FinderException fe)
        {
            // Finder failures reach the page as a JSP exception.
            throw new ContainerJspException(fe);
        }
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String pName)
    {
        mName = pName;
    }

    @Override
    public void release()
    {
        super.release();
        setName(null);
    }

    private static final long serialVersionUID = 1L;
    private String mName;

    public static class TEI extends PageVariableTagSupport.TEI
    {

        protected String getTagName()
        {
            return "topicSetFindByName";
        }

        protected String getIdType(TagData tagData)
        {
            return TopicSet.class.getName();
        }
    }


}
