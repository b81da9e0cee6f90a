/*
 * Assembles a DefaultScheduler from five dependencies held as providers. Each dependency is pulled
 * when get runs, not at construction. Because every get asks each provider again, whether two
 * schedulers share an executor, store or guard depends on how each provider scopes its values. The
 * WorkScheduler comes from a SchedulingModule_WorkSchedulerFactory held by its concrete type,
 * while the other four come through javax.inject.Provider.
 */
package ir.tapsell.plus;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Provider
{
  public final javax.inject.Provider<Executor> executorProvider;
  public final javax.inject.Provider<BackendRegistry> ioProvider;
  public final SchedulingModule_WorkSchedulerFactory sessionProvider;
  public final javax.inject.Provider<EventStore> clockProvider;
  public final javax.inject.Provider<SynchronizationGuard> configProvider;

  public ServiceFactory(
          javax.inject.Provider<Executor> executorProvider,
          javax.inject.Provider<BackendRegistry> ioProvider,
          SchedulingModule_WorkSchedulerFactory sessionProvider,
          javax.inject.Provider<EventStore> clockProvider,
          javax.inject.Provider<SynchronizationGuard> configProvider) {
    // Nothing is resolved here, so the constructor never fails on a dependency that cannot yet be
    // built; any such failure shows up on the first get.
    this.executorProvider = executorProvider;
    this.ioProvider = ioProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
  }

  /**
   * Builds a new DefaultScheduler on each call, passing Executor, BackendRegistry, WorkScheduler,
   * EventStore and SynchronizationGuard in that order. ioProvider supplies the BackendRegistry,
   * clockProvider the EventStore and configProvider the SynchronizationGuard.
   */
  @Override
  public final Object get() {
    return new DefaultScheduler(
            (Executor) this.executorProvider.get(),
            (BackendRegistry) this.ioProvider.get(),
            (WorkScheduler) this.sessionProvider.get(),
            (EventStore) this.clockProvider.get(),
            (SynchronizationGuard) this.configProvider.get());
  }
}
