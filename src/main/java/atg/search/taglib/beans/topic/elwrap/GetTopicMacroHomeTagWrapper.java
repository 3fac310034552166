/*
 * Wraps an inner tag so that its var attribute is evaluated as EL at start time instead of being
 * taken literally. The wrapper keeps the page context and the pending attribute text itself. On
 * doStartTag it pushes evaluated values into the inner tag and then delegates. After that, body
 * and end processing and parent lookup all come from the inner tag.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.GetTopicMacroHomeTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class GetTopicMacroHomeTagWrapper implements IterationTag, Serializable {

    /**
     * _createWrapped is called from this field initializer during construction, so an override
     * cannot rely on its own subclass's fields being set yet.
     */
    protected GetTopicMacroHomeTag mWrapped = _createWrapped();
    transient PageContext mPageContext;
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;

    protected GetTopicMacroHomeTag _createWrapped () {
        return new GetTopicMacroHomeTag();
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

    /**
     * Wrapper state is reset before the inner tag releases, which discards any unevaluated var
     * text.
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

    private void evaluateExpressions() throws JspException {
        // The page context is read once into a local so every entry is evaluated against the same
        // context.
        final PageContext pageContext = mPageContext;
        if (mIdToValue == null)
            return;
        for (Iterator i = mIdToValue.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            switch (((Integer)e.getKey()).intValue()) {
                case 1:
                    // The evaluator result is cast to String, matching the String.class it is
                    // asked to coerce to; an evaluation failure propagates out of doStartTag as a
                    // JspException.
                    mWrapped.setVar((String) ExpressionEvaluatorManager.evaluate("var", (String)e.getValue(), String.class, this, pageContext));
                    break;
            }
        }

    }
}
