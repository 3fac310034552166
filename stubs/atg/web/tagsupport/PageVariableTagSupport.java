/*
 * Stand-in for outside framework code that can't be had: written from its
 * callers in this project, with only the members they call.
 */
package atg.web.tagsupport;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * A tag that publishes its result in page scope, under its id and under its
 * var, whichever the page gives.
 */
public class PageVariableTagSupport extends TagSupport {

  private static final long serialVersionUID = 1L;

  private String mVar;

  public void setVar(String pVar) {
    mVar = pVar;
  }

  /**
   * Store the value in page scope under the id and under the var.
   */
  protected void setPageVariable(Object pValue) {
    if (getId() != null) {
      pageContext.setAttribute(getId(), pValue);
    }
    if (mVar != null) {
      pageContext.setAttribute(mVar, pValue);
    }
  }

  public void release() {
    super.release();
    mVar = null;
  }

  /**
   * Declares, where the page gives an id, a scripting variable of that name
   * and of the tag's type.
   */
  public abstract static class TEI extends TagExtraInfo {

    protected abstract String getTagName();

    protected abstract String getIdType(TagData pData);

    public VariableInfo[] getVariableInfo(TagData pData) {
      String id = pData.getId();
      if (id == null) {
        return new VariableInfo[0];
      }
      return new VariableInfo[] {
        new VariableInfo(id, getIdType(pData), true, VariableInfo.AT_BEGIN)
      };
    }
  }
}
