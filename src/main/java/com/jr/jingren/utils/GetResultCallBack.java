package com.jr.jingren.utils;

/**
 * Hands over the server's answer, or the failed request, with Constants.TYPE_SUCCESS or TYPE_FAIL.
 */
public interface GetResultCallBack {
	public void getResult(String result,int code);
}
