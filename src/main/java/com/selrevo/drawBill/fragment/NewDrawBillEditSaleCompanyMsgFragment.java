/*
 * Shows a form for a customer company's name, tax registration number, phone, address, bank and
 * account number, loads a record into it and posts the edited values back. onCreateView reads the
 * user id from LocalStore, and a record id plus an add/edit flag from the "kehuxinxi" preferences.
 * It then starts a detail request and wires the views through init and event. The submit listener
 * checks every field before editSaleCompanyMsg_new posts the form and, on success, navigates up. A
 * global layout listener resizes a footer view whenever the window's visible frame shrinks, and
 * onDestroyView detaches it and releases the Butter Knife bindings.
 */
package com.selrevo.drawBill.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrevo.Base.BaseFragment;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.drawBill.beans.SaleCompanyMsgBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewDrawBillEditSaleCompanyMsgFragment extends BaseFragment {

	/**
	 * Butter Knife handle returned by bind in onCreateView; onDestroyView calls unbind on it once,
	 * since a second unbind throws.
	 */
	private Unbinder bind;
	/**
	 * Kept so onDestroyView can pass this same lambda instance to removeOnGlobalLayoutListener,
	 * because a newly built lambda would not match the registered one.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	private String currentUserId;
	private LinearLayout ivBack;
	private TextView modularTitle;

	//				销售公司信息
	private EditText mTaxpayerUserName_new;
	private EditText mTaxationNumber_new ;
	private EditText mSalesUnitPhone_new;
	private EditText mSalesUnitAddress_new;
	private EditText mSalesUnitBank_new;
	private EditText mAccountNumber_new;
	private Button mSubmit_new;

	
	/**
	 * Record id from preferences. An empty string makes onCreateView take checkDetail1, and the
	 * same value is still sent as the "id" param on save.
	 */
	private String id;
	/**
	 * These six are filled from the response entity of checkDetail or checkDetail1; saving reads
	 * the EditTexts directly, not these fields.
	 */
	private String companyName;
	private String taxRegistrationNumber;
	private String phone;
	
	private String address;
	private String bank;
	private String bankCardNumber;
	/**
	 * true selects the add title, false the edit title; it is false when the preference key is
	 * absent.
	 */
	private boolean title;

	//0 不存在，1存在
	private int isExist = 0;
	/**
	 * Assigned by the generated _ViewBinding class, so these three fields must stay non-private;
	 * they are null again after unbind.
	 */
	@BindView(R.id.rl_fu)
	RelativeLayout rl_fu;
	@BindView(R.id.sl_zi)
	ScrollView sl_zi;
	@BindView(R.id.v_foot)
	View v_foot;



	@Override
	protected String getPageName() {
		// title starts as false, so any call before onCreateView sets it yields the edit title.
		return title?"添加客户信息":"编辑客户信息";
	}




	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.drawbill_edit_sale_company_fragment_new, container, false);
		bind = ButterKnife.bind(this, view);

		LocalStore localStore = new LocalStore(requireContext());
		SharedPreferences sp = localStore.LocalShared();
		// A missing "userid" falls back to "0", which is then passed to every request this
		// fragment makes.
		currentUserId = sp.getString("userid", "0");
		
		SharedPreferences sp1 = getContext().getSharedPreferences("kehuxinxi",Context.MODE_PRIVATE);
		id = sp1.getString("id","");
		title = sp1.getBoolean("title",false);
		// A non-empty id loads the record into the form via checkDetail. An empty id takes
		// checkDetail1, which keeps the response in fields only and leaves the form blank.
		if(!"".equals(id)){
			checkDetail(currentUserId,id);
		}else {
			checkDetail1(currentUserId,id);
		}
		// The detail request is only started above, and its callback writes to EditTexts that init
		// assigns here. event needs ivBack and mSubmit_new from init, so init must come before
		// event.
		init(view);
		event();
		// rl_fu, sl_zi and v_foot were bound by ButterKnife.bind above, so they are non-null here.
		addLayoutListener(rl_fu, sl_zi, v_foot);
		return view;
	}


	private void init(View view) {

		ivBack = view.findViewById(R.id.ivBack);
		modularTitle = view.findViewById(R.id.modularTitle);


		//	设置标题
		if(title){
			modularTitle.setText("添加客户信息");
		}else {
			modularTitle.setText("编辑客户信息");
		}

		//购买单位相关的信息
		mTaxpayerUserName_new = view.findViewById(R.id.TaxpayerUserName_new);
		mTaxationNumber_new = view.findViewById(R.id.taxationNumber_new);
		mSalesUnitPhone_new = view.findViewById(R.id.salesUnitPhone_new);
		mSalesUnitAddress_new = view.findViewById(R.id.salesUnitAddress_new);
		mSalesUnitBank_new = view.findViewById(R.id.salesUnitBank_new);
		mAccountNumber_new = view.findViewById(R.id.accountNumber_new);

		mSubmit_new = view.findViewById(R.id.submit_new);
	}

	private void event() {

		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The controller is found from the clicked view, so this throws unless the
				// fragment sits inside a navigation host.
				NavController navController = Navigation.findNavController(v);
				navController.navigateUp();
			}
		});

		mSubmit_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in order and only the first failure is toasted; nothing is sent
				// until all of them pass.
				if (TextUtils.isEmpty(mTaxpayerUserName_new.getText().toString())){
					ToastUtil.show(getContext(), "请正确输入单位名称");
				}else if (TextUtils.isEmpty(mTaxationNumber_new.getText().toString())
						|| mTaxationNumber_new.getText().toString().length() != 18){
					ToastUtil.show(getContext(), "请正确输入18位税务登记号");
				}else if (TextUtils.isEmpty(mSalesUnitPhone_new.getText().toString())
						|| mSalesUnitPhone_new.getText().toString().length() <= 4
						|| mSalesUnitPhone_new.getText().toString().length() >= 17){
					ToastUtil.show(getContext(), "请正确输入电话号码");
				}else if (TextUtils.isEmpty(mSalesUnitAddress_new.getText().toString())){
					ToastUtil.show(getContext(), "请正确输入地址");
				}else if (TextUtils.isEmpty(mSalesUnitBank_new.getText().toString())){
					ToastUtil.show(getContext(), "请正确输入开户银行");
				}else if (TextUtils.isEmpty(mAccountNumber_new.getText().toString())){
					ToastUtil.show(getContext(), "请正确输入银行账号");
				}else if (mAccountNumber_new.getText().toString().length() < 9
						||mAccountNumber_new.getText().toString().length() >= 33){
					ToastUtil.show(getContext(), "银行账号输入不正确");
				}else {
					// id is passed through unchanged, so it is empty when no record id was stored.
					editSaleCompanyMsg_new(currentUserId,id);
				}
			}
		});


	}


	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 	获取销售方信息
	 * @param userId
	 */
	private void getSaleCompanyMsg(String userId) {
		// GETs the sale-company record for userId. When "success" is true, Gson parses the whole
		// body into SaleCompanyMsgBean and fillData fills the form; the server message is toasted
		// either way.
		String url = URLConstant.getSaleCompanyMsg(userId);
		OkHttpUtils.get().url(url).build().execute(new StringCallback() {

			private SaleCompanyMsgBean saleCompanyMsgBean;

			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("FanJava", "失败==" + e);
			}

			@Override
			public void onResponse(String response, int id) {
				Log.e("FanJava", "成功==" + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					boolean isSuccess = jsonObject.getBoolean("success");
					String message = jsonObject.getString("message");
					if(isSuccess){
						Gson gson = new Gson();
						saleCompanyMsgBean = gson.fromJson(response, SaleCompanyMsgBean.class);
						fillData(saleCompanyMsgBean);
					}
					ToastUtil.show(requireContext(), message);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 	填充销售方信息
	 * @param saleCompanyMsgBean
	 */
	private void fillData(SaleCompanyMsgBean saleCompanyMsgBean) {
		if(saleCompanyMsgBean != null){

			// isExist is stored on the fragment, and only the value 1 fills the form, always from
			// the first element of saleUnitList.
			isExist = saleCompanyMsgBean.getEntity().getIsExist();

			if(isExist == 1){
				String salesTaxpayerName = saleCompanyMsgBean.getEntity().getSaleUnitList().get(0).getSalesTaxpayerName();
				String salesAccountNumber = saleCompanyMsgBean.getEntity().getSaleUnitList().get(0).getSalesAccountNumber();
				String salesAccountOpeningBank = saleCompanyMsgBean.getEntity().getSaleUnitList().get(0).getSalesAccountOpeningBank();
				String salesAddress = saleCompanyMsgBean.getEntity().getSaleUnitList().get(0).getSalesAddress();
				String salesUnitTelephone = saleCompanyMsgBean.getEntity().getSaleUnitList().get(0).getSalesUnitTelephone();
				String taxRegistrationNumber = saleCompanyMsgBean.getEntity().getSaleUnitList().get(0).getTaxRegistrationNumber();

				// TextUtils.isEmpty treats null as empty, so each null value is written as "".
				mTaxpayerUserName_new.setText(TextUtils.isEmpty(salesTaxpayerName)?"":salesTaxpayerName);
				mTaxationNumber_new.setText(TextUtils.isEmpty(taxRegistrationNumber)?"":taxRegistrationNumber);
				mSalesUnitPhone_new.setText(TextUtils.isEmpty(salesUnitTelephone)?"":salesUnitTelephone);
				mSalesUnitAddress_new.setText(TextUtils.isEmpty(salesAddress)?"":salesAddress);
				mSalesUnitBank_new.setText(TextUtils.isEmpty(salesAccountOpeningBank)?"":salesAccountOpeningBank);
				mAccountNumber_new.setText(TextUtils.isEmpty(salesAccountNumber)?"":salesAccountNumber);
			}


		}
	}

	
	/**
	 * 	保存客户信息
	 */
	private void editSaleCompanyMsg(String userId, final String isExist) {

		// Posts the six form values under the sales* keys, plus userId and the isExist string. On
		// success it navigates up from mSubmit_new, and the server message is toasted in both
		// cases.
		String mTaxpayerUserNameStr = mTaxpayerUserName_new.getText().toString();
		String mTaxationNumberStr = mTaxationNumber_new.getText().toString();
		String mSaleUnitPhoneStr = mSalesUnitPhone_new.getText().toString();
		String mSaleUnitAddressStr = mSalesUnitAddress_new.getText().toString();
		String mSaleUnitBankStr = mSalesUnitBank_new.getText().toString();
		String mAccountNumberStr = mAccountNumber_new.getText().toString();

		String url = URLConstant.editBuyCompanyMsg_new();
		OkHttpUtils.post()
				.url(url)
				.addParams("salesTaxpayerName", TextUtils.isEmpty(mTaxpayerUserNameStr)?"":mTaxpayerUserNameStr)
				.addParams("taxRegistrationNumber", TextUtils.isEmpty(mTaxationNumberStr)?"":mTaxationNumberStr)
				.addParams("salesUnitTelephone", TextUtils.isEmpty(mSaleUnitPhoneStr)?"":mSaleUnitPhoneStr)
				.addParams("salesAddress", TextUtils.isEmpty(mSaleUnitAddressStr)?"":mSaleUnitAddressStr)
				.addParams("salesAccountOpeningBank", TextUtils.isEmpty(mSaleUnitBankStr)?"":mSaleUnitBankStr)
				.addParams("salesAccountNumber", TextUtils.isEmpty(mAccountNumberStr)?"":mAccountNumberStr)
				.addParams("userId", userId)
				.addParams("isExist", isExist)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.e("FanJava", "失败==" + e);
					}

					@Override
					public void onResponse(String response, int id) {
						Log.e("FanJava", "成功==" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							boolean isSuccess = jsonObject.getBoolean("success");
							String message = jsonObject.getString("message");
							if(isSuccess){
								NavController navController = Navigation.findNavController(mSubmit_new);
								navController.navigateUp();
							}
							ToastUtil.show(requireContext(), message);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	
		
		
	}



	private void editSaleCompanyMsg_new(String userId, String id) {

		// Posts the form under companyName, taxRegistrationNumber, phone, address, bank and
		// bankCardNumber, together with userId and id. The "success" flag, not the server message,
		// decides which fixed toast is shown.
		String mTaxpayerUserNameStr = mTaxpayerUserName_new.getText().toString();
		String mTaxationNumberStr = mTaxationNumber_new.getText().toString();
		String mSaleUnitPhoneStr = mSalesUnitPhone_new.getText().toString();
		String mSaleUnitAddressStr = mSalesUnitAddress_new.getText().toString();
		String mSaleUnitBankStr = mSalesUnitBank_new.getText().toString();
		String mAccountNumberStr = mAccountNumber_new.getText().toString();


		String url = URLConstant.editBuyCompanyMsg_new();
		OkHttpUtils.post()
				.url(url)
				.addParams("companyName", TextUtils.isEmpty(mTaxpayerUserNameStr)?"":mTaxpayerUserNameStr)
				.addParams("taxRegistrationNumber", TextUtils.isEmpty(mTaxationNumberStr)?"":mTaxationNumberStr)
				.addParams("phone", TextUtils.isEmpty(mSaleUnitPhoneStr)?"":mSaleUnitPhoneStr)
				.addParams("address", TextUtils.isEmpty(mSaleUnitAddressStr)?"":mSaleUnitAddressStr)
				.addParams("bank", TextUtils.isEmpty(mSaleUnitBankStr)?"":mSaleUnitBankStr)
				.addParams("bankCardNumber", TextUtils.isEmpty(mAccountNumberStr)?"":mAccountNumberStr)
				.addParams("userId", userId)
				.addParams("id", id)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.e("FanJava", "失败==" + e);
						// Skips the toast when the fragment is no longer attached, since
						// getContext then returns null.
						if (getContext() != null) {
							ToastUtil.show(getContext(), "保存失败");
						}
					}

					@Override
					public void onResponse(String response, int id) {
						Log.e("FanJava", "成功==" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							boolean isSuccess = jsonObject.getBoolean("success");
							String message = jsonObject.getString("message");
							// These reads run before the success check. A missing "entity" or
							// key reads as empty, so the result toast still shows.
							JSONObject entity = jsonObject.optJSONObject("entity") != null ? jsonObject.optJSONObject("entity") : new JSONObject();
							String taxRegistrationNumber1 = entity.optString("taxRegistrationNumber");
							String phone1 = entity.optString("phone");
							String bankCardNumber1 = entity.optString("bankCardNumber");
							// On success the fragment pops back through the submit button's
							// NavController. Any other outcome keeps the form open with its
							// values.
							if(isSuccess){

								NavController navController = Navigation.findNavController(mSubmit_new);
								navController.navigateUp();
								ToastUtil.show(requireContext(),"保存成功");
							}else {
								ToastUtil.show(requireContext(),"保存的数据格式有问题");
							}
						} catch (JSONException e) {
							// A body that is not JSON, or that lacks "success" or "message", lands
							// here with no toast and no navigation.
							e.printStackTrace();
						}
					}
				});



	}




	private void checkDetail(String userId, String s) {

		// POSTs with no body params; userId and the record id are carried only by the URL that
		// URLConstant builds.
		String url = URLConstant.checkCompanyMsg_new(userId, s);
		OkHttpUtils.post()
				.url(url)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.e("FanJava", "失败==" + e);
					}

					@Override
					public void onResponse(String response, int id) {
						Log.e("FanJava", "成功==" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							// entity is read before the success check, so a response without it
							// throws into the catch and leaves the form untouched.
							JSONObject entity = jsonObject.getJSONObject("entity");
							boolean isSuccess = jsonObject.getBoolean("success");
							if(isSuccess){
							    // getString throws on the first missing key. A partial entity can
							    // therefore set some fields but never reaches the setText calls
							    // below.
							    address = entity.getString("address");
							    bank = entity.getString("bank");
								bankCardNumber = entity.getString("bankCardNumber");
								companyName = entity.getString("companyName");
								phone = entity.getString("phone");
								taxRegistrationNumber = entity.getString("taxRegistrationNumber");

								mTaxpayerUserName_new.setText(companyName);
								mTaxationNumber_new.setText(taxRegistrationNumber);
								mSalesUnitPhone_new.setText(phone);
								mSalesUnitAddress_new.setText(address);
								mSalesUnitBank_new.setText(bank);
								mAccountNumber_new.setText(bankCardNumber);
							}


						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}


	private void checkDetail1(String userId, String s) {

		// Same request and parsing as checkDetail, but the values are kept only in the fields and
		// never placed in the EditTexts.
		String url = URLConstant.checkCompanyMsg_new(userId, s);
		OkHttpUtils.post()
				.url(url)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.e("FanJava", "失败==" + e);
					}

					@Override
					public void onResponse(String response, int id) {
						Log.e("FanJava", "成功==" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							JSONObject entity = jsonObject.getJSONObject("entity");
							boolean isSuccess = jsonObject.getBoolean("success");
							if(isSuccess){
								address = entity.getString("address");
								bank = entity.getString("bank");
								bankCardNumber = entity.getString("bankCardNumber");
								companyName = entity.getString("companyName");
								phone = entity.getString("phone");
								taxRegistrationNumber = entity.getString("taxRegistrationNumber");
							}


						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}




	private void addLayoutListener(final View main, final View scroll, final View foot) {
		// On each global layout pass this compares the root view height with the visible window
		// frame. The lambda is saved in layoutListener so it can be removed later.
		main.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = () -> {
			Rect rect = new Rect();
			main.getWindowVisibleDisplayFrame(rect);
			// Example: a root height of 1920 and a visible frame from 0 to 1100 give 1920 - 1100 =
			// 820 hidden pixels, which is above 260.
			int mainInvisibleHeight = main.getRootView().getHeight() - (rect.bottom - rect.top);
			if (mainInvisibleHeight > 260) {
				// Sizing only while the foot is GONE matters: setLayoutParams triggers another
				// layout pass, and by then the foot is VISIBLE, so it is not resized again.
				if (foot.getVisibility() == View.GONE) {
					int[] location = new int[2];
					scroll.getLocationInWindow(location);
					// This is how far the scroll view's bottom reaches past the visible frame. A
					// scroll view at window y 200 that is 1600 tall ends at 1800, so with
					// rect.bottom 1100 the foot gets 700 pixels.
					int srollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
					ViewGroup.LayoutParams Params = foot.getLayoutParams();
					Params.height = srollHeight;
					foot.setLayoutParams(Params);
					foot.setVisibility(View.VISIBLE);
				}
			} else {
				// At 260 hidden pixels or fewer the foot is hidden again; its last height stays in
				// its LayoutParams until the next resize.
				foot.setVisibility(View.GONE);
			}
		});
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// layoutListener is null only if addLayoutListener never ran.
		if (layoutListener != null) {
			requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
		}
		// unbind nulls rl_fu, sl_zi and v_foot, and it would throw if it were called a second
		// time.
		bind.unbind();
	}
}
