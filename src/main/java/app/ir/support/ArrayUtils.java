/*
 * Returns its varargs ints as an array: of(9, 4) yields {9, 4}.
 */
package app.ir.support;

public class ArrayUtils {
  public static int[] of(int... args) {
    return args;
  }
}
