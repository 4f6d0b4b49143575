package com.quaderio;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class WorkerFactoryInjector implements R2.g_2<MobAppsApplication> {
  private final w3.c_2<HiltWorkerFactory> workerFactoryProvider;

  public WorkerFactoryInjector(w3.c_2<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static R2.g_2<MobAppsApplication> create(w3.c_2<HiltWorkerFactory> workerFactoryProvider) {
    return new WorkerFactoryInjector(workerFactoryProvider);
  }

  @InjectedFieldSignature("com.quaderio.MobAppsApplication.workerFactory")
  public static void injectWorkerFactory(MobAppsApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  @Override
  public void a(MobAppsApplication instance) {
    // A fresh factory is taken from the provider on each injection.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }
}
