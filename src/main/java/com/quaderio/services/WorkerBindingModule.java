/*
 * Registers ServiceIntegrityFactory in a string-keyed map of worker factories held by the
 * singleton component.
 */
package com.quaderio.services;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

@dagger.Module
@dagger.hilt.codegen.OriginatingElement(topLevelClass = ServiceIntegrity.class)
@dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent.class)
public interface WorkerBindingModule {
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.quaderio.services.ServiceIntegrity")
    WorkerAssistedFactory<? extends ListenableWorker> bindServiceIntegrityFactory(ServiceIntegrityFactory factory);
}
