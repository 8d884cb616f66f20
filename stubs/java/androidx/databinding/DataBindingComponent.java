/*
 * Stand-in for androidx.databinding:databinding-runtime, which no registry serves. The component
 * that bindings receive; the app defines no instance binding adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
