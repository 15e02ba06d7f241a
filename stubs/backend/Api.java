/*
 * Stand-in for the app's backend server: what each ApiService call does. Handlers are registered
 * under the ApiService method names; Server picks one from the request path by the interface's
 * own @POST annotations. Each handler reads its request through the app's bean class, works on
 * the Store and answers with the app's reply bean, so the JSON keys are always the beans' own.
 * A handler that cannot proceed throws Fail with the business code the app checks (1 no session,
 * 9 too few diamonds, 14 hello quota used, 27 already greeted, 35 membership needed, 53 undo
 * limit; 10 for any other refusal).
 */
package backend;

import com.evrelin.android.bean.BFbRequest;
import com.evrelin.android.bean.BGRequest;
import com.evrelin.android.bean.BindInfoResponse;
import com.evrelin.android.bean.BindUserBean;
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
import com.evrelin.android.bean.CommentListBean;
import com.evrelin.android.bean.CommentListRequest;
import com.evrelin.android.bean.CommentListResponse;
import com.evrelin.android.bean.CommentRequest;
import com.evrelin.android.bean.ConsumePrivateMessageRequest;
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
import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.bean.ModifyIconResponse;
import com.evrelin.android.bean.MuchHelloRequest;
import com.evrelin.android.bean.MyLikeListRequest;
import com.evrelin.android.bean.MyNotifyBean;
import com.evrelin.android.bean.MyNotifyRequest;
import com.evrelin.android.bean.MyNotifyResponse;
import com.evrelin.android.bean.NearbyRequest;
import com.evrelin.android.bean.NewsUnVipBannerBean;
import com.evrelin.android.bean.NewsUnVipBannerRequest;
import com.evrelin.android.bean.NewsVipBannerRequest;
import com.evrelin.android.bean.OnceDataResponse;
import com.evrelin.android.bean.OtherFeedListRequest;
import com.evrelin.android.bean.OtherInfoFeed;
import com.evrelin.android.bean.OtherInfoImage;
import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.OtherInfoResponse;
import com.evrelin.android.bean.OtherInfoVideo;
import com.evrelin.android.bean.PhotoSortsBean;
import com.evrelin.android.bean.PlazeBannerList;
import com.evrelin.android.bean.PlazeCategoryEntity;
import com.evrelin.android.bean.PlazeCategoryListEntity;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.bean.PlazeLikeRequest;
import com.evrelin.android.bean.PlazeListEntity;
import com.evrelin.android.bean.PlazeListRequest;
import com.evrelin.android.bean.PlazeResourceEntity;
import com.evrelin.android.bean.PresentsBean;
import com.evrelin.android.bean.PresentsResponse;
import com.evrelin.android.bean.PresentsSubBean;
import com.evrelin.android.bean.PrivateImageBean;
import com.evrelin.android.bean.PrivateImageRequest;
import com.evrelin.android.bean.QuickTextBean;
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
import com.evrelin.android.bean.SwipeGiftBean;
import com.evrelin.android.bean.SwipeInfo;
import com.evrelin.android.bean.TeamBean;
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
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Api {

    /** A refusal with the business code the app checks. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request as a handler sees it. */
    static class Req {
        /** The user behind the token, or null on a public call without one. */
        Store.User me;
        /** The decoded JSON body; empty for multipart and bodiless calls. */
        JsonObject json = new JsonObject();
        /** The form parts of a multipart call, or null. */
        Multipart form;
        /** Scheme, host and port the app reached this server by, for the URLs it gets back. */
        String base;
        long now;

        <T> T body(Class<T> type) {
            return GSON.fromJson(json, type);
        }

        Multipart form() {
            if (form == null) {
                throw new Fail(10, "a multipart form is expected");
            }
            return form;
        }
    }

    interface Handler {
        Object handle(Req r) throws IOException;
    }

    static final Gson GSON = new Gson();
    static final int REFUSED = 10;
    /** An edit whose nickname or signature the profile rules refuse (empty or too long). */
    static final int BAD_NICKNAME = 45;
    static final int BAD_SIGN = 46;

    private static final Set<String> VIDEO_EXTS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "mov", "3gp", "3g2", "mkv", "webm", "avi", "ts"));

    /** Calls that need no session. */
    final Set<String> publicCalls = new HashSet<>(Arrays.asList(
            "login", "register", "loginWithFacebook", "loginWithGoogle", "getThirdPartInfo", "reportLog",
            "getCountries"));

    final Map<String, Handler> handlers = new HashMap<>();

    private final Store store;
    private final Catalog catalog;

    Api(Store store, Catalog catalog) {
        this.store = store;
        this.catalog = catalog;

        // account and session
        on("getThirdPartInfo", this::getThirdPartInfo);
        on("login", this::login);
        on("register", this::register);
        on("loginWithFacebook", this::loginWithFacebook);
        on("loginWithGoogle", this::loginWithGoogle);
        on("fillUserInfo", this::fillUserInfo);
        on("uploadIcon", this::uploadIcon);
        on("uploadUserFace", this::uploadIcon);
        on("getUserDetail", this::getUserDetail);
        on("updateUser", this::updateUser);
        on("setPassword", this::setPassword);
        on("resetPassword", this::resetPassword);
        on("getBindInfo", this::getBindInfo);
        on("submitBg", this::submitBg);
        on("submitBfRequest", this::submitBfRequest);
        on("submitUbRequest", this::submitUbRequest);
        on("getUpImageHint", this::getUpImageHint);
        on("updateState", this::updateState);
        on("reportLog", this::reportLog);
        on("getCountries", this::getCountries);
        on("getExitData", this::getExitData);
        on("getOnceData", this::getOnceData);
        // discovery
        on("getHomeUsers", this::getHomeUsers);
        on("getNearbyUsers", this::getNearbyUsers);
        on("getHomeBanner", this::getHomeBanner);
        on("sendMuchHello", this::sendMuchHello);
        on("getSwipeData", this::getSwipeData);
        on("swipeCard", this::swipeCard);
        on("getShortVideos", this::getShortVideos);
        on("dislikeShortVideo", this::dislikeShortVideo);
        // profiles and media
        on("getOtherInfo", this::getOtherInfo);
        on("getMyImages", this::getMyImages);
        on("uploadMultipartList", this::uploadMultipartList);
        on("uploadPhoto", this::uploadPhoto);
        on("getUploadPhotos", this::getUploadPhotos);
        on("reportUploadedPhoto", this::reportUploadedPhoto);
        on("uploadVideo", this::uploadVideo);
        on("getUploadVideos", this::getUploadVideos);
        on("reportUploadedVideo", this::reportUploadedVideo);
        on("getUsersByImId", this::getUsersByImId);
        on("getUserVideoStatus", this::getUserVideoStatus);
        on("triggerAction", this::triggerAction);
        on("bindUser", this::bindUser);
        // likes, matches, visitors, hellos
        on("getLikeMeList", this::getLikeMeList);
        on("getLikeHistory", this::getLikeHistory);
        on("getMatchingSuccess", this::getMatchingSuccess);
        on("getLastLikeMe", this::getLastLikeMe);
        on("getLastLookMe", this::getLastLookMe);
        on("getLastLookMeUser", this::getLastLookMe);
        on("getRecommendedUsers", this::getRecommendedUsers);
        on("getVipBannerUsers", this::getVipBannerUsers);
        on("sendHello", this::sendHello);
        on("sendFreeMsg", this::sendFreeMsg);
        // follows, blocks, reports, feedback
        on("getFans", this::getFans);
        on("followUser", this::followUser);
        on("unfollowUser", this::unfollowUser);
        on("replyHello", this::block);
        on("getBlockedList", this::getBlockedList);
        on("unblockUser", this::unblockUser);
        on("uploadFormFields", this::report);
        on("uploadFormWithPart", this::report);
        on("uploadFileWithParams", this::feedback);
        on("uploadFormData", this::feedback);
        // feeds
        on("getPlazeCategories", this::getPlazeCategories);
        on("getPlazeList", this::getFeedList);
        on("getMyFeedList", this::getFeedList);
        on("getOtherFeedList", this::getFeedList);
        on("getMyLikeList", this::getMyLikeList);
        on("likePlaze", this::likePlaze);
        on("getCommentList", this::getCommentList);
        on("postComment", this::postComment);
        on("uploadFormParts", this::publishFeed);
        on("submitFormData", this::publishFeed);
        // diamonds, gifts, private content, calls
        on("getDiamondStone", this::getDiamonds);
        on("getDiamondCount", this::getDiamonds);
        on("getGiftList", this::getGiftList);
        on("launchGift", this::launchGift);
        on("getPresents", this::getPresents);
        on("getPrivateImage", this::getPrivateImage);
        on("buyPrivateImage", this::buyPrivateImage);
        on("consumePrivateMessage", this::consumePrivateMessage);
        on("checkCallAllow", this::checkCallAllow);
        on("sendDiamond", this::sendDiamond);
        on("hangupCall", this::hangupCall);
        on("getCallToken", this::getCallToken);
        // membership and purchases
        on("getMembership", this::getMembership);
        on("getVipDiamondV2", this::getVipDiamondV2);
        on("getVipDiamonds", this::getVipDiamonds);
        on("getBuyTypes", this::getBuyTypes);
        on("buyGoogle", this::buyGoogle);
        on("updateBuyGoogle", this::updateBuyGoogle);
        on("buyOther", this::buyOther);
        on("getRechargeList", this::getRechargeList);
        on("exitBuyContent", this::exitBuyContent);
        on("getUnVipBanners", this::getUnVipBanners);
        on("queryUnVipBanners", this::queryUnVipBanners);
        // messages tab and misc
        on("getTeamList", this::getTeamList);
        on("getTeamUnread", this::getTeamUnread);
        on("getMyNotify", this::getMyNotify);
        on("getCount", this::getCount);
        on("getQuickText", this::getQuickText);
        on("translateHi", this::translateHi);
    }

    private void on(String method, Handler h) {
        handlers.put(method, h);
    }

    // =================================================================================== helpers

    private static Fail refuse(String message) {
        return new Fail(REFUSED, message);
    }

    /** Creates a bean that has no no-argument constructor, with every field at its default. */
    private static <T> T create(Class<T> type) {
        return GSON.fromJson("{}", type);
    }

    /** The JSON key Gson uses for a public field of a bean: its @SerializedName, or its name. */
    static String keyOf(Class<?> bean, String field) {
        try {
            Field f = bean.getField(field);
            SerializedName sn = f.getAnnotation(SerializedName.class);
            return sn != null ? sn.value() : f.getName();
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String today() {
        return LocalDate.now(ZoneOffset.UTC).toString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) {
            size = 20;
        }
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private String mediaUrl(Req r, long mediaId) {
        Store.Media m = store.media.get(mediaId);
        return m == null ? null : r.base + "/media/" + m.name;
    }

    private String mediaUrl(Req r, Store.Media m) {
        return r.base + "/media/" + m.name;
    }

    /** A catalog image: a name under data/img served from /static/, or an absolute URL. */
    private String staticUrl(Req r, String image) {
        if (empty(image)) {
            return "";
        }
        if (image.startsWith("http://") || image.startsWith("https://")) {
            return image;
        }
        return r.base + "/static/" + image;
    }

    /** Video covers: nothing here can take a frame out of a video, so all share one picture. */
    private String videoCover(Req r) {
        return staticUrl(r, catalog.text("videoCoverImage"));
    }

    private static boolean isVideo(String ext) {
        return VIDEO_EXTS.contains(ext);
    }

    static String mimeOf(String ext) {
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "heic":
                return "image/heic";
            case "mp4":
            case "m4v":
                return "video/mp4";
            case "mov":
                return "video/quicktime";
            case "3gp":
                return "video/3gpp";
            case "3g2":
                return "video/3gpp2";
            case "mkv":
                return "video/x-matroska";
            case "webm":
                return "video/webm";
            case "avi":
                return "video/x-msvideo";
            case "ts":
                return "video/mp2t";
            default:
                return "application/octet-stream";
        }
    }

    /** Stores one uploaded part; its type comes from the file name, not the part's header. */
    private Store.Media save(Req r, String kind, Multipart.Part p) throws IOException {
        String ext = p.ext();
        return store.saveMedia(r.me.id, kind, p.fileName, ext, mimeOf(ext), p.data, r.now);
    }

    private void deleteMedia(long id) {
        Store.Media m = store.media.remove(id);
        if (m != null && m.file != null) {
            // A file that cannot be deleted now is only left on disk; it is no longer served.
            m.file.delete();
        }
    }

    /** The first file part with this name, or else the first file part of the form. */
    private static Multipart.Part file(Multipart form, String name) {
        List<Multipart.Part> l = form.files(name);
        if (l.isEmpty()) {
            l = form.allFiles();
        }
        return l.isEmpty() ? null : l.get(0);
    }

    private boolean vip(Store.User u, long now) {
        return u.vipUntil > now;
    }

    private boolean online(Store.User u, long now) {
        return now - u.lastActive < 2L * Math.max(u.stateInterval, 30) * 1000L;
    }

    /** In a call: an open call that was charged within the last two minutes. */
    private boolean busy(Store.User u, long now) {
        for (Store.Call c : store.calls.values()) {
            if (c.endedAt == 0 && (c.from == u.id || c.to == u.id)
                    && now < c.startedAt + c.minutes * 60_000L + 120_000L) {
                return true;
            }
        }
        return false;
    }

    private String flagUrl(Req r, String country) {
        JsonObject c = empty(country) ? null : catalog.country(country);
        return c == null ? null : staticUrl(r, Catalog.str(c, "flag"));
    }

    /** Fills a UserBean with u as the viewer r.me sees it. */
    private <T extends UserBean> T fill(T b, Req r, Store.User u) {
        Store.User viewer = r.me;
        String avatar = u.avatar == 0 ? null : mediaUrl(r, u.avatar);
        b.d = u.id;
        b.sD = u.sid;
        b.mD = u.accid;
        b.ne = u.nickname;
        b.in = avatar;
        b.mn = avatar;
        b.sn = avatar;
        b.nl = flagUrl(r, u.country);
        b.e = u.age;
        b.r = u.gender;
        b.gn = u.sign;
        b.ht = u.height;
        b.wt = u.weight;
        b.b = u.job;
        b.cy = u.country;
        // No request carries a location, so there is no distance to tell.
        b.de = "";
        b.oe = online(u, r.now);
        b.by = busy(u, r.now);
        b.ot = u.lastActive;
        b.aT = u.lastActive;
        b.vp = vip(u, r.now);
        b.hVy = u.verified;
        if (viewer != null && viewer.id != u.id) {
            b.fd = Store.has(store.follows, viewer.id, u.id);
            b.ho = Store.has(store.hellos, viewer.id, u.id);
            b.fp = store.likes(u.id, viewer.id);
        }
        b.updateTime = u.updateTime;
        return b;
    }

    private UserBean view(Req r, Store.User u) {
        return fill(new UserBean(), r, u);
    }

    private List<UserBean> views(Req r, List<Store.User> users) {
        List<UserBean> out = new ArrayList<>();
        for (Store.User u : users) {
            out.add(view(r, u));
        }
        return out;
    }

    /** Whether u may appear to me: not me, and no block either way. */
    private boolean visible(Store.User me, Store.User u) {
        return u != null && u.id != me.id && !store.blockedEither(me.id, u.id);
    }

    private List<Store.User> visibleUsers(Store.User me) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (visible(me, u)) {
                out.add(u);
            }
        }
        return out;
    }

    /** Online first, then the most recently active. */
    private void sortByPresence(List<Store.User> users, long now) {
        users.sort(Comparator.comparing((Store.User u) -> !online(u, now))
                .thenComparing(u -> -u.lastActive));
    }

    private Store.User userBySid(Req r, String sid) {
        Store.User u = store.bySid(sid);
        if (u == null) {
            throw refuse("No such user");
        }
        return u;
    }

    /** The other user of a two-user call: must exist, not be me and not be blocked either way. */
    private Store.User reachable(Req r, Store.User u) {
        if (u == null) {
            throw refuse("No such user");
        }
        if (u.id == r.me.id) {
            throw refuse("Not possible with yourself");
        }
        if (store.blockedEither(r.me.id, u.id)) {
            throw refuse("This user is not available");
        }
        return u;
    }

    private LoginResponse loginResponse(Req r, Store.User u) {
        LoginResponse resp = create(LoginResponse.class);
        resp.accessToken = store.newSession(u);
        resp.imAccessToken = u.imToken;
        resp.dataComplete = u.dataComplete;
        resp.hasPw = u.hasPw;
        resp.pwModified = u.pwModified;
        resp.user = view(r, u);
        // The face-upload step of registration shows this text.
        resp.user.t = catalog.text("faceUploadTip");
        u.lastActive = r.now;
        return resp;
    }

    private Store.User register(Req r, String aaid, String gender, int age, boolean complete) {
        Store.User u = store.newUser(r.now);
        u.aaid = aaid;
        u.gender = "2".equals(gender) ? "2" : "1";
        u.age = age;
        u.dataComplete = complete;
        store.notice(u.id, catalog.text("welcomeTitle"), catalog.text("welcomeContent"), r.now);
        return u;
    }

    /** The subject of a Google id token (its payload's sub, read without checking the signature). */
    private static String googleSubject(String idToken) {
        if (empty(idToken)) {
            return null;
        }
        String[] parts = idToken.split("\\.");
        if (parts.length >= 2) {
            try {
                String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
                JsonElement sub = JsonParser.parseString(payload).getAsJsonObject().get("sub");
                if (sub != null && !sub.isJsonNull()) {
                    return sub.getAsString();
                }
            } catch (RuntimeException ignored) {
                // not a readable token: the whole token is the key
            }
        }
        return idToken;
    }

    // ============================================================================ account

    private Object getThirdPartInfo(Req r) {
        ThirdPartsResponse t = new ThirdPartsResponse();
        t.isFacebook = catalog.flag("facebookLogin");
        t.isGoogle = catalog.flag("googleLogin");
        return t;
    }

    private Object login(Req r) {
        LoginRequest q = r.body(LoginRequest.class);
        String account = q.account == null ? "" : q.account.trim();
        Store.User found = null;
        for (Store.User u : store.users.values()) {
            if (account.equals(String.valueOf(u.id)) || account.equals(u.sid)) {
                found = u;
                break;
            }
        }
        if (found == null || !store.checkPassword(found, q.password)) {
            throw refuse("Wrong account or password");
        }
        return loginResponse(r, found);
    }

    private Object register(Req r) {
        RegisterRequest q = r.body(RegisterRequest.class);
        int age = 0;
        try {
            age = Integer.parseInt(q.age == null ? "" : q.age.trim());
        } catch (NumberFormatException ignored) {
            // left unset
        }
        Store.User u = register(r, q.aaid, q.gender, age, true);
        return loginResponse(r, u);
    }

    private Object loginWithFacebook(Req r) {
        FacebookEnterRequest q = r.body(FacebookEnterRequest.class);
        if (empty(q.fxmaxId)) {
            throw refuse("Facebook sign-in gave no account");
        }
        Store.User u = store.byLink("facebook", q.fxmaxId);
        if (u == null) {
            u = register(r, q.gaggazId, "1", 0, false);
            u.links.put("facebook", q.fxmaxId);
        }
        return loginResponse(r, u);
    }

    private Object loginWithGoogle(Req r) {
        GoogleEnterRequest q = r.body(GoogleEnterRequest.class);
        String sub = googleSubject(q.igyIdToken);
        if (sub == null) {
            throw refuse("Google sign-in gave no account");
        }
        Store.User u = store.byLink("google", sub);
        if (u == null) {
            u = register(r, q.gaggazId, "1", 0, false);
            u.links.put("google", sub);
        }
        return loginResponse(r, u);
    }

    private Object fillUserInfo(Req r) {
        FillUserRequest q = r.body(FillUserRequest.class);
        if (q.atrgrte > 0) {
            r.me.age = q.atrgrte;
        }
        if (!empty(q.gorSEX)) {
            r.me.gender = "2".equals(q.gorSEX.trim()) ? "2" : "1";
        }
        r.me.dataComplete = true;
        r.me.updateTime = r.now;
        return new JsonObject();
    }

    /**
     * One path serves both the avatar upload of the profile editor (ModifyIconResponse) and of the
     * register screen (UserFaceResponse), so the reply carries both beans' fields.
     */
    private Object uploadIcon(Req r) throws IOException {
        Multipart.Part p = file(r.form(), "icon");
        if (p == null || p.data.length == 0) {
            throw refuse("No picture was sent");
        }
        Store.Media m = save(r, "avatar", p);
        if (r.me.avatar != 0) {
            deleteMedia(r.me.avatar);
        }
        r.me.avatar = m.id;
        r.me.updateTime = r.now;
        String url = mediaUrl(r, m);
        ModifyIconResponse icon = new ModifyIconResponse();
        icon.i = url;
        icon.mI = url;
        icon.sI = url;
        UserFaceResponse face = new UserFaceResponse();
        face.showImgUrl = url;
        face.showImgMIcon = url;
        face.showImgSIcon = url;
        JsonObject both = GSON.toJsonTree(icon).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : GSON.toJsonTree(face).getAsJsonObject().entrySet()) {
            both.add(e.getKey(), e.getValue());
        }
        return both;
    }

    private Object getUserDetail(Req r) {
        Store.User me = r.me;
        UserBean b = view(r, me);
        b.recentLikeMeSize = likers(me, me.seenLikesAt).size();
        List<Store.User> newVisitors = visitors(me, me.seenVisitsAt);
        b.rvw = newVisitors.size();
        b.rvs = views(r, page(visitors(me, 0), 1, 5));
        return b;
    }

    private Object updateUser(Req r) {
        UserBean q = r.body(UserBean.class);
        Store.User me = r.me;
        if (q.ne != null && (empty(q.ne) || q.ne.trim().length() > catalog.num("nicknameMaxLength", 20))) {
            throw new Fail(BAD_NICKNAME, "Improper nickname");
        }
        if (q.gn != null && q.gn.length() > catalog.num("signMaxLength", 200)) {
            throw new Fail(BAD_SIGN, "Improper signature");
        }
        if (q.ne != null) {
            me.nickname = q.ne.trim();
        }
        if (q.gn != null) {
            me.sign = q.gn;
        }
        if (q.e > 0) {
            me.age = q.e;
        }
        if (q.ht >= 0) {
            me.height = q.ht;
        }
        if (q.wt >= 0) {
            me.weight = q.wt;
        }
        if (q.b != null) {
            me.job = q.b;
        }
        if (q.cy != null) {
            me.country = q.cy;
        }
        if (q.r != null && ("1".equals(q.r) || "2".equals(q.r))) {
            me.gender = q.r;
        }
        me.updateTime = r.now;
        return new JsonObject();
    }

    private Object setPassword(Req r) {
        SetPasswordRequest q = r.body(SetPasswordRequest.class);
        String pw = !empty(q.w) ? q.w : q.nw;
        if (empty(pw)) {
            throw refuse("The password cannot be empty");
        }
        store.setPassword(r.me, pw);
        return null;
    }

    private Object resetPassword(Req r) {
        SetPasswordRequest q = r.body(SetPasswordRequest.class);
        if (!store.checkPassword(r.me, q.w)) {
            throw refuse("The old password is wrong");
        }
        if (empty(q.nw)) {
            throw refuse("The password cannot be empty");
        }
        store.setPassword(r.me, q.nw);
        r.me.pwModified = true;
        return null;
    }

    private Object getBindInfo(Req r) {
        List<BindInfoResponse> out = new ArrayList<>();
        for (String provider : new String[]{"facebook", "google"}) {
            BindInfoResponse b = new BindInfoResponse();
            b.e = provider;
            b.d = r.me.links.containsKey(provider);
            out.add(b);
        }
        return out;
    }

    private void link(Req r, String provider, String externalId) {
        if (empty(externalId)) {
            throw refuse("The sign-in gave no account");
        }
        Store.User other = store.byLink(provider, externalId);
        if (other != null && other.id != r.me.id) {
            throw refuse("This account is already linked to another user");
        }
        r.me.links.put(provider, externalId);
    }

    private Object submitBg(Req r) {
        BGRequest q = r.body(BGRequest.class);
        link(r, "google", googleSubject(q.n));
        return null;
    }

    private Object submitBfRequest(Req r) {
        BFbRequest q = r.body(BFbRequest.class);
        link(r, "facebook", q.fd);
        return null;
    }

    /** Unlinking is refused with 63 when the link is the account's last way in (no password, no other link). */
    private Object submitUbRequest(Req r) {
        UBRequest q = r.body(UBRequest.class);
        if (!r.me.hasPw && r.me.links.size() == 1 && r.me.links.containsKey(q.e)) {
            throw new Fail(63, "This sign-in is the only way into the account");
        }
        r.me.links.remove(q.e);
        return null;
    }

    private Object getUpImageHint(Req r) {
        UpImageHintResponse h = new UpImageHintResponse();
        h.sUA = r.me.avatar == 0;
        return h;
    }

    private Object updateState(Req r) {
        UpdateStateRequest q = r.body(UpdateStateRequest.class);
        if (q.pInterval > 0) {
            r.me.stateInterval = q.pInterval;
        }
        r.me.lastActive = r.now;
        return null;
    }

    private Object reportLog(Req r) {
        ReportLogRequest q = r.body(ReportLogRequest.class);
        Store.LogEntry e = new Store.LogEntry();
        e.at = r.now;
        e.userId = r.me == null ? 0 : r.me.id;
        e.type = q.typeWY823;
        e.scene = q.sceneWY82d3;
        e.code = q.codeWY283h;
        e.detail = q.detailWY982;
        store.logs.add(e);
        return null;
    }

    private Object getCountries(Req r) {
        List<CountriesResponse> out = new ArrayList<>();
        for (JsonElement e : catalog.countries) {
            JsonObject c = e.getAsJsonObject();
            CountriesResponse b = new CountriesResponse();
            b.l = Catalog.str(c, "label");
            b.v = Catalog.str(c, "value");
            b.n = staticUrl(r, Catalog.str(c, "flag"));
            out.add(b);
        }
        return out;
    }

    private List<Store.User> onlineUsers(Req r) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : visibleUsers(r.me)) {
            if (online(u, r.now)) {
                out.add(u);
            }
        }
        sortByPresence(out, r.now);
        return out;
    }

    private Object getExitData(Req r) {
        ExitDataResponse d = new ExitDataResponse();
        d.rT = catalog.text("exitRetention");
        List<Store.User> online = onlineUsers(r);
        d.uD = online.isEmpty() ? null : view(r, online.get(0));
        return d;
    }

    private Object getOnceData(Req r) {
        OnceDataResponse d = new OnceDataResponse();
        d.t = catalog.text("onceTitle");
        d.c = catalog.text("onceContent");
        d.u = views(r, page(onlineUsers(r), 1, catalog.num("onceUsers", 6)));
        return d;
    }

    // ============================================================================ discovery

    private Object getHomeUsers(Req r) {
        HomeDataRequest q = r.body(HomeDataRequest.class);
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : visibleUsers(r.me)) {
            if (empty(q.c) || q.c.equals(u.country)) {
                list.add(u);
            }
        }
        sortByPresence(list, r.now);
        return views(r, page(list, q.p, q.s));
    }

    private Object getNearbyUsers(Req r) {
        NearbyRequest q = r.body(NearbyRequest.class);
        String country = r.me.country;
        List<Store.User> list = visibleUsers(r.me);
        sortByPresence(list, r.now);
        // No request carries a location: users of my own country come first.
        list.sort(Comparator.comparing((Store.User u) -> empty(country) || !country.equals(u.country)));
        return views(r, page(list, 1, q.getPageDataTotal()));
    }

    private Object getHomeBanner(Req r) {
        HomeBannerResponse h = new HomeBannerResponse();
        long cooldown = catalog.num("batchHelloCooldownSeconds", 3600) * 1000L;
        long left = r.me.lastBatchHello + cooldown - r.now;
        h.a = left <= 0;
        h.n = (int) Math.max(0, (left + 999) / 1000);
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : onlineUsers(r)) {
            if (!Store.has(store.hellos, r.me.id, u.id)) {
                list.add(u);
            }
        }
        h.u = views(r, page(list, 1, catalog.num("batchHelloUsers", 9)));
        return h;
    }

    private Object sendMuchHello(Req r) {
        MuchHelloRequest q = r.body(MuchHelloRequest.class);
        if (!vip(r.me, r.now)) {
            throw new Fail(35, "Greeting many at once is for members");
        }
        long cooldown = catalog.num("batchHelloCooldownSeconds", 3600) * 1000L;
        if (r.now < r.me.lastBatchHello + cooldown) {
            throw refuse("Please wait before greeting many at once again");
        }
        if (q.uSIs != null) {
            for (String sid : q.uSIs) {
                Store.User u = store.bySid(sid);
                if (visible(r.me, u)) {
                    Store.put(store.hellos, r.me.id, u.id, r.now);
                }
            }
        }
        r.me.lastBatchHello = r.now;
        return new JsonObject();
    }

    /** Photos, feed resources, gifts received and album of u, as profiles and swipe cards show. */
    private List<OtherInfoImage> photos(Req r, Store.User u) {
        List<OtherInfoImage> out = new ArrayList<>();
        for (Store.Media m : mediaOf(u, "photo")) {
            OtherInfoImage i = new OtherInfoImage();
            i.iI = m.id;
            i.iU = mediaUrl(r, m);
            i.tU = i.iU;
            out.add(i);
        }
        return out;
    }

    private List<OtherInfoVideo> videos(Req r, Store.User u) {
        List<OtherInfoVideo> out = new ArrayList<>();
        for (Store.Media m : mediaOf(u, "video")) {
            OtherInfoVideo v = new OtherInfoVideo();
            v.vI = m.id;
            v.vU = mediaUrl(r, m);
            v.cU = videoCover(r);
            v.mCU = v.cU;
            v.sCU = v.cU;
            out.add(v);
        }
        return out;
    }

    /** Media of one kind owned by u, newest first. */
    private List<Store.Media> mediaOf(Store.User u, String kind) {
        List<Store.Media> out = new ArrayList<>();
        for (Store.Media m : store.media.values()) {
            if (m.owner == u.id && kind.equals(m.kind)) {
                out.add(m);
            }
        }
        Collections.reverse(out);
        return out;
    }

    private List<OtherInfoFeed> feedResources(Req r, Store.User u) {
        List<OtherInfoFeed> out = new ArrayList<>();
        for (Store.Feed f : feedsNewestFirst()) {
            if (f.owner != u.id) {
                continue;
            }
            for (long id : f.media) {
                Store.Media m = store.media.get(id);
                if (m == null) {
                    continue;
                }
                OtherInfoFeed o = new OtherInfoFeed();
                boolean video = isVideo(m.ext);
                o.resourceType = video ? 1 : 0;
                o.url = mediaUrl(r, m);
                o.coverUrl = video ? videoCover(r) : o.url;
                o.feedId = f.id;
                o.id = m.id;
                o.createTime = f.createdAt;
                out.add(o);
            }
        }
        return out;
    }

    private List<MixPhoto> album(Req r, Store.User u) {
        List<MixPhoto> out = new ArrayList<>();
        for (long id : u.album) {
            Store.Media m = store.media.get(id);
            if (m == null) {
                continue;
            }
            MixPhoto p = new MixPhoto();
            boolean video = isVideo(m.ext);
            p.photoId = m.id;
            p.photoType = video ? 1 : 0;
            p.photoUrl = mediaUrl(r, m);
            String cover = video ? videoCover(r) : p.photoUrl;
            p.thumbUrl = cover;
            p.coverUrl = cover;
            p.middleCoverUrl = cover;
            p.smallCoverUrl = cover;
            p.auditStatus = 1;
            out.add(p);
        }
        return out;
    }

    /**
     * The gift wall of u: every gift of the swipe catalog (type 1), unlit at count 0 until u
     * receives it, then any other gift u received; one row per gift with its count.
     */
    private List<SwipeGiftBean> giftsReceived(Req r, Store.User u) {
        Map<Long, SwipeGiftBean> byGift = new LinkedHashMap<>();
        for (JsonElement e : catalog.gifts) {
            JsonObject g = e.getAsJsonObject();
            if (Catalog.integer(g, "type") == 1) {
                long id = g.get("id").getAsLong();
                byGift.put(id, giftRow(r, id, Catalog.integer(g, "price")));
            }
        }
        for (Store.GiftRecord g : store.gifts) {
            if (g.to != u.id) {
                continue;
            }
            SwipeGiftBean b = byGift.get(g.giftId);
            if (b == null) {
                b = giftRow(r, g.giftId, g.price);
                byGift.put(g.giftId, b);
            }
            b.buteNumber++;
        }
        return new ArrayList<>(byGift.values());
    }

    private SwipeGiftBean giftRow(Req r, long giftId, int price) {
        SwipeGiftBean b = new SwipeGiftBean();
        JsonObject gift = catalog.gift(giftId);
        b.giftId = giftId;
        b.sdftePrice = price;
        if (gift != null) {
            b.gtrbuteName = Catalog.str(gift, "name");
            b.gtrbuteDesc = Catalog.str(gift, "desc");
            b.tbuteIcon = staticUrl(r, Catalog.str(gift, "image"));
        }
        return b;
    }

    private Object getSwipeData(Req r) {
        GetSwipeDataRequest q = r.body(GetSwipeDataRequest.class);
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : visibleUsers(r.me)) {
            if (store.swipe(r.me.id, u.id) != null) {
                continue;
            }
            if (q.o == 1 && !online(u, r.now)) {
                continue;
            }
            if (q.h == 1 && !u.verified) {
                continue;
            }
            list.add(u);
        }
        sortByPresence(list, r.now);
        // A non-member's cards past the swipes left today come marked as the limit (vt).
        int left = vip(r.me, r.now) ? Integer.MAX_VALUE : catalog.num("swipesPerDay", 50) - swipedToday(r.me);
        List<GetSwipeDataResponse> out = new ArrayList<>();
        for (Store.User u : page(list, 1, q.s > 0 ? q.s : 30)) {
            GetSwipeDataResponse c = fill(new GetSwipeDataResponse(), r, u);
            c.vt = out.size() >= left;
            c.is = photos(r, u);
            c.feedResources = feedResources(r, u);
            c.sendGiftRecords = giftsReceived(r, u);
            c.mixPhotos = album(r, u);
            out.add(c);
        }
        return out;
    }

    /** Likes and passes me gave today (UTC). */
    private int swipedToday(Store.User me) {
        long dayStart = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        int n = 0;
        for (Store.Swipe s : store.swipes.values()) {
            if (s.from == me.id && s.at >= dayStart) {
                n++;
            }
        }
        return n;
    }

    private SwipeInfo swipeInfo(Req r, Store.User u) {
        UserBean v = view(r, u);
        SwipeInfo s = new SwipeInfo();
        s.d = v.d;
        s.cd = v.mD;
        s.ne = v.ne;
        s.in = v.in;
        s.mn = v.mn;
        s.sn = v.sn;
        s.nl = v.nl;
        s.a = v.e;
        s.g = v.r;
        s.h = v.ht;
        s.w = v.wt;
        s.c = v.cy;
        return s;
    }

    /** Writes the notices of a new match for both users. */
    private void matched(Store.User a, Store.User b, long now) {
        store.notify(a.id, String.format(catalog.text("matchNotice"), b.nickname), now);
        store.notify(b.id, String.format(catalog.text("matchNotice"), a.nickname), now);
    }

    /** A like from me to u; returns whether it made a match. */
    private boolean like(Req r, Store.User u) {
        boolean before = store.likes(r.me.id, u.id);
        store.putSwipe(r.me.id, u.id, "like", r.now);
        boolean match = store.likes(u.id, r.me.id);
        if (match && !before) {
            matched(r.me, u, r.now);
        }
        return match;
    }

    private Object swipeCard(Req r) {
        SwipeCardRequest q = r.body(SwipeCardRequest.class);
        Store.User u = reachable(r, store.byAccid(q.mA));
        SwipeCardResponse resp = new SwipeCardResponse();
        if ("return".equals(q.a)) {
            if (!vip(r.me, r.now)) {
                throw new Fail(35, "Undoing a swipe is for members");
            }
            String day = today();
            if (!day.equals(r.me.undoDay)) {
                r.me.undoDay = day;
                r.me.undoCount = 0;
            }
            if (r.me.undoCount >= catalog.num("undoPerDay", 5)) {
                throw new Fail(53, "No undo left today");
            }
            r.me.undoCount++;
            store.swipes.remove(r.me.id + ":" + u.id);
            resp.la = view(r, u);
            return resp;
        }
        if ("like".equals(q.a)) {
            resp.s = like(r, u);
        } else if ("pass".equals(q.a)) {
            store.putSwipe(r.me.id, u.id, "pass", r.now);
        } else {
            throw refuse("Unknown swipe action");
        }
        resp.m = swipeInfo(r, u);
        resp.la = view(r, u);
        return resp;
    }

    private Object getShortVideos(Req r) {
        ShortVideoListRequest q = r.body(ShortVideoListRequest.class);
        List<Store.Media> list = new ArrayList<>();
        for (Store.Media m : store.media.values()) {
            if ("video".equals(m.kind) && visible(r.me, store.users.get(m.owner))
                    && !store.videoDislikes.contains(r.me.id + ":" + m.id)) {
                list.add(m);
            }
        }
        Collections.reverse(list);
        List<ShortVideosBean> out = new ArrayList<>();
        for (Store.Media m : page(list, q.pageNumWYkjdqna, q.pageSizeWYkajhsdq)) {
            ShortVideosBean v = new ShortVideosBean();
            v.id = m.id;
            v.showIdWY82e = (int) m.id;
            v.showUrlWY723 = mediaUrl(r, m);
            v.showImageUrlWY723h = videoCover(r);
            v.showMiddleImageUrlWY83h2d = v.showImageUrlWY723h;
            v.showSmallImageUrlWY82dh3 = v.showImageUrlWY723h;
            v.videoAuditWY82h3 = 1;
            v.videoDescWY823h = "";
            v.userResponseWYdah = view(r, store.users.get(m.owner));
            out.add(v);
        }
        return out;
    }

    private Object dislikeShortVideo(Req r) {
        DislikeShortVideoRequest q = r.body(DislikeShortVideoRequest.class);
        store.videoDislikes.add(r.me.id + ":" + q.showIdWY832h);
        return null;
    }

    // ============================================================================ profiles, media

    private OtherInfoResponse profile(Req r, Store.User u) {
        OtherInfoResponse o = create(OtherInfoResponse.class);
        o.m = vip(r.me, r.now);
        o.sD = view(r, u);
        o.i = photos(r, u);
        o.feedResources = feedResources(r, u);
        o.sendGiftRecords = giftsReceived(r, u);
        o.v = videos(r, u);
        o.mixPhotos = album(r, u);
        return o;
    }

    private Object getOtherInfo(Req r) {
        OtherInfoRequest q = r.body(OtherInfoRequest.class);
        Store.User u = userBySid(r, q.uSI);
        if (u.id != r.me.id) {
            if (store.blockedEither(r.me.id, u.id)) {
                throw refuse("This user is not available");
            }
            Store.Visit v = new Store.Visit();
            v.viewer = r.me.id;
            v.target = u.id;
            v.at = r.now;
            store.visits.add(v);
        }
        return profile(r, u);
    }

    private Object getMyImages(Req r) {
        return profile(r, r.me);
    }

    /** Replaces my album with the uploaded files, in the order sent. */
    private Object uploadMultipartList(Req r) throws IOException {
        Multipart form = r.form();
        List<PhotoSortsBean> sorts = new ArrayList<>();
        String sortText = form.text("photoSorts");
        if (!empty(sortText)) {
            PhotoSortsBean[] arr = GSON.fromJson(sortText, PhotoSortsBean[].class);
            if (arr != null) {
                sorts.addAll(Arrays.asList(arr));
            }
        }
        List<Multipart.Part> files = form.files("photos");
        int max = catalog.num("albumSize", 9);
        if (files.size() > max) {
            throw refuse("At most " + max + " pictures");
        }
        List<Long> album = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            Multipart.Part p = files.get(i);
            // The app re-sends stored items under cache names that tell nothing, so each part's
            // kind is its sorts entry's photoType when every entry has its part, else its name's.
            boolean video = sorts.size() == files.size() ? sorts.get(i).photoType == 1 : isVideo(p.ext());
            String ext = video && !isVideo(p.ext()) ? "mp4" : p.ext();
            album.add(store.saveMedia(r.me.id, "album", p.fileName, ext, mimeOf(ext), p.data, r.now).id);
        }
        for (long old : r.me.album) {
            deleteMedia(old);
        }
        r.me.album = album;
        r.me.updateTime = r.now;
        return new JsonObject();
    }

    private UploadPhotoResponse photoBean(Req r, Store.Media m) {
        UploadPhotoResponse p = new UploadPhotoResponse();
        p.id = m.id;
        p.ass = 1;
        p.iul = mediaUrl(r, m);
        p.tul = p.iul;
        return p;
    }

    private UploadVideoResponse videoBean(Req r, Store.Media m) {
        UploadVideoResponse v = new UploadVideoResponse();
        v.id = m.id;
        v.ass = 1;
        v.vul = mediaUrl(r, m);
        v.cul = videoCover(r);
        v.mcul = v.cul;
        v.scul = v.cul;
        v.dc = "";
        return v;
    }

    private Object uploadPhoto(Req r) throws IOException {
        Multipart.Part p = file(r.form(), "image");
        if (p == null || p.data.length == 0) {
            throw refuse("No picture was sent");
        }
        return photoBean(r, save(r, "photo", p));
    }

    private Object getUploadPhotos(Req r) {
        NewsVipBannerRequest q = r.body(NewsVipBannerRequest.class);
        List<UploadPhotoResponse> out = new ArrayList<>();
        for (Store.Media m : page(mediaOf(r.me, "photo"), q.pageNumWYkjdqna, q.pageSizeWYkajhsdq)) {
            out.add(photoBean(r, m));
        }
        return out;
    }

    private void deleteOwn(Req r, long id, String kind) {
        Store.Media m = store.media.get(id);
        if (m == null || m.owner != r.me.id || !kind.equals(m.kind)) {
            throw refuse("No such upload");
        }
        deleteMedia(id);
    }

    private Object reportUploadedPhoto(Req r) {
        deleteOwn(r, r.body(UploadPhotoResponse.class).id, "photo");
        return null;
    }

    private Object uploadVideo(Req r) throws IOException {
        Multipart.Part p = file(r.form(), "videoData");
        if (p == null || p.data.length == 0) {
            throw refuse("No video was sent");
        }
        return videoBean(r, save(r, "video", p));
    }

    private Object getUploadVideos(Req r) {
        NewsVipBannerRequest q = r.body(NewsVipBannerRequest.class);
        List<UploadVideoResponse> out = new ArrayList<>();
        for (Store.Media m : page(mediaOf(r.me, "video"), q.pageNumWYkjdqna, q.pageSizeWYkajhsdq)) {
            out.add(videoBean(r, m));
        }
        return out;
    }

    private Object reportUploadedVideo(Req r) {
        deleteOwn(r, r.body(UploadVideoResponse.class).id, "video");
        return null;
    }

    private Object getUsersByImId(Req r) {
        UserInfoByIMIdRequest q = r.body(UserInfoByIMIdRequest.class);
        List<UserBean> out = new ArrayList<>();
        if (q.imIds != null) {
            for (String accid : q.imIds) {
                Store.User u = store.byAccid(accid);
                if (u != null && !store.blockedEither(r.me.id, u.id)) {
                    out.add(view(r, u));
                }
            }
        }
        return out;
    }

    private Object getUserVideoStatus(Req r) {
        IsUserVideoBean b = new IsUserVideoBean();
        b.flagWY832d = vip(r.me, r.now);
        return b;
    }

    private Object triggerAction(Req r) {
        Store.LogEntry e = new Store.LogEntry();
        e.at = r.now;
        e.userId = r.me.id;
        e.type = "triggerAction";
        store.logs.add(e);
        return null;
    }

    /** There are no hosts to bind a user to here. */
    private Object bindUser(Req r) {
        BindUserBean b = new BindUserBean();
        b.isAnchorBindWY87h3 = false;
        b.anchorAccidWY283jd = "";
        return b;
    }

    // ============================================================================ likes, visits, hellos

    /** Users whose like on me is newer than since, newest first. */
    private List<Store.User> likers(Store.User me, long since) {
        List<Store.User> out = new ArrayList<>();
        List<Store.Swipe> all = new ArrayList<>(store.swipes.values());
        Collections.reverse(all);
        for (Store.Swipe s : all) {
            if (s.to == me.id && "like".equals(s.action) && s.at > since) {
                Store.User u = store.users.get(s.from);
                if (visible(me, u)) {
                    out.add(u);
                }
            }
        }
        return out;
    }

    /** Users who visited me after since, newest visit first, each once. */
    private List<Store.User> visitors(Store.User me, long since) {
        Map<Long, Store.User> seen = new LinkedHashMap<>();
        for (int i = store.visits.size() - 1; i >= 0; i--) {
            Store.Visit v = store.visits.get(i);
            if (v.target == me.id && v.at > since && !seen.containsKey(v.viewer)) {
                Store.User u = store.users.get(v.viewer);
                if (visible(me, u)) {
                    seen.put(v.viewer, u);
                }
            }
        }
        return new ArrayList<>(seen.values());
    }

    private Object getLikeMeList(Req r) {
        LikeMeListDataRequest q = r.body(LikeMeListDataRequest.class);
        LikeMeListResponse resp = new LikeMeListResponse();
        resp.recentTotal = likers(r.me, r.me.seenLikesAt).size();
        resp.users = views(r, page(likers(r.me, 0), q.p, q.s));
        r.me.seenLikesAt = r.now;
        return resp;
    }

    private Object getLikeHistory(Req r) {
        LikeHistoryRequest q = r.body(LikeHistoryRequest.class);
        List<Store.User> list = new ArrayList<>();
        List<Store.Swipe> all = new ArrayList<>(store.swipes.values());
        Collections.reverse(all);
        for (Store.Swipe s : all) {
            if (s.from == r.me.id && s.action.equals(q.action)) {
                Store.User u = store.users.get(s.to);
                if (visible(r.me, u)) {
                    list.add(u);
                }
            }
        }
        return views(r, page(list, q.p, q.s));
    }

    private Object getMatchingSuccess(Req r) {
        MatchingSuccessDataRequest q = r.body(MatchingSuccessDataRequest.class);
        List<Store.User> list = new ArrayList<>();
        Map<Long, Long> at = new HashMap<>();
        for (Store.User u : visibleUsers(r.me)) {
            if (store.likes(r.me.id, u.id) && store.likes(u.id, r.me.id)) {
                list.add(u);
                at.put(u.id, Math.max(store.swipe(r.me.id, u.id).at, store.swipe(u.id, r.me.id).at));
            }
        }
        list.sort(Comparator.comparing((Store.User u) -> -at.get(u.id)));
        MatchingSuccessDataBean b = new MatchingSuccessDataBean();
        b.list = views(r, page(list, q.p, q.s));
        return b;
    }

    private Object getLastLikeMe(Req r) {
        List<Store.User> all = likers(r.me, 0);
        LastLikeMeResponse resp = new LastLikeMeResponse();
        resp.user = all.isEmpty() ? null : view(r, all.get(0));
        resp.total = all.size();
        resp.unread = likers(r.me, r.me.seenLikesAt).size();
        return resp;
    }

    private Object getLastLookMe(Req r) {
        List<Store.User> all = visitors(r.me, 0);
        LastLookMeResponse resp = new LastLookMeResponse();
        resp.user = all.isEmpty() ? null : view(r, all.get(0));
        resp.unread = visitors(r.me, r.me.seenVisitsAt).size();
        return resp;
    }

    /** The visitor list. */
    private Object getRecommendedUsers(Req r) {
        List<UserBean> out = views(r, visitors(r.me, 0));
        r.me.seenVisitsAt = r.now;
        return out;
    }

    private Object getVipBannerUsers(Req r) {
        NewsVipBannerRequest q = r.body(NewsVipBannerRequest.class);
        return views(r, page(onlineUsers(r), q.pageNumWYkjdqna, q.pageSizeWYkajhsdq));
    }

    /** Free greetings left today for a non-member. */
    private int helloLeft(Store.User me) {
        String day = today();
        if (!day.equals(me.helloDay)) {
            me.helloDay = day;
            me.helloCount = 0;
        }
        return Math.max(0, catalog.num("hellosPerDay", 5) - me.helloCount);
    }

    private boolean hasPaid(Store.User me) {
        for (Store.Order o : store.orders.values()) {
            if (o.userId == me.id && "paid".equals(o.state)) {
                return true;
            }
        }
        return false;
    }

    private Object sendHello(Req r) {
        HelloRequest q = r.body(HelloRequest.class);
        Store.User u = userBySid(r, q.uSI);
        if (u.id == r.me.id) {
            throw refuse("Not possible with yourself");
        }
        HelloResponse resp = new HelloResponse();
        boolean member = vip(r.me, r.now);
        resp.m = member;
        resp.iR = hasPaid(r.me) ? "1" : "0";
        if (store.blockedEither(r.me.id, u.id)) {
            resp.b = true;
            return resp;
        }
        if (Store.has(store.hellos, r.me.id, u.id)) {
            throw new Fail(27, "You have already said hello");
        }
        if (!member) {
            if (helloLeft(r.me) <= 0) {
                throw new Fail(14, "No free hello left today");
            }
            r.me.helloCount++;
            resp.q = helloLeft(r.me);
        }
        Store.put(store.hellos, r.me.id, u.id, r.now);
        return resp;
    }

    private Object sendFreeMsg(Req r) {
        FreeMsgSendRequest q = r.body(FreeMsgSendRequest.class);
        Store.User u = store.users.get(q.toUserIdWY823);
        if (u == null) {
            throw refuse("No such user");
        }
        FreeMsgSendResponse resp = new FreeMsgSendResponse();
        boolean member = vip(r.me, r.now);
        resp.isMemberWHD89 = member;
        resp.isRechargedWYXwh = hasPaid(r.me) ? "1" : "0";
        resp.isBlockedWY28 = store.blockedEither(r.me.id, u.id);
        boolean send = !resp.isBlockedWY28 && (member || helloLeft(r.me) > 0);
        if (send && !member) {
            r.me.helloCount++;
        }
        resp.isSendWY8du2 = send ? "1" : "0";
        resp.talkNumberWY8d32 = member ? 0 : helloLeft(r.me);
        return resp;
    }

    // ============================================================================ follows, blocks

    private Object getFans(Req r) {
        FansRequest q = r.body(FansRequest.class);
        boolean fans = "fans".equals(q.type);
        List<Store.User> list = new ArrayList<>();
        if (fans) {
            for (Map.Entry<Long, LinkedHashMap<Long, Long>> e : store.follows.entrySet()) {
                if (e.getValue().containsKey(r.me.id)) {
                    list.add(store.users.get(e.getKey()));
                }
            }
            list.sort(Comparator.comparing((Store.User u) -> -store.follows.get(u.id).get(r.me.id)));
        } else {
            LinkedHashMap<Long, Long> mine = store.follows.get(r.me.id);
            if (mine != null) {
                for (long id : mine.keySet()) {
                    list.add(0, store.users.get(id));
                }
            }
        }
        list.removeIf(u -> !visible(r.me, u));
        return views(r, page(list, q.pageNumWYkjdqna, q.pageSizeWYkajhsdq));
    }

    private Object followUser(Req r) {
        FollowRequest q = r.body(FollowRequest.class);
        Store.User u = reachable(r, store.bySid(q.uh));
        if (!Store.has(store.follows, r.me.id, u.id)) {
            Store.put(store.follows, r.me.id, u.id, r.now);
            store.notify(u.id, String.format(catalog.text("followNotice"), r.me.nickname), r.now);
        }
        return null;
    }

    private Object unfollowUser(Req r) {
        FollowRequest q = r.body(FollowRequest.class);
        Store.User u = userBySid(r, q.uh);
        Store.remove(store.follows, r.me.id, u.id);
        return null;
    }

    /** The call the app uses to block a user. */
    private Object block(Req r) {
        HelloRequest q = r.body(HelloRequest.class);
        Store.User u = userBySid(r, q.uSI);
        if (u.id == r.me.id) {
            throw refuse("Not possible with yourself");
        }
        Store.put(store.blocks, r.me.id, u.id, r.now);
        return new JsonObject();
    }

    private Object getBlockedList(Req r) {
        List<BlockedListResponse> out = new ArrayList<>();
        LinkedHashMap<Long, Long> mine = store.blocks.get(r.me.id);
        if (mine != null) {
            for (long id : mine.keySet()) {
                Store.User u = store.users.get(id);
                BlockedListResponse b = new BlockedListResponse();
                b.nicknameWY832 = u.nickname;
                b.smallIconWYasda = u.avatar == 0 ? null : mediaUrl(r, u.avatar);
                b.userStringIdWyd2d = u.sid;
                out.add(0, b);
            }
        }
        return out;
    }

    private Object unblockUser(Req r) {
        UnBlockUserRequest q = r.body(UnBlockUserRequest.class);
        Store.User u = userBySid(r, q.userStringIdWyd2d);
        Store.remove(store.blocks, r.me.id, u.id);
        return null;
    }

    private Object report(Req r) throws IOException {
        Multipart form = r.form();
        Store.Report rep = new Store.Report();
        rep.id = store.newId();
        rep.reporter = r.me.id;
        rep.targetSid = form.text("userStringId");
        rep.position = form.text("position");
        rep.type = form.text("type");
        rep.content = form.text("content");
        if (store.bySid(rep.targetSid) == null) {
            throw refuse("No such user");
        }
        Multipart.Part p = file(form, "certificateFile");
        if (p != null && p.data.length > 0) {
            rep.media = save(r, "report", p).id;
        }
        rep.at = r.now;
        store.reports.add(rep);
        store.notice(r.me.id, catalog.text("reportTitle"), catalog.text("reportContent"), r.now);
        return new JsonObject();
    }

    private Object feedback(Req r) throws IOException {
        Multipart form = r.form();
        Store.Feedback f = new Store.Feedback();
        f.id = store.newId();
        f.userId = r.me.id;
        f.type = form.text("type");
        f.content = form.text("content");
        f.email = form.text("email");
        if (empty(f.content)) {
            throw refuse("Please write something");
        }
        Multipart.Part p = file(form, "image");
        if (p != null && p.data.length > 0) {
            f.media = save(r, "feedback", p).id;
        }
        f.at = r.now;
        store.feedbacks.add(f);
        store.notice(r.me.id, catalog.text("feedbackTitle"), catalog.text("feedbackContent"), r.now);
        return null;
    }

    // ============================================================================ feeds

    private Object getPlazeCategories(Req r) {
        PlazeCategoryListEntity out = new PlazeCategoryListEntity();
        out.list = new ArrayList<>();
        for (JsonElement e : catalog.feedCategories) {
            JsonObject c = e.getAsJsonObject();
            PlazeCategoryEntity ce = new PlazeCategoryEntity();
            ce.fcId = c.get("id").getAsLong();
            ce.title = Catalog.str(c, "title");
            ce.bannerList = new ArrayList<>();
            if (c.has("banners")) {
                for (JsonElement be : c.getAsJsonArray("banners")) {
                    PlazeBannerList b = new PlazeBannerList();
                    b.icon = staticUrl(r, Catalog.str(be.getAsJsonObject(), "icon"));
                    b.title = Catalog.str(be.getAsJsonObject(), "title");
                    ce.bannerList.add(b);
                }
            }
            out.list.add(ce);
        }
        return out;
    }

    private List<Store.Feed> feedsNewestFirst() {
        List<Store.Feed> all = new ArrayList<>(store.feeds.values());
        Collections.reverse(all);
        return all;
    }

    private PlazeEntity feedBean(Req r, Store.Feed f) {
        PlazeEntity p = create(PlazeEntity.class);
        p.feedId = f.id;
        p.textContent = f.text;
        p.feedType = f.feedType;
        p.feedCategory = f.category;
        p.createTime = f.createdAt;
        p.resourceUrlList = new ArrayList<>();
        p.resourceList = new ArrayList<>();
        for (long id : f.media) {
            Store.Media m = store.media.get(id);
            if (m == null) {
                continue;
            }
            PlazeResourceEntity res = create(PlazeResourceEntity.class);
            boolean video = isVideo(m.ext);
            res.resourceType = video ? 1 : 0;
            res.url = mediaUrl(r, m);
            res.coverUrl = video ? videoCover(r) : res.url;
            p.resourceUrlList.add(res.url);
            p.resourceList.add(res);
        }
        LinkedHashMap<Long, Long> likes = store.feedLikes.get(f.id);
        p.likeNumber = likes == null ? 0 : likes.size();
        p.liked = likes != null && likes.containsKey(r.me.id);
        int comments = 0;
        for (Store.Comment c : store.comments.values()) {
            if (c.feedId == f.id && !store.blockedEither(r.me.id, c.userId)) {
                comments++;
            }
        }
        p.commentNumber = comments;
        p.user = view(r, store.users.get(f.owner));
        return p;
    }

    private PlazeListEntity feedList(Req r, List<Store.Feed> feeds, int page, int size) {
        PlazeListEntity out = new PlazeListEntity();
        out.feedList = new ArrayList<>();
        for (Store.Feed f : page(feeds, page, size)) {
            out.feedList.add(feedBean(r, f));
        }
        return out;
    }

    /**
     * One path serves the category list, my own feeds and another user's feeds; the request tells
     * which by the key it carries.
     */
    private Object getFeedList(Req r) {
        List<Store.Feed> list = new ArrayList<>();
        if (r.json.has(keyOf(FeedListMyRequest.class, "self"))) {
            FeedListMyRequest q = r.body(FeedListMyRequest.class);
            for (Store.Feed f : feedsNewestFirst()) {
                if (f.owner == r.me.id) {
                    list.add(f);
                }
            }
            return feedList(r, list, q.p, q.s);
        }
        if (r.json.has(keyOf(OtherFeedListRequest.class, "userId"))) {
            OtherFeedListRequest q = r.body(OtherFeedListRequest.class);
            Store.User u = store.users.get(q.userId);
            if (u != null && (u.id == r.me.id || visible(r.me, u))) {
                for (Store.Feed f : feedsNewestFirst()) {
                    if (f.owner == u.id) {
                        list.add(f);
                    }
                }
            }
            return feedList(r, list, q.p, q.s);
        }
        PlazeListRequest q = r.body(PlazeListRequest.class);
        for (Store.Feed f : feedsNewestFirst()) {
            Store.User owner = store.users.get(f.owner);
            if ((q.fcId <= 0 || f.category == q.fcId) && (owner.id == r.me.id || visible(r.me, owner))) {
                list.add(f);
            }
        }
        return feedList(r, list, q.p, q.s);
    }

    private Object getMyLikeList(Req r) {
        MyLikeListRequest q = r.body(MyLikeListRequest.class);
        List<Store.Feed> list = new ArrayList<>();
        Map<Long, Long> at = new HashMap<>();
        for (Store.Feed f : store.feeds.values()) {
            LinkedHashMap<Long, Long> likes = store.feedLikes.get(f.id);
            Store.User owner = store.users.get(f.owner);
            if (likes != null && likes.containsKey(r.me.id) && (owner.id == r.me.id || visible(r.me, owner))) {
                list.add(f);
                at.put(f.id, likes.get(r.me.id));
            }
        }
        list.sort(Comparator.comparing((Store.Feed f) -> -at.get(f.id)));
        return feedList(r, list, q.p, q.s);
    }

    private Store.Feed feed(Req r, long id) {
        Store.Feed f = store.feeds.get(id);
        if (f == null || (f.owner != r.me.id && store.blockedEither(r.me.id, f.owner))) {
            throw refuse("This post is not available");
        }
        return f;
    }

    private Object likePlaze(Req r) {
        PlazeLikeRequest q = r.body(PlazeLikeRequest.class);
        Store.Feed f = feed(r, q.feedId);
        LinkedHashMap<Long, Long> likes = store.feedLikes.computeIfAbsent(f.id, k -> new LinkedHashMap<>());
        if (q.like) {
            if (!likes.containsKey(r.me.id)) {
                likes.put(r.me.id, r.now);
                if (f.owner != r.me.id) {
                    store.notify(f.owner, String.format(catalog.text("feedLikeNotice"), r.me.nickname), r.now);
                }
            }
        } else {
            likes.remove(r.me.id);
        }
        return new JsonObject();
    }

    private Object getCommentList(Req r) {
        CommentListRequest q = r.body(CommentListRequest.class);
        Store.Feed f = feed(r, q.feedId);
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : store.comments.values()) {
            if (c.feedId == f.id && (c.userId == r.me.id || !store.blockedEither(r.me.id, c.userId))) {
                list.add(c);
            }
        }
        Collections.reverse(list);
        CommentListResponse out = new CommentListResponse();
        out.feedId = f.id;
        out.commentList = new ArrayList<>();
        for (Store.Comment c : page(list, q.page, q.size)) {
            CommentListBean b = new CommentListBean();
            b.id = c.id;
            b.createTime = c.createdAt;
            b.updateTime = c.createdAt;
            b.textContent = c.text;
            b.user = view(r, store.users.get(c.userId));
            out.commentList.add(b);
        }
        return out;
    }

    private Object postComment(Req r) {
        CommentRequest q = r.body(CommentRequest.class);
        if (empty(q.textContent)) {
            throw refuse("Please write something");
        }
        Store.Feed f = feed(r, q.feedId);
        Store.Comment c = new Store.Comment();
        c.id = store.newId();
        c.feedId = f.id;
        c.userId = r.me.id;
        c.text = q.textContent;
        c.createdAt = r.now;
        store.comments.put(c.id, c);
        if (f.owner != r.me.id) {
            store.notify(f.owner, String.format(catalog.text("commentNotice"), r.me.nickname), r.now);
        }
        return new JsonObject();
    }

    private Object publishFeed(Req r) throws IOException {
        Multipart form = r.form();
        String text = form.text("textContent");
        List<Multipart.Part> files = form.files("resourceList");
        if (empty(text) && files.isEmpty()) {
            throw refuse("Please write something or add a picture");
        }
        Store.Feed f = new Store.Feed();
        f.id = store.newId();
        f.owner = r.me.id;
        f.text = text == null ? "" : text;
        try {
            f.feedType = Integer.parseInt(form.text("feedType").trim());
        } catch (RuntimeException e) {
            f.feedType = 0;
        }
        try {
            f.category = Long.parseLong(form.text("feedCategory").trim());
        } catch (RuntimeException e) {
            f.category = 0;
        }
        for (Multipart.Part p : files) {
            f.media.add(save(r, "feed", p).id);
        }
        f.createdAt = r.now;
        store.feeds.put(f.id, f);
        return new JsonObject();
    }

    // ============================================================================ diamonds, gifts, calls

    /** One path serves two beans for the balance, so the reply carries both beans' fields. */
    private Object getDiamonds(Req r) {
        DiamondStoneResponse stone = new DiamondStoneResponse();
        stone.stone = (int) r.me.diamonds;
        DiamondCountBean count = new DiamondCountBean();
        count.countWY8239dj2 = (int) r.me.diamonds;
        JsonObject both = GSON.toJsonTree(stone).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : GSON.toJsonTree(count).getAsJsonObject().entrySet()) {
            both.add(e.getKey(), e.getValue());
        }
        return both;
    }

    private Object getGiftList(Req r) {
        GiftRequest q = r.body(GiftRequest.class);
        List<GiftBean> out = new ArrayList<>();
        for (JsonElement e : catalog.gifts) {
            JsonObject g = e.getAsJsonObject();
            if (Catalog.integer(g, "type") != q.typeWY2asd) {
                continue;
            }
            GiftBean b = new GiftBean(false);
            b.idWY923jr = g.get("id").getAsLong();
            b.nameWY9jfsd = Catalog.str(g, "name");
            b.descWY9j9jd = Catalog.str(g, "desc");
            b.imageWY9u239jf = staticUrl(r, Catalog.str(g, "image"));
            b.priceWY9j9jf = Catalog.integer(g, "price");
            b.scoreWY9js = Catalog.integer(g, "score");
            b.fastFlagWY92j32 = Catalog.integer(g, "fast");
            b.dynamicEffectsWY283d = staticUrl(r, Catalog.str(g, "effect"));
            out.add(b);
        }
        return out;
    }

    /** Takes amount from me for reason, or fails with 9 when my balance is short. */
    private void pay(Req r, int amount, String reason, String ref) {
        if (r.me.diamonds < amount) {
            throw new Fail(9, "Not enough diamonds");
        }
        if (amount > 0) {
            store.ledger(r.me, -amount, reason, ref, r.now);
        }
    }

    private Object launchGift(Req r) {
        GiftLaunchRequest q = r.body(GiftLaunchRequest.class);
        JsonObject gift = catalog.gift(q.giftIdWY98d9a0sjda);
        if (gift == null) {
            throw refuse("No such gift");
        }
        Store.User u = reachable(r, store.bySid(q.anchorStringIdWY12j));
        int price = Catalog.integer(gift, "price");
        int score = Catalog.integer(gift, "score");
        if (r.me.diamonds < price) {
            throw new Fail(9, "Not enough diamonds");
        }
        if (q.sScene == 1 && !vip(r.me, r.now)) {
            throw new Fail(35, "Gifts from the swipe cards are for members");
        }
        Store.GiftRecord g = new Store.GiftRecord();
        g.id = store.newId();
        pay(r, price, "gift", String.valueOf(g.id));
        g.from = r.me.id;
        g.to = u.id;
        g.giftId = q.giftIdWY98d9a0sjda;
        g.price = price;
        g.score = score;
        g.scene = q.sScene;
        g.at = r.now;
        store.gifts.add(g);
        u.score += score;
        String name = Catalog.str(gift, "name");
        store.notify(u.id, String.format(catalog.text("giftNotice"), r.me.nickname, name), r.now);
        GiftLaunchBean b = new GiftLaunchBean();
        if (q.sScene == 1) {
            b.mSuc = like(r, u);
        }
        b.giftIdWY384n = g.giftId;
        b.userGiftNameWY0k3f2 = name;
        b.anchorGiftNameWYd3 = name;
        b.userGiftDescWY023kd = Catalog.str(gift, "desc");
        b.anchorGiftDescWY02j3kd9 = b.userGiftDescWY023kd;
        b.diamondWY0jd = price;
        b.integralWY29j = score;
        b.iconUrlWY0skd = staticUrl(r, Catalog.str(gift, "image"));
        b.dynamicEffectsWY92j = staticUrl(r, Catalog.str(gift, "effect"));
        return b;
    }

    private PresentsBean presents(Req r, boolean received) {
        Map<Long, PresentsSubBean> byGift = new LinkedHashMap<>();
        for (Store.GiftRecord g : store.gifts) {
            if ((received ? g.to : g.from) != r.me.id) {
                continue;
            }
            PresentsSubBean s = byGift.get(g.giftId);
            if (s == null) {
                s = new PresentsSubBean();
                JsonObject gift = catalog.gift(g.giftId);
                s.giftId = g.giftId;
                s.sdftePrice = g.price;
                if (gift != null) {
                    s.gtrbuteName = Catalog.str(gift, "name");
                    s.tbuteIcon = staticUrl(r, Catalog.str(gift, "image"));
                }
                byGift.put(g.giftId, s);
            }
            s.buteNumber++;
        }
        PresentsBean b = new PresentsBean();
        b.mPresentsSubBean = new ArrayList<>(byGift.values());
        b.presentsType = b.mPresentsSubBean.size();
        return b;
    }

    /** Both sides are always filled: each tab of the presents screen reads its own side. */
    private Object getPresents(Req r) {
        PresentsResponse p = new PresentsResponse();
        p.receiveRecord = presents(r, true);
        p.sendffdetail = presents(r, false);
        return p;
    }

    private Object getPrivateImage(Req r) {
        PrivateImageRequest q = r.body(PrivateImageRequest.class);
        userBySid(r, q.userStringIdWY823rh);
        int price = catalog.num("privatePhotoPrice", 20);
        PrivateImageBean b = new PrivateImageBean();
        b.stoneWY34j = price;
        b.scoreWy8273h = price;
        b.alwaysPromptW8h23d = catalog.flag("privatePhotoAlwaysPrompt");
        b.promptMsgWY8h2 = String.format(catalog.text("privatePhotoPrompt"), price);
        return b;
    }

    private Object buyPrivateImage(Req r) {
        BuyPrivateImageRequest q = r.body(BuyPrivateImageRequest.class);
        Store.User owner = reachable(r, store.byAccid(q.targetImIdWY823hd));
        Store.Media m = store.media.get(q.privatePhotoIdWY823hjd);
        if (m == null || m.owner != owner.id) {
            throw refuse("This photo is not available");
        }
        BuyPrivateImageBean b = new BuyPrivateImageBean();
        b.privatePhotoUrlWY82hd = mediaUrl(r, m);
        String key = r.me.id + ":" + m.id;
        if (store.unlocks.contains(key)) {
            return b;
        }
        int price = catalog.num("privatePhotoPrice", 20);
        pay(r, price, "private-photo", String.valueOf(m.id));
        owner.score += price;
        store.unlocks.add(key);
        b.consumedStoneWYh83h = price;
        b.increasedScoreWY8273yr = price;
        return b;
    }

    private Object consumePrivateMessage(Req r) {
        ConsumePrivateMessageRequest q = r.body(ConsumePrivateMessageRequest.class);
        Store.User owner = reachable(r, store.byAccid(q.targetImIdWY8h38d));
        if (empty(q.messageIdWYf0329jd)) {
            throw refuse("No message given");
        }
        String key = r.me.id + ":" + q.messageIdWYf0329jd;
        if (store.consumedMessages.contains(key)) {
            return null;
        }
        int price = catalog.price("privateMessagePrice", q.typeWY83d);
        pay(r, price, "private-message", q.messageIdWYf0329jd);
        owner.score += price;
        store.consumedMessages.add(key);
        return null;
    }

    private Object checkCallAllow(Req r) {
        CallAllowRequest q = r.body(CallAllowRequest.class);
        Store.User u = store.byAccid(q.targetImIdWY2983j);
        if (u == null || u.id == r.me.id) {
            throw refuse("No such user");
        }
        CallAllowBean b = new CallAllowBean();
        b.memberWY823 = vip(r.me, r.now);
        b.enoughWY2893 = r.me.diamonds >= catalog.price("callPricePerMinute", q.typeWY823dh);
        b.isBlockedWY209 = Store.has(store.blocks, u.id, r.me.id);
        b.isBlockWY8h23 = Store.has(store.blocks, r.me.id, u.id);
        b.allowCallWY823dhj = b.memberWY823 && b.enoughWY2893 && !b.isBlockedWY209 && !b.isBlockWY8h23;
        b.anchorIdWY823h = 0;
        b.isAnchorBindWY293dj = false;
        b.anchorAccidWY832hj = "";
        return b;
    }

    /** The charge for one minute of a call, sent when the peer joins and then every minute. */
    private Object sendDiamond(Req r) {
        SendDiamondRequest q = r.body(SendDiamondRequest.class);
        Store.User u = reachable(r, store.users.get(q.targetUserIdWY923hjd));
        if (!vip(r.me, r.now)) {
            throw new Fail(35, "Calls are for members");
        }
        int price = catalog.price("callPricePerMinute", q.typeWY923r);
        String channel = empty(q.channelIdWY92j3) ? "" : q.channelIdWY92j3;
        pay(r, price, "call", channel);
        u.score += price;
        Store.Call c = store.calls.get(channel);
        if (c == null) {
            c = new Store.Call();
            c.channelId = channel;
            c.from = r.me.id;
            c.to = u.id;
            c.type = q.typeWY923r;
            c.startedAt = r.now;
            store.calls.put(channel, c);
        }
        c.minutes++;
        SendDiamondBean b = new SendDiamondBean();
        b.stoneWY239 = (int) r.me.diamonds;
        b.scoreWY823h = price;
        return b;
    }

    private Object hangupCall(Req r) {
        CallHangupRequest q = r.body(CallHangupRequest.class);
        Store.Call c = q.channelId == null ? null : store.calls.get(q.channelId);
        if (c != null && c.endedAt == 0 && (c.from == r.me.id || c.to == r.me.id)) {
            c.endedAt = r.now;
        }
        return null;
    }

    /** Tokens of the call service cannot be issued here. */
    private Object getCallToken(Req r) {
        throw refuse("There is no call service on this server");
    }

    // ============================================================================ membership, purchases

    private Object getMembership(Req r) {
        MemberShipResponse m = new MemberShipResponse();
        m.iM = vip(r.me, r.now);
        m.oT = r.me.vipUntil;
        return m;
    }

    private List<VipDiamondResponse> products(Req r, String type) {
        List<VipDiamondResponse> out = new ArrayList<>();
        for (JsonElement e : catalog.goods) {
            JsonObject g = e.getAsJsonObject();
            if (!String.valueOf(Catalog.integer(g, "type")).equals(type)) {
                continue;
            }
            VipDiamondResponse p = new VipDiamondResponse();
            p.i = Catalog.str(g, "id");
            p.n = Catalog.str(g, "name");
            p.c = Catalog.str(g, "label");
            p.p = Catalog.str(g, "price");
            p.oP = Catalog.str(g, "originalPrice");
            p.cT = Catalog.str(g, "currency");
            p.mP = Catalog.str(g, "monthlyPrice");
            p.m = Catalog.integer(g, "months");
            p.gI = staticUrl(r, Catalog.str(g, "image"));
            p.sP = Catalog.integer(g, "showPrice");
            p.giveawayVip = Catalog.integer(g, "giveawayVip");
            p.giveawayVipUnit = Catalog.integer(g, "giveawayVipUnit");
            out.add(p);
        }
        return out;
    }

    private Object getVipDiamondV2(Req r) {
        VipDiamondRequest q = r.body(VipDiamondRequest.class);
        VipDiamondResponseV2 v = new VipDiamondResponseV2();
        v.gt = products(r, q.type);
        // Users of a web-store country get the store page, except on the screens that ask for
        // the list itself (primitive); everyone else gets no store page and the app lists them.
        boolean web = !q.primitive && inList(catalog.config.getAsJsonArray("webStoreCountries"), r.me.country);
        v.sl = web ? r.base + "/store/" + q.type : "";
        v.wh = web ? catalog.num("webStoreOpenWith", 1) : 0;
        return v;
    }

    private static boolean inList(JsonArray list, String value) {
        if (list != null && !empty(value)) {
            for (JsonElement e : list) {
                if (value.equals(e.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private Object getVipDiamonds(Req r) {
        return products(r, r.body(VipDiamondRequest.class).type);
    }

    private Object getBuyTypes(Req r) {
        List<BuyTypeResponse> out = new ArrayList<>();
        for (JsonElement e : catalog.buyTypes) {
            JsonObject t = e.getAsJsonObject();
            BuyTypeResponse b = new BuyTypeResponse();
            b.d = t.get("id").getAsLong();
            b.e = Catalog.str(t, "type");
            b.n = staticUrl(r, Catalog.str(t, "icon"));
            b.h = Catalog.integer(t, "openWith");
            out.add(b);
        }
        return out;
    }

    private Store.Order order(Req r, String goodsId, String payType) {
        JsonObject g = catalog.goods(goodsId == null ? "" : goodsId);
        if (g == null) {
            throw refuse("No such product");
        }
        Store.Order o = new Store.Order();
        o.id = store.newId();
        o.userId = r.me.id;
        o.goodsId = goodsId;
        o.payType = payType;
        o.createdAt = r.now;
        store.orders.put(o.id, o);
        store.notify(r.me.id, String.format(catalog.text("orderNotice"), o.id, Catalog.str(g, "name")), r.now);
        return o;
    }

    private Object buyGoogle(Req r) {
        BuyGoogleRequest q = r.body(BuyGoogleRequest.class);
        Store.Order o = order(r, q.gd, q.pe);
        BuyGoogleResponse b = new BuyGoogleResponse();
        b.od = o.id;
        b.gd = o.goodsId;
        b.e = Catalog.integer(catalog.goods(o.goodsId), "type");
        return b;
    }

    /**
     * A store receipt cannot be checked here, so the order stays pending: the token is kept,
     * nothing is credited, and the result and a notice to the user say so.
     */
    private Object updateBuyGoogle(Req r) {
        UpdateBuyGoogleRequest q = r.body(UpdateBuyGoogleRequest.class);
        Store.Order o = null;
        try {
            o = store.orders.get(Long.parseLong(q.d == null ? "" : q.d.trim()));
        } catch (NumberFormatException ignored) {
            // no such order
        }
        if (o == null || o.userId != r.me.id) {
            throw refuse("No such order");
        }
        o.purchaseToken = q.pn;
        store.notify(r.me.id, String.format(catalog.text("receiptUnverified"), o.id), r.now);
        JsonObject g = catalog.goods(o.goodsId);
        UpdateBuyGoogleResponse b = new UpdateBuyGoogleResponse();
        b.t = 0;
        b.at = 0;
        b.be = (int) r.me.diamonds;
        b.ge = Catalog.integer(g, "type");
        b.gd = o.goodsId;
        b.r = Catalog.str(g, "price");
        b.e = Catalog.integer(g, "type");
        return b;
    }

    /**
     * A payment-SDK method (sdk in buy_types.json) gets the order the SDK starts with: merchant id,
     * a transaction token kept on the order, amount and callback page. Any other method gets the
     * web payment page, and a UPI link for the order that the page hands to a payment app.
     */
    private Object buyOther(Req r) {
        BuyOtherRequest q = r.body(BuyOtherRequest.class);
        JsonObject type = null;
        for (JsonElement e : catalog.buyTypes) {
            if (e.getAsJsonObject().get("id").getAsLong() == q.pe) {
                type = e.getAsJsonObject();
            }
        }
        if (type == null) {
            throw refuse("No such payment method");
        }
        Store.Order o = order(r, q.gd, String.valueOf(q.pe));
        BuyOtherResponse b = new BuyOtherResponse();
        b.jk = type.has("sdk") && type.get("sdk").getAsBoolean();
        b.od = o.id;
        b.at = Catalog.str(catalog.goods(o.goodsId), "price");
        b.pl = r.base + "/pay/" + o.id;
        if (b.jk) {
            o.txnToken = UUID.randomUUID().toString();
            b.d = Catalog.str(catalog.config, "paymentMerchantId");
            b.tn = o.txnToken;
            b.cl = b.pl;
        } else {
            b.k = "upi://pay?tr=" + o.id + "&am=" + b.at;
        }
        return b;
    }

    private Object getRechargeList(Req r) {
        MatchingSuccessDataRequest q = r.body(MatchingSuccessDataRequest.class);
        List<Store.Order> paid = new ArrayList<>();
        for (Store.Order o : store.orders.values()) {
            if (o.userId == r.me.id && "paid".equals(o.state)) {
                paid.add(0, o);
            }
        }
        List<RechargeListResponse> out = new ArrayList<>();
        for (Store.Order o : page(paid, q.p, q.s)) {
            JsonObject g = catalog.goods(o.goodsId);
            RechargeListResponse b = new RechargeListResponse();
            b.goodsName = Catalog.str(g, "name");
            b.goodsNumber = Catalog.integer(g, "type") == 1 ? Catalog.integer(g, "diamonds") : Catalog.integer(g, "months");
            b.goodsPrice = Catalog.str(g, "price");
            b.goodsType = String.valueOf(Catalog.integer(g, "type"));
            b.orderTime = o.createdAt;
            b.symbol = Catalog.str(g, "currency");
            out.add(b);
        }
        return out;
    }

    private Object exitBuyContent(Req r) {
        ExitBuyContentRequest q = r.body(ExitBuyContentRequest.class);
        ExitBuyContentResponse b = new ExitBuyContentResponse();
        b.w = catalog.text(q.g == 2 ? "buyExitMembership" : "buyExitDiamonds");
        return b;
    }

    private List<NewsUnVipBannerBean> banners(Req r, int location) {
        List<NewsUnVipBannerBean> out = new ArrayList<>();
        for (JsonElement e : catalog.banners) {
            JsonObject b = e.getAsJsonObject();
            if (Catalog.integer(b, "location") != location) {
                continue;
            }
            NewsUnVipBannerBean n = new NewsUnVipBannerBean();
            n.wordWYqiwodqn = Catalog.str(b, "word");
            n.descWYkandqio = Catalog.str(b, "desc");
            n.chartWYjkashd = staticUrl(r, Catalog.str(b, "chart"));
            n.typeWYqoiwdnq = Catalog.str(b, "type");
            out.add(n);
        }
        return out;
    }

    private Object getUnVipBanners(Req r) {
        return banners(r, 0);
    }

    private Object queryUnVipBanners(Req r) {
        return banners(r, r.body(NewsUnVipBannerRequest.class).typeWYopjqwd);
    }

    // ============================================================================ messages tab, misc

    private List<Store.Notice> myNotices(Store.User me) {
        List<Store.Notice> out = new ArrayList<>();
        for (Store.Notice n : store.notices) {
            if (n.userId == me.id) {
                out.add(0, n);
            }
        }
        return out;
    }

    private Object getTeamList(Req r) {
        TeamDataRequest q = r.body(TeamDataRequest.class);
        TeamListResponse out = new TeamListResponse();
        out.t = new ArrayList<>();
        for (Store.Notice n : page(myNotices(r.me), q.g, q.z)) {
            TeamBean b = new TeamBean();
            b.tl = n.title;
            b.t = n.content;
            b.nt = n.buttonText;
            b.btl = n.buttonUrl;
            b.pe = n.jumpType;
            b.u = n.imgUrl;
            b.ct = n.createdAt;
            n.read = true;
            out.t.add(b);
        }
        return out;
    }

    private Object getTeamUnread(Req r) {
        List<Store.Notice> mine = myNotices(r.me);
        TeamUnreadResponse b = new TeamUnreadResponse();
        for (Store.Notice n : mine) {
            if (!n.read) {
                b.ut++;
            }
        }
        if (!mine.isEmpty()) {
            b.t = mine.get(0).title;
            b.et = mine.get(0).content;
            b.ct = mine.get(0).createdAt;
        }
        return b;
    }

    private Object getMyNotify(Req r) {
        MyNotifyRequest q = r.body(MyNotifyRequest.class);
        List<Store.Notification> mine = new ArrayList<>();
        for (Store.Notification n : store.notifications) {
            if (n.userId == r.me.id) {
                mine.add(0, n);
            }
        }
        MyNotifyResponse out = new MyNotifyResponse();
        out.d = new ArrayList<>();
        for (Store.Notification n : page(mine, q.p, q.s)) {
            MyNotifyBean b = new MyNotifyBean();
            b.i = n.id;
            b.c = n.content;
            b.cT = n.createdAt;
            b.uT = n.createdAt;
            n.read = true;
            out.d.add(b);
        }
        return out;
    }

    private Object getCount(Req r) {
        int unread = 0;
        for (Store.Notification n : store.notifications) {
            if (n.userId == r.me.id && !n.read) {
                unread++;
            }
        }
        return unread;
    }

    private Object getQuickText(Req r) {
        QuickTextBean b = new QuickTextBean();
        b.quickTextList = new ArrayList<>();
        for (JsonElement e : catalog.quickTexts) {
            b.quickTextList.add(e.getAsString());
        }
        return b;
    }

    /**
     * There is no translator here: the text comes back unchanged, and the reply's message says it
     * was not translated.
     */
    private Object translateHi(Req r) {
        TranslateHiRequest q = r.body(TranslateHiRequest.class);
        TranslateHiResponse b = new TranslateHiResponse();
        b.translatedTextWY98j23 = q.contentWYsdjf2;
        return new Reply(b, "not translated: there is no translator on this server");
    }

    /** A successful reply with a message of its own. */
    static class Reply {
        final Object data;
        final String message;

        Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }
}
