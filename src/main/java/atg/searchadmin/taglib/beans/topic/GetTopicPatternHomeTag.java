package atg.searchadmin.taglib.beans.topic;

import atg.searchadmin.repository.beans.TopicPatternHome;
import atg.searchadmin.repository.beans.TopicRepositoryHomes;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * A JSP custom tag that retrieves entity bean homes and puts them at page 
 * scope.
 */
public class GetTopicPatternHomeTag extends PageVariableTagSupport {
    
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
      
      // Get the entity home
      TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
      // A null homes object makes this call throw NullPointerException, which is not wrapped.
      TopicPatternHome entity = homes.getTopicPatternHome();

      // Put the result on the page
      setPageVariable(entity);
      // The variable is set first, so it is available while the body is evaluated.
      return EVAL_BODY_INCLUDE;
    }

    //-------------------------------------
    /**
     * A TEI for this tag.
     */
    public static class TEI extends PageVariableTagSupport.TEI {
      /**
       * Get the tag name.
       *
       * @return the name of the tag
       */
      protected String getTagName() {
        return "getTopicPatternHome";
      }
      
      /**
       * Get the id.
       *
       * @return the id type
       */
      protected String getIdType(TagData pData) {
        // Must name the type doStartTag stores, TopicPatternHome; change the two together.
        return TopicPatternHome.class.getName();
      }
    }
}
