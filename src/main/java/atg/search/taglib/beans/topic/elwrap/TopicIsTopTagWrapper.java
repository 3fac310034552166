/*
 * Turns the var and topicId attributes into expressions that are resolved at start time. The
 * attribute setters store text only. doStartTag resolves every stored text through
 * ExpressionEvaluatorManager, using the page context from setPageContext, and applies it to the
 * inner tag. It then returns the inner tag's own doStartTag result, and the rest of the lifecycle
 * is forwarded.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicIsTopTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TopicIsTopTagWrapper implements IterationTag, Serializable {
    /**
     * Made once per wrapper by _createWrapped, which subclasses can override to supply another
     * inner tag.
     */
    protected TopicIsTopTag mWrapped = _createWrapped();

    /**
     * Forgets pending expressions and the saved context so nothing carries over after release.
     */
    private void initWrapper() {
        mPageContext = null;
        mIdToValue = null;
    }

    protected TopicIsTopTag _createWrapped()
    {
      return new TopicIsTopTag();
    }

    public int doAfterBody() throws JspException { return mWrapped.doAfterBody(); }
    public int doEndTag() throws JspException { return mWrapped.doEndTag(); }
    public int doStartTag() throws JspException {
        evaluateExpressions();
        return mWrapped.doStartTag();
    }

    public Tag getParent() { return mWrapped.getParent(); }
    public void release() { initWrapper(); mWrapped.release(); }
    public void setPageContext(PageContext pageContext) { mPageContext = pageContext; mWrapped.setPageContext(pageContext); }
    public void setParent(Tag parent) { mWrapped.setParent(parent); }
    public void setId(String id) { mWrapped.setId(id); }
    public void setVar(String var) { if (mIdToValue == null) mIdToValue = new HashMap();mIdToValue.put(NumberTable.getInteger(1), var); }
    /**
     * Stores text under key 2, which evaluateExpressions maps back to setTopicId.
     */
    public void setTopicId(String topicId) { if (mIdToValue == null) mIdToValue = new HashMap();mIdToValue.put(NumberTable.getInteger(2), topicId); }

    /**
     * This is not serialized, so it must be set again through setPageContext before the next
     * start.
     */
    transient PageContext mPageContext;
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;

    // Evaluates the buffered attribute expressions and hands the results to the wrapped tag.
    private void evaluateExpressions() throws JspException {
        PageContext pageContext = mPageContext;
        if (mIdToValue == null) return;
        Iterator iterator = mIdToValue.entrySet().iterator();
        Map.Entry entry = null;
        int attributeId = 0;
        String expression = null;
        // Runs until the iterator is exhausted, applying one buffered attribute per pass.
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
