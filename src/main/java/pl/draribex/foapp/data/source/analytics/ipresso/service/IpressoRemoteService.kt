/*
 * Declares the Retrofit POST endpoints for creating an anonymous contact, finding and merging
 * contacts, adding activities and registering a push token. Each call returns an RxJava Single of
 * the raw Retrofit Response, so callers can check the HTTP status as well as the decoded
 * IpressoBaseResponse body. Fixed paths resolve against the base URL of the Retrofit instance that
 * builds this interface.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.service

import io.reactivex.Single
import pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.activity.IpressoActivityAdd
import pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.contact.IpressoBaseRequest
import pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.contact.IpressoContactData
import pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.contact.IpressoContactFind
import pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.contact.IpressoContactMerge
import pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.push.IpressoSetMobilePushToken
import pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.response.IpressoBaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface IpressoRemoteService {

    @POST("contactAnonymousCreate")
    fun contactAnonymousCreate(@Body body: IpressoBaseRequest): Single<Response<IpressoBaseResponse<IpressoContactData>>>

    @POST("contactFind")
    fun contactFind(@Body body: IpressoContactFind): Single<Response<IpressoBaseResponse<IpressoContactData>>>

    @POST("contactMerge")
    fun mergeContact(@Body body: IpressoContactMerge): Single<Response<IpressoBaseResponse<Any>>>

    @POST
    fun activityAdd(
        @Url url: String,
        @Body body: IpressoActivityAdd
    ): Single<Response<IpressoBaseResponse<Any>>>

    @POST("mobilePush")
    fun setMobilePushToken(@Body body: IpressoSetMobilePushToken): Single<Response<IpressoBaseResponse<Any>>>

    companion object {
        const val TOKEN_TYPE_MOBILE_PUSH = 2

        const val SYSTEM_NAME = "android"
    }
}
