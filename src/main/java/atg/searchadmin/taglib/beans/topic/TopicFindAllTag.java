package atg.searchadmin.taglib.beans.topic;

import atg.searchadmin.repository.beans.TopicHome;
import atg.searchadmin.repository.beans.TopicRepositoryHomes;
import atg.servlet.jsp.ContainerJspException;
import atg.web.tagsupport.PageVariableTagSupport;

import java.util.Collection;

import javax.ejb.FinderException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * A JSP custom tag that wraps the finder method of the 
 * TopicHome bean.
 */
public class TopicFindAllTag extends PageVariableTagSupport {
    
    //-------------------------------------
    // Constant values
    //-------------------------------------
        
    private static final long serialVersionUID = 1L;
    
    //---------------------------------------------------------------------------
    /**
     * Do the action of this tag.
     *
     * @return a <code>int</code> return code.
     *
     * @exception JspException if an error occurs
     */
    public int doStartTag() throws JspException {
      
      // Only FinderException is caught here. A NullPointerException from the home lookup passes
      // through unwrapped.
      try {
        // Get the entity home
        TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
        TopicHome home = 
          homes.getTopicHome();

        // Do the search & set the result on the page
        setPageVariable(home.findAll());
        // The findAll result is stored before EVAL_BODY_INCLUDE is returned, so the body sees it.
        // If findAll throws, nothing is stored.
        return EVAL_BODY_INCLUDE;
      }
      catch (FinderException finderException) {
        // doStartTag may only throw JspException, so the checked FinderException is rethrown as a
        // ContainerJspException.
        throw new ContainerJspException(finderException);
      }
    }

    //-------------------------------------
    /**
     * A TEI for this tag.
     */
    public static class TEI extends PageVariableTagSupport.TEI {
      /**
       * Get the tag name.
       */
      protected String getTagName() {
        return "topicFindAll";
      }
      
      /**
       * Get the id.
       */
      protected String getIdType(TagData pData) {
        // Declared as Collection; keep it compatible with what findAll returns.
        return Collection.class.getName();
      }
    }
}
