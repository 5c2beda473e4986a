/*
 * Manages APK plugins for the host app. The first getInstance installs plugins bundled under
 * assets/plugins and unpacked update packages from the cache directory. It then loads each
 * installed APK into its own DexClassLoader and Resources, and asks the server for a newer package
 * set. Plugin metadata lives in installedPlugins, persisted to files/plugin.list, which the
 * install, enable, disable, remove, load and launch methods all read and change. An APK is copied
 * or loaded only after its digest matches the list's security code and its signatures match the
 * host's. A package list with vtype 1 is treated as a full host upgrade, which installFullApk
 * offers through IUpgrade.
 */
package com.tencent.pdk.plugin;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.cdk.Constants;
import com.tencent.cdk.base.NetAccessor;
import com.tencent.cdk.base.NetHandler;
import com.tencent.cdk.base.NetHandlerWhat;
import com.tencent.cdk.business.BConstants;
import com.tencent.cdk.business.Tools;
import com.tencent.cdk.jni.Common;
import com.tencent.cdk.model.ShareUserLogin;
import com.tencent.cdk.ploy.NoNetCachePloy;
import com.tencent.cdk.util.CustomFileFilter;
import com.tencent.cdk.util.DebugUtils;
import com.tencent.cdk.util.FileUtils;
import com.tencent.cdk.util.L;
import com.tencent.cdk.util.MD5;
import com.tencent.cdk.util.MemoryCache;
import com.tencent.cdk.util.SharedPreferencesTools;
import com.tencent.cdk.util.UnZipper;
import com.tencent.pdk.download.DownloadManager;
import com.tencent.pdk.model.PluginInfo;
import com.tencent.pdk.model.PluginInfoBean;
import com.tencent.pdk.model.PluginListInfo;
import com.tencent.pdk.net.parse.PluginInfoBeanParse;
import com.tencent.pdk.plugin.interfaces.IUpgrade;
import com.tencent.pdk.plugin.internal.PackageList;
import com.tencent.pdk.plugin.internal.PluginIntent;
import com.tencent.pdk.plugin.internal.PluginList;
import com.tencent.pdk.plugin.internal.PluginPackage;
import com.tencent.pdk.plugin.utils.PluginUtils;
import com.tencent.stat.StatService;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * 提供所有与plugin相关逻辑的管理类。
 * </br></br>
 * 包括plugin的安装、升级、服务器通信、加载，以及启动等。
 *<p>
 * 采用单例模式，托管所有plugin安装、加载、启动逻辑，解耦上层使用plugin的模块。
 *</p>
 */
public class PluginManager {
    /**
     * Application context shared with the static helpers such as clearCachePlugins; the
     * constructor sets it, so static methods that use it rely on getInstance having run first.
     */
    public static Context mContext;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile PluginManager instance;
    /**
     * Its PackageList version code is the installed package-set version compared against the asset
     * and server versions; a code of 0 is what installAssetPlugins treats as a new device.
     */
    PluginList installedPlugins;//缓存 正式目录下的plugins
    /**
     * Set only when plugins/plugin.list exists in assets; it stays null otherwise.
     */
    private PackageList assetPackageList; //缓存 assets/plugins/plugin.list
    public static final String BaseUrl = "https://update.example/app/app_v2.0/index.php";
    /**
     * Fallback receiver for upgrade dialogs and install-finished notices, used only when the
     * context given to installFullApk does not itself implement IUpgrade.
     */
    private static IUpgrade upgradeCallback = null;
    /**
     * Called after the configuration XML files of a package directory have been handled, and also
     * when the cache holds no package directory at all.
     */
    private static IXmlRreadyCallback xmlReadyCallback = null;
    /**
     * Context from the latest installFullApk call; notifyInstallFinished checks it for IUpgrade
     * before the static callback.
     */
    private Context upgradeContext;
    /**
     * Host APK signatures read in installAllPlugin; each plugin's signatures are compared against
     * them before install and before load. Left as an empty array if the lookup fails.
     */
    private Signature hostSignatures[];
    /**
     * Name of the SharedPreferences file that maps each optimized dex file name to the digest
     * value recorded when loadApk last built it.
     */
    private final String dexMd5PrefsName = "dex_md5";
    private String hostPackageName = "";
    /**
     * Host activities keyed as PluginUtils.initAllActivity builds them; getPackageNameFromActivity
     * checks this map before any plugin.
     */
    public HashMap<String, String> hostActivities = new HashMap<String, String>(); // 主apk的activity
    /**
     * Set true by installPluginDir when a cache directory holds a vtype 1 list, and false for any
     * other list; installFullApk only notifies and returns unless it is true.
     */
    private boolean fullApkInstalled = false;

    /**
     * Runs once per instance and in a fixed order: read the persisted list, read host activities,
     * install, load, then request update info. Loading depends on the file names and codes that
     * installing has just written.
     */
    private PluginManager(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an Activity.
        mContext = context.getApplicationContext();

        DebugUtils.begin(6000);

        // Reads the persisted install list from files/plugin.list into memory; every later step
        // works on this object.
        installedPlugins = PluginList.getPluginList(context,
                mContext.getFilesDir() + "/plugin.list");

        hostPackageName = mContext.getPackageName();
        try {
            PackageInfo info = mContext.getPackageManager()
                    .getPackageInfo(hostPackageName,
                            PackageManager.GET_ACTIVITIES);
            // When the host package info is null, the constructor ends here, so this instance
            // neither installs, loads nor checks for updates.
            if (info == null) {
                return;
            }
            hostActivities = PluginUtils.initAllActivity(info);
        } catch (PackageManager.NameNotFoundException e) {
        }

        DebugUtils.begin(6100);

        // Must come before loadAllPlugin, which loads whatever entries and files this step leaves
        // in installedPlugins.
        installAllPlugin();

        DebugUtils.end(6100, "安装完成所有插件");

        DebugUtils.begin(6200);

        loadAllPlugin();

        DebugUtils.end(6200,  "加载完成所有插件");

        DebugUtils.begin(6300);

        // Read after installing, so the server sees the package-set version now on disk.
        int versionCode = installedPlugins.getPackageList().getVersionCode();

        // The success branch reports the server's new version id and passes the bean on; the error
        // branch reports the local version that was asked about.
        if(updateHandler == null) {
            updateHandler = new NetHandler() {

                @Override
                protected void handleResultOfNetSucc(Message msg) {
                    PluginInfoBean pib = (PluginInfoBean) msg.obj;

                    // 上报检查更新结果
                    Properties propertiesa = new Properties();
                    propertiesa.put("succ", pib.getNewVid());
                    StatService.trackCustomKVEvent(mContext, "plugin_check_update",  propertiesa);
                    // checkPluginInfoUpdate ignores ids that are not above the local version, so
                    // most responses end without a download.
                    checkPluginInfoUpdate(mContext, pib);
                }

                @Override
                protected void handleResultOfNetError() {
                    Properties propertiesa = new Properties();
                    propertiesa.put("fail", installedPlugins.getPackageList().getVersionCode());
                    StatService.trackCustomKVEvent(mContext, "plugin_check_update",  propertiesa);
                    super.handleResultOfNetError();
                }

            };
        }
        DebugUtils.end(6300, "拉取更新配置");
        // The request is sent only after local install and load are done; its result comes back
        // through updateHandler.
        getPluginPkg(mContext, updateHandler, new NetHandlerWhat(), ""+versionCode);

        DebugUtils.end( 6000, "PluginManager 初始化完成");

    }

    /**
     * Double-checked locking: only the first caller's context is used and later contexts are
     * ignored. The first call is costly because the constructor does file I/O, class loading and
     * starts a network request.
     */
    public static PluginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Drops the singleton so the next getInstance builds a new one and reruns install, load and
     * the update check.
     */
    public static void clearPluginManager() {
        instance = null;
    }

    /**
     * 安装assets中的插件，并解压、安装缓存目录中下载的插件包
     * @return 已安装的插件列表
     */
    public PluginList installAllPlugin() {

        // Install order: bundled assets first, then unzip downloaded .pkg archives, then install
        // every unpacked .dir directory. If the asset list is newer it wipes the cache directory,
        // so stale downloads are gone before the cache scans below.
        PackageManager pm = mContext.getPackageManager();

        // Set before the lookup so a failed lookup leaves an empty array rather than a value from
        // an earlier call.
        hostSignatures = new Signature[0];

        try {
            hostSignatures = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            L.e("PluginManager", "installAllPlugin get hostSignature error,"+e.getMessage());
        }

        DebugUtils.begin(6110);

        installAssetPlugins(hostSignatures);

        DebugUtils.end(6110, "安装本地插件总耗时");

        DebugUtils.begin(6120);

        File cachePluginsDir = PluginUtils.getCachePluginDir(mContext);

        // Each downloaded archive is unzipped next to itself with ".dir" appended, e.g. abc.pkg
        // becomes abc.pkg.dir, which the second scan then installs.
        File[] files = cachePluginsDir.listFiles(new CustomFileFilter(".pkg"));

        if (null != files && files.length > 0) {
            // Walks the array from last to first; the same reverse pattern is used for every file
            // listing in this class.
            for (int i = files.length; i > 0; i--) {
                if (files[i - 1].getAbsoluteFile().getAbsolutePath().endsWith(".pkg")) {

                    Properties propertise = new Properties();

                    String unzipDirPath = files[i - 1].getAbsoluteFile() + ".dir";
                    File localPluginsDir = new File(unzipDirPath);

                    try {
                        // After a good unzip the archive is deleted so it is not unpacked again on
                        // the next start. A false result deletes the whole cache directory,
                        // including other archives. An exception only reports failure and leaves
                        // the files in place.
                        if (UnZipper.unzip(files[i - 1], localPluginsDir)) {
                            propertise.put("succ", files[i - 1].getName());
                            StatService.trackCustomKVEvent(mContext, "plugin_unzip", propertise);
                            FileUtils.deleteFile(files[i - 1]);
                        } else {
                            clearCachePlugins();
                            propertise.put("fail",  files[i - 1].getName());
                            StatService.trackCustomKVEvent(mContext, "plugin_unzip", propertise);
                        }
                    } catch (Exception e) {
                        propertise.put("fail",  files[i - 1].getName());
                        StatService.trackCustomKVEvent(mContext, "plugin_unzip", propertise);

                    }
                }
            }
        }

        DebugUtils.end(6120, "解压网络插件");

        DebugUtils.begin(6130);

        // This second listing picks up directories unpacked just now and any kept from earlier
        // runs, such as a full-upgrade directory that installPluginDir left in place.
        File[] dirs = cachePluginsDir.listFiles(new CustomFileFilter(".dir"));
        if (null != dirs && dirs.length != 0) {
            for (int i = dirs.length; i > 0; i--) {
                if (dirs[i - 1].getAbsoluteFile().getAbsolutePath().endsWith(".dir")) {
                    installPluginDir(dirs[i - 1], hostSignatures, null);
                }
            }
        } else {
            // The XML-ready callback also fires here, so listeners get it both when no directory
            // exists and from within installPluginDir.
            if (xmlReadyCallback != null) {
                xmlReadyCallback.callback();
            }
        }

        DebugUtils.end(6130, " 安装网络插件");

        return installedPlugins;
    }

    /**
     * Offers a full host upgrade that an earlier installPluginDir call flagged through
     * fullApkInstalled. Only files[0] of the cache directories is examined. Its list must have
     * vtype 1 and must contain an APK whose package equals the host's and that passes the digest
     * and signature checks. On success the upgrade dialog is shown and notifyInstallFinished is
     * not called; every other exit path calls it.
     */
    public void installFullApk(Context context) {
        // Stored before any check, so notifyInstallFinished on the early exits can reach this
        // caller if it implements IUpgrade.
        upgradeContext = context;
        if (!fullApkInstalled) {
            notifyInstallFinished();
            return;
        }
        File[] files = PluginUtils.getCachePluginDir(mContext).listFiles(new CustomFileFilter(".dir"));
        if (null == files || files.length == 0) {
            notifyInstallFinished();
            return;
        }
        PackageList packel = new PackageList(
                mContext, files[0]
                .getAbsolutePath());

        Map<String, PluginInfo> pluginfoList = packel.getPluginInfos();

        if(pluginfoList == null || pluginfoList.size() == 0) {
            notifyInstallFinished();
            return;
        }

        // Rechecked because the directory may have changed since fullApkInstalled was set;
        // anything but vtype 1 ends with a notice.
        if (packel.getPluginListInfo() == null || 1 != packel.getPluginListInfo().getVtype()) {
            notifyInstallFinished();
            return;
        }

        File[] apkFiles = files[0].listFiles(new CustomFileFilter(".apk"));
        if (null == apkFiles) {
            Properties propertise = new Properties();
            propertise.put("fail", packel.getPluginListInfo().getVersionCode());
            StatService.trackCustomKVEvent(mContext, "plugin_install", propertise);
            notifyInstallFinished();
            return;
        }


        for (int index = apkFiles.length; index > 0; index--) {
            PackageInfo info = null;

            String pkgPath = apkFiles[index - 1].getAbsolutePath();

            info = PluginUtils.getPackageInfo(mContext, pkgPath);

            // Only the APK carrying the host's own package name is considered; other APKs are
            // skipped, and if none matches the loop ends and the caller is notified.
            if (null != info && hostPackageName.equals(info.packageName)) {
                File apkFile = apkFiles[index - 1];
                Map<String, PluginInfo> pluginInfos = packel.getPluginInfos();
                PackageInfo apkInfo = PluginUtils.getPackageInfo(mContext, apkFile.getAbsolutePath());
                if (null == apkInfo) {
                    notifyInstallFinished();
                    return;
                }
                PluginInfo pluginInfo = pluginInfos.get(apkInfo.packageName);
                if (null == pluginInfo) {
                    notifyInstallFinished();
                    return;
                }

                // 合法性校验
                String securyCode = pluginInfo.getSecurityCode();
                // The value read from MemoryCache under MD5.crypt of the file digest, after
                // Common.encrypt has run on that digest, must equal the list's security code. An
                // empty code or a mismatch stops the upgrade.
                String fileMD5 = MD5.getFileMD5(apkFile);
                Common.encrypt(fileMD5);
                MemoryCache memory = MemoryCache.getInstance();
                if (TextUtils.isEmpty(securyCode)
                        || !securyCode.equals(memory.getValue(MD5.crypt(fileMD5)).toString())) {
                    notifyInstallFinished();
                    return;
                }

                // 签名校验
                if (!PluginUtils.isSignaturesSame(hostSignatures,
                        PluginUtils.getSignaure(mContext, apkFile.getAbsolutePath()))) {
                    // The new host APK must carry the same signatures as the running host.
                    notifyInstallFinished();
                    return;
                }

                int forceUpdate = packel.getPluginListInfo().getForceUpdate();
                String pkgTitle = packel.getPluginListInfo().getPkgTitle();
                String pkgDes = packel.getPluginListInfo().getPkgDes();
                // The caller context wins over the static callback. The force flag, title and
                // description from the package list are passed along with the APK path.
                if (upgradeContext instanceof IUpgrade) {
                    ((IUpgrade) upgradeContext).showUpgradeDialog(forceUpdate, pkgTitle, pkgDes,
                            apkFile.getAbsolutePath());
                } else if (upgradeCallback != null) {
                    upgradeCallback.showUpgradeDialog(forceUpdate, pkgTitle, pkgDes,
                            apkFile.getAbsolutePath());
                }
                return;
            }
        }
        notifyInstallFinished();
    }

    /**
     * 从 createDirPath目录下 安装plugin
     * @param createDirPath
     * @param signatures
     * @param pkgList
     * @return
     */
    private boolean installPluginDir(File createDirPath, Signature[] signatures,
                                 PackageList pkgList) {
        // Installs one package directory: validate its list, handle a full-upgrade list, copy
        // verified XML files into filesDir, install each APK, then commit or roll back. Returns
        // true only if every APK installed and the version was committed.
        boolean installSucc = false;
        DebugUtils.begin(8000);

        // Cache directories carry their own list file, read from the directory here; the asset
        // path passes in the list already parsed from assets.
        if (pkgList == null) {
            pkgList = new PackageList(mContext,
                    createDirPath.getAbsolutePath());
        }

        Map<String, PluginInfo> mapPluginInfos = pkgList.getPluginInfos();

        // An empty or unreadable list deletes the whole cache plugin directory, even when the
        // directory being installed is the local asset copy.
        if(mapPluginInfos == null || mapPluginInfos.size() == 0) {
            clearCachePlugins();
            installSucc = false;
            return installSucc;
        }

        DebugUtils.end(8000, "判断pluginlist的合法性");

        // vtype 1 marks a full host upgrade: nothing is installed here and the directory stays for
        // installFullApk to use later.
        if (pkgList.getPluginListInfo() == null
                || 1 != pkgList.getPluginListInfo().getVtype()) {
            installSucc = false;
        } else {
            if(xmlReadyCallback !=null){
                xmlReadyCallback.callback();
            }
            fullApkInstalled = true;
            // 走这个分支返回的是false, 对应的createDirPath目录不会被删除
            return false;
        }

        // Any other list type clears the full-upgrade flag set by an earlier directory.
        fullApkInstalled = false;

        DebugUtils.begin(8003);

        File[] createDirPathFileList = createDirPath.getAbsoluteFile()
                .listFiles(new CustomFileFilter(".xml"));
        if (null != createDirPathFileList) {
            for (int i = createDirPathFileList.length; i > 0; i--) {
                String xmlFileName = createDirPathFileList[i - 1].getAbsolutePath().trim();
                int start = xmlFileName.lastIndexOf("/");
                xmlFileName = xmlFileName.substring(start + 1);
                PluginInfo info = mapPluginInfos.get(xmlFileName);

                if(info == null) {
                    continue;
                }
                File curFile = createDirPathFileList[i - 1].getAbsoluteFile();
                String srcPath = curFile.getAbsolutePath().trim();
                String fileMD5 = MD5.getFileMD5(curFile);
                Common.encrypt(fileMD5);

                MemoryCache memory = MemoryCache.getInstance();

                String fileName = srcPath.substring(srcPath.lastIndexOf("/") + 1);

                // A passing file replaces the copy of the same name in filesDir. A failing file is
                // only reported, and the old copy stays in use.
                if (info.getSecurityCode().equals(
                        memory.getValue(MD5.crypt(fileMD5)).toString())) {

                    StatService.trackCustomEvent(mContext, "plugin_install",  curFile.getName()+"_MD5_SUCC");

                    String dstPath = mContext.getFilesDir() + File.separator + fileName;
                    FileUtils.deleteFile(dstPath);
                    FileUtils.copyFile(srcPath, dstPath);
                } else {

                    Properties propertise = new Properties();
                    propertise.put(curFile.getName() + "_MD5_FAIL", "md5值： "
                        + info.getSecurityCode());
                    StatService.trackCustomKVEvent(mContext, "plugin_install", propertise);

                    L.d("PluginManager", "消息引擎配置文件加密校验没通过");
                }
            }
            // Fires only when the XML listing succeeded, after all matching files were handled.
            if(xmlReadyCallback !=null){
                xmlReadyCallback.callback();
            }
        }

        DebugUtils.end(8003, "完成更新xml文件");

        // 安装此目录下所有apk文件
        DebugUtils.begin(8002);

        // Success starts true and any APK that fails turns it false. A null listing also counts as
        // success, so a package holding only XML files still advances the version.
        File[] apkFiles = createDirPath.listFiles(new CustomFileFilter(".apk"));
        if (null != apkFiles) {
            installSucc = true;
            for (int i = apkFiles.length; i > 0; i--) {
                if (!installSinglePlugin(apkFiles[i - 1], signatures, pkgList)) {
                    installSucc = false;
                }
            }
        } else {
            installSucc = true;
        }

        DebugUtils.end(8002, "完成apk文件的安装");

        DebugUtils.begin(8004);

        // Commit: the list's version becomes the installed version, the source directory is
        // deleted and the list saved. For example, a directory listing version 12 that installs
        // cleanly makes the next server request send data_ver 12.
        if (installSucc) {
            installedPlugins.getPackageList().setVersionCode(
                    pkgList.getVersionCode());
            installedPlugins.getPackageList().setVersionName(
                    pkgList.getVersionName());

            FileUtils.deleteFile(createDirPath);
            installedPlugins.getPackageList().savePluginList();

            DebugUtils.begin(80041);
            // 上报安装结果
            Properties propertise = new Properties();
            propertise.put("succ", pkgList.getVersionCode());
            StatService.trackCustomKVEvent(mContext, "plugin_install",  propertise);
            DebugUtils.end(80041, "安装成功上报");

        } else {
            // Any APK failure deletes the whole cache plugin directory, so a bad download is
            // fetched again instead of retried from disk. The installed version stays as it was.
            clearCachePlugins();
            // 上报安装结果
            Properties properties = new Properties();
            properties.put("fail", pkgList.getVersionCode());
            StatService.trackCustomKVEvent(mContext,
                    "plugin_install", properties);
        }

        DebugUtils.end(8004, "更新逻辑版本号，及上报成功");

        return installSucc;
    }

    /**
     * 返回 安装是否成功
     * @param apkFile
     * @param hostSignature
     * @param packel
     * @return
     */
    private boolean installSinglePlugin(File apkFile, Signature[] hostSignature,
                                        PackageList packel) {
        // Checks one APK against its list entry: parse, package lookup, digest match, signature
        // match, then a version comparison against the installed entry. Returns false on any
        // failed check or on a downgrade.
        PackageInfo info = null;
        boolean sucess = true;
        DebugUtils.begin(80000);

        DebugUtils.begin(800001);

        String apkAbsolutePath = apkFile.getAbsolutePath();

        // A file the package manager cannot parse fails at once.
        info = PluginUtils.getPackageInfo(mContext, apkAbsolutePath);

        if (null != info) {
            // Entries are looked up by the package name inside the APK, not by its file name.
            PluginInfo pluginInfo = packel.getPluginInfos().get(
                    info.packageName);

            if (pluginInfo == null) {  // 如果pluginInfo为空，说明该包不合理
                return false;
            }

            DebugUtils.end(800001, info.packageName+"合法性判断");
            DebugUtils.begin(8000021);
            String securyCode = pluginInfo.getSecurityCode();

            String fileMD5 = MD5.getFileMD5(apkFile);

            Common.encrypt(fileMD5);

            MemoryCache memory = MemoryCache.getInstance();


            // An empty security code or a mismatch fails before signatures are checked; both the
            // digest and signature failures are reported with the file name.
            if (!TextUtils.isEmpty(securyCode)
                    && securyCode.equals(memory.getValue(MD5.crypt(fileMD5)).toString())) {
            } else {
                Properties propertise = new Properties();
                propertise.put(apkFile.getName() + "_INSTALL_FAIL",
                        "md5值： "
                        + securyCode);
                StatService.trackCustomKVEvent(mContext,
                        "plugin_install", propertise);

                L.d("PluginManager", apkFile.getName()+"加密校验没通过");
                return false;
            }

            DebugUtils.end(8000021, "MD5校验");
            DebugUtils.begin(8000022);
            // 签名校验
            if (!PluginUtils.isSignaturesSame(hostSignature,
                    PluginUtils
                    .getSignaure(mContext, apkFile.getAbsolutePath()))) {
                // A signature mismatch marks failure but falls through, so the version step below
                // is skipped.
                Properties properties = new Properties();
                properties.put(apkFile.getName()
                        + "_INSTALL_FAIL", "签名不一致 ");
                StatService.trackCustomKVEvent(mContext,
                        "plugin_install", properties);

                L.d("PluginManager", apkFile.getName()+"签名不一致");
                sucess = false;

            } else {
                DebugUtils.end(8000022, "签名校验");
                DebugUtils.begin(800003);
                sucess = true;
            }

            if (sucess) {
                int installApkVersionCode = info.versionCode; // 安装版本号
                String targetPath = PluginUtils
                        .getInstalledPluginDir(mContext).getAbsolutePath()
                        + "/" + apkFile.getName();

                PluginInfo installedpluginInfo = installedPlugins
                        .getPackageList().getPluginInfos()
                        .get(info.packageName); // 已安装的插件信息

                int installedPluginVersionCode = 0;
                if(installedpluginInfo != null) {
                    installedPluginVersionCode = installedpluginInfo
                            .getVersionCode();
                }

                // 比较版本
                if (installApkVersionCode > installedPluginVersionCode) { // 当安装包版本大时，安装
                    // Versions, traced: installed 3 and APK 4 replaces the plugin; APK 3 keeps the
                    // current file and counts as success; APK 2, or any APK with version 0 or less
                    // and no installed entry, fails.
                    DebugUtils.end(800003, "版本号校验");
                    DebugUtils.begin(800004);

                    // The old APK and its optimized dex are removed first, so the copied APK never
                    // runs with dex built from the older file.
                    FileUtils.deleteFile(targetPath);

                    String fileName = "";
                    if(!TextUtils.isEmpty(apkFile.getName())) {
                        // The dex name is the APK name without its extension, e.g. weather.apk
                        // maps to weather.dex in the dex plugin directory.
                        fileName = apkFile.getName().substring(0, apkFile.getName().lastIndexOf("."));
                    }
                    String dexName = PluginUtils.getDexPluginDir(mContext)
                            + "/" + fileName + ".dex";
                    FileUtils.deleteFile(dexName);

                    DebugUtils.end(800004,"删除老版本的plugin及其dex");

                    DebugUtils.begin(800005);
                    FileUtils.copyFile(apkAbsolutePath,
                            targetPath);

                    // The new entry takes its version from the APK itself and its state, security
                    // code and names from the incoming list. The activity map comes from the
                    // parsed manifest.
                    PluginInfo newPluginInfo = new PluginInfo();

                    // 设置版本号 state securyCode
                    newPluginInfo.setVersionName(info.versionName);
                    newPluginInfo.setVersionCode(installApkVersionCode);
                    newPluginInfo.setState(pluginInfo.getState());
                    newPluginInfo.setFileName(apkFile.getName());
                    newPluginInfo.setSecurityCode(pluginInfo.getSecurityCode());
                    newPluginInfo.setPluginName(pluginInfo.getPluginName());
                    newPluginInfo.setPackageName(pluginInfo.getPackageName());

                    try {
                        newPluginInfo.activities = PluginUtils.initAllActivity(info);
                    } catch (Exception e) {
                    }

                    // Replaces any previous entry for this package, which also drops any
                    // PluginPackage the old entry held.
                    Map<String, PluginInfo> pluginInfos = installedPlugins.getPackageList().getPluginInfos();
                    if(pluginInfos != null) {
                        pluginInfos.put(info.packageName, newPluginInfo);
                    }

                    DebugUtils.end(800005, "安装新版本的plugin并更新pluginInfo");
                    DebugUtils.end(80000, info.packageName+"安装完成");
                } else if (installedpluginInfo == null
                        || installApkVersionCode < installedPluginVersionCode) {
                    sucess = false;
                }
            }
        } else {
            sucess = false;
        }

        return sucess;
    }

    /**
     * 如果assets/plugins 中存在 plugin.list
     * 则从assets/plugins 中安装plugins
     * @param hostSignature
     * @return
     */
    private boolean installAssetPlugins(Signature[] hostSignature) {
        // Installs the bundled set only when assets/plugins/plugin.list exists and its version is
        // above the installed version. That case wipes all local plugin data first, then copies
        // the asset files to the local plugin directory and installs from there. Returns whether
        // such an update ran; callers in this class ignore the result.
        try {
            boolean update = false;

            DebugUtils.begin(700);
            DebugUtils.begin(7000);

            // 查询assets／plugins下是否有plugin列表文件
            String[] allfiles = mContext.getApplicationContext().getAssets()
                    .list("plugins");
            // Only a file named exactly plugin.list inside assets/plugins counts.
            boolean containsPluginList = false;
            for (String filename : allfiles) {
                if ("plugin.list".equals(filename)) {
                    containsPluginList = true;
                    break;
                }
            }

            DebugUtils.end(7000, "查找是否存在plugin.list");

            // 若无plugin列表，忽略assets中的更新
            if (!containsPluginList) {
                // Without a list file nothing under assets/plugins is installed.
                return update;
            }

            DebugUtils.begin(7001);
            InputStream packlistInput = mContext.getApplicationContext()
                    .getAssets().open("plugins/plugin.list");
            assetPackageList = new PackageList(mContext, packlistInput);
            int fileVersion = assetPackageList.getVersionCode();

            DebugUtils.end(7001, "读取plugin.list文件并生成PackageList对象");

            // 版本号为-1时，忽略assets中的更新
            if (fileVersion == -1) {
                // The early return leaves the installed set untouched; callers in this class do
                // not use the returned true.
                return true;
            }

            // 比较版本，若assets中的版本大于原版本，清缓存并进行更新
            if (fileVersion > installedPlugins.getPackageList().getVersionCode()) {
                // For example, asset version 5 over installed 3 wipes cache, files, installed,
                // dex, local and cache-plugin directories plus the temporary file before
                // reinstalling.
                update = true;
                DebugUtils.begin(7002);
                FileUtils.deleteFile(mContext.getCacheDir());
                FileUtils.deleteFile(mContext.getFilesDir());
                FileUtils.deleteFile(PluginUtils.getInstalledPluginDir(mContext));
                FileUtils.deleteFile(PluginUtils.getDexPluginDir(mContext));
                FileUtils.deleteFile(PluginUtils.getLocalPluginDir(mContext));
                FileUtils.deleteFile(PluginUtils.getCachePluginDir(mContext));

                FileUtils.deleteFile(Tools.getTmpFilePath(mContext));

                // An installed version of 0 before the wipe records key_new_device as 1; any other
                // version records 0.
                if (installedPlugins.getPackageList().getVersionCode() == 0) {
                    SharedPreferencesTools.saveLocalData("key_new_device", 1, mContext);
                } else {
                    SharedPreferencesTools.saveLocalData("key_new_device", 0,mContext);
                }

                // The in-memory list info is replaced before reinstalling; the file behind it was
                // removed with filesDir above.
                installedPlugins.getPackageList().setPluginListInfo(new PluginListInfo());

                DebugUtils.end(7002, "清除所有缓存");

                DebugUtils.begin(7003);
                File localPluginsDir = PluginUtils.getLocalPluginDir(mContext);
                // Copies every file under assets/plugins, including plugin.list, skipping names
                // already present; the local directory was just deleted, so normally all are
                // written.
                for (String assetfilename : allfiles) {
                    String localfilepath = localPluginsDir.getAbsolutePath() + "/" + assetfilename;
                    if (new File(localfilepath).exists()) {
                        continue;
                    }
                    InputStream inputStream = mContext.getApplicationContext().getAssets().open("plugins/" + assetfilename);
                    FileUtils.writeFile(localfilepath, inputStream);
                }

                DebugUtils.end(7003, "拷贝assets文件到local目录");
                DebugUtils.end(700, "安装插件前准备总耗时");
                DebugUtils.begin(800);
                // Installs from the local copy using the list parsed from assets rather than a
                // list read back from the directory.
                installPluginDir(localPluginsDir, hostSignature,
                        assetPackageList);
                DebugUtils.end(800, "安装本地插件总耗时 ");

            }
            return update;
        } catch (Exception e) {
        }
        // Any exception on the way, such as a missing asset directory, ends here with false and
        // nothing reported.
        return false;
    }

    /**
     * State 1 re-enables launching; the change is saved at once. Returns false when the package is
     * not installed.
     */
    public boolean enablePlugin(String packageName) {
        boolean bResult = false;
        if (null != installedPlugins
                && null != installedPlugins.getPackageList().getPluginInfos()) {
            PluginInfo pluginInfo = installedPlugins.getPackageList()
                    .getPluginInfos().get(packageName);
            if (null != pluginInfo) {

                pluginInfo.setState(1);

                installedPlugins.getPackageList().savePluginList();

                bResult = true;
            }
        }
        return bResult;
    }

    /**
     * State 0 makes startPluginActivityForResult return START_RESULT_TYPE_DISABLED; a plugin
     * already loaded keeps its PluginPackage.
     */
    public boolean disablePlugin(String packageName) {
        boolean bResult = false;
        if (null != installedPlugins
                && null != installedPlugins.getPackageList().getPluginInfos()) {
            PluginInfo pluginInfo = installedPlugins.getPackageList()
                    .getPluginInfos().get(packageName);
            if (null != pluginInfo) {

                pluginInfo.setState(0);

                installedPlugins.getPackageList().savePluginList();

                bResult = true;
            }
        }
        return bResult;
    }

    /**
     * Drops the package's entry through removePluginValue and saves the list; returns false if the
     * package was not listed.
     */
    public boolean removePlugin(String packageName) {
        boolean bResult = false;
        if (null != installedPlugins
                && null != installedPlugins.getPackageList().getPluginInfos()) {
            PluginInfo pluginInfo = installedPlugins.getPackageList()
                    .getPluginInfos().get(packageName);
            if (null != pluginInfo) {

                installedPlugins.getPackageList().removePluginValue(packageName);

                installedPlugins.getPackageList().savePluginList();

                bResult = true;
            }
        }
        return bResult;
    }

    /**
     * Returns the live list itself, so callers see and share every later change.
     */
    public PluginList getInstalledPlugin() {
        return installedPlugins;
    }

    /**
     * 加载缓存列表的插件
     */
    public void loadAllPlugin() {
        // For each entry with a package name, the APK must exist, match the host signatures and
        // match its security code before it is loaded. The first failure triggers
        // reinstallAllPlugins and stops this loop; the reinstall's own loadAllPlugin call does the
        // rest.
        if (null != installedPlugins
                && null != installedPlugins.getPackageList().getPluginInfos()) {
            Map<String, PluginInfo> list = installedPlugins.getPackageList()
                    .getPluginInfos();

            for (String key : list.keySet()) {
                PluginInfo pluginInfo = list.get(key);
                if (null != pluginInfo) {
                    // Entries without a package name have no APK to check and are skipped.
                    if ("".equals(pluginInfo.getPackageName())) {
                        continue;
                    }
                    String filePath = PluginUtils.getPluginFilePath(mContext,
                            pluginInfo.getFileName());

                    // 检查文件是否存在
                    if (!FileUtils.isFileExists(filePath)) {
                        // Stops iterating because the reinstall rewrites installedPlugins and runs
                        // its own load pass.
                        reinstallAllPlugins();

                        break;
                    }

                    // 检查签名合法性
                    Signature[] signatures = PluginUtils.getSignaure(mContext,
                            filePath);
                    if (!PluginUtils.isSignaturesSame(hostSignatures,
                            signatures)) {
                        reinstallAllPlugins();

                        break;
                    }

                    // 合法性校验
                    String securyCode = pluginInfo.getSecurityCode();

                    String fileMD5 = MD5.getFileMD5(new File(filePath));

                    Common.encrypt(fileMD5);

                    MemoryCache memory = MemoryCache.getInstance();

                    if (!TextUtils.isEmpty(securyCode)
                            && securyCode.equals(memory
                            .getValue(MD5.crypt(fileMD5)).toString())) {
                    } else {
                        reinstallAllPlugins();

                        break;
                    }

                    // 执行加载
                    pluginInfo.setPluginPackage(loadApk(filePath));
                }
            }
        }
    }

    private boolean reinstalling = false;

    /**
     * The flag blocks recursion: reinstallAllPlugins calls loadAllPlugin, which may call this
     * again. A nested call returns at once, so an APK that keeps failing its checks cannot loop.
     * The finally resets the flag even if the reinstall throws.
     */
    private void reinstallAllPlugins() {
        if (reinstalling) {
            return;
        }
        reinstalling = true;
        try {
            // Forcing -1 makes any asset list version of 0 or more count as newer, e.g. 5 > -1, so
            // the bundled set is wiped and reinstalled. Without an asset list, or with an asset
            // version of -1, nothing is reinstalled.
            installedPlugins.getPackageList().setVersionCode(-1);
            installAssetPlugins(hostSignatures);
            loadAllPlugin();
        } finally {
            reinstalling = false;
        }
    }

    /**
     * Builds or reuses the PluginPackage for an installed APK, matched by the package name in its
     * manifest. A package that already has packageInfo is reused. Otherwise a cached dex whose
     * digest differs from the stored one is deleted, and a DexClassLoader is created with the host
     * class loader as parent and no native library path. The dex digest is then recorded, and an
     * AssetManager and Resources are built with the host's display metrics and configuration.
     */
    public PluginPackage loadApk(String apkPath) {

        PluginPackage packele;

        // 获取包信息
        PackageInfo info = mContext.getPackageManager()
                .getPackageArchiveInfo(
                        apkPath,
                        PackageManager.GET_ACTIVITIES);

        // Returns null for an unparsable APK or a package not in the installed list.
        if (null == info) {
            return null;
        }
        // 检索plugin明细，并获取判空
        if (null == installedPlugins.getPackageList().getPluginInfos()) {
            return null;
        }
        PluginInfo plugin = installedPlugins.getPackageList()
                .getPluginInfos().get(info.packageName);
        if (null == plugin) {
            return null;
        }

        // Icon and label are refreshed on every call, even when the package is reused.
        plugin.setIcon(PluginUtils.getAPKIcon(mContext, apkPath));
        plugin.setPluginName(PluginUtils
                .getAppLabel(mContext, apkPath).toString());

        // 获取插件的包对象
        packele = plugin.getPluginPackage();


        if (packele == null || packele.packageInfo == null) {

            // 设置加载优化文件路径
            String dexPath = mContext.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath();

            // The dex name comes from the APK path, e.g. .../plugins/foo.apk gives foo.dex inside
            // the app's private "dex" directory, which is also the loader's output directory.
            if(!(TextUtils.isEmpty(dexPath) || TextUtils.isEmpty(apkPath))){
                // md5 verify
                StringBuffer dexName_ = new StringBuffer();

                try {
                    if((apkPath.lastIndexOf("/")>=0) && apkPath.lastIndexOf(".")>=0){
                        dexName_.append(apkPath.substring(
                                apkPath.lastIndexOf("/") + 1, apkPath.lastIndexOf(".")));
                        dexName_.append(".dex");
                    }
                } catch (Exception e){
                }

                // An APK path without a slash or a dot yields no dex name, and both the check and
                // the save are skipped.
                if(dexName_.length()>0){
                    String dexPath_ = dexPath + "/" + dexName_;
                    if(FileUtils.isFileExists(dexPath_)){
                        File dexFile = new File(dexPath_);
                        String fileMD5 = MD5.getFileMD5(dexFile);
                        Common.encrypt(fileMD5);
                        MemoryCache memory = MemoryCache.getInstance();
                        String dexMD5 = memory.getValue(MD5.crypt(fileMD5)).toString();

                        SharedPreferences prefs = mContext.getSharedPreferences(dexMd5PrefsName, Context.MODE_PRIVATE);
                        String dexMD5_ = "";
                        if(null != prefs){
                            dexMD5_ = prefs.getString(dexName_.toString(),"");
                        }

                        // A dex whose digest differs from the one stored after the last load is
                        // deleted before the class loader is built, so it is optimized again from
                        // the APK.
                        if(!dexMD5_.equalsIgnoreCase(dexMD5)){
                            FileUtils.deleteFile(dexFile);
                        }
                    }
                }
            }

            // 新建类加载器
            DexClassLoader cl = new DexClassLoader(apkPath, dexPath, null,
                    mContext.getClassLoader());

            // md5 save
            if (!(TextUtils.isEmpty(apkPath)|| TextUtils.isEmpty(dexPath))) {
                StringBuffer dexName_ = new StringBuffer();
                try {
                    if ((apkPath.lastIndexOf("/") >= 0) && (apkPath.lastIndexOf(".") >= 0)) {
                        dexName_.append(apkPath.substring(apkPath.lastIndexOf("/")+1, apkPath.lastIndexOf(".")));
                        dexName_.append(".dex");
                    }
                } catch (Exception e) {
                }

                if (dexName_.length() > 0) {
                    String dexPath_ = dexPath + "/" + dexName_;
                    if (FileUtils.isFileExists(dexPath_)) {
                        File dexFile = new File(dexPath_);
                        String fileMD5 = MD5.getFileMD5(dexFile);
                        Common.encrypt(fileMD5);
                        MemoryCache memory = MemoryCache.getInstance();
                        String dexMD5 = memory.getValue(MD5.crypt(fileMD5)).toString();
                        SharedPreferences prefs = mContext.getSharedPreferences(dexMd5PrefsName, Context.MODE_PRIVATE);
                        if (null != prefs) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString(dexName_.toString(), dexMD5);
                            editor.commit();
                        }
                    }
                }

            }

            // The AssetManager is opened on the APK path, so this package's Resources read the
            // plugin's own resources.
            AssetManager assetManager = createAssetManager(apkPath);
            PluginPackage pluginPackage = new PluginPackage(info.packageName,
                    apkPath, cl, assetManager, new Resources(
                    assetManager, mContext
                    .getResources().getDisplayMetrics(),
                    mContext.getResources().getConfiguration()),
                    info);

            packele = pluginPackage;

            plugin.setPluginPackage(pluginPackage);
        }

        try {
            // The activity map is rebuilt on every call, so getPackageNameFromActivity can find
            // classes of freshly loaded plugins.
            plugin.activities = PluginUtils.initAllActivity(info);
        } catch (Exception e) {
        }

        return packele;
    }

    /**
     * The AssetManager constructor and addAssetPath are hidden platform APIs, so both are reached
     * by reflection; any failure returns null.
     */
    private static AssetManager createAssetManager(String apkPath) {
        try {
            AssetManager assetMag = AssetManager.class
                    .newInstance();
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(
                    assetMag, apkPath);
            return assetMag;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns only a package already loaded; it never loads. It is null when the plugin is not
     * installed or not yet loaded.
     */
    public PluginPackage getPackage(String packageName) {
        PluginPackage pluginPackage;
        if (null == installedPlugins.getPackageList().getPluginInfos()) {
            return null;
        }
        PluginInfo plugin = installedPlugins.getPackageList()
                .getPluginInfos().get(packageName);
        if (null == plugin) {
            return null;
        }

        pluginPackage = plugin.getPluginPackage();


        return pluginPackage;
    }

    /**
     * A requestCode of -1 makes Activity.startActivityForResult act like a plain start, with no
     * result delivered.
     */
    public int startPluginActivity(Context context, PluginIntent intent) {
        return startPluginActivityForResult(context, intent, -1);
    }


    /**
     * Resolves an intent in this order: an action goes out as is. Otherwise the package comes from
     * the intent or is looked up by class name. The host's own package starts directly. A plugin
     * must be installed, enabled and loadable; its class then loads and the matching proxy
     * activity is started.
     */
    @TargetApi(14)
    public int startPluginActivityForResult(Context context,
                                            PluginIntent intent, int requestCode) {
        int result = START_RESULT_NO_PKG;
        // An intent with an action is sent unchanged and reported as success without any package
        // check.
        if (!TextUtils.isEmpty(intent.getAction())) {
            result = START_RESULT_SUCCESS;
            startActivityInternal(context, intent, requestCode);
        } else {
            String pluginPackage = intent.getPluginPackage();
            String pluginClass = intent.getPluginClass();

            // Without an explicit package, the class name decides: host activities first, then
            // plugins.
            if(TextUtils.isEmpty(pluginPackage)) {
                pluginPackage = getPackageNameFromActivity(intent
                        .getPluginClass());
            }

            // 检查package是否存在
            if (TextUtils.isEmpty(pluginPackage)) {
                // A class that no known activity map contains gives START_RESULT_NO_PKG.
                result = START_RESULT_NO_PKG;
            } else {
                intent.setPluginPackage(pluginPackage);
                // 如果是主类信息,直接使用启动方式
                if (!TextUtils.isEmpty(hostPackageName)
                        && hostPackageName.equals(pluginPackage)) {
                    // Host classes need no proxy; the intent targets the class within the caller's
                    // package.
                    intent.setClassName(context,
                            intent.getPluginClass());
                    result = START_RESULT_SUCCESS;
                    startActivityInternal(context, intent, requestCode);

                } else {
                    // 检查package的合法性
                    if (null == installedPlugins.getPackageList()
                            .getPluginInfos()) {
                        result = START_RESULT_NO_PKG;
                    } else {
                        PluginInfo info = installedPlugins.getPackageList()
                                .getPluginInfos().get(pluginPackage);

                        if (info == null) {
                            return START_RESULT_NO_PKG;
                        }

                        // State 0, set by disablePlugin, blocks launching.
                        if (info.getState() == 0) {
                            return START_RESULT_TYPE_DISABLED;
                        }


                        PluginPackage plugpackage = info.getPluginPackage();

                        // A plugin not loaded at startup is loaded here on demand.
                        if (plugpackage == null || plugpackage.packageInfo == null) {
                            plugpackage = loadApk(PluginUtils.getPluginFilePath(context, info.getFileName()));
                            info.setPluginPackage(plugpackage);
                        }

                        if (plugpackage == null) {
                            return START_RESULT_NO_PKG;
                        }

                        DexClassLoader cl = plugpackage.classLoader;

                        // 获取包内部的类信息
                        if (null == pluginClass) {
                            // With no class given, the package's default activity is used.
                            pluginClass = plugpackage.getDefaultActivity();
                        }
                        // A leading dot is relative to the package, e.g. ".ui.Main" in com.a.b
                        // becomes com.a.b.ui.Main.
                        if (pluginClass.startsWith(".")) {
                            pluginClass = pluginPackage + pluginClass;
                        }

                        Class<?> targetClass;
                        Class<?> launcher = PluginBaseActivity.class;
                        try {
                            targetClass = cl.loadClass(pluginClass);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return START_RESULT_NO_CLASS;
                        }


                        // 检查加载类的合法性
                        Class<?> realClass = PluginProxyActivity.class;
                        // Checks run in this order and the first match wins: PluginBaseActivity
                        // maps to PluginProxyActivity, PluginBaseSingleTaskFragmentActivity to
                        // PluginProxySingleTaskFragmentActivity, and PluginBaseFragmentActivity to
                        // PluginProxyFragmentActivity. Any other class gives
                        // START_RESULT_TYPE_ERROR.
                        if (launcher
                                .isAssignableFrom(targetClass)) {
                            realClass = PluginProxyActivity.class;
                        } else if (PluginBaseSingleTaskFragmentActivity.class
                                .isAssignableFrom(targetClass)) {
                            realClass = PluginProxySingleTaskFragmentActivity.class;
                        } else if (PluginBaseFragmentActivity.class
                                .isAssignableFrom(targetClass)) {
                            realClass = PluginProxyFragmentActivity.class;
                        } else {
                            result = START_RESULT_TYPE_ERROR;
                            return result;
                        }

                        // 设置参数，并执行启动
                        intent.putExtra("extra.class", pluginClass);
                        // The real class and package travel as extras while the intent itself
                        // targets the host's proxy class.
                        intent.putExtra("extra.package", pluginPackage);
                        intent.setClass(mContext, realClass);
                        startActivityInternal(context, intent, requestCode);
                        result = START_RESULT_SUCCESS;
                    }
                }
            }
        }
        return result;
    }

    /**
     * An Activity caller starts for a result; any other context starts plainly and the request
     * code is dropped. Exceptions are only logged, so callers still report success.
     */
    private static void startActivityInternal(Context context, PluginIntent intent, int requestCode) {
        try {
            // Only an Activity can receive a result, which is why the two calls differ.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            L.e("PluginManager", "performStartActivityForResult error=" + e.getMessage());
        }
    }

    /**
     * Returns the host package for host activities, else the first plugin in map order whose
     * activity map holds the class, else an empty string.
     */
    public String getPackageNameFromActivity(String className) {
        String packageName = "";

        if (hostActivities.containsKey(className)) {
            packageName = hostPackageName;
            return packageName;
        } else {
            Iterator<Map.Entry<String, PluginInfo>> i = installedPlugins
                    .getPackageList().getPluginInfos().entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry<String, PluginInfo> e = i.next();
                if (null != e.getValue()
                        && null != e.getValue().activities
                        && e.getValue().activities
                        .containsKey(className)) {

                    packageName = e.getKey();
                    return packageName;
                }
            }
        }
        return packageName;

    }

    /**
     * Deletes the entire cache plugin directory: downloaded archives, unpacked directories and any
     * kept full-upgrade package.
     */
    private static void clearCachePlugins() {
        FileUtils.deleteFile(PluginUtils.getCachePluginDir(mContext));
    }

    /**
     * 获取插件包 和客户端的更新配置
     * @param context
     * @param updateHandler
     * @param updateWh
     * @param data_ver
     */
    public static void getPluginPkg(Context context,
                                    Handler updateHandler, NetHandlerWhat updateWh, String data_ver) {
        // Builds the update request from client version, platform 1, channel, user id, method
        // getPatch, the given data version and vest info. The response is parsed into a
        // PluginInfoBean and delivered to the handler with the given what codes.
        Map<String, String> reqParams = new HashMap<String, String>();
        reqParams.put("v_id", Constants.ClientVersion);
        reqParams.put("platform", "1");
        reqParams.put("channel", BConstants.InstallChannel);
        reqParams.put("uid", ShareUserLogin.getUserLoginInfo().getUSER_ID());
        reqParams.put("method", "getPatch");
        reqParams.put("data_ver", data_ver);
        reqParams.put("vest", Constants.majiaInfo);

        // NoNetCachePloy is used as the request policy, and the response goes to the given
        // handler.
        NetAccessor.exec(new NoNetCachePloy<>(context, PluginManager.BaseUrl,
                reqParams, new PluginInfoBeanParse(),
                updateHandler, updateWh));

    }

    /**
     * Starts a download only when the server's new id is positive and above the local version. For
     * example, server 8 over local 7 downloads; server 7 or 0 does nothing.
     */
    public void checkPluginInfoUpdate(Context context, PluginInfoBean infoB) {
        if(infoB==null){
            return;
        }

        int update_id = infoB.getNewVid();
        if(update_id<=0){
            return;
        }

        int local_id = installedPlugins.getPackageList().getVersionCode();

        if(update_id <= local_id) {
            return;
        }


        String cachePluginDir = PluginUtils.getCachePluginDir(context).getAbsolutePath() + File.separator;
        // Both names come from the MD5 of the download URL, so the same URL always maps to the
        // same files. The .pkg name is the file a later installAllPlugin unzips.
        String newTmpName = cachePluginDir + MD5.crypt(infoB.getUrl()) + ".tmp";//临时文件路径
        String newName = cachePluginDir + MD5.crypt(infoB.getUrl()) + ".pkg";//真实文件路径
        DownloadManager.getInstance().init(mContext, infoB.getUrl(), newTmpName, newName);
        DownloadManager.getInstance().startDownloadPkg();
    }

    /**
     * The caller context from installFullApk takes priority over the static callback; with neither
     * set, nothing is notified.
     */
    private void notifyInstallFinished() {
        if (upgradeContext instanceof IUpgrade) {
            ((IUpgrade) upgradeContext).afterInstallPlugin();
        } else if (upgradeCallback != null) {
            upgradeCallback.afterInstallPlugin();
        }
    }

    /**
     * Static, so it outlives clearPluginManager and applies to later instances as well.
     */
    public static void setCallback(IUpgrade iUpgrade) {
        upgradeCallback = iUpgrade;
    }

    /**
     * Static like setCallback; also fired from installAllPlugin and installPluginDir.
     */
    public static void setXmlReadyCallback(IXmlRreadyCallback iXmlRreadyCallback) {
        xmlReadyCallback = iXmlRreadyCallback;
    }

    /**
     * Receives no data; it only signals that XML handling finished or that no package directory
     * was found.
     */
    public interface IXmlRreadyCallback {
        void callback();
    }

    /**
     * Assigned by the constructor; the null check there always passes on a fresh instance.
     */
    private Handler updateHandler;

    /**
     * Result codes of startPluginActivity and startPluginActivityForResult. Success means a start
     * was attempted; errors inside startActivityInternal are only logged.
     */
    public static final int START_RESULT_SUCCESS = 0;
    public static final int START_RESULT_NO_PKG = 1;
    public static final int START_RESULT_NO_CLASS = 2;
    public static final int START_RESULT_TYPE_ERROR = 3;
    public static final int START_RESULT_TYPE_DISABLED = 4;
}
