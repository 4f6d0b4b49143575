package app.di;

/** Constructs dependencies in the {@link scopes.ServiceScoped} scope. */
@scopes.ServiceScoped
@dagger.hilt.DefineComponent(parent = ViewScopeComponent.class)
public interface ServiceScopeComponent {}
