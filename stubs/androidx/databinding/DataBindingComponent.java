// Stands in for the data-binding runtime's DataBindingComponent, which no registry here serves.
package androidx.databinding;

/** What a binding gets its binding-adapter instances from; this app's adapters are all static. */
public interface DataBindingComponent {
}
