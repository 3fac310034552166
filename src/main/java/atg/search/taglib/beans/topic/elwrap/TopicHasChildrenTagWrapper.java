/*
 * Adds deferred expression evaluation in front of an inner tag. setVar and setTopicId record their
 * text under keys 1 and 2. When the page starts the tag, doStartTag resolves each recorded text to
 * a String using the saved page context, gives it to the inner tag, and only then delegates.
 * setPageContext therefore has to be called first, and release clears the recorded text.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicHasChildrenTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TopicHasChildrenTagWrapper implements IterationTag, Serializable {
    protected TopicHasChildrenTag mWrapped = _createWrapped();

    private void initWrapper() {
        mPageContext = null;
        mIdToValue = null;
    }

    protected TopicHasChildrenTag _createWrapped()
    {
      return new TopicHasChildrenTag();
    }

    public int doAfterBody() throws JspException { return mWrapped.doAfterBody(); }
    public int doEndTag() throws JspException { return mWrapped.doEndTag(); }
    /**
     * Resolution must come before delegation so the inner tag starts with evaluated attributes
     * rather than none.
     */
    public int doStartTag() throws JspException {
        evaluateExpressions();
        return mWrapped.doStartTag();
    }

    public Tag getParent() { return mWrapped.getParent(); }
    public void release() { initWrapper(); mWrapped.release(); }
    /**
     * The page context is saved on the wrapper too, since evaluateExpressions reads it later.
     */
    public void setPageContext(PageContext pageContext) { mPageContext = pageContext; mWrapped.setPageContext(pageContext); }
    public void setParent(Tag parent) { mWrapped.setParent(parent); }
    public void setId(String id) { mWrapped.setId(id); }
    /**
     * Setting var twice keeps only the latest text, because both calls use key 1.
     */
    public void setVar(String var) { if (mIdToValue == null) mIdToValue = new HashMap();mIdToValue.put(NumberTable.getInteger(1), var); }
    public void setTopicId(String topicId) { if (mIdToValue == null) mIdToValue = new HashMap();mIdToValue.put(NumberTable.getInteger(2), topicId); }

    transient PageContext mPageContext;
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;

    // Evaluates the buffered attribute expressions and hands the results to the wrapped tag.
    private void evaluateExpressions() throws JspException {
        PageContext pageContext = mPageContext;
        if (mIdToValue == null) return;
        // Because HashMap iteration has no fixed order, var and topicId may be set on the inner
        // tag in either order.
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
            // The resolved value is cast to String, the type requested from the evaluator.
            mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", expression, String.class, this, pageContext));
            break;

        case 2:
            mWrapped.setTopicId((String)ExpressionEvaluatorManager.evaluate("topicId", expression, String.class, this, pageContext));
            break;
        }

        }while(true);
    }
}
