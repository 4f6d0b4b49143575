/*
 * Builds the Dagger component tree Hilt uses for the app. SingletonComponent is the root
 * @Component, and each other nested abstract class is a scoped subcomponent with its own Builder.
 * A parent reaches a child through one of the builder modules at the bottom: each module registers
 * one subcomponent and binds its Builder to Hilt's generic builder type. Following the modules
 * lists gives the tree: singleton to activity-retained and background service; activity-retained
 * to ApplicationComponent and ViewModelComponent; ApplicationComponent to ActivityComponent and
 * FragmentComponent; ActivityComponent to ServiceComponent. Each scope annotation decides which
 * scoped bindings a component may hold and cache.
 */
package com.quaderio;

import com.quaderio.services.ForegroundServiceInjector;
import com.quaderio.services.NotificationServiceInjector;
import com.quaderio.services.WorkerBindingModule;
import com.quaderio.ui.home.HomeFragmentComponent;
import com.quaderio.ui.radar.RadarFragmentInjector;
import com.quaderio.ui.ridedelivery.DeliveryFragmentInjector;
import com.quaderio.ui.rideinprogress.RideInProgressInjector;
import com.quaderio.ui.riderequest.RideRequestInjector;
import com.quaderio.ui.taximeter.TaximeterEntryPoint;

public final class HiltComponents {
    /**
     * Private constructor: the class only groups the nested types and cannot be instantiated from
     * outside.
     */
    private HiltComponents() { }

    /**
     * View-scoped subcomponent implementing Hilt's ViewWithFragmentComponent. Only
     * ServiceComponentBuilderModule registers it, and only ActivityComponent installs that module,
     * so it can be built only from a fragment-level ActivityComponent instance.
     */
    @dagger.Subcomponent
    @dagger.hilt.android.scopes.ViewScoped
    public static abstract class ServiceComponent
            implements
            dagger.hilt.android.components.ViewWithFragmentComponent,
            dagger.hilt.internal.GeneratedComponent {

        /**
         * Extending ViewWithFragmentComponentBuilder is what lets ServiceComponentBuilderModule
         * bind this generated builder to Hilt's generic type.
         */
        @dagger.Subcomponent.Builder
        interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
        }
    }

    @dagger.Subcomponent(
            modules = ServiceComponentBuilderModule.class
    )
    @dagger.hilt.android.scopes.FragmentScoped
    public static abstract class ActivityComponent
            implements
            HomeFragmentComponent,
            RadarFragmentInjector,
            DeliveryFragmentInjector,
            RideInProgressInjector,
            RideRequestInjector,
            TaximeterEntryPoint,
            dagger.hilt.android.components.FragmentComponent,
            dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
            dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            dagger.hilt.internal.GeneratedComponent {
        /**
         * ActivityComponentBuilderModule binds this builder to Hilt's FragmentComponentBuilder.
         */
        @dagger.Subcomponent.Builder
        interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        }
    }

    /**
     * View-scoped subcomponent implementing Hilt's ViewComponent. It is registered from
     * ApplicationComponent, so it hangs off the activity level rather than the fragment level.
     */
    @dagger.Subcomponent
    @dagger.hilt.android.scopes.ViewScoped
    public static abstract class FragmentComponent
            implements
            dagger.hilt.android.components.ViewComponent,
            dagger.hilt.internal.GeneratedComponent {
        @dagger.Subcomponent.Builder
        interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
        }
    }

    @dagger.Subcomponent(
            modules = dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class
    )
    @dagger.hilt.android.scopes.ViewModelScoped
    public static abstract class ViewModelComponent
            implements
            dagger.hilt.android.components.ViewModelComponent,
            dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            dagger.hilt.internal.GeneratedComponent {
        @dagger.Subcomponent.Builder
        interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        }
    }

    /**
     * Activity-scoped subcomponent implementing Hilt's ActivityComponent. It also carries the
     * injector interfaces of the listed activity screens. Its modules add Hilt's activity bindings
     * and default ViewModel factories, and register two children: the fragment-level
     * ActivityComponent and the view-level FragmentComponent. The two builder entry points are how
     * Hilt's fragment and view managers obtain those builders.
     */
    @dagger.Subcomponent(
            modules = {
                    dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
                    dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
                    ActivityComponentBuilderModule.class,
                    FragmentComponentBuilderModule.class
            }
    )
    @dagger.hilt.android.scopes.ActivityScoped
    public static abstract class ApplicationComponent
            implements
            com.quaderio.ui.diagnostic.DiagnosticActivityComponent,
            com.quaderio.ui.main.MainActivityComponent,
            com.quaderio.ui.search.SimpleSearchComponent,
            com.quaderio.ui.searchonmap.SearchOnMapComponent,
            dagger.hilt.android.components.ActivityComponent,
            dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
            dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
            dagger.hilt.internal.GeneratedComponent {

        @dagger.Subcomponent.Builder
        interface ApplicationComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        }
    }

    @dagger.Subcomponent(
            modules = {
                    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
                    dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule.class,
                    ApplicationComponentBuilderModule.class,
                    ViewModelComponentBuilderModule.class
            }
    )
    @dagger.hilt.android.scopes.ActivityRetainedScoped
    public static abstract class ActivityRetainedComponent
            implements
            dagger.hilt.android.components.ActivityRetainedComponent,
            dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            dagger.hilt.internal.GeneratedComponent {
        @dagger.Subcomponent.Builder
        interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        }
    }

    @dagger.Subcomponent
    @dagger.hilt.android.scopes.ServiceScoped
    public static abstract class BackgroundServiceComponent
            implements
            ForegroundServiceInjector,
            NotificationServiceInjector,
            dagger.hilt.android.components.ServiceComponent,
            dagger.hilt.internal.GeneratedComponent {
        @dagger.Subcomponent.Builder
        interface BackgroundServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        }
    }

    @dagger.Component(
            modules = {
                    dagger.hilt.android.internal.modules.ApplicationContextModule.class,
                    dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
                    androidx.hilt.work.HiltWrapper_WorkerFactoryModule.class,
                    ActivityRetainedComponentBuilderModule.class,
                    BackgroundServiceComponentBuilderModule.class,
                    WorkerBindingModule.class,
                    com.quaderio.core.location.LocationModule.class,
            }
    )
    @javax.inject.Singleton
    public static abstract class SingletonComponent
            implements
            AppInjector,
            dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            dagger.hilt.components.SingletonComponent,
            dagger.hilt.internal.GeneratedComponent {
    }

    // Define a module for getting the builder in entry points.
    @dagger.Module(subcomponents = ServiceComponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    interface ServiceComponentBuilderModule {
        @dagger.Binds
        dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bindBuilder(
                ServiceComponent.ServiceComponentBuilder builder);
    }

    // Define a module for getting the builder in entry points.
    @dagger.Module(subcomponents = ActivityComponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    interface ActivityComponentBuilderModule {
        @dagger.Binds
        dagger.hilt.android.internal.builders.FragmentComponentBuilder bindBuilder(ActivityComponent.ActivityComponentBuilder builder);
    }

    // Define a module for getting the builder in entry points.
    @dagger.Module(subcomponents = FragmentComponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    interface FragmentComponentBuilderModule {
        @dagger.Binds
        dagger.hilt.android.internal.builders.ViewComponentBuilder bindBuilder(
                FragmentComponent.FragmentComponentBuilder builder);
    }

    // Define a module for getting the builder in entry points.
    @dagger.Module(subcomponents = ViewModelComponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    interface ViewModelComponentBuilderModule {
        @dagger.Binds
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder bindBuilder(ViewModelComponent.ViewModelComponentBuilder builder);
    }

    @dagger.Module(subcomponents = ApplicationComponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    interface ApplicationComponentBuilderModule {
        @dagger.Binds
        dagger.hilt.android.internal.builders.ActivityComponentBuilder bindBuilder(
                ApplicationComponent.ApplicationComponentBuilder builder);
    }

    @dagger.Module(subcomponents = ActivityRetainedComponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    interface ActivityRetainedComponentBuilderModule {
        @dagger.Binds
        dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bindBuilder(
                ActivityRetainedComponent.ActivityRetainedComponentBuilder builder);
    }

    @dagger.Module(subcomponents = BackgroundServiceComponent.class)
    @dagger.hilt.migration.DisableInstallInCheck
    interface BackgroundServiceComponentBuilderModule {
        @dagger.Binds
        dagger.hilt.android.internal.builders.ServiceComponentBuilder bindBuilder(
                BackgroundServiceComponent.BackgroundServiceComponentBuilder builder);
    }
}
