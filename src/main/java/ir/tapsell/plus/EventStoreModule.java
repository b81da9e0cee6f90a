/*
 * Provider that assembles an EventStoreRuntime from seven injected sources. Each get call asks
 * every holder for its value again and creates a fresh AppLogger and EventSerializer, so whether
 * parts are shared between runtimes depends on those holders.
 */
package ir.tapsell.plus;

import android.content.Context;

import java.util.concurrent.Executor;

public final class EventStoreModule implements Provider {
    /**
     * Its instance field is read directly as the Context rather than through a get call.
     */
    public final ContextFactory contextProvider;
    public final ProviderHolder<Clock> clockProvider;
    public final ProviderHolder<Uploader> uploaderProvider;
    public final ConfigProvider configProvider;
    public final ProviderHolder<Executor> executorProvider;
    public final ProviderHolder<SessionProvider> sessionProvider;
    public final ProviderHolder<EventStore> storeProvider;

    public EventStoreModule(ContextFactory contextProvider, ProviderHolder<Clock> clockProvider, ProviderHolder<Uploader> uploaderProvider, ConfigProvider configProvider, ProviderHolder<Executor> executorProvider, ProviderHolder<SessionProvider> sessionProvider, ProviderHolder<EventStore> storeProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.uploaderProvider = uploaderProvider;
        this.configProvider = configProvider;
        this.executorProvider = executorProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
    }

    @Override // ir.tapsell.plus.Provider
    public final Object get() {
        // The config value is cast to EventConfig, so any other type throws ClassCastException
        // here; argument order must match the EventStoreRuntime constructor.
        return new EventStoreRuntime((Context) this.contextProvider.instance, this.clockProvider.get(), this.uploaderProvider.get(), (EventConfig) this.configProvider.get(), this.executorProvider.get(), this.sessionProvider.get(), new AppLogger(), new EventSerializer(), this.storeProvider.get());
    }
}
