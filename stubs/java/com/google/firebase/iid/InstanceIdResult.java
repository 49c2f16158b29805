/* Stand-in for Firebase, which no registry here serves (see README). */
package com.google.firebase.iid;

public interface InstanceIdResult {

    /**
     * Lacks the real interface's getId.
     */
    String getToken();
}
