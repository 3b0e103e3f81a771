/*
 * Shows a paged list of comments fetched for the user id stored in shared preferences, and opens
 * NewBrowsePostActivity when a comment row is tapped. onCreate reads the user, builds the
 * RecyclerView and adapter, requests page 1, and then wires the listeners. That order matters
 * because event() attaches to the adapter that init() creates. Each request goes through initdata,
 * whose callback parses the JSON into MyCommentPostBean and hands it to filldata, which replaces
 * or appends rows according to commentDataState. commentCurrentPage and commentDataState are
 * shared: the load-more listener moves them forward and the request callbacks step the page back
 * on failure.
 */
package com.selrevo.local.activity.myAbout

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.selrevo.Base.BaseActivity
import com.selrevo.R
import com.selrevo.Utils.LocalStore
import com.selrevo.Utils.URLConstant
import com.selrevo.local.activity.NewBrowsePostActivity
import com.selrevo.local.adapter.MyPostCommentAdapter
import com.selrevo.local.bean.postBean.MyCommentPostBean
import com.selrevo.local.bean.postBean.PostCommentBean
import com.google.gson.Gson
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.io.Serializable


import okhttp3.Call

import org.json.JSONException
import org.json.JSONObject

/**
 * Screen state lives in the fields below, which the request callbacks and the load-more listener
 * on this same instance read and write.
 */
class MyPostCommentActivityKT : BaseActivity() {
    // The views of my_release_post_layout, looked up on first use.
    private val iv_back by lazy { findViewById<View>(R.id.iv_back) }
    private val modular_title by lazy { findViewById<TextView>(R.id.modular_title) }
    private val relPostRv by lazy { findViewById<RecyclerView>(R.id.relPostRv) }
    private val rl_no_data by lazy { findViewById<View>(R.id.rl_no_data) }


    /**
     * Created in init() and reached through safe calls everywhere, so listeners and list updates
     * only take effect once init() has run.
     */
    var rvAdapter : MyPostCommentAdapter? = null
    /**
     * Set in onCreate and read there, and only there, for the user id and user name.
     */
    var sharedPreferences : SharedPreferences? = null
    /**
     * Returns the same title text that init() writes into modular_title.
     */
    override fun getPageName(): String {
        return "评论"
    }
    override fun getLayoutId(): Int {
        return R.layout.my_release_post_layout
    }

    /**
     * Holds "0" until onCreate reads the stored id; both reads also fall back to "0" when nothing
     * is stored, so requests are then built with "0".
     */
    var currentuserid = "0"
    var currentuserName = ""
    /**
     * NORMAL and LOADMORE are the two values of commentDataState; filldata replaces the rows in
     * NORMAL and appends them in LOADMORE.
     */
    val NORMAL = 1
    val LOADMORE = 2
    /**
     * Starts as NORMAL so the first page replaces the adapter's initial rows; the only assignment
     * in this class is the load-more listener setting LOADMORE.
     */
    var commentDataState = NORMAL
    /**
     * The page number starts at 1 and grows by one for each load-more request. It steps back by
     * one when that request fails.
     */
    var commentCurrentPage = 1
    /**
     * The user id must be read before initdata, and init() must run before event(), because
     * event() registers on rvAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        sharedPreferences = LocalStore(this).LocalShared()
        // sharedPreferences was just assigned, so the safe call reaches getString, whose non-null
        // default gives either the stored string or "0".
        currentuserid = sharedPreferences?.getString("userid", "0")!!
        currentuserName = sharedPreferences?.getString("UserName", "0")!!

        init()

        // Passes the field's starting value, 1, as the page to fetch.
        initdata(currentuserid, commentCurrentPage)

        event()

    }

    fun init() {
        modular_title.setText("评论")
        relPostRv.layoutManager = LinearLayoutManager(context)

        // Passes null as the data argument; rows arrive later from filldata through setNewData or
        // addData.
        rvAdapter = MyPostCommentAdapter(this, R.layout.item_post_comment, null)
        relPostRv.adapter = rvAdapter
    }

    /**
     * The parameters shadow the fields of the same names, so inside the callbacks
     * commentCurrentPage is the page this request asked for. The rollback sets the field from that
     * requested page: if a request for page 3 fails, the field becomes 2, and the next load-more
     * asks for page 3 again.
     */
    private fun initdata(currentuserid: String, commentCurrentPage: Int) {

        // Sends a GET to the URL built from the user id and page. Only the two callbacks below
        // update the list and the page field.
        OkHttpUtils.get()
            .url(URLConstant.myReceivedComment(currentuserid, commentCurrentPage))
            .build()
            .execute(object : StringCallback() {

                // A network failure on a later page marks the load-more as failed and steps
                // commentCurrentPage back, so the same page can be requested again.
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    Log.e("FanJava", "我的账户联网失败==" + e)
                    // A failure on page 1 skips this, so the page stays 1 and the list and
                    // rl_no_data keep their current visibility.
                    if (commentCurrentPage > 1) {
                        this@MyPostCommentActivityKT.commentCurrentPage = commentCurrentPage - 1
                        rvAdapter?.loadMoreFail()
                    }
                }

                override fun onResponse(response: String?, id: Int) {
                    Log.e("FanJava", "我的账户联网成功==" + response)
                    try {
                        // A body that is not a JSON object throws JSONException here and is
                        // handled by the catch below.
                        val fanYiJson = JSONObject(response)
                        // The value is not kept, but a missing "message" key throws JSONException,
                        // so the key must be present for the page to be shown.
                        fanYiJson.getString("message")
                        val success = fanYiJson.getBoolean("success")
                        // A false "success" is logged. On a later page it also marks the load-more
                        // as failed and steps the page back.
                        if (success) {

                            val gson = Gson()
                            // Gson maps the same body a second time, now into MyCommentPostBean;
                            // filldata and the check below both use entity.commentList.
                            val fromJson = gson.fromJson(response, MyCommentPostBean::class.java)
                            filldata(fromJson)

                            // Only page 1 chooses between the list and rl_no_data; later pages
                            // leave both alone. For example, an empty page 1 shows rl_no_data,
                            // while an empty page 4 only ends loading inside filldata.
                            if (commentCurrentPage == 1) {
                                if (fromJson.entity.commentList.size == 0) {

                                    relPostRv.visibility = View.GONE
                                    rl_no_data.visibility = View.VISIBLE
                                } else {

                                    relPostRv.visibility = View.VISIBLE
                                    rl_no_data.visibility = View.GONE
                                }
                            }


                        } else {
                            Log.i("Log", "网络异常")
                            if (commentCurrentPage > 1) {
                                this@MyPostCommentActivityKT.commentCurrentPage = commentCurrentPage - 1
                                rvAdapter?.loadMoreFail()
                            }

                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // A malformed body is treated like a network failure: on a later page the
                        // page number steps back and the adapter shows load-more failure.
                        if (commentCurrentPage > 1) {
                            this@MyPostCommentActivityKT.commentCurrentPage = commentCurrentPage - 1
                            rvAdapter?.loadMoreFail()
                        }
                    }


                }
            })
    }

    /**
     * Must run after init(), because both adapter listeners are registered through rvAdapter,
     * which is null before then.
     */
    fun event() {

        iv_back.setOnClickListener {
            finish()
        }

        // Both handled child ids copy the tapped row into the PostCommentBean comment type that
        // NewBrowsePostActivity receives; clicks on any other child view do nothing.
        rvAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {

            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.rl_commentContent -> {

                        // adapter.data holds the rows filldata stored; the type check below skips
                        // any row that is not a MyCommentPostBean comment.
                        val postCommentBean = adapter.data[position]

                        if (postCommentBean is MyCommentPostBean.EntityBean.CommentListBean) {
                            // Copies the tapped comment field by field; the copy starts with an
                            // empty secondCommentList, so it carries no replies of its own.
                            val postComment = PostCommentBean.EntityBean.CommentListBean(null)
                            postComment.commentCreateTime=postCommentBean.commentCreateTime
                            postComment.commentId=postCommentBean.commentId
                            postComment.commentStatus=postCommentBean.commentStatus
                            postComment.commentText=postCommentBean.commentText
                            postComment.commentUserId=postCommentBean.commentUserId
                            postComment.commentUserName=postCommentBean.commentUserName
                            postComment.commentUserName=postCommentBean.commentUserName
                            postComment.firstId=postCommentBean.firstId
                            postComment.isSecond=postCommentBean.isSecond
                            postComment.parentId=postCommentBean.parentId
                            postComment.postId=postCommentBean.postId
                            postComment.praiseNum=postCommentBean.praiseNum
                            postComment.toUserId=postCommentBean.toUserId
                            postComment.toUserName=postCommentBean.toUserName
                            postComment.userImg=postCommentBean.userImg
                            postComment.secondCommentList= mutableListOf()

                            // When myCommentList is present, its first entry is copied below and
                            // becomes the top-level comment. The clicked comment is nested as its
                            // only second-level reply. When myCommentList is null or empty, the
                            // clicked comment is sent on its own.
                            val firstComment:MyCommentPostBean.EntityBean.CommentListBean.MyCommentListBean? = postCommentBean.myCommentList?.firstOrNull()

                            // Reads the type of the first shop post, so shopPostList needs at
                            // least one entry and that type must parse as an integer, otherwise
                            // this throws.
                            val type = Integer.valueOf(postCommentBean.shopPostList[0].type)

                            if (type.equals("2")) {

                                // With a first comment, the extras describe a two-level thread.
                                // Example: first comment A with tapped reply B sends A's postId, A
                                // holding [B] as locationComment, and B's commentId.
                                if (firstComment!==null) {
                                    val postComment1 = PostCommentBean.EntityBean.CommentListBean(null)
                                    postComment1.commentCreateTime=firstComment.commentCreateTime
                                    postComment1.commentId=firstComment.commentId
                                    postComment1.commentStatus=firstComment.commentStatus
                                    postComment1.commentText=firstComment.commentText
                                    postComment1.commentUserId=firstComment.commentUserId
                                    postComment1.commentUserName=firstComment.commentUserName
                                    postComment1.commentUserName=firstComment.commentUserName
                                    postComment1.firstId=firstComment.firstId
                                    postComment1.isSecond=firstComment.isSecond
                                    postComment1.parentId=firstComment.parentId
                                    postComment1.postId=firstComment.postId
                                    postComment1.praiseNum=firstComment.praiseNum
                                    postComment1.toUserId=firstComment.toUserId
                                    postComment1.toUserName=firstComment.toUserName
                                    postComment1.userImg=firstComment.userImg

                                    postComment1.secondCommentList= mutableListOf()
                                    postComment1.secondCommentList.add(postComment)

                                    val intent = Intent(context, NewBrowsePostActivity::class.java)
                                    intent.putExtra("postId",postComment1.postId)
                                    // The cast requires PostCommentBean's comment bean to be
                                    // Serializable, and it is then stored as a Serializable extra.
                                    intent.putExtra("locationComment", postComment1 as Serializable)
                                    intent.putExtra("commentId", postComment.commentId)
                                    startActivity(intent)

                                } else{
                                    // Without a first comment, the tapped comment is the location
                                    // by itself with an empty reply list, and it supplies both
                                    // postId and commentId.
                                    val intent = Intent(context, NewBrowsePostActivity::class.java)
                                    intent.putExtra("postId",postComment.postId)
                                    intent.putExtra("locationComment",postComment as Serializable)
                                    intent.putExtra("commentId", postComment.commentId)
                                    startActivity(intent)
                                }

                            } else  {

                                // Same steps as the branch above: nest under the first comment
                                // when present, otherwise send the tapped comment alone.
                                if (firstComment!==null) {
                                    val postComment1 = PostCommentBean.EntityBean.CommentListBean(null)
                                    postComment1.commentCreateTime=firstComment.commentCreateTime
                                    postComment1.commentId=firstComment.commentId
                                    postComment1.commentStatus=firstComment.commentStatus
                                    postComment1.commentText=firstComment.commentText
                                    postComment1.commentUserId=firstComment.commentUserId
                                    postComment1.commentUserName=firstComment.commentUserName
                                    postComment1.commentUserName=firstComment.commentUserName
                                    postComment1.firstId=firstComment.firstId
                                    postComment1.isSecond=firstComment.isSecond
                                    postComment1.parentId=firstComment.parentId
                                    postComment1.postId=firstComment.postId
                                    postComment1.praiseNum=firstComment.praiseNum
                                    postComment1.toUserId=firstComment.toUserId
                                    postComment1.toUserName=firstComment.toUserName
                                    postComment1.userImg=firstComment.userImg
                                    postComment1.secondCommentList= mutableListOf()
                                    postComment1.secondCommentList.add(postComment)

                                    val intent = Intent(context, NewBrowsePostActivity::class.java)
                                    intent.putExtra("postId",postComment1.postId)
                                    intent.putExtra("locationComment", postComment1 as Serializable)
                                    intent.putExtra("commentId", postComment.commentId)
                                    startActivity(intent)

                                } else{
                                    val intent = Intent(context, NewBrowsePostActivity::class.java)
                                    intent.putExtra("postId",postComment.postId)
                                    intent.putExtra("locationComment",postComment as Serializable)
                                    intent.putExtra("commentId", postComment.commentId)
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                    // Builds the same thread as rl_commentContent but adds no commentId extra, so
                    // NewBrowsePostActivity receives only postId and locationComment.
                    R.id.regionLayout -> {

                        val postCommentBean = adapter.data[position]

                        if (postCommentBean is MyCommentPostBean.EntityBean.CommentListBean) {
                            val postComment = PostCommentBean.EntityBean.CommentListBean(null)
                            postComment.commentCreateTime=postCommentBean.commentCreateTime
                            postComment.commentId=postCommentBean.commentId
                            postComment.commentStatus=postCommentBean.commentStatus
                            postComment.commentText=postCommentBean.commentText
                            postComment.commentUserId=postCommentBean.commentUserId
                            postComment.commentUserName=postCommentBean.commentUserName
                            postComment.commentUserName=postCommentBean.commentUserName
                            postComment.firstId=postCommentBean.firstId
                            postComment.isSecond=postCommentBean.isSecond
                            postComment.parentId=postCommentBean.parentId
                            postComment.postId=postCommentBean.postId
                            postComment.praiseNum=postCommentBean.praiseNum
                            postComment.toUserId=postCommentBean.toUserId
                            postComment.toUserName=postCommentBean.toUserName
                            postComment.userImg=postCommentBean.userImg
                            postComment.secondCommentList= mutableListOf()

                            val firstComment:MyCommentPostBean.EntityBean.CommentListBean.MyCommentListBean? = postCommentBean.myCommentList?.firstOrNull()

                            // As in the branch above, shopPostList[0].type must exist and parse as
                            // an integer.
                            val type = Integer.valueOf(postCommentBean.shopPostList[0].type)

                            if (type.equals("2")) {

                                // Nests the tapped comment as the only reply under the first entry
                                // of myCommentList, and postId comes from that first entry.
                                if (firstComment!==null) {
                                    val postComment1 = PostCommentBean.EntityBean.CommentListBean(null)
                                    postComment1.commentCreateTime=firstComment.commentCreateTime
                                    postComment1.commentId=firstComment.commentId
                                    postComment1.commentStatus=firstComment.commentStatus
                                    postComment1.commentText=firstComment.commentText
                                    postComment1.commentUserId=firstComment.commentUserId
                                    postComment1.commentUserName=firstComment.commentUserName
                                    postComment1.commentUserName=firstComment.commentUserName
                                    postComment1.firstId=firstComment.firstId
                                    postComment1.isSecond=firstComment.isSecond
                                    postComment1.parentId=firstComment.parentId
                                    postComment1.postId=firstComment.postId
                                    postComment1.praiseNum=firstComment.praiseNum
                                    postComment1.toUserId=firstComment.toUserId
                                    postComment1.toUserName=firstComment.toUserName
                                    postComment1.userImg=firstComment.userImg

                                    postComment1.secondCommentList= mutableListOf()
                                    postComment1.secondCommentList.add(postComment)

                                    val intent = Intent(context, NewBrowsePostActivity::class.java)
                                    intent.putExtra("postId",postComment1.postId)
                                    intent.putExtra("locationComment", postComment1 as Serializable)

                                    startActivity(intent)

                                }else{
                                    // No first comment: the tapped comment is sent alone with an
                                    // empty reply list, and postId comes from it.
                                    val intent = Intent(context, NewBrowsePostActivity::class.java)
                                    intent.putExtra("postId",postComment.postId)
                                    intent.putExtra("locationComment", postComment as Serializable)

                                    startActivity(intent)
                                }

                            }else {
                                if (firstComment!==null) {
                                    val postComment1 = PostCommentBean.EntityBean.CommentListBean(null)
                                    postComment1.commentCreateTime=firstComment.commentCreateTime
                                    postComment1.commentId=firstComment.commentId
                                    postComment1.commentStatus=firstComment.commentStatus
                                    postComment1.commentText=firstComment.commentText
                                    postComment1.commentUserId=firstComment.commentUserId
                                    postComment1.commentUserName=firstComment.commentUserName
                                    postComment1.commentUserName=firstComment.commentUserName
                                    postComment1.firstId=firstComment.firstId
                                    postComment1.isSecond=firstComment.isSecond
                                    postComment1.parentId=firstComment.parentId
                                    postComment1.postId=firstComment.postId
                                    postComment1.praiseNum=firstComment.praiseNum
                                    postComment1.toUserId=firstComment.toUserId
                                    postComment1.toUserName=firstComment.toUserName
                                    postComment1.userImg=firstComment.userImg
                                    postComment1.secondCommentList= mutableListOf()
                                    postComment1.secondCommentList.add(postComment)

                                    val intent = Intent(context, NewBrowsePostActivity::class.java)
                                    intent.putExtra("postId",postComment1.postId)
                                    intent.putExtra("locationComment", postComment1 as Serializable)

                                    startActivity(intent)

                                }else{
                                    val intent = Intent(context, NewBrowsePostActivity::class.java)
                                    intent.putExtra("postId",postComment.postId)
                                    intent.putExtra("locationComment", postComment as Serializable)

                                    startActivity(intent)
                                }
                            }
                        }
                    }

                }
            }

        })

        // Registered together with relPostRv so the adapter can request the next page as that list
        // is scrolled.
        rvAdapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {

            override fun onLoadMoreRequested() {
                // Set before the request so filldata appends the next page instead of replacing
                // the rows.
                commentDataState = LOADMORE
                // The field moves first and initdata receives the new value; for example, 1
                // becomes 2 and page 2 is fetched. A failed request steps it back.
                commentCurrentPage += 1

                initdata(currentuserid, commentCurrentPage)
            }
        }, relPostRv)

    }

    /**
     * Called only after a successful response, before onResponse runs its page-1 visibility check.
     */
    private fun filldata(fromJson: MyCommentPostBean) {
        // An empty page tells the adapter there is no more to load and leaves its rows unchanged;
        // on page 1, onResponse then shows rl_no_data.
        if (fromJson.entity.commentList.isEmpty()) {
            rvAdapter?.loadMoreEnd()
            return
        }
        // In both modes, loadMoreComplete ends the current load so the adapter can request the
        // following page.
        if (commentDataState==NORMAL){
            rvAdapter?.setNewData(fromJson.entity.commentList)
            rvAdapter?.loadMoreComplete()
        }else if (commentDataState==LOADMORE){
            rvAdapter?.addData(fromJson.entity.commentList)
            rvAdapter?.loadMoreComplete()
        }

    }

}
