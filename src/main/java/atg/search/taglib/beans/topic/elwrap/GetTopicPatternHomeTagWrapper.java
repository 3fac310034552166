/*
 * Defers the inner tag's var attribute until doStartTag, then resolves it as an EL expression and
 * hands the result over. setPageContext both records the context for evaluation and passes it to
 * the inner tag. release resets the wrapper's own fields and then the inner tag's. All other
 * IterationTag methods are thin delegations.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.GetTopicPatternHomeTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class GetTopicPatternHomeTagWrapper implements IterationTag, Serializable {

    protected GetTopicPatternHomeTag mWrapped = _createWrapped();
    transient PageContext mPageContext;
    /**
     * Absent entries mean the attribute was never set, so the inner tag's own value is left
     * untouched.
     */
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;

    protected GetTopicPatternHomeTag _createWrapped () {
        return new GetTopicPatternHomeTag();
    }

    public int doAfterBody() throws JspException {
        return mWrapped.doAfterBody();
    }

    public int doEndTag() throws JspException {
        return mWrapped.doEndTag();
    }

    /**
     * Evaluation happens on every start, so a reused instance re-evaluates the stored text against
     * the current page context.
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

    public void setId(String pId) {
        mWrapped.setId(pId);
    }

    public void setVar(String pVar) {
        if (mIdToValue == null)
            mIdToValue = new HashMap();
        // Calling this again overwrites key 1 instead of adding an entry.
        mIdToValue.put(NumberTable.getInteger(1), pVar);
    }

    /**
     * Setting the map back to null makes the next evaluateExpressions a no-op unless setVar is
     * called again.
     */
    private void initWrapper() {
        mPageContext = null;
        mIdToValue = null;
    }

    private void evaluateExpressions() throws JspException {
        final PageContext pageContext = mPageContext;
        if (mIdToValue == null)
            return;
        // Keys other than 1 match no case and are ignored; only setVar writes to this map.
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
