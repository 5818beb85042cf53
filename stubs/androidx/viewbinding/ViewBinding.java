/*
 * Stand-in for androidx.viewbinding.ViewBinding (artifact androidx.databinding:viewbinding, which no
 * registry here serves). Only the member the app's binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated binding: one object holding a layout's root view and its views with ids. */
public interface ViewBinding {
  /** The outermost view of the bound layout. */
  @NonNull
  View getRoot();
}
