/*
 * Declares the pet service's HTTP endpoints for Retrofit, each returning an RxJava 3 Observable
 * that emits the converted response. Most methods POST one request object as the body and receive
 * a BaseResponse wrapping the payload type; editPatchPetPicConfig returns its response type
 * unwrapped. The two /rest/2.0 methods instead send form-encoded fields plus an access_token query
 * parameter and read a bare response type. Every path starts with a slash, which Retrofit resolves
 * against the host of the base URL. The base URL chosen when the interface is created therefore
 * decides which server each call reaches.
 */
package com.allarel.couplepets.apiv2;

import com.prisavia.library.base.netbase.BaseResponse;
import com.allarel.couplepets.apiv2.request.AdPositionDyRequest;
import com.allarel.couplepets.apiv2.request.AvatarWallpaperRequest;
import com.allarel.couplepets.apiv2.request.BaseRequest;
import com.allarel.couplepets.apiv2.request.BehaviorScriptRequest;
import com.allarel.couplepets.apiv2.request.BodiesDataRequest;
import com.allarel.couplepets.apiv2.request.BuyGoldRequest;
import com.allarel.couplepets.apiv2.request.BuyPetBodyRequest;
import com.allarel.couplepets.apiv2.request.DiyPetEditRequest;
import com.allarel.couplepets.apiv2.request.DiyPetRequest;
import com.allarel.couplepets.apiv2.request.EditScriptRequest;
import com.allarel.couplepets.apiv2.request.FeedCommentRequest;
import com.allarel.couplepets.apiv2.request.FeedLikeRequest;
import com.allarel.couplepets.apiv2.request.FeedStatusRequest;
import com.allarel.couplepets.apiv2.request.FormUidRequest;
import com.allarel.couplepets.apiv2.request.HaggleRequest;
import com.allarel.couplepets.apiv2.request.MoreScriptRequest;
import com.allarel.couplepets.apiv2.request.MyCreateListRequest;
import com.allarel.couplepets.apiv2.request.MyDraftListRequest;
import com.allarel.couplepets.apiv2.request.NotifyHeartRequest;
import com.allarel.couplepets.apiv2.request.OfficialMsgRequest;
import com.allarel.couplepets.apiv2.request.OuidRequest;
import com.allarel.couplepets.apiv2.request.PatchPetPicConfigRequest;
import com.allarel.couplepets.apiv2.request.PayOrderRequest;
import com.allarel.couplepets.apiv2.request.PetDataInfoRequest;
import com.allarel.couplepets.apiv2.request.PetPageRequest;
import com.allarel.couplepets.apiv2.request.PetSearchRequest;
import com.allarel.couplepets.apiv2.request.PetShowInfoRequest;
import com.allarel.couplepets.apiv2.request.PetShowListRequest;
import com.allarel.couplepets.apiv2.request.PetShowRenameRequest;
import com.allarel.couplepets.apiv2.request.PopularPetShowRequest;
import com.allarel.couplepets.apiv2.request.PopupGetPetRequest;
import com.allarel.couplepets.apiv2.request.PublishRequest;
import com.allarel.couplepets.apiv2.request.RemoveScriptRequest;
import com.allarel.couplepets.apiv2.request.ReportUserRequest;
import com.allarel.couplepets.apiv2.request.ScriptBindRequest;
import com.allarel.couplepets.apiv2.request.ScriptInfoRequest;
import com.allarel.couplepets.apiv2.request.SignRequest;
import com.allarel.couplepets.apiv2.request.TopicSearchRequest;
import com.allarel.couplepets.apiv2.request.UpdateUserInfoRequest;
import com.allarel.couplepets.apiv2.request.UsePetScriptRequest;
import com.priteren.atmobad.ad.api.request.AdPositionDyResponse;
import com.allarel.couplepets.apiv2.response.ApiTokenResponse;
import com.allarel.couplepets.apiv2.response.AvatarWallpaperResponse;
import com.allarel.couplepets.apiv2.response.BodiesDataResponse;
import com.allarel.couplepets.apiv2.response.BodySegResponse;
import com.allarel.couplepets.apiv2.response.CheckDiySaveLimitResponse;
import com.allarel.couplepets.apiv2.response.ForbiddenResponse;
import com.allarel.couplepets.apiv2.response.HaggleResponse;
import com.allarel.couplepets.apiv2.response.ImgCensorResponse;
import com.allarel.couplepets.apiv2.response.InviteDetailResponse;
import com.allarel.couplepets.apiv2.response.InviteIndexResponse;
import com.allarel.couplepets.apiv2.response.PatchPetPicConfigResponse;
import com.allarel.couplepets.apiv2.response.PetsResponse;
import com.allarel.couplepets.apiv2.response.UserPetScriptBean;
import com.allarel.couplepets.dialog.TopicDialog;
import com.allarel.couplepets.model.BasePetShowBean;
import com.allarel.couplepets.model.BehaviorScriptResponse;
import com.allarel.couplepets.model.BuyGetBean;
import com.allarel.couplepets.model.FeedCommentBean;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.model.GoodsBean;
import com.allarel.couplepets.model.MoreScriptBean;
import com.allarel.couplepets.model.MyCreatePetShowListData;
import com.allarel.couplepets.model.MyPetShowListData;
import com.allarel.couplepets.model.NotifyHeartData;
import com.allarel.couplepets.model.OfficialMsgBean;
import com.allarel.couplepets.model.PayOrderBean;
import com.allarel.couplepets.model.PetConfigResponse;
import com.allarel.couplepets.model.PetData;
import com.allarel.couplepets.model.PetMineData;
import com.allarel.couplepets.model.PetRequestBean;
import com.allarel.couplepets.model.PetScriptInfoBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.model.PopularPetShowListData;
import com.allarel.couplepets.model.RewardData;
import com.allarel.couplepets.model.SearchUserBean;
import com.allarel.couplepets.model.SignInBean;
import com.allarel.couplepets.model.TopicRecommendBean;
import com.allarel.couplepets.model.UserData;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation at runtime; a returned Observable sends its request only
 * when subscribed, and each further subscription sends it again.
 */
public interface ApiInterface {

    /**
     * 获取token
     */
    @POST("/pet/v1/user/requestToken")
    Observable<BaseResponse<ApiTokenResponse>> fetchApiToken(@Body BaseRequest request);


    /**
     * 提交更多宠物场景行为
     */
    @POST("/pet/v1/script/pet/more")
    Observable<BaseResponse<MoreScriptBean>> moreScript(@Body MoreScriptRequest scriptRequest);

    /**
     * 话题搜索
     */
    @POST("/pet/v1/feed/topic/search")
    Observable<BaseResponse<TopicDialog.TopicResponse>> searchTopic(@Body TopicDialog.TopicSearchRequest topicSearchRequest);

    /**
     * 话题推荐
     */
    @POST("/pet/v1/feed/topic/recommend")
    Observable<BaseResponse<TopicDialog.TopicResponse>> recommendTopic(@Body TopicDialog.RecommendTopicRequest request);

    /**
     * 发布图文
     */
    @POST("/pet/v1/feed/publish")
    Observable<BaseResponse<FeedListData.Feed>> publishV2(@Body PublishRequest publishRequest);


    /**
     * 刷新feed
     */
    @POST("/pet/v1/feed/status")
    Observable<BaseResponse<FeedListData.Feed>> feedStatus(@Body FeedStatusRequest request);

    /**
     * 点赞
     */
    @POST("/pet/v1/feed/like")
    Observable<BaseResponse<Object>> feedLike(@Body FeedLikeRequest request);

    /**
     * 用户发表的评论
     */
    @POST("/pet/v1/feed/comment/publish")
    Observable<BaseResponse<FeedCommentBean>> sendComment(@Body FeedCommentRequest request);


    /**
     * Posts only the BaseRequest fields and reads UserData, the same payload type updateUserInfo
     * below returns after an edit.
     */
    @POST("/pet/v1/user/info")
    Observable<BaseResponse<UserData>> getUserInfo(@Body BaseRequest baseRequest);

    /**
     * The body's declared type is UpdateUserInfoRequest, so its fields are what the server
     * receives here.
     */
    @POST("/pet/v1/user/info/edit")
    Observable<BaseResponse<UserData>> updateUserInfo(@Body UpdateUserInfoRequest baseRequest);

    /**
     * im 推送接口
     */
    @POST("/pet/v1/im/notify")
    Observable<BaseResponse<String>> chatPush(@Body OuidRequest ouidRequest);

    /**
     * Like popupGetPet and getSignData, this sits under /pet/v1/reward, each with its own request
     * and payload type.
     */
    @POST("/pet/v1/reward/buy/get")
    Observable<BaseResponse<BuyGetBean>> getBuyGold(@Body BuyGoldRequest request);

    /**
     * Form-encoded: each map entry becomes one field, non-String values are turned into text by
     * Retrofit's string conversion, and a null key or value makes Retrofit throw while building
     * the request. The token travels in the query string, not the body.
     */
    @Headers({
            "Content-Type:application/x-www-form-urlencoded",
            "Connection:Keep-Alive"
    })
    @FormUrlEncoded
    @POST("/rest/2.0/solution/v1/img_censor/v2/user_defined")
    Observable<ImgCensorResponse> fetchImgCensorData(@Query("access_token") String token, @FieldMap Map<String, Object> map);

    /**
     * Same shape as the censor call, but the map is typed String to String and the reply is read
     * as BodySegResponse with no BaseResponse wrapper.
     */
    @Headers({
            "Content-Type:application/x-www-form-urlencoded",
            "Connection:Keep-Alive"
    })
    @FormUrlEncoded
    @POST("/rest/2.0/image-classify/v1/body_seg")
    Observable<BodySegResponse> fetchBodySegData(@Query("access_token") String token, @FieldMap Map<String, String> map);

    /**
     * Invite calls: detail takes only base fields, while index and bind both post a
     * FormUidRequest, one checking status and the other applying the binding.
     */
    @POST("/pet/v1/invite/detail")
    Observable<BaseResponse<InviteDetailResponse>> fetchInviteDetailData(@Body BaseRequest request);

    @POST("/pet/v1/invite/index")
    Observable<BaseResponse<InviteIndexResponse>> checkInviteEventStatus(@Body FormUidRequest request);

    /**
     * The payload type is Object, so callers can rely only on the BaseResponse wrapper, not on any
     * typed payload.
     */
    @POST("/pet/v1/invite/bind")
    Observable<BaseResponse<Object>> applyInvited(@Body FormUidRequest ouidRequest);

    /**
     * requestPayOrder and queryPayOrder share PayOrderRequest and PayOrderBean and differ only in
     * path, unionorder versus query.
     */
    @POST("/pet/v1/pay/order/unionorder")
    Observable<BaseResponse<PayOrderBean>> requestPayOrder(@Body PayOrderRequest request);

    @POST("/pet/v1/pay/order/query")
    Observable<BaseResponse<PayOrderBean>> queryPayOrder(@Body PayOrderRequest request);

    /**
     * Posts only the base fields and reads the goods list as GoodsBean.
     */
    @POST("/pet/v1/pay/goods/loading")
    Observable<BaseResponse<GoodsBean>> getGoodsDate(@Body BaseRequest baseRequest);

    /**
     * DIY pet calls share the /pet/v1/petbody/diy prefix; this one reads PetsResponse, the same
     * payload type searchPet returns.
     */
    @POST("/pet/v1/petbody/diy/myDiyLoading")
    Observable<BaseResponse<PetsResponse>> getDiyPets(@Body BaseRequest baseRequest);

    @POST("/pet/v1/petbody/diy/loading")
    Observable<BaseResponse<BodiesDataResponse>> getBodiesData(@Body BodiesDataRequest baseRequest);

    @POST("/pet/v1/petbody/diy/buy")
    Observable<BaseResponse<Object>> buyPetBody(@Body BuyPetBodyRequest baseRequest);

    /**
     * Posts only base fields and reads CheckDiySaveLimitResponse.
     */
    @POST("/pet/v1/petbody/diy/checkLimit")
    Observable<BaseResponse<CheckDiySaveLimitResponse>> checkDiySaveLimit(@Body BaseRequest request);

    /**
     * Unlike its neighbours this reads PatchPetPicConfigResponse directly rather than inside
     * BaseResponse, so any status fields must come from that type itself.
     */
    @POST("/pet/v1/petbody/diy/edit")
    Observable<PatchPetPicConfigResponse> editPatchPetPicConfig(@Body PatchPetPicConfigRequest baseRequest);

    /**
     * The payload of the upload reply is a single Long.
     */
    @POST("/pet/v1/petbody/diy/petupload")
    Observable<BaseResponse<Long>> diyPetUpload(@Body DiyPetRequest baseRequest);

    /**
     * deleteDiyPet and updatePetName post the same DiyPetEditRequest type and differ only by path.
     */
    @POST("/pet/v1/petbody/diy/deleteDiyPet")
    Observable<BaseResponse<Object>> deleteDiyPet(@Body DiyPetEditRequest editRequest);

    @POST("/pet/v1/petbody/diy/updatePetName")
    Observable<BaseResponse<Object>> updatePetName(@Body DiyPetEditRequest editRequest);

    /**
     * getMyCreate and getMyDraft take different request types yet both read
     * MyCreatePetShowListData.
     */
    @POST("/pet/v1/script/mycreation")
    Observable<BaseResponse<MyCreatePetShowListData>> getMyCreate(@Body MyCreateListRequest request);

    @POST("/pet/v1/script/mydraft")
    Observable<BaseResponse<MyCreatePetShowListData>> getMyDraft(@Body MyDraftListRequest request);

    /**
     * Reads MyPetShowListData, the payload type searchPet4Script also returns.
     */
    @POST("/pet/v1/script/myscript")
    Observable<BaseResponse<MyPetShowListData>> getMyScript(@Body PetShowListRequest request);

    /**
     * PopularPetShowRequest is posted here for the listing and again by deleteScript.
     */
    @POST("/pet/v1/script/index")
    Observable<BaseResponse<PopularPetShowListData>> getPopularPetShow(@Body PopularPetShowRequest baseRequest);

    /**
     * Reads one pet show's details as PetShowInfoData.
     */
    @POST("/pet/v1/script/info")
    Observable<BaseResponse<PetShowInfoData>> getPetShowInfo(@Body PetShowInfoRequest request);

    /**
     * getShareId and scriptBind both post ScriptBindRequest; only this one reads a typed payload,
     * BasePetShowBean.
     */
    @POST("/pet/v1/script/share")
    Observable<BaseResponse<BasePetShowBean>> getShareId(@Body ScriptBindRequest request);

    /**
     * Posts only base fields and reads ForbiddenResponse.
     */
    @POST("/pet/v1/func/forbidden")
    Observable<BaseResponse<ForbiddenResponse>> forbidden(@Body BaseRequest baseRequest);

    /**
     * remove and info share the /pet/v1/script/pet prefix with moreScript above, each with its own
     * request type.
     */
    @POST("/pet/v1/script/pet/remove")
    Observable<BaseResponse<Object>> removeScript(@Body RemoveScriptRequest request);

    @POST("/pet/v1/script/pet/info")
    Observable<BaseResponse<PetScriptInfoBean>> scriptInfo(@Body ScriptInfoRequest request);


    /**
     * The reply payload is untyped Object, as with the other script edits below.
     */
    @POST("/pet/v1/script/rename")
    Observable<BaseResponse<Object>> renamePetShow(@Body PetShowRenameRequest request);

    /**
     * Reuses PopularPetShowRequest, the body type of getPopularPetShow, as the body for deletion.
     */
    @POST("/pet/v1/script/delete")
    Observable<BaseResponse<Object>> deleteScript(@Body PopularPetShowRequest baseRequest);

    /**
     * Posts the same ScriptBindRequest type as getShareId, but to the bind path and with an
     * untyped payload.
     */
    @POST("/pet/v1/script/bind")
    Observable<BaseResponse<Object>> scriptBind(@Body ScriptBindRequest request);

    /**
     * Posts EditScriptRequest; the payload type is Object.
     */
    @POST("/pet/v1/script/edit")
    Observable<BaseResponse<Object>> editScript(@Body EditScriptRequest request);

    /**
     * Reads PetsResponse, the same payload type as getDiyPets.
     */
    @POST("/pet/v1/pets/search")
    Observable<BaseResponse<PetsResponse>> searchPet(@Body PetSearchRequest searchRequest);

    /**
     * 获取宠物配置
     */
    @POST("/pet/v1/pets/config")
    Observable<BaseResponse<PetConfigResponse>> getPetConfig(@Body PetRequestBean petRequestBean);

    /**
     * 获取宠物信息
     */
    @POST("/pet/v1/pets/info")
    Observable<BaseResponse<PetData>> getPetData(@Body PetDataInfoRequest petDataInfoRequest);

    /**
     * 获取宠物行为配置
     */
    @POST("/pet/v1/pets/behavior")
    Observable<BaseResponse<BehaviorScriptResponse>> getBehavior(@Body BehaviorScriptRequest request);

    /**
     * 心跳上报
     */
    @POST("/pet/v1/heart")
    Observable<BaseResponse<NotifyHeartData>> notifyHeartLoad(@Body NotifyHeartRequest notifyHeartRequest);

    /**
     * 请求广告位配置
     */
    @POST("/pet/v1/dy/pstn")
    Observable<BaseResponse<AdPositionDyResponse>> adPositionDy(@Body AdPositionDyRequest adPositionDyRequest);

    /**
     * Posts PopupGetPetRequest and reads RewardData.
     */
    @POST("/pet/v1/reward/popup/get")
    Observable<BaseResponse<RewardData>> popupGetPet(@Body PopupGetPetRequest popupGetPetRequest);

    /**
     * 还价
     */
    @POST("/pet/v1/pets/cutPrice")
    Observable<BaseResponse<HaggleResponse>> haggle(@Body HaggleRequest request);

    /**
     * Posts OfficialMsgRequest and reads OfficialMsgBean.
     */
    @POST("/pet/v1/sys/notify/load")
    Observable<BaseResponse<OfficialMsgBean>> requestOfficialMsg(@Body OfficialMsgRequest request);

    /**
     * Posts PetPageRequest and reads PetMineData.
     */
    @POST("/pet/v1/user/pets/page")
    Observable<BaseResponse<PetMineData>> queryAllPets(@Body PetPageRequest request);

    /**
     * Posts SignRequest and reads SignInBean.
     */
    @POST("/pet/v1/reward/sighin/get")
    Observable<BaseResponse<SignInBean>> getSignData(@Body SignRequest request);

    /**
     * Posts AvatarWallpaperRequest and reads AvatarWallpaperResponse.
     */
    @POST("/pet/v1/res/loading")
    Observable<BaseResponse<AvatarWallpaperResponse>> fetchAvatarWallpaperData(@Body AvatarWallpaperRequest request);

    /**
     * Posts UsePetScriptRequest and reads UserPetScriptBean.
     */
    @POST("/pet/v1/pets/script")
    Observable<BaseResponse<UserPetScriptBean>> getUserPetScript(@Body UsePetScriptRequest request);

    /**
     * Same path as recommendTopic, but it takes no argument, so no request object is sent, and the
     * reply is read as TopicRecommendBean instead of TopicDialog.TopicResponse.
     */
    @POST("/pet/v1/feed/topic/recommend")
    Observable<BaseResponse<TopicRecommendBean>> getTopicRecommend();

    /**
     * Same path as searchTopic, posting TopicSearchRequest and reading TopicRecommendBean instead
     * of the TopicDialog types.
     */
    @POST("/pet/v1/feed/topic/search")
    Observable<BaseResponse<TopicRecommendBean>> getSearchTopic(@Body TopicSearchRequest baseRequest);

    /**
     * The reply payload is read as a plain String.
     */
    @POST("/pet/v1/user/report")
    Observable<BaseResponse<String>> reportUser(@Body ReportUserRequest request);

    /**
     * Posts the same OuidRequest type that chatPush uses, here reading SearchUserBean.
     */
    @POST("/pet/v1/user/search")
    Observable<BaseResponse<SearchUserBean>> searchUser(@Body OuidRequest ouidRequest);

    /**
     * Posts PetSearchRequest like searchPet, but reads MyPetShowListData like getMyScript.
     */
    @POST("/pet/v1/script/myscript/petsearch")
    Observable<BaseResponse<MyPetShowListData>> searchPet4Script(@Body PetSearchRequest searchRequest);
}
