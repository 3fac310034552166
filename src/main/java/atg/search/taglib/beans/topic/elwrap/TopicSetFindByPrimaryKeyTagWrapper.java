/*
 * Lets the var and topicSetId attributes of TopicSetFindByPrimaryKeyTag be given as expressions.
 * Each setter records the unevaluated text in a map. At doStartTag the text is resolved against
 * the stored page context, and the String result is set on the wrapped tag before its own start
 * runs. Every other lifecycle call is forwarded as is.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicSetFindByPrimaryKeyTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TopicSetFindByPrimaryKeyTagWrapper
  implements IterationTag, Serializable
{
  protected TopicSetFindByPrimaryKeyTag mWrapped = _createWrapped();
  /**
   * Required for evaluation. It is transient, so a deserialized wrapper has null here until the
   * container sets it again.
   */
  transient PageContext mPageContext;
  // unevaluated attribute expressions, keyed by attribute number
  HashMap mIdToValue;
  private static final long serialVersionUID = 1L;

  protected TopicSetFindByPrimaryKeyTag _createWrapped() {
    return new TopicSetFindByPrimaryKeyTag();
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
    // Must run before delegation so the wrapped tag starts with resolved values. The texts
    // persist, so each start evaluates them anew until release.
    evaluateExpressions();

    return this.mWrapped.doStartTag();
  }

  public Tag getParent() {
    return this.mWrapped.getParent();
  }

  public void release() {
    // Recorded texts are cleared before the wrapped release, so a reused wrapper does not reapply
    // old attributes.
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
   * Only id is passed on without evaluation.
   */
  public void setId(String id) {
    this.mWrapped.setId(id);
  }

  public void setVar(String var) {
    if (this.mIdToValue == null)
      this.mIdToValue = new HashMap();
    this.mIdToValue.put(NumberTable.getInteger(1), var);
  }

  public void setTopicSetId(String topicSetId) {
    if (this.mIdToValue == null)
      this.mIdToValue = new HashMap();
    // Key 2 holds the raw topicSetId text. The map is created lazily and a later call overwrites
    // the entry.
    this.mIdToValue.put(NumberTable.getInteger(2), topicSetId);
  }

  private void initWrapper() {
    this.mPageContext = null;
    this.mIdToValue = null;
  }

  private void evaluateExpressions() throws JspException {
    PageContext pageContext = this.mPageContext;
    // With no attributes recorded, the wrapped tag keeps whatever it already holds.
    if (this.mIdToValue == null) {
      return;
    }

    Iterator it = this.mIdToValue.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry)it.next();
      // HashMap order is unspecified, so var and topicSetId may be applied in either order. For
      // example, topicSetId given as ${param.id} reaches setTopicSetId as that parameter's String
      // value.
      switch (((Integer)entry.getKey()).intValue()) {
      case 1:
        this.mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, pageContext));

        break;
      case 2:
        this.mWrapped.setTopicSetId((String)ExpressionEvaluatorManager.evaluate("topicSetId", (String)entry.getValue(), String.class, this, pageContext));

        break;
      }
    }
  }
}
