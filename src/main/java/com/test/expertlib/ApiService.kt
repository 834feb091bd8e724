/*
 * Declares the Retrofit endpoints the library calls; Retrofit builds an implementation of this
 * interface at runtime, and each method becomes one POST whose relative path is resolved against
 * the base URL of that Retrofit instance. Every method takes the request headers as a map supplied
 * per call, and most send a caller-built RequestBody, so the payload format is chosen by the
 * caller. Each returns an unexecuted Call<CommonResponseData>; nothing reaches the network until
 * execute() or enqueue() is called, and a Call can run only once. A few use form fields, a
 * multipart part or a path variable instead.
 */
package com.test.expertlib

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ApiService {
    @FormUrlEncoded
    @POST("app/login")
    fun login(@HeaderMap headers: Map<String, String>,
              @Field("userInfoJson") userInfo: String = ""): Call<CommonResponseData>

    /**
     *获取问答首页推荐问题
     */
    @POST("multiapi/open/t126p_question_list")
    fun questionList(@HeaderMap headers: Map<String, String>,
                     @Body body: RequestBody): Call<CommonResponseData>

    /**
     *获取问答首页分类
     */
    @POST("multiapi/open/t106t_expert_category")
    fun expertCategory(@HeaderMap headers: Map<String, String>): Call<CommonResponseData>

    @POST("multiapi/open/t121p_expert_list")
    fun expertList(@HeaderMap headers: Map<String, String>,
                   @Body body: RequestBody): Call<CommonResponseData>

    /**
     *获取分类下的大咖
     */
    @POST("multiapi/open/t233p_expert_classify")
    fun categoryExperts(@HeaderMap headers: Map<String, String>,
                        @Body body: RequestBody): Call<CommonResponseData>

    /**
     *获取问答首页大咖
     */
    @POST("multiapi/open/t115v_index")
    fun indexPage(@HeaderMap headers: Map<String, String>): Call<CommonResponseData>

    /**
     *获取大咖等级
     */
    @POST("multiapi/open/dictItemList")
    fun expertLevel(@HeaderMap headers: Map<String, String>,
                    @Body body: RequestBody): Call<CommonResponseData>

    /**
     *搜索问答
     */
    @POST("multiapi/open/t156p_search")
    fun search(@HeaderMap headers: Map<String, String>,
               @Body body: RequestBody): Call<CommonResponseData>

    /**
     *搜索记录列表
     */
    @POST("multiapi/open/t113v_search_log")
    fun searchLogList(@HeaderMap headers: Map<String, String>): Call<CommonResponseData>

    /**
     *清空搜索记录
     */
    @POST("multiapi/t124d_search_log")
    fun deleteSearchLog(@HeaderMap headers: Map<String, String>,
                        @Body body: RequestBody): Call<CommonResponseData>

    /**
     *搜索页推荐
     */
    @POST("multiapi/open/t114v_search_recommend")
    fun searchRecomendList(@HeaderMap headers: Map<String, String>): Call<CommonResponseData>

    /**
     *大咖详情页接口
     */
    @POST("multiapi/open/t141v_expert")
    fun expertDetail(@HeaderMap headers: Map<String, String>,
                     @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Uses t173v while clientAskAnswerList uses t173p on the same expert_question_order suffix, so
     * one letter separates the two endpoints; changing any prefix here silently sends the request
     * elsewhere.
     */
    @POST("multiapi/t173v_expert_question_order")
    fun expertDetailOnQuestionOrder(@HeaderMap headers: Map<String, String>,
                                    @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 新增大咖评论
     */
    @POST("multiapi/t198c_expert_question_order")
    fun commentQuestionOrder(@HeaderMap headers: Map<String, String>,
                             @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Only the prefix before _expert_question_order tells this endpoint apart from its neighbours,
     * so that prefix is the part that has to match the server exactly.
     */
    @POST("multiapi/t200p_expert_question_order")
    fun expertCommentsOnQuestionOrder(@HeaderMap headers: Map<String, String>,
                                      @Body body: RequestBody): Call<CommonResponseData>

    /**
     *查询是否收藏大咖
     */
    @POST("multiapi/open/t110v_expert_collection")
    fun isExpertFavorited(@HeaderMap headers: Map<String, String>,
                          @Body body: RequestBody): Call<CommonResponseData>

    /**
     *已收藏大咖列表
     */
    @POST("multiapi/t112p_expert_collection")
    fun favoritedExpertList(@HeaderMap headers: Map<String, String>,
                            @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Third member of the expert_collection group with isExpertFavorited and favoritedExpertList;
     * what the body must contain is decided by the server and not checked here.
     */
    @POST("multiapi/t111e_expert_collection")
    fun favoriteExpert(@HeaderMap headers: Map<String, String>,
                       @Body body: RequestBody): Call<CommonResponseData>

    /**
     *申请提问订单退款
     */
    @POST("multiapi/t168c_expert_question_order")
    fun applyQuestionOrderRefund(@HeaderMap headers: Map<String, String>,
                                 @Body body: RequestBody): Call<CommonResponseData>

    @POST("multiapi/t170p_expert_question_order")
    fun questionInvoicingOrders(@HeaderMap headers: Map<String, String>,
                                @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Differs from expertDetailOnQuestionOrder only in the letter after 173, p here and v there.
     */
    @POST("multiapi/t173p_expert_question_order")
    fun clientAskAnswerList(@HeaderMap headers: Map<String, String>,
                            @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Like every method here, the outcome comes back inside CommonResponseData, and a non-2xx HTTP
     * status still completes the Call, so callers must check the Response as well as its body,
     * which may be null on error.
     */
    @POST("multiapi/t163p_expert_question_order")
    fun answerQuestionList(@HeaderMap headers: Map<String, String>,
                           @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Posts to t167c under expert_question_order; the body is whatever the caller serialized, and
     * nothing here validates it before sending.
     */
    @POST("multiapi/t167c_expert_question_order")
    fun answerQuestion(@HeaderMap headers: Map<String, String>,
                       @Body body: RequestBody): Call<CommonResponseData>

    /**
     *回答者/提问者 提问详情
     */
    @POST("multiapi/t169v_expert_question_order")
    fun answerQuestionDetail(@HeaderMap headers: Map<String, String>,
                             @Body body: RequestBody): Call<CommonResponseData>

    /**
     * applyExpert and applyExpertAgain reach different paths, t107c and t123e under expert_apply;
     * choosing between them is left to the caller.
     */
    @POST("multiapi/t107c_expert_apply")
    fun applyExpert(@HeaderMap headers: Map<String, String>,
                    @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Same body type as applyExpert but a separate t123e path, so the server tells the two
     * requests apart only by URL.
     */
    @POST("multiapi/t123e_expert_apply")
    fun applyExpertAgain(@HeaderMap headers: Map<String, String>,
                         @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 发起自由问答申请
     */
    @POST("multiapi/t122c_normal_question")
    fun addQuestion(@HeaderMap headers: Map<String, String>,
                    @Body body: RequestBody): Call<CommonResponseData>

    /**
     *赞问答
     */
    @POST("multiapi/t131e_question_like")
    fun likeQuestion(@HeaderMap headers: Map<String, String>,
                     @Body body: RequestBody): Call<CommonResponseData>

    /**
     *关注问答
     */
    @POST("multiapi/t128e_question_follow")
    fun favoriteQuestion(@HeaderMap headers: Map<String, String>,
                         @Body body: RequestBody): Call<CommonResponseData>

    /**
     * With no body parameter, Retrofit sends this POST with an empty body, so the headers carry
     * all request data.
     */
    @POST("multiapi/t124v_expert_apply")
    fun getApplyDetail(@HeaderMap headers: Map<String, String>): Call<CommonResponseData>

    /**
     *获取大咖审核协议
     */
    @FormUrlEncoded
    @POST("multiapi/open/t109v_expert_apply")
    fun getUserAgreement(@HeaderMap headers: Map<String, String>,
                         @Field("content") content: String = ""): Call<CommonResponseData>

    /**
     *审核协议当前状态
     */
    @FormUrlEncoded
    @POST("multiapi/t122v_expert_apply")
    fun expertApplyState(@HeaderMap headers: Map<String, String>,
                         @Field("content") content: String = ""): Call<CommonResponseData>

    //问题详情
    @POST("multiapi/open/t129v_question_detail")
    fun questionDetail(@HeaderMap headers: Map<String, String>,
                       @Body body: RequestBody): Call<CommonResponseData>

    //留言列表
    @POST("multiapi/open/t130p_reply")
    fun questionCommentList(@HeaderMap headers: Map<String, String>,
                            @Body body: RequestBody): Call<CommonResponseData>

    //未支付问题订单详情
    @POST("multiapi/t195v_expert_question_order")
    fun unpaiedQuestionOrderDetail(@HeaderMap headers: Map<String, String>,
                                   @Body body: RequestBody): Call<CommonResponseData>


    //评论问答
    @POST("multiapi/t123c_question_reply")
    fun commentQuestion(@HeaderMap headers: Map<String, String>,
                        @Body body: RequestBody): Call<CommonResponseData>

    @Multipart
    @POST("multiapi/upload")
    fun upload(@HeaderMap headers: Map<String, String>,
               @Part file: MultipartBody.Part): Call<CommonResponseData>

    //已创建提问列表
    @POST("multiapi/t174p_expert_question_order")
    fun questionOrderList(@HeaderMap headers: Map<String, String>,
                          @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Targets the consult_order group rather than expert_question_order, with the t137c prefix.
     */
    @POST("multiapi/t137c_consult_order")
    fun commentOrder(@HeaderMap headers: Map<String, String>,
                     @Body body: RequestBody): Call<CommonResponseData>

    //消息总览
    @POST("multiapi/t159l_message_template")
    fun getMessages(@HeaderMap headers: Map<String, String>): Call<CommonResponseData>

    /**
     * Retrofit substitutes stateType into {type}, so passing "t199v" posts to
     * multiapi/t199v_expert_question_order, the same URL as finishedQuestionOrderDetail; one
     * method can reach any path of this shape, and a wrong prefix is sent without any local check.
     */
    @POST("multiapi/{type}_expert_question_order")
    fun questionOrderDetail(@Path("type") stateType: String, @HeaderMap headers: Map<String, String>,
                            @Body body: RequestBody): Call<CommonResponseData>

    //消息项--总览
    @POST("multiapi/t164p_expert_question_order")
    fun askAnswerList(@HeaderMap headers: Map<String, String>,
                      @Body body: RequestBody): Call<CommonResponseData>

    //消息详情--主页
    @POST("multiapi/t165v_expert_question_order")
    fun askAnswerDetail(@HeaderMap headers: Map<String, String>,
                        @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Posts to t171c under expert_question_order with the caller's body; the result is only known
     * after the Call is executed.
     */
    @POST("multiapi/t171c_expert_question_order")
    fun pickupQuestionOrder(@HeaderMap headers: Map<String, String>,
                            @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Uses the consult_order group with prefix t166c, while supplementQuestion below uses a
     * separate expert_question_order_reply path.
     */
    @POST("multiapi/t166c_consult_order")
    fun supplementQuery(@HeaderMap headers: Map<String, String>,
                        @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Path ends in _expert_question_order_reply, unlike the plain _expert_question_order paths
     * around it.
     */
    @POST("multiapi/t197c_expert_question_order_reply")
    fun supplementQuestion(@HeaderMap headers: Map<String, String>,
                           @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Sits under the question_list suffix like questionList, but without the open segment and with
     * prefix t212p.
     */
    @POST("multiapi/t212p_question_list")
    fun myQuestionList(@HeaderMap headers: Map<String, String>,
                       @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Posts to t161c_invoice; invoicing eligibility is looked up through questionInvoicingOrders
     * and queryInvoicingOrders, each a separate request the caller must issue itself.
     */
    @POST("multiapi/t161c_invoice")
    fun applyInvoice(@HeaderMap headers: Map<String, String>,
                     @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 公用支付接口
     */
    @POST("multiapi/t165c_pay_log")
    fun createRecord(@HeaderMap headers: Map<String, String>,
                     @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Refund details for question orders go to t189v under expert_question_order;
     * refundApplyDetail serves the consult_order group instead.
     */
    @POST("multiapi/t189v_expert_question_order")
    fun questionRefundApplyDetail(@HeaderMap headers: Map<String, String>,
                                  @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Fetches from t164v under consult_order with a caller-built body; any price arrives inside
     * CommonResponseData, which the caller must read.
     */
    @POST("multiapi/t164v_consult_order")
    fun getOrderPrice(@HeaderMap headers: Map<String, String>,
                      @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Refund application for consult_order via t139c; applyQuestionOrderRefund is the separate
     * path for expert_question_order.
     */
    @POST("multiapi/t139c_consult_order")
    fun applyRefund(@HeaderMap headers: Map<String, String>,
                    @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 即时问答接口
     */
    @POST("multiapi/t133c_consult_order")
    fun queryImmediately(@HeaderMap headers: Map<String, String>,
                         @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Reads from the consult_order_refund group, as refundList and getQueryRefundAccount do.
     */
    @POST("multiapi/t145v_consult_order_refund")
    fun refundDetail(@HeaderMap headers: Map<String, String>,
                     @Body body: RequestBody): Call<CommonResponseData>

    /**
     * One endpoint, t149e, for both accepting and refusing, so the choice must be encoded in the
     * body the caller builds.
     */
    @POST("multiapi/t149e_consult_order")
    fun acceptOrRefuseQuery(@HeaderMap headers: Map<String, String>,
                            @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 未回答问题订单详情
     */
    @POST("multiapi/t196v_expert_question_order")
    fun unansweredQuestionOrderDetail(@HeaderMap headers: Map<String, String>,
                                      @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 未确认问题订单详情
     */
    @POST("multiapi/t191v_expert_question_order")
    fun unconfirmedQuestionOrderDetail(@HeaderMap headers: Map<String, String>,
                                       @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 未确认问题订单的大咖列表
     */
    @POST("multiapi/t193p_expert_question_order")
    fun unconfimedQuestionOrderExperts(@HeaderMap headers: Map<String, String>,
                                       @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 已完成问题订单
     */
    @POST("multiapi/t199v_expert_question_order")
    fun finishedQuestionOrderDetail(@HeaderMap headers: Map<String, String>,
                                    @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 我收到的即时问答
     */
    @POST("multiapi/t134p_consult_order")
    fun queryOrderList(@HeaderMap headers: Map<String, String>,
                       @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 获取第三方账号信息
     */
    @POST("multiapi/t178v_consult_order_refund")
    fun getQueryRefundAccount(@HeaderMap headers: Map<String, String>): Call<CommonResponseData>

    /**
     * Like getQueryRefundAccount, it has no body, so an empty POST body is sent and only the
     * headers identify the request.
     */
    @POST("multiapi/t179v_expert_question_order")
    fun getQuestionRefundAccount(@HeaderMap headers: Map<String, String>): Call<CommonResponseData>

    /**
     * 判断订单是否可开票
     */
    @POST("multiapi/t169p_consult_order")
    fun queryInvoicingOrders(@HeaderMap headers: Map<String, String>,
                             @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Posts to t188c under expert_question_order; cancelling only takes effect once the Call is
     * executed and the server accepts it.
     */
    @POST("multiapi/t188c_expert_question_order")
    fun cancelQuestionOrder(@HeaderMap headers: Map<String, String>,
                            @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 即时问答退款List
     */
    @POST("multiapi/t144p_consult_order_refund")
    fun refundList(@HeaderMap headers: Map<String, String>,
                   @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 提问退款
     */
    @POST("multiapi/t222p_expert_order_refund")
    fun questionRefundList(@HeaderMap headers: Map<String, String>,
                           @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Uses t138v under consult_order, the counterpart of questionRefundApplyDetail for the other
     * order group.
     */
    @POST("multiapi/t138v_consult_order")
    fun refundApplyDetail(@HeaderMap headers: Map<String, String>,
                          @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 我的即时问答
     */
    @POST("multiapi/t137p_consult_order")
    fun queriedRecords(@HeaderMap headers: Map<String, String>,
                       @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 预约记录
     */
    @POST("multiapi/t136p_consult_order")
    fun reservationRecords(@HeaderMap headers: Map<String, String>,
                           @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 即时问答详情
     */
    @POST("multiapi/t135v_consult_order")
    fun queryOrderDetail(@HeaderMap headers: Map<String, String>,
                         @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Uses t146v, while queryOrderDetail uses t135v under the same consult_order suffix; the two
     * differ only in that prefix.
     */
    @POST("multiapi/t146v_consult_order")
    fun queriedOrderDetail(@HeaderMap headers: Map<String, String>,
                           @Body body: RequestBody): Call<CommonResponseData>

    /**
     * Shares the 135 number with queryOrderDetail but ends in p instead of v, so the two reach
     * different endpoints.
     */
    @POST("multiapi/t135p_consult_order")
    fun myQueries(@HeaderMap headers: Map<String, String>,
                  @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 大咖申请开票
     */
    @POST("multiapi/t157p_invoice_apply")
    fun appliedInvoiceList(@HeaderMap headers: Map<String, String>,
                           @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 查看大咖钱包
     */
    @POST("multiapi/t119p_wallet_page")
    fun walletPage(@HeaderMap headers: Map<String, String>,
                   @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 大咖主页钱包
     */
    @POST("multiapi/t118v_wallet_sum")
    fun myWallet(@HeaderMap headers: Map<String, String>): Call<CommonResponseData>

    /**
     * 大咖提现
     */
    @POST("multiapi/t120e_wallet_draw")
    fun withdrawWallet(@HeaderMap headers: Map<String, String>,
                       @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 新增话题
     */
    @POST("multiapi/t103c_topic")
    fun addSubject(@HeaderMap headers: Map<String, String>,
                   @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 查看话题列表
     */
    @POST("multiapi/t101p_topic")
    fun subjectList(@HeaderMap headers: Map<String, String>,
                    @Body body: RequestBody): Call<CommonResponseData>

    /**
     * 问题订单付款
     */
    @POST("multiapi/t249e_consult_order")
    fun payQuestionOrder(@HeaderMap headers: Map<String, String>,
                         @Body body: RequestBody): Call<CommonResponseData>

    /**
     *查看话题详情
     */
    @POST("multiapi/t102v_topic")
    fun subjectDetail(@HeaderMap headers: Map<String, String>,
                      @Body body: RequestBody): Call<CommonResponseData>

    /**
     *编辑话题
     */
    @POST("multiapi/t104e_topic")
    fun editSubject(@HeaderMap headers: Map<String, String>,
                    @Body body: RequestBody): Call<CommonResponseData>

    /**
     *删除话题
     */
    @POST("multiapi/t105d_topic")
    fun deleteSubject(@HeaderMap headers: Map<String, String>,
                      @Body body: RequestBody): Call<CommonResponseData>

}
