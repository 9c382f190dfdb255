package com.zalsavel.institutescrm.Location

import com.zalsavel.institutescrm.ResponseDAO.location.LocationResponseDAO
import com.zalsavel.institutescrm.Utils.Status

/**
 * State of a location upload: loading, then success with the server's answer or error with what
 * went wrong.
 */
class LocationApiResponse private constructor(
    val status: Status,
    val data: LocationResponseDAO?,
    val error: Throwable?
) {
    companion object {
        fun loading() = LocationApiResponse(Status.LOADING, null, null)

        fun success(data: LocationResponseDAO) = LocationApiResponse(Status.SUCCESS, data, null)

        fun error(error: Throwable) = LocationApiResponse(Status.ERROR, null, error)
    }
}
