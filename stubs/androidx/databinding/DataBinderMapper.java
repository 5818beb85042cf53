/*
 * Stand-in for androidx.databinding.DataBinderMapper (data-binding runtime, artifact
 * androidx.databinding:databinding-runtime, which no registry here serves). The members that
 * com.velbeza.zwsyxj.DataBinderMapperImpl overrides.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps a module's layouts (by R.layout id or by root tag) to their binding classes. */
public abstract class DataBinderMapper {

  /** The binding for a root view of layoutId, or null when layoutId is not this mapper's. */
  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId);

  /** The binding for a merge layout's top views, or null. */
  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] view, int layoutId);

  /** The R.layout id for a root tag "layout/<name>_0", or 0 when the tag is not this mapper's. */
  public abstract int getLayoutId(String tag);

  /** The name of a BR id, or null. */
  public abstract String convertBrIdToString(int id);

  /** The mappers of the modules this one depends on; none by default. */
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
