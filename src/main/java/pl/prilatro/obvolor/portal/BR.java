/*
 * Integer ids that data binding uses for variable names; _all is 0 and each of the other nine
 * names gets an id from 1 to 9.
 */
package pl.prilatro.obvolor.portal;

public class BR {
  public static final int _all = 0;

  public static final int bgImgUri = 1;

  public static final int bookmarkTimeSec = 2;

  public static final int data = 3;

  public static final int dialog = 4;

  public static final int f = 5;

  public static final int item = 6;

  public static final int timeToReactRemaining = 7;

  public static final int uiModel = 8;

  public static final int viewModel = 9;
}
