package atg.searchadmin.taglib.beans.topic;

import atg.searchadmin.repository.beans.GlobalMacro;
import atg.searchadmin.repository.beans.GlobalMacroHome;
import atg.searchadmin.repository.beans.TopicRepositoryHomes;
import atg.servlet.jsp.ContainerJspException;
import atg.web.tagsupport.PageVariableTagSupport;

import javax.ejb.FinderException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;

/**
 * A JSP custom tag that wraps the finder method of the 
 * GlobalMacroHome bean.
 */
public class GlobalMacroFindByNameTag extends PageVariableTagSupport {
    
    //-------------------------------------
    // Constant values
    //-------------------------------------
    
    private static final long serialVersionUID = 1L;
        
    //-------------------------------------
    // Instance members
    //-------------------------------------
    private String mName;
    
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
        GlobalMacroHome home = 
          homes.getGlobalMacroHome();

        // Do the search and set the result on the page
        setPageVariable(home.findByName(getName()));
        // The finder receives getName() unchecked, and it is null if setName was never called. If
        // the find throws, no page variable is set.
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
     * Access the name attribute of the <code>GlobalMacro</code> object which is to be the subject of the find.
     *
     * @return    the name.
     */
    public String getName () {
      return mName;
    }
    
    //-------------------------------------
    /**
     * Set the name attribute of the <code>GlobalMacro</code> object which is to be the subject of the find.
     *
     * @param pName the name
     */
    public void setName (String pName) {
      mName = pName;
    }
    
    //-------------------------------------
    /**
     * Release all member variables.
     */
    public void release () {
      
      super.release();
      
      // The parent releases its state first, then the name is cleared so the handler holds no
      // value from its last use.
      setName(null);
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
        return "globalMacroFindByName";
      }

      /**
       * Get the id.
       *
       * @return the ID type
       */
      protected String getIdType(TagData pData) {
        // Declared as GlobalMacro; keep it in step with what findByName returns.
        return GlobalMacro.class.getName();
      }
    }
}
