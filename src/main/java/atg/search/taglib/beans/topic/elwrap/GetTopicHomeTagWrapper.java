/*
 * Makes the inner tag's var attribute accept EL. The setter stores the raw string, and doStartTag
 * turns it into a String through the shared expression evaluator, naming this wrapper as the
 * owning tag, then delegates to the inner tag. Every other Tag and IterationTag call is forwarded
 * unchanged. release drops the stored state before releasing the inner tag.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.GetTopicHomeTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class GetTopicHomeTagWrapper implements IterationTag, Serializable {

    protected GetTopicHomeTag mWrapped = _createWrapped();
    /**
     * This field is transient, so a deserialized wrapper has no page context until setPageContext
     * is called again, and evaluation needs one.
     */
    transient PageContext mPageContext;
    HashMap mIdToValue;
    private static final long serialVersionUID = 1L;

    protected GetTopicHomeTag _createWrapped () {
        return new GetTopicHomeTag();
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
     * Clearing first means a reused instance must receive its attributes again before the next
     * doStartTag, or the inner tag keeps whatever var it already held.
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
     * Each stored entry is sent by its integer key to the matching inner setter; a null map
     * changes nothing.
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
