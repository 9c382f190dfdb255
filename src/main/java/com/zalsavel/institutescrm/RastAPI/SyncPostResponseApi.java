package com.zalsavel.institutescrm.RastAPI;

import com.zalsavel.institutescrm.RequestDAO.LocationUpdateRequestDAO;
import com.zalsavel.institutescrm.ResponseDAO.location.LocationResponseDAO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Posts a position as a record, on the same path as WebAPI.update_Location, for callers that build
 * their own Retrofit client and want a Call rather than an Observable.
 */
public interface SyncPostResponseApi {

    @POST("SaveRecords/{modulename}/{userid}")
    Call<LocationResponseDAO> getlocationUpdate(
            @Path("modulename") String modulename,
            @Path("userid") String userid,
            @Body LocationUpdateRequestDAO locationUpdateRequestDAO);
}
