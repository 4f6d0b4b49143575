package com.quaderio.services;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

@R2.h_2
@b3.a_2(topLevelClass = ServiceIntegrity.class)
@dagger.hilt.InstallIn(c3.a_2.class)
public interface WorkerBindingModule {
    /**
     * The string key must match the worker's fully qualified class name, or the worker factory
     * will not find this binding.
     */
    @R2.a_2
    @q3.d_2
    @q3.h_2("com.quaderio.services.ServiceIntegrity")
    WorkerAssistedFactory<? extends ListenableWorker> bindServiceIntegrityFactory(ServiceIntegrityFactory factory);
}
