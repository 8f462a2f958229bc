/*
 * Stores byte arrays as individual files inside one directory, with the key used directly as the
 * file name. Reads and writes resolve their file through getFile, which subclasses may override to
 * change the naming. Construction trims an overfull directory, and get can treat a file as missing
 * once it is older than a given age.
 */
package com.prisavia.library.base.cache.file;

import com.prisavia.library.base.cache.Cache;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCache implements Cache<String, byte[]> {
    /**
     * Every cache entry lives directly under this directory.
     */
    public File dirFile;

    public FileCache(String dirPath) {
        dirFile = new File(dirPath);
        // The constructor does not create the directory; only clear calls mkdirs.
        cleanupSimple();
    }

    //超过1000个文件时删除末尾50个
    private void cleanupSimple() {
        // listFiles returns null when the directory is missing and gives no ordering guarantee, so
        // the 50 removed are the last in listing order, not the oldest. With 1200 entries, indices
        // 1199 down to 1150 are deleted, leaving 1150.
        File[] files = dirFile.listFiles();
        if (files != null && files.length > 1000) {
            for (int i = files.length - 1; i > files.length - 1 - 50; i--) {
                files[i].delete();
            }
        }
    }

    //递归删除文件
    private void delFile(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()){
            String[] children = file.list();
            for (String child : children) {
                delFile(new File(file, child));
            }
            // A directory is deleted only after its children, since File.delete cannot remove a
            // non-empty directory.
            file.delete();
        }
    }

    @Override
    public void clear() {
        // Deletes dirFile itself as well as everything inside it, then recreates dirFile.
        delFile(dirFile);
        dirFile.mkdirs();
    }

    public File getFile(String key) {
        return new File(dirFile, key);
    }

    @Override
    public String getPath(String key) {
        return getFile(key).getAbsolutePath();
    }

    @Override
    public boolean put(String key, byte[] value) {
        File file = getFile(key);
        BufferedOutputStream bos = null;
        try {
            // FileOutputStream truncates any existing file, so put overwrites the previous value.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(value);
            // Flush and close still run in finally after this return, and their failures are only
            // printed, so true is returned even if they fail.
            return true;
        }catch(IOException e) {
            // A partially written file is removed so a later get does not return truncated data.
            delFile(file);
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    public void remove(String key) {
        File file = getFile(key);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public byte[] get(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        byte[] writes = null;
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream bos = null;
        try {
            fileInputStream = new FileInputStream(file);
            bos = new ByteArrayOutputStream();

            byte[] buff = new byte[4096];
            int len = -1;
            while((len = fileInputStream.read(buff)) != -1) {
                bos.write(buff, 0, len);
            }
            // An empty file yields an empty array, not null.
            writes = bos.toByteArray();
        }catch (IOException e) {
            // On a read failure writes stays null, so callers cannot tell it apart from a missing
            // key.
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return writes;
    }

    @Override
    public byte[] get(String key, long mills) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        // A mills of -1 disables expiry. Otherwise a file modified 10000 ms ago with mills 5000
        // gives 10000 ≥ 5000 and returns null.
        if (mills != -1 && System.currentTimeMillis() - file.lastModified() >= mills) {
            return null;
        }
        return get(key);
    }
}
