/*
 * Holds the parsed interface.xml as a process-wide singleton and answers per-key lookups for
 * address, request type, cache settings and parameters. init parses the file into fresh maps and
 * publishes them by swapping the volatile fields, so readers see either the old complete set or
 * the new one. release swaps in empty maps, after which init parses again. Every getter goes
 * through getConf, which returns a shared empty Conf for unknown keys, so unknown keys read as
 * empty strings, zero or empty maps.
 */
package com.tencent.cdk.interfaces;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cdk.BaseAccessor;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.ConfigureHelper;
import com.tencent.cdk.util.L;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 功能：接口控制器，按接口名从 interface.xml 取地址、请求方式、缓存和参数<br>
 * 格式：&lt;interfaces&gt;&lt;common&gt;&lt;get name="" value=""/&gt;&lt;post .../&gt;&lt;/common&gt;
 * &lt;interface key="" url="" type="get|post" cacheTime="毫秒" cacheMode="" desc=""&gt;&lt;get .../&gt;&lt;post .../&gt;&lt;/interface&gt;&lt;/interfaces&gt;<br>
 * url 不以 http 开头时接在 BConstants.BASE_URL 之后，{channel} 换成渠道名
 */
public class InterfaceHelper {

	private static final String TAG = "InterfaceHelper";
	private static final String FILE_NAME = "interface.xml";

	private static final InterfaceHelper instance = new InterfaceHelper();

	/**
	 * These maps are replaced as a whole and never changed in place after they are published,
	 * which is why the volatile swap is enough for readers.
	 */
	private volatile Map<String, Conf> interfaces = new HashMap<String, Conf>();
	private volatile Map<String, String> commGetParams = new HashMap<String, String>();
	private volatile Map<String, String> commPostParams = new HashMap<String, String>();
	/**
	 * Substituted for {channel} on every getUrl call, so changing it affects only addresses built
	 * afterwards.
	 */
	private String channelName = "app";

	private InterfaceHelper() {
	}

	public static InterfaceHelper getInstance() {
		return instance;
	}

	/**
	 * 功能：读入接口配置，已读入时不再读
	 */
	public synchronized void init(Context context) {
		// A non-empty map counts as loaded, so a file with no interface elements is parsed again
		// on the next call.
		if (!interfaces.isEmpty() || context == null) {
			return;
		}
		InputStream is = ConfigureHelper.getStreamFromFile(context, FILE_NAME);
		if (is == null) {
			L.e(TAG, "no " + FILE_NAME);
			return;
		}
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
			Map<String, Conf> map = new HashMap<String, Conf>();
			Map<String, String> commGet = new HashMap<String, String>();
			Map<String, String> commPost = new HashMap<String, String>();
			NodeList list = root.getElementsByTagName("interface");
			for (int i = 0; i < list.getLength(); i++) {
				Element e = (Element) list.item(i);
				Conf conf = new Conf();
				conf.url = e.getAttribute("url");
				conf.type = e.getAttribute("type");
				conf.cacheTime = e.getAttribute("cacheTime");
				conf.cacheMode = e.getAttribute("cacheMode");
				conf.desc = e.getAttribute("desc");
				conf.get = readParams(e, "get");
				conf.post = readParams(e, "post");
				// A duplicate key keeps the last element, and an element without a key attribute
				// is stored under the empty string.
				map.put(e.getAttribute("key"), conf);
			}
			list = root.getElementsByTagName("common");
			if (list.getLength() > 0) {
				// Only the first common element is read.
				commGet = readParams((Element) list.item(0), "get");
				commPost = readParams((Element) list.item(0), "post");
			}
			// The fields are assigned only after parsing succeeds, so a failed parse leaves the
			// previous config in place.
			commGetParams = commGet;
			commPostParams = commPost;
			interfaces = map;
		} catch (Exception e) {
			L.e(TAG, "parse " + FILE_NAME + " fail", e);
		} finally {
			try {
				is.close();
			} catch (Exception e) {
			}
		}
	}

	public synchronized void release() {
		interfaces = new HashMap<String, Conf>();
		commGetParams = new HashMap<String, String>();
		commPostParams = new HashMap<String, String>();
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	/**
	 * 功能：接口的完整地址，未配置时为空串
	 */
	public String getUrl(String key) {
		String url = getConf(key).url;
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		// Example: url list_{channel}.do with channel app becomes list_app.do, then gets
		// BConstants.BASE_URL in front of it and finally passes through getServerUrl.
		url = url.replace("{channel}", channelName);
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = BConstants.BASE_URL + url;
		}
		return BaseAccessor.getServerUrl(url);
	}

	/**
	 * 功能：地址中的 {0}、{1}… 依次换成 args
	 */
	public String getRESTfulUrl(String key, Object[] args) {
		String url = getUrl(key);
		for (int i = 0; args != null && i < args.length; i++) {
			// Placeholders are replaced by index. Example: {0}/{1} with args [5, x] gives 5/x, and
			// a placeholder with no matching argument stays as it is.
			url = url.replace("{" + i + "}", String.valueOf(args[i]));
		}
		return url;
	}

	/** get 或 post，未配置时为空串 */
	public String getRequestType(String key) {
		return getConf(key).type;
	}

	/** 缓存时间（毫秒），0 表示不缓存 */
	public long getCacheTime(String key) {
		try {
			// A missing, blank or non-numeric value fails to parse and becomes 0.
			return Long.parseLong(getConf(key).cacheTime.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** 缓存模式，2 表示先返回缓存再请求网络 */
	public int getCacheMode(String key) {
		try {
			return Integer.parseInt(getConf(key).cacheMode.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public String getDesc(String key) {
		return getConf(key).desc;
	}

	public Map<String, String> getMyGetParamMap(String key) {
		// Copies are returned so callers such as BaseAccessor can add to them without changing the
		// shared config.
		return new HashMap<String, String>(getConf(key).get);
	}

	public Map<String, String> getMyPostParamMap(String key) {
		return new HashMap<String, String>(getConf(key).post);
	}

	public Map<String, String> getCommGetParamMap() {
		return new HashMap<String, String>(commGetParams);
	}

	public Map<String, String> getCommPostParamMap() {
		return new HashMap<String, String>(commPostParams);
	}

	private Conf getConf(String key) {
		Conf conf = key == null ? null : interfaces.get(key);
		return conf == null ? EMPTY : conf;
	}

	// 一个接口的配置，缺省属性为空串
	private static class Conf {
		String url = "", type = "", cacheTime = "", cacheMode = "", desc = "";
		Map<String, String> get = new HashMap<String, String>(), post = new HashMap<String, String>();
	}

	private static final Conf EMPTY = new Conf();

	// 只读直接子元素
	private static Map<String, String> readParams(Element parent, String tag) {
		Map<String, String> params = new HashMap<String, String>();
		// A repeated name keeps the last value, and a missing name or value attribute becomes an
		// empty string.
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && tag.equals(n.getNodeName())) {
				params.put(((Element) n).getAttribute("name"), ((Element) n).getAttribute("value"));
			}
		}
		return params;
	}
}
