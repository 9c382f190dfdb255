/*
 * Callback that reports a single success flag and carries no other data.
 */
package com.zalsavel.institutescrm.interfaces;

public interface WSCallerVersionListener {
    void onGetResponse(boolean success);
}
