package app.di;

/** Constructs dependencies in the {@link scopes.FragmentScoped} scope. */
@scopes.FragmentScoped
@dagger.hilt.DefineComponent(parent = components.RootComponent.class)
public interface FragmentScopeComponent {}
