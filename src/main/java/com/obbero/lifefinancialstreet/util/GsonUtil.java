package com.obbero.lifefinancialstreet.util;

import com.google.gson.Gson;

/**
 * Gson 工具类
 */
public class GsonUtil {

	/** A deep copy of the bean, made by writing it to JSON and reading it back. */
	public static <T> T CloneBean(T bean, Class<T> clazz) {
		Gson gson = new Gson();
		return gson.fromJson(gson.toJson(bean), clazz);
	}
}
