/*
 * Fills in the APK signing certificates that Robolectric's package manager leaves out, whenever a
 * caller asks for GET_SIGNATURES. getPackageArchiveInfo asks the parent without that flag, then
 * reads the signatures from the archive at the given path. getPackageInfo adds them only for the
 * running application's own package, reading the APK path from the host.apk system property. Both
 * go through signatures(), which gives null when the APK can't be opened or its manifest entry
 * carries no certificates.
 */
package com.tencent.QQLottery;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * The device's reading of APK signatures, which Robolectric lacks: the certificates of a signed
 * plugin APK, and of the host's own signed APK (system property host.apk). Unsigned gives none.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class ShadowSignedPackageManager extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected PackageInfo getPackageArchiveInfo(String path, int flags) {
        // The parent is asked without GET_SIGNATURES, so the only signatures set are those that
        // signatures() reads below.
        PackageInfo info = super.getPackageArchiveInfo(path, flags & ~PackageManager.GET_SIGNATURES);
        if (info != null && (flags & PackageManager.GET_SIGNATURES) != 0) info.signatures = signatures(path);
        return info;
    }

    @Implementation
    @Override
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        // Other packages keep whatever the parent returned; an unset host.apk makes new JarFile
        // throw, which signatures() turns into null.
        if ((flags & PackageManager.GET_SIGNATURES) != 0 && packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
            info.signatures = signatures(System.getProperty("host.apk"));
        }
        return info;
    }

    private static Signature[] signatures(String apk) {
        // Passing true makes JarFile verify entries against the archive's signature files.
        try (JarFile jar = new JarFile(apk, true)) {
            JarEntry entry = jar.getJarEntry("AndroidManifest.xml");
            // JarFile knows an entry's certificates only after its bytes have been read to the
            // end; without this read, getCertificates would return null.
            try (InputStream in = jar.getInputStream(entry)) {
                in.readAllBytes();
            }
            Certificate[] certs = entry.getCertificates();
            if (certs == null) return null;
            Signature[] signatures = new Signature[certs.length];
            // Each certificate's encoded form becomes one Signature, in the order the jar entry
            // lists them.
            for (int i = 0; i < certs.length; i++) signatures[i] = new Signature(certs[i].getEncoded());
            return signatures;
        } catch (Exception e) {
            return null;
        }
    }
}
