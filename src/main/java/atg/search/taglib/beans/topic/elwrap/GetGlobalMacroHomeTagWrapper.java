/*
 * Lets the inner tag's var attribute be written as an EL expression. setVar only records the raw
 * attribute text, and doStartTag resolves that text against the current page context before
 * handing control to the inner tag. All other lifecycle calls pass straight through. release
 * clears the recorded text and the page context before releasing the inner tag.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.GetGlobalMacroHomeTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class GetGlobalMacroHomeTagWrapper implements IterationTag, Serializable {

    protected GetGlobalMacroHomeTag mWrapped = _createWrapped();
    transient PageContext mPageContext;
    /**
     * Maps an attribute key to its unevaluated text, where key 1 is var. It stays null until a
     * setter runs, which lets evaluateExpressions return at once when no attribute was given.
     */
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;

    protected GetGlobalMacroHomeTag _createWrapped () {
        return new GetGlobalMacroHomeTag();
    }

    public int doAfterBody() throws JspException {
        return mWrapped.doAfterBody();
    }

    public int doEndTag() throws JspException {
        return mWrapped.doEndTag();
    }

    /**
     * Expressions are resolved first, so the inner tag already holds the evaluated var when its
     * own start logic runs.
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
        // A second call replaces the earlier text under the same key, so the last value set wins.
        if (mIdToValue == null)
            mIdToValue = new HashMap();
        mIdToValue.put(NumberTable.getInteger(1), pVar);
    }

    private void initWrapper() {
        mPageContext = null;
        mIdToValue = null;
    }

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
