/*
 * Wraps the inner tag so that its var and globalMacroId attributes accept EL expressions. The
 * setters only record raw text, under key 1 for var and key 2 for globalMacroId. At doStartTag
 * each recorded entry is evaluated to a String with the page context from setPageContext and
 * applied to the inner tag, and then the inner start runs. Remaining callbacks delegate, and
 * release resets the wrapper before releasing the inner tag.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.GlobalMacroFindByPrimaryKeyTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class GlobalMacroFindByPrimaryKeyTagWrapper implements IterationTag, Serializable {

    protected GlobalMacroFindByPrimaryKeyTag mWrapped = _createWrapped();
    transient PageContext mPageContext;
    /**
     * Pending attribute text by key: 1 for var, 2 for globalMacroId. The map is null until one of
     * those setters is called.
     */
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;

    protected GlobalMacroFindByPrimaryKeyTag _createWrapped () {
        return new GlobalMacroFindByPrimaryKeyTag();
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

    /**
     * The context is stored for the later evaluation and is also given to the inner tag, so both
     * use the same page.
     */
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
     * The identifier is stored unevaluated under key 2. An expression such as "${m}" is resolved
     * only at doStartTag, to whatever String that expression yields then.
     */
    public void setGlobalMacroId(String pGlobalMacroId) {
        if (mIdToValue == null)
            mIdToValue = new HashMap();
        mIdToValue.put(NumberTable.getInteger(2), pGlobalMacroId);
    }

    /**
     * Clearing both fields means a reused wrapper needs setPageContext and its attribute setters
     * again before evaluation can reach the inner tag.
     */
    private void initWrapper() {
        mPageContext = null;
        mIdToValue = null;
    }

    private void evaluateExpressions() throws JspException {
        final PageContext pageContext = mPageContext;
        if (mIdToValue == null)
            return;
        // The entries are handled in HashMap order, which is unspecified, so the order between
        // setVar and setGlobalMacroId on the inner tag is not fixed.
        for (Iterator i = mIdToValue.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            switch (((Integer)e.getKey()).intValue()) {
                case 1:
                    mWrapped.setVar((String) ExpressionEvaluatorManager.evaluate("var", (String)e.getValue(), String.class, this, pageContext));
                    break;

                case 2:
                    // Any JspException raised by evaluation stops doStartTag before the inner tag
                    // starts.
                    mWrapped.setGlobalMacroId((String) ExpressionEvaluatorManager.evaluate("globalMacroId", (String)e.getValue(), String.class, this, pageContext));
                    break;
            }
        }

    }
}
