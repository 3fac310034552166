/*
 * Stand-in for outside framework code that can't be had: written from its
 * callers in this project, with only the members they call.
 */
package atg.servlet.jsp;

import javax.servlet.jsp.JspException;

/**
 * A JspException built on a Throwable, which is its root cause.
 */
public class ContainerJspException extends JspException {

  private static final long serialVersionUID = 1L;

  public ContainerJspException(Throwable pRootCause) {
    super(pRootCause);
  }
}
