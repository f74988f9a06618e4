/*
 * Sends the app's GET, POST and image requests through the shared Volley queue held by
 * MyApplication, and turns each outcome into one call on a RequestListener or ImageRequestListener
 * tagged with the caller's request code. Every URL first passes through Utf8URLencode, and every
 * request gets the same 8-second, one-retry policy. String replies are decoded as UTF-8 and read
 * through ParserUtil.parserBase, and their code field decides the success flag. Network errors
 * show a toast for most request codes and hand the callback a fixed failure JSON. Results for a
 * null callback, or for an activity or fragment that is going away, are dropped.
 */
package com.obbero.lifefinancialstreet.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.obbero.lifefinancialstreet.R;
import com.obbero.lifefinancialstreet.application.MyApplication;
import com.obbero.lifefinancialstreet.util.LogUtil;
import com.obbero.lifefinancialstreet.util.ToastUtil;
import com.obbero.lifefinancialstreet.util.Utils;
import com.obbero.lifefinancialstreet.view.base.BaseActivity;
import com.obbero.lifefinancialstreet.view.base.BaseFragment;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 网络请求管理类
 * 
 */
public class RequestManager {
	/**
	 * 分页默认起始页
	 */
	public static final int PAGE_INDEX = 1;
	/**
	 * 分页默认页大小
	 */
	public static final int PAGE_SIZE = 20;
	/**
	 * Charset used both to decode response bodies and to encode POST form parameters, so both
	 * directions assume UTF-8.
	 */
	public static final String ENCODED_TYPE = "UTF-8";

	/**
	 * GET方式请求数据
	 */
	public static void requestGet(final Context context, String url, final RequestListener callBack, final int requestCode) {
		
		// Non-Latin-1 characters are percent-encoded here, and this encoded form is also the key
		// that the offline cache lookup below uses.
		final String  finalUrl = Utf8URLencode(url);
		
		// Only the log tag differs for this request code; the request itself is built the same
		// way.
		if (requestCode==HttpStaticApi.STATISTIC_NEW) {
			LogUtil.i("statistic:>>>", finalUrl);
		} else {
			LogUtil.i("url:>>>", finalUrl);
		}
		
		StringRequest stringRequest = new StringRequest(finalUrl, new Response.Listener<String>() {
					
					@Override
					public void onResponse(String response) {
						LogUtil.i("response:>>>"+requestCode, response);
						// Parsing runs before the callback check, so a reply is parsed and logged
						// even when nobody will receive it.
						Bundle bundle = ParserUtil.parserBase(response);

						if (checkCallbackUnavailable(callBack)) {
							return;
						}

						// Codes 1 and -1 both count as success; any other value, including the 0 a
						// Bundle returns for a missing key, goes to the callback as a failure.
						switch (bundle.getInt("code")) {
							case 1:
								callBack.result(response, true, requestCode);
								break;
							case -1:
								callBack.result(response, true, requestCode);
								break;
							default:
								callBack.result(response,false, requestCode);
								break;
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						LogUtil.e("error:", error.toString());
						LogUtil.e("error_map:", finalUrl);
						promptWhenError(requestCode, context);
						
						if (checkCallbackUnavailable(callBack)) {
							return;
						}
						// Network errors reach the callback as this fixed JSON with code 0, so
						// callers can parse failures the same way as normal replies.
						callBack.result("{ \"success\": false,"
												+ "\"code\": 0,"
												+ "\"message\": \"\"}", false, requestCode);
					}
				}) {
			// Overridden so the body is always decoded as UTF-8 instead of the charset Volley
			// would take from the Content-Type header; the parsed cache headers let Volley store
			// the reply for the offline lookup below.
			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				String str = null;
				try {
					str = new String(response.data, ENCODED_TYPE);
					return Response.success(str,HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				} catch (Exception je) {
					return Response.error(new ParseError(je));
				}
			}
			@Override
			protected String getParamsEncoding() {
				return ENCODED_TYPE;
			}
		};
		// 8000 ms first timeout and one retry; Volley adds the timeout times the 1.0 multiplier,
		// so the retry waits up to 16000 ms.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
		// Offline, only this request code is served from the cache first: a stored entry is
		// delivered as a success right away, and the request is still queued afterwards, so the
		// callback may later also get the error result.
		if (!Utils.isNetworkConnected(context) && requestCode == HttpStaticApi.HTTP_LFINDEXSETTAB) {
			if (MyApplication.getInstance().getRequestQueue().getCache() != null) {
				Cache cache = MyApplication.getInstance().getRequestQueue().getCache(); // 取出缓存 
				// Volley keys GET responses by URL, so this lookup uses the same encoded URL the
				// request was sent with.
				Cache.Entry en = cache.get(finalUrl); 
				
				if(en!=null){ 
					String cacheStr = new String(en.data); 
					callBack.result(cacheStr, true, requestCode);
				}
				
			}	
		}
		MyApplication.getInstance().addToRequestQueue(stringRequest);
		
	}

	/**
	 * POST方式请求数据
	 */
	public static void requestPost(final Context context, String url,
			final Map<String, String> map, final RequestListener callBack, final int requestCode) {
		
		// Same flow as requestGet, but with a form-encoded POST body taken from map and no offline
		// cache path; map must be non-null because it is logged here and in the error listener.
		final String  finalUrl = Utf8URLencode(url);
		
		if (requestCode==HttpStaticApi.STATISTIC_NEW) {
			LogUtil.i("statistic:>>>", finalUrl);
		} else {
			LogUtil.i("url:>>>", finalUrl);
		}
		LogUtil.i("url_map:>>>", map.toString());
		StringRequest stringRequest = new StringRequest(Request.Method.POST,finalUrl, new Response.Listener<String>() {
					
					@Override
					public void onResponse(String response) {
						LogUtil.i("response:>>>", response);
						Bundle bundle = ParserUtil.parserBase(response);
						
						if (checkCallbackUnavailable(callBack)) {
							return;
						}
						
						switch (bundle.getInt("code")) {
							case 1:
								callBack.result(response, true, requestCode);
								break;
							case -1:
								callBack.result(response, true, requestCode);
								break;
							default:
								callBack.result(response,false, requestCode);
								break;
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						LogUtil.e("error:", error.toString());
						LogUtil.e("error_map:", map.toString());
						promptWhenError(requestCode, context);
						if (checkCallbackUnavailable(callBack)) {
							return;
						}

						callBack.result("{ \"success\": false,"
								+ "\"code\": 0,"
								+ "\"message\": \"\"}", false, requestCode);
					}
				}) {
			// The map is sent as-is as the form body, encoded with ENCODED_TYPE.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return map;
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				String str = null;
				try {
					str = new String(response.data, ENCODED_TYPE);
					return Response.success(str,HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				} catch (Exception je) {
					return Response.error(new ParseError(je));
				}
			}
			@Override
			protected String getParamsEncoding() {
				return ENCODED_TYPE;
			}
			
		};
		
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
		MyApplication.getInstance().addToRequestQueue(stringRequest);
	}
	
	/**
	 * POST方式请求数据(较新接口)
	 */
	public static void requestPostNew(final Context context, String url,
			final Map<String, String> map, final RequestListener callBack, final int requestCode) {
		
		// Same POST flow as requestPost, but the reply's code field follows a different scheme,
		// handled in the switch below.
		final String  finalUrl = Utf8URLencode(url);
		
		LogUtil.i("url:>>>", finalUrl);
		
		StringRequest stringRequest = new StringRequest(Request.Method.POST,finalUrl, new Response.Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				LogUtil.i("response:>>>", response);
				Bundle bundle = ParserUtil.parserBase(response);
				
				if (checkCallbackUnavailable(callBack)) {
					return;
				}

				// Here 0 means success; every other code, including a missing one, is a failure.
				switch (bundle.getInt("code")) {
					case 0:
						callBack.result(response, true, requestCode);
						break;
					// Code 2 fails the request and then logs the user out, which requires context
					// to be a BaseActivity; the callback runs before the logout.
					case 2:
						callBack.result(response,false, requestCode);
						((BaseActivity) context).logout(true);
						break;
					default:
						callBack.result(response,false, requestCode);
						break;
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.e("error:", error.toString());
				LogUtil.e("error_map:", map.toString());
				promptWhenError(requestCode, context);
				if (checkCallbackUnavailable(callBack)) {
					return;
				}
				callBack.result("{ \"success\": false,"
						+ "\"code\": 0,"
						+ "\"message\": \"\"}", false, requestCode);
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return map;
			}
			
			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				String str = null;
				try {
					str = new String(response.data, ENCODED_TYPE);
					return Response.success(str,HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				} catch (Exception je) {
					return Response.error(new ParseError(je));
				}
			}
			@Override
			protected String getParamsEncoding() {
				return ENCODED_TYPE;
			}
		};
		
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
		MyApplication.getInstance().addToRequestQueue(stringRequest);
	}
	/**
	 * Shows a short network toast and logs the context's class, except for the six request codes
	 * listed, whose failures stay silent. It runs before the callback check, so the toast can
	 * appear even when the callback is skipped.
	 */
	private static void promptWhenError(int requestCode, Context context) {
		if (requestCode != HttpStaticApi.HTTP_GET_UN_READ_MESSAGE_NEW 
				&& requestCode != HttpStaticApi.HTTP_FIND_IS_NEWCOUPON 
				&& requestCode != HttpStaticApi.STATISTIC_BANNER_SLIDE_LOG
				&& requestCode != HttpStaticApi.STOCK_HOME_NOTICE_LIST
				&& requestCode != HttpStaticApi.YELLOW_PAGE_CONFIG
				&& requestCode != HttpStaticApi.STATISTIC_NEW) {
			ToastUtil.makeShortText(context, "请检查网络");

			LogUtil.e(context != null ? context.getClass().getSimpleName() : "MissingActivity","网络连接失败" + requestCode);
		}
	}

	/**
	 * Returns true when the result should be dropped: a null callback, a BaseActivity that is
	 * finishing, or a BaseFragment whose activity is null or finishing. Any other listener type is
	 * always treated as available.
	 */
	private static boolean checkCallbackUnavailable(RequestListener callBack) {
		if (callBack == null) {
			return true;
		}
		
		if (callBack instanceof BaseActivity) {
			if (((BaseActivity) callBack).isFinishing()) {
				return true;
			}
		} else if (callBack instanceof BaseFragment) {
			FragmentActivity fragmentActivity = ((BaseFragment) callBack).getActivity();
			if (fragmentActivity == null || fragmentActivity.isFinishing()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Loads a bitmap and answers the callback once, either with the decoded image and true or with
	 * a bundled fallback drawable and false; callBack must be non-null since neither listener
	 * checks it.
	 */
	public static void requestGetImage(final Context context, String url, final ImageRequestListener callBack, final int requestCode) {
		final String  finalUrl = Utf8URLencode(url);
		LogUtil.i("url:>>>", finalUrl);
		
		// A max width and height of 0 tell Volley not to scale the image, so it is decoded at full
		// size in ARGB_8888.
		ImageRequest imageRequest = new ImageRequest(finalUrl,
				new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap response) {
						callBack.result(response, true, requestCode);
					}
				}, 0, 0, Bitmap.Config.ARGB_8888,
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						BitmapDrawable mBitmapDrawable = (BitmapDrawable) MyApplication.getInstance().getResources().getDrawable(R.drawable.bg_erweima_failed);
						callBack.result(mBitmapDrawable.getBitmap(), false, requestCode);
					}
				});
		imageRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
		MyApplication.getInstance().addToRequestQueue(imageRequest);
	}
	
	/**
	 * 仅对超出0-255范围的字符按UTF-8进行百分号编码
	 */
	public static String Utf8URLencode(String text) {     
        // Walks the string one char at a time. Chars 0 to 255 are copied unchanged, and anything
        // above is replaced by its UTF-8 bytes as %XX, so '中' (U+4E2D) becomes %E4%B8%AD. ASCII
        // characters such as spaces pass through untouched, and text must be non-null.
        String result = "";     
        for (int i = 0; i < text.length(); i++) { 
        	 char c = text.charAt(i);  
             // A char is unsigned, so the lower bound always holds and the test effectively checks
             // c <= 255.
             if ( c>= 0 && c<= 255) {  
            	 result += c;  
             } else {    	 
                 String s = Character.toString(c);
                 // A high surrogate followed by its low surrogate is encoded as one code point
                 // (four UTF-8 bytes), and the index skips the pair's second half; a lone
                 // surrogate is encoded by itself.
                 if (Character.isHighSurrogate(c) && i + 1 < text.length() && Character.isLowSurrogate(text.charAt(i + 1))) {
                     s = text.substring(i, i + 2);
                     i++;
                 }
                 byte[] b = new byte[0];  
                 try {  
                     b = s.getBytes(ENCODED_TYPE);  
                 } catch (Exception ex) {     
                 }  
                 // 将每个字节转为无符号值，再借助于Integer转化为16进制  
                 for (int j = 0; j < b.length; j++) {  
                     // Java bytes are signed, so 0xE4 arrives as -28 and adding 256 restores 228;
                     // every byte here is at least 0x80, so toHexString always yields two digits.
                     int k = b[j];  
                     if (k < 0)   
                     k += 256;     
                     result += "%" + Integer.toHexString(k).toUpperCase();  
                 }     
             }  
        }     
        return result;     
    }

}
