/*
 * Supplies behavior-script XML as an InputStream read from app assets. A declared script is read
 * whole, AES-decrypted, and Base64-decoded if the plaintext does not start with '<'. An undeclared
 * script is opened straight from assets. Failures are printed and come back as a null stream or
 * null bytes, never as exceptions.
 */
package com.allarel.couplepets.manager;

import android.content.Context;
import android.util.Base64;

import com.allarel.couplepets.utils.CloseUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ScriptProvider {

    public static final String TAG = ScriptProvider.class.getSimpleName();

    /**
     * The flag picks both the asset path and the reading method. Any exception is caught and ends
     * in a null return, including the one thrown when decryptXml returns null and the byte array
     * is turned into a String.
     */
    public static InputStream getScriptInputStream(Context context, String declareABehavior, String unDeclareABehavior, boolean isDeclareBehavior) {
        String assetsBPath = null;
        if (isDeclareBehavior) {
            assetsBPath = declareABehavior;
        } else {
            assetsBPath = unDeclareABehavior;
        }

        InputStream inputStream = null;
        byte[] bytes = null;

        try {
            if (isDeclareBehavior) { //加密脚本，先解密
                bytes = decryptXml(context,assetsBPath);
                String string = new String(bytes);
                // Plaintext beginning with '<' is taken as XML already; anything else is taken as
                // Base64 text and decoded once more before it is wrapped in a stream.
                if(!string.startsWith("<")) {
                    byte[] decode = Base64.decode(bytes, Base64.DEFAULT);
                    string = new String(decode);
                    bytes = decode;
                }
                inputStream = new ByteArrayInputStream(bytes);
            }else {
                inputStream = context.getAssets().open(assetsBPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inputStream;
    }

    /**
     * 脚本解密，失败返回 null
     */
    public static byte[] decryptXml(Context context,String behaviorFileName) {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = context.getAssets().open(behaviorFileName);

            int len;
            outputStream = new ByteArrayOutputStream();
            // The asset is copied one byte at a time until read() returns -1, so the whole file is
            // held in memory before decryption.
            len = inputStream.read();
            /*  方法返回输入流中下一个字节的整数形式，输入流已返回到文件结尾的时候 返回 -1 */
            while (len != -1) {
                outputStream.write(len);//把入参的整数对应的字节写入此字节输出流
                len = inputStream.read();
            }

            byte[] outPutBytes = outputStream.toByteArray();
            // The key and IV are fixed byte strings built in code, so every encrypted asset must
            // use this same key and IV.
            byte[] keyBytes = "YOUR_AES_KEY_PLACEHOLDER_32BYTES".getBytes();
            byte[] ivBytes = "5864756647381295".getBytes();
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");//将字节数据转为密钥
            IvParameterSpec iv = new IvParameterSpec(ivBytes);//根据向量字节生成向量算法规格对象
            // With NoPadding the ciphertext length must be a multiple of 16 bytes, or doFinal
            // throws. No padding is removed from the plaintext.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");//创建指定转换的 Cipher 对象
            cipher.init(Cipher.DECRYPT_MODE, key, iv);//初始化此cipher以进行解密
            return cipher.doFinal(outPutBytes);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            CloseUtils.close(outputStream);
            CloseUtils.close(inputStream);
        }
        return null;
    }

}
