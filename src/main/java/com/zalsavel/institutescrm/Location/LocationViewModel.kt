/*
 * Runs a location upload through the repository and publishes its state as LiveData.
 * hittpLocationApi subscribes to add_Location on the io scheduler and delivers results on the main
 * thread, emitting loading on subscribe, then success with the result or error with the throwable.
 */
package com.zalsavel.institutescrm.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalsavel.institutescrm.RequestDAO.LocationUpdateRequestDAO
import com.zalsavel.institutescrm.ResponseDAO.login.Repository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LocationViewModel(
    private val repository: Repository
) : ViewModel() {


    private val disposables = CompositeDisposable()
    private val responseLiveData = MutableLiveData<LocationApiResponse>()
    /**
     * Observers receive the same LiveData instance for the ViewModel's whole life, so one
     * observation covers every later upload.
     */
    fun LocationResponse(): MutableLiveData<LocationApiResponse> {
        return responseLiveData
    }
    fun hittpLocationApi(modulename:String,userid:String, requestDAO: LocationUpdateRequestDAO) {
        disposables.add(
            repository.add_Location(modulename, userid,requestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { responseLiveData.setValue(LocationApiResponse.loading()) }
                .subscribe(
                    {result ->
                        responseLiveData.setValue(LocationApiResponse.success(result))
                    },
                    { throwable -> responseLiveData.setValue(LocationApiResponse.error(throwable)) }
                )
        )
    }

    /**
     * Clearing the CompositeDisposable disposes pending uploads, so no result is posted after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }


}
