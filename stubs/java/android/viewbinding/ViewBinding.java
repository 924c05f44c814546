package android.viewbinding;

import android.view.View;

/**
 * Stand-in for com.android.databinding:viewbinding, which Maven Central does not serve although
 * com.android.databinding:library:9.5.0 depends on it: ViewDataBinding implements this interface.
 */
public interface ViewBinding {
    View getRoot();
}
