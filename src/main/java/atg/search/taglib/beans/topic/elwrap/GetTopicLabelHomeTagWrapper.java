/*
 * Puts EL evaluation in front of the inner tag's var attribute. Attribute text is held in a
 * key-to-text map until doStartTag, which evaluates each entry to a String with the page context
 * captured by setPageContext and passes the result on. The inner tag then runs its own start, body
 * and end handling, and this class only forwards those calls.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.GetTopicLabelHomeTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class GetTopicLabelHomeTagWrapper implements IterationTag, Serializable {

    protected GetTopicLabelHomeTag mWrapped = _createWrapped();
    transient PageContext mPageContext;
    /**
     * Holds raw attribute text keyed by number. Only key 1, for var, is ever written or read here.
     */
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;

    protected GetTopicLabelHomeTag _createWrapped () {
        return new GetTopicLabelHomeTag();
    }

    public int doAfterBody() throws JspException {
        return mWrapped.doAfterBody();
    }

    public int doEndTag() throws JspException {
        return mWrapped.doEndTag();
    }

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
     * The id goes to the inner tag literally, with no EL evaluation, unlike var.
     */
    public void setId(String pId) {
        mWrapped.setId(pId);
    }

    /**
     * Evaluation is deferred to doStartTag; here the text is only stored under key 1.
     */
    public void setVar(String pVar) {
        if (mIdToValue == null)
            mIdToValue = new HashMap();
        mIdToValue.put(NumberTable.getInteger(1), pVar);
    }

    private void initWrapper() {
        mPageContext = null;
        mIdToValue = null;
    }

    /**
     * For example, setVar("${x}") stores that text under key 1, and at doStartTag the String it
     * evaluates to is passed to the inner setVar.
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
