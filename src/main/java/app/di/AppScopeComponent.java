package app.di;

/** Constructs dependencies in the {@link dagger.hilt.android.scopes.ActivityRetainedScoped} scope. */
@dagger.hilt.android.scopes.ActivityRetainedScoped
@dagger.hilt.DefineComponent(parent = dagger.hilt.components.SingletonComponent.class)
public interface AppScopeComponent {}
