package androidx.databinding;

/**
 * The binding component type that the data binding runtime refers to. The app's layouts use no
 * binding adapters that need instances, so it declares no getters.
 */
public interface DataBindingComponent {
}
