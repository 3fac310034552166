/*
 * Lets the var attribute of TopicSetFindAllTag be given as an expression. setVar records the raw
 * text. doStartTag resolves it against the stored page context and passes the String to the
 * wrapped tag before that tag starts. All other lifecycle calls go to the wrapped tag unchanged.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicSetFindAllTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TopicSetFindAllTagWrapper
  implements IterationTag, Serializable
{
  protected TopicSetFindAllTag mWrapped = _createWrapped();
  /**
   * Kept for evaluation at start. It is transient, so it is null after deserialization until
   * setPageContext is called again.
   */
  transient PageContext mPageContext;
  // unevaluated attribute expressions, keyed by attribute number
  HashMap mIdToValue;
  private static final long serialVersionUID = 1L;

  protected TopicSetFindAllTag _createWrapped() {
    return new TopicSetFindAllTag();
  }

  public int doAfterBody()
    throws JspException
  {
    return this.mWrapped.doAfterBody();
  }

  public int doEndTag()
    throws JspException
  {
    return this.mWrapped.doEndTag();
  }

  public int doStartTag()
    throws JspException
  {
    // Runs before delegation so the wrapped tag sees the resolved var. Since the text stays
    // recorded, each start evaluates it again until release.
    evaluateExpressions();

    return this.mWrapped.doStartTag();
  }

  public Tag getParent() {
    return this.mWrapped.getParent();
  }

  public void release() {
    // The recorded text is dropped before the wrapped tag is released, so no stale var reaches the
    // next use.
    initWrapper();
    this.mWrapped.release();
  }

  public void setPageContext(PageContext pageContext) {
    this.mPageContext = pageContext;
    this.mWrapped.setPageContext(pageContext);
  }

  public void setParent(Tag parentTag) {
    this.mWrapped.setParent(parentTag);
  }

  /**
   * id is forwarded as given and is never evaluated.
   */
  public void setId(String id) {
    this.mWrapped.setId(id);
  }

  public void setVar(String var) {
    if (this.mIdToValue == null)
      this.mIdToValue = new HashMap();
    // Key 1 is the only key this wrapper ever records. A second call overwrites the first.
    this.mIdToValue.put(NumberTable.getInteger(1), var);
  }

  private void initWrapper() {
    this.mPageContext = null;
    this.mIdToValue = null;
  }

  private void evaluateExpressions() throws JspException {
    PageContext pageContext = this.mPageContext;
    // If setVar was never called, the map is null and nothing is evaluated.
    if (this.mIdToValue == null) {
      return;
    }

    Iterator it = this.mIdToValue.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry)it.next();
      switch (((Integer)entry.getKey()).intValue()) {
      case 1:
        // The evaluated result is cast to String before it is passed to the wrapped setVar.
        this.mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, pageContext));
      }
    }
  }
}
