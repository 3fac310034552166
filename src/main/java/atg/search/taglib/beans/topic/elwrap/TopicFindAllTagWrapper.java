package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicFindAllTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Wraps the {@link atg.searchadmin.taglib.beans.topic.TopicFindAllTag} tag for EL 
 * @see atg.searchadmin.taglib.beans.topic.TopicFindAllTag
 */
public class TopicFindAllTagWrapper 
	implements IterationTag, Serializable {
//-------------------------------------
	/**	Wrapped tag **/
	protected TopicFindAllTag mWrapped = _createWrapped();
//-------------------------------------
	/**	Underlying page context **/
	transient PageContext mPageContext;
//-------------------------------------
	/**	Map of attribute ids to values **/
	HashMap mIdToValue;
//-------------------------------------
	private static final long serialVersionUID=1L;
//-------------------------------------
/**
 * Default constructor
 */
public TopicFindAllTagWrapper() {
}


/**
 * Creates the wrapped tag instance
 */
protected TopicFindAllTag _createWrapped() {

	return new TopicFindAllTag();
}


/**
 * @see javax.servlet.jsp.tagext.IterationTag
 */
public int doAfterBody() throws JspException {

	return mWrapped.doAfterBody();
}


/**
 * @see javax.servlet.jsp.tagext.IterationTag
 */
public int doEndTag() throws JspException {

	return mWrapped.doEndTag();
}


/**
 * @see javax.servlet.jsp.tagext.IterationTag
 */
public int doStartTag() throws JspException {

	// Expressions are evaluated here rather than in setVar, because the page context is only known
	// by now. The wrapped tag must hold the evaluated var before its own doStartTag runs.
	evaluateExpressions();
	return mWrapped.doStartTag();
}


/**
 * @see javax.servlet.jsp.tagext.IterationTag
 */
public Tag getParent() {
	
	return mWrapped.getParent();
}


/**
 * @see javax.servlet.jsp.tagext.IterationTag
 */
public void release() {
	// Clears the stored context and expression first, so a reused wrapper needs var set again.
	initWrapper();

	mWrapped.release();
}


/**
 * @see javax.servlet.jsp.tagext.IterationTag
 */
public void setPageContext(PageContext pageContext) {
	mPageContext = pageContext;

	mWrapped.setPageContext(pageContext);
}


/**
 * @see javax.servlet.jsp.tagext.IterationTag
 */
public void setParent(Tag tag) {
	mWrapped.setParent(tag);
}


/**
 * @see atg.searchadmin.taglib.beans.topic.TopicFindAllTag
 */
public void setId(String id)  {
	// The id is handed on unevaluated.
	mWrapped.setId(id);
}


/**
 * @see atg.searchadmin.taglib.beans.topic.TopicFindAllTag
 */
public void setVar(String var)  {
	if(mIdToValue == null) {
		mIdToValue = new HashMap();
	}
	// Stores the raw expression under key 1, which case 1 in evaluateExpressions reads; a second
	// call replaces the first.
	mIdToValue.put(NumberTable.getInteger(1), var);

}


/**
 * Initializes the wrapper
 */
private void initWrapper() {
	mPageContext = null;
	mIdToValue = null;
}


/**
 * Handles the evaluation of ELs for tag attributes.
 *
 * @throws JspException on evaluation failure
 */
private void evaluateExpressions() throws JspException {
	PageContext pageContext = mPageContext;
	HashMap idToValue = mIdToValue;
	// Null means var was not set since the last release, so the wrapped tag is left as it is.
	if(idToValue == null) {
		return;
	}
	for(Iterator it=idToValue.entrySet().iterator(); it.hasNext();) {
		Map.Entry entry = (Map.Entry)it.next();
		switch(((Integer)entry.getKey()).intValue()) {
			case 1:
				mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, pageContext));
				break;
		}
	}
}


}
