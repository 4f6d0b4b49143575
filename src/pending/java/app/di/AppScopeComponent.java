package app.di;

/** Constructs dependencies in the {@link scopes.AppScoped} scope. */
@scopes.AppScoped
@dagger.hilt.DefineComponent(parent = components.RootComponent.class)
public interface AppScopeComponent {}
