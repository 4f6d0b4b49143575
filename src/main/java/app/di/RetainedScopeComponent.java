package app.di;

/** Constructs dependencies in the {@link dagger.hilt.android.scopes.ViewModelScoped} scope. */
@dagger.hilt.android.scopes.ViewModelScoped
@dagger.hilt.DefineComponent(parent = AppScopeComponent.class)
public interface RetainedScopeComponent {}
