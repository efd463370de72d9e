/*
 * Gives each installation a lasting random UUID. The first call writes one to a file named
 * INSTALLATION in the app's files directory, then reads the file back. The text is cached in a
 * static field and returned on later calls.
 */
package com.meta.android.sdk.realname.game.mix.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

// 安装ID管理器：首次使用时生成随机UUID写入文件，之后从文件读取

public final class InstallationId {
    public static String cachedId;

    // 获取安装ID
    public synchronized static String getInstallationId(Context context) {
        // The method is synchronized, so two first callers cannot both create the file.
        if (cachedId == null) {
            File idFolder = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!idFolder.exists()) {
                        writeInstallationFile(idFolder);
                }
                cachedId = readFile(idFolder);
            } catch (Throwable e) {
                // Any failure is rethrown unchecked, and cachedId stays null, so the next call
                // tries again.
                throw new RuntimeException(e);
            }
        }
        return cachedId;
    }

    public static String readFile(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        byte[] fileByte = new byte[(int) f.length()];
        f.readFully(fileByte);
        f.close();
        // Decodes with the platform default charset, which matches getBytes in
        // writeInstallationFile.
        return new String(fileByte);
    }

    public static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String randomUUID = UUID.randomUUID().toString();
        out.write(randomUUID.getBytes());
        out.close();
    }

}
