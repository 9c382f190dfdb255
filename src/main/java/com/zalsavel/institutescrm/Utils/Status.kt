/*
 * Enumerates three states, loading, success and error, as plain values with no data.
 */
package com.zalsavel.institutescrm.Utils

enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
