/*
 * Routes the inner tag's var attribute through EL evaluation. The setter saves the raw text in a
 * map keyed by number. doStartTag evaluates each saved entry with the page context that
 * setPageContext recorded, sets the String result on the inner tag, and then returns the inner
 * tag's own start result. Other tag callbacks are forwarded as they are.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.GetTopicSetHomeTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class GetTopicSetHomeTagWrapper implements IterationTag, Serializable {

    protected GetTopicSetHomeTag mWrapped = _createWrapped();
    /**
     * This field is used only for evaluation and is not serialized; setPageContext must run before
     * doStartTag.
     */
    transient PageContext mPageContext;
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;

    protected GetTopicSetHomeTag _createWrapped () {
        return new GetTopicSetHomeTag();
    }

    public int doAfterBody() throws JspException {
        return mWrapped.doAfterBody();
    }

    public int doEndTag() throws JspException {
        return mWrapped.doEndTag();
    }

    /**
     * The return value comes entirely from the inner tag; the wrapper adds no body or skip
     * decision of its own.
     */
    public int doStartTag() throws JspException {
        evaluateExpressions();
        return mWrapped.doStartTag();
    }

    public Tag getParent() {
        return mWrapped.getParent();
    }

    public void release() {
        initWrapper();
        mWrapped.release();
    }

    public void setPageContext(PageContext pContext) {
        mPageContext = pContext;
        mWrapped.setPageContext(pContext);
    }

    public void setParent(Tag pTag) {
        mWrapped.setParent(pTag);
    }

    /**
     * The id is passed through as given, without evaluation.
     */
    public void setId(String pId) {
        mWrapped.setId(pId);
    }

    public void setVar(String pVar) {
        if (mIdToValue == null)
            mIdToValue = new HashMap();
        // Only the text is kept, under key 1, and it is evaluated later with this wrapper as the
        // owning tag.
        mIdToValue.put(NumberTable.getInteger(1), pVar);
    }

    private void initWrapper() {
        mPageContext = null;
        mIdToValue = null;
    }

    /**
     * A null map means setVar was never called since construction or the last release, so nothing
     * is pushed to the inner tag.
     */
    private void evaluateExpressions() throws JspException {
        final PageContext pageContext = mPageContext;
        if (mIdToValue == null)
            return;
        for (Iterator i = mIdToValue.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            switch (((Integer)e.getKey()).intValue()) {
                case 1:
                    mWrapped.setVar((String) ExpressionEvaluatorManager.evaluate("var", (String)e.getValue(), String.class, this, pageContext));
                    break;
            }
        }

    }
}
