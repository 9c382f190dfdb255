/*
 * Holds two stateless helpers that take an Android Context. One builds a progress dialog with a
 * message that the user cannot cancel. The other reports whether any network the system knows of
 * is connected.
 */
package com.zalsavel.institutescrm.web

import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object Constant {

    /**
     * Returns the dialog without showing it, so the caller must call show and later dismiss, since
     * it cannot be cancelled.
     */
    fun getProgressDialog(context: Context, msg: String): ProgressDialog {
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage(msg)
        progressDialog.setCancelable(false)
        return progressDialog
    }


    fun checkInternetConnection(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Connected if any known network reports the CONNECTED state
        val info = cm.allNetworkInfo
        for (i in info.indices) {
            if (info[i].state == NetworkInfo.State.CONNECTED) {
                return true
            }
        }
        // Also reached when the system lists no networks at all, because the loop body never runs.
        return false
    }

}
