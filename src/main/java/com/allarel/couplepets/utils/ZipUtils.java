package com.allarel.couplepets.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {


    /***
     * 解压
     * @param sfile 需要解压的文件
     * @param tofile 解压后存储的位置（文件夹）
     * @return 是否成功
     */
    public static boolean unzip(String sfile, String tofile) {
        try {
            ZipInputStream inZip = new ZipInputStream(new FileInputStream(sfile)); // 获取zip文件的输入流
            ZipEntry zipEntry; // 当前zip实体
            String szName = "";
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    /**
                     * 如果文件zip文件的根文件夹中含有父目录。
                     * 则忽略父目录
                     * 只取所有文件
                     */
                    if (szName.split(File.separator).length > 1) {
                        int index = szName.indexOf(File.separator);
                        if (index != -1) {
                            szName = szName.substring(index + 1);
                        }
                    }
                    szName = szName.substring(0, szName.length() - 1);
                    File folder = new File(tofile + File.separator + szName);
                    folder.mkdirs();
                    // 如果指定文件的目录不存在,则创建之.
                } else {
                    /**
                     * 如果文件zip文件的根文件夹中含有父目录。
                     * 则忽略父目录
                     * 只取所有文件
                     */
                    if (szName.split(File.separator).length > 2) {
                        int index = szName.indexOf(File.separator);
                        if (index != -1) {
                            szName = szName.substring(index + 1);
                        }
                    }
                    File file = new File(tofile + File.separator + szName);
                    // 跳过会写到目标文件夹之外的条目
                    String targetDir = new File(tofile).getCanonicalPath() + File.separator;
                    if (!file.getCanonicalPath().startsWith(targetDir)) {
                        continue;
                    }
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    // 获取文件的输出流
                    FileOutputStream out = new FileOutputStream(file);
                    int len;
                    byte[] buffer = new byte[1024];
                    // 读取（字节）字节到缓冲区
                    while ((len = inZip.read(buffer)) != -1) {
                        // 从缓冲区（0）位置写入（字节）字节
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                    out.close();
                }
            }
            inZip.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Files written before the failure stay on disk.
            return false;
        }
        return true;
    }
}
