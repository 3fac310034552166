/*
 * Finds topic labels by the name set on the tag and stores the finder's result as a page variable,
 * then includes the body. The container sets name before doStartTag and calls release afterwards,
 * which clears it so a reused handler starts without one. The nested TEI declares the variable as
 * a Collection.
 */
package atg.searchadmin.taglib.beans.topic;

import atg.searchadmin.repository.beans.TopicLabelHome;
import atg.searchadmin.repository.beans.TopicRepositoryHomes;
import atg.servlet.jsp.ContainerJspException;
import atg.web.tagsupport.PageVariableTagSupport;

import java.util.Collection;

import javax.ejb.FinderException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

public class TopicLabelFindByNameTag extends PageVariableTagSupport
{

    public int doStartTag()
        throws JspException
    {
        try
        {
            TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
            TopicLabelHome topicLabelHome = homes.getTopicLabelHome();
            // The name is passed to the finder unchanged, so a null name reaches it if the
            // attribute was never set.
            setPageVariable(topicLabelHome.findByName(getName()));
            return EVAL_BODY_INCLUDE;
        }
        catch(FinderException fe)
        {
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
            return "topicLabelFindByName";
        }

        protected String getIdType(TagData tagData)
        {
            return Collection.class.getName();
        }
    }


}
