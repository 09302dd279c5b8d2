/*
 * Wraps the shop's user-side server calls: user centre, nickname, orders, feedback, addresses and
 * regions, bonuses, collections, history, password, account log and payment, the QR code, comments
 * and the avatar. Most methods build a map with c set to user (getQrCode uses index) plus an a
 * value, add their arguments, and hand the map with one endpoint to getRequest or postRequest in
 * ApiClient. The two upload methods instead put c and a straight into the URL and post files
 * through OkHttpClientManager's upload delegate, then turn the reply into a success or failure
 * result with isParse. Every method is void, so results arrive only through the GetResultCallBack.
 */
package com.jr.jingren.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jr.jingren.data.Constants;
import com.jr.jingren.utils.BitmapUtils;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.OkHttpClientManager;
import com.jr.jingren.utils.OkHttpClientManager.Param;
import com.jr.jingren.utils.OkHttpClientManager.ResultCallback;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserApi extends ApiClient{
	/**
	 * Set by the first getInstance call and never cleared, so later callers share the object built
	 * from the first Context.
	 */
	private static UserApi instance;
	
	/**
	 * Takes the class lock on every call, so only one instance is created even when threads race;
	 * the context of later calls is ignored.
	 */
	public static UserApi getInstance(Context context){
		synchronized(UserApi.class){
			if(instance==null){
				instance=new UserApi(context);
			}
		}
		
		return instance;
	}
	
	/**
	 * Public, so instances can also be made outside getInstance.
	 */
	public UserApi(Context context){
		super(context);
	}
	
	public void getUserCenter(GetResultCallBack callback){
	    Map<String,String> params=new HashMap<>();
	    params.put("c", "user");
	    params.put("a", "index");
	    
	    getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void saveNickname(String nickName,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "save_nickname");
		params.put("nickname", nickName);
		
		postRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	// orderState: 0 all, 1 unpaid, 2 not shipped, 3 not received, 4 not commented
	public void getOrders(int orderState,int page,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		// The check for 0 stands apart from the chain below, so 0 sets all_orders and then matches
		// nothing else. Any value outside 0 to 4, such as 5, leaves a unset and sends only c and
		// page.
		if(orderState==0){
			params.put("a", "all_orders");
		}
		if(orderState==1){
			params.put("a", "not_payed_orders");
		}else if(orderState==2){
			params.put("a", "not_fahuo_orders");
		}else if(orderState==3){
			params.put("a", "not_shouhuo_orders");
		}else if(orderState==4){
			params.put("a", "not_comment_order");
		}
		// page becomes text by string concatenation; for example, 2 becomes the string 2.
		params.put("page", page+"");
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void submitFeedback(String content,String contactMethod,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "service");
		params.put("content", content);
		params.put("contact", contactMethod);
		
		postRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void getAddressList(GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "address_list");
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	/**
	 * regionQuery is appended after the question mark unchanged, so it must already be
	 * query-string text, and a null would add the word null to the URL. The other fields go
	 * through the map to postRequest.
	 */
	public void addAddress(String addressId,String regionQuery,String address,String name,String phone,String zipcode,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "add_address");
		// address_id is sent only when addressId is non-empty.
		if(!TextUtils.isEmpty(addressId)){
			params.put("address_id", addressId);
		}
		params.put("address", address);
		params.put("consignee", name);
		params.put("zipcode", zipcode);
		params.put("mobile", phone);
		
		postRequest("https://www.shop.example/api.php?"+regionQuery,params,callback);
	}
	
	public void getRegions(String parent,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "get_regions");
		// parent_id is omitted for a null or empty parent.
		if(!TextUtils.isEmpty(parent)){
			params.put("parent_id", parent);
		}
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void deleteAddress(String id,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "del_address");
		params.put("id", id);
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void getBonusList(int page,String type,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "bonus");
		// type is sent as given, even when null, since HashMap accepts null values.
		params.put("type", type);
		params.put("page", page+"");
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void getCollectionList(int page,final GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "collection_list");
		params.put("page", page+"");
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void deleteCollection(String recId,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "delete_collection");
		// recId goes out under the key ids.
		params.put("ids", recId);
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void getCollectionShopList(int page,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "collection_shop_list");
		params.put("page", page+"");
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void deleteCollectionShop(String ids,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "delete_collection_shop");
		params.put("ids", ids);
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void getHistoryList(int page,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "history_list");
		params.put("page", page+"");
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void clearHistory(GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "clear_history");
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void editPassword(String old_password,String new_password,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "edit_password");
		params.put("old_password", old_password);
		params.put("new_password", new_password);
		
		postRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void addBonus(String number,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "add_bonus");
		params.put("bonus_sn", number);
		
		postRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void getAccountLog(int page,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "account_log");
		params.put("page", page+"");
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void getAccountDetail(int page,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "account_detail");
		params.put("page", page+"");
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	/**
	 * cancelOrder, confirmReceived and removeOrder each send the id as order_id by GET and differ
	 * only in a.
	 */
	public void cancelOrder(String id,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "cancel_order");
		params.put("order_id", id);
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void confirmReceived(String id,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "affirm_received");
		params.put("order_id", id);

		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	

	public void removeOrder(String id,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "remove_order");
		params.put("order_id", id);
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void getOnlinePayment(GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "online_payment");
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	/**
	 * Shares act_account with submitAccountNote. This form sends payment_id and adds rec_id only
	 * when id is non-empty.
	 */
	public void payAccount(String paymentId,String id,String amount,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "act_account");
		params.put("amount", amount);
		params.put("payment_id", paymentId);
		if(!TextUtils.isEmpty(id)){
			params.put("rec_id", id);
		}
		
		postRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	/**
	 * The same act_account call, told apart by surplus_type 1 and a user_note in place of
	 * payment_id.
	 */
	public void submitAccountNote(String note,String amount,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "act_account");
		params.put("surplus_type", "1");
		params.put("amount", amount);
		params.put("user_note", note);
		
		postRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void cancelItem(String id,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "cancel");
		params.put("id", id);
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void getOrderTracking(String orderId,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "order_tracking");
		params.put("order_id", orderId);
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void getOrderDetail(String id,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "user");
		params.put("a", "order_detail");
		params.put("order_id", id);
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	/**
	 * The one call in this class that uses c set to index rather than user.
	 */
	public void getQrCode(final GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "index");
		params.put("a", "qrcode");
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void publishComment(List<String> paths,String goodId,String comment,String score,String isPublish,final GetResultCallBack callback){
	    // files and keys stay aligned by index, with one slot for each entry in paths.
	    File[] files=new File[paths.size()];
	    String[] keys=new String[paths.size()];
	    for(int i=0;i<paths.size();i++){
	    	// scale the picture down and compress it before uploading
	    	String path = BitmapUtils.getSmallBitmap(BitmapUtils.decodeBitmapWithSize(paths.get(i), 500.0F), 200);
			// When conversion gives a null or empty path, slot i stays null in both arrays and the
			// loop moves to the next picture.
			if(!TextUtils.isEmpty(path)){
			    files[i]=new File(path);
			    keys[i]="file[]";
			}
	    }
        // c and a are placed in the URL itself, since this path does not go through getRequest or
        // postRequest.
        String url = "https://www.shop.example/api.php?c=user&a=publish_comment";
        // score goes out as rank and isPublish as post_shuoshuo. The context field inherited from
        // ApiClient is passed as the last argument.
        OkHttpClientManager.getUploadDelegate().postAsyn(url, keys, files, new Param[]{new Param("content",comment),new Param("goods_id",goodId),new Param("rank",score),new Param("post_shuoshuo",isPublish)}, new ResultCallback(){

			@Override
			public void onError(Request request, Exception e) {
				// Reports the request's text as the failed result, not the exception.
				callback.getResult(request.toString(), Constants.TYPE_FAIL);
			}

			@Override
			public void onResponse(Object response) {
				// The cast throws ClassCastException if the delegate passes anything other than a
				// String.
				handleResponse((String)response);
			}
			
			public void handleResponse(String response){
				// Every reply is logged at error level, whether it succeeds or not.
				Log.e("response=============", response);
				try {
					// isParse alone decides the outcome; the same raw response string goes to the
					// callback either way.
					if(OkHttpClientManager.isParse(response)){
						callback.getResult(response, Constants.TYPE_SUCCESS);
					}else{
						callback.getResult(response, Constants.TYPE_FAIL);
					}
				} catch (Exception e) {
					// Any exception here, including one thrown by the callback itself, is printed
					// and dropped, and the callback is not called again.
					e.printStackTrace();
				}
			}
		},context);

	}
	
	/**
	 * Posts a single file under the key file. The path is not checked first, so a missing file is
	 * left to the upload delegate to report.
	 */
	public void uploadAvatar(String path,final GetResultCallBack callback){
        String url = "https://www.shop.example/api.php?c=user&a=upload_avatar";
        // The empty Param array means no form fields are sent alongside the file.
        OkHttpClientManager.getUploadDelegate().postAsyn(url, "file", new File(path), new Param[0], new ResultCallback(){

			@Override
			public void onError(Request request, Exception e) {
				callback.getResult(request.toString(), Constants.TYPE_FAIL);
			}

			@Override
			public void onResponse(Object response) {
				handleResponse((String)response);
			}
			
			public void handleResponse(String response){
				Log.e("response=============", response);
				try {
					// Follows the same rule as publishComment: isParse picks TYPE_SUCCESS or
					// TYPE_FAIL for the unchanged response.
					if(OkHttpClientManager.isParse(response)){
						callback.getResult(response, Constants.TYPE_SUCCESS);
					}else{
						callback.getResult(response, Constants.TYPE_FAIL);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		},context);
	}
}
