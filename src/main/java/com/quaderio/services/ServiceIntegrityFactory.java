/*
 * Assisted factory type for ServiceIntegrity workers, bound into the worker factory map by
 * WorkerBindingModule.
 */
package com.quaderio.services;

import androidx.hilt.work.WorkerAssistedFactory;

@dagger.assisted.AssistedFactory
public interface ServiceIntegrityFactory extends WorkerAssistedFactory<ServiceIntegrity> {
}
