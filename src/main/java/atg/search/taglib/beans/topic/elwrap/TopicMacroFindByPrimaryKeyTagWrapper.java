/*
 * Lets the var and topicMacroId attributes of TopicMacroFindByPrimaryKeyTag be given as
 * expressions. Each setter stores the unevaluated text in a map. At doStartTag that text is
 * resolved through ExpressionEvaluatorManager with the saved page context, and the String result
 * is pushed into the wrapped tag before its own doStartTag runs. The other Tag and IterationTag
 * calls pass straight through.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicMacroFindByPrimaryKeyTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TopicMacroFindByPrimaryKeyTagWrapper
  implements IterationTag, Serializable
{
  protected TopicMacroFindByPrimaryKeyTag mWrapped = _createWrapped();
  /**
   * Saved so that evaluation at start has a context. It is not serialized, so it is null after
   * deserialization until the container sets it again.
   */
  transient PageContext mPageContext;
  // unevaluated attribute expressions, keyed by attribute number
  HashMap mIdToValue;
  private static final long serialVersionUID = 1L;

  protected TopicMacroFindByPrimaryKeyTag _createWrapped() {
    return new TopicMacroFindByPrimaryKeyTag();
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
    // The wrapped tag must receive resolved values before it starts. Because the texts are not
    // removed after use, every start re-evaluates them until release.
    evaluateExpressions();

    return this.mWrapped.doStartTag();
  }

  public Tag getParent() {
    return this.mWrapped.getParent();
  }

  public void release() {
    // Both the page context and the recorded texts are cleared before the wrapped tag is released,
    // so a pooled instance starts its next use empty.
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
   * Unlike var and topicMacroId, id goes to the wrapped tag as given, with no evaluation.
   */
  public void setId(String id) {
    this.mWrapped.setId(id);
  }

  public void setVar(String var) {
    if (this.mIdToValue == null)
      this.mIdToValue = new HashMap();
    this.mIdToValue.put(NumberTable.getInteger(1), var);
  }

  public void setTopicMacroId(String topicMacroId) {
    if (this.mIdToValue == null)
      this.mIdToValue = new HashMap();
    // Stored under key 2. Setting it twice keeps only the last text.
    this.mIdToValue.put(NumberTable.getInteger(2), topicMacroId);
  }

  private void initWrapper() {
    this.mPageContext = null;
    this.mIdToValue = null;
  }

  private void evaluateExpressions() throws JspException {
    PageContext pageContext = this.mPageContext;
    // A null map means no attribute was set, so there is nothing to evaluate.
    if (this.mIdToValue == null) {
      return;
    }

    Iterator it = this.mIdToValue.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry)it.next();
      // The iteration order of a HashMap is not fixed, so var and topicMacroId may reach the
      // wrapped tag in either order. The key picks both the wrapped setter and the attribute name
      // that is passed for error reporting.
      switch (((Integer)entry.getKey()).intValue()) {
      case 1:
        this.mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, pageContext));

        break;
      case 2:
        this.mWrapped.setTopicMacroId((String)ExpressionEvaluatorManager.evaluate("topicMacroId", (String)entry.getValue(), String.class, this, pageContext));

        break;
      }
    }
  }
}
