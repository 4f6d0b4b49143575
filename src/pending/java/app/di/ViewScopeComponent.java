package app.di;

/** Constructs dependencies in the {@link scopes.ViewScoped} scope. */
@scopes.ViewScoped
@dagger.hilt.DefineComponent(parent = AppScopeComponent.class)
public interface ViewScopeComponent {
}
