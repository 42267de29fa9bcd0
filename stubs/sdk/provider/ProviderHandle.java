// Stand-in for Firebase's component Provider<T> (firebase-components, not served).
package provider;

public interface ProviderHandle<T> {
    T get();
}
