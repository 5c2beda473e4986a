/*
 * Static helpers for a plugin host. They read package info, icons, labels and signatures straight
 * from APK archive files, name the private app directories that plugins use, and load resources,
 * views and ids while turning failures into default values. Archive lookups go through
 * PackageManager.getPackageArchiveInfo, so an unreadable file gives null. The plain resource
 * helpers resolve against the given context, while the InHost ones always use its application
 * context. getRealId maps a resource name to an id for whichever kind of context it is given.
 */
package com.tencent.pdk.plugin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.cdk.util.L;
import com.tencent.pdk.plugin.PluginProxyActivity;
import com.tencent.pdk.plugin.PluginProxyFragmentActivity;
import com.tencent.pdk.plugin.PluginProxySingleTaskFragmentActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

public class PluginUtils {
	
	/**
	 * Parses the archive with its activity entries filled in. Returns null when parsing fails or
	 * throws; only the throw case prints a stack trace.
	 */
	public static PackageInfo getPackageInfo(Context context, String apkPath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pkgInfo = null;
		
		try {
			pkgInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
			// should be something wrong with parse
			e.printStackTrace();
		}
		
		return pkgInfo;
	}
	
	/**
	 * Returns null when the archive cannot be parsed.
	 */
	public static Drawable getAppIcon(Context context, String apkPath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pkgInfo = getPackageInfo(context, apkPath);
		Drawable icon = null;

		ApplicationInfo appInfo = null;
		if (pkgInfo != null) {
			appInfo = pkgInfo.applicationInfo;
			// Points the ApplicationInfo at the APK itself so the PackageManager loads the icon
			// from that archive. This is done only from API level 8 up.
			if (Build.VERSION.SDK_INT >= 8) {
				appInfo.sourceDir = apkPath;
				appInfo.publicSourceDir = apkPath;
			}
			icon = pm.getApplicationIcon(appInfo);
		}
		return icon;
	}
	
	public static CharSequence getAppLabel(Context context, String apkPath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pkgInfo = getPackageInfo(context, apkPath);
		CharSequence label = null;

		ApplicationInfo appInfo = null;
		if (pkgInfo != null) {
			appInfo = pkgInfo.applicationInfo;
			// Same path setup as in getAppIcon, here so the label is read from the archive.
			if (Build.VERSION.SDK_INT >= 8) {
				appInfo.sourceDir = apkPath;
				appInfo.publicSourceDir = apkPath;
			}
			label = pm.getApplicationLabel(appInfo);
		}
		return label;
	}
	
	/**
	 * The single confirm button has no listener, so pressing it just dismisses the dialog.
	 */
	public static void showDialog(Activity activity, String title, String msg) {
		new AlertDialog.Builder(activity).setTitle(title)
				.setMessage(msg)
				.setPositiveButton("确定", null).show();
	}

	/**
	 * Each directory getter returns the app-private directory from Context.getDir, which creates
	 * it if absent; on disk the name carries an "app_" prefix.
	 */
	public static File getCachePluginDir(Context context) {
		File pluginDir = context.getDir("cache", Context.MODE_PRIVATE);
		return pluginDir;
	}

	public static File getDexPluginDir(Context context) {
		File pluginDir = context.getDir("dex", Context.MODE_PRIVATE);
		return pluginDir;
	}

	public static File getInstalledPluginDir(Context context) {
		File pluginDir = context.getDir("installed_plugin", Context.MODE_PRIVATE);
		return pluginDir;
	}

	public static File getLocalPluginDir(Context context) {
		File pluginDir = context.getDir("local_plugin", Context.MODE_PRIVATE);
		return pluginDir;
	}

	public static File getLibPluginDir(Context context) {
		File pluginDir = context.getDir("lib", Context.MODE_PRIVATE);
		return pluginDir;
	}

	/**
	 * Builds the path by joining strings, e.g. plugin name "demo.apk" gives "<installed_plugin
	 * dir>/demo.apk". The file need not exist.
	 */
	public static String getPluginFilePath(Context context, String pluginName) {
		return getInstalledPluginDir(context) + "/" + pluginName;
	}
	
	/**
	 * 比较两组签名是否完全一致
	 */
	public static boolean isSignaturesSame(Signature[] apkSignatures, Signature[] sysSignatures) { 	
		// Comparing sets ignores order and duplicates, so {A,B} matches {B,A,A}. Either array
		// being null gives false, and two empty arrays give true.
		boolean isSame = false;
		if(apkSignatures != null && sysSignatures != null) {
			HashSet<Signature> apkSet = new HashSet<Signature>();
			for (Signature sig : apkSignatures) {
				apkSet.add(sig);
			}
			HashSet<Signature> sysSet = new HashSet<Signature>();
			for (Signature sig : sysSignatures) {
				sysSet.add(sig);
			}		
			isSame = apkSet.equals(sysSet);
		}
		return isSame;
    }
	
	/**
	 * Get apk signatures
	 */
	public static Signature[] getSignaure(Context context,
			String packageName) {
		// Falls back to an empty array, never null, when getPackageInfo returns null;
		// isSignaturesSame then matches it only against another empty set.
		Signature[] signa = null;
		PackageInfo pg = getPackageInfo(context,
				packageName, PackageManager.GET_SIGNATURES);
		if (pg != null)
			signa = pg.signatures;
		else
			signa = new Signature[0];
		return signa;
	}

	/**
	 * Variant that takes any PackageManager flags; it swallows every exception and returns null.
	 */
	public static PackageInfo getPackageInfo(Context context, String apkPath,
			int flag) {
		PackageInfo pkgInfo = null;
		try {
			PackageManager pm = context.getPackageManager();
			pkgInfo = pm.getPackageArchiveInfo(apkPath, flag);
		} catch (Exception e) {
		}
		return pkgInfo;
	}
	
	/**
	 * Loads the icon of an uninstalled APK by building a separate AssetManager over the archive
	 * through reflection, then wrapping it in a Resources object with default metrics and the
	 * context's configuration. Returns null when the archive has no icon, cannot be parsed, or
	 * anything throws.
	 */
	public static Drawable getAPKIcon(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                    PackageManager.GET_ACTIVITIES);
            if (info != null
                    && info.applicationInfo != null) {
                ApplicationInfo ai = info.applicationInfo;

                // 利用反射获取未安装apk软件的图标
                Class<?> assetManagerClass = Class
                        .forName("android.content.res.AssetManager");
                // The no-argument AssetManager constructor and addAssetPath are not public API,
                // hence reflection.
                AssetManager assetManager = (AssetManager) assetManagerClass
                        .getConstructor((Class[]) null)
                        .newInstance((Object[]) null);
                try {
                Method assetPathMethod = assetManagerClass.getDeclaredMethod(
                        "addAssetPath", String.class);
                assetPathMethod.invoke(assetManager, apkPath);
                Resources resources = context.getResources();
                DisplayMetrics metrics = new DisplayMetrics();
                metrics.setToDefaults();
                Configuration config = resources.getConfiguration();
                resources = new Resources(assetManager, metrics, config);

                // An icon id of 0 means the manifest declares none, so the method falls through to
                // return null.
                if (ai.icon != 0) {
                    return resources.getDrawable(info.applicationInfo.icon);
                }
                } finally {
                    // Runs on every path out of the inner block, including right after the
                    // drawable is fetched for return.
                    assetManager.close();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
	
	/**
	 * Treats the file as broken when the parser returns nothing or no application info. Exceptions
	 * from the PackageManager are not caught here.
	 */
	public static boolean isApkFileBroken(Context context, String apkPath) {
		PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (info == null) {
            return true;
        } else if (info.applicationInfo == null) {
            return true;
        } else {
            return false;
        }

    }
	
	/**
	 * Maps each activity's full class name to its simple name, e.g. "com.x.ui.MainActivity" to
	 * "MainActivity"; a name without dots maps to itself. Null package info gives an empty map.
	 */
	public static HashMap<String, String> initAllActivity(PackageInfo pi) {
		HashMap<String, String> activityMap = new HashMap<String, String>();
		if (null==pi) {
			return activityMap;
		}
		
		try {
			// A null activities array throws here and is caught below, giving an empty map. An
			// error partway through keeps the entries added so far.
			for ( ActivityInfo info : pi.activities ) {
				if (null == info || info.name.length() == 0 ) {
					continue;
				}
				final String[] array = info.name.split("\\.");
				activityMap.put(info.name,array[array.length-1]);
			}
		} catch (Exception e) {
			L.e("PluginUtils", "initAllActivity error="+e.getMessage());
		}
		return activityMap;
	}
	
	/**
	 * Each resource getter returns a default on any failure: 0 for colors, null for drawables and
	 * arrays, and "" for strings.
	 */
	public static int getColorFromRes(Context context, int resId) {
		int result = 0;
		try {
			result = context.getResources().getColor(resId);
		} catch (Exception e) {

		}
		return result;
	}

	public static Drawable getDrawableFromRes(Context context, int resId) {
		Drawable result = null;
		try {
			result = context.getResources().getDrawable(resId);
		} catch (Exception e) {

		}
		return result;
	}

	public static String getStringFromRes(Context context, int resId) {
		String result = "";
		try {
			result = context.getString(resId);
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Formatted variant. A bad id or a format mismatch gives "" and prints the trace.
	 */
	public static String getStringFromRes(Context context, int resId, Object... formatArgs) {
		String result = "";
		try {
			result = context.getString(resId, formatArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String[] getStringArrayFromRes(Context context, int resId) {
		String[] array = null;
		try {
			array = context.getResources().getStringArray(resId);
		} catch (Exception e) {

		}
		return array;
	}

	/**
	 * Inflates without a parent, so the layout parameters on the XML root are not applied.
	 * Failures print the exception and return null.
	 */
	public static View inflateViewFromRes(Context context, int resId) {
		View result = null;
		LayoutInflater inflater = LayoutInflater.from(context);
		try {
			result = inflater.inflate(resId, null);
		} catch (Exception e) {
			System.out.println("e: " + e);
		}
		return result;
	}

	/**
	 * With a non-null parent, the inflated view is attached and the parent is returned, as
	 * LayoutInflater.inflate(int, ViewGroup) does.
	 */
	public static View inflateViewFromRes(Context context, int resId,
			ViewGroup viewGroup) {
		View result = null;
		LayoutInflater inflater = LayoutInflater.from(context);
		try {
			result = inflater.inflate(resId, viewGroup);
		} catch (Exception e) {

		}
		return result;
	}

	public static View inflateViewFromRes(Context context, int resId,
			ViewGroup viewGroup, boolean attachToRoot) {
		View result = null;
		LayoutInflater inflater = LayoutInflater.from(context);
		try {
			result = inflater.inflate(resId, viewGroup, attachToRoot);
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Resolves an id from a name and type, e.g. ("title", "id"). The proxy activities answer
	 * through their own getRealId; any other context looks the name up in its own package, which
	 * gives 0 when no such resource exists.
	 */
	public static int getRealId(Context context, String name, String type) {
		if (context instanceof PluginProxyActivity) {
			PluginProxyActivity activity = (PluginProxyActivity) context;
			return activity.getRealId(name, type);
		}

		if (context instanceof PluginProxySingleTaskFragmentActivity) {
			PluginProxySingleTaskFragmentActivity activity = (PluginProxySingleTaskFragmentActivity) context;
			return activity.getRealId(name, type);
		}
		
		if (context instanceof PluginProxyFragmentActivity) {
			PluginProxyFragmentActivity activity = (PluginProxyFragmentActivity) context;
			return activity.getRealId(name, type);
		}

		// 宿主页面按名字在宿主资源中查找
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
	
	public static View findViewInViewPlugin(Context context, ViewGroup viewGroup, int resID) {
		View v;
		// A match needs the same id, an id other than NO_ID, and the very same Context instance.
		// Views with that id but another context are skipped.
		if (viewGroup.getId() == resID && resID != View.NO_ID && viewGroup.getContext() == context) {
			return viewGroup;
		} else {
			int count = viewGroup.getChildCount();
			for (int i = 0; i < count; i++) {
				v = viewGroup.getChildAt(i);
				if (v.getId() == resID && resID != View.NO_ID && v.getContext() == context) {
					return v;
				}  else if (v instanceof ViewGroup) {
					// Depth-first search: a hit anywhere in an earlier child's subtree returns
					// before later siblings are checked.
					v = findViewInViewPlugin(context, (ViewGroup) v, resID);
					if (v!= null && v.getId() == resID && resID != View.NO_ID && v.getContext() == context)
						return v;
				} 
			}
		}
		return null;
	}
	
	/**
	 * The InHost variants inflate and look up through the application context instead of the given
	 * one, with the same default-on-failure behaviour.
	 */
	public static View inflateViewFromResInHost(Context context, int resId) {
		View result = null;
		LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
		try {
			result = inflater.inflate(resId, null);
		} catch (Exception e) {

		}
		return result;
	}
	
	public static View inflateViewFromResInHost(Context context, int resId, ViewGroup viewGroup) {
		View result = null;
		LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
		try {
			result = inflater.inflate(resId, viewGroup);
		} catch (Exception e) {

		}
		return result;
	}
	
	public static Drawable getDrawableFromResInHost(Context context, int resId) {
		Drawable result = null;
		try {
			result = context.getApplicationContext().getResources()
				.getDrawable(resId);
		} catch (Exception e) {

		}
		return result;
	}
	
	public static int getColorFromResInHost(Context context, int resId) {
		int result = 0;
		try {
			result = context.getApplicationContext().getResources()
				.getColor(resId);
		} catch (Exception e) {

		}
		return result;
	}
	
	public static String getStringFromResInHost(Context context, int resId) {
		String result = "";
		try {
			result = context.getApplicationContext().getString(resId);
		} catch (Exception e) {

		}
		return result;
	}
	
	public static String getStringFromResInHost(Context context, int resId, Object... formatArgs) {
		String result = "";
		try {
			result = context.getApplicationContext().getString(resId, formatArgs);
		} catch (Exception e) {

		}
		return result;
	}
	
	/**
	 * Unlike the other host helpers, this one lets resource exceptions reach the caller.
	 */
	public static String[] getStringArrayInHost(Context context, int resId) {
		return context.getApplicationContext().getResources().getStringArray(resId);
	}
	
}
