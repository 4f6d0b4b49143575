/*
 * Sets MobAppsApplication's workerFactory field. injectMembers takes a HiltWorkerFactory from the
 * provider and hands it to the static injectWorkerFactory, which assigns the field directly, so
 * that field cannot be private. create() simply wraps the provider in a new injector.
 */
package com.quaderio;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class WorkerFactoryInjector implements dagger.MembersInjector<MobAppsApplication> {
  private final javax.inject.Provider<HiltWorkerFactory> workerFactoryProvider;

  public WorkerFactoryInjector(javax.inject.Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static dagger.MembersInjector<MobAppsApplication> create(javax.inject.Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new WorkerFactoryInjector(workerFactoryProvider);
  }

  @InjectedFieldSignature("com.quaderio.MobAppsApplication.workerFactory")
  public static void injectWorkerFactory(MobAppsApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  @Override
  public void injectMembers(MobAppsApplication instance) {
    // The provider is asked again on every call, so whether the same factory comes back depends on
    // its binding.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }
}
