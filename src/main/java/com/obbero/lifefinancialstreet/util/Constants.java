/*
 * Holds fixed string codes for the registration steps, sign-in and password recovery as static
 * constants, so changing a value changes the exact token every user of that constant gets.
 */
package com.obbero.lifefinancialstreet.util;

/**
 * @描述：项目的参数常量类
 */
public class Constants {
    public final static String REGIST_CODE = "registered";//验证码注册
    public static final String REGIST_ONE_CODE = "registered_next_step_1";//注册第1步
    public static final String REGIST_TWO_CODE = "registered_next_step_2";//注册第2步
    public static final String REGIST_SKIP_CODE = "registered_next_step_skip";//注册跳过
    public static final String REGIST_FINISH_CODE = "registered_next_step_done";//注册完成
    public final static String LOGIN_CODE = "sign";//登录
    public final static String FORGETPWD_CODE = "forget_password";//忘记密码
}
