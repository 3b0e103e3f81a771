/*
 * Shows a paged list of praise entries received by the current user and opens the related post
 * when one is tapped. onCreate reads the user id from shared preferences, builds the RecyclerView
 * adapter, requests page 1 over HTTP and then wires the click and load-more listeners. Each
 * response is checked for a success flag, mapped with Gson, and passed to filldata, which either
 * replaces or appends the rows. A failed load-more request moves the page counter back, so the
 * next scroll asks for the same page again.
 */
package com.selrevo.local.activity.myAbout

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrevo.Base.BaseActivity
import com.selrevo.Dialog.DeletePostDiglog
import com.selrevo.R
import com.selrevo.Utils.LocalStore
import com.selrevo.Utils.URLConstant
import com.selrevo.local.activity.NewBrowsePostActivity
import com.selrevo.local.adapter.MyPostFabulousAdapter
import com.selrevo.local.bean.postBean.MyFabulousPostBean
import com.selrevo.local.bean.postBean.MyFabulousPostBean.EntityBean.ShopPraiseListBean
import com.selrevo.local.bean.postBean.PostCommentBean.EntityBean.CommentListBean
import com.google.gson.Gson
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import org.json.JSONException
import org.json.JSONObject

/**
 * 类说明： 收到的赞页面
 */
class MyPostFabulousActivityKT : BaseActivity() {

    /**
     * Created in init; event and the HTTP callbacks reach it through safe calls, so init has to
     * run before them to have any effect.
     */
    var rvAdapter: MyPostFabulousAdapter? = null
    /**
     * 存储数据
     */
    var sharedPreferences: SharedPreferences? = null
    /**
     * Stays "0" until onCreate reads the stored user id; the same value is used for every page
     * request, load-more included.
     */
    var currentuserid = "0"
    var currentuserName = ""
    val NORMAL = 1
    val LOADMORE = 2
    /**
     * Starts as NORMAL so the first page replaces the adapter data; the load-more listener
     * switches it to LOADMORE so later pages are appended.
     */
    var commentDataState = NORMAL
    /**
     * One-based page index. It is raised before each load-more request and lowered when that
     * request fails, so it ends up at the last page that loaded.
     */
    var commentCurrentPage = 1
    override fun getPageName(): String {
        return "赞"
    }

    override fun getLayoutId(): Int {
        return R.layout.my_release_post_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val instance = LocalStore(this)
        sharedPreferences = instance.LocalShared()
        // A missing key falls back to "0"; the !! asserts that a preference object was obtained.
        currentuserid = sharedPreferences?.getString("userid", "0")!!
        currentuserName = sharedPreferences?.getString("UserName", "0")!!
        // init must come first because initdata and event both use rvAdapter; initdata then asks
        // for page 1.
        init()
        initdata(currentuserid, commentCurrentPage)
        event()
    }

    fun init() {
        findViewById<TextView>(R.id.modular_title).text = "赞"
        findViewById<RecyclerView>(R.id.relPostRv).layoutManager = LinearLayoutManager(context)
        // Starts with no data; rows arrive with the first successful response.
        rvAdapter = MyPostFabulousAdapter(
            R.layout.item_post_fabulous,
            null, this
        )
        findViewById<RecyclerView>(R.id.relPostRv).adapter = rvAdapter
    }

    /**
     * index is the page being requested; the failure paths compare it with commentCurrentPage so
     * that only the newest load-more is rolled back.
     */
    private fun initdata(userid: String, index: Int) {
        OkHttpUtils.get()
                .url(URLConstant.myReceivedPraise(userid, index))
                .build()
                .execute(object : StringCallback() {
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        Log.e("FanJava", "我的账户联网失败==$e")
                        // Example: a request for page 3 fails while commentCurrentPage is 3, so
                        // the counter drops to 2 and the adapter shows its load-more failure
                        // state; the next scroll requests page 3 again.
                        if (commentDataState == LOADMORE && index == commentCurrentPage) {
                            commentCurrentPage--
                            rvAdapter?.loadMoreFail()
                        }
                    }

                    override fun onResponse(response: String?, id: Int) {
                        Log.e("FanJava", "我的账户联网成功==$response")
                        try {
                            // The body is parsed once as plain JSON to read the flags before Gson
                            // maps the same string. A missing "message" or "success" key throws
                            // JSONException and takes the catch path.
                            val jsonObject = JSONObject(response)
                            //获取状态
                            jsonObject.getString("message")
                            //获取成功标识
                            val success = jsonObject.getBoolean("success")
                            if (success) {
                                val gson = Gson()
                                val myFabulousPostBeanKT = gson.fromJson(response, MyFabulousPostBean::class.java)
                                filldata(myFabulousPostBeanKT)
                                // The empty view is toggled only for the first page, so an empty
                                // later page never hides rows already shown. filldata has already
                                // run, and for an empty list it has called loadMoreEnd.
                                if (index == 1) {
                                    if (myFabulousPostBeanKT.entity.shopPraiseList.size == 0) {
                                        findViewById<RecyclerView>(R.id.relPostRv).visibility = View.GONE
                                        findViewById<RelativeLayout>(R.id.rl_no_data).visibility = View.VISIBLE
                                    } else {
                                        findViewById<RecyclerView>(R.id.relPostRv).visibility = View.VISIBLE
                                        findViewById<RelativeLayout>(R.id.rl_no_data).visibility = View.GONE
                                    }
                                }
                            } else {
                                //联网异常
                                Log.i("Log", "网络异常")
                                // Same rollback as onError when the server reports success as
                                // false.
                                if (commentDataState == LOADMORE && index == commentCurrentPage) {
                                    commentCurrentPage--
                                    rvAdapter?.loadMoreFail()
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // A parse failure rolls back a pending load-more in the same way.
                            if (commentDataState == LOADMORE && index == commentCurrentPage) {
                                commentCurrentPage--
                                rvAdapter?.loadMoreFail()
                            }
                        }

                    }
                })
    }

    fun event() {
        findViewById<LinearLayout>(R.id.iv_back).setOnClickListener { finish() }
        rvAdapter?.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position]
            if (bean is ShopPraiseListBean) {
                // The type of the first post picks this branch. The comment-locating steps below
                // are the same in the other branch, and both rely on postList having at least one
                // element.
                if ((bean.postList[0] as ShopPraiseListBean.PostListBean).type.equals("2")) {
                    if(bean.firstcommentList != null && !bean.firstcommentList.isEmpty()) {
                        // When present, m_comment is the first entry of commentList and f_comment
                        // is the first entry of firstcommentList.
                        var m_comment: CommentListBean? = null
                        var f_comment: CommentListBean? = null
                        if (bean.commentList != null && !bean.commentList.isEmpty()) {
                            m_comment = bean.commentList[0]
                        }
                        if (bean.firstcommentList != null && !bean.firstcommentList.isEmpty()) {
                            f_comment = bean.firstcommentList[0]
                        }
                        // When both exist, m_comment becomes the only entry of f_comment's
                        // second-level list; with only f_comment, that list is set to empty.
                        if(m_comment != null && f_comment != null){    //第二证明有第二评论
                            // A new list replaces any earlier one, so tapping the same row twice
                            // does not add the comment twice.
                            f_comment.secondCommentList = ArrayList()
                            f_comment.secondCommentList.add(m_comment)
                        }else if(f_comment != null){
                            f_comment.secondCommentList = ArrayList()
                        }
                        if (f_comment != null) {

                            val intent = Intent(context, NewBrowsePostActivity::class.java)
                            intent.putExtra("postId", bean.postList[0].postId)
                            // f_comment goes to the post screen as the "locationComment" extra,
                            // together with the post id.
                            intent.putExtra("locationComment", f_comment)
                            intent.putExtra("comeStyle", true)
                            startActivity(intent)
                        }

                    }else {
                        // Without a first-level comment, the post screen is opened with only the
                        // post id and "comeStyle".
                        val intent = Intent(context, NewBrowsePostActivity::class.java)
                        intent.putExtra("postId", bean.postList[0].postId)
                        intent.putExtra("comeStyle", true)
                        startActivity(intent)
                    }
                }else if(bean is ShopPraiseListBean) {
                    if(bean.firstcommentList != null && !bean.firstcommentList.isEmpty()) {
                        var m_comment: CommentListBean? = null
                        var f_comment: CommentListBean? = null
                        if (bean.commentList != null && !bean.commentList.isEmpty()) {
                            m_comment = bean.commentList[0]
                        }
                        if (bean.firstcommentList != null && !bean.firstcommentList.isEmpty()) {
                            f_comment = bean.firstcommentList[0]
                        }
                        if(m_comment != null && f_comment != null){    //第二证明有第二评论
                            f_comment.secondCommentList = ArrayList()
                            f_comment.secondCommentList.add(m_comment)
                        }else if(f_comment != null){
                            f_comment.secondCommentList = ArrayList()
                        }
                        if (f_comment != null) {

                            val intent = Intent(context, NewBrowsePostActivity::class.java)
                            intent.putExtra("postId", bean.postList[0].postId)
                            intent.putExtra("locationComment", f_comment)
                            intent.putExtra("comeStyle", true)
                            startActivity(intent)
                        }

                    }else {
                        val intent = Intent(context, NewBrowsePostActivity::class.java)
                        intent.putExtra("postId", bean.postList[0].postId)
                        intent.putExtra("comeStyle", true)
                        startActivity(intent)
                    }
                }
            }
        }
        // The listener is bound to the same RecyclerView. It raises the page number before issuing
        // the request, and LOADMORE makes filldata append the result.
        rvAdapter?.setOnLoadMoreListener({ commentDataState = LOADMORE
            commentCurrentPage++
            initdata(currentuserid, commentCurrentPage)
        }, findViewById(R.id.relPostRv))
    }

    /**
     * For an empty list, filldata calls loadMoreEnd and returns without changing the rows.
     * Otherwise NORMAL replaces the data and LOADMORE appends it, and both mark the load as
     * complete.
     */
    private fun filldata(myFabulousPostBeanKT: MyFabulousPostBean) {
        if (myFabulousPostBeanKT.entity.shopPraiseList.isEmpty()) {
            rvAdapter?.loadMoreEnd()
            return
        }
        if (commentDataState == NORMAL) {
            rvAdapter?.setNewData(myFabulousPostBeanKT.entity.shopPraiseList)
            rvAdapter?.loadMoreComplete()
        } else if (commentDataState == LOADMORE) {
            rvAdapter?.addData(myFabulousPostBeanKT.entity.shopPraiseList)
            rvAdapter?.loadMoreComplete()
        }
    }

    //加载删除数据提示的dialog
    private fun sendDeleteTipsDialog(msg: String) {
        // Builds a cancelable confirmation dialog with the given message; the cancel and delete
        // buttons are given empty click handlers.
        val deletePostDiglog = DeletePostDiglog(context)
                .builder()
                .setCancelable(true)
                .setMsg(msg)
                .setNegativeButton("取消", View.OnClickListener { })
                .setPositiveButton("删除", View.OnClickListener { })
        deletePostDiglog.show()
    }

}
