/*
 * Declares the server endpoints as a Retrofit interface. Every method sends a form-encoded POST
 * whose fields come from the given TreeMap, and Gson converts the JSON reply into the bean named
 * in its Call type. RequestBuilder builds the single implementation with Retrofit.create, and the
 * returned Call can be passed to RequestBuilder.execute with an SlibCallback or QuShuiCallback to
 * run it. No method declares headers, query or path parameters, so everything a request sends has
 * to be in the field map.
 */
package com.ixvoro.moheng.net;

import com.ixvoro.moheng.Bean.BaseBean;
import com.ixvoro.moheng.requestbean.AdBean;
import com.ixvoro.moheng.requestbean.CollectBean;
import com.ixvoro.moheng.requestbean.CouponListBean;
import com.ixvoro.moheng.requestbean.DiscountBean;
import com.ixvoro.moheng.requestbean.DiscountCouponReceiveBean;
import com.ixvoro.moheng.requestbean.EnergyAroundBean;
import com.ixvoro.moheng.requestbean.EnergyRankBean;
import com.ixvoro.moheng.requestbean.EnergyRecordListBean;
import com.ixvoro.moheng.requestbean.FindDiscountCouponByIdBean;
import com.ixvoro.moheng.requestbean.FindEnergyRecordBean;
import com.ixvoro.moheng.requestbean.FindOpenBean;
import com.ixvoro.moheng.requestbean.FindSearchBean;
import com.ixvoro.moheng.requestbean.HotelAboutBean;
import com.ixvoro.moheng.requestbean.HotelDiscoveryBean;
import com.ixvoro.moheng.requestbean.HotelEvaluateBean;
import com.ixvoro.moheng.requestbean.HotelExcellentBean;
import com.ixvoro.moheng.requestbean.HotelImageBean;
import com.ixvoro.moheng.requestbean.InfoBean;
import com.ixvoro.moheng.requestbean.IntoOreBean;
import com.ixvoro.moheng.requestbean.LoginBean;
import com.ixvoro.moheng.requestbean.MessageListBean;
import com.ixvoro.moheng.requestbean.MyCollectBean;
import com.ixvoro.moheng.requestbean.MyRankBean;
import com.ixvoro.moheng.requestbean.NearRoomHotelBean;
import com.ixvoro.moheng.requestbean.OderDingdBean;
import com.ixvoro.moheng.requestbean.OrderCalculateBean;
import com.ixvoro.moheng.requestbean.OrderCreatBean;
import com.ixvoro.moheng.requestbean.OrderListBean;
import com.ixvoro.moheng.requestbean.OrderPaymentBean;
import com.ixvoro.moheng.requestbean.OreAroundBean;
import com.ixvoro.moheng.requestbean.PeopleListBean;
import com.ixvoro.moheng.requestbean.PowerDetailBean;
import com.ixvoro.moheng.requestbean.RegisterBean;
import com.ixvoro.moheng.requestbean.RoomTypeAboutBean;
import com.ixvoro.moheng.requestbean.RoomTypeListBean;
import com.ixvoro.moheng.requestbean.StarBean;
import com.ixvoro.moheng.requestbean.TagEvaluateBean;
import com.ixvoro.moheng.requestbean.TokenLoginBean;
import com.ixvoro.moheng.requestbean.WxLoginBean;

import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries; every endpoint therefore sits under /app/member on
 * that host.
 */
public interface ClientAPI {

    /**
     * Because the parameter type is a TreeMap, fields are encoded in ascending key order; a null
     * map or a null value in it makes Retrofit throw IllegalArgumentException when the request is
     * built, instead of sending the field.
     */
    @FormUrlEncoded
    @POST("/app/member/login")
    Call<LoginBean> login(@FieldMap TreeMap<String, String> params);

    /**
     * Calls typed with BaseBean parse only what BaseBean declares, which QuShuiCallback reads as a
     * result code and message; getSms and the other BaseBean endpoints (evaluateEvaluate, update,
     * orderCancel, memberPosition, deviceToken, couponReceiveCoupon, peopleDelete, peopleSave,
     * pickUpEnergy, oreCollectEnergy, oreDig) report their outcome only through those two fields.
     */
    @FormUrlEncoded
    @POST("/app/member/sendMsgCode")
    Call<BaseBean> getSms(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/advertisment/list")
    Call<AdBean> advertismentList(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/message/list")
    Call<MessageListBean> messageList(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/evaluate/evaluate")
    Call<BaseBean> evaluateEvaluate(@FieldMap TreeMap<String, String> params);

    /**
     * energyRanking and myRanking share the /energy prefix but return different beans,
     * EnergyRankBean and MyRankBean, so each response has to be read through its own type.
     */
    @FormUrlEncoded
    @POST("/app/member/energy/energyRanking")
    Call<EnergyRankBean> energyRanking(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/energy/myRanking")
    Call<MyRankBean> myRanking(@FieldMap TreeMap<String, String> params);

    /**
     * Shares DiscountBean with findUsable further down, so both endpoints must keep the same JSON
     * shape for Gson to fill the same fields; Gson ignores unknown JSON fields and leaves missing
     * ones at their Java defaults.
     */
    @FormUrlEncoded
    @POST("/app/member/discountCoupon/findList")
    Call<DiscountBean> discountCouponFindList(@FieldMap TreeMap<String, String> params);

    /**
     * Has its own response bean, unlike couponReceiveCoupon further down, which posts to a
     * different path and only returns BaseBean.
     */
    @FormUrlEncoded
    @POST("/app/member/discountCoupon/receive")
    Call<DiscountCouponReceiveBean> discountCouponReceive(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/register")
    Call<RegisterBean> register(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/findOpenidIsExist")
    Call<FindOpenBean> findOpenidIsExist(@FieldMap TreeMap<String, String> params);

    /**
     * energyRecordList posts to /energyRecord/list, while findEnergyRecord near the end posts
     * under /ore and returns a separate FindEnergyRecordBean.
     */
    @FormUrlEncoded
    @POST("/app/member/energyRecord/list")
    Call<EnergyRecordListBean> energyRecordList(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/energy/around")
    Call<EnergyAroundBean> energyAround(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/update")
    Call<BaseBean> update(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/discountCoupon/findDiscountCouponById")
    Call<FindDiscountCouponByIdBean> findDiscountCouponById(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/order/cancel")
    Call<BaseBean> orderCancel(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/order/about")
    Call<OderDingdBean> orderAbout(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/order/payment")
    Call<OrderPaymentBean> orderPayment(@FieldMap TreeMap<String, String> params);

    /**
     * wxLogin and tokenLogin each return their own bean, distinct from the LoginBean of login, so
     * the three login paths produce three different response types.
     */
    @FormUrlEncoded
    @POST("/app/member/wxLogin")
    Call<WxLoginBean> wxLogin(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/tokenLogin")
    Call<TokenLoginBean> tokenLogin(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/position")
    Call<BaseBean> memberPosition(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/info")
    Call<InfoBean> info(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/deviceToken")
    Call<BaseBean> deviceToken(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/hotel/discovery")
    Call<HotelDiscoveryBean> hotelDiscovery(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/hotel/excellent")
    Call<HotelExcellentBean> hotelExcellent(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/roomType/list")
    Call<RoomTypeListBean> roomTypeList(@FieldMap TreeMap<String, String> params);

    /**
     * The Java name collectList maps to /hotel/collectList and returns MyCollectBean, while
     * hotelCollect below posts to /hotel/collect and returns CollectBean.
     */
    @FormUrlEncoded
    @POST("/app/member/hotel/collectList")
    Call<MyCollectBean> collectList(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/roomType/about")
    Call<RoomTypeAboutBean> roomTypeAbout(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/hotel/tagEvaluate")
    Call<TagEvaluateBean> hotelTagEvaluate(@FieldMap TreeMap<String, String> params);

    /**
     * hotelEvaluate posts to /hotel/orderEvaluate rather than to a path matching its name;
     * evaluateEvaluate near the top is a different path that returns only BaseBean.
     */
    @FormUrlEncoded
    @POST("/app/member/hotel/orderEvaluate")
    Call<HotelEvaluateBean> hotelEvaluate(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/dictionary/findSearch")
    Call<FindSearchBean> findSearch(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/hotel/collect")
    Call<CollectBean> hotelCollect(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/order/create")
    Call<OrderCreatBean> orderCreate(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/order/list")
    Call<OrderListBean> orderList(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/hotel/image/type")
    Call<HotelImageBean> hotelImageType(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/hotel/about")
    Call<HotelAboutBean> hotelAbout(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/order/calculate")
    Call<OrderCalculateBean> orderCalculate(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/discountCoupon/findUsable")
    Call<DiscountBean> findUsable(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/coupon/list")
    Call<CouponListBean> couponList(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/coupon/receiveCoupon")
    Call<BaseBean> couponReceiveCoupon(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/people/delete")
    Call<BaseBean> peopleDelete(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/people/list")
    Call<PeopleListBean> peopleList(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/people/save")
    Call<BaseBean> peopleSave(@FieldMap TreeMap<String, String> params);

    /**
     * The method name roomTypeNearby and the path segment nearbyRecommend differ, so look an
     * endpoint up by its path string rather than by the method name.
     */
    @FormUrlEncoded
    @POST("/app/member/roomType/nearbyRecommend")
    Call<NearRoomHotelBean> roomTypeNearby(@FieldMap TreeMap<String, String> params);

    /**
     * oreAround and energyAround are separate paths with separate beans, OreAroundBean and
     * EnergyAroundBean, even though both end in /around.
     */
    @FormUrlEncoded
    @POST("/app/member/ore/around")
    Call<OreAroundBean> oreAround(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/energy/pickUpEnergy")
    Call<BaseBean> pickUpEnergy(@FieldMap TreeMap<String, String> params);

    /**
     * Both the method name and the path segment IntoOreArea begin with a capital letter, and the
     * path is sent exactly as written, capital included.
     */
    @FormUrlEncoded
    @POST("/app/member/ore/IntoOreArea")
    Call<IntoOreBean> IntoOreArea(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/ore/collectEnergy")
    Call<BaseBean> oreCollectEnergy(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/roomType/starList")
    Call<StarBean> roomTypeStarList(@FieldMap TreeMap<String, String> params);

    /**
     * energyDepositList returns PowerDetailBean, so the bean name does not follow the path.
     */
    @FormUrlEncoded
    @POST("/app/member/energyDeposit/list")
    Call<PowerDetailBean> energyDepositList(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/ore/findEnergyRecord")
    Call<FindEnergyRecordBean> findEnergyRecord(@FieldMap TreeMap<String, String> params);

    @FormUrlEncoded
    @POST("/app/member/ore/dig")
    Call<BaseBean> oreDig(@FieldMap TreeMap<String, String> params);
}
