/*
 * Defers the var and name attributes so that each can be an expression. The setters record raw
 * text under keys 1 and 2. On start, each recorded text is resolved to a String against the page
 * context saved by setPageContext and given to the inner tag before its own doStartTag runs. Other
 * lifecycle calls, and id, pass straight through.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicLabelFindByNameTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TopicLabelFindByNameTagWrapper implements IterationTag, Serializable {
    /**
     * Built during construction by _createWrapped, which subclasses may override to supply another
     * inner tag.
     */
    protected TopicLabelFindByNameTag mWrapped = _createWrapped();

    private void initWrapper() {
        mPageContext = null;
        mIdToValue = null;
    }

    protected TopicLabelFindByNameTag _createWrapped()
    {
      return new TopicLabelFindByNameTag();
    }

    public int doAfterBody() throws JspException { return mWrapped.doAfterBody(); }
    public int doEndTag() throws JspException { return mWrapped.doEndTag(); }
    public int doStartTag() throws JspException {
        evaluateExpressions();
        return mWrapped.doStartTag();
    }

    public Tag getParent() { return mWrapped.getParent(); }
    public void release() { initWrapper(); mWrapped.release(); }
    /**
     * Kept on the wrapper because evaluation at start time needs the context.
     */
    public void setPageContext(PageContext pageContext) { mPageContext = pageContext; mWrapped.setPageContext(pageContext); }
    public void setParent(Tag parent) { mWrapped.setParent(parent); }
    public void setId(String id) { mWrapped.setId(id); }
    public void setVar(String var) { if (mIdToValue == null) mIdToValue = new HashMap();mIdToValue.put(NumberTable.getInteger(1), var); }
    /**
     * Key 2 stands for name here, not topicId, and case 2 below must stay in step with it.
     */
    public void setName(String name) { if (mIdToValue == null) mIdToValue = new HashMap();mIdToValue.put(NumberTable.getInteger(2), name); }

    transient PageContext mPageContext;
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;

    // Evaluates the buffered attribute expressions and hands the results to the wrapped tag.
    private void evaluateExpressions() throws JspException {
        PageContext pageContext = mPageContext;
        // Null means no attribute was set since construction or release, so nothing is resolved.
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
        switch(attributeId){
        case 1:
            mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", expression, String.class, this, pageContext));
            break;

        case 2:
            // The attribute name given to the evaluator is name, and the result is cast to the
            // requested String type.
            mWrapped.setName((String)ExpressionEvaluatorManager.evaluate("name", expression, String.class, this, pageContext));
            break;
        }

        }while(true);
    }
}
