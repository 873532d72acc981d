/*
 * Fetches text from HTTP servers over three transports: a shared, lazily created OkHttp client, a
 * plain HttpURLConnection, and an HttpsURLConnection whose TLS trust comes only from a certificate
 * bundled in the app assets. The public doget and dopost choose between the HTTPS and plain paths
 * by whether the URL contains "https". dogetUserGet and dopostUSER add device and vendor headers.
 * Every request method catches its exceptions, logs timing and result length, and returns the
 * response text or an empty string on failure, so callers cannot tell an error from an empty body.
 */
package com.galdenix.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * <pre>
 *     desc  : 从服务器下载数据
 * </pre>
 */
public class LoadDataFromServer {
    /**
     * Media type sent with every OkHttp POST body built here.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by doOkHttpget, dopost and dopostUSER, each of which creates it on first use if it is
     * still null.
     */
    static OkHttpClient client;
    Context context;
    /**
     * Protocol name handed to SSLContext.getInstance in setSSLSocketFactory.
     */
    private static String PROTOCOL = "TLS";
    /**
     * Certificate type given to CertificateFactory when reading the bundled certificate.
     */
    private static String TYPE = "X.509";

    /**
     * okhttp网络请求获取接口和固件通用，返回找不到文件时返回值可能会有问题
     *
     * @param url
     * @return 返回结果，出错时为空字符串
     */
    public static String doOkHttpget(String url) {
        long starttime = System.currentTimeMillis();

        String result = "";
        try {
            if (client == null)
                client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            // body().string() returns the body whatever the HTTP status, so an error page comes
            // back as text; only a thrown exception leaves the result empty.
            result = client.newCall(request).execute().body().string();

        } catch (Exception e) {
            Logi.e(e);
        }
        Logi.i("dopostresult " + (System.currentTimeMillis() - starttime) + "ms >>>" + url + " result length:" + result.length());

        return result;

    }

    /**
     * Performs one request over HTTPS with the pinned trust from setSSLSocketFactory, writing data
     * as the body when it is non-empty. It returns the joined response lines only for status 200;
     * any other status or an exception returns an empty string.
     */
    private static String doSSl(String url, Context context, String method, String data) {
        long starttime = System.currentTimeMillis();
        String result = "";
        HttpsURLConnection conn = null;
        InputStream is = null;
        BufferedReader reader = null;
        try {
            long starttime2 = System.currentTimeMillis();
            conn = setSSLSocketFactory(url, context);
            Logi.i("setSSLSocketFactory cost(ms):" + (System.currentTimeMillis() - starttime2));
            conn.setRequestMethod(method);
            conn.setReadTimeout(5000 /* milliseconds */);
            conn.setConnectTimeout(5000);
            // Output is enabled only for methods other than GET, since the body is written only
            // when data is non-empty and the GET caller passes an empty string.
            if (!"GET".equals(method)) {
                conn.setDoOutput(true);
            }
            conn.setDoInput(true);
            conn.setUseCaches(false);
            OutputStream out = null;
            if (!TextUtils.isEmpty(data)) {
                out = conn.getOutputStream();
                // String.getBytes uses the platform default charset, while the response below is
                // decoded as UTF-8.
                out.write(data.getBytes());
                out.flush();
            }

            if (out != null) {
                out.close();
            }

            StringBuilder sb = new StringBuilder();

            // getResponseCode sends the request and waits for the status, with the 5000 ms connect
            // and read timeouts applying.
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line breaks, so a multi-line body comes back joined into a
                    // single line.
                    sb.append(line);
                }
                result = sb.toString();
            }
        } catch (Exception e) {
            Logi.e(e);
        }
        // Cleanup runs after the main try, so the reader, the stream and the connection are
        // released whether or not the request failed.
        try {
            if (reader != null)
                reader.close();
            if (is != null)
                is.close();
            if (conn != null)
                conn.disconnect();
            Logi.i("dogetresult " + (System.currentTimeMillis() - starttime) + "ms >>>" + url + ">> length:" + result.length());
        } catch (Exception e) {
            Logi.e(e);
        }
        return result;
    }

    /**
     * 发送http的get请求，获取web数据
     *
     * @param url 网址
     * @return json格式字符串
     */
    private static String doget(String url) {
        long starttime = System.currentTimeMillis();
        HttpURLConnection conn = null;
        String result = "";
        try {
            URL url_ = new URL(url);
            conn = (HttpURLConnection) url_.openConnection();
            conn.connect();
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            // Reads the body with the platform default charset and, like doSSl, concatenates lines
            // without their breaks.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String temp;
            StringBuffer sb = new StringBuffer();

            while ((temp = reader.readLine()) != null) {
                sb.append(temp);
            }
            result = sb.toString();
        } catch (Exception e) {
            Logi.e(e);
        }
        // disconnect runs whether or not reading failed.
        if (conn != null)
            conn.disconnect();
        Logi.i("dogetresult " + (System.currentTimeMillis() - starttime) + "ms >>>" + url + ">> length:" + result.length());

        return result;
    }

    /**
     * 发送get请求，https 地址使用 assets 中的证书校验
     *
     * @param url
     * @return 返回结果
     */
    public static String doget(String url, Context context) {
        // Removes every literal "{}" from the URL, so a path ending in "/list{}" is requested as
        // ending in "/list". Any URL containing "https" anywhere then goes through doSSl with the
        // bundled certificate.
        url = url.replace("{}", "");
        if (url.contains("https")) {
            return doSSl(url, context, "GET", "");
        } else
            return doget(url);
    }

    /**
     * Sends a GET over the pinned HTTPS connection with device and vendor request headers and
     * returns the body for status 200, or an empty string otherwise. The parameter order here is
     * vendor before device, unlike dopostUSER.
     */
    public static String dogetUserGet(String url, String vendor, String device, Context context) {
        long starttime = System.currentTimeMillis();
        String result = "";
        HttpsURLConnection conn = null;
        InputStream is = null;
        BufferedReader reader = null;
        OutputStream out = null;
        try {
            long starttime2 = System.currentTimeMillis();
            conn = setSSLSocketFactory(url, context);
            Logi.i("setSSLSocketFactory cost(ms):" + (System.currentTimeMillis() - starttime2));
            conn.setRequestMethod("GET");
            conn.setReadTimeout(5000 /* milliseconds */);
            conn.setConnectTimeout(5000);
            conn.setRequestProperty("device", device);
            conn.setRequestProperty("vendor", vendor);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            if (out != null) {
                out.close();
            }

            StringBuilder sb = new StringBuilder();

            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                result = sb.toString();
            }

        } catch (Exception e) {
            Logi.e(e);
        }
        try {
            if (reader != null)
                reader.close();
            if (is != null)
                is.close();
            if (conn != null)
                conn.disconnect();
            Logi.i("dogetresult " + (System.currentTimeMillis() - starttime) + "ms >>>" + url + ">> length:" + result.length());
        } catch (Exception e) {
            Logi.e(e);
        }
        return result;
    }

    /**
     * http的post请求，服务器返回json格式数据
     *
     * @param url
     * @return 返回结果
     */
    private static String dopost(String url, String data) {
        long starttime = System.currentTimeMillis();

        String result = "";
        try {
            // RequestBody.create encodes data with the charset named in the JSON media type,
            // UTF-8.
            RequestBody body = RequestBody.create(JSON, data);
            if (client == null)
                client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            result = client.newCall(request).execute().body().string();

        } catch (Exception e) {
            // This path prints the stack trace rather than logging through Logi, so the failure
            // does not reach the log file.
            e.printStackTrace();
        }
        Logi.i("dopostresult " + (System.currentTimeMillis() - starttime) + "ms >>>" + url + "--body length:" + (data == null ? 0 : data.length()) + " result length:" + result.length());

        return result;

    }

    /**
     * 发送post请求，https 地址使用 assets 中的证书校验
     *
     * @param url
     * @param data
     * @return 返回结果
     */
    public static String dopost(String url, String data, Context context) {
        // Uses the same routing test as doget: a URL containing "https" sends the body through
        // doSSl as POST, and any other URL goes through OkHttp.
        if (url.contains("https")) {
            return doSSl(url, context, "POST", data);
        } else
            return dopost(url, data);
    }

    // data 为空时发 get 请求，否则带 device、vendor 头发 post 请求
    public static String dopostUSER(String url, String data, String device, String vendor) {
        long starttime = System.currentTimeMillis();
        String result = "";
        try {
            if (TextUtils.isEmpty(data)) {
                if (client == null)
                    client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                result = client.newCall(request).execute().body().string();
                Logi.i("dopostUSER " + (System.currentTimeMillis() - starttime) + "ms >>>" + url + "--body length:" + (data == null ? 0 : data.length()) + " result length:" + result.length());
                // Returns early so the GET path does not fall through to building a POST body.
                return result;
            }

            RequestBody body = RequestBody.create(JSON, data);
            if (client == null)
                client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("device", device)
                    .addHeader("vendor", vendor)
                    .build();

            result = client.newCall(request).execute().body().string();

        } catch (Exception e) {
            e.printStackTrace();
        }
        Logi.i("dopostUSER " + (System.currentTimeMillis() - starttime) + "ms >>>" + url + "--body length:" + (data == null ? 0 : data.length()) + " result length:" + result.length());

        return result;

    }

    /**
     * Builds a trust store holding only the certificate read from assets/public.pem under the
     * alias "trust", so the TLS handshake accepts only server chains that lead to that
     * certificate. The returned connection is opened but not yet connected, leaving method,
     * timeouts and headers to the caller. The certificate and SSL context are rebuilt on every
     * call, which is why callers log its cost.
     */
    private static HttpsURLConnection setSSLSocketFactory(String usl, Context context) throws IOException,
            KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException {
        long starttime = System.currentTimeMillis();

        // 只信任 assets 中的 public.pem 证书
        CertificateFactory cf = CertificateFactory.getInstance(TYPE);
        Certificate ca = cf.generateCertificate(context.getAssets().open("public.pem"));
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with null input creates an empty store, which must be done before
        // setCertificateEntry can add to it.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("trust", ca);
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);
        SSLContext sslContext = SSLContext.getInstance(PROTOCOL);
        // No key managers are given, so no client certificate is offered, and null selects the
        // default random source.
        sslContext.init(null, tmf.getTrustManagers(), null);
        SSLSocketFactory socketFactory = sslContext.getSocketFactory();
        URL url = new URL(usl);
        HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
        urlConnection.setSSLSocketFactory(socketFactory);
        return urlConnection;
    }

}
