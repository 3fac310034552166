/*
 * Lets the var attribute be an expression evaluated at start time. setVar stores the raw text
 * under key 1. doStartTag resolves it with ExpressionEvaluatorManager using the saved page
 * context, sets it on the inner tag, and then delegates; all other lifecycle calls are forwarded.
 * setPageContext must come before doStartTag.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicLabelFindAllTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class TopicLabelFindAllTagWrapper implements IterationTag, Serializable {
    protected TopicLabelFindAllTag mWrapped = _createWrapped();

    private void initWrapper() {
        mPageContext = null;
        mIdToValue = null;
    }

    protected TopicLabelFindAllTag _createWrapped()
    {
      return new TopicLabelFindAllTag();
    }

    public int doAfterBody() throws JspException { return mWrapped.doAfterBody(); }
    public int doEndTag() throws JspException { return mWrapped.doEndTag(); }
    /**
     * Resolving first ensures the inner tag starts with an evaluated var.
     */
    public int doStartTag() throws JspException {
        evaluateExpressions();
        return mWrapped.doStartTag();
    }

    public Tag getParent() { return mWrapped.getParent(); }
    /**
     * Wrapper state is cleared before the inner tag is released.
     */
    public void release() { initWrapper(); mWrapped.release(); }
    public void setPageContext(PageContext pageContext) { mPageContext = pageContext; mWrapped.setPageContext(pageContext); }
    public void setParent(Tag parent) { mWrapped.setParent(parent); }
    public void setId(String id) { mWrapped.setId(id); }
    /**
     * This is the only buffered attribute, and a second call replaces the first text under key 1.
     */
    public void setVar(String var) { if (mIdToValue == null) mIdToValue = new HashMap();mIdToValue.put(NumberTable.getInteger(1), var); }

    transient PageContext mPageContext;
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;

    // Evaluates the buffered attribute expressions and hands the results to the wrapped tag.
    private void evaluateExpressions() throws JspException {
        PageContext pageContext = mPageContext;
        if (mIdToValue == null) return;
        // The map holds at most one entry here, since only setVar adds to it.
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
        // Only key 1 has a case, matching the one setter that stores text.
        switch(attributeId){
        case 1:
            mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", expression, String.class, this, pageContext));
            break;
        }

        }while(true);
    }
}
