package com.quaderio;

import com.quaderio.services.ForegroundServiceInjector;
import com.quaderio.services.NotificationServiceInjector;
import com.quaderio.services.WorkerBindingModule;
import com.quaderio.ui.home.HomeFragmentComponent;
import com.quaderio.ui.radar.RadarFragmentInjector;
import com.quaderio.ui.ridedelivery.DeliveryFragmentInjector;
import com.quaderio.ui.rideinprogress.RideInProgressInjector;
import com.quaderio.ui.riderequest.RideRequestInjector;
import com.quaderio.ui.taximeter.TaximeterFragmentInjector;

/**
 * Holds the component hierarchy; each component's builder is bound in a module installed on its
 * parent.
 */
public final class HiltComponents {
    /**
     * Only a holder for nested types; never instantiated.
     */
    private HiltComponents() { }

    @R2.k_2
    @a3.f_2
    public static abstract class ServiceComponent
            implements
            T2.g_2,
            d3.b_2 {

        @R2.k_2.a_2
        interface ServiceComponentBuilder extends V2.g_2 {
        }
    }

    /**
     * Activity-scoped; its module lets services created under it get their builder.
     */
    @R2.k_2(
            modules = ServiceComponentBuilderModule.class
    )
    @a3.c_2
    public static abstract class ActivityComponent
            implements
            HomeFragmentComponent,
            RadarFragmentInjector,
            DeliveryFragmentInjector,
            RideInProgressInjector,
            RideRequestInjector,
            TaximeterFragmentInjector,
            T2.c_2,
            dagger.hilt.android.internal.lifecycle.a_2.c_2,
            dagger.hilt.android.internal.managers.p_2.c_2,
            d3.b_2 {
        @R2.k_2.a_2
        interface ActivityComponentBuilder extends V2.c_2 {
        }
    }

    @R2.k_2
    @a3.f_2
    public static abstract class FragmentComponent
            implements
            T2.e_2,
            d3.b_2 {
        @R2.k_2.a_2
        interface FragmentComponentBuilder extends V2.e_2 {
        }
    }

    @R2.k_2(
            modules = dagger.hilt.android.internal.lifecycle.i_2.class
    )
    @a3.e_2
    public static abstract class ViewModelComponent
            implements
            T2.f_2,
            dagger.hilt.android.internal.lifecycle.d_2.d_3,
            d3.b_2 {
        @R2.k_2.a_2
        interface ViewModelComponentBuilder extends V2.f_2 {
        }
    }

    /**
     * Built from the activity-retained component; installs the activity and fragment builder
     * modules so those children can be created.
     */
    @R2.k_2(
            modules = {
                    dagger.hilt.android.internal.modules.f_2.class,
                    dagger.hilt.android.internal.lifecycle.g_2.class,
                    ActivityComponentBuilderModule.class,
                    FragmentComponentBuilderModule.class
            }
    )
    @a3.b_2
    public static abstract class ApplicationComponent
            implements
            com.quaderio.ui.diagnostic.DiagnosticActivityComponent,
            com.quaderio.ui.main.MainActivityComponent,
            com.quaderio.ui.search.SimpleSearchComponent,
            com.quaderio.ui.searchonmap.SearchOnMapComponent,
            T2.a_2,
            dagger.hilt.android.internal.lifecycle.a_2.a_3,
            dagger.hilt.android.internal.lifecycle.h_2,
            dagger.hilt.android.internal.managers.g_2.a_2,
            dagger.hilt.android.internal.managers.p_2.b_2,
            d3.b_2 {

        @R2.k_2.a_2
        interface ApplicationComponentBuilder extends V2.a_2 {
        }
    }

    /**
     * Outlives configuration changes and installs the builders for the application and view-model
     * children.
     */
    @R2.k_2(
            modules = {
                    dagger.hilt.android.internal.managers.j_2.class,
                    dagger.hilt.android.internal.managers.k_2.class,
                    ApplicationComponentBuilderModule.class,
                    ViewModelComponentBuilderModule.class
            }
    )
    @a3.a_2
    public static abstract class ActivityRetainedComponent
            implements
            T2.b_2,
            dagger.hilt.android.internal.managers.a_2.a_3,
            dagger.hilt.android.internal.managers.i_2,
            d3.b_2 {
        @R2.k_2.a_2
        interface ActivityRetainedComponentBuilder extends V2.b_2 {
        }
    }

    /**
     * Serves the foreground and notification services, whose injectors it implements.
     */
    @R2.k_2
    @a3.d_2
    public static abstract class BackgroundServiceComponent
            implements
            ForegroundServiceInjector,
            NotificationServiceInjector,
            T2.d_2,
            d3.b_2 {
        @R2.k_2.a_2
        interface BackgroundServiceComponentBuilder extends V2.d_2 {
        }
    }

    /**
     * Root of the tree: the worker binding module and the worker factory module live here so
     * WorkManager workers are created with injected dependencies.
     */
    @R2.d_2(
            modules = {
                    dagger.hilt.android.internal.modules.c_2.class,
                    dagger.hilt.android.flags.b_2.class,
                    androidx.hilt.work.c_2.class,
                    ActivityRetainedComponentBuilderModule.class,
                    BackgroundServiceComponentBuilderModule.class,
                    WorkerBindingModule.class,
                    O2.a_2.class,
            }
    )
    @w3.f_2
    public static abstract class SingletonComponent
            implements
            AppInjector,
            dagger.hilt.android.flags.a_2.b_2,
            dagger.hilt.android.internal.managers.h_2,
            dagger.hilt.android.internal.managers.o_2.a_2,
            c3.a_2,
            d3.b_2 {
    }

    // Define a module for getting the builder in entry points.
    @R2.h_2(subcomponents = ServiceComponent.class)
    @m3.b_2
    interface ServiceComponentBuilderModule {
        /**
         * Exposes the subcomponent builder under its generic builder type for entry points.
         */
        @R2.a_2
        V2.g_2 bindBuilder(
                ServiceComponent.ServiceComponentBuilder builder);
    }

    // Define a module for getting the builder in entry points.
    @R2.h_2(subcomponents = ActivityComponent.class)
    @m3.b_2
    interface ActivityComponentBuilderModule {
        @R2.a_2
        V2.c_2 bindBuilder(ActivityComponent.ActivityComponentBuilder builder);
    }

    // Define a module for getting the builder in entry points.
    @R2.h_2(subcomponents = FragmentComponent.class)
    @m3.b_2
    interface FragmentComponentBuilderModule {
        @R2.a_2
        V2.e_2 bindBuilder(
                FragmentComponent.FragmentComponentBuilder builder);
    }

    // Define a module for getting the builder in entry points.
    @R2.h_2(subcomponents = ViewModelComponent.class)
    @m3.b_2
    interface ViewModelComponentBuilderModule {
        @R2.a_2
        V2.f_2 bindBuilder(ViewModelComponent.ViewModelComponentBuilder builder);
    }

    /**
     * Installed on the activity-retained component, making the application component its child.
     */
    @R2.h_2(subcomponents = ApplicationComponent.class)
    @m3.b_2
    interface ApplicationComponentBuilderModule {
        @R2.a_2
        V2.a_2 bindBuilder(
                ApplicationComponent.ApplicationComponentBuilder builder);
    }

    @R2.h_2(subcomponents = ActivityRetainedComponent.class)
    @m3.b_2
    interface ActivityRetainedComponentBuilderModule {
        @R2.a_2
        V2.b_2 bindBuilder(
                ActivityRetainedComponent.ActivityRetainedComponentBuilder builder);
    }

    /**
     * Installed on the singleton component, so background services get their component straight
     * from the root.
     */
    @R2.h_2(subcomponents = BackgroundServiceComponent.class)
    @m3.b_2
    interface BackgroundServiceComponentBuilderModule {
        @R2.a_2
        V2.d_2 bindBuilder(
                BackgroundServiceComponent.BackgroundServiceComponentBuilder builder);
    }
}
