/*
 * Defers evaluation of the var and topicId attributes until the tag starts. The two setters buffer
 * their text in a map under the numbers 1 and 2. doStartTag walks that map, resolves each text to
 * a String against the saved page context, sets it on the inner tag, and then delegates. The
 * remaining calls pass through directly.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicIsTopicSetTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TopicIsTopicSetTagWrapper implements IterationTag, Serializable {
    protected TopicIsTopicSetTag mWrapped = _createWrapped();

    private void initWrapper() {
        mPageContext = null;
        mIdToValue = null;
    }

    protected TopicIsTopicSetTag _createWrapped()
    {
      return new TopicIsTopicSetTag();
    }

    public int doAfterBody() throws JspException { return mWrapped.doAfterBody(); }
    public int doEndTag() throws JspException { return mWrapped.doEndTag(); }
    /**
     * Each start re-resolves the buffered text, so a reused tag picks up the current page's
     * values.
     */
    public int doStartTag() throws JspException {
        evaluateExpressions();
        return mWrapped.doStartTag();
    }

    public Tag getParent() { return mWrapped.getParent(); }
    /**
     * Wrapper state is cleared before the inner tag is released, so leftover expressions are not
     * applied on the next start.
     */
    public void release() { initWrapper(); mWrapped.release(); }
    public void setPageContext(PageContext pageContext) { mPageContext = pageContext; mWrapped.setPageContext(pageContext); }
    public void setParent(Tag parent) { mWrapped.setParent(parent); }
    public void setId(String id) { mWrapped.setId(id); }
    /**
     * Recorded under key 1; only the most recent text for each attribute survives.
     */
    public void setVar(String var) { if (mIdToValue == null) mIdToValue = new HashMap();mIdToValue.put(NumberTable.getInteger(1), var); }
    public void setTopicId(String topicId) { if (mIdToValue == null) mIdToValue = new HashMap();mIdToValue.put(NumberTable.getInteger(2), topicId); }

    /**
     * This is left out of serialization, so it is null after deserialization until setPageContext
     * runs.
     */
    transient PageContext mPageContext;
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;

    // Evaluates the buffered attribute expressions and hands the results to the wrapped tag.
    private void evaluateExpressions() throws JspException {
        PageContext pageContext = mPageContext;
        if (mIdToValue == null) return;
        // The order of the two entries is unspecified, so the inner setters may run in either
        // order.
        Iterator iterator = mIdToValue.entrySet().iterator();
        Map.Entry entry = null;
        int attributeId = 0;
        String expression = null;
        do{
         if(!iterator.hasNext()){
             return;
         }
        entry = (Map.Entry) iterator.next();
        attributeId = ((Integer) (entry.getKey())).intValue();
        expression = (String) entry.getValue();
        switch(attributeId){
        case 1:
            mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", expression, String.class, this, pageContext));
            break;

        case 2:
            mWrapped.setTopicId((String)ExpressionEvaluatorManager.evaluate("topicId", expression, String.class, this, pageContext));
            break;
        }

        }while(true);
    }
}
