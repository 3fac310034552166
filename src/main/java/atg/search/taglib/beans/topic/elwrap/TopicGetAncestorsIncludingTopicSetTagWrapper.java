/*
 * Records the var and topicId attribute values as raw expression strings and evaluates them when
 * the tag starts, passing the results to a wrapped TopicGetAncestorsIncludingTopicSetTag. The
 * setters only fill a map keyed by integer ids. doStartTag resolves each entry through
 * ExpressionEvaluatorManager with the page context saved by setPageContext, calls the matching
 * setter on the wrapped tag, and then delegates. The container must therefore supply the context
 * and attributes before the start call. The other lifecycle calls are forwarded unchanged, and
 * release resets the wrapper's context and map before releasing the wrapped tag.
 */
package atg.search.taglib.beans.topic.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.searchadmin.taglib.beans.topic.TopicGetAncestorsIncludingTopicSetTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Wraps the {@link atg.searchadmin.taglib.beans.topic.TopicGetAncestorsIncludingTopicSetTag} tag for EL 
 * @see atg.searchadmin.taglib.beans.topic.TopicGetAncestorsIncludingTopicSetTag
 */
public class TopicGetAncestorsIncludingTopicSetTagWrapper 
	implements IterationTag, Serializable {
//-------------------------------------
	/**	Wrapped tag **/
	protected TopicGetAncestorsIncludingTopicSetTag mWrapped = _createWrapped();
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
public TopicGetAncestorsIncludingTopicSetTagWrapper() {
}


/**
 * Creates the wrapped tag instance
 */
protected TopicGetAncestorsIncludingTopicSetTag _createWrapped() {

	// Called by the field initializer, so it runs during construction, before the constructor body
	// and before any subclass field initializers.
	return new TopicGetAncestorsIncludingTopicSetTag();
}


/**
 * @see javax.servlet.jsp.tagext.IterationTag
 */
public int doAfterBody() throws JspException {

	// Returns the wrapped tag's code as is, so that tag controls body repetition.
	return mWrapped.doAfterBody();
}


/**
 * @see javax.servlet.jsp.tagext.IterationTag
 */
public int doEndTag() throws JspException {

	// The wrapped tag alone decides how the rest of the page proceeds after the end tag.
	return mWrapped.doEndTag();
}


/**
 * @see javax.servlet.jsp.tagext.IterationTag
 */
public int doStartTag() throws JspException {

	// Runs before delegating so the wrapped tag starts with resolved values instead of expression
	// text.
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
	// Clearing the wrapper's state first stops a reused instance from re-evaluating attributes
	// from its last use.
	initWrapper();

	mWrapped.release();
}


/**
 * @see javax.servlet.jsp.tagext.IterationTag
 */
public void setPageContext(PageContext pageContext) {
	// Kept for evaluateExpressions, which resolves expressions against this context during
	// doStartTag.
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
 * @see atg.searchadmin.taglib.beans.topic.TopicGetAncestorsIncludingTopicSetTag
 */
public void setId(String id)  {
	// id skips the map and reaches the wrapped tag without evaluation.
	mWrapped.setId(id);
}


/**
 * @see atg.searchadmin.taglib.beans.topic.TopicGetAncestorsIncludingTopicSetTag
 */
public void setVar(String var)  {
	if(mIdToValue == null) {
		mIdToValue = new HashMap();
	}
	// Id 1 is var; the map is created only when the first attribute arrives, and a repeat call
	// overwrites the earlier string.
	mIdToValue.put(NumberTable.getInteger(1), var);

}


/**
 * @see atg.searchadmin.taglib.beans.topic.TopicGetAncestorsIncludingTopicSetTag
 */
public void setTopicId(String topicId)  {
	if(mIdToValue == null) {
		mIdToValue = new HashMap();
	}
	// Id 2 is topicId, which case 2 below resolves.
	mIdToValue.put(NumberTable.getInteger(2), topicId);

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
	// A null map means no attribute setter ran since construction or release, so nothing is
	// pushed.
	if(idToValue == null) {
		return;
	}
	// HashMap iteration order is not defined, so var and topicId may be applied in either order.
	for(Iterator it=idToValue.entrySet().iterator(); it.hasNext();) {
		Map.Entry entry = (Map.Entry)it.next();
		// Keys are the Integer ids 1 and 2 from the setters; any other value would match no case.
		switch(((Integer)entry.getKey()).intValue()) {
			case 1:
				mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", (String)entry.getValue(), String.class, this, pageContext));
				break;
			case 2:
				// For example, topicId "${param.t}" with request parameter t=root evaluates as a
				// String to "root", which the wrapped tag then uses as its topicId.
				mWrapped.setTopicId((String)ExpressionEvaluatorManager.evaluate("topicId", (String)entry.getValue(), String.class, this, pageContext));
				break;
		}
	}
}


}
