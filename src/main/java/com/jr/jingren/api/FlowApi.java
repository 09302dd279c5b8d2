/*
 * Wraps the shop's cart and checkout server calls, one method per call. Each method builds a fresh
 * map with c set to flow and an a value naming the call, adds its own arguments, and hands the
 * map, one fixed endpoint and the caller's callback to getRequest or postRequest from ApiClient.
 * The methods are void, so results reach the caller only through the callback. They share no state
 * apart from the single instance, and the order of calls is left to the caller.
 */
package com.jr.jingren.api;

import android.content.Context;
import android.text.TextUtils;

import com.jr.jingren.utils.GetResultCallBack;

import java.util.HashMap;
import java.util.Map;

public class FlowApi extends ApiClient{
	/**
	 * Set by the first getInstance call and never cleared, so the object built from that first
	 * Context is the one every later caller gets.
	 */
	private static FlowApi instance;
	
	/**
	 * Takes the class lock on every call, so threads racing on the first call still build only one
	 * object; later calls return it and ignore their context argument.
	 */
	public static FlowApi getInstance(Context context){
		synchronized(FlowApi.class){
			if(instance==null){
				instance=new FlowApi(context);
			}
		}
		
		return instance;
	}
	
	/**
	 * Public, so code can still build extra instances outside getInstance.
	 */
	public FlowApi(Context context){
		super(context);
	}
	
	public void getCart(final GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "flow");
		params.put("a", "my_cart");
		
	    getRequest("https://www.shop.example/api.php?", params, callback);
	}
	
	/**
	 * The only call in this class that also sends m set to default.
	 */
	public void preCheckout(final GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("m", "default");
		params.put("c", "flow");
		params.put("a", "pre_checkout");
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	/**
	 * The id value goes out under the key ids with state beside it; this call is sent by POST, as
	 * are update_cart, drop_goods, change_needinv and done.
	 */
	public void checkGoods(String id,String state,final GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "flow");
		params.put("a", "check_goods");
		params.put("ids", id);
		params.put("state", state);
		
		postRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void updateCart(String goodsNumber,String rec_id,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "flow");
		params.put("a", "update_cart");
		params.put("goods_number", goodsNumber);
		params.put("rec_id", rec_id);
		
		postRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void dropGoods(String id,final GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "flow");
		params.put("a", "drop_goods");
		params.put("ids", id);
		
		postRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	public void checkout(GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "flow");
		params.put("a", "checkout");
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	/**
	 * The id goes out under the key address, not id.
	 */
	public void selectAddress(String id,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "flow");
		params.put("a", "select_address");
		params.put("address", id);
		
		getRequest("https://www.shop.example/api.php?",params,callback);
	}
	
	/**
	 * goodsId travels as id and jiagongId as state.
	 */
	public void selectProcessing(String goodsId,String jiagongId,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "flow");
		params.put("a", "select_jiagong");
		params.put("id", goodsId);
		params.put("state", jiagongId);
		
		getRequest("https://www.shop.example/api.php?",params,callback);	
	}
	
	public void selectPayment(String paymentId,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "flow");
		params.put("a", "select_payment");
		params.put("payment", paymentId);
		
		getRequest("https://www.shop.example/api.php?",params,callback);		
	}
	
	public void selectShipping(String shippingId,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "flow");
		params.put("a", "select_shipping");
		params.put("shipping", shippingId);
		
		getRequest("https://www.shop.example/api.php?",params,callback);		
	}
	
	/**
	 * needInv must not be null, because equals is called on it. Only the exact string 1 adds the
	 * three invoice fields; for example, 0 sends just c, a and need_inv.
	 */
	public void changeNeedInv(String needInv,String invPayee,String invContent,String invType,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "flow");
		params.put("a", "change_needinv");
		params.put("need_inv", needInv);
		if(needInv.equals("1")){
			params.put("inv_payee", invPayee);
			params.put("inv_content", invContent);
			params.put("inv_type", invType);
		}
		
		postRequest("https://www.shop.example/api.php?",params,callback);			
	}
	
	public void changeBonus(String id,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "flow");
		params.put("a", "change_bonus");
		params.put("bonus", id);
				
		getRequest("https://www.shop.example/api.php?",params,callback);		
	}
	
	/**
	 * The amount is sent as points, while submitOrder sends its value as integral.
	 */
	public void changeIntegral(String integral,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "flow");
		params.put("a", "change_integral");
		params.put("points", integral);
				
		getRequest("https://www.shop.example/api.php?",params,callback);				
	}
	
	public void pay(String payment,String orderSn,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "flow");
		params.put("a", "pay");
		params.put("order_sn", orderSn);
		params.put("payment", payment);
		
		getRequest("https://www.shop.example/api.php?",params,callback);						
	}
	
	/**
	 * payment is left out when paymentId is null or empty, so the request then carries only c, a
	 * and order_sn.
	 */
	public void cashier(String orderSn,String paymentId,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "flow");
		params.put("a", "cashier");
		params.put("order_sn", orderSn);
		if(!TextUtils.isEmpty(paymentId)){
			params.put("payment", paymentId);
		}
		
		getRequest("https://www.shop.example/api.php?",params,callback);						
	}
	
	/**
	 * Shipping, payment, integral, bonus and postscript are each added only when non-empty.
	 * need_inv is always sent, and needInv must not be null. With needInv 1, the three invoice
	 * fields follow. For example, shipping 3, needInv 0 and everything else empty yields c, a,
	 * shipping and need_inv.
	 */
	public void submitOrder(String shippingId,String paymentId,String integral,
			String bonus,String needInv,String invType,String invPayee,String invContent,
			String postscript,GetResultCallBack callback){
		Map<String,String> params=new HashMap<>();
		params.put("c", "flow");
		params.put("a", "done");
		if(!TextUtils.isEmpty(shippingId)){
			params.put("shipping", shippingId);
		}
		if(!TextUtils.isEmpty(paymentId)){
			params.put("payment", paymentId);
		}
		if(!TextUtils.isEmpty(integral)){
			params.put("integral", integral);
		}
		if(!TextUtils.isEmpty(bonus)){
			params.put("bonus", bonus);
		}
		params.put("need_inv", needInv);
		if(needInv.equals("1")){
			params.put("inv_type", invType);
			params.put("inv_payee", invPayee);
			params.put("inv_content", invContent);
		}
		if(!TextUtils.isEmpty(postscript)){
			params.put("postscript", postscript);
		}
		
		postRequest("https://www.shop.example/api.php?",params,callback);								
	}
}
