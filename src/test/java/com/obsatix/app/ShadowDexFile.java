package com.obsatix.app;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-side stand-in for dalvik.system.DexFile (named in robolectric.properties). ARouter.init
 * finds its route tables by listing the classes of the app's dex files
 * (ClassUtils.getFileNameByPackageName); under Robolectric there is no dex, so this lists the
 * classes found in the folder com/alibaba/android/arouter/routes on the class path instead: the
 * app's table and arouter-api's own, both in target/classes.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
        // Nothing to open: entries() reads the class path.
    }

    /**
     * The class names, dotted as a dex lists them, of every class file in a routes folder on the
     * class path.
     */
    @Implementation
    protected Enumeration<String> entries() {
        Set<String> names = new TreeSet<>();
        try {
            Enumeration<URL> folders = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
            while (folders.hasMoreElements()) {
                URL folder = folders.nextElement();
                if (!"file".equals(folder.getProtocol())) {
                    continue;
                }
                File[] files = new File(folder.toURI()).listFiles();
                if (files == null) {
                    continue;
                }
                for (File file : files) {
                    String name = file.getName();
                    if (name.endsWith(".class")) {
                        names.add(ROUTES.replace('/', '.') + "." + name.substring(0, name.length() - ".class".length()));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new RuntimeException(e);
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
