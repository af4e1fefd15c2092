/*
 * Uploads a local file to Alibaba Cloud OSS with temporary STS credentials taken from an
 * UploadParam, and reports progress, the resulting address or failure to a CallBack. upload logs
 * the bucket and directory, then starts a new thread. That thread builds a credential provider and
 * client configuration, creates an OSS client, names the object from the directory, the saved user
 * id, the current time and the file name, and issues an asynchronous put. Every callback is posted
 * through runOnUiThread, so the Context given to the constructor must be an Activity, and the
 * CallBack methods run on the main thread.
 */
package sybeto.huozhu.plugin_wallet.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.apkfuns.logutils.LogUtils;

import java.io.File;
import java.io.Serializable;

import sybeto.huozhu.core.utils.SharedPreferencesUtil;

public  class UploadFileUtil {

    /**
     * Used for the application context of the OSS client, for reading the saved id, and cast to
     * Activity for every UI-thread callback; a Context that is not an Activity makes that cast
     * throw ClassCastException at the first progress or completion.
     */
    private  Context context;

    public  UploadFileUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns at once; the upload proceeds on a new background thread and every outcome arrives
     * later through callBack. file, uploadParam and callBack must be non-null, and file.getName()
     * is read on the caller's thread before that thread starts.
     */
    public  void upload(final File file, final UploadParam uploadParam,final CallBack callBack) {
        // 不记录密钥和令牌
        LogUtils.e("upload-"+uploadParam.getBucket()+" "+uploadParam.getDirectory());
        LogUtils.e("upload-file"+file.getName());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call builds its own credential provider and client from uploadParam;
                // nothing is cached between uploads.
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(uploadParam.getAccessKeyId(), uploadParam.getAccessKeySecret(), uploadParam.getSecurityToken());
                // The timeouts below are in milliseconds, so 15 * 1000 gives 15 seconds for both
                // connecting and socket reads.
                ClientConfiguration conf = new ClientConfiguration();
                //连接超时时间设置
                conf.setConnectionTimeout(15 * 1000);
                //Socket超时时间设置
                conf.setSocketTimeout(15 * 1000);
                //最大并发请求数
                conf.setMaxConcurrentRequest(5);
                //失败后最大重试次数
                conf.setMaxErrorRetry(2);
                OSS oss = new OSSClient(context.getApplicationContext(), uploadParam.getEndPoint(), credentialProvider, conf);
                // Reads the saved id with an empty-string default and casts it to String, so the
                // stored value must be a string; with nothing saved, the key just has no id part
                // before the underscore.
                String id = (String) SharedPreferencesUtil.getData(context, "id", "");
                // directory is joined directly with no separator added, so it must end with its
                // own slash. The millisecond timestamp keeps repeat uploads of one file name
                // apart: directory 'pic/', id '42', time 1000 and file 'a.jpg' give
                // 'pic/42_1000_a.jpg'.
                final String objectKey = uploadParam.getDirectory() + id + "_" + System.currentTimeMillis() + "_" + file.getName();
                PutObjectRequest put = new PutObjectRequest(uploadParam.getBucket(), objectKey, file.getPath());
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                        Log.d("aaa PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Integer percentage with the multiply before the divide, so 512
                                // of 2048 bytes gives 512*100/2048 = 25 rather than 0.
                                callBack.progress((int) (currentSize * 100 / totalSize));
                            }
                        });

                    }
                });
                // asyncPutObject returns immediately and reports back off the main thread, so each
                // result is re-posted to the UI thread before it reaches callBack.
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                        // The address is bucketUrl joined to the object key with a slash, so 'B'
                        // and 'pic/42_1000_a.jpg' give 'B/pic/42_1000_a.jpg'; a bucketUrl ending
                        // in a slash produces a double slash.
                        final String address = uploadParam.getBucketUrl() + "/" + request.getObjectKey();
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callBack.success(address);
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException e, ServiceException serviceException) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Always passes an empty message; neither exception is forwarded,
                                // and only the client exception is printed.
                                callBack.fail("");
                            }
                        });
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }).start();

    }

    private static String getFormatName(File file) {
        return getFormatName(file.getName());
    }

    /**
     * Returns the text after the last dot of the trimmed name, so 'photo.min.jpg' gives 'jpg'. A
     * name with no dot, such as 'README', gives an empty string, and so does 'a.' because split
     * drops the trailing empty part.
     */
    private static String getFormatName(String fileName) {
        String[] s = fileName.trim().split("\\.");
        if (s.length > 1) {
            return s[s.length - 1];
        }
        return "";
    }

    /**
     * Connection details for one upload. AccessKeyId, AccessKeySecret and SecurityToken feed the
     * STS credential provider, EndPoint the client, bucket and directory the object key, and
     * bucketUrl the returned address; upload reads neither host nor region.
     */
    public static class UploadParam implements Serializable {
        private String AccessKeyId;
        private String AccessKeySecret;
        private String SecurityToken;
        private String host;
        private String bucket;
        private String region;
        private String EndPoint;
        private String  bucketUrl;
        private String  directory;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            AccessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            AccessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String securityToken) {
            SecurityToken = securityToken;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getEndPoint() {
            return EndPoint;
        }

        public void setEndPoint(String endPoint) {
            EndPoint = endPoint;
        }

        public String getBucketUrl() {
            return bucketUrl;
        }

        public void setBucketUrl(String bucketUrl) {
            this.bucketUrl = bucketUrl;
        }

        public String getDirectory() {
            return directory;
        }

        public void setDirectory(String directory) {
            this.directory = directory;
        }
    }

    /**
     * Every method is called on the UI thread through the Activity: success gets the built
     * address, fail always gets an empty string, and progress gets an integer percentage.
     */
    public interface CallBack {
        void success(String imgPath);

        void fail(String msg);

        void progress(int progress);
    }
}
