package app.di;

/** Constructs dependencies in the {@link dagger.hilt.android.scopes.FragmentScoped} scope. */
@dagger.hilt.android.scopes.FragmentScoped
@dagger.hilt.DefineComponent(parent = ViewScopeComponent.class)
public interface ServiceScopeComponent {}
