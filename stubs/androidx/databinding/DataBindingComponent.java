/*
 * Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, artifact
 * androidx.databinding:databinding-runtime, which no registry here serves). The app uses it only as
 * a parameter type: it declares no binding adapters, so the interface has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
