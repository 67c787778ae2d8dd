package android.databinding;

/**
 * The app's binding component, handed to every *BindingImpl and DataBinderMapperImpl. All of the
 * project's binding adapters are static methods, so the component declares no getters.
 */
public interface DataBindingComponent {
}
