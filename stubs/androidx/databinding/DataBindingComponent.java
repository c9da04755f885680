// Stand-in for the DataBindingComponent that the data binding compiler generates: this app has no
// instance binding adapters, so the component has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
