/*
 * Lets the var and topicPatternId attributes of TopicPatternFindByPrimaryKeyTag be written as
 * expressions. Setters record the raw text under a numeric key. doStartTag evaluates every
 * recorded entry against the page context, hands the String results to the wrapped tag, and then
 * lets it start. The remaining lifecycle methods only forward to the wrapped instance.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicPatternFindByPrimaryKeyTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TopicPatternFindByPrimaryKeyTagWrapper
  implements IterationTag, Serializable
{
  /**
   * Made by the protected factory when the wrapper is constructed, so a subclass can supply its
   * own instance. release does not replace it, so the same instance serves every use.
   */
  protected TopicPatternFindByPrimaryKeyTag mWrapped = _createWrapped();
  /**
   * Needed only for evaluation. It is transient, so after deserialization it stays null until
   * setPageContext is called.
   */
  transient PageContext mPageContext;
  // unevaluated attribute expressions, keyed by attribute number
  HashMap mIdToValue;
  private static final long serialVersionUID = 1L;

  protected TopicPatternFindByPrimaryKeyTag _createWrapped() {
    return new TopicPatternFindByPrimaryKeyTag();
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
    // Ordering matters here: the wrapped tag must hold resolved values before doStartTag runs. The
    // texts remain recorded, so repeated starts evaluate them afresh.
    evaluateExpressions();

    return this.mWrapped.doStartTag();
  }

  public Tag getParent() {
    return this.mWrapped.getParent();
  }

  public void release() {
    // Clearing the wrapper's own state first keeps attributes from one use out of the next.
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
    // The raw text goes under key 1, and a repeated call replaces it. The map is made only on the
    // first set.
    this.mIdToValue.put(NumberTable.getInteger(1), var);
  }

  public void setTopicPatternId(String topicPatternId) {
    if (this.mIdToValue == null)
      this.mIdToValue = new HashMap();
    this.mIdToValue.put(NumberTable.getInteger(2), topicPatternId);
  }

  private void initWrapper() {
    this.mPageContext = null;
    this.mIdToValue = null;
  }

  private void evaluateExpressions() throws JspException {
    PageContext pageContext = this.mPageContext;
    // No attribute was recorded, so the wrapped tag keeps its current values.
    if (this.mIdToValue == null) {
      return;
    }

    Iterator it = this.mIdToValue.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry)it.next();
      // Entries come back in unspecified HashMap order. For example, topicPatternId given as
      // ${param.p} is stored under key 2 and reaches setTopicPatternId as that parameter's String
      // value.
      switch (((Integer)entry.getKey()).intValue()) {
      case 1:
        this.mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, pageContext));

        break;
      case 2:
        this.mWrapped.setTopicPatternId((String)ExpressionEvaluatorManager.evaluate("topicPatternId", (String)entry.getValue(), String.class, this, pageContext));

        break;
      }
    }
  }
}
