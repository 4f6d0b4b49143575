package app.di;

/** Constructs dependencies in the {@link dagger.hilt.android.scopes.ServiceScoped} scope. */
@dagger.hilt.android.scopes.ServiceScoped
@dagger.hilt.DefineComponent(parent = dagger.hilt.components.SingletonComponent.class)
public interface FragmentScopeComponent {}
