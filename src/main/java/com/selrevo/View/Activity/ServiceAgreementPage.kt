/*
 * Shows a service agreement whose confirm button is locked behind a countdown, and returns result
 * code 200 when the user confirms. onCreate starts a Timer whose task posts a message to handler
 * each second. handleMessage decrements timeLength, shows the seconds left on argee and, at zero,
 * restyles the button and cancels the timer. The agree listener reads the same timeLength to
 * choose between finishing with a result and showing a toast. Four clauses get a yellow background
 * from a given character offset to their end.
 */
package com.selrevo.View.Activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selrevo.Base.BaseActivity
import com.selrevo.R
import com.selrevo.Utils.ToastUtil
import java.util.Timer
import java.util.TimerTask

class ServiceAgreementPage :BaseActivity(){

    private val RichText1 by lazy { findViewById<TextView>(R.id.RichText1) }
    private val RichText2 by lazy { findViewById<TextView>(R.id.RichText2) }
    private val RichText3 by lazy { findViewById<TextView>(R.id.RichText3) }
    private val RichText4 by lazy { findViewById<TextView>(R.id.RichText4) }
    private val argee by lazy { findViewById<TextView>(R.id.argee) }
    private val cancel by lazy { findViewById<TextView>(R.id.cancel) }
    private val iv_back by lazy { findViewById<View>(R.id.iv_back) }

    override fun getPageName(): String {
        return "商品服务协议"
    }

    override fun getLayoutId(): Int {
        return R.layout.service_agreement
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()

        timerStart()//倒计时

        event()

        findViewById<TextView>(R.id.modular_title).setText("服务协议")

        RichText1.setText(EditContent(42,"2、购买方对自身所提供的产品图片素材，信息和销售产品的所有内容真实性、合法性负全责，如购买方因销售违禁产品而引起的纠纷、损失和责任由购买方自行承担，我方概不负责。"))
        RichText2.setText(EditContent(2,"4、对于购买方要求我方盗用其他同行或同类产品图片的最终带来违规侵权，损失均由购买方自行承担我方概不负责。"))
        RichText3.setText(EditContent(29,"7、若服务中，我方服务质量出现问题我方有义务进行重新调整。若因其他原因购买方要求乙方重做，我方有权利拒绝"))
        RichText4.setText(EditContent(47,"8、我方提供服务方案，并由购买方确认无异议后对方案进行签字确认，购买方确认后的方案即开始实施，实施后我方不再接受购买方对方案的任何修改意见直至服务结束"))

    }
    fun initData () {
        intent.getStringExtra("GoodsId")

    }
    /**
     * Highlights content from startIndex through its last character, so startIndex must lie
     * between 0 and content.length or setSpan throws. For example, 2 on the second clause leaves
     * only its leading number and separator unhighlighted.
     */
    fun EditContent (startIndex:Int, content:String):SpannableString {
        val spannableString = SpannableString(content)
        val span = BackgroundColorSpan(Color.parseColor("#FFEA59"))
        spannableString.setSpan(span, startIndex, content.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }




    fun event(){
        argee.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (timeLength<=0){
                    // Result code 200 is set only here, after the countdown has reached zero;
                    // cancel and back finish without setting any result.
                    setResult(200);
                    finish();
                }
                else {
                    ToastUtil.show(this@ServiceAgreementPage, "请仔细阅读协议内容");
                }
            }
        });

        cancel.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish();
            }
        });

        iv_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish();
            }
        });
    }


    lateinit var timer: Timer;
    private var timeLength: Int = 10;//默认10秒
    lateinit var timerTask: TimerTask;
    /**
     * Handler() binds to the looper of the thread that creates the activity, so these view updates
     * run there and not on the Timer thread.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            timeLength--
            argee.setText(timeLength.toString() + " S")

            if (timeLength <= 0) {
                argee.setBackgroundResource(R.drawable.solid_0080cb_round)
                argee.setText("确认并签署")
                clearTimer()
            }
        }
    }

    /**
     * With zero delay the first tick runs at once and shows 9 S; the tenth tick, about 9 seconds
     * later, brings timeLength to 0 and unlocks the button.
     */
    fun timerStart() {
        initTimer()
        //schedule(TimerTask task,long delay,long period)

        //第一个参数，是所要安排的任务，即TimerTask对象，是run方法

        //第二个参数，要延迟的时间

        //第三个参数，执行的间隔
        timer.schedule(timerTask, 0, 1000)
    }

    private fun initTimer() {
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                handler.sendEmptyMessage(1)
            }
        }

    }

    private fun clearTimer() {
        timerTask.cancel()
        timer.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks if the page closes mid-countdown; cancelling an already cancelled Timer
        // and TimerTask again has no effect.
        clearTimer()
    }

}
