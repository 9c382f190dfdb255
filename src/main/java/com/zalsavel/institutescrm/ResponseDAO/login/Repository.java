/*
 * Wraps the WebAPI interface. add_Location forwards its arguments to update_Location and returns
 * the resulting Observable unchanged.
 */
package com.zalsavel.institutescrm.ResponseDAO.login;

import com.zalsavel.institutescrm.RequestDAO.LocationUpdateRequestDAO;
import com.zalsavel.institutescrm.ResponseDAO.location.LocationResponseDAO;
import com.zalsavel.institutescrm.web.WebAPI;

import io.reactivex.Observable;

public class Repository {


    private WebAPI apiCallInterface;

    public Repository(WebAPI apiCallInterface) {
        this.apiCallInterface = apiCallInterface;
    }



    /**
     * No threading or error handling is added here, so callers choose schedulers and handle errors
     * on the returned Observable.
     */
    public Observable<LocationResponseDAO> add_Location(String modulename, String userid, LocationUpdateRequestDAO locationUpdateRequestDAO) {

        return apiCallInterface.update_Location(modulename,userid,locationUpdateRequestDAO);
    }
}
