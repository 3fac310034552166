package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.GlobalMacroFindByNameTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Adds EL evaluation to two attributes of the inner tag, var and name. Each setter stores its raw
 * text under its own numeric key, 1 for var and 2 for name. doStartTag evaluates every stored
 * entry against the recorded page context and calls the matching inner setter before delegating
 * the start. Other lifecycle calls forward directly, and release clears the pending text and
 * context before releasing the inner tag.
 */
public class GlobalMacroFindByNameTagWrapper implements IterationTag, Serializable {

    protected GlobalMacroFindByNameTag mWrapped = _createWrapped();
    transient PageContext mPageContext;
    /**
     * Key 1 holds var text and key 2 holds name text; either may be missing if its setter was not
     * called.
     */
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;

    protected GlobalMacroFindByNameTag _createWrapped () {
        return new GlobalMacroFindByNameTag();
    }

    public int doAfterBody() throws JspException {
        return mWrapped.doAfterBody();
    }

    public int doEndTag() throws JspException {
        return mWrapped.doEndTag();
    }

    /**
     * Both attributes must be resolved here, before the inner start runs, since the inner tag only
     * ever receives evaluated values.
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
        mIdToValue.put(NumberTable.getInteger(1), pVar);
    }

    /**
     * Works like setVar but stores under key 2; a repeated call replaces the earlier name text.
     */
    public void setName(String pName) {
        if (mIdToValue == null)
            mIdToValue = new HashMap();
        mIdToValue.put(NumberTable.getInteger(2), pName);
    }

    /**
     * Both pending attributes are discarded together, so neither survives into a reuse of this
     * instance.
     */
    private void initWrapper() {
        mPageContext = null;
        mIdToValue = null;
    }

    private void evaluateExpressions() throws JspException {
        final PageContext pageContext = mPageContext;
        if (mIdToValue == null)
            return;
        // HashMap iteration order is not fixed, so var and name may reach the inner tag in either
        // order. Each key appears at most once per pass.
        for (Iterator i = mIdToValue.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            switch (((Integer)e.getKey()).intValue()) {
                case 1:
                    mWrapped.setVar((String) ExpressionEvaluatorManager.evaluate("var", (String)e.getValue(), String.class, this, pageContext));
                    break;

                case 2:
                    // The evaluator is given "name" as the attribute label and coerces the
                    // expression result to String.
                    mWrapped.setName((String) ExpressionEvaluatorManager.evaluate("name", (String)e.getValue(), String.class, this, pageContext));
                    break;
            }
        }

    }
}
