/*
 * Holds app configuration, starting with a default login hint.
 */
package com.almerex.bigdata.model.json;

//App配置文件
public class AppJsonConfig {
    public String loginTip = "示例应用与样例平台账号合并，如提示密码错误，请在原账号后加 _a1";
}
