package com.quaderio.services;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * WorkManager-facing factory type; WorkerBindingModule maps it into the worker factory set.
 */
@S2.b_2
public interface ServiceIntegrityFactory extends WorkerAssistedFactory<ServiceIntegrity> {
}
