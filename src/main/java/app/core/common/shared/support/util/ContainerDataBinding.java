/*
 * Abstract data binding that keeps a reference to a RelativeLayout container, passing the binding
 * component, root view and 0 to its superclass.
 */
package app.core.common.shared.support.util;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class ContainerDataBinding extends DataBinder {

    public final RelativeLayout container;

    public ContainerDataBinding(Object bindingComponent, View root, RelativeLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }
}
