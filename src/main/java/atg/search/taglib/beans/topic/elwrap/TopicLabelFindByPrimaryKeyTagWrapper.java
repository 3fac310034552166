/*
 * Lets the var and topicLabelId attributes of TopicLabelFindByPrimaryKeyTag be written as
 * expressions. The setters only record the raw attribute text. doStartTag evaluates each recorded
 * text against the stored page context, passes the String result to the wrapped tag, and then
 * delegates to it. All other lifecycle calls are forwarded unchanged.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicLabelFindByPrimaryKeyTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TopicLabelFindByPrimaryKeyTagWrapper
  implements IterationTag, Serializable
{
  protected TopicLabelFindByPrimaryKeyTag mWrapped = _createWrapped();
  /**
   * Kept because evaluation needs it at start. It is transient, so a deserialized wrapper holds
   * null here until setPageContext runs again.
   */
  transient PageContext mPageContext;
  // unevaluated attribute expressions, keyed by attribute number
  HashMap mIdToValue;
  private static final long serialVersionUID = 1L;

  protected TopicLabelFindByPrimaryKeyTag _createWrapped() {
    return new TopicLabelFindByPrimaryKeyTag();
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
    // Evaluation must come before delegation so the wrapped tag starts with resolved values. The
    // recorded texts stay in the map, so a reused tag evaluates them again on each start until
    // release.
    evaluateExpressions();

    return this.mWrapped.doStartTag();
  }

  public Tag getParent() {
    return this.mWrapped.getParent();
  }

  public void release() {
    // The recorded texts are dropped first so that one use's attributes do not carry over into the
    // next.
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
    // A later call overwrites the text under key 1. The map is created lazily, so it stays null
    // while no attribute has been set.
    this.mIdToValue.put(NumberTable.getInteger(1), var);
  }

  public void setTopicLabelId(String topicLabelId) {
    if (this.mIdToValue == null)
      this.mIdToValue = new HashMap();
    this.mIdToValue.put(NumberTable.getInteger(2), topicLabelId);
  }

  private void initWrapper() {
    this.mPageContext = null;
    this.mIdToValue = null;
  }

  private void evaluateExpressions() throws JspException {
    PageContext pageContext = this.mPageContext;
    // With nothing recorded, the wrapped tag keeps whatever values it already holds.
    if (this.mIdToValue == null) {
      return;
    }

    Iterator it = this.mIdToValue.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry)it.next();
      // HashMap order is unspecified, so the two wrapped setters may run in either order. For
      // example, topicLabelId given as ${param.id} arrives here under key 2 and becomes that
      // request parameter's value as a String.
      switch (((Integer)entry.getKey()).intValue()) {
      case 1:
        this.mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, pageContext));

        break;
      case 2:
        this.mWrapped.setTopicLabelId((String)ExpressionEvaluatorManager.evaluate("topicLabelId", (String)entry.getValue(), String.class, this, pageContext));

        break;
      }
    }
  }
}
