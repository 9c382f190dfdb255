/*
 * Declares a Retrofit service in which every endpoint is a POST, with identifiers such as module
 * name, record id and user id placed in the URL path and a request object sent as the body. Each
 * method returns an RxJava Observable of a typed response, so a request is only made once
 * something subscribes. The paths are relative and resolve against the base URL of the Retrofit
 * instance that creates this interface.
 */
package com.zalsavel.institutescrm.web

import com.google.gson.JsonObject
import com.zalsavel.institutescrm.RequestDAO.CommentsModuleRequestDAO
import com.zalsavel.institutescrm.RequestDAO.CreateRecordRequestDAO
import com.zalsavel.institutescrm.RequestDAO.DepandencyRequestDAO
import com.zalsavel.institutescrm.RequestDAO.HomeRequestDAO
import com.zalsavel.institutescrm.RequestDAO.ListModuleRequestDAO
import com.zalsavel.institutescrm.RequestDAO.LoadCommentsRequestDAO
import com.zalsavel.institutescrm.RequestDAO.LocationUpdateRequestDAO
import com.zalsavel.institutescrm.RequestDAO.LoginRequestDAO
import com.zalsavel.institutescrm.RequestDAO.RelatedModuleSearchRequestDAO
import com.zalsavel.institutescrm.ResponseDAO.CreateRecord.CreateRecordResponseDAO
import com.zalsavel.institutescrm.ResponseDAO.SaveRecord.SaveRecordResponseDAO
import com.zalsavel.institutescrm.ResponseDAO.addcomments.CommentsModuleResponseDAO
import com.zalsavel.institutescrm.ResponseDAO.detailview.DetailViewResponseDAO
import com.zalsavel.institutescrm.ResponseDAO.home.HomeResponseDAO
import com.zalsavel.institutescrm.ResponseDAO.listmodulerecords.ListRecordResponseDAO
import com.zalsavel.institutescrm.ResponseDAO.loadComments.LoadCommentsResponseDAO
import com.zalsavel.institutescrm.ResponseDAO.location.LocationResponseDAO
import com.zalsavel.institutescrm.ResponseDAO.login.LoginResponseDAO
import com.zalsavel.institutescrm.ResponseDAO.relatedModule.RelatedModuleResponseDAO
import com.zalsavel.institutescrm.ResponseDAO.spinnerDependancy.DepandencyResponseADO

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface WebAPI {

    /**
     * Username and password go into the URL as path segments, which Retrofit percent-encodes, and
     * a request object is also sent as the body.
     */
    @POST("login/{username}/{password}")
    fun login(
        @Path("username") username: String,
        @Path("password") password: String,
        @Body loginRequestDAO: LoginRequestDAO
    ): Observable<LoginResponseDAO>


    @POST("home/{userid}")
    fun homelistModules(
        @Path("userid") userid: String,
        @Body homeRequestDAO: HomeRequestDAO
    ): Observable<HomeResponseDAO>

    /**
     * The module name in the path selects which module's records are listed for the given user.
     */
    @POST("listModuleRecords/{modulename}/{userid}")
    fun listModuleRecords(
        @Path("modulename") modulename: String,
        @Path("userid") userid: String,
        @Body listModuleRequestDAO: ListModuleRequestDAO
    ): Observable<ListRecordResponseDAO>

    @POST("createRecords/{modulename}/{userid}")
    fun getCreateRecordList(
        @Path("modulename") modulename: String,
        @Path("userid") userid: String,
        @Body createRecordRequestDAO: CreateRecordRequestDAO
    ): Observable<CreateRecordResponseDAO>

    /**
     * Only the user id is in the path, so which picklist is resolved depends entirely on the body.
     */
    @POST("getPickListDependency/{userid}")
    fun getPickListDependency(
        @Path("userid") userid: String,
        @Body depandencyRequestDAO: DepandencyRequestDAO
    ): Observable<DepandencyResponseADO>


    /**
     * The body is a raw Gson JsonObject, so its field names and types are not checked and must be
     * built by the caller to match what the server expects.
     */
    @POST("SaveRecords/{modulename}/{userid}")
    fun SaveRecordsList(
        @Path("modulename") modulename: String,
        @Path("userid") userid: String,
        @Body jsonObject: JsonObject
    ): Observable<SaveRecordResponseDAO>


    /**
     * Reuses HomeRequestDAO as the body, which is the same type sent to the home endpoint.
     */
    @POST("DetailView/{modulename}/{recordid}/{userid}")
    fun getdetailView(
        @Path("modulename") modulename: String,
        @Path("recordid") recordid: String,
        @Path("userid") userid: String,
        @Body homeRequestDAO: HomeRequestDAO
    ): Observable<DetailViewResponseDAO>


    /**
     * Shares the modulename and userid path shape with getAllComments, but adds a comment instead
     * of reading them.
     */
    @POST("AddComments/{modulename}/{userid}")
    fun addComments(
        @Path("modulename") modulename: String,
        @Path("userid") userid: String,
        @Body commentsModuleRequestDAO: CommentsModuleRequestDAO
    ): Observable<CommentsModuleResponseDAO>

    @POST("GetAllComments/{modulename}/{userid}")
    fun getAllComments(
        @Path("modulename") modulename: String,
        @Path("userid") userid: String,
        @Body loadCommentsRequestDAO: LoadCommentsRequestDAO
    ): Observable<LoadCommentsResponseDAO>

    @POST("GetRelatedModuleSearch/{userid}")
    fun getRelatedModuleSearch(
        @Path("userid") userid: String,
        @Body relatedModuleSearchRequestDAO: RelatedModuleSearchRequestDAO
    ): Observable<RelatedModuleResponseDAO>

    /**
     * Posts to the same SaveRecords path as SaveRecordsList, but with a typed location body, and
     * parses the reply as LocationResponseDAO instead of SaveRecordResponseDAO.
     */
    @POST("SaveRecords/{modulename}/{userid}")
    fun update_Location(
        @Path("modulename") modulename: String,
        @Path("userid") userid: String,
        @Body saveUpdateRequestDAO: LocationUpdateRequestDAO
    ): Observable<LocationResponseDAO>


}
