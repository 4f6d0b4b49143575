package app.di;

/** Constructs dependencies in the {@link scopes.RetainedScoped} scope. */
@scopes.RetainedScoped
@dagger.hilt.DefineComponent(parent = AppScopeComponent.class)
public interface RetainedScopeComponent {}
