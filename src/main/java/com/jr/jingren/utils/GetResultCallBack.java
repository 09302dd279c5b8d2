package com.jr.jingren.utils;

/**
 * Reports a numeric result for the named function.
 */
public interface GetResultCallBack {
	public void getResult(String functionName,int result);
}
