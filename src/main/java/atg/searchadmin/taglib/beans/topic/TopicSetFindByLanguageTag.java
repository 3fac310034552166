/*
 * Finds topic sets by the language set on the tag and stores the finder's result as a page
 * variable, then includes the body. The language is set by the container before doStartTag and
 * cleared in release so a reused handler starts empty. The nested TEI declares the variable as a
 * Collection.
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

public class TopicSetFindByLanguageTag extends PageVariableTagSupport
{

    public int doStartTag()
        throws JspException
    {
        try
        {
            TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
            TopicSetHome topicSetHome = homes.getTopicSetHome();
            // Uses findByLanguage; the sibling tag for findByLanguageOrNull differs only in this
            // call and its tag name.
            setPageVariable(topicSetHome.findByLanguage(getLanguage()));
            return EVAL_BODY_INCLUDE;
        }
        catch(FinderException fe)
        {
            // The wrap lets a finder failure leave through the JspException signature.
            throw new ContainerJspException(fe);
        }
    }

    public String getLanguage()
    {
        return mLanguage;
    }

    public void setLanguage(String pLanguage)
    {
        mLanguage = pLanguage;
    }

    @Override
    public void release()
    {
        super.release();
        setLanguage(null);
    }

    private static final long serialVersionUID = 1L;
    private String mLanguage;

    public static class TEI extends PageVariableTagSupport.TEI
    {

        protected String getTagName()
        {
            return "topicSetFindByLanguage";
        }

        protected String getIdType(TagData tagData)
        {
            return Collection.class.getName();
        }
    }


}
