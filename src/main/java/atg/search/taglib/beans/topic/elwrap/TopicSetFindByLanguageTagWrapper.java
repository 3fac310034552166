/*
 * Lets the var and language attributes of TopicSetFindByLanguageTag be given as expressions. The
 * setters store unevaluated text in a map. doStartTag resolves each text through
 * ExpressionEvaluatorManager against the stored page context and pushes the String into the
 * wrapped tag before calling its doStartTag. The remaining calls forward unchanged.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicSetFindByLanguageTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TopicSetFindByLanguageTagWrapper
  implements IterationTag, Serializable
{
  /**
   * Created once by the overridable factory and kept across release, so every use of this wrapper
   * drives the same wrapped instance.
   */
  protected TopicSetFindByLanguageTag mWrapped = _createWrapped();
  /**
   * Needed when expressions are evaluated. It is transient, so it is null after deserialization
   * until it is set again.
   */
  transient PageContext mPageContext;
  // unevaluated attribute expressions, keyed by attribute number
  HashMap mIdToValue;
  private static final long serialVersionUID = 1L;

  protected TopicSetFindByLanguageTag _createWrapped() {
    return new TopicSetFindByLanguageTag();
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
    // The wrapped tag must hold resolved values before starting. Texts are not cleared here, so
    // each start evaluates them again.
    evaluateExpressions();

    return this.mWrapped.doStartTag();
  }

  public Tag getParent() {
    return this.mWrapped.getParent();
  }

  public void release() {
    // Clears the recorded texts before releasing the wrapped tag, so the next use begins with
    // none.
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

  public void setId(String id) {
    this.mWrapped.setId(id);
  }

  public void setVar(String var) {
    if (this.mIdToValue == null)
      this.mIdToValue = new HashMap();
    // Key 1 holds the raw var text, and a second call overwrites it.
    this.mIdToValue.put(NumberTable.getInteger(1), var);
  }

  public void setLanguage(String language) {
    if (this.mIdToValue == null)
      this.mIdToValue = new HashMap();
    this.mIdToValue.put(NumberTable.getInteger(2), language);
  }

  private void initWrapper() {
    this.mPageContext = null;
    this.mIdToValue = null;
  }

  private void evaluateExpressions() throws JspException {
    PageContext pageContext = this.mPageContext;
    // A null map means no attribute was set, and the wrapped tag keeps its values.
    if (this.mIdToValue == null) {
      return;
    }

    Iterator it = this.mIdToValue.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry)it.next();
      // The key selects both the wrapped setter and the attribute name given to the evaluator.
      // HashMap order is unspecified, so the two setters may run in either order.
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
