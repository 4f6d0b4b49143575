package app.di;

/** Constructs dependencies in the {@link dagger.hilt.android.scopes.ViewScoped} scope. */
@dagger.hilt.android.scopes.ViewScoped
@dagger.hilt.DefineComponent(parent = ViewScopeComponent.class)
public interface ActivityScopeComponent {}
