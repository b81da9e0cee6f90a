package ir.tapsell.plus;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Provider
{
  public final ProviderHolder<Executor> executorProvider;
  public final ProviderHolder<Clock> ioProvider;
  public final ConfigProvider sessionProvider;
  public final ProviderHolder<Uploader> clockProvider;
  public final ProviderHolder<SessionProvider> configProvider;

  public ServiceFactory(
          ProviderHolder<Executor> executorProvider,
          ProviderHolder<Clock> ioProvider,
          ConfigProvider sessionProvider,
          ProviderHolder<Uploader> clockProvider,
          ProviderHolder<SessionProvider> configProvider) {
    this.executorProvider = executorProvider;
    this.ioProvider = ioProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
  }

  /**
   * Builds a new ServiceImpl on each call, passing Executor, Clock, EventConfig, Uploader and
   * SessionProvider in that order. ioProvider supplies the Clock, clockProvider the Uploader and
   * configProvider the SessionProvider.
   */
  @Override
  public final Object get() {
    return new ServiceImpl(
            (Executor) this.executorProvider.get(),
            (Clock) this.ioProvider.get(),
            (EventConfig) this.sessionProvider.get(),
            (Uploader) this.clockProvider.get(),
            (SessionProvider) this.configProvider.get());
  }
}
