/*
 * Fetches all topic sets from the topic repository and stores the finder's result as a page
 * variable, then includes the body. With no attributes there is nothing to reset, so it does not
 * override release; the nested TEI declares the variable as a Collection.
 */
package atg.searchadmin.taglib.beans.topic;

import atg.searchadmin.repository.beans.TopicRepositoryHomes;
import atg.searchadmin.repository.beans.TopicSetHome;
import atg.servlet.jsp.ContainerJspException;
import atg.web.tagsupport.PageVariableTagSupport;

import java.util.Collection;

import javax.ejb.FinderException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

public class TopicSetFindAllTag extends PageVariableTagSupport
{

    public int doStartTag()
        throws JspException
    {
        try
        {
            TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
            TopicSetHome topicSetHome = homes.getTopicSetHome();
            // A FinderException from findAll is rewrapped below as a ContainerJspException.
            setPageVariable(topicSetHome.findAll());
            return EVAL_BODY_INCLUDE;
        }
        catch(FinderException fe)
        {
            throw new ContainerJspException(fe);
        }
    }

    private static final long serialVersionUID = 1L;

    public static class TEI extends PageVariableTagSupport.TEI
    {

        protected String getTagName()
        {
            return "topicSetFindAll";
        }

        protected String getIdType(TagData tagData)
        {
            return Collection.class.getName();
        }
    }


}
