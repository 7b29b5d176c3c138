// Stand-in for AgentWeb (com.just.agentweb): its R.id.checkbox, the same id as the app's.
package com.just.agentweb;

public final class R {
    public static final class id {
        public static final int checkbox = com.fendaren.yominote.R.id.checkbox;
    }
}
