/*
 * Stand-in for outside framework code that can't be had: written from its
 * callers in this project, with only the members they call. It hands on to
 * JSTL's class of the same name in taglibs:standard.
 */
package atg.apache.taglibs.standard.lang.support;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Evaluates the ${...} expressions in a tag's attribute.
 */
public class ExpressionEvaluatorManager {

  public static Object evaluate(String pAttributeName, String pExpression, Class pExpectedType,
                                Tag pTag, PageContext pPageContext) throws JspException {
    return org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager.evaluate(
      pAttributeName, pExpression, pExpectedType, pTag, pPageContext);
  }
}
