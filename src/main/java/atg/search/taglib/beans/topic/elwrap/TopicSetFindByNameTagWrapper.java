/*
 * Lets the var and name attributes of TopicSetFindByNameTag be written as expressions. The setters
 * record raw text under keys 1 and 2. doStartTag evaluates those texts with the saved page
 * context, applies the String results to the wrapped tag, and then delegates to it. Other
 * lifecycle methods only forward.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicSetFindByNameTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TopicSetFindByNameTagWrapper
  implements IterationTag, Serializable
{
  protected TopicSetFindByNameTag mWrapped = _createWrapped();
  /**
   * Kept for evaluation at start. It is transient, so it is absent after deserialization until
   * setPageContext runs.
   */
  transient PageContext mPageContext;
  // unevaluated attribute expressions, keyed by attribute number
  HashMap mIdToValue;
  private static final long serialVersionUID = 1L;

  protected TopicSetFindByNameTag _createWrapped() {
    return new TopicSetFindByNameTag();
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
    // Resolving first ensures the wrapped tag starts with final values. The recorded texts remain,
    // so repeated starts re-evaluate them until release.
    evaluateExpressions();

    return this.mWrapped.doStartTag();
  }

  public Tag getParent() {
    return this.mWrapped.getParent();
  }

  public void release() {
    // Dropping the wrapper's state before the wrapped release keeps one use's attributes out of
    // the next.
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
   * id bypasses evaluation and goes straight to the wrapped tag.
   */
  public void setId(String id) {
    this.mWrapped.setId(id);
  }

  public void setVar(String var) {
    if (this.mIdToValue == null)
      this.mIdToValue = new HashMap();
    this.mIdToValue.put(NumberTable.getInteger(1), var);
  }

  public void setName(String name) {
    if (this.mIdToValue == null)
      this.mIdToValue = new HashMap();
    // Stored under key 2. Setting it again replaces the earlier text.
    this.mIdToValue.put(NumberTable.getInteger(2), name);
  }

  private void initWrapper() {
    this.mPageContext = null;
    this.mIdToValue = null;
  }

  private void evaluateExpressions() throws JspException {
    PageContext pageContext = this.mPageContext;
    // Nothing was recorded, so there is nothing to evaluate.
    if (this.mIdToValue == null) {
      return;
    }

    Iterator it = this.mIdToValue.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry)it.next();
      // Entries come back in unspecified order. For example, name given as ${param.n} is stored
      // under key 2 and reaches setName as that parameter's String value.
      switch (((Integer)entry.getKey()).intValue()) {
      case 1:
        this.mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, pageContext));

        break;
      case 2:
        this.mWrapped.setName((String)ExpressionEvaluatorManager.evaluate("name", (String)entry.getValue(), String.class, this, pageContext));

        break;
      }
    }
  }
}
