/*
 * Stand-in for androidx.databinding.DataBindingUtil (data-binding runtime, artifact
 * androidx.databinding:databinding-runtime, which no registry here serves). Only the members the
 * app calls. The mapper is the build-generated androidx.databinding.DataBinderMapperImpl (in the
 * app's sources), which registers com.velbeza.zwsyxj.DataBinderMapperImpl. Every layout of the
 * app has one root view, so a layout always gives one view to bind.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /** The app sets no binding component, so there is none to hand to the bindings. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /** Sets the activity's content to layoutId and binds the view it added. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Binds only the last child of the content frame; the library binds every view the layout
        // added and uses the View[] mapper when there are several.
        return bind(null, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /**
     * The binding of a layout root inflated elsewhere: its layout comes from the root's tag
     * "layout/<name>_0". A root bound before answers its binding again.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding known = ViewDataBinding.getBinding(root);
        if (known != null) {
            return (T) known;
        }
        int layoutId = root.getTag() instanceof String ? MAPPER.getLayoutId((String) root.getTag()) : 0;
        if (layoutId == 0) {
            throw new IllegalArgumentException("no data-binding layout is tagged " + root.getTag());
        }
        return bind(null, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        return (T) MAPPER.getDataBinder(component, root, layoutId);
    }

    /** Inflates layoutId (into parent when attachToParent) and binds its root. */
    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Only the last child of parent is bound; the library binds all the views the inflation
        // added.
        View root = attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view;
        return bind(component, root, layoutId);
    }
}
