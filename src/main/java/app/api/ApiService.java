/*
 * Declares the app's backend HTTP API as a Retrofit service interface. Retrofit builds the
 * implementation at runtime. Each method becomes one request: the bean argument is serialized as
 * the JSON body, and the reply is parsed into the bean type wrapped in ApiResult. Every call
 * returns an RxJava 2 Flowable, so nothing is sent until a caller subscribes, and each
 * subscription sends a fresh request. No state is held here, so callers must enforce any order the
 * server expects, such as the first and second multipart upload requests. Several request beans
 * are reused across unrelated endpoints, so editing one of them changes every request that sends
 * it.
 */
package app.api;

import com.evrelin.android.bean.BFbRequest;
import com.evrelin.android.bean.BGRequest;
import com.evrelin.android.bean.BindInfoResponse;
import com.evrelin.android.bean.BindUserBean;
import com.evrelin.android.bean.BindUserRequest;
import com.evrelin.android.bean.BlockedListResponse;
import com.evrelin.android.bean.BuyGoogleRequest;
import com.evrelin.android.bean.BuyGoogleResponse;
import com.evrelin.android.bean.BuyOtherRequest;
import com.evrelin.android.bean.BuyOtherResponse;
import com.evrelin.android.bean.BuyPrivateImageBean;
import com.evrelin.android.bean.BuyPrivateImageRequest;
import com.evrelin.android.bean.BuyTypeResponse;
import com.evrelin.android.bean.CallAllowBean;
import com.evrelin.android.bean.CallAllowRequest;
import com.evrelin.android.bean.CallHangupRequest;
import com.evrelin.android.bean.CallTokenBean;
import com.evrelin.android.bean.CallTokenRequest;
import com.evrelin.android.bean.CommentListRequest;
import com.evrelin.android.bean.CommentListResponse;
import com.evrelin.android.bean.CommentRequest;
import com.evrelin.android.bean.ConsumePrivateMessageRequest;
import com.evrelin.android.bean.CountriesRequest;
import com.evrelin.android.bean.CountriesResponse;
import com.evrelin.android.bean.DiamondCountBean;
import com.evrelin.android.bean.DiamondStoneResponse;
import com.evrelin.android.bean.DislikeShortVideoRequest;
import com.evrelin.android.bean.ExitBuyContentRequest;
import com.evrelin.android.bean.ExitBuyContentResponse;
import com.evrelin.android.bean.ExitDataResponse;
import com.evrelin.android.bean.FacebookEnterRequest;
import com.evrelin.android.bean.FansRequest;
import com.evrelin.android.bean.FeedListMyRequest;
import com.evrelin.android.bean.FillUserRequest;
import com.evrelin.android.bean.FollowRequest;
import com.evrelin.android.bean.FreeMsgSendRequest;
import com.evrelin.android.bean.FreeMsgSendResponse;
import com.evrelin.android.bean.GetSwipeDataRequest;
import com.evrelin.android.bean.GetSwipeDataResponse;
import com.evrelin.android.bean.GiftBean;
import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.GiftLaunchRequest;
import com.evrelin.android.bean.GiftRequest;
import com.evrelin.android.bean.GoogleEnterRequest;
import com.evrelin.android.bean.GoogleMapNearbySearchResponse;
import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.bean.HelloResponse;
import com.evrelin.android.bean.HomeBannerResponse;
import com.evrelin.android.bean.HomeDataRequest;
import com.evrelin.android.bean.IsUserVideoBean;
import com.evrelin.android.bean.LastLikeMeResponse;
import com.evrelin.android.bean.LastLookMeResponse;
import com.evrelin.android.bean.LikeHistoryRequest;
import com.evrelin.android.bean.LikeMeListDataRequest;
import com.evrelin.android.bean.LikeMeListResponse;
import com.evrelin.android.bean.LoginRequest;
import com.evrelin.android.bean.LoginResponse;
import com.evrelin.android.bean.MatchingSuccessDataBean;
import com.evrelin.android.bean.MatchingSuccessDataRequest;
import com.evrelin.android.bean.MemberShipResponse;
import com.evrelin.android.bean.ModifyIconResponse;
import com.evrelin.android.bean.MuchHelloRequest;
import com.evrelin.android.bean.MyImagesRequest;
import com.evrelin.android.bean.MyLikeListRequest;
import com.evrelin.android.bean.MyNotifyRequest;
import com.evrelin.android.bean.MyNotifyResponse;
import com.evrelin.android.bean.NearbyRequest;
import com.evrelin.android.bean.NewsUnVipBannerBean;
import com.evrelin.android.bean.NewsUnVipBannerRequest;
import com.evrelin.android.bean.NewsVipBannerRequest;
import com.evrelin.android.bean.OnceDataResponse;
import com.evrelin.android.bean.OtherFeedListRequest;
import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.OtherInfoResponse;
import com.evrelin.android.bean.PlazeCategoryListEntity;
import com.evrelin.android.bean.PlazeLikeRequest;
import com.evrelin.android.bean.PlazeListEntity;
import com.evrelin.android.bean.PlazeListRequest;
import com.evrelin.android.bean.PresentsRequest;
import com.evrelin.android.bean.PresentsResponse;
import com.evrelin.android.bean.PrivateImageBean;
import com.evrelin.android.bean.PrivateImageRequest;
import com.evrelin.android.bean.QuickTextBean;
import com.evrelin.android.bean.QuickTextRequest;
import com.evrelin.android.bean.RechargeListResponse;
import com.evrelin.android.bean.RegisterRequest;
import com.evrelin.android.bean.ReportLogRequest;
import com.evrelin.android.bean.SendDiamondBean;
import com.evrelin.android.bean.SendDiamondRequest;
import com.evrelin.android.bean.SetPasswordRequest;
import com.evrelin.android.bean.ShortVideoListRequest;
import com.evrelin.android.bean.ShortVideosBean;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.bean.SwipeCardResponse;
import com.evrelin.android.bean.TeamDataRequest;
import com.evrelin.android.bean.TeamListResponse;
import com.evrelin.android.bean.TeamUnreadResponse;
import com.evrelin.android.bean.ThirdPartsResponse;
import com.evrelin.android.bean.TranslateHiRequest;
import com.evrelin.android.bean.TranslateHiResponse;
import com.evrelin.android.bean.UBRequest;
import com.evrelin.android.bean.UnBlockUserRequest;
import com.evrelin.android.bean.UpImageHintResponse;
import com.evrelin.android.bean.UpdateBuyGoogleRequest;
import com.evrelin.android.bean.UpdateBuyGoogleResponse;
import com.evrelin.android.bean.UpdateStateRequest;
import com.evrelin.android.bean.UploadPhotoResponse;
import com.evrelin.android.bean.UploadVideoResponse;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.bean.UserFaceResponse;
import com.evrelin.android.bean.UserInfoByIMIdRequest;
import com.evrelin.android.bean.VipDiamondRequest;
import com.evrelin.android.bean.VipDiamondResponse;
import com.evrelin.android.bean.VipDiamondResponseV2;
import com.braletro.slide.baselib.http.ApiResult;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ApiService {

    /*
    * 获取投放app 的 appKey
    * */
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/Jt9cAxW4XJ_N6wQFxpeyfkxrON54uhd1DMITvGPzlzY=")
    Flowable<ApiResult<ThirdPartsResponse>> getThirdPartInfo();

    //获取 once 插屏广告数据
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/lnU2i_2cDuWWx5HiV6_DqxRpLNRall0G6FeGnsezt8Y=")
    Flowable<ApiResult<OnceDataResponse>> getOnceData();

    //首页数据
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/d5u5FHnBAKTHMePFvFrf00iyxmnr1e-OUwbbAIpqjKY=")
    Flowable<ApiResult<List<UserBean>>> getHomeUsers(@Body HomeDataRequest request);

    //附近的用户
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/f9p2mLT1Oyu8nSzC3CKLEIdlnb6t8FmhiYk_P3wu8Tc=")
    Flowable<ApiResult<List<UserBean>>> getNearbyUsers(@Body NearbyRequest request);

    //首页Banner图
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/XFM-bTjfSROBwVVvrHF7biKQ7boNvKYDf58UDEFKk4I=")
    Flowable<ApiResult<HomeBannerResponse>> getHomeBanner();

    /**
     * 登录接口
     */
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/5RuFxbUDQUSPd1PUX6psCg==")
    Flowable<ApiResult<LoginResponse>> login(@Body LoginRequest request);

    /*
     * 注册
     * */
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/Evdx7yzmxqK42E2w43okRQ==")
    Flowable<ApiResult<LoginResponse>> register(@Body RegisterRequest request);

    /*
    * Facebook 登录
    * */
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/Ryn1bnoDKVUacxw2FwoZBjMDRJxtX4aiBa1-SaxOkII=")
    Flowable<ApiResult<LoginResponse>> loginWithFacebook(@Body FacebookEnterRequest request);

    /**
     * 登录设置头像/截图后上传
     */
    @Multipart
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/mjFE_xf6duzl8-UrxS7mf9uy4SrIpv2o5N41FV4NUaU=")
    Flowable<ApiResult<UserFaceResponse>> uploadUserFace(@Part MultipartBody.Part file);

    /*
    * 登录填写个人信息
    * */
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/AEA7ohe2chGOwCjeZG5s0A==")
    Flowable<ApiResult<Object>> fillUserInfo(@Body FillUserRequest request);

    /**
     * 国家列表
     */
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/s5Lx09Wjoqp4b4SelcD_MEiyxmnr1e-OUwbbAIpqjKY=")
    Flowable<ApiResult<List<CountriesResponse>>> getCountries(@Body CountriesRequest countriesRequest);


    /**
     * 个人信息
     */
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/YCJ5wFija9QpPYdQ1mvNGQ==")
    Flowable<ApiResult<UserBean>> getUserDetail();


    //更新个人信息
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/0ZdU7NWe4i8EMP37Oe74GV82Pk9BRhYw6NVV7TwHOUc=")
    Flowable<ApiResult<Object>> updateUser(@Body UserBean userBean);

    //更新状态
    @POST("/BGXJagz2X6MuvEN_CAbXYQ==/MQooN-ECLZLcnP8zrP6CRw==")
    Flowable<ApiResult<Void>> updateState(@Body UpdateStateRequest request);


    //跳转到其他人的主页
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/X14zFXYKvJGzExVzs5LwYbB5cdwVfqTE-hHWMnszD5k=")
    Flowable<ApiResult<OtherInfoResponse>> getOtherInfo(@Body OtherInfoRequest request);




    //获取喜欢c详情
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/M3yxvV1-1PsSUijPLaaDx4vQXw2sJd86wVE7nbs8Q5o=")
    Flowable<ApiResult<LikeMeListResponse>> getLikeMeList(@Body LikeMeListDataRequest request);

    //滑动卡片回调
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/vKQ6jOWnRvPur1doHhn8hsHsJ0Pi21kNDnfE1ID2RcA=")
    Flowable<ApiResult<SwipeCardResponse>> swipeCard(@Body SwipeCardRequest request);

    //赠送打招呼的权限
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/a1AiIVEjueYPjfLRHOuFxaO5cvI5VaKfvcEd8BekDAc=")
    Flowable<ApiResult<MatchingSuccessDataBean>> getMatchingSuccess(@Body MatchingSuccessDataRequest request);

    //好友列表
    @POST("/7N5Y5BPddf8OEpih_V4dMA==/_wBVxKNNoDYfx7owWuOPRtdhoiii8Fd5jYNAjdQXDf8=")
    Flowable<ApiResult<TeamListResponse>> getTeamList(@Body TeamDataRequest request);

    //聊天跳转
    @POST("/7N5Y5BPddf8OEpih_V4dMA==/tX8egPWWj1QiEHwERQ2k7SsIwpAIvkCCvIwpps2ZK-E=")
    Flowable<ApiResult<TeamUnreadResponse>> getTeamUnread(@Body TeamDataRequest request);

    //退出时的数据
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/fZrV7q-I2Paifg_ptGl23oluMjwg9VmbxWn2kNwc3SI=")
    Flowable<ApiResult<ExitDataResponse>> getExitData();

    //拉黑列表
    @POST("/e6tQ5bHUTJWxjKr6yKOrig==/V3rjmozPorPloCHYIu07UA==")
    Flowable<ApiResult<List<BlockedListResponse>>> getBlockedList();

    //解除拉黑
    @POST("/e6tQ5bHUTJWxjKr6yKOrig==/w6jYkX_pwCnjKLwxIDQglg==")
    Flowable<ApiResult<Void>> unblockUser(@Body UnBlockUserRequest request);

    //记录返回回来的数据
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/phW074hC1Z1587Q_oV_TOBs7-BgiNPmth7FBywcVzaI=")
    Flowable<ApiResult<ExitBuyContentResponse>> exitBuyContent(@Body ExitBuyContentRequest request);

    //我收到的喜欢列表
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/u-Q8OAWR6LkpOro8wK_Estuy4SrIpv2o5N41FV4NUaU=")
    Flowable<ApiResult<List<UserBean>>> getLikeHistory(@Body LikeHistoryRequest request);

    /**
    * FaceBook Google 上报后台
    * */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/LzCgelq9H1kFbqoop318Y8x3GtbApskgIKmQ5D1T41A=")
    Flowable<ApiResult<UpdateBuyGoogleResponse>> updateBuyGoogle(@Body UpdateBuyGoogleRequest request);


    /*
    * 我的消息
    * */
    @POST("/7N5Y5BPddf8OEpih_V4dMA==/_wBVxKNNoDYfx7owWuOPRtuy4SrIpv2o5N41FV4NUaU=")
    Flowable<ApiResult<MyNotifyResponse>> getMyNotify(@Body MyNotifyRequest request);


    /*
     * 价格set
     * */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/vw-4493aJx8K7yvUBzHX89uy4SrIpv2o5N41FV4NUaU=")
    Flowable<ApiResult<DiamondStoneResponse>> getDiamondStone();

    /*
    * 获取会员 计算按钮 Google/FaceBook 原价/折扣
    * */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/0UUfUjm9g-vO6AGePwv24Q==")
    Flowable<ApiResult<List<VipDiamondResponse>>> getVipDiamonds(@Body VipDiamondRequest request);

    /*
     * 获取会员 计算按钮 Google/FaceBook 原价/折扣
     * */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/SkTbXcPSZ4AOjKx-CCoJlSsIwpAIvkCCvIwpps2ZK-E=")
    Flowable<ApiResult<VipDiamondResponseV2>> getVipDiamondV2(@Body VipDiamondRequest request);

    /*
    *  获取看过谁
    * */
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/j-tiFecQAjB4pbZyhWp4OsWLsRSQhL695u4-v9nLYtI=")
    Flowable<ApiResult<LastLookMeResponse>> getLastLookMe();

    /*
    *  同一接口，按用户数据解析
    * */
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/j-tiFecQAjB4pbZyhWp4OsWLsRSQhL695u4-v9nLYtI=")
    Flowable<ApiResult<UserBean>> getLastLookMeUser();

    //进入我的图片
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/F29lKo7jcvuPm0LaOH75IjK6ekmai4ZnSQsx3w-2Ykk=")
    Flowable<ApiResult<OtherInfoResponse>> getMyImages(@Body MyImagesRequest request);

    /*
     * 礼物列表
     * */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/Y5yW8idGV6V4bDMz02cGgg==")
    Flowable<ApiResult<List<GiftBean>>> getGiftList(@Body GiftRequest request);

    /*
     * 礼物赠送
     * */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/bnjJQp4X4GXN7Kcjyk2FXg==")
    Flowable<ApiResult<GiftLaunchBean>> launchGift(@Body GiftLaunchRequest request);

    /*
    * 获取充值列表
    * */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/6Y4umkWF7pVMb3a8Kc8XfuSepqAvTHAhX5t6hdbsfhI=")
    Flowable<ApiResult<List<RechargeListResponse>>> getRechargeList(@Body MatchingSuccessDataRequest request);

    /*
    * 赞列表
    * */
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/VpDVuHHHfRk_Yt4Kd61iX9Ia6Fb8Pk4VHEIkSTklLTg=")
    Flowable<ApiResult<LastLikeMeResponse>> getLastLikeMe();

    //获取Vip Banner用户头像
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/2HvmpTBneB-qdRD5N_xYeiOZkJpaQ2nmF9zxdO_xgfY=")
    Flowable<ApiResult<List<UserBean>>> getVipBannerUsers(@Body NewsVipBannerRequest request);

    //获取对方fans 用户头像
    @POST("/XgJpTn-S-RhLZHzOvBDdag==/i9BfDawl3zrBUTuduzxDmg==")
    Flowable<ApiResult<List<UserBean>>> getFans(@Body FansRequest request);

    //获取UnVip Banner用户头像
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/Z1bQIwHEvyqQ67zqIH4lQ29HZI_cOEd-fgjIS0KnQPE=")
    Flowable<ApiResult<List<NewsUnVipBannerBean>>> queryUnVipBanners(@Body NewsUnVipBannerRequest request);

    //关注
    @POST("/XgJpTn-S-RhLZHzOvBDdag==/R7DHFB4DBJlBOeGKYXjiNw==")
    Flowable<ApiResult<Void>> followUser(@Body FollowRequest request);

    //取消关注
    @POST("/XgJpTn-S-RhLZHzOvBDdag==/O7q9jUHJrRkvyvNsrn_Dtw==")
    Flowable<ApiResult<Void>> unfollowUser(@Body FollowRequest request);

    //找回密码
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/MC12ob_tV-RW6Po9r3LYdY1uMHUdE1XXFnXcPGV1Dgc=")
    Flowable<ApiResult<Void>> resetPassword(@Body SetPasswordRequest request);

    //密码设置
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/CZBc9QdwPC_X-rQswrQeSg5Gz1zpKQvS5ii8IwW-I_Y=")
    Flowable<ApiResult<Void>> setPassword(@Body SetPasswordRequest request);



    //绑定用户
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/eLGfJ2yTZKiHoqbGv1sDCQ==")
    Flowable<ApiResult<BindUserBean>> bindUser(@Body BindUserRequest request);

    //获取绑定信息
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/e75ANTlRfvsdTtMMwbKz-X9IS4ITy6CIcNtwXOGBNsY=")
    Flowable<ApiResult<List<BindInfoResponse>>> getBindInfo();

    /**
     * 修改头像上传
     */
    @Multipart
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/mjFE_xf6duzl8-UrxS7mf9uy4SrIpv2o5N41FV4NUaU=")
    Flowable<ApiResult<ModifyIconResponse>> uploadIcon(@Part MultipartBody.Part file);


    //根据IM_ID 获取用户信息
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/CubFE8Li67R2xgaoXjAfY1sgemrfaEQSfiFFSjkURhw=")
    Flowable<ApiResult<List<UserBean>>> getUsersByImId(@Body UserInfoByIMIdRequest request);

    /**
     * 广告日志上报
     */
    @POST("/vSwybA5I-XKvRElOaLWuMA==/X2pB-e7Oczbx4E-S2qFbnw==")
    Flowable<ApiResult<Void>> reportLog(@Body ReportLogRequest eventName);

    /**
     * 打招呼免费判断
     */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/c9P3XT66ytK3iUP1sKf3LS8qwtPDXY1_-SUf9wWWY0M=")
    Flowable<ApiResult<FreeMsgSendResponse>> sendFreeMsg(@Body FreeMsgSendRequest request);

    /**
     * 打招呼
     */
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/Rtg5O3Wm8saUsdl93cjNjA==")
    Flowable<ApiResult<HelloResponse>> sendHello(@Body HelloRequest request);

    /**
     * 回复打招呼
     */
    @POST("/e6tQ5bHUTJWxjKr6yKOrig==/TCB0RAhHLatgQPkt-rg-mg==")
    Flowable<ApiResult<Object>> replyHello(@Body HelloRequest request);

    //批量打招呼
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/w99bJyElMmCv9vUied6bPNuy4SrIpv2o5N41FV4NUaU=")
    Flowable<ApiResult<Object>> sendMuchHello(@Body MuchHelloRequest request);

    /**
     * Sends a bodiless POST and expects only the envelope. With ApiResult<Void>, no payload can be
     * read back, so callers can react only to the status that ApiResult itself carries, or to an
     * error signalled through onError. Because the Flowable is cold, a caller that never
     * subscribes never reaches the server. Each resubscription, for example through a retry
     * operator or a second subscriber, repeats the request. Calls to this method that must not
     * fire twice need a single subscription, or sharing through an operator such as share().
     */
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/t7T-bLDDtXhOX-G_SwZDcNuy4SrIpv2o5N41FV4NUaU=")
    Flowable<ApiResult<Void>> triggerAction();

    //设置激活过的
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/THY4fKlWUTriqvGR-NF5rSViNGZnZrG4CMFYyaTe7FY=")
    Flowable<ApiResult<Void>> submitBg(@Body BGRequest request);

    //BF数据
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/THY4fKlWUTriqvGR-NF5raDK1NqGpb3PxqbHmz99GP4=")
    Flowable<ApiResult<Void>> submitBfRequest(@Body BFbRequest request);

    //UB数据
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/CZ66cKyqAcTOfBH4t1hWroufQ1sRNyCv3j__VYRnAs4=")
    Flowable<ApiResult<Void>> submitUbRequest(@Body UBRequest request);

    //首页数据
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/lisGjfolYDrhS8OQdDvqTIvQXw2sJd86wVE7nbs8Q5o=")
    Flowable<ApiResult<List<UserBean>>> getRecommendedUsers();


    /**
     * Returns the payload as a boxed Integer, not an int. A reply whose data is 3 gives Integer 3,
     * while a reply with no data value gives null, and unboxing that null into an int throws
     * NullPointerException. Callers must therefore check for null before doing arithmetic or
     * formatting a badge. The request has no body and no parameters, so nothing in this method's
     * arguments narrows which count is returned. A page or filter added later would need a request
     * bean, and the server would have to accept it on this path.
     */
    @POST("/7N5Y5BPddf8OEpih_V4dMA==/6zhAiowH97jU98sO-Ddv0Q==")
    Flowable<ApiResult<Integer>> getCount();

    /**
     * 获取支付类型
     */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/OOd6whSTczK7jUu-G0qjVA==")
    Flowable<ApiResult<List<BuyTypeResponse>>> getBuyTypes();


    /**
     * Google 支付
     */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/4syOTMz6c8LjKodD3f5Bn9uy4SrIpv2o5N41FV4NUaU=")
    Flowable<ApiResult<BuyGoogleResponse>> buyGoogle(@Body BuyGoogleRequest request);

    /**
     * Posts a CallAllowRequest and parses the reply into CallAllowBean. The permission check and
     * the call token come from different paths, getCallToken and this one, so they are two
     * separate round trips. A caller that needs both must chain them, for example with flatMap.
     * That caller must also decide what happens when the first call fails: an error ends the
     * Flowable through onError without emitting any ApiResult, so the second request is never
     * made unless the caller recovers from the error.
     */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/F4Lz2flHQimxVtt_PeE0otuy4SrIpv2o5N41FV4NUaU=")
    Flowable<ApiResult<CallAllowBean>> checkCallAllow(@Body CallAllowRequest request);

    /**
     *  其他支付
     */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/FPwDI9awXUOlF5Clm2Jl_KqLIIxS0ruKF_BnHyix0RY=")
    Flowable<ApiResult<BuyOtherResponse>> buyOther(@Body BuyOtherRequest request);

    /**
     * 聊天界面翻译
     */
    @POST("/GwyxTcI3RYi4vH-eImrSmg==/gJfGtWEvD3woDQavZyMi-w==")
    Flowable<ApiResult<TranslateHiResponse>> translateHi(@Body TranslateHiRequest request);

    /**
     * 地图搜索
     */
    @GET("https://maps.googleapis.com/maps/api/place/nearbysearch/json")
    Flowable<GoogleMapNearbySearchResponse> searchNearbyPlaces(@QueryMap Map<String,Object> map);

    /**
     * Posts a BuyPrivateImageRequest and returns BuyPrivateImageBean. Its path shares the first
     * segment and the opening of the second with the consumePrivateMessage path, so compare the
     * full string when editing either one. If the connection fails after the request is sent, this
     * call alone cannot tell whether the server recorded the purchase. A caller that retries, or
     * resubscribes to the same Flowable, may therefore send the purchase a second time. The
     * caller should refresh any state derived from the purchase after a retry rather than assume
     * the first attempt failed.
     */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/WcnDYJAuxeiSdhg13nxrNb5RJ2_ff91MZJ1mVy4C188=")
    Flowable<ApiResult<BuyPrivateImageBean>> buyPrivateImage(@Body BuyPrivateImageRequest request);

    /**
     * Posts a SendDiamondRequest and parses the reply into SendDiamondBean inside ApiResult. The
     * diamond balance is fetched separately through getDiamondCount, whose path getDiamondStone
     * also uses with a different response type. After a send, the displayed balance changes only
     * if the caller requests that path again; nothing in this method updates it. As with every
     * method here, a second subscription to the returned Flowable sends the diamonds request
     * again. Keep one subscription per user action, or cache the result with an operator such as
     * cache().
     */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/v-1HGB7yr01Jgw-bnOpIGA==")
    Flowable<ApiResult<SendDiamondBean>> sendDiamond(@Body SendDiamondRequest request);

    /*
    * 钻石数量
    * */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/vw-4493aJx8K7yvUBzHX89uy4SrIpv2o5N41FV4NUaU=")
    Flowable<ApiResult<DiamondCountBean>> getDiamondCount();

    /*
    * 动态数据
    * */
    @POST("/Ls2sDfFGRedoNOOokB0DhQ==/TExWJ1HkPt6VeqLkwlA7gQ==")
    Flowable<ApiResult<PlazeCategoryListEntity>> getPlazeCategories();

    /*
    * 点赞
    * */
    @POST("/Ls2sDfFGRedoNOOokB0DhQ==/ERKkN8wT7VVsEWt9SinNiw==")
    Flowable<ApiResult<Object>> likePlaze(@Body PlazeLikeRequest request);

    /*
    * 获取通话 token
    * */
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/yXoiuTCtIEV0cw8NCrZNCyDzC_JF7Q0PZjFmb4_SB6Q=")
    Flowable<ApiResult<CallTokenBean>> getCallToken(@Body CallTokenRequest tokeanRequest);

    /*
    * 挂断通话
    * */
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/xEzuOtqr7l8Ki8RkR09KnQ==")
    Flowable<ApiResult<Void>> hangupCall(@Body CallHangupRequest hangupRequest);

    //消费私密消息
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/WcnDYJAuxeiSdhg13nxrNf0RLdvdq3BHG4JSbr0SaxY=")
    Flowable<ApiResult<Void>> consumePrivateMessage(@Body ConsumePrivateMessageRequest messageRequest);

    //玩法 详情
    @POST("/Ls2sDfFGRedoNOOokB0DhQ==/i9BfDawl3zrBUTuduzxDmg==")
    Flowable<ApiResult<PlazeListEntity>> getPlazeList(@Body PlazeListRequest request);

    //我的 动态
    @POST("/Ls2sDfFGRedoNOOokB0DhQ==/i9BfDawl3zrBUTuduzxDmg==")
    Flowable<ApiResult<PlazeListEntity>> getMyFeedList(@Body FeedListMyRequest request);

    //对方 动态
    @POST("/Ls2sDfFGRedoNOOokB0DhQ==/i9BfDawl3zrBUTuduzxDmg==")
    Flowable<ApiResult<PlazeListEntity>> getOtherFeedList(@Body OtherFeedListRequest request);

    //玩法 详情 评论列表
    @POST("/Ls2sDfFGRedoNOOokB0DhQ==/DSA2Wb33URZux-jqDTadxQ==")
    Flowable<ApiResult<CommentListResponse>> getCommentList(@Body CommentListRequest request);

    //我的赞列表
    @POST("/Ls2sDfFGRedoNOOokB0DhQ==/v0as9DyLIQMxxy0ZPkOnuw==")
    Flowable<ApiResult<PlazeListEntity>> getMyLikeList(@Body MyLikeListRequest request);

    //玩法 发送评论
    @POST("/Ls2sDfFGRedoNOOokB0DhQ==/sylALdCIMmv9n844Y-iSNQ==")
    Flowable<ApiResult<Object>> postComment(@Body CommentRequest request);

    //大文件上传 第一个请求接口
    @Multipart
    @POST("/e6tQ5bHUTJWxjKr6yKOrig==/T4DHE63ksyly6HvBgFRqUg==")
    Flowable<ApiResult<Void>> uploadFileWithParams(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);
    //大文件上传 第二个请求接口
    @Multipart
    @POST("/e6tQ5bHUTJWxjKr6yKOrig==/T4DHE63ksyly6HvBgFRqUg==")
    Flowable<ApiResult<Void>> uploadFormData(@PartMap Map<String, RequestBody> partMap);

    //大文件上传 第一个请求接口(第二次失败)
    @Multipart
    @POST("/e6tQ5bHUTJWxjKr6yKOrig==/z-5j6G6kTrCBM5utT8y6NA==")
    Flowable<ApiResult<Object>> uploadFormFields(@PartMap Map<String, RequestBody> partMap);

    //大文件上传 第二个请求接口(第二次失败)
    @Multipart
    @POST("/e6tQ5bHUTJWxjKr6yKOrig==/z-5j6G6kTrCBM5utT8y6NA==")
    Flowable<ApiResult<Object>> uploadFormWithPart(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part file);


    //大文件上传 第一个请求接口(第三次失败)
    @Multipart
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/Ntvq9214wCPo1Rk4FitS2jc5-qkVzu0FnLnpV5x1dtA=")
    Flowable<ApiResult<Object>> uploadMultipartList(@PartMap Map<String, RequestBody> partMap,
                                                      @Part List<MultipartBody.Part> parts);

    //全部快捷短语记录
    @POST("/ACjT7gEgHD4fF4F1nw5oJw==/p9o1UmGLWTPwhmioZ0uwobfVr7XAIc66sca6McL91bY=")
    Flowable<ApiResult<QuickTextBean>> getQuickText(@Body QuickTextRequest quickTextRequest);


    /**
     * 查询用户视频状态
     * */
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/zqffyQLxv46VmTBpCunG3A==")
    Flowable<ApiResult<IsUserVideoBean>> getUserVideoStatus();

    //上传视频
    @Multipart
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/k8aDnCqKGXb5dy6FxL-xJwNlQpFKAVKBnL7o1fGodb0=")
    Flowable<ApiResult<UploadVideoResponse>> uploadVideo(@Part MultipartBody.Part file);


    /**
     * 上传照片
     */
    @Multipart
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/Lxo-MjtZeOfJq2pnLdQ9xvh8Ig5zomU7dzm7eSSRPkQ=")
    Flowable<ApiResult<UploadPhotoResponse>> uploadPhoto(@Part MultipartBody.Part file);

    /**
     * Sends a multipart form. Each map entry becomes a form-data part named by its key, and each
     * list element is added as given, in list order, after the map parts. For example, a map with
     * one entry "a" and a list of two files produces three parts. An empty list adds no file
     * parts, and the map entries are still sent. Retrofit rejects a null key or a null value in
     * the map with IllegalArgumentException when it builds the request. The annotation names no
     * part because each MultipartBody.Part carries its own name and headers.
     */
    @Multipart
    @POST("/Ls2sDfFGRedoNOOokB0DhQ==/2Sh9RlZBQGcnuLSx8f7zlg==")
    Flowable<ApiResult<Object>> uploadFormParts(@PartMap() Map<String, RequestBody> partMap,
                                                  @Part() List<MultipartBody.Part> parts);

    /**
     * Posts to the same path as uploadFormParts but sends only text parts, so the server receives
     * the same form with no files attached. For example, a map holding "a" and "b" sends exactly
     * two form-data parts, named a and b. OkHttp refuses to build a multipart body with no parts,
     * so an empty map fails with an exception when the request is built rather than sending an
     * empty form. A null key or null value in the map is likewise rejected by Retrofit before
     * anything is sent. Choose between this method and uploadFormParts by whether any file is
     * attached.
     */
    @Multipart
    @POST("/Ls2sDfFGRedoNOOokB0DhQ==/2Sh9RlZBQGcnuLSx8f7zlg==")
    Flowable<ApiResult<Object>> submitFormData(@PartMap() Map<String, RequestBody> partMap);
    /**
     * 检测已经上传的照片
     */
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/47CV6yIa1DgpTZyyiZIn4GvTb2oIzYoTWncj8QOgWZw=")
    Flowable<ApiResult<List<UploadPhotoResponse>>> getUploadPhotos(@Body NewsVipBannerRequest request);

    /**
     * 检测已经上传的视频
     */
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/Sb-JvQMIkyu7hqNMGHpvYRPPNbNge01sOcD-dhMuJ9U=")
    Flowable<ApiResult<List<UploadVideoResponse>>> getUploadVideos(@Body NewsVipBannerRequest request);

    /**
     * 上报照片正确
     */
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/NwGpIRabWmis6tmaP11gVA8VYG82FFtyOC2lnetlqJk=")
    Flowable<ApiResult<Void>> reportUploadedPhoto(@Body UploadPhotoResponse request);

    /**
     * 上报视频正确
     */
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/XSma9VlCFX1B82hPhzBiJCwf9-noDTfp_76Jx3yg1Zc=")
    Flowable<ApiResult<Void>> reportUploadedVideo(@Body UploadVideoResponse request);

    /**
     * 上传照片提示语
     */
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/KKQ8InkNEUOwp0aAsjBeGMKTY_-HP1JJXrOVLD4dTiM=")
    Flowable<ApiResult<UpImageHintResponse>> getUpImageHint();

    /**
     * 查询vip 按钮对应的价格
     */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/Is3pDaLHIgEPh7AtXdwsfGaSGH7XODmnYzR1pCVLkXE=")
    Flowable<ApiResult<MemberShipResponse>> getMembership();


    /**
     * google facebook 动态添加进入方式，判断是否成功。
     */
    @POST("/kt3FUiWxmnQyG4Mwu1U3SA==/AUKqPEtYBS_OrlzBCCUx2aL7Wl9iduw47LDfbUyZneI=")
    Flowable<ApiResult<LoginResponse>> loginWithGoogle(@Body GoogleEnterRequest request);

    /**
    * 获取私照限制
    * */
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/CeUkyYh-pRuTOR0t-AgEcNUNwsenQ7kewdizC4LcnexdLF463EUkAqevZhRyqrN8")
    Flowable<ApiResult<PrivateImageBean>> getPrivateImage(@Body PrivateImageRequest privateImageRequest);

    /**
     * 滑动卡片列表
     */
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/UGD1LrT-m7sh-LaRwhQ5CysIwpAIvkCCvIwpps2ZK-E=")
    Flowable<ApiResult<List<GetSwipeDataResponse>>> getSwipeData(@Body GetSwipeDataRequest tokeanRequest);

    /**
     * 小视频列表
     */
    @POST("/Ykv_YK9otI97cvnOu6CEcQ==/Huv9AUU0CgekskCZ6UmFyJ-4M9gVvZy2tjdk2-5A_38=")
    Flowable<ApiResult<List<ShortVideosBean>>> getShortVideos(@Body ShortVideoListRequest request);

    /**
     * 获取礼物
     */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/AsXA4g_3j0IGqBCCi9BQRbTxkJyj2EQtsNRsFQxVohQ=")
    Flowable<ApiResult<PresentsResponse>> getPresents(@Body PresentsRequest request);

    /**
     * unVip banner 广告页
     */
    @POST("/FKOApHFVeWpWcvT3tR0HIw==/F_KJ8UBBh2yTJ92xjkpNZtkzLhH4okuEDiIriYitoeU=")
    Flowable<ApiResult<List<NewsUnVipBannerBean>>> getUnVipBanners();

    /**
     * 不喜欢小视频
     */
    @POST("/e6tQ5bHUTJWxjKr6yKOrig==/GOj4rQjMiXbqNrNtFO4_Kg==")
    Flowable<ApiResult<Void>> dislikeShortVideo(@Body DislikeShortVideoRequest likeRequest);

}
