package com.tencent.cdk.base;

/**
 * 功能：描述对接口文字的解析行为<br>
 */
public interface Parseable<T, S> {

    /**
     * 功能：把字符串解析为T类型的对象<br>
     *
     * @param json 服务器返回字符串
     * @return T<br>
     * */
    T doParse(S json);

}
