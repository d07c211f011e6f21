/*
 * Declares the HTTP contract the app uses to talk to its back end, covering sign-in, tables,
 * menus, orders, payment codes, messages, printers, withdrawals, staff, members and ratings.
 * Retrofit turns each annotated method into a request: the path comes from @GET or @POST, and the
 * arguments go out as URL query values, form fields or multipart parts. The response is
 * deserialised into the named bean and handed back inside an RxJava 2 Observable. The interface
 * holds no state, so the caller passes identity on every call. Most calls lead with TOKEN, STOKEN
 * and USERID, and usually BUSINESS_ID follows. No request is sent until the returned Observable is
 * subscribed, and each new subscription sends the request again.
 */
package com.beltevia.foodq.config;

import com.beltevia.foodq.app.main.bean.BannerBean;
import com.beltevia.foodq.app.main.bean.BusinessDayDataBean;
import com.beltevia.foodq.app.main.bean.LoginBean;
import com.beltevia.foodq.app.main.bean.MessageNumberBean;
import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.main.bean.QrValueBean;
import com.beltevia.foodq.app.main.bean.RegisterBean;
import com.beltevia.foodq.app.main.bean.SalesBean;
import com.beltevia.foodq.app.main.bean.TableWareFeeBean;
import com.beltevia.foodq.app.main.bean.UserInfoBean;
import com.beltevia.foodq.app.my.bean.AddBusinessUserCallBackBean;
import com.beltevia.foodq.app.my.bean.AssLevelBean;
import com.beltevia.foodq.app.my.bean.BankListBean;
import com.beltevia.foodq.app.my.bean.BusinessUserListBean;
import com.beltevia.foodq.app.my.bean.BusinessWalletBean;
import com.beltevia.foodq.app.my.bean.CommentBean;
import com.beltevia.foodq.app.my.bean.DelectBusinessUserBean;
import com.beltevia.foodq.app.my.bean.DictByCodeCallbackBean;
import com.beltevia.foodq.app.my.bean.FoodSpecificationBean;
import com.beltevia.foodq.app.my.bean.PrinterInfoBean;
import com.beltevia.foodq.app.my.bean.PrinterListBean;
import com.beltevia.foodq.app.my.bean.ReliefBean;
import com.beltevia.foodq.app.my.bean.ReliefInfoBean;
import com.beltevia.foodq.app.my.bean.SwitchWaiMaiBean;
import com.beltevia.foodq.app.my.bean.TableWareFeeCallBackBean;
import com.beltevia.foodq.app.my.bean.UnionBusinessBean;
import com.beltevia.foodq.app.my.bean.UpdateWaiMaiBean;
import com.beltevia.foodq.app.my.bean.VipListBean;
import com.beltevia.foodq.app.my.bean.VipRechargeListBean;
import com.beltevia.foodq.app.my.bean.VipRecordListBean;
import com.beltevia.foodq.app.my.bean.WithdrawCallBackBean;
import com.beltevia.foodq.app.my.bean.WithdrawListBean;
import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.order.bean.BusinessCodeBean;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.app.service.bean.AddOrderCallbackBean;
import com.beltevia.foodq.app.service.bean.AutoCallBean;
import com.beltevia.foodq.app.service.bean.BusinessTableListBean;
import com.beltevia.foodq.app.service.bean.CountBean;
import com.beltevia.foodq.app.service.bean.MessageListBean;
import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.app.service.bean.ProductMenuListBean;
import com.beltevia.foodq.app.service.bean.ProductTypeBean;
import com.beltevia.foodq.app.service.bean.QrCodeShoppingCatrBean;
import com.beltevia.foodq.app.service.bean.ReCallBean;
import com.beltevia.foodq.app.service.bean.TableListBean;
import com.beltevia.foodq.app.service.bean.TableOrderListBean;
import com.beltevia.foodq.bean.CommonCallBackBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * This is a public call with no TOKEN: PHONE and TYPE travel in a form-encoded POST body. The
     * path ends in .ndo rather than the .nla used by most paths here, so copy it exactly.
     */
    @FormUrlEncoded
    @POST("dc/appUserBusiness/sendValidateCode.ndo")
    Observable<CommonCallBackBean> requestSendSmsCode(@Field("PHONE") String phone, @Field("TYPE") String type);

    /**
     * Takes its three Strings in the order phone, code, token. requestLogin sends the same three
     * fields but takes token before code. Because all are Strings, the compiler will not catch a
     * swapped argument.
     */
    @FormUrlEncoded
    @POST("dc/appUserBusiness/businessRegister.nla")
    Observable<RegisterBean> requestRegister(@Field("PHONE") String phone, @Field("CODE") String code, @Field("TOKEN") String token);

    /**
     * The parameter order is phone, token, code, which differs from requestRegister. The field
     * names, not the positions, decide what the server receives.
     */
    @FormUrlEncoded
    @POST("dc/appUserBusiness/businessLogin.nla")
    Observable<LoginBean> requestLogin(@Field("PHONE") String phone, @Field("TOKEN") String token, @Field("CODE") String code);

    /**
     * USERID is filled from the parameter named phone. The same pattern repeats across this
     * interface, so whatever the caller passes there is what the server treats as the user id.
     */
    @FormUrlEncoded
    @POST("dc/appBusiness/unionBusinessList.nla")
    Observable<UnionBusinessBean> requestUnionBusinessList(@Field("TOKEN") String token,@Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("PARENT_BUSINESS_ID") String parentBusinessId);

    /**
     * Sends both BUSINESS_ID and USER_BUSINESS_ID, so the caller needs the business and the staff
     * record before it can load user info.
     */
    @FormUrlEncoded
    @POST("dc/appUserBusiness/userInfo.nla")
    Observable<UserInfoBean> requestUserInfo(@Field("TOKEN") String token,@Field("STOKEN") String stoken, @Field("USERID") String phone , @Field("BUSINESS_ID") String businessId ,@Field("USER_BUSINESS_ID") String userBusinessId);

    /**
     * As a GET, every value, including TOKEN and STOKEN, goes into the URL query string,
     * URL-encoded by Retrofit. Retrofit drops any argument passed as null from the request.
     */
    @GET("dc/appBusiness/getSameDayData.nla")
    Observable<BusinessDayDataBean> requestBusinessDayData(@Query("TOKEN") String token,@Query("STOKEN") String stoken, @Query("USERID") String phone ,@Query("BUSINESS_ID")String business_id);

    /**
     * Uses the cf path root, not dc. The parameter named codeTime is sent under the query name
     * DEFULT_TIME, exactly as spelled.
     */
    @GET("cf/appOrder/editStatusByDefault.nla")
    Observable<CommonCallBackBean> editTime(@Query("TOKEN") String token,@Query("STOKEN") String stoken, @Query("USERID") String phone ,@Query("BUSINESS_ID")String business_id,@Query("DEFULT_TIME")String codeTime);

    /**
     * Shares the parameter name codeTime with editTime, but here the value is sent as UNIQUE_ID.
     */
    @GET("cf/appOrder/editStatusByCall.nla")
    Observable<CommonCallBackBean> editCall(@Query("TOKEN") String token,@Query("STOKEN") String stoken, @Query("USERID") String phone ,@Query("BUSINESS_ID")String business_id,@Query("UNIQUE_ID")String codeTime);

    /**
     * Fetches the business record from the withdraw area and parses it into the wallet bean used
     * by the withdrawal screens.
     */
    @GET("dc/appWithdraw/getBusiness.nla")
    Observable<BusinessWalletBean> requestBusinessInfo(@Query("TOKEN") String token,@Query("STOKEN") String stoken, @Query("USERID") String phone ,@Query("BUSINESS_ID")String business_id);

    @GET("dc/appBusiness/getSalesRanking.nla")
    Observable<SalesBean> requestSales(@Query("TOKEN") String token,@Query("STOKEN") String stoken, @Query("USERID") String phone ,@Query("BUSINESS_ID")String business_id);

    /**
     * Same four-value GET shape as requestSales. Only the path and the CountBean result differ.
     */
    @GET("dc/appBusiness/getAllWaimaiOrder.nla")
    Observable<CountBean> getAllWaimaiOrder(@Query("TOKEN") String token,@Query("STOKEN") String stoken, @Query("USERID") String phone ,@Query("BUSINESS_ID")String business_id);


    /**
     * Carries only TOKEN, so it needs no STOKEN, user or business.
     */
    @GET("dc/appBanner/getBanners.nla")
    Observable<BannerBean> requestBannerList(@Query("TOKEN") String token);

    /**
     * Adds DINING_ID to the usual four values to pick one table's orders. A null DINING_ID is left
     * out of the URL.
     */
    @GET("dc/appDining/orderList.nla")
    Observable<TableOrderListBean> requestTableOrderList(@Query("TOKEN") String token,@Query("STOKEN") String stoken, @Query("USERID") String phone ,@Query("BUSINESS_ID")String business_id,@Query("DINING_ID")String dining_id);

    /**
     * Two table lists come from different endpoints and beans: this one returns TableListBean, and
     * requestBusinessTableList below reads listByStatus into BusinessTableListBean.
     */
    @GET("dc/appDining/dinningList.nla")
    Observable<TableListBean> requestTableList(@Query("TOKEN") String token,@Query("STOKEN") String stoken, @Query("USERID") String phone ,@Query("BUSINESS_ID")String business_id);

    @GET("dc/appDining/listByStatus.nla")
    Observable<BusinessTableListBean> requestBusinessTableList(@Query("TOKEN") String token,@Query("STOKEN") String stoken, @Query("USERID") String phone ,@Query("BUSINESS_ID")String business_id);

    /**
     * ALL_STATUS is passed through as a String chosen by the caller. If it is null, Retrofit omits
     * it and the server sees no such parameter.
     */
    @GET("dc/appBusiness/getBusinessInfo.nla")
    Observable<ProductMenuListBean> requestProductMenu(@Query("TOKEN") String token,@Query("STOKEN") String stoken, @Query("USERID") String phone ,@Query("BUSINESS_ID")String business_id,@Query("ALL_STATUS")String status);

    @GET("dc/appShopMenu/getShopMenus.nla")
    Observable<ProductTypeBean> requestProductType(@Query("TOKEN") String token,@Query("STOKEN") String stoken, @Query("USERID") String phone ,@Query("BUSINESS_ID")String business_id);

    /**
     * Sends BUSINESS_NAME and ORDER_ID in place of BUSINESS_ID. requestAlipayCode takes the same
     * arguments and returns the same bean, so callers switch payment channel only by choosing the
     * method.
     */
    @GET("dc/appWxPay/getQrPay.nla")
    Observable<BusinessCodeBean> requestBusinessCode(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String userid , @Query("BUSINESS_NAME") String business_name, @Query("ORDER_ID") String order_id);

    /**
     * Identical to requestBusinessCode except for the appAliPay path root.
     */
    @GET("dc/appAliPay/getQrPay.nla")
    Observable<BusinessCodeBean> requestAlipayCode(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String userid , @Query("BUSINESS_NAME") String business_name, @Query("ORDER_ID") String order_id);
    /**
     * Removes a menu category by SHOP_MENU_ID alone. The request carries no BUSINESS_ID.
     */
    @FormUrlEncoded
    @POST("dc/appShopMenu/delete.nla")
    Observable<CommonCallBackBean> requestDeleteProductType(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String userid, @Field("SHOP_MENU_ID")String shopMentId);

    /**
     * Shares save.nla with requestProductTypeAdd. What sets an update apart is the SHOP_MENU_ID
     * field. If shopMentId is null, Retrofit omits the field and the body looks the same as an
     * add.
     */
    @FormUrlEncoded
    @POST("dc/appShopMenu/save.nla")
    Observable<CommonCallBackBean> requestUpdateProductType(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String userid, @Field("BUSINESS_ID") String business_id, @Field("NAME")String name, @Field("SHOP_MENU_ID")String shopMentId, @Field("SORT")String sort);

    /**
     * Posts to the same save.nla as requestUpdateProductType but sends no SHOP_MENU_ID. NAME and
     * SORT are the only menu values.
     */
    @FormUrlEncoded
    @POST("dc/appShopMenu/save.nla")
    Observable<CommonCallBackBean> requestProductTypeAdd(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String userid, @Field("BUSINESS_ID") String business_id, @Field("NAME")String foodName, @Field("SORT")String sort);

    /**
     * Settles an order through a GET, so the amounts appear in the URL. ORDER_AMOUNT comes from
     * sh, DISCOUNT_AMOUNT from shichang and OPERATION_PAY from type. The caller formats the
     * amounts, so passing "12.50" sends ORDER_AMOUNT=12.50 unchanged.
     */
    @GET("dc/appOrder/checkOut.nla")
    Observable<CommonCallBackBean> requestCheckOutOrder(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String userid, @Query("ORDER_ID") String order_id, @Query("ORDER_AMOUNT") String sh, @Query("DISCOUNT_AMOUNT") String shichang, @Query("OPERATION_PAY") String type);

    /**
     * Unlike requestCheckOutOrder, this call sends BUSINESS_ID and no amounts or pay mode.
     */
    @GET("dc/appOrder/noCheckOut.nla")
    Observable<CommonCallBackBean> requestNoCheckOutOrder(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String userid, @Query("BUSINESS_ID")String businessid ,@Query("ORDER_ID") String order_id);

    /**
     * USER_BUSINESS_ID is filled from the parameter named splitFood.
     */
    @FormUrlEncoded
    @POST("dc/appOrder/confim.nla")
    Observable<CommonCallBackBean> requestConfirmOrder(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String userId, @Field("BUSINESS_ID") String business_id, @Field("ORDER_ID") String order_id, @Field("USER_BUSINESS_ID") String splitFood);

    /**
     * Identifies the order only by ORDER_ID, alongside the three identity fields.
     */
    @FormUrlEncoded
    @POST("dc/appOrder/delete.nla")
    Observable<CommonCallBackBean> requestOrderCencal(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String userId, @Field("ORDER_ID") String orderid);

    /**
     * The entities field is one String holding the whole list of dishes. The caller serialises the
     * list, and Retrofit form-encodes the result. USER_BUSINESS_ID follows it.
     */
    @FormUrlEncoded
    @POST("dc/appOrder/deleteFoods.nla")
    Observable<CommonCallBackBean> requestReturnFood(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String userId, @Field("BUSINESS_ID") String businessid, @Field("ORDER_ID") String order_id, @Field("entities") String foodList, @Field("USER_BUSINESS_ID") String user_business_id);

    /**
     * Same shape as requestReturnFood, but the last field is REMARKS instead of USER_BUSINESS_ID.
     */
    @FormUrlEncoded
    @POST("dc/appOrder/addFoods.nla")
    Observable<CommonCallBackBean> requestAddFoodToOrder(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String userId, @Field("BUSINESS_ID") String businessid, @Field("ORDER_ID") String order_id, @Field("entities") String foodList, @Field("REMARKS") String remarks);

    /**
     * Creates an order from eleven positional Strings, and its result is parsed into
     * AddOrderCallbackBean. Argument order matters because all are Strings: for example, passing
     * remarks where order_type is expected compiles but sends the wrong ORDER_TYPE. A null OPENID
     * is dropped from the body.
     */
    @FormUrlEncoded
    @POST("dc/appOrder/save.nla")
    Observable<AddOrderCallbackBean> requestSubmitOrders(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String userId, @Field("BUSINESS_ID") String businessid, @Field("OPERATION_PAY") String OPERATION_PAY, @Field("RAMADHIN") String RAMADHIN, @Field("entities") String entities, @Field("USER_BUSINESS_ID") String USER_BUSINESS_ID, @Field("ORDER_TYPE") String order_type, @Field("REMARKS")String remarks,@Field("OPENID")String openId);

    /**
     * Moves an order between tables: SOURCE_NUMBER is the current table and NEW_NUMBER the target,
     * both sent with ORDER_ID.
     */
    @FormUrlEncoded
    @POST("dc/appOrder/adjustable.nla")
    Observable<CommonCallBackBean> requestChangeTable(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String userId, @Field("BUSINESS_ID") String businessid, @Field("ORDER_ID") String order_id, @Field("SOURCE_NUMBER") String SOURCE_NUMBER, @Field("NEW_NUMBER") String NEW_NUMBER);

    @GET("dc/appOrder/getOrderById.nla")
    Observable<OrderItemBean> requestOrderItem(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String phone, @Query("BUSINESS_ID") String businessId, @Query("ORDER_ID") String orderId);

    /**
     * Looks up a stored value by KEY for the given business. The KEY string is sent as given.
     */
    @GET("dc/appOrder/getQRValue.nla")
    Observable<QrValueBean> requestQrValue(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String phone, @Query("BUSINESS_ID") String businessId, @Query("KEY") String key);

    /**
     * Sends ten form fields to saveMutliType. FOOD_TAGS_ID goes last, and when it is null Retrofit
     * omits it from the body.
     */
    @FormUrlEncoded
    @POST("dc/appFood/saveMutliType.nla")
    Observable<CommonCallBackBean> requestAddMutliType(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("BUSINESS_ID") String businessId, @Field("FOOD_ID") String foodId, @Field("TAGS_NAME") String tagsName, @Field("PRICE") String price, @Field("SORT") String sort, @Field("REMARKS") String remarks, @Field("FOOD_TAGS_ID") String foodTagsId);

    @Multipart
    @POST("dc/appFood/save.nla")
    Observable<CommonCallBackBean> requestAddProduct(@Part List<MultipartBody.Part> parts);

    /**
     * Same multipart shape as requestAddProduct, posted to update.nla instead of save.nla.
     */
    @Multipart
    @POST("dc/appFood/update.nla")
    Observable<CommonCallBackBean> requestUpdateProduct(@Part List<MultipartBody.Part> parts);

    /**
     * The parameter named foodId is sent as FOOD_TAGS_ID, so it expects a spec id.
     */
    @FormUrlEncoded
    @POST("dc/appFood/deleteMutliType.nla")
    Observable<CommonCallBackBean> requestDeleteMutliType(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("FOOD_TAGS_ID") String foodId);

    @FormUrlEncoded
    @POST("dc/appFood/delete.nla")
    Observable<CommonCallBackBean> requestProductItemDelete(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("FOOD_ID") String foodId);

    /**
     * DISABLED is passed through as the caller's String, alongside FOOD_ID.
     */
    @FormUrlEncoded
    @POST("dc/appFood/updateDisable.nla")
    Observable<CommonCallBackBean> requestFoodUpdateDisable(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("FOOD_ID") String foodId, @Field("DISABLED") String disable);

    /**
     * Overloads requestFoodSpecification at 378, which returns ReliefBean. The two are told apart
     * only by argument count, four here and seven there. Giving both the same number of Strings
     * would stop the interface compiling.
     */
    @GET("dc/appFood/getMutliType.nla")
    Observable<FoodSpecificationBean> requestFoodSpecification(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String phone, @Query("FOOD_ID") String foodId);

    /**
     * A public call with no TOKEN that reads data through a .ndo path. The parameter named phone
     * is sent as OPENID.
     */
    @GET("dc/weixinHome/getShoppingCart.ndo")
    Observable<QrCodeShoppingCatrBean> requestQrCodeData(@Query("BUSINESS_ID") String businessId,@Query("OPENID") String phone );

    @GET("dc/appOrder/getDiningByCall.nla")
    Observable<ReCallBean> requestReCallList(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String userid, @Query("BUSINESS_ID") String business_id ,@Query("UNIQUE_ID")String unId);

    /**
     * Paging values go as Strings in page and rows, and STATE filters the list.
     * requestMessageNumber below takes the same values minus STATE.
     */
    @GET("dc/appMessage/getMessageList.nla")
    Observable<MessageListBean> requestMessageList(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String userid, @Query("BUSINESS_ID") String businessId, @Query("page") String page, @Query("rows") String rows, @Query("STATE")String state);
    @GET("dc/appMessage/newsNumber.nla")
    Observable<MessageNumberBean> requestMessageNumber(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String userid, @Query("BUSINESS_ID") String businessId, @Query("page") String page, @Query("rows") String rows);


    /**
     * The path is spelled updataState, and the server matches it exactly. The call sends
     * MESSAGE_ID before BUSINESS_ID.
     */
    @FormUrlEncoded
    @POST("dc/appMessage/updataState.nla")
    Observable<CommonCallBackBean> requestUpdateMsgStatus(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("MESSAGE_ID") String messageid, @Field("BUSINESS_ID") String businessid);

    /**
     * Posts a form to appBusinessConfig/getSwitchStatus.nla with IS_ONLINE and IS_ONLINE_BACK.
     * requestSwitchAccount posts to the same path as multipart.
     */
    @FormUrlEncoded
    @POST("dc/appBusinessConfig/getSwitchStatus.nla")
    Observable<CommonCallBackBean> requestSwitchOnLineStatus(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("BUSINESS_ID") String businessid, @Field("IS_ONLINE") String is_online,@Field("IS_ONLINE_BACK") String is_online_back);

    /**
     * OPERATING_STATUS is taken from the parameter isopen, and its value format is left to the
     * caller.
     */
    @FormUrlEncoded
    @POST("dc/appBusiness/updateOperatingStatus.nla")
    Observable<CommonCallBackBean> requestUpdateOperatingStatus(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("BUSINESS_ID") String businessid, @Field("OPERATING_STATUS") String isopen);


    /**
     * Sends no USERID: the form holds TOKEN, STOKEN, BUSINESS_ID, OPERATION and PRINT_STATE. Its
     * .ndo path is parsed into UpdateWaiMaiBean.
     */
    @FormUrlEncoded
    @POST("dc/appPrinOther/getState.ndo")
    Observable<UpdateWaiMaiBean> requestUpdateStatus(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("BUSINESS_ID") String businessid, @Field("OPERATION") String s, @Field("PRINT_STATE") String state);

    /**
     * Needs only TOKEN and BUSINESS_ID. Its reply is read as SwitchWaiMaiBean.
     */
    @FormUrlEncoded
    @POST("dc/appPrinOther/getLineAddress.nla")
    Observable<SwitchWaiMaiBean> requestWaiMai(@Field("TOKEN") String token, @Field("BUSINESS_ID") String businessid);

    /**
     * BUSINESS_ID goes last here, after IF_AUTO_CALL, AUTO_CALL_TIME and TYPE. Arguments must
     * follow this order.
     */
    @FormUrlEncoded
    @POST("dc/appOrder/setAutoCall.nla")
    Observable<AutoCallBean> requestAutoCall(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("IF_AUTO_CALL") String status, @Field("AUTO_CALL_TIME") String time, @Field("TYPE") String type, @Field("BUSINESS_ID") String businessId);


    /**
     * Same path as requestSwitchOnLineStatus, but the caller assembles every field as a multipart
     * part.
     */
    @Multipart
    @POST("dc/appBusinessConfig/getSwitchStatus.nla")
    Observable<CommonCallBackBean> requestSwitchAccount(@Part List<MultipartBody.Part> parts);

    /**
     * Paged order query. STATUS, START_DATE and END_DATE are passed through as preformatted
     * Strings, and any that is null is left out of the URL.
     */
    @GET("dc/appOrder/getOrderList.nla")
    Observable<OrderListBean> requestOrderList(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String phone, @Query("BUSINESS_ID") String businessid, @Query("page") String page, @Query("rows") String size, @Query("STATUS") String code, @Query("START_DATE") String startDate, @Query("END_DATE") String endTime);

    /**
     * Same paging as requestOrderList, filtered by HOUR instead of status and dates.
     */
    @GET("dc/appOrder/getOrderListByhour.nla")
    Observable<OrderListBean> requestOrderByHour(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String phone, @Query("BUSINESS_ID") String businessid, @Query("page") String page, @Query("rows") String size, @Query("HOUR") String hour);

    /**
     * Filters by RAMADHIN and STATUS after the paging values.
     */
    @GET("dc/appOrder/getOrderListByRamadhin.nla")
    Observable<OrderListBean> requestOrderByTable(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String phone, @Query("BUSINESS_ID") String businessid, @Query("page") String page, @Query("rows") String size, @Query("RAMADHIN") String ramadhin, @Query("STATUS") String state);

    /**
     * Pages orders from getOrderListByNoPrint without any filter beyond the business.
     */
    @GET("dc/appOrder/getOrderListByNoPrint.nla")
    Observable<OrderListBean> requestPrintOrderList(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String phone, @Query("BUSINESS_ID") String businessid, @Query("page") String page, @Query("rows") String size);

    @FormUrlEncoded
    @POST("dc/appOrder/updatePrint.nla")
    Observable<CommonCallBackBean> requestUpdatePrint(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("ORDER_ID") String orderId);

    /**
     * Posts to the printer coverOrder endpoint and reads the reply as AgainPrinterBillBean,
     * separate from requestUpdatePrint's generic reply.
     */
    @FormUrlEncoded
    @POST("dc/appPrinter/coverOrder.nla")
    Observable<AgainPrinterBillBean> requestAgainPrinterBill(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("ORDER_ID") String orderId);

    @GET("dc/appWithdraw/getWithdrawList.nla")
    Observable<WithdrawListBean> requestWithdrawList(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String phone, @Query("BUSINESS_ID") String businessid, @Query("page") String page, @Query("rows") String rows);

    /**
     * Withdraws WITHDRAW_AMOUNT for the business and staff member. CODE carries the validation
     * code the caller collected. The amount goes as a String exactly as formatted.
     */
    @FormUrlEncoded
    @POST("dc/appWithdraw/save.nla")
    Observable<WithdrawCallBackBean> requestWithdraw(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("BUSINESS_ID") String business_id, @Field("USER_BUSINESS_ID") String user_business_id, @Field("WITHDRAW_AMOUNT") String withdrawNum, @Field("CODE") String validateCode);

    @GET("dc/appBank/getBankList.nla")
    Observable<BankListBean> requestBankList(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String phone);

    /**
     * BANK_NAME is taken from bank_Value, BANKCARD_NAME from name and BANKCARD_CODE from code.
     */
    @FormUrlEncoded
    @POST("dc/appWithdraw/bindBank.nla")
    Observable<CommonCallBackBean> requestBindBank(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("BUSINESS_ID") String business_id, @Field("BANK_NAME") String bank_Value, @Field("BANKCARD_NAME") String name, @Field("BANKCARD_CODE") String code);

    /**
     * PHONE here is the new member's number (phoneNumber). USERID still comes from phone, so the
     * two must not be swapped.
     */
    @FormUrlEncoded
    @POST("dc/appUserBusiness/save.nla")
    Observable<AddBusinessUserCallBackBean> requestAddBusinessUser(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("PHONE") String phoneNumber, @Field("BUSINESS_ID") String business_id, @Field("ROLE_ID") String roles, @Field("NAME") String name, @Field("STATUS") String status);

    /**
     * Update adds USER_BUSINESS_ID to pick the staff record. PHONE is filled from the parameter
     * named userName.
     */
    @FormUrlEncoded
    @POST("dc/appUserBusiness/update.nla")
    Observable<CommonCallBackBean> requestUpdateBusinessUser(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("USER_BUSINESS_ID") String userId, @Field("PHONE") String userName, @Field("BUSINESS_ID") String business_id, @Field("ROLE_ID") String roles, @Field("NAME") String name, @Field("STATUS") String status);

    @GET("dc/appUserBusiness/getList.nla")
    Observable<BusinessUserListBean> requestBusinessUserList(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String phone, @Query("BUSINESS_ID") String business_id);

    /**
     * Deletes by USER_BUSINESS_ID only, and the reply is parsed into DelectBusinessUserBean.
     */
    @FormUrlEncoded
    @POST("dc/appUserBusiness/delete.nla")
    Observable<DelectBusinessUserBean> requestDelectUser(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("USER_BUSINESS_ID") String userId);

    @FormUrlEncoded
    @POST("dc/appBusiness/payMode.nla")
    Observable<PayModeBean> requestBusinessPayMode(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("BUSINESS_ID") String business_id);

    /**
     * Sends the same four fields as requestBusinessPayMode. Only the path differs.
     */
    @FormUrlEncoded
    @POST("dc/appBusiness/updatePayMode.nla")
    Observable<CommonCallBackBean> requestUpdateBusinessPayMode(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("BUSINESS_ID") String business_id);

    /**
     * Uses the cf root, like editTime and editCall, and posts UNIQUE_ID from the parameter ID.
     */
    @FormUrlEncoded
    @POST("cf/appOrder/editOrderStatus.nla")
    Observable<CommonCallBackBean> requestCall(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("BUSINESS_ID") String business_id, @Field("UNIQUE_ID") String ID);

    @GET("dc/appAss/getAssLevelList.nla")
    Observable<AssLevelBean> getAssLevelList(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String phone, @Query("BUSINESS_ID") String business_id);

    /**
     * PAY_AMOUNT and GIVE_AMOUNT are Strings the caller formats, one from pay_business and one
     * from give_business.
     */
    @FormUrlEncoded
    @POST("dc/appAss/save.nla")
    Observable<CommonCallBackBean> requestAddVipRecharge(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("BUSINESS_ID") String business_id, @Field("PAY_AMOUNT") String pay_business, @Field("GIVE_AMOUNT")String give_business);

    @GET("dc/appAss/getPersonList.nla")
    Observable<VipListBean> requestVipPersonList(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String phone, @Query("BUSINESS_ID") String business_id, @Query("page") String page, @Query("rows") String row);

    /**
     * Edit takes SEX before NAME, while requestSaveVip takes NAME before SEX. Check argument order
     * when switching between them. BIRTHDAY is filled from person_age.
     */
    @FormUrlEncoded
    @POST("dc/appAss/updatePerson.nla")
    Observable<CommonCallBackBean> requestEditVip(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("PERSON_ID") String person_id, @Field("PHONE") String person_tel, @Field("SEX") String person_sex, @Field("NAME") String person_name, @Field("BIRTHDAY") String person_age, @Field("ASS_LEVEL_ID") String person_level);

    /**
     * Adds BUSINESS_ID and NOTES over the edit call and needs no PERSON_ID. ASS_LEVEL_ID is last.
     */
    @FormUrlEncoded
    @POST("dc/appAss/savePerson.nla")
    Observable<CommonCallBackBean> requestSaveVip(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("BUSINESS_ID") String business_id, @Field("PHONE") String person_tel, @Field("NAME") String person_name, @Field("SEX") String person_sex, @Field("BIRTHDAY") String person_age, @Field("NOTES") String user_notes, @Field("ASS_LEVEL_ID") String person_level);

    /**
     * AMOUNT is taken from recharge_balance and SJ_AMOUNT from recharge_number. PERSON_ID comes
     * from recharge_id.
     */
    @FormUrlEncoded
    @POST("dc/appAss/recharge.nla")
    Observable<CommonCallBackBean> requestVipRechange(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("BUSINESS_ID") String business_id, @Field("RECHARGE_TYPE") String recharge_type, @Field("PERSON_ID") String recharge_id, @Field("AMOUNT") String recharge_balance, @Field("SJ_AMOUNT") String recharge_number);

    /**
     * PHONE picks the member whose records are listed, and it comes before the paging values.
     */
    @GET("dc/appAss/getRecordList.nla")
    Observable<VipRecordListBean> requestVipRecordList(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String phone, @Query("BUSINESS_ID") String business_id, @Query("PHONE") String vip_phone,@Query("page") String page, @Query("rows") String rows);
    @GET("dc/appAss/getStandardList.nla")
    Observable<VipRechargeListBean> requestVipRechargeList(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String phone, @Query("BUSINESS_ID") String business_id,@Query("page") String page, @Query("rows")String rows);

    /**
     * Deletes by the single ID field, with no BUSINESS_ID.
     */
    @FormUrlEncoded
    @POST("dc/appAss/delete.nla")
    Observable<CommonCallBackBean> requestVipRechargeDelete(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("ID") String vip_id);

    /**
     * Sent as a GET, so BLACKLIST_NOTES text travels URL-encoded in the query string.
     */
    @GET("dc/appOrder/saveBlackList.nla")
    Observable<CommonCallBackBean> requestAddBlack(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String phone, @Query("ORDER_ID") String order_id, @Query("BLACKLIST_NOTES") String user_notes);

    /**
     * Takes only TOKEN and CODE, so it works without a business context.
     */
    @GET("dc/appCommon/getDictByCode.nla")
    Observable<DictByCodeCallbackBean> requestDictByCode(@Query("TOKEN") String token, @Query("CODE") String ID);

    /**
     * Three calls share appBusiness/getSwitchStatus.nla: this one, requestSwitchConfirm and
     * requestSwitchOffLineStatus. Each sends one distinguishing field: IS_PACKAGE here, CALL_TYPE
     * and SWITCHSTATUS there.
     */
    @FormUrlEncoded
    @POST("dc/appBusiness/getSwitchStatus.nla")
    Observable<CommonCallBackBean> requestSwitchIsPackge(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("BUSINESS_ID") String business_id, @Field("IS_PACKAGE") String ID);

    /**
     * Shares update.nla with requestSetWifi. This call sends SPECAIL_ABLE and SPECAIL_TITLE,
     * spelled as the server expects.
     */
    @FormUrlEncoded
    @POST("dc/appBusiness/update.nla")
    Observable<CommonCallBackBean> requestSpecial(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("BUSINESS_ID") String business_id, @Field("SPECAIL_ABLE") String status, @Field("SPECAIL_TITLE") String sp_name);

    /**
     * WIFI_PASSWORD is taken from the parameter named status, and WIFI_NAME from wifi_name.
     */
    @FormUrlEncoded
    @POST("dc/appBusiness/update.nla")
    Observable<CommonCallBackBean> requestSetWifi(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("BUSINESS_ID") String business_id, @Field("WIFI_PASSWORD") String status, @Field("WIFI_NAME") String wifi_name);

    @FormUrlEncoded
    @POST("dc/appBusiness/getSwitchStatus.nla")
    Observable<CommonCallBackBean> requestSwitchConfirm(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("BUSINESS_ID") String business_id, @Field("CALL_TYPE") String call_type);

    @FormUrlEncoded
    @POST("dc/appBusiness/getSwitchStatus.nla")
    Observable<CommonCallBackBean> requestSwitchOffLineStatus(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String phone, @Field("BUSINESS_ID") String business_id, @Field("SWITCHSTATUS") String s);

    @GET("dc/appBusiness/getIsTablewareFee.nla")
    Observable<TableWareFeeBean> requestTableWareFee(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String userid, @Query("BUSINESS_ID") String business_id);


    /**
     * Sends IS_TABLEWARE_FEE and TABLEWARE_FEE. The fee String goes as formatted, for example "2"
     * or "2.00".
     */
    @FormUrlEncoded
    @POST("dc/appBusiness/updateTablewareFee.nla")
    Observable<TableWareFeeCallBackBean> requestUpdateTableWareFee(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String userid, @Field("BUSINESS_ID") String business_id, @Field("IS_TABLEWARE_FEE") String status, @Field("TABLEWARE_FEE") String money);


    /**
     * Ten query values travel in the URL, and positions decide their names. For example, the sixth
     * argument becomes PREPAREID and the eighth LOCATION_CASH.
     */
    @GET("dc/appBusiness/printerSwitch.nla")
    Observable<CommonCallBackBean> requestPrinterRelief(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String userid, @Query("BUSINESS_ID") String business_id,@Query("USER_BUSINESS_ID")String current_id,@Query("PREPAREID") String location_id,@Query("TO_USER_BUSINESS_ID")String upload_id ,@Query("LOCATION_CASH")String location_money,@Query("UPLOAD_CASH")String upload_money,@Query("TYPE")String switch_type);

    /**
     * The seven-argument overload of requestFoodSpecification. It reads getSwitchList into
     * ReliefBean, paged by page and rows.
     */
    @GET("dc/appBusiness/getSwitchList.nla")
    Observable<ReliefBean> requestFoodSpecification(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String userid, @Query("BUSINESS_ID") String business_id, @Query("USER_BUSINESS_ID")String user_business_id,@Query("page") String page ,@Query("rows") String rows);


    @GET("dc/appBusiness/getSwitchByUserId.nla")
    Observable<ReliefInfoBean> requestReliefInfo(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String userid, @Query("BUSINESS_ID") String business_id, @Query("USER_BUSINESS_ID")String user_business_id);


    /**
     * Looks up a printer by MAC alone, with no BUSINESS_ID.
     */
    @GET("dc/appPrinter/getPrinterByMAC.nla")
    Observable<PrinterInfoBean> requestPrinterInfo(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String userid, @Query("MAC") String mac);


    @GET("dc/appPrinter/getPrinterList.nla")
    Observable<PrinterListBean> requestPrinterList(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String userid, @Query("BUSINESS_ID") String business_id);

    /**
     * The same refund exists under two roots: this one posts to cf, and requestReturnOrderDC to
     * dc. Both send the same four fields.
     */
    @FormUrlEncoded
    @POST("cf/appBusinessTakeOut/refund.nla")
    Observable<CommonCallBackBean> requestReturnOrder(@Field("TOKEN") String token,  @Field("STOKEN") String stoken, @Field("USERID") String userid, @Field("ORDER_ID") String orderId);

    @FormUrlEncoded
    @POST("dc/appBusinessTakeOut/refund.nla")
    Observable<CommonCallBackBean> requestReturnOrderDC(@Field("TOKEN") String token, @Field("STOKEN") String stoken, @Field("USERID") String userid,@Field("ORDER_ID") String orderId);

    /**
     * Pages ratings with page and rows, the same paging convention as the other list calls.
     */
    @GET("dc/appRating/getRatingList.nla")
    Observable<CommentBean> requestcommentList(@Query("TOKEN") String token, @Query("STOKEN") String stoken, @Query("USERID") String userid, @Query("BUSINESS_ID") String business_id, @Query("page") String page, @Query("rows") String rows);

}
