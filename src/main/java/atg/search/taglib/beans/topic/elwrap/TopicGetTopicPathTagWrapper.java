/*
 * Lets the var and topicId attributes of an inner tag be expressions. The setters only record the
 * raw text in a map under keys 1 and 2. doStartTag evaluates each recorded text to a String with
 * ExpressionEvaluatorManager, hands it to the inner tag, and then runs the inner tag's own start
 * logic. The remaining Tag and IterationTag calls go straight through.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicGetTopicPathTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TopicGetTopicPathTagWrapper implements IterationTag, Serializable {
    protected TopicGetTopicPathTag mWrapped = _createWrapped();

    private void initWrapper() {
        mPageContext = null;
        mIdToValue = null;
    }

    protected TopicGetTopicPathTag _createWrapped()
    {
      return new TopicGetTopicPathTag();
    }

    public int doAfterBody() throws JspException { return mWrapped.doAfterBody(); }
    public int doEndTag() throws JspException { return mWrapped.doEndTag(); }
    /**
     * Evaluating first means the inner tag already holds resolved values when its start logic
     * runs; each start evaluates the buffered text again.
     */
    public int doStartTag() throws JspException {
        evaluateExpressions();
        return mWrapped.doStartTag();
    }

    public Tag getParent() { return mWrapped.getParent(); }
    public void release() { initWrapper(); mWrapped.release(); }
    /**
     * The context is kept here as well because evaluation at start time needs it.
     */
    public void setPageContext(PageContext pageContext) { mPageContext = pageContext; mWrapped.setPageContext(pageContext); }
    public void setParent(Tag parent) { mWrapped.setParent(parent); }
    public void setId(String id) { mWrapped.setId(id); }
    public void setVar(String var) { if (mIdToValue == null) mIdToValue = new HashMap();mIdToValue.put(NumberTable.getInteger(1), var); }
    /**
     * Key 2 stands for topicId and must match case 2 in evaluateExpressions.
     */
    public void setTopicId(String topicId) { if (mIdToValue == null) mIdToValue = new HashMap();mIdToValue.put(NumberTable.getInteger(2), topicId); }

    /**
     * This field is transient, so after deserialization it stays null until setPageContext is
     * called again.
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
        do{
         if(!iterator.hasNext()){
             return;
         }
        entry = (Map.Entry) iterator.next();
        attributeId = ((Integer) (entry.getKey())).intValue();
        expression = (String) entry.getValue();
        // Only keys 1 and 2 are ever stored, and any other key would fall through without effect.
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
