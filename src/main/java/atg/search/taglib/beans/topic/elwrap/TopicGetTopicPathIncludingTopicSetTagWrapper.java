/*
 * Buffers the raw text of the var and topicId attributes and evaluates it only when the tag
 * starts, then passes each resulting String to an inner tag that does the work. The setters store
 * the text in a map under keys 1 and 2. doStartTag evaluates every entry against the saved page
 * context before delegating, and the other lifecycle calls are forwarded unchanged, so
 * setPageContext must precede doStartTag.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicGetTopicPathIncludingTopicSetTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TopicGetTopicPathIncludingTopicSetTagWrapper implements IterationTag, Serializable {
    /**
     * This is created from the field initializer, so _createWrapped runs during construction, and
     * overriding it supplies a different inner tag.
     */
    protected TopicGetTopicPathIncludingTopicSetTag mWrapped = _createWrapped();

    private void initWrapper() {
        mPageContext = null;
        mIdToValue = null;
    }

    protected TopicGetTopicPathIncludingTopicSetTag _createWrapped()
    {
      return new TopicGetTopicPathIncludingTopicSetTag();
    }

    public int doAfterBody() throws JspException { return mWrapped.doAfterBody(); }
    public int doEndTag() throws JspException { return mWrapped.doEndTag(); }
    public int doStartTag() throws JspException {
        evaluateExpressions();
        return mWrapped.doStartTag();
    }

    public Tag getParent() { return mWrapped.getParent(); }
    /**
     * Buffered expressions and the saved context are dropped first, so a reused instance evaluates
     * nothing left over from its previous use.
     */
    public void release() { initWrapper(); mWrapped.release(); }
    public void setPageContext(PageContext pageContext) { mPageContext = pageContext; mWrapped.setPageContext(pageContext); }
    public void setParent(Tag parent) { mWrapped.setParent(parent); }
    public void setId(String id) { mWrapped.setId(id); }
    /**
     * Key 1 stands for var; a second call overwrites the first expression because the key is the
     * same.
     */
    public void setVar(String var) { if (mIdToValue == null) mIdToValue = new HashMap();mIdToValue.put(NumberTable.getInteger(1), var); }
    public void setTopicId(String topicId) { if (mIdToValue == null) mIdToValue = new HashMap();mIdToValue.put(NumberTable.getInteger(2), topicId); }

    transient PageContext mPageContext;
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;

    // Evaluates the buffered attribute expressions and hands the results to the wrapped tag.
    private void evaluateExpressions() throws JspException {
        PageContext pageContext = mPageContext;
        // If no attribute was set there is nothing to evaluate, and the inner tag keeps its
        // current values.
        if (mIdToValue == null) return;
        // HashMap order is not fixed, so var and topicId may reach the inner tag in either order.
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
