// Stand-in for AndPermission's Rationale: go on with (resume) or give up (cancel) a pending permission request.
package com.yanzhenjie.permission;

public interface Rationale {
    void resume();

    void cancel();
}
