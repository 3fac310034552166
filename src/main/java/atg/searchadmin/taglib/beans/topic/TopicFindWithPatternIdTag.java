package atg.searchadmin.taglib.beans.topic;

import atg.searchadmin.repository.beans.Topic;
import atg.searchadmin.repository.beans.TopicHome;
import atg.searchadmin.repository.beans.TopicRepositoryHomes;
import atg.servlet.jsp.ContainerJspException;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.ejb.FinderException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * A JSP custom tag that wraps the finder method of the 
 * TopicHome bean.
 */
public class TopicFindWithPatternIdTag extends PageVariableTagSupport {
    
    //-------------------------------------
    // Constant values
    //-------------------------------------
    
    private static final long serialVersionUID = 1L;
        
    //-------------------------------------
    // Instance members
    //-------------------------------------
    private String mPatternId;
    
    //---------------------------------------------------------------------------
    /**
     * Do the action of this tag.
     *
     * @return a <code>int</code> return code.
     *
     * @exception JspException if an error occurs
     */
    public int doStartTag() throws JspException {
      
      try {
        // Get the entity home
        TopicRepositoryHomes homes = TopicRepositoryHomes.getHomes("TopicRepository/repository");
        // Only FinderException is caught below. A NullPointerException from the home lookup passes
        // through unwrapped.
        TopicHome home = 
          homes.getTopicHome();

        // Do the search & set the result on the page
        setPageVariable(home.findWithPatternId(getPatternId()));
        // The pattern id is passed to findWithPatternId unchecked, and it is null if setPatternId
        // was never called. If the find throws, no page variable is set.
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
     * Access the ID of the <code>TopicPattern</code> object to be the subject of the find.
     *
     * @return    the ID.
     */
    public String getPatternId () {
      return mPatternId;
    }
    
    //-------------------------------------
    /**
     * Set the ID of the <code>TopicPattern</code> which is to be the subject of the find.
     *
     * @param pPatternId the ID
     */
    public void setPatternId (String pPatternId) {
      mPatternId = pPatternId;
    }
    
    //-------------------------------------
    /**
     * Release all member variables.
     */
    public void release () {
      
      super.release();
      
      // The parent releases its state first, then the id is cleared so the handler holds no value
      // from its last use.
      setPatternId(null);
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
        return "topicFindWithPatternId";
      }
      
      /**
       * Get the id.
       *
       * @return the type of the ID
       */
      protected String getIdType(TagData pData) {
        // Declared as Topic; keep it in step with what findWithPatternId returns.
        return Topic.class.getName();
      }
    }
}
