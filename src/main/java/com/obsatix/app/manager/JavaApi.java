/*
 * Retrofit service interface for the app's backend calls: each method is a POST to a path relative
 * to the client's base URL, sends its argument as the request body, and returns an RxJava
 * Observable that yields the parsed response bean. The map arguments are turned into a body by
 * whichever converter the Retrofit instance is built with, while updatePassword takes a ready-made
 * RequestBody. Because every endpoint here is POST, the request rewriting done by the interceptors
 * applies to each of them.
 */
package com.obsatix.app.manager;

import android.util.ArrayMap;

import com.obsatix.app.bean.AccountData;
import com.obsatix.app.bean.CheckloginData;
import com.obsatix.app.bean.FollowData;
import com.obsatix.app.bean.ForumrecommendationData;
import com.obsatix.app.bean.GushiData;
import com.obsatix.app.bean.HelpData;
import com.obsatix.app.bean.LoginData;
import com.obsatix.app.bean.MainpageData;
import com.obsatix.app.bean.RegistData;
import com.obsatix.app.bean.UpadatepwData;
import com.obsatix.app.bean.VerificationcodeData;
import com.obsatix.app.bean.VersionData;
import com.obsatix.app.bean.WenData;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface JavaApi {
    @POST("teacher/interface/updatePassword")
    Observable<UpadatepwData> updatePassword(@Body RequestBody body);

    @POST("User/userLogin")
    Observable<LoginData> login(@Body ArrayMap<String, String> map);

    @POST("User/userMobileLogin")
    Observable<LoginData> userMobileLogin(@Body ArrayMap<String, String> map);

    /**
     * A raw Map parameter accepts keys and values of any type, unlike the methods that take
     * ArrayMap<String, String>.
     */
    @POST("User/userRegister")
    Observable<RegistData> userRegister(@Body Map map);

    @POST("Index/uuLashi")
    Observable<VersionData> uuLashi(@Body ArrayMap<String, String> map);

    @POST("User/index")
    Observable<AccountData> index(@Body ArrayMap<String, String> map);

    @POST("cms/helpList")
    Observable<HelpData> helpList(@Body ArrayMap<String, String> map);

    @POST("User/checkWxLogin")
    Observable<CheckloginData> checkWxLogin(@Body ArrayMap<String, String> map);

    @POST("forum/index")
    Observable<ForumrecommendationData> forumIndex(@Body ArrayMap<String, String> map);

    @POST("forum/questionList")
    Observable<WenData> questionList(@Body Map map);

    @POST("forum/storyList")
    Observable<GushiData> storyList(@Body ArrayMap<String, String> map);

    @POST("forum/attentionAction")
    Observable<FollowData> attentionAction(@Body Map map);

    @POST("Sms/sendUserMsg")
    Observable<VerificationcodeData> sendUserMsg(@Body Map map);

    @POST("index/index")
    Observable<MainpageData> indexMainPage(@Body Map map);
}
