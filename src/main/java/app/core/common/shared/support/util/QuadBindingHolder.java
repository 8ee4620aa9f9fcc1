/*
 * Holds a layout's four included bindings as final fields, set once in the constructor after
 * DataBinder is built from the component, the root view and the value 4.
 */
package app.core.common.shared.support.util;

import android.view.View;

/** Base binding for a layout that holds four included bindings. */
public abstract class QuadBindingHolder extends DataBinder {
  public final TabsBinding firstBinding;
  public final IndicatorBinding secondBinding;
  public final ThirdSectionBinding thirdBinding;
  public final SummaryBinding fourthBinding;

  public static final int DEFAULT_INDEX = 0;

  public QuadBindingHolder(
      Object component,
      View root,
      TabsBinding one,
      IndicatorBinding two,
      ThirdSectionBinding three,
      SummaryBinding four) {
    super(component, root, 4);
    firstBinding = one;
    secondBinding = two;
    thirdBinding = three;
    fourthBinding = four;
  }
}
