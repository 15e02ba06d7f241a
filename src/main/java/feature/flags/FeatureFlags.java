/*
 * Holds build-wide compile-time constants: boolean switches grouped by letter, plus strings for
 * platform, ABI, flavor and build type, and two ints. Every field is static final with a constant
 * initializer, so its value is copied into each class that reads it, and changing one means
 * recompiling every reader. An if on a false flag is dropped when the code compiles. No method or
 * shared state links the constants, so each one is read on its own.
 */
package feature.flags;

/**
 * Every field is public static final, so no value can change at run time.
 */
public final class FeatureFlags {

    /**
     * FLAG_A and its numbered variants FLAG_A0 to FLAG_A2 are separate constants; setting FLAG_A
     * to false would not turn off A0 to A2, because nothing here ties them together.
     */
    public static final boolean FLAG_A = true;

    public static final boolean FLAG_A0 = true;

    public static final boolean FLAG_A1 = true;

    public static final boolean FLAG_A2 = true;

    public static final boolean FLAG_B = true;

    public static final boolean FLAG_B0 = true;

    /**
     * FLAG_B1 is the only false flag in the B group, so code inside an if on it is left out of the
     * compiled output while the B, B0 and B2 branches stay in.
     */
    public static final boolean FLAG_B1 = false;

    public static final boolean FLAG_B2 = true;

    public static final boolean FLAG_C = true;

    public static final boolean FLAG_C0 = true;

    public static final boolean FLAG_C1 = true;

    /**
     * FLAG_C2 is false while C, C0 and C1 are true, so only the C2 branches are dropped.
     */
    public static final boolean FLAG_C2 = false;

    public static final boolean FLAG_D = true;

    public static final boolean FLAG_D0 = true;

    /**
     * In the D group both numbered variants D1 and D2 are false, leaving only D and D0 on.
     */
    public static final boolean FLAG_D1 = false;

    public static final boolean FLAG_D2 = false;

    public static final boolean FLAG_E = true;

    public static final boolean FLAG_E0 = true;

    public static final boolean FLAG_E1 = true;

    public static final boolean FLAG_E2 = true;

    /**
     * FLAG_F is false while FLAG_F0 and FLAG_F2 are true; because they are independent, code
     * checking only FLAG_F0 still runs unless it also tests FLAG_F.
     */
    public static final boolean FLAG_F = false;

    public static final boolean FLAG_F0 = true;

    /**
     * A String constant rather than a switch; as a compile-time constant it is interned, but text
     * built at run time must still be compared with equals, not ==.
     */
    public static final String PLATFORM_OS = "linux";

    public static final boolean FLAG_F2 = true;

    public static final boolean FLAG_G = true;

    /**
     * FLAG_G0 is the only false flag in the G group.
     */
    public static final boolean FLAG_G0 = false;

    public static final boolean FLAG_G1 = true;

    public static final boolean FLAG_G2 = true;

    public static final boolean FLAG_H = true;

    public static final boolean FLAG_H0 = true;

    public static final boolean FLAG_H1 = false;

    public static final boolean FLAG_H2 = true;

    public static final boolean FLAG_I = true;

    public static final boolean FLAG_I0 = true;

    public static final boolean FLAG_I1 = false;

    public static final boolean FLAG_I2 = true;

    /**
     * FLAG_J is false while its variants J0 and J1 are true, so checking a variant alone does not
     * honour the base flag.
     */
    public static final boolean FLAG_J = false;

    public static final boolean FLAG_J0 = true;

    public static final boolean FLAG_J1 = true;

    public static final boolean FLAG_K = true;

    public static final boolean FLAG_K0 = true;

    public static final boolean FLAG_K1 = true;

    public static final boolean FLAG_L = true;

    public static final boolean FLAG_L0 = true;

    public static final boolean FLAG_L1 = true;

    public static final boolean FLAG_M = true;

    public static final boolean FLAG_M0 = false;

    public static final boolean FLAG_M1 = true;

    public static final boolean FLAG_N = true;

    public static final boolean FLAG_N0 = true;

    public static final boolean FLAG_N1 = true;

    /**
     * An int constant rather than a switch; arithmetic on it folds while compiling, so for example
     * NUMERIC_SETTING * 2 becomes 32 in the reader's code.
     */
    public static final int NUMERIC_SETTING = 16;

    public static final boolean FLAG_O0 = false;

    public static final boolean FLAG_O1 = true;

    public static final boolean FLAG_P = true;

    public static final boolean FLAG_P0 = true;

    public static final boolean FLAG_P1 = false;

    public static final boolean FLAG_Q = true;

    /**
     * FLAG_Q0 and FLAG_Q1 are both false while FLAG_Q is true.
     */
    public static final boolean FLAG_Q0 = false;

    public static final boolean FLAG_Q1 = false;

    public static final boolean FLAG_R = true;

    public static final boolean FLAG_R0 = false;

    public static final boolean FLAG_R1 = true;

    public static final boolean FLAG_S = true;

    public static final boolean FLAG_S0 = true;

    public static final boolean FLAG_S1 = true;

    public static final boolean FLAG_T = true;

    public static final boolean FLAG_T0 = false;

    public static final boolean FLAG_T1 = true;

    public static final boolean FLAG_U = true;

    public static final boolean FLAG_U0 = true;

    public static final boolean FLAG_U1 = true;

    public static final boolean FLAG_V = true;

    public static final boolean FLAG_V0 = true;

    public static final boolean FLAG_V1 = true;

    public static final boolean FLAG_W = true;

    public static final boolean FLAG_W0 = true;

    public static final boolean FLAG_W1 = false;

    /**
     * FLAG_X and FLAG_X0 are false, but FLAG_X1 is true and is read on its own.
     */
    public static final boolean FLAG_X = false;

    public static final boolean FLAG_X0 = false;

    public static final boolean FLAG_X1 = true;

    /**
     * The whole Y group, FLAG_Y to FLAG_Y1, is false, so every branch guarded by these three is
     * dropped.
     */
    public static final boolean FLAG_Y = false;

    public static final boolean FLAG_Y0 = false;

    public static final boolean FLAG_Y1 = false;

    /**
     * FLAG_Z is false while Z0 and Z1 are true; as with the other groups, the variants do not
     * inherit the base value.
     */
    public static final boolean FLAG_Z = false;

    public static final boolean FLAG_Z0 = true;

    public static final boolean FLAG_Z1 = true;

    /**
     * Java names are case-sensitive, so FLAG_a is a separate field from FLAG_A; here FLAG_a is
     * false while FLAG_A is true.
     */
    public static final boolean FLAG_a = false;

    public static final boolean FLAG_a0 = true;

    public static final boolean FLAG_a1 = false;

    public static final boolean FLAG_a2 = true;

    /**
     * Holds the same text as BUILD_TYPE in CommonConfig and CoreConfig, but each is its own
     * constant, so editing one leaves the others unchanged.
     */
    public static final String BUILD_TYPE = "release";

    public static final boolean FLAG_b0 = true;

    public static final boolean FLAG_b1 = true;

    public static final boolean FLAG_b2 = true;

    /**
     * String constant; code that matches on it must use equals against text built at run time.
     */
    public static final String FLAVOR = "default";

    public static final boolean FLAG_c0 = true;

    /**
     * PLATFORM holds different text from PLATFORM_OS, so code testing one name against a value
     * will not match the other.
     */
    public static final String PLATFORM = "Android";

    public static final boolean FLAG_c2 = false;

    public static final boolean FLAG_d = true;

    public static final boolean FLAG_d0 = true;

    public static final boolean FLAG_d1 = true;

    public static final boolean FLAG_d2 = true;

    /**
     * ABI, ABI_PRIMARY and ABI_SECONDARY all hold the same text but are separate constants, so a
     * check against one is not changed by editing another.
     */
    public static final String ABI = "x86";

    public static final String ABI_PRIMARY = "x86";

    public static final boolean FLAG_e1 = true;

    public static final boolean FLAG_e2 = true;

    public static final boolean FLAG_f = true;

    public static final boolean FLAG_f0 = false;

    public static final boolean FLAG_f1 = true;

    public static final boolean FLAG_f2 = true;

    public static final boolean FLAG_g = true;

    public static final boolean FLAG_g0 = false;

    public static final boolean FLAG_g1 = false;

    public static final boolean FLAG_g2 = true;

    public static final boolean FLAG_h = true;

    public static final boolean FLAG_h0 = false;

    public static final boolean FLAG_h1 = true;

    public static final boolean FLAG_h2 = true;

    public static final boolean FLAG_i = false;

    public static final boolean FLAG_i0 = true;

    public static final boolean FLAG_i1 = true;

    public static final boolean FLAG_i2 = false;

    public static final boolean FLAG_j = false;

    public static final boolean FLAG_j0 = true;

    public static final boolean FLAG_j1 = true;

    public static final boolean FLAG_j2 = false;

    public static final boolean FLAG_k = true;

    public static final boolean FLAG_k0 = true;

    public static final boolean FLAG_k1 = true;

    public static final boolean FLAG_k2 = true;

    public static final boolean FLAG_l = false;

    public static final boolean FLAG_l0 = true;

    public static final boolean FLAG_l1 = false;

    public static final boolean FLAG_l2 = true;

    public static final boolean FLAG_m = false;

    public static final boolean FLAG_m0 = true;

    public static final boolean FLAG_m1 = true;

    public static final boolean FLAG_m2 = false;

    public static final boolean FLAG_n = true;

    public static final boolean FLAG_n0 = true;

    public static final boolean FLAG_n1 = true;

    public static final boolean FLAG_n2 = false;

    public static final boolean FLAG_o = true;

    public static final boolean FLAG_o0 = true;

    public static final boolean FLAG_o1 = true;

    public static final boolean FLAG_o2 = false;

    public static final boolean FLAG_p = false;

    public static final boolean FLAG_p0 = true;

    public static final boolean FLAG_p1 = false;

    public static final boolean FLAG_p2 = true;

    public static final boolean FLAG_q = true;

    public static final boolean FLAG_q0 = true;

    public static final boolean FLAG_q1 = true;

    public static final boolean FLAG_q2 = false;

    public static final boolean FLAG_r = false;

    public static final boolean FLAG_r0 = true;

    public static final boolean FLAG_r1 = true;

    public static final boolean FLAG_r2 = true;

    public static final boolean FLAG_s = true;

    public static final boolean FLAG_s0 = true;

    public static final boolean FLAG_s1 = true;

    public static final boolean FLAG_s2 = true;

    /**
     * In the lowercase t group only FLAG_t1 is true; FLAG_t, t0 and t2 are all false.
     */
    public static final boolean FLAG_t = false;

    public static final boolean FLAG_t0 = false;

    public static final boolean FLAG_t1 = true;

    public static final boolean FLAG_t2 = false;

    public static final boolean FLAG_u = true;

    public static final boolean FLAG_u0 = true;

    public static final String ABI_SECONDARY = "x86";

    public static final boolean FLAG_u2 = true;

    public static final boolean FLAG_v = true;

    /**
     * An int constant, so a comparison such as SDK_VERSION >= 29 is a constant true and folds
     * while compiling, just like the boolean flags.
     */
    public static final int SDK_VERSION = 29;

    public static final boolean FLAG_v1 = true;

    public static final boolean FLAG_v2 = false;

    public static final boolean FLAG_w = true;

    public static final boolean FLAG_w0 = false;

    public static final boolean FLAG_w1 = true;

    public static final boolean FLAG_w2 = false;

    public static final boolean FLAG_x = true;

    public static final boolean FLAG_x0 = true;

    public static final boolean FLAG_x1 = true;

    public static final boolean FLAG_x2 = true;

    public static final boolean FLAG_y = true;

    public static final boolean FLAG_y0 = true;

    public static final boolean FLAG_y1 = true;

    public static final boolean FLAG_y2 = true;

    public static final boolean FLAG_z = true;

    public static final boolean FLAG_z0 = true;

    public static final boolean FLAG_z1 = true;

    /**
     * FLAG_z2 is false while the rest of the z group is true.
     */
    public static final boolean FLAG_z2 = false;

}
