/*
 * Lets the var and language attributes of TopicSetFindByLanguageOrNullTag be written as
 * expressions. Setters only record raw text keyed 1 or 2. doStartTag evaluates each recorded text
 * with the saved page context and sets the String results on the wrapped tag, then delegates its
 * start to it. Other lifecycle calls are passed through.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicSetFindByLanguageOrNullTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TopicSetFindByLanguageOrNullTagWrapper
  implements IterationTag, Serializable
{
  protected TopicSetFindByLanguageOrNullTag mWrapped = _createWrapped();
  /**
   * Held for evaluation. It is transient, so a deserialized wrapper has none until the container
   * supplies one.
   */
  transient PageContext mPageContext;
  // unevaluated attribute expressions, keyed by attribute number
  HashMap mIdToValue;
  private static final long serialVersionUID = 1L;

  protected TopicSetFindByLanguageOrNullTag _createWrapped() {
    return new TopicSetFindByLanguageOrNullTag();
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
    // Evaluation has to happen before the wrapped tag starts. Recorded texts are kept, so a reused
    // tag re-evaluates them on each start until release.
    evaluateExpressions();

    return this.mWrapped.doStartTag();
  }

  public Tag getParent() {
    return this.mWrapped.getParent();
  }

  public void release() {
    // Resets the page context and recorded texts first so they do not leak into a later use.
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
   * id reaches the wrapped tag directly, without evaluation.
   */
  public void setId(String id) {
    this.mWrapped.setId(id);
  }

  public void setVar(String var) {
    if (this.mIdToValue == null)
      this.mIdToValue = new HashMap();
    this.mIdToValue.put(NumberTable.getInteger(1), var);
  }

  public void setLanguage(String language) {
    if (this.mIdToValue == null)
      this.mIdToValue = new HashMap();
    // Stored under key 2. A later call replaces it, and the map is created on the first set only.
    this.mIdToValue.put(NumberTable.getInteger(2), language);
  }

  private void initWrapper() {
    this.mPageContext = null;
    this.mIdToValue = null;
  }

  private void evaluateExpressions() throws JspException {
    PageContext pageContext = this.mPageContext;
    // Nothing was recorded, so the wrapped tag keeps its existing values.
    if (this.mIdToValue == null) {
      return;
    }

    Iterator it = this.mIdToValue.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry)it.next();
      // HashMap order is unspecified, so var and language may be set in either order. For example,
      // language given as ${param.lang} is stored under key 2 and reaches setLanguage as that
      // parameter's String value.
      switch (((Integer)entry.getKey()).intValue()) {
      case 1:
        this.mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, pageContext));

        break;
      case 2:
        this.mWrapped.setLanguage((String)ExpressionEvaluatorManager.evaluate("language", (String)entry.getValue(), String.class, this, pageContext));

        break;
      }
    }
  }
}
