/*
 * Shows the signed-in user's own posts in a paged list and lets them open or delete each one.
 * onCreate reads the user id from local preferences, builds the list and its adapter, requests
 * page 1, and then wires the listeners. Scrolling to the end raises commentCurrentPage and sets
 * commentDataState to LOADMORE, so the next reply is appended instead of replacing the list. A
 * failed later page steps the counter back, so the same page is asked for again on retry. Deleting
 * runs from a bottom popup to a confirm dialog to a request, after which the row is removed and an
 * EventBus event is posted.
 */
package com.selrevo.local.activity.myAbout

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.View

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.selrevo.Base.BaseActivity
import com.selrevo.Dialog.DeletePostDiglog
import com.selrevo.R
import com.selrevo.Utils.EventBus.MessageEvent
import com.selrevo.Utils.LocalStore
import com.selrevo.Utils.URLConstant
import com.selrevo.local.activity.NewBrowsePostActivity
import com.selrevo.local.adapter.MyReleasePostAdapter
import com.selrevo.local.bean.postBean.MyReleasePostBean
import com.selrevo.local.custom.MoreFunctionBottomPopuView
import com.google.gson.Gson
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import de.greenrobot.event.EventBus


import okhttp3.Call

import org.json.JSONException
import org.json.JSONObject

class MyReleasePostsActivityKT : BaseActivity() {
    // The views of my_release_post_layout, looked up on first use.
    private val iv_back by lazy { findViewById<View>(R.id.iv_back) }
    private val modular_title by lazy { findViewById<TextView>(R.id.modular_title) }
    private val relPostRv by lazy { findViewById<RecyclerView>(R.id.relPostRv) }
    private val rl_no_data by lazy { findViewById<View>(R.id.rl_no_data) }

    /**
     * Created in init(). Until then every call through it is a safe call that does nothing, so
     * init() must run before event() or no listeners get attached.
     */
    var rvAdapter: MyReleasePostAdapter? = null
    var sharedPreferences: SharedPreferences? = null

    /**
     * One-based page number sent to the server. The load-more listener raises it before each
     * request, and a failed request for page 2 or later lowers it again.
     */
    var commentCurrentPage = 1
    /**
     * NORMAL replaces the adapter's rows with the reply and LOADMORE appends to them. The state
     * starts as NORMAL for the first request and is switched only by the load-more listener.
     */
    val NORMAL = 1
    val LOADMORE = 2
    var commentDataState = NORMAL
    /**
     * Falls back to "0" when no user id is stored, and the request URL is built with whatever
     * value ends up here.
     */
    var currentuserid: String = "0"
    var currentuserName: String = ""

    override fun getPageName(): String {
        return "我的发布"

    }

    override fun getLayoutId(): Int {
        return R.layout.my_release_post_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val localStore = LocalStore(this)
        sharedPreferences = localStore.LocalShared()
        // getString returns the given default "0" when the key is absent. The !! only throws if
        // LocalShared() gave null.
        currentuserid = sharedPreferences?.getString("userid", "0")!!
        currentuserName = sharedPreferences?.getString("UserName", "0")!!
        // Order matters: init() creates the adapter that the request callback and event() both
        // use.
        init()
        initdata(currentuserid, commentCurrentPage)
        event()
    }


    /**
     * The parameters shadow the fields, so the callback keeps the page that was requested. Writing
     * back uses the this@ qualifier to reach the field. Example: a load-more for page 3 fails, so
     * the field becomes 2; the adapter's retry then raises it to 3 and requests that page again.
     */
    private fun initdata(currentuserid: String, commentCurrentPage: Int) {
        OkHttpUtils
                .get()
                .url(URLConstant.getMyReleasePost(currentuserid, commentCurrentPage))
                .build()
                .execute(object : StringCallback() {
                    // A failure on page 1 changes nothing, so the list and the empty view keep
                    // their current visibility.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        if (commentCurrentPage > 1) {
                            this@MyReleasePostsActivityKT.commentCurrentPage = commentCurrentPage - 1
                            rvAdapter?.loadMoreFail()
                        }
                    }

                    override fun onResponse(response: String, id: Int) {
                        try {
                            val jsonObject = JSONObject(response)
                            val success = jsonObject.getBoolean("success")
                            // A reply with success false or malformed JSON on a later page marks
                            // the load-more as failed and steps the page back.
                            if (success) {
                                val gson = Gson()
                                val fromJson = gson.fromJson(response, MyReleasePostBean::class.java)//直接对应实体类
                                filldata(fromJson)
                                // Only the first page decides between the list and the no-data
                                // view. An empty later page is ended by filldata through
                                // loadMoreEnd instead.
                                if (commentCurrentPage == 1) {
                                    if (fromJson.entity.postList.size == 0) {
                                        relPostRv.visibility = View.GONE
                                        rl_no_data.visibility = View.VISIBLE
                                    } else {
                                        relPostRv.visibility = View.VISIBLE
                                        rl_no_data.visibility = View.GONE
                                    }
                                }
                            } else if (commentCurrentPage > 1) {
                                this@MyReleasePostsActivityKT.commentCurrentPage = commentCurrentPage - 1
                                rvAdapter?.loadMoreFail()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            if (commentCurrentPage > 1) {
                                this@MyReleasePostsActivityKT.commentCurrentPage = commentCurrentPage - 1
                                rvAdapter?.loadMoreFail()
                            }
                        }

                    }

                })

    }

    /**
     * An empty page tells the adapter there is nothing more to load. A non-empty page shows the
     * list and either replaces or appends rows according to commentDataState. loadMoreComplete
     * lets the next scroll to the end fire the load-more listener again.
     */
    private fun filldata(fromJson: MyReleasePostBean) {
        if (fromJson.entity.postList.isEmpty()) {
            rvAdapter?.loadMoreEnd()
        } else {
            relPostRv.visibility = View.VISIBLE
            rl_no_data.visibility = View.GONE
            if (commentDataState == NORMAL) {
                rvAdapter?.setNewData(fromJson.entity.postList)
                rvAdapter?.loadMoreComplete()
            } else if (commentDataState == LOADMORE) {
                rvAdapter?.addData(fromJson.entity.postList)
                rvAdapter?.loadMoreComplete()
            }
        }


    }

    fun init() {
        modular_title.text = "我的发布"
        relPostRv.layoutManager = LinearLayoutManager(context)
        // Passing null data leaves the adapter empty until the first reply arrives.
        rvAdapter = MyReleasePostAdapter(R.layout.item_release_posts, null)
        relPostRv.adapter = rvAdapter
    }

    fun event() {
        iv_back.setOnClickListener {
            finish()
        }
        // Opens the post in NewBrowsePostActivity with its postId and comeStyle set to true. Both
        // type branches pass the same extras.
        rvAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position]
            if (data is MyReleasePostBean.EntityBean.PostListBean) {
                when (data.type) {
                    2 -> {
                        val intent = Intent(context, NewBrowsePostActivity::class.java)
                        intent.putExtra("postId", data.postId)
                        intent.putExtra("comeStyle", true)
                        startActivity(intent)

                    }
                    else -> {
                        val intent = Intent(context, NewBrowsePostActivity::class.java)
                        intent.putExtra("postId", data.postId)
                        intent.putExtra("comeStyle", true)
                        startActivity(intent)
                    }
                }
            }
        }
        // Only taps on the R.id.function child react. The popup's callback captures the position
        // from the time the popup was opened and hands it on to the delete dialog.
        rvAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.function -> {
                    val moreFunctionBottomPopuView = MoreFunctionBottomPopuView(context, View.OnClickListener {
                        val dataBean = adapter.data[position]
                        if (dataBean is MyReleasePostBean.EntityBean.PostListBean) {
                            sendDeleteTipsDialog("确定要删除帖子吗", dataBean.postId, position)
                        }
                    })
                    //设置弹出窗体动画效果
                    moreFunctionBottomPopuView.animationStyle = R.style.popup_slide
                    //显示窗口
                    moreFunctionBottomPopuView.showAtLocation(relPostRv, Gravity.BOTTOM, 0, 0)
                }
            }
        }
        // Passing relPostRv ties the load-more trigger to that list's scrolling.
        rvAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            commentDataState = LOADMORE
            // 加载下一页数据
            commentCurrentPage++
            initdata(currentuserid, commentCurrentPage)


        }, relPostRv)
    }

    /**
     * Cancel only closes the dialog. Delete sends the request for the given postId.
     */
    private fun sendDeleteTipsDialog(msg: String?, postId: Int, position: Int) {
        val deletePostDiglog = DeletePostDiglog(context).builder()
                .setCancelable(true)
                .setMsg(msg)
                .setNegativeButton("取消", View.OnClickListener {
                    //取消
                }).setPositiveButton("删除", View.OnClickListener {
                    //删除
                    deletPost(postId, position)
                })
        deletePostDiglog.show()

    }

    /**
     * On a network error nothing happens, so the row stays in the list.
     */
    private fun deletPost(postId: Int, position: Int) {
        OkHttpUtils
                .get()
                .url(URLConstant.deletPost(postId))
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {

                    }

                    override fun onResponse(response: String?, id: Int) {
                        try {
                            val jsonObject = JSONObject(response)
                            jsonObject.getString("message")
                            val success = jsonObject.getBoolean("success")
                            if (success) {
                                // Removes the item whose postId matches the deleted post.
                                val index = rvAdapter?.data?.indexOfFirst { (it as? MyReleasePostBean.EntityBean.PostListBean)?.postId == postId } ?: -1
                                if (index >= 0) rvAdapter?.remove(index)
                                // Once the last row is removed, the list is hidden and the no-data
                                // view is shown, the same as an empty first page.
                                if (rvAdapter?.data?.isEmpty()!!){

                                    relPostRv.visibility =View.GONE
                                    rl_no_data.visibility =View.VISIBLE
                                }
                                // Posts the "NotificationPostUpdate" event on the default EventBus
                                // so that subscribers elsewhere can react to the deletion.
                                EventBus.getDefault().post(MessageEvent("NotificationPostUpdate", ""))

                            }


                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }
                })

    }
}
