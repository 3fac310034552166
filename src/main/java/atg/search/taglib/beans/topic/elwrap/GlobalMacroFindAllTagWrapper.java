/*
 * Gives the inner tag an EL-capable var attribute. The raw attribute text waits in a numbered map
 * until doStartTag evaluates it against the stored page context and passes the resulting String to
 * the inner tag. The inner tag then drives body iteration and ending through forwarded calls.
 * release clears the wrapper's map and context and then releases the inner tag.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.GlobalMacroFindAllTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class GlobalMacroFindAllTagWrapper implements IterationTag, Serializable {

    protected GlobalMacroFindAllTag mWrapped = _createWrapped();
    transient PageContext mPageContext;
    /**
     * Lazily created by setVar; entry 1 holds the unevaluated var text.
     */
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;

    protected GlobalMacroFindAllTag _createWrapped () {
        return new GlobalMacroFindAllTag();
    }

    /**
     * Body repetition is decided by the inner tag; the wrapper adds nothing between iterations.
     */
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

    /**
     * Order matters only for the wrapper's own fields: they are cleared regardless of what the
     * inner release does.
     */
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
        mIdToValue.put(NumberTable.getInteger(1), pVar);
    }

    private void initWrapper() {
        mPageContext = null;
        mIdToValue = null;
    }

    /**
     * Once per doStartTag, each stored entry is evaluated to a String and set on the inner tag.
     * For example, an entry 1 to "${v}" leads to setVar on the inner tag with the evaluated text.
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
