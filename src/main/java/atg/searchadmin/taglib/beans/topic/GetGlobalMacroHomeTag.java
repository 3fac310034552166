package atg.searchadmin.taglib.beans.topic;

import atg.searchadmin.repository.beans.GlobalMacroHome;
import atg.searchadmin.repository.beans.TopicRepositoryHomes;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * A JSP custom tag that retrieves entity bean homes and puts them at page 
 * scope.
 */
public class GetGlobalMacroHomeTag extends PageVariableTagSupport {
    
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
      // A null getHomes result makes this call throw NullPointerException.
      GlobalMacroHome entity = homes.getGlobalMacroHome();

      // Put the result on the page
      setPageVariable(entity);
      // The home is stored before EVAL_BODY_INCLUDE is returned, so the tag body runs with the
      // variable already set.
      return EVAL_BODY_INCLUDE;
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
        return "getGlobalMacroHome";
      }
      
      /**
       * Get the id.
       *
       * @return a <code>String</code> value
       */
      protected String getIdType(TagData pData) {
        // Must name the type doStartTag stores, GlobalMacroHome; change the two together.
        return GlobalMacroHome.class.getName();
      }
    }
}
