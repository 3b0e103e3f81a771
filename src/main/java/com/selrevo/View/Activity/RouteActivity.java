/*
 * Dispatches an incoming share link to the screen it points at, using the myscene and tagId query
 * parameters of the launching intent's data URI. A logged-in user is sent straight to the matching
 * detail screen. A logged-out user, whose stored userid is "0", has scene and tagId saved in
 * preferences and is sent to WelcomeActivity with share=true. If reading or dispatching the link
 * throws, onCreate falls back to the scene and tagId last saved in preferences. For the post,
 * interview, orgVote and paper scenes, the server is queried first, and the network callbacks
 * choose the final screen from the reply.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.selrevo.Base.BaseActivity;
import com.selrevo.LiveShow.Activity.LiveDetailsActivity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.selrevo.local.activity.BrowsePostActivity;
import com.selrevo.local.activity.CompanyProductMoreActivity;
import com.selrevo.local.activity.NewBrowsePostActivity;
import com.selrevo.local.activity.ShopInfoDetailsActivity;
import com.selrevo.local.activity.ShopServiceDetilsActivity;
import com.selrevo.local.bean.postBean.PostDetailBean;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity;
import com.google.gson.Gson;
import com.pelvador.uilibs.Param;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteActivity extends BaseActivity {

    private SharedPreferences sharedPreferences;
    private String currentuserid;
    SharedPreferences.Editor editor;
    private Uri data;
    /**
     * Set in onCreate, from the link or from preferences. The network callbacks parse it again
     * when the reply arrives, not when the request is sent, to get the ids they pass on.
     */
    private String tagId;
    /**
     * Holds entity.contentType from the latest interview reply, which decides between the video
     * and rich-text viewers.
     */
    private String contentType;
    /**
     * Holds the first post-detail item from the latest post reply. The COMPANY branch turns it
     * back into JSON for the next screen.
     */
    private PostDetailBean.EntityBean.PostDetailListBean postDetailListBean;
    private int type;
    private String articleType;

    @Override
    public int getLayoutId() {
        return R.layout.nullpage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        editor = localStore.LocalEditor();
        // The default "0" stands for no logged-in user and selects the save-and-welcome branch at
        // the else below.
        currentuserid = sharedPreferences.getString("userid", "0");
        Intent intent = getIntent();
        // May be null when the activity starts without a URI. In the logged-in branch the
        // resulting NullPointerException is caught and handled by the fallback in the catch.
        data = intent.getData();
        if (!"0".equals(currentuserid)) {
            try {
                // myscene picks the target screen and tagId its id; cardOwnerId is read only by
                // the company case. A missing myscene gives null, and a switch on a null String
                // throws, which also sends control to the catch fallback.
                String scene = data.getQueryParameter("myscene");
                tagId = data.getQueryParameter("tagId");
                String userId_card = data.getQueryParameter("cardOwnerId");
                Log.d("dfbrefgrg", scene + "----------" + tagId);
                // Cases that parse tagId with Integer.valueOf or parseInt throw
                // NumberFormatException for a missing or non-numeric id, and the catch then
                // re-dispatches the saved scene. The course, goods, lives and auth cases pass
                // tagId on as a string.
                switch (scene) {
                    case "course":
                        Intent intent1 = new Intent();
                        intent1.setClass(context, NetSchoolCourseDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("linkAddress", tagId);
                        bundle.putBoolean("isFenXiang", true);
                        intent1.putExtras(bundle);
                        context.startActivity(intent1);
                        finish();
                        break;
                    case "goods":
                        Intent intent2 = new Intent(context, GoodsDetailsActivity.class);
                        intent2.putExtra("goodId", tagId);
                        intent2.putExtra("isFenXiang", true);
                        context.startActivity(intent2);
                        finish();
                        break;
                    case "lives":
                        Param param = new Param();
                        // String.valueOf on a null tagId yields the text "null", so the live
                        // screen would receive watchId "null" rather than null.
                        param.watchId = String.valueOf(tagId);
                        Intent intent3 = new Intent(context, LiveDetailsActivity.class);
                        intent3.putExtra("watchId", param.watchId);
                        intent3.putExtra("isFenXiang", true);
                        context.startActivity(intent3);
                        finish();
                        break;
                    case "product":
                        Intent intent4 = new Intent(context, ShopServiceDetilsActivity.class);
                        intent4.putExtra("shopProductId", Integer.parseInt(tagId));
                        intent4.putExtra("isFenXiang", true);
                        context.startActivity(intent4);
                        finish();
                        break;
                    case "post":
                        // The request runs asynchronously, so finish() is called before the reply
                        // arrives. The callback later calls startActivity on this activity's
                        // context.
                        getPostDetail(Integer.valueOf(tagId), currentuserid);
                        finish();
                        break;
                    case "company":
                        // cardOwnerId is the user id of the card owner
                        Intent intent5 = new Intent(context, ShopInfoDetailsActivity.class);
                        intent5.putExtra("shopInfoId", Integer.valueOf(tagId));
                        intent5.putExtra("isFenXiang", true);
                        // An absent or empty cardOwnerId becomes 0 through defaultIfEmpty. A
                        // non-numeric one throws and falls into the catch.
                        intent5.putExtra("userId_card", Integer.valueOf(StringUtils.defaultIfEmpty(userId_card, "0")));
                        startActivity(intent5);
                        finish();
                        break;
                    case "orgArticle":
                        Intent intent6 = new Intent(context, OrganizationArticleDetailActivity.class);
                        intent6.putExtra("Id", Integer.valueOf(tagId));
                        intent6.putExtra("H5", true);
                        intent6.putExtra("back_judge", "0");
                        startActivity(intent6);
                        finish();
                        break;
                    case "companyPost":
                        Intent intent7 = new Intent(context, QuotationDetailActivity.class);
                        intent7.putExtra("id", Integer.valueOf(tagId));
                        // Unlike the ids above, the user id is passed on as the stored string.
                        intent7.putExtra("userId", currentuserid);
                        intent7.putExtra("H5", true);
                        intent7.putExtra("back_judge", "0");
                        startActivity(intent7);
                        finish();
                        break;
                    case "org":
                        Intent intent8 = new Intent(context, OrganizationHomeActivity.class);
                        intent8.putExtra("organizationId", Integer.valueOf(tagId));
                        intent8.putExtra("H5", true);
                        startActivity(intent8);
                        finish();
                        break;
                    case "interview":
                        // As with post, the target is chosen from the reply's contentType after
                        // this activity has already been asked to finish.
                        EveryInterView(tagId);
                        finish();
                        break;
                    case "orgVote":
                        // No finish() here or for "paper". The activity stays open until the
                        // network callback finishes it. A malformed reply still leaves it open.
                        getVoteDetail(Integer.valueOf(tagId));
                        break;
                    case "paper":
                        getQuestionnaireDetail(Integer.valueOf(tagId));
                        break;
                    case "auth":
                        Intent toIntent = new Intent(this, ShopAuthActivity.class);
                        toIntent.putExtra("shopId", tagId);
                        startActivity(toIntent);
                        finish();
                        break;
                    default:
                        // Unknown scenes close the router without opening a target. An empty
                        // myscene also lands here first and then reaches the welcome check below.
                        finish();
                        break;
                }
                // Only an empty string reaches this check, since a null scene has already thrown
                // at the switch. For example, a link with myscene= hits default, then comes here
                // and opens WelcomeActivity.
                if (TextUtils.isEmpty(scene)) {
                    Intent intent1 = new Intent();
                    intent1.setClass(context, WelcomeActivity.class);
                    context.startActivity(intent1);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Fallback: reuse the scene and tagId saved by the logged-out branch below. Both
                // default to an empty string, which matches no case and leads to the empty
                // default.
                String scene = sharedPreferences.getString("scene", "");
                tagId = sharedPreferences.getString("tagId", "");
                Log.d("dfbrefgrg", scene + "----------" + tagId + "-----" + e.toString());
                // Covers fewer scenes than the switch above and differs in three ways: product
                // opens ProductPicturesActivity with shopInfoId, an extra productList scene opens
                // CompanyProductMoreActivity, and company passes no userId_card.
                switch (scene) {
                    case "course":
                        Intent intent1 = new Intent();
                        intent1.setClass(context, NetSchoolCourseDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("linkAddress", tagId);
                        bundle.putBoolean("isFenXiang", true);
                        intent1.putExtras(bundle);
                        context.startActivity(intent1);
                        finish();
                        break;
                    case "goods":
                        Intent intent2 = new Intent(context, GoodsDetailsActivity.class);
                        intent2.putExtra("goodId", tagId);
                        intent2.putExtra("isFenXiang", true);
                        context.startActivity(intent2);
                        finish();
                        break;
                    case "lives":
                        Param param = new Param();
                        param.watchId = String.valueOf(tagId);
                        Intent intent3 = new Intent(context, LiveDetailsActivity.class);
                        intent3.putExtra("watchId", param.watchId);
                        intent3.putExtra("isFenXiang", true);
                        context.startActivity(intent3);
                        finish();
                        break;
                    case "post":
                        getPostDetail(Integer.valueOf(tagId), currentuserid);
                        finish();
                        break;
                    case "company":
                        Intent intent5 = new Intent(context, ShopInfoDetailsActivity.class);
                        intent5.putExtra("shopInfoId", Integer.valueOf(tagId));
                        intent5.putExtra("isFenXiang", true);
                        startActivity(intent5);
                        finish();
                        break;
                    case "interview":
                        EveryInterView(tagId);
                        finish();
                        break;
                    case "auth":
                        Intent toIntent = new Intent(this, ShopAuthActivity.class);
                        toIntent.putExtra("shopId", tagId);
                        startActivity(toIntent);
                        finish();
                        break;
                    case "productList":
                        Intent intent6 = new Intent(context, CompanyProductMoreActivity.class);
                        intent6.putExtra("shopInfoId", Integer.valueOf(tagId));
                        intent6.putExtra("isFenXiang", true);
                        startActivity(intent6);
                        finish();
                        break;
                    case "product":
                        Intent intent7 = new Intent(context, ProductPicturesActivity.class);
                        intent7.putExtra("shopInfoId", Integer.valueOf(tagId));
                        intent7.putExtra("isFenXiang", true);
                        startActivity(intent7);
                        finish();
                        break;

                    default:
                        break;
                }
            }
        } else {
            // Logged-out path: the raw scene and tagId are stored unparsed, and these stored
            // values are what the catch fallback above reads.
            String scene = data.getQueryParameter("myscene");
            tagId = data.getQueryParameter("tagId");
            editor.putString("scene", scene);
            editor.putString("tagId", tagId);
            editor.putBoolean("share", true);
            // commit() writes synchronously, so the values are stored before WelcomeActivity is
            // started with share=true.
            editor.commit();
            Intent intent1 = new Intent(this, WelcomeActivity.class);
            intent1.putExtra("share", true);
            startActivity(intent1);
            finish();
        }
    }

    // 获取帖子详情
    private void getPostDetail(int postId, String currentuserid) {
        // Fetches the post by id for the current user and picks a viewer from the first entry of
        // the reply's post list. Network errors are only logged, so nothing opens.
        OkHttpUtils
                .get()
                .url(URLConstant.getPostDetail(postId, currentuserid))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "---------------------==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // A false success flag opens nothing.
                            if (success) {
                                Gson gson = new Gson();
                                PostDetailBean postDetailBean = gson.fromJson(response, PostDetailBean.class);
                                PostDetailBean.EntityBean postEntity = postDetailBean.getEntity();
                                // A missing entity or an empty list throws here. The catch below
                                // swallows it, so no screen opens.
                                postDetailListBean = postEntity.getPostDetailList().get(0);
                                type = postDetailListBean.getType();
                                articleType = postDetailListBean.getArticleType();
                                // For POST, type 1 opens BrowsePostActivity and any other type
                                // opens NewBrowsePostActivity; for example, type 2 opens the new
                                // viewer. A null articleType throws and is swallowed, and values
                                // other than POST and COMPANY open nothing.
                                if (articleType.equals("POST")) {
                                    if (type == 1) {
                                        Intent intent = new Intent(context, BrowsePostActivity.class);
                                        // The id comes from re-parsing the tagId field, which
                                        // holds the same value onCreate passed in as postId.
                                        intent.putExtra("postId", Integer.parseInt(tagId));
                                        intent.putExtra("isFenXiang", true);
                                        context.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, NewBrowsePostActivity.class);
                                        intent.putExtra("postId", Integer.parseInt(tagId));
                                        intent.putExtra("isFenXiang", true);
                                        context.startActivity(intent);
                                    }
                                } else if (articleType.equals("COMPANY")) {
                                    Intent intent1 = new Intent(context, CompanyDynamicDetailActivity.class);
                                    // The whole list item is sent as JSON under "dynamic" rather
                                    // than as an id.
                                    intent1.putExtra("dynamic", new Gson().toJson(postDetailListBean));
                                    intent1.putExtra("back_judge", "0");
                                    intent1.putExtra("isFenXiang", true);
                                    startActivity(intent1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the server for the interview's content type and opens the video or rich-text viewer to
     * match. Any other type, a false success flag or a network error opens nothing.
     */
    private void EveryInterView(String Id) {
        OkHttpUtils
                .post()
                .url(URLConstant.getEveryInterView(Id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("entity");
                                // getString throws JSONException when contentType is absent, and
                                // that exception is caught below.
                                contentType = jsonObject1.getString("contentType");
                                if (contentType.equals("VIDEO")) {
                                    Intent intent = new Intent(context, EveryEnterpriseInterviewVideoActivity.class);
                                    // Only JSON and number format errors are caught in this callback.
                                    intent.putExtra("Id", Integer.parseInt(tagId));
                                    intent.putExtra("isFenXiang", true);
                                    startActivity(intent);
                                } else if (contentType.equals("RICH_TEXT")) {
                                    Intent intent = new Intent(context, EveryEnterpriseInterviewTextActivity.class);
                                    intent.putExtra("Id", Integer.parseInt(tagId));
                                    intent.putExtra("isFenXiang", true);
                                    startActivity(intent);
                                }
                            }
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取投票组件详情
    private void getVoteDetail(int id) {
        // Loads the vote's membership data for the current user. A member goes to the vote detail;
        // anyone else goes to the owning organization's home page. A false success flag or a
        // network error just closes this activity.
        OkHttpUtils
                .post()
                .url(URLConstant.getVoteDetail(id))
                .addParams("userId", currentuserid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                boolean member = entity.getBoolean("member");
                                // orgId is read before the member check, so a reply without orgId
                                // throws even for members and opens nothing.
                                int orgId = entity.getInt("orgId");
                                if (member) {
                                    Intent intent9 = new Intent(context, OrganizationVoteDetailActivity.class);
                                    // The vote id is parsed again from the tagId field. orgId is
                                    // used only in the non-member branch.
                                    intent9.putExtra("Id", Integer.valueOf(tagId));
                                    startActivity(intent9);
                                    finish();
                                } else {
                                    Intent intent = new Intent(context, OrganizationHomeActivity.class);
                                    intent.putExtra("organizationId", orgId);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取调查问卷组件详情
    private void getQuestionnaireDetail(int id) {
        // Works like the vote lookup, but members are split further by showResult into a results
        // screen and the questionnaire itself.
        OkHttpUtils
                .post()
                .url(URLConstant.getQuestionnaireDetail(id))
                .addParams("userId", currentuserid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                boolean member = entity.getBoolean("member");
                                // All three entity fields are read before branching, so any one
                                // missing throws and no screen opens. For example, member=true
                                // with showResult=true opens the statistics screen, member=true
                                // with showResult=false opens the questionnaire, and member=false
                                // opens the organization home with orgId.
                                boolean showResult = entity.getBoolean("showResult");
                                int orgId = entity.getInt("orgId");
                                if (member) {
                                    if (showResult) {
                                        Intent intent = new Intent(context, OrganizationQuestionnaireStatisticalActivity.class);
                                        intent.putExtra("Id", Integer.valueOf(tagId));
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Intent intent9 = new Intent(context, OrganizationQuestionnaireDetailActivity.class);
                                        intent9.putExtra("Id", Integer.valueOf(tagId));
                                        startActivity(intent9);
                                        finish();
                                    }
                                } else {
                                    Intent intent = new Intent(context, OrganizationHomeActivity.class);
                                    intent.putExtra("organizationId", orgId);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
