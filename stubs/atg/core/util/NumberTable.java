/*
 * Stand-in for outside framework code that can't be had: written from its
 * callers in this project, with only the members they call.
 */
package atg.core.util;

/**
 * Gives the Integer for an int.
 */
public class NumberTable {

  public static Integer getInteger(int pValue) {
    return Integer.valueOf(pValue);
  }
}
