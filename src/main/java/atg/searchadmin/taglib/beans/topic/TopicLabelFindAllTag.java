/*
 * Fetches every topic label from the topic repository and stores the resulting collection as a
 * page variable before including the body. The tag takes no attributes of its own, and the nested
 * TEI declares the variable as a Collection.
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

public class TopicLabelFindAllTag extends PageVariableTagSupport
{

    public int doStartTag()
        throws JspException
    {
        try
        {
            TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
            TopicLabelHome topicLabelHome = homes.getTopicLabelHome();
            // The finder's result is stored as is; a FinderException is wrapped below as a JSP
            // exception.
            setPageVariable(topicLabelHome.findAll());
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
            return "topicLabelFindAll";
        }

        protected String getIdType(TagData tagData)
        {
            return Collection.class.getName();
        }
    }


}
