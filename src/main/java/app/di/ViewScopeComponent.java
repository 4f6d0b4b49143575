package app.di;

/** Constructs dependencies in the {@link dagger.hilt.android.scopes.ActivityScoped} scope. */
@dagger.hilt.android.scopes.ActivityScoped
@dagger.hilt.DefineComponent(parent = AppScopeComponent.class)
public interface ViewScopeComponent {
}
