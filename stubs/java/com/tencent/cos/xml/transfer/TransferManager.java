// Replaces Tencent COS's TransferManager: uploads a file with one HTTP PUT of its bytes to the app's server at <host>/cos<cosPath>.
package com.tencent.cos.xml.transfer;

import android.net.Uri;

import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TransferManager {
    private final CosXmlSimpleService cosXmlService;

    public TransferManager(CosXmlSimpleService cosXmlService, TransferConfig transferConfig) {
        this.cosXmlService = cosXmlService;
    }

    /** Starts the upload on a thread of its own; uploadId (resuming) is not used. */
    public COSXMLTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLTask task = new COSXMLTask();
        CosXmlRequest request = new CosXmlRequest(bucket, cosPath, srcPath);
        new Thread(() -> put(task, request)).start();
        return task;
    }

    private void put(COSXMLTask task, CosXmlRequest request) {
        File file = new File(request.srcPath);
        // Bucket and region go unused: the file goes to the app's host rather than a COS bucket,
        // and it carries no COS signature, only the session token.
        String url = PrisaviaConstants.host + "/cos" + Uri.encode(request.cosPath, "/");
        HttpURLConnection connection = null;
        try {
            QCloudLifecycleCredentials credentials = cosXmlService.getCredentialProvider().getCredentials();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            // Files of any size go in one PUT, where COS splits large files into a multipart
            // upload.
            connection.setFixedLengthStreamingMode(file.length());
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            if (credentials instanceof SessionQCloudCredentials) {
                connection.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                long sent = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    sent += count;
                    task.progress(sent, file.length());
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 == 2) {
                task.success(request, new CosXmlResult(code, url));
            } else {
                task.fail(request, new CosXmlClientException(null), new CosXmlServiceException("HTTP " + code + " " + connection.getResponseMessage()));
            }
        } catch (QCloudClientException | IOException e) {
            task.fail(request, new CosXmlClientException(e.toString()), new CosXmlServiceException(null));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
