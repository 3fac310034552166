/*
 * Lets the var and topicId attributes hold expressions by deferring them. Each setter saves the
 * unevaluated text in a map. doStartTag resolves all saved entries against the page context and
 * passes the Strings to an inner tag before calling its doStartTag. Everything else, including id,
 * reaches the inner tag directly.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicGetTopicSequenceTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TopicGetTopicSequenceTagWrapper implements IterationTag, Serializable {
    /**
     * Holds the inner tag that the lifecycle calls are forwarded to; _createWrapped builds it
     * while the wrapper is constructed.
     */
    protected TopicGetTopicSequenceTag mWrapped = _createWrapped();

    /**
     * This resets only the wrapper's own state; release then calls the inner tag's release
     * separately.
     */
    private void initWrapper() {
        mPageContext = null;
        mIdToValue = null;
    }

    protected TopicGetTopicSequenceTag _createWrapped()
    {
      return new TopicGetTopicSequenceTag();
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
    /**
     * The id is passed straight through without evaluation, unlike var and topicId.
     */
    public void setId(String id) { mWrapped.setId(id); }
    public void setVar(String var) { if (mIdToValue == null) mIdToValue = new HashMap();mIdToValue.put(NumberTable.getInteger(1), var); }
    public void setTopicId(String topicId) { if (mIdToValue == null) mIdToValue = new HashMap();mIdToValue.put(NumberTable.getInteger(2), topicId); }

    transient PageContext mPageContext;
    /**
     * Maps an attribute number to its unevaluated text; it is null until a setter runs and again
     * after release.
     */
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;

    // Evaluates the buffered attribute expressions and hands the results to the wrapped tag.
    private void evaluateExpressions() throws JspException {
        PageContext pageContext = mPageContext;
        // Returning here leaves the inner tag with whatever values it held before.
        if (mIdToValue == null) return;
        Iterator iterator = mIdToValue.entrySet().iterator();
        Map.Entry entry = null;
        int attributeId = 0;
        String expression = null;
        do{
         if(!iterator.hasNext()){
             return;
         }
        entry = (Map.Entry) iterator.next();
        // The key is the attribute number stored by setVar (1) or setTopicId (2), and the value is
        // the raw text.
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
