package androidx.databinding;

/**
 * The app's binding component, in the form the data binding compiler gives it: the project's
 * binding adapters are all static, so it names no adapter instances.
 */
public interface DataBindingComponent {
}
