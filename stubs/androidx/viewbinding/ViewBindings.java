/*
 * Stand-in for androidx.viewbinding.ViewBindings (artifact androidx.databinding:viewbinding, which no
 * registry here serves). Only the member the app's view-binding classes call.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public final class ViewBindings {

  private ViewBindings() {
  }

  /**
   * Finds the view with the given id among the descendants of rootView, not counting rootView
   * itself; null when there is none or rootView has no children.
   */
  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }
}
