package android.databinding;

/**
 * Holds instance binding adapters. All of the app's adapters are static, so it has no getters.
 */
public interface DataBindingComponent {
}
