/*
 * Turns a server JSON string into a BaseNetData subclass. If the subclass declares a concrete type
 * argument, doParse creates that type, checks the response, fills the common fields and passes the
 * object to parse. Otherwise parse receives null and builds the object itself.
 */
package com.tencent.cdk.base;

import android.text.TextUtils;

import com.tencent.cdk.BaseAccessor;
import com.tencent.cdk.model.BaseNetData;
import com.tencent.cdk.util.L;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：把Json字符串解析成T类型的对象<br>
 * 兼容子类带泛型参数和不带泛型参数两种情况<br>
 */
public abstract class JsonParse<T extends BaseNetData> implements JsonParseable<T> {

    /**
     * 功能：这里进行通用的接口串检查，成功后，再把串交给子类去创建对象<br>
     *
     * @param json 服务器返回字符串<br>
     * */
    @Override
    public T doParse(String json) {
        Type genType = getClass().getGenericSuperclass();
        T bean = null;
        Class<T> clazz = null;
        try {
            // 取子类声明的泛型参数类型，用来创建T的实例
            clazz = (Class<T>) ((ParameterizedType) genType).getActualTypeArguments()[0];
        } catch (Exception e) {
        }

        if (clazz == null) {
            // 没有泛型参数时，交给子类自己创建对象
            if (!checkJson(json, bean)) return null;
            // Without a bean, checkJson only rejects a null or empty string.
            return parse(null, json);
        }

        try {
            bean = clazz.newInstance();
        } catch (InstantiationException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
        if (bean == null) {
            // Thrown when the type argument lacks an accessible no-argument constructor.
            throw new NullPointerException(clazz.getName() + " must have a parameterless constructor.");
        }
        // 判断是否按照规定的键值返回
        if (!checkJson(json, bean)) return null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            // The lower-case "retcode" key is preferred over "retCode".
            if (jsonObject.has("retcode")) {
                bean.retCode = jsonObject.optString("retcode", "");
            } else {
                bean.retCode = jsonObject.optString("retCode", "");
            }
            bean.apiNew = jsonObject.optString("apiNew", "");
            bean.msg = jsonObject.optString("msg", "");
            bean.errCode = jsonObject.optString("errCode", "");
            bean.serverTime = jsonObject.optLong("serverTime", 0);
            bean.dataJSON = jsonObject.optJSONObject("data");
            // Example: {"retCode":"-1"} gets the default busy message, while
            // {"retcode":"0","msg":""} keeps an empty msg.
            if (!"0".equalsIgnoreCase(bean.retCode) && TextUtils.isEmpty(bean.msg)) {// 失败且没有提示信息时给默认提示
                bean.msg = "系统繁忙请稍后重试~";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // 接口数据格式有误
            L.w("JsonParse", "接口数据格式有误");
        }

        // Reached even after a JSONException, with any fields set before the failure kept.
        return parse(bean, json);
    }

    /**
     * 功能：由子类把json解析到t中并返回<br>
     *
     * @param t    已填好通用字段的对象，可能为null<br>
     * @param json 服务器返回字符串<br>
     * @return T<br>
     */
    public abstract T parse(T t, String json);

    /**
     * 功能：检查返回串是否为空，t不为空时再按返回状态检查<br>
     *
     * @param json			服务器返回字符串<br>
     * @param t	要填充的对象<br>
     * @return boolean<br>
     */
    protected boolean checkJson(String json, T t) {
        if (json == null || "".equalsIgnoreCase(json)) {
            L.e("JsonParse", "checkJson fail string is NULL ");
            return false;
        }

        if (t != null) {
            // With a bean, the response status check is left to BaseAccessor.
            return BaseAccessor.chechNetStateByResponse(json, t);
        }

        return true;
    }

}
