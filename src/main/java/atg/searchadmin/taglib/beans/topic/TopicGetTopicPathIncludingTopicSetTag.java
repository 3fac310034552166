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
 * Invokes getTopicPathIncludingTopicSet() on the identified 
 * Topic.
 */
public class TopicGetTopicPathIncludingTopicSetTag extends PageVariableTagSupport {
    
    //-------------------------------------
    // Constant values
    //-------------------------------------
        
    private static final long serialVersionUID = 1L;
        
    //-------------------------------------
    // Instance members
    //-------------------------------------
    private String mTopicId;
    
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
        TopicHome home = homes.getTopicHome();
        // The topic is looked up first. If this throws FinderException,
        // getTopicPathIncludingTopicSet is never called and no page variable is set.
        Topic topic = home.findByPrimaryKey(getTopicId());

        // A null result from the lookup above makes this line throw NullPointerException, which
        // the catch below does not wrap.
        setPageVariable(topic.getTopicPathIncludingTopicSet());
        return EVAL_BODY_INCLUDE;
      }
      catch (FinderException e) {
        // doStartTag may only throw JspException, so the checked FinderException is rethrown as a
        // ContainerJspException.
        throw new ContainerJspException(e);
      }
    }

    //-------------------------------------
    /**
     * The primary key of the <code>Topic</code> object in question.
     *
     * @return    the ID.
     */
    public String getTopicId () {
      return mTopicId;
    }
    
    //-------------------------------------
    /**
     * Set the primary key of the <code>Topic</code> object in question.
     *
     * @param pTopicId the ID
     */
    public void setTopicId (String pTopicId) {
      mTopicId = pTopicId;
    }
    
    //-------------------------------------
    /**
     * Release all member variables.
     */
    public void release () {
      
      super.release();
      
      // The parent releases its state first, then the id is cleared so the handler holds no value
      // from its last use.
      setTopicId(null);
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
        return "topicGetTopicPathIncludingTopicSet";
      }
      
      /**
       * Get the id.
       *
       * @return a <code>String</code> value
       */
      protected String getIdType(TagData pData) {
        // Declared as String; keep it in step with what getTopicPathIncludingTopicSet returns.
        return String.class.getName();
      }
    }
}
