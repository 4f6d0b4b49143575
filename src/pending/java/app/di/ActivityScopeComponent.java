package app.di;

/** Constructs dependencies in the {@link scopes.ActivityScoped} scope. */
@scopes.ActivityScoped
@dagger.hilt.DefineComponent(parent = ViewScopeComponent.class)
public interface ActivityScopeComponent {}
