package atg.searchadmin.taglib.beans.topic;

import atg.searchadmin.repository.beans.TopicHome;
import atg.searchadmin.repository.beans.TopicRepositoryHomes;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * A JSP custom tag that retrieves entity bean homes and puts them at page 
 * scope.
 */
public class GetTopicHomeTag extends PageVariableTagSupport {
    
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
      // The homes object comes from the same "TopicRepository/repository" path as every other tag
      // here.
      TopicHome entity = homes.getTopicHome();

      // Put the result on the page
      setPageVariable(entity);
      // The home is put on the page before EVAL_BODY_INCLUDE is returned, so the body can use it.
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
        return "getTopicHome";
      }
      
      /**
       * Get the id.
       */
      protected String getIdType(TagData pData) {
        // Must name the type doStartTag stores, TopicHome; keep the two in step.
        return TopicHome.class.getName();
      }
    }
}
