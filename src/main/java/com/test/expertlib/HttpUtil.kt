/*
 * Wraps the expert server's API for the app's screens. Most public methods build a JSON body with
 * body or page, add the token through headers, queue the call and pass the caller's function to a
 * callback class for the reply. The single instance lives in the companion object, and userInfo is
 * its only per-user state: login fills it, while headers, checkLogin, isExpert, getUserInfo and
 * loginNim read it. Calls made before the login reply arrives carry no token.
 */
package com.test.expertlib

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.talrivel.utils.Address
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.net.URLConnection
import com.netease.nimlib.sdk.auth.LoginInfo as NimLoginInfo

/**
 * The network layer of the expert library. Every call posts to the expert server under the app's
 * server setting, with the token from app/login in the "token" header, and hands the reply to the
 * matching callback class. Request bodies are JSON objects whose keys are named below.
 */
class HttpUtil private constructor() {

    /**
     * Retrofit needs a base URL ending in "/", which the "expert/" suffix supplies. Every
     * ApiService path is resolved against it, and Gson parses each reply body.
     */
    private val apiService: ApiService = Retrofit.Builder()
        .baseUrl(Address.BASE_URL + "expert/")
        .addConverterFactory(GsonConverterFactory.create())
        // Replies are delivered on the main thread, as the screens update their views in them.
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(ApiService::class.java)

    /**
     * The host app's side: it opens the payment screen for an order.
     */
    var paymentDelegate: IUtillity? = null

    /**
     * The host app's side: opens its login screen (checkLogin runs it while nobody is logged in).
     */
    var loginDelegate: Runnable? = null

    // Set by a successful app/login; null while nobody is logged in.
    private var userInfo: LoginedUserInfo? = null

    /**
     * Returns an empty map while no token is held, or when the token is blank, so those calls
     * carry no token entry at all rather than an empty one.
     */
    private fun headers(): Map<String, String> {
        val token = userInfo?.token
        return if (token.isNullOrEmpty()) emptyMap() else mapOf("token" to token)
    }

    /**
     * Builds a JSON object from key-value pairs, e.g. body("expertId" to 7L) gives {"expertId":7}.
     * If a key repeats, the later pair wins, since mapOf keeps the last value.
     */
    private fun body(vararg fields: Pair<String, Any>): RequestBody =
        RequestBody.create(JSON, Gson().toJson(mapOf(*fields)))

    /**
     * Paged bodies put pageNum and pageSize first and the extra fields after them, e.g. page(1,
     * 10, "type" to 2) gives {"pageNum":1,"pageSize":10,"type":2}.
     */
    private fun page(pageNum: Int, pageSize: Int, vararg fields: Pair<String, Any>): RequestBody =
        body("pageNum" to pageNum, "pageSize" to pageSize, *fields)

    /**
     * Called by the host app once its user is logged in: userInfoJson is that user as JSON, name
     * and avatarUrl are shown beside the user's own chat messages. The token that comes back is
     * sent with every later call.
     */
    fun login(userInfoJson: String, name: String, avatarUrl: String) {
        // The login request carries whatever token is already held, so the first login goes out
        // without one. name and avatarUrl come from the arguments, and the other user fields come
        // from the reply.
        apiService.login(headers(), userInfoJson).enqueue(LoginCallback {
            // boolExpertEnum arrives as text. Anything that is not a whole number becomes 0, which
            // isExpert treats as not an expert.
            userInfo = LoginedUserInfo(it.token, it.yunxinAccid, it.yunxinToken,
                it.boolExpertEnum.toIntOrNull() ?: 0, name, avatarUrl)
            // Chat login runs only after userInfo is set, because loginNim reads the chat account
            // from it.
            loginNim()
        })
    }

    /**
     * True when the host has logged its user in here; otherwise asks the user to log in first and
     * opens the host's login screen.
     */
    fun checkLogin(): Boolean {
        // Only userInfo decides. A login whose reply has not arrived yet still counts as logged
        // out, and without a loginDelegate the toast is all that happens.
        if (userInfo == null) {
            ToastUtils.showShort("请先登录")
            loginDelegate?.run()
            return false
        }
        return true
    }

    /**
     * Only the value 1 counts; any other value, or no login, gives false.
     */
    fun isExpert(): Boolean = userInfo?.boolExpertEnum == 1

    /**
     * Never returns null. Without a login it returns a placeholder of empty strings and 0, so an
     * empty token marks the logged-out case.
     */
    fun getUserInfo(): LoginedUserInfo = userInfo ?: LoginedUserInfo("", "", "", 0, "", "")

    /**
     * Logs in to the chat service with the account app/login returned, when it returned one.
     */
    fun loginNim() {
        val info = userInfo ?: return
        // Chat login is skipped when either part of the chat account is empty, so a reply without
        // one leaves chat logged out.
        if (info.yunxinAccid.isEmpty() || info.yunxinToken.isEmpty()) return
        // The result is only written to the log. A failed chat login leaves userInfo as it is and
        // is not retried here.
        NIMClient.getService(AuthService::class.java).login(NimLoginInfo(info.yunxinAccid, info.yunxinToken))
            .setCallback(object : RequestCallback<NimLoginInfo> {
                override fun onSuccess(loginInfo: NimLoginInfo?) {
                    log("nim login success")
                }

                override fun onFailed(code: Int) {
                    log("nim login failed, code:$code")
                }

                override fun onException(exception: Throwable?) {
                    log("nim login exception:$exception")
                }
            })
    }

    fun indexPage(cb: (IndexPageInfo) -> Unit) =
        apiService.indexPage(headers()).enqueue(IndexPageCallback(cb))

    fun expertCategory(cb: (ArrayList<ExpertCategory>) -> Unit) =
        apiService.expertCategory(headers()).enqueue(ExpertCategoryCallback(cb))

    /**
     * The only field sent is dictCode "expert_level".
     */
    fun expertLevel(cb: (ArrayList<ExpertLevel>) -> Unit) =
        apiService.expertLevel(headers(), body("dictCode" to "expert_level")).enqueue(ExpertLevelCallback(cb))

    /**
     * A null list in the reply reaches the caller as an empty list, so paging code never has to
     * check for null.
     */
    fun expertList(pageNum: Int, pageSize: Int, type: Int, keyword: String, cb: (ArrayList<Expert>) -> Unit) =
        apiService.expertList(headers(), page(pageNum, pageSize, "type" to type, "keyword" to keyword))
            .enqueue(ExpertListCallback { cb(it ?: ArrayList()) })

    fun categoryExperts(pageNum: Int, pageSize: Int, categoryId: String, cb: (ArrayList<ExpertLiteInfo>) -> Unit) =
        apiService.categoryExperts(headers(), page(pageNum, pageSize, "expertCategoryId" to categoryId))
            .enqueue(CategoryExpertsCallback(cb))

    fun expertDetail(expertId: Long, cb: (ExpertDetailInfo) -> Unit) =
        apiService.expertDetail(headers(), body("expertId" to expertId)).enqueue(ExpertDetailCallback(cb))

    /**
     * As with expertList, a null reply list is turned into an empty one.
     */
    fun favoritedExpertList(pageNum: Int, pageSize: Int, cb: (ArrayList<Expert>) -> Unit) =
        apiService.favoritedExpertList(headers(), page(pageNum, pageSize))
            .enqueue(FavoritedExpertListCallback { cb(it ?: ArrayList()) })

    /**
     * favorited true sends boolCollectionEnum 1 and false sends 2, through enum. Every yes/no
     * field in this class is coded this way.
     */
    fun favoriteExpert(expertId: Long, favorited: Boolean, cb: (Boolean) -> Unit) =
        apiService.favoriteExpert(headers(), body("expertId" to expertId, "boolCollectionEnum" to enum(favorited)))
            .enqueue(FavoriteExpertCallback(cb))

    fun search(keyword: String, cb: (SearchResult) -> Unit) =
        apiService.search(headers(), body("keyword" to keyword)).enqueue(SearchCallback(cb))

    fun searchLogList(cb: (ArrayList<SearchLog>) -> Unit) =
        apiService.searchLogList(headers()).enqueue(SearchLogListCallback(cb))

    fun deleteSearchLog(searchLogId: Long, cb: (Boolean) -> Unit) =
        apiService.deleteSearchLog(headers(), body("searchLogId" to searchLogId)).enqueue(DeleteSearchLogCallback(cb))

    fun searchRecommendList(cb: (ArrayList<SearchRecommand>) -> Unit) =
        apiService.searchRecomendList(headers()).enqueue(SearchRecommendListCallback(cb))

    fun questionList(pageNum: Int, pageSize: Int, type: Int, keyword: String, cb: (ArrayList<QuestionInfo>) -> Unit) =
        apiService.questionList(headers(), page(pageNum, pageSize, "type" to type, "keyword" to keyword))
            .enqueue(QuestionListCallback(cb))

    fun myQuestionList(pageNum: Int, pageSize: Int, cb: (ArrayList<QuestionInfo>) -> Unit) =
        apiService.myQuestionList(headers(), page(pageNum, pageSize)).enqueue(MyQuestionListCallback(cb))

    /**
     * photos goes under attachmentUrlJson exactly as given. No JSON is built from it here.
     */
    fun addQuestion(title: String, content: String, photos: String, cb: (Boolean) -> Unit) =
        apiService.addQuestion(headers(), body("questionTitle" to title, "questionContent" to content,
            "attachmentUrlJson" to photos)).enqueue(AddQuestionCallback(cb))

    /**
     * Plain questions are addressed by normalQuestionId, while the question-order calls below use
     * expertQuestionOrderId.
     */
    fun questionDetail(questionId: Long, cb: (QuestionDetailInfo) -> Unit) =
        apiService.questionDetail(headers(), body("normalQuestionId" to questionId)).enqueue(QuestionDetailCallback(cb))

    fun questionCommentList(pageNum: Int, pageSize: Int, questionId: Long, cb: (ArrayList<QuestionCommentInfo>) -> Unit) =
        apiService.questionCommentList(headers(), page(pageNum, pageSize, "normalQuestionId" to questionId))
            .enqueue(QuestionCommentListCallback(cb))

    fun commentQuestion(questionId: Long, content: String, cb: (Boolean) -> Unit) =
        apiService.commentQuestion(headers(), body("normalQuestionId" to questionId, "replyContent" to content))
            .enqueue(CommentQuestionCallback(cb))

    fun likeQuestion(questionId: Long, like: Boolean, cb: (Boolean) -> Unit) =
        apiService.likeQuestion(headers(), body("normalQuestionId" to questionId, "boolLikeEnum" to enum(like)))
            .enqueue(LikeQuestionCallback(cb))

    fun favoriteQuestion(questionId: Long, favorite: Boolean, cb: (Boolean) -> Unit) =
        apiService.favoriteQuestion(headers(), body("normalQuestionId" to questionId, "boolFollowEnum" to enum(favorite)))
            .enqueue(FavoriteQuestionCallback(cb))

    fun getApplyDetail(cb: (ExpertApplyInfo) -> Unit) =
        apiService.getApplyDetail(headers()).enqueue(ApplyDetailCallback(cb))

    /**
     * The first and the repeated application share the keys from applyFields. The repeat only adds
     * "id" in front, and both replies go to ApplyExpertCallback.
     */
    fun applyExpert(name: String, phone: String, email: String, photoUrl: String, jobTitle: String,
                    certificatePhotoUrl: String, categoryId: String, bankCardNumber: String, bankName: String,
                    qualificationUrlJson: String, description: String, cb: (Boolean) -> Unit) =
        apiService.applyExpert(headers(), body(*applyFields(name, phone, email, photoUrl, jobTitle, certificatePhotoUrl,
            categoryId, bankCardNumber, bankName, qualificationUrlJson, description))).enqueue(ApplyExpertCallback(cb))

    fun applyExpertAgain(applyId: String, name: String, phone: String, email: String, photoUrl: String, jobTitle: String,
                         certificatePhotoUrl: String, categoryId: String, bankCardNumber: String, bankName: String,
                         qualificationUrlJson: String, description: String, cb: (Boolean) -> Unit) =
        apiService.applyExpertAgain(headers(), body("id" to applyId, *applyFields(name, phone, email, photoUrl, jobTitle,
            certificatePhotoUrl, categoryId, bankCardNumber, bankName, qualificationUrlJson, description)))
            .enqueue(ApplyExpertCallback(cb))

    /**
     * Holds the eleven application keys in one place, so both apply calls send the same names. All
     * the arguments are Strings, so a caller that swaps two of them still compiles and sends the
     * wrong values.
     */
    private fun applyFields(name: String, phone: String, email: String, photoUrl: String, jobTitle: String,
                            certificatePhotoUrl: String, categoryId: String, bankCardNumber: String, bankName: String,
                            qualificationUrlJson: String, description: String): Array<Pair<String, Any>> =
        arrayOf("realName" to name, "expertPhone" to phone, "expertEmail" to email, "avatarUrl" to photoUrl,
            "jobTitle" to jobTitle, "jobTitleUrl" to certificatePhotoUrl, "expertCategoryId" to categoryId,
            "bankCardNumber" to bankCardNumber, "bankName" to bankName,
            "qualificationUrlJson" to qualificationUrlJson, "description" to description)

    fun getUserAgreement(cb: (String) -> Unit) =
        apiService.getUserAgreement(headers()).enqueue(UserAgreementCallback(cb))

    fun expertApplyState(cb: (Int, String, String) -> Unit) =
        apiService.expertApplyState(headers()).enqueue(ExpertApplyStateCallback(cb))

    /**
     * Sends the file as the multipart part "file"; the reply's data is the stored file's URL.
     */
    fun uploadFile(file: File, cb: (Boolean, String) -> Unit) {
        // The content type is guessed from the file name's extension, e.g. "a.jpg" gives
        // image/jpeg. An unknown extension falls back to application/octet-stream.
        val type = MediaType.parse(URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream")
        // OkHttp reads the file when it writes the request, so the file must still exist when the
        // queued call runs.
        val part = MultipartBody.Part.createFormData("file", file.name, RequestBody.create(type, file))
        apiService.upload(headers(), part).enqueue(UploadFileCallback(cb))
    }

    fun getMessages(cb: (ArrayList<MessageInfo>) -> Unit) =
        apiService.getMessages(headers()).enqueue(MessagesCallback(cb))

    // Question orders (expert_question_order): a user's paid question that experts pick up.

    fun answerQuestionList(pageNum: Int, pageSize: Int, type: Int, categoryId: String,
                           cb: (ArrayList<AnswerQuestionInfo>) -> Unit) =
        apiService.answerQuestionList(headers(), page(pageNum, pageSize, "type" to type, "expertCategoryId" to categoryId))
            .enqueue(AnswerQuestionListCallback(cb))

    fun answerQuestionDetail(orderId: Long, cb: (AnswerQuestionInfo) -> Unit) =
        apiService.answerQuestionDetail(headers(), body("expertQuestionOrderId" to orderId))
            .enqueue(AnswerQuestionDetailCallback(cb))

    fun pickupQuestionOrder(orderId: Long, cb: (Boolean) -> Unit) =
        apiService.pickupQuestionOrder(headers(), body("expertQuestionOrderId" to orderId))
            .enqueue(PickupQuestionOrderCallback(cb))

    fun answerQuestion(orderId: Long, content: String, cb: (Boolean) -> Unit) =
        apiService.answerQuestion(headers(), body("expertQuestionOrderId" to orderId, "replyContent" to content))
            .enqueue(AnswerQuestionCallback(cb))

    fun askAnswerList(pageNum: Int, pageSize: Int, cb: (ArrayList<ExpertAnswerInfo>) -> Unit) =
        apiService.askAnswerList(headers(), page(pageNum, pageSize)).enqueue(AskAnswerListCallback(cb))

    fun askAnswerDetail(orderId: Long, callback: (ExpertAnswerDetail) -> Unit) =
        apiService.askAnswerDetail(headers(), body("expertQuestionOrderId" to orderId))
            .enqueue(AskAnswerDetailCallback(callback))

    fun clientAskAnswerList(pageNum: Int, pageSize: Int, cb: (ArrayList<ClientAskInfo>) -> Unit) =
        apiService.clientAskAnswerList(headers(), page(pageNum, pageSize)).enqueue(ClientAskAnswerListCallback(cb))

    /**
     * type goes into contentTypeEnum unchanged, next to the text.
     */
    fun supplementQuestion(orderId: Long, content: String, type: Int, cb: (Boolean) -> Unit) =
        apiService.supplementQuestion(headers(), body("expertQuestionOrderId" to orderId, "replyContent" to content,
            "contentTypeEnum" to type)).enqueue(SupplementQuestionCallback(cb))

    fun questionOrderList(pageNum: Int, pageSize: Int, type: Int, cb: (ArrayList<QuestionOrderInfo>) -> Unit) =
        apiService.questionOrderList(headers(), page(pageNum, pageSize, "type" to type))
            .enqueue(QuestionOrderListCallback(cb))

    /**
     * The detail path follows the order's state (questionOrderFlowEnum): 1 and 2 are still
     * unconfirmed, 3 waits for payment, 4 waits for the answer, later states are finished.
     */
    fun questionOrderDetail(orderId: Long, state: Int, cb: (QuestionOrderDetailInfo) -> Unit) {
        // Picks the path value from the state. For example, state 4 uses "t196v" and 6 uses
        // "t199v", while 1, 2 and any value outside 3 to 7 fall back to "t191v".
        val type = when (state) {
            3 -> "t195v"
            4 -> "t196v"
            5, 6, 7 -> "t199v"
            else -> "t191v"
        }
        // The body is the same whichever path is chosen; only the path value differs.
        apiService.questionOrderDetail(type, headers(), body("expertQuestionOrderId" to orderId))
            .enqueue(QuestionOrderDetailCallback(cb))
    }

    fun cancelQuestionOrder(orderId: Long, reason: String, cb: (Boolean) -> Unit) =
        apiService.cancelQuestionOrder(headers(), body("expertQuestionOrderId" to orderId, "cancelReason" to reason))
            .enqueue(CancelQuestionOrderCallback(cb))

    /**
     * The user picks one of the experts who took the order; the order then waits for payment.
     */
    fun confirmQuestionOrder(orderId: Long, expertId: Long, cb: (Boolean) -> Unit) =
        apiService.payQuestionOrder(headers(), body("expertQuestionOrderId" to orderId, "expertId" to expertId))
            .enqueue(ConfirmQuestionOrderCallback(cb))

    fun commentQuestionOrder(orderId: Long, star: Int, content: String, cb: (Boolean) -> Unit) =
        apiService.commentQuestionOrder(headers(), body("expertQuestionOrderId" to orderId, "evaluationStar" to star,
            "evaluationContent" to content)).enqueue(CommentQuestionOrderCallback(cb))

    /**
     * Uses refundFields like applyRefund does. Only the id key differs: expertQuestionOrderId
     * here, consultOrderId there.
     */
    fun applyQuestionOrderRefund(orderId: Long, reason: String, description: String, bankCardNumber: String,
                                 bankName: String, realName: String, cb: (Boolean) -> Unit) =
        apiService.applyQuestionOrderRefund(headers(), body("expertQuestionOrderId" to orderId,
            *refundFields(reason, description, bankCardNumber, bankName, realName)))
            .enqueue(ApplyQuestionOrderRefundCallback(cb))

    /**
     * Holds the refund keys shared by both order kinds, so the two refund calls send the same
     * names.
     */
    private fun refundFields(reason: String, description: String, bankCardNumber: String, bankName: String,
                             realName: String): Array<Pair<String, Any>> =
        arrayOf("refundReason" to reason, "description" to description, "bankCardNumber" to bankCardNumber,
            "bankName" to bankName, "refundRealName" to realName)

    fun getQuestionRefundAccount(cb: (AccountInfo) -> Unit) =
        apiService.getQuestionRefundAccount(headers()).enqueue(QuestionRefundAccountCallback(cb))

    fun questionRefundList(pageNum: Int, pageSize: Int, cb: (ArrayList<RefundApplyInfo>) -> Unit) =
        apiService.questionRefundList(headers(), page(pageNum, pageSize)).enqueue(QuestionRefundListCallback(cb))

    fun questionRefundApplyDetail(refundApplyId: Long, cb: (QuestionRefundApplyDetail) -> Unit) =
        apiService.questionRefundApplyDetail(headers(), body("refundApplyId" to refundApplyId))
            .enqueue(QuestionRefundApplyDetailCallback(cb))

    // Consult orders (consult_order): a user's question on one of an expert's topics.

    fun queryImmediately(topicId: Long, content: String, photos: String, cb: (Boolean, NewOrderInfo) -> Unit) =
        apiService.queryImmediately(headers(), body("topicId" to topicId, "questionContent" to content,
            "attachmentUrlJson" to photos)).enqueue(QueryImmediatelyCallback(cb))

    /**
     * orderType 1 is a consult order, 2 a question order.
     */
    fun getOrderPrice(orderId: Long, orderType: Int, cb: (OrderPriceInfo) -> Unit) =
        apiService.getOrderPrice(headers(), body("orderId" to orderId, "orderType" to orderType))
            .enqueue(OrderPriceCallback(cb, OrderPriceResultIgnorer))

    fun myQueries(pageNum: Int, pageSize: Int, cb: (ArrayList<QueryInfo>) -> Unit) =
        apiService.myQueries(headers(), page(pageNum, pageSize)).enqueue(MyQueriesCallback(cb))

    fun queryOrderList(pageNum: Int, pageSize: Int, type: Int, cb: (ArrayList<QueryOrderInfo>) -> Unit) =
        apiService.queryOrderList(headers(), page(pageNum, pageSize, "type" to type)).enqueue(QueryOrderListCallback(cb))

    /**
     * queryOrderDetail and orderDetail call the same API method with the same body. They differ
     * only in the callback class that handles the reply.
     */
    fun queryOrderDetail(orderId: Long, cb: (OrderDetailInfo) -> Unit) =
        apiService.queryOrderDetail(headers(), body("consultOrderId" to orderId)).enqueue(QueryOrderDetailCallback(cb))

    fun orderDetail(orderId: Long, cb: (OrderDetailInfo) -> Unit) =
        apiService.queryOrderDetail(headers(), body("consultOrderId" to orderId)).enqueue(OrderDetailCallback(cb))

    fun queriedDetail(orderId: Long, cb: (QueriedDetailInfo) -> Unit) =
        apiService.queriedOrderDetail(headers(), body("consultOrderId" to orderId)).enqueue(QueriedDetailCallback(cb))

    fun reservationRecords(pageNum: Int, pageSize: Int, cb: (ArrayList<ReservationRecord>) -> Unit) =
        apiService.reservationRecords(headers(), page(pageNum, pageSize)).enqueue(ReservationRecordsCallback(cb))

    fun queriedRecords(pageNum: Int, pageSize: Int, cb: (ArrayList<QueriedRecord>) -> Unit) =
        apiService.queriedRecords(headers(), page(pageNum, pageSize)).enqueue(QueriedRecordsCallback(cb))

    /**
     * reason is sent whether the order is accepted or refused, and accept becomes boolAcceptEnum 1
     * or 2.
     */
    fun acceptOrRefuseQuery(orderId: Long, accept: Boolean, reason: String, cb: (Boolean) -> Unit) =
        apiService.acceptOrRefuseQuery(headers(), body("consultOrderId" to orderId, "boolAcceptEnum" to enum(accept),
            "cancelReason" to reason)).enqueue(AcceptOrRefuseQueryCallback(cb))

    /**
     * cb is handed to the callback through its named parameter succ.
     */
    fun supplementQuery(orderId: Long, content: String, type: Int, cb: (Boolean) -> Unit) =
        apiService.supplementQuery(headers(), body("consultOrderId" to orderId, "replyContent" to content,
            "contentTypeEnum" to type)).enqueue(SupplementQueryCallback(succ = cb))

    fun commentOrder(orderId: Long, star: Int, content: String, cb: (Boolean) -> Unit) =
        apiService.commentOrder(headers(), body("consultOrderId" to orderId, "evaluationStar" to star,
            "evaluationContent" to content)).enqueue(CommentOrderCallback(cb))

    fun applyRefund(orderId: Long, reason: String, description: String, bankCardNumber: String,
                    bankName: String, realName: String, cb: (Boolean) -> Unit) =
        apiService.applyRefund(headers(), body("consultOrderId" to orderId,
            *refundFields(reason, description, bankCardNumber, bankName, realName))).enqueue(ApplyRefundCallback(cb))

    fun getQueryRefundAccount(cb: (AccountInfo) -> Unit) =
        apiService.getQueryRefundAccount(headers()).enqueue(QueryRefundAccountCallback(cb))

    fun refundList(pageNum: Int, pageSize: Int, cb: (ArrayList<RefundApplyInfo>) -> Unit) =
        apiService.refundList(headers(), page(pageNum, pageSize)).enqueue(RefundListCallback(cb))

    fun refundApplyDetail(refundApplyId: Long, cb: (RefundApplyDetailInfo) -> Unit) =
        apiService.refundApplyDetail(headers(), body("refundApplyId" to refundApplyId))
            .enqueue(RefundApplyDetailCallback(cb))

    // Expert topics.

    fun subjectList(pageNum: Int, pageSize: Int, cb: (ArrayList<SubjectInfo>) -> Unit) =
        apiService.subjectList(headers(), page(pageNum, pageSize)).enqueue(SubjectListCallback(cb))

    fun subjectDetail(topicId: Long, cb: (SubjectInfo) -> Unit) =
        apiService.subjectDetail(headers(), body("topicId" to topicId)).enqueue(SubjectDetailCallback(cb))

    /**
     * price is a Double, so Gson writes it as a number with a decimal point, e.g. 10 is sent as
     * 10.0.
     */
    fun addSubject(categoryId: Long, title: String, price: Double, description: String, cb: (Boolean) -> Unit) =
        apiService.addSubject(headers(), body("expertCategoryId" to categoryId, "topicTitle" to title,
            "topicPrice" to price, "description" to description)).enqueue(AddSubjectCallback(cb))

    /**
     * approved goes into approvalEnum unchanged. Unlike the yes/no fields, it does not pass
     * through enum.
     */
    fun editSubject(topicId: Long, categoryId: Long, title: String, price: Double, description: String,
                    approved: Int, cb: (Boolean) -> Unit) =
        apiService.editSubject(headers(), body("topicId" to topicId, "expertCategoryId" to categoryId,
            "topicTitle" to title, "topicPrice" to price, "description" to description, "approvalEnum" to approved))
            .enqueue(EditSubjectCallback(cb))

    fun deleteSubject(topicId: Long, cb: (Boolean) -> Unit) =
        apiService.deleteSubject(headers(), body("topicId" to topicId)).enqueue(DeleteSubjectCallback(cb))

    // Invoices and wallet.

    /**
     * orderType 1 lists consult orders, any other value question orders.
     */
    fun getInvoicingOrders(pageNum: Int, pageSize: Int, orderType: Int, cb: (ArrayList<OrderInfo>) -> Unit) {
        // Both branches share one parser; only the API method and the callback wrapper change with
        // the order type. For example, orderType 2 and orderType 0 both list question orders.
        val parser = InvoicingOrdersParser(cb)
        if (orderType == 1) {
            apiService.queryInvoicingOrders(headers(), page(pageNum, pageSize)).enqueue(InvoicingOrdersCallback1(parser))
        } else {
            apiService.questionInvoicingOrders(headers(), page(pageNum, pageSize)).enqueue(InvoicingOrdersCallback2(parser))
        }
    }

    /**
     * All fifteen fields are sent every time, whatever the invoice type, and orderIds goes as the
     * single string it is given.
     */
    fun applyInvoice(orderType: Int, invoiceType: Int, invoiceTitleType: Int, invoiceMaterialType: Int,
                     invoiceTitle: String, taxNum: String, address: String, phone: String, accountNum: String,
                     bank: String, receivedName: String, receivedEmail: String, receivedAddress: String,
                     receivedPhone: String, orderIds: String, cb: (Boolean) -> Unit) =
        apiService.applyInvoice(headers(), body("orderType" to orderType, "invoiceType" to invoiceType,
            "invoiceTitleType" to invoiceTitleType, "invoiceMaterialType" to invoiceMaterialType,
            "invoiceTitle" to invoiceTitle, "taxNum" to taxNum, "address" to address, "phone" to phone,
            "accountNum" to accountNum, "bank" to bank, "receivedName" to receivedName,
            "receivedEmail" to receivedEmail, "receivedAddress" to receivedAddress,
            "receivedPhone" to receivedPhone, "orderIds" to orderIds)).enqueue(ApplyInvoiceCallback(cb))

    fun appliedInvoiceList(pageNum: Int, pageSize: Int, cb: (ArrayList<InvoiceInfo>) -> Unit) =
        apiService.appliedInvoiceList(headers(), page(pageNum, pageSize)).enqueue(AppliedInvoiceListCallback(cb))

    fun myWallet(cb: (Double, Double) -> Unit) =
        apiService.myWallet(headers()).enqueue(MyWalletCallback(cb))

    /**
     * month is "yyyy-MM".
     */
    fun walletTransations(pageNum: Int, pageSize: Int, month: String, cb: (ArrayList<WalletTransation>) -> Unit) =
        apiService.walletPage(headers(), page(pageNum, pageSize, "month" to month)).enqueue(WalletTransationsCallback(cb))

    /**
     * amount goes into the body as a JSON number.
     */
    fun withdrawWallet(amount: Double, callback: (Boolean) -> Unit) =
        apiService.withdrawWallet(headers(), body("amount" to amount)).enqueue(WithdrawWalletCallback(callback))

    /**
     * Maps yes to 1 and no to 2, so 0 is never sent for these fields.
     */
    private fun enum(b: Boolean) = if (b) 1 else 2

    companion object {
        /**
         * The JSON media type of every body that the body helper builds.
         */
        private val JSON = MediaType.parse("application/json; charset=utf-8")

        @JvmField
        val instance = HttpUtil()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun log(msg: String) {
            // Every message goes to the tag "tag" at error level.
            Log.e("tag", msg)
        }
    }
}
