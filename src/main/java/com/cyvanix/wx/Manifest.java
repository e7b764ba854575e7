package com.cyvanix.wx;

public final class Manifest {

    /**
     * Permission names for the push integrations. Every value shares the com.cyvanix.cupleduwx
     * prefix, so a package rename must update all of them.
     */
    public static final class permission {
        public static final java.lang.String ACCS = "com.cyvanix.cupleduwx.ACCS";
        public static final java.lang.String AGOO = "com.cyvanix.cupleduwx.AGOO";
        public static final java.lang.String C2D_MESSAGE = "com.cyvanix.cupleduwx.permission.C2D_MESSAGE";
        public static final java.lang.String MESSAGE = "com.cyvanix.cupleduwx.push.permission.MESSAGE";
        public static final java.lang.String MIPUSH_RECEIVE = "com.cyvanix.cupleduwx.permission.MIPUSH_RECEIVE";
        public static final java.lang.String PROCESS_PUSH_MSG = "com.cyvanix.cupleduwx.permission.PROCESS_PUSH_MSG";
        public static final java.lang.String PUSH_PROVIDER = "com.cyvanix.cupleduwx.permission.PUSH_PROVIDER";
        public static final java.lang.String PUSH_WRITE_PROVIDER = "com.cyvanix.cupleduwx.permission.PUSH_WRITE_PROVIDER";
    }

}
