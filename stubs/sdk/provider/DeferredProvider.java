// Stand-in for Firebase's component Deferred<T> (firebase-components, not served): a provider
// whose value may arrive later; handlers run once it is there.
package provider;

public interface DeferredProvider<T> {
    interface DeferredHandler<T> {
        void handle(ProviderHandle<T> provider);
    }

    void whenAvailable(DeferredHandler<T> handler);
}
