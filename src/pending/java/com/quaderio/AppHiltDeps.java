package com.quaderio;

/**
 * Lists the modules, entry points and component definitions that the generated component tree is
 * built from; leaving a class out drops its bindings.
 */
@h3.a_2(
        aggregatedDeps = {
                s3.a_2.class, s3.b_2.class, s3.c_2.class,
                s3.d_2.class, s3.e_2.class, s3.f_2.class, s3.g_2.class,
                s3.h_2.class, s3.i_2.class, s3.j_2.class, s3.k_2.class,
                s3.l_2.class, s3.m_2.class, s3.n_2.class, s3.o_2.class,
                s3.p_2.class, s3.q_2.class, s3.r_2.class, s3.s_2.class,
                s3.t_2.class, s3.u_2.class, s3.v_2.class, s3.w_2.class,
                s3.x_2.class, s3.y_2.class, s3.z_2.class, s3.A_2.class,
                s3.B_2.class, s3.C_2.class, s3.D_2.class,
                s3.E_2.class, s3.F_2.class, s3.G_2.class,
                s3.H_2.class, s3.I_2.class,
        },
        defineComponentDeps = {
                o3.a_2.class, o3.b_2.class, o3.c_2.class, o3.d_2.class,
                o3.e_2.class, o3.f_2.class, o3.g_2.class, o3.h_2.class,
                o3.i_2.class, o3.j_2.class, o3.k_2.class, o3.l_2.class,
                o3.m_2.class,
                o3.n_2.class,
                o3.o_2.class,
        },
        rootDeps = f3.a_2.class
)
public final class AppHiltDeps {
}
