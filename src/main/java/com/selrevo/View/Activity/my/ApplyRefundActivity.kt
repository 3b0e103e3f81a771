/*
 * Lets the user request a refund for one order. The page is filled from the order passed in the
 * starting Intent, and the user must pick a reason from a two-item wheel picker before the request
 * is posted. On success, a text message goes to the customer-service IM account and is recorded as
 * the local conversation row. The order, user id and user name set in init feed the request, the
 * message and the database writes, so init must run before any handler fires. Control runs
 * submitApply, then sendFictitiousMessage, then upDataLoaclConversation, and the page then closes.
 */
package com.selrevo.View.Activity.my

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.selrevo.Base.BaseActivity
import com.selrevo.Base.MyConfig
import com.selrevo.Data.DBdata.DBConversationBean15
import com.selrevo.Entity.MyIndentEntity
import com.selrevo.R
import com.selrevo.Utils.Constant
import com.selrevo.Utils.LocalStore
import com.selrevo.Utils.MyGlideImageLoader
import com.selrevo.Utils.ToastUtil
import com.selrevo.Utils.URLConstant
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity
import com.google.gson.Gson
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import io.rong.message.FileMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage

import okhttp3.Call

import org.json.JSONException
import org.json.JSONObject
import org.litepal.LitePal

class ApplyRefundActivity : BaseActivity() {

    /**
     * Built by initCustomOptionPicker and null before that, which is why the reason click handler
     * checks it before showing it.
     */
    var pvCustomOptions: OptionsPickerView<Any>? = null
    /**
     * Reason labels for the picker; the position the picker reports is used as an index into this
     * list, so the order of entries matters.
     */
    private var cardItem: ArrayList<String>? = ArrayList<String>()
    /**
     * Set only in init from the Intent extra; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderListBean: MyIndentEntity.EntityBean.OrderListBean
    /**
     * Sent as the message sender's UserInfo id and used as the currentUserId key of local
     * conversation rows.
     */
    private var currentUserid: String = ""
    private var currentuserName: String = ""
    /**
     * Within this class only the picker's finish button sets this, and nothing resets it, so one
     * confirmation unlocks submit for the life of the page.
     */
    var isSelectReason:Boolean = false

    override fun getPageName(): String {
        return "申请退款"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_refund
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init must come first because the picker and click handlers later read orderListBean and
        // the user fields it fills.
        init()
        event()
        initCustomOptionPicker()
    }

    private fun init() {
        try {
            // A missing or wrongly typed extra makes the cast throw, so the page closes instead of
            // showing an empty order.
            orderListBean = intent.getSerializableExtra("orderListBean") as  MyIndentEntity.EntityBean.OrderListBean
        } catch (e: Exception) {
            finish()
            return
        }

        //获取本地的用户信息
        val store = LocalStore(this)
        val localShared = store.LocalShared()
        // Appending an empty string turns the stored value into a plain String; the defaults apply
        // when the keys are absent.
        currentUserid = localShared.getString("userid", Constant.USER_DEFULT).toString() + ""
        currentuserName = localShared.getString("UserName", "0").toString() + ""

        val modular_title = findViewById<TextView>(R.id.modular_title)
        modular_title.text = "申请退款"
        val goodsName = findViewById<TextView>(R.id.goodsName)
        // Every order field shown reads the first detail row, so the order must carry at least
        // one.
        goodsName.text =  orderListBean.trxorderDetailList[0].courseName
        val goodsPrice = findViewById<TextView>(R.id.goodsPrice)
        goodsPrice.text = orderListBean.trxorderDetailList[0].currentPirce
        // The stored image path is relative and is joined onto the fixed host before loading.
        MyGlideImageLoader.getInstance().displayImage("https://app.mall.example/" + orderListBean.trxorderDetailList[0].courseImgUrl ,findViewById<ImageView>(R.id.goodsPic))
        val tuikdanigPrice = findViewById<TextView>(R.id.tuiKuanPrice)
        // The refund shown and later sent is the whole order's sumMoney, not the first item's
        // price.
        tuikdanigPrice.text = orderListBean.sumMoney.toString()

    }

    private fun event() {

        val reason = findViewById<TextView>(R.id.reason)
        reason.setOnClickListener(View.OnClickListener {
            //展示自定义滚轮
            if (pvCustomOptions != null) {
                pvCustomOptions!!.show()
            }
        })

        val submit = findViewById<TextView>(R.id.submit)
        submit.setOnClickListener(View.OnClickListener {

            // Submitting is blocked until the picker has been confirmed at least once.
            if (isSelectReason){
                submitApply()
            }else{
                ToastUtil.show(this, "请选择退款原因")
            }


        })

        val introductionLl = findViewById<ConstraintLayout>(R.id.introductionLl)
        introductionLl.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, GoodsDetailsActivity::class.java)
            // The course id is sent as a String because the details page reads goodId as text.
            intent.putExtra("goodId", "" +orderListBean.trxorderDetailList[0].courseId)
            startActivity(intent)
        })

        val tuiKuanExplain = findViewById<EditText>(R.id.tuiKuanExplain)
        // Caps the explanation at 30 characters before it is placed into the request URL.
        tuiKuanExplain.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))

        val iv_back = findViewById<LinearLayout>(R.id.iv_back)
        iv_back.setOnClickListener(View.OnClickListener {
            finish()
        })

    }

    private fun submitApply() {
        // Values are read at tap time, so the reason shown then and the typed explanation are what
        // get sent.
        val orderId = orderListBean.orderId
        val tuiKuanPrice = orderListBean.sumMoney
        val tuiKuanExplain = findViewById<EditText>(R.id.tuiKuanExplain)
        val expainContent = tuiKuanExplain.text
        val reason = findViewById<TextView>(R.id.reason)
        val reasonContent = reason.text

        // All four values are passed through URLConstant into the URL; each is turned into text
        // with an empty-string prefix, so a null becomes "null".
        OkHttpUtils
                .post()
                .url(URLConstant.submitApplyTuiKuan("" + orderId,
                        "" + reasonContent,
                        "" + expainContent,
                        "" + tuiKuanPrice))
                .build()
                .execute(object : StringCallback() {

                    // A network failure only shows a notice; the page stays open and the user can
                    // submit again.
                    override fun onError(call: Call, e: Exception, id: Int) {
                        ToastUtil.show(this@ApplyRefundActivity, "网络连接失败，请稍后再试")
                    }

                    override fun onResponse(response: String, id: Int) {
                        try {
                            val jsonObject = JSONObject(response)
                            val success = jsonObject.getBoolean("success")
                            // Only a successful reply sends the chat message. A failure shows the
                            // server's message, and a reply that is not JSON shows an error,
                            // leaving the page open.
                            if (success) {
                                // 20 is stored as ZiXunState in the message extra, and the text
                                // becomes the chat message body.
                                sendFictitiousMessage(20, "您的退款申请已提交，待财务审核通过后\n即可完成退款")
                            } else {
                                val message = jsonObject.getString("message")
                                ToastUtil.show(this@ApplyRefundActivity, "" + message)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            ToastUtil.show(this@ApplyRefundActivity, "服务器返回异常，请稍后查看退款状态")
                        }

                    }
                })
    }

    private fun initCustomOptionPicker() {//条件选择器初始化，自定义布局

        cardItem?.add("下错单/不想要")
        cardItem?.add("服务不满意")
        pvCustomOptions = OptionsPickerBuilder(this,object : OnOptionsSelectListener{
            // options1 is the chosen row; with the two reasons added above, 0 picks the first
            // label and 1 the second.
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                //返回的分别是三个级别的选中位置
                val tx =
                        if (cardItem != null) cardItem!![options1]
                        else null

                val reason = findViewById<TextView>(R.id.reason)
                reason.setText(tx)
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options
                ) { v ->
                    val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                    val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)

                    tvSubmit.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // The flag is set before returnData, which calls onOptionsSelect and
                            // writes the chosen label into the reason view.
                            isSelectReason = true
                            pvCustomOptions?.returnData()
                            pvCustomOptions?.dismiss()
                        }

                    })

                    ivCancel.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // Cancel only closes the picker; the flag and any earlier reason stay
                            // as they were.
                            pvCustomOptions?.dismiss()

                        }

                    })
                }
                .isDialog(false)
                .build()

        //进行数据匹配
        if (pvCustomOptions != null) {
            // The list is bound after build because setPicker needs the built view; the two labels
            // were added just above.
            pvCustomOptions!!.setPicker(cardItem)
        }
    }

    /**
     * 退款消息
     */
    private fun sendFictitiousMessage(ZiXunState: Int, titText: String) {

        val gson = Gson()
        val richContentMessage = TextMessage.obtain(titText)
        val userInfo1 = UserInfo(currentUserid, currentuserName, Uri.parse("https://app.mall.example//static/app/imlogo.png"))
        richContentMessage.setUserInfo(userInfo1)
        val map = HashMap<String, String>()
        // orderid is fixed to "0"; the real order id travels in tuikuanOrderId.
        map["orderid"] = "0" + ""

        map["ZiXunState"] = "" + ZiXunState
        map["tuikuanScene"] = "Goods"

        //传订单ID
        map["tuikuanOrderId"] = orderListBean.orderId.toString()
        //订单总金额
        map["tuikuanPrice"] = orderListBean.sumMoney.toString()
        //传课程或商品ID
        map["tuikuanGoodsId"] = orderListBean.trxorderDetailList[0].courseId.toString()
        //传课程或商品名称
        map["tuikuanGoodsName"] = orderListBean.trxorderDetailList[0].courseName.toString()
        //传课程或商品简介
        map["tuikuanGoodsDescribe"] = orderListBean.trxorderDetailList[0].courseName.toString()
        //传课程或商品封面
        map["tuikuanGoodsImgUrl"] = orderListBean.trxorderDetailList[0].courseImgUrl .toString()

        // Gson writes the map as one flat JSON object of strings, for example "ZiXunState":"20",
        // which becomes the message's extra.
        val extraJson = gson.toJson(map)
        richContentMessage.extra = extraJson

        // Sent as a private conversation to the customer-service account, with no push content or
        // push data.
        RongIMClient.getInstance().sendMessage(io.rong.imlib.model.Conversation.ConversationType.PRIVATE,
                MyConfig.IM_KEFU_USERNAME,
                richContentMessage,
                null,
                null,
                object : IRongCallback.ISendMessageCallback {
                    override fun onAttached(message: Message) {
                        Log.i("Message", "onAttached: $message")
                    }

                    override fun onSuccess(message: Message) {
                        Log.i("Message", "onAttached: $message")
                        // The local conversation row is written before the page closes so that a
                        // conversation list can show this message.
                        upDataLoaclConversation(message)
                        // The page closes once the message is sent; on a send error a notice is
                        // shown and the page closes as well.
                        finish()
                    }

                    override fun onError(message: Message, i: RongIMClient.ErrorCode) {
                        Log.i("Message", "onAttached: $i")
                        ToastUtil.show(this@ApplyRefundActivity, "退款申请已提交，请勿重复提交")
                        finish()
                    }
                })

    }

    /**
     * 发送消息成功后回调此方法,更新本地对话消息
     */
    private fun upDataLoaclConversation(message: Message) {

        // Creates a row first if this user has none with the service account; saveOrUpdate below
        // then overwrites it.
        sendMessageCallBackSaveConversation(message)

        val dbCon = DBConversationBean15()
        // The enum is stored by its ordinal, so readers of this table must compare ordinals.
        dbCon.setConversationType(io.rong.imlib.model.Conversation.ConversationType.PRIVATE.ordinal)
        dbCon.currentUserId = currentUserid
        dbCon.extra = DecideType_Extra_to_DB(message.content, message.objectName)
        dbCon.latestMessageId = message.messageId
        dbCon.fileType = getLastImgMessage_fileType(message.content, message.objectName)
        dbCon.senderUserId = message.senderUserId
        // The count is set to 1 rather than incremented, so earlier unread counts are replaced.
        dbCon.unreadMessageCount = 1
        dbCon.senderUserName = "专属客服"
        dbCon.targetId = message.targetId
        dbCon.setLatestMessageTime(System.currentTimeMillis())
        dbCon.latestMessage = DecideType_Content_to_DB(message.content, message.objectName)
        dbCon.objectName = message.objectName
        dbCon.setVisibleState("0")
        // LitePal updates every row that matches the target and user, or inserts this one if none
        // match.
        dbCon.saveOrUpdate("targetId =? and currentUserId =?", message.targetId, currentUserid)
    }

    /**
     * 将消息的扩展信息按照消息类型传入数据库
     */
    fun DecideType_Extra_to_DB(latestMessage: MessageContent, objectName: String): String {

        // Any type not listed leaves the extra as an empty string.
        var extra = ""
        when (objectName) {
            "RC:TxtMsg" -> {
                val textMessage = latestMessage as TextMessage
                extra = textMessage.extra

            }
            "RC:ImgMsg" -> {
                val imageMessage = latestMessage as ImageMessage
                extra = imageMessage.extra

            }
            "RC:VcMsg" -> {
                val voiceMessage = latestMessage as VoiceMessage
                extra = voiceMessage.extra

            }
            "RC:FileMsg" -> {
                val fileMessage = latestMessage as FileMessage
                extra = fileMessage.extra
            }
        }

        return extra
    }

    /**
     * 得到最新消息的类型
     */
    fun getLastImgMessage_fileType(latestMessage: MessageContent, objectName: String): String {
        // Image is the default; only an image message reads fileType from its extra, and a parse
        // failure keeps the default, so this page's text message always yields Image.
        var fileType = "Image"

        when (objectName) {
            "RC:ImgMsg" -> {
                val imgMg = latestMessage as ImageMessage
                try {
                    fileType = JSONObject(imgMg.extra).getString("fileType")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }

        return fileType
    }

    /**
     * 将消息体按照消息类型转换至数据库储存
     */
    fun DecideType_Content_to_DB(messageContent: MessageContent, objectName: String): String {
        var content = ""
        if (TextUtils.isEmpty(objectName)) {
            // Returned when objectName is empty, before any cast is tried.
            return "无最新消息"
        }
        when (objectName) {
            "RC:TxtMsg" -> {
                val textMessage = messageContent as TextMessage
                var typeq: String? = null
                try {
                    // A text message whose extra JSON has a type key is shown as a link label; a
                    // missing key or non-JSON extra throws JSONException, which leaves typeq null.
                    // This page's extra has no type key, so the text itself is stored.
                    typeq = JSONObject(textMessage.extra).getString("type")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                if (typeq != null) {
                    content = "[链接消息]"
                } else {
                    content = textMessage.content
                }

            }
            "RC:ImgMsg" -> content = "[图片消息]"
            "RC:VcMsg" -> content = "[语音消息]"
            "RC:FileMsg" -> content = "[文件消息]"
        }
        return content
    }


    private fun sendMessageCallBackSaveConversation(message: Message) {
        //先在本地会话并未查到以前会话消息的情况下
        val localallBean = org.litepal.LitePal.where("targetId =? and currentUserId =?", MyConfig.IM_KEFU_USERNAME, currentUserid).find<DBConversationBean15>(DBConversationBean15::class.java)
        if (localallBean == null || localallBean.size <= 0) {
            // Only private conversations are inserted; other types leave the table unchanged.
            if (message.conversationType.ordinal == Conversation.ConversationType.PRIVATE.ordinal) { //是一对一的
                val dbConversationBean = DBConversationBean15()
                dbConversationBean.setConversationType(Conversation.ConversationType.PRIVATE.ordinal)
                dbConversationBean.currentUserId = currentUserid
                dbConversationBean.latestMessage = DecideType_Content_to_DB(message.content, message.objectName)
                dbConversationBean.extra = DecideType_Extra_to_DB(message.content, message.objectName)
                // The time starts at 0 here; upDataLoaclConversation then replaces it with the
                // current time through saveOrUpdate.
                dbConversationBean.setLatestMessageTime(0)
                dbConversationBean.latestMessageId = message.messageId
                dbConversationBean.senderUserId = message.senderUserId
                dbConversationBean.objectName = message.objectName
                dbConversationBean.unreadMessageCount = 1
                dbConversationBean.targetId = message.targetId
                dbConversationBean.save()
            }
        }

    }
}
